/*
 * Keeps a product line's serial numbers in the calling screen's ModelSeries. The constructor picks
 * that static model by Datos[8] and loads the rows it already holds for this product and unit into
 * a local two-column grid. agregar checks a new series against the quantity and against every
 * series in the shared model. It then adds a twelve-column row to the shared model and a
 * two-column row to the grid, and contar updates the counter. Aceptar only disposes the dialog, so
 * the added rows stay in the shared model.
 */
package org.elretec.amipro.ventas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import org.elretec.amipro.almacen.frmOtrasSalidas;
import org.elretec.amipro.almacen.frmTransferencias;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The serial numbers of a document's line typed by hand, when the client's series are not configured
 * (else frmSelecSerieDetallado picks them from stock). Datos: 0 product, 1 name, 2 quantity, 3 line,
 * 4 unit, 5 price type, 6 price list, 8 the screen that asks, as frmSelecSerieDetallado numbers them
 * (1 order, 2 invoicing, 3 and 6 transfer, 4 other exits, 5 remission guide, 7 item change, 8 new
 * invoice), 9 warehouse. Each series goes into that screen's ModelSeries, up to the quantity and
 * never twice.
 */
public class frmSeriesProductos extends javax.swing.JDialog {

    private final String[] datos;
    /**
     * Shared with the calling screen. Its columns as used here: 1 product, 2 series, 3 type, 4
     * line, 5 unit, 6 price list, 7 price type, 8 motor. Rows are only added, never removed.
     */
    private final ModelClass series;
    /**
     * Local grid holding only this product and unit's series and motors.
     */
    private final ModelClass model = new ModelClass();
    private final JTextField txtSerie = new JTextField(14);
    private final JTextField txtMotor = new JTextField(14);
    private final JLabel lblCant = new JLabel();

    public frmSeriesProductos(java.awt.Frame parent, boolean modal, String[] Datos) {
        super(parent, modal);
        datos = Datos;
        // parseInt throws if Datos[8] is not integer text. Any value other than 1, 2, 4, 5, 7 or 8
        // uses the transfer model, so both 3 and 6 do.
        switch (Integer.parseInt(Datos[8])) {
            case 1: series = frmPedidos.ModelSeries; break;
            case 2: series = frmFacturacion.ModelSeries; break;
            case 4: series = frmOtrasSalidas.ModelSeries; break;
            case 5: series = frmGuiaRemisionVentas.ModelSeries; break;
            case 7: series = frmCambiarItem.ModelSeries; break;
            case 8: series = frmNewFactura.ModelSeries; break;
            default: series = frmTransferencias.ModelSeries;
        }
        setTitle("SERIES DE " + Datos[1]);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        model.addColumn("Nro Serie");
        model.addColumn("Motor");
        txtSerie.setName("txtSerie");
        txtMotor.setName("txtMotor");
        JButton btnAgregar = new JButton("Agregar");
        btnAgregar.setName("btnAgregar");
        btnAgregar.addActionListener(e -> agregar());
        JButton btnAceptar = new JButton("Aceptar");
        btnAceptar.setName("btnAceptar");
        btnAceptar.addActionListener(e -> dispose());
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl.add(new JLabel("Serie"));
        pnl.add(txtSerie);
        pnl.add(new JLabel("Motor"));
        pnl.add(txtMotor);
        pnl.add(btnAgregar);
        JPanel pie = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pie.add(lblCant);
        pie.add(btnAceptar);
        JScrollPane scroll = new JScrollPane(new JTable(model));
        scroll.setPreferredSize(new Dimension(480, 180));
        getContentPane().add(pnl, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pie, BorderLayout.PAGE_END);
        // Compares the trimmed product in column 1 and the exact unit in column 5, but not the
        // line in column 4.
        for (int i = 0; i < series.getRowCount(); i++) {
            if (Datos[0].trim().equals(String.valueOf(series.getValueAt(i, 1)).trim()) && Datos[4].equals(String.valueOf(series.getValueAt(i, 5)))) {
                model.addRow(new Object[]{series.getValueAt(i, 2), series.getValueAt(i, 8)});
            }
        }
        contar();
    }

    private void agregar() {
        String serie = txtSerie.getText().trim();
        if (clsUtilidades.isBlank(serie)) {
            JOptionPane.showMessageDialog(this, "Ingrese el Nro de Serie", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The quantity is parsed as a double. With datos[2] "3" and three rows, 4 > 3 refuses a
        // fourth series.
        if (model.getRowCount() + 1 > Double.parseDouble(datos[2])) {
            JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            return;
        }
        // Scans every row of the shared model for all products, trimmed and case-insensitive, so
        // "ab12" blocks "AB12".
        for (int i = 0; i < series.getRowCount(); i++) {
            if (serie.equalsIgnoreCase(String.valueOf(series.getValueAt(i, 2)).trim())) {
                JOptionPane.showMessageDialog(this, "La serie " + serie + " ya fue ingresada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // Code 1 gives "P", 2 or 8 gives "F", 3 gives "T", and any other gives "S". matches needs
        // the whole string to be one of those characters.
        String tipo = datos[8].equals("1") ? "P" : datos[8].matches("[28]") ? "F" : datos[8].equals("3") ? "T" : "S";
        // datos[6] goes in column 6 and datos[5] in column 7. Column 0 is empty and columns 9 to
        // 11 are null.
        series.addRow(new Object[]{"", datos[0].trim(), serie, tipo, datos[3], datos[4], datos[6], datos[5], txtMotor.getText().trim(), null, null, null});
        model.addRow(new Object[]{serie, txtMotor.getText().trim()});
        // The fields are cleared only after a series is added, so a refused entry stays for
        // correction.
        txtSerie.setText("");
        txtMotor.setText("");
        contar();
    }

    private void contar() {
        // For example, "Series : 2 de 3", with datos[2] shown as given.
        lblCant.setText("Series : " + model.getRowCount() + " de " + datos[2]);
    }
}
