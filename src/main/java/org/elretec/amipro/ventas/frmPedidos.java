package org.elretec.amipro.ventas;
import Lib.Utils.DocumenText.EnteroLargo;
import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTienda;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogPedidos;
import amipro.layerlogic.ventas.logCotizaciones;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmPedidos extends JInternalFrame {

    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbAgrupar;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbZona;
    private JPopupMenu jPopupMenu1;
    private JScrollPane jScrollPaneDet;
    private JMenuItem mnuItemActivar;
    private JMenuItem mnuItemAnular;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JXDatePicker txtFecha;
    private JTextField txtIdUbigeo;
    private JTextField txtNroCotizacion;
    private JTextField txtNropedio;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtValAgrupar;
    private JTextField txtValSeparar;
    private JXDatePicker txtfecDespacho;

    class MyWindowAdapter extends InternalFrameAdapter {

        frmPedidos myWindow = null;

        MyWindowAdapter(frmPedidos myWindow) {
            this.myWindow = myWindow;
        }

        public void windowClosing(WindowEvent e) {
            JOptionMessage msj = new JOptionMessage(null, "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmacion requerida", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(null);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                myWindow.dispose();
                myWindow.setVisible(false);
            } else {
                myWindow.setVisible(true);
            }

        }
    }
    ManejadorTecla manejador = new ManejadorTecla();
    clsUtilidades Format = new clsUtilidades();
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private ModelClass ModelVales;
    private Date fecha;
    String facturado = "-1";
    int flag_series = 0;
    public static final int COLUMNA_INDEX = 0;
    public static final int COLUMNA_CODIGO = 1;
    public static final int COLUMNA_ALM = 2;
    public static final int COLUMNA_DESC = 3;
    public static final int COLUM_UND = 4;
    public static final int COLUMNA_UBICA = 5;
    public static final int COLUMNA_STOCK = 6;
    public static final int COLUMNA_CANTIDAD = 7;
    public static final int COLUMNA_LISTA = 8;
    public static final int COLUMNA_PRECIO = 9;
    public static final int COLUMNA_PORCENT_DSCTO = 10;
    public static final int COLUMNA_VAL_IGV = 11;
    public static final int COLUMNA_SUBTOTAL = 12;
    public static final int COLUMNA_TOTAL = 13;
    public static final int COLUMNA_PORCENT_IGV = 14;
    public static final int COLUMNA_ITEM = 15;
    public static final int COLUM_IDALMACEN = 16;
    public static final int COLUM_IDUNIMED = 17;
    public static final int COLUM_IDTIPOPRECIO = 18;
    public static final int COLUM_IDLISTAPRECIOS = 19;
    public static final int COLUM_PUNTOS = 20;
    public static final int COLUM_IMPORTE_BRUTO = 21;
    public static final int COLUM_CANTIDAD_EDITA = 22;
    public static final int COLUM_CONTROLA_STOCK = 23;
    public static final int COLUMNA_COSTO_ALMACEN = 24;
    public static final int COLUMNA_ESTADO = 25;
    public static final int COLUMNA_OPERACION = 26;
    public static final int COLUMNA_VAL_UNIDAD = 27;
    public static final int COLUMNA_VAL_MIN = 28;
    public static int op_det = 0;
    IdProducto idProd;
    LogProducto logProd;
    IdMoneda idMoneda;
    LogMoneda logMoneda;
    ComboBoxDataModel cboMoneda;
    ComboBoxDataModel cboFPago;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboTipVenta;
    ComboBoxDataModel cboMeses;
    ComboBoxDataModel cboOperCompra;
    ListTableModel tblTipCom;
    ListTableModel tblDocref;
    ListTableModel tblAlm;
    ListTableModel tblMeses;
    ListTableModel tblOperCompra;
    private String idDirCliente;
    LogFormaPago logFPago;
    IdFormaPago idFPago;
    IdPedidos idPed;
    LogPedidos logPed;
    IdCliente idcliente;
    LogCliente logcliente;
    LogContacto logContact;
    IdContacto idContact;
    ListTableModel Zona;
    ListTableModel tblFPago;
    ListTableModel tblvendedor;// traer vendedor
    ListTableModel tblMoneda;
    ListTableModel tblValidaProd;
    ListTableModel tblCambio;
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;
    String idzona_cli;
    String idRuta_cli;
    String idCodgigo_cli = "0";
    String estado_civil;
    String tipo_persona;
    IdPersonal idpersonal;
    LogPersonal logpersonal;
    ListTableModel tabletipvent;
    IdTipoVenta idtipvent;
    LogTipoVenta logtipvent;
    IdDetalle IdDet;
    int operacion;
    int op_carga_inicial = 0;
    IdTienda idTienda;
    LogTienda logTienda;
    ListTableModel Ruta;
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;
    ListTableModel tblPrecios;
    IdDetalleBusq IdDetBus;
    LogDetalleBusq clsDetBus;
    ListTableModel tblFecha;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    LogTipoCambio logTipc;
    IdTipoCambio idTipc;
    String fechaTipocambio;
    public static ModelClass ModelSeries; // declaramos la varible para el
    //modelo de las series en el detalle
    private idCotizacion idcotizados;
    private logCotizaciones logcotizacion;
    private int op_orden;
    private IdCompras idComp;
    private LogCompras logComp;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    private int codIgv;
    private int flag_totales = 0;
    private int flag_ctrl_stocks = 0;
    private int flag_ctrl_precios = 0;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ModelClass ModelBuffer;
    private IdCreditos idCtsc;
    private int flag_creditos = 0;
    private boolean SEPARACION;
    private double MONTO_ADELANTO;
    private String anulado;
    private ListTableModel tblSeries;
    private String idtipCambo = "0";
    private LogConfigSeries LogConFs;
    private IdConfigSeries IdConFs;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private String IdCod_pedido;
    private ListTableModel tlbConf;
    private IdDetalleBusq  IdB;
    private LogDetalleBusq LogB;

    public frmPedidos() {
        super();

        initComponents();
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column != 3 && column != 3 && column != 6 && column != 12 && column != 15 && column != 5 && column != 24) {// Descripcion, ubicacion, stock, subtotal, item y costo no se editan
                    return true;// En cualquier otro caso se activa
                } else {
                    return false;
                }
            };
        };

        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Sin ajuste automatico del ancho de las columnas
        tblGridDetalle.setSelectAllForEdit(true);// Alseleccionar una celda el texto se marca automaticamente
        jScrollPaneDet.setViewportView(tblGridDetalle);
        tblGridDetalle.setComponentPopupMenu(jPopupMenu1);
        cabeceraDetalle();
        Format.EnterGrid(tblGridDetalle); // Evento Enter en Grilla

        RendererPrefs();
        CalcularTotales_tableChang();
        OperacionesLineas();
        txtValAgrupar.setDocument(new Real(14, 4));
        txtValSeparar.setDocument(new Real(14, 4));
        txtNropedio.setDocument(new EnteroLargo(7));
        cmbAgrupar.addItem("Todos");
        cmbAgrupar.addItem("Seleccionados");
        forMatosfechas(); // Formato para Fechas
        //Agrupando para bloquear componentes cuando esta activado o desactivado
        Habilitar(false);
        mapeoTeclas();
        FortmatosJtextField();
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tcr.setFont(new Font("Tahoma", 0, 8));
        tblGridDetalle.getColumnModel().getColumn(7).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(9).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(13).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(11).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(12).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(10).setCellRenderer(tcr);
        CabeceraVales();
        ObtenerfechaSistema(); // Metodo para obtener la fecha del sistema
        //*** Series**
        CabeceraSeries_Select(); // creamos columnas de series
        Component[] componentes = tblCabecera.getComponents();

        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        //** Carga fechas y defino fecha del sistema **//
        Calendar ca = Calendar.getInstance();
        java.sql.Date mydate = new java.sql.Date(ca.getTimeInMillis()); // le flamos para convertir al dateutil a un date sql
        txtFecha.setDate(mydate);

        tblGridDetalle.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                if (operacion == 2) {
                    String std = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO).toString();
                    mnuItemActivar.setVisible(true);
                    if (std.equals("D")) {
                        mnuItemAnular.setEnabled(false);
                        mnuItemActivar.setEnabled(true);
                    } else {
                        mnuItemAnular.setEnabled(true);
                        mnuItemActivar.setEnabled(false);
                    }
                } else {
                    mnuItemActivar.setVisible(false);
                }
            }
        });
        addInternalFrameListener(new MyWindowAdapter(this));
        Format.KeyPressFechas(txtFecha, cmbMoneda, txtNroCotizacion); //Auto complete con el teclado
        VisiBleDespacho();
        txtfecDespacho.setFormats(new String[]{"dd/MM/yyyy"});
        txtfecDespacho.setDate(Format.getDateOfDay()); // inicializado la fecha de despacho con la fecha del sistema
    }

    private void CabModelBuffer() {
        ModelBuffer = new ModelClass();
        for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
            ModelBuffer.addColumn(ModelDetalle.getColumnName(k));
        }
    }

    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
                txtNropedio.requestFocus();
            }
            if (evt.getSource() == txtNropedio) {
                txtNroCotizacion.requestFocus();
            }
            if (evt.getSource() == txtNroCotizacion) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtFecha.requestFocus();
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
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                txtCodPersonal.requestFocus();
            }

        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT)) {
            if (evt.getSource() == cmbMoneda) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == cmbZona) {
                cmbRuta.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                cmbFPago.requestFocus();
            }
            if(chkCredito.isSelected()){
            if (evt.getSource() == cmbFPago) {
                chkCredito.requestFocus();
            }
            }else{
              if (evt.getSource() == cmbFPago) {
                cmbOperacion.requestFocus();
            }
            }
           
            if(chkCredito.isEnabled())
            {
            if (evt.getSource() == chkCredito) {
                cmbOperacion.requestFocus();
            }
            }
            if (evt.getSource() == txtCodPersonal) {
                if (IsImpituIdProd()) {
                    if (ModelDetalle.getRowCount() == 0) {
                        AgregandoLineas();
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }

            }



        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtNropedio) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtNroCotizacion) {
                txtNropedio.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtNroCotizacion.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == TxtRucDni) {
                TxtCliente.requestFocus();
            }
             if (evt.getSource() == txtIdUbigeo) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                cmbRuta.requestFocus();
            }
              if (evt.getSource() == chkCredito) {
                cmbFPago.requestFocus();
            }
              if (evt.getSource() == txtPorcentigv) {
                cmbOperacion.requestFocus();
                  }
               if (evt.getSource() == txtCodPersonal) {
                txtPorcentigv.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbMoneda) {
                txtFecha.requestFocus();
            }
            
            if (evt.getSource() == cmbZona) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                cmbZona.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                TxtDireccliente.requestFocus();
            }
           
        }
    }

    private void getSeriepedidoUser() {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion("where idtienda='" + frmIngreso.idTienda + "' and idusuario='" + frmIngreso.IdUsuario + "' and estado='A'");
        ListTableModel tblser = logPed.listarSeriePedidos(idPed);
        if (tblser.getRowCount() > 0) {
            System.out.println("Serie de pedido" + tblser.getValueAt(0, 3).toString().trim());
            txtSerie.setText(tblser.getValueAt(0, 3).toString().trim());
        }
    }

    private void ListarIgv() {
        logIgv = new LogIgv();
        idIgv = new IdIgv();
        idIgv.setCondicion(" order by idigv desc limit 1");
        tblIgv = logIgv.listarIgv(idIgv);
        if (tblIgv.getRowCount() > 0) {// recupera los registros desde mysql
            if (Integer.valueOf(cboOperCompra.getSelectedValue().toString()) == 5) {
                txtPorcentigv.setText(tblIgv.getValueAt(0, 1).toString());
                codIgv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
            } else {
                codIgv = 1;
                txtPorcentigv.setText("0");
            }
        }
    }

    private void llenarOperacion() {
        try {

            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion(" where idtipo_operacion in(3,5)");
            idComp.setOp(1);
            tblOperCompra = logComp.SeleccionartOpCompra(idComp);
            cboOperCompra = new ComboBoxDataModel();
            cboOperCompra.CargarDatosProcedure(1, 0, tblOperCompra);
            logComp.closeConnection();
            cmbOperacion.setModel(cboOperCompra);

        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Idserie");
        ModelSeries.addColumn("idProducto");
        ModelSeries.addColumn("Nro Serie");
        ModelSeries.addColumn("Estado");
        ModelSeries.addColumn("Item");
        ModelSeries.addColumn("IdUnidad");
        ModelSeries.addColumn("idlistaPrecio");
        ModelSeries.addColumn("Idtipoprecio");

        ModelSeries.addColumn("Chasis");
        ModelSeries.addColumn("idcliente");
        ModelSeries.addColumn("iddircliente");
        ModelSeries.addColumn("idruta");


    }

    private void CabeceraVales() {
        ModelVales = new ModelClass();
        ModelVales.addColumn("Fec./Emision");
        ModelVales.addColumn("Monto");
        ModelVales.addColumn("Glosa");
        ModelVales.addColumn("Fec./Vencimeinto");
        ModelVales.addColumn("Estado");

    }

}
