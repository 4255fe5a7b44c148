/*
 * Shows a modal dialog listing technicians, narrows the list as the user types, and hands back the
 * chosen technician's id and name through public fields. Construction builds the widgets, installs
 * a three-column model and loads the full list. Each insert or removal in the filter field reruns
 * the query on a background worker, and only the most recently started worker replaces the rows.
 * The full result rows stay in tblPer, so a selection can read the id and status the grid does not
 * show. Enter or a double-click picks a row, asking first when its status is "O", then hides the
 * dialog, while Escape hides it without picking.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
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
import org.elretec.amipro.rendersTables.MiRender;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListarPersonal extends JDialog {

    /**
     * Set only by Seleccionar, from columns 0 and 1 of tblPer; Escape leaves them unchanged.
     */
    public String idcopersonal;
    public String nom_personal;
    /**
     * Displayed model; done refills it with columns 1 to 3 of tblPer, so row i here matches row i
     * of tblPer.
     */
    private ModelClass Model;
    JTextField TxtFiltrar;
    private IdServicios IdS;
    private LogServicios LogS;
    /**
     * Last applied query result. The grid has no sorter, so a view row index also indexes this
     * model, which is how the hidden id in column 0 is reached.
     */
    private ListTableModel tblPer;
    /**
     * Identity of the latest worker; done of any older worker returns without touching the table.
     */
    private SwingWorker workListar;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPaneprod;
    private JTable tblGrid;

    public frmListarPersonal(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/resources/Accessibility.png")).getImage());
        TxtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese el Dato  que desea buscar");
        jPanel2.add(TxtFiltrar);
        TxtFiltrar.setBounds(0, 1, 370, 24);
        // Must precede Listar, since done fills Model; the empty filter builds '%%', matching
        // every non-null PERSONAL value.
        cabcera();
        Listar("");
        // Enter or Down moves focus from the filter into the grid and selects its first row.
        TxtFiltrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    jScrollPaneprod.requestFocus();
                    tblGrid.requestFocus();
                    tblGrid.changeSelection(0, 0, false, false);
                }
            }
        });
        setJTexFieldChanged_Generico(TxtFiltrar);
        // Set after cabcera because setModel rebuilds the columns and would drop renderers set
        // earlier; column 2 keeps the default renderer.
        tblGrid.getColumnModel().getColumn(1).setCellRenderer(new MiRender());
        tblGrid.getColumnModel().getColumn(0).setCellRenderer(new MiRender());
    }
    
    /**
     * Replaces the designer's placeholder model. After pack the dialog is 500 wide, so the widths
     * come to 320 + 80 + 100 = 500.
     */
    private void cabcera(){
        Model = new ModelClass();
        Model.addColumn("Tecnico");
        Model.addColumn("Estado");
        Model.addColumn("Area");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(getWidth()-180);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
    }
    
    /**
     * Starts a new worker per call without cancelling earlier ones; stale results are discarded in
     * done instead.
     */
    private void Listar(String filtro){
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() throws Exception {
                IdServicios IdS = new IdServicios();
                LogServicios LogS = new LogServicios();
                // las comillas se duplican para que el texto no altere la consulta
                IdS.setCondicion(" where PERSONAL ILIKE '%" + filtro.replace("'", "''") + "%'");
                resultado = LogS.V_LISTAR_TECNICOS_SERV(IdS);
                return resultado;
            }
            @Override
            protected void done() {
                // Runs on the event thread; typing "ab" quickly starts two workers, and only the
                // one for "ab" passes this check.
                if (this != workListar) {
                    return;
                }
                tblPer = resultado;
                clsUtilidades.limpiarDatos(tblGrid, Model);
                // Copies columns 1 to 3, so the grid's Tecnico, Estado and Area show tblPer
                // columns 1, 2 and 3.
                for (int i = 0; i < tblPer.getRowCount(); i++) {
                    Model.addRow(new Object[]{
                        tblPer.getValueAt(i, 1),
                        tblPer.getValueAt(i, 2),
                        tblPer.getValueAt(i, 3)
                    });
                }
            }
        };workListar = work;work.execute();
    }
    
    /**
     * Callers have already checked the selected row is in range. Hiding rather than disposing ends
     * the caller's modal setVisible(true) while keeping these fields readable.
     */
    private void Seleccionar(){
        idcopersonal = tblPer.getValueAt(tblGrid.getSelectedRow(), 0).toString();
        nom_personal = tblPer.getValueAt(tblGrid.getSelectedRow(), 1).toString();
        setVisible(false);
    }
    
    /**
     * Builds the layout: grid in a scroll pane at the centre, filter panel at the top; the
     * four-column placeholder model is replaced by cabcera.
     */
    private void initComponents() {
                jPanel1 = new JPanel();
                jScrollPaneprod = new JScrollPane();
                tblGrid = new JTable();
                jPanel2 = new JPanel();

                //======== this ========
                setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                setTitle("CUADRO DE DISPONIBILIDAD DE TECNICOS");
                setPreferredSize(new Dimension(500, 300));
                Container contentPane = getContentPane();

                //======== jPanel1 ========
                {
                    jPanel1.setLayout(new BorderLayout());

                    //======== jScrollPaneprod ========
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
                        tblGrid.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent e) {
                                tblGridMouseClicked(e);
                            }
                        });
                        tblGrid.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyPressed(KeyEvent e) {
                                tblGridKeyPressed(e);
                            }
                        });
                        jScrollPaneprod.setViewportView(tblGrid);
                    }
                    jPanel1.add(jScrollPaneprod, BorderLayout.CENTER);
                }
                contentPane.add(jPanel1, BorderLayout.CENTER);

                //======== jPanel2 ========
                {
                    jPanel2.setPreferredSize(new Dimension(400, 26));
                    jPanel2.setLayout(new BorderLayout());
                }
                contentPane.add(jPanel2, BorderLayout.PAGE_START);
                // Sizes the dialog to its 500 by 300 preferred size, which cabcera's width
                // calculation relies on.
                pack();
            }

    /**
     * Key listeners run before the table's own Enter binding, so the selected row is read before
     * that binding can move the selection.
     */
    private void tblGridKeyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            int row = tblGrid.getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected.
            if (row < 0 || row >= tblGrid.getRowCount()) return;
            // Column 2 of tblPer is the same status shown under Estado; "O" in either case needs a
            // Yes before selecting, any other value selects at once.
            if(tblPer.getValueAt(row, 2).toString().equalsIgnoreCase("O")){
                int res = JOptionPane.showConfirmDialog(this,"El Técnico Servicios Pendientes¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);                        
                if(res!=JOptionPane.YES_OPTION)return;                        
                Seleccionar();                    
            }else{
                Seleccionar();
            }                
        }
    }

    /**
     * Same selection rule as Enter, on a double-click; the first click of the pair has already
     * selected the row.
     */
    private void tblGridMouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            int row = tblGrid.getSelectedRow();
            if (row < 0 || row >= tblGrid.getRowCount()) return;
            if(tblPer.getValueAt(row, 2).toString().equalsIgnoreCase("O")){
                int res = JOptionPane.showConfirmDialog(this,"El Técnico Servicios Pendientes¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                if(res!=JOptionPane.YES_OPTION)return;                        
                Seleccionar();                    
            }else{
                Seleccionar();
            }  
        }
    }

    /**
     * Standalone launch. Nimbus is used when installed; a failure is only logged and the default
     * look and feel stays.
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
            Logger.getLogger(frmListarPersonal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListarPersonal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListarPersonal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmListarPersonal.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListarPersonal dialog = new frmListarPersonal(new javax.swing.JFrame(), true);
                // Closing the window ends the JVM, while Escape only hides the dialog.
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
     * Routes every document notification of the filter field to printIt_Generico.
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
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events are attribute changes only, so just text inserts and removals rerun the
        // query. Replacing the whole text can fire a removal and then an insert, starting two
        // queries of which only the second is applied.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtrar();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtrar();
            }
        }
    }
    private void txtChanged_Filtrar(){
         Listar(TxtFiltrar.getText().toString());
    }

    /**
     * JDialog's constructor calls this before initComponents runs. Escape is bound with
     * WHEN_IN_FOCUSED_WINDOW so it hides the dialog whichever child has focus.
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
    
}
