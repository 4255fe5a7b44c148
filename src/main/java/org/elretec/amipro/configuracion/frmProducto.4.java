package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdColor;
import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layeridentidad.configuracion.IdListaPrecios;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import amipro.layeridentidad.configuracion.IdTalla;
import amipro.layeridentidad.configuracion.IdUnidadMedida;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogProducto;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import javax.swing.JTextField;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmProducto extends javax.swing.JInternalFrame{
    boolean resConfig = false;
    ModelClass ModelAlm;
    IdSubGrupo idSubGrup;
    IdGrupo idgrup;
    ListTableModel tblGrupo;
    ListTableModel tblSubGrupo;
    ComboBoxDataModel cboUniMed;

    ComboBoxDataModel cboTalla;
    ComboBoxDataModel cboColor;
    ComboBoxDataModel cboMarca;
    ComboBoxDataModel cboAlmacen;
    ComboBoxDataModel cboTipPrecio;

    ComboBoxDataModel cboListPrecio;
    ListTableModel tblListaPrecios;


    IdUnidadMedida idUniMed;
    IdTalla idTalla;
    IdColor idColor;
    IdMarca idMarca;

    String codigo;
    IdProducto Idprod;
    LogProducto logProd;
    ModelClass tblPrecios = new ModelClass();
    IdListaPrecios IdLista;
    IdMoneda idMod;
    int flagB = 0;
    int flagP = 0;


    private void cmbColorActionPerformed(java.awt.event.ActionEvent evt) {
        if (flagB == 0){
            GencodProducto();
        }
        if (flagB != 1){
            Gendescripcion();
        }
    }
     private void cmbTallaActionPerformed(java.awt.event.ActionEvent evt) {
         if (flagB == 0){
            GencodProducto();
        }
         if (flagB != 1){
            Gendescripcion();
         }
        
    }

    // Returns 1 only when both the group and subgroup tables have rows
    private int validaRefCodigo(){
        int res=0;
        if (tblGrupo.getRowCount() == 0){
            res=0;
        }else if (tblSubGrupo.getRowCount() == 0){
            res=0;
        }else{
            res =1;
        }
        return res;
    }


    private void MiniCodigo(){
        logProd = new LogProducto();
        String CodEquivalent = logProd.GencodEquivalente();
        txtMinicodigo.setText(CodEquivalent);
    }

    private void GencodProducto(){
        logProd = new LogProducto();
        Idprod = new IdProducto();
        idColor = new IdColor();
        idTalla = new IdTalla();
        idSubGrup = new IdSubGrupo();
        String res = logProd.GenCodProducto(idSubGrup, idColor, idTalla);
        txtCodigo.setText(res.trim());
        MiniCodigo();

    }
    private void Operaciones(){
        logProd = new LogProducto();
        Idprod = new IdProducto();
        idColor = new IdColor();
        idTalla = new IdTalla();
        idSubGrup = new IdSubGrupo();
        idMarca = new IdMarca();
        idgrup = new IdGrupo();

        Idprod.setOp(1);
        Idprod.setIdProducto(txtCodigo.getText());
        Idprod.setDescripcion(txtDescripcion_corta.getText());
        idSubGrup.setCod_subgrupo(txtIdSubgrupo.getText());
        Idprod.setIdCombo(0);
        Idprod.setMinicodigo(txtMinicodigo.getText());
        if (chkInc_serie.isSelected())
            Idprod.setInc_serie("1");
        else
            Idprod.setInc_serie("0");

        if (chkInc_Barra.isSelected())
            Idprod.setInc_barra("1");
        else
            Idprod.setInc_barra("0");

        Idprod.setCodbar(txtcodigoBarra.getText());
        if (chkServicio.isSelected())
            Idprod.setProd_serv("1");
        else
            Idprod.setProd_serv("0");
            idSubGrup.setCod_grupo(txtidGrupo.getText());
        if (chkEstadoProd.isSelected())
            Idprod.setEstado("1");
        else
            Idprod.setEstado("0");
            Idprod.setGenerico(txtDescproc.getText() + "|" + txtModelo.getText());
            if (resConfig){
                idColor.setIdGenerico(cboColor.getSelectedValue().toString());
                idTalla.setIdGenerico(cboTalla.getSelectedValue().toString());
            }else{
                idColor.setIdGenerico(null);
                idTalla.setIdGenerico(null);
            }
            IdLista = new IdListaPrecios();
            idMod = new IdMoneda();
            Idprod.setImpuesto(0.0);

            if (txtPartidaArancelaria.getText().length() > 0){
                Idprod.setPartida_arancelaria(txtPartidaArancelaria.getText());
            }else{
                Idprod.setPartida_arancelaria(null);
            }

            Idprod.setUbica_almacen(txtUbicacion.getText());

            if (chkPideObjetivos.isSelected()){
                Idprod.setPide_objetivos("1");
            }else{
                Idprod.setPide_objetivos("0");
            }

            Idprod.setObs_compra(txtObsompra.getText());
            Idprod.setObs_venta(txtObsVentas.getText());

            if (chkControlStock.isSelected())
                Idprod.setControla_stock("1");
            else
                Idprod.setControla_stock("0");

            if (chkDevEnvaces.isSelected())
                Idprod.setDev_envaces("1");
            else
                Idprod.setDev_envaces("0");

            Idprod.setReintegro_tributario("");
            
            if (chkPerecible.isSelected())
                Idprod.setPerecible("1");
            else
                Idprod.setPerecible("0");

            if (chkVendePack.isSelected())
                Idprod.setVende_pack("1");
             else
                Idprod.setVende_pack("0");

            if (chkSujetoPersepcion.isSelected())
                Idprod.setSujeto_persepcion("1");
            else
                Idprod.setSujeto_persepcion("0");

            idMarca.setCodigo(cboMarca.getSelectedValue().toString());

            Idprod.setIdusuario(frmIngreso.IdUsuario);
            Idprod.setFec_creacion("");
            Idprod.setIdalmacen(Integer.parseInt(cboAlmacen.getSelectedValue().toString()));
            IdLista.setLista(tblPrecios);
            IdLista.setIdusuario(frmIngreso.IdUsuario);
            Idprod.setModelAlm(ModelAlm);
            Idprod.setPorcent_igv(Double.parseDouble(txtPorcenIgv.getText()));
            Idprod.setDescripcion_larga(txtDescripcion_larga.getText());
            logProd.Insertar(Idprod, idSubGrup, idgrup, idColor, idTalla,
                    idMarca, IdLista, idUniMed, idMod);
            logProd.closeConnection();

            if (Idprod.getOpRet() == 1){
                btnVistaprevia.setEnabled(true);
                Limpiar();
            }
    }

    private void Operageneral(){
        if (ValidarFormulario() == true){
            if (flagB == 0) {
                Operaciones();
                MiniCodigo();
            }else{
                if (flagB == 1) {

                        ActualizarProducto();
                        if (flagP == 1){
                            ActualizarPrecios(2);
                        }
                    
                }
            }
        }
    }
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        Operageneral();
    }


    private void cmbMarcaActionPerformed(java.awt.event.ActionEvent evt) {
        if (flagB != 1){
            Gendescripcion();
        }
    }

    private void txtModeloActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtModeloKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            if (flagB != 1){
                Gendescripcion();
            }
        }
    }

    private void txtDescprocActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtDescprocKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            if (flagB != 1){
                Gendescripcion();
            }
        }

    }

    private void txtOtrosKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }

    }

    private void txtCostoUnitarioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtCostoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtTipoCambioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtPesoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtFleteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    // Returns false when a row with the selected list, unit and price type already exists
    private boolean ValidarListaPrecios(){
        boolean std = true;
        for (int i = 0; i < tblPrecios.getRowCount();i++){
            if (tblPrecios.getValueAt(i,13).equals(cboListPrecio.getSelectedValue() ) &&
                    tblPrecios.getValueAt(i,14).equals(cboUniMed.getSelectedValue()) &&
                    tblPrecios.getValueAt(i,15).equals(cboTipPrecio.getSelectedValue())){
                std = false;
                break;
            }else{
                std = true;
            }
        }
        return std;
    }

    clsUtilidades format = new clsUtilidades();

    public JTextField TxtEntradaURL;
    private javax.swing.JButton btnActualizarPrecios;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnCaracteristicas;
    private javax.swing.JButton btnEditar;
    public javax.swing.JButton btnExaminar;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnVistaprevia;
    private javax.swing.JCheckBox chkControlStock;
    private javax.swing.JCheckBox chkDevEnvaces;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkEstadoProd;
    private javax.swing.JCheckBox chkIgv;
    private javax.swing.JCheckBox chkInc_Barra;
    private javax.swing.JCheckBox chkInc_serie;
    private javax.swing.JCheckBox chkPerecible;
    private javax.swing.JCheckBox chkPideObjetivos;
    private javax.swing.JCheckBox chkReintegroTributario;
    private javax.swing.JCheckBox chkServicio;
    private javax.swing.JCheckBox chkStdLista;
    private javax.swing.JCheckBox chkSujetoPersepcion;
    private javax.swing.JCheckBox chkVendePack;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JComboBox cmbColor;

    private javax.swing.JComboBox cmbListaPrecios;
    private javax.swing.JComboBox cmbMarca;
    private javax.swing.JComboBox cmbTalla;
    private javax.swing.JComboBox cmbTipoPrecio;

    private javax.swing.JComboBox cmbUnidad;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    public javax.swing.JDesktopPane jDesktopPane1;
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
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel jLabel44;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabel46;
    private javax.swing.JLabel jLabel47;
    private javax.swing.JLabel jLabel48;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTable jTable2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar4;
    private javax.swing.JLabel lblColor;
    private javax.swing.JLabel lblDescripcion;
    private javax.swing.JLabel lblMarca;
    private javax.swing.JLabel lblModelo;
    private javax.swing.JLabel lblTalla;
  
    private javax.swing.JPanel pnlDescrip;
    private javax.swing.JPanel pnlEntradaDatos;
    private javax.swing.JPanel pnlPrecios;
   
    private javax.swing.JTable tblDetalle;

    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtCosto;
    private javax.swing.JTextField txtCostoUnitario;
    private javax.swing.JTextField txtCtaContable;
    private javax.swing.JTextField txtDescproc;
    private javax.swing.JTextField txtDescripcion_corta;
    private javax.swing.JTextField txtDescripcion_larga;

    private javax.swing.JTextField txtFlete;
    private javax.swing.JTextField txtIdSubgrupo;
    private javax.swing.JTextField txtMinicodigo;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtNomGrupo;
    private javax.swing.JTextField txtNomSubGrupo;
    private javax.swing.JTextArea txtObsVentas;
    private javax.swing.JTextArea txtObsompra;
    private javax.swing.JTextField txtOtros;
    private javax.swing.JTextField txtPartidaArancelaria;
    private javax.swing.JTextField txtPeso;
    private javax.swing.JTextField txtPorcen1;

    private javax.swing.JTextField txtPorcen2;
    private javax.swing.JTextField txtPorcen3;
    private javax.swing.JTextField txtPorcen4;
    private javax.swing.JTextField txtPorcen5;
    private javax.swing.JTextField txtPorcenIgv;
    private javax.swing.JTextField txtPrecio1;
    private javax.swing.JTextField txtPrecio2;
    private javax.swing.JTextField txtPrecio3;
    private javax.swing.JTextField txtPrecio4;
    private javax.swing.JTextField txtPrecio5;
    private javax.swing.JTextField txtPuntos;
    private javax.swing.JTextField txtTipoCambio;
    private javax.swing.JTextField txtUbicacion;
    private javax.swing.JTextField txtUtil1;
    private javax.swing.JTextField txtUtil2;
    private javax.swing.JTextField txtUtil3;
    private javax.swing.JTextField txtUtil4;
    private javax.swing.JTextField txtUtil5;
    private javax.swing.JTextField txtValMinimo;
    private javax.swing.JTextField txtValUnidad;
    private javax.swing.JTextField txtcodigoBarra;
  
    private javax.swing.JTextField txtidGrupo;

    Image foto;


    private void LlenarLisaPrecios(String Condicion, String Filtro){
        ResultSet rsProd = null;
        Idprod = new IdProducto();
        logProd = new LogProducto();
        Idprod.setCondicion(codigo);
        // Quotes in the value are doubled so it stays a single SQL string literal
        String valor = Condicion == null ? null : Condicion.replace("'", "''");
        Idprod.setCondicion(" WHERE " + Filtro + " = '" + valor + "'  and std_lista_precio='A' order by idproducto");
        tblListaPrecios = logProd.ListarPreciosProductos(Idprod);
        clsUtilidades.limpiarDatos(tblDetalle, tblPrecios);
        if (tblListaPrecios.getRowCount() > 0 ){
            btnEditar.setEnabled(true);
            for (int i = 0; i < tblListaPrecios.getRowCount() ; i++){
                String std = "";
                if (tblListaPrecios.getValueAt(i, 9).toString().equals("1")){
                    std = "Activo";
                }else{
                    std = "Inactivo";
                }
               tblPrecios.addRow(new Object[]{
                    tblListaPrecios.getValueAt(i, 26), //0
                    tblListaPrecios.getValueAt(i, 8), //1
                    "0.0", //2
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 4).toString()), //3
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 16).toString()), //4
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 11).toString()), //5
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 37).toString()), //6
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 38).toString()), //7
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 39).toString()), //8
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 40).toString()), //9
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 41).toString()), //10
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 32).toString()), //11
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 33).toString()), //12
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 34).toString()), //13
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 35).toString()), //14
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 36).toString()), //15
                    tblListaPrecios.getValueAt(i, 10), //16
                    tblListaPrecios.getValueAt(i, 31), //17
                    tblListaPrecios.getValueAt(i, 9), //18
                    std, //19
                    tblListaPrecios.getValueAt(i, 0), //20
                    tblListaPrecios.getValueAt(i, 2), //21
                     tblListaPrecios.getValueAt(i, 18),//22
                     tblListaPrecios.getValueAt(i, 3)//23
                });
            }
        }
    }


}
