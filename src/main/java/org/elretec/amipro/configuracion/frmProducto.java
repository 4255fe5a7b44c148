/*
 * Swing internal frame that enters, loads and saves one product and its price-list lines, kept in
 * memory in tblPrecios and shown by tblDetalle. The Nuevo button must run first: InicializarDatos
 * loads the combos and two configuration flags once, and Limpiar sets flagB to 0 for a new
 * product, while BuscarData loads a stored product and sets flagB to 1. That flag picks insert
 * (Operaciones) or update (ActualizarProducto) on save, and whether a price line stays local or is
 * written by ActualizarPrecios. The field op_util picks which of the percentage, net-utility and
 * price fields drives the recalculation of the other two.
 */
package org.elretec.amipro.configuracion;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import alnoVex.FloatTableEditor;
import Lib.Utils.DocumenText.Doble;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdColor;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTalla;
import amipro.layeridentidad.configuracion.IdUnidadMedida;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogColor;
import amipro.layerlogic.configuracion.LogGrupo;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTalla;
import amipro.layerlogic.configuracion.LogUnidadMedida;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JLabel;
import org.elretec.amipro.seguridad.frmIngreso;
import org.amipro.TableModel.ComboBoxDataModel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;
import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layeridentidad.configuracion.IdListaPrecios;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import java.awt.Image;
import java.sql.ResultSet;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import amipro.layerlogic.configuracion.LogSubGrupo;
import java.util.ArrayList;
import javax.swing.SwingWorker;
import org.elretec.amipro.listados.frmListarFamilias;
import java.io.File;
import java.util.Vector;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.utilidades.setValNumeros;

/**
 * Every handler here runs on the Swing event thread except the query inside ValidarGrupo's
 * SwingWorker, so the plain instance fields below carry the mode of the form from one event to the
 * next without any synchronization.
 */
public class frmProducto extends JInternalFrame 
{
    /**
     * Set by Configuracion: true when no row with configuration flag 1 and operacion=false exists,
     * which loads and shows the color and size combos and includes them in Teclas navigation, in
     * Gendescripcion and in the ids sent on save. It stays false until InicializarDatos has run.
     */
    boolean resConfig=false;
    private JButton btnCaracteristicas;
    private JCheckBox chkEstadoProd;
    private JCheckBox chkReintegroTributario;
    private JComboBox cmbAlmacen;
    private JComboBox cmbColor;
    private JComboBox cmbListaPrecios;
    private JComboBox cmbMarca;
    private JComboBox cmbTalla;
    private JComboBox cmbTipoPrecio;
    private JComboBox cmbUnidad;
    private JTabbedPane jTabbedPane1;
    private JPanel pnlDescrip;
    private JPanel pnlEntradaDatos;
    private JPanel pnlPrecios;
    private JTable tblDetalle;
    private JTextField txtCodigo;
    private JTextField txtCosto;
    private JTextField txtCtaContable;
    private JTextField txtDescproc;
    private JTextField txtDescripcion_corta;
    private JTextField txtDescripcion_larga;
    private JTextField txtFlete;
    private JTextField txtIdSubgrupo;
    private JTextField txtModelo;
    private JTextField txtOtros;
    private JTextField txtPartidaArancelaria;
    private JTextField txtPeso;
    private JTextField txtPorcen1;
    private JTextField txtPorcen2;
    private JTextField txtPorcen3;
    private JTextField txtPorcen4;
    private JTextField txtPorcen5;
    private JTextField txtPrecio1;
    private JTextField txtPrecio2;
    private JTextField txtPrecio3;
    private JTextField txtPrecio4;
    private JTextField txtPrecio5;
    private JTextField txtPuntos;
    private JTextField txtTipoCambio;
    private JTextField txtUbicacion;
    private JTextField txtUtil1;
    private JTextField txtUtil2;
    private JTextField txtUtil3;
    private JTextField txtUtil4;
    private JTextField txtUtil5;
    private JTextField txtValMinimo;
    private JTextField txtValUnidad;
    private JTextField txtcodigoBarra;
    private JTextField txtidGrupo;
    /**
     * Mode of the form: -1 from the constructor until Limpiar, 0 for a new product, 1 once
     * BuscarData has read a stored product. Operageneral and the add-line path act only on 0 or 1,
     * so before the first Nuevo nothing is saved or added; code and description generation is
     * skipped on 1, so a loaded product keeps its stored text.
     */
    int flagB = 0;
    /**
     * 0 until InicializarDatos has loaded the combo data, then 1. Besides making that load happen
     * once, it gates the product search dialog opened by F1 or by a double click on txtCodigo.
     */
    int op_ini;
    /**
     * Id of the last product read by BuscarData; btnCaracteristicas passes it to the
     * characteristics dialog, which is why that button is enabled only after a load.
     */
    private String idProducto;
    /**
     * Which price field group is being edited: 1 after focus enters a txtPorcen field (and while
     * EditarPrecios loads a line), 2 after focus enters a txtUtil field, 3 after focus enters
     * txtPrecio2 to 5 or a key is pressed in txtPrecio1. Each document listener recalculates only
     * in its own mode, so the text it writes into the other two groups fires their listeners
     * without starting another recalculation.
     */
    private int op_util;
    /**
     * Warehouses assigned to the logged-in user, read by getAlmPredeterminado; Limpiar enables the
     * form only while this is null or has at least one row.
     */
    private ListTableModel tblAl;
    /**
     * Id of the user's default warehouse, taken from the first row of tblAl, or the fixed fallback
     * set when the user has none.
     */
    private String idAlmpred;
    /**
     * Working values of the cost calculation: AsignaVariablesprecios fills costo, tip_cambio,
     * peso, flete and otros from the price panel, and OperacionPrecios derives monto_sol,
     * pre_costo and pre_venta from them.
     */
    float pre_costo;
    float tip_cambio;
    float peso;
    float flete;
    float otros;
    float costo;
    float monto_sol;
    float utilidad;
    float pre_venta;

