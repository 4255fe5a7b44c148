/*
 * Edits a warehouse transfer document of comprobante type GRE under transaction "20": a header
 * (series, number, client, currency, reason, carrier, origin and destination warehouses), a grid
 * of product lines and footer totals, saved through LogTransferencias.Insertar. Combos load
 * through a chain of SwingWorkers whose done() starts the next load, because later queries read
 * earlier selections. Grid edits pass through one TableModelListener that turns blanks into zero,
 * recomputes amounts by the shared op_det mode, checks stock and asks for series numbers. op_edita
 * picks insert for a new document or update for one loaded with F1.
 */
package org.elretec.amipro.almacen;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdMotivo;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTransportista;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.almacen.LogTransferencias;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogMotivo;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTransportista;
import amipro.layerlogic.sistema.LogConfiguracion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListadoDocsTransferencias;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderDetallePedidos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.seguridad.frmUsuarioConfirm;
import org.elretec.amipro.utilidades.BoundsPopupMenuListener;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmSeriesProductos;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import utils.MessageBox;

public class frmTrasladosAlmacen extends JInternalFrame{
    /**
     * Each lookup in this form uses the same group of four: an Id object carrying the WHERE text
     * and op code, a Log object that runs the query, the ListTableModel of rows it returns, and
     * the ComboBoxDataModel built from those rows and set on a JComboBox.
     */
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
 
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    private ListTableModel tblAlmacen;
    private ComboBoxDataModel cboAlmacen;
    /**
     * LogTran and IdGuia are reassigned by several methods (branch loading, saving, loading a
     * saved document, annulling); each of them assigns new instances before use, so nothing
     * carries over from one call to the next.
     */
    private LogTransferencias LogTran;
    private IdGuiaremision IdGuia;

    private ListTableModel tblSucursal;
    private ComboBoxDataModel cboSucursal;
    private clsUtilidades format = new clsUtilidades();

    private IdTransportista IdTr;
    private LogTransportista LogTr;
    private ListTableModel tblTrans;
    private ComboBoxDataModel cboTransportista;
    private ListTableModel tblAlmacenDest;
    private ComboBoxDataModel cboAlmacenDest;
  
    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Client keys kept outside the text fields: idCodgigo_cli is the internal client id,
     * idDirCliente the chosen address id and idRuta_cli the route. FiltrarCliente,
     * seleccionarFormulario and getDirCliente fill them; GuardarData sends them with the header.
     */
    private String idDirCliente;
    private String idRuta_cli;
    private String idzona_cli;
    private String idCodgigo_cli;

    /**
     * Detail grid; it is created in the constructor after initComponents, because the scroll pane
     * that shows it only exists from then on.
     */
    private RXTable tblGridDetalle;
       
    //Column definitions
    public static final int COLUMNA_INDEX = 0;
    /**
     * Model column indices. They must match the order of the addColumn calls in cabeceraDetalle,
     * and reads and writes of ModelDetalle use them or the same literal numbers (1 for the code,
     * 12 for the unit id).
     */
    public static final int COLUMNA_CODIGO = 1;
    public static final int COLUMNA_DESC = 2;
    public static final int COLUM_UND = 3;
    public static final int COLUMNA_STOCK = 4;
    public static final int COLUMNA_CANTIDAD = 5;
    public static final int COLUMNA_PRECIO = 6;
    public static final int COLUMNA_VAL_IGV = 7;
    public static final int COLUMNA_PESO = 8;
    public static final int COLUMNA_TOTAL = 9;
    public static final int COLUMNA_PORCENT_IGV = 10;
    public static final int COLUMNA_ITEM = 11;
    public static final int COLUM_IDUNIMED = 12;
    public static final int COLUM_IDTIPOPRECIO = 13;
    public static final int COLUM_IDLISTAPRECIOS = 14;
    public static final int COLUM_CONTROLA_STOCK = 15;
    public static final int COLUMNA_ESTADO = 16;
    public static final int COLUMNA_CANTIDAD_EDITADA = 17;
    public static final int COLUMNA_SUBTOTAL = 18;
    /**
     * Backing model of the detail grid, created once in cabeceraDetalle. Later resets only remove
     * rows, so the listener attached in CalcularTotales_tableChang stays on this model for the
     * life of the form.
     */
    private ModelClass ModelDetalle;
    private IdPedidos idPed; 
    private boolean estaBus;
    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * Recalculation mode read by CalcularPrecios: 1 goes from cost to total, 3 derives the cost
     * from a typed total, 5 is set after a line is removed, and 4 is set by the IGV editor and
     * matches no branch there. Editors and printIt set it as the user types, so it reflects the
     * last edited column.
     */
    private int op_det;
    /**
     * Set to 1 by Incializar. QuitarItem removes the row when it is 1 and only marks the state
     * column with "I" when it is 2; the %Igv branch of the model listener runs only when it is 1.
     */
    private int operacion;
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    /**
     * Set to 1 by GetConfigCtrlStocks when system flag 12 is active; that method does not set it
     * back to 0.
     */
    private int flag_ctrl_stocks;
    private IdMotivo idmotiv;
    private LogMotivo LogMotiv;
    private ComboBoxDataModel cboMotivo;
    private ListTableModel tblMotivo;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp; 
    private String Plantilla;
    private String impresora;
    private IdConfigSeries idconfigserie;
    private LogConfigSeries logconfigserie;
    private ComboBoxDataModel cbotrans;
    private LogGuiaremision LogGuia;
    private IdDetalle IdDet;
    /**
     * Save mode: -1 before any action, 0 after Incializar (GuardarData inserts with an empty
     * generic id), 1 after GetCabeceraGuia loads a saved document (GuardarData updates the row
     * identified by nroGuiarem).
     */
    private int op_edita=-1;
    private String nroGuiarem;
    /**
     * serie_ref and Correlativo_ref_ingreso describe the ingreso side of the transfer;
     * getConfiguracionPlantilla_Ingreso and Gencod_ingreso fill them at the start of a save and
     * GuardarData passes them as reference series and correlative.
     */
    private String serie_ref;
    private String Correlativo_ref_ingreso;
    private String nroGiaRem;
    private String facturado;    
    private int op_orden;    
    private int index;
    private String orden;   
    private ResultSet rsDat;    
    /**
     * Becomes 1 when system flag 17 is active (GetConClaveAnularProceso); AnularTransferencia then
     * needs a successful frmUsuarioConfirm before it annuls.
     */
    private int estado_clave;
    /**
     * Value taken from the chosen client (entry 10 of the list dialog, or column 5 of the client
     * query) and passed as entry 7 of the array handed to the series dialogs.
     */
    private String estado_civil;
    /**
     * Series captured for the lines. Being static, one model is shared by every open
     * frmTrasladosAlmacen; CabeceraSeries_Select replaces it on each reset and GuardarData sends
     * it together with the detail.
     */
    public static ModelClass ModelSeries;
    private ListTableModel tblValidaProd;
    /**
     * Set to 1 by GetConfigSeries when flag 3 is active; that method does not set it back to 0.
     */
    private int flag_series;
    /**
     * Arguments for frmCorrelativos, in order: comprobante type, transaction "20", series and
     * number.
     */
    private Vector DatCorel;
    
