/*
 * Swing screen for issuing collection documents on a client's credit accounts and optionally
 * recording an expense for each document issued. The user looks up a client, either by code or
 * through the client list dialog. The client's open accounts then load into the credits grid.
 * Selecting an account fills the installments grid, the totals row, the debt and late-interest
 * boxes and the expense total. "Vista Previa" fills a Jasper report for the chosen document type
 * and shows it. "Grabar" fills the same report without showing it, exports it to PDF and registers
 * the expense against the selected account. Handlers share state through fields: the selected
 * client ids, tblCreditos, tblCuotas, idctaxp and jasperPrint. Each step therefore relies on the
 * previous one having already run.
 */
package org.elretec.amipro.ventas;

import amipro.layerdata.database.Conexion;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.listados.frmListarGastosCreditos;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Internal frame whose fields carry the state between steps. Client lookup writes the client ids,
 * and row selection writes idctaxp and tblCuotas. The debt text fields filled by getDeudas are
 * read back as report parameters, and jasperPrint holds the last filled report until Grabar
 * exports it.
 */
public class frmDocumentacionCreditos extends javax.swing.JInternalFrame {

    // <editor-fold defaultstate="collapsed" desc="variables Globales">
//llamado a la clase idcliente 
     private IdCliente idcliente;
    /**
     * Ids of the selected client, written by FiltrarCliente or by seleccionarFormulario.
     * LLenarCreditos builds its filter from idRuta_cli, idCodgigo_cli and idDirCliente, so all
     * three must be set before it runs. The reports receive idCodgigo_cli as their idcliente
     * filter.
     */
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli;
    private String idDirCliente;
    private String estado_civil;
    private String tipo_persona;
    private LogCliente logcliente;
   //llamado a la clase idcreditos
    private IdCreditos idC;
    //llamado a la clase logcreditos
    private LogCreditos logC;
    //variables de los creditos
    private ListTableModel tblCreditos;
    /**
     * Both grids are RXTable instances built in the constructor rather than in initComponents, and
     * they are placed into the designer scroll panes there. Every listener and renderer in this
     * class is attached to these instances.
     */
    private RXTable tblGridCreditos;
    private RXTable tblGridCuotas;
    /**
     * Each model is created by its cabecera method in the constructor. LLenarCuotas,
     * LLenarCreditos and CalcularTotales clear these same models and append to them, so they must
     * exist before any data is loaded.
     */
    private ModelClass modelCuotas;
    private ModelClass modelCreditos;
    private ModelClass modeltotales;
    private ComboBoxDataModel cboBanco;
    private ModelClass modeltotCreditos;
    
   
//llamado a la clase de las Cuotas de un credito por Transaccion
    private IdCompras idComp;
    //llamado a la tabla cuotas de creditos por transaccion
    private ListTableModel tblCuotas;
    /**
     * Shared helper instance used for money formatting of grid and text values and for the
     * Enter-key setup of both grids.
     */
    clsUtilidades Format = new clsUtilidades();
    //declaracion de los montos totales por cuota
    private double TOTAL_CAPITAL;
    /**
     * Installment totals, reset to zero and summed again by CalcularTotales on every credit
     * selection, so they describe only the credit currently selected.
     */
    private double TOTAL_INTERES;
    private double TOTAL_CUOTA;
    private double TOTAL_AMORTIZACION;
    private double TOTAL_SALDO;
    // id de la tabla cuentas x cobrar
    private String idctaxp;
    /**
     * Written only by the key-release handler of the credits grid, from column 16 of tblCreditos
     * for the selected row; a mouse selection leaves the previous value in place.
     */
    private String idfPago;
    
     // <editor-fold defaultstate="collapsed" desc="Declaracion de variables reportes">
    ManejadorTecla manejador =new ManejadorTecla();
    //Generador del los reportes en Jasper 
    private JasperPrint jasperPrint;
    
//ResultSet de los Datos
private ResultSet rsDat;
  // </editor-fold>

    //llamado a la clase idcreditos de los Ducumentos
    private ListTableModel tblDocs;
    /**
     * Combo model for document types loaded by LlenarTipoDocumento. Its selected value is the code
     * compared with "001" to "004" in Ejecutareportes and stored as the document id in
     * GrabarDatos. Its selected item text is used in the checkbox label, the success message and
     * the PDF file name.
     */
    private ComboBoxDataModel cboDocs;
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="Declaracion de  Variables Gastos x Cobranza">
    
    private ListTableModel tblGastosC;
    /**
     * Staff lookup objects for the responsible-person combo. The selected value of cbovendedor
     * becomes the idpersonal of the recorded expense.
     */
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private ListTableModel tblvendedor;
    private ComboBoxDataModel cbovendedor;
    
    /**
     * TOTAL_GASTOS is rebuilt by getGastosCreditos, while DEUDA and INTERES_MORA are rebuilt by
     * getDeudas. Each one is reset to zero at the start of its computation, so values from one
     * credit never leak into the next.
     */
    double TOTAL_GASTOS,DEUDA,INTERES_MORA,TOTAL_DEUDA;
    // </editor-fold>

   

