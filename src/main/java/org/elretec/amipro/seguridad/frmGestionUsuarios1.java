/*
 * Builds an internal window for creating and editing the users of the current store
 * (frmIngreso.idTienda), covering their data, password, status, order series, linked cajas and
 * almacenes, eight S/N parameters and menu permissions. The flag_op field drives the mode. In mode
 * 1, set by cargaInicial on Nuevo, chosen cajas and almacenes are only buffered in modelCaja and
 * modelAlm and travel with the insert. In mode 2, set by EditarUsuarios, each added caja or
 * almacen is written at once and the menu tabs and role grids come from that user's stored roles.
 * Operaciones saves the user through LogUsuarios.Insertar or Actualizar, while the permission
 * button saves roles and menu checkboxes separately. All data arrives as ListTableModel results
 * from the Log* classes, read by fixed column indexes.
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.amipro.TableModel.StringEncrypter;

import utils.MessageBox;

/**
 * A JInternalFrame, so it is shown inside a desktop pane. Most Log* and Id* fields below are
 * recreated on every call instead of being kept, so at any moment they only reflect the latest
 * query or save that ran.
 */
public class frmGestionUsuarios1 extends javax.swing.JInternalFrame {

    LogCaja logcaja;
    IdCaja idcaja;
    /**
     * llenarCaja fills this with the store's active cajas, and ListarCajaPredeterminada later
     * overwrites it with the edited user's cajas, so what it holds depends on which of the two ran
     * last.
     */
    ListTableModel tblCaja;
    ListTableModel tblvendedor;
    /**
     * Combo models whose getSelectedValue supplies the ids used by the duplicate checks, the
     * immediate saves and Operaciones. They stay null until the first Nuevo runs cargaInicial, so
     * anything that reads them needs that call first.
     */
    ComboBoxDataModel cboCaja;
    ComboBoxDataModel cboAlm;
    ComboBoxDataModel cbovendedor;
    /**
     * A single key handler shared by several inputs; initComponents adds it to the tipo de usuario
     * and vendedor combos, the login field, the radio buttons and the order series field.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Editor component for the Preded column of the caja grid; the constructor wraps it in a
     * DefaultCellEditor so that cell is edited as a checkbox.
     */
    JCheckBox cksPredCaja = new JCheckBox();
    /**
     * Row buffers behind the caja and almacen grids. In mode 1 they collect what the user picked
     * and Operaciones hands them to Insertar. In mode 2 ListarCajaPredeterminada and
     * getAlmPredeterminado refill them from the database.
     */
    ModelClass modelCaja, modelAlm;
    IdAlmacen idAlm;
    LogAlmacen logAml;
    /**
     * tblUser keeps the row of the user loaded by EditarUsuarios. Row 0 is read again later:
     * tbMenusMousePressed takes the user id from column 0, and Operaciones copies columns 18 to 22
     * back on update.
     */
    ListTableModel tblTienda, tblAlm, tblUser;
    IdPersonal idpersonal;
    LogPersonal logpersonal;
    ListTableModel tblAl;
    ComboBoxDataModel cboTipoCargo;
    /**
     * resultadoItems holds the items of the menu last opened in new-user mode, as read by
     * llenarItems.
     */
    ListTableModel resultadoItems, resultadoMenus, existentes;
    LogItemMenu clsItem;
    IdItemMenu IdItem;
    ModelClass modeloItems;
    IdUsuarios IdUss;
    LogPermisos clsPerm;
    int tam, tam2;
    boolean bo;
    int bandera = 0;
    LogUsuarios logUser;
    IdTurno idTur;
    LogTurno logTur;
    ListTableModel tblTurno;
    ComboBoxDataModel cboTurno;
    /**
     * Stays 0 until the first cargaInicial has loaded the combos and lists, then becomes 1, so
     * later Nuevo clicks only clear the form and keep the combo contents from that first load.
     */
    int op_ini = 0;
    LogEncmdc enc = new LogEncmdc();
    /**
     * Form mode: 1 for a new user, 2 for an edit. It is 0 before the first Nuevo; in that state
     * the add handlers match neither branch and do nothing, and Operaciones would take the update
     * path.
     */
    int flag_op;
    /**
     * ModelUser backs the listing grid tblGrid and ModelSubItem backs the sub-item grid. Both are
     * rebuilt as fresh models by their cabecera methods, which also drops their rows.
     */
    private ModelClass ModelUser, ModelSubItem;
    private LogUsuarios LogUss;
    /**
     * tblUsers is the latest listing result, and tblGrid rows map to it by index. tblRoles is the
     * full type 1 item list that Operaciones sends with the user. tblrolesSubs holds the sub-items
     * of the clicked role.
     */
    private ListTableModel tblUsers, tblRoles, tblrolesSubs;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ComboBoxDataModel cboTipComp;
    private ComboBoxDataModel cboBvt, cboRbo;
    /**
     * Recreated before each encrypt or decrypt, in EditarUsuarios and in Operaciones.
     */
    StringEncrypter enCrip;

    /**
     * Builds the widgets, swaps the placeholder models of the caja and almacen grids for the real
     * ones, fixes input lengths and leaves the editing controls disabled. No database call happens
     * here; data loads on the first Nuevo.
     */
    public frmGestionUsuarios1() {
        initComponents();
        CabeceraCaja();
        // Attached only after CabeceraCaja has installed modelCaja, because JTable.setModel
        // rebuilds the column model by default and would drop an editor set earlier. It makes
        // column 1, Preded, editable as a checkbox.
        DefaultCellEditor CellEditorcajaChk = new DefaultCellEditor(cksPredCaja);
        tblGridCaja.getColumnModel().getColumn(1).setCellEditor(CellEditorcajaChk);

        CabeceraAlmacen();
        // setDocument replaces each field's document, so the placeholder text that initComponents
        // put in the two password fields is discarded and the fields start empty. Any later
        // setText, such as those in EditarUsuarios and getSeriepedidoUser, passes through these
        // EnteroLargo and Cadena documents.
        txtseriepedido.setDocument(new EnteroLargo(4));
        txtClave.setDocument(new Cadena(8));
        txtRepclave.setDocument(new Cadena(8));
        cmbTipoCargo.requestFocus();
        // The form starts locked, and the Nuevo button unlocks it through Habilitar(true). The
        // listing tab's grid and filter field are not touched by Habilitar.
        Habilitar(false);
        // From here on, each insert or removal in the filter field queries the database again
        // through ListarUSuarios.
        setJTexFieldChanged_Generico(TxtFiltrar);
    }

