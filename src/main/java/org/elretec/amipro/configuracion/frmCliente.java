/*
 * Enters, edits, lists and prints customer records in a Swing internal frame, backed by LogCliente
 * and the related logic classes. Construction starts LLenarData, whose SwingWorkers fill the
 * combos in a fixed chain (tipo cliente, vendedor, actividad económica, condición de venta, tipo
 * de documento) and finally load the grid through Cargar. Editar copies a client and its aval,
 * address, contact and credit line into the fields and keeps the loaded tables and ids in fields.
 * Operaciones saves: with flag 0 it inserts everything in one call; with flag 1 it updates the
 * client and uses those stored tables to choose insert or update for each dependent record.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layerdata.database.Conexion;
import amipro.layeridentidad.configuracion.IdActivEconomica;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoCliente;
import amipro.layeridentidad.configuracion.IdTipoDocumento;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layerlogic.configuracion.LogActivEconomica;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoCliente;
import amipro.layerlogic.configuracion.LogTipoDocumento;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogSucursal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import swingx.BackgroundWorker;
import swingx.event.BackgroundEvent;
import swingx.event.BackgroundListener;

import utils.ModelClass;
import org.elretec.amipro.reportes.frmRpVentasxCliente;

/**
 * Several fields carry state between user actions. flag chooses insert or update for the next
 * save, and op_ini gates the credit-line dialogs. The tables and ids filled by Editar tell
 * Operaciones which dependent records already exist, so an update save relies on an Editar having
 * run first.
 */
public class frmCliente extends javax.swing.JInternalFrame {

    ConexionReporte objCon = new ConexionReporte();
    /**
     * Default path only; VistaPreviaDetallado overwrites it with frmIngreso.ruta_plantilla +
     * "Reportes/rptClientes.jasper" before loading, so this value is never the template that gets
     * filled.
     */
    String orden = "/org/elretec/amipro/reportes/rptListadoCliente.jasper";
    public double monto_linea = 0;
    /**
     * Query objects of cargarFormaPago; logtipvent is closed in that worker's done after the combo
     * model has been built.
     */
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    /**
     * Id of the client's active credit line, taken from column 0 of linea_credito_cliente by
     * EditaLineaCredito and sent back by Actualizarlienacredito. Limpiar does not clear it, so it
     * keeps the last loaded value until another edit overwrites it.
     */
    private String cod_linea_credito;
    /**
     * Vendor query state used by llenarVendedor: tblvendedor is filled off the event thread and
     * read in done, and cbovendedor becomes cmbPersonal's model, replacing whatever cargarPersonal
     * had set.
     */
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private ListTableModel tblvendedor;
    private ComboBoxDataModel cbovendedor;
    /**
     * Id read from the F1 client list in txtNroDocumentoKeyPressed and handed to Editar.
     */
    private String idCodgigo;
    /**
     * Created by inicieBackground; inicie executes it and needs inicieBackground to have run
     * first, or the field is still null.
     */
    private BackgroundWorker worker;
    

    /**
     * Report query state of VistaPreviaDetallado; rsDat is the ResultSet wrapped as the report's
     * data source.
     */
    private IdCliente IdC;
    private LogCliente LogC;
    private ResultSet rsDat;
    ComboBoxDataModel cboVienda;
    JasperReport jasperReport;
    /**
     * Holds the most recently filled report, the one the viewer in VistaPreviaDetallado shows.
     */
    JasperPrint jasperPrint;

