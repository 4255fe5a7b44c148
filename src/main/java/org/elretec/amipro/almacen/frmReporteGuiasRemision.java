/*
 * Lists remission guides (vouchers whose text before the first '/' is GRE and whose estado is '1')
 * in an upper grid, and shows the lines of the clicked guide in a lower grid. Listing queries run
 * on a SwingWorker through llenarGuia, started by the constructor, the Consultar button, a
 * customer choice and each text edit of the voucher field; only the most recently started worker
 * fills the grid. The full result is kept in tblDoc, whose rows line up by index with the grid, so
 * a row click reads the guide id from tblDoc and loads its lines synchronously through
 * ListarDetalle. The customer is chosen by code plus Enter, which goes through FiltrarCliente, or
 * through a picker dialog.
 */
package org.elretec.amipro.almacen;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.configuracion.LogCliente;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.rendersTables.RenderDocVentasAnulados;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;

public class frmReporteGuiasRemision extends javax.swing.JInternalFrame {

    
   
    /**
     * Zone and route ids of the chosen customer address, set either by seleccionarFormulario or by
     * FiltrarCliente when the customer has exactly one address.
     */
    private String idzona_cli, idRuta_cli;
    /**
     * Id of the chosen customer; llenarGuia receives it with op 1 to list only that customer's
     * guides.
     */
    private  String idCodgigo_cli;
    /**
     * Address id of the chosen customer; reset to "" when the customer has no address.
     */
    private String idDirCliente;
     private IdCliente idcliente; 
    private LogCliente logcliente;
    /**
     * Result of the last customer lookup in FiltrarCliente; only its first row is used.
     */
    private ListTableModel tflFiltradoCliente; 
    /**
     * Display model of the upper grid, rebuilt row by row in each accepted worker's done().
     */
    private  ModelClass ModelGuia;
    private IdGuiaremision IdG;
    private LogGuiaremision LogG;
    /**
     * Full result of the accepted listing query; row i here is row i of the upper grid, which is
     * what the click handler relies on to read the hidden id in column 0.
     */
    private ListTableModel tblDoc;
    /**
     * Worker started last; done() compares itself with this field to discard results of older,
     * slower queries.
     */
    private SwingWorker workGuias;
    /**
     * Lines of the guide last clicked; rows line up with tblGridDetalle, and the "Ver series"
     * button reads its column 0.
     */
    private ListTableModel tblDetalle;
    private ModelClass ModelDet;
    clsUtilidades format=new clsUtilidades();
    /**
     * Both this and nro_guia_Ref receive column 0 of the clicked row; this one feeds
     * ListarDetalle, the other is handed to the series dialog.
     */
    private  String  nrodDoc;
    private  String  nro_guia_Ref;
    /** Creates new form frmReporteGuiasRemision */
    public frmReporteGuiasRemision() {
        // Must come first: Cabecera and cabeceraDetalle replace models on tables that
        // initComponents creates.
        initComponents();
        Cabecera();
        cabeceraDetalle();
        
        // The worker reads these pickers on its background thread: they are set to today before
        // the first llenarGuia call is queued.
        txtFecha_Desde.setDate(format.getDateOfDay());
        // The pickers display and parse dates as day/month/year.
        txtFecha_Desde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecha_Hasta.setDate(format.getDateOfDay());
        txtFecha_Hasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Initial listing with op 0, which with both pickers at today shows today's guides.
        llenarGuia("",0);
        
        // From here on every insert or removal in the voucher field re-queries with op 2;
        // attaching it after the initial load keeps setup from firing a search.
        setJTexFieldChanged_filtrar(txtNroComprobante);
    }

    /**
     * Replaces the designer's four placeholder columns with seven display columns; column 6 keeps
     * the default width.
     */
    private void Cabecera() {
    
        ModelGuia = new ModelClass();
        ModelGuia.addColumn("Nro.Guia");
       ModelGuia.addColumn("Fecha");
       ModelGuia.addColumn("Cliente");
       ModelGuia.addColumn("Ruc/Dni");
       ModelGuia.addColumn("Direccion");
       ModelGuia.addColumn("Doc.Ref");
       ModelGuia.addColumn("Anulado");
      
       tblGridDocs.setModel(ModelGuia);
       tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(120);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(60);
         tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(270);
          tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(70);
           tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(300);
            tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(60);
            // The 6 handed to the renderer is the index of the "Anulado" column in ModelGuia, the
            // last of its seven columns.
            tblGridDocs.setDefaultRenderer(String.class, new RenderDocVentasAnulados(6)); 
        
        
       
    }
    
