/*
 * A modal dialog that lists up to 50 series rows (id, chassis number, engine number, model,
 * colour) of one product within one guide, re-queried as the user types in the filter field, and
 * lets the user pick a row with Enter. Each constructor builds the grid header, loads the rows
 * once with an empty filter and then listens to txtFiltro. Every insert or remove in txtFiltro
 * reruns getSeries on a SwingWorker, and its done() refills the grid only if it is still the
 * latest worker. Enter appends the chosen id to data and hides the dialog; Escape hides it without
 * adding anything.
 */
package org.elretec.amipro.almacen;

import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmVerificaSeriesTraslado extends javax.swing.JDialog {
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    private ListTableModel tblSeries;
    private ModelClass Model;
    /**
     * Enter appends the selected row's id here, so code holding the dialog can read the choice
     * after it is hidden.
     */
    public ArrayList data = new ArrayList();
    /**
     * cod_producto and idserie are set once in the constructor and go unchanged into every query;
     * only the filter text varies.
     */
    String cod_producto;
    String idserie;
    /**
     * The most recently started worker; done() of any older worker returns early, so a slow
     * earlier query cannot overwrite the rows of a newer filter.
     */
    private javax.swing.SwingWorker workerActual;
    /** Creates new form frmVerificaSeriesTraslado */
    public frmVerificaSeriesTraslado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Model must exist before getSeries, because done() fills it.
        Cabcera(); 
        // With no data list, both keys are empty strings and go into the query as they stand.
        cod_producto="";
        idserie="";
        getSeries("",cod_producto,idserie);
        // The listener is attached after the first load, so that load always runs with an empty
        // filter.
        setJTexFieldChanged_filtrar(txtFiltro);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/Info.png")).getImage());
        
    }

   public frmVerificaSeriesTraslado(java.awt.Frame parent, boolean modal,ArrayList data){
        super(parent,modal);
        initComponents();
        Cabcera();
        // The list must hold at least two elements: index 0 is the product code and index 1 is
        // passed as the guide id. This parameter hides the field of the same name, so the field
        // data stays a fresh empty list.
        cod_producto=data.get(0).toString();
        idserie=data.get(1).toString();
        getSeries("",data.get(0).toString(),idserie);
        setJTexFieldChanged_filtrar(txtFiltro);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/Info.png")).getImage());
       
    }
    
    
       /**
        * Replaces the placeholder model from initComponents; the column order here must match the
        * five values that done() adds for each row.
        */
       private void Cabcera(){
        Model = new ModelClass();
        Model.addColumn("Idserie");
        Model.addColumn("N°.Chasis");
        Model.addColumn("N°.Motor");
       Model.addColumn("Modelo");
        Model.addColumn("Color");
        tblGrid.setModel(Model);
    }
      /**
       * modelo is the filter text, producto the product code and idguia the guide id; the query
       * runs off the event thread and the result is applied in done().
       */
      private void getSeries(final String modelo, final String producto, final String idguia) {
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {

                LogProcesos log = new LogProcesos();
                IdProcesos id = new IdProcesos();
                // quotes and backslashes in the values are escaped so they stay inside the SQL literals
                id.setCondicion(" where idguiaremision=E'"+escaparLiteral(idguia)+"' and  idproducto=E'" + escaparLiteral(producto) + "' " + "and modelo || nro_motor || nro_chasis  ilike E'%" + escaparLiteral(modelo) + "%' limit 50");
                return log.v_listar_Series_traslados(id);
            }

            ;

            @Override
            protected void done() {
                if (this != workerActual) {
                    return;
                }
                ListTableModel resultado;
                try {
                    // get() rethrows any failure of doInBackground wrapped in an exception; it is
                    // logged and the grid keeps its previous rows.
                    resultado = (ListTableModel) get();
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(frmVerificaSeriesTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    return;
                }
                tblSeries = resultado;
                // The grid is emptied first, so each result replaces the previous one instead of
                // being appended to it.
                clsUtilidades.limpiarDatos(tblGrid,Model);
                for (int i = 0; i < tblSeries.getRowCount(); i++) {
                    // Result columns 8, 5, 4, 9 and 6 map to Idserie, chassis, engine, model and
                    // colour; these indices follow the column layout returned by
                    // v_listar_Series_traslados.
                    Model.addRow(new Object[]{
                                tblSeries.getValueAt(i, 8),
                                tblSeries.getValueAt(i, 5),
                                tblSeries.getValueAt(i, 4),
                                tblSeries.getValueAt(i, 9),
                                tblSeries.getValueAt(i, 6)
                            });
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }

        };
        workerActual = worker;
        worker.execute();
    }

    /**
     * Doubles backslashes and single quotes, for example O'Ne\x becomes O''Ne\\x; a null value
     * throws NullPointerException.
     */
    private static String escaparLiteral(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

jPanel1 = new javax.swing.JPanel();
jScrollPane1 = new javax.swing.JScrollPane();
tblGrid = new javax.swing.JTable();
jPanel2 = new javax.swing.JPanel();
txtFiltro = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"Search_fill","Engrese el criterio de busqueda ");

setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
setTitle("VERIFICACION DE SERIES TRANSFERENCIAS");

jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
jPanel1.setLayout(new java.awt.BorderLayout());

// This placeholder model is replaced by Cabcera right after initComponents returns.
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
tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyPressed(java.awt.event.KeyEvent evt) {
        tblGridKeyPressed(evt);
    }
});
jScrollPane1.setViewportView(tblGrid);

jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

jPanel2.setPreferredSize(new java.awt.Dimension(1024, 30));
jPanel2.setLayout(new java.awt.BorderLayout());

jPanel2.add(txtFiltro, java.awt.BorderLayout.CENTER);

getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

pack();
    }

// </editor-fold>//GEN-END:initComponents

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        // Key code 10 is Enter. The selected view row indexes tblSeries directly, which holds
        // because done() adds grid rows in result order. The dialog is only hidden, not disposed.
        if (evt.getKeyCode()==10) {
             data.add(tblSeries.getValueAt(tblGrid.getSelectedRow(),8));
            setVisible(false);
        }        
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Switches to Nimbus if it is installed; otherwise the default look and feel stays and
        // failures are only logged.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmVerificaSeriesTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmVerificaSeriesTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmVerificaSeriesTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmVerificaSeriesTraslado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmVerificaSeriesTraslado dialog = new frmVerificaSeriesTraslado(new javax.swing.JFrame(),true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // For standalone runs, closing the window ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * JDialog calls this while it is being constructed, so the Escape binding holds for the whole
     * window from the start; Escape hides the dialog without touching data.
     */
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
          public void actionPerformed(ActionEvent actionEvent) {
              setVisible(false);
          }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
        rootPane.registerKeyboardAction(actionListener,stroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
       /**
        * Insert, remove and change events all go to printIt_nroComp, which decides what to rerun.
        */
       private void setJTexFieldChanged_filtrar(JTextField txt){
    DocumentListener dl = new DocumentListener(){
        public void changedUpdate(DocumentEvent de) {
            printIt_nroComp(de);
        }
        public void insertUpdate(DocumentEvent de) {
            printIt_nroComp(de);
        }
        public void removeUpdate(DocumentEvent de) {
            printIt_nroComp(de);
        }
    };
    txt.getDocument().addDocumentListener(dl);
}
   
   /**
    * Each insert or remove, so each keystroke, starts a new query; workerActual ensures that only
    * the last one fills the grid.
    */
   private void printIt_nroComp(DocumentEvent de) {
	DocumentEvent.EventType type = de.getType();

	if (type.equals(DocumentEvent.EventType.CHANGE)) {
	  // attribute changes do not alter the filter text
	} else if (type.equals(DocumentEvent.EventType.INSERT)) {
		txtChanged_nrocomp();
	} else if (type.equals(DocumentEvent.EventType.REMOVE)) {
		txtChanged_nrocomp();
	}

}
   private void txtChanged_nrocomp(){
        // The current field text becomes the modelo filter, combined with the fixed product and
        // guide keys.
        this.getSeries(txtFiltro.getText().toString(),cod_producto,idserie);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtFiltro;
    // End of variables declaration//GEN-END:variables

}
