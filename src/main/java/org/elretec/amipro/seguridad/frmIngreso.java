/*
 * Login window. It validates the typed user and the encrypted password through the user logic and,
 * for a valid login, loads the session row. The columns of that row are copied into public static
 * fields, and the window then replaces itself with the main window. The static fields are shared
 * session state: they keep their defaults until a login succeeds and are overwritten by each later
 * one.
 */
package org.elretec.amipro.seguridad;

import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layerlogic.seguridad.LogUsuarios;
import java.awt.event.KeyEvent;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import org.amipro.TableModel.ListTableModel;
import org.amipro.TableModel.StringEncrypter;
import org.elretec.amipro.Menus.frmPrincipal;

/**
 * Login form: checks the user and password against seguridad.usuarios, keeps the session in its
 * public static fields, which the other forms read, and opens the main window.
 */
public class frmIngreso extends javax.swing.JFrame {

    public static String IdUsuario = "";
    public static String Usuario = "";
    public static String idpersonal = "";
    public static String idTienda = "";
    public static String NombreTienda = "";
    public static String IdAgencia = "";
    public static String NombreSucursal = "";
    public static String IdCooperativa = "";
    public static String NombreEmpresa = "";
    public static String empresa = "";
    public static String ruc = "";
    public static String ruta_plantilla = "";
    public static String nro_serie_doc = "";
    /**
     * Filled by splitting session column 13 on commas; an empty column gives a one-element array
     * holding an empty string, not an empty array.
     */
    public static String[] doc_rbo = new String[0];
    /**
     * The permission flags stay N until a login replaces them with session columns 14 to 18.
     */
    public static String anula_pagos = "N";
    public static String editar_cuotas = "N";
    public static String genera_amortizaciones = "N";
    public static String genera_anticipos = "N";
    public static String genera_descargos = "N";

    public frmIngreso() {
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/resources/User_ing.png")).getImage());
    }

    public String getRasonSocial() {
        return empresa;
    }

    public String getRuc() {
        return ruc;
    }

    /**
     * Both fields must be filled before the database is touched; the user name is trimmed, but the
     * password is not.
     */
    private void Ingresar() {
        if (txtUsuario.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Ingrese el usuario", "Alerta", JOptionPane.INFORMATION_MESSAGE);
            txtUsuario.requestFocus();
            return;
        }
        if (txtClave.getPassword().length == 0) {
            JOptionPane.showMessageDialog(this, "Ingrese la clave", "Alerta", JOptionPane.INFORMATION_MESSAGE);
            txtClave.requestFocus();
            return;
        }
        LogUsuarios objUsuario = new LogUsuarios();
        IdUsuarios IdUss = new IdUsuarios();
        IdUss.setCamp2(txtUsuario.getText().trim());
        // Only the encrypted form of the password is passed to the validation.
        IdUss.setCamp1(new StringEncrypter("").encrypt(new String(txtClave.getPassword())));
        String mensaje = objUsuario.Validar(IdUss);
        // The session is fetched only when the validation message starts with Bien; any other
        // message is the text shown to the user.
        ListTableModel sesion = mensaje.startsWith("Bien") ? objUsuario.Sesion(IdUss) : null;
        // The connection is closed on both paths, before any dialog or window opens.
        objUsuario.closeConnection();
        // There are two failures: a rejected login shows the validation message, while a valid
        // login with no session row shows a fixed error. Either way the password is cleared for a
        // retry.
        if (sesion == null || sesion.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, sesion == null ? mensaje : "Error obteniendo datos de Usuario",
                    "Alerta", JOptionPane.INFORMATION_MESSAGE);
            txtClave.setText("");
            txtClave.requestFocus();
            return;
        }
        // Column 3 of the session row is not read.
        idpersonal = texto(sesion, 0);
        IdUsuario = texto(sesion, 1);
        Usuario = texto(sesion, 2);
        idTienda = texto(sesion, 4);
        NombreTienda = texto(sesion, 5);
        IdAgencia = texto(sesion, 6);
        NombreSucursal = texto(sesion, 7);
        IdCooperativa = texto(sesion, 8);
        NombreEmpresa = texto(sesion, 9);
        // empresa mirrors NombreEmpresa, so getRasonSocial returns the company name.
        empresa = NombreEmpresa;
        ruc = texto(sesion, 10);
        ruta_plantilla = texto(sesion, 11);
        nro_serie_doc = texto(sesion, 12);
        doc_rbo = texto(sesion, 13).split(",");
        anula_pagos = texto(sesion, 14);
        editar_cuotas = texto(sesion, 15);
        genera_amortizaciones = texto(sesion, 16);
        genera_anticipos = texto(sesion, 17);
        genera_descargos = texto(sesion, 18);
        // The statics stay set after dispose because they belong to the class, not to this window.
        this.dispose();
        new frmPrincipal().setVisible(true);
    }

    /**
     * Reads only row 0; a null becomes an empty string and other values are trimmed, so a flag
     * stored as " S" compares as S.
     */
    private static String texto(ListTableModel t, int col) {
        Object v = t.getValueAt(0, col);
        return v == null ? "" : v.toString().trim();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblImagen = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtClave = new javax.swing.JPasswordField();
        btnIngresar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        // Closing the frame exits the program, while Salir only disposes the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Sistema de Gestion Comercial -AMIPRO - Ingreso");
        setResizable(false);
        // Null layout: every component is placed by the absolute setBounds calls below, so moving
        // or resizing one means editing its bounds.
        getContentPane().setLayout(null);

        lblImagen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/User_log.png"))); // NOI18N
        getContentPane().add(lblImagen);
        lblImagen.setBounds(13, 20, 140, 140);

        jLabel1.setText("Usuario :");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(167, 30, 80, 22);

        txtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Enter or Down in the user field moves to the password instead of submitting.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    txtClave.requestFocus();
                }
            }
        });
        getContentPane().add(txtUsuario);
        txtUsuario.setBounds(167, 52, 224, 26);

        jLabel2.setText("Clave :");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(167, 82, 80, 22);

        txtClave.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Enter submits the login; Up returns to the user field.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Ingresar();
                }
                if (evt.getKeyCode() == KeyEvent.VK_UP) {
                    txtUsuario.requestFocus();
                }
            }
        });
        getContentPane().add(txtClave);
        txtClave.setBounds(167, 104, 224, 26);

        btnIngresar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key_go.png"))); // NOI18N
        btnIngresar.setText("Ingresar");
        btnIngresar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Ingresar();
            }
        });
        getContentPane().add(btnIngresar);
        btnIngresar.setBounds(167, 140, 110, 28);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir);
        btnSalir.setBounds(281, 140, 110, 28);

        setSize(new java.awt.Dimension(420, 215));
    }

    private javax.swing.JButton btnIngresar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lblImagen;
    private javax.swing.JPasswordField txtClave;
    private javax.swing.JTextField txtUsuario;
}
