/*
 * Lists outgoing stock notes (rows with salida=true for the store returned by
 * format.getIdTienda()) in a grid, and opens dialogs to create, edit or annul a note or to preview
 * its report. Listar runs the query on a SwingWorker; its done() keeps the full result in
 * tblNotaIngreso and copies a few display columns into ModelCab. Later actions pass a grid row
 * index straight into tblNotaIngreso, so grid row i must stay the same record as result row i.
 * Typing in the filter box re-queries by text, while the Consultar button and post-dialog
 * refreshes query by the date range. Preview needs getPlantillas to find the selected row's
 * template before ValidaImpresion builds the report.
 */
package org.brarezo.almacen.listado;

import Components.DisabledGlassPane;
import Utilities.RenderTelefono;
import org.elretec.amipro.componentes.JTextFieldHint;
import Components.os.Export;

import Lib.Utils.Date.DateTime;

import Security.EUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;

import amipro.layerdata.database.Conexion;
import amipro.layerdata.database.DataSet;
import amipro.layeridentidad.almacen.IdNotaSalida;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layerlogic.almacen.LogNotaSalida;
import amipro.layerlogic.seguridad.LUsuario;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import layeridentidad.common.ESeries;

import layerlogic.common.LSeries;

import org.amipro.TableModel.ListTableModel;
import org.brarezo.almacen.frmNotaSalida;

import utils.ModelClass;

import vista.gui.almacen.anulaciones.frmAnularNotaIngreso;

/**
 * Internal frame with its title bar hidden; Esc and F2 are bound on the root pane it builds in
 * createRootPane.
 */
public class frmListNotaSalida extends javax.swing.JInternalFrame {

    private IdCompras IdC;
    /**
     * Display model shown in tblGrid; Listar's done() clears and refills it on each query.
     */
    private ModelClass ModelCab;
    private ListTableModel tblCompras;
    Gutil format = new Gutil();
    //--------------Codigo para desactivar ventana principal--------------
    DisabledGlassPane glassPane = new DisabledGlassPane();
    /**
     * Field initializers run after the JInternalFrame constructor, which installs the pane
     * returned by the overridden createRootPane, so this resolves to that pane with its Esc/F2
     * bindings.
     */
    JRootPane rootPane = SwingUtilities.getRootPane(this);
    //-------------------------------------------------------------------
    private LogNotaSalida LogNi;
    private IdNotaSalida IdNi;
    /**
     * Full query result behind the grid, with more columns than are displayed (indexes 9, 10, 12,
     * 25 and 35 are read elsewhere); replaced only when the latest listing worker finishes.
     */
    private ListTableModel tblNotaIngreso;
    /**
     * Report template chosen by getPlantillas for the selected row; null when no series matches.
     */
    private String Plantilla;
    /**
     * Most recently started listing worker; done() of any older worker sees it differs and
     * discards its result.
     */
    private SwingWorker listarWorker;
    /**
     * Value of column 9 of the selected result row, passed to getResult as id_movimiento.
     */
    private String Id_Nota;
    private String Id_sucursal;
    private String pUrl;
    private String pDriver;
    private String pUsuario;
    private String pPassword;
    private EUsuario ListUsuario;