    /**
     * Setup order matters: initComponents creates the scroll pane the grid goes into,
     * cabeceraDetalle installs ModelDetalle and its columns, RendererPrefs finds columns by header
     * text and index so it needs them, and CalcularTotales_tableChang attaches to whatever model
     * the grid holds at that moment. The form starts disabled; the Nuevo button enables it through
     * Incializar.
     */
    public frmTrasladosAlmacen() {
       
        initComponents();
        tblGridDetalle = new RXTable(){
             @Override
            public boolean isCellEditable(int row, int column){
                // Editability is decided by column index: description, stock and item can never be
                // edited, every other column can.
                if( column != COLUMNA_DESC && column != COLUMNA_DESC && column != COLUMNA_STOCK && column != COLUMNA_ITEM)
                    return true;
                return false;
            }
        };
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        format.EnterGrid(tblGridDetalle);
        Habilitar(false);
        // Loads origin warehouses now, which in turn loads branches, destination warehouses and
        // carriers; the earlier links (transactions, comprobante types, currencies, reasons) load
        // only when Incializar runs.
        llenarAlmacenOrigen();
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbSucursal.addPopupMenuListener(listener);
        // A fixed prototype value makes the combo's preferred width independent of the longest
        // branch name in its model.
        cmbSucursal.setPrototypeDisplayValue("ItemWWW");
        cabeceraDetalle(); 
        CabeceraSeries_Select();
        txtFecLLegada.setDate(format.getDateOfDay());
        txFecIniTraslado.setDate(format.getDateOfDay());
        txtFecha.setDate(format.getDateOfDay());
        /**evemtos teclas tercero*/
        format.KeyPressFechas(txtFecha,cmbMoneda,txtNroComprobante);
        format.KeyPressFechas(txFecIniTraslado,txtFecLLegada,txtDirecionLlegada);
         // Every direct child of the header panel gets the Teclas handler, which moves focus
         // between header fields with Enter and the arrow keys.
         Component [] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter(){
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
          
        }
         /**evento de de los txt fecha*/
        Component [] txtFec = txtFecLLegada.getComponents();
        // Only the child named "dateField" inside the arrival-date picker gets this handler, so
        // Enter or Down there is the way from the header into the grid.
        for (int i = 0; i < txtFec.length; i++) {
            if(txtFec[i].getName().equals("dateField")){
                txtFec[i].addKeyListener(new KeyAdapter() {

                    @Override
                    public void keyPressed(KeyEvent evt) {
                     // Enter or Down enters the grid only when no line has an empty code
                     // (IsImpituIdProd is also true for an empty grid). With no lines yet it
                     // appends a blank line and starts editing its code cell; otherwise it just
                     // selects the last line.
                     if((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) && IsImpituIdProd()){
                              if(ModelDetalle.getRowCount() == 0){
                                  AgregandoLineas();
                                  tblGridDetalle.requestFocus();
                                  tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, -1, false, false );
                                  tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(),1);
                              }else{
                                  tblGridDetalle.requestFocus();
                                  tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 0, false, false);
                             
                           }
                       }
                     // Up goes back to the transfer start date.
                     if(evt.getKeyCode() == KeyEvent.VK_UP ){
                            txFecIniTraslado .requestFocus();
                      }
                    }
                });
               
            }
        }
         // Column editors and the model listener are installed last, after the model and its
         // columns exist.
         RendererPrefs(); 
         CalcularTotales_tableChang(); 
   
    }
    
     /**
      * Returns true when at least one product matches the text as idproducto or as codbar. Single
      * quotes are doubled before the text goes into the SQL condition, e.g. A'1 becomes A''1. A
      * false result makes the code branch of the model listener open the product search dialog for
      * that row.
      */
     private boolean ValidacionProductos(String Condi){
        boolean res=false;
        idProd = new IdProducto();
        logProd=new LogProducto();
        System.out.println("codifffofoofof :"+Condi);
        String codigo = Condi.replace("'", "''");
        idProd.setCondicion(" WHERE idproducto = '"+codigo+"' or (codbar='"+codigo+"' and codbar!= Null)  order by idproducto");
        ListTableModel rsProd = logProd.ListProductos(idProd);
        if(rsProd.getRowCount()>0){
            res=true;
        }
        return res;
    }
    
     /**
      * Opens the modal product search and copies its choice into the given row, but only when the
      * first ten result entries are all non-null, so a cancelled or partial choice leaves the row
      * as it was. Entry 0 becomes the code, 6 the description, 1 the unit, 2 the cost (through
      * FormatMoney) and 9 the %Igv value (through FormatMoney).
      */
     private void AgregarDatosLista(int row){
       frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
       idPed = new IdPedidos();
       v.pack();
       v.setLocationRelativeTo(this);
       v.setVisible(true);
       boolean res=true;
       if(v.getDatos()!= null){
          for (int i = 0; i < 10; i++) {
              if(v.getDatos()[i]==null){
                  res = false;
                  break;
              }
          }
          if(res){
               ModelDetalle.setValueAt(v.getDatos()[0].trim(),row,1);
               ModelDetalle.setValueAt(v.getDatos()[6].trim(),row,2);
               ModelDetalle.setValueAt(v.getDatos()[1].trim(),row,3);
               ModelDetalle.setValueAt(format.FormatMoney(v.getDatos()[2]),row,6);
               ModelDetalle.setValueAt(v.getDatos()[3].trim(),row,12);
               ModelDetalle.setValueAt(v.getDatos()[5].trim(),row,13);
               ModelDetalle.setValueAt(v.getDatos()[4].trim(),row,15);
               ModelDetalle.setValueAt(v.getDatos()[7].trim(),row,14);
               ModelDetalle.setValueAt(format.FormatMoney(v.getDatos()[9].trim()),row,10);
               // Runs after the code and unit id are written, because getStokAlmacen filters on
               // columns 1 and 12 of the row and on the selected origin warehouse.
               getStokAlmacen(row, Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
          }
       }
    
    }
     
    /**
     * Returns true when system flag 12 is active, which turns a quantity above stock into an
     * error. The query runs on every call, so a configuration change is seen without reopening the
     * form.
     */
    private boolean GetConfigCtrlStocks(){
      boolean res=false;
      idConfi = new IdConfiguracion();
      logConfi = new LogConfiguracion();
      idConfi.setCondicion(" where estado=true and idflagconfig=12 and operacion=true ");
      ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
      if(tbl.getRowCount()>0){
        res =true;
        flag_ctrl_stocks=1;
      }
      return res;
    
    }
    
     /**
      * Central edit handler: it reacts only to UPDATE events, so rows added or removed do not pass
      * through it, and branches on the edited model column. Values it writes back, such as a blank
      * replaced by 0.0, go into the same model and can reach this handler again for that column.
      */
     private void CalcularTotales_tableChang(){
          tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                int row;
                int column;
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    row = e.getFirstRow();
                    column = e.getColumn();
                    if (column == COLUMNA_CODIGO) {
                        // The code is read from the selected row while the emptiness test uses the
                        // event row; with a single selected row being edited the two are the same.
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        if(!model.getValueAt(row, COLUMNA_CODIGO).toString().equals("")  && model.getValueAt(row, COLUMNA_CODIGO) != null){
                            System.out.println("-----produd------");
                           if(!codProd.equals("") || codProd != null){
                                // A code matching no product by idproducto or codbar opens the
                                // search dialog to complete the row; a known code keeps whatever
                                // the row already holds.
                                if(!ValidacionProductos(codProd)){
                                    AgregarDatosLista(row);
                                 }
                            }
                        }
                    }
                    //Evento de evaluar el precio de venta o costo
                    if (column == COLUMNA_PRECIO) {
                       // Cost edits: a blank cost is stored as 0.0. All lines are recalculated and
                       // the stock refreshed only when both cost and quantity of the edited line
                       // are above zero, so a zero in either leaves the stored amounts as they
                       // were.
                       double val_cant;
                       String val_precio_string =null;
                       val_precio_string = model.getValueAt(row, COLUMNA_PRECIO).toString();
                       if(clsUtilidades.isBlank(val_precio_string)){
                        model.setValueAt(0.0, row, COLUMNA_PRECIO);
                        val_precio_string = "0.0";
                       } 
                       double val_precio = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt
                                      (row, COLUMNA_PRECIO).toString()));
                       int cod_al=Integer.valueOf(cboAlmacen.getSelectedValue().toString());
                      if(val_precio > 0){
                          val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                          if(val_cant > 0){
                           CalcularPrecios();
                           getStokAlmacen(row, cod_al);
                          }  
                      }
                    } if (column == COLUMNA_TOTAL) {
                       // A blank total is normalised to 0.0; this branch starts no recalculation
                       // of its own.
                       String val_total_string =null;
                       val_total_string = model.getValueAt(row, COLUMNA_TOTAL).toString();
                       
                       if(clsUtilidades.isBlank(val_total_string)){
                        model.setValueAt(0.0, row, COLUMNA_TOTAL);
                        val_total_string = "0.0";
                       } 
                       
                    }
                    // Quantity edits: a blank becomes 0.0, and a positive quantity typed while
                    // op_det is 1 is checked against stock(row, origin). Example: column values 10
                    // and 2 give 8, so 8 is accepted and triggers recalculation, the series dialog
                    // and a stock refresh; 9 is reset to 0.00 with an error only when flag 12 is
                    // active, and with the flag off it is kept without recalculation.
                    if(column == COLUMNA_CANTIDAD){
                       String val_cantid_string =null;
                       val_cantid_string = model.getValueAt(row, COLUMNA_CANTIDAD).toString();
                       if(clsUtilidades.isBlank(val_cantid_string)){
                        model.setValueAt(0.0, row, COLUMNA_CANTIDAD);
                        val_cantid_string = "0.0";
                       }  
                        int cod_al = Integer.valueOf(cboAlmacen.getSelectedValue().toString());
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :"+val_cant);
                        if(val_cant > 0){
                            if (op_det==1){
                                System.out.println("cantidad");
                                 double val_sctok_ing = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row,
                                                                       COLUMNA_STOCK).toString()));
                                    if(val_cant <= stock(row,cod_al)){
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }else{
                                        if(GetConfigCtrlStocks()){
                                            JOptionPane.showMessageDialog(null,"Stock Insuficiente","Información del sistema",JOptionPane.ERROR_MESSAGE);
                                            model.setValueAt("0.00",row,COLUMNA_CANTIDAD);
                                        }
                                       
                                    }
                            }
                            // The displayed stock is refreshed for every positive quantity,
                            // whatever op_det is.
                            getStokAlmacen(row, cod_al);
                        }
                    }
                   
                    // Auto-append: once a %Igv value is committed on a line with a code and a
                    // positive quantity, and no line has an empty code, a new blank line is added,
                    // so moving along the row keeps extending the grid.
                    if(column== COLUMNA_PORCENT_IGV && operacion==1){ 
                        IsImpituIdProd();
                        if(clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString())&& IsImpituIdProd()){
                           double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                           if(val_cant > 0){
                            System.err.println("Agregando lineas");
                            AgregandoLineas();
                           }
                        }

                   }
                }
            };
        });
    }
    
    /**
     * Rebuilds the static series model with 13 columns, discarding series captured for the
     * previous document. IngresarSeries counts rows by product (column 1) and unit id (column 5),
     * so those two positions must stay where they are.
     */
    private void CabeceraSeries_Select(){
       ModelSeries = new ModelClass();
       ModelSeries.addColumn("Idserie"); //0
        ModelSeries.addColumn("idProducto");//1
        ModelSeries.addColumn("Nro Serie");//2
        ModelSeries.addColumn("Estado"); //3
        ModelSeries.addColumn("Item");//4 
        ModelSeries.addColumn("IdUnidad");
        ModelSeries.addColumn("idlistaPrecio");
        ModelSeries.addColumn("Idtipoprecio");
        ModelSeries.addColumn("Chasis");
        ModelSeries.addColumn("idcliente");
        ModelSeries.addColumn("iddircliente");
        ModelSeries.addColumn("idruta");
        ModelSeries.addColumn("idalmacen");
        
    }
    
    /**
     * Returns false when the product is marked inc_serie='1' and true otherwise, so callers test
     * !ValidarProductoManegaSeries(code) to mean the product takes series numbers. The matched
     * rows are kept in tblValidaProd.
     */
    private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res=false;
        idProd = new IdProducto();
        logProd=new LogProducto();
        idProd.setCondicion("where idproducto='"+escaparLiteral(Codigo)+"'  and inc_serie='1' order by idproducto");
        tblValidaProd=logProd.ListProductos(idProd);
        if(tblValidaProd.getRowCount() > 0){
            res = false;
        }else{
            res = true;
        }
    
        return res;
      
    }
    
    
    /**
     * Returns true when flag 3 is active; IngresarSeries then opens frmSelecSerieDetallado, which
     * needs a client, instead of frmSeriesProductos.
     */
    private boolean GetConfigSeries(){
      boolean res=false;
      idConfi = new IdConfiguracion();
      logConfi = new LogConfiguracion();
      idConfi.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
      ListTableModel tbl = logConfi.Sele_flag_config(idConfi);
      if(tbl.getRowCount()>0){
        res =true;
        flag_series = 1;
      }
      System.out.println("Flag de configuracion de series :"+flag_series);
      return res;
    
    }
    
     /**
      * For a product that takes series on the selected line, opens a series dialog only while
      * fewer series exist than units ordered. Example: two lines of the same product and unit with
      * 2 and 1 units give cantidad 3; with 3 series already in ModelSeries, cant+1 is 4 and
      * exceeds 3, so the message that all series are entered shows instead. Any exception is
      * logged and the method returns.
      */
     private void IngresarSeries(){
        try {
                String Mensaje="";
                int row = tblGridDetalle.getSelectedRow();
                // Entries 0 to 9 go to the dialogs: product, description, total quantity (set
                // further down), item, unit id, price type, price list, client value, transaction
                // id and origin warehouse; the remaining entries stay null.
                String[] Datos = new String[20];
                String Cod_prod = ModelDetalle.getValueAt(row,1).toString();
                Datos[0] = ModelDetalle.getValueAt(row,1).toString();
                Datos[1]=ModelDetalle.getValueAt(row,2).toString();
                Datos[3]=ModelDetalle.getValueAt(row, 11).toString();
                Datos[4]=ModelDetalle.getValueAt(row, 12).toString();
                Datos[5]=ModelDetalle.getValueAt(row, 13).toString();
                Datos[6]=ModelDetalle.getValueAt(row, 14).toString();
                Datos[7]=estado_civil;
                Datos[8]="6";// id transacion
                Datos[9]=cboAlmacen.getSelectedValue().toString();
                
                if(!ValidarProductoManegaSeries(Cod_prod)){
                    double cant = 0.0;
                    double cantidad =0.0;
                    
                    String dato=ModelDetalle.getValueAt(row, 1).toString().trim();
                    String  unimed=ModelDetalle.getValueAt(row, 12).toString().trim();
                    // cant counts series already captured for the same product and unit id, in
                    // every line of the document.
                    for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                    
                        if(ModelSeries.getValueAt(i, 1).equals(dato)  && ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)){
                            cant = cant +1;
                        }   
                    }
                
                   // cantidad sums the quantities of every detail line with the same product and
                   // unit id, so series are compared against the whole document, not just the
                   // selected line.
                   for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                       if (String.valueOf(ModelDetalle.getValueAt(i, COLUMNA_CODIGO)).trim().equals(dato)
                               && String.valueOf(ModelDetalle.getValueAt(i, COLUM_IDUNIMED)).trim().equalsIgnoreCase(unimed)) {
                        cantidad=cantidad + Double.valueOf(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString());
                       }
                   }
                
                   Datos[2] = String.valueOf(cantidad);
                System.err.println("Cantidad :"+ cantidad);
                   if((cant+1.0) <= cantidad){
                    if(!GetConfigSeries()){
                      frmSeriesProductos v = new frmSeriesProductos(null, true,Datos);
                       v.pack();
                       v.setLocationRelativeTo(this);
                       v.setVisible(true);
                    }else{
                      // The detailed selector needs a client code; without one the user is sent
                      // back to the client field and no dialog opens.
                      if(clsUtilidades.isNotBlank(TxtCodCliente.getText())){
                         frmSelecSerieDetallado f = new frmSelecSerieDetallado(null, true, Datos);
                         f.pack();
                         f.setLocationRelativeTo(this);
                         f.setVisible(true);
                      }else{
                         JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto", "Advertencia",JOptionPane.ERROR_MESSAGE);
                         TxtCodCliente.requestFocus();
                      }
                    }
                   }else{
                       JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
                } 
            }
                } catch (Exception ex) {
                Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
   
    }
     
     /**
      * Recomputes every line, not only the selected one, with the current op_det, then refreshes
      * the footer through calcularTotales. Blank quantity, cost or total cells are first stored as
      * zero so the parses that follow never see empty text.
      */
     private void CalcularPrecios(){
        int row = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString=null;   
            String PrecioString=null;
            String porcenDscto=null;
            String ValueIgv=null;
            String ValueTotal=null;
            cantidadString = ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString();
            PrecioString =   ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString();
            ValueTotal = ModelDetalle.getValueAt(i,COLUMNA_TOTAL).toString();
           
            if(cantidadString.length()==0){
                ModelDetalle.setValueAt(0.00, i, COLUMNA_CANTIDAD);
                cantidadString= "0.0";
            }
            if(PrecioString.length()== 0){
                ModelDetalle.setValueAt(0.0, i, COLUMNA_PRECIO);
                PrecioString = "0.0";
            }
            if(ValueTotal.length() ==0){
                ModelDetalle.setValueAt(0.0, i, COLUMNA_TOTAL);
                ValueTotal = "0.0";
            }
            idPed = new IdPedidos();
            // Modes 1 and 5 go from cost to total: %Igv, quantity and cost are set on IdPedidos,
            // the total it returns is written and fed back into it, and subtotal and IGV are then
            // read from that total.
            if(op_det == 1) {
                idPed.setPorcent_igv(Double.parseDouble
                                       (ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString())));
                ModelDetalle.setValueAt(idPed.getResTotal(), i, COLUMNA_TOTAL);
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(),i, COLUMNA_VAL_IGV);
              } if(op_det == 3) {//total 
                idPed.setPorcent_igv(Double.parseDouble
                                       (ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setValtotal(Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i,COLUMNA_TOTAL).toString())));
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, COLUMNA_PRECIO);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(),i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(), i,COLUMNA_VAL_IGV);
            } if(op_det ==5){ 
                idPed.setPorcent_igv(Double.parseDouble
                                       (ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString()));
                ModelDetalle.setValueAt(idPed.getResTotal(), i, COLUMNA_TOTAL);
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(),i, COLUMNA_VAL_IGV);     
            }
        
         }
        // Any other op_det value, such as 4, changes no line but the footer is still summed again.
        calcularTotales();
      
    }
     
    /**
     * Sums subtotal, total and IGV over lines whose code cell is not null (an empty code string
     * still counts) and shows each through redondear(…, 2) and FormatMoney. Example: two lines
     * with totals 118.00 and 59.00 show a total of 177.00.
     */
    private void calcularTotales(){
        double valor_subtotal = 0;
        double val_igv = 0;        
        double val_total =0;
        double val_bruto = 0;
        double val_dcsto = 0;
        double porcent_igv = 0;
        double monto_igv = 0;
        for(int i=0;i<ModelDetalle.getRowCount();i++){
         if(ModelDetalle.getValueAt(i, COLUMNA_CODIGO)!= null ){
            valor_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_SUBTOTAL).toString());
            val_total += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString()));
            val_igv += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_VAL_IGV).toString()));
         }
        }
         idPed = new IdPedidos();
        txtSubTotal.setText(format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvaligv.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
      
        
    }
    
    /**
     * Returns what the origin warehouse can still release for the row's product and unit in the
     * logged-in store: column 3 of the first stock row minus column 4. Example: 10 and 2 give 8.
     * With no stock row it returns 0.0, so any positive quantity then exceeds it.
     */
    private double  stock (int row,int idalm){
        double val_stokc=0.0;
        idProd = new IdProducto();
        logProd=new LogProducto();
        System.err.println("Unidad de Medida :"+ModelDetalle.getValueAt(row,12));
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and "+
                                    " idproducto='"+escaparLiteral(ModelDetalle.getValueAt(row,1))+"' "+ "and idunimed='"+escaparLiteral(ModelDetalle.getValueAt(row,12))+"' and idtienda ='"+frmIngreso.idTienda+"'" );
        ListTableModel tbl = logProd.SeleccionarStock(idProd);
        if(tbl.getRowCount()>0){
            double stock_comprometido= Double.parseDouble(tbl.getValueAt(0, 4).toString());
            double cantidad= Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis= Double.parseDouble(format.QuitarFormatNumer(tbl.getValueAt(0, 3).toString()));
            val_stokc=Stock_dis-(stock_comprometido);
            System.out.println("Stok Disponible---- :"+val_stokc);
        }
        return val_stokc;
    }
   
    /**
     * Installs grid keyboard handling and a single-click text editor per editable column. Editors
     * record in op_det which kind of value is being typed, on focus and on each insertion or
     * removal, and CalcularPrecios later picks its formula from that.
     */
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                // After Enter or an arrow has moved the selection, editing starts in the newly
                // selected cell so the user can type straight away.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP 
                                                              || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }
                // Leaving the IGV column scrolls to the last line; editCellAt with column -1 stops
                // the current edit and starts none.
                if ((e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB )
                                      && tblGridDetalle.getSelectedColumn() == COLUMNA_VAL_IGV) {
                    GuiUtils.mostrarFilaTabla(tblGridDetalle,tblGridDetalle.getRowCount() - 1);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                   
                }
            }
              @Override
            public void keyPressed(KeyEvent evt) {
                // Delete removes the selected line after a confirmation, through QuitarItem.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            
            }
           
        });
        
        
        // Columns are matched by header text for the unit and code columns and by index for the
        // rest, so renaming a header in cabeceraDetalle drops the editor tied to that text.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);
            //COLUMNA CAJA DE TEXTO UND
            if(colName.equals("Und")){
                JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter(){
                    @Override
                     public void mouseClicked(MouseEvent e){
                         if(e.getClickCount() == 2){
                         }
                    }
                });
                
               DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
              cellUnd.setClickCountToStart(1);
               tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
            
            // Caja de texto
            if (colName.equalsIgnoreCase("Codigo")){
                // Code editor: any insertion or removal in its text sets op_det to 1, so a later
                // recalculation goes from cost to total.
                JTextField txtCod= new JTextField();
                DefaultCellEditor  cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                txtCod.addFocusListener(new FocusAdapter(){

                    @Override
                    public void focusGained(FocusEvent e) {
                      System.out.println("Se Iso clik en Incluido");
                       
                    }
                });
                txtCod.getDocument().addDocumentListener(new DocumentListener() {
                     public void insertUpdate(DocumentEvent e) {
                         printIt(e,1);
                     }
                     public void removeUpdate(DocumentEvent e) {
                          printIt(e,1);
                     }
                    public void changedUpdate(DocumentEvent e) {
                          printIt(e,1);
                    }
                });
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            //TextoField incluido
            if(colName.equalsIgnoreCase("Precio")){
                JTextField txtInc= new JTextField();
                txtInc.setDocument(new Real(14, 2));
               DefaultCellEditor  cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter(){

                    @Override
                    public void focusGained(FocusEvent e) {
                      op_det = 1;
                      System.out.println("Se Iso clik en Incluido");
                       
                    }
                });
                txtInc.getDocument().addDocumentListener(new DocumentListener() {
                     public void insertUpdate(DocumentEvent e) {
                         printIt(e,1);
                     }
                     public void removeUpdate(DocumentEvent e) {
                          printIt(e,1);
                     }
                    public void changedUpdate(DocumentEvent e) {
                          printIt(e,1);
                    }
                });
                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellInc); 
            }
             // Caja de texto para cantidad 
            if (idx == COLUMNA_CANTIDAD) {
                // Quantity editor: focus and typing set op_det to 1, which is what lets the
                // quantity branch of the model listener run its stock check and recalculation.
                JTextField txtValVenta = new JTextField();
                txtValVenta.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                txtValVenta.addFocusListener(new FocusAdapter(){
                     @Override
                    public void focusGained(FocusEvent e) {
                      op_det = 1; 
                      System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {
                     public void insertUpdate(DocumentEvent e) {
                         printIt(e,1);
                     }
                     public void removeUpdate(DocumentEvent e) {
                          printIt(e,1);
                     }
                     public void changedUpdate(DocumentEvent e) {
                        printIt(e,1);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
             // Caja de texto para el IGV    
            if (idx == COLUMNA_VAL_IGV) {
                // IGV editor sets op_det to 4, which no CalcularPrecios branch handles, and on
                // both focus gain and loss selects the code column of the last line, ready for the
                // next line.
                JTextField txtValIgv = new JTextField();
                txtValIgv.setDocument(new Real(14, 2));
               DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);
               cellValVenta.setClickCountToStart(1);
                txtValIgv.addFocusListener(new FocusListener() {
                      @Override
                      public void focusGained(FocusEvent e) {
                      op_det=4;
                      tblGridDetalle.setColumnSelectionInterval(COLUMNA_CODIGO,COLUMNA_CODIGO);
                      int rowToSelect = tblGridDetalle.getRowCount() - 1;
                      tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
                    }
                      @Override
                    public void focusLost(FocusEvent e) {
                      tblGridDetalle.setColumnSelectionInterval(COLUMNA_CODIGO,COLUMNA_CODIGO);
                      int rowToSelect = tblGridDetalle.getRowCount() - 1;
                      tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
                    }
                });   
               txtValIgv.getDocument().addDocumentListener(new DocumentListener() {
                     public void insertUpdate(DocumentEvent e) {
                         printIt(e,4);
                     }
                     public void removeUpdate(DocumentEvent e) {
                          printIt(e,4);
                     }
                    public void changedUpdate(DocumentEvent e) {
                          printIt(e,4);
                    }
                });
               tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
           
             if (idx == COLUMNA_TOTAL) {
                // Total editor sets op_det to 3 so the next recalculation derives the cost from
                // the typed total.
                JTextField txtValTotal = new JTextField();
               DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
               cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter(){

                    @Override
                    public void focusGained(FocusEvent e) {
                      op_det = 3;
                      System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {
                     public void insertUpdate(DocumentEvent e) {
                         printIt(e,3);
                     }
                     public void removeUpdate(DocumentEvent e) {
                          printIt(e,3);
                     }
                    public void changedUpdate(DocumentEvent e) {
                          printIt(e,3);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
             if (idx == COLUMNA_STOCK) {
                JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            } 
         
        }
      
    }
    /**
     * Records op for insertions and removals; CHANGE events, which report attribute changes rather
     * than text edits, leave op_det as it was.
     */
    private void printIt(DocumentEvent documentEvent,int op) {
     DocumentEvent.EventType type = documentEvent.getType();
     if (type.equals(DocumentEvent.EventType.CHANGE)){
       
     }else if (type.equals(DocumentEvent.EventType.INSERT)){
       op_det = op;
       System.out.println("Se Iso clik en Valor de venta DE iNSERT");
     }else if (type.equals(DocumentEvent.EventType.REMOVE)){
      op_det = op;
      System.out.println("Se Iso clik en Valor de venta DE iNSERT");
     }
                
   }
    /**
     * Stops editing first so no editor is left on a row about to be removed, then asks for
     * confirmation. With operacion 1 the line is removed; with 2 it stays and its state column
     * becomes "I" for the renderer. Either way op_det becomes 5, the table is redrawn and the
     * footer is summed again.
     */
    private void QuitarItem(){
    int res;
    QuitarEdicion();
    res = JOptionPane.showConfirmDialog(this,"Está de quitar la linea del detalle."
                    +"\n¿Desea continuar?",
                    "Confirmación requerida",JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
        if(res != JOptionPane.YES_OPTION) return; 
        if(tblGridDetalle.getRowCount() > 0){
           int selectedRow =tblGridDetalle.getSelectedRow();
            if(selectedRow > -1){
                 if(operacion == 1){
                    String cod = ModelDetalle.getValueAt(selectedRow, COLUMNA_CODIGO).toString();
                    ModelDetalle.removeRow(selectedRow);
                 }else if(operacion ==2){
                    tblGridDetalle.setValueAt("I",tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO);
                }
            }
        }
        op_det=5;
        ModelDetalle.fireTableDataChanged();
        calcularTotales();
     }
    // Variables declaration
    static int item = 1;
     /**
      * Last filled report, kept by VistaPreviaDetallado.
      */
     JasperPrint jasperPrint;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnAnular;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JComboBox cmbAlmacenDestino;
    private JComboBox cmbAlmacenOrigen;
    private JComboBox cmbMoneda;
    private JComboBox cmbMotivo;
    private JComboBox cmbSucursal;
    private JComboBox cmbTipComp;
    private JComboBox cmbTransaccion;
    private JComboBox cmbTransportista;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPaneDet;
    private JTextField jTextField18;
    private JTextField jTextField2;
    private JTextField jTextField22;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlTotales;
    private JPanel tblCabecera;
    private JXDatePicker txFecIniTraslado;
    private JTextField txtDirecionLlegada;
    private JTextField txtDirecionPartida;
    private JXDatePicker txtFecLLegada;
    private JXDatePicker txtFecha;
    private JTextField txtImporteBruto;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtvaligv;
    // End of variables declaration
    
    private void AgregandoLineas(){
        // Appends a blank line with one value per model column (19): zero amounts as text,
        // FormatMoney zeros for total and %Igv, the next item number, "1" in the price-list
        // column, "0" for controla_stock and "A" as state. The static item counter, shared by
        // every open form, then advances and the code cell of the new last line is selected.
        ModelDetalle.addRow(new Object[]{"", "", "", "", "0.0","0.0", "0.0","0.0","0.0", format.FormatMoney("0.0"), format.FormatMoney("0.0"),item,"","","1","0","A","0.0","0.0"});
        item++;
        tblGridDetalle.setColumnSelectionInterval(COLUMNA_CODIGO,COLUMNA_CODIGO);
        int rowToSelect = tblGridDetalle.getRowCount() - 1;       
        tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
     
    }
    
    /**
     * Appends the product chosen in the search dialog as a new line with quantity 0.0; the cost
     * comes from entry 10 through redondear(…, 2) and the %Igv value from entry 9. A null among
     * the entries read throws NullPointerException before addRow, which is printed and leaves the
     * grid unchanged.
     */
    private void AgragarDetalle() {
        try {
           idPed= new IdPedidos();
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null && v.getDatos().length > 0) {
                ModelDetalle.addRow(new Object[]{"", v.getDatos()[0].trim(),v.getDatos()[6].trim(),v.getDatos()[1].trim(),"0.0","0.0",String.valueOf(idPed.redondear(Double.parseDouble(v.getDatos()[10]), 2)),"0.0","0.0","0.0", format.FormatMoney(v.getDatos()[9]),item,v.getDatos()[3],v.getDatos()[5],v.getDatos()[4],v.getDatos()[7].toString(),"A","0.0","0.0"});
                System.out.println("1 stock");
            }
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }
    /**
     * True when no line has an empty code, including an empty grid; it gates leaving the header
     * for the grid and the auto-append of a new line.
     */
    private boolean IsImpituIdProd(){
        boolean res=true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if(ModelDetalle.getValueAt(i, COLUMNA_CODIGO).toString().equals("")){
                System.out.println("codigosss . "+ModelDetalle.getValueAt(i, COLUMNA_CODIGO));
                res=false;
                break;
            }
        }
        return res;
    }
    /**
     * Header navigation keyed on the event source: Enter or Down walks forward through series,
     * number, date, client code, name, RUC/DNI, address and carrier; Enter or Right moves forward
     * between combos; Up and Left walk back. A field not listed here keeps the focus.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
           if (evt.getSource() == txtSerie){
                    txtNroComprobante.requestFocus();
           }if(evt.getSource() == txtNroComprobante){
                    txtFecha.requestFocus();
           }if(evt.getSource() == txtFecha){
                    cmbMoneda.requestFocus();
           }if(evt.getSource() == TxtCodCliente){
                    TxtCliente.requestFocus();
           }if(evt.getSource() == TxtCliente){
                    TxtRucDni.requestFocus();
           }if(evt.getSource() == TxtRucDni){
                    TxtDireccliente.requestFocus();
           }if(evt.getSource() == TxtDireccliente){
                    cmbTransportista.requestFocus();
           } 
           if(evt.getSource()==txtDirecionPartida){
                txtDirecionLlegada.requestFocus();
           }
            
           if(evt.getSource()==txtDirecionPartida){
                txFecIniTraslado.requestFocus();
           }
        }
         if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbTipComp) {
                    txtSerie.requestFocus();
            }if(evt.getSource() == cmbMoneda ){
                  TxtCodCliente.requestFocus();
              }
            if (evt.getSource() == cmbTransportista) {
                    cmbAlmacenOrigen.requestFocus();
            }if(evt.getSource() == cmbAlmacenOrigen ){
                  cmbSucursal.requestFocus();
              } if(evt.getSource() == cmbSucursal ){
                  cmbAlmacenDestino.requestFocus();
              } if(evt.getSource() == cmbAlmacenDestino ){
                  txtDirecionPartida.requestFocus();
              }  
             
              
         }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerie ) {
                    cmbTipComp.requestFocus();
            }if(evt.getSource() == txtNroComprobante){
                   txtSerie.requestFocus();
              }if(evt.getSource() == txtFecha){
                    txtNroComprobante.requestFocus();
              }if(evt.getSource() == TxtCodCliente){
                    cmbMoneda.requestFocus();
              }if(evt.getSource() == TxtCliente){
                    TxtCodCliente.requestFocus();
              }if(evt.getSource() == TxtRucDni){
                    TxtCliente.requestFocus();
              }if(evt.getSource() == TxtDireccliente){
                    TxtRucDni.requestFocus();
              }  
            if(evt.getSource()== txtDirecionPartida){
                cmbAlmacenDestino.requestFocus();
            }
            
            if(evt.getSource()== txtDirecionLlegada){
                txtDirecionPartida.requestFocus();
            }
            
           
        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
           if ((evt.getSource() == cmbMoneda))  {
                    txtFecha.requestFocus();
           } if(evt.getSource() == cmbTransportista){
                   TxtDireccliente.requestFocus();
              }if(evt.getSource() == cmbAlmacenOrigen ){
                    cmbTransportista.requestFocus();
              }if(evt.getSource() == cmbSucursal ){
                    cmbAlmacenOrigen.requestFocus();
              }if(evt.getSource() == cmbAlmacenDestino ){
                    cmbSucursal.requestFocus();
              }
        }
    }
    
    /**Cabecera de la tabla detalle de documento*/
      private void cabeceraDetalle() {
        // Creates the detail model with its 19 columns in the order the COLUMNA_* constants
        // assume, sets widths for the first fifteen, installs RenderDetallePedidos keyed on the
        // state column and hides index, unit id, price type, price list, controla_stock and
        // cantidad_editada. Cells are always addressed through ModelDetalle by model index.
        String[] props = new String[]{"nombre","clave"};
        boolean[] edits = new boolean[]{false, false, false, false, false, true, false,true,true,true,true, false };
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index"); //0
        ModelDetalle.addColumn("Codigo");//1
        ModelDetalle.addColumn("Descipcion");//2
        ModelDetalle.addColumn("Und"); //3
        ModelDetalle.addColumn("Stock");//4 
        ModelDetalle.addColumn("Cantidad");//5
        ModelDetalle.addColumn("Costo");//6
        ModelDetalle.addColumn("IGV");//7
        ModelDetalle.addColumn("Peso");//8
        ModelDetalle.addColumn("Total");//9
        ModelDetalle.addColumn("%Igv");//10
        ModelDetalle.addColumn("Item");//11
        ModelDetalle.addColumn("IdUnimed");//12
        ModelDetalle.addColumn("IdTipoPrecios");//13
        ModelDetalle.addColumn("IdLIstaPrecios");//14
        ModelDetalle.addColumn("controla_stock");//15
        ModelDetalle.addColumn("st");//16
        ModelDetalle.addColumn("cantidad_editada");//17
        ModelDetalle.addColumn("SubTotal");//18
        
        // CalcularTotales_tableChang later attaches to the model set here, so this method must run
        // before it.
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.setEditingColumn(1);
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderDetallePedidos (COLUMNA_ESTADO));
       clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{14,12,0,13,15,17});
    }
     
    /**
     * Removes the first row as many times as there were rows; the count is taken once before the
     * loop because each removal shifts the others up.
     */
    private void inicializarTablaDatosProductos() {
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }
        }
      
    }
    
    /**
     * Turns editing of header, totals, grid and the add, remove and save buttons on or off
     * together; Incializar enables it and loading a saved document with F1 disables it.
     */
    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        tblGridDetalle.setEnabled(std);
        txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
        Calendar c1 = new GregorianCalendar();
        String strAño = Integer.toString(c1.get(Calendar.YEAR));
       
    }
    
    /**
     * Resets for a new document: clears the grid and fields, starts a fresh series model, restarts
     * item at 1, sets insert mode (op_edita 0, operacion 1) and enables input. It then starts the
     * combo chain at llenarTransaccion and reads the annul-password flag again.
     */
    private void Incializar(){
        txtSerie.requestFocus();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        CabeceraSeries_Select();
        item=1;
        idDirCliente=null;
        facturado="-1";
        op_orden=0;
        index=-1;
        operacion=1;
        op_edita=0;
        Habilitar(true);
        llenarTransaccion();
        GetConClaveAnularProceso();
    }
   /**
    * Runs Incializar on a SwingWorker thread and, when it finishes, selects the GRE comprobante
    * type; GuardarData calls this after a successful save.
    */
   private void CargaIncial() {
        SwingWorker worker= new SwingWorker(){
           @Override
            protected Object doInBackground() throws Exception {
                 Incializar();
                return null;
            }

            @Override
            protected void done() {
               cboTipComp.setSelectedItem("GRE");
            }

        };
        worker.execute();

    }
    
    /**
     * First link of the combo chain: transactions 17 and 27 are queried in the background and, in
     * done() on the event thread, loaded into cmbTransaccion before comprobante types load. An
     * exception caught in any done() of the chain is logged and stops the later links, which keep
     * their previous models.
     */
    private void llenarTransaccion(){
     SwingWorker work = new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
                idconfigserie = new IdConfigSeries();
                logconfigserie=new LogConfigSeries();
                idconfigserie.setCondicion(" where idtranzaccion in('17','27') order by idtranzaccion");
                idconfigserie.setOp(1);
                tblTrans = logconfigserie.getTransacciones(idconfigserie);
                return tblTrans;
            }

            @Override
            protected void done() {
                try {
                    cbotrans=new ComboBoxDataModel();
                    cbotrans.CargarDatosProcedure(0,0, tblTrans);
                    cmbTransaccion.setModel(cbotrans);
                    llenarTipoComprobante();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        
    };
    work.execute();
    }
    
    /**
     * Second link: only the GRE comprobante type is listed, and the connection is closed before
     * the chain moves on to currencies.
     */
    private void llenarTipoComprobante(){
       SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" WHERE abreviatura in ('GRE')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
               
               return tblTipCom;
            }

            @Override
            protected void done() { 
                try {    
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    llenarMoneda();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                   Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
    
     /**
      * Third link: every currency (empty condition), then reasons.
      */
     private void llenarMoneda() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idMoneda = new IdMoneda();
                logMoneda = new LogMoneda();
                idMoneda.setCondicion("");
                idMoneda.setOp(1);
                tblMoneda = logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            }

            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    logMoneda.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                    llenarMotivo();
               } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                   Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
     
     /**
      * Fourth link: reasons ordered by idmotivo, then origin warehouses.
      */
     private void llenarMotivo() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idmotiv = new IdMotivo();
                LogMotiv = new LogMotivo();
                idmotiv.setCondicion(" order by idmotivo ");
                idmotiv.setOp(1);
                tblMotivo = LogMotiv.Seleccionar(idmotiv);
                return tblMotivo;
            }

            @Override
            protected void done() {
                try {
                    cboMotivo = new ComboBoxDataModel();
                    cboMotivo.CargarDatosProcedure(1, 0, tblMotivo);
                    LogMotiv.closeConnection();
                    cmbMotivo.setModel(cboMotivo);
                    llenarAlmacenOrigen();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
    
     /**
      * Origin warehouses of the logged-in store (frmIngreso.idTienda). Apart from the chain, the
      * constructor and a double-click on the origin label also start the rest of the chain from
      * here.
      */
     private void llenarAlmacenOrigen() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdAlm = new IdAlmacen();
                LogAlm = new LogAlmacen();
                IdAlm.setCondicion("where idtienda='"+frmIngreso.idTienda+"'");
                IdAlm.setOp(1);
                tblAlmacen = LogAlm.Seleccionar(IdAlm);
                return tblAlmacen;
            }

            @Override
            protected void done() {
                try {
                    cboAlmacen = new ComboBoxDataModel();
                    cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
                    cmbAlmacenOrigen.setModel(cboAlmacen);
                    llenarSucursales();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
     
      /**
       * Branch list; once it is set, destination warehouses are loaded for whichever branch the
       * new model selects.
       */
      private void llenarSucursales() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdGuia = new IdGuiaremision();
                LogTran = new LogTransferencias();
                IdGuia.setCondicion("");
                IdGuia.setOp(1);
                tblSucursal = LogTran.v_listar_sucursal_tienda(IdGuia);
                return tblSucursal;
            }

            @Override
            protected void done() {
                try {
                    cboSucursal = new ComboBoxDataModel();
                    cboSucursal.CargarDatosProcedure(1, 0, tblSucursal);
                    cmbSucursal.setModel(cboSucursal);
                    llenarAlmacenDestino(cboSucursal.getSelectedValue().toString());
                } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                     Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
      
    /**
     * Destination warehouses of the given store excluding the selected origin, e.g. origin 3 gives
     * "idalmacen not in(3)". It reads cboAlmacen, so the origin combo must be loaded first; both
     * branch-combo listeners also call it.
     */
    private void llenarAlmacenDestino(String Condi) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdAlm = new IdAlmacen();
                LogAlm = new LogAlmacen();
                IdAlm.setCondicion("where idtienda='"+Condi+"' and idalmacen not in("+Integer.valueOf(cboAlmacen.getSelectedValue().toString())+")");
                IdAlm.setOp(1);
                tblAlmacenDest = LogAlm.ListarAlmacen(IdAlm);
                return tblAlmacenDest;
            }

            @Override
            protected void done() {
                try {
                    cboAlmacenDest = new ComboBoxDataModel();
                    cboAlmacenDest.CargarDatosProcedure(1, 0, tblAlmacenDest);
                    LogAlm.closeConnection();
                    cmbAlmacenDestino.setModel(cboAlmacenDest);
                    LlenarTransportista();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                  Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
    
    
    /**
     * Last link: all carriers. tblTrans is reused here; the transaction combo model was built from
     * its earlier content in the first link.
     */
    private void LlenarTransportista() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdTr = new IdTransportista();
                LogTr = new LogTransportista();
                IdTr.setCondicion("");
                tblTrans = LogTr.ListarTransportista(IdTr);
                return tblTrans;
            }

            @Override
            protected void done() {
                try {
                    cboTransportista = new ComboBoxDataModel();
                    cboTransportista.CargarDatosProcedure(1, 0, tblTrans);
                    LogTr.closeConnection();
                    cmbTransportista.setModel(cboTransportista);
                } catch (SQLException ex) {
                   Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                   Logger.getLogger(frmTransferencias.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
    
    /**
     * Lets the user pick a client and address in frmListadoClientes and copies the static result
     * into the header when entries 0 to 4 are all present: 1 address, 2 shown code, 3 name, 4
     * RUC/DNI, 0 internal id, 6 route, 7 zone, 8 address id and 10 the value later passed to the
     * series dialogs.
     */
    private void seleccionarFormulario(){
         frmListadoClientes v = new frmListadoClientes(null, true);
         v.pack();
         v.setLocationRelativeTo(this);
         v.setVisible(true);
         if(frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null &&
                frmListadoClientes.getDataInf()[4] != null){
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            estado_civil = frmListadoClientes.getDataInf()[10].toString();
            System.out.println("id del ubigeo :"+frmListadoClientes.getDataInf()[9].toString());
          }
    }
    
    /**
     * Looks up a client with the caller's condition and fills the header from the first match,
     * then acts on its number of addresses: none clears the client fields with a notice, one is
     * taken directly, several open the list dialog. No client match also opens the list dialog.
     */
    private void FiltrarCliente(String Condicion){
       idcliente = new IdCliente();
       logcliente = new LogCliente();
       idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
       idcliente.setOp(1);
       ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
       if(tflFiltradoCliente.getRowCount() > 0){
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0,4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0,1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0,2).toString());
            estado_civil =tflFiltradoCliente.getValueAt(0,5).toString();
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0,0).toString();
            // The address query reuses idcliente with a new condition on the internal id of the
            // client just found.
            idcliente.setCondicion(" WHERE idcliente=  '"+tflFiltradoCliente.getValueAt(0,0) +"' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if(tflFiltraDirec.getRowCount() == 0){
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this,"El Cliente ingresado\n no tiene Ninguna direcci\u00f3n","INFORMACI\u00d3N DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE,new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente ="";
                TxtCodCliente.requestFocus();
            }else if(tflFiltraDirec.getRowCount() == 1){
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0,2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0,1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                System.out.println("linea de credito");
            }else if(tflFiltraDirec.getRowCount() > 1){
                seleccionarFormulario(); 
            }
       }else if(tflFiltradoCliente.getRowCount() == 0){
                seleccionarFormulario();
       }
    }
    /**Eviatar error de comprobar datos*/
    private void QuitarEdicion(){
        // Commits any cell being edited, so a typed value that was not yet confirmed reaches
        // ModelDetalle before rows are read, validated or removed.
        if(tblGridDetalle.getRowCount() > 0){
            //verificamos que este en edicion
             if( tblGridDetalle.isEditing() ){
                 // getCellEditor for the editing cell returns the editor in use, and
                 // stopCellEditing pushes its value into the model.
                 TableCellEditor cellEditor = tblGridDetalle.getCellEditor( tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn() );
                 cellEditor.stopCellEditing();
             }
         }
    }
    
    
    
     /**
      * Doubles single quotes for use inside a quoted SQL literal; String.valueOf turns null into
      * the text "null". Example: O'B becomes O''B.
      */
     private static String escaparLiteral(Object valor){
         return String.valueOf(valor).replace("'", "''");
     }

     /**
      * Writes the stock left after this line into the stock column: column 3 minus column 4 of the
      * first stock row, minus the row's quantity. Example: 10, 2 and 3 ordered display 5 through
      * FormatMoney. With no stock row the cell is left unchanged.
      */
     private void getStokAlmacen(int row,int idalm){
         idProd = new IdProducto();
         logProd=new LogProducto();
         idProd.setCondicion(" WHERE idalmacen="+idalm+" and "+
                                    " idproducto='"+escaparLiteral(ModelDetalle.getValueAt(row,1))+"' "+ "and idunimed='"+escaparLiteral(ModelDetalle.getValueAt(row,12))+"' and idtienda ='"+frmIngreso.idTienda+"'" );
        ListTableModel tbl = logProd.SeleccionarStock(idProd);
        if(tbl.getRowCount()>0){
            double stock_comprometido= Double.parseDouble(tbl.getValueAt(0, 4).toString());
            double cantida_ing =Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis= Double.parseDouble(format.QuitarFormatNumer(tbl.getValueAt(0, 3).toString()));
            double Stock =Stock_dis-stock_comprometido-cantida_ing;
            ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(Stock)), row,COLUMNA_STOCK);
        }
     
    }
    
     /**
      * Reads the configuration row for transaction 20 and the selected comprobante type: template,
      * printer and the ingreso series, then fetches that series' correlative for the destination
      * branch. With no configuration it empties the series field, which makes
      * ValidarSerie_nroComprobante fail on save.
      */
     private void getConfiguracionPlantilla_Ingreso(){
       logConf = new LogConfigSeries();
       idConf = new IdConfigSeries();
       idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
      tblPlantilla= logConf.ListarSeriesComprobantes(idConf);
      if(tblPlantilla.getRowCount()>0){
         std_serie_comp=0;
         Plantilla=tblPlantilla.getValueAt(0,2).toString();
         impresora=tblPlantilla.getValueAt(0,1).toString();
         serie_ref=tblPlantilla.getValueAt(0,4).toString().trim();
         Gencod_ingreso(serie_ref);
         System.err.println("Impresora : "+impresora+ "\n Plantilla : "+Plantilla+" Serie : "+"\n"+serie_ref);
      }else{
          txtSerie.setText(null);
          Plantilla = null;
          impresora = null;
       }
    
    
    }
     /**
      * Same configuration query as the ingreso side, but the series goes into txtSerie and the
      * next salida number into txtNroComprobante.
      */
     private void getConfiguracionPlantilla_salida(){
       logConf = new LogConfigSeries();
       idConf = new IdConfigSeries();
       idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
      tblPlantilla= logConf.ListarSeriesComprobantes(idConf);
      if(tblPlantilla.getRowCount()>0){
         std_serie_comp=0;
         Plantilla=tblPlantilla.getValueAt(0,2).toString();
         impresora=tblPlantilla.getValueAt(0,1).toString();
         txtSerie.setText(tblPlantilla.getValueAt(0,4).toString().trim());
         Gencod_salida();
         System.out.println("Impresora : "+impresora+ "\n Plantilla : "+Plantilla+" Serie : "+"\n"+tblPlantilla.getValueAt(0,4).toString());
      }else{
          txtSerie.setText(null);
          Plantilla = null;
          impresora = null;
       }
    
    
    }
    /**
     * Correlative of the ingreso series, numbered in the destination branch (cboSucursal).
     */
    private void Gencod_ingreso(String serie){
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(serie);
        idConf.setIdTienda(cboSucursal.getSelectedValue().toString());
        Correlativo_ref_ingreso =logConf.getCorrelativos(idConf);
        System.err.println("Correlativos doc Ingreso : "+Correlativo_ref_ingreso);
        
    }
    /**
     * Correlative of the salida series, numbered in the logged-in store; the result is shown as
     * the document number.
     */
    private void Gencod_salida(){
       logConf = new LogConfigSeries();
       idConf = new IdConfigSeries();
       idConf.setIdtransaccion("20");
       idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
       idConf.setSerieComprobante(txtSerie.getText());
       idConf.setIdTienda(frmIngreso.idTienda);
       String Correlativo = logConf.getCorrelativos(idConf);
       txtNroComprobante.setText(Correlativo);
    }
   
    /**
     * Builds the header from the form, the stored client and reference values and the combo
     * selections, attaches the detail and series models and calls LogTransferencias.Insertar.
     * Amounts are read back from the footer text through QuitarFormatNumer, so they must be
     * current. Several values are fixed: exchange type 1, payment form "03", sale type 1, state
     * "1" and transaction "20".
     */
    private void GuardarData() {
        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        IdDet = new IdDetalle();
        LogTran = new LogTransferencias();
        IdGuia.setOp(1);
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        // The picker date becomes a JDBC timestamp string (yyyy-mm-dd hh:mm:ss.f) through the
        // DateTime wrapper.
        IdGuia.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
        IdGuia.setSerie(txtSerie.getText());
        IdGuia.setNrocomprobante(txtNroComprobante.getText());
        IdGuia.setImporte_bruto(0.0);
        IdGuia.setTot_dscto(0.0);
        IdGuia.setSubTotal(Double.parseDouble(format.QuitarFormatNumer(txtSubTotal.getText())));
        IdGuia.setIgv(Double.parseDouble(format.QuitarFormatNumer(txtvaligv.getText())));
        IdGuia.setTotal(Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())));
        IdGuia.setIdmotivo(cboMotivo.getSelectedValue().toString());
        IdGuia.setIdpersonal(frmIngreso.idpersonal);
        IdGuia.setIdtransportista(cboTransportista.getSelectedValue().toString());
        IdGuia.setIdtipocambio(1);
        IdGuia.setIdDivisa(Integer.parseInt(cboMoneda.getSelectedValue().toString()));
        IdGuia.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        IdGuia.setIdformapago("03");
        IdGuia.setIdtipventa(1);
        IdGuia.setIdruta(idRuta_cli);
        IdGuia.setIdcliente(idCodgigo_cli);
        IdGuia.setIddircliente(idDirCliente);
        IdGuia.setIdmovimiento(null);
        IdGuia.setIdusuario(frmIngreso.IdUsuario);
        IdGuia.setDirec_partida(txtDirecionPartida.getText());
        IdGuia.setIdfacturacion(null);
        IdGuia.setIdTienda(frmIngreso.idTienda);
        IdDet.setDetalle(ModelDetalle);
        IdGuia.setEstado("1");
        IdGuia.setOrigen(cboAlmacen.getSelectedValue().toString());
        IdGuia.setDestino(cboAlmacenDest.getSelectedValue().toString());
        IdGuia.setIdtransaccion("20");
        IdGuia.setDirec_llegada(txtDirecionLlegada.getText());
        IdGuia.setSerie_ref(serie_ref);
        IdGuia.setCorrelativo(Correlativo_ref_ingreso);
        IdDet.setIdtransaccion("20");
        IdDet.setIdTienda(cboSucursal.getSelectedValue().toString());
         // op_edita picks the operation: 0 inserts (op 1, empty generic id, op3 3), 1 updates
         // document nroGuiarem (op 2, op1 2, op3 2); with -1 neither is set and the earlier op 1
         // stays.
         if (op_edita == 0) {
                    System.err.println("probando....1");
                    IdGuia.setOp(1);
                    IdGuia.setIdGenerico("");
                    IdGuia.setOp3(3);
                } else if (op_edita == 1) {
                    IdGuia.setOp(2);
                    IdGuia.setIdGenerico(nroGuiarem);
                    IdGuia.setOp1(2);
                    IdGuia.setOp3(2);
                }
                IdGuia.setIdfacturacion(null);
                IdDet.setModelSeries(ModelSeries);
        String msj = LogTran.Insertar(IdGuia, IdDet);
        // getOpRet is 1 on success, which resets the form through CargaIncial; any other value
        // shows the message returned by Insertar.
        if (IdGuia.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso Efectuado con exito", "informacion del sistema", JOptionPane.INFORMATION_MESSAGE);
         CargaIncial();
        }else{
              MessageBox.Show(msj,msj);
        } 

    }

    /**
     * Requires series and number to be present and to parse to non-zero integers; e.g. "0000"
     * parses to 0 and sends the focus back to the series. Text that is not an integer makes
     * Integer.parseInt throw NumberFormatException, which this method does not catch.
     */
    private boolean ValidarSerie_nroComprobante() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(txtSerie)
                && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else {
                if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                    res = false;
                    txtNroComprobante.requestFocus();
                } else {
                    res = true;
                }
            }

        } else {
            txtSerie.requestFocus();
            res = false;
        }
        return res;
    }

    /**
     * Stops at the first line whose quantity parses to zero (e.g. "0.00"), selects its quantity
     * cell and returns false.
     */
    private boolean VerificarCantidadDetalle() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            double val = Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString());
            if (val == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, COLUMNA_CANTIDAD, false, false);
                break;
            }
        }
        return res;

    }
    /**
     * Checks header fields in order and stops at the first failure; only the date, destination
     * warehouse and zero-total checks show a message, the others just return false. The total is
     * parsed through QuitarFormatNumer, so a footer showing 0.00 is rejected.
     */
    private boolean validarDatos(){
         boolean res = false;
     if(!clsUtilidades.isNotBlank(TxtCliente)){
         res = false;
     }else if(!clsUtilidades.isNotBlank(TxtRucDni)){
         res=false;
    }else if(!clsUtilidades.isNotBlank(txtSerie)){
         res=false;
   } else  if(txtFecha.getDate() == null || txtFecha.getDate().toString().length() == 0 || !clsUtilidades.isNotBlank(txtFecha.getDate().toString())){
        res= false;
        JOptionPane.showMessageDialog(this, "Seleccione una fecha valida", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
    }else if(!clsUtilidades.ValidarCombo(cmbMoneda)){
         res=false;
    }else if(!clsUtilidades.isNotBlank(txtNroComprobante)){
         res=false;
      }else if(!clsUtilidades.isNotBlank(txtTotal)){
         res=false;
     }else if(!clsUtilidades.ValidarCombo(cmbAlmacenOrigen)){
         res=false;
      } else  if(!clsUtilidades.isNotBlank(txtSubTotal)){
         res=false;
    } else    if(!clsUtilidades.isNotBlank(txtvaligv)){
         res=false;   
    }else    if(!clsUtilidades.ValidarCombo(cmbSucursal)){
         res=false;
    }else if(!clsUtilidades.ValidarCombo(cmbAlmacenDestino)){
        JOptionPane.showMessageDialog(this, "Seleccione el Almacen Destino '0'", "Advertencia",JOptionPane.ERROR_MESSAGE);
      res=false; 
    }else if(Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())) == 0.0 ){
        JOptionPane.showMessageDialog(this,"El importe total de la\nGuia de Remisión '0'","Advertencia",JOptionPane.ERROR_MESSAGE);
        res = false;
    }else{
      res =true;
      }

     return res;

    }
    
    /**
     * Fills client code, name and RUC/DNI of a saved document from its internal client id; no
     * match leaves the fields as they were.
     */
    private void getDatosCliente(String Condicion){
       idcliente    = new IdCliente();
       logcliente   = new LogCliente();
       idcliente.setCondicion(" WHERE idcliente ='"+Condicion+"' order by idcliente");
       idcliente.setOp(1);
       ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
       if(tflFiltradoCliente.getRowCount()> 0){
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0,4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0,1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0,2).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0,0).toString();
       }
    }
    
    /**
     * Restores the stored address with its route and zone for a saved document, using both client
     * id and address id.
     */
    private void getDirCliente(String Condicion,String idDireccion){
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente=  '"+Condicion+"' and  iddircliente = '"+idDireccion+"'  order by iddircliente");
        ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
        if(tflFiltraDirec.getRowCount() > 0){
                    TxtDireccliente.setText(tflFiltraDirec.getValueAt(0,2).toString());
                    idDirCliente = tflFiltraDirec.getValueAt(0,1).toString();
                    idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString(); 
                    idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
        }
    }
    /**
     * Replaces the grid with the saved lines of the given document, mapping query columns into
     * model positions (0 code, 4 quantity, 6 cost, 8 IGV, 9 total, 10 %Igv, 11 item) with amounts
     * through redondear(…, 2); the quantity is also copied into cantidad_editada and stock starts
     * at 0.0.
     */
    private void getDetalleGuias(String Filtro){
      idPed=new IdPedidos();
      IdGuia= new IdGuiaremision();
      LogGuia=new LogGuiaremision();
      IdGuia.setCondicion(" where idguiaremision='"+Filtro+"'");
      ListTableModel tbl = LogGuia.v_listar_detalle_guia_remisio(IdGuia);
      clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
      if(tbl.getRowCount()>0){
            for (int i = 0; i < tbl.getRowCount(); i++) {
                     ModelDetalle.addRow(new Object[]{"", 
                                                        tbl.getValueAt(i, 0).toString().trim(),
                                                        tbl.getValueAt(i, 2),
                                                        tbl.getValueAt(i, 3),
                                                        "0.0",
                                                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()),2)),
                                                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                                                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()),2)),
                                                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 19).toString()),2)),
                                                        String.valueOf(format.FormatMoney(tbl.getValueAt(i, 9).toString())),
                                                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)),
                                                        tbl.getValueAt(i, 11),
                                                        tbl.getValueAt(i, 12),
                                                        tbl.getValueAt(i, 13),
                                                        tbl.getValueAt(i, 14),
                                                        String.valueOf(tbl.getValueAt(i, 15).toString()),
                                                        "A",
                                                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2))
                                                          });

                    // item continues after the saved item numbers, so lines added afterwards get
                    // the next number.
                    item  =Integer.valueOf(tbl.getValueAt(i, 11).toString());
                    item++;

            }
        }
    
    }
    /**
     * Loads a saved document's header by id: series, number, departure address, client and
     * address, combo selections by stored ids, detail lines and footer amounts. It keeps the id in
     * nroGuiarem for update, preview and annul, and switches op_edita to 1.
     */
    private void GetCabeceraGuia(String NroGuia){
        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='"+NroGuia+"'");
            ResultSet res = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            while(res.next()){
                if(res.getRow() > 0){
                    nroGuiarem = res.getString("idguiaremision");
                    txtSerie.setText(res.getString("serie"));
                    txtNroComprobante.setText(res.getString("nro_guia"));
                    txtDirecionPartida.setText(res.getString("direc_partida"));
                    getDatosCliente(res.getObject("idcliente").toString().toString());
                    getDirCliente(res.getObject("idcliente").toString().toString(), res.getObject("iddircliente").toString().toString());
                    // These combo models are created by the loading chain, so the chain must have
                    // run before a document is opened.
                    cboMoneda.setSelectedValue(res.getInt("iddivisa"));
                    cboMotivo.setSelectedValue(res.getString("idmotivo"));
                    cboAlmacen.setSelectedValue(res.getInt("idalmacenorigen"));
                    cboSucursal.setSelectedValue(res.getString("tienda_destino"));
                    cboAlmacenDest.setSelectedValue(res.getInt("idalmacendestino"));
                    cboTransportista.setSelectedValue(res.getString("idtransportista"));
                    cboTipComp.setSelectedValue(res.getString("idtipcomprobante"));
                    getDetalleGuias(res.getString("idguiaremision"));
                    txtImporteBruto.setText(format.FormatMoney(res.getString("importe_bruto")));
                    txtSubTotal.setText(format.FormatMoney(res.getString("subtotal")));
                    txtvaligv.setText(format.FormatMoney(res.getString("igv")));
                    txtTotal.setText(format.FormatMoney(res.getString("total")));
                    nroGiaRem = res.getString("idguiaremision");
                    op_edita=1;
                    if(res.getString("idguiaremision") != null && res.getString("idguiaremision").equals("S")){
                       btnAnular.setEnabled(false);
                    }
                }
           }
        } catch (SQLException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
            
    }
    
     /**
      * Fills the JasperReports template at ruta_plantilla plus a fixed relative path with the
      * document's rows from rsDat, passing the open report connection as REPORT_CONNECTION for any
      * subreport. A second query decides whether to fill: with no rows a warning shows instead of
      * the viewer. The viewer is created with exit-on-close false, so closing it does not end the
      * application.
      */
     private void VistaPreviaDetallado(boolean tr,String idFactracion){
         try {
              orden=frmIngreso.ruta_plantilla+"Automotris/pnlDocInternoTraslado.jasper";
            String master = orden;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idprov","");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='"+idFactracion+"'");
            rsDat = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            if (orden != null) {
               JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
                if (tlbreg.getRowCount() > 0) {
               jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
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
      * Opens the report connection, shows the preview and closes the connection; the report is
      * filled before the close, so the viewer holds the data in memory.
      */
     private void Ejecutarreporte(String idfactura) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true,idfactura);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
     
    /**
     * Marks the loaded document (nroGuiarem) as annulled with "S". When flag 17 is active,
     * frmUsuarioConfirm must succeed first; op_valida_log 0 returns without changes. Only success
     * is reported to the user.
     */
    private void AnularTransferencia() {
        IdGuia = new IdGuiaremision();
        LogTran = new LogTransferencias();
        IdGuia.setIdGuia(nroGuiarem);
        IdGuia.setAnulado("S");
        if(estado_clave == 1){
          frmUsuarioConfirm v = new frmUsuarioConfirm(null, true);
          v.pack();
          v.setLocationRelativeTo(this);
          v.setVisible(true);
          if(v.op_valida_log == 0){
            return;
          }
        }
        LogTran.AnularTransferencias(IdGuia);
        if(IdGuia.getOpRet() == 1){
          javax.swing.JOptionPane.showMessageDialog(this,"Registro anulado satisfactorimente  ","Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
       
        }
    
    }
    
    /**
     * Flag 17 check; estado_clave is only ever set to 1 here.
     */
    private boolean GetConClaveAnularProceso(){
      boolean res=false;
      idConfi = new IdConfiguracion();
      logConfi = new LogConfiguracion();
      idConfi.setCondicion(" where estado=true and idflagconfig=17 and operacion=true ");
      ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
      if(tbl.getRowCount()>0){
        res =true;
        estado_clave = 1;
      }
      return res;
    
    }
    /**
     * Builds the window: top toolbar (Nuevo, Aceptar, Anular, Imprimir, Vista Previa, Salir), the
     * header panel laid out with absolute coordinates, the detail toolbar and scroll pane, and the
     * totals panel with a null layout. The carrier, reason and transaction combos start with
     * placeholder items that the loading chain replaces.
     */
    private void initComponents() {

        jToolBar1 = new JToolBar();
        jButton2 = new JButton();
        jLabel1 = new JLabel();
        btnAceptar = new JButton();
        jLabel20 = new JLabel();
        btnAnular = new JButton();
        jLabel13 = new JLabel();
        jButton3 = new JButton();
        jLabel21 = new JLabel();
        jButton4 = new JButton();
        jLabel17 = new JLabel();
        btnSalir = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        tblCabecera = new JPanel();
        jLabel2 = new JLabel();
        txtSerie = new JTextField();
        TxtCodCliente = new JTextField();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel3 = new JLabel();
        TxtCliente = new JTextField();
        TxtDireccliente = new JTextField();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jTextField2 = new JTextField();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        txtDirecionLlegada = new JTextField();
        txtFecha = new JXDatePicker();
        jLabel7 = new JLabel();
        txtNroComprobante = new JTextField();
        jLabel28 = new JLabel();
        cmbMoneda = new JComboBox<>();
        cmbAlmacenOrigen = new JComboBox<>();
        cmbTipComp = new JComboBox<>();
        cmbSucursal = new JComboBox<>();
        jLabel8 = new JLabel();
        jLabel14 = new JLabel();
        cmbAlmacenDestino = new JComboBox<>();
        jLabel15 = new JLabel();
        cmbTransportista = new JComboBox<>();
        txFecIniTraslado = new JXDatePicker();
        jLabel16 = new JLabel();
        txtFecLLegada = new JXDatePicker();
        jLabel29 = new JLabel();
        txtDirecionPartida = new JTextField();
        jLabel5 = new JLabel();
        cmbMotivo = new JComboBox<>();
        cmbTransaccion = new JComboBox<>();
        jPanel4 = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        btnQuitar = new JButton();
        jScrollPaneDet = new JScrollPane();
        pnlTotales = new JPanel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jTextField18 = new JTextField();
        jLabel22 = new JLabel();
        txtSubTotal = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        txtTotal = new JTextField();
        txtvaligv = new JTextField();
        txtImporteBruto = new JTextField();
        jLabel27 = new JLabel();
        jTextField22 = new JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("Transferencias");
        setPreferredSize(new Dimension(1024, 550));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 40));

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/report.png")));
        jButton2.setText("Nuevo");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("      ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png")));
        btnAceptar.setText("Aceptar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("     ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new ImageIcon(getClass().getResource("/resources/lock.png")));
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalAlignment(SwingConstants.RIGHT);
        btnAnular.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAnular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel13.setText("     ");
        jToolBar1.add(jLabel13);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/Printer_20.png")));
        jButton3.setText("Imprimir");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        jLabel21.setText("     ");
        jToolBar1.add(jLabel21);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/Search.png")));
        jButton4.setText("Vista Previa");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jLabel17.setText("     ");
        jToolBar1.add(jLabel17);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/salir_form.png")));
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(530, 260));
        jPanel2.setLayout(new BorderLayout());

        jPanel3.setLayout(new BorderLayout());

        tblCabecera.setPreferredSize(new Dimension(0, 150));
        tblCabecera.setLayout(new AbsoluteLayout());

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        tblCabecera.add(jLabel2, new AbsoluteConstraints(400, 8, 50, 24));

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        tblCabecera.add(txtSerie, new AbsoluteConstraints(240, 8, 60, 22));

        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente, new AbsoluteConstraints(130, 31, 110, 22));

        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("Direccion :");
        tblCabecera.add(jLabel4, new AbsoluteConstraints(5, 54, 115, 24));

        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("Almacen Origen :");
        jLabel6.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel6MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel6, new AbsoluteConstraints(5, 77, 115, 24));

        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3, new AbsoluteConstraints(5, 31, 115, 24));

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente, new AbsoluteConstraints(240, 31, 330, 22));

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente, new AbsoluteConstraints(130, 54, 440, 22));

        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9, new AbsoluteConstraints(5, 8, 115, 22));

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10, new AbsoluteConstraints(630, 8, 60, 24));

        jLabel11.setFont(new Font("Calibri", 1, 12));
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11, new AbsoluteConstraints(780, 8, 50, 20));

        jTextField2.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(jTextField2, new AbsoluteConstraints(840, 8, 70, 22));

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12, new AbsoluteConstraints(570, 31, 120, 24));

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni, new AbsoluteConstraints(700, 31, 80, 22));

        txtDirecionLlegada.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDirecionLlegada, new AbsoluteConstraints(700, 101, 300, 22));
        tblCabecera.add(txtFecha, new AbsoluteConstraints(460, 8, 110, 22));

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("Fec.Inicio Traslado ");
        tblCabecera.add(jLabel7, new AbsoluteConstraints(5, 123, 115, 24));

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroComprobante, new AbsoluteConstraints(300, 8, 100, 22));

        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("Direccion de LLegada :");
        tblCabecera.add(jLabel28, new AbsoluteConstraints(570, 101, 120, 22));
        tblCabecera.add(cmbMoneda, new AbsoluteConstraints(700, 8, 80, 22));

        cmbAlmacenOrigen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbAlmacenOrigenActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbAlmacenOrigen, new AbsoluteConstraints(130, 77, 140, 22));

        cmbTipComp.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTipComp, new AbsoluteConstraints(180, 8, 60, 22));

        cmbSucursal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbSucursalItemStateChanged(evt);
            }
        });
        cmbSucursal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbSucursalActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbSucursal, new AbsoluteConstraints(380, 77, 190, 22));

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Sucursal Destino :");
        tblCabecera.add(jLabel8, new AbsoluteConstraints(270, 77, 100, 22));

        jLabel8.getAccessibleContext().setAccessibleName("Sucursal Destino:");

        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Almacen Destino : ");
        tblCabecera.add(jLabel14, new AbsoluteConstraints(570, 77, 120, 22));
        tblCabecera.add(cmbAlmacenDestino, new AbsoluteConstraints(700, 77, 300, 22));

        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("Transportista :");
        tblCabecera.add(jLabel15, new AbsoluteConstraints(570, 123, 120, 22));

        cmbTransportista.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbTransportista, new AbsoluteConstraints(700, 123, 300, 22));
        tblCabecera.add(txFecIniTraslado, new AbsoluteConstraints(130, 123, 140, 22));

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("F.Llegada :");
        tblCabecera.add(jLabel16, new AbsoluteConstraints(290, 123, 160, 24));
        tblCabecera.add(txtFecLLegada, new AbsoluteConstraints(460, 123, 110, 22));

        jLabel29.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel29.setText("Direccion de Partida  :");
        tblCabecera.add(jLabel29, new AbsoluteConstraints(5, 101, 115, 22));

        txtDirecionPartida.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDirecionPartida, new AbsoluteConstraints(130, 101, 440, 22));

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Motivo :");
        tblCabecera.add(jLabel5, new AbsoluteConstraints(620, 54, 70, 22));

        cmbMotivo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMotivo, new AbsoluteConstraints(700, 54, 300, 22));

        cmbTransaccion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbTransaccion, new AbsoluteConstraints(130, 8, 50, 22));

        jPanel3.add(tblCabecera, BorderLayout.PAGE_START);

        jPanel4.setPreferredSize(new Dimension(452, 250));
        jPanel4.setLayout(new BorderLayout());

        jToolBar2.setBorder(BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(100, 28));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif")));
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png")));
        btnQuitar.setText("Quitar ");
        btnQuitar.setBorder(null);
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jPanel4.add(jToolBar2, BorderLayout.PAGE_START);
        jPanel4.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel3.add(jPanel4, BorderLayout.CENTER);

        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new Dimension(0, 100));
        pnlTotales.setLayout(null);

        jLabel18.setFont(new Font("Calibri", 1, 12));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(820, 48, 70, 22);

        jLabel19.setFont(new Font("Calibri", 1, 12));
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(850, 26, 40, 22);

        jTextField18.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(jTextField18);
        jTextField18.setBounds(70, 3, 460, 22);

        jLabel22.setFont(new Font("Calibri", 1, 12));
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Total Unidades :");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 140, 22);

        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setFont(new Font("Calibri", 1, 12));
        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("Son :");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 50, 18);

        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(900, 49, 90, 22);

        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(900, 26, 90, 22);

        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(680, 3, 110, 22);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Obs:");
        pnlTotales.add(jLabel27);
        jLabel27.setBounds(0, 26, 50, 18);

        jTextField22.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(jTextField22);
        jTextField22.setBounds(70, 26, 460, 22);

        jPanel3.add(pnlTotales, BorderLayout.PAGE_END);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }

    /**
     * Commits the current edit, appends a product from the search dialog, scrolls to the last line
     * and, when a line is selected, starts editing its code cell.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {
        QuitarEdicion();
        AgragarDetalle();
        tblGridDetalle.requestFocus();
         GuiUtils.mostrarFilaTabla(tblGridDetalle,tblGridDetalle.getRowCount() - 1);
        if(tblGridDetalle.getSelectedRowCount() > 0){
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
            if(estaBus){
                int row= tblGridDetalle.getSelectedRow();
                getStokAlmacen(row,Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
                estaBus=false;
            }
        }
        
    }

    /**
     * Save sequence: refresh the ingreso configuration and correlative first, commit the pending
     * edit, then require a valid series and number, at least one line, no zero quantity, complete
     * header data and a confirmation before GuardarData runs.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
        getConfiguracionPlantilla_Ingreso();
        QuitarEdicion();
        if (ValidarSerie_nroComprobante()) {
            if (ModelDetalle.getRowCount() > 0) {
                if (VerificarCantidadDetalle()) {
                    if (validarDatos()) {
                        int res;
                        res = JOptionPane.showInternalConfirmDialog(this, "Está a punto de confirmar la Guia de Remisión."
                                + "\n¿Desea continuar?",
                                "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                        if (res != JOptionPane.YES_OPTION) {
                            return;
                        }
                        GuardarData();
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);

            }

        } else {
            JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
            txtSerie.requestFocus();

        }

    }

    /**
     * F1 opens the client list; Enter with text searches by nro_documento or codigo_referencial,
     * with quotes doubled, through FiltrarCliente.
     */
    private void TxtCodClienteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            String codigo = TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='"+codigo+"'");
        }

    }

    /**
     * Both branch listeners reload destination warehouses for the newly selected branch.
     */
    private void cmbSucursalActionPerformed(ActionEvent evt) {
        llenarAlmacenDestino(cboSucursal.getSelectedValue().toString());
    }

    private void cmbSucursalItemStateChanged(ItemEvent evt) {
        llenarAlmacenDestino(cboSucursal.getSelectedValue().toString());
    }

    private void cmbAlmacenOrigenActionPerformed(ActionEvent evt) {
        if(op_edita == 0 && cboAlmacen != null){
        
       }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        Incializar();
    }

    /**
     * A change of comprobante type refreshes the salida series and number first, then the ingreso
     * series and correlative.
     */
    private void cmbTipCompActionPerformed(ActionEvent evt) {
        getConfiguracionPlantilla_salida();
        getConfiguracionPlantilla_Ingreso();
    }

    private void cmbTipCompItemStateChanged(ItemEvent evt) {
        getConfiguracionPlantilla_salida();
        getConfiguracionPlantilla_Ingreso();
    }

    /**
     * A series of "0000" keeps the focus on the series field.
     */
    private void txtSerieKeyReleased(KeyEvent evt) {
        if(txtSerie.getText().equals("0000")){
          txtSerie.requestFocus(); 
        }
    }

    /**
     * With series "0000", typing in the number field clears it and returns to the series.
     */
    private void txtNroComprobanteKeyReleased(KeyEvent evt) {
        if(txtSerie.getText().equals("0000")){
          txtSerie.requestFocus();
          txtNroComprobante.setText("");
        }
    }

    /**
     * F1 opens the transfer list, loads the chosen document and disables the form for viewing;
     * Nuevo enables it again.
     */
    private void txtNroComprobanteKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_F1){
             frmListadoDocsTransferencias v = new frmListadoDocsTransferencias(null, true);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
             GetCabeceraGuia(v.nrodDoc);
             Habilitar(false);
             tblGridDetalle.setEnabled(false); 
        }
    }

    /**
     * Previews the document whose id is in nroGuiarem, i.e. the one loaded with F1.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        Ejecutarreporte(nroGuiarem);
    }

    /**
     * Annuls only after JOptionMessage reports acceptance (OP_ACEPTA 1).
     */
    private void btnAnularActionPerformed(ActionEvent evt) {
        JOptionMessage msj = new JOptionMessage(null,"Esta Seguro de anular el Registro Seleccionado<br/>Confirmación Requerida ?","Informacion del sistema",true);
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        if(msj.OP_ACEPTA == 1){
           AnularTransferencia();
        }

    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
        setVisible(false);
    }

    /**
     * A double-click reloads origin warehouses and the rest of the chain after them.
     */
    private void jLabel6MouseClicked(MouseEvent evt) {
        if(evt.getClickCount() == 2){
            llenarAlmacenOrigen();
        }
    }

    /**
     * A double-click opens frmCorrelativos with type, transaction "20", series and number, then
     * reads series and number again from the configuration.
     */
    private void jLabel9MouseClicked(MouseEvent evt) {
        if(evt.getClickCount() == 2){
          DatCorel=new Vector();
          DatCorel.add(cboTipComp.getSelectedValue());
          DatCorel.add("20");
          DatCorel.add(txtSerie.getText());
          DatCorel.add(txtNroComprobante.getText());
          frmCorrelativos v = new frmCorrelativos(null, true,DatCorel);
          v.pack();
          v.setLocationRelativeTo(this);
          v.setVisible(true);
          getConfiguracionPlantilla_salida();
        }
    }

    /**
     * Unlike QuitarItem, removes the selected line whatever operacion is and leaves op_det
     * unchanged; the footer is summed again afterwards.
     */
    private void btnQuitarActionPerformed(ActionEvent evt) {
            QuitarEdicion();
        int res;
        res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle de la guia de remision."
                + "\n¿Desea continuar?",
                "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                String cod = ModelDetalle.getValueAt(selectedRow, COLUMNA_CODIGO).toString();
                ModelDetalle.removeRow(selectedRow);
            }
        }
        ModelDetalle.fireTableDataChanged();
        calcularTotales();
      
    }
}
