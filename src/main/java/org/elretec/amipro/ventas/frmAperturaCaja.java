/*
 * Collects the opening balances for the box, user and shift passed in Datos and sends them in an
 * IdCaja to LogCaja.AperturarCaja. The constructor builds the form through initComponents, and the
 * Aperturar button runs Aperturar. Aperturar reads each amount with importe and refuses any that
 * is not a number or is negative. The dialog closes only when the IdCaja reports getOpRet() equal
 * to 1; otherwise it shows the returned message and stays open.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layerlogic.configuracion.LogCaja;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.elretec.amipro.seguridad.frmIngreso;

/**
 * Opening of a user's cash box for its shift on the system date (CONTROL DE CAJAS): the opening
 * balances in soles, dollars and euros. Datos holds the box, the user and the name, then the box's
 * code, the user's code and the shift's code.
 */
public class frmAperturaCaja extends javax.swing.JDialog {

    /**
     * Needs at least six entries: 0 to 2 are only shown, and 3 to 5 go into the IdCaja.
     */
    private final String[] Datos;
    private final String fechaSistema;

    public frmAperturaCaja(java.awt.Frame parent, boolean modal, String[] Datos, String fechaSistema) {
        super(parent, modal);
        this.Datos = Datos;
        this.fechaSistema = fechaSistema;
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("APERTURA DE CAJA");
        txtCaja = soloLectura(Datos[0]);
        // For example, if Datos[1] is "3" and Datos[2] is "CAJERO", the field shows "3 - CAJERO".
        txtUsuario = soloLectura(Datos[1] + " - " + Datos[2]);
        txtFecha = soloLectura(fechaSistema);
        // Each balance starts at "0.00", so accepting without typing opens the box with zero in
        // every currency.
        txtSaldoSoles = new JTextField("0.00");
        txtSaldoDolares = new JTextField("0.00");
        txtSaldoEuros = new JTextField("0.00");
        JPanel datos = new JPanel(new GridLayout(0, 2, 5, 5));
        datos.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        datos.add(new JLabel("Caja :"));
        datos.add(txtCaja);
        datos.add(new JLabel("Usuario :"));
        datos.add(txtUsuario);
        datos.add(new JLabel("Fecha :"));
        datos.add(txtFecha);
        datos.add(new JLabel("Saldo Inicial S/. :"));
        datos.add(txtSaldoSoles);
        datos.add(new JLabel("Saldo Inicial US$ :"));
        datos.add(txtSaldoDolares);
        datos.add(new JLabel("Saldo Inicial EUR :"));
        datos.add(txtSaldoEuros);
        getContentPane().add(datos, BorderLayout.CENTER);
        btnAceptar = new JButton("Aperturar");
        btnAceptar.addActionListener(e -> Aperturar());
        btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(btnAceptar);
        botones.add(btnCancelar);
        getContentPane().add(botones, BorderLayout.SOUTH);
        // Enter in any field presses Aperturar.
        getRootPane().setDefaultButton(btnAceptar);
        pack();
    }

    private static JTextField soloLectura(String texto) {
        JTextField t = new JTextField(texto, 18);
        t.setEditable(false);
        return t;
    }

    /** The amount typed, without thousands separators; blank is 0; null when it is not a number. */
    private static Double importe(JTextField t) {
        // Commas are removed before parsing, so "1,250.50" gives 1250.5.
        String s = t.getText().replace(",", "").trim();
        try {
            return s.isEmpty() ? 0.0 : Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            // Null marks text that is not a number, which Aperturar can tell apart from a blank
            // field (0.0).
            return null;
        }
    }

    private void Aperturar() {
        Double soles = importe(txtSaldoSoles), dolares = importe(txtSaldoDolares), euros = importe(txtSaldoEuros);
        // All three fields are checked before any is used, so one bad field stops the opening
        // before LogCaja is called.
        if (soles == null || dolares == null || euros == null) {
            JOptionPane.showMessageDialog(this, "Ingrese un importe valido", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Zero is accepted; only amounts below zero are refused.
        if (soles < 0 || dolares < 0 || euros < 0) {
            JOptionPane.showMessageDialog(this, "El saldo inicial no puede ser negativo", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdCaja idCaj = new IdCaja();
        idCaj.setOp(1);
        // Integer.valueOf throws NumberFormatException if Datos[3] is not integer text.
        idCaj.setIdcaja(Integer.valueOf(Datos[3]));
        idCaj.setIdUser_caja(Datos[4]);
        idCaj.setIdTurno(Datos[5]);
        idCaj.setFecha(fechaSistema);
        idCaj.setEstado("A");
        idCaj.setIdusuario(frmIngreso.IdUsuario);
        idCaj.setSaldo_inicial_s(soles);
        idCaj.setSaldo_inicial_d(dolares);
        idCaj.setSaldo_inicial_e(euros);
        // Success is read from idCaj.getOpRet() after the call, not from msg; msg is only shown
        // when the opening fails.
        String msg = new LogCaja().AperturarCaja(idCaj);
        if (idCaj.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "La Caja ha sido Aperturada", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }

    private JTextField txtCaja;
    private JTextField txtUsuario;
    private JTextField txtFecha;
    private JTextField txtSaldoSoles;
    private JTextField txtSaldoDolares;
    private JTextField txtSaldoEuros;
    private JButton btnAceptar;
    private JButton btnCancelar;
}
