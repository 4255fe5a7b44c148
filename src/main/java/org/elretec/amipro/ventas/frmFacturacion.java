package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;
import Security.EUsuario;

import Utilities.Gutil;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogTurno;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.seguridad.LUsuario;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.CellEditor;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmFacturacion extends JInternalFrame implements ActionListener
{
    private JComboBox cmbSerie;
    private JComboBox cmbTipComp;
    private JScrollPane jScrollPaneDet;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    
    /*FORMATOS DE CONTROLES */
    private clsUtilidades Format = new clsUtilidades();
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private LogZona objZona;
    private LogRuta objRuta;
    private IdRuta IdRut;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta;
    private IdZona IdZna;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;
     /*VARIABLES*/
    
   private int op_carga_inicial=0,item;
    private int operacion;
    private String idDirCliente, facturado = "";
    private ListTableModel tblAl;
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
      private String  Plantilla;
    private String fechaTipocambio;
    
    
   
    /*GRILLA DETALLE GENERAR VENTA*/
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    /**
     * These indexes address the detail grid model by position. They must match the order in which
     * cabeceraDetalle adds its columns, or values land in the wrong cells.
     */
    private static final int COLUMNA_INDEX = 0;
    private static final int COLUMNA_CODIGO = 1;
    private static final int COLUMNA_ALM  = 2;
    private static final int COLUMNA_DESC = 3;
    private static final int COLUM_UND  = 4;
    private static final int COLUMNA_UBICA = 5;
    private static final int COLUMNA_STOCK = 6;
    private static final int COLUMNA_CANTIDAD = 7;
    private static final int COLUMNA_LISTA = 8;
    private static final int COLUMNA_PRECIO = 9;
    private static final int COLUMNA_PORCENT_DSCTO = 10;
    private static final int COLUMNA_VAL_IGV = 11;
    private static final int COLUMNA_SUBTOTAL = 12;
    private static final int COLUMNA_TOTAL = 13;
    private static final int COLUMNA_PORCENT_IGV = 14;
    private static final int COLUMNA_ITEM = 15;
    private static final int COLUM_IDALMACEN = 16;
    private static final int COLUM_IDUNIMED = 17;
    private static final int COLUM_IDTIPOPRECIO = 18;
    private static final int COLUM_IDLISTAPRECIOS = 19;
    private static final int COLUM_PUNTOS = 20;
    private static final int COLUM_IMPORTE_BRUTO = 21;
    private static final int COLUM_CANTIDAD_EDITA = 22;
    private static final int COLUM_CONTROLA_STOCK = 23;
    private static final int COLUMNA_COSTO_ALMACEN = 24;
    private static final int COLUMNA_ESTADO = 25;
    private static final int COLUMNA_VAL_UNIDAD = 26;
    private static final int COLUMNA_VAL_MIN = 27;
    
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    
    private int op_det=0;
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;
    private String idzona_cli,idRuta_cli,idCodgigo_cli="0",estado_civil,tipo_persona;
    private  IdCliente idcliente;
    private LogCliente logcliente;
    private Vector DatCorel;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;  
    private String impresora;
    private IdFacturacion IdFac; 
    private LogFacturacion Logfac;
    private ListTableModel tblNexBack;
    private String nroMovimiento;
    private LogPedidos logPed;
    private LogFacturacion LogFac;
    private IdMovimientosCaja IdMov;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;  
    private ListTableModel tblConfig;
    public ListTableModel tlbConf;
    private ListTableModel tblCaja;
     private String codCaja;
     private String idTurno,idUserCaja,fechaSistema;
     public int tipo_opera;
     int var_op=0;
    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno; 
    private ListTableModel tblres;
    private String nro_pedido,Std_pedido;  
    private ListTableModel tflFiltradoCliente;
    private ListTableModel tblFact;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;
    private Integer codIgv;   
    private String imp_fac="";  
    private  IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
  ArrayList  Datos;
   private IdDetalle IdDet;
   private IdCreditos IdC;
    private String codTipC="1";
     private ListTableModel tblValidaProd;
     private int flag_series;
     private double MONTO_RECIBIDO,MONTO_VUELTO,IMPORTE_COBRAR,MONTO_PAGAR;
    public static ModelClass ModelSeries;
    public static ModelClass ModelCreditos;
    private IdCreditos idCtsc;
    private String nroGuiarem;
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private int flag_ctrl_stocks;
    private String orden;
    private ListTableModel tblProdC;
    private ListTableModel tblSolic;
    private ListTableModel tblFactura;
    private ListTableModel tblSeriesGuia;
    private ListTableModel tblModelPagos;
    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;
    double val_min,val_unidad;
    private LogCreditos LogC;
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboComprobante;
    private ListTableModel tblTipocambio;
    Gutil format=new Gutil();
    private ComboBoxModel cboTipVenta;
    private ComboBoxModel cboOperCompra;
    private SharedClass.ComboBoxModel cboFPago;
    private ComboBoxModel cboTurno;
    private EUsuario ListUsuario;
    private ComboBoxModel cboCaja;
    private String PORCENT_IGV;
    private ComboBoxModel cboMoneda;
    public frmFacturacion()
    {    
        initComponents();
        // Takes the first user returned by LUsuario.Usuario(). If that collection is empty, next()
        // throws NoSuchElementException and the frame is never built.
        ListUsuario = (EUsuario)LUsuario.Usuario().iterator().next();
        tblGridDetalle = new RXTable()
        {
          public boolean isCellEditable(int row, int column)
          {
            // Columns 3 (description), 5 (location), 6 (stock), 11 (IGV value), 12 (subtotal) and
            // 15 (item) are read-only, and every other column can be edited. These numbers are raw
            // indexes, so they must stay in step with the COLUMNA_* constants if columns are
            // reordered.
            if(column == 3 || column == 3 ||column == 6 ||  column == 11 || column == 12 || column == 15 ||  column == 5 )
            {
              return false;
                    }else{
              return true;
            }
          }
        };
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);     
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        txtCodPersonal.setText(frmIngreso.idpersonal);
        cmbTipComp.requestFocus();
        Inicializacion();
       
    // This runs right after the worker starts, so it can overlap with cargaInicial. Nothing here
    // waits for the background load to finish.
    CargarComprobante();
}

    /**
     * Calling stopCellEditing commits the editor's current value into the model. The table is left
     * untouched when no cell is being edited.
     */
    private void pararEdicion(JTable tabla) {
     if (tabla.isEditing())
      {
          CellEditor ce = tabla.getCellEditor();
          ce.stopCellEditing();
      }
  }
    private void cargaInicial(){
       
        // The form starts disabled. Accion_nuevo enables it again after resetting values.
        Habilitar(false);
        cabeceraDetalle();        
        Format.EnterGrid(tblGridDetalle);       
        CalcularTotales_tableChang();
        setJTexFieldChanged_diasCreditos(txtDiasCredito);
        FortmatosJtextField();
        Component[] componentes=tblCabecera.getComponents();
        for (int i=0;i<componentes.length;i++){
          // Every direct child of the header panel forwards key presses to Teclas. Components
          // added to the panel after this loop do not get the listener.
          componentes[i].addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               Teclas(evt);
            }
        });
        }
        mapeoTeclas();
       // The date field starts at today's date and is shown day/month/four-digit-year.
       txtFecha.setDate(Format.getDateOfDay());
       txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
       // Runs last, after the key bindings and formats are in place.
       CabeceraSeries_Select();
    }
    private void Inicializacion(){
        // The initial load runs off the Swing event thread. done() always runs on the event
        // thread, and only after cargaInicial has returned, so RendererPrefs sees the grid header
        // and listeners already set up.
        SwingWorker worker = new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
                cargaInicial();                
                return null;
            }
            @Override
            protected void done() {
                  RendererPrefs();
            }
        };
        worker.execute();
    }
      private void CabeceraModelCreditos(){
    // ModelCreditos is static, so every open instance of this frame shares one installment model.
    // Building it again replaces that model for all of them.
    ModelCreditos=new ModelClass();
      ModelCreditos.addColumn("Cuota");
        ModelCreditos.addColumn("Fecha");
         ModelCreditos.addColumn("Capital");
         ModelCreditos.addColumn("Intereses");
        ModelCreditos.addColumn("Monto Couta");
        ModelCreditos.addColumn("Pagos");
        ModelCreditos.addColumn("Saldo");
        ModelCreditos.addColumn("Dias");
        ModelCreditos.addColumn("fecDat");
         // Only columns 2 (Capital), 3 (Intereses) and 7 (Dias) are marked editable in the
         // installment table.
         ModelCreditos.setEditable(2);
          ModelCreditos.setEditable(3);
            ModelCreditos.setEditable(7);
    }
  
  private void mapeoTeclas()
    {
        ActionMap mapaAccion = this.getActionMap();
        // With WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, these shortcuts work while focus is anywhere
        // inside the frame, not only on the frame itself.
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5,0);
        // F5, Ctrl+G and Alt+G all map to the same action key. Each later put replaces the action
        // under that key with a fresh instance, so whichever is registered last is the one all
        // three keys fire, and each calls Grabarfacturacion.
        map.put(F5,"AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra",AccionRegistrarVenta());
           
        // The trailing true makes the stroke fire on key release, not on key press. F5 has no such
        // flag and fires on press.
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_G,"AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra",AccionRegistrarVenta());
          
           KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_G,"AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra",AccionRegistrarVenta());
           
         KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD,KeyEvent.ALT_MASK, true);
         // Alt + numeric-keypad plus, Page Down and Page Up all share the add-item action. As with
         // the save keys, the last put wins.
         map.put(Alt_Mas, "AccionAgragarItem");
         mapaAccion.put("AccionAgragarItem",AccionAgragarItem());  
          
        KeyStroke Crtl_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0);
        map.put(Crtl_DOWN,"AccionAgragarItem"); 
        mapaAccion.put("AccionAgragarItem",AccionAgragarItem());
          
         KeyStroke Crtl_UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0);
        map.put(Crtl_UP,"AccionAgragarItem"); 
        mapaAccion.put("AccionAgragarItem",AccionAgragarItem());

         KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_N,"Accion_nuevo");
        mapaAccion.put("Accion_nuevo",Accion_nuevo()); 
        
          KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N,KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_N,"Accion_nuevo");
        mapaAccion.put("Accion_nuevo",Accion_nuevo());
        
        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I,KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_I,"AccionInico");
        mapaAccion.put("AccionInico",AccionInico());
          
         KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B,KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_B,"AccionBuscarpedido");
        mapaAccion.put("AccionBuscarpedido",AccionBuscarpedido()); 
    }
      public   AbstractAction AccionBuscarpedido(){
    return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
            }
        };
    }
     public   AbstractAction AccionInico(){
    return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                cmbSerie.requestFocus();               
            }
        };
    }
     public AbstractAction AccionRegistrarVenta(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
              Grabarfacturacion();
            }
        };
    }
    public AbstractAction AccionAgragarItem(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
            // Any open cell edit is ended before the new row is added, so a half-typed value in
            // the current row is not lost or written into the wrong row.
            QuitarEdicion();
            AgragarDetalleCompra();
             // Moves the selection to column 0 of the last row, which is where the appended detail
             // line is expected to be. With 3 rows this selects row 2.
             tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1,0, false, false);
               }
        };
    }
