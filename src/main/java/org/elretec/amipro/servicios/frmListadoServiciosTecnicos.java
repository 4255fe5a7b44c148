/*
 * Builds an internal frame that lists service orders for one technician within a date range, with
 * an optional status and an optional client, then lets the user drill into a selected order's
 * detail lines and each line's components. Clicking an order row starts background queries for
 * that order's lines and its linked order record; clicking a line fills the text panes and reloads
 * its components on the event thread. The result models tblServicios, tblDetServicios and tblComp
 * keep key columns that the grids never show. Handlers read those keys at the selected view row,
 * so each grid's rows must stay in result order. The technician combo, date pickers, status
 * checkboxes and client id fields together make up the listing query, and toolbar buttons and
 * popup entries open modal dialogs keyed by the selected line.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.rendersTables.RenderDetalles;
import org.elretec.amipro.rendersTables.RenderEstadoServicio;
import org.elretec.amipro.rendersTables.RenderTrabajosServicios;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class frmListadoServiciosTecnicos extends JInternalFrame {
   private IdServicios IdS;
   private LogServicios LogS;
   private ListTableModel tblTrab;
   int op_ini_carga;
   JTextField textBox = new JTextField();
   clsUtilidades format=new  clsUtilidades();
   private ModelClass ModelServC;
   /**
    * Raw result of the last service listing; columns 9, 10 and 11 hold the service id, year and
    * month that the top grid omits but row clicks need.
    */
   private ListTableModel tblServicios;
   /**
    * The listing worker started most recently; each worker's done() compares itself against this
    * to decide whether it may fill the grid.
    */
   private SwingWorker workerServicios;
   private ModelClass ModelServDetC;
   /**
    * Raw detail-line result for the selected service; handlers read the year (22), month (23),
    * service id (11) and detail id (21) from it at the selected row.
    */
   private ListTableModel tblDetServicios;
   private ModelClass ModelComp;
   int op;
   String idtienda;
   String idCita;
   ArrayList Datos;
   public static ModelClass ModelCreditos;
   private ListTableModel tblPer;
   /**
    * Assigned only when the worker in ListarTecnicos finishes, so any handler that reads its
    * selected value depends on that load having completed.
    */
   private ComboBoxDataModel cmbTecnico;
   /**
    * Components of the selected detail line, filled by getListaComponentes; the edit button reads
    * columns 0 to 2 of its selected row.
    */
   private ListTableModel tblComp;
   /**
    * Set either by the client picker dialog or by FiltrarCliente; idCodgigo_cli is the client
    * filter sent with every service listing and stays null until one of them runs.
    */
   private String idzona_cli, idRuta_cli, idDirCliente, idCodgigo_cli;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;   
    ListTableModel   tblPers;
   
   /**
    * Filled from the first matching row by getServicioPedido; when a lookup finds nothing these
    * keep the values of the previous service.
    */
   String codigo_pedido;
   String anio,mes, servicio, idServPedido;
   
    /** Creates new form frmListadoServiciosTecnicos */
    public frmListadoServiciosTecnicos() {
        // Must run first, since every later step uses the tables, pickers and combo that it
        // creates.
        initComponents();
        cabecerServicios();
        // The first listing uses the logged-in user's personnel id as the technician, before the
        // combo has loaded.
        LisTarservicios(frmIngreso.idpersonal);
        cabecerDetServicios();CabceraComponetes();       
        
        // The combo model is replaced asynchronously in ListarTecnicos.done(), after the decorator
        // has been attached to the combo.
        ListarTecnicos("");AutoCompleteDecorator.decorate(cmbTecnicos);
        cmbTecnicos.getEditor(); 
        // Both pickers parse and show day/month/year, which matches the pattern LisTarservicios
        // uses to format their dates for the query.
        txtFechaDesde.setFormats(new String[] { "dd/MM/yyyy" });
        txtFechaHasta.setFormats(new String[] { "dd/MM/yyyy" });
        // Both dates start at today, so the default listing covers a one-day range.
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        
        // Attached last, so the initial setup does not fire listings through the client code
        // field's document.
        setJTexFieldChanged_Generico(txtIdCodCli);
    }  
    
    
    /**
     * Replaces the placeholder model from initComponents with six visible columns; the hidden key
     * columns stay only in tblServicios.
     */
    private void cabecerServicios(){   ///esto es servicios de cliente
     ModelServC = new ModelClass();
     ModelServC.addColumn("Nr°.Servicio");
     ModelServC.addColumn("Fecha");
     ModelServC.addColumn("Cliente");
     ModelServC.addColumn("Ruc");
     ModelServC.addColumn("Documento");
     ModelServC.addColumn("Estado");
     tblGridListado.setModel(ModelServC);
     tblGridListado.getColumnModel().getColumn(0).setPreferredWidth(80);
     tblGridListado.getColumnModel().getColumn(1).setPreferredWidth(60);
     tblGridListado.getColumnModel().getColumn(2).setPreferredWidth(300);
     tblGridListado.getColumnModel().getColumn(3).setPreferredWidth(60);
     tblGridListado.getColumnModel().getColumn(4).setPreferredWidth(100);
     tblGridListado.getColumnModel().getColumn(5).setPreferredWidth(30);
     // Every cell type without its own renderer in this grid is drawn by RenderDetalles.
     tblGridListado.setDefaultRenderer(Object.class,new RenderDetalles());
    }  
    /**
     * Doubles each single quote so the value can sit inside a single-quoted SQL literal, e.g. ab'c
     * becomes ab''c; String.valueOf turns a null into the text null.
     */
    private static String comillas(Object valor){
        return String.valueOf(valor).replace("'", "''");
    }
    /**
     * Loads the technician with the given personnel id. If a row comes back, selects that
     * technician in the combo, relists services for them and clears the detail grid.
     */
    private void getTecnicos(final String idtecnico){
     SwingWorker work=new SwingWorker(){
            @Override
            protected ListTableModel doInBackground() {
                IdServicios IdS = new IdServicios();LogServicios LogS = new LogServicios();
                // The id is embedded as a quoted literal, so the WHERE text reads
                // IDPERSONAL='<id>'.
                IdS.setCondicion(" where IDPERSONAL='"+comillas(idtecnico)+"' ");
                tblPers=LogS.V_LISTAR_TECNICOS_SERV(IdS);             
                return tblPers;
            }
            @Override
      protected void done() {
           // Calling doInBackground() here runs the query again on the event thread and reassigns
           // tblPers; the row count comes from that second run.
           if(doInBackground().getRowCount()>0){
             // Integer.valueOf needs a purely numeric id; the combo is matched by integer value,
             // not by text.
             cmbTecnico.setSelectedValue(Integer.valueOf(idtecnico));
             LisTarservicios(idtecnico); 
             clsUtilidades.limpiarDatos(tblGridListadoDet, ModelServDetC);
           }
       }
        };work.execute();  
    }
            
    /**
     * Loads every technician, with an empty condition, on a worker thread; done() then builds the
     * combo model from the result and selects the logged-in user.
     */
    private void ListarTecnicos(String filtro){
      SwingWorker work=new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
                IdServicios IdS = new IdServicios();LogServicios LogS = new LogServicios();
                IdS.setCondicion("");
                tblPer=LogS.V_LISTAR_TECNICOS_SERV(IdS);             
                return tblPer;
            }
     @Override
      protected void done() {
      try {      
           cmbTecnico = new ComboBoxDataModel(); 
           // Fills a new combo model from tblPer; the checked exceptions it declares are only
           // logged, which leaves cmbTecnicos with its placeholder model.
           cmbTecnico.CargarDatosProcedure(1, 0, tblPer);
           cmbTecnicos.setModel(cmbTecnico);                     
           // the first listing is the logged-in user's: the combo shows that technician
           cmbTecnico.setSelectedValue(Integer.valueOf(frmIngreso.idpersonal));
          }catch (SQLException ex) {
            Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
            Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
           }
       }
        };work.execute();        
    }  
    
    /**
     * Returns true only when both pickers hold a valid date. It checks the start date first and
     * shows one warning for the first missing date, so at most one dialog appears per call.
     */
    private boolean validarfechas() {
        boolean res=false;
      if (!format.Validafecha(txtFechaDesde)) {
           res=false;
         JOptionPane.showMessageDialog(null, "Ingrese la fecha de Inicio", "Alerta", JOptionPane.WARNING_MESSAGE);
        } else if (!format.Validafecha(txtFechaHasta)) {
           res=false;
            JOptionPane.showMessageDialog(null, "Ingrese la fecha final", "Alerta", JOptionPane.WARNING_MESSAGE);
          } else {
            res=true;
          }
     return res;
    }  
    ///==============metodo para el listado en base a la tabla-----------
    
    private void LisTarservicios(final String tecnico){
       // Lists services for the given technician on a worker thread, using the date range, status
       // checkbox and chosen client. The worker is stored in workerServicios before it starts,
       // which lets done() ignore listings that a newer call has superseded.
       SwingWorker work2=new SwingWorker(){
 
         @Override
         protected ListTableModel doInBackground() {
           IdServicios IdS = new IdServicios();LogServicios LogS = new LogServicios();
           IdS.setCondicion("");             
        // The positional parameter list is refcursor, start date, end date, technician, status
        // code and client id, in that order.
        ArrayList data=new ArrayList();data.add("refcursor");
        SimpleDateFormat formateador= new SimpleDateFormat("dd/MM/yyyy");
        String fecha_desde=formateador.format(txtFechaDesde.getDate());
        String fecha_Hasta=formateador.format(txtFechaHasta.getDate());
        data.add(fecha_desde); data.add(fecha_Hasta); data.add(tecnico);
        if(chkProceso.isSelected()) data.add("I"); 
         else if(chkTerminadas.isSelected()) data.add("T");
         else if(chkPendientes.isSelected()) data.add("P"); 
         else if(chkTodo.isSelected()) data.add("");
        else data.add("");
        // Read when the query runs, not when the worker is created, so the value is whatever the
        // client fields hold at that moment.
        data.add(idCodgigo_cli);
        IdS.setParams(data);
      return LogS.cur_listarservicios(IdS);
        }
       @Override
       protected void done() {  
           // only the listing started last fills the grid; older ones finishing late are dropped
           if(this!=workerServicios) return;
           clsUtilidades.limpiarDatos(tblGridListado,ModelServC);
		// The query runs again here, on the event thread, and tblServicios takes that fresh
		// result, which gives both the loop bound and the cells.
		tblServicios=doInBackground();
		// Rows are copied in result order, which keeps grid row i aligned with tblServicios row i
		// for tblGridListadoMousePressed.
		for (int i = 0; i < tblServicios.getRowCount(); i++) {
                ModelServC.addRow(new Object[] { 
                tblServicios.getValueAt(i, 0), 
                tblServicios.getValueAt(i, 1), 
                tblServicios.getValueAt(i, 2), 
                tblServicios.getValueAt(i, 3), 
                tblServicios.getValueAt(i, 4), 
                tblServicios.getValueAt(i, 5) });
	        }
           }
        }; workerServicios=work2; work2.execute();        
    }  
    /**
     * Sets up ten columns for the detail grid; column 9 holds the status and gets its own
     * renderer.
     */
    private void cabecerDetServicios(){
     ModelServDetC = new ModelClass();
     ModelServDetC.addColumn("Chasis");
     ModelServDetC.addColumn("Modelo");
     ModelServDetC.addColumn("Color");
     ModelServDetC.addColumn("Tecnico");
     ModelServDetC.addColumn("Entrada");
     ModelServDetC.addColumn("Terminado");
     ModelServDetC.addColumn("Salida");
     ModelServDetC.addColumn("Prevista");
     ModelServDetC.addColumn("Hora");
     ModelServDetC.addColumn("Estado");
     tblGridListadoDet.setModel(ModelServDetC);
     // The default renderer gets 9, the status column index, and column 9 is then overridden with
     // RenderEstadoServicio.
     tblGridListadoDet.setDefaultRenderer(Object.class,new RenderTrabajosServicios(9)); 
     tblGridListadoDet.getColumnModel().getColumn(9).setCellRenderer(new RenderEstadoServicio(9));
     tblGridListadoDet.getColumnModel().getColumn(0).setPreferredWidth(100);
     tblGridListadoDet.getColumnModel().getColumn(1).setPreferredWidth(100);
     tblGridListadoDet.getColumnModel().getColumn(2).setPreferredWidth(50);
     tblGridListadoDet.getColumnModel().getColumn(3).setPreferredWidth(180);
     tblGridListadoDet.getColumnModel().getColumn(4).setPreferredWidth(50);
     tblGridListadoDet.getColumnModel().getColumn(5).setPreferredWidth(50);     
     tblGridListadoDet.getColumnModel().getColumn(6).setPreferredWidth(50);
     tblGridListadoDet.getColumnModel().getColumn(7).setPreferredWidth(50);
     tblGridListadoDet.getColumnModel().getColumn(8).setPreferredWidth(130);
  }
    
    /**
     * Rebuilds a date as dd/mm/yyyy from fixed positions: chars 0-1 as the day, 3-4 as the month
     * and 6-9 as the year, whatever separators sit between them. Input shorter than ten characters
     * throws StringIndexOutOfBoundsException.
     */
    public String getfecha(String fechax){
      String fechaca, dd, mm, yy;
      dd=fechax.substring(0, 2); ///dia
      mm=fechax.substring(3, 5);///mes
      yy=fechax.substring(6, 10);//año
      fechaca=dd+"/"+mm+"/"+yy;
  return fechaca;
  }
    /**
     * Queries the detail lines of one service, keyed by service id, year and month, on a worker
     * thread and copies selected columns into the detail grid.
     */
    private void LisTarDetServicios(final String anio,final String mes, final String idserv){
  SwingWorker work2=new SwingWorker(){
        @Override
        protected ListTableModel doInBackground() {
            IdServicios IdS = new IdServicios();
            LogServicios LogS = new LogServicios();
           // All three keys are quoted with comillas and matched as text literals.
           IdS.setCondicion(" where idservicio ='"+comillas(idserv)+"' and  anio_serv='"+comillas(anio)+"' and idmeses_serv='"+comillas(mes)+"'");
           tblDetServicios=LogS.v_listar_detalle_servicio(IdS);             
         return tblDetServicios;
       }
      @Override
      protected void done() {
         clsUtilidades.limpiarDatos(tblGridListadoDet,ModelServDetC);
		// The loop bound calls doInBackground() on every pass, and each call reassigns
		// tblDetServicios; the cells read below come from that latest result. Columns 5 and 9 go
		// through getfecha, and columns 29 and 39 supply the technician and status.
		for (int i = 0; i < doInBackground().getRowCount(); i++) {
      ModelServDetC.addRow(new Object[] { 
     tblDetServicios.getValueAt(i, 0), 
     tblDetServicios.getValueAt(i, 2), //modelo
     tblDetServicios.getValueAt(i, 3),
     tblDetServicios.getValueAt(i, 29), //tecnico
     getfecha(tblDetServicios.getValueAt(i, 5).toString()), //ENTRADA
     tblDetServicios.getValueAt(i, 6),//Terminado
     tblDetServicios.getValueAt(i, 7),//salida
     getfecha(tblDetServicios.getValueAt(i, 9).toString()),    //prevista
     tblDetServicios.getValueAt(i, 10),//hora
     tblDetServicios.getValueAt(i, 39)});//Estado  
	    } 
    }
 };work2.execute(); 
}  
    /**
     * Looks up the order linked to a service, filtered by serv_ped = 'S', and copies its first row
     * into the servicio, anio, mes, codigo_pedido and idServPedido fields.
     */
    private void getServicioPedido(final String anio_serv, final String idmeses_serv, final String idservicio){
         SwingWorker work=new SwingWorker(){
             private ListTableModel tblPed_serv;
            @Override
            protected ListTableModel doInBackground() {
                IdServicios IdS = new IdServicios();LogServicios LogS = new LogServicios();
      IdS.setCondicion(" where idservicio='"+comillas(idservicio)+"'  and anio_serv='"+comillas(anio_serv)+"' and idmeses_serv='"+comillas(idmeses_serv)+"' and serv_ped ='S'");
      tblPed_serv=LogS.V_LISTAR_SERVICIOS_PEDIDO(IdS);  
                return  tblPed_serv;
            }
         @Override
      protected void done() {
     // done() runs the query again on the event thread; with zero rows the fields are left
     // unchanged.
     if(doInBackground().getRowCount()>0){  
     servicio=tblPed_serv.getValueAt(0, 1).toString();
     anio=tblPed_serv.getValueAt(0, 2).toString();
     mes=tblPed_serv.getValueAt(0, 3).toString();
     codigo_pedido=tblPed_serv.getValueAt(0, 4).toString();
     idServPedido=tblPed_serv.getValueAt(0, 0).toString();
     }
       }
       };work.execute();
}  
    /**
     * Two columns for the components grid, description and quantity.
     */
    private void CabceraComponetes(){
     ModelComp = new ModelClass();
     ModelComp.addColumn("Descripción");
     ModelComp.addColumn("Cant");
    tblGridComponetes.setModel(ModelComp);
    tblGridComponetes.getColumnModel().getColumn(0).setPreferredWidth(250);
    tblGridComponetes.getColumnModel().getColumn(1).setPreferredWidth(60);
  }
    
   /**
    * Loads the components of one detail line on the calling thread, so the UI waits for the query,
    * then refills the components grid.
    */
   private void getListaComponentes(String anio_serv, String idmeses_serv, String idservicio, String iddet){
        IdS =new IdServicios();LogS=new LogServicios();
      IdS.setCondicion("  where idservicio='"+comillas(idservicio)+"'  and anio_serv='"+comillas(anio_serv)+"' and idmeses_serv='"+comillas(idmeses_serv)+"' and iddetalle='"+comillas(iddet)+"'  ");
      // Stored in a field because the edit button later reads the raw component row from it.
      tblComp=LogS.v_listar_componetes_detalle(IdS);  
         clsUtilidades.limpiarDatos(tblGridComponetes, ModelComp);              
          // Column 1 gives the description; column 2 is passed through FormatMoney before display.
          for (int i = 0; i < tblComp.getRowCount(); i++) {
              ModelComp.addRow(new Object[]{
                          tblComp.getValueAt(i, 1),
                         format.FormatMoney(tblComp.getValueAt(i, 2).toString())});
              }
    }
    
    
