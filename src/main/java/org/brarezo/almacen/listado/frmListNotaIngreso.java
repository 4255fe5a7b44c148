/*
 * Shows a searchable list of "nota de ingreso" records in an internal frame whose title bar is
 * hidden, and launches create, edit and annul dialogs from it. The constructor builds a 13-column
 * view model, sets both date pickers to today and starts a date-range query. Each query runs in a
 * SwingWorker and copies selected columns of the returned ListTableModel into the view; only the
 * most recently started worker may fill the grid. Typing in the filter box runs a text search,
 * while the Consultar button and the refresh after each dialog run a date-range search. Escape
 * closes the frame and F2 opens the create dialog, both bound on the custom root pane.
 */
package org.brarezo.almacen.listado;

import Components.DisabledGlassPane;
import Utilities.RenderTelefono;
import org.elretec.amipro.componentes.JTextFieldHint;

import Lib.Utils.Date.DateTime;

import Utilities.Gutil;

import amipro.layeridentidad.almacen.IdNotaIngreso;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layerlogic.almacen.LogNotaIngreso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.amipro.TableModel.ListTableModel;
import org.brarezo.almacen.frmNotaIngreso;

import utils.ModelClass;

import vista.gui.almacen.anulaciones.frmAnularNotaIngreso;

public class frmListNotaIngreso extends javax.swing.JInternalFrame {
    private IdCompras IdC;
    private ModelClass ModelCab;
    private ListTableModel tblCompras;
    Gutil format = new Gutil();
    DisabledGlassPane glassPane = new DisabledGlassPane();
    /**
     * JInternalFrame is a RootPaneContainer, so this returns the frame's own root pane, the one
     * built by createRootPane. This field hides the inherited rootPane field, but both refer to
     * the same object.
     */
    JRootPane rootPane = SwingUtilities.getRootPane(this);
    private LogNotaIngreso LogNi;
    private IdNotaIngreso IdNi;
    /**
     * Holds the raw result of the last query that was allowed to finish. The edit and annul
     * dialogs get this model together with the selected grid row index, which works because done()
     * copies rows in the same order and the grid has no sorter.
     */
    private ListTableModel tblNotaIngreso;
    /**
     * Latest worker started by Listar; done() compares itself against this to discard results from
     * queries that were superseded.
     */
    private SwingWorker workerListar;
    
    public frmListNotaIngreso() {
        initComponents();
        // Shrinking the north pane to 0x0 hides the internal frame's title bar; the matte border
        // then draws only a one-pixel grey line on the left.
        final BasicInternalFrameUI ui = (BasicInternalFrameUI)this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        this.setBorder(BorderFactory.createMatteBorder(0,1,0,0, new Color(153, 153, 153)));  
        // With auto-resize off, the preferred widths set in Cabecera are kept and the grid scrolls
        // horizontally instead of squeezing columns.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        Cabecera();
        txtFecDesde.setDate(format.getDateOfDay());
        txtFecHasta.setDate(format.getDateOfDay());
        // Op 3 is the date-range query, and both pickers were just set to today, so the first
        // listing covers today's records only.
        Listar("", 3);
        rootPane.setGlassPane(glassPane);
        // Every insert or remove in the filter box from now on triggers a text search (op 1).
        this.setJTexFieldChanged_filtrar(txtFiltrar);
    }
    