    /**
     * Resets the form for a new user and switches to mode 1. The first call also loads every
     * combo, grid header, the user listing and tblRoles. Later calls skip that block because
     * op_ini is then 1.
     */
    private void cargaInicial() {
        cmbTipoCargo.requestFocus();
        clsUtilidades.limpiartxt(pnlContenido);
        // Both side grids are emptied so that cajas and almacenes left over from an edited user do
        // not get buffered into the next insert.
        clsUtilidades.limpiarDatos(tblGridAlm, modelAlm);
        clsUtilidades.limpiarDatos(tblGridCaja, modelCaja);
        // Mode 1 makes the caja and almacen add buttons buffer rows locally instead of saving
        // them. A later EditarUsuarios sets mode 2 again.
        flag_op = 1;
        if (op_ini == 0) {
            llenarCaja();
            LLenarAlmacen();
            llenarVendedor();
            tabla.setShowVerticalLines(false);
            tabla.setShowHorizontalLines(false);
            // cargarItems installs modeloItems on tabla. It must run before any menu tab click,
            // because limpiarItems and llenarItems use that model.
            cargarItems();
            cabeceraSubItems();
            llenarTurno();
            cargarTipoUsuario();
            op_ini = 1;
            cabeceraUsuarios();
            ListarUSuarios("");
            // Fills tblRoles, which Operaciones passes to the logic layer together with the user.
            ListarTotalesRoles();
        }
    }

    private void ddeMolis() {
        for (int i = 0; i < tblRoles.getRowCount(); i++) {
            System.out.println(tblRoles.getValueAt(i, 1));
        }
    }

    /**
     * Switches the editing controls on or off together. The permission button is turned off
     * whatever est is, and only EditarUsuarios turns it back on, because AsigarRoles writes roles
     * against the id already in txtCodusuario.
     */
    private void Habilitar(boolean est) {
        clsUtilidades.Habilitartxt(pnlContenido, est);
        btnAceptar.setEnabled(est);
        this.cmbAlmacen.setEnabled(est);
        this.btnAddAlm.setEnabled(est);
        btnDeletAlm.setEnabled(est);
        this.cmbCaja.setEnabled(est);
        this.btnAgregar.setEnabled(est);
        this.btnQuitar.setEnabled(est);
        this.tabla.setEnabled(est);
        this.tblGridAlm.setEnabled(est);
        this.tblGridCaja.setEnabled(est);
        this.tbMenus.setEnabled(est);
        this.btnAginarPermiso.setEnabled(false);
    }

