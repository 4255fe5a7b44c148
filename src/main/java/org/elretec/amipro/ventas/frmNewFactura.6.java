package org.elretec.amipro.ventas;

import amipro.layeridentidad.almacen.IdGuiaremision;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmNewFactura extends JDialog {

    private clsUtilidades Format = new clsUtilidades();

    private ComboBoxDataModel cboTipComp;
    private ComboBoxDataModel cboTipVenta;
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
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    private ComboBoxDataModel cboCaja;

    public int tipo_opera;
    int var_op;

    private ComboBoxDataModel cboTurno;

    private String Std_pedido;
    private ListTableModel tblFact;
    private Integer codIgv;
    private String imp_fac = "";

    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;

    ArrayList Datos;

    ComboBoxDataModel cboOperCompra;
    private Date fecha;

    private void CabeceraFacturacion(String Filtro) {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion(" where idfacturacion='" + Filtro + "'");
        tblFact = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFact.getRowCount() > 0) {
            txtSerie.setText(tblFact.getValueAt(0, 2).toString());
            txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
            Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            txtFecha.setDate(m2);
            cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
            cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));

            cboTipComp.setSelectedValue(tblFact.getValueAt(0, 1).toString());
            txtSubTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvaligv.setText(Format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
            TxtCodCliente.setText(tblFact.getValueAt(0, 30).toString());
            idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
            idzona_cli = tblFact.getValueAt(0, 34).toString();
            idRuta_cli = tblFact.getValueAt(0, 27).toString();
            idDirCliente = tblFact.getValueAt(0, 29).toString();
            TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
            TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
            TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());
            cboTipVenta.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 17).toString()));
            getDetallepedidos(tblFact.getValueAt(0, 0).toString());

            if (tblFact.getValueAt(0, 38) != null) {
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                fecha = new Date(formato.format((Object) tblFact.getValueAt(0, 38)));
            }
            if (tblFact.getValueAt(0, 15) != null) {
                if (tblFact.getValueAt(0, 15).equals("1") || tblFact.getValueAt(0, 15).equals("S")) {
                    setEnabledDat(false);
                    imp_fac = "1";
                    cmbFPago.setEnabled(true);//cuando lo hago credito yo le habilito la combo forma de pago
                } else {
                    imp_fac = "-1";
                    setEnabledDat(true);
                }
            } else {
                imp_fac = "-1";
                setEnabledDat(true);
            }

            if (tblFact.getValueAt(0, 13) != null) {

            }
            cboOperCompra.setSelectedValue(tblFact.getValueAt(0, 39));
            var_op = 2;
            Data_detalleBuffer();
            GetDataCabecera_Buffer();
            nroMovimiento = tblFact.getValueAt(0, 0).toString();
        }
    }

    private String Data_buffer;

    // Concatenates the header's text and combo values to detect later changes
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

    private String Data_Detalle_buffer = "";
    private String Data_Detalle_compara;

    private void Data_detalleCompara() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_compara = Data_Detalle_compara + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    private void Data_detalleBuffer() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_buffer = Data_Detalle_buffer + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    private String nroGuiarem;

    private void GetCabeceraGuia(String NroGuia) {

        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='" + NroGuia + "'");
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

                    txtImporteBruto.setText(Format.FormatMoney(res.getString("importe_bruto")));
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

    private ListTableModel tblFactura;
    private ListTableModel tblSeriesGuia;
    private String NrosGuias;

    private ArrayList CabCreditos;

    private boolean ValidaFacturacion() {
        boolean res = false;
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("where idfacturacion='" + nroMovimiento + "'");
        tblFactura = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    private void QuitarItemT() {
        if (tblGridDetalle.getRowCount() > 0) {
            ArrayList dat = new ArrayList();
            for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                if (!clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(i, 1).toString())) {
                    System.err.println("ser 1");
                    if (!IsImpituIdProd()) {
                        System.err.println("ser 2");
                        double val_cant = Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString());
                        if (val_cant <= 0) {
                            System.err.println("ser 3");
                            dat.add(i);
                        }
                    }
                }
            }
            for (int i = (dat.size() - 1); i >= 0; i--) {
                System.err.println("ser 4");
                ((ModelClass) tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
            }
        }
    }

    public static ModelClass ModelSeries;

    private ArrayList guias = new ArrayList();

    private void ObtenerNroGuias(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) {
            guias.add(dat.get(i));
        }
        System.err.println("Cantidad de Guias " + guias.size());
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
            ModelSeries.addRow(new Object[]{
                tblSeriesGuia.getValueAt(i, 0).toString().trim(),
                tblSeriesGuia.getValueAt(i, 2).toString().trim(),
                tblSeriesGuia.getValueAt(i, 1).toString().trim(),
                "F",
                tblSeriesGuia.getValueAt(i, 10),
                tblSeriesGuia.getValueAt(i, 5).toString().trim(),
                tblSeriesGuia.getValueAt(i, 10),
                tblSeriesGuia.getValueAt(i, 10),
                tblSeriesGuia.getValueAt(i, 6),
                tblSeriesGuia.getValueAt(i, 11),
                tblSeriesGuia.getValueAt(i, 12),
                tblSeriesGuia.getValueAt(i, 13),});
        }

    }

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
                ModelDetalle.addRow(new Object[]{
                    "",
                    tbl.getValueAt(i, 0).toString().trim(), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3),
                    "0.0", "0.0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)), tbl.getValueAt(i, 11).toString(),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                    0, String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 8)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 7)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 9)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 12).toString()), 2)),
                    item, tbl.getValueAt(i, 1), tbl.getValueAt(i, 9).toString().trim(),
                    tbl.getValueAt(i, 10), tbl.getValueAt(i, 11), "0", "0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 13).toString()),
                    String.valueOf(tbl.getValueAt(i, 14).toString()), "A"
                });
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }

    public static ModelClass ModelCreditos;

    private void CuotasCreditos(ModelClass Model) {
        CabeceraModelCreditos();
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0), Model.getValueAt(i, 1), Model.getValueAt(i, 2),
                Model.getValueAt(i, 3), Model.getValueAt(i, 4), Model.getValueAt(i, 5), Model.getValueAt(i, 6), Model.getValueAt(i, 7),});
        }
    }

    private void seleccionarFormularioC() {
        QuitarEdicion();
        Datos.add(cboTipComp.getSelectedValue());
        Datos.add(txtSerie.getText());
        Datos.add(txtNroComprobante.getText());
        Datos.add(idDirCliente);
        Datos.add(idCodgigo_cli);
        Datos.add(idRuta_cli);
        Datos.add(cboRuta.getSelectedValue());
        Datos.add(TxtDireccliente.getText());
        Datos.add(TxtCliente);
        Datos.add(TxtRucDni.getText());
        Datos.add(txtCodPersonal.getText());
        Datos.add(cboTipVenta.getSelectedValue());
        Datos.add(cboFPago.getSelectedValue());
        Datos.add(cboOperCompra.getSelectedValue());
        Datos.add(codIgv);
        Datos.add(cboMoneda.getSelectedValue());
        Datos.add(cboCaja.getSelectedValue());
        Datos.add(txtFecha.getDate());
        Datos.add(cboTurno.getSelectedValue());
        Datos.add(txtSubTotal.getText());
        Datos.add(txtvaligv.getText());
        Datos.add(txtTotal.getText());
        Datos.add(txtCodPersonal.getText());
        Datos.add(idCodgigo_cli);
        Datos.add(idDirCliente);
        Datos.add(idRuta_cli);
        Datos.add(TxtCliente.getText());
        if (chkCredito.isSelected()) {
            Std_pedido = "1";
        } else {
            Std_pedido = "0";
        }
        tipo_opera = 1;
    }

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

    private boolean ExitenciaGuiarem(String NroGuia) {
        boolean res = false;
        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        System.err.print("***** " + NroGuia + "*****");
        if (!NroGuia.equals("")) {
            IdGuia.setCondicion(" where  idguiaremision in (" + NroGuia.substring(1, NroGuia.length())
                    + ") order by idguiaremision ");
        } else {
            IdGuia.setCondicion(" where  idguiaremision =null order by idguiaremision ");
        }
        ListTableModel tbl = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
        if (tbl.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JButton btnVerSeries;
    private JCheckBox chkCredito;
    private JCheckBox chkMovCaja;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTurno;
    private JComboBox cmbZona;
    private JButton jButton1;
    private JCheckBox jCheckBox1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel10;
    private JPanel jPanel3;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar2;
    private JPanel pnlBotones;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDescUbigeo;
    private JTextField txtDiasCredito;
    private JTextField txtFecAudit;
    private JXDatePicker txtFecha;
    private JTextArea txtGlosa;
    private JTextField txtHoraAudit;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtImporteBruto;
    private JTextField txtLineaCredito;
    private JTextField txtNomTienda;
    private JTextField txtNompersonal;
    private JTextField txtNroComprobante;
    private JTextField txtNrodocRef;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSerieRef;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtUsuario;
    private JTextField txtvaligv;

}
