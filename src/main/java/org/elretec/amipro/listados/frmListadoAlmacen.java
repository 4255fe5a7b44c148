package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layerlogic.configuracion.LogAlmacen;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;

/**
 * Modal list of the active warehouses that hold a product in a unit (data: 0 product, 1 unit
 * code), with its stock. Enter or a double click keeps the warehouse in getDatos() (0 code,
 * 1 name; nulls when the dialog is closed without choosing) and closes the dialog. Without data it
 * lists the store's warehouses.
 */
public class frmListadoAlmacen extends JDialog {

    /**
     * getDatos returns this same array, so its slots fill in place when a row is chosen.
     */
    private final String[] datos = new String[2];
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblAlmacenes;

    public frmListadoAlmacen(Frame parent, boolean modal, String[] data) {
        super(parent, modal);
        setTitle("Almacenes del producto " + data[0]);
        IdAlmacen id = new IdAlmacen();
        // data needs two elements. data[0] is trimmed and upper-cased to match
        // upper(trim(idproducto)), so the code matches regardless of case and padding. A null
        // data[1] becomes the text "null".
        id.setCondicion(" where estado = '1' and upper(trim(idproducto)) = '" + data[0].trim().toUpperCase().replace("'", "''")
                + "' and idunimed = '" + String.valueOf(data[1]).replace("'", "''") + "' order by idalmacen");
        tblAlmacenes = new LogAlmacen().ListadoAlmacenTienda(id);
        tblGrid.setModel(ElegirFila.modelo(tblAlmacenes, new String[]{"Codigo", "Almacen", "Unidad", "Stock"}, new int[]{0, 1, 2, 3}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    /** Without a product (the purchase order's lines): the active warehouses of the store, to pick one. */
    public frmListadoAlmacen(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Almacenes");
        IdAlmacen id = new IdAlmacen();
        // The store is the one of the session in frmIngreso. This list uses
        // SeleccionarAlmacenTienda, not ListadoAlmacenTienda.
        id.setCondicion(" where estado = '1' and idtienda = '" + org.elretec.amipro.seguridad.frmIngreso.idTienda + "' order by idalmacen");
        tblAlmacenes = new LogAlmacen().SeleccionarAlmacenTienda(id);
        tblGrid.setModel(ElegirFila.modelo(tblAlmacenes, new String[]{"Codigo", "Almacen"}, new int[]{0, 1}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            // Only columns 0 and 1 are kept, whichever constructor built the list. Both grids show
            // them as Codigo and Almacen.
            datos[0] = tblAlmacenes.getValueAt(fila, 0).toString();
            datos[1] = tblAlmacenes.getValueAt(fila, 1).toString();
            dispose();
        }
    }

    public String[] getDatos() {
        return datos;
    }
}
