package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.ventas.LogFacturacion;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Dialog for registering a sale invoice.
 */
public class frmNewFactura extends javax.swing.JDialog {

    private clsUtilidades Format = new clsUtilidades();
    private IdTipoComprobante idTipComp;
    private ComboBoxDataModel cboTipComp;
    private IdTipoVenta idtipvent;
    private ComboBoxDataModel cboTipVenta;
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private ComboBoxDataModel cboMoneda;
    private ComboBoxDataModel cboFPago;
    private ComboBoxDataModel cboRuta;
    private int item;
    private int operacion;
    private String idDirCliente;
    private String idAlmpred;
    private org.elretec.amipro.rendersTables.RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private IdCliente idcliente;
    private IdFacturacion IdFac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    private IdMovimientosCaja IdMov;
    private IdCaja idCaj;
    public ListTableModel tlbConf;
    private ComboBoxDataModel cboCaja;
    private IdTurno idT;
    private ComboBoxDataModel cboTurno;
    ArrayList Datos;
    private IdDetalle IdDet;
    private IdCreditos IdC;
    private String codTipC;
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;
    public static ModelClass ModelSeries;
    public static ModelClass ModelCreditos;
    private IdCreditos idCtsc;
    ComboBoxDataModel cboOperCompra;
    private String codigos = "";
    private ArrayList CabCreditos;
    private String id_codServicio;
    private String id_TiendaServicio;

    boolean estaBus = false;
    int valueLista = 1;
    private java.util.Date fecha;
    private ArrayList guias = new ArrayList<>();
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JCheckBox chkMovCaja;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDiasCredito;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextArea txtGlosa;
    private javax.swing.JTextField txtIdTienda;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtvaligv;

