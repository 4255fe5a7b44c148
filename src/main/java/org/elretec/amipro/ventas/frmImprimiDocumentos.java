/*
 * Swing internal frame that lists sales documents, shows the lines of the selected document and
 * prints it through a JasperReports template. Listings run in a SwingWorker using one of four
 * filters: client, client plus dates, dates only, or document-number text. Results land in tblFac,
 * and the sales grid shows them in the same row order, so every handler indexes tblFac with the
 * grid's selected row. Clicking or arrowing through the sales grid loads that document's lines on
 * the event thread into tblDet and the detail grid. Printing looks up the template for the
 * document's type and series, then opens the shared report connection around the preview. The
 * series button opens an editing dialog for one line, but only when the document has cash
 * movements.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.sistema.LogSistema;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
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
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.rendersTables.RenderDocAnulados;
import org.elretec.amipro.rendersTables.RenderDocVentasAnulados;
import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Each query builds a fresh Id object, sets a SQL condition string on it, and passes it to a fresh
 * Log object; the condition strings start with the WHERE keyword.
 */
public class frmImprimiDocumentos extends JInternalFrame {
/**
 * Model of the sales grid; its rows are added only in the worker's done(), in tblFac order.
 */
private ModelClass  ModelV;
/**
 * Model of the detail grid, refilled row for row from tblDet by ListarDetalle.
 */
private ModelClass   ModelD;
private IdPedidos                 idPed ;
private LogFacturacion  logF;
private IdFacturacion   idF;
/**
 * Last finished sales listing; it is null until the first worker completes. Handlers index it with
 * the sales grid's selected row, which is valid only while the grid keeps tblFac's row order.
 */
private ListTableModel  tblFac;
/**
 * Most recently started listing worker; done() compares itself with this field so that a slower,
 * older query cannot overwrite a newer result.
 */
private SwingWorker     workVentas;
/**
 * Formatting helper used for the pickers' initial dates and for every amount shown in the grids.
 */
clsUtilidades                   format = new clsUtilidades();
private LogPedidos        logPed;
/**
 * Lines of the document last listed; the series button reads its columns 0, 1 and 12 using the
 * detail grid's selected row.
 */
private ListTableModel              tblDet;
/**
 * Client id, address id, route and zone, picked through the chooser dialog or FiltrarCliente;
 * idCodgigo_cli is the value the client listings filter on.
 */
private     String                      idzona_cli,idRuta_cli,idCodgigo_cli,idDirCliente;
private IdCliente             idcliente;
private LogCliente            logcliente;
private ListTableModel      tflFiltradoCliente;
/**
 * Id from tblFac column 0 of the document last clicked or opened with Enter.
 */
private String                nroFacturacion;
private IdFacturacion               IdFac;
private LogFacturacion              LogFac;
private JasperPrint                 jasperPrint;
/**
 * Header rows of the document being printed; they are fed to the report as its data source.
 */
private ResultSet                   rsDat;
private LogConfigSeries     logConf;
private IdConfigSeries      idConf;
private ListTableModel      tblPlantilla;
/**
 * Template path and printer name from the series configuration; both are null when no active
 * series matches, which the preview reports as having no template.
 */
private String Plantilla;
private String impresora;
/**
 * Cash movements of the selected document; at least one row lets the series button open the
 * editing dialog.
 */
private ListTableModel          tblFactura;
private IdSistema 					IdS;
private LogSistema 					LogS;

