package org.elretec.amipro.almacen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmPedidos;
import utils.ModelClass;

/**
 * The serial numbers of an order's line typed by hand (frmPedidos, when the client's series are
 * configured): data holds 0 product code, 1 name, 2 unit, 3 quantity. Each series (with its engine
 * number) goes into frmPedidos.ModelSeries, up to the line's quantity and never twice.
 */
public class frmGeSeriesVentas extends javax.swing.JDialog {

    private final String idprod;
    private final String unimed;
    private final double cantidad;
    private final ModelClass model = new ModelClass();
    private final JTextField txtSerie = new JTextField(14);
    private final JTextField txtMotor = new JTextField(14);
    private final JLabel lblCant = new JLabel();

    public frmGeSeriesVentas(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        idprod = data.get(0).toString().trim();
        unimed = data.get(2).toString();
        cantidad = Double.parseDouble(data.get(3).toString());
        setTitle("SERIES DE " + data.get(1));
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
        for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
            if (idprod.equals(frmPedidos.ModelSeries.getValueAt(i, 1)) && unimed.equals(frmPedidos.ModelSeries.getValueAt(i, 5))) {
                model.addRow(new Object[]{frmPedidos.ModelSeries.getValueAt(i, 2), frmPedidos.ModelSeries.getValueAt(i, 8)});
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
        if (model.getRowCount() + 1 > cantidad) {
            JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            return;
        }
        for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
            if (serie.equalsIgnoreCase(frmPedidos.ModelSeries.getValueAt(i, 2).toString().trim())) {
                JOptionPane.showMessageDialog(this, "La serie " + serie + " ya fue ingresada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        frmPedidos.ModelSeries.addRow(new Object[]{"", idprod, serie, "P", "", unimed, null, null, txtMotor.getText().trim(), null, null, null});
        model.addRow(new Object[]{serie, txtMotor.getText().trim()});
        txtSerie.setText("");
        txtMotor.setText("");
        contar();
    }

    private void contar() {
        lblCant.setText("Series : " + model.getRowCount() + " de " + (int) cantidad);
    }
}
