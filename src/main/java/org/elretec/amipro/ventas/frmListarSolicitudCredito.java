/*
 * Shows a modal dialog that lists credit requests in a four-column grid and reloads them in the
 * background each time the filter text changes. The constructor builds the widgets, sets the grid
 * columns, starts a load with an empty filter and then attaches the filter listener. Each load
 * runs a SwingWorker that builds a condition, queries through LogSocitudCredito and, in done(),
 * copies four columns of the full result into the grid. The full result is kept in tlbSolicitud so
 * a double-clicked grid row can be mapped back to its store and request ids. Those ids go into the
 * public fields Idtienda and Idsolicitud, and the dialog then closes.
 */
package org.elretec.amipro.ventas;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdSolicitdCreditos;
import amipro.layerlogic.ventas.LogSocitudCredito;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListarSolicitudCredito extends JDialog {

    /**
     * LogS and IdS are only ever set to null here; each query builds its own local instances
     * inside the worker.
     */
    private LogSocitudCredito LogS;
    private IdSolicitdCreditos IdS;
    private ModelClass Model;
    /**
     * Full result of the latest finished load, with more columns than the grid shows; done() adds
     * grid rows in the same order, so grid row i is row i here.
     */
    private ListTableModel tlbSolicitud;
    /**
     * The most recently started load; done() compares itself against this to throw away results of
     * loads that were overtaken.
     */
    private SwingWorker workerListar;
    /**
     * Both ids stay null until a row is double-clicked, so a dialog closed without a choice leaves
     * them null.
     */
    public String Idtienda;
    public String Idsolicitud;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTable tlbGridListar;
    private JTextField txtFiltrar;

    /**
     * The first load starts before the filter listener exists, so only later typing triggers
     * further loads.
     */
    public frmListarSolicitudCredito(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Cabcera();
        Listar("");
        setJTexFieldChanged_filtrar(txtFiltrar);
    }

    /**
     * Reads columns 0 and 1 of the full result, which the grid does not show; a double-click on
     * grid row 3 takes row 3, column 0 as Idtienda and column 1 as Idsolicitud.
     */
    private void Seleccionar(int index) {
        Idtienda = tlbSolicitud.getValueAt(index, 0).toString();
        Idsolicitud = tlbSolicitud.getValueAt(index, 1).toString();
        this.dispose();
        this.setVisible(false);
    }

    /**
     * Replaces the placeholder model from initComponents, so it must run after it; the third
     * column gets whatever width is left after the two 100-pixel columns (a 600-pixel table gives
     * 400), and the fourth keeps its default.
     */
    private void Cabcera() {
        Model = new ModelClass();
        Model.addColumn("Nro.Solicitud");
        Model.addColumn("Fecha");
        Model.addColumn("Cliente");
        Model.addColumn("Estado");
        tlbGridListar.setModel(Model);
        tlbGridListar.getColumnModel().getColumn(0).setPreferredWidth(100);;
        tlbGridListar.getColumnModel().getColumn(1).setPreferredWidth(100);;
        tlbGridListar.getColumnModel().getColumn(2).setPreferredWidth(tlbGridListar.getWidth() - 200);;
    }

    private void Listar(String filtro) {
        // A filter of O'Neil becomes ilike '%O''Neil%', matched against the joined cliente,
        // nro_documento and nro_solicitud text; an empty filter gives '%%', which adds no text
        // restriction.
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                LogSocitudCredito LogS = new LogSocitudCredito();
                IdSolicitdCreditos IdS = new IdSolicitdCreditos();
                // single quotes are doubled so the filter stays inside the SQL literal
                IdS.setCondicion(" where cliente || nro_documento || nro_solicitud ilike '%" + filtro.replace("'", "''") + "%'");
                resultado = LogS.v_listar_solicitud_credito_edicion(IdS);
                return resultado;
            }

            @Override
            protected void done() {
                // Every keystroke starts a new worker and they may finish out of order; done()
                // runs on the event thread, where workerListar is also set, so only the newest
                // load refreshes the grid.
                if (this != workerListar) {
                    return;
                }
                tlbSolicitud = resultado;
                clsUtilidades.limpiarDatos(tlbGridListar, Model);
                for (int i = 0; i < tlbSolicitud.getRowCount(); i++) {

                    // Result columns 62, 4, 48 and 75 fill, in order, the Nro.Solicitud, Fecha,
                    // Cliente and Estado headers set in Cabcera.
                    Model.addRow(new Object[]{
                        tlbSolicitud.getValueAt(i, 62),
                        tlbSolicitud.getValueAt(i, 4),
                        tlbSolicitud.getValueAt(i, 48),
                        tlbSolicitud.getValueAt(i, 75)

                    });
                }
                // These clear the dialog's fields, not the local instances used in doInBackground.
                LogS = null;
                IdS = null;

            }
        };
        workerListar = work;
        work.execute();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tlbGridListar = new JTable();
        jPanel2 = new JPanel();
        txtFiltrar = new JTextField();
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE SOLICITUD DE CREDITOS");

        jPanel1.setLayout(new BorderLayout());

        // Placeholder model only; Cabcera swaps in the real four-column model right after
        // construction.
        tlbGridListar.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tlbGridListar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tlbGridListarMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tlbGridListar);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(856, 36));
        jPanel2.setLayout(new BorderLayout());
        jPanel2.add(txtFiltrar, BorderLayout.CENTER);

        jButton1.setText("Actulizar");
        jPanel2.add(jButton1, BorderLayout.LINE_END);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    private void tlbGridListarMouseClicked(MouseEvent evt) {
        // A single click just selects; only a double-click picks the row and closes the dialog.
        if (evt.getClickCount() == 2) {
            int index = tlbGridListar.getSelectedRow();
            Seleccionar(index);
        }
    }

    /**
     * Standalone launcher: it tries the Nimbus look and feel, logs any failure and keeps the
     * default, then opens the dialog on the event thread.
     */
    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListarSolicitudCredito.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListarSolicitudCredito.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListarSolicitudCredito.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListarSolicitudCredito.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListarSolicitudCredito dialog = new frmListarSolicitudCredito(new JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the dialog in this launcher ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private void setJTexFieldChanged_filtrar(JTextField txt) {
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
     * Insert and remove both reload, so a setText that replaces the text fires two loads and the
     * later one wins; CHANGE events are ignored.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }

    private void txtChanged() {
        Listar(txtFiltrar.getText());
    }

}
