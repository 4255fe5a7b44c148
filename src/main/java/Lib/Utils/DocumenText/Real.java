package Lib.Utils.DocumenText;

import java.awt.Toolkit;
import java.util.regex.Pattern;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document for a non-negative decimal number: at most {@code enteros} digits before the
 * point and {@code decimales} after it, for example Real(14, 2) takes "12345.67" but not
 * "1.234". Thousands commas in text set or pasted in (money shown as "1,234.50") are dropped; any
 * other insertion that would leave text not of that form is refused as a whole.
 */
public class Real extends PlainDocument {

    private final Pattern formato;

    public Real(int enteros, int decimales) {
        // The integer part may be empty, so ".5" is taken. With no decimals, no point is allowed.
        String patron = "\\d{0," + enteros + "}";
        if (decimales > 0) {
            patron += "(\\.\\d{0," + decimales + "})?";
        }
        formato = Pattern.compile(patron);
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        // A comma typed on its own is also dropped, so nothing is inserted and no beep sounds.
        str = str.replace(",", "");
        if (str.isEmpty()) {
            return;
        }
        String actual = getText(0, getLength());
        // The whole text that would result is checked, not only the inserted piece. For example,
        // with Real(14, 2) holding "12.34", typing "5" gives "12.345", which is refused.
        String nuevo = actual.substring(0, offs) + str + actual.substring(offs);
        if (!formato.matcher(nuevo).matches()) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offs, str, a);
    }
}
