/*
 * Shows a search list of location records (province and department pairs, districts, zones or full
 * ubigeo rows), chosen by the static mode from IdSistema.getOpe(), and hands the picked row back
 * through static fields. The constructor builds the widgets, sets the grid's columns for the mode
 * and starts an unfiltered load. After that, every insert or removal in the filter box starts
 * another load with a PostgreSQL ILIKE condition built from the typed text. Each load runs its
 * query in a SwingWorker and then, on the event thread, copies the result into tableListado and
 * the grid, but only while it is still the worker held in cargaActual. Enter, a double click or
 * the accept button copy the selected row's code and name into the static codigo and nombre, and
 * outside zone selection also idprov, then hide the dialog so the caller can read the choice.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdDistrito;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogDistrito;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogZona;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmListado extends javax.swing.JDialog {

    /**
     * Grid model that each header method replaces; the loaders' done callbacks append rows to
     * whichever instance is current when they run, so the header for the mode must be in place
     * before a load finishes.
     */
    ModelClass modelo;
    LogProvincia clsProv;
    IdProvincia idProv;
    LogDistrito clsdist;
    IdDistrito Iddist;
    LogZona clszona;
    IdZona idzona;
    /**
     * Filled only by Seleccionar, from column 4 of the loaded result; SeleccionarZona leaves it as
     * it was.
     */
    public String idprov;

    /**
     * Last accepted query result; the selection methods index it with the grid's selected row,
     * which lines up because each done copies the rows into the grid in the same order.
     */
    ListTableModel tableListado;
    /**
     * Worker started most recently; it is assigned just before execute and compared in each done.
     */
    private SwingWorker cargaActual;

    /**
     * Static, so the chosen code outlives the dialog and is shared by every instance; a later
     * selection overwrites it, and closing with Salir leaves the previous value in place.
     */
    private static String codigo;
    private static String nombre;

    public static String getCodigo() {
        return codigo;
    }

    public static void setCodigo(String aCodigo) {
        codigo = aCodigo;
    }

    public static String getNombre() {
        return nombre;
    }

    public static void setNombre(String aNombre) {
        nombre = aNombre;
    }
    private int ope;

    public int getOpe() {
        return ope;
    }

    public void setOpe(int aOpe) {
        ope = aOpe;
    }

    /**
     * Creates new form frmListado
     */
    public frmListado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must follow initComponents, since the header methods replace the tblGrid model that
        // initComponents creates.
        CarInicializacion();
        txtFiltrar.setBackground(Color.white);
        txtFiltrar.setForeground(Color.black);
        // Installed last; from here on each text insert or removal in the filter box reloads the
        // list.
        setJTexFieldChanged_filtrar(txtFiltrar);
    }

    /**
     * Builds the name from columns 1 to 3, trimmed and joined with " | ". For example, the row
     * {"0101", " Norte ", "Sur", "Este", "7"} gives codigo "0101", nombre "Norte | Sur | Este" and
     * idprov "7". The callers first check that exactly one row is selected, because getSelectedRow
     * returns -1 when nothing is selected.
     */
    private void Seleccionar() {
        String Ubigeo = tableListado.getValueAt((tblGrid.getSelectedRow()), 1).toString().trim() + " | ";
        Ubigeo += tableListado.getValueAt((tblGrid.getSelectedRow()), 2).toString().trim() + " | ";
        Ubigeo += tableListado.getValueAt((tblGrid.getSelectedRow()), 3).toString().trim();
        setCodigo(tableListado.getValueAt((tblGrid.getSelectedRow()), 0).toString());
        setNombre(Ubigeo);
        // Column 4 is read from tableListado rather than the grid, so it can hold a value that no
        // grid header shows.
        this.idprov = tableListado.getValueAt((tblGrid.getSelectedRow()), 4).toString();
        // Hiding first lets a modal show return to the caller; disposing then releases the window
        // while the static fields keep the selection.
        this.setVisible(false);
        this.dispose();

    }

    /**
     * Used only for mode 3, on Enter or a double click. It stores column 1 alone as the name, leaves
     * idprov untouched, and hides the dialog without disposing it.
     */
    private void SeleccionarZona() {
        String Ubigeo = tableListado.getValueAt((tblGrid.getSelectedRow()), 1).toString().trim();
        setCodigo(tableListado.getValueAt((tblGrid.getSelectedRow()), 0).toString());
        setNombre(Ubigeo);
        this.setVisible(false);
    }

    private void CarInicializacion() {
        // With any mode other than 1 to 4, the grid keeps the placeholder model from
        // initComponents and nothing is loaded.
        switch (IdSistema.getOpe()) {
            case 1:
                cargarCabecera1();
                CargarDptoProv("", "");
                break;
            case 2:
                cargarCabecera2();
                CargarDptoProvDist("", "");
                break;
            case 3:
                cargarCabecera3();
                CargarDptoProvDistZona("", "");
                break;
            case 4:
                CabUbigeo();
                CargarUbigeo("", "");
                break;
        }

    }

    /**
     * Four-column header for mode 4, matching the four values its loader copies per row; unlike
     * the other header methods, it leaves the table's auto-resize mode unchanged.
     */
    private void CabUbigeo() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Departamento");
        modelo.addColumn("Provicia");
        modelo.addColumn("Distrito");
        tblGrid.setModel(modelo);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(200);
    }

    /**
     * This runs on every text insert or removal in the filter box, so each keystroke starts a new
     * background load. Only the most recently started load copies its result into tableListado
     * and the grid.
     */
    private void getDatos() {
        // Each case pairs a SQL expression with the typed text. Expressions joined with ||
        // concatenate columns, so in mode 1 typing "lima" matches any row where "lima" appears
        // anywhere in NombreProv followed by NombreDpto, ignoring case.
        switch (IdSistema.getOpe()) {
            case 1:
                CargarDptoProv("NombreProv ||  NombreDpto", txtFiltrar.getText());
                break;
            case 2:
                CargarDptoProvDist("Ubigeo", txtFiltrar.getText());
                break;
            case 3:
                CargarDptoProvDistZona("nombrezona || Ubigeo", txtFiltrar.getText());
                break;
            case 4:
                // Mode 4 swaps in a fresh, empty header model on every keystroke, so the grid
                // stays empty until the newest load's done fills it.
                CabUbigeo();
                CargarUbigeo("departamento  || provincia ||  distrito ", txtFiltrar.getText());
                break;
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ScrolltblCliente = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        // Closing the window disposes the dialog without touching codigo, nombre or idprov.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Operciones de Busquedas");
        setMinimumSize(new java.awt.Dimension(900, 300));

        ScrolltblCliente.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setAutoscrolls(true);

        // Placeholder model, replaced by the header method for the mode as soon as the constructor
        // calls CarInicializacion.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        ScrolltblCliente.setViewportView(tblGrid);

        getContentPane().add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

        jPanel1.setPreferredSize(new java.awt.Dimension(0, 30));
        // Null layout: the label, field and buttons are placed only by the setBounds call that
        // follows each add.
        jPanel1.setLayout(null);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar  ");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel1.add(btnAceptar);
        btnAceptar.setBounds(0, 3, 80, 22);

        jLabel1.setText("   Provincia /departamento");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(80, 3, 140, 22);

        jLabel1.getAccessibleContext().setAccessibleName("   Provincia /departamento : ");

        txtFiltrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFiltrarActionPerformed(evt);
            }
        });
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jPanel1.add(txtFiltrar);
        txtFiltrar.setBounds(240, 3, 280, 22);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar   ");
        btnBuscar.setBorder(null);
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel1.add(btnBuscar);
        btnBuscar.setBounds(520, 3, 80, 22);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir  ");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel1.add(btnSalir);
        btnSalir.setBounds(580, 3, 120, 22);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        //GEN-FIRST:event_btnBuscarActionPerformed
        switch (IdSistema.getOpe()) {
            case 1:
                CargarDptoProv("NombreProv ||  NombreDpto", txtFiltrar.getText());
                break;
            case 2:
                CargarDptoProvDist("Ubigeo", txtFiltrar.getText());
                break;
            case 3:
                CargarDptoProvDistZona("nombrezona || Ubigeo", txtFiltrar.getText());
                break;
            case 4:
                // Unlike typing, mode 4 here resets the header and loads the unfiltered list,
                // whatever the box holds.
                CabUbigeo();
                CargarUbigeo("", "");
                break;
        }

    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Only hides the dialog; it is not disposed, and the static fields keep whatever they held
        // before.
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void txtFiltrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFiltrarActionPerformed

    }//GEN-LAST:event_txtFiltrarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Requires exactly one selected row and uses Seleccionar in every mode, mode 3 included,
        // unlike Enter and a double click.
        if (tblGrid.getSelectedRowCount() == 1) {
            Seleccionar();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        if (tblGrid.getSelectedRowCount() == 1) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Mode 3 goes to SeleccionarZona, which hides the dialog without disposing it.
                if (IdSistema.getOpe() == 3) {
                    SeleccionarZona();
                } else {
                    Seleccionar();
                }
            }
        }
    }//GEN-LAST:event_tblGridKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        // A double click selects like Enter, using the zone-specific selection in mode 3, once
        // exactly one row is selected.
        if (evt.getClickCount() == 2 && tblGrid.getSelectedRowCount() == 1) {
            if (IdSistema.getOpe() == 3) {
                SeleccionarZona();
            } else {
                Seleccionar();
            }
        }
    }//GEN-LAST:event_tblGridMouseClicked

    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyPressed
        // Enter or Down in the filter box moves focus into the grid and selects its first cell,
        // clearing any earlier selection, so the user can go from typing to choosing by keyboard
        // alone.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ScrolltblCliente.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_txtFiltrarKeyPressed

    private void cargarCabecera1() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo Prov");
        modelo.addColumn("Provincia");
        modelo.addColumn("Departamento");
        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS, preferred widths act as proportions of the dialog width,
        // so the code column stays narrow; the three columns match the three values CargarDptoProv
        // copies per row.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(800);
    }

    /**
     * Two columns for mode 2, matching CargarDptoProvDist, which copies columns 0 and 1 of each
     * result row.
     */
    private void cargarCabecera2() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Ubigeo");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(800);
    }

    /**
     * Three columns for mode 3; SeleccionarZona takes the name from column 1, the Zona column.
     */
    private void cargarCabecera3() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo ");
        modelo.addColumn("Zona");
        modelo.addColumn("Ubigeo");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(700);

    }

    /**
     * Filtro is a SQL expression and Condicion is the user's text; an empty Condicion drops the
     * WHERE clause and loads every row ordered by iddistrito. For example, the text "san" gives "
     * WHERE departamento  || provincia ||  distrito  ILIKE E'%san%' order by iddistrito".
     */
    private void CargarUbigeo(final String Filtro, final String Condicion) {

        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                // These locals shadow the dialog fields of the same names, so the background
                // thread builds its own query objects and shares only resultado with done.
                IdProvincia idProv = new IdProvincia();
                LogProvincia clsProv = new LogProvincia();
                // Condicion must not be null; the callers pass getText or an empty string.
                if (Condicion.length() > 0) {
                    // backslashes and single quotes are doubled so the filter text stays inside the SQL literal
                    idProv.setCondicion(" WHERE " + Filtro + " ILIKE " + literalFiltro(Condicion) + " order by iddistrito");
                    idProv.setOp(1);
                } else {
                    idProv.setCondicion(" order by iddistrito");
                    idProv.setOp(1);
                }
                resultado = clsProv.SeleccionarUbigeo(idProv);
                return resultado;
            }

            @Override
            protected void done() {
                // done runs on the event thread; a worker that is no longer cargaActual drops its
                // result, so a slower earlier query cannot overwrite a newer one.
                if (cargaActual != this) {
                    return;
                }
                tableListado = resultado;
                // modelo is the model current at this moment, which in mode 4 is the one the
                // latest CabUbigeo created.
                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < tableListado.getRowCount(); i++) {
                    modelo.addRow(new Object[]{tableListado.getValueAt(i, 0),
                        tableListado.getValueAt(i, 1),
                        tableListado.getValueAt(i, 2),
                        tableListado.getValueAt(i, 3)
                    });
                }
                idzona = null;
                clszona = null;
            }
        };
        cargaActual = work;
        work.execute();
    }

    /**
     * Mode 1 loader, ordered by cod; it copies three result columns into the grid, and with no
     * text it lists every row.
     */
    private void CargarDptoProv(final String Filtro, final String Condicion) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdProvincia idProv = new IdProvincia();
                LogProvincia clsProv = new LogProvincia();
                if (Condicion.length() > 0) {
                    // backslashes and single quotes are doubled so the filter text stays inside the SQL literal
                    idProv.setCondicion(" WHERE " + Filtro + " ILIKE " + literalFiltro(Condicion) + " order by cod");
                    idProv.setOp(1);
                } else {
                    idProv.setCondicion(" order by cod");
                    idProv.setOp(1);
                }
                // SeleccionarProvDpto receives op 1 and the condition string; its result becomes
                // tableListado only if this worker is still current when done runs.
                resultado = clsProv.SeleccionarProvDpto(idProv);
                return resultado;
            }

            @Override
            protected void done() {
                if (cargaActual != this) {
                    return;
                }
                tableListado = resultado;
                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < tableListado.getRowCount(); i++) {
                    modelo.addRow(new Object[]{tableListado.getValueAt(i, 0),
                        tableListado.getValueAt(i, 1),
                        tableListado.getValueAt(i, 2)
                    });
                }
                idzona = null;
                clszona = null;
            }
        };
        cargaActual = worker;
        worker.execute();
    }

    /**
     * Mode 2 loader, ordered by cod_dist; the grid shows only the first two result columns, while
     * Seleccionar also reads columns 2 to 4 from tableListado.
     */
    private void CargarDptoProvDist(final String Filtro, final String Condicion) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                IdDistrito Iddist = new IdDistrito();
                LogDistrito clsdist = new LogDistrito();
                if (Condicion.length() > 0) {
                    // backslashes and single quotes are doubled so the filter text stays inside the SQL literal
                    Iddist.setCondicion(" WHERE " + Filtro + " ILIKE " + literalFiltro(Condicion) + " order by cod_dist");
                    Iddist.setOp(1);
                } else {
                    Iddist.setCondicion(" order by cod_dist");
                    Iddist.setOp(1);
                }
                resultado = clsdist.SeleccionarDptoProvDist(Iddist);
                return resultado;
            }

            @Override
            protected void done() {
                if (cargaActual != this) {
                    return;
                }
                tableListado = resultado;
                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < tableListado.getRowCount(); i++) {
                    modelo.addRow(new Object[]{tableListado.getValueAt(i, 0),
                        tableListado.getValueAt(i, 1)
                    });
                }
                idzona = null;
                clszona = null;
            }
        };
        cargaActual = work;
        work.execute();
    }

    /**
     * Mode 3 loader, ordered by cod_zona; its filter expression matches the text against the zone
     * name concatenated with the ubigeo text.
     */
    private void CargarDptoProvDistZona(final String Filtro, final String Condicion) {

        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                // These locals are separate from the dialog's idzona and clszona fields that done
                // sets to null.
                IdZona idzona = new IdZona();
                LogZona clszona = new LogZona();
                if (Condicion.length() > 0) {
                    // backslashes and single quotes are doubled so the filter text stays inside the SQL literal
                    idzona.setCondicion(" WHERE " + Filtro + " ILIKE " + literalFiltro(Condicion) + " order by cod_zona");
                    idzona.setOp(1);
                } else {
                    idzona.setCondicion(" order by cod_zona");
                    idzona.setOp(1);
                }
                resultado = clszona.SeleccionarDptoProvDistZona(idzona);
                return resultado;
            }

            @Override
            protected void done() {
                if (cargaActual != this) {
                    return;
                }
                tableListado = resultado;
                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < tableListado.getRowCount(); i++) {
                    modelo.addRow(new Object[]{tableListado.getValueAt(i, 0),
                        tableListado.getValueAt(i, 1),
                        tableListado.getValueAt(i, 2)
                    });
                }
                // These names refer to the dialog's fields, not to the doInBackground locals,
                // which are out of scope here.
                idzona = null;
                clszona = null;
            }
        };
        cargaActual = work;
        work.execute();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with a throwaway parent frame; the list mode still comes from
                // IdSistema, and closing the window ends the JVM.
                frmListado dialog = new frmListado(new javax.swing.JFrame(), true);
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
     * Routes every document change of the field through printIt. Replacing the whole text fires a
     * removal and then an insert, which starts two loads, and only the second reaches the grid.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {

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

    private void printIt(DocumentEvent documentEvent) {
        // CHANGE events report attribute changes, not text edits, so only inserts and removals
        // trigger a reload.
        DocumentEvent.EventType type = documentEvent.getType();

        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }

    private void txtChanged() {
        getDatos();
    }

    /**
     * Wraps the text in a PostgreSQL escape string with % on both sides, which makes ILIKE a
     * substring match; for example, O'Brien becomes E'%O''Brien%'. Any % or _ the user types is
     * left as is and acts as an ILIKE wildcard.
     */
    private static String literalFiltro(String texto) {
        return "E'%" + texto.replace("\\", "\\\\").replace("'", "''") + "%'";
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JScrollPane ScrolltblCliente;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
