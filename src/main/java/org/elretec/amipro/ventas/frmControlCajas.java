/*
 * Shows the point-of-sale cash registers (cajas) with their assigned user, state and shift, and
 * runs open, close, block/unblock and settlement actions on the selected one. The constructor
 * builds the grid and fills it from LogCaja.ListarCajasUsuarios. It then shows the logged-in user
 * and the store's company, branch and store names, and reads the store's latest active system
 * date, which gates opening and closing. Each action takes the selected grid row index and reads
 * the same index in tblCajas, the raw result of the last listing, so the grid is refilled through
 * ListarCajas after every change to keep both aligned. Clicking a row or moving with the arrow
 * keys updates the buttons from the state column, where A, B and C are the open, blocked and
 * closed states.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogTienda;

import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import org.elretec.amipro.rendersTables.RenderTablaCajeros;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmControlCajas extends javax.swing.JInternalFrame {
    /**
     * Grid model with eight columns: Caja, Usuario, Nombre and Estado, then the hidden idcaja,
     * idusuario and idTurno, then Turno.
     */
    ModelClass modelCajas;
    /**
     * Raw result of the latest listing, indexed by grid row; the actions read its source columns
     * (11 user id, 12 register id, 13 shift id) directly instead of the hidden grid columns.
     */
    ListTableModel tblCajas;
    /**
     * Both are replaced with fresh instances by every listing and every close, block or unblock.
     */
    IdCaja idCaj;LogCaja logCaj;
    Date fechaHoy;
    /**
     * Holds the toString form of the date found by ObtenerfechaSistema; stays null when no active
     * date exists, so the isNotBlank checks before opening and closing fail.
     */
    String fechaSistema;

    LogConfiguracion logConf;
    IdConfiguracion idConf;
    /**
     * Kept after the constructor because the settlement menu reads row 0, column 1 from it again.
     */
    ListTableModel tblFecha;
    /**
     * Order matters: the components must exist before anything writes to them, and cabeceraCajas
     * installs the model that ListarCajas fills. The date lookup runs last, so its warning shows
     * over a fully built form.
     */
    public frmControlCajas() {
        initComponents();
        cabeceraCajas();
        ListarCajas();    
        txtUsuario.setText( frmIngreso.Usuario);
        ObtenerDatosTienda();
        // Stays hidden until a row in state A or B is selected, when OperacionesValidaButtons
        // shows it.
        btnBloquea.setVisible(false);
        ObtenerfechaSistema();
    }
     private void ObtenerfechaSistema(){
       
        logConf=new LogConfiguracion();
        idConf =new IdConfiguracion();
        // Selects only this store's rows with estado A, newest idfechasistema first, limited to
        // one row, so at most the latest active date comes back.
        idConf.setCondicion("where idtienda ='"+frmIngreso.idTienda+"' and estado ='A'  order by idfechasistema desc limit 1");
        
        tblFecha =logConf.ListarFechasistema(idConf);
        if(tblFecha.getRowCount() >0){
            
           // The pattern gives the full weekday name, a two-digit day, the full month name and a
           // four-digit year, joined by the literal word "de", all in the default locale.
           SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
          // Column 1 must hold a java.util.Date, or this cast throws ClassCastException.
          String fecha =formateador.format((Date)tblFecha.getValueAt(0, 1));

            txtFecha.setText(fecha);
            // The unformatted toString value, not the display text, is what the opening dialog
            // receives and what close and block store.
            fechaSistema = tblFecha.getValueAt(0, 1).toString();
            
        }else if(tblFecha.getRowCount() == 0){
            JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
            // The frame stays on screen but ignores input, and fechaSistema stays null.
            this.setEnabled(false);
        }
        
    }
     /**
      * The column order set here must match the element order in the array built by ListarCajas.
      */
     private void cabeceraCajas(){
        modelCajas =new ModelClass();
        modelCajas.addColumn("Caja");
        modelCajas.addColumn("Usuario");
        modelCajas.addColumn("Nombre");
        modelCajas.addColumn("Estado");
        
        modelCajas.addColumn("idcaja");
        modelCajas.addColumn("idusuario");
        modelCajas.addColumn("idTurno");
        modelCajas.addColumn("Turno");
        tblGridCajas.setModel(modelCajas);
        // One renderer is installed for every column whose class is Object.
        tblGridCajas.setDefaultRenderer(Object.class,new RenderTablaCajeros());
        // Indexes 4, 5 and 6 are the three id columns; the Estado column at index 3 comes before
        // them, so the state checks that read view column 3 still find it.
        clsUtilidades.setOcultarColumnasJTable(tblGridCajas,new int[]{4,5,6});
    }
     private void ObtenerDatosTienda(){
        IdTienda idTien = new IdTienda();
        LogTienda logTien =new LogTienda();
        // Matches the single store chosen at login.
        idTien.setCondicion("where idtienda='"+frmIngreso.idTienda+"'");
        ListTableModel tbl = logTien.ListarTiendasEmpresas(idTien);

            // Columns 0 to 2 of the result fill company, branch and store; with no rows the three
            // fields stay empty.
            if (tbl.getRowCount() > 0) {
                txtEmpresa.setText(tbl.getValueAt(0, 0).toString());
                txtSucursal.setText(tbl.getValueAt(0, 1).toString());
                txtTienda.setText(tbl.getValueAt(0, 2).toString());
            }
    }
     /**
      * Passes an empty condition to the listing and copies rows in order, so grid row i always
      * corresponds to tblCajas row i. Mapping: source 0, 1, 2 and 5 go to Caja, Usuario, Nombre
      * and Estado; 12 to idcaja; 11 to idusuario; 13 to idTurno; 14 to Turno.
      */
     private void ListarCajas(){
        idCaj = new IdCaja();
        logCaj = new LogCaja();
        idCaj.setCondicion("");
        tblCajas =logCaj.ListarCajasUsuarios(idCaj);
        // Clears the previous rows first, so relisting after an action does not append duplicates.
        clsUtilidades.limpiarDatos(tblGridCajas, modelCajas);
        for (int i = 0; i < tblCajas.getRowCount(); i++) {
            modelCajas.addRow(new Object[]{
            tblCajas.getValueAt(i, 0),
            tblCajas.getValueAt(i, 1),
            tblCajas.getValueAt(i, 2),
            tblCajas.getValueAt(i, 5),                
            tblCajas.getValueAt(i, 12),
            tblCajas.getValueAt(i, 11),
            tblCajas.getValueAt(i, 13),
            tblCajas.getValueAt(i, 14),
            });
        }
    }
   
    /**
     * Builds the layout: a header with title, user and date, then a row with company, branch and
     * store, then the register grid with a side column of action buttons. Each listener only
     * forwards to a handler method below.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridCajas = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        btnAperturar = new javax.swing.JButton();
        btnCerrar = new javax.swing.JButton();
        btnBloquea = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        txtEmpresa = new javax.swing.JTextField();
        txtSucursal = new javax.swing.JTextField();
        txtTienda = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        txtFecha = new javax.swing.JTextField();

        jMenuItem1.setText("LIQUIDACIÓN DE CAJA");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("CONTROL DE CAJAS ");
        setPreferredSize(new java.awt.Dimension(1024, 516));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        // This four-row placeholder model is replaced by cabeceraCajas right after initComponents
        // returns.
        tblGridCajas.setModel(new javax.swing.table.DefaultTableModel(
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
        // Right-clicking the grid opens the menu whose single item starts the settlement for the
        // selected row.
        tblGridCajas.setComponentPopupMenu(jPopupMenu1);
        tblGridCajas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridCajasMouseClicked(evt);
            }
        });
        tblGridCajas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridCajasKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridCajas);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel5.setPreferredSize(new java.awt.Dimension(110, 403));
        // Null layout, so the buttons are placed only by their setBounds calls, stacked at y
        // values 28, 100 and 170.
        jPanel5.setLayout(null);

        btnAperturar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Lock Open.png"))); // NOI18N
        btnAperturar.setText("Apertura");
        btnAperturar.setToolTipText("");
        btnAperturar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAperturar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAperturar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAperturarActionPerformed(evt);
            }
        });
        jPanel5.add(btnAperturar);
        btnAperturar.setBounds(5, 28, 100, 60);

        btnCerrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/stop.png"))); // NOI18N
        btnCerrar.setText("Cierre");
        btnCerrar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCerrar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        jPanel5.add(btnCerrar);
        btnCerrar.setBounds(5, 100, 100, 60);

        btnBloquea.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Activar.png"))); // NOI18N
        // This initial caption is overwritten by OperacionesValidaButtons with "Desbloquea" or
        // "Bloquear".
        btnBloquea.setText("Desbloquear");
        btnBloquea.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnBloquea.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBloquea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBloqueaActionPerformed(evt);
            }
        });
        jPanel5.add(btnBloquea);
        btnBloquea.setBounds(5, 170, 100, 60);

        jPanel4.add(jPanel5, java.awt.BorderLayout.LINE_END);

        jPanel1.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(380, 30));
        jPanel3.setLayout(null);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel13.setText("Empresa :");
        jLabel13.setToolTipText("");
        jPanel3.add(jLabel13);
        jLabel13.setBounds(5, 3, 70, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Sucursal :");
        jPanel3.add(jLabel33);
        jLabel33.setBounds(310, 3, 90, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel14.setText("Tienda :");
        jPanel3.add(jLabel14);
        jLabel14.setBounds(670, 3, 60, 22);

        txtEmpresa.setEditable(false);
        txtEmpresa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtEmpresa);
        txtEmpresa.setBounds(80, 3, 210, 22);

        txtSucursal.setEditable(false);
        txtSucursal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtSucursal);
        txtSucursal.setBounds(420, 3, 180, 22);

        txtTienda.setEditable(false);
        txtTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTienda);
        txtTienda.setBounds(760, 3, 220, 22);

        jPanel1.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(688, 50));
        jPanel2.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        jLabel1.setText("CONTROL DE CAJAS");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(25, 8, 310, 30);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel15.setText("Usuario :");
        jLabel15.setToolTipText("");
        jPanel2.add(jLabel15);
        jLabel15.setBounds(350, 10, 70, 22);

        txtUsuario.setEditable(false);
        txtUsuario.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtUsuario.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtUsuario);
        txtUsuario.setBounds(420, 10, 180, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel16.setText("Fecha de Operaciones :");
        jLabel16.setToolTipText("");
        jPanel2.add(jLabel16);
        jLabel16.setBounds(620, 10, 140, 22);

        txtFecha.setEditable(false);
        txtFecha.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtFecha.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtFecha);
        txtFecha.setBounds(760, 10, 230, 22);

        // The header panel takes the top of the frame; jPanel1, with the company row at its own
        // top, fills the centre.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Three checks run in order, each with its own warning: exactly one selected row, state not A,
     * and a system date present. Only then is the opening dialog shown.
     */
    private void btnAperturarActionPerformed(java.awt.event.ActionEvent evt) { 
        if(tblGridCajas.getSelectedRowCount() ==1){
            // The check rejects only state A, so a blocked row passes here; the button itself is
            // disabled for B by OperacionesValidaButtons.
            if(!tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("A")){

                if(clsUtilidades.isNotBlank(fechaSistema)){
                   // Only the first six slots are filled: register code, user, name, register id
                   // (column 12), user id (column 11) and shift id (column 13); the rest stay
                   // null.
                   String[] Datos =new String[20];
                   int row = tblGridCajas.getSelectedRow();
                   Datos[0] =tblCajas.getValueAt(row, 0).toString();
                   Datos[1] =tblCajas.getValueAt(row, 1).toString();
                   Datos[2] =tblCajas.getValueAt(row, 2).toString();
                   Datos[3] =tblCajas.getValueAt(row, 12).toString();
                   Datos[4] =tblCajas.getValueAt(row, 11).toString();
                   Datos[5] =tblCajas.getValueAt(row, 13).toString();
                   Date fecha =fechaHoy;
                   frmAperturaCaja Apertura =new frmAperturaCaja(null,true,Datos,fechaSistema);
                   Apertura.pack();
                   Apertura.setLocationRelativeTo(this);
                   Apertura.setVisible(true);
                   // The grid is relisted once setVisible returns, so the dialog's changes show
                   // up.
                   ListarCajas();

                }else{

                          JOptionPane.showMessageDialog(this, "No Puede realizar esta operacion, \n debido a que fecha de facturacion del sistema\n no esta aperturado ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
            }else{
                JOptionPane.showMessageDialog(this, "La Caja Seleccionada ya esta Aperturada, \nprimero tiene que cerrar la caja\n para poder volver aperturar ", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }

        }else{
          JOptionPane.showMessageDialog(this, "Seleccione la Caja que desea\n hacer la Apertura respectiva", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }

    }
     /**
      * Op 1 sets state B; any other value sets A. The request carries operation code 3, zero
      * initial balances and null open and close dates, and goes through the same AperturarCaja
      * call used for closing; the code tells the operations apart.
      */
     private void OperacioneBloquear(int op){
        idCaj =new IdCaja();
        logCaj= new LogCaja();
        int row =tblGridCajas.getSelectedRow();
        idCaj.setOp(3);
        // Column 12 holds the register id; Integer.valueOf throws NumberFormatException if the
        // cell text is not a whole number.
        idCaj.setIdcaja(Integer.valueOf(tblCajas.getValueAt(row, 12).toString()));
        idCaj.setFecha(fechaSistema);
        idCaj.setFecha_apertura(null);
        idCaj.setFecha_cierre(null);
        if(op ==1){
            idCaj.setEstado("B");
        }else{
            idCaj.setEstado("A");
        }
        idCaj.setIdusuario(frmIngreso.IdUsuario);
        idCaj.setIdUser_caja(tblCajas.getValueAt(row, 11).toString());
        idCaj.setSaldo_inicial_s(0.0);
        idCaj.setSaldo_inicial_d(0.0);
        idCaj.setSaldo_inicial_e(0.0);
        idCaj.setIdTurno(tblCajas.getValueAt(row, 13).toString());
        logCaj.AperturarCaja(idCaj);  
     }
      /**
       * Sends operation code 2 with state C and the system date as both fecha and fecha_cierre;
       * the balances are zero and fecha_apertura is null.
       */
      private void OperacionesCierre(){
      idCaj =new IdCaja();
      logCaj = new LogCaja();
      // getSelectedRow returns -1 with no selection, which makes the reads below fail; the caller
      // checks for a single selected row first.
      int row =tblGridCajas.getSelectedRow();  
      idCaj.setOp(2);              
      idCaj.setIdcaja(Integer.valueOf(tblCajas.getValueAt(row, 12).toString()));
      idCaj.setIdUser_caja(tblCajas.getValueAt(row, 11).toString());
      idCaj.setFecha(fechaSistema);
      idCaj.setFecha_apertura(null);
      idCaj.setFecha_cierre(fechaSistema);
      idCaj.setEstado("C");
      idCaj.setIdusuario(frmIngreso.IdUsuario);
      idCaj.setSaldo_inicial_s(0.0);
      idCaj.setSaldo_inicial_d(0.0);
      idCaj.setSaldo_inicial_e(0.0);
      idCaj.setIdTurno(tblCajas.getValueAt(row, 13).toString());
      logCaj.AperturarCaja(idCaj);            
     }
    /**
     * Checks run in order: exactly one selected row, state not C, and a system date present. A
     * confirmation comes before anything is written.
     */
    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) { 
        if(tblGridCajas.getSelectedRowCount() ==1){
            if(!tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("C")){
                if(clsUtilidades.isNotBlank(fechaSistema)){
                    int res = JOptionPane.showConfirmDialog(this,"¿Está seguro que realizar la operacion de cierre de caja \n recuerde que una ves cerrada la caja no \n podra realizar ninguna operacion que\n implique movimiento de dinero.\n¿Desea continuar?","Confirmación requerida",JOptionPane.YES_NO_OPTION);
                    // Any answer other than YES, including closing the dialog (CLOSED_OPTION),
                    // leaves the register unchanged.
                    if(res != JOptionPane.YES_OPTION) {
                        return; }
                    OperacionesCierre();
                    ListarCajas();

                     }else{
                            JOptionPane.showMessageDialog(this, "No Puede realizar esta operacion, \n debido a que fecha de facturacion del sistema\n no esta aperturado ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                        }

           }else{
               JOptionPane.showMessageDialog(this, "La Caja Seleccionada ya esta cerrada", "Advertencia", JOptionPane.WARNING_MESSAGE);
           }

       }else{
         JOptionPane.showMessageDialog(this, "Seleccione la Caja que desea\n hacer el cierre respectivo", "Advertencia", JOptionPane.WARNING_MESSAGE);
       }

    }

    /**
     * Needs exactly one selected row in a state other than C. A row not in state B is blocked with
     * op 1; a row in state B is unblocked with op 2. Each path asks for confirmation and relists
     * only when the answer is YES.
     */
    private void btnBloqueaActionPerformed(java.awt.event.ActionEvent evt) {
        if(tblGridCajas.getSelectedRowCount() ==1){
            if(!tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("C")){
                if(!tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("B")){
                    int res = JOptionPane.showConfirmDialog(this,"¿Está seguro que desea bloquear la caja seleccionada .\n¿Desea continuar?","Confirmación requerida",JOptionPane.YES_NO_OPTION);
                    if(res != JOptionPane.YES_OPTION) {
                        return;}
                        OperacioneBloquear(1);
                        ListarCajas();
                       }else if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("B")){
                              int res = JOptionPane.showConfirmDialog(this,"¿Está seguro que desea desbloquear la caja seleccionada .\n¿Desea continuar?","Confirmación requerida",JOptionPane.YES_NO_OPTION);
                        if(res != JOptionPane.YES_OPTION) {
                            return;}
                        OperacioneBloquear(2);
                        ListarCajas();
                        }
       }else{
             JOptionPane.showMessageDialog(this, "No puede bloquear una caja \n que ya ha sido cerrada", "Advertencia", JOptionPane.WARNING_MESSAGE);
           }

       }else{
         JOptionPane.showMessageDialog(this, "Seleccione la Caja que desea\n hacer el cierre respectivo", "Advertencia", JOptionPane.WARNING_MESSAGE);
       }

    }
    /**
     * Sets the buttons from the state of the selected row. A: "Bloquear" shown, close enabled,
     * open disabled. B: "Desbloquea" shown, close and open disabled. C: block hidden, close
     * disabled, open enabled. Any other value: block hidden, close and open enabled. A row must be
     * selected, since getValueAt with row -1 throws.
     */
    private void OperacionesValidaButtons(){
      if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("B")){
        btnBloquea.setVisible(true); btnBloquea.setText("Desbloquea");
     }else if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("A")){
       btnBloquea.setVisible(true); btnBloquea.setText("Bloquear");
     }else{
          btnBloquea.setVisible(false);
    }
       if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("C")){
          btnCerrar.setEnabled(false);
     } else if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("B")){
         btnCerrar.setEnabled(false);
     }else{
       btnCerrar.setEnabled(true);
    }
    if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("A")){
          btnAperturar.setEnabled(false);
        } else if(tblGridCajas.getValueAt(tblGridCajas.getSelectedRow(), 3).equals("B")){
            btnAperturar.setEnabled(false);
     }else{
       btnAperturar.setEnabled(true);
    }
    }
    private void tblGridCajasMouseClicked(java.awt.event.MouseEvent evt) {
      // Runs on the first click, after the table has already moved the selection, so the new row's
      // state is read.
      if(evt.getClickCount() == 1){
       OperacionesValidaButtons();
      }  
    }

    private void tblGridCajasKeyReleased(java.awt.event.KeyEvent evt) {
        // keyReleased fires after the arrow key has moved the selection; other navigation keys
        // such as Page Up or Home do not refresh the buttons.
        if(evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN){
        OperacionesValidaButtons(); 
        }
    }

    /**
     * Passes three values to the settlement dialog: the register code from tblCajas column 0, the
     * long date text shown in the header, and the same system date formatted as dd/MM/yyyy. It
     * needs a row selected and a date row in tblFecha, because it reads row 0 without checking.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
       ArrayList dat =new ArrayList();
       SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
       String fecha =formateador.format((Date)tblFecha.getValueAt(0, 1));
       dat.add(tblCajas.getValueAt(tblGridCajas.getSelectedRow(), 0));
       dat.add(txtFecha.getText());
       dat.add(fecha);
       frmLiquidacionCaja liquidacion = new frmLiquidacionCaja(null,true,dat);
       liquidacion.pack();
       liquidacion.setLocationRelativeTo(this);
       liquidacion.setVisible(true);
    }

    private javax.swing.JButton btnAperturar;
    private javax.swing.JButton btnBloquea;
    private javax.swing.JButton btnCerrar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGridCajas;
    private javax.swing.JTextField txtEmpresa;
    private javax.swing.JTextField txtFecha;
    private javax.swing.JTextField txtSucursal;
    private javax.swing.JTextField txtTienda;
    private javax.swing.JTextField txtUsuario;
   
}
