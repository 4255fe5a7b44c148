package gartano;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in Spanish words, as on a voucher: "ciento veintitrés con 45/100". The amount
 * may use a comma or a point before its decimals, which are rounded to two; whole parts up to
 * 999 999 999 999 are written.
 */
public class Numero_a_Letra {

    /**
     * The index is the value itself, 0 to 29, because Spanish writes 21–29 as single words. Index
     * 0 is empty so round numbers add nothing.
     */
    private static final String[] UNIDADES = {"", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete",
        "ocho", "nueve", "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete",
        "dieciocho", "diecinueve", "veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro",
        "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
    /**
     * Tens below 30 come from UNIDADES, so entries 0 to 2 are never read.
     */
    private static final String[] DECENAS = {"", "", "", "treinta", "cuarenta", "cincuenta", "sesenta",
        "setenta", "ochenta", "noventa"};
    private static final String[] CENTENAS = {"", "ciento", "doscientos", "trescientos", "cuatrocientos",
        "quinientos", "seiscientos", "setecientos", "ochocientos", "novecientos"};

    /** The amount in words, in capitals when mayusculas is true. */
    public String Convertir(String numero, boolean mayusculas) {
        // "1250,5" becomes 1250.50. Thousands separators are not accepted: "1,250.50" turns into
        // "1.250.50" and throws NumberFormatException. HALF_UP turns 10.005 into 10.01.
        BigDecimal valor = new BigDecimal(numero.trim().replace(',', '.')).setScale(2, RoundingMode.HALF_UP);
        BigDecimal absoluto = valor.abs();
        // Below 10^12, the millions part stays under a million and fits menorMillon.
        if (absoluto.compareTo(new BigDecimal("1000000000000")) >= 0) {
            throw new NumberFormatException("fuera de rango: " + numero);
        }
        long entero = absoluto.longValue();
        // For 123.45 this gives entero 123 and centavos 45.
        int centavos = absoluto.subtract(BigDecimal.valueOf(entero)).movePointRight(2).intValue();
        // Cents always show two digits, e.g. 7 gives "07/100". A whole part of 0 reads "cero".
        String letras = (valor.signum() < 0 ? "menos " : "") + (entero == 0 ? "cero" : letras(entero))
                + " con " + (centavos < 10 ? "0" : "") + centavos + "/100";
        return mayusculas ? letras.toUpperCase() : letras;
    }

    private static String letras(long n) {
        long millones = n / 1000000;
        int resto = (int) (n % 1000000);
        // A single million is "un millón". Larger counts use the shortened form, e.g. 21 gives
        // "veintiún millones".
        String antes = millones == 0 ? "" : millones == 1 ? "un millón" : apocope(menorMillon((int) millones)) + " millones";
        return unir(antes, menorMillon(resto));
    }

    private static String menorMillon(int n) {
        int miles = n / 1000;
        // Exactly one thousand is "mil", never "un mil".
        String antes = miles == 0 ? "" : miles == 1 ? "mil" : apocope(menorMil(miles)) + " mil";
        return unir(antes, menorMil(n % 1000));
    }

    private static String menorMil(int n) {
        // Only exactly 100 is "cien". 101 gives "ciento uno", and 100 000 gives "cien mil" through
        // menorMillon.
        if (n == 100) {
            return "cien";
        }
        int r = n % 100;
        // Below 30 the word is taken whole; from 30 on, e.g. 45 gives "cuarenta y cinco".
        String decenas = r < 30 ? UNIDADES[r] : unir(DECENAS[r / 10], r % 10 == 0 ? "" : "y " + UNIDADES[r % 10]);
        return unir(CENTENAS[n / 100], decenas);
    }

    /** "uno" before mil or millones is "un" ("veintiún mil", "treinta y un millones"). */
    private static String apocope(String s) {
        // "veintiuno" keeps the accent as "veintiún". Other "uno" endings drop the final o, e.g.
        // "ciento uno" becomes "ciento un".
        if (s.endsWith("veintiuno")) {
            return s.substring(0, s.length() - 3) + "ún";
        }
        return s.endsWith("uno") ? s.substring(0, s.length() - 1) : s;
    }

    private static String unir(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + " " + b;
    }
}
