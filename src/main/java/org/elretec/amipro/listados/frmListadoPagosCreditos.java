package org.elretec.amipro.listados;

import amipro.layerlogic.creditos.LogCreditos;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;

/**
 * The payments of credits under one receipt series (caja.frmLiquidacionCaja's collections grid):
 * data holds the days from and to (dd/MM/yyyy), the receipt type's code and the series.
 */
public class frmListadoPagosCreditos extends JDialog {

    private final JTable tblGrid = new JTable();

    public frmListadoPagosCreditos(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("PANEL DE LISTADO DE PAGOS DE CREDITOS");
        // data is passed in the order 2, 3, 0, 1: receipt type and series first, then the days
        // from and to.
        ListTableModel pagos = new LogCreditos().lista_cuotas_movimiento_serie(data.get(2).toString(), data.get(3).toString(),
                data.get(0).toString(), data.get(1).toString());
        // Grid columns take query columns 0, 1, 25, 27, 24, 6, 2, 4 and 13 in that order. Column
        // 13 is shown as stored.
        tblGrid.setModel(ElegirFila.modelo(pagos, new String[]{"Documento", "Fecha", "Cliente", "Credito", "Cuota", "M", "Importe", "Mora", "Anulado"},
                new int[]{0, 1, 25, 27, 24, 6, 2, 4, 13}));
        JScrollPane panel = new JScrollPane(tblGrid);
        panel.setPreferredSize(new Dimension(800, 300));
        getContentPane().add(panel);
    }
}
