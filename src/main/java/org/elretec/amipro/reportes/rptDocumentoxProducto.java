/*
 * Shows, in an internal window, the sales documents that contain one product between two chosen
 * dates, and can also preview the same list as a compiled Jasper report. The product code comes
 * from the code field: the user types it and presses Enter, or presses F1 to pick it from a search
 * dialog. The dialog also opens when Enter finds no matching product, and each pick from it fills
 * the grid at once. The Procesar button refills the grid from whatever code is in the field. The
 * grid listing and the report build the same where-clause text from the code and the two date
 * pickers and hand it to a billing logic object. The preview button opens the shared report
 * connection before the report is built and closes it afterwards.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ListTableModel;

/**
 * Closable internal frame whose controls come from initComponents; cabecera replaces the grid's
 * placeholder model before any data is shown.
 */
public class rptDocumentoxProducto extends javax.swing.JInternalFrame {

    /**
     * Seven-column model bound to tblGrid; ListarDocumentos clears and refills it, so the order of
     * the values it adds must match the columns created in cabecera.
     */
    private ModelClass Model;
    /**
     * Shared helper for today's date and money formatting; VistaPreviaDetallado declares a local
     * variable with the same name, which hides this field inside that method.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Billing logic and its condition holder are created anew for each query; the condition holder
     * carries only the where-clause text.
     */
    private LogFacturacion LogFac;
    private IdFacturacion IdFac;
    /**
     * Result of the latest listing; only columns 1, 2, 5, 10, 11 and 15 are read to build grid
     * rows.
     */
    private ListTableModel tblDocs;
    private JasperPrint jasperPrint;
    /**
     * Rows that feed the report data source, fetched with the same condition as the grid listing.
     */
    private ResultSet rsDat;
    /**
     * Product lookup objects, recreated by each ValidacionProductos call.
     */
    private IdProducto idProd;
    private LogProducto logProd;

    /**
     * cabecera must run before the renderer setup below, so that columns 4 to 6 exist when they
     * get their renderer; both pickers start at today, so a fresh window covers a single day.
     */
    public rptDocumentoxProducto() {
        initComponents();
        cabecera();
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaDesde.setFormats("dd/MM/yyyy");
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFechaHasta.setFormats("dd/MM/yyyy");
        // One shared renderer right-aligns Cantidad, Precio and Importe, the three numeric
        // columns.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGrid.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(6).setCellRenderer(tcr);
    }

