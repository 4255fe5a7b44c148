/*
 * Maintains supplier records in an internal frame with two tabs: an entry form and a searchable
 * grid of all suppliers. At construction it fills four lookup combo boxes, builds the grid header
 * and lists every supplier; typing in the filter box re-queries on each change. Selecting a grid
 * row runs six Editar* loaders, each querying one related table by the row's supplier code and
 * setting the static flag to 1. Saving in OperacionProveedor packs the form into seven identity
 * objects whose Op fields carry 0/1 completeness results from the Validar* methods, then inserts
 * when flag is 0 or updates when it is 1. The static flag and idrepres carry state between
 * loading, saving and clearing, and are shared by every instance of the frame.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdAgendaEmpresa;
import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdCondicionPagoProveedor;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdContactoProveedor;
import amipro.layeridentidad.configuracion.IdDirProveedor;
import amipro.layeridentidad.configuracion.IdDistrito;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdProveedorBanco;
import amipro.layeridentidad.configuracion.IdTipoProveedor;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogAgendaEmpresa;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogCondicionPagoProveedor;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogContactoProveedor;
import amipro.layerlogic.configuracion.LogDirProveedor;
import amipro.layerlogic.configuracion.LogDistrito;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogProveedorBanco;
import amipro.layerlogic.configuracion.LogTipoProveedor;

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
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;
import utils.ModelClass;

/**
 * Internal frame that reads and writes suppliers through the Log* logic classes and Id* parameter
 * objects; almost all state lives in instance fields that each operation replaces with fresh
 * objects.
 */
public class frmProveedores extends javax.swing.JInternalFrame {

    /**
     * Creates new form FrmProveedores
     */
    public frmProveedores() {
        // Must run first, because every later step touches widgets that only exist once
        // initComponents has built them.
        initComponents();
        estado();
        // The four llenar* calls replace the designer's placeholder combo models with
        // ComboBoxDataModel instances; OperacionProveedor and the Editar* methods read and set
        // selections through those models, so a failed load leaves them unusable for saving.
        llenarTipoProveedor();
        llenarBanco();
        llenarFormaPago();
        llenarMoneda();   
        // Creates modelo, so it has to come before Cargar, which adds rows to that model.
        cargarCabecera();
        // An empty condition takes the branch that lists every supplier ordered by idproveedor.
        Cargar("","");
        mapeoTeclas();
        // Replaces the documents of the DNI, RUC and credit-days fields with EnteroLargo instances
        // built with 8, 11 and 5; any listener on the old documents would be lost, which is why
        // the filter listener below goes on a field that is not replaced.
        TxtDni.setDocument(new EnteroLargo(8));
        TxtRuc.setDocument(new EnteroLargo(11));
        TxtDiasCred.setDocument(new EnteroLargo(5));
        TxtRuc.requestFocus();
        // Only direct children of pnlCabecera are reached here, so the contact fields, which sit
        // inside pnlContact in a nested tab, need the second loop below.
        Component [] componentes = pnlCabecera.getComponents();  
        for (int i = 0; i < componentes.length; i++) { 
            componentes [i].addKeyListener(new KeyAdapter(){ 
                @Override 
                public void keyPressed(java.awt.event.KeyEvent evt) { 
                    Teclas(evt); 
                } 
            }); 
        } 
        Component [] componentesContac = pnlContact.getComponents();  
        for (int i = 0; i < componentesContac.length; i++) { 
            componentesContac [i].addKeyListener(new KeyAdapter(){ 
                @Override 
                public void keyPressed(java.awt.event.KeyEvent evt) { 
                    Teclas(evt); 
                } 
            }); 
        } 
        // Hooks the filter field's document so each insertion or removal reloads the grid.
        setJTexFieldChanged_Generico(txtFiltrar);
        // Leaves the entry form disabled until Nuevo is pressed, and resets the code field to "1".
        Habilitar(false,false);
    }
    
    /**
     * Moves focus along a fixed field order: Enter or Down steps forward between text fields,
     * Enter or Right steps forward from combo boxes, Up and Left step back. For example Enter in
     * TxtEmail goes to cboTipProv, then Enter goes on to TxtDiasCred, TxtNcuenta, TxtTelefono,
     * cboBanco, cboFormaPago, cboMoneda and finally TxtNomContact in the contact tab. Each source
     * appears in only one forward test, so one key press moves focus at most one step.
     */
    private void Teclas(KeyEvent evt){
         // Text fields advance on Down as well as Enter; the Down key also has a frame-level
         // binding to Accion_Abajo.
         if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN){
            if (evt.getSource() == TxtRuc){
                TxtRazonSocial.requestFocus();
             }
          
            if (evt.getSource() == TxtRazonSocial){
                TxtNomComercial.requestFocus();
             }
            
            if (evt.getSource() == TxtNomComercial){
                TxtIdUbigeo.requestFocus();
             }
            
            if (evt.getSource() == TxtIdUbigeo){
                TxtDireccion.requestFocus();
             }
            
            if (evt.getSource() == TxtDireccion){
                TxtEmail.requestFocus();
             }
            
            if (evt.getSource() == TxtEmail){
                cboTipProv.requestFocus();
             }
            
            if (evt.getSource() == TxtDiasCred){
                TxtNcuenta.requestFocus();
             }
            
            if (evt.getSource() == TxtNcuenta){
                TxtTelefono.requestFocus();
             }
            
            if (evt.getSource() == TxtTelefono){
                cboBanco.requestFocus();
             }
              
            if (evt.getSource() == TxtNomContact){
                TxtDirecont.requestFocus();
             }
              
            if (evt.getSource() == TxtDirecont){
                TxtDni.requestFocus();
             }
              
            if (evt.getSource() == TxtDni){
                TxtFonoContact.requestFocus();
             }   
            
            if (evt.getSource() == TxtFonoContact){
                chkRepresentante.requestFocus();
             }
        }
        
