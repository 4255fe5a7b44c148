/*
 * Shows a sales history grid of documents, with the item lines of the selected document below it,
 * filtered by client, date range or document number. A client comes from the code field through
 * FiltrarCliente, or from the modal client picker in seleccionarFormulario; both store the client
 * key in idCodgigo_cli and start ListarHistorico. ListarHistorico builds a WHERE condition from
 * its op code on a SwingWorker, and done() copies the rows into ModeCab while keeping the raw
 * result in tblHist. Selecting a history row reads the document id from tblHist column 17 and
 * fills the detail grid through ListarDetalle; a double click opens the installment dialog for
 * that id. workerHistorico holds the search started last, so only that search fills the grid.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.listados.frmListadoCuotasHist;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * Row handlers index tblHist with the history grid's selected row, which relies on done() adding
 * the rows of ModeCab in tblHist order with no sorting on the grid.
 */
public class frmHistoricoClientes extends javax.swing.JInternalFrame {

   
    /**
     * Model of the history grid, with the 17 columns set in Cabecera and refilled from tblHist in
     * done().
     */
    private ModelClass ModeCab;
    private ModelClass ModelC;
    /**
     * Model of the detail grid, with the 7 columns set in cabeceraDetalle and refilled by
     * ListarDetalle.
     */
    private ModelClass ModelD;
    /**
     * Rebuilt on every ListarDetalle call; the detail result stays in tblDet until the next one.
     */
    private IdPedidos idPed;
    private LogPedidos logPed;
    private ListTableModel tblDet;
    /**
     * Shared helper for money formatting of grid cells and for today's date in the pickers.
     */
    clsUtilidades format = new clsUtilidades();
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Raw result of the last finished history search; null until one finishes. Beyond the 17 shown
     * columns it carries the document id in column 17, which the row handlers read.
     */
    private ListTableModel tblHist;
    /**
     * The worker started last; done() of any earlier worker finds it differs and drops its result.
     */
    private SwingWorker workerHistorico;
    /**
     * Document id of the double-clicked row, handed to the installment dialog.
     */
    private String nroFacturacion;
    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Result of the last client lookup; only row 0 is used.
     */
    private ListTableModel tflFiltradoCliente;
    /**
     * Key of the chosen client; null until a client is found or picked, and btnBuscar uses that
     * null to choose op 3 over op 2.
     */
    private String idCodgigo_cli;
    /**
     * Id of the chosen address; set to an empty string when the client has no address.
     */
    private String idDirCliente;
    private String idRuta_cli;
    private String idzona_cli;
    /** Creates new form frmHistoricoClientes */
    public frmHistoricoClientes() {
        // Must run first, since every later step works on the tables, fields and pickers it
        // creates.
        initComponents();
        // Both grid models are installed before the renderers below, because setModel rebuilds the
        // column model and would drop renderers set earlier.
        Cabecera();
        cabeceraDetalle();
        // Each insert or removal in the document number field starts an op 4 search.
        setJTexFieldChanged_filtrar(txtNroComprobante);
        // Both pickers start at today, so a search with no date changes covers one day.
        txtFecha_Desde.setDate(format.getDateOfDay());
        txtFecha_Desde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecha_Hasta.setDate(format.getDateOfDay());
        txtFecha_Hasta.setFormats(new String[]{"dd/MM/yyyy"});
        
        // One right-aligned renderer is shared by columns 6 to 12, the cells that done() passes
        // through FormatMoney.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer(); 
	tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tblGridVentas.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(7).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(8).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(9).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(10).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(11).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(12).setCellRenderer(tcr);
    }
    
