package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

import utils.MessageBox;

/**
 * Internal frame for invoicing: navigation between saved invoices, building
 * the invoice and credit data, checking the form's fields, and saving the
 * cash movement.
 */
public class frmFacturacion extends JInternalFrame implements ActionListener {

    private clsUtilidades Format = new clsUtilidades();//variable formato
    private IdTipoComprobante idTipComp;//iduntidad tipo comprobante
    private ComboBoxDataModel cboTipComp; //combo tipo de comprobante
    private IdTipoVenta idtipvent;//identidad tipo de venta
    private IdFormaPago idFPago;//identidad Forma de pago
    private IdMoneda idMoneda;//identidad moneda
    private ComboBoxDataModel cboRuta;//combo Ruta
    private String idDirCliente;//Id direccion del cliente
    private RXTable tblGridDetalle;//rendersTable grid detalle
    private ModelClass ModelDetalle;//DefaultTable Model detalle
    private IdPedidos idPed;//id Pedidos
    private String idzona_cli; //Variable id zona del cliente
    private String idRuta_cli;//variable idRuta  del cliente
    private String idCodgigo_cli = "0";//variable codigo del cliente
    private IdCliente idcliente;//id clientes
    private LogCliente logcliente;//log clientes
    private ListTableModel tblNexBack;//Default table model from databasw
    private String nroMovimiento;//variable con el numero de movimiento
    private LogFacturacion LogFac;//Identidad logfacturacion
    private IdMovimientosCaja IdMov;//identidad movimiento de caja
    private IdCaja idCaj;//identidad caja
    public int tipo_opera;//indicador de tipo de operacion
    int var_op;//variable de operacion
    private IdTurno idT;//identidad turno
    private String Std_pedido;//variable estado pedido
    private Integer codIgv;//codigo igv
    private String imp_fac = "";//indicador de imprimo y facturar
    private IdGuiaremision IdGuia;//identidad guia de remision
    private LogGuiaremision LogGuia;//log guia de remision
    ArrayList Datos;//arraylit creditos
    public static ModelClass ModelCreditos;//DefualtableModel credito
    private ListTableModel tblModelPagos; //default table model pagos
    private ComboBoxModel cboSeries;//combmodel serie
    private ComboBoxModel cboComprobante;//combomodel comprobante
    private ComboBoxModel cboTipVenta;//combomodel tiop venta
    private ComboBoxModel cboOperCompra;//combomodel operacion compra
    private SharedClass.ComboBoxModel cboFPago;
    private ComboBoxModel cboTurno;//combomodel turno
    private ComboBoxModel cboCaja;//combo model caja
    private ComboBoxModel cboMoneda;//combomodel moneda

    int index = 0;//index
    private Date fecha;//variable tipo Date
    public ArrayList CabCreditos; //arraylit cabecera creditos
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbSerie;
    private JComboBox cmbTVenta;
    private JButton btnAceptar;
    private JButton btnAnular;
    private JButton btnBack;
    private JButton btnNext;
    private JCheckBox chkCredito;
    private JCheckBox chkMovCaja;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtvaligv;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JTextField txtCodPersonal;

