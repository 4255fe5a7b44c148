/*
 * Loads a client's pending credit accounts and, for the account picked in the credits grid, shows
 * its instalments, a totals row, overdue debt, credit expenses and recorded payments. From there
 * it opens dialogs that refinance or reschedule checked instalments, or shows Jasper reports for
 * the client's account and the account's payment schedule. A client is found either by typing a
 * document or reference code (TxtCodClienteKeyPressed, then FiltrarCliente) or through the client
 * picker (seleccionarFormulario), and both paths end in LLenarCreditos. Picking a credit row reads
 * ids from the raw tblCreditos rows and calls LLenarCuotas, which must run first because
 * CalcularTotales and getDeudas read the tblCuotas rows it loads. The checked rows of modelCuotas
 * are what the validation methods and setDataRef scan before either dialog opens.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.Dialog;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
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
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.creditos.frmGenCtasrefinanciamiento;
import org.elretec.amipro.creditos.frmReproGramapago;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmRefinancirCtasxCobrar extends javax.swing.JInternalFrame {

    
    /**
     * Query object reused by FiltrarCliente for both the client search and the address search; its
     * condition is rewritten before each call.
     */
    private IdCliente idcliente;
    private String idzona_cli;
    private String idRuta_cli;
    /**
     * Client id taken from column 0 of the client search or index 0 of the picker data; it filters
     * LLenarCreditos and is the key for the account report.
     */
    private String idCodgigo_cli;
    private String idDirCliente;
    private String estado_civil;
    private String tipo_persona;
    private LogCliente logcliente;
    private IdCreditos idC;
    private LogCreditos logC;
    /**
     * Raw credit-account rows as returned by the logic layer. LLenarCreditos adds one display row
     * to modelCreditos per raw row in the same order, so the grid's selected row index is used
     * directly to read raw columns 0, 4, 16 and 17 here.
     */
    private ListTableModel tblCreditos;
    private RXTable tblGridCreditos;
    private RXTable tblGridCuotas;
    /**
     * Display model for the instalment grid with eleven columns: 0 is the selection flag, 3 to 8
     * hold money text formatted by FormatMoney, 9 is the state letter and 10 the instalment id.
     * The validators and setDataRef read these columns by index.
     */
    private ModelClass modelCuotas;
    private ModelClass modelCreditos;
    private ModelClass modeltotales;
    private ComboBoxDataModel cboBanco;
    /**
     * Not assigned or read by the methods shown; the totals row uses modeltotales instead.
     */
    private ModelClass modeltotCreditos;
    private IdCompras idComp;
    /**
     * Raw instalment rows for the selected account. CalcularTotales and getDeudas parse its
     * unformatted columns 4 to 7, 20, 21 and 22 instead of the display model, whose money values
     * are formatted text.
     */
    private ListTableModel tblCuotas;
    /**
     * Instance helper for FormatMoney and QuitarFormatNumer; the static limpiarDatos and
     * setOcultarColumnasJTable are called on the class.
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * Sums over every row of tblCuotas; CalcularTotales resets all five to zero before each pass,
     * so switching accounts never adds onto the previous account's totals.
     */
    private double TOTAL_CAPITAL;
    private double TOTAL_INTERES;
    private double TOTAL_CUOTA;
    private double TOTAL_AMORTIZACION;
    private double TOTAL_SALDO;
    /**
     * Id of the selected credit account (raw column 4). It keys the instalment, expense and
     * payment queries and the schedule report opened by btnPreview.
     */
    private String idctaxp;
    private String idfPago;
    ManejadorTecla manejador = new ManejadorTecla();
    private JasperPrint jasperPrint;
    /**
     * Result set handed to JRResultSetDataSource; each report method replaces it before filling.
     */
    private ResultSet rsDat;
    private ListTableModel tblDocs;
    private ComboBoxDataModel cboDocs;
    private ListTableModel tblGastosC;
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private ListTableModel tblvendedor;
    private ComboBoxDataModel cbovendedor;
    private ModelClass ModelPagos;
    private ListTableModel tblPagos;
    /**
     * Rows of the instalments chosen for refinancing: id, balance text and the fixed state "R".
     * cabeceraCuotasRefinanciadas recreates it empty and setDataRef fills it right before the
     * refinance dialog receives it.
     */
    private ModelClass ModelRef;
    /**
     * Currency id from raw column 17 of the selected credit row, parsed with Integer.valueOf, so
     * non-numeric text there raises NumberFormatException.
     */
    private int iddivisa;
    private String idfacturacion;
    private IdMovimientosCaja IdM;
    /**
     * Sum of column 2 of the expense rows, recomputed from zero by getGastosCreditos.
     */
    double TOTAL_GASTOS;
    /**
     * DEUDA and INTERES_MORA cover only instalments in state V or M, while MONTO_TOTAL adds the
     * balance of every instalment whatever its state; all three are reset at the start of
     * getDeudas.
     */
    double DEUDA;
    double INTERES_MORA;
    double TOTAL_DEUDA;
    double MONTO_TOTAL;

    /** Creates new form frmRefinancirCtasxCobrar */
    public frmRefinancirCtasxCobrar() {
        // initComponents must come first: it creates the scroll panes, grids and text fields that
        // the remaining steps attach models and listeners to.
        initComponents();
        // RXTable grids replace whatever the scroll panes held. AUTO_RESIZE_OFF keeps the
        // preferred widths set later instead of stretching columns to fit the pane.
        tblGridCreditos = new RXTable();
        tblGridCreditos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCreditos.setSelectAllForEdit(true);
        jScrollPaneCredito.setViewportView(tblGridCreditos);

        tblGridCuotas = new RXTable();
        tblGridCuotas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCuotas.setSelectAllForEdit(true);
        jScrollPaneCuotas.setViewportView(tblGridCuotas);
        // Column models are built before Eventos and ALineacionGrid: ALineacionGrid fetches
        // columns 4 to 6 of the credits grid, which exist only after CabeceraCreditos has added
        // its seven columns.
        cabeceraCuotas();
        CabeceraCreditos();
        cabeceraTotales();
        cabeceraCuotasRefinanciadas();
        Eventos();
        ALineacionGrid();
        Format.EnterGrid(tblGridCuotas);
        Format.EnterGrid(tblGridCreditos);
        // Replaces the four-column placeholder model that initComponents put in gridPagos with the
        // five-column payments model.
        cabeceraPagos();
    }

    /**
     * Five columns that LLenarPagos fills from raw columns 1 to 5; widths are in pixels and only
     * the first two are set.
     */
    private void cabeceraPagos() {
        ModelPagos = new ModelClass();
        /*formato de presentacion en la grilla*/
        ModelPagos.addColumn("Cuota");
        ModelPagos.addColumn("Doc.");
        ModelPagos.addColumn("Fecha");
        ModelPagos.addColumn("Moneda");
        ModelPagos.addColumn("Monto");
        gridPagos.setModel(ModelPagos);
        gridPagos.getColumnModel().getColumn(0).setPreferredWidth(50);
        gridPagos.getColumnModel().getColumn(1).setPreferredWidth(100);
    }

    /**
     * Called again before each refinance attempt so ModelRef starts empty; without it setDataRef
     * would append to the rows of the previous attempt.
     */
    private void cabeceraCuotasRefinanciadas() {
        ModelRef = new ModelClass();
        /*formato de presentacion en la grilla*/
        ModelRef.addColumn("Idcuota");
        ModelRef.addColumn("Monto");
        ModelRef.addColumn("Estado");
    }

    /**
     * Appends one ModelRef row per checked instalment: id from column 10, balance text from column
     * 8 and state "R". Boolean.valueOf on the cell text is true only for "true" in any letter
     * case, so unchecked rows are skipped. With rows 0 and 2 checked out of three, ModelRef
     * receives exactly two rows in grid order.
     */
    private void setDataRef() {
        /*recorre el model de busqyeda de cuotas */
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            if (Boolean.valueOf(modelCuotas.getValueAt(i, 0).toString())) {
                System.err.println("Agregando data");
                ModelRef.addRow(new Object[]{modelCuotas.getValueAt(i, 10),
                            modelCuotas.getValueAt(i, 8), "R"
                        });
            }
        }
    }

    /**
     * Lists the payments recorded for one credit account. The grid is cleared first so a new
     * selection replaces, rather than extends, the rows of the previous account; the amount in raw
     * column 5 is shown through FormatMoney.
     */
    private void LLenarPagos(String idcuota) {
        idComp = new IdCompras();
        idC = new IdCreditos();
        logC = new LogCreditos();
        idC.setCondicion(" where idcuenta_xcobrar= '" + idcuota + "' ");
        tblPagos = logC.v_listar_pagos_creditos(idC);
        clsUtilidades.limpiarDatos(gridPagos, ModelPagos);
        for (int i = 0; i < tblPagos.getRowCount(); i++) {
            ModelPagos.addRow(new Object[]{tblPagos.getValueAt(i, 1),
                        tblPagos.getValueAt(i, 2),
                        tblPagos.getValueAt(i, 3),
                        tblPagos.getValueAt(i, 4),
                        Format.FormatMoney(tblPagos.getValueAt(i, 5).toString())
                    });

        }
    }

    /**
     * One right-aligned renderer is shared by the Importe, Pagos and Saldo columns of the credits
     * grid so the money figures line up on the right edge.
     */
    private void ALineacionGrid() {
        /*alineacion de campos*/
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tblGridCreditos.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCreditos.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridCreditos.getColumnModel().getColumn(6).setCellRenderer(tcr);
    }

    /**
     * Loads the instalments of one account ordered by nrocuota ascending into tblCuotas and
     * rebuilds modelCuotas. Raw to display mapping: 2 to cuota, 3 to fecha, 4 capital, 5 interes,
     * 6 monto cuota, 21 mora, 7 amortizacion, 20 saldo, 22 state, 1 id; every row starts
     * unchecked. A null cell in any of the formatted columns makes toString throw.
     */
    private void LLenarCuotas(String idCuenta) {
        idComp = new IdCompras();
        logC = new LogCreditos();
        idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' order by nrocuota asc");
        tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            // The leading false fills the selection column; the money columns are stored as
            // formatted text, which is why later checks strip the format with QuitarFormatNumer
            // before parsing.
            modelCuotas.addRow(new Object[]{false,
                        String.valueOf(tblCuotas.getValueAt(i, 2).toString()),
                        tblCuotas.getValueAt(i, 3),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                        String.valueOf(Format.FormatMoney(tblCuotas.getValueAt(i, 5).toString())),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                        tblCuotas.getValueAt(i, 22),
                        tblCuotas.getValueAt(i, 1)
                        });
        }
    }

    /**
     * Sums the expense amounts (raw column 2) of one account into TOTAL_GASTOS and writes the
     * plain double, not FormatMoney output, into txtTotalGastos; for amounts 10 and 2.5 the box
     * shows 12.5. Non-numeric text in that column raises NumberFormatException.
     */
    private void getGastosCreditos(String idCuenta) {
        idC = new IdCreditos();
        logC = new LogCreditos();
        TOTAL_GASTOS = 0;
        idC.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "'");
        tblGastosC = logC.v_listar_gastos_creditos(idC);
        for (int i = 0; i < tblGastosC.getRowCount(); i++) {
            TOTAL_GASTOS += Double.valueOf(tblGastosC.getValueAt(i, 2).toString());
        }
        txtTotalGastos.setText(String.valueOf(TOTAL_GASTOS));
    }

    /**
     * Adds raw columns 4, 5, 6, 7 and 20 over every instalment and shows them as a single row of
     * modeltotales; for two instalments with capital 100 and 150 TOTAL_CAPITAL becomes 250. It
     * reads tblCuotas, so it gives correct sums only after LLenarCuotas has loaded the same
     * account.
     */
    private void CalcularTotales() {
        TOTAL_CAPITAL = 0;
        TOTAL_INTERES = 0;
        TOTAL_CUOTA = 0;
        TOTAL_AMORTIZACION = 0;
        TOTAL_SALDO = 0;
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            TOTAL_CAPITAL += Double.parseDouble(tblCuotas.getValueAt(i, 4).toString());
            TOTAL_INTERES += Double.parseDouble(tblCuotas.getValueAt(i, 5).toString());
            TOTAL_CUOTA += Double.parseDouble(tblCuotas.getValueAt(i, 6).toString());
            TOTAL_AMORTIZACION += Double.parseDouble(tblCuotas.getValueAt(i, 7).toString());
            TOTAL_SALDO += Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }
        // The totals grid is cleared first so it always holds one row; the two "--" cells fill the
        // Cuota and Fecha columns so the five sums line up with the last five headers.
        clsUtilidades.limpiarDatos(tblGridTotales, modeltotales);
        modeltotales.addRow(new Object[]{"--", "--",
                    TOTAL_CAPITAL, TOTAL_INTERES,
                    TOTAL_CUOTA, TOTAL_AMORTIZACION,
                    TOTAL_SALDO});
    }

    /**
     * Splits the balance (raw column 20) by state letter in raw column 22: V and M add to DEUDA, M
     * alone also adds its mora (column 21) to INTERES_MORA, and every row adds to MONTO_TOTAL.
     * Example: balances 100 (V), 200 (M, mora 15) and 300 (any other state) give DEUDA 300,
     * INTERES_MORA 15, total overdue 315 and MONTO_TOTAL 600.
     */
    private void getDeudas() {
        DEUDA = 0;
        INTERES_MORA = 0;
        MONTO_TOTAL = 0;
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            // equals compares the cell object with the String literal, so the row counts only when
            // the cell holds exactly "V" or "M" as a String.
            if (tblCuotas.getValueAt(i, 22).equals("V") || tblCuotas.getValueAt(i, 22).equals("M")) {
                DEUDA += Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
            }
            if (tblCuotas.getValueAt(i, 22).equals("M")) {
                INTERES_MORA += Double.parseDouble(tblCuotas.getValueAt(i, 21).toString());
            }
            MONTO_TOTAL += Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }
        txtTotalDeuda.setText(Format.FormatMoney(String.valueOf(DEUDA)));
        txtIntMora.setText(Format.FormatMoney(String.valueOf(INTERES_MORA)));
        // The overdue total shown here is mora plus overdue balance; TOTAL_GASTOS is shown in its
        // own box and is not added in.
        txtTotdDeuda.setText(Format.FormatMoney(String.valueOf(INTERES_MORA + DEUDA)));

        txtTotalDeuda_credito.setText(Format.FormatMoney(String.valueOf(MONTO_TOTAL)));
    }

    private void Eventos() {
        // Wires the credits grid so a selection drives the lower half of the form, and gives the
        // instalment grid its own key and mouse hooks.
        tblGridCreditos.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
            }

            // Uses mousePressed rather than mouseClicked so the ids are read from the row that the
            // press just selected. LLenarCuotas must run before CalcularTotales and getDeudas
            // because both read the tblCuotas it fills; expenses and payments are then loaded for
            // the same account id.
            @Override
            public void mousePressed(MouseEvent evt) {
                idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                iddivisa = Integer.valueOf(tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 17).toString());
                idfacturacion = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 0).toString();
                LLenarCuotas(idctaxp);//AL HACER CLICK LLEANO LA GRILLA DE LAS CUOTAS DE LOS DCTOS DE PAGOS
                CalcularTotales();//CALCULO LOS TOTALES!!
                getDeudas();//CALCULO LAS DEUDAS!!
                getGastosCreditos(idctaxp);
                LLenarPagos(idctaxp);
            }
        });

  tblGridCreditos.addKeyListener(new KeyAdapter() {

      @Override
            public void keyPressed(KeyEvent evt) {
            // Enter reuses the idctaxp stored by the last mouse press or key release, reloads that
            // account's instalments and moves focus to the instalment grid only when it has rows.
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                iddivisa = Integer.valueOf(tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 17).toString());
                idfacturacion = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 0).toString();
                LLenarCuotas(idctaxp);
                if (tblCuotas.getRowCount() > 0) {
                    tblGridCuotas.requestFocus();
                }

            }
        }

            @Override
            public void keyReleased(KeyEvent evt) {
                // Arrow keys and Enter reread every id of the newly selected row and refresh
                // instalments and the totals row only; the overdue boxes, expenses and payments
                // grid keep the values computed at the last mouse press.
                if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Guards against reading row -1 when the key left no row selected.
                    if (tblGridCreditos.getSelectedRowCount() > 0) {
                        idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                        idfPago = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 16).toString();
                        iddivisa = Integer.valueOf(tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 17).toString());
                        idfacturacion = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 0).toString();
                        LLenarCuotas(idctaxp);
                        CalcularTotales();

                    }

                }

            }
        });

        tblGridCuotas.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                }


            }

            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

                }
            }

        });
        tblGridCuotas.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
            }
        });


    }

    /**
     * Seven columns matching the seven values that CalcularTotales adds. The header is removed so
     * the single totals row reads as a footer under the instalment grid.
     */
    private void cabeceraTotales() {
        modeltotales = new ModelClass();
        /*formato de presentacion en la grilla*/
        modeltotales.addColumn("Cuota");
        modeltotales.addColumn("Fecha");
        modeltotales.addColumn("capital");
        modeltotales.addColumn("Interes");
        modeltotales.addColumn("Monto.Cuota");
        modeltotales.addColumn("Amotizac.");
        modeltotales.addColumn("Saldo.");
        tblGridTotales.setTableHeader(null);
        tblGridTotales.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridTotales.setModel(modeltotales);
    }

    /**
     * Seven display columns for the credits grid; LLenarCreditos fills them from raw columns 8, 9,
     * 15, 10, 11, 12 and 13. Widths are in pixels.
     */
    private void CabeceraCreditos() {
        modelCreditos = new ModelClass();
        /*formato de presentacion en la grilla*/
        modelCreditos.addColumn("Doc.Venta");
        modelCreditos.addColumn("Fec.Emision");
        modelCreditos.addColumn("Vencimiento");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("Importe");
        modelCreditos.addColumn("Pagos");
        modelCreditos.addColumn("Saldo");
        tblGridCreditos.setModel(modelCreditos);
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(6).setPreferredWidth(100);
    }

    /**
     * Defines the eleven instalment columns whose indexes the validators, setDataRef and the
     * reschedule handler rely on, so adding or reordering columns here means updating those reads
     * as well.
     */
    private void cabeceraCuotas() {
        modelCuotas = new ModelClass();
        /*formato de presentacion en la grilla*/


        modelCuotas.addColumn("Sel");
        modelCuotas.addColumn("Cuota");
        modelCuotas.addColumn("Fecha");
        modelCuotas.addColumn("capital");
        modelCuotas.addColumn("Interes");
        modelCuotas.addColumn("Monto.Cuota");
        modelCuotas.addColumn("Mora");
        modelCuotas.addColumn("Amotizac");
        modelCuotas.addColumn("Saldo");
        modelCuotas.addColumn("Est");
        modelCuotas.addColumn("Idcuota");
        modelCuotas.setEditable(0);
        tblGridCuotas.setModel(modelCuotas);
        tblGridCuotas.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridCuotas.getColumnModel().getColumn(1).setPreferredWidth(50);
        // RenderCuotasDoctos is given column 9, the state column, and is registered for String
        // cells of this grid.
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(9));
        // Column 10, the instalment id, is passed to setOcultarColumnasJTable; it stays in the
        // model, where setDataRef and the reschedule handler read it.
        clsUtilidades.setOcultarColumnasJTable(tblGridCuotas, new int[]{10});
    }

    /**
     * Opens the client list and, after setVisible returns, reads the static getDataInf array. Only
     * when indexes 0 to 4 are all set does it copy the client and address fields: 1 address, 2
     * code, 3 name, 4 document, 7 zone, 6 route, 0 client id, 8 address id, 10 civil status, 11
     * person type. It then loads that client's pending credits.
     */
    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            //seteamos los datos de la direccion del cliente.
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            estado_civil = frmListadoClientes.getDataInf()[10].toString();
            tipo_persona = frmListadoClientes.getDataInf()[11].toString();
            LLenarCreditos("");// listado de creditos pendientes
            System.out.println("id del ubigeo :" + frmListadoClientes.getDataInf()[9].toString());
        }
    }

    /**
     * Finds a client by the given SQL condition using option 1. No match opens the picker. On a
     * match the first row fills the header, and the client's addresses decide what follows: none
     * shows a message and clears the fields, exactly one fills address, route and zone and loads
     * the credits, and more than one opens the picker so the user chooses.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());

            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            // The client id from column 0 is placed unquoted in the address condition, which is
            // ordered by iddircliente.
            idcliente.setCondicion(" WHERE idcliente=  " + tflFiltradoCliente.getValueAt(0, 0) + " order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new javax.swing.ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                // Clearing idDirCliente together with the text fields keeps a later credit lookup
                // from running with the address of a client that was just rejected.
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                LLenarCreditos("");// listado de creditos pendientes
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
        }
    }

    /**
     * Lists the pending credit accounts (estado '0') for the current route, client and address
     * into tblCreditos and rebuilds the credits grid. All three ids must have been set by
     * FiltrarCliente or seleccionarFormulario; otherwise the condition holds whatever values were
     * left by an earlier client or null. The cod parameter is not read.
     */
    private void LLenarCreditos(String cod) {
        idC = new IdCreditos();
        logC = new LogCreditos();
        idC.setCondicion(" where idruta='" + idRuta_cli + "' and " + " idcliente='" + idCodgigo_cli + "' and  iddircliente = '" + idDirCliente + "' and estado='0'");
        tblCreditos = logC.lista_cab_ctas_x_cobrar(idC);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCreditos);
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            modelCreditos.addRow(new Object[]{tblCreditos.getValueAt(i, 8),
                        tblCreditos.getValueAt(i, 9),
                        tblCreditos.getValueAt(i, 15),
                        tblCreditos.getValueAt(i, 10).toString(),
                        Format.FormatMoney(tblCreditos.getValueAt(i, 11).toString()),
                        Format.FormatMoney(tblCreditos.getValueAt(i, 12).toString()),
                        Format.FormatMoney(tblCreditos.getValueAt(i, 13).toString())

                    });
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        pnlGrilla = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jScrollPaneCredito = new javax.swing.JScrollPane();
        pnlDetalleDocs = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        gridPagos = new javax.swing.JTable();
        jLabel6 = new javax.swing.JLabel();
        tblCabecera = new javax.swing.JPanel();
        pnlCabCliente = new javax.swing.JPanel();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        pnlDetalle1 = new javax.swing.JPanel();
        jScrollPaneCuotas = new javax.swing.JScrollPane();
        jScrollTotales = new javax.swing.JScrollPane();
        tblGridTotales = new javax.swing.JTable();
        jToolBar3 = new javax.swing.JToolBar();
        btnRefinancimiento = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        tblCabecera1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtTotdDeuda = new javax.swing.JTextField();
        txtIntMora = new javax.swing.JTextField();
        txtTotalGastos = new javax.swing.JTextField();
        txtTotalDeuda = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtTotalDeuda_credito = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();

        // The frame can be closed and iconified; 1024 by 620 is its preferred size before pack.
        setClosable(true);
        setIconifiable(true);
        setTitle("REFINANCIAMIENTO DE CREDITOS-CUENTAS POR COBRAR");
        setPreferredSize(new java.awt.Dimension(1024, 620));

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(450, 300));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(120, 150));
        jPanel5.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(120, 30));
        pnlDetalle.setLayout(new javax.swing.BoxLayout(pnlDetalle, javax.swing.BoxLayout.LINE_AXIS));

        pnlGrilla.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlGrilla.setPreferredSize(new java.awt.Dimension(650, 100));
        pnlGrilla.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money_dollar.png"))); // NOI18N
        btnAgregar.setText("Historicos");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel26.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel26);

        jLabel29.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel29);

        pnlGrilla.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPaneCredito.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPaneCreditoMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jScrollPaneCreditoMousePressed(evt);
            }
        });
        pnlGrilla.add(jScrollPaneCredito, java.awt.BorderLayout.CENTER);

        pnlDetalle.add(pnlGrilla);

        pnlDetalleDocs.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDetalleDocs.setPreferredSize(new java.awt.Dimension(500, 500));
        pnlDetalleDocs.setLayout(new java.awt.BorderLayout());

        // Placeholder model shown only until cabeceraPagos replaces it in the constructor.
        gridPagos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(gridPagos);

        pnlDetalleDocs.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel6.setText("MOVIMIENTOS DE PAGOS EFECTUADOS");
        pnlDetalleDocs.add(jLabel6, java.awt.BorderLayout.PAGE_START);

        pnlDetalle.add(pnlDetalleDocs);

        jPanel5.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 60));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        pnlCabCliente.setPreferredSize(new java.awt.Dimension(100, 50));
        // Null layout: every header field is placed by the absolute bounds set after it is added.
        pnlCabCliente.setLayout(null);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Key presses in the client code box go to TxtCodClienteKeyPressed, which handles F1 and
        // Enter.
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCabCliente.add(TxtCodCliente);
        TxtCodCliente.setBounds(90, 5, 100, 22);

        jLabel4.setText("Dirección :");
        pnlCabCliente.add(jLabel4);
        jLabel4.setBounds(10, 30, 70, 22);

        jLabel3.setText("Cliente :");
        pnlCabCliente.add(jLabel3);
        jLabel3.setBounds(8, 5, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtCliente);
        TxtCliente.setBounds(190, 5, 360, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtDireccliente);
        TxtDireccliente.setBounds(90, 30, 650, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        jLabel12.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        pnlCabCliente.add(jLabel12);
        jLabel12.setBounds(550, 5, 80, 22);

        TxtRucDni.setEditable(false);
        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtRucDni);
        TxtRucDni.setBounds(640, 5, 100, 22);

        tblCabecera.add(pnlCabCliente, java.awt.BorderLayout.CENTER);

        jPanel5.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(512, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.LINE_AXIS));

        pnlDetalle1.setPreferredSize(new java.awt.Dimension(452, 200));
        pnlDetalle1.setLayout(new java.awt.BorderLayout());

        pnlDetalle1.add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        jScrollTotales.setPreferredSize(new java.awt.Dimension(452, 30));

        // Placeholder model replaced by cabeceraTotales in the constructor.
        tblGridTotales.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollTotales.setViewportView(tblGridTotales);

        // The totals grid sits at PAGE_END of the instalment panel, directly below the instalment
        // grid.
        pnlDetalle1.add(jScrollTotales, java.awt.BorderLayout.PAGE_END);

        jToolBar3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar3.setRollover(true);

        btnRefinancimiento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_organisation.png"))); // NOI18N
        btnRefinancimiento.setText("Refinanciar Pagos");
        btnRefinancimiento.setFocusable(false);
        btnRefinancimiento.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnRefinancimiento.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Opens the refinance checks in btnRefinancimientoActionPerformed.
        btnRefinancimiento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRefinancimientoActionPerformed(evt);
            }
        });
        jToolBar3.add(btnRefinancimiento);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/relog.png"))); // NOI18N
        jButton1.setText("Reprogramacion de Pago");
        jButton1.setFocusable(false);
        jButton1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Opens the reschedule checks in jButton1ActionPerformed.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton1);

        pnlDetalle1.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        jPanel6.add(pnlDetalle1);

        tblCabecera1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera1.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabecera1.setPreferredSize(new java.awt.Dimension(300, 100));
        // Null layout for the debt summary: three rows of boxes at y 20, 40 and 60 plus the grand
        // total at y 86.
        tblCabecera1.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Deuda Vencida");
        tblCabecera1.add(jLabel1);
        jLabel1.setBounds(10, 20, 120, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Intereses y Gastos :");
        tblCabecera1.add(jLabel2);
        jLabel2.setBounds(10, 40, 120, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Total  Deuda Vencida:");
        tblCabecera1.add(jLabel5);
        jLabel5.setBounds(10, 60, 120, 22);

        // Receives mora plus overdue balance from getDeudas.
        txtTotdDeuda.setEditable(false);
        txtTotdDeuda.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtTotdDeuda.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tblCabecera1.add(txtTotdDeuda);
        txtTotdDeuda.setBounds(140, 60, 120, 22);

        // This box and txtTotalGastos share the second row at x 140 and x 200: mora from getDeudas
        // on the left, expenses from getGastosCreditos on the right.
        txtIntMora.setBackground(new java.awt.Color(204, 0, 0));
        txtIntMora.setEditable(false);
        txtIntMora.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtIntMora.setForeground(new java.awt.Color(255, 255, 255));
        txtIntMora.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tblCabecera1.add(txtIntMora);
        txtIntMora.setBounds(140, 40, 60, 22);

        txtTotalGastos.setBackground(new java.awt.Color(204, 0, 0));
        txtTotalGastos.setEditable(false);
        txtTotalGastos.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtTotalGastos.setForeground(new java.awt.Color(255, 255, 255));
        txtTotalGastos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tblCabecera1.add(txtTotalGastos);
        txtTotalGastos.setBounds(200, 40, 60, 22);

        // Receives the overdue balance DEUDA from getDeudas.
        txtTotalDeuda.setBackground(new java.awt.Color(0, 204, 102));
        txtTotalDeuda.setEditable(false);
        txtTotalDeuda.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtTotalDeuda.setForeground(new java.awt.Color(0, 51, 51));
        txtTotalDeuda.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tblCabecera1.add(txtTotalDeuda);
        txtTotalDeuda.setBounds(140, 20, 120, 22);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("DEUDA TOTAL :");
        tblCabecera1.add(jLabel7);
        jLabel7.setBounds(10, 86, 120, 22);

        // Receives MONTO_TOTAL, the balance of every instalment of the account, from getDeudas.
        txtTotalDeuda_credito.setBackground(new java.awt.Color(0, 204, 102));
        txtTotalDeuda_credito.setEditable(false);
        txtTotalDeuda_credito.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtTotalDeuda_credito.setForeground(new java.awt.Color(0, 51, 51));
        txtTotalDeuda_credito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tblCabecera1.add(txtTotalDeuda_credito);
        txtTotalDeuda_credito.setBounds(140, 86, 120, 22);

        jPanel6.add(tblCabecera1);

        jPanel4.add(jPanel6, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/client_var.png"))); // NOI18N
        btnGrabar.setText("Cta.Corriente");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Despite the field name, this button only opens the client account report.
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel9.setText("   |   ");
        jToolBar1.add(jLabel9);

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money_dollar.png"))); // NOI18N
        btnPreview.setText("Cronograma de pagos");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Opens the payment schedule report for the selected account.
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jPanel4.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jPanel3.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jScrollPaneCreditoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPaneCreditoMouseClicked
}//GEN-LAST:event_jScrollPaneCreditoMouseClicked

    private void jScrollPaneCreditoMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPaneCreditoMousePressed
}//GEN-LAST:event_jScrollPaneCreditoMousePressed

    /**
     * F1 always opens the client picker. Enter with non-empty text searches by either
     * nro_documento or codigo_referencial using the same quoted value, so one box accepts both
     * kinds of code.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Quotes in the typed text are doubled before it is placed between the single quotes
            // of the condition.
            String codigo = literalSql(TxtCodCliente.getText());
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
        }
}//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * Doubles every single quote, so "a'b" becomes "a''b" and stays one literal inside the quotes
     * added by the caller. A null argument would throw; the only caller passes text it has already
     * checked to be non-empty.
     */
    private static String literalSql(String valor) {
        return valor.replace("'", "''");
    }

    /**
     * True as soon as one checked instalment has a balance (column 8) of zero after
     * QuitarFormatNumer removes its formatting; for example "0.00" parses to 0.0 and the loop
     * stops there. An empty grid or no checked rows gives false.
     */
    private boolean validaCuotaSelec() {
        boolean res = false;
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            if (Boolean.valueOf(modelCuotas.getValueAt(i, 0).toString()) //VALIDAMOS SI ESTA SELECCIONADO
                    && Double.valueOf(Format.QuitarFormatNumer(modelCuotas.getValueAt(i, 8).toString())) == 0.0) {//VALIDA SI EL SALDO ES CERO
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * True when some checked instalment has an amortization (column 7) above zero once the
     * formatting is removed; the first such row ends the scan.
     */
    private boolean validarAmortizacion() {
        boolean res = false;
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            if (Boolean.valueOf(modelCuotas.getValueAt(i, 0).toString()) //VALIDAMOS SI ESTA SELECCIONADO
                    && Double.valueOf(Format.QuitarFormatNumer(modelCuotas.getValueAt(i, 7).toString())) > 0.0//si tiene amortizacion 
                    && Double.valueOf(Format.QuitarFormatNumer(modelCuotas.getValueAt(i, 7).toString())) > 0) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * True when some checked instalment has state "R" in column 9; the comparison is exact and
     * case-sensitive.
     */
    private boolean validarCuotaRef() {
        boolean res = false;
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            if (Boolean.valueOf(modelCuotas.getValueAt(i, 0).toString()) //VALIDAMOS SI ESTA SELECCIONADO
                    && modelCuotas.getValueAt(i, 9).toString().equals("R")) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Same scan as validarCuotaRef but for the state "A".
     */
    private boolean validarCuotaAnulada() {
        boolean res = false;
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            if (Boolean.valueOf(modelCuotas.getValueAt(i, 0).toString()) //VALIDAMOS SI ESTA SELECCIONADO
                    && modelCuotas.getValueAt(i, 9).toString().equals("A")) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * True if any row is checked. It scans every row without stopping early; the result is the
     * same either way, and an empty grid gives false.
     */
    private boolean Validaseleciona() {
        boolean res = false;
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            if (Boolean.valueOf(modelCuotas.getValueAt(i, 0).toString())) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Opens the shared report connection before VistaCronograma, which places ConexionReporte.Con
     * into the report parameters, and closes it after the viewer has been built. A
     * ClassNotFoundException from opening the connection is logged and no report is shown.
     */
    private void EjecutaCta_Cronogrma(String idMov) {
        //VISTA PREVIA DE LAS CTAS POR COBRAR
        try {
            ConexionReporte.AbriConexion();
            VistaCronograma(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the compiled schedule template from the folder in frmIngreso.ruta_plantilla, fills it
     * from the account's result set and shows it when tr is true. The second query, on the same
     * condition, only decides between showing the report and warning that there are no records.
     */
    private void VistaCronograma(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "rptCronogramaPagosCtasxCobrar.jasper";
            String master = orden;
            Map parametro = new HashMap();
            // en-US locale in REPORT_LOCALE makes the report format its numbers and dates with US
            // conventions whatever the machine's default locale.
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdM = new IdMovimientosCaja();
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcuenta_xcobrar ='" + idMov + "'");
            rsDat = logC.lista_rboCtas_cta_corriente_clientes(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master); // MAESTRO
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // The data source walks rsDat row by row, and fillReport consumes it, so a new
                // result set is fetched on each call.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_rboCtas_cta_corriente_clientes_1(idC);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // false tells JasperViewer not to end the application when the viewer window
                    // closes; APPLICATION_EXCLUDE keeps the viewer usable while a modal dialog of
                    // the application is open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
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
     * Same open, view and close sequence as EjecutaCta_Cronogrma, here for the client account
     * report.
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
     * Works like VistaCronograma but loads rptCtaCorrienteClientes.jasper and filters by
     * idcliente, so idMov must be a client id, not an account id.
     */
    private void VistaCtaCorriente(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "rptCtaCorrienteClientes.jasper";
            String master = orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdM = new IdMovimientosCaja();
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcliente ='" + idMov + "'");
            rsDat = logC.lista_rboCtas_cta_corriente_clientes(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master); // MAESTRO
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_rboCtas_cta_corriente_clientes_1(idC);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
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
     * Rebuilds ModelRef from the checked instalments, then applies the checks in a fixed order:
     * fully paid, amortized, already refinanced, annulled, and finally at least one checked. The
     * first failing check shows its message and stops, so a checked row with zero balance reports
     * the paid message even if it is also annulled. Only when all pass does the refinance dialog
     * receive ModelRef and the currency and billing ids.
     */
    private void btnRefinancimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRefinancimientoActionPerformed
        /*ENVIAR PARAMETROS  AL FORMULARIO FRMRFEFINANCIAMIENTO*/
        ArrayList data = new ArrayList();
        // The receiving dialog reads this list by position: index 0 is the currency id and index 1
        // the billing id of the selected credit.
        data.add(iddivisa);//1
        data.add(idfacturacion);//2
        System.err.println("idfacturacion :" + idfacturacion);
        /*PROCESOS ANTES DE REFINANCIAR*/
        cabeceraCuotasRefinanciadas();//REINICIO EL MODEL DE CUOTAS A REFINANCIAR
        setDataRef();//AGREGO LA DATA AL MODEL DE REFINANCIAMIENTO
        /*VALIDACIONES ANTES DE REFINANCIAR*/
        if (!validaCuotaSelec()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS YA CANCELADOS
            if (!validarAmortizacion()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS QUE TENGO AMORTIZACION
                if (!validarCuotaRef()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS QUE YA HAN SIDO REFINANCIADOS
                    if (!validarCuotaAnulada()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS NULOS
                        if (Validaseleciona()) {
                            frmGenCtasrefinanciamiento v = new frmGenCtasrefinanciamiento(null, true, ModelRef, data);
                            v.pack();
                            v.setLocationRelativeTo(this);
                            v.setVisible(true);
                        } else {
                            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro \npara realizar este proceso\n ", "Alerta", JOptionPane.WARNING_MESSAGE);
                        }

                    } else {
                        JOptionPane.showMessageDialog(this, "No puede realizar este proceso \nuna de las cuotas Seleccionadas esta Anulada ", "Alerta", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "No puede realizar este proceso \nuna de las cuotas Seleccionadas ya ha sido Refinancida ", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Una de las cuotas seleccionadas tienen una amortizacion\n ", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Ha seleccionada una cuota \nque ha sido cancelada en su totalidad", "Alerta", JOptionPane.WARNING_MESSAGE);
        }

}//GEN-LAST:event_btnRefinancimientoActionPerformed

    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
}//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Runs the same state checks as refinancing, minus the amortization check and with the
     * "nothing checked" test first. The id handed to the reschedule dialog comes from column 10 of
     * the row highlighted in the grid through getSelectedRow, not from the checkbox column that
     * the checks scan.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        if (Validaseleciona()) {//VALIDO SI TENGO UNA CUOTA SELECCIONADA
            if (!validaCuotaSelec()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS YA CANCELADOS
                if (!validarCuotaRef()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS QUE YA HAN SIDO REFINANCIADOS
                    if (!validarCuotaAnulada()) {//VALIDAR QUE NO SELECCIONE DOCUMENTOS NULOS
                        ArrayList data = new ArrayList();
                        data.add(modelCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 10));
                        frmReproGramapago v = new frmReproGramapago(null, true, data);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);

                    } else {
                        JOptionPane.showMessageDialog(this, "No puede realizar este proceso \nuna de las cuotas Seleccionadas esta Anulada ", "Alerta", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "No puede realizar este proceso \nla  cuota Seleccionada ya ha sido Refinancida ", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Ha seleccionada una cuota \nque ha sido cancelada en su totalidad", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro \npara realizar este proceso\n ", "Alerta", JOptionPane.WARNING_MESSAGE);
        }

}//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Shows the account report for the current client; idCodgigo_cli is set only after a client
     * has been chosen.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        EjecutaCta_cte(idCodgigo_cli);
}//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Shows the payment schedule for the account last selected in the credits grid.
     */
    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreviewActionPerformed
        EjecutaCta_Cronogrma(idctaxp);
}//GEN-LAST:event_btnPreviewActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    /**
     * The only editable client field; TxtCliente, TxtDireccliente and TxtRucDni are read-only and
     * filled by FiltrarCliente or seleccionarFormulario.
     */
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnPreview;
    private javax.swing.JButton btnRefinancimiento;
    /**
     * Shows the payments of the selected account through ModelPagos.
     */
    private javax.swing.JTable gridPagos;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneCredito;
    private javax.swing.JScrollPane jScrollPaneCuotas;
    private javax.swing.JScrollPane jScrollTotales;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JPanel pnlCabCliente;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlDetalle1;
    private javax.swing.JPanel pnlDetalleDocs;
    private javax.swing.JPanel pnlGrilla;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JPanel tblCabecera1;
    /**
     * Holds the single footer row written by CalcularTotales.
     */
    private javax.swing.JTable tblGridTotales;
    /**
     * The five summary boxes are read-only and written by getDeudas and getGastosCreditos each
     * time a credit row is pressed.
     */
    private javax.swing.JTextField txtIntMora;
    private javax.swing.JTextField txtTotalDeuda;
    private javax.swing.JTextField txtTotalDeuda_credito;
    private javax.swing.JTextField txtTotalGastos;
    private javax.swing.JTextField txtTotdDeuda;
    // End of variables declaration//GEN-END:variables
}
