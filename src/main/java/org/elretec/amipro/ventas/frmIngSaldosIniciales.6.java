package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.almacen.IdGuiaremision;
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
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JCheckBox;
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

public class frmIngSaldosIniciales extends JInternalFrame  {

    private clsUtilidades Format = new clsUtilidades();
    private IdTipoComprobante idTipComp;
    private ComboBoxDataModel cboTipComp;
    private IdTipoVenta idtipvent;
    private ComboBoxDataModel cboTipVenta;
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private ComboBoxDataModel cboMoneda;
    private ComboBoxDataModel cboFPago;
    private int operacion;
    private String idDirCliente;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private IdCliente idcliente;
    private LogCliente logcliente;
    private IdFacturacion IdFac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    private IdMovimientosCaja IdMov;
    private IdCaja idCaj;
    private IdTurno idT;
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    ArrayList Datos = new ArrayList<>();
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

    public ArrayList CabCreditos = new ArrayList<>();
    private Date fecha;
    private JTextField TxtCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;

    private boolean ValidarSerie_nroComprobante() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                txtNroComprobante.requestFocus();
            } else {
                res = true;
            }
        } else {
            txtSerie.requestFocus();
            res = false;
        }
        return res;
    }

    private boolean VerificarCantidadDetalle() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (Double.parseDouble(ModelDetalle.getValueAt(i, 5).toString()) == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, 5, false, false);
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
        }
        return res;
    }

    
    private void Operaciones_actualiza(int condi, int op) {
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

        IdFac.setOp(2);

        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            idcliente.setNro_documento(TxtRucDni.getText());
        } else {
            idcliente.setNro_documento("------");
        }

        idcliente.setNombre(TxtCliente.getText());
        idcliente.setIdruta(idRuta_cli);
        idcliente.setEstate(true);
        idcliente.setTelefono("*********");
        if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
            idcliente.setDirCliente(TxtDireccliente.getText());
        } else {
            idcliente.setDirCliente("--------");
        }

        IdFac.setIdrutaCli(idRuta_cli);

        IdFac.setIdfacturacion(nroMovimiento);
        DateTime fec_des = new DateTime(txtFecha.getDate());
        IdFac.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
        IdFac.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
        IdFac.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
        IdFac.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        IdFac.setIdusuario(frmIngreso.IdUsuario);
        IdFac.setSerie_documento(txtSerie.getText());
        IdFac.setNro_documento(txtNroComprobante.getText());
        idPed.setIdpedido(null);
        idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());

        IdFac.setIdTienda(frmIngreso.idTienda);         //codigo de la tienda
        IdFac.setEstado("A");
        IdFac.setAnulado("N");

        IdFac.setFacturado("S");
        IdFac.setImpreso("S");
        IdFac.setNro_impresiones(1);

        idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        idT.setIdTurno("01");
        IdFac.setIdtransaccion("20");
        idCaj.setIdcaja(1);

        if (chkCredito.isSelected()) {
            IdFac.setEstado_credito("S");
            if (clsUtilidades.isNotBlank(txtDiasCredito)) {
                IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
            }
        } else {
            IdFac.setEstado_credito("N");
            IdFac.setDias_credito(0);
        }

        IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));

        IdFac.setPorcent_dscto(0.00);
        IdFac.setIdrutaCli(idRuta_cli);
        IdFac.setIdcliente(idCodgigo_cli);
        System.err.println("Direccion del cliente :" + idDirCliente);
        IdFac.setIddircliente(idDirCliente);
        IdFac.setIdpersonal(txtCodPersonal.getText());
        IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));
        IdFac.setModelDetalle(ModelDetalle);
        IdDet.setDetalle(ModelDetalle);
        IdDet.setModelSeries(ModelSeries);
        if (op == 1) {
            IdFac.setOp1(1);
        } else {
            IdFac.setOp1(3);
        }

        String msj = LogFac.ActualizarFacturas(IdFac, idcliente, idFPago, idT, idtipvent, idTipComp, idPed);
        if (IdFac.getOpRet() == 1) {
            CargaIncial();
        } else {
            MessageBox.Show(msj, msj);
        }
    }

    private void Operaciones(int condi, int op) {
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
        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            idcliente.setNro_documento(TxtRucDni.getText());
        } else {
            idcliente.setNro_documento("------");
        }

        idcliente.setNombre(TxtCliente.getText());
        idcliente.setIdruta(idRuta_cli);
        idcliente.setEstate(true);
        idcliente.setTelefono("*********");
        if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
            idcliente.setDirCliente(TxtDireccliente.getText());
        } else {
            idcliente.setDirCliente("--------");
        }

        IdFac.setIdrutaCli(idRuta_cli);
        IdFac.setIdfacturacion(nroMovimiento);
        DateTime fec_des = new DateTime(txtFecha.getDate());
        IdFac.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
        IdFac.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
        IdFac.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
        IdFac.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        IdFac.setIdusuario(frmIngreso.IdUsuario);
        IdFac.setSerie_documento(txtSerie.getText());
        IdFac.setNro_documento(txtNroComprobante.getText());
        idPed.setIdpedido(null);
        idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());

        IdFac.setIdTienda(frmIngreso.idTienda);         //codigo de la tienda
        IdFac.setEstado("A");
        IdFac.setAnulado("N");

        IdFac.setFacturado("S");
        IdFac.setImpreso("S");
        IdFac.setNro_impresiones(1);

        idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        idT.setIdTurno("01");
        IdFac.setIdtransaccion("20");
        idCaj.setIdcaja(1);

        if (chkCredito.isSelected()) {
            IdFac.setEstado_credito("S");
            if (clsUtilidades.isNotBlank(txtDiasCredito)) {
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
        if (op == 1) {
            IdFac.setOp1(1);
        } else {
            IdFac.setOp1(3);
        }

        if (chkCredito.isSelected()) {

            IdFac.setOp4(1);
           
            seleccionarFormularioC();
            fecha = txtFecha.getDate();
            double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
            // modal dialog where the installments of the credit are entered
            frmIngCuotasSaldosIniciales v = new frmIngCuotasSaldosIniciales(null, true,  total,  fecha,  ModelCreditos,  CabCreditos,  Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);          
          
            CuotasCreditos(v.ModelCreditos);
            ObtenerCabCreditos(v.CabCreditos);
         
            if (CabCreditos.size() > 20) {
                MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());//monto recibido
                MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());//monto vuelto
                IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());//importe cobrar
                MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());//monto a pagar
            }

            if (v.op == 1) {
                System.err.println("RECIBIDO : " + MONTO_RECIBIDO + " VUELTO : " + MONTO_VUELTO + " COBRAR : " + IMPORTE_COBRAR + " PAGAR : " + MONTO_PAGAR);
                if (MONTO_RECIBIDO > 0) {

                    IdFac.setOp2(1);
                    IdMov.setMonto_recibido(MONTO_RECIBIDO);
                    IdMov.setMonto_vuelto(MONTO_VUELTO);
                    IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                    IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                    IdMov.setIdTipComprobante(CabCreditos.get(24).toString());
                    IdMov.setSerie_documento(CabCreditos.get(25).toString());
                    IdMov.setNro_documento(CabCreditos.get(26).toString());
                }
            }

            IdFac.setOp3(1);

            if (v.op == 1) {                
                if (ModelCreditos.getRowCount() > 0) {

                    IdC.setOp1(1);
                }
            } else {
                return;
            }
            if (ModelCreditos.getRowCount() == 0) {

                return;
            }
        } else {
            IdFac.setOp3(1);
        }

        
        IdC.setIdcuenta_xpagar("");
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        if (ModelCreditos.getRowCount() > 0) {
            IdC.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
            IdC.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
            IdC.setAmortizacion(Double.parseDouble(CabCreditos.get(1).toString()));
            IdC.setPeriodo_pagos(Integer.parseInt(CabCreditos.get(2).toString()));
            IdC.setTasa_interes(Double.parseDouble(CabCreditos.get(3).toString()));//interes general
            IdC.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
            IdC.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
            IdC.setMonto_cuota(Double.parseDouble(CabCreditos.get(15).toString()));
            IdC.setImporte_mensual(Double.parseDouble(CabCreditos.get(14).toString()));
            IdC.setFecha_caducidad(CabCreditos.get(0).toString());
            IdC.setRecargo(0.00);
            IdC.setEstado("0");
            IdC.setIdprocredito(1);
            IdC.setIdformapago(CabCreditos.get(22).toString());//forma de pago
            IdC.setIdDivisa(Integer.parseInt(CabCreditos.get(23).toString()));//moneda
            IdC.setIdTipComprobante(CabCreditos.get(24).toString());
            IdC.setSerieComprobante(CabCreditos.get(25).toString());
            IdC.setNrocomprobante(CabCreditos.get(26).toString());
            IdC.setIdTipoMovimeinto("05");
            IdFac.setRetencion(0.0);
            IdC.setIdtransaccion("31");
            IdC.setGlosa("PAGO POR AMORTIZACION DE CREDITOS CUOTA CERO");
        }
        IdC.setSeries(getModeloSeries());
        IdC.setModelCreditos(ModelCreditos);

        IdFac.setIdpersonal(txtCodPersonal.getText());
        String msj = LogFac.grabarSaldosIniciales(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
        if (IdFac.getOpRet() == 1) {
            CargaIncial();
        } else {
            JOptionPane.showMessageDialog(this, msj, "", JOptionPane.ERROR_MESSAGE);
        }

    }

   

    private void ActualizarFact() {
        QuitarEdicion();
        if (validarDatos()) {

            if (!ValidarExistenciaCliente()) {
                Operaciones_actualiza(1, operacion);
            } else {
                Operaciones_actualiza(2, operacion);
            }
        }
    }

    

}
