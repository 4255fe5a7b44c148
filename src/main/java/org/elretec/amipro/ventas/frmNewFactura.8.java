package org.elretec.amipro.ventas;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmNewFactura extends javax.swing.JDialog {

    private ResultSet rsDat;
    private LogCreditos LogC;
    private IdMovimientosCaja IdMov;
    private JasperPrint jasperPrint;
    private clsUtilidades Format = new clsUtilidades();
    private ComboBoxDataModel cboTipComp;
    private ComboBoxDataModel cboTipVenta;
    private ComboBoxDataModel cboMoneda;
    private ComboBoxDataModel cboFPago;
    private String idDirCliente;
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private ListTableModel tblNexBack;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    int var_op;
    private String imp_fac = "";
    private IdCreditos IdC;
    private LogMovimientosCaja LogMov;
    private String Data_compara;
    ComboBoxDataModel cboOperCompra;

    int index = 0;

    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // Leemos la configuracion de series Guardada
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + comprobante + "' and serie='" + serie + "' and estado ='1'");

        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);

        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
        } else {
            Plantilla = null;
            impresora = null;
        }
    }

    private void ValidaImprecion(String idfactu) {
        try {
            Plantilla = null;
            String tipcomp = cboTipComp.getSelectedValue().toString();
            String serie = txtSerie.getText();
            getConfiguracionPlantilla(tipcomp, serie);
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactu);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        try {
            Locale locale = new Locale("en", "US");

            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);

            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            LogC = new LogCreditos();
            IdC = new IdCreditos();
            IdFac.setCondicion(" where  idfacturacion='" + idFactracion + "' order by idfacturacion ");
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
                //Imprimir
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(getTitle());
                    jviewer.setModalExclusionType(JDialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this,
                            "No Existe ningun registro",
                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this,
                        "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada",
                        "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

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

        if (tblNexBack.getValueAt(index, 13) != null
                && (!tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S"))) {

            if (tblNexBack.getValueAt(index, 15) != null) {
                if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                    setEnabledDat(false);
                    imp_fac = "1";
                } else {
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
                btnAceptar.setEnabled(false);
                imp_fac = "1";
            } else {

                if (tblNexBack.getValueAt(index, 15) != null) {
                    if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                        imp_fac = "-1";
                        btnAceptar.setEnabled(false);
                    } else {
                        btnAceptar.setEnabled(true);
                    }
                }
            }
        }
        cboOperCompra.setSelectedValue(tblNexBack.getValueAt(index, 39)); // operacion de compra

        var_op = 2;
        cmbFPago.setEnabled(true);
        GetDataCabecera_Buffer();
        nroMovimiento = tblNexBack.getValueAt(index, 0).toString();
    }

    private void GetDataCabecera_Compara() {
        Component[] componentes;
        componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JTextField) {
                Data_compara += ((JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof JComboBox) {
                Data_compara += ((JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }
    // Variables declaration - do not modify
    private javax.swing.JButton btnAceptar;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JPanel tblCabecera;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtvaligv;
    private Date fecha;
    // End of variables declaration

    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
}
