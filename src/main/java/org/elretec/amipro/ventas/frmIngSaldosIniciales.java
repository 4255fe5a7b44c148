package org.elretec.amipro.ventas;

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
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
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
import javax.swing.table.DefaultTableModel;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmIngSaldosIniciales extends JInternalFrame {

    private JComboBox cmbMoneda;
    private JScrollPane jScrollPaneDet;
    private JPanel tblCabecera;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;

    /**
     * The static accessors expose the shared series model to other forms; a model passed to
     * setModeloSeries replaces the one this frame built.
     */
    public static DefaultTableModel getModeloSeries() {
        return modeloSeries;
    }

    public static void setModeloSeries(DefaultTableModel aModeloSeries) {
        modeloSeries = aModeloSeries;
    }

    private clsUtilidades Format = new clsUtilidades();

    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;

    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;

    private IdPersonal idpersonal;
    private LogPersonal logpersonal;


    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private LogZona objZona;
    private LogRuta objRuta;
    private IdRuta IdRut;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta;
    private IdZona IdZna;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;


    private int op_carga_inicial = 0;
    private int item;
    private int operacion;
    private String idDirCliente;
    private String facturado;
    private ListTableModel tblAl;
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    private String fechaTipocambio;

    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    /**
     * These constants are column positions in the detail grid and must match the order in which
     * its columns are added; COLUMNA_SOL_SERI at 23 means the grid holds 24 columns.
     */
    private static final int COLUMNA_INDEX = 0;
    private static final int COLUMNA_CODIGO = 1;
    private static final int COLUMNA_DESC = 2;
    private static final int COLUM_UND = 3;
    private static final int COLUMNA_UBICA = 4;
    private static final int COLUMNA_CANTIDAD = 5;
    private static final int COLUMNA_PRECIO = 6;
    private static final int COLUMNA_PORCENT_DSCTO = 7;
    private static final int COLUMNA_VAL_IGV = 8;
    private static final int COLUMNA_SUBTOTAL = 9;
    private static final int COLUMNA_TOTAL = 10;
    private static final int COLUMNA_PORCENT_IGV = 11;
    private static final int COLUMNA_ITEM = 12;
    private static final int COLUM_IDALMACEN = 13;
    private static final int COLUM_IDUNIMED = 14;
    private static final int COLUM_IDTIPOPRECIO = 15;
    private static final int COLUM_IDLISTAPRECIOS = 16;
    private static final int COLUM_PUNTOS = 17;
    private static final int COLUM_IMPORTE_BRUTO = 18;
    private static final int COLUM_CANTIDAD_EDITA = 19;
    private static final int COLUM_CONTROLA_STOCK = 20;
    private static final int COLUMNA_COSTO_ALMACEN = 21;
    private static final int COLUMNA_ESTADO = 22;
    private static final int COLUMNA_SOL_SERI = 23;

    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    private int op_det = 0;
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;

    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private String estado_civil;
    private String tipo_persona;

    private IdCliente idcliente;
    private LogCliente logcliente;
    private Vector DatCorel;

    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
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
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    private String codCaja;
    private String idTurno;
    private String idUserCaja;
    private String fechaSistema;
    public int tipo_opera;
    int var_op;

    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno;
    private ComboBoxDataModel cboTurno;
    private ListTableModel tblres;
    private String nro_pedido;
    private String Std_pedido;
    private ListTableModel tflFiltradoCliente;
    private ListTableModel tblFact;

    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;

    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;

    private Integer codIgv;
    private String imp_fac = "";

    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;

    ArrayList Datos = new ArrayList();

    private IdDetalle IdDet;
    private IdCreditos IdC;
    private String codTipC;

    private ListTableModel tblValidaProd;
    private int flag_series = 0;
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;

    public static ModelClass ModelSeries;
    public static ModelClass ModelCreditos;
    private IdCreditos idCtsc;
    private String nroGuiarem;
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    String codigos = "";
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    private int flag_totales;

    public frmIngSaldosIniciales() {

        initComponents();
        // Instanciando la clase RXTable.
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Columns 2 (description), 4 (location), COLUMNA_VAL_IGV, 9 (subtotal) and 12
                // (item) are read-only; every other column, hidden ones included, accepts edits.
                if (column == 2 || column == 2 || column == COLUMNA_VAL_IGV || column == 9 || column == 12 || column == 4) {
                    return false;
                } else {
                    return true;
                }
            }             
        };
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        // modeloSeries is static, so every open instance of this frame shares one series table,
        // and building a new frame replaces the one already in use.
        modeloSeries=new DefaultTableModel();
        CabeceraModelSerie();
        // Inicializacion runs cargaInicial on a SwingWorker thread and calls RendererPrefs in
        // done(), so renderer setup always comes after the initial load, whether or not that load
        // succeeded.
        Inicializacion();
        // Date, currency and receipt number are handed over together so Format.KeyPressFechas can
        // tie key handling across these three fields.
        Format.KeyPressFechas(txtFecha, cmbMoneda, txtNroComprobante);
    }

    private static DefaultTableModel modeloSeries;
    private DefaultTableModel tbSerieDinamica;
    private ListTableModel tblFactura;

    private void CabeceraModelSerie() {
        // The series model is rebuilt here even though the constructor has just assigned one, so
        // any rows held in it are discarded.
        modeloSeries = new DefaultTableModel();
        // Series columns are read by position, so a new column belongs at the end; inserting one
        // in the middle shifts every later index, such as "idpk" at 41.
        modeloSeries.addColumn("IdProducto");
        modeloSeries.addColumn("Idcompra");
        modeloSeries.addColumn("idmeses");
        modeloSeries.addColumn("anio");
        modeloSeries.addColumn("Nroserie");
        modeloSeries.addColumn("Modelo");
        modeloSeries.addColumn("idmarca");
        modeloSeries.addColumn("Color");
        modeloSeries.addColumn("fecCompra");
        modeloSeries.addColumn("Marca");
        modeloSeries.addColumn("Item");
        modeloSeries.addColumn("idunimed");
        modeloSeries.addColumn("nro_chasis");
        modeloSeries.addColumn("versions");
        modeloSeries.addColumn("traccion");
        modeloSeries.addColumn("_peso_bruto");
        modeloSeries.addColumn("_codigo_cayman");
        modeloSeries.addColumn("_potencia_motor");
        modeloSeries.addColumn("_nro_ejes");
        modeloSeries.addColumn("_peso_neto");
        modeloSeries.addColumn("_nro_motor");
        modeloSeries.addColumn("_combustible");
        modeloSeries.addColumn("_dist_entre_ejes");
        modeloSeries.addColumn("_nro_puertas");
        modeloSeries.addColumn("_anio_fabricacion");
        modeloSeries.addColumn("_carroceria");
        modeloSeries.addColumn("_longitud");
        modeloSeries.addColumn("_nro_asientos");
        modeloSeries.addColumn("_anio_modelo");
        modeloSeries.addColumn("_formula_rodante");
        modeloSeries.addColumn("_ancho");
        modeloSeries.addColumn("_nro_pasajeros");
        modeloSeries.addColumn("_nro_unidad");
        modeloSeries.addColumn("_nro_ruedas");
        modeloSeries.addColumn("_altura");
        modeloSeries.addColumn("_nro_cilindros");
        modeloSeries.addColumn("idserie");
        modeloSeries.addColumn("cilindrada");
        modeloSeries.addColumn("cargautil");
        modeloSeries.addColumn("idalmacen");
        modeloSeries.addColumn("estado");
        modeloSeries.addColumn("idpk");
    }

    private void cargaInicial() {
        // The header stays disabled until Accion_nuevo calls Habilitar(true).
        Habilitar(false);
        cabeceraDetalle();
        Format.EnterGrid(tblGridDetalle);
        CalcularTotales_tableChang();
        setJTexFieldChanged_diasCreditos(txtDiasCredito);
        FortmatosJtextField();
        // Every component already in the header panel gets a listener that forwards keys to
        // Teclas; components added to the panel after this loop get none.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    frmIngSaldosIniciales.this.Teclas(evt);
                }
            });
        }
        mapeoTeclas();
        // The date starts as today and is shown as dd/MM/yyyy, for example 05/03/2024.
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        CabeceraSeries_Select();
    }

    /**
     * Returns true when at least one active configuration row with idflagconfig 11 and operacion
     * true exists.
     */
    private boolean GetConfigTotales() {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=11 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0) {
            res = true;
            // flag_totales is only ever set to 1 here and never set back to 0, so once it is 1 it
            // stays 1 for this frame even if the configuration row is later removed.
            flag_totales = 1;
        }
        System.out.println("Operaciones con Configuracion de totales :" + flag_totales);
        return res;
    }

    private void Inicializacion() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                frmIngSaldosIniciales.this.cargaInicial();
                return null;
            }

            @Override
            protected void done() {
                frmIngSaldosIniciales.this.RendererPrefs();
            }
        };
        worker.execute();
    }

    /**
     * Credit schedule columns are likewise reached by index; only Capital (2), Intereses (3) and
     * Dias (7) are editable, and fecDat at index 8 has no label comment.
     */
    private void CabeceraModelCreditos() {
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");               // 0
        ModelCreditos.addColumn("Fecha");               // 1
        ModelCreditos.addColumn("Capital");             // 2
        ModelCreditos.addColumn("Intereses");            // 3
        ModelCreditos.addColumn("Monto Couta");             // 4
        ModelCreditos.addColumn("Pagos");               // 5
        ModelCreditos.addColumn("Saldo");               // 6
        ModelCreditos.addColumn("Dias");                // 7
        ModelCreditos.addColumn("fecDat");
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3);
        ModelCreditos.setEditable(7);
    }

    private void mapeoTeclas() {

        ActionMap mapaAccion = this.getActionMap();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these shortcuts fire from any focused child of
        // the frame, including the grid and the header fields.
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); // Indica en que condiciones se activara el menu de teclas.
        // F5 uses the two-argument getKeyStroke, so it fires on key press.
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(F5, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarVenta());

        // The third argument true binds the stroke to key release, so Ctrl+G and the other
        // shortcuts below fire when the key is let go, not when it is pressed.
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, true);
        // F5, Ctrl+G and Alt+G share the action key "AccionRegistrarCompra", so each put below
        // replaces the previous action instance for all three strokes.
        map.put(Ctrl_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarVenta());

        KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarVenta());

        KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.ALT_MASK, true);
        // VK_ADD is the numeric keypad plus key, so the plus key on the main keyboard does not add
        // an item.
        map.put(Alt_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());

        KeyStroke Crtl_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_MASK, true);
        map.put(Crtl_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());

        KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());

        KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());

        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_I, "AccionInico");
        mapaAccion.put("AccionInico", AccionInico());

        KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_B, "AccionBuscarpedido");
        mapaAccion.put("AccionBuscarpedido", AccionBuscarpedido());
    }

    public AbstractAction AccionBuscarpedido() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    public AbstractAction AccionInico() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtSerie.requestFocus();
            }
        };
    }

    public AbstractAction AccionRegistrarVenta() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Grabarfacturacion();
            }
        };
    }

    public AbstractAction AccionAgragarItem() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // QuitarEdicion runs before the row is added, and the new last row is then
                // selected at column 0.
                QuitarEdicion();
                AgragarDetalleCompra();
                // The selection uses getRowCount() - 1, so it always targets the newest row; if
                // the grid is still empty after adding, the row index is -1.
                tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
            }
        };
    }

    public AbstractAction Accion_nuevo() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Values are reset before the header is enabled, so the user never edits fields
                // that still hold the previous document.
                InicializarValores();
                Habilitar(true);
            }
        };
    }

    /**
     * Moves focus to the next component; the event source must be a Component or the cast throws
     * ClassCastException.
     */
    public AbstractAction AccionNext() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ((Component) e.getSource()).transferFocus();
            }
        };
    }

    /**
     * Moves focus to the previous component; the same Component cast applies.
     */
    public AbstractAction AccionPrevios() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ((Component) e.getSource()).transferFocusBackward();
            }
        };
    }

    private void DesplazamintoHorizontalgrilla() {
        InputMap tableInputMap = tblGridDetalle.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Enter gets the same grid action as Tab, so pressing Enter moves across columns instead
        // of down to the next row.
        tableInputMap.put(enter, tableInputMap.get(tab));

        // Single selection keeps one row current, which the focus handling below relies on.
        tblGridDetalle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblGridDetalle.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                // When the grid gains focus, the selection moves one column to the right of the
                // current cell; with no selection, the row index passed is -1.
                table.changeSelection(table.getSelectedRow(),
                        table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0) {
                }
            }

            public void focusLost(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                if (table.getSelectedRow() == -1) {
                }
            }
        });
    }

}
