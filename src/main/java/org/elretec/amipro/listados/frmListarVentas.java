/*
 * Modal picker for sales documents of the store in frmIngreso.idTienda. It lists up to 100
 * documents whose idfact_referencia is null and whose anulado is 'N', narrowed by document type
 * plus series and number, or by part of the client name, and it previews the lines of the
 * highlighted document. Queries run in a SwingWorker whose done() copies the raw result into
 * tblDoc and its visible columns into ModelDocs. Picking a row by double click or Enter fills
 * idCodPedido, nrodDoc and nroMovimiento and disposes the dialog, so a caller that opened it
 * modally reads those fields after setVisible returns.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderServicios;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmListarVentas extends javax.swing.JDialog
{
    ModelClass ModelDocs;
    private LogGuiaremision LogG;
    private IdGuiaremision IdG;
    /**
     * Raw result of the last document query, including columns the grid never shows (0 and 8). Row
     * i here is row i of tblGridDocs because no sorter is attached to that table, and the click
     * and key handlers rely on that to read the hidden columns by the view's selected row.
     */
    private ListTableModel tblDoc;
    /**
     * Most recently started query worker. done() of any older worker returns early, so a slow
     * earlier search cannot overwrite the rows of a newer one.
     */
    private SwingWorker workerDocs;
    /**
     * These three public results are set only when a row is picked; they stay null if the dialog
     * is closed any other way.
     */
    public String idCodPedido;
    public String nrodDoc;
    public String nroMovimiento;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private LogPedidos logPed;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Holds the loaded comprobante types; its selected value is used as idtipcomprobante in the
     * series and number search.
     */
    private ComboBoxDataModel cboTipComp;
    clsUtilidades format=new clsUtilidades();

    
    /**
     * initComponents must run first because every later step touches the tables, combo and text
     * fields it creates. The type combo is loaded before the filter listener is attached and
     * before the first LlenarDocs. That first call passes three empty strings, so it takes the
     * unfiltered branch and lists the store's documents at once.
     */
    public frmListarVentas(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/resources/Bid_20_1.png")).getImage());
        CaberaDocs();
        llenarTipoComprobante();
        setJTexFieldChanged_filtrar(txtFiltroDes);
        LlenarDocs("", "","");
        cabeceraDetVenta();
    }
    
      /**
       * Fetches the comprobante types whose abbreviation is one of the five listed codes and
       * installs them in the combo, closing the connection before setting the model. Failures are
       * only logged; if the query itself throws, cboTipComp stays null and the combo keeps its
       * placeholder items.
       */
      private void llenarTipoComprobante() 
    {
        try 
        {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
        }
      catch(SQLException ex) 
        {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
      catch(ClassNotFoundException ex) 
        {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch(InstantiationException ex) 
        {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch(IllegalAccessException ex) 
        {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
         catch(NullPointerException ex) 
        {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Replaces the placeholder model with six named columns. Their order must match the Object[]
     * built in LlenarDocs.done(), which maps result columns 1 to 6 onto grid columns 0 to 5.
     */
    private void CaberaDocs()
    {
        ModelDocs= new ModelClass();
        ModelDocs.addColumn("Documento");
        ModelDocs.addColumn("Fecha");
        ModelDocs.addColumn("M");
        ModelDocs.addColumn("Total");
        ModelDocs.addColumn("Cliente");
        ModelDocs.addColumn("Ruc/Dni");
        tblGridDocs.setModel(ModelDocs);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(30);
       tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(100);
      tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(300);
      tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(100);
      tblGridDocs.setDefaultRenderer(Object.class,new RenderServicios(2));
      }
      
       /**
        * Columns for the detail grid, filled by getDetallepedidos in the order code, quantity,
        * unit, description.
        */
       private void cabeceraDetVenta()
       {
        ModelDetalle= new ModelClass();
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Unidad");
        ModelDetalle.addColumn("Descripción");
        tblGridDetVenta.setModel(ModelDetalle);
        tblGridDetVenta.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(3).setPreferredWidth(800);
        
        
        tblGridDetVenta.setDefaultRenderer(Object.class, new RenderServicios(2));
       }
       
       /**
        * Loads the lines of one document by its id, which callers take from result column 0 of the
        * selected row, and redraws the detail grid. The grid is cleared before rows are added, so
        * an empty result leaves it empty rather than still showing the previous document.
        */
       private void getDetallepedidos(String Filtro)
       {
           idPed= new IdPedidos();
           logPed= new LogPedidos();
           // Doubling single quotes keeps the id inside the SQL literal: an id typed as 12'3
           // becomes where idfacturacion='12''3'.
           idPed.setCondicion(" where idfacturacion='"+Filtro.replace("'", "''")+"' ");
           ListTableModel tbl= logPed.listarDetalleFacturacion(idPed);
           clsUtilidades.limpiarDatos(tblGridDetVenta, ModelDetalle);
           
           if(tbl.getRowCount()>0)
           {
               for(int i=0;i<tbl.getRowCount();i++)
               {
                  // The result columns are reordered for display: 0 is the code, 4 the quantity, 3
                  // the unit and 2 the description. Column 4 goes through Double.parseDouble, so a
                  // non-numeric value throws NumberFormatException; the parsed number is passed to
                  // redondear with 2 and shown as a string.
                  ModelDetalle.addRow(
                    new Object[]{tbl.getValueAt(i, 0).toString().trim(),
                                 String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i,4).toString()),2)),
                                 tbl.getValueAt(i, 3),
                                 tbl.getValueAt(i, 2)} );
               }
           }
       }
       
    /**
     * Chooses one of three WHERE clauses. Series and number together, plus the selected type, take
     * precedence; then a client-name substring; otherwise the whole store list. For example, serie
     * "F001" with an empty nroDoc and empty Cliente fails the first test and the second, so the
     * unfiltered list is loaded. The query runs off the Event Dispatch Thread, and done() runs on
     * it.
     */
    private void LlenarDocs(final String serie, final String nroDoc,final String Cliente)
    {
        SwingWorker work= new SwingWorker() {
            // Written in doInBackground and read in done(). SwingWorker calls done() only after
            // doInBackground has finished, so the value is complete when it is read.
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() throws Exception 
            {
                // These locals shadow the fields of the same names, so each query gets its own
                // logic and filter objects.
                LogGuiaremision LogG = new LogGuiaremision();
                IdGuiaremision IdG = new IdGuiaremision();
                // single quotes are doubled so typed text stays inside the SQL literal
                if (serie.length() > 0 && nroDoc.length() > 0) {
                    // This branch reads cboTipComp, so it needs llenarTipoComprobante to have
                    // loaded the types.
                    IdG.setCondicion(" where idtienda ='" + frmIngreso.idTienda + "'  and nro_serie='" + serie.replace("'", "''") + "' and nro_comprobante='" + nroDoc.replace("'", "''") + "' and idtipcomprobante='"+cboTipComp.getSelectedValue().toString().replace("'", "''")+"'  and idfact_referencia is null and anulado='N' limit 100");
                } else if(Cliente.length()>0) {
                     // ILIKE is PostgreSQL's case-insensitive LIKE. Typing O'Brien produces
                     // CLIENTE ILIKE '%O''Brien%', which matches the name anywhere in the client
                     // field.
                     IdG.setCondicion(" where idtienda ='"+frmIngreso.idTienda+"'  and CLIENTE ILIKE '%"+Cliente.replace("'", "''")+"%' and idfact_referencia is null and anulado='N' limit 100");
                }
                else {
                    IdG.setCondicion(" WHERE idtienda ='"+frmIngreso.idTienda+"'  and idfact_referencia is null and anulado='N' limit 100");
                }
                resultado = LogG.v_listar_comprobantes_guias_remision(IdG);
                
                return resultado;
            }
            @Override
            protected void done()
            { 
                // Drops results from any worker that a later LlenarDocs call has replaced.
                if (this != workerDocs) {
                    return;
                }
                // If the background query returned null, or threw (SwingWorker still calls
                // done()), resultado stays null and the previous tblDoc is redrawn instead.
                if (resultado != null) {
                    tblDoc = resultado;
                }
                clsUtilidades.limpiarDatos(tblGridDocs, ModelDocs);
                // Only the total (result column 4) is reformatted, through FormatMoney as a
                // string; the other columns are copied as they are.
                for (int i = 0; i < tblDoc.getRowCount(); i++) {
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
        // Recorded before execute so that, when this worker finishes, the identity check in done()
        // already sees it as the current one.
        workerDocs = work;
        work.execute();
    }
       
    /**
     * Builds three regions: the filter bar at the top (type combo, series, number, client text),
     * the document grid in the centre and the detail grid at the bottom. The placeholder models
     * and combo items are replaced after this by CaberaDocs, cabeceraDetVenta and
     * llenarTipoComprobante.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlLast = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridDetVenta = new JTable();
        jPanel1 = new JPanel();
        jScrollVentas = new JScrollPane();
        tblGridDocs = new JTable();
        jPanel3 = new JPanel();
        txtSerie = new JTextFieldHint(new JTextField(), "", "Nro.Serie");
        txtFiltroDes = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese nombre o razon social del cliente");
        cmbTipComp = new JComboBox<>();
        txtNroDoc = new JTextFieldHint(new JTextField(), "", "Nro.Compte");

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(750, 438));
        setResizable(false);

        pnlLast.setPreferredSize(new Dimension(1024, 200));
        pnlLast.setLayout(new BorderLayout());

        tblGridDetVenta.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGridDetVenta);

        pnlLast.add(jScrollPane2, BorderLayout.CENTER);

        getContentPane().add(pnlLast, BorderLayout.PAGE_END);

        jPanel1.setLayout(new BorderLayout());

        jScrollVentas.setPreferredSize(new Dimension(452, 200));

        tblGridDocs.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGridDocs.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridDocsMouseClicked(evt);
            }
        });
        tblGridDocs.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridDocsKeyPressed(evt);
            }
        });
        jScrollVentas.setViewportView(tblGridDocs);

        jPanel1.add(jScrollVentas, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel3.setPreferredSize(new Dimension(916, 26));
        jPanel3.setLayout(new GridBagLayout());

        txtSerie.setPreferredSize(new Dimension(100, 22));
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        // The combo sits in grid column 1. Series and number both start in column 2, with the
        // number pushed right by a 62-pixel left inset, and the client filter sits in column 4.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 49;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 3, 0, 0);
        jPanel3.add(txtSerie, gridBagConstraints);

        txtFiltroDes.setPreferredSize(new Dimension(600, 20));
        txtFiltroDes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFiltroDesKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.ipadx = 394;
        gridBagConstraints.ipady = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 22, 2, 34);
        jPanel3.add(txtFiltroDes, gridBagConstraints);

        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(cmbTipComp, gridBagConstraints);

        txtNroDoc.setPreferredSize(new Dimension(56, 22));
        txtNroDoc.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroDocKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 62, 0, 0);
        jPanel3.add(txtNroDoc, gridBagConstraints);

        getContentPane().add(jPanel3, BorderLayout.PAGE_START);

        pack();
    }
       
    /**
     * A double click arrives as two events: first with click count 1, which loads the detail, then
     * with count 2, which records the chosen row and closes. Selected view indices are used
     * directly on tblDoc because the grid's rows follow tblDoc's order.
     */
    private void tblGridDocsMouseClicked(MouseEvent evt)
    {
        if (evt.getClickCount() == 2 && tblGridDocs.getSelectedRowCount()>0) 
        {
            idCodPedido=tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 8).toString();
            nrodDoc=tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 1).toString();
            nroMovimiento=tblDoc.getValueAt(tblGridDocs.getSelectedRow(),0).toString();
            // setVisible(false) releases a modal caller blocked in setVisible(true); dispose then
            // frees the window's resources.
            setVisible(false);
            dispose();
        }
        if(evt.getClickCount()==1)
        {
          getDetallepedidos(tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString());
        }
    }

    /**
     * The Down arrow refreshes the detail grid, and Enter picks the row the same way a double
     * click does.
     */
    private void tblGridDocsKeyPressed(KeyEvent evt)
    {
        if(evt.getKeyCode() == KeyEvent.VK_DOWN)
        {
            getDetallepedidos(tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString());
        }
        if(evt.getKeyCode()==KeyEvent.VK_ENTER && tblGridDocs.getSelectedRowCount()>0)
        {
            idCodPedido=tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 8).toString();
            nrodDoc=tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 1).toString();
            nroMovimiento=tblDoc.getValueAt(tblGridDocs.getSelectedRow(),0).toString();
            setVisible(false);
            dispose();
        }
    }

    /**
     * Enter moves through the search fields in order: type combo, series, number.
     */
    private void txtSerieKeyPressed(KeyEvent evt) //GEN-FIRST:event_txtSerieKeyPressed
    {//GEN-HEADEREND:event_txtSerieKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            txtNroDoc.requestFocus();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * Enter or Down moves focus into the document grid and selects and scrolls to the first row;
     * the detail grid is not refreshed until a click or arrow key there.
     */
    private void txtFiltroDesKeyPressed(KeyEvent evt) //GEN-FIRST:event_txtFiltroDesKeyPressed
    {//GEN-HEADEREND:event_txtFiltroDesKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
        {
            jScrollVentas.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0,0,false,false);
        }
    }//GEN-LAST:event_txtFiltroDesKeyPressed

    private void cmbTipCompKeyPressed(KeyEvent evt) //GEN-FIRST:event_cmbTipCompKeyPressed
    {//GEN-HEADEREND:event_cmbTipCompKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            txtSerie.requestFocus();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    /**
     * On Enter, an empty series only shows a message. A series with no number sends focus to the
     * client filter without querying; for example, series "F001" and an empty number leaves the
     * list unchanged. Only when both are filled is LlenarDocs run with the series, number and
     * selected type.
     */
    private void txtNroDocKeyPressed(KeyEvent evt) //GEN-FIRST:event_txtNroDocKeyPressed
    {//GEN-HEADEREND:event_txtNroDocKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            if(txtSerie.getText().length()==0)
            {
                JOptionPane.showMessageDialog(this,"Ingrese el número de serie");
            }
            else if(txtNroDoc.getText().length()==0)
            {
                txtFiltroDes.requestFocus();
            }
            else
            {
                LlenarDocs(txtSerie.getText(),txtNroDoc.getText(),"");
            }
        }
        if(evt.getKeyCode()==KeyEvent.VK_DOWN)
        {
            jScrollVentas.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0,0,false,false);
        }
    }//GEN-LAST:event_txtNroDocKeyPressed

    /**
     * Standalone launcher. It switches to Nimbus if that look and feel is installed, otherwise
     * keeps the default, logs any look-and-feel errors, and exits the JVM when the dialog window
     * is closed.
     */
    public static void main(String args[]) 
    {
    
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListarVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListarVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListarVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListarVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
 
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A fresh, never-shown JFrame serves as the parent, since no application window
                // exists here.
                frmListarVentas dialog = new frmListarVentas(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private JComboBox cmbTipComp;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollVentas;
    private JPanel pnlLast;
    private JTable tblGridDetVenta;
    private JTable tblGridDocs;
    /**
     * Every edit of this field reruns the document query through the listener added in
     * setJTexFieldChanged_filtrar.
     */
    private JTextField txtFiltroDes;
    private JTextField txtNroDoc;
    private JTextField txtSerie;
    
    /**
     * Attaches a document listener, so every character typed into or deleted from the client
     * filter starts a new query. Rapid typing starts several workers, and the workerDocs check
     * lets only the last one's rows reach the grid.
     */
    private void setJTexFieldChanged_filtrar(final JTextField txt)
    {
        DocumentListener documentListener = new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent documentEvent)
            {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent)
            {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent)
            {
                printIt_nroComp(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
   
 /**
  * Attribute-change events are ignored; insertions and removals both rerun the client search.
  */
 private void printIt_nroComp(DocumentEvent documentEvent) 
    {
        DocumentEvent.EventType type = documentEvent.getType();

        if(!type.equals(DocumentEvent.EventType.CHANGE))
        {
            if(type.equals(DocumentEvent.EventType.INSERT)){
                txtChanged_Filtro();
            }
            else if(type.equals(DocumentEvent.EventType.REMOVE))
            {
                txtChanged_Filtro();
            }
        }
    }
 

    /**
     * Reruns the query with only the client text, so anything typed in the series and number
     * fields is ignored for this search. Replacing the whole text at once fires a removal and then
     * an insertion, which starts two queries; only the second one's rows are kept.
     */
    private void txtChanged_Filtro()
    {
        new TableSorter();
        
            clsUtilidades.limpiarDatos(tblGridDocs, ModelDetalle);
            LlenarDocs("", "",txtFiltroDes.getText());
        
    }
}
