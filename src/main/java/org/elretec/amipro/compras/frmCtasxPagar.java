/*
 * Lets a user with a cash box look up one supplier's accounts payable, pay or annul single
 * installments, and open reports on them. The supplier header is filled from the code field or
 * from a picker dialog. That sets the address and district ids, and the picker path then fills the
 * credits grid. Pressing a credit row loads its installments and their totals. Pressing an
 * installment row copies it into the payment panel and enables Grabar and Anular. Grabar validates
 * the panel, registers a cash movement and reloads both grids. Shared state is held in fields: the
 * selected credit and installment ids, the amount limits and the turno id. The raw query tables
 * are looked up by grid row index, so the grids must keep the same row order as those tables.
 */
package org.elretec.amipro.compras;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListadoGenerico;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCtasxPagarCuotas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmCtasxPagar extends javax.swing.JInternalFrame {

    /**
     * One shared key handler, added to most of the header and payment fields in initComponents
     * alongside any field-specific key listener.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Instance used for money formatting on display (FormatMoney) and for stripping that
     * formatting before parsing amounts (QuitarFormatNumer).
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * Created in the constructor rather than in initComponents, then placed into the scroll panes
     * that initComponents leaves empty.
     */
    private RXTable tblGridCreditos;
    private RXTable tblGridCuotas;
    LogTipoComprobante logTipComp;
    IdTipoComprobante idTipComp;
    ListTableModel tblTipCom;
    ListTableModel tblCaja;
    /**
     * Raw result of listarCtasxPagar for the current supplier, keeping every column. The credits
     * grid shows only some of them, and the mouse handler reads column 3 (account id) and column
     * 17 (payment form) by grid row index.
     */
    ListTableModel tblCreditos;
    /**
     * Raw installment rows for the selected account. Column 1 is the installment id, 2 its number,
     * 3 its date, 4 to 7 the capital, interest, installment and amortized amounts, and 20 the
     * value shown as "Saldo." and used as the payable limit.
     */
    ListTableModel tblCuotas;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboCaja;
    ComboBoxDataModel cboBanco;
    /**
     * District id of the chosen address, set from slot 5 of the supplier picker and written quoted
     * into the credits query condition.
     */
    private String IdDisprov;
    /**
     * Address id of the chosen supplier address. It goes unquoted into query conditions and is
     * parsed with Integer.valueOf for the current-account report, so it must hold digits when
     * those run.
     */
    private String idDirPorv;
    IdProveedor idProv;
    LogProveedor logProv;
    LogCaja logcaja;
    IdCaja idcaja;
    ModelClass modelCreditos;
    ModelClass modelCuotas;
    ModelClass modeltotales;
    IdCompras idComp;
    LogCreditos logC;
    /**
     * Template and printer names taken from columns 2 and 1 of the first active series row; both
     * are set to null when the voucher type has no active series.
     */
    String Plantilla;
    String impresora;
    ListTableModel tblPlantilla;
    LogConfigSeries logConf;
    IdConfigSeries idConf;
    LogCreditos loC;
    /**
     * Set to 0 whenever a series row is found; the serie field's Enter handler shows the "no
     * series" warning only when it equals 1.
     */
    private int std_serie_comp;
    /**
     * Id of the installment being paid, annulled or inspected. EditarCuotas and the payment-detail
     * button set it from column 1 of the selected installment row.
     */
    String idCtas;
    IdMovimientosCaja IdM;
    IdFormaPago idFp;
    /**
     * Payment-form code from column 17 of the pressed credit row, passed to RegistraPagosCuotas
     * through IdFormaPago.
     */
    private String idfPago;
    /**
     * Taken from column 20 of the pressed installment. It is the upper bound checked while the
     * amount is typed; for example, with a limit of 1200, typing 1500 raises the warning.
     */
    double MONTO_CUOTA;
    /**
     * Column 7 of the pressed installment; the annul call sends it as the movement total.
     */
    double MONTO_AMOTIZADO;
    private int nrocuota;
    /**
     * Account id of the pressed credit row. It is reused to reload installments after saving,
     * annulling or the detail dialog, and is the idcuenta_xpagar parameter of the Cronograma
     * report.
     */
    String idctaxp;
    
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    private String fechaTipocambio;
    private IdCreditos idC;
    private ResultSet rsDat;
    /**
     * Copied from MONTO_CUOTA whenever an installment is pressed.
     */
    public double saldo_pediente_pago;
    /**
     * Column sums over every row of tblCuotas, reset to zero and recomputed on each
     * CalcularTotales call.
     */
    double  TOTAL_CAPITAL;
    double  TOTAL_INTERES;
    double  TOTAL_CUOTA;     
    double  TOTAL_AMORTIZACION;
    double  TOTAL_SALDO;
    /**
     * Turno id from column 3 of the tblCaja row at the cash-box combo's selected index. It is
     * refreshed by Habilitar and by the combo's action event, and is sent with every payment.
     */
    String idtur;
   

    /** Creates new form frmCtasxPagar */
    public frmCtasxPagar() {
        // Widgets must exist before anything else runs. The cash boxes are loaded before the first
        // Habilitar call, because Habilitar reads cboCaja and tblCaja whenever std_user_caja is
        // true.
        initComponents();
        forMatosfechas();
        llenarTipoComprobante();
        llenarCaja();
         // Crear la tabla .
        tblGridCreditos = new RXTable();    
        tblGridCreditos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // RXTable option that selects a cell's whole text when editing starts.
        tblGridCreditos.setSelectAllForEdit(true);    
        jScrollPaneCredito.setViewportView(tblGridCreditos);
        
        // Crear la tabla .
        tblGridCuotas = new RXTable();    
        tblGridCuotas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCuotas.setSelectAllForEdit(true);    
        jScrollPaneCuotas.setViewportView(tblGridCuotas);   
       
        // The headers must be built before the renderer calls below, since getColumn(5) to
        // getColumn(7) and getColumn(2) to getColumn(6) fail with an index error on a model that
        // has fewer columns.
        CabeceraCreditos ();
        cabeceraCuotas();
        
        cmbBanco.setLightWeightPopupEnabled(true);
      
        // A single right-aligned renderer is shared by the money columns of both grids: Importe,
        // Pagos and Saldo in credits, and capital through "Saldo." in installments.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer(); 
        tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
       
        tblGridCreditos.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridCreditos.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridCreditos.getColumnModel().getColumn(7).setCellRenderer(tcr);
        
        tblGridCuotas.getColumnModel().getColumn(2).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridCuotas.getColumnModel().getColumn(6).setCellRenderer(tcr);

        Eventos();
        CargarBanco();
        PopupsCombos();
        
        // Watches every insert and remove in the amount field so an amount above the installment
        // limit is warned about while it is typed.
        setJTexFieldChanged(txtmontoCuota);
        
        cabeceraTotales();
        
        // A column's own renderer takes precedence over a default one, so columns 2 to 6 keep the
        // right alignment and this renderer only covers columns that have none.
        tblGridCuotas.setDefaultRenderer(Object.class, new RenderCtasxPagarCuotas());
        
        // Starts with the payment panel and all four action buttons disabled and the panel text
        // cleared. When the user has a cash box, this call also loads the series, number and
        // turno.
        Habilitar(false, false);
        ListarTipoCambio();
       
    }
    
    /**
     * Before the bank list opens, resizes its scroll pane to the list's preferred size. This lets
     * entries wider than the 110-pixel combo show in full.
     */
    private void PopupsCombos() {
    cmbBanco.addPopupMenuListener(new PopupMenuListener()
        {
         public void popupMenuCanceled(PopupMenuEvent noop){} 
         public void popupMenuWillBecomeInvisible(PopupMenuEvent noop){} 
         public void popupMenuWillBecomeVisible(PopupMenuEvent pme)
         {
             JComboBox cb = (JComboBox) pme.getSource();
             // With the basic combo UI, accessible child 0 is the popup; the instanceof checks
             // leave the size untouched for a UI that returns something else.
             Object popup = cb.getUI().getAccessibleChild(cb, 0);
             Dimension d = null;
             if (popup instanceof ComboPopup)
             {
           d = ((ComboPopup) popup).getList().getPreferredSize();
            }
             if (d != null && popup instanceof Container)
                {
           // The popup's first child is taken to be the scroll pane holding the list; any other
           // component is left alone.
           Component scrollPane = ((Container) popup).getComponent(0);
           if (scrollPane instanceof JScrollPane)
           {
           ((JComponent) scrollPane).setPreferredSize(d);
           ((JComponent) scrollPane).setMaximumSize(d);
           }
          }
         }
       });}
    
    
     /**
      * Loads the banks, ordered by idbanco, into cboBanco. Its selected value becomes the bank id
      * of a payment, so a load error only logs and leaves cmbBanco with whatever model it had.
      */
     private void CargarBanco() {
        try {
            IdBanco idbanc= new IdBanco();
            LogBanco  clsbanc= new LogBanco();
            idbanc.setCondicion("order by idbanco");
            idbanc.setOp(1);
            ListTableModel tblBanco = clsbanc.Seleccionar(idbanc);
            cboBanco = new ComboBoxDataModel();
            cboBanco.CargarDatosProcedure(1, 0, tblBanco);
            cmbBanco.setModel(cboBanco);
            logcaja.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
     
     
     /**
      * Finds the active series for transaction '10' and the selected voucher type, then fills the
      * serie field from column 4 and asks Gencod for the next number. It is called from the
      * voucher combo's item, action and focus events, from Habilitar and from Validaciones, so the
      * series and number are fetched again right before each save.
      */
     private void getConfiguracionPlantilla(String idcaj) { 
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='10' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
                
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        // Only the first matching row is used when several series are active for the same voucher
        // type.
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString(); 
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            // Runs only after the serie field is set, because Gencod sends that text as the series
            // whose next number it requests.
            Gencod(Integer.valueOf(cboCaja.getSelectedValue().toString()));  
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla +" Serie : \n" + tblPlantilla.getValueAt(0, 4).toString());
        } else {
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
        }
    } 
    
    
    /**
     * Sets the collection date to today at midnight. Formatting now as dd/MM/yyyy and parsing it
     * back drops the time, so 14:35 on any day becomes 00:00 of that day. The parse reads text
     * built with the same pattern, so its exception is rethrown unchecked.
     */
    private void forMatosfechas(){ 
     Date fechaActual = new Date(); 
     SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy"); 
     String cadenaFecha = formato.format(fechaActual);
     GregorianCalendar cal = new GregorianCalendar();
     try {
         txtfecCobranza.setDate(formato.parse(cadenaFecha));
     } catch (ParseException ex) {
         throw new IllegalStateException(ex);
     }
}   
    
    
    private void  Eventos() {
        
      tblGridCreditos.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent evt) {
           
         }
        
          @Override
        public void mousePressed(MouseEvent evt) {
          // Reads the selection on the press itself. If no row is selected, getSelectedRow returns
          // -1 and that index goes straight into tblCreditos.
          idctaxp =tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 3).toString();
          idfPago=tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 17).toString();
          LLenarCuotas(idctaxp); 
          // Must follow LLenarCuotas, since the totals are summed from the tblCuotas rows that
          // call just loaded.
          CalcularTotales();
          // Clears and disables the payment panel but enables Cronograma and Cta.Corriente, which
          // only need a chosen credit.
          Habilitar(false, true);          
        }
        
      });
      
      
      
       tblGridCuotas.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent evt) {
                EditarCuotas();
     }
            });
      
      
      
        
    }
    
    /**
     * Habilitar runs first because it clears every text field in the payment panel; filling the
     * fields before it would leave them empty.
     */
    private void EditarCuotas() {
        Habilitar(true, true);
        System.out.println(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 3));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy"); 
        Date fecha;
        try {
            // Round-trips the due date through dd/MM/yyyy to drop its time part.
            // SimpleDateFormat.format accepts only a Date or a Number here, and any other cell
            // type throws.
            fecha = formato.parse(formato.format(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 3)));
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex);
        }
        txtNroCuota.setText(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 2).toString());
        txtFechapago.setDate(new Timestamp(fecha.getTime()));
        idCtas = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
        // The limit is set before the amount text below changes. That change fires the document
        // listener, which then compares against this new limit and not against the previous
        // installment's.
        MONTO_CUOTA=Double.parseDouble(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString());
        MONTO_AMOTIZADO=Double.parseDouble(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 7).toString());
        // Prefills the payment with the whole available balance from column 20, formatted for
        // display.
        txtmontoCuota.setText(Format.FormatMoney(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString()));
        saldo_pediente_pago=MONTO_CUOTA;
        System.out.println("monto disponible de la cuota :"+MONTO_CUOTA);

    }
    
    
    
    
    
    
    
    /**
     * Builds a fresh eight-column model and sets it on the credits grid; the Nuevo button calls it
     * again to empty the grid. setModel rebuilds the column model, so renderers set on columns
     * before this call do not carry over.
     */
    private void CabeceraCreditos () {   
        modelCreditos = new ModelClass();
        modelCreditos.addColumn("Doc.Compra");
        modelCreditos.addColumn("T");
        modelCreditos.addColumn("Fec.Emision");
        modelCreditos.addColumn("Vencimiento");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("Importe");
        modelCreditos.addColumn("Pagos");
        modelCreditos.addColumn("Saldo"); 
     
       tblGridCreditos.setModel(modelCreditos);
        //  Configurar el ancho de las columnas.
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth( 30);
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth( 80);
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth( 80);
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth( 30);
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth( 100);
        tblGridCreditos.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(7).setPreferredWidth(100);
        
    }
    
    
    
    /**
     * Lists the supplier's payables for the chosen address and district. The supplier code is
     * escaped and quoted, the address id goes unquoted and the district is quoted. Each result row
     * becomes one grid row, in order, from columns 4, 10, 11, 14, 15 and 16 with fixed "C" and
     * "--" in between. The full rows stay in tblCreditos for later lookups.
     */
    private void LLenarCreditos (String codProv) {
        idComp=new IdCompras();
        logC= new LogCreditos();
        idComp.setCondicion(" where idproveedor='"+escaparLiteral(codProv)+"' and iddirproveedor="+idDirPorv+" and iddistrito ='"+IdDisprov+"'"); 
         tblCreditos=logC.listarCtasxPagar(idComp);
         clsUtilidades.limpiarDatos(tblGridCreditos, modelCreditos);
       for (int i = 0; i < tblCreditos.getRowCount(); i++) {
        modelCreditos.addRow(new Object[]{
                    tblCreditos.getValueAt(i, 4),
                    "C",
                    "--",
                    tblCreditos.getValueAt(i, 10),
                    tblCreditos.getValueAt(i, 11).toString(),
                    Format.FormatMoney(tblCreditos.getValueAt(i, 14).toString()),
                    Format.FormatMoney(tblCreditos.getValueAt(i, 15).toString()),
                    Format.FormatMoney(tblCreditos.getValueAt(i, 16).toString())
                    });
        }
    }
    
    
    
     private void cabeceraCuotas() { 
        modelCuotas = new ModelClass();
        modelCuotas.addColumn("Cuota");
        modelCuotas.addColumn("Fecha");
        modelCuotas.addColumn("capital");
        modelCuotas.addColumn("Interes");
        modelCuotas.addColumn("Monto.Cuota");
        modelCuotas.addColumn("Amotizac.");
        modelCuotas.addColumn("Saldo.");
        tblGridCuotas.setModel(modelCuotas);

    }   
    
    /**
     * Uses the same seven headings as the installment grid so the single totals row lines up under
     * it. The header is removed so the table reads as a footer.
     */
    private void cabeceraTotales() { 
        modeltotales = new ModelClass();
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
      * Takes the newest active exchange rate, sorted by date descending and limited to one row:
      * column 2 buys, column 3 sells and column 0 is its date. With no active rate, the labels and
      * date keep their previous values.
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
        }
    }
    
    
    /**
     * Sums the raw numeric columns of tblCuotas rather than the formatted grid text. For example,
     * two installments of 150.00 in column 6 give TOTAL_CUOTA 300.0. With no rows, the totals row
     * shows zeros. The sums go into the row as plain doubles without FormatMoney.
     */
    private void CalcularTotales() {
         TOTAL_CAPITAL=0;
         TOTAL_INTERES=0;     
         TOTAL_CUOTA=0;
         TOTAL_AMORTIZACION=0;
         TOTAL_SALDO =0;
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            TOTAL_CAPITAL+=Double.parseDouble(tblCuotas.getValueAt(i, 4).toString());
            TOTAL_INTERES+=Double.parseDouble(tblCuotas.getValueAt(i, 5).toString());
            TOTAL_CUOTA+=Double.parseDouble(tblCuotas.getValueAt(i, 6).toString());
            TOTAL_AMORTIZACION+=Double.parseDouble(tblCuotas.getValueAt(i, 7).toString());
            TOTAL_SALDO +=Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }
        clsUtilidades.limpiarDatos(tblGridTotales, modeltotales);
         modeltotales.addRow(new Object[]{
                    "--",
                    "--",
                    TOTAL_CAPITAL,
                    TOTAL_INTERES,
                    TOTAL_CUOTA,
                    TOTAL_AMORTIZACION,
                    TOTAL_SALDO,
                    });
        
    }
    
    
    /**
     * Loads one account's installments ordered by nrocuota ascending and adds one grid row per
     * result row, from columns 2, 3, 4, 5, 6, 7 and 20. The money columns are formatted for
     * display, while tblCuotas keeps the raw values used by totals and row lookups.
     */
    private void LLenarCuotas(String idCuenta) {
        idComp=new IdCompras();
        logC= new LogCreditos();
        idComp.setCondicion(" where idcuenta_xpagar= '"+idCuenta+"' order by nrocuota asc"); 
         tblCuotas=logC.v_lista_cutotas_ctas_xpagar_compras(idComp);
         clsUtilidades.limpiarDatos(tblGridCreditos, modelCuotas);
       for (int i = 0; i < tblCuotas.getRowCount(); i++) {
        modelCuotas.addRow(new Object[]{
                    tblCuotas.getValueAt(i,2),
                    tblCuotas.getValueAt(i, 3),
                    Format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                    Format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                    Format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                    Format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),
                    Format.FormatMoney(tblCuotas.getValueAt(i, 20).toString())
                    });
        }
        System.out.println(idfPago);
    }
      

    /**
     * Loads the open cash boxes for the logged-in store and user that allow supplier payments.
     * When there are none, std_user_caja stays false, both panels are disabled and a message is
     * shown. Habilitar then skips its series and turno lookups, which need cboCaja.
     */
    private void llenarCaja() {
        try {
            idcaja = new IdCaja();
            logcaja = new LogCaja();
            // Store and user come from static values set on login in frmIngreso.
            idcaja.setCondicion("where estado='1' and idtienda='" + frmIngreso.idTienda + "' and idusuario='" + frmIngreso.IdUsuario+"' and pagos_proveedores ='1' order by idtienda");
            idcaja.setOp(1);
            tblCaja = logcaja.ListarusuarioCaja(idcaja);
       
            if (tblCaja.getRowCount() > 0) {
                std_user_caja=true;
            cboCaja = new ComboBoxDataModel();
            cboCaja.CargarDatosProcedure(1, 0, tblCaja);
            cmbCaja.setModel(cboCaja);
            logcaja.closeConnection();
            }else{
                std_user_caja=false;
                Habilitar(false, false);
                clsUtilidades.Habilitartxt(tblCabecera, false);
                JOptionPane.showMessageDialog(this,"El Usuario no puede Realizar este proceso");
                
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }

    /**
     * Loads only the voucher types whose abbreviation is DEP, CHE or RBO. The selected value of
     * the resulting model is the voucher type id used by the series lookup and by the payment
     * movement.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" where abreviatura IN ('DEP','CHE','RBO') ");
            idTipComp.setOp(1);  
            this.tblTipCom = logTipComp.Seleccionar(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
        } catch (SQLException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
     /**
      * Opens the modal supplier picker; setVisible blocks until it closes. Then it reads its
      * static result: slot 0 is the address id, 1 the address, 2 the supplier code, 3 the name, 4
      * RUC/DNI and 5 the district. When slots 0 to 4 are all filled, the header is set and the
      * credits for the code in slot 2 are loaded. Otherwise nothing changes.
      */
     private void seleccionarFormulario() {
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoProveedores.getDataInf()[0] != null && frmListadoProveedores.getDataInf()[1] != null
                && frmListadoProveedores.getDataInf()[2] != null && frmListadoProveedores.getDataInf()[3] != null
                && frmListadoProveedores.getDataInf()[4] != null) {
            
            idDirPorv=frmListadoProveedores.getDataInf()[0].toString();
            txtDireccion.setText(frmListadoProveedores.getDataInf()[1].toString());
            txtIdCodProveedor.setText(frmListadoProveedores.getDataInf()[2].toString());
            txtRazonSocial.setText(frmListadoProveedores.getDataInf()[3].toString());
            txtRucDni.setText(frmListadoProveedores.getDataInf()[4].toString());  
            IdDisprov =frmListadoProveedores.getDataInf()[5].toString();
            System.out.println(frmListadoProveedores.getDataInf()[5].toString());
            
            LLenarCreditos(frmListadoProveedores.getDataInf()[2].toString());
        }
    }
    
    
    
    /**
     * Asks for the next correlative of transaction '10' for the selected voucher type and the
     * current serie text, and shows it as the voucher number.
     */
    private void Gencod(int idcaj) {  
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("10");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());  
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        String   Correlativo = logConf.GetCorrelativoComprobantes(idConf);
        txtNroComprobante.setText(Correlativo);
    }
    
      /**
       * Resolves the typed supplier code. If no supplier matches, the picker opens. If the
       * supplier has no address, a message is shown and the header is cleared. With exactly one
       * address, its id and text are used. With several, a generic list dialog lets the user
       * choose. The credits grid is filled only on the picker path, through seleccionarFormulario.
       */
      private void CargarProveedor() {  
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        if (txtIdCodProveedor.getText().length() > 0) {
         idProv.setCondicion(" WHERE idproveedor=  '" + escaparLiteral(txtIdCodProveedor.getText()) + "' order by idproveedor");         
         idProv.setOp(1);
         ListTableModel tflFlitradoProv =logProv.LIstadoProveedores(idProv);
           
        if (tflFlitradoProv.getRowCount() == 0) {
            seleccionarFormulario();
        } else {
            idProv.setCondicion(" WHERE idproveedor=  '" + escaparLiteral(txtIdCodProveedor.getText()) + "' order by iddirproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitraDirec = logProv.LIstarDirecionProveedores(idProv);
                if ( tflFlitraDirec.getRowCount()==0) {
                  Object[] opciones = {"Salir"};
                 JOptionPane.showMessageDialog(this, "El provedor ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", 1,
                 new ImageIcon(getClass().getResource("/resources/alerta.png")));
                    txtIdCodProveedor.setText("");
                    txtRucDni.setText("");
                    txtRazonSocial.setText("");
                    txtDireccion.setText(""); 
                    idDirPorv = "";
                    txtIdCodProveedor.requestFocus();
                    
                    
                } else {
                   
                    // Supplier columns: 0 is the code, 1 the name and 3 the RUC/DNI; address
                    // columns: 0 is the id and 2 the text.
                    String codigo=tflFlitradoProv.getValueAt(0, 0).toString().trim();
                    String Ruc= tflFlitradoProv.getValueAt(0, 3).toString().trim();
                    String rs=  tflFlitradoProv.getValueAt(0, 1).toString();
                    if (tflFlitraDirec.getRowCount()==1) {
                    txtIdCodProveedor.setText(codigo);
                    txtRucDni.setText(Ruc);
                    txtRazonSocial.setText(rs);
                    txtDireccion.setText(tflFlitraDirec.getValueAt(0, 2).toString());
                    idDirPorv=tflFlitraDirec.getValueAt(0, 0).toString();
                    }else if (tflFlitraDirec.getRowCount()>1) {
                      String[] Datos =new String[3];
                      Datos[0] =codigo;
                      Datos[1] =Ruc;
                      Datos[2] =rs;
                       // Receives the address rows plus code, RUC and name. After this modal
                       // dialog closes, only the address text (slot 1 of its static result) is
                       // copied back, so idDirPorv keeps its earlier value.
                       frmListadoGenerico v = new frmListadoGenerico(null, true, "",tflFlitraDirec,Datos);
                      v.pack();
                      v.setLocationRelativeTo(this);
                      v.setVisible(true);  
                        txtIdCodProveedor.setText(codigo);
                        txtRazonSocial.setText(rs);
                        txtRucDni.setText(Ruc);
                        txtDireccion.setText(frmListadoGenerico.getDataInf()[1].toString());
                    }
                }
            }
        }
    }
    /**
     * Field initializers run before the constructor body wherever they appear, so the value
     * llenarCaja assigns during construction is not reset by this declaration.
     */
    boolean std_user_caja=false;
    /**
     * Holds the most recently filled report of either report method.
     */
    JasperPrint jasperPrint;
    String orden;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAgregar1;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnPreview;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbCaja;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPaneCredito;
    private javax.swing.JScrollPane jScrollPaneCuotas;
    private javax.swing.JScrollPane jScrollTotales;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlDetalle1;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JPanel tblCabecera1;
    private javax.swing.JTable tblGridTotales;
    private javax.swing.JTextField txtDireccion;
    private org.jdesktop.swingx.JXDatePicker txtFechapago;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdCodProveedor;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtMora;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroCuota;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtRazonSocial;
    private javax.swing.JTextField txtRucDni;
    private javax.swing.JTextField txtSerieComprobante;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JLabel txtTCcompra;
    private javax.swing.JLabel txtTCventa;
    private javax.swing.JTextField txtTotdscto;
    private org.jdesktop.swingx.JXDatePicker txtfecCobranza;
    private javax.swing.JTextField txtmontoCuota;
    // End of variables declaration

    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jScrollPaneCredito = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        txtTotdscto = new javax.swing.JTextField();
        txtSubTotal = new javax.swing.JTextField();
        txtImporteBruto = new javax.swing.JTextField();
        tblCabecera = new javax.swing.JPanel();
        txtIdCodProveedor = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtRazonSocial = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtRucDni = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        pnlDetalle1 = new javax.swing.JPanel();
        jToolBar3 = new javax.swing.JToolBar();
        btnAgregar1 = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jScrollPaneCuotas = new javax.swing.JScrollPane();
        jScrollTotales = new javax.swing.JScrollPane();
        tblGridTotales = new javax.swing.JTable();
        tblCabecera1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtmontoCuota = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        txtFechapago = new org.jdesktop.swingx.JXDatePicker();
        txtNroCuota = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtfecCobranza = new org.jdesktop.swingx.JXDatePicker();
        cmbCaja = new javax.swing.JComboBox<>();
        txtNroOperacion = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        cmbBanco = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        txtMora = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtTCcompra = new javax.swing.JLabel();
        txtTCventa = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();

        // The frame opens at 1024 by 514 and can be closed, iconified, maximized and resized.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("VISOR DE CUENTAS POR PAGAR");
        setMinimumSize(new java.awt.Dimension(1024, 514));
        setPreferredSize(new java.awt.Dimension(1024, 514));
        setRequestFocusEnabled(false);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(512, 449));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(120, 30));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money_dollar.png"))); // NOI18N
        btnAgregar.setText("Historicos");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(btnAgregar);

        jLabel26.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel26);

        jLabel29.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel29);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPaneCredito.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPaneCreditoMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jScrollPaneCreditoMousePressed(evt);
            }
        });
        pnlDetalle.add(jScrollPaneCredito, java.awt.BorderLayout.CENTER);

        jPanel5.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 30));
        // Null layout: each child below is positioned by its own setBounds call.
        pnlTotales.setLayout(null);

        txtTotdscto.setEditable(false);
        txtTotdscto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtTotdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotdscto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(230, 3, 150, 22);

        txtSubTotal.setEditable(false);
        txtSubTotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(380, 3, 90, 22);

        txtImporteBruto.setEditable(false);
        txtImporteBruto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteBruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(100, 3, 130, 22);

        jPanel5.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 130));
        tblCabecera.setLayout(null);

        txtIdCodProveedor.setText("426073890");
        txtIdCodProveedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // This adapter handles F1 and Enter for the supplier field. The shared manejador added
        // after it also receives the same key events.
        txtIdCodProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(90, 5, 100, 22);
        txtIdCodProveedor.addKeyListener(manejador);

        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(8, 28, 70, 22);

        jLabel3.setText("Proveedor :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(8, 5, 70, 22);

        txtRazonSocial.setEditable(false);
        txtRazonSocial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtRazonSocial);
        txtRazonSocial.setBounds(190, 5, 280, 22);
        txtRazonSocial.addKeyListener(manejador);

        txtDireccion.setEditable(false);
        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDireccion);
        txtDireccion.setBounds(90, 28, 380, 22);
        txtDireccion.addKeyListener(manejador);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(5, 50, 70, 22);

        txtRucDni.setEditable(false);
        txtRucDni.setText("12345678923");
        txtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtRucDni.addKeyListener(manejador);
        tblCabecera.add(txtRucDni);
        txtRucDni.setBounds(90, 50, 90, 22);

        jPanel5.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel2);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(550, 449));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        pnlDetalle1.setLayout(new java.awt.BorderLayout());

        jToolBar3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money_dollar.png"))); // NOI18N
        btnAgregar1.setText("Detalle de Pagos");
        btnAgregar1.setFocusable(false);
        btnAgregar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregar1ActionPerformed(evt);
            }
        });
        jToolBar3.add(btnAgregar1);

        jLabel27.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar3.add(jLabel27);

        jLabel30.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar3.add(jLabel30);

        pnlDetalle1.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        pnlDetalle1.add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        jScrollTotales.setPreferredSize(new java.awt.Dimension(452, 50));

        // Placeholder four-column model; cabeceraTotales replaces it with the seven-column totals
        // model in the constructor.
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

        pnlDetalle1.add(jScrollTotales, java.awt.BorderLayout.PAGE_END);

        jPanel6.add(pnlDetalle1, java.awt.BorderLayout.CENTER);

        tblCabecera1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera1.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabecera1.setPreferredSize(new java.awt.Dimension(0, 130));
        tblCabecera1.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("F.Pago :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera1.add(jLabel2);
        jLabel2.setBounds(310, 28, 70, 22);

        txtmontoCuota.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        txtmontoCuota.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtmontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The focus order set on these fields runs cash box, voucher type, installment number,
        // amount, bank, then operation number.
        txtmontoCuota.setNextFocusableComponent(cmbBanco);
        txtmontoCuota.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtmontoCuotaKeyPressed(evt);
            }
        });
        tblCabecera1.add(txtmontoCuota);
        txtmontoCuota.setBounds(390, 50, 110, 22);
        txtmontoCuota.addKeyListener(manejador);

        jLabel5.setText("Bancoo y Nro.Ope. :");
        tblCabecera1.add(jLabel5);
        jLabel5.setBounds(8, 74, 110, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Monto :");
        tblCabecera1.add(jLabel6);
        jLabel6.setBounds(320, 50, 60, 22);

        jLabel9.setText("Nro.Cuota :");
        tblCabecera1.add(jLabel9);
        jLabel9.setBounds(10, 50, 60, 22);

        txtFechapago.setEnabled(false);
        txtFechapago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechapagoActionPerformed(evt);
            }
        });
        tblCabecera1.add(txtFechapago);
        txtFechapago.setBounds(390, 28, 110, 22);

        txtNroCuota.setEditable(false);
        txtNroCuota.setText("1");
        txtNroCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroCuota.setMargin(new java.awt.Insets(0, 0, 0, 0));
        txtNroCuota.setNextFocusableComponent(txtmontoCuota);
        tblCabecera1.add(txtNroCuota);
        txtNroCuota.setBounds(120, 50, 70, 22);
        txtNroCuota.addKeyListener(manejador);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel16.setText("Destino  :");
        tblCabecera1.add(jLabel16);
        jLabel16.setBounds(10, 5, 110, 22);

        cmbTipComp.setNextFocusableComponent(txtNroCuota);
        // A selection change delivers a DESELECTED and a SELECTED item event and also an action
        // event. None of these handlers checks the event, so the series lookup runs several times
        // per change.
        cmbTipComp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        // Losing focus also refreshes the series and number, so they match the voucher type that
        // is shown when the user moves on.
        cmbTipComp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                cmbTipCompFocusLost(evt);
            }
        });
        tblCabecera1.add(cmbTipComp);
        cmbTipComp.setBounds(120, 28, 70, 22);
        cmbTipComp.addKeyListener(manejador);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("TC.C : ");
        tblCabecera1.add(jLabel7);
        jLabel7.setBounds(332, 5, 50, 22);

        jLabel8.setText("Glosa :");
        tblCabecera1.add(jLabel8);
        jLabel8.setBounds(10, 98, 70, 22);
        tblCabecera1.add(txtGlosa);
        txtGlosa.setBounds(120, 98, 380, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("F.Cobranza :");
        jLabel10.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera1.add(jLabel10);
        jLabel10.setBounds(310, 74, 70, 22);

        txtfecCobranza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecCobranzaActionPerformed(evt);
            }
        });
        tblCabecera1.add(txtfecCobranza);
        txtfecCobranza.setBounds(390, 74, 110, 22);
        txtfecCobranza.addKeyListener(manejador);

        cmbCaja.setNextFocusableComponent(cmbTipComp);
        cmbCaja.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCajaItemStateChanged(evt);
            }
        });
        // Changing the cash box updates the turno id from column 3 of the matching tblCaja row.
        cmbCaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbCajaActionPerformed(evt);
            }
        });
        tblCabecera1.add(cmbCaja);
        cmbCaja.setBounds(120, 5, 190, 22);
        cmbCaja.addKeyListener(manejador);

        tblCabecera1.add(txtNroOperacion);
        txtNroOperacion.setBounds(230, 74, 80, 22);
        txtNroOperacion.addKeyListener(manejador);

        jLabel11.setText("Documiento :");
        tblCabecera1.add(jLabel11);
        jLabel11.setBounds(10, 28, 90, 22);

        txtSerieComprobante.setEditable(false);
        txtSerieComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        tblCabecera1.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(190, 28, 40, 22);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera1.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 28, 80, 22);

        cmbBanco.setAutoscrolls(true);
        cmbBanco.setNextFocusableComponent(txtNroOperacion);
        cmbBanco.setPreferredSize(new java.awt.Dimension(150, 20));
        tblCabecera1.add(cmbBanco);
        cmbBanco.setBounds(120, 74, 110, 22);
        cmbBanco.addKeyListener(manejador);

        jLabel13.setText("Mora :");
        tblCabecera1.add(jLabel13);
        jLabel13.setBounds(190, 50, 40, 20);
        tblCabecera1.add(txtMora);
        txtMora.setBounds(230, 50, 80, 22);

        jLabel14.setText("TC.V:");
        tblCabecera1.add(jLabel14);
        jLabel14.setBounds(430, 10, 30, 14);

        txtTCcompra.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera1.add(txtTCcompra);
        txtTCcompra.setBounds(390, 5, 40, 22);

        txtTCventa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera1.add(txtTCventa);
        txtTCventa.setBounds(460, 5, 40, 22);

        jPanel6.add(tblCabecera1, java.awt.BorderLayout.PAGE_START);

        jPanel4.add(jPanel6, java.awt.BorderLayout.CENTER);

        jPanel7.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock_open.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel15.setText("   |   ");
        jToolBar1.add(jLabel15);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/impresora20.png"))); // NOI18N
        btnImprimir.setText("Cronograma");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImprimir);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnPreview.setText("Cta.Corriente");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jPanel7.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel4.add(jPanel7, java.awt.BorderLayout.PAGE_END);

        jPanel3.add(jPanel4);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * F1 always opens the supplier picker; Enter resolves the typed code only when the field is
     * not empty.
     */
    private void txtIdCodProveedorKeyPressed(java.awt.event.KeyEvent evt) {
       if (evt.getKeyCode()==KeyEvent.VK_F1) {
           seleccionarFormulario();
       }else if (txtIdCodProveedor.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarProveedor();
        }
      
    }

    private void txtFechapagoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtmontoCuotaKeyPressed(java.awt.event.KeyEvent evt) {
   
        
    }

    private void txtfecCobranzaActionPerformed(java.awt.event.ActionEvent evt) {
     
    }

    private void jScrollPaneCreditoMouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void jScrollPaneCreditoMousePressed(java.awt.event.MouseEvent evt) {
    }

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {                                           
      getConfiguracionPlantilla(cboCaja.getSelectedValue().toString());
    }  

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {   
        
      getConfiguracionPlantilla(cboCaja.getSelectedValue().toString());
    }

    /**
     * Enter reloads the series and requests the next number, unless std_serie_comp is 1.
     */
    private void txtSerieComprobanteKeyPressed(java.awt.event.KeyEvent evt) {
 if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (std_serie_comp == 1) {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            } else {
              getConfiguracionPlantilla(cboCaja.getSelectedValue().toString());
              Gencod(Integer.valueOf(cboCaja.getSelectedValue().toString())); 
            }
        }
    }
    
    /**
     * res enables or disables the payment panel fields together with Grabar and Anular; res2 does
     * the same for the two report buttons. The clear happens before the series and number are
     * reloaded, so the freshly generated values survive.
     */
    private void Habilitar(boolean res, boolean res2) { 
        clsUtilidades.Habilitartxt(tblCabecera1,res);  
        clsUtilidades.limpiartxt(tblCabecera1);
        
        if(std_user_caja){
            getConfiguracionPlantilla(cboCaja.getSelectedValue().toString());
            idtur =tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
        }
        
        btnAceptar.setEnabled(res);
        btnAnular.setEnabled(res);
        btnImprimir.setEnabled(res2);
        btnPreview.setEnabled(res2);
        // Applied after the panel-wide toggle so the installment number stays read-only even when
        // the panel is enabled.
        txtNroCuota.setEditable(false);
       
       
    }
    
    /**
     * Builds a cash movement of type "02" for transaction "10" and registers it as a payment of
     * the selected installment. The typed amount, with its formatting removed, goes in as both
     * total and amortization. The date, glosa, series, number, voucher type, turno, cash box,
     * user, installment id and number, and bank come from the current panel and fields. When the
     * call reports OpRet 1, the panel is reset; otherwise its returned message is shown.
     */
    private void Operaciones() {
        IdM=new IdMovimientosCaja();
        idFp=new IdFormaPago();
       loC = new LogCreditos();
         idFp.setCodigo(idfPago);
         IdM.setIdTipoMovimeinto("02");
         IdM.setIdmovimiento("");
         DateTime fec_ing_alm=new DateTime(txtfecCobranza.getDate());
         // Timestamp.toString yields the yyyy-mm-dd hh:mm:ss.fffffffff text that is stored as the
         // movement date.
         IdM.setFecha_mov(new Timestamp(fec_ing_alm.GetDate().getTime()).toString() );
         IdM.setMonto_subtotal(0.0);
         IdM.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtmontoCuota.getText())));
         IdM.setEstado("A");
         IdM.setGlosa(txtGlosa.getText());
         IdM.setSerie_documento(txtSerieComprobante.getText());
         IdM.setNro_documento(txtNroComprobante.getText());
         IdM.setRetencion(0.0);
         IdM.setDias_credito(30);
         IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());  
         IdM.setIdDivisa(1);
         IdM.setIdtipocambio(1);
         IdM.setIdTurno(idtur);
         IdM.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));
         IdM.setIdusuario(frmIngreso.IdUsuario);
         IdM.setIdcuota(idCtas);
         IdM.setMonto_amortiza(Double.parseDouble(Format.QuitarFormatNumer(txtmontoCuota.getText())));
         IdM.setIdCxP("");
         IdM.setNrocuota(Integer.parseInt(txtNroCuota.getText()));
         // The bank id is parsed from the bank combo's selected value; no selection leaves nothing
         // to parse.
         IdM.setIdbanco(Integer.valueOf(cboBanco.getSelectedValue().toString()));
         IdM.setIdtransaccion("10");
        String msj=logC.RegistraPagosCuotas(IdM,idFp);
        if (IdM.getOpRet() == 1) {
            Habilitar(false, true); 
        } else {
            MessageBox.Show(msj, msj);
        }
    }
    
    /**
     * Reloads the series and number first so the checks see current values. The checks run in
     * order: series present, number present, amount present, amount not zero. The first one that
     * fails shows its message and returns false. Text that does not parse as a number throws
     * NumberFormatException from the zero check instead of returning. An amount above the
     * installment limit is not checked here; only the typing warning covers it.
     */
    private boolean Validaciones() {        
        getConfiguracionPlantilla(cboCaja.getSelectedValue().toString());
         boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Genere la serie del comprobante", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Correlativo del comprobante\n No ha sido generado", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }else if (!clsUtilidades.isNotBlank(txtmontoCuota)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }else if (Double.parseDouble(Format.QuitarFormatNumer(txtmontoCuota.getText()))== 0.0) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede registrar\n un pago con monto amortizable '0'", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        } else {
            res = true;
        }
    
        return res;
    }

    private void cmbTipCompFocusLost(java.awt.event.FocusEvent evt) {
        getConfiguracionPlantilla(cboCaja.getSelectedValue().toString());
     
    }

    /**
     * After confirmation, the payment is registered and then credits, installments and totals are
     * reloaded. The reload runs whether or not the registration succeeded.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        
       if (Validaciones()) {
        int res = JOptionPane.showConfirmDialog(this, "¿Está seguro que desea reaalizar el pago de la cuota seleccionado .\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }        
        Operaciones();
        LLenarCreditos(txtIdCodProveedor.getText());
        LLenarCuotas(idctaxp);
        CalcularTotales();
       }
    }

    private void cmbCajaItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cmbCajaActionPerformed(java.awt.event.ActionEvent evt) {
      idtur =tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
   System.out.println("codigo del turno :"+idtur);
    
    }

   
    
    /**
     * Opens the payment-detail dialog for the selected installment and sends its id, its number
     * and a 50-slot array in which only slots 0 to 2 (name, RUC/DNI, "1") are filled. It refuses
     * when no credit has been loaded, when there are no installments or when no row is selected.
     * After the modal dialog closes, both grids are reloaded to show whatever it changed.
     */
    private void btnAgregar1ActionPerformed(java.awt.event.ActionEvent evt) {
       if (tblCuotas != null) {
          if (tblCuotas.getRowCount() > 0 ) {              
            
            if (tblGridCuotas.getSelectedRowCount() > 0) {
                String[] dat = new String[50];
                    idCtas= tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
                    nrocuota=Integer.valueOf(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 2).toString());            
                    System.out.println("id cuta"+idCtas);
                    dat[0]=txtRazonSocial.getText();
                    dat[1]=txtRucDni.getText();
                    dat[2]="1";
                    frmListadoPagosCuotas v = new frmListadoPagosCuotas(null, true,idCtas,nrocuota,dat);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    LLenarCreditos(txtIdCodProveedor.getText());
                    LLenarCuotas(idctaxp);
            }else {
                JOptionPane.showMessageDialog(this,"Debe de seleccionar un registro de la lista","INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }
                }else {
                JOptionPane.showMessageDialog(this,"No existe  registros en la lista","INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }
            
        }else {
            JOptionPane.showMessageDialog(this,"NO PUEDE REALIZAR ESTE PROCESO","INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    /**
     * Annuls the payments of the installment last pressed, using the amortized amount, installment
     * number and id that EditarCuotas stored. Only a non-1 OpRet shows the returned message.
     */
    private void AnularPagosCuota(){
        logC= new LogCreditos();
         IdM=new IdMovimientosCaja();
         IdM.setMonto_total(MONTO_AMOTIZADO);
         IdM.setAnulado("1");
         IdM.setNrocuota(Integer.valueOf(txtNroCuota.getText()));
         IdM.setIdcuota(idCtas); 
         String msn= logC.AnularPagosCuota(IdM);
         if (IdM.getOpRet() != 1) {
             MessageBox.Show(msn, msn);
         }
    }
    

    /**
     * Anular is enabled only by EditarCuotas, which runs after an installment list has loaded, so
     * tblCuotas is already set when this runs.
     */
    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {
       if (tblCuotas.getRowCount() > 0 ) {              
            if (tblGridCuotas.getSelectedRowCount() > 0) {
                int res = JOptionPane.showConfirmDialog(this, "¿Está seguro que desea anular el registro seleccionado .\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                if (res != JOptionPane.YES_OPTION) {
                return;
                }
                AnularPagosCuota() ;
                LLenarCreditos(txtIdCodProveedor.getText()); 
                LLenarCuotas(idctaxp);
            }else {
                JOptionPane.showMessageDialog(this,"Debe de seleccionar un registro de la lista","INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }
                }else {
                JOptionPane.showMessageDialog(this,"No existe  registros en la lista","INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
            }
    }
    
    
     /**
      * Reruns the payables query narrowed to the selected account and replaces tblCreditos with
      * the result. The credits grid handlers index tblCreditos by grid row, so this must stay in
      * step with what the grid shows.
      */
     private void getCabeceraCtasxpagar(String codProv) { 
        idComp=new IdCompras();
        logC= new LogCreditos();
        idComp.setCondicion(" where idproveedor='"+escaparLiteral(codProv)+"' "+"and iddirproveedor="+idDirPorv+" and iddistrito ='"+IdDisprov+"'"+" and idcuenta_xpagar='"+idctaxp+"'");
        tblCreditos=logC.listarCtasxPagar(idComp);
     
     }

     /**
      * Escapes a value for a single-quoted SQL literal by doubling backslashes and single quotes,
      * so a\b'c becomes a\\b''c. A null input returns null, which string concatenation then writes
      * as the text null.
      */
     private static String escaparLiteral(String valor) {
        if (valor == null) {
            return null;
        }
        return valor.replace("\\", "\\\\").replace("'", "''");
     }
     
     
     
      /**
       * Loads the Cronograma template from the template folder named at login. It fills the
       * template with store, company, account id and the supplier header fields, then shows the
       * result in a non-modal viewer. The viewer is built not to exit the application on close,
       * and it is excluded from modality so it stays usable while modal dialogs are open. Filling
       * reads through ConexionReporte.Con, which the caller must open first.
       */
      private void ejecutarReporte(String Nrosolicitud,boolean tr) {
        orden = "/org/elretec/amipro/plantillas/pnlrptCtasxPagar.jasper";
        try {
           String master =  frmIngreso.ruta_plantilla + "pnlrptCtasxPagar.jasper";
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("tienda", frmIngreso.NombreTienda);
            parametro.put("empresa", "Empresa : " + frmIngreso.NombreEmpresa + "   -  Sucursal : " + frmIngreso.NombreSucursal);
            parametro.put("idcuenta_xpagar",idctaxp);    
            parametro.put("proveedor", txtRazonSocial.getText());    
            parametro.put("direccion", txtDireccion.getText());    
            parametro.put("ruc", txtRucDni.getText());    
            
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro,ConexionReporte.Con);
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("REGISTRO DE COMPRAS ");
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setLocationRelativeTo(this);
            jviewer.setVisible(true);
            
        } catch (JRException ex) {
            Logger.getLogger(frmCtasxPagar.class.getName()).log(Level.SEVERE, null, ex);
        }
        }
      
       /**
        * Opens the report connection, runs the report and closes it again. fillReport has finished
        * reading by the time it returns, so closing afterwards does not affect the viewer.
        */
       private void ImprimirReporteSunart(boolean tr, String nroPedido) {
        try {

            ConexionReporte.AbriConexion();
            ejecutarReporte(nroPedido, tr);
            ConexionReporte.CerrarConexion();

        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
       /**
        * Builds the current-account report for the supplier code and address id. It fills and
        * shows the report only if the current-account query returns at least one row; otherwise it
        * warns. tr decides whether the viewer is shown. Integer.valueOf throws
        * NumberFormatException if idDirPorv is null or not numeric.
        */
       private void VistaPreviaDetallado( boolean tr) {
        try {
            orden = "pnlRptCtaCorrientePorproveedores.jasper";
            String master = frmIngreso.ruta_plantilla + orden;
            Map parametro = new HashMap();
            parametro.put("idprov", txtIdCodProveedor.getText());
            parametro.put("idireccion", Integer.valueOf(idDirPorv));
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion("");           
            rsDat=logC.lista_ctacte__proveedores(idC);
            if (orden != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                ResultSet rst = logC.lista_ctacte__proveedores(idC);
                ListTableModel tlbreg = ListTableModel.createModelFromResultSet(rst);
                System.out.println("Nro de registros :"+tlbreg.getRowCount());
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro,ConexionReporte.Con);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Factura de Venta");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {
      try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(rptCtasxPagarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Nuevo: fresh empty models for both grids, panel and report buttons disabled, supplier header
     * cleared. tblCreditos, tblCuotas and the selected ids keep their last values.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
      cabeceraCuotas();
      CabeceraCreditos();
      Habilitar(false, false);
      clsUtilidades.limpiartxt(tblCabecera);
      
      
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
     ImprimirReporteSunart(true,"");
    }
    
    
    /**
     * Sends every document event of the given field to printItAmortiza.
     */
    private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }         
            public void insertUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }            
            public void removeUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }
        };
         txt.getDocument().addDocumentListener(documentListener);       

    }
    
     /**
      * Only insert and remove events trigger the amount check. Change events report attribute
      * changes, which a plain text field does not produce. A setText call fires a remove and then
      * an insert, so the check can run twice for one programmatic change.
      */
     private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_fechaCreditos();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_fechaCreditos();

        }
    }

    /**
     * Warns when the typed amount exceeds MONTO_CUOTA but leaves the text as typed. For example,
     * with a limit of 1200, typing 1, 15 and 150 passes and 1500 warns. A blank field is skipped,
     * so clearing the field shows nothing. Text that does not parse as a number throws from
     * Double.valueOf.
     */
    private void txtChanged_fechaCreditos() {
        if (clsUtilidades.isNotBlank(txtmontoCuota.getText())) {
            double monto_amortiza = Double.valueOf(Format.QuitarFormatNumer(txtmontoCuota.getText()));
            if (monto_amortiza>MONTO_CUOTA) {
               JOptionPane.showMessageDialog(this, "El Monto de Amortizacion es mayor \n"
                       + "al monto Disponible de la cuota");
            }
        }
    }




}
