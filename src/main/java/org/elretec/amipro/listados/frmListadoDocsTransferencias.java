/*
 * Lets the user pick a remittance guide from a filtered list in a modal dialog. The guides are
 * rows whose nro_comprobante starts with GRE or DIT before the first '/', and whose estado is '1'.
 * Typing in the client or document field, or pressing Consultar for the date range, calls
 * llenarGuia. llenarGuia builds an SQL condition, queries on a SwingWorker thread, and refills
 * ModelGuia on the event thread. The shared counter seqCarga makes late results from superseded
 * workers get dropped. A double-click copies the chosen row's first result column into nrodDoc and
 * closes the dialog, and the caller reads that field afterwards.
 */
package org.elretec.amipro.listados;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.configuracion.LogTipoComprobante;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.TableSorter;

public class frmListadoDocsTransferencias extends javax.swing.JDialog  {

    /**
     * The grid model built by Cabecera. Its 7 column positions must match the Object arrays added
     * in llenarGuia's done().
     */
    ModelClass ModelGuia;
    /**
     * Result of the last worker that was allowed to fill the grid. The double-click handler reads
     * it by the grid's selected row, so its row order must match the grid's.
     */
    ListTableModel tblDoc;
    private IdGuiaremision IdG;
    private LogGuiaremision LogG;
    /**
     * Incremented on the event thread for each load started. Each worker compares its own number
     * against it in done() to find out whether a newer load has begun.
     */
    private int seqCarga;
    /**
     * Stays null unless a row is double-clicked, so a caller that sees null knows the dialog was
     * closed without a choice.
     */
    public String nrodDoc;
    
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    
    private String idCodPedido;
    private ModelClass ModelDet;
    
    clsUtilidades format = new clsUtilidades();
    /** Creates new form frmListadoDocsTransferencias */
    public frmListadoDocsTransferencias(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        // The listeners are attached before the first load, so any later typing starts a new load.
        Cabecera();
        this.setJTexFieldChanged_filtrar(txtCliente);   
        this.setJTexFieldChanged_Documento(txtNroDoc);
        // Initial load with op 1 and an empty filter gives nombre ilike '%%', which matches every
        // guide whose nombre is not null.
        llenarGuia("",1);
        
        //CARGAR LAS FECHAS
        txtFecha_Desde.setDate(format.getDateOfDay());
        // Both pickers start at today's date. The date filter is only used when Consultar is
        // pressed, since the initial load does not read the pickers.
        txtFecha_Desde.setFormats( new String[] {"dd/MM/yyyy"} );
        txtFecha_Hasta.setDate(format.getDateOfDay());
        txtFecha_Hasta.setFormats( new String[] {"dd/MM/yyyy"} );
    }

