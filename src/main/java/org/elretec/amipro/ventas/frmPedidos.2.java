package org.elretec.amipro.ventas;

import Lib.Utils.DocumenText.EnteroLargo;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.awt.Component;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmPedidos extends javax.swing.JInternalFrame {

    clsUtilidades Format = new clsUtilidades();
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private Date fecha;
    String facturado = "-1";
    IdMoneda idMoneda;
    LogMoneda logMoneda;
    ComboBoxDataModel cboMoneda;
    ComboBoxDataModel cboFPago;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboTipVenta;
    ListTableModel tblTipCom;
    private String idDirCliente;
    LogFormaPago logFPago;
    IdFormaPago idFPago;
    ListTableModel Zona;
    ListTableModel tblFPago;
    ListTableModel tblMoneda;
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;
    String idzona_cli;
    String idRuta_cli;
    ListTableModel tabletipvent;
    IdTipoVenta idtipvent;
    LogTipoVenta logtipvent;
    int operacion;
    int op_carga_inicial = 0;

    ListTableModel Ruta;
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;
    ListTableModel tblFecha;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    private int op_orden;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private boolean SEPARACION;
    private double MONTO_ADELANTO;

    private void ObtenerfechaSistema() {
        logConfi = new LogConfiguracion();
        idConfi = new IdConfiguracion();
        idConfi.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");
        tblFecha = logConfi.ListarFechasistema(idConfi);
        if (tblFecha.getRowCount() > 0) {
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            fecha = new java.util.Date(formato.format(tblFecha.getValueAt(0, 1)));
        } else if (tblFecha.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
            this.setEnabled(false);
        }

    }

    static int item = 1;
    private String Data_buffer;
    private String Data_compara;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbTVenta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JLabel lblOperacion;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private JXDatePicker txtFecha;
    private javax.swing.JTextField txtNropedio;
    private javax.swing.JTextField txtSerie;

    private void mapeoTeclas() {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(F5, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarCompra());
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.CTRL_MASK, true);
        map.put(Ctrl_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarCompra());
        KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.ALT_MASK, true);
        map.put(Alt_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarCompra());
        KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, Event.ALT_MASK, true);
        map.put(Alt_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());
        KeyStroke Crtl_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, Event.CTRL_MASK, true);
        map.put(Crtl_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());
        KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.ALT_MASK, true);
        map.put(Alt_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());
        KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK, true);
        map.put(Ctrl_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());
        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK, true);
        map.put(Ctrl_I, "AccionInico");
        mapaAccion.put("AccionInico", AccionInico());
        KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK, true);
        map.put(Ctrl_B, "AccionBuscarpedido");
        mapaAccion.put("AccionBuscarpedido", AccionBuscarpedido());
    }

    public AbstractAction AccionBuscarpedido() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FiltrardatosPedidos();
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

    public AbstractAction AccionRegistrarCompra() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!facturado.equals("1")) {
                    OperacionesPedidos();
                }
            }
        };
    }

    public AbstractAction AccionAgragarItem() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                QuitarEdicion();
                AgragarDetalleCompra();
                tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
            }
        };
    }

    public AbstractAction Accion_nuevo() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                InicializarValores();
                Habilitar(true);
            }
        };
    }

    public AbstractAction AccionNext() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((Component) e.getSource()).transferFocus();
            }
        };
    }

    public AbstractAction AccionPrevios() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((Component) e.getSource()).transferFocusBackward();
            }
        };
    }

    private void FortmatosJtextField() {
        txtNropedio.setDocument(new EnteroLargo(7));
        txtNropedio.addFocusListener((new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNropedio.getText())) {
                    int codigo = (int) Integer.parseInt(txtNropedio.getText());
                    txtNropedio.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNropedio.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }

                txtNropedio.setText(codigo.toString());
            }
        }));
        txtSerie.addFocusListener((new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    int codigo = (int) Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }

                txtSerie.setText(codigo.toString());
            }
        }));
    }

    private void inicializarTablaDatosProductos() {
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }

        }
    }

    private void InicializarValores() {
        txtSerie.requestFocus();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        item = 1;
        operacion = 1;
        op_orden = 0;
        idDirCliente = null;
        facturado = "-1";
        Data_compara = "";
        Data_buffer = "";
        SEPARACION = false;
        MONTO_ADELANTO = 0.0;
        CargarSucursal(frmIngreso.IdAgencia);
        getAlmPredeterminado();
        if (op_carga_inicial == 0) {
            llenarMoneda();
            llenarFormaPago();
            LLenarTipoVenta();
            ListarTipoCambio();
            llenarOperacion();
            ListarIgv();
            llenarTipoComprobante();
            op_carga_inicial = 1;
        }
        if (op_carga_inicial == 1) {
            ListarIgv();
        }
        FormaPagoPredetminado();
        Config();
        getSeriepedidoUser();
        HabilitarEstadoCredito();
        GetConfigTotales();
        CabModelBuffer();
        VisiBleDespacho();
    }

    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);

        txtFecha.setEnabled(std);

        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);

        lblOperacion.setText("REGISTRO DE NUEVO PEDIDO-VENTAS");
        Calendar c1 = new GregorianCalendar();
        String dia = Integer.toString(c1.get(Calendar.YEAR));
        Gencodpeidos();
    }

    private void forMatosfechas() {
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});

    }

    private void cargarRuta() {
        SwingWorker worker = new SwingWorker<ListTableModel, Integer>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                objRuta = new LogRuta();
                IdRut = new IdRuta();
                IdRut.setCondicion(" WHERE idzona = '" + frmPedidos.this.cboZona.getSelectedValue() + "' order by idruta");
                IdRut.setOp(1);
                Ruta = objRuta.Seleccionar(IdRut);
                return Ruta;
            }

            @Override
            protected void done() {
                try {
                    cboRuta = new ComboBoxDataModel();
                    cboRuta.CargarDatosProcedure(1, 0, Ruta);
                    cmbRuta.setModel(cboRuta);
                    objRuta.closeConnection();
                    if (idzona_cli != null && idRuta_cli != null) {
                        cboZona.setSelectedValue(idzona_cli);
                        cboRuta.setSelectedValue(idRuta_cli);
                    }
                } catch (java.sql.SQLException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.NullPointerException ex) {
                    System.out.println(ex.getMessage());
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }

            @Override
            protected void process(List chunks) {
                super.process(chunks);
            }
        };
        worker.execute();
    }

    private void cargarZona(final String Filtro) {
        SwingWorker worker = new SwingWorker<ListTableModel, Integer>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                objZona = new LogZona();
                IdZna = new IdZona();
                IdZna.setCondicion(" WHERE iddistrito=  '" + Filtro + "' order by idzona");
                IdZna.setOp(1);
                Zona = objZona.Seleccionar(IdZna);
                return Zona;
            }

            @Override
            protected void done() {
                try {
                    cboZona = new ComboBoxDataModel();
                    cboZona.CargarDatosProcedure(1, 0, Zona);
                    cmbZona.setModel(cboZona);
                    objZona.closeConnection();
                    cargarRuta();
                } catch (java.sql.SQLException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.NullPointerException ex) {
                    System.out.println(ex.getMessage());
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker.execute();
    }

    private void FormaPagoPredetminado() {
        String codPred = null;
        for (int i = 0; i < tblFPago.getRowCount(); i++) {
            if (tblFPago.getValueAt(i, 7).toString().equalsIgnoreCase("S")) {
                codPred = tblFPago.getValueAt(i, 0).toString();
            }
        }
        if (codPred != null && tblFPago.getRowCount() > 0) {
            cboFPago.setSelectedValue(codPred);
        }

    }

    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" WHERE abreviatura in ('PED','SRV')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
            cboTipComp.setSelectedItem("PED");
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarFormaPago() {
        try {
            idFPago = new IdFormaPago();
            logFPago = new LogFormaPago();
            idFPago.setCondicion("");
            idFPago.setOp(1);
            tblFPago = logFPago.Seleccionar(idFPago);
            cboFPago = new ComboBoxDataModel();
            cboFPago.CargarDatosProcedure(1, 0, tblFPago);
            logFPago.closeConnection();
            cmbFPago.setModel(cboFPago);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarMoneda() {
        try {
            idMoneda = new IdMoneda();
            logMoneda = new LogMoneda();
            idMoneda.setCondicion("");
            idMoneda.setOp(1);
            tblMoneda = logMoneda.Seleccionar(idMoneda);
            cboMoneda = new ComboBoxDataModel();
            cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
            logMoneda.closeConnection();
            cmbMoneda.setModel(cboMoneda);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void LLenarTipoVenta() {
        try {
            idtipvent = new IdTipoVenta();
            logtipvent = new LogTipoVenta();
            idtipvent.setCondicion("  where estado= '1'");
            tabletipvent = logtipvent.Seleccionar(idtipvent);
            cboTipVenta = new ComboBoxDataModel();
            cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
            logtipvent.closeConnection();
            cmbTVenta.setModel(cboTipVenta);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