     /**
      * Runs the query on a SwingWorker and fills the grid in done(), which runs on the event
      * thread. op 0 and op 3 filter by the two date pickers, op 1 by customer id, and op 2 by a
      * fragment of the voucher number. Any other op value leaves the condition unset. Each call
      * replaces tblDoc, so a later call overwrites the model that earlier row clicks index into.
      */
     private void llenarGuia(final String filtro,final int op) {
        // Raw SwingWorker; doInBackground narrows its return type to ListTableModel, and done()
        // reads the resultado field instead of calling get().
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {

                // Local instances shadow the fields, so the background thread never shares the
                // objects that ListarDetalle reuses on the event thread.
                IdGuiaremision IdG = new IdGuiaremision();
                LogGuiaremision LogG = new LogGuiaremision();
                
                // Every branch orders by split_part(nro_comprobante,'-',2)::integer, the text
                // after the first '-' read as a number; for "X/A-9" and "X/A-10" that gives 9
                // before 10, where a text sort would put "10" first.
                if(op==0){
                    // The picker dates are written into the SQL as quoted strings; BETWEEN
                    // includes both the start and end dates.
                    DateTime    fec_desde=new DateTime(txtFecha_Desde.getDate());
                    DateTime    fec_hasta=new DateTime(txtFecha_Hasta.getDate());
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1'  and fecha between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"' order by split_part(nro_comprobante, '-', 2)::integer ");
                    }else if(op==1){
                    
                    // Single quotes in the filter are doubled so they stay inside the SQL literal,
                    // for example O'Neil becomes O''Neil.
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1' and idcliente='"+filtro.replace("'", "''")+"' order by split_part(nro_comprobante, '-', 2)::integer ");
                    }else if(op==2){
                    // ilike '%text%' is a case-insensitive substring match, so an empty field
                    // matches every GRE row with estado '1' regardless of the date pickers.
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1' and nro_comprobante ilike'%"+filtro.replace("'", "''")+"%' order by split_part(nro_comprobante, '-', 2)::integer");
                }else if(op==3){

                    DateTime    fec_desde=new DateTime(txtFecha_Desde.getDate());
                    DateTime    fec_hasta=new DateTime(txtFecha_Hasta.getDate());
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1'  and fecha between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"' order by split_part(nro_comprobante, '-', 2)::integer");
                
                }
                resultado = LogG.V_LISTAR_GUIAS_REMISION(IdG);
                return resultado;
            }

            @Override
            protected void done() {
                // Example: typing "1" then "2" starts two workers; if the "1" query finishes last,
                // workGuias already points at the "2" worker, so this one returns without touching
                // the grid.
                if (this != workGuias) {
                    return;
                }
                // Assigned only here, on the event thread, so tblDoc always matches what the grid
                // currently shows.
                tblDoc = resultado;

                // Clears the old rows first; without it each query would append to the previous
                // result.
                clsUtilidades.limpiarDatos(tblGridDocs, ModelGuia);
                for (int i = 0; i < tblDoc.getRowCount(); i++) {
                    // Result columns 1 to 5 go to the first five display columns, column 31 to
                    // Doc.Ref and column 8 to Anulado; column 0, the guide id, is not shown and
                    // stays reachable only through tblDoc.
                    ModelGuia.addRow(new Object[]{
                                tblDoc.getValueAt(i, 1),
                                tblDoc.getValueAt(i, 2),
                                tblDoc.getValueAt(i, 3),
                                tblDoc.getValueAt(i, 4),
                                tblDoc.getValueAt(i, 5),
                                tblDoc.getValueAt(i, 31),
                                tblDoc.getValueAt(i, 8)
                                
                                
                            });
                }

            }
        };
        // Recorded as the latest worker before it starts, so its own done() passes the check
        // unless a newer call replaces it.
        workGuias = work;
        work.execute();

    }
     
     
     /**
      * Four display columns for the guide lines, with most of the width going to the description.
      */
     private void cabeceraDetalle() {
        ModelDet = new ModelClass();
        ModelDet.addColumn("Cantidad");
        ModelDet.addColumn("Unidad");
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Descripción");


        tblGridDetalle.setModel(ModelDet);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(70);//cantidad
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(70);//unidad
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(70);//cod
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(800);//des
        
    }
    
     /**
      * Runs the detail query on the calling thread, the event thread when it comes from a click,
      * and overwrites the IdG and LogG fields each time.
      */
     private void ListarDetalle( String condi) {
        IdG = new IdGuiaremision();
        LogG = new LogGuiaremision();

        // condi is the guide id taken from column 0 of tblDoc; quotes are doubled as in
        // llenarGuia.
        IdG.setCondicion("where idguiaremision='" + condi.replace("'", "''") + "'");
        tblDetalle = LogG.v_listar_detalle_guia_remisio(IdG);


        // Clears the previous guide's lines before the new ones are added.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDet);
        for (int i = 0; i < tblDetalle.getRowCount(); i++) {
            // Column 4 is parsed and rounded to 2 decimals for Cantidad, column 3 gives Unidad,
            // column 0 trimmed gives Codigo and column 2 gives the description; a value in column
            // 4 that is not numeric makes Double.parseDouble throw.
            ModelDet.addRow(new Object[]{
                        format.redondear(Double.parseDouble(tblDetalle.getValueAt(i, 4).toString()),2),
                        tblDetalle.getValueAt(i, 3).toString(),
                        tblDetalle.getValueAt(i, 0).toString().trim(),
                        tblDetalle.getValueAt(i, 2)
                        });

        }

    }
    
    //metodo para buscar en un formulario de eleccion----------------
    private void seleccionarFormulario(){
         // The choice is read from frmListadoClientes' static getDataInf() right after setVisible
         // returns, so this depends on setVisible blocking until the dialog closes.
         frmListadoClientes v=new frmListadoClientes(null,true);
              v.pack();
              v.setLocationRelativeTo(this);
              v.setVisible(true);
              // Fields are filled only when slots 0 to 4 are all non-null; otherwise the text
              // boxes and the listing stay as they were.
              if(frmListadoClientes.getDataInf()[0]!=null && frmListadoClientes.getDataInf()[1]!=null && frmListadoClientes.getDataInf()[2]!=null
              && frmListadoClientes.getDataInf()[3]!=null && frmListadoClientes.getDataInf()[4]!=null){
                  
                  // Slot mapping: 1 address text, 2 code, 3 name, 7 zone, 6 route, 0 customer id,
                  // 8 address id.
                  TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString()); 
              TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
              TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
              idzona_cli=frmListadoClientes.getDataInf()[7].toString();
              idRuta_cli=frmListadoClientes.getDataInf()[6].toString();
              idCodgigo_cli=frmListadoClientes.getDataInf()[0].toString();
              idDirCliente=frmListadoClientes.getDataInf()[8].toString();
              //para listar los documentos solo de este cliente
              llenarGuia(idCodgigo_cli,1);
             
              
              }
             
         
    }
    
    /**
     * Condicion is inserted raw after WHERE, so callers must escape quotes first. With no match
     * the picker opens; with matches only the first row is used, and its address count picks the
     * branch: none clears the fields, one fills them and re-lists, several open the picker.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
           
            // Lookup columns: 4 is shown as the code, 1 as the name and 0 holds the customer id.
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
            
            // Reuses the same IdCliente object, now filtered by the found id, to list that
            // customer's addresses.
            idcliente.setCondicion(" WHERE idcliente=  '" + String.valueOf(tflFiltradoCliente.getValueAt(0, 0)).replace("'", "''") + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object options[] = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                
                // Clears the partly filled customer and returns focus to the code field so another
                // code can be typed.
                TxtCodCliente.setText("");
              TxtCliente.setText("");
              TxtDireccliente.setText("");
                idDirCliente = "";
               
                TxtCodCliente.requestFocus();
           
            } else if (tflFiltraDirec.getRowCount() == 1) {
                // Address columns: 2 text, 1 address id, 3 route, 5 zone.
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                System.out.println("linea de credito");
                //para listar los documentos solo de este cliente
                llenarGuia(idCodgigo_cli,1);
               
            } else if (tflFiltraDirec.getRowCount() > 1) {
                // With several addresses the user picks one in the dialog, and
                // seleccionarFormulario re-lists the guides itself.
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            System.out.println("Sleccionando formularios :----");
            // No customer matched, so the picker dialog lets the user search instead.
            seleccionarFormulario();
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
        jToolBar2 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDocs = new javax.swing.JTable();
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
        setMaximizable(true);
        setResizable(true);
        setTitle("CONSULTA DE GUIAS DE REMISION");
        setPreferredSize(new java.awt.Dimension(1018, 550));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model from the designer; cabeceraDetalle replaces it in the constructor.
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

        jToolBar2.setBorder(null);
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

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(682, 250));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(696, 140));
        jPanel3.setLayout(new java.awt.BorderLayout());

        // The horizontal scrollbar is always shown because the guide columns' preferred widths add
        // up to more than the panel's usual width.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        tblGridDocs.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridDocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDocsMouseClicked(evt);
            }
        });
        tblGridDocs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridDocsKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridDocsKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDocs);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(678, 50));
        // Null layout: every control in this header panel is placed with explicit setBounds
        // coordinates.
        jPanel4.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(5, 3, 70, 22);

        // Name and address are read-only; they are filled only from the customer lookup or the
        // picker.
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

        // The only editable customer field; Enter, F1 or a double click here starts the customer
        // lookup.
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
        TxtCodCliente.setBounds(80, 3, 60, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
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

    private void tblGridDocsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDocsMouseClicked
       
            // A single click with a row selected loads that guide's lines. The selected view index
            // is used directly on tblDoc, which holds only while the grid has no sorter or filter.
            if (evt.getClickCount() == 1 && tblGridDocs.getSelectedRowCount() > 0) {
          
          nrodDoc=tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
          nro_guia_Ref=tblDoc.getValueAt(tblGridDocs.getSelectedRow(), 0).toString();
           ListarDetalle(nrodDoc);
        }
    }//GEN-LAST:event_tblGridDocsMouseClicked

    private void tblGridDocsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDocsKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER ){

        }
    }//GEN-LAST:event_tblGridDocsKeyPressed

    private void tblGridDocsKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDocsKeyReleased
        if(evt.getKeyCode()==38 ){
            
        }
        
        if(evt.getKeyCode()==40 ){
            
        }
    }//GEN-LAST:event_tblGridDocsKeyReleased

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TxtCodClienteMouseClicked
        // A double click opens the customer picker, the same as F1.
        if(evt.getClickCount()==2){
          seleccionarFormulario();  
          
        }
    }//GEN-LAST:event_TxtCodClienteMouseClicked

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
      // F1 opens the picker; Enter with non-empty text looks the customer up by nro_documento or
      // codigo_referencial. Enter on an empty field does nothing.
      if(evt.getKeyCode()==KeyEvent.VK_F1){
           seleccionarFormulario();  
      }else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Quotes are doubled once and the escaped text is reused in both comparisons, for
                // example A'1 becomes A''1.
                String codigo = TxtCodCliente.getText().replace("'", "''");
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
      } 
      
       if (evt.getKeyCode()==KeyEvent.VK_ENTER){
           
       }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
            
        
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
        
        
       
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
        
    }//GEN-LAST:event_jLabel2MouseClicked

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
           // Needs a selected line in the detail grid. Its product code (column 0 of tblDetalle)
           // and the id of the guide last clicked are passed to the series dialog in that order.
           if(tblGridDetalle.getSelectedRowCount()>0){
               ArrayList data=new ArrayList();
               String  cod_producto=tblDetalle.getValueAt(tblGridDetalle.getSelectedRow(),0).toString();
               data.add(cod_producto);
               data.add(nro_guia_Ref);
             frmVerificaSeriesTraslado v=new frmVerificaSeriesTraslado(null,true,data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            
            
         }else {
                // Message type 2 is JOptionPane.WARNING_MESSAGE.
                JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun prducto del detalle", "Aviso", 2);
            }
        
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        // Re-runs the date-range listing with op 0; it ignores both the chosen customer and the
        // voucher text.
        llenarGuia("", 0);
    }//GEN-LAST:event_btnBuscarActionPerformed
    
    private void setJTexFieldChanged_filtrar(final JTextField  txt) {
        // All three callbacks go through printIt, which decides whether the change starts a
        // search.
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

    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events report attribute changes, not text changes, so only inserts and removals
        // start a search. Each keystroke starts its own worker; only the one started last fills
        // the grid.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
               txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
              txtChanged();
            }
        }
    }

    private void txtChanged(){
         // Reads the field text when the event fires, so each keystroke searches with the whole
         // current text, and an empty field lists every GRE guide.
         llenarGuia(txtNroComprobante.getText(), 2);
       
    }
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JButton btnBuscar;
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
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridDocs;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Hasta;
    private javax.swing.JTextField txtNroComprobante;
    // End of variables declaration//GEN-END:variables
}
