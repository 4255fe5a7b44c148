/*
 * Lets the user search series records by typing in a filter field and pick one from a grid. Each
 * insert or removal in the filter text starts a background query through LogProcesos with a
 * substring condition. Only the most recently started worker may refill the grid, so results of
 * older searches that arrive late are dropped. The grid shows five columns copied from the full
 * result kept in tblSeries, in the same row order, so a grid row index also indexes tblSeries.
 * Enter on a grid row copies chosen result columns into the public data list and hides the dialog,
 * while Escape hides it without touching data.
 */
package org.elretec.amipro.servicios;

import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListarSeries extends JDialog {

    /**
     * Grid model built by Cabcera; each accepted search clears it and refills it.
     */
    private ModelClass Model;
    /**
     * Values of the last picked row, built in Seleccionar; it stays null until a row is picked,
     * and Escape leaves it unchanged.
     */
    public ArrayList data;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Full result of the latest accepted search; its rows line up one-to-one with the grid rows,
     * which Seleccionar relies on.
     */
    private ListTableModel tblSeries;
    /**
     * Worker of the most recent search; done() compares itself against this to discard results of
     * superseded searches.
     */
    private SwingWorker workerSeries;
    clsUtilidades format = new clsUtilidades();
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPaneSeries;
    private JTable tblGrid;
    private JTextField txtFiltro;

    /**
     * Cabcera must run after initComponents, since it replaces the placeholder model of the table
     * created there; the empty search at the end fills the grid as soon as the dialog opens.
     */
    public frmListarSeries(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Cabcera();
        setJTexFieldChanged_filtrar(txtFiltro);
        setIconImage(new ImageIcon(getClass().getResource("/resources/Info.png")).getImage());
        format.EnterGrid(tblGrid);
        getSeries("");
    }
    
    /**
     * Column order here must match the order of values added in done(), where result columns 8, 5,
     * 4, 9 and 6 feed Idserie, chassis, motor, model and color.
     */
    private void Cabcera(){
        Model = new ModelClass();
        Model.addColumn("Idserie");
        Model.addColumn("N°.Chasis");
        Model.addColumn("N°.Motor");
        Model.addColumn("Modelo");
        Model.addColumn("Color");
        tblGrid.setModel(Model);              
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);   
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(130); 
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(130); 
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80); 
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(100); 
    }
    
    //BUSCAR SERIES POR MODELO, MOTOR O CHASIS
    private void getSeries(String modelo) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogProcesos LogProc = new LogProcesos();
                IdProcesos IdProc = new IdProcesos();
                // las comillas se duplican para que el texto no altere la consulta
                IdProc.setCondicion(" where  modelo || nro_motor || nro_chasis ilike '%" + modelo.replace("'", "''") + "%' limit 50");
                resultado = LogProc.V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProc);
                return resultado;
            }
            @Override
            protected void done() {      
              // Each keystroke starts a new worker. If the user typed again before this one
              // finished, workerSeries already points at the newer worker and this result is
              // thrown away, so an older search cannot overwrite a newer one.
              if (this != workerSeries) {
                return;
              }
              // tblSeries is replaced only here, on the event thread, which keeps it in step with
              // the grid rows added just below.
              tblSeries = resultado;
              clsUtilidades.limpiarDatos(tblGrid, Model);
              for (int i = 0; i < tblSeries.getRowCount(); i++) {
                Model.addRow(new Object[]{
                    tblSeries.getValueAt(i, 8),
                    tblSeries.getValueAt(i, 5),
                    tblSeries.getValueAt(i, 4),
                    tblSeries.getValueAt(i, 9),
                    tblSeries.getValueAt(i, 6),
                });
              }
            }            
            @Override 
            protected void finalize() throws Throwable { 
                super.finalize(); 
            } 
        };
      workerSeries = worker;
      worker.execute();
    }
    
    
    /**
     * index is a grid row, used directly on tblSeries because done() adds grid rows in tblSeries
     * order. The list holds nine values, taken from result columns 5, 4, 9, 6, 11, 36, 8, 36 and
     * 36 in that order, so each position in data has a fixed meaning. Hiding the dialog afterwards
     * ends the selection.
     */
    private void Seleccionar(int index){
        data = new ArrayList<>();
        data.add(tblSeries.getValueAt(index, 5));
        data.add(tblSeries.getValueAt(index, 4)); //NRO_MOTOR
        data.add(tblSeries.getValueAt(index, 9));
        data.add(tblSeries.getValueAt(index, 6)); //COLOR
        data.add(tblSeries.getValueAt(index, 11));
        data.add(tblSeries.getValueAt(index, 36));
        data.add(tblSeries.getValueAt(index, 8));
        data.add(tblSeries.getValueAt(index, 36));
        data.add(tblSeries.getValueAt(index, 36));
        setVisible(false);
    }

    private void initComponents() {
                jPanel1 = new JPanel();
                jScrollPaneSeries = new JScrollPane();
                tblGrid = new JTable();
                jPanel2 = new JPanel();
                txtFiltro = new JTextFieldHint(new JTextField(),"Search_fill","Ingrese el Dato  que desea buscar");

                //======== this ========
                setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                setTitle("PANEL DE LISTADO DE SERES");
                setPreferredSize(new Dimension(550, 285));
                Container contentPane = getContentPane();

                //======== jPanel1 ========
                {
                    jPanel1.setBorder(BorderFactory.createEtchedBorder());
                    jPanel1.setLayout(new BorderLayout());

                    //======== jScrollPaneSeries ========
                    {

                        //---- tblGrid ----
                        tblGrid.setModel(new DefaultTableModel(
                            new Object[][] {
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                            },
                            new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                            }
                        ));
                        // The placeholder model above is replaced by Cabcera right after
                        // initComponents returns; Enter in the grid goes to tblGridKeyPressed,
                        // which picks the selected row.
                        tblGrid.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyPressed(KeyEvent e) {
                                tblGridKeyPressed(e);
                            }
                        });
                        jScrollPaneSeries.setViewportView(tblGrid);
                    }
                    jPanel1.add(jScrollPaneSeries, BorderLayout.CENTER);
                }
                contentPane.add(jPanel1, BorderLayout.CENTER);

                //======== jPanel2 ========
                {
                    jPanel2.setBorder(BorderFactory.createEtchedBorder());
                    jPanel2.setPreferredSize(new Dimension(545, 30));
                    jPanel2.setLayout(new BorderLayout());

                    //---- txtFiltro ----
                    
                    txtFiltro.addKeyListener(new KeyAdapter() {
                        @Override
                        public void keyPressed(KeyEvent e) {
                            txtFiltroKeyPressed(e);
                        }
                    });
                    jPanel2.add(txtFiltro, BorderLayout.CENTER);
                }
                // The filter field sits at the top through PAGE_START, and the grid panel fills
                // the remaining center.
                contentPane.add(jPanel2, BorderLayout.PAGE_START);
                pack();
            }

    /**
     * getSelectedRow gives the view row, which matches the tblSeries row because no sorter
     * reorders the grid.
     */
    private void tblGridKeyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Seleccionar(tblGrid.getSelectedRow());
        }
    }

    /**
     * Enter or Down in the filter moves focus to the grid and selects its first row, so the user
     * can go from typing to picking without the mouse.
     */
    private void txtFiltroKeyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollPaneSeries.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }
    }

    /**
     * Standalone launch: uses Nimbus when it is installed and keeps the default look and feel
     * otherwise. Closing the window ends the JVM.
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
            Logger.getLogger(frmListarSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListarSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListarSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmListarSeries.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListarSeries dialog = new frmListarSeries(new javax.swing.JFrame(), true);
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
     * Escape anywhere in the focused dialog hides it without calling Seleccionar, so data is not
     * rebuilt.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
    /**
     * Listening on the document instead of keys catches pasted and deleted text as well as typed
     * characters.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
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
        txt.getDocument().addDocumentListener(documentListener);
    }
    
    /**
     * CHANGE events, which report attribute edits, are ignored. Both INSERT and REMOVE rerun the
     * search, so every typed or deleted character sends a new query.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_nrocomp();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_nrocomp();
            }
        }
    }
    
    /**
     * Reads the whole current field text rather than the event's fragment, so the query matches
     * exactly what the field shows.
     */
    private void txtChanged_nrocomp() {
        getSeries(txtFiltro.getText().toString());
    }
    
}