    /**
     * Column order here must match the Object[] built in Listar's done(), since rows are added by
     * position.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        
        ModelCab.addColumn("Número");
        ModelCab.addColumn("F./Documento");
        ModelCab.addColumn("F./Ing./Alm");
        ModelCab.addColumn("Proveedor");
        ModelCab.addColumn("M");
        ModelCab.addColumn("T/C");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("Estado");
        ModelCab.addColumn("O.Compra");
        ModelCab.addColumn("O.Trabajo");
        ModelCab.addColumn("Guía Remisión");
        ModelCab.addColumn("Nro.Comprobante");
        ModelCab.addColumn("Id_estado");
        
        tblGrid.setModel(ModelCab);
        
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(10).setPreferredWidth(110);
        tblGrid.getColumnModel().getColumn(11).setPreferredWidth(110);
        // The renderer is given index 12, the Id_estado column that is hidden below, while the
        // value still stays in the model.
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(12));
        
        // Column 12 stays in the model so the renderer can read it, but it is not shown to the
        // user.
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{12});
        tblGrid.setRowHeight(18);
    }
    
    /**
     * Builds a SQL WHERE clause from op and runs it off the Event Dispatch Thread. Op 1 matches
     * Filtro anywhere in the concatenated document, supplier and supplier-document text,
     * case-insensitive with ilike, newest first. Op 2 matches id_cliente exactly within the date
     * range. Op 3 uses the date range alone and ignores Filtro. Any other op leaves the condition
     * unset. Each branch caps the result at 100 rows.
     */
    private void Listar(final String Filtro,final int op) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() {
                IdNotaIngreso IdNi = new IdNotaIngreso();
                LogNotaIngreso LogNi = new LogNotaIngreso();
                // Single quotes are doubled so the text stays inside the SQL literal; for example
                // O'Brien becomes O''Brien and the pattern is '%O''Brien%'.
                if(op==1)
                    IdNi.setCondicion(" where id_empresa='"+format.getIdEmpresa() + "' and DOCUMENTO || PROVEEDOR || DOC_PROVEEDOR ilike '%"+Filtro.replace("'", "''")+"%' order by FECHA desc,numero desc limit 100");
                else{
                    if(op==2){
                        try {
                            // If either picker's date cannot be converted, the exception is logged
                            // and the condition is left unset, so the query still runs without
                            // this filter.
                            DateTime fec_desde=new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta=new DateTime(txtFecHasta.getDate());
                            IdNi.setCondicion(" where   id_empresa='"+format.getIdEmpresa() + "' and  id_cliente ='"+Filtro.replace("'", "''")+"'  "
                                + "and fecha::date between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"' limit 100");
                        } catch (Exception ex) {
                            Logger.getLogger(frmListNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    if(op==3){
                        try {
                            DateTime fec_desde=new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta=new DateTime(txtFecHasta.getDate());
                            // Both bounds are inclusive and compare only the date part of fecha.
                            // With both pickers on the same day, this returns that single day.
                            IdNi.setCondicion(" where  id_empresa='"+format.getIdEmpresa() + "'  and (fecha::date>= '"+fec_desde.getDate()+"' "
                                    + "and fecha::date<= '"+fec_hasta.getDate()+"') limit 100");
                            } catch (Exception ex) {
                            Logger.getLogger(frmListNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } 
                resultado = LogNi.V_NOTAINGRESO(IdNi);
                return resultado;
            }
            @Override
            protected void done() {
                super.done();
                // Every keystroke starts a new worker, so results can arrive out of order. For
                // example, typing "ab" starts worker A for "a" and then worker B for "ab"; if A
                // finishes after B, workerListar already points to B and A returns here without
                // touching the grid.
                if (this != workerListar) {
                    return;
                }
                tblNotaIngreso = resultado;
                // The grid is cleared before refilling, so each query replaces the previous rows
                // rather than appending to them.
                ModelCab.removeAllRows();
                String css = "<style type='text/css'>" +
                        ".link {text-decoration: none;font-weight: bold;color:#000000;}" +
                        ".link_hover{color:#298A08;text-decoration:none;font-weight: bold;font-size:9px}" +
                        "</style>";
                // Source columns are taken by fixed index: 0, 18, 1, 2, 3, then 4 and 5 formatted
                // as money, then 6, then 35, 38, 16 and 46 wrapped in HTML, and finally 7 as the
                // hidden status id. The result model must supply at least 47 columns.
                for(int i=0;i<tblNotaIngreso.getRowCount();i++){
                    ModelCab.addRow(new Object[]{
                        tblNotaIngreso.getValueAt(i,0),
                        tblNotaIngreso.getValueAt(i,18),
                        tblNotaIngreso.getValueAt(i,1),
                        tblNotaIngreso.getValueAt(i,2),
                        tblNotaIngreso.getValueAt(i,3),
                        format.FormatMoney(tblNotaIngreso.getValueAt(i,4).toString()),
                        format.FormatMoney(tblNotaIngreso.getValueAt(i,5).toString()),
                        tblNotaIngreso.getValueAt(i,6),
                        "<html>"+css+"<span class='link_hover'>"+tblNotaIngreso.getValueAt(i,35)+"<span/></html>",
                        "<html>"+css+"<span class='link_hover'>"+tblNotaIngreso.getValueAt(i,38)+"<span/></html>",
                        "<html>"+css+"<span class='link_hover'>"+tblNotaIngreso.getValueAt(i,16)+"<span/></html>",
                        "<html>"+css+"<span class='link_hover'>"+tblNotaIngreso.getValueAt(i,46)+"<span/></html>",
                        tblNotaIngreso.getValueAt(i,7)
                    });
                }
            }
        };
        // The field is assigned before execute(), so by the time done() runs it can already see
        // whether a newer call has replaced this worker.
        workerListar = worker;
        worker.execute();
    }
    
    private void Nuevo() {
        // The glass pane blocks clicks on the list while the dialog is open.
        glassPane.activate("Procesando...!!");
        // The second argument true makes the dialog modal, so setVisible below blocks until it is
        // closed. That is why the refresh and deactivate calls only run afterwards.
        frmNotaIngreso v = new frmNotaIngreso(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Op 3 ignores the filter text, so after saving, the list reloads by the current date
        // range and not by what is typed.
        Listar(txtFiltrar.getText(), 3);
        glassPane.deactivate();
    }
    
    private void Modificar() {
        // Two checks: an empty grid and a grid with no selection give different alert messages.
        if(tblGrid.getRowCount()>0){
        if(tblGrid.getSelectedRowCount()>0){
        glassPane.activate("Procesando...!!");
        // Passes the selected view row index and the full result model, so the dialog can read the
        // record's data from the matching row of tblNotaIngreso.
        frmNotaIngreso v = new frmNotaIngreso(null, true,tblGrid.getSelectedRow(),tblNotaIngreso);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        glassPane.deactivate();
        Listar(txtFiltrar.getText(), 3);
        }else{
            glassPane.activate("Procesando...!!");
            format.Message(this, "Alerta", "Seleccione un registro para realizar este procceso",0).setVisible(true);
            glassPane.deactivate();
        }
        }else{
            glassPane.activate("Procesando...!!");
            format.Message(this, "Alerta", "No existe ningun registro para realizar este proceso",0).setVisible(true);
            glassPane.deactivate();
        }
    }
    
    private void ActualizarEstado() {
        if(tblGrid.getRowCount()>0){
        if(tblGrid.getSelectedRowCount()>0){
        glassPane.activate("Procesando...!!");
        // Works the same way as Modificar: a modal annul dialog gets the selected row index and
        // the result model, and the list is reloaded by date range once it closes.
        frmAnularNotaIngreso f = new frmAnularNotaIngreso(new JFrame(), true,tblGrid.getSelectedRow(),tblNotaIngreso);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        glassPane.deactivate();
        Listar(txtFiltrar.getText(), 3);
        }else{
            
            JOptionPane.showMessageDialog(rootPane,"Seleccione un registro para realizar este procceso", "Alerta", 0);
        }  
        }else{
            JOptionPane.showMessageDialog(rootPane,"No existe ningun registro para realizar este proceso", "Alerta", 0);
        }
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        // The field is declared as JTextField, and the hint wrapper is assigned to it; the
        // document listener added in the constructor is attached to this component's document.
        txtFiltrar = new JTextFieldHint(new JTextField(),"buscar","Ingrese el Criterio de Búsqueda...",1);
        jPanel4 = new javax.swing.JPanel();
        txtFecDesde = new com.toedter.calendar.JDateChooser();
        txtFecHasta = new com.toedter.calendar.JDateChooser();
        jButton1 = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo1 = new javax.swing.JButton();
        btnEditar1 = new javax.swing.JButton();
        btnAnular = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 300));
        jPanel2.setLayout(new java.awt.BorderLayout());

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
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel5.setPreferredSize(new java.awt.Dimension(738, 32));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setPreferredSize(new java.awt.Dimension(400, 20));
        jPanel6.setLayout(new java.awt.BorderLayout());
        jPanel6.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel6);

        jPanel4.setPreferredSize(new java.awt.Dimension(400, 10));
        // With a null layout, the date pickers and the Consultar button are placed by the absolute
        // bounds set below.
        jPanel4.setLayout(null);
        jPanel4.add(txtFecDesde);
        txtFecDesde.setBounds(50, 0, 110, 30);
        jPanel4.add(txtFecHasta);
        txtFecHasta.setBounds(170, 0, 100, 30);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/search.png"))); // NOI18N
        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton1);
        jButton1.setBounds(270, 0, 100, 30);

        jPanel5.add(jPanel4);

        jPanel2.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 30));

        btnNuevo1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_page.png"))); // NOI18N
        btnNuevo1.setText("NUEVO->F2");
        btnNuevo1.setFocusable(false);
        btnNuevo1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnNuevo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevo1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo1);

