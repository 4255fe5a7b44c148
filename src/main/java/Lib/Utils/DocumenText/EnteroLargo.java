package Lib.Utils.DocumenText;

import java.awt.Toolkit;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document for whole numbers written as digits only (document numbers, RUC, DNI,
 * counts), at most the given number of digits. An insertion holding anything but digits, or one
 * that would pass the limit, is refused as a whole, so parseInt/parseLong on a non-blank text of a
 * short enough field cannot fail.
 */
public class EnteroLargo extends PlainDocument {

    private final int digitos;

    public EnteroLargo(int digitos) {
        this.digitos = digitos;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null || str.isEmpty()) {
            return;
        }
        // Unlike Cadena, text that would pass the limit is refused whole, not cut. For example, a
        // 6-digit field holding 5 digits refuses "12".
        boolean valido = getLength() + str.length() <= digitos;
        for (int i = 0; valido && i < str.length(); i++) {
            // isDigit also accepts digits of other scripts; the < 128 test keeps only 0-9. A minus
            // sign is never accepted.
            valido = Character.isDigit(str.charAt(i)) && str.charAt(i) < 128;
        }
        if (!valido) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offs, str, a);
    }
}
