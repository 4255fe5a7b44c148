/*
 * Lets a user open and close the billing date of the current store. On construction it lists the
 * store's latest active dates in the grid, fills the company, branch and store fields, and sets
 * the date picker to today. Pressing the main button checks for active dates. If any exist and the
 * user confirms, they are closed through LogConfiguracion together with the cash registers, and a
 * new date is opened only once none stays active. Store and user ids come from frmIngreso's static
 * fields. Model backs the grid, while ModelFecha collects the dates to close and is shared between
 * validation and closing.
 */
package org.elretec.amipro.sistema;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogTienda;

import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmAperturaCierrreSistema extends javax.swing.JInternalFrame {

    LogConfiguracion logConf;
    IdConfiguracion idConf;
    /**
     * Backs tblGrisSistema; CabeceraFechaSistema creates it and ListarfechaSistema refills it.
     */
    ModelClass Model;
    /**
     * Holds the id and column 1 of every active date found by validarfechaActiva. It is never
     * attached to a table; it is handed to CerrarSistema as the set of dates to close.
     */
    ModelClass ModelFecha;
    ListTableModel tblFecha;
    ListTableModel tblfecValida;
    ListTableModel tblTiendaCaja;
    IdCaja idCaj;

    /**
     * Creates new form frmAperturaCierrreSistema
     */
    public frmAperturaCierrreSistema() {
        // initComponents must run first because the later calls write into its widgets.
        // CabeceraFechaSistema must also precede ListarfechaSistema, since that method adds rows
        // to Model.
        initComponents();
        CabeceraFechaSistema();
        ListarfechaSistema();
        ObtenerDatosTienda();
        CabeceraFecha();
        ListarTiendaCaja();
        Calendar ca = Calendar.getInstance();
        // The picker starts at the current date and shows it as month/day/year.
        java.sql.Date mydate = new java.sql.Date(ca.getTimeInMillis());
        txtFecha.setDate(mydate);
        txtFecha.setFormats(new String[]{"MM/dd/yyyy"});
    }

    private void CabeceraFechaSistema() {
        Model = new ModelClass();
        Model.addColumn("Id");
        Model.addColumn("Fec.Apertura");
        Model.addColumn("Fec.Facturaci\u00f2n");
        Model.addColumn("Fec.Cierre");
        Model.addColumn("Estado");
        // Swaps out the four-column placeholder model set in initComponents, giving the grid these
        // five columns.
        tblGrisSistema.setModel(Model);
    }

    private void CabeceraFecha() {
        // Each call builds a fresh model, which is how validarfechaActiva discards the rows of its
        // previous run.
        ModelFecha = new ModelClass();
        ModelFecha.addColumn("Id");
        ModelFecha.addColumn("Fec.Facturacion");

    }

    private void ListarTiendaCaja() {

        logConf = new LogConfiguracion();
        idConf = new IdConfiguracion();
        // Unlike the other queries, the condition here is the bare store id rather than a where
        // clause.
        idConf.setCondicion(frmIngreso.idTienda);
        tblTiendaCaja = logConf.listar_cajas_tienda(idConf);
        System.err.println("------");

    }

    private void ListarfechaSistema() {
        logConf = new LogConfiguracion();
        idConf = new IdConfiguracion();
        // Selects only the active dates of the current store, newest first, with at most 5 rows.
        idConf.setCondicion(" where estado='A' and idtienda='" + frmIngreso.idTienda + "' order by idfechasistema desc limit 5");
        tblFecha = logConf.ListarFechasistema(idConf);
        // Clearing first stops repeated calls, such as the refresh after each button press, from
        // stacking rows.
        clsUtilidades.limpiarDatos(tblGrisSistema, Model);
        for (int i = 0; i < tblFecha.getRowCount(); i++) {
            Object fec = null;
            // A date with no closing value shows the placeholder text, so that cell is never
            // empty.
            if (tblFecha.getValueAt(i, 3) == null) {
                fec = "--/--/----";
            } else {
                fec = tblFecha.getValueAt(i, 3);
            }
            // Source columns are reordered for display: column 2 goes under Fec.Apertura and
            // column 1 under the billing column, while columns 0 and 4 keep their place.
            Model.addRow(new Object[]{tblFecha.getValueAt(i, 0), tblFecha.getValueAt(i, 2),
                tblFecha.getValueAt(i, 1), fec, tblFecha.getValueAt(i, 4)
            });
        }
    }

    //Valida si hay alguna fecha activa primero se debe cerrar la anterior para abrir la siguiente
    private boolean validarfechaActiva() {
        boolean res = false;
        int cant = 0;
        CabeceraFecha();
        logConf = new LogConfiguracion();
        idConf = new IdConfiguracion();
        // Unlike the grid query, this reads every date of the store, oldest first, with no state
        // filter and no row limit.
        idConf.setCondicion(" where   idtienda='" + frmIngreso.idTienda + "' order by idfechasistema ");
        tblfecValida = logConf.ListarFechasistema(idConf);

        for (int i = 0; i < tblfecValida.getRowCount(); i++) {
           
            // Example: rows with states C, A, A give two rows in ModelFecha, cant 2 and a true
            // result. Rows that are all C give false and leave ModelFecha empty.
            if (tblfecValida.getValueAt(i, 4).equals("A")) {
                // Each active date is stored as (id, column 1) in ModelFecha, made empty above.
                ModelFecha.addRow(new Object[]{tblfecValida.getValueAt(i, 0), tblfecValida.getValueAt(i, 1)});
                cant++;
            }
        }
        if (cant > 0) {
            res = true;
        } //true -> existen fechas activas y tienen que ser cerradas antes de apetura la fecha
        return res;
    }

    private void CerrarSistema() {
        idCaj = new IdCaja();
        logConf = new LogConfiguracion();
        idConf = new IdConfiguracion();
        // Operation 2 with state C asks LogConfiguracion to close the dates in ModelFecha along
        // with the cash registers through idCaj. ModelFecha must therefore have been filled by
        // validarfechaActiva just before this call.
        idConf.setOp(2);
        idConf.setEstado("C");
        idConf.setIdfechaSistema(1);
        idConf.setModelSis(ModelFecha);
        idConf.setIdusuario(frmIngreso.IdUsuario);
        idConf.setIdTienda(frmIngreso.idTienda);
        Object[] obj = logConf.CierresistemaYCajas(idConf, idCaj);
        // A first element of "Ok" marks success, and then only the message in the second element
        // is shown. Any other result puts the whole array into the warning dialog.
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(rootPane, obj[1]);
        } else {
            JOptionPane.showMessageDialog(rootPane, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void OperacionesFecha() {
        logConf = new LogConfiguracion();
        idConf = new IdConfiguracion();
        // Operation 1 with state A opens a new date taken from the picker. The date is sent in the
        // Timestamp text form yyyy-mm-dd hh:mm:ss.fffffffff.
        idConf.setOp(1);
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        idConf.setFecha(new Timestamp(fec_ing.GetDate().getTime()).toString());
        idConf.setEstado("A");
        idConf.setIdfechaSistema(1);
        idConf.setIdusuario(frmIngreso.IdUsuario);
        idConf.setIdTienda(frmIngreso.idTienda);
        Object[] obj = logConf.ApertuturaCierreSistema(idConf);
        // The returned array is shown whatever its content.
        JOptionPane.showMessageDialog(rootPane, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
    }

    private void operacionesvalidaFecha() {
        if (validarfechaActiva()) {
            int res = JOptionPane.showConfirmDialog(this, "Existen fechas de Facturacion  que no ha sido cerradas, \n desea Cerrarlas y aperturar la nueva fecha \n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
            // Answering No or closing the dialog leaves every date as it was.
            if (res != JOptionPane.YES_OPTION) {
                return;
            }

            // Prints the billing value of each date about to be closed to standard output.
            for (int i = 0; i < ModelFecha.getRowCount(); i++) {

                System.out.println("fila : " + ModelFecha.getValueAt(i, 1));

            }
            CerrarSistema();
            // The re-check after closing means that a failed close, which leaves a date active,
            // stops the new date from being opened. The re-check also rebuilds ModelFecha.
            if (!validarfechaActiva()) {
                OperacionesFecha();
            }

        } else {
            // With no active date, the new one opens at once without asking.
            OperacionesFecha();
        }
    }

    private void ObtenerDatosTienda() {

        IdTienda idTien = new IdTienda();
        LogTienda logTien = new LogTienda();
        idTien.setCondicion("where idtienda='" + frmIngreso.idTienda + "'");
        ListTableModel tbl = logTien.ListarTiendasEmpresas(idTien);
        // An empty result leaves the three fields blank. Otherwise the first row gives company,
        // branch and store in columns 0, 1 and 2.
        if (tbl.getRowCount() > 0) {
            txtEmpresa.setText(tbl.getValueAt(0, 0).toString());
            txtSucursal.setText(tbl.getValueAt(0, 1).toString());
            txtTienda.setText(tbl.getValueAt(0, 2).toString());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtTienda = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtEmpresa = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        txtSucursal = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrisSistema = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSistema = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Definir fecha del Sistema");
        setPreferredSize(new java.awt.Dimension(484, 375));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(380, 120));
        // jPanel1 has no layout manager, so each child is placed by the setBounds call that
        // follows it.
        jPanel1.setLayout(null);
        jPanel1.add(txtFecha);
        txtFecha.setBounds(80, 85, 100, 22);

        jLabel1.setText("Fecha :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(5, 85, 70, 22);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("APERTURA Y CIERRE DEL SISTEMA");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(10, 5, 450, 30);

        jLabel2.setText("Tienda :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(260, 62, 50, 22);

        txtTienda.setEditable(false);
        txtTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtTienda);
        txtTienda.setBounds(320, 62, 130, 18);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel13.setText("Empresa :");
        jLabel13.setToolTipText("");
        jPanel1.add(jLabel13);
        jLabel13.setBounds(5, 40, 70, 22);

        txtEmpresa.setEditable(false);
        txtEmpresa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtEmpresa);
        txtEmpresa.setBounds(80, 40, 370, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel33.setText("Sucursal :");
        jPanel1.add(jLabel33);
        jLabel33.setBounds(5, 62, 70, 22);

        txtSucursal.setEditable(false);
        txtSucursal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtSucursal);
        txtSucursal.setBounds(80, 62, 160, 22);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(380, 80));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // CabeceraFechaSistema replaces this placeholder model right after initComponents returns.
        tblGrisSistema.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGrisSistema.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGrisSistemaMouseClicked(evt);
            }
        });
        tblGrisSistema.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGrisSistemaKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrisSistema);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        btnSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnSistema.setText("Aperturar");
        btnSistema.setFocusable(false);
        btnSistema.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSistema.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSistemaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSistema);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Close.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSistemaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSistemaActionPerformed
        // The same check-close-open sequence runs whatever label operacionesBotones has given the
        // button. The grid is reloaded afterwards so it shows the dates that remain active.
        operacionesvalidaFecha();
        ListarfechaSistema();

    }//GEN-LAST:event_btnSistemaActionPerformed

    private void operacionesBotones() {
        

        // Column 4 of the selected row holds its state: C labels the button Aperturar and A labels
        // it Cerrar Sistema. Any other value leaves the button as it is.
        if (tblGrisSistema.getValueAt(tblGrisSistema.getSelectedRow(), 4).equals("C")) {

            btnSistema.setVisible(true);
            btnSistema.setText("Aperturar");
        } else if (tblGrisSistema.getValueAt(tblGrisSistema.getSelectedRow(), 4).equals("A")) {
            btnSistema.setVisible(true);
            btnSistema.setText("Cerrar Sistema");
        }
    }
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Hiding and then disposing closes the internal frame and releases its resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void tblGrisSistemaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGrisSistemaKeyReleased
        // Only releasing the up or down arrow refreshes the label, since those keys move the
        // selection.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            operacionesBotones();
        }
    }//GEN-LAST:event_tblGrisSistemaKeyReleased

    private void tblGrisSistemaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGrisSistemaMouseClicked
        // Only the first click of a multi-click counts, so a double click updates the button once.
        if (evt.getClickCount() == 1) {
            operacionesBotones();
        }

    }//GEN-LAST:event_tblGrisSistemaMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSistema;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrisSistema;
    private javax.swing.JTextField txtEmpresa;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtSucursal;
    private javax.swing.JTextField txtTienda;
    // End of variables declaration//GEN-END:variables
}
