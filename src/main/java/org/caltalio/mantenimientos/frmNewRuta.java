/*
 * Lays out labels and fields in a two-column grid. Grabar sends the name, the zone code, the
 * active flag and the logged user to LogRuta.Insertar inside an IdRuta with op 1. An opRet of 1
 * counts as success; any other value shows the message that Insertar returned. The dialog stays
 * open either way.
 */
package org.caltalio.mantenimientos;

import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layerlogic.configuracion.LogRuta;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;

/**
 * SE INSERTA UNA NUEVA RUTA DE VENTA: its name and the code of its zone (opened from the client's
 * sheet frmNuevoCliente, as frmNewZona is for a zone).
 */
public class frmNewRuta extends javax.swing.JDialog {

    private final JTextField txtNombre = new JTextField(25);
    private final JTextField txtIdZona = new JTextField(4);
    private final JCheckBox chkEstado = new JCheckBox("Activo", true);
    private final JButton btnGrabar = new JButton("Grabar");

    public frmNewRuta(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Nueva Ruta de Venta");
        getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
        getContentPane().add(new JLabel("Ruta :"));
        getContentPane().add(txtNombre);
        getContentPane().add(new JLabel("Codigo de Zona :"));
        getContentPane().add(txtIdZona);
        getContentPane().add(chkEstado);
        getContentPane().add(btnGrabar);
        btnGrabar.addActionListener(e -> Operaciones());
    }

    private void Operaciones() {
        // When either field is blank, nothing happens and no message is shown.
        if (clsUtilidades.isNotBlank(txtNombre) && clsUtilidades.isNotBlank(txtIdZona)) {
            IdRuta id = new IdRuta();
            id.setOp(1);
            id.setNombre(txtNombre.getText().trim());
            id.setCod_zona(txtIdZona.getText().trim());
            // The checkbox is stored as text: "1" when active, "0" when not.
            id.setEstado(chkEstado.isSelected() ? "1" : "0");
            // The user id is read from frmIngreso's static field at save time.
            id.setCod_usuario(frmIngreso.IdUsuario);
            String msj = new LogRuta().Insertar(id);
            // Success is judged by the opRet that Insertar left in id, not by the text of msj.
            if (id.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                // Only the name is cleared, so the next route can reuse the same zone code.
                txtNombre.setText("");
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
