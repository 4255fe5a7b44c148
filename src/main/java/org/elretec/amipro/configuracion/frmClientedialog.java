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
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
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
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ObjectProperty;

import swingx.BackgroundWorker;
import swingx.event.BackgroundEvent;
import swingx.event.BackgroundListener;

import utils.ModelClass;
import org.elretec.amipro.reportes.frmRpVentasxCliente;

public class frmClientedialog extends JDialog {

    ConexionReporte objCon = new ConexionReporte();
    /**
     * Report path. VistaPreviaDetallado overwrites it with a path built from
     * frmIngreso.ruta_plantilla before loading, so this starting classpath value is not the one
     * that report loads.
     */
    String orden = "/org/elretec/amipro/reportes/rptListadoCliente.jasper";
    public double monto_linea = 0.0;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    /**
     * Id of the customer's active credit line. EditaLineaCredito takes it from column 0 and
     * Actualizarlienacredito sends it back. It stays null until a customer with an active line has
     * been edited, and Limpiar does not reset it.
     */
    private String cod_linea_credito;
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    /**
     * Sellers of the logged-in store. llenarVendedor's background step fills it and its done step
     * turns it into cbovendedor for cmbPersonal.
     */
    private ListTableModel tblvendedor;
    private ComboBoxDataModel cbovendedor;
    ComboBoxDataModel cboVienda;
    JasperReport jasperReport;
    JasperPrint jasperPrint;

    /**
     * Builds the form, starts the asynchronous data load and leaves every entry panel disabled
     * until Nuevo or Editar is used.
     */
    public frmClientedialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Must run first, because every later line touches components that initComponents creates.
        initComponents();

        TxtFiltrar.setBackground(Color.white);
        TxtFiltrar.setForeground(Color.black);
        
       
        // Only starts the background load chain and returns at once, so the rest of the
        // constructor runs while the combos and grid are still empty.
        LLenarData();
        
        // Each entry field gets its own EnteroLargo document with a different argument: 11 for the
        // customer and guarantor document numbers, 8 for the contact DNI and 14 for the code.
        txtNroDocumento.setDocument(new EnteroLargo(11));
        txtDniContacto.setDocument(new EnteroLargo(8));
        txtNroDocGarante.setDocument(new EnteroLargo(11));
        txtCodigo.setDocument(new EnteroLargo(14));



        flag = 0;
        // Disables data entry. HabilitaDesabilita always sets op_ini to 1, so the next line puts
        // op_ini back to 0: a freshly opened dialog is in neither new nor edit mode, and
        // double-clicking the credit-line labels does nothing until Nuevo or Editar.
        HabilitaDesabilita(false);
        op_ini = 0;// no haceer nada 

