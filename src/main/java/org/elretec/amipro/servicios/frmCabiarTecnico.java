/*
 * Shows the specific jobs of one service detail together with its technician, and lets the user
 * assign or change that technician. The list given to the constructor carries the detail's key in
 * its first four elements. Two background workers use that key to query: one fills the jobs grid,
 * the other fills the requirement and technician fields. The technician id can be typed and
 * resolved with Enter, or picked from a modal personnel list with F1. Grabar sends the key and the
 * chosen id to the update call, which uses the IdS and LogS fields that the editing worker sets.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderTrabajosServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmCabiarTecnico extends javax.swing.JDialog {

    /**
     * Assigned only in WorkEditar.doInBackground, because that worker declares no fields of these
     * names. GrabarProceso therefore depends on that worker having run first.
     */
    private IdServicios IdS;
    private LogServicios LogS;
    private ModelClass ModelTS;
    private RXTable tblGridTS;
    /**
     * Holds the detail key in elements 0 to 3, which are read in that order as year, month,
     * service id and detail id.
     */
    ArrayList data = new ArrayList();
    clsUtilidades format = new clsUtilidades();

    /**
     * Filled from data each time GrabarProceso runs; the constructor does not set them.
     */
    String anio, mes, idserv, iddet;

    /**
     * Builds only the form. The grid table is never created and no query runs, so the grid stays
     * empty and Grabar has no data to send.
     */
    public frmCabiarTecnico(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * data must have at least four non-null elements, since both workers call toString on elements
     * 0 to 3.
     */
    public frmCabiarTecnico(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        // The table has to exist before CabTrabajos, which sets its model and column widths.
        tblGridTS = new RXTable();

        tblGridTS.setAutoResizeMode(RXTable.AUTO_RESIZE_OFF);
        tblGridTS.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridTS);
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Billboard.png")).getImage());
        // The grid model is built before the workers start because WorkSelect.process writes its
        // rows into ModelTS.
        CabTrabajos();
        this.data = data;
        LlenarTrabajosSelect(data);
        LlenarEdicion(data);

    }

    /**
     * Builds the three visible columns of the jobs grid. WorkSelect later copies the query's
     * columns 1, 3 and 9 into them.
     */
    private void CabTrabajos() {
        ModelTS = new ModelClass();
        ModelTS.addColumn("Trabajo");
        ModelTS.addColumn("Est");
        ModelTS.addColumn("Observación");
// Solo Leer
        ModelTS.setEditable(0);
        ModelTS.setEditable(3);
        tblGridTS.setModel(ModelTS);
        tblGridTS.setDefaultRenderer(Object.class, new RenderTrabajosServicios(2));
        tblGridTS.getColumnModel().getColumn(0).setPreferredWidth(150);
        tblGridTS.getColumnModel().getColumn(1).setPreferredWidth(90);
        // 240 is the sum of the first two widths (150 + 90). With the 589-pixel preferred width
        // that pack applies in initComponents, the last column gets 349.
        tblGridTS.getColumnModel().getColumn(2).setPreferredWidth(getWidth() - 240);
    }

    /**
     * Starts the jobs query off the event thread. The grid is filled inside the worker's process
     * method, not by this listener.
     */
    private void LlenarTrabajosSelect(ArrayList data) {

        frmCabiarTecnico.WorkSelect tarea = new frmCabiarTecnico.WorkSelect(data);
        java.beans.PropertyChangeListener doneListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getNewValue() == SwingWorker.StateValue.PENDING) {
                }
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                }

            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();

    }

    /**
     * Starts the query that loads the requirement text and the current technician into the header
     * fields. It also sets the dialog's IdS and LogS.
     */
    private void LlenarEdicion(ArrayList data) {

        frmCabiarTecnico.WorkEditar tarea = new frmCabiarTecnico.WorkEditar(data);
        java.beans.PropertyChangeListener doneListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                }

            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }

    /**
     * The personnel dialog is modal, so setVisible(true) blocks until it closes. Only then are its
     * idcopersonal and nom_personal fields copied into the two text fields.
     */
    private void SeccionarVendedor() {
        frmListarPersonal v = new frmListarPersonal(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtIdTecnico.setText(v.idcopersonal);
        txtTecnico.setText(v.nom_personal);
    }

    /**
     * Resolves the typed technician id to a name in the background. A non-numeric id, or an id
     * with no matching row, falls back to the picker.
     */
    private void ListarVendedor() {

        final String idPersonal = txtIdTecnico.getText() == null ? "" : txtIdTecnico.getText().trim();
        if (!idPersonal.matches("\\d+")) {
            SeccionarVendedor();
            return;
        }

        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
            private ListTableModel tblPers;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdServicios IdS = new IdServicios();
                LogServicios LogS = new LogServicios();
                // The digit check above is what keeps this unquoted value a plain number in the
                // condition.
                IdS.setCondicion(" where idpersonal=" + idPersonal + " order by idpersonal");
                IdS.setOp(1);
                tblPers = LogS.V_LISTAR_TECNICOS_SERV(IdS);
                return tblPers;
            }

            @Override
            protected void done() {

                // done runs on the event thread, so setting the text field here is allowed. Column
                // 1 of the first returned row is taken as the name.
                if (tblPers.getRowCount() > 0) {

                    txtTecnico.setText(tblPers.getValueAt(0, 1).toString());

                } else {
                    SeccionarVendedor();
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmCabiarTecnico.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();

    }

    /**
     * Saves the technician change using the key in data and the id now in the id field.
     * Observations are sent empty and the state is sent as "T".
     */
    private void GrabarProceso() {

        IdS.setObservaciones("");
        IdS.setEstado("T");
        anio = data.get(0).toString();
        mes = data.get(1).toString();
        idserv = data.get(2).toString();
        iddet = data.get(3).toString();

        IdS.setAnio(anio);
        IdS.setIdmes(mes);
        IdS.setIdservicio(idserv);
        IdS.setIdGenerico(iddet);
        IdS.setIdpersonal(txtIdTecnico.getText());

        // The call returns a message text, and the outcome is read afterwards from IdS.getOpRet().
        String msg = LogS.ACTUALIZAR_DET_SERV_TECNICO(IdS);

        // On result 1 the header panel is passed to Habilitar with false, so the same edit is not
        // repeated. Any other result shows the returned message, which is used as both arguments
        // of Show.
        if (IdS.getOpRet() == 1) {
            clsUtilidades.Habilitar(pnlDetalleItem, false);
        } else {
            utils.MessageBox.Show(msg, msg);
        }
    }
    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of
     * this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel12 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlDetalleItem = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtRequerimeinto = new javax.swing.JTextPane();
        txtTecnico = new javax.swing.JTextField();
        txtIdTecnico = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        // Closing the window disposes the dialog. Salir and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANALE-ASIGNAR O CAMBIAR TECNICO DEL SERVICIO");
        setPreferredSize(new java.awt.Dimension(589, 443));

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "TRABAJOS ESPECIFICOS A REALIZAR", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11))); // NOI18N
        jPanel12.setLayout(new javax.swing.BoxLayout(jPanel12, javax.swing.BoxLayout.LINE_AXIS));

        jPanel14.setLayout(new java.awt.BorderLayout());
        jPanel14.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel12.add(jPanel14);

        getContentPane().add(jPanel12, java.awt.BorderLayout.CENTER);

        // Height 120 suits the null layout below, where every child is placed with fixed bounds:
        // two 22-pixel rows and an 80-pixel text area.
        pnlDetalleItem.setPreferredSize(new java.awt.Dimension(0, 120));
        pnlDetalleItem.setLayout(null);

        jLabel17.setFont(new java.awt.Font("Tahoma", 0, 12));
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setText("Tecnico :");
        pnlDetalleItem.add(jLabel17);
        jLabel17.setBounds(10, 5, 100, 22);

        jLabel29.setText("Requerimiento :");
        pnlDetalleItem.add(jLabel29);
        jLabel29.setBounds(10, 30, 90, 20);

        txtRequerimeinto.setEditable(false);
        txtRequerimeinto.setDragEnabled(true);
        jScrollPane3.setViewportView(txtRequerimeinto);

        pnlDetalleItem.add(jScrollPane3);
        jScrollPane3.setBounds(140, 30, 420, 80);

        txtTecnico.setEditable(false);
        txtTecnico.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtTecnico);
        txtTecnico.setBounds(190, 5, 370, 22);

        txtIdTecnico.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The key listener on the id field provides the F1 and Enter shortcuts.
        txtIdTecnico.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdTecnicoKeyPressed(evt);
            }
        });
        pnlDetalleItem.add(txtIdTecnico);
        txtIdTecnico.setBounds(140, 5, 50, 22);

        getContentPane().add(pnlDetalleItem, java.awt.BorderLayout.PAGE_START);

        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Save All.png")));
        jButton1.setText("Grabar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel1.setText("      ");
        jToolBar1.add(jLabel1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png")));
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        GrabarProceso();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Hides the dialog rather than disposing it, the same as the Escape binding in
        // createRootPane.
        this.setVisible(false);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void txtIdTecnicoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdTecnicoKeyPressed
        // F1 always opens the picker, whatever the field contains.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // idpersonal goes unquoted into the query, so only digits are looked up directly
            if (clsUtilidades.isNotBlank(txtIdTecnico.getText()) && txtIdTecnico.getText().trim().matches("\\d+")) {
                ListarVendedor();
            } else {
                SeccionarVendedor();
            }
        }
    }//GEN-LAST:event_txtIdTecnicoKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Looks for the Nimbus look and feel by name and keeps the default when none matches.
            // Each failure to load it is logged, and the dialog still opens.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmCabiarTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmCabiarTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmCabiarTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmCabiarTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Uses the two-argument constructor, so this standalone launch shows an empty form
                // with no detail key.
                frmCabiarTecnico dialog = new frmCabiarTecnico(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // The dialog is the only window here, so closing it ends the program.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Loads the jobs of the service detail and mirrors them into ModelTS. Its own IdS and LogS
     * fields hide the dialog's, so this worker leaves the dialog's fields unset.
     */
    private class WorkSelect extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        String anio_serv, idmeses_serv, idservicio, iddetalle;
        ArrayList datSel = new ArrayList();
        private LogServicios LogS;
        private IdServicios IdS;
        private ModelClass modelo;

        /**
         * Copies the key into strings in the constructor, on the calling thread, so doInBackground
         * does not touch the dialog's list.
         */
        public WorkSelect(ArrayList data) {

            this.datSel = data;
            anio_serv = data.get(0).toString();
            idmeses_serv = data.get(1).toString();
            idservicio = data.get(2).toString();
            iddetalle = data.get(3).toString();

        }

        @Override
        public Void doInBackground() throws Exception {
            IdS = new IdServicios();
            LogS = new LogServicios();
//WHERE con parámetros
            IdS.setCondicion(" where anio_serv ='" + anio_serv + "' and "
                    + "idmeses_serv='" + idmeses_serv + "' and  "
                    + "idservicio='" + idservicio + "' and "
                    + "iddetalle='" + iddetalle + "' ");

            resultado = LogS.v_listar_trabajos_Servicios_r(IdS);

            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            // Prints the column count of the result to standard error.
            System.err.println("Nro de Columnas" + columnas);
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i
                    < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i
                        + 1);

            }
            // Each array is wrapped in an outer array so that publish's varargs takes it as one
            // chunk instead of one chunk per value. The header goes first, so process can take it
            // as the column names.
            publish(new Object[][]{etiquetas});
            // The loop stops at the end of the result or as soon as the worker is cancelled. Rows
            // published before cancelling may still reach process.
            while (resultado.next() && !
                    isCancelled()) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i
                        < columnas; i++) {
                    fila[i] = resultado.getObject(i
                            + 1);

                }
                publish(new Object[][]{fila});
            }
            return null;

        }

        @Override
        public void process(List<Object[]> chunks) {
            // Chunk 0 of the first batch is the header array that doInBackground publishes first.
            // Later batches reuse the model, and the loop below starts at 0 for them, so every
            // element of a later batch is added as a row.
            int inicio = 0;
            if (modelo == null) {
                modelo = new ModelClass();
                modelo.setColumnIdentifiers(chunks.get(0));
                inicio = 1;

            }
            for (int i = inicio; i < chunks.size(); i++) {

                modelo.addRow(chunks.get(i));

            }
            // The grid is cleared and rebuilt from every row gathered so far. Batches can arrive
            // in several calls, so without the clear, earlier rows would appear again.
            clsUtilidades.limpiarDatos(tblGridTS, ModelTS);

            for (int i = 0; i < modelo.getRowCount(); i++) {
                // Example: a query row whose values 1, 3 and 9 are a job, a state and a note fills
                // Trabajo, Est and Observación in that order.
                ModelTS.addRow(new Object[]{modelo.getValueAt(i, 1),
                            modelo.getValueAt(i, 3),
                            modelo.getValueAt(i, 9)
                        });
            }
        }

        @Override
        public void done() {

            // A cancelled worker returns here, because get() would throw CancellationException.
            if (isCancelled()) {
                return;
            }

            if (modelo.getRowCount() == 0) {
            }
            // get() rethrows any exception from doInBackground, wrapped in ExecutionException.
            // Here it is only logged.
            try {
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmCabiarTecnico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmCabiarTecnico.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Loads the detail row that fills the requirement and technician fields. Unlike WorkSelect, it
     * assigns the dialog's own IdS and LogS.
     */
    private class WorkEditar extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        private ModelClass modelo;
        clsUtilidades format = new clsUtilidades();
        String anio_serv, idmeses_serv, idservicio, iddetalle;
        ArrayList datSel = new ArrayList();

        public WorkEditar(ArrayList data) {
            this.datSel = data;
            anio_serv = data.get(0).toString();
            idmeses_serv = data.get(1).toString();
            idservicio = data.get(2).toString();
            iddetalle = data.get(3).toString();
        }

        @Override
        public Void doInBackground() throws Exception {

            // These two assignments are what GrabarProceso later uses to save.
            IdS = new IdServicios();
            LogS = new LogServicios();

            // Same four-part condition as WorkSelect, but sent to the detail query, not the jobs
            // query.
            IdS.setCondicion(" where anio_serv ='" + anio_serv + "' and "
                    + "idmeses_serv='" + idmeses_serv + "' and  "
                    + "idservicio='" + idservicio + "' and "
                    + "iddetalle='" + iddetalle + "' ");

            resultado = LogS.v_listar_detalle_servicio_r(IdS);

            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i
                    < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i
                        + 1);

            }
            // The header is published first, then each row as a separate chunk, in the same way as
            // WorkSelect.
            publish(new Object[][]{etiquetas});
            while (resultado.next() && !
                    isCancelled()) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i
                        < columnas; i++) {
                    fila[i] = resultado.getObject(i
                            + 1);

                }
                publish(new Object[][]{fila});
            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {

            // The first chunk ever received becomes the column header; all other chunks are
            // treated as data rows, starting at index 1 of the first batch.
            int inicio = 0;
            if (modelo == null) {
                modelo = new ModelClass();
                modelo.setColumnIdentifiers(chunks.get(0));
                inicio = 1;

            }
            for (int i = inicio; i < chunks.size(); i++) {

                modelo.addRow(chunks.get(i));

            }
            // Column 31 is read as the requirement, 29 as the technician name and 17 as the
            // technician id. If process runs before any data row has arrived, row 0 does not exist
            // and the fields are left for a later batch.
            if (modelo.getRowCount() > 0) {
                txtRequerimeinto.setText(modelo.getValueAt(0, 31).toString());
                txtTecnico.setText(modelo.getValueAt(0, 29).toString());
                txtIdTecnico.setText(modelo.getValueAt(0, 17).toString());
            }

        }

        @Override
        public void done() {

            // Same cancellation and error handling as WorkSelect.done.
            if (isCancelled()) {
                return;
            }

            if (modelo.getRowCount() == 0) {
            }
            try {
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmCabiarTecnico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmCabiarTecnico.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlDetalleItem;
    private javax.swing.JTextField txtIdTecnico;
    private javax.swing.JTextPane txtRequerimeinto;
    private javax.swing.JTextField txtTecnico;
    // End of variables declaration//GEN-END:variables

    @Override
    protected JRootPane createRootPane() {
        // Escape hides the dialog without disposing it, matching the Salir button.
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                frmCabiarTecnico.this.setVisible(false);
            }
        };
        // JDialog's constructor calls this method while it is being created, so the Escape binding
        // exists before initComponents runs.
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW fires the action wherever focus is inside the dialog, including
        // inside the table and the text fields.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
}
