/*
 * Lets an operator create and edit the users of the current store, including their cash registers,
 * warehouses, document series, option flags and menu permissions. The field flag_op picks the
 * mode. Value 1 is set by cargaInicial when "Nuevo" is pressed, and cash and warehouse rows then
 * stay in the grids until "Grabar" saves them in one call. Value 2 is set by EditarUsuarios once a
 * user is loaded, and each added row is then written to the database at once. Lookup combos are
 * filled once, guarded by op_ini. The three document-type combos are filled by chained
 * SwingWorkers. Store and acting user come from the static fields frmIngreso.idTienda and
 * frmIngreso.IdUsuario.
 */
package org.elretec.amipro.seguridad;

import Lib.Utils.DocumenText.Cadena;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layeridentidad.sistema.IdItemMenu;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTurno;
import amipro.layerlogic.seguridad.LogEncmdc;
import amipro.layerlogic.seguridad.LogPermisos;
import amipro.layerlogic.seguridad.LogTipoUsuario;
import amipro.layerlogic.seguridad.LogUsuarios;
import amipro.layerlogic.sistema.LogItemMenu;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.amipro.TableModel.StringEncrypter;

import utils.MessageBox;

/**
 * Internal frame with three tabs: data entry, user parameters and the user list. After
 * construction every input is disabled and no lookup data is loaded; the first "Nuevo" press loads
 * the lookups and enables the inputs.
 */
public class frmGestionUsuarios extends JInternalFrame {

    /**
     * Set by llenarCaja. LLenarAlmacen also closes its connection through this field, so
     * llenarCaja has to run before LLenarAlmacen, as it does in cargaInicial.
     */
    LogCaja logcaja;
    IdCaja idcaja;
    /**
     * Query result first for the active cash registers of the store (llenarCaja), later reused for
     * the user's assigned registers (ListarCajaPredeterminada).
     */
    ListTableModel tblCaja;
    /**
     * Staff of the current store, loaded by llenarVendedor and turned into the cbovendedor combo
     * model.
     */
    ListTableModel tblvendedor;
    /**
     * Model of cmbCaja. Its selected value is the register id that btnAgregar compares against
     * column 2 of modelCaja and then stores or sends.
     */
    ComboBoxDataModel cboCaja;
    /**
     * Model of cmbAlmacen. Its selected value must parse as an int because ValidaExistenciaAlm
     * compares it numerically.
     */
    ComboBoxDataModel cboAlm;
    ComboBoxDataModel cbovendedor;
    /**
     * Shared key listener attached to the user type, vendor, login, status radio buttons and
     * order-series fields.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Check box used as the cell editor of column 1 ("Preded") of the cash register grid. It is
     * installed by the constructor.
     */
    JCheckBox cksPredCaja = new JCheckBox();
    /**
     * Rows of the cash register grid: name, default flag, hidden register id and shift id. The
     * whole model is handed to the save call through IdUss.setModelCaja.
     */
    ModelClass modelCaja;
    /**
     * Rows of the warehouse grid: name, default flag and hidden warehouse id. It is sent whole on
     * save through setModelAlmacen.
     */
    ModelClass modelAlm;
    IdAlmacen idAlm;
    LogAlmacen logAml;
    ListTableModel tblTienda;
    /**
     * Active warehouses of the store, loaded by LLenarAlmacen for cboAlm.
     */
    ListTableModel tblAlm;
    /**
     * Result of the lookup by login in EditarUsuarios. Row 0 is the loaded user, and
     * tbMenusMousePressed reads its id from column 0 while in edit mode.
     */
    ListTableModel tblUser;
    IdPersonal idpersonal;
    LogPersonal logpersonal;
    /**
     * Warehouses already assigned to the user being edited, copied into modelAlm by
     * getAlmPredeterminado.
     */
    ListTableModel tblAl;
    ComboBoxDataModel cboTipoCargo;
    /**
     * Child items of one menu, read by llenarItems when a new user is being created.
     */
    ListTableModel resultadoItems;
    ListTableModel resultadoMenus;
    ListTableModel existentes;
    LogItemMenu clsItem;
    IdItemMenu IdItem;
    /**
     * Model behind tabla: Boolean "Permitir", item name and hidden item id. It is the model
     * AsigarRoles sends to ActualizarRoles, so its column order is what the save expects.
     */
    ModelClass modeloItems;
    /**
     * Shared request object. Almost every method replaces it with a new instance before filling
     * it, so its contents are only meaningful inside the method that last set it.
     */
    IdUsuarios IdUss;
    LogPermisos clsPerm;
    /**
     * Row count of resultadoItems, captured before llenarItems loops over the rows.
     */
    int tam;
    int tam2;
    boolean bo;
    int bandera = 0;
    /**
     * Logic object for user operations. It is recreated before each save, lookup or permission
     * call.
     */
    LogUsuarios logUser;
    IdTurno idTur;
    LogTurno logTur;
    ListTableModel tblTurno;
    ComboBoxDataModel cboTurno;
    /**
     * 0 until the first cargaInicial has loaded all lookups, then 1, so later "Nuevo" presses only
     * clear the form instead of querying again.
     */
    int op_ini = 0;
    LogEncmdc enc = new LogEncmdc();
    /**
     * Current mode. 1 means a new user; 2 means an existing user has been loaded. It is also
     * passed to the save as the operation code, and Operaciones calls Insertar only for 1 and
     * Actualizar for any other value. It stays 0 until "Nuevo" is pressed or a user is loaded.
     */
    int flag_op;
    /**
     * Model of the user list grid tblGrid. txtChanged_Filtrar creates it lazily if filtering
     * starts before cargaInicial has built it.
     */
    private ModelClass ModelUser;
    private LogUsuarios LogUss;
    /**
     * Last result of ListarUSuarios. tblGridMousePressed takes the selected view row straight into
     * this table, so the grid rows must stay in the same order as these rows.
     */
    private ListTableModel tblUsers;
    /**
     * Every menu item of type 1 with no condition. It is passed whole to the save through
     * setTblRoles and is reloaded after a user is looked up with Enter.
     */
    private ListTableModel tblRoles;
    /**
     * Model behind tblGridSubItems, with the same three-column layout as modeloItems. It is
     * rebuilt on every menu tab click.
     */
    private ModelClass ModelSubItem;
    /**
     * Sub-items of the clicked item for the current user, loaded by LlenarSubItems.
     */
    private ListTableModel tblrolesSubs;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Model shared by the invoice combo cmbFac. Its selected item is the document code and its
     * selected value is the type id saved with the user.
     */
    private ComboBoxDataModel cboTipComp;
    /**
     * Model for the receipt ("boleta") combo cboBtv. The similar field and combo names are easy to
     * confuse.
     */
    private ComboBoxDataModel cboBvt;
    /**
     * Model for the receipt ("recibo") combo cmbRbo. Operaciones reads the selection through
     * cmbRbo, which shows this same model.
     */
    private ComboBoxDataModel cboRbo;
    /**
     * Created with an empty key both when a stored password is decrypted in EditarUsuarios and
     * when a new one is encrypted in Operaciones. Both places must use the same key for loaded
     * passwords to round-trip.
     */
    StringEncrypter enCrip;

    /**
     * Builds the UI, sets the grid headers and input documents, then disables every input. Lookup
     * data is not loaded here; cargaInicial does that on the first "Nuevo".
     */
    public frmGestionUsuarios() {
        initComponents();
        CabeceraCaja();
        // The editor must be installed after CabeceraCaja calls setModel. JTable rebuilds its
        // columns when the model changes, so an editor set earlier would be dropped.
        DefaultCellEditor CellEditorcajaChk = new DefaultCellEditor(cksPredCaja);
        tblGridCaja.getColumnModel().getColumn(1).setCellEditor(CellEditorcajaChk);

        CabeceraAlmacen();

        // The order series field gets an EnteroLargo document. Both password fields get a Cadena
        // document with the same argument so they accept the same input and can be compared in
        // Operaciones.
        txtseriepedido.setDocument(new EnteroLargo(4));
        txtClave.setDocument(new Cadena(8));
        txtRepclave.setDocument(new Cadena(8));
        cmbTipoCargo.requestFocus();
        // Keeps every field and button disabled until "Nuevo" enables them.
        Habilitar(false);
        // Every insert or remove in the search box reruns the user query through printIt_Generico.
        this.setJTexFieldChanged_Generico(TxtFiltrar);

    }

    /**
     * First link of a three-step chain. It loads the document type list off the event thread,
     * fills the invoice combo and selects "FAV" on the event thread, then starts LLenarRbo, which
     * in turn starts LLenarBoletas. The three workers share the idTipComp and logTipComp fields,
     * and running them one after another keeps each done() closing the connection its own
     * doInBackground opened.
     */
    private void LLenarTipComprobante() {

        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblFac;

            // Lists all document types: empty condition, operation code 1. The result is kept in
            // the anonymous field as well as returned, because done() reads the field and never
            // calls get().
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion("");
                idTipComp.setOp(1);
                tblFac = logTipComp.ListarComprobantes(idTipComp);
                return tblFac;
            }