/**
 * Opens the modal client picker and copies its choice into the client fields. The four ids are
 * cleared first, so cancelling leaves them empty instead of stale.
 */
private void seleccionarFormulario(int op) {
  idzona_cli="";idRuta_cli="";idCodgigo_cli="";idDirCliente="";
frmListadoClientes v=new frmListadoClientes(null,true);
v.pack();
v.setLocationRelativeTo(this);
// The dialog is modal, so this call blocks until it closes and getDataInf() then holds the choice.
v.setVisible(true);
// Indices 0 to 4 must all be non-null before anything is copied; indices 6, 7 and 8 are read
// without a check.
if(frmListadoClientes.getDataInf()[0]!=null && frmListadoClientes.getDataInf()[1]!=null && frmListadoClientes.getDataInf()[2]!=null && frmListadoClientes.getDataInf()[3]!=null && frmListadoClientes.getDataInf()[4]!=null){
// Setting this text fires the document listener, which starts service listings; the
// workerServicios check lets only the last one fill the grid.
txtIdCodCli.setText(frmListadoClientes.getDataInf()[2].toString().trim());
txtDatosCliente.setText(frmListadoClientes.getDataInf()[3].toString());
idzona_cli= frmListadoClientes.getDataInf()[7].toString();//idzona
idRuta_cli= frmListadoClientes.getDataInf()[6].toString();//idruta
idCodgigo_cli= frmListadoClientes.getDataInf()[0].toString();//idcodigo
idDirCliente=frmListadoClientes.getDataInf()[8].toString();//iddir
}
  }    

   /**
    * Finds a client by the given condition and, on a match, fills the code and name fields and
    * works out the address, route and zone from the client's addresses. With no match, or with
    * several addresses, it falls back to the picker dialog.
    */
   private void FiltrarCliente(String Condicion,int op){    
		 idcliente=new IdCliente();
                 logcliente=new LogCliente();
		 idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
		 idcliente.setOp(1);
                 tflFiltradoCliente = logcliente.ListarCliente(idcliente);
			// Only the first matching row is used; because the query orders by idcliente, that row
			// has the lowest id.
			if(tflFiltradoCliente.getRowCount()>0){
			txtIdCodCli.setText(tflFiltradoCliente.getValueAt(0, 4).toString().trim());
			txtDatosCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString().trim());
			idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();  
                        // Addresses are fetched for the matched client's id from column 0, ordered
                        // by iddircliente.
                        idcliente.setCondicion(" WHERE idcliente=  '" + comillas(this.tflFiltradoCliente.getValueAt(0, 0))+ "' order by iddircliente");
                        ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
			 // Zero addresses clear idDirCliente but leave the client id set, so listing still
			 // filters by that client.
			 if(tflFiltraDirec.getRowCount() == 0){
				Object[] opciones ={"Salir" };
				JOptionPane.showMessageDialog(this,"El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(getClass().getResource("/resources/alerta.png"))); 
			    idDirCliente="";
			 } else if(tflFiltraDirec.getRowCount()== 1){
			    idDirCliente=tflFiltraDirec.getValueAt(0, 1).toString(); 
                            idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();
			    idzona_cli=tflFiltraDirec.getValueAt(0, 5).toString();
			 }else if(tflFiltraDirec.getRowCount() > 1){
				 // With several addresses the user picks through the client dialog; op is only
				 // passed through.
				 if(op==1){
				 seleccionarFormulario(1);				 
				 }else seleccionarFormulario(2);				 
			 } 
				
		 }else if(tflFiltradoCliente.getRowCount()== 0){
	            System.out.println("Sleccionando formularios :----");
				// No client matched, so the picker dialog opens.
				if(op==1){
				seleccionarFormulario(1);
				}else{
				seleccionarFormulario(2);
				}
				
		 }	 
    
  } 
       
   /**
    * Reads the four keys of the selected detail line from tblDetServicios and reloads its
    * components; it needs a selected row, since getSelectedRow() returns -1 otherwise.
    */
   private void getComponentes(){
    int row=tblGridListadoDet.getSelectedRow();
    ArrayList data=new ArrayList();
    // The indices are raw-result columns: 22 year, 23 month, 11 service id and 21 detail id; they
    // are not grid columns.
    String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
    String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString();
    String idservicio=tblDetServicios.getValueAt(row, 11).toString();
    String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
    getListaComponentes(anio_serv,idmeses_serv,idservicio,iddetalle);
}  

