/*
 * Lets a user look up one sales voucher by type, series and number, review its customer and line
 * items, and delete it after confirmation. At startup a background worker fills the voucher-type
 * combo, the nine-column detail grid is set up, and the series and number fields get zero-padding
 * behaviour. Pressing Enter in the number field runs the header query in a worker. A match whose
 * status column is "N" fills the customer fields, stores its id in idFactur and loads the detail
 * rows. The delete button works only while idFactur is set, asks for confirmation, sends the id
 * with the logged-in user's id to the billing logic and then clears idFactur.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdTipoComprobante;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumnModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal frame whose state lives in the fields below and is shared between the lookup workers,
 * the grid and the delete handler.
 */
public class frmEliminarVenta extends javax.swing.JInternalFrame {

    private ModelClass Model;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private IdPedidos idPed;
    private LogPedidos logPed;
    /**
     * Model behind tblGrid; cabecera creates it, ListarDetalle refills it and limpiar empties it,
     * so those methods must keep its nine-column layout.
     */
    private ModelClass ModelD;
    private ListTableModel tblDet;
    /**
     * Instance used only to format the money columns of the detail rows.
     */
    clsUtilidades format = new clsUtilidades();
    private LogFacturacion logF;
    private IdFacturacion idF;
    /**
     * Header rows from the last lookup; done() reads the customer fields and the sale id from row
     * 0.
     */
    private ListTableModel tblFac;
    /**
     * Id of the sale currently on screen, or null when none is loaded; the delete button refuses
     * to act while it is null.
     */
    String idFactur;

    /**
     * initComponents must run first because the next three calls use the combo, grid and text
     * fields it creates; cabecera then swaps out the designer's placeholder grid model.
     */
    public frmEliminarVenta() {
        initComponents();
        LLenarTipComprobante();
        cabecera();
        FortmatosJtextField();
    }

    /**
     * Builds the detail grid's nine columns and their preferred widths, in the order ListarDetalle
     * fills each row.
     */
    private void cabecera() {
        ModelD = new ModelClass();
        ModelD.addColumn("Codigo");
        ModelD.addColumn("Producto");
        ModelD.addColumn("LP");
        ModelD.addColumn("Unidad");
        ModelD.addColumn("Cantidad");
        ModelD.addColumn("Precio");
        ModelD.addColumn("V.Venta");
        ModelD.addColumn("Igv");
        ModelD.addColumn("Total");

        // getColumnModel is read after setModel so the widths apply to the nine new columns rather
        // than the four placeholders.
        tblGrid.setModel(ModelD);
        TableColumnModel columnModel = tblGrid.getColumnModel();
        columnModel.getColumn(0).setPreferredWidth(100);
        columnModel.getColumn(1).setPreferredWidth(250);
        columnModel.getColumn(2).setPreferredWidth(30);
        columnModel.getColumn(3).setPreferredWidth(60);
        columnModel.getColumn(4).setPreferredWidth(80);
        columnModel.getColumn(5).setPreferredWidth(80);
        columnModel.getColumn(6).setPreferredWidth(80);
        columnModel.getColumn(7).setPreferredWidth(80);
        columnModel.getColumn(8).setPreferredWidth(80);
    }