    /**
     * The order below matters: Cabecera must install ModelCab before the first Listar, because
     * done() writes into it.
     */
    public frmListNotaSalida() {
        initComponents();
        BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
        // Giving the north pane zero size hides the internal frame's title bar.
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        // Draws only a one-pixel left border.
        this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(153, 153, 153)));
        // Both date pickers start at today, so the first option-3 listing covers just today's
        // notes.
        txtFecDesde.setDate(format.getDateOfDay());
        txtFecHasta.setDate(format.getDateOfDay());
        Cabecera();
        // Takes the first user from LUsuario.Usuario(); its name goes into the report parameters
        // in ValidaImpresion.
        ListUsuario = LUsuario.Usuario().iterator().next();
        Listar(txtFiltrar.getText(), 3);
        rootPane.setGlassPane(glassPane);
        // Added last, so setting up the form triggers no extra text-filter query.
        setJTexFieldChanged_filtrar(txtFiltrar);
    }

    /**
     * Defines ten columns; the tenth, Id_estado, is hidden but still held in the model so the
     * renderer can read it per row.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("Número");
        ModelCab.addColumn("Fecha");
        ModelCab.addColumn("Proveedor");
        ModelCab.addColumn("M");
        ModelCab.addColumn("T/C");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("Estado");
        ModelCab.addColumn("O.Compra");
        ModelCab.addColumn("Guía Remisión");
        ModelCab.addColumn("Id_estado");
        // Replaces the placeholder four-column model set in initComponents.
        tblGrid.setModel(ModelCab);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(100);
        // The renderer is given column index 9, the hidden Id_estado column.
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(9));
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{9});
        tblGrid.setRowHeight(18);
    }

    /**
     * Builds a WHERE clause from op, then queries in the background. op 1 matches Filtro anywhere
     * in DOCUMENTO, CLIENTE and DOC_CLIENTE joined together, case-insensitively. op 2 matches
     * id_cliente equal to Filtro within the date range. op 3 ignores Filtro and keeps notes whose
     * date falls between the two pickers, inclusive. Single quotes in Filtro are doubled, so
     * O'Brien becomes O''Brien inside the SQL literal.
     */
    private void Listar(final String Filtro, final int op) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() {
                IdNotaSalida IdNi = new IdNotaSalida();
                LogNotaSalida LogNi = new LogNotaSalida();

                if (op == 1) {
                    // With ilike '%...%', an empty filter matches every row of the store.
                    IdNi.setCondicion(" where salida=true and idtienda='" + format.getIdTienda() + "' and DOCUMENTO || CLIENTE || DOC_CLIENTE ilike '%" + Filtro.replace("'", "''") + "%' order by FECHA,numero desc ");
                }
                else {
                    if (op == 2) {
                        try
                        {
                        DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                        DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                        IdNi.setCondicion(" where salida=true and  idtienda='" + format.getIdTienda() + "' and  id_cliente ='" + Filtro.replace("'", "''") + "'  " + "and fecha between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'");
                        }
                         catch (Exception ex)
                        {
                        Logger.getLogger(frmListNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    if (op == 3) {
                        try {
                            DateTime fec_desde = new DateTime(txtFecDesde.getDate());
                            DateTime fec_hasta = new DateTime(txtFecHasta.getDate());
                            // Casting fecha to date keeps a note timestamped late on the end day:
                            // with both pickers set to the same day, every note from that day is
                            // listed.
                            IdNi.setCondicion(" where  salida=true and idtienda='" + format.getIdTienda() + "'  and (fecha::date>= '" + fec_desde.getDate() + "' " + "and fecha::date<= '" + fec_hasta.getDate() + "')");
                        } catch (Exception ex) {
                            Logger.getLogger(frmListNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                // Any condition not set by one of the branches above is left at whatever
                // IdNotaSalida starts with.
                resultado = LogNi.V_NOTASALIDA(IdNi);
                return resultado;
            }

            @Override
            protected void done() {
                super.done();
                // Drops results from a superseded query. Typing "ab" fast starts two workers; if
                // the "a" worker ends last it is no longer listarWorker and returns here, so the
                // grid keeps the "ab" results.
                if (this != listarWorker) {
                    return;
                }
                // Published before the grid is refilled, so row indexes used by Modificar and
                // getPlantillas refer to this result set.
                tblNotaIngreso = resultado;
                ModelCab.removeAllRows();
                String css = "<style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}.link_hover{color:rgb(255,0,0);text-decoration:underline;}</style>";
                for (int i = 0; i < tblNotaIngreso.getRowCount(); i++) {
                    // Display columns 0 to 3 and 6 come straight from the result. Columns 4 and 5
                    // are formatted as money. The purchase-order column shows result column 35 as
                    // HTML. The guide column is always "-", and result column 7 goes to the hidden
                    // Id_estado column.
                    ModelCab.addRow(new Object[]{
                                tblNotaIngreso.getValueAt(i, 0),
                                tblNotaIngreso.getValueAt(i, 1),
                                tblNotaIngreso.getValueAt(i, 2),
                                tblNotaIngreso.getValueAt(i, 3),
                                format.FormatMoney(tblNotaIngreso.getValueAt(i, 4).toString()),
                                format.FormatMoney(tblNotaIngreso.getValueAt(i, 5).toString()),
                                tblNotaIngreso.getValueAt(i, 6),
                                "<html>"+css+"<span class='link_hover'>" + tblNotaIngreso.getValueAt(i, 35) + "<span/></html>",
                                "-",
                                tblNotaIngreso.getValueAt(i, 7)});
                }
            }
        };
        listarWorker = worker;
        worker.execute();
    }

    /**
     * Shows the glass pane around the new-note dialog; unlike Modificar, no relisting follows.
     */
    private void Nuevo() {
        glassPane.activate("Procesando...!!");
        frmNotaSalida v = new frmNotaSalida(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        glassPane.deactivate();
    }

    /**
     * Passes the selected grid index together with the whole result model, which relies on grid
     * rows keeping the same order as tblNotaIngreso. After the dialog closes, the list is
     * re-queried by date range (op 3), so an active text filter is not reapplied.
     */
    private void Modificar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount()>0) {
                 glassPane.activate("Procesando...!!");
                frmNotaSalida v = new frmNotaSalida(null, true, tblGrid.getSelectedRow(), tblNotaIngreso);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                 glassPane.deactivate();
                Listar(txtFiltrar.getText(), 3);
            }
            else
            {
                // The glass pane is also raised around the warning message.
                glassPane.activate("Procesando...!!");
                format.Message(this, "Alerta", "Seleccione un registro para realizar este procceso", JOptionPane.ERROR_MESSAGE).setVisible(true);
            glassPane.deactivate();
            }
        } else {
             glassPane.activate("Procesando...!!");
             format.Message(this, "Alerta", "No existe ningun registro para realizar este proceso", JOptionPane.ERROR_MESSAGE).setVisible(true);
                 glassPane.deactivate();  
        }
    }

    /**
     * Same flow as Modificar, but opens frmAnularNotaIngreso for the selected row, then relists by
     * date range. Its warnings use JOptionPane directly without the glass pane.
     */
    private void ActualizarEstado() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() > 0) {
                
                glassPane.activate("Procesando...!!");
                frmAnularNotaIngreso f = new frmAnularNotaIngreso(new JFrame(), true, tblGrid.getSelectedRow(), tblNotaIngreso);
                f.pack();
                f.setLocationRelativeTo(this);
                f.setVisible(true);
                glassPane.deactivate();
                Listar(txtFiltrar.getText(),3);
            } else {
                JOptionPane.showMessageDialog(rootPane, "Seleccione un registro para realizar este procceso", "Alerta", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(rootPane, "No existe ningun registro para realizar este proceso", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fetches the detail rows for one movement. nroMovimiento is concatenated unquoted, so it must
     * be numeric text. On any exception the error is logged and null is returned.
     */
    private ResultSet getResult(String nroMovimiento) {
        ResultSet rs = null;
        try {
            IdNi = new IdNotaSalida();
            LogNi = new LogNotaSalida();
            IdNi.setCondicion(" where salida=true and id_movimiento=" + nroMovimiento + "");
            rs = LogNi.V_NOTASALIDADET_R(IdNi);
            return rs;
        } catch (Exception ex) {
            rs = null;
            Logger.getLogger(frmListNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            return rs;
        }
    }

    /**
     * Opens a dedicated connection from the static Conexion settings and passes it both as
     * REPORT_CONNECTION and to the exporter. The report is built from Plantilla and the detail
     * ResultSet, with an en-US locale. The connection is closed after getReporView returns.
     */
    private void ValidaImpresion(String id_movimiento) {
        DataSet con = new DataSet();
        pUrl = Conexion.URL;
        pDriver = Conexion.DRIVER;
        pUsuario = Conexion.USUARIO;
        pPassword = Conexion.PASWORD;
        con.setDatos(pUsuario, pPassword, pUrl, pDriver);
        con.Conectarse();

        Map parametro = new HashMap();
        Locale locale = new Locale("en", "US");
        Export report = new Export();
        parametro.put("empresa", format.getEmpresa());
        parametro.put("ruc", format.getRuc());
        parametro.put("direccion", format.getDireccion());
        parametro.put("usuario", ListUsuario.getUsuario());
        parametro.put("REPORT_CONNECTION", con.getConecion());
        parametro.put("REPORT_LOCALE", locale);
        report.setConnection(con.getConecion());
        // The template must be set before loadReport; ValidatePlantilla guarantees it is not null
        // here.
        report.setInput(Plantilla);
        report.setParameters(parametro);
        report.setResult(getResult(id_movimiento));
        report.loadReport();
        report.setTitle("Guia de Remisión");
        report.getReporView(this);
        con.CerrarConexion();
    }

    /**
     * Checks the result and the selection, then resolves the template again for the selected row
     * before printing, even though a click may already have done so.
     */
    private void ValidatePlantilla() {
        if (tblNotaIngreso.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount()>0) {
                int row = tblGrid.getSelectedRow();
                // Column 9 of the result model holds the movement id passed to getResult.
                Id_Nota=tblNotaIngreso.getValueAt(row, 9).toString();
                getPlantillas();
                if (Plantilla == null) {
                    JOptionPane.showMessageDialog(this, "No existe plantilla para el registro seleccionado", "Alerta", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                ValidaImpresion(Id_Nota);
            }
            else
            {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "No existe ningun registro en la Lista", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Looks up the report template for the selected row by matching its voucher type (column 12),
     * series (column 10, case-insensitive) and branch (column 25) against every entry from
     * LSeries.Series(). Plantilla is reset to null first, so a row with no match cannot reuse the
     * previous row's template. If several series match, the last one in the filtered list wins.
     */
    private void getPlantillas() {
        Plantilla = null;
        int row = tblGrid.getSelectedRow();
        final String serie = tblNotaIngreso.getValueAt(row, 10).toString();
        final String sucursal = tblNotaIngreso.getValueAt(row, 25).toString();
        final String id_comprobante = tblNotaIngreso.getValueAt(row, 12).toString();

        List<ESeries> search = UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {

            @Override
            public boolean CompareObject(ESeries o) {

                boolean returnValue = false;
                returnValue = id_comprobante.equals(o.getId_comprobante())
                        && serie.equalsIgnoreCase(o.getSerie())
                        && sucursal.equals(o.getId_sucursal());
                return returnValue;
            }
        });
        // Each matching entry overwrites Plantilla.
        for (ESeries o : search) {
            Plantilla = o.getPlantilla();
            System.err.println("Plantilla :" + Plantilla);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Layout code generated by the form designer.
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        // Filter box with a hint text; every edit re-queries through the document listener added
        // in the constructor.
        txtFiltrar = new JTextFieldHint(new JTextField(),"buscar", "Ingrese el Criterio de Búsqueda...", 1);
        jPanel4 = new javax.swing.JPanel();
        txtFecDesde = new com.toedter.calendar.JDateChooser();
        txtFecHasta = new com.toedter.calendar.JDateChooser();
        jButton1 = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo1 = new javax.swing.JButton();
        btnEditar1 = new javax.swing.JButton();
        btnAnular = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.BorderLayout());

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 300));
        jPanel2.setLayout(new java.awt.BorderLayout());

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
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel5.setPreferredSize(new java.awt.Dimension(738, 32));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setPreferredSize(new java.awt.Dimension(400, 20));
        jPanel6.setLayout(new java.awt.BorderLayout());

        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyReleased(evt);
            }
        });
        jPanel6.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel6);

        jPanel4.setPreferredSize(new java.awt.Dimension(400, 10));
        // Null layout: the two date pickers and the Consultar button are placed with absolute
        // bounds.
        jPanel4.setLayout(null);
        jPanel4.add(txtFecDesde);
        txtFecDesde.setBounds(50, 0, 110, 30);
        jPanel4.add(txtFecHasta);
        txtFecHasta.setBounds(170, 0, 100, 30);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/search.png"))); // NOI18N
        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton1);
        jButton1.setBounds(270, 0, 100, 30);

        jPanel5.add(jPanel4);

        jPanel2.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 30));

        btnNuevo1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_page.png"))); // NOI18N
        btnNuevo1.setText("NUEVO->F2");
        btnNuevo1.setFocusable(false);
        btnNuevo1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnNuevo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevo1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo1);

        btnEditar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        btnEditar1.setText("Modificar->F5  ");
        btnEditar1.setFocusable(false);
        btnEditar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnEditar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditar1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar1);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/unlock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setToolTipText("Anular Comprobante");
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton8.setText("Vista Previa ");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton8);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton4.setText("Salir->Esc");
        jButton4.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A double click opens the editor. A single click refreshes Plantilla for the clicked row. The
     * first click of a double click also counts as a single click, so getPlantillas runs before
     * Modificar.
     */
    private void tblGridMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            Modificar();
        }
        if (evt.getClickCount() == 1) {
            getPlantillas();
        }
    }

    private void btnNuevo1ActionPerformed(java.awt.event.ActionEvent evt) {
        Nuevo();
    }

    private void btnEditar1ActionPerformed(java.awt.event.ActionEvent evt) {
        Modificar();
    }

    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {
        ActualizarEstado();
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmListNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        ValidatePlantilla();
    }

    /**
     * Runs on key release, after the table has moved the selection, so Plantilla follows rows
     * chosen with the arrow keys or Enter.
     */
    private void tblGridKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_ENTER) {
            getPlantillas();
        }
    }

    /**
     * Consultar lists by the date range only; the filter text is passed but not used by op 3.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        Listar(txtFiltrar.getText(), 3);
    }

    /**
     * Enter or Down in the filter box moves focus to the grid and selects its first row. The same
     * happens again in keyPressed, so one key press triggers it twice.
     */
    private void txtFiltrarKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollPane1.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }
    }

    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollPane1.requestFocus();
            tblGrid.requestFocus();
            tblGrid.changeSelection(0, 0, false, false);
        }
    }

    /**
     * Called by the JInternalFrame constructor. It binds Esc to close the frame and F2 to Nuevo
     * for as long as any component in the window has focus.
     */
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                    frmListNotaSalida.this.setClosed(true);
                } catch (PropertyVetoException ex) {
                    Logger.getLogger(frmListNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        ActionListener F2 = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Nuevo();
            }
        };
        JRootPane rootPanel = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        rootPanel.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPanel.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPanel;
    }

    /**
     * Re-queries with op 1 on every text insertion or removal. Attribute-only CHANGE events are
     * ignored, since they do not alter the text.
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
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Each edit starts a new worker; the listarWorker check in done() keeps only the newest one's
     * rows.
     */
    private void txtChanged() {
        Listar(txtFiltrar.getText(), 1);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnEditar1;
    private javax.swing.JButton btnNuevo1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton8;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private com.toedter.calendar.JDateChooser txtFecDesde;
    private com.toedter.calendar.JDateChooser txtFecHasta;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
