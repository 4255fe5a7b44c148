/*
 * Shows the installment history of one billing record in a modal dialog. The caller builds the
 * dialog, sets nroFacturacion and shows it. The constructor gives the grid an 11-column model and
 * queues ListarHistoricoCuotas on the event thread. That method queries the billing layer on a
 * SwingWorker thread, then rebuilds the grid rows on the event thread. The shared ModelC is the
 * grid's model, and its column order is what the worker fills.
 */
package org.elretec.amipro.listados;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.ventas.LogFacturacion;

import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListadoCuotasHist extends javax.swing.JDialog {

    /**
     * Created by cabceraCuotas and installed as the grid's model. The worker's done() clears and
     * refills it, so it must exist before the queued load runs.
     */
    private ModelClass ModelC; 
    /**
     * Read on the worker thread, so it must be set before the queued load starts. If it is still
     * null, String.valueOf turns it into the text "null" in the condition rather than failing.
     */
    public String nroFacturacion;
    clsUtilidades format = new clsUtilidades();

    public frmListadoCuotasHist(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        //Modificamos la cabecera de la tabla cuotas
        cabceraCuotas();
        // The caller sets nroFacturacion after the constructor, so the query starts once the
        // caller's event is handled (when the modal dialog shows).
        javax.swing.SwingUtilities.invokeLater(this::ListarHistoricoCuotas);
        
        // Renderers are set only after cabceraCuotas has installed the 11-column model. The
        // earlier generated model had 4 columns, so getColumn(4) would throw. Replacing a model
        // also rebuilds the column objects, which drops any renderer set on them before. One
        // right-aligned renderer is shared by columns 2 to 7, which hold the formatted money
        // values.
        DefaultTableCellRenderer tcr=new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridDetalle.getColumnModel().getColumn(2).setCellRenderer( tcr );
        tblGridDetalle.getColumnModel().getColumn(3).setCellRenderer( tcr );
        tblGridDetalle.getColumnModel().getColumn(4).setCellRenderer( tcr );
        tblGridDetalle.getColumnModel().getColumn(5).setCellRenderer( tcr );
        tblGridDetalle.getColumnModel().getColumn(6).setCellRenderer( tcr );
        tblGridDetalle.getColumnModel().getColumn(7).setCellRenderer( tcr );
    }
    
    /**
     * Column order here must match the order of the Object arrays built in ListarHistoricoCuotas,
     * because rows are added by position.
     */
    private void cabceraCuotas(){
        ModelC = new ModelClass();
        ModelC.addColumn("Nro");
        ModelC.addColumn("VENCIMIENTO");
        ModelC.addColumn("IMPORTE");
        ModelC.addColumn("NCR");
        ModelC.addColumn("DCSTO");
        ModelC.addColumn("MORA");
        ModelC.addColumn("AMORTIZACION");
        ModelC.addColumn("SALDO");
        ModelC.addColumn("DIAS");
        ModelC.addColumn("ULT/PAGO");
        ModelC.addColumn("ESTADO");
        
        tblGridDetalle.setModel(ModelC);
    }
    
    /**
     * Runs the query off the event thread and fills ModelC when it finishes. Each call clears the
     * grid before adding rows, so a repeated call replaces the rows rather than appending to them.
     */
    private void ListarHistoricoCuotas(){
                        SwingWorker work = new SwingWorker()
                        {
                            private IdFacturacion IdFac;
                            private LogFacturacion LogFac;
                            private ListTableModel tblHist;
                            @Override
                            protected Object doInBackground() throws Exception 
                            {
                                IdFac   = new IdFacturacion();
                                LogFac  = new LogFacturacion();
                                
                                // Single quotes in the number are doubled so the value stays
                                // inside the SQL literal, for example O'1 becomes where
                                // idfacturacion='O''1'.
                                IdFac.setCondicion("where idfacturacion='"+String.valueOf(nroFacturacion).replace("'", "''")+"'");
                                
                                // The result is stored in the tblHist field as well as returned,
                                // because done() reads the field rather than calling get().
                                tblHist = LogFac.v_listar_cuotas_hists(IdFac);
                                return tblHist;
                            }

                            @Override
                            protected void done() 
                            {
                                
                                // Clearing first keeps rows from an earlier load out of the new
                                // listing.
                                clsUtilidades.limpiarDatos(tblGridDetalle, ModelC);
                                // Result columns 2 to 12 map in order to grid columns 0 to 10, so
                                // each grid index is the source index minus 2. Source cells 4 to 9
                                // must not be null, because toString() is called on them before
                                // FormatMoney.
                                for (int i = 0; i < tblHist.getRowCount(); i++) 
                                {
                                    
                            /*0*/   ModelC.addRow(new Object[]{ tblHist.getValueAt(i, 2), // nro_cuota
                            /*1*/                 tblHist.getValueAt(i, 3), // vencimiento
                            /*2*/         format.FormatMoney(tblHist.getValueAt(i, 4).toString()),  // importe
                            /*3*/         format.FormatMoney(tblHist.getValueAt(i, 5).toString()), // ncr
                            /*4*/         format.FormatMoney(tblHist.getValueAt(i, 6).toString()), // dcsto
                            /*5*/         format.FormatMoney(tblHist.getValueAt(i, 7).toString()), //mora
                            /*6*/         format.FormatMoney(tblHist.getValueAt(i, 8).toString()), //amortizacion
                            /*7*/         format.FormatMoney(tblHist.getValueAt(i, 9).toString()), //saldo
                            /*8*/                 tblHist.getValueAt(i, 10), //dias
                            /*9*/                 tblHist.getValueAt(i, 11), // Ult. Pag
                           /*10*/                 tblHist.getValueAt(i, 12) });//estado
                                }

                            }
                        };
                        // execute() returns at once. doInBackground runs on a worker thread, and
                        // done() runs later on the event dispatch thread, where touching the table
                        // model is allowed.
                        work.execute();  
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();

        // Closing disposes the dialog instead of only hiding it, so a modal caller resumes when
        // the window closes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE CUOTAS");
        setPreferredSize(new java.awt.Dimension(850, 350));

        jPanel1.setLayout(new java.awt.BorderLayout());

        // This placeholder model is replaced by cabceraCuotas right after initComponents returns.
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
        jScrollPane1.setViewportView(tblGridDetalle);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses the Nimbus look and feel when it is installed. The catch blocks only log, so a
            // failure leaves the default look and feel in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasHist.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasHist.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasHist.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasHist.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Run standalone, nroFacturacion is never set, so the queued query runs with the
                // text "null" as the billing number.
                frmListadoCuotasHist dialog = new frmListadoCuotasHist(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // In standalone mode closing the window ends the process, since no other
                        // window owns it.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGridDetalle;
    // End of variables declaration//GEN-END:variables

}
