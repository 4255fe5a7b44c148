/*
 * Runs a warehouse dispatch window that records DES documents against a referenced sales movement,
 * lets the user pick lines and quantities in a detail grid, and saves header, lines and product
 * series through LogGuiaremision. A new record starts in InicializarValores, which resets state
 * and loads the combos; F1 in the reference field fills header and grid through
 * CabeceraFacturacion and getDetallepedidos. Typing a quantity runs the grid listener, which
 * checks the pending balance and opens the series dialog. GrabarData validates and calls
 * GuardarData. Stored dispatches load through BuscarDespacho or Back/Next into edit mode, and the
 * flags operacion, op_edita and op_orden decide how the save is sent.
 */
package org.elretec.amipro.almacen;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdMotivo;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTransportista;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogMotivo;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTransportista;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogTienda;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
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
import org.elretec.amipro.listados.frmListadoDocDespacho;
import org.elretec.amipro.listados.frmListarComprobantesGuias;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.seguridad.frmUsuarioConfirm;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal frame holding the state of one dispatch at a time; the fields below are overwritten by
 * each load, so whichever of InicializarValores, CabeceraFacturacion, GetDataDespachos or
 * previodata ran last decides what GuardarData sends.
 */
public class frmDespachos extends JInternalFrame {

    /**
     * Request and logic objects are recreated on each lookup. cboTipComp's selected value is the
     * comprobante type read by getConfiguracionPlantilla, Gencod, the correlativos dialog and
     * GuardarData, so all of them need llenarTipoComprobante to have run first.
     */
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    
    /**
     * Reference document types, loaded with an empty condition so every type is listed;
     * CabeceraFacturacion and the guide loaders select the referenced document's type in it.
     */
    private ListTableModel tblTipComref;
    private ComboBoxDataModel cboTipCompRef;

    private IdTransportista idTrans;
    private LogTransportista logTrans;
    private ListTableModel tblTrans;
    private ComboBoxDataModel cboTrans;
    
    /**
     * Vendor list limited to the current store; cbovendedor's selected value becomes the personal
     * id of the saved guide, and validarDatos refuses the save when cmbVendedor has no valid
     * choice.
     */
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private ListTableModel tblvendedor;
    private ComboBoxDataModel cbovendedor;
    
    /**
     * Motive list loaded with a blank condition; its selected value is stored as the guide's
     * idmotivo.
     */
    private IdMotivo idmotiv;
    private LogMotivo clsmotiv;
    private ListTableModel tblMotivo;
    private ComboBoxDataModel cboMotivo;
    /**
     * Filled by getConfiguracionPlantilla from the first series configuration row of the selected
     * type. Plantilla is the report file used by VistaPreviaDetallado and is null when no row
     * exists, which makes the preview show a warning instead of a report.
     */
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    /**
     * Shared helper for the current date, money formatting and stripping number formatting before
     * Double.parseDouble.
     */
    clsUtilidades format = new clsUtilidades();

    // COLUMNAS DEL DETALLE
   public static final int COLUMNA_SELECT = 0;
   /**
    * Column positions of ModelDetalle, counting from COLUMNA_SELECT at 0; they must match the
    * order of the addColumn calls in cabeceraDetalle and the Object arrays built in
    * getDetallepedidos and getDetalleGuias, or values land in the wrong cells.
    */
   public static final int COLUMNA_CODIGO = 1;
   public static final int COLUMNA_ALM = 2;
   public static final int COLUMNA_DESC = 3;
   public static final int COLUM_UND = 4;
   public static final int COLUMNA_UBICA = 5;
   public static final int COLUMNA_STOCK = 6;
   public static final int COLUMNA_CANT_PEDIDO = 7;
   public static final int COLUMNA_CANT_DESPACHO = 8;
   public static final int COLUMNA_CANT_PENDIENTE = 9;
   public static final int COLUMNA_CANTIDAD = 10;
   public static final int COLUMNA_LISTA = 11;
   public static final int COLUMNA_PRECIO = 12;
   public static final int COLUMNA_PORCENT_DSCTO = 13;
   public static final int COLUMNA_VAL_IGV = 14;
   public static final int COLUMNA_SUBTOTAL = 15;
   public static final int COLUMNA_TOTAL= 16;
   public static final int COLUMNA_PORCENT_IGV = 17;
   public static final int COLUMNA_ITEM = 18;
   public static final int COLUM_IDALMACEN = 19;
   public static final int COLUM_IDUNIMED = 20;
   public static final int COLUM_IDTIPOPRECIO = 21;
   public static final int COLUM_IDLISTAPRECIOS = 22;
   public static final int COLUM_PUNTOS = 23;
   public static final int COLUM_IMPORTE_BRUTO = 24;
   public static final int COLUM_CANTIDAD_EDITA = 25;
   public static final int COLUM_CONTROLA_STOCK = 26;
    /**
     * Detail grid whose model is ModelDetalle. The quantity listener is attached to that model
     * object, so replacing the model with setModel after construction would leave the new model
     * without the listener.
     */
    private final RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    /**
     * Id of the referenced sales movement. LlenarSeries filters series by it, ValidaDocref looks
     * for guides that carry it, and GuardarData sends it when operacion is 2; guide loads set it
     * from the stored record or to null.
     */
    private String nroMovimiento;
    private String facturado;
    private IdPedidos idPed;
    private LogPedidos logPed;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private String idCodgigo_cli;
    private String estado_civil;
    private String idDirCliente;
    private String tipo_persona;
    private String idRuta_cli;
    private String idzona_cli;
    /**
     * Next item number: both line loaders leave it at the last loaded row's item plus one, e.g.
     * rows with items 1, 2 and 3 leave 4; InicializarValores resets it to 1.
     */
    private Integer item;
    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * Set to 1 by ValidaDocref when guides already exist for nroMovimiento; together with op_edita
     * 0 it makes GuardarData send Op3 1.
     */
    private int op_orden=0;
    /**
     * 1 after InicializarValores, 2 after a referenced sale or a stored guide is loaded; when 2,
     * GuardarData sends nroMovimiento as idfacturacion.
     */
    private int operacion;
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private ListTableModel tblFact;
    private Vector DatCorel;
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    private ListTableModel tblDocs;
    private IdDetalle IdDet;
    private String idDivisa;
    private String idFpago;
    private String idTipventa;
    /**
     * 0 for a new record, which GuardarData inserts with Op 1; 1 after a stored guide is loaded,
     * which GuardarData updates with Op 2 and nroGuiarem as the key.
     */
    private int op_edita;
    /**
     * Id of the loaded guide, used as update key, preview id and annul id; only GetDataDespachos
     * and previodata set it.
     */
    private String nroGuiarem;

    private IdTienda idTienda;
    private LogTienda logTienda;
    private ListTableModel tblTienda;
    /**
     * Start address of the current store, filled by getDatosTienda from column 2 of the store
     * listing.
     */
    private String DIREC_PARTIDA;
    /**
     * 0 until the first InicializarValores loads the reference, vendor and motive combos, then 1
     * so later New actions keep those models.
     */
    private int op_carga_inicial;
    private IdGuiaremision IdG;
    
    private JasperPrint jasperPrint;
    private ListTableModel tblDespachos;
    
   /**
    * Static, so every open frmDespachos shares one series model. The same instance is handed to
    * frmVerificaSeries and to IdDet when saving; CabeceraSeries_Select replaces it with a new
    * empty model.
    */
   public static ModelClass ModelSeries;

    ///>>>>>TABLE PRODUCTOS
    private ListTableModel tblValidaProd;//VALIDA SI LOS PRODUCTOS SO SON MANEJADOS  POR SERIE
    private IdConfiguracion idConfi ;
    private LogConfiguracion logConfi;
    private int flag_series;
    private ListTableModel tblSeries;
    /**
     * Set to 1 by GetConClaveAnularProceso when its configuration row exists; while it is 1,
     * AnularDespacho asks for user confirmation before annulling.
     */
    private int estado_clave;//  0=la clave no es cargada
    /**
     * Creates new form frmDespachos
     */
    public frmDespachos() {
        // initComponents must run first because every later step uses the generated components,
        // starting with jScrollPaneDet below.
        initComponents();

        // Editable columns are the ones not in this list: Select, Alm, Und, Cantidad, Precio,
        // %Dscto, Total, %Igv and the id columns from 19 on. After cabeceraDetalle hides columns,
        // the visible editable ones are Select, Alm, Und and Cantidad.
        tblGridDetalle = new RXTable() {

            @Override
            public boolean isCellEditable(int row, int column) {
                if(column!=COLUMNA_DESC && column!=COLUMNA_DESC && column!=COLUMNA_LISTA && column!=COLUMNA_STOCK && column!=COLUMNA_VAL_IGV && column!=COLUMNA_SUBTOTAL && column!=COLUMNA_ITEM && column!=COLUMNA_UBICA && column!=COLUMNA_CANT_PEDIDO && column!=COLUMNA_CANT_DESPACHO && column!=COLUMNA_CANT_PENDIENTE && column!=COLUMNA_CODIGO){
                    return true;
                }
                return false;
            }
        };
        tblGridDetalle.getTableHeader();
        // permite la edicion de las celdas con el numero del teclado
        // ademas de para editar la celada con f2
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);