    /**
     * Creates new form frmImprimiDocumentos
     */
    public frmImprimiDocumentos() {
        // The two header methods must run before the renderer lines, because the placeholder
        // models from initComponents have only four columns and getColumn(5) or getColumn(6) would
        // throw.
        initComponents();
        CabeceraVentas();
        cabeceraDetalle();
        // One right-aligning renderer is shared by the numeric columns: detail Cantidad, Precio,
        // Importe, %IGV and %Dcsto, and sales TC and Importe.
        DefaultTableCellRenderer     tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridDetalle.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(6).setCellRenderer(tcr);
        // Both pickers start at today's date, so the first listing shows only documents issued
        // today.
        txtFecha_Desde.setDate(format.getDateOfDay());
        txtFecha_Desde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecha_Hasta.setDate(format.getDateOfDay());
        txtFecha_Hasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Op 3 ignores the filter text; the listing runs in the background and fills the grid
        // later.
        ListarVentas("",3);
        mapeoTeclas();
        // From here on, every insert or removal in the document-number field starts an op 4
        // listing.
        setJTexFieldChanged_filtrar(txtNroComprobante);
    }
/**
 * Replaces the detail grid's model with seven columns, in the order ListarDetalle fills them, and
 * sets their widths.
 */
private void cabeceraDetalle()
{
        ModelD=new ModelClass();
	ModelD.addColumn("Producto"); 
	ModelD.addColumn("Cantidad");
	ModelD.addColumn("Unidad"); 
	ModelD.addColumn("Precio"); 
	ModelD.addColumn("Importe"); 
	ModelD.addColumn("%IGV");
	ModelD.addColumn("%Dcsto");
	tblGridDetalle.setModel(ModelD);	    

        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(60);
}
/**
 * Builds the ten-column sales model in the order the worker's done() fills it; column 8 is Estado
 * and column 9 is Usuario, the indexes passed to both renderers.
 */
private void CabeceraVentas()
{
        ModelV=new ModelClass();
	ModelV.addColumn("Nro.Comprobante"); 
	ModelV.addColumn("Fec.Emision");
	ModelV.addColumn("Cliente"); 
	ModelV.addColumn("M"); 
	ModelV.addColumn("F.Pago");
	ModelV.addColumn("TC");
	ModelV.addColumn("Importe");
	ModelV.addColumn("Guia");
        ModelV.addColumn("Estado");
        ModelV.addColumn("Usuario");
	tblGridVentas.setModel(ModelV);
        // The last default renderer registered for each class is the one used: this one covers
        // Object cells and receives columns 8 and 9, while the String renderer set below receives
        // column 8.
        tblGridVentas.setDefaultRenderer(Object.class,new RenderDocAnulados(8,9));
        
        tblGridVentas.getColumnModel().getColumn(0).setPreferredWidth(130);
        tblGridVentas.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(2).setPreferredWidth(350);
        tblGridVentas.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(6).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(7).setPreferredWidth(50);
        tblGridVentas.getColumnModel().getColumn(8).setPreferredWidth(90);
         tblGridVentas.setDefaultRenderer(String.class,new RenderDocVentasAnulados(8));
}
    /**
     * Binds Ctrl+P to printing and Ctrl+B to focusing the client code field;
     * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes both fire while any control inside the frame has
     * focus.
     */
    private void mapeoTeclas(){
    ActionMap         mapaAccion=getActionMap( );
    InputMap          map      =getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // The trailing true binds the key release rather than the press, so holding Ctrl+P prints once
    // per release.
    KeyStroke         Ctrl_P   =KeyStroke.getKeyStroke(KeyEvent.VK_P,java.awt.event.InputEvent.CTRL_MASK,true);
                      map.put(Ctrl_P,"AccionImprimir");
                      mapaAccion.put("AccionImprimir",AccionImprimir( ));
    KeyStroke         Ctrl_B   =KeyStroke.getKeyStroke(KeyEvent.VK_B,java.awt.event.InputEvent.CTRL_MASK,true);
                      map.put(Ctrl_B,"AccionBuscar");
                      mapaAccion.put("AccionBuscar",AccionBuscar( ));
  }
    /**
     * Action behind Ctrl+P; it runs the same validation and preview as the print button.
     */
    public AbstractAction AccionImprimir(){
                       return new AbstractAction(){
                         public void actionPerformed(ActionEvent e){
                           ValidaImprecion();
                         }
                       };
    }
    public AbstractAction AccionBuscar(){
                       return new AbstractAction(){
                         public void actionPerformed(ActionEvent e){
                           TxtCodCliente.requestFocus(); 
                         }
                       };
    }
    /**
     * Opens the client chooser and, once setVisible returns, copies the chosen entry from
     * frmListadoClientes.getDataInf(): index 0 is the client id, 1 the address text, 2 the code, 3
     * the name, 6 the route, 7 the zone and 8 the address id.
     */
    private void seleccionarFormulario(){
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Nothing is copied or relisted unless entries 0 to 4 are all non-null.
        if((frmListadoClientes.getDataInf()[0]!=null)&&
          (frmListadoClientes.getDataInf()[1]!=null)&&
          (frmListadoClientes.getDataInf()[2]!=null)&&
          (frmListadoClientes.getDataInf()[3]!=null)&&
          (frmListadoClientes.getDataInf()[4]!=null))
          {
            this.TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString()); 
            this.TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            this.TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            this.idzona_cli=frmListadoClientes.getDataInf()[7].toString();
            this.idRuta_cli=frmListadoClientes.getDataInf()[6].toString();
            this.idCodgigo_cli=frmListadoClientes.getDataInf()[0].toString();
            this.idDirCliente=frmListadoClientes.getDataInf()[8].toString();
            // Both grids are cleared before relisting, so lines from the previous client do not
            // linger while the worker runs.
            clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
            clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
            ListarVentas(this.idCodgigo_cli,1);
     }
    }
    /**
     * Builds a condition from op and starts a background query. Op 1 filters by client id, op 2 by
     * client and date range, op 3 by date range only, and op 4 by document numbers containing
     * Filtro. Every variant excludes documents whose COMPROBANTE text before the first slash is
     * DAS.
     */
    private void ListarVentas(final String Filtro,final int op)
    {
            SwingWorker work=new SwingWorker(){
               private ListTableModel resultado;
               @Override
               protected ListTableModel doInBackground() { 
                       DateTime fec_desde;
                       DateTime fec_hasta;
                       LogFacturacion logF=new LogFacturacion();
                       IdFacturacion idF=new IdFacturacion();
                        if(op==1){
                        idF.setCondicion(" where split_part(COMPROBANTE, '/', 1)<>'DAS' and idcliente ='"+escapeLiteral(Filtro)+"'");
                     }else
                        if(op==2){
                    try {
                        fec_desde=new DateTime(txtFecha_Desde.getDate());
                        fec_hasta=new DateTime(txtFecha_Hasta.getDate());
                        // SQL between includes both bounds, so documents issued on the start date
                        // and the end date are both listed.
                        idF.setCondicion(" where split_part(COMPROBANTE, '/', 1)<>'DAS' and  idcliente ='"+escapeLiteral(Filtro)+"'  and fecha_emision between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"'");
                    } catch (Exception ex) {
                        Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                       
                       }
                       if(op==3){
                    try {
                        fec_desde=new DateTime(txtFecha_Desde.getDate());
                        fec_hasta=new DateTime(txtFecha_Hasta.getDate());
                        idF.setCondicion(" where  split_part(COMPROBANTE, '/', 1)<>'DAS' and fecha_emision between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"'");
                    } catch (Exception ex) {
                        Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                       }
                       if(op==4){
                               // Filtro is wrapped in % wildcards for ilike, a case-insensitive
                               // substring match: typing f001 matches F001-00012, and an empty
                               // field matches every non-DAS document.
                               idF.setCondicion(" where split_part(COMPROBANTE, '/', 1)<>'DAS' and   comprobante ilike '%"+Filtro.replace("'", "''")+"%'");  
                       }
                       // The result is kept in the worker's own field and read by done() on the
                       // event thread.
                       resultado=logF.v_listar_cabecera_facturacion_ventas(idF);
                       return resultado;
               } 

               @Override
               protected void done() {
                    // Only the worker started last replaces tblFac, the field shared with the
                    // event handlers, and the grid, so both show the same rows.
                    if (this != workVentas) {
                        return;
                    }
                    // tblFac is assigned only here, from the newest worker's result.
                    tblFac=resultado;
                    clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
                        for(int i=0 ;i < tblFac.getRowCount();i++){
                         // Grid columns come from tblFac columns 3, 1, 14, 4, 16, 6, 5, 11 and 17;
                         // Guia is always a dash, and TC and Importe pass through FormatMoney.
                         ModelV.addRow(new Object[]{
                                 tblFac.getValueAt(i, 3),
                                 tblFac.getValueAt(i, 1),
                                 tblFac.getValueAt(i, 14),
                                 tblFac.getValueAt(i, 4),
                                 tblFac.getValueAt(i,16),
                                 format.FormatMoney(tblFac.getValueAt(i, 6).toString()),
                                 format.FormatMoney(tblFac.getValueAt(i, 5).toString()),
                                 "-",
                                 tblFac.getValueAt(i, 11),
                                 tblFac.getValueAt(i, 17)
                         });
                        }
               }  
         };
           // Stored before execute so that the guard in done() already recognizes this worker.
           workVentas=work;
           work.execute();
     }
      /**
       * Queries the lines of document Filtro on the calling thread and refills the detail grid,
       * keeping the raw rows in tblDet in the same order. Detail columns come from tblDet columns
       * 2, 4, 3, 5, 9, 10 and 6; every value except Producto and Unidad is formatted as money.
       */
      private void ListarDetalle(String Filtro)
     {
        idPed  =new IdPedidos();
        logPed =new LogPedidos(); 
       idPed.setCondicion(" where idfacturacion='"+escapeLiteral(Filtro)+"' ");
       tblDet=logPed.listarDetalleFacturacion(idPed);
       clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
       for(int i=0;i<tblDet.getRowCount();i++){
           ModelD.addRow(new Object[]{tblDet.getValueAt(i, 2),format.FormatMoney(tblDet.getValueAt(i, 4).toString()),tblDet.getValueAt(i, 3),format.FormatMoney(tblDet.getValueAt(i,5).toString()),format.FormatMoney(tblDet.getValueAt(i, 9).toString()),format.FormatMoney(tblDet.getValueAt(i, 10).toString()),format.FormatMoney(tblDet.getValueAt(i, 6).toString())});
       }
        
     }
    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal: a'b becomes a''b, and
     * a null value becomes the text null.
     */
    private static String escapeLiteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
    /**
     * Condicion is placed after WHERE unchanged, so callers must already have doubled any quotes
     * in user text. Only the first matching client is used, and its address count decides the next
     * step: none warns and clears the fields, one fills the address and lists that client's
     * documents, more than one opens the chooser.
     */
    private void FiltrarCliente(String Condicion)
        {
           idcliente=new IdCliente();
           logcliente=new LogCliente();
        idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente= logcliente.ListarCliente(idcliente);
        if(tflFiltradoCliente.getRowCount()>0)
        {
        // Client columns: 4 is the visible code, 1 the name and 0 the id used by later queries.
        this.TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
        this.TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());   
        this.idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
        idcliente.setCondicion(" WHERE idcliente=  '"+escapeLiteral(tflFiltradoCliente.getValueAt(0, 0))+"' order by iddircliente");
        ListTableModel        tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
        if(tflFiltraDirec.getRowCount( )==0)
        {
            Object[] opciones ={"Salir"};
             JOptionPane.showMessageDialog(this,
                                           "El Cliente ingresado\n no tiene Ninguna dirección",
                                           "INFORMACIÓN DEL SISTEMA",
                                           JOptionPane.INFORMATION_MESSAGE, 
                                           new ImageIcon(getClass().getResource("/resources/alerta.png")));
            // The visible client fields and the address id are cleared, and focus returns to the
            // code field for a new entry.
            this.TxtCodCliente.setText("");
            this.TxtCliente.setText("");
            this.TxtDireccliente.setText("");
            this.idDirCliente="";
            this.TxtCodCliente.requestFocus();
        }else
        if(tflFiltraDirec.getRowCount( )==1)
        {
                     // Address columns: 2 is the text, 1 the id, 3 the route and 5 the zone.
                     this.TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                     this.idDirCliente=tflFiltraDirec.getValueAt(0, 1).toString();
                     this.idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();
                     this.idzona_cli=tflFiltraDirec.getValueAt(0, 5).toString();
                     System.out.println("linea de credito");  
                     clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
                     ListarVentas(this.idCodgigo_cli,1);
        }
        else
        if(tflFiltraDirec.getRowCount()>1){
            // The chooser repeats the client pick and sets the address from the chosen entry.
            this.seleccionarFormulario();
        }
        }
       else
        if(tflFiltradoCliente.getRowCount()==0)
        {
        // No client matched the typed document number or code, so the chooser is offered instead.
        System.out.println("Sleccionando formularios :----");
        this.seleccionarFormulario();
        }
    }
    /**
     * Records the selected document's id from tblFac column 0; it needs a selected row, because
     * getSelectedRow() returns -1 when none is selected.
     */
    private void EditarVenta(){
    nroFacturacion=tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
   
    }
    /**
     * Sums column 27 over every row and converts the sum to words through
     * LogSistema.numeros_letras; rows of 100.50 and 20 give 120.5. With no rows the sum is 0, and
     * a non-numeric cell throws NumberFormatException.
     */
    private String getTotal( ListTableModel dt)
    {
    String ret="";
    double importe=0;
        for(int i=0;i<dt.getRowCount( );i++)
        {
        importe+=Double.valueOf(dt.getValueAt(i, 27).toString());
        }      
                   IdS=new IdSistema();
                   IdS.setImporteTotal(importe);
                   LogS=new LogSistema();
        ret=LogS.numeros_letras( IdS);
    return ret;
    }
    /**
     * Fills the Plantilla report with the document's header rows and shows the viewer when tr is
     * true. The caller must first open ConexionReporte.Con, which the report receives as
     * REPORT_CONNECTION, and must first set Plantilla through getConfiguracionPlantilla.
     */
    private void VistaPreviaDetallado(boolean tr,String nroMovimiento)
    {
      try {
        String         master  =Plantilla; 
        System.err.println("Plantilla :"+Plantilla);
        SimpleDateFormat  format1 = new SimpleDateFormat("dd/MM/yyyy"); 
              Date             fechac  = new Date();
                               format1.format(fechac);
        Map 	        parametro  		= new HashMap( );
        // The en_US locale is passed as REPORT_LOCALE, so the report formats numbers and dates the
        // same way on any machine.
        Locale 	        locale 			= new Locale("en","US");
        parametro.put("", "");
        parametro.put("fecha", "");        
        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);
        IdFac=new IdFacturacion();
        LogFac=new LogFacturacion();
        // The same condition selects both the header result set and the document rows fetched
        // below.
        IdFac.setCondicion(" where  idfacturacion='"+escapeLiteral(nroMovimiento)+"' order by idfacturacion ");
        rsDat=LogFac.v_listar_cab_facturacion_motos_r(IdFac);
             if (master != null) 
             {   
                JasperReport masterReport = null;
                 try {
                      // The path is loaded as a serialized JasperReport; a load failure is only
                      // printed and leaves masterReport null.
                      masterReport = (JasperReport) JRLoader.loadObject(master);
                     } catch (JRException e) {
                      System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                   }
                     JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                      // Document rows are fetched separately to compute the amount in words and to
                      // decide whether there is anything to print.
                      ListTableModel tlbreg=LogFac.v_listar_doc_facturacion_motos(IdFac);
                           parametro.put("tot_letras", getTotal(tlbreg));
                           if(tlbreg.getRowCount()>0){
                             jasperPrint = JasperFillManager.fillReport(masterReport, parametro,jrtmd);
                               // The false argument keeps the application running when the viewer
                               // is closed, and APPLICATION_EXCLUDE keeps the viewer usable while
                               // other modal dialogs are open.
                               JasperViewer jviewer = new JasperViewer(jasperPrint,false);
                               jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                               jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                               jviewer.setLocationRelativeTo(this);          
                               jviewer.setVisible(tr);  
                           }
                           else
                           {
                          JOptionPane.showMessageDialog(this,"No Existe ningun registro","Advertencia",JOptionPane.WARNING_MESSAGE);
                          }

             }
             else
             {
             JOptionPane.showMessageDialog(this,"El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada","Advertencia",JOptionPane.WARNING_MESSAGE);
             }
     } catch (JRException ex) {
        Logger.getLogger(frmImprimiDocumentos.class.getName()).log(Level.SEVERE, null, ex);
    }
    }
    /**
     * Looks up the active series configuration (estado 1, transactions 20 or 13) for a document
     * type and series; in the first matching row, column 2 is the template path and column 1 the
     * printer name.
     */
    private void getConfiguracionPlantilla(String comprobante,String serie)
    {
      logConf    = new LogConfigSeries();
      idConf     = new IdConfigSeries();
      idConf.setCondicion("where idtranzaccion in('20','13') and idtipcomprobante ='"+escapeLiteral(comprobante)+"' and serie='"+escapeLiteral(serie)+"' and estado ='1'");
      tblPlantilla= this.logConf.ListarSeriesComprobantes(idConf);
      if(tblPlantilla.getRowCount()>0)
      {
      Plantilla  = tblPlantilla.getValueAt(0, 2).toString(); 
      impresora  = tblPlantilla.getValueAt(0, 1).toString();
      }
      else
      {
      Plantilla  = null;
      impresora  = null;
      }
    }
  //****************************************((INICIO DE CODIGO GENERADO AUTOMÁTICAMENTE))*********************************************
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridDetalle = new JTable();
        jToolBar1 = new JToolBar();
        btnImprimir = new JButton();
        jToolBar2 = new JToolBar();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridVentas = new JTable();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        TxtCliente = new JTextField();
        jLabel4 = new JLabel();
        TxtDireccliente = new JTextField();
        txtFecha_Desde = new JXDatePicker();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        txtFecha_Hasta = new JXDatePicker();
        btnBuscar = new JButton();
        TxtCodCliente = new JTextField();
        txtNroComprobante = new JTextField();
        jLabel2 = new JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("PANEL DE LISTADO GENERAL DE VENTAS ");
        setPreferredSize(new Dimension(1024, 550));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new BorderLayout());

        // Placeholder four-column model; the constructor replaces it through cabeceraDetalle.
        tblGridDetalle.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridDetalle);

        jPanel1.add(jScrollPane2, BorderLayout.CENTER);

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnImprimir.setIcon(new ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        btnImprimir.setText("IMPRIMIR");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImprimir);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_END);

        jToolBar2.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        jButton1.setText("Ver series");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new Dimension(682, 250));
        jPanel2.setLayout(new BorderLayout());

        jPanel3.setPreferredSize(new Dimension(696, 140));
        jPanel3.setLayout(new BorderLayout());

        // Placeholder four-column model; the constructor replaces it through CabeceraVentas.
        tblGridVentas.setModel(new DefaultTableModel(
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
        // Clicks on the sales grid load the document's lines or record its id, depending on the
        // click count.
        tblGridVentas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridVentasMouseClicked(evt);
            }
        });
        // Key presses handle Enter, and key releases handle the arrow keys, in the sales grid.
        tblGridVentas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridVentasKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                tblGridVentasKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridVentas);

        jPanel3.add(jScrollPane1, BorderLayout.CENTER);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        jPanel4.setPreferredSize(new Dimension(678, 50));
        // With a null layout, every control on this panel is placed by its absolute setBounds
        // call.
        jPanel4.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(5, 3, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(TxtCliente);
        TxtCliente.setBounds(140, 3, 360, 22);

        jLabel4.setText("Direccion :");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(5, 25, 70, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(TxtDireccliente);
        TxtDireccliente.setBounds(80, 25, 420, 22);

        jPanel4.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(780, 3, 100, 22);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Desde :");
        jPanel4.add(jLabel5);
        jLabel5.setBounds(710, 3, 60, 22);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Hasta :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(710, 27, 60, 22);

        jPanel4.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(780, 27, 100, 22);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/reporte25.png"))); // NOI18N
        btnBuscar.setText("Consultar");
        btnBuscar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBuscar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel4.add(btnBuscar);
        btnBuscar.setBounds(890, 3, 90, 45);

        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        // A double click on the code field opens the client chooser.
        TxtCodCliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        // The code field's keys drive the client lookup: F1 opens the chooser and Enter searches
        // by code.
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel4.add(TxtCodCliente);
        TxtCodCliente.setBounds(80, 3, 60, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        // Both handlers are empty; filtering on this field comes from the document listener added
        // in the constructor.
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        jPanel4.add(txtNroComprobante);
        txtNroComprobante.setBounds(550, 3, 150, 22);

        jLabel2.setText("DOC:");
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        jPanel4.add(jLabel2);
        jLabel2.setBounds(504, 4, 34, 20);

        jPanel2.add(jPanel4, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A single click lists the clicked document's lines and stores its id; in a double click, the
     * count 1 event has already loaded the lines before the count 2 event arrives.
     */
    private void tblGridVentasMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblGridVentasMouseClicked
        if(evt.getClickCount()==1)
        {
            this.ListarDetalle(tblFac.getValueAt(tblGridVentas.getSelectedRow(),0).toString());
            this.nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(),0).toString();
        }
        if(evt.getClickCount()==2)
        {
            this.EditarVenta();
        }
    }//GEN-LAST:event_tblGridVentasMouseClicked

    /**
     * Enter stores the selected document's id through EditarVenta.
     */
    private void tblGridVentasKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            this.EditarVenta();
        }

    }//GEN-LAST:event_tblGridVentasKeyPressed

    /**
     * Handled on release because JTable moves its selection on key press, so getSelectedRow()
     * already points at the new row here.
     */
    private void tblGridVentasKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyReleased
        if(evt.getKeyCode()==KeyEvent.VK_UP || evt.getKeyCode()==KeyEvent.VK_DOWN){
        this.ListarDetalle(tblFac.getValueAt(tblGridVentas.getSelectedRow(),0).toString());    
        }
    }//GEN-LAST:event_tblGridVentasKeyReleased

    /**
     * Prints the selected document: resolves its template from tblFac column 15 (document type)
     * and column 18 (series), opens the report connection, previews, then closes the connection.
     * Relies on tblFac having been set by a finished listing.
     */
    private void ValidaImprecion( ){
      String comprobante = "";
      String serial      = "";
      String idfactu     = "";
      try
      {
        if(tblFac.getRowCount( )>0){ 
            if(this.tblGridVentas.getSelectedRowCount( )>0)
            {        
                // Reset first so an earlier document's template cannot be reused;
                // getConfiguracionPlantilla also sets it to null when no series matches.
                Plantilla = null;
                comprobante=this.tblFac.getValueAt(tblGridVentas.getSelectedRow(), 15).toString( );
                serial=this.tblFac.getValueAt(tblGridVentas.getSelectedRow(), 18).toString( );
                this.getConfiguracionPlantilla(comprobante, serial);
              // The connection must be open before the preview, which passes ConexionReporte.Con
              // to the report.
              ConexionReporte.AbriConexion( );
              idfactu=this.tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString( );
              VistaPreviaDetallado(true, idfactu);
               ConexionReporte.CerrarConexion( );
            }
            else
            {
              JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro","Alerta",JOptionPane.WARNING_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this,"No existe ningun registro en la Lista","Alerta",JOptionPane.WARNING_MESSAGE);    
        }
         // Closed again after every branch, including those that only showed a warning.
         ConexionReporte.CerrarConexion( ); 
    } catch (ClassNotFoundException ex) {
          Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
       }
    }
    /**
     * Returns true when the selected document has at least one cash movement row; the rows are
     * kept in tblFactura.
     */
    private boolean ValidaFacturacion( ){
            boolean res=false;
                  IdFac=new IdFacturacion();
                  LogFac=new LogFacturacion();
            String idfactu  = this.tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString( );
            IdFac.setCondicion("where idfacturacion='"+escapeLiteral(idfactu)+"'");
            tblFactura=LogFac.v_listar_movimientos_caja(IdFac);
            if(tblFactura.getRowCount()>0)
            {
            res=true;
            }
            return res;
    }
    private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
      ValidaImprecion();
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Opens frmEditaSunart for the selected detail line, after checking that lines are listed, one
     * is selected and the document has cash movements. The list passed holds the document id, the
     * line's tblDet columns 0, 12 and 1, and the constant 1, in that order.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
      if(ModelD.getRowCount( )>0)
      {
          if(tblGridDetalle.getSelectedRowCount( )>0)
          {
              if(ValidaFacturacion( ))
              {
            // The detail grid's row index addresses tblDet directly, which holds because
            // ListarDetalle adds rows in tblDet order.
            int row=this.tblGridDetalle.getSelectedRow( );
            ArrayList data=new ArrayList();
            String  idfactu=this.tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString( );
            data.add( idfactu);//idfacturacion
            data.add( tblDet.getValueAt(row, 0));
            data.add( tblDet.getValueAt(row, 12));
            data.add( tblDet.getValueAt(row, 1));
            data.add( 1 );
             frmEditaSunart v = new frmEditaSunart(null, true, data);
                             v.pack();
                             v.setLocationRelativeTo(this);
                             v.setVisible(true);
            }
            else
            {
              JOptionPane.showMessageDialog(this,"No Existe ningun comprobante Editado","Alerta", JOptionPane.WARNING_MESSAGE);        
            }
          }
          else
          {
            JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro\npara realizar este proceso","Alerta", JOptionPane.WARNING_MESSAGE);
          }
      }
      else
      {
       JOptionPane.showMessageDialog(this,"No Existe ningun registro en la lista que Visualizar","Alerta", JOptionPane.WARNING_MESSAGE);
     }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * F1 opens the chooser; Enter with text looks up the client by document number or reference
     * code, with quotes doubled.
     */
    private void TxtCodClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
    if(evt.getKeyCode()==KeyEvent.VK_F1)
    {
    this.seleccionarFormulario();
    }
    else
    if(this.TxtCodCliente.getText().length( )>0 && evt.getKeyCode()==KeyEvent.VK_ENTER)
    {
    this.FiltrarCliente(" nro_documento='"+this.TxtCodCliente.getText( ).replace("'", "''")+"' or codigo_referencial ='"+this.TxtCodCliente.getText( ).replace("'", "''")+"'");
    }   
    // Runs independently of the lookup above; because that lookup's listing finishes in the
    // background, tblFac here still holds the previous result.
    if(evt.getKeyCode()==KeyEvent.VK_ENTER && tblFac!=null && tblFac.getRowCount( )>0)
    {
    this.tblGridVentas.requestFocus( );
    this.tblGridVentas.changeSelection(0, 0, false, false);
    }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    private void TxtCodClienteMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TxtCodClienteMouseClicked
     if(evt.getClickCount()==2){
      this.seleccionarFormulario( );
     }
    }//GEN-LAST:event_TxtCodClienteMouseClicked

    /**
     * Relists by date range only; op 3 does not use the client id passed along, and the DateTime
     * values are built here only to be printed.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
           DateTime fec_desde;
           DateTime fec_hasta;
        try {
            fec_desde=new DateTime(txtFecha_Desde.getDate());
            fec_hasta=new DateTime(txtFecha_Hasta.getDate());
            System.out.println("desde : "+fec_desde.getDate());
            System.out.println("Hasta : "+fec_hasta.getDate());
            ListarVentas(this.idCodgigo_cli,3);
        } catch (Exception ex) {
            Logger.getLogger(frmImprimiDocumentos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_btnBuscarActionPerformed

    private void txtNroComprobanteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    private void txtNroComprobanteKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

    private void jLabel2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
         
    }//GEN-LAST:event_jLabel2MouseClicked

  /**
   * Adds a listener so every insert or removal in txt reruns the op 4 listing; each keystroke
   * starts its own worker, and only the last one started updates the grid.
   */
  private void setJTexFieldChanged_filtrar(JTextField txt) {
        //Forma de buscar en tiempo real 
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
     * CHANGE events report attribute changes rather than text edits, so only INSERT and REMOVE
     * relist.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();

        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }
    /**
     * Replacing selected text fires a removal and then an insert, so it starts two workers, and
     * only the second updates the grid.
     */
    private void txtChanged( )
    {
    ListarVentas(txtNroComprobante.getText( ),4);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables

    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JButton btnBuscar;
    private JButton btnImprimir;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JTable tblGridDetalle;
    private JTable tblGridVentas;
    private JXDatePicker txtFecha_Desde;
    private JXDatePicker txtFecha_Hasta;
    private JTextField txtNroComprobante;
    // End of variables declaration//GEN-END:variables

   //*********************************************((FIN DE CODIGO GENERADO AUTOMÁTICAMENTE))*********************************************
}