    // <editor-fold defaultstate="collapsed" desc="Constructor orm">
    public frmDocumentacionCreditos() {
      
        
        
        // Must run first, because every later step uses the scroll panes, text fields and combos
        // that it creates.
        initComponents();
        //INICIALIZANDO LA TABLA DE CREDITOS
        tblGridCreditos =new RXTable();
        // With auto-resize off, the preferred widths set in CabeceraCreditos are kept and the grid
        // scrolls horizontally instead of squeezing columns.
        tblGridCreditos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCreditos.setSelectAllForEdit(true);
        // Puts the new grid into the designer scroll pane. The listeners on jScrollPaneCredito
        // itself do nothing, so all selection handling comes from Eventos.
        jScrollPaneCredito.setViewportView(tblGridCreditos);
      
        //INICIALIZANDO LA TABLA DE CUOTAS
        tblGridCuotas =new RXTable();
        tblGridCuotas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCuotas.setSelectAllForEdit(true);
        jScrollPaneCuotas.setViewportView(tblGridCuotas);
        // The models must be installed before ALineacionGrid, which sets renderers on columns 4 to
        // 6 of the credits grid; those columns exist only after CabeceraCreditos has set the
        // model. Moving ALineacionGrid earlier would fail on a missing column.
        cabeceraCuotas();
        CabeceraCreditos();
        cabeceraTotales();
        Eventos();
        CabeceraTotalesCreditos();
        ALineacionGrid();
        Format.EnterGrid(tblGridCuotas);
        Format.EnterGrid(tblGridCreditos);
        // Both combos are loaded from the database while the frame is being built. llenarVendedor
        // filters by frmIngreso.idTienda, so that value must already be set when the frame is
        // opened.
        LlenarTipoDocumento();
        llenarVendedor();
        // The checkbox starts unticked, so this call disables saving, the observation and the
        // responsible combo until the user ticks it.
        Habilitar();
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="rutina que activa o desactivas controles del formulario">
    private void Habilitar(){
    // Grabar, the observation area and the responsible combo change state together. Saving, and
    // therefore recording an expense, is possible only while "Generar Gasto" is ticked. This runs
    // at construction and on every checkbox click.
    if(chkRegGasto.isSelected())
    {
    btnGrabar.setEnabled(true);
    txtObs.setEnabled(true);
    cmbVendedor.setEnabled(true);
    }else{
    btnGrabar.setEnabled(false);
    txtObs.setEnabled(false);
    cmbVendedor.setEnabled(false);
    }
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Rutina para aliniar al  la derecha el grid  DefaultTableCellRenderer.setHorizontalAlignment()">
    private void ALineacionGrid(){
    //alinear a la derecha las columnas de importes
    DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
                        // A single renderer instance is shared by the three amount columns,
                        // Importe, Pagos and Saldo, to right-align them. Indices 4 to 6 refer to
                        // the seven columns created in CabeceraCreditos.
                        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
                        tblGridCreditos.getColumnModel().getColumn(4).setCellRenderer(tcr);
                        tblGridCreditos.getColumnModel().getColumn(5).setCellRenderer(tcr);
                        tblGridCreditos.getColumnModel().getColumn(6).setCellRenderer(tcr);
    }
    // </editor-fold>

   // <editor-fold defaultstate="collapsed" desc="Rutina La Forma de las Cuotas de un Credito por Documento">
    private void LLenarCuotas(String idCuenta) {
        
     // Each call uses fresh lookup objects. The filter selects the installments of one receivable
     // account, ordered by nrocuota ascending, so grid rows appear in installment order.
     idComp = new IdCompras();
      logC=new LogCreditos();
       idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' order by nrocuota asc");
       
      // The result is kept in the tblCuotas field. CalcularTotales and getDeudas read it directly,
      // so they must run after this method for the same account.
      tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);
      // Clears the grid first so that installments from the previously selected credit do not stay
      // mixed in.
      clsUtilidades.limpiarDatos(tblGridCuotas,  modelCuotas);
       System.err.println("dddd*** "+tblCuotas.getRowCount());
      for (int i = 0; i < tblCuotas.getRowCount(); i++) {
        // Grid columns in order are source columns 2, 3, 4, 5, 6, 21, 7, 20 and 22, giving Cuota,
        // Fecha, capital, Interes, Monto.Cuota, Mora, Amotizac, Saldo and Est. The money columns
        // go through FormatMoney, while the status in column 22 is copied raw for the renderer
        // that receives index 8.
        modelCuotas.addRow(new Object[]{
                                                             tblCuotas.getValueAt(i, 2),
                                                             tblCuotas.getValueAt(i, 3),
                                                             Format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                                                             String.valueOf(Format.FormatMoney(tblCuotas.getValueAt(i, 5).toString())),
                                                             Format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                                                             Format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),
                                                             Format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),
                                                             Format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                                                             tblCuotas.getValueAt(i, 22)
                                                         });
      }
  
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Rutina para obtener Gastos Por riesgo  de Cobranza">
    private void getGastosCreditos(String idCuenta)
    {
      // Reads the expenses already recorded for one receivable account, the same account id that
      // GrabarDatos writes with.
      idC = new IdCreditos();
      logC=new LogCreditos();
      // Reset so that the total covers only the account passed in.
      TOTAL_GASTOS=0;
      idC.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "'");
      tblGastosC = logC.v_listar_gastos_creditos(idC);
      for(int i=0;i< tblGastosC.getRowCount();i++){
      // Sums column 2 of each expense row; for example, rows of 12.5 and 7.5 give 20.0. A value
      // that is not numeric text throws NumberFormatException from Double.valueOf.
      TOTAL_GASTOS+= Double.valueOf(tblGastosC.getValueAt(i, 2).toString());
          }
      // Shown without FormatMoney, so the box displays the raw double text, such as "20.0", unlike
      // the debt boxes.
      txtTotalGastos.setText(String.valueOf(TOTAL_GASTOS));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Rutina para Calcular los totales de los creditos por documento">
    private void CalcularTotales()
    {
     // Sums the raw values from tblCuotas rather than the formatted grid strings. For two
     // installments with capital 100 and 150, TOTAL_CAPITAL becomes 250.0. The other four totals
     // are built the same way from columns 5, 6, 7 and 20.
     TOTAL_CAPITAL=0;TOTAL_INTERES=0;TOTAL_CUOTA=0;TOTAL_AMORTIZACION=0;TOTAL_SALDO=0;
        for(int i=0;i<tblCuotas.getRowCount();i++)
        {
        // Each value must be plain numeric text; parseDouble throws NumberFormatException
        // otherwise, and the totals row is then not rebuilt.
        TOTAL_CAPITAL+=      Double.parseDouble(tblCuotas.getValueAt(i, 4).toString());
        TOTAL_INTERES+=      Double.parseDouble(tblCuotas.getValueAt(i, 5).toString());
        TOTAL_CUOTA+=        Double.parseDouble(tblCuotas.getValueAt(i, 6).toString());
        TOTAL_AMORTIZACION+= Double.parseDouble(tblCuotas.getValueAt(i, 7).toString());
        TOTAL_SALDO+=        Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }
        
        
            // Clears the previous totals row so the grid holds exactly one row.
            clsUtilidades.limpiarDatos(tblGridTotales,modeltotales);
            
         // The two "--" cells fill the Cuota and Fecha columns, so the five sums line up under
         // capital through Saldo. The sums are added as unformatted doubles.
         modeltotales.addRow(new Object[]{"--",   "--",
             TOTAL_CAPITAL,
             TOTAL_INTERES,
             TOTAL_CUOTA,
             TOTAL_AMORTIZACION,
             TOTAL_SALDO
         });
        
    }
    // </editor-fold>

