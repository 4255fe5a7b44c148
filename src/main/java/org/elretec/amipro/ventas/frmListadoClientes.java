/*
 * Provides a client picker dialog: a filterable grid of clients above a grid of the selected
 * client's addresses, both filled by SwingWorker queries through LogCliente. The constructor's
 * first load and every edit of the filter field start a client query, and pressing on a client row
 * or moving through it with the arrow keys starts an address query for that client's id. Each
 * worker's done() applies its rows only while it is still the worker stored in workClientes or
 * workDireccion, so a result that arrives late is dropped. Picking a client that has one address,
 * or a row in the address grid, copies client and address values into the static DataInf array and
 * hides the dialog, and callers then read them through getDataInf.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layerlogic.configuracion.LogCliente;

import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderDetalles;
import org.elretec.amipro.rendersTables.RenderMasteClientes;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Keeps two layers per grid: the raw ListTableModel returned by the backend (tblclien, tblDir) and
 * the display ModelClass built from it (modelCliente, modelDir). Selection code reads the raw
 * layer, by the view row index, because it holds columns that are never displayed.
 */
public class frmListadoClientes extends javax.swing.JDialog {

    /**
     * Instance helper used for FormatMoney on the money columns and for EnterGrid on the client
     * grid; the static clsUtilidades helpers are called on the class directly.
     */
    clsUtilidades format = new clsUtilidades();

    /**
     * Returns the reference held in the static field, so it shows the last selection made by any
     * instance. Slots 0 to 13 are written by a selection and the rest stay as they were.
     */
    public static Object[] getDataInf() {
        return DataInf;
    }

    /**
     * Replaces the array for every instance. Both selection methods write up to slot 13, so a
     * replacement needs at least 14 slots.
     */
    public static void setDataInf(Object[] DataInf) {
        frmListadoClientes.DataInf = DataInf;
    }

    /**
     * Creates new form frmListadoClientes
     */
    public frmListadoClientes(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/user_business.png")).getImage());
        format.EnterGrid(tblGridCliente);
        // The header methods replace the placeholder models from initComponents. They must run
        // before the renderers below are attached, because JTable.setModel rebuilds the column
        // model and would drop any renderer set earlier.
        CabeceraCliente();
        // Starts the first client query with no condition, which returns the first 20 clients by
        // id. It runs in the background, so the grid is still empty when the constructor returns.
        ListarCliente("", "");
        CabeceraDirecion();
        // The listener is attached after the initial load, so only later inserts or removals in
        // the filter field start new queries.
        setJTexFieldChanged_filtrar(txtFiltrar);
        //formato celdas  
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        // Columns 4 to 7 (L.Credito, Deuda, Pagos, Saldo) hold FormatMoney strings, and one shared
        // renderer right-aligns them. A per-column renderer takes precedence over the
        // RenderMasteClientes default, so these four columns lose that renderer.
        tblGridCliente.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCliente.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridCliente.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridCliente.getColumnModel().getColumn(7).setCellRenderer(tcr);
        //tabla direcciones
        DefaultTableCellRenderer tcrdir = new DefaultTableCellRenderer();
        tcrdir.setHorizontalAlignment(SwingConstants.RIGHT);
        // Same right alignment for address columns 7 to 9, indexed on the column model as it
        // stands after CabeceraDirecion has hidden its columns.
        tblGridDireccion.getColumnModel().getColumn(7).setCellRenderer(tcrdir);
        tblGridDireccion.getColumnModel().getColumn(8).setCellRenderer(tcrdir);
        tblGridDireccion.getColumnModel().getColumn(9).setCellRenderer(tcrdir);
    }

    /**
     * Raw client rows from the latest applied query. Row i here is row i of modelCliente, because
     * done() adds one display row per raw row in order. Selection reads raw columns 9, 10, 11 and
     * 13, which are not copied to the display.
     */
    ListTableModel tblclien;
    /**
     * The most recent client worker. ListarCliente and filtrar_cliente both store their worker
     * here, so a newer query of either kind makes an older one stale.
     */
    SwingWorker workClientes;
    /**
     * Raw address rows of the latest listing. It is set by the worker's done() and also by
     * EsperarDireccion, whichever runs first.
     */
    ListTableModel tblDir;
    /**
     * The most recent address worker. Only this worker's done() may refill the address grid.
     */
    SwingWorker workDireccion;
    IdCliente idcliente;
    LogCliente logcliente;
    ModelClass modelCliente;
    ModelClass modelDir;

