/*
 * Shows daily figures for one month as a grid of 33 columns (first-column label, days 1 to 31,
 * TOTAL), with a one-row totals grid underneath. The constructor builds the grid model, fills the
 * month combo from the database, then calls listar. In listar, a SwingWorker fetches the rows off
 * the event thread, and its done() copies them into ModelCab as rounded strings and refreshes the
 * totals through getTotales. The query result tblFac and the grid model ModelCab are fields shared
 * by the worker, the totals, the export button and the text filter. Export starts listar(2),
 * writes ModelCab to the configured spreadsheet path and opens that file.
 */
package org.elretec.amipro.estadisticas;

import DEMO.frmDemoExportar;

import amipro.layeridentidad.compras.IdCompras;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.ventas.LogFacturacion;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.elretec.amipro.compras.frmComprobanteCompras;
import org.elretec.amipro.rendersTables.RenderVentasDiarias;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class VentasPorVendedorDiario extends javax.swing.JInternalFrame {

    /**
     * Grid model for tblGrid; it is replaced whenever CabModel runs, so code using it must reread
     * the field rather than keep a reference.
     */
    private ModelClass ModelCab;
    /**
     * Helper whose redondear is applied, with 0 as second argument, to each fetched cell in done()
     * before it is shown.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Query parameters and data-access object for the month list; only llenarMeses uses them.
     */
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblMeses;
    /**
     * Combo model whose selected value becomes the month parameter of every listar query, so
     * llenarMeses must have set it before the first query.
     */
    private ComboBoxDataModel cboMeses;
    private TableRowSorter<DefaultTableModel> sorter;
    /**
     * Last regex filter built by FiltroDocumento; it keeps its previous value when the typed text
     * is not a valid pattern.
     */
    private RowFilter<Object, Object> filtroModelo;
    /**
     * Sorter rebuilt over the current grid model on each FiltroDocumento call.
     */
    private TableRowSorter<TableModel> modeloOrdenado;
    /**
     * Model of the totals table, built once by ModelTotales() and refilled with a single row by
     * getTotales.
     */
    private ModelClass ModelTotales;
    /**
     * A fresh parameter object and data-access object are created on each listar run inside
     * doInBackground.
     */
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Result of the last daily query, with columns 0 to 32 matching the grid; written in
     * doInBackground and read in done() and getTotales.
     */
    private ListTableModel tblFac;
    

    
    public VentasPorVendedorDiario() {
        initComponents();
        // Auto-resize is off so the preferred widths set later (200 for the label, 33 per day)
        // take effect, and the scroll pane scrolls sideways instead of squeezing 33 columns into
        // the frame.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridTotal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The model has to exist before listar(1) runs, because done() clears rows from ModelCab
        // rather than creating it when op is 1; so do the months, which its background query reads.
        CabModel(0);
        llenarMeses();
        listar(1);
        // Hooks the filter field so that each insertion into or removal from its text refilters
        // the grid on column 0.
        setJTexFieldChanged_filtrar(txtFiltrar);
        // The totals model must exist before the worker's done() reaches getTotales, which clears
        // and fills it.
        ModelTotales();

    }
    
    /**
     * Builds the 33-column totals model so its columns line up under tblGrid: a label column, days
     * 1 to 31, then TOTAL.
     */
    private void ModelTotales(){
        ModelTotales = new ModelClass();
        ModelTotales.addColumn("TOTALES");
        for (int i = 1; i < 32; i++) {
            ModelTotales.addColumn(""+i);
        }
        ModelTotales.addColumn("TOTAL");
        tblGridTotal.setModel(ModelTotales);//LES ASIGNAMOS EL MODELO A NUESTRA TABLA
        // Widths are set after setModel because installing a model makes the table recreate its
        // columns, which drops earlier widths; column 32 keeps the default width.
        tblGridTotal.getColumnModel().getColumn(0).setPreferredWidth(200);
        for (int i = 1; i < 32; i++) {
            tblGridTotal.getColumnModel().getColumn(i).setPreferredWidth(33);
        }
    }
    
    /**
     * Sums columns 1 to 32 over every row of the raw query result and shows the sums as the single
     * totals row. The sums use tblFac's values before rounding, not the strings shown in the grid.
     * A null cell or non-numeric text throws inside the loop, before the totals are cleared. A
     * null table changes nothing. Example: two rows with day-1 values 10.4 and 5 give t1 = 15.4.
     */
    private void getTotales(ListTableModel tbl){
        if(tbl != null){
        double t1=0,t2=0,t3=0,t4=0,t5=0,t6=0,t7=0,t8=0,t9=0,
                t10=0,t11=0,t12=0,t13=0,t14=0,t15=0,t16=0,t17=0,t18=0,t19=0,t20=0,
                t21=0,t22=0,t23=0,t24=0,t25=0,t26=0,t27=0,t28=0,t29=0,t30=0,t31=0,tot=0;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            t1+=Double.parseDouble(tbl.getValueAt(i, 1).toString());
            t2+=Double.parseDouble(tbl.getValueAt(i, 2).toString());
            t3+=Double.parseDouble(tbl.getValueAt(i, 3).toString());
            t4+=Double.parseDouble(tbl.getValueAt(i, 4).toString());
            t5+=Double.parseDouble(tbl.getValueAt(i, 5).toString());
            t6+=Double.parseDouble(tbl.getValueAt(i, 6).toString());
            t7+=Double.parseDouble(tbl.getValueAt(i, 7).toString());
            t8+=Double.parseDouble(tbl.getValueAt(i, 8).toString());
            t9+=Double.parseDouble(tbl.getValueAt(i, 9).toString());
            t10+=Double.parseDouble(tbl.getValueAt(i, 10).toString());
            t11+=Double.parseDouble(tbl.getValueAt(i, 11).toString());
            t12+=Double.parseDouble(tbl.getValueAt(i, 12).toString());
            t13+=Double.parseDouble(tbl.getValueAt(i, 13).toString());
            t14+=Double.parseDouble(tbl.getValueAt(i, 14).toString());
            t15+=Double.parseDouble(tbl.getValueAt(i, 15).toString());
            t16+=Double.parseDouble(tbl.getValueAt(i, 16).toString());
            t17+=Double.parseDouble(tbl.getValueAt(i, 17).toString());
            t18+=Double.parseDouble(tbl.getValueAt(i, 18).toString());
            t19+=Double.parseDouble(tbl.getValueAt(i, 19).toString());
            t20+=Double.parseDouble(tbl.getValueAt(i, 20).toString());
            t21+=Double.parseDouble(tbl.getValueAt(i, 21).toString());
            t22+=Double.parseDouble(tbl.getValueAt(i, 22).toString());
            t23+=Double.parseDouble(tbl.getValueAt(i, 23).toString());
            t24+=Double.parseDouble(tbl.getValueAt(i, 24).toString());
            t25+=Double.parseDouble(tbl.getValueAt(i, 25).toString());
            t26+=Double.parseDouble(tbl.getValueAt(i, 26).toString());
            t27+=Double.parseDouble(tbl.getValueAt(i, 27).toString());
            t28+=Double.parseDouble(tbl.getValueAt(i, 28).toString());
            t29+=Double.parseDouble(tbl.getValueAt(i, 29).toString());
            t30+=Double.parseDouble(tbl.getValueAt(i, 30).toString());
            t31+=Double.parseDouble(tbl.getValueAt(i, 31).toString());
            // Column 32 is each row's TOTAL; it is summed into tot directly rather than recomputed
            // from t1 to t31.
            tot+=Double.parseDouble(tbl.getValueAt(i, 32).toString());
        }
        //limpiar modelo 
        clsUtilidades.limpiarDatos(tblGridTotal, ModelTotales);
        // The label comes first and the 32 sums follow in column order, filling the 33 columns
        // built by ModelTotales().
        ModelTotales.addRow(new Object[]{
            "Totales",
            t1,
            t2,
            t3,
            t4,
            t5,
            t6,
            t7,
            t8,
            t9,
            t10,
            t11,
            t12,
            t13,
            t14,
            t15,
            t16,
            t17,
            t18,
            t19,
            t20,
            t21,
            t22,
            t23,
            t24,
            t25,
            t26,
            t27,
            t28,
            t29,
            t30,
            t31,
            tot
        });  
        }
    }
    
    /**
     * Replaces ModelCab with a fresh 33-column model (Vendedores, days 1 to 31, TOTAL) and
     * installs it on tblGrid. With ind 2 it adds one placeholder row of an empty label and 32
     * zeros. Any other value leaves the model empty, as the constructor's call with 0 does.
     */
    private void CabModel(int ind){
        ModelCab = new ModelClass();
        ModelCab.addColumn("Vendedores");
        for (int i = 1; i < 32; i++) {
            ModelCab.addColumn(""+i);
        }
        ModelCab.addColumn("TOTAL");
        tblGrid.setModel(ModelCab);//LES ASIGNAMOS EL MODELO A NUESTRA TABLA
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(200);
        for (int i = 1; i < 32; i++) {
            tblGrid.getColumnModel().getColumn(i).setPreferredWidth(33);
        }
        
        if (ind == 2) {
        //AGREGAR FILA EN BLANCO PARA DEJAR BLANCO EL JTABLE
        ModelCab.addRow(new Object[]{
            "",
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0});
        }
        
        // setDefaultRenderer keeps one renderer per class, so each pass replaces the Object.class
        // renderer set by the pass before; the one left in effect is the renderer built with 32
        // just below.
        for (int i = 2; i < 33; i++) {
            tblGrid.setDefaultRenderer(Object.class, new RenderVentasDiarias(i));
        }
        tblGrid.setDefaultRenderer(Object.class, new RenderVentasDiarias(32));
    }
    
    /**
     * Loads the month list through LogCompras with an empty condition and op 1, turns it into the
     * combo model and installs it on cmbMes, closing the connection after the rows are read. On
     * any of the listed exceptions the error is logged and cmbMes keeps its earlier model.
     */
    private void llenarMeses(){
        try {
            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion("");
            idComp.setOp(1);
            tblMeses = logComp.SeleccionarMeses(idComp);//CARGA LOS MESES
            cboMeses = new ComboBoxDataModel();
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            logComp.closeConnection();
            cmbMes.setModel(cboMeses);
        } catch (SQLException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch(NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Runs the daily query for the selected month and the year typed in txtAnio on a SwingWorker,
     * then refills the grid on the event thread in done(). With op 1 (the Consultar button) the
     * current model is kept and only its rows are cleared. Any other value (export passes 2)
     * rebuilds the model through CabModel(2), so the new rows follow a blank placeholder row.
     */
    private void listar(final int op){
        final SwingWorker work = new SwingWorker(){
            @Override
            protected ListTableModel doInBackground(){
                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();
                // Parameters are passed by position: the fixed first string, then the month value
                // from the combo model, then the year text as typed.
                final ArrayList<Object> data = new ArrayList<Object>();
                data.add("otrocursor");
                data.add(cboMeses.getSelectedValue());
                data.add(txtAnio.getText());
                
                IdFac.setParams(data);
                // Stored in the field as well as returned, because done() reads tblFac directly
                // instead of calling get().
                tblFac = LogFac.cur_ventas_diarias(IdFac);
                return tblFac;
            }
            
            @Override
            protected void done(){
                // Clearing keeps the same ModelCab installed, so the column widths and renderer
                // set by CabModel stay in place.
                if(op == 1){
                clsUtilidades.limpiarDatos(tblGrid, ModelCab);//LIMPIAR MODELO
                }else{
                CabModel(2);
                }
                // With no rows, nothing is added and getTotales is not called, so the totals table
                // keeps the row from the previous query.
                if (tblFac.getRowCount() > 0) {
                    for (int i = 0; i < tblFac.getRowCount(); i++) {
                        // Column 0 is copied unchanged; each day cell and the total are parsed as
                        // a double, passed to redondear with 0 and stored as a String. A null or
                        // non-numeric cell throws here and stops the remaining rows.
                        ModelCab.addRow(new Object[]{
                            tblFac.getValueAt(i, 0),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 1).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 2).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 3).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 4).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 5).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 6).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 7).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 8).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 9).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 10).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 11).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 12).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 13).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 14).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 15).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 16).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 17).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 18).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 19).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 20).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 21).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 22).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 23).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 24).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 25).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 26).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 27).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 28).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 29).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 30).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 31).toString()), 0)),
                            String.valueOf(format.redondear(Double.parseDouble(tblFac.getValueAt(i, 32).toString()), 0))
                        });//AGREGAMOS LA FILA AL MODELO
                    }//CERRAMOS EL FOR
                    // The totals come from tblFac, so they add up the values before rounding.
                    getTotales(tblFac);
                }
            }
        };
        // Returns at once; the rows and totals appear only later, when done() runs on the event
        // thread.
        work.execute();
    };
    
    
    /**
     * Opens the configured export file with the program Windows associates with it, via rundll32
     * url.dll,FileProtocolHandler. The path comes from the same exportar.archivo setting the
     * exporter writes to. If the process cannot be started, the error is only printed.
     */
    public  void llama_excel(){
    try{
   Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
  }catch(IOException e){
   e.printStackTrace();
  }
 }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        txtFiltrar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbMes = new javax.swing.JComboBox<>();
        jButton4 = new javax.swing.JButton();
        txtAnio = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridTotal = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Reporte de Ventas Diarias");
        setPreferredSize(new java.awt.Dimension(1024, 600));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(882, 30));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // The filter field is read-only, so the user cannot type into it; its text changes only
        // when set from code.
        txtFiltrar.setEditable(false);
        jPanel2.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model; the constructor replaces it through CabModel.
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

        jPanel4.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton1.setText("Imprimir");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jLabel1.setText("     ");
        jToolBar1.add(jLabel1);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        jButton3.setText("Exportar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton2);

        jPanel4.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(10, 40));
        // Null layout: each label, field and button below is placed by the explicit bounds it
        // receives.
        jPanel5.setLayout(null);

        jLabel2.setText("Año :");
        jPanel5.add(jLabel2);
        jLabel2.setBounds(90, 5, 50, 30);

        // Placeholder items; llenarMeses replaces this model with the loaded months.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel5.add(cmbMes);
        cmbMes.setBounds(310, 5, 130, 30);

        jButton4.setText("Consultar");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton4);
        jButton4.setBounds(440, 5, 90, 30);

        // Default year text; listar sends whatever this field holds as the year parameter,
        // unparsed.
        txtAnio.setText("2015");
        jPanel5.add(txtAnio);
        txtAnio.setBounds(160, 5, 60, 30);

        jLabel3.setText("Mes :");
        jPanel5.add(jLabel3);
        jLabel3.setBounds(250, 5, 50, 30);

        jPanel4.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(452, 60));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by ModelTotales() in the constructor.
        tblGridTotal.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblGridTotal);

        jPanel3.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts listar(2), then writes ModelCab as the only source to the file named by
     * exportar.archivo and opens it with llama_excel. The success message appears only if export()
     * returns true, but the file is opened either way. Any exception is logged, and the file is
     * then not opened.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // listar(2) only schedules the worker; CabModel(2) and the new rows come later, in its
        // done(), after this handler has returned.
        listar(2);
        try {
            final List<ModelClass> tb = new ArrayList<>();
            tb.add(ModelCab);
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();
        } catch (Exception ex) {
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Consultar reruns the query for the current month and year and reuses the existing grid
     * model.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        listar(1);
    }//GEN-LAST:event_jButton4ActionPerformed
    /**
     * All three callbacks go through printIt, which decides which document events refilter the
     * grid.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {//METODO PARA PONER A LA ESCUCHA AL CAMPO DE TEXTO
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Only text insertions and removals refilter; CHANGE events report attribute changes rather
     * than text edits, so they are ignored.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (type.equals(DocumentEvent.EventType.CHANGE)) {
            //no llamar 
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {

            txtChanged();

        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();

        }

    }
    /**
     * Applies the text as a regular expression to column 0 through the sorter field. An invalid
     * pattern returns early and leaves the current filter in place. Empty text matches every row,
     * since regexFilter looks for the pattern anywhere in the cell.
     */
    private void FiltroEvento(JTextField busqueda) {
        RowFilter<DefaultTableModel, Object> filtro = null;
        //If current expression doesn't parse, don't update.
        try {
        filtro=RowFilter.regexFilter(busqueda.getText(), 0);
        } catch (java.util.regex.PatternSyntaxException e) {
        return;
        }
        sorter.setRowFilter(filtro);
    }
    
    /**
     * Builds a new sorter over mod and a regex filter on column 0 from the text. When the text is
     * not a valid pattern, it returns before touching the table, so tbl keeps whatever sorter it
     * had.
     */
    private void FiltroDocumento(JTable tbl, ModelClass mod, JTextField busqueda) {
        modeloOrdenado = new TableRowSorter<>(mod);
        try {
        filtroModelo=RowFilter.regexFilter(busqueda.getText(), 0);
        } catch (java.util.regex.PatternSyntaxException e) {
        return;
        }
        tbl.setRowSorter(sorter);
        modeloOrdenado.setRowFilter(filtroModelo);
    }

    /**
     * Passes the current ModelCab on every call, so filtering follows whichever model CabModel
     * installed last.
     */
    private void txtChanged() {//EVENTO QUE ESTA ESCUCHANDO EN VALOR QUE SE INGRESA EN EL CAMPO DE TEXTO
        FiltroDocumento(tblGrid, ModelCab, txtFiltrar);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JToolBar jToolBar1;
    /**
     * Main grid; CabModel installs its model and renderer.
     */
    private javax.swing.JTable tblGrid;
    /**
     * Totals grid below the main one; ModelTotales() installs its model.
     */
    private javax.swing.JTable tblGridTotal;
    /**
     * Year text, read in listar's doInBackground.
     */
    private javax.swing.JTextField txtAnio;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
