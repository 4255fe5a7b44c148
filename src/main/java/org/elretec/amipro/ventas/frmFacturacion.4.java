package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;
import Lib.Utils.DocumenText.EnteroLargo;
import Security.EUssAlmacen;
import Security.EUsuario;
import Security.LUssAlmacen;

import SharedClass.Predicate;
import SharedClass.UtilsClass;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdRuta;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import layeridentidad.common.ESucursal;
import layerlogic.common.LSucursal;
import layerlogic.common.LTipoCambio;
import layerlogic.common.LTurno;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

import utils.MessageBox;

public class frmFacturacion extends javax.swing.JInternalFrame implements ActionListener {
    private clsUtilidades Format = new clsUtilidades();
    private LogRuta objRuta;
    private IdRuta IdRut;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta, cboZona;
    private int op_carga_inicial = 0;
    private int item, operacion;
    private String idDirCliente, facturado = "";
    private ListTableModel tblAl;
    private String idAlmpred, fechaTipocambio;
    private ListTableModel tblCambio;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    private String idzona_cli, idRuta_cli, idCodgigo_cli = "0", estado_civil, Plantilla;
     int var_op;
    private String imp_fac = "", codTipC = "1";
    private ListTableModel tblTipocambio;
    private ComboBoxModel  cboTipVenta, cboTurno;
    private EUsuario ListUsuario;
    private String Data_buffer, Data_compara;
    private JButton btnAceptar, btnAgregar, btnBack, btnNext, btnQuitar;
    private JCheckBox chkCredito;
    private JComboBox cmbRuta, cmbSerie, cmbTipComp, cmbTurno;
    private JPanel pnlDetalle, pnlTotales, tblCabecera;
    private JTextField txtCodPersonal, txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtImporteBruto, txtNroComprobante, txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal, txtTotdscto, txtvaligv;

