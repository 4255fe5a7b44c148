/*
 * Shows a cash-settlement panel for a date range. Pressing Refresh formats the two date pickers as
 * dd/MM/yyyy strings, asks LogFacturacion for sales documents, order-based sales and collections,
 * and copies each result into its own grid. The raw result tables are kept in fields for two
 * reasons: the totals rows are summed from their unformatted amounts, and the double-click
 * handlers read columns that the grids never show. The totals models are rebuilt from scratch on
 * each refresh, while the three detail models are created once in the constructor and only cleared
 * afterwards. Double-clicking a row opens a listing window for that row's type and series over the
 * same dates.
 */
package org.elretec.amipro.caja;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.listados.frmListadoPagosCreditos;
import org.elretec.amipro.listados.frmListadoVentas;
import org.elretec.amipro.rendersTables.RenderTotales;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Every listing runs directly inside a button or mouse listener, so the calls into LogFacturacion
 * block the event thread until they return.
 */
public class frmLiquidacionCaja extends JInternalFrame {

    /**
     * Model behind tblGridDocs. cabeceraVentasDocs creates it once, and clsUtilidades.limpiarDatos
     * empties it before each reload, so its 11 columns and their widths survive refreshes.
     */
    private ModelClass ModelDocs;
    private ModelClass ModelPedido;
    private ModelClass ModelCredito;
    /**
     * Replaced by a new instance at the start of each listing, so every query builds its params on
     * a fresh object instead of reusing the previous one.
     */
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Shared helper: it supplies today's date for the pickers, and its FormatMoney turns raw
     * amounts into display strings.
     */
    clsUtilidades format = new clsUtilidades(); 
    /**
     * Raw result of the last document listing, null until the first refresh. It carries more
     * columns than the grid shows: TotalDocs sums indexes 6 to 9 unformatted, and the double-click
     * handler reads 10 and 11.
     */
    private ListTableModel tblDocs;
    /**
     * Raw result of the last order listing. Its columns 10 and 11 exist only here and are read
     * when a row of tblGridPedido is double-clicked.
     */
    private ListTableModel tblPedidos;
    /**
     * Raw result of the last collections listing. TotalCobranzas sums its columns 6 and 7, the
     * double-click handler reads 8 and 9, and its row count sets the width of the collections
     * totals filler column.
     */
    private ListTableModel tblCobranzas;
    /**
     * Replaced by a new model on every cabeceraTotalDocs call, which is how the previous TOTAL row
     * is discarded.
     */
    private ModelClass ModelTotDocs;
    private ModelClass ModelTotCred;
    private BufferedImage shadow;

    /**
     * Order matters here. initComponents creates the tables with placeholder 4-column models, the
     * cabecera methods swap in the real models, and only then are the right-aligned renderers
     * attached. JTable.setModel rebuilds the column objects, so renderers set before it would be
     * dropped. Both pickers start on today's date, so an immediate Refresh lists the current day.
     */
    public frmLiquidacionCaja() {
        initComponents();
        // Hides the cell lines only on the documents totals table.
        tblGridTotalDocs.setShowGrid(false);
        cabeceraVentasDocs();
        CabeceraPedidos();
        CabeceraCredito();
        txtHasta.setDate(format.getDateOfDay());
        txtDesde.setDate(format.getDateOfDay());
        this.txtHasta.setFormats(new String[]{"dd/MM/yyyy"});
        this.txtDesde.setFormats(new String[]{"dd/MM/yyyy"});
        // tblDocs and tblCobranzas are still null here, so the totals grids get their columns but
        // their trailing filler columns keep the default width.
        cabeceraTotalDocs();
        cabeceraTotalCred();
        // One renderer instance is shared by all the money columns. It only right-aligns; the text
        // itself is already formatted by FormatMoney.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        
        tblGridDocs.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridDocs.getColumnModel().getColumn(7).setCellRenderer(tcr);
        tblGridDocs.getColumnModel().getColumn(8).setCellRenderer(tcr);
        tblGridDocs.getColumnModel().getColumn(9).setCellRenderer(tcr);
        tblGridTotalDocs.getColumnModel().getColumn(0).setCellRenderer(tcr);
        tblGridlTotCred.getColumnModel().getColumn(0).setCellRenderer(tcr);
        tblGridCredito.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridCredito.getColumnModel().getColumn(7).setCellRenderer(tcr);
    }

