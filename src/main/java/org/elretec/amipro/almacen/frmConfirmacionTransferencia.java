/*
 * Swing internal frame for confirming that goods sent by transfer between warehouses have arrived.
 * llenarGuia loads the pending transfer guides into tblDoc and copies some of their columns into
 * the upper grid; it runs once at start and again on every edit of the client filter. Clicking a
 * guide, or moving onto it with the arrow keys, stores its id in nro_guia_Ref and loads its lines
 * into the lower grid. The toolbar buttons then act on shared state. Confirm reads the currently
 * selected row, while Print and Ver Series use nro_guia_Ref and the selected detail row.
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.almacen.LogTransferencias;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.sistema.LogConfiguracion;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListadoDocsTransferencias;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.seguridad.frmUsuarioConfirm;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.TableSorter;

/**
 * Grid row indexes are read straight against tblDoc and tblDetalle. This works because each grid
 * gets exactly one row per backing row, added in the same order, and neither grid has a sorter
 * installed here.
 */
public class frmConfirmacionTransferencia extends javax.swing.JInternalFrame {

    ModelClass ModelGuia;
    /**
     * Holds the raw guide rows behind tblGridDocs, including column 0 (the guide id), which the
     * grid does not display.
     */
    ListTableModel tblDoc;
    private IdGuiaremision IdG;
    private LogGuiaremision LogG;
    /**
     * Always set together with nro_guia_Ref, to the same guide id.
     */
    public String nrodDoc;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private String idCodPedido;
    private ModelClass ModelDet;
    /**
     * Raw detail rows for the shown guide. Column 0 is the product code that the Ver Series button
     * hands on.
     */
    private ListTableModel tblDetalle;
    clsUtilidades format = new clsUtilidades();
    private IdGuiaremision IdGuia;
    private LogTransferencias LogTran;
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    /**
     * Set to 1 by GetConClaveAnularProceso when the configuration requires a user check before
     * confirming. Otherwise it stays at the int default of 0, and confirmation needs no
     * credentials.
     */
    private int estado_clave;
    /**
     * Id of the last guide chosen by a click or arrow key. It is null until one has been chosen,
     * and it keeps its value when the guide list is reloaded.
     */
    private String nro_guia_Ref;
    /**
     * Holds the report template path. The parameter of llenarGuia with the same name hides it
     * inside that method.
     */
    private String orden;
    private LogGuiaremision LogGuia;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;

    /**
     * The order matters: the designer widgets must exist before Cabecera installs the guide model,
     * and that model must exist before llenarGuia adds rows. The configuration check runs only
     * here, so a change to that setting is seen only by a newly opened frame.
     */
    public frmConfirmacionTransferencia() {
        initComponents();
        Cabecera();
        setJTexFieldChanged_filtrar(txtFiltroDes);
        // At start-up the filter field is empty, so the name condition becomes ILIKE '%%'. That
        // matches every non-null client name.
        llenarGuia("", txtFiltroDes.getText());
        llenarTipoComprobante();
        setJTexFieldChanged_filtrar(txtFiltroDes);
        cabeceraDetalle();
        GetConClaveAnularProceso();
    }

    /**
     * Replaces the designer's placeholder model. The column order here must match the order of
     * values added in ListarDetalle.
     */
    private void cabeceraDetalle() {
        ModelDet = new ModelClass();
        ModelDet.addColumn("Cantidad");
        ModelDet.addColumn("Unidad");
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Descripción");
        tblGridDetalle.setModel(ModelDet);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(800);
    }