    private void calcularTotales() {
        double valor_subtotal = 0,
                val_igv = 0,
                val_total = 0,
                val_bruto = 0,
                val_dcsto = 0;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, 1) != null) {
                valor_subtotal = valor_subtotal + Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                val_igv = val_igv + Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                val_total = val_total + Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString()));
                val_bruto = val_bruto + Double.parseDouble(ModelDetalle.getValueAt(i, 21).toString());
                val_dcsto = val_dcsto + Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString());
            }
        }
        idPed = new IdPedidos();
        txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
        txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
        txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_dcsto, 2))));
    }

    private void SeleccionarAlmacen() {
        String Data[] = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, 1).toString();
        Data[1] = ModelDetalle.getValueAt(row, 17).toString();
        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        if (v.getDatos()[0] != null) {
            String idAlm = v.getDatos()[0].toString();
            idAlmpred = v.getDatos()[0].toString();
            ModelDetalle.setValueAt(idAlm, row, 2);
        }

    }

    private boolean isNullCodProd() {
        boolean res = false;
        Object cod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1);
        if (cod == null) {
            res = true;
        }
        return res;
    }

    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            String codigoSeguro = Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + codigoSeguro.trim().toUpperCase() + "' or (codbar='" + codigoSeguro + "' and codbar is not null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }

    private boolean ValidaAlmacen(int row) {
        boolean res = false;
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAml = new LogAlmacen();
        if (clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, 2).toString())) {
            String idAlmacen = ModelDetalle.getValueAt(row, 2).toString().trim();
            if (idAlmacen.matches("-?\\d+")) {
                idAlm.setCondicion(" WHERE  estado= '1'   and idalmacen=" + idAlmacen + " and upper(trim(idproducto)) ='" + ModelDetalle.getValueAt(row, 1).toString().replace("'", "''").trim().toUpperCase() + "' and idunimed='" + ModelDetalle.getValueAt(row, 17).toString().replace("'", "''") + "' order by idalmacen");
                tblAlm = logAml.ListadoAlmacenTienda(idAlm);
                if (tblAlm.getRowCount() > 0) {
                    res = true;
                }
            }
        } else {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }
        return res;
    }

    private void cabeceraDetalle() {
        String[] props = {"nombre", "clave"};
        boolean[] edits = new boolean[]{
            false, false, false, false, false, true, false, true, true, true, true, false
        };

        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index");// 0
        ModelDetalle.addColumn("Codigo");// 1
        ModelDetalle.addColumn("Alm");// 2
        ModelDetalle.addColumn("Descipcion");// 3
        ModelDetalle.addColumn("Und");// 4
        ModelDetalle.addColumn("Ubica");// 5
        ModelDetalle.addColumn("Stock");// 6
        ModelDetalle.addColumn("Cantidad");// 7
        ModelDetalle.addColumn("Lista");// 8
        ModelDetalle.addColumn("Precio");// 9
        ModelDetalle.addColumn("%Dscto");// 10
        ModelDetalle.addColumn("val_igv");// 11
        ModelDetalle.addColumn("subtotal");// 12
        ModelDetalle.addColumn("Total");// 13
        ModelDetalle.addColumn("%Igv");// 14
        ModelDetalle.addColumn("Item");// 15
        ModelDetalle.addColumn("IdAlmacen");// 16
        ModelDetalle.addColumn("IdUnimed");// 17
        ModelDetalle.addColumn("IdTipoPrecios");// 18
        ModelDetalle.addColumn("IdLIstaPrecios");// 19
        ModelDetalle.addColumn("Puntos");// 20
        ModelDetalle.addColumn("importeBruto");// 21
        ModelDetalle.addColumn("cantidad_edita");// 22
        ModelDetalle.addColumn("controla_stock");//23
        ModelDetalle.addColumn("costo_almacen");//24
        ModelDetalle.addColumn("st");//25
        ModelDetalle.addColumn("val_unidad");//26
        ModelDetalle.addColumn("val_min");//27
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);
        tblGridDetalle.setEditingColumn(1);
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{17, 5, 0, 18, 19, 26, 27, 16, 20, 21, 22, 23, 11, 24, 25, 15});
    }

    private void FortmatosJtextField() {

        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new java.awt.event.FocusListener() {

            @Override
            public void focusGained(java.awt.event.FocusEvent e) {

                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                String codigo = txtNroComprobante.getText();

                // Completa con ceros a la izquierda hasta 7 digitos
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
    }

    private void setEnabledDat(boolean std) {
        clsUtilidades.Habilitar(tblCabecera, std);
        clsUtilidades.Habilitar(pnlTotales, std);
        clsUtilidades.Habilitar(pnlDetalle, std);
        btnBack.setEnabled(std);
        btnNext.setEnabled(std);
        txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
    }

    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        btnBack.setEnabled(std);
        btnNext.setEnabled(std);
        txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
        Calendar c1 = new GregorianCalendar();
        Integer.toString(c1.get(Calendar.YEAR));
    }

    private void inicializarTablaDatosProductos() {
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }
        }
    }

    private void Init() {
        System.err.println("Init");
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        System.err.println("Init 1");
        llenarTurno();
        System.err.println("Init 2");
        System.err.println("Init 3");
        CargarSucursal(frmIngreso.IdAgencia);
        System.err.println("Init 4");
        CargarComprobante();
        System.err.println("Init 5");
        Llenarworker_moneda();
        System.err.println("Init 6");
        LLenarworker_foraPago();
        System.err.println("Init 7");
        LLenarworker_tipventa();
        System.err.println("Init 8");
        llenarworker_operacion();
        System.err.println("Init 9");
        System.err.println("Init 10");
        llenarCaja();

        ModelDetalle.removeAllRows();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        item = 1;
        operacion = 1;
        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        facturado = "-1";
        var_op = 1;
        Data_compara = "";
        Data_buffer = "";
        Plantilla = null;
        estado_civil = "";
        imp_fac = "";
        cmbSerie.requestFocus();
        cmbTipComp.requestFocus();
        txtCodPersonal.setText(frmIngreso.idpersonal);
        ListarIgv();
        ListarTipoCambio();
    }

    private void InicializarValores() {
        cmbSerie.requestFocus();
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        item = 1;
        operacion = 1;

        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        facturado = "-1";
        var_op = 1;
        Data_compara = "";
        Data_buffer = "";
        Plantilla = null;
        estado_civil = "";
        imp_fac = "";
        llenarTurno();
        CargarSucursal(frmIngreso.IdAgencia);
        if (op_carga_inicial == 0) {
            ListarTipoCambio();
            ObtenerfechaSistema();
            op_carga_inicial = 1;
        }
        if (op_carga_inicial == 1) {
            ListarIgv();
        }
        HabilitarEstadoCredito();
        cmbTipComp.requestFocus();
        txtCodPersonal.setText(frmIngreso.idpersonal);
    }

    private void HabilitarEstadoCredito() {
        String[] ob = cboTipVenta.getSelectedItem().toString().split("->");
        System.out.println("Object :" + ob[0]);
        Pattern email = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
        String CadenaObtenida = ob[0];
        Matcher fit = email.matcher(CadenaObtenida);
        if (fit.matches()) {
            chkCredito.setEnabled(true);
            chkCredito.setSelected(true);
            txtDiasCredito.setEditable(true);
        } else {
            chkCredito.setEnabled(false);
            chkCredito.setSelected(false);
            txtDiasCredito.setEditable(false);
            txtDiasCredito.setText("");
        }
    }

    private int AlmacenUsuario() {
        int id_almacen = -1;
        List<EUssAlmacen> search = UtilsClass.Filter(LUssAlmacen.UssAlmacen(), new Predicate<EUssAlmacen>() {

            @Override
            public boolean CompareObject(EUssAlmacen o) {
                boolean returnValue = false;
                returnValue = o.getId_usuario().equalsIgnoreCase(ListUsuario.getId_usuario()) && o.isPredeterminado();
                return returnValue;
            }
        });
        for (EUssAlmacen o : search) {
            id_almacen = o.getId_Almacen();
        }
        return id_almacen;
    }

    private void getAlmPredeterminado() {
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);
        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0, 0).toString();
        } else {
            idAlmpred = "10";
            javax.swing.JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            Habilitar(false);
        }
    }

    private void ListarTipoCambio() {
        System.err.println("Tipo de cambio 1 : ");
        tblTipocambio = LTipoCambio.getTCambio;
        if (tblTipocambio.getRowCount() > 0) {
            System.err.println("Tipo de cambio 2 : " + tblTipocambio.getValueAt(0, 2).toString());
            txtTipoCambio.setText(tblTipocambio.getValueAt(0, 2).toString());
            codTipC = tblTipocambio.getValueAt(0, 6).toString();
            fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
        } else {
            System.err.println("Tipo de cambio 3 : ");
            codTipC = "1";
            txtTipoCambio.setText("0.00");
        }

    }

    private void CargarSucursal(String Filtro) {
        System.err.println("Sucursal");
        List<ESucursal> search = UtilsClass.Filter(LSucursal.Sucursal(), new Predicate<ESucursal>() {

            @Override
            public boolean CompareObject(ESucursal o) {
                boolean returnValue = false;

                System.err.println("Sucursal : " + o.getId_sucursal() + " : " + Integer.valueOf(Filtro));
                returnValue = o.getId_sucursal() == Integer.valueOf(Filtro).intValue();
                return returnValue;
            }
        });
        for (ESucursal o : search) {
            System.err.println("Sucursal : " + o.getId_distrito());
            CargarUbigeo(o.getId_distrito());
        }
    }

    private void llenarTurno() {
        System.err.println("Turno :Cargando Turno ");
        cboTurno = LTurno.CboTurno();
        cmbTurno.setModel(cboTurno);
    }

    //Carga las rutas de la zona seleccionada
    private void cargarRuta() {
        try {
            objRuta = new LogRuta();
            IdRut = new IdRuta();
            IdRut.setCondicion(" WHERE idzona = '" + cboZona.getSelectedValue() + "' order by idruta");
            IdRut.setOp(1);
            Ruta = objRuta.Seleccionar(IdRut);
            cboRuta = new ComboBoxDataModel();
            cboRuta.CargarDatosProcedure(1, 0, Ruta);
            cmbRuta.setModel(cboRuta);
            objRuta.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
