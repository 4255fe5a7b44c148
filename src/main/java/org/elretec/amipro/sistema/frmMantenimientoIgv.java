/*
 * Maintains the store's IGV value history: it shows the latest IGV records, lets the user register
 * a new active value and close an existing one. The constructor fills the store header, builds the
 * grid columns, loads the current system date and then lists the records. That order matters
 * because the listing uses the grid model and the system date. The opSave field carries the mode
 * chosen by the Nuevo or Editar buttons or a row click into the Guardar handler, which validates,
 * saves through LogIgv and reloads the grid. The idValIgv field carries the id of the clicked row
 * into that save.
 */
package org.elretec.amipro.sistema;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTienda;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmMantenimientoIgv extends javax.swing.JInternalFrame {
ManejadorTecla manejador= new ManejadorTecla();
ModelClass ModelIgv;
ListTableModel tblIgv,tblFecha;
String fechaSistema;
LogConfiguracion logConf;
IdConfiguracion idConf;
/**
 * Save mode passed to GuardarIgv: 1 registers a new value (set by Nuevo), 2 closes the selected
 * one (set by Editar or a row click). It starts at 0, but Guardar stays disabled until one of
 * those paths enables it.
 */
int opSave;
LogIgv logIgv;
IdIgv idIgv;
/**
 * Id of the IGV record last clicked in the grid, taken from column 0 of tblIgv by setDatos and
 * sent as the item id when closing.
 */
int idValIgv;
    /**
     * Creates new form frmMantenimientoIgv
     */
    public frmMantenimientoIgv() {
        initComponents();
        // Must run after initComponents, since it writes into the header text fields that
        // initComponents creates.
        ObtenerDatosTienda();
        cabeceraTipoCambio();
        // Runs before ListarTipoCambio so fechaSistema is set when open records need a closing
        // date to show.
        ObtenerfechaSistema();
        ListarTipoCambio();
        // Starts read-only: Guardar and the editable fields stay disabled until Nuevo or Editar is
        // pressed.
        habilitarCampos(false);
    }

     /**
      * Replaces the designer's placeholder model with six columns. The last two hold the store id
      * and record id, which setOcultarColumnasJTable hides by index (4 and 5), so column order
      * here must match the rows built in ListarTipoCambio.
      */
     private void cabeceraTipoCambio()
    {
        ModelIgv= new ModelClass();
         ModelIgv.addColumn("Fec.Apertura");
         ModelIgv.addColumn("Val.Igv");
         ModelIgv.addColumn("Fec.Cierre");
         ModelIgv.addColumn("Estado");
         ModelIgv.addColumn("IdTienda");
         ModelIgv.addColumn("IdValIgv");
         tblGrid.setModel(ModelIgv);
         clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{4,5});
    }

    private void ObtenerfechaSistema()
    {
        logConf= new LogConfiguracion();
        idConf= new IdConfiguracion();
        // Reads only the newest active system-date row for the logged-in store.
        idConf.setCondicion("where idtienda ='"+frmIngreso.idTienda+"' and estado ='A'  order by idfechasistema desc limit 1");
        tblFecha=logConf.ListarFechasistema(idConf);
        if(tblFecha.getRowCount()>0)
        {
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
            formateador.format((Date) tblFecha.getValueAt(0,1));
            // Date.valueOf needs the yyyy-mm-dd text, which is the form java.sql.Date.toString
            // produces. The same value seeds both the opening and closing pickers.
            Date m1=Date.valueOf(tblFecha.getValueAt(0,1).toString());
            txtFecha.setDate(m1) ;
            txtFechaCierre.setDate(m1);
            fechaSistema=tblFecha.getValueAt(0,1).toString();
        }else if(tblFecha.getRowCount()==0){
            JOptionPane.showMessageDialog(this,"El Sistema No esta Aperturado ,\n aperture primero  el sistema \n" +
                    "para poder realiazar sus operaciones de caja ","Advertencia",JOptionPane.WARNING_MESSAGE);
            setEnabled(false);
        }
    }

    private void ObtenerDatosTienda(){
        IdTienda idTien= new IdTienda();
        LogTienda logTien= new LogTienda();
        idTien.setCondicion("where idtienda='"+frmIngreso.idTienda+"'");
        // Columns 0, 1 and 2 of the first row fill company, branch and store. If no row matches,
        // the fields stay empty.
        ListTableModel tbl=logTien.ListarTiendasEmpresas(idTien);
        if(tbl.getRowCount()>0)
        {
            txtEmpresa.setText(tbl.getValueAt(0,0).toString());
            txtSucursal.setText(tbl.getValueAt(0,1).toString());
            txtTienda.setText(tbl.getValueAt(0,2).toString());
        }
    }


    /**
     * Loads the five records with the highest idigv and rebuilds the grid from them. Source
     * columns are 0 id, 1 value, 2 opening, 3 closing, 4 status, 5 store, remapped to the grid's
     * order. Grid row i therefore matches tblIgv row i, which setDatos relies on.
     */
    private void ListarTipoCambio()
    {
        logIgv= new LogIgv();
        idIgv= new IdIgv();
        idIgv.setCondicion(" order by idigv desc limit 5");
        tblIgv=logIgv.listarIgv(idIgv);
        // Clears the old rows first so repeated calls after each save don't append duplicates.
        clsUtilidades.limpiarDatos(tblGrid, ModelIgv);
        for(int i =0;i<tblIgv.getRowCount();i++){
          Object fec=null;
            // A record with no closing date shows the current system date in the closing column
            // instead of an empty cell.
            if(tblIgv.getValueAt(i,3)==null)
                  fec=fechaSistema;
            else    fec=tblIgv.getValueAt(i,3);
            ModelIgv.addRow(new Object[]{tblIgv.getValueAt(i,2),tblIgv.getValueAt(i,1),fec,tblIgv.getValueAt(i,4),tblIgv.getValueAt(i,5),tblIgv.getValueAt(i,0)});
        }
    }

    /**
     * Only checks that the IGV text field is not blank. Whether the text is numeric is left to the
     * parse in GuardarIgv.
     */
    private boolean Validar(){
        boolean res=false;
       if (!clsUtilidades.isNotBlank(txtValIgv)) res=false;
       else res=true;

    return res;
    }

    private void GuardarIgv(int op){
        logIgv= new LogIgv();
        idIgv= new IdIgv();
        idIgv.setOp(op);
        // The opening date is sent as Timestamp text, in the yyyy-mm-dd hh:mm:ss.fffffffff form.
        DateTime f1= new DateTime(txtFecha.getDate()); idIgv.setFecha_apertura(new Timestamp(f1.GetDate().getTime()).toString());
        // The IGV value travels in the saldo_inicial_s field and must parse as a double, so text
        // such as "18" becomes 18.0.
        idIgv.setSaldo_inicial_s(Double.parseDouble(txtValIgv.getText()));
        idIgv.setIdusuario(frmIngreso.IdUsuario);
        // Status comes from the checkbox: checked means "A" with no closing date, unchecked means
        // "C". The mode branch below then overrides the item id and closing date.
        if(chkEstado.isSelected()){idIgv.setEstado("A");idIgv.setFecha_cierre(null); idIgv.setIdItemIgv(1);}
        else idIgv.setEstado("C");
        // New mode sends item id 0 and no closing date. An unchecked status aborts with a warning
        // before anything is saved.
        if(op==1){
            idIgv.setIdItemIgv(0);
            idIgv.setFecha_cierre(null);
            if(!chkEstado.isSelected()){
                JOptionPane.showMessageDialog(this, "Active la casilla de estado \n" +
                        "para poder registrar el nuevo valor de Igv ","Advertencia",JOptionPane.WARNING_MESSAGE);
            return;
            }
        }
        else{
            // Any other mode is treated as closing the selected record and asks for confirmation.
            // Anything but Yes returns without saving.
            int res=JOptionPane.showConfirmDialog(this, "Esta seguro que desea \ndesactivar el Valor del IGV seleccionado \n¿Desea continuar?","Confirmación requerida",JOptionPane.YES_NO_OPTION);
            if(res!=JOptionPane.YES_OPTION) return;
            idIgv.setIdItemIgv(idValIgv);
            // The closing date comes from the closing picker, which only Editar enables. Otherwise
            // it holds the system date set at startup or the last value chosen.
            DateTime f2= new DateTime(txtFechaCierre.getDate()); idIgv.setFecha_cierre(new Timestamp(f2.GetDate().getTime()).toString());
         }
        // The store id is set last, just before the single save call, and it applies in both
        // modes.
        idIgv.setIdTienda(frmIngreso.idTienda);
        logIgv.GuardaIgv(idIgv);
    }

    /**
     * The closing picker is always disabled here whatever hab is. Editar re-enables it after
     * calling this method.
     */
    private void habilitarCampos(boolean hab)
    {
         txtFecha.setEnabled(hab);
         txtValIgv.setEditable(hab);
         txtFecha.setEditable(hab);
         btnSistema.setEnabled(hab);
         txtFechaCierre.setEnabled(false);
    }
    private void limpiarCampos()
    {
      txtValIgv.setText("");
      // Resets the status to active because new mode refuses to save an inactive value.
      chkEstado.setSelected(true);
    }
     /**
      * codigo is a grid row index used directly on tblIgv, which works because ListarTipoCambio
      * adds the grid rows in tblIgv order.
      */
     private void setDatos(int codigo)
    {
       // Timestamp.valueOf requires the yyyy-mm-dd hh:mm:ss[.f...] text form from the opening
       // column.
       Timestamp m1=Timestamp.valueOf(tblIgv.getValueAt(codigo,2).toString());
       txtFecha.setDate(m1) ;
       txtValIgv.setText(tblIgv.getValueAt(codigo,1).toString());
       String std=tblIgv.getValueAt(codigo,4).toString();
       idValIgv=Integer.valueOf(tblIgv.getValueAt(codigo,0).toString());
         // Only an exact "A" checks the box, and every other status leaves it unchecked.
         if(std.equals("A"))
                chkEstado.setSelected(true);
         else    chkEstado.setSelected(false);
         // A clicked row switches to close mode, although the fields stay read-only until Editar.
         opSave=2;
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtValIgv = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtEmpresa = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        txtSucursal = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtTienda = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtFechaCierre = new org.jdesktop.swingx.JXDatePicker();
        chkEstado = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        btnSistema = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Igv");
        setPreferredSize(new java.awt.Dimension(543, 374));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(380, 140));
        // Null layout: every component is placed by the absolute setBounds calls that follow each
        // add.
        jPanel1.setLayout(null);
        jPanel1.add(txtFecha);
        txtFecha.setBounds(120, 81, 120, 22);

        jLabel1.setText("Fec. Apertura :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 81, 100, 22);

        jLabel2.setText("Valor IGV :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 105, 60, 22);
        jLabel2.getAccessibleContext().setAccessibleName("");

        txtValIgv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtValIgv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValIgv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtValIgv);
        txtValIgv.setBounds(120, 105, 120, 22);
        // The shared key handler is attached to the IGV value field only.
        txtValIgv.addKeyListener(manejador);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel14.setText("Empresa :");
        jLabel14.setToolTipText("");
        jPanel1.add(jLabel14);
        jLabel14.setBounds(10, 12, 70, 22);

        txtEmpresa.setEditable(false);
        txtEmpresa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtEmpresa);
        txtEmpresa.setBounds(120, 12, 320, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel33.setText("Sucursal :");
        jPanel1.add(jLabel33);
        jLabel33.setBounds(10, 35, 70, 22);

        txtSucursal.setEditable(false);
        txtSucursal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtSucursal);
        txtSucursal.setBounds(120, 35, 320, 22);

        jLabel34.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel34.setText("Tienda :");
        jPanel1.add(jLabel34);
        jLabel34.setBounds(10, 58, 100, 22);

        txtTienda.setEditable(false);
        txtTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtTienda);
        txtTienda.setBounds(120, 58, 320, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Fec. Cierre :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(250, 81, 70, 22);
        jPanel1.add(txtFechaCierre);
        txtFechaCierre.setBounds(330, 81, 100, 22);

        chkEstado.setSelected(true);
        chkEstado.setText("Estado ");
        jPanel1.add(chkEstado);
        chkEstado.setBounds(330, 105, 100, 22);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(380, 80));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model; cabeceraTipoCambio swaps it for the real one right after
        // initComponents returns.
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
        // Pressing a row, not releasing it, loads that record into the fields.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 26));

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

        jPanel2.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        btnSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnSistema.setText("Guardar");
        btnSistema.setFocusable(false);
        btnSistema.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSistema.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSistemaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSistema);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Close.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        // Sizes the frame from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSistemaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSistemaActionPerformed
        // A blank value skips both the save and the reload.
        if(Validar())
        {
        GuardarIgv(opSave);
        // Reloads after GuardarIgv even when it returned early, so the grid always reflects the
        // stored state.
        ListarTipoCambio();
        }
    }//GEN-LAST:event_btnSistemaActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
          // Sets new mode before enabling and clearing, so the next Guardar registers a record.
          opSave=1;
          habilitarCampos(true);
          limpiarCampos();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
// Hides and then disposes the internal frame, releasing its resources.
setVisible(false);
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
       // Loads the clicked row into the fields, then locks them again until Editar is used.
       setDatos(tblGrid.getSelectedRow());
       habilitarCampos(false);
    }//GEN-LAST:event_tblGridMousePressed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // Editar acts only with exactly one row selected. It keeps the opening date fixed and
        // unlocks the closing date, so only status and closing can change.
        if (tblGrid.getSelectedRowCount() == 1){
            opSave=2;
            habilitarCampos(true);
            txtFecha.setEnabled(false);
            txtFechaCierre.setEnabled(true);
        }
    }//GEN-LAST:event_btnEditarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnSistema;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtEmpresa;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private org.jdesktop.swingx.JXDatePicker txtFechaCierre;
    private javax.swing.JTextField txtSucursal;
    private javax.swing.JTextField txtTienda;
    private javax.swing.JTextField txtValIgv;
    // End of variables declaration//GEN-END:variables
}
