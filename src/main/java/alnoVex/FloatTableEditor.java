package alnoVex;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Editor of the Float cells of a table: the text typed becomes the cell's Float; text that is
 * not a number keeps the cell in editing.
 */
public class FloatTableEditor extends DefaultCellEditor {

    public FloatTableEditor() {
        super(new JTextField());
        ((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    public boolean stopCellEditing() {
        try {
            // Empty text throws too, so a cell can't be left blank; "NaN", "Infinity" and a
            // trailing f or d still parse.
            Float.valueOf(super.getCellEditorValue().toString().trim());
        } catch (NumberFormatException ex) {
            return false;
        }
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        // Parses again, after stopCellEditing has accepted the text.
        return Float.valueOf(super.getCellEditorValue().toString().trim());
    }
}