        // This MM/dd/yyyy format is replaced by dd/MM/yyyy at the end of the constructor, which is
        // the format the user sees.
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats(new String[]{"MM/dd/yyyy"});

        KeyPrestteclas();
        // Order matters: cabeceraDetalle installs ModelDetalle before CalcularTotales_tableChang
        // registers its listener on tblGridDetalle.getModel(), and CabeceraSeries_Select creates
        // ModelSeries before any quantity edit can open the series dialog.
        cabeceraDetalle();
        format.KeyPressFechas(txtFecha, cmbTipDocref, txtNroComprobante);
        FortmatosJtextField();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // A header height of 40 pixels leaves room for the two-line HTML captions of the pedido,
        // despachado and pendiente columns.
        tblGridDetalle.getTableHeader().setPreferredSize(new Dimension(tblGridDetalle.getTableHeader().getPreferredSize().width, 40));
       
        CalcularTotales_tableChang();
        CabeceraSeries_Select();
        // Starts with the inputs disabled; New (button, Ctrl+N or Alt+N) enables them through
        // Habilitar(true).
        Habilitar(false);
        mapeoTeclas();
        //>>SELECIONA LA FECHA
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
    }
    /**
     * Looks for an active configuration row with idflagconfig 17 and operacion true. Finding one
     * sets estado_clave to 1 and returns true; no row returns false and leaves estado_clave as it
     * was, and nothing in this class sets it back to 0.
     */
    private boolean GetConClaveAnularProceso(){
        boolean res=false;
        idConfi =new IdConfiguracion();
        logConfi=new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=17 and operacion=true ");
      ListTableModel tbl= logConfi.ListarConfdiguracionSistema(idConfi);
      if(tbl.getRowCount()>0){
          res=true;
          estado_clave=1;
      }
        return res;
    }
   /**
    * Registers the grid listener that guards the Cantidad column. Only UPDATE events on
    * COLUMNA_CANTIDAD are handled, so row inserts from the loaders and changes to other columns
    * pass through untouched.
    */
   private void CalcularTotales_tableChang(){
              tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
                 
                    public void tableChanged(TableModelEvent e) {
                        
                    TableModel model = (TableModel)e.getSource();

                        if (e.getType() == TableModelEvent.UPDATE) {
                            int row = e.getFirstRow();
                            int column = e.getColumn();
                                if(column==COLUMNA_CANTIDAD){
                                        String val_cantid_string=null;
                                        val_cantid_string=model.getValueAt(row,COLUMNA_CANTIDAD).toString();
                                        // A blank quantity becomes 0.0; that setValueAt fires a
                                        // second UPDATE which re-enters this listener, parses 0.0
                                        // and stops because it is not positive.
                                        if(clsUtilidades.isBlank(val_cantid_string)){
                                            model.setValueAt("0.0", row,COLUMNA_CANTIDAD);
                                            val_cantid_string="0.0";
                                          }
                                        // Zero or negative quantities are accepted without opening
                                        // the series dialog.
                                        double val_cant= Double.parseDouble(model.getValueAt(row,COLUMNA_CANTIDAD).toString());
                                        if(val_cant>0){
                                            // The pending balance may carry formatting, so it is
                                            // stripped before parsing. Example: pendiente 5.00
                                            // with cantidad 7 shows the warning and resets the
                                            // cell to 0.00; cantidad 3 opens the series dialog for
                                            // that row's product and unit.
                                            double  cant_pendiente =Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row,COLUMNA_CANT_PENDIENTE).toString()));
                                            if (val_cant>cant_pendiente) {
                                                    javax.swing.JOptionPane.showMessageDialog(null, "La cantidad es mayor al \n saldo pendiente de despachos", "Informacion del sistema", javax.swing.JOptionPane.WARNING_MESSAGE);
                                                    // This reset fires another UPDATE, which the
                                                    // listener sees as zero, so no dialog opens.
                                                    model.setValueAt("0.00",row,COLUMNA_CANTIDAD);
                                            }else if (val_cant<=cant_pendiente) {
                                                System.err.println("demos");
                                                         String unimed=model.getValueAt(row,COLUM_IDUNIMED).toString();
                                                         String codProd=model.getValueAt(row, COLUMNA_CODIGO).toString();
                                                          IngresarSeries(codProd, unimed);
                                          }
                                        }
                                }
                           }
                 }
            });
 }

 /**
  * Creates a new empty series model; AgregarData reads column 3 as product id and column 4 as unit
  * and writes column 5 as state, so added columns must keep these positions.
  */
 private void CabeceraSeries_Select(){
     ModelSeries=new ModelClass();
     ModelSeries.addColumn("Select");//0
     ModelSeries.addColumn("Codigo");//1
     ModelSeries.addColumn("Nro.Serie");//2
     ModelSeries.addColumn("idProducto");//3
     ModelSeries.addColumn("idunimed");//4
     ModelSeries.addColumn("Estado");//5
    
 }
 private void mapeoTeclas() {
     
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);


        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(F5, "GrabarData");
        mapaAccion.put("GrabarData", AccionRegistrar());

        // Strokes built with true as third argument fire on key release, while F5 above fires on
        // press. Putting the same action name again replaces the action with an equal one.
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK, true);
        map.put(Ctrl_G, "GrabarData");
        mapaAccion.put("GrabarData", AccionRegistrar());

        KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.event.KeyEvent.ALT_MASK, true);
        map.put(Alt_G, "GrabarData");
        mapaAccion.put("GrabarData", AccionRegistrar());

        KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N,  java.awt.event.KeyEvent.ALT_MASK, true);
        map.put(Alt_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());

         KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK, true);
        map.put(Ctrl_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());


        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.event.KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_I, "AccionInico");
        mapaAccion.put("AccionInico", AccionInico());

        KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, java.awt.event.KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_B, "AccionDespacho");
        mapaAccion.put("AccionDespacho", AccionDespacho());


}
  /**
   * Each factory returns a new action that delegates to a form method; Accion_nuevo repeats what
   * the Nuevo button does.
   */
  public AbstractAction  AccionRegistrar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                GrabarData();
            }
        };
    }
 
    public AbstractAction  AccionInico() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                txtSerie.requestFocus();

            }
        };
    }
    public AbstractAction  Accion_nuevo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                InicializarValores();
                Habilitar(true);

            }
        };
    }

    public AbstractAction  AccionDespacho() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
              BuscarDespacho();
            }
        };
    }



       
    /**
     * Rebuilds ModelSeries with every series recorded for the current nroMovimiento, so
     * nroMovimiento must be set before the call; each row starts unselected with state I. Source
     * columns 0, 1, 2 and 5 fill code, series number, product id and unit, with series and product
     * trimmed.
     */
    private void LlenarSeries(String idprod,String unimed){
        CabeceraSeries_Select();
        idProd=new IdProducto();
        logProd=new LogProducto();
        idProd.setCondicion(" where idfacturacion='"+nroMovimiento+"'");
        tblSeries= logProd.v_listar_series_productos(idProd);

        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            ModelSeries.addRow(new Object[]{false,tblSeries.getValueAt(i, 0),tblSeries.getValueAt(i, 1).toString().trim(),tblSeries.getValueAt(i, 2).toString().trim(),tblSeries.getValueAt(i, 5),"I"});
      }

    }
    private boolean GetConfigSeries(){
        boolean res=false;
        idConfi =new IdConfiguracion();
        logConfi=new LogConfiguracion();
        idConfi.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
      ListTableModel tbl= logConfi.Sele_flag_config(idConfi);
      if(tbl.getRowCount()>0){
          res=true;
          flag_series=1;
      }
System.out.println("Flag de configuracion de series :"+flag_series);
        return res;
    }
    
        /**
         * Moves the selection to the row after row, or keeps it on the last row, and selects
         * column 0. With 3 rows, row 0 selects row 1 and row 2 stays on row 2.
         */
        public void highlightLastRow(int row) {
        
        int lastrow = ModelDetalle.getRowCount();
        if (row == lastrow - 1) {
            tblGridDetalle.setRowSelectionInterval(lastrow - 1, lastrow - 1);
        } else {
            tblGridDetalle.setRowSelectionInterval(row + 1, row + 1);
        }

        tblGridDetalle.setColumnSelectionInterval(0, 0);
    }