            @Override
            protected void done() {
                try {
                    // Runs on the event dispatch thread, so the combo model can be swapped here.
                    // If doInBackground failed, tblFac is still null when this runs, because its
                    // exception is not retrieved.
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblFac);
                    logTipComp.closeConnection();
                    cmbFac.setModel(cboTipComp);
                    // Preselects the document code "FAV" through the model. The item must exist in
                    // the loaded list for the selection to change.
                    cboTipComp.setSelectedItem("FAV");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The next worker starts only if the steps above completed without a caught
                    // exception. An earlier failure leaves the receipt and boleta combos holding
                    // the designer placeholder items.
                    LLenarRbo();
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Second link of the chain. It runs the same document-type query, fills cmbRbo, preselects
     * "RBO" and then starts LLenarBoletas.
     */
    private void LLenarRbo() {

        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblRbo;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion("");
                idTipComp.setOp(1);
                tblRbo = logTipComp.ListarComprobantes(idTipComp);
                return tblRbo;
            }

            @Override
            protected void done() {
                try {
                    cboRbo = new ComboBoxDataModel();
                    cboRbo.CargarDatosProcedure(8, 0, tblRbo);
                    logTipComp.closeConnection();
                    cmbRbo.setModel(cboRbo);
                    // Selects through the combo rather than the model. The combo forwards the call
                    // to cboRbo.
                    cmbRbo.setSelectedItem("RBO");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Starts the last worker only after this combo is ready, so the three queries
                    // never overlap.
                    LLenarBoletas();
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Last link of the chain. It runs the same query again and fills cboBtv, preselecting "BVT".
     * EditarUsuarios and Operaciones both need cboTipComp, cboBvt and cboRbo, so they depend on
     * the whole chain having finished.
     */
    private void LLenarBoletas() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblBvt;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion("");
                idTipComp.setOp(1);
                tblBvt = logTipComp.ListarComprobantes(idTipComp);
                return tblBvt;
            }

            @Override
            protected void done() {
                try {
                    cboBvt = new ComboBoxDataModel();
                    cboBvt.CargarDatosProcedure(8, 0, tblBvt);
                    // cboBtv is the combo component and cboBvt its model.
                    cboBtv.setModel(cboBvt);
                    cboBtv.setSelectedItem("BVT");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        worker.execute();

    }

    /**
     * Resets the form for a new user: it clears the inputs and both assignment grids and sets
     * flag_op to 1. The first call also loads every lookup. Order matters there: llenarCaja sets
     * logcaja before LLenarAlmacen uses it; cargarItems and cabeceraUsuarios create the models
     * that later calls fill; and the document combos are started last, asynchronously, so they may
     * still be empty when this method returns.
     */
    private void cargaInicial() {
        cmbTipoCargo.requestFocus();

        // Only fields and grids are cleared. The tabs in tbMenus keep whatever the last loaded
        // user produced.
        clsUtilidades.limpiartxt(pnlContenido);
        clsUtilidades.limpiarDatos(tblGridAlm, modelAlm);
        clsUtilidades.limpiarDatos(tblGridCaja, modelCaja);
        // Switches to new-user mode on every call, even after a user was being edited, so later
        // grid additions stay local.
        flag_op = 1;

        if (op_ini == 0) {

            llenarCaja();
            LLenarAlmacen();
            llenarVendedor();

            tabla.setShowVerticalLines(false);
            tabla.setShowHorizontalLines(false);

            cargarItems();
            cabeceraSubItems();
            llenarTurno();

            cargarTipoUsuario();
            // Set before the remaining loads, so a later call skips all lookups even if one of the
            // remaining loads below fails.
            op_ini = 1;
            this.cabeceraUsuarios();
            // An empty filter becomes the pattern '%%', which lists every user.
            this.ListarUSuarios("");
            this.ListarTotalesRoles();
            this.LLenarTipComprobante();

        }

    }

    private void ddeMolis() {
        for (int i = 0; i < tblRoles.getRowCount(); i++) {
            System.out.println(tblRoles.getValueAt(i, 1));

        }
    }

    /**
     * Enables or disables every data-entry control together. The permission button is disabled
     * regardless of est; only EditarUsuarios enables it, so permissions can be assigned only after
     * an existing user has been loaded.
     */
    private void Habilitar(boolean est) {
        clsUtilidades.Habilitartxt(pnlContenido, est);

        btnAceptar.setEnabled(est);
        cmbAlmacen.setEnabled(est);
        btnAddAlm.setEnabled(est);
        btnDeletAlm.setEnabled(est);
        cmbCaja.setEnabled(est);
        btnAgregar.setEnabled(est);
        btnQuitar.setEnabled(est);
        tabla.setEnabled(est);
        tblGridAlm.setEnabled(est);
        tblGridCaja.setEnabled(est);
        tbMenus.setEnabled(est);

        btnAginarPermiso.setEnabled(false);


    }

    /**
     * Each call installs a fresh four-column model on tblGrid. The columns line up with columns 0
     * to 3 that ListarUSuarios copies from the query.
     */
    private void cabeceraUsuarios() {
        ModelUser = new ModelClass();
        ModelUser.addColumn("Usuario");
        ModelUser.addColumn("Responsable");
        ModelUser.addColumn("Nro.Documento");
        ModelUser.addColumn("Estado");
        tblGrid.setModel(ModelUser);
    }

    /**
     * Reloads the user list with a case-insensitive ILIKE match on the login. For example, Filtrar
     * "ana" builds where Usuario ILIKE E'%ana%', which matches "Mariana" and "ANA". It runs on the
     * event thread once per keystroke, through the document listener.
     */
    private void ListarUSuarios(String Filtrar) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();

        // '%' and '_' typed by the user are not escaped by literalSql, so they keep their LIKE
        // wildcard meaning: "a_b" also matches "axb".
        IdUss.setCondicion("where Usuario ILIKE " + literalSql("%" + Filtrar + "%"));
        tblUsers = LogUss.v_listar_usuarios_res(IdUss);
        clsUtilidades.limpiarDatos(tabla, ModelUser);

        for (int i = 0; i < tblUsers.getRowCount(); i++) {

            ModelUser.addRow(new Object[]{tblUsers.getValueAt(i, 0), tblUsers.getValueAt(i, 1), tblUsers.getValueAt(i, 2), tblUsers.getValueAt(i, 3)});
        }
    }

    /**
     * Builds a PostgreSQL escape-string literal. Backslashes are doubled, single quotes are
     * doubled and the result is wrapped in E'...'. For example, O'Ne\l becomes E'O''Ne\\l'. The
     * argument must not be null.
     */
    private static String literalSql(String valor) {
        return "E'" + valor.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * Loads every type-1 menu item into tblRoles, which Operaciones sends along with each save.
     */
    private void ListarTotalesRoles() {
        clsItem = new LogItemMenu();
        IdItem = new IdItemMenu();
        IdItem.setCondicion("");
        IdItem.setTipo(1);
        this.tblRoles = clsItem.Seleccionar(IdItem);
    }

    /**
     * Rebuilds the menu tabs for one user from the user's top-level menus (menu_item true, no
     * item_orden, no parent). Each tab's content is a check box. Its text is column 8, its
     * component name is the menu id from column 0, and it is checked from column 11.
     * tbMenusMousePressed and ActualizacionMenus read the name back as the menu id, so it must
     * stay numeric.
     */
    private void cargarMenusUsers(String iduser) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        IdUss.setCondicion(" where idusuario='" + iduser + "' and  menu_item is true and item_orden is null and fk_codmenu is Null order by item asc");
        ListTableModel tblMenus = LogUss.v_listar_Usuarios_roles(IdUss);
        // JTabbedPane.removeAll removes every existing tab, so tabs left by a previously loaded
        // user are replaced.
        tbMenus.removeAll();
        int tmn = tblMenus.getRowCount();
        for (int i = 0; i < tmn; i++) {
            String nombre = tblMenus.getValueAt(i, 8).toString();
            JCheckBox ckRol = new JCheckBox(tblMenus.getValueAt(i, 8).toString());
            ckRol.setName(tblMenus.getValueAt(i, 0).toString());
            // Boolean.parseBoolean is true only for the text "true", in any case. Any other value
            // in column 11, such as "t" or "1", leaves the box unchecked.
            ckRol.setSelected(Boolean.parseBoolean(tblMenus.getValueAt(i, 11).toString()));
            tbMenus.addTab(nombre, ckRol);


        }
    }

    private void cargarMenus() {

        clsItem = new LogItemMenu();
        IdItem = new IdItemMenu();

        IdItem.setCondicion(" where menu_item is true and item_orden is null and fk_codmenu is Null ");
        IdItem.setTipo(1);
        resultadoMenus = clsItem.GetListMenus(IdItem);

        int tmn = resultadoMenus.getRowCount();

        for (int i = 0; i < tmn; i++) {
            String nombre = resultadoMenus.getValueAt(i, 1).toString();
            JLabel lbl = new JLabel("Items del Sistema correspondientes al " + nombre);
            lbl.setBackground(new Color(255, 255, 255));
            JCheckBox ckRol = new JCheckBox(resultadoMenus.getValueAt(i, 1).toString());
            ckRol.setName(resultadoMenus.getValueAt(i, 0).toString());

            lbl.setForeground(new Color(102, 0, 153));
            lbl.setName(resultadoMenus.getValueAt(i, 0).toString());

            tbMenus.addTab(nombre, ckRol);


        }
    }

    /**
     * Builds the item-permission model for tabla. It has three columns, and the item id in column
     * 2 is hidden from view while still available to the model.
     */
    private void cargarItems() {
        modeloItems = new ModelClass();
        modeloItems.addColumn("Permitir");
        modeloItems.addColumn("Rol de Acceso");
        modeloItems.addColumn("idItem");
        // Only column 0 (the "Permitir" check) is passed to ModelClass.setEditable. The name and
        // id columns get no such call.
        modeloItems.setEditable(0);

        this.tabla.setModel(modeloItems);
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(300);
        clsUtilidades.setOcultarColumnasJTable(tabla, new int[]{2});
    }

    /**
     * Removes rows one at a time from index 0. The count is captured first because getRowCount
     * shrinks with each removal.
     */
    private void limpiarItems() {
        int rows = modeloItems.getRowCount();
        for (int j = 0; j < rows; j++) {
            modeloItems.removeRow(0);
        }

    }

    /**
     * Fills tabla with the stored permissions of one user under one parent menu: column 11 is the
     * flag, 8 the name and 0 the item id. For example, user "U01" and idm "5" build where
     * idusuario='U01' and fk_codmenu=5 order by item asc. EditarUsuarios passes "0" to load the
     * items whose fk_codmenu is 0.
     */
    private void listarUsuriosRoles(String user, Object idm) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        IdUss.setCondicion("where idusuario='" + user + "' and fk_codmenu=" + idm + " order by  item asc");
        ListTableModel tblRol = LogUss.v_listar_Usuarios_roles(IdUss);
        clsUtilidades.limpiarDatos(tabla, modeloItems);

        for (int i = 0; i < tblRol.getRowCount(); i++) {
            modeloItems.addRow(new Object[]{tblRol.getValueAt(i, 11), tblRol.getValueAt(i, 8), tblRol.getValueAt(i, 0)});
        }

    }

    /**
     * New-user counterpart of listarUsuriosRoles. It appends every child item of menu idm, ordered
     * by item_orden, with "Permitir" set to false. It does not clear the model first;
     * tbMenusMousePressed calls limpiarItems before it.
     */
    private void llenarItems(Object idm) {


        IdItem = new IdItemMenu();
        clsItem = new LogItemMenu();
        clsPerm = new LogPermisos();

        IdItem.setCondicion("where fk_codmenu=" + idm + "  order by fk_codmenu asc, item_orden asc");
        IdItem.setTipo(1);
        resultadoItems = clsItem.GetListMenus(IdItem);
        tam = resultadoItems.getRowCount();
        for (int i = 0; i < tam; i++) {
            bo = false;
            modeloItems.addRow(new Object[]{bo, resultadoItems.getValueAt(i, 1), resultadoItems.getValueAt(i, 0)});

        }

    }

    /**
     * Recreates the sub-item model, so each menu tab click starts with an empty sub-item grid.
     * btnAginarPermisoActionPerformed then skips the sub-item save while this model has no rows.
     */
    private void cabeceraSubItems() {
        ModelSubItem = new ModelClass();
        ModelSubItem.addColumn("Permitir");
        ModelSubItem.addColumn("Rol de Acceso");
        ModelSubItem.addColumn("idItem");
        ModelSubItem.setEditable(0);

        this.tblGridSubItems.setModel(ModelSubItem);
        tblGridSubItems.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridSubItems.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGridSubItems.getColumnModel().getColumn(1).setPreferredWidth(300);
        clsUtilidades.setOcultarColumnasJTable(tblGridSubItems, new int[]{2});

    }

    /**
     * Loads the sub-items of the item on row index of tabla for the given user. The parent id
     * comes from column 2 of that row. For example, item id 12 and user "U01" give where
     * fk_codmenu=12 and idusuario='U01' order by item asc, item_orden asc.
     */
    private void LlenarSubItems(int index, String idUsuario) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();

        IdUss.setCondicion("where fk_codmenu=" + Integer.parseInt(tabla.getValueAt(index, 2).toString()) + " and idusuario='" + idUsuario + "'  order by item asc, item_orden asc");

        tblrolesSubs = LogUss.v_listar_Usuarios_roles(IdUss);

        clsUtilidades.limpiarDatos(tblGridSubItems, ModelSubItem);
        for (int i = 0; i < tblrolesSubs.getRowCount(); i++) {

            ModelSubItem.addRow(new Object[]{tblrolesSubs.getValueAt(i, 11), tblrolesSubs.getValueAt(i, 8), tblrolesSubs.getValueAt(i, 0)});
        }
    }

