/*
 * Holds one instalment id from the caller and, on Grabar, sends it with the picked date to
 * LogCreditos.ReprogramarCuota. It closes on success and shows the returned message otherwise.
 */
package org.elretec.amipro.creditos;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layerlogic.creditos.LogCreditos;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Reschedules an instalment of a receivable (the refinancing screen's "reprogramar" button): data
 * 0 is the instalment's id; the user picks its new due date and saves it.
 */
public class frmReproGramapago extends javax.swing.JDialog {

    private final String idcuota;
    private JXDatePicker txtFecha;

    public frmReproGramapago(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        // data must have a non-null first entry; it is read once here and reused on each save
        // attempt.
        idcuota = data.get(0).toString();
        setTitle("REPROGRAMAR CUOTA");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        txtFecha = new JXDatePicker();
        // The picker shows and parses the same day/month/year pattern that Grabar uses to format
        // the saved date.
        txtFecha.setFormats("dd/MM/yyyy");
        JButton btnGrabar = new JButton("Grabar");
        btnGrabar.addActionListener(e -> Grabar());
        JButton btnSalir = new JButton("Salir");
        btnSalir.addActionListener(e -> dispose());
        JPanel panel = new JPanel(new FlowLayout());
        panel.add(new JLabel("Nuevo vencimiento:"));
        panel.add(txtFecha);
        panel.add(btnGrabar);
        panel.add(btnSalir);
        getContentPane().add(panel);
    }

    private void Grabar() {
        // Without this check the formatter below would throw on a null date.
        if (txtFecha.getDate() == null) {
            JOptionPane.showMessageDialog(this, "Ingrese la nueva fecha de vencimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdCreditos idC = new IdCreditos();
        idC.setIdcuota(idcuota);
        // The date reaches the logic layer as text: two-digit day and month and a four-digit year,
        // separated by slashes.
        idC.setFecha_caducidad(new SimpleDateFormat("dd/MM/yyyy").format(txtFecha.getDate()));
        String msg = new LogCreditos().ReprogramarCuota(idC);
        // OpRet 1 closes the dialog; any other value leaves it open so another date can be tried.
        if (idC.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Cuota reprogramada", "Información", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
