/*
 * Swing internal frame for maintaining store records: a grid lists stores loaded through
 * LogTienda, and a form below edits one store, tied to a company, a branch and a district code.
 * Picking a company reloads the branch combo, its tax id and the branch's district; picking a
 * branch reloads the district code and its description. The integer flagop locks (0) or unlocks
 * (1) the form through regup. The static flag picks insert (0) or update (1) when Operaciones
 * saves. Buttons, mouse clicks on the grid and the key bindings made in mapeoTeclas all lead into
 * the same limpiar, editar, Operaciones and eliminar methods.
 */
package org.elretec.amipro.archivo;

import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.sistema.LogEmpresa;
import amipro.layerlogic.sistema.LogSucursal;
import amipro.layerlogic.sistema.LogTienda;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Holds the grid's source rows in tableTienda beside the display model, so grid row indexes are
 * used directly to read codes from tableTienda.
 */
public class frmTienda extends javax.swing.JInternalFrame {

    /**
     * The order matters: initComponents creates every widget the later calls use, cargarCabecera
     * creates the model that Cargar fills, and the form ends locked with flagop set to 0.
     */
    public frmTienda() {
        initComponents();
        mapeoTeclas();
        flag=0;
        cargarCabecera();
        Cargar("", "");
        // The company combo is filled here, but the branch combo keeps its designer placeholders
        // until a company item event or the Nuevo button runs cargarSucursal.
        cargarEmpresa();
        flagop=0;
        regup(flagop);
    }
    /**
     * Any value other than 0 unlocks the name, address and observation fields, both combos, the
     * Aceptar button and the status box. 0 locks them. The code, district and tax id fields are
     * not touched, so they stay as initComponents left them.
     */
    public void regup(int flagopint){
        boolean op;
        if (flagopint==0){
            op=false;
        }else
            op=true;
        
        TxtNombre.setEditable(op);
        TxtDireccion.setEditable(op);
        TxtObservacion.setEditable(op);
        CmbEmpresa.setEnabled(op);
        CmbSucursal.setEnabled(op);
        btnAceptar.setEnabled(op);
        ChkEstado.setEnabled(op);
    }
    /**
     * Same switch as regup, but it also toggles the district code field, and when locking it moves
     * focus to the search box.
     */
    public void visualizar(int flagopint){
        boolean op;
        if (flagopint==0){
            TxtFiltrar.requestFocus();
            op=false;
        }else
            op=true;
        
        TxtNombre.setEditable(op);
        TxtDireccion.setEditable(op);
        TxtObservacion.setEditable(op);
        TxtCodubigeo.setEditable(op);
        CmbEmpresa.setEnabled(op);
        CmbSucursal.setEnabled(op);
        btnAceptar.setEnabled(op);
        ChkEstado.setEnabled(op);
    }
    /**
     * Bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire whenever focus is anywhere
     * inside this frame. Alt combinations are built with onKeyRelease true, so they act when the
     * key is released, not when it is pressed.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        //Mapeo de F10
        KeyStroke key_F10 = KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0);
        map.put(key_F10, "Accion_F10");
        mapaAccion.put("Accion_F10", Accion_F10());
        // Alt+G is mapped to the same action name as F10, so both run the same save action.
        // Putting the action again only replaces it with an equal instance.
        KeyStroke ALT_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(ALT_G, "Accion_F10");
        mapaAccion.put("Accion_F10", Accion_F10());
        KeyStroke ALT_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(ALT_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        KeyStroke key_ALT_S = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(key_ALT_S, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        KeyStroke key_ALT_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(key_ALT_E, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        KeyStroke ALT_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(ALT_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_inicio());
    }
    /**
     * Saves only while the form is unlocked (flagop 1), so pressing F10 on a record opened
     * read-only by a single click does nothing.
     */
    public AbstractAction Accion_F10() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (flagop==1){
                    Operaciones();
                }
            }
        };
        return acc;
    }
    /**
     * Alt+E clears the form and then loads the selected grid row, the same steps as the Editar
     * button.
     */
    public AbstractAction Accion_Editar() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                limpiar();
                editar();
            }
        };
        return acc;
    }
    public AbstractAction Accion_F2() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
        return acc;
    }
    public AbstractAction Accion_inicio() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                CmbEmpresa.requestFocus();
            }
        };
        return acc;
    }
    /**
     * Unlike the Nuevo button, this clears and sets insert mode without reloading the company and
     * branch combos, so they keep their current models.
     */
    public AbstractAction Accion_Nuevo() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                limpiar();
                flag = 0;
                CmbEmpresa.requestFocus();
            }
        };
        return acc;
    }
    /**
     * Asks for confirmation first. showOptionDialog returns the index of the chosen option, so 0
     * means "Si" and any other result, including closing the dialog, keeps the frame open.
     */
    public AbstractAction Accion_Salir() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane dialogo = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(
                        null, "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == 0) {
                    close();
                }
            }
        };
        return acc;
    }
    /**
     * Only hides the frame; it is not disposed here.
     */
    private void close() {
        setVisible(false);
    }
    /**
     * Filtro is a column name placed into the WHERE clause as is, and Condicion is a search text
     * matched with ILIKE anywhere in that column. For example Cargar("tienda", "O'") produces "
     * WHERE tienda ILIKE '%O''%' order by idTienda". An empty Condicion lists every store ordered
     * by idTienda.
     */
    private void Cargar(String Filtro, String Condicion) {
        idTien = new IdTienda();
        logTien = new LogTienda();
        if (Condicion.length() > 0) {
            // Comillas duplicadas para que el texto buscado no rompa el literal SQL
            idTien.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by idTienda");
            idTien.setOp(1); 
            tableTienda = logTien.Seleccionar(idTien);
        } else {
            // No WHERE clause, so every store is returned.
            idTien.setCondicion("order by idTienda");
            idTien.setOp(1); 
            tableTienda = logTien.Seleccionar(idTien);
        } 
        // The grid model is emptied first so repeated searches replace the rows instead of adding
        // to them.
        clsUtilidades.limpiarDatos(tblGrid, modelo); 
        // Rows are added in tableTienda's order, which keeps a grid row index valid as an index
        // into tableTienda for editar and Eliminar.
        for (int i = 0; i < tableTienda.getRowCount(); i++) {
            modelo.addRow(new Object[]{tableTienda.getValueAt(i, 0),
                        tableTienda.getValueAt(i, 1),
                        tableTienda.getValueAt(i, 2),
                        tableTienda.getValueAt(i, 3)
                    });
        }
    }

    /**
     * Replaces the designer's placeholder model with a three-column model shared through the field
     * modelo, which Cargar fills.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Tienda");
        modelo.addColumn("Direccion"); 

        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS the widths 15, 100 and 100 act as proportions of the
        // visible width, not as fixed pixels.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100); 
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
    }
    /**
     * Loads every company into a ComboBoxDataModel kept in cboEmp. cargarSucursal, cargarruc and
     * editar read the selected company code from cboEmp, not from the JComboBox. The connection is
     * closed only on success. A failure is logged and leaves the previous combo model in place.
     */
    private void cargarEmpresa(){
        try {
            logEmp = new LogEmpresa();
            idEmp = new IdEmpresa();
            idEmp.setCondicion("");
            idEmp.setOp(1);
            
            Emp = logEmp.Seleccionar(idEmp);
            cboEmp = new ComboBoxDataModel();
            // The two numeric arguments are passed through to ComboBoxDataModel as they stand.
            cboEmp.CargarDatosProcedure(1, 0, Emp);
 
            CmbEmpresa.setModel(cboEmp);
            logEmp.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            System.out.println( ex.getMessage());
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Reloads branches for the selected company, then refreshes the district code, district
     * description and company tax id that depend on them. Those follow-up calls run even after an
     * exception, and they read cboSuc, so cboSuc must have been assigned by an earlier successful
     * load.
     */
    private void cargarSucursal(){
        try {
            logSuc = new LogSucursal();
            idSuc = new IdSucursal();
            // Matches the company code with ILIKE and surrounding %, after doubling single quotes
            // so the code stays inside the SQL literal.
            idSuc.setCondicion("WHERE idempresa ILIKE '%"+cboEmp.getSelectedValue().toString().replace("'", "''")+"%' order by idSucursal");
            idSuc.setOp(1);
            
            Suc = logSuc.Seleccionar(idSuc);
            // When the company has no branches the previous cboSuc model is kept, so the combo can
            // still show branches of the company chosen before.
            if(Suc.getRowCount()>0){
                cboSuc = new ComboBoxDataModel();
                cboSuc.CargarDatosProcedure(2, 0, Suc);
                CmbSucursal.setModel(cboSuc);
            }
            logSuc.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            System.out.println( ex.getMessage());
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        }
        // These run on every company change, so the tax id and district shown always follow the
        // current company and branch selection.
        cargarcodubigeo();
        cargarruc();
    }
    /**
     * Looks up the selected company by exact code and shows column 2 of the first row as the tax
     * id. With no match the field keeps its previous text.
     */
    private void cargarruc() { 
        idEmp = new IdEmpresa();
        logEmp = new LogEmpresa();
        String codigo = cboEmp.getSelectedValue().toString();
        idEmp.setCondicion(" WHERE idempresa = '" + codigo.replace("'", "''") + "'");
        idEmp.setOp(1);
        ListTableModel tableLis = logEmp.Seleccionar(idEmp); 
        if (tableLis.getRowCount() > 0) { 
            TxtRuc.setText(tableLis.getValueAt(0, 2).toString());
        }
    }
    /**
     * Reads the selected branch code from cboSuc, shows column 5 of the branch row as the district
     * code, then chains to cargarubigeo, which reads that text field. Because of that, the
     * district code must be written before the description lookup runs.
     */
    private void cargarcodubigeo() { 
        idSuc = new IdSucursal();
        logSuc = new LogSucursal();
        String codigo = cboSuc.getSelectedValue().toString();
        idSuc.setCondicion(" WHERE idSucursal = '" + codigo.replace("'", "''") + "'");
        idSuc.setOp(1);
        ListTableModel tbSuc = logSuc.Seleccionar(idSuc); 
        if (tbSuc.getRowCount() > 0) {
            TxtCodubigeo.setText(tbSuc.getValueAt(0, 5).toString());
        }
        logSuc.closeConnection();
        cargarubigeo();
    }
    /**
     * Finds the district whose iddistrito equals the code in TxtCodubigeo and shows column 3 as
     * its description. An empty code simply finds no row and leaves the description unchanged.
     */
    private void cargarubigeo() {
        idProv = new IdProvincia();
        clsProv = new LogProvincia();
        String codigo = TxtCodubigeo.getText().toString();
        idProv.setCondicion(" WHERE iddistrito = '"+codigo.replace("'", "''")+"'");
        idProv.setOp(1);
            tableListado = clsProv.SeleccionarUbigeo(idProv);
            if (tableListado.getRowCount() > 0) {
                TxtUbigeo.setText(tableListado.getValueAt(0, 3).toString());
            }
    }
    /**
     * Deletes the one selected store after eliminar has confirmed it. Only a result of "1" counts
     * as success and reloads the grid. Any other result shows nothing, and more than one selected
     * row does nothing.
     */
    private void Eliminar() { 
        if (tblGrid.getRowCount() > 0) { 
            if (tblGrid.getSelectedRowCount() == 1) { 
                idTien = new IdTienda();
                logTien = new LogTienda();
                // Column 0 of tableTienda holds the store code. The selected grid row is used as
                // its index, which holds only while the grid rows stay in the order Cargar added
                // them.
                String codigo = tableTienda.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                // For deletion the condition carries just the bare store code, not a WHERE clause
                // as in the select calls.
                idTien.setCondicion(codigo);

                String msj=logTien.Eliminar(idTien);
                if (msj.equalsIgnoreCase("1")){
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    Cargar("","");
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    /**
     * Resets the form for a new entry and leaves it unlocked: flagop becomes 1 and regup enables
     * the editable fields. The insert/update flag of this frame is not changed here, so callers
     * set it afterwards (btnNuevo and Accion_Nuevo set 0, editar sets 1).
     */
    private void limpiar() {
        frmSucursal.flag=0;
        // The placeholder text stays until a record is loaded, because the code is assigned on
        // insert rather than typed.
        TxtCodigo.setText("<<Autogenerando>>");
        CmbEmpresa.setSelectedItem(0);
        CmbSucursal.setSelectedItem(0);
        TxtNombre.setText("");
        TxtCodubigeo.setText("");
        TxtUbigeo.setText("");
        TxtDireccion.setText("");
        TxtObservacion.setText(""); 
        TxtRuc.setText("");
        ChkEstado.setSelected(true);
        flagop=1;
        regup(flagop);
    }
    /**
     * Checks the district description, then the name, then the address, and stops at the first
     * blank one. There is no message, so Operaciones simply does nothing when this returns false.
     * The district description is not editable, so it becomes non-blank only once a branch lookup
     * has filled it.
     */
    private boolean Validar(){
        boolean r=false;
        if (!clsUtilidades.isNotBlank(TxtUbigeo)){
            r=false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)){
            r=false;
        } else if (!clsUtilidades.isNotBlank(TxtDireccion)){
            r=false;
        }else
            r=true;
        
    return r;
    }
    /**
     * Builds an IdTienda from the form and sends it to LogTienda.Insertar: op 1 for a new store
     * when flag is 0, op 2 with the code from TxtCodigo when flag is 1. Afterwards the grid is
     * reloaded and the form relocked whether or not the save succeeded.
     */
    private void Operaciones() { //Agregar/Actualizar 
        if (Validar()){
        idTien = new IdTienda();
        logTien = new LogTienda();
        idTien.setNombre_tienda(TxtNombre.getText()); 
        idTien.setIdsucursal_tienda(cboSuc.getSelectedValue().toString());
        idTien.setIddistrito_tienda(TxtCodubigeo.getText());
        idTien.setObservacion_tienda(TxtObservacion.getText());
        idTien.setDireccion_tienda(TxtDireccion.getText());
        // The status box maps to "A" when checked and "I" otherwise. editar reads the same letters
        // back.
        String std="I";
        if (ChkEstado.isSelected()){
            std="A";
        }
        idTien.setEstado(std);

        // If flag is neither 0 nor 1 no call is made, and this initial "I" is what the failure
        // dialog shows.
        String msj="I"; 
        if (flag == 0) {
            idTien.setOp(1); 
            msj = logTien.Insertar(idTien);
        } else if (flag == 1) {
            idTien.setOp(2);
            idTien.setIdTienda(TxtCodigo.getText());
            System.out.println(idTien.getIdTienda());
            msj = logTien.Insertar(idTien);
        }
        // "1" is the success marker. Any other returned text is shown to the user as the error
        // message.
        if (msj.equalsIgnoreCase("1")){ 
            JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            limpiar();
        }else{
            JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
            // limpiar unlocks the form on success, but the lines below lock it again, so after a
            // save the user must press Nuevo or Editar to continue.
            Cargar("","");
            
            flagop=0;
            regup(flagop);
        }
    }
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
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        TxtRuc = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        TxtCodubigeo = new javax.swing.JTextField();
        TxtUbigeo = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        CmbEmpresa = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        CmbSucursal = new javax.swing.JComboBox<>();
        jLabel10 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TxtObservacion = new javax.swing.JTextArea();

        setClosable(true);
        setIconifiable(true);
        setTitle("Tienda");
        // The preferred size is replaced by the packed sizes of the two panels when pack runs at
        // the end.
        setPreferredSize(new java.awt.Dimension(640, 487));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));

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

        jLabel4.setText("   Criterio de Busqueda :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyTyped(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar  ");
        btnBuscar.setBorder(null);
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

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 200));

        // This four-by-four placeholder model is replaced by cargarCabecera right after
        // initComponents returns.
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

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 260));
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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel11.setText("  |  ");
        jToolBar1.add(jLabel11);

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

        jLabel12.setText("  |  ");
        jToolBar1.add(jLabel12);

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

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new java.awt.Dimension(456, 200));
        // A null layout means each component below is placed only by its setBounds call.
        jPanel3.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(220, 5, 50, 22);

        TxtRuc.setEditable(false);
        TxtRuc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtRuc);
        TxtRuc.setBounds(290, 5, 140, 22);

        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtCodigoActionPerformed(evt);
            }
        });
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Ubigeo :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(5, 75, 90, 22);

        TxtCodubigeo.setEditable(false);
        TxtCodubigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodubigeo);
        TxtCodubigeo.setBounds(100, 75, 60, 22);

        TxtUbigeo.setEditable(false);
        TxtUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtUbigeo);
        TxtUbigeo.setBounds(160, 75, 440, 22);

        jLabel6.setText("Direccion : ");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(5, 121, 90, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        jPanel3.add(TxtDireccion);
        TxtDireccion.setBounds(100, 121, 500, 22);
        // manejador is an instance field initialized before the constructor body runs, so it
        // already exists when it is attached here.
        TxtDireccion.addKeyListener(manejador);

        ChkEstado.setText("Estado ");
        jPanel3.add(ChkEstado);
        ChkEstado.setBounds(110, 200, 90, 22);

        jLabel8.setText("Empresa :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(5, 28, 90, 22);

        CmbEmpresa.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        CmbEmpresa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CmbEmpresaItemStateChanged(evt);
            }
        });
        jPanel3.add(CmbEmpresa);
        CmbEmpresa.setBounds(100, 28, 500, 22);
        CmbEmpresa.addKeyListener(manejador);

        jLabel9.setText("Sucursal :");
        jPanel3.add(jLabel9);
        jLabel9.setBounds(5, 52, 90, 22);

        CmbSucursal.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        CmbSucursal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CmbSucursalItemStateChanged(evt);
            }
        });
        CmbSucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CmbSucursalActionPerformed(evt);
            }
        });
        jPanel3.add(CmbSucursal);
        CmbSucursal.setBounds(100, 52, 500, 22);
        CmbSucursal.addKeyListener(manejador);

        jLabel10.setText("Nombre :");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(5, 98, 90, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(100, 98, 500, 22);
        TxtNombre.addKeyListener(manejador);

        jLabel7.setText("Observacion :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(10, 150, 90, 22);

        TxtObservacion.setColumns(20);
        TxtObservacion.setRows(5);
        TxtObservacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtObservacionKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtObservacionKeyTyped(evt);
            }
        });
        jScrollPane2.setViewportView(TxtObservacion);
        TxtObservacion.addKeyListener(manejador);

        jPanel3.add(jScrollPane2);
        jScrollPane2.setBounds(100, 146, 500, 50);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        limpiar();
        editar();
    }//GEN-LAST:event_btnEditarActionPerformed
    /**
     * Loads the full record of the single selected grid row and switches to update mode with the
     * form unlocked. With no rows or a selection other than one row nothing happens, and flag
     * keeps its previous value.
     */
    private void editar() { 
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) { 
                idTien = new IdTienda();
                logTien = new LogTienda();

                // The code comes from tableTienda at the selected grid index, and the full record
                // is then fetched again by exact idTienda.
                String codigo = tableTienda.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idTien.setCondicion(" WHERE idTienda = '" + codigo.replace("'", "''") + "'");
                idTien.setOp(1); 
                ListTableModel tbTien = logTien.Seleccionar(idTien);

                // Columns of the full record: 0 code, 1 name, 2 address, 4 branch, 5 observation,
                // 6 district code, 7 status, 8 company. The code assumes one row was found; an
                // empty result would fail at getValueAt.
                TxtCodigo.setText(tbTien.getValueAt(0, 0).toString()); 
                TxtNombre.setText(tbTien.getValueAt(0, 1).toString());
                TxtDireccion.setText(tbTien.getValueAt(0, 2).toString()); 
                // Selection goes through the data models cboEmp and cboSuc, because those are what
                // the save and lookup methods read back.
                cboEmp.setSelectedValue(tbTien.getValueAt(0, 8).toString());
                cboSuc.setSelectedValue(tbTien.getValueAt(0, 4).toString());
                TxtObservacion.setText(tbTien.getValueAt(0, 5).toString()); 
                TxtCodubigeo.setText(tbTien.getValueAt(0, 6).toString());

                String std=null;
                std=tbTien.getValueAt(0, 7).toString();
                if (std.equals("A")){
                    ChkEstado.setSelected(true);
                }else{
                    ChkEstado.setSelected(false);
                }

                // The district description is looked up from the district code just loaded, since
                // it is not stored in the record itself.
                cargarubigeo();
                // flag set to 1 makes the next Operaciones an update of the code shown in
                // TxtCodigo.
                flag = 1; 
                flagop=1;
                regup(flagop);  
                
            }
        }
    }
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("tienda", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Reloads companies and branches before clearing, so a new store can be attached to companies
     * or branches created since the frame opened. Then it sets insert mode.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        
        cargarEmpresa();
        cargarSucursal();
        limpiar();
        flag = 0;
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        eliminar();
    }//GEN-LAST:event_btnEliminarActionPerformed
    /**
     * Confirmation wrapper used by the button and the Delete key. It only asks when exactly one
     * row is selected; index 0 of the dialog is "Si".
     */
    private void eliminar(){
        if (tblGrid.getSelectedRowCount()==1) { 
            Object[] opciones = {"Si", "No"};
            JOptionPane dialogo = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(
                    null, "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == 0) { 
                Eliminar();
            }
        }
    }
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Reuses the Escape/Alt+S action, so the button asks for the same exit confirmation.
        Accion_Salir().actionPerformed(evt);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Swing sends an item event for both the deselected and the selected entry, so the branch
     * reload can run twice for one change of company.
     */
    private void CmbEmpresaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_CmbEmpresaItemStateChanged
        cargarSucursal();
    }//GEN-LAST:event_CmbEmpresaItemStateChanged

    /**
     * cargarcodubigeo already ends by calling cargarubigeo, so the description lookup runs again
     * here with the same code.
     */
    private void CmbSucursalItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_CmbSucursalItemStateChanged
        cargarcodubigeo();
        cargarubigeo();
    }//GEN-LAST:event_CmbSucursalItemStateChanged

    private void CmbSucursalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CmbSucursalActionPerformed
        cargarcodubigeo();
    }//GEN-LAST:event_CmbSucursalActionPerformed

    private void TxtCodigoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TxtCodigoActionPerformed
    
    }//GEN-LAST:event_TxtCodigoActionPerformed

    /**
     * A single click shows the record locked (flagop 0 overrides the unlock done by editar). Swing
     * delivers a double click as a count-1 event followed by a count-2 event, so a double click
     * first loads locked and then reloads unlocked for editing.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        if (evt.getClickCount() == 1) {
            limpiar();
            editar();
            flagop=0;
            regup(flagop);
        } else if (evt.getClickCount() == 2) {
            limpiar();
            editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Delete and Alt+B are bound only after the first key press on the grid. Before that neither
     * key has any effect, and later presses just register the same bindings again.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key_DELETE = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        map.put(key_DELETE, "Accion_DELETE");
        mapaAccion.put("Accion_DELETE", Accion_DELETE());

        KeyStroke key_buscar = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(key_buscar, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_buscar());
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Once the name holds exactly 30 characters, further typed characters are consumed. For
     * example, at 29 characters one more key is accepted and the next is dropped.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        if (TxtNombre.getText().length()==30){ 
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Same rule as the name field with a limit of 200 characters for the observation.
     */
    private void TxtObservacionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtObservacionKeyTyped
        if (TxtObservacion.getText().length()==200){ 
            evt.consume();
        }
    }//GEN-LAST:event_TxtObservacionKeyTyped

    /**
     * Same rule as the name field with a limit of 100 characters for the address.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        if (TxtDireccion.getText().length()==100){ 
            evt.consume();
        }
    }//GEN-LAST:event_TxtDireccionKeyTyped

    /**
     * Searches the tienda column on every typed key, so the grid updates while the user types.
     */
    private void TxtFiltrarKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyTyped
        Cargar("tienda", TxtFiltrar.getText());
    }//GEN-LAST:event_TxtFiltrarKeyTyped

    /**
     * Counts Enter presses in the observation area, and every second Enter saves. For example,
     * Enter, Enter calls Operaciones and resets the count to 0. The count is kept across records,
     * so one Enter left from earlier makes the next Enter save.
     */
    private void TxtObservacionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtObservacionKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            flagtmp=flagtmp+1;
            if (flagtmp==2){
                Operaciones();
                flagtmp=0;
            }
        }
    }//GEN-LAST:event_TxtObservacionKeyPressed

    /**
     * Bound to Delete from tblGridKeyPressed; it goes through the same confirmation as the button.
     */
    public AbstractAction Accion_DELETE() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                eliminar();
            }
        };
        return acc;
    }

    /**
     * Bound to Alt+B from tblGridKeyPressed; it only moves focus to the search box.
     */
    public AbstractAction Accion_buscar() {
        AbstractAction acc = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
        return acc;
    }
    /**
     * Static, so the insert/update choice is shared by every frmTienda instance, and each new
     * frame resets it to 0.
     */
    static int flag;
    ModelClass modelo;
    /**
     * Rows from the last Cargar query, kept so grid row indexes can be turned back into store
     * codes.
     */
    ListTableModel tableTienda;
    IdTienda idTien;
    LogTienda logTien;
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * flagtmp counts Enter presses in the observation area; flagop is 1 while the form is unlocked
     * and 0 while locked.
     */
    int flagtmp=0,flagop;
    ListTableModel Emp;
    ComboBoxDataModel cboEmp;
    LogEmpresa logEmp;
    IdEmpresa idEmp; 

    ListTableModel Suc;
    /**
     * Current branch model, read by cargarcodubigeo, editar and Operaciones; it stays null until
     * cargarSucursal first finds branches.
     */
    ComboBoxDataModel cboSuc;
    LogSucursal logSuc;
    IdSucursal idSuc;
    LogProvincia clsProv;
    IdProvincia idProv;
    ListTableModel tableListado;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JComboBox CmbEmpresa;
    private javax.swing.JComboBox CmbSucursal;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtCodubigeo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JTextArea TxtObservacion;
    private javax.swing.JTextField TxtRuc;
    private javax.swing.JTextField TxtUbigeo;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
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
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
}
