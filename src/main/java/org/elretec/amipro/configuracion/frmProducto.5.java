package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogProducto;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmProducto extends javax.swing.JInternalFrame {
    int op_ini;
    private String idProducto;
    private int op_util;

    boolean op_Config_cod = false;

    boolean resConfig = false;

    clsUtilidades format = new clsUtilidades();
    private javax.swing.JButton btnActualizarPrecios;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnCaracteristicas;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnVistaprevia;
    private javax.swing.JCheckBox chkControlStock;
    private javax.swing.JCheckBox chkDevEnvaces;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkInc_Barra;
    private javax.swing.JCheckBox chkInc_serie;
    private javax.swing.JCheckBox chkPerecible;
    private javax.swing.JCheckBox chkPideObjetivos;
    private javax.swing.JCheckBox chkReintegroTributario;
    private javax.swing.JCheckBox chkServicio;
    private javax.swing.JCheckBox chkStdLista;
    private javax.swing.JCheckBox chkSujetoPersepcion;
    private javax.swing.JCheckBox chkVendePack;
    private javax.swing.JComboBox cmbListaPrecios;
    private javax.swing.JComboBox cmbTipoPrecio;
    private javax.swing.JComboBox cmbUnidad;
    private javax.swing.JPanel pnlDescrip;
    private javax.swing.JPanel pnlEntradaDatos;
    private javax.swing.JPanel pnlPrecios;
    private javax.swing.JTable tblDetalle;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtCosto;
    private javax.swing.JTextField txtCostoUnitario;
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
    private javax.swing.JTextField txtPrecio1;
    private javax.swing.JTextField txtPrecio2;
    private javax.swing.JTextField txtPrecio3;
    private javax.swing.JTextField txtPrecio4;
    private javax.swing.JTextField txtPrecio5;
    private javax.swing.JTextField txtTipoCambio;
    private javax.swing.JTextField txtValMinimo;
    private javax.swing.JTextField txtValUnidad;
    private javax.swing.JTextField txtcodigoBarra;
    private javax.swing.JTextField txtidGrupo;
    ComboBoxDataModel cboUniMed;
    ComboBoxDataModel cboTalla;
    ComboBoxDataModel cboColor;
    ComboBoxDataModel cboMarca;
    ComboBoxDataModel cboTipPrecio;
    ComboBoxDataModel cboListPrecio;
    ListTableModel tblListaPrecios;
    
    String codigo;
    IdProducto Idprod;
    LogProducto logProd;
    ModelClass tblPrecios = new ModelClass();

    int flagB = 0;
    int flagP = 0;

    private void BuscarData(String Condicion, String Filtro) {
        try {                
            System.out.println("falgB " + flagB);
            ResultSet rsProd = null;
            
            Idprod = new IdProducto();
            logProd = new LogProducto();
            Idprod.setCondicion(codigo);
            // las comillas simples se duplican para no romper el literal SQL
            Idprod.setCondicion(" WHERE " + Filtro + " = '" + Condicion.trim().replace("'", "''") + "' order by idproducto");            
            rsProd = logProd.ListarProductos(Idprod);
            while (rsProd.next()) {
                System.err.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    flagB = 1;
                    txtDescripcion_larga.setText(rsProd.getObject("descripcion_larga").toString());
                    txtDescripcion_corta.setText(rsProd.getObject("descripcion").toString());
                    if (rsProd.getObject("codbar") != null) {
                        txtcodigoBarra.setText(rsProd.getObject("codbar").toString());
                    }
                    txtidGrupo.setText(rsProd.getObject("idgrupo").toString());
                    txtNomGrupo.setText(rsProd.getObject("grupo").toString());
                    txtCodigo.setText(rsProd.getObject("idproducto").toString().trim());
                    if (rsProd.getObject("generico") != null) {
                    }
                    if (rsProd.getObject("inc_serie").equals("1")) {
                        chkInc_serie.setSelected(true);
                    } else {
                        chkInc_serie.setSelected(false);
                    }
                    if (rsProd.getObject("inc_barra").equals("1")) {
                        chkInc_Barra.setSelected(true);
                    } else {
                        chkInc_Barra.setSelected(false);
                    }
                    if (rsProd.getObject("prod_serv").equals("1")) {
                        chkServicio.setSelected(true);
                    } else {
                        chkServicio.setSelected(false);
                    }
                    if (rsProd.getObject("std_prod").equals("1")) {
                        chkEstado.setSelected(true);
                    } else {
                        chkEstado.setSelected(false);
                    }
                    //controla_stock dev_envaces partida_arancelaria reintegro_tributario perecible
                    if (rsProd.getObject("controla_stock").equals("1")) {
                        chkControlStock.setSelected(true);
                    } else {
                        chkControlStock.setSelected(false);
                    }
                    if (rsProd.getObject("dev_envaces").equals("1")) {
                        chkDevEnvaces.setSelected(true);
                    } else {
                        chkDevEnvaces.setSelected(false);
                    }
                    if (rsProd.getObject("reintegro_tributario") != null) {
                        if (rsProd.getObject("reintegro_tributario").equals("1")) {
                            txtPartidaArancelaria.setText(rsProd.getObject("partida_arancelaria").toString());
                            chkReintegroTributario.setSelected(true);
                        } else {
                            chkReintegroTributario.setSelected(false);
                        }
                    }

                    if (rsProd.getObject("perecible") != null) {
                        if (rsProd.getObject("perecible").equals("1")) {
                            chkPerecible.setSelected(true);
                        } else {
                            chkPerecible.setSelected(false);
                        }
                    }
                    
                    //pide_objetivos
                    if (rsProd.getObject("pide_objetivos") != null) {
                        if (rsProd.getObject("pide_objetivos").equals("1")) {
                            chkPideObjetivos.setSelected(true);
                        } else {
                            chkPideObjetivos.setSelected(false);
                        }
                    }
                    //vende_pack
                    if (rsProd.getObject("vende_pack") != null) {
                        if (rsProd.getObject("vende_pack").equals("1")) {
                            chkVendePack.setSelected(true);                            
                        } else {
                            chkVendePack.setSelected(false);                            
                        }
                    }
                    //sujeto_persepcion
                    if (rsProd.getObject("sujeto_persepcion") != null) {
                        if (rsProd.getObject("sujeto_persepcion").equals("1")) {
                            chkSujetoPersepcion.setSelected(true);
                        } else {
                            chkSujetoPersepcion.setSelected(false);
                        }
                    }
                   
                    if (rsProd.getObject("idsubgrupo") != null) {
                        txtIdSubgrupo.setText(rsProd.getObject("idsubgrupo").toString());
                        txtNomSubGrupo.setText(rsProd.getObject("familia").toString());
                    }
                    if (rsProd.getObject("idmarca") != null) {
                        cboMarca.setSelectedValue(rsProd.getObject("idmarca").toString());
                    }
                    if (resConfig) {
                        if (rsProd.getObject("idtalla") != null) {
                            cboTalla.setSelectedValue(rsProd.getObject("idtalla").toString());
                        }
                        if (rsProd.getObject("idcolor") != null) {
                            cboColor.setSelectedValue(rsProd.getObject("idcolor").toString());
                        }
                    }
                    if (rsProd.getObject("obs_compra") != null) {
                        txtObsompra.setText(rsProd.getObject("obs_compra").toString());
                    } else {
                        txtObsompra.setText("");
                    }
                    if (rsProd.getObject("obs_venta") != null) {
                        txtObsVentas.setText(rsProd.getObject("obs_venta").toString());
                    } else {
                        txtObsVentas.setText("");
                    }

                    btnCaracteristicas.setEnabled(true);
                    btnVistaprevia.setEnabled(true);

                    idProducto = rsProd.getObject("idproducto").toString();

                    this.LlenarLisaPrecios(rsProd.getObject("idproducto").toString(), "idproducto");
                    String desc_generica = rsProd.getObject("generico") != null ? rsProd.getObject("generico").toString() : "";
                    if (rsProd.getObject("generico") != null) {
                        // el generico guarda "descripcion|modelo"
                        if (desc_generica.indexOf('|') != -1) {

                            String desc_p = desc_generica.substring(0, desc_generica.indexOf('|'));

                            String model = desc_generica.substring((desc_generica.indexOf('|') + 1), desc_generica.length());

                            txtDescproc.setText(desc_p);
                            txtModelo.setText(model);
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Agrega lista de precios a tabla de detalles
     */
    private void Agregarprecios() {
        if (ValidarPrecios()) {

            if (ValidarListaPrecios()) {
                tblPrecios.addRow(new Object[]{cboUniMed.getSelectedItem(), txtPeso.getText(),
                    0.00/*utilidad*/, txtFlete.getText(), txtOtros.getText(),
                    txtCostoUnitario.getText(), txtPrecio1.getText(), txtPrecio2.getText(),
                    txtPrecio3.getText(), txtPrecio4.getText(), txtPrecio5.getText(),
                    txtPorcen1.getText(), txtPorcen2.getText(), txtPorcen3.getText(),
                    txtPorcen4.getText(), txtPorcen5.getText(), txtValUnidad.getText(),
                    txtValMinimo.getText(), chkStdLista.isSelected(), true, cboListPrecio.getSelectedValue().toString(),
                    cboUniMed.getSelectedValue(), cboTipPrecio.getSelectedValue(), txtCosto.getText()});
            } else {
                JOptionPane.showMessageDialog(null, "Los Datos Selecionados \nya estan en la Lista de Precios ");
            }
        }

    }

    private void desabilitaCombos(boolean std) {
        cmbListaPrecios.setEnabled(std);
        cmbTipoPrecio.setEnabled(std);
        cmbUnidad.setEnabled(std);
    }

    private void EditarPrecios() {
        if (tblDetalle.getRowCount() > 0) {
            if (tblDetalle.getSelectedRowCount() == 1) {
                op_util = 1;
                cboListPrecio.setSelectedValue(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 0));

                cboUniMed.setSelectedValue(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 2));
                cboTipPrecio.setSelectedValue(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 18));

                txtCosto.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 3).toString().trim());
                txtFlete.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 4).toString());
                txtPeso.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 8).toString());
                chkStdLista.setSelected(Boolean.parseBoolean(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 9).toString()));
                txtCostoUnitario.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 11).toString());
                txtOtros.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 16).toString());
                txtValUnidad.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 10).toString());
                txtValMinimo.setText(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 31).toString());

                int index1 = tblDetalle.getSelectedRow();
                txtPrecio1.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 32).toString()));
                txtPrecio2.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 33).toString()));
                txtPrecio3.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 34).toString()));
                txtPrecio4.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(tblDetalle.getSelectedRow(), 35).toString()));
                txtPrecio5.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(index1, 36).toString()));
                txtPorcen1.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(index1, 37).toString()));
                txtPorcen2.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(index1, 38).toString()));
                txtPorcen3.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(index1, 39).toString()));
                txtPorcen4.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(index1, 40).toString()));
                txtPorcen5.setText(format.FormatMoney(this.tblListaPrecios.getValueAt(index1, 41).toString()));
                flagP = 1;
                System.out.println("flag de precios : " + flagP);
                btnAgregar.setEnabled(false);
                btnActualizarPrecios.setEnabled(true);
                if (flagB == 1) {
                    desabilitaCombos(false);
                } else {
                    desabilitaCombos(true);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Primero debe de sellecionar \nel registro de la lista de\n precios que desea editar", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("/resources/alerta.png")));
            }
        } else {
            JOptionPane.showMessageDialog(this, "No hay registros de \n lista de precios que editar", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("/resources/alerta.png")));
        }
    }

    private void tblDetalleInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_tblDetalleInputMethodTextChanged

    }//GEN-LAST:event_tblDetalleInputMethodTextChanged

    private void tblDetalleKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblDetalleKeyPressed
        for (int idx = 0; idx < tblDetalle.getColumnCount(); idx++) {
            String colName = tblDetalle.getColumnName(idx);
            if (colName.equalsIgnoreCase("Utilidad")) {
            }

        }
    }//GEN-LAST:event_tblDetalleKeyPressed

    private void tblDetalleFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tblDetalleFocusLost
        this.synchWithTableRendererPrefs();
    }//GEN-LAST:event_tblDetalleFocusLost

    private void tblDetallePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_tblDetallePropertyChange

    }//GEN-LAST:event_tblDetallePropertyChange

    private void tblDetalleHierarchyChanged(java.awt.event.HierarchyEvent evt) {//GEN-FIRST:event_tblDetalleHierarchyChanged


    }//GEN-LAST:event_tblDetalleHierarchyChanged

    private void txtcodigoBarraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcodigoBarraKeyPressed
        if (clsUtilidades.isNotBlank(txtcodigoBarra)) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                this.BuscarData(txtcodigoBarra.getText(), "codbar");
            }
        }
    }//GEN-LAST:event_txtcodigoBarraKeyPressed

    private void txtMinicodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMinicodigoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            this.BuscarData(txtMinicodigo.getText(), "codigo_equivalente");
        }
    }//GEN-LAST:event_txtMinicodigoKeyPressed

    private void txtValUnidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValUnidadKeyPressed

    }//GEN-LAST:event_txtValUnidadKeyPressed

    private void txtValMinimoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValMinimoKeyPressed

    }//GEN-LAST:event_txtValMinimoKeyPressed

    private void SeleccionarProductoBusqueda() {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.setOpcion(1);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.getDatos() != null) {
            if (v.getDatos().length > 0 && v.getDatos()[0] != null) {
                this.BuscarData(v.getDatos()[0], "trim(idproducto)");
            }
        }
    }

    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
            BuscarData(txtCodigo.getText(), "trim(idproducto)");
        }
        
        if(evt.getKeyCode()==KeyEvent.VK_F1 && op_ini==1){
            SeleccionarProductoBusqueda();
        }
        
        if (!op_Config_cod) {
            if (flagB == 0) {
                GencodProducto();
            }
        }
    }//GEN-LAST:event_txtCodigoKeyPressed

    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(pnlEntradaDatos, std);
        clsUtilidades.Habilitartxt(pnlDescrip, std);
        btnGuardar.setEnabled(std);
    }

    private void Limpiar() {
        btnAgregar.setEnabled(true);
        clsUtilidades.limpiartxt(pnlEntradaDatos);
        clsUtilidades.limpiartxtPrc(pnlPrecios);
        clsUtilidades.limpiartxt(pnlDescrip);
        desabilitaCombos(true);
        clsUtilidades.limpiarDatos(tblDetalle, tblPrecios);

        Habilitar(true);

        btnActualizarPrecios.setEnabled(false);
        btnEditar.setEnabled(false);
        btnAgregar.setEnabled(true);
        flagB = 0;

        txtDescproc.requestFocus();
        MiniCodigo();
        ConfiguracionCodigo();
        txtTipoCambio.setText("");
    }

    private void txtMinicodigoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtMinicodigoMouseClicked
        if (evt.getClickCount() == 2) {
            txtMinicodigo.setEditable(true);
        }

        if (evt.getClickCount() == 1) {
            txtMinicodigo.setEditable(false);
        }
    }//GEN-LAST:event_txtMinicodigoMouseClicked

    /**
     * Agrega precios a la tabla si el producto es nuevo (flagB=0) o los
     * actualiza si el producto ya fue cargado (flagB=1)
     */
    private void OperacionesPreios() {
        if (flagB == 0) {// cuando el flag es igual a cero ingresa por formulario
            
            this.Agregarprecios();
        } else if (flagB == 1) {
            System.out.println("oks");
            if (ValidarPrecios()) {
                System.out.println("oks11");
                if (this.ValidarListaPrecios()) {
                    this.ActualizarPrecios(1);

                } else {
                    JOptionPane.showMessageDialog(null, "Error al momento de Asignar  precios\n\n codigo de error : 51", "Informacion del Sistema", JOptionPane.QUESTION_MESSAGE);
                }
            }
        }

    }

    private void AgergarUnidades() {
        if (flagB == 0) {// cuando el flag es igual a cero ingresa por formulario
            
            this.Agregarprecios();
        } else if (flagB == 1) {
            System.out.println("oks");
            if (ValidarPrecios()) {
                System.out.println("oks11");
                if (this.ValidarListaPrecios()) {
                    this.ActualizarPrecios(1);

                } else {
                    JOptionPane.showMessageDialog(null, "Error al momento de Asignar  precios\n\n codigo de error : 51", "Informacion del Sistema", JOptionPane.QUESTION_MESSAGE);
                }
            }
        }

    }
    
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        this.AgergarUnidades();
        
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        this.EditarPrecios();
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        InicializarDatos();
        this.Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void tblDetalleMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblDetalleMouseClicked
        if (evt.getClickCount() == 2) {
            this.EditarPrecios();
        }
    }//GEN-LAST:event_tblDetalleMouseClicked
}
