package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layerlogic.configuracion.LogCaja;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;

/**
 * Modal list of the active cash boxes of the stores. Enter or a double click keeps the box's code
 * in idCaja and its name in caja (nulls when the dialog is closed without choosing) and closes it.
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
        id.setCondicion(" where estado = '1' order by idcaja");
        tblCajas = new LogCaja().ListarCajas(id);
        tblGrid.setModel(ElegirFila.modelo(tblCajas, new String[]{"Codigo", "Caja", "Tienda", "Moneda"}, new int[]{6, 11, 5, 20}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            idCaja = tblCajas.getValueAt(fila, 6).toString();
            caja = tblCajas.getValueAt(fila, 11).toString();
            dispose();
        }
    }
}
