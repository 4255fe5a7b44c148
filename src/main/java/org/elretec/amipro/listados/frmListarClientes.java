/*
 * A modal Swing dialog for picking a client and one of that client's addresses. Text typed in the
 * filter field starts a background client query, and selecting a client starts a second background
 * query that fills the address grid. Each query runs in a SwingWorker, and a field records the
 * newest worker so that only the last request's rows reach its grid. Choosing an address copies
 * six client columns and the address id and text into DataInf and hides the dialog. The caller
 * then reads the choice through getDataInf.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layerlogic.configuracion.LogCliente;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderMasteClientes;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmListarClientes extends javax.swing.JDialog {

    clsUtilidades format = new clsUtilidades();
    private ModelClass modelCliente;
    private ModelClass modelDir;

    private IdCliente IdCli;
    private LogCliente LogCli;
    /**
     * Last client result applied to the grid. Its row i is grid row i, because done() appends rows
     * in this order and no sorter is installed.
     */
    private ListTableModel tblCli;
    /**
     * Newest client worker. A finished worker whose reference no longer matches this field drops
     * its result.
     */
    private SwingWorker cargaActual;
    private SwingWorker cargaDireccion;
    /**
     * Last address result applied to the grid, or null before any address load finishes. Handlers
     * read it right after starting a new load, so it holds whatever load finished last.
     */
    private ListTableModel tblDir;

    /**
     * initComponents must run first because it creates the tables the later calls configure. The
     * client columns are built before the first ListarCliente so that its done() appends to the
     * real model. The filter listener is attached afterwards, so the initial load is the
     * unfiltered one.
     */
    public frmListarClientes(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        this.setIconImage(new ImageIcon(getClass().getResource("/resources/user_business.png")).getImage());
        format.EnterGrid(tblGridCliente);
        CabeceraCliente();
        ListarCliente();
        setJTexFieldChanged_filtrar(txtFiltrar);
        CabeceraDirecion();
    }

    private void CabeceraCliente() {

        modelCliente = new ModelClass();
        modelCliente.addColumn("Id");
        modelCliente.addColumn("RAZON SOCIAL");
        modelCliente.addColumn("NOMBRE COMERCIAL");
        modelCliente.addColumn("DNI/RUC");
        modelCliente.addColumn("TEFONO");
        modelCliente.addColumn("CELULAR");
        modelCliente.addColumn("RPM");
        modelCliente.addColumn("Ato/Credito");
        
        tblGridCliente.setModel(modelCliente);
        
        
        // Only the first four columns get a preferred width; the rest keep the table's default.
        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(350);
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(350);
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(100);
        
        tblGridCliente.setDefaultRenderer(Object.class, new RenderMasteClientes(7));
    }

    private void CabeceraDirecion() {
        modelDir = new ModelClass();

        modelDir.addColumn("ID");
        modelDir.addColumn("Direcci\u00f3n");
        modelDir.addColumn("Ruta");
        modelDir.addColumn("Zona");
        modelDir.addColumn("Distrito");
        modelDir.addColumn("Provincia");
        modelDir.addColumn("Departamento");
        modelDir.addColumn("Estado");        
        tblGridDireccion.setModel(modelDir);
        
        tblGridDireccion.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDireccion.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGridDireccion.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(5).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(7).setPreferredWidth(50);

    
    }

    /**
     * Each call starts a new worker and makes it the current one, so rapid typing can leave
     * several queries in flight. Rows are copied into modelCliente only on the event thread, in
     * done().
     */
    private void ListarCliente() {
        final SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCliente IdCli = new IdCliente();
                LogCliente LogCli = new LogCliente();
                // With no filter the newest 100 clients are listed. Otherwise the first 100
                // matches are listed in ascending id order.
                if (txtFiltrar.getText().length() > 0) {
                    // single quotes doubled so the filter text stays inside the SQL literal
                    IdCli.setCondicion(" WHERE nro_documento || CLIENTE || NOM_COMERCIAL  ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%' order by idcliente limit 100");
                    IdCli.setOp(1);
                } else {
                    // The cast sorts ids by numeric value: with ids "9" and "10", descending order
                    // puts 10 first, where a text sort would put 9 first.
                    IdCli.setCondicion(" order by idcliente::numeric desc limit 100 ");
                    IdCli.setOp(1);
                }
                resultado = LogCli.V_LISTAR_CLIENTES(IdCli);
                return resultado;
            }

            @Override
            protected void done() {
                // Typing "a" then "ab" starts two workers. If the "a" worker finishes last,
                // cargaActual already points at the "ab" worker, so the stale rows are dropped.
                if (cargaActual != this) {
                    return;
                }
                // limpiarDatos is called on the grid and its model before appending, so the grid
                // shows only this result. All eight result columns map one-to-one onto the grid
                // columns.
                tblCli = resultado;
                clsUtilidades.limpiarDatos(tblGridCliente, modelCliente);
                for (int i = 0; i < tblCli.getRowCount(); i++) {
                    modelCliente.addRow(new Object[]{
                        tblCli.getValueAt(i, 0), tblCli.getValueAt(i, 1), tblCli.getValueAt(i, 2), tblCli.getValueAt(i, 3),
                        tblCli.getValueAt(i, 4), tblCli.getValueAt(i, 5), tblCli.getValueAt(i, 6),tblCli.getValueAt(i,7)});
                }

            }
        };
        cargaActual = worker;
        worker.execute();
    }

    /**
     * Same worker pattern as ListarCliente, but guarded by cargaDireccion and writing to modelDir.
     * The argument is the client id taken from column 0 of the client result.
     */
    private void ListarDireccion(final String Condicion) {
        final SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCliente IdCli = new IdCliente();
                LogCliente LogCli = new LogCliente();
                // An empty id lists every address, ordered by address id.
                if (Condicion.length() > 0) {
                    IdCli.setCondicion(" WHERE ID_CLIENTE  ='" + Condicion.replace("'", "''") + "' order by ID_DIRCLIENTE");
                    IdCli.setOp(1);
                } else {
                    IdCli.setCondicion(" order by ID_DIRCLIENTE");
                    IdCli.setOp(1);
                }

                resultado = LogCli.V_LISTAR_DIRECCION_CLIENTE(IdCli);
                return resultado;
            }

            @Override
            protected void done() {
                // Two loads started close together, such as press and click on the same row, keep
                // only the later one's rows.
                if (cargaDireccion != this) {
                    return;
                }
                tblDir = resultado;
                clsUtilidades.limpiarDatos(tblGridDireccion, modelDir);
                for (int i = 0; i < tblDir.getRowCount(); i++) {
                    // Every value is converted with toString and trimmed. The Estado column comes
                    // from result column 8, and result column 7 is not shown but is read by
                    // seleccionarIndividual.
                    modelDir.addRow(new Object[]{tblDir.getValueAt(i, 0).toString().trim(),
                        tblDir.getValueAt(i, 1).toString().trim(),
                        tblDir.getValueAt(i, 2).toString().trim(),
                        tblDir.getValueAt(i, 3).toString().trim(),
                        tblDir.getValueAt(i, 4).toString().trim(),
                        tblDir.getValueAt(i, 5).toString().trim(),
                        tblDir.getValueAt(i, 6).toString().trim(),
                        tblDir.getValueAt(i, 8).toString().trim()});
                }
            }
        };
        cargaDireccion = work;
        work.execute();
    }

    /**
     * Returns without loading when no client row is selected. The selected view row indexes tblCli
     * directly.
     */
    private void CargarDireccion() {
        if (tblGridCliente.getSelectedRow() < 0) {
            return;
        }
        ListarDireccion(tblCli.getValueAt(tblGridCliente.getSelectedRow(), 0).toString());
    }

    // Selects directly when the chosen client has exactly one loaded address
    private void seleccionarIndividual() {

        // tblDir may still hold a previous client's addresses, because the load just started runs
        // in the background. Matching the client id against result column 7 of the single address
        // ensures it belongs to the selected client before anything is copied.
        if (tblGridCliente.getSelectedRowCount() == 1 && tblDir.getRowCount() == 1) {
            if (tblCli.getValueAt(tblGridCliente.getSelectedRow(), 0).equals(tblDir.getValueAt(0, 7))) {
                // Slots 0–5 take client columns 0–5; columns 6 and 7 are not copied.
                DataInf[0] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 0);
                DataInf[1] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 1);
                DataInf[2] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 2);
                DataInf[3] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 3);
                DataInf[4] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 4);
                DataInf[5] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 5);
                // Slots 6 and 7 take the address id and address text from the single result row.
                DataInf[6] = tblDir.getValueAt(0, 0);
                DataInf[7] = tblDir.getValueAt(0, 1);

                // Hiding a modal dialog returns control to the code that called setVisible(true),
                // which can then read getDataInf.
                this.setVisible(false);

            }
        }
    }

    private void Seleccionar() {
        // Requires exactly one selected address row. The client row is taken from the current
        // client selection.
        if (tblGridDireccion.getRowCount() > 0 && tblGridDireccion.getSelectedRowCount() == 1) {

            DataInf[0] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 0);
            DataInf[1] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 1);
            DataInf[2] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 2);
            DataInf[3] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 3);
            DataInf[4] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 4);
            DataInf[5] = tblCli.getValueAt(tblGridCliente.getSelectedRow(), 5);

            // The selected address grid row indexes tblDir directly, since rows were appended in
            // result order.
            DataInf[6] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 0);
            DataInf[7] = tblDir.getValueAt(tblGridDireccion.getSelectedRow(), 1);
            // Slots 8–19 of DataInf are never written here and stay as they were.
            this.setVisible(false);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCab = new javax.swing.JPanel();
        pnlTollBar = new javax.swing.JPanel();
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese nombre o razon social del cliente");
        jButton6 = new javax.swing.JButton();
        pnlCabTool = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        ScrolltblCliente = new javax.swing.JScrollPane();
        tblGridCliente = new javax.swing.JTable();
        pnlBody = new javax.swing.JPanel();
        pnlDetalleVenta = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDireccion = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE CLIENTES");
        setPreferredSize(new java.awt.Dimension(970, 489));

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

        // These placeholder four-column models are replaced by CabeceraCliente and
        // CabeceraDirecion after the constructor runs.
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
        // A single click fires both mousePressed and mouseClicked, so two address loads start; the
        // cargaDireccion check keeps only the second one's rows.
        tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridClienteMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridClienteMousePressed(evt);
            }
        });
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
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enter and Down both hand focus from the filter to the client grid and select its first cell.
     * That selection alone does not load addresses, since only mouse and key handlers on the grid
     * call CargarDireccion.
     */
    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ScrolltblCliente.requestFocus();
            tblGridCliente.requestFocus();
            // The row count check avoids selecting into an empty grid, for example when the filter
            // matched nothing.
            if (tblGridCliente.getRowCount() > 0) {
                tblGridCliente.changeSelection(0, 0, false, false);
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGridCliente.requestFocus();
            if (tblGridCliente.getRowCount() > 0) {
                tblGridCliente.changeSelection(0, 0, false, false);
            }
        }
    }//GEN-LAST:event_txtFiltrarKeyPressed

    /**
     * A double click also delivers a first event with click count 1, which loads addresses before
     * the count-2 event arrives.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridClienteMouseClicked
        if (evt.getClickCount() == 2) {
            CargarDireccion();
            // The row count checked here belongs to the last finished load, not the one
            // CargarDireccion just started. With one row, selection goes directly; with several,
            // focus moves to the address grid for a choice.
            if (tblDir != null) {

                if (tblDir.getRowCount() == 1) {

                    seleccionarIndividual();
                }
                if (tblDir.getRowCount() > 1) {
                    tblGridDireccion.requestFocusInWindow();
                }
            }
        }
        if (evt.getClickCount() == 1) {
            CargarDireccion();
        }
    }//GEN-LAST:event_tblGridClienteMouseClicked

    private void tblGridClienteMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridClienteMousePressed
        CargarDireccion();
    }//GEN-LAST:event_tblGridClienteMousePressed

    /**
     * Enter follows the double-click path: load, then select directly or move to the address grid.
     */
    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarDireccion();
            if (tblDir != null) {

                if (tblDir.getRowCount() == 1) {

                    seleccionarIndividual();
                }
                if (tblDir.getRowCount() > 1) {
                    tblGridDireccion.requestFocusInWindow();
                }
            }
        }
        // Space only loads addresses and moves focus to the address grid when the last finished
        // load had any rows; it never selects directly.
        if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
            CargarDireccion();
            if (tblDir != null && tblDir.getRowCount() > 0) {
                tblGridDireccion.requestFocusInWindow();
            }
        }
    }//GEN-LAST:event_tblGridClienteKeyPressed

    /**
     * Arrow keys change the selection on press, so addresses are reloaded on release, when the new
     * row is already selected.
     */
    private void tblGridClienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridClienteKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            CargarDireccion();
        }
    }//GEN-LAST:event_tblGridClienteKeyReleased

    /**
     * A double click on an address confirms the choice through Seleccionar.
     */
    private void tblGridDireccionMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDireccionMouseClicked
        if (evt.getClickCount() == 2) {
            Seleccionar();
        }
    }//GEN-LAST:event_tblGridDireccionMouseClicked

    /**
     * Enter and Space both confirm the selected address.
     */
    private void tblGridDireccionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDireccionKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Seleccionar();
        }
        if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
            Seleccionar();
        }
    }//GEN-LAST:event_tblGridDireccionKeyPressed

    private void tblGridDireccionKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDireccionKeyReleased
    }//GEN-LAST:event_tblGridDireccionKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is applied only if installed; otherwise the loop ends and the default look
            // and feel remains.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is only logged, and the dialog still opens.
            java.util.logging.Logger.getLogger(frmListarClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListarClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListarClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListarClientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListarClientes dialog = new frmListarClientes(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // When run standalone, closing the dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
// <editor-fold defaultstate="collapsed" desc=" Propiedades ">                     
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        // One listener handles all three document event kinds; printIt filters them by type.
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

    // Reloads the client list whenever filter text is inserted or removed
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // Attribute-only CHANGE events do not reload. Replacing selected text by typing fires a
        // remove and then an insert, so two loads start and only the second one's rows are kept.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }
    
    /**
     * Holds the chosen row values for the caller: eight of the twenty slots are filled by a
     * selection.
     */
    private Object[] DataInf = new Object[20];

    private void txtChanged() {
        ListarCliente();
    }

    /**
     * Returns the array itself, so the caller sees whatever the selection methods wrote into it.
     */
    public Object[] getDataInf() {
        return DataInf;
    }

    public static void setDataInf(Object[] DataInf) {
    }

    //</editor-fold>
    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    // End of variables declaration//GEN-END:variables
}
