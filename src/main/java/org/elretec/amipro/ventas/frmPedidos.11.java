package org.elretec.amipro.ventas;
import utils.ModelClass;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Raw ArrayList and JComboBox types are used throughout.
 */
@SuppressWarnings({"unchecked"})
public class frmPedidos extends JInternalFrame {
    private ModelClass ModelDetalle;
    int operacion;
    private ModelClass ModelBuffer;

    private String Data_compara;

    // Rebuilds ModelCreditos from scratch, so earlier instalment rows are discarded. The source
    // must have at least 8 columns, because columns 0 to 7 are copied in the header's order.
    private void CuotasCreditos(ModelClass Model) {
        CabeceraModelCreditos();
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0), Model.getValueAt(i, 1), Model.
                                             getValueAt(i, 2),
                                             Model.getValueAt(i, 3), Model.getValueAt(i, 4), Model.getValueAt(
                        i, 5), Model.getValueAt(i, 6),
                                             Model.getValueAt(i, 7)
                });
        }
    }

    public ArrayList CabCreditos = new ArrayList();
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnAnular;
    private JButton btnPreview;
    private JButton btnSalir;
    private JCheckBox chkCredito;
    private JCheckBox chkDespacho;
    private JCheckBox chkGenGuia;
    private JCheckBox chkVales;
    private JComboBox cmbAgrupar;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbZona;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JMenuItem jMenuItem2;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPopupMenu jPopupMenu1;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel lblAdelanto;
    private JLabel lblOperacion;
    private JLabel lblfecDespacho;
    private JMenuItem mnuCuotas;
    private JMenuItem mnuItemActivar;
    private JMenuItem mnuItemAnular;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JRadioButton rbtAgrupar;
    private JRadioButton rbtSeparar;
    private JPanel tblCabecera;
    private JTextField txtAdelanto;
    private JTextField txtCodPersonal;
    private JTextField txtDescUbigeo;
    private JXDatePicker txtFecha;
    private JTextField txtGlosa;
    private JTextField txtIdUbigeo;
    private JTextField txtImporteBruto;
    private JTextField txtLineaCredito;
    private JTextField txtNompersonal;
    private JTextField txtNroCotizacion;
    private JTextField txtNropedio;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtValAgrupar;
    private JTextField txtValSeparar;
    private JXDatePicker txtfecDespacho;
    private JTextField txtintervaloDias;
    private JTextField txtvaligv;
    ModelClass modelo;
    ModelClass ModelCreditos;

    // Appends to CabCreditos without clearing it, so calling this twice duplicates every entry.
    private void ObtenerCabCreditos(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) {
            CabCreditos.add(dat.get(i));
        }
    }

    private void formInternalFrameClosing(InternalFrameEvent evt) {
        // Prompts only when the detail rows differ from the buffer. The header and operacion are
        // not checked on this path.
        if (!VelidaBuffer()) {

            JOptionMessage msj = new JOptionMessage(null,
                                                    "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmacion requerida",
                                                    "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            // Accepting saves the order. Declining makes the frame visible again.
            if (msj.OP_ACEPTA == 1) {
                RegistrarPedido();
            } else {
                this.setVisible(true);
            }
        }

    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        // Data_compara has to be refreshed here, before the comparison, or the header check would
        // use a stale snapshot.
        GetDataCabecera_Compara();
        // Only operacion 2 is checked for unsaved changes. Any other value closes without asking.
        if (operacion == 2) {
            // Both the detail rows and the header text must match the buffered copies for the form
            // to close silently. The header comparison ignores case.
            if (VelidaBuffer() && Data_compara.equalsIgnoreCase(Data_buffer)) {
                dispose();
                setVisible(false);
            } else {
                JOptionMessage msj = new JOptionMessage(null,
                                                        "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmación requerida",
                                                        "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                if (msj.OP_ACEPTA == 1) {

                    RegistrarPedido();
                    // The form stays open after saving unless RegistrarPedido set op_update to 1,
                    // so a failed save keeps the edits on screen.
                    if (op_update == 1) {
                        dispose();
                        setVisible(false);
                    }
                } else {
                    dispose();
                    setVisible(false);
                }
            }
        } else {
            dispose();
            setVisible(false);
        }
    }

    private void VisibleAdelanto(boolean est) {
        txtfecDespacho.setVisible(est);
        lblfecDespacho.setVisible(est);
        lblfecDespacho.setVisible(est);
        txtAdelanto.setVisible(est);
        lblAdelanto.setVisible(est);
    }

    // The delivery date and advance fields are shown only while chkDespacho is ticked.
    private void VisiBleDespacho() {
        if (chkDespacho.isSelected()) {
            VisibleAdelanto(true);
        } else {
            VisibleAdelanto(false);
        }

    }

    private void chkDespachoActionPerformed(ActionEvent evt) {
        VisiBleDespacho();
    }

    private void mnuCuotasActionPerformed(ActionEvent evt) {

        OperacionesCreditos();
    }

    private void txtSerieKeyReleased(KeyEvent evt) {
        // While the series is 0000, focus is kept on the series field.
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }
        // Key code 10 is VK_ENTER. Pressing Enter triggers Gencod.
        if (evt.getKeyCode() == 10) {
            Gencod();
        }

    }

    private void txtNropedioKeyReleased(KeyEvent evt) {
        // The order number cannot be typed while the series is still 0000. It is cleared and focus
        // goes back to the series.
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNropedio.setText("");
        }
    }

    private void txtCodPersonalMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SeccionarVendedor();
        }
    }

    // F1 always opens the salesperson selector. On Enter, a filled-in code is looked up directly,
    // and a blank code opens the selector instead.
    private void txtCodPersonalKeyPressed(KeyEvent evt) {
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

    private void cmbTipCompActionPerformed(
                                                            ActionEvent
                                                                e) {
        // The template configuration is reloaded on every change of receipt type, so dependent
        // fields follow the current selection.
        getConfiguracionPlantilla();
    }

    // Returns true only when both tables have the same row count and every row matches in columns
    // 0, 1, 6, 8, 9, 12, 13, 24, 16 and 17. Cells are compared as trimmed strings, so 5 and 5.0
    // count as different. The first mismatch returns false at once. When both tables have zero
    // rows the loop never runs and the result stays false, so an empty order is treated as
    // changed. Every cell in the compared columns must be non-null, or toString throws.
    private boolean VelidaBuffer() {
        boolean res = false;
        if (ModelDetalle.getRowCount() == ModelBuffer.getRowCount()) {
            for (int k = 0; k < ModelDetalle.getRowCount(); k++) {
                String codigo = ModelBuffer.getValueAt(k, 0).toString();
                String Almacen = ModelBuffer.getValueAt(k, 1).toString();
                String cantidad = ModelBuffer.getValueAt(k, 6).toString();
                String precio = ModelBuffer.getValueAt(k, 8).toString();
                String porcent_dscto =
                    ModelBuffer.getValueAt(k, 9).toString();
                String total = ModelBuffer.getValueAt(k, 12).toString();
                String porcent_igv = ModelBuffer.getValueAt(k, 13).toString();
                String estado = ModelBuffer.getValueAt(k, 24).toString();
                String unimed = ModelBuffer.getValueAt(k, 16).toString();
                String tipo_precio = ModelBuffer.getValueAt(k, 17).toString();

                System.out.println("---" + ModelDetalle.getValueAt(k, 24) +
                                   "*****" + estado);

                if (!codigo.trim().equals(ModelDetalle.getValueAt(k,
                                                                  0).toString().trim())) {
                    res = false;
                    return res;
                } else if (!Almacen.trim().equals(ModelDetalle.getValueAt(k,
                                                                          1).toString().trim())) {
                    res = false;
                    return res;
                } else if (!cantidad.trim().equals(ModelDetalle.getValueAt(k,
                                                                           6).toString().trim())) {
                    res = false;
                    return res;
                } else if (!precio.trim().equals(ModelDetalle.getValueAt(k,
                                                                         8).toString().trim())) {
                    res = false;
                    return res;
                } else if (!porcent_dscto.trim().equals(ModelDetalle.
                        getValueAt(k, 9).toString().trim())) {
                    res = false;
                    return res;
                } else if (!total.trim().equals(ModelDetalle.getValueAt(k,
                                                                        12).toString().trim())) {
                    res = false;
                    return res;
                } else if (!porcent_igv.trim().equals(ModelDetalle.getValueAt(
                        k, 13).toString().trim())) {
                    res = false;
                    return res;
                } else if (!estado.trim().equals(ModelDetalle.getValueAt(k,
                                                                         24).toString().trim())) {
                    res = false;
                    return res;
                } else if (!unimed.trim().equals(ModelDetalle.getValueAt(k,
                                                                         16).toString().trim())) {
                    res = false;
                    return res;
                } else if (!tipo_precio.trim().equals(ModelDetalle.getValueAt(k,
                        17).toString().trim())) {
                    res = false;
                    return res;
                } else {
                    res = true;
                }

            }

        } else if (ModelDetalle.getColumnCount() > ModelBuffer.getColumnCount()) {
            res = false;
        } else if (ModelDetalle.getColumnCount() < ModelBuffer.getColumnCount()) {
            res = false;
        }
        return res;
    }

    private void CabeceraModelCreditos() {
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");
        ModelCreditos.addColumn("Fecha");
        ModelCreditos.addColumn("Capital");
        ModelCreditos.addColumn("Intereses");
        ModelCreditos.addColumn("Monto Couta");
        ModelCreditos.addColumn("Pagos");
        ModelCreditos.addColumn("Saldo");
        ModelCreditos.addColumn("Dias");
        // Indexes 2 and 3 are the Capital and Intereses columns.
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3);
    }

    // RegistrarPedido is expected to set this to 1 on a successful save, which
    // btnSalirActionPerformed reads before closing.
    int op_update = 0;
    private String Data_buffer;
    private ButtonGroup btnGrupAgrupar;
    private JButton btnQuitar;

    // Holds the frame it was built with. On windowClosing it asks for confirmation, closes the
    // frame on acceptance and otherwise keeps it visible.
    class MyWindowAdapter extends InternalFrameAdapter {
        frmPedidos myWindow = null;

        MyWindowAdapter(frmPedidos
                            myWindow) {
            this.myWindow = myWindow;
        }

        public void windowClosing(
                WindowEvent e) {
            JOptionMessage msj = new JOptionMessage(null,
                                                    "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmacion requerida",
                                                    "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(null);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                myWindow.dispose();
                myWindow.setVisible(false);
            } else {
                myWindow.setVisible(true);
            }
        }
    }

    private JPopupMenu MnuContext;

}