    /**
     * Sets the cash register grid columns. Only the register id (column 2) is hidden; the shift id
     * column stays visible.
     */
    private void CabeceraCaja() {
        modelCaja = new ModelClass();
        modelCaja.addColumn("Caja");
        modelCaja.addColumn("Preded");
        modelCaja.addColumn("IdCaja");
        modelCaja.addColumn("IdTurno");

        // Columns 0 and 1 are passed to setEditable. Column 1 is the one given the check box
        // editor in the constructor.
        modelCaja.setEditable(0);
        modelCaja.setEditable(1);
        tblGridCaja.setModel(modelCaja);
        clsUtilidades.setOcultarColumnasJTable(tblGridCaja, new int[]{2});
        tblGridCaja.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCaja.getColumnModel().getColumn(1).setPreferredWidth(30);
    }

    /**
     * Fills the user type combo from the LogTipoUsuario list (type 1, no condition). The user's
     * type id is read back from this model both when loading and when saving.
     */
    private void cargarTipoUsuario() {

        try {
            LogTipoUsuario ojbTipo = new LogTipoUsuario();
            IdUss = new IdUsuarios();
            IdUss.setCondicion("");
            IdUss.setTipo(1);
            ListTableModel TipoCargo = ojbTipo.Seleccionar(IdUss);
            cboTipoCargo = new ComboBoxDataModel();
            cboTipoCargo.CargarDatosProcedure(1, 0, TipoCargo);
            cmbTipoCargo.setModel(cboTipoCargo);
            ojbTipo.closeConnection();

        } catch (SQLException ex) {
            Logger.getLogger(frmUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmUsuario.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmUsuario.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Same layout as the cash register grid, without the shift column. The warehouse id in column
     * 2 is hidden.
     */
    private void CabeceraAlmacen() {
        modelAlm = new ModelClass();
        modelAlm.addColumn("Almacen");
        modelAlm.addColumn("Preded");
        modelAlm.addColumn("IdAlm");
        modelAlm.setEditable(0);
        modelAlm.setEditable(1);
        tblGridAlm.setModel(modelAlm);
        clsUtilidades.setOcultarColumnasJTable(tblGridAlm, new int[]{2});
        tblGridAlm.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridAlm.getColumnModel().getColumn(1).setPreferredWidth(30);
    }

    /**
     * Returns true if any grid row already holds the warehouse selected in cboAlm, comparing ids
     * as integers. With rows holding ids "3" and "7" and "7" selected, the result is true. A row
     * id or selected value that is not numeric throws NumberFormatException.
     */
    private boolean ValidaExistenciaAlm() {
        boolean res = false;
        for (int i = 0; i < modelAlm.getRowCount(); i++) {
            if (Integer.parseInt(modelAlm.getValueAt(i, 2).toString()) == Integer.parseInt(cboAlm.getSelectedValue().toString())) {
                res = true;
            }

        }
        return res;
    }

    /**
     * Returns true if any grid row already holds the selected register. The ids are compared as
     * text, ignoring case, so "01" and "1" count as different registers, unlike the numeric
     * warehouse check.
     */
    private boolean ValidaExistenciaCaja() {
        boolean res = false;
        for (int i = 0; i < modelCaja.getRowCount(); i++) {
            if (modelCaja.getValueAt(i, 2).toString().equalsIgnoreCase(cboCaja.getSelectedValue().toString())) {
                res = true;
            }

        }
        return res;
    }

    /**
     * Adds the selected warehouse unless it is already listed. In new-user mode it only appends a
     * grid row with the default flag false. In edit mode it saves the assignment at once and does
     * not add a row here. With flag_op 0, nothing happens.
     */
    private void AgragardatosAlm() {

        if (!this.ValidaExistenciaAlm() == true) {
            if (flag_op == 1) {
                modelAlm.addRow(new Object[]{cboAlm.getSelectedItem(), false, cboAlm.getSelectedValue()});
            } else if (flag_op == 2) {
                RegistrarUsuarioAlmacen();
            }
        } else {
            // Message type 2 is JOptionPane.WARNING_MESSAGE.
            JOptionPane.showMessageDialog(this, "El Almacen Seleccionado \n ya esta en la Lista", "Advertencia", 2);
        }

    }

    /**
     * Loads the staff of the current store (operation code 1, empty condition) into the vendor
     * combo. Its selected value becomes the user's idpersonal on save.
     */
    private void llenarVendedor() {

        try {
            idpersonal = new IdPersonal();
            logpersonal = new LogPersonal();

            idpersonal.setCod_tienda(frmIngreso.idTienda);
            idpersonal.setCondicion("");
            idpersonal.setOp(1);

            this.tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
            cbovendedor = new ComboBoxDataModel();
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
            cmbVendedor.setModel(cbovendedor);

        } catch (SQLException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Loads the store's registers with estado '1' into cboCaja. The model is installed before the
     * connection is closed.
     */
    private void llenarCaja() {

        try {
            idcaja = new IdCaja();
            logcaja = new LogCaja();
            idcaja.setCondicion("where estado='1' and idtienda='" + frmIngreso.idTienda + "'  order by idtienda");
            idcaja.setOp(1);
            tblCaja = logcaja.Seleccionar(idcaja);
            cboCaja = new ComboBoxDataModel();
            cboCaja.CargarDatosProcedure(3, 0, tblCaja);
            cmbCaja.setModel(cboCaja);
            logcaja.closeConnection();

        } catch (SQLException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the store's warehouses with estado '1', ordered by id, into cboAlm. A
     * NullPointerException here is not among the caught types, so the closeConnection call on
     * logcaja depends on llenarCaja having run.
     */
    private void LLenarAlmacen() {
        try {
            idAlm = new IdAlmacen();
            logAml = new LogAlmacen();
            idAlm.setCondicion(" WHERE  estado= '1' and  idtienda = '" + frmIngreso.idTienda + "' order by idalmacen");
            idAlm.setOp(1);
            tblAlm = logAml.SeleccionarAlmacenTienda(idAlm);
            cboAlm = new ComboBoxDataModel();
            cboAlm.CargarDatosProcedure(1, 0, tblAlm);
            cmbAlmacen.setModel(cboAlm);
            logcaja.closeConnection();

        } catch (SQLException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Loads the user whose login (camp2) equals Uss into the form and switches to edit mode. If no
     * row matches, the form and flag_op are left as they were. Columns used: 0 id, 1 vendor id, 2
     * encrypted password, 3 login, 4 user type, 9 status, 10 to 17 "S"/"N" option flags, and 20 to
     * 22 "code,series" pairs for invoice, boleta and receipt. The three document combo models must
     * already exist, so the async chain started by cargaInicial must have finished.
     */
    private void EditarUsuarios(String Uss) {

        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        enCrip = new StringEncrypter("");
        IdUss.setCondicion("where camp2=" + literalSql(Uss) + " ");
        tblUser = logUser.ListarUsuarios(IdUss);
        if (tblUser.getRowCount() > 0) {
            System.err.println("**** " + tblUser.getValueAt(0, 1).toString());
            txtCodusuario.setText(tblUser.getValueAt(0, 0).toString());
            // The stored password is decrypted into both password fields so an untouched form
            // passes the match check in Operaciones.
            txtClave.setText(enCrip.decrypt(tblUser.getValueAt(0, 2).toString()));
            txtRepclave.setText(enCrip.decrypt(tblUser.getValueAt(0, 2).toString()));
            txtUsuario.setText(tblUser.getValueAt(0, 3).toString());
            String[] doc_fac = null;
            // Each document column holds a code and a series separated by a comma. For example,
            // "FAV,F001" selects "FAV" and puts "F001" in the series field.
            if (tblUser.getValueAt(0, 20).toString().length() > 0) {
                doc_fac = tblUser.getValueAt(0, 20).toString().split(",");
            }
            cboTipComp.setSelectedItem(doc_fac[0]);
            txtNroSerie_fac.setText(doc_fac[1]);

            String[] doc_bvt = null;
            if (tblUser.getValueAt(0, 21).toString().length() > 0) {
                doc_bvt = tblUser.getValueAt(0, 21).toString().split(",");
            }
            cboBvt.setSelectedItem(doc_bvt[0]);
            txtNroSerie_btv.setText(doc_bvt[1]);

            String[] doc_rbo = null;
            if (tblUser.getValueAt(0, 22).toString().length() > 0) {
                doc_rbo = tblUser.getValueAt(0, 22).toString().split(",");
            }
            cboRbo.setSelectedItem(doc_rbo[0]);
            txtNroSerie_rbo.setText(doc_rbo[1]);
            cbovendedor.setSelectedValue(tblUser.getValueAt(0, 1).toString());
            cboTipoCargo.setSelectedValue(tblUser.getValueAt(0, 4).toString());
            // Status "I", in any case, marks the user inactive. Any other value selects Activo.
            if (tblUser.getValueAt(0, 9).toString().equalsIgnoreCase("I")) {
                rbInactivo.setSelected(true);
            } else {
                rbActivo.setSelected(true);
            }
            // Edit mode is set before the assignment grids load, so cash register or warehouse
            // additions made from now on are saved immediately.
            flag_op = 2;
            System.out.println(flag_op);
            // Loads, in order: order series, warehouse and cash register grids, menu tabs, then
            // the items of menu 0 into tabla.
            getSeriepedidoUser(tblUser.getValueAt(0, 0).toString());
            getAlmPredeterminado(tblUser.getValueAt(0, 0).toString());
            ListarCajaPredeterminada(tblUser.getValueAt(0, 0).toString());
            this.cargarMenusUsers(tblUser.getValueAt(0, 0).toString());
            this.listarUsuriosRoles(tblUser.getValueAt(0, 0).toString(), "0");
            // Each flag column maps "S" (in any case) to checked. Every other value, including
            // "N", clears the box.
            if (tblUser.getValueAt(0, 10).toString().equalsIgnoreCase("S")) {
                chkApCredito.setSelected(true);
            } else {
                chkApCredito.setSelected(false);
            }
            if (tblUser.getValueAt(0, 11).toString().equalsIgnoreCase("S")) {
                chkAmortizaciones.setSelected(true);
            } else {
                chkAmortizaciones.setSelected(false);
            }
            if (tblUser.getValueAt(0, 12).toString().equalsIgnoreCase("S")) {
                chkDescargos.setSelected(true);
            } else {
                chkDescargos.setSelected(false);
            }
            if (tblUser.getValueAt(0, 13).toString().equalsIgnoreCase("S")) {
                chkAnticipos.setSelected(true);
            } else {
                chkAnticipos.setSelected(false);
            }
            if (tblUser.getValueAt(0, 14).toString().equalsIgnoreCase("S")) {
                chkAnularCuotas.setSelected(true);
            } else {
                chkAnularCuotas.setSelected(false);
            }
            if (tblUser.getValueAt(0, 15).toString().equalsIgnoreCase("S")) {
                chkAnularPagos.setSelected(true);
            } else {
                chkAnularPagos.setSelected(false);
            }
            if (tblUser.getValueAt(0, 16).toString().equalsIgnoreCase("S")) {
                chkAnularDocsVenta.setSelected(true);
            } else {
                chkAnularDocsVenta.setSelected(false);
            }
            if (tblUser.getValueAt(0, 17).toString().equalsIgnoreCase("S")) {
                chkEditarCuotas.setSelected(true);
            } else {
                chkEditarCuotas.setSelected(false);
            }
            flag_op = 2;
            // The only place that enables permission assignment, which needs the id now in
            // txtCodusuario.
            btnAginarPermiso.setEnabled(true);


        }

    }

    /**
     * Shows the user's active (estado 'A') order series for this store, trimmed, from column 3. If
     * there is no row, the field keeps its current text.
     */
    private void getSeriepedidoUser(String iduse) {
        IdPedidos idPed = new IdPedidos();
        LogPedidos logPed = new LogPedidos();
        idPed.setCondicion("where idtienda='" + frmIngreso.idTienda + "' and idusuario='" + iduse + "' and estado='A'");
        ListTableModel tblser = logPed.listarSeriePedidos(idPed);
        if (tblser.getRowCount() > 0) {
            System.out.println("Serie de pedido" + tblser.getValueAt(0, 3).toString().trim());
            txtseriepedido.setText(tblser.getValueAt(0, 3).toString().trim());
        }

    }

    /**
     * Replaces the cash register grid rows with the user's registers in this store: column 1 name,
     * 12 default flag, 0 id, 10 shift. The grid is cleared even when the user has none.
     */
    private void ListarCajaPredeterminada(String idUser) {
        LogCaja logCaj = new LogCaja();
        IdCaja idCaj = new IdCaja();
        idCaj.setCondicion(" where idusuario='" + idUser + "' and idtienda='" + frmIngreso.idTienda + "'");
        tblCaja = logCaj.SeleccionarCajaUsuario(idCaj);
        clsUtilidades.limpiarDatos(tblGridCaja, modelCaja);

        if (tblCaja.getRowCount() > 0) {
            for (int i = 0; i < tblCaja.getRowCount(); i++) {

                modelCaja.addRow(new Object[]{tblCaja.getValueAt(i, 1), tblCaja.getValueAt(i, 12), tblCaja.getValueAt(i, 0), tblCaja.getValueAt(i, 10)});
            }
        }


    }

    /**
     * Replaces the warehouse grid rows with the user's warehouses: column 5 name, 4 default flag,
     * 0 id. The filter is on the user only, not on the store.
     */
    private void getAlmPredeterminado(String idusuario) {
        idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + idusuario + "' ");
        tblAl = logAlm.ListadoAlmacenUserDet(idAlm);
        clsUtilidades.limpiarDatos(tblGridAlm, modelAlm);

        if (tblAl.getRowCount() > 0) {
            for (int i = 0; i < tblAl.getRowCount(); i++) {

                modelAlm.addRow(new Object[]{tblAl.getValueAt(i, 5), tblAl.getValueAt(i, 4), tblAl.getValueAt(i, 0)});
            }
        }

    }

    /**
     * Loads every shift (operation code 1, empty condition) into cmbTurno. The selected shift id
     * goes into each cash register row and into RegistrarUsuarioCaja.
     */
    private void llenarTurno() {

        try {
            idTur = new IdTurno();
            logTur = new LogTurno();
            idTur.setCondicion("");
            idTur.setOp(1);
            tblTurno = logTur.Seleccionar(idTur);
            cboTurno = new ComboBoxDataModel();
            cboTurno.CargarDatosProcedure(1, 0, tblTurno);
            logTur.closeConnection();
            cmbTurno.setModel(cboTurno);
        } catch (SQLException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmGestionUsuarios.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Builds the component tree: a toolbar with Nuevo and Grabar above a tab pane with data entry,
     * user parameters and the list. The two form panels use absolute layout with setBounds. The
     * table and combo models set here are placeholders that the Cabecera*, cargar* and loader
     * methods replace.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {
        jLabel1 = new JLabel();
        buttonGroup1 = new ButtonGroup();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel22 = new JLabel();
        btnAceptar = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        pnlIsquierdo = new JPanel();
        pnlContenido = new JPanel();
        jLabel2 = new JLabel();
        txtCodusuario = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        cmbTipoCargo = new JComboBox<>();
        txtUsuario = new JTextField();
        jLabel5 = new JLabel();
        jPanel2 = new JPanel();
        rbActivo = new JRadioButton();
        rbInactivo = new JRadioButton();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        txtseriepedido = new JTextField();
        jLabel8 = new JLabel();
        cmbVendedor = new JComboBox<>();
        jLabel9 = new JLabel();
        cmbTurno = new JComboBox<>();
        txtClave = new JPasswordField();
        txtRepclave = new JPasswordField();
        pnlProcesos = new JPanel();
        panelGeneralItems = new JPanel();
        pnlItems = new JPanel();
        tbMenus = new JTabbedPane();
        pnlContenedor = new JPanel();
        jPanel9 = new JPanel();
        ScrollSubRoles = new JScrollPane();
        tblGridSubItems = new JTable();
        jPanel6 = new JPanel();
        ScrollRoles = new JScrollPane();
        tabla = new JTable();
        jToolBar3 = new JToolBar();
        btnAginarPermiso = new JButton();
        pnlLateral = new JPanel();
        jPanel7 = new JPanel();
        jScrollPane3 = new JScrollPane();
        tblGridCaja = new JTable();
        jPanel4 = new JPanel();
        jToolBar4 = new JToolBar();
        cmbCaja = new JComboBox<>();
        btnAgregar = new JButton();
        btnQuitar = new JButton();
        jLabel11 = new JLabel();
        jPanel8 = new JPanel();
        jScrollPane4 = new JScrollPane();
        tblGridAlm = new JTable();
        jPanel3 = new JPanel();
        jToolBar5 = new JToolBar();
        cmbAlmacen = new JComboBox<>();
        btnAddAlm = new JButton();
        btnDeletAlm = new JButton();
        jLabel12 = new JLabel();
        jPanel11 = new JPanel();
        chkAmortizaciones = new JCheckBox();
        chkAnticipos = new JCheckBox();
        chkDescargos = new JCheckBox();
        chkAnularCuotas = new JCheckBox();
        chkApCredito = new JCheckBox();
        chkAnularPagos = new JCheckBox();
        chkEditarCuotas = new JCheckBox();
        chkAnularDocsVenta = new JCheckBox();
        jLabel10 = new JLabel();
        txtNroSerie_fac = new JTextField();
        cmbFac = new JComboBox<>();
        jLabel13 = new JLabel();
        cmbRbo = new JComboBox<>();
        txtNroSerie_rbo = new JTextField();
        txtNroSerie_btv = new JTextField();
        jLabel14 = new JLabel();
        cboBtv = new JComboBox<>();
        jPanel5 = new JPanel();
        jPanel10 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel31 = new JLabel();
        TxtFiltrar = new JTextField();
        jButton6 = new JButton();
        jScrollPane2 = new JScrollPane();
        tblGrid = new JTable();

        //---- jLabel1 ----
        jLabel1.setText("jLabel1");

        //======== this ========
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("GESTION DE USUARIOS");
        setPreferredSize(new Dimension(900, 556));
        // Components are added with BorderLayout positions, the content pane's default layout.
        var contentPane = getContentPane();

        //======== jToolBar1 ========
        {
            jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
            jToolBar1.setRollover(true);
            jToolBar1.setPreferredSize(new Dimension(100, 36));

            //---- btnNuevo ----
            btnNuevo.setFont(new Font("Calibri", Font.BOLD, 12));
            btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new32.png")));
            btnNuevo.setText("Nuevo");
            btnNuevo.setBorder(null);
            btnNuevo.setFocusable(false);
            btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
            btnNuevo.addActionListener(e -> btnNuevoActionPerformed(e));
            jToolBar1.add(btnNuevo);

            //---- jLabel22 ----
            jLabel22.setText("   |   ");
            jToolBar1.add(jLabel22);

            //---- btnAceptar ----
            btnAceptar.setFont(new Font("Calibri", Font.BOLD, 12));
            btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png")));
            btnAceptar.setText("Grabar");
            btnAceptar.setBorder(null);
            btnAceptar.setFocusable(false);
            btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
            btnAceptar.addActionListener(e -> btnAceptarActionPerformed(e));
            jToolBar1.add(btnAceptar);
        }
        contentPane.add(jToolBar1, BorderLayout.PAGE_START);

        //======== jTabbedPane1 ========
        {

            //======== jPanel1 ========
            {
                jPanel1.setBorder(BorderFactory.createEtchedBorder());
                jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

                //======== pnlIsquierdo ========
                {
                    pnlIsquierdo.setMinimumSize(new Dimension(200, 200));
                    pnlIsquierdo.setPreferredSize(new Dimension(400, 100));
                    pnlIsquierdo.setLayout(new BorderLayout());

                    //======== pnlContenido ========
                    {
                        pnlContenido.setPreferredSize(new Dimension(150, 150));
                        // With a null layout, each child shows only where its setBounds call
                        // places it.
                        pnlContenido.setLayout(null);

                        //---- jLabel2 ----
                        jLabel2.setText("Codigo :");
                        pnlContenido.add(jLabel2);
                        jLabel2.setBounds(5, 5, 60, 22);

                        //---- txtCodusuario ----
                        txtCodusuario.setEditable(false);
                        txtCodusuario.setBorder(BorderFactory.createEtchedBorder());
                        pnlContenido.add(txtCodusuario);
                        txtCodusuario.setBounds(99, 5, 80, 22);

                        //---- jLabel3 ----
                        jLabel3.setText("Vendedor : ");
                        pnlContenido.add(jLabel3);
                        jLabel3.setBounds(5, 29, 60, 22);

                        //---- jLabel4 ----
                        jLabel4.setText("Tipo de usuario :");
                        pnlContenido.add(jLabel4);
                        jLabel4.setBounds(204, 5, 100, 22);
                        pnlContenido.add(cmbTipoCargo);
                        cmbTipoCargo.setBounds(320, 5, 150, 20);
                        cmbTipoCargo.addKeyListener(manejador);

                        //---- txtUsuario ----
                        txtUsuario.setBorder(BorderFactory.createEtchedBorder());
                        // Enter in the login field looks that login up and loads the user into the
                        // form.
                        txtUsuario.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyPressed(KeyEvent e) {
                                txtUsuarioKeyPressed(e);
                            }
                        });
                        pnlContenido.add(txtUsuario);
                        txtUsuario.setBounds(100, 53, 140, 22);
                        txtUsuario.addKeyListener(manejador);

                        //---- jLabel5 ----
                        jLabel5.setText("Usuario : ");
                        pnlContenido.add(jLabel5);
                        jLabel5.setBounds(5, 53, 60, 22);

                        //======== jPanel2 ========
                        {
                            jPanel2.setBorder(BorderFactory.createTitledBorder(""));
                            jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.LINE_AXIS));

                            //---- rbActivo ----
                            buttonGroup1.add(rbActivo);
                            rbActivo.setSelected(true);
                            rbActivo.setText("Activo");
                            jPanel2.add(rbActivo);
                            rbActivo.addKeyListener(manejador);

                            //---- rbInactivo ----
                            buttonGroup1.add(rbInactivo);
                            rbInactivo.setText("Inactivo");
                            jPanel2.add(rbInactivo);
                            rbInactivo.addKeyListener(manejador);
                        }
                        pnlContenido.add(jPanel2);
                        jPanel2.setBounds(280, 53, 190, 22);

                        //---- jLabel6 ----
                        jLabel6.setText("Serie Pedidos :");
                        pnlContenido.add(jLabel6);
                        jLabel6.setBounds(5, 102, 90, 22);

                        //---- jLabel7 ----
                        jLabel7.setText("Repetir Clave :");
                        pnlContenido.add(jLabel7);
                        jLabel7.setBounds(250, 78, 90, 22);

                        //---- txtseriepedido ----
                        txtseriepedido.setBorder(BorderFactory.createEtchedBorder());
                        pnlContenido.add(txtseriepedido);
                        txtseriepedido.setBounds(100, 102, 90, 22);
                        txtseriepedido.addKeyListener(manejador);

                        //---- jLabel8 ----
                        jLabel8.setText("Clave :");
                        jLabel8.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent e) {
                                jLabel8MouseClicked(e);
                            }
                        });
                        jLabel8.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyPressed(KeyEvent e) {
                                jLabel8KeyPressed(e);
                            }
                        });
                        pnlContenido.add(jLabel8);
                        jLabel8.setBounds(5, 78, 60, 22);

                        //---- cmbVendedor ----
                        pnlContenido.add(cmbVendedor);
                        cmbVendedor.setBounds(100, 29, 370, 22);
                        cmbVendedor.addKeyListener(manejador);

                        //---- jLabel9 ----
                        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
                        jLabel9.setText("Turno :");
                        pnlContenido.add(jLabel9);
                        jLabel9.setBounds(254, 102, 60, 22);

                        //---- cmbTurno ----
                        pnlContenido.add(cmbTurno);
                        cmbTurno.setBounds(340, 102, 130, 22);

                        //---- txtClave ----
                        txtClave.setText("jPasswordField1");
                        pnlContenido.add(txtClave);
                        txtClave.setBounds(100, 78, 140, 22);

                        //---- txtRepclave ----
                        txtRepclave.setText("jPasswordField1");
                        pnlContenido.add(txtRepclave);
                        txtRepclave.setBounds(340, 78, 130, 22);
                    }
                    pnlIsquierdo.add(pnlContenido, BorderLayout.PAGE_START);

                    //======== pnlProcesos ========
                    {
                        pnlProcesos.setLayout(new BorderLayout());

                        //======== panelGeneralItems ========
                        {
                            panelGeneralItems.setBorder(BorderFactory.createTitledBorder(""));
                            panelGeneralItems.setPreferredSize(new Dimension(780, 400));
                            panelGeneralItems.setLayout(new BorderLayout());

                            //======== pnlItems ========
                            {
                                pnlItems.setPreferredSize(new Dimension(600, 250));
                                pnlItems.setLayout(new GridBagLayout());

                                //======== tbMenus ========
                                {
                                    // Keeps all menu tabs in one scrollable row however many menus
                                    // the user has.
                                    tbMenus.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
                                    tbMenus.setPreferredSize(new Dimension(700, 50));
                                    // Clicking the tab strip reloads the item grid for the
                                    // selected menu.
                                    tbMenus.addMouseListener(new MouseAdapter() {
                                        @Override
                                        public void mousePressed(MouseEvent e) {
                                            tbMenusMousePressed(e);
                                        }
                                    });
                                }
                                pnlItems.add(tbMenus, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 0, 0));

                                //======== pnlContenedor ========
                                {
                                    pnlContenedor.setLayout(new BorderLayout());

                                    //======== jPanel9 ========
                                    {
                                        jPanel9.setLayout(new BorderLayout());

                                        //======== ScrollSubRoles ========
                                        {
                                            ScrollSubRoles.setPreferredSize(new Dimension(200, 402));

                                            //---- tblGridSubItems ----
                                            tblGridSubItems.setModel(new DefaultTableModel(
                                                new Object[][] {
                                                    {null, null, null, null},
                                                    {null, null, null, null},
                                                    {null, null, null, null},
                                                    {null, null, null, null},
                                                },
                                                new String[] {
                                                    "Title 1", "Title 2", "Title 3", "Title 4"
                                                }
                                            ));
                                            ScrollSubRoles.setViewportView(tblGridSubItems);
                                        }
                                        jPanel9.add(ScrollSubRoles, BorderLayout.LINE_END);
                                    }
                                    pnlContenedor.add(jPanel9, BorderLayout.EAST);

                                    //======== jPanel6 ========
                                    {
                                        jPanel6.setLayout(new BorderLayout());

                                        //---- tabla ----
                                        tabla.setModel(new DefaultTableModel(
                                            new Object[][] {
                                            },
                                            new String[] {
                                            }
                                        ));
                                        // Clicking an item row loads its sub-items into the
                                        // right-hand grid.
                                        tabla.addMouseListener(new MouseAdapter() {
                                            @Override
                                            public void mousePressed(MouseEvent e) {
                                                tablaMousePressed(e);
                                            }
                                        });
                                        ScrollRoles.setViewportView(tabla);
                                    }
                                    jPanel6.add(ScrollRoles, BorderLayout.CENTER);
                                    pnlContenedor.add(jPanel6, BorderLayout.CENTER);

                                    //======== jToolBar3 ========
                                    {
                                        jToolBar3.setRollover(true);

                                        //---- btnAginarPermiso ----
                                        btnAginarPermiso.setIcon(new ImageIcon(getClass().getResource("/resources/key_add.png")));
                                        btnAginarPermiso.setText("Asignar Permiso");
                                        btnAginarPermiso.setFocusable(false);
                                        btnAginarPermiso.setHorizontalTextPosition(SwingConstants.RIGHT);
                                        // Saves the item and sub-item permission grids and the
                                        // menu check boxes.
                                        btnAginarPermiso.addActionListener(e -> btnAginarPermisoActionPerformed(e));
                                        jToolBar3.add(btnAginarPermiso);
                                    }
                                    pnlContenedor.add(jToolBar3, BorderLayout.PAGE_END);
                                }
                                pnlItems.add(pnlContenedor, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 0, 0));
                            }
                            panelGeneralItems.add(pnlItems, BorderLayout.CENTER);
                        }
                        pnlProcesos.add(panelGeneralItems, BorderLayout.CENTER);
                    }
                    pnlIsquierdo.add(pnlProcesos, BorderLayout.CENTER);
                }
                jPanel1.add(pnlIsquierdo);

                //======== pnlLateral ========
                {
                    pnlLateral.setMinimumSize(new Dimension(200, 80));
                    pnlLateral.setPreferredSize(new Dimension(200, 100));
                    pnlLateral.setLayout(new BorderLayout());

                    //======== jPanel7 ========
                    {
                        jPanel7.setBorder(BorderFactory.createEtchedBorder());
                        jPanel7.setLayout(new BorderLayout());

                        //======== jScrollPane3 ========
                        {
                            jScrollPane3.setBorder(null);

                            //---- tblGridCaja ----
                            tblGridCaja.setModel(new DefaultTableModel(
                                new Object[][] {
                                    {null, null},
                                    {null, null},
                                    {null, null},
                                    {null, null},
                                },
                                new String[] {
                                    "Caja", "Predeterminado"
                                }
                            ));
                            jScrollPane3.setViewportView(tblGridCaja);
                        }
                        jPanel7.add(jScrollPane3, BorderLayout.CENTER);

                        //======== jPanel4 ========
                        {
                            jPanel4.setLayout(new BorderLayout());

                            //======== jToolBar4 ========
                            {
                                jToolBar4.setBorder(null);
                                jToolBar4.setRollover(true);
                                jToolBar4.setPreferredSize(new Dimension(100, 28));
                                jToolBar4.add(cmbCaja);

                                //---- btnAgregar ----
                                btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif")));
                                btnAgregar.setFocusable(false);
                                btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
                                btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
                                // Adds the selected cash register, locally or directly, depending
                                // on flag_op.
                                btnAgregar.addActionListener(e -> btnAgregarActionPerformed(e));
                                jToolBar4.add(btnAgregar);

                                //---- btnQuitar ----
                                btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png")));
                                btnQuitar.setFocusable(false);
                                btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
                                btnQuitar.setVerticalTextPosition(SwingConstants.BOTTOM);
                                btnQuitar.addActionListener(e -> btnQuitarActionPerformed(e));
                                jToolBar4.add(btnQuitar);
                            }
                            jPanel4.add(jToolBar4, BorderLayout.CENTER);

                            //---- jLabel11 ----
                            jLabel11.setText("CAJAS");
                            jPanel4.add(jLabel11, BorderLayout.PAGE_START);
                        }
                        jPanel7.add(jPanel4, BorderLayout.PAGE_START);
                    }
                    pnlLateral.add(jPanel7, BorderLayout.CENTER);

                    //======== jPanel8 ========
                    {
                        jPanel8.setBorder(BorderFactory.createEtchedBorder());
                        jPanel8.setPreferredSize(new Dimension(120, 200));
                        jPanel8.setLayout(new BorderLayout());

                        //======== jScrollPane4 ========
                        {
                            jScrollPane4.setBorder(null);

                            //---- tblGridAlm ----
                            tblGridAlm.setModel(new DefaultTableModel(
                                new Object[][] {
                                    {null, null},
                                    {null, null},
                                    {null, null},
                                    {null, null},
                                },
                                new String[] {
                                    "Almacen", "Predeterminado"
                                }
                            ));
                            jScrollPane4.setViewportView(tblGridAlm);
                        }
                        jPanel8.add(jScrollPane4, BorderLayout.CENTER);

                        //======== jPanel3 ========
                        {
                            jPanel3.setPreferredSize(new Dimension(59, 40));
                            jPanel3.setLayout(new BorderLayout());

                            //======== jToolBar5 ========
                            {
                                jToolBar5.setBorder(null);
                                jToolBar5.setRollover(true);
                                jToolBar5.setPreferredSize(new Dimension(500, 30));
                                jToolBar5.add(cmbAlmacen);

                                //---- btnAddAlm ----
                                btnAddAlm.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif")));
                                btnAddAlm.setFocusable(false);
                                btnAddAlm.setHorizontalTextPosition(SwingConstants.RIGHT);
                                btnAddAlm.setVerticalTextPosition(SwingConstants.BOTTOM);
                                // Adds the selected warehouse, locally or directly, depending on
                                // flag_op.
                                btnAddAlm.addActionListener(e -> btnAddAlmActionPerformed(e));
                                jToolBar5.add(btnAddAlm);

                                //---- btnDeletAlm ----
                                btnDeletAlm.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png")));
                                btnDeletAlm.setFocusable(false);
                                btnDeletAlm.setHorizontalTextPosition(SwingConstants.RIGHT);
                                btnDeletAlm.setVerticalTextPosition(SwingConstants.BOTTOM);
                                btnDeletAlm.addActionListener(e -> btnDeletAlmActionPerformed(e));
                                jToolBar5.add(btnDeletAlm);
                            }
                            jPanel3.add(jToolBar5, BorderLayout.CENTER);

                            //---- jLabel12 ----
                            jLabel12.setText("ALMACENES");
                            jPanel3.add(jLabel12, BorderLayout.PAGE_START);
                        }
                        jPanel8.add(jPanel3, BorderLayout.PAGE_START);
                    }
                    pnlLateral.add(jPanel8, BorderLayout.PAGE_START);
                }
                jPanel1.add(pnlLateral);
            }
            jTabbedPane1.addTab("Entrada de datos", jPanel1);

            //======== jPanel11 ========
            {
                // Absolute layout: the option check boxes and the three document rows are placed
                // by setBounds.
                jPanel11.setLayout(null);

                //---- chkAmortizaciones ----
                chkAmortizaciones.setText("Realizar Amortizaciones");
                jPanel11.add(chkAmortizaciones);
                chkAmortizaciones.setBounds(50, 60, 160, 23);

                //---- chkAnticipos ----
                chkAnticipos.setText("Permite generar Anticipos");
                jPanel11.add(chkAnticipos);
                chkAnticipos.setBounds(50, 120, 190, 23);

                //---- chkDescargos ----
                chkDescargos.setText("Permite Generar Descargos");
                jPanel11.add(chkDescargos);
                chkDescargos.setBounds(50, 90, 180, 23);

                //---- chkAnularCuotas ----
                chkAnularCuotas.setText("Permitir Anular Cuotas");
                jPanel11.add(chkAnularCuotas);
                chkAnularCuotas.setBounds(250, 30, 180, 23);

                //---- chkApCredito ----
                chkApCredito.setText("Aprobar Creditos");
                jPanel11.add(chkApCredito);
                chkApCredito.setBounds(50, 30, 130, 20);

                //---- chkAnularPagos ----
                chkAnularPagos.setText("Permite Anular Pagos");
                jPanel11.add(chkAnularPagos);
                chkAnularPagos.setBounds(250, 60, 210, 23);

                //---- chkEditarCuotas ----
                chkEditarCuotas.setText("Permitir Editar Cuotas");
                jPanel11.add(chkEditarCuotas);
                chkEditarCuotas.setBounds(250, 120, 230, 23);

                //---- chkAnularDocsVenta ----
                chkAnularDocsVenta.setText("Permitir Anular Documentos de venta");
                jPanel11.add(chkAnularDocsVenta);
                chkAnularDocsVenta.setBounds(250, 90, 230, 23);

                //---- jLabel10 ----
                jLabel10.setText("Facturas :");
                jPanel11.add(jLabel10);
                jLabel10.setBounds(40, 170, 130, 30);

                //---- txtNroSerie_fac ----
                jPanel11.add(txtNroSerie_fac);
                txtNroSerie_fac.setBounds(240, 170, 110, 30);

                //---- cmbFac ----
                cmbFac.setModel(new DefaultComboBoxModel<>(new String[] {
                    "Item 1",
                    "Item 2",
                    "Item 3",
                    "Item 4"
                }));
                jPanel11.add(cmbFac);
                cmbFac.setBounds(170, 170, 70, 30);

                //---- jLabel13 ----
                jLabel13.setText("Recibos :");
                jPanel11.add(jLabel13);
                jLabel13.setBounds(40, 204, 130, 30);

                //---- cmbRbo ----
                cmbRbo.setModel(new DefaultComboBoxModel<>(new String[] {
                    "Item 1",
                    "Item 2",
                    "Item 3",
                    "Item 4"
                }));
                jPanel11.add(cmbRbo);
                cmbRbo.setBounds(170, 204, 70, 30);
                jPanel11.add(txtNroSerie_rbo);
                txtNroSerie_rbo.setBounds(240, 204, 110, 30);
                jPanel11.add(txtNroSerie_btv);
                txtNroSerie_btv.setBounds(240, 237, 110, 30);

                //---- jLabel14 ----
                jLabel14.setText("Boletas :");
                jPanel11.add(jLabel14);
                jLabel14.setBounds(40, 237, 130, 30);

                //---- cboBtv ----
                cboBtv.setModel(new DefaultComboBoxModel<>(new String[] {
                    "Item 1",
                    "Item 2",
                    "Item 3",
                    "Item 4"
                }));
                jPanel11.add(cboBtv);
                cboBtv.setBounds(170, 237, 70, 30);
            }
            jTabbedPane1.addTab("Parametros del Usuario", jPanel11);

            //======== jPanel5 ========
            {
                jPanel5.setLayout(new BorderLayout());

                //======== jPanel10 ========
                {
                    jPanel10.setBorder(BorderFactory.createEtchedBorder());
                    jPanel10.setLayout(new BorderLayout());

                    //======== jToolBar2 ========
                    {
                        jToolBar2.setBorder(null);
                        jToolBar2.setRollover(true);
                        jToolBar2.setPreferredSize(new Dimension(100, 26));

                        //---- btnEditar ----
                        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png")));
                        btnEditar.setText("Editar   ");
                        btnEditar.setFocusable(false);
                        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
                        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
                        btnEditar.addActionListener(e -> btnEditarActionPerformed(e));
                        jToolBar2.add(btnEditar);

                        //---- jLabel31 ----
                        jLabel31.setText("Busqueda :  ");
                        jToolBar2.add(jLabel31);

                        //---- TxtFiltrar ----
                        TxtFiltrar.setBorder(BorderFactory.createEtchedBorder());
                        TxtFiltrar.setPreferredSize(new Dimension(4, 22));
                        TxtFiltrar.addInputMethodListener(new InputMethodListener() {
                            @Override
                            public void caretPositionChanged(InputMethodEvent e) {}
                            @Override
                            public void inputMethodTextChanged(InputMethodEvent e) {
                                TxtFiltrarInputMethodTextChanged(e);
                            }
                        });
                        // Enter in the search box moves focus to the results. The filtering itself
                        // runs from the document listener.
                        TxtFiltrar.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyPressed(KeyEvent e) {
                                TxtFiltrarKeyPressed(e);
                            }
                        });
                        jToolBar2.add(TxtFiltrar);

                        //---- jButton6 ----
                        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png")));
                        jButton6.setText("Buscar ");
                        jButton6.setFocusable(false);
                        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
                        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
                        jToolBar2.add(jButton6);
                    }
                    jPanel10.add(jToolBar2, BorderLayout.PAGE_START);

                    //======== jScrollPane2 ========
                    {
                        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
                        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        jScrollPane2.setAutoscrolls(true);
                        jScrollPane2.setPreferredSize(new Dimension(452, 0));

                        //---- tblGrid ----
                        tblGrid.setModel(new DefaultTableModel(
                            new Object[][] {
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                            },
                            new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                            }
                        ));
                        // Pressing a row in the user list loads that user into the form.
                        tblGrid.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mousePressed(MouseEvent e) {
                                tblGridMousePressed(e);
                            }
                        });
                        jScrollPane2.setViewportView(tblGrid);
                    }
                    jPanel10.add(jScrollPane2, BorderLayout.CENTER);
                }
                jPanel5.add(jPanel10, BorderLayout.CENTER);
            }
            jTabbedPane1.addTab("Listado", jPanel5);
        }
        contentPane.add(jTabbedPane1, BorderLayout.CENTER);
        // Sizes the frame from the preferred size set above (900 by 556).
        pack();
    }

    /**
     * Adds the selected cash register unless it is already listed. In new-user mode the grid row
     * also records the selected shift. In edit mode the assignment is saved immediately and no row
     * is added here.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {

        if (!this.ValidaExistenciaCaja() == true) {

            if (flag_op == 1) {
                modelCaja.addRow(new Object[]{cboCaja.getSelectedItem(), false, cboCaja.getSelectedValue(), cboTurno.getSelectedValue()});
            } else if (flag_op == 2) {
                RegistrarUsuarioCaja();
            }
        } else {

            JOptionPane.showMessageDialog(this, "La Caja Seleccionada \n ya esta en la Lista", "Advertencia", 2);
        }

    }

    private void btnQuitarActionPerformed(ActionEvent evt) {
    }

    private void btnAddAlmActionPerformed(ActionEvent evt) {
        AgragardatosAlm();

    }

    /**
     * Shows the items of the clicked menu tab. The tab's component name is the menu id. In edit
     * mode it shows the loaded user's stored flags; otherwise it shows all child items unchecked.
     * The sub-item grid is reset first, so stale sub-items never stay visible under a new menu.
     */
    private void tbMenusMousePressed(MouseEvent evt) {
        limpiarItems();
        cabeceraSubItems();
        if (flag_op == 2) {
            // Row 0 of tblUser is the user last loaded by EditarUsuarios.
            listarUsuriosRoles(tblUser.getValueAt(0, 0).toString(), tbMenus.getSelectedComponent().getName());
        } else {
            llenarItems(tbMenus.getSelectedComponent().getName());
        }
    }

    /**
     * Collects the whole form into a new IdUsuarios and saves it. It inserts when flag_op is 1 and
     * updates otherwise. Nothing is sent if the two password fields differ. The grids, tblRoles
     * and the three document combos must all be loaded, since their models and selections are read
     * without checks. Success is judged by getOpRet() equal to 1.
     */
    private void Operaciones() {

        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        enCrip = new StringEncrypter("");

        // The vendor and user type ids come from the selected combo values, not from the displayed
        // text.
        IdUss.setIdpersonal(cbovendedor.getSelectedValue().toString());
        // Empty for a new user, because the field is read-only and only EditarUsuarios fills it.
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setCargo(cboTipoCargo.getSelectedValue().toString());

        if (!txtClave.getText().equals(txtRepclave.getText())) {
            JOptionPane.showMessageDialog(this, "Las claves no coinciden", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdUss.setCamp2(txtUsuario.getText());
        // Encrypted with the empty-key StringEncrypter that EditarUsuarios uses to decrypt, so
        // stored passwords can be shown again later.
        IdUss.setCamp1(enCrip.encrypt(txtClave.getText()));
        // Fixed values for every save: online "0", order series "-", std_user "1", palabra
        // "Usuario" and predeterminado "0".
        IdUss.setOnline("0");
        IdUss.setOp(flag_op);
        IdUss.setIdTienda(frmIngreso.idTienda);
        IdUss.setIdSeriePedido("-");
        IdUss.setStd_user("1");
        IdUss.setPalabra("Usuario");
        IdUss.setPredeterminado("0");
        if (rbActivo.isSelected()) {
            IdUss.setEstado("A");
        } else {
            IdUss.setEstado("I");
        }
        IdUss.setSerieComprobante(txtseriepedido.getText());
        IdUss.setCod_user(frmIngreso.IdUsuario);
        // The cash register and warehouse grids travel with the user, which is how rows added in
        // new-user mode reach the database.
        IdUss.setModelCaja(modelCaja);
        IdUss.setModelAlmacen(modelAlm);
        IdUss.setTblRoles(this.tblRoles);

        String msg = null;
        // Each option box is written as "S" or "N", the same letters EditarUsuarios reads back.
        if (chkApCredito.isSelected()) {
            IdUss.setAprobarCred("S");
        } else {
            IdUss.setAprobarCred("N");
        }
        if (chkAmortizaciones.isSelected()) {
            IdUss.setGenera_amortizaciones("S");
        } else {
            IdUss.setGenera_amortizaciones("N");
        }
        if (chkDescargos.isSelected()) {
            IdUss.setGenera_descargos("S");
        } else {
            IdUss.setGenera_descargos("N");
        }
        if (chkAnticipos.isSelected()) {
            IdUss.setGenera_anticipos("S");
        } else {
            IdUss.setGenera_anticipos("N");
        }
        if (chkAnularCuotas.isSelected()) {
            IdUss.setAnula_cuotas("S");
        } else {
            IdUss.setAnula_cuotas("N");
        }
        if (chkAnularPagos.isSelected()) {
            IdUss.setAnula_pagos("S");
        } else {
            IdUss.setAnula_pagos("N");
        }
        if (chkAnularDocsVenta.isSelected()) {
            IdUss.setAnula_doc_ventas("S");
        } else {
            IdUss.setAnula_doc_ventas("N");
        }
        if (chkEditarCuotas.isSelected()) {
            IdUss.setEditar_cuotas("S");
        } else {
            IdUss.setEditar_cuotas("N");
        }
        IdUss.setNro_serie_doc(txtNroSerie_fac.getText());
        IdUss.setIdTipComprobante(this.cboTipComp.getSelectedValue().toString());

        // String plus char concatenates, so code "FAV" and series "F001" become "FAV,F001". This
        // is the comma format EditarUsuarios splits when loading.
        IdUss.setFactura(this.cboTipComp.getSelectedItem().toString() + ',' + txtNroSerie_fac.getText());
        IdUss.setBoleta(this.cboBvt.getSelectedItem().toString() + ',' + txtNroSerie_btv.getText());
        IdUss.setRecibo(this.cmbRbo.getSelectedItem().toString() + ',' + txtNroSerie_rbo.getText());

        // flag_op 1 inserts; 2, or the initial 0, updates. Both branches report a failure with the
        // returned message as both text and title.
        if (flag_op == 1) {

            msg = logUser.Insertar(IdUss);
            if (IdUss.getOpRet() == 1) {
                JOptionPane.showMessageDialog(this, "Proceso efectu con exito");
            } else {
                MessageBox.Show(msg, msg);
            }
        } else {
            msg = logUser.Actualizar(IdUss);
            if (IdUss.getOpRet() == 1) {
                JOptionPane.showMessageDialog(this, "Proceso efectu con exito");
            } else {
                MessageBox.Show(msg, msg);
            }
        }


    }

    /**
     * Edit-mode path of the warehouse add. It saves one assignment with operation 1, status "A",
     * not default, and the acting user as creator. Only a failure is shown, and the warehouse grid
     * is not reloaded here.
     */
    private void RegistrarUsuarioAlmacen() {

        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        IdUss.setOp(1);
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setIdGenerico(cboAlm.getSelectedValue().toString());
        IdUss.setEstado("A");
        IdUss.setPredeterminado("0");
        IdUss.setCod_usuario(frmIngreso.IdUsuario);
        String msj = logUser.GuardaUsuarioAlmacen(IdUss);
        if (IdUss.getOpRet() != 1) {
            MessageBox.Show(msj, msj);
        }

    }

    /**
     * Edit-mode path of the register add. It saves the selected register and shift for the loaded
     * user with status "A", not default. Only a failure is shown, and the grid is not reloaded
     * here.
     */
    private void RegistrarUsuarioCaja() {

        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();

        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setIdTurno(cboTurno.getSelectedValue().toString());
        IdUss.setIdGenerico(cboCaja.getSelectedValue().toString());
        IdUss.setEstado("A");
        IdUss.setPredeterminado("0");
        IdUss.setCod_usuario(frmIngreso.IdUsuario);
        String msj = logUser.GuardaUsuarioCaja(IdUss);
        if (IdUss.getOpRet() != 1) {
            MessageBox.Show(msj, msj);
        }

    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        Operaciones();
    }

    /**
     * The lookups must load before the inputs are enabled, so controls never become usable with
     * empty models.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {
        cargaInicial();
        Habilitar(true);

    }

    /**
     * Enter looks up the typed login. tblRoles is then reloaded so a later save sends the current
     * item list.
     */
    private void txtUsuarioKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            EditarUsuarios(txtUsuario.getText());
            this.ListarTotalesRoles();
        }

    }

    private void btnDeletAlmActionPerformed(ActionEvent evt) {


    }

    private void TxtFiltrarInputMethodTextChanged(InputMethodEvent evt) {

    }

    private void TxtFiltrarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }

    }

    /**
     * The selected row's column 0 is the login, which EditarUsuarios matches against camp2. With
     * no row selected, getSelectedRow returns -1.
     */
    private void tblGridMousePressed(MouseEvent evt) {
        this.EditarUsuarios(tblUsers.getValueAt(tblGrid.getSelectedRow(), 0).toString().trim());
    }

    /**
     * Saves the item grid first, then the sub-item grid only if it has rows. Each save also
     * rewrites the menu flags and shows its own result dialog, so one press can show two dialogs.
     */
    private void btnAginarPermisoActionPerformed(ActionEvent evt) {
        this.AsigarRoles();
        if (ModelSubItem.getRowCount() > 0) {
            this.AsignarSubRoles();
        }

    }

    /**
     * Sends the whole item grid for the loaded user to ActualizarRoles. The menu check boxes are
     * saved next, before the result is checked, so they are written even when the item update
     * fails.
     */
    private void AsigarRoles() {

        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setModelRoles(modeloItems);
        IdUss.setFecha("");
        String msg = logUser.ActualizarRoles(IdUss);
        this.ActualizacionMenus();

        if (IdUss.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Permisos Asignados", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
        } else {
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * Same flow as AsigarRoles, but it sends the sub-item grid instead of the item grid.
     */
    private void AsignarSubRoles() {

        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setModelRoles(ModelSubItem);
        IdUss.setFecha("");
        String msg = logUser.ActualizarRoles(IdUss);
        this.ActualizacionMenus();

        if (IdUss.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso efectuado con Exito");
        } else {
            System.err.println("okssssss");
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * Writes each menu check box state for the loaded user with one ActualizarMenus call per box.
     * The tab contents are the tab pane's children, and each box's name is parsed as the menu id.
     * For example, boxes named "3" and "7" give two calls, with idmenu 3 and 7. The same IdUss
     * instance is reused, with state and idmenu overwritten on each pass.
     */
    private void ActualizacionMenus() {

        logUser = new LogUsuarios();

        IdUss = new IdUsuarios();
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setFecha("");
        Component[] componentes = tbMenus.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JCheckBox) {
                IdUss.setState(((JCheckBox) componentes[i]).isSelected());
                IdUss.setIdmenu(Integer.parseInt(componentes[i].getName()));
                logUser.ActualizarMenus(IdUss);
            }
        }

    }

    private void btnEditarActionPerformed(ActionEvent evt) {


    }

    /**
     * The selected row of tabla picks the parent item whose sub-items are shown for the user in
     * txtCodusuario.
     */
    private void tablaMousePressed(MouseEvent evt) {
        LlenarSubItems(tabla.getSelectedRow(), txtCodusuario.getText());
        ScrollRoles.setPreferredSize(new Dimension(452, 402));
    }

    private void jLabel8KeyPressed(KeyEvent evt) {


    }

    private void jLabel8MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 3) {

        }

    }

    /**
     * Routes all three document notifications of txt to printIt_Generico, so any text edit can
     * refilter the user list.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Only insert and remove events refilter. CHANGE events report attribute changes, not text,
     * and are ignored. A setText on a non-empty field fires a remove and then an insert, so it
     * runs two queries.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Filtrar();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Filtrar();
        }
    }

    /**
     * The model is built on demand because the listener is installed in the constructor, before
     * cargaInicial has called cabeceraUsuarios.
     */
    private void txtChanged_Filtrar() {
        if (ModelUser == null) {
            this.cabeceraUsuarios();
        }
        ListarUSuarios(this.TxtFiltrar.getText().toString());
    }

    /**
     * UI components created in initComponents. The combos declared below start with designer
     * placeholder items until their loaders replace the models.
     */
    private JScrollPane ScrollRoles;
    private JScrollPane ScrollSubRoles;
    private JTextField TxtFiltrar;
    private JButton btnAceptar;
    private JButton btnAddAlm;
    private JButton btnAginarPermiso;
    private JButton btnAgregar;
    private JButton btnDeletAlm;
    private JButton btnEditar;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private ButtonGroup buttonGroup1;
    private JComboBox cboBtv;
    private JCheckBox chkAmortizaciones;
    private JCheckBox chkAnticipos;
    private JCheckBox chkAnularCuotas;
    private JCheckBox chkAnularDocsVenta;
    private JCheckBox chkAnularPagos;
    private JCheckBox chkApCredito;
    private JCheckBox chkDescargos;
    private JCheckBox chkEditarCuotas;
    private JComboBox cmbAlmacen;
    private JComboBox cmbCaja;
    /**
     * Shows the cboTipComp model. Its selected code and id are saved as the user's invoice
     * document.
     */
    private JComboBox cmbFac;
    private JComboBox cmbRbo;
    private JComboBox cmbTipoCargo;
    private JComboBox cmbTurno;
    private JComboBox cmbVendedor;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel3;
    private JLabel jLabel31;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JTabbedPane jTabbedPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JToolBar jToolBar3;
    private JToolBar jToolBar4;
    private JToolBar jToolBar5;
    private JPanel panelGeneralItems;
    private JPanel pnlContenedor;
    private JPanel pnlContenido;
    private JPanel pnlIsquierdo;
    private JPanel pnlItems;
    private JPanel pnlLateral;
    private JPanel pnlProcesos;
    private JRadioButton rbActivo;
    private JRadioButton rbInactivo;
    /**
     * Item permission grid backed by modeloItems, filled from the clicked menu tab.
     */
    private JTable tabla;
    /**
     * Each tab holds a JCheckBox whose component name is a numeric menu id, read by
     * tbMenusMousePressed and ActualizacionMenus.
     */
    private JTabbedPane tbMenus;
    private JTable tblGrid;
    private JTable tblGridAlm;
    private JTable tblGridCaja;
    private JTable tblGridSubItems;
    private JPasswordField txtClave;
    /**
     * Read-only id of the loaded user. It is the user sent by every save, assignment and
     * permission call.
     */
    private JTextField txtCodusuario;
    private JTextField txtNroSerie_btv;
    private JTextField txtNroSerie_fac;
    private JTextField txtNroSerie_rbo;
    private JPasswordField txtRepclave;
    private JTextField txtUsuario;
    private JTextField txtseriepedido;
}
