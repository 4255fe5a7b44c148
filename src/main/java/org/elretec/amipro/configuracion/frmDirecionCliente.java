/*
 * A Swing dialog for listing, filtering and editing the addresses of one client. The constructor
 * that takes Datos loads the client header, the zone and route combos and the address grid in that
 * order, then leaves the form read-only. Pressing a grid row copies the matching row of the raw
 * result table tblDireccion into the edit panel. Nuevo and the row/Editar actions set flag, and
 * Grabar uses flag to pick the operation code sent with the address. Typing in the filter box
 * re-queries the database on every insert or removal.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogZona;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmDirecionCliente extends javax.swing.JDialog  {
    
    ListTableModel Zona;
    /**
     * Combo model for zones; its selected value is read by cargarRuta to build the route query, so
     * it must be filled before any route load.
     */
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;
    
    ModelClass modelCliente;
    ModelClass modelDir;
    
    ListTableModel Ruta;
    /**
     * Route combo model, rebuilt as a new object on every cargarRuta call and read by Grabar for
     * the route code.
     */
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;
    
    /**
     * Id of the client whose addresses are shown; set from Datos[0], then overwritten by
     * Editar(String) with column 0 of the client row, and used by every listing and by Grabar.
     */
    String _idCliente;
    IdCliente idCli;
    LogCliente logCli;
    
    ListTableModel Cliente;
    ListTableModel tlbEditaCiente;
    ListTableModel tlbContac;
    ListTableModel tblAval;
    ListTableModel tblLinea;
    
    /**
     * Raw result of the last address query; Editar() indexes it by the selected grid row, which
     * works because ListarDireccion adds grid rows in the same order as this table's rows.
     */
    ListTableModel tblDireccion;
    /**
     * Mode switch for Grabar: 0 after Nuevo sends op 1, and 1 after a client or address is loaded
     * sends op 2.
     */
    int flag;
    /**
     * Builds the components and loads both combos only; no client, grid columns, key navigation or
     * filter listener are set up on this path.
     */
    public frmDirecionCliente(java.awt.Frame parent, boolean modal) {
        initComponents();
        cargarZona();
        cargarRuta();
    }  
    /**
     * Datos must hold at least one element, the client id at index 0. Order matters: routes are
     * filtered by the zone chosen in cargarZona, and CabeceraDirecion must create modelDir before
     * ListarDireccion adds rows to it.
     */
    public frmDirecionCliente(java.awt.Frame parent, boolean modal,String [] Datos) {
        super(parent, modal);
        initComponents();
        cargarZona();
        cargarRuta();
        this._idCliente=Datos[0];
        Editar(_idCliente);
        CabeceraDirecion();
        // With the filter empty the ILIKE pattern is '%%', so every address of the client whose
        // direccion is not null is listed.
        ListarDireccion(String.valueOf(_idCliente),TxtFiltrar.getText());
        // The form starts read-only with Grabar and Editar disabled until a grid row is pressed.
        Habilitar(false,false);
        Component[]componentes=pnlCabecera.getComponents();
        // Each component of the header panel gets the arrow/Enter focus handler; components added
        // later to the panel are not covered.
        for(int i = 0; i < componentes.length; i++){
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt){
                 Teclas(evt);
                }
            });
        }
        // Registered after the first listing, so only later edits of the filter text trigger
        // re-queries.
        setJTexFieldChanged_Generico(TxtFiltrar);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/map.png")).getImage());
    }
    
    /**
     * Moves focus between header fields. Enter or Down goes forward: document number, code,
     * ubigeo, zone; Enter or Right walks zone, route, address; Enter or Down from address goes to
     * the state box and from there back to the code. Up and Left go the other way.
     */
    private void Teclas(java.awt.event.KeyEvent evt){
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN)
        {
            if(evt.getSource()==txtNroDocumento){txtCodigo.requestFocus();}
            if(evt.getSource()==txtCodigo){txtIdUbigeo.requestFocus();}
            if(evt.getSource()==txtIdUbigeo){cmbZona.requestFocus();}
            if(evt.getSource()==TxtDireccion){chkEstado.requestFocus();}  
            if(evt.getSource()==chkEstado){txtCodigo.requestFocus();}
             
        }
        // Enter is checked in both the first and this block, but the sources differ, so each key
        // press moves focus at most once from the combos.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT)
        {
            if(evt.getSource()==cmbZona){cmbRuta.requestFocus();}
            if(evt.getSource()==cmbRuta){TxtDireccion.requestFocus();}
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP)
        {
         if(evt.getSource()==txtCodigo){txtNroDocumento.requestFocus();}
         if(evt.getSource()==txtIdUbigeo){txtCodigo.requestFocus();}
         if(evt.getSource()==TxtDireccion){cmbRuta.requestFocus();}
         if(evt.getSource()==chkEstado){TxtDireccion.requestFocus();}
         if(evt.getSource()==txtCodigo){chkEstado.requestFocus();}
        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT)
        {
         if(evt.getSource()==cmbZona){txtIdUbigeo.requestFocus();}
         if(evt.getSource()==cmbRuta){cmbZona.requestFocus();}
        }
    }
     private void Limpiar()
     {
         clsUtilidades.limpiartxt(pnlCabecera);
     }
     
     /**
      * Reloads the route combo for the zone currently selected in cboZona; runs at startup after
      * cargarZona and again on every zone combo action.
      */
     private void cargarRuta() {
        try {
            objRuta = new LogRuta();
            IdRut = new IdRuta();
            // String.valueOf turns a missing selection into the text "null", which is then used as
            // the zone value in the query.
            IdRut.setCondicion(" WHERE idzona = '" + String.valueOf(this.cboZona.getSelectedValue()).replace("'", "''") + "' order by idruta");            
            IdRut.setOp(1);
            Ruta = objRuta.Seleccionar(IdRut);
            int intItem = 0;
            cboRuta = new ComboBoxDataModel();
            cboRuta.CargarDatosProcedure(1, intItem, Ruta);
            cmbRuta.setModel(cboRuta);
            // The connection is closed only after the combo has its new model.
            objRuta.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);

        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
       /**
        * Loads every zone (empty condition) into a new combo model and installs it on cmbZona.
        */
       private void cargarZona() {
        try {
            objZona = new LogZona();
            IdZna = new IdZona();
            IdZna.setCondicion("");
            IdZna.setOp(1);
            Zona = objZona.Seleccionar(IdZna);
            int intItem = 0;
            cboZona = new ComboBoxDataModel();
            cboZona.CargarDatosProcedure(1, intItem, Zona);
            cmbZona.setModel(cboZona);
            objZona.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmDirecionCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
             /**
              * Looks up the typed ubigeo as a district id; when no row matches it opens the
              * selection listing, and when a row matches it leaves both ubigeo fields as they are.
              */
             private void CargarUbigeo(){        
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        ListTableModel tableListado = null;
        if (txtIdUbigeo.getText().length() > 0 ){
         // single quotes are doubled so the typed text stays inside the SQL literal
         idProv.setCondicion(" WHERE iddistrito=  '" + txtIdUbigeo.getText().replace("'", "''")
                 + "' order by iddistrito");
         idProv.setOp(1);
         tableListado = clsProv.SeleccionarUbigeo(idProv);
         // Zero rows means the typed id is unknown, so the user picks one from the listing
         // instead.
         if (tableListado.getRowCount() == 0){
            seleccionarFormulario();         
         }
       }
     }
             
       /**
        * Opens the listing dialog for the user to choose a district and copies the chosen code and
        * name into the ubigeo fields.
        */
       private void seleccionarFormulario() {
        // A shared static value set before the listing is built; frmListado reads it from
        // IdSistema.
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // The result is read through static getters only after setVisible returns, which relies on
        // the listing being shown as a modal dialog.
        this.txtIdUbigeo.setText(frmListado.getCodigo());
        this.txtDescUbigeo.setText(frmListado.getNombre());
     }
       
       /**
        * Replaces the grid's initial model with an eight-column model; AUTO_RESIZE_OFF keeps the
        * preferred widths fixed so wide tables scroll horizontally instead of squeezing columns.
        */
       private void CabeceraDirecion()
       {
            modelDir=new ModelClass();
            modelDir.addColumn("Item");
            modelDir.addColumn("Dirección");
            modelDir.addColumn("Ruta");
            modelDir.addColumn("Zona");
            modelDir.addColumn("Distrito");
            modelDir.addColumn("Provincia");
            modelDir.addColumn("Departamento");
            modelDir.addColumn("Estado");
            tblGridDireccion.setModel(modelDir);
            tblGridDireccion.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tblGridDireccion.getColumnModel().getColumn(0).setPreferredWidth(30);
            tblGridDireccion.getColumnModel().getColumn(1).setPreferredWidth(200);                
            tblGridDireccion.getColumnModel().getColumn(2).setPreferredWidth(150);
            tblGridDireccion.getColumnModel().getColumn(3).setPreferredWidth(150);                
            tblGridDireccion.getColumnModel().getColumn(4).setPreferredWidth(150);
            tblGridDireccion.getColumnModel().getColumn(5).setPreferredWidth(150);
            tblGridDireccion.getColumnModel().getColumn(6).setPreferredWidth(150);                
            tblGridDireccion.getColumnModel().getColumn(7).setPreferredWidth(50);
       }
    
       /**
        * Queries the addresses of client Condicion whose text contains Filtro case-insensitively
        * (PostgreSQL ILIKE) and refills the grid. For example Filtro "av" keeps both "Av. Lima"
        * and "Jr. Avila".
        */
       private void ListarDireccion(String Condicion,String Filtro)
        {
            idCli= new IdCliente();
            logCli=new LogCliente();
            String item="";
            
                // An empty Condicion drops both the client and the filter test and lists every
                // address ordered by iddircliente.
                if (Condicion.length()>0)
                {
                   // single quotes are doubled so the filter text stays inside the SQL literal
                   idCli.setCondicion(" WHERE idcliente  ='"+Condicion.replace("'", "''")+"'  " +
                   "and direccion ILIKE '%"+Filtro.replace("'", "''")+"%'order by iddircliente");
                   idCli.setOp(1);
                   tblDireccion=logCli.ListarDirecionCliente(idCli);
                }
                else
                {
                   idCli.setCondicion(" order by iddircliente");
                   idCli.setOp(1);
                   tblDireccion=logCli.ListarDirecionCliente(idCli);
                }
            
            // The grid is cleared first so repeated filter calls replace rows instead of appending
            // them.
            clsUtilidades.limpiarDatos(tblGridDireccion, modelDir);
            for (int i = 0; i < tblDireccion.getRowCount(); i++) {
                item="";
                if (tblDireccion.getValueAt(i, 6).toString().equals("A")){item="Activo";}
                else{item="Inactivo";}
                // Grid columns are taken from fixed positions in the result: 1 item, 2 address, 4
                // route, 6 zone, 8 district, 10 province, 12 department and 13 state; any change
                // to the query's column order must be mirrored here and in Editar().
                modelDir.addRow(new Object[]{
                   tblDireccion.getValueAt(i, 1).toString().trim(),
                   tblDireccion.getValueAt(i, 2).toString().trim(),
                   tblDireccion.getValueAt(i, 4).toString().trim(),
                   tblDireccion.getValueAt(i, 6).toString().trim(),
                   tblDireccion.getValueAt(i,8).toString().trim(),
                   tblDireccion.getValueAt(i, 10).toString().trim(),
                   tblDireccion.getValueAt(i, 12).toString().trim(),
                   tblDireccion.getValueAt(i, 13).toString().trim()
                                       });
            }
        }  
             
    /**
     * Loads the client row and fills the header labels and document number. Setting flag to 1 here
     * means a Grabar without a prior Nuevo is sent as op 2.
     */
    private void Editar(String idcliente) {
        flag = 1;
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '"+String.valueOf(idcliente).replace("'", "''")+"' order by idcliente");
        idCli.setOp(1);
        tlbEditaCiente = logCli.Seleccionar(idCli);
        logCli.closeConnection();
        // With no matching client the header stays empty and _idCliente keeps the value passed in.
        if (tlbEditaCiente.getRowCount() > 0) {
            this._idCliente=tlbEditaCiente.getValueAt(0, 0).toString();
            txtNroDocumento.setText(tlbEditaCiente.getValueAt(0, 1).toString().trim());
            txtNombre.setText(tlbEditaCiente.getValueAt(0, 2).toString());
            // Column 14 of the client row fills the code label.
            txtCodigo.setText(tlbEditaCiente.getValueAt(0, 14).toString().trim());
        }
    }
    
    /**
     * Same lookup as the other CargarUbigeo, but for a given district id, and on a match it fills
     * both the id and the description from columns 0 and 3 of the first row.
     */
    private void CargarUbigeo(String Filtro){        
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        ListTableModel tableListado = null;
        if (Filtro.length() > 0 ){
         idProv.setCondicion(" WHERE iddistrito=  '" + Filtro.replace("'", "''") + "' order by iddistrito");
         idProv.setOp(1);
         tableListado = clsProv.SeleccionarUbigeo(idProv);
         if (tableListado.getRowCount() == 0){
            seleccionarFormulario();         
         }
         else{
            System.out.println("111");
            txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
            txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
         }
       }
     }
    /**
     * Copies the selected address row from tblDireccion into the edit fields; a row index of -1
     * (no selection) leaves the form untouched.
     */
    private void Editar() {
        int row = tblGridDireccion.getSelectedRow();
        if (row < 0) { return; }
        TxtCodigo.setText(tblDireccion.getValueAt(row,1).toString());
        TxtDireccion.setText(tblDireccion.getValueAt(row,2).toString());
        // Zone is chosen before route; if choosing the zone fires the zone combo's action,
        // cargarRuta builds a new cboRuta and the route is then selected in that new model.
        cboZona.setSelectedValue(tblDireccion.getValueAt(row, 5).toString());
        cboRuta.setSelectedValue(tblDireccion.getValueAt(row,3).toString());
        txtReferencias.setText(tblDireccion.getValueAt(row, 19).toString());
        // The box is ticked only when column 13, trimmed, is exactly "A"; any other value leaves
        // it unticked.
        chkEstado.setSelected(tblDireccion.getValueAt(row, 13).toString().trim().equals("A"));
        // Column 7 holds the district id, which is resolved to its description or, when unknown,
        // opens the listing.
        CargarUbigeo(tblDireccion.getValueAt(row,7).toString() );
        flag = 1;
    }  
    /**
     * Builds the layout: the centre panel holds the Editar/filter/Buscar toolbar and the address
     * grid, the top panel holds the Nuevo/Grabar/Salir toolbar and the header panel.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDireccion = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        cmbZona = new javax.swing.JComboBox<String>();
        cmbRuta = new javax.swing.JComboBox<String>();
        jLabel16 = new javax.swing.JLabel();
        chkEstado = new javax.swing.JCheckBox();
        txtCodigo = new javax.swing.JLabel();
        txtNombre = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        txtReferencias = new javax.swing.JTextField();

        setTitle("Direcciones de Clientes");
        setMinimumSize(new java.awt.Dimension(800, 442));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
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

        jLabel4.setText("   Criterio de Busqueda  :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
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

        jScrollPane1.setPreferredSize(new java.awt.Dimension(19, 200));

        // This 4x4 model is replaced by CabeceraDirecion in the constructor that takes Datos.
        tblGridDireccion.setModel(new javax.swing.table.DefaultTableModel(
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
        // A single click runs both mousePressed and mouseClicked; a double click also runs the
        // double-click branch of mouseClicked.
        tblGridDireccion.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDireccionMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridDireccionMousePressed(evt);
            }
        });
        tblGridDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridDireccionKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDireccion);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 210));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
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

        jLabel3.setText("     ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // The mouse handler here is empty; saving runs from the action listener below.
        btnAceptar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAceptarMouseClicked(evt);
            }
        });
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel8.setText("     ");
        jToolBar1.add(jLabel8);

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

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new java.awt.Dimension(456, 200));
        // The header panel uses a null layout, so every field below is placed by setBounds and
        // moving one means editing its coordinates.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(6, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(270, 5, 70, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(350, 5, 140, 22);

        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Cliente :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(6, 28, 90, 22);

        jLabel6.setText("Direccion : ");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(6, 98, 90, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtDireccionActionPerformed(evt);
            }
        });
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDireccion);
        TxtDireccion.setBounds(100, 98, 500, 22);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel7.setText("Ubigeo :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(6, 50, 80, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 50, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(160, 50, 440, 22);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel15.setText("Zona :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(6, 73, 70, 22);

        // These combo items are replaced by cargarZona and cargarRuta once the constructor runs.
        cmbZona.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbZona);
        cmbZona.setBounds(100, 73, 220, 22);

        cmbRuta.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbRuta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbRutaActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbRuta);
        cmbRuta.setBounds(420, 73, 180, 22);

        jLabel16.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Ruta :");
        pnlCabecera.add(jLabel16);
        jLabel16.setBounds(350, 73, 60, 22);

        chkEstado.setText("Estado ");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(101, 150, 70, 20);

        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(100, 28, 110, 22);

        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(210, 28, 390, 22);

        jLabel9.setText("Referencias :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(5, 122, 70, 22);
        pnlCabecera.add(txtReferencias);
        txtReferencias.setBounds(100, 122, 500, 22);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Unlocks the fields and reloads the selected row so it can be changed and saved with flag 1.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Habilitar(true,true);
        Editar();
    }                                         

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
         
    }                                         

    /**
     * On a double click the row is reloaded and the fields and Grabar are locked again, undoing
     * any unlock from Editar.
     */
    private void tblGridDireccionMouseClicked(java.awt.event.MouseEvent evt) {                                              
        if (evt.getClickCount() == 2){   
           Editar();
           clsUtilidades.Habilitartxt(pnlCabecera, false);
           btnAceptar.setEnabled(false);
        }
    }                                             
    
  /**
   * res toggles the header inputs and Grabar together; est toggles the Editar button. Used as
   * (false,false) at start, (true,false) for Nuevo, (true,true) for Editar and (false,true) after
   * a row press.
   */
  private void Habilitar(boolean res,boolean est){
   clsUtilidades.Habilitartxt(pnlCabecera, res);
   btnAceptar.setEnabled(res);
   btnEditar.setEnabled(est);
  }                                          

    private void tblGridDireccionKeyPressed(java.awt.event.KeyEvent evt) {                                            
        
    }                                           

    /**
     * Starts a new address: flag 0 makes Grabar send op 1, and Editar stays disabled until a row
     * is pressed.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        flag=0;
        clsUtilidades.limpiartxt(pnlCabecera);
        Habilitar(true,false);
    }                                        

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {                                        
        
        
    }                                       

    /**
     * Sends the edit panel to RegistrardirClient: op 1 when flag is 0, op 2 otherwise, with the
     * client id, address code, route, address text, references and state.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        idCli=new IdCliente();
        IdRut=new IdRuta();
        logCli=new LogCliente();
        
        if(flag==0){idCli.setOp(1);}
        else{idCli.setOp(2);}
        idCli.setIdcliente(_idCliente);
        idCli.setIdDirCliente(TxtCodigo.getText());
        // Only the route code is set on the route object; the zone combo is not sent.
        IdRut.setCodigo(cboRuta.getSelectedValue().toString());
        idCli.setDireccion(TxtDireccion.getText());
        idCli.setReferencias(txtReferencias.getText());
        // The checkbox maps to "A" when ticked and "I" otherwise.
        if(chkEstado.isSelected()){idCli.setEstado("A");}
        else{idCli.setEstado("I");}
        String msj=logCli.RegistrardirClient(idCli,IdRut);
        // An OpRet of 1 counts as success: the header is cleared and the grid is re-queried with
        // the current filter. Any other value shows the returned message in an error dialog and
        // leaves the form as it is.
        if(idCli.getOpRet()==1)
        {
            Limpiar();
            ListarDireccion(String.valueOf(_idCliente),TxtFiltrar.getText());
            tblDireccion.fireTableDataChanged();    
        }
        else{
            JOptionPane.showMessageDialog(this, "<html><b>NO PUEDE REALIZAR ESTA OPERACIÓN " +
                   "YA TIENE TRANSACCIONES REALIZADAS</b></html>" + "\n" + "\n" +
                   "<html><b>Mensaje de error : </b></html>"+" "+msj, "Alerta",JOptionPane.ERROR_MESSAGE);
        }
 
    }                                          

    /**
     * Hides the dialog without disposing it, the same action that Escape runs through
     * createRootPane.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
         setVisible(false);
    }                                        

    /**
     * Once the field holds 11 characters every further typed key is consumed, so typing stops at
     * 11 characters.
     */
    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {                                         
          if (txtNroDocumento.getText().length() == 11)
             evt.consume();
    }                                        

    /**
     * Same cap for the address text, at 100 characters.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {                                      
         if (TxtDireccion.getText().length() == 100)
             evt.consume();
    }                                     

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {                                                   
        
    }                                                  

    /**
     * F1 always opens the district listing; Enter runs the lookup only when the field is not
     * empty, and an empty field ignores Enter.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if (evt.getKeyCode() == KeyEvent.VK_F1) {            
            seleccionarFormulario();         
         }else if(txtIdUbigeo.getText().length() > 0) {
             if (evt.getKeyCode() == KeyEvent.VK_ENTER)
             {
                 CargarUbigeo();
             }
         }
    }                                      

    /**
     * Every zone combo action reloads the routes, so a previously chosen route is replaced by the
     * new zone's list.
     */
    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {                                        
        cargarRuta();
    }                                       

    private void TxtDireccionActionPerformed(java.awt.event.ActionEvent evt) {                                             

    }                                            

    private void cmbRutaActionPerformed(java.awt.event.ActionEvent evt) {                                        
         
    }                                       

    /**
     * Each press loads the row under the selection and locks the fields, leaving only Editar to
     * unlock them.
     */
    private void tblGridDireccionMousePressed(java.awt.event.MouseEvent evt) {                                              
           Editar();
           Habilitar(false,true); 
    }                                             


    
  /**
   * Attaches a listener that forwards every document event of the given field to printIt_Generico.
   */
  private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
  /**
   * Only text insertions and removals trigger a re-query; CHANGE events, which report attribute
   * changes rather than text changes, do nothing. Typing "Lima" one key at a time therefore runs
   * four queries, while pasting it runs one.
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
  * Re-lists the current client's addresses using the full filter text after each change.
  */
 private void txtChanged_Filtrar() {
     ListarDireccion(String.valueOf(_idCliente),TxtFiltrar.getText());
   }
   /* Variables Declaration  */
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGridDireccion;
    private javax.swing.JLabel txtCodigo;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JLabel txtNombre;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtReferencias;
    // End of variables declaration                   

    @Override
    protected JRootPane createRootPane() {
        // JDialog builds its root pane while it is being constructed, so this Escape binding
        // exists before initComponents runs; WHEN_IN_FOCUSED_WINDOW fires it whichever component
        // has focus, hiding the dialog like Salir.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke,
                javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
}