    private void FortmatosJtextField() {

        // The document width 7 matches the seven digits that focusLost pads the number to.
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                // On focus the zero-padding is removed by parsing to int, e.g. "0000045" becomes
                // "45"; a blank field is left alone.
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText("" + codigo);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // Left-pads with zeros to seven characters, e.g. "45" becomes "0000045"; text
                // already seven or more characters long is unchanged, and an empty field becomes
                // "0000000".
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });

        // Same strip-on-focus and pad-on-blur handling as the number field, but the series is
        // padded to four characters, e.g. "1" becomes "0001".
        txtSerie.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText("" + codigo);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }

    /**
     * Looks up a sale header in a background worker using the selected voucher type, series and
     * number, then updates the form in done() on the event thread. It reads cboTipComp, which
     * exists only after LLenarTipComprobante's done() has run.
     */
    private void ListarVentas() {
        SwingWorker work;
        work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
                logF = new LogFacturacion();
                idF = new IdFacturacion();
                String codigo = txtNroComprobante.getText();
                // Padding is repeated here because Enter is pressed while the number field still
                // has focus, so focusGained has stripped the zeros and focusLost has not yet
                // restored them.
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                // Apostrophes typed in the series are doubled so the text stays inside its quoted
                // literal; the number is already all digits after padding.
                idF.setCondicion(" where idtipcomprobante ='" + cboTipComp.getSelectedValue() + "' and "
                        + "nro_serie='" + txtSerie.getText().replace("'", "''") + "' and nro_comprobante='" + codigo + "'");
                tblFac = logF.v_listar_cabecera_facturacion_ventas(idF);
                return tblFac;
            }

            @Override
            protected void done() {
                // Three outcomes: no rows means the sale was not found, a status of "N" loads the
                // sale, and any other status is reported as an already deleted sale.
                if (doInBackground().getRowCount()> 0) {
                    // Column 20 holds the status flag, compared case-insensitively; columns 8, 14
                    // and 13 supply the customer id, name and document number, and column 0 the
                    // sale id.
                    if (tblFac.getValueAt(0, 20).toString().equalsIgnoreCase("N")) {
                        txtIdCliente.setText(tblFac.getValueAt(0, 8).toString());
                        txtCliente.setText(tblFac.getValueAt(0, 14).toString());
                        txtNroDocumento.setText(tblFac.getValueAt(0, 13).toString());
                        // Setting idFactur here is what enables the delete button for this sale.
                        idFactur = tblFac.getValueAt(0, 0).toString();
                        ListarDetalle(tblFac.getValueAt(0, 0).toString());
                    }
                    else {
                        // The form is cleared and idFactur reset so a sale shown earlier cannot be
                        // deleted through this lookup.
                        limpiar();
                        idFactur = null;
                        JOptionPane.showMessageDialog(rootPane, "LA VENTA ESTA ELIMINADA", "Aviso", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    // Same clearing as above, so a failed search never leaves an earlier sale
                    // selected.
                    limpiar();
                    idFactur = null;
                    JOptionPane.showMessageDialog(rootPane, "No existe ningun Registro", "Aviso", JOptionPane.WARNING_MESSAGE);
                }
            }
        };
        work.execute();
    }

    /**
     * Empties the detail grid and the three read-only customer fields; idFactur is left for the
     * caller to reset.
     */
    private void limpiar() {
        clsUtilidades.limpiarDatos(tblGrid, ModelD);
        txtIdCliente.setText("");
        txtCliente.setText("");
        txtNroDocumento.setText("");
    }

    /**
     * Loads the detail lines of the sale whose id is given and shows them in the grid. It runs on
     * the event thread because it is called from done().
     */
    private void ListarDetalle(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        tblDet = logPed.listarDetalleFacturacion(idPed);
        // The grid is emptied before appending, so rows from a previous sale never mix with the
        // new ones.
        clsUtilidades.limpiarDatos(tblGrid, ModelD);

        for (int i = 0; i < tblDet.getRowCount(); i++) {
            // Detail columns map as 0 to Codigo, 2 to Producto, a constant 1 to LP, 3 to Unidad,
            // then 4, 5, 8, 7 and 9 to Cantidad, Precio, V.Venta, Igv and Total, each of the last
            // five passed through FormatMoney.
            ModelD.addRow(new Object[]{
                        tblDet.getValueAt(i, 0),
                        tblDet.getValueAt(i, 2),
                        1,
                        tblDet.getValueAt(i, 3).toString(),format.FormatMoney(tblDet.getValueAt(i, 4).toString()),
                        format.FormatMoney(tblDet.getValueAt(i, 5).toString()),
                        format.FormatMoney(tblDet.getValueAt(i, 8).toString()),
                        format.FormatMoney(tblDet.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblDet.getValueAt(i, 9).toString())
                    });
        }
    }

    /**
     * Loads the allowed voucher types off the event thread and builds the combo model in done().
     * Until done() runs, cboTipComp is not set, and the combo still shows the designer's
     * placeholder items.
     */
    private void LLenarTipComprobante() {
        SwingWorker worker;
        worker = new SwingWorker() {

            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Only voucher types whose abbreviation is one of these four codes are offered, so
                // lookups and deletions are limited to them.
                idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    // The combo model is built from tblTipCom on the event thread. The logic
                    // object's connection is then closed, so this worker's data access ends here.
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // "BVT" is preselected so a lookup can run without first choosing a type.
                    cboTipComp.setSelectedItem("BVT");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmEliminarVenta.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmEliminarVenta.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmEliminarVenta.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmEliminarVenta.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmEliminarVenta.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Deletes the loaded sale through the billing logic and reports the result. It needs idFactur
     * to be non-null, which the delete button checks before calling it.
     */
    private void eliminar() {
        logF = new LogFacturacion();
        idF = new IdFacturacion();
        idF.setIdfacturacion(idFactur.trim());
        // The logged-in user's id, read from the static field on the login form, is sent with the
        // sale id.
        idF.setIdusuario(frmIngreso.IdUsuario);
        String msg = logF.EliminarVenta(idF);

        // Success is read from the return code that the logic layer sets on idF, not from msg. On
        // code 1 the form is cleared; on any other code msg is shown as the error text.
        if (idF.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "El Comprobante de Venta ha sido Eliminado", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            limpiar();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Aviso", JOptionPane.ERROR_MESSAGE);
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
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jTextField6 = new javax.swing.JTextField();
        jTextField7 = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextField8 = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnEliminar = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtIdCliente = new javax.swing.JTextField();
        txtCliente = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("ELIMINAR COMPROBANTES DE VENTA");
        setPreferredSize(new java.awt.Dimension(820, 400));

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model; cabecera replaces it with ModelD right after initComponents returns.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(634, 80));
        jPanel4.setLayout(null);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(204, 0, 0));
        jLabel6.setText("<html>NOTA : Considere que la eliminacion de un comprobante de venta no</br> tiene como revertirse,una vez eliminado, tenga en cuenta que esta operacion es de extremo riesgo</html>");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(10, 5, 335, 58);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("Val.Venta");
        jLabel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel7);
        jLabel7.setBounds(410, 2, 70, 22);
        jPanel4.add(jTextField6);
        jTextField6.setBounds(410, 24, 70, 22);
        jPanel4.add(jTextField7);
        jTextField7.setBounds(480, 24, 70, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("Val.Venta");
        jLabel8.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel8);
        jLabel8.setBounds(480, 2, 70, 22);
        jPanel4.add(jTextField8);
        jTextField8.setBounds(550, 24, 70, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("Val.Venta");
        jLabel9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel9);
        jLabel9.setBounds(550, 2, 70, 22);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(516, 120));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        // The delete button's icon is loaded from the classpath resource folder; a missing
        // resource here would fail while the form is being built.
        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Lock_20.png"))); // NOI18N
        btnEliminar.setText("Eliminar Comprobante");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel10.setText("   ");
        jToolBar1.add(jLabel10);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/saliexit.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(null);

        jLabel1.setText("Tipo");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(5, 5, 75, 14);

        // Placeholder items, replaced when LLenarTipComprobante's worker finishes.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(cmbTipComp);
        cmbTipComp.setBounds(80, 5, 190, 22);

        jLabel2.setText("Serie");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(5, 30, 75, 22);

        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtSerie);
        txtSerie.setBounds(80, 30, 50, 22);

        jLabel3.setText("Numero :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(80, 30, 50, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The key listener that starts a lookup; the focus listeners added later in
        // FortmatosJtextField handle padding separately.
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        jPanel3.add(txtNroComprobante);
        txtNroComprobante.setBounds(130, 30, 90, 22);

        jLabel4.setText("Cliente :");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(5, 54, 75, 22);

        txtIdCliente.setEditable(false);
        txtIdCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtIdCliente);
        txtIdCliente.setBounds(80, 54, 60, 22);

        txtCliente.setEditable(false);
        txtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtCliente);
        txtCliente.setBounds(140, 54, 280, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Documento : ");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(420, 54, 80, 22);

        txtNroDocumento.setEditable(false);
        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtNroDocumento);
        txtNroDocumento.setBounds(510, 54, 100, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
        // Only Enter triggers a lookup; other keys just edit the field.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ListarVentas();
        }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // The frame is only hidden, not disposed, so the loaded sale and idFactur stay as they
        // were if it is shown again.
        this.setVisible(false);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        // A sale must have been found by a lookup first; after a failed lookup or a deletion
        // idFactur is null and the user is told to search again.
        if (idFactur != null) {
            JOptionMessage msj = new JOptionMessage(null, "Esta Seguro que desea Eliminar la venta<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            // Deletion runs only when the confirmation dialog records acceptance as 1; any other
            // choice leaves the sale and idFactur untouched.
            if (msj.OP_ACEPTA == 1) {
                eliminar();
                // idFactur is cleared whatever eliminar reports, so deleting again, or retrying
                // after an error, needs a new lookup.
                idFactur = null;
            }
        } else {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\nBusque el Nro de Comprobante de de venta\npara poder Eliminar", "alerta", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEliminar;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField6;
    private javax.swing.JTextField jTextField7;
    private javax.swing.JTextField jTextField8;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCliente;
    private javax.swing.JTextField txtIdCliente;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtSerie;
    // End of variables declaration//GEN-END:variables
}
