package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layerlogic.configuracion.LogCaja;
import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;

/**
 * Modal list of the active cash boxes and bank accounts. Enter or a double click keeps the chosen
 * one in idCaja and caja (nulls when the dialog is closed without choosing) and closes the dialog.
 */
public class frmListarCajas extends JDialog {

    public String idCaja;
    public String caja;
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblCajas;

    public frmListarCajas(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Cajas");
        IdCaja id = new IdCaja();
        // Only boxes in state 1 are listed, ordered by code.
        id.setCondicion(" where estado = '1' order by idcaja");
        tblCajas = new LogCaja().v_listar_cajas(id);
        tblGrid.setModel(ElegirFila.modelo(tblCajas, new String[]{"Codigo", "Caja", "C/B", "Moneda"}, new int[]{0, 1, 2, 5}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        // This index is used directly on tblCajas, so the grid must keep tblCajas' rows in the
        // same order.
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            // toString throws if the code or name is null, and the dialog then stays open.
            idCaja = tblCajas.getValueAt(fila, 0).toString();
            caja = tblCajas.getValueAt(fila, 1).toString();
            dispose();
        }
    }
}