    /**
     * Takes the client id from raw column 0 of the selected row and starts an address listing for
     * it. With no selection it returns and leaves tblDir and the address grid as they were.
     */
    private void CargarDireccion() {
        if (tblGridCliente.getSelectedRow() < 0) {
            return;
        }
        ListarDireccion(tblclien.getValueAt(tblGridCliente.getSelectedRow(), 0).toString());
    }

    // Waits for the address listing just started, so the checks that follow read the selected client's addresses
    private void EsperarDireccion() {
        // Uses the same selection check as CargarDireccion, which always runs just before, so
        // get() is reached only after a worker has been stored.
        if (tblGridCliente.getSelectedRow() < 0) {
            return;
        }
        try {
            // get() blocks the calling thread until doInBackground returns. tblDir therefore holds
            // the new rows at once, while the address grid is refilled later, when done() runs on
            // the event thread.
            tblDir = (ListTableModel) workDireccion.get();
        } catch (Exception ex) {
            // If the query failed, the error is logged and tblDir keeps whatever value it had
            // before.
            Logger.getLogger(frmListadoClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
     private void initComponents() {

         pnlCab = new javax.swing.JPanel();
         pnlTollBar = new javax.swing.JPanel();
         // The filter field. Its document listener, added in setJTexFieldChanged_filtrar, drives
         // filtrar_cliente, and its key listener moves focus to the client grid.
         txtFiltrar = new JTextFieldHint(new javax.swing.JTextField(), "Search_fill", "Ingrese nombre o razon social del cliente");
         jButton6 = new javax.swing.JButton();
         pnlCabTool = new javax.swing.JPanel();
         jPanel1 = new javax.swing.JPanel();
         ScrolltblCliente = new javax.swing.JScrollPane();
         tblGridCliente = new javax.swing.JTable();
         pnlBody = new javax.swing.JPanel();
         pnlDetalleVenta = new javax.swing.JPanel();
         jScrollPane2 = new javax.swing.JScrollPane();
         tblGridDireccion = new javax.swing.JTable();

         setTitle("LISTADO DE CLIENTE");
         setPreferredSize(new java.awt.Dimension(1024, 514));
         // A close hides and then disposes the dialog. The static DataInf is not cleared, so the
         // last selection outlives the dialog.
         addWindowListener(new java.awt.event.WindowAdapter() {
             public void windowClosing(java.awt.event.WindowEvent evt) {
                 formWindowClosing(evt);
             }
         });
         addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 formKeyPressed(evt);
             }
         });

         pnlCab.setPreferredSize(new java.awt.Dimension(656, 300));
         pnlCab.setLayout(new java.awt.BorderLayout());

         pnlTollBar.setPreferredSize(new java.awt.Dimension(0, 26));
         pnlTollBar.setLayout(new javax.swing.BoxLayout(pnlTollBar, javax.swing.BoxLayout.LINE_AXIS));

         txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtFiltrarKeyPressed(evt);
             }
         });
         pnlTollBar.add(txtFiltrar);

         jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
         jButton6.setText("Buscar ");
         jButton6.setFocusable(false);
         jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
         jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
         pnlTollBar.add(jButton6);

         pnlCab.add(pnlTollBar, java.awt.BorderLayout.PAGE_START);

         pnlCabTool.setLayout(new java.awt.BorderLayout());

         jPanel1.setLayout(new java.awt.BorderLayout());

         // Placeholder model; CabeceraCliente replaces it with the ten-column client model.
         tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
         // mousePressed fires before mouseClicked. A press therefore already starts the address
         // listing, and a double click then starts a fresh one and waits for it.
         tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                 tblGridClienteMouseClicked(evt);
             }
             public void mousePressed(java.awt.event.MouseEvent evt) {
                 tblGridClienteMousePressed(evt);
             }
         });
         // Enter and Space are handled on key press. The arrow keys are handled on key release,
         // after the JTable has already moved the selection.
         tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 tblGridClienteKeyPressed(evt);
             }
             public void keyReleased(java.awt.event.KeyEvent evt) {
                 tblGridClienteKeyReleased(evt);
             }
         });
         ScrolltblCliente.setViewportView(tblGridCliente);

         jPanel1.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

         pnlCabTool.add(jPanel1, java.awt.BorderLayout.CENTER);

         pnlCab.add(pnlCabTool, java.awt.BorderLayout.CENTER);

         getContentPane().add(pnlCab, java.awt.BorderLayout.PAGE_START);

         pnlBody.setLayout(new java.awt.BorderLayout());

         pnlDetalleVenta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
         pnlDetalleVenta.setLayout(new java.awt.BorderLayout());

         jScrollPane2.setBorder(null);
         jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

         // Placeholder model; CabeceraDirecion replaces it with the eleven-column address model.
         tblGridDireccion.setModel(new javax.swing.table.DefaultTableModel(
                 new Object [][] {
                     {null, null, null, null},
                     {null, null, null, null},
                     {null, null, null, null},
                     {null, null, null, null}
                 },
                 new String [] {
                     "Item", "Title 2", "Title 3", "Title 4"
                 }
         ));
         // Only a double click picks an address here; single clicks just move the selection.
         tblGridDireccion.addMouseListener(new java.awt.event.MouseAdapter() {
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                 tblGridDireccionMouseClicked(evt);
             }
         });
         tblGridDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 tblGridDireccionKeyPressed(evt);
             }
             public void keyReleased(java.awt.event.KeyEvent evt) {
                 tblGridDireccionKeyReleased(evt);
             }
         });
         jScrollPane2.setViewportView(tblGridDireccion);

         pnlDetalleVenta.add(jScrollPane2, java.awt.BorderLayout.CENTER);

         pnlBody.add(pnlDetalleVenta, java.awt.BorderLayout.CENTER);

         getContentPane().add(pnlBody, java.awt.BorderLayout.CENTER);

         pack();
    } // </editor-fold>                        

    /**
     * Builds the ten display columns in the order the refill loops fill them. The value 9 passed
     * to RenderMasteClientes is the index of the last column, Ato/Credito.
     */
    private void CabeceraCliente() {
        modelCliente = new ModelClass();
        modelCliente.addColumn("Id");
        modelCliente.addColumn("Codigo");
        modelCliente.addColumn("Nombres y Apellidos");
        modelCliente.addColumn("DNI/RUC");
        modelCliente.addColumn("L.Credito");
        modelCliente.addColumn("Deuda");
        modelCliente.addColumn("Pagos");
        modelCliente.addColumn("Saldo");
        modelCliente.addColumn("Estado");
        modelCliente.addColumn("Ato/Credito");
        tblGridCliente.setModel(modelCliente);
        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(90);
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(400);
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridCliente.setDefaultRenderer(Object.class, new RenderMasteClientes(9));
    }

    /**
     * Builds eleven display columns that match the order of each row added in ListarDireccion.
     */
    private void CabeceraDirecion() {
        modelDir = new ModelClass();
        modelDir.addColumn("Item");
        modelDir.addColumn("Dirección");
        modelDir.addColumn("Ruta");
        modelDir.addColumn("Zona");
        modelDir.addColumn("Distrito");
        modelDir.addColumn("Provincia");
        modelDir.addColumn("Departamento");
        modelDir.addColumn("Deuda");
        modelDir.addColumn("Pagos");
        modelDir.addColumn("Saldo");
        modelDir.addColumn("Estado");
        tblGridDireccion.setModel(modelDir);
        tblGridDireccion.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDireccion.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGridDireccion.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(5).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(10).setPreferredWidth(50);
        // Hides Item, Ruta and Zona from view; their values stay in modelDir and in tblDir.
        int valores[] = {0, 2, 3};
        clsUtilidades.setOcultarColumnasJTable(tblGridDireccion, valores);
        tblGridDireccion.setDefaultRenderer(Object.class, new RenderDetalles());
    }

    /**
     * Condicion is the search text and Filtro a column name. For example, ("abc", "nombre") builds
     * " WHERE nombre ILIKE '%abc%' order by idcliente::numeric limit 20 ", and an empty Condicion
     * drops the WHERE clause.
     */
    private void ListarCliente(final String Condicion, final String Filtro) {
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
            private ListTableModel resultado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCliente idcliente = new IdCliente();
                LogCliente logcliente = new LogCliente();
                if (Condicion.length() > 0) {
                    // The ::numeric cast makes the ordering numeric, so id 9 comes before id 10.
                    idcliente.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion + "%' order by idcliente::numeric limit 20 ");
                    idcliente.setOp(1);
                } else {
                    idcliente.setCondicion(" order by idcliente::numeric limit 20 ");
                    idcliente.setOp(1);
                }
                resultado = logcliente.v_cliente(idcliente);
                return resultado;
            }

            @Override
            protected void done() {
                // A newer client query has replaced this worker, so its result is discarded and
                // the grid keeps the newer rows.
                if (this != workClientes) {
                    return;
                }
                tblclien = resultado;
                // After limpiarDatos runs on the grid and its model, each raw row is appended with
                // columns 0 to 8 and then 12. Raw columns 4 to 7 must be non-null, because
                // toString is called on them before FormatMoney.
                clsUtilidades.limpiarDatos(tblGridCliente, modelCliente);
                for (int i = 0; i < tblclien.getRowCount(); i++) {
                    modelCliente.addRow(new Object[]{
                        tblclien.getValueAt(i, 0),
                        tblclien.getValueAt(i, 1),
                        tblclien.getValueAt(i, 2),
                        tblclien.getValueAt(i, 3),
                        format.FormatMoney(tblclien.getValueAt(i, 4).toString()),
                        format.FormatMoney(tblclien.getValueAt(i, 5).toString()),
                        format.FormatMoney(tblclien.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblclien.getValueAt(i, 7).toString()),
                        tblclien.getValueAt(i, 8),
                        tblclien.getValueAt(i, 12)
                    });
                }
            }
        };
        workClientes = worker;
        worker.execute();
    }

    /**
     * Condicion is the client id. For example, "15" builds " WHERE idcliente  ='15' order by
     * iddircliente", while an empty value lists every address, ordered by iddircliente.
     */
    private void ListarDireccion(final String Condicion) {
        SwingWorker work = new SwingWorker<ListTableModel, Void>() {
            private ListTableModel resultado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCliente idcliente = new IdCliente();
                LogCliente logcliente = new LogCliente();
                if (Condicion.length() > 0) {
                    idcliente.setCondicion(" WHERE idcliente  ='" + Condicion + "' order by iddircliente");
                    idcliente.setOp(1);
                } else {
                    idcliente.setCondicion(" order by iddircliente");
                    idcliente.setOp(1);
                }
                resultado = logcliente.v_listar_direcciones_clientes_std_cuentas(idcliente);
                return resultado;
            }

            @Override
            protected void done() {
                // A newer address listing has replaced this worker, so its rows are not shown.
                if (this != workDireccion) {
                    return;
                }
                tblDir = resultado;
                clsUtilidades.limpiarDatos(tblGridDireccion, modelDir);
                for (int i = 0; i < tblDir.getRowCount(); i++) {
                    String Std = "";
                    if (tblDir.getValueAt(i, 6).toString().equals("A")) {
                        Std = "A";
                    } else {
                        Std = "I";
                    }
                    // Maps raw columns 1, 2, 4, 6, 8, 10 and 12 (trimmed), then money columns 14
                    // to 16, then 13 into the eleven display columns. Every one of these raw
                    // values must be non-null.
                    modelDir.addRow(new Object[]{
                        tblDir.getValueAt(i, 1).toString().trim(),
                        tblDir.getValueAt(i, 2).toString().trim(),
                        tblDir.getValueAt(i, 4).toString().trim(),
                        tblDir.getValueAt(i, 6).toString().trim(),
                        tblDir.getValueAt(i, 8).toString().trim(),
                        tblDir.getValueAt(i, 10).toString().trim(),
                        tblDir.getValueAt(i, 12).toString().trim(),
                        format.FormatMoney(tblDir.getValueAt(i, 14).toString()),
                        format.FormatMoney(tblDir.getValueAt(i, 15).toString()),
                        format.FormatMoney(tblDir.getValueAt(i, 16).toString()),
                        tblDir.getValueAt(i, 13).toString().trim()});
                }
            }
        };
        workDireccion = work;
        work.execute();
    }

    /**
     * Auto-selects when exactly one client row is selected and tblDir has exactly one row. The id
     * check that follows guards against tblDir still holding another client's listing.
     */
    private void seleccionarIndividual() {
        if (tblGridCliente.getSelectedRowCount() == 1 && tblDir.getRowCount() == 1) {
            System.err.println("ID DIRECCION :" + tblDir.getValueAt(0, 0) + "   ID DEL CLIENTE : " + tblclien.getValueAt(tblGridCliente.getSelectedRow(), 0));
            // The client id in raw client column 0 must equal column 0 of the address row.
            // Object.equals is used, so the two values must also be of the same type.
            if (tblclien.getValueAt(tblGridCliente.getSelectedRow(), 0).equals(tblDir.getValueAt(0, 0))) {
                // Slot 0 gets the client id, slot 1 gets raw address column 2, and slots 2 to 4
                // get client columns 1 to 3. Slots 4 and 5 both receive client column 3.
                DataInf[0] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 0);
                DataInf[1] = tblDir.getValueAt(0, 2);
                DataInf[2] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 1);
                DataInf[3] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 2);
                DataInf[4] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 3);
                DataInf[5] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 3);
                DataInf[6] = tblDir.getValueAt(0, 3);
                DataInf[7] = tblDir.getValueAt(0, 5);
                DataInf[8] = tblDir.getValueAt(0, 1);
                DataInf[9] = tblDir.getValueAt(0, 7);
                DataInf[10] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 9);
                DataInf[11] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 10);
                DataInf[12] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 11);
                DataInf[13] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 13);
                // Hiding a modal dialog returns control to the code that showed it, which can then
                // read DataInf.
                this.setVisible(false);
            }
        }
    }

    /**
     * Picks the address selected in the address grid. The view row index is valid in tblDir
     * because each tblDir row became one grid row in the same order, and hidden columns do not
     * shift row indexes.
     */
    private void Seleccionar() {
        if (tblGridDireccion.getRowCount() > 0 && tblGridDireccion.getSelectedRowCount() == 1) {
            // A client row must still be selected, since slots 2 to 4 and 10 to 13 are read from
            // it. Slots 5 and 6 both receive raw address column 3.
            DataInf[0] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 0);
            DataInf[1] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 2);
            DataInf[2] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 1);
            DataInf[3] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 2);
            DataInf[4] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 3);
            DataInf[5] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 3);
            DataInf[6] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 3);
            DataInf[7] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 5);
            DataInf[8] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 1);
            DataInf[9] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 7);
            DataInf[10] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 9);
            DataInf[11] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 10);
            DataInf[12] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 11);
            DataInf[13] = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 13);
            this.setVisible(false);
        }

    }

    /**
     * Key code 10 is VK_ENTER and 40 is VK_DOWN. Each moves focus to the client grid and selects
     * cell (0, 0), clearing any other selection. An empty grid only gets focus. This selection
     * change alone does not load addresses, because that happens only on the grid's mouse and key
     * events.
     */
    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            ScrolltblCliente.requestFocus();
            tblGridCliente.requestFocus();
            if (tblGridCliente.getRowCount() > 0) {
                tblGridCliente.changeSelection(0, 0, false, false);
            }
        }
        if (evt.getKeyCode() == 40) {
            tblGridCliente.requestFocus();
            if (tblGridCliente.getRowCount() > 0) {
                tblGridCliente.changeSelection(0, 0, false, false);
            }
        }
    }

    /**
     * A double click picks the address under the current selection.
     */
    private void tblGridDireccionMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            Seleccionar();
        }
    }

    /**
     * Enter (code 10) and Space both pick the selected address.
     */
    private void tblGridDireccionKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            Seleccionar();
        }
        if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
            Seleccionar();
        }

    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    private void tblGridDireccionKeyReleased(java.awt.event.KeyEvent evt) {

    }

    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            JOptionPane.showInternalMessageDialog(this, "");
        }
    }

    /**
     * The double-click flow: the listing started by the press is superseded by a new one, and
     * EsperarDireccion waits for it. One address selects at once, more than one moves focus to the
     * address grid, and none leaves the dialog as it is.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            CargarDireccion();
            EsperarDireccion();
            if (tblDir != null) {
                if (tblDir.getRowCount() == 1) {
                    seleccionarIndividual();
                }
                if (tblDir.getRowCount() > 1) {
                    tblGridDireccion.requestFocusInWindow();
                }
            }
        }
    }

    /**
     * Enter follows the same flow as a double click.
     */
    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            CargarDireccion();
            EsperarDireccion();
            if (tblDir != null) {
                if (tblDir.getRowCount() == 1) {
                    seleccionarIndividual();
                }
                if (tblDir.getRowCount() > 1) {
                    tblGridDireccion.requestFocusInWindow();
                }
            }
        }
        // Space loads and focuses the address grid whenever it has rows, without auto-selecting
        // even a single address.
        if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
            CargarDireccion();
            EsperarDireccion();
            if (tblDir != null && tblDir.getRowCount() > 0) {
                tblGridDireccion.requestFocusInWindow();
            }
        }
    }

    /**
     * Handling arrows on release means the selection has already moved, so the listing is for the
     * newly reached row. Holding a key down starts a listing only when it is let go.
     */
    private void tblGridClienteKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            CargarDireccion();
        }

    }

    /**
     * Every press, with any button, starts an address listing for the row now selected.
     */
    private void tblGridClienteMousePressed(java.awt.event.MouseEvent evt) {
        CargarDireccion();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Windows Classic look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses the Windows Classic look and feel when it is installed. If it is missing the
            // default stays, and if setting it fails the error is logged and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows Classic".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs the dialog on its own, owned by a new hidden JFrame. Closing it here also ends
            // the JVM through the extra listener.
            public void run() {
                frmListadoClientes dialog = new frmListadoClientes(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify                     
    private javax.swing.JScrollPane ScrolltblCliente;
    private javax.swing.JButton jButton6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel pnlBody;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlCabTool;
    private javax.swing.JPanel pnlDetalleVenta;
    private javax.swing.JPanel pnlTollBar;
    private javax.swing.JTable tblGridCliente;
    private javax.swing.JTable tblGridDireccion;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration                   

    private static Object[] DataInf = new Object[20];

    /**
     * Routes all three DocumentListener callbacks through printIt, which decides by event type
     * whether to search.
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
        DocumentListener myListener = documentListener;
        txt.getDocument().addDocumentListener(myListener);
    }

    /**
     * Insertions and removals both start a new client query, so typing "abc" starts three queries,
     * and only the last one's result reaches the grid.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
            // attribute changes do not trigger a new search
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }

    private void txtChanged() {
        filtrar_cliente();
    }

    /**
     * The text is read inside doInBackground, off the event thread, when the worker actually runs.
     * It may therefore already include keystrokes typed after the one that started this worker.
     */
    private void filtrar_cliente() {
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
            private ListTableModel resultado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCliente idcliente = new IdCliente();
                LogCliente logcliente = new LogCliente();
                if (txtFiltrar.getText().length() > 0) {
                    // Matches against nro_documento joined to nombre, case-insensitively through
                    // PostgreSQL ILIKE. A document "123" with name "ABC" gives "123ABC", so the
                    // search "3AB" matches across the join. Single quotes are doubled, so "a'b"
                    // becomes '%a''b%'.
                    idcliente.setCondicion(" WHERE nro_documento || nombre  ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%' order by idcliente limit 20 ");
                    idcliente.setOp(1);
                } else {
                    // An empty field lists up to 100 clients ordered by idcliente without the
                    // numeric cast, unlike the 20-row limit used when filtering.
                    idcliente.setCondicion(" order by idcliente limit 100 ");
                    idcliente.setOp(1);
                }
                resultado = logcliente.v_cliente(idcliente);
                return resultado;
            }

            @Override
            protected void done() {
                // Same staleness rule as ListarCliente, shared through workClientes.
                if (this != workClientes) {
                    return;
                }
                tblclien = resultado;
                // Refills with the same column mapping as ListarCliente. Here any Throwable raised
                // during the refill is logged rather than thrown on the event thread.
                try {
                    clsUtilidades.limpiarDatos(tblGridCliente, modelCliente);
                    for (int i = 0; i < tblclien.getRowCount(); i++) {
                        modelCliente.addRow(new Object[]{
                            tblclien.getValueAt(i, 0),
                            tblclien.getValueAt(i, 1),
                            tblclien.getValueAt(i, 2),
                            tblclien.getValueAt(i, 3),
                            format.FormatMoney(tblclien.getValueAt(i, 4).toString()),
                            format.FormatMoney(tblclien.getValueAt(i, 5).toString()),
                            format.FormatMoney(tblclien.getValueAt(i, 6).toString()),
                            format.FormatMoney(tblclien.getValueAt(i, 7).toString()),
                            tblclien.getValueAt(i, 8),
                            tblclien.getValueAt(i, 12)
                        });
                    }
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmListadoClientes.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        workClientes = worker;
        worker.execute();
    }

}
