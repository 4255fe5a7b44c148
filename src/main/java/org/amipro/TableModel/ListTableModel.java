/*
 * Keeps the column labels and the rows of a query as Object arrays. createModelFromResultSet fills
 * both lists in one pass, and getValueAt then indexes by row and column from zero. addRow is the
 * only method that changes the model after it is built, and the only one that notifies listeners.
 */
package org.amipro.TableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of the rows that a query returned: the logic classes hand it to the forms, which
 * read it by row and column index (columns in the order of the SELECT).
 */
public class ListTableModel extends AbstractTableModel {

    private final List<String> columnas = new ArrayList<>();
    private final List<Object[]> filas = new ArrayList<>();

    public ListTableModel() {
    }

    public ListTableModel(List<String> columnas) {
        this.columnas.addAll(columnas);
    }

    /**
     * Reads from the cursor's current position to the end. JDBC columns start at 1, so column i
     * goes to slot i-1; a three-column SELECT fills fila[0..2]. No event is fired because the
     * model is new.
     */
    public static ListTableModel createModelFromResultSet(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        ListTableModel model = new ListTableModel();
        for (int i = 1; i <= n; i++) {
            model.columnas.add(md.getColumnLabel(i));
        }
        while (rs.next()) {
            Object[] fila = new Object[n];
            for (int i = 1; i <= n; i++) {
                fila[i - 1] = rs.getObject(i);
            }
            model.filas.add(fila);
        }
        return model;
    }

    /**
     * The array is stored as given. getValueAt indexes it directly, so an array shorter than the
     * columns throws ArrayIndexOutOfBoundsException for the columns it lacks.
     */
    public void addRow(Object[] fila) {
        filas.add(fila);
        fireTableRowsInserted(filas.size() - 1, filas.size() - 1);
    }

    @Override
    public int getRowCount() {
        return filas.size();
    }

    @Override
    public int getColumnCount() {
        return columnas.size();
    }

    @Override
    public String getColumnName(int column) {
        return columnas.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // A bad row index throws IndexOutOfBoundsException from the list, and a bad column index
        // throws ArrayIndexOutOfBoundsException.
        return filas.get(row)[column];
    }
}
