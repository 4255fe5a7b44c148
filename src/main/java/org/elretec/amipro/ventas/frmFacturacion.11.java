package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import Utilities.Gutil;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdPersonal;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import org.elretec.amipro.almacen.frmGuiaspendientesFact;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmListarTiendas;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Formulario Facturacion: en este formulario se realizan los procesos de facturacion.
 */
public class frmFacturacion extends javax.swing.JInternalFrame implements ActionListener {

    private clsUtilidades Format = new clsUtilidades();
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private ComboBoxDataModel cboRuta;
    private ComboBoxDataModel cboZona;
    private int item;
    private String idDirCliente;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    public static ModelClass ModelSeries;
    private String nroGuiarem;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private ListTableModel tblFactura;
    private ListTableModel tblSeriesGuia;
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboComprobante;
    Gutil format = new Gutil();
    private SharedClass.ComboBoxModel cboFPago;
    private ComboBoxModel cboMoneda;
    private String NrosGuias;

    private void getDetalleGuias(String Filtro, int op_agrupa) {
        idPed = new IdPedidos();
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        IdFac.setCondicion(Filtro.substring(1, Filtro.length()));

        IdFac.setAnulado("");
        IdFac.setAprobado("");

        ModelDetalle.setEditable(2);

        NrosGuias = Filtro.substring(1, Filtro.length());
        System.err.println("condicion : " + Filtro.substring(1, Filtro.length()));

        ArrayList params = new ArrayList();
        params.add("otrocursor");
        params.add("{" + Filtro.substring(1, Filtro.length()) + "}");
        params.add(op_agrupa);

        IdFac.setParams(params);
        ListTableModel tbl = LogFac.AgruparGuias_det(IdFac);

        System.err.println("---" + tbl.getRowCount());
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);

        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{"", tbl.getValueAt(i, 0).toString().trim(), tbl.getValueAt(i, 1),
                        tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), "0.0", "0.0",
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                        tbl.getValueAt(i, 11).toString(),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)), 0,
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 8)),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 7)),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 9)),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 12).toString()), 2)), item,
                        tbl.getValueAt(i, 1), tbl.getValueAt(i, 9).toString().trim(), tbl.getValueAt(i, 10),
                        tbl.getValueAt(i, 11), "0", "0",
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                        String.valueOf(tbl.getValueAt(i, 13).toString()),
                        String.valueOf(tbl.getValueAt(i, 14).toString()), "A"});
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }

    private void GetCabeceraGuia(String NroGuia) {
        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='" + textoLiteral(NroGuia) + "'");
            ResultSet res = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            while (res.next()) {
                if (res.getRow() > 0) {
                    nroGuiarem = res.getString("idguiaremision");

                    TxtRucDni.setText(res.getString("nro_documento"));
                    TxtCliente.setText(res.getString("nombre"));
                    TxtCodCliente.setText(res.getString("nro_documento"));
                    TxtDireccliente.setText(res.getString("nro_documento"));
                    CargarUbigeo(res.getString("iddistrito"));
                    idCodgigo_cli = res.getObject("idcliente").toString();
                    idDirCliente = res.getObject("iddircliente").toString();
                    idRuta_cli = res.getObject("idruta").toString();
                    cboZona.setSelectedValue(res.getObject("idzona").toString());
                    cboRuta.setSelectedValue(res.getObject("idruta").toString());
                    cboFPago.setSelectedValue(res.getString("idformapago"));
                    cboMoneda.setSelectedValue(res.getInt("iddivisa"));
                    txtCodPersonal.setText(String.valueOf(res.getInt("idpersonal")));

                    txtImporteBruto.setText(Format.FormatMoney((res.getString("importe_bruto"))));
                    txtTotdscto.setText(Format.FormatMoney(res.getString("tot_dscto")));
                    txtSubTotal.setText(Format.FormatMoney(res.getString("subtotal")));
                    txtvaligv.setText(Format.FormatMoney(res.getString("igv")));
                    txtTotal.setText(Format.FormatMoney(res.getString("total")));

                    nroMovimiento = res.getString("idfacturacion");
                    System.out.println(nroMovimiento);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    String codigos = "";

    private void VistaPreviaDetallado(boolean tr) {
        try {
            String master = Plantilla;

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac  = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();

            IdFac.setCondicion(" where  idfacturacion='" + textoLiteral(nroMovimiento) + "' order by idfacturacion ");
            rsDat = (LogFac.v_listar_cab_facturacion_motos_r(IdFac));
            if (master != null) {
                JasperReport masterReport = null;
                try {

                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);

                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + textoLiteral(comprobante) + "' and serie='" + textoLiteral(serie) + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
        } else {
            Plantilla = null;
            impresora = null;

        }

    }

    private void getSeriesGuias(String Filtro) {
        CabeceraSeries_Select();
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        ArrayList params = new ArrayList();
        params.add("otrocursor");
        params.add("{" + Filtro.substring(1, Filtro.length()) + "}");
        IdFac.setParams(params);

        tblSeriesGuia = LogFac.cur_getSeriesGuias(IdFac);
        for (int i = 0; i < tblSeriesGuia.getRowCount(); i++) {
            ModelSeries.addRow(new Object[]{tblSeriesGuia.getValueAt(i, 0).toString().trim(), tblSeriesGuia.getValueAt(i, 2).toString().trim(), tblSeriesGuia.getValueAt(i, 1).toString().trim(), "F", tblSeriesGuia.getValueAt(i, 10), tblSeriesGuia.getValueAt(i, 5).toString().trim(), tblSeriesGuia.getValueAt(i, 10), tblSeriesGuia.getValueAt(i, 10), tblSeriesGuia.getValueAt(i, 6), tblSeriesGuia.getValueAt(i, 11), tblSeriesGuia.getValueAt(i, 12), tblSeriesGuia.getValueAt(i, 13)});
        }
    }

    private void ValidaImprecion(String idfactu) {
        try {
            Plantilla = null;
            String tipcomp = cboComprobante.getSelectedValue().toString();
            String serie = cboSeries.getSelectedItem().toString();
            getConfiguracionPlantilla(tipcomp, serie);
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactu);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        frmGuiaspendientesFact v = new frmGuiaspendientesFact(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.codigos != null && v.codigos.length() > 0) {
            GetCabeceraGuia(v.IdCodGuia);
            getDetalleGuias(v.codigos, v.op_agrupa);
            codigos = v.NroGuias;

            ObtenerNroGuias(v.dat);
            getSeriesGuias(v.codigos);

        }

    }
    private ArrayList guias = new ArrayList();
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnBack;
    private javax.swing.JButton btnNext;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVerSeries;
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JCheckBox chkMovCaja;
    private javax.swing.JComboBox cmbCaja;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbSerie;
    private javax.swing.JComboBox cmbTVenta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbTurno;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPopupMenu mnuContext;
    private javax.swing.JMenuItem mnuCuotas;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtDiasCredito;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextArea txtGlosa;
    private javax.swing.JTextField txtIdTienda;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtLineaCredito;
    private javax.swing.JTextField txtNomTienda;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNrodocRef;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtSerieRef;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtvaligv;

    private void ObtenerNroGuias(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) 
        {
            guias.add(dat.get(i));
        }
        System.err.println("Cantidad de Guias " + guias.size());
    }

    private boolean ValidaFacturacion() {
        boolean res = false;
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("where idfacturacion='" + textoLiteral(nroMovimiento) + "'");
        tblFactura = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = (true);
        }
        return res;
    }

    private void mnuCuotasActionPerformed(java.awt.event.ActionEvent evt) {
        seleccionarFormularioC();
    }

    private void cmbOperacionKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {

        ValidaImprecion(nroMovimiento);

    }

    private void btnVerSeriesActionPerformed(java.awt.event.ActionEvent evt) {

        if (ModelDetalle.getRowCount() > 0) {
            if (tblGridDetalle.getSelectedRowCount() > 0) {
                if (ValidaFacturacion()) {

                    int row = tblGridDetalle.getSelectedRow();

                    ArrayList data = new ArrayList();

                    data.add(nroMovimiento);//idfacturacion
                    data.add(ModelDetalle.getValueAt(row, 1));//idproducto
                    data.add(ModelDetalle.getValueAt(row, 17));//idCod detalle
                    data.add(ModelDetalle.getValueAt(row, 16));//Cantidad
                    data.add(1);//Modo Busqueda
                    /* idfacturacion,idproducto,idcod_detfac */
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

    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void cmbFPagoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void jLabel8MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            LLenarworker_foraPago();
        }

    }

    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);

    }

    private void ListarVendedor(final String idpersona) {

        SwingWorker worker = new SwingWorker() {

            private ListTableModel tblPers;

            @Override
            protected ListTableModel doInBackground() throws Exception {

                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + textoLiteral(idpersona) + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.v_listar_personal_ventas(idpersonal);


                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtNompersonal.setText(tblPers.getValueAt(0, 1).toString());
                } else {
                    SeccionarVendedor();
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    private static String textoLiteral(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    private void SeccionarTienda() {
        frmListarTiendas v = new frmListarTiendas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdTienda.setText(v.data.get(0).toString());
        txtNomTienda.setText(v.data.get(1).toString());
    }
}