private boolean ValidarProductoManegaSeries(String Codigo){
   boolean  res=false;
    idProd=new IdProducto();
    logProd=new LogProducto();
     idProd.setCondicion("where idproducto='"+Codigo+"'  and inc_serie='1' order by idproducto");
    tblValidaProd=logProd.ListProductos(idProd);
    if (tblValidaProd.getRowCount()>0) {

              res=false;
        }else{
            res=true;
    }
  return  res;
}
  /**
   * Writes std into the state column of every series row whose product id matches idprod ignoring
   * case and whose unit equals unimed exactly; no match changes nothing.
   */
  private void AgregarData(String idprod,String unimed,String std){

      for (int i = 0; i < ModelSeries.getRowCount(); i++) {
          if (ModelSeries.getValueAt(i, 3).toString().equalsIgnoreCase(idprod)){
              if (ModelSeries.getValueAt(i, 4).toString().equals(unimed)) {
                  ModelSeries.setValueAt(std, i, 5);
              }
          }
     
      }
      
  }

  /**
   * Marks the product's series A, shows the series dialog, then sets them back to I. The dialog is
   * modal, so setVisible blocks and the reset waits until the user closes it.
   */
  private void IngresarSeries(String idprod, String unimed) {
      AgregarData(idprod.trim(), unimed,"A");
        // Description and quantity come from the table's selected row, so the edited row is
        // expected to be the selected one; the fifth entry, 1, tells the dialog it is called from
        // dispatch.
        int row = tblGridDetalle.getSelectedRow();
        ArrayList data = new ArrayList();
        data.add(idprod);
        data.add(ModelDetalle.getValueAt(row, COLUMNA_DESC).toString());
        data.add(unimed);
        data.add(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString());
        data.add("1");// 1=accion de despachos
        frmVerificaSeries f=new frmVerificaSeries(null, true,ModelSeries,data);
          f.pack();
          f.setLocationRelativeTo(null);
          f.setVisible(true);
               AgregarData(idprod.trim(), unimed,"I");
  }
  private void MoficarSeries(ModelClass Model){
      
  }
    /**
     * Keeps serie and number in zero-padded form: focus gain parses the text to drop leading
     * zeros, focus loss left-pads to 7 digits for the number and 4 for the serie. Example: 0000123
     * shows 123 while editing and 0000123 again on leaving; an empty number becomes 0000000, which
     * ValidarSerie_nroComprobante rejects as zero.
     */
    private void FortmatosJtextField() {
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
           txtSerie.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }
    /**
     * Builds the 27 columns in the order the COLUMNA and COLUM constants expect.
     */
    private void cabeceraDetalle() {
         String[] props = {"nombre", "clave"};
         boolean[] edits = {false, false, false, false, false, true, false, true, true, true, true, false};
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Select");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Ubica");
        ModelDetalle.addColumn("Stock");
         ModelDetalle.addColumn("<html>Cantidad<br/>Pedido</html>");
         ModelDetalle.addColumn("<html>Cantidad<br/>Despachado</html>");
         ModelDetalle.addColumn("<html>Saldo<br/>Pendiente</html>");

        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Lista");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("%Dscto");   
        ModelDetalle.addColumn("val_igv");
        ModelDetalle.addColumn("subtotal");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("%Igv");
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("IdAlmacen");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");//21
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("Puntos");
        ModelDetalle.addColumn("importeBruto");
        ModelDetalle.addColumn("cantidad_edita");
        ModelDetalle.addColumn("controla_stock");
       
       
        // The model is set before the widths because getColumn reads the column model created from
        // it.
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(400);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(75);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
          tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
         tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);//%dscto
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);//val ivg
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);// subtotal
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);// total



        tblGridDetalle.setEditingColumn(1);

         // Hides ids, prices and totals; the visible columns left are Select, Codigo, Alm,
         // Descripcion, Und, the pedido, despachado and pendiente columns, Cantidad and Item.
         clsUtilidades.setOcultarColumnasJTable(tblGridDetalle,new int[]{COLUM_IDLISTAPRECIOS,COLUM_IDUNIMED,COLUMNA_UBICA,COLUM_IDTIPOPRECIO,COLUM_IDALMACEN,COLUM_PUNTOS,COLUM_IMPORTE_BRUTO,COLUM_CANTIDAD_EDITA,COLUM_CONTROLA_STOCK,COLUMNA_VAL_IGV,COLUMNA_SUBTOTAL,COLUMNA_PORCENT_IGV,COLUMNA_STOCK,COLUMNA_VAL_IGV,COLUMNA_STOCK,COLUMNA_LISTA,COLUMNA_PRECIO,COLUMNA_TOTAL,COLUMNA_PORCENT_DSCTO});
       
    }
      /**
       * Adds the Teclas handler to each direct child of tblCabecera, which covers the header text
       * fields, combos, date picker and radio buttons added to it in initComponents.
       */
      private void KeyPrestteclas() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

    }
    /**
     * Moves focus through the header like a form. Enter or Down goes forward along serie, number,
     * date, reference type, and from reference serie through reference number, client fields and
     * motive; Up walks back along the same chain.
     */
    private void Teclas(KeyEvent evt) {

        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                cmbTipDocref.requestFocus();
            }
            if (evt.getSource() == txtSerieRef) {
                txtDocReferencia.requestFocus();
            }
            if (evt.getSource() == txtDocReferencia) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                TxtCliente.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == TxtRucDni) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                cmbMotivo.requestFocus();
            }
            if (evt.getSource() == rbdParcial) {
                rbdTotal.requestFocus();
            }
           

        }
         // Enter or Right moves on from the combo boxes. These sources differ from the fields of
         // the block above, so one Enter moves focus only once.
         if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_RIGHT) {
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == cmbTipDocref) {
                txtSerieRef.requestFocus();
            }
            if (evt.getSource() == cmbMotivo) {
                cmbVendedor.requestFocus();
           }
             if (evt.getSource() == cmbVendedor) {
                rbdParcial.requestFocus();
           }

        }
          if (evt.getKeyCode() == evt.VK_UP) {
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtNroComprobante.requestFocus();
            }
           
             if (evt.getSource() == txtSerieRef) {
                cmbTipDocref.requestFocus();
            }
            if (evt.getSource() == txtDocReferencia) {
                txtSerieRef.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                txtDocReferencia.requestFocus();
            }
             if (evt.getSource() == TxtCliente) {
                TxtCodCliente.requestFocus();
            }
             if (evt.getSource() == TxtRucDni) {
                TxtCliente.requestFocus();
            }
             if (evt.getSource() == TxtDireccliente) {
                TxtRucDni.requestFocus();
            }
             if (evt.getSource() == rbdParcial) {
                 cmbVendedor.requestFocus();
            }
              if (evt.getSource() == rbdTotal) {
                 rbdParcial.requestFocus();
            }

        }
          //tecla izquierda
          if (evt.getKeyCode() == evt.VK_LEFT) {

              if (evt.getSource() == cmbTipDocref) {
                txtFecha.requestFocus();
             }
            if (evt.getSource() == cmbMotivo) {
                TxtDireccliente.requestFocus();
            }
             if (evt.getSource() == cmbVendedor) {
                cmbMotivo.requestFocus();
            }


           

        }
    }
    //llena combo con el tipo de comprobante de despachos
    private void llenarTipoComprobante() {

        // Loads the comprobante types with abbreviation DES into cmbTipComp, closes the logic
        // layer connection and preselects DES. Database and reflection errors are logged; one
        // raised before setModel leaves the previous model in place.
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion("WHERE ABREVIATURA IN(UPPER('DES'))");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.Seleccionar(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            //<<CARGANDO EN EL COMBOBOX
            cmbTipComp.setModel(cboTipComp);
            cboTipComp.setSelectedItem("DES");

        } catch (SQLException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
     private void llenarTipoComprobanteRef() {

        // Same loading for the reference combo, with no filter and FAV preselected.
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion("");
            idTipComp.setOp(1);
            tblTipComref = logTipComp.Seleccionar(idTipComp);
            cboTipCompRef = new ComboBoxDataModel();
            cboTipCompRef.CargarDatosProcedure(8, 0, tblTipComref);
            logTipComp.closeConnection();
            //<<CARGANDO EN EL COMBOBOX
            cmbTipDocref.setModel(cboTipCompRef);
            cmbTipDocref.setSelectedItem("FAV");

        } catch (SQLException ex) {
            Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
  
   
    
  private void llenarVendedor(){
      
          // Filters personal by frmIngreso.idTienda, so the store must be set there before a New
          // action.
          try {

               idpersonal = new IdPersonal();
               logpersonal = new LogPersonal();
               idpersonal.setCod_tienda(frmIngreso.idTienda);
               idpersonal.setCondicion(" WHERE idtienda=  '" + idpersonal.getCod_tienda().trim() + "' order by idtienda");
               idpersonal.setOp(1);
               tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
               cbovendedor = new ComboBoxDataModel();
               cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
               logpersonal.closeConnection();
               cmbVendedor.setModel(cbovendedor);
               
          } catch (SQLException ex) {
           Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
           Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
             Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
          Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
          }
  }
  private void llenarMotivo(){
     // Closes the connection through logpersonal, which exists only after llenarVendedor has run,
     // as it does just before this call in InicializarValores.
     try {
               idmotiv= new IdMotivo();
               clsmotiv = new LogMotivo();
               idmotiv.setCondicion(" ");
               idmotiv.setOp(1);
               tblMotivo = clsmotiv.Seleccionar(idmotiv);
               cboMotivo = new ComboBoxDataModel();
               cboMotivo.CargarDatosProcedure(1, 0, tblMotivo);
               logpersonal.closeConnection();
               cmbMotivo.setModel(cboMotivo);

          } catch (SQLException ex) {
           Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
           Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
             Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
          Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
          }
}
 /**
  * Reads series configuration for transaction 20 and the selected type with estado 1. From the
  * first row it takes printer (column 1), template (column 2) and serie (column 4), then has
  * Gencod fetch the next number; no row clears serie and template, which later blocks the preview.
  */
 private  void getConfiguracionPlantilla(){
  logConf=new LogConfigSeries();
       idConf=new IdConfigSeries();
       idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
        tblPlantilla=logConf.ListarSeriesComprobantes(idConf);
       if(tblPlantilla.getRowCount()>0){
           std_serie_comp=0;
           Plantilla=tblPlantilla.getValueAt(0, 2).toString();
           impresora=tblPlantilla.getValueAt(0, 1).toString();
           txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
           Gencod();
       }else{
          txtSerie.setText(null);
           Plantilla=null;
           impresora=null;
       }
 }
 /**
  * Fetches the next correlative for transaction 20, the selected type, the serie now in txtSerie
  * and the current store, so it must run after the serie has been set.
  */
 private void Gencod(){
        logConf= new LogConfigSeries();
        idConf= new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
 }

    /**
     * Fills client code, name and RUC/DNI text plus the internal client id, civil state and person
     * type from the first matching row; no match leaves all of them as they were.
     */
    private void getDatosCliente(String Condicion){
        idcliente = new IdCliente();
        logcliente = new LogCliente();
       idcliente.setCondicion(" WHERE idcliente ='"+Condicion+"' order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if(tflFiltradoCliente.getRowCount()>0){
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
            estado_civil=tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona=tflFiltradoCliente.getValueAt(0, 6).toString();
           
        }
        

    }
    /**
     * Fills the address text and the address, route and zone ids from the first row for this
     * client and address; no match leaves them unchanged.
     */
    private void getDirCliente(String Condicion,String idDireccion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente=  '" +Condicion+ "' and  iddircliente = '"+idDireccion+"'  order by iddircliente");
        ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
        if(tflFiltraDirec.getRowCount()>0){
              TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
              idDirCliente=tflFiltraDirec.getValueAt(0, 1).toString();
              idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();
              idzona_cli=tflFiltraDirec.getValueAt(0, 5).toString();
}
    }
 /**
  * Reloads the grid with the lines of sales movement Filtro. Cantidad and cantidad_edita start
  * equal to the pending balance, so a total dispatch needs no typing; stock and location start at
  * 0.0.
  */
 private void getDetallepedidos(String Filtro){
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='"+Filtro+"' ");
        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                // Rows are added with addRow, which fires insert events, so the quantity listener
                // stays quiet while loading. Source column 14 feeds both Lista and IdListaPrecios,
                // and column 1 both Alm and IdAlmacen.
                ModelDetalle.addRow(new Object[]{false,tbl.getValueAt(i, 0),tbl.getValueAt(i, 1),tbl.getValueAt(i, 2),tbl.getValueAt(i, 3),"0.0","0.0",String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 19).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 20).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 20).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),String.valueOf(format.FormatMoney(tbl.getValueAt(i, 9).toString())),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)),tbl.getValueAt(i, 11),tbl.getValueAt(i, 1),tbl.getValueAt(i, 12),tbl.getValueAt(i, 13),tbl.getValueAt(i, 14),"0","0",String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 20).toString()), 2)),String.valueOf(tbl.getValueAt(i, 18).toString()) });
                item=Integer.valueOf(tbl.getValueAt(i, 11).toString());//cargando item
                item ++;
            }

        } 
    }

 /**
  * Writes the formatted stock for the row's warehouse, product and unit in the current store; no
  * stock row leaves the Stock cell as loaded.
  */
 private void getStokAlmacen(int row,int idalm){
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and " + " idproducto='" + ModelDetalle.getValueAt(row, COLUMNA_CODIGO) + "' " + "and idunimed='" + ModelDetalle.getValueAt(row, COLUM_IDUNIMED) + "' and idtienda ='"+frmIngreso.idTienda+"'");
         ListTableModel tbl=logProd.SeleccionarStock(idProd);
          if(tbl.getRowCount()>0){
              ModelDetalle.setValueAt(format.FormatMoney(tbl.getValueAt(0, 3).toString()), row, COLUMNA_STOCK);
          }
}