        // getComponents returns only direct children. pnlGarante sits inside a tab pane placed in
        // pnlCabecera, so it gets its own loop below. Every listed child sends its key presses to
        // Teclas for keyboard navigation between fields.
        Component[] componentes = pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }


        // Same navigation hook for the guarantor fields, which the pnlCabecera loop does not
        // reach.
        Component[] componentesGar = pnlGarante.getComponents();
        for (int i = 0; i < componentesGar.length; i++) {
            componentesGar[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

        // Same hook for the rating panel's direct children (combos, credit fields, person-type
        // radios, state check box).
        Component[] componentesCalifica = pnlCalifica.getComponents();
        for (int i = 0; i < componentesCalifica.length; i++) {

            componentesCalifica[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        
        
        // Adds the document listener that reloads the grid on every insert or removal in the
        // search field.
        setJTexFieldChanged_filtrar(TxtFiltrar);

    }

    /**
     * Turns entry on or off for the data, guarantor and rating panels and the save button.
     * Whatever std is, it also resets the mode: op_ini becomes 1 and flag becomes 0. Callers that
     * need edit mode must set flag (and op_ini) again after calling it, as Editar and
     * Accion_editar do.
     */
    private void HabilitaDesabilita(boolean std) {
        clsUtilidades.Habilitartxt(pnlDatos, std);
        clsUtilidades.Habilitartxt(pnlGarante, std);
        clsUtilidades.Habilitartxt(pnlCalifica, std);
        btnAceptar.setEnabled(std);
        op_ini = 1;//Nuevo

        flag = 0;
        // Always disabled, even when entry is on. The sale condition therefore changes only
        // through the credit-line dialog that opens on a double-click of the credit or
        // sale-condition label.
        cmbCondiVenta.setEnabled(false);
    }

    /**
     * Returns an action that loads the selected grid customer for editing. It does nothing when no
     * row is selected.
     */
    public AbstractAction Accion_editar() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                if (tblGrid.getSelectedRow() < 0) {
                    return;
                }
                // Grid row indexes match Cliente row indexes because Cargar adds grid rows in
                // Cliente's order. Column 0 of Cliente is the customer id.
                Editar(Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString());
                HabilitaDesabilita(true);
                // Set after HabilitaDesabilita, which just reset flag to 0. Without this, the next
                // save would take the insert path and create a second customer.
                flag = 1;
                txtNroDocumento.requestFocus();

            }
        };
    }

    /**
     * Returns an action that only moves focus to the customer document number.
     */
    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                txtNroDocumento.requestFocus();


            }
        };
    }

    /**
     * Returns an action that only moves focus to the guarantor document number.
     */
    public AbstractAction Accion_Garante() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                txtNroDocGarante.requestFocus();


            }
        };
    }

    /**
     * Returns an action that saves through Operaciones. Operaciones checks validarCliente itself,
     * so incomplete forms are still rejected, silently.
     */
    public AbstractAction Guardar() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();

            }
        };
    }

    /**
     * Returns an action that moves focus to the grid search box.
     */
    public AbstractAction Accion_F2() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                TxtFiltrar.requestFocus();

            }
        };
    }

    /**
     * Returns an action for a new customer: entry is enabled first, then Limpiar clears the
     * fields, sets flag 0 and restarts the data load.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HabilitaDesabilita(true);
                Limpiar();

            }
        };
    }

    // <editor-fold defaultstate="collapsed" desc="Funciones Cargar LLenar tabla de Clientes">
    private void CabeceraCliente() {
        // Replaces the grid's model with a fresh one holding four columns. Cargar writes rows into
        // this same modelo field, so this must run before any grid fill. LLenarData guarantees
        // that by calling it before starting the combo chain.
        modelo = new ModelClass();
        modelo.addColumn("Id");
        modelo.addColumn("Codigo");
        modelo.addColumn("Razon Social");
        modelo.addColumn("Nro.Docuemnto");

        tblGrid.setModel(modelo);

        // Widths 25/50/300/50 make the name column take most of the grid.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);


        // Hides column 1 (Codigo). The value still exists in the model but the user sees only id,
        // name and document number.
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{1});


    }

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
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * First link of the load chain. The query runs in doInBackground and the combo is built in
     * done on the event thread. done never calls get(), so an exception thrown by the query is not
     * reported here, and the chain continues with whatever TipCli then holds.
     */
    private void cargarTipoCliente() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                // Results go into the shared TipCli field, which done reads. The return value
                // itself is not used.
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
                    // Next link. Each loader starts the next one only from its done step, so the
                    // queries run strictly one after another: type, seller, activity, sale
                    // condition, document type, then the grid. If building a combo throws, the
                    // catch below logs it and the rest of the chain never starts.
                    llenarVendedor();
                } catch (SQLException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Second link: loads the sellers of the store the user logged into (frmIngreso.idTienda) into
     * cmbPersonal, then starts the activity loader.
     */
    private void llenarVendedor() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();

                idpersonal.setCod_tienda(frmIngreso.idTienda);
                // Filters by the trimmed store id, for example idtienda = '01', sorted by store.
                idpersonal.setCondicion(" WHERE idtienda=  '" + idpersonal.getCod_tienda().trim() + "' order by idtienda");
                idpersonal.setOp(1);

                tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);

                return tblvendedor;
            }

            @Override
            protected void done() {
                try {
                    cbovendedor = new ComboBoxDataModel();
                    // This combo is built with 2 as the first argument of CargarDatosProcedure,
                    // where the other loaders pass 1, because it reads the store-personnel table
                    // rather than the plain lookup tables.
                    cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);

                    // The logic object's connection is closed only after its data has been copied
                    // into the combo model.
                    logpersonal.closeConnection();
                    cmbPersonal.setModel(cbovendedor);
                    cargarActivadEconomica();
                } catch (SQLException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Third link: loads every economic activity (empty condition) into cmbActivEconomica, then
     * starts the sale-condition loader.
     */
    private void cargarActivadEconomica() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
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
                    cargarFormaPago();

                } catch (SQLException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();


    }

    /**
     * Fourth link: loads the sale conditions whose estado is '1' into cboCondiPago, which backs
     * the disabled cmbCondiVenta. Actualizarlienacredito and Operaciones later parse that combo's
     * selected value as an int.
     */
    private void cargarFormaPago() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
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
                    cmbCondiVenta.setModel(cboCondiPago);
                    cargarTipDocumento();
                } catch (SQLException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Last combo link: loads the active document types (estado 'A') into cmbTipDoc. Here objEmp,
     * IdEmp and Empresa hold document-type data despite their names.
     */
    private void cargarTipDocumento() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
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
                    // Ends the chain by filling the grid with every customer: an empty Condicion
                    // skips the filter.
                    Cargar("", "");
                } catch (SQLException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }

    /**
     * Reloads cmbRuta with the routes of one zone, ordered by route id. The zone combo's listeners
     * and the edit loader call it whenever the zone changes, and the result replaces the route
     * combo's whole model.
     */
    private void cargarRuta(String idZona) {
        try {
            objRuta = new LogRuta();
            idruta = new IdRuta();
            idruta.setCondicion(" WHERE idzona = '" + idZona + "' order by idruta");
            Ruta = objRuta.Seleccionar(idruta);
            cboRuta = new ComboBoxDataModel();
            cboRuta.CargarDatosProcedure(1, 0, Ruta);
            cmbRuta.setModel(cboRuta);

        } catch (SQLException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reloads cmbZona with the zones of one district (ubigeo code). A null pointer while doing so
     * is printed and logged rather than thrown. Callers that select a zone right after this depend
     * on it having finished, which holds because it runs synchronously.
     */
    private void cargarZona(String IdDis) {
        try {
            objZona = new LogZona();
            IdZna = new IdZona();
            IdZna.setCondicion(" where iddistrito='" + IdDis + "'");
            IdZna.setOp(1);
            Zona = objZona.Seleccionar(IdZna);
            cboZona = new ComboBoxDataModel();
            cboZona.CargarDatosProcedure(1, 0, Zona);
            cmbZona.setModel(cboZona);
            objZona.closeConnection();


        } catch (SQLException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the customer's contact from the v_listarcontactocliente view and keeps the table in
     * tlbContac. Operaciones later uses its row count to choose insert (no rows) or update. Only
     * the first row is shown: column 0 id, 1 DNI, 2 name, 4 phone.
     */
    private void EditarContacto(String Condicion) {
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion + "' order by idcliente");
        idCli.setOp(1);
        tlbContac = logCli.ListaGenerica(idCli, "v_listarcontactocliente");
        logCli.closeConnection();

        if (tlbContac.getRowCount() > 0) {
            // Kept so ActualizarContacto can update this exact contact row.
            _idContacto = tlbContac.getValueAt(0, 0).toString().trim();
            txtDniContacto.setText(tlbContac.getValueAt(0, 1).toString().trim());
            txtNomContacto.setText(tlbContac.getValueAt(0, 2).toString());
            txtTlfContacto.setText(tlbContac.getValueAt(0, 4).toString().trim());
        }
    }

    /**
     * Loads the customer's active ('A') credit line into tblLinea. Column 1 is the amount shown in
     * the field and column 0 the line id kept for updates. With no active line the field keeps the
     * "0.00" that Limpiar put there.
     */
    private void EditaLineaCredito(String Condicion) {

        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion + "'  and estado = '" + "A" + "' order by idcliente");
        idCli.setOp(1);
        tblLinea = logCli.ListaGenerica(idCli, "linea_credito_cliente");
        logCli.closeConnection();
        if (tblLinea.getRowCount() > 0) {
            txtLinea_credito.setText(tblLinea.getValueAt(0, 1).toString().trim());

            cod_linea_credito = tblLinea.getValueAt(0, 0).toString().trim();

        }


    }

    /**
     * Loads the guarantor from v_listagarantecliente into tblAval. Only the first row is used:
     * column 0 id, 1 document, 2 name, 3 address, 4 phone. The row count later decides between
     * inserting and updating the guarantor.
     */
    private void EditarAval(String Condicion) {

        logCli = new LogCliente();
        idCli = new IdCliente();
        System.err.println("Editndo el aval del clientes");
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion + "' order by idcliente");
        idCli.setOp(1);
        tblAval = logCli.ListaGenerica(idCli, "v_listagarantecliente");
        if (tblAval.getRowCount() > 0) {
            _idGarante = tblAval.getValueAt(0, 0).toString().trim();
            txtNroDocGarante.setText(tblAval.getValueAt(0, 1).toString().trim());
            txtNomGarante.setText(tblAval.getValueAt(0, 2).toString());
            txtDirGarante.setText(tblAval.getValueAt(0, 3).toString());
            txtTelfGarante.setText(tblAval.getValueAt(0, 4).toString().trim());
        }
    }

    /**
     * Loads the active address (stddirecc 'A') into tblDireccion and fills the address, job and
     * housing fields plus the zone and route combos. Only the first row is used.
     */
    private void EditarDireccionl(String Condicion) {
        System.err.println("Ingresando a direccion ");
        System.err.println("Ingresando a direccion 22");
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion + "'  and stddirecc = '" + "A" + "'   order by idcliente");
        idCli.setOp(1);

        tblDireccion = logCli.getDireccionCliente(idCli);

        if (tblDireccion.getRowCount() > 0) {
            // Column 13 is the address id that ActualizarDireccion sends back on update.
            _idDireccion = tblDireccion.getValueAt(0, 13).toString().trim();
            // Joins the three place names in columns 4, 5 and 6 with ",  ", for example "A", "B",
            // "C" becomes "A,  B,  C".
            String ubigeo = tblDireccion.getValueAt(0, 4).toString().trim() + ",  " + tblDireccion.getValueAt(0, 5).toString().trim() + ",  " + tblDireccion.getValueAt(0, 6).toString().trim();

            txtDireccion.setText(tblDireccion.getValueAt(0, 3).toString());
            txtReferencias.setText(tblDireccion.getValueAt(0, 14).toString().trim());
            txtOcupacion.setText(tblDireccion.getValueAt(0, 15).toString().trim());
            txtProfecion.setText(tblDireccion.getValueAt(0, 16).toString().trim());
            txtEdad.setText(tblDireccion.getValueAt(0, 17).toString().trim());
            txtTrabajo.setText(tblDireccion.getValueAt(0, 18).toString().trim());
            txtDireccionTrabajo.setText(tblDireccion.getValueAt(0, 19).toString().trim());
            txtCargo.setText(tblDireccion.getValueAt(0, 20).toString().trim());
            txtAntiguedad.setText(tblDireccion.getValueAt(0, 21).toString().trim());

            // Column 22 holds the housing code: P own, A rented, F family. Any other value leaves
            // the radio group as it was, which after Limpiar is the PROPIA default set in
            // initComponents.
            if (tblDireccion.getValueAt(0, 22).toString().equalsIgnoreCase("P")) {
                rdbViePropia_Cli.setSelected(true);
            } else if (tblDireccion.getValueAt(0, 22).toString().equalsIgnoreCase("A")) {
                rdbVieAlquila_Cli.setSelected(true);
            } else if (tblDireccion.getValueAt(0, 22).toString().equalsIgnoreCase("F")) {
                rdbVieFamiliar_Cli.setSelected(true);
            }

            txtDescUbigeo.setText(ubigeo);
            txtIdUbigeo.setText(tblDireccion.getValueAt(0, 1).toString().trim());
            // The order matters. Zones of district column 1 must be loaded before zone column 0
            // can be selected, and routes of that zone must be loaded before route column 2 can be
            // selected.
            this.cargarZona(tblDireccion.getValueAt(0, 1).toString().trim());
            cboZona.setSelectedValue(tblDireccion.getValueAt(0, 0).toString());
            this.cargarRuta(cboZona.getSelectedValue().toString());
            cboRuta.setSelectedValue(tblDireccion.getValueAt(0, 2).toString());


        }
        logCli.closeConnection();
    }

    /**
     * Loads one customer by id into the form and switches to edit mode. It first clears the form
     * with Limpiar, then reads the customer row, and then its guarantor, address, contact and
     * credit line, each into its own table field that Operaciones reads on save.
     */
    private void Editar(String idcli) {


        // checked before Limpiar, whose reload empties the grid in the background
        boolean elegido = tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() > 0;
        Limpiar();
        flag = 1;// Editar
        // stays in insert mode when nothing is loaded (F1 with no grid row selected)
        if (!elegido) flag = 0;
        if (elegido) {

            // Tab 0 is the data-entry tab, so the loaded fields are visible.
            TabCliente.setSelectedIndex(0);
            logCli = new LogCliente();
            idCli = new IdCliente();
            idCli.setCondicion(" WHERE  idcliente= '" + idcli + "' order by idcliente");
            idCli.setOp(1);

            tlbEditaCiente = logCli.Seleccionar(idCli);
            if (tlbEditaCiente.getRowCount() > 0) {

                // Kept as the key for every update on the edit path of Operaciones.
                _idCliente = tlbEditaCiente.getValueAt(0, 0).toString();
                txtNroDocumento.setText(tlbEditaCiente.getValueAt(0, 1).toString().trim());
                txtNombre.setText(tlbEditaCiente.getValueAt(0, 2).toString());
                // A null email is skipped, so the field stays as Limpiar left it.
                if (tlbEditaCiente.getValueAt(0, 3) != null) {
                    txtEmail.setText(tlbEditaCiente.getValueAt(0, 3).toString());
                }
                tlfCliente.setText(tlbEditaCiente.getValueAt(0, 16).toString().trim());
                txtCodigo.setText(tlbEditaCiente.getValueAt(0, 14).toString().trim());

                // Column 17 is civil status: any value ending in "S" selects single, anything
                // else, including lowercase "s", selects married.
                if (tlbEditaCiente.getValueAt(0, 17).toString().endsWith("S")) {
                    rdbSoltero.setSelected(true);
                } else {
                    rdbCasado.setSelected(true);
                }
                // Column 18 is person type ("N" natural in any case, otherwise legal entity), and
                // column 19 "S" marks a co-owner.
                if (tlbEditaCiente.getValueAt(0, 18).toString().equalsIgnoreCase("N")) {
                    rdbNatural.setSelected(true);
                } else {
                    rdbJuridica.setSelected(true);
                }

                if (tlbEditaCiente.getValueAt(0, 19).toString().equalsIgnoreCase("S")) {
                    chkCopropietario.setSelected(true);
                } else {
                    chkCopropietario.setSelected(false);
                }

                //capturando datos del Cliente en la Tabla
                EditarAval(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                EditarDireccionl(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                EditarContacto(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                EditaLineaCredito(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                // Enabling resets op_ini to 1 and flag to 0, so the two lines after it must come
                // later to leave the form in edit mode (op_ini 2, flag 1).
                HabilitaDesabilita(true);
                op_ini = 2;
                flag = 1;
                // The civil-status panel applies only to natural persons, so it follows the radio
                // just loaded from column 18.
                pnlStdCivil.setVisible(rdbNatural.isSelected());
            }

        }
    }

    private void ListarView(String Condicion) throws SQLException {

        if (tblGrid.getRowCount() > 0) {
            LogContacto lc = new LogContacto();
            idContact = new IdContacto();

            if (tblGrid.getSelectedRowCount() == 1) {
                logCli = new LogCliente();
                idContact.setCondicion(" WHERE  idcliente= " + Condicion + " order by idcliente");
                idContact.setOp(1);


                ResultSet tbl = lc.ListarData(idContact);
                while (tbl.next()) {

                    System.out.println(tbl.getObject("idrepresentante"));


                }

            }

        }
    }

    /**
     * Loads customers in the background and shows them in the grid. An empty Condicion loads every
     * customer; otherwise Filtro is matched with ILIKE '%text%', a case-insensitive substring
     * match. Each call replaces workCargar, and only the worker still stored there may write to
     * the grid, so results from older, slower searches are dropped.
     */
    private void Cargar(final String Filtro, final String Condicion) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogCliente logCli = new LogCliente();
                IdCliente idCli = new IdCliente();
                if (Condicion.length() > 0) {
                    // Single quotes are doubled so the text stays inside the SQL literal: a'b
                    // becomes a''b. With Filtro "nro_documento || nombre || codigo", the three
                    // columns are joined before matching, so "ana" finds a row whose name contains
                    // "ANA".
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
                // Fast typing starts several loads. Say "a" and then "ab" are running: if the "a"
                // query finishes last, its worker is no longer workCargar and its rows are
                // ignored.
                if (this != workCargar) {
                    return;
                }
                // Cliente is swapped only here, so the grid and Cliente always come from the same
                // load, and the row-index lookups in the edit and listing handlers stay in step.
                Cliente = resultado;

                clsUtilidades.limpiarDatos(tblGrid, modelo);
                for (int i = 0; i < Cliente.getRowCount(); i++) {
                    // Grid column order is id (0), code (14), name (2), document number (1). The
                    // code column is the one CabeceraCliente hides.
                    modelo.addRow(new Object[]{
                                Cliente.getValueAt(i, 0),
                                Cliente.getValueAt(i, 14),
                                Cliente.getValueAt(i, 2),
                                Cliente.getValueAt(i, 1)});



                }
            }
        };
        // Stored before execute, so the done check above can recognise this worker as the newest
        // one.
        workCargar = work;
        work.execute();
    }

    /**
     * Returns 1 when the document number and name are filled and both the zone and route combos
     * pass ValidarCombo, otherwise 0. Saving proceeds only on 1, and both Operaciones and the save
     * button test it.
     */
    private int validarCliente() {
        int res = 0;
        if (clsUtilidades.isNotBlank(txtNroDocumento) == false) {
            res = 0;
        } else if (clsUtilidades.isNotBlank(txtNombre) == false) {
            res = 0;
        } else if (clsUtilidades.ValidarCombo(cmbZona) == false) {
            res = 0;
        } else if (clsUtilidades.ValidarCombo(cmbRuta) == false) {
            res = 0;
        } else {
            res = 1;
        }

        return res;
    }

    /**
     * Returns 1 when the guarantor's document and name are both filled, else 0. Operaciones sends
     * it as Op1 on insert and, on update, inserts a new guarantor only when it is 1.
     */
    private int validaGarante() {
        int r = 0;
        if (clsUtilidades.isNotBlank(txtNroDocGarante.getText()) == false) {
            r = 0;
        } else if (clsUtilidades.isNotBlank(txtNomGarante.getText()) == false) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    /**
     * Returns 1 when the address and ubigeo code are filled. It is sent as Op3 on insert, and on
     * update it gates adding a first address.
     */
    private int validaDireccion() {
        int r = 0;
        if (clsUtilidades.isNotBlank(txtDireccion.getText()) == false) {
            r = 0;
        } else if (clsUtilidades.isNotBlank(txtIdUbigeo.getText()) == false) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    /**
     * Returns 1 when the contact's name and DNI are filled. It is sent as Op4 on insert, and on
     * update it gates adding a first contact.
     */
    private int validaContacto() {
        int r = 0;
        if (clsUtilidades.isNotBlank(txtNomContacto) == false) {
            r = 0;
        } else if (clsUtilidades.isNotBlank(txtDniContacto) == false) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    private int validatlfCliente() {
        int r = 0;
        if (clsUtilidades.isNotBlank(tlfCliente.getText()) == false) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    private int validatlfGarante() {
        int r = 0;
        if (clsUtilidades.isNotBlank(txtTelfGarante.getText()) == false) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

    /**
     * Returns 1 for any non-blank credit-line text. Blankness is all it checks, so text that is
     * not a number reaches Double.parseDouble in the callers, which throws NumberFormatException.
     */
    private int validalineaCredito() {
        int r = 0;
        if (clsUtilidades.isNotBlank(txtLinea_credito.getText()) == false) {
            r = 0;
        } else {
            r = 1;
        }
        return r;
    }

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
        return idCli.getMsj();
    }

    /**
     * Saves the contact. op is the maintenance mode (1 insert, 2 update, as Operaciones passes
     * them) and operacion a second flag (2 on insert, 1 on update). The contact id comes from the
     * last EditarContacto, and the customer id is _idCliente in edit mode or "0" otherwise.
     */
    private String ActualizarContacto(int op, int operacion) {
        idContact = new IdContacto();
        logContact = new LogContacto();
        idContact.setOp(op);//Para.mto para contacto
        idContact.setOp1(operacion);//Validarcion para la inser de contacto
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
     * Saves the guarantor with op 1 (insert) or 2 (update), using the guarantor id from the last
     * EditarAval and the same customer-id rule as ActualizarContacto. Returns the message the
     * logic layer left in idContact.
     */
    private Object ActualizarGarante(int op, int operacion) {

        idContact = new IdContacto();
        logContact = new LogContacto();
        idContact.setOp(op);//Para.mto para contacto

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

    /**
     * Saves the address and job data with op 1 (insert) or 2 (update). The route id goes in
     * IdGenerico, the address id comes from the last EditarDireccionl, and the housing radio is
     * mapped to P, A or F as on insert. It replaces the shared logCli and idCli fields.
     */
    private void ActualizarDireccion(int op) {

        logCli = new LogCliente();
        idCli = new IdCliente();
        idruta = new IdRuta();
        idCli.setIdGenerico(cboRuta.getSelectedValue().toString());// idruta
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

        if (rdbViePropia_Cli.isSelected()) {
            idCli.setSISTUACION_VIVIENDA("P");
        } else if (rdbVieAlquila_Cli.isSelected()) {
            idCli.setSISTUACION_VIVIENDA("A");
        } else if (rdbVieFamiliar_Cli.isSelected()) {
            idCli.setSISTUACION_VIVIENDA("F");
        }

        logCli.ActualizaDireccion(idCli, IdRut);
    }

    /**
     * Saves the credit line with op 1 (insert) or 2 (update): the amount parsed from the text
     * field, the sale-condition id parsed as an int from cboCondiPago, and the line id from the
     * last EditaLineaCredito. It also replaces the shared logCli and idCli fields.
     */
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
        idCli.setLine_credito(Double.parseDouble(txtLinea_credito.getText()));
        idCli.setDate_act("");
        idCli.setIdtipventa(Integer.parseInt(cboCondiPago.getSelectedValue().toString()));

        logCli.GuaradRLieneaCredito(idCli);

    }

    /**
     * Checks the typed ubigeo code against the district table. If no district matches, the picker
     * opens; if one matches, nothing else changes and the description field keeps its old text. An
     * empty code does nothing.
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
     * Opens the modal district picker and copies its choice into the code and description fields.
     * setVisible blocks until the picker closes, so the static getCodigo and getNombre are read
     * only after the user has chosen.
     */
    private void seleccionarFormulario() {
        // Shared operation code read by the picker; it is set to 4 before the picker opens.
        IdSistema.setOpe(4);

        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
        // Routes are reloaded with an empty zone before the zones of the new district, so the
        // route combo no longer lists routes of the old zone.
        cargarRuta("");
        cargarZona(frmListado.getCodigo());
    }

    // </editor-fold> 

    private void Operaciones() {

        // Saves the form. The customer must pass validarCliente, otherwise nothing happens. With
        // flag 0 a single InsertarCliente call carries the customer, guarantor, contact, address
        // and credit data, plus 0/1 flags saying which parts are complete. With flag 1 the
        // customer is updated, and each related part is inserted or updated depending on whether
        // Editar found a row for it. Finally the grid reloads.
        if (validarCliente() == 1) {
            logCli = new LogCliente();
            idContact = new IdContacto();
            idCli = new IdCliente();
            idruta = new IdRuta();
            // Set to "1" here; the edit path replaces it with _idCliente before updating.
            idCli.setIdcliente("1");
            idContact = new IdContacto();//Activar Contactos
            // New customers are tied to the store the user logged into.
            idCli.setIdTienda(frmIngreso.idTienda);
            idCli.setIdtipoMovil("01");
            String deuDaconf = null;
            if (chkDeudaConfidencial.isSelected()) {
                deuDaconf = "S";
            } else {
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
            //-----------------------Para validar Garantes-----------------
            idCli.setOp1(validaGarante());
            idContact.setDireccion(txtDireccion.getText());


            if (rdbSoltero.isSelected()) {
                idCli.setEstadocivil("S");
            } else {
                idCli.setEstadocivil("C");
            }

            if (rdbNatural.isSelected()) {
                idCli.setTipopersona("N");
            } else {
                idCli.setTipopersona("J");
            }
            //-------------------------------
            idContact.setDatos(txtNomGarante.getText());
            idContact.setTlfGarante(txtTelfGarante.getText());
            idContact.setNroDocumento(txtNroDocGarante.getText());
            idContact.setDirAval(txtDirGarante.getText());
            //--------------------------------------
            idCli.setOp3(validaDireccion());//LLenar en la consulta
            idruta.setCodigo(cboRuta.getSelectedValue().toString());
            //----------------------------------
            idContact.setNom_contact(txtNomContacto.getText());
            idContact.setNroTlf_Contact(txtTlfContacto.getText());
            idContact.setDir_Contact("");
            idContact.setNroDoc_Contact(txtDniContacto.getText());
            idContact.setContac_principal("1");//Principal
            idContact.setEstado("A");
            idContact.setDate_act("");
            idCli.setOp4(validaContacto());

            //=============================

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

            // A checked "No Apto para Credito" box stores "N" and an unchecked one "S".
            if (chNoApto.isSelected()) {
                idCli.setNO_APTO_CREDIO("N");
            } else {
                idCli.setNO_APTO_CREDIO("S");
            }
            // The amount and sale condition are parsed only when the credit text is non-blank, and
            // Op5 is then 1. Blank text sends Op5 0 and leaves the amount unset.
            if (validalineaCredito() == 1) {
                idCli.setLine_credito(Double.parseDouble(txtLinea_credito.getText()));
                idCli.setIdtipventa(Integer.parseInt(cboCondiPago.getSelectedValue().toString()));
                idCli.setOp5(validalineaCredito());
            } else {
                idCli.setOp5(0);
            }

            if (chkCopropietario.isSelected()) {
                idCli.setCoPropietario("S");
            } else {
                idCli.setCoPropietario("N");
            }

            //Determinar la vivienda que tiene
            if (rdbViePropia_Cli.isSelected()) {
                idCli.setSISTUACION_VIVIENDA("P");
            } else if (rdbVieAlquila_Cli.isSelected()) {
                idCli.setSISTUACION_VIVIENDA("A");
            } else if (rdbVieFamiliar_Cli.isSelected()) {
                idCli.setSISTUACION_VIVIENDA("F");
            }


            // flag 0 inserts everything in one call and closes the connection. flag 1 updates the
            // customer row first and then handles each related table separately.
            if (flag == 0) {
                idCli.setOp(1);
                logCli.InsertarCliente(idCli, idContact, idruta);
                logCli.closeConnection();
            } else if (flag == 1) {
                idCli.setIdcliente(_idCliente);
                idCli.setCodigo_ref(txtCodigo.getText());
                idCli.setOp(2);
                logCli.ActualizarCliente(idCli);
                //----------------------- Actualizar Garate--------------

                if (tblAval != null) {
                    if (tblAval.getRowCount() == 0) {

                        if (validaGarante() == 1) {

                            System.out.println("Insertando nuevo garante");
                            ActualizarGarante(1, 2);

                        }
                    } else if (tblAval.getRowCount() > 0) {
                        ActualizarGarante(2, 1);
                    }
                }
                System.err.println("Validado garante :" + tlbContac);


                // Same insert-or-update rule for the contact, based on tlbContac from the last
                // Editar.
                if (tlbContac != null) {
                    System.err.println("Validado garante*** :" + tlbContac.getRowCount());
                    if (tlbContac.getRowCount() == 0) {

                        if (validaContacto() == 1) {

                            System.out.println("Insertando nuevo garante");
                            ActualizarContacto(1, 2);

                        }
                    } else if (tlbContac.getRowCount() > 0) {
                        ActualizarContacto(2, 1);
                    }
                }

                //---------------------Actualizando Direccion--------------

                if (tblDireccion.getRowCount() == 0) {

                    if (validaDireccion() == 1) {

                        System.out.println("Insertando nueva Direccion del Cliente");
                        ActualizarDireccion(1);
                    }
                } else if (tblDireccion.getRowCount() > 0) {
                    System.out.println("Actualizado Direccion del Cliente");
                    ActualizarDireccion(2);
                }
                // -----------------------Actualizando Linea de Credito
                System.out.println("||||||");
                // Same rule for the credit line, based on tblLinea. An update always parses the
                // credit text, so it must be a number.
                if (tblLinea != null) {

                    if (tblLinea.getRowCount() == 0) {
                        if (validalineaCredito() == 1) {

                            System.out.println("....");
                            Actualizarlienacredito(1);

                        }
                    } else if (tblLinea.getRowCount() > 0) {
                        System.out.println("-----");
                        Actualizarlienacredito(2);
                    }
                }

            }

            // On the update path ActualizarDireccion and Actualizarlienacredito replace idCli, so
            // this reads the result held by whichever object ran last. Result 1 clears the form;
            // any other result keeps the entered data on screen.
            if (idCli.getOpRet() == 1) {

                Limpiar();
            }
            System.out.println(idCli.getMsj());
            // Reloads every customer so the grid shows the saved changes. It runs whether or not
            // the form was cleared.
            Cargar("", "");

        }

    }

    /**
     * Fills and shows the customer listing report. The template path comes from
     * frmIngreso.ruta_plantilla, and the report gets the shared ConexionReporte connection and an
     * en_US locale. A second query counts the rows first, so an empty result shows a warning
     * instead of a blank report. tr decides whether the viewer is made visible.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Funciones Parareportes">
    private void VistaPreviaDetallado(boolean tr) {
        try {


            orden = frmIngreso.ruta_plantilla + "Reportes/rptClientes.jasper";
            String master = orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            //------------Estos parametros son los que se llenan con el objeto nuevo
            parametro.put("", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            //----------------------------
            IdC = new IdCliente();
            LogC = new LogCliente();
            // The cast sorts codes as numbers, so "9" comes before "10" instead of after it as
            // plain text would.
            IdC.setCondicion("ORDER BY CODIGO::numeric");

            //---------------------
            rsDat = LogC.v_listar_clientes_report_r(IdC);

            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // A template that fails to load is only printed, and masterReport then stays
                    // null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                //=======================Validar Si existen datos 
                ListTableModel tlbreg = LogC.v_listar_clientes_report(IdC);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // false keeps closing the viewer from ending the application. The
                    // modal-exclusion setting lets the viewer be used while this modal dialog is
                    // open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("PIRAMIDAL DE VENTAS POR CLINETE");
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
            java.util.logging.Logger.getLogger(frmRpVentasxCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the shared report connection, shows the report, then closes the connection. Filling
     * finishes inside VistaPreviaDetallado before the close, so the pages already in the viewer
     * are unaffected.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {

        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmRpVentasxCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private JPanel jPanel100;
    private JScrollPane jScrollPane100;
    private JTable jTable100;
    private JLabel jLabel100;

    private void msj() {


        jPanel100 = new javax.swing.JPanel();
        jScrollPane100 = new javax.swing.JScrollPane();
        jTable100 = new javax.swing.JTable();
        jLabel100 = new javax.swing.JLabel();



        jPanel100.setPreferredSize(new java.awt.Dimension(500, 700));
        jPanel100.setLayout(new java.awt.BorderLayout());

        jScrollPane100.setPreferredSize(new java.awt.Dimension(300, 200));

        jTable100.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane100.setViewportView(jTable100);

        jPanel100.add(jScrollPane100, java.awt.BorderLayout.CENTER);

        jLabel100.setText("<html>msjertertertertvcfghfghfghfghfghfghfghfghfg<br/>\n" +
            "msjertertertertvcfghfghfghfghfghfghfghfghfg\n" +
            "msjertertertertvcfghfghfghfghfghfghfghfghfg</html>");
        jLabel100.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jLabel100.setPreferredSize(new java.awt.Dimension(20, 30));




        jPanel100.add(jLabel100, java.awt.BorderLayout.PAGE_START);


        JOptionPane.showMessageDialog(null,
                jPanel100, "test2", JOptionPane.INFORMATION_MESSAGE);
    }

    private static void doTest2(Dimension d1, Dimension d2) {


        JTable t = new JTable();
        JPanel panel = new javax.swing.JPanel();
        JScrollPane sp = new javax.swing.JScrollPane();


        sp.add(t);
        if (d1 != null) {

            sp.setPreferredSize(d1);

        }
        panel.add(sp);
        if (d2 != null) {
            panel.setPreferredSize(d2);

        }
        JOptionPane.showMessageDialog(null,
                sp, "test2", JOptionPane.INFORMATION_MESSAGE);
    }
    // </editor-fold>

    private void Limpiar() {
        // Resets the form to an empty new-customer state: it clears the four panels, sets flag 0,
        // disables the code field, sets the credit line to "0.00" and restarts the whole
        // background load, which rebuilds the grid model and refills the combos and grid. The
        // cached related tables and ids are not cleared, but only the edit path reads them.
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

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Standalone start on the event thread, with a throwaway JFrame as owner. Closing the
        // dialog ends the JVM.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmClientedialog dialog = new frmClientedialog(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Variables de Formulario">
    ManejadorTecla manejador = new ManejadorTecla();
    //------------------------
    private BackgroundWorker worker;
    /**
     * Save mode: 0 inserts a new customer, 1 updates _idCliente. HabilitaDesabilita and Limpiar
     * set it to 0; Editar and Accion_editar set it to 1.
     */
    int flag = 0;
    /**
     * Ids of the customer and of its contact, guarantor and address rows, taken by Editar and its
     * loaders and used only when saving in edit mode.
     */
    String _idCliente;
    String _idContacto;
    String _idGarante;
    String _idDireccion;
    /**
     * Form state: 0 just opened, 1 entry enabled (Nuevo), 2 customer loaded (Editar). The
     * credit-line labels react only to 1 or 2.
     */
    int op_ini = 0;// Nuevo el formulario
    private IdCliente IdC;
    private LogCliente LogC;
    private ResultSet rsDat;
    IdRuta idruta;
    LogRuta clsruta;
    LogZona clszona;
    IdZona idzon;
    ModelClass modelo;
    ListTableModel Empresa;
    ListTableModel Sucursal;
    ComboBoxDataModel cboTipDoc;
    ComboBoxDataModel cboSucursal;
    LogSucursal objSuc;
    IdSucursal IdSuc;
    LogTipoDocumento objEmp;
    IdTipoDocumento IdEmp;
    ListTableModel Zona;
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;
    ListTableModel FormaPago;
    ComboBoxDataModel cboCondiPago;
    LogFormaPago objFormaPago;
    IdFormaPago IdFpago;
    ListTableModel Ruta;
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;
    ListTableModel TipCli;
    ComboBoxDataModel cboTipCli;
    LogTipoCliente logTipCli;
    IdTipoCliente idTipCli;
    ListTableModel ActvEconomica;
    ComboBoxDataModel cboActEconomica;
    LogActivEconomica logActivEco;
    IdActivEconomica idActivEco;
    ListTableModel Personal;
    ComboBoxDataModel cboPersonal;
    LogPersonal logPersonal;
    IdPersonal idPersonal;
    IdCliente idCli;
    LogCliente logCli;
    ListTableModel Cliente;
    /**
     * Newest grid loader started by Cargar; only it may write its rows to the grid.
     */
    SwingWorker workCargar;
    /**
     * Customer row and related tables from the last Editar. Operaciones reads their row counts to
     * choose insert or update for each part.
     */
    ListTableModel tlbEditaCiente;
    ListTableModel tlbContac;
    ListTableModel tblAval;
    ListTableModel tblLinea;
    ListTableModel tblDireccion;
    LogContacto logContact;
    IdContacto idContact;
    // </editor-fold> 

    private void inicie() {
        worker.execute();
    }

    private void inicieBackground() {
        worker = new BackgroundWorker();
        worker.addBackgroundListener(new BackgroundListener() {

            @Override
            public void started(BackgroundEvent evt) {

                try {
                    Thread.sleep(10);
                    preload.setVisible(true);
                } catch (InterruptedException ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            public void doInBackground(BackgroundEvent evt) {

                LLenarData();
            }

            public void process(BackgroundEvent evt) {

                System.out.println(evt.getWorker().getProgressPercent() + "% Processado.");
            }

            public void done(BackgroundEvent evt) {
                System.out.println("Processamento Concluido.");

            }
        });

    }

    /**
     * Starts loading: in a background worker it shows the "Cargando" label, rebuilds the grid
     * columns and kicks off the combo chain. cargarTipoCliente only starts its own worker and
     * returns, so this worker's done hides the label before the chained combos and the grid have
     * finished loading.
     */
    private void LLenarData() {




        SwingWorker worker_operacion = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {

                //--------LLeno los datos para los combo y tablas------------- 
                preload.setVisible(true);
                CabeceraCliente();
                cargarTipoCliente();

                return null;

            }

            @Override
            protected void done() {
                try {
                    //--------------------------------- 
                    preload.setVisible(false);
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmClientedialog.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        worker_operacion.execute();

    }
    private JTabbedPane TabCliente;
    private JButton btnAceptar;
    private JButton btnEditar;
    private ButtonGroup btnGTipoPersona;
    private JButton btnNuevo;
    private JCheckBox chNoApto;
    private JCheckBox chkCopropietario;
    private JCheckBox chkDeudaConfidencial;
    private JCheckBox chkEstado;
    private JComboBox cmbActivEconomica;
    private JComboBox cmbCondiVenta;
    private JComboBox cmbPersonal;
    private JComboBox cmbRuta;
    private JComboBox cmbTipCli;
    private JComboBox cmbTipDoc;
    private JComboBox cmbZona;
    private JComboBox cmboEstadoCivil;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton8;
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
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLbael111;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane2;
    private JTabbedPane jTabbedPane3;
    private JTextArea jTextArea1;
    private JTextField jTextField14;
    private JTextField jTextField16;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel lblFecnac;
    private JPanel pnlCabecera;
    private JPanel pnlCalifica;
    private JPanel pnlDatos;
    private JPanel pnlGarante;
    private JPanel pnlListados;
    private JPanel pnlStdCivil;
    /**
     * Busy label in the toolbar, shown while LLenarData's first step runs.
     */
    private JLabel preload;
    private JRadioButton rdbCasado;
    private JRadioButton rdbJuridica;
    private JRadioButton rdbNatural;
    private JRadioButton rdbSoltero;
    private JRadioButton rdbVieAlquila_Cli;
    private JRadioButton rdbVieFamiliar_Cli;
    private JRadioButton rdbViePropia_Cli;
    private JTable tblGrid;
    private JTextField tlfCliente;
    private JTextField txtAntiguedad;
    private JTextField txtCargo;
    private JTextField txtCodigo;
    private JTextField txtDescUbigeo;
    private JTextField txtDirGarante;
    private JTextField txtDireccion;
    private JTextField txtDireccionTrabajo;
    private JTextField txtDniContacto;
    private JTextField txtEdad;
    private JTextField txtEmail;
    private JTextField txtIdListPrecios;
    private JTextField txtIdUbigeo;
    private JTextField txtLinea_credito;
    private JTextField txtNomContacto;
    private JTextField txtNomGarante;
    private JTextField txtNombre;
    private JTextField txtNroDocGarante;
    private JTextField txtNroDocumento;
    private JTextField txtOcupacion;
    private JTextField txtProfecion;
    private JTextField txtPuntos;
    private JTextField txtReferencias;
    private JTextField txtTelfGarante;
    private JTextField txtTlfContacto;
    private JTextField txtTrabajo;
    private JFormattedTextField txtfecnac;
    private ButtonGroup buttonGroup1;
    private ButtonGroup btgEstadocivil;
     private JTextField TxtFiltrar;

    /**
     * Keyboard navigation for the entry fields. Enter or Down moves forward through the text
     * fields, radios and check box; Enter or Right moves forward through the combos; Left and Up
     * move back. Every test compares the event source, which does not change when focus moves, so
     * one key press moves exactly one step.
     */
    private void Teclas(KeyEvent evt) {

        // Forward order: document number, name, email, ubigeo, address, phone, birth date, contact
        // name, DNI and phone, guarantor document, name, address and phone, then the customer-type
        // combo. From the price list the order continues through the person and civil-status
        // radios and the state box to the document-type combo.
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
            if (evt.getSource() == chkEstado) {
                cmbTipDoc.requestFocus();
            }



        }





        // Combo order: customer type, zone, seller, route, activity, then the price-list field.
        // Enter on the document-type combo goes to the document number, which closes the loop back
        // to the start of the form.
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

        // Left retraces the combo order, and Left from the document number returns to the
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



        // Up retraces the Enter/Down order one step at a time, from the name back to the document
        // number and from the document-type combo back to the state box.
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
     * Holds the bindings made in initComponents; they take effect only when bind() is called at
     * its end.
     */
    private BindingGroup bindingGroup;
    
    /**
     * Builds the dialog: a toolbar (new, save, print, preview, busy label) above a tab pane with
     * the entry tab (header, guarantor and rating panels), the additional-data tab and the listing
     * tab (search toolbar and grid). The panels use null layout with fixed bounds. Handlers are
     * attached here, so every component must be created before the listeners that refer to it run.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();
        btgEstadocivil = new ButtonGroup();
        btnGTipoPersona = new ButtonGroup();
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel1 = new JLabel();
        btnAceptar = new JButton();
        jLabel20 = new JLabel();
        jButton3 = new JButton();
        jLabel21 = new JLabel();
        jButton4 = new JButton();
        preload = new JLabel();
        jPanel2 = new JPanel();
        TabCliente = new JTabbedPane();
        pnlDatos = new JPanel();
        jTabbedPane2 = new JTabbedPane();
        pnlCalifica = new JPanel();
        jLabel13 = new JLabel();
        cmbTipCli = new JComboBox<>();
        jLabel14 = new JLabel();
        txtLinea_credito = new JTextField();
        jLabel15 = new JLabel();
        cmbZona = new JComboBox<>();
        jLabel16 = new JLabel();
        cmbPersonal = new JComboBox<>();
        jLabel17 = new JLabel();
        cmbRuta = new JComboBox<>();
        jLabel18 = new JLabel();
        cmbActivEconomica = new JComboBox<>();
        jLabel19 = new JLabel();
        jTextField14 = new JTextField();
        jLabel22 = new JLabel();
        cmbCondiVenta = new JComboBox<>();
        chkDeudaConfidencial = new JCheckBox();
        jLabel24 = new JLabel();
        txtIdListPrecios = new JTextField();
        jTextField16 = new JTextField();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        txtPuntos = new JTextField();
        chkEstado = new JCheckBox();
        jLabel8 = new JLabel();
        rdbNatural = new JRadioButton();
        rdbJuridica = new JRadioButton();
        pnlStdCivil = new JPanel();
        lblFecnac = new JLabel();
        rdbSoltero = new JRadioButton();
        rdbCasado = new JRadioButton();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        pnlCabecera = new JPanel();
        jLabel7 = new JLabel();
        cmbTipDoc = new JComboBox<>();
        jLabel2 = new JLabel();
        txtCodigo = new JTextField();
        tlfCliente = new JTextField();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel5 = new JLabel();
        jTabbedPane3 = new JTabbedPane();
        pnlGarante = new JPanel();
        jLabel9 = new JLabel();
        txtNomGarante = new JTextField();
        jLabel10 = new JLabel();
        txtDirGarante = new JTextField();
        jLabel11 = new JLabel();
        txtNroDocGarante = new JTextField();
        jLabel12 = new JLabel();
        txtTelfGarante = new JTextField();
        jLabel3 = new JLabel();
        txtNroDocumento = new JTextField();
        txtNombre = new JTextField();
        txtDescUbigeo = new JTextField();
        txtEmail = new JTextField();
        txtIdUbigeo = new JTextField();
        txtDireccion = new JTextField();
        jLabel30 = new JLabel();
        txtNomContacto = new JTextField();
        jLbael111 = new JLabel();
        txtDniContacto = new JTextField();
        jLabel33 = new JLabel();
        txtTlfContacto = new JTextField();
        jLabel23 = new JLabel();
        txtfecnac = new JFormattedTextField();
        jLabel27 = new JLabel();
        txtReferencias = new JTextField();
        chNoApto = new JCheckBox();
        chkCopropietario = new JCheckBox();
        jPanel4 = new JPanel();
        jLabel28 = new JLabel();
        cmboEstadoCivil = new JComboBox<>();
        jLabel29 = new JLabel();
        txtOcupacion = new JTextField();
        jLabel32 = new JLabel();
        txtProfecion = new JTextField();
        jLabel34 = new JLabel();
        txtEdad = new JTextField();
        txtTrabajo = new JTextField();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        txtCargo = new JTextField();
        jLabel37 = new JLabel();
        txtAntiguedad = new JTextField();
        jLabel38 = new JLabel();
        txtDireccionTrabajo = new JTextField();
        jLabel39 = new JLabel();
        rdbViePropia_Cli = new JRadioButton();
        rdbVieAlquila_Cli = new JRadioButton();
        rdbVieFamiliar_Cli = new JRadioButton();
        jPanel7 = new JPanel();
        pnlListados = new JPanel();
        jPanel10 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton5 = new JButton();
        jButton8 = new JButton();
        jLabel31 = new JLabel();
        TxtFiltrar = new JTextField();
        jButton6 = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();

        setTitle("Ingreso de Clientes ");
        setPreferredSize(new Dimension(870, 500));

        jPanel1.setPreferredSize(new Dimension(530, 36));
        jPanel1.setLayout(new BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 36));

        btnNuevo.setFont(new Font("Calibri", 1, 12)); // NOI18N
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setFont(new Font("Calibri", 1, 12)); // NOI18N
        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        jButton3.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        jButton4.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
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

        preload.setIcon(new ImageIcon(getClass().getResource("/resources/preview.gif"))); // NOI18N
        preload.setText("Cargando....");
        jToolBar1.add(preload);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(530, 260));
        jPanel2.setLayout(new BorderLayout());

        pnlDatos.setFont(new Font("Calibri", 0, 12)); // NOI18N
        pnlDatos.setLayout(new BorderLayout());

        // Null layout: each child below is placed with setBounds, so changing a field's size or
        // position means editing its bounds by hand.
        pnlCalifica.setLayout(null);

        jLabel13.setText("T./Cliente :");
        pnlCalifica.add(jLabel13);
        jLabel13.setBounds(8, 3, 70, 22);

        cmbTipCli.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCalifica.add(cmbTipCli);
        cmbTipCli.setBounds(111, 3, 180, 22);

        jLabel14.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Linea de Credito :");
        jLabel14.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel14MouseClicked(evt);
            }
        });
        pnlCalifica.add(jLabel14);
        jLabel14.setBounds(380, 3, 100, 22);

        // The credit-line field starts disabled and shows "0"; its value is set through the
        // credit-line dialog opened from the label next to it.
        txtLinea_credito.setText("0");
        txtLinea_credito.setBorder(BorderFactory.createEtchedBorder());
        txtLinea_credito.setEnabled(false);
        pnlCalifica.add(txtLinea_credito);
        txtLinea_credito.setBounds(490, 3, 100, 22);

        jLabel15.setText("Zona :");
        pnlCalifica.add(jLabel15);
        jLabel15.setBounds(8, 27, 70, 22);

        // Both the item listener and the action listener reload the routes for the selected zone,
        // so one selection change can trigger more than one route reload.
        cmbZona.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbZonaItemStateChanged(evt);
            }
        });
        cmbZona.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        pnlCalifica.add(cmbZona);
        cmbZona.setBounds(111, 27, 180, 22);

        jLabel16.setText("Vendedor :");
        pnlCalifica.add(jLabel16);
        jLabel16.setBounds(8, 51, 70, 22);

        cmbPersonal.setFont(new Font("Tahoma", 0, 10)); // NOI18N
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

        cmbActivEconomica.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCalifica.add(cmbActivEconomica);
        cmbActivEconomica.setBounds(111, 99, 180, 22);

        jLabel19.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("Dias de Visita :");
        pnlCalifica.add(jLabel19);
        jLabel19.setBounds(390, 27, 90, 22);

        jTextField14.setEditable(false);
        jTextField14.setText("L,M,M,J,V,S,D");
        jTextField14.setBorder(BorderFactory.createEtchedBorder());
        pnlCalifica.add(jTextField14);
        jTextField14.setBounds(490, 27, 100, 22);

        jLabel22.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Cond.Venta  :");
        jLabel22.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel22.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel22MouseClicked(evt);
            }
        });
        pnlCalifica.add(jLabel22);
        jLabel22.setBounds(590, 3, 80, 22);

        cmbCondiVenta.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCondiVenta.setEnabled(false);
        pnlCalifica.add(cmbCondiVenta);
        cmbCondiVenta.setBounds(680, 3, 140, 22);

        chkDeudaConfidencial.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkDeudaConfidencial.setText("Deuda Confidencial");
        pnlCalifica.add(chkDeudaConfidencial);
        chkDeudaConfidencial.setBounds(680, 27, 150, 22);

        jLabel24.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("Lista de Precios :");
        pnlCalifica.add(jLabel24);
        jLabel24.setBounds(380, 51, 100, 22);

        txtIdListPrecios.setBorder(BorderFactory.createEtchedBorder());
        pnlCalifica.add(txtIdListPrecios);
        txtIdListPrecios.setBounds(490, 51, 60, 22);

        jTextField16.setEditable(false);
        jTextField16.setBorder(BorderFactory.createEtchedBorder());
        pnlCalifica.add(jTextField16);
        jTextField16.setBounds(680, 51, 140, 22);

        jLabel25.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Limite de Venta :");
        pnlCalifica.add(jLabel25);
        jLabel25.setBounds(570, 51, 100, 22);

        jLabel26.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Puntos.Aculados :");
        pnlCalifica.add(jLabel26);
        jLabel26.setBounds(380, 75, 100, 22);

        txtPuntos.setBorder(BorderFactory.createEtchedBorder());
        txtPuntos.setEnabled(false);
        pnlCalifica.add(txtPuntos);
        txtPuntos.setBounds(490, 75, 60, 22);

        chkEstado.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkEstado.setSelected(true);
        chkEstado.setText("Estado");
        pnlCalifica.add(chkEstado);
        chkEstado.setBounds(760, 100, 80, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Tipo Persona :");
        pnlCalifica.add(jLabel8);
        jLabel8.setBounds(290, 100, 90, 22);

        btnGTipoPersona.add(rdbNatural);
        rdbNatural.setSelected(true);
        rdbNatural.setText("Natural ");
        rdbNatural.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbNaturalActionPerformed(evt);
            }
        });
        pnlCalifica.add(rdbNatural);
        rdbNatural.setBounds(390, 100, 80, 22);

        btnGTipoPersona.add(rdbJuridica);
        rdbJuridica.setText("Juridica");
        rdbJuridica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbJuridicaActionPerformed(evt);
            }
        });
        pnlCalifica.add(rdbJuridica);
        rdbJuridica.setBounds(470, 100, 70, 22);

        pnlStdCivil.setLayout(null);

        lblFecnac.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblFecnac.setHorizontalAlignment(SwingConstants.RIGHT);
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
        rdbCasado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbCasadoActionPerformed(evt);
            }
        });
        pnlStdCivil.add(rdbCasado);
        rdbCasado.setBounds(120, 5, 70, 22);

        pnlCalifica.add(pnlStdCivil);
        pnlStdCivil.setBounds(550, 94, 210, 30);

        // The rating panel is the first tab of the inner tab pane, next to the free-text
        // observations tab.
        jTabbedPane2.addTab("Calificaci\u00f3n de Clientes ", new ImageIcon(getClass().getResource("/resources/Dollar16.png")), pnlCalifica); // NOI18N

        jPanel3.setLayout(new BorderLayout());

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        jPanel3.add(jScrollPane2, BorderLayout.CENTER);

        jTabbedPane2.addTab("Observaciones", jPanel3);

        pnlDatos.add(jTabbedPane2, BorderLayout.CENTER);

        pnlCabecera.setPreferredSize(new Dimension(100, 220));
        pnlCabecera.setLayout(null);

        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(8, 155, 100, 22);

        cmbTipDoc.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlCabecera.add(cmbTipDoc);
        cmbTipDoc.setBounds(230, 14, 90, 22);

        jLabel2.setText("Codigo :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(8, 14, 100, 22);

        txtCodigo.setText("<<Segmentado>>");
        txtCodigo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(110, 14, 120, 22);

        tlfCliente.setBorder(BorderFactory.createEtchedBorder());
        tlfCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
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

        pnlGarante.setBorder(BorderFactory.createEtchedBorder());
        pnlGarante.setLayout(null);

        jLabel9.setText("Nombre :");
        pnlGarante.add(jLabel9);
        jLabel9.setBounds(10, 28, 70, 22);

        txtNomGarante.setBorder(BorderFactory.createEtchedBorder());
        pnlGarante.add(txtNomGarante);
        txtNomGarante.setBounds(80, 28, 280, 22);

        jLabel10.setText("Direccion :");
        pnlGarante.add(jLabel10);
        jLabel10.setBounds(10, 50, 70, 22);

        txtDirGarante.setBorder(BorderFactory.createEtchedBorder());
        pnlGarante.add(txtDirGarante);
        txtDirGarante.setBounds(80, 50, 280, 22);

        jLabel11.setText("DNI/RUC :");
        pnlGarante.add(jLabel11);
        jLabel11.setBounds(10, 5, 70, 22);

        txtNroDocGarante.setBorder(BorderFactory.createEtchedBorder());
        pnlGarante.add(txtNroDocGarante);
        txtNroDocGarante.setBounds(80, 5, 120, 22);

        jLabel12.setText("Telefono :");
        pnlGarante.add(jLabel12);
        jLabel12.setBounds(8, 73, 70, 22);

        txtTelfGarante.setBorder(BorderFactory.createEtchedBorder());
        pnlGarante.add(txtTelfGarante);
        txtTelfGarante.setBounds(80, 73, 280, 22);

        jTabbedPane3.addTab("Datos del Garante ", new ImageIcon(getClass().getResource("/resources/user_business.png")), pnlGarante); // NOI18N

        pnlCabecera.add(jTabbedPane3);
        jTabbedPane3.setBounds(440, 0, 380, 132);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(8, 37, 100, 22);

        txtNroDocumento.setBorder(BorderFactory.createEtchedBorder());
        // Binds the document field's nextFocusableComponent to the name field, in the same way
        // txtEmail is bound to the ubigeo field below.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, txtNombre, ObjectProperty.create(), txtNroDocumento, BeanProperty.create("nextFocusableComponent"));
        bindingGroup.addBinding(binding);
        txtNroDocumento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroDocumentoKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(326, 14, 110, 22);

        txtNombre.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(110, 37, 326, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(170, 83, 265, 22);

        txtEmail.setBorder(BorderFactory.createEtchedBorder());
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, txtIdUbigeo, ObjectProperty.create(), txtEmail, BeanProperty.create("nextFocusableComponent"));
        bindingGroup.addBinding(binding);
        txtEmail.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtEmailKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtEmail);
        txtEmail.setBounds(110, 60, 326, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        // After the ubigeo code, focus continues to the address field.
        txtIdUbigeo.setNextFocusableComponent(txtDireccion);
        txtIdUbigeo.addInputMethodListener(new InputMethodListener() {
            public void inputMethodTextChanged(InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
            public void caretPositionChanged(InputMethodEvent evt) {
            }
        });
        txtIdUbigeo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(110, 83, 60, 22);

        txtDireccion.setBorder(BorderFactory.createEtchedBorder());
        txtDireccion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDireccionKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtDireccion);
        txtDireccion.setBounds(110, 106, 326, 22);

        jLabel30.setText("Contacto :");
        pnlCabecera.add(jLabel30);
        jLabel30.setBounds(8, 179, 60, 22);

        txtNomContacto.setBorder(BorderFactory.createEtchedBorder());
        txtNomContacto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNomContactoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtNomContacto);
        txtNomContacto.setBounds(111, 179, 326, 22);

        jLbael111.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLbael111.setHorizontalAlignment(SwingConstants.RIGHT);
        jLbael111.setText("DNI:");
        pnlCabecera.add(jLbael111);
        jLbael111.setBounds(450, 179, 60, 22);

        txtDniContacto.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDniContacto);
        txtDniContacto.setBounds(520, 179, 110, 22);

        jLabel33.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Telefono :");
        pnlCabecera.add(jLabel33);
        jLabel33.setBounds(640, 179, 60, 22);

        txtTlfContacto.setBorder(BorderFactory.createEtchedBorder());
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

        txtReferencias.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtReferencias);
        txtReferencias.setBounds(110, 132, 710, 22);

        chNoApto.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        chNoApto.setText("No Apto para Credito");
        pnlCabecera.add(chNoApto);
        chNoApto.setBounds(640, 155, 180, 20);

        chkCopropietario.setText("Co-Propietario");
        pnlCabecera.add(chkCopropietario);
        chkCopropietario.setBounds(510, 155, 120, 23);

        pnlDatos.add(pnlCabecera, BorderLayout.PAGE_START);

        // Tab order is entry data (index 0, the one Editar selects), additional data, then the
        // listing.
        TabCliente.addTab("Emtrada de Datos", pnlDatos);

        jPanel4.setLayout(null);

        jLabel28.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel28.setText("Estado civil :");
        jPanel4.add(jLabel28);
        jLabel28.setBounds(10, 50, 100, 24);

        cmboEstadoCivil.setModel(new DefaultComboBoxModel<>(new String[]{"SOLTERO", "CASADO", "DIVOCIADO", "CONVIVIENTE"}));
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

        jLabel39.setHorizontalAlignment(SwingConstants.LEFT);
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
        rdbVieAlquila_Cli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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

        jPanel7.setLayout(new BorderLayout());

        pnlListados.setLayout(new BorderLayout());

        jPanel10.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(100, 26));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar   ");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/map.png"))); // NOI18N
        jButton1.setText("Direcciones    ");
        jButton1.setBorder(null);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/contact_blue.png"))); // NOI18N
        jButton2.setText("Aval    ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton2);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/resources/user_business.png"))); // NOI18N
        jButton5.setText("Contactos   ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton5);

        jButton8.setIcon(new ImageIcon(getClass().getResource("/resources/Dollar16.png"))); // NOI18N
        jButton8.setText("Linea de Credito   ");
        jButton8.setBorder(null);
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jButton8);

        jLabel31.setText("Busqueda :  ");
        jToolBar2.add(jLabel31);

        TxtFiltrar.setBorder(BorderFactory.createEtchedBorder());
        TxtFiltrar.setPreferredSize(new Dimension(4, 22));
        TxtFiltrar.addInputMethodListener(new InputMethodListener() {
            public void inputMethodTextChanged(InputMethodEvent evt) {
                TxtFiltrarInputMethodTextChanged(evt);
            }
            public void caretPositionChanged(InputMethodEvent evt) {
            }
        });
        TxtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton6.setText("Buscar ");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jButton6);

        jPanel10.add(jToolBar2, BorderLayout.PAGE_START);

        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setPreferredSize(new Dimension(452, 0));

        tblGrid.setModel(new DefaultTableModel(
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel10.add(jScrollPane1, BorderLayout.CENTER);

        pnlListados.add(jPanel10, BorderLayout.CENTER);

        jPanel7.add(pnlListados, BorderLayout.CENTER);

        TabCliente.addTab("Listado", jPanel7);

        jPanel2.add(TabCliente, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        // Must come after all bindings are added, so they are active when the dialog appears.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selecting a zone shows only that zone's routes.
     */
    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbZonaActionPerformed
        this.cargarRuta(cboZona.getSelectedValue().toString());
    }//GEN-LAST:event_cmbZonaActionPerformed

    /**
     * The save button checks validarCliente before Operaciones, which checks it again, so an
     * incomplete form is rejected silently with no message.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if (validarCliente() == 1) {

            Operaciones();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Once the field holds 11 characters, further typed characters are consumed, so the 12th
     * keystroke adds nothing.
     */
    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyTyped
        if (txtNroDocumento.getText().length() == 11) {
            evt.consume();

        }
    }//GEN-LAST:event_txtNroDocumentoKeyTyped

    /**
     * F1 always opens the district picker. Enter with a non-empty code looks the code up and opens
     * the picker only if no district matches.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (txtIdUbigeo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                CargarUbigeo();
            }
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

   /**
    * Opens a PostgreSQL connection from the Conexion URL, user and password. Auto-commit is turned
    * off, so nothing done on the returned connection is saved until the caller commits. It returns
    * null when the driver class cannot be loaded or connecting fails, after printing the SQL
    * error.
    */
   public static Connection establishConnection () {
 String oracleURL = "";
 Connection connection= null;
 try {
/* Register the JDBC driver */
Class.forName("org.postgresql.Driver"); 
/* Obtain a URL */
oracleURL = Conexion.URL;
/* Create a connection */
connection = DriverManager.getConnection (oracleURL, Conexion.USUARIO, Conexion.PASWORD);
/* Set the auto commit mode to false */
connection.setAutoCommit (false);
} catch (ClassNotFoundException e) {}
catch (SQLException exception) {
exception.printStackTrace();
}
return connection;
}

/**
 * Every key press starts a search over document, name and code. keyPressed runs before the key
 * changes the text, so this search uses the previous text; the document listener then starts
 * another with the new text, and Cargar's newest-worker check shows only that later result. Enter
 * also moves focus to the grid.
 */
private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
     Cargar("nro_documento || nombre || codigo", TxtFiltrar.getText());
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        tblGrid.requestFocus();
    }
    
}
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * New customer: enable entry first, then Limpiar clears the fields and restarts the data load.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        HabilitaDesabilita(true);
        Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void txtEmailKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEmailKeyPressed
    }//GEN-LAST:event_txtEmailKeyPressed

    private void txtDireccionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDireccionKeyPressed
    }//GEN-LAST:event_txtDireccionKeyPressed

    private void tlfClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tlfClienteKeyPressed
    }//GEN-LAST:event_tlfClienteKeyPressed

    private void txtNomContactoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNomContactoKeyPressed
    }//GEN-LAST:event_txtNomContactoKeyPressed

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_txtIdUbigeoInputMethodTextChanged
    }//GEN-LAST:event_txtIdUbigeoInputMethodTextChanged

    private void TxtFiltrarInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_TxtFiltrarInputMethodTextChanged
    }//GEN-LAST:event_TxtFiltrarInputMethodTextChanged

    /**
     * Edit button: loads the selected grid customer. With no selected row nothing happens.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        if (tblGrid.getSelectedRow() < 0) {
            return;
        }
        Editar(Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString());
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * In the grid, the B key jumps back to the search box.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Double-clicking a grid row loads that customer for editing; the first click has already
     * selected the row.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked

        if (evt.getClickCount() == 2) {
            Editar(Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString());
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Opens the contact/guarantor form for the selected customer. op is stored as the shared
     * operation code before it opens (1 for the Aval button, 2 for Contactos), and the customer id
     * is passed in a Vector. With no selection nothing opens.
     */
    private void Formulario(int op) {
        IdSistema.setOpe(op);



        Vector vec = new Vector();
        if (tblGrid.getSelectedRowCount() > 0) {
            String codigo = Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            vec.add(codigo);
            //Formulario para agregra los nuevos contactos 



            frmContactoGarante v = new frmContactoGarante(null, true, vec);

            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }






    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed


        Formulario(1);



    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        Formulario(2);

    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Opens the address form for the selected customer, only when exactly one row is selected. The
     * customer id goes in slot 0 of a 10-slot array whose other slots stay null.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {

            String codigo = Cliente.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            String[] Datos = new String[10];
            Datos[0] = String.valueOf(codigo);

            frmDirecionCliente v = new frmDirecionCliente(null, true, Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * A double-click opens the modal credit-line form, but only in new (1) or loaded (2) state. If
     * the form returns a sale condition, its amount is copied into the disabled credit field and
     * its id, parsed as an int, is selected in cboCondiPago.
     */
    private void jLabel14MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel14MouseClicked


        if ((op_ini == 1 || op_ini == 2) && evt.getClickCount() == 2) {

            frmLineaCredito f = new frmLineaCredito(null, true);
            f.pack();
            f.setLocationRelativeTo(this);
            f.setVisible(true);
            if (f.idFormaP != null) {

                this.txtLinea_credito.setText(String.valueOf(f.monto_linea));

                this.cboCondiPago.setSelectedValue(Integer.parseInt(f.idFormaP));
            }



        }
    }//GEN-LAST:event_jLabel14MouseClicked

    /**
     * Same credit-line dialog as the credit label's double-click, opened from the sale-condition
     * label; the chosen condition is also printed.
     */
    private void jLabel22MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel22MouseClicked


        if ((op_ini == 1 || op_ini == 2) && evt.getClickCount() == 2) {

            frmLineaCredito f = new frmLineaCredito(null, true);
            f.pack();
            f.setLocationRelativeTo(this);
            f.setVisible(true);
            if (f.idFormaP != null) {

                this.txtLinea_credito.setText(String.valueOf(f.monto_linea));
                System.out.println("Condicion  de venta :" + f.idFormaP);
                this.cboCondiPago.setSelectedValue(Integer.parseInt(f.idFormaP));
            }



        }
    }//GEN-LAST:event_jLabel22MouseClicked

    /**
     * Shows the civil-status panel only for natural persons. Either way it selects single, so
     * switching person type always resets civil status, and a legal entity is saved with "S".
     */
    private void EstadoCivil() {

        if (rdbNatural.isSelected()) {
            pnlStdCivil.setVisible(true);


            this.rdbSoltero.setSelected(true);

        } else {

            pnlStdCivil.setVisible(false);
            this.rdbSoltero.setSelected(true);
        }

    }
    private void rdbNaturalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbNaturalActionPerformed
        EstadoCivil();
    }//GEN-LAST:event_rdbNaturalActionPerformed

    private void rdbCasadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbCasadoActionPerformed
    }//GEN-LAST:event_rdbCasadoActionPerformed

    private void rdbJuridicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbJuridicaActionPerformed

        EstadoCivil();
    }//GEN-LAST:event_rdbJuridicaActionPerformed

    /**
     * F1 opens the customer search. After the modal closes, slot 0 of the static getDataInf() is
     * taken as the customer id and passed to Editar. Editar loads it only if a grid row is also
     * selected; otherwise the form stays empty in new mode.
     */
    private void txtNroDocumentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyPressed


        if (evt.getKeyCode() == KeyEvent.VK_F1) {


            frmListadoClientes v = new frmListadoClientes(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            idCodgigo = frmListadoClientes.getDataInf()[0].toString();
            Editar(idCodgigo);

        }
    }//GEN-LAST:event_txtNroDocumentoKeyPressed

    private String idCodgigo;

    /**
     * Item-change twin of cmbZonaActionPerformed; it reloads routes for the selected zone.
     */
    private void cmbZonaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbZonaItemStateChanged
        this.cargarRuta(cboZona.getSelectedValue().toString());
    }//GEN-LAST:event_cmbZonaItemStateChanged

    private void rdbVieAlquila_CliActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbVieAlquila_CliActionPerformed
    }//GEN-LAST:event_rdbVieAlquila_CliActionPerformed

    /**
     * Listens to the field's document so every insertion or deletion, typed or pasted, reloads the
     * grid through printIt.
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
     * CHANGE events (attribute changes) are ignored; only INSERT and REMOVE reload. A setText on
     * the field can fire both, starting two loads, and Cargar shows only the newer one.
     */
    private void printIt(DocumentEvent documentEvent) {
    DocumentEvent.EventType type = documentEvent.getType();
    if (!type.equals(DocumentEvent.EventType.CHANGE)) {
    if (type.equals(DocumentEvent.EventType.INSERT)) {
       txtChanged();
    } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
         txtChanged();
        } }}
    /**
     * Searches the concatenation of document number, name and code for the current filter text;
     * empty text loads every customer.
     */
    private void txtChanged() {
       Cargar("nro_documento || nombre || codigo", TxtFiltrar.getText());
    
    }

}
