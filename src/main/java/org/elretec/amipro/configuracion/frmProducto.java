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
import org.elretec.amipro.utilidades.Doble;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmProducto extends JInternalFrame 
{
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
    int flagB = 0;
    int op_ini;
    private String idProducto;
    private int op_util;
    private ListTableModel tblAl;
    private String idAlmpred;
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
        // initComponents must run first, because every later step uses the components it creates.
        initComponents();      
        cargarDetalle();
        btnCaracteristicas.setEnabled(false);
        mapeoTeclas();
        // Fields start disabled until a new entry or an edit turns them on. txtCodigo stays
        // disabled even after that.
        Habilitar(false);
        txtCodigo.setEnabled(false);
        txtCodigo.requestFocusInWindow();       
        
        CabeceraAlmacen();
        
        // flagB is set to -1 only after the form and its key handling are fully wired.
        flagB=-1;
        
        // op_ini starts at 0 so that the first InicializarDatos call fills the combos. Later calls
        // skip that step.
        op_ini=0;

        //Capturar el evento a cada componente del Panel
        Component[] componentes =pnlEntradaDatos.getComponents();
        // Only direct children of the panel get the listener. Components nested inside sub-panels
        // do not take part in Teclas navigation.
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
        // This must run after cargarDetalle, because it looks up columns by header name. With no
        // columns yet, the loop does nothing and no editor is set.
        synchWithTableRendererPrefs();
        
        setJTexFieldChanged_Util1(txtPorcen1);
        setJTexFieldChanged_Util2(txtPorcen2);
        setJTexFieldChanged_Util3(txtPorcen3);
        setJTexFieldChanged_Util4(txtPorcen4);
        setJTexFieldChanged_Util5(txtPorcen5);
        
        setJTexFieldChanged_porcentUtil1(txtUtil1);
        setJTexFieldChanged_porcentUtil2(txtUtil2);
        setJTexFieldChanged_porcentUtil3(txtUtil3);
        setJTexFieldChanged_porcentUtil4(txtUtil4);
        setJTexFieldChanged_porcentUtil5(txtUtil5);
        
        setJTexFieldChanged_precio1(txtPrecio1);
        setJTexFieldChanged_precio2(txtPrecio2);
        setJTexFieldChanged_precio3(txtPrecio3);
        setJTexFieldChanged_precio4(txtPrecio4);
        setJTexFieldChanged_precio5(txtPrecio5);
        
        
        
        // Index 3 means the fourth tab, counted after initComponents has built the pane. Removing
        // it shifts any later tabs down by one. The call throws IndexOutOfBoundsException if the
        // pane has fewer than four tabs.
        jTabbedPane1.remove(3);
        
        
        
    }
    
    
     private void Teclas(KeyEvent evt)
    {
        // ENTER and DOWN move forward through the fields. Each branch checks the event source, so
        // one key press moves focus at most once per block.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
        { 
            if(evt.getSource()==txtDescproc)
            {
                cmbMarca.requestFocus();
            }
            // When resConfig is true, the path goes from Modelo through Color and Talla to
            // Subgrupo. Otherwise Modelo jumps straight to Subgrupo. LEFT on Subgrupo mirrors this
            // choice.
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
            // selectAll makes a typed value replace the existing number instead of being appended
            // to it.
            if(evt.getSource()==txtCosto){txtValUnidad.requestFocus();txtValUnidad.selectAll();}
            if(evt.getSource()==txtValUnidad){txtValMinimo.requestFocus();txtValMinimo.selectAll();}
            if(evt.getSource()==txtValMinimo){txtTipoCambio.requestFocus();}
            if(evt.getSource()==txtTipoCambio){txtPeso.requestFocus();}    
            if(evt.getSource()==txtPeso){txtFlete.requestFocus();}      
            if(evt.getSource()==txtFlete){txtOtros.requestFocus();txtOtros.selectAll();}     
            if(evt.getSource()==txtOtros){cmbListaPrecios.requestFocus();}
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
        // Combos advance on ENTER or RIGHT, because DOWN on a combo moves through its items. For
        // cmbListaPrecios, ENTER matches both this block and the one above, and both send focus to
        // the same field.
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
        // UP reverses the ENTER/DOWN path for text fields. Combos are left out here, because UP
        // changes their selection.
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
        // LEFT moves backward only from combos and Subgrupo. In text fields, LEFT keeps moving the
        // caret.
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

    /**
     * This method is not attached to any component. The per-component listeners call Teclas
     * instead.
     */
    public void keyPressed(KeyEvent evt) {
 
    }

    private void InicializarDatos()
    {
       txtDescproc.requestFocus(); 
       btnCaracteristicas.setEnabled(false);
       // The combos are loaded only once per form instance. Resetting op_ini to 0 would run the
       // load again.
       if(op_ini==0){
            llenarUnidad();
            llenarMarca();
            llenarAlmacen();
            // Configuracion runs between the combo loads and the price lists. Keep this order when
            // reordering the block.
            Configuracion();
            llenarListaPrecios();
            llenarTipoPrecios();
            op_ini=1;
       }
  
        
        
    }


    private void synchWithTableRendererPrefs()
    {
        for(int idx=0;idx < tblDetalle.getColumnCount();idx++)
           {
             String colName = tblDetalle.getColumnName(idx);

            
              if (colName.equals("Precio"))
              {
                    javax.swing.JTextField txt=new javax.swing.JTextField();
                    javax.swing.table.TableCellEditor cellEditor =new javax.swing.DefaultCellEditor(txt);
                    // This sets a table-wide default for Float cells. A column that has its own
                    // editor, as set on the next line, uses that editor instead of the default.
                    tblDetalle.setDefaultEditor(Float.class,new FloatTableEditor());
                    tblDetalle.getColumnModel().getColumn(idx).setCellEditor(cellEditor);
              }
              
              // Matching is by exact header text. Renaming the column header silently drops this
              // editor.
              if (colName.equals("Utilidad"))
              { 
                    JTextField txt=new JTextField();
                    txt.setDocument(new Doble(14,4));
                    TableCellEditor cellEditor = new DefaultCellEditor(txt);
                    tblDetalle.getColumnModel().getColumn(idx).setCellEditor(cellEditor);
                   
               }
              
              
              
           }
    
    }
 
    /**
     * The price variables must be loaded from the fields before OperacionPrecios runs. Otherwise
     * it works on stale values.
     */
    private void GenerarPrecios()
    {
        AsignaVariablesprecios();
        OperacionPrecios();
        
    }
    
    private void mapeoTeclas()
    {
        
        ActionMap mapaAccion    = this.getActionMap();
        // WHEN_IN_FOCUSED_WINDOW bindings fire no matter which child has focus, as long as this
        // frame's window is focused.
        InputMap map            = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        KeyStroke key_F5  = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        
        KeyStroke key_F2  = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        // Passing true makes the Alt bindings fire on key release, not key press.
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
        
        // This binding has an empty action. DOWN navigation is done by the key listeners in
        // Teclas.
        KeyStroke key_down  = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());         
        
        KeyStroke Alt_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.ALT_MASK, true);
        map.put(Alt_P, "Accion_ListaPrecios");
        mapaAccion.put("Accion_ListaPrecios", Accion_ListaPrecios());
        
        // This is the same keystroke as Alt_e. The later put replaces the earlier action name, so
        // Alt+E runs EditarPrecios.
        KeyStroke Alt_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(Alt_E, "Accion_EditarPrecios");
        mapaAccion.put("Accion_EditarPrecios", Accion_EditarPrecios());
        
    
    }
    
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
     * F5 and Alt+G both run Operageneral.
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
    
     public AbstractAction Accion_Salir()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                 Object[] opciones = { "Si", "No" };  
                new JOptionPane();
                 
                // The custom options make the dialog return the index of the chosen option. "Si"
                // is at index 0, which equals YES_OPTION. Closing the dialog returns CLOSED_OPTION
                // (-1), so the frame stays open.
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
    
     public AbstractAction Accion_Salir1()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                 Object[] opciones = { "Si", "No" };  
                new JOptionPane();
                 
                // This is the same confirmation as Escape, bound to Alt+S.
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
     * The checks run in order and stop at the first one that fails. Only the tax-refund check
     * shows a message; the other failures return false without any message.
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
            JOptionPane.showMessageDialog(this, "No ingresado la partida Arancelaria \n conrrespondiente al reintegro tributario");
            res=false;
        }
        else res=true;

        return res;
    }
    
}