/**
 * Opens the add-component dialog for the selected detail line, then reloads that line's components
 * once the modal dialog closes.
 */
private void GrabarEdit(){
int row=tblGridListadoDet.getSelectedRow();
ArrayList data=new ArrayList();
String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString(); 
String idservicio=tblDetServicios.getValueAt(row, 11).toString();
String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
// The dialog receives year, month, service id, detail id and a fifth element of 1; the edit button
// sends 2 in that position.
data.add(anio_serv);data.add(idmeses_serv);data.add(idservicio);data.add(iddetalle); data.add("1");

frmAddComponetes v=new frmAddComponetes(null,true,data);
v.pack();
v.setLocationRelativeTo(this);
v.setVisible(true);    
// Runs only after the modal dialog is closed, so the grid reflects whatever the dialog saved.
getComponentes();
}   
 
    /**
     * Builds the widgets with placeholder table models; the constructor replaces those models with
     * the real column sets right afterwards.
     */
    private void initComponents() {

        jPopupMenu1 = new JPopupMenu();
        menTrabajos = new JMenuItem();
        mnuInventario = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanel16 = new JPanel();
        jPanel17 = new JPanel();
        jLabel31 = new JLabel();
        txtIdCodCli = new JTextField();
        jLabel33 = new JLabel();
        txtFechaDesde = new JXDatePicker();
        txtFechaHasta = new JXDatePicker();
        chkPendientes = new JCheckBox();
        chkProceso = new JCheckBox();
        chkTerminadas = new JCheckBox();
        jButton1 = new JButton();
        cmbTecnicos = new JComboBox<>();
        chkTodo = new JCheckBox();
        txtDatosCliente = new JTextField();
        jScrollPane1 = new JScrollPane();
        tblGridListado = new JTable();
        jPanel15 = new JPanel();
        jPanel7 = new JPanel();
        jPanel19 = new JPanel();
        jLabel6 = new JLabel();
        txtTecnicoSelect = new JTextField();
        jLabel12 = new JLabel();
        jTextField3 = new JTextField();
        jLabel39 = new JLabel();
        jScrollPane5 = new JScrollPane();
        txtRequerimientoSel = new JTextPane();
        jLabel41 = new JLabel();
        jScrollPane6 = new JScrollPane();
        txtInformSelec = new JTextPane();
        jPanel20 = new JPanel();
        jScrollPane4 = new JScrollPane();
        tblGridComponetes = new JTable();
        jToolBar1 = new JToolBar();
        jButton3 = new JButton();
        jLabel1 = new JLabel();
        jButton5 = new JButton();
        jLabel2 = new JLabel();
        jButton6 = new JButton();
        jPanel18 = new JPanel();
        jScrollPane3 = new JScrollPane();
        tblGridListadoDet = new JTable();
        jToolBar8 = new JToolBar();
        jLabel40 = new JLabel();
        jButton2 = new JButton();
        jLabel43 = new JLabel();
        jButton4 = new JButton();

        menTrabajos.setIcon(new ImageIcon(getClass().getResource("/resources/wrench.png")));        menTrabajos.setText("Trabajos");
        menTrabajos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menTrabajosActionPerformed(evt);
            }
        });
        jPopupMenu1.add(menTrabajos);

        mnuInventario.setIcon(new ImageIcon(getClass().getResource("/resources/table.png")));        mnuInventario.setText("Inventario");
        mnuInventario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnuInventarioActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuInventario);

        setClosable(true);
        setIconifiable(true);
        setTitle("LISTADO DE SERVICIOS ");
        setPreferredSize(new Dimension(1019, 524));
        jPanel16.setPreferredSize(new Dimension(100, 200));
        jPanel16.setLayout(new BorderLayout());

        jPanel17.setPreferredSize(new Dimension(100, 50));
        // The filter panel uses a null layout, so each control is placed by the setBounds call
        // that follows it.
        jPanel17.setLayout(null);

        jLabel31.setText("Cliente");
        jPanel17.add(jLabel31);
        jLabel31.setBounds(1, 24, 50, 24);

        txtIdCodCli.setBorder(BorderFactory.createEtchedBorder());
        txtIdCodCli.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdCodCliKeyPressed(evt);
            }
        });
        jPanel17.add(txtIdCodCli);
        txtIdCodCli.setBounds(50, 24, 60, 24);

        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Tecnico :");
        jLabel33.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel33MouseClicked(evt);
            }
        });
        jPanel17.add(jLabel33);
        jLabel33.setBounds(450, 2, 70, 20);
        jPanel17.add(txtFechaDesde);
        txtFechaDesde.setBounds(530, 25, 110, 22);
        jPanel17.add(txtFechaHasta);
        txtFechaHasta.setBounds(650, 25, 100, 22);

        // Adding the status boxes to one ButtonGroup makes them mutually exclusive; none is
        // selected at start.
        buttonGroup1.add(chkPendientes);
        chkPendientes.setText("Pendientes");
        jPanel17.add(chkPendientes);
        chkPendientes.setBounds(50, 2, 100, 20);

        buttonGroup1.add(chkProceso);
        chkProceso.setText("En Proceso");
        jPanel17.add(chkProceso);
        chkProceso.setBounds(170, 2, 100, 20);

        buttonGroup1.add(chkTerminadas);
        chkTerminadas.setText("Terminadas");
        jPanel17.add(chkTerminadas);
        chkTerminadas.setBounds(280, 2, 110, 20);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/Proceed17.png")));        jButton1.setText("Consultar");
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.setMaximumSize(new Dimension(51, 22));
        jButton1.setMinimumSize(new Dimension(51, 22));
        jButton1.setPreferredSize(new Dimension(51, 22));
        jButton1.setRolloverIcon(new ImageIcon(getClass().getResource("/resources/Information_icon.png")));
        jButton1.setSelectedIcon(new ImageIcon(getClass().getResource("/resources/Information_icon.png")));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel17.add(jButton1);
        jButton1.setBounds(750, 25, 90, 22);

        cmbTecnicos.setEditable(true);
        cmbTecnicos.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The combo is disabled, so the technician changes only through getTecnicos after the
        // login dialog opened from the Tecnico label.
        cmbTecnicos.setEnabled(false);
        jPanel17.add(cmbTecnicos);
        cmbTecnicos.setBounds(530, 2, 310, 22);

        buttonGroup1.add(chkTodo);
        chkTodo.setText("Todo");
        jPanel17.add(chkTodo);
        chkTodo.setBounds(390, 2, 80, 20);
        jPanel17.add(txtDatosCliente);
        txtDatosCliente.setBounds(110, 24, 380, 24);

        jPanel16.add(jPanel17, BorderLayout.PAGE_START);

        // Placeholder model, replaced by cabecerServicios.
        tblGridListado.setModel(new DefaultTableModel(new Object [][]{{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGridListado.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridListadoMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridListado);

        jPanel16.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel16, BorderLayout.PAGE_START);

        jPanel15.setLayout(new BorderLayout());

        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.LINE_AXIS));

        jPanel19.setBorder(BorderFactory.createTitledBorder(""));
        jPanel19.setPreferredSize(new Dimension(512, 100));
        jPanel19.setLayout(null);

        jLabel6.setText("Tecnico :");
        jPanel19.add(jLabel6);
        jLabel6.setBounds(3, 24, 86, 20);

        txtTecnicoSelect.setBorder(BorderFactory.createEtchedBorder());
        jPanel19.add(txtTecnicoSelect);
        txtTecnicoSelect.setBounds(90, 24, 280, 20);

        jLabel12.setText("Servicio :");
        jPanel19.add(jLabel12);
        jLabel12.setBounds(3, 3, 86, 20);

        jTextField3.setBorder(BorderFactory.createEtchedBorder());
        jPanel19.add(jTextField3);
        jTextField3.setBounds(90, 3, 410, 20);

        jLabel39.setText("Requerimiento :");        jPanel19.add(jLabel39);
        jLabel39.setBounds(3, 45, 86, 20);

        jScrollPane5.setViewportView(txtRequerimientoSel);

        jPanel19.add(jScrollPane5);
        jScrollPane5.setBounds(90, 45, 410, 60);

        jLabel41.setText("Informe :");
        jPanel19.add(jLabel41);
        jLabel41.setBounds(0, 110, 86, 20);

        jScrollPane6.setViewportView(txtInformSelec);

        jPanel19.add(jScrollPane6);
        jScrollPane6.setBounds(90, 110, 410, 60);

        jPanel7.add(jPanel19);

        jPanel20.setBorder(BorderFactory.createTitledBorder(null, "Componetes del Servicio", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11)));
        jPanel20.setLayout(new BorderLayout());

        tblGridComponetes.setModel(new DefaultTableModel(new Object [][]{{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));        jScrollPane4.setViewportView(tblGridComponetes);

        jPanel20.add(jScrollPane4, BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/addd.png")));        jButton3.setText("Agregar componente");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel1.setText("    ");
        jToolBar1.add(jLabel1);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/resources/Editors_d.png")));        jButton5.setText("Editar");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jLabel2.setText("    ");
        jToolBar1.add(jLabel2);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png")));        jButton6.setText("Quitar");
        jButton6.setBorder(null);
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton6.setMargin(new Insets(0, 0, 0, 0));
        jToolBar1.add(jButton6);

        jPanel20.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel7.add(jPanel20);

        jPanel15.add(jPanel7, BorderLayout.CENTER);

        jPanel18.setPreferredSize(new Dimension(452, 90));
        jPanel18.setLayout(new BorderLayout());

        tblGridListadoDet.setModel(new DefaultTableModel(new Object [][]{{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Right-clicking the detail grid shows the Trabajos and Inventario entries, and both act
        // on the selected detail line.
        tblGridListadoDet.setComponentPopupMenu(jPopupMenu1);
        tblGridListadoDet.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridListadoDetMousePressed(evt);
            }
        });
        jScrollPane3.setViewportView(tblGridListadoDet);

        jPanel18.add(jScrollPane3, BorderLayout.CENTER);

        jPanel15.add(jPanel18, BorderLayout.PAGE_START);

        getContentPane().add(jPanel15, BorderLayout.CENTER);

        jToolBar8.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar8.setRollover(true);

        jLabel40.setText("     ");
        jToolBar8.add(jLabel40);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/Services.png")));        jButton2.setText("Terminar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar8.add(jButton2);

        jLabel43.setText("     ");
        jToolBar8.add(jLabel43);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/saliexit.png")));        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar8.add(jButton4);

        getContentPane().add(jToolBar8, BorderLayout.PAGE_END);

        pack();
    }

    /**
     * Grid row index doubles as the tblServicios index, which holds because done() copies rows in
     * order; columns 9, 10 and 11 give id, year and month.
     */
    private void tblGridListadoMousePressed(MouseEvent evt) {
        int index = tblGridListado.getSelectedRow();
        String anio_serv = tblServicios.getValueAt(index, 10).toString();
        String idservicio = tblServicios.getValueAt(index, 9).toString().trim();
        String idmeses_serv = tblServicios.getValueAt(index, 11).toString();
        // Both lookups start independent workers, so the detail grid and the order fields may
        // update in either order.
        LisTarDetServicios(anio_serv, idmeses_serv, idservicio);
        getServicioPedido(anio_serv, idmeses_serv,idservicio);
  }

    /**
     * Runs only when the last detail query returned rows; it fills the technician (29),
     * requirement (31) and report (32) from the selected raw row, then loads its components.
     */
    private void tblGridListadoDetMousePressed(MouseEvent evt) {
        if(tblDetServicios.getRowCount()>0){
int row=tblGridListadoDet.getSelectedRow();
txtTecnicoSelect.setText(tblDetServicios.getValueAt(row, 29).toString()); 
txtRequerimientoSel.setText(tblDetServicios.getValueAt(row, 31).toString()); 
txtInformSelec.setText(tblDetServicios.getValueAt(row, 32).toString()); 
 getComponentes();
    }
    }

    /**
     * Opens the finish dialog for the selected detail line with its year, month, service id and
     * detail id; with nothing selected it only warns.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
   if(tblGridListadoDet.getSelectedRowCount()>0){
int row=tblGridListadoDet.getSelectedRow();
ArrayList data=new ArrayList();
String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString(); 
String idservicio=tblDetServicios.getValueAt(row, 11).toString();
String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
data.add(anio_serv);data.add(idmeses_serv);data.add(idservicio);data.add(iddetalle);
// The dialog is modal; nothing here reloads the grids after it closes.
frmTerminar v=new frmTerminar(null,true,data);
v.pack();
v.setLocationRelativeTo(this);
v.setVisible(true);
}else{
JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro para Editar","Alerta",JOptionPane.WARNING_MESSAGE);                    
         }
    }

    /**
     * Passes the same four keys of the selected detail line to the works dialog.
     */
    private void menTrabajosActionPerformed(ActionEvent evt) {
          if(tblGridListadoDet.getSelectedRowCount()>0){
int row=tblGridListadoDet.getSelectedRow();
String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString(); 
String idservicio=tblDetServicios.getValueAt(row, 11).toString();
String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
ArrayList data=new ArrayList();data.add(anio_serv);data.add(idmeses_serv);data.add(idservicio);data.add(iddetalle);
frmListarTrabajos v=new frmListarTrabajos(null,true,data);
v.pack();
v.setLocationRelativeTo(this);
v.setVisible(true);
}else{
JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro","Alerta",JOptionPane.WARNING_MESSAGE);    
        }
    }

    /**
     * Passes the same four keys of the selected detail line to the inventory dialog.
     */
    private void mnuInventarioActionPerformed(ActionEvent evt) {
         if(tblGridListadoDet.getSelectedRowCount()>0){
int row=tblGridListadoDet.getSelectedRow();
String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString(); 
String idservicio=tblDetServicios.getValueAt(row, 11).toString();
String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
ArrayList data=new ArrayList(); data.add(anio_serv);data.add(idmeses_serv);data.add(idservicio);data.add(iddetalle);
frmListarInventario v=new frmListarInventario(null,true,data);
v.pack();
v.setLocationRelativeTo(this);
v.setVisible(true);
}else{
JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro","Alerta",JOptionPane.WARNING_MESSAGE);                    
        }
    }

    /**
     * A double click opens the login dialog with the current technician's text. After it closes,
     * op equal to 1 switches the listing to the personnel id the dialog returned.
     */
    private void jLabel33MouseClicked(MouseEvent evt) {
     if(evt.getClickCount()== 2){
    ArrayList data=new ArrayList();
    data.add(cmbTecnico.getSelectedItem().toString());
    frmLoginUsers v=new frmLoginUsers(null,true,data);
    v.pack();
    v.setLocationRelativeTo(this);
    v.setVisible(true);
   // Fields of the closed modal dialog are read here, after setVisible returns.
   if(v.op==1){ 
   getTecnicos(v.idpersonal);
       }
      }
    }
    
    class keyCombo implements ActionListener{
        @Override
        public void actionPerformed(ActionEvent e) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Relists for the combo's selected technician once both dates pass validation.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
     if(validarfechas()== true){
    LisTarservicios(cmbTecnico.getSelectedValue().toString());
    // Clears the detail grid so that lines of the previously selected service do not stay on
    // screen.
    clsUtilidades.limpiarDatos(tblGridListadoDet, ModelServDetC);
       }
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        // Hides the frame rather than disposing it, so it keeps its state.
        setVisible(false);
    }

    /**
     * Needs detail rows and a selected one; each missing condition gets its own error message.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
    if(tblGridListadoDet.getRowCount()>0){
      if(tblGridListadoDet.getSelectedRowCount() >0){
          GrabarEdit();
      }else {
   JOptionPane.showMessageDialog(this,"Seleccione un registro para Agregar un componente\ny/o Accesorio registro","Alerta",JOptionPane.ERROR_MESSAGE);                    
          }
    }else{
JOptionPane.showMessageDialog(this,"No existe ningun registro","Alerta",JOptionPane.ERROR_MESSAGE);                    
    }
    }

    /**
     * F1 opens the client picker whatever the field holds; Enter searches only when the field has
     * text.
     */
    private void txtIdCodCliKeyPressed(KeyEvent evt) {
Datos=new ArrayList();
		if(evt.getKeyCode()==KeyEvent.VK_F1){  
 // The picker fills the client fields before the listing below reads them.
 seleccionarFormulario(2);
 LisTarservicios(cmbTecnico.getSelectedValue().toString());
		}else if (txtIdCodCli.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){ 
		// escape quotes so the typed code cannot alter the SQL condition
		String codigo=this.txtIdCodCli.getText().replace("'", "''");
		FiltrarCliente(" nro_documento='"+codigo+"'"+ " or codigo_referencial ='"+codigo+"'",2);
		// This explicit listing comes after FiltrarCliente has set idCodgigo_cli; any listings
		// fired by its text changes are superseded by this one.
		LisTarservicios(cmbTecnico.getSelectedValue().toString());
		}
    }

    /**
     * Opens the component dialog in edit mode with the selected component's raw columns 0 to 2, an
     * empty fourth element and 2 as the fifth, then reloads the components.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
 int row=tblGridComponetes.getSelectedRow();  
 ArrayList data=new ArrayList();
     data.add(tblComp.getValueAt(row, 0)); 
     data.add(tblComp.getValueAt(row, 1)); 
     data.add(tblComp.getValueAt(row, 2)); 
     data.add("");
     data.add("2");
 frmAddComponetes v=new frmAddComponetes(null,true,data);
    v.pack();
    v.setLocationRelativeTo(this);
    v.setVisible(true);
    getComponentes();
    }
    
   /**
    * Attaches one listener to the field's document that forwards every change type to
    * printIt_Generico.
    */
   private void setJTexFieldChanged_Generico(final JTextField txt){
         final DocumentListener documentListener = new DocumentListener() {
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
        }};
     // Calls to setText fire these events too, so programmatic updates of the client code also
     // trigger listings.
     txt.getDocument().addDocumentListener(documentListener);
   }
   
       /**
        * Insertions and removals each rerun the service listing; a setText that replaces text
        * fires a removal and then an insertion, which is two listings.
        */
       private void printIt_Generico(DocumentEvent documentEvent) {
          DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
         
         } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Filtrar();
         }else if (type.equals(DocumentEvent.EventType.REMOVE)) {
         txtChanged_Filtrar();
     }
   }  
   /**
    * Uses the combo's current technician; the other filters are read from the form when the worker
    * runs.
    */
   private void txtChanged_Filtrar(){
         LisTarservicios(cmbTecnico.getSelectedValue().toString());
   }
    
    // Variables declaration - do not modify
    private ButtonGroup buttonGroup1;
    private JCheckBox chkPendientes;
    private JCheckBox chkProceso;
    private JCheckBox chkTerminadas;
    private JCheckBox chkTodo;
    private JComboBox cmbTecnicos;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel31;
    private JLabel jLabel33;
    private JLabel jLabel39;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel43;
    private JLabel jLabel6;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel19;
    private JPanel jPanel20;
    private JPanel jPanel7;
    private JPopupMenu jPopupMenu1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JTextField jTextField3;
    private JToolBar jToolBar1;
    private JToolBar jToolBar8;
    private JMenuItem menTrabajos;
    private JMenuItem mnuInventario;
    private JTable tblGridComponetes;
    private JTable tblGridListado;
    private JTable tblGridListadoDet;
    private JTextField txtDatosCliente;
    private JXDatePicker txtFechaDesde;
    private JXDatePicker txtFechaHasta;
    private JTextField txtIdCodCli;
    private JTextPane txtInformSelec;
    private JTextPane txtRequerimientoSel;
    private JTextField txtTecnicoSelect;
    // End of variables declaration

}
