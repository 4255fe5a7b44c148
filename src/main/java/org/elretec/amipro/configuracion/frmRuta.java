/*
 * Swing internal frame for maintaining sales routes. It lists routes from LogRuta in a grid and
 * lets the user create or edit one through the header panel. Grabar sends the record to
 * LogRuta.Insertar with an operation code taken from the static flag: limpiar sets 1 and Editar
 * sets 2. Zone fields are filled either from the frmListado picker (F1) or by a LogZona lookup
 * when Enter is pressed in the zone code field. The last query result is kept in tableRuta, and
 * Editar and Eliminar read it by the grid's selected row index. This works because Cargar adds
 * grid rows in the same order as tableRuta.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogZona;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmRuta extends javax.swing.JInternalFrame {

    /**
     * Replaced with fresh instances by every load, save and delete; after a call, the result code
     * is read back from idruta through getOpRet.
     */
    IdRuta idruta;
    LogRuta clsruta;
    
    /**
     * Reassigned by each zone lookup in CargarUbigeo and EditarZona; not shared between calls.
     */
    LogZona clszona; 
    IdZona idzon;
   
    /**
     * modelo is the grid's model, built in cargarCabecera and refilled by Cargar.
     */
    ModelClass modelo;
    /**
     * Holds the rows of the most recent Cargar query; Editar and Eliminar index it with
     * tblGrid.getSelectedRow().
     */
    ListTableModel tableRuta;
    
    /** Creates new form frmRuta */
    public frmRuta() {
        // Must run first, because every later step touches components that initComponents creates.
        initComponents();
        mapeoTeclas();
        estado();
        // Must precede Cargar, because Cargar writes into modelo, which only exists after
        // cargarCabecera.
        cargarCabecera();
        Cargar("","");
        // Starts with the header read-only and Grabar, Eliminar and Editar disabled until Nuevo is
        // pressed or a row is loaded.
        Habilitar(false,false);
    }
    
     /**
      * Binds the form's shortcuts by mapping each KeyStroke to an action name in the input map,
      * then that name to an AbstractAction in the action map.
      */
     private void mapeoTeclas()
     {
        //Accion al presionar la tecla F5
        ActionMap mapaAccion=getActionMap();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these bindings fire while any child of the
        // frame has focus, not just the frame itself.
        InputMap map=getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key_F5 =KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5,"Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        
        
        KeyStroke key_F2 =KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2,"Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        
        // The third argument true binds the key release, so Alt shortcuts fire when the key is let
        // go rather than when it is pressed.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b,"Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK, true);
        map.put(Alt_i,"Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio()); 

        KeyStroke key_esc =KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc,"Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, true);
        map.put(Alt_s,"Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_n,"Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(Alt_e,"Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_g,"Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        
        // The frame-level Down binding only fires when the focused component has no Down binding
        // of its own; the JTable's own Down binding takes precedence inside the grid.
        KeyStroke key_down =KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down,"Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
        

     }
     
    /**
     * requestFocus(true) returns false only when the focus request is sure to fail. Otherwise
     * focus is sent on to the grid, so it normally ends on tblGrid.
     */
    public AbstractAction Accion_Abajo()
     {  
       return new AbstractAction()
       {
         @Override
        public void actionPerformed (ActionEvent e)
        { 

            if( TxtFiltrar.requestFocus(true))
             {
               tblGrid.requestFocus();
               System.out.println("hola abajo");
             }
        }
      };
    }
    
    /**
     * F5 saves exactly like the Grabar button, through Operaciones.
     */
    public AbstractAction Accion_F5()
     {  
       return new AbstractAction()
       {
         @Override
        public void actionPerformed (ActionEvent e)
        { 
           Operaciones();
        }
      };
    }
    
    /**
     * Alt+G is a second save shortcut with the same effect as F5.
     */
    public AbstractAction Accion_Gravar()
     {  
       return new AbstractAction()
       {
         @Override
        public void actionPerformed (ActionEvent e)
        { 

           Operaciones();
        }
      };
    }
   
    
 /**
  * F2 and Alt+B both move focus to the filter field without running a search.
  */
 public AbstractAction  Accion_F2()
   {
      return new AbstractAction () 
       {
         @Override
       public void actionPerformed (ActionEvent e) 
          {
             TxtFiltrar.requestFocus();
          } 
       };

   }
    
public AbstractAction  Accion_Buscar()
   {
      return new AbstractAction () 
       {
         @Override
       public void actionPerformed (ActionEvent e) 
          {
            TxtFiltrar.requestFocus();    
          } 
       };
   }    

public AbstractAction  Accion_Inicio()
   {
      return new AbstractAction () 
      {
         @Override
       public void actionPerformed (ActionEvent e) 
          {
              TxtNombre.requestFocus();
          } 
       };
   }

/**
 * Clears the header and sets flag to 1 without changing which fields and buttons are enabled; the
 * Nuevo button also calls Habilitar(true,false).
 */
public AbstractAction  Accion_Nuevo()
   {
      return new AbstractAction () 
       {
         @Override
       public void actionPerformed (ActionEvent e) 
          {
              limpiar();
          } 
       };
   } 
   /**
    * Editar checks the same condition again. This shortcut loads the row but leaves the fields
    * read-only, as Editar leaves them.
    */
   public AbstractAction  Accion_Editar()
   {
      return new AbstractAction () 
       {
         @Override
       public void actionPerformed (ActionEvent e) 
          {
              if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1)
              {

                   Editar();

              }
          } 
       };
   } 
   /**
    * Escape asks for confirmation before hiding the frame. Choosing "Si" returns index 0, which
    * equals YES_OPTION. Choosing "No" returns 1, and closing the dialog returns CLOSED_OPTION
    * (-1), so in both cases the frame stays open.
    */
   public AbstractAction  Accion_Salir()
   {
      return new AbstractAction () 
       {
         @Override
       public void actionPerformed (ActionEvent e) 
           { 
             Object[] opciones = { "Si", "No"};
                    
            JOptionPane opcion = new JOptionPane();
            int eleccion = opcion.showOptionDialog(null,
                "Esta seguro que desea Salir ","INFORMACION DEL SISTEMA",JOptionPane.YES_NO_OPTION,
                   JOptionPane.QUESTION_MESSAGE,null, opciones,"Si");
            if (eleccion == JOptionPane.YES_OPTION)
            {
                    close();
            }
          }    
       };
   }   
   /**
    * Alt+S behaves identically to Escape.
    */
   public AbstractAction  Accion_Salir1()
   {
      return new AbstractAction () 
       {
         @Override
       public void actionPerformed (ActionEvent e) 
           { 
             Object[] opciones = { "Si", "No"};
                    
            JOptionPane opcion = new JOptionPane();
            int eleccion = opcion.showOptionDialog(null,
                "Esta seguro que desea Salir ","INFORMACION DEL SISTEMA",JOptionPane.YES_NO_OPTION,
                   JOptionPane.QUESTION_MESSAGE,null, opciones,"Si");
            if (eleccion == JOptionPane.YES_OPTION)
            {
                    close();
            }
           
          }    
        
       };
   }   

    
      
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        chkEstado = new javax.swing.JCheckBox();
        TxtIdZona = new javax.swing.JTextField();
        TxtZona = new javax.swing.JTextField();
        TxtNombre = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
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
        setTitle("Manteniento de Rutas de Venta");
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

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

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

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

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

        jLabel7.setText("  |  ");
        jToolBar1.add(jLabel7);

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
        pnlCabecera.setPreferredSize(new java.awt.Dimension(200, 140));
        // A null layout means every header component is placed by the absolute setBounds values
        // below.
        pnlCabecera.setLayout(null);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 80, 80, 23);

        TxtIdZona.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtIdZona.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtIdZonaKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtIdZona);
        TxtIdZona.setBounds(80, 53, 50, 22);
        // manejador is already non-null here, because field initializers run before the
        // constructor body calls initComponents.
        TxtIdZona.addKeyListener(manejador);

        TxtZona.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtZona);
        TxtZona.setBounds(130, 53, 220, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 270, 22);
        TxtNombre.addKeyListener(manejador);

        // Codes are generated elsewhere, so the field is read-only. Its placeholder text is
        // non-blank, so Validar accepts it, and it is what reaches Insertar as the code of a new
        // route.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerado>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 105, 22);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(7, 29, 70, 22);

        jLabel2.setText("Zona");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 51, 70, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(275, 26));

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

        jLabel4.setText("   Ingresar Ruta :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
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

        // Placeholder model; cargarCabecera replaces it with modelo before any data is shown.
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
        // Both listeners call Editar, so one click already loads the row on press; a double click
        // loads it again through mouseClicked.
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

        // The grid panel sits below the header panel at PAGE_END, with the header taking the
        // CENTER space.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Only hides the frame; the instance, its fields and the grid contents remain.
     */
    private void close()
    {
       setVisible(false);				  
    }
    /**
     * New records start as active.
     */
    private void estado()
    {
        chkEstado.setSelected(true);
    }
    /**
     * Builds the four-column grid model; Cargar fills the columns in this order.
     */
    private void cargarCabecera()
    {
         modelo = new ModelClass();
         modelo.addColumn("Codigo");
         modelo.addColumn("Nombre");  
         modelo.addColumn("Codigo Zona");     
         modelo.addColumn("Estado"); 
      
        tblGrid.setModel(modelo); 
        // With AUTO_RESIZE_ALL_COLUMNS, these widths act as proportions, and Swing stretches every
        // column to fill the table width.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20); 
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150); 
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(15); 
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(20); 
        // The zone code column (index 2) is hidden from view but stays in the model.
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{2});
    }
    
    /**
     * Opens the frmListado picker and copies its chosen code and name into the zone fields.
     */
    private void seleccionarFormulario()
    {   
        // The global operation code is set before the picker is built.
        IdSistema.setOpe(3);
             
        frmListado v=new frmListado(null,true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true); 
       
        // These static getters are read right after setVisible returns, so this depends on the
        // picker blocking until a choice is made.
        TxtIdZona.setText(frmListado.getCodigo());
        TxtZona.setText(frmListado.getNombre());
    }
    
    /**
     * Resolves the typed zone code. An op 3 query checks that the code exists; if it does,
     * EditarZona fills both zone fields, otherwise the picker opens. Exactly one of the two
     * branches runs.
     */
    private void CargarUbigeo()
    {
       idzon=new IdZona();
       clszona=new LogZona();
       ListTableModel tbgrup;
       if (TxtIdZona.getText().length()>0)
       {
           // Single quotes are doubled before the value is embedded in SQL. For example, a typed
           // Z'1 becomes WHERE cod_zona = 'Z''1'.
           idzon.setCondicion(" WHERE cod_zona = '"+TxtIdZona.getText().trim().replace("'", "''")+"'");
           idzon.setOp(3);
           tbgrup=clszona.SeleccionarDptoProvDistZona(idzon);
           if (tbgrup.getRowCount()>0) { EditarZona(TxtIdZona.getText().trim()); }
           if (tbgrup.getRowCount()==0) { seleccionarFormulario(); }             
        }
    }
    
    /**
     * Saves the header as a route when Validar passes. The status is sent as "1" or "0", and the
     * operation is flag: 1 after limpiar, 2 after Editar.
     */
    private void Operaciones()
    {
       if (Validar())
       {
         idruta=new IdRuta();
         clsruta=new LogRuta();
            idruta.setCodigo(TxtCodigo.getText());
            idruta.setNombre(TxtNombre.getText());
            idruta.setCod_zona(TxtIdZona.getText());
            idruta.setCod_usuario(frmIngreso.IdUsuario);
            if (chkEstado.isSelected())
            {  
                idruta.setEstado("1");//activo
            }
            else
            {
                 idruta.setEstado("0");//inactivo
            }
            String msj="";  
            // flag is static, so a Nuevo or Editar in another open frmRuta also changes which
            // operation is sent here.
            idruta.setOp(flag);
            // The returned string is kept in msj but not shown; success is judged only by
            // getOpRet()==1.
            msj=clsruta.Insertar(idruta);

            // Only on success is the form cleared and the grid reloaded; any other result leaves
            // the fields as entered and shows no message.
            if(idruta.getOpRet()==1) 
            {
              JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito","INFORMACION DEL SISTEMA", 
                JOptionPane.INFORMATION_MESSAGE);
              limpiar();
              Cargar("","");
            }
       }
    }
   
    
    /**
     * Reloads the grid. An empty Condicion lists all routes; otherwise it filters with a
     * case-insensitive ILIKE on the column named by Filtro. For example, Cargar("nombre","lo")
     * sends " WHERE nombre ILIKE '%lo%' order by idruta".
     */
    private void Cargar(String Filtro, String Condicion)
    {
        idruta=new IdRuta();
        clsruta=new LogRuta();
        
        if (Condicion.length() > 0)
        {

              // Only Condicion has its quotes doubled; Filtro goes into the SQL as written, which
              // is always the literal "nombre" in this form.
              idruta.setCondicion(" WHERE "+Filtro+" ILIKE '%" + Condicion.replace("'", "''") + "%' order by idruta");
              idruta.setOp(1);
              tableRuta = clsruta.Seleccionar(idruta);
         }
         else
         {
             idruta.setCondicion("order by idruta");
             idruta.setOp(1);
             tableRuta = clsruta.Seleccionar(idruta);
         }

         // Clears the grid before copying, so rows from a previous query never mix with the new
         // ones.
         clsUtilidades.limpiarDatos(tblGrid, modelo);
         String estad  = "";
         String valor  = "0";
         for (int i = 0; i < tableRuta.getRowCount(); i++) 
         {
            // The status column maps "0" to Inactivo and every other value, such as "1", to
            // Activo.
            if(tableRuta.getValueAt(i, 3).equals(valor))  estad = "Inactivo"; else  estad = "Activo";
            
            modelo.addRow(new Object[]{
                        tableRuta.getValueAt(i, 0),
                        tableRuta.getValueAt(i, 1),
                        tableRuta.getValueAt(i, 2),
                        estad
                         
                  });
          }
                    
    }
    /**
     * Returns true only when all four header fields are non-blank. It stops at the first blank one
     * and shows no message, so a failed save gives no feedback.
     */
    private boolean Validar()
    {
        boolean r=false;
            if (!clsUtilidades.isNotBlank(TxtCodigo) )
            {
               r=false;
            }
            else if (!clsUtilidades.isNotBlank(TxtNombre) )
            {
                r=false;
            }
            else if (!clsUtilidades.isNotBlank(TxtIdZona) )
            {
               r=false;
            }
            else if (!clsUtilidades.isNotBlank(TxtZona) )
            {
               r=false;
            }
            else
            {
                r=true;
            }
        return r;
     }
    /**
     * est toggles the header fields and Grabar; res toggles Eliminar and Editar.
     */
    private void Habilitar(boolean est,boolean res)
    {
       clsUtilidades.Habilitartxt(pnlCabecera, est);
       btnAceptar.setEnabled(est);
       btnEliminar.setEnabled(res);
       btnEditar.setEnabled(res);
    }

    /**
     * Puts the form in new-record mode. flag 1 makes the next Operaciones send an insert.
     */
    private void limpiar()
    {
      flag=1;
      clsUtilidades.limpiartxt(pnlCabecera);
      // This placeholder text differs from the one set in initComponents; both are non-blank and
      // pass Validar.
      TxtCodigo.setText("<<Autogenerando>>");
      TxtNombre.requestFocus();
     }
    /**
     * Deletes the selected route by its code, then reloads the grid on success. With rows present
     * but zero or several selected, nothing happens and no message is shown.
     */
    private void Eliminar()
    {
        if (tblGrid.getRowCount() > 0 )
        {
            if (tblGrid.getSelectedRowCount() == 1)
            {
            
                 idruta=new IdRuta();
                 clsruta=new LogRuta();
                 String codigo =   tableRuta.getValueAt(tblGrid.getSelectedRow(),0).toString();
                 // The bare route code is passed as the condition, not a WHERE clause as in the
                 // select calls.
                 idruta.setCondicion(codigo);
                 clsruta.Eliminar(idruta); 
                 if(idruta.getOpRet()==1) 
                 {
                     JOptionPane.showMessageDialog(null, "Registro eliminado con exito","INFORMACION DEL SISTEMA", 
                     JOptionPane.INFORMATION_MESSAGE);
                     Cargar("","");
                 }
               
            }
        }
        else
        {
                JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista","INFORMACION DEL SISTEMA", 
                JOptionPane.INFORMATION_MESSAGE);
        }                
    
    }
    /**
     * Fills both zone fields from the first row of an op 1 zone query. It expects at least one
     * row. CargarUbigeo only calls it after its own op 3 query found one, and Editar passes the
     * zone code stored on a route.
     */
    private void EditarZona(String Codigo)
    {
        idzon=new IdZona();
        clszona=new LogZona();       
        idzon.setCondicion(" WHERE cod_zona = '"+ Codigo.replace("'", "''") +"'");
        idzon.setOp(1);
        ListTableModel tbgrup=clszona.SeleccionarDptoProvDistZona(idzon);
        TxtIdZona.setText(tbgrup.getValueAt(0,0).toString());
        TxtZona.setText(tbgrup.getValueAt(0,1).toString());
    }
    /**
     * Copies the selected row from tableRuta into the header, looking up the zone name through
     * EditarZona. It leaves the fields read-only until the Editar button enables them, and sets
     * flag to 2 so the next save sends an update.
     */
    private void Editar()
    {
       if (tblGrid.getRowCount() > 0  && tblGrid.getSelectedRowCount() == 1)
       {
            String codigo = tableRuta.getValueAt(tblGrid.getSelectedRow(),0).toString();
            String nombre = tableRuta.getValueAt(tblGrid.getSelectedRow(),1).toString();
            String cod_zona = tableRuta.getValueAt(tblGrid.getSelectedRow(),2).toString();
            String estado = tableRuta.getValueAt(tblGrid.getSelectedRow(),3).toString();
            
            TxtCodigo.setText(codigo);
            TxtNombre.setText(nombre);
            EditarZona(cod_zona);
            // Only "1" checks the box; any other stored status unchecks it.
            if (estado.equals("1")){chkEstado.setSelected(true); }else {chkEstado.setSelected(false); }           
            Habilitar(false,true);
            TxtNombre.requestFocus();   
            flag=2;
       }
    }

    
    /**
     * Static, so every frmRuta instance shares one save mode: 1 sends a new record, 2 an edit.
     */
    static int flag=1;     
    /**
     * Initialized with the fields, before the constructor runs, because initComponents attaches it
     * to TxtIdZona and TxtNombre.
     */
    ManejadorTecla manejador = new ManejadorTecla();
  
    /**
     * F1 always opens the picker. Enter looks up the typed code only when the field is non-empty.
     */
    private void TxtIdZonaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtIdZonaKeyPressed
           
        if (evt.getKeyCode() == KeyEvent.VK_F1)
        {
   
              seleccionarFormulario();
        }    
      else
        if ((TxtIdZona.getText().length()>0) && (evt.getKeyCode() == KeyEvent.VK_ENTER))
        {
            CargarUbigeo();
        }
    }//GEN-LAST:event_TxtIdZonaKeyPressed

    /**
     * Asks for confirmation only when exactly one row is selected; otherwise the button does
     * nothing.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
         if ( tblGrid.getSelectedRowCount()==1)
                {
                   Object[] opciones = { "Si", "No"};
                  
                    JOptionPane opcion = new JOptionPane();
                    int eleccion = opcion.showOptionDialog(null,
                        "Esta seguro que desea Eliminar el registro","INFORMACION DEL SISTEMA",JOptionPane.YES_NO_OPTION,
                           JOptionPane.QUESTION_MESSAGE,null, opciones,"Si");
                    if (eleccion == JOptionPane.YES_OPTION)
                    {
                        Eliminar();
                    }
                }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Hides the frame at once, without the confirmation that Escape and Alt+S ask for.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
       setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Unlike the Alt+N shortcut, this also unlocks the header and Grabar and disables Eliminar and
     * Editar.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true,false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Unlocks the header for changes to the row loaded by Editar. flag keeps the value Editar set
     * (2), so Grabar sends an update.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true,true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Searches route names containing the filter text; an empty filter lists all routes.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("nombre",TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Consumes the typed character once the text reaches 50 characters. At 49 a keystroke is
     * accepted, giving 50, and the next is dropped.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        if (TxtNombre.getText().length()== 50)
        {
            evt.consume(); //no deja hacer el evento
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Runs a query on every key press. keyPressed fires before the typed character is inserted, so
     * with "lo" in the field, pressing "s" filters on "lo", and "los" is used on the next press.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar("nombre",TxtFiltrar.getText());
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) tblGrid.requestFocus();
        if (evt.getKeyCode()==KeyEvent.VK_DOWN) tblGrid.requestFocus();
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * Any key enables Editar. Delete asks to delete, F12 loads the row, and B moves to the filter
     * field. The B check ignores modifiers, so Alt+B matches here as well as the frame binding.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE )
           {
                    Object[] opciones = { "Si", "No"};                         
                    JOptionPane opcion = new JOptionPane();
                    int eleccion = opcion.showOptionDialog(null,
                        "Esta seguro que desea Eliminar el registro","INFORMACION DEL SISTEMA",JOptionPane.YES_NO_OPTION,
                           JOptionPane.QUESTION_MESSAGE,null, opciones,"Si");
                    if (eleccion == JOptionPane.YES_OPTION)
                    {
                        Eliminar();
                    }
           }
         if (evt.getKeyCode() == KeyEvent.VK_F12 )
          {
                   Editar();
          } 
           if (evt.getKeyCode() == KeyEvent.VK_B  )
            {
               TxtFiltrar.requestFocus();
            }    
          
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * A double click loads the row again; mousePressed has already loaded it on the first press.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
       btnEditar.setEnabled(true);
       if (evt.getClickCount()==2)
       {
           Editar();
       }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Loads the row under the selection on every press, so a single click fills the header.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
       Editar();
    }//GEN-LAST:event_tblGridMousePressed
                                              
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    /**
     * Its text is the search term Cargar puts into the ILIKE pattern.
     */
    private javax.swing.JTextField TxtFiltrar;
    /**
     * Zone code field; F1 and Enter here drive the zone lookup.
     */
    private javax.swing.JTextField TxtIdZona;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JTextField TxtZona;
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
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    /**
     * Grid rows are added in the same order as tableRuta, which lets the selected row index
     * address tableRuta directly.
     */
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
    
}
