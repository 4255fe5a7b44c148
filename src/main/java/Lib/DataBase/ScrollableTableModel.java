package Lib.DataBase;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.table.AbstractTableModel;

/**
 * Read-only table over a scrollable ResultSet (TYPE_SCROLL_INSENSITIVE): rows are not copied, each
 * one is read from the cursor when the grid asks for it. The ResultSet and its statement must stay
 * open while the grid is shown.
 */
public class ScrollableTableModel extends AbstractTableModel {

    private final ResultSet rs;
    private final ResultSetMetaData md;
    private final int filas;

    public ScrollableTableModel(ResultSet rs) throws SQLException {
        this.rs = rs;
        this.md = rs.getMetaData();
        // This moves the cursor to the last row to count the rows, so a forward-only ResultSet
        // cannot be used. An empty set gives 0. The count is fixed here.
        this.filas = rs.last() ? rs.getRow() : 0;
    }

    @Override
    public int getRowCount() {
        return filas;
    }

    @Override
    public int getColumnCount() {
        try {
            return md.getColumnCount();
        } catch (SQLException ex) {
            Logger.getLogger(ScrollableTableModel.class.getName()).log(Level.SEVERE, null, ex);
            // A failed read gives a grid with no columns.
            return 0;
        }
    }

    @Override
    public String getColumnName(int columna) {
        try {
            // JDBC columns count from 1. The label includes any AS alias.
            return md.getColumnLabel(columna + 1);
        } catch (SQLException ex) {
            Logger.getLogger(ScrollableTableModel.class.getName()).log(Level.SEVERE, null, ex);
            return super.getColumnName(columna);
        }
    }

    @Override
    public Object getValueAt(int fila, int columna) {
        try {
            // The cursor is moved to the row for every cell that is read.
            rs.absolute(fila + 1);
            return rs.getObject(columna + 1);
        } catch (SQLException ex) {
            Logger.getLogger(ScrollableTableModel.class.getName()).log(Level.SEVERE, null, ex);
            // A cell that cannot be read shows as empty.
            return null;
        }
    }
}