    /**
     * Installs a new four-column model on the listing grid. Column 0 holds the login that
     * tblGridMousePressed passes to EditarUsuarios.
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
     * Lists users whose login contains the filter text. ILIKE is PostgreSQL's case-insensitive
     * LIKE, and single quotes are doubled, so the filter o'b becomes ILIKE '%o''b%'. An empty
     * filter gives '%%', which matches every user.
     */
    private void ListarUSuarios(String Filtrar) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        IdUss.setCondicion("where Usuario ILIKE '%" + Filtrar.replace("'", "''") + "%'");
        tblUsers = LogUss.v_listar_usuarios_res(IdUss);
        // The filter listener can fire before cargaInicial has built the header, so the model is
        // created here when it is still missing.
        if (ModelUser == null) {
            cabeceraUsuarios();
        }
        clsUtilidades.limpiarDatos(tabla, ModelUser);
        // Rows are copied in the same order as tblUsers, which lets tblGridMousePressed use a grid
        // row index directly on tblUsers.
        for (int i = 0; i < tblUsers.getRowCount(); i++) {
            ModelUser.addRow(new Object[]{tblUsers.getValueAt(i, 0), tblUsers.getValueAt(i, 1), tblUsers.getValueAt(i, 2), tblUsers.getValueAt(i, 3)});
        }
    }

    /**
     * Reloads tblRoles with every item of type 1 under an empty condition. txtUsuarioKeyPressed
     * calls it again after loading a user, so a save uses a fresh list.
     */
    private void ListarTotalesRoles() {
        clsItem = new LogItemMenu();
        IdItem = new IdItemMenu();
        IdItem.setCondicion("");
        IdItem.setTipo(1);
        tblRoles = clsItem.Seleccionar(IdItem);

    }

    /**
     * Rebuilds the menu tabs for a user, one tab per top-level menu, which the condition defines
     * as a menu item with no item order and no parent menu. Each tab's component is a checkbox
     * labelled with column 8, named with the menu id from column 0 and checked from column 11.
     */
    private void cargarMenusUsers(String iduser) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        IdUss.setCondicion(" where idusuario='" + iduser + "' and  menu_item is true and item_orden is null and fk_codmenu is Null order by item asc");
        ListTableModel tblMenus = LogUss.v_listar_Usuarios_roles(IdUss);
        // Clears the tabs first so tabs from a previously loaded user do not stay behind.
        tbMenus.removeAll();
        int tmn = tblMenus.getRowCount();
        for (int i = 0; i < tmn; i++) {
            String nombre = tblMenus.getValueAt(i, 8).toString();
            JCheckBox ckRol = new JCheckBox(tblMenus.getValueAt(i, 8).toString());
            ckRol.setName(tblMenus.getValueAt(i, 0).toString());
            // Boolean.parseBoolean only returns true for the text true, in any case, so a column
            // 11 value of t or 1 leaves the box unchecked.
            ckRol.setSelected(Boolean.parseBoolean(tblMenus.getValueAt(i, 11).toString()));
            // The checkbox name carries the menu id. tbMenusMousePressed passes it as fk_codmenu,
            // and ActualizacionMenus parses it with Integer.parseInt, so it must be integer text.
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
     * Installs a new model on tabla with the permission flag, the role name and a hidden idItem
     * column. setOcultarColumnasJTable hides column 2 from view, while the id stays available in
     * the row.
     */
    private void cargarItems() {
        modeloItems = new ModelClass();
        modeloItems.addColumn("Permitir");
        modeloItems.addColumn("Rol de Acceso");
        modeloItems.addColumn("idItem");
        modeloItems.setEditable(0);
        tabla.setModel(modeloItems);
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(300);
        clsUtilidades.setOcultarColumnasJTable(tabla, new int[]{2});

    }

    /**
     * The row count is read once and row 0 is removed that many times, because each removal shifts
     * the remaining rows up. With 3 rows, row 0 is removed three times and the model ends empty.
     */
    private void limpiarItems() {
        int rows = modeloItems.getRowCount();
        for (int j = 0; j < rows; j++) {
            {
                modeloItems.removeRow(0);
            }
        }
    }

    /**
     * Fills tabla with the user's roles under one menu. Column 11 gives the Permitir flag, column
     * 8 the name and column 0 the id. EditarUsuarios calls it with "0", which lists the user's
     * items whose fk_codmenu is 0.
     */
    private void listarUsuriosRoles(String user, Object idm) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        // idm goes in unquoted through its toString, so it must be numeric text. A tab's name, as
        // set by cargarMenusUsers, meets this.
        IdUss.setCondicion("where idusuario='" + user + "' and fk_codmenu=" + idm + " order by  item asc");
        ListTableModel tblRol = LogUss.v_listar_Usuarios_roles(IdUss);
        // Existing rows are cleared first, so the grid only ever shows one menu's roles.
        clsUtilidades.limpiarDatos(tabla, modeloItems);
        for (int i = 0; i < tblRol.getRowCount(); i++) {
            modeloItems.addRow(new Object[]{tblRol.getValueAt(i, 11), tblRol.getValueAt(i, 8), tblRol.getValueAt(i, 0)});
        }
    }

    /**
     * New-user variant of listarUsuriosRoles. It lists every item under the menu in item order and
     * adds each one unchecked, since a user who does not exist yet has no permissions. It appends
     * to modeloItems, so callers clear it first, as tbMenusMousePressed does.
     */
    private void llenarItems(Object idm) {
        IdItem = new IdItemMenu();
        clsItem = new LogItemMenu();
        clsPerm = new LogPermisos();
        IdItem.setCondicion("where fk_codmenu=" + idm + "  order by fk_codmenu asc, item_orden asc");
        IdItem.setTipo(1);
        resultadoItems = clsItem.GetListMenus(IdItem);
        for (int i = 0; i < resultadoItems.getRowCount(); i++) {
            bo = false;
            modeloItems.addRow(new Object[]{
                bo,
                resultadoItems.getValueAt(i, 1),
                resultadoItems.getValueAt(i, 0)
            });
        }
    }

    //-------------------------Grid de subItems
    private void cabeceraSubItems() {
        // Same three-column layout as cargarItems, for the sub-item grid. A new model is created
        // on every call, so tbMenusMousePressed uses it to empty the sub grid when another menu is
        // opened.
        ModelSubItem = new ModelClass();
        ModelSubItem.addColumn("Permitir");
        ModelSubItem.addColumn("Rol de Acceso");
        ModelSubItem.addColumn("idItem");
        ModelSubItem.setEditable(0);
        tblGridSubItems.setModel(ModelSubItem);
        tblGridSubItems.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridSubItems.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGridSubItems.getColumnModel().getColumn(1).setPreferredWidth(300);
        clsUtilidades.setOcultarColumnasJTable(tblGridSubItems, new int[]{2});
    }

    /**
     * Loads the sub-items of a role for a user. The role id is read from the hidden column 2 of
     * the row at index in tabla. index must be a valid row, and the value must parse as an int or
     * Integer.parseInt throws.
     */
    private void LlenarSubItems(int index, String idUsuario) {
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        IdUss.setCondicion("where fk_codmenu=" + Integer.parseInt(tabla.getValueAt(index, 2).toString()) + " and idusuario='" + idUsuario + "'  order by item asc, item_orden asc");
        tblrolesSubs = LogUss.v_listar_Usuarios_roles(IdUss);
        clsUtilidades.limpiarDatos(tblGridSubItems, ModelSubItem);
        for (int i = 0; i < tblrolesSubs.getRowCount(); i++) {
            // Same column mapping as listarUsuriosRoles: 11 to Permitir, 8 to the name, 0 to the
            // id.
            ModelSubItem.addRow(new Object[]{tblrolesSubs.getValueAt(i, 11), tblrolesSubs.getValueAt(i, 8), tblrolesSubs.getValueAt(i, 0)});
        }
    }

    /**
     * Installs the caja grid model with the layout Caja, Preded, IdCaja, IdTurno.
     * btnAgregarActionPerformed and ListarCajaPredeterminada both add rows in this order, and
     * ValidaExistenciaCaja compares column 2. Columns 0 and 1 are marked through
     * ModelClass.setEditable.
     */
    private void CabeceraCaja() {
        modelCaja = new ModelClass();
        modelCaja.addColumn("Caja");
        modelCaja.addColumn("Preded");
        modelCaja.addColumn("IdCaja");
        modelCaja.addColumn("IdTurno");
        modelCaja.setEditable(0);
        modelCaja.setEditable(1);
        tblGridCaja.setModel(modelCaja);
        clsUtilidades.setOcultarColumnasJTable(tblGridCaja, new int[]{2});
        tblGridCaja.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridCaja.getColumnModel().getColumn(1).setPreferredWidth(30);
    }

    /**
     * Loads the tipo de usuario combo. getSelectedValue on cboTipoCargo later gives the cargo sent
     * by Operaciones, and setSelectedValue picks an edited user's cargo. If the query fails, the
     * exception is logged and the combo keeps its previous model.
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
            // The connection is closed only on the success path, after the model is in place.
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
     * Installs the almacen grid model with the layout Almacen, Preded, IdAlm. AgragardatosAlm and
     * getAlmPredeterminado add rows in this order, and ValidaExistenciaAlm compares column 2.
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
     * Returns true when the combo's selected almacen id already appears in column 2. The loop does
     * not stop early, so a match on any row gives true. An empty grid gives false.
     */
    private boolean ValidaExistenciaAlm() {
        boolean res = false;
        for (int i = 0; i < modelAlm.getRowCount(); i++) {
            // Both sides are compared as ints, so "07" and "7" count as the same almacen. Either
            // side that is not an integer makes parseInt throw.
            if (Integer.parseInt(modelAlm.getValueAt(i, 2).toString()) == Integer.parseInt(cboAlm.getSelectedValue().toString())) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Same check for cajas, but it compares the id texts ignoring case, so "07" and "7" count as
     * different cajas here.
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
     * Adds the selected almacen only if it is not listed yet. In mode 1 the row is buffered with
     * Preded false until Operaciones sends modelAlm. In mode 2 it is saved at once through
     * RegistrarUsuarioAlmacen, and no row is added to modelAlm here.
     */
    private void AgragardatosAlm() {
        if (!ValidaExistenciaAlm()) {
            if (flag_op == 1) {
                modelAlm.addRow(new Object[]{cboAlm.getSelectedItem(), false, cboAlm.getSelectedValue()});
            } else if (flag_op == 2) {
                RegistrarUsuarioAlmacen();
            }
        } else {
            JOptionPane.showMessageDialog(this, "El Almacen Seleccionado \n ya esta en la Lista", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Loads the vendedor combo with the staff of the current store. Operaciones reads its selected
     * value as the user's idpersonal, and EditarUsuarios selects the stored one. The connection is
     * closed before the model is installed, and failures are only logged.
     */
    private void llenarVendedor() {
        try {
            idpersonal = new IdPersonal();
            logpersonal = new LogPersonal();
            idpersonal.setCod_tienda(frmIngreso.idTienda);
            idpersonal.setCondicion("");
            idpersonal.setOp(1);
            tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
            cbovendedor = new ComboBoxDataModel();
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
            cmbVendedor.setModel(cbovendedor);
        } catch (SQLException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the store's cajas that have estado 1, ordered by store, into cboCaja.
     * btnAgregarActionPerformed adds from it and checks duplicates against it. Failures, including
     * a NullPointerException, are logged and the combo keeps its previous model.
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
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the store's almacenes that have estado 1, ordered by id, into cboAlm. AgragardatosAlm
     * uses it as the source for the almacen grid.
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
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the user whose login (camp2) equals Uss into the form and switches to mode 2. Quotes
     * are doubled just as in ListarUSuarios. If no row matches, nothing changes: the form keeps
     * its content and mode. It relies on cbovendedor and cboTipoCargo, which cargaInicial creates.
     */
    private void EditarUsuarios(String Uss) {
        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        enCrip = new StringEncrypter("");
        IdUss.setCondicion("where camp2='" + Uss.replace("'", "''") + "' ");
        tblUser = logUser.ListarUsuarios(IdUss);
        if (tblUser.getRowCount() > 0) {
            System.err.println("**** " + tblUser.getValueAt(0, 1).toString());
            txtCodusuario.setText(tblUser.getValueAt(0, 0).toString());
            // Column 2 holds the encrypted password. Decrypting it into both fields lets an
            // unchanged form pass the equality check in Operaciones, which encrypts it again on
            // save.
            txtClave.setText(enCrip.decrypt(tblUser.getValueAt(0, 2).toString()));
            txtRepclave.setText(enCrip.decrypt(tblUser.getValueAt(0, 2).toString()));
            txtUsuario.setText(tblUser.getValueAt(0, 3).toString());
            cbovendedor.setSelectedValue(tblUser.getValueAt(0, 1).toString());
            cboTipoCargo.setSelectedValue(tblUser.getValueAt(0, 4).toString());
            // Only I, in any case, selects Inactivo. Any other status, such as A or an empty
            // value, selects Activo.
            if (tblUser.getValueAt(0, 9).toString().equalsIgnoreCase("I")) {
                rbInactivo.setSelected(true);
            } else {
                rbActivo.setSelected(true);
            }
            // Mode 2 makes the caja and almacen add buttons save at once and makes
            // tbMenusMousePressed read this user's roles.
            flag_op = 2;
            System.out.println(flag_op);
            // Each loader receives the user id from column 0 and replaces one part of the form:
            // order series, almacenes, cajas, menu tabs and the roles of menu 0.
            getSeriepedidoUser(tblUser.getValueAt(0, 0).toString());
            getAlmPredeterminado(tblUser.getValueAt(0, 0).toString());
            ListarCajaPredeterminada(tblUser.getValueAt(0, 0).toString());
            cargarMenusUsers(tblUser.getValueAt(0, 0).toString());
            listarUsuriosRoles(tblUser.getValueAt(0, 0).toString(), "0");
// Check box de Parametros del Usuario
            if (tblUser.getValueAt(0, 10).toString().equalsIgnoreCase("S")) {
                this.chkApCredito.setSelected(true);
            } else {
                this.chkApCredito.setSelected(false);
            }

            if (tblUser.getValueAt(0, 11).toString().equalsIgnoreCase("S")) {
                this.chkAmortizaciones.setSelected(true);
            } else {
                this.chkAmortizaciones.setSelected(false);
            }

            if (tblUser.getValueAt(0, 12).toString().equalsIgnoreCase("S")) {
                this.chkDescargos.setSelected(true);
            } else {
                this.chkDescargos.setSelected(false);
            }

            if (tblUser.getValueAt(0, 13).toString().equalsIgnoreCase("S")) {
                this.chkAnticipos.setSelected(true);
            } else {
                this.chkAnticipos.setSelected(false);
            }

            if (tblUser.getValueAt(0, 14).toString().equalsIgnoreCase("S")) {
                this.chkAnularCuotas.setSelected(true);
            } else {
                this.chkAnularCuotas.setSelected(false);
            }

            if (tblUser.getValueAt(0, 15).toString().equalsIgnoreCase("S")) {
                this.chkAnularPagos.setSelected(true);
            } else {
                this.chkAnularPagos.setSelected(false);
            }

            if (tblUser.getValueAt(0, 16).toString().equalsIgnoreCase("S")) {
                this.chkAnularDocsVenta.setSelected(true);
            } else {
                this.chkAnularDocsVenta.setSelected(false);
            }

            if (tblUser.getValueAt(0, 17).toString().equalsIgnoreCase("S")) {
                this.chkEditarCuotas.setSelected(true);
            } else {
                this.chkEditarCuotas.setSelected(false);
            }

            // Enabling the permission button here is what allows AsigarRoles to run, and only
            // after a stored user has filled txtCodusuario.
            flag_op = 2;
            btnAginarPermiso.setEnabled(true);
        }
    }

    /**
     * Shows the user's active order series in the current store, taken from column 3 of the first
     * row and trimmed. If the user has none, the field keeps its previous text, for example the
     * series of the user loaded before.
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
     * Replaces the caja grid with the user's cajas in this store. Columns 1, 12, 0 and 10 map to
     * Caja, Preded, IdCaja and IdTurno, the layout set by CabeceraCaja.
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
     * Replaces the almacen grid with the user's almacenes. Columns 5, 4 and 0 map to Almacen,
     * Preded and IdAlm. Unlike the caja query, this one does not filter by store.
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
     * Loads every turno into cboTurno. Its selected value goes into column 3 of each caja row
     * buffered in mode 1, and into the immediate save in RegistrarUsuarioCaja.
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
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmGestionUsuarios.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        pnlIsquierdo = new javax.swing.JPanel();
        pnlContenido = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtCodusuario = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        cmbTipoCargo = new javax.swing.JComboBox<>();
        txtUsuario = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        rbActivo = new javax.swing.JRadioButton();
        rbInactivo = new javax.swing.JRadioButton();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtseriepedido = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        cmbVendedor = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        cmbTurno = new javax.swing.JComboBox<>();
        txtClave = new javax.swing.JPasswordField();
        txtRepclave = new javax.swing.JPasswordField();
        pnlProcesos = new javax.swing.JPanel();
        panelGeneralItems = new javax.swing.JPanel();
        pnlItems = new javax.swing.JPanel();
        tbMenus = new javax.swing.JTabbedPane();
        pnlContenedor = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        ScrollSubRoles = new javax.swing.JScrollPane();
        tblGridSubItems = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        ScrollRoles = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jToolBar3 = new javax.swing.JToolBar();
        btnAginarPermiso = new javax.swing.JButton();
        pnlLateral = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridCaja = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jToolBar4 = new javax.swing.JToolBar();
        cmbCaja = new javax.swing.JComboBox<>();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblGridAlm = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jToolBar5 = new javax.swing.JToolBar();
        cmbAlmacen = new javax.swing.JComboBox<>();
        btnAddAlm = new javax.swing.JButton();
        btnDeletAlm = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        jPanel11 = new javax.swing.JPanel();
        chkAmortizaciones = new javax.swing.JCheckBox();
        chkAnticipos = new javax.swing.JCheckBox();
        chkDescargos = new javax.swing.JCheckBox();
        chkAnularCuotas = new javax.swing.JCheckBox();
        chkApCredito = new javax.swing.JCheckBox();
        chkAnularPagos = new javax.swing.JCheckBox();
        chkEditarCuotas = new javax.swing.JCheckBox();
        chkAnularDocsVenta = new javax.swing.JCheckBox();
        jLabel10 = new javax.swing.JLabel();
        txtNroSerie_fac = new javax.swing.JTextField();
        cmbFac = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        cmbRbo = new javax.swing.JComboBox<>();
        txtNroSerie_rbo = new javax.swing.JTextField();
        txtNroSerie_btv = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        cboBtv = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel31 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        jLabel1.setText("jLabel1");

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("GESTION DE USUARIOS");
        // Preferred size only; pack at the end of this method sizes the frame from the preferred
        // sizes of its parts.
        setPreferredSize(new java.awt.Dimension(900, 556));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        btnNuevo.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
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

        jLabel22.setText("   |   ");
        jToolBar1.add(jLabel22);

        btnAceptar.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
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

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        pnlIsquierdo.setMinimumSize(new java.awt.Dimension(200, 200));
        pnlIsquierdo.setPreferredSize(new java.awt.Dimension(400, 100));
        pnlIsquierdo.setLayout(new java.awt.BorderLayout());

        pnlContenido.setPreferredSize(new java.awt.Dimension(150, 150));
        // A null layout positions each input by the absolute bounds that follow, so moving or
        // resizing a field means editing its setBounds values.
        pnlContenido.setLayout(null);

        jLabel2.setText("Codigo :");
        pnlContenido.add(jLabel2);
        jLabel2.setBounds(5, 5, 60, 22);

        txtCodusuario.setEditable(false);
        txtCodusuario.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContenido.add(txtCodusuario);
        txtCodusuario.setBounds(99, 5, 80, 22);

        jLabel3.setText("Vendedor : ");
        pnlContenido.add(jLabel3);
        jLabel3.setBounds(5, 29, 60, 22);

        jLabel4.setText("Tipo de usuario :");
        pnlContenido.add(jLabel4);
        jLabel4.setBounds(204, 5, 100, 22);

        pnlContenido.add(cmbTipoCargo);
        cmbTipoCargo.setBounds(320, 5, 150, 20);
        // The shared ManejadorTecla listener is added to the inputs of the data panel. Its
        // behavior is defined in that class.
        cmbTipoCargo.addKeyListener(manejador);

        txtUsuario.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in the login field loads that user for editing through txtUsuarioKeyPressed.
        txtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtUsuarioKeyPressed(evt);
            }
        });
        pnlContenido.add(txtUsuario);
        txtUsuario.setBounds(100, 53, 140, 22);
        txtUsuario.addKeyListener(manejador);

        jLabel5.setText("Usuario : ");
        pnlContenido.add(jLabel5);
        jLabel5.setBounds(5, 53, 60, 22);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        // Both radio buttons share buttonGroup1, so selecting one clears the other. EditarUsuarios
        // and Operaciones rely on exactly one being selected.
        buttonGroup1.add(rbActivo);
        rbActivo.setSelected(true);
        rbActivo.setText("Activo");
        jPanel2.add(rbActivo);
        rbActivo.addKeyListener(manejador);

        buttonGroup1.add(rbInactivo);
        rbInactivo.setText("Inactivo");
        jPanel2.add(rbInactivo);
        rbInactivo.addKeyListener(manejador);

        pnlContenido.add(jPanel2);
        jPanel2.setBounds(280, 53, 190, 22);

        jLabel6.setText("Serie Pedidos :");
        pnlContenido.add(jLabel6);
        jLabel6.setBounds(5, 102, 90, 22);

        jLabel7.setText("Repetir Clave :");
        pnlContenido.add(jLabel7);
        jLabel7.setBounds(250, 78, 90, 22);

        txtseriepedido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContenido.add(txtseriepedido);
        txtseriepedido.setBounds(100, 102, 90, 22);
        txtseriepedido.addKeyListener(manejador);

        jLabel8.setText("Clave :");
        jLabel8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel8MouseClicked(evt);
            }
        });
        jLabel8.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jLabel8KeyPressed(evt);
            }
        });
        pnlContenido.add(jLabel8);
        jLabel8.setBounds(5, 78, 60, 22);

        pnlContenido.add(cmbVendedor);
        cmbVendedor.setBounds(100, 29, 370, 22);
        cmbVendedor.addKeyListener(manejador);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Turno :");
        pnlContenido.add(jLabel9);
        jLabel9.setBounds(254, 102, 60, 22);

        pnlContenido.add(cmbTurno);
        cmbTurno.setBounds(340, 102, 130, 22);

        txtClave.setText("jPasswordField1");
        pnlContenido.add(txtClave);
        txtClave.setBounds(100, 78, 140, 22);

        txtRepclave.setText("jPasswordField1");
        pnlContenido.add(txtRepclave);
        txtRepclave.setBounds(340, 78, 130, 22);

        pnlIsquierdo.add(pnlContenido, java.awt.BorderLayout.PAGE_START);

        pnlProcesos.setLayout(new java.awt.BorderLayout());

        panelGeneralItems.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        panelGeneralItems.setPreferredSize(new java.awt.Dimension(780, 400));
        panelGeneralItems.setLayout(new java.awt.BorderLayout());

        pnlItems.setPreferredSize(new java.awt.Dimension(600, 250));
        pnlItems.setLayout(new java.awt.GridBagLayout());

        // Scrolling tabs keep one row of menu tabs however many menus cargarMenusUsers adds.
        tbMenus.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        tbMenus.setPreferredSize(new java.awt.Dimension(700, 50));
        // Pressing the mouse on a menu tab reloads the role grid for that tab's menu.
        tbMenus.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tbMenusMousePressed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlItems.add(tbMenus, gridBagConstraints);

        pnlContenedor.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.BorderLayout());

        ScrollSubRoles.setPreferredSize(new java.awt.Dimension(200, 402));

        // Placeholder model only; cabeceraSubItems replaces it during cargaInicial.
        tblGridSubItems.setModel(new javax.swing.table.DefaultTableModel(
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
        ScrollSubRoles.setViewportView(tblGridSubItems);

        jPanel9.add(ScrollSubRoles, java.awt.BorderLayout.LINE_END);

        pnlContenedor.add(jPanel9, java.awt.BorderLayout.EAST);

        jPanel6.setLayout(new java.awt.BorderLayout());

        // Empty placeholder; cargarItems installs modeloItems on this table during cargaInicial.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Pressing the mouse on a role row loads its sub-items for the user in txtCodusuario.
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tablaMousePressed(evt);
            }
        });
        ScrollRoles.setViewportView(tabla);

        jPanel6.add(ScrollRoles, java.awt.BorderLayout.CENTER);

        pnlContenedor.add(jPanel6, java.awt.BorderLayout.CENTER);

        jToolBar3.setRollover(true);

        btnAginarPermiso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key_add.png"))); // NOI18N
        btnAginarPermiso.setText("Asignar Permiso");
        btnAginarPermiso.setFocusable(false);
        btnAginarPermiso.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAginarPermiso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAginarPermisoActionPerformed(evt);
            }
        });
        jToolBar3.add(btnAginarPermiso);

        pnlContenedor.add(jToolBar3, java.awt.BorderLayout.PAGE_END);

        // Row 1 of the items panel, below the menu tabs. The weights let it take the spare space,
        // so the role grids grow with the window.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItems.add(pnlContenedor, gridBagConstraints);

        panelGeneralItems.add(pnlItems, java.awt.BorderLayout.CENTER);

        pnlProcesos.add(panelGeneralItems, java.awt.BorderLayout.CENTER);

        pnlIsquierdo.add(pnlProcesos, java.awt.BorderLayout.CENTER);

        jPanel1.add(pnlIsquierdo);

        // The right-hand column holds the almacen grid at the top and the caja grid in the centre,
        // each with its own combo and add and remove buttons.
        pnlLateral.setMinimumSize(new java.awt.Dimension(200, 80));
        pnlLateral.setPreferredSize(new java.awt.Dimension(200, 100));
        pnlLateral.setLayout(new java.awt.BorderLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.setLayout(new java.awt.BorderLayout());

        jScrollPane3.setBorder(null);

        // Placeholder two-column model; the constructor replaces it with modelCaja through
        // CabeceraCaja.
        tblGridCaja.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Caja", "Predeterminado"
            }
        ));
        jScrollPane3.setViewportView(tblGridCaja);

        jPanel7.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel4.setLayout(new java.awt.BorderLayout());

        jToolBar4.setBorder(null);
        jToolBar4.setRollover(true);
        jToolBar4.setPreferredSize(new java.awt.Dimension(100, 28));
        jToolBar4.add(cmbCaja);

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar4.add(btnAgregar);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar4.add(btnQuitar);

        jPanel4.add(jToolBar4, java.awt.BorderLayout.CENTER);

        jLabel11.setText("CAJAS");
        jPanel4.add(jLabel11, java.awt.BorderLayout.PAGE_START);

        jPanel7.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        pnlLateral.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.setPreferredSize(new java.awt.Dimension(120, 200));
        jPanel8.setLayout(new java.awt.BorderLayout());

        jScrollPane4.setBorder(null);

        // Placeholder model; CabeceraAlmacen installs modelAlm in the constructor.
        tblGridAlm.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Almacen", "Predeterminado"
            }
        ));
        jScrollPane4.setViewportView(tblGridAlm);

        jPanel8.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(59, 40));
        jPanel3.setLayout(new java.awt.BorderLayout());

        jToolBar5.setBorder(null);
        jToolBar5.setRollover(true);
        jToolBar5.setPreferredSize(new java.awt.Dimension(500, 30));
        jToolBar5.add(cmbAlmacen);

        btnAddAlm.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAddAlm.setFocusable(false);
        btnAddAlm.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAddAlm.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAddAlm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddAlmActionPerformed(evt);
            }
        });
        jToolBar5.add(btnAddAlm);

        btnDeletAlm.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnDeletAlm.setFocusable(false);
        btnDeletAlm.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnDeletAlm.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnDeletAlm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeletAlmActionPerformed(evt);
            }
        });
        jToolBar5.add(btnDeletAlm);

        jPanel3.add(jToolBar5, java.awt.BorderLayout.CENTER);

        jLabel12.setText("ALMACENES");
        jPanel3.add(jLabel12, java.awt.BorderLayout.PAGE_START);

        jPanel8.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        pnlLateral.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(pnlLateral);

        // Three tabs: data entry, the S/N user parameters, and the user listing used to pick a
        // user to edit.
        jTabbedPane1.addTab("Entrada de datos", jPanel1);

        // The parameter checkboxes are placed by absolute bounds. EditarUsuarios sets them from
        // columns 10 to 17 of the user row, and Operaciones turns them into S/N values.
        jPanel11.setLayout(null);

        chkAmortizaciones.setText("Realizar Amortizaciones");
        jPanel11.add(chkAmortizaciones);
        chkAmortizaciones.setBounds(50, 60, 160, 23);

        chkAnticipos.setText("Permite generar Anticipos");
        jPanel11.add(chkAnticipos);
        chkAnticipos.setBounds(50, 120, 190, 23);

        chkDescargos.setText("Permite Generar Descargos");
        jPanel11.add(chkDescargos);
        chkDescargos.setBounds(50, 90, 180, 23);

        chkAnularCuotas.setText("Permitir Anular Cuotas");
        jPanel11.add(chkAnularCuotas);
        chkAnularCuotas.setBounds(250, 30, 180, 23);

        chkApCredito.setText("Aprobar Creditos");
        jPanel11.add(chkApCredito);
        chkApCredito.setBounds(50, 30, 130, 20);

        chkAnularPagos.setText("Permite Anular Pagos");
        jPanel11.add(chkAnularPagos);
        chkAnularPagos.setBounds(250, 60, 210, 23);

        chkEditarCuotas.setText("Permitir Editar Cuotas");
        jPanel11.add(chkEditarCuotas);
        chkEditarCuotas.setBounds(250, 120, 230, 23);

        chkAnularDocsVenta.setText("Permitir Anular Documentos de venta");
        jPanel11.add(chkAnularDocsVenta);
        chkAnularDocsVenta.setBounds(250, 90, 230, 23);

        jLabel10.setText("Facturas :");
        jPanel11.add(jLabel10);
        jLabel10.setBounds(40, 170, 130, 30);

        jPanel11.add(txtNroSerie_fac);
        txtNroSerie_fac.setBounds(240, 170, 110, 30);

        cmbFac.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel11.add(cmbFac);
        cmbFac.setBounds(170, 170, 70, 30);

        jLabel13.setText("Recibos :");
        jPanel11.add(jLabel13);
        jLabel13.setBounds(40, 204, 130, 30);

        cmbRbo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel11.add(cmbRbo);
        cmbRbo.setBounds(170, 204, 70, 30);

        jPanel11.add(txtNroSerie_rbo);
        txtNroSerie_rbo.setBounds(240, 204, 110, 30);

        jPanel11.add(txtNroSerie_btv);
        txtNroSerie_btv.setBounds(240, 237, 110, 30);

        jLabel14.setText("Boletas :");
        jPanel11.add(jLabel14);
        jLabel14.setBounds(40, 237, 130, 30);

        cboBtv.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel11.add(cboBtv);
        cboBtv.setBounds(170, 237, 70, 30);

        jTabbedPane1.addTab("Parametros del Usuario", jPanel11);

        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar   ");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel31.setText("Busqueda :  ");
        jToolBar2.add(jLabel31);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setPreferredSize(new java.awt.Dimension(4, 22));
        TxtFiltrar.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                TxtFiltrarInputMethodTextChanged(evt);
            }
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
        });
        // Enter in the filter field only moves focus to the listing grid, because the document
        // listener has already re-run the search while typing.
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

        // Both scroll bars are always shown, so the listing grid keeps a fixed layout as the
        // filter changes the row count.
        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setAutoscrolls(true);
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 0));

        // Placeholder model; cabeceraUsuarios replaces it with ModelUser.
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
        // Pressing the mouse on a listed user opens that user for editing.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGrid);

        jPanel10.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel10, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Listado", jPanel5);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds the selected caja only if it is not listed yet. In mode 1 it buffers a row with Preded
     * false and the selected turno. In mode 2 it saves the link at once through
     * RegistrarUsuarioCaja, without adding a row here.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        if (!ValidaExistenciaCaja()) {
            if (flag_op == 1) {
                // Row order follows CabeceraCaja: caja name, Preded, caja id, turno id.
                modelCaja.addRow(new Object[]{cboCaja.getSelectedItem(), false, cboCaja.getSelectedValue(), cboTurno.getSelectedValue()});
            } else if (flag_op == 2) {
                RegistrarUsuarioCaja();
            }
        } else {
            JOptionPane.showMessageDialog(this, "La Caja Seleccionada \n ya esta en la Lista", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }

    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed

    }//GEN-LAST:event_btnQuitarActionPerformed

    /**
     * The checks and the mode switch live in AgragardatosAlm.
     */
    private void btnAddAlmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddAlmActionPerformed
        AgragardatosAlm();


    }//GEN-LAST:event_btnAddAlmActionPerformed

    /**
     * Opens a menu tab. Both role grids are emptied first, then the grid is filled for the menu
     * whose id is the selected tab component's name. There must be a selected tab, or
     * getSelectedComponent returns null.
     */
    private void tbMenusMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tbMenusMousePressed
        limpiarItems();
        cabeceraSubItems();
        // In mode 2 the grid shows the loaded user's stored permissions, using the user id from
        // tblUser row 0. Otherwise it lists the menu's items unchecked through llenarItems.
        if (flag_op == 2) {

            listarUsuriosRoles(tblUser.getValueAt(0, 0).toString(), tbMenus.getSelectedComponent().getName());
        } else {
            llenarItems(tbMenus.getSelectedComponent().getName());
        }
    }//GEN-LAST:event_tbMenusMousePressed

    /**
     * Saves the whole form. It checks that the two passwords match, fills an IdUsuarios from the
     * inputs, the grids and the parameter checkboxes, then inserts in mode 1 or updates otherwise.
     * The result is shown as a dialog.
     */
    private void Operaciones() {
        // The passwords are compared as exact text. abc123 against abc123 passes, while abc
        // against abd shows the warning and saves nothing.
        if (!txtClave.getText().equals(txtRepclave.getText())) {
            JOptionPane.showMessageDialog(this, "Las claves no coinciden", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        enCrip = new StringEncrypter("");
        // The selected vendedor and tipo de usuario supply the idpersonal and cargo, so both
        // combos must already be loaded by cargaInicial.
        IdUss.setIdpersonal(cbovendedor.getSelectedValue().toString());
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setCargo(cboTipoCargo.getSelectedValue().toString());
        IdUss.setCamp2(txtUsuario.getText());
        // Only the encrypted form goes into camp1. EditarUsuarios reverses it with decrypt, and
        // both sides build StringEncrypter with the same argument.
        IdUss.setCamp1(enCrip.encrypt(txtClave.getText()));
        // Constant values, sent on every save because the form has no inputs for them.
        IdUss.setOnline("0");
        // The mode also serves as the operation code, so the logic layer receives 1 for a new user
        // and 2 for an edit.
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
        // In mode 1 these models hold the rows buffered by btnAgregarActionPerformed and
        // AgragardatosAlm, which is how the chosen cajas and almacenes reach Insertar. In mode 2
        // they hold what was loaded from the database.
        IdUss.setModelCaja(modelCaja);
        IdUss.setModelAlmacen(modelAlm);
        IdUss.setTblRoles(tblRoles);
        if (flag_op == 2) {
            // this screen keeps no document series: the edited user's stay as they are
            IdUss.setNro_serie_doc(tblUser.getValueAt(0, 18).toString());
            IdUss.setIdTipComprobante(tblUser.getValueAt(0, 19).toString());
            IdUss.setFactura(tblUser.getValueAt(0, 20).toString());
            IdUss.setBoleta(tblUser.getValueAt(0, 21).toString());
            IdUss.setRecibo(tblUser.getValueAt(0, 22).toString());
        }
// Check Box Parametros de Usuario
        String msg = null;
        // Each checkbox becomes S when checked and N when not, the same letters EditarUsuarios
        // tests when loading.
        if (this.chkApCredito.isSelected()) {
            IdUss.setAprobarCred("S");
        } else {
            IdUss.setAprobarCred("N");
        }

        if (this.chkAmortizaciones.isSelected()) {
            IdUss.setGenera_amortizaciones("S");
        } else {
            IdUss.setGenera_amortizaciones("N");
        }

        if (this.chkDescargos.isSelected()) {
            IdUss.setGenera_descargos("S");
        } else {
            IdUss.setGenera_descargos("N");
        }

        if (this.chkAnticipos.isSelected()) {
            IdUss.setGenera_anticipos("S");
        } else {
            IdUss.setGenera_anticipos("N");
        }

        if (this.chkAnularCuotas.isSelected()) {
            IdUss.setAnula_cuotas("S");
        } else {
            IdUss.setAnula_cuotas("N");
        }

        if (this.chkAnularPagos.isSelected()) {
            IdUss.setAnula_pagos("S");
        } else {
            IdUss.setAnula_pagos("N");
        }

        if (this.chkAnularDocsVenta.isSelected()) {
            IdUss.setAnula_doc_ventas("S");
        } else {
            IdUss.setAnula_doc_ventas("N");
        }

        if (this.chkEditarCuotas.isSelected()) {
            IdUss.setEditar_cuotas("S");
        } else {
            IdUss.setEditar_cuotas("N");
        }

        // Mode 1 inserts. Every other flag_op value, which is 2 after EditarUsuarios, goes to
        // Actualizar.
        if (flag_op == 1) {
            msg = logUser.Insertar(IdUss);
            // Success is read from getOpRet on the same IdUss after the call. Any value other than
            // 1 shows the returned text through MessageBox.Show, passing it as both arguments.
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
     * Saves one almacen link at once, in mode 2. The user id comes from txtCodusuario, the almacen
     * is the selected one, and the link is active and not the default. Only a failure shows a
     * message.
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
     * Saves one caja link at once, in mode 2, together with the selected turno. Unlike the almacen
     * save it sets no op. As there, only a failure shows a message.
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

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Resets the form and switches to new-user mode, then unlocks the inputs. The first click also
     * loads all the combos and lists.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        cargaInicial();
        Habilitar(true);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Enter loads the typed login for editing and then refreshes tblRoles. Typing an unknown login
     * leaves the form as it was.
     */
    private void txtUsuarioKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtUsuarioKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            EditarUsuarios(txtUsuario.getText());
            ListarTotalesRoles();
        }
    }//GEN-LAST:event_txtUsuarioKeyPressed

    private void btnDeletAlmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeletAlmActionPerformed

    }//GEN-LAST:event_btnDeletAlmActionPerformed

    private void TxtFiltrarInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_TxtFiltrarInputMethodTextChanged
    }//GEN-LAST:event_TxtFiltrarInputMethodTextChanged

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * The selected grid row indexes tblUsers directly, because ListarUSuarios copied rows in
     * order. Column 0 is the login, trimmed, which EditarUsuarios matches against camp2.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        EditarUsuarios(tblUsers.getValueAt(tblGrid.getSelectedRow(), 0).toString().trim());

    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Saves the current menu's roles and the menu checkboxes. The sub-items are saved as well when
     * the sub grid has rows, which means ActualizacionMenus runs a second time in that case.
     */
    private void btnAginarPermisoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAginarPermisoActionPerformed
        AsigarRoles();
        if (ModelSubItem.getRowCount() > 0) {
            AsignarSubRoles(); // Asignado para los SubRoles
        }
    }//GEN-LAST:event_btnAginarPermisoActionPerformed

    /**
     * Sends every row of the current role grid to ActualizarRoles for the user in txtCodusuario,
     * then saves the menu tab checkboxes.
     */
    private void AsigarRoles() {
        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setModelRoles(modeloItems);
        IdUss.setFecha("");
        String msg = logUser.ActualizarRoles(IdUss);
        ActualizacionMenus();
        if (IdUss.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Permisos Asignados", "Información", JOptionPane.INFORMATION_MESSAGE);
        } else {
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * Same save as AsigarRoles, but for the rows of the sub-item grid.
     */
    private void AsignarSubRoles() {
        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setModelRoles(ModelSubItem);
        IdUss.setFecha("");
        String msg = logUser.ActualizarRoles(IdUss);
        ActualizacionMenus();
        if (IdUss.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso efectuado con Exito");
        } else {
            System.err.println("okssssss");
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * Saves the checked state of every menu tab for the user in txtCodusuario. It reassigns the
     * shared logUser and IdUss fields, as the other save methods do.
     */
    private void ActualizacionMenus() {
        logUser = new LogUsuarios();
        IdUss = new IdUsuarios();
        IdUss.setIdusuario(txtCodusuario.getText());
        IdUss.setFecha("");
        // The tab components are the children of the tabbed pane, so each checkbox built by
        // cargarMenusUsers is visited once. With 3 tabs, ActualizarMenus runs 3 times, reusing one
        // IdUss with the state and id changed between calls.
        Component[] componentes = tbMenus.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JCheckBox) {
                IdUss.setState(((JCheckBox) componentes[i]).isSelected());
                // The checkbox name holds the menu id. Text that is not an integer makes parseInt
                // throw and stops the remaining updates.
                IdUss.setIdmenu(Integer.parseInt(componentes[i].getName()));
                logUser.ActualizarMenus(IdUss);
            }
        }
    }
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Loads the sub-items of the clicked role and gives the role grid's scroll pane a fixed
     * preferred size.
     */
    private void tablaMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMousePressed
        LlenarSubItems(tabla.getSelectedRow(), txtCodusuario.getText());
        ScrollRoles.setPreferredSize(new Dimension(452, 402));
    }//GEN-LAST:event_tablaMousePressed

    private void jLabel8KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jLabel8KeyPressed
    }//GEN-LAST:event_jLabel8KeyPressed

    private void jLabel8MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel8MouseClicked
        if (evt.getClickCount() == 3) {

        }
    }//GEN-LAST:event_jLabel8MouseClicked
    /**
     * Sends every change of txt's document to printIt_Generico. The constructor uses it on the
     * filter field so the listing follows what is typed.
     */
    private void setJTexFieldChanged_Generico(final JTextField txt) {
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
        // The listener is added to the field's current document. Replacing that document later
        // with setDocument would detach it.
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Runs the search only for text insertions and removals, not for attribute changes. A setText
     * on the filter field runs a removal and then an insertion, so it queries the database twice.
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
     * Reruns the user listing with the filter field's current text as the ILIKE pattern.
     */
    private void txtChanged_Filtrar() {
        ListarUSuarios(TxtFiltrar.getText().toString());

    }

    private void LLenarTipComprobante() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblFac;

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
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblFac);
                    logTipComp.closeConnection();
                    cmbFac.setModel(cboTipComp);
                    cboTipComp.setSelectedItem("FAV");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmGestionUsuarios1.class
                                .getName()).log(Level.SEVERE, null, ex);
                    }
                    LLenarRbo();
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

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
                    cmbRbo.setSelectedItem("RBO");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmGestionUsuarios1.class
                                .getName()).log(Level.SEVERE, null, ex);
                    }
                    LLenarBoletas();
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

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
                    cboBtv.setModel(cboBvt);
                    cboBtv.setSelectedItem("BVT");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmGestionUsuarios1.class
                                .getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionUsuarios1.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JScrollPane ScrollRoles;
    private javax.swing.JScrollPane ScrollSubRoles;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAddAlm;
    private javax.swing.JButton btnAginarPermiso;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnDeletAlm;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnQuitar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cboBtv;
    private javax.swing.JCheckBox chkAmortizaciones;
    private javax.swing.JCheckBox chkAnticipos;
    private javax.swing.JCheckBox chkAnularCuotas;
    private javax.swing.JCheckBox chkAnularDocsVenta;
    private javax.swing.JCheckBox chkAnularPagos;
    private javax.swing.JCheckBox chkApCredito;
    private javax.swing.JCheckBox chkDescargos;
    private javax.swing.JCheckBox chkEditarCuotas;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JComboBox cmbCaja;
    private javax.swing.JComboBox cmbFac;
    private javax.swing.JComboBox cmbRbo;
    private javax.swing.JComboBox cmbTipoCargo;
    private javax.swing.JComboBox cmbTurno;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JToolBar jToolBar4;
    private javax.swing.JToolBar jToolBar5;
    private javax.swing.JPanel panelGeneralItems;
    private javax.swing.JPanel pnlContenedor;
    private javax.swing.JPanel pnlContenido;
    private javax.swing.JPanel pnlIsquierdo;
    private javax.swing.JPanel pnlItems;
    private javax.swing.JPanel pnlLateral;
    private javax.swing.JPanel pnlProcesos;
    private javax.swing.JRadioButton rbActivo;
    private javax.swing.JRadioButton rbInactivo;
    private javax.swing.JTable tabla;
    private javax.swing.JTabbedPane tbMenus;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTable tblGridAlm;
    private javax.swing.JTable tblGridCaja;
    private javax.swing.JTable tblGridSubItems;
    private javax.swing.JPasswordField txtClave;
    private javax.swing.JTextField txtCodusuario;
    private javax.swing.JTextField txtNroSerie_btv;
    private javax.swing.JTextField txtNroSerie_fac;
    private javax.swing.JTextField txtNroSerie_rbo;
    private javax.swing.JPasswordField txtRepclave;
    private javax.swing.JTextField txtUsuario;
    private javax.swing.JTextField txtseriepedido;
    // End of variables declaration//GEN-END:variables
}