    /**
     * initComponents must run first because every later step touches the generated components;
     * LLenarData then starts the asynchronous combo and grid loading, so the constructor returns
     * before any data is present.
     */
    public frmCliente() {
        initComponents();
        mapeoTeclas();
        TxtFiltrar.setBackground(Color.white);
        TxtFiltrar.setForeground(Color.black);
        LLenarData();
        // Each field gets its own EnteroLargo document built with a length argument; the 11 given
        // to txtNroDocumento matches the length at which txtNroDocumentoKeyTyped starts consuming
        // keystrokes.
        txtNroDocumento.setDocument(new EnteroLargo(11));
        txtDniContacto.setDocument(new EnteroLargo(8));
        txtNroDocGarante.setDocument(new EnteroLargo(11));
        txtCodigo.setDocument(new EnteroLargo(14));
        flag = 0;
        // HabilitaDesabilita(false) sets op_ini to 1, so the next assignment is what leaves op_ini
        // at 0 after construction; with 0, a double-click on the credit-line or sale-condition
        // label does nothing until Nuevo or an edit runs.
        HabilitaDesabilita(false);
        op_ini = 0;

        // Only direct children of the panel get the Teclas listener; a component nested inside a
        // child panel is not reached by this loop. Fields that also have their own key listener,
        // such as txtNroDocumento, run both listeners on each key.
        Component[] componentes = pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {

                    Teclas(evt);
                }
            });
        }

        // pnlGarante sits inside a tabbed pane within pnlCabecera, so the header loop does not
        // reach its fields; this loop gives them the same Teclas navigation.
        Component[] componentesGar = pnlGarante.getComponents();
        for (int i = 0; i < componentesGar.length; i++) {
            componentesGar[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {

                    Teclas(evt);
                }
            });
        }

        // pnlCalifica lives in another tabbed pane, so its combos, radio buttons and checkboxes
        // need their own loop to join the Teclas chain.
        Component[] componentesCalifica = pnlCalifica.getComponents();
        for (int i = 0; i < componentesCalifica.length; i++) {
            componentesCalifica[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {

                    Teclas(evt);
                }
            });
        }
        this.setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png")));
        // Hooks the filter field's document so that each insert or removal of text reloads the
        // grid through Cargar.
        setJTexFieldChanged_filtrar(TxtFiltrar);
    }


    /**
     * Besides enabling or disabling the three panels and the save button, it resets flag to 0,
     * sets op_ini to 1 and disables cmbCondiVenta whatever std is; callers that need update mode
     * must set flag to 1 after calling it, as Accion_editar and Editar do.
     */
    private void HabilitaDesabilita(boolean std) {
        clsUtilidades.Habilitartxt(pnlDatos, std);
        clsUtilidades.Habilitartxt(pnlGarante, std);
        clsUtilidades.Habilitartxt(pnlCalifica, std);
        this.btnAceptar.setEnabled(std);
        op_ini = 1;
        flag = 0;
        cmbCondiVenta.setEnabled(false);
    }

    /**
     * Bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while focus is on any
     * component inside this frame. A name put twice, such as Accion_F2 or Accion_Nuevo, keeps the
     * last action object stored; every copy does the same thing, so behaviour does not change.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        // F5 and Alt+G both map to Guardar, which calls Operaciones directly; Operaciones runs
        // validarCliente itself, so this path validates once while the Grabar button validates
        // twice.
        mapaAccion.put("Accion_F5", Guardar());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The true argument makes the stroke match on key release, so the Ctrl and Alt shortcuts
        // fire when the key goes up, while F5 and F2 fire on press.
        KeyStroke ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true);
        map.put(ctrl_N, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, true);
        map.put(ctrl_I, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke ctrl_D = KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK, true);
        map.put(ctrl_D, "Accion_Garante");
        mapaAccion.put("Accion_Garante", Accion_Garante());

        KeyStroke alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(alt_G, "Guardar");
        mapaAccion.put("Guardar", Guardar());

        KeyStroke alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(alt_N, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke alt_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(alt_E, "Accion_editar");
        mapaAccion.put("Accion_editar", Accion_editar());

        KeyStroke alt_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(alt_B, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        KeyStroke ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK, true);
        map.put(ctrl_B, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

    }

    /**
     * Needs a selected row; without one it does nothing. The grid row index is used directly as
     * the Cliente row, which holds only while the grid keeps the order Cargar wrote.
     */
    public AbstractAction Accion_editar() {
        AbstractAction ReAccion = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getSelectedRow() < 0) {
                    return;
                }
                Editar(Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString());
                // HabilitaDesabilita puts flag back to 0, so the assignment after it is what
                // leaves the form in update mode; it runs even when Editar found no client row.
                HabilitaDesabilita(true);
                flag = 1;
                txtNroDocumento.requestFocus();
            }
        };
        return ReAccion;
    }

    /**
     * Target of Ctrl+I: puts focus on the document number, where the Teclas chain begins.
     */
    public AbstractAction Accion_Inicio() {
        AbstractAction ReAccion = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtNroDocumento.requestFocus();
            }
        };
        return ReAccion;
    }

    /**
     * Target of Ctrl+D: jumps to the guarantor's document number, the first field of the garante
     * block.
     */
    public AbstractAction Accion_Garante() {
        AbstractAction ReAccion = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtNroDocGarante.requestFocus();
            }
        };
        return ReAccion;
    }

    /**
     * No validation happens here; Operaciones does nothing unless validarCliente returns 1, and
     * when it does save it shows no dialog.
     */
    public AbstractAction Guardar() {
        AbstractAction ReAccion = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
        return ReAccion;
    }

    /**
     * Bound to F2, Alt+B and Ctrl+B; tblGridKeyPressed also sends a plain B typed in the grid back
     * to the filter field.
     */
    public AbstractAction Accion_F2() {
        AbstractAction ReAccion = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
        return ReAccion;
    }

    /**
     * HabilitaDesabilita runs before Limpiar; both leave flag at 0, so the next save inserts a new
     * client, and Limpiar's LLenarData reloads the combos and grid in the background.
     */
    public AbstractAction Accion_Nuevo() {
        AbstractAction ReAccion = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HabilitaDesabilita(true);
                Limpiar();
            }
        };
        return ReAccion;
    }

    /**
     * Builds a fresh ModelClass on each call and installs it on tblGrid; the column order must
     * match the four values Cargar adds per row (Cliente columns 0, 14, 2 and 1). It is called
     * from inside LLenarData's doInBackground.
     */
    private void CabeceraCliente() {
        modelo = new ModelClass();
        modelo.addColumn("Id");
        modelo.addColumn("Codigo");
        modelo.addColumn("Razon Social");
        modelo.addColumn("Nro.Docuemnto");
        tblGrid.setModel(modelo);

        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);

        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{1});

    }

    /**
     * Synchronous load of active staff (estado 'A') ordered by idpersonal into cboPersonal and
     * cmbPersonal. Each checked exception and a NullPointerException is logged instead of thrown,
     * so a failed query leaves the previous combo model in place.
     */
    private void cargarPersonal() {
        try {

            logPersonal = new LogPersonal();
            idPersonal = new IdPersonal();
            idPersonal.setCondicion(" WHERE estado = 'A' order by idpersonal");
            idPersonal.setOp(1);
            Personal = logPersonal.Seleccionar(idPersonal);
            cboPersonal = new ComboBoxDataModel();
            cboPersonal.CargarDatosProcedure(1, 0, Personal);
            cmbPersonal.setModel(cboPersonal);
            logPersonal.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    //Carga el Tipo cliente 
    private void cargarTipoCliente() {

        // Starts the loading chain: each worker's done, on the event thread, builds its combo
        // model and then starts the next loader, so the grid fills only after tipo cliente,
        // vendedor, actividad, condición de venta and tipo de documento, in that order. An
        // exception caught in any done stops the chain there. done never calls get, so a failure
        // in doInBackground is not reported here and the model is built from whatever TipCli
        // holds.
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                logTipCli = new LogTipoCliente();
                idTipCli = new IdTipoCliente();
                idTipCli.setCondicion("");
                idTipCli.setOp(1);
                TipCli = logTipCli.Seleccionar(idTipCli);
                return TipCli;
            }

            @Override
            protected void done() {
                try {
                    cboTipCli = new ComboBoxDataModel();                    
                    cboTipCli.CargarDatosProcedure(1, 0, TipCli);                    
                    cmbTipCli.setModel(cboTipCli);
                    llenarVendedor();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();

    }

    private void llenarVendedor() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {

                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCod_tienda(frmIngreso.idTienda);
                // The store id from the login form is trimmed and its single quotes are doubled
                // before going into the SQL text, so a value like A'1 is sent as 'A''1'.
                idpersonal.setCondicion(" WHERE idtienda=  '" + idpersonal.getCod_tienda().trim().replace("'", "''") + "' order by idtienda");
                idpersonal.setOp(1);
                tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);

                return tblvendedor;
            }

            @Override
            protected void done() {
                try {
                    cbovendedor = new ComboBoxDataModel();
                    cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
                    // The connection is closed before setModel; cmbPersonal then lists this
                    // store's staff, replacing any model from cargarPersonal, and the chain moves
                    // on to actividad económica.
                    logpersonal.closeConnection();
                    cmbPersonal.setModel(cbovendedor);
                    cargarActivadEconomica();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    private void cargarActivadEconomica() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // An empty condition means every actividad económica row is loaded.
                logActivEco = new LogActivEconomica();
                idActivEco = new IdActivEconomica();
                idActivEco.setCondicion("");
                idActivEco.setOp(1);
                ActvEconomica = logActivEco.Seleccionar(idActivEco);

                return ActvEconomica;
            }

            @Override
            protected void done() {
                try {
                    cboActEconomica = new ComboBoxDataModel();
                    cboActEconomica.CargarDatosProcedure(1, 0, ActvEconomica);
                    cmbActivEconomica.setModel(cboActEconomica);
                    logActivEco.closeConnection();
                    // Next link in the chain; it is reached only if building the model and closing
                    // the connection did not throw.
                    cargarFormaPago();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };

        work.execute();
    }

    private void cargarFormaPago() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                // Unlike the other loaders, no setOp call is made, so IdTipoVenta keeps the op it
                // was constructed with; only rows with estado '1' are loaded.
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                idtipvent.setCondicion("  where estado= '1'");
                FormaPago = logtipvent.Seleccionar(idtipvent);
                return FormaPago;
            }

            @Override
            protected void done() {
                try {

                    cboCondiPago = new ComboBoxDataModel();
                    cboCondiPago.CargarDatosProcedure(1, 0, FormaPago);
                    logtipvent.closeConnection();                    
                    // cboCondiPago is the model that Operaciones, Actualizarlienacredito and the
                    // credit-line dialogs read from or select in by integer id, so it must be
                    // loaded before a credit line can be saved.
                    cmbCondiVenta.setModel(cboCondiPago);
                    cargarTipDocumento();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        work.execute();
    }

    private void cargarTipDocumento() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // Empresa, objEmp and IdEmp carry document types here; only rows with estado 'A'
                // are listed.
                objEmp = new LogTipoDocumento();
                IdEmp = new IdTipoDocumento();
                IdEmp.setCondicion("where estado='A'");
                IdEmp.setOp(1);
                Empresa = objEmp.Seleccionar(IdEmp);                
                return Empresa;
            }

            @Override
            protected void done() {
                try {
                    cboTipDoc = new ComboBoxDataModel();
                    cboTipDoc.CargarDatosProcedure(1, 0, Empresa);                    
                    cmbTipDoc.setModel(cboTipDoc);
                    objEmp.closeConnection();
                    
                    // Last link: with every combo filled, the grid is loaded without a filter.
                    Cargar("", "");
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };

        work.execute();
    }

    /**
     * Runs on the calling thread, normally the event thread, and replaces cmbRuta's model with the
     * routes of the given zone, with quotes in idZona doubled. An empty id, as
     * seleccionarFormulario passes, loads the routes whose idzona is empty.
     */
    private void cargarRuta(String idZona) {
        try {
            objRuta = new LogRuta();
            idruta = new IdRuta();
            idruta.setCondicion(" WHERE idzona = '" + idZona.replace("'", "''") + "' order by idruta");
            Ruta = objRuta.Seleccionar(idruta);
            cboRuta = new ComboBoxDataModel();
            cboRuta.CargarDatosProcedure(1, 0, Ruta);
            cmbRuta.setModel(cboRuta);
        } catch (SQLException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Synchronous like cargarRuta: lists the zones of one district id (the ubigeo), replaces
     * cboZona and closes the connection. A failure is logged and leaves the old cboZona, which
     * EditarDireccionl then selects from.
     */
    private void cargarZona(String IdDis) {
        try {
            objZona = new LogZona();
            IdZna = new IdZona();
            IdZna.setCondicion(" where iddistrito='" + IdDis.replace("'", "''") + "'");
            IdZna.setOp(1);
            Zona = objZona.Seleccionar(IdZna);
            cboZona = new ComboBoxDataModel();
            cboZona.CargarDatosProcedure(1, 0, Zona);
            cmbZona.setModel(cboZona);
            objZona.closeConnection();

        } catch (SQLException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Reads the client's contacts through v_listarcontactocliente and uses the first row only
     * (columns 0, 1, 2 and 4). tlbContac stays set even when empty, and Operaciones uses its row
     * count to choose insert or update; with no rows, _idContacto keeps its previous value.
     */
    private void EditarContacto(String Condicion) {
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion.replace("'", "''") + "' order by idcliente");
        idCli.setOp(1);
        tlbContac = logCli.ListaGenerica(idCli, "v_listarcontactocliente");
        logCli.closeConnection();

        if (tlbContac.getRowCount() > 0) {
            //txtIdContacto        
            _idContacto = tlbContac.getValueAt(0, 0).toString().trim();
            //txtDni Responsable
            txtDniContacto.setText(tlbContac.getValueAt(0, 1).toString().trim());
            //txtNombreApellido_Contacto
            txtNomContacto.setText(tlbContac.getValueAt(0, 2).toString());
            //txt Telefono Contacto
            txtTlfContacto.setText(tlbContac.getValueAt(0, 4).toString().trim());

        }

    }

    /**
     * Reads the active line (estado 'A') only. Column 1 goes to the amount field as text and
     * column 0 to cod_linea_credito. With no row, both keep their previous values and tblLinea is
     * left empty, so a later save inserts a new line if the amount field is filled.
     */
    private void EditaLineaCredito(String Condicion) {
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion.replace("'", "''") + "'  and estado = '" + "A" + "' order by idcliente");
        idCli.setOp(1);
        tblLinea = logCli.ListaGenerica(idCli, "linea_credito_cliente");
        logCli.closeConnection();
        if (tblLinea.getRowCount() > 0) {
            txtLinea_credito.setText(tblLinea.getValueAt(0, 1).toString().trim());
            cod_linea_credito = tblLinea.getValueAt(0, 0).toString().trim();
        }
    }

    /**
     * Loads the guarantor through v_listagarantecliente into tblAval, using the first row only;
     * Operaciones updates the aval when this table has rows, and inserts one when it is empty and
     * validaGarante passes.
     */
    private void EditarAval(String Condicion) {

        logCli = new LogCliente();
        idCli = new IdCliente();
        System.err.println("Editndo el aval del clientes");
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion.replace("'", "''") + "' order by idcliente");
        idCli.setOp(1);
        tblAval = logCli.ListaGenerica(idCli, "v_listagarantecliente");
        if (tblAval.getRowCount() > 0) {
            //TxId Aval       
            _idGarante = tblAval.getValueAt(0, 0).toString().trim();
            //txtNro DNI
            txtNroDocGarante.setText(tblAval.getValueAt(0, 1).toString().trim());
            //txt Nombre Garante
            txtNomGarante.setText(tblAval.getValueAt(0, 2).toString());
            //txt Direccion Garante    
            txtDirGarante.setText(tblAval.getValueAt(0, 3).toString());
            //txt Telefono Garante
            txtTelfGarante.setText(tblAval.getValueAt(0, 4).toString().trim());

        }

    }

    /**
     * Loads the active address (stddirecc 'A') into the address, Datos Adicionales and location
     * fields. Order matters at the end: the zone list is loaded for the district before the zone
     * is selected, and the route list is loaded for the selected zone before the route is
     * selected. The connection is closed whether or not a row came back.
     */
    private void EditarDireccionl(String Condicion) {
        System.err.println("Ingresando a direccion ");
        System.err.println("Ingresando a direccion 22");
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion.replace("'", "''") + "'  and stddirecc = '" + "A" + "'   order by idcliente");
        idCli.setOp(1);
        tblDireccion = logCli.getDireccionCliente(idCli);
        if (tblDireccion.getRowCount() > 0) {
            //txtIdDireccion
            _idDireccion = tblDireccion.getValueAt(0, 13).toString().trim();
            // Columns 4, 5 and 6 are joined with a comma and two spaces, so the values X, Y and Z
            // show as "X,  Y,  Z" in txtDescUbigeo.
            String ubigeo = tblDireccion.getValueAt(0, 4).toString().trim() + ",  " + tblDireccion.getValueAt(0, 5).toString().trim() + ",  " + tblDireccion.getValueAt(0, 6).toString().trim();
            //txtDireccion 
            txtDireccion.setText(tblDireccion.getValueAt(0, 3).toString());
            //txtReferencia
            txtReferencias.setText(tblDireccion.getValueAt(0, 14).toString().trim());
            //txtOcupacion
            txtOcupacion.setText(tblDireccion.getValueAt(0, 15).toString().trim());
             //txtProfecion
            txtProfecion.setText(tblDireccion.getValueAt(0, 16).toString().trim());
            //txtEdad
            txtEdad.setText(tblDireccion.getValueAt(0, 17).toString().trim());
            //txtTrabajo
            txtTrabajo.setText(tblDireccion.getValueAt(0, 18).toString().trim());
            //txtDireccionTrabajo
            txtDireccionTrabajo.setText(tblDireccion.getValueAt(0, 19).toString().trim());
            //txtCargo
            txtCargo.setText(tblDireccion.getValueAt(0, 20).toString().trim());
             //txtAntiguedad
            txtAntiguedad.setText(tblDireccion.getValueAt(0, 21).toString().trim());
            //TIPO DE VIVIENDA
            if(tblDireccion.getValueAt(0, 22).toString().equalsIgnoreCase("P")){
                // The housing code is matched ignoring case: P selects propia, A alquilada and F
                // familiar; any other value leaves the radio group as it was.
                rdbViePropia_Cli.setSelected(true);
            }else if(tblDireccion.getValueAt(0, 22).toString().equalsIgnoreCase("A")){
                rdbVieAlquila_Cli.setSelected(true);
            }else if(tblDireccion.getValueAt(0, 22).toString().equalsIgnoreCase("F")){
                rdbVieFamiliar_Cli.setSelected(true);
            }
            
            //txtDescubigeo
            txtDescUbigeo.setText(ubigeo);
            //txtIdubigeo
            txtIdUbigeo.setText((tblDireccion.getValueAt(0, 1).toString().trim()));
            //cmbZona
            cargarZona(tblDireccion.getValueAt(0, 1).toString().trim());
            // Column 0 is the zone id; it is selected in the model cargarZona has just filled, and
            // the route list is then built from that selection.
            cboZona.setSelectedValue(tblDireccion.getValueAt(0, 0).toString());
            //cmbRuta
            cargarRuta(cboZona.getSelectedValue().toString());
            // Column 2 is the route id, chosen from the list loaded for the selected zone.
            cboRuta.setSelectedValue(tblDireccion.getValueAt(0, 2).toString());

        }
        logCli.closeConnection();
    }

    /**
     * Limpiar runs first and resets flag to 0, so flag is set to 1 again here and after
     * HabilitaDesabilita. Nothing is loaded, and flag stays 0 (insert), unless the grid had a
     * selected row, even for the F1 client list's id; it is checked before Limpiar, whose reload
     * empties the grid in the background.
     */
    private void Editar(String idcli) {
        boolean elegido = tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() > 0;
        Limpiar();
        flag = 1;
        if (!elegido) flag = 0;
        if (elegido) {
            // Switches to the data-entry tab so the loaded values are visible.
            TabCliente.setSelectedIndex(0);
            logCli = new LogCliente();
            idCli = new IdCliente();
            idCli.setCondicion(" WHERE  idcliente= '" + idcli.replace("'", "''") + "' order by idcliente");
            idCli.setOp(1);
            // Columns used from the client row: 0 id, 1 document, 2 name, 3 email (may be null,
            // hence the check), 14 code, 16 phone, 17 civil status, 18 person type and 19 co-owner
            // flag.
            tlbEditaCiente = logCli.Seleccionar(idCli);
            if (tlbEditaCiente.getRowCount() > 0) {
                //txtIdCliente
                _idCliente = tlbEditaCiente.getValueAt(0, 0).toString();
                //txtNro Documento
                txtNroDocumento.setText(tlbEditaCiente.getValueAt(0, 1).toString().trim());
                //txtNombre 
                txtNombre.setText(tlbEditaCiente.getValueAt(0, 2).toString());
                //txtEmail
                if (tlbEditaCiente.getValueAt(0, 3) != null) {
                    txtEmail.setText(tlbEditaCiente.getValueAt(0, 3).toString());
                }
                //txt telefono
                tlfCliente.setText(tlbEditaCiente.getValueAt(0, 16).toString().trim());
                // txtCodigo
                txtCodigo.setText(tlbEditaCiente.getValueAt(0, 14).toString().trim());

                // Uses endsWith rather than equals: "S" selects soltero, while any other value,
                // such as "C" or an empty string, selects casado.
                if (tlbEditaCiente.getValueAt(0, 17).toString().endsWith("S")) {
                    rdbSoltero.setSelected(true);
                } else {
                    rdbCasado.setSelected(true);
                }
                // N in any case selects natural; any other value selects juridica.
                if (tlbEditaCiente.getValueAt(0, 18).toString().equalsIgnoreCase("N")) {
                    rdbNatural.setSelected(true);
                } else {
                    rdbJuridica.setSelected(true);
                }
                
                if(tlbEditaCiente.getValueAt(0,19).toString().equalsIgnoreCase("S")){
                    chkCopropietario.setSelected(true);
                }else{
                    chkCopropietario.setSelected(false);
                }
                
                
                // ingresando los datos del aval
                EditarAval(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                //llenando la direccion
                EditarDireccionl(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                //LLENANDO DATOS DE CONTACTO
                EditarContacto(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                //editando la linea de credito solo el monto del cliente
                EditaLineaCredito(tlbEditaCiente.getValueAt(0, 0).toString().trim());

                HabilitaDesabilita(true);
                // op_ini 2 replaces the 1 that HabilitaDesabilita just set and marks a loaded
                // client; both values let the credit-line labels open their dialog.
                op_ini = 2;
                flag = 1;
                // Shows the civil-status panel for natural persons only, as EstadoCivil does, but
                // keeps the civil status loaded above instead of reselecting soltero.
                pnlStdCivil.setVisible(rdbNatural.isSelected());
            }

        }

    }

    /**
     * When the grid has exactly one selected row, it prints the idrepresentante of each contact
     * row for the given client to standard output; it fills no field on the form.
     */
    private void ListarView(String Condicion) throws SQLException {
        if (tblGrid.getRowCount() > 0) {
            LogContacto lc = new LogContacto();
            idContact = new IdContacto();
            if (tblGrid.getSelectedRowCount() == 1) {
                logCli = new LogCliente();

                idContact.setCondicion(" WHERE  idcliente= '" + Condicion.replace("'", "''") + "' order by idcliente");
                idContact.setOp(1);
                ResultSet tbl = lc.ListarData(idContact);
                while (tbl.next()) {
                    System.out.println(tbl.getObject("idrepresentante"));
                }

            }
        }
    }

    /**
     * Filtro goes into the SQL unchanged; every call in this class passes either an empty string
     * or nro_documento || nombre || codigo. Condicion has its quotes doubled and is wrapped in %
     * for PostgreSQL's case-insensitive ILIKE, so typing ab gives WHERE nro_documento || nombre ||
     * codigo ILIKE '%ab%'. An empty Condicion loads every client ordered by idcliente.
     */
    private void Cargar(String Filtro, String Condicion) {

        SwingWorker work = new SwingWorker() {
            // The result is kept in the worker, so each run hands back its own table even when
            // several runs overlap.
            private ListTableModel resultado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogCliente logCli = new LogCliente();
                IdCliente idCli = new IdCliente();
                if (Condicion.length() > 0) {
                    idCli.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by idcliente asc");
                    idCli.setOp(1);
                } else {
                    idCli.setCondicion("order by idcliente");
                    idCli.setOp(1);
                }

                resultado = logCli.Seleccionar(idCli);
                return resultado;
            }

            @Override
            protected void done() {
                // Only the worker started last may touch the grid. If a search for a finishes
                // after the search for ab was started, its done returns here and its rows are
                // dropped.
                if (this != workerCargar) {
                    return;
                }
                // Cliente is replaced before the grid is refilled, so grid row i and Cliente row i
                // hold the same client; the edit, address and aval actions rely on that.
                Cliente = resultado;

                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < Cliente.getRowCount(); i++) {
                    modelo.addRow(new Object[]{Cliente.getValueAt(i, 0), Cliente.getValueAt(i, 14), Cliente.getValueAt(i, 2), Cliente.getValueAt(i, 1)});
                }

            }
        };
        // Stored before execute, so the check in done always compares against the newest worker.
        workerCargar = work;
        work.execute();

    }

    /**
     * Returns 1 when the document, name, zone and route are all filled, and 0 otherwise; it shows
     * no message.
     */
    private int validarCliente() {
        int res = 0;
        if (!clsUtilidades.isNotBlank(txtNroDocumento)) {
            res = 0;
        } else if (!clsUtilidades.isNotBlank(txtNombre)) {
            res = 0;
        } else if (!clsUtilidades.ValidarCombo(cmbZona)) {
            res = 0;
        } else if (!clsUtilidades.ValidarCombo(cmbRuta)) {
            res = 0;
        } else {
            res = 1;
        }

        return res;

    }

    /**
     * Returns 1 when both the guarantor's document and name are filled. Operaciones sends it as
     * op1 on insert, and on update uses it to decide whether to insert a missing guarantor.
     */
    private int validaGarante() {

        int r = 0;
        if (!clsUtilidades.isNotBlank(txtNroDocGarante.getText())) {
            r = 0;
        } else if (!clsUtilidades.isNotBlank(txtNomGarante.getText())) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    /**
     * The address and the ubigeo id must both be present; the result is sent as op3 and decides
     * whether a missing address is inserted on update.
     */
    private int validaDireccion() {
        int r = 0;
        if (!clsUtilidades.isNotBlank(txtDireccion.getText())) {
            r = 0;
        } else if (!clsUtilidades.isNotBlank(txtIdUbigeo.getText())) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    /**
     * The contact name and DNI must both be present; the result is sent as op4 and decides whether
     * a missing contact is inserted on update.
     */
    private int validaContacto() {
        int r = 0;
        if (!clsUtilidades.isNotBlank(txtNomContacto)) {
            r = 0;
        } else if (!clsUtilidades.isNotBlank(txtDniContacto)) {
            r = 0;
        } else {
            r = 1;
        }

        return r;
    }

    private int validatlfCliente() {
        int r = 0;
        if (!clsUtilidades.isNotBlank(tlfCliente.getText())) {
            r = 0;
        } else {
            r = 1;
        }

        return r;
    }

    private int validatlfGarante() {
        int r = 0;
        if (!clsUtilidades.isNotBlank(txtTelfGarante.getText())) {
            r = 0;
        } else {
            r = 1;
        }

        return r;
    }

    /**
     * Any non-blank text passes, including the 0.00 that Limpiar writes, so a new client normally
     * carries a credit line of 0 with op5 set to 1.
     */
    private int validalineaCredito() {
        int r = 0;
        if (!clsUtilidades.isNotBlank(txtLinea_credito.getText())) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    /**
     * Builds a minimal client (placeholder id "1", category "0001", web "--", the typed email) and
     * calls InsertarCliente with fresh contact and route objects, returning the logic layer's
     * message.
     */
    private String ActualizarCliente() {

        logCli = new LogCliente();
        idContact = new IdContacto();
        idCli = new IdCliente();
        idruta = new IdRuta();

        idCli.setIdcliente("1");
        idCli.setNro_documento(txtNroDocumento.getText());
        idCli.setNombre(txtNombre.getText());

        idCli.setIdtipcliente(cboTipCli.getSelectedValue().toString());
        idCli.setIdcategoria("0001");
        idCli.setIdruta(cboRuta.getSelectedValue().toString());
        idCli.setWeb("--");
        idCli.setEmail(txtEmail.getText());

        logCli.InsertarCliente(idCli, idContact, idruta);

        //retorno del mensaje del cliente
        return idCli.getMsj();
    }

    /**
     * op goes to setOp and operacion to setOp1. Operaciones calls it with (1, 2) to insert a
     * contact for a client that had none, and with (2, 1) to update the loaded one. The client id
     * is _idCliente in update mode and "0" otherwise.
     */
    private String ActualizarContacto(int op, int operacion) {
        idContact = new IdContacto();
        logContact = new LogContacto();
        idContact.setOp(op);
        idContact.setOp1(operacion);
        idContact.setIdContacto(_idContacto);
        System.out.println(_idContacto);
        if (flag == 1) {
            idContact.setIdcliente(_idCliente);
        } else {
            idContact.setIdcliente("0");
        }

        idContact.setNom_contact(txtNomContacto.getText());
        idContact.setNroTlf_Contact(txtTlfContacto.getText());
        idContact.setDir_Contact("");
        idContact.setNroDoc_Contact(txtDniContacto.getText());

        logContact.InsertarContacto(idContact);
        return idContact.getMsj();
    }

    /**
     * Follows the pattern of ActualizarContacto for the guarantor: op 1 inserts and op 2 updates,
     * keyed by _idGarante. The connection is closed before the message is returned.
     */
    private Object ActualizarGarante(int op, int operacion) {
        idContact = new IdContacto();
        logContact = new LogContacto();
        idContact.setOp(op);
        idContact.setIdAval(_idGarante);
        System.out.println(_idGarante);
        if (flag == 1) {
            idContact.setIdcliente(_idCliente);
        } else {
            idContact.setIdcliente("0");
        }

        idContact.setDatos(txtNomGarante.getText());
        idContact.setTlfGarante(txtTelfGarante.getText());
        idContact.setDirAval(txtDirGarante.getText());
        idContact.setNroDocumento(txtNroDocGarante.getText());

        logContact.InsertaGarante(idContact);
        logContact.closeConnection();

        return idContact.getMsj();
    }

    // op: 1 = insertar, 2 = actualizar
    private void ActualizarDireccion(int op) {
        logCli = new LogCliente();
        idCli = new IdCliente();
        idruta = new IdRuta();

        // The selected route id travels as IdGenerico, and the state is fixed to A.
        idCli.setIdGenerico(cboRuta.getSelectedValue().toString());
        if (flag == 1) {
            idCli.setIdcliente(_idCliente);
        } else {
            idCli.setIdcliente("0");
        }
        idCli.setOp(op);
        idCli.setIdDirCliente(_idDireccion);
        idCli.setDirCliente(txtDireccion.getText());
        idCli.setEstado("A");
        idCli.setReferencias(txtReferencias.getText());
        idCli.setOCUPACION(txtOcupacion.getText());
        idCli.setProfecion(txtProfecion.getText());
        idCli.setEdad(txtEdad.getText());
        idCli.setTRABAJO_ACTUAL(txtTrabajo.getText());
        idCli.setDIRECCION_TRABAJO(txtDireccionTrabajo.getText());
        idCli.setCargo(txtCargo.getText());
        idCli.setAntiguedad(txtAntiguedad.getText());
        // Housing uses the same P, A and F codes that EditarDireccionl reads back; with no radio
        // selected, no value is set.
        if (rdbViePropia_Cli.isSelected()) {
            idCli.setSISTUACION_VIVIENDA("P");
        } else if (rdbVieAlquila_Cli.isSelected()) {
            idCli.setSISTUACION_VIVIENDA("A");
        } else if (rdbVieFamiliar_Cli.isSelected()) {
            idCli.setSISTUACION_VIVIENDA("F");
        }
        logCli.ActualizaDireccion(idCli, IdRut);
    }

    // op: 1 = insertar, 2 = actualizar
    private void Actualizarlienacredito(int op) {
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setOp(op);

        if (flag == 1) {
            idCli.setIdcliente(_idCliente);
        } else {
            idCli.setIdcliente("0");
        }

        idCli.setIdlineaCredito(cod_linea_credito);
        // parseDouble expects a dot decimal: 1500.50 parses, while 1,500 throws
        // NumberFormatException, which this method does not catch.
        idCli.setLine_credito(Double.parseDouble(txtLinea_credito.getText()));
        idCli.setDate_act("");
        // The selected sale condition's value is read as text and parsed as an int, so
        // cboCondiPago must hold a selection.
        idCli.setIdtipventa(Integer.parseInt(cboCondiPago.getSelectedValue().toString()));

        logCli.GuaradRLieneaCredito(idCli);
    }

    /**
     * Looks up the typed ubigeo id as a district and opens the picker only when no district
     * matches. On a match nothing on the form changes, so the description, zones and routes stay
     * as they were.
     */
    private void CargarUbigeo() {
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        if (txtIdUbigeo.getText().length() > 0) {

            idProv.setCondicion(" WHERE iddistrito=  '" + txtIdUbigeo.getText().replace("'", "''") + "' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);

            if (tableListado.getRowCount() == 0) {
                seleccionarFormulario();
            }

        }

    }

    /**
     * setOpe(4) is set before the modal frmListado opens; setVisible blocks until the dialog
     * closes, and the chosen code and name are then read from its static getters.
     */
    private void seleccionarFormulario() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
        // Loading routes for an empty zone first resets cmbRuta to routes without a zone; the
        // zones of the chosen district are loaded next.
        cargarRuta("");

        cargarZona(frmListado.getCodigo());
    }

    /**
     * Save entry point; it does nothing unless validarCliente returns 1. It fills one IdCliente
     * and one IdContacto from every section of the form, then either inserts everything in one
     * InsertarCliente call (flag 0) or updates the client and each dependent record separately
     * (flag 1). In both cases the grid is reloaded afterwards, and the form is cleared only when
     * the client call leaves OpRet at 1.
     */
    private void Operaciones() {

        if (validarCliente() == 1) {

            logCli = new LogCliente();
            idContact = new IdContacto();
            idCli = new IdCliente();
            idruta = new IdRuta();

            // Placeholder id; the update branch replaces it with _idCliente.
            idCli.setIdcliente("1");
            // Replaces the contact object created a few lines above; every contact and guarantor
            // field below goes into this one.
            idContact = new IdContacto();
            idCli.setIdTienda(frmIngreso.idTienda);
            idCli.setIdtipoMovil("01");
            
            String deuDaconf= null;
            // The checkbox maps to S when checked and N when not.
            if(chkDeudaConfidencial.isSelected()){
                deuDaconf ="S";
            }else{
                deuDaconf = "N";
            }
            
            idCli.setDeuda_confidencial(deuDaconf);
            
            
            idCli.setNro_documento(txtNroDocumento.getText());
            idCli.setNombre(txtNombre.getText());
            idCli.setIdtipcliente(cboTipCli.getSelectedValue().toString());
            idCli.setIdcategoria("0001");
            idCli.setIdruta(cboRuta.getSelectedValue().toString());
            idCli.setWeb("--");
            idCli.setTelefono(tlfCliente.getText());
            idCli.setEmail(txtEmail.getText());
            idCli.setEstate(chkEstado.isSelected());
            //VALIDANDO PARA EL GARANTE
            idCli.setOp1(validaGarante());
            idContact.setDireccion(txtDireccion.getText());
            // Soltero sends S, anything else C, which Editar reads back through endsWith.
            if (rdbSoltero.isSelected()) {
                idCli.setEstadocivil("S");
            } else {
                //casado
                idCli.setEstadocivil("C");
            }

            if (rdbNatural.isSelected()) {
                idCli.setTipopersona("N");
            } else {
                idCli.setTipopersona("J");
            }

            // Guarantor fields always go into idContact; op1, computed from validaGarante just
            // above, tells the insert whether they are meant to be saved.
            idContact.setDatos(txtNomGarante.getText());
            idContact.setTlfGarante(txtTelfGarante.getText());
            idContact.setNroDocumento(txtNroDocGarante.getText());
            idContact.setDirAval(txtDirGarante.getText());

            //VALIDANDO PARA DIRECCION
            idCli.setOp3(validaDireccion());
            // The route is sent twice, on idCli and on idruta, both times taken from the selected
            // cboRuta value.
            idruta.setCodigo(cboRuta.getSelectedValue().toString());

            //PASANDO PARA CONTACTO
            idContact.setNom_contact(txtNomContacto.getText());
            idContact.setNroTlf_Contact(txtTlfContacto.getText());
            idContact.setDir_Contact("");
            idContact.setNroDoc_Contact(txtDniContacto.getText());
            idContact.setContac_principal("1");
            idContact.setEstado("A");
            idContact.setDate_act("");
            // op4, from validaContacto, marks whether contact data is present; the contact is
            // always sent as principal and active.
            idCli.setOp4(validaContacto());
            idCli.setReferencias(txtReferencias.getText());
            idCli.setIdactividad(cboActEconomica.getSelectedValue().toString());
            idCli.setIdtipocumento(cboTipDoc.getSelectedValue().toString());
            idCli.setOCUPACION(txtOcupacion.getText());
            idCli.setProfecion(txtProfecion.getText());
            idCli.setEdad(txtEdad.getText());
            
            idCli.setTRABAJO_ACTUAL(txtTrabajo.getText());
            idCli.setDIRECCION_TRABAJO(txtDireccionTrabajo.getText());
            idCli.setCargo(txtCargo.getText());
            idCli.setAntiguedad(txtAntiguedad.getText());
            // The mapping is inverted: a checked No Apto box sends N, and an unchecked one sends
            // S.
            if (chNoApto.isSelected()) {
                idCli.setNO_APTO_CREDIO("N");
            } else {
                idCli.setNO_APTO_CREDIO("S");
            }

            //linea de credito
            if (validalineaCredito() == 1) {
                //PASANDO PARA LINEA DE CREDITO
                idCli.setLine_credito(Double.parseDouble(txtLinea_credito.getText()));
                // The amount is parsed with the same dot-decimal rule as in
                // Actualizarlienacredito. After Limpiar the field holds 0.00, which passes
                // validalineaCredito and parses to 0.0, so op5 becomes 1.
                idCli.setIdtipventa(Integer.parseInt(cboCondiPago.getSelectedValue().toString()));
                idCli.setOp5(validalineaCredito());

            } 
            else {
                // With a blank amount, op5 is 0 and neither the amount nor the sale condition is
                // set.
                idCli.setOp5(0);
            }

            if(chkCopropietario.isSelected()){
                idCli.setCoPropietario("S");
            }else{
                idCli.setCoPropietario("N");
            }
            
            if (rdbViePropia_Cli.isSelected()){
                idCli.setSISTUACION_VIVIENDA("P");
            }else if (rdbVieAlquila_Cli.isSelected()){
                idCli.setSISTUACION_VIVIENDA("A");
            }else if (rdbVieFamiliar_Cli.isSelected()){
                idCli.setSISTUACION_VIVIENDA("F");
            }
            
            // Insert path: op 1, with everything sent in a single InsertarCliente call that
            // carries the three objects.
            if (flag == 0) {
                idCli.setOp(1);

                logCli.InsertarCliente(idCli, idContact, idruta);

                logCli.closeConnection();

            } else if (flag == 1) {
                // Update path: the id and code come from the last Editar; the client row is
                // updated first, then each dependent record.
                idCli.setIdcliente(_idCliente);
                idCli.setCodigo_ref(txtCodigo.getText()); //Identificador del cliente                
                idCli.setOp(2);
                logCli.ActualizarCliente(idCli);
                //Actualizando el aval
                //TblAval= Garante

                if (tblAval != null) {
                    // Rule for each dependent record: if Editar found no row, insert (op 1) only
                    // when the related fields validate; if it found rows, update (op 2) whatever
                    // the fields now hold. A null table, meaning no Editar has loaded it, skips
                    // that record.
                    if (tblAval.getRowCount() == 0) {
                        if (validaGarante() == 1) {
                            System.out.println("Insertando nuevo garante");
                            ActualizarGarante(1, 2);
                        }

                    } else if (tblAval.getRowCount() > 0) {
                        ActualizarGarante(2, 1);
                    }
                }

                //actualizando el contacto
                System.err.println("Validado garante :"+ tlbContac);
                // Contacts follow the same rule, with _idContacto as the key of the update.
                if (tlbContac != null) {
                    System.err.println("Validado garante*** :"+ tlbContac.getRowCount());
                    if (tlbContac.getRowCount() == 0) {
                         if (validaContacto() == 1) {
                            System.out.println("Insertando nuevo garante");
                            ActualizarContacto(1, 2);
                        }
                    } else if (tlbContac.getRowCount() > 0) {
                        ActualizarContacto(2, 1);
                    }
                    
                    
                }

                //Actualizando la direccion del cliente
                if (tblDireccion.getRowCount() == 0) {
                    //Insertando a la tabla Direccion
                    if (validaDireccion() == 1) {
                        // tblDireccion is read without a null check; it is set by
                        // EditarDireccionl, which Editar calls whenever it loads a client row.
                        System.out.println("Insertando nueva Direccion del Cliente");
                        ActualizarDireccion(1);
                    }

                } else if (tblDireccion.getRowCount() > 0) {
                    System.out.println("Actualizado Direccion del Cliente");

                    ActualizarDireccion(2);
                }

                System.out.println("||||||");
                //Actualizando la Linea de Credito Cliente
                if (tblLinea != null) {
                    if (tblLinea.getRowCount() == 0) {
                        if (validalineaCredito() == 1) {
                            System.out.println("....");
                            // A credit line is inserted when none was loaded and the amount is
                            // non-blank; otherwise the loaded line is updated, keyed by
                            // cod_linea_credito.
                            Actualizarlienacredito(1);
                        }

                    } else if (tblLinea.getRowCount() > 0) {
                        System.out.println("-----");
                        Actualizarlienacredito(2);

                    }
                }

            }

            // Only idCli's status decides whether the form is cleared: it is what InsertarCliente
            // or ActualizarCliente left in idCli. After Limpiar, flag is 0, so the next save
            // inserts.
            if (idCli.getOpRet() == 1) {
                Limpiar();
            }

            System.out.println(idCli.getMsj());
            // Reloads regardless of the outcome, so the grid shows the stored state; the new
            // worker supersedes any load still running.
            Cargar("", "");
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // The group collects the two nextFocusableComponent bindings created further down; the
        // bind call at the end of this method activates them.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        btgEstadocivil = new javax.swing.ButtonGroup();
        btnGTipoPersona = new javax.swing.ButtonGroup();
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        preload = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        TabCliente = new javax.swing.JTabbedPane();
        pnlDatos = new javax.swing.JPanel();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        pnlCalifica = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        cmbTipCli = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        txtLinea_credito = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        cmbZona = new javax.swing.JComboBox<>();
        jLabel16 = new javax.swing.JLabel();
        cmbPersonal = new javax.swing.JComboBox<>();
        jLabel17 = new javax.swing.JLabel();
        cmbRuta = new javax.swing.JComboBox<>();
        jLabel18 = new javax.swing.JLabel();
        cmbActivEconomica = new javax.swing.JComboBox<>();
        jLabel19 = new javax.swing.JLabel();
        jTextField14 = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        cmbCondiVenta = new javax.swing.JComboBox<>();
        chkDeudaConfidencial = new javax.swing.JCheckBox();
        jLabel24 = new javax.swing.JLabel();
        txtIdListPrecios = new javax.swing.JTextField();
        jTextField16 = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        txtPuntos = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        rdbNatural = new javax.swing.JRadioButton();
        rdbJuridica = new javax.swing.JRadioButton();
        pnlStdCivil = new javax.swing.JPanel();
        lblFecnac = new javax.swing.JLabel();
        rdbSoltero = new javax.swing.JRadioButton();
        rdbCasado = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        pnlCabecera = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        cmbTipDoc = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        tlfCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTabbedPane3 = new javax.swing.JTabbedPane();
        pnlGarante = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        txtNomGarante = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtDirGarante = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtNroDocGarante = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtTelfGarante = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();
        txtNombre = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        txtEmail = new javax.swing.JTextField();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        txtNomContacto = new javax.swing.JTextField();
        jLbael111 = new javax.swing.JLabel();
        txtDniContacto = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        txtTlfContacto = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtfecnac = new javax.swing.JFormattedTextField();
        jLabel27 = new javax.swing.JLabel();
        txtReferencias = new javax.swing.JTextField();
        chNoApto = new javax.swing.JCheckBox();
        chkCopropietario = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jLabel28 = new javax.swing.JLabel();
        cmboEstadoCivil = new javax.swing.JComboBox<>();
        jLabel29 = new javax.swing.JLabel();
        txtOcupacion = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        txtProfecion = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtEdad = new javax.swing.JTextField();
        txtTrabajo = new javax.swing.JTextField();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        txtCargo = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        txtAntiguedad = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        txtDireccionTrabajo = new javax.swing.JTextField();
        jLabel39 = new javax.swing.JLabel();
        rdbViePropia_Cli = new javax.swing.JRadioButton();
        rdbVieAlquila_Cli = new javax.swing.JRadioButton();
        rdbVieFamiliar_Cli = new javax.swing.JRadioButton();
        jPanel7 = new javax.swing.JPanel();
        pnlListados = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jLabel31 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setTitle("Ingreso de Clientes ");
        setPreferredSize(new java.awt.Dimension(870, 500));

        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        btnNuevo.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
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

        jButton3.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        jButton4.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        jButton4.setText("Vista Previa");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        // The loading indicator starts out visible; LLenarData shows it and hides it again.
        preload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview.gif"))); // NOI18N
        preload.setText("Cargando....");
        jToolBar1.add(preload);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlDatos.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        pnlDatos.setLayout(new java.awt.BorderLayout());

        pnlCalifica.setLayout(null);

        jLabel13.setText("T./Cliente :");
        pnlCalifica.add(jLabel13);
        jLabel13.setBounds(8, 3, 70, 22);

        // Placeholder items; cargarTipoCliente replaces the model with the loaded client types.
        cmbTipCli.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCalifica.add(cmbTipCli);
        cmbTipCli.setBounds(111, 3, 180, 22);

        jLabel14.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Linea de Credito :");
        jLabel14.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel14MouseClicked(evt);
            }
        });
        pnlCalifica.add(jLabel14);
        jLabel14.setBounds(380, 3, 100, 22);

        // Starts disabled with 0; EditaLineaCredito and the credit-line dialog opened from the
        // labels beside it write the amount here.
        txtLinea_credito.setText("0");
        txtLinea_credito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtLinea_credito.setEnabled(false);
        pnlCalifica.add(txtLinea_credito);
        txtLinea_credito.setBounds(490, 3, 100, 22);

        jLabel15.setText("Zona :");
        pnlCalifica.add(jLabel15);
        jLabel15.setBounds(8, 27, 70, 22);

        // A selection change reaches both this item listener and the action listener below, and
        // each one reloads cmbRuta for the newly selected zone.
        cmbZona.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbZonaItemStateChanged(evt);
            }
        });
        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        pnlCalifica.add(cmbZona);
        cmbZona.setBounds(111, 27, 180, 22);

        jLabel16.setText("Vendedor :");
        pnlCalifica.add(jLabel16);
        jLabel16.setBounds(8, 51, 70, 22);

        cmbPersonal.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        pnlCalifica.add(cmbPersonal);
        cmbPersonal.setBounds(111, 51, 270, 22);

        jLabel17.setText("Ruta :");
        pnlCalifica.add(jLabel17);
        jLabel17.setBounds(8, 75, 70, 22);

        pnlCalifica.add(cmbRuta);
        cmbRuta.setBounds(111, 75, 180, 22);

        jLabel18.setText("Act.Economica :");
        pnlCalifica.add(jLabel18);
        jLabel18.setBounds(8, 99, 100, 22);

        cmbActivEconomica.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCalifica.add(cmbActivEconomica);
        cmbActivEconomica.setBounds(111, 99, 180, 22);

        jLabel19.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Dias de Visita :");
        pnlCalifica.add(jLabel19);
        jLabel19.setBounds(390, 27, 90, 22);

        jTextField14.setEditable(false);
        jTextField14.setText("L,M,M,J,V,S,D");
        jTextField14.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCalifica.add(jTextField14);
        jTextField14.setBounds(490, 27, 100, 22);

        jLabel22.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Cond.Venta  :");
        jLabel22.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jLabel22.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel22MouseClicked(evt);
            }
        });
        pnlCalifica.add(jLabel22);
        jLabel22.setBounds(590, 3, 80, 22);

        cmbCondiVenta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Disabled from the start, and disabled again by every call to HabilitaDesabilita.
        cmbCondiVenta.setEnabled(false);
        pnlCalifica.add(cmbCondiVenta);
        cmbCondiVenta.setBounds(680, 3, 140, 22);

        chkDeudaConfidencial.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        chkDeudaConfidencial.setText("Deuda Confidencial");
        pnlCalifica.add(chkDeudaConfidencial);
        chkDeudaConfidencial.setBounds(680, 27, 150, 22);

        jLabel24.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Lista de Precios :");
        pnlCalifica.add(jLabel24);
        jLabel24.setBounds(380, 51, 100, 22);

        txtIdListPrecios.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCalifica.add(txtIdListPrecios);
        txtIdListPrecios.setBounds(490, 51, 60, 22);

        jTextField16.setEditable(false);
        jTextField16.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCalifica.add(jTextField16);
        jTextField16.setBounds(680, 51, 140, 22);

        jLabel25.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Limite de Venta :");
        pnlCalifica.add(jLabel25);
        jLabel25.setBounds(570, 51, 100, 22);

        jLabel26.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Puntos.Aculados :");
        pnlCalifica.add(jLabel26);
        jLabel26.setBounds(380, 75, 100, 22);

        txtPuntos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtPuntos.setEnabled(false);
        pnlCalifica.add(txtPuntos);
        txtPuntos.setBounds(490, 75, 60, 22);

        chkEstado.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        // Checked by default; Operaciones sends its state through setEstate.
        chkEstado.setSelected(true);
        chkEstado.setText("Estado");
        pnlCalifica.add(chkEstado);
        chkEstado.setBounds(760, 100, 80, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Tipo Persona :");
        pnlCalifica.add(jLabel8);
        jLabel8.setBounds(290, 100, 90, 22);

        btnGTipoPersona.add(rdbNatural);
        // Natural, Soltero and Propia are the initial choices of their button groups; EstadoCivil
        // reselects Soltero whenever the person type changes.
        rdbNatural.setSelected(true);
        rdbNatural.setText("Natural ");
        rdbNatural.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNaturalActionPerformed(evt);
            }
        });
        pnlCalifica.add(rdbNatural);
        rdbNatural.setBounds(390, 100, 80, 22);

        btnGTipoPersona.add(rdbJuridica);
        rdbJuridica.setText("Juridica");
        rdbJuridica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbJuridicaActionPerformed(evt);
            }
        });
        pnlCalifica.add(rdbJuridica);
        rdbJuridica.setBounds(470, 100, 70, 22);

        pnlStdCivil.setLayout(null);

        lblFecnac.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblFecnac.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFecnac.setText("E.Civil :");
        pnlStdCivil.add(lblFecnac);
        lblFecnac.setBounds(0, 5, 50, 22);

        btgEstadocivil.add(rdbSoltero);
        rdbSoltero.setSelected(true);
        rdbSoltero.setText("Soltero");
        pnlStdCivil.add(rdbSoltero);
        rdbSoltero.setBounds(60, 5, 60, 22);

        btgEstadocivil.add(rdbCasado);
        rdbCasado.setText("Casado");
        rdbCasado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbCasadoActionPerformed(evt);
            }
        });
        pnlStdCivil.add(rdbCasado);
        rdbCasado.setBounds(120, 5, 70, 22);

        pnlCalifica.add(pnlStdCivil);
        pnlStdCivil.setBounds(550, 94, 210, 30);

        jTabbedPane2.addTab("Calificaci\u00f3n de Clientes ", new javax.swing.ImageIcon(getClass().getResource("/resources/Dollar16.png")), pnlCalifica); // NOI18N

        jPanel3.setLayout(new java.awt.BorderLayout());

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jTabbedPane2.addTab("Observaciones", jPanel3);

        pnlDatos.add(jTabbedPane2, java.awt.BorderLayout.CENTER);

        pnlCabecera.setPreferredSize(new java.awt.Dimension(100, 220));
        pnlCabecera.setLayout(null);

        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(8, 155, 100, 22);

        cmbTipDoc.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbTipDoc);
        cmbTipDoc.setBounds(230, 14, 90, 22);

        jLabel2.setText("Codigo :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(8, 14, 100, 22);

        // Initial text, shown until Editar writes the client's code into the field.
        txtCodigo.setText("<<Segmentado>>");
        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(110, 14, 120, 22);

        tlfCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tlfCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tlfClienteKeyPressed(evt);
            }
        });
        pnlCabecera.add(tlfCliente);
        tlfCliente.setBounds(110, 155, 110, 22);

        jLabel4.setText("E-mail :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(8, 60, 100, 22);

        jLabel6.setText("Direccion :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(8, 106, 80, 22);

        jLabel5.setText("Ubigeo :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(8, 83, 100, 22);

        pnlGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.setLayout(null);

        jLabel9.setText("Nombre :");
        pnlGarante.add(jLabel9);
        jLabel9.setBounds(10, 28, 70, 22);

        txtNomGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtNomGarante);
        txtNomGarante.setBounds(80, 28, 280, 22);

        jLabel10.setText("Direccion :");
        pnlGarante.add(jLabel10);
        jLabel10.setBounds(10, 50, 70, 22);

        txtDirGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtDirGarante);
        txtDirGarante.setBounds(80, 50, 280, 22);

        jLabel11.setText("DNI/RUC :");
        pnlGarante.add(jLabel11);
        jLabel11.setBounds(10, 5, 70, 22);

        txtNroDocGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtNroDocGarante);
        txtNroDocGarante.setBounds(80, 5, 120, 22);

        jLabel12.setText("Telefono :");
        pnlGarante.add(jLabel12);
        jLabel12.setBounds(8, 73, 70, 22);

        txtTelfGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtTelfGarante);
        txtTelfGarante.setBounds(80, 73, 280, 22);

        jTabbedPane3.addTab("Datos del Garante ", new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png")), pnlGarante); // NOI18N

        pnlCabecera.add(jTabbedPane3);
        jTabbedPane3.setBounds(440, 0, 380, 132);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(8, 37, 100, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // A READ_WRITE auto-binding whose source value is txtNombre itself, written into
        // txtNroDocumento's nextFocusableComponent, so Tab moves from the document number to the
        // name; the email binding below does the same toward txtIdUbigeo.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, txtNombre, org.jdesktop.beansbinding.ObjectProperty.create(), txtNroDocumento, org.jdesktop.beansbinding.BeanProperty.create("nextFocusableComponent"));
        bindingGroup.addBinding(binding);
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(326, 14, 110, 22);

        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(110, 37, 326, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(170, 83, 265, 22);

        txtEmail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, txtIdUbigeo, org.jdesktop.beansbinding.ObjectProperty.create(), txtEmail, org.jdesktop.beansbinding.BeanProperty.create("nextFocusableComponent"));
        bindingGroup.addBinding(binding);
        txtEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEmailKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtEmail);
        txtEmail.setBounds(110, 60, 326, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Tab from the ubigeo id moves to the address.
        txtIdUbigeo.setNextFocusableComponent(txtDireccion);
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(110, 83, 60, 22);

        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDireccionKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtDireccion);
        txtDireccion.setBounds(110, 106, 326, 22);

        jLabel30.setText("Contacto :");
        pnlCabecera.add(jLabel30);
        jLabel30.setBounds(8, 179, 60, 22);

        txtNomContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNomContacto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNomContactoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtNomContacto);
        txtNomContacto.setBounds(111, 179, 326, 22);

        jLbael111.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLbael111.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLbael111.setText("DNI:");
        pnlCabecera.add(jLbael111);
        jLbael111.setBounds(450, 179, 60, 22);

        txtDniContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDniContacto);
        txtDniContacto.setBounds(520, 179, 110, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Telefono :");
        pnlCabecera.add(jLabel33);
        jLabel33.setBounds(640, 179, 60, 22);

        txtTlfContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTlfContacto);
        txtTlfContacto.setBounds(710, 179, 110, 22);

        jLabel23.setText("Fec.nacimiento :");
        pnlCabecera.add(jLabel23);
        jLabel23.setBounds(230, 155, 100, 22);

        pnlCabecera.add(txtfecnac);
        txtfecnac.setBounds(330, 155, 100, 22);

        jLabel27.setText("Referencias :");
        pnlCabecera.add(jLabel27);
        jLabel27.setBounds(10, 132, 80, 22);

        txtReferencias.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtReferencias);
        txtReferencias.setBounds(110, 132, 710, 22);

        chNoApto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        chNoApto.setText("No Apto para Credito");
        pnlCabecera.add(chNoApto);
        chNoApto.setBounds(640, 155, 180, 20);

        chkCopropietario.setText("Co-Propietario");
        pnlCabecera.add(chkCopropietario);
        chkCopropietario.setBounds(510, 155, 120, 23);

        pnlDatos.add(pnlCabecera, java.awt.BorderLayout.PAGE_START);

        // Tab indices are 0 for data entry, 1 for Datos Adicionales and 2 for Listado; Editar
        // selects index 0.
        TabCliente.addTab("Emtrada de Datos", pnlDatos);

        jPanel4.setLayout(null);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel28.setText("Estado civil :");
        jPanel4.add(jLabel28);
        jLabel28.setBounds(10, 50, 100, 24);

        cmboEstadoCivil.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "SOLTERO", "CASADO", "DIVOCIADO", "CONVIVIENTE" }));
        jPanel4.add(cmboEstadoCivil);
        cmboEstadoCivil.setBounds(110, 50, 140, 24);

        jLabel29.setText("Ocupacion :");
        jPanel4.add(jLabel29);
        jLabel29.setBounds(280, 50, 80, 26);
        jPanel4.add(txtOcupacion);
        txtOcupacion.setBounds(360, 50, 200, 26);

        jLabel32.setText("PROFECION :");
        jPanel4.add(jLabel32);
        jLabel32.setBounds(10, 80, 100, 26);
        jPanel4.add(txtProfecion);
        txtProfecion.setBounds(110, 80, 550, 26);

        jLabel34.setText("EDAD:");
        jPanel4.add(jLabel34);
        jLabel34.setBounds(10, 110, 100, 26);
        jPanel4.add(txtEdad);
        txtEdad.setBounds(110, 110, 100, 26);
        jPanel4.add(txtTrabajo);
        txtTrabajo.setBounds(320, 110, 320, 26);

        jLabel35.setText("TRABAJO ACTUAL :");
        jPanel4.add(jLabel35);
        jLabel35.setBounds(220, 110, 110, 26);

        jLabel36.setText("CARGO :");
        jPanel4.add(jLabel36);
        jLabel36.setBounds(10, 170, 100, 26);
        jPanel4.add(txtCargo);
        txtCargo.setBounds(110, 170, 550, 26);

        jLabel37.setText("ANTIGUEDAD :");
        jPanel4.add(jLabel37);
        jLabel37.setBounds(10, 200, 100, 26);
        jPanel4.add(txtAntiguedad);
        txtAntiguedad.setBounds(110, 200, 100, 26);

        jLabel38.setText("DIRECCION :");
        jPanel4.add(jLabel38);
        jLabel38.setBounds(10, 140, 100, 26);
        jPanel4.add(txtDireccionTrabajo);
        txtDireccionTrabajo.setBounds(110, 140, 550, 26);

        jLabel39.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel39.setText("Vivienda :");
        jPanel4.add(jLabel39);
        jLabel39.setBounds(10, 20, 70, 24);

        buttonGroup1.add(rdbViePropia_Cli);
        rdbViePropia_Cli.setSelected(true);
        rdbViePropia_Cli.setText("PROPIA");
        jPanel4.add(rdbViePropia_Cli);
        rdbViePropia_Cli.setBounds(80, 20, 80, 20);

        buttonGroup1.add(rdbVieAlquila_Cli);
        rdbVieAlquila_Cli.setText("ALQUILADA");
        rdbVieAlquila_Cli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVieAlquila_CliActionPerformed(evt);
            }
        });
        jPanel4.add(rdbVieAlquila_Cli);
        rdbVieAlquila_Cli.setBounds(160, 20, 90, 20);

        buttonGroup1.add(rdbVieFamiliar_Cli);
        rdbVieFamiliar_Cli.setText("FAMILIAR");
        jPanel4.add(rdbVieFamiliar_Cli);
        rdbVieFamiliar_Cli.setBounds(260, 20, 100, 20);

        TabCliente.addTab("Datos Adicionales", jPanel4);

        jPanel7.setLayout(new java.awt.BorderLayout());

        pnlListados.setLayout(new java.awt.BorderLayout());

        jPanel10.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar   ");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/map.png"))); // NOI18N
        jButton1.setText("Direcciones    ");
        jButton1.setBorder(null);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/contact_blue.png"))); // NOI18N
        jButton2.setText("Aval    ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton2);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png"))); // NOI18N
        jButton5.setText("Contactos   ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton5);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Dollar16.png"))); // NOI18N
        jButton8.setText("Linea de Credito   ");
        jButton8.setBorder(null);
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton8);

        jLabel31.setText("Busqueda :  ");
        jToolBar2.add(jLabel31);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setPreferredSize(new java.awt.Dimension(4, 22));
        TxtFiltrar.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                TxtFiltrarInputMethodTextChanged(evt);
            }
        });
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton6.setText("Buscar ");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton6);

        jPanel10.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 0));

        // Placeholder model; CabeceraCliente replaces it with the four-column ModelClass.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlListados.add(jPanel10, java.awt.BorderLayout.CENTER);

        jPanel7.add(pnlListados, java.awt.BorderLayout.CENTER);

        TabCliente.addTab("Listado", jPanel7);

        jPanel2.add(TabCliente, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // Activates the bindings added above; until this call the nextFocusableComponent values
        // are not set.
        bindingGroup.bind();

        pack();
    }// </editor-fold>                        

    /**
     * Action events on cmbZona reload the routes for the selected zone; cboZona is the model set
     * by cargarZona, so its selected value is the zone id.
     */
    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {
        cargarRuta(cboZona.getSelectedValue().toString());
    }

    /**
     * Validates before calling Operaciones, which validates again; invalid input leads to no save
     * and no message.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (validarCliente() == 1) {
            Operaciones();

        }
    }

    /**
     * Focus chain shared by the header, guarantor and rating panels. Enter or Down moves forward
     * through text fields and radio buttons, and Enter or Right moves forward through the combos,
     * whose Down key keeps its normal list behaviour. Each source appears once per key group and
     * the groups do not overlap, so one key press moves focus at most once.
     */
    private void Teclas(KeyEvent evt) {
        //Al presionar ENTER o flecha abajo
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtNroDocumento) {
                txtNombre.requestFocus();
            }
            if (evt.getSource() == txtNombre) {
                txtEmail.requestFocus();
            }
            if (evt.getSource() == txtEmail) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                txtDireccion.requestFocus();
            }
            if (evt.getSource() == txtDireccion) {
                tlfCliente.requestFocus();
            }

            if (evt.getSource() == tlfCliente) {
                txtfecnac.requestFocus();
            }

            if (evt.getSource() == txtfecnac) {
                txtNomContacto.requestFocus();
            }
            if (evt.getSource() == txtNomContacto) {
                txtDniContacto.requestFocus();
            }
            if (evt.getSource() == txtDniContacto) {
                txtTlfContacto.requestFocus();
            }
            if (evt.getSource() == txtTlfContacto) {
                txtNroDocGarante.requestFocus();
            }
            if (evt.getSource() == txtNroDocGarante) {
                txtNomGarante.requestFocus();
            }
            if (evt.getSource() == txtNomGarante) {
                txtDirGarante.requestFocus();
            }

            if (evt.getSource() == txtDirGarante) {
                txtTelfGarante.requestFocus();
            }
            // End of the text chain: the guarantor's phone hands over to the combos of the rating
            // panel.
            if (evt.getSource() == txtTelfGarante) {
                cmbTipCli.requestFocus();
            }

            if (evt.getSource() == txtIdListPrecios) {
                rdbNatural.requestFocus();
            }

            if (evt.getSource() == rdbNatural) {
                rdbJuridica.requestFocus();
            }
            if (evt.getSource() == rdbJuridica) {
                rdbSoltero.requestFocus();
            }

            if (evt.getSource() == rdbSoltero) {
                rdbCasado.requestFocus();
            }

            if (evt.getSource() == rdbCasado) {
                chkEstado.requestFocus();
            }
            // chkEstado leads back to cmbTipDoc, and Enter or Right from there returns to the
            // document number, which closes the loop.
            if (evt.getSource() == chkEstado) {
                cmbTipDoc.requestFocus();
            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {

            if (evt.getSource() == cmbTipDoc) {
                txtNroDocumento.requestFocus();
            }

            if (evt.getSource() == cmbTipCli) {
                cmbZona.requestFocus();
            }

            if (evt.getSource() == cmbZona) {
                cmbPersonal.requestFocus();
            }

            if (evt.getSource() == cmbPersonal) {
                cmbRuta.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {

                cmbActivEconomica.requestFocus();
            }

            if (evt.getSource() == cmbActivEconomica) {
                txtIdListPrecios.requestFocus();
            }

        }
        // Left walks back through the combos, and from the document number it goes to the
        // document-type combo beside it.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == txtNroDocumento) {
                cmbTipDoc.requestFocus();
            }

            if (evt.getSource() == cmbZona) {
                cmbTipCli.requestFocus();
            }

            if (evt.getSource() == cmbPersonal) {
                cmbZona.requestFocus();
            }

            if (evt.getSource() == cmbRuta) {
                cmbPersonal.requestFocus();
            }

            if (evt.getSource() == cmbActivEconomica) {
                cmbRuta.requestFocus();
            }

            if (evt.getSource() == txtIdListPrecios) {
                cmbActivEconomica.requestFocus();
            }
        }

        // Up reverses the Enter chain for text fields and radio buttons; cmbTipCli goes back to
        // the guarantor's phone and cmbTipDoc to chkEstado.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtNombre) {
                txtNroDocumento.requestFocus();
            }
            if (evt.getSource() == txtEmail) {
                txtNombre.requestFocus();
            }

            if (evt.getSource() == txtIdUbigeo) {
                txtEmail.requestFocus();
            }
            if (evt.getSource() == txtDireccion) {
                txtIdUbigeo.requestFocus();
            }

            if (evt.getSource() == tlfCliente) {
                txtDireccion.requestFocus();
            }

            if (evt.getSource() == txtfecnac) {
                tlfCliente.requestFocus();
            }

            if (evt.getSource() == txtNomContacto) {
                txtfecnac.requestFocus();
            }

            if (evt.getSource() == txtDniContacto) {
                txtNomContacto.requestFocus();
            }

            if (evt.getSource() == txtTlfContacto) {
                txtDniContacto.requestFocus();
            }
            if (evt.getSource() == txtNroDocGarante) {
                txtTlfContacto.requestFocus();
            }

            if (evt.getSource() == txtNomGarante) {
                txtNroDocGarante.requestFocus();
            }
            if (evt.getSource() == txtDirGarante) {
                txtNomGarante.requestFocus();
            }

            if (evt.getSource() == txtTelfGarante) {
                txtDirGarante.requestFocus();
            }

            if (evt.getSource() == cmbTipCli) {
                txtTelfGarante.requestFocus();
            }

            if (evt.getSource() == rdbJuridica) {
                rdbNatural.requestFocus();
            }

            if (evt.getSource() == rdbSoltero) {
                rdbJuridica.requestFocus();
            }

            if (evt.getSource() == rdbCasado) {
                rdbSoltero.requestFocus();
            }

            if (evt.getSource() == chkEstado) {
                rdbCasado.requestFocus();
            }
            if (evt.getSource() == cmbTipDoc) {
                chkEstado.requestFocus();
            }

        }

    }

    /**
     * Consumes the typed character once the field already holds 11 characters, so a 12th digit is
     * dropped.
     */
    private void txtNroDocumentoKeyTyped(KeyEvent evt) {
        
        if (txtNroDocumento.getText().length() == 11) {
            evt.consume();
        }

    }

    /**
     * F1 always opens the district picker; Enter with text looks the id up. Teclas also moves
     * focus to the address on Enter, because this field sits in pnlCabecera and receives both
     * listeners.
     */
    private void txtIdUbigeoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (txtIdUbigeo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                CargarUbigeo();

            }
        }

    }

    /**
     * Returns a PostgreSQL connection with auto-commit off, so its user must commit. It returns
     * null when the driver class is missing (silently) or when the connection fails (after
     * printing the stack trace).
     */
    public static Connection establishConnection() {
        Connection connection = null;

        try {
            Class.forName("org.postgresql.Driver");
            String oracleURL = Conexion.URL;
            connection = DriverManager.getConnection(oracleURL, Conexion.USUARIO, Conexion.PASWORD);
            connection.setAutoCommit(false);
        } catch (ClassNotFoundException ex) {
            //driver de PostgreSQL no disponible
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return connection;
    }

    /**
     * Fills rptClientes from the template folder in frmIngreso.ruta_plantilla. The client query
     * runs twice: once as a ResultSet that feeds the report, and once as a ListTableModel used
     * only to count rows. The report is filled only when that count is above 0.
     * ConexionReporte.Con must already be open, which jButton3ActionPerformed ensures; tr decides
     * whether the viewer is shown.
     */
    private void VistaPreviaDetallado(boolean tr) {
        try {
            orden = frmIngreso.ruta_plantilla + "Reportes/rptClientes.jasper";
            String master = this.orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            IdC = new IdCliente();
            LogC = new LogCliente();
            // The ::numeric cast sorts codes as numbers, so 9 comes before 10; a code that is not
            // numeric makes PostgreSQL reject the query.
            IdC.setCondicion("ORDER BY CODIGO::numeric");
            rsDat = LogC.v_listar_clientes_report_r(IdC);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    // A load failure is printed and leaves masterReport null; the fill below is
                    // still attempted.
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogC.v_listar_clientes_report(IdC);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps the application running when the viewer window
                    // closes, and APPLICATION_EXCLUDE lets the viewer be used while a modal dialog
                    // is open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("PIRAMIDAL DE VENTAS POR CLINETE");
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    javax.swing.JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            java.util.logging.Logger.getLogger(frmRpVentasxCliente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

    }

    /**
     * Opens the shared report connection, fills and shows the report, then closes the connection.
     * Closing right away works because fillReport has finished reading when it returns, and the
     * viewer needs only the filled print.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {

        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmRpVentasxCliente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

    }
    private JLabel jLabel100;
    private JPanel jPanel100;
    private JScrollPane jScrollPane100;
    private JTable jTable100;

    /**
     * Builds a panel holding an empty four-column table under an HTML label and shows it in a
     * modal information dialog.
     */
    private void msj() {
        jPanel100 = new JPanel();
        jScrollPane100 = new JScrollPane();
        jTable100 = new JTable();
        jLabel100 = new JLabel();

        jPanel100.setPreferredSize(new Dimension(500, 700));
        jPanel100.setLayout(new BorderLayout());

        jScrollPane100.setPreferredSize(new Dimension(300, 200));

        jTable100.setModel(new DefaultTableModel(
            new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane100.setViewportView(jTable100);

        jPanel100.add(jScrollPane100, BorderLayout.CENTER);

        jLabel100.setText("<html>msjertertertertvcfghfghfghfghfghfghfghfghfg<br/>\nmsjertertertertvcfghfghfghfghfghfghfghfghfg\nmsjertertertertvcfghfghfghfghfghfghfghfghfg</html>");
        jLabel100.setBorder(BorderFactory.createEtchedBorder());
        jLabel100.setPreferredSize(new Dimension(20, 30));
        jPanel100.add(jLabel100, BorderLayout.PAGE_START);

        JOptionPane.showMessageDialog(null, jPanel100, "test2", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Wraps a new table in a scroll pane, applies the given sizes when they are non-null, and
     * shows the scroll pane in a modal message dialog.
     */
    private static void doTest2(Dimension d1, Dimension d2) {
        JTable t = new JTable();
        JPanel panel = new JPanel();
        JScrollPane sp = new JScrollPane();
        sp.add(t);

        if (d1 != null) {
            sp.setPreferredSize(d1);
        }

        panel.add(sp);
        if (d2 != null) {
            panel.setPreferredSize(d2);
        }

        JOptionPane.showMessageDialog(null, sp, "test2", JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Clears the text fields of the four panels, returns to insert mode and reloads the combos and
     * grid through LLenarData. The _id fields, the tables from Editar and cod_linea_credito are
     * not reset here.
     */
    private void Limpiar() {
        clsUtilidades.limpiartxt(pnlCabecera);
        clsUtilidades.limpiartxt(pnlDatos);
        clsUtilidades.limpiartxt(pnlCalifica);
        clsUtilidades.limpiartxt(pnlGarante);
        flag = 0;
        txtCodigo.setEnabled(false);
        txtNroDocumento.requestFocus();
        txtLinea_credito.setText("0.00");
        LLenarData();

    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtEmailKeyPressed(KeyEvent evt) {
    }

    private void txtDireccionKeyPressed(KeyEvent evt) {
    }

    private void tlfClienteKeyPressed(KeyEvent evt) {
    }

    private void txtNomContactoKeyPressed(KeyEvent evt) {
    }

    /**
     * keyPressed fires before the key's character reaches the document, so this search uses the
     * text as it was. The document listener then starts a second search with the new text, and
     * since that worker starts last, its rows are the ones that reach the grid. Enter moves focus
     * into the grid.
     */
    private void TxtFiltrarKeyPressed(KeyEvent evt) {
        Cargar("nro_documento || nombre || codigo", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }

    }

    /**
     * Same steps as the Ctrl+N and Alt+N action.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitaDesabilita(true);
        Limpiar();
    }

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
    }

    private void TxtFiltrarInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
    }

    /**
     * Unlike Accion_editar, it does not call HabilitaDesabilita afterwards; Editar enables the
     * panels itself when it finds the client.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblGrid.getSelectedRow() < 0) {
            return;
        }
        Editar(Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString());
    }

    /**
     * A plain B pressed in the grid jumps back to the search field.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }
    }

    /**
     * A double-click edits the client at the selected row; the row index is used directly on
     * Cliente.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            Editar(Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString());

        }
    }

    /**
     * Sets IdSistema's op (1 from the Aval button, 2 from Contactos) and opens the modal
     * frmContactoGarante with a vector holding the selected client's id; without a selection
     * nothing happens.
     */
    private void Formulario(int op) {

        IdSistema.setOpe(op);
        Vector vec = new Vector();
        if (tblGrid.getSelectedRowCount() > 0) {
            String codigo = Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            vec.add(codigo);
            frmContactoGarante v = new frmContactoGarante(null, true, vec);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);

        }

    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        Formulario(1);
    }

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        Formulario(2);
    }

    /**
     * Needs exactly one selected row; the id goes into slot 0 of a 10-slot array, and the other
     * slots stay null.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
            String codigo = Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            String[] Datos = new String[10];
            Datos[0] = String.valueOf(codigo);
            frmDirecionCliente v = new frmDirecionCliente(null, true, Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }
    }

    /**
     * A double-click opens the credit-line dialog once op_ini is 1 or 2, that is after Nuevo or an
     * edit; at construction op_ini is 0. When the dialog leaves idFormaP non-null, its amount goes
     * to the credit field, and the sale condition is selected by that id parsed as an int.
     */
    private void jLabel14MouseClicked(java.awt.event.MouseEvent evt) {
        if (op_ini == 1 || op_ini == 2) {
            if (evt.getClickCount() == 2) {
                frmLineaCredito f = new frmLineaCredito(null, true);
                f.pack();
                f.setLocationRelativeTo(this);
                f.setVisible(true);
                if (f.idFormaP != null) {
                    txtLinea_credito.setText(String.valueOf(f.monto_linea));
                    cboCondiPago.setSelectedValue(Integer.parseInt(f.idFormaP));
                }

            }
        }
    }

    /**
     * Same dialog and rules as the credit-line label, reached from the sale-condition label.
     */
    private void jLabel22MouseClicked(java.awt.event.MouseEvent evt) {

        if (op_ini == 1 || op_ini == 2) {
            if (evt.getClickCount() == 2) {
                frmLineaCredito f = new frmLineaCredito(null, true);
                f.pack();
                f.setLocationRelativeTo(this);
                f.setVisible(true);
                if (f.idFormaP != null) {
                    txtLinea_credito.setText(String.valueOf(f.monto_linea));
                    System.out.println("Condicion  de venta :" + f.idFormaP);
                    cboCondiPago.setSelectedValue(Integer.parseInt(f.idFormaP));
                }
            }
        }
    }

    /**
     * Shows the civil-status panel for a natural person and hides it for a juridical one; soltero
     * is selected in both cases, so switching the person type discards a casado choice.
     */
    private void EstadoCivil() {

        if (rdbNatural.isSelected()) {
            pnlStdCivil.setVisible(true);
            rdbSoltero.setSelected(true);
        } else {
            pnlStdCivil.setVisible(false);
            rdbSoltero.setSelected(true);
        }

    }

    private void rdbNaturalActionPerformed(java.awt.event.ActionEvent evt) {
        EstadoCivil();

    }

    private void rdbCasadoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbJuridicaActionPerformed(java.awt.event.ActionEvent evt) {
        EstadoCivil();
    }

    /**
     * F1 opens the modal client list; after it closes, the chosen id is read from the static
     * getDataInf and passed to Editar.
     */
    private void txtNroDocumentoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            frmListadoClientes v = new frmListadoClientes(null, true);

            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            idCodgigo = frmListadoClientes.getDataInf()[0].toString();
            Editar(idCodgigo);

        }

    }

    /**
     * A selection change raises both a DESELECTED and a SELECTED item event; both reach here and
     * reload the routes, on top of the action listener.
     */
    private void cmbZonaItemStateChanged(java.awt.event.ItemEvent evt) {
        cargarRuta(cboZona.getSelectedValue().toString());
    }

    private void rdbVieAlquila_CliActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    /**
     * The listener forwards every kind of document event to printIt, which does the filtering.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    
     /**
      * CHANGE events, which report attribute changes, are ignored; INSERT and REMOVE each trigger
      * a reload. Replacing selected text by typing is a remove followed by an insert, so it starts
      * two loads, and the later one wins.
      */
     private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {            
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
     
    }

    /**
     * Same search as TxtFiltrarKeyPressed, but run with the text after the change.
     */
    private void txtChanged() {

        Cargar("nro_documento || nombre || codigo", TxtFiltrar.getText());

    }
    
    // Variables declaration - do not modify                     
    private javax.swing.JTabbedPane TabCliente;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.ButtonGroup btgEstadocivil;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnEditar;
    private javax.swing.ButtonGroup btnGTipoPersona;
    private javax.swing.JButton btnNuevo;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chNoApto;
    private javax.swing.JCheckBox chkCopropietario;
    private javax.swing.JCheckBox chkDeudaConfidencial;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbActivEconomica;
    private javax.swing.JComboBox cmbCondiVenta;
    private javax.swing.JComboBox cmbPersonal;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbTipCli;
    private javax.swing.JComboBox cmbTipDoc;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JComboBox cmboEstadoCivil;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLbael111;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane2;
    private javax.swing.JTabbedPane jTabbedPane3;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextField jTextField14;
    private javax.swing.JTextField jTextField16;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblFecnac;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlCalifica;
    private javax.swing.JPanel pnlDatos;
    private javax.swing.JPanel pnlGarante;
    private javax.swing.JPanel pnlListados;
    private javax.swing.JPanel pnlStdCivil;
    private javax.swing.JLabel preload;
    private javax.swing.JRadioButton rdbCasado;
    private javax.swing.JRadioButton rdbJuridica;
    private javax.swing.JRadioButton rdbNatural;
    private javax.swing.JRadioButton rdbSoltero;
    private javax.swing.JRadioButton rdbVieAlquila_Cli;
    private javax.swing.JRadioButton rdbVieFamiliar_Cli;
    private javax.swing.JRadioButton rdbViePropia_Cli;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField tlfCliente;
    private javax.swing.JTextField txtAntiguedad;
    private javax.swing.JTextField txtCargo;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtDirGarante;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtDireccionTrabajo;
    private javax.swing.JTextField txtDniContacto;
    private javax.swing.JTextField txtEdad;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JTextField txtIdListPrecios;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtLinea_credito;
    private javax.swing.JTextField txtNomContacto;
    private javax.swing.JTextField txtNomGarante;
    private javax.swing.JTextField txtNombre;
    private javax.swing.JTextField txtNroDocGarante;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtOcupacion;
    private javax.swing.JTextField txtProfecion;
    private javax.swing.JTextField txtPuntos;
    private javax.swing.JTextField txtReferencias;
    private javax.swing.JTextField txtTelfGarante;
    private javax.swing.JTextField txtTlfContacto;
    private javax.swing.JTextField txtTrabajo;
    private javax.swing.JFormattedTextField txtfecnac;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration        
    IdRuta idruta;
    LogRuta clsruta;
    LogZona clszona;
    IdZona idzon;
    /**
     * Grid model from CabeceraCliente, replaced each time LLenarData runs.
     */
    ModelClass modelo;
    //TABLELISTMODEL
    ListTableModel Empresa, Sucursal;
    /**
     * Document-type combo model; Empresa, objEmp and IdEmp hold the document-type query of
     * cargarTipDocumento.
     */
    ComboBoxDataModel cboTipDoc, cboSucursal;
    LogSucursal objSuc;
    IdSucursal IdSuc;
    LogTipoDocumento objEmp;
    IdTipoDocumento IdEmp;
    //Zona
    ListTableModel Zona;
    /**
     * Replaced by each cargarZona call; the zone listeners and EditarDireccionl read or set its
     * selected value, the zone id.
     */
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;

    //CONDICION DE PAGO
    ListTableModel FormaPago;
    /**
     * Filled by cargarFormaPago from the tipo venta query; its selected value is parsed as the int
     * sale-condition id when a credit line is saved.
     */
    ComboBoxDataModel cboCondiPago;
    LogFormaPago objFormaPago;
    IdFormaPago IdFpago;

    //RUTA
    ListTableModel Ruta;
    /**
     * Routes of the current zone from cargarRuta; its selected value is the route id saved with
     * the client and the address.
     */
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;

    //Tipo Cliente
    ListTableModel TipCli;
    ComboBoxDataModel cboTipCli;
    LogTipoCliente logTipCli;
    IdTipoCliente idTipCli;

    //Actividad economica
    ListTableModel ActvEconomica;
    ComboBoxDataModel cboActEconomica;
    LogActivEconomica logActivEco;
    IdActivEconomica idActivEco;

    //Personal
    ListTableModel Personal;
    /**
     * Set by cargarPersonal; the loading chain puts cbovendedor on cmbPersonal instead.
     */
    ComboBoxDataModel cboPersonal;
    LogPersonal logPersonal;
    IdPersonal idPersonal;

    //Cliente
    IdCliente idCli;
    LogCliente logCli;
    /**
     * Rows behind the grid from the latest Cargar; grid row i is Cliente row i, and the edit,
     * address and aval actions index it by the grid selection.
     */
    ListTableModel Cliente;
    /**
     * The most recently started Cargar worker; older workers compare themselves against it and
     * drop their results.
     */
    private SwingWorker workerCargar;

    //Contacto
    ListTableModel tlbEditaCiente, tlbContac, tblAval, tblLinea, tblDireccion;
    LogContacto logContact;
    /**
     * Shared by Operaciones and the Actualizar methods; each of them creates a new instance before
     * filling it.
     */
    IdContacto idContact;
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * flag: 0 means insert and 1 means update on the next save. op_ini: 0 after construction, 1
     * after HabilitaDesabilita, 2 after Editar loads a client; 1 and 2 enable the credit-line
     * dialogs.
     */
    int flag = 0, op_ini = 0;
    /**
     * Keys from the last Editar load, sent back by the update path; Limpiar does not clear them.
     */
    String _idCliente, _idContacto, _idGarante, _idDireccion;

    /**
     * Requires inicieBackground to have created worker first.
     */
    private void inicie() {
        worker.execute();
    }

    /**
     * In the listener, started waits 10 ms and then shows the loading label, doInBackground calls
     * LLenarData, and done and process print to standard output.
     */
    private void inicieBackground() {

        worker = new BackgroundWorker();
        worker.addBackgroundListener(new BackgroundListener() {

            @Override
            public void started(BackgroundEvent evt) {
                try {
                    Thread.sleep(10);
                    preload.setVisible(true);
                } catch (InterruptedException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            @Override
            public void doInBackground(BackgroundEvent evt) {
                LLenarData();
            }

            @Override
            public void done(BackgroundEvent evt) {
                System.out.println("Processamento Concluido.");
            }

            @Override
            public void process(BackgroundEvent evt) {
                System.out.println(evt.getWorker().getProgressPercent() + "% Processado.");
            }
        });

    }

    /**
     * Shows the loading label, rebuilds the grid's columns and starts the combo chain.
     * cargarTipoCliente only starts its own worker and returns, so done hides the label as soon as
     * that worker has been started, before the combos and grid are filled. Any Throwable raised in
     * done is logged.
     */
    private void LLenarData() {

        SwingWorker worker_operacion = new SwingWorker() {

            protected Object doInBackground() throws Exception {
                preload.setVisible(true);
                CabeceraCliente();
                cargarTipoCliente();
                return null;
            }

            @Override
            protected void done() {
                try {
                    preload.setVisible(false);
                    this.finalize();

                } catch (Throwable ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };
        worker_operacion.execute();

    }
}
