/*
 * Runs Aplicacao.main with System.out sent to a buffer and checks the printed lines in order: a
 * start line, a running line, ten processed lines each followed by its progress percentage, and a
 * closing line.
 */
package org.elretec.amipro.creditos;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** The background-work demo: its steps come in order, the lines with their progress. */
public class AplicacaoTest {

    @Test
    public void procesaLasDiezLineasEnSegundoPlano() throws Exception {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        PrintStream antes = System.out;
        // Autoflush makes each line reach the buffer as soon as it is printed.
        System.setOut(new PrintStream(salida, true));
        try {
            Aplicacao.main(new String[0]);
            // The work goes on after main returns, so this polls up to 300 times at 100 ms (30
            // seconds) for "Concluido".
            for (int i = 0; i < 300 && !salida.toString().contains("Concluido"); i++) {
                Thread.sleep(100);
            }
        } finally {
            // Restores the real output even if main throws.
            System.setOut(antes);
        }
        String[] l = salida.toString().split("\n");
        // 2 opening lines, plus 10 pairs of line and percentage, plus 1 closing line, make 23; the
        // tenth pair sits at l[20] and l[21].
        assertEquals(23, l.length);
        assertEquals("Iniciando Processamento.", l[0]);
        assertEquals("Executando Processamento.", l[1]);
        assertEquals("Linha processada: 1", l[2]);
        assertEquals("10% Processado.", l[3]);
        assertEquals("Linha processada: 10", l[20]);
        assertEquals("100% Processado.", l[21]);
        assertEquals("Processamento Concluido.", l[22]);
    }
}
