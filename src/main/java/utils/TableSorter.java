package utils;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Sorts a grid's rows when a column header is clicked: give it the grid's model with setModel and
 * install it with JTable.setRowSorter.
 */
public class TableSorter extends TableRowSorter<TableModel> {

    public TableSorter() {
        // Starts with no model; setModel must be called before it can sort.
        super();
    }
}
