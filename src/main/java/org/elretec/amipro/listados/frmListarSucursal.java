/*
 * Lists rows from logCom.v_sucursal in a dialog and lets the user pick one; the pick is appended
 * to the public list data as id, Sucursal and Empresa values. Each insert or removal in the filter
 * field reloads the grid through a background worker, and only the latest worker's result replaces
 * the grid rows. Enter or Down in the filter jumps to the first grid row. Enter or a double click
 * on a row selects it and hides the dialog without disposing it, so a modal caller can still read
 * data afterwards.
 */
package org.elretec.amipro.listados;

import Utilities.Gutil;

import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.seguridad.LogCommon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmListarSucursal extends JDialog {

    /**
     * Filled by Selecionar and not cleared in this class, so each pick appends three more values:
     * id, name and company. A caller reading indices 0 to 2 sees the first pick.
     */
    public ArrayList data;
    private ModelClass Model;
    private IdSistema IdS;
    private LogCommon LogCom;
    /**
     * Latest published result. The grid shows its columns 0, 1 and 6, and Selecionar reads the
     * same columns by the grid's row index.
     */
    private ListTableModel tblSuc;
    /**
     * The most recently started worker. Results from any earlier worker are discarded in done().
     */
    private SwingWorker trabajoActual;
    Gutil format = new Gutil();

    public frmListarSucursal(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));

        data = new ArrayList();
        // The first load runs with the still-empty filter text.
        cabercera();
        ListarTienda();
        setJTexFieldChanged_Generico(txtFiltro);
    }

    /**
     * Only the first two columns get a preferred width; the Empresa column keeps the table
     * default.
     */
    private void cabercera() {
        Model = new ModelClass();

        Model.addColumn("Id");
        Model.addColumn("Sucursal");
        Model.addColumn("Empresa");

        tblGrid.setModel(Model);

        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    private void ListarTienda() {
        // The filter text is read here on the event thread and captured as final for the worker,
        // so doInBackground never touches the text field.
        final String filtro = txtFiltro.getText();
        SwingWorker work = new SwingWorker() {

            private ListTableModel resultado;

            @Override
            protected Object doInBackground() {
                // Each worker builds its own query objects, so workers running at the same time
                // share no query state. An empty filter gives ILIKE E'%%', which matches every row
                // whose nombre is not null.
                IdSistema ids = new IdSistema();
                LogCommon logCom = new LogCommon();
                // backslashes and quotes are doubled in an escape string literal so the filter text stays inside it
                ids.setCondicion(" WHERE nombre ILIKE E'%"+filtro.replace("\\", "\\\\").replace("'", "''")+"%' order by id_sucursal");
                // Kept per worker; only the most recently started worker publishes its result.
                resultado = logCom.v_sucursal(ids);
                return resultado;
            }

            @Override
            protected void done() {
                // A newer worker has started since this one, so this result is dropped.
                if (this != trabajoActual) {
                    return;
                }
                tblSuc = resultado;
                // Clears all rows before refilling, so a narrower filter leaves no rows from the
                // previous result.
                Model.removeAllRows();
                for (int i = 0; i < tblSuc.getRowCount(); i++) {
                    Model.addRow(new Object[]{
                                tblSuc.getValueAt(i, 0),
                                tblSuc.getValueAt(i, 1),
                                tblSuc.getValueAt(i, 6),
                            });
                }
            }
        };
        trabajoActual = work;
        work.execute();
    }

    /**
     * Returns without changes when no row is selected (row -1). It hides the dialog instead of
     * disposing it, so the caller can still use the instance and data after a modal show returns.
     */
    private void Selecionar() {
        int row = tblGrid.getSelectedRow();
        if (row < 0) {
            return;
        }
        data.add(tblSuc.getValueAt(row, 0));
        data.add(tblSuc.getValueAt(row, 1));
        data.add(tblSuc.getValueAt(row, 6));
        setVisible(false);
    }


    /**
     * The placeholder model set here is replaced by cabercera. The minimum size of 581 by 278
     * keeps the grid visible, and closing with the window button disposes the dialog without
     * adding anything to data.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPaneTienda = new JScrollPane();
        tblGrid = new JTable();
        jPanel2 = new JPanel();
        txtFiltro = new JTextField();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE LISTADO DE TIENDAS");
        setMinimumSize(new Dimension(581, 278));

        jPanel1.setLayout(new BorderLayout());

        tblGrid.setModel(new DefaultTableModel(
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPaneTienda.setViewportView(tblGrid);

        jPanel1.add(jScrollPaneTienda, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(752, 30));
        jPanel2.setLayout(new BorderLayout());

        txtFiltro.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFiltroKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltro, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }                      

    private void txtFiltroKeyPressed(KeyEvent evt) {                                     
        // Key code 10 is Enter. Enter or Down moves focus to the grid and selects row 0.
        if(evt.getKeyCode() == 10 || evt.getKeyCode()== KeyEvent.VK_DOWN){
            jScrollPaneTienda.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0,0,false,false);
        }
    }                                    

    private void tblGridKeyPressed(KeyEvent evt) {                                   
        // Enter picks whichever row is selected; Selecionar itself handles the case where no row
        // is selected.
        if(evt.getKeyCode() == 10){
            Selecionar();
        }
    }                                  

    /**
     * The first click of a double click has already selected the row that Selecionar reads.
     */
    private void tblGridMouseClicked(MouseEvent evt) {                                     
        if(evt.getClickCount() == 2 ){
            Selecionar();
        }
    }                                    

    /**
     * Standalone launcher. It uses Nimbus when installed and otherwise keeps the default look,
     * logging any failure. It then shows the dialog modally on the event thread, and closing the
     * window ends the JVM.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListarSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListarSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListarSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmListarSucursal.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmListarSucursal dialog = new frmListarSucursal(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPaneTienda;
    private JTable tblGrid;
    private JTextField txtFiltro;
    
    /**
     * Attaches a listener to the filter's document so every text edit reaches printIt_Generico.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {

        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {

                printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {

                printIt_Generico(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {

                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes, not text, so only insert and remove events reload
     * the list.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {

                 txtChanged_Filtrar();

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                 txtChanged_Filtrar();  
            }
        }
    }
    
    /**
     * Each edit starts a new worker. ListarTienda reads the field text itself, so the event
     * details are not passed on.
     */
    private void txtChanged_Filtrar() {
        
        ListarTienda();
    
    }
    
}
