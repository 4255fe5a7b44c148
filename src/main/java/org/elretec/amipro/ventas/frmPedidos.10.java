package org.elretec.amipro.ventas;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.logCotizaciones;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.listados.frmListadoCotizacionesVentas;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmPreviewValesConsumo;
import org.elretec.amipro.listados.pnlFormListStockComprometido;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmPedidos extends javax.swing.JInternalFrame {

    clsUtilidades Format = new clsUtilidades();
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private ModelClass ModelVales;
    String facturado = "-1";
    public static int op_det = 0;
    ComboBoxDataModel cboMoneda;
    ComboBoxDataModel cboFPago;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboTipVenta;
    ListTableModel tblCambio;
    IdPersonal idpersonal;
    LogPersonal logpersonal;
    //Bloque 1 (T.Cambio)
    int operacion;
    int op_carga_inicial = 0;
    LogTipoCambio logTipc;
    IdTipoCambio idTipc;
    String fechaTipocambio;
    //fin Bloque
    private idCotizacion idcotizados;
    private logCotizaciones logcotizacion;
    private boolean SEPARACION;
    private double MONTO_ADELANTO;
    private String idtipCambo ="0";
    //BLOQUES DE PARA IMPRIMIR EN PLANTILLA
    private LogConfigSeries LogConFs;
    private IdConfigSeries IdConFs;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    String idAlmpred;
    // FIN DE VARIABLES PARA IMPRIMIR PLANTILLAS
    static int  item = 1;
    JasperPrint jasperPrint;
    private JButton btnQuitar;
    private JCheckBox chkCredito;
    private JTextField txtCodPersonal;
    private JXDatePicker txtFecha;
    private JTextField txtGlosa;
    private JTextField txtImporteBruto;
    private JTextField txtNompersonal;
    private JTextField txtNroCotizacion;
    private JTextField txtNropedio;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;

    private void VistaPrevia(boolean tr) {
        try {
            Map parametro = new HashMap();
            parametro.put("","");
            String reporMaestro = "/org/elretec/amipro/plantillas/pnlFacturas.jasper";
            String master = System.getProperty("user.dir")+reporMaestro;

            if ( master == null ) {
                System.out.println("No encuentro el archivo del reporte maestro.");

            }
            JasperReport masterReport = null;

            try {
                System.out.println(master);

                masterReport = (JasperReport)JRLoader.loadObject(master);

            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());

            }

            JRTableModelDataSource jrtmd = new JRTableModelDataSource(ModelDetalle);
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
            JasperViewer.viewReport(jasperPrint, false);
        } catch (JRException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
        

    }
     /* Metodo para obtener los nombres de las impresoras instaladas en el sistema
      * 
      */
    public static String[] getNombresImpresorasSistema()
    {
        PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null);
        StringBuffer impresoras = new StringBuffer();
        impresoras.append(",");
        for(int i = 0;i<services.length;i++)
        {
        	 impresoras.append(services[i].getName()).append(",");
        	 
        }
    	return impresoras.toString().split(",");
    }
    
    /*
     * Obtener el objeto necesario para imprimir
     */
    public static PrintService getImpresoraSistema(String nombreImpresora)
    {
        if(nombreImpresora==null || nombreImpresora.equals(""))
        {
            return null;
        }
    	PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null);
        for(int i = 0;i<services.length;i++)
        {
        	 if (services[i].getName().equals(nombreImpresora))
         	 {
         		return services[i];
         	 }
        }
        return null;
    }
    
    public static PrintService getImpresoraSistema(String nombreImpresora,DocFlavor myFormat,PrintRequestAttributeSet aset)
    {
    	PrintService[] services = PrintServiceLookup.lookupPrintServices( myFormat, aset);
        for(int i = 0;i<services.length;i++)
        {
        	 if (services[i].getName().equals(nombreImpresora))
         	 {
         		return services[i];
         	 }
        }
        return null;
    }
    
    /*
     * Enviar a impresion el String de JRPrint
     * @param jasperPrint  El objeto con la ruta armada jAsper
     * @param horizontal   Si la impresion es horizontal Default de impresion es Vertical
     * @param numCopias    Numero de copias
     * @throws JRException 
     */
    public static void imprimirJasperImpresora(JasperPrint jasperPrint,boolean horizontal,int numCopias,String tipoImpresora)throws JRException{
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        PrintService impresoraPredeterminada = getImpresoraSistema(tipoImpresora);
        if(impresoraPredeterminada != null){
        	boolean imprimirA4 = true;
            if(numCopias!=-1)printRequestAttributeSet.add(new Copies(numCopias)); 
            int unidad = 1000;
            float alto=0f,ancho=0f;
            if(imprimirA4){
            	printRequestAttributeSet.add(MediaSize.ISO.A4.getMediaSizeName());
                alto = MediaSize.ISO.A4.getY(unidad);
                ancho = MediaSize.ISO.A4.getX(unidad);
                printRequestAttributeSet.add(new MediaPrintableArea(12,100, ancho, alto, unidad));
            }else{
            	printRequestAttributeSet.add(MediaSize.JIS.B5.getMediaSizeName());
                alto = MediaSize.ISO.B5.getY(unidad);
                ancho = MediaSize.ISO.B5.getX(unidad);
                printRequestAttributeSet.add(new MediaPrintableArea(5,200, ancho, alto, unidad));
            }
            OrientationRequested orientation = OrientationRequested.PORTRAIT;
            if(horizontal)orientation = OrientationRequested.LANDSCAPE;
            printRequestAttributeSet.add(orientation);
            
            PrintService service = impresoraPredeterminada;
            JRExporter exporter=new JRPrintServiceExporter();
            //imprimir
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, service);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            exporter.exportReport(); 
        }
        
    }

    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n" + "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res == 1) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                if (operacion == 1) {
                    ModelDetalle.getValueAt(selectedRow, 1).toString();
                    ModelDetalle.removeRow(selectedRow);
                } else if (operacion == 2) {
                    tblGridDetalle.setValueAt("D", tblGridDetalle.getSelectedRow(), 25);
                }
            }

        }
        op_det = 5;
        CalcularPrecios();
        ModelDetalle.fireTableDataChanged();
    }