/**
 * The Alm cell must hold an integer string, because it is parsed before each stock lookup.
 */
private void GetstockAlmacen(){
    for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
         int cod_al=Integer.valueOf(ModelDetalle.getValueAt(i, COLUMNA_ALM).toString());
         getStokAlmacen(i,cod_al);
     }
}

/**
 * Loads the referenced sale's header: date, vendor, reference type and number, totals, client ids
 * and texts, currency, payment form and sale type, then its lines. It needs the combos loaded by
 * InicializarValores, and it leaves op_edita as it was, so insert or update in GuardarData follows
 * the last New or guide load.
 */
private void CabeceraFacturacion(String Filtro){
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion(" where idfacturacion='"+Filtro+"'");
        tblFact=Logfac.v_listar_movimientos_caja(IdFac);

        if (tblFact.getRowCount() > 0) {
            // The stored date text must be in Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss, or an
            // IllegalArgumentException is thrown.
            Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            txtFecha.setDate(m2);
            cbovendedor.setSelectedValue(tblFact.getValueAt(0,36).toString());
            cboTipCompRef.setSelectedValue(tblFact.getValueAt(0,1).toString());
            txtSerieRef.setText(tblFact.getValueAt(0,2).toString());
            txtDocReferencia.setText(tblFact.getValueAt(0,2).toString());


            txtSubTotal.setText(format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvaligv.setText(format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
            TxtCodCliente.setText(tblFact.getValueAt(0, 37).toString());
            idzona_cli=tblFact.getValueAt(0, 34).toString();
            idCodgigo_cli=tblFact.getValueAt(0, 28).toString();
            idRuta_cli=tblFact.getValueAt(0, 27).toString();
            idDirCliente=tblFact.getValueAt(0, 29).toString();


            TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
            TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
            TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());

            // idDivisa, idFpago and idTipventa are set only here, and GuardarData parses idDivisa
            // and idTipventa as integers, so a save needs this method to have run in the frame.
            idDivisa = tblFact.getValueAt(0, 19).toString();
            idFpago = tblFact.getValueAt(0, 18).toString();
            idTipventa = tblFact.getValueAt(0, 17).toString();
            // Lines and nroMovimiento both come from column 0, the movement id.
            getDetallepedidos(tblFact.getValueAt(0, 0).toString());
            nroMovimiento= tblFact.getValueAt(0, 0).toString();
            // A referenced sale puts the form in edit mode with print and preview off and Aceptar
            // on.
            operacion = 2;
            lblOperacion.setText("MODO EDICIÓN");
            btnImprimir.setEnabled(false);
            btnPreview.setEnabled(false);
            btnAceptar.setEnabled(true);
           
        }//end if
}
     /**
      * Commits a cell that is still being edited so the model holds the typed value before
      * validation; stopping the editor fires the quantity listener, which can show its warning or
      * the series dialog during a save.
      */
     private void QuitarEdicion(){
         if (tblGridDetalle.getRowCount() > 0) {
            if (tblGridDetalle.isEditing()) {
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }
        }
 }
 /**
  * Serie and number must be present and parse to non-zero values; e.g. serie 0000 fails and gets
  * focus, while 0001 with number 0000045 passes.
  */
 private boolean ValidarSerie_nroComprobante() {
        boolean res = false;

        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                txtNroComprobante.requestFocus();
            } else {
                res = true;
            }

        } else {
            txtSerie.requestFocus();
            res = false;
        }
        return res;
    }

      /**
       * Checks only rows whose Select cell reads true in its string form; the first selected row
       * with Cantidad 0 is focused and the check fails. Unselected rows may keep 0, and an empty
       * grid passes, though GrabarData rejects it earlier.
       */
      private boolean VerificarCantidadDetalle(){
        boolean res =true;
        
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
           
                if(Boolean.valueOf(ModelDetalle.getValueAt(i,COLUMNA_SELECT).toString())){
                        if(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString())==0){
                                        res=false;
                                        tblGridDetalle.changeSelection(i, COLUMNA_CANTIDAD, false, false);
                                        break;
                       }
                
              }

     }//end for
    return res;

 }
 /**
  * Clears op_orden, then looks for guides in this store whose trimmed idfacturacion equals
  * nroMovimiento; finding any returns true and sets op_orden to 1.
  */
 private boolean ValidaDocref(){
      boolean res=false;
      IdGuia=new IdGuiaremision();
      op_orden=0;
      LogGuia=new LogGuiaremision();
      IdGuia.setCondicion(" WHERE idtienda ='"+frmIngreso.idTienda+"' and RTRIM(LTRIM(idfacturacion))=RTRIM(LTRIM('"+nroMovimiento+"'))");
      tblDocs=LogGuia.v_listar_comprobantes_guias_remision(IdGuia);
        if(tblDocs.getRowCount()>0){
             res=true;
           op_orden=1;
         }
        return res;
  } 
    /**
     * Returns false at the first missing item in this order: client, RUC/DNI, serie, date, number,
     * total, vendor, subtotal, IGV, zero total, reference. Only the date, zero total and reference
     * failures show a message; with reference text present, the save needs ValidaDocref to find a
     * guide, which also sets op_orden.
     */
    private boolean validarDatos() {
        boolean res = false;


        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtRucDni)) {
            res = false;
        }
        else if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
        } else if (txtFecha.getDate() == null || txtFecha.getDate().toString().length() == 0 || clsUtilidades.isNotBlank(txtFecha.getDate().toString())==false) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Seleccione una fecha valida", "INFORMACION DEL SISTEMA", javax.swing.JOptionPane.ERROR_MESSAGE);

        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
        }
         else if (clsUtilidades.ValidarCombo(cmbVendedor) == false) {
            res = false;
        }
       else if (!clsUtilidades.isNotBlank(txtSubTotal)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtvaligv)) {
            res = false;
        } else if (Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())) == 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "El importe total de la\nGuia de Remisión '0'", "Advertencia", javax.swing.JOptionPane.ERROR_MESSAGE);
            res = false;
        }else if(txtDocReferencia.getText().length()>0){
                 if(ValidaDocref()==false){
                         res = false;
                         javax.swing.JOptionPane.showMessageDialog(this, "El documento de referencia  no existe", "Advertencia", javax.swing.JOptionPane.ERROR_MESSAGE);
                }else{
                              res=true;
                 }
               
        }else{

            res = true;


        }
        return res;
    }

    /**
     * Builds the guide from the screen and from fields set by the loaders, then sends header,
     * ModelDetalle and ModelSeries in one GrabardesPachos call; IdGuia.getOpRet 1 shows success,
     * any other value shows the returned message.
     */
    private void GuardarData() {
        IdGuia=new IdGuiaremision();
        LogGuia=new LogGuiaremision();
         IdDet=new IdDetalle();
         // Emission and transfer-start dates are both the picked date, sent as Timestamp text.
         DateTime fec_ing=new DateTime(txtFecha.getDate());
         IdGuia.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
         IdGuia.setFec_inicio_traslado(new Timestamp(fec_ing.GetDate().getTime()).toString());
         IdGuia.setSerie(txtSerie.getText());
         IdGuia.setNrocomprobante(txtNroComprobante.getText());
         IdGuia.setImporte_bruto(0.0);
         IdGuia.setTot_dscto(0.0);
         // Totals come from the formatted text fields, not from a sum over the grid.
         IdGuia.setSubTotal(Double.parseDouble(format.QuitarFormatNumer(txtSubTotal.getText())));
         IdGuia.setIgv(Double.parseDouble(format.QuitarFormatNumer(txtvaligv.getText())));
         IdGuia.setTotal(Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())));
         IdGuia.setIdmotivo(cboMotivo.getSelectedValue().toString());
          IdGuia.setIdpersonal(cbovendedor.getSelectedValue().toString());
         IdGuia.setIdtransportista(null);
         IdGuia.setIdtipocambio(1);
         IdGuia.setIdDivisa(Integer.parseInt(idDivisa));
         IdGuia.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
         IdGuia.setIdformapago(idFpago);
         IdGuia.setIdtipventa(Integer.parseInt(idTipventa));
         IdGuia.setIdruta(idRuta_cli);
         IdGuia.setIdcliente(idCodgigo_cli);
         // idDirCliente is null after InicializarValores until a client address is loaded, so trim
         // here needs a loaded reference or guide.
         IdGuia.setIddircliente(idDirCliente.trim());
         IdGuia.setIdmovimiento(null);
         IdGuia.setIdusuario(frmIngreso.IdUsuario);
         IdGuia.setDirec_partida(null);
        // Op3 is set in steps, later ones winning: operacion 2 sets 1, op_edita then sets 3 for
        // insert or 2 for update, and a new record whose reference already has guides (op_orden 1)
        // sets 1 again. Example: a new dispatch with reference filled passes validarDatos only
        // with op_orden 1, so it goes with Op 1 and Op3 1.
        if(operacion==2){
           IdGuia.setIdfacturacion(nroMovimiento);
           IdGuia.setOp3(1);
        }else{
           IdGuia.setIdfacturacion(null);
        }

        // op_edita 0 sends Op 1 with an empty generic id; op_edita 1 sends Op 2, Op1 2 and
        // nroGuiarem as the generic id.
        if (op_edita == 0) {
            IdGuia.setOp(1);
            IdGuia.setIdGenerico("");//seteo para insertar
            IdGuia.setOp3(3);//grabacion  a guias remision

        } else if (op_edita == 1) {
            IdGuia.setOp(2);//para actualizacion
            IdGuia.setIdGenerico(nroGuiarem);//seteo para cuando se ejecute el update
            IdGuia.setOp1(2);
            IdGuia.setOp3(2);//para edicion de guias
           if(nroMovimiento!=null){
             IdGuia.setIdfacturacion(nroMovimiento);
            }
        }
       
 
        if (op_edita == 0 && op_orden == 1) {
         IdGuia.setOp3(1);//grabacion orden despachos

        }
       
        IdGuia.setIdTienda(frmIngreso.idTienda);
        // Detail and series models are passed with all their rows; selection travels in column 0
        // of the detail and series state in column 5 of the series model.
        IdDet.setDetalle(ModelDetalle);
        IdDet.setModelSeries(ModelSeries);
        IdGuia.setEstado("1");
        IdGuia.setAnulado("N");
        IdGuia.setIdtransaccion("20");

      String msj=  LogGuia.GrabardesPachos(IdGuia, IdDet);
        if (IdGuia.getOpRet()==1) {
        javax.swing.JOptionPane.showInternalMessageDialog(this, "Proceso Efectuado con exito", "informacion del sistema", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }else{
        utils.MessageBox.Show(msj,msj);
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

        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel30 = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        btnBack = new javax.swing.JButton();
        jLabel29 = new javax.swing.JLabel();
        btnNext = new javax.swing.JButton();
        // Shows NUEVO REGISTRO or MODO EDICIÓN; the constructor's Habilitar call replaces this
        // initial text.
        lblOperacion = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtMontoSoles = new javax.swing.JTextField();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jTextField22 = new javax.swing.JTextField();
        tblCabecera = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        cmbMotivo = new javax.swing.JComboBox();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel9 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        cmbVendedor = new javax.swing.JComboBox();
        txtSerie = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        TxtDireccliente = new javax.swing.JTextField();
        TxtRucDni = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtDocReferencia = new javax.swing.JTextField();
        cmbTipDocref = new javax.swing.JComboBox();
        txtSerieRef = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        rbdParcial = new javax.swing.JRadioButton();
        rbdTotal = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE DESPACHOS-ALMACEN");
        setPreferredSize(new java.awt.Dimension(1024, 483));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 42));

        jButton2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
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

        btnAceptar.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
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

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/OActi.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel30.setText("  |  ");
        jToolBar1.add(jLabel30);

        btnImprimir.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        btnImprimir.setText("Imprimir");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnImprimir);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnPreview.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnPreview.setText("Vista Previa");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jLabel26.setText("   |   ");
        jToolBar1.add(jLabel26);

        btnBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/backdat.png"))); // NOI18N
        btnBack.setText("Anterior");
        btnBack.setFocusable(false);
        btnBack.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnBack.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });
        jToolBar1.add(btnBack);

        jLabel29.setText("  |   ");
        jToolBar1.add(jLabel29);

        btnNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/previos.png"))); // NOI18N
        btnNext.setText("Siguiente");
        btnNext.setFocusable(false);
        btnNext.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnNext.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNext);

        lblOperacion.setText("jLabel14");
        jToolBar1.add(lblOperacion);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(btnAgregar);

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(btnQuitar);

        jLabel14.setText("   |   ");
        jToolBar2.add(jLabel14);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tools_totaliza.png"))); // NOI18N
        jButton1.setText("Totalizar ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton1);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPaneDet.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 80));
        // Absolute layout: every component added to pnlTotales is placed by its own setBounds
        // call.
        pnlTotales.setLayout(null);

        jLabel18.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(820, 48, 70, 22);

        jLabel19.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(850, 26, 40, 22);

        txtMontoSoles.setFont(new java.awt.Font("Century", 1, 11)); // NOI18N
        txtMontoSoles.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtMontoSoles);
        txtMontoSoles.setBounds(80, 5, 450, 22);

        txtSubTotal.setEditable(false);
        txtSubTotal.setFont(new java.awt.Font("Century", 1, 11)); // NOI18N
        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        jLabel24.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Son :");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 5, 50, 18);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Century", 1, 11)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(900, 49, 90, 22);

        txtvaligv.setEditable(false);
        txtvaligv.setFont(new java.awt.Font("Century", 1, 11)); // NOI18N
        txtvaligv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtvaligv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(900, 26, 90, 22);

        jLabel27.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Obs:");
        pnlTotales.add(jLabel27);
        jLabel27.setBounds(0, 29, 50, 18);

        jTextField22.setFont(new java.awt.Font("Century", 1, 11)); // NOI18N
        jTextField22.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(jTextField22);
        jTextField22.setBounds(80, 29, 450, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setPreferredSize(new java.awt.Dimension(530, 100));
        tblCabecera.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        // Absolute layout for the header; a new field needs setBounds, and as a direct child it
        // also gets the Teclas key handler from KeyPrestteclas.
        tblCabecera.setLayout(null);

        jLabel3.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 29, 100, 22);

        // Placeholder items are replaced by llenarTipoComprobante. An item listener and an action
        // listener both reload the series template, and a Swing selection change fires item events
        // for deselect and select plus an action event, so one change can run
        // getConfiguracionPlantilla several times.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(100, 5, 70, 22);

        TxtCodCliente.setEditable(false);
        TxtCodCliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(100, 29, 110, 22);

        jLabel2.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(270, 5, 50, 24);

        cmbMotivo.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        tblCabecera.add(cmbMotivo);
        cmbMotivo.setBounds(720, 52, 270, 22);

        txtFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });
        tblCabecera.add(txtFecha);
        txtFecha.setBounds(330, 5, 100, 22);

        jLabel9.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 5, 100, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 29, 420, 22);

        cmbVendedor.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        tblCabecera.add(cmbVendedor);
        cmbVendedor.setBounds(100, 75, 370, 22);

        txtSerie.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(170, 5, 40, 22);

        jLabel13.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Motivo :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(630, 52, 80, 24);

        txtNroComprobante.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(210, 5, 60, 22);

        jLabel4.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 52, 100, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(100, 52, 530, 22);

        TxtRucDni.setEditable(false);
        TxtRucDni.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(720, 29, 90, 22);

        jLabel12.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(630, 29, 80, 24);

        jLabel16.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel16.setText("Vendedor :");
        tblCabecera.add(jLabel16);
        jLabel16.setBounds(5, 75, 80, 22);

        jLabel5.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Doc.Ref :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(640, 5, 70, 22);

        txtDocReferencia.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        txtDocReferencia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtDocReferencia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocReferenciaKeyPressed(evt);
            }
        });
        tblCabecera.add(txtDocReferencia);
        txtDocReferencia.setBounds(830, 5, 80, 22);

        cmbTipDocref.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbTipDocref);
        cmbTipDocref.setBounds(720, 5, 70, 22);

        txtSerieRef.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSerieRef);
        txtSerieRef.setBounds(790, 5, 40, 22);

        jLabel6.setText("Despacho :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(660, 75, 90, 22);

        // The button group makes Parcial and Total exclusive; Parcial starts selected, matching
        // the unselected rows the loaders add.
        buttonGroup1.add(rbdParcial);
        rbdParcial.setSelected(true);
        rbdParcial.setText("Parcial");
        rbdParcial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbdParcialActionPerformed(evt);
            }
        });
        tblCabecera.add(rbdParcial);
        rbdParcial.setBounds(760, 75, 90, 22);

        buttonGroup1.add(rbdTotal);
        rbdTotal.setText("Total");
        rbdTotal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbdTotalActionPerformed(evt);
            }
        });
        tblCabecera.add(rbdTotal);
        rbdTotal.setBounds(860, 75, 120, 22);

        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void txtFechaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFechaActionPerformed

    }//GEN-LAST:event_txtFechaActionPerformed
    /**
     * Clicking the Documento label opens the modal correlativos dialog with type, transaction 20,
     * serie and number, then reloads template and next number so changes made there show at once.
     */
    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked
        DatCorel = new Vector();
        DatCorel.add(cboTipComp.getSelectedValue());
        DatCorel.add("20");
        DatCorel.add(txtSerie.getText());
        DatCorel.add(txtNroComprobante.getText());
         frmCorrelativos v=new frmCorrelativos(null, true,DatCorel);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
       getConfiguracionPlantilla();
    }//GEN-LAST:event_jLabel9MouseClicked

    private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblCabeceraKeyPressed

    }//GEN-LAST:event_tblCabeceraKeyPressed

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * F1 opens the modal reference picker; a choice counts only when both its document number and
     * order id are set. CabeceraFacturacion fills header and grid, and LlenarSeries runs last
     * because it filters on the nroMovimiento just set.
     */
    private void txtDocReferenciaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocReferenciaKeyPressed
         if (evt.getKeyCode() ==evt.VK_F1) {
             frmListarComprobantesGuias v = new frmListarComprobantesGuias(null, true);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
             if(v.nrodDoc!=null && v.idCodPedido!=null){
                 txtDocReferencia.setText(v.nrodDoc);
                 CabeceraFacturacion(v.nroMovimiento.toString());
                 nroMovimiento=v.nroMovimiento;
                 LlenarSeries("", "");
             }
           }
    }//GEN-LAST:event_txtDocReferenciaKeyPressed
       
     /**
      * Save entry point for Aceptar and the F5, Ctrl+G and Alt+G shortcuts. Checks run in order
      * (serie and number, non-empty grid, quantities of selected rows, header data) and each
      * failure shows its message; the user must confirm before GuardarData runs.
      */
     private void GrabarData() {
        QuitarEdicion();
        txtDocReferencia.requestFocus();
        if (ValidarSerie_nroComprobante()) {
       
            if (ModelDetalle.getRowCount() > 0) {

                if (VerificarCantidadDetalle()) {

                    if (validarDatos()) {
                        //Preguntamos si desea grabar o no
                        int res = javax.swing.JOptionPane.showInternalConfirmDialog(this, "Está a punto de confirmar la Guia de Remisión.\n¿Desea continuar?", "Confirmación requerida", javax.swing.JOptionPane.YES_NO_OPTION);
                        if (res != javax.swing.JOptionPane.YES_OPTION) {
                            return;
                        } else {

                            GuardarData();

                        }
                    }
                } else {
                    javax.swing.JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                  }
            } else {

                javax.swing.JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);

            }
        } else {
            javax.swing.JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);
            txtSerie.requestFocus();
        }

    }
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
      GrabarData();
    }//GEN-LAST:event_btnAceptarActionPerformed
   
    /**
     * Reads the start address of the current store into DIREC_PARTIDA; no row keeps the previous
     * value.
     */
    private void getDatosTienda(){
    idTienda =new IdTienda();
    logTienda=new LogTienda();
    idTienda.setCondicion(" where idtienda='"+frmIngreso.idTienda+"' order by idTienda");
    idTienda.setOp(1);
    tblTienda=logTienda.v_listar_tienda_direccio(idTienda);
    if(tblTienda.getRowCount()>0){
     DIREC_PARTIDA=tblTienda.getValueAt(0, 2).toString();
       }
    }

  /**
   * Enables or disables header, totals and detail panels along with the date, add, remove and
   * accept controls. Annul, print and preview are switched off for both values of std and come
   * back only when a stored guide is loaded.
   */
  private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        btnAnular.setEnabled(false);
        btnImprimir.setEnabled(false);
        btnPreview.setEnabled(false);
        txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
         btnAceptar.setEnabled(std);
        lblOperacion.setText("NUEVO REGISTRO");
        Calendar c1 = new GregorianCalendar();
        String ano = Integer.toString(c1.get(Calendar.YEAR));

   }
  /**
   * Removes row 0 as many times as the table had rows, emptying the grid one event at a time.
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
  * Resets for a new record: clears grid and texts, sets item 1, operacion 1, op_orden and op_edita
  * 0 and empties the client ids. The type combo reloads on each call; reference, vendor and motive
  * combos load on the first call only, guarded by op_carga_inicial, with vendor before motive.
  */
 private void InicializarValores(){
     txtSerie.requestFocus();
     inicializarTablaDatosProductos();
     clsUtilidades.limpiartxt(tblCabecera);
     clsUtilidades.limpiartxt(pnlTotales);
     btnBack.setEnabled(true);
     // Back and Next stay usable so stored guides can be browsed from a new record.
     btnNext.setEnabled(true);
     item=1;
     operacion=1;
     idDirCliente=null;
     facturado="-1";
     op_orden=0;
     idRuta_cli="";
     idCodgigo_cli="";
     idzona_cli="";
     llenarTipoComprobante();
     // Refreshes estado_clave so AnularDespacho knows whether to ask for confirmation.
     GetConClaveAnularProceso();
     if(op_carga_inicial==0){
           llenarTipoComprobante();
           llenarTipoComprobanteRef();
           llenarVendedor();
           llenarMotivo();
           op_carga_inicial=1;
    }
    getDatosTienda();
    op_edita=0;
 }
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed


        InicializarValores();
        Habilitar(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
           if (evt.getKeyCode() == evt.VK_ENTER) {
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * Total marks every line for dispatch and Parcial clears every mark; changes to column 0 do
     * not trigger the quantity listener.
     */
    private void Seleccionagrilla(){
       if(rbdTotal.isSelected()){
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            ModelDetalle.setValueAt(true, i, COLUMNA_SELECT);
        }
        }else{
         for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
           ModelDetalle.setValueAt(false, i, COLUMNA_SELECT);
       }
        }

    }
    private void rbdParcialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbdParcialActionPerformed
        Seleccionagrilla();
    }//GEN-LAST:event_rbdParcialActionPerformed

    private void rbdTotalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbdTotalActionPerformed
        Seleccionagrilla();
    }//GEN-LAST:event_rbdTotalActionPerformed

    /**
     * Asks through the modal JOptionMessage; only OP_ACEPTA 1 goes on to AnularDespacho.
     */
    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnularActionPerformed
        JOptionMessage msj=new JOptionMessage(null, "Esta Seguro de anular el Registro Seleccionado<br/>Confirmación Requerida ?", "Informacion del sistema", true);
         msj.pack();
         msj.setLocationRelativeTo(this);
         msj.setVisible(true);
         if(msj.OP_ACEPTA==1){
             AnularDespacho();
          }
    }//GEN-LAST:event_btnAnularActionPerformed
           /**
            * Cursor into tblNexBack for Back and Next; previodata clamps it to the list after each
            * step.
            */
           int index = 0; // temp point to first row
    ListTableModel tblNexBack;
    ResultSet rsNexBack;
    /**
     * Reloads every guide with tip_comprobante DES on each navigation step, so index refers to the
     * list as it is now, in the order the listing returns it.
     */
    private void NextBackData(){
        IdGuia=new IdGuiaremision();
        LogGuia=new LogGuiaremision();
          
         IdGuia.setCondicion("WHERE tip_comprobante='DES' ");
         tblNexBack=LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
    }
    /**
     * Loads the stored guide with id filtro into the form and switches to edit mode (operacion 2,
     * op_edita 1, nroGuiarem set), so the next save is an update. Stock is refreshed after the
     * lines load because GetstockAlmacen reads their warehouse and unit cells.
     */
    private void GetDataDespachos(String filtro ){
        IdGuia=new IdGuiaremision();
        LogGuia=new LogGuiaremision();
        IdGuia.setCondicion("WHERE tip_comprobante='DES' and idguiaremision='"+filtro+"' ");
        tblDespachos=LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
       if(tblDespachos.getRowCount()>0){
            txtSerie.setText(tblDespachos.getValueAt(0, 12).toString());
            txtNroComprobante.setText(tblDespachos.getValueAt(0, 13).toString());
            getDatosCliente(tblDespachos.getValueAt(0, 14).toString());
            getDirCliente(tblDespachos.getValueAt(0, 14).toString(),tblDespachos.getValueAt(0, 15).toString());
             // The stored date text must be in Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss, or an
             // IllegalArgumentException is thrown.
             Timestamp m2 = Timestamp.valueOf(tblDespachos.getValueAt(0, 2).toString());
             txtFecha.setDate(m2);
             cboMotivo.setSelectedValue(tblDespachos.getValueAt(0, 23).toString());
             cbovendedor.setSelectedValue(tblDespachos.getValueAt(0, 22).toString());
             cboTipComp.setSelectedValue(tblDespachos.getValueAt(0, 11).toString());
             getDetalleGuias(tblDespachos.getValueAt(0, 0).toString());
             txtSubTotal.setText(format.FormatMoney(tblDespachos.getValueAt(0, 28).toString()));
             txtvaligv.setText(format.FormatMoney(tblDespachos.getValueAt(0, 29).toString()));
             txtTotal.setText(format.FormatMoney(tblDespachos.getValueAt(0, 30).toString()));
             GetstockAlmacen();
               if(tblDespachos.getValueAt(0, 25)!=null){//>>nro movimiento
                     nroMovimiento=tblDespachos.getValueAt(0, 25).toString();
                  }else{
                        nroMovimiento=null;
                  }
               //>>guia REferencia
       if(tblDespachos.getValueAt(0, 32)!=null){
            txtSerieRef.setText(tblDespachos.getValueAt(0, 32).toString());
       }else{
            txtSerieRef.setText("");
       }
      if(tblDespachos.getValueAt(0, 33)!=null){
            txtDocReferencia.setText(tblDespachos.getValueAt(0, 33).toString());
       }else{
            txtDocReferencia.setText("");
       }
      if(tblDespachos.getValueAt(0, 33)!=null){
         cboTipCompRef.setSelectedValue(tblDespachos.getValueAt(0, 34).toString());
       }
      // When column 8 holds S, annul and accept are both off; any other value or null leaves annul
      // on. Accept is off in every branch, and print and preview turn on only when column 8 is not
      // null.
      if(tblDespachos.getValueAt(0, 8)!=null){
            btnImprimir.setEnabled(true);
            btnPreview.setEnabled(true);
            if(tblDespachos.getValueAt(0, 8).equals("S")){
                  btnAnular.setEnabled(false);
                  btnAceptar.setEnabled(false);
            }else{
                  btnAnular.setEnabled(true);
                  btnAceptar.setEnabled(false);
            }
        }else{
                btnAnular.setEnabled(true);
                btnAceptar.setEnabled(false);
        }
             nroGuiarem=tblDespachos.getValueAt(0, 0).toString();
             operacion = 2;
             op_edita=1;
             lblOperacion.setText("MODO EDICIÓN");
       }
    }
    /**
     * Reloads the grid with a stored guide's lines; pedido and pendiente are 0.0, and despachado,
     * Cantidad and cantidad_edita take the stored quantity from column 4. With pendiente at 0.0,
     * any positive quantity typed later exceeds it and is reset by the quantity listener.
     */
    private void getDetalleGuias(String Filtro){
        idPed = new IdPedidos();
        IdGuia=new IdGuiaremision();
        LogGuia=new LogGuiaremision();
        IdGuia.setCondicion(" where idguiaremision='"+Filtro+"'");
        ListTableModel tbl = LogGuia.v_listar_detalle_guia_remisio(IdGuia);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                // Compared with getDetallepedidos, subtotal comes from column 7, IGV from column
                // 8, discount is fixed at 0.00 and controla_stock comes from column 15.
                ModelDetalle.addRow(new Object[]{ false,tbl.getValueAt(i, 0).toString().trim(),tbl.getValueAt(i, 1),tbl.getValueAt(i, 2),tbl.getValueAt(i,3),"0.0","0.0","0.0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),"0.0",String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),tbl.getValueAt(i, 14).toString(),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                    "0.00",String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),String.valueOf(format.FormatMoney(tbl.getValueAt(i, 9).toString())),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)),
                    tbl.getValueAt(i,11),tbl.getValueAt(i,1),tbl.getValueAt(i,12),tbl.getValueAt(i,13),tbl.getValueAt(i,14),"0","0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),String.valueOf(tbl.getValueAt(i,15).toString())
                });
                item=Integer.valueOf(tbl.getValueAt(i, 11).toString());//cargando item
                item ++;
            }

        }
    }
    /**
     * Shows the guide at index after clamping index into range. Example: with 5 guides, Back from
     * 0 makes index -1, which becomes 0, and Next from 4 makes 5, which becomes 4, so the cursor
     * stops at either end. An empty list returns with the form untouched.
     */
    private void previodata() {
        NextBackData();
        if (tblNexBack.getRowCount() == 0) {
            return;
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= tblNexBack.getRowCount()) {
            index = tblNexBack.getRowCount()-1;
        }


            // The loading below follows GetDataDespachos for the row at index, except that the
            // vendor value is passed as an Integer.
            txtSerie.setText(tblNexBack.getValueAt(index, 12).toString());
            txtNroComprobante.setText(tblNexBack.getValueAt(index, 13).toString());
            getDatosCliente(tblNexBack.getValueAt(index, 14).toString());
            getDirCliente(tblNexBack.getValueAt(index, 14).toString(),tblNexBack.getValueAt(index, 15).toString());
            Timestamp m2 = Timestamp.valueOf(tblNexBack.getValueAt(index, 2).toString());
            txtFecha.setDate(m2);
            cboMotivo.setSelectedValue(tblNexBack.getValueAt(index, 23).toString());
            cbovendedor.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 22).toString()));
            cboTipComp.setSelectedValue(tblNexBack.getValueAt(index, 11).toString());
            getDetalleGuias(tblNexBack.getValueAt(index, 0).toString());
            txtSubTotal.setText(format.FormatMoney(tblNexBack.getValueAt(index, 28).toString()));
            txtvaligv.setText(format.FormatMoney(tblNexBack.getValueAt(index, 29).toString()));
            txtTotal.setText(format.FormatMoney(tblNexBack.getValueAt(index, 30).toString()));
            GetstockAlmacen();
            if(tblNexBack.getValueAt(index, 25)!=null){//>>nro movimiento
                     nroMovimiento=tblNexBack.getValueAt(index, 25).toString();
                  }
                     else{
                        nroMovimiento=null;
                  }
              //>>guia REferencia
       if(tblNexBack.getValueAt(index, 32)!=null){
            txtSerieRef.setText(tblNexBack.getValueAt(index, 32).toString());
       }else{
            txtSerieRef.setText("");
       }
      if(tblNexBack.getValueAt(index, 33)!=null){
            txtDocReferencia.setText(tblNexBack.getValueAt(index, 33).toString());
       }else{
            txtDocReferencia.setText("");
       }
      if(tblNexBack.getValueAt(index, 33)!=null){
         cboTipCompRef.setSelectedValue(tblNexBack.getValueAt(index, 34).toString());
       }
      if(tblNexBack.getValueAt(index, 8)!=null){
            btnImprimir.setEnabled(true);
            btnPreview.setEnabled(true);
            if(tblNexBack.getValueAt(index, 8).equals("S")){
                  btnAnular.setEnabled(false);
                  btnAceptar.setEnabled(false);
            }else{
                  btnAnular.setEnabled(true);
                  btnAceptar.setEnabled(false);
            }
        }else{
                btnAnular.setEnabled(true);
                btnAceptar.setEnabled(false);
        }
             nroGuiarem=tblNexBack.getValueAt(index, 0).toString();
             operacion = 2;
             op_edita=1;
             lblOperacion.setText("MODO EDICIÓN");
       }
    
    /**
     * Opens the shared report connection, shows the preview and closes the connection; only
     * ClassNotFoundException is caught here, and report errors are logged inside
     * VistaPreviaDetallado.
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
//aqui se presenta
    private void VistaPreviaDetallado(boolean tr, String idGuiarem){
    
        // REPORT_CONNECTION hands the open ConexionReporte connection to the report for its own
        // queries, while the guide's header rows feed a JRResultSetDataSource.
        try {
             Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
               IdGuia=new IdGuiaremision();
               LogGuia=new LogGuiaremision();
            IdGuia.setCondicion("WHERE idguiaremision='"+idGuiarem+"' ");
            ResultSet rsDat = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
           // Needs the template set by getConfiguracionPlantilla for the type selected now; a null
           // template shows a warning instead.
           if(Plantilla!=null){
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
            } catch (net.sf.jasperreports.engine.JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
        }
            JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
            // A second listing confirms the guide exists before filling; no row shows a warning.
            ListTableModel tlbreg=LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
            if(tlbreg.getRowCount()>0){
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
            // The viewer is created with exit-on-close false so closing it leaves the application
            // running, and is excluded from modality so it stays usable while modal dialogs are
            // open; tr decides whether it is shown.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("COMPROBANTE DE VENTAS");
            jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setLocationRelativeTo(this);
            jviewer.setVisible(tr);
            } else {
            javax.swing.JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
           }
          }else{
              javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
        } 
        } catch (JRException ex) {
             Logger.getLogger(frmDespachos.class.getName()).log(Level.SEVERE, null, ex);
        }
    
    }
    /**
     * Back and Next shift the cursor before loading; previodata corrects values that step past
     * either end.
     */
    private void btnBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBackActionPerformed
        index--;
        previodata();
    }//GEN-LAST:event_btnBackActionPerformed

    private void btnNextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNextActionPerformed
        index++;
        previodata();
    }//GEN-LAST:event_btnNextActionPerformed

    /**
     * Previews nroGuiarem, which is set only by loading a stored guide, the same state that
     * enables this button.
     */
    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreviewActionPerformed
        Ejecutarreporte(nroGuiarem);
    }//GEN-LAST:event_btnPreviewActionPerformed
    /**
     * Opens the modal dispatch list and loads the chosen id; reached through Ctrl+B and F1 in the
     * number field.
     */
    private void BuscarDespacho(){
        frmListadoDocDespacho v = new frmListadoDocDespacho(null, true);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
              GetDataDespachos(v.idfact);
              
    }
    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
       if (evt.getKeyCode() ==evt.VK_F1) {
           BuscarDespacho();
       }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnBack;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnNext;
    private javax.swing.JButton btnPreview;
    private javax.swing.JButton btnQuitar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cmbMotivo;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbTipDocref;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JTextField jTextField22;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblOperacion;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JRadioButton rbdParcial;
    private javax.swing.JRadioButton rbdTotal;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtDocReferencia;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtMontoSoles;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSerieRef;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtvaligv;
    // End of variables declaration//GEN-END:variables
private void AnularDespacho(){
    // Prepares the annulment of the loaded guide nroGuiarem with anulado S. When estado_clave is 1
    // the user confirmation dialog runs first, and op_valida_log 0 returns before any database
    // call.
    IdG=new IdGuiaremision();
    LogGuia =new LogGuiaremision();
    IdG.setIdGuia(nroGuiarem);
    IdG.setAnulado("S");
    
     if(estado_clave==1){
          frmUsuarioConfirm v=new frmUsuarioConfirm(null, true);
           v.pack();
           v.setLocationRelativeTo(this);
           v.setVisible(true);
//>>SI ES CERO NO SE EJECUTA EL PROCESO
           if(v.op_valida_log==0){
               return;
           }
     }//>>NO SOLICITA AUTENTENTICACION
    // AnularGuias reports through IdG.getOpRet; 1 shows the success message and any other value
    // shows nothing.
    LogGuia.AnularGuias(IdG);
    if(IdG.getOpRet()==1){
       javax.swing.JOptionPane.showMessageDialog(this, "Registro anulado satisfactorimente  ", "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
   
}
}
