package org.elretec.amipro.listados;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;

/**
 * Modal list of the active motives of the cash movements. Enter or a double click keeps the chosen
 * one in idMotivo, nomMotivo and operacion (I in, S out; "" when the dialog is closed without
 * choosing) and closes the dialog.
 */
public class frmListarMotivosMovimientos extends JDialog {

    public String idMotivo;
    public String nomMotivo;
    /**
     * Starts as "", unlike idMotivo and nomMotivo, which stay null on a cancel.
     */
    public String operacion = "";
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblMotivos;

    public frmListarMotivosMovimientos(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Motivos de Movimientos de Caja");
        IdMovimientosCaja id = new IdMovimientosCaja();
        // Only motives in state 1 are listed, ordered by code. Column 3 holds the I/S direction.
        id.setCondicion(" where estado = '1' order by idoperacion");
        tblMotivos = new LogMovimientosCaja().v_listar_motivos_movimiento_caja(id);
        tblGrid.setModel(ElegirFila.modelo(tblMotivos, new String[]{"Codigo", "Motivo", "I/S"}, new int[]{0, 1, 3}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            idMotivo = tblMotivos.getValueAt(fila, 0).toString();
            nomMotivo = tblMotivos.getValueAt(fila, 1).toString();
            // A null in column 0, 1 or 3 throws here, and the dialog stays open.
            operacion = tblMotivos.getValueAt(fila, 3).toString();
            dispose();
        }
    }
}
