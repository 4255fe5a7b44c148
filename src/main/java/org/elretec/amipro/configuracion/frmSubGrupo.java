/*
 * Provides an internal window for maintaining subgroup records: a header panel edits one record
 * (code, parent group, name, active flag), and a table below lists subgroups that can be filtered,
 * picked for editing or deleted. The constructor builds the widgets, binds keyboard shortcuts,
 * sets up the table columns, fills the group combo and loads every subgroup. Saving goes through
 * Operaciones, which sends the form to LogSubGrupo.Insertar with the operation code held in flag:
 * limpiar sets 1 for a new record and Editar sets 2 for a loaded one. Cargar keeps the last query
 * result in tableSubGrup, and Editar and Eliminar read the record code from it using the grid's
 * selected row index, so grid rows and result rows must stay aligned.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import amipro.layerlogic.configuracion.LogGrupo;
import amipro.layerlogic.configuracion.LogSubGrupo;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Mantenimiento de Subgrupo
 */
public class frmSubGrupo extends javax.swing.JInternalFrame {

    /** Creates new form frmSubGrupo */
    public frmSubGrupo() {
        // Widgets must exist before anything below touches them, so initComponents runs first.
        initComponents();
        mapeoTeclas();
        estado();
        // cargarCabecera creates modelo, which Cargar fills, so it must run before the first
        // Cargar call.
        cargarCabecera();
        // llenarGrupo builds cboGrup, which Operaciones and Editar later read from and write to.
        llenarGrupo();
        // An empty condition makes Cargar load every subgroup ordered by idsubgrupo, with no
        // filter.
        Cargar("","");
        // Enables the header fields and the Grabar, Eliminar and Editar buttons at start.
        Habilitar(true, true);
        TxtNombre.requestFocus();
        
    }

