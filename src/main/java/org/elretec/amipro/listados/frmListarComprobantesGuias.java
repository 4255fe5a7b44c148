/*
 * Lists sales vouchers whose pending quantity is above zero in a dialog, and returns the voucher
 * the user picks through public fields. The list can be narrowed by voucher type, series and
 * number, or by client text. The constructor builds the widgets, installs both grid headers and
 * the voucher-type combo, then starts an unfiltered background load. Every later search goes
 * through LlenarDocs, whose SwingWorker queries off the event thread and refills the grid in
 * done(). The last result is kept in tblDoc, and the grid's selected row index is used directly on
 * it, so hidden columns are read back on selection. Selecting a row also loads its line items into
 * the lower grid.
 */
package org.elretec.amipro.listados;

import Lib.DataBase.Utils.TableSorter;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmListarComprobantesGuias extends JDialog {
    /**
     * Model of the upper grid. Its row order matches tblDoc because done() appends rows in
     * sequence, and that is what lets the handlers index tblDoc with the grid's selected row.
     */
    ModelClass ModelDocs;
    private LogGuiaremision LogG;
    private IdGuiaremision IdG;
    /**
     * Last query result, with more columns than the grid shows. It is null until the first worker
     * finishes and is only replaced by a non-null result.
     */
    private ListTableModel tblDoc;
    /**
     * The search started most recently. done() compares itself with this field to drop the results
     * of superseded searches, such as the several queries started by typing quickly in the client
     * field.
     */
    private SwingWorker workerDocs;
    /**
     * Outputs for the caller, set only when a row is chosen by double click or Enter, from tblDoc
     * columns 8, 1 and 0 respectively. They stay null if the dialog is closed any other way.
     */
    public String idCodPedido;
    public String nrodDoc;
    public String nroMovimiento;
    /**
     * Model of the lower grid; getDetallepedidos clears and refills it on each selection.
     */
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private LogPedidos logPed;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Series-and-number searches read the selected value from this model, so it must be assigned
     * before such a search runs.
     */
    private ComboBoxDataModel cboTipComp;
    clsUtilidades format = new clsUtilidades();

    public frmListarComprobantesGuias ( java.awt.Frame parent, boolean modal ) {
        super(parent, modal);
        initComponents();
        // ModelDocs must exist before any worker's done() appends to it. The combo model is filled
        // before the first load, so a later series search finds cboTipComp assigned.
        CaberaDocs();
        llenarTipoComprobante();    
        
        setJTexFieldChanged_filtrar(this.txtFiltroDes);
        // Three empty arguments select the branch that lists every pending voucher.
        LlenarDocs("","","");
        cabeceraDetVenta();
        
        // Escape closes the dialog whichever component has the focus
        final KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager(); 
        
        final KeyEventPostProcessor escProcessor = new KeyEventPostProcessor() {
          public boolean postProcessKeyEvent(final KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE && this != null) {
                System.out.println("probando...");
                // dispose() fires windowClosed, which unregisters this processor.
                dispose();
                return false;
            }
            return true;
          }
        };
        kb.addKeyEventPostProcessor(escProcessor);
        // The processor is registered with the shared focus manager, so it has to be removed when
        // the dialog closes or it would keep reacting after the dialog is gone.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                kb.removeKeyEventPostProcessor(escProcessor);
            }
        });
        
    }
        
    /**
     * Fills the voucher-type combo with the types whose abbreviation is in the fixed list, using
     * setOp(1) and building the model with the arguments 8 and 0. The connection is closed before
     * the model is installed. Each caught exception is only logged, and if it occurs before
     * setModel, the combo keeps the placeholder items from initComponents.
     */
    private void llenarTipoComprobante() {
        try {
            this.idTipComp = new IdTipoComprobante();
            this.logTipComp = new LogTipoComprobante();
            
            this.idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
            this.idTipComp.setOp(1);
            
            tblTipCom = this.logTipComp.ListarComprobantes(idTipComp);
            
             
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            this.logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);  
        } catch (SQLException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch(NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Replaces the placeholder model with six visible columns. Their order matches the values
     * done() appends, which come from tblDoc columns 1 to 6.
     */
    private void CaberaDocs() {
        ModelDocs = new ModelClass();
        ModelDocs.addColumn("Documento");
        ModelDocs.addColumn("Fecha");
        ModelDocs.addColumn("M");
        ModelDocs.addColumn("Total");
        ModelDocs.addColumn("Cliente");
        ModelDocs.addColumn("Ruc/Dni");
        
        tblGridDocs.setModel(ModelDocs);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(300);
        tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(100);
    }
    
    /**
     * Four columns filled by getDetallepedidos, with most of the width given to the description.
     */
    private void cabeceraDetVenta() {
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Unidad");
        ModelDetalle.addColumn("Descripción");

        tblGridDetVenta.setModel(ModelDetalle);
        tblGridDetVenta.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(3).setPreferredWidth(800);
    }

    /**
     * Loads the line items of one voucher, matching the value from tblDoc column 0 against
     * idfacturacion, and rebuilds the lower grid. This runs on the event thread, so the dialog
     * waits for the query. Single quotes are doubled, so O'N becomes O''N inside the literal.
     */
    private void getDetallepedidos(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();

        idPed.setCondicion(" where idfacturacion='" + Filtro.replace("'", "''") + "' ");
        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        // The grid is cleared before rows are added, so an empty result leaves it blank instead of
        // still showing the previous voucher's lines.
        clsUtilidades.limpiarDatos(tblGridDetVenta, ModelDetalle);

        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                // Result columns are reordered for display: column 0 trimmed as the code, column 4
                // parsed as a double and passed to redondear with 2 as the quantity, column 3 as
                // the unit and column 2 as the description. A non-numeric column 4 throws
                // NumberFormatException.
                ModelDetalle.addRow(new Object[]{tbl.getValueAt(i, 0).toString().trim(), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)), tbl.getValueAt(i, 3), tbl.getValueAt(i, 2)});
            }
        }
    }
    
    /**
     * Starts a background query for pending vouchers. Series and number win when both are
     * non-empty, and they also filter by the combo's selected type. Otherwise, non-empty client
     * text is matched anywhere in CLIENTE without regard to case (ILIKE '%text%'). Otherwise, all
     * pending vouchers are listed. For example, serie "F001", nroDoc "" and Cliente "ana" takes
     * the client branch, so the series is ignored.
     */
    private void LlenarDocs(final String serie, final String nroDoc, final String Cliente) {
       
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            
            @Override
            protected Object doInBackground() throws Exception {
                // New local objects are created on each run, so workers started one after another
                // do not share a condition object.
                LogGuiaremision LogG = new LogGuiaremision();
                IdGuiaremision IdG = new IdGuiaremision();
                
                if (serie.length() > 0 && nroDoc.length() > 0) {
                    IdG.setCondicion(" where  cantidad_pendiente >0 and nro_serie='" + serie.replace("'", "''") + "' and nro_comprobante='" + nroDoc.replace("'", "''") + "' and idtipcomprobante='"+cboTipComp.getSelectedValue().toString().replace("'", "''")+"'");
                } else if (Cliente.length() > 0) {
                    IdG.setCondicion(" where  cantidad_pendiente >0  and CLIENTE ILIKE '%" + Cliente.replace("'", "''") + "%'");
                } else {
                    IdG.setCondicion(" WHERE cantidad_pendiente >0 ");
                }

                // This runs off the event thread and touches neither grid; the grids are only
                // updated in done().
                resultado = LogG.v_listar_comprobantes_guias_remision(IdG);
                
                return resultado;
            }
            
            @Override
            protected void done() {
                // The grid is cleared only when results arrive, so the old rows stay visible while
                // the query runs. Only the search started last fills it.
                if (this != workerDocs) {
                    return;
                }
                // If the query threw, resultado stays null and tblDoc keeps the previous result,
                // so the grid is redrawn with the old rows.
                if (resultado != null) {
                    tblDoc = resultado;
                }
                clsUtilidades.limpiarDatos(tblGridDocs, ModelDocs);
                
                for (int i = 0; i < tblDoc.getRowCount(); i++) {
                    // Grid column i holds tblDoc column i+1, so tblDoc column 0 stays hidden and
                    // is read back on selection. Column 4 goes through FormatMoney as text.
                    ModelDocs.addRow(new Object[]{
                        tblDoc.getValueAt(i, 1),
                        tblDoc.getValueAt(i, 2),
                        tblDoc.getValueAt(i, 3),
                        format.FormatMoney(tblDoc.getValueAt(i, 4).toString()),
                        tblDoc.getValueAt(i, 5),
                        tblDoc.getValueAt(i, 6)
                    });
                }
            }
        };
        // Recorded before execute(), so this worker's done(), which runs later on the event
        // thread, finds itself as the current search.
        workerDocs = work;
        work.execute();
        
    }
    
    private ButtonGroup buttonGroup1;
    private JComboBox cmbTipComp;
    private JButton jButton2;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollVentas;
    private JPanel pnlLast;
    private JTable tblGridDetVenta;
    private JTable tblGridDocs;
    private JTextField txtFiltroDes;
    private JTextField txtNroDoc;
    private JTextField txtSerie;

    /**
     * Builds the layout: search bar on top, voucher grid in the centre and line-item grid at the
     * bottom. Both grids start with placeholder models that the header methods replace.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        pnlLast = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridDetVenta = new JTable();
        jPanel1 = new JPanel();
        jScrollVentas = new JScrollPane();
        tblGridDocs = new JTable();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        txtSerie = new JTextField();
        jLabel4 = new JLabel();
        txtFiltroDes = new JTextField();
        jButton2 = new JButton();
        cmbTipComp = new JComboBox<>();
        txtNroDoc = new JTextField();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE COMPROBANTES DE VENTA PENDIENTES DE SALIDA");
        pnlLast.setPreferredSize(new Dimension(1024, 200));
        pnlLast.setLayout(new BorderLayout());
        tblGridDetVenta.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblGridDetVenta);
        pnlLast.add(jScrollPane2, BorderLayout.CENTER);
        getContentPane().add(pnlLast, BorderLayout.PAGE_END);
        jPanel1.setLayout(new BorderLayout());
        jScrollVentas.setPreferredSize(new Dimension(452, 200));
        tblGridDocs.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGridDocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked ( java.awt.event.MouseEvent evt ) {tblGridDocsMouseClicked(evt);}
        });
        tblGridDocs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed ( java.awt.event.KeyEvent evt ) {tblGridDocsKeyPressed(evt);}
        });
        jScrollVentas.setViewportView(tblGridDocs);
        jPanel1.add(jScrollVentas, BorderLayout.CENTER);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel3.setPreferredSize(new Dimension(916, 26));
        // With a null layout every child needs setBounds. The x positions place the combo, series
        // and number side by side, left of the client field.
        jPanel3.setLayout(null);
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Documento :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(9, 1, 70, 23);
        txtSerie.setPreferredSize(new Dimension(100, 22));
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed ( java.awt.event.KeyEvent evt ) {txtSerieKeyPressed(evt);}
        });
        jPanel3.add(txtSerie);
        txtSerie.setBounds(139, 1, 55, 22);
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Cliente : ");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(510, 1, 70, 23);
        txtFiltroDes.setPreferredSize(new Dimension(600, 20));
        txtFiltroDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed ( java.awt.event.KeyEvent evt ) {txtFiltroDesKeyPressed(evt);}
        });
        jPanel3.add(txtFiltroDes);
        txtFiltroDes.setBounds(585, 1, 350, 23);
        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png")));
        jButton2.setText("Buscar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            // Passes all three fields, and LlenarDocs decides which filter applies, with series
            // and number taking precedence over client text.
            public void actionPerformed ( ActionEvent evt ) {LlenarDocs(txtSerie.getText(), txtNroDoc.getText(), txtFiltroDes.getText());}
        });
        jPanel3.add(jButton2);
        jButton2.setBounds(930, 1, 90, 25);
        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed ( java.awt.event.KeyEvent evt ) {cmbTipCompKeyPressed(evt);}
        });
        jPanel3.add(cmbTipComp);
        cmbTipComp.setBounds(80, 1, 56, 22);
        txtNroDoc.setPreferredSize(new Dimension(59, 22));
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed ( java.awt.event.KeyEvent evt ) {txtNroDocKeyPressed(evt);}
        });
        jPanel3.add(txtNroDoc);
        txtNroDoc.setBounds(193, 1, 100, 22);
        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setText("Nro.Pedido");
        jRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed ( ActionEvent evt ) {jRadioButton1ActionPerformed(evt);}
        });
        jPanel3.add(jRadioButton1);
        jRadioButton1.setBounds(293, 1, 90, 22);
        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Nro.Comprobante");
        jPanel3.add(jRadioButton2);
        jRadioButton2.setBounds(391, 1, 140, 22);
        getContentPane().add(jPanel3, BorderLayout.PAGE_START);
        pack();
    }

    private void txtSerieKeyPressed ( java.awt.event.KeyEvent evt ) {
        // Enter moves focus from the series to the number, continuing the keyboard chain that
        // starts at the type combo.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNroDoc.requestFocus();
        }

    }

    private void cmbTipCompKeyPressed ( java.awt.event.KeyEvent evt ) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtSerie.requestFocus();
        }
    }

    private void jRadioButton1ActionPerformed ( ActionEvent evt ) {

    }

    /**
     * Enter searches only when both series and number are present. An empty series shows a
     * message, and an empty number moves on to the client field. Down jumps to the grid and
     * selects its first row.
     */
    private void txtNroDocKeyPressed ( java.awt.event.KeyEvent evt ) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if(txtSerie.getText().length() == 0){
                JOptionPane.showMessageDialog(this, "Ingrese el número de serie");
            }else if(txtNroDoc.getText().length() == 0){
                txtFiltroDes.requestFocus();
            }else{
                LlenarDocs(txtSerie.getText(),txtNroDoc.getText(),"");
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollVentas.requestFocus();
            // The table itself needs the focus so its key handler receives later keys, and
            // selecting cell 0,0 gives Enter a row to choose.
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }

    private void txtFiltroDesKeyPressed ( java.awt.event.KeyEvent evt ) {
        // The client field already searches on every edit, so Enter or Down only moves into the
        // results.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollVentas.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }

    /**
     * A double click on a selected row returns it through the public fields and closes the dialog;
     * a single click shows its line items. Using the grid row index on tblDoc works because the
     * grid rows were appended in tblDoc order.
     */
    private void tblGridDocsMouseClicked ( java.awt.event.MouseEvent evt ) {
        if (evt.getClickCount() == 2 && tblGridDocs.getSelectedRowCount() > 0) {
            idCodPedido = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 8).toString();
            nrodDoc = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 1).toString();
            nroMovimiento = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
            // The fields are set before hiding, so a caller blocked in a modal setVisible(true)
            // finds them ready when it resumes.
            setVisible(false);
            dispose();
        }

        if (evt.getClickCount() == 1) {
            getDetallepedidos(tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString());
        }
    }

    /**
     * Down refreshes the line items from the selected row, and Enter makes the same choice as a
     * double click.
     */
    private void tblGridDocsKeyPressed ( java.awt.event.KeyEvent evt ) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            getDetallepedidos(tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString());
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER && tblGridDocs.getSelectedRowCount() > 0) {
            idCodPedido = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 8).toString();
            nrodDoc = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 1).toString();
            nroMovimiento = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
            setVisible(false);
            dispose();
        }
    }

    public static void main ( String args[] ) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run () {
                // Standalone launch with a throwaway parent frame. Closing the dialog from its
                // window controls ends the process.
                frmListarComprobantesGuias dialog = new frmListarComprobantesGuias(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing ( java.awt.event.WindowEvent e ) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    /**
     * Every insertion or removal in the client field starts a search, which is why typing there
     * filters the list live.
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
    
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events report attribute changes, not text edits, so only INSERT and REMOVE start
        // a search.
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Filtro();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Filtro();
        }
    }
    
    /**
     * Searches by client text only, ignoring series and number. Each keystroke starts a new
     * worker, and workerDocs lets only the last one fill the grid.
     */
    private void txtChanged_Filtro() {
         TableSorter tmodel = new TableSorter();
         clsUtilidades.limpiarDatos(tblGridDocs, ModelDetalle);  
         LlenarDocs("","",txtFiltroDes.getText());
    }
    
}
