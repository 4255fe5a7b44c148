/*
 * Lists sales documents in a modal dialog: invoices when opcion is 1, order-based sales when
 * opcion is 2. The date range and series come from the caller, and the dialog shows the line items
 * of whichever document row the user reaches. Entering or choosing a client replaces the listing
 * with that client's documents. The upper grid is built row by row from the ListTableModel kept in
 * tblFac, and its selected row index is used directly as a row index into tblFac. Printing looks
 * up the report template for the selected document's type and series, opens the shared report
 * connection, fills a Jasper report and shows it in a viewer. "Ver series" opens an editor for the
 * selected detail line once the document is found in the cash movements query.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.rendersTables.RenderDocAnulados;
import org.elretec.amipro.rendersTables.RenderDocVentasAnulados;
import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.amipro.TableModel.ListTableModel;

/**
 * The fields below are shared by the listing, detail, print and edit methods. Grid rows and query
 * result rows line up one to one, so any sorting or filtering of the grids would break the index
 * lookups into tblFac and tblDet.
 */
public class frmListadoVentas extends javax.swing.JDialog {

    /**
     * Model of the upper sales grid; its column order is set in CabeceraVentas and must match the
     * array built in ListarVentas.
     */
    private ModelClass ModelV;
    /**
     * Model of the detail grid; its column order is set in cabeceraDetalle and must match the
     * array built in ListarDetalle.
     */
    private ModelClass ModelD;
    private IdPedidos idPed;
    private LogFacturacion logF;
    private IdFacturacion idF;
    /**
     * Last result of ListarVentas. Handlers read column 0 (document id), 15 (document type) and 18
     * (series) of the row that matches the selected grid row. The two-argument constructor leaves
     * it null.
     */
    private ListTableModel tblFac;
    /**
     * Used for FormatMoney on amounts. VistaPreviaDetallado declares a local SimpleDateFormat with
     * the same name, which hides this field inside that method.
     */
    clsUtilidades format = new clsUtilidades();
    private LogPedidos logPed;
    /**
     * Last result of ListarDetalle. Its row i is detail grid row i, and jButton1ActionPerformed
     * reads its columns 0, 1 and 12.
     */
    private ListTableModel tblDet;
    private String idzona_cli;
    private String idRuta_cli;
    /**
     * Client id found by FiltrarCliente or seleccionarFormulario; it is the filter passed to
     * ListarVentas with op 1.
     */
    private String idCodgigo_cli;
    private String idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;
    private String nroFacturacion;
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    private JasperPrint jasperPrint;
    private ResultSet rsDat;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    /**
     * Path of the compiled report template for the selected document, or null when
     * getConfiguracionPlantilla finds no active configuration.
     */
    private String Plantilla;
    private String impresora;
    private ListTableModel tblFactura;
    /**
     * The five filter values below are copied from the caller's list in the three-argument
     * constructor and reused by every ListarVentas call.
     */
    String fecha_desde;
    String fecha_hasta;
    String tip_comprobante;
    String serie;
    /**
     * Selects the data source: 1 lists invoices and also filters by tip_comprobante, 2 lists
     * order-based sales and filters only by dates and series.
     */
    int opcion;

    /**
     * Creates new form frmListadoVentas
     */
    public frmListadoVentas(java.awt.Frame parent, boolean modal) {
        // Only builds the components, so both grids keep their placeholder models and tblFac stays
        // null. main uses this form.
        super(parent, modal);
        initComponents();
    }