        btnEditar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        btnEditar1.setText("Modificar->F5  ");
        btnEditar1.setFocusable(false);
        btnEditar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnEditar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditar1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar1);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/unlock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setToolTipText("Anular Comprobante");
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton8.setText("Vista Previa ");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jToolBar1.add(jButton8);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton4.setText("Salir->Esc");
        jButton4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
      if(evt.getClickCount()==2){
           
      }
    }//GEN-LAST:event_tblGridMouseClicked

    private void btnNuevo1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevo1ActionPerformed
        Nuevo();
    }//GEN-LAST:event_btnNuevo1ActionPerformed

    private void btnEditar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditar1ActionPerformed
        
        Modificar();
    }//GEN-LAST:event_btnEditar1ActionPerformed

    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnularActionPerformed
          ActualizarEstado();
    }//GEN-LAST:event_btnAnularActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        try {
            // Closing through setClosed lets any registered vetoable listener refuse; a veto is
            // only logged and the frame stays open.
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmListNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
            // The Consultar button always runs the date-range query, so the text in the filter box
            // has no effect here.
            Listar("", 3);
    }//GEN-LAST:event_jButton1ActionPerformed
    
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                    // The glass pane is turned off before closing so an Escape pressed during
                    // processing does not leave an overlay on the frame.
                    glassPane.deactivate();
                    setClosed(true);
                } catch (PropertyVetoException ex) {
                    Logger.getLogger(frmListNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        ActionListener F2 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                Nuevo();
            }
        };
        JRootPane rootPanel = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape and F2 work from any component in the frame,
        // including the table and the filter box.
        rootPanel.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPanel.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPanel;
    }
    
    private void setJTexFieldChanged_filtrar(JTextField txt){
        DocumentListener documentListener = new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    
    /**
     * Only INSERT and REMOVE events start a search; CHANGE events, which report attribute changes
     * rather than text changes, are ignored. Replacing the whole text at once fires a remove and
     * then an insert, which starts two searches; the stale-worker check in done() keeps only the
     * second.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if(!type.equals(DocumentEvent.EventType.CHANGE)){
            if(type.equals(DocumentEvent.EventType.INSERT)){
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)){
                txtChanged();
            }
        }
    }
    
    private void txtChanged(){
        // Runs a case-insensitive text search on the current filter text (op 1), limited to 100
        // rows, newest first.
        Listar(txtFiltrar.getText(),1);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnEditar1;
    private javax.swing.JButton btnNuevo1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton8;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    /**
     * Read inside the worker for ops 2 and 3 as the lower bound of the date range.
     */
    private com.toedter.calendar.JDateChooser txtFecDesde;
    /**
     * Read inside the worker for ops 2 and 3 as the upper bound; if it is set before txtFecDesde,
     * the range matches no rows.
     */
    private com.toedter.calendar.JDateChooser txtFecHasta;
    /**
     * Holds the hint wrapper created in initComponents; its text is the Filtro for op 1 searches.
     */
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