    /**
     * Replaces the four-column placeholder model from initComponents with the seven report columns
     * and sets their preferred widths; Cliente gets 300 pixels while the other columns stay
     * between 80 and 100.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Fecha");
        Model.addColumn("Documento");
        Model.addColumn("Pedido");
        Model.addColumn("Cliente");
        Model.addColumn("Cantidad");
        Model.addColumn("Precio");
        Model.addColumn("Importe");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(80);
    }

    /**
     * Queries the documents for the given code within the picked date range and rebuilds the grid;
     * the Pedido column is always filled with "--" because no source column feeds it.
     */
    private void ListarDocumentos(String codigo) {
        LogFac = new LogFacturacion();
        IdFac = new IdFacturacion();
        // Single quotes in the code are doubled, so a code O'X becomes O''X inside the quoted
        // literal; both dates are concatenated as their default string form and compared with
        // fecha_emision cast to date, with both bounds inclusive.
        IdFac.setCondicion(" where idproducto='" + codigo.replace("'", "''") + "' and fecha_emision::date>='" + txtFechaDesde.getDate() + "' and fecha_emision::date<='" + txtFechaHasta.getDate() + "' ");
        tblDocs = LogFac.v_listar_doc_facturacion_motos(IdFac);
        // Old rows are cleared first; without this, repeated searches would append to the previous
        // result.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for (int i = 0; i < tblDocs.getRowCount(); i++) {
            // Maps source column 5 to Fecha, 1 to Documento and 2 to Cliente, and money-formats
            // columns 10, 11 and 15 into Cantidad, Precio and Importe; calling toString on those
            // three cells requires them to be non-null.
            Model.addRow(new Object[]{tblDocs.getValueAt(i, 5),
                        tblDocs.getValueAt(i, 1), "--",
                        tblDocs.getValueAt(i, 2),
                        format.FormatMoney(tblDocs.getValueAt(i, 10).toString()),
                        format.FormatMoney(tblDocs.getValueAt(i, 11).toString()),
                        format.FormatMoney(tblDocs.getValueAt(i, 15).toString())});

        }
    }

    /**
     * Builds the report for the code in txtCodigo, which needs ConexionReporte.Con open because it
     * is passed as REPORT_CONNECTION. The main rows come from a result set fetched with the same
     * condition as the grid. The visible flag goes to the viewer, so passing false fills the
     * report without showing it.
     */
    private void VistaPreviaDetallado(boolean visible) {
        try {
            // The template path is the login screen's template root plus a fixed relative path, so
            // the compiled file must exist under that root.
            String orden = frmIngreso.ruta_plantilla + "Reportes/rptDocsxProducto.jasper";
            String master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            // The US English locale passed to the report governs how the report formats numbers
            // and dates.
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            // The report header shows the code and the description joined by two spaces.
            parametro.put("codigo", txtCodigo.getText() + "  " + txtDescripcion.getText());
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);

            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();

            // Same condition as ListarDocumentos, so the preview matches the grid for the same
            // inputs; it is read from the field, so it reflects the current text even if the grid
            // was never refreshed.
            IdFac.setCondicion(" where idproducto='" + txtCodigo.getText().replace("'", "''") + "' and fecha_emision::date>='" + txtFechaDesde.getDate() + "' and fecha_emision::date<='" + txtFechaHasta.getDate() + "' ");
            rsDat = LogFac.v_listar_doc_facturacion_motos_r(IdFac);

            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // A load failure is only printed to standard output, and execution continues
                    // to the fill step.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                // A second listing with the same condition is used only for its row count, so an
                // empty range shows a warning instead of a blank report.
                ListTableModel tlbreg = LogFac.v_listar_doc_facturacion_motos(IdFac);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument makes closing the viewer dispose only the viewer rather
                    // than exit the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    // Exclusion from application modality keeps the viewer usable while any modal
                    // dialog of the application is open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(visible);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // Errors raised while filling the report are logged here rather than shown to the
            // user.
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns true when some product row matches the text as idproducto or codbar; on an SQL error
     * it logs and returns false. Inside the loop the last row read sets the result, so in practice
     * the result is true whenever the query returns any row.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            // Doubling quotes keeps the text inside its literal; for example, A'1 becomes A''1.
            String condicionSegura = Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE idproducto = '" + condicionSegura + "' or (codbar='" + condicionSegura + "' and codbar!=null) " + " order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                // Prints each match's position and description; calling toString here requires
                // descripcion to be non-null.
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }

        return res;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jLabel2 = new javax.swing.JLabel();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtDescripcion = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jTextField3 = new javax.swing.JTextField();
        jTextField4 = new javax.swing.JTextField();
        jTextField5 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        setClosable(true);
        setTitle("CONSULTA DE DOCUMENTOS POR PRODUCTO");
        setPreferredSize(new java.awt.Dimension(1024, 472));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(858, 60));
        // Null layout: every child is placed with explicit setBounds values, so moving a control
        // means editing its bounds.
        jPanel1.setLayout(null);

        jLabel1.setText("Desde");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(5, 5, 50, 22);
        jPanel1.add(txtFechaDesde);
        txtFechaDesde.setBounds(80, 5, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Hasta");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(180, 5, 50, 22);
        jPanel1.add(txtFechaHasta);
        txtFechaHasta.setBounds(233, 5, 100, 22);

        jLabel3.setText("Producto :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(5, 30, 60, 22);

        // Key presses in the code field drive the F1 search and the Enter validation.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        jPanel1.add(txtCodigo);
        txtCodigo.setBounds(80, 30, 80, 22);
        jPanel1.add(txtDescripcion);
        txtDescripcion.setBounds(160, 30, 390, 22);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/deletereg.png"))); // NOI18N
        jButton1.setText("Procesar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(580, 10, 130, 40);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model only; the constructor's call to cabecera replaces it immediately.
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(858, 35));
        jPanel3.setLayout(null);
        jPanel3.add(jTextField3);
        jTextField3.setBounds(769, 0, 79, 22);
        jPanel3.add(jTextField4);
        jTextField4.setBounds(683, 0, 80, 22);
        jPanel3.add(jTextField5);
        jTextField5.setBounds(590, 0, 87, 22);

        jLabel4.setText("Totales");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(447, 0, 91, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/reporte25.png"))); // NOI18N
        jButton2.setText("Vista Previa");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/excel.png"))); // NOI18N
        jButton3.setText("Exporta Excel");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        // The toolbar holds the preview, export and exit buttons and sits at the bottom of the
        // frame.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }

    /**
     * F1 always opens the search dialog, while Enter opens it only when the typed text matches no
     * product. The selection is read from getDatos once setVisible returns. Index 0 fills the code
     * field and index 6 the description, and a pick counts only when both are non-null. Enter on a
     * code that matches lists nothing by itself; the Procesar button does that.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos()[0] != null && v.getDatos()[6] != null) {
                txtCodigo.setText(v.getDatos()[0].trim());
                txtDescripcion.setText(v.getDatos()[6].trim());

                ListarDocumentos(v.getDatos()[0].trim());
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            if (!ValidacionProductos(txtCodigo.getText())) {
                frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                if (v.getDatos()[0] != null && v.getDatos()[6] != null) {
                    txtCodigo.setText(v.getDatos()[0].trim());
                    txtDescripcion.setText(v.getDatos()[6].trim());
                    ListarDocumentos(v.getDatos()[0].trim());
                }
            }
        }
    }

    /**
     * Lists documents using the raw field text, so a code that was typed but never validated is
     * still queried; a blank field shows an error instead.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (clsUtilidades.isNotBlank(txtCodigo.getText())) {
            ListarDocumentos(txtCodigo.getText());
        } else {
            JOptionPane.showMessageDialog(this, "Seleccione el producto", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Opens the shared report connection that VistaPreviaDetallado needs; the close call runs only
     * when the preview returns normally.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Hides the frame rather than disposing it.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }


    /**
     * Designer-managed component fields, assigned in initComponents.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDescripcion;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
}
