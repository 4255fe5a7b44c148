package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdUnidadMedida;
import amipro.layerlogic.configuracion.LogUnidadMedida;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;

/**
 * Modal list of the active units of measure. Enter or a double click keeps the chosen unit in
 * idUnimed (its code) and nomUnimed (its name) and closes the dialog; both stay null when it is
 * closed without choosing.
 */
public class frmListarUnidades extends JDialog {

    public String idUnimed, nomUnimed;
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblUnidades;

    public frmListarUnidades(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Unidades de Medida");
        IdUnidadMedida id = new IdUnidadMedida();
        // Only units in state 1 are listed, ordered by code.
        id.setCondicion(" where estado = '1' order by idunimed");
        tblUnidades = new LogUnidadMedida().Seleccionar(id);
        tblGrid.setModel(ElegirFila.modelo(tblUnidades, new String[]{"Codigo", "Unidad", "Abreviatura"}, new int[]{0, 1, 3}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        // Seleccionar reads tblUnidades with the grid's row index, so the grid must keep the same
        // row order.
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            // A null code or name throws here, before dispose, so the dialog stays open.
            idUnimed = tblUnidades.getValueAt(fila, 0).toString();
            nomUnimed = tblUnidades.getValueAt(fila, 1).toString();
            dispose();
        }
    }
}
