package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import Lib.Utils.Date.DateTime;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Sales invoice form: saving an invoice, including cash and credit payment
 * flows, and printing the invoice report.
 */
public class frmFacturacion extends JInternalFrame implements ActionListener {

    private clsUtilidades Format = new clsUtilidades();
    private IdTipoComprobante idTipComp;
    private IdTipoVenta idtipvent;
    private IdPersonal idpersonal;
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private ComboBoxDataModel cboRuta;
    private int operacion;//Establece un la operacion a completar <Pedidos ó Factura>
    private String idDirCliente;//codigo de la direccion del cliente seleccionado
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private IdCliente idcliente;
    private String Plantilla;
    private IdFacturacion IdFac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    private IdMovimientosCaja IdMov;
    private IdCaja idCaj;
    int var_op;
    private IdTurno idT;
    ArrayList Datos;
    private IdDetalle IdDet;
    private IdCreditos IdC;
    private String codTipC = "1";
    // datos de la interface multiple
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;
    public static ModelClass ModelSeries;
    public static ModelClass ModelCreditos;
    private IdCreditos idCtsc;
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private LogCreditos LogC;
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboComprobante;
    private ComboBoxModel cboTipVenta;
    private ComboBoxModel cboOperCompra;
    private SharedClass.ComboBoxModel cboFPago;
    private ComboBoxModel cboTurno;
    private ComboBoxModel cboCaja;
    private ComboBoxModel cboMoneda;
    private Date fecha;
    public ArrayList CabCreditos;

    String codigos = "";

    private ArrayList guias = new ArrayList<>();
    private JTextField TxtCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JCheckBox chkMovCaja;
    private JComboBox cmbSerie;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextArea txtGlosa;
    private JTextField txtIdTienda;
    private JTextField txtNroComprobante;
    private JTextField txtPorcentigv;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;

    private void Operaciones(final int condi, final int op) {
        try {

            // Every entity is built fresh on each call, so Op flags, amounts and credit data from
            // an earlier or cancelled attempt never reach the next save.
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            IdDet = new IdDetalle();
            idcliente = new IdCliente();
            IdC = new IdCreditos();
            idFPago = new IdFormaPago();
            idtipvent = new IdTipoVenta();
            idT = new IdTurno();
            idCaj = new IdCaja();
            idTipComp = new IdTipoComprobante();
            idMoneda = new IdMoneda();
            idPed = new IdPedidos();
            IdMov = new IdMovimientosCaja();
            idCtsc = new IdCreditos();

            IdFac.setOp(op);
            Datos = new ArrayList();
            // Without a selected route there is nothing to assign the client or invoice to, so
            // saving stops before any entity is filled.
            if (cboRuta == null) {
                JOptionPane.showMessageDialog(this, "Seleccione el Ubigeo", title, this.var_op);
                return;
            }
            // datos del cliente
            if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
                idcliente.setNro_documento(TxtRucDni.getText());
            } else {
                // A blank document number or address is stored as a dash placeholder rather than
                // as empty text.
                idcliente.setNro_documento("------");
            }
            idcliente.setNombre(TxtCliente.getText());
            idcliente.setIdruta(cboRuta.getSelectedValue().toString());
            idcliente.setEstate(true);
            idcliente.setTelefono("*********");
            if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
                idcliente.setDirCliente(TxtDireccliente.getText());
            } else {
                idcliente.setDirCliente("--------");
            }
            // Establecemos el id de la ruta
            IdFac.setIdrutaCli(cboRuta.getSelectedValue().toString());
            IdFac.setIdfacturacion(nroMovimiento);
            DateTime fec_des = new DateTime(txtFecha.getDate());
            // Timestamp.toString gives the JDBC text form, yyyy-mm-dd hh:mm:ss.fffffffff, which is
            // what the invoice date is stored as.
            IdFac.setFecha_mov((new Timestamp(fec_des.GetDate().getTime()).toString()));

            // The displayed amounts carry number formatting, which is removed before parsing. Any
            // text that still fails to parse is caught below and shown to the user.
            IdFac.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
            IdFac.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
            IdFac.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
            IdFac.setIdusuario(frmIngreso.IdUsuario);
            IdFac.setSerie_documento(cboSeries.getSelectedItem().toString());

