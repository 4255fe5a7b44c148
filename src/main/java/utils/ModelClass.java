package utils;

import java.util.HashSet;
import java.util.Set;
import javax.swing.table.DefaultTableModel;

/**
 * Model of the forms' grids. Cells are read-only except in the columns marked with
 * setEditable(columna).
 *
 * A column whose first row holds a Boolean reports Boolean.class, so the grid shows and edits it
 * as a check box; every other column reports Object.class and uses the renderer that the form
 * sets for Object.
 */
public class ModelClass extends DefaultTableModel {

    private final Set<Integer> columnasEditables = new HashSet<>();

    public ModelClass() {
        super();
    }

    /** Makes the given column editable; each call adds one column. */
    public void setEditable(int columna) {
        columnasEditables.add(columna);
    }

    @Override
    public boolean isCellEditable(int fila, int columna) {
        // Only the column counts: every row of a marked column is editable.
        return columnasEditables.contains(columna);
    }

    @Override
    public Class<?> getColumnClass(int columna) {
        // Row 0 alone decides: an empty model or a non-Boolean first cell gives Object.class even
        // if later rows hold Booleans.
        if (getRowCount() > 0 && getValueAt(0, columna) instanceof Boolean) {
            return Boolean.class;
        }
        return Object.class;
    }

    /** Removes every row; the columns stay. */
    public void removeAllRows() {
        if (getRowCount() > 0) {
            setRowCount(0);
        }
    }
}
