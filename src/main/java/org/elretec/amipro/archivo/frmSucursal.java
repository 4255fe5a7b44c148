/*
 * Swing internal frame for keeping branch records: a grid lists the branches, a form below edits
 * one, and LogSucursal runs the select, insert, update and delete calls. The constructor builds
 * the grid columns, fills the grid, fills the company combo and then shows that company's tax id
 * and legal representative. That order matters because Cargar writes into the grid model and
 * Cargardatosempresa reads the combo model. Three int flags hold the form state: flag picks insert
 * (0) or update (1), flagop unlocks (1) or locks (0) the editable fields, and flagtmp counts Enter
 * presses in the ubigeo field. Picking a row loads it through editar, and Operaciones saves it and
 * reloads the grid.
 */
package org.elretec.amipro.archivo;

import Lib.DataBase.ScrollableTableModel;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.sistema.LogEmpresa;
import amipro.layerlogic.sistema.LogSucursal;

import java.awt.Toolkit;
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
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmSucursal extends javax.swing.JInternalFrame {

    /**
     * Static, so every open frmSucursal shares it; 0 makes Operaciones insert (op 1) and 1 makes
     * it update (op 2); limpiar resets it to 0 and editar sets it to 1.
     */
    static int flag = 0;
    /**
     * Result of the last Cargar query; grid rows are copied from it in the same order, so a grid
     * row index is also a row index here, which Eliminar and editar rely on.
     */
    ListTableModel tableSucursal;
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Counts Enter presses in the ubigeo field; the second one triggers Operaciones and resets it
     * to 0.
     */
    int flagtmp = 0;
    /**
     * 1 while the form is editable and F10 may save; 0 after a save or after a single-click load.
     * regup reads it.
     */
    int flagop = 0;
    ScrollableTableModel Emp;
    ListTableModel datosEmp;
    /**
     * Combo model built by cargarEmpresa; Operaciones, Cargardatosempresa and editar read or set
     * the selected company id through it.
     */
    ComboBoxDataModel cboEmp;
    LogEmpresa logEmp;
    IdEmpresa idEmp;


    /** Creates new form frmSucursal */
    public frmSucursal() {
        initComponents();
        mapeoTeclas();

        // flag is static, so a 1 left by another frmSucursal is cleared here and the form starts
        // in insert mode.
        flag = 0;

        // The grid model must exist before Cargar adds rows to it.
        cargarCabecera();
        Cargar("","");
        // cboEmp is created here, and Cargardatosempresa on the next line reads its selected
        // value.
        cargarEmpresa();
        Cargardatosempresa();

        // flagop is still 0 here, so the form opens locked until Nuevo, Editar or a double click.
        regup(flagop);
        // Installed after initComponents so the ubigeo field takes the EnteroLargo document built
        // with 6; TxtCodubigeoKeyTyped also stops typing at six characters.
        TxtCodubigeo.setDocument(new EnteroLargo(6));
    }
    /**
     * Only the choice of op sits in the if/else; the five calls after it run for every value, so
     * any nonzero flag unlocks name, ubigeo, company, Aceptar and the status box, and 0 locks
     * them. TxtCodigo, TxtRuc, TxtUbigeo and TxtRepLegal stay read-only as set in initComponents.
     */
    public void regup(int flagopint){
        boolean op;
        if (flagopint==0)
           op=false;
        else
           op=true;

           TxtNombre.setEditable(op);TxtCodubigeo.setEditable(op);
           CmbEmpresa.setEnabled(op); 
           btnAceptar.setEnabled(op);
           ChkEstado.setEnabled(op);
  }

  /**
   * Binds shortcuts on the frame's own maps with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they work
   * while any child field has focus. The Alt strokes are built with onKeyRelease true and fire
   * when the key is released; F10, F2 and Escape fire on press.
   */
  private void mapeoTeclas() {

        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F10 = KeyStroke.getKeyStroke (KeyEvent.VK_F10, 0);
        map.put(key_F10, "Accion_F10");
        mapaAccion.put("Accion_F10", Accion_F10());

        // Alt+G is mapped to the same action key as F10, so both save through Accion_F10.
        KeyStroke ALT_G = KeyStroke.getKeyStroke (KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(ALT_G, "Accion_F10");
        mapaAccion.put("Accion_F10", Accion_F10());

        KeyStroke ALT_n = KeyStroke.getKeyStroke (KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(ALT_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke key_esc = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        KeyStroke key_ALT_S = KeyStroke.getKeyStroke (KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(key_ALT_S, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        KeyStroke key_ALT_E = KeyStroke.getKeyStroke (KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(key_ALT_E, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        KeyStroke key_F2 = KeyStroke.getKeyStroke (KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        KeyStroke ALT_i = KeyStroke.getKeyStroke (KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(ALT_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_inicio());

    }
  /**
   * Focuses the filter field; tblGridKeyPressed binds it to Alt+B.
   */
  public AbstractAction Accion_buscar() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                   TxtFiltrar.requestFocus();
            }
        };
    }
  /**
   * Saves only when flagop is 1, so F10 or Alt+G on a locked form does nothing.
   */
  public AbstractAction Accion_F10() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                if (flagop==1)
                   Operaciones();
            }
        };
    }

  /**
   * limpiar unlocks the form, then editar loads the selected grid row and sets flag to 1; with no
   * single selected row the form stays blank in insert mode.
   */
  public AbstractAction Accion_Editar() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                 {
                    limpiar();
                    editar();
                 }
            }
        };
    }
   public AbstractAction Accion_F2() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                  TxtFiltrar.requestFocus();
            }
        };
    }

   public AbstractAction Accion_inicio() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                TxtNombre.requestFocus();
            }
        };
    }
   /**
    * limpiar sets flag to 0 and unlocks the fields, so the next save inserts.
    */
   public AbstractAction Accion_Nuevo() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                   limpiar();
                   TxtNombre.requestFocus();
            }
        };
    }
   /**
    * showOptionDialog returns the index of the chosen entry of opciones, so 0 is "Si"; closing the
    * dialog returns -1 and leaves the frame open.
    */
   public AbstractAction Accion_Salir() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                   Object[] opciones = { "Si", "No" };
                   JOptionPane simop=new JOptionPane();

                   int eleccion=simop.showOptionDialog(null,"Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                                                    JOptionPane.YES_NO_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE,null,
                                                    opciones,"Si");
                   if( eleccion == 0 )
                       close();
            }
        };
    }

   /**
    * Only hides the frame; it is not disposed here.
    */
   private void close(){
        this.setVisible(false);
    }
       IdSucursal idsuc;
       LogSucursal logsuc;
   /**
    * Reads branches into tableSucursal and refills the grid; an empty Condicion lists every row
    * ordered by idSucursal, otherwise Filtro names the column matched with a contains search. For
    * example Filtro "sucursal" and Condicion "ab" give " WHERE sucursal ILIKE '%ab%' order by
    * idSucursal".
    */
   private void Cargar(String Filtro,String Condicion){
           idsuc=new IdSucursal();
           logsuc=new LogSucursal();

           if(Condicion.length()>0){
           // quotes are doubled so the search text stays inside the SQL literal
           idsuc.setCondicion(" WHERE "+Filtro+" ILIKE '%"+Condicion.replace("'", "''")+"%' order by idSucursal");

           idsuc.setOp(1);
           tableSucursal=logsuc.Seleccionar(idsuc);
           }
           else{
           idsuc.setCondicion("order by idSucursal");
           idsuc.setOp(1);
           tableSucursal=logsuc.Seleccionar(idsuc);
           }
           // The grid is emptied before refilling so repeated searches do not stack rows.
           clsUtilidades.limpiarDatos(tblGrid,modelo);
            // Copies result columns 0, 2 and 6 into the grid columns Codigo, Sucursal and Empresa
            // set up by cargarCabecera.
            for(int i = 0 ; i< tableSucursal.getRowCount(); i++)
                modelo.addRow(new Object[]{tableSucursal.getValueAt(i, 0),tableSucursal.getValueAt(i, 2),tableSucursal.getValueAt(i,6)});
  }
  ModelClass modelo ;
  /**
   * Replaces the design-time four-column model with the three columns Cargar fills; the widths 15,
   * 100 and 100 act as starting proportions because AUTO_RESIZE_ALL_COLUMNS stretches them to the
   * table width.
   */
  private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Sucursal");
        modelo.addColumn("Empresa");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	tblGrid.getColumnModel().getColumn(0).setPreferredWidth(15);
	tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
    }
  /**
   * Resets the form for a new record: the code field shows a placeholder because the id is not
   * typed, status defaults to checked (active), flag returns to insert, and flagop 1 unlocks the
   * fields.
   */
  private void limpiar(){
              flag=0;
              TxtCodigo.setText("<<Autogenerando>>");
              CmbEmpresa.setSelectedItem(0);
              TxtNombre.setText("");TxtCodubigeo.setText("");
              TxtUbigeo.setText("");TxtRepLegal.setText("");
              TxtRuc.setText("");ChkEstado.setSelected(true);

            flagop=1;
            regup(flagop);        
  }
   /**
    * True only when clsUtilidades.isNotBlank accepts both the name and the ubigeo code; company
    * and status are not checked. When it returns false, Operaciones does nothing and shows no
    * message.
    */
   private boolean Validar(){  
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtNombre))
           r = false;
        else if (!clsUtilidades.isNotBlank(TxtCodubigeo))
               r = false;
        else
              r = true;

       return r;
}

  /**
   * Copies the form into a new IdSucursal and sends it through LogSucursal.Insertar, with op 1 to
   * insert when flag is 0 and op 2 to update when flag is 1. A reply of "1" counts as success; any
   * other reply is shown to the user as it is. Either way the grid is reloaded and the form
   * locked.
   */
  private void Operaciones(){
      if (Validar()){
           idsuc=new IdSucursal();
           logsuc=new LogSucursal();

                 // For a new record this is the placeholder text limpiar put in TxtCodigo.
                 idsuc.setIdsucursal(TxtCodigo.getText());
                 idsuc.setNombre_suc(TxtNombre.getText());
                 idsuc.setIdempresa_suc(cboEmp.getSelectedValue().toString());
                 idsuc.setIddistrito_suc(TxtCodubigeo.getText());
                 // Status is stored as "A" when the box is checked and "I" otherwise; editar reads
                 // it back the same way.
                 String std="I";
                 if (ChkEstado.isSelected())std="A";
                 idsuc.setEstado(std);

               String msj="I";
            if (flag==0) {
                         idsuc.setOp(1);
                          msj=logsuc.Insertar(idsuc);
            }
            else if (flag==1){
                         idsuc.setOp(2);
                          msj=logsuc.Insertar(idsuc);
                 }

           if (msj.equalsIgnoreCase("1")) {
             JOptionPane.showMessageDialog(null,"Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", 1);
              // On success the form is cleared, but the lines below set flagop back to 0, so it
              // ends blank and locked.
              limpiar();
             } else  JOptionPane.showMessageDialog(null,msj, "INFORMACION DEL SISTEMA", 1);

              Cargar("","");
              flagop=0; 
              regup(flagop);
    }
   }

  /**
   * Deletes the branch in the single selected grid row, looking the row index up in tableSucursal,
   * whose order matches the grid. The condition carries the bare id, not a WHERE clause. Reply "1"
   * reloads the grid, "2" reports that the branch still has stores, and any other reply shows
   * nothing; an empty grid gets its own message.
   */
  private void Eliminar(){
        if (tblGrid.getRowCount()>0 )  {
            if (tblGrid.getSelectedRowCount()==1) {
                idsuc=new IdSucursal();
                logsuc=new LogSucursal();

                String codigo= tableSucursal.getValueAt(tblGrid.getSelectedRow(),0).toString();
                idsuc.setCondicion(codigo);

                String msj=logsuc.Eliminar(idsuc);
                if (msj.equalsIgnoreCase("1")) {
                   JOptionPane.showMessageDialog(null,"Registro eliminado con exito", "INFORMACION DEL SISTEMA", 1);
                   Cargar("","");
                }
                if (msj.equalsIgnoreCase("2")) {
                   JOptionPane.showMessageDialog(null,"La Sucursal tiene Tiendas, no ha sido eliminada", "INFORMACION DEL SISTEMA", 1);
                 }
            }
        }else JOptionPane.showMessageDialog(null,"No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", 1);
  }
   /**
    * Sets operation 4 on IdSistema before opening frmListado, then copies its static getCodigo and
    * getNombre into the ubigeo code and name fields once setVisible returns.
    */
   private void seleccionarFormulario1() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        TxtCodubigeo.setText(frmListado.getCodigo());
        TxtUbigeo.setText(frmListado.getNombre());
    }
  /**
   * Reads all companies (empty condition, op 1) into a new combo model, installs it on CmbEmpresa,
   * then closes the logic object's connection. The four listed checked exceptions and a
   * NullPointerException are logged and swallowed, so a failure before setModel leaves the
   * previous model in place.
   */
  private void cargarEmpresa(){
         try {
            logEmp = new LogEmpresa();
            idEmp=new IdEmpresa();
            idEmp.setCondicion("");
            idEmp.setOp(1);
            datosEmp=logEmp.Seleccionar(idEmp);
            cboEmp=new ComboBoxDataModel();
            cboEmp.CargarDatosProcedure(1,0,datosEmp);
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
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSucursal.class.getName()).log(Level.SEVERE, null, ex);
        }
  }
  /**
   * Looks up the company selected in cboEmp and shows its column 2 in TxtRuc and its column 4 in
   * TxtRepLegal; when no row comes back, both fields keep whatever they showed before.
   */
  private void Cargardatosempresa(){
         idEmp=new IdEmpresa();
         logEmp=new LogEmpresa();
        ListTableModel tbaux;
        String codigo = cboEmp.getSelectedValue().toString();
        idEmp.setCondicion(" WHERE idempresa = '" + codigo.replace("'", "''") + "'");
        idEmp.setOp(1);
        tbaux = logEmp.Seleccionar(idEmp);
        if (tbaux.getRowCount() > 0) {
            TxtRuc.setText(tbaux.getValueAt(0, 2).toString());
            TxtRepLegal.setText(tbaux.getValueAt(0, 4).toString());
        }
         logEmp.closeConnection();
  }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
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
        jLabel6 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtRuc = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        TxtCodubigeo = new javax.swing.JTextField();
        TxtUbigeo = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        TxtRepLegal = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        CmbEmpresa = new javax.swing.JComboBox<>();

        setClosable(true);
        setIconifiable(true);
        setTitle("Sucursal ");
        // pack() at the end sizes the frame from these preferred sizes.
        setPreferredSize(new java.awt.Dimension(621, 422));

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

        jLabel4.setText("   Ingresar Sucursal  :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtFiltrarActionPerformed(evt);
            }
        });
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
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

        // Design-time placeholder; cargarCabecera in the constructor replaces this model.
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

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 205));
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

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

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

        jLabel9.setText("  |  ");
        jToolBar1.add(jLabel9);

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

        jLabel10.setText("  |  ");
        jToolBar1.add(jLabel10);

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
        // Null layout: each child of this panel is placed by its own setBounds call.
        jPanel3.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(100, 28, 450, 22);
        // The same ManejadorTecla instance is added to TxtNombre, TxtCodubigeo and CmbEmpresa.
        TxtNombre.addKeyListener(manejador);

        jLabel2.setText("R.U.C  :  ");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(220, 5, 50, 22);

        TxtRuc.setEditable(false);
        TxtRuc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtRuc);
        TxtRuc.setBounds(290, 5, 140, 22);

        jLabel3.setText("Nombre :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(5, 28, 90, 22);

        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Ubigeo :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(5, 74, 90, 22);

        TxtCodubigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // This field has two key listeners: the handlers below, and the shared manejador added
        // after them.
        TxtCodubigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodubigeoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtCodubigeoKeyTyped(evt);
            }
        });
        TxtCodubigeo.addKeyListener(manejador);
        jPanel3.add(TxtCodubigeo);
        TxtCodubigeo.setBounds(100, 74, 60, 22);

        TxtUbigeo.setEditable(false);
        TxtUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtUbigeo);
        TxtUbigeo.setBounds(160, 74, 390, 22);

        ChkEstado.setText("Estado ");
        jPanel3.add(ChkEstado);
        ChkEstado.setBounds(100, 127, 90, 23);

        jLabel7.setText("Rep.Legal :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(5, 98, 90, 22);

        TxtRepLegal.setEditable(false);
        TxtRepLegal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtRepLegal);
        TxtRepLegal.setBounds(100, 98, 450, 22);

        jLabel8.setText("Empresa :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(5, 51, 90, 22);

        // Placeholder items; cargarEmpresa replaces this model with company data.
        CmbEmpresa.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Swing sends one ItemEvent for the deselected item and one for the selected item, so a
        // single change of company runs Cargardatosempresa twice.
        CmbEmpresa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CmbEmpresaItemStateChanged(evt);
            }
        });
        jPanel3.add(CmbEmpresa);
        CmbEmpresa.setBounds(100, 50, 450, 22);
        CmbEmpresa.addKeyListener(manejador);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
          editar();
}//GEN-LAST:event_btnEditarActionPerformed

  /**
   * limpiar first unlocks the form and sets insert mode. Only when exactly one row is selected is
   * that row read again from the database by its id and copied into the form, after which flag 1
   * turns the next save into an update. Result columns used: 0 id, 1 company id, 2 name, 3 status,
   * 5 ubigeo code; the ubigeo name field stays empty.
   */
  private void editar(){    
          limpiar();
             if (tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1) { 
                 idsuc=new IdSucursal();
                 logsuc=new LogSucursal();
                 
                String codigo= tableSucursal.getValueAt(tblGrid.getSelectedRow(),0).toString();
                idEmp.setCondicion(" WHERE idSucursal = '" + codigo.replace("'", "''") + "'");
                idsuc.setCondicion(" WHERE idSucursal = '" + codigo.replace("'", "''") + "'");
                idsuc.setOp(1);
                ListTableModel tbsuc=logsuc.Seleccionar(idsuc);
                TxtCodigo.setText(tbsuc.getValueAt(0, 0).toString());
                // The combo model is set again after its selection changes so CmbEmpresa shows the
                // branch's company.
                cboEmp.setSelectedValue(tbsuc.getValueAt(0,1).toString());
                CmbEmpresa.setModel(cboEmp);
                TxtNombre.setText(tbsuc.getValueAt(0,2).toString());
                TxtCodubigeo.setText(tbsuc.getValueAt(0, 5).toString());

                String std = null;
                std = tbsuc.getValueAt(0, 3).toString();
                if (std.equals("A"))
                    ChkEstado.setSelected(true);
                else
                    ChkEstado.setSelected(false);

                flag = 1;
             }
  }
    /**
     * The button search matches on the sucursal column.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
              Cargar("sucursal",TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Reloads the company list before clearing so the combo reflects the current company table;
     * limpiar already sets flag to 0.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
            cargarEmpresa();
            limpiar();                  
            flag=0;
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
            Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        eliminar();
    }//GEN-LAST:event_btnEliminarActionPerformed

 /**
  * Asks for confirmation and calls Eliminar only when exactly one row is selected and the first
  * option, "Si", is chosen; any other answer or selection count does nothing.
  */
 private void eliminar(){     
        if(tblGrid.getSelectedRowCount()==1) {
          Object[] options = {"Si", "No"};
            JOptionPane simop=new JOptionPane();

            int selectedOption =simop.showOptionDialog(null,
                            "Esta seguro que desea Eliminar el registro",
                            "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,null,
                            options,"Si");
             switch (selectedOption){
                  case 0:  //Eliminar
                           Eliminar();
                        break;
            }
        }
   }
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed      
            // Reuses the Escape/Alt+S action so the button and the keys share one confirmation
            // dialog.
            Accion_Salir().actionPerformed(evt);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Queries the district table for the typed code; when no district matches, the picker opens so
     * one can be chosen. A match changes nothing on the form.
     */
    private void CargarUbigeo(){
            IdProvincia idProv=new IdProvincia();
            LogProvincia clsProv=new LogProvincia();
        if (TxtCodubigeo.getText().length() > 0) {

            idProv.setCondicion(" WHERE iddistrito='"+ TxtCodubigeo.getText().replace("'", "''") + "' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado= clsProv.SeleccionarUbigeo(idProv);
           
             if (tableListado.getRowCount() == 0)
                   seleccionarFormulario1();
        }
    }
    /**
     * F1 opens the picker, and Enter with text checks the code through CargarUbigeo. Separately,
     * every Enter counts in flagtmp and the second one saves: the first Enter checks the code, the
     * second calls Operaciones and resets the count. Enter on an empty field still counts.
     */
    private void TxtCodubigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodubigeoKeyPressed
         if (evt.getKeyCode() == KeyEvent.VK_F1)
                seleccionarFormulario1();
         else if (TxtCodubigeo.getText().length() > 0 )
                  if (evt.getKeyCode() == KeyEvent.VK_ENTER)
                        CargarUbigeo();
                                  
         if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            flagtmp++;
            if(flagtmp==2){
                       Operaciones();
                       flagtmp=0;
            }
         }
    }//GEN-LAST:event_TxtCodubigeoKeyPressed

    private void CmbEmpresaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_CmbEmpresaItemStateChanged
            Cargardatosempresa();
    }//GEN-LAST:event_CmbEmpresaItemStateChanged

    /**
     * A single click loads the row and then locks the form for viewing. A double click first
     * delivers a click count of 1, which loads and locks, then a count of 2, which loads again and
     * leaves the form unlocked for editing.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
            if (evt.getClickCount()==1){
                limpiar();
                editar();
                flagop=0;
                regup(flagop);
            }
           else if (evt.getClickCount()==2){
                limpiar();
               editar();               
            }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Each key press in the grid registers Delete and Alt+B on the frame's maps again, so those
     * shortcuts exist only after the grid has received a key; repeated calls overwrite the same
     * entries.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
           ActionMap mapaAccion = this.getActionMap();
           InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

          KeyStroke key_DELETE = KeyStroke.getKeyStroke (KeyEvent.VK_DELETE, 0);
          map.put(key_DELETE, "Accion_DELETE");
          mapaAccion.put("Accion_DELETE", Accion_DELETE());

          KeyStroke key_buscar = KeyStroke.getKeyStroke (KeyEvent.VK_B, InputEvent.ALT_MASK, true);
          map.put(key_buscar, "Accion_Buscar");
          mapaAccion.put("Accion_Buscar", Accion_buscar());
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * A typed key is consumed once the field already holds six characters. The beep is outside the
     * if, so it sounds on every typed key.
     */
    private void TxtCodubigeoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodubigeoKeyTyped
           if (TxtCodubigeo.getText().length()==6)
             evt.consume();
        Toolkit.getDefaultToolkit().beep();  
        
    }//GEN-LAST:event_TxtCodubigeoKeyTyped

    /**
     * Enter in the filter searches the nombre column, while each key press searches the sucursal
     * column.
     */
    private void TxtFiltrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TxtFiltrarActionPerformed
             Cargar("nombre",TxtFiltrar.getText());
    }//GEN-LAST:event_TxtFiltrarActionPerformed

    /**
     * keyPressed runs before the typed character is inserted into the field, so each query uses
     * the text as it stood before this key.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
         Cargar("sucursal",TxtFiltrar.getText());
    }//GEN-LAST:event_TxtFiltrarKeyPressed

  /**
   * Bound to Delete by tblGridKeyPressed; it goes through the same confirmation as the Eliminar
   * button.
   */
  public AbstractAction Accion_DELETE() {
        return new AbstractAction(){
             public void actionPerformed(ActionEvent e) {
                eliminar();
            }
        };
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JComboBox CmbEmpresa;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtCodubigeo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JTextField TxtRepLegal;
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
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables

}
