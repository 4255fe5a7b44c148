/*
 * A modal supplier picker that filters as the user types. The constructor builds a five-column
 * grid header and starts an unfiltered load. It then attaches a document listener so every
 * insertion or removal in txtFiltrar reruns the query with the current text. Each query runs on a
 * SwingWorker; its result becomes tblPer and is copied row by row into ModelCab. A double-click or
 * Enter on a row copies id, document and name from tblPer into public fields, sets op to 1 and
 * disposes the dialog. Escape closes the dialog with op left at 0.
 */
package org.elretec.amipro.configuracion;

import org.elretec.amipro.componentes.JTextFieldHint;

import amipro.layeridentidad.configuracion.IdPersona;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogPersona;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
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
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import Utilities.Gutil;
import org.amipro.TableModel.ListTableModel;

public class frmListarProveedores extends JDialog {
    
    private ModelClass ModelCab;
    private ListTableModel tblPer;
    /**
     * Sequence number of the most recently started load. CargarProveedor increments it and done
     * compares against it, so a late result cannot overwrite a newer one.
     */
    private int ultimaCarga;
    /**
     * Public result fields read by the caller after the modal dialog returns; they are only
     * assigned by Seleccionar.
     */
    public String Id_Proveedor;
    public String Proveedor;
    public String doc_proveedor;
    Gutil format=new Gutil();
    /**
     * 1 when a row was chosen; 0 when the dialog was closed by Escape or the window button.
     */
    public int op=0;
    
    public frmListarProveedores(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        
        // Draws a 1-pixel grey frame around the whole dialog.
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(0x99, 0x99, 0x99)));   
        
        Cabecera();
        CargarProveedor("");
        // Attached after the first load so that building the dialog does not trigger a second
        // query.
        setJTexFieldChanged_filtrar(txtFiltrar);
    }
    private void Cabecera(){
        ModelCab=new ModelClass();
        ModelCab.addColumn("ID");
        ModelCab.addColumn("RUC/DNI");
        ModelCab.addColumn("RAZON/SOCIAL");
        ModelCab.addColumn("NOM.COMERCIAL");
        ModelCab.addColumn("ESTADO");
        
        tblGrid.setModel(ModelCab);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(70);
    }
    
    /**
     * Runs the query off the event thread, and done refills the grid on it. Each keystroke starts
     * a new worker; only the most recently started one updates tblPer and the grid.
     */
    private void CargarProveedor(final String condi){
        // Example: the constructor starts load 1, and typing "ab" starts loads 2 and 3. If load 2
        // finishes after load 3, its done sees 2 ≠ 3 and returns without touching the grid.
        final int carga = ++ultimaCarga;
        
        SwingWorker work=new SwingWorker() {
            private IdPersona IdP;
            private LogPersona LogP;
            private ListTableModel resultado;
            
            @Override
            protected Object doInBackground() throws Exception {
                IdP=new IdPersona();
                // quotes and backslashes are doubled inside an E'' literal so the filter text cannot break out of it
                IdP.setCondicion(" where doc_persona || nombre_razon || razon_comercial ilike E'%" + escaparLiteral(condi) +"%' order by trim(id_persona)::bigint asc");
                LogP=new LogPersona();
                resultado=LogP.v_persona(IdP);
                return resultado;
                
            }
            
            @Override
            protected void done() {
                // done runs on the event thread, the same thread that increments ultimaCarga, so
                // this comparison sees the latest value.
                if (carga != ultimaCarga) {
                    return;
                }
                // A failed query leaves resultado null, and the grid is then rebuilt from the
                // previous tblPer.
                if (resultado != null) {
                    tblPer = resultado;
                }
                // The grid is cleared and refilled with result columns 0 to 3 and column 18,
                // matching the five headers set in Cabecera.
                Gutil.limpiarDatos(tblGrid, ModelCab);
                for (int i = 0; i < tblPer.getRowCount(); i++) {                    
                    ModelCab.addRow(new Object[]{tblPer.getValueAt(i,0),tblPer.getValueAt(i,1),tblPer.getValueAt(i,2),tblPer.getValueAt(i,3),tblPer.getValueAt(i,18)});
                }
            }
        };
        work.execute();
    }
    
    private static String escaparLiteral(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Indexes tblPer with the grid's selected row. This works because the grid rows were copied
     * from tblPer in the same order and no sorter is installed.
     */
    private void Seleccionar(){
        int row=tblGrid.getSelectedRow();
        Id_Proveedor  = tblPer.getValueAt(row, 0).toString();
        doc_proveedor = tblPer.getValueAt(row, 1).toString();
        Proveedor     = tblPer.getValueAt(row, 2).toString();
        op=1;
        setVisible(false);
        dispose();
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {
        
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jPanel2 = new JPanel();
        txtFiltrar = new JTextFieldHint(new JTextField(),"Zoom", "Direccion del cliente..!!",1);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(785, 428));

        jPanel1.setLayout(new BorderLayout());

        // Placeholder model, replaced by ModelCab in Cabecera.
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
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(400, 30));
        jPanel2.setLayout(new BorderLayout());

        txtFiltrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                txtFiltrarKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltrar, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    private void tblGridMouseClicked(MouseEvent evt) {
        if (evt.getClickCount()==2){
            Seleccionar();
        }
    }

    private void tblGridKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            Seleccionar();
        }
    }

    private void txtFiltrarKeyPressed(KeyEvent evt) {
        // Enter or Down moves focus into the grid and selects its first row, so a second Enter
        // picks that supplier.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){
            jScrollPane1.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }
        
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[])
    {
        // Switches to Nimbus when it is installed; otherwise the default look and feel stays.
        try
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            Logger.getLogger(frmListarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(frmListarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(frmListarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(frmListarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                frmListarProveedores dialog = new frmListarProveedores(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e)
                    {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }


 // Variables declaration - do not modify                     
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTable tblGrid;
    private JTextField txtFiltrar;
    // End of variables declaration                   
    
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
                dispose();
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke,
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
    /**
     * Listens on the text field's document rather than on keys, so pasted or deleted text also
     * triggers a reload.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt){
        DocumentListener documentListener = new DocumentListener() {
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
     * Attribute changes (CHANGE) are ignored; inserts and removals both reload. Replacing a
     * selection can fire a removal and then an insert, which starts two loads, of which only the
     * last is applied.
     */
    private void printIt(DocumentEvent documentEvent){
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE )){
            if (type.equals(DocumentEvent.EventType.INSERT) ){
                txtChanged();
            }else if (type.equals(DocumentEvent.EventType.REMOVE) ) {
                txtChanged();
            }
            
        }
    }
    
    /**
     * Each call passes the full current text, not the changed fragment, so every load reflects the
     * whole filter.
     */
    private void txtChanged(){
        CargarProveedor(txtFiltrar.getText());
    }
}
