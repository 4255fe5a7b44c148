package org.elretec.amipro.ventas;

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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmIngSaldosIniciales extends javax.swing.JInternalFrame {

    private clsUtilidades Format = new clsUtilidades();
    private ComboBoxDataModel cboTipComp;
    private ComboBoxDataModel cboTipVenta;
    private amipro.layeridentidad.configuracion.IdPersonal idpersonal;
    private amipro.layerlogic.configuracion.LogPersonal logpersonal;
    private ComboBoxDataModel cboMoneda;
    private ComboBoxDataModel cboFPago;
    private ComboBoxDataModel cboRuta;
    private ComboBoxDataModel cboZona;
    private int item;
    private String idDirCliente;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private String estado_civil;
    private String tipo_persona;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    int var_op;
    private ListTableModel tblFact;
    private String imp_fac = "";
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    ArrayList Datos = new ArrayList();
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;
    public static ModelClass ModelCreditos;
    private String nroGuiarem;
    private ListTableModel tblFactura;
    ComboBoxDataModel cboOperCompra;

    public ArrayList CabCreditos = new ArrayList();
    private Date fecha;
    private String NrosGuias;

    private void seleccionarFormulario() {
        idDirCliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // The dialog is modal, so its result can be read as soon as setVisible returns. Only slots
        // 0 to 4 are checked for null, but slots 6, 7, 8, 10 and 11 are also read below with
        // toString, so they are expected to be filled whenever the first five are.
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null
                && frmListadoClientes.getDataInf()[4] != null) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            estado_civil = frmListadoClientes.getDataInf()[10].toString();
            tipo_persona = frmListadoClientes.getDataInf()[11].toString();

            System.err.println("Id direc cliente :" + idDirCliente);
        }
    }

    private void getDetalleGuias(String Filtro) {

        idPed = new IdPedidos();
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        // The first character of Filtro is dropped before the rest is used as the query condition.
        // For example, ",G1,G2" becomes "G1,G2". Filtro must have at least one character, or
        // substring throws.
        IdFac.setCondicion(Filtro.substring(1, Filtro.length()));
        IdFac.setAnulado("");
        IdFac.setAprobado("");
        ModelDetalle.setEditable(2);
        // NrosGuias keeps the same trimmed text that was sent as the condition.
        NrosGuias = Filtro.substring(1, Filtro.length());
        System.err.println("condicion : " + Filtro.substring(1, Filtro.length()));
        ListTableModel tbl = LogFac.AgruparGuiasRems(IdFac);
        System.err.println("---" + tbl.getRowCount());
        // The grid is cleared before the grouped rows are added, so loading guides again replaces
        // the detail instead of adding to it.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                // Each source column is rounded to its own number of decimals (2, 8, 7, 9 and 2).
                // A value that does not parse as a double throws here and stops the loop.
                ModelDetalle.addRow(new Object[]{"",
                    tbl.getValueAt(i, 0),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 2),
                    tbl.getValueAt(i, 3),
                    "0.0",
                    "0.0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    tbl.getValueAt(i, 14).toString(),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)), 0,
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 8)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 7)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 9).toString()), 9)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 13).toString()), 2)), item,
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 10),
                    tbl.getValueAt(i, 11),
                    tbl.getValueAt(i, 14), "0", "0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 14).toString()), String.valueOf(tbl.getValueAt(i, 15).toString()), "A"});
                // The row just added uses the old item. The next row gets column 11 of this row
                // plus one. For example, if column 11 holds 4, the next row is numbered 5.
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }

    private void GetCabeceraGuia(String NroGuia) {
        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            // The guide number is passed through textoSql so that a quote inside it stays within
            // the SQL literal.
            IdGuia.setCondicion(" where idguiaremision ='" + textoSql(NroGuia) + "'");
            ResultSet res = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            while (res.next()) {
                // Every returned row overwrites the same fields and text boxes, so when there are
                // several rows the last one wins.
                if (res.getRow() > 0) {
                    nroGuiarem = res.getString("idguiaremision");
                    //PARTE DE CLIENTES
                    TxtRucDni.setText(res.getString("nro_documento"));
                    TxtCliente.setText(res.getString("nombre"));
                    TxtCodCliente.setText(res.getString("nro_documento"));
                    TxtDireccliente.setText(res.getString("nro_documento"));
                    idCodgigo_cli = res.getObject("idcliente").toString();
                    idDirCliente = res.getObject("iddircliente").toString();
                    idRuta_cli = res.getObject("idruta").toString();
                    cboZona.setSelectedValue(res.getObject("idzona").toString());
                    cboRuta.setSelectedValue(res.getObject("idruta").toString());
                    //DATOS DE LA CABECERA
                    cboFPago.setSelectedValue(res.getString("idformapago"));
                    cboMoneda.setSelectedValue(res.getInt("iddivisa"));
                    txtCodPersonal.setText(res.getString("idpersonal"));
                    txtImporteBruto.setText(Format.FormatMoney(res.getString("importe_bruto")));
                    txtTotdscto.setText(Format.FormatMoney(res.getString("tot_dscto")));
                    txtSubTotal.setText(Format.FormatMoney(res.getString("subtotal")));
                    txtvaligv.setText(Format.FormatMoney(res.getString("igv")));
                    txtTotal.setText(Format.FormatMoney(res.getString("total")));
                    // nroMovimiento links this guide to its billing record and is reused later by
                    // ValidaFacturacion.
                    nroMovimiento = res.getString("idfacturacion");
                    System.out.println(nroMovimiento);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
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
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbTVenta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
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
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDiasCredito;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtvaligv;

    /**
     * Items are appended to guias in order. Duplicates are kept, and nothing in this method clears
     * the list first.
     */
    private void ObtenerNroGuias(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) {
            guias.add(dat.get(i));
        }
    }

    private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // Only series for transaction 20 and state 1 that match the selected voucher type are
        // listed. When several match, the first row is used.
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + textoSql(cboTipComp.getSelectedValue()) + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            // The series must be in txtSerie before Gencod runs, because Gencod reads the series
            // from that field.
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(0, 4).toString());
        } else {
            // With no active series, the series, template and printer are all set to null, so a
            // stale value from an earlier voucher type is not reused.
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;

        }
    }

    /**
     * Fetches the next correlative number for transaction 20, using the selected voucher type, the
     * series in txtSerie and the store of the logged-in user.
     */
    private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Loads an existing billing record into the form. Columns are read by position, so a change in
     * the column order of the listing breaks this mapping.
     */
    private void CabeceraFacturacion(String Filtro) {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion(" where idfacturacion='" + textoSql(Filtro) + "'");
        tblFact = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFact.getRowCount() > 0) {
            // var_op 2 marks the form as showing a record that already exists.
            var_op = 2;
            //Obteniendo la cabecera de la factura
            txtSerie.setText(tblFact.getValueAt(0, 2).toString());
            txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
            // Timestamp.valueOf needs the text in yyyy-mm-dd hh:mm:ss format; any other format
            // throws.
            Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            txtFecha.setDate(m2);
            cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
            cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));
            txtNompersonal.setText(tblFact.getValueAt(0, 41).toString());
            txtCodPersonal.setText(tblFact.getValueAt(0, 36).toString());
            cboTipComp.setSelectedValue(tblFact.getValueAt(0, 1).toString());
            txtSubTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvaligv.setText(Format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
            TxtCodCliente.setText(tblFact.getValueAt(0, 37).toString());
            idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
            idzona_cli = tblFact.getValueAt(0, 34).toString();
            idRuta_cli = tblFact.getValueAt(0, 27).toString();
            idDirCliente = tblFact.getValueAt(0, 29).toString();
            TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
            TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
            TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());
            cboTipVenta.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 17).toString()));
            estado_civil = tblFact.getValueAt(0, 42).toString();
            System.err.println("Estado civil :" + estado_civil);
            // The detail is loaded by the record id in column 0 before the print and annulment
            // flags are applied.
            getDetallepedidos(tblFact.getValueAt(0, 0).toString());
            if (tblFact.getValueAt(0, 15) != null) {
                // Both "1" and "S" count as printed. Any other value, or null, sets imp_fac to
                // "-1".
                if (tblFact.getValueAt(0, 15).equals("1") || tblFact.getValueAt(0, 15).equals("S")) {
                    imp_fac = "1";
                    btnBack.setEnabled(true);
                    btnNext.setEnabled(true);
                    cmbFPago.setEnabled(true);
                } else {
                    imp_fac = "-1";
                }
            } else {
                imp_fac = "-1";
            }
            // When column 13 is null, btnAnular keeps whatever state it had before.
            if (tblFact.getValueAt(0, 13) != null) {
                if (tblFact.getValueAt(0, 13).equals("1") || tblFact.getValueAt(0, 13).equals("S")) {
                    btnAnular.setEnabled(false);
                } else {
                    btnAnular.setEnabled(true);
                }
            }
            cboOperCompra.setSelectedValue(tblFact.getValueAt(0, 39));
            GetDataCabecera_Buffer();
            // nroMovimiento is set only after GetDataCabecera_Buffer has run, so that call still
            // sees the previous value.
            nroMovimiento = tblFact.getValueAt(0, 0).toString();
        }
    }

    /**
     * The instalment dialog opens only when the total is present and greater than zero after its
     * formatting is removed. A zero or blank total leaves the credit data unchanged.
     */
    private void OperacionesCreditos() {

        if (clsUtilidades.isNotBlank(txtTotal)) {

            System.out.println("Probando configuracion de creditos");
            if (Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())) > 0d) {
                seleccionarFormularioC();
                // The date is read after seleccionarFormularioC, so any change that call makes to
                // txtFecha is the one passed to the dialog.
                fecha = txtFecha.getDate();
                double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                frmIngCuotasSaldosIniciales v = new frmIngCuotasSaldosIniciales(null, true, total, fecha, ModelCreditos, CabCreditos,Datos);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                // The instalment model and header come back from the dialog and are copied in
                // after it closes.
                CuotasCreditos(v.ModelCreditos);
                ObtenerCabCreditos(v.CabCreditos);
                // The amounts are read by position from CabCreditos, so they are set only when the
                // list is long enough. Otherwise the previous amounts are kept.
                if (CabCreditos.size() > 20) {

                    MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                }

            }
        }

        
    }

    /**
     * Returns true when at least one billing row exists for nroMovimiento, and false when there
     * are none.
     */
    private boolean ValidaFacturacion() {
        boolean res = false;
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("where idfacturacion='" + textoSql(nroMovimiento) + "'");
        tblFactura = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    // single quotes are doubled so the value stays inside the SQL literal
    private static String textoSql(Object valor) {
        return String.valueOf(valor).replace("'", "''");
    }

    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }

    private void ListarVendedor() {
        // doInBackground runs off the Swing event thread, and done runs back on it, so the text
        // fields are only updated in done.
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {

            private ListTableModel tblPers;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                // single quotes in the typed code are doubled so they stay inside the SQL literal
                idpersonal.setCondicion(" where idpersonal='" + txtCodPersonal.getText().replace("'", "''") + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.v_listar_personal_ventas(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {
                // done reads the tblPers field that doInBackground filled. If there is no match,
                // the seller picker opens so a seller can be chosen by hand.
                if (tblPers.getRowCount() > 0) {
                    txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
                } else {
                    SeccionarVendedor();
                }
                try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
}
