package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdColor;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTalla;
import amipro.layeridentidad.configuracion.IdUnidadMedida;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogColor;
import amipro.layerlogic.configuracion.LogGrupo;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTalla;
import amipro.layerlogic.configuracion.LogUnidadMedida;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmProducto extends JInternalFrame {

    private ListTableModel tblAl;
    private String idAlmpred;

    float pre_costo ;
    float tip_cambio ;
    float peso ;
    float flete ;
    float otros ;
    float costo ;
    float monto_sol ;
    float utilidad ;
    float pre_venta ;

    private JComboBox cmbAlmacen;
    private JComboBox cmbColor;
    private JComboBox cmbListaPrecios;
    private JComboBox cmbMarca;
    private JComboBox cmbTalla;
    private JComboBox cmbTipoPrecio;
    private JComboBox cmbUnidad;
    private JLabel lblColor;
    private JLabel lblDescripcion;
    private JLabel lblMarca;
    private JLabel lblModelo;
    private JLabel lblTalla;
    private JTable tblDetalle;
    private JTextField txtCodigo;
    private JTextField txtCosto;
    private JTextField txtCostoUnitario;
    private JTextField txtDescproc;
    private JTextField txtFlete;
    private JTextField txtIdSubgrupo;
    private JTextField txtModelo;
    private JTextField txtOtros;
    private JTextField txtPeso;
    private JTextField txtTipoCambio;

    LogGrupo logGrupo;
    ListTableModel tblConfig;
    ListTableModel tblAlmacen;
    ListTableModel tblTipPrecio;
    ListTableModel tblListPrecio;
    ListTableModel tblUniMed;
    ListTableModel tblTalla;
    ListTableModel tblColor;
    ListTableModel tblMarca;
    ComboBoxDataModel cboUniMed;
    ComboBoxDataModel cboTalla;
    ComboBoxDataModel cboColor;
    ComboBoxDataModel cboMarca;
    ComboBoxDataModel cboAlmacen;
    ComboBoxDataModel cboTipPrecio;
    ComboBoxDataModel cboListPrecio;
    IdUnidadMedida idUniMed;
    LogUnidadMedida logUniMed;
    IdTalla idTalla;
    LogTalla logTalla;
    IdColor idColor;
    LogColor logColor;
    IdMarca idMarca;
    LogMarca logMarca;
    IdProducto Idprod;
    LogProducto logProd;
    IdConfiguracion IdConf;
    LogConfiguracion LogConf;
    IdAlmacen IdAlm;
    LogAlmacen LogAlm;
    ModelClass tblPrecios = new ModelClass();

    /**
     * Hides the frame but does not dispose it, so its fields and loaded models are kept.
     */
    private void close(){
        this.setVisible(false);
    }

    /**
     * Fields are checked in a fixed order and the first empty text field gets focus, so the user
     * is sent to the earliest missing value. A failing combo gets no focus here, and txtTipoCambio
     * is not required.
     */
    private boolean ValidarPrecios(){
        boolean res = false ;

        if (!clsUtilidades.isNotBlank(txtCosto)) {
            res =false;
            txtCosto.requestFocus();
        } else if (!clsUtilidades.isNotBlank(txtPeso)) {
            res =false;
            txtPeso.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtFlete)) {
            res =false;
            txtFlete.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtOtros)) {
            res =false;
            txtOtros.requestFocus();
        }else if (!clsUtilidades.ValidarCombo(cmbUnidad)) {
            res = false ;
        }else if (!clsUtilidades.ValidarCombo(cmbListaPrecios)) {
            res = false ;
        }else if (!clsUtilidades.ValidarCombo(cmbTipoPrecio)) {
            res = false ;
        }
        else{
            res = true ;
        }
        return res ;
    }

    /**
     * Blank fields become 0 instead of failing, but any non-numeric text makes Float.parseFloat
     * throw NumberFormatException, which nothing here catches.
     */
    private void AsignaVariablesprecios(){
        if (clsUtilidades.isNotBlank(txtCosto.getText())){
            costo = Float.parseFloat(txtCosto.getText());
        } else {
            costo = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtTipoCambio.getText())){
            tip_cambio = Float.parseFloat(txtTipoCambio.getText());
        } else {
            tip_cambio = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtPeso.getText())){
            peso = Float.parseFloat(txtPeso.getText());
        } else {
            peso = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtFlete.getText())){
            flete = Float.parseFloat(txtFlete.getText());
        } else {
            flete = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtOtros.getText())){
            otros = Float.parseFloat(txtOtros.getText());
        } else {
            otros = 0 ;
        }
    }

    /**
     * Prices are derived from the cost fields, so AsignaVariablesprecios must run first; utilidad
     * is never set in this file and stays 0 unless assigned elsewhere. Example: costo 10,
     * tip_cambio 3.5, flete 2, otros 1 gives monto_sol 35, pre_costo 38, and with utilidad 25,
     * pre_venta 47.5.
     */
    private void OperacionPrecios( ){

        System.out.println(""+monto_sol);
        // A zero exchange rate, which is what a blank rate field becomes, means the cost is
        // already in local currency and is taken unchanged.
        if (tip_cambio>0){
            monto_sol = costo*tip_cambio;
        } else {
            monto_sol = costo;
        }
        pre_costo = (monto_sol+flete+otros);
        // The unit cost is displayed rounded to 4 decimals, while pre_costo keeps full float
        // precision for the sale price.
        txtCostoUnitario.setText(clsUtilidades.getDecimal(4, pre_costo)+"");
        // utilidad is a percentage markup on pre_costo, so 100 doubles the price and 0 leaves
        // pre_venta equal to pre_costo.
        pre_venta = (pre_costo*(utilidad/100))+pre_costo;
        System.out.println(""+monto_sol);

    }

    /**
     * Hiding only sets visibility; the fixed positions and sizes below fill the space left by the
     * hidden size and colour fields. Passing true does not move anything back, so this layout is
     * assumed to start in its shown state.
     */
    private void ValidaConFig(boolean res){
        cmbColor.setVisible(res);
        lblColor.setVisible(res);
        lblTalla.setVisible(res);
        cmbTalla.setVisible(res);
        if (!res){
            txtModelo.setLocation(420, 25);
            lblModelo.setLocation(420, 5);
            // With colour and size hidden, focus skips from the model field straight to the
            // subgroup field.
            txtModelo.setNextFocusableComponent(txtIdSubgrupo);
            cmbMarca.setLocation(307, 25);
            lblMarca.setLocation(307, 5);
            txtDescproc.setSize(300, 22);
            lblDescripcion.setSize(300, 20);
        }

    }

    /**
     * Flag 10 switches off manual codes. When its row exists the code field is locked and
     * op_Config_cod is false; when it is absent the user types the code and op_Config_cod is true.
     */
    boolean op_Config_cod = false ;
    private void ConfiguracionCodigo(){
        LogConf = new LogConfiguracion();
        IdConf = new IdConfiguracion();
        IdConf.setCondicion("where estado=true and idflagconfig=10 and operacion=true");
        tblConfig = LogConf.ListarConfdiguracionSistema(IdConf);
        // Only whether any row came back matters; the row contents are never read.
        if (tblConfig.getRowCount()>0){
            txtCodigo.setEnabled(false);
            txtCodigo.setEditable(false);
            op_Config_cod = false  ;
        }else{
            txtCodigo.setEnabled(true);
            txtCodigo.setEditable(true);
            op_Config_cod = true ;
        }

    }

    /**
     * False until Configuracion runs; ModelAlm stays null until CabeceraAlmacen creates it.
     */
    boolean resConfig = false ;
    ModelClass ModelAlm ;

    /**
     * Flag 1 hides size and colour. The size and colour lists are loaded only when they will be
     * shown, which saves two queries when the flag is set.
     */
    private void Configuracion(){
        LogConf = new LogConfiguracion();
        IdConf = new IdConfiguracion();
        IdConf.setCondicion("where estado=true and idflagconfig=1 and operacion=false");
        tblConfig = LogConf.Sele_flag_config(IdConf);
        // resConfig is true only when size and colour are in use.
        if (tblConfig.getRowCount()>0){
            resConfig = false ;
            ValidaConFig(false);
        }else{
            resConfig = true ;
            llenarTalla();
            llenarColor();
            ValidaConFig(true);
        }
    }

    private void llenarTipoPrecios() {
        try {
            Idprod = new IdProducto();
            logProd = new LogProducto();
            Idprod.setCondicion("");
            Idprod.setOp(1);
            tblTipPrecio = logProd.ListarTipoPrecios(Idprod);
            cboTipPrecio = new ComboBoxDataModel();
            // The connection is closed before the model is attached to the combo, so the rows must
            // already be held by the ComboBoxDataModel. Any failure is only logged and the combo
            // keeps its earlier model.
            cboTipPrecio.CargarDatosProcedure(1, 0, tblTipPrecio);
            logProd.closeConnection();
            cmbTipoPrecio.setModel(cboTipPrecio);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void llenarListaPrecios() {
        try {
            Idprod = new IdProducto();
            logProd = new LogProducto();
            // Only price lists with estado 'A' are offered; price types, brands, sizes, colours
            // and units use an empty condition and load every row.
            Idprod.setCondicion("where estado ='A' ");
            Idprod.setOp(1);
            tblListPrecio = logProd.ListarListaPrecios(Idprod);
            cboListPrecio = new ComboBoxDataModel();
            cboListPrecio.CargarDatosProcedure(1, 0, tblListPrecio);
            logProd.closeConnection();
            cmbListaPrecios.setModel(cboListPrecio);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void llenarMarca() {
        try {
            idMarca = new IdMarca();
            logMarca = new LogMarca();
            idMarca.setCondicion("");
            idMarca.setOp(1);
            tblMarca = logMarca.Seleccionar(idMarca);
            cboMarca = new ComboBoxDataModel();
            cboMarca.CargarDatosProcedure(1, 0, tblMarca);
            logMarca.closeConnection();
            cmbMarca.setModel(cboMarca);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void CabeceraAlmacen() {
        ModelAlm = new ModelClass();
        ModelAlm.addColumn("IdAlmacen");
    }

    /**
     * Copies only column 0, the id, of every warehouse row into ModelAlm. CabeceraAlmacen must
     * have created ModelAlm first, or this throws NullPointerException.
     */
    private void AgragarModelAlm(ListTableModel tblModel) {
        for (int i = 0; i < tblModel.getRowCount(); i++) {
            ModelAlm.addRow(new Object[]{tblModel.getValueAt(i, 0)});
        }
    }
    private void llenarAlmacen() {
        try {
            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            IdAlm.setCondicion("");
            IdAlm.setOp(1);
            // The id list is filled before the combo model, from the same rows, so the two stay in
            // the same row order.
            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            AgragarModelAlm(tblAlmacen);
            cboAlmacen = new ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            LogAlm.closeConnection();
            cmbAlmacen.setModel(cboAlmacen);
            getAlmPredeterminado();
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void llenarColor() {
        try {
            idColor = new IdColor();
            logColor = new LogColor();
            idColor.setCondicion("");
            idColor.setOp(1);
            tblColor = logColor.Seleccionar(idColor);
            cboColor = new ComboBoxDataModel();
            // Colour takes its display text from column 2, where the other lists use column 1;
            // column 0 is the id in every case.
            cboColor.CargarDatosProcedure(2, 0, tblColor);
            logColor.closeConnection();
            cmbColor.setModel(cboColor);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void llenarTalla() {
        try {
            idTalla = new IdTalla();
            logTalla = new LogTalla();
            idTalla.setCondicion("");
            idTalla.setOp(1);
            tblTalla = logTalla.Seleccionar(idTalla);
            cboTalla = new ComboBoxDataModel();
            cboTalla.CargarDatosProcedure(1, 0, tblTalla);
            logTalla.closeConnection();
            cmbTalla.setModel(cboTalla);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Unlike the other loaders, this one does not close the LogUnidadMedida connection. Column 3
     * is used as the display text.
     */
    private void llenarUnidad() {
        try {
            idUniMed = new IdUnidadMedida();
            logUniMed = new LogUnidadMedida();
            idUniMed.setCondicion("");
            idUniMed.setOp(1);
            tblUniMed = logUniMed.Seleccionar(idUniMed);
            cboUniMed = new ComboBoxDataModel();
            cboUniMed.CargarDatosProcedure(3, 0, tblUniMed);
            cmbUnidad.setModel(cboUniMed);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Columns are appended to the shared tblPrecios, so calling this twice would duplicate every
     * header. Column positions are relied on by index: 3 and 4 (flete, otros) and 19 to 22
     * (Estado, idlista, idunidad, idtipPrecios) are hidden, so inserting a column shifts which
     * ones are hidden.
     */
    private void cargarDetalle(){
        tblPrecios.addColumn("Unidad");
        tblPrecios.addColumn("Peso");
        tblPrecios.addColumn("C.Aguste");
        tblPrecios.addColumn("flete");
        tblPrecios.addColumn("otros");
        tblPrecios.addColumn("CostoU");
        tblPrecios.addColumn("%1");
        tblPrecios.addColumn("%2");
        tblPrecios.addColumn("%3");
        tblPrecios.addColumn("%4");
        tblPrecios.addColumn("%5");
        tblPrecios.addColumn("Precio1");
        tblPrecios.addColumn("Precio2");
        tblPrecios.addColumn("Precio3");
        tblPrecios.addColumn("Precio4");
        tblPrecios.addColumn("Precio5");
        tblPrecios.addColumn("Val.unidad");
        tblPrecios.addColumn("Minimo");
        tblPrecios.addColumn("Pred");
        tblPrecios.addColumn("Estado");
        tblPrecios.addColumn("idlista");
        tblPrecios.addColumn("idunidad");
        tblPrecios.addColumn("idtipPrecios");
        tblPrecios.addColumn("precosto");
        tblDetalle.setModel(tblPrecios);
        tblDetalle.getColumnModel().getColumn(0).setPreferredWidth(90);
        // The hidden indices refer to the header order built just above.
        clsUtilidades.setOcultarColumnasJTable(tblDetalle, new int[]{3,4,19,20,21,22});

    }

    /**
     * Runs after the warehouse combo model is built, because it selects the default warehouse in
     * cboAlmacen; calling it earlier would use a null or stale model.
     */
    private void getAlmPredeterminado() {
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        // The user id is concatenated into the SQL condition text, so its value ends up in the
        // query.
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario+"' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);

        if (tblAl.getRowCount() > 0) {
            // Only the first row is used when several warehouses are assigned. The id must parse
            // as an integer, because the combo is selected by Integer value.
            idAlmpred = tblAl.getValueAt(0,0).toString();
            cboAlmacen.setSelectedValue(Integer.valueOf(idAlmpred));
        } else {
            // no warehouse assigned to the user: fall back to a fixed id and lock the form
            idAlmpred="10";
            JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
            Habilitar(false);
        }
    }

}