    /**
     * Data must hold at least five entries: 0 from-date, 1 to-date, 2 document type id, 3 series,
     * and 4 the opcion value as text or number. The dates are pasted into SQL as text and compared
     * with fecha_emision::date, so they must be in a form the database reads as a date.
     */
    public frmListadoVentas(java.awt.Frame parent, boolean modal, ArrayList Data) {
        super(parent, modal);
        setIconImage(new ImageIcon(getClass().getResource("/resources/chart_pie.png")).getImage());
        initComponents();
        // The real models must be installed before renderers and widths are set, because setModel
        // rebuilds the column model. With the four-column placeholder, columns 5 and 6 would not
        // exist.
        CabeceraVentas();//INICIALIZA LA TABLA DE VENTAS
        cabeceraDetalle();//INICIALIZA LA TABLA DE DETALLE
        // One right-aligned renderer is shared by the numeric columns: Cantidad, Precio, Importe,
        // %IGV and %Dcsto in the detail grid, and TC and Importe in the sales grid. A renderer set
        // on a column takes precedence over the default renderers registered in CabeceraVentas.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tblGridDetalle.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(6).setCellRenderer(tcr);
        //CARGAMOS LOS DATOS DE LAS VENTAS REALIZADAS
        fecha_desde = Data.get(0).toString();
        fecha_hasta = Data.get(1).toString();
        tip_comprobante = Data.get(2).toString();
        serie = Data.get(3).toString();
        // Integer.valueOf throws NumberFormatException out of the constructor if entry 4 is not a
        // whole number.
        opcion = Integer.valueOf(Data.get(4).toString());
        // op 3 filters only by date range and series (plus type when opcion is 1). The empty
        // client filter is ignored in that branch.
        ListarVentas("", 3);//LISTAMOS LAS VENTAS DEL SISTEMA

        // Any opcion other than 1 gets the order title.
        if (opcion == 1) {
            setTitle("PANEL DE LISTADO DE VENTAS");
        } else {
            setTitle("PANEL DE LISTADO DE VENTAS PEDIDO");
        }
        
        

    }

    /**
     * Builds the seven-column detail header; the order Producto, Cantidad, Unidad, Precio,
     * Importe, %IGV, %Dcsto matches the array built in ListarDetalle.
     */
    private void cabeceraDetalle() {
        //ESTABLECEMOS LA CABECERA DEL DETALLE DE LA VENTA
        ModelD = new ModelClass();
        ModelD.addColumn("Producto");
        ModelD.addColumn("Cantidad");
        ModelD.addColumn("Unidad");
        ModelD.addColumn("Precio");
        ModelD.addColumn("Importe");
        ModelD.addColumn("%IGV");
        ModelD.addColumn("%Dcsto");
        tblGridDetalle.setModel(ModelD);
        //establecer el tamaño de las columnas
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(60);

    }

    /**
     * Builds the ten-column sales header; column k here receives element k of the array built in
     * ListarVentas.
     */
    private void CabeceraVentas() {
        //ESTABLECEMOS LA CABEZERA DE LA TABLA DE VENTAS DE CADA CLIENTE
        ModelV = new ModelClass();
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
        // Two default renderers are registered by cell class, Object here and String at the end of
        // this method. Each receives index 8, which is the Estado column.
        tblGridVentas.setDefaultRenderer(Object.class, new RenderDocAnulados(8, 9));
        //ESTABLECEMOS EL TAMAÑO DE LAS COLUMNAS
        tblGridVentas.getColumnModel().getColumn(0).setPreferredWidth(130);
        tblGridVentas.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(2).setPreferredWidth(350);
        tblGridVentas.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(6).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(7).setPreferredWidth(50);
        tblGridVentas.getColumnModel().getColumn(8).setPreferredWidth(90);
        tblGridVentas.setDefaultRenderer(String.class, new RenderDocVentasAnulados(8));
    }

