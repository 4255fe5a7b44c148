/*
 * Shows a list of warehouses and lets the user edit one at a time, reading and writing them
 * through LogAlmacen. A table at the bottom holds the rows, and a header panel above it holds one
 * record together with company, branch, store, manager and district choices. The constructor
 * builds the table columns and then fills the combo models in a fixed order: company, then
 * branches of the selected company, then stores of the selected branch, then the RUC and the table
 * itself. Each of these steps reads the selected value from a model filled by an earlier step.
 * Selecting a table row copies it into the header and sets the static flag to 1, and saving sends
 * an insert when flag is 0 or an update when it is 1. Key bindings on the frame and key listeners
 * on the header components call the same methods as the toolbar buttons.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdAlmacenTienda;
import amipro.layeridentidad.configuracion.IdDistrito;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogDistrito;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.sistema.LogEmpresa;
import amipro.layerlogic.sistema.LogSucursal;
import amipro.layerlogic.sistema.LogTienda;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * A JInternalFrame shown inside a desktop pane. Closing it only hides it, so when shown again it
 * still holds the last loaded data and the last flag value.
 */
public class frmAlmacen extends javax.swing.JInternalFrame {
    
    /**
     * Table model built by cargarCabecera. Cargar refills it with five display columns for each
     * warehouse.
     */
    ModelClass   modelo;
    IdEmpresa idemp;
    LogEmpresa clsemp;
    
    /**
     * Reassigned by llenarEmpresa and again by CargarRuc, so it holds whichever company query ran
     * last.
     */
    LogEmpresa logemp;
    LogSucursal clssucur;
    /**
     * Created fresh by each CargarSucursal call, whose connection is closed at the end of that
     * call.
     */
    LogSucursal objSuc;
    IdSucursal idsucur;
    
    LogTienda clstienda;
    IdTienda idtienda;
    LogTienda objtienda;
    IdDistrito iddist;
    LogDistrito clsdist;
    LogPersonal logpers;
    IdPersonal idpers;
    
    /**
     * logalmacen, idalmacen and idAtienda are rebuilt by Cargar, OperacionAlmacen and Eliminar, so
     * none of them keeps state from one operation to the next.
     */
    LogAlmacen logalmacen;
    IdAlmacen idalmacen;
    /**
     * Travels with idalmacen into InsertarAlmacen and carries the store code, status and operation
     * code for the warehouse-store link.
     */
    IdAlmacenTienda idAtienda;
    
    ListTableModel tableEmp;
    ListTableModel tableSucur;
    ListTableModel tableTienda;
    /**
     * Raw result of the last Cargar. Cargar adds one table row per result row in the same order,
     * so table row i matches tableAlmacen row i. EditardatosAlamcen and Eliminar depend on this
     * when they read hidden columns such as 3, 4, 10, 12 and 13.
     */
    ListTableModel tableAlmacen;
    
