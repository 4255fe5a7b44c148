/*
 * Internal window for recording procedures (tramites), each tied to a process chosen from a combo
 * box. The constructor builds the widgets, fills the combo from LogProcesos.ListarProcesos, sets
 * up a four-column grid and fills it from LogProcesos.ListarTramites. Clicking a grid row copies
 * that record into the header fields and switches the form to edit mode, while Nuevo returns it to
 * new-record mode. Grabar packs the fields into an IdProcesos request whose operation code comes
 * from flag, sends it to LogProcesos.GrabarTramites, and reloads the grid when the request reports
 * success. The field TblProc is reused by both loading steps, so the constructor's call order
 * matters.
 */
package org.elretec.amipro.tramites;

import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmRegistroTramites extends JInternalFrame {

     /**
      * Recreated before every call to the logic layer, so no state carries over between requests.
      */
     LogProcesos LogProc;
     /**
      * Request object, rebuilt for each listing or save; GrabarTramites also reports its result
      * code back through it.
      */
     IdProcesos IdProc;
     private ModelClass Model;
     /**
      * Holds the process list briefly during construction, then the procedure listing that
      * EditarData reads by grid row index.
      */
     private ListTableModel TblProc;
     // 1 = nuevo registro, 2 = edicion
     private int flag=1;
     /**
      * Data model behind cboProceso; GrabarProceso reads the selected process from it and
      * EditarData sets the selection from column 4 of the listing.
      */
     private org.amipro.TableModel.ComboBoxDataModel cboProc;
     
    /**
     * The order is required: cabecera must create Model before ListarTramites adds rows to it, and
     * ListarTramites must run after cargarProcesos so TblProc ends up holding procedure rows
     * rather than processes.
     */
    public frmRegistroTramites() {
        
         initComponents();
        
        
         cargarProcesos();
               
         cabecera();
         
         ListarTramites();
        
    }

    
    /**
     * Replaces the designer's placeholder table model with a fresh four-column ModelClass, giving
     * the id and state columns width 30 and the two name columns 200.
     */
    private void cabecera(){
        
        Model = new ModelClass();
        
        Model.addColumn("Id");
        Model.addColumn("Proceso");
        Model.addColumn("Tramite");
        Model.addColumn("Estado");
        
        tblGrid.setModel(Model);
        
         tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
         tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
         tblGrid.getColumnModel().getColumn(2).setPreferredWidth(200);
         tblGrid.getColumnModel().getColumn(3).setPreferredWidth(30);
         
         
    }
    
    /**
     * Requests every procedure with an empty condition and rebuilds the grid from the result. Only
     * columns 0 to 3 are copied; column 4, the process id, stays in TblProc alone, so grid row i
     * and TblProc row i must keep the same order.
     */
    private void ListarTramites()
    {
     
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setCondicion("");
        
        TblProc = LogProc.ListarTramites(IdProc);
        
        clsUtilidades.limpiarDatos(tblGrid, Model);
        
        for (int i=0; i< TblProc.getRowCount(); i++)
        {
             
            Model.addRow(new Object[]{  TblProc.getValueAt(i,0)
                                        ,TblProc.getValueAt(i,1)
                                        ,TblProc.getValueAt(i,2)
                                        ,TblProc.getValueAt(i,3)});
        }
                
    } 
   
    /**
     * Builds one save request from the header fields and the current mode. Example: after clicking
     * a row whose id is 5, flag is 2, so the request carries op 2 and id "5"; after Nuevo it
     * carries op 1 and id "0".
     */
    private void GrabarProceso(){
      
      
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        String msj ="";
        
        // flag doubles as the operation code sent to the logic layer: 1 for a new record, 2 for an
        // edit.
        IdProc.setOp(flag);
        
        // For a new record this is "0", as written by limpiar. For an edit it is the id loaded
        // from the selected row.
        IdProc.setIdTramite(flag == 1 ? "0" : this.TxtCodigo.getText());
        
        IdProc.setNombre(TxtNombre.getText());
        // The process comes from the combo's data model cboProc, not from the JComboBox directly.
        IdProc.setIdProc(this.cboProc.getSelectedValue().toString());

        // The checkbox maps to the strings "1" when checked and "0" otherwise, the same value
        // EditarData compares against when loading a row.
        if (chkEstado.isSelected())
            IdProc.setEstado("1");
        else
            IdProc.setEstado("0");
                
        // The user id is read from a static field of frmIngreso rather than passed into this form.
        IdProc.setIdusuario(frmIngreso.IdUsuario);
       
        
        // The returned string is kept for the failure message; success is judged separately by
        // reading getOpRet on the same IdProc instance.
        msj = LogProc.GrabarTramites(IdProc);
        
        // Only an OpRet of 1 counts as success; any other value shows the returned message
        // instead.
        if (IdProc.getOpRet() == 1)
        {
          
            JOptionPane.showMessageDialog(this, "Proceso Efectuado con exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
            
            
            // Reloading refreshes TblProc and the grid together, keeping their row indexes aligned
            // for the next click.
            ListarTramites();
             
        }
        else
        {
            MessageBox.Show(msj, msj);
            
        }
       
    }  
    
   /**
    * Puts the form into new-record mode. The code field is set to "0" after the panel-wide call,
    * so that call cannot overwrite it.
    */
   private void limpiar(){
       flag = 1;
       clsUtilidades.limpiartxt(pnlCabecera);
       this.TxtCodigo.setText("0");
   }
   
   /**
    * std toggles the header inputs and Grabar; res toggles Editar and Eliminar. Callers use three
    * combinations: Nuevo (true,false) allows entry without edit or delete, a row click
    * (false,true) shows a record read-only with Editar available, and Editar (true,true) unlocks
    * the fields for saving.
    */
   private void Habilitar(boolean std, boolean res)
    {
        clsUtilidades.Habilitartxt(pnlCabecera, std);
        
        btnAceptar.setEnabled(std);
        
        btnEditar.setEnabled(res);
        btnEliminar.setEnabled(res);
        
    }
    
    /**
     * Reads row index of TblProc, not of the grid model, relying on ListarTramites having copied
     * rows in the same order. Column 0 is the id, 2 the name, 3 the state and 4 the process id.
     */
    private void EditarData(int index){
        
        this.TxtCodigo.setText(TblProc.getValueAt(index, 0).toString());
        
        TxtNombre.setText(TblProc.getValueAt(index,2).toString());
        // Column 4 is not shown in the grid, so the combo selection can only come from TblProc.
        this.cboProc.setSelectedValue(TblProc.getValueAt(index,4).toString());
        
        // The state is compared to the string "1", the value GrabarProceso writes for a checked
        // box.
        if (TblProc.getValueAt(index,3).equals("1"))
            chkEstado.setSelected(true);
        else
            chkEstado.setSelected(false);
        
        // Mode 2 makes the next Grabar send an update for the id just loaded into TxtCodigo.
        flag = 2;
        
        // Fields stay locked until Editar is pressed, so a row click alone cannot change data.
        Habilitar(false,true);
        
        TxtNombre.requestFocus();
    }
    
    
     /**
      * Fills the process combo. Each exception type is caught and logged, so construction
      * continues to the grid setup even if the process list cannot be loaded.
      */
     private void cargarProcesos()
    {
        try {

            LogProc = new LogProcesos();
            IdProc =  new IdProcesos();
            
            IdProc.setCondicion("");
            IdProc.setOp(1);
            
            // This result stays in TblProc only until ListarTramites overwrites it later in the
            // constructor.
            TblProc = LogProc.ListarProcesos(IdProc);
            
            cboProc = new ComboBoxDataModel();
            
            cboProc.CargarDatosProcedure(1, 0, TblProc);
            
            // Replaces the designer's placeholder items with the loaded processes.
            cboProceso.setModel(cboProc);
            
        } catch (SQLException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
    
   
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel3 = new JLabel();
        btnAceptar = new JButton();
        jLabel6 = new JLabel();
        btnEliminar = new JButton();
        jLabel7 = new JLabel();
        btnSalir = new JButton();
        pnlCabecera = new JPanel();
        jLabel1 = new JLabel();
        TxtCodigo = new JTextField();
        jLabel2 = new JLabel();
        TxtNombre = new JTextField();
        chkEstado = new JCheckBox();
        jLabel5 = new JLabel();
        cboProceso = new JComboBox<>();
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        TxtFiltrar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();

        setClosable(true);
        setForeground(Color.white);
        setTitle("Registro de Tramites Documentario");
        setPreferredSize(new Dimension(682, 394));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(261, 26));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(btnEliminar);

        jLabel7.setText("  |  ");
        jToolBar1.add(jLabel7);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pnlCabecera.setBorder(BorderFactory.createEtchedBorder());
        // With a null layout, each header widget is placed by the absolute setBounds call that
        // follows it.
        pnlCabecera.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // Read-only and disabled; its value is written only by limpiar and EditarData.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<<<autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 110, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 56, 70, 22);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 56, 440, 22);

        // Starts checked, so a first new record defaults to state "1" unless the user unchecks it.
        chkEstado.setSelected(true);
        chkEstado.setText("Estado ");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 80, 81, 20);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Proceso :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        // Placeholder items, replaced by cargarProcesos after this method returns.
        cboProceso.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cboProceso.setBorder(null);
        pnlCabecera.add(cboProceso);
        cboProceso.setBounds(80, 30, 440, 24);

        getContentPane().add(pnlCabecera, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(456, 200));
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(310, 26));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Sub Grupo :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        // Placeholder model, replaced by cabecera during construction.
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
        // Pressing a row loads it into the header through EditarData.
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        // Sizes the frame from its preferred size of 682 by 394 and those of its parts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves in whichever mode flag currently holds.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        GrabarProceso();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Resets before enabling, so a record loaded earlier does not carry its id or edit mode into a
     * new entry.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true,false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Unlocks the fields but leaves flag unchanged; after a row click it is 2, so the next save
     * updates that record.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true,true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * The selected grid row is passed to EditarData as an index into TblProc.
     */
    private void tblGridMousePressed(MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        EditarData(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField TxtCodigo;
    private JTextField TxtFiltrar;
    private JTextField TxtNombre;
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnSalir;
    /**
     * Raw type; after construction its model is the ComboBoxDataModel held in cboProc.
     */
    private JComboBox cboProceso;
    private JCheckBox chkEstado;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlCabecera;
    private JTable tblGrid;
    // End of variables declaration//GEN-END:variables
}