    /**
     * The client list dialog is modal, so setVisible blocks until it closes. The chosen client is
     * then read from the static array returned by getDataInf.
     */
    private void seleccionarFormulario() {
        //ABRIMOS EL FROMULARIO DE LOS CLIENTES PARA ELEGIR EL DEL CLIENTE EN CUESTION
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Only when entries 0 to 4 are all non-null are the fields filled. The copies are: entry 2
        // to the code box, 3 to the name box, 0 to the client id, 6 to route, 7 to zone and 8 to
        // address.
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            // Both grids are cleared first so no line items of a previously selected document stay
            // visible beside the new client's list.
            clsUtilidades.limpiarDatos(tblGridVentas, ModelV);//LIMPIAMOS LA TABLA
            clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);//LIMPIAMO LOS DATOS DEL DETALLE
            //CARGAMOS EL LISTADO DEL IDCLIENTE
            ListarVentas(idCodgigo_cli, 1);
        }

    }

    /**
     * Builds a SQL condition from op and opcion, runs the invoice or order query, and refills the
     * sales grid. op 1 filters only by client id. op 2 adds the date range and series to the
     * client id. op 3 uses the date range and series alone. For example, with opcion 1, op 3,
     * dates D1 and D2, type T and series S, the condition is " where fecha_emision::date >= 'D1'
     * and fecha_emision::date <='D2' and idtipcomprobante='T' and nro_serie='S'".
     */
    private void ListarVentas(String Filtro, int op) {
        //METODO PARA LISTAR LAS VENTAS SEGUN EL FILTRO INDICADO
        logF = new LogFacturacion();
        idF = new IdFacturacion();
        if (op == 1) {
            idF.setCondicion(" where idcliente ='" + Filtro + "'");
        } else if (op == 2) {
            try {
                
                if (opcion == 1) {
                    idF.setCondicion(" where idcliente =" + Filtro + "  and fecha_emision::date between '" + fecha_desde + "' and '" + fecha_hasta + "' and " + "idtipcomprobante='" + tip_comprobante + "' and nro_serie='" + serie + "'");
                }
                if (opcion == 2) {
                    idF.setCondicion(" where idcliente =" + Filtro + "  and fecha_emision::date between '" + fecha_desde + "' and '" + fecha_hasta + "' and" + " nro_serie='" + serie + "'");
                }

            } catch (Exception ex) {
                Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        else if(op==3){
            try {
                    if(opcion==1){
            idF.setCondicion(" where   fecha_emision::date >= '"+fecha_desde+"' and fecha_emision::date <='"+fecha_hasta+"' and " +
                    "idtipcomprobante='"+tip_comprobante+"' and nro_serie='"+serie+"'");
                    }
                     if(opcion==2){
                        idF.setCondicion(" where   fecha_emision::date >= '"+fecha_desde+"' and fecha_emision::date <='"+fecha_hasta+"' and nro_serie='"+serie+"'");
                    }
                    
                } catch (Exception ex) {
                    Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
        // The query is chosen by opcion, not by op, so a client listing (op 1) also switches
        // between invoices and orders.
        if(opcion==1){
        tblFac = logF.v_listar_cabecera_facturacion_ventas(idF);
        }
        if(opcion==2){
          tblFac = logF.v_listar_cabecera_pedidos_ventas(idF);
        }
        // addRow appends, so the grid is emptied before refilling to keep grid rows aligned with
        // tblFac rows.
        clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
        //CARGAMOS LOS DATOS DE LA TABLA
        for (int i = 0; i < tblFac.getRowCount(); i++) {
            // Grid columns come from these tblFac columns: comprobante 3, fecha 1, cliente 14, M
            // 4, F.Pago 16, TC 6, Importe 5, Guia the constant "-", Estado 11 and Usuario 17.
            // toString is called on columns 6 and 5, so they must be non-null.
            ModelV.addRow(new Object[]{tblFac.getValueAt(i, 3), tblFac.getValueAt(i, 1), tblFac.getValueAt(i, 14), tblFac.getValueAt(i, 4), tblFac.getValueAt(i, 16), format.FormatMoney(tblFac.getValueAt(i, 6).toString()), format.FormatMoney(tblFac.getValueAt(i, 5).toString()), "-", tblFac.getValueAt(i, 11), tblFac.getValueAt(i, 17)});
        }

    }

    /**
     * Filtro is the document id taken from column 0 of tblFac. The detail grid gets Producto from
     * column 2, Cantidad 4, Unidad 3, Precio 5, Importe 9, %IGV 10 and %Dcsto 6, with every
     * numeric value passed through FormatMoney.
     */
    private void ListarDetalle(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        //OBTENGO RESULTADOS
        tblDet = logPed.listarDetalleFacturacion(idPed);
        //LIMPIAMOS LA TABLA DEL DETALLE
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);//LIMPIAMOS LA TUBLA
        //CARGAMOS CON LOS NUEVOS DATOS
        for (int i = 0; i < tblDet.getRowCount(); i++) {
            ModelD.addRow(new Object[]{tblDet.getValueAt(i, 2), format.FormatMoney(tblDet.getValueAt(i, 4).toString()), tblDet.getValueAt(i, 3), format.FormatMoney(tblDet.getValueAt(i, 5).toString()), format.FormatMoney(tblDet.getValueAt(i, 9).toString()), format.FormatMoney(tblDet.getValueAt(i, 10).toString()), format.FormatMoney(tblDet.getValueAt(i, 6).toString())});
        }
    }

    /**
     * Condicion is raw SQL placed after WHERE; the caller must escape quotes. With no matching
     * client it opens the client list. Otherwise it takes the first matching row: column 4 goes to
     * the code box, column 1 to the name box and column 0 to the client id. It then looks up that
     * client's addresses.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        //CARGARMOS LA INFORMACION DEL CLIENTE
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            // The same IdCliente object is reused with a new condition, so the address query
            // returns every address of the first matched client, ordered by iddircliente.
            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            //RECUPERAMOS LA INFORMACION DE LA DIRECCION DEL CLIENTE
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            // No address clears the client fields and returns focus for a new entry. Exactly one
            // address fills address (column 1), route (column 3) and zone (column 5) and lists the
            // client's documents. More than one address defers to the client list dialog.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                System.out.println("linea de credito");
                // Only the detail grid is cleared here because ListarVentas empties the sales grid
                // itself.
                clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);//LIMPIAMO LOS DATOS DEL DETALLE
                //CARGAMOS EL LISTADO DEL IDCLIENTE
                ListarVentas(idCodgigo_cli, 1);

            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            System.out.println("Sleccionando formularios :----");
            seleccionarFormulario();
        }

    }

    /**
     * Stores the id in column 0 of the tblFac row matching the selected grid row; called on double
     * click and on Enter in the sales grid.
     */
    private void EditarVenta() {
        nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();

    }

    //IMPRIMIR REPORTE DETALLADO ---------------------------------------------------------
    private void VistaPreviaDetallado(boolean tr, String nroMovimiento) {
        // Fills and shows the compiled template in Plantilla for one document, where nroMovimiento
        // is its idfacturacion and tr is the viewer's visibility. ConexionReporte.Con must already
        // be open when this runs.
        try {
            String fecha = "";
            String master = Plantilla;
            System.err.println("Plantilla :" + Plantilla);
            //ESTABLECEMOS LA FECHA DEL REPORTE
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            fecha = format.format(fechac);

            //Definir  el parametro 
            java.util.Map parametro = new HashMap();
            //ESTABLECEMOS EL FORMATO 					
            java.util.Locale locale = new java.util.Locale("en", "US");
            parametro.put("", "");
            parametro.put("fecha", "");
            // REPORT_CONNECTION gives subreports and queries inside the template the same open
            // connection.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            IdFac.setCondicion(" where  idfacturacion='" + nroMovimiento + "' order by idfacturacion ");
            //OBTENEMOS LA CONSULTA SIN PARAMETROS DEFINIDOS
            rsDat = LogFac.v_listar_cab_facturacion_motos_r(IdFac);

            if (master != null) {
                JasperReport masterReport = null;
                try {//CARGAMOS LA PLANTILLA MAESTRA
                    // JRLoader deserializes a compiled report object from the file path held in
                    // master.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                //Creamos el Data Source para los elemento del Listado Detallado
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);
                if (tlbreg.getRowCount() > 0) {
                    //Generar el reporte
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false means closing the viewer does not exit the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);

                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    // APPLICATION_EXCLUDE lets the viewer take input while this modal dialog stays
                    // open.
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //FIN IMPRESION REPORTE-----------------------------------------------------------------------------------------------------------------
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        //OBTENEMOS LA CONFIGURACION DE LAS PLANTILLLAS DE IMPRECION
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + comprobante + "' and serie='" + serie + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();

        } else {
            Plantilla = null;
            impresora = null;
        }
    }

    /**
     * Printing requires a non-empty listing and a selected sales row; otherwise a warning is
     * shown.
     */
    private void ValidaImprecion() {
        try {
            if (tblFac.getRowCount() > 0) {
                if (tblGridVentas.getSelectedRowCount() > 0) {
                    Plantilla = null;
                    // Type and series come from the selected document itself (tblFac columns 15
                    // and 18), not from the dialog's filter values.
                    String tipcomp = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 15).toString();
                    String serie = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 18).toString();
                    getConfiguracionPlantilla(tipcomp, serie);
                    // The connection is opened before filling because the report parameters hold
                    // ConexionReporte.Con. AbriConexion is what can throw the caught
                    // ClassNotFoundException, and in that case the close at the end of the try is
                    // skipped.
                    ConexionReporte.AbriConexion();
                    String idfactu = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
                    VistaPreviaDetallado(true, idfactu);
                    ConexionReporte.CerrarConexion();
                } else {
                    JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No existe ningun registro en la Lista", "Alerta", JOptionPane.WARNING_MESSAGE);
            }

            // Runs on every path through the try, including the warning paths where nothing was
            // opened.
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns true when v_listar_movimientos_caja finds at least one row for the document selected
     * in the sales grid. A sales row must be selected before calling it.
     */
    private boolean ValidaFacturacion() {
        //VALIDA SI EXISTE ALGUN COMPROBANTE PARA PONER EN CUESTION
        boolean res = false;
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        String idfactu = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
        IdFac.setCondicion("where idfacturacion='" + idfactu + "'");
        tblFactura = LogFac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnImprimir = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridVentas = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtCodCliente = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE LISTADO DE VENTAS");
        // The preferred size takes effect through pack at the end of this method.
        setPreferredSize(new java.awt.Dimension(1024, 550));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by cabeceraDetalle in the three-argument constructor.
        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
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

        jPanel1.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        btnImprimir.setText("IMPRIMIR");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImprimir);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        jButton1.setText("Ver series");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(682, 250));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(696, 140));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by CabeceraVentas in the three-argument constructor.
        tblGridVentas.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridVentas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridVentasMouseClicked(evt);
            }
        });
        tblGridVentas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridVentasKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridVentasKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridVentas);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(678, 26));
        // The client strip has no layout manager, so each child is placed by its setBounds call.
        jPanel4.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(5, 3, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(TxtCliente);
        TxtCliente.setBounds(190, 3, 310, 22);

        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel4.add(TxtCodCliente);
        TxtCodCliente.setBounds(80, 3, 110, 22);

        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        ValidaImprecion();
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Opens frmEditaSunart for the selected detail line. It needs detail rows, a selected detail
     * row, and a document found by ValidaFacturacion. The data list holds: 0 the document id, 1
     * tblDet column 0, 2 tblDet column 12, 3 tblDet column 1, and 4 the integer 1.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (ModelD.getRowCount() > 0) {
            if (tblGridDetalle.getSelectedRowCount() > 0) {
                if (ValidaFacturacion()) {
                    // The detail grid row indexes tblDet directly because ListarDetalle adds
                    // exactly one grid row per tblDet row.
                    int row = tblGridDetalle.getSelectedRow();
                    ArrayList data = new ArrayList();
                    String idfactu = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
                    data.add(idfactu);
                    data.add(tblDet.getValueAt(row, 0));
                    data.add(tblDet.getValueAt(row, 12));
                    data.add(tblDet.getValueAt(row, 1));
                    data.add(1);
                    frmEditaSunart v = new frmEditaSunart(null, true, data);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun comprobante Editado", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\npara realizar este proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {

            JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void tblGridVentasMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridVentasMouseClicked
        // A double click first delivers a click with count 1, so the details load and the id is
        // stored before EditarVenta runs on the count-2 event.
        if (evt.getClickCount() == 1) {

            ListarDetalle(tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
            nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
        }
        if (evt.getClickCount() == 2) {
            EditarVenta();
        }
    }//GEN-LAST:event_tblGridVentasMouseClicked

    private void tblGridVentasKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyPressed

        // Enter on the sales grid only records the selected document id through EditarVenta.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            EditarVenta();
        }
    }//GEN-LAST:event_tblGridVentasKeyPressed

    private void tblGridVentasKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyReleased
        // Handled on release so the table has already moved its selection, and the details follow
        // the newly selected row.
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            ListarDetalle(tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
        }
    }//GEN-LAST:event_tblGridVentasKeyReleased

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TxtCodClienteMouseClicked
        // Double click on the code box opens the client list instead of typing a code.
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }//GEN-LAST:event_TxtCodClienteMouseClicked

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        // F1 always opens the client list. Enter with text searches by nro_documento or
        // codigo_referencial.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // se duplican las comillas simples del texto ingresado para no romper la consulta
            String codigo = TxtCodCliente.getText().replace("'", "''");
            // For a typed code 12345 the condition becomes " WHERE  nro_documento='12345' or
            // codigo_referencial ='12345' order by idcliente".
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
        }
        // After any Enter, if the listing has rows, focus moves to the first sales row so arrow
        // keys work there. changeSelection selects the row but does not load its details. The null
        // check is needed because the two-argument constructor never fills tblFac.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (tblFac != null && tblFac.getRowCount() > 0) {

                tblGridVentas.requestFocus();
                tblGridVentas.changeSelection(0, 0, false, false);

            }
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is applied only if it is installed; otherwise the default look and feel
            // stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, so the dialog opens with placeholder grids
                // and no data.
                frmListadoVentas dialog = new frmListadoVentas(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this stand-alone dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // ESC  CERRAR LA VENTANA
    @Override
    protected javax.swing.JRootPane createRootPane() {
        // JDialog's constructor calls this while building the dialog, before this class's field
        // initializers run, so it must not use any instance field. Escape anywhere in the window
        // hides the dialog with setVisible(false); it does not dispose it the way the close button
        // does.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        javax.swing.JRootPane rootPane = new javax.swing.JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridVentas;
    // End of variables declaration//GEN-END:variables
}