    /** Creates new form frmProducto */
    public frmProducto() {
        // initComponents creates every widget the following calls touch, so it must come first;
        // cargarDetalle then replaces tblDetalle's initial model, which has to happen before
        // synchWithTableRendererPrefs reads the column names.
        initComponents();      
        cargarDetalle();
        btnCaracteristicas.setEnabled(false);
        mapeoTeclas();
        // The entry panels and the Guardar button start disabled; only Limpiar, reached through
        // Nuevo or Alt+N, enables them again. txtCodigo is disabled separately because its final
        // state is decided later by ConfiguracionCodigo.
        Habilitar(false);
        txtCodigo.setEnabled(false);
        txtCodigo.requestFocusInWindow();       
        
        // Creates the one-column ModelAlm before llenarAlmacen appends warehouse ids to it.
        CabeceraAlmacen();
        
        // -1 is neither the new-product nor the loaded-product mode, so Guardar, F5 and Agregar
        // save or add nothing until Nuevo runs Limpiar.
        flagB=-1;
        
        op_ini=0;

        //Capturar el evento a cada componente del Panel
        Component[] componentes =pnlEntradaDatos.getComponents();
        for(int i=0;i<componentes.length;i++){
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }

                });
        }
        
        //Capturar el evento a cada componente del Panel
        Component[] componentesPrecios =pnlPrecios.getComponents();
        for(int i=0;i<componentesPrecios.length;i++){
           
            componentesPrecios[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                    
                }

               
            });
        }
         
        //Capturar el evento a cada componente del Panel
        Component[] componentespnlDescrip =pnlDescrip.getComponents();
        for(int i=0;i<componentespnlDescrip.length;i++){
           
            componentespnlDescrip[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                    
                }

               
            });
        }
        // Applies the column editors once now; tblDetalleFocusLost applies them again each time
        // the table loses focus.
        synchWithTableRendererPrefs();
        
        // Document listeners on the five percentage fields recompute the matching price and net
        // utility from the unit cost, but only while op_util is 1.
        setJTexFieldChanged_Util1(txtPorcen1);
        setJTexFieldChanged_Util2(txtPorcen2);
        setJTexFieldChanged_Util3(txtPorcen3);
        setJTexFieldChanged_Util4(txtPorcen4);
        setJTexFieldChanged_Util5(txtPorcen5);
        
        // Listeners on the five net-utility fields recompute the matching price and percentage
        // from txtCosto, but only while op_util is 2.
        setJTexFieldChanged_porcentUtil1(txtUtil1);
        setJTexFieldChanged_porcentUtil2(txtUtil2);
        setJTexFieldChanged_porcentUtil3(txtUtil3);
        setJTexFieldChanged_porcentUtil4(txtUtil4);
        setJTexFieldChanged_porcentUtil5(txtUtil5);
        
        // Listeners on the five price fields recompute the matching percentage and net utility
        // from txtCosto, but only while op_util is 3.
        setJTexFieldChanged_precio1(txtPrecio1);
        setJTexFieldChanged_precio2(txtPrecio2);
        setJTexFieldChanged_precio3(txtPrecio3);
        setJTexFieldChanged_precio4(txtPrecio4);
        setJTexFieldChanged_precio5(txtPrecio5);
        
        
        
        // Index 3 is the fourth tab added in initComponents, the product images panel; removing it
        // leaves the price, characteristics and observations tabs at indexes 0 to 2.
        jTabbedPane1.remove(3);
        
        
        
    }
    
    
     /**
      * Focus router shared by every field of the three panels: each branch compares the event
      * source with one fixed field and moves focus to its neighbour, forward on Enter, Down or
      * Right and backward on Up or Left. A key can match more than one block, as Enter on
      * cmbListaPrecios does in the first two, but both send focus to the same field.
      */
     private void Teclas(KeyEvent evt)
    {
        // Forward path through the text fields and checkboxes in reading order; most combos
        // advance in the Enter/Right block further down instead.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
        { 
            if(evt.getSource()==txtDescproc)
            {
                cmbMarca.requestFocus();
            }
            // When the color and size combos are hidden (resConfig false), the model field jumps
            // straight to the subgroup field; otherwise it goes on to cmbColor.
            if(!resConfig){
                if(evt.getSource()==txtModelo){txtIdSubgrupo.requestFocus();}
            }
            else{
                if(evt.getSource()==txtModelo){cmbColor.requestFocus();}
            }
            if(evt.getSource()==txtcodigoBarra){txtDescripcion_larga.requestFocus();}
            if(evt.getSource()==txtDescripcion_larga){txtDescripcion_corta.requestFocus();}
            if(evt.getSource()==txtDescripcion_corta){txtCtaContable.requestFocus();}                  
            if(evt.getSource()==txtCtaContable){txtPuntos.requestFocus();}
            if(evt.getSource()==txtPuntos){cmbAlmacen.requestFocus();}
            if(evt.getSource()==txtUbicacion){chkEstadoProd.requestFocus();}
            if(evt.getSource()==chkEstadoProd){cmbUnidad.requestFocus();}
            // Selecting the whole text on arrival lets the next number typed replace the old value
            // instead of being appended to it.
            if(evt.getSource()==txtCosto){txtValUnidad.requestFocus();txtValUnidad.selectAll();}
            if(evt.getSource()==txtValUnidad){txtValMinimo.requestFocus();txtValMinimo.selectAll();}
            if(evt.getSource()==txtValMinimo){txtTipoCambio.requestFocus();}
            if(evt.getSource()==txtTipoCambio){txtPeso.requestFocus();}    
            if(evt.getSource()==txtPeso){txtFlete.requestFocus();}      
            if(evt.getSource()==txtFlete){txtOtros.requestFocus();txtOtros.selectAll();}     
            if(evt.getSource()==txtOtros){cmbListaPrecios.requestFocus();}
            // From here focus walks the five percentage fields and then the five price fields;
            // txtPrecio5 has no forward target, so Teclas leaves focus on it.
            if(evt.getSource()==cmbListaPrecios){txtPorcen1.requestFocus();txtPorcen1.selectAll();}
            if(evt.getSource()==txtPorcen1){txtPorcen2.requestFocus();txtPorcen2.selectAll();}
            if(evt.getSource()==txtPorcen2){txtPorcen3.requestFocus();txtPorcen3.selectAll();}
            if(evt.getSource()==txtPorcen3){txtPorcen4.requestFocus();txtPorcen4.selectAll();}
            if(evt.getSource()==txtPorcen4){txtPorcen5.requestFocus();txtPorcen5.selectAll();}
            if(evt.getSource()==txtPorcen5){txtPrecio1.requestFocus();txtPrecio1.selectAll();}
            if(evt.getSource()==txtPrecio1){txtPrecio2.requestFocus();txtPrecio2.selectAll();}
            if(evt.getSource()==txtPrecio2){txtPrecio3.requestFocus();txtPrecio3.selectAll();}
            if(evt.getSource()==txtPrecio3){txtPrecio4.requestFocus();txtPrecio4.selectAll();}
            if(evt.getSource()==txtPrecio4){txtPrecio5.requestFocus();txtPrecio5.selectAll();}


        }
        // Right and Enter move from a combo into the next field, so a combo can be left without
        // using the Down key.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_RIGHT)
        {
            if(evt.getSource()==cmbMarca){txtModelo.requestFocus();}        
            if(evt.getSource()==cmbColor){cmbTalla.requestFocus();}                 
            if(evt.getSource()==cmbTalla){txtIdSubgrupo.requestFocus();}
            if(evt.getSource()==txtIdSubgrupo){txtcodigoBarra.requestFocus();}
            if(evt.getSource()==cmbAlmacen){txtUbicacion.requestFocus();}
            if(evt.getSource()==cmbUnidad){txtCosto.requestFocus();}  
            if(evt.getSource()==cmbListaPrecios){txtPorcen1.requestFocus();txtPorcen1.selectAll();} 
        }
        // Backward path for the text fields, mirroring the forward one; fields with no entry here,
        // such as the price and percentage fields, do not react to Up.
        if(evt.getKeyCode()==KeyEvent.VK_UP)
        {
            if(evt.getSource()==txtModelo){cmbMarca.requestFocus();}
            if(evt.getSource()==txtcodigoBarra){txtIdSubgrupo.requestFocus();}
            if(evt.getSource()==txtDescripcion_larga){txtcodigoBarra.requestFocus();}
            if(evt.getSource()==txtDescripcion_corta){txtDescripcion_larga.requestFocus();}
            if(evt.getSource()==txtCtaContable){txtDescripcion_corta.requestFocus();}                  
            if(evt.getSource()==txtPuntos){txtCtaContable.requestFocus();}    
            if(evt.getSource()==txtUbicacion){cmbAlmacen.requestFocus();}
            if(evt.getSource()==chkEstadoProd){txtUbicacion.requestFocus();}
            if(evt.getSource()==txtCosto){cmbUnidad.requestFocus();}
            if(evt.getSource()==txtValUnidad){txtCosto.requestFocus();}
            if(evt.getSource()==txtValMinimo){txtValUnidad.requestFocus();}
            if(evt.getSource()==txtTipoCambio){txtValMinimo.requestFocus();}
            if(evt.getSource()==txtPeso){txtTipoCambio.requestFocus();}  
            if(evt.getSource()==txtFlete){txtPeso.requestFocus();}
            if(evt.getSource()==txtOtros){txtFlete.requestFocus();}  

        }
        // Backward path for the combos; the subgroup field goes back to txtModelo or cmbTalla
        // depending on whether the size combo is shown.
        if(evt.getKeyCode()==KeyEvent.VK_LEFT)
        {
            if(evt.getSource()==cmbMarca){txtDescproc.requestFocus();}
            if(evt.getSource()==cmbColor){txtModelo.requestFocus();}    
            if(evt.getSource()==cmbTalla){cmbColor.requestFocus();} 
             if(!resConfig){
                if(evt.getSource()==txtIdSubgrupo){txtModelo.requestFocus();}
            }
            else{
                if(evt.getSource()==txtIdSubgrupo){cmbTalla.requestFocus();}
            }
            
         
            if(evt.getSource()==cmbAlmacen){txtPuntos.requestFocus();}
            if(evt.getSource()==cmbUnidad){chkEstadoProd.requestFocus();}
            if(evt.getSource()==cmbListaPrecios){txtOtros.requestFocus();} 
            if(evt.getSource()==cmbTipoPrecio){cmbListaPrecios.requestFocus();} 
           
            
    
        }  
        
 
    }

    public void keyPressed(KeyEvent evt) {
 
    }

    /**
     * Called by btnNuevo before Limpiar; puts focus in the description field and disables the
     * characteristics button, which BuscarData re-enables only after loading a product.
     */
    private void InicializarDatos()
    {
       txtDescproc.requestFocus(); 
       btnCaracteristicas.setEnabled(false);
       // The combo data and configuration flags load on the first Nuevo only; later calls skip
       // this, which also keeps llenarAlmacen from appending the warehouse ids to ModelAlm a
       // second time.
       if(op_ini==0){
            llenarUnidad();
            llenarMarca();
            llenarAlmacen();
            // Configuracion decides through resConfig whether the color and size combos are loaded
            // at all; Gendescripcion and both save methods read those combos only when resConfig
            // is true.
            Configuracion();
            llenarListaPrecios();
            llenarTipoPrecios();
            op_ini=1;
       }
  
        
        
    }


    /**
     * Looks up tblDetalle's columns by header text and installs a cell editor on a column headed
     * exactly "Precio" or "Utilidad". The comparison is exact and case-sensitive, so headers such
     * as "Precio1" do not match.
     */
    private void synchWithTableRendererPrefs()
    {
        for(int idx=0;idx < tblDetalle.getColumnCount();idx++)
           {
             String colName = tblDetalle.getColumnName(idx);

            
              if (colName.equals("Precio"))
              {
                    javax.swing.JTextField txt=new javax.swing.JTextField();
                    javax.swing.table.TableCellEditor cellEditor =new javax.swing.DefaultCellEditor(txt);
                    // The Float default editor applies to any Float column without its own editor;
                    // the column editor set on the next line takes precedence for this column,
                    // because JTable uses a column's own editor first.
                    tblDetalle.setDefaultEditor(Float.class,new FloatTableEditor());
                    tblDetalle.getColumnModel().getColumn(idx).setCellEditor(cellEditor);
              }
              
              if (colName.equals("Utilidad"))
              { 
                    JTextField txt=new JTextField();
                    // The Doble document, built with 14 and 4, decides what text this editor's
                    // field accepts.
                    txt.setDocument(new Doble(14,4));
                    TableCellEditor cellEditor = new DefaultCellEditor(txt);
                    tblDetalle.getColumnModel().getColumn(idx).setCellEditor(cellEditor);
                   
               }
              
              
              
           }
    
    }
 
    /**
     * AsignaVariablesprecios must run first because OperacionPrecios reads only the float fields
     * it fills, never the text fields themselves.
     */
    private void GenerarPrecios()
    {
        AsignaVariablesprecios();
        OperacionPrecios();
        
    }
    
    /**
     * Registers frame-wide shortcuts in the WHEN_IN_FOCUSED_WINDOW map, so they fire from
     * whichever field of the frame has focus. The Alt combinations are built with onKeyRelease
     * true and fire when the key is released, while F5, F2, Escape and Down fire on press.
     */
    private void mapeoTeclas()
    {
        
        ActionMap mapaAccion    = this.getActionMap();
        InputMap map            = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        KeyStroke key_F5  = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        
        KeyStroke key_F2  = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        
        KeyStroke key_esc   = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());   
        
        KeyStroke key_down  = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());         
        
        KeyStroke Alt_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.ALT_MASK, true);
        map.put(Alt_P, "Accion_ListaPrecios");
        mapaAccion.put("Accion_ListaPrecios", Accion_ListaPrecios());
        
        KeyStroke Alt_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(Alt_E, "Accion_EditarPrecios");
        mapaAccion.put("Accion_EditarPrecios", Accion_EditarPrecios());
        
    
    }
    
    /**
     * Alt+E action: loads the selected price line into the price fields for editing.
     */
    public AbstractAction Accion_EditarPrecios()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                EditarPrecios();
            }
        };
    }

    
     /**
      * Alt+P action: puts focus on the cost field, the start of the price-line entry path in
      * Teclas.
      */
     public AbstractAction Accion_ListaPrecios()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                txtCosto.requestFocus();

            }
        };
    }
    
    public AbstractAction Accion_Abajo()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {

            }
        };
    }
    
    
    /**
     * F5 action: the same save path as the Guardar button and Alt+G.
     */
    public AbstractAction Accion_F5()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
              Operageneral();
            }
        };
    }
    
     public AbstractAction Accion_Gravar()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
              Operageneral();
            }
        };
    }
    
    public AbstractAction Accion_F2()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
              
            }
        };
    }
    
    public AbstractAction Accion_Buscar()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
              
            }
        };
    }
    
    
    public AbstractAction Accion_Inicio()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                txtDescproc.requestFocus();
            }
        };
    }
    
    /**
     * Alt+N action: clears the form for a new product. Unlike the Nuevo button it does not call
     * InicializarDatos, so it never loads the combo data itself.
     */
    public AbstractAction Accion_Nuevo()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
               Limpiar();
            }
        };
    }
    
    
    public AbstractAction Accion_Editar()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
              
            }
        };
    }
    
     /**
      * Escape action: asks for confirmation and hides the frame. With custom options
      * showOptionDialog returns the index of the chosen one, so "Si" at index 0 equals YES_OPTION
      * (0); "No" gives 1 and closing the dialog gives CLOSED_OPTION (-1), and both leave the frame
      * open.
      */
     public AbstractAction Accion_Salir()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                 Object[] opciones = { "Si", "No" };  
                new JOptionPane();
                 
                int eleccion = JOptionPane.showOptionDialog (null, "Esta seguro que desea Salir ",
                "INFORMACION DEL SISTEMA",  
                JOptionPane.YES_NO_OPTION,  
                JOptionPane.QUESTION_MESSAGE, null,opciones, "Si");
                                                                      
                if ( eleccion == JOptionPane.YES_OPTION ) 
                {
                    close();
                }             
             }
            
        };
    }
    
     /**
      * Alt+S action: the same confirmation and hide as the Escape action.
      */
     public AbstractAction Accion_Salir1()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                 Object[] opciones = { "Si", "No" };  
                new JOptionPane();
                 
                int eleccion = JOptionPane.showOptionDialog (null, "Esta seguro que desea Salir ",
                "INFORMACION DEL SISTEMA",  
                JOptionPane.YES_NO_OPTION,  
                JOptionPane.QUESTION_MESSAGE, null,opciones, "Si");
                                                                      
                if ( eleccion == JOptionPane.YES_OPTION ) 
                {
                    close();
                }             
             }
            
        };
    }
    
    /**
     * Checks the fields a product needs before saving: code, brand, subgroup and group, then the
     * tariff heading when the tax-refund box is ticked. The checks stop at the first failure and
     * no focus is moved.
     */
    private boolean ValidarFormulario()
    {
        boolean res=false;
        
        if(!clsUtilidades.isNotBlank(txtCodigo)) res=false;
        else if(!clsUtilidades.ValidarCombo(cmbMarca)) res=false;   
        else if (!clsUtilidades.isNotBlank(txtIdSubgrupo))res=false;
        else if(!clsUtilidades.isNotBlank(txtidGrupo))res=false;

        else if(chkReintegroTributario.isSelected() && txtPartidaArancelaria.getText().length()==0)
        {
            // This is the only failed check that shows a message from this method itself.
            JOptionPane.showMessageDialog(this, "No ingresado la partida Arancelaria \n conrrespondiente al reintegro tributario");
            res=false;
        }
        else res=true;

        return res;
    }
    private JLabel lblColor;
    private JLabel lblDescripcion;
    private JLabel lblMarca;
    private JLabel lblModelo;
    private JLabel lblTalla;
    private JTextField txtCostoUnitario;

    LogGrupo logGrupo;
    /**
     * Result of the last configuration query; ConfiguracionCodigo and Configuracion both overwrite
     * it with their own flag's rows.
     */
    ListTableModel tblConfig;
    ListTableModel tblAlmacen;
    ListTableModel tblTipPrecio;
    ListTableModel tblListPrecio;
    ListTableModel tblUniMed;
    ListTableModel tblTalla;
    ListTableModel tblColor;
    ListTableModel tblMarca;
    ComboBoxDataModel cboUniMed;
    ComboBoxDataModel cboTalla;
    ComboBoxDataModel cboColor;
    ComboBoxDataModel cboMarca;
    ComboBoxDataModel cboAlmacen;
    ComboBoxDataModel cboTipPrecio;
    ComboBoxDataModel cboListPrecio;
    IdUnidadMedida idUniMed;
    LogUnidadMedida logUniMed;
    IdTalla idTalla;
    LogTalla logTalla;
    IdColor idColor;
    LogColor logColor;
    IdMarca idMarca;
    LogMarca logMarca;
    IdProducto Idprod;
    LogProducto logProd;
    IdConfiguracion IdConf;
    LogConfiguracion LogConf;
    IdAlmacen IdAlm;
    LogAlmacen LogAlm;
    /**
     * In-memory price lines of the current product and the model behind tblDetalle; Operaciones
     * sends it whole with the insert, and ActualizarPrecios sets it on IdLista.
     */
    ModelClass tblPrecios = new ModelClass();

    /**
     * setVisible(false) hides the frame without disposing it, so every field and table keeps its
     * current value.
     */
    private void close(){
        this.setVisible(false);
    }

    /**
     * Checks the price panel before a line is added or saved: cost, weight, freight and other
     * costs must not be blank, and focus moves to the first blank one; then the unit, price-list
     * and price-type combos. The checks stop at the first failure, and value per unit, minimum and
     * unit cost are not checked here.
     */
    private boolean ValidarPrecios(){
        boolean res = false ;

        if (!clsUtilidades.isNotBlank(txtCosto)) {
            res =false;
            txtCosto.requestFocus();
        } else if (!clsUtilidades.isNotBlank(txtPeso)) {
            res =false;
            txtPeso.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtFlete)) {
            res =false;
            txtFlete.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtOtros)) {
            res =false;
            txtOtros.requestFocus();
        }else if (!clsUtilidades.ValidarCombo(cmbUnidad)) {
            res = false ;
        }else if (!clsUtilidades.ValidarCombo(cmbListaPrecios)) {
            res = false ;
        }else if (!clsUtilidades.ValidarCombo(cmbTipoPrecio)) {
            res = false ;
        }
        else{
            res = true ;
        }
        return res ;
    }

    /**
     * Copies the five numeric inputs of the cost calculation into float fields, treating blank
     * text as 0. Text that is not a number makes Float.parseFloat throw NumberFormatException,
     * which neither this method nor GenerarPrecios catches.
     */
    private void AsignaVariablesprecios(){
        if (clsUtilidades.isNotBlank(txtCosto.getText())){
            costo = Float.parseFloat(txtCosto.getText());
        } else {
            costo = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtTipoCambio.getText())){
            tip_cambio = Float.parseFloat(txtTipoCambio.getText());
        } else {
            tip_cambio = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtPeso.getText())){
            peso = Float.parseFloat(txtPeso.getText());
        } else {
            peso = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtFlete.getText())){
            flete = Float.parseFloat(txtFlete.getText());
        } else {
            flete = 0 ;
        }
        if (clsUtilidades.isNotBlank(txtOtros.getText())){
            otros = Float.parseFloat(txtOtros.getText());
        } else {
            otros = 0 ;
        }
    }

    /**
     * Derives the landed unit cost: the cost is converted with the exchange rate only when that
     * rate is above 0, then freight and other costs are added; weight is read but takes no part.
     * Example: cost 10, rate 3.5, freight 2, others 1 give monto_sol 35 and pre_costo 38; with
     * rate 0 the same inputs give 13.
     */
    private void OperacionPrecios( ){

        System.out.println(""+monto_sol);
        if (tip_cambio>0){
            monto_sol = costo*tip_cambio;
        } else {
            monto_sol = costo;
        }
        // Freight and other costs are added after the conversion, unconverted.
        pre_costo = (monto_sol+flete+otros);
        // The result goes into the read-only unit-cost field through clsUtilidades.getDecimal with
        // 4; the percentage listeners use that field as their base.
        txtCostoUnitario.setText(clsUtilidades.getDecimal(4, pre_costo)+"");
        // pre_venta is kept in a field only; no widget shows it.
        pre_venta = (pre_costo*(utilidad/100))+pre_costo;
        System.out.println(""+monto_sol);

    }

    /**
     * Shows or hides the color and size combos and their labels. Only the hide case repositions
     * widgets, inside pnlDescrip's absolute layout.
     */
    private void ValidaConFig(boolean res){
        cmbColor.setVisible(res);
        lblColor.setVisible(res);
        lblTalla.setVisible(res);
        cmbTalla.setVisible(res);
        if (!res){
            // With color (x 350) and size (x 452) hidden, the model moves to x 420 and the brand
            // to x 307, and the description grows from 130 to 300 wide, so the three remaining
            // inputs fill the 530-wide panel; Tab from the model then skips to the subgroup field.
            txtModelo.setLocation(420, 25);
            lblModelo.setLocation(420, 5);
            txtModelo.setNextFocusableComponent(txtIdSubgrupo);
            cmbMarca.setLocation(307, 25);
            lblMarca.setLocation(307, 5);
            txtDescproc.setSize(300, 22);
            lblDescripcion.setSize(300, 20);
        }

    }

    /**
     * true when the product code is typed by hand, false when it is generated; ConfiguracionCodigo
     * sets it on each Limpiar, and the code-generation calls in txtCodigoKeyPressed, Seleccionar
     * and ValidarGrupo run only while it is false.
     */
    boolean op_Config_cod = false ;
    /**
     * Reads configuration flag 10 with operacion=true: if such a row exists the code field is
     * locked and codes are generated, otherwise the field is editable and the user types the code.
     */
    private void ConfiguracionCodigo(){
        LogConf = new LogConfiguracion();
        IdConf = new IdConfiguracion();
        IdConf.setCondicion("where estado=true and idflagconfig=10 and operacion=true");
        tblConfig = LogConf.ListarConfdiguracionSistema(IdConf);
        if (tblConfig.getRowCount()>0){
            txtCodigo.setEnabled(false);
            txtCodigo.setEditable(false);
            op_Config_cod = false  ;
        }else{
            txtCodigo.setEnabled(true);
            txtCodigo.setEditable(true);
            op_Config_cod = true ;
        }

    }
    /**
     * One-column table of every warehouse id, filled once by llenarAlmacen and attached to the
     * product by Operaciones; the preview button prints it.
     */
    ModelClass ModelAlm ;

    /**
     * Reads configuration flag 1 with operacion=false. A matching row hides color and size
     * (resConfig false); no row loads both combos before showing them, so their models exist
     * whenever resConfig is true.
     */
    private void Configuracion(){
        LogConf = new LogConfiguracion();
        IdConf = new IdConfiguracion();
        IdConf.setCondicion("where estado=true and idflagconfig=1 and operacion=false");
        tblConfig = LogConf.Sele_flag_config(IdConf);
        if (tblConfig.getRowCount()>0){
            resConfig = false ;
            ValidaConFig(false);
        }else{
            resConfig = true ;
            llenarTalla();
            llenarColor();
            ValidaConFig(true);
        }
    }

    /**
     * Each llenar method follows the same steps: build a query object with an empty or fixed
     * condition and op 1, read a ListTableModel, wrap it in a ComboBoxDataModel and install that
     * on the combo. Here the price types go into cmbTipoPrecio, whose model cboTipPrecio is read
     * later by the price-line methods.
     */
    private void llenarTipoPrecios() {
        try {
            Idprod = new IdProducto();
            logProd = new LogProducto();
            Idprod.setCondicion("");
            Idprod.setOp(1);
            tblTipPrecio = logProd.ListarTipoPrecios(Idprod);
            cboTipPrecio = new ComboBoxDataModel();
            cboTipPrecio.CargarDatosProcedure(1, 0, tblTipPrecio);
            logProd.closeConnection();
            cmbTipoPrecio.setModel(cboTipPrecio);
        } catch (SQLException ex) {
            // Errors are logged under the frmSubGrupo logger name. An exception before setModel
            // leaves the combo showing its initial items.
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Loads only price lists with estado 'A' into cmbListaPrecios through cboListPrecio.
     */
    private void llenarListaPrecios() {
        try {
            Idprod = new IdProducto();
            logProd = new LogProducto();
            Idprod.setCondicion("where estado ='A' ");
            Idprod.setOp(1);
            tblListPrecio = logProd.ListarListaPrecios(Idprod);
            cboListPrecio = new ComboBoxDataModel();
            cboListPrecio.CargarDatosProcedure(1, 0, tblListPrecio);
            logProd.closeConnection();
            cmbListaPrecios.setModel(cboListPrecio);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Loads brands into cmbMarca; cboMarca is read by Gendescripcion and by both save methods.
     */
    private void llenarMarca() {
        try {
            idMarca = new IdMarca();
            logMarca = new LogMarca();
            idMarca.setCondicion("");
            idMarca.setOp(1);
            tblMarca = logMarca.Seleccionar(idMarca);
            cboMarca = new ComboBoxDataModel();
            cboMarca.CargarDatosProcedure(1, 0, tblMarca);
            logMarca.closeConnection();
            cmbMarca.setModel(cboMarca);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Starts ModelAlm with its single IdAlmacen column; called once from the constructor.
     */
    private void CabeceraAlmacen() {
        ModelAlm = new ModelClass();
        ModelAlm.addColumn("IdAlmacen");
    }

    /**
     * Appends column 0 of every row of tblModel to ModelAlm; an empty table adds nothing.
     */
    private void AgragarModelAlm(ListTableModel tblModel) {
        for (int i = 0; i < tblModel.getRowCount(); i++) {
            ModelAlm.addRow(new Object[]{tblModel.getValueAt(i, 0)});
        }
    }
    /**
     * Loads warehouses, records their ids in ModelAlm and selects the user's default.
     * getAlmPredeterminado must come after setModel because it selects through cboAlmacen.
     */
    private void llenarAlmacen() {
        try {
            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            IdAlm.setCondicion("");
            IdAlm.setOp(1);
            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            AgragarModelAlm(tblAlmacen);
            cboAlmacen = new ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            LogAlm.closeConnection();
            cmbAlmacen.setModel(cboAlmacen);
            getAlmPredeterminado();
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Loads colors into cmbColor through cboColor; the first argument to CargarDatosProcedure is 2
     * here, unlike the brand and size loads.
     */
    private void llenarColor() {
        try {
            idColor = new IdColor();
            logColor = new LogColor();
            idColor.setCondicion("");
            idColor.setOp(1);
            tblColor = logColor.Seleccionar(idColor);
            cboColor = new ComboBoxDataModel();
            cboColor.CargarDatosProcedure(2, 0, tblColor);
            logColor.closeConnection();
            cmbColor.setModel(cboColor);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Loads sizes into cmbTalla through cboTalla; called only when resConfig becomes true.
     */
    private void llenarTalla() {
        try {
            idTalla = new IdTalla();
            logTalla = new LogTalla();
            idTalla.setCondicion("");
            idTalla.setOp(1);
            tblTalla = logTalla.Seleccionar(idTalla);
            cboTalla = new ComboBoxDataModel();
            cboTalla.CargarDatosProcedure(1, 0, tblTalla);
            logTalla.closeConnection();
            cmbTalla.setModel(cboTalla);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Loads units into cmbUnidad through cboUniMed, with 3 as the first argument to
     * CargarDatosProcedure; idUniMed stays set afterwards and is passed to the insert in
     * Operaciones.
     */
    private void llenarUnidad() {
        try {
            idUniMed = new IdUnidadMedida();
            logUniMed = new LogUnidadMedida();
            idUniMed.setCondicion("");
            idUniMed.setOp(1);
            tblUniMed = logUniMed.Seleccionar(idUniMed);
            cboUniMed = new ComboBoxDataModel();
            cboUniMed.CargarDatosProcedure(3, 0, tblUniMed);
            cmbUnidad.setModel(cboUniMed);
        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Defines the 24 columns of the price-line table, indexes 0 to 23 in this order. Code
     * elsewhere reads them by index: 18 is the default flag, 20 to 22 the list, unit and
     * price-type ids that identify a line, and 23 the raw cost.
     */
    private void cargarDetalle(){
        tblPrecios.addColumn("Unidad");
        tblPrecios.addColumn("Peso");
        tblPrecios.addColumn("C.Aguste");
        tblPrecios.addColumn("flete");
        tblPrecios.addColumn("otros");
        tblPrecios.addColumn("CostoU");
        tblPrecios.addColumn("%1");
        tblPrecios.addColumn("%2");
        tblPrecios.addColumn("%3");
        tblPrecios.addColumn("%4");
        tblPrecios.addColumn("%5");
        tblPrecios.addColumn("Precio1");
        tblPrecios.addColumn("Precio2");
        tblPrecios.addColumn("Precio3");
        tblPrecios.addColumn("Precio4");
        tblPrecios.addColumn("Precio5");
        tblPrecios.addColumn("Val.unidad");
        tblPrecios.addColumn("Minimo");
        tblPrecios.addColumn("Pred");
        tblPrecios.addColumn("Estado");
        tblPrecios.addColumn("idlista");
        tblPrecios.addColumn("idunidad");
        tblPrecios.addColumn("idtipPrecios");
        tblPrecios.addColumn("precosto");
        tblDetalle.setModel(tblPrecios);
        tblDetalle.getColumnModel().getColumn(0).setPreferredWidth(90);
        // Hides flete, otros, Estado and the three ids from view; they stay in tblPrecios, where
        // ValidarListaPrecios, EditarPrecios and the save methods still read them by model index.
        clsUtilidades.setOcultarColumnasJTable(tblDetalle, new int[]{3,4,19,20,21,22});

    }

    /**
     * Reads the current user's warehouses and selects the first one in the combo.
     */
    private void getAlmPredeterminado() {
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario+"' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);

        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0,0).toString();
            // The id is selected as an Integer, so it must parse as a whole number; otherwise
            // Integer.valueOf throws NumberFormatException.
            cboAlmacen.setSelectedValue(Integer.valueOf(idAlmpred));
        } else {
            // no warehouse assigned to the user: fall back to a fixed id and lock the form
            idAlmpred="10";
            JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
            Habilitar(false);
        }
    }

    /**
     * Builds every widget. pnlPrecios, pnlEntradaDatos, pnlDescrip and the panels of the other
     * tabs use a null layout with fixed bounds, so the coordinates used in ValidaConFig are
     * absolute pixels.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel1 = new JLabel();
        btnGuardar = new JButton();
        jLabel20 = new JLabel();
        btnVistaprevia = new JButton();
        jPanel2 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel6 = new JPanel();
        jPanel11 = new JPanel();
        jPanel9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblDetalle = new JTable();
        jToolBar4 = new JToolBar();
        btnAgregar = new JButton();
        btnEditar = new JButton();
        btnActualizarPrecios = new JButton();
        jButton3 = new JButton();
        pnlPrecios = new JPanel();
        jLabel12 = new JLabel();
        cmbUnidad = new JComboBox<>();
        jLabel19 = new JLabel();
        txtCosto = new JTextField();
        jLabel22 = new JLabel();
        txtPeso = new JTextField();
        jLabel23 = new JLabel();
        txtFlete = new JTextField();
        jLabel24 = new JLabel();
        txtTipoCambio = new JTextField();
        jLabel25 = new JLabel();
        txtCostoUnitario = new JTextField();
        jLabel26 = new JLabel();
        txtOtros = new JTextField();
        jLabel31 = new JLabel();
        cmbListaPrecios = new JComboBox<>();
        jLabel32 = new JLabel();
        cmbTipoPrecio = new JComboBox<>();
        chkStdLista = new JCheckBox();
        txtValUnidad = new JTextField();
        jLabel28 = new JLabel();
        txtValMinimo = new JTextField();
        jLabel29 = new JLabel();
        chkEstado = new JCheckBox();
        jLabel13 = new JLabel();
        txtPrecio1 = new JTextField();
        jLabel14 = new JLabel();
        txtPrecio2 = new JTextField();
        txtPrecio3 = new JTextField();
        jLabel35 = new JLabel();
        jLabel37 = new JLabel();
        txtPrecio4 = new JTextField();
        jLabel38 = new JLabel();
        txtPrecio5 = new JTextField();
        jLabel39 = new JLabel();
        txtPorcen1 = new JTextField();
        jLabel40 = new JLabel();
        txtPorcen2 = new JTextField();
        txtPorcen3 = new JTextField();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        txtPorcen4 = new JTextField();
        jLabel43 = new JLabel();
        txtPorcen5 = new JTextField();
        jLabel44 = new JLabel();
        txtUtil1 = new JTextField();
        jLabel45 = new JLabel();
        txtUtil2 = new JTextField();
        txtUtil3 = new JTextField();
        jLabel46 = new JLabel();
        jLabel47 = new JLabel();
        txtUtil4 = new JTextField();
        jLabel48 = new JLabel();
        txtUtil5 = new JTextField();
        jPanel7 = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane5 = new JScrollPane();
        jTable2 = new JTable();
        jPanel5 = new JPanel();
        chkVendePack = new JCheckBox();
        chkInc_serie = new JCheckBox();
        chkControlStock = new JCheckBox();
        txtPorcenIgv = new JTextField();
        chkPideObjetivos = new JCheckBox();
        jLabel18 = new JLabel();
        chkIgv = new JCheckBox();
        chkServicio = new JCheckBox();
        chkPerecible = new JCheckBox();
        chkSujetoPersepcion = new JCheckBox();
        chkInc_Barra = new JCheckBox();
        txtPartidaArancelaria = new JTextField();
        chkReintegroTributario = new JCheckBox();
        chkDevEnvaces = new JCheckBox();
        jLabel17 = new JLabel();
        jPanel8 = new JPanel();
        jLabel6 = new JLabel();
        jScrollPane2 = new JScrollPane();
        txtObsompra = new JTextArea();
        jScrollPane3 = new JScrollPane();
        txtObsVentas = new JTextArea();
        jLabel7 = new JLabel();
        jPanel10 = new JPanel();
        jPanel12 = new JPanel();
        jDesktopPane1 = new JDesktopPane();
        TxtEntradaURL = new JTextField();
        btnExaminar = new JButton();
        jLabel8 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        pnlEntradaDatos = new JPanel();
        jLabel2 = new JLabel();
        txtcodigoBarra = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel15 = new JLabel();
        txtCodigo = new JTextField();
        jLabel16 = new JLabel();
        txtUbicacion = new JTextField();
        txtPuntos = new JTextField();
        pnlDescrip = new JPanel();
        cmbMarca = new JComboBox<>();
        cmbColor = new JComboBox<>();
        lblMarca = new JLabel();
        txtModelo = new JTextField();
        lblModelo = new JLabel();
        lblColor = new JLabel();
        lblTalla = new JLabel();
        cmbTalla = new JComboBox<>();
        lblDescripcion = new JLabel();
        txtDescproc = new JTextField();
        txtDescripcion_larga = new JTextField();
        cmbAlmacen = new JComboBox<>();
        chkEstadoProd = new JCheckBox();
        txtCtaContable = new JTextField();
        jLabel27 = new JLabel();
        txtMinicodigo = new JTextField();
        jLabel21 = new JLabel();
        txtDescripcion_corta = new JTextField();
        txtNomSubGrupo = new JTextField();
        txtIdSubgrupo = new JTextField();
        txtidGrupo = new JTextField();
        txtNomGrupo = new JTextField();
        btnCaracteristicas = new JButton();

        setBorder(BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Producto");
        setPreferredSize(new Dimension(1024, 556));

        jPanel1.setPreferredSize(new Dimension(530, 36));
        jPanel1.setLayout(new BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 30));

        // Icons come from the classpath; if a resource is missing, getResource returns null and
        // the ImageIcon constructor throws.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setToolTipText("<html>Teclas de Acceso rapido<br/> ALT+N=LIMPIAR,NUEVO </html>");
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

        btnGuardar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGuardar.setText("Guardar");
        btnGuardar.setToolTipText("<html>Teclas de Acceso rapido<br/>\nF5=GUARDAR<br/>\nALT+G=GUARDAR<br/>\nALT+N=NUEVO,LIMPIAR<br/>\nALT+P=IMPRIMIR\n</html>");
        btnGuardar.setBorder(null);
        btnGuardar.setFocusable(false);
        btnGuardar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGuardar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnVistaprevia.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnVistaprevia.setText("Vista Previa");
        btnVistaprevia.setToolTipText("<html>Teclas de Acceso rapido<br/> ALT+V=VISTA PREVIA </html>");
        btnVistaprevia.setBorder(null);
        btnVistaprevia.setFocusable(false);
        btnVistaprevia.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnVistaprevia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVistapreviaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnVistaprevia);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_START);

        // The toolbar sits at the top of the content pane, and jPanel2, holding the entry panel
        // above the tabs, fills the rest.
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new Dimension(530, 260));
        jPanel2.setLayout(new BorderLayout());

        jPanel6.setLayout(new BorderLayout());

        jPanel11.setBorder(BorderFactory.createEtchedBorder());
        jPanel11.setLayout(new BorderLayout());

        jPanel9.setLayout(new BorderLayout());

        // Initial four-column model; cargarDetalle replaces it, so its editability array has no
        // effect afterwards.
        tblDetalle.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                true, false, false, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A double click on a line opens it for editing through tblDetalleMouseClicked; losing
        // focus reapplies the column editors.
        tblDetalle.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblDetalleMouseClicked(evt);
            }
        });
        tblDetalle.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                tblDetalleFocusLost(evt);
            }
        });
        tblDetalle.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent evt) {
                tblDetalleHierarchyChanged(evt);
            }
        });
        tblDetalle.addInputMethodListener(new InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(InputMethodEvent evt) {
                tblDetalleInputMethodTextChanged(evt);
            }
        });
        tblDetalle.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                tblDetallePropertyChange(evt);
            }
        });
        tblDetalle.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblDetalleKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblDetalle);

        jPanel9.add(jScrollPane1, BorderLayout.CENTER);

        jToolBar4.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar4.setRollover(true);
        jToolBar4.setPreferredSize(new Dimension(100, 28));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar4.add(btnAgregar);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar   ");
        btnEditar.setToolTipText("");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar4.add(btnEditar);

        btnActualizarPrecios.setIcon(new ImageIcon(getClass().getResource("/resources/lightning_go.png"))); // NOI18N
        btnActualizarPrecios.setText("Actualizar");
        btnActualizarPrecios.setBorder(null);
        btnActualizarPrecios.setFocusable(false);
        btnActualizarPrecios.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnActualizarPrecios.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnActualizarPrecios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnActualizarPreciosActionPerformed(evt);
            }
        });
        jToolBar4.add(btnActualizarPrecios);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/delete1.png"))); // NOI18N
        jButton3.setText("Quitar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar4.add(jButton3);

        jPanel9.add(jToolBar4, BorderLayout.PAGE_START);

        jPanel11.add(jPanel9, BorderLayout.CENTER);

        // Null layout: every price widget below is placed with setBounds.
        pnlPrecios.setPreferredSize(new Dimension(0, 170));
        pnlPrecios.setLayout(null);

        jLabel12.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("Unidad ");
        jLabel12.setBorder(BorderFactory.createEtchedBorder());
        jLabel12.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel12.setVerifyInputWhenFocusTarget(false);
        pnlPrecios.add(jLabel12);
        jLabel12.setBounds(10, 5, 100, 20);

        cmbUnidad.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlPrecios.add(cmbUnidad);
        cmbUnidad.setBounds(10, 25, 100, 22);

        jLabel19.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel19.setText("Pre.Costo ");
        jLabel19.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel19);
        jLabel19.setBounds(120, 5, 100, 20);

        txtCosto.setBorder(BorderFactory.createEtchedBorder());
        // setNextFocusableComponent sets the Tab order, which is separate from the Enter and arrow
        // order in Teclas.
        txtCosto.setNextFocusableComponent(txtValUnidad);
        txtCosto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCostoKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtCosto);
        txtCosto.setBounds(120, 25, 100, 22);

        jLabel22.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel22.setText("Peso");
        jLabel22.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel22);
        jLabel22.setBounds(540, 5, 100, 20);

        txtPeso.setBorder(BorderFactory.createEtchedBorder());
        txtPeso.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPesoKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtPeso);
        txtPeso.setBounds(540, 25, 100, 22);

        jLabel23.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel23.setText("Flete");
        jLabel23.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel23);
        jLabel23.setBounds(650, 5, 100, 20);

        txtFlete.setBorder(BorderFactory.createEtchedBorder());
        txtFlete.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFleteKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtFlete);
        txtFlete.setBounds(650, 25, 100, 22);

        jLabel24.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel24.setText("Otros");
        jLabel24.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel24);
        jLabel24.setBounds(760, 5, 100, 20);

        txtTipoCambio.setBorder(BorderFactory.createEtchedBorder());
        txtTipoCambio.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtTipoCambioKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtTipoCambio);
        txtTipoCambio.setBounds(440, 25, 100, 22);

        jLabel25.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel25.setText("Costo ");
        jLabel25.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel25);
        jLabel25.setBounds(870, 5, 100, 20);

        // Read-only: filled by OperacionPrecios or EditarPrecios, and read as the base by the
        // percentage listeners and by ActualizarPrecios.
        txtCostoUnitario.setEditable(false);
        txtCostoUnitario.setBorder(BorderFactory.createEtchedBorder());
        txtCostoUnitario.setNextFocusableComponent(cmbListaPrecios);
        txtCostoUnitario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCostoUnitarioKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtCostoUnitario);
        txtCostoUnitario.setBounds(870, 25, 100, 22);

        jLabel26.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel26.setText("T.Cambio");
        jLabel26.setBorder(BorderFactory.createEtchedBorder());
        jLabel26.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel26.setVerifyInputWhenFocusTarget(false);
        pnlPrecios.add(jLabel26);
        jLabel26.setBounds(440, 5, 100, 20);

        txtOtros.setBorder(BorderFactory.createEtchedBorder());
        txtOtros.setNextFocusableComponent(cmbListaPrecios);
        txtOtros.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtOtrosKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtOtros);
        txtOtros.setBounds(760, 25, 100, 22);

        jLabel31.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel31.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel31.setText("Lista.Precios ");
        jLabel31.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel31);
        jLabel31.setBounds(10, 60, 100, 20);

        cmbListaPrecios.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlPrecios.add(cmbListaPrecios);
        cmbListaPrecios.setBounds(10, 80, 100, 22);

        jLabel32.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel32.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel32.setText("Tipo.Precio ");
        jLabel32.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel32);
        jLabel32.setBounds(10, 110, 100, 20);

        cmbTipoPrecio.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Starts disabled; desabilitaCombos(true) in Limpiar enables it together with the unit and
        // list combos.
        cmbTipoPrecio.setEnabled(false);
        pnlPrecios.add(cmbTipoPrecio);
        cmbTipoPrecio.setBounds(10, 130, 100, 22);

        chkStdLista.setText("Prediterminado");
        pnlPrecios.add(chkStdLista);
        chkStdLista.setBounds(780, 60, 120, 20);

        txtValUnidad.setBorder(BorderFactory.createEtchedBorder());
        txtValUnidad.setNextFocusableComponent(txtValMinimo);
        txtValUnidad.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtValUnidadKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtValUnidad);
        txtValUnidad.setBounds(230, 25, 100, 22);

        jLabel28.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel28.setText("Val.Unidad");
        jLabel28.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel28);
        jLabel28.setBounds(230, 5, 100, 20);

        txtValMinimo.setBorder(BorderFactory.createEtchedBorder());
        txtValMinimo.setNextFocusableComponent(txtTipoCambio);
        txtValMinimo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtValMinimoKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtValMinimo);
        txtValMinimo.setBounds(340, 25, 100, 22);

        jLabel29.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel29.setText("Valor.Minimo");
        jLabel29.setBorder(BorderFactory.createEtchedBorder());
        jLabel29.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel29.setVerifyInputWhenFocusTarget(false);
        pnlPrecios.add(jLabel29);
        jLabel29.setBounds(340, 5, 100, 20);

        chkEstado.setText("Estado");
        pnlPrecios.add(chkEstado);
        chkEstado.setBounds(780, 90, 120, 23);

        jLabel13.setText("Precio1 :");
        pnlPrecios.add(jLabel13);
        jLabel13.setBounds(410, 50, 50, 22);

        txtPrecio1.setHorizontalAlignment(SwingConstants.RIGHT);
        // The price, percentage and net-utility fields start at "0.00"; these texts are set before
        // the constructor attaches the document listeners, so they trigger no recalculation.
        txtPrecio1.setText("0.00");
        txtPrecio1.setBorder(BorderFactory.createEtchedBorder());
        // Only txtPrecio1 switches to price mode on a key press; txtPrecio2 to 5 switch on focus
        // gain, so moving focus into txtPrecio1 alone leaves op_util unchanged.
        txtPrecio1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPrecio1KeyPressed(evt);
            }
        });
        pnlPrecios.add(txtPrecio1);
        txtPrecio1.setBounds(460, 50, 100, 22);

        jLabel14.setText("Precio2:");
        pnlPrecios.add(jLabel14);
        jLabel14.setBounds(410, 73, 50, 22);

        txtPrecio2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio2.setText("0.00");
        txtPrecio2.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio2FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio2);
        txtPrecio2.setBounds(460, 73, 100, 22);

        txtPrecio3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio3.setText("0.00");
        txtPrecio3.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio3FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio3);
        txtPrecio3.setBounds(460, 96, 100, 22);

        jLabel35.setText("Precio3:");
        pnlPrecios.add(jLabel35);
        jLabel35.setBounds(410, 96, 50, 22);

        jLabel37.setText("Precio4:");
        pnlPrecios.add(jLabel37);
        jLabel37.setBounds(410, 120, 50, 22);

        txtPrecio4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio4.setText("0.00");
        txtPrecio4.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio4FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio4);
        txtPrecio4.setBounds(460, 120, 100, 22);

        jLabel38.setText("Precio5:");
        pnlPrecios.add(jLabel38);
        jLabel38.setBounds(410, 144, 50, 22);

        txtPrecio5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio5.setText("0.00");
        txtPrecio5.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio5.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio5FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio5);
        txtPrecio5.setBounds(460, 144, 100, 22);

        jLabel39.setText("% M.utilidad 1 ");
        pnlPrecios.add(jLabel39);
        jLabel39.setBounds(210, 50, 80, 22);

        txtPorcen1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen1.setText("0.00");
        txtPorcen1.setBorder(BorderFactory.createEtchedBorder());
        // Focus listeners on the percentage, net-utility and price fields set op_util, which the
        // document listeners check before recalculating.
        txtPorcen1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen1FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen1);
        txtPorcen1.setBounds(290, 50, 80, 22);

        jLabel40.setText("% M.utilidad 2");
        pnlPrecios.add(jLabel40);
        jLabel40.setBounds(210, 73, 80, 22);

        txtPorcen2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen2.setText("0.00");
        txtPorcen2.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen2FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen2);
        txtPorcen2.setBounds(290, 73, 80, 22);

        txtPorcen3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen3.setText("0.00");
        txtPorcen3.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen3FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen3);
        txtPorcen3.setBounds(290, 96, 80, 22);

        jLabel41.setText("% M.utilidad 3");
        pnlPrecios.add(jLabel41);
        jLabel41.setBounds(210, 96, 80, 22);

        jLabel42.setText("% M.utilidad 4 ");
        pnlPrecios.add(jLabel42);
        jLabel42.setBounds(210, 120, 80, 22);

        txtPorcen4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen4.setText("0.00");
        txtPorcen4.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen4FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen4);
        txtPorcen4.setBounds(290, 120, 80, 22);

        jLabel43.setText("% M.utilidad 5");
        pnlPrecios.add(jLabel43);
        jLabel43.setBounds(210, 144, 80, 22);

        txtPorcen5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen5.setText("0.00");
        txtPorcen5.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen5.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen5FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen5);
        txtPorcen5.setBounds(290, 144, 80, 22);

        jLabel44.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel44);
        jLabel44.setBounds(580, 50, 80, 22);

        txtUtil1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil1.setText("0.00");
        txtUtil1.setBorder(BorderFactory.createEtchedBorder());
        txtUtil1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil1FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil1);
        txtUtil1.setBounds(660, 50, 80, 22);

        jLabel45.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel45);
        jLabel45.setBounds(580, 73, 80, 22);

        txtUtil2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil2.setText("0.00");
        txtUtil2.setBorder(BorderFactory.createEtchedBorder());
        txtUtil2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil2FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil2);
        txtUtil2.setBounds(660, 73, 80, 22);

        txtUtil3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil3.setText("0.00");
        txtUtil3.setBorder(BorderFactory.createEtchedBorder());
        txtUtil3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil3FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil3);
        txtUtil3.setBounds(660, 96, 80, 22);

        jLabel46.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel46);
        jLabel46.setBounds(580, 96, 80, 22);

        jLabel47.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel47);
        jLabel47.setBounds(580, 120, 80, 22);

        txtUtil4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil4.setText("0.00");
        txtUtil4.setBorder(BorderFactory.createEtchedBorder());
        txtUtil4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil4FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil4);
        txtUtil4.setBounds(660, 120, 80, 22);

        jLabel48.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel48);
        jLabel48.setBounds(580, 144, 80, 22);

        txtUtil5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil5.setText("0.00");
        txtUtil5.setBorder(BorderFactory.createEtchedBorder());
        txtUtil5.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil5FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil5);
        txtUtil5.setBounds(660, 144, 80, 22);

        // The price panel sits above the line table and its toolbar inside the first tab.
        jPanel11.add(pnlPrecios, BorderLayout.PAGE_START);

        jPanel6.add(jPanel11, BorderLayout.CENTER);

        jTabbedPane1.addTab("Precios ", jPanel6);

        jPanel7.setLayout(new BorderLayout());

        jPanel4.setBorder(BorderFactory.createTitledBorder("Almacenes"));
        jPanel4.setLayout(new BorderLayout());

        jTable2.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(jTable2);

        jPanel4.add(jScrollPane5, BorderLayout.CENTER);

        jPanel7.add(jPanel4, BorderLayout.CENTER);

        jPanel5.setBorder(BorderFactory.createTitledBorder(""));
        jPanel5.setPreferredSize(new Dimension(100, 110));
        jPanel5.setLayout(null);

        chkVendePack.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkVendePack.setText("Vende en Pack");
        jPanel5.add(chkVendePack);
        chkVendePack.setBounds(600, 10, 150, 22);

        chkInc_serie.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkInc_serie.setText("Solicita Nro de Serie");
        jPanel5.add(chkInc_serie);
        chkInc_serie.setBounds(170, 10, 140, 22);

        chkControlStock.setFont(new Font("Calibri", 1, 12)); // NOI18N
        // Stock control and objective prompts start ticked; BuscarData sets them from the stored
        // product.
        chkControlStock.setSelected(true);
        chkControlStock.setText("Controlar Stock");
        jPanel5.add(chkControlStock);
        chkControlStock.setBounds(450, 40, 110, 22);

        // Passed through Double.parseDouble on every save, so this field must always hold a
        // number.
        txtPorcenIgv.setText("0");
        txtPorcenIgv.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(txtPorcenIgv);
        txtPorcenIgv.setBounds(180, 40, 50, 22);

        chkPideObjetivos.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkPideObjetivos.setSelected(true);
        chkPideObjetivos.setText("Pide Objetivos ");
        jPanel5.add(chkPideObjetivos);
        chkPideObjetivos.setBounds(280, 40, 120, 22);

        jLabel18.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Partida Arancelaria :");
        jLabel18.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel5.add(jLabel18);
        jLabel18.setBounds(150, 70, 120, 22);

        chkIgv.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkIgv.setText("I.G.V");
        jPanel5.add(chkIgv);
        chkIgv.setBounds(20, 40, 60, 22);

        chkServicio.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkServicio.setText("Servicio");
        chkServicio.setToolTipText("<html>Si esta marcado esta determinado<br/> que el producto que esta registrando es un servicio<br/>\nel dato no esta marcado quiere decir que es<br/> Producto por defecto asume que es un producto</html>");
        jPanel5.add(chkServicio);
        chkServicio.setBounds(20, 10, 100, 22);

        chkPerecible.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkPerecible.setText("Perecible");
        jPanel5.add(chkPerecible);
        chkPerecible.setBounds(600, 70, 120, 25);

        chkSujetoPersepcion.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkSujetoPersepcion.setText("Sujeto a Persepcion");
        chkSujetoPersepcion.setActionCommand("");
        jPanel5.add(chkSujetoPersepcion);
        chkSujetoPersepcion.setBounds(450, 70, 130, 22);

        chkInc_Barra.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkInc_Barra.setText("Vende en Pack");
        jPanel5.add(chkInc_Barra);
        chkInc_Barra.setBounds(600, 40, 150, 22);

        // Limpiar passes pnlEntradaDatos, pnlPrecios and pnlDescrip to its clearing helpers, and
        // this panel is inside none of them, so its fields keep their values from one product to
        // the next.
        txtPartidaArancelaria.setText("123456789235689");
        txtPartidaArancelaria.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(txtPartidaArancelaria);
        txtPartidaArancelaria.setBounds(280, 70, 150, 22);

        chkReintegroTributario.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkReintegroTributario.setText("Reintegro tributario ");
        chkReintegroTributario.setActionCommand("");
        jPanel5.add(chkReintegroTributario);
        chkReintegroTributario.setBounds(20, 70, 130, 22);

        chkDevEnvaces.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkDevEnvaces.setText("Devuelve envaces ?");
        jPanel5.add(chkDevEnvaces);
        chkDevEnvaces.setBounds(450, 10, 140, 22);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("%Igv :");
        jPanel5.add(jLabel17);
        jLabel17.setBounds(100, 40, 70, 22);

        jPanel7.add(jPanel5, BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Caracteristicas", jPanel7);

        jPanel8.setLayout(null);

        jLabel6.setText("Observacion Compra :");
        jPanel8.add(jLabel6);
        jLabel6.setBounds(10, 10, 120, 20);

        txtObsompra.setColumns(20);
        txtObsompra.setRows(5);
        txtObsompra.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane2.setViewportView(txtObsompra);

        jPanel8.add(jScrollPane2);
        jScrollPane2.setBounds(160, 10, 660, 130);

        txtObsVentas.setColumns(20);
        txtObsVentas.setRows(5);
        txtObsVentas.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(txtObsVentas);

        jPanel8.add(jScrollPane3);
        jScrollPane3.setBounds(160, 170, 660, 140);

        jLabel7.setText("Observacion Venta :");
        jPanel8.add(jLabel7);
        jLabel7.setBounds(10, 170, 140, 20);

        // Tabs are added in this order, which gives the images tab index 3, the index the
        // constructor removes.
        jTabbedPane1.addTab("Objeservaciones", jPanel8);

        jPanel10.setLayout(null);

        jPanel12.setBorder(BorderFactory.createEtchedBorder());
        jPanel12.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel12MouseClicked(evt);
            }
        });
        jPanel12.setLayout(new BorderLayout());

        jDesktopPane1.setPreferredSize(new Dimension(162, 105));
        jPanel12.add(jDesktopPane1, BorderLayout.CENTER);

        jPanel10.add(jPanel12);
        jPanel12.setBounds(10, 10, 310, 270);

        // Read-only path field; TxtEntradaURLKeyTyped limits typed input to 16 characters.
        TxtEntradaURL.setEditable(false);
        TxtEntradaURL.setBorder(BorderFactory.createEtchedBorder());
        TxtEntradaURL.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                TxtEntradaURLKeyTyped(evt);
            }
        });
        jPanel10.add(TxtEntradaURL);
        TxtEntradaURL.setBounds(10, 280, 250, 22);

        btnExaminar.setText("Add");
        btnExaminar.setActionCommand("+");
        btnExaminar.setBorder(new MatteBorder(null));
        btnExaminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExaminarActionPerformed(evt);
            }
        });
        jPanel10.add(btnExaminar);
        btnExaminar.setBounds(260, 280, 50, 20);

        jLabel8.setText("jLabel8");
        jPanel10.add(jLabel8);
        jLabel8.setBounds(430, 60, 260, 220);

        jButton1.setText("Atras");
        jPanel10.add(jButton1);
        jButton1.setBounds(400, 10, 59, 23);

        jButton2.setText("Adelante");
        jPanel10.add(jButton2);
        jButton2.setBounds(500, 10, 75, 23);

        jTabbedPane1.addTab("Imagenes Producto", jPanel10);

        jPanel2.add(jTabbedPane1, BorderLayout.CENTER);

        pnlEntradaDatos.setBorder(BorderFactory.createEtchedBorder());
        pnlEntradaDatos.setPreferredSize(new Dimension(290, 170));
        pnlEntradaDatos.setLayout(null);

        jLabel2.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel2.setText("Grupo");
        pnlEntradaDatos.add(jLabel2);
        jLabel2.setBounds(5, 79, 73, 20);

        // Enter here searches by barcode through txtcodigoBarraKeyPressed; Tab moves to the long
        // description.
        txtcodigoBarra.setToolTipText("Busqueda por codigo de barra");
        txtcodigoBarra.setBorder(BorderFactory.createEtchedBorder());
        txtcodigoBarra.setNextFocusableComponent(txtDescripcion_larga);
        txtcodigoBarra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtcodigoBarraKeyPressed(evt);
            }
        });
        pnlEntradaDatos.add(txtcodigoBarra);
        txtcodigoBarra.setBounds(370, 101, 160, 20);

        jLabel4.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Almacen :");
        pnlEntradaDatos.add(jLabel4);
        jLabel4.setBounds(540, 55, 80, 22);

        jLabel5.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Codigo de Barra :");
        pnlEntradaDatos.add(jLabel5);
        jLabel5.setBounds(260, 101, 100, 20);

        jLabel3.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel3.setText("Descripción Larga :");
        jLabel3.setRequestFocusEnabled(false);
        pnlEntradaDatos.add(jLabel3);
        jLabel3.setBounds(5, 122, 100, 20);

        jLabel9.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText("Familia :");
        jLabel9.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel9.setVerifyInputWhenFocusTarget(false);
        pnlEntradaDatos.add(jLabel9);
        jLabel9.setBounds(5, 56, 70, 20);

        jLabel10.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Cta.Contable :");
        pnlEntradaDatos.add(jLabel10);
        jLabel10.setBounds(540, 8, 80, 22);

        jLabel11.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Puntos :");
        pnlEntradaDatos.add(jLabel11);
        jLabel11.setBounds(540, 31, 80, 22);

        jLabel15.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel15.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel15.setText("Codigo :");
        pnlEntradaDatos.add(jLabel15);
        jLabel15.setBounds(5, 101, 70, 20);

        // Typed input is stopped at 19 characters by txtCodigoKeyTyped; code generation and
        // BuscarData overwrite this text.
        txtCodigo.setText("12345678910123456789");
        txtCodigo.setToolTipText("busqueda por codigo del producto");
        txtCodigo.setBorder(BorderFactory.createEtchedBorder());
        // A double click opens the product search once the combos are loaded; Enter searches by
        // code.
        txtCodigo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtCodigoMouseClicked(evt);
            }
        });
        txtCodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtCodigoKeyTyped(evt);
            }
        });
        pnlEntradaDatos.add(txtCodigo);
        txtCodigo.setBounds(120, 101, 140, 20);

        jLabel16.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("Ubicación :");
        jLabel16.setHorizontalTextPosition(SwingConstants.RIGHT);
        pnlEntradaDatos.add(jLabel16);
        jLabel16.setBounds(540, 101, 80, 20);

        txtUbicacion.setBorder(BorderFactory.createEtchedBorder());
        txtUbicacion.setNextFocusableComponent(cmbUnidad);
        pnlEntradaDatos.add(txtUbicacion);
        txtUbicacion.setBounds(630, 101, 180, 20);

        txtPuntos.setText("1234567");
        txtPuntos.setBorder(BorderFactory.createEtchedBorder());
        txtPuntos.setNextFocusableComponent(cmbAlmacen);
        pnlEntradaDatos.add(txtPuntos);
        txtPuntos.setBounds(630, 31, 70, 22);

        pnlDescrip.setBorder(BorderFactory.createTitledBorder(""));
        pnlDescrip.setLayout(null);

        cmbMarca.setBorder(null);
        // Changing the brand regenerates the long description unless a stored product is loaded.
        cmbMarca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbMarcaActionPerformed(evt);
            }
        });
        pnlDescrip.add(cmbMarca);
        cmbMarca.setBounds(136, 25, 110, 20);

        cmbColor.setBorder(null);
        cmbColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbColorActionPerformed(evt);
            }
        });
        pnlDescrip.add(cmbColor);
        cmbColor.setBounds(350, 25, 100, 20);

        lblMarca.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblMarca.setHorizontalAlignment(SwingConstants.CENTER);
        lblMarca.setText("Marca ");
        lblMarca.setBorder(BorderFactory.createEtchedBorder());
        lblMarca.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblMarca);
        lblMarca.setBounds(136, 5, 110, 20);

        txtModelo.setBorder(BorderFactory.createEtchedBorder());
        txtModelo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtModeloActionPerformed(evt);
            }
        });
        txtModelo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtModeloKeyPressed(evt);
            }
        });
        pnlDescrip.add(txtModelo);
        txtModelo.setBounds(248, 25, 100, 20);

        lblModelo.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblModelo.setHorizontalAlignment(SwingConstants.CENTER);
        lblModelo.setText("Modelo");
        lblModelo.setBorder(BorderFactory.createEtchedBorder());
        lblModelo.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblModelo);
        lblModelo.setBounds(248, 5, 100, 20);

        lblColor.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblColor.setHorizontalAlignment(SwingConstants.CENTER);
        lblColor.setText("Color");
        lblColor.setBorder(BorderFactory.createEtchedBorder());
        lblColor.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblColor);
        lblColor.setBounds(350, 5, 100, 20);

        lblTalla.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblTalla.setHorizontalAlignment(SwingConstants.CENTER);
        lblTalla.setText("Talla");
        lblTalla.setBorder(BorderFactory.createEtchedBorder());
        lblTalla.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblTalla);
        lblTalla.setBounds(452, 5, 70, 20);

        cmbTalla.setBorder(null);
        cmbTalla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTallaActionPerformed(evt);
            }
        });
        pnlDescrip.add(cmbTalla);
        cmbTalla.setBounds(452, 25, 70, 20);

        lblDescripcion.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblDescripcion.setHorizontalAlignment(SwingConstants.CENTER);
        lblDescripcion.setText("Descripcion");
        lblDescripcion.setBorder(BorderFactory.createEtchedBorder());
        lblDescripcion.setHorizontalTextPosition(SwingConstants.CENTER);
        lblDescripcion.setRequestFocusEnabled(false);
        pnlDescrip.add(lblDescripcion);
        lblDescripcion.setBounds(5, 5, 130, 20);

        txtDescproc.setBorder(BorderFactory.createEtchedBorder());
        txtDescproc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDescprocActionPerformed(evt);
            }
        });
        txtDescproc.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDescprocKeyPressed(evt);
            }
        });
        pnlDescrip.add(txtDescproc);
        txtDescproc.setBounds(5, 25, 130, 20);

        // pnlDescrip sits inside pnlEntradaDatos at 3,3 with size 530×50, which is why the
        // constructor walks its children separately.
        pnlEntradaDatos.add(pnlDescrip);
        pnlDescrip.setBounds(3, 3, 530, 50);

        txtDescripcion_larga.setBorder(BorderFactory.createEtchedBorder());
        txtDescripcion_larga.setNextFocusableComponent(txtCtaContable);
        pnlEntradaDatos.add(txtDescripcion_larga);
        txtDescripcion_larga.setBounds(120, 122, 690, 20);

        cmbAlmacen.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAlmacen.setNextFocusableComponent(txtUbicacion);
        pnlEntradaDatos.add(cmbAlmacen);
        cmbAlmacen.setBounds(630, 56, 180, 22);

        chkEstadoProd.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkEstadoProd.setSelected(true);
        chkEstadoProd.setText("Estado");
        pnlEntradaDatos.add(chkEstadoProd);
        chkEstadoProd.setBounds(630, 142, 90, 25);

        txtCtaContable.setText("1234567");
        txtCtaContable.setBorder(BorderFactory.createEtchedBorder());
        txtCtaContable.setNextFocusableComponent(txtPuntos);
        pnlEntradaDatos.add(txtCtaContable);
        txtCtaContable.setBounds(630, 8, 70, 22);

        jLabel27.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel27.setText("Minicodigo");
        jLabel27.setBorder(BorderFactory.createEtchedBorder());
        pnlEntradaDatos.add(jLabel27);
        jLabel27.setBounds(710, 10, 100, 20);

        // Equivalent-code field: shown read-only in white on blue, filled by MiniCodigo and
        // editable only after a double click; Enter searches by it.
        txtMinicodigo.setBackground(new Color(0, 102, 204));
        txtMinicodigo.setEditable(false);
        txtMinicodigo.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtMinicodigo.setForeground(new Color(255, 255, 255));
        txtMinicodigo.setHorizontalAlignment(SwingConstants.CENTER);
        txtMinicodigo.setToolTipText("Doble Click para editar y clik para desabilitar, busqueda por codigos equibalentes y codigos de barra");
        txtMinicodigo.setBorder(BorderFactory.createEtchedBorder());
        txtMinicodigo.setNextFocusableComponent(cmbListaPrecios);
        txtMinicodigo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtMinicodigoMouseClicked(evt);
            }
        });
        txtMinicodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMinicodigoKeyPressed(evt);
            }
        });
        pnlEntradaDatos.add(txtMinicodigo);
        txtMinicodigo.setBounds(710, 30, 100, 24);

        jLabel21.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel21.setText("Descripción Corta :");
        jLabel21.setRequestFocusEnabled(false);
        pnlEntradaDatos.add(jLabel21);
        jLabel21.setBounds(5, 142, 100, 20);

        txtDescripcion_corta.setBorder(BorderFactory.createEtchedBorder());
        txtDescripcion_corta.setNextFocusableComponent(txtCtaContable);
        pnlEntradaDatos.add(txtDescripcion_corta);
        txtDescripcion_corta.setBounds(120, 142, 410, 20);

        txtNomSubGrupo.setBorder(BorderFactory.createEtchedBorder());
        pnlEntradaDatos.add(txtNomSubGrupo);
        txtNomSubGrupo.setBounds(200, 56, 330, 20);

        txtIdSubgrupo.setBorder(BorderFactory.createEtchedBorder());
        txtIdSubgrupo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdSubgrupoKeyPressed(evt);
            }
        });
        pnlEntradaDatos.add(txtIdSubgrupo);
        txtIdSubgrupo.setBounds(120, 56, 80, 20);

        // Group id and name are not user-editable; Seleccionar, ValidarGrupo and BuscarData fill
        // them from the chosen subgroup.
        txtidGrupo.setEditable(false);
        txtidGrupo.setBorder(BorderFactory.createEtchedBorder());
        txtidGrupo.setEnabled(false);
        pnlEntradaDatos.add(txtidGrupo);
        txtidGrupo.setBounds(120, 79, 80, 20);

        txtNomGrupo.setEditable(false);
        txtNomGrupo.setBorder(BorderFactory.createEtchedBorder());
        txtNomGrupo.setEnabled(false);
        pnlEntradaDatos.add(txtNomGrupo);
        txtNomGrupo.setBounds(200, 79, 330, 20);

        btnCaracteristicas.setText("Caracteristicas");
        btnCaracteristicas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCaracteristicasActionPerformed(evt);
            }
        });
        pnlEntradaDatos.add(btnCaracteristicas);
        btnCaracteristicas.setBounds(843, 100, 150, 40);

        // The entry panel is placed above the tabs in jPanel2.
        jPanel2.add(pnlEntradaDatos, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        // pack sizes the frame to the preferred size of 1024 by 556 set above.
        pack();
    }

    // Variables declaration
    public JTextField TxtEntradaURL;
    private JButton btnActualizarPrecios;
    private JButton btnAgregar;
    private JButton btnEditar;
    public JButton btnExaminar;
    private JButton btnGuardar;
    private JButton btnNuevo;
    private JButton btnVistaprevia;
    private JCheckBox chkControlStock;
    private JCheckBox chkDevEnvaces;
    private JCheckBox chkEstado;
    private JCheckBox chkIgv;
    private JCheckBox chkInc_Barra;
    private JCheckBox chkInc_serie;
    private JCheckBox chkPerecible;
    private JCheckBox chkPideObjetivos;
    private JCheckBox chkServicio;
    private JCheckBox chkStdLista;
    private JCheckBox chkSujetoPersepcion;
    private JCheckBox chkVendePack;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    public JDesktopPane jDesktopPane1;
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
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel35;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel47;
    private JLabel jLabel48;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JTable jTable2;
    private JToolBar jToolBar1;
    private JToolBar jToolBar4;
    private JTextField txtMinicodigo;
    private JTextField txtNomGrupo;
    private JTextField txtNomSubGrupo;
    private JTextArea txtObsVentas;
    private JTextArea txtObsompra;
    private JTextField txtPorcenIgv;
    IdSubGrupo idSubGrup;
    IdGrupo idgrup;
    ListTableModel tblGrupo;
    ListTableModel tblSubGrupo;
    ListTableModel tblListaPrecios;

    String codigo;
    IdListaPrecios IdLista;
    IdMoneda idMod;
    /**
     * 1 while a price line is loaded into the price fields by EditarPrecios; it makes the save and
     * update paths write that line, and ActualizarPrecios resets it to 0 on success.
     */
    int flagP = 0;


    /**
     * Changing the color regenerates the code only for a new product (flagB 0) and the description
     * in any mode but 1; the size combo below behaves the same.
     */
    private void cmbColorActionPerformed(java.awt.event.ActionEvent evt) {
        if (flagB == 0){
            GencodProducto();
        }
        if (flagB != 1){
            Gendescripcion();
        }
    }
     private void cmbTallaActionPerformed(java.awt.event.ActionEvent evt) {
         if (flagB == 0){
            GencodProducto();
        }
         if (flagB != 1){
            Gendescripcion();
         }
        
    }

    // Returns 1 only when both the group and subgroup tables have rows
    private int validaRefCodigo(){
        int res=0;
        if (tblGrupo.getRowCount() == 0){
            res=0;
        }else if (tblSubGrupo.getRowCount() == 0){
            res=0;
        }else{
            res =1;
        }
        return res;
    }


    /**
     * Asks LogProducto for a new equivalent code and shows it in txtMinicodigo, which Operaciones
     * and ActualizarProducto save as the mini code.
     */
    private void MiniCodigo(){
        logProd = new LogProducto();
        String CodEquivalent = logProd.GencodEquivalente();
        txtMinicodigo.setText(CodEquivalent);
    }

    /**
     * Generates a product code into txtCodigo, trimmed, then a matching equivalent code. The
     * IdSubGrupo, IdColor and IdTalla passed in are freshly created with no field set from the
     * form.
     */
    private void GencodProducto(){
        logProd = new LogProducto();
        Idprod = new IdProducto();
        idColor = new IdColor();
        idTalla = new IdTalla();
        idSubGrup = new IdSubGrupo();
        String res = logProd.GenCodProducto(idSubGrup, idColor, idTalla);
        txtCodigo.setText(res.trim());
        MiniCodigo();

    }
    /**
     * Inserts a new product with its price lines: copies the form into IdProducto (op 1) and the
     * related id objects, passes tblPrecios as the list and calls LogProducto.Insertar. Each
     * checkbox becomes "1" or "0".
     */
    private void Operaciones(){
        logProd = new LogProducto();
        Idprod = new IdProducto();
        idColor = new IdColor();
        idTalla = new IdTalla();
        idSubGrup = new IdSubGrupo();
        idMarca = new IdMarca();
        idgrup = new IdGrupo();

        Idprod.setOp(1);
        Idprod.setIdProducto(txtCodigo.getText());
        Idprod.setDescripcion(txtDescripcion_corta.getText());
        idSubGrup.setCod_subgrupo(txtIdSubgrupo.getText());
        Idprod.setIdCombo(0);
        Idprod.setMinicodigo(txtMinicodigo.getText());
        if (chkInc_serie.isSelected())
            Idprod.setInc_serie("1");
        else
            Idprod.setInc_serie("0");

        if (chkInc_Barra.isSelected())
            Idprod.setInc_barra("1");
        else
            Idprod.setInc_barra("0");

        Idprod.setCodbar(txtcodigoBarra.getText());
        if (chkServicio.isSelected())
            Idprod.setProd_serv("1");
        else
            Idprod.setProd_serv("0");
            idSubGrup.setCod_grupo(txtidGrupo.getText());
        if (chkEstadoProd.isSelected())
            Idprod.setEstado("1");
        else
            Idprod.setEstado("0");
            // The generic text joins the short description and model with '|', the format
            // BuscarData splits back at the first '|'; "Polo" and "M2" give "Polo|M2".
            Idprod.setGenerico(txtDescproc.getText() + "|" + txtModelo.getText());
            // Without color and size (resConfig false) their ids are sent as null; with them, both
            // combos must have a selection or toString throws.
            if (resConfig){
                idColor.setIdGenerico(cboColor.getSelectedValue().toString());
                idTalla.setIdGenerico(cboTalla.getSelectedValue().toString());
            }else{
                idColor.setIdGenerico(null);
                idTalla.setIdGenerico(null);
            }
            IdLista = new IdListaPrecios();
            idMod = new IdMoneda();
            Idprod.setImpuesto(0.0);

            if (txtPartidaArancelaria.getText().length() > 0){
                Idprod.setPartida_arancelaria(txtPartidaArancelaria.getText());
            }else{
                Idprod.setPartida_arancelaria(null);
            }

            Idprod.setUbica_almacen(txtUbicacion.getText());

            if (chkPideObjetivos.isSelected()){
                Idprod.setPide_objetivos("1");
            }else{
                Idprod.setPide_objetivos("0");
            }

            Idprod.setObs_compra(txtObsompra.getText());
            Idprod.setObs_venta(txtObsVentas.getText());

            if (chkControlStock.isSelected())
                Idprod.setControla_stock("1");
            else
                Idprod.setControla_stock("0");

            if (chkDevEnvaces.isSelected())
                Idprod.setDev_envaces("1");
            else
                Idprod.setDev_envaces("0");

            if (chkReintegroTributario.isSelected())
                Idprod.setReintegro_tributario("1");
            else
                Idprod.setReintegro_tributario("0");
            
            if (chkPerecible.isSelected())
                Idprod.setPerecible("1");
            else
                Idprod.setPerecible("0");

            if (chkVendePack.isSelected())
                Idprod.setVende_pack("1");
             else
                Idprod.setVende_pack("0");

            if (chkSujetoPersepcion.isSelected())
                Idprod.setSujeto_persepcion("1");
            else
                Idprod.setSujeto_persepcion("0");

            idMarca.setCodigo(cboMarca.getSelectedValue().toString());

            // The user id comes from the login form's static field frmIngreso.IdUsuario; the
            // creation date is sent empty.
            Idprod.setIdusuario(frmIngreso.IdUsuario);
            Idprod.setFec_creacion("");
            // The selected warehouse value must parse as an int, and txtPorcenIgv a few lines
            // below as a double; a NumberFormatException from either stops the save before
            // Insertar.
            Idprod.setIdalmacen(Integer.parseInt(cboAlmacen.getSelectedValue().toString()));
            // The whole price-line table goes with the insert, so lines added locally while flagB
            // was 0 are saved here together with the product.
            IdLista.setLista(tblPrecios);
            IdLista.setIdusuario(frmIngreso.IdUsuario);
            Idprod.setModelAlm(ModelAlm);
            Idprod.setPorcent_igv(Double.parseDouble(txtPorcenIgv.getText()));
            Idprod.setDescripcion_larga(txtDescripcion_larga.getText());
            logProd.Insertar(Idprod, idSubGrup, idgrup, idColor, idTalla,
                    idMarca, IdLista, idUniMed, idMod);
            logProd.closeConnection();

            // Insertar reports through getOpRet; 1 clears the form for the next product, anything
            // else leaves the entered data in place.
            if (Idprod.getOpRet() == 1){
                btnVistaprevia.setEnabled(true);
                Limpiar();
            }
    }

    /**
     * Saves after ValidarFormulario passes: flagB 0 inserts and fetches a fresh equivalent code,
     * flagB 1 updates the product and, if a price line is being edited (flagP 1), updates that
     * line with op 2; flagB -1 does nothing.
     */
    private void Operageneral(){
        if (ValidarFormulario() == true){
            if (flagB == 0) {
                Operaciones();
                MiniCodigo();
            }else{
                if (flagB == 1) {

                        ActualizarProducto();
                        if (flagP == 1){
                            ActualizarPrecios(2);
                        }
                    
                }
            }
        }
    }
    /**
     * Guardar button: the same path as F5 and Alt+G.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        Operageneral();
    }


    private void cmbMarcaActionPerformed(java.awt.event.ActionEvent evt) {
        if (flagB != 1){
            Gendescripcion();
        }
    }

    private void txtModeloActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Enter in the model field regenerates the description; Teclas, also listening, moves focus
     * on.
     */
    private void txtModeloKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            if (flagB != 1){
                Gendescripcion();
            }
        }
    }

    private void txtDescprocActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Enter in the description field regenerates the long description unless a stored product is
     * loaded.
     */
    private void txtDescprocKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            if (flagB != 1){
                Gendescripcion();
            }
        }

    }

    /**
     * Enter in any cost field (others, unit cost, cost, exchange rate, weight, freight) recomputes
     * the unit cost through GenerarPrecios.
     */
    private void txtOtrosKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }

    }

    private void txtCostoUnitarioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtCostoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtTipoCambioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtPesoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    private void txtFleteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            GenerarPrecios();
        }
    }

    // Returns false when a row with the selected list, unit and price type already exists
    private boolean ValidarListaPrecios(){
        // Scans every line and compares the list, unit and price-type ids (columns 20, 21, 22)
        // with the combo selections using equals. Example: a line holding list 3, unit 5 and type
        // 1 makes the method return false when the combos select 3, 5 and 1. An empty table
        // returns true.
        boolean std = true;
        for (int i = 0; i < tblPrecios.getRowCount();i++){
            if (tblPrecios.getValueAt(i,20).equals(cboListPrecio.getSelectedValue() ) &&
                    tblPrecios.getValueAt(i,21).equals(cboUniMed.getSelectedValue()) &&
                    tblPrecios.getValueAt(i,22).equals(cboTipPrecio.getSelectedValue())){
                std = false;
                break;
            }else{
                std = true;
            }
        }
        return std;
    }

    /**
     * Formatter shared by the price code: FormatMoney for display and QuitarFormatNumer before
     * parsing.
     */
    clsUtilidades format = new clsUtilidades();

    Image foto;


    /**
     * Reloads the price-line table for one product: active lines only (std_lista_precio 'A'),
     * ordered by product and filtered on the column named by Filtro. The table is emptied first,
     * so an empty result leaves it empty, and Editar is enabled when lines are found.
     */
    private void LlenarLisaPrecios(String Condicion, String Filtro){
        ResultSet rsProd = null;
        Idprod = new IdProducto();
        logProd = new LogProducto();
        Idprod.setCondicion(codigo);
        // Quotes in the value are doubled so it stays a single SQL string literal
        String valor = Condicion == null ? null : Condicion.replace("'", "''");
        Idprod.setCondicion(" WHERE " + Filtro + " = '" + valor + "'  and std_lista_precio='A' order by idproducto");
        tblListaPrecios = logProd.ListarPreciosProductos(Idprod);
        clsUtilidades.limpiarDatos(tblDetalle, tblPrecios);
        if (tblListaPrecios.getRowCount() > 0 ){
            btnEditar.setEnabled(true);
            for (int i = 0; i < tblListaPrecios.getRowCount() ; i++){
                String std = "";
                // Source column 9 decides the status text: "1" shows "Activo", anything else
                // "Inactivo"; the raw value also goes into the default column 18.
                if (tblListaPrecios.getValueAt(i, 9).toString().equals("1")){
                    std = "Activo";
                }else{
                    std = "Inactivo";
                }
               // Maps the source columns into the 24 columns from cargarDetalle in order; money
               // columns pass through FormatMoney, which is why EditarPrecios and
               // ActualizarPrecios strip the format again before parsing.
               tblPrecios.addRow(new Object[]{
                    tblListaPrecios.getValueAt(i, 26), //0
                    tblListaPrecios.getValueAt(i, 8), //1
                    "0.0", //2
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 4).toString()), //3
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 16).toString()), //4
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 11).toString()), //5
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 37).toString()), //6
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 38).toString()), //7
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 39).toString()), //8
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 40).toString()), //9
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 41).toString()), //10
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 32).toString()), //11
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 33).toString()), //12
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 34).toString()), //13
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 35).toString()), //14
                    format.FormatMoney(tblListaPrecios.getValueAt(i, 36).toString()), //15
                    tblListaPrecios.getValueAt(i, 10), //16
                    tblListaPrecios.getValueAt(i, 31), //17
                    tblListaPrecios.getValueAt(i, 9), //18
                    std, //19
                    tblListaPrecios.getValueAt(i, 0), //20
                    tblListaPrecios.getValueAt(i, 2), //21
                     tblListaPrecios.getValueAt(i, 18),//22
                     tblListaPrecios.getValueAt(i, 3)//23
                });
            }
        }
    }

    /**
     * Loads a stored product into the form: Filtro is the column or expression to match (codbar,
     * codigo_equivalente, idproducto or trim(idproducto)), Condicion the value, trimmed and with
     * quotes doubled. No row leaves the form and flagB unchanged; a null Condicion throws at trim.
     */
    private void BuscarData(String Condicion, String Filtro) {
        try {                
            System.out.println("falgB " + flagB);
            ResultSet rsProd = null;
            
            Idprod = new IdProducto();
            logProd = new LogProducto();
            Idprod.setCondicion(codigo);
            // las comillas simples se duplican para no romper el literal SQL
            Idprod.setCondicion(" WHERE " + Filtro + " = '" + Condicion.trim().replace("'", "''") + "' order by idproducto");            
            rsProd = logProd.ListarProductos(Idprod);
            // Every returned row is written into the same fields, so with several matches the last
            // row wins, and its price lines are the ones left in the table.
            while (rsProd.next()) {
                System.err.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    // Switching to mode 1 stops code and description generation from overwriting
                    // the loaded values.
                    flagB = 1;
                    txtDescripcion_larga.setText(rsProd.getObject("descripcion_larga").toString());
                    txtDescripcion_corta.setText(rsProd.getObject("descripcion").toString());
                    if (rsProd.getObject("codbar") != null) {
                        txtcodigoBarra.setText(rsProd.getObject("codbar").toString());
                    }
                    txtidGrupo.setText(rsProd.getObject("idgrupo").toString());
                    txtNomGrupo.setText(rsProd.getObject("grupo").toString());
                    txtCodigo.setText(rsProd.getObject("idproducto").toString().trim());
                    if (rsProd.getObject("generico") != null) {
                    }
                    // These six flag columns are compared with equals("1") directly and must not
                    // be null; the flag columns further down are null-checked, and a null there
                    // leaves the checkbox as it was.
                    if (rsProd.getObject("inc_serie").equals("1")) {
                        chkInc_serie.setSelected(true);
                    } else {
                        chkInc_serie.setSelected(false);
                    }
                    if (rsProd.getObject("inc_barra").equals("1")) {
                        chkInc_Barra.setSelected(true);
                    } else {
                        chkInc_Barra.setSelected(false);
                    }
                    if (rsProd.getObject("prod_serv").equals("1")) {
                        chkServicio.setSelected(true);
                    } else {
                        chkServicio.setSelected(false);
                    }
                    if (rsProd.getObject("std_prod").equals("1")) {
                        chkEstadoProd.setSelected(true);
                    } else {
                        chkEstadoProd.setSelected(false);
                    }
                    //controla_stock dev_envaces partida_arancelaria reintegro_tributario perecible
                    if (rsProd.getObject("controla_stock").equals("1")) {
                        chkControlStock.setSelected(true);
                    } else {
                        chkControlStock.setSelected(false);
                    }
                    if (rsProd.getObject("dev_envaces").equals("1")) {
                        chkDevEnvaces.setSelected(true);
                    } else {
                        chkDevEnvaces.setSelected(false);
                    }
                    // The tariff heading is copied only when the refund flag is "1"; otherwise
                    // txtPartidaArancelaria keeps its previous text.
                    if (rsProd.getObject("reintegro_tributario") != null) {
                        if (rsProd.getObject("reintegro_tributario").equals("1")) {
                            txtPartidaArancelaria.setText(rsProd.getObject("partida_arancelaria").toString());
                            chkReintegroTributario.setSelected(true);
                        } else {
                            chkReintegroTributario.setSelected(false);
                        }
                    }

                    if (rsProd.getObject("perecible") != null) {
                        if (rsProd.getObject("perecible").equals("1")) {
                            chkPerecible.setSelected(true);
                        } else {
                            chkPerecible.setSelected(false);
                        }
                    }
                    
                    //pide_objetivos
                    if (rsProd.getObject("pide_objetivos") != null) {
                        if (rsProd.getObject("pide_objetivos").equals("1")) {
                            chkPideObjetivos.setSelected(true);
                        } else {
                            chkPideObjetivos.setSelected(false);
                        }
                    }
                    //vende_pack
                    if (rsProd.getObject("vende_pack") != null) {
                        if (rsProd.getObject("vende_pack").equals("1")) {
                            chkVendePack.setSelected(true);                            
                        } else {
                            chkVendePack.setSelected(false);                            
                        }
                    }
                    //sujeto_persepcion
                    if (rsProd.getObject("sujeto_persepcion") != null) {
                        if (rsProd.getObject("sujeto_persepcion").equals("1")) {
                            chkSujetoPersepcion.setSelected(true);
                        } else {
                            chkSujetoPersepcion.setSelected(false);
                        }
                    }
                   
                    if (rsProd.getObject("idsubgrupo") != null) {
                        // Subgroup id and family name are filled together; a null subgroup leaves
                        // both as they were.
                        txtIdSubgrupo.setText(rsProd.getObject("idsubgrupo").toString());
                        txtNomSubGrupo.setText(rsProd.getObject("familia").toString());
                    }
                    if (rsProd.getObject("idmarca") != null) {
                        cboMarca.setSelectedValue(rsProd.getObject("idmarca").toString());
                    }
                    // Size and color are selected only when those combos are loaded (resConfig
                    // true).
                    if (resConfig) {
                        if (rsProd.getObject("idtalla") != null) {
                            cboTalla.setSelectedValue(rsProd.getObject("idtalla").toString());
                        }
                        if (rsProd.getObject("idcolor") != null) {
                            cboColor.setSelectedValue(rsProd.getObject("idcolor").toString());
                        }
                    }
                    if (rsProd.getObject("obs_compra") != null) {
                        txtObsompra.setText(rsProd.getObject("obs_compra").toString());
                    } else {
                        txtObsompra.setText("");
                    }
                    if (rsProd.getObject("obs_venta") != null) {
                        txtObsVentas.setText(rsProd.getObject("obs_venta").toString());
                    } else {
                        txtObsVentas.setText("");
                    }

                    // The characteristics and preview buttons become usable once a product is
                    // loaded.
                    btnCaracteristicas.setEnabled(true);
                    btnVistaprevia.setEnabled(true);

                    idProducto = rsProd.getObject("idproducto").toString();

                    // Price lines are reloaded for each row read, and idProducto is kept for the
                    // characteristics dialog.
                    this.LlenarLisaPrecios(rsProd.getObject("idproducto").toString(), "idproducto");
                    // Splits the generic text at the first '|': "Polo|M2" puts "Polo" in the
                    // description field and "M2" in the model field; without a '|' both fields
                    // keep their previous text.
                    String desc_generica = rsProd.getObject("generico") != null ? rsProd.getObject("generico").toString() : "";
                    if (rsProd.getObject("generico") != null) {
                        // el generico guarda "descripcion|modelo"
                        if (desc_generica.indexOf('|') != -1) {

                            String desc_p = desc_generica.substring(0, desc_generica.indexOf('|'));

                            String model = desc_generica.substring((desc_generica.indexOf('|') + 1), desc_generica.length());

                            txtDescproc.setText(desc_p);
                            txtModelo.setText(model);
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Agrega lista de precios a tabla de detalles
     */
    private void Agregarprecios() {
        // Adds a line only when the price panel is complete and no line already has the same list,
        // unit and price type; a duplicate shows a message and adds nothing.
        if (ValidarPrecios()) {

            if (ValidarListaPrecios()) {
                // Values follow the column order of cargarDetalle: selected unit item, weight,
                // 0.00, freight, others, unit cost, five percentages, five prices, value per unit,
                // minimum, default flag, true as status, then the list, unit and price-type ids
                // and the raw cost.
                tblPrecios.addRow(new Object[]{cboUniMed.getSelectedItem(), txtPeso.getText(),
                    0.00/*utilidad*/, txtFlete.getText(), txtOtros.getText(),
                    txtCostoUnitario.getText(), txtPorcen1.getText(), txtPorcen2.getText(),
                    txtPorcen3.getText(), txtPorcen4.getText(), txtPorcen5.getText(),
                    txtPrecio1.getText(), txtPrecio2.getText(), txtPrecio3.getText(),
                    txtPrecio4.getText(), txtPrecio5.getText(), txtValUnidad.getText(),
                    txtValMinimo.getText(), chkStdLista.isSelected(), true, cboListPrecio.getSelectedValue(),
                    cboUniMed.getSelectedValue(), cboTipPrecio.getSelectedValue(), txtCosto.getText()});
            } else {
                JOptionPane.showMessageDialog(null, "Los Datos Selecionados \nya estan en la Lista de Precios ");
            }
        }

    }

    /**
     * Enables or disables the three combos that identify a price line.
     */
    private void desabilitaCombos(boolean std) {
        cmbListaPrecios.setEnabled(std);
        cmbTipoPrecio.setEnabled(std);
        cmbUnidad.setEnabled(std);
    }

    /**
     * Loads the selected line back into the price panel for editing; it needs at least one line
     * and exactly one selected, and shows a message otherwise.
     */
    private void EditarPrecios() {
        if (tblDetalle.getRowCount() > 0) {
            if (tblDetalle.getSelectedRowCount() == 1) {
                // Mode 1 is set before any field is filled, so the price and net-utility listeners
                // stay idle while their fields are loaded.
                op_util = 1;
                int fila = tblDetalle.getSelectedRow();
                cboListPrecio.setSelectedValue(tblPrecios.getValueAt(fila, 20));

                cboUniMed.setSelectedValue(tblPrecios.getValueAt(fila, 21));
                cboTipPrecio.setSelectedValue(tblPrecios.getValueAt(fila, 22));

                txtCosto.setText(tblPrecios.getValueAt(fila, 23).toString().trim());
                txtFlete.setText(format.QuitarFormatNumer(tblPrecios.getValueAt(fila, 3).toString()));
                txtPeso.setText(tblPrecios.getValueAt(fila, 1).toString());
                chkStdLista.setSelected(Boolean.parseBoolean(tblPrecios.getValueAt(fila, 18).toString()));
                txtCostoUnitario.setText(format.QuitarFormatNumer(tblPrecios.getValueAt(fila, 5).toString()));
                txtOtros.setText(format.QuitarFormatNumer(tblPrecios.getValueAt(fila, 4).toString()));
                txtValUnidad.setText(tblPrecios.getValueAt(fila, 16).toString());
                txtValMinimo.setText(tblPrecios.getValueAt(fila, 17).toString());

                int index1 = tblDetalle.getSelectedRow();
                txtPrecio1.setText(tblPrecios.getValueAt(index1, 11).toString());
                txtPrecio2.setText(tblPrecios.getValueAt(index1, 12).toString());
                txtPrecio3.setText(tblPrecios.getValueAt(index1, 13).toString());
                txtPrecio4.setText(tblPrecios.getValueAt(index1, 14).toString());
                txtPrecio5.setText(tblPrecios.getValueAt(index1, 15).toString());
                // The percentages are loaded last: each setText fires the percentage listener,
                // which recomputes price and net utility from the unit cost already loaded.
                // Example: unit cost 100 and percentage 25 rewrite price 1 as 125 and net utility
                // as 25, both through FormatMoney.
                txtPorcen1.setText(tblPrecios.getValueAt(index1, 6).toString());
                txtPorcen2.setText(tblPrecios.getValueAt(index1, 7).toString());
                txtPorcen3.setText(tblPrecios.getValueAt(index1, 8).toString());
                txtPorcen4.setText(tblPrecios.getValueAt(index1, 9).toString());
                txtPorcen5.setText(tblPrecios.getValueAt(index1, 10).toString());
                flagP = 1;
                System.out.println("flag de precios : " + flagP);
                btnAgregar.setEnabled(false);
                btnActualizarPrecios.setEnabled(true);
                // For a stored product the list, unit and type combos are locked, so the edited
                // line keeps the key it is saved under.
                if (flagB == 1) {
                    desabilitaCombos(false);
                } else {
                    desabilitaCombos(true);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Primero debe de sellecionar \nel registro de la lista de\n precios que desea editar", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("/resources/alerta.png")));
            }
        } else {
            JOptionPane.showMessageDialog(this, "No hay registros de \n lista de precios que editar", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(this.getClass().getResource("/resources/alerta.png")));
        }
    }

    private void tblDetalleInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_tblDetalleInputMethodTextChanged

    }//GEN-LAST:event_tblDetalleInputMethodTextChanged

    private void tblDetalleKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblDetalleKeyPressed
        for (int idx = 0; idx < tblDetalle.getColumnCount(); idx++) {
            String colName = tblDetalle.getColumnName(idx);
            if (colName.equalsIgnoreCase("Utilidad")) {
            }

        }
    }//GEN-LAST:event_tblDetalleKeyPressed

    /**
     * Reapplies the column editors whenever the table loses focus.
     */
    private void tblDetalleFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tblDetalleFocusLost
        this.synchWithTableRendererPrefs();
    }//GEN-LAST:event_tblDetalleFocusLost

    private void tblDetallePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_tblDetallePropertyChange

    }//GEN-LAST:event_tblDetallePropertyChange

    private void tblDetalleHierarchyChanged(java.awt.event.HierarchyEvent evt) {//GEN-FIRST:event_tblDetalleHierarchyChanged


    }//GEN-LAST:event_tblDetalleHierarchyChanged

    /**
     * Enter searches by barcode only when the field has text; the blank check comes first, so keys
     * in an empty field do nothing here.
     */
    private void txtcodigoBarraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtcodigoBarraKeyPressed
        if (clsUtilidades.isNotBlank(txtcodigoBarra)) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                this.BuscarData(txtcodigoBarra.getText(), "codbar");
            }
        }
    }//GEN-LAST:event_txtcodigoBarraKeyPressed

    /**
     * Enter searches by equivalent code, even when the field is blank.
     */
    private void txtMinicodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMinicodigoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            this.BuscarData(txtMinicodigo.getText(), "codigo_equivalente");
        }
    }//GEN-LAST:event_txtMinicodigoKeyPressed

    private void txtValUnidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValUnidadKeyPressed

    }//GEN-LAST:event_txtValUnidadKeyPressed

    private void txtValMinimoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValMinimoKeyPressed

    }//GEN-LAST:event_txtValMinimoKeyPressed

    /**
     * Opens the product search dialog modally with option 1; when it returns data whose first
     * value is set, that value is searched as the trimmed product id.
     */
    private void SeleccionarProductoBusqueda() {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.setOpcion(1);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.getDatos() != null) {
            // No data, an empty array or a null first value skip the search, so closing without a
            // choice leaves the form unchanged.
            if (v.getDatos().length > 0 && v.getDatos()[0] != null) {
                this.BuscarData(v.getDatos()[0], "trim(idproducto)");
            }
        }
    }

    /**
     * Enter searches by trimmed product id; F1 opens the search dialog once the combos are loaded.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
            BuscarData(txtCodigo.getText(), "trim(idproducto)");
        }
        
        if(evt.getKeyCode()==KeyEvent.VK_F1 && op_ini==1){
            SeleccionarProductoBusqueda();
        }
        
        // With generated codes and a new product, every key press here regenerates the code. This
        // runs after the Enter search, so a successful search has already set flagB to 1 and the
        // loaded code is kept.
        if (!op_Config_cod) {
            if (flagB == 0) {
                GencodProducto();
            }
        }
    }//GEN-LAST:event_txtCodigoKeyPressed

    /**
     * Enables or disables the fields of the entry and description panels and the Guardar button;
     * the price panel is not passed in.
     */
    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(pnlEntradaDatos, std);
        clsUtilidades.Habilitartxt(pnlDescrip, std);
        btnGuardar.setEnabled(std);
    }

    /**
     * Resets the form for a new product: clears the panels and the price table, re-enables the
     * line combos and buttons, sets flagB to 0 and fetches a new equivalent code.
     */
    private void Limpiar() {
        btnAgregar.setEnabled(true);
        clsUtilidades.limpiartxt(pnlEntradaDatos);
        clsUtilidades.limpiartxtPrc(pnlPrecios);
        clsUtilidades.limpiartxt(pnlDescrip);
        // Re-enables the list, unit and type combos that EditarPrecios may have locked for a
        // stored product.
        desabilitaCombos(true);
        clsUtilidades.limpiarDatos(tblDetalle, tblPrecios);

        // The form is enabled unless the user's warehouse list was read and came back empty;
        // before any read (tblAl null) it is enabled.
        Habilitar(tblAl == null || tblAl.getRowCount() > 0);

        btnActualizarPrecios.setEnabled(false);
        btnEditar.setEnabled(false);
        btnAgregar.setEnabled(true);
        flagB = 0;

        txtDescproc.requestFocus();
        MiniCodigo();
        // Runs after Habilitar so the code field ends up locked or editable according to
        // configuration flag 10, whatever Habilitar just set.
        ConfiguracionCodigo();
        txtTipoCambio.setText("");
    }

    /**
     * A double click delivers a click count of 1 and then 2, so the field ends editable; a single
     * click makes it read-only again.
     */
    private void txtMinicodigoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtMinicodigoMouseClicked
        if (evt.getClickCount() == 2) {
            txtMinicodigo.setEditable(true);
        }

        if (evt.getClickCount() == 1) {
            txtMinicodigo.setEditable(false);
        }
    }//GEN-LAST:event_txtMinicodigoMouseClicked

    /**
     * Agrega precios a la tabla si el producto es nuevo (flagB=0) o los
     * actualiza si el producto ya fue cargado (flagB=1)
     */
    private void OperacionesPreios() {
        if (flagB == 0) {// cuando el flag es igual a cero ingresa por formulario
            
            this.Agregarprecios();
        } else if (flagB == 1) {
            System.out.println("oks");
            // For a stored product a new line is written straight to the database with op 1 after
            // the same checks; a duplicate key shows error 51 instead.
            if (ValidarPrecios()) {
                System.out.println("oks11");
                if (this.ValidarListaPrecios()) {
                    this.ActualizarPrecios(1);

                } else {
                    JOptionPane.showMessageDialog(null, "Error al momento de Asignar  precios\n\n codigo de error : 51", "Informacion del Sistema", JOptionPane.QUESTION_MESSAGE);
                }
            }
        }

    }

    /**
     * Add-line handler behind btnAgregar, with the same steps as OperacionesPreios: flagB 0 adds
     * the line to the local table, flagB 1 writes it through ActualizarPrecios(1), flagB -1 does
     * nothing.
     */
    private void AgergarUnidades() {
        if (flagB == 0) {// cuando el flag es igual a cero ingresa por formulario
            
            this.Agregarprecios();
        } else if (flagB == 1) {
            System.out.println("oks");
            if (ValidarPrecios()) {
                System.out.println("oks11");
                if (this.ValidarListaPrecios()) {
                    this.ActualizarPrecios(1);

                } else {
                    JOptionPane.showMessageDialog(null, "Error al momento de Asignar  precios\n\n codigo de error : 51", "Informacion del Sistema", JOptionPane.QUESTION_MESSAGE);
                }
            }
        }

    }
    
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        this.AgergarUnidades();
        
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        this.EditarPrecios();
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * InicializarDatos must come before Limpiar: Limpiar's Habilitar reads tblAl, which the first
     * InicializarDatos fills through getAlmPredeterminado.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        InicializarDatos();
        this.Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * A double click edits the clicked line, the same as Editar and Alt+E.
     */
    private void tblDetalleMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblDetalleMouseClicked
        if (evt.getClickCount() == 2) {
            this.EditarPrecios();
        }
    }

    /**
     * Shared position: the image navigation advances it, and ValidarGrupo reads the subgroup
     * result at this row.
     */
    int index = 0;
    String desc;
    String desTalla;
    String desColor;
    String descripcion;
    String descMarca;
    String desModelo;
    IdUnidadMedida IdMed;

    /**
     * Writes the line in the price panel for the product in txtCodigo through InserListaPrecios;
     * callers pass 1 from the add path and 2 from the edit paths. On success the product is
     * reloaded with BuscarData, which also refreshes the table, and the panel returns to add mode.
     */
    private void ActualizarPrecios(int op) {
        Idprod = new IdProducto();
        logProd = new LogProducto();
        idMarca = new IdMarca();
        IdLista = new IdListaPrecios();
        IdMed = new IdUnidadMedida();
        idMod = new IdMoneda();
        IdLista.setOp(op);
        IdLista.setLista(tblPrecios);
        IdLista.setIdlistaprecios(Integer.parseInt(cboListPrecio.getSelectedValue().toString()));
        IdLista.setIdtipos_precio(cboTipPrecio.getSelectedValue().toString());
        IdMed.setCodigo(cboUniMed.getSelectedValue().toString());
        Idprod.setIdProducto(txtCodigo.getText());
        System.out.println(txtCosto.getText());
        // ValidarPrecios covers cost, weight, freight and others, but unit cost, value per unit
        // and minimum are also parsed here and must hold plain numbers, or Double.parseDouble
        // throws.
        IdLista.setCosto(Double.parseDouble(txtCosto.getText()));
        IdLista.setCosto_unitario(Double.parseDouble(txtCostoUnitario.getText()));
        IdLista.setFlete(Double.parseDouble(txtFlete.getText()));
        IdLista.setOtros_costos(Double.parseDouble(txtOtros.getText()));
        IdLista.setPeso(Double.parseDouble(txtPeso.getText()));
        IdLista.setPvp(0.0);
          IdLista.setPorcent_utilidad(0.0);
        IdLista.setVal_unidad(Double.parseDouble(txtValUnidad.getText()));
        IdLista.setVal_minimo(Double.parseDouble(txtValMinimo.getText()));
        Idprod.setIdalmacen(Integer.parseInt(cboAlmacen.getSelectedValue().toString()));
        // Prices and percentages may hold FormatMoney text, so QuitarFormatNumer runs before
        // Double.valueOf.
        IdLista.setPrecio1(Double.valueOf(format.QuitarFormatNumer(txtPrecio1.getText())));
        IdLista.setPrecio2(Double.valueOf(format.QuitarFormatNumer(txtPrecio2.getText())));
        IdLista.setPrecio3(Double.valueOf(format.QuitarFormatNumer(txtPrecio3.getText())));
        IdLista.setPrecio4(Double.valueOf(format.QuitarFormatNumer(txtPrecio4.getText())));
        IdLista.setPrecio5(Double.valueOf(format.QuitarFormatNumer(txtPrecio5.getText())));
        IdLista.setPorcent_util1(Double.valueOf(format.QuitarFormatNumer(txtPorcen1.getText())));
        IdLista.setPorcent_util2(Double.valueOf(format.QuitarFormatNumer(txtPorcen2.getText())));
        IdLista.setPorcent_util3(Double.valueOf(format.QuitarFormatNumer(txtPorcen3.getText())));
        IdLista.setPorcent_util4(Double.valueOf(format.QuitarFormatNumer(txtPorcen4.getText())));
        IdLista.setPorcent_util5(Double.valueOf(format.QuitarFormatNumer(txtPorcen5.getText())));
        if (chkStdLista.isSelected()) {
            IdLista.setDefaul(true);
        } else {
            IdLista.setDefaul(false);
        }

        if (chkEstado.isSelected()) {
            IdLista.setEstado("1");
        } else {
            IdLista.setEstado("0");
        }
        if (chkVendePack.isSelected()) {
            Idprod.setVende_pack("1");
        } else {
            Idprod.setVende_pack("0");
        }

        IdLista.setIdusuario(frmIngreso.IdUsuario);
        logProd.InserListaPrecios(Idprod, IdLista, IdMed, idMod);
        logProd.closeConnection();
        // Only a return code of 1 reloads and resets; any other code leaves the panel filled and
        // flagP unchanged.
        if (IdLista.getOpRet() == 1) {
            BuscarData(txtCodigo.getText(), "idproducto");
            clsUtilidades.limpiartxtPrc(pnlPrecios);
            this.flagP = 0;

            // The combos locked by EditarPrecios are released and the buttons return to add mode.
            desabilitaCombos(true);
            this.btnAgregar.setEnabled(true);
            this.btnActualizarPrecios.setEnabled(false);
                txtTipoCambio.setText("");
          

        }
    }

    /**
     * Updates the stored product with op 2 from the same form fields as Operaciones, then reports
     * success in a dialog. Price lines are not written here; Operageneral writes the edited line
     * separately.
     */
    private void ActualizarProducto() {

        logProd = new LogProducto();
        Idprod = new IdProducto();
        idColor = new IdColor();
        idTalla = new IdTalla();
        idSubGrup = new IdSubGrupo();
        idMarca = new IdMarca();
        idgrup = new IdGrupo();

        Idprod.setOp(2);
        Idprod.setIdProducto(txtCodigo.getText());
        Idprod.setDescripcion(txtDescripcion_corta.getText());
        Idprod.setDescripcion_larga(txtDescripcion_larga.getText());
        idSubGrup.setCod_subgrupo(txtIdSubgrupo.getText());
        Idprod.setIdCombo(0);
        if (chkInc_serie.isSelected()) {
            Idprod.setInc_serie("1");
        } else {
            Idprod.setInc_serie("0");
        }
        if (chkInc_Barra.isSelected()) {
            Idprod.setInc_barra("1");
        } else {
            Idprod.setInc_barra("0");
        }
        Idprod.setCodbar(txtcodigoBarra.getText());
        if (chkServicio.isSelected()) {
            Idprod.setProd_serv("1");
        } else {
            Idprod.setProd_serv("0");

        }
        idSubGrup.setCod_grupo(txtidGrupo.getText());
        if (chkEstadoProd.isSelected()) {
            Idprod.setEstado("1");
        } else {
            Idprod.setEstado("0");

        }
        // Color and size follow the same rule as in Operaciones: selected ids when resConfig is
        // true, null otherwise.
        if (resConfig) {
            idColor.setIdGenerico(cboColor.getSelectedValue().toString());
            idTalla.setIdGenerico(cboTalla.getSelectedValue().toString());
        } else {
            idColor.setIdGenerico(null);
            idTalla.setIdGenerico(null);
        }
        IdLista = new IdListaPrecios();
        idMod = new IdMoneda();

        Idprod.setImpuesto(0.0);
        if (txtPartidaArancelaria.getText().length() > 0) {
            Idprod.setPartida_arancelaria(txtPartidaArancelaria.getText());
        } else {
            Idprod.setPartida_arancelaria(null);
        }
        Idprod.setUbica_almacen("");

        if (chkPideObjetivos.isSelected()) {
            Idprod.setPide_objetivos("1");
        } else {
            Idprod.setPide_objetivos("0");
        }
        Idprod.setObs_compra(txtObsompra.getText());
        Idprod.setObs_venta(txtObsVentas.getText());

        if (chkControlStock.isSelected()) {
            Idprod.setControla_stock("1");
        } else {
            Idprod.setControla_stock("0");
        }
        if (chkDevEnvaces.isSelected()) {
            Idprod.setDev_envaces("1");
        } else {
            Idprod.setDev_envaces("0");
        }
        if (chkReintegroTributario.isSelected()) {
            Idprod.setReintegro_tributario("1");
        } else {
            Idprod.setReintegro_tributario("0");
        }
        if (chkPerecible.isSelected()) {
            Idprod.setPerecible("1");
        } else {
            Idprod.setPerecible("0");

        }
        if (chkSujetoPersepcion.isSelected()) {
            Idprod.setSujeto_persepcion("1");
        } else {
            Idprod.setSujeto_persepcion("0");
        }

        // txtPorcenIgv must hold a number here as well.
        Idprod.setPorcent_igv(Double.parseDouble(txtPorcenIgv.getText()));
        Idprod.setGenerico(txtDescproc.getText() + "|" + txtModelo.getText());
        idMarca.setCodigo(cboMarca.getSelectedValue().toString());
        Idprod.setIdusuario(frmIngreso.IdUsuario);
        Idprod.setFec_creacion("");
        Idprod.setIdalmacen(Integer.parseInt(cboAlmacen.getSelectedValue().toString()));

        IdLista.setLista(tblPrecios);
        IdLista.setIdusuario(frmIngreso.IdUsuario);
        Idprod.setMinicodigo(txtMinicodigo.getText());

        logProd.ActualizaProducto(Idprod, idSubGrup, idgrup, idColor, idTalla, idMarca);
        logProd.closeConnection();
        // Any return code other than 1 shows nothing.
        if (Idprod.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso de Actualizacion \n efectuado con exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Opens the family picker modally; a chosen family fills the subgroup and group fields, then
     * generates the code for a new product with generated codes and the description unless a
     * stored product is loaded. Cancelling (idGrupo null) changes nothing.
     */
    private void Seleccionar() {
        frmListarFamilias v = new frmListarFamilias(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.idGrupo != null) {
            txtIdSubgrupo.setText(v.idSub);
            txtNomSubGrupo.setText(v.nomSubg);
            txtidGrupo.setText(v.idGrupo);
            txtNomGrupo.setText(v.nomGrupo);
            if (!op_Config_cod && flagB == 0) {
                GencodProducto();
            }
            if (flagB != 1) {
                Gendescripcion();
            }
        }
    }

    /**
     * Looks up the typed subgroup id on a worker thread and updates the fields in done(), which
     * runs on the event thread after doInBackground has set tblSub.
     */
    private void ValidarGrupo(final String idsubgru) {
        SwingWorker<ListTableModel, Void> work = new SwingWorker<ListTableModel, Void>() {

            private IdSubGrupo IdSub;
            private LogSubGrupo LogSub;
            private ListTableModel tblSub;

            @Override
            protected ListTableModel doInBackground() {

                IdSub = new IdSubGrupo();
                LogSub = new LogSubGrupo();
                // comillas duplicadas para que el valor no altere la condicion
                IdSub.setCondicion(" where idsubgrupo ='" + idsubgru.replace("'", "''") + "'");
                tblSub = LogSub.Listar(IdSub);
                return tblSub;
            }

            @Override
            protected void done() {
                // An unknown id opens the family picker instead.
                if (tblSub.getRowCount() > 0) {
                    // Columns read: 0 subgroup id, 2 subgroup name, 4 group id, 1 group name.
                    txtIdSubgrupo.setText(tblSub.getValueAt(index, 0).toString());
                    txtNomSubGrupo.setText(tblSub.getValueAt(index, 2).toString());
                    txtidGrupo.setText(tblSub.getValueAt(index, 4).toString());
                    txtNomGrupo.setText(tblSub.getValueAt(index, 1).toString());

                    // Same generation rules as Seleccionar.
                    if (!op_Config_cod && flagB == 0) {
                        GencodProducto();
                    }
                    if (flagB != 1) {
                        Gendescripcion();
                    }
                } else {
                    // codigo para seleccionar 
                    Seleccionar();
                }


            }
        };
        work.execute();

    }

    /**
     * Update button, acting only while a line is loaded (flagP 1): a stored product writes the
     * edited line with op 2; a new product replaces the selected table line with the panel values
     * once ValidarPrecios passes.
     */
    private void btnActualizarPreciosActionPerformed(ActionEvent evt) {
        if (flagP == 1 && this.flagB == 1) {
            ActualizarPrecios(2);
            txtTipoCambio.setText("");
        }
        if (flagP == 1 && this.flagB == 0 && ValidarPrecios()) {
            // se actualiza la lista de precios
            tblPrecios.removeRow(tblDetalle.getSelectedRow());
            Agregarprecios();
            clsUtilidades.limpiartxtPrc(pnlPrecios);
            txtTipoCambio.setText("");
            this.btnAgregar.setEnabled(true);
        }

    }

    private void Utilidad() {
        if (clsUtilidades.isNumber(txtCostoUnitario.getText())) {
            Double.parseDouble(txtCostoUnitario.getText());


        }
    }

    /**
     * A double click opens the product search once the combos are loaded (op_ini 1).
     */
    private void txtCodigoMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2 && op_ini == 1) {
            SeleccionarProductoBusqueda();
        }
    }

    /**
     * Prints each warehouse id in ModelAlm to standard output.
     */
    private void btnVistapreviaActionPerformed(ActionEvent evt) {
        for (int i = 0; i < ModelAlm.getRowCount(); i++) {
            System.out.println("Almacenes: " + ModelAlm.getValueAt(i, 0));
        }
    }

    /**
     * Consumes each further typed character once the code is 19 characters long, capping typed
     * input at 19; text set by code is not limited.
     */
    private void txtCodigoKeyTyped(KeyEvent evt) {
        if (txtCodigo.getText().length() == 19) {
            evt.consume();
        }
    }

    private void jPanel12MouseClicked(MouseEvent evt) {
    }

    /**
     * Same cap for the image path field, at 16 characters.
     */
    private void TxtEntradaURLKeyTyped(KeyEvent evt) {
        if (TxtEntradaURL.getText().length() == 16) {
            evt.consume();
        }
    }

    private void btnExaminarActionPerformed(ActionEvent evt) {
    }

    /**
     * F1 opens the family picker; Enter validates a typed subgroup id on a worker thread or, with
     * an empty field, opens the picker.
     */
    private void txtIdSubgrupoKeyPressed(KeyEvent evt) {
        // f1 = 112
        if (evt.getKeyCode() == 112) {
            Seleccionar();

        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtIdSubgrupo.getText())) {
                ValidarGrupo(txtIdSubgrupo.getText());
            } else {
                Seleccionar();
            }

        }
    }

    /**
     * Opens the characteristics dialog modally for the product last loaded by BuscarData.
     */
    private void btnCaracteristicasActionPerformed(ActionEvent evt) {
        ArrayList data = new ArrayList();
        data.add(idProducto);
        frmCaracteristicasProd v = new frmCaracteristicasProd(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }

    /**
     * Focus in a percentage field selects mode 1, the percentage-driven recalculation; txtPorcen2
     * to 5 below do the same.
     */
    private void txtPorcen1FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    /**
     * Focus in a net-utility field selects mode 2; the other four net-utility fields do the same.
     */
    private void txtUtil1FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil2FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil3FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil4FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtUtil5FocusGained(FocusEvent evt) {
        op_util = 2;
    }

    private void txtPorcen2FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPorcen3FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPorcen4FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    private void txtPorcen5FocusGained(FocusEvent evt) {
        op_util = 1;
    }

    /**
     * A key press in price 1, and focus in prices 2 to 5, selects mode 3.
     */
    private void txtPrecio1KeyPressed(KeyEvent evt) {
        op_util = 3;
    }

    private void txtPrecio2FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void txtPrecio3FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void txtPrecio4FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    private void txtPrecio5FocusGained(FocusEvent evt) {
        op_util = 3;
    }

    /**
     * Removes the selected line from the local table after confirmation; nothing is written to the
     * database here. With no selection nothing is removed.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }

        if (tblDetalle.getRowCount() > 0) {
            int selectedRow = tblDetalle.getSelectedRow();
            if (selectedRow > -1) {
                tblPrecios.removeRow(selectedRow);
            }
        }
        // fireTableDataChanged makes the view redraw every row after the removal.
        tblPrecios.fireTableDataChanged();
    }

    /**
     * Builds the long description from description, brand and model, adding color and size when
     * resConfig is true. Example: "Polo", brand item "B1", model "M2", color "Rojo", size "L" give
     * "Polo  B1  M2  Rojo L"; without color and size, "Polo  B1  M2". The brand combo, and the
     * color and size combos when shown, must have a selection.
     */
    private void Gendescripcion() {
        if (resConfig) {
            System.out.println("1");
            desColor = cboColor.getSelectedItem().toString();
            desTalla = cboTalla.getSelectedItem().toString();

            descMarca = cboMarca.getSelectedItem().toString();
            desModelo = txtModelo.getText();
            desc = txtDescproc.getText();
            descripcion = desc + "  " + descMarca + "  " + desModelo + "  " + desColor + " " + desTalla;
        } else {
            System.out.println("2");
            desColor = "";
            desColor = "";
            descMarca = cboMarca.getSelectedItem().toString();
            desModelo = txtModelo.getText();
            desc = txtDescproc.getText();
            descripcion = desc + "  " + descMarca + "  " + desModelo;
        }

        txtDescripcion_larga.setText(descripcion);
    }

    private void GenCodGrupo() {
    }
    
    /**
     * Attaches the percentage listener to a txtPorcen field, txtPorcen1 here; the four sibling
     * methods do the same for fields 2 to 5.
     */
    private void setJTexFieldChanged_Util1(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_Util1(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_Util1(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_Util1(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes only and are ignored; insert and remove both
     * recalculate. setText on a non-empty field fires a remove and then an insert, so a
     * programmatic change recalculates twice, the first time with an empty field read as 0.
     */
    private void printIt_Util1(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util();
        }
    }
    
    /**
     * Mode 1 for pair 1: price = unit cost × (1 + percentage/100), net utility = price − unit
     * cost, both written through FormatMoney. Example: unit cost 100 and percentage 25 give price
     * 125 and utility 25. Blank inputs count as 0, and the price is written only when above 0.
     */
    private void txtChanged_Util() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen1.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio1.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil1.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
    /**
     * Same attachment for txtPorcen2.
     */
    private void setJTexFieldChanged_Util2(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_Util2(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_Util2(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_Util2(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util2(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util2();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util2();
        }
    }
    
    /**
     * Pair 2 version of the percentage recalculation, writing txtPrecio2 and txtUtil2.
     */
    private void txtChanged_Util2() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen2.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio2.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil2.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
    private void setJTexFieldChanged_Util3(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
           printIt_Util3(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
           printIt_Util3(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
           printIt_Util3(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util3(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util3();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util3();
        }
    }
    
    /**
     * Pair 3 version, writing txtPrecio3 and txtUtil3; unit cost 80 and percentage 50 give 120 and
     * 40.
     */
    private void txtChanged_Util3() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen3.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio3.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil3.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
        
    private void setJTexFieldChanged_Util4(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
           printIt_Util4(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
           printIt_Util4(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
           printIt_Util4(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util4(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util4();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util4();
        }
    }
    
    /**
     * Pair 4 version, writing txtPrecio4 and txtUtil4.
     */
    private void txtChanged_Util4() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen4.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio4.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil4.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
     private void setJTexFieldChanged_Util5(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
           printIt_Util5(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
           printIt_Util5(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
           printIt_Util5(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util5(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util5();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util5();
        }
    }
    
    /**
     * Pair 5 version, writing txtPrecio5 and txtUtil5; a blank unit cost makes the price 0, so
     * only the net utility, 0, is written.
     */
    private void txtChanged_Util5() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen5.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio5.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil5.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
    /**
     * Attaches the net-utility listener to txtUtil1; the sibling methods cover txtUtil2 to
     * txtUtil5.
     */
    private void setJTexFieldChanged_porcentUtil1(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_porcentUtil1(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_porcentUtil1();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_porcentUtil1();
        }
    }
    
    /**
     * Mode 2 only: recomputes price 1 and percentage 1 from net utility 1.
     */
    private void txtChanged_porcentUtil1() {
     if(op_util == 2)
        getPorcentUtil(1);
    }
    
     /**
      * For txtUtil2, changedUpdate goes to printIt_porcentUtil1, which ignores the CHANGE events
      * it receives, so inserts and removes reach pair 2 only.
      */
     private void setJTexFieldChanged_porcentUtil2(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil2(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil2(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_porcentUtil2(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_porcentUtil2();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_porcentUtil2();
        }
    }
    
    private void txtChanged_porcentUtil2() {
     if(op_util == 2)
        getPorcentUtil(2);
    }
    
    private void setJTexFieldChanged_porcentUtil3(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil3(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil3(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil3(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_porcentUtil3(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_porcentUtil3();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_porcentUtil3();
        }
    }
    
    private void txtChanged_porcentUtil3() {
     if(op_util == 2)
        getPorcentUtil(3);
    }
  /**
   * File names of the images found by cargarAlbum, in the order listFiles returned them.
   */
  Vector imagenes = new Vector();
  String folder = "";
   ModelClass modelo;
   LogSubGrupo logSubGrup;
   ListTableModel tableSubGrup;
   ComboBoxDataModel cboGrup;
   ComboBoxDataModel cboSubGrup;
   /**
    * Lists the regular files of a fixed folder into imagenes, resets index to 0 and shows the
    * first image in jLabel8; subfolders are skipped.
    */
   void cargarAlbum() {
       imagenes.clear();
       index = 0;
       String album = "C:\\herramienta\\hddr\\photos";
       File albumCarpeta = new File(album);
       folder  = albumCarpeta.getPath();
       System.out.println(albumCarpeta.getName());
       File[] fotos = albumCarpeta.listFiles();
       // listFiles returns null when the folder does not exist
       if (fotos == null) {
           return;
       }
       for (int i = 0; i < fotos.length; i++) {
           if (fotos[i].isFile()) {
               //esta es la carga de la imagen
              imagenes.add( fotos[i].getName());
              System.out.println(fotos[i].getName());
           }
       }
       if (!imagenes.isEmpty()) {
           // The path is rebuilt by joining the folder and file name with a backslash.
           jLabel8.setIcon(new javax.swing.ImageIcon(folder+"\\"+(String)imagenes.elementAt(0)));
       }
   }

  /**
   * Shows the next image when there is one; at the last image index stays put. Example: with three
   * images and index 2, nothing changes.
   */
  private void Adelante() {
       if (index + 1 < imagenes.size()) {
           index += 1;
           ImageIcon imagen = new ImageIcon(folder +"\\"+String.valueOf(imagenes.elementAt(index)));
           jLabel8.setIcon(imagen);
       }
    }
  setValNumeros solNumero = new setValNumeros();
    String codGrupo,codSubGrupo,codTalla,codColor,desGrupo,desSubGrupo;

    private void setJTexFieldChanged_porcentUtil4(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil4(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil4(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil4(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    /**
     * Same filtering as the other printIt methods, written as a nested check: any event but CHANGE
     * whose type is INSERT or REMOVE recalculates.
     */
    private void printIt_porcentUtil4(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_porcentUtil4();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_porcentUtil4();  
            }  
        }   
    }

    /**
     * Mode 2 only, for pair 4.
     */
    private void txtChanged_porcentUtil4() {   
        if(op_util==2){
           getPorcentUtil(4);
        }
    }
    

    private void setJTexFieldChanged_porcentUtil5(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil5(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil5(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil5(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_porcentUtil5(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_porcentUtil5();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_porcentUtil5();  
            }  
        }   
    }

    private void txtChanged_porcentUtil5() {   
        if(op_util==2){
           getPorcentUtil(5);
        }
    }
    
    
    /**
     * Attaches the price listener to txtPrecio1; the sibling methods cover prices 2 to 5.
     */
    private void setJTexFieldChanged_precio1(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio1(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio1(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio1(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio1(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio1();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio1();  
            }  
        }   
    }

    /**
     * Mode 3 only: recomputes percentage 1 and net utility 1 from price 1.
     */
    private void txtChanged_precio1() {   
        if(op_util==3){    
           getPorcent_util(1);
        }
    }

    private void setJTexFieldChanged_precio2(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio2(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio2(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio2(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio2(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio2();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio2();  
            }  
        }   
    }

    private void txtChanged_precio2() {   
        if(op_util==3){
           getPorcent_util(2);
        }
    }

    private void setJTexFieldChanged_precio3(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio3(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio3(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio3(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio3(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio3();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio3();  
            }  
        }   
    }

    private void txtChanged_precio3() {   
        if(op_util==3){
           getPorcent_util(3);
        }
    }
    
    private void setJTexFieldChanged_precio4(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio4(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio4(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio4(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio4(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio4();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio4();  
            }  
        }   
    }

    private void txtChanged_precio4() {   
        if(op_util==3){
           getPorcent_util(4);
        }
    }
    

    private void setJTexFieldChanged_precio5(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio5(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio5(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio5(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio5(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio5();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio5();  
            }  
        }   
    }

    private void txtChanged_precio5() {   
        if(op_util==3){
           getPorcent_util(5);
        }
    }
    

/**
 * Mode 3: net utility = price − cost and percentage = 100 × utility / cost, taking the cost from
 * txtCosto. Example: price 150 and cost 120 give utility 30.0 and percentage 25.0. With a cost of
 * 0 the percentage stays 0; with a price not above 0 nothing is written.
 */
private void getPorcent_util(int txt){
         String val_Precio = null;
         switch(txt){
            case 1:val_Precio = format.QuitarFormatNumer(txtPrecio1.getText());break;
            case 2:val_Precio = format.QuitarFormatNumer(txtPrecio2.getText());break;
            case 3:val_Precio = format.QuitarFormatNumer(txtPrecio3.getText());break;
            case 4:val_Precio = format.QuitarFormatNumer(txtPrecio4.getText());break;
            case 5:val_Precio = format.QuitarFormatNumer(txtPrecio5.getText());break;
         }
         
          if( !clsUtilidades.isNotBlank(val_Precio) )
              val_Precio=("0.0");
         
         String val_costo_al=null;

         // The cost text is used as typed, without QuitarFormatNumer, so it must be a plain
         // number.
         val_costo_al =  txtCosto.getText();

         if( !clsUtilidades.isNotBlank(val_costo_al))
              val_costo_al=("0.0");
      
         double porcent_util=0,val_Util=0,val_Porcent=0;

         if( Double.valueOf(val_Precio)>0 )
          {

                val_Util=( Double.valueOf(val_Precio)- Double.valueOf(val_costo_al) );  
                // without a cost the percentage stays at zero
                if( Double.valueOf(val_costo_al)>0 )
                    val_Porcent=( (100*val_Util) / Double.valueOf(val_costo_al));
                switch(txt){
                   case 1:
                          txtPorcen1.setText(String.valueOf(val_Porcent));
                          txtUtil1.setText(String.valueOf(val_Util));
                   break;

                   case 2:
                          txtPorcen2.setText(String.valueOf(val_Porcent));
                          txtUtil2.setText(String.valueOf(val_Util));
                   break;

                   case 3:
                          txtPorcen3.setText(String.valueOf(val_Porcent));
                          txtUtil3.setText(String.valueOf(val_Util));
                   break;
                   
                   case 4:
                          txtPorcen4.setText(String.valueOf(val_Porcent));
                          txtUtil4.setText(String.valueOf(val_Util));
                   break;

                   case 5:
                          txtPorcen5.setText(String.valueOf(val_Porcent));
                          txtUtil5.setText(String.valueOf(val_Util));
                   break;
                }
         }
}   
 
 
    /**
     * Percentage-driven recalculation for pair txt with txtCosto as the base: price = cost × (1 +
     * percentage/100), written only when above 0, and net utility = price − cost, always written.
     * Example: cost 200 and percentage 50 give 300.0 and 100.0.
     */
    private void txtChanged_Util(int txt){
         String val_Util = null;
         switch(txt){
            case 1:val_Util = txtPorcen1.getText();break;
            case 2:val_Util = txtPorcen2.getText();break;
            case 3:val_Util = txtPorcen3.getText();break;
            case 4:val_Util = txtPorcen4.getText();break;
            case 5:val_Util = txtPorcen5.getText();break;
         }
         
          if( !clsUtilidades.isNotBlank(val_Util) )
              val_Util=("0.0");
         
         String val_costo_al=null;

         val_costo_al =  txtCosto.getText();

         if( !clsUtilidades.isNotBlank(val_costo_al))
              val_costo_al=("0.0");

         double utillidad = 0;
         double porcent_util = Double.valueOf(val_Util) / 100; 
         double Costo_almcen = Double.valueOf(val_costo_al);    
         double Pre = Costo_almcen * ( 1 + porcent_util );

       if( Pre>0 )
        {
            switch(txt){
                   case 1:txtPrecio1.setText(String.valueOf(Pre));
                   break;

                   case 2:txtPrecio2.setText(String.valueOf(Pre));
                   break;

                   case 3:txtPrecio3.setText(String.valueOf(Pre));
                   break;
                   
                   case 4:txtPrecio4.setText(String.valueOf(Pre));
                   break;

                   case 5:txtPrecio5.setText(String.valueOf(Pre));
                   break;
             }
        }
        
          utillidad=(Pre-Double.valueOf(val_costo_al));
          
            switch(txt){
                   case 1:txtUtil1.setText(String.valueOf(utillidad));
                   break;

                   case 2:txtUtil2.setText(String.valueOf(utillidad));
                   break;
                   
                   case 3:txtUtil3.setText(String.valueOf(utillidad));
                   break;
                   
                   case 4:txtUtil4.setText(String.valueOf(utillidad));
                   break;
                   
                   case 5:txtUtil5.setText(String.valueOf(utillidad));
                   break;
            }
 
    }
    
    
    /**
     * Mode 2: price = cost + net utility and percentage = 100 × utility / cost, with the cost from
     * txtCosto after QuitarFormatNumer. Example: cost 120 and utility 30 give price 150.0 and
     * percentage 25.0. A price not above 0 is not written, but the percentage always is, as 0 when
     * the cost is 0.
     */
    private void getPorcentUtil(int txt){
    
         String  val_Util = null;
         
         switch(txt){
           case 1:
                  val_Util  = format.QuitarFormatNumer(txtUtil1.getText());
           break;
           
           case 2:
                  val_Util  = format.QuitarFormatNumer(txtUtil2.getText());
           break;
           
           case 3:
                  val_Util  = format.QuitarFormatNumer(txtUtil3.getText());
           break;
       
           case 4:
                  val_Util  = format.QuitarFormatNumer(txtUtil4.getText());
           break;
           
           case 5:
                  val_Util  = format.QuitarFormatNumer(txtUtil5.getText());
           break;
        }
           
          if( !clsUtilidades.isNotBlank(val_Util) )
                val_Util=("0.0");
         
         String val_costo_al=null;

         val_costo_al = format.QuitarFormatNumer(txtCosto.getText());

         if( !clsUtilidades.isNotBlank(val_costo_al))
                val_costo_al=("0.0");    
        
         double val_porcent=0;
         double Costo_almacen=Double.valueOf(val_costo_al);

         if( Costo_almacen>0 )
             val_porcent=( (100 * Double.valueOf(val_Util) ) / Costo_almacen );
          else
             val_porcent=0;

        System.err.println("valor de Porcentaje :"+val_porcent);
   
         double  Pre = ( Costo_almacen + Double.valueOf(val_Util) );

    if( Pre>0 )
        {
            switch(txt){
                   case 1:txtPrecio1.setText(String.valueOf(Pre));
                   break;

                   case 2:txtPrecio2.setText(String.valueOf(Pre));
                   break;
                   
                   case 3:txtPrecio3.setText(String.valueOf(Pre));
                   break;
                   
                   case 4:txtPrecio4.setText(String.valueOf(Pre));
                   break;
                   
                   case 5:txtPrecio5.setText(String.valueOf(Pre));
                   break;
             }
        }
    
            switch(txt){
                   case 1:txtPorcen1.setText(String.valueOf(val_porcent));
                   break;

                   case 2:txtPorcen2.setText(String.valueOf(val_porcent));
                   break;
                   
                   case 3:txtPorcen3.setText(String.valueOf(val_porcent));
                   break;
                   
                   case 4:txtPorcen4.setText(String.valueOf(val_porcent));
                   break;
                   
                   case 5:txtPorcen5.setText(String.valueOf(val_porcent));
                   break;
             }

    
    }
}
