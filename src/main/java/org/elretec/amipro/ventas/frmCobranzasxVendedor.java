/*
 * Shows a list of vendors in an upper grid and, when one is clicked, that vendor's collection
 * movements in a lower detail grid. The constructor builds the designer widgets, replaces both
 * table models, starts a background load of the vendor list and sets both date pickers to today.
 * Each load runs in a SwingWorker: doInBackground builds a condition string and asks a logic-layer
 * class for a ListTableModel, and done copies selected columns into the visible ModelClass. The
 * vendor result in tblPer is shared: Listar fills it, and the click handler reads the clicked
 * row's id from it to start the detail load. The two date radio buttons only enable or disable the
 * pickers through HabilitaFiltro.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdPersonal;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.ventas.LogFacturacion;

import java.text.SimpleDateFormat;

import javax.swing.JTable;
import javax.swing.SwingWorker;

import org.elretec.amipro.rendersTables.RenderTablavereficaCobranzas;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal frame whose widgets come from initComponents and whose table contents come from the two
 * SwingWorker loaders below.
 */
public class frmCobranzasxVendedor extends javax.swing.JInternalFrame {
    
    /**
     * Model behind tblGrid, created in cabcera with five columns and filled row by row in the done
     * step of Listar.
     */
    private ModelClass  Model;
    /**
     * Helper used for today's date in the constructor and for money text in the detail rows.
     */
    clsUtilidades format=new clsUtilidades();
    /**
     * Model behind tblGridDetalle, created in CabeceraCobranzas with sixteen columns and filled by
     * ListarVereficacionVentas.
     */
    private ModelClass ModelDet; 
    /**
     * Query parameters for the vendor list; a new instance is made on every Listar run.
     */
    private IdPersonal  IdP;
    private LogPersonal LogP;
    /**
     * Latest vendor result; its row order must match tblGrid because tblGridMouseClicked maps the
     * selected grid row straight to a tblPer row.
     */
    private ListTableModel tblPer;
    /** Creates new form frmCobranzasxVendedor */
    public frmCobranzasxVendedor() {
        // Must run first, because every following call touches tables, buttons or pickers that
        // initComponents creates.
        initComponents();
        javax.swing.ButtonGroup grupoFechas = new javax.swing.ButtonGroup();
        grupoFechas.add(chkTodo);
        grupoFechas.add(jRadioButton2);
        // Models are installed before Listar starts, so Model already exists when the worker's
        // done step adds rows to it.
        cabcera();
        // An empty filter gives the pattern '%%', which ILIKE matches for every non-null name, so
        // the full vendor list loads.
        Listar("");
        CabeceraCobranzas();
        HabilitaFiltro();
        //FORMATOS DE FECHAS
        txtDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Both bounds start on today, and the query uses >= and <= on the date part, so the
        // default range is that single day.
        txtDesde.setDate(format.getDateOfDay());
        txtHasta.setDate(format.getDateOfDay());
        
        
    }
    
    private void HabilitaFiltro(){
        if(chkTodo.isSelected()){
            txtDesde.setEnabled(false);
            txtHasta.setEnabled(false);
        }else{
            txtDesde.setEnabled(true);
            txtHasta.setEnabled(true);
            
        }
    }
    
