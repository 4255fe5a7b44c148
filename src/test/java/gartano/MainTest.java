/*
 * Checks the numbers-to-words converter in two ways. Main's printed lines are captured by swapping
 * System.out for a UTF-8 stream, and Numero_a_Letra.Convertir is also called directly. The words
 * group digits into thousands and millions and write the cents as two digits over 100. Convertir's
 * second argument upper-cases the result.
 */
package gartano;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** The numbers-to-words program and the rules of Numero_a_Letra that it prints. */
public class MainTest {

    @Test
    public void elProgramaEscribeCadaNumeroEnLetras() throws Exception {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        PrintStream antes = System.out;
        System.setOut(new PrintStream(salida, true, "UTF-8"));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring System.out in finally keeps later tests printing to the console even when
            // main throws.
            System.setOut(antes);
        }
        String[] lineas = salida.toString("UTF-8").split("\n");
        assertEquals(78, lineas.length);
        // The input keeps its sign and leading zeros left of the equals sign, while the words drop
        // the zeros: -0100100,70 reads as menos cien mil cien.
        assertEquals("-0100100,70 literal = menos cien mil cien con 70/100", lineas[70].toLowerCase());
        assertEquals("999999999 literal = novecientos noventa y nueve millones novecientos noventa y nueve mil"
                + " novecientos noventa y nueve con 00/100", lineas[74].toLowerCase());
        assertEquals("20004.70 literal = veinte mil cuatro con 70/100", lineas[77].toLowerCase());
    }

    @Test
    public void reglasDeLasPalabras() {
        Numero_a_Letra n = new Numero_a_Letra();
        assertEquals("cien con 00/100", n.Convertir("100", false));
        assertEquals("ciento uno con 00/100", n.Convertir("101", false));
        assertEquals("mil uno con 00/100", n.Convertir("1001", false));
        assertEquals("veintiún mil trescientos cuarenta y cinco con 00/100", n.Convertir("21345", false));
        assertEquals("un millón doscientos mil con 00/100", n.Convertir("1200000", false));
        assertEquals("treinta y un millones con 00/100", n.Convertir("31000000", false));
        // A single decimal digit is padded on the right, so 0,5 gives 50 cents, and a zero whole
        // part is written as cero.
        assertEquals("cero con 50/100", n.Convertir("0,5", false));
        // Extra decimals are rounded rather than cut: 28,745 gives 75/100, where cutting would
        // give 74.
        assertEquals("VEINTIOCHO CON 75/100", n.Convertir("28,745", true));
        assertEquals("nueve mil novecientos noventa y nueve millones novecientos noventa y nueve mil"
                + " novecientos noventa y nueve con 00/100", n.Convertir("9999999999", false));
        try {
            n.Convertir("1000000000000", false);
            fail("a trillion is past what it writes");
        } catch (NumberFormatException esperado) {
            // Only the phrase fuera de rango in the message is checked, so the rest of its wording
            // may change.
            assertTrue(esperado.getMessage().contains("fuera de rango"));
        }
    }
}
