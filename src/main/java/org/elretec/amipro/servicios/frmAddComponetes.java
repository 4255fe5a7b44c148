/*
 * Dialog that adds or edits one component row of a service line through the services logic. Entry
 * 4 of the list picks the mode: "1" adds, and any other value edits and prefills the description
 * and quantity from entries 1 and 2. Grabar checks the input, fills the service identity with op 1
 * or 2 and the matching keys, and closes only when the logic reports opRet 1.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import amipro.layerlogic.servicios.LogServicios;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.elretec.amipro.utilidades.clsUtilidades;

/**
 * A component (part) that a service line used. data is, to add one (last entry "1"): year,
 * month, idservicio, iddetalle; to edit one (last entry "2"): idcomponente, description, quantity.
 */
public class frmAddComponetes extends JDialog {

    private final ArrayList data;
    private final boolean nuevo;
    private final JTextField txtDescripcion = new JTextField(30);
    private final JTextField txtCantidad = new JTextField(8);
    private final JButton btnGrabar = new JButton("Grabar");

    public frmAddComponetes(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        this.data = data;
        // Index 4 is read in both modes, so the list needs at least five entries even for an edit.
        nuevo = "1".equals(data.get(4).toString());
        setTitle(nuevo ? "AGREGAR COMPONENTE Y/O ACCESORIO" : "EDITAR COMPONENTE Y/O ACCESORIO");
        if (!nuevo) {
            txtDescripcion.setText(data.get(1).toString());
            txtCantidad.setText(data.get(2).toString());
        }
        JPanel campos = new JPanel(new GridLayout(2, 2, 4, 4));
        campos.add(new JLabel("Descripción :"));
        campos.add(txtDescripcion);
        campos.add(new JLabel("Cantidad :"));
        campos.add(txtCantidad);
        JButton btnSalir = new JButton("Salir");
        JPanel botones = new JPanel();
        botones.add(btnGrabar);
        botones.add(btnSalir);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.PAGE_END);
        btnGrabar.addActionListener(e -> Grabar());
        btnSalir.addActionListener(e -> dispose());
    }

    private void Grabar() {
        // The || short-circuit runs isNumber before parseDouble, so text that is not a number
        // never reaches the parse. Zero and negatives are refused: 0 and -1 fail, while 2.5
        // passes.
        if (!clsUtilidades.isNotBlank(txtDescripcion.getText()) || !clsUtilidades.isNumber(txtCantidad.getText().trim())
                || Double.parseDouble(txtCantidad.getText().trim()) <= 0) {
            JOptionPane.showMessageDialog(this, "Ingrese la descripción y una cantidad mayor a cero", "Alerta", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdServicios IdS = new IdServicios();
        LogServicios LogS = new LogServicios();
        // Mode 1 sends the line's four keys, with iddetalle in idGenerico; mode 2 sends only the
        // component id, in the same idGenerico field.
        IdS.setOp(nuevo ? 1 : 2);
        if (nuevo) {
            IdS.setAnio(data.get(0).toString());
            IdS.setIdmes(data.get(1).toString());
            IdS.setIdservicio(data.get(2).toString());
            IdS.setIdGenerico(data.get(3).toString());
        } else {
            IdS.setIdGenerico(data.get(0).toString());
        }
        IdS.setNombre(txtDescripcion.getText().trim());
        IdS.setCantidad(txtCantidad.getText().trim());
        String msg = LogS.GrabarComponente(IdS);
        LogS.closeConnection();
        // Success is judged by the opRet that GrabarComponente left on IdS. The returned text is
        // shown only on failure, and the dialog then stays open for correction.
        if (IdS.getOpRet() == 1) {
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }
}
