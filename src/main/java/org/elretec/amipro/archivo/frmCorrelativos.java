/*
 * Shows the comprobante and the series read-only and lets only the number be edited. On Grabar it
 * sends the key values, the session's store and the parsed number to
 * LogConfigSeries.ActualizarCorrelativo. datos is kept because Grabar reads positions 0, 1 and 2
 * again to build the key; position 3 only prefills the field. The dialog closes only when the
 * update answers "1"; any other answer is shown and the dialog stays open for another try.
 * Cancelar closes without writing anything.
 */
package org.elretec.amipro.archivo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layerlogic.archivo.LogConfigSeries;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.elretec.amipro.seguridad.frmIngreso;

/**
 * Sets the next number of a document series of the user's store, from the screen that is about
 * to issue it. The caller hands the comprobante, the transaction, the series and the number that
 * it shows; once closed it reads the series' next number again.
 */
public class frmCorrelativos extends javax.swing.JDialog {

    private final Vector datos;
    private JTextField txtComprobante;
    private JTextField txtSerie;
    private JTextField txtNumero;
    private JButton btnGrabar;
    private JButton btnCancelar;

    /** datos: 0 idtipcomprobante, 1 idtransaccion, 2 serie, 3 the number shown. */
    public frmCorrelativos(java.awt.Frame parent, boolean modal, Vector datos) {
        super(parent, modal);
        this.datos = datos;
        // Must run before the setText calls, because it is where the fields are created.
        initComponents();
        // String.valueOf turns a null element into the text "null" instead of failing.
        txtComprobante.setText(String.valueOf(datos.get(0)));
        txtSerie.setText(String.valueOf(datos.get(2)));
        txtNumero.setText(String.valueOf(datos.get(3)));
    }

    private void initComponents() {
        setTitle("CORRELATIVO DE COMPROBANTE");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        txtComprobante = new JTextField(12);
        txtComprobante.setEditable(false);
        txtSerie = new JTextField(12);
        txtSerie.setEditable(false);
        txtNumero = new JTextField(12);
        // Three rows, each a label beside its field.
        JPanel campos = new JPanel(new GridLayout(3, 2, 6, 6));
        campos.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campos.add(new JLabel("Comprobante :"));
        campos.add(txtComprobante);
        campos.add(new JLabel("Serie :"));
        campos.add(txtSerie);
        campos.add(new JLabel("Siguiente numero :"));
        campos.add(txtNumero);
        btnGrabar = new JButton("Grabar");
        btnGrabar.addActionListener(evt -> Grabar());
        btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(evt -> dispose());
        JPanel pie = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pie.add(btnGrabar);
        pie.add(btnCancelar);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(pie, BorderLayout.PAGE_END);
        pack();
    }

    private void Grabar() {
        int numero;
        try {
            // The trimmed text must be a whole int; for example "00125" parses to 125. Text such
            // as "12a", or an empty field, shows the warning and returns focus to the number.
            numero = Integer.parseInt(txtNumero.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Ingrese el numero del siguiente comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
            txtNumero.requestFocus();
            return;
        }
        IdConfigSeries idConf = new IdConfigSeries();
        idConf.setIdTipComprobante(String.valueOf(datos.get(0)));
        idConf.setIdtransaccion(String.valueOf(datos.get(1)));
        idConf.setSerieComprobante(String.valueOf(datos.get(2)));
        // The store is taken from the session, not from datos, so the series updated is the one
        // belonging to the logged-in store.
        idConf.setIdTienda(frmIngreso.idTienda);
        idConf.setCorrelativo(numero);
        String msj = new LogConfigSeries().ActualizarCorrelativo(idConf);
        // "1" is the success answer; any other text is shown as an error.
        if (msj.equals("1")) {
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, msj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }
}