private void btnQuitarActionPerformed(ActionEvent evt) {
         QuitarItem();
}

private void txtNropedioActionPerformed(ActionEvent evt) {
    }

private void btnAnularActionPerformed(ActionEvent evt) {
    	if(!facturado.equalsIgnoreCase("-1")){
	        if(facturado.equals("0")){
	            int res = JOptionPane.showConfirmDialog(this, "¿Está seguro que desea anular el pedido .\n" + "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
	            if (res == JOptionPane.NO_OPTION) {
	                return;
	            }
	            AnularPedido();
	         }else{
	            JOptionPane.showMessageDialog(this, "No puede anular un pedido que ya ha sido facturado", "Información", JOptionPane.WARNING_MESSAGE);
	        }
    	}else{
    		 JOptionPane.showMessageDialog(this, "No puede realizar esta operacion debe de editar un pedido", "Información", JOptionPane.WARNING_MESSAGE);
    	}
   }

	private void ListarTipoCambio() {
		logTipc= new LogTipoCambio();
		idTipc = new IdTipoCambio();
		idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
		tblCambio = logTipc.listarTipoCambio(idTipc);
		
		if(tblCambio.getRowCount() > 0){
			
			txtTipoCambio.setText(tblCambio.getValueAt(0,3).toString());
			fechaTipocambio = tblCambio.getValueAt(0,0).toString();
			idtipCambo = tblCambio.getValueAt(0, 6).toString();
		}
			
	}

	private void TxtCodClienteMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }

	private void txtNropedioMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            FiltrardatosPedidos();
        }
    }

	private void btnPreviewActionPerformed(ActionEvent evt) {
        ImprimirReporteSunart(true, "0000096");
    }

	private void chkCreditoItemStateChanged(ItemEvent evt) {
    }

	private void AgregandoLineas() {
       ModelDetalle.addRow(
                new Object[]{
                    new String(""),
                    new String(""),
                    new String("1"),
                    new String(""),
                    new String(""),
                    new String("0.0"),
                    new String("0.0"),
                    new String("0.0"),
                    new String(""),
                    new String(""),
                    new String("0.0"),
                    new String("0"),
                    new String("0"),
                    new String("0"),
                    new String("0.0"),
                    new Integer(item),
                    new String("1"),
                    new String(""),
                    new String(""),
                    new String(""),
                    new String("0"),
                    new String("0"),
                    new String("0"),
                    new String("0.0"),
                    new String("0.0"),
                    new String("A"),
                    new String("N"),
                    new String(""),
                    new String("")
                });
            item ++;
            tblGridDetalle.setColumnSelectionInterval(1, 1);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
    }