    //Metodo para cargar registros precedentes
    private void previodata() {
        QuitarEdicion();
        NextBackData();
        if (index < 0) {
            index = 0;
        }
        if (index >= tblNexBack.getRowCount()) {
            index = tblNexBack.getRowCount() - 1;
        }

        cboSeries.setSelectedItem(tblNexBack.getValueAt(index, 2).toString());
        txtNroComprobante.setText(tblNexBack.getValueAt(index, 3).toString());

        Timestamp m2 = Timestamp.valueOf(tblNexBack.getValueAt(index, 4).toString());
        txtFecha.setDate(m2);

        cboFPago.setSelectedValue(tblNexBack.getValueAt(index, 18).toString());
        cboMoneda.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 19).toString()));
        cboTipComp.setSelectedValue(tblNexBack.getValueAt(index, 1).toString());

        txtSubTotal.setText(Format.FormatMoney(tblNexBack.getValueAt(index, 6).toString()));
        txtvaligv.setText(Format.FormatMoney(tblNexBack.getValueAt(index, 5).toString()));
        txtTotal.setText(Format.FormatMoney(tblNexBack.getValueAt(index, 7).toString()));
        TxtCodCliente.setText(tblNexBack.getValueAt(index, 37).toString());
        idCodgigo_cli = tblNexBack.getValueAt(index, 28).toString();
        idzona_cli = tblNexBack.getValueAt(index, 34).toString();
        idRuta_cli = tblNexBack.getValueAt(index, 27).toString();
        idDirCliente = tblNexBack.getValueAt(index, 29).toString();
        TxtCliente.setText(tblNexBack.getValueAt(index, 31).toString());
        TxtDireccliente.setText(tblNexBack.getValueAt(index, 32).toString());
        TxtRucDni.setText(tblNexBack.getValueAt(index, 30).toString());
        cboTipVenta.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 17).toString()));
        getDetallepedidos(tblNexBack.getValueAt(index, 0).toString());
        if (tblNexBack.getValueAt(index, 38) != null) {
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            fecha = new Date(formato.format(tblNexBack.getValueAt(index, 38)));

        }

        if (tblNexBack.getValueAt(index, 13) == null || (tblNexBack.getValueAt(index, 13).equals("1") && !tblNexBack.getValueAt(index, 13).equals("S"))) {
        } else {
            if (tblNexBack.getValueAt(index, 15) != null) {
                if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {//ha sido impreso
                    setEnabledDat(false);
                    imp_fac = "1";
                    btnBack.setEnabled(true);
                    btnNext.setEnabled(true);
                } else {//No ha sido impreso
                    imp_fac = "-1";
                    setEnabledDat(true);
                }
            } else {
                imp_fac = "-1";
                setEnabledDat(true);
            }
        }

        if (tblNexBack.getValueAt(index, 13) != null) {
            if (tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S")) {
                btnAnular.setEnabled(false);
                btnAceptar.setEnabled(false);
                imp_fac = "1";
            } else {
                if (tblNexBack.getValueAt(index, 15) != null) {
                    if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                        imp_fac = "-1";
                        btnAnular.setEnabled(true);
                        btnAceptar.setEnabled(false);
                    } else {
                        btnAnular.setEnabled(true);
                        btnAceptar.setEnabled(true);
                    }
                }
            }
        }
        cboOperCompra.setSelectedValue(tblNexBack.getValueAt(index, 39));
        var_op = 2;
        cmbFPago.setEnabled(true);
        GetDataCabecera_Buffer();
        nroMovimiento = tblNexBack.getValueAt(index, 0).toString();

    }

    private void cmbTipCompActionPerformed(ActionEvent evt) {
        CargarSeries();
        getConfiguracionPlantilla();
    }

    private void cmbTipCompItemStateChanged(ItemEvent evt) {
        CargarSeries();
        getConfiguracionPlantilla();
    }

    //Metodo del boton Back
    private void btnBackActionPerformed(ActionEvent evt) {//boton back
        index--;
        previodata();
        System.out.println("Index : " + index);
    }

    //Metodo del boton Next
    private void btnNextActionPerformed(ActionEvent evt) {//boton next
        index++;
        previodata();
    }

    private void OperacionesFacturacion() {
        LogFac = new LogFacturacion();
        IdMov = new IdMovimientosCaja();
        IdMovimientosCaja Id = new IdMovimientosCaja();
        idFPago = new IdFormaPago();
        idCaj = new IdCaja();
        idT = new IdTurno();
        idtipvent = new IdTipoVenta();
        idTipComp = new IdTipoComprobante();
        idMoneda = new IdMoneda();
        idPed = new IdPedidos();
        Id.setOp(2);
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        Id.setIdTipoMovimeinto("03");//Comprobantes
        Id.setIdmovimiento("000000");
        Id.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        Id.setEstado("A");
        Id.setGlosa("Movimiento por ventas en fectivo mediente Preventa");
        Id.setSerie_documento(cboSeries.getSelectedItem().toString());
        Id.setNro_documento(txtNroComprobante.getText());
        Id.setRetencion(0.0);
        Id.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
        idT.setIdTurno(cboTurno.getSelectedValue().toString());
        Id.setMonto_credito(0.0);
        Id.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
        Id.setDias_credito(0);
        Id.setIdTienda(frmIngreso.idTienda);

        Id.setModelDetalle(ModelDetalle);

        if (chkMovCaja.isSelected()) {
            seleccionarFormularioC(); //cargar formulario de registros credito
            frmVisorVentasFact v = new frmVisorVentasFact(null, true, Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.op != 1) {
                return;
            }
        }
        idtipvent.setIdtipventa(Integer.valueOf(cboTipVenta.getSelectedValue().toString()));
        idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        Id.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        Id.setIdusuario(frmIngreso.IdUsuario);
        Id.setAnulado("0");
        Id.setIdcliente(idCodgigo_cli);
        Id.setIddircliente(idDirCliente.toString());
        Id.setIdrutaCli(idRuta_cli);
        Id.setTOTAL_MOVIMEINTO(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        Id.setIdfacturacion(nroMovimiento);
        Id.setIdtransaccion("20");
        Id.setIdTipoOperacion(Integer.parseInt(cboOperCompra.getSelectedValue().toString()));
        Id.setIdpersonal(txtCodPersonal.getText());
        String msj = LogFac.GuardaMovimeintoCajaCreditos(Id, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed);

        if (Id.getOpRet() == 1) {
            JOptionPane.showInternalMessageDialog(this, "Proceso Efecuado con Exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
            System.out.println("id de movimiento de retor de transaccion : " + Id.getIdMovretorno());
        } else {
            MessageBox.Show(msj, msj);
        }
    }

    private void CuotasCreditos(ModelClass Model) {
        CabeceraModelCreditos();
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0), Model.getValueAt(i, 1), Model.getValueAt(i, 2), Model.getValueAt(i, 3),
                        Model.getValueAt(i, 4), Model.getValueAt(i, 5), Model.getValueAt(i, 6), Model.getValueAt(i, 7)});

        }
    }

    /*Copia los datos de la cabecera del credito*/
    private void ObtenerCabCreditos(ArrayList dat) {
        CabCreditos = new ArrayList();
        CabCreditos.add(dat.get(0));
        CabCreditos.add(dat.get(1));
        CabCreditos.add(dat.get(2));
        CabCreditos.add(dat.get(3));
        CabCreditos.add(dat.get(4));
        CabCreditos.add(dat.get(5));
        CabCreditos.add(dat.get(6));
        CabCreditos.add(dat.get(7));
        CabCreditos.add(dat.get(8));
        CabCreditos.add(dat.get(9));
        CabCreditos.add(dat.get(10));
        CabCreditos.add(dat.get(11));
        CabCreditos.add(dat.get(12));
        CabCreditos.add(dat.get(13));
        CabCreditos.add(dat.get(14));
        CabCreditos.add(dat.get(15));
        CabCreditos.add(dat.get(16));
        CabCreditos.add(dat.get(17));
        CabCreditos.add(dat.get(18));
        CabCreditos.add(dat.get(19));
        CabCreditos.add(dat.get(20));
        CabCreditos.add(dat.get(21));
        CabCreditos.add(dat.get(22));
        CabCreditos.add(dat.get(23));
        CabCreditos.add(dat.get(24));
        CabCreditos.add(dat.get(25));
        CabCreditos.add(dat.get(26));

    }

    private void seleccionarFormularioC() {
        //cargar los datos formulario clientes
        QuitarEdicion();
        Datos.add(cboComprobante.getSelectedValue());//1
        Datos.add(cboSeries.getSelectedItem());//2
        Datos.add(txtNroComprobante.getText());  //3
        Datos.add(idDirCliente); //4
        Datos.add(idCodgigo_cli);//5
        Datos.add(idRuta_cli);//6
        Datos.add(cboRuta.getSelectedValue());//7
        Datos.add(TxtDireccliente.getText());  //8
        Datos.add(TxtCliente);//9
        Datos.add(TxtRucDni.getText());//10
        Datos.add(txtCodPersonal.getText());//11
        Datos.add(cboTipVenta.getSelectedValue()); //12
        Datos.add(cboFPago.getSelectedValue());//13
        Datos.add(cboOperCompra.getSelectedValue());//14
        Datos.add(codIgv); //15
        Datos.add(cboMoneda.getSelectedValue()); //16
        Datos.add(cboCaja.getSelectedValue()); //17
        Datos.add(txtFecha.getDate());//18
        Datos.add(cboTurno.getSelectedValue());//19
        Datos.add(txtSubTotal.getText()); //20
        Datos.add(txtvaligv.getText());//21
        Datos.add(txtTotal.getText());//22
        Datos.add(txtCodPersonal.getText());//23
        Datos.add(idCodgigo_cli);//24
        Datos.add(idDirCliente); //25
        Datos.add(idRuta_cli);    //26
        Datos.add(TxtCliente.getText());//27
        if (chkCredito.isSelected() == true) {
            Std_pedido = "1";//esta Cancelado
        } else {
            Std_pedido = "0";//Esta como pedido no facturado y ni cancelado
        }
        tipo_opera = 1;
    }

    /*Validar Datos*/
    private boolean validarDatos() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(TxtCliente) == false) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Seleccione el el cliente", "Aviso", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(TxtRucDni) == false && Double.valueOf(Format.QuitarFormatNumer(txtTotal.getText())) >= 750) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Es obligatorio poner el DNI a partir de \n 750.00  soles", "Aviso", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.ValidarCombo(cmbSerie) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el Nro de Serie", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.ValidarCombo(cmbMoneda) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de moneda", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtNroComprobante) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el nro de comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtTotal) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe total no puede esta vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtCodPersonal.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "selecione el vendedor", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtSubTotal) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Importe del sub total no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtvaligv) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe del Igv no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.ValidarCombo(cmbTVenta) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de Venta", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    private boolean ValidarSerie_nroComprobante() {//Validar Nro y serie
        boolean res = false;
        if (clsUtilidades.ValidarCombo(cmbSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(cboSeries.getSelectedItem().toString()) == 0) {
                res = false;
                cmbSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                txtNroComprobante.requestFocus();
            } else {
                res = true;
            }
        } else {
            cmbSerie.requestFocus();
            res = false;
        }
        return res;
    }

    //Metodo para validar cantidades mayores que 0
    private boolean VerificarCantidadDetalle() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()) == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, 7, false, false);
                break;
            }
        }
        return res;
    }

    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion("where iddircliente ='" + idDirCliente + "' and idruta ='" + idRuta_cli + "' and idcliente ='" + idCodgigo_cli + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    //Metodo verifica la existencia de guia de remision
    private boolean ExitenciaGuiarem(String NroGuia) {
        boolean res = false;

        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        System.err.print("***** " + NroGuia + "*****");

        if (!NroGuia.equals("")) {
            IdGuia.setCondicion(" where  idguiaremision in (" + NroGuia.substring(1, NroGuia.length()) + ") order by idguiaremision ");
        } else {
            IdGuia.setCondicion(" where  idguiaremision =null order by idguiaremision ");
        }

        ListTableModel tbl = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);

        if (tbl.getRowCount() > 0) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    private void getDatosPgos(ModelClass model) {
        for (int i = 0; i < model.getRowCount(); i++) {
            tblModelPagos.addRow(new Object[]{
                model.getValueAt(i, 0), 
                model.getValueAt(i, 1), 
                model.getValueAt(i, 2), 
                model.getValueAt(i, 3), 
                model.getValueAt(i, 4), 
                model.getValueAt(i, 5)});}
    }
}