    /**
     * Builds every entity for one invoice save from the form and passes them to LogFac; condi 1
     * calls grabarFacturacion and any other value calls grabarFacturacionServicios. Any exception,
     * including a NumberFormatException from a blank or non-numeric amount field, is shown in a
     * dialog and nothing is saved.
     */
    private void Operaciones(int condi, int op) {
        try {
            // All entities are recreated on each call, so flags such as Op2, Op5 or IdC's Op1 set
            // by an earlier, abandoned attempt do not carry over into this one.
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
            Datos = new ArrayList<>();
            // Checked before any combo value is read, because every later
            // cboRuta.getSelectedValue() call would otherwise throw.
            if (cboRuta == null) {
                JOptionPane.showMessageDialog(this, "Seleccione el Ubigeo", "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // A blank document number or address is stored as a dash placeholder, so the client
            // record never carries an empty value for these fields.
            if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
                idcliente.setNro_documento(TxtRucDni.getText());
            } else {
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

            // This route is overwritten further down by idRuta_cli, so the value sent to the save
            // is idRuta_cli, not the combo selection.
            IdFac.setIdrutaCli(cboRuta.getSelectedValue().toString());
            IdFac.setIdfacturacion(nroMovimiento);
            DateTime fec_des = new DateTime(txtFecha.getDate());
            IdFac.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
            // Amount fields are displayed with number formatting, so the formatting is stripped
            // before parsing. The percentage fields further down are parsed as typed, so any
            // formatting in them makes parseDouble throw.
            IdFac.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
            IdFac.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
            IdFac.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
            IdFac.setIdusuario(frmIngreso.IdUsuario);
            IdFac.setSerie_documento(txtSerie.getText());
            IdFac.setNro_documento(txtNroComprobante.getText());
            idPed.setIdpedido(null);
            idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
            IdFac.setIdTienda(txtIdTienda.getText());
            IdFac.setEstado("A");
            IdFac.setAnulado("N");
            IdFac.setFacturado("S");
            IdFac.setImpreso("S");
            IdFac.setNro_impresiones(1);
            idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
            idFPago.setCodigo(cboFPago.getSelectedValue().toString());
            IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
            // codTipC must hold an integer string here; a null or blank value throws and aborts
            // the save.
            IdFac.setIdtipocambio(Integer.valueOf(codTipC));
            idT.setIdTurno(cboTurno.getSelectedValue().toString());
            IdFac.setIdtransaccion("20");
            idCaj.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));
            if (chkCredito.isSelected()) {
                IdFac.setEstado_credito("S");
                // Days of credit are only set when this check returns false. For any other result,
                // the previous value of Dias_credito is left in place.
                if (!clsUtilidades.isNotBlank(txtDiasCredito)) {
                    IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
                }
            } else {
                IdFac.setEstado_credito("N");
                IdFac.setDias_credito(0);
            }
            IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));
            IdFac.setPorcent_dscto(Double.parseDouble(txtTotdscto.getText()));
            IdFac.setIdrutaCli(idRuta_cli);
            IdFac.setIdcliente(idCodgigo_cli);
            IdFac.setIddircliente(idDirCliente);
            IdFac.setIdpersonal(txtCodPersonal.getText());
            IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));
            IdFac.setModelDetalle(ModelDetalle);

            IdDet.setDetalle(ModelDetalle);
            IdDet.setModelSeries(ModelSeries);
            // The only mapping of the operation code: op 1 gives Op1 = 1, and every other op gives
            // Op1 = 3.
            if (op == 1) {
                IdFac.setOp1(1);
            } else {
                IdFac.setOp1(3);
            }
            // Op4 records which payment path was taken: 1 is cash movement with credit, 2 is cash
            // movement without credit, 4 is credit without cash movement, and 5 is neither.
            if (chkMovCaja.isSelected()) {
            if (chkCredito.isSelected()) {
                IdFac.setOp4(1);
                seleccionarFormularioC();
                fecha = txtFecha.getDate();
                double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                // The credit viewer receives ModelCreditos, CabCreditos and Datos, and its results
                // are read back from its public fields after the modal dialog closes.
                frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                if (v.op == 1) {
                    CuotasCreditos(v.ModelCreditos);
                    ObtenerCabCreditos(v.CabCreditos);
                    // CabCreditos is read by fixed position: 18 is the amount to collect, 19 the
                    // change, 20 the amount received and 21 the amount to pay. Only index 20 is
                    // unformatted before parsing on this path. The list must have at least 22
                    // entries, or get() throws.
                    MONTO_RECIBIDO = Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(20).toString()));
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                    IdFac.setModelMov(v.ModelPag);
                    // A cash movement (Op2) is registered only when money was actually received up
                    // front. A credit with nothing paid at issue therefore saves with no cash
                    // amounts.
                    if(MONTO_RECIBIDO>0){
                    IdFac.setOp2(1);
                        IdMov.setMonto_recibido(MONTO_RECIBIDO);
                        IdMov.setMonto_vuelto(MONTO_VUELTO);
                        IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                        IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                    }
                    // Op5 = 3 is set only for a non-empty account id. The id is passed on as-is
                    // either way, including null.
                    if (v.idCtacobrar != null) {
                        if (v.idCtacobrar.length() > 0) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                    } else {
                        System.err.println("no garbar");
                    }
                    IdMov.setIdCxP(v.idCtacobrar);
                    System.err.println("Documento de referencia : " + v.doc_referencia);
                    IdMov.setRbo_ref(v.doc_referencia);
                }
                IdFac.setOp3(1);
                // If the viewer is closed without confirming (op other than 1), the method returns
                // before anything is saved, even though Op3 was already set.
                if (v.op != 1) {
                    return;
                }
                if (ModelCreditos.getRowCount() > 0) {
                    IdC.setOp1(1);
                }
                // A credit sale with no instalment rows is not saved; the method returns silently.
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
                    IdFac.setOp2(1);
                    // Positions in v.Datos used here: 2 is the amount to collect, 3 the change, 4
                    // the amount received, 5 the amount to pay, and 6 the account id. Position 6
                    // is dereferenced with toString() after the null check, so a null there throws
                    // and is reported as an error.
                    MONTO_RECIBIDO = Double.parseDouble(v.Datos.get(4).toString());
                    MONTO_VUELTO = Double.parseDouble(v.Datos.get(3).toString());
                    IMPORTE_COBRAR = Double.parseDouble(v.Datos.get(2).toString());
                    MONTO_PAGAR = Double.parseDouble(v.Datos.get(5).toString());
                    IdMov.setMonto_recibido(MONTO_RECIBIDO);
                    IdMov.setMonto_vuelto(MONTO_VUELTO);
                    IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                    IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                    IdFac.setModelMov(v.ModelPag);
                    if (v.Datos.get(6) != null) {
                        if (v.Datos.get(6).toString().length() > 0) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                    } else {
                        System.err.println("no garbar");
                    }
                    IdMov.setIdCxP(v.Datos.get(6).toString());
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
                    fecha = txtFecha.getDate();
                    double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                    frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    // On this path the instalments and header are copied, and indices 18 to 21 are
                    // parsed, before v.op is checked. A cancelled viewer can therefore still throw
                    // here if the header lacks those values, and index 20 is parsed without
                    // removing its formatting.
                    CuotasCreditos(v.ModelCreditos);
                    ObtenerCabCreditos(v.CabCreditos);
                    MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                    if (v.op == 1) {
                        System.err.println("RECIBIDO : " + MONTO_RECIBIDO + " VUELTO : " + MONTO_VUELTO + " COBRAR : " + IMPORTE_COBRAR + " PAGAR : " + MONTO_PAGAR);
                        if(MONTO_RECIBIDO>0){
                        IdFac.setOp2(1);
                        IdMov.setMonto_recibido(MONTO_RECIBIDO);
                        IdMov.setMonto_vuelto(MONTO_VUELTO);
                        IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                        IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        }
                    }
                    IdFac.setOp3(1);
                    if (v.op != 1) {
                        return;
                    }
                    if (ModelCreditos.getRowCount() > 0) {
                        IdC.setOp1(1);
                    }
                    if (ModelCreditos.getRowCount() == 0) {
                       return;
                    }
                }else{
               IdFac.setOp4(5);
                }
            }
            // ModelCreditos is dereferenced on every path, including a non-credit sale, so it must
            // be non-null before saving.
            IdC.setIdcuenta_xpagar("");
            DateTime fec_ing = new DateTime(txtFecha.getDate());
            // With instalment rows, the credit header is filled from fixed CabCreditos positions
            // (0 to 3, 6, 7, 14 to 16, and 23 to 26) and uses movement type 05. Without rows, only
            // movement type 03 is set.
            if (ModelCreditos.getRowCount() > 0) {
             IdC.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
            IdC.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
            IdC.setAmortizacion(Double.parseDouble(CabCreditos.get(1).toString()));
            IdC.setPeriodo_pagos(Integer.parseInt(CabCreditos.get(2).toString()));
            IdC.setTasa_interes(Double.parseDouble(CabCreditos.get(3).toString()));
            IdC.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
            IdC.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
            IdC.setMonto_cuota(Double.parseDouble(CabCreditos.get(15).toString()));
            IdC.setImporte_mensual(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(14).toString())));
            // The expiry date field receives position 0 of the header, the same value used for the
            // capital.
            IdC.setFecha_caducidad(Format.QuitarFormatNumer(CabCreditos.get(0).toString()));
            IdC.setRecargo(0.00D);
            IdC.setEstado("0");
            IdC.setIdprocredito(1);
            IdC.setIdformapago(CabCreditos.get(16).toString());
            IdC.setIdDivisa(Integer.parseInt(CabCreditos.get(23).toString()));
            IdC.setIdTipComprobante(CabCreditos.get(24).toString());
            System.err.println("Nro de comprobante : **** " + CabCreditos.get(26));
            IdC.setSerieComprobante(CabCreditos.get(25).toString());
            IdC.setNrocomprobante(CabCreditos.get(26).toString());
            IdC.setIdTipoMovimeinto("05");
            IdFac.setRetencion(0.00D);
            IdC.setIdtransaccion("31");
            IdC.setGlosa("PAGO POR AMORTIZACION DE CREDITOS CUOTA CERO");
            }else{
              IdC.setIdTipoMovimeinto("03");
            }
            // codigos is expected to begin with one separator character, which substring(1)
            // removes. For example, ",G1,G2" becomes "G1,G2".
            if (ExitenciaGuiarem(codigos)) {
                IdFac.setOp6(1);
                IdFac.setCondicion(codigos.substring(1, codigos.length()));
                IdFac.setIdGuiaArray(guias);
            }
            IdC.setIdpersonal(frmIngreso.idpersonal);
            IdC.setModelCreditos(ModelCreditos);
            IdFac.setGlosa(txtGlosa.getText());
            IdFac.setId_CodServicio(id_codServicio);
            IdFac.setId_TiendaServ(id_TiendaServicio);
            // condi comes from Grabarfacturacion: 1 when the client does not already exist, 2 when
            // it does.
            if (condi == 1) {
                LogFac.grabarFacturacion(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);

            } else {
                LogFac.grabarFacturacionServicios(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
            }
            // Only a save that reports OpRet == 1 locks the form and goes on to the print check,
            // using the id returned by the save.
            if (IdFac.getOpRet() == 1) {
                Habilitar(false);
                System.err.println(IdFac.getIdMovretorno());
                ValidaImprecion(IdFac.getIdMovretorno());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(org.elretec.amipro.ventas.frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Validation runs in order (series and number, at least one line, non-zero quantities, data,
     * product series, client existence), and each failure stops before Operaciones with its own
     * message. The two edit-clearing calls come first, so the validations see committed grid
     * values.
     */
    private void Grabarfacturacion() {
        try {
            QuitarEdicion();
            QuitarItemT();
            if (ValidarSerie_nroComprobante() == true) {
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
                        JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
                txtSerie.requestFocus();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(org.elretec.amipro.ventas.frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Looks for the configuration row with id 18 in column 0. If column 2 is true, the price list
     * number becomes column 7 rounded; otherwise it becomes 0. If no such row exists, or tlbConf
     * is null, valueLista keeps its previous value, which starts at 1.
     */
    private void ListaPreciosPred() {
        if (tlbConf!=null) {
            System.err.println("inder  1:");
            for (int i = 0; i < tlbConf.getRowCount(); i++) {
                System.err.println("inder 2:");
                if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                    System.err.println("inder 3:");
                    if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                        valueLista = Math.round(Float.valueOf(tlbConf.getValueAt(i, 7).toString()));
                    } else {
                        valueLista = 0;
                    }
                }
            }
        }
    }

    /**
     * Adds one product picked in the search dialog as a new detail row, priced from the list
     * chosen by valueLista.
     */
    private void AgragarDetalleCompra() {
        ListaPreciosPred();
        try {
            idPed = new IdPedidos();
            // If valueLista is 0 or outside 1 to 5, none of the branches match and the line is
            // added at price 0.0.
            String PRECIO = "0.0";
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
                // The configuration is read again after the dialog closes, so a change made while
                // the search was open is used for this line.
                ListaPreciosPred();
                if (v.getDatos().length > 0) {
                    System.err.println("Precio del Producto : " + v.getDatos()[13] + "Lista de Precios  : " + v.getDatos()[4]);
                    // Price lists 1 to 5 map to positions 13 to 17 of the returned product data.
                    // For example, list 3 reads position 15.
                    if (valueLista == 1) {
                        PRECIO = v.getDatos()[13];
                    }
                    if (valueLista == 2) {
                        PRECIO = v.getDatos()[14];
                    }
                    if (valueLista == 3) {
                        PRECIO = v.getDatos()[15];
                    }
                    if (valueLista == 4) {
                        PRECIO = v.getDatos()[16];
                    }
                    if (valueLista == 5) {
                        PRECIO = v.getDatos()[17];
                    }
                    System.err.println("Lista de Precios :" + v.getDatos()[4]);
                    // The column order must match the detail model. The price goes in column 9 and
                    // the list number in column 8; "18.0" is written in column 14 and the item
                    // counter in column 15.
                    ModelDetalle.addRow(new Object[]{false, v.getDatos()[0].trim(), idAlmpred, v.getDatos()[6].trim(), v.getDatos()[1].trim(), "0.0", "0.0", "0.0", String.valueOf(valueLista),
                        PRECIO, "0.0", "0", "0", "0", "18.0", item, "1", v.getDatos()[3], v.getDatos()[5], v.getDatos()[4], "0", "0", "0", v.getDatos()[7].toString(),
                        v.getDatos()[10].toString(), "A", v.getDatos()[18].toString(), v.getDatos()[19].toString()});

                    System.out.println("1 stock");
                    estaBus = true;

                }
            }
            // The item counter advances even when the dialog returns nothing, so item numbers can
            // have gaps.
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

}