    private void Cabecera(){
        ModelGuia = new ModelClass();
        ModelGuia.addColumn("Nro.Guia");
        ModelGuia.addColumn("Fecha");
        ModelGuia.addColumn("Cliente");
        ModelGuia.addColumn("Ruc/Dni");
        ModelGuia.addColumn("Direccion");
        ModelGuia.addColumn("Doc.Ref");
        ModelGuia.addColumn("Anulado");
        
        // Installing the model rebuilds the column objects, so the preferred widths must be set
        // after this line. Column 6 (Anulado) keeps the default width.
        tblGridDocs.setModel(ModelGuia);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(300);
        tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(60);        
    }
    
    
    /**
     * Loads guides in the background. op selects the filter: 0 and 3 filter by the date range, 1
     * by client name, and 2 by document number. Any other value leaves the condition unset. Every
     * change in a text field starts a new worker; only the most recently started one fills tblDoc
     * and the grid.
     */
    private void llenarGuia(final String filtro,final int op) {
        // The number is captured before the worker starts. For example, if the constructor starts
        // load 1 and typing "a" then "b" starts loads 2 and 3, a late finish of load 2 sees 2 != 3
        // and leaves the grid alone.
        final int seq = ++seqCarga;
        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                
                // These locals shadow the fields of the same names, so each worker uses its own
                // objects.
                IdGuiaremision IdG= new IdGuiaremision();
                LogGuiaremision LogG=new LogGuiaremision();
                if(op==0 ){
                DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
                // split_part(..., '/', 1) takes the prefix before the first '/'. Ordering casts
                // the second '-'-separated part to an integer, so GRE/001-25 sorts by 25. A
                // non-numeric part there makes the query fail, which done() reports in a message
                // dialog.
                IdG.setCondicion(" where split_part(nro_comprobante, '/', 1) in('GRE','DIT') "
                    + " and estado='1' "
                    + " and fecha between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() +"'"
                    + " order by split_part(nro_comprobante, '-', 2)::integer ");
                }else if( op==1){
                // The filter text has its single quotes doubled before it is put between %
                // wildcards. ilike makes the match case-insensitive, so "ana" also finds ANA.
                IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)in('GRE','DIT')  and estado='1' and nombre ilike '%"+filtro.replace("'", "''")+"%' "
                       + "order by split_part(nro_comprobante, '-', 2)::integer ");
                }else if(op==2){
                IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)in('GRE','DIT')  and estado='1' and nro_comprobante ilike'%"+filtro.replace("'", "''")+"%' "
                       + "order by split_part(nro_comprobante, '-', 2)::integer");
                }else if(op==3){
                   DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                   DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
                   IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)in('GRE','DIT')  and estado='1' " 
                               + " and fecha between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'"
                               + " order by split_part(nro_comprobante, '-', 2)::integer"); 
                }
                // Any exception thrown here is delivered through get() in done(), not thrown on
                // this thread.
                return LogG.V_LISTAR_GUIAS_REMISION(IdG);
            }

            @Override
            protected void done() {
                // Results from a worker that is no longer the newest are dropped before the grid
                // is touched. The grid and tblDoc then keep the data of the newest load.
                if (seq != seqCarga) {
                    return;
                }
                // The grid is cleared before the result is read, so a failed query leaves the grid
                // empty after the error message.
                clsUtilidades.limpiarDatos(tblGridDocs, ModelGuia);
                try {
                    tblDoc = (ListTableModel) get();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frmListadoDocsTransferencias.this, "No se pudo listar las guias: " + e.getMessage());
                    return;
                }
                // Result columns 1, 2, 3, 4, 5, 31 and 8 fill grid columns 0 to 6 in that order.
                // The estado value lands in the Anulado column.
                for (int i = 0; i < tblDoc.getRowCount(); i++) {
                    ModelGuia.addRow(
                    new Object[]{
                /*0*/     tblDoc.getValueAt(i, 1),//NRO_COMP
                /*1*/     tblDoc.getValueAt(i, 2),//FECHA
                /*2*/     tblDoc.getValueAt(i, 3),//CLIENTE
                /*3*/     tblDoc.getValueAt(i, 4),//RUC/DNI
                /*4*/     tblDoc.getValueAt(i, 5),//DIRECCION
                /*5*/     tblDoc.getValueAt(i, 31),//DOC.REF
                /*6*/     tblDoc.getValueAt(i, 8)});//ESTADO
                }
            }
        };
        work.execute();
    }   
   
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlLast = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jScrollPaneGuias = new javax.swing.JScrollPane();
        tblGridDocs = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtCliente = new javax.swing.JTextField();
        txtNroDoc = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        txtFecha_Hasta = new org.jdesktop.swingx.JXDatePicker();
        txtFecha_Desde = new org.jdesktop.swingx.JXDatePicker();
        btnBuscar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlLast.setPreferredSize(new java.awt.Dimension(1024, 200));
        pnlLast.setLayout(new java.awt.BorderLayout());

        // The bottom detail table keeps this generated placeholder model. No code in this class
        // replaces it.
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

        pnlLast.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlLast, java.awt.BorderLayout.PAGE_END);

        jScrollPaneGuias.setPreferredSize(new java.awt.Dimension(452, 200));

        tblGridDocs.setModel(new javax.swing.table.DefaultTableModel(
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
        // Mouse clicks on the guide grid go to tblGridDocsMouseClicked, which acts only on
        // double-clicks.
        tblGridDocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDocsMouseClicked(evt);
            }
        });
        jScrollPaneGuias.setViewportView(tblGridDocs);

        getContentPane().add(jScrollPaneGuias, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(916, 60));
        // The null layout means every control in the filter bar is placed by the fixed setBounds
        // values below.
        jPanel3.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Documento :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(470, 4, 70, 23);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Cliente : ");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(0, 4, 70, 23);

        txtCliente.setPreferredSize(new java.awt.Dimension(600, 20));
        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtClienteKeyPressed(evt);
            }
        });
        jPanel3.add(txtCliente);
        txtCliente.setBounds(80, 4, 350, 23);

        txtNroDoc.setPreferredSize(new java.awt.Dimension(59, 22));
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroDocKeyPressed(evt);
            }
        });
        jPanel3.add(txtNroDoc);
        txtNroDoc.setBounds(560, 4, 120, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Desde :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(710, 3, 60, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Hasta :");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(710, 27, 60, 22);
        jPanel3.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(780, 27, 100, 22);
        jPanel3.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(780, 3, 100, 22);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/reporte25.png"))); // NOI18N
        btnBuscar.setText("Consultar");
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnBuscar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel3.add(btnBuscar);
        btnBuscar.setBounds(890, 3, 90, 45);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tblGridDocsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDocsMouseClicked
        // The selection check stops a double-click on an empty area from reading row -1.
        if (evt.getClickCount() == 2 && tblGridDocs.getSelectedRowCount()>0) {
                     // Reads column 0 of the query result, which is not shown in the grid, where
                     // Nro.Guia is result column 1. The view row is used directly as the result
                     // row, which holds because rows were added in result order.
                     nrodDoc=tblDoc.getValueAt(tblGridDocs.getSelectedRow(),0).toString();
                     // Hiding the modal dialog returns control to the code that showed it, which
                     // can then read nrodDoc.
                     this.setVisible(false);
                     dispose();
        }
    }//GEN-LAST:event_tblGridDocsMouseClicked

    private void txtClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyPressed
        // Enter or the down arrow moves focus from the client field to the grid and selects its
        // first cell, so the list can be browsed by keyboard.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    jScrollPaneGuias.requestFocus();
                    tblGridDocs.requestFocus();                                  
                    tblGridDocs.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_txtClienteKeyPressed

    private void txtNroDocKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocKeyPressed
    // In the document field only the down arrow moves into the grid. Enter does nothing here.
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollPaneGuias.requestFocus();
            tblGridDocs.requestFocus();                                  
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_txtNroDocKeyPressed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
     // op 0 reads the two date pickers, and the empty filter text is not used by that branch.
     llenarGuia("",0);
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses the Nimbus look and feel when it is installed. Failures are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Run standalone, the dialog has a throwaway parent frame, and closing it ends the
                // process.
                frmListadoDocsTransferencias dialog = new frmListadoDocsTransferencias(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Any insert or removal in the field's document, including each keystroke, pasted text and
     * deletions, calls printIt_nroComp.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener l = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(l);
    }

    /**
     * CHANGE events report attribute changes, not text changes, so they are ignored. INSERT and
     * REMOVE both reload by client name.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Cliente();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Cliente();
        }
    }

    /**
     * Starts an op 1 load with the field's current text. Every call begins a new worker, and the
     * seqCarga check keeps only the newest result.
     */
    private void txtChanged_Cliente() {
        new TableSorter();
        llenarGuia(txtCliente.getText(),1);
    }
    
     /**
      * Same wiring as setJTexFieldChanged_filtrar, but text changes reload by document number
      * through printIt_documento.
      */
     private void setJTexFieldChanged_Documento(JTextField txt) {
        DocumentListener l = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_documento(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_documento(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_documento(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(l);
    }

    /**
     * Ignores CHANGE events, and reloads by document number on INSERT and REMOVE.
     */
    private void printIt_documento(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Documento();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Documento();
        }
    }

    /**
     * Starts an op 2 load, which matches nro_comprobante anywhere in the text. An empty field
     * matches every GRE or DIT guide with estado '1'.
     */
    private void txtChanged_Documento() {
        new TableSorter();
        llenarGuia(txtNroDoc.getText(),2);
    }
     

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnBuscar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneGuias;
    private javax.swing.JPanel pnlLast;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridDocs;
    private javax.swing.JTextField txtCliente;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Hasta;
    private javax.swing.JTextField txtNroDoc;
    // End of variables declaration//GEN-END:variables
}
