package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.util.Impresoras;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

import utils.MessageBox;

public class frmIngSaldosIniciales extends JInternalFrame {

    //Modelos
    private clsUtilidades Format = new clsUtilidades();
    //Comboboxs
    private ComboBoxDataModel cboTipComp;
    private ComboBoxDataModel cboTipVenta;
    private ComboBoxDataModel cboMoneda;
    private ComboBoxDataModel cboFPago;
    private int item;
    private int operacion;
    private String idDirCliente;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";  // idCliente
    private String estado_civil;
    private String tipo_persona;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private String Plantilla;
    private String impresora;
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private ListTableModel tblNexBack;
    private String nroMovimiento;
    private LogPedidos logPed;
    private LogFacturacion LogFac;
    private IdMovimientosCaja IdMov;
    int var_op;
    private ListTableModel tflFiltradoCliente;
    private String imp_fac = "";
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    ComboBoxDataModel cboOperCompra;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAnular;
    private JButton btnBack;
    private JButton btnNext;
    private JComboBox cmbFPago;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtvaligv;

    private void Grabarfacturacion() {
        QuitarEdicion();
        if (ValidarSerie_nroComprobante() == true) {
            if (ModelDetalle.getRowCount() > 0) {
                if (VerificarCantidadDetalle() == true) {
                    if (validarDatos() == true) {
                        if (ValidarExistenciaCliente() == false) {
                            Operaciones(1, operacion);
                        } else {
                            Operaciones(2, operacion);
                        }
                    }

                } else {
                    JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {

                JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\n"
                        + "y asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
            txtSerie.requestFocus();
        }
    }

    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        try {
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            IdMov.setCondicion(" where idfacturacion ='" + idFactracion + "'");
            rsDat = LogMov.v_cabecera_facturacion_r(IdMov);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: "
                            + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogMov.v_cabecera_facturacion(IdMov);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);

                    jviewer.setVisible(tr);

                    Impresoras.imprimir(jasperPrint, false, impresora);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void Ejecutarreporte(String idfactura) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactura);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void AnularVenta() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        IdFac.setIdfacturacion(nroMovimiento);
        IdFac.setOp(1);
        IdFac.setEstado("S");
        IdFac.setFecha_mov("");

        String Msg = LogFac.AnularVenta(IdFac);
        if (IdFac.getOpRet() == 1) {

            JOptionPane.showMessageDialog(this, "La venta ha sido anulada", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE, frameIcon);
        } else if (IdFac.getOp2() == 1) {

            JOptionMessage msj = new JOptionMessage(null, "La Venta Tiene Guias de Remison <br/> desea Eliminar la venta<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);

            if (msj.OP_ACEPTA == 1) {
                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();
                IdFac.setOp(1);
                IdFac.setIdfacturacion(nroMovimiento);
                IdFac.setEstado("S");
                IdFac.setFecha_mov("");
                Msg = LogFac.AnularVenta_Saldos_iniciales(IdFac);
                if (IdFac.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(this, "La venta y Guias de remision han sido Anuladas", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE, frameIcon);
                } else {
                    MessageBox.Show(Msg, Msg);
                }
            }

        } else {
            MessageBox.Show(Msg, Msg);
        }
    }
    //-------------------------------------------------------------------------------Seccion ctrl. Cambios
    private String Data_Detalle_buffer = "";
    private String Data_Detalle_compara;
    private String Data_buffer;
    private String Data_compara;

    private void Data_detalleBuffer() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_buffer = Data_Detalle_buffer + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    private void Data_detalleCompara() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_compara = Data_Detalle_compara + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    private void GetDataCabecera_Buffer() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JTextField) {
                Data_buffer = Data_buffer + ((JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof JComboBox) {
                Data_buffer = Data_buffer + ((JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    private void GetDataCabecera_Compara() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JTextField) {
                Data_compara = Data_compara + ((JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof JComboBox) {
                Data_compara = Data_compara + ((JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {

            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            getLineaCreditoCliente(idCodgigo_cli);

            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            System.out.println("Sleccionando formularios :----");
            seleccionarFormulario();
        }
    }

    private void getLineaCreditoCliente(String Filtro) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente='" + Filtro + "' and estado='A' order by idcliente");
        logcliente.ListarLineaCreditoCliente(idcliente);
    }

    private void getDetallepedidos(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{"", tbl.getValueAt(i, 0), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), "0.0", Format.FormatMoney(tbl.getValueAt(i, 4).toString()),
                    Format.FormatMoney(tbl.getValueAt(i, 5).toString()), Format.FormatMoney(tbl.getValueAt(i, 6).toString()), Format.FormatMoney(tbl.getValueAt(i, 7).toString()),
                    Format.FormatMoney(tbl.getValueAt(i, 8).toString()), Format.FormatMoney(tbl.getValueAt(i, 9).toString()), Format.FormatMoney(tbl.getValueAt(i, 10).toString()),
                    tbl.getValueAt(i, 11), tbl.getValueAt(i, 1), tbl.getValueAt(i, 12),
                    tbl.getValueAt(i, 13), tbl.getValueAt(i, 14), "0", "0", tbl.getValueAt(i, 4).toString(),
                    String.valueOf(tbl.getValueAt(i, 18).toString()), "0.0",
                    "A", ""});
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }
    //-----------------------------------------------------------------------variables----------------------------
    int index = 0;
    private Date fecha;
    private String NrosGuias;

    private void NextBackData() {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("");
        tblNexBack = Logfac.v_listar_movimientos_caja(IdFac);
    }

    private void previodata() {
        QuitarEdicion();
        NextBackData();
        if (index < 0) {
            index = 0;
        }
        if (index >= tblNexBack.getRowCount()) {
            index = tblNexBack.getRowCount() - 1;
        }
        txtSerie.setText(tblNexBack.getValueAt(index, 2).toString());
        txtNroComprobante.setText(tblNexBack.getValueAt(index, 3).toString());
        java.sql.Timestamp m2 = java.sql.Timestamp.valueOf(tblNexBack.getValueAt(index, 4).toString());
        txtFecha.setDate(m2);
        cboFPago.setSelectedValue(tblNexBack.getValueAt(index, 18).toString());
        cboMoneda.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 19).toString()));
        txtCodPersonal.setText(tblNexBack.getValueAt(index, 36).toString());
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
        if (tblNexBack.getValueAt(index, 13) != null) {
            if (!tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S")) {
                if (tblNexBack.getValueAt(index, 15) != null) {
                    if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                        imp_fac = "1";
                        btnBack.setEnabled(true);
                        btnNext.setEnabled(true);
                    } else {
                        imp_fac = "-1";
                    }
                } else {
                    imp_fac = "-1";
                }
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

    private void CargaIncial() {

        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                InicializarValores();
                Habilitar(true);
                setEnabledDat(true);
                return null;
            }

            @Override
            protected void done() {
                cboTipComp.setSelectedItem("FAV");
            }
        };
        worker.execute();

    }

}