    /**
     * Condicion is raw SQL placed after WHERE, so the caller must double any quotes in it. A
     * single match fills code, name and key, then loads the addresses. One address loads the
     * history, more than one opens the picker, and none clears the fields.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        // Ordering by idcliente makes row 0 the lowest key when the OR condition matches more than
        // one client.
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
          // Column 4 is shown as the code and column 1 as the name; column 0 is the key used for
          // the address query and the history.
          TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
          TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
          idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString(); 
          // The same identity object is reused with a new condition. The key's quotes are doubled,
          // so a key such as A'1 is sent as 'A''1'.
          idcliente.setCondicion(" WHERE idcliente=  '" +tflFiltradoCliente.getValueAt(0, 0).toString().replace("'", "''") + "' order by iddircliente");
          ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
          // Clearing the fields and refocusing the code field lets the user type another code at
          // once.
          if (tflFiltraDirec.getRowCount() == 0) {
                 Object[] opciones = {"Salir"};
                 JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA",
                 JOptionPane.INFORMATION_MESSAGE, new javax.swing.ImageIcon(getClass().getResource("/resources/alerta.png")));               
                 TxtCodCliente.setText("");
                 TxtCliente.setText("");
                 TxtDireccliente.setText(""); 
                 idDirCliente = "";
                 TxtCodCliente.requestFocus();
          } else {
                // Exactly one address is filled in directly and the client's history is loaded,
                // as the picker does. With more than one, the user must pick from the client list.
                if (tflFiltraDirec.getRowCount() == 1) {
                    // Address columns: 2 is the text shown, 1 the address id, 3 the route and 5
                    // the zone.
                    TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                    idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString(); 
                    idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();
                    idzona_cli=   tflFiltraDirec.getValueAt(0, 5).toString();
                    System.out.println("linea de credito");
                    // The detail grid is cleared here because its lines belong to a document of
                    // the previous search. done() clears the history grid before filling it.
                    clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
                    ListarHistorico(idCodgigo_cli,1);
                    } 
                else if (tflFiltraDirec.getRowCount() > 1) {
                    seleccionarFormulario();
                }
          }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            System.out.println("Sleccionando formularios :----");
            seleccionarFormulario();
        }
    }
    
    /**
     * The picker is modal, so setVisible blocks until it closes, and its result is then read from
     * the static getDataInf array.
     */
    private void seleccionarFormulario() {      
        frmListadoClientes  v  = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // The fields change only when items 0 to 4 are all non-null; otherwise the current client
        // and grids are left as they were.
        if ((frmListadoClientes.getDataInf()[0] != null) && (frmListadoClientes.getDataInf()[1] != null)
        && (frmListadoClientes.getDataInf()[2] != null) && (frmListadoClientes.getDataInf()[3] != null)
         && (frmListadoClientes.getDataInf()[4] != null)) {
         // Picker items: 1 address text, 2 code, 3 name, 6 route, 7 zone, 0 client key, 8 address
         // id.
         TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
         TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
         TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString()); 
         idzona_cli=frmListadoClientes.getDataInf()[7].toString(); 
         idRuta_cli=frmListadoClientes.getDataInf()[6].toString(); 
         idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
         idDirCliente = frmListadoClientes.getDataInf()[8].toString();
         
         // Both grids are cleared before the op 1 search, so the old rows do not stay on screen
         // while the worker runs.
         clsUtilidades.limpiarDatos(tblGridVentas, ModeCab);
         clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
         ListarHistorico(idCodgigo_cli,1);
       }     
      
    }
    
    
    
    /**
     * The 17 column positions must match the copy in done(), which takes tblHist columns 0 to 16
     * in order, and the renderer indices 6 to 12 set in the constructor.
     */
    private void Cabecera() {
        ModeCab = new ModelClass();
        ModeCab.addColumn("Cliente");
        ModeCab.addColumn("Documento");
        ModeCab.addColumn("T/Venta");
        ModeCab.addColumn("Fecha");
        
        ModeCab.addColumn("Vencimiento");
        ModeCab.addColumn("M");
        ModeCab.addColumn("Importe");
        ModeCab.addColumn("NCR");
        ModeCab.addColumn("DCSTO");
        ModeCab.addColumn("Mora");
        ModeCab.addColumn("Pagos");
        ModeCab.addColumn("Saldo");
        ModeCab.addColumn("T/FAC");
        ModeCab.addColumn("Dias");
        ModeCab.addColumn("U/Pago");
        ModeCab.addColumn("Vendedor");
        ModeCab.addColumn("Usuario");
        
        tblGridVentas.setModel(ModeCab);
        // With auto resize off, the preferred widths below are kept and the scroll pane scrolls
        // sideways when they exceed its width.
        tblGridVentas.setAutoResizeMode(tblGridVentas.AUTO_RESIZE_OFF);  
        tblGridVentas.getColumnModel().getColumn(0).setPreferredWidth(250);
        tblGridVentas.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridVentas.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridVentas.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridVentas.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridVentas.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(6).setPreferredWidth(60);
        tblGridVentas.getColumnModel().getColumn(7).setPreferredWidth(60);
        tblGridVentas.getColumnModel().getColumn(8).setPreferredWidth(60);
        tblGridVentas.getColumnModel().getColumn(9).setPreferredWidth(100);
        tblGridVentas.getColumnModel().getColumn(10).setPreferredWidth(100);
        tblGridVentas.getColumnModel().getColumn(11).setPreferredWidth(100);
        tblGridVentas.getColumnModel().getColumn(12).setPreferredWidth(50);
        tblGridVentas.getColumnModel().getColumn(13).setPreferredWidth(60);
        tblGridVentas.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridVentas.getColumnModel().getColumn(15).setPreferredWidth(200);
        tblGridVentas.getColumnModel().getColumn(16).setPreferredWidth(80);
    }
    
    /**
     * Column order here differs from the detail query's; ListarDetalle maps each one.
     */
    private void cabeceraDetalle(){
        ModelD = new ModelClass();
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
     * Filtro depends on op: the client key for 1 and 2, ignored for 3, and the document text for
     * 4. Any other op sets no condition. The query runs in doInBackground, and done() fills the
     * grid.
     */
    private void ListarHistorico(final String Filtro,final int op) {
        
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                IdFacturacion IdFac = new IdFacturacion();
                LogFacturacion LogFac = new LogFacturacion();
                
                // op 1 returns every document of the client, with no date limit.
                if(op==1)
                    {
                    IdFac.setCondicion( " where idcliente ='"+Filtro.replace("'", "''")+"'");
                }else{
                 if(op==2){
                 try {
                    // If reading or wrapping the dates throws, the exception is logged and the
                    // query below still runs, with no condition set here.
                    DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
                    // Client documents with an issue date between the two picker dates. SQL
                    // BETWEEN includes both ends, so equal dates return that single day.
                    IdFac.setCondicion(" where idcliente ='"+Filtro.replace("'", "''")+"'  and fecha_emision between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate()+"'");
                    
                    } catch (Exception ex) {
                      Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                 }
                if(op==3){
                 try {
                    DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
                    // Same date range for all clients; Filtro is not used.
                    IdFac.setCondicion(" where   fecha_emision between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate()+"'");
                    
                    } catch (Exception ex) {
                      Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                 }
                 if(op==4){
                  // ilike with % on both sides matches the text anywhere in the document number,
                  // ignoring case. For example, f001 matches F001-00045. An empty field matches
                  // every document, and a typed % or _ acts as a wildcard.
                  IdFac.setCondicion(" where   comprobante ilike '%"+Filtro.replace("'", "''")+"%'");
                 }
                 
              }
               
               // The query result is returned as is; done() casts it to ListTableModel.
               return LogFac.v_listar_ctas_historico_ventas(IdFac);
            }
            
            @Override
            protected void done() {
               // done() runs on the event dispatch thread, so changing the grid model here is
               // allowed. The grid is cleared first so that results from an earlier search are
               // never mixed with these, and only the search started last fills it.
               if (this != workerHistorico) {
                   return;
               }
               try {
                   tblHist = (ListTableModel) get();
               } catch (Exception ex) {
                   Logger.getLogger(frmHistoricoClientes.class.getName()).log(Level.SEVERE, null, ex);
               }
               clsUtilidades.limpiarDatos(tblGridVentas, ModeCab);  
            // Columns 0 to 16 are copied, and 6 to 12 are formatted as money. Column 17 stays only
            // in tblHist.
            for (int i = 0; i < tblHist.getRowCount(); i++) {
               ModeCab.addRow(new Object[]{
               tblHist.getValueAt(i, 0),
               tblHist.getValueAt(i, 1),
               tblHist.getValueAt(i, 2),
               tblHist.getValueAt(i, 3),
               tblHist.getValueAt(i, 4),
               tblHist.getValueAt(i, 5),
               format.FormatMoney(tblHist.getValueAt(i, 6).toString()),
               format.FormatMoney(tblHist.getValueAt(i, 7).toString()),
               format.FormatMoney(tblHist.getValueAt(i, 8).toString()),
               format.FormatMoney(tblHist.getValueAt(i, 9).toString()),
               format.FormatMoney(tblHist.getValueAt(i, 10).toString()),
               format.FormatMoney(tblHist.getValueAt(i, 11).toString()),
               format.FormatMoney(tblHist.getValueAt(i, 12).toString()),
               tblHist.getValueAt(i, 13),
               tblHist.getValueAt(i, 14),
               tblHist.getValueAt(i, 15),
               tblHist.getValueAt(i, 16),
               });
                      
            }

            }
            
        };
        // Stored before execute so that this worker's done() finds itself the latest; a later call
        // replaces it, and this one's result is then dropped.
        workerHistorico = work;
        work.execute();
        
    }
    
    /**
     * Runs on the calling thread, so the detail query blocks the UI until it returns. Filtro is
     * the document id from tblHist column 17, with its quotes doubled.
     */
    private void ListarDetalle(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro.replace("'", "''") + "' ");
        // The detail grid is cleared only after the query returns, so the old lines stay visible
        // while it runs.
        tblDet = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
        for (int i = 0; i < tblDet.getRowCount(); i++) {
            // Result columns map as 2 product, 4 quantity, 3 unit, 5 price, 9 amount, 10 tax
            // percent and 6 discount percent. Quantity also goes through FormatMoney.
            ModelD.addRow(new Object[]{
                tblDet.getValueAt(i, 2),
                format.FormatMoney(tblDet.getValueAt(i, 4).toString()),
                tblDet.getValueAt(i, 3),
                format.FormatMoney(tblDet.getValueAt(i, 5).toString()),
                format.FormatMoney(tblDet.getValueAt(i, 9).toString()),
                format.FormatMoney(tblDet.getValueAt(i, 10).toString()),
                format.FormatMoney(tblDet.getValueAt(i, 6).toString()),});
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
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
        jLabel4 = new javax.swing.JLabel();
        TxtDireccliente = new javax.swing.JTextField();
        txtFecha_Desde = new org.jdesktop.swingx.JXDatePicker();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        txtFecha_Hasta = new org.jdesktop.swingx.JXDatePicker();
        btnBuscar = new javax.swing.JButton();
        TxtCodCliente = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("HISTORICO DE CLIENTES");
        setPreferredSize(new java.awt.Dimension(1024, 550));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by cabeceraDetalle right after construction.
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
        jButton1.setText("Detalles");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton1);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(682, 250));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(696, 140));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by Cabecera right after construction.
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
        // A press loads the detail, and a double click also opens the installment dialog.
        tblGridVentas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridVentasMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridVentasMousePressed(evt);
            }
        });
        tblGridVentas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridVentasKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridVentas);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(678, 50));
        // Null layout: every child below is placed by its absolute bounds.
        jPanel4.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(5, 3, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(TxtCliente);
        TxtCliente.setBounds(140, 3, 360, 22);

        jLabel4.setText("Direccion :");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(5, 25, 70, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(TxtDireccliente);
        TxtDireccliente.setBounds(80, 25, 420, 22);
        jPanel4.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(780, 3, 100, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Desde :");
        jPanel4.add(jLabel5);
        jLabel5.setBounds(710, 3, 60, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Hasta :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(710, 27, 60, 22);
        jPanel4.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(780, 27, 100, 22);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/reporte25.png"))); // NOI18N
        btnBuscar.setText("Consultar");
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnBuscar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel4.add(btnBuscar);
        btnBuscar.setBounds(890, 3, 90, 45);

        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Handles F1 and Enter in the code field; see TxtCodClienteKeyPressed.
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel4.add(TxtCodCliente);
        TxtCodCliente.setBounds(80, 3, 60, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(txtNroComprobante);
        txtNroComprobante.setBounds(550, 3, 150, 22);

        jLabel2.setText("DOC:");
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        jPanel4.add(jLabel2);
        jLabel2.setBounds(504, 4, 34, 20);

        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
       
    }//GEN-LAST:event_jLabel2MouseClicked

    private void tblGridVentasKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyReleased
        // Key codes 38 and 40 are the up and down arrows. On release the selection has already
        // moved, so the row read is the newly selected one.
        if(evt.getKeyCode()==38 || evt.getKeyCode()==40){
           ListarDetalle(tblHist.getValueAt(tblGridVentas.getSelectedRow(), 17).toString());
        }
    }//GEN-LAST:event_tblGridVentasKeyReleased

    private void tblGridVentasMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridVentasMouseClicked
         // The dialog gets the document id through its public field before setVisible, because a
         // modal setVisible blocks until the dialog closes. The first press of the double click
         // has already loaded the detail.
         if (evt.getClickCount() == 2) {
              nroFacturacion=tblHist.getValueAt(tblGridVentas.getSelectedRow(), 17).toString();            
              frmListadoCuotasHist  v  = new frmListadoCuotasHist(null, true);
              v.nroFacturacion=nroFacturacion; 
              v.pack();
              v.setLocationRelativeTo(this);
              v.setVisible(true);
              
      }
    }//GEN-LAST:event_tblGridVentasMouseClicked

    private void tblGridVentasMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridVentasMousePressed
      // mousePressed fires before mouseClicked, so each press loads the detail of the row under
      // the pointer.
      ListarDetalle(tblHist.getValueAt(tblGridVentas.getSelectedRow(), 17).toString());
    }//GEN-LAST:event_tblGridVentasMousePressed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
     try {
                    // The dates are only read here to print them. The query reads the pickers
                    // again inside the worker: the chosen client's documents in the range, or
                    // every client's while none is chosen.
                    DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                    DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
                    System.out.println("desde : "+fec_desde.getDate());
                    System.out.println("Hasta : "+fec_hasta.getDate()); 
                    // With no client chosen, op 3 lists all clients in the range; with key K, op 2
                    // lists K's documents in the range.
                    ListarHistorico(idCodgigo_cli,idCodgigo_cli == null ? 3 : 2);
                    
                    } catch (Exception ex) {
                      Logger.getLogger(frmImprimiDocumentos.class.getName()).log(Level.SEVERE, null, ex);
    }
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
       
      // Key code 112 is F1, which opens the picker whatever the field holds; 10 is Enter, which
      // looks the text up as document number or reference code. Quotes are doubled, so 12'3 is
      // sent as '12''3'.
      if (evt.getKeyCode() == 112) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == 10) {
            String codigo = TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
        }
        // tblHist is replaced only when the worker started above finishes, so this test sees the
        // rows of the last search that finished. When it has rows, focus moves to the first grid
        // row.
        if(evt.getKeyCode() == 10 && tblHist!= null && tblHist.getRowCount()>0){
        tblGridVentas.requestFocus(); 
        tblGridVentas.changeSelection(0, 0, false, false);  
        } 
        
        
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Every text change in txt passes through printIt.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt)   
    {
        DocumentListener documentListener =   
        new DocumentListener()   
        {
            public void changedUpdate(DocumentEvent documentEvent)   
            {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent)   
            {
                printIt(documentEvent);
            }
            public void removeUpdate(DocumentEvent documentEvent)   
            {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    /**
     * Attribute change events are ignored. Each insert or removal starts a new op 4 search, and
     * only the search started last fills the grid.
     */
    private void printIt(DocumentEvent documentEvent)   
    {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE))   
        {
            if (type.equals(DocumentEvent.EventType.INSERT))   
               {
               txtChanged();  // Cada vez que se INGRESA algo dentro del cuadro de texto
               }
            else if (type.equals(DocumentEvent.EventType.REMOVE))   
              {
              // Cada vez que se BORRA algo del cuadro de texto
              txtChanged();
              }
        }
    }
    
     /**
      * The field's current text is searched as typed. A setText that replaces existing text fires
      * a removal and then an insert, which starts two searches.
      */
     private void txtChanged() {      
         ListarHistorico(txtNroComprobante.getText(),4);        
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * Detail grid, whose model is ModelD.
     */
    private javax.swing.JTable tblGridDetalle;
    /**
     * History grid, whose model is ModeCab; its selected row indexes tblHist.
     */
    private javax.swing.JTable tblGridVentas;
    /**
     * SwingX date pickers, read for the date range of ops 2 and 3.
     */
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Hasta;
    private javax.swing.JTextField txtNroComprobante;
    // End of variables declaration//GEN-END:variables

}
