package org.elretec.amipro.almacen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import utils.ModelClass;

/**
 * Check of the serial numbers of a line: the rows of the caller's series model (0 chosen, 1 code,
 * 2 series, 3 product, 4 unit, 5 state) that belong to the line's product and unit, each with its
 * tick; Aceptar writes the ticks back into the caller's model. data holds the product, its
 * description, the unit, the quantity and the operation.
 */
public class frmVerificaSeries extends javax.swing.JDialog {

    private final ModelClass series;
    /**
     * filas.get(i) is the caller's row behind dialog row i. Aceptar writes each tick back through
     * it.
     */
    private final List<Integer> filas = new ArrayList<>();
    private final ModelClass Model = new ModelClass();

    public frmVerificaSeries(java.awt.Frame parent, boolean modal, ModelClass series, ArrayList data) {
        super(parent, modal);
        this.series = series;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("SERIES DE " + data.get(1));
        Model.addColumn("Sel");
        Model.addColumn("Nro.Serie");
        Model.setEditable(0);
        // The product is compared trimmed and ignoring case. The unit must match exactly as text.
        String producto = String.valueOf(data.get(0)).trim();
        String unidad = String.valueOf(data.get(2));
        // A null series model gives an empty list, and Aceptar then writes nothing.
        for (int i = 0; series != null && i < series.getRowCount(); i++) {
            if (producto.equalsIgnoreCase(String.valueOf(series.getValueAt(i, 3)).trim()) && unidad.equals(String.valueOf(series.getValueAt(i, 4)))) {
                filas.add(i);
                // Any cell that is not Boolean.TRUE, including null, shows as unticked.
                Model.addRow(new Object[]{Boolean.TRUE.equals(series.getValueAt(i, 0)), series.getValueAt(i, 2)});
            }
        }
        // The quantity is only shown next to the count of series found. Nothing here makes the two
        // agree.
        getContentPane().add(new JLabel("Cantidad : " + data.get(3) + "     Series : " + filas.size()), BorderLayout.PAGE_START);
        tblGrid = new JTable(Model);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        btnAceptar = new JButton("Aceptar");
        btnAceptar.addActionListener(e -> Aceptar());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(btnAceptar);
        getContentPane().add(botones, BorderLayout.PAGE_END);
        // Enter anywhere in the dialog accepts.
        getRootPane().setDefaultButton(btnAceptar);
        pack();
    }

    private void Aceptar() {
        // A tick that is still being edited is committed first, or its new value would not be
        // written back.
        if (tblGrid.isEditing()) {
            tblGrid.getCellEditor().stopCellEditing();
        }
        for (int i = 0; i < filas.size(); i++) {
            series.setValueAt(Model.getValueAt(i, 0), filas.get(i), 0);
        }
        dispose();
    }

    private final JTable tblGrid;
    private final JButton btnAceptar;
}
