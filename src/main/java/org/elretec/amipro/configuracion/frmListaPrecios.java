/*
 * Swing internal frame for registering price lists, with a header form above and a grid of saved
 * lists below, both driven through LogTipoPrecios. The constructor builds the widgets, binds
 * keyboard shortcuts, fills the grid through Cargar and fills the source-list combo through
 * llenarListaPrecios. Picking a grid row runs Editar, which copies that row of tblTiPrecios into
 * the form and sets flag to 2. Operaciones packs the form into a fresh IdSistema, sends flag and
 * op_inserccion with it to GrabarListaPrecios, and on an OpRet of 1 clears the form and reloads
 * the grid. Grid row i must stay row i of tblTiPrecios, because Editar and Eliminar read
 * tblTiPrecios by the grid's selected index.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoPrecios;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmListaPrecios extends JInternalFrame {

    
    /**
     * Rebuilt by each load, edit, delete and save, and used both to send parameters to the logic
     * layer and to read back its result code through getOpRet.
     */
    private IdSistema Idsis; 
    private ModelClass modelo;
    private LogTipoPrecios LogTs;
    /**
     * Save mode passed as Op to GrabarListaPrecios: 1 sends id "0" for a new list, and 2, set only
     * by Editar, sends the code shown in TxtCodigo; limpiar puts it back to 1.
     */
    private int flag = 1;  
    /**
     * Rows from the last Cargar; the code reads column 0 as the code, 1 as the name, 2 and 3 as
     * start and expiry timestamps and 4 as the state letter.
     */
    private ListTableModel tblTiPrecios;
    /**
     * Counts Enter presses in the name field so that only every second press saves.
     */
    private int cont;
    private IdProducto Idprod;
    private LogProducto logProd;
    
    /**
     * Active price lists behind cmbListaPrecios; Operaciones checks its row count before reading
     * the combo's selected value.
     */
    private ListTableModel tblListPrecio;
    private ComboBoxDataModel cboListPrecio;
    
    ListTableModel tblPrecios;
    
    /**
     * Set by the mode combo (0 for index 0, 1 for index 1) and sent as Op1 when saving.
     */
    int op_inserccion=0;

    /**
     * The order matters: initComponents must create every widget first, and cargarCabecera must
     * install the grid model before Cargar adds rows to it.
     */
    public frmListaPrecios() {
        initComponents();
        mapeoTeclas();
        estado();
        cargarCabecera();
        Cargar("", "");
        // Starts with the header fields, Grabar, Eliminar and Editar disabled until Nuevo or
        // Editar enables them.
        Habilitar(false, false);
        TxtNombre.requestFocus();
        // The mode items are added here, after initComponents has already registered the combo's
        // listeners.
        cmbCondicion.addItem("En Blanco");
        cmbCondicion.addItem("A Partir de Una Existente");
        llenarListaPrecios();               
    }
    
    
    /**
     * Fills cmbListaPrecios with price lists whose estado is 'A', closing the product logic's
     * connection before the model is set. If any caught exception is thrown first, it is only
     * logged, and the combo keeps the placeholder items set in initComponents.
     */
    private void llenarListaPrecios(){
        try {
            Idprod = new IdProducto();
            logProd = new LogProducto();

            Idprod.setCondicion(" where estado ='A' ");
            Idprod.setOp(1);
            tblListPrecio = logProd.ListarListaPrecios(Idprod);

            cboListPrecio = new ComboBoxDataModel();
            // The listed rows are copied into a ComboBoxDataModel, whose getSelectedValue is what
            // Operaciones later saves as the transaction id.
            cboListPrecio.CargarDatosProcedure(1,0,tblListPrecio);

            logProd.closeConnection();

            this.cmbListaPrecios.setModel(cboListPrecio);

        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * est switches the header panel's fields and the Grabar button together; res switches Eliminar
     * and Editar, so a caller can open the form for typing while keeping row actions off, or the
     * reverse.
     */
    private void Habilitar(boolean est, boolean res) {

        clsUtilidades.Habilitartxt(this.pnlCabecera, est);
        this.btnAceptar.setEnabled(est);
        this.btnEliminar.setEnabled(res);
        this.btnEditar.setEnabled(res);
    }

    private void mapeoTeclas() {

        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The true argument makes each Ctrl shortcut fire on key release rather than on press.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());


        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());


        // Ctrl+S is bound to closing the frame, not to saving; saving uses Ctrl+G or F5.
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());


        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        
        
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        // Teclas para pasar el foco al grid
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

    }
    /**
     * Moves focus to the grid by way of the filter field: the grid is asked for focus only when
     * the request on TxtFiltrar is not reported as sure to fail.
     */
    public AbstractAction Accion_Abajo() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {

                if ( TxtFiltrar.requestFocus(true) ) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }

            }
        };
        return hecho;
    }
    public AbstractAction Accion_F5() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                frmListaPrecios.this.Operaciones();
            }
        };
        return hecho;
    }
    
    public AbstractAction Accion_Gravar() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                frmListaPrecios.this.Operaciones();
            }
        };
        return hecho;
    }
    

    public AbstractAction Accion_F2() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                frmListaPrecios.this.TxtFiltrar.requestFocus();
            }
        };
        return hecho;
    }

    public AbstractAction Accion_Buscar() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                frmListaPrecios.this.TxtFiltrar.requestFocus();
            }
        };

        return hecho;
    }
    
   
    public AbstractAction Accion_Inicio() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                frmListaPrecios.this.TxtNombre.requestFocus();
            }
        };
        return hecho;
    }

    public AbstractAction Accion_Nuevo() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                frmListaPrecios.this.limpiar();
            }
        };
        return hecho;
    }
    /**
     * Edits only when the grid has rows and exactly one is selected; Editar repeats the same
     * checks.
     */
    public AbstractAction Accion_Editar() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                        frmListaPrecios.this.Editar();
                    }
                }

            }
        };
        return hecho;
    }
    
    /**
     * Asks before closing; the "Si" button returns index 0, which equals JOptionPane.YES_OPTION,
     * while "No" (1) or closing the dialog (-1) leaves the frame open.
     */
    public AbstractAction Accion_Salir() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {

                Object[] opciones = {"Si", "No"};

                JOptionPane alerta = new JOptionPane();
                int eleccion = alerta.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

                if (eleccion == JOptionPane.YES_OPTION) {
                    frmListaPrecios.this.close();
                }

            }
        };
        return hecho;
    }

    public AbstractAction Accion_Salir1() {

        AbstractAction hecho = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {

                Object[] opciones = {"Si", "No"};

                JOptionPane alerta = new JOptionPane();
                int eleccion = alerta.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[0]);

                if (eleccion == JOptionPane.YES_OPTION) {
                    frmListaPrecios.this.close();

                }

            }
        };
        return hecho;
    }
    
    /**
     * Only hides the frame: it is not disposed, so its fields, grid and mode flags remain as they
     * were.
     */
    private void close(){
       this.setVisible(false);
    }

    private void estado() {
        // New records default to the active state, which Operaciones saves as "A".
        chkEstado.setSelected(true);
    }

    /**
     * Replaces the designer's placeholder table model with a three-column ModelClass, which Cargar
     * fills from columns 0, 1 and 4 of tblTiPrecios.
     */
    private void cargarCabecera() {

        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Estado");   
        
        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS the preferred widths act as proportions, so the name column
        // takes most of the grid's width.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);  
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12); 
    }

    /**
     * Loads the selected grid row into the form and switches to edit mode (flag 2), so the next
     * save sends this code instead of "0". Does nothing unless there are rows and exactly one is
     * selected.
     */
    private void Editar() {

        if (this.tblGrid.getRowCount() > 0) {      
            if (this.tblGrid.getSelectedRowCount() == 1) {
                this.Idsis = new IdSistema();
                this.LogTs = new LogTipoPrecios();  
                
                TxtCodigo.setText(tblTiPrecios.getValueAt(this.tblGrid.getSelectedRow(), 0).toString());
                TxtNombre.setText(tblTiPrecios.getValueAt(this.tblGrid.getSelectedRow(), 1).toString());
                           
                String estado = tblTiPrecios.getValueAt(this.tblGrid.getSelectedRow(), 4).toString();
                 
                // cargar las fecha 
          
                Timestamp fec_ini= Timestamp.valueOf(tblTiPrecios.getValueAt(this.tblGrid.getSelectedRow(), 2).toString()) ;

                Timestamp fec_caduca= Timestamp.valueOf(tblTiPrecios.getValueAt(this.tblGrid.getSelectedRow(), 3).toString()) ;
                
                txtFecinicio.setDate(fec_ini);
                txtFecCaduca.setDate(fec_caduca);  
                
                // Only "A", in either case, checks the box; any other state letter leaves it
                // unchecked, and saving then writes "I".
                if (estado.equalsIgnoreCase("A")) {
                    chkEstado.setSelected(true);
                } else {

                    chkEstado.setSelected(false);
                }
              
                TxtNombre.requestFocus(); 
                flag = 2;
                
                // Fields stay disabled after the load; the Editar button is what unlocks them for
                // changes.
                Habilitar(false,true);        
                
                // Editing always uses the blank mode; moving the combo from index 1 to 0 also
                // makes its action listener set op_inserccion to 0.
                this.cmbCondicion.setEnabled(false);
                this.cmbCondicion.setSelectedIndex(0);  
                
            }
        }

    }

    /**
     * Deletes the list whose code sits in column 0 of the selected row, passing that code through
     * setCondicion. An OpRet of 1 is treated as success and reloads the full grid. If rows exist
     * but none or several are selected, it does nothing and shows no message.
     */
    private void Eliminar() {
        if (this.tblGrid.getRowCount() > 0) {

            if (this.tblGrid.getSelectedRowCount() == 1) {
                this.Idsis = new IdSistema();
                this.LogTs = new LogTipoPrecios();
                
                                
                String codigo = tblTiPrecios.getValueAt(this.tblGrid.getSelectedRow(), 0).toString();
                Idsis.setCondicion(codigo);
                LogTs.EliminarListaPrecios(Idsis);
                
              
                if (this.Idsis.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    this.Cargar("", "");
                }
                
            }

        }
        else
        {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }  
  
    /**
     * Returns the form to new-record mode and restores the code placeholder. That placeholder also
     * keeps Validar's first check passing, since it requires TxtCodigo to be non-blank.
     */
    private void limpiar() {
        flag = 1;
        clsUtilidades.limpiartxt(this.pnlCabecera);
        this.TxtCodigo.setText("<<Autogenerando>>");
        this.TxtNombre.requestFocus();  
        
    }

    /**
     * Reloads tblTiPrecios and rebuilds the grid from it. Filtro is pasted into the SQL as a
     * column name; the callers in this class pass either "" or "nombre". An empty Condicion lists
     * every price list ordered by idlistaprecios.
     */
    private void Cargar(String Filtro, String Condicion) {
        
        this.Idsis = new IdSistema();
        this.LogTs = new LogTipoPrecios(); 
        
        if (Condicion.length() > 0) {

            // comillas y barras duplicadas en un literal E'' para no romper el literal SQL
            Idsis.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + escaparLiteral(Condicion) + "%' order by idlistaprecios");
            Idsis.setOp(1);
            tblTiPrecios = LogTs.ListarListaPrecios(Idsis);
        } else {
            Idsis.setCondicion("order by idlistaprecios");
            Idsis.setOp(1);
            tblTiPrecios = LogTs.ListarListaPrecios(Idsis);
        }

        // The grid is cleared before refilling, so rows from earlier loads never stay behind and
        // grid indexes keep matching tblTiPrecios rows.
        clsUtilidades.limpiarDatos(this.tblGrid, modelo);

        for (int i = 0; i < tblTiPrecios.getRowCount(); i++) {  
            modelo.addRow(new Object[]{tblTiPrecios.getValueAt(i, 0), tblTiPrecios.getValueAt(i, 1),  tblTiPrecios.getValueAt(i, 4)});       
         }

        
    }

    /**
     * Doubles each backslash and each single quote, for example a\b'c becomes a\\b''c. Inside an
     * E'' literal, each doubled pair reads back as one original character.
     */
    private static String escaparLiteral(String texto) {
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Saves the form: a new record when flag is 1, an update of TxtCodigo's code when flag is 2.
     * Nothing happens if Validar fails. On an OpRet of 1 the form is cleared, which also resets
     * flag to 1, and the grid is reloaded; otherwise the message returned by GrabarListaPrecios is
     * shown.
     */
    private void Operaciones() {

        if (this.Validar()) {

            this.Idsis = new IdSistema();
            this.LogTs = new LogTipoPrecios();
            
            if(flag==2)
            {
                Idsis.setIdGenerico(this.TxtCodigo.getText());
            }else{
                Idsis.setIdGenerico("0");
            }

            Idsis.setNombre(TxtNombre.getText());
            
                
            // Each picker date is wrapped in DateTime and turned into Timestamp text such as
            // "2000-01-31 00:00:00.0", the form Editar later parses back with Timestamp.valueOf.
            DateTime fec_Inicio=new DateTime(this.txtFecinicio.getDate());
            Idsis.setFec_inicio(new Timestamp(fec_Inicio.GetDate().getTime()).toString());
            
            DateTime fec_Caduca=new DateTime(this.txtFecCaduca.getDate());
            Idsis.setFec_caduca(new Timestamp(fec_Caduca.GetDate().getTime()).toString());
            
            Idsis.setIdusuario(frmIngreso.IdUsuario);
            Idsis.setObservaciones(this.txtObservacion.getText());
            
                    
            // With no active price lists loaded, the transaction id is sent as null instead of
            // reading the combo's selection.
            if(this.tblListPrecio.getRowCount() > 0){
                 Idsis.setIdtransaccion(this.cboListPrecio.getSelectedValue().toString()); 
            }
            else
            {
                Idsis.setIdtransaccion(null);
            }
            
            String std = "I";

            if (this.chkEstado.isSelected()) {
                std = "A";
            }
          
            Idsis.setEstado(std);
            String msj = "";
            
            // Op carries the new-or-edit flag and Op1 the blank-or-copy mode chosen in
            // cmbCondicion.
            Idsis.setOp(flag);          
            Idsis.setOp1(op_inserccion);
           
            msj = this.LogTs.GrabarListaPrecios(Idsis);

            if (this.Idsis.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                this.limpiar();
                this.Cargar("", "");
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    /**
     * Checks in order that the code field and the name field are non-blank and that both dates are
     * set; true is returned only when every check passes. The code check holds for new records
     * because limpiar fills the field with the placeholder.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo))
            r = false;
        else  if (!clsUtilidades.isNotBlank(TxtNombre))
             r = false;
        else if (this.txtFecinicio.getDate() == null || this.txtFecCaduca.getDate() == null)
            r = false;
        else
            r = true;
        
        return r;

    }

    private void validaEliminar() {

        if (this.tblGrid.getRowCount() > 0) {
            if (this.tblGrid.getSelectedRow() != 1) {
                if (this.tblGrid.getSelectedRowCount() == 1) {
                    btnEliminar.setEnabled(true);
                } else {
                    btnEliminar.setEnabled(false);
                }
            }
            if (this.tblGrid.isFocusable() == true) {

            }
        }

    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        chkEstado = new javax.swing.JCheckBox();
        TxtNombre = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtFecinicio = new org.jdesktop.swingx.JXDatePicker();
        lblFecInicio = new javax.swing.JLabel();
        txtFecCaduca = new org.jdesktop.swingx.JXDatePicker();
        lblFecCaduca = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtObservacion = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        cmbCondicion = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        cmbListaPrecios = new javax.swing.JComboBox<>();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        BtnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        // The frame can be closed and iconified from its title bar; that close button does not go
        // through the confirmation dialogs used by Esc and Ctrl+S.
        setClosable(true);
        setIconifiable(true);
        setTitle("REGISTRO DE LISTAS DE PRECIOS");
        setPreferredSize(new java.awt.Dimension(491, 456));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(251, 26));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        // Toolbar buttons are not focusable, so clicking them leaves keyboard focus in the form
        // field where it was.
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
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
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
        // The header panel has no layout manager, so every field is placed by the setBounds pixel
        // values below, and moving or widening a field means editing those numbers.
        pnlCabecera.setLayout(null);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(90, 159, 70, 23);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(90, 30, 290, 22);

        // The code is never typed by the user; only limpiar and Editar write it.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(90, 7, 100, 22);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 7, 70, 22);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(5, 30, 70, 22);

        txtFecinicio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFecinicioActionPerformed(evt);
            }
        });
        pnlCabecera.add(txtFecinicio);
        txtFecinicio.setBounds(90, 102, 100, 22);

        lblFecInicio.setText("Fec.Inicio : ");
        pnlCabecera.add(lblFecInicio);
        lblFecInicio.setBounds(5, 102, 70, 22);

        txtFecCaduca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFecCaducaActionPerformed(evt);
            }
        });
        pnlCabecera.add(txtFecCaduca);
        txtFecCaduca.setBounds(270, 102, 110, 22);

        lblFecCaduca.setText("Fec.Caduca : ");
        pnlCabecera.add(lblFecCaduca);
        lblFecCaduca.setBounds(200, 102, 70, 22);

        jLabel7.setText("Observacion  :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 126, 80, 22);

        txtObservacion.setText("jTextField1");
        pnlCabecera.add(txtObservacion);
        txtObservacion.setBounds(90, 126, 290, 22);

        jLabel8.setText("Apartir de : ");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(5, 53, 70, 22);

        // Only the action listener does work; the item listener's handler is empty.
        cmbCondicion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCondicionItemStateChanged(evt);
            }
        });
        cmbCondicion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbCondicionActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbCondicion);
        cmbCondicion.setBounds(90, 53, 150, 22);

        jLabel9.setText("Listas :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(5, 78, 70, 22);

        // These placeholder items are replaced in llenarListaPrecios when the active lists load.
        cmbListaPrecios.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbListaPrecios);
        cmbListaPrecios.setBounds(90, 78, 290, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(250, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Criterio :");
        jToolBar2.add(jLabel4);

        jLabel4.getAccessibleContext().setAccessibleName("Creterio :");

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 0));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        BtnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        BtnBuscar.setText("Buscar");
        BtnBuscar.setFocusable(false);
        BtnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        BtnBuscar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        BtnBuscar.setMaximumSize(new java.awt.Dimension(28, 24));
        BtnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(BtnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model, replaced by cargarCabecera's ModelClass right after construction.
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tblGridKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Unlocks the header fields for a new record while keeping Eliminar and Editar off, then
     * clears the form.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Habilitar(true, false);
        limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        this.Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
         // Asks for confirmation only when exactly one row is selected; with any other selection
         // the click does nothing.
         if (this.tblGrid.getSelectedRowCount() == 1) {

            Object[] opciones = {"Si", "No"};

            JOptionPane alerta = new JOptionPane();
            int eleccion = alerta.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                this.Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Hides the frame directly, with no confirmation, unlike the Esc and Ctrl+S shortcuts.
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Saves on every second Enter in the name field: the first press sets cont to 1, the second
     * reaches 2, runs Operaciones and resets cont to 0. cont is not reset anywhere else, so a
     * single Enter left from an earlier edit counts toward the next save.
     */
    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyPressed
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont = cont + 1;
            if (cont == 2) {
                this.Operaciones();
                cont = 0;
            }
        }
    }//GEN-LAST:event_TxtNombreKeyPressed

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
         // Once the name holds exactly 50 characters, further typed characters are consumed, so
         // typing stops at that length.
         if (this.TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Unlocks the fields after a row has been loaded; flag is left as Editar set it, so the save
     * updates that code.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true,true);
        
        this.cmbCondicion.setEnabled(false);
        this.cmbCondicion.setSelectedIndex(0);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
         // Each key press reloads the grid, matching the name against the filter field's current
         // text; Enter and Down then move focus into the grid.
         Cargar("nombre", this.TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            tblGrid.requestFocus();

        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void BtnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnBuscarActionPerformed
        Cargar("nombre", this.TxtFiltrar.getText());
    }//GEN-LAST:event_BtnBuscarActionPerformed

    /**
     * Any click enables Editar, and a double click loads the row; the press handler below has
     * already loaded it on the first click.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
          this.btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            this.Editar();          
        }
    }//GEN-LAST:event_tblGridMouseClicked

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
         this.Editar();
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Keys in the grid: Delete asks for confirmation and deletes, F12 loads the selected row into
     * the form, and B moves to the filter field.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        this.btnEditar.setEnabled(true);
        
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane alerta = new JOptionPane();
            int eleccion = alerta.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

            if (eleccion == JOptionPane.YES_OPTION) {
                this.Eliminar();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_F12) {
            this.Editar();
        }

        if (evt.getKeyCode() == KeyEvent.VK_B) {
            this.TxtFiltrar.requestFocus();
        }       
    }//GEN-LAST:event_tblGridKeyPressed

    private void tblGridKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyTyped

    }//GEN-LAST:event_tblGridKeyTyped

    private void txtFecinicioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFecinicioActionPerformed
    }//GEN-LAST:event_txtFecinicioActionPerformed

    private void txtFecCaducaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFecCaducaActionPerformed
    }//GEN-LAST:event_txtFecCaducaActionPerformed

    private void cmbCondicionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbCondicionItemStateChanged
       
    }//GEN-LAST:event_cmbCondicionItemStateChanged

    private void cmbCondicionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbCondicionActionPerformed
     
        // Index 0 is "En Blanco" and index 1 is "A Partir de Una Existente", the order the
        // constructor adds them; the index becomes op_inserccion, which is later sent as Op1.
        switch (this.cmbCondicion.getSelectedIndex())
        {
            case 0:
                op_inserccion=0;

                break;
            case 1:
                op_inserccion=1;
                break;
          
        }  
        System.out.println(this.cmbCondicion.getSelectedIndex());
    }//GEN-LAST:event_cmbCondicionActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnBuscar;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox<String> cmbCondicion;
    private javax.swing.JComboBox<String> cmbListaPrecios;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblFecCaduca;
    private javax.swing.JLabel lblFecInicio;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFecCaduca;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private org.jdesktop.swingx.JXDatePicker txtFecha1;
    private org.jdesktop.swingx.JXDatePicker txtFecinicio;
    private javax.swing.JTextField txtObservacion;
    // End of variables declaration//GEN-END:variables

  
}
