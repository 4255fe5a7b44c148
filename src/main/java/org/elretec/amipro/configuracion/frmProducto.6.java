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
import amipro.layerlogic.configuracion.LogSubGrupo;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.elretec.amipro.listados.frmListarFamilias;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmProducto extends JInternalFrame {

    int op_ini;
    private String idProducto;
    private int op_util;

    boolean op_Config_cod = false;
    // true:se genza desde el codigo de producto
    // false: se genera desde el grupo y familias
    boolean resConfig = false;
    ModelClass ModelAlm;

    clsUtilidades format = new clsUtilidades();
    public JTextField TxtEntradaURL;

    private JButton btnActualizarPrecios;
    private JButton btnAgregar;
    private JCheckBox chkControlStock;
    private JCheckBox chkDevEnvaces;
    private JCheckBox chkEstado;
    private JCheckBox chkEstadoProd;
    private JCheckBox chkInc_Barra;
    private JCheckBox chkInc_serie;
    private JCheckBox chkPerecible;
    private JCheckBox chkPideObjetivos;
    private JCheckBox chkReintegroTributario;
    private JCheckBox chkServicio;
    private JCheckBox chkStdLista;
    private JCheckBox chkSujetoPersepcion;
    private JCheckBox chkVendePack;
    private JPanel pnlPrecios;
    private JTable tblDetalle;
    private JTextField txtCodigo;
    private JTextField txtCosto;
    private JTextField txtCostoUnitario;
    private JTextField txtDescproc;
    private JTextField txtDescripcion_corta;
    private JTextField txtDescripcion_larga;
    private JTextField txtFlete;
    private JTextField txtIdSubgrupo;
    private JTextField txtMinicodigo;
    private JTextField txtModelo;
    private JTextField txtNomGrupo;
    private JTextField txtNomSubGrupo;
    private JTextArea txtObsVentas;
    private JTextArea txtObsompra;
    private JTextField txtOtros;
    private JTextField txtPartidaArancelaria;
    private JTextField txtPeso;
    private JTextField txtPorcen1;
    private JTextField txtPorcen2;
    private JTextField txtPorcen3;
    private JTextField txtPorcen4;
    private JTextField txtPorcen5;
    private JTextField txtPorcenIgv;
    private JTextField txtPrecio1;
    private JTextField txtPrecio2;
    private JTextField txtPrecio3;
    private JTextField txtPrecio4;
    private JTextField txtPrecio5;
    private JTextField txtTipoCambio;
    private JTextField txtValMinimo;
    private JTextField txtValUnidad;
    private JTextField txtcodigoBarra;
    private JTextField txtidGrupo;

    int index = 0;

    IdSubGrupo idSubGrup;
    IdGrupo idgrup;
    ComboBoxDataModel cboUniMed;
    ComboBoxDataModel cboTalla;
    ComboBoxDataModel cboColor;
    ComboBoxDataModel cboMarca;
    ComboBoxDataModel cboAlmacen;
    ComboBoxDataModel cboTipPrecio;
    ComboBoxDataModel cboListPrecio;
    IdTalla idTalla;
    IdColor idColor;
    IdMarca idMarca;
    String desc;
    String desTalla;
    String desColor;
    String descripcion;
    String descMarca;
    String desModelo;
    IdProducto Idprod;
    LogProducto logProd;
    ModelClass tblPrecios = new ModelClass();
    IdListaPrecios IdLista;
    IdUnidadMedida IdMed;
    IdMoneda idMod;
    int flagB;
    int flagP;

    private void ActualizarPrecios(int op) {
        Idprod = new IdProducto();
        logProd = new LogProducto();
        idMarca = new IdMarca();
        IdLista = new IdListaPrecios();
        IdMed = new IdUnidadMedida();
        idMod = new IdMoneda();
        IdLista.setOp(op);
        IdLista.setLista(tblPrecios);
        IdLista.setIdlistaprecios(Integer.parseInt(cboListPrecio.getSelectedValue().toString()));
        IdLista.setIdtipos_precio(cboTipPrecio.getSelectedValue().toString());
        IdMed.setCodigo(cboUniMed.getSelectedValue().toString());
        Idprod.setIdProducto(txtCodigo.getText());
        System.out.println(txtCosto.getText());
        IdLista.setCosto(Double.parseDouble(txtCosto.getText()));
        IdLista.setCosto_unitario(Double.parseDouble(txtCostoUnitario.getText()));
        IdLista.setFlete(Double.parseDouble(txtFlete.getText()));
        IdLista.setOtros_costos(Double.parseDouble(txtOtros.getText()));
        IdLista.setPeso(Double.parseDouble(txtPeso.getText()));
        IdLista.setPvp(0.0);
          IdLista.setPorcent_utilidad(0.0);
        IdLista.setVal_unidad(Double.parseDouble(txtValUnidad.getText()));
        IdLista.setVal_minimo(Double.parseDouble(txtValMinimo.getText()));
        Idprod.setIdalmacen(Integer.parseInt(cboAlmacen.getSelectedValue().toString()));
        IdLista.setPrecio1(Double.valueOf(format.QuitarFormatNumer(txtPrecio1.getText())));
        IdLista.setPrecio2(Double.valueOf(format.QuitarFormatNumer(txtPrecio2.getText())));
        IdLista.setPrecio3(Double.valueOf(format.QuitarFormatNumer(txtPrecio3.getText())));
        IdLista.setPrecio4(Double.valueOf(format.QuitarFormatNumer(txtPrecio4.getText())));
        IdLista.setPrecio5(Double.valueOf(format.QuitarFormatNumer(txtPrecio5.getText())));
        IdLista.setPorcent_util1(Double.valueOf(format.QuitarFormatNumer(txtPorcen1.getText())));
        IdLista.setPorcent_util2(Double.valueOf(format.QuitarFormatNumer(txtPorcen2.getText())));
        IdLista.setPorcent_util3(Double.valueOf(format.QuitarFormatNumer(txtPorcen3.getText())));
        IdLista.setPorcent_util4(Double.valueOf(format.QuitarFormatNumer(txtPorcen4.getText())));
        IdLista.setPorcent_util5(Double.valueOf(format.QuitarFormatNumer(txtPorcen5.getText())));
        if (chkStdLista.isSelected()) {
            IdLista.setDefaul(true);
        } else {
            IdLista.setDefaul(false);
        }

        if (chkEstado.isSelected()) {
            IdLista.setEstado("1");
        } else {
            IdLista.setEstado("0");
        }
        if (chkVendePack.isSelected()) {
            Idprod.setVende_pack("1");
        } else {
            Idprod.setVende_pack("0");
        }

        IdLista.setIdusuario(frmIngreso.IdUsuario);
        logProd.InserListaPrecios(Idprod, IdLista, IdMed, idMod);
        logProd.closeConnection();
        if (IdLista.getOpRet() == 1) {
            BuscarData(txtCodigo.getText(), "idproducto");
            clsUtilidades.limpiartxtPrc(pnlPrecios);
            this.flagP = 0;

            desabilitaCombos(true);
            this.btnAgregar.setEnabled(true);
            this.btnActualizarPrecios.setEnabled(false);
                txtTipoCambio.setText("");
          

        }
    }

    private void ActualizarProducto() {

        logProd = new LogProducto();
        Idprod = new IdProducto();
        idColor = new IdColor();
        idTalla = new IdTalla();
        idSubGrup = new IdSubGrupo();
        idMarca = new IdMarca();
        idgrup = new IdGrupo();

        Idprod.setOp(2);
        Idprod.setIdProducto(txtCodigo.getText());
        Idprod.setDescripcion(txtDescripcion_corta.getText());
        Idprod.setDescripcion_larga(txtDescripcion_larga.getText());
        idSubGrup.setCod_subgrupo(txtIdSubgrupo.getText());
        Idprod.setIdCombo(0);
        if (chkInc_serie.isSelected()) {
            Idprod.setInc_serie("1");
        } else {
            Idprod.setInc_serie("0");
        }
        if (chkInc_Barra.isSelected()) {
            Idprod.setInc_barra("1");
        } else {
            Idprod.setInc_barra("0");
        }
        Idprod.setCodbar(txtcodigoBarra.getText());
        if (chkServicio.isSelected()) {
            Idprod.setProd_serv("1");
        } else {
            Idprod.setProd_serv("0");

        }
        idSubGrup.setCod_grupo(txtidGrupo.getText());
        if (chkEstadoProd.isSelected()) {
            Idprod.setEstado("1");
        } else {
            Idprod.setEstado("0");

        }
        if (resConfig) {
            idColor.setIdGenerico(cboColor.getSelectedValue().toString());
            idTalla.setIdGenerico(cboTalla.getSelectedValue().toString());
        } else {
            idColor.setIdGenerico(null);
            idTalla.setIdGenerico(null);
        }
        IdLista = new IdListaPrecios();
        idMod = new IdMoneda();

        Idprod.setImpuesto(0.0);
        if (txtPartidaArancelaria.getText().length() > 0) {
            Idprod.setPartida_arancelaria(txtPartidaArancelaria.getText());
        } else {
            Idprod.setPartida_arancelaria(null);
        }
        Idprod.setUbica_almacen("");

        if (chkPideObjetivos.isSelected()) {
            Idprod.setPide_objetivos("1");
        } else {
            Idprod.setPide_objetivos("0");
        }
        Idprod.setObs_compra(txtObsompra.getText());
        Idprod.setObs_venta(txtObsVentas.getText());

        if (chkControlStock.isSelected()) {
            Idprod.setControla_stock("1");
        } else {
            Idprod.setControla_stock("0");
        }
        if (chkDevEnvaces.isSelected()) {
            Idprod.setDev_envaces("1");
        } else {
            Idprod.setDev_envaces("0");
        }
        if (chkReintegroTributario.isSelected()) {
            Idprod.setReintegro_tributario("1");
        } else {
            Idprod.setReintegro_tributario("0");
        }
        if (chkPerecible.isSelected()) {
            Idprod.setPerecible("1");
        } else {
            Idprod.setPerecible("0");

        }
        if (chkSujetoPersepcion.isSelected()) {
            Idprod.setSujeto_persepcion("1");
        } else {
            Idprod.setSujeto_persepcion("0");
        }

        Idprod.setPorcent_igv(Double.parseDouble(txtPorcenIgv.getText()));
        Idprod.setGenerico(txtDescproc.getText() + "|" + txtModelo.getText());
        idMarca.setCodigo(cboMarca.getSelectedValue().toString());
        Idprod.setIdusuario(frmIngreso.IdUsuario);
        Idprod.setFec_creacion("");
        Idprod.setIdalmacen(Integer.parseInt(cboAlmacen.getSelectedValue().toString()));

        IdLista.setLista(tblPrecios);
        IdLista.setIdusuario(frmIngreso.IdUsuario);
        Idprod.setMinicodigo(txtMinicodigo.getText());

        logProd.ActualizaProducto(Idprod, idSubGrup, idgrup, idColor, idTalla, idMarca);
        logProd.closeConnection();
        if (Idprod.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso de Actualizacion \n efectuado con exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private void Seleccionar() {
        frmListarFamilias v = new frmListarFamilias(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.idGrupo != null) {
            txtIdSubgrupo.setText(v.idSub);
            txtNomSubGrupo.setText(v.nomSubg);
            txtidGrupo.setText(v.idGrupo);
            txtNomGrupo.setText(v.nomGrupo);
            if (!op_Config_cod && flagB == 0) {
                GencodProducto();
            }
            if (flagB != 1) {
                Gendescripcion();
            }
        }
    }

    private void ValidarGrupo(final String idsubgru) {
        SwingWorker<ListTableModel, Void> work = new SwingWorker<ListTableModel, Void>() {

            private IdSubGrupo IdSub;
            private LogSubGrupo LogSub;
            private ListTableModel tblSub;

            @Override
            protected ListTableModel doInBackground() {

                IdSub = new IdSubGrupo();
                LogSub = new LogSubGrupo();
                // comillas duplicadas para que el valor no altere la condicion
                IdSub.setCondicion(" where idsubgrupo ='" + idsubgru.replace("'", "''") + "'");
                tblSub = LogSub.Listar(IdSub);
                return tblSub;
            }

            @Override
            protected void done() {
                if (tblSub.getRowCount() > 0) {
                    txtIdSubgrupo.setText(tblSub.getValueAt(index, 0).toString());
                    txtNomSubGrupo.setText(tblSub.getValueAt(index, 2).toString());
                    txtidGrupo.setText(tblSub.getValueAt(index, 4).toString());
                    txtNomGrupo.setText(tblSub.getValueAt(index, 1).toString());

                    if (!op_Config_cod && flagB == 0) {
                        GencodProducto();
                    }
                    if (flagB != 1) {
                        Gendescripcion();
                    }
                } else {
                    // codigo para seleccionar 
                    Seleccionar();
                }


            }
        };
        work.execute();

    }

    private void btnActualizarPreciosActionPerformed(ActionEvent evt) {
        if (flagP == 1 && this.flagB == 1) {
            ActualizarPrecios(2);
            txtTipoCambio.setText("");
        }
        if (flagP == 1 && this.flagB == 0) {
            // se actualiza la lista de precios
            tblPrecios.removeRow(tblDetalle.getSelectedRow());
            Agregarprecios();
            clsUtilidades.limpiartxtPrc(pnlPrecios);
            txtTipoCambio.setText("");
            this.btnAgregar.setEnabled(true);
        }

    }

    private void Utilidad() {
        if (clsUtilidades.isNumber(txtCostoUnitario.getText())) {
            Double.parseDouble(txtCostoUnitario.getText());


        }
    }

    private void txtCodigoMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2 && op_ini == 1) {
            SeleccionarProductoBusqueda();
        }
    }

    private void btnVistapreviaActionPerformed(ActionEvent evt) {
        for (int i = 0; i < ModelAlm.getRowCount(); i++) {
            System.out.println("Almacenes: " + ModelAlm.getValueAt(i, 0));
        }
    }

    private void txtCodigoKeyTyped(KeyEvent evt) {
        if (txtCodigo.getText().length() == 19) {
            evt.consume();
        }
    }

    private void jPanel12MouseClicked(MouseEvent evt) {
    }

    private void TxtEntradaURLKeyTyped(KeyEvent evt) {
        if (TxtEntradaURL.getText().length() == 16) {
            evt.consume();
        }
    }

    private void btnExaminarActionPerformed(ActionEvent evt) {
    }

    private void txtIdSubgrupoKeyPressed(KeyEvent evt) {
        // f1 = 112
        if (evt.getKeyCode() == 112) {
            Seleccionar();

        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtIdSubgrupo.getText())) {
                ValidarGrupo(txtIdSubgrupo.getText());
            } else {
                Seleccionar();
            }

        }
    }

    private void btnCaracteristicasActionPerformed(ActionEvent evt) {
        ArrayList data = new ArrayList();
        data.add(idProducto);
        frmCaracteristicasProd v = new frmCaracteristicasProd(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }

    private void txtPorcen1FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtUtil1FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil2FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil3FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil4FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil5FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtPorcen2FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPorcen3FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPorcen4FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPorcen5FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPrecio1KeyPressed(KeyEvent evt) {
        op_util = 3;
    }

    private void txtPrecio2FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void txtPrecio3FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void txtPrecio4FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void txtPrecio5FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res == 1) {
            return;
        }

        if (tblDetalle.getRowCount() > 0) {
            int selectedRow = tblDetalle.getSelectedRow();
            if (selectedRow > -1) {
                tblPrecios.removeRow(selectedRow);
            }
        }
        tblPrecios.fireTableDataChanged();
    }

    private void Gendescripcion() {
        if (resConfig) {
            System.out.println("1");
            desColor = cboColor.getSelectedItem().toString();
            desTalla = cboTalla.getSelectedItem().toString();

            descMarca = cboMarca.getSelectedItem().toString();
            desModelo = txtModelo.getText();
            desc = txtDescproc.getText();
            descripcion = desc + "  " + descMarca + "  " + desModelo + "  " + desColor + " " + desTalla;
        } else {
            System.out.println("2");
            desColor = "";
            desColor = "";
            descMarca = cboMarca.getSelectedItem().toString();
            desModelo = txtModelo.getText();
            desc = txtDescproc.getText();
            descripcion = desc + "  " + descMarca + "  " + desModelo;
        }

        txtDescripcion_larga.setText(descripcion);
    }

    private void GenCodGrupo() {
    }
}
