/*
 * Provides an internal Swing window for keeping a list of banks: it shows the records in a grid,
 * filters them by text, and creates, edits and deletes them. Each database step goes through
 * LogBanco, with a fresh IdBanco carrying the condition, operation code and field values. The
 * constructor builds the widgets, installs the three-column grid model, loads every row and then
 * binds the keyboard shortcuts. Three fields tie the steps together: tablebanc keeps the last
 * query result so that grid rows map back to record codes, flag holds the operation that a save
 * sends (1 after limpiar, 2 after Editar), and cont counts Enter presses in the name field.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layerlogic.configuracion.LogBanco;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmBanco extends javax.swing.JInternalFrame 
{

    /**
     * The order matters: initComponents must create tblGrid before cargarCabecera installs modelo,
     * and modelo must exist before Cargar fills it. The form then opens with every record listed,
     * the Estado box ticked, and the header fields, Grabar, Eliminar and Editar all disabled.
     */
    public frmBanco() 
    {
        initComponents();
        cargarCabecera();
        Cargar("","");
        mapeoTeclas();
    estado();
        Habilitar(false,false);
        
        TxtNombre.requestFocus();
    }
    
    /**
     * Binds each shortcut in the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map, so a key
     * works while focus is on any child of this frame. Each KeyStroke goes to a string key, and
     * that string maps to an action in the ActionMap. The strokes built with a third argument of
     * true fire on key release rather than on key press.
     */
    private void mapeoTeclas()
    {
        ActionMap mapaAccion = getActionMap(); 
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tecla_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0); 
        // F5 and Alt+G are bound to separate actions, but both run Operaciones, so either one
        // saves the form.
        map.put(tecla_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        //FILTRAR
        KeyStroke tecla_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0); 
        map.put(tecla_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        //INICIO
        KeyStroke ktb1_1 = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, true); 
        map.put(ktb1_1, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        //SALIR Esc
        KeyStroke ktb2 = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0); 
        // Esc and Alt+S open the same confirmation dialog through two separate action instances.
        map.put(ktb2, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());  
          KeyStroke ktb2_2 = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, true);
        map.put(ktb2_2, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        //NUEVO
        KeyStroke tb_Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(tb_Alt_N, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        //EDITAR
        KeyStroke tb_Alt_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(tb_Alt_E, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        //GRABAR
        KeyStroke tb_Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(tb_Alt_G, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar()); 
        
        //KEY-ABAJO
         KeyStroke tb_Down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0); 
        map.put(tb_Down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo",Accion_Abajo());
              //BUSCAR
         KeyStroke tb_Alt_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(tb_Alt_B, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar",Accion_Buscar());
        
    }
    
 /**
  * Bound to the Down arrow: it asks for temporary focus on the filter field, and when that request
  * is not refused, it moves focus on to the grid.
  */
 public AbstractAction Accion_Abajo()
 {                                  
            return new AbstractAction()
           {
            public void actionPerformed(ActionEvent e)
            {
          if(TxtFiltrar.requestFocus(true)){
              tblGrid.requestFocus();
              System.out.println("hola abajo");
          }

    }
  };
}
     public AbstractAction Accion_Buscar()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
               TxtFiltrar.requestFocus();
               
            }
        };
    }
    
     /**
      * Saves the form through Operaciones, exactly as the Grabar button does.
      */
     public AbstractAction Accion_F5()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
               Operaciones();
            }
        };
    }
    
    public AbstractAction Accion_Gravar()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
               Operaciones();
            }
        };
    }
    
     public AbstractAction Accion_F2()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                TxtFiltrar.requestFocus();
                
            }
        };
    }
    public AbstractAction Accion_Inicio()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
               TxtNombre.requestFocus();
               
            }
        };
    }
    
     /**
      * Only clears the header and sets flag to 1. Unlike the Nuevo button, it does not enable the
      * header fields.
      */
     public AbstractAction Accion_Nuevo()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                limpiar();
                
            }
        };
    }
        /**
         * Checks for rows and for exactly one selected row before calling Editar, which repeats
         * the same checks itself.
         */
        public AbstractAction Accion_Editar()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                if(tblGrid.getRowCount()>0)
               {
               if(tblGrid.getSelectedRowCount()==1)
              {
                  Editar();
              }
               }
            }
        };
    } 
        
        /**
         * showOptionDialog returns the index of the chosen option. "Si" sits at index 0, which
         * equals YES_OPTION, so only "Si" hides the frame. "No" returns 1 and closing the dialog
         * returns CLOSED_OPTION (-1), and both leave the frame open.
         */
        public AbstractAction Accion_Salir()
    {
         return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
               Object[] opciones ={"Si","No"};
                 JOptionPane d = new JOptionPane ();
                int eleccion = JOptionPane.showOptionDialog(null,"Esta seguro que desea Salir ","INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,"Si");
                if(eleccion == JOptionPane.YES_OPTION)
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
              Object[] opciones ={"Si","No"};
                 JOptionPane d = new JOptionPane ();
                int eleccion = JOptionPane.showOptionDialog(null,"Esta seguro que desea Salir ","INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,"Si");
                if(eleccion == JOptionPane.YES_OPTION)
                {
                  close();
                }
             
            }
        };
    }
    /**
     * Lays out three areas: the action toolbar at the top, the header panel in the centre, and at
     * the bottom a panel holding the search toolbar above the scrollable grid. The icons are
     * loaded from /resources on the classpath.
     */
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        chkEstado = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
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
        setTitle("Mantenimiento de Banco");
        setPreferredSize(new java.awt.Dimension(435, 377));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(255, 26));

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

        jLabel2.setText("  |  ");
        jToolBar1.add(jLabel2);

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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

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

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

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

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout, every child of the header panel is placed by the absolute setBounds
        // values that follow.
        pnlCabecera.setLayout(null);

        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 60, 81, 20);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Nombre :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 242, 22);

        // The code field cannot be edited and starts at "0". Its value comes only from limpiar or
        // from a record loaded by Editar, and Operaciones parses it as an integer.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("0");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 110, 22);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(289, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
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

        jLabel4.setText("   Ingresar Banco :  ");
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

        // This four-by-four placeholder model is replaced by the three-column ModelClass in
        // cargarCabecera right after construction.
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
            // A single press already runs Editar through tblGridMousePressed, and a double click
            // then runs Editar again through tblGridMouseClicked.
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

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }    
    /**
     * Only hides the frame and does not dispose of it.
     */
    private void close()
    {
       setVisible(false);
    } 
 
    private void estado()
    {
      chkEstado.setSelected(true);
    }
         
    /**
     * The columns Codigo, Nombre and Estado must keep the order of the rows that Cargar adds.
     * Under AUTO_RESIZE_ALL_COLUMNS, the preferred widths 20/200/12 act as starting proportions,
     * so the name column gets most of the space.
     */
    private void cargarCabecera()
    {
      modelo = new ModelClass();
      modelo.addColumn("Codigo");
      modelo.addColumn("Nombre");
      modelo.addColumn("Estado");
      tblGrid.setModel(modelo);
      tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);// redimensionamiento automatico
      tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20);
      tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
      tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12);
  }
    
 /**
  * Saves only when Validar passes. It fills a new IdBanco from the header fields and the logged-in
  * user id, and sends flag as the operation. TxtCodigo must hold an integer, because
  * Integer.parseInt throws NumberFormatException otherwise. On success (getOpRet() == 1), it
  * clears the form and reloads the unfiltered list. Otherwise it shows the text returned by
  * Insertar.
  */
 private void Operaciones()
    {
     if(Validar())
    {
               idbanc = new IdBanco();
        clsbanc = new LogBanco();
       idbanc.setCodigo(Integer.parseInt(TxtCodigo.getText()));
       idbanc.setNombre(TxtNombre.getText()); 
       idbanc.setCod_usuario(frmIngreso.IdUsuario);     
       
       // The checkbox becomes the string "1" when ticked and "0" when not; these are the same
       // codes that Cargar and Editar read back.
       String std = "0";
       if(chkEstado.isSelected())
        std = "1";
        idbanc.setEstado(std);   
         String msj="";
        // flag is 0 until limpiar or Editar has run, then 1 after a clear and 2 after a record is
        // loaded. The save therefore depends on which of the two ran last.
        idbanc.setOp(flag);
      msj = clsbanc.Insertar(idbanc);
      
      if(idbanc.getOpRet() == 1)
      {
          JOptionPane.showMessageDialog(null,"Proceso Efectuado con exito","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
          limpiar();
          Cargar("","");
      }
     else
    {
        JOptionPane.showMessageDialog(null,msj,"INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
    }
  }
  }
 
  /**
   * Replaced with a new instance before each database call; no call reuses a previous instance.
   */
  LogBanco clsbanc;
  IdBanco idbanc;
  /**
   * Holds the last result of Cargar, row for row in the same order as the grid. Eliminar and
   * Editar read the code of the selected row from here.
   */
  ListTableModel tablebanc;

 /**
  * Builds the condition text and queries with operation 1. An empty Condicion lists every row
  * ordered by idbanco. Otherwise the rows are filtered by a case-insensitive contains match on the
  * column named in Filtro. It then clears the grid and copies each row across, turning the status
  * code into a label.
  */
 private void Cargar(String Filtro,String Condicion)
 {
     
      idbanc = new IdBanco();
        clsbanc = new LogBanco();
     
     // For example, Filtro "descripcion" with Condicion "ban" gives the condition " WHERE
     // descripcion ILIKE E'%ban%' order by idbanco".
     if(Condicion.length()>0) {
      // las barras invertidas y las comillas simples se duplican dentro de un literal E'' para no romper el literal SQL
      idbanc.setCondicion(" WHERE "+Filtro+" ILIKE E'%"+Condicion.replace("\\", "\\\\").replace("'", "''")+"%' order by idbanco");
       idbanc.setOp(1);
       tablebanc = clsbanc.Seleccionar(idbanc);
     }
     else {
        idbanc.setCondicion("order by idbanco");
         idbanc.setOp(1);
         tablebanc = clsbanc.Seleccionar(idbanc);
         
     }
     // The grid is emptied before the refill, so a reload replaces the rows instead of adding to
     // them.
     clsUtilidades.limpiarDatos(tblGrid, modelo);
     
     String estad="";
     String valor="0";
     for(int i=0;i<tablebanc.getRowCount();i++){
         
         // Compares with the String "0": a row whose third value is "0" shows as Inactivo, and any
         // other value shows as Activo. A null value at that position throws a
         // NullPointerException.
         if(tablebanc.getValueAt(i,2).equals(valor)){
            estad="Inactivo" ;
         }
         else{
          estad="Activo";
         }
      modelo.addRow(new Object[]{tablebanc.getValueAt(i,0),tablebanc.getValueAt(i,1),estad});
     
     }     
 }


  /**
   * Returns true only when clsUtilidades.isNotBlank accepts both the code field and the name
   * field; the checkbox is not checked.
   */
  private boolean Validar()
  {
     boolean r=false;
   if(!clsUtilidades.isNotBlank(TxtCodigo))
   {
       r = false;
   }
  else if(!clsUtilidades.isNotBlank(TxtNombre))
  {
      r=false;
               
  }
 else
  {
      r=true;
  }
   return r;

}
private void validaEliminar()
{
    if(tblGrid.getRowCount()>0)
    { 
        if(tblGrid.getSelectedRow()!=1)
        {
            if(tblGrid.getSelectedRowCount()==1)
                btnEliminar.setEnabled(true);
            else
                btnEliminar.setEnabled(false);
        }
        if(tblGrid.isFocusable())
              ;
    }
}

/**
 * est enables the header fields and Grabar together, and res enables Eliminar and Editar together.
 * The call Habilitar(true, false) is used for a new record, and Habilitar(false, true) is used
 * after a record is loaded.
 */
private void Habilitar(boolean est,boolean res)
{
    clsUtilidades.Habilitartxt(pnlCabecera, est);
    btnAceptar.setEnabled(est);
    btnEliminar.setEnabled(res);
    
    btnEditar.setEnabled(res);  
    
}

/**
 * Marks the next save as operation 1 and resets the code to "0", so the parse in Operaciones gets
 * 0 for a new record.
 */
private void limpiar() 
{
     flag=1;
     clsUtilidades.limpiartxt(pnlCabecera);
     TxtCodigo.setText("0");
     TxtNombre.requestFocus();
}
    
/**
 * Acts only when exactly one row is selected. The selected grid row indexes tablebanc directly,
 * which holds only while the grid order matches the last Cargar. The condition carries just the
 * record code. A reply of "1" shows the success message, and the list is reloaded whatever the
 * reply.
 */
private void Eliminar()
{
    if(tblGrid.getRowCount()>0) 
        {
           if(tblGrid.getSelectedRowCount()==1)
           {
             
               idbanc = new IdBanco();
        clsbanc = new LogBanco();
              String codigo= tablebanc.getValueAt(tblGrid.getSelectedRow(),0).toString();
              idbanc.setCondicion(codigo);
   
                String msj =  clsbanc.Eliminar(idbanc);
                if(msj.equalsIgnoreCase("1"))
                    JOptionPane.showMessageDialog(null,"Registro eliminado con exito","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);

                 Cargar("","");
               
           }            
        }
        else
          JOptionPane.showMessageDialog(null,"No hay ningun registro en la Lista","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
}

  /**
   * Queries the selected record again by its idbanco, then fills the header from row 0 of that
   * result. A status of "1" ticks the box. It leaves the header fields disabled and sets flag to
   * 2, so a later save sends operation 2; the Editar button enables the fields.
   */
  private void Editar()
{
     if(tblGrid.getRowCount()>0) 
      {
         if(tblGrid.getSelectedRowCount()==1)
         {
            idbanc = new IdBanco();
        clsbanc = new LogBanco();
          String codigo= tablebanc.getValueAt(tblGrid.getSelectedRow(),0).toString();
           idbanc.setCondicion(" WHERE idbanco = '"+codigo+"'");
            idbanc.setOp(1);
          ListTableModel tbtipcaja = clsbanc.Seleccionar( idbanc);
          
          
          TxtCodigo.setText(tbtipcaja.getValueAt(0,0).toString());
          TxtNombre.setText(tbtipcaja.getValueAt(0,1).toString());
          String estado = tbtipcaja.getValueAt(0,2).toString();
          
          
          Habilitar(false,true);
          TxtNombre.requestFocus();
          
          if(estado.equalsIgnoreCase("1"))
              chkEstado.setSelected(true);
          else
              chkEstado.setSelected(false);
           flag=2;
         }
      }
}

    private void chkEstadoActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         

    /**
     * Acts only with exactly one selected row, and deletes only when the user confirms with "Si"
     * (index 0, which is YES_OPTION).
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {    
       if(tblGrid.getSelectedRowCount()==1)
      {
         Object[] opciones ={"Si","No"};
         JOptionPane d = new JOptionPane ();
         int eleccion = JOptionPane.showOptionDialog(null,"Esta seguro que desea Eliminar el registro","INFORMACION DEL SISTEMA",
         JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,"Si");
         if(eleccion == JOptionPane.YES_OPTION)
         {
           Eliminar();
         }
      }
    }                                            

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
       Operaciones();
    }                                          

    /**
     * Hides the frame right away, without the confirmation used by Esc and Alt+S.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
      setVisible(false);
    }                                        

    /**
     * Enables the header fields so a loaded record can be changed. It leaves flag as it is, so a
     * save after Editar sends operation 2.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Habilitar(true,true);
    }                                         

    /**
     * Filters on the descripcion column with the current filter text. Empty text reloads the full
     * list.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Cargar("descripcion",TxtFiltrar.getText());
    }                                         

    /**
     * The clear sets flag to 1 before the fields are enabled, so the next save sends operation 1.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
       limpiar();
         Habilitar(true,false);
    }                                        

    /**
     * Keys on the grid: Delete asks for confirmation and then deletes, F12 loads the selected row,
     * and B moves focus to the filter field. Any key press also enables the Editar button.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {                                   
        btnEditar.setEnabled(true);
        
        if(evt.getKeyCode()==KeyEvent.VK_DELETE)
        {
             Object[] opciones ={"Si","No"};
                 JOptionPane d = new JOptionPane ();
                int eleccion = JOptionPane.showOptionDialog(null,"Esta seguro que desea Eliminar el registro","INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,"Si");
                if(eleccion == JOptionPane.YES_OPTION)
                {
                    Eliminar();
                }
        }
        if(evt.getKeyCode()==KeyEvent.VK_F12)
       {
           Editar();
       }
     if(evt.getKeyCode()==KeyEvent.VK_B)
        { 
          TxtFiltrar.requestFocus();
        }           
        
    }                                  

    /**
     * Reloads the grid on every key press in the filter field. Enter or Down then moves focus to
     * the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {                                      
       Cargar("descripcion",TxtFiltrar.getText());
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
       {
            tblGrid.requestFocus();
       }
         if(evt.getKeyCode()==KeyEvent.VK_DOWN)
        {
             tblGrid.requestFocus();
        }
        
    }                                     
// Variables declaration - do not modify        
    int cont=0;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    // End of variables declaration                   

    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {                                     
       // el segundo Enter seguido graba el registro
       if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            // cont is never reset by other keys. For example, Enter, some typing, then Enter again
            // still reaches 2, saves, and sets cont back to 0.
            cont=cont+1;
           if(cont==2){
               Operaciones();
               cont=0;
           }
        }
    }                                    

    /**
     * A double click loads the row for editing. Any click also enables the Editar button.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {                                     
        btnEditar.setEnabled(true);
        if(evt.getClickCount()==2)
      {
          Editar();
      }
    }                                    

    /**
     * Loads the row on every mouse press, so a single click already fills the header. Editar
     * ignores the press when no single row is selected.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {                                     
       Editar();
    }                                    
    /**
     * Starts at 0. limpiar sets it to 1 and Editar sets it to 2, and Operaciones sends it as the
     * operation code.
     */
    int flag=0;
    /**
     * The grid model installed by cargarCabecera. Cargar clears and refills it, and its column
     * order is Codigo, Nombre, Estado.
     */
    ModelClass modelo;
}
