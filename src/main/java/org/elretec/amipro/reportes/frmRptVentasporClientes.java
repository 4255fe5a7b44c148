/*
 * Shows monthly sales per client for a date range in a Swing internal frame. The constructor
 * builds the widgets, installs a 13-column model (client plus January to December), sets both date
 * pickers to today and hides the client filter. Pressing Buscar runs listarData. It puts the two
 * picker dates, as Timestamp strings, and the filter text into an IdFacturacion, passes it to
 * LogFacturacion.LISTAR_VENTAS_X_CLIENTES, and copies each returned row into Model with empty
 * months shown as 0. Model is created in cabecera, and listarData adds rows to it, so cabecera has
 * to run before any search.
 */
package org.elretec.amipro.reportes;

import Lib.Utils.Date.DateTime;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.ventas.LogFacturacion;

import java.sql.Date;
import java.util.Calendar;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRptVentasporClientes extends javax.swing.JInternalFrame {

    /**
     * Grid model that the screen shows; cabecera creates it and listarData fills it with one row
     * per result row.
     */
    private ModelClass Model;
    private LogFacturacion logFac ;
    private IdFacturacion idFac;
    /**
     * Latest search result; listarData reads column 0 as the client and columns 1 to 12 as January
     * to December.
     */
    private ListTableModel tblData;
    /**
     * Creates new form frmRptVentasporClientes
     */
    public frmRptVentasporClientes() {
        
        initComponents();
        // Runs after initComponents because it replaces the placeholder model on tblGrid, which
        // only exists once initComponents has run.
        cabecera();
        Calendar ca = Calendar.getInstance();
        // The current moment as a java.sql.Date, used as the default for both ends of the range.
        Date mydate = new Date(ca.getTimeInMillis());
        txtFecha_Desde.setDate(mydate);
        txtFecha_Hasta.setDate(mydate);

        // Sets the month/day/year format the pickers use for their dates.
        txtFecha_Desde.setFormats(new String[]{"MM/dd/yyyy"});
        txtFecha_Hasta.setFormats(new String[]{"MM/dd/yyyy"});
        
        // Only the field and its label are hidden; listarData still sends txtFiltro's text as the
        // condition.
        txtFiltro.setVisible(false);
        jLabel1.setVisible(false);
        
       }

    /**
     * Builds the header model. The column order must match the order of the values listarData puts
     * in each row.
     */
    private void cabecera() {

       Model = new ModelClass();
       Model.addColumn("Cliente");
       Model.addColumn("Enero");
       Model.addColumn("Febrero");
       Model.addColumn("Marzo");
       Model.addColumn("Abril");
       Model.addColumn("Mayo");
       Model.addColumn("Junio");
       Model.addColumn("Julio");
       Model.addColumn("Agosto");
       Model.addColumn("Septiembre");
       Model.addColumn("Octubre");
       Model.addColumn("Noviembre");
       Model.addColumn("Diciembre");

       tblGrid.setModel(Model);
       // Column 0 holds the client name, so it gets a 250-pixel preferred width.
       tblGrid.getColumnModel().getColumn(0).setPreferredWidth(250);
       
    }
    
    
    /**
     * Runs one search and rebuilds the grid rows from its result; btnBuscar calls it.
     */
    private void listarData() {
   
      // New logic and parameter objects on each search, so no filter values carry over from the
      // last run.
      logFac = new LogFacturacion();
      idFac = new IdFacturacion();

    DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
    DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());


    // Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.f, so both bounds reach the query as
    // text with the picker's time of day included.
    idFac.setFec_inicio(new java.sql.Timestamp(fec_desde.GetDate().getTime()).toString());
    idFac.setFec_caduca(new java.sql.Timestamp(fec_hasta.GetDate().getTime()).toString());
    idFac.setCondicion(txtFiltro.getText());

    
        tblData = logFac.LISTAR_VENTAS_X_CLIENTES(idFac);
       
    //load data to table
    
    clsUtilidades.limpiarDatos(tblGrid, Model);
    
    // One holder per month, filled from result columns 1 to 12 in turn.
    double val_ene,val_feb,val_mar,val_abr,val_may,val_jun;
    double val_jul,val_ago,val_sep,val_oct,val_nov,val_dec;

        for (int i = 0; i < tblData.getRowCount(); i++) {//Add rows to table
            // Resets all twelve values at the start of each row, so no month keeps a value from
            // the previous client.
            val_ene=0;val_feb=0;val_mar=0;val_abr=0;val_may=0;val_jun=0;val_jul=0;val_ago=0;val_sep=0;val_oct=0;val_nov=0;val_dec=0;
            // A null cell becomes 0; any other cell is parsed from its text. For example,
            // "1250.50" becomes 1250.5. Text that is not a number throws NumberFormatException,
            // which ends the loop and adds no later rows.
            if (tblData.getValueAt(i, 1) == null)
                { val_ene= 0; }else{ val_ene= Double.parseDouble(tblData.getValueAt(i, 1).toString()) ; }
                
            if (tblData.getValueAt(i, 2) == null)
                { val_feb= 0; }else{ val_feb= Double.parseDouble(tblData.getValueAt(i, 2).toString()) ; }

            if (tblData.getValueAt(i, 3) == null)
                { val_mar= 0; }else{ val_mar= Double.parseDouble(tblData.getValueAt(i, 3).toString()) ; }

            if (tblData.getValueAt(i, 4) == null)
                { val_abr= 0; }else{ val_abr= Double.parseDouble(tblData.getValueAt(i, 4).toString()) ; }

            if (tblData.getValueAt(i, 5) == null)
                { val_may= 0; }else{ val_may= Double.parseDouble(tblData.getValueAt(i, 5).toString()) ; }

            if (tblData.getValueAt(i, 6) == null)
                { val_jun= 0; }else{ val_jun= Double.parseDouble(tblData.getValueAt(i, 6).toString()) ; }

            if (tblData.getValueAt(i, 7) == null)
                { val_jul= 0; }else{ val_jul= Double.parseDouble(tblData.getValueAt(i, 7).toString()) ; }

            if (tblData.getValueAt(i, 8) == null)
                { val_ago= 0; }else{ val_ago= Double.parseDouble(tblData.getValueAt(i, 8).toString()) ; }

            if (tblData.getValueAt(i, 9) == null)
                { val_sep= 0; }else{ val_sep= Double.parseDouble(tblData.getValueAt(i, 9).toString()) ; }

            if (tblData.getValueAt(i, 10) == null)
                { val_oct= 0; }else{ val_oct= Double.parseDouble(tblData.getValueAt(i, 10).toString()) ; }

            if (tblData.getValueAt(i, 11) == null)
                { val_nov= 0; }else{ val_nov= Double.parseDouble(tblData.getValueAt(i, 11).toString()) ; }

            if (tblData.getValueAt(i, 12) == null)
                { val_dec= 0; }else{ val_dec= Double.parseDouble(tblData.getValueAt(i, 12).toString()) ; }
                
            // The client cell is copied as it is, and the twelve months follow in cabecera's
            // header order.
            Model.addRow(new Object[]{tblData.getValueAt(i, 0),val_ene,val_feb,val_mar,val_abr,val_may,val_jun,val_jul,val_ago,val_sep,val_oct,val_nov,val_dec});

        }
          
       
  };
    
    
    
    
    
    
    
    
    /**
     * Builds and lays out the widgets and links btnBuscar to its handler.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtFiltro = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtFecha_Hasta = new org.jdesktop.swingx.JXDatePicker();
        txtFecha_Desde = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        btnBuscar = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("REPORTE DE VENTAS DE CLIENTES MENSUALES");
        setPreferredSize(new java.awt.Dimension(1024, 390));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Placeholder four-column model; cabecera replaces it straight after this method.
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(650, 26));
        // Null layout, so every child below is placed by explicit setBounds: Desde at x 410 and
        // Hasta at x 610, with Buscar at x 750.
        jPanel2.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 2, 74, 22);
        jPanel2.add(txtFiltro);
        txtFiltro.setBounds(88, 2, 240, 22);

        jLabel2.setText("Desde :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(347, 2, 50, 22);
        jPanel2.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(610, 2, 130, 22);
        jPanel2.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(410, 2, 100, 22);

        jLabel3.setText("Hasta :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(530, 2, 60, 22);

        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel2.add(btnBuscar);
        btnBuscar.setBounds(750, 3, 65, 22);

        // The filter bar sits above the grid, at the top of the frame.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Button handler; each press runs a new search with the current picker values.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
         
         listarData();        
    }//GEN-LAST:event_btnBuscarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnBuscar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Hasta;
    private javax.swing.JTextField txtFiltro;
    // End of variables declaration//GEN-END:variables

}
