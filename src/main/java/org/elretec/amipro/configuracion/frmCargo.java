/*
 * An internal Swing window for maintaining "cargo" records: a grid lists code and name rows
 * fetched through LogCargo.Seleccionar, the upper form edits one record and saves it through
 * LogCargo.Insertar, and deletion goes through LogCargo.Eliminar. The constructor builds the
 * components, swaps the placeholder table model for a two-column ModelClass, loads every row,
 * binds the keyboard shortcuts, and leaves saving and name editing off until Nuevo or Editar is
 * used. The static flag selects insert (0) or update (1); limpiar and Editar set it and
 * Operaciones reads it. tablecarg keeps the last query result, and grid row indices are used to
 * read it, so the grid rows and tablecarg must stay in the same order. Each save or delete ends
 * with a full reload through Cargar("","").
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdCargo;
import amipro.layerlogic.configuracion.LogCargo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmCargo extends javax.swing.JInternalFrame {
    public frmCargo() {
        // cargarCabecera has to run before Cargar, because Cargar adds rows to modelo, which is
        // only created there; Save, Edit and Delete start disabled and the name field read-only
        // until Nuevo (limpiar) or Editar enables them.
        initComponents();cargarCabecera();Cargar("","");mapeoTeclas();btnAceptar.setEnabled(false);btnEditar.setEnabled(false);btnEliminar.setEnabled(false);TxtNombre.setEditable(false);TxtNombre.requestFocus();
    }
    // Aki las teclas de atajo
    private void mapeoTeclas() {
        // The bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire whenever any child of
        // this frame has focus; F5 and Alt+G both save, Esc and Alt+S both ask to exit, and F2 and
        // Alt+B both focus the filter field.
        ActionMap mapaAccion = getActionMap(); // Mapeo de las accones para este formulario
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);//Obtengo el conjunto de "acciones" de la ventan
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        // The third argument true makes the Alt shortcuts fire on key release rather than on
        // press.
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        
        // Down arrow at frame level sends focus to the grid, so the user can move from the filter
        // field into the result list.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);//Abajo tabla
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
    }
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // requestFocus(true) returns false when the request is certain to fail; only
                // otherwise is focus handed on to the grid, so the grid ends up with focus, not
                // the filter field.
                if (TxtFiltrar.requestFocus(true)) {  tblGrid.requestFocus();  }
            }
        };
    }
    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) { TxtFiltrar.requestFocus(); }
        };
    }
    //---------Accion_F5 ------
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {   Operaciones(); }
        };
    }
    //---------Accion_Gravar ------
    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {   Operaciones(); }
        };
    }
    public AbstractAction Accion_F2() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {  TxtFiltrar.requestFocus();  }
        };
    }
    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) { TxtNombre.requestFocus(); }
        };
    }
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) { limpiar();}
        };
    }
    public AbstractAction Accion_Editar () {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // Alt+E does nothing unless the grid has rows and exactly one is selected, the
                // same test Editar repeats itself.
                if(tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1)
                 Editar();
            }
        };
    }
    //----------------- Accion_Salir -----------------------
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane frame_op = new JOptionPane();
                // showOptionDialog returns the index of the chosen option, 0 for "Si" and 1 for
                // "No", or -1 when the dialog is closed, so only "Si" hides the window.
                int eleccion = JOptionPane.
                showOptionDialog(null,
                "Esta seguro que desea Salir ",
                "INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opciones,
                "Si");
                if (eleccion==0)  close();
            }
        };
    }
    /**
     * Same confirmation as Accion_Salir, kept as a separate action so it can be bound to Alt+S
     * next to Esc.
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane frame_op = new JOptionPane();
                int eleccion = JOptionPane.
                showOptionDialog(null,
                "Esta seguro que desea Salir ",
                "INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opciones,
                "Si");
                if (eleccion==0) {  close();  }
            }
        };
    }
    /**
     * Builds two areas: jPanel1 in the centre holds the filter toolbar and the grid, and jPanel2
     * at the top holds the form panel and the action toolbar.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        TxtFiltrar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        TxtNombre = new JTextField();
        jLabel5 = new JLabel();
        jLabel1 = new JLabel();
        TxtCodigo = new JTextField();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jButton2 = new JButton();
        btnAceptar = new JButton();
        jButton5 = new JButton();
        btnEliminar = new JButton();
        jButton4 = new JButton();
        btnSalir = new JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Cargo");
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(456, 200));
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(289, 26));
        // getResource returns null when the image is absent from the classpath, and ImageIcon then
        // throws, so every /resources icon named here must be packaged.
        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png")));
        btnEditar.setText("Editar");
        btnEditar.setBorder(BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });

        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Cargo :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        // Each key press in the filter field reloads the grid, see TxtFiltrarKeyPressed.
        TxtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });

        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png")));
        btnBuscar.setText("Buscar");
        btnBuscar.setBorder(BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        // Placeholder model; cargarCabecera replaces it with the two-column model right after
        // initComponents.
        tblGrid.setModel(new DefaultTableModel(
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });

        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(265, 100));
        jPanel2.setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        // Null layout, so the labels and fields below are placed only by their setBounds
        // coordinates.
        jPanel3.setLayout(null);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
        });

        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 270, 22);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Nombre :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // The code field is never editable here; for new records its placeholder text is what
        // Operaciones sends as the code, and it also lets Validar pass.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 110, 22);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        jToolBar1.setBorder(BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png")));
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });

        jToolBar1.add(btnNuevo);

        // The "  |  " buttons have no listener and act only as separators between the toolbar
        // actions.
        jButton2.setText("  |  ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png")));
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jToolBar1.add(btnAceptar);

        jButton5.setText("  |  ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/drop.png")));
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });

        jToolBar1.add(btnEliminar);

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png")));
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Hides the frame; the instance and its state remain.
     */
    private void close() {setVisible(false);}
    private void cargarCabecera() {  // JTable de Cargo
    modelo=new  ModelClass();
    modelo.addColumn("Codigo");
    modelo.addColumn("Nombre");
    tblGrid.setModel(modelo);
    tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS );
    // With AUTO_RESIZE_ALL_COLUMNS these widths act as proportions, giving Nombre about eight
    // times the width of Codigo.
    tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
    tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);

 }
    /**
     * Saves the form: flag 0 sends op 1 (insert) and flag 1 sends op 2 (update), both through
     * Insertar, with the user id taken from frmIngreso.IdUsuario.
     */
    private void Operaciones() {
         if(Validar()){
            idcarg = new IdCargo();
            clscarg = new LogCargo();
            idcarg.setCodigo(TxtCodigo.getText());
            idcarg.setNombre(TxtNombre.getText());
            idcarg. setCod_usuario(frmIngreso.IdUsuario);
            String msj="";
            if( flag==0) {
            //Inserta
                    idcarg.setOp(1);
                    msj=clscarg.Insertar(idcarg);
            }
            else if(flag==1){
            //modifica
                idcarg.setOp(2);
                msj=clscarg.Insertar(idcarg);
        }
             // A reply of "1" counts as success and resets the form to insert mode; any other
             // reply is shown to the user as the message text.
             if(msj.equalsIgnoreCase("1")){
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", 1);
                limpiar();
             }else JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", 1);                   
             // The grid is reloaded unfiltered whether or not the save succeeded.
             Cargar("", "");
         }
    }
    /**
     * Filtro is pasted into the SQL as a column name without escaping, so callers pass a fixed
     * name, here always "nombre"; only Condicion, the user's text, is quoted by literalSql.
     */
    private void Cargar(String Filtro,String Condicion) {
    idcarg = new IdCargo(); clscarg = new LogCargo();
    if(Condicion.length() > 0){
         // Las comillas simples y las barras invertidas se duplican para que el texto quede dentro del literal SQL
         idcarg.setCondicion(" WHERE "+ Filtro+" ILIKE "+literalSql("%"+Condicion+"%")+" order by idcargo");
         idcarg.setOp(1);
         tablecarg = clscarg.Seleccionar(idcarg);
    }
    else{
        // An empty Condicion skips the WHERE and lists every row by idcargo.
        idcarg.setCondicion("order by idcargo");
        idcarg.setOp(1);
        tablecarg = clscarg.Seleccionar(idcarg);
    }
    // The grid is emptied before copying, so the grid's rows match tablecarg's rows index for
    // index, which Eliminar and Editar rely on.
    clsUtilidades.limpiarDatos(tblGrid,modelo);

    for(int i=0;i<tablecarg.getRowCount();i++){
        modelo.addRow(new Object[]{
            tablecarg.getValueAt(i,0),
            tablecarg.getValueAt(i,1)});    
    }    
    }
    /**
     * Builds a PostgreSQL E'' string literal, in which backslashes are escape characters:
     * backslashes are doubled first, then quotes, so O'Bri\en becomes E'O''Bri\\en'.
     */
    private static String literalSql(String texto) {
        return "E'" + texto.replace("\\", "\\\\").replace("'", "''") + "'";
    }
    /**
     * Both fields must pass clsUtilidades.isNotBlank; because TxtCodigo always holds either the
     * placeholder or a loaded code, the name field is the one that in practice decides.
     */
    private boolean Validar(){
        boolean r;
        if (!clsUtilidades.isNotBlank(TxtCodigo))
            r=false;
        else if(!clsUtilidades.isNotBlank(TxtNombre))
            r=false;
        else
            r=true;
        return r;
    }
   
  private void validaEliminar(){
    if(tblGrid.getRowCount() > 0){
      if(tblGrid.getSelectedRow()!=1){
        if(tblGrid.getSelectedRowCount()==1)
            btnEliminar.setEnabled(true);
        else
            btnEliminar.setEnabled(false);
      }
      tblGrid.isFocusable();
    }
  }  
    /**
     * Enters insert mode: flag 0, placeholder code, empty name, save and name editing enabled; the
     * Edit and Delete buttons keep their state.
     */
    private void limpiar() {
        flag=0 ;TxtCodigo.setText("<<autogenerando>>");TxtNombre.setText("");btnAceptar.setEnabled(true);TxtNombre.setEditable(true);TxtNombre.requestFocus();
    }
    /**
     * Deletes the selected row after the caller's confirmation.
     */
    private void Eliminar() {
    if(tblGrid.getRowCount() > 0){
        if(tblGrid.getSelectedRowCount() == 1){
            idcarg = new IdCargo();clscarg = new LogCargo();
            // The code is read from tablecarg at the grid's selected index, which matches only
            // while the grid keeps the order Cargar loaded.
            String codigo = tablecarg.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            // Only the bare code goes into the condition here, unlike Editar, which builds a full
            // WHERE clause.
            idcarg.setCondicion(codigo);
            String msj=clscarg.Eliminar(idcarg);
             if(msj.equalsIgnoreCase("1")){
                JOptionPane.showMessageDialog(null,"Registro eliminado con exito", "INFORMACION DEL SISTEMA", 1);
             }  Cargar("", "");
        } 
    }
    else JOptionPane.showMessageDialog(null,"No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", 1);
   }
    /**
     * Loads the selected row into the form for updating.
     */
    private void Editar() {
    if(tblGrid.getRowCount()> 0){
        if(tblGrid.getSelectedRowCount() == 1){
            idcarg = new IdCargo();clscarg = new LogCargo();
            // The code is taken from tablecarg by the grid's selected index, the same way as in
            // Eliminar.
            String codigo = tablecarg.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            // The record is re-read by its code rather than copied from the grid, so the form
            // shows current database values; the code is quoted through literalSql.
            idcarg.setCondicion(" WHERE idcargo = "+literalSql(codigo));
            idcarg.setOp(1);
            ListTableModel tbcarg = clscarg.Seleccionar(idcarg);            
            // Only the first row of the result is used, since idcargo is expected to match one
            // record.
            TxtCodigo.setText( tbcarg.getValueAt(0,0).toString());

            TxtNombre.setText(tbcarg.getValueAt(0,1).toString());
            btnAceptar.setEnabled(true);btnEditar.setEnabled(true);btnEliminar.setEnabled(true);TxtNombre.setEditable(true);TxtNombre.requestFocus();

            // flag 1 makes the next Operaciones call send op 2 (update).
            flag=1;
        }
    }
}
    private void btnEliminarActionPerformed(ActionEvent evt) {
        // Nothing happens unless exactly one row is selected; only answer "Si" (index 0) calls
        // Eliminar.
        if(tblGrid.getSelectedRowCount() == 1){
        Object[] opciones = {"Si", "No"};
        JOptionPane frame_op = new JOptionPane();
        int eleccion = JOptionPane.
                showOptionDialog(null,
                "Esta seguro que desea Eliminar el registro",
                "INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opciones,
                "Aceptar");
         if (eleccion==0) {Eliminar();}

    }
       
    }
    private void btnNuevoActionPerformed(ActionEvent evt) {
        limpiar();
    }
    private void btnAceptarActionPerformed(ActionEvent evt) {
        Operaciones();
    }
    private void btnSalirActionPerformed(ActionEvent evt) {
        setVisible(false);
    }
    private void btnEditarActionPerformed(ActionEvent evt) {
        Editar();
    }
    private void btnBuscarActionPerformed(ActionEvent evt) {
        // Same name filter as typing in the filter field, applied to the text as it stands now.
        Cargar("nombre",TxtFiltrar.getText());
    }

    // Variables declaration - do not modify
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JButton jButton2;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JTable tblGrid;
    private JTextField TxtCodigo;
    private JTextField TxtFiltrar;
    private JTextField TxtNombre;
    /**
     * idcarg and clscarg are recreated at the start of every query, save or delete, so they only
     * hold the request in progress.
     */
    IdCargo idcarg;
    LogCargo clscarg;
    //  TabbleModel  de JTable Cargo
     
    ModelClass modelo;
    /**
     * Result of the last Cargar; Eliminar and Editar index it with the grid's selected row.
     */
    ListTableModel tablecarg;
    private void TxtNombreKeyPressed(KeyEvent evt) {
       // Two Enter presses are needed to save: the first raises cont to 1 and does nothing, the
       // second reaches 2, calls Operaciones and resets cont to 0.
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {cont++; if(cont==2){Operaciones();cont=0;};}
    }
    /**
     * cont is reset only after a save, so a single Enter from an earlier record still counts
     * toward the next one.
     */
    int cont = 0;
    
    /**
     * Being static, flag is shared by every frmCargo instance, so the mode set in one window
     * applies to all of them.
     */
    static int flag = 0;
    private void TxtFiltrarKeyPressed(KeyEvent evt) {
            // keyPressed fires before the typed character reaches the field, so typing "ab"
            // searches "" and then "a"; the full text is matched only on the next key, such as
            // Enter.
            Cargar("nombre",TxtFiltrar.getText());
          // Enter or Down arrow, after the reload, moves focus to the grid.
          if (evt.getKeyCode()==KeyEvent.VK_ENTER) {tblGrid.requestFocus();}
          if (  evt.getKeyCode()==KeyEvent.VK_DOWN) { tblGrid.requestFocus(); }
    }

    /**
     * Any key in the grid enables the Edit button; Delete asks for confirmation before Eliminar,
     * F12 loads the row for editing and B jumps to the filter field.
     */
    private void tblGridKeyPressed(KeyEvent evt) {
                btnEditar.setEnabled(true);
               
    if (evt.getKeyCode()==KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane frame_op = new JOptionPane();
            int eleccion = JOptionPane.
            showOptionDialog(null,
            "Esta seguro que desea Eliminar el registro",
            "INFORMACION DEL SISTEMA",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            opciones,
            "Aceptar");
            if (eleccion==0) Eliminar();}
        if (evt.getKeyCode()==KeyEvent.VK_F12) {Editar();}
        if (evt.getKeyCode()==KeyEvent.VK_B) {TxtFiltrar.requestFocus();}
    }

    private void tblGridMouseClicked(MouseEvent evt) {
       // A single click only enables the Edit button; a double click loads the clicked row into
       // the form.
       btnEditar.setEnabled(true);if (evt.getClickCount()==2) {; Editar();}
    }


}
