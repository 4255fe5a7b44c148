/*
 * Swing internal frame for looking up a client's accounts receivable. It drills down from credits
 * to their installments (cuotas), then to the cash movements paid against a cuota, then to the
 * payment lines of a movement. A client is chosen by typing a code (FiltrarCliente) or from a list
 * dialog (seleccionarFormulario), which fills the client fields before LLenarCreditos loads the
 * credit headers. Pressing a row at each level loads the next level through LogCreditos and stores
 * the chosen ids (idctaxp, idcuota, nrocuota) in fields that Amortizar and the report methods read
 * later. Each grid pairs a display ModelClass with the raw ListTableModel it was built from, and
 * handlers read undisplayed values from the raw list at the grid's selected row. The exchange rate
 * and print template are fetched on SwingWorker threads, and Jasper reports run between opening
 * and closing ConexionReporte.
 */
package org.elretec.amipro.creditos;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Dialog;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.rendersTables.RenderPagosCuotas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmConsultasCreditos extends javax.swing.JInternalFrame {

    /**
     * Client context filled by FiltrarCliente or seleccionarFormulario. idCodgigo_cli is the key
     * that LLenarCreditos, the client-wide branch of LLenarCuotas and the Cta.Corriente report
     * filter on.
     */
    private String idzona_cli, idRuta_cli, idCodgigo_cli, idDirCliente,
            estado_civil, tipo_persona;
    /**
     * These two grids are created in the constructor rather than in initComponents, then placed
     * into the scroll panes that initComponents lays out, so initComponents has to run first.
     */
    private RXTable tblGridCreditos;
    private RXTable tblGridCuotas;
    private ModelClass modelCuotas, modelCreditos;
    /**
     * Shared formatting helper. FormatMoney turns the raw amounts from the lists into the text
     * shown in every grid, and QuitarFormatNumer strips that formatting again before totals are
     * parsed.
     */
    clsUtilidades format = new clsUtilidades();
    private IdCompras idComp;
    private LogCreditos logC;
    /**
     * Raw result lists from LogCreditos. Handlers read extra columns (ids, balances) straight from
     * them using the grid's selected row index. This lines up because each loader appends exactly
     * one grid row per list row, in list order.
     */
    private ListTableModel tblCuotas, tblCreditos;
    private IdCreditos idC;
    /**
     * idctaxp is the account of the chosen credit row (list column 4). Cuota loading, the status
     * boxes and the schedule report all read it, and it stays null until a credit row has been
     * pressed or navigated.
     */
    private String idctaxp, idfPago;

    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;

    /**
     * Set by ListarTipoCambio from the latest active exchange-rate row. They stay null when no
     * such row exists.
     */
    private Integer idtipCambio;
    private String fechaTipocambio;
    private IdCliente idcliente;
    private LogCliente logcliente;

    private String dnicli;

    private ModelClass modelPagCuotas;
    private ListTableModel tblAmortizaCuotas;
    private IdMovimientosCaja IdM;
    private IdFormaPago idFp;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * idcuota and nrocuota are captured when a cuota row is pressed. Amortizar later passes them
     * to the amortization dialog, and LLenarAmortiza uses idcuota for its query.
     */
    private String idMov, idcuota;
    private double monto;
    private int nrocuota;

    private ListTableModel tblCuota;

    private ModelClass modelAmortiza;
    private ListTableModel tblAmortiza;
    private LogConfigSeries LogConf;
    private IdConfigSeries IdConf;
    private ListTableModel tblPlantilla;
    /**
     * Template path and printer name from the series configuration. They are null until
     * getConfiguracionPlantilla finds a row, and VistaPreviaDetallado reads Plantilla.
     */
    private String Plantilla, impresora;

    /**
     * Raw text of the selected cuota's amount and balance. Amortizar re-reads both and uses
     * SALDO_CUOTA to decide whether a payment may be registered.
     */
    private String MONTO_CUOTA, SALDO_CUOTA;
    private ModelClass ModelPagos;
    /**
     * A separate IdC/LogC pair used only inside the listardetPagos worker. Its background query
     * therefore does not reassign the idC and logC fields that the grid loaders use on the event
     * thread.
     */
    private IdCreditos IdC;
    private LogCreditos LogC;
    private String IMPORTE_MORA, PORCENT_MORA;
    /**
     * Running total of the counted movements of the selected cuota. LLenarAmortiza resets and
     * rebuilds it, then shows it in txtTotal.
     */
    double MONTO_AMOTIZADO; 
    
    /**
     * Order matters here. Each header method must give its grid its columns before ALineacionGrid
     * and the renderer lines below address columns by index, because getColumn throws
     * ArrayIndexOutOfBoundsException on an index the column model lacks. The exchange-rate worker
     * is started early so its query runs while the remaining setup finishes.
     */
    public frmConsultasCreditos() {
        initComponents();

        tblGridCreditos = new RXTable();
        tblGridCreditos.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridCreditos.setSelectAllForEdit(true);
        jScrollPaneCredito.setViewportView(tblGridCreditos);

        tblGridCuotas = new RXTable();
        tblGridCuotas.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridCuotas.setSelectAllForEdit(true);
        jScrollPaneCuotas.setViewportView(tblGridCuotas);

        //LLenar Cabeceras en las grillas
        cabeceraCuotas();
        // Eventos only registers listeners; they touch tblCreditos and tblCuotas later, after a
        // client and a credit have been loaded.
        CabeceraCreditos();
        Eventos();
        InicializarData();
        ALineacionGrid();
        //cambiar enter por tab en las tablas
        format.EnterGrid(tblGridCuotas);
        format.EnterGrid(tblGridCreditos);
        //ALINEAR DERECHA LOS VALORES DE COLUMNAS

        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        // In JTable a column's own renderer wins over the class-based defaults set in
        // cabeceraCuotas. Grid columns 2 to 7 (CAPITAL through MORA) are therefore drawn by this
        // plain right-aligned renderer, and columns 2 and 3 are also hidden by cabeceraCuotas.
        tblGridCuotas.getColumnModel().getColumn(2).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(7).setCellRenderer(tcr);

        // These replace the four-column placeholder models that initComponents put on the
        // amortization and payment tables.
        cabeceraAmortizaciones();
        CabceraPagos();
        // dd/MM/yyyy is both the display and the parse format of the date box. Its value, today's
        // date from the utility unless the user changes it, is passed to the amortization dialog
        // by Amortizar.
        txtFecMovimiento.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecMovimiento.setDate(format.getDateOfDay());

    }

    /**
     * Right-aligns Importe, Pagos and Saldo (indexes 4 to 6) of the credits grid. CabeceraCreditos
     * must have created those columns first.
     */
    private void ALineacionGrid() {
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridCreditos.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCreditos.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridCreditos.getColumnModel().getColumn(6).setCellRenderer(tcr);
    }

    /**
     * Runs ListarTipoCambio on a SwingWorker background thread so the database query does not hold
     * up construction of the form. The worker returns null and defines no done() step.
     */
    private void InicializarData() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                ListarTipoCambio();
                return null;
            }
        };
        worker.execute();
    }

    /**
     * Loads the newest active exchange rate. The condition keeps rows with estado 'A', sorts by
     * fecha descending and limits to one, so row 0 is the latest. Column 2 goes to the purchase
     * label and column 3 to the sale label; column 0 is kept as the rate date and column 6 as its
     * id. With no active row, the labels stay empty and idtipCambio stays null.
     */
    private void ListarTipoCambio() {
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
        idTipc.setCondicion("  where estado ='A' order by fecha desc limit 1");
        tblCambio = logTipc.listarTipoCambio(idTipc);
        if (tblCambio.getRowCount() > 0) {
            txtTCcompra.setText(tblCambio.getValueAt(0, 2).toString());
            txtTCventa.setText(tblCambio.getValueAt(0, 3).toString());
            fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
            idtipCambio = Integer.valueOf(tblCambio.getValueAt(0, 6).toString());
        }
    }

    /**
     * Wires the handlers that drive the master-detail flow. Selecting in the credits grid loads
     * cuotas, selecting in the cuotas grid loads movements, and a double click on a cuota opens
     * the amortization dialog.
     */
    private void Eventos() {
        tblGridCreditos.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {

                // Before loading the new account's cuotas, the movement and payment grids are
                // emptied, so details of a cuota from the previous credit are not left beside
                // them.
                idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                clsUtilidades.limpiarDatos(tblGridAmortiza, modelAmortiza);
                clsUtilidades.limpiarDatos(tblGridPagos, ModelPagos);
                LLenarCuotas(idctaxp);

            }
        });
        tblGridCreditos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // On an Enter press, idctaxp still holds the account chosen earlier by click
                    // or arrow keys. Focus moves into the cuotas grid only when that load returned
                    // rows.
                    LLenarCuotas(idctaxp);
                    if (tblCuotas.getRowCount() > 0) {
                        tblGridCuotas.requestFocus();
                    }
                }
            }

            @Override
            public void keyReleased(KeyEvent evt) {

                // Handled on release, after the table has processed the key press for Up and Down.
                // The selected row's account id (column 4) and payment form id (column 16) are
                // re-read and its cuotas loaded. With no selected row, nothing changes.
                if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (tblGridCreditos.getSelectedRowCount() > 0) {
                        idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                        idfPago = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 16).toString();
                        LLenarCuotas(idctaxp);

                    }
                }
            }

        });

        // On press, the selected cuota's id (list column 1), number (column 2), amount (column 5)
        // and balance (column 20) are captured, and its movements are loaded.
        tblGridCuotas.addMouseListener(new MouseAdapter() {
            private String MONTO_AMORTIZA;

            @Override
            public void mousePressed(MouseEvent evt) {
                idcuota = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
                nrocuota = Integer.valueOf(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 2).toString());
                MONTO_CUOTA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 5).toString();
                SALDO_CUOTA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString();
                MONTO_AMORTIZA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 7).toString();

                LLenarAmortiza(idcuota);

            }

            @Override
            public void mouseClicked(MouseEvent evt) {
                // A double click delivers the press events before this click event. idcuota and
                // nrocuota therefore already describe the clicked row when Amortizar runs, and the
                // argument 1 is passed on to the dialog as op_des.
                if (evt.getClickCount() == 2) {
                    Amortizar(1);
                }
            }
        });
    }

    /**
     * Defines the eleven display columns of the cuotas grid and their widths. The same renderer
     * type is registered for each value class the model may report, so every cell without its own
     * column renderer goes through it. CAPITAL and INTERES (indexes 2 and 3) are then hidden with
     * setOcultarColumnasJTable.
     */
    private void cabeceraCuotas() {

        modelCuotas = new ModelClass();
        modelCuotas.addColumn("Nr°");
        modelCuotas.addColumn("FECHA");
        modelCuotas.addColumn("CAPITAL");
        modelCuotas.addColumn("INTERES");
        modelCuotas.addColumn("CUOTA");
        modelCuotas.addColumn("NCR");
        modelCuotas.addColumn("DSCTO");
        modelCuotas.addColumn("MORA");
        modelCuotas.addColumn("AMORTIZAC.");
        modelCuotas.addColumn("SALDO");
        modelCuotas.addColumn("ETADO");
        tblGridCuotas.setModel(modelCuotas);
        tblGridCuotas.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridCuotas.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblGridCuotas.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(4).setPreferredWidth(60);
        tblGridCuotas.getColumnModel().getColumn(5).setPreferredWidth(50);
        tblGridCuotas.getColumnModel().getColumn(6).setPreferredWidth(50);
        tblGridCuotas.getColumnModel().getColumn(7).setPreferredWidth(60);
        tblGridCuotas.getColumnModel().getColumn(8).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(9).setPreferredWidth(60);
        tblGridCuotas.getColumnModel().getColumn(10).setPreferredWidth(80);
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Object.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(BigDecimal.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Double.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Number.class, new RenderCuotasDoctos(10));
        int[] column = new int[]{2, 3};
        clsUtilidades.setOcultarColumnasJTable(tblGridCuotas, column);
    }

    /**
     * Builds the cuota query from a scope and a status filter. A ticked chkCtaspendientes
     * restricts it to account idCuenta; otherwise a ticked chkTodCtas widens it to every cuota of
     * idCodgigo_cli, and when both are ticked the account scope wins. Within a scope, the first
     * ticked box in the order Cancelado, Pendiente, Mora, Vencida picks the estados value and the
     * rest are ignored. With none ticked, no status filter applies. Example: account scope with
     * Pendiente and Mora both ticked gives estados='P' order by idcuota asc.
     */
    private void LLenarCuotas(String idCuenta) {

        idComp = new IdCompras();
        logC = new LogCreditos();
        String stado = "";

        if (chkCtaspendientes.isSelected()) {

            if (this.chkCancelado.isSelected()) {
                idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' and estados='C' order by idcuota asc");
            } else if (this.chkPendiente.isSelected()) {
                idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' and estados='P' order by idcuota asc");
            } else if (this.chkMora.isSelected()) {
                idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' and estados='M' order by idcuota asc");
            } else if (this.chkVencida.isSelected()) {
                idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' and estados='V' order by idcuota asc");
            } else {
                // This unfiltered account query orders by nrocuota, while every other branch
                // orders by idcuota.
                idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' order by nrocuota asc");
            }
        } else if (this.chkTodCtas.isSelected()) {
            if (this.chkCancelado.isSelected()) {
                idComp.setCondicion(" where idcliente= '" + this.idCodgigo_cli + "' and estados='C' order by idcuota asc");
            } else if (this.chkPendiente.isSelected()) {
                idComp.setCondicion(" where idcliente= '" + this.idCodgigo_cli + "' and estados='P' order by idcuota asc");
            } else if (this.chkMora.isSelected()) {
                idComp.setCondicion(" where idcliente= '" + this.idCodgigo_cli + "' and estados='M' order by idcuota asc");
            } else if (this.chkVencida.isSelected()) {
                idComp.setCondicion(" where idcliente= '" + this.idCodgigo_cli + "' and estados='V' order by idcuota asc");
            } else {
                idComp.setCondicion(" where idcliente= '" + this.idCodgigo_cli + "'  order by idcuota asc");
            }

        }

        // The raw list is kept in tblCuotas because handlers later read columns the grid does not
        // show: the id at 1, balance at 20, mora at 21, mora percentage at 29 and column 12.
        tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCuotas);
        // List-to-grid mapping: 2 number, 3 date, 4 capital, 5 interest, 6 cuota amount, 30 NCR,
        // then a fixed 0.0 discount, 21 mora, 7 amortized, 20 balance and 22 state. Each value is
        // passed through toString, so a null in any of those list columns throws
        // NullPointerException.
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            modelCuotas.addRow(new Object[]{
                tblCuotas.getValueAt(i, 2),
                tblCuotas.getValueAt(i, 3),
                format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 30).toString()),
                "0.0",//dscto.
                format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),//mora
                format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),//amort.
                format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                tblCuotas.getValueAt(i, 22).toString()
            });
        }

    }

    /**
     * Defines the eight credit header columns; preferred widths are set for the first seven only.
     */
    private void CabeceraCreditos() {
        modelCreditos = new ModelClass();
        modelCreditos.addColumn("Doc.Venta");
        modelCreditos.addColumn("Fec.Emision");
        modelCreditos.addColumn("Vencimiento");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("Importe");
        modelCreditos.addColumn("Pagos");
        modelCreditos.addColumn("Saldo");
        modelCreditos.addColumn("T/FAC");
        tblGridCreditos.setModel(modelCreditos);
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth(25);
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth(87);
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth(87);
        tblGridCreditos.getColumnModel().getColumn(6).setPreferredWidth(87);

    }

    /**
     * Reloads the credit headers of the client in idCodgigo_cli whose estado is '0'. The cuotas,
     * movements and payments grids are emptied as well, so no detail rows from a previous client
     * or credit remain on screen.
     */
    private void LLenarCreditos(String cod) {
        idC = new IdCreditos();
        logC = new LogCreditos();
        idC.setCondicion(" where  idcliente='" + this.idCodgigo_cli + "'  and estado='0'");

        tblCreditos = logC.lista_cab_ctas_x_cobrar(idC);

        clsUtilidades.limpiarDatos(tblGridCreditos, modelCreditos);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCuotas);

        clsUtilidades.limpiarDatos(tblGridAmortiza, modelAmortiza);

        clsUtilidades.limpiarDatos(tblGridPagos, ModelPagos);

        // Grid columns come from list columns 8 (document), 9 (issue date), 15 (due date), 10, 11
        // to 13 (importe, pagos, saldo) and 18. Only the last four go through FormatMoney.
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            modelCreditos.addRow(new Object[]{
                tblCreditos.getValueAt(i, 8),
                tblCreditos.getValueAt(i, 9),
                tblCreditos.getValueAt(i, 15),
                tblCreditos.getValueAt(i, 10).toString(),
                format.FormatMoney(tblCreditos.getValueAt(i, 11).toString()),
                format.FormatMoney(tblCreditos.getValueAt(i, 12).toString()),
                format.FormatMoney(tblCreditos.getValueAt(i, 13).toString()),
                format.FormatMoney(tblCreditos.getValueAt(i, 18).toString())
            });
        }
    }

    /**
     * Nine movement columns. Column 6 (S) is made editable and gets a Boolean false per row.
     * Column 7 holds the movement id; it is hidden from view but stays in the model, where
     * tblGridAmortizaMousePressed and the print button read it.
     */
    private void cabeceraAmortizaciones() {
        modelAmortiza = new ModelClass();
        modelAmortiza.addColumn("Documento");
        modelAmortiza.addColumn("Fec.Mov");
        modelAmortiza.addColumn("Monto");
        modelAmortiza.addColumn("M");
        modelAmortiza.addColumn("Caja");
        modelAmortiza.addColumn("A");
        modelAmortiza.addColumn("S");
        modelAmortiza.addColumn("Idmov");
        modelAmortiza.addColumn("Rbo/Ref");
        modelAmortiza.setEditable(6);
        tblGridAmortiza.setModel(modelAmortiza);
        tblGridAmortiza.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridAmortiza.getColumnModel().getColumn(0).setPreferredWidth(140);
        tblGridAmortiza.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridAmortiza.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridAmortiza.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridAmortiza.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblGridAmortiza.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGridAmortiza.getColumnModel().getColumn(6).setPreferredWidth(30);
        tblGridAmortiza.setDefaultRenderer(Object.class, new RenderPagosCuotas());
        int columns[] = new int[]{7};
        clsUtilidades.setOcultarColumnasJTable(tblGridAmortiza, columns);
    }

    /**
     * Loads and totals the movements of one cuota. The grid takes list columns 0, 1, 2 (formatted
     * amount), 6, 12, 13, 9 and 21, with a Boolean false inserted for the S column.
     * MONTO_AMOTIZADO is reset before the loop, so the total covers only this cuota.
     */
    private void LLenarAmortiza(String idcuota) {
        idComp = new IdCompras();
        idC = new IdCreditos();
        logC = new LogCreditos();
        MONTO_AMOTIZADO = 0.0;
        idC.setCondicion(" where idCuota= '" + idcuota + "' order by idcuota asc");
        tblAmortiza = logC.lista_cuotas_movimiento(idC);
        clsUtilidades.limpiarDatos(tblGridAmortiza, modelAmortiza);
        for (int i = 0; i < tblAmortiza.getRowCount(); i++) {
            modelAmortiza.addRow(new Object[]{
                tblAmortiza.getValueAt(i,0),
                tblAmortiza.getValueAt(i,1),
                format.FormatMoney(tblAmortiza.getValueAt(i,2).toString()),
                tblAmortiza.getValueAt(i, 6).toString(),
                tblAmortiza.getValueAt(i, 12).toString(),
                tblAmortiza.getValueAt(i, 13).toString(),
                false,
                tblAmortiza.getValueAt(i, 9).toString(),
                tblAmortiza.getValueAt(i, 21).toString()
            });
            
            // Only rows whose column 13 text, shown under A, ends in 0 count toward the total.
            // Example: 250.00 with A=0 and 100.00 with A=1 gives 250.00. The amount is unformatted
            // by QuitarFormatNumer before parsing.
            if(tblAmortiza.getValueAt(i, 13).toString().endsWith("0"))
            {
             MONTO_AMOTIZADO+=Double.parseDouble(format.QuitarFormatNumer(tblAmortiza.getValueAt(i,2).toString()));   
            }
             
        }
        // Written even when no row qualifies; the field then shows the formatted 0.0.
        this.txtTotal.setText(format.FormatMoney(String.valueOf(MONTO_AMOTIZADO)));

    }

    private boolean ValidaAnticipos() {
        boolean res = false;
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            if (tblCreditos.getValueAt(i, 8).toString().trim().equalsIgnoreCase("Anticipo")) {
                res = true;
            }
        }

        return res;
    }

    /**
     * Opens the client list dialog and reads the static result array it exposes once setVisible
     * returns. Slots 0 to 4 must all be non-null, otherwise nothing changes and no credits load.
     * Slots 2 and 3 fill the code and name boxes, 0 becomes the client id, 4 the document, and 6,
     * 7 and 8 the route, zone and address. Slots 6 to 11 are not null-checked, so a null there
     * throws NullPointerException.
     */
    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            this.TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            this.TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            this.idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            this.idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            this.idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            this.idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            this.estado_civil = frmListadoClientes.getDataInf()[10].toString();
            this.tipo_persona = frmListadoClientes.getDataInf()[11].toString();
            this.dnicli = frmListadoClientes.getDataInf()[4].toString();

            LLenarCreditos("");
        }

    }

    /**
     * Looks up a client by a caller-built condition, prefixed with WHERE and ordered by idcliente,
     * and uses only the first match (0 id, 1 name, 2 document, 4 code, 5 and 6 further data). The
     * client's addresses then decide the path. None shows a notice and clears the boxes. Exactly
     * one fills address, route (column 3) and zone (column 5) and loads credits. Several defer to
     * the list dialog, and no matching client also opens it.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            this.TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            this.TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            this.dnicli = tflFiltradoCliente.getValueAt(0, 2).toString();
            this.estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            this.tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
            this.idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            // The same IdCliente object is reused for the second query, now keyed on the matched
            // client's id and ordered by address id.
            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                this.TxtCodCliente.setText("");
                this.TxtCliente.setText("");
                this.idDirCliente = "";
                this.TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                this.idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                this.idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                this.idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                LLenarCreditos("");
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
        }
    }

    private void ListarAnticipo() {
        if (clsUtilidades.isNotBlank(this.idCodgigo_cli) && clsUtilidades.isNotBlank(this.idRuta_cli) && clsUtilidades.isNotBlank(this.idDirCliente)) {
            ArrayList dat = new ArrayList();

            dat.add(this.idCodgigo_cli);
            dat.add(this.idRuta_cli);
            dat.add(this.idDirCliente);
            dat.add(this.TxtCliente.getText());
            dat.add(this.dnicli);
            frmRegistraAnticipos v = new frmRegistraAnticipos(null, true, dat);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            LLenarCreditos("");
        } else {
            JOptionPane.showMessageDialog(null, "Seleccione El Cliente \nPara poder realizae  este Proceso ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void ListarPanelAnticipos() {
        if (!ValidaAnticipos()) {
            ListarAnticipo();
        } else {
            JOptionPane.showMessageDialog(this, "Operacion Incorrecta\nYa tien un maestro de Anticipos no Facturado", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void ListarAnticipoCuotas() {
        if (tblCreditos != null) {
            if (tblCreditos.getRowCount() > 0) {
                if (tblGridCreditos.getSelectedRowCount() > 0) {
                    if (tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 8).toString().equalsIgnoreCase("Anticipo")) {
                        ArrayList data = new ArrayList();
                        data.add(idtipCambio);
                        data.add(idctaxp);
                        frmGeneraCuotaAnticipo v = new frmGeneraCuotaAnticipo(null, true, data);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);
                    } else {
                        JOptionPane.showMessageDialog(null, "No puede Generar Cuotas de Anticipo \nen Creditos Facturados ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "No ha seleccionado ningun registro ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(null, "No hay Ningun registro en la lista \nPara Guenerar Cuotas de anticipo ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(null, "Seleccione el cliente \nque va ha realizar el anticipo ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void ListarGenCuotas() {
        if (clsUtilidades.isNotBlank(idCodgigo_cli) && clsUtilidades.isNotBlank(idRuta_cli) && clsUtilidades.isNotBlank(idDirCliente)) {
            ArrayList dat = new ArrayList();

            dat.add(idCodgigo_cli);
            dat.add(idRuta_cli);
            dat.add(idDirCliente);
            dat.add(this.TxtCliente.getText());
            dat.add(this.dnicli);
            frmGenCuotas v = new frmGenCuotas(null, true, dat);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            LLenarCreditos("");
        } else {
            JOptionPane.showMessageDialog(null, "Seleccione El Cliente \nPara poder realizae  este Proceso ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * On a worker thread, finds the active (estado '1') series configuration of idtranzaccion '20'
     * for the given comprobante type. In done() it copies the first row's template path (column 2)
     * and printer name (column 1). With no rows, Plantilla and impresora keep their earlier
     * values.
     */
    private void getConfiguracionPlantilla(String idcomprobante, String Serie) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                LogConf = new LogConfigSeries();
                IdConf = new IdConfigSeries();
                IdConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + idcomprobante + "' and estado ='1'");
                tblPlantilla = LogConf.ListarSeriesComprobantes(IdConf);
                return tblPlantilla;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    if (tblPlantilla.getRowCount() > 0) {
                        Plantilla = tblPlantilla.getValueAt(0, 2).toString();//plantilla del formato de imoresion
                        impresora = tblPlantilla.getValueAt(0, 1).toString();//nombre de la impresora
                    } else {
                        Plantilla = null;
                        impresora = null;
                    }
                }
            }
        };
        work.execute();
    }

    private void Operaciones() {
        logC = new LogCreditos();
        IdMovimientosCaja IdM = new IdMovimientosCaja();
        IdM.setIdmovimiento(idMov);
        IdM.setMonto_total(this.monto);
        IdM.setAnulado("1");
        IdM.setNrocuota(this.nrocuota);
        IdM.setIdcuota(this.idcuota);
        String msn = logC.AnulaAmortizacionCuota(IdM);
        if (IdM.getOpRet() == 1) {

            JOptionPane.showMessageDialog(this, "Se anulado el pago de la cuota seleccionada", "Informacion del sistema", JOptionPane.INFORMATION_MESSAGE);
            LLenarAmortiza(idcuota);
        } else {
            MessageBox.Show(msn, msn);
        }

    }

    /**
     * Fills and shows the receipt of one cash movement with the template in Plantilla. It needs
     * ConexionReporte.Con open, as Ejecutareporte arranges, because that connection goes to Jasper
     * as REPORT_CONNECTION. The same condition runs twice: as a ResultSet that feeds the report,
     * and as a ListTableModel used only to test for rows, so an empty movement shows a warning
     * instead of a blank report.
     */
    private void VistaPreviaDetallado(boolean tr, String idMov) {

        try {
            Map parametro = new HashMap();
            // US English locale governs number and date formatting inside the filled report.
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();

            idC.setCondicion(" where idmovimiento ='" + idMov + "'");
            rsDat = logC.lista_rboPagosCreditos_r(idC);
            // Plantilla is set by the worker started from listardetPagos. A movement row must
            // therefore have been pressed and its lookup finished; if no template was ever found,
            // this check shows the no-template warning.
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_rboPagosCreditos(idC);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps the application running when the viewer is closed.
                    // APPLICATION_EXCLUDE lets the viewer take input while the application's modal
                    // dialogs are open, and tr decides whether it is shown.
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
     * Opens the report connection, renders the receipt for the given movement id and closes the
     * connection. fillReport has already produced the complete JasperPrint by then, so the open
     * viewer no longer needs the connection.
     */
    private void Ejecutareporte(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Payment schedule report for one account. The template is
     * rptCronogramaPagosCtasxCobrar.jasper under frmIngreso.ruta_plantilla, and rows are filtered
     * by idcuenta_xcobrar, which the caller passes in the parameter named idMov. The data and the
     * row-count check come from the two cta_corriente list methods.
     */
    private void VistaCronograma(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "rptCronogramaPagosCtasxCobrar.jasper";
            String master = orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();

            idC.setCondicion(" where idcuenta_xcobrar ='" + idMov + "'");
            rsDat = logC.lista_rboCtas_cta_corriente_clientes(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_rboCtas_cta_corriente_clientes_1(idC);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);

                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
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
     * Connection wrapper for the schedule report, with the same open, render, close order as
     * Ejecutareporte.
     */
    private void EjecutaCta_Cronogrma(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            VistaCronograma(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as VistaCronograma but with rptCtaCorrienteClientes.jasper and a filter on
     * idcliente, so the whole client's statement is printed. The caller passes the client id as
     * idMov.
     */
    private void VistaCtaCorriente(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "rptCtaCorrienteClientes.jasper";
            String master = orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();

            idC.setCondicion(" where idcliente ='" + idMov + "'");
            rsDat = logC.lista_rboCtas_cta_corriente_clientes(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_rboCtas_cta_corriente_clientes_1(idC);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);

                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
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
     * Connection wrapper for the client statement, with the same open, render, close order as
     * Ejecutareporte.
     */
    private void EjecutaCta_cte(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            VistaCtaCorriente(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Five payment columns. listardetPagos computes the total under the grid from the last column,
     * Eqivalencia.
     */
    private void CabceraPagos() {
        ModelPagos = new ModelClass();
        ModelPagos.addColumn("F/Pago");
        ModelPagos.addColumn("M");
        ModelPagos.addColumn("T/cambio");
        ModelPagos.addColumn("Monto");
        ModelPagos.addColumn("Eqivalencia");
        tblGridPagos.setModel(ModelPagos);
    }

    /**
     * On a worker thread, loads the payment lines of one cash movement. Then, on the event thread,
     * it rebuilds the payments grid, totals it and starts the template lookup that the receipt
     * print needs.
     */
    private void listardetPagos(final String idmov) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblDetPagos;

            @Override
            protected ListTableModel doInBackground() {
                IdC = new IdCreditos();
                LogC = new LogCreditos();
                System.err.println("Id del movimiento :" + idmov);
                IdC.setCondicion(" where idmovimiento='" + idmov + "'");
                tblDetPagos = LogC.v_listar_detalle_pagos_mov(IdC);
                return tblDetPagos;
            }

            @Override
            protected void done() {
                clsUtilidades.limpiarDatos(tblGridPagos, ModelPagos);
                if (doInBackground().getRowCount() > 0) {
                    // The total adds the raw column 5 value of each row, before formatting.
                    // Example: 100.00 and 35.50 give 135.50 in lblTotalPagos. With no rows, the
                    // grid is emptied but the label keeps its previous total.
                    double total_pagos = 0.0;
                    for (int i = 0; i < doInBackground().getRowCount(); i++) {
                        ModelPagos.addRow(new Object[]{
                            doInBackground().getValueAt(i, 1),
                            doInBackground().getValueAt(i, 2),
                            format.FormatMoney(doInBackground().getValueAt(i, 3).toString()),
                            format.FormatMoney(doInBackground().getValueAt(i, 4).toString()),
                            format.FormatMoney(doInBackground().getValueAt(i, 5).toString())
                        });
                        total_pagos += Double.valueOf(doInBackground().getValueAt(i, 5).toString());
                    }
                    lblTotalPagos.setText(format.FormatMoney(String.valueOf(total_pagos)));
                }
                // The comprobante type is read from list column 17 of the movement selected in
                // tblAmortiza. This requires a movement row to still be selected when done() runs.
                String idComprb = tblAmortiza.getValueAt(tblGridAmortiza.getSelectedRow(), 17).toString();
                String serieComprb = tblAmortiza.getValueAt(tblGridAmortiza.getSelectedRow(), 17).toString();
                getConfiguracionPlantilla(idComprb, serieComprb);

            }
        };
        work.execute();
    }

    private void TotalesCuota() {
        this.MONTO_AMOTIZADO = 0;

        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            System.out.println(modelCuotas.getValueAt(i, 5));
            if (modelCuotas.getValueAt(i, 5).equals("0")) {

                MONTO_AMOTIZADO += Double.parseDouble(format.QuitarFormatNumer(modelCuotas.getValueAt(i, 2).toString()));
            }
        }

        this.txtTotal.setText(format.FormatMoney(String.valueOf(MONTO_AMOTIZADO)));

    }

    /**
     * Gate and hand-off for paying a cuota; it requires rows and a selection in the cuotas grid.
     * It re-reads amount (list column 6, overwriting the column 5 value stored on press), balance
     * 20, mora amount 21 and mora percentage 29 of the selected row.
     */
    private void Amortizar(int op_des) {
        if (this.tblGridCuotas.getRowCount() > 0) {

            if (this.tblGridCuotas.getSelectedRowCount() > 0) {
                ArrayList data = new ArrayList();

                this.MONTO_CUOTA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 6).toString();
                this.SALDO_CUOTA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString();
                SALDO_CUOTA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString();
                this.IMPORTE_MORA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 21).toString();
                this.PORCENT_MORA = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 29).toString();
                // Double.valueOf parses the raw balance text. Example: 150.50 opens the dialog,
                // while 0.00 or a negative value shows the no-balance warning. Text that is not a
                // plain number throws NumberFormatException.
                if (Double.valueOf(SALDO_CUOTA) > 0) {

                    // Positional list handed to the dialog: amount, balance, cuota id, cuota
                    // number, op_des, mora amount, mora percentage, then list column 12. Inserting
                    // or reordering entries shifts every later index.
                    data.add(MONTO_CUOTA);
                    data.add(SALDO_CUOTA);
                    data.add(idcuota);
                    data.add(nrocuota);
                    data.add(op_des);
                    data.add(IMPORTE_MORA);
                    data.add(PORCENT_MORA);
                    data.add(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 12));

                    // The date from txtFecMovimiento (today unless changed) is passed to the
                    // dialog as a separate argument.
                    Date fec = this.txtFecMovimiento.getDate();

                    frmVisorAmortizCuotas v = new frmVisorAmortizCuotas(null, true, data, fec);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                } else {
                    JOptionPane.showMessageDialog(this, "No exite ningun saldo pendiente \npara realizar esta operacion", "Alerta", JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "No Ha seleccionado ningun Registro", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No hay ningun registro\npara realizar esta operación", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jToolBar5 = new javax.swing.JToolBar();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jButton12 = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jButton13 = new javax.swing.JButton();
        jScrollPaneCredito = new javax.swing.JScrollPane();
        jPanel9 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel10 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jScrollPaneCuotas = new javax.swing.JScrollPane();
        jPanel11 = new javax.swing.JPanel();
        chkCancelado = new javax.swing.JCheckBox();
        chkPendiente = new javax.swing.JCheckBox();
        chkMora = new javax.swing.JCheckBox();
        chkVencida = new javax.swing.JCheckBox();
        chkTodos = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jTextField4 = new javax.swing.JTextField();
        jButton11 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtFecMovimiento = new org.jdesktop.swingx.JXDatePicker();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridPagos = new javax.swing.JTable();
        jPanel14 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        lblTotalPagos = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridAmortiza = new javax.swing.JTable();
        jToolBar3 = new javax.swing.JToolBar();
        jLabel9 = new javax.swing.JLabel();
        jButton9 = new javax.swing.JButton();
        jPanel13 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jLabel2 = new javax.swing.JLabel();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jButton1 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        chkCtaspendientes = new javax.swing.JCheckBox();
        chkTodCtas = new javax.swing.JCheckBox();
        jLabel15 = new javax.swing.JLabel();
        txtTCcompra = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        txtTCventa = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("PANLE DE CONSULTAS DE CTAS POR COBRAR");
        setPreferredSize(new java.awt.Dimension(1023, 600));
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.LINE_AXIS));

        jPanel1.setPreferredSize(new java.awt.Dimension(612, 104));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new java.awt.Dimension(270, 200));
        jPanel10.setLayout(new java.awt.BorderLayout());

        jToolBar5.setBorder(null);
        jToolBar5.setRollover(true);
        jToolBar5.setPreferredSize(new java.awt.Dimension(173, 30));

        jLabel11.setText("|");
        jToolBar5.add(jLabel11);

        jLabel12.setText("|");
        jToolBar5.add(jLabel12);

        jLabel13.setText("|");
        jToolBar5.add(jLabel13);

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Serialization_20.png"))); // NOI18N
        jButton12.setText("Imp.Cronograma");
        jButton12.setFocusable(false);
        jButton12.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton12.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });
        jToolBar5.add(jButton12);

        jLabel14.setText("|");
        jToolBar5.add(jLabel14);

        jButton13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Graph1_20.png"))); // NOI18N
        jButton13.setText("Cta.Corriente");
        jButton13.setFocusable(false);
        jButton13.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton13.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });
        jToolBar5.add(jButton13);

        jPanel10.add(jToolBar5, java.awt.BorderLayout.PAGE_END);
        jPanel10.add(jScrollPaneCredito, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel10, java.awt.BorderLayout.PAGE_START);

        jPanel9.setPreferredSize(new java.awt.Dimension(200, 16));
        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel12.setPreferredSize(new java.awt.Dimension(485, 250));
        jPanel12.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 26));

        jLabel10.setText("     ");
        jToolBar1.add(jLabel10);

        jLabel8.setText("      ");
        jToolBar1.add(jLabel8);

        jLabel16.setText("     ");
        jToolBar1.add(jLabel16);

        jPanel12.add(jToolBar1, java.awt.BorderLayout.PAGE_START);
        jPanel12.add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        jPanel9.add(jPanel12, java.awt.BorderLayout.PAGE_END);

        jPanel11.setPreferredSize(new java.awt.Dimension(504, 30));
        jPanel11.setLayout(null);

        // The status boxes are independent JCheckBoxes, not a button group, so several can be
        // ticked at once. LLenarCuotas honours only the first ticked one in its fixed order, and
        // each box's action just reloads the cuotas.
        chkCancelado.setText("Cancelado");
        chkCancelado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCanceladoActionPerformed(evt);
            }
        });
        jPanel11.add(chkCancelado);
        chkCancelado.setBounds(20, 3, 90, 23);

        chkPendiente.setText("Pendiente");
        chkPendiente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPendienteActionPerformed(evt);
            }
        });
        jPanel11.add(chkPendiente);
        chkPendiente.setBounds(120, 3, 90, 23);

        chkMora.setText("Mora");
        chkMora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkMoraActionPerformed(evt);
            }
        });
        jPanel11.add(chkMora);
        chkMora.setBounds(220, 3, 80, 23);

        // Labelled Anulado, this box makes LLenarCuotas filter on estados 'V'.
        chkVencida.setText("Anulado");
        chkVencida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkVencidaActionPerformed(evt);
            }
        });
        jPanel11.add(chkVencida);
        chkVencida.setBounds(310, 3, 80, 23);

        // Ticked by default. LLenarCuotas never reads this box, so its only effect is the reload
        // its action triggers.
        chkTodos.setSelected(true);
        chkTodos.setText("Todos");
        chkTodos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodosActionPerformed(evt);
            }
        });
        jPanel11.add(chkTodos);
        chkTodos.setBounds(390, 3, 80, 23);

        jPanel9.add(jPanel11, java.awt.BorderLayout.PAGE_START);

        jPanel3.add(jPanel9, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(210, 70));
        jPanel4.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(10, 3, 60, 22);

        // Enter and F1 in the code box drive the client lookup in TxtCodClienteKeyPressed.
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel4.add(TxtCodCliente);
        TxtCodCliente.setBounds(80, 3, 70, 22);
        jPanel4.add(TxtCliente);
        TxtCliente.setBounds(150, 3, 340, 22);

        jLabel3.setText("Punto/Venta");
        jPanel4.add(jLabel3);
        jLabel3.setBounds(10, 25, 70, 22);
        jPanel4.add(jTextField3);
        jTextField3.setBounds(80, 25, 70, 22);
        jPanel4.add(jTextField4);
        jTextField4.setBounds(150, 25, 190, 22);

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/OneNote_20.png"))); // NOI18N
        jButton11.setText("Nuevo");
        jButton11.setFocusable(false);
        jButton11.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel4.add(jButton11);
        jButton11.setBounds(360, 30, 87, 30);

        jLabel4.setText("F/Cobranza :");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(10, 49, 70, 20);
        jPanel4.add(txtFecMovimiento);
        txtFecMovimiento.setBounds(80, 49, 110, 20);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1);

        jPanel2.setPreferredSize(new java.awt.Dimension(612, 4));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel7.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by CabceraPagos in the constructor.
        tblGridPagos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridPagos);

        jPanel7.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel14.setPreferredSize(new java.awt.Dimension(447, 30));
        jPanel14.setLayout(null);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Total :");
        jPanel14.add(jLabel6);
        jLabel6.setBounds(176, 5, 70, 26);

        lblTotalPagos.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblTotalPagos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTotalPagos.setText("0.00");
        lblTotalPagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel14.add(lblTotalPagos);
        lblTotalPagos.setBounds(260, 5, 120, 26);

        jPanel7.add(jPanel14, java.awt.BorderLayout.PAGE_END);

        jPanel5.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setPreferredSize(new java.awt.Dimension(270, 300));
        jPanel8.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by cabeceraAmortizaciones in the constructor; the mouse
        // listener below stays attached across that swap.
        tblGridAmortiza.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridAmortiza.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridAmortizaMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                tblGridAmortizaMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridAmortizaMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridAmortiza);

        jPanel8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(0, 26));

        jLabel9.setText("      ");
        jToolBar3.add(jLabel9);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton9.setText("Imprimir");
        jButton9.setFocusable(false);
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton9);

        jPanel8.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        jPanel13.setPreferredSize(new java.awt.Dimension(460, 50));
        jPanel13.setLayout(null);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("TOTAL AMORTIZACION :");
        jPanel13.add(jLabel5);
        jLabel5.setBounds(100, 5, 170, 26);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel13.add(txtTotal);
        txtTotal.setBounds(310, 5, 110, 26);

        jPanel8.add(jPanel13, java.awt.BorderLayout.PAGE_END);

        jPanel5.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel6.setPreferredSize(new java.awt.Dimension(390, 70));
        jPanel6.setLayout(null);
        jPanel6.add(txtFechaDesde);
        txtFechaDesde.setBounds(170, 3, 110, 26);

        jLabel2.setText("Desde :");
        jPanel6.add(jLabel2);
        jLabel2.setBounds(130, 3, 40, 26);
        jPanel6.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 3, 100, 26);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search_fill.png"))); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton1);
        jButton1.setBounds(390, 3, 51, 26);

        jLabel7.setText("Filtrar por fecha ");
        jPanel6.add(jLabel7);
        jLabel7.setBounds(20, 10, 90, 14);

        // Scope boxes for LLenarCuotas. A ticked chkCtaspendientes limits cuotas to the selected
        // account; otherwise the default-ticked chkTodCtas lists all of the client's cuotas. They
        // have no listeners, so a change takes effect at the next cuota load.
        chkCtaspendientes.setText("Ctas.Indpendientes ");
        jPanel6.add(chkCtaspendientes);
        chkCtaspendientes.setBounds(20, 40, 140, 23);

        chkTodCtas.setSelected(true);
        chkTodCtas.setText("Todos");
        jPanel6.add(chkTodCtas);
        chkTodCtas.setBounds(160, 40, 70, 23);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("TC.C : ");
        jPanel6.add(jLabel15);
        jLabel15.setBounds(240, 36, 50, 22);

        // Exchange-rate labels, filled from the background load started in the constructor.
        txtTCcompra.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtTCcompra.setPreferredSize(new java.awt.Dimension(50, 22));
        jPanel6.add(txtTCcompra);
        txtTCcompra.setBounds(290, 36, 40, 22);

        jLabel17.setText("TC.V:");
        jPanel6.add(jLabel17);
        jLabel17.setBounds(330, 36, 30, 22);

        txtTCventa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtTCventa);
        txtTCventa.setBounds(360, 36, 40, 22);

        jPanel2.add(jPanel6, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2);

        pack();
    }// </editor-fold>                        

    /**
     * Prints the schedule of the credit last chosen in the credits grid.
     */
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {                                          
        this.EjecutaCta_Cronogrma(this.idctaxp);
        
    }                                         

    /**
     * Prints the statement of the current client id.
     */
    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {                                          
        EjecutaCta_cte(this.idCodgigo_cli);
    }                                         

    /**
     * Each status box reloads cuotas for the current idctaxp with the new filter. In client scope,
     * the client id is used instead.
     */
    private void chkCanceladoActionPerformed(java.awt.event.ActionEvent evt) {                                             
        LLenarCuotas(idctaxp);
    }                                            

    private void chkPendienteActionPerformed(java.awt.event.ActionEvent evt) {                                             
        LLenarCuotas(idctaxp);
    }                                            

    private void chkMoraActionPerformed(java.awt.event.ActionEvent evt) {                                        
        LLenarCuotas(idctaxp);
    }                                       

    private void chkVencidaActionPerformed(java.awt.event.ActionEvent evt) {                                           
        LLenarCuotas(idctaxp);
    }                                          

    private void chkTodosActionPerformed(java.awt.event.ActionEvent evt) {                                         
        LLenarCuotas(idctaxp);
    }                                        

    /**
     * F1 always opens the client list. Enter searches only when the box has text, matching it
     * against both document number and reference code. Example: 12345 becomes WHERE
     * nro_documento='12345' or codigo_referencial ='12345' order by idcliente inside
     * FiltrarCliente.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (this.TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // comillas duplicadas para que el texto no altere la condicion SQL
            String codigo = this.TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
        }
    }                                        

    private void tblGridAmortizaMouseClicked(java.awt.event.MouseEvent evt) {                                             
    }                                            

    private void tblGridAmortizaMouseExited(java.awt.event.MouseEvent evt) {                                            
    }                                           

    /**
     * Pressing a movement row loads its payment lines, using the movement id from hidden model
     * column 7. The getSelectedRow guard skips presses that leave no selection.
     */
    private void tblGridAmortizaMousePressed(java.awt.event.MouseEvent evt) {                                             
        if (tblGridAmortiza.getSelectedRow() >= 0) {
            listardetPagos(this.modelAmortiza.getValueAt(tblGridAmortiza.getSelectedRow(), 7).toString());
        }
    }                                            

    /**
     * Prints the selected movement's receipt only when the grid has rows and one is selected;
     * otherwise the click does nothing.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if(this.modelAmortiza.getRowCount()>0 && tblGridAmortiza.getSelectedRow() >= 0)
        {
            this.Ejecutareporte(this.modelAmortiza.getValueAt(tblGridAmortiza.getSelectedRow(), 7).toString());
        }
        
    }                                        

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
    }                                        

    // Variables declaration - do not modify                     
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JCheckBox chkCancelado;
    private javax.swing.JCheckBox chkCtaspendientes;
    private javax.swing.JCheckBox chkMora;
    private javax.swing.JCheckBox chkPendiente;
    private javax.swing.JCheckBox chkTodCtas;
    private javax.swing.JCheckBox chkTodos;
    private javax.swing.JCheckBox chkVencida;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton12;
    private javax.swing.JButton jButton13;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneCredito;
    private javax.swing.JScrollPane jScrollPaneCuotas;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JToolBar jToolBar5;
    private javax.swing.JLabel lblTotalPagos;
    /**
     * Designer-created tables whose models the constructor swaps for ModelClass instances.
     */
    private javax.swing.JTable tblGridAmortiza;
    private javax.swing.JTable tblGridPagos;
    private org.jdesktop.swingx.JXDatePicker txtFecMovimiento;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JLabel txtTCcompra;
    private javax.swing.JLabel txtTCventa;
    private javax.swing.JTextField txtTotal;
    // End of variables declaration                   
}
