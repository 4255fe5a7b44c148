package jctree;

import amipro.layerdata.database.Datos;
import org.amipro.TableModel.ListTableModel;

/**
 * The tree's rows, read from the tables of schema jctree in the program's database.
 */
public class database extends Datos {

    /** The given columns of a table, row by row; the condition, when there is one, as given. */
    public Object[][] select(String tabla, String campos, String condicion) {
        // The table, columns and condition go into the SQL unchanged. A null condition adds no
        // where clause.
        ListTableModel t = consultar("select " + campos + " from jctree." + tabla
                + (condicion == null ? "" : " where " + condicion));
        // The array is sized rows by columns, so an empty result gives a zero-length array.
        Object[][] filas = new Object[t.getRowCount()][t.getColumnCount()];
        for (int i = 0; i < filas.length; i++) {
            for (int j = 0; j < filas[i].length; j++) {
                filas[i][j] = t.getValueAt(i, j);
            }
        }
        return filas;
    }
}