    /**
     * Sends the picker range to LogFacturacion.ListarDocumenosVentas as a two-element list [from,
     * to] of dd/MM/yyyy strings and keeps the raw result in tblDocs. It then refills ModelDocs:
     * columns 0 to 5 are copied as they come, 6 to 9 go through FormatMoney, and the eleventh grid
     * column gets an empty string as filler. Rows are added in result order, so grid row i matches
     * tblDocs row i, which tblGridDocsMouseClicked relies on.
     */
    private void listar() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        // Uses the same pattern as the pickers' display, so changing it changes the date strings
        // the business layer receives.
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        String fecha_desde = formateador.format(txtDesde.getDate());
        String fecha_Hasta = formateador.format(txtHasta.getDate());
        ArrayList data = new ArrayList();
        data.add(fecha_desde);
        data.add(fecha_Hasta);
        IdFac.setParams(data);
        tblDocs = LogFac.ListarDocumenosVentas(IdFac);
        // Clearing happens after the query returns, so a query that throws leaves the previous
        // rows on screen.
        clsUtilidades.limpiarDatos(tblGridDocs, ModelDocs);

        for (int i = 0; i < tblDocs.getRowCount(); i++) {
            // Each amount is converted with toString, so a null amount cell throws
            // NullPointerException and stops the refill partway through.
            ModelDocs.addRow(new Object[]{tblDocs.getValueAt(i, 0),
                        tblDocs.getValueAt(i, 1),
                        tblDocs.getValueAt(i, 2),
                        tblDocs.getValueAt(i, 3),
                        tblDocs.getValueAt(i, 4),
                        tblDocs.getValueAt(i, 5),
                        format.FormatMoney(tblDocs.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblDocs.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblDocs.getValueAt(i, 8).toString()),
                        format.FormatMoney(tblDocs.getValueAt(i, 9).toString()),
                        ""
                    });

        }
        // The totals are computed from tblDocs rather than ModelDocs, so the sums work on the
        // unformatted values instead of the FormatMoney strings.
        TotalDocs();
    }

    /**
     * Follows the same flow as listar, but against LogFacturacion.ListarPedidos. It also sets
     * Fec_inicio and Fec_caduca on the parameter object, fills ten columns with no filler column,
     * and computes no totals row.
     */
    private void ListarPedidos() {

        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        String fecha_desde = formateador.format(txtDesde.getDate());
        String fecha_Hasta = formateador.format(txtHasta.getDate());
        IdFac.setFec_inicio(fecha_desde);
        IdFac.setFec_caduca(fecha_Hasta);
        ArrayList data = new ArrayList();
        data.add(fecha_desde);
        data.add(fecha_Hasta);
        IdFac.setParams(data);
        tblPedidos = LogFac.ListarPedidos(IdFac);
        clsUtilidades.limpiarDatos(tblGridPedido, ModelPedido);

        for (int i = 0; i < tblPedidos.getRowCount(); i++) {

            // The trailing comma in the array initializer is legal Java and adds no element, so
            // each row has exactly ten values to match ModelPedido's ten columns.
            ModelPedido.addRow(new Object[]{tblPedidos.getValueAt(i, 0), tblPedidos.getValueAt(i, 1), tblPedidos.getValueAt(i, 2), tblPedidos.getValueAt(i, 3), tblPedidos.getValueAt(i, 4), tblPedidos.getValueAt(i, 5),
                        format.FormatMoney(tblPedidos.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblPedidos.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblPedidos.getValueAt(i, 8).toString()),
                        format.FormatMoney(tblPedidos.getValueAt(i, 9).toString()),});

        }
        // Diagnostic only: the row count is written to standard error.
        System.err.println("nro de registro " + tblPedidos.getRowCount());
    }

    /**
     * Defines the 11 grid columns and their preferred widths; the last, unnamed column is a
     * 30-pixel filler. It is called once from the constructor, and the widths set here last
     * because later reloads clear rows instead of replacing the model.
     */
    private void cabeceraVentasDocs() {
        ModelDocs = new ModelClass();
        ModelDocs.addColumn("Tipo");
        ModelDocs.addColumn("Del");
        ModelDocs.addColumn("Al");
        ModelDocs.addColumn("Nr°");
        ModelDocs.addColumn("Anul");
        ModelDocs.addColumn("Falta");
        ModelDocs.addColumn("Contado S/.");
        ModelDocs.addColumn("Credito S/.");
        ModelDocs.addColumn("Contado $");
        ModelDocs.addColumn("Credito $ ");
        ModelDocs.addColumn("");

        tblGridDocs.setModel(ModelDocs);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(40);
        tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(40);
        tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(40);
        tblGridDocs.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGridDocs.getColumnModel().getColumn(7).setPreferredWidth(150);
        tblGridDocs.getColumnModel().getColumn(8).setPreferredWidth(150);
        tblGridDocs.getColumnModel().getColumn(9).setPreferredWidth(150);
        tblGridDocs.getColumnModel().getColumn(10).setPreferredWidth(30);

    }

    /**
     * Builds a fresh one-row totals model under the documents grid. Its seven headers repeat the
     * last seven of the documents grid, with the wide first column holding the TOTAL label.
     * setDefaultRenderer installs RenderTotales for every cell.
     */
    private void cabeceraTotalDocs() {
        ModelTotDocs = new ModelClass();
        ModelTotDocs.addColumn("Anul");
        ModelTotDocs.addColumn("Falta");
        ModelTotDocs.addColumn("Contado S/.");
        ModelTotDocs.addColumn("Credito S/.");
        ModelTotDocs.addColumn("Contado $");
        ModelTotDocs.addColumn("Credito $ ");
        ModelTotDocs.addColumn("");
        tblGridTotalDocs.setModel(ModelTotDocs);

        tblGridTotalDocs.getColumnModel().getColumn(0).setPreferredWidth(398);
        tblGridTotalDocs.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGridTotalDocs.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridTotalDocs.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblGridTotalDocs.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblGridTotalDocs.getColumnModel().getColumn(5).setPreferredWidth(150);
        // widen the last column when the grid above shows a scrollbar
        if (tblDocs != null) {
            // For example, after a refresh that returns 5 documents the filler becomes 55 pixels.
            // With 4 or fewer it is 30, and while tblDocs is still null, as in the constructor, it
            // keeps JTable's default width.
            if (tblDocs.getRowCount() > 4) {
                tblGridTotalDocs.getColumnModel().getColumn(6).setPreferredWidth(55);
            } else {
                tblGridTotalDocs.getColumnModel().getColumn(6).setPreferredWidth(30);
            }
        }

        tblGridTotalDocs.setDefaultRenderer(Object.class, new RenderTotales());

    }

    /**
     * Applies the same scheme to the collections totals: five columns, the first 445 pixels wide
     * for the label. The trailing filler is sized from tblCobranzas: 55 pixels above four rows, 24
     * otherwise, and the default while tblCobranzas is null.
     */
    private void cabeceraTotalCred() {
        ModelTotCred = new ModelClass();
        ModelTotCred.addColumn("Anul");
        ModelTotCred.addColumn("Falta");
        ModelTotCred.addColumn("Contado S/.");
        ModelTotCred.addColumn("Contado $");
        ModelTotCred.addColumn("");

        tblGridlTotCred.setModel(ModelTotCred);

        tblGridlTotCred.getColumnModel().getColumn(0).setPreferredWidth(445);
        tblGridlTotCred.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGridlTotCred.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridlTotCred.getColumnModel().getColumn(3).setPreferredWidth(150);

        if (tblCobranzas != null) {
            if (tblCobranzas.getRowCount() > 4) {
                tblGridlTotCred.getColumnModel().getColumn(4).setPreferredWidth(55);
            } else {
                tblGridlTotCred.getColumnModel().getColumn(4).setPreferredWidth(24);
            }
        }
        tblGridlTotCred.setDefaultRenderer(Object.class, new RenderTotales());

    }

    /**
     * First rebuilds the totals model, so the old TOTAL row disappears and the filler width
     * reflects the new row count. It then sums columns 6 to 9 of every tblDocs row as doubles. For
     * example, two rows holding "100.50" and "20" in column 6 give 120.5 under Contado S/., and no
     * rows leave all four sums at 0. A non-numeric amount makes Double.valueOf throw
     * NumberFormatException, and no totals row is added.
     */
    private void TotalDocs() {
        cabeceraTotalDocs();
        double TOTAL_CONT_SOLES = 0;
        double TOTAL_CRED_SOLES = 0;
        double TOTAL_CONT_DOLARES = 0;
        double TOTAL_CRED_DOLARES = 0;

        for (int i = 0; i < tblDocs.getRowCount(); i++) {
            TOTAL_CONT_SOLES += Double.valueOf(tblDocs.getValueAt(i, 6).toString()).doubleValue();
            TOTAL_CRED_SOLES += Double.valueOf(tblDocs.getValueAt(i, 7).toString()).doubleValue();
            TOTAL_CONT_DOLARES += Double.valueOf(tblDocs.getValueAt(i, 8).toString()).doubleValue();
            TOTAL_CRED_DOLARES += Double.valueOf(tblDocs.getValueAt(i, 9).toString()).doubleValue();
        }

        // The sums are stored as Double values without going through FormatMoney, so how they look
        // depends on RenderTotales.
        ModelTotDocs.addRow(new Object[]{"TOTAL VENTAS :", "", TOTAL_CONT_SOLES, TOTAL_CRED_SOLES, TOTAL_CONT_DOLARES, TOTAL_CRED_DOLARES, ""});
    }

    /**
     * Works like TotalDocs for collections, summing only columns 6 and 7 of tblCobranzas into
     * soles and dollars; with no rows both stay 0.
     */
    private void TotalCobranzas() {
        cabeceraTotalCred();
        double TOTAL_CONT_SOLES = 0;
        double TOTAL_CONT_DOLARES = 0;
        for (int i = 0; i < tblCobranzas.getRowCount(); i++) {
            TOTAL_CONT_SOLES += Double.valueOf(tblCobranzas.getValueAt(i, 6).toString()).doubleValue();
            TOTAL_CONT_DOLARES += Double.valueOf(tblCobranzas.getValueAt(i, 7).toString()).doubleValue();
        }

        ModelTotCred.addRow(new Object[]{"TOTAL COBRANZAS :", "", TOTAL_CONT_SOLES, TOTAL_CONT_DOLARES, ""});
    }

    /**
     * Ten columns with no filler and no explicit widths, so JTable's default column widths apply.
     */
    private void CabeceraPedidos() {
        ModelPedido = new ModelClass();
        ModelPedido.addColumn("Tipo");
        ModelPedido.addColumn("Del");
        ModelPedido.addColumn("Al");
        ModelPedido.addColumn("Nr°");
        ModelPedido.addColumn("Anul");
        ModelPedido.addColumn("Falta");
        ModelPedido.addColumn("Contado S/.");
        ModelPedido.addColumn("Credito S/.");
        ModelPedido.addColumn("Contado $");
        ModelPedido.addColumn("Credito $ ");
        tblGridPedido.setModel(ModelPedido);
    }

    /**
     * Nine columns: six descriptive ones, two payment amounts in columns 6 and 7 that the
     * constructor right-aligns, and a 30-pixel filler.
     */
    private void CabeceraCredito() {

        ModelCredito = new ModelClass();
        ModelCredito.addColumn("Serie");
        ModelCredito.addColumn("Del");
        ModelCredito.addColumn("Al");
        ModelCredito.addColumn("Nr°");
        ModelCredito.addColumn("Anul");
        ModelCredito.addColumn("Falta");
        ModelCredito.addColumn("Monto pago S/.");
        ModelCredito.addColumn("monto Pago $.");
        ModelCredito.addColumn("");
        tblGridCredito.setModel(ModelCredito);
        tblGridCredito.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCredito.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridCredito.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridCredito.getColumnModel().getColumn(3).setPreferredWidth(40);
        tblGridCredito.getColumnModel().getColumn(4).setPreferredWidth(40);
        tblGridCredito.getColumnModel().getColumn(5).setPreferredWidth(40);
        tblGridCredito.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGridCredito.getColumnModel().getColumn(7).setPreferredWidth(150);
        tblGridCredito.getColumnModel().getColumn(8).setPreferredWidth(30);
    }

    /**
     * Unlike the other two listings, the parameter list has three elements: the literal
     * "otrocursor" first, then the from and to dates, passed to
     * LogFacturacion.ListarCobranzasRealizdas. Rows copy columns 0 to 5, format columns 6 and 7,
     * and add an empty filler. The totals row is rebuilt afterwards from the raw amounts.
     */
    private void ListarCobranzas() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        String fecha_desde = formateador.format(txtDesde.getDate());
        String fecha_Hasta = formateador.format(txtHasta.getDate());
        IdFac.setFec_inicio(fecha_desde);
        IdFac.setFec_caduca(fecha_Hasta);

        ArrayList data = new ArrayList();
        // The list is positional, so moving this literal after the dates changes what the business
        // layer finds in each slot.
        data.add("otrocursor");
        data.add(fecha_desde);
        data.add(fecha_Hasta);
        IdFac.setParams(data);
        tblCobranzas = LogFac.ListarCobranzasRealizdas(IdFac);
        clsUtilidades.limpiarDatos(tblGridCredito, ModelCredito);
        for (int i = 0; i < tblCobranzas.getRowCount(); i++) {
            ModelCredito.addRow(new Object[]{tblCobranzas.getValueAt(i, 0), tblCobranzas.getValueAt(i, 1), tblCobranzas.getValueAt(i, 2), tblCobranzas.getValueAt(i, 3), tblCobranzas.getValueAt(i, 4), tblCobranzas.getValueAt(i, 5), format.FormatMoney(tblCobranzas.getValueAt(i, 6).toString()), format.FormatMoney(tblCobranzas.getValueAt(i, 7).toString()), ""});
        }
        TotalCobranzas();
        System.err.println("nro  de cobranzas " + tblCobranzas.getRowCount());

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: a toolbar across the top, then a panel holding the date filter bar,
        // the documents grid and its one-row totals table. Below that sit the order-based sales
        // grid and the collections grid with its own totals table. The constructor replaces the
        // 4-by-4 placeholder models set here.
        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        btnPreview = new JButton();
        btnAnular = new JButton();
        jLabel21 = new JLabel();
        btnQuitar1 = new JButton();
        btnSalir = new JButton();
        jPanel2 = new JPanel();
        tblCabecera = new JPanel();
        jPanel3 = new JPanel();
        txtAnio = new JTextField();
        jLabel9 = new JLabel();
        txtHasta = new JXDatePicker();
        txtNroCompra = new JTextField();
        txtDesde = new JXDatePicker();
        jButton1 = new JButton();
        jPanel4 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridDocs = new JTable();
        jPanel8 = new JPanel();
        tblGridTotalDocs = new JTable();
        jPanel10 = new JPanel();
        pnlDetalle = new JPanel();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        tblGridlTotCred = new JTable();
        jScrollPane3 = new JScrollPane();
        tblGridCredito = new JTable();
        jPanel7 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridPedido = new JTable();

        setTitle("PANEL DE LIQUIDACION DE CAJA");
        setPreferredSize(new Dimension(916, 600));

        jPanel1.setPreferredSize(new Dimension(530, 28));
        jPanel1.setLayout(new BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 28));

        // getResource returns null for a missing path, and ImageIcon then throws while the frame
        // is being built, so every icon name here must exist on the classpath.
        btnPreview.setIcon(new ImageIcon(getClass().getResource("/resources/find-l.png"))); // NOI18N
        btnPreview.setText("Vista Previa");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(btnPreview);

        btnAnular.setIcon(new ImageIcon(getClass().getResource("/resources/printing.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(btnAnular);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnQuitar1.setIcon(new ImageIcon(getClass().getResource("/resources/box.png"))); // NOI18N
        btnQuitar1.setText("Cierre Caja");
        btnQuitar1.setFocusable(false);
        btnQuitar1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(btnQuitar1);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/salir16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        jPanel1.add(jToolBar1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(530, 260));
        jPanel2.setLayout(new BorderLayout());

        tblCabecera.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.setPreferredSize(new Dimension(0, 200));
        tblCabecera.setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new Dimension(890, 30));
        // With a null layout every child needs an explicit setBounds. The From picker sits at x
        // 250 and the To picker at x 350, just right of the two text fields.
        jPanel3.setLayout(null);

        txtAnio.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(txtAnio);
        txtAnio.setBounds(50, 5, 40, 22);

        jLabel9.setFont(new Font("Calibri", 0, 12)); // NOI18N
        jLabel9.setText("Caja :");
        jPanel3.add(jLabel9);
        jLabel9.setBounds(10, 5, 40, 22);
        jPanel3.add(txtHasta);
        txtHasta.setBounds(350, 5, 100, 22);

        txtNroCompra.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(txtNroCompra);
        txtNroCompra.setBounds(90, 5, 160, 22);
        jPanel3.add(txtDesde);
        txtDesde.setBounds(250, 5, 100, 22);

        jButton1.setText("Refresh");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton1);
        jButton1.setBounds(460, 3, 71, 23);

        tblCabecera.add(jPanel3, BorderLayout.PAGE_START);

        jPanel4.setBorder(BorderFactory.createTitledBorder("Ventas Realizadas documentos"));
        jPanel4.setLayout(new BorderLayout());

        tblGridDocs.setModel(new DefaultTableModel(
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
        // The listener forwards every click; tblGridDocsMouseClicked itself filters for double
        // clicks.
        tblGridDocs.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridDocsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDocs);

        jPanel4.add(jScrollPane1, BorderLayout.CENTER);

        jPanel8.setPreferredSize(new Dimension(880, 24));
        jPanel8.setLayout(new BorderLayout());

        tblGridTotalDocs.setBorder(BorderFactory.createCompoundBorder());
        tblGridTotalDocs.setModel(new DefaultTableModel(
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
        // The totals table is added directly to jPanel8 rather than to a scroll pane, so it shows
        // no header row and sits flush under the documents grid.
        jPanel8.add(tblGridTotalDocs, BorderLayout.PAGE_START);

        jPanel4.add(jPanel8, BorderLayout.PAGE_END);

        tblCabecera.add(jPanel4, BorderLayout.CENTER);

        jPanel2.add(tblCabecera, BorderLayout.PAGE_START);

        jPanel10.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.setLayout(new BorderLayout());

        pnlDetalle.setPreferredSize(new Dimension(452, 200));
        pnlDetalle.setLayout(new BorderLayout());

        jPanel5.setLayout(new BorderLayout());

        jPanel6.setBorder(BorderFactory.createTitledBorder("Cobranzas Realizadas"));
        jPanel6.setLayout(new BorderLayout());

        tblGridlTotCred.setBorder(BorderFactory.createCompoundBorder());
        tblGridlTotCred.setModel(new DefaultTableModel(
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
        // The fixed 24-pixel height keeps the collections totals table about one row tall at the
        // bottom of its titled panel.
        tblGridlTotCred.setPreferredSize(new Dimension(300, 24));
        jPanel6.add(tblGridlTotCred, BorderLayout.PAGE_END);

        tblGridCredito.setModel(new DefaultTableModel(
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
        tblGridCredito.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridCreditoMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblGridCredito);

        jPanel6.add(jScrollPane3, BorderLayout.CENTER);

        jPanel5.add(jPanel6, BorderLayout.CENTER);

        jPanel7.setBorder(BorderFactory.createTitledBorder("Ventas Realizadas Segun pedidos"));
        jPanel7.setPreferredSize(new Dimension(892, 150));
        jPanel7.setLayout(new BorderLayout());

        tblGridPedido.setModel(new DefaultTableModel(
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
        tblGridPedido.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridPedidoMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridPedido);

        jPanel7.add(jScrollPane2, BorderLayout.CENTER);

        jPanel5.add(jPanel7, BorderLayout.PAGE_START);

        pnlDetalle.add(jPanel5, BorderLayout.CENTER);

        jPanel10.add(pnlDetalle, BorderLayout.CENTER);

        jPanel2.add(jPanel10, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the frame without disposing it, so the loaded models remain if it is shown again.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Runs the three listings in sequence, each re-reading the pickers and querying on its own. An
     * exception in one stops the ones after it; for example, a failure in listar leaves the order
     * and collection grids showing their previous rows.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        listar();
        ListarPedidos();
        ListarCobranzas();
    }

    /**
     * Acts only on double clicks. It uses the grid's selected row as an index into tblDocs, reads
     * columns 10 and 11, which exist only in the raw result, and passes frmListadoVentas a
     * five-element list [from, to, type, series, 1]. The trailing 1 distinguishes this call from
     * the order grid, which opens the same window with 2.
     */
    private void tblGridDocsMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtDesde.getDate());
            String fecha_Hasta = formateador.format(txtHasta.getDate());
            int row = tblGridDocs.getSelectedRow();
            String tip_comprobante = tblDocs.getValueAt(row, 10).toString();
            String serie = tblDocs.getValueAt(row, 11).toString();
            ArrayList data = new ArrayList();
            data.add(fecha_desde);
            data.add(fecha_Hasta);
            data.add(tip_comprobante);
            data.add(serie);
            data.add(1);
            frmListadoVentas v = new frmListadoVentas(null, true, data);
            v.pack();

            // Centers the listing window over this internal frame before showing it.
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }
    }

    /**
     * Same pattern for collections: it reads columns 8 and 9 of tblCobranzas and opens
     * frmListadoPagosCreditos with 2 as the last element.
     */
    private void tblGridCreditoMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtDesde.getDate());
            String fecha_Hasta = formateador.format(txtHasta.getDate());
            int row = tblGridCredito.getSelectedRow();
            String tip_comprobante = tblCobranzas.getValueAt(row, 8).toString();
            String serie = tblCobranzas.getValueAt(row, 9).toString();
            ArrayList data = new ArrayList();
            data.add(fecha_desde);
            data.add(fecha_Hasta);
            data.add(tip_comprobante);
            data.add(serie);
            data.add(2);
            frmListadoPagosCreditos v = new frmListadoPagosCreditos(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }
    }

    /**
     * Order-based sales open the same frmListadoVentas as the documents grid, but with 2 last,
     * reading columns 10 and 11 from tblPedidos.
     */
    private void tblGridPedidoMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {

            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtDesde.getDate());
            String fecha_Hasta = formateador.format(txtHasta.getDate());
            int row = tblGridPedido.getSelectedRow();
            String tip_comprobante = tblPedidos.getValueAt(row, 10).toString();
            String serie = tblPedidos.getValueAt(row, 11).toString();
            ArrayList data = new ArrayList();
            data.add(fecha_desde);
            data.add(fecha_Hasta);
            data.add(tip_comprobante);
            data.add(serie);
            data.add(2);
            frmListadoVentas v = new frmListadoVentas(null, true, data);
            v.pack();

            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAnular;
    private JButton btnPreview;
    private JButton btnQuitar1;
    private JButton btnSalir;
    private JButton jButton1;
    private JLabel jLabel21;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JToolBar jToolBar1;
    private JPanel pnlDetalle;
    private JPanel tblCabecera;
    private JTable tblGridCredito;
    private JTable tblGridDocs;
    private JTable tblGridPedido;
    private JTable tblGridTotalDocs;
    private JTable tblGridlTotCred;
    private JTextField txtAnio;
    /**
     * Start of the range. Every listing and every double-click handler reads it together with
     * txtHasta.
     */
    private JXDatePicker txtDesde;
    private JXDatePicker txtHasta;
    private JTextField txtNroCompra;
    // End of variables declaration//GEN-END:variables
}