    /**
     * The combos read their data from these models. Later loads and OperacionAlmacen take
     * getSelectedValue from them instead of from the JComboBox items, so each model must be filled
     * before anything reads it.
     */
    ComboBoxDataModel cboEmp;
    ComboBoxDataModel cboSucur;
    ComboBoxDataModel cbovendedor;
    ComboBoxDataModel cboTienda;
    
    
    /**
     * Creates new form frmAlmacen
     */
    public frmAlmacen() {
        // Must come first, because every later step uses the components that initComponents
        // creates.
        initComponents();
        
        // Runs before Cargar, because Cargar adds rows to modelo, which is created here.
        cargarCabecera();
       
        // The order matters. CargarSucursal and CargarRuc read cboEmp, which llenarEmpresa fills,
        // and CargarTienda reads cboSucur, which CargarSucursal fills.
        llenarEmpresa();
        CargarSucursal();
        CargarTienda();
        CargarRuc();
        // Empty filter and empty condition, so the table starts with every warehouse, ordered by
        // idalmacen.
        Cargar("","");
        mapeoTeclas();
        // Checks Estado first so a new record defaults to active. Habilitar(false) then locks the
        // header until Nuevo or Editar is used.
        estado();
        Habilitar(false);
        // Loads the managers for the store held in frmIngreso.idTienda. This list is loaded only
        // once and does not follow later changes to cmbTienda.
        llenarVendedor();
        // Adds Teclas to every direct child of pnlCab so that Enter and the arrow keys move focus
        // between header fields. Components added to pnlCab later would not get this listener.
        Component[] componentes = pnlCab.getComponents();
        for (int i=0; i<componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter(){
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        btnEliminar.setVisible(false);
        jLabel12.setVisible(false);
    }
    
    /**
     * Moves focus in a ring: TxtNombre, cmbEmpresa, TxtRuc, cmbSucursal, cmbTienda, txtIdUbigeo,
     * TxtDireccion, cmbVendedor, chkEstado, chkPredetrminado, then back to TxtNombre. Text fields
     * and checkboxes move on with Enter or Down, and combos move on with Enter or Right.
     */
    private void Teclas(KeyEvent evt){
        // The sources here and in the Right block below do not overlap. So one Enter matches
        // exactly one rule and moves focus once. For example, Enter on TxtNombre goes to
        // cmbEmpresa, and Enter there goes to TxtRuc.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN ){
            if(evt.getSource() == TxtNombre) cmbEmpresa.requestFocus();
            if(evt.getSource() == TxtRuc) cmbSucursal.requestFocus();
            // Enter here also reaches txtIdUbigeoKeyPressed, which looks up the district, so one
            // key press both loads the district and moves on to TxtDireccion.
            if(evt.getSource() == txtIdUbigeo) TxtDireccion.requestFocus();
            if(evt.getSource() == TxtDireccion) cmbVendedor.requestFocus();
            if(evt.getSource() == chkEstado) chkPredetrminado.requestFocus();
            if(evt.getSource() == chkPredetrminado) TxtNombre.requestFocus();
            
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT ){
            if(evt.getSource() == cmbEmpresa) TxtRuc.requestFocus();
            if(evt.getSource() == cmbSucursal) cmbTienda.requestFocus();
            if(evt.getSource() == cmbTienda) txtIdUbigeo.requestFocus();
            if(evt.getSource() == cmbVendedor) chkEstado.requestFocus();
        }
        // Left handles going back from cmbSucursal and cmbTienda, the two fields the Up block does
        // not cover.
        if(evt.getKeyCode() == KeyEvent.VK_LEFT ){
            if(evt.getSource() == cmbSucursal) TxtRuc.requestFocus();
            if(evt.getSource() == cmbTienda) cmbSucursal.requestFocus();
            if(evt.getSource() == cmbTienda) cmbSucursal.requestFocus();
        }
        // Up walks the ring backwards for every field except cmbSucursal and cmbTienda. For
        // example, Up on TxtNombre wraps around to chkPredetrminado.
        if(evt.getKeyCode() == KeyEvent.VK_UP){
            if(evt.getSource() == cmbEmpresa) TxtNombre.requestFocus();
            if(evt.getSource() == txtIdUbigeo) cmbTienda.requestFocus();
            if(evt.getSource() == TxtDireccion) txtIdUbigeo.requestFocus();
            if(evt.getSource() == chkPredetrminado) chkEstado.requestFocus();
            if(evt.getSource() == TxtNombre) chkPredetrminado.requestFocus();
            if(evt.getSource() == chkEstado) cmbVendedor.requestFocus();
            if(evt.getSource() == cmbVendedor) TxtDireccion.requestFocus();
            if(evt.getSource() == TxtRuc) cmbEmpresa.requestFocus();
        }
    }
    
    /**
     * Binds shortcuts in the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they work while
     * focus is anywhere inside the frame. Each key stroke maps to a name, and each name maps to an
     * action built by the Accion_ factory methods below.
     */
    private void mapeoTeclas(){
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        //grabar con la tecla f5
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        
        //buscar con f2
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        //buscar con la combinacion alt + b
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        
        //ir al inicio con alt + i
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        
        //salir con escape o con la combinacion alt + s
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        // Alt+N calls limpiar only. Unlike the Nuevo button, it leaves the header fields as
        // enabled or disabled as they were.
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        
        // Alt+G and F5 save the same way as the Grabar button.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        
    }
    /**
     * Each Accion_ method returns a new action object on every call. Alt+B and F2 both only move
     * focus to the filter field.
     */
    public AbstractAction Accion_Buscar(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                TxtFiltrar.requestFocus();
            }
        };
    }
    
    public AbstractAction Accion_Nuevo(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                limpiar();
            }
        };
    }
    
    /**
     * Saves through OperacionAlmacen, which decides between insert and update from flag.
     */
    public AbstractAction Accion_F5(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                OperacionAlmacen();
            }
        };
    }
    
    public AbstractAction Accion_Gravar(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                OperacionAlmacen();
            }
        };
    }
    
    public AbstractAction Accion_F2(){
        return new AbstractAction(){ 
            public void actionPerformed(ActionEvent e){
                TxtFiltrar.requestFocus();
            }
        };
    }
    
    public AbstractAction Accion_Inicio(){
        return new AbstractAction(){ 
            public void actionPerformed(ActionEvent e){
                TxtNombre.requestFocus();
            }
        };
    }
    
    /**
     * Works only when exactly one row is selected. Without that check, getSelectedRow could be -1.
     */
    public AbstractAction Accion_Editar(){
        return new AbstractAction(){ 
            public void actionPerformed(ActionEvent e){
                if (tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1){
                    EditardatosAlamcen(tblGrid.getSelectedRow());
                    // EditardatosAlamcen disables the fields and Grabar, so they are enabled again
                    // here. Habilitar(true) also disables Eliminar, which is why btnEliminar is
                    // enabled again after it.
                    Habilitar(true);
                    btnAceptar.setEnabled(true);
                    btnEliminar.setEnabled(true);
                }
            }
        };
    }
    
    /**
     * Asks before hiding the frame.
     */
    public AbstractAction Accion_Salir(){
        return new AbstractAction(){ 
            public void actionPerformed(ActionEvent e){
                Object[] opciones = {"Si","No"};
                JOptionPane n = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                // showOptionDialog returns the index of the chosen option, so "Si" gives 0, which
                // equals YES_OPTION. Choosing "No" gives 1, and closing the dialog gives
                // CLOSED_OPTION (-1), so in both cases the frame stays open.
                if(eleccion == JOptionPane.YES_OPTION)
                    close();
            }
        };
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCab = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        TxtDistrito = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        cmbSucursal = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        cmbTienda = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        TxtRuc = new javax.swing.JTextField();
        cmbEmpresa = new javax.swing.JComboBox<>();
        cmbVendedor = new javax.swing.JComboBox<>();
        chkPredetrminado = new javax.swing.JCheckBox();

        // The frame can be closed or iconified from its title bar. The title-bar close goes
        // through the frame's own default close handling, not through close or Accion_Salir.
        setClosable(true);
        setIconifiable(true);
        setTitle("Almacen");
        // pack() uses this preferred size, so the frame opens at 586 by 447 pixels.
        setPreferredSize(new java.awt.Dimension(586, 447));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar   ");
        btnEditar.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Almacen   :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar  ");
        btnBuscar.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model that cargarCabecera replaces with modelo before any data is shown.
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
        // A press loads the row at once through tblGridMousePressed. The click handler also checks
        // for double clicks.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // The header part is fixed at 230 pixels high at the top. The table panel, placed in
        // CENTER, takes the rest of the height.
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 230));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(0, 26));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel11.setText("  |  ");
        jToolBar1.add(jLabel11);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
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

        jLabel12.setText("  |  ");
        jToolBar1.add(jLabel12);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel13.setText("  |  ");
        jLabel13.setToolTipText("");
        jToolBar1.add(jLabel13);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCab.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCab.setPreferredSize(new java.awt.Dimension(456, 200));
        // With no layout manager, each header component is placed by setBounds(x, y, width,
        // height). The field rows sit at y = 5, 28, 50, 75, 100, 123, 146 and 173, with each field
        // 22 pixels high.
        pnlCab.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCab.add(TxtNombre);
        TxtNombre.setBounds(100, 28, 430, 22);

        jLabel3.setText("Nombre :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(5, 28, 90, 22);

        TxtCodigo.setEditable(false);
        // Not editable. The code is shown, set to "0" by limpiar, or copied from the selected
        // table row, and OperacionAlmacen parses it only when updating.
        TxtCodigo.setText("1");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCab.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Ubigeo :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(5, 100, 90, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Uses keyPressed so that F1 and Enter can be detected. Both are handled in
        // txtIdUbigeoKeyPressed.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 100, 60, 22);

        TxtDistrito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCab.add(TxtDistrito);
        TxtDistrito.setBounds(160, 100, 370, 22);

        jLabel6.setText("Direccion : ");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(5, 123, 90, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        pnlCab.add(TxtDireccion);
        TxtDireccion.setBounds(100, 123, 430, 22);

        chkEstado.setText("Estado ");
        pnlCab.add(chkEstado);
        chkEstado.setBounds(100, 173, 90, 22);

        jLabel7.setText("Encargado :");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(5, 146, 90, 22);

        jLabel8.setText("Empresa :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(5, 51, 90, 22);

        cmbSucursal.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Changing the branch reloads the stores. cmbTienda has no listener of its own.
        cmbSucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbSucursalActionPerformed(evt);
            }
        });
        pnlCab.add(cmbSucursal);
        cmbSucursal.setBounds(100, 75, 150, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel9.setText("Sucursal : ");
        jLabel9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlCab.add(jLabel9);
        jLabel9.setBounds(5, 74, 80, 24);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Tienda : ");
        pnlCab.add(jLabel10);
        jLabel10.setBounds(260, 74, 70, 24);

        cmbTienda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbTienda);
        cmbTienda.setBounds(340, 75, 190, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("RUC :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(250, 50, 80, 22);

        TxtRuc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCab.add(TxtRuc);
        TxtRuc.setBounds(340, 50, 190, 22);

        cmbEmpresa.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Changing the company reloads branches, RUC and stores through cmbEmpresaActionPerformed.
        cmbEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbEmpresaActionPerformed(evt);
            }
        });
        pnlCab.add(cmbEmpresa);
        cmbEmpresa.setBounds(100, 50, 150, 22);

        cmbVendedor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbVendedor);
        cmbVendedor.setBounds(100, 146, 430, 22);

        chkPredetrminado.setText("Preterminado");
        pnlCab.add(chkPredetrminado);
        chkPredetrminado.setBounds(270, 173, 120, 22);

        jPanel2.add(pnlCab, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // Sizes the frame to its preferred size, which is set explicitly above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only hides the frame. Components, models and the static flag keep their values.
     */
    private void close(){
        this.setVisible(false);
    }
    
    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal. For example,
     * O'Neil becomes O''Neil. String.valueOf turns a null argument into the text "null".
     */
    private static String textoSql(Object valor){
        return String.valueOf(valor).replace("'", "''");
    }
    
    /**
     * Estado checked means the record is saved as active ("1" in OperacionAlmacen).
     */
    private void estado(){
     chkEstado.setSelected(true);   
    };
    
    /**
     * Builds the five visible columns. Columns 0 to 3 get widths 40, 225, 250 and 50, and Pred
     * keeps the Swing default of 75. That makes 640 pixels in total.
     */
    private void cargarCabecera(){
        modelo = new ModelClass();
         modelo.addColumn("Codigo");
         modelo.addColumn("Nombre");
         modelo.addColumn("Direccion");
         modelo.addColumn("Estado");
         modelo.addColumn("Pred");
       
                 
         tblGrid.setModel(modelo);
         
         // With auto-resize off, the 640 pixels of columns are kept as they are, and a horizontal
         // scroll bar appears when the viewport is narrower.
         tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         
         
         tblGrid.getColumnModel().getColumn(0).setPreferredWidth(40);
         tblGrid.getColumnModel().getColumn(1).setPreferredWidth(225);         
         tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);         
         tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);         
         
         
    }
    
    /**
     * Filtro is placed in the SQL unquoted as a column name, and only Condicion is escaped. Both
     * callers pass "nombre". For example, Cargar("nombre", "sur") sends " WHERE nombre ILIKE
     * '%sur%'   order by idalmacen", a case-insensitive substring match. An empty Condicion loads
     * every warehouse.
     */
    private void Cargar(String Filtro ,String Condicion){        
        idalmacen  = new IdAlmacen();
        logalmacen = new LogAlmacen();
        
        if(Condicion.length()>0){
            // las comillas simples se duplican para no romper el literal SQL
            idalmacen.setCondicion(" WHERE "+Filtro+" ILIKE '%"+textoSql(Condicion)+"%'   order by idalmacen");
            idalmacen.setOp(1);
            tableAlmacen = logalmacen.SeleccionarAlmacen(idalmacen);
        }else{
            idalmacen.setCondicion("   order by idalmacen");
            idalmacen.setOp(1);
            tableAlmacen = logalmacen.SeleccionarAlmacen(idalmacen);
        }
         // Called before the loop so the table shows only the new result.
         clsUtilidades.limpiarDatos(tblGrid, modelo);
         String estad = "" ;
         String valor = "0"; 
         // Copies columns 0, 1 and 2 and column 11 (Pred) as they are, and turns column 9 into
         // text. The string "0" gives Inactivo, and any other value, such as "1", gives Activo.
         // This matches the "0"/"1" that OperacionAlmacen saves.
         for (int i=0; i<tableAlmacen.getRowCount(); i++) {
             if(tableAlmacen.getValueAt(i, 9).equals(valor)){
                estad = "Inactivo";
             }else{
                 estad = "Activo";
             }
              modelo.addRow(new Object[]{ tableAlmacen.getValueAt(i, 0),
                                       tableAlmacen.getValueAt(i, 1) ,
                                       tableAlmacen.getValueAt(i, 2) ,
                                       estad,
                                       tableAlmacen.getValueAt(i, 11)});
            
         }
         
    }
    
    /**
     * Loads every company, because the condition is empty, into cboEmp and sets it as the combo's
     * model. The checked exceptions and NullPointerException are only logged, so the constructor
     * goes on even if this load fails.
     */
    private void llenarEmpresa(){
        try{
            idemp = new IdEmpresa();
            logemp = new LogEmpresa();

            idemp.setCondicion("");
            idemp.setOp(1);
            tableEmp=logemp.Seleccionar(idemp);

                cboEmp = new ComboBoxDataModel();
                // The same CargarDatosProcedure call is used for branches (2, 0), stores (1, 0)
                // and managers (2, 0). Only the first argument changes with the source table.
                cboEmp.CargarDatosProcedure(1,0, tableEmp);
                // The connection is closed once the data has been copied into cboEmp.
                logemp.closeConnection();
                cmbEmpresa.setModel(cboEmp);
        } catch (SQLException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        }catch (java.lang.NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
  /**
   * Shows the RUC from column 2 of the first active company whose idempresa equals the selected
   * company. For company 3, the condition is "where estado='A' and idempresa='3'  order by
   * idempresa". If no row matches, TxtRuc keeps its previous text.
   */
  private void CargarRuc(){
        idemp = new IdEmpresa();
        logemp = new LogEmpresa();
        idemp.setCondicion("where estado='A' and idempresa='"+textoSql(cboEmp.getSelectedValue())+"'  order by idempresa");
        idemp.setOp(1);
        ListTableModel tableListadoEmp = logemp.Seleccionar(idemp);
        if(tableListadoEmp.getRowCount()>0){
            
        TxtRuc.setText(tableListadoEmp.getValueAt(0, 2).toString());
        }
  }

   /**
    * Loads active branches of the company selected in cboEmp and replaces cmbSucursal's model. The
    * constructor and cmbEmpresaActionPerformed both call it before CargarTienda, because
    * CargarTienda reads the new cboSucur.
    */
   private void CargarSucursal(){
       try {
            objSuc = new LogSucursal();
            idsucur = new IdSucursal();
            idsucur.setCondicion("where estado='A' and idempresa='"+textoSql(cboEmp.getSelectedValue())+"'  order by idempresa");
            System.out.println();
            idsucur.setOp(1);
            tableSucur = objSuc.Seleccionar(idsucur);
            cboSucur = new ComboBoxDataModel();
            cboSucur.CargarDatosProcedure(2, 0, tableSucur);
            cmbSucursal.setModel(cboSucur);
            objSuc.closeConnection();
                      
       } catch (SQLException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (InstantiationException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (IllegalAccessException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         }catch (java.lang.NullPointerException ex){
         }
       }
   
    /**
     * Loads active stores of the branch selected in cboSucur into a new cboTienda. It runs at
     * startup, on every branch change and after every company change.
     */
    private void CargarTienda(){
       try {
              objtienda = new LogTienda();
              idtienda=new IdTienda();
              idtienda.setCondicion("where estado='A' and idsucursal='"+textoSql(cboSucur.getSelectedValue())+"'  order by idsucursal");
              System.out.println();
              idtienda.setOp(1);
              ListTableModel tblTienda = objtienda.Seleccionar(idtienda);
              cboTienda = new ComboBoxDataModel();
              cboTienda.CargarDatosProcedure(1, 0, tblTienda);
              cmbTienda.setModel(cboTienda);
              objtienda.closeConnection();
                      
       } catch (SQLException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (InstantiationException ex) {
            Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (IllegalAccessException ex) {
             Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         }catch (java.lang.NullPointerException ex){
            System.out.println(ex.getMessage());
         }
         
   }
       
   /**
    * Fills the manager combo from the staff of the store in frmIngreso.idTienda. The id is trimmed
    * before quoting, so " 5 " matches idtienda='5'. Unlike the other loaders, this one does not
    * catch NullPointerException.
    */
   private void llenarVendedor(){
       try {
          IdPersonal idpersonal = new IdPersonal();
          LogPersonal logpersonal = new LogPersonal();
            idpersonal.setCod_tienda(frmIngreso.idTienda);
            idpersonal.setCondicion(" WHERE idtienda=  '"+textoSql(idpersonal.getCod_tienda().trim())+"' order by idtienda");
            idpersonal.setOp(1);
            ListTableModel tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
            cbovendedor = new ComboBoxDataModel();
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
            cmbVendedor.setModel(cbovendedor);
       } catch (SQLException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (InstantiationException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         } catch (IllegalAccessException ex) {
                Logger.getLogger(frmAlmacen.class.getName()).log(Level.SEVERE, null, ex);
         }
   }
   
   /**
    * Copies the header into IdAlmacen and IdAlmacenTienda and sends both to InsertarAlmacen. The
    * Op value chooses the operation: 1 for insert when flag is 0, and 2 for update when flag is 1.
    * After the call, getOpRet() equal to 1 reloads the table and clears the form. Any other result
    * leaves the header as it is so the user can change it.
    */
   private void OperacionAlmacen(){                
       idalmacen = new IdAlmacen();
       logalmacen = new LogAlmacen();
       idAtienda  = new IdAlmacenTienda();
       // flag is a static field shared by every frmAlmacen instance. EditardatosAlamcen sets it to
       // 1 and limpiar sets it to 0. Only an update sends the code from TxtCodigo. An insert
       // leaves the code unset.
       if(flag==1){
          idalmacen.setCod_almacen(Integer.parseInt(TxtCodigo.getText()));
       }
       
       if(chkPredetrminado.isSelected()){
         idalmacen.setPredeterminado("1");  
       }else{
         idalmacen.setPredeterminado("0");    
       }
        
       idalmacen.setNombre(TxtNombre.getText());
       idalmacen.setDireccion(TxtDireccion.getText());
       // Integer.parseInt throws NumberFormatException if the selected manager value is not an
       // integer string. Nothing here catches it, so the save stops before any data is sent.
       idalmacen.setCod_encargado(Integer.parseInt(cbovendedor.getSelectedValue().toString()));
       idalmacen.setCod_distrito(txtIdUbigeo.getText());
       idalmacen.setCod_usuario(frmIngreso.IdUsuario);
       idalmacen.setCod_sucursal(cboSucur.getSelectedValue().toString());
       idAtienda.setCod_tienda(cboTienda.getSelectedValue().toString());
       // Sends 1 when all fields that ValidarAlmacen requires are filled and 0 otherwise. What the
       // logic layer does with Op1 is decided there.
       idalmacen.setOp1(ValidarAlmacen());
       idalmacen.setIdTienda(cboTienda.getSelectedValue().toString());
       // Status goes to both the warehouse and its store link as "1" for checked and "0" for
       // unchecked.
       String std = "0";
       if(chkEstado.isSelected()){
          std  = "1"  ; 
       }
       idalmacen.setEstado(std);
       idAtienda.setEstado(std);
       if(flag==0){
          idalmacen.setOp(1);
          idAtienda.setOp(1);
          logalmacen.InsertarAlmacen(idalmacen, idAtienda);
       }else{
           idalmacen.setOp(2);
           idAtienda.setOp(2);
           logalmacen.InsertarAlmacen(idalmacen, idAtienda);
       } 
       if(idalmacen.getOpRet()==1){
            Cargar("", "");
            limpiar();
       }
   }
   /**
    * Copies the selected row from tableAlmacen into the header, including hidden columns: 3
    * manager, 4 district code, 10 store, 12 company and 13 branch. The fields stay locked after
    * this, so a single click only shows the record. Editar is needed to change it.
    */
   private void EditardatosAlamcen(int row){
       if(tblGrid.getRowCount() >0 && tblGrid.getSelectedRowCount()==1){
        TxtCodigo.setText(tableAlmacen.getValueAt(row, 0).toString());
        TxtNombre.setText(tableAlmacen.getValueAt(row, 1).toString());
        TxtDireccion.setText(tableAlmacen.getValueAt(row, 2).toString());
        // Resolves the district code into txtIdUbigeo and TxtDistrito. If the code is not found,
        // CargarUbigeo opens the district picker.
        CargarUbigeo(tableAlmacen.getValueAt(row, 4).toString());
        cbovendedor.setSelectedValue(tableAlmacen.getValueAt(row, 3));
        cboEmp.setSelectedValue(tableAlmacen.getValueAt(row, 12));
        cboSucur.setSelectedValue(tableAlmacen.getValueAt(row, 13));
        cboTienda.setSelectedValue(tableAlmacen.getValueAt(row, 10));
        // From here on, a save is an update of the code shown in TxtCodigo.
        flag = 1;
        Habilitar(false);
        btnAceptar.setEnabled(false);
        btnEditar.setEnabled(true);
        btnEliminar.setEnabled(false);
       }
   }
   
   /**
    * Asks for confirmation when exactly one row is selected. btnEliminar is hidden in the
    * constructor, so this is reached by the Delete key in the table. Choosing "Si" (index 0, which
    * equals YES_OPTION) goes on to Eliminar.
    */
   private void EliminarAlmacen(){
        
        if (tblGrid.getSelectedRowCount()==1){
              Object[] opciones = {"Si","No"};
              JOptionPane n = new JOptionPane();
              int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro" , "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null, opciones, "Aceptar");
              if(eleccion == JOptionPane.YES_OPTION){
                    Eliminar();
              }
       }
       
   }
      
   /**
    * Sends the selected warehouse's code, taken from column 0 of tableAlmacen, as the condition.
    * The result string "1" means deleted, "0" means the record has restrictions, and anything else
    * means an error. The table is reloaded after each of these messages.
    */
   private void Eliminar(){
    
        if (tblGrid.getRowCount() > 0){
            
            if (tblGrid.getSelectedRowCount() == 1){
                
               idalmacen   = new IdAlmacen();
               logalmacen  = new LogAlmacen();
                
                String codigo=   tableAlmacen.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idalmacen.setCondicion(codigo);
                String msj=logalmacen.EliminarAlmacen(idalmacen);
                if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                } else if(msj.equalsIgnoreCase("0")){
                    JOptionPane.showMessageDialog(null, "Registro Tiene Restricciones de Eliminaci\u00f3n", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(null, "Error de Transacion", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                }            
                Cargar("", "");
                 
            }
        }else{
                 JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
   }
   
   /**
    * Returns to insert mode and clears the header fields, the code back to 0 as ValidarAlmacen
    * needs one (a new warehouse takes the next). It does not change which fields are enabled.
    */
   private void limpiar(){
        flag=0;    
        clsUtilidades.limpiartxt(pnlCab);                
        TxtCodigo.setText("0");
   }
   
   /**
    * Enables or disables the header inputs and Grabar together. Editar and Eliminar are always
    * disabled here, so callers that need them enable them again afterwards, as Accion_Editar does.
    */
   private void Habilitar(boolean std){
        clsUtilidades.Habilitartxt(pnlCab, std);        
        btnAceptar.setEnabled(std);
        btnEditar.setEnabled(false);
        btnEliminar.setEnabled(false);
   }
   
   /**
    * Returns 1 only when code, name, district code and district name are all non-blank and
    * cmbVendedor passes ValidarCombo. The first check that fails returns 0. For example, a
    * district code whose name was never loaded gives 0. Address, RUC and the company, branch and
    * store combos are not checked.
    */
   private int ValidarAlmacen(){
        int r=0;
        if(!clsUtilidades.isNotBlank(TxtCodigo)){
            r=0;
        }else if (!clsUtilidades.isNotBlank(TxtNombre)){
            r=0;
        }else if (!clsUtilidades.isNotBlank(txtIdUbigeo)){
            r=0;
        }else if (!clsUtilidades.isNotBlank(TxtDistrito)){
            r=0;
        }else if (!clsUtilidades.ValidarCombo(cmbVendedor)){
            r=0;
        }else{
            r=1;
        }
        return r;
       }
    
    /**
     * Same steps as Accion_Editar without its one-row check. EditardatosAlamcen checks the
     * selection itself, so with nothing selected only the enabling happens.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        EditardatosAlamcen(tblGrid.getSelectedRow());
        Habilitar(true);
        btnAceptar.setEnabled(true);
        btnEliminar.setEnabled(true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Filters by name using the text in TxtFiltrar, for example Cargar("nombre", "sur").
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
          Cargar("nombre",TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Clears first so that flag is 0, then enables the fields, so the next save inserts.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
         limpiar();
         Habilitar(true);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        OperacionAlmacen();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
         EliminarAlmacen();
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * Hides the frame without the confirmation that Escape and Alt+S show.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Sets the operation code 4 in IdSistema before opening frmListado. The code and name are then
     * read from frmListado's static getters right after setVisible(true) returns. If nothing is
     * chosen, whatever those getters return is written into the fields.
     */
    private void seleccionarFormularioUbigeo(){
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        TxtDistrito.setText(frmListado.getNombre());
    }

    /**
     * Looks up a district by exact code. An empty Filtro does nothing. Zero rows open the picker.
     * Otherwise column 0 goes into txtIdUbigeo and column 3 into TxtDistrito. For example,
     * "150101" fills both fields from the first matching row.
     */
    private void CargarUbigeo(String Filtro){
        IdProvincia idProv   = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        if(Filtro.length()>0){
            idProv.setCondicion(" WHERE iddistrito=  '"+textoSql(Filtro)+"' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            System.out.println("111"+tableListado.getRowCount());
            if(tableListado.getRowCount()==0){
                seleccionarFormularioUbigeo();
            }else {
                System.out.println("111");
                  txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                  TxtDistrito.setText(tableListado.getValueAt(0, 3).toString());
            } 
        }
    }

    /**
     * F1 always opens the picker. Enter looks up the typed code only when the field is not empty,
     * and Teclas moves focus on the same Enter.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
              if(evt.getKeyCode()==KeyEvent.VK_F1){
                  seleccionarFormularioUbigeo();
              }else if(txtIdUbigeo.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){
                  CargarUbigeo(txtIdUbigeo.getText());
              }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    /**
     * Reloads stores whenever a branch is chosen. It also runs when cmbEmpresaActionPerformed
     * replaces the branch model and that fires an action event.
     */
    private void cmbSucursalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbSucursalActionPerformed
        CargarTienda();
    }//GEN-LAST:event_cmbSucursalActionPerformed

    /**
     * Consuming keyTyped when the text is already 30 characters long blocks the 31st typed
     * character.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
       if(TxtNombre.getText().length()==30){
           evt.consume();
       }  
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Same limit as TxtNombre, here 50 characters.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
         if(TxtDireccion.getText().length()==50){
           evt.consume();
        }  
    }//GEN-LAST:event_TxtDireccionKeyTyped

    /**
     * Any key enables Editar, on the assumption that a row is selected. Delete goes through the
     * confirmation in EliminarAlmacen, which itself requires exactly one selected row.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if(evt.getKeyCode()==KeyEvent.VK_DELETE)
        EliminarAlmacen();
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * The press handler has already loaded the row, so a double click loads it again with the same
     * result.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        btnEditar.setEnabled(true);
        if(evt.getClickCount()==2){
            EditardatosAlamcen(tblGrid.getSelectedRow());
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Runs the filter on every key press. keyPressed fires before the typed character reaches the
     * field, so typing "r" after "su" filters by "su". Enter or Down then moves focus into the
     * table.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar("nombre",TxtFiltrar.getText());
         if(evt.getKeyCode() == evt.VK_ENTER){
           tblGrid.requestFocus();
        }
        if(evt.getKeyCode() == evt.VK_DOWN){
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * Branches are reloaded before stores so that CargarTienda reads the new cboSucur. The RUC is
     * reloaded from the same cboEmp selection.
     */
    private void cmbEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbEmpresaActionPerformed
       CargarSucursal();
       CargarRuc();
       CargarTienda();
    }//GEN-LAST:event_cmbEmpresaActionPerformed

    /**
     * Loads the row on mouse press. EditardatosAlamcen reads getSelectedRow, so this depends on
     * the table having already updated its selection for this press.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
         EditardatosAlamcen(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtDistrito;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JTextField TxtRuc;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkPredetrminado;
    private javax.swing.JComboBox cmbEmpresa;
    private javax.swing.JComboBox cmbSucursal;
    private javax.swing.JComboBox cmbTienda;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtIdUbigeo;
    // End of variables declaration//GEN-END:variables
       static int flag=0;
}
