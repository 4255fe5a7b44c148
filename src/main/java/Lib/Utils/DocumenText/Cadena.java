package Lib.Utils.DocumenText;

import java.awt.Toolkit;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that holds any text up to a maximum number of characters. Typing past the
 * limit is refused; longer text set or pasted in is cut to what still fits.
 */
public class Cadena extends PlainDocument {

    private final int longitud;

    public Cadena(int longitud) {
        this.longitud = longitud;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Empty inserts are ignored without a beep.
        if (str == null || str.isEmpty()) {
            return;
        }
        int libre = longitud - getLength();
        // A zero or negative limit refuses all input.
        if (libre <= 0) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        if (str.length() > libre) {
            // Text that does not fit is cut without a beep. For example, with a limit of 10 and 8
            // characters held, pasting "abcd" keeps "ab".
            str = str.substring(0, libre);
        }
        super.insertString(offs, str, a);
    }
}
