/*
 * A Swing internal frame that lets the user tick clients in a grid and then builds and shows a
 * sales back-order report with JasperReports. The constructor builds the grid model with a hidden
 * id column and fills it with the client list returned by logCotizaciones. When ACEPTAR is
 * pressed, the ticked ids are joined into the shared field codigos and a report connection is
 * opened. A WHERE condition is then chosen from the selected filter radio button, and the compiled
 * template is filled from the matching rows and shown in a JasperViewer. InviarcodPorv must run
 * before any condition is built, because each condition reads codigos.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import utils.ModelClass;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.ventas.logCotizaciones;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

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
import org.amipro.TableModel.ListTableModel;

public class frmRptBackOrdersVentas extends javax.swing.JInternalFrame {
     /**
      * Holds the template file name, which VistaPreviaDetallado sets before joining it to the
      * template folder path.
      */
     private String orden;
    private ModelClass modelProv;
    /**
     * Holds the id list in the form ",'id1','id2'". It stays empty when no row is ticked, and the
     * ACEPTAR handler uses that to refuse to run the report.
     */
    private String codigos = "";
    private ModelClass modelCod;
    /**
     * Carries the SQL condition string into logCotizaciones. Both this field and LogOc are
     * recreated for the client listing and again for each report run.
     */
    private idCotizacion IdOc;
    private logCotizaciones LogOc;
    /**
     * The result set whose rows become the Jasper data source in VistaPreviaDetallado.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Rows of the client query; columns 0, 1 and 2 are copied into the grid by ListarClientes.
     */
    private ListTableModel tblProv;
    /** Creates new form frmRptBackOrdersVentas */
    public frmRptBackOrdersVentas()  {
        // The order matters. initComponents creates tblGridProv, which CaceraCliente then gives
        // its model, and ListarClientes adds rows to the modelProv built by CaceraCliente.
        initComponents();
        CaceraCliente();
        ListarClientes();
    }

    /**
     * Builds the four-column client model and attaches it to the grid. Column 0 holds the tick as
     * a Boolean, and column 3 holds the client id that InviarcodPorv reads. The preferred widths
     * are 30, 250 and 100 for the visible columns.
     */
    private void CaceraCliente() {
        modelProv = new ModelClass();
        modelProv.addColumn("Selec");
        modelProv.addColumn("Razon Social");
        modelProv.addColumn("doc");
        modelProv.addColumn("idprov");
        modelProv.setEditable(0);
        tblGridProv.setModel(modelProv);
        tblGridProv.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridProv.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGridProv.getColumnModel().getColumn(2).setPreferredWidth(100);
        // Hides column 3 only in the view; the id stays in modelProv, so the model index 3 used
        // elsewhere still works.
        clsUtilidades.setOcultarColumnasJTable(tblGridProv, new int[]{3});
        // modelCod gets a single id column but is not attached to any table here.
        modelCab();
    }
    /**
     * Runs the client query with an empty condition and adds each returned row unticked (false).
     * Its columns 0, 1 and 2 become name, doc and the hidden id.
     */
    private void ListarClientes() {
        IdOc = new idCotizacion();
        LogOc = new logCotizaciones();
        IdOc.setCondicion("");
        tblProv = LogOc.v_listar_clientes_cotizaciones(IdOc);
        for (int i = 0; i < tblProv.getRowCount(); i++) {
                modelProv.addRow(new Object[]{false, tblProv.getValueAt(i, 0),tblProv.getValueAt(i, 1),tblProv.getValueAt(i, 2)});
        }
        
    }

    private void modelCab() {
        modelCod = new ModelClass();
        modelCod.addColumn("idprov");
    }

    // Builds a comma-prefixed list of quoted ids of the selected rows for the SQL IN clause
    private void InviarcodPorv() {
        codigos = "";
        // Each ticked row appends one quoted id, and single quotes inside an id are doubled. For
        // example, ticked ids A1 and O'B give ",'A1','O''B'".
        for (int i = 0; i < modelProv.getRowCount(); i++) {
            if (Boolean.valueOf(modelProv.getValueAt(i, 0).toString()) == true) {
                codigos += ",'" + modelProv.getValueAt(i, 3).toString().replace("'", "''") + "'";
            }
        }
    }

    /**
     * Returns true only when both pickers hold a date. The start date is checked first, so when
     * both are empty only the start-date message is shown.
     */
    private boolean ValidarFechas() {
        boolean res = false;
        if (txtFechaDesde.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog (this,"Ingrese la fecha incial");
        } else if (txtFechaHasta.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog (this,"Ingrese la fecha Limite");
        } else {
            res = true;
            
        }
        return res;
    }
    /**
     * Builds the condition from the chosen filter, fetches the rows and fills the report; the flag
     * tr is passed to the viewer's setVisible. It expects ConexionReporte to have been opened by
     * the caller and at least one ticked row.
     */
    private void VistaPreviaDetallado(boolean tr) {
   try {
            // The template is in the company's template folder.
            orden = "pnlRptBackOrderVentas.jasper";
            String master = frmIngreso.ruta_plantilla + orden;
            // Recomputes codigos from the current ticks. Each branch below uses substring(1) to
            // drop the leading comma, so ",'A1','B2'" becomes "'A1','B2'"; this relies on the
            // caller having checked that codigos is not empty.
            InviarcodPorv();
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idprov", "");
            // REPORT_CONNECTION is the JasperReports parameter that gives the filled report a JDBC
            // connection of its own, for example for subreports.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            System.out.println("Coneccion :" + ConexionReporte.Con);
             IdOc = new idCotizacion();
             LogOc = new logCotizaciones();            
            
           if(rdbTodos.isSelected()==true){              
                IdOc.setCondicion(" where "
                        + " idcliente in (" + codigos.substring(1, codigos.length()) + ") "
                        + "order by idcliente ");
           }else if(rdbOrdenespera.isSelected()==true){               
                // Pending orders: lines where cantidad_ingresa is 0.
                IdOc.setCondicion(" where "
                        + " idcliente in (" + codigos.substring(1, codigos.length()) + ") "
                        + " and cantidad_ingresa=0 order by idcliente ");            
           }else if(rdbBackOrders.isSelected()==true){               
                // Generated back orders: lines with a positive backorder that have also received
                // some quantity.
                IdOc.setCondicion(" where "
                        + " idcliente in (" + codigos.substring(1, codigos.length()) + ") "
                        + " and backorder>0  and cantidad_ingresa>0 order by idcliente ");            
           }else{
                 //------------Captura de las fechar en el Condicion ---------------------
                    if(ValidarFechas()==false )return;
                    // Reached only for Entre Fechas. The method returns without a report if either
                    // date is missing, and ValidarFechas has already shown the message. Both
                    // bounds are rendered with java.sql.Timestamp.toString, which yields text
                    // shaped like yyyy-mm-dd hh:mm:ss.f.
                    DateTime fec_desde = new DateTime( txtFechaDesde.getDate() );
                    DateTime fec_hasta = new DateTime( txtFechaHasta.getDate() ) ;
                    IdOc.setCondicion(" where "
                        + " idcliente in (" + codigos.substring(1, codigos.length()) + ") "
                        + "and "
                        + "(fecha_emision between to_timestamp('" + new java.sql.Timestamp( fec_desde.GetDate().getTime() ).toString() + "','YYYY-MM-DD')  "
                        + "and to_timestamp('" + new java.sql.Timestamp( fec_hasta.GetDate().getTime() ).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) " );
           }
            // Fetches the report rows with the condition just set. The same condition is used
            // again below to count rows, and the report is filled only when that count is above
            // zero.
            rsDat = LogOc.v_listar_cotizaciones_pedidos_r(IdOc);
            if (orden != null) {
                JasperReport masterReport = null;
                try {
                    // Reads the compiled .jasper template from disk. On a JRException the message
                    // is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // Wraps rsDat so that the template's fields are read from the result set columns
                // by name.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogOc.v_listar_cotizaciones_pedidos(IdOc);
                if (tlbreg.getRowCount() > 0) {
                    // Fills the template synchronously, so the finished JasperPrint no longer
                    // needs the result set once this returns.
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps the application running when the viewer window is
                    // closed.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("BackOrders Clientes");
                    // Lets the viewer still take input while modal dialogs of the application are
                    // open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);                   
                    jviewer.setVisible(tr);            
                } else {
                    JOptionPane.showMessageDialog(this,"No Existe ningun registro", "Advertencia",JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this,"El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada","Advertencia",JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // A JRException from filling is only logged; the user sees no message.
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlMain = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridProv = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        btnGenerar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        rdbOrdenespera = new javax.swing.JRadioButton();
        rdbBackOrders = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();

        setClosable(true);
        setForeground(java.awt.Color.white);
        setIconifiable(true);
        setTitle("BACKORDERS VENTAS ");
        setPreferredSize(new java.awt.Dimension(500, 444));

        pnlMain.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // This generated placeholder model is replaced by modelProv in CaceraCliente.
        tblGridProv.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridProv);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/calc_go.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar todos");
        btnSeleccionar.setFocusable(false);
        btnSeleccionar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSeleccionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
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
        btnGenerar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGenerar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnGenerar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_END);

        pnlMain.add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 70));
        // Null layout: the filter controls below are placed by absolute setBounds coordinates.
        jPanel2.setLayout(null);

        // Adding all four filter buttons to buttonGroup1 makes the choice exclusive, which the
        // if/else chain in VistaPreviaDetallado depends on.
        buttonGroup1.add(rdbTodos);
        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos ");
        jPanel2.add(rdbTodos);
        rdbTodos.setBounds(10, 10, 57, 22);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setText("Entre Fechas ");
        jPanel2.add(rdbFechas);
        rdbFechas.setBounds(10, 35, 91, 22);

        jLabel1.setText("Del ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(130, 35, 30, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(260, 35, 40, 22);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(160, 35, 100, 22);
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 35, 100, 22);

        buttonGroup1.add(rdbOrdenespera);
        rdbOrdenespera.setText("Ordenes Pendientes");
        jPanel2.add(rdbOrdenespera);
        rdbOrdenespera.setBounds(90, 10, 140, 23);

        buttonGroup1.add(rdbBackOrders);
        rdbBackOrders.setText("BackOrders Generadas");
        jPanel2.add(rdbBackOrders);
        rdbBackOrders.setBounds(250, 10, 160, 23);

        pnlMain.add(jPanel2, java.awt.BorderLayout.PAGE_START);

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

        pnlMain.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>

    /**
     * Sets the tick column to true on every row; there is no matching action to clear the ticks.
     */
    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {
        for (int i = 0; i < modelProv.getRowCount(); i++) {
            modelProv.setValueAt(true, i, 0);
        }
        
    }

    /**
     * Opens the report connection only when at least one row is ticked, and closes it right after
     * the report has been filled and shown. The viewer keeps its filled JasperPrint after the
     * connection is closed.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            //------------ Verificar que ha seleccionado alguna item de la grilla -------
            InviarcodPorv();
            // An empty codigos means no row is ticked; the report is then skipped, which also
            // keeps the substring(1) calls off an empty string.
            if(codigos.length()>0 ){  
                ConexionReporte.AbriConexion();
                VistaPreviaDetallado(true);
                ConexionReporte.CerrarConexion();
            }else
             JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro","INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
       } catch (ClassNotFoundException ex) {
           // Reached when opening the report connection throws ClassNotFoundException; it is
           // logged and no report is produced.
           Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
       } 
        
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JRadioButton rbdArchivo;
    private javax.swing.JRadioButton rbdImpresora;
    private javax.swing.JRadioButton rbdPantalla;
    private javax.swing.JRadioButton rdbBackOrders;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbOrdenespera;
    private javax.swing.JRadioButton rdbTodos;
    /**
     * Shows modelProv; its hidden fourth column holds the client ids.
     */
    private javax.swing.JTable tblGridProv;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    // End of variables declaration
    
}