    /**
     * Each shortcut is registered in two steps: the KeyStroke is mapped to a string name in the
     * InputMap, and that same name is mapped to an action in the ActionMap. Using
     * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keys fire while any child of this frame has
     * focus. A binding works only if both names match exactly.
     */
    private void mapeoTeclas() {
        //Obtenemos los mapas de acciones y de entradas
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        // The Ctrl combinations are created with onKeyRelease set to true, so their actions run
        // when the key is released, not when it is pressed.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B,java.awt.event.InputEvent.CTRL_MASK,true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I,java.awt.event.InputEvent.CTRL_MASK,true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        
        // Escape and Ctrl+S are bound to two separate but identical confirm-then-hide actions.
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S,java.awt.event.InputEvent.CTRL_MASK,true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N,java.awt.event.InputEvent.CTRL_MASK,true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E,java.awt.event.InputEvent.CTRL_MASK,true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        // Ctrl+G saves in the same way as F5 and the Grabar button.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G,java.awt.event.InputEvent.CTRL_MASK,true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        
        // Down arrow is bound at frame level, so it reaches Accion_Abajo from any focused child.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }
    
    
    
    /**
     * Focus moves to the grid only when the filter field's requestFocus(true) call reports that
     * the request is likely to succeed.
     */
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if(TxtFiltrar.requestFocus(true)){
                    tblGrid.requestFocus();
                   System.out.println("hola abajo");
                }
            }
        };

    }

    /**
     * F5 runs the same save path as the Grabar button, including validation and the insert or
     * update choice made by flag.
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };


    }
    
    
    public AbstractAction Accion_Gravar() {
        
            return new AbstractAction() {

                public void actionPerformed(ActionEvent e) {
                    Operaciones();
                }     
        };
    }    
        
        

    /**
     * F2 and Ctrl+B both only move focus to the filter field, without running a search.
     */
    public AbstractAction Accion_F2() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();

            }
        };
    }
    
    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();

            }
        };
    }
    
    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                TxtNombre.requestFocus();

            }
        };
    }
    
    /**
     * Ctrl+N switches to new-record mode (flag 1) and clears the header. Unlike the Nuevo button,
     * it does not call Habilitar, so button states stay as they were.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               limpiar();

            }
        };
    }
    
    /**
     * Runs only when the grid has rows and exactly one is selected. Editar repeats the same checks
     * itself.
     */
    public AbstractAction Accion_Editar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                     Editar();
                    }
                }

            }
        };
    }
    
        
       
    /**
     * showOptionDialog returns the index of the chosen entry in opciones, so 0 means "Si".
     * Choosing "No" or closing the dialog (which returns CLOSED_OPTION, -1) leaves the frame open.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"}; //The titles
                JOptionPane pan = new JOptionPane();
                int eleccion = pan.showOptionDialog(null,
                        "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, //No custom Icon
                        opciones, //the titles of buttons
                        "Si"); //default button title
                if (eleccion == 0) {
                   close();
                }


            }
        };
    }
    /**
     * Same confirmation and close as Accion_Salir, registered under a second action name for
     * Ctrl+S.
     */
    public AbstractAction Accion_Salir1() {
            return new AbstractAction() {

                public void actionPerformed(ActionEvent e) {
                    Object[] opciones = {"Si", "No"}; //The titles
                    JOptionPane pan = new JOptionPane();
                    int eleccion = pan.showOptionDialog(null,
                            "Esta seguro que desea Salir ",
                            "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            null, //No custom Icon
                            opciones, //the titles of buttons
                            "Si"); //default button title
                    if (eleccion == 0) {
                        close();
                    }


                }
            };
        }
        
        
        
        
        

    /**
     * Only hides the frame; it is not disposed, so its fields and loaded data stay in memory.
     */
    private void close() {
        setVisible(false);
    }

    /**
     * New records start with the active checkbox selected.
     */
    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Builds the five-column grid model that Cargar fills. Cargar writes the values in this column
     * order: code, group name, subgroup name, status text, group id. With AUTO_RESIZE_ALL_COLUMNS,
     * the preferred widths act as proportions when the table resizes.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Grupo");
        modelo.addColumn("SubGrupo");
        modelo.addColumn("Estado");
        modelo.addColumn("idgrupo");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(20);
        // Column 4 (idgrupo) stays in the model but is hidden from view.
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{4});


    }

    /**
     * Loads every group (empty condition, op 1) through LogGrupo and turns the result into the
     * combo model that Operaciones and Editar use for the group code. If any exception is caught,
     * it is only logged, and cboGrupo keeps the placeholder items set in initComponents.
     */
    private void llenarGrupo() {
        try {
            idgrup = new IdGrupo();
            clsGrup = new LogGrupo();
            idgrup.setCondicion("");
            idgrup.setOp(1);
            tblGrupo = clsGrup.Seleccionar(idgrup);
            cboGrup = new ComboBoxDataModel();
            cboGrup.CargarDatosProcedure(1, 0, tblGrupo);
            // The group logic's connection is closed once the combo model has been built from
            // tblGrupo.
            clsGrup.closeConnection();
            cboGrupo.setModel(cboGrup);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch(NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE,null,ex);
        }
        
    }

    /**
     * Does nothing, with no message, when Validar fails. Otherwise it copies the form into a new
     * IdSubGrupo: the group code from the combo's selected value, the user from
     * frmIngreso.IdUsuario, and estado "1" if the checkbox is checked or "0" if not. The record
     * goes to Insertar with op taken from flag, so inserts and updates share this one path. A
     * return code of 1 clears the form and reloads the grid; any other code shows the message
     * Insertar returned.
     */
    private void Operaciones() {
        if (Validar()) {
            idSubGrup = new IdSubGrupo();
            clsSubGrup = new LogSubGrupo();
            idSubGrup.setCod_subgrupo(TxtCodigo.getText());
            idSubGrup.setCod_grupo(cboGrup.getSelectedValue().toString());
            idSubGrup.setCod_usuario(frmIngreso.IdUsuario);
            idSubGrup.setNombre(TxtNombre.getText());
            String std = "0";
            if(chkEstado.isSelected()){
                std = "1";
            }
            idSubGrup.setEstado(std);
            String msj = "";
            // flag is 1 after limpiar and 2 after Editar, so this choice decides whether the
            // record is new or edited.
            idSubGrup.setOp(flag);
            msj = clsSubGrup.Insertar(idSubGrup);
            // The outcome is read back from idSubGrup after Insertar returns, while msj holds the
            // text shown on failure.
            if (idSubGrup.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
                Cargar("","");
            }else{
            JOptionPane.showMessageDialog(null,msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    /**
     * Filtro is a column expression placed into the WHERE clause as it is. Condicion is escaped
     * and wrapped as ILIKE E'%...%', which gives a case-insensitive substring match. The grid is
     * then cleared and rebuilt from the result, and that result is kept in tableSubGrup for later
     * row lookups.
     */
    private void Cargar(String Filtro,String Condicion) {
        idSubGrup = new IdSubGrupo();
        clsSubGrup = new LogSubGrupo();
        // A non-empty condition filters the query. An empty one falls through to the branch that
        // loads all rows.
        if(Condicion.length() > 0){
            // literal con escapes (E'...'): barras invertidas y comillas simples duplicadas
            idSubGrup.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + escaparLiteral(Condicion) +"%' order by idsubgrupo");
            idSubGrup.setOp(1);
            tableSubGrup = clsSubGrup.Seleccionar(idSubGrup);
        }else{
            idSubGrup.setCondicion("order by idsubgrupo");
            idSubGrup.setOp(1);
            tableSubGrup = clsSubGrup.Seleccionar(idSubGrup);
        }
        // Clears the grid first, so a reload replaces the old rows instead of adding to them.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String valor = "0";
        String estad = null;
        // Grid row i is built from result row i, which is what lets Editar and Eliminar map a
        // selected grid row back to tableSubGrup. Only the exact string "0" in column 3 is shown
        // as "Inactivo"; any other value is shown as "Activo".
        for (int i = 0; i < tableSubGrup.getRowCount(); i++) {
            if (tableSubGrup.getValueAt(i, 3).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{tableSubGrup.getValueAt(i, 0), tableSubGrup.getValueAt(i, 1), tableSubGrup.getValueAt(i, 2), estad,tableSubGrup.getValueAt(i, 4)});
        }

    }

    /**
     * Doubles each backslash and each single quote, so that text placed inside an E'...' literal
     * reads back unchanged. For example, a\b'c becomes a\\b''c, which the literal reads back as
     * a\b'c.
     */
    private static String escaparLiteral(String texto) {
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns true only when both the code field and the name field pass clsUtilidades.isNotBlank.
     * If the name is blank, the result is false whatever the code field holds, and the caller
     * shows nothing to the user.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        } else {
             r = true;
        }
        return r;
    }
    
    /**
     * When the grid is empty, it shows a notice. When there are rows but not exactly one is
     * selected, it does nothing. Otherwise it reads the code from tableSubGrup at the selected row
     * and passes it to LogSubGrupo.Eliminar. A reply of "1" (compared ignoring case) brings a
     * success notice, and the grid is reloaded unfiltered whatever the reply.
     */
    private void Eliminar(){
        if(tblGrid.getRowCount() > 0){
            if(tblGrid.getSelectedRowCount() == 1){
                idSubGrup = new IdSubGrupo();
                clsSubGrup = new LogSubGrupo();
                String codigo = tableSubGrup.getValueAt(tblGrid.getSelectedRow(),0).toString();
                idSubGrup.setCondicion(codigo);
                String msj = clsSubGrup.Eliminar(idSubGrup);
                if(msj.equalsIgnoreCase("1")){
                    JOptionPane.showMessageDialog(null,"Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                }
                 Cargar("","");
            }
        }else{
            JOptionPane.showMessageDialog(null,"No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    
    /**
     * est turns the header text fields and Grabar on or off, and res does the same for Eliminar
     * and Editar. The callers use (true,true) at start and from the Editar button, (false,true)
     * after loading a row, and (true,false) for a new record.
     */
    private void Habilitar(boolean est,boolean res){
        clsUtilidades.Habilitartxt(pnlCabcera, est);
        btnAceptar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
        
    }
    /**
     * Sets flag to 1 so the next save is sent as a new record, clears the header's text fields,
     * and puts the placeholder back into the read-only code field. The active checkbox is not
     * changed here.
     */
    private void limpiar(){
        flag = 1;
        clsUtilidades.limpiartxt(pnlCabcera);
        TxtCodigo.setText("<<autogenerando>>");
        TxtNombre.requestFocus();
    }
    
    /**
     * Rather than reading the grid, it queries the selected subgroup again by its code and fills
     * the code, name, group combo and checkbox from the first result row. It then disables the
     * header fields and sets flag to 2, so changes need the Editar button to re-enable them, and
     * the next save goes out as an update.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idSubGrup = new IdSubGrupo();
                clsSubGrup = new LogSubGrupo();
                // The code comes from tableSubGrup at the grid's selected index, which relies on
                // the two staying row-aligned.
                String cod_subgrupo = tableSubGrup.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                System.out.println(cod_subgrupo);
                idSubGrup.setCondicion(" WHERE idsubgrupo = '" + cod_subgrupo + "'");
                
                idSubGrup.setOp(1);
                ListTableModel tbsubgrup = clsSubGrup.Seleccionar(idSubGrup);
                TxtCodigo.setText(tbsubgrup.getValueAt(0, 0).toString());
                TxtNombre.setText(tbsubgrup.getValueAt(0, 2).toString());
                
                // Status and group code are trimmed before use, so surrounding spaces do not stop
                // a match against "1" or against the combo's values.
                String estado = tbsubgrup.getValueAt(0, 3).toString().trim();
                String cod_grupo = tbsubgrup.getValueAt(0, 4).toString().trim();
                // Selects the combo entry by its group code value, not by the displayed name.
                cboGrup.setSelectedValue(cod_grupo);
                
                if(estado.equalsIgnoreCase("1")){
                    chkEstado.setSelected(true);
                }else{
                    chkEstado.setSelected(false);
                }
            
                Habilitar(false,true);
                TxtNombre.requestFocus();
                flag = 2;
            }
        }

    }

    /**
     * Toggling the checkbox does nothing by itself; its state is read only when Operaciones builds
     * the record.
     */
    private void chkEstadoActionPerformed(ActionEvent evt) {
    }

    /**
     * Asks for confirmation only when exactly one row is selected; otherwise the click is ignored.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {
        if(tblGrid.getSelectedRowCount() == 1){
            Object[] opciones = {"Si", "No"}; //The titles
            JOptionPane pan = new JOptionPane();
            int eleccion = pan.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, //No custom Icon
                    opciones, //the titles of buttons
                    "Si"); //default button title
            if (eleccion == 0) {
                Eliminar();
            }
        }
    }

    /**
     * Saves through the same path as F5 and Ctrl+G.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
        Operaciones();
    }

    /**
     * Searches on the concatenation nom_grup||nom_subgrup, so the text can match inside either
     * name or across the join point. For example, "lim" matches a group "Limpieza" together with
     * any of its subgroups.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        Cargar("nom_grup||nom_subgrup",TxtFiltrar.getText());

    }

    /**
     * Only re-enables the fields. flag keeps the value that Editar set, so a save after this is
     * still sent as an update.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {
        Habilitar(true, true);
    }

    /**
     * Hides the frame at once, without the confirmation that Escape and Ctrl+S ask for.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Enters new-record mode and enables the fields and Grabar, but disables Eliminar and Editar
     * until a row is chosen.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {
        limpiar();
        Habilitar(true, false);
    }

    /**
     * Once the name holds 50 characters, each further typed character is consumed, which caps
     * typed input at 50.
     */
    private void TxtNombreKeyTyped(KeyEvent evt) {
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }

    /**
     * Every key press reloads the grid with the current filter text. Enter and Down then also move
     * focus into the grid.
     */
    private void TxtFiltrarKeyPressed(KeyEvent evt) {
        Cargar("nom_grup||nom_subgrup",TxtFiltrar.getText());
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            tblGrid.requestFocus();
        }else
        if(evt.getKeyCode() == KeyEvent.VK_DOWN){
            tblGrid.requestFocus();
        }
        
    }

    /**
     * Any key in the grid enables Editar. Delete asks for confirmation and then deletes, F12 loads
     * the selected row, and the B key jumps to the filter field.
     */
    private void tblGridKeyPressed(KeyEvent evt) {
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"}; //The titles
            JOptionPane pan = new JOptionPane();
            int eleccion = pan.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, //No custom Icon
                    opciones, //the titles of buttons
                    "Si"); //default button title
            if (eleccion == 0) {
                Eliminar();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F12) {
                    Editar();                
        }
        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Lays out three areas: the action toolbar at the top, the header panel with absolute
        // positions in the center, and a bottom panel holding the filter toolbar and the grid.
        // pack() at the end sizes the frame from its preferred sizes.
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabcera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        cboGrupo = new javax.swing.JComboBox();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Sub Grupos");
        // pack() uses this preferred size for the frame.
        setPreferredSize(new java.awt.Dimension(449, 396));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(261, 26));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(4);
        btnNuevo.setVerticalTextPosition(3);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(4);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(4);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel7.setText("  |  ");
        jToolBar1.add(jLabel7);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(4);
        btnSalir.setVerticalTextPosition(3);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabcera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout, each child is placed only by its setBounds coordinates.
        pnlCabcera.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        pnlCabcera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // The code field cannot be edited or focused; only the program writes to it, through
        // limpiar and Editar.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<<<autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabcera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 110, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Nombre :");
        pnlCabcera.add(jLabel2);
        jLabel2.setBounds(7, 56, 70, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyPressed counts Enter presses that trigger a save, while keyTyped enforces the
        // 50-character limit.
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabcera.add(TxtNombre);
        TxtNombre.setBounds(80, 56, 270, 22);

        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        pnlCabcera.add(chkEstado);
        chkEstado.setBounds(80, 80, 81, 20);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Grupo :");
        pnlCabcera.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        // Placeholder items, replaced by the model that llenarGrupo builds.
        cboGrupo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cboGrupo.setBorder(null);
        pnlCabcera.add(cboGrupo);
        cboGrupo.setBounds(80, 30, 270, 24);

        getContentPane().add(pnlCabcera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(310, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(4);
        btnEditar.setVerticalTextPosition(3);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Sub Grupo :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(4);
        btnBuscar.setVerticalTextPosition(3);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model, replaced by cargarCabecera's five-column model.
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
        // For the same click, mousePressed fires before mouseClicked, so a single press already
        // loads the row and disables the header. A double-click then calls Editar again.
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

        // The list panel sits at PAGE_END, below the header panel in the center.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }

    /**
     * Counts Enter presses in the name field; TxtNombreKeyPressed saves on the second one and then
     * resets it.
     */
    int cont = 0;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cboGrupo;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabcera;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
    //----------------------------Declaracion ---------------------------------------------------
    ModelClass modelo;
    /**
     * Each operation replaces these with fresh instances before use.
     */
    IdSubGrupo idSubGrup;
    LogSubGrupo clsSubGrup;
    IdGrupo idgrup;
    LogGrupo clsGrup;
    /**
     * Holds the result of the last Cargar call, which is the source for row-to-code lookups in
     * Editar and Eliminar.
     */
    ListTableModel tableSubGrup;
    ListTableModel tbledita;
    ListTableModel tblGrupo;
    /**
     * The combo model built by llenarGrupo, read for the group code when saving and set by code
     * when editing.
     */
    ComboBoxDataModel cboGrup;
    
    
    /**
     * Only Enter affects the counter. On the first Enter cont becomes 1 and nothing happens; on
     * the second it reaches 2, Operaciones runs and cont goes back to 0. If validation fails, the
     * counter is still reset.
     */
    private void TxtNombreKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if(cont == 2){
            Operaciones();
            cont = 0;
            }
        }
    }
   
    
   

    /**
     * A single click enables the Editar button, and a double-click loads the row into the header.
     */
    private void tblGridMouseClicked(MouseEvent evt) {
         btnEditar.setEnabled(true);
        if(evt.getClickCount() == 2){
            Editar();
        }
    }

    /**
     * Every press loads the selected row, then confirms fields disabled and Eliminar and Editar
     * enabled.
     */
    private void tblGridMousePressed(MouseEvent evt) {
        Editar();
        Habilitar(false,true);
    }
    /**
     * The value passed to setOp when saving: 1 for a new record, 2 for an edited one. It is
     * static, so every instance of this frame shares it.
     */
    static int flag = 1;
    ManejadorTecla manejador = new ManejadorTecla();
}