       // <editor-fold defaultstate="collapsed" desc="Rutina para Calcular las deudas del documentos  y Mora">
    private void getDeudas(){
    // Only installments whose status column 22 is "V" or "M" add their saldo (column 20) to DEUDA,
    // and only "M" rows also add column 21 to INTERES_MORA. For example, a "V" row with saldo 200
    // and an "M" row with saldo 300 and 15 in column 21 give DEUDA 500, INTERES_MORA 15 and a
    // displayed total of 515.
    DEUDA=0; INTERES_MORA=0;
        for(int i=0;i<tblCuotas.getRowCount();i++)
        {
        
        // Compares the cell object with equals, so the status must be stored as a String for
        // either case to match.
        if(tblCuotas.getValueAt(i, 22).equals("V") || tblCuotas.getValueAt(i, 22).equals("M"))
        {
        DEUDA+=Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }
        if(tblCuotas.getValueAt(i, 22).equals("M"))
        {
        INTERES_MORA+=Double.parseDouble(tblCuotas.getValueAt(i, 21).toString());
        }
        }
        // These three formatted texts are read back later by the report methods as the deuda,
        // interes and total parameters, so a report reflects the credit last selected here.
        txtTotalDeuda.setText(Format.FormatMoney(String.valueOf(DEUDA)));
        txtIntMora.setText(Format.FormatMoney(String.valueOf(INTERES_MORA)));
        txtTotdDeuda.setText(Format.FormatMoney(String.valueOf(INTERES_MORA+DEUDA)));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="RUTINAS DE Eventos DE LAS TABLAS Grid de Creditos Grid de cuotas">
    private void Eventos()
    {
        // Pressing a row loads everything for that credit. The id is read from column 4 of
        // tblCreditos at the grid's selected row index, so grid rows and tblCreditos rows must
        // stay in the same order.
        tblGridCreditos.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                //aqui va la seleccion del registro de la cuotas
                idctaxp=tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                // Order matters: LLenarCuotas replaces tblCuotas before CalcularTotales and
                // getDeudas read it. getGastosCreditos queries separately by the same account id.
                LLenarCuotas(idctaxp);
                CalcularTotales();
                getDeudas();
                getGastosCreditos(idctaxp);
            }

            });
        
         // Keyboard counterpart of the mouse handler, so moving with the arrows or Enter also
         // refreshes the detail panels.
         tblGridCreditos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // On Enter press, the installments of the account already in idctaxp are reloaded
                // and focus moves to the installments grid only when it has rows. The key release
                // that follows then recomputes for the newly selected row.
                if (evt.getKeyCode() == evt.VK_ENTER) {
                    LLenarCuotas(idctaxp);
                    if (tblCuotas.getRowCount() > 0) {
                        tblGridCuotas.requestFocus();
                    }
                }
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {

                // Fires after the key has moved the selection, so getSelectedRow already points at
                // the new row. The guard on the selected row count skips the refresh when nothing
                // is selected.
                if (evt.getKeyCode() == evt.VK_UP || evt.getKeyCode() == evt.VK_DOWN || evt.getKeyCode() == evt.VK_ENTER) {
                    if (tblGridCreditos.getSelectedRowCount() > 0) {
                        idctaxp=tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                        // Only this path records idfPago, taken from column 16 of the same
                        // tblCreditos row.
                        idfPago=tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 16).toString();
                        LLenarCuotas(idctaxp);
                        CalcularTotales();
                        getDeudas();
                        getGastosCreditos(idctaxp);
                    }
                }
            }
        });
         
         
         
          tblGridCuotas.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == evt.VK_ENTER) {
                }
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == evt.VK_UP || evt.getKeyCode() == evt.VK_DOWN) {
                }
                if(evt.getKeyCode() == evt.VK_DOWN)
                {
                }
            }
        });

        tblGridCuotas.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
            }
        });

         
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="inicializa la forma del Grid de los totales moneda Nacional y Extrangera Grid Total">
    private void CabeceraTotalesCreditos() {
        // Footer grid under the credits list. It has the same seven columns and widths as
        // CabeceraCreditos, so its cells line up with the grid above.
        modeltotCreditos = new ModelClass();
        modeltotCreditos.addColumn("Doc.Venta");
        modeltotCreditos.addColumn("Fec.Emision");
        modeltotCreditos.addColumn("Vencimiento");
        modeltotCreditos.addColumn("M");
        modeltotCreditos.addColumn("Importe");
        modeltotCreditos.addColumn("Pagos");
        modeltotCreditos.addColumn("Saldo");
        // Removing the header makes the grid display as a plain footer row rather than as a second
        // table.
        tblGridTotalescreditos.setTableHeader(null);
        tblGridTotalescreditos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridTotalescreditos.setModel(modeltotCreditos);
        tblGridTotalescreditos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridTotalescreditos.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridTotalescreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridTotalescreditos.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridTotalescreditos.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridTotalescreditos.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridTotalescreditos.getColumnModel().getColumn(6).setPreferredWidth(100);
        
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="inicializa la forma del Grid de los totales por cuotas del Documento">
    private void cabeceraTotales() {
        // Seven columns, without the Mora and Est columns of the installments grid. The row built
        // in CalcularTotales must supply exactly these seven values in this order.
        modeltotales = new ModelClass();
        modeltotales.addColumn("Cuota");
        modeltotales.addColumn("Fecha");
        modeltotales.addColumn("capital");
        modeltotales.addColumn("Interes");
        modeltotales.addColumn("Monto.Cuota");
        modeltotales.addColumn("Amotizac.");
        modeltotales.addColumn("Saldo.");
        // Headerless, so the totals show as a single line under the installments grid.
        tblGridTotales.setTableHeader(null);
        tblGridTotales.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridTotales.setModel(modeltotales);
        
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="inicializa la forma del Grid de los creditos por Documentos">
    private void CabeceraCreditos() {
        // Seven columns filled by LLenarCreditos; Importe, Pagos and Saldo are at indices 4 to 6,
        // which ALineacionGrid aligns.
        modelCreditos = new ModelClass();
        modelCreditos.addColumn("Doc.Venta");
        modelCreditos.addColumn("Fec.Emision");
        modelCreditos.addColumn("Vencimiento");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("Importe");
        modelCreditos.addColumn("Pagos");
        modelCreditos.addColumn("Saldo");
        // The model is set before the widths, because setting a model rebuilds the column model
        // and would discard widths set earlier.
        tblGridCreditos.setModel(modelCreditos);
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(6).setPreferredWidth(100);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="inicializa la forma del Grid de los Ducumentos por Cuotas">
    private void cabeceraCuotas() {
        // Nine columns matching the nine values added per row in LLenarCuotas; Est is the last, at
        // index 8.
        modelCuotas = new ModelClass();
        modelCuotas.addColumn("Cuota");
        modelCuotas.addColumn("Fecha");
        modelCuotas.addColumn("capital");
        modelCuotas.addColumn("Interes");
        modelCuotas.addColumn("Monto.Cuota");
        modelCuotas.addColumn("Mora");
        modelCuotas.addColumn("Amotizac");
        modelCuotas.addColumn("Saldo");
        modelCuotas.addColumn("Est");
        tblGridCuotas.setModel(modelCuotas);
      
        // Registered as the default renderer for String cells and given 8, the index of the Est
        // column.
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(8));
        
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Accede al Metodo de buscar Clientes">
    private void seleccionarFormulario() {

        // The dialog is modal, so setVisible blocks until the user closes it. The choice is then
        // read from the static getDataInf array.
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Proceeds only when entries 0 to 4 are all non-null. Otherwise the form keeps its
        // previous client, for example when the dialog is closed without a choice.
        if ((frmListadoClientes.getDataInf()[0] != null) && (frmListadoClientes.getDataInf()[1] != null) && (frmListadoClientes.getDataInf()[2] != null) && (frmListadoClientes.getDataInf()[3] != null) && (frmListadoClientes.getDataInf()[4] != null)) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());            
            // Indices 7, 6, 0 and 8 supply zone, route, client id and address id. These are the
            // values LLenarCreditos filters on, so they are set before it is called.
            idzona_cli=frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli=frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli=frmListadoClientes.getDataInf()[0].toString();
            idDirCliente=frmListadoClientes.getDataInf()[8].toString();
            estado_civil=frmListadoClientes.getDataInf()[10].toString();
            tipo_persona=frmListadoClientes.getDataInf()[11].toString();
            // The line of credit and the open credits are reloaded for the newly chosen client.
            getLineaCreditoCliente(idCodgigo_cli);
            LLenarCreditos("");
             System.out.println("id del ubigeo :" +frmListadoClientes.getDataInf()[9].toString());
             
        }
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Rutina para sacar la Linea de credito del Cliente">
    private void getLineaCreditoCliente(String Filtro)
    {
     // Looks up the client's active line of credit, with estado 'A', and shows column 1 of the
     // first row.
     idcliente = new IdCliente();
     logcliente = new LogCliente();
    //filtro de la linea de credito activa del cliente
    idcliente.setCondicion(" WHERE idcliente='" + Filtro + "' and estado='A' order by idcliente");
    ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
    
    // When no active line exists, txtLineaCredito is left unchanged, so it can still show the
    // previous client's value.
    if (tflFilLienCliente.getRowCount()>0) {
     txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
    }
    
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Rutina para buscar el Cliente">
    private void FiltrarCliente(String Condicion) {

        
        // The caller supplies the full condition placed after WHERE; TxtCodClienteKeyPressed
        // passes a match on nro_documento or codigo_referencial.
        idcliente = new IdCliente();
        logcliente = new LogCliente();

        //filtro de la tabla de clientes
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        //tipo de consulta  Jtable 
        idcliente.setOp(1);
        // Op 1 selects the query variant used for the table listing, as the existing note says;
        // the columns read below depend on that shape.
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);

        if (tflFiltradoCliente.getRowCount() > 0) {

            // Column 4 fills the code box, 1 the name and 2 the document number, while 0 is the
            // client id used for all later lookups.
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0,1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            estado_civil=tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona=tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
            getLineaCreditoCliente(idCodgigo_cli);

            //direccion del  Cliente
            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            // How many addresses the client has decides the path. With none, the form is cleared.
            // With exactly one, the credits load directly. With several, the picker dialog is
            // opened so the user chooses.
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            // With no address, LLenarCreditos cannot filter by iddircliente, so the fields and
            // idDirCliente are cleared and focus returns to the code box for a new search.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};

                JOptionPane.showMessageDialog(this,
                        "El Cliente ingresado\n no tiene Ninguna dirección",
                        "INFORMACIÓN DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                // Column 2 is the address text, 1 the address id, 3 the route and 5 the zone,
                // matching the filter fields used by LLenarCreditos.
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0,1).toString();
                idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli=tflFiltraDirec.getValueAt(0, 5).toString();
                // Runs only after route, client and address ids are all set from this address row.
                LLenarCreditos("");
                System.out.println("linea de credito");
                // Repeats the active line-of-credit lookup for the same client, with the same
                // result rule as getLineaCreditoCliente.
                idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli + "' and estado='A' order by idcliente");
                ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);

                if (tflFilLienCliente.getRowCount()>0) {
                 txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
            }
       
            } else if (tflFiltraDirec.getRowCount() > 1) {

                // With several addresses, the choice is left to the picker dialog, which sets the
                // address together with the rest of the client data.
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
           // When nothing matches the typed code, the picker dialog opens so the client can be
           // searched there.
           seleccionarFormulario();
        }
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Rutina para llenar el tipo de Documento">
    private void  LlenarTipoDocumento(){
    // Loads the document types with an empty condition, so no filter is applied, and installs them
    // as the combo model.
    try {
            logC=new LogCreditos();
            idC=new IdCreditos();
            idC.setCondicion("");
            tblDocs=logC.lista_docs_creditos(idC);
            cboDocs=new ComboBoxDataModel();
            // The two numbers passed here are arguments to the combo helper; the combo's values
            // and items come from tblDocs.
            cboDocs.CargarDatosProcedure(1,0,tblDocs);
            cmbDocumentos.setModel(cboDocs);
      
        
    } catch (SQLException ex) {
        // Every failure is only logged, under the frmCaja logger name. cboDocs then stays
        // unassigned and cmbDocumentos keeps its designer placeholder items.
        Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
    } catch (ClassNotFoundException ex) {
        Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
        Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
        Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
    }
    
    
    
    }
    private void LLenarCreditos(String cod) {

     // Loads the receivable accounts in estado '0' for the current route, client and address ids,
     // then rebuilds the credits grid.
     idC = new IdCreditos();
      logC=new LogCreditos();
     
        idC.setCondicion(" where idruta='"+idRuta_cli+"' and "
                + " idcliente='"+idCodgigo_cli+"' and  "
                + "iddircliente = '"+idDirCliente+"' and estado='0'");
      // Kept in the tblCreditos field because the selection handlers read columns 4 and 16 from it
      // by grid row index.
      tblCreditos = logC.lista_cab_ctas_x_cobrar(idC);
   
      // Clearing first keeps grid row i aligned with tblCreditos row i, which the selection
      // handlers depend on.
      clsUtilidades.limpiarDatos(tblGridCreditos,  modelCreditos);
      for (int i = 0; i < tblCreditos.getRowCount(); i++) {
        // Grid columns come from source columns 8, 9, 15, 10, 11, 12 and 13. Only the last three,
        // the amounts, are formatted as money.
        modelCreditos.addRow(new Object[]{tblCreditos.getValueAt(i,8),
                                                             tblCreditos.getValueAt(i, 9),
                                                             tblCreditos.getValueAt(i, 15),
                                                              tblCreditos.getValueAt(i, 10).toString(),
                                                             Format.FormatMoney(tblCreditos.getValueAt(i, 11).toString()),
                                                             Format.FormatMoney(tblCreditos.getValueAt(i, 12).toString()),
                                                             Format.FormatMoney(tblCreditos.getValueAt(i, 13).toString())
                                                         });
      }
    }
    
     // </editor-fold>
    
     // <editor-fold defaultstate="collapsed" desc="rutina de generacion Orden Pago">
     private void report_EjecutaOrden_Pago(boolean tr, String idMov) {
        try {
            // Fills the order-of-payment template. It is reached only through
            // EjecutaReqOrden_Pago, which opens the report connection before and closes it after.
            String orden = "pnlDOcordenPago.jasper";
            //se concatena la carpeta donde esta almacenada la plantila contenida en el archivo jasper
            String master = frmIngreso.ruta_plantilla + orden;
            // The long date uses the default locale's day and month names and is prefixed with
            // frmIngreso.NombreSucursal to form the fecha parameter.
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            
            
            
            
            
             // Today's date in dd/MM/yyyy form is passed separately as fec_hoy.
             SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
             Date fechac = new Date();
             String fec_hoy=format.format(fechac);
            
            //formatea la fecha
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            //definir los parametros a enviar el reporte
            Map parametro = new HashMap();
            //declarando el parametro a tener 
           
            parametro.put("", "");
            // The amounts are taken as the formatted text shown on screen, not as numbers, so the
            // template receives exactly what getDeudas displayed.
            parametro.put("deuda", txtTotalDeuda.getText());
            parametro.put("interes", txtIntMora.getText());
            parametro.put("total",  txtTotdDeuda.getText());
            parametro.put("fecha", txt_fecha);
            parametro.put("fec_hoy",fec_hoy);
            // This template alone also receives the payment term. Ejecutareportes refuses to call
            // it while txtPlazoPago is blank.
            parametro.put("plazo", txtPlazoPago.getText());
            
            // REPORT_CONNECTION is the standard Jasper parameter giving the template a JDBC
            // connection for its own queries; ConexionReporte.Con must be open at this point.
            parametro.put("REPORT_CONNECTION", org.elretec.amipro.Menus.ConexionReporte.Con);
            //consulta de la plantilla cabecera
            //esta informacion se le muestra al Usurio
            logC = new LogCreditos();
            idC = new IdCreditos();
            // Both queries below filter on the client id received as idMov.
            idC.setCondicion(" where idcliente ='" + idMov + "'");
            // The ResultSet in rsDat becomes the report's main data source.
            rsDat = logC.lista_clientes_aval(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // If loading fails, the error is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // Wraps the ResultSet so the report reads its rows directly.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // A second query with the same condition decides whether to fill. With zero rows,
                // a warning is shown and jasperPrint keeps whatever it held before.
                ListTableModel tlbreg = logC.lista_clientes_aval_1(idC);
                if (tlbreg.getRowCount() > 0) {
                // The filled report is stored in the jasperPrint field, which
                // btnGrabarActionPerformed exports after this method returns.
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                // Passing false as the second argument means closing the viewer does not exit the
                // application.
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                // Excluding the viewer from application modality keeps it usable while modal
                // dialogs are open.
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                // With tr false, the viewer is built but not shown, which is the Grabar path: only
                // the filled jasperPrint is wanted there.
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
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="rutina de generacion constancia de visita">
    private void report_EjecutaConstancia_Visita(boolean tr, String idMov) {
        try {
            // Same flow as the order of payment but with the visit-record template and no plazo
            // parameter. It runs inside the connection opened by EjecutaContancia_visita.
            String orden = "pnlDocConstanciaVisita.jasper";
            //se concatena la carpeta donde esta almacenada la plantila contenida en el archivo jasper
            String master = frmIngreso.ruta_plantilla + orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
             SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
             Date fechac = new Date();
             String fec_hoy=format.format(fechac);
            //formatea la fecha
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            //definir los parametros a enviar el reporte
            Map parametro = new HashMap();
            //declarando el parametro a tener 
           
            parametro.put("", "");
            parametro.put("deuda", txtTotalDeuda.getText());
            parametro.put("interes", txtIntMora.getText());
            parametro.put("total",  txtTotdDeuda.getText());
            parametro.put("fecha", txt_fecha);
            parametro.put("fec_hoy",fec_hoy);

            // The template can only run its own queries while ConexionReporte.Con is open, which
            // the wrapper method ensures.
            parametro.put("REPORT_CONNECTION", org.elretec.amipro.Menus.ConexionReporte.Con);
            //consulta de la plantilla cabecera
            //esta informacion se le muestra al Usurio
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcliente ='" + idMov + "'");
            // Data source and row check come from the same client-id condition as the other three
            // report methods.
            rsDat = logC.lista_clientes_aval(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_clientes_aval_1(idC);
                if (tlbreg.getRowCount() > 0) {
                // Stores the filled report in jasperPrint, where Grabar picks it up for the PDF
                // export.
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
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
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="rutina de generacion para el requerimiento de pago">
    private void report_EjecutaReq_Pago(boolean tr, String idMov) {
        try {
            // Payment-requirement template, the branch chosen for code "001". Apart from the
            // template name, the parameters and row check match the other report methods.
            String orden = "PnlDocRequerimientoPago.jasper";
            //se concatena la carpeta donde esta almacenada la plantila contenida en el archivo jasper
            String master = frmIngreso.ruta_plantilla + orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            
            
            
             SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
             Date fechac = new Date();
             String fec_hoy=format.format(fechac);
             
               // A third date string in dd-MM-yyyy form, the same pattern that Grabar uses in file
               // names.
               SimpleDateFormat format_1 = new SimpleDateFormat("dd-MM-yyyy");
                 Date fec_reg = new Date();
                 String fec_regs=format_1.format(fec_reg);
             
             
            
            //formatea la fecha
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            //definir los parametros a enviar el reporte
            Map parametro = new HashMap();
            //declarando el parametro a tener 
           
            parametro.put("", "");
            parametro.put("deuda", txtTotalDeuda.getText());
            parametro.put("interes", txtIntMora.getText());
            parametro.put("total",  txtTotdDeuda.getText());
            parametro.put("fecha", txt_fecha);
            parametro.put("fec_hoy",fec_hoy);

            // The report connection is supplied the same way as in the other templates and must be
            // open through EjecutaReq_Pago.
            parametro.put("REPORT_CONNECTION", org.elretec.amipro.Menus.ConexionReporte.Con);
            //consulta de la plantilla cabecera
            //esta informacion se le muestra al Usurio
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcliente ='" + idMov + "'");
            rsDat = logC.lista_clientes_aval(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_clientes_aval_1(idC);
                if (tlbreg.getRowCount() > 0) {
                // Filling here sets jasperPrint; if the row check fails, jasperPrint is not
                // assigned and Grabar then stops early.
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
               
                String url = "C:/Documentos/"+cboDocs.getSelectedValue()+fec_regs+".pdf";
                
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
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
    // </editor-fold>

     // <editor-fold defaultstate="collapsed" desc="rutina de generacion para el extra judicial">
    private void report_EjecutaExtra_Judicial(boolean tr, String idMov) {
        try {
            // Extrajudicial template, the branch chosen for code "004", with the same parameters
            // and checks as the payment requirement.
            String orden = "pnlDocExtraJudicial.jasper";
            //se concatena la carpeta donde esta almacenada la plantila contenida en el archivo jasper
            String master = frmIngreso.ruta_plantilla + orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            
             SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
             Date fechac = new Date();
             String fec_hoy=format.format(fechac);
            
            
            //formatea la fecha
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            //definir los parametros a enviar el reporte
            Map parametro = new HashMap();
            //declarando el parametro a tener 
           
            parametro.put("", "");
            parametro.put("deuda", txtTotalDeuda.getText());
            parametro.put("interes", txtIntMora.getText());
            parametro.put("total",  txtTotdDeuda.getText());
            parametro.put("fecha", txt_fecha);
            parametro.put("fec_hoy",fec_hoy);

            // Uses the connection opened by EjecutExtra_Judicial.
            parametro.put("REPORT_CONNECTION", org.elretec.amipro.Menus.ConexionReporte.Con);
            //consulta de la plantilla cabecera
            //esta informacion se le muestra al Usurio
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcliente ='" + idMov + "'");
            rsDat = logC.lista_clientes_aval(idC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_clientes_aval_1(idC);
                if (tlbreg.getRowCount() > 0) {
                // The result goes into jasperPrint for preview or for export by Grabar.
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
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
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Rutina para grabar Datos en tabla ctass x Cobrar">
    private void GrabarDatos(String ruta)
    {
        // Records one expense for the selected receivable account. It is called from Grabar only
        // after the PDF has been written, so the stored route points at an existing file.
        logC=new LogCreditos();
        idC=new IdCreditos();
        // The document code is the selected value of cboDocs, the same code that picked the report
        // in Ejecutareportes.
        idC.setIdDocumento(cboDocs.getSelectedValue().toString());
        // The route saved is the full PDF path built in btnGrabarActionPerformed.
        idC.setRuta(ruta);
        // The total is sent as 0.0 and the process date as an empty string; what the registration
        // does with them happens inside RegistrarGastosCreditos.
        idC.setTotal(0.0);
        idC.setFec_proceso("");
        idC.setEstate(true);
        // Links the expense to the account in idctaxp, the last credit selected in the grid, which
        // is the same id getGastosCreditos sums by.
        idC.setIdcuenta_xcobrar(idctaxp);
        idC.setObservaciones(txtObs.getText());
        idC.setIdpersonal(cbovendedor.getSelectedValue().toString());
      // The returned text is shown only on failure. Success is signalled by getOpRet returning 1,
      // which RegistrarGastosCreditos sets on the same idC object.
      String msg=logC.RegistrarGastosCreditos(idC);
      // On success, the message names the document type. Any other value shows msg as both the
      // text and the title.
      if (idC.getOpRet()==1){
          JOptionPane.showMessageDialog(this, "GASTO GENERADO POR "+cboDocs.getSelectedItem()+" ", "Informacion del Sistema",JOptionPane.PLAIN_MESSAGE);
      }
      else 
          MessageBox.Show(msg,msg);
      
       
      
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Rutina para rellenar el combo de los vendedores por sucursal">
    private void llenarVendedor(){
        // Fills the responsible combo with the staff of the current store, frmIngreso.idTienda,
        // using op 1 and no extra condition.
        try {
          
             idpersonal = new IdPersonal();
             logpersonal = new LogPersonal();
            idpersonal.setCod_tienda(frmIngreso.idTienda);
            idpersonal.setCondicion("");
            idpersonal.setOp(1);
           
            tblvendedor=logpersonal.SeleccionarPersonalTienda(idpersonal);
                   cbovendedor = new ComboBoxDataModel();
            // The combo model is loaded from tblvendedor before the staff connection is closed on
            // the next line.
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
        
            cmbVendedor.setModel(cbovendedor);
   
           
        
        } catch (SQLException ex) {
            // Failures are only logged, under the frmPedidos logger name; cmbVendedor then keeps
            // its designer placeholder items and cbovendedor stays unassigned.
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
       
       
    }
    // </editor-fold>
    
    
 
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Formulario forma de todos los componentes graficos">
    
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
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
        jScrollTotales1 = new javax.swing.JScrollPane();
        tblGridTotalescreditos = new javax.swing.JTable();
        tblCabecera = new javax.swing.JPanel();
        pnlCabCliente = new javax.swing.JPanel();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtLineaCredito = new javax.swing.JFormattedTextField();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        pnlDetalle1 = new javax.swing.JPanel();
        jScrollPaneCuotas = new javax.swing.JScrollPane();
        jScrollTotales = new javax.swing.JScrollPane();
        tblGridTotales = new javax.swing.JTable();
        tblCabecera1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtTotalDeuda = new javax.swing.JTextField();
        txtIntMora = new javax.swing.JTextField();
        txtTotdDeuda = new javax.swing.JTextField();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtPlazoPago = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        cmbDocumentos = new javax.swing.JComboBox<>();
        chkRegGasto = new javax.swing.JCheckBox();
        jLabel10 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObs = new javax.swing.JTextArea();
        txtTotalGastos = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        cmbVendedor = new javax.swing.JComboBox<>();
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();

        setClosable(true);
        setForeground(java.awt.Color.white);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("EMISION DE DOCUMENTOS DE CREDTOS-Dpto.de cobranza Legal Creditos y Cobranza");
        setPreferredSize(new java.awt.Dimension(1050, 520));

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(450, 250));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(120, 150));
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
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 50));
        pnlTotales.setLayout(new java.awt.BorderLayout());

        jScrollTotales1.setPreferredSize(new java.awt.Dimension(452, 50));

        // Placeholder model from the designer, replaced by CabeceraTotalesCreditos in the
        // constructor.
        tblGridTotalescreditos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollTotales1.setViewportView(tblGridTotalescreditos);

        pnlTotales.add(jScrollTotales1, java.awt.BorderLayout.PAGE_END);

        jPanel5.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 100));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        pnlCabCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.setPreferredSize(new java.awt.Dimension(100, 70));
        // Null layout: the client fields use the absolute bounds set after each add, so resizing
        // the frame does not move them.
        pnlCabCliente.setLayout(null);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Typing here drives the client search; see TxtCodClienteKeyPressed for F1 and Enter.
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCabCliente.add(TxtCodCliente);
        TxtCodCliente.setBounds(90, 5, 100, 22);

        jLabel4.setText("Dirección :");
        pnlCabCliente.add(jLabel4);
        jLabel4.setBounds(8, 28, 70, 22);

        jLabel3.setText("Cliente :");
        pnlCabCliente.add(jLabel3);
        jLabel3.setBounds(8, 5, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtCliente);
        TxtCliente.setBounds(190, 5, 260, 22);
        TxtCliente.addKeyListener(manejador);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtDireccliente);
        TxtDireccliente.setBounds(90, 28, 360, 22);
        TxtDireccliente.addKeyListener(manejador);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText("RUC/DNI :");
        pnlCabCliente.add(jLabel12);
        jLabel12.setBounds(5, 50, 70, 22);

        TxtRucDni.setEditable(false);
        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtRucDni.addKeyListener(manejador);
        pnlCabCliente.add(TxtRucDni);
        TxtRucDni.setBounds(90, 50, 90, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Linea de Credito :");
        pnlCabCliente.add(jLabel14);
        jLabel14.setBounds(220, 50, 110, 22);

        txtLineaCredito.setEditable(false);
        pnlCabCliente.add(txtLineaCredito);
        txtLineaCredito.setBounds(340, 50, 110, 20);

        tblCabecera.add(pnlCabCliente, java.awt.BorderLayout.CENTER);

        jPanel5.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel2);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(512, 449));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        pnlDetalle1.setPreferredSize(new java.awt.Dimension(452, 200));
        pnlDetalle1.setLayout(new java.awt.BorderLayout());
        pnlDetalle1.add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        jScrollTotales.setPreferredSize(new java.awt.Dimension(452, 30));

        // Placeholder model, replaced by cabeceraTotales in the constructor.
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
        tblCabecera1.setPreferredSize(new java.awt.Dimension(0, 220));
        // Absolute positioning again; the debt, document, checkbox, responsible and observation
        // controls sit at fixed coordinates.
        tblCabecera1.setLayout(null);

        jLabel1.setText("Deuda Actual");
        tblCabecera1.add(jLabel1);
        jLabel1.setBounds(5, 5, 110, 22);

        jLabel2.setText("Intereses y Gastos :");
        tblCabecera1.add(jLabel2);
        jLabel2.setBounds(5, 28, 110, 22);

        jLabel5.setText("Total  Deuda :");
        tblCabecera1.add(jLabel5);
        jLabel5.setBounds(5, 52, 110, 22);

        txtTotalDeuda.setBackground(new java.awt.Color(0, 204, 102));
        txtTotalDeuda.setEditable(false);
        tblCabecera1.add(txtTotalDeuda);
        txtTotalDeuda.setBounds(130, 5, 130, 22);

        txtIntMora.setBackground(new java.awt.Color(204, 0, 0));
        txtIntMora.setEditable(false);
        txtIntMora.setForeground(new java.awt.Color(255, 255, 255));
        tblCabecera1.add(txtIntMora);
        txtIntMora.setBounds(130, 28, 60, 22);

        txtTotdDeuda.setEditable(false);
        tblCabecera1.add(txtTotdDeuda);
        txtTotdDeuda.setBounds(130, 52, 130, 22);

        txtFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });
        tblCabecera1.add(txtFecha);
        txtFecha.setBounds(370, 5, 100, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Ultima Fec. Pago :");
        tblCabecera1.add(jLabel6);
        jLabel6.setBounds(260, 5, 100, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Plazo de Pago :");
        tblCabecera1.add(jLabel7);
        jLabel7.setBounds(260, 30, 100, 22);

        txtPlazoPago.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPlazoPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPlazoPagoActionPerformed(evt);
            }
        });
        tblCabecera1.add(txtPlazoPago);
        txtPlazoPago.setBounds(370, 28, 150, 22);

        jLabel8.setText("Documento");
        tblCabecera1.add(jLabel8);
        jLabel8.setBounds(5, 78, 110, 22);

        // Placeholder items, replaced by the document types in LlenarTipoDocumento. Its action
        // listener relabels the expense checkbox.
        cmbDocumentos.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbDocumentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDocumentosActionPerformed(evt);
            }
        });
        tblCabecera1.add(cmbDocumentos);
        cmbDocumentos.setBounds(130, 78, 390, 22);

        chkRegGasto.setText("Generar Gasto por Tramite");
        // Each click re-evaluates which save controls are enabled through Habilitar.
        chkRegGasto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkRegGastoActionPerformed(evt);
            }
        });
        tblCabecera1.add(chkRegGasto);
        chkRegGasto.setBounds(130, 100, 390, 23);

        jLabel10.setText("Observacion :");
        tblCabecera1.add(jLabel10);
        jLabel10.setBounds(10, 150, 90, 22);

        txtObs.setColumns(20);
        txtObs.setRows(5);
        jScrollPane1.setViewportView(txtObs);

        tblCabecera1.add(jScrollPane1);
        jScrollPane1.setBounds(130, 150, 400, 60);

        txtTotalGastos.setBackground(new java.awt.Color(204, 0, 0));
        txtTotalGastos.setEditable(false);
        txtTotalGastos.setForeground(new java.awt.Color(255, 255, 255));
        tblCabecera1.add(txtTotalGastos);
        txtTotalGastos.setBounds(190, 28, 70, 22);

        jLabel11.setText("Responsable :");
        tblCabecera1.add(jLabel11);
        jLabel11.setBounds(10, 125, 80, 22);

        // Placeholder items, replaced by the store staff in llenarVendedor.
        cmbVendedor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera1.add(cmbVendedor);
        cmbVendedor.setBounds(130, 125, 390, 22);

        jPanel6.add(tblCabecera1, java.awt.BorderLayout.PAGE_END);

        jPanel4.add(jPanel6, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata16.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Grabar fills the report silently, exports it to PDF and records the expense.
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel9.setText("   |   ");
        jToolBar1.add(jLabel9);

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnPreview.setText("Vista Previa");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Vista Previa fills the same report and shows it without saving anything.
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jPanel4.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jPanel3.add(jPanel4);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jScrollPaneCreditoMouseClicked(MouseEvent evt) {
    }

    private void jScrollPaneCreditoMousePressed(MouseEvent evt) {
    }

    private void TxtCodClienteKeyPressed(KeyEvent evt) {
        // F1 opens the client picker regardless of what is typed; Enter searches only when the box
        // is not empty.
        if (evt.getKeyCode() == evt.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == evt.VK_ENTER) {

            // se escapan las comillas simples del texto ingresado
            String filtro = TxtCodCliente.getText().replace("'", "''");
            // The escaped text is matched against either the document number or the reference
            // code. For example, typing AB'12 searches for 'AB''12' in both fields.
            FiltrarCliente(" nro_documento='" + filtro + "' or codigo_referencial ='" + filtro + "'");

        }
    }

    // <editor-fold defaultstate="collapsed" desc="Rutinas para la Ejecucion y Generacion de Reportes del formulario">
       
    private void EjecutExtra_Judicial(String idMov,boolean res) {

        // Opens the report connection, fills the template and closes the connection again. The
        // report method reads ConexionReporte.Con while it is open.
        try {
            ConexionReporte.AbriConexion();
            //True vizualizar el reporte y false  osea la impresion directa
            report_EjecutaExtra_Judicial(res, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    private void EjecutaReq_Pago(String idMov,boolean res) {

        try {
            // Same open, fill and close sequence for the payment-requirement template.
            ConexionReporte.AbriConexion();
            //True vizualizar el reporte y false  osea la impresion directa
            report_EjecutaReq_Pago(res, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void EjecutaReqOrden_Pago(String idMov,boolean res) {

        try {
            // Same sequence for the order-of-payment template.
            ConexionReporte.AbriConexion();
            //True vizualizar el reporte y false  osea la impresion directa
            report_EjecutaOrden_Pago(res, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void EjecutaContancia_visita(String idMov,boolean res) {

        try {
            // Same sequence for the visit-record template.
            ConexionReporte.AbriConexion();
            //True vizualizar el reporte y false  osea la impresion directa
            report_EjecutaConstancia_Visita(res, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void Ejecutareportes(boolean res) {
       // A credit with at least one installment must be shown before any report runs. Otherwise a
       // warning appears and jasperPrint is left as the caller set it.
       if (this.tblGridCuotas.getRowCount() > 0) {
       
           // The selected document code picks the template. A code other than "001" to "004" runs
           // nothing, so jasperPrint stays null and Grabar stops.
           if(cboDocs.getSelectedValue().equals("001")) //REQUERIMIENTO DE PAGO
           {
           EjecutaReq_Pago(idCodgigo_cli,res);
           String url = "C:/trabajo/reporte1.pdf";
           }
          else if(cboDocs.getSelectedValue().equals("002")) //ORDEN DE PAGO
           {
                // For "002", a blank payment term shows a message instead of filling the report,
                // which also leaves jasperPrint null.
                if(clsUtilidades.isNotBlank(txtPlazoPago.getText()))
                {
                EjecutaReqOrden_Pago(idCodgigo_cli,res);}
                else JOptionPane.showMessageDialog(this, "Ingrese el Plazo correspondiente de pago");
                
           }
           else if(cboDocs.getSelectedValue().equals("003")) //CONSTANCIA DE VISITA 
           {
           EjecutaContancia_visita(idCodgigo_cli,res);
           }
          else if(cboDocs.getSelectedValue().equals("004")) //EXTRA JUDICIAL PAGO
           {
           EjecutExtra_Judicial(idCodgigo_cli,res);
           }
       } else {
           JOptionPane.showMessageDialog(this, "No Ha seleccionado Ningun registro de creditos", "Alerta", JOptionPane.WARNING_MESSAGE);
           
       }

    }
    // </editor-fold>

    private void btnPreviewActionPerformed(ActionEvent evt) {
          // true makes the filled report visible in the Jasper viewer.
          Ejecutareportes(true);
    }

    private void txtFechaActionPerformed(ActionEvent evt) {
          
    }

    private void txtPlazoPagoActionPerformed(ActionEvent evt) {
          
    }

    private void cmbDocumentosActionPerformed(ActionEvent evt) {
        // Keeps the checkbox caption in step with the chosen document type, for example "GENERAR
        // GASTO POR" followed by the selected item text.
        chkRegGasto.setText("GENERAR GASTO POR  "+cboDocs.getSelectedItem());
          
    }

    private void chkRegGastoActionPerformed(ActionEvent evt) {
       // Re-applies the enabled state after every toggle.
       Habilitar();
    }

    private void btnGrabarActionPerformed(ActionEvent evt) {
         try {
             // Cleared first so the null check below can tell whether Ejecutareportes actually
             // filled a report in this call, rather than reusing an earlier preview.
             jasperPrint = null;
             // false fills the report without showing the viewer.
             Ejecutareportes(false);//false de impresion directa
             // Stops without writing a file or an expense when no report was filled: no
             // installments, blank term for "002", no rows, or an unknown code.
             if (jasperPrint == null) {
                 return;
             }
             
                 SimpleDateFormat format_1 = new SimpleDateFormat("dd-MM-yyyy");
                 Date fec_reg = new Date();
                 String fec_regs=format_1.format(fec_reg);
           
             
                 // The file name is made of the configured folder, the document code, the date as
                 // dd-MM-yyyy, the document name and the current time in milliseconds, in the form
                 // <carpeta>/001-<dd-MM-yyyy>-<name>-<millis>.pdf. The milliseconds keep two saves
                 // on the same day from sharing a name.
                 String url = Conexion.valor("documentos.carpeta") + "/" + cboDocs.getSelectedValue()+"-"+fec_regs+"-"+cboDocs.getSelectedItem()+"-"+fec_reg.getTime()+".pdf";
                //GENERAR PDF
                JasperExportManager.exportReportToPdfFile(jasperPrint, url);                  
                // Runs only after exportReportToPdfFile returns; if the export throws JRException,
                // control goes to the catch and no expense is recorded.
                GrabarDatos(url);            
         
         } catch (JRException ex) {
            Logger.getLogger(frmDocumentacionCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }
          
    }

    private void btnAgregarActionPerformed(ActionEvent evt) {
           // Opens the modal history dialog for the account in idctaxp, the last credit selected
           // in the grid.
           frmListarGastosCreditos v = new frmListarGastosCreditos(null, true,idctaxp);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }

    

   

// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnPreview;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkRegGasto;
    private javax.swing.JComboBox cmbDocumentos;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPaneCredito;
    private javax.swing.JScrollPane jScrollPaneCuotas;
    private javax.swing.JScrollPane jScrollTotales;
    private javax.swing.JScrollPane jScrollTotales1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabCliente;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlDetalle1;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JPanel tblCabecera1;
    private javax.swing.JTable tblGridTotales;
    private javax.swing.JTable tblGridTotalescreditos;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtIntMora;
    private javax.swing.JFormattedTextField txtLineaCredito;
    private javax.swing.JTextArea txtObs;
    private javax.swing.JTextField txtPlazoPago;
    private javax.swing.JTextField txtTotalDeuda;
    private javax.swing.JTextField txtTotalGastos;
    private javax.swing.JTextField txtTotdDeuda;
    // End of variables declaration//GEN-END:variables



}
