/*
 * Registers a plate number against a selected procedure series for one client, in an internal
 * frame. The user identifies a client by typing a document number or reference code and pressing
 * Enter, or by pressing F1 to pick one from a list dialog. That sets idCodgigo_cli, and
 * ListarClientes then fills the grid in the background from LogProcesos. Clicking a row or
 * pressing Enter on it stores that row's series id in idserie and shows its observation. Grabar
 * asks for confirmation and saves the typed number and picked date for that series. The fields
 * tblCliente, idserie and idCodgigo_cli carry this state between the steps.
 */
package org.elretec.amipro.tramites;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.event.KeyEvent;
import java.sql.Timestamp;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderTablaTramites;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmRegistroNroPlaca extends javax.swing.JInternalFrame {
 /**
  * Model behind tblGridCliente; cabecera replaces the designer's placeholder model with this one,
  * and every listing clears and refills it.
  */
 private ModelClass Model;
 private LogProcesos LogProc;
 private IdProcesos IdProc;
 /**
  * Raw result of the last listing. Editar and btnGrabarActionPerformed index it with the grid's
  * selected row, so grid rows must stay in the same order as these rows.
  */
 private ListTableModel tblCliente;
 
 clsUtilidades format = new clsUtilidades();
 /**
  * Series id of the row last chosen through Editar. ListarClientes sets it to null and
  * seleccionarFormulario sets it to "", so a row must be chosen again after either runs.
  */
 private String idserie;
 private String idzona_cli;
 private String idRuta_cli;
 /**
  * Id of the current client, used as the filter for ListarClientes. It is "" whenever the lookup
  * fails or the client has no single clear address.
  */
 private String idCodgigo_cli;
 private String idDirCliente;
 private IdCliente idcliente;
 private LogCliente logcliente;
 private ListTableModel tflFiltradoCliente;
    /**
     * initComponents must run first because cabecera and the date setup use the components it
     * creates.
     */
    public frmRegistroNroPlaca() {
        initComponents();
        cabecera();
       txtFecha.setDate(format.getDateOfDay());
       // Only changes how the picker shows the date; GrabarProcesos reads the Date object itself.
       txtFecha.setFormats("dd/MM/yyyy");
       this.tblGridCliente.setShowHorizontalLines(false);
	this.tblGridCliente.setShowVerticalLines(false);
    }
    
    /**
     * Defines ten columns. Widths are set for the first eight, column 8 (Fec/Entrega) is hidden,
     * and Estado keeps the default width.
     */
    private void cabecera() {
     	Model = new ModelClass();
	Model.addColumn("Comprobante");
	Model.addColumn("Fecha");
	Model.addColumn("Cliente");
	Model.addColumn("RUC/DNI");
        Model.addColumn("Sucursal");
        Model.addColumn("Tienda");
        Model.addColumn("Nro.Serie");
        Model.addColumn("Placa");
	Model.addColumn("Fec/Entrega");
        Model.addColumn("Estado");	
		
	tblGridCliente.setModel(Model);
	// 0 is JTable.AUTO_RESIZE_OFF, so columns keep their set widths and the horizontal scroll bar
	// handles any overflow.
	tblGridCliente.setAutoResizeMode(0);
	tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(120);
	tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(80);
	tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(200);
	tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(4).setPreferredWidth(100);
	tblGridCliente.getColumnModel().getColumn(5).setPreferredWidth(120);
	tblGridCliente.getColumnModel().getColumn(6).setPreferredWidth(130);
        tblGridCliente.getColumnModel().getColumn(7).setPreferredWidth(80);
        clsUtilidades.setOcultarColumnasJTable(tblGridCliente,new int[]{8});
        tblGridCliente.setDefaultRenderer(Object.class, new RenderTablaTramites());
  } 
         /**
          * Runs the query in a SwingWorker so the frame stays responsive. doInBackground writes
          * the shared fields LogProc, IdProc, tblCliente and idserie, and done() then copies the
          * rows on the event thread.
          */
         private void ListarClientes( final String Filtro){
        SwingWorker work = new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
                LogProc = new LogProcesos();
		IdProc = new IdProcesos();
                // comillas duplicadas para no romper el literal SQL
                IdProc.setCondicion(" where idcliente=  '"+ (Filtro == null ? null : Filtro.replace("'", "''")) +"'");
                idserie =null;
		tblCliente = LogProc.v_listar_impreciones_tramites(IdProc);
                return tblCliente;
            }
             @Override
            protected void done() {
              // Clears the old rows first, so a listing that returns nothing leaves the grid empty
              // rather than stale.
              clsUtilidades.limpiarDatos(tblGridCliente, Model);   
            // Copies result columns 0 to 7 straight across, puts "--" in the hidden column 8, and
            // takes Estado from result column 13. A result of three rows gives three grid rows in
            // the same order.
            for(int i=0;i<tblCliente.getRowCount();i++){
                Model.addRow(new Object[]{
                    tblCliente.getValueAt(i, 0),
                    tblCliente.getValueAt(i, 1),
                    tblCliente.getValueAt(i, 2),
                    tblCliente.getValueAt(i, 3),
                    tblCliente.getValueAt(i, 4),
                    tblCliente.getValueAt(i, 5),
                    tblCliente.getValueAt(i, 6),
                    tblCliente.getValueAt(i, 7),
                    "--",
                    tblCliente.getValueAt(i, 13)
                });
                    }           
            }        
        };work.execute();
    } 
         /**
          * Saves the number in txtNumero with the picked date for the series in idserie. It relies
          * on Editar having run on a row after the last listing.
          */
         private void GrabarProcesos(){
         LogProc = new LogProcesos();
         IdProc = new IdProcesos();
         IdProc.setIdSerie(idserie);
         DateTime fec_ing = new DateTime(txtFecha.getDate());
         // Timestamp.toString renders the date in JDBC escape form, yyyy-mm-dd hh:mm:ss.fffffffff,
         // which is the string the logic layer receives.
         IdProc.setFec_registro(new Timestamp(fec_ing.GetDate().getTime()).toString());
         IdProc.setNumero(txtNumero.getText());
          String msg = LogProc.GrabarNroPlaca(IdProc);
       // Success is judged only by getOpRet() being 1 after the call. On success the grid is
       // reloaded for the same client, which also resets idserie to null. Any other value passes
       // the returned message to MessageBox.Show.
       if (IdProc.getOpRet() == 1){//SI SE INSERTO CORRECTAMENTE 
       JOptionPane.showMessageDialog(this,"Proceso Efectudo con exito","Informacion",JOptionPane.INFORMATION_MESSAGE);
       ListarClientes(idCodgigo_cli);
           }else MessageBox.Show(msg , msg);  
       }
         /**
          * Expects a valid model row index. It takes the series id from column 8 of the raw
          * result, which is not column 8 of the grid, and shows column 15 in txtObs only when it
          * is not null.
          */
         private void Editar(int Index){
         idserie = tblCliente.getValueAt(Index, 8).toString();
        if(tblCliente.getValueAt(Index, 15)!=null){
        txtObs.setText(tblCliente.getValueAt(Index, 15).toString());}
    }
         /**
          * Condicion is placed after WHERE exactly as given, so the caller is responsible for
          * quoting and escaping it.
          */
         private void FiltrarCliente(String Condicion){
        idcliente = new IdCliente();
       logcliente = new LogCliente();
       idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
       idcliente.setOp(1);
       tflFiltradoCliente = logcliente.ListarCliente(idcliente);    
        // Only the first matching client is used. Its column 4 fills the code box, column 1 the
        // name box, and column 0 becomes idCodgigo_cli.
        if (tflFiltradoCliente.getRowCount() > 0){ 
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());//CODIGO REFERENCIA
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
             
         //--BUSCA LA DIRECCION DEL CLIENTE
         // comillas duplicadas para no romper el literal SQL
         idcliente.setCondicion( " WHERE idcliente=  '"+ tflFiltradoCliente.getValueAt(0, 0).toString().replace("'", "''") +"' order by iddircliente");
         ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
         //--SI EL CLIENTE NO TIENE DIRECCION NO PUEDE REALIZAR ACCION ALGUNA.
         if (tflFiltraDirec.getRowCount()==0) {   
         Object[] opciones = {"Salir"};
         JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección","INFORMACIÓN DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE, 
         new ImageIcon(this.getClass().getResource("/resources/alerta.png")));
         TxtCodCliente.setText("");
         TxtCliente.setText("");
         idDirCliente = "";
         idCodgigo_cli ="";
         idRuta_cli = "";
         TxtCodCliente.requestFocus();
         }else if (tflFiltraDirec.getRowCount()==1){   
         idDirCliente =tflFiltraDirec.getValueAt(0, 1).toString();//*aqui se guarda el id de la direccion del cliente.  
         idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();//**aqui se guarda el id_ruta del cliente filtrado.
         idzona_cli =tflFiltraDirec.getValueAt(0, 5).toString();
         }else if (tflFiltraDirec.getRowCount() >1){
        idzona_cli="";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente ="";
         seleccionarFormulario();}
          }else if(tflFiltradoCliente.getRowCount()==0){
          idzona_cli="";
          idRuta_cli = "";
          idCodgigo_cli = "";
          idDirCliente ="";
         seleccionarFormulario();
          } }  
         
    /**
     * Clears every client id and idserie before opening the picker, so if the user closes it
     * without a valid choice, all of them stay "".
     */
    private void seleccionarFormulario(){
        idzona_cli="";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente ="";
        idserie = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        // The result is read from frmListadoClientes.getDataInf() after setVisible returns, and
        // that array is shared across uses of the dialog.
        v.setVisible(true);
     
        // Only entries 0 to 4 are checked for null. Entries 6, 7 and 8, read below, are converted
        // with toString without a check.
        if( frmListadoClientes.getDataInf()[0]!=null && frmListadoClientes.getDataInf()[1]!=null && frmListadoClientes.getDataInf()[2]!=null && frmListadoClientes.getDataInf()[3]!=null && frmListadoClientes.getDataInf()[4]!=null ){
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString().trim());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();//id_zona
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();//idRUTA
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();//idCliente
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
        }     
    }
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTextField1 = new javax.swing.JTextField();
        PnlProceos = new javax.swing.JPanel();
        pnlFother = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        txtNumero = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObs = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        // A JTextFieldHint wrapped around a plain JTextField, showing the given hint text for
        // searching by name.
        TxtCliente = new JTextFieldHint(new javax.swing.JTextField(),"Search_fill","Ingrese nombre o razon social del cliente");

        TxtCodCliente = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        ScrolltblCliente = new javax.swing.JScrollPane();
        tblGridCliente = new javax.swing.JTable();

        jTextField1.setText("jTextField1");

        setTitle("REGISTRO DE NRO DE PLACAS DE TRAMITES");
        setPreferredSize(new java.awt.Dimension(1024, 416));

        PnlProceos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        PnlProceos.setLayout(new java.awt.BorderLayout());

        pnlFother.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Null layout, so the child components below are placed only by their setBounds calls.
        pnlFother.setLayout(null);

        jLabel5.setText("Nro de Placa :");
        pnlFother.add(jLabel5);
        jLabel5.setBounds(10, 10, 80, 22);

        jLabel6.setText("Fecha : ");
        pnlFother.add(jLabel6);
        jLabel6.setBounds(10, 34, 60, 22);

        pnlFother.add(txtFecha);
        txtFecha.setBounds(90, 34, 100, 22);

        pnlFother.add(txtNumero);
        txtNumero.setBounds(90, 10, 160, 22);

        // Read only; Editar fills it with the chosen row's observation.
        txtObs.setEditable(false);
        txtObs.setColumns(20);
        txtObs.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtObs.setRows(5);
        jScrollPane1.setViewportView(txtObs);

        pnlFother.add(jScrollPane1);
        jScrollPane1.setBounds(376, 3, 610, 70);

        jLabel1.setText("Observacion :");
        pnlFother.add(jLabel1);
        jLabel1.setBounds(264, 10, 90, 50);

        PnlProceos.add(pnlFother, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir-m.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        PnlProceos.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(PnlProceos, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(917, 40));

        jPanel3.setLayout(new java.awt.BorderLayout());

        TxtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCliente, java.awt.BorderLayout.CENTER);

        TxtCodCliente.setPreferredSize(new java.awt.Dimension(80, 80));
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCodCliente, java.awt.BorderLayout.LINE_START);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(917, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        ScrolltblCliente.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Designer placeholder. The constructor calls cabecera after this and replaces it with
        // Model.
        tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridClienteMouseClicked(evt);
            }
        });
        tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridClienteKeyPressed(evt);
            }
        });
        ScrolltblCliente.setViewportView(tblGridCliente);

        jPanel4.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        // The client search and grid sit at the top of the frame, and the entry fields and toolbar
        // fill the centre.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the frame and then releases it; a disposed frame has to be created again to be shown.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
        this.dispose();    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Enter or Down moves focus to the grid and selects its first cell, so the user can then
     * choose a row with the keyboard.
     */
    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtClienteKeyPressed
        if(evt.getKeyCode()==evt.VK_ENTER){
        ScrolltblCliente.requestFocus();   
        tblGridCliente.requestFocus();
        tblGridCliente.changeSelection(0,0,false,false);}
        if(evt.getKeyCode()==KeyEvent.VK_DOWN){
        tblGridCliente.requestFocus();
        tblGridCliente.changeSelection(0,0,false,false);}
    }//GEN-LAST:event_TxtClienteKeyPressed

    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridClienteKeyPressed
      if(evt.getKeyCode()==evt.VK_ENTER) {Editar(tblGridCliente.getSelectedRow());}
    }//GEN-LAST:event_tblGridClienteKeyPressed

    /**
     * A double click also fires a first event with a count of 1, so Editar runs once on any click.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridClienteMouseClicked
       if(evt.getClickCount()==1) { Editar(tblGridCliente.getSelectedRow());}
    }//GEN-LAST:event_tblGridClienteMouseClicked

    /**
     * Does nothing until a listing exists and a grid row is selected. The client name shown in the
     * confirmation comes from column 2 of the raw result for that row.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
   if (tblCliente == null || tblGridCliente.getSelectedRow() < 0) return;
   JOptionMessage msj =new JOptionMessage(null,"Esta Seguro de Realizar este Proceso al cliente <br/>  "+tblCliente.getValueAt(tblGridCliente.getSelectedRow(), 2)+" ","Informacion del sistema",true) ;
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
    	// Saving happens only when the dialog reports acceptance with OP_ACEPTA equal to 1; any
    	// other value leaves everything as it was.
    	if (msj.OP_ACEPTA == 1){  
        GrabarProcesos();
    }
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Key code 112 is KeyEvent.VK_F1. It opens the picker whether or not the box has text, then
     * lists for the chosen client.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
       if(evt.getKeyCode()==112){
        seleccionarFormulario();
        ListarClientes(idCodgigo_cli);} 
        else if(TxtCodCliente.getText().length()>0){
          // Enter searches for the typed value as either a document number or a reference code,
          // after doubling its quotes, and then lists for whatever client FiltrarCliente settles
          // on.
          if(evt.getKeyCode()==evt.VK_ENTER){  
                // comillas duplicadas para no romper el literal SQL
                String codigo = TxtCodCliente.getText().replace("'", "''");
                FiltrarCliente(" nro_documento='"+codigo+"' or codigo_referencial ='"+codigo+"'");
               ListarClientes(idCodgigo_cli); }
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed
    /**
     * Sends insert, remove and attribute-change events of the given field's document to printIt.
     */
    private void setJTexFieldChanged_filtrar(final JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
         };
        txt.getDocument().addDocumentListener(documentListener);
        }
    /**
     * Attribute-only CHANGE events are ignored. Inserts and removes both trigger a new listing, so
     * each keystroke starts its own background worker.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if(!type.equals(DocumentEvent.EventType.CHANGE)){
            if (type.equals(DocumentEvent.EventType.INSERT))       
               txtChanged(); 
            else if (type.equals(DocumentEvent.EventType.REMOVE))
               txtChanged();   
    }}
    /**
     * Uses the visible text of TxtCliente as the client id filter for ListarClientes.
     */
    private void txtChanged() { 
         ListarClientes(TxtCliente.getText());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel PnlProceos;
    private javax.swing.JScrollPane ScrolltblCliente;
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlFother;
    /**
     * Its selected row index is used directly on tblCliente, so sorting or filtering this view
     * would make the two disagree.
     */
    private javax.swing.JTable tblGridCliente;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    /**
     * Sent unchanged as the plate number in GrabarProcesos.
     */
    private javax.swing.JTextField txtNumero;
    private javax.swing.JTextArea txtObs;
    // End of variables declaration//GEN-END:variables
}
