package org.elretec.amipro.listados;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;

/**
 * Modal choice among a supplier's addresses (rows of LogProveedor.LIstarDirecionProveedores: 0 id,
 * 2 street, 3-5 district, province, department), under the supplier's data (0 code, 1 RUC,
 * 2 name). Enter or a double click keeps the address in getDataInf() (0 id, 1 street) and closes
 * the dialog.
 */
public class frmListadoGenerico extends JDialog {

    /**
     * The field is static, so all instances share one result. The constructor resets it, so
     * closing without a choice leaves two nulls rather than an earlier pick.
     */
    private static Object[] DataInf = new Object[2];
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblDatos;

    public frmListadoGenerico(Frame parent, boolean modal, String titulo, ListTableModel datos, String[] cabecera) {
        super(parent, modal);
        // titulo must not be null. An empty one gives the addresses title.
        setTitle(titulo.isEmpty() ? "Direcciones del proveedor" : titulo);
        DataInf = new Object[2];
        tblDatos = datos;
        tblGrid.setModel(ElegirFila.modelo(datos, new String[]{"Codigo", "Direccion", "Distrito", "Provincia", "Departamento"}, new int[]{0, 2, 3, 4, 5}));
        // cabecera needs at least three elements.
        getContentPane().add(new JLabel(cabecera[0] + "  " + cabecera[1] + "  " + cabecera[2]), BorderLayout.PAGE_START);
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            // A new array is built each time, so a caller holding the previous one keeps it
            // unchanged.
            DataInf = new Object[]{tblDatos.getValueAt(fila, 0), tblDatos.getValueAt(fila, 2)};
            dispose();
        }
    }

    public static Object[] getDataInf() {
        return DataInf;
    }
}