    /**
     * Fetches the lines of one guide, selected by its id, and appends one grid row per line.
     * Quantity comes from column 4 and is passed through format.redondear with 2, unit from column
     * 3, code from column 0 (trimmed), and description from column 2. If column 4 is null,
     * toString throws; if it is not numeric, Double.parseDouble throws.
     */
    private void ListarDetalle(String condi) {
        IdG = new IdGuiaremision();
        LogG = new LogGuiaremision();
        IdG.setCondicion("where idguiaremision='" + sqlLiteral(condi) + "'");
        tblDetalle = LogG.v_listar_detalle_guia_remisio(IdG);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDet);
        for (int i = 0; i < tblDetalle.getRowCount(); i++) {
            ModelDet.addRow(new Object[]{
                        format.redondear(Double.parseDouble(tblDetalle.getValueAt(i, 4).toString()), 2),
                        tblDetalle.getValueAt(i, 3).toString(),
                        tblDetalle.getValueAt(i, 0).toString().trim(),
                        tblDetalle.getValueAt(i, 2),});
        }
    }

    /**
     * Loads the voucher types whose abbreviation is one of the five listed codes into the type
     * combo. The connection is closed only on the success path. On any caught exception the error
     * is logged under the listing frame's logger name, and the combo keeps its designer
     * placeholder items.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
        } catch (SQLException ex) {
            Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmListadoDocsTransferencias.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Six display columns. Columns 0 to 4 come from tblDoc columns 1 to 5, and "Doc.Ref" comes
     * from tblDoc column 31.
     */
    private void Cabecera() {
        ModelGuia = new ModelClass();
        ModelGuia.addColumn("Nro.Guia");
        ModelGuia.addColumn("Fecha");
        ModelGuia.addColumn("Cliente");
        ModelGuia.addColumn("Ruc/Dni");
        ModelGuia.addColumn("Direccion");
        ModelGuia.addColumn("Doc.Ref");
        
        tblGridDocs.setModel(ModelGuia);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(300);
        tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(60);
    }

    /**
     * Builds the WHERE clause for pending transfer guides: transaction 17, state 1, type 'T', not
     * confirmed and not voided. The client name is matched case-insensitively as a substring. A
     * non-empty orden adds an exact match on the voucher number, but both callers shown pass "". A
     * null orden throws at length().
     */
    private void llenarGuia(String orden, String filCli) {
        IdG = new IdGuiaremision();
        LogG = new LogGuiaremision();
        String Trans = "";
        // escape quotes so the filter text cannot break out of the SQL literal
        String filCliSql = sqlLiteral(filCli);

        if (orden.length() > 0) {
            // Worked example: orden "F001-12" and filCli "O'Neil" give nro_comprobante='F001-12'
            // and nombre ILIKe '%O''Neil%'.
            IdG.setCondicion(" where idtranzaccion='17' and estado='1' and tipo_guia='T'  and nro_comprobante='" + sqlLiteral(orden) + "' and  nombre ILIKe '%" + filCliSql + "%' and confirm_traslado='N' and anulado='N'");
        } else {
            IdG.setCondicion(" where idtranzaccion='17' and estado='1'   and tipo_guia='T' and nombre ILIKE '%" + filCliSql + "%' and confirm_traslado='N' and anulado='N'");
        }
        
        tblDoc = LogG.V_LISTAR_GUIAS_REMISION(IdG);
        clsUtilidades.limpiarDatos(tblGridDocs, ModelGuia);
        if (tblDoc.getRowCount() > 0) {
            for (int i = 0; i < tblDoc.getRowCount(); i++) {
                // One grid row per tblDoc row, in the same order. This is what lets selection
                // handlers index tblDoc with the grid's selected row.
                ModelGuia.addRow(new Object[]{
                            tblDoc.getValueAt(i, 1),
                            tblDoc.getValueAt(i, 2),
                            tblDoc.getValueAt(i, 3),
                            tblDoc.getValueAt(i, 4),
                            tblDoc.getValueAt(i, 5),
                            tblDoc.getValueAt(i, 31)
                        });
            }
        }
    }

    /**
     * Doubles each single quote so the value stays inside a quoted SQL literal, e.g. D'Angelo
     * becomes D''Angelo. Null is returned as null, and string concatenation then writes it as the
     * text null.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
     /**
      * Searches for an active configuration row with flag 17 and operacion true. If at least one
      * row is found, it sets estado_clave to 1 and returns true. The constructor ignores the
      * return value and relies on the field.
      */
     private boolean GetConClaveAnularProceso() {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=17 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0) {
            res = true;
            estado_clave = 1;
        }
        return res;
    }
     
    /**
     * Marks the given guide id with state "S" and sends it to LogTransferencias. When estado_clave
     * is 1, a user-confirmation dialog runs first, and op_valida_log 0 returns before anything is
     * sent. A success message appears only when the call reports OpRet 1; any other outcome shows
     * nothing. The guide list is not reloaded here.
     */
    private void confirmaTransferencia(String nroGuiarem) {
        IdGuia = new IdGuiaremision();
        LogTran = new LogTransferencias();
        IdGuia.setIdGuia(nroGuiarem);
        IdGuia.setEstado("S"); //se encuentra confirmado
        if (estado_clave == 1) {
            frmUsuarioConfirm v = new frmUsuarioConfirm(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            // Read after setVisible returns, once the user has closed the confirmation dialog.
            if (v.op_valida_log == 0) {
                return;
            }
        }

        LogTran.ConfirmarTransferencias(IdGuia);
        if (IdGuia.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso efectuado satisfactorimente  ", "Información", JOptionPane.INFORMATION_MESSAGE);
        }
    }    
    
    /**
     * Fills the transfer-guide Jasper template from ruta_plantilla with a result set for one guide
     * id. The report connection parameter is ConexionReporte.Con, which Ejecutarreporte opens
     * first. A second query with the same condition only counts the rows: the report is filled
     * when at least one row exists, and a warning is shown otherwise. The tr argument sets the
     * viewer's visibility.
     */
    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        try {
            orden = frmIngreso.ruta_plantilla + "Automotris/pnlDocInternoTraslado.jasper";
            String master = orden;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idprov", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='" + sqlLiteral(idFactracion) + "'");

            rsDat = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            if (orden!= null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (net.sf.jasperreports.engine.JRException e) {
                    // If the template fails to load, only this message is printed, and
                    // masterReport stays null.
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false means closing the viewer does not end the application.
                    // APPLICATION_EXCLUDE keeps the viewer usable while a modal dialog is open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }   

    /**
     * Opens the report connection, fills and shows the report, then closes the connection. Filling
     * finishes before the connection is closed, and the viewer shows the already-filled
     * JasperPrint. A JRException is caught inside VistaPreviaDetallado, so the close still runs. A
     * ClassNotFoundException skips both the preview and the close.
     */
    private void Ejecutarreporte(String idfactura) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactura);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Designer layout. The top strip holds the voucher type, series, number and client filter,
     * placed at absolute positions. The centre holds the guide grid. The bottom holds the toolbar
     * above the detail grid.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        pnlLast = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton4 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jScrollPaneGuias = new javax.swing.JScrollPane();
        tblGridDocs = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtFiltroDes = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtNroDoc = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE CONFIRMACION DE RECEPCION POR TRANSFERENCIA  ENTRE ALMACENES");
        setPreferredSize(new java.awt.Dimension(1024, 504));

        pnlLast.setPreferredSize(new java.awt.Dimension(1024, 200));
        pnlLast.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by cabeceraDetalle during construction.
        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridDetalle);

        pnlLast.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton4.setText("Imprimir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jLabel3.setText("   ");
        jToolBar1.add(jLabel3);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/deletereg.png"))); // NOI18N
        jButton1.setText("Confirmar Transferencia");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel1.setText("     ");
        jToolBar1.add(jLabel1);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key_add.png"))); // NOI18N
        jButton3.setText("Ver Series");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        pnlLast.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(pnlLast, java.awt.BorderLayout.PAGE_END);

        jScrollPaneGuias.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model, replaced by Cabecera during construction.
        tblGridDocs.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridDocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDocsMouseClicked(evt);
            }
        });
        // keyReleased is used instead of keyPressed so the handler sees the row the arrow key has
        // already moved to.
        tblGridDocs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridDocsKeyReleased(evt);
            }
        });
        jScrollPaneGuias.setViewportView(tblGridDocs);

        getContentPane().add(jScrollPaneGuias, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(916, 26));
        // With a null layout, every child below needs its own setBounds call, or it will not be
        // visible.
        jPanel3.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Documento :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(9, 1, 70, 23);

        txtSerie.setPreferredSize(new java.awt.Dimension(100, 22));
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        jPanel3.add(txtSerie);
        txtSerie.setBounds(139, 1, 55, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Cliente : ");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(320, 1, 200, 23);

        txtFiltroDes.setPreferredSize(new java.awt.Dimension(600, 20));
        txtFiltroDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltroDesKeyPressed(evt);
            }
        });
        jPanel3.add(txtFiltroDes);
        txtFiltroDes.setBounds(525, 1, 410, 23);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton2.setText("Buscar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel3.add(jButton2);
        jButton2.setBounds(930, 1, 90, 25);

        // Placeholder items, replaced by llenarTipoComprobante unless that method fails.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        jPanel3.add(cmbTipComp);
        cmbTipComp.setBounds(80, 1, 56, 22);

        txtNroDoc.setPreferredSize(new java.awt.Dimension(59, 22));
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroDocKeyPressed(evt);
            }
        });
        jPanel3.add(txtNroDoc);
        txtNroDoc.setBounds(193, 1, 100, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>

    /**
     * Acts only on single clicks. In a double click, the first click event has already loaded the
     * detail, and the second (count 2) is ignored.
     */
    private void tblGridDocsMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 1) {
            if (tblGridDocs.getSelectedRowCount() > 0) {
                nrodDoc = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
                nro_guia_Ref = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
                ListarDetalle(nrodDoc);
            }
        }
    }

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {
        // Key code 10 is Enter. Enter moves focus along the chain: type combo, then series, then
        // number, then client filter.
        if (evt.getKeyCode() == 10) {
            txtNroDoc.requestFocus();
        }
    }

    private void txtFiltroDesKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter (10) or Down (40) moves focus into the guide grid and selects cell 0,0. This does
        // not load the detail.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            jScrollPaneGuias.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            txtSerie.requestFocus();
        }
    }

    /**
     * Enter with an empty series shows a warning. Enter with a series but an empty number moves
     * focus to the client filter. With both filled, Enter does nothing here. Down always moves
     * focus into the guide grid.
     */
    private void txtNroDocKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            if (txtSerie.getText().length() == 0) {
                JOptionPane.showMessageDialog(this, "Ingrese el número de serie");
            } else if (txtNroDoc.getText().length() == 0) {
                txtFiltroDes.requestFocus();
            }
        }
        if (evt.getKeyCode() == 40) {
            jScrollPaneGuias.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }

    /**
     * Up (38) or Down (40) arrows refresh the detail after the selection has moved. keyReleased is
     * used because the new row is already selected by then. nro_guia_Ref is the guide's id (tblDoc
     * column 0), as a click sets it, and that value is what ListarDetalle and the later actions receive.
     */
    private void tblGridDocsKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 40 || evt.getKeyCode() == 38) {
            nrodDoc = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
            nro_guia_Ref = tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
            ListarDetalle(nro_guia_Ref);
        }
    }

    /**
     * After the yes/no dialog is accepted, the guide confirmed is the one in the row selected now,
     * read from tblDoc column 0.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionMessage msj = new JOptionMessage(null, "Esta Seguro de anular el Registro Seleccionado<br/>Confirmación Requerida ?", "Informacion del sistema", true);
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        // OP_ACEPTA is read after the dialog closes, and 1 means the user accepted. The row
        // selection is checked only after that.
        if (msj.OP_ACEPTA == 1) {
            if (tblGridDocs.getSelectedRowCount() > 0) {
                confirmaTransferencia(tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString());
            } else {
                JOptionPane.showMessageDialog(this, "Seleccione el registro respectivo");
            }
        }
    }

    /**
     * Opens series verification for the selected detail line. It passes a two-element list: the
     * product code from tblDetalle column 0 (not trimmed, unlike the displayed code), then
     * nro_guia_Ref.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            ArrayList data = new ArrayList();
            String cod_producto = tblDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 0).toString();
            data.add(cod_producto);
            data.add(nro_guia_Ref);
            frmVerificaSeriesTraslado v = new frmVerificaSeriesTraslado(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun prducto del detalle", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Prints the guide stored in nro_guia_Ref, which is not necessarily the row selected now,
     * because reloading the list leaves that field unchanged.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        Ejecutarreporte(nro_guia_Ref);
    }

    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneGuias;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlLast;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridDocs;
    private javax.swing.JTextField txtFiltroDes;
    private javax.swing.JTextField txtNroDoc;
    private javax.swing.JTextField txtSerie;

    /**
     * Attaches a document listener whose three callbacks all pass the event to printIt_nroComp.
     * Each listener attached to the field causes its own reload on every edit.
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
     * CHANGE events carry attribute changes only, so they are ignored. INSERT and REMOVE both
     * reload the list. Typing "ab" reloads twice, with "a" and then "ab". Replacing a selection
     * fires a remove and then an insert, so the list is first reloaded with the text in between.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtro();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtro();
            }
        }
    }

    /**
     * Reloads the guide list synchronously on the event thread with the current filter text and no
     * voucher-number condition, which means one database query per edit. The detail grid and
     * nro_guia_Ref keep their earlier contents.
     */
    private void txtChanged_Filtro() {
        TableSorter sorter = new TableSorter();
        llenarGuia("", txtFiltroDes.getText());
    }

}