            IdFac.setNro_documento(txtNroComprobante.getText());
            idPed.setIdpedido(null);
            idTipComp.setIdTipComprobante(cboComprobante.getSelectedValue().toString());
            IdFac.setIdTienda(txtIdTienda.getText());
            IdFac.setEstado("A");
            IdFac.setAnulado("N");
            IdFac.setFacturado("S");
            IdFac.setImpreso("S");
            IdFac.setNro_impresiones(1);
            idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
            idFPago.setCodigo(cboFPago.getSelectedValue().toString());
            IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
            IdFac.setIdtipocambio(Integer.valueOf(this.codTipC));
            idT.setIdTurno(cboTurno.getSelectedValue().toString());
            IdFac.setIdtransaccion("20");
            idCaj.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));

            if (chkCredito.isSelected()) {
                IdFac.setEstado_credito("S");
                if (clsUtilidades.isNotBlank(txtDiasCredito.getText())) {
                    // With credit on but blank days, dias_credito keeps whatever the new
                    // IdFacturacion starts with.
                    IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
                }
            } else {
                IdFac.setEstado_credito("N");
                IdFac.setDias_credito(0);
            }

            // The IGV and discount percentages are parsed without removing formatting, so they
            // must be plain numbers.
            IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));
            IdFac.setPorcent_dscto(Double.parseDouble(txtTotdscto.getText()));
            // This replaces the route id stored above from cboRuta. The invoice keeps idRuta_cli,
            // while idcliente keeps the combo's value.
            IdFac.setIdrutaCli(idRuta_cli);
            IdFac.setIdcliente(idCodgigo_cli);
            IdFac.setIddircliente(idDirCliente);
            IdFac.setIdpersonal(txtCodPersonal.getText());
            IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));

            IdFac.setModelDetalle(ModelDetalle);
            IdDet.setDetalle(ModelDetalle);
            IdDet.setModelSeries(ModelSeries);
            // op 1 means an invoice and gives Op1 1; any other value is treated as a dispatch note
            // and gives Op1 3.
            if (op == 1) // factura
            {
                IdFac.setOp1(1);
            } else// nota de despacho
            {
                IdFac.setOp1(3);
            }

            // asignar la transaccion segun el tipo de pago
            if (chkMovCaja.isSelected()) {
                if (chkCredito.isSelected()) {
                    // Op4 encodes the payment mode for the logic layer: 1 is cash movement with
                    // credit, 2 is cash movement only, 4 is credit without a cash movement and 5
                    // is neither.
                    IdFac.setOp4(1);
                    seleccionarFormularioC();
                    // mostrar la forma administrativa de creditos
                    fecha = txtFecha.getDate();
                    double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                    frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);

                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    //resivir los datos
                    if (v.op == 1) {
                        CuotasCreditos(v.ModelCreditos);
                        ObtenerCabCreditos(v.CabCreditos);

                        // Only this path strips number formatting from the received amount. The
                        // change, amount to collect and amount to pay at indexes 19, 18 and 21 are
                        // parsed raw, so they must already be plain numeric text.
                        MONTO_RECIBIDO = Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(20).toString()));
                        MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                        IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                        MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());

                        IdFac.setModelMov(v.ModelPag);
                        //se genera el movimiento de caja seguin las cuentas
                        if (MONTO_RECIBIDO > 0) {
                            // Op2 asks for a cash movement. In credit sales it is set only when an
                            // amount was actually received, so a sale fully on credit records no
                            // movement.
                            IdFac.setOp2(1);
                            IdMov.setMonto_recibido(MONTO_RECIBIDO);
                            IdMov.setMonto_vuelto(MONTO_VUELTO);
                            IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                            IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        }
                        // Op5 set to 3 links the movement to an advance receivable account. With
                        // an empty or null account id it stays unset and only a console line is
                        // written.
                        if (v.idCtacobrar != null && v.idCtacobrar.length() > 0) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                        IdMov.setIdCxP(v.idCtacobrar);// cuenta por cobrar Anticipos
                        System.err.println("Documento de referencia : " + v.doc_referencia);
                        IdMov.setRbo_ref(v.doc_referencia);
                    }
                    // Op3 is set before the cancel check. Because IdFac is rebuilt on every call,
                    // a cancelled dialog leaves nothing behind.
                    IdFac.setOp3(1);
                    if (v.op != 1) {
                        return;
                    }
                    // A credit sale needs at least one installment row. With zero rows the method
                    // returns without saving and without a message.
                    if (ModelCreditos.getRowCount() > 0) {
                        IdC.setOp1(1);
                    }
                    if (ModelCreditos.getRowCount() == 0) {
                        return;
                    }
                } else {
                    IdFac.setOp4(2);
                    seleccionarFormularioC();
                    frmVisorFacMultiples v = new frmVisorFacMultiples(null, true, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    if (v.op == 1) {
                        // Without credit, Op2 is always set once the dialog is accepted, so a cash
                        // movement is always requested.
                        IdFac.setOp2(1);
                        // The multi-payment dialog returns its figures by position: 2 is the
                        // amount to collect, 3 the change, 4 the amount received, 5 the amount to
                        // pay and 6 the advance account id.
                        MONTO_RECIBIDO = Double.parseDouble(v.Datos.get(4).toString());
                        MONTO_VUELTO = Double.parseDouble(v.Datos.get(3).toString());
                        IMPORTE_COBRAR = Double.parseDouble(v.Datos.get(2).toString());
                        MONTO_PAGAR = Double.parseDouble(v.Datos.get(5).toString());
                        IdMov.setMonto_recibido(MONTO_RECIBIDO);
                        IdMov.setMonto_vuelto(MONTO_VUELTO);
                        IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                        IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        IdFac.setModelMov(v.ModelPag);
                        //se genera el movimiento de caja seguin las cuentas
                        if ((v.Datos.get(6) != null) && (v.Datos.get(6).toString().length() > 0)) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                        IdMov.setIdCxP(v.Datos.get(6).toString());//cuenta por cobrar Anticipos
                        System.err.println("----IdCuenta por cobara Anticipos" + v.Datos.get(6).toString().length());
                    }
                    if (v.op != 1) {
                        return;
                    }
                }
            } else {
                if (chkCredito.isSelected()) {
                    IdFac.setOp4(4);
                    seleccionarFormularioC();
                    // mostrar la forma administrativa de creditos
                    fecha = txtFecha.getDate();
                    double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                    frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    //resivir los datos
                    CuotasCreditos(v.ModelCreditos);
                    ObtenerCabCreditos(v.CabCreditos);
                    // Unlike the cash-and-credit path, the header values are read before checking
                    // v.op. They are read even when the dialog was cancelled, so CabCreditos must
                    // still hold parseable values at indexes 18 to 21.
                    MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                    if (v.op == 1) {
                        System.err.println("RECIBIDO : " + MONTO_RECIBIDO + " VUELTO : " + MONTO_VUELTO + " COBRAR : " + IMPORTE_COBRAR + " PAGAR : " + MONTO_PAGAR);
                        if (MONTO_RECIBIDO > 0) {
                            IdFac.setOp2(1);
                            IdMov.setMonto_recibido(MONTO_RECIBIDO);
                            IdMov.setMonto_vuelto(MONTO_VUELTO);
                            IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                            IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        }

                    }
                    // Op3 is set before the cancel check, as in the cash-and-credit path. A
                    // cancelled dialog returns without saving.
                    IdFac.setOp3(1);
                    if (v.op != 1) {
                        return;
                    }
                    // At least one installment row is required here too. An empty schedule ends
                    // the method silently.
                    if (ModelCreditos.getRowCount() > 0) {
                        IdC.setOp1(1);
                    }
                    if (ModelCreditos.getRowCount() == 0) {
                        return;
                    }
                } else {
                    IdFac.setOp4(5);
                }
            }

            // datos para la tabla de cuentas por pagar
            IdC.setIdcuenta_xpagar("");
            DateTime fec_ing = new DateTime(txtFecha.getDate());//capturar fecha desde el formulario
            // The credit header is filled only when installments exist. Its values come from fixed
            // positions in CabCreditos, for example 0 for capital, 15 for the installment amount
            // and 23 to 26 for currency, document type, series and number.
            if (ModelCreditos.getRowCount() > 0) {
                IdC.setFecha_emision((new Timestamp(fec_ing.GetDate().getTime()).toString()));
                IdC.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
                IdC.setAmortizacion(Double.parseDouble(CabCreditos.get(1).toString()));
                IdC.setPeriodo_pagos(Integer.parseInt(CabCreditos.get(2).toString()));
                IdC.setTasa_interes(Double.parseDouble(CabCreditos.get(3).toString()));
                IdC.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
                IdC.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
                IdC.setMonto_cuota(Double.parseDouble(CabCreditos.get(15).toString()));
                IdC.setImporte_mensual(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(14).toString())));
                IdC.setFecha_caducidad(Format.QuitarFormatNumer(CabCreditos.get(0).toString()));
                IdC.setRecargo(0.00);
                IdC.setEstado("0");
                IdC.setIdprocredito(1);
                IdC.setIdformapago(CabCreditos.get(16).toString());
                IdC.setIdDivisa(Integer.parseInt(CabCreditos.get(23).toString()));
                IdC.setIdTipComprobante(CabCreditos.get(24).toString());
                System.err.println("Nro de comprobante : **** " + CabCreditos.get(26));
                IdC.setSerieComprobante(CabCreditos.get(25).toString());
                IdC.setNrocomprobante(CabCreditos.get(26).toString());
                // Movement type 05 marks a credit receivable, while 03 at the else branch is used
                // when there are no installments.
                IdC.setIdTipoMovimeinto("05");//idTipocuentaporcobrar....
                IdFac.setRetencion(0.00);
                IdC.setIdtransaccion("31");
                IdC.setGlosa("PAGO POR AMORTIZACION DE CREDITOS CUOTA CERO");
            } else {
                IdC.setIdTipoMovimeinto("03");
            }
            // guias de remision asociadas a la factura
            if (ExitenciaGuiarem(codigos)) {
                IdFac.setOp6(1);
                // The first character of codigos is dropped. For example, ",12,15" becomes
                // "12,15", which is the list of linked remission guides.
                IdFac.setCondicion(codigos.substring(1, codigos.length()));
                IdFac.setIdGuiaArray(guias);
            }
            IdC.setIdpersonal(frmIngreso.idpersonal);
            IdC.setModelCreditos(ModelCreditos);
            IdFac.setGlosa(txtGlosa.getText());

            // condi is 1 when the client does not exist yet, which uses the full save; any other
            // value uses the basic save for an existing client.
            if (condi == 1) {
                LogFac.grabarFacturacion(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
            } else {
                LogFac.grabarFacturacionBasica(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
            }
            // The logic layer sets OpRet to 1 only when the save went through. Only then are the
            // controls disabled and the saved movement id, returned by the logic layer, passed on
            // to printing.
            if (IdFac.getOpRet() == 1) {
                Habilitar(false);
                System.err.println(IdFac.getIdMovretorno());
                ValidaImprecion(IdFac.getIdMovretorno());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The checks run in a fixed order: series and number, then at least one detail row, then no
     * zero quantity, then data and product series. The save runs only when all pass.
     */
    private void Grabarfacturacion() {
        try {
            // Pending cell edits are committed and stray rows removed first, so the validations
            // see the final detail.
            QuitarEdicion();
            QuitarItemT();
            if (ValidarSerie_nroComprobante()) {
                if (ModelDetalle.getRowCount() > 0) {
                    if (VerificarCantidadDetalle()) {
                        if (validarDatos() && ValidarSeiresProductos()) {
                            if (!ValidarExistenciaCliente()) {

                                Operaciones(1, operacion);

                            } else {
                                Operaciones(2, operacion);
                            }
                        }
                    } else {
                        JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados",
                                "Advertencia", JOptionPane.WARNING_MESSAGE);

                    }

                } else {
                    JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\n"
                            + "y asegurarse de que el importe de los productos no sean '0'.",
                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información",
                        JOptionPane.WARNING_MESSAGE);
                cmbSerie.requestFocus();
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * tr only controls whether the viewer is shown. The report is filled either way and kept in
     * jasperPrint.
     */
    private void VistaPreviaDetallado(final boolean tr, final String idFactracion) {
        try {
            Locale locale = new Locale("en", "US");

            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            // A US locale fixes the number and date formatting used in the report, whatever the
            // machine's default is.
            parametro.put("REPORT_LOCALE", locale);
            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            LogC = new LogCreditos();
            IdC = new IdCreditos();

            // comillas duplicadas para que el id no altere la consulta
            IdFac.setCondicion(" where  idfacturacion='" + String.valueOf(idFactracion).replace("'", "''") + "' order by idfacturacion ");
            rsDat = LogFac.v_listar_cab_facturacion_motos_r(IdFac);

            System.err.println("Plantilla :" + Plantilla);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);

                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                // A second query counts the header rows, so the report is filled only when the
                // invoice exists.
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(this.getTitle());
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                // A missing template path means the chosen document type has no print layout, so
                // nothing is loaded or filled.
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

}