    /**
     * Builds the five-column vendor model; the name column gets whatever width is left after the
     * frame width minus 200, so a 700-pixel-wide frame gives it 500.
     */
    private void cabcera(){
        Model=new ModelClass();
        Model.addColumn("Id");
        Model.addColumn("Tecnico");
        Model.addColumn("Couta");
        Model.addColumn("Cobrado");
        Model.addColumn("Avance");
        // Replaces the four-column model set in initComponents, so the width calls that follow
        // index the new five columns.
        tblGrid    .setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        // getWidth here is the size fixed by pack at the end of initComponents.
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(getWidth()-200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(90);
        
    }
    
    /**
     * Loads vendors whose PERSONAL value contains filtro, ignoring case, and rebuilds the upper
     * grid from the result.
     */
    private void Listar(final String filtro){
        SwingWorker work=new SwingWorker(){

            @Override
            protected Object doInBackground() throws Exception {
                 IdP=new IdPersonal();
                 LogP=new LogPersonal();
                 // The filter text is placed between % signs, so "ana" matches any name containing
                 // ana, such as "Mariana".
                 IdP.setCondicion( " where PERSONAL ILIKE '%"+filtro+"%'");
                 // The result is kept in the shared field so the click handler can read vendor ids
                 // from it later.
                 tblPer=LogP.V_LISTAR_VENDEDORES(IdP);
                 return tblPer;
            }

            @Override
            protected void done() {
                clsUtilidades.limpiarDatos(tblGrid, Model);
                // Only result columns 0 (id) and 1 (name) are copied; the three amount columns are
                // filled with the fixed text 0.00.
                for (int i = 0; i  < tblPer.getRowCount(); i++) {
                    Model.addRow(new Object[] {
                       tblPer.getValueAt(i, 0),
                       tblPer.getValueAt(i, 1),
                       "0.00",
                       "0.00", 
                       "0.00"
                    });
                }
            }
        };
        // SwingWorker runs doInBackground on a worker thread and then done on the event dispatch
        // thread.
        work.execute();
    }
    
    /**
     * Builds the sixteen-column detail model; with auto-resize off, the preferred widths add up to
     * 1190 pixels, wider than the 685-pixel panel, so the scroll pane scrolls sideways.
     */
    private void CabeceraCobranzas(){
        ModelDet = new ModelClass();
        ModelDet.addColumn("Tipo");
        ModelDet.addColumn("Serie");
        ModelDet.addColumn("Numero");
        ModelDet.addColumn("Fecha");
        ModelDet.addColumn("Documento");
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Cliente");
        ModelDet.addColumn("M");
        ModelDet.addColumn("Importe");
        ModelDet.addColumn("Pago");
        ModelDet.addColumn("Hora");
        ModelDet.addColumn("Ven");
        ModelDet.addColumn("Usuario");
        ModelDet.addColumn("Caja");
        ModelDet.addColumn("Est");
        ModelDet.addColumn("Op");
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setModel(ModelDet);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(200);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(80);
        // The renderer is registered for String.class cells; which columns use it depends on what
        // ModelClass reports from getColumnClass.
        tblGridDetalle.setDefaultRenderer(String.class, new RenderTablavereficaCobranzas() );
        
        
        
                                                        
    }
    
    /**
     * Loads the movements of the vendor whose id is idpersonal, limited by the picked dates and
     * the txtFiltrar text, into the lower grid.
     */
    private void ListarVereficacionVentas(final String idpersonal){
        
        SwingWorker worker=new SwingWorker(){
            // Worker-local state, so overlapping clicks each build their own query and result.
            private IdFacturacion IdF;
            private LogFacturacion LogF;
            private ListTableModel tblData;
        @Override
        protected ListTableModel doInBackground() {
            IdF=new IdFacturacion();
            LogF=new LogFacturacion();

            // Dates become day-first text that the database compares against fecha_mov cast to a
            // date, so it must read them in day/month/year order.
            SimpleDateFormat formateador=new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde=formateador.format(txtDesde.getDate());
            String fecha_Hasta=formateador.format(txtHasta.getDate());
            // comillas simples duplicadas para no romper el literal SQL
            String filtroTexto=txtFiltrar.getText().replace("'", "''");
            if(chkTodo.isSelected()){
                IdF.setCondicion("where   fecha_mov::date>='"+fecha_desde+"' and fecha_mov::date<='"+fecha_Hasta+"' and idpersonal='"+idpersonal+"' and CLIENTE || Documento ILIKE '%"+filtroTexto+"%' order by idmovimiento ");
            }else{
                String caja="0";
                IdF.setCondicion("where   fecha_mov::date>='"+fecha_desde+"' and fecha_mov::date<='"+fecha_Hasta+"' and idpersonal='"+idpersonal+"' and CLIENTE ILIKE '%"+filtroTexto+"%' order by idmovimiento");
            }
            // The logic layer runs the query and returns the rows as a ListTableModel.
            tblData=LogF.V_LISTAR_VERICACION_COBRANSAS(IdF);

            
           return tblData; 
        }
        @Override
        protected void done() {

            // Twelve-hour clock with an AM/PM marker, so 14:05:09 shows as 2:05:09 PM in an
            // English locale.
            SimpleDateFormat formahora = new SimpleDateFormat("h:mm:ss a");
            clsUtilidades.limpiarDatos(tblGrid,ModelDet );
            if(this.doInBackground().getRowCount()>0){
            // Copies result columns 1–5 and 7–16 into the sixteen grid columns; result columns 0
            // and 6 are not shown, and column 4 feeds both Fecha and, formatted as a time, Hora.
            for (int i=0;i<tblData.getRowCount();i++){
                 // DateFormat.format accepts only a Date or a Number, so any other value in column
                 // 4 throws IllegalArgumentException.
                 String hora=formahora.format(tblData.getValueAt(i, 4)); 
           // Importe and Pago go through FormatMoney using the value's toString, so a null in
           // result column 10 or 11 throws NullPointerException.
           ModelDet.addRow(new Object[]{
                       tblData.getValueAt(i, 1),  
                       tblData.getValueAt(i, 2),  
                       tblData.getValueAt(i, 3),  
                       tblData.getValueAt(i, 4),  
                       tblData.getValueAt(i, 5),  
                       tblData.getValueAt(i, 7),  
                       tblData.getValueAt(i, 8),  
                       tblData.getValueAt(i, 9),  
                       format.FormatMoney(tblData.getValueAt(i, 10).toString()),  
                       format.FormatMoney(tblData.getValueAt(i, 11).toString()),  
                       hora,  
                       tblData.getValueAt(i, 12),  
                       tblData.getValueAt(i, 13),  
                       tblData.getValueAt(i, 14),  
                       tblData.getValueAt(i, 15),  
                       tblData.getValueAt(i, 16),  
           });
            }
            }
        }
            
            
        };        
        // The worker is started and the method returns at once; the detail grid fills later, when
        // done runs.
        worker.execute();       
    }                                           

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer code: the filter strip in jPanel2 sits at the top, the vendor grid in jPanel1
        // in the centre, and the detail grid in jPanel3 at the bottom.
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        chkTodo = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        jComboBox1 = new javax.swing.JComboBox();
        jRadioButton3 = new javax.swing.JRadioButton();
        jRadioButton4 = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jButton3 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE COBRANZAS POR VENDEDOR");

        jPanel1.setPreferredSize(new java.awt.Dimension(640, 160));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Four-column designer model that cabcera replaces right after construction.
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
        // Clicks on the vendor grid start the detail load through tblGridMouseClicked.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton1.setText("Imprimir");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToolBar1.add(jButton1);

        jLabel3.setText("     ");
        jToolBar1.add(jLabel3);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        jButton2.setText("Excel");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToolBar1.add(jButton2);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 60));
        // With no layout manager, every child of this panel needs the setBounds call that follows
        // its add.
        jPanel2.setLayout(null);

        chkTodo.setText("Todos");
        chkTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodoActionPerformed(evt);
            }
        });
        jPanel2.add(chkTodo);
        chkTodo.setBounds(10, 5, 55, 22);

        jRadioButton2.setText("Entre Fechas");
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(jRadioButton2);
        jRadioButton2.setBounds(10, 30, 89, 22);
        // The pickers are placed by hand: txtDesde at x=120 is left of txtHasta at x=210, and each
        // has a label above it.
        jPanel2.add(txtHasta);
        txtHasta.setBounds(210, 30, 100, 22);
        jPanel2.add(txtDesde);
        txtDesde.setBounds(120, 30, 90, 22);

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(jComboBox1);
        jComboBox1.setBounds(310, 30, 70, 22);

        jRadioButton3.setText("Todos los Vendedores");
        jPanel2.add(jRadioButton3);
        jRadioButton3.setBounds(387, 5, 150, 22);

        jRadioButton4.setText("Solo uno");
        jPanel2.add(jRadioButton4);
        jRadioButton4.setBounds(387, 30, 80, 22);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Desde");
        jLabel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel1);
        jLabel1.setBounds(210, 7, 100, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Desde");
        jLabel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel2);
        jLabel2.setBounds(120, 7, 90, 22);
        jPanel2.add(jTextField1);
        jTextField1.setBounds(469, 30, 50, 22);
        jPanel2.add(jTextField2);
        jTextField2.setBounds(520, 30, 160, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(685, 200));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // Four-column designer model that CabeceraCobranzas replaces with the sixteen-column
        // detail model.
        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridDetalle);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToolBar2.add(jButton3);

        jLabel4.setText("     ");
        jToolBar2.add(jLabel4);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        jButton4.setText("Excel");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToolBar2.add(jButton4);

        jLabel5.setText("       ");
        jToolBar2.add(jLabel5);

        // Its text is the filter that ListarVereficacionVentas doubles quotes in and puts inside
        // the ILIKE pattern.
        txtFiltrar.setText("txtFiltrar");
        jToolBar2.add(txtFiltrar);

        jPanel3.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        // Sizes the frame to the preferred sizes of its panels; cabcera reads the resulting width.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A double click also produces a first event with a click count of 1, so it starts exactly one
     * detail load; the selected view row is used directly as a tblPer row index, since no sorter
     * is installed.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
    if(evt.getClickCount()==1){
            int row=tblGrid.getSelectedRow();
          ListarVereficacionVentas(tblPer.getValueAt(row, 0).toString());
        }   
}//GEN-LAST:event_tblGridMouseClicked

    /**
     * Both radio buttons call the same handler, which reads chkTodo's state, so either one toggles
     * the pickers correctly.
     */
    private void chkTodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTodoActionPerformed
       HabilitaFiltro();
}//GEN-LAST:event_chkTodoActionPerformed

    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2ActionPerformed
       HabilitaFiltro();
}//GEN-LAST:event_jRadioButton2ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButton chkTodo;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JRadioButton jRadioButton4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * Upper vendor grid backed by Model.
     */
    private javax.swing.JTable tblGrid;
    /**
     * Lower detail grid backed by ModelDet, with its custom String renderer.
     */
    private javax.swing.JTable tblGridDetalle;
    /**
     * Lower bound of the movement date range.
     */
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    private javax.swing.JTextField txtFiltrar;
    /**
     * Upper bound of the movement date range; both bounds are inclusive.
     */
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    // End of variables declaration//GEN-END:variables
    
}
