/*
 * A Swing internal frame where the user ticks product subgroups and then gets a price list report
 * built with JasperReports. The constructor lays out the widgets, replaces the grid's placeholder
 * model with a three-column checklist of every subgroup, loads the warehouse combo for the
 * logged-in store and sets the date picker to today. Pressing the accept button opens the shared
 * report connection and checks that at least one row is ticked. It then turns the ticked codes
 * into a quoted list for an IN condition, queries products with it, and fills and shows the
 * compiled report in a viewer before the connection is closed. The select-all button ticks every
 * row so the whole catalogue can be reported.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogSubGrupo;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmRptListaPrecios extends javax.swing.JInternalFrame {

    /**
     * Backs tblGrid: column 0 holds the Boolean tick, column 1 the subgroup code and column 2 its
     * name; the tick and code columns are read back by InviarFamilia and validaSelect.
     */
    private ModelClass modelFa;
    private IdSubGrupo IdS;
    private   LogSubGrupo LogS;
    /**
     * Raw subgroup listing; only its columns 0 and 2 are copied into the grid.
     */
    private  ListTableModel tblS;
     private IdAlmacen IdAlm;
     private LogAlmacen LogAlm;
    private  ListTableModel tblAlmacen;
    private ComboBoxDataModel cboAlmacen;
    clsUtilidades format=new clsUtilidades();
     private LogInventarios logInv;
     private IdGuiaremision IdInv;
     /**
      * Product rows handed to the Jasper data source; it is produced afresh for each report run.
      */
     private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private LogProducto  logProd; 
    private IdProducto IdProd;
         /**
          * Holds the ticked codes, each prefixed by a comma, for example ",'A','B'"; the report
          * method drops the first character before putting it in the SQL condition.
          */
         String codigos ;
    
    /**
     * The order matters: initComponents creates tblGrid and the combo, Cacera must install modelFa
     * before Listar adds rows to it, and the date formats are set after the date.
     */
    public frmRptListaPrecios() {
        initComponents();
          Cacera();
         Listar();
         llenarAlmacen();
          txtFecha.setDate(format.getDateOfDay());
          txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
    
    }
  /**
   * Swaps the designer's four-column placeholder model for the three-column checklist and sets
   * narrow widths for the tick and code columns.
   */
  private void Cacera(){
      modelFa=new ModelClass();
      modelFa.addColumn("Selec");
      modelFa.addColumn("Codigo");
      modelFa.addColumn("Nombre");
      modelFa.setEditable(0);
      tblGrid.setModel(modelFa);
      tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
      tblGrid.getColumnModel().getColumn(1).setPreferredWidth(60);
      tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
  }
  
  /**
   * An empty condition asks for all subgroups, and each one becomes an unticked row, so a listing
   * row with code X and name Y at columns 0 and 2 becomes [false, X, Y].
   */
  private void Listar(){
       IdS=new IdSubGrupo();
      LogS=new LogSubGrupo();
      IdS.setCondicion("");
      tblS=LogS.Listar(IdS);
      // Clearing first keeps rows from doubling if the list is loaded again.
      clsUtilidades.limpiarDatos(tblGrid, modelFa);
      for (int i = 0; i < tblS.getRowCount(); i++) {
          modelFa.addRow(new Object[]{false,tblS.getValueAt(i, 0),tblS.getValueAt(i, 2)});
      }
  }
  
  /**
   * Fills the warehouse combo with the warehouses whose idtienda equals the store chosen at login;
   * if any caught exception occurs, the combo keeps the designer's placeholder items, because
   * setModel runs last.
   */
  private void llenarAlmacen() {
        try {
            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            IdAlm.setCondicion("where idtienda='" + frmIngreso.idTienda + "'");
            IdAlm.setOp(1);
            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            cboAlmacen = new ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            // The selection has already been copied into tblAlmacen, so the connection can be
            // closed before the combo model is attached.
            LogAlm.closeConnection();
            cmbAlmacen.setModel(cboAlmacen);
        } catch (SQLException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException ex){
             System.out.println(ex.getMessage());
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
  // Builds the list of selected subgroup codes as ",'code1','code2'..."
  private void InviarFamilia() {
        // Reset on every call so a second report does not reuse codes from the first.
        codigos = "";
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            // The cell is parsed through its text: a Boolean true gives "true" and counts as
            // ticked, and any other text counts as unticked.
            if (Boolean.valueOf(modelFa.getValueAt(i, 0).toString())) {
                codigos += ",'" + modelFa.getValueAt(i, 1).toString() + "'";
            }
        }
    }
  /**
   * Counts ticked rows with the same text parse as InviarFamilia, so both agree; it returns true
   * as soon as the count is at least one.
   */
  private boolean validaSelect() {
        boolean res = false;
        int k = 0;
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            if (Boolean.valueOf(modelFa.getValueAt(i, 0).toString())) {
                k += 1;
            }
        }
        if (k > 0) {
            res = true;
        }
        return res;
    }

    /**
     * The flag tr is passed to the viewer's setVisible, so false fills the report without showing
     * it. The method expects ConexionReporte to be open already, because the connection is passed
     * as a report parameter.
     */
    private void report_EjecutaReq_Pago( boolean tr) {
        String master;
        try {

            // This check also keeps codigos non-empty: with nothing ticked it would be "", and
            // substring(1, 0) at the condition line would throw.
            if (validaSelect()) {
                      // The compiled template is looked up under the template folder chosen at
                      // login.
                      String orden = frmIngreso.ruta_plantilla + "Reportes/rptListaPrecios.jasper";
                    master = orden;

                        SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
                        Date fechaDate = new Date();
                        formateador.format(fechaDate);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        // REPORT_CONNECTION is the JasperReports built-in parameter for the JDBC
                        // connection that the report uses for its own queries; ruc and empresa
                        // feed the header fields.
                        Map parametro = new HashMap();
                        parametro.put("", "");
                        parametro.put("ruc", frmIngreso.ruc);
                        parametro.put("empresa", frmIngreso.empresa);
                        InviarFamilia();
                        System.err.println("**** " + codigos);
                        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
                        logProd = new LogProducto();
                        IdProd = new IdProducto();

                        // Drops the leading comma, so ",'A','B'" becomes "'A','B'" and the
                        // condition reads " where  idsubgrupo in ('A','B') ".
                        IdProd.setCondicion(" where  idsubgrupo in ("+codigos.substring(1,(codigos).length())+") ");
                    
                           rsDat = logProd.Lista_de_precios_rpt_r(IdProd);
 
                   
                         
                 
                    if (master != null) {
                        JasperReport masterReport = null;
                        try {
                            // Loads the serialized compiled report from the file path; if this
                            // fails, only a message is printed and masterReport stays null.
                            masterReport = (JasperReport) JRLoader.loadObject(master);
                        } catch (JRException e) {
                            System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                        }

                        // A result set can be read only once, so it is wrapped right before the
                        // fill.
                        JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                       
                           // A second query with the same condition returns a table model whose
                           // row count decides between filling the report and warning that there
                           // are no rows.
                           ListTableModel tlbreg = logProd.Lista_de_precios_rpt(IdProd);
                        if (tlbreg.getRowCount() > 0) {
                            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                            // The false argument means closing the viewer does not end the
                            // application.
                            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                            jviewer.setTitle("INVENTARIO  VALORIZADO");
                            // Lets the viewer stay usable while modal dialogs of the application
                            // are open.
                            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                            jviewer.setLocationRelativeTo(this);
                            jviewer.setVisible(tr);
                        } else {
                            JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                        }

                    } else {
                        JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                    

                

            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    /**
     * Brackets the report with opening and closing the shared connection, because the fill reads
     * ConexionReporte.Con through the parameters. A JRException is caught inside the report
     * method, so the close still runs after it; the idMov argument is not read.
     */
    private void EjecutaINV_INICIAL(String idMov) {
        try {
            ConexionReporte.AbriConexion();

            report_EjecutaReq_Pago(true);

            ConexionReporte.CerrarConexion();

        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    
    }

    /**
     * Designer-built layout: the warehouse and date bar goes at the top, the grid with its two
     * toolbars in the centre and the output-choice radio buttons at the bottom. The placeholder
     * grid and combo models set here are replaced later by Cacera and llenarAlmacen.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        btnGenerar = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();

        setTitle("LISTA DE PRECIOS");
        setPreferredSize(new java.awt.Dimension(488, 500));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setRollover(true);

        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/calc_go.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar todos");
        btnSeleccionar.setFocusable(false);
        btnSeleccionar.setHorizontalAlignment(SwingConstants.RIGHT);
        btnSeleccionar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSeleccionar);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jToolBar2.setRollover(true);

        jLabel3.setPreferredSize(new java.awt.Dimension(400, 14));
        jToolBar2.add(jLabel3);

        btnGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_pie.png"))); // NOI18N
        btnGenerar.setText("ACEPTAR");
        btnGenerar.setFocusable(false);
        btnGenerar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGenerar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnGenerar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_END);

        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGrid);

        jPanel1.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 40));
        // A null layout, so each child is placed by the explicit setBounds call that follows it.
        jPanel2.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(290, 5, 50, 22);
        jPanel2.add(txtFecha);
        txtFecha.setBounds(360, 5, 90, 22);

        jLabel1.setText("Almacen : ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 5, 60, 22);

        cmbAlmacen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbAlmacen);
        cmbAlmacen.setBounds(70, 5, 220, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(417, 90));
        jPanel3.setLayout(null);

        rbdPantalla.setSelected(true);
        rbdPantalla.setText("Pantalla");
        jPanel3.add(rbdPantalla);
        rbdPantalla.setBounds(10, 6, 63, 22);

        rbdImpresora.setText("Impresora ");
        jPanel3.add(rbdImpresora);
        rbdImpresora.setBounds(10, 30, 77, 22);

        rbdArchivo.setText("Archivo ");
        jPanel3.add(rbdArchivo);
        rbdArchivo.setBounds(10, 56, 65, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Stores Boolean true in every tick cell; its text "true" is what InviarFamilia and
     * validaSelect treat as ticked.
     */
    private void btnSeleccionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
        for (int i = 0; i < modelFa.getRowCount(); i++) {
          modelFa.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    /**
     * The button only triggers the report with an empty movement id, which the called method does
     * not use.
     */
    private void btnGenerarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
        EjecutaINV_INICIAL("");
    }//GEN-LAST:event_btnGenerarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnGenerar;
    private JButton btnSeleccionar;
    private JComboBox cmbAlmacen;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane2;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JRadioButton rbdArchivo;
    private JRadioButton rbdImpresora;
    private JRadioButton rbdPantalla;
    /**
     * Shows modelFa once Cacera has replaced the placeholder model.
     */
    private JTable tblGrid;
    private JXDatePicker txtFecha;
    // End of variables declaration//GEN-END:variables
}
