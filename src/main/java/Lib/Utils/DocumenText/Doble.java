package Lib.Utils.DocumenText;

/**
 * Text field document for a non-negative decimal number with at most {@code enteros} digits before
 * the point and {@code decimales} after it, as Real does; the screens use it for amounts and rates
 * that carry more decimals, for example Doble(16, 7) for an interest rate.
 */
public class Doble extends Real {

    public Doble(int enteros, int decimales) {
        // There is no rule of its own; Doble(16, 7) takes "0.1234567".
        super(enteros, decimales);
    }
}
