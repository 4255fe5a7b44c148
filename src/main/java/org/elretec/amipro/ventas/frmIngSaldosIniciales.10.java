package org.elretec.amipro.ventas;

import utils.ModelClass;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmIngSaldosIniciales extends javax.swing.JInternalFrame {

    private ComboBoxDataModel cboTipComp;
    private int op_carga_inicial = 0;

    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private String idCodgigo_cli = "0";
    private String estado_civil;
    private Vector DatCorel;
    private String nroMovimiento;
    int var_op;

    boolean estaBus = false;

    private String Data_Detalle_buffer = "";
    private String Data_Detalle_compara;
    private String Data_buffer;
    private String Data_compara;

    int index = 0;

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        CargaIncial();
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (var_op == 1 && validarDatos()) {
                Grabarfacturacion();
            }

            if (var_op == 2 && validarDatos()) {
                ActualizarFact();
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionMessage msj = new JOptionMessage(null, "Esta Seguro que desea Eliminar la venta<br/>Confirmación Requerida ?", "Informacion del sistema", true);
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        if (msj.OP_ACEPTA == 1) {
            AnularVenta();
        }
    }

    private void btnBackActionPerformed(java.awt.event.ActionEvent evt) {
        index--;
        previodata();
        System.out.println("Index : " + index);
    }

    private void btnNextActionPerformed(java.awt.event.ActionEvent evt) {
        index++;
        previodata();

    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        if (var_op == 2) {
            Data_detalleCompara();
            GetDataCabecera_Compara();
            if (!Data_Detalle_compara.equalsIgnoreCase(Data_Detalle_buffer) && Data_compara.equalsIgnoreCase(Data_buffer)) {

                JOptionMessage msj = new JOptionMessage(null, "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmación requerida", "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                if (msj.OP_ACEPTA != 1) {
                    dispose();
                    setVisible(false);
                }
            } else {
                dispose();
                setVisible(false);
            }
        } else {

            dispose();
            setVisible(false);
        }

    }

    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {
        QuitarEdicion();
        AgragarDetalleCompra();
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
            if (estaBus) {
                tblGridDetalle.getSelectedRow();
                estaBus = false;

            }
        }
    }

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {

        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res == JOptionPane.NO_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                ModelDetalle.getValueAt(selectedRow, 1).toString();
                ModelDetalle.removeRow(selectedRow);
            }
        }
        ModelDetalle.fireTableDataChanged();
    }

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {

        Teclas(evt);
    }

    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {

        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }

    }

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }

    private void TxtCodClienteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Quotes are doubled so the typed code stays inside the SQL literal
                String codigo = TxtCodCliente.getText().replace("'", "''");
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
            }
        }
        Teclas(evt);
    }

    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {
        Teclas(evt);

    }

    private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {

        Teclas(evt);
    }

    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {

        DatCorel = new Vector();
        DatCorel.add(cboTipComp.getSelectedValue());
        DatCorel.add("20");
        DatCorel.add(txtSerie.getText());
        DatCorel.add(txtNroComprobante.getText());
        frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        getConfiguracionPlantilla();

    }

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {

            ArrayList vec = new ArrayList();
            vec.add(idCodgigo_cli);
            vec.add(TxtDireccliente.getText());
            vec.add(TxtCliente.getText());
            vec.add(TxtCodCliente.getText());
            vec.add(TxtRucDni.getText());

            frmListVentasCxlientes v = new frmListVentasCxlientes(null, true, vec);
            v.pack();
            v.idCodgigo_cli = idCodgigo_cli;
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            nroMovimiento = v.nroFacturacion;
            CabeceraFacturacion(v.nroFacturacion);

            nroMovimiento = v.nroFacturacion;

        }

    }

    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }

    }

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
        Teclas(evt);
    }

    private void cmbTVentaActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitarEstadoCredito();
    }

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {

        if (op_carga_inicial == 1) {
            ListarIgv();
        }

    }

    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {

        if (op_carga_inicial == 1) {
            ListarIgv();
        }

    }

    private void cmbOperacionKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {
        Teclas(evt);
    }

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {

        OperacionesCreditos();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        if (ModelDetalle.getRowCount() > 0) {
            if (tblGridDetalle.getSelectedRowCount() > 0) {
                if (ValidaFacturacion()) {

                    int row = tblGridDetalle.getSelectedRow();
                    ArrayList data = new ArrayList();
                    data.add(nroMovimiento);
                    data.add(ModelDetalle.getValueAt(row, 1));
                    data.add(ModelDetalle.getValueAt(row, 14));
                    data.add(ModelDetalle.getValueAt(row, 13));
                    data.add(1);
                    frmEditaSunart v = new frmEditaSunart(null, true, data);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun comprobante Editado", "Alerta", JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\npara realizar este proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void txtCodPersonalMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SeccionarVendedor();
        }

    }

    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
                ListarVendedor();
            } else {
                SeccionarVendedor();
            }
        }

    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

        ArrayList data = new ArrayList();
        System.err.println("Estado civil :" + estado_civil);
        int row = tblGridDetalle.getSelectedRow();
        data.add(ModelDetalle.getValueAt(row, 1).toString());
        data.add(ModelDetalle.getValueAt(row, 2).toString());
        data.add(ModelDetalle.getValueAt(row, 12).toString());
        data.add(ModelDetalle.getValueAt(row, 14).toString());
        data.add(ModelDetalle.getValueAt(row, 15).toString());
        data.add(ModelDetalle.getValueAt(row, 16).toString());
        data.add(ModelDetalle.getValueAt(row, 13).toString());
        data.add(nroMovimiento);
        data.add(estado_civil);
        data.add(TxtCodCliente.getText());
        data.add(ModelDetalle.getValueAt(row, 5).toString());
        frmCambiarItem v = new frmCambiarItem(null, true, data);

        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

    }

    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;
    // End of variables declaration
    private void setJTexFieldChanged_diasCreditos(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_fechaCreditos();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_fechaCreditos();
            }
        }
    }

    /**
     * Calcula la fecha de hoy más los días de crédito y la imprime.
     */
    private void txtChanged_fechaCreditos() {

        if (clsUtilidades.isNumber(txtDiasCredito.getText())) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String hoy = (formatter.format(new Date()));
            String[] dataTemp = hoy.split("/");

            //Instancio al calendario con la fecha de hoy
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(dataTemp[2]), (Integer.parseInt(dataTemp[1])) - 1, Integer.parseInt(dataTemp[0]));
            //Sumo los días de crédito
            c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtDiasCredito.getText()));

            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String cadenaFecha = formato.format(c.getTime());

            System.out.println("Fecha : "+cadenaFecha);
        }
    }

    public void actionPerformed(ActionEvent e) {
        Component foco = this.getFocusOwner();

        String nombre = foco.getName();
        int indice = Integer.parseInt(nombre);

        String accion = e.getActionCommand();
        if (accion.equals("arriba")) {
            System.out.print("indice del control  : " + indice + " nombre del foco del control : " + nombre);

        }

    }

    private Component findPrevFocus() {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        Container root = c.getFocusCycleRootAncestor();
        FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
        Component prevFocus = policy.getComponentBefore(root, c);
        if (prevFocus == null) {
            prevFocus = policy.getDefaultComponent(root);
        }
        return prevFocus;
    }

    // Moves the focus between the header fields with Enter and the arrow keys
    private void Teclas(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                TxtCliente.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == TxtRucDni) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                txtDiasCredito.requestFocus();
            }
            if (evt.getSource() == txtDiasCredito) {
                cmbFPago.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {

            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                if (chkCredito.isEnabled() == false) {
                    cmbFPago.requestFocus();
                } else {
                    chkCredito.requestFocus();
                }

            }
            if (evt.getSource() == cmbFPago) {
                cmbOperacion.requestFocus();

            }
            if (evt.getSource() == cmbOperacion) {
                if (IsImpituIdProd()) {
                    if (ModelDetalle.getRowCount() == 0) {
                        AgregandoLineas();
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);

                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }

            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == TxtRucDni) {
                TxtCliente.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == txtDiasCredito) {
                chkCredito.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbMoneda) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                if (chkCredito.isEnabled() == false) {
                    cmbTVenta.requestFocus();
                } else {
                    txtDiasCredito.requestFocus();
                }

            }
            if (evt.getSource() == cmbOperacion) {
                cmbFPago.requestFocus();

            }
        }

    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(new Color(100, 0, 4, 85));
        g.fillRoundRect(0, 0, getWidth(), getHeight(), 15, 15);
    }

}
