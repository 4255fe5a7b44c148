/*
 * Runs the dates demo's main with System.out captured and checks that it prints exactly eight
 * lines. Each line is "Fecha : " followed by a dd/MM/yyyy date on the 15th of a month.
 */
package ixnoZo;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;

/** The dates demo: eight 15ths of month, one a month from the next month on. */
public class demoFechasTest {

    @Test
    public void escribeOchoQuincenasSeguidas() throws Exception {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        PrintStream antes = System.out;
        System.setOut(new PrintStream(salida, true));
        try {
            demoFechas.main(new String[0]);
        } finally {
            System.setOut(antes);
        }
        String[] l = salida.toString().split("\n");
        assertEquals(8, l.length);
        LocalDate d = LocalDate.now().withDayOfMonth(15);
        for (int i = 0; i < 8; i++) {
            assertEquals("Fecha : " + d.plusMonths(i + 1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), l[i]);
        }
    }
}