private void jButton1ActionPerformed(ActionEvent evt) {
        frmPreviewValesConsumo v = new frmPreviewValesConsumo(null, true, ModelVales);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
    }

	private void HabilitarEstadoCredito() {
       Pattern email = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
        String CadenaObtenida= cboTipVenta.getSelectedItem().toString();
        Matcher fit = email.matcher(CadenaObtenida);
        if(fit.matches()){
            chkCredito.setEnabled(true);
            chkCredito.setSelected(true);
        }else{
            chkCredito.setEnabled(false);
            chkCredito.setSelected(false);
        }
    }

	private void cmbTVentaActionPerformed(ActionEvent evt) {
        HabilitarEstadoCredito();
    }

	private void getCabeceraCotizacion(String Filtro) {
        try {
            
            idcotizados = new idCotizacion();
            logcotizacion = new logCotizaciones();
            
            idcotizados.setCondicion(" where idcotizacion='" + Filtro + "'");
            ResultSet tblres = logcotizacion.listaCotizacionEdit(idcotizados);
            while(tblres.next()){
                if(tblres.getRow() > 0){
                    Timestamp m2 = Timestamp.valueOf(tblres.getString("fecha_emision"));
                    txtFecha.setDate(m2);
                    txtNroCotizacion.setText(tblres.getString("idcotizacion").toString().trim());
                    txtImporteBruto.setText(Format.FormatMoney(tblres.getObject("importe_bruto").toString()));
                    System.out.println("valor del tot_dscto = " + tblres.getString("tot_descto").toString());
                    if(Double.parseDouble(tblres.getObject("tot_descto").toString())!= 0){
                        txtTotdscto.setText(tblres.getObject("tot_descto").toString());
                    }else{
                        txtTotdscto.setText("0.00");
                    }
                    txtSubTotal.setText(Format.FormatMoney(tblres.getObject("subtotal").toString()));
                    txtvaligv.setText(Format.FormatMoney(tblres.getObject("igv").toString()));
                    txtTotal.setText(Format.FormatMoney(tblres.getObject("total").toString()));
                    txtGlosa.setText(tblres.getString("glosa").toString());
                    getDatosCliente(tblres.getObject("idcliente").toString().toString());
                    getDirCliente(tblres.getObject("idcliente").toString().toString(),tblres.getObject("iddircliente").toString().toString());
                    String cod_formapago = tblres.getString("idformapago");
                    cboFPago.setSelectedValue(cod_formapago.trim());
                    cboMoneda.setSelectedValue(Integer.parseInt(tblres.getString("iddivisa")));
                    txtCodPersonal.setText(tblres.getString("idpersonal"));
                    getDetalleCotizacion(tblres.getObject("idcotizacion").toString().trim());
                    btnQuitar.setEnabled(true);
                    SEPARACION = tblres.getBoolean("separacion");
                    MONTO_ADELANTO = tblres.getDouble("adelanto");
                }
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

	private void ActualizaAlmacen() {
        for(int i =0; i< ModelDetalle.getRowCount(); i++){
            getStokAlmacen(i,Integer.valueOf(idAlmpred));
        }
    }

	private void getDetalleCotizacion(String Filtro) {
        idcotizados = new idCotizacion();
        logcotizacion = new logCotizaciones();
        idcotizados.setCondicion(" where idcotizacion='" + Filtro + "' order by item ");
        ListTableModel tbl = logcotizacion.listarDetalleCotizacion(idcotizados);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {            
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(
                        new Object[]{
                            new String(""),
                            tbl.getValueAt(i, 0).toString().trim(),
                            idAlmpred ,
                            tbl.getValueAt(i, 1).toString().trim(),
                            tbl.getValueAt(i, 3),
                            "0.00",
                            "0.00",
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i,18).toString()), 2)),
                            "1",
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                            
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                            "0.00",
                            "0.00",
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                            tbl.getValueAt(i, 9),
                            idAlmpred,
                            tbl.getValueAt(i, 10).toString().trim(),
                            tbl.getValueAt(i, 11).toString().trim(),
                            tbl.getValueAt(i, 12).toString().trim(),
                            "0.00",
                            "0.00",
                            "0.00",
                            tbl.getValueAt(i, 16).toString().trim(),
                            tbl.getValueAt(i, 19).toString().trim(),
                            "A",
                        });
                item++;
            }
            ActualizaAlmacen();
        }
    }

	private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }

	private void ListarVendedor() {
        
        SwingWorker worker = new SwingWorker() {
            ListTableModel tblPers;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + txtCodPersonal.getText() + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.v_listar_personal_ventas(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                	txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
                } else {
                    SeccionarVendedor();
                    
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

	private void getConfiguracionPlantilla(){
        /*Se actualiza la serie y el correlativo*/
        LogConFs = new LogConfigSeries();
        IdConFs = new IdConfigSeries();
        //Obtenemos los datos de la plantilla por el tipo de documento.
        IdConFs.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
        tblPlantilla = LogConFs.ListarSeriesComprobantes(IdConFs);
        if(tblPlantilla.getRowCount() > 0){
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0,2).toString();
            impresora = tblPlantilla.getValueAt(0,1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : "+impresora+"\n Plantilla : "+Plantilla+ " Serie : \n"+tblPlantilla.getValueAt(0, 4).toString());
        }else{
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }
	
	private void Gencod(){
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);        
        txtNropedio.setText(Correlativo);
        
    }

	private void txtNroCotizacionKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_F1){
            frmListadoCotizacionesVentas v = new frmListadoCotizacionesVentas(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getCabeceraCotizacion(v.nroOrden);
        }
    }

	private void cmbOperacionActionPerformed(ActionEvent evt) {
        if (op_carga_inicial == 1) {
            
            ListarIgv();
        }
    }

	private void cmbOperacionItemStateChanged(ItemEvent evt) {
        if (op_carga_inicial == 1) {
            
            ListarIgv();
        }
    }

private void txtNroCotizacionKeyReleased(KeyEvent evt) {

    }

private void txtfecDespachoActionPerformed(ActionEvent evt) {
}

private void mnuItemAnularActionPerformed(ActionEvent evt) {
    QuitarItem();
}

private void jMenuItem2ActionPerformed(ActionEvent evt) {
    ArrayList vec = new ArrayList();
    String cod_prod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
    String unimed = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 17).toString();
    vec.add(cod_prod);
    vec.add(unimed);
    JOptionPane.showInternalMessageDialog(this, 
            new pnlFormListStockComprometido(vec),
            "Listado de productos con Stocks Comprometidos",
            JOptionPane.PLAIN_MESSAGE,
            frameIcon);
}
private void mnuItemActivarActionPerformed(ActionEvent evt) {        
        if (operacion == 2) {
            tblGridDetalle.setValueAt("A", tblGridDetalle.getSelectedRow(), 25);
            CalcularPrecios();
        }
    
}


}