        // Combo boxes advance on Enter or Right instead of Down, leaving Down to the combo's own
        // list keys.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT){
            if (evt.getSource() == cboTipProv)
                TxtDiasCred.requestFocus();
            if (evt.getSource() == cboBanco)
                cboFormaPago.requestFocus();
            if (evt.getSource() == cboFormaPago)
                cboMoneda.requestFocus();
            if (evt.getSource() == cboMoneda){
                TxtNomContact.requestFocus();
             }
        }
        
        // Mirrors the forward chain backwards. TxtRuc has no Up target because it is the first
        // field.
        if (evt.getKeyCode() == KeyEvent.VK_UP){
            
            if(evt.getSource() == TxtRazonSocial)
                TxtRuc.requestFocus();
                    
            if (evt.getSource() == TxtNomComercial)
                TxtRazonSocial.requestFocus();
            
            if (evt.getSource() == TxtIdUbigeo)
                TxtNomComercial.requestFocus();
            
            if (evt.getSource() == TxtDireccion)
                TxtIdUbigeo.requestFocus();
            
            if (evt.getSource() == TxtEmail)
                TxtDireccion.requestFocus();
            
            if (evt.getSource() == TxtNcuenta)
                TxtDiasCred.requestFocus();
            
            if (evt.getSource() == TxtTelefono)
                TxtNcuenta.requestFocus();
            
            if (evt.getSource() == TxtDirecont)
                TxtNomContact.requestFocus();
              
            if (evt.getSource() == TxtDni)
                TxtDirecont.requestFocus();
              
            if (evt.getSource() == TxtFonoContact)
                TxtDni.requestFocus();
            
            if (evt.getSource() == chkRepresentante)
                TxtFonoContact.requestFocus();
            
            if (evt.getSource() == TxtDiasCred)
                cboTipProv.requestFocus();
            
            if (evt.getSource() == TxtNomContact)
                cboMoneda.requestFocus();
        }
        
        // Left takes each combo back to the field before it, just as Up does for text fields.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT){
            if (evt.getSource() == cboTipProv)
                TxtEmail.requestFocus();
            if (evt.getSource() == cboBanco)
                TxtTelefono.requestFocus();
            if (evt.getSource() == cboFormaPago)
                cboBanco.requestFocus();
            if (evt.getSource() == cboMoneda)
                cboFormaPago.requestFocus();
             
        }
    }
    
    /**
     * Binds shortcuts on the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire whenever focus
     * is anywhere inside the frame. The Alt strokes are created with onKeyRelease true and fire on
     * release, while F5, F2, Escape and Down fire on press.
     */
    private void mapeoTeclas()
    {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // F5 and Alt+G both run OperacionProveedor.
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        
        // F2 and Alt+B both move focus to the filter field.
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK,true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK,true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio()); 
        
        // Escape and Alt+S both ask for confirmation and then hide the frame.
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK,true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK,true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK,true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK,true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        
        // Down is bound at frame level too, so it can act alongside the component key listeners
        // that Teclas handles.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }
    
    /**
     * Alt+B jumps to the filter field so a search can be typed straight away.
     */
    public AbstractAction Accion_Buscar(){
        return new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                txtFiltrar.requestFocus();
            }
        };
    }
    
    /**
     * Clears the form for a new record. Unlike the Nuevo button it does not call Habilitar, so the
     * fields keep whatever enabled state they had.
     */
    public AbstractAction Accion_Nuevo(){
        return new AbstractAction()
        { 
            @Override
            public void actionPerformed(ActionEvent e)
            {
              limpiar();
            }
        };
    }
    
    /**
     * requestFocus(true) returns false only when the request is sure to fail. Otherwise focus is
     * passed on to the grid, and a trace line is printed.
     */
    public AbstractAction Accion_Abajo(){
        return new AbstractAction()
        { 
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if(txtFiltrar.requestFocus(true)){
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }
    
    /**
     * Saves through OperacionProveedor alone; the contact-link update that
     * btnAceptarActionPerformed runs afterwards is not part of this path.
     */
    public AbstractAction Accion_F5(){
        return new AbstractAction()
        { 
            @Override
            public void actionPerformed(ActionEvent e)
            {
                OperacionProveedor();
            }
        };
    }
    
    /**
     * Same save path as F5, bound to Alt+G.
     */
    public AbstractAction Accion_Gravar(){
        return new AbstractAction()
        { 
            @Override
            public void actionPerformed(ActionEvent e)
            {
                OperacionProveedor();
            }
        };
    }
    
    public AbstractAction Accion_F2(){
        return new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                txtFiltrar.requestFocus();
            }
        };
    }
    
    public AbstractAction Accion_Inicio(){
        return new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
              TxtRazonSocial.requestFocus();
            }
        };
    }
    /**
     * Loads the selected supplier into the form using the same six loaders as the Editar button.
     * EditarContacto runs before any save can happen and sets idrepres, which later saves use.
     */
    public AbstractAction Accion_Editar(){
        return new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                        EditarProv();
                        EditarContacto();
                        EditarDirProveedor();
                        EditarProvBanco();
                        EditarAgendaEmp();
                        EditarCondPagoProv();
                }
            }
        };
    }
    
    /**
     * showOptionDialog returns the index of the chosen option, so "Si" at index 0 matches
     * YES_OPTION; choosing "No" or closing the dialog returns another value and the frame stays
     * open.
     */
    public AbstractAction Accion_Salir(){
        return new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e)
            {
                Object [] opciones = {"Si","No"};
                JOptionPane ventana = new JOptionPane();
                int eleccion = ventana.showOptionDialog(
                        null, "Esta seguro que desea Salir "
                        , "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION ){
                    close();
                }
            }
        };
    }
    
    /**
     * Same confirmation as Escape, bound to Alt+S.
     */
    public AbstractAction Accion_Salir1(){
        return new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e)
            {
                Object [] opciones = {"Si","No"};
                JOptionPane ventana = new JOptionPane();
                int eleccion = ventana.showOptionDialog(
                        null, "Esta seguro que desea Salir "
                        , "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION ){
                    close();
                }
            }
        };
    }
    
    /**
     * Only hides the frame; it is not disposed, so showing it again brings back its current field
     * contents.
     */
    private void close(){
        this.setVisible(false);
    }
    
    /**
     * New records start out active.
     */
    private void estado(){
        chkEstado.setSelected(true);
    }
    
    /**
     * Builds the three-column grid header. Auto-resize is off so the 150/350/150 pixel widths
     * hold, and the scroll pane scrolls horizontally instead.
     */
    private void cargarCabecera(){
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Razon Social");
        modelo.addColumn("Ruc");

        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(tblGrid.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(350);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(150);
    }
    
    /**
     * Filtro is placed into the SQL text as given, so it must be a column expression; Condicion
     * has its single quotes doubled and is wrapped in % for a case-insensitive ILIKE substring
     * match. For example Filtro "razon_social || ruc" with Condicion "ab'c" gives " WHERE
     * razon_social || ruc ILIKE '%ab''c%' order by idproveedor". The full result is kept in
     * tableProveedor and its first three columns are copied row by row, so grid row i matches
     * tableProveedor row i, which the Editar* methods rely on.
     */
    private void Cargar(String Filtro, String Condicion){     
        // Replaces idprov and clsprov, which OperacionProveedor also uses; that is why it reads
        // Flag1 from idprov before calling this method.
        idprov = new IdProveedor();
        clsprov = new LogProveedor();
        // An empty filter text skips the WHERE clause and lists every supplier.
        if(Condicion.length()>0){
            idprov.setCondicion(" WHERE "+Filtro+" ILIKE '%"+Condicion.replace("'", "''")+"%' order by idproveedor");
            idprov.setOp(1);
            tableProveedor =  clsprov.Seleccionar(idprov);
        }
        else{
            idprov.setCondicion(" order by idproveedor");
            idprov.setOp(1);
            tableProveedor =  clsprov.Seleccionar(idprov);
        }
        // The grid is cleared before refilling so that repeated searches do not pile up rows.
        clsUtilidades.limpiarDatos(tblGrid,modelo);
            for(int i=0;i<tableProveedor.getRowCount();i++){ 
                modelo.addRow(new Object[] {
                    tableProveedor.getValueAt(i, 0),
                    tableProveedor.getValueAt(i, 1),
                    tableProveedor.getValueAt(i, 2)
                }); 
            }
     }
    
    /**
     * Queries every supplier type (Op 1 with an empty condition) and loads the result into a new
     * ComboBoxDataModel before it becomes the combo's model. The checked exceptions and
     * NullPointerException are logged and then ignored, so on failure the combo keeps the
     * designer's placeholder items and cboTipProv1 may still be null.
     */
    private void llenarTipoProveedor(){
        try {
            idtipprov = new IdTipoProveedor();
            clstipprov = new LogTipoProveedor();
            idtipprov.setCondicion("");
            idtipprov.setOp(1);
            tableTipProveedor = clstipprov.Seleccionar(idtipprov);  
            cboTipProv1 = new ComboBoxDataModel();
            cboTipProv1.CargarDatosProcedure(1, 0, tableTipProveedor);
            // The connection is closed once the rows have been copied into the combo model, before
            // the model is attached.
            clstipprov.closeConnection();
            cboTipProv.setModel(cboTipProv1); 
        } 
        catch (SQLException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (ClassNotFoundException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (InstantiationException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (IllegalAccessException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex){
            System.out.println(ex.getMessage());
             Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Same pattern for banks; OperacionProveedor parses cboBanco1's selected value as an int bank
     * id.
     */
    private void llenarBanco(){
        try {
            idbanco = new IdBanco();
            clsbanco = new LogBanco();
            idbanco.setCondicion("");
            idbanco.setOp(1);
            tableBanco = clsbanco.Seleccionar(idbanco);  
            cboBanco1 = new ComboBoxDataModel();
            cboBanco1.CargarDatosProcedure(1, 0, tableBanco);
            clsbanco.closeConnection();
            cboBanco.setModel(cboBanco1); 
        } catch (SQLException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex){
            System.out.println(ex.getMessage());
             Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Same pattern for payment forms; cboFormaPago1's selected value is sent as the payment-form
     * code and set from the stored condition when editing.
     */
    private void llenarFormaPago(){
        try {
            idforpago = new IdFormaPago();
            clsforpago = new LogFormaPago();
            idforpago.setCondicion("");
            idforpago.setOp(1);
            tableFormaPago = clsforpago.Seleccionar(idforpago);  
            cboFormaPago1 = new ComboBoxDataModel();
            cboFormaPago1.CargarDatosProcedure(1,0, tableFormaPago);
            clsforpago.closeConnection();
            cboFormaPago.setModel(cboFormaPago1); 
        } catch (SQLException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex){
            System.out.println(ex.getMessage());
             Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Same pattern for currencies; cboMoneda1's selected value is parsed as an int currency id
     * when saving.
     */
    private void llenarMoneda(){
        try {
            idmoneda = new IdMoneda();
            clsmoneda = new LogMoneda();
            idmoneda.setCondicion("");
            idmoneda.setOp(1);
            tableMoneda = clsmoneda.Seleccionar(idmoneda);  
            cboMoneda1 = new ComboBoxDataModel();
            cboMoneda1.CargarDatosProcedure(1,0,tableMoneda);
            clsforpago.closeConnection();
            cboMoneda.setModel(cboMoneda1); 
        } catch (SQLException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (NullPointerException ex){
             System.out.println(ex.getMessage());
             Logger.getLogger(frmProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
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
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        BtnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnVistaPrevia = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        pnlCabecera = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        TxtIdUbigeo = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        TxtDiasCred = new javax.swing.JTextField();
        TxtDireccion = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTabbedPane3 = new javax.swing.JTabbedPane();
        pnlContact = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        TxtNomContact = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        TxtDirecont = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        TxtDni = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtFonoContact = new javax.swing.JTextField();
        chkRepresentante = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        TxtRuc = new javax.swing.JTextField();
        TxtRazonSocial = new javax.swing.JTextField();
        TxtUbigeo = new javax.swing.JTextField();
        TxtNomComercial = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        cboTipProv = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        TxtEmail = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        cboFormaPago = new javax.swing.JComboBox<>();
        jLabel15 = new javax.swing.JLabel();
        TxtTelefono = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        cboBanco = new javax.swing.JComboBox<>();
        jLabel17 = new javax.swing.JLabel();
        TxtNcuenta = new javax.swing.JTextField();
        btnBuscarCod = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        cboMoneda = new javax.swing.JComboBox<>();
        chkEstado = new javax.swing.JCheckBox();
        pnlListado = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        jButton5 = new javax.swing.JButton();
        btnEditar = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        // Closable and iconifiable internal frame; the closing event goes to an empty handler, so
        // the close button closes the frame without the confirmation used by Escape.
        setClosable(true);
        setIconifiable(true);
        setTitle("Proveedores");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Dollar16.png"))); // NOI18N
        setPreferredSize(new java.awt.Dimension(784, 350));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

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

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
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

        BtnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        BtnImprimir.setText("Imprimir");
        BtnImprimir.setBorder(null);
        BtnImprimir.setFocusable(false);
        BtnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(BtnImprimir);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnVistaPrevia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnVistaPrevia.setText("Vista Previa");
        btnVistaPrevia.setBorder(null);
        btnVistaPrevia.setFocusable(false);
        btnVistaPrevia.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnVistaPrevia);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Absolute layout: every field in the entry tab is placed with explicit setBounds pixel
        // coordinates.
        pnlCabecera.setLayout(null);

        jLabel7.setText("Tipo proveedor :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(8, 141, 100, 22);

        jLabel2.setText("Codigo :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(8, 3, 100, 22);

        // The code field cannot be edited; it starts as "1", and Habilitar resets it to "1".
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("1");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(110, 3, 90, 22);

        TxtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // TxtIdUbigeo holds the district code: F1 opens the picker and Enter checks the code
        // against the district table.
        TxtIdUbigeo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtIdUbigeoActionPerformed(evt);
            }
        });
        TxtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtIdUbigeo);
        TxtIdUbigeo.setBounds(110, 72, 60, 22);

        jLabel8.setText("Telefono :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(10, 210, 90, 22);

        TxtDiasCred.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDiasCred.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDiasCredKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDiasCred);
        TxtDiasCred.setBounds(110, 164, 120, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDireccion);
        TxtDireccion.setBounds(110, 95, 326, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Nom.Comercial :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(8, 49, 100, 22);

        jLabel6.setText("Direccion :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(8, 95, 80, 22);

        jLabel5.setText("Ubigeo :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(8, 72, 100, 22);

        // The contact panel also uses absolute layout and is placed inside its own tab within
        // pnlCabecera.
        pnlContact.setLayout(null);

        jLabel9.setText("Nombre :");
        pnlContact.add(jLabel9);
        jLabel9.setBounds(8, 8, 70, 24);

        TxtNomContact.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNomContact.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNomContactKeyTyped(evt);
            }
        });
        pnlContact.add(TxtNomContact);
        TxtNomContact.setBounds(80, 8, 210, 24);

        jLabel10.setText("Direccion :");
        pnlContact.add(jLabel10);
        jLabel10.setBounds(8, 34, 70, 24);

        TxtDirecont.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDirecont.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDirecontKeyTyped(evt);
            }
        });
        pnlContact.add(TxtDirecont);
        TxtDirecont.setBounds(80, 34, 210, 24);

        jLabel11.setText("DNI/RUC :");
        pnlContact.add(jLabel11);
        jLabel11.setBounds(8, 59, 70, 24);

        TxtDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContact.add(TxtDni);
        TxtDni.setBounds(80, 59, 210, 24);

        jLabel12.setText("Telefono :");
        pnlContact.add(jLabel12);
        jLabel12.setBounds(8, 84, 70, 24);

        TxtFonoContact.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContact.add(TxtFonoContact);
        TxtFonoContact.setBounds(80, 84, 210, 24);

        chkRepresentante.setText("Representante");
        pnlContact.add(chkRepresentante);
        chkRepresentante.setBounds(80, 110, 130, 23);

        // Nesting the contact tab inside pnlCabecera makes the contact fields grandchildren of
        // that panel, which is why the constructor walks pnlContact separately.
        jTabbedPane3.addTab("Datos del Contacto",new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png")), pnlContact);

        pnlCabecera.add(jTabbedPane3);
        jTabbedPane3.setBounds(440, 8, 310, 170);

        jLabel3.setText("Razon social");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(8, 26, 100, 22);

        TxtRuc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtRuc);
        TxtRuc.setBounds(326, 3, 110, 22);

        TxtRazonSocial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtRazonSocial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRazonSocialKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtRazonSocial);
        TxtRazonSocial.setBounds(110, 26, 326, 22);

        // TxtUbigeo shows the district name that matches the code typed or picked in TxtIdUbigeo.
        TxtUbigeo.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        TxtUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtUbigeo);
        TxtUbigeo.setBounds(170, 72, 265, 22);

        TxtNomComercial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNomComercial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNomComercialKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNomComercial);
        TxtNomComercial.setBounds(110, 49, 326, 22);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel29.setText("RUC:");
        pnlCabecera.add(jLabel29);
        jLabel29.setBounds(260, 3, 60, 22);

        // Placeholder items only; llenarTipoProveedor replaces this model.
        cboTipProv.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cboTipProv);
        cboTipProv.setBounds(110, 141, 120, 22);

        jLabel13.setText("Email :");
        pnlCabecera.add(jLabel13);
        jLabel13.setBounds(8, 118, 80, 22);

        TxtEmail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtEmailKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtEmail);
        TxtEmail.setBounds(110, 118, 326, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("F.Pago :");
        pnlCabecera.add(jLabel14);
        jLabel14.setBounds(230, 187, 60, 24);
        jLabel14.getAccessibleContext().setAccessibleName("Forma de Pago :");

        cboFormaPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cboFormaPago);
        cboFormaPago.setBounds(310, 187, 200, 24);

        jLabel15.setText("Dias de Credito :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(8, 164, 100, 22);

        TxtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtTelefono);
        TxtTelefono.setBounds(110, 210, 120, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Banco :");
        pnlCabecera.add(jLabel16);
        jLabel16.setBounds(240, 164, 50, 22);

        cboBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cboBanco);
        cboBanco.setBounds(310, 164, 130, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setText("Nro.Cuenta  :");
        pnlCabecera.add(jLabel17);
        jLabel17.setBounds(8, 187, 80, 22);

        TxtNcuenta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNcuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtNcuentaActionPerformed(evt);
            }
        });
        pnlCabecera.add(TxtNcuenta);
        TxtNcuenta.setBounds(110, 187, 120, 22);

        btnBuscarCod.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Open.png"))); // NOI18N
        btnBuscarCod.setText("Buscar ");
        btnBuscarCod.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBuscarCod.setMargin(new java.awt.Insets(2, 0, 2, 0));
        btnBuscarCod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarCodActionPerformed(evt);
            }
        });
        pnlCabecera.add(btnBuscarCod);
        btnBuscarCod.setBounds(200, 3, 90, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel22.setText("Moneda :");
        pnlCabecera.add(jLabel22);
        jLabel22.setBounds(240, 211, 50, 24);

        cboMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cboMoneda);
        cboMoneda.setBounds(310, 211, 130, 24);

        chkEstado.setText("Estado ");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(310, 2010, 80, 22);

        jTabbedPane1.addTab("Emtrada de Datos", pnlCabecera);

        pnlListado.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 28));

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        jButton5.setText("Nueva ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton5);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setMaximumSize(new java.awt.Dimension(57, 33));
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel18.setText("   Ingresar Proveedor :  ");
        jToolBar2.add(jLabel18);

        txtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        // Enter or Down in the filter field moves to the grid.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(txtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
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

        jPanel4.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        pnlListado.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        // Placeholder model; cargarCabecera swaps in modelo.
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
        // Clicks enable the Editar button, and a double click loads the row.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        // Keys on the grid: F12 loads the selected row and B goes back to the filter field.
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        pnlListado.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Listado", pnlListado);

        jPanel2.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sets IdSistema operation code 4 before building the listing dialog, then, once setVisible
     * returns, copies the static code and name from frmListado into the district fields.
     */
    private void seleccionarFormulario() {
         IdSistema.setOpe(4);
         frmListado listado = new frmListado(null, true);
         listado.pack();
         listado.setLocationRelativeTo(this);
         listado.setVisible(true);
         TxtIdUbigeo.setText(frmListado.getCodigo());
         TxtUbigeo.setText(frmListado.getNombre());
     }
    
    /**
     * Builds the full save request from the form. Each related part gets Op flags from the
     * Validar* methods, 1 when its fields are complete, so the logic layer can decide what to
     * write. The static flag then chooses insert (0) or update (1). Combo selections are read
     * through the ComboBoxDataModel fields, so the llenar* loads must have succeeded.
     */
    private void OperacionProveedor(){
        idprov = new IdProveedor();
        clsprov = new LogProveedor();
        idprov.setCodigo_proveedor(TxtCodigo.getText());
        idprov.setRazon_social(TxtRazonSocial.getText());
        idprov.setRuc(TxtRuc.getText());
        idprov.setNom_comercial(TxtNomComercial.getText());
        idprov.setEmail(TxtEmail.getText());
        idprov.setCod_tipprov(cboTipProv1.getSelectedValue().toString());
        // The user id comes from the static field set at login in frmIngreso.
        idprov.setCod_usuario(frmIngreso.IdUsuario);
             // The active checkbox is stored as the text "1" or "0".
             String std = "0";
             if(chkEstado.isSelected()){
                 std = "1";
             }
        idprov.setEstado(std);
        // Op1 is 1 only when code, RUC and business name are all non-blank.
        idprov.setOp1(ValidarProveedor());
        
        idcont = new IdContacto();
        idcont.setNombre(TxtNomContact.getText());
        idcont.setDireccion(TxtDirecont.getText());
        idcont.setNro_documento(TxtDni.getText());
        idcont.setTelefono(TxtFonoContact.getText());
        // idrepres holds whatever EditarContacto last loaded; limpiar does not reset it, so after
        // editing one supplier and pressing Nuevo it still holds that supplier's representative
        // id.
        idcont.setId_representante(idrepres);//con esto validamos con el update
        // Op2 requires all four contact fields, while Op7 depends only on the DNI field: name
        // alone gives 0/0, all four give 1/1, DNI alone gives 0/1.
        idcont.setOp2(ValidarContacto());
        idcont.setOp7(ValidarContacto1());
        
        // The representative checkbox becomes "1" or "0"; this object gets no Op flag of its own.
        idcontprov = new IdContactoProveedor();
            String represent = "0";
            if(chkRepresentante.isSelected()){
                represent = "1";
            }
        idcontprov.setRepresentate(represent);
        idcontprov.setEstado("1");
        
        iddirprov = new IdDirProveedor();
        iddirprov.setIddistrito(TxtIdUbigeo.getText());
        iddirprov.setNomvia(TxtDireccion.getText());
        iddirprov.setEstado("1");
        // Op3 needs both the district code and the street, Op8 needs either: district code only
        // gives 0/1, both give 1/1, neither gives 0/0.
        iddirprov.setOp3(ValidarDirProv());
        iddirprov.setOp8(ValidarDirProv1());
        
        idagemp = new IdAgendaEmpresa();
        clsagemp = new LogAgendaEmpresa();
        idagemp.setTelefono_prov(TxtTelefono.getText());
        // Store code, communication type and mobile type are fixed values; only the phone number
        // comes from the form, and Op4 is 1 when it is non-blank.
        idagemp.setCod_tienda("0001");
        idagemp.setTipo_com("telefono");
        idagemp.setCod_tipo_movil("01");
        idagemp.setEstado("1");
        idagemp.setOp4(ValidarAgendaEmpresa());
        
        idprovbanc = new IdProveedorBanco();
        clsprovbanc = new LogProveedorBanco();
        // Bank and currency ids are parsed as ints from the combo selections even when the account
        // number is blank; a selection that is not numeric throws NumberFormatException. Op5 is 1
        // only when an account number is entered.
        idprovbanc.setIdbanco(Integer.parseInt(cboBanco1.getSelectedValue().toString()));
        idprovbanc.setNrocuenta(TxtNcuenta.getText());
        idprovbanc.setIddivisa(Integer.parseInt(cboMoneda1.getSelectedValue().toString()));
        idprovbanc.setEstado("1");
        idprovbanc.setOp5(validarProvBanco());
        
        idcpprov = new IdCondicionPagoProveedor();
        clscpprov = new LogCondicionPagoProveedor();
        // Op6 is set before the days field is read, so a blank days field never reaches
        // Integer.parseInt; with text such as "30" it becomes 30.
        idcpprov.setOp6(ValidarCondicionPagoProv());
        // The payment form code is always sent, whatever Op6 is.
        idcpprov.setCod_formapago(cboFormaPago1.getSelectedValue().toString());
        if(idcpprov.getOp6() == 1){
            idcpprov.setDias_credito(Integer.parseInt(TxtDiasCred.getText()));
        }
        idcpprov.setEstado("1");
        System.out.println(flag);
        // Insert takes idagemp before idprovbanc while Update takes them the other way round; keep
        // each call's argument order matching its method.
        if(flag == 0){
           clsprov.InsertarProveedor(idprov, idcont, idcontprov, iddirprov, idagemp, idprovbanc, idcpprov);
        }
        if(flag ==1){
           clsprov.UpdateProveedor(idprov, idcont, idcontprov, iddirprov, idprovbanc, idagemp, idcpprov); 
        }
        
        // The list reloads after every save. The form is cleared only when the logic layer sets
        // Flag1 to 1 on idprov, read before Cargar replaces idprov.
        int resultado = idprov.getFlag1();
        Cargar("","");
        System.out.println("kfuentes var"+resultado);
        if(resultado==1)
            limpiar();
    }
    
    /**
     * Reloads the selected supplier by its code, looked up in tableProveedor at the grid's
     * selected row index. It fills the header fields from result columns 0 to 3 and 7 to 9 (RUC
     * trimmed), selects the type combo by code, and sets the active box when column 7 is "1". Only
     * the header panel's text fields are re-enabled here; the Grabar button's state is left as
     * Habilitar set it. Setting flag to 1 makes the next save an update.
     */
    private void EditarProv(){
            if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                idprov = new IdProveedor();
                clsprov = new LogProveedor();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                // The code's single quotes are doubled before it is placed between quotes in the
                // condition.
                idprov.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                idprov.setOp(1);
                ListTableModel tbprov = clsprov.Seleccionar(idprov);
                    TxtCodigo.setText(tbprov.getValueAt(0, 0).toString());
                    TxtRazonSocial.setText(tbprov.getValueAt(0, 1).toString());
                    TxtRuc.setText(tbprov.getValueAt(0, 2).toString().trim());
                    TxtEmail.setText(tbprov.getValueAt(0, 3).toString());
                    String estado = tbprov.getValueAt(0, 7).toString();
                    String cod_tipprov = tbprov.getValueAt(0, 8).toString();
                    TxtNomComercial.setText(tbprov.getValueAt(0, 9).toString());
                    cboTipProv1.setSelectedValue(cod_tipprov);
                    if(estado.equalsIgnoreCase("1"))
                        chkEstado.setSelected(true);
                    else
                        chkEstado.setSelected(false);
                clsUtilidades.Habilitartxt(pnlCabecera, true);
                TxtRuc.requestFocus();
                flag = 1;
            
        }
    }
    
    
     /**
      * Loads the account number from column 2 of the supplier's bank row, trimmed, or blanks the
      * field when none exists. The bank and currency combos are not set from the record.
      */
     private void EditarProvBanco(){
            if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                idprovbanc = new IdProveedorBanco();
                clsprovbanc = new LogProveedorBanco();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idprovbanc.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                idprovbanc.setOp(1);
                ListTableModel tbprov = clsprovbanc.Seleccionar(idprovbanc);
                if(tbprov.getRowCount() > 0){
                   TxtNcuenta.setText(tbprov.getValueAt(0, 2).toString().trim());
                }
                else
                    TxtNcuenta.setText("");
                flag = 1;
            
        }
    }
     
      /**
       * Selects the stored payment form (column 1) and credit days (column 4); when no condition
       * row exists only the days field is blanked and the payment-form combo keeps its selection.
       */
      private void EditarCondPagoProv(){
            if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                idcpprov = new IdCondicionPagoProveedor();
                clscpprov = new LogCondicionPagoProveedor();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idcpprov.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                idcpprov.setOp(1);
                ListTableModel tbprov = clscpprov.SeleccionarCondicionPagoProv(idcpprov);
                if(tbprov.getRowCount() > 0){
                    String cod_forpago = tbprov.getValueAt(0, 1).toString();
                    cboFormaPago1.setSelectedValue(cod_forpago);
                    TxtDiasCred.setText(tbprov.getValueAt(0, 4).toString());
                }
                else
                   TxtDiasCred.setText("");
                flag = 1;
            
        }
    }
      
    /**
     * Looks up a district by code and shows its code (column 0) and name (column 1), blanking both
     * when no district matches.
     */
    private void EditarUbigeo(String Codigo){
        iddist = new IdDistrito();
        clsdist = new LogDistrito();
        iddist.setCondicion(" WHERE cod_dist = '"+Codigo.replace("'", "''")+"'");
        iddist.setOp(1);
        ListTableModel tbgrup = clsdist.SeleccionarDptoProvDist(iddist);
        if(tbgrup.getRowCount() > 0){
            TxtIdUbigeo.setText(tbgrup.getValueAt(0, 0).toString());
            TxtUbigeo.setText(tbgrup.getValueAt(0, 1).toString());
        }
        else{
            TxtIdUbigeo.setText("");
            TxtUbigeo.setText("");
        }
    }  
    
    /**
     * Column 1 of the address row is a district code, which is resolved through EditarUbigeo;
     * column 2 is the street. With no address row the district fields are blanked, but
     * TxtDireccion keeps its current text.
     */
    private void EditarDirProveedor(){
            if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                iddirprov = new IdDirProveedor();
                clsdirprov = new LogDirProveedor();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                iddirprov.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                iddirprov.setOp(1);
                ListTableModel tbprov = clsdirprov.SeleccionarDirProv(iddirprov);
                if(tbprov.getRowCount() > 0){
                    String cod_forpago = tbprov.getValueAt(0, 1).toString();
                    EditarUbigeo(cod_forpago);
                    TxtDireccion.setText(tbprov.getValueAt(0, 2).toString());
                }
                else{
                    TxtIdUbigeo.setText("");
                    TxtUbigeo.setText("");
                }
                flag = 1;
            
        }
    }
    
     /**
      * Sets the representative checkbox from column 4 of the contact-supplier row, clearing it
      * when there is none, and then marks Flag1 on the current idcont object instead of changing
      * the static flag.
      */
     private void EditarContactoProveedor(){
            if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                idcontprov = new IdContactoProveedor();
                clscontprov = new LogContactoProveedor();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idcontprov.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                idcontprov.setOp(1);
                ListTableModel tbprov = clscontprov.SeleccionarContaProv(idcontprov);
                if(tbprov.getRowCount() > 0){
                    String represent = tbprov.getValueAt(0, 4).toString();
                    if(represent.equalsIgnoreCase("1"))
                        chkRepresentante.setSelected(true);
                    else
                        chkRepresentante.setSelected(false);
                   
                }
                else
                   chkRepresentante.setSelected(false);
                idcont.setFlag1(1);
            
        }
    }
    
    /**
     * Sends only the representative link: a fresh idprov carrying just the code, and idcontprov
     * with idrepres, Op 2, active state and the checkbox value. The call happens only in update
     * mode (flag 1), and the returned text is shown as both message and title when OpRet is not 1.
     * It replaces idprov and clsprov, so nothing after this should expect OperacionProveedor's
     * objects.
     */
    private void SaveUpdateContato(){
        idcont = new IdContacto();
        clsprov = new LogProveedor();
        idprov = new IdProveedor();
        idcontprov = new IdContactoProveedor();
        idcontprov.setIdrepresentante(idrepres);
        idcontprov.setOp(2);
        idprov.setCodigo_proveedor(TxtCodigo.getText());
        idcontprov.setEstado("1");
        String msg;
        if(chkRepresentante.isSelected())
           idcontprov.setRepresentate("1");
        else
            idcontprov.setRepresentate("0");
        if(flag == 1){
            msg = clsprov.ActulizarContactoproveedor(idprov,idcontprov);
            if(idcontprov.getOpRet() != 1){
                MessageBox.Show(msg, msg);
            }
            
        }
        
    } 
    
    /**
     * Returns true only when the code field is non-blank and a contact row exists for that
     * supplier code together with the current idrepres. btnAceptarActionPerformed uses it to
     * decide whether SaveUpdateContato runs.
     */
    private boolean ValidaContacto(){
        idcont = new IdContacto();
        clscont = new LogContacto();
        boolean res = false;
        if(clsUtilidades.isNotBlank(TxtCodigo.getText())){
            idcont.setCondicion("where idproveedor ='"+TxtCodigo.getText().replace("'", "''")+"' and idrepresentante='"+idrepres.replace("'", "''")+"'");
            ListTableModel tbContacprov = clscont.SeleccionarContacto(idcont);
            if(tbContacprov.getRowCount() > 0){
               res = true;
            }
        }
        return res;
    }
     /**
      * Fills the contact fields from columns 2 to 5 (DNI and phone trimmed), stores column 1 in
      * the static idrepres, and sets the representative box from column 6. With no contact row the
      * four text fields are blanked, but the checkbox and idrepres keep their previous values.
      */
     private void EditarContacto(){
            if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                idcont = new IdContacto();
                clscont = new LogContacto();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idcont.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                idcont.setOp(1);
                ListTableModel tbprov = clscont.SeleccionarContacto(idcont);
                if(tbprov.getRowCount() > 0){
                    TxtNomContact.setText(tbprov.getValueAt(0, 2).toString());
                    TxtDni.setText(tbprov.getValueAt(0, 3).toString().trim());
                    TxtDirecont.setText(tbprov.getValueAt(0, 4).toString());
                    TxtFonoContact.setText(tbprov.getValueAt(0, 5).toString().trim());
                    String repres = tbprov.getValueAt(0, 6).toString();
                    // idrepres is what OperacionProveedor, ValidaContacto and SaveUpdateContato
                    // use to identify this contact on later saves.
                    idrepres = tbprov.getValueAt(0, 1).toString();
                    if(repres.equals("1"))
                        chkRepresentante.setSelected(true);
                    else
                        chkRepresentante.setSelected(false);
                }
                else{
                     TxtNomContact.setText("");
                     TxtDni.setText("");
                     TxtDirecont.setText("");
                     TxtFonoContact.setText("");
                    
                }
                flag = 1;
        }
    }
    
     /**
      * Shows the supplier's phone from column 1 of its agenda row, trimmed, or blanks it when none
      * exists.
      */
     private void EditarAgendaEmp(){
       if(tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1){
                idagemp = new IdAgendaEmpresa();
                clsagemp = new LogAgendaEmpresa();
                String cod_prov = tableProveedor.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idagemp.setCondicion(" WHERE idproveedor = '"+cod_prov.replace("'", "''")+"'" );
                ListTableModel tbprov = clsagemp.SeleccionarAgendaEmp(idagemp);
                if(tbprov.getRowCount() > 0)
                   TxtTelefono.setText(tbprov.getValueAt(0, 1).toString().trim());
                else
                    TxtTelefono.setText("");
                flag = 1;
            
        }
    
}
    
    /**
     * Returns 1 only when code, RUC and business name are all non-blank; the else-if chain works
     * as an AND, stopping at the first blank field.
     */
    private int ValidarProveedor(){
        int rprov = 0;
        if(!clsUtilidades.isNotBlank(TxtCodigo))
            rprov = 0;
        else if(!clsUtilidades.isNotBlank(TxtRuc))
             rprov = 0;
        else if(!clsUtilidades.isNotBlank(TxtRazonSocial))
             rprov = 0;
             else
                rprov = 1;
        return rprov;
    }
    
    /**
     * Returns 1 only when name, address, DNI and phone are all non-blank. The outer test already
     * requires this on the text, and the inner chain repeats it using the overload that takes the
     * field itself.
     */
    private int ValidarContacto(){
        int r1 = 0;
        if(clsUtilidades.isNotBlank(TxtNomContact.getText()) && clsUtilidades.isNotBlank(TxtDirecont.getText()) &&
                clsUtilidades.isNotBlank(TxtDni.getText()) && clsUtilidades.isNotBlank(TxtFonoContact.getText()))
            if(!clsUtilidades.isNotBlank(TxtNomContact))
                r1 = 0;
            else if(!clsUtilidades.isNotBlank(TxtDirecont))
                 r1 = 0;
                 else if(!clsUtilidades.isNotBlank(TxtDni))
                        r1 = 0;
                        else if(!clsUtilidades.isNotBlank(TxtFonoContact))
                          
                          r1 = 0;
                          else
                             r1 = 1;
        else
            r1 = 0;
        return r1;
    }
    
    /**
     * Returns 1 exactly when the DNI field is non-blank, because a filled DNI also satisfies the
     * outer OR. For example, name and phone filled with the DNI blank gives 0.
     */
    private int ValidarContacto1(){
        int r2 = 0;
        if(clsUtilidades.isNotBlank(TxtNomContact.getText()) || clsUtilidades.isNotBlank(TxtDirecont.getText()) ||
                clsUtilidades.isNotBlank(TxtDni.getText()) || clsUtilidades.isNotBlank(TxtFonoContact.getText()))
            if(!clsUtilidades.isNotBlank(TxtDni.getText()))
                r2 = 0;
            else
                r2 = 1;
        return r2;
    }
    
    /**
     * Returns 1 when an account number is entered; OperacionProveedor uses this as Op5.
     */
    private int validarProvBanco(){
        int rprovb = 0;
        if(!clsUtilidades.isNotBlank(TxtNcuenta.getText()))
            rprovb = 0;
        else
            rprovb = 1;
        return rprovb;
    }
    /**
     * Returns 1 only when both the district code and the street are non-blank; the outer test and
     * the inner chain check the same pair.
     */
    private int ValidarDirProv(){
        int rdirprov = 0;
        if(clsUtilidades.isNotBlank(TxtIdUbigeo) && clsUtilidades.isNotBlank(TxtDireccion.getText()))
            if(!clsUtilidades.isNotBlank(TxtIdUbigeo))
                rdirprov = 0;
            else if(!clsUtilidades.isNotBlank(TxtDireccion))
                rdirprov = 0;
                else
                    rdirprov = 1;
        else
            rdirprov = 0;
        return rdirprov;
    }
    /**
     * Returns 1 when either the district code or the street is filled.
     */
    private int ValidarDirProv1(){
        int rdirprov1 = 0;
        if(clsUtilidades.isNotBlank(TxtIdUbigeo.getText()) || clsUtilidades.isNotBlank(TxtDireccion.getText()))
            rdirprov1 = 1;
        return rdirprov1;
    }
    /**
     * Returns 1 when credit days are entered, and this also decides whether OperacionProveedor
     * parses them.
     */
    private int ValidarCondicionPagoProv(){
        int rcondpprov = 0;
        if(!clsUtilidades.isNotBlank(TxtDiasCred.getText()))
            rcondpprov = 0;
        else
            rcondpprov = 1;
        return rcondpprov;
    }
    
    /**
     * Returns 1 when a phone number is entered, which tells the logic layer whether to store the
     * agenda entry.
     */
    private int ValidarAgendaEmpresa(){
        int ragemp = 0;
        if(!clsUtilidades.isNotBlank(TxtTelefono.getText()))
            ragemp = 0;
        else
            ragemp = 1;
        return ragemp;
    }
    
    /**
     * Resets to insert mode: flag 0, active checked, representative unchecked, text of both panels
     * cleared through clsUtilidades. Combo selections and idrepres are left as they are.
     */
    private void limpiar(){
        flag = 0;
        chkEstado.setSelected(true);
        chkRepresentante.setSelected(false);
        clsUtilidades.limpiartxt(pnlCabecera);
        clsUtilidades.limpiartxt(pnlContact);
        TxtRuc.requestFocus();
    }
    
    /**
     * res enables or disables the entry fields of both panels and the Grabar button; btn does the
     * same for Imprimir and Vista Previa. Every call also puts "1" back in the code field.
     */
    private void Habilitar(boolean res, boolean btn){
        clsUtilidades.Habilitar(pnlCabecera, res);
        clsUtilidades.Habilitartxt(pnlContact, res);
        btnAceptar.setEnabled(res);
        BtnImprimir.setEnabled(btn);
        btnVistaPrevia.setEnabled(btn);
        TxtCodigo.setText("1");
    }
    
    /**
     * Only acts when a code has been typed. It opens the picker when no district matches; when one
     * does match, nothing is copied into TxtUbigeo.
     */
    private void CargarUbigeo(){
        iddist = new IdDistrito();
        clsdist = new LogDistrito();
        if(TxtIdUbigeo.getText().length()>0){
        // The typed code is trimmed and its quotes are doubled before the lookup.
        iddist.setCondicion(" WHERE cod_dist = '"+TxtIdUbigeo.getText().trim().replace("'", "''")+"' order by cod_dist");
        iddist.setOp(1);
        ListTableModel tableListado = clsdist.SeleccionarDptoProvDist(iddist);
        if(tableListado.getRowCount() == 0){
            seleccionarFormulario();
        }
        }
    }
    
    private void TxtIdUbigeoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TxtIdUbigeoActionPerformed
        
    }//GEN-LAST:event_TxtIdUbigeoActionPerformed

    /**
     * F1 opens the district picker at any time; Enter checks the typed code only when the field is
     * not empty.
     */
    private void TxtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtIdUbigeoKeyPressed
        
     if(evt.getKeyCode()== KeyEvent.VK_F1){
         seleccionarFormulario();
     }
    else 
     if(TxtIdUbigeo.getText().length()>0){
         if(evt.getKeyCode() == KeyEvent.VK_ENTER){
             CargarUbigeo();
         }
     }
    }//GEN-LAST:event_TxtIdUbigeoKeyPressed

    /**
     * Saves the supplier, then updates the representative link if a contact already exists for
     * this code and idrepres; both steps use the form's contents at the moment Grabar is pressed.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        OperacionProveedor();
        if(ValidaContacto())
            SaveUpdateContato();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnBuscarCodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarCodActionPerformed
    }//GEN-LAST:event_btnBuscarCodActionPerformed

    /**
     * Concatenating razon_social and ruc lets one ILIKE match either column, so typing part of a
     * RUC such as "2051" finds the supplier just as part of its name would.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("razon_social || ruc",txtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Clears the form and enables entry, while printing and preview stay disabled.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true,false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Same six loaders as a grid double click, F12 or Alt+E.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        EditarProv();
        EditarContacto();
        EditarDirProveedor();
        EditarProvBanco();
        EditarAgendaEmp();
        EditarCondPagoProv();
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Typing stops at 70 characters by consuming the key once the text is already that long; text
     * inserted by pasting does not pass through this check.
     */
    private void TxtRazonSocialKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRazonSocialKeyTyped
        if(TxtRazonSocial.getText().length()==70)
           evt.consume();
    }//GEN-LAST:event_TxtRazonSocialKeyTyped

    /**
     * Same cap at 50 characters for the e-mail.
     */
    private void TxtEmailKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtEmailKeyTyped
        if(TxtEmail.getText().length()==50)
           evt.consume();
    }//GEN-LAST:event_TxtEmailKeyTyped

    /**
     * Same cap at 50 characters for the trade name.
     */
    private void TxtNomComercialKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNomComercialKeyTyped
        if(TxtNomComercial.getText().length()==50)
           evt.consume();
    }//GEN-LAST:event_TxtNomComercialKeyTyped

    /**
     * Same cap at 100 characters for the street address.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        if(TxtDireccion.getText().length()==100)
           evt.consume();
    }//GEN-LAST:event_TxtDireccionKeyTyped

    /**
     * Same cap at 50 characters for the contact name.
     */
    private void TxtNomContactKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNomContactKeyTyped
        if(TxtNomContact.getText().length()==50)
           evt.consume();
    }//GEN-LAST:event_TxtNomContactKeyTyped

    /**
     * Same cap at 50 characters for the contact address.
     */
    private void TxtDirecontKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDirecontKeyTyped
         if(TxtDirecont.getText().length()==50)
           evt.consume();
    }//GEN-LAST:event_TxtDirecontKeyTyped

    /**
     * Enter or Down leaves the filter field and gives the grid focus, so arrow keys can pick a
     * row.
     */
    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            tblGrid.requestFocus();
        if (evt.getKeyCode() == evt.VK_DOWN)
            tblGrid.requestFocus();
    }//GEN-LAST:event_txtFiltrarKeyPressed

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
    }//GEN-LAST:event_formInternalFrameClosing

    private void TxtNcuentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TxtNcuentaActionPerformed
        
    }//GEN-LAST:event_TxtNcuentaActionPerformed

    private void TxtDiasCredKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDiasCredKeyTyped
        
        if(TxtNcuenta.getText().length()==18)
           evt.consume();
    }//GEN-LAST:event_TxtDiasCredKeyTyped

    /**
     * Any key on the grid enables Editar; F12 loads the selected row and B, with or without
     * modifiers, returns to the filter field.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if(evt.getKeyCode() == KeyEvent.VK_F12){
           EditarProv();
           EditarContacto();
           EditarDirProveedor();
           EditarProvBanco();
           EditarAgendaEmp();
           EditarCondPagoProv();
        }
        if(evt.getKeyCode() == KeyEvent.VK_B)
            txtFiltrar.requestFocus();
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * A single click enables Editar; a double click also loads the clicked row, since the click
     * has already selected it.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
         btnEditar.setEnabled(true);
         if(evt.getClickCount()==2){
           EditarProv();
           EditarContacto();
           EditarDirProveedor();
           EditarProvBanco();
           EditarAgendaEmp();
           EditarCondPagoProv();
         }
    }//GEN-LAST:event_tblGridMouseClicked

    

    /**
     * Attaches the listener to the field's current document, so it only works as long as that
     * document is not replaced later with setDocument.
     */
    private void setJTexFieldChanged_Generico(JTextField txt){//metodo que implementa un listener para el ingreso en tiempo real
        DocumentListener documentListener = new DocumentListener(){  
            public void changedUpdate(DocumentEvent documentEvent) {  
                    printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {  
                    printIt_Generico(documentEvent);  
            }

            public void removeUpdate(DocumentEvent documentEvent) {  
                    printIt_Generico(documentEvent);  
            }};  
        txt.getDocument().addDocumentListener(documentListener);
    }  
   
   /**
    * Attribute CHANGE events are ignored; each INSERT or REMOVE re-runs the search, which means
    * one database query per typed or deleted character.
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
    * Uses the same combined name-or-RUC filter as the Buscar button.
    */
   private void txtChanged_Filtrar(){
       Cargar("razon_social || ruc",txtFiltrar.getText());
   }
   /**
    * 0 means the next save inserts and 1 means it updates; it is set to 1 by the Editar* loaders
    * and back to 0 by limpiar. Being static, it is shared by all instances of this frame.
    */
   static int flag = 0;
   /**
    * Replaced by Cargar, OperacionProveedor, EditarProv and SaveUpdateContato; OperacionProveedor
    * reads its Flag1 after saving.
    */
   IdProveedor idprov;
   LogProveedor clsprov;
   IdTipoProveedor idtipprov;
   LogTipoProveedor clstipprov;
   IdBanco idbanco;
   LogBanco clsbanco;
   IdFormaPago idforpago;
   LogFormaPago clsforpago;
   IdMoneda idmoneda;
   LogMoneda clsmoneda;
   /**
    * Rebuilt by OperacionProveedor, EditarContacto and ValidaContacto; EditarContactoProveedor
    * sets Flag1 on whichever instance is current.
    */
   IdContacto idcont;
   LogContacto clscont;
   IdProveedorBanco idprovbanc;
   LogProveedorBanco clsprovbanc;
   IdDirProveedor iddirprov;
   LogDirProveedor clsdirprov;
   IdContactoProveedor idcontprov;
   LogContactoProveedor clscontprov;
   IdCondicionPagoProveedor idcpprov;
   LogCondicionPagoProveedor clscpprov;
   IdAgendaEmpresa idagemp;
   LogAgendaEmpresa clsagemp;
   LogDistrito clsdist;
   IdDistrito iddist;
   /**
    * The last supplier query result; its row indices match the grid's, and the Editar* methods
    * read the selected code from column 0.
    */
   ListTableModel tableProveedor;
   ListTableModel tableTipProveedor;
   ListTableModel tableBanco;
   ListTableModel tableFormaPago;
   ListTableModel tableMoneda;
   /**
    * Combo models filled by the llenar* methods; OperacionProveedor reads selections from these,
    * not from the JComboBox fields.
    */
   ComboBoxDataModel cboTipProv1;
   ComboBoxDataModel cboBanco1;
   ComboBoxDataModel cboFormaPago1;
   ComboBoxDataModel cboMoneda1;
   /**
    * Grid model created by cargarCabecera and refilled by Cargar.
    */
   ModelClass modelo;
   /**
    * Representative id of the last contact loaded by EditarContacto; static and kept across
    * limpiar.
    */
   static String idrepres = "";
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnImprimir;
    /**
     * Holds "1" for new records through Habilitar and the supplier code after EditarProv.
     */
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDiasCred;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtDirecont;
    private javax.swing.JTextField TxtDni;
    private javax.swing.JTextField TxtEmail;
    private javax.swing.JTextField TxtFonoContact;
    /**
     * District code, filled by typing, by the F1 picker or by EditarUbigeo.
     */
    private javax.swing.JTextField TxtIdUbigeo;
    private javax.swing.JTextField TxtNcuenta;
    private javax.swing.JTextField TxtNomComercial;
    private javax.swing.JTextField TxtNomContact;
    private javax.swing.JTextField TxtRazonSocial;
    private javax.swing.JTextField TxtRuc;
    private javax.swing.JTextField TxtTelefono;
    /**
     * District name shown next to the code; it is never sent when saving.
     */
    private javax.swing.JTextField TxtUbigeo;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnBuscarCod;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnVistaPrevia;
    private javax.swing.JComboBox cboBanco;
    private javax.swing.JComboBox cboFormaPago;
    private javax.swing.JComboBox cboMoneda;
    private javax.swing.JComboBox cboTipProv;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkRepresentante;
    private javax.swing.JButton jButton5;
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
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTabbedPane jTabbedPane3;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * Entry tab; its direct children get Teclas key listeners and are enabled or disabled by
     * Habilitar.
     */
    private javax.swing.JPanel pnlCabecera;
    /**
     * Contact tab nested inside pnlCabecera; its fields get their own Teclas listeners.
     */
    private javax.swing.JPanel pnlContact;
    private javax.swing.JPanel pnlListado;
    /**
     * Supplier list, row-aligned with tableProveedor.
     */
    private javax.swing.JTable tblGrid;
    /**
     * Filter field whose document listener reloads the grid on each edit.
     */
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
