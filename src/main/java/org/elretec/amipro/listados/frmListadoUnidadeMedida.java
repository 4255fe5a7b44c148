package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;

/**
 * Modal list of the units that a product is priced in, on its active price lists (data: 0
 * product, 1 description). Enter or a double click keeps the row in getDatos() (0 unit, 1 unit
 * code, 2 price list, 3 price type, 4 value of the unit, 5 minimum; nulls when the dialog is
 * closed without choosing) and closes the dialog.
 */
public class frmListadoUnidadeMedida extends JDialog {

    /**
     * Six nulls until a row is chosen. getDatos returns this same array, so a caller holding it
     * sees later writes.
     */
    private final String[] datos = new String[6];
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblUnidades;

    public frmListadoUnidadeMedida(Frame parent, boolean modal, String[] data) {
        super(parent, modal);
        setTitle("Unidades de " + data[1]);
        IdProducto id = new IdProducto();
        // Quotes are doubled to stay inside the literal. The rows come ordered by price list, then
        // unit.
        id.setCondicion(" where idproducto = '" + data[0].trim().replace("'", "''")
                + "' and std_lista_precio = 'A' order by idlistaprecios, idunimed");
        tblUnidades = new LogProducto().ListarPreciosProductos(id);
        tblGrid.setModel(ElegirFila.modelo(tblUnidades, new String[]{"Unidad", "Lista", "Tipo de Precio", "Precio"},
                new int[]{26, 6, 15, 32}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            // Source columns for datos 0 to 5, in that order: 26 unit, 2 unit code, 0 price list,
            // 18 price type, 10 value, 31 minimum. A null in any of them throws before dispose.
            int[] columnas = {26, 2, 0, 18, 10, 31};
            for (int i = 0; i < columnas.length; i++) {
                datos[i] = tblUnidades.getValueAt(fila, columnas[i]).toString();
            }
            dispose();
        }
    }

    public String[] getDatos() {
        return datos;
    }
}
