/*
 * Modal dialog that edits the engine, chassis and colour of one serial unit. The constructor fills
 * the fields from the caller's list, and grabar sends the fixed series number with the trimmed
 * edits to the inventory logic. A reply of "1" confirms and closes the dialog. Any other reply is
 * shown as a warning, and the dialog stays open for another try.
 */
package org.elretec.amipro.reportes;

import amipro.layerlogic.almacen.LogInventarios;
import java.awt.GridLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Corrects a serial number of the series report (frmRptSeriesXporducto, Actualizar): data 0 its
 * series number, 1 engine, 2 colour, 3 chassis (4 the mode, 2). Grabar saves the engine, chassis
 * and colour.
 */
public class frmActualizaSeries extends javax.swing.JDialog {

    /**
     * Read once from data index 0 and kept apart from the read-only field, so the key that is
     * saved is always the one passed in.
     */
    private final String nroserie;
    private final JTextField txtSerie = new JTextField(20);
    private final JTextField txtMotor = new JTextField(20);
    private final JTextField txtChasis = new JTextField(20);
    private final JTextField txtColor = new JTextField(20);
    private final JButton btnGrabar = new JButton("Grabar");
    private final JButton btnSalir = new JButton("Salir");

    public frmActualizaSeries(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("ACTUALIZAR SERIE");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        nroserie = String.valueOf(data.get(0));
        txtSerie.setText(nroserie);
        txtSerie.setEditable(false);
        txtMotor.setText(String.valueOf(data.get(1)));
        txtColor.setText(String.valueOf(data.get(2)));
        txtChasis.setText(String.valueOf(data.get(3)));
        // Zero rows and two columns place each label beside the component added after it, so the
        // order of the add calls decides the pairing.
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        panel.add(new JLabel("Serie :"));
        panel.add(txtSerie);
        panel.add(new JLabel("Motor :"));
        panel.add(txtMotor);
        panel.add(new JLabel("Chasis :"));
        panel.add(txtChasis);
        panel.add(new JLabel("Color :"));
        panel.add(txtColor);
        panel.add(btnGrabar);
        panel.add(btnSalir);
        panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(panel);
        btnGrabar.addActionListener(e -> grabar());
        btnSalir.addActionListener(e -> dispose());
    }

    private void grabar() {
        // The arguments go in the order series, engine, chassis, colour, which is not the order of
        // data (engine at 1, colour at 2, chassis at 3).
        String respuesta = new LogInventarios().ActualizarSerie(nroserie, txtMotor.getText().trim(),
                txtChasis.getText().trim(), txtColor.getText().trim());
        if ("1".equals(respuesta)) {
            JOptionPane.showMessageDialog(this, "Serie actualizada");
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, respuesta, "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }
}
