/*
 * Shows a dialog for picking a province along with its department: a filter field sits above a
 * grid, and every edit to the filter reloads the grid in a background worker. A double click or
 * Enter on a row stores that row's code and name in static fields and closes the dialog. The
 * constructor builds the components and swaps in a three-column grid model. It then loads the full
 * list with an empty filter, and only after that attaches the document listener to the filter.
 * Callers read the pick through getCodigo and getNombre, which keep the last choice across all
 * instances until a new pick overwrites it.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layerlogic.configuracion.LogProvincia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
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

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmListarProvincias extends JDialog {
    
    
    /**
     * Grid model that holds copies of the rows in tableListado; each finished load clears it and
     * fills it again.
     */
    private ModelClass modelo;
    private IdProvincia idProv;
    private LogProvincia clsProv;
    /**
     * Result of the latest published query. Seleccionar reads code and name from it by the grid's
     * row index, which lines up because done() copies rows in the same order.
     */
    private ListTableModel tableListado;
    /**
     * The most recently started worker. done() of any other worker discards its result, so a slow
     * earlier query cannot overwrite the rows for a newer filter.
     */
    private SwingWorker cargaActual;
    private String idprov;
    /**
     * Static and shared by all instances, so the last pick stays readable after the dialog is
     * disposed.
     */
    static String nombre;
    private static String codigo;
   
    
    public frmListarProvincias(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setIconImage( new ImageIcon(getClass().getResource("/resources/tools_totaliza.png")).getImage() );
        Cabecera();
        // With an empty filter the query has no WHERE clause and lists every province ordered by
        // cod.
        CargarDptoProv("");
        setJTexFieldChanged_filtrar(txtFiltro);
    }
    
    
    
    /**
     * Replaces the placeholder model from initComponents with code, province and department
     * columns. The preferred widths 50+250+250 = 550 match the dialog's preferred width of 550,
     * and AUTO_RESIZE_ALL_COLUMNS resizes all columns proportionally when the table width changes.
     */
    private void Cabecera() {
        
        modelo = new ModelClass();
        modelo.addColumn("Codigo ");
        modelo.addColumn("Provincia");
        modelo.addColumn("Departamento");
         
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
       
        
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
                
    }
    
    /**
     * Stores column 1 (the name) trimmed and column 0 (the code) as it is. Hiding and then
     * disposing the dialog returns control to a modal caller, which then reads the static getters.
     */
    private void Seleccionar(){
        String Ubigeo = tableListado.getValueAt(tblGrid.getSelectedRow(), 1).toString().trim();
        setNombre(Ubigeo);
        codigo = tableListado.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            setCodigo(codigo);
            setVisible(false);
        dispose();
    
    }
    
    /**
     * Runs the query off the event thread and refills the grid in done(), which Swing calls on the
     * event thread. Every keystroke starts a new worker; only the most recently started one fills
     * tableListado and the grid.
     */
    private void CargarDptoProv(final String Condicion) {

        SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                IdProvincia idProv = new IdProvincia();
                LogProvincia clsProv = new LogProvincia();
                // Example: the filter lim gives WHERE nombreprov ILIKE E'%lim%' order by cod, a
                // case-insensitive substring match. An empty filter skips the WHERE clause. Op is
                // 1 in both branches.
                if ( Condicion.length() > 0 ) {
                    // backslashes and quotes are doubled in an escape string literal so the filter text stays inside it
                    idProv.setCondicion(
                        " WHERE  nombreprov  ILIKE E'%" + Condicion.replace("\\", "\\\\").replace("'", "''") + "%' order by cod"
                    );
                    idProv.setOp(1);
                } else {
                    idProv.setCondicion( " order by cod" );
                    idProv.setOp(1);
                }
                resultado = clsProv.SeleccionarProvDpto(idProv);
                return resultado;
            }

            @Override
            protected void done() {
                // A newer worker has started since this one, so this result is dropped.
                if (cargaActual != this) {
                    return;
                }
                tableListado = resultado;
                // Clears the old rows before refilling, so a narrower filter leaves no rows from
                // the previous result.
                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < tableListado.getRowCount(); i++) {
                    modelo.addRow(
                        new Object[] {
                            tableListado.getValueAt(i, 0),
                            tableListado.getValueAt(i, 1),
                            tableListado.getValueAt(i, 2)                            
                        }
                    );
                }
            }
        };
        cargaActual = worker;
        worker.execute();
    }
    
        /**
         * Hooks the filter's document so every text edit reaches printIt.
         */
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
     * CHANGE events report attribute changes, not text, so they are ignored; inserted and removed
     * text both start a reload.
     */
    private void printIt(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {

                 txtChanged();

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                 txtChanged();  
            }
        }
    }
    
    /**
     * Each call starts a new query with the full current text. Earlier workers keep running, but
     * done() discards their results.
     */
    private void txtChanged() {
        
        CargarDptoProv(txtFiltro.getText());
    
    }

        /**
     * @return the codigo
     */
    public static String getCodigo() {
        return codigo;
    }

    /**
     * @param aCodigo the codigo to set
     */
    public static void setCodigo(String aCodigo) {
        codigo = aCodigo;
    }

    /**
     * @return the nombre
     */
    public static String getNombre() {
        return nombre;
    }

    /**
     * @param aNombre the nombre to set
     */
    public static void setNombre(String aNombre) {
        nombre = aNombre;
    }

   
    /**
     * The four-column placeholder model set here is replaced by Cabecera right after this returns.
     * DISPOSE_ON_CLOSE means closing with the window button leaves codigo and nombre unchanged.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        ScrolltblCliente = new JScrollPane();
        tblGrid = new JTable();
        jPanel2 = new JPanel();
        txtFiltro = new JTextFieldHint(new JTextField(),"Search_fill", "Engrese el criterio de busqueda de productos");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(550, 306));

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
        ScrolltblCliente.setViewportView(tblGrid);

        jPanel1.add(ScrolltblCliente, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(6, 36));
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

    /**
     * Key code 10 is Enter and 40 is the Down arrow. Both move focus into the grid and select row
     * 0 so the user can keep choosing with the keyboard.
     */
    private void txtFiltroKeyPressed(KeyEvent evt) {                                     
        if(evt.getKeyCode() == 10){
            ScrolltblCliente.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0,0,false,false);
        }
        if(evt.getKeyCode() == 40){
            tblGrid.requestFocus();
            tblGrid.changeSelection(0,0,false,false);
        }
    }                                    

    private void tblGridKeyPressed(KeyEvent evt) {                                   
        // Enter picks a row only when exactly one row is selected.
        if((tblGrid.getSelectedRowCount() == 1) && evt.getKeyCode() == 10){
            Seleccionar();
        }
    }                                  

    private void tblGridMouseClicked(MouseEvent evt) {                                     
        // The first click of a double click has already selected the row, so Seleccionar reads
        // that row.
        if(evt.getClickCount() == 2 ){
            Seleccionar();
        }
    }                                    

 
                   
    /**
     * Standalone launcher. It uses Nimbus when it is installed and otherwise keeps the default
     * look, logging any failure. It then shows the dialog modally on the event thread with a
     * throwaway parent frame, and closing the window ends the JVM.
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
            Logger.getLogger(frmListarProvincias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListarProvincias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListarProvincias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmListarProvincias.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmListarProvincias dialog = new frmListarProvincias(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

            private JScrollPane ScrolltblCliente;
            private JPanel jPanel1;
            private JPanel jPanel2;
            private JTable tblGrid;
            private JTextField txtFiltro;
            
}