public AbstractAction Accion_nuevo(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               // Values are reset before the controls are enabled, so the user never edits stale
               // data from the previous document.
               InicializarValores();
               Habilitar(true);
            }
        };
    }  
    public AbstractAction AccionNext(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               ((Component) e.getSource()).transferFocus();
            }
        };
    }
     public AbstractAction AccionPrevios(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               ((Component) e.getSource()).transferFocusBackward();
            }
        };
    }
    private void DesplazamintoHorizontalgrilla() {
        InputMap tableInputMap = tblGridDetalle.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Enter moves to the next cell like Tab
        tableInputMap.put(enter, tableInputMap.get(tab));
        // Single selection keeps one current cell, which the focus handler relies on to step to
        // the next column.
        tblGridDetalle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridDetalle.addFocusListener(new FocusListener(){
            @Override
            public void focusGained(FocusEvent e) {
              JTable table=(JTable)e.getSource();
              // On gaining focus, the selection moves one column right of the current one. When
              // nothing is selected, the row is -1 and the column becomes 0.
              table.changeSelection(table.getSelectedRow(), table.getSelectedColumn()+1, false, false);
             if(table.getRowCount()>0){
             }
            }

            @Override
            public void focusLost(FocusEvent e) {
               JTable table=(JTable)e.getSource(); 
               // getSelectedRow returns -1 when no row is selected at the moment focus leaves.
               if(table.getSelectedRow()==-1){
               }
            }
        });
        
    }
}
