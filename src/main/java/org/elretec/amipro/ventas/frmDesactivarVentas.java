/*
 * Lets the user look up customer receivables, then drill into one account's instalments and the
 * lines of its invoice, across three grids. Text typed into TxtCliente starts a background query.
 * Its rows are kept raw in tblCreditos and shown, reformatted, in tblGridCreditos, and only the
 * most recently started search may fill the grid. Choosing a credits row reads raw columns of
 * tblCreditos at the same row index: column 4 loads instalments through LLenarCuotas, and column 0
 * loads invoice detail through ListarDetalle, both on the calling thread. The constructor must run
 * initComponents before the header and listener setup, because those act on the tables it creates.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmDesactivarVentas extends javax.swing.JInternalFrame {
    /**
     * Column layout for tblGridCreditos; only done() fills it, and it is rebuilt from empty on
     * each accepted search.
     */
    private ModelClass modelCreditos;
    /**
     * doInBackground declares locals with these same names, so the worker thread does not use
     * these fields; LLenarCuotas reassigns logC.
     */
    private IdCreditos idC;
    private LogCreditos logC;
    /**
     * Raw result of the latest accepted search. Grid row i is built from row i here, so listeners
     * index it with the grid's selected row. It is null until the first search finishes.
     */
    private ListTableModel tblCreditos;
    /**
     * Worker of the most recently started search; done() compares itself against this to drop
     * stale results.
     */
    private SwingWorker workCreditos;
    /**
     * Shared formatter; FormatMoney is always given the cell's toString().
     */
    clsUtilidades format = new clsUtilidades();
    private ModelClass modelCuotas;
    private IdCompras idComp;
    /**
     * Raw instalment rows of the last LLenarCuotas call; the Enter handler checks its row count
     * before moving focus.
     */
    private ListTableModel tblCuotas;
    private ModelClass ModelProd;
    private IdPedidos idPed;
    private LogPedidos logPed;
    private ListTableModel tblDet;
    private IdFacturacion IdF;
    private LogFacturacion LogF;
    /**
     * Raw column 4 of the credits row last chosen by mouse press or arrow/Enter release; Enter
     * reuses it as is.
     */
    private String idctaxp;
    /** Creates new form frmDesactivarVentas */
    public frmDesactivarVentas() {
        // Creates the tables; the header methods below replace their placeholder models, so they
        // must come after it.
        initComponents();
        CabeceraCreditos();
        // Every edit of TxtCliente can start a credits search from here on.
        setJTexFieldChanged_filtrar(TxtCliente);
        cabeceraCuotas();
        Eventos();
        cabeceraProducto();
    }

    /**
     * The widths are set after setModel because JTable rebuilds its columns from the new model,
     * which would drop earlier widths.
     */
    private void cabeceraProducto(){
        ModelProd = new ModelClass();
        ModelProd.addColumn("Codigo");
        ModelProd.addColumn("Cantidad");
        ModelProd.addColumn("Producto");
        tblGridDetalle.setModel(ModelProd);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(250);
    }

    /**
     * Rebuilds the detail grid from the lines of the invoice whose id is given; it is called only
     * from the mouse handler of the credits grid.
     */
    private void ListarDetalle(String Filtro){
        idPed= new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='"+escaparLiteral(Filtro)+"' ");
        tblDet=logPed.listarDetalleFacturacion(idPed);
        // Clearing first makes a new selection replace the old lines instead of appending to them.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelProd);
        for (int i=0;i<tblDet.getRowCount();i++){
            // Raw column 4 fills Cantidad and goes through FormatMoney, so quantities get the
            // money format.
            ModelProd.addRow(new Object[]{tblDet.getValueAt(i, 0),format.FormatMoney(tblDet.getValueAt(i, 4).toString()),tblDet.getValueAt(i, 2)});
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a '…' SQL literal: O'Neil becomes
     * O''Neil. Null comes back as null, which Java string concatenation writes into the condition
     * as the text null.
     */
    private static String escaparLiteral(String valor){
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Sets widths for columns 0 to 6 and 9 only; SALDO and TOT/FAC keep the default width.
     */
    private void CabeceraCreditos(){
        modelCreditos = new ModelClass();
        modelCreditos.addColumn("DOCUMENTO");
        modelCreditos.addColumn("FEC/EMISION");
        modelCreditos.addColumn("CLIENTE");
        modelCreditos.addColumn("VENCIMIENTO");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("CREDITO");
        modelCreditos.addColumn("PAGOS");
        modelCreditos.addColumn("SALDO");
        modelCreditos.addColumn("TOT/FAC");
        modelCreditos.addColumn("FINANCIERA");
        tblGridCreditos.setModel(modelCreditos);
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(100);// doc
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth(80);// F/C
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth(300);// Cliente
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth(90);// Vencimiento
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth(50); // M
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth(87);//Credito
        tblGridCreditos.getColumnModel().getColumn(6).setPreferredWidth(87); // pagos
        tblGridCreditos.getColumnModel().getColumn(9).setPreferredWidth(130); //Fin
    }

    /**
     * Runs the credits query off the event thread. Each call builds a new worker and records it in
     * workCreditos, so a later call supersedes earlier ones even while they are still running.
     */
    private void LLenarCreditos(final String cod){
        SwingWorker work = new SwingWorker<ListTableModel,Object>() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception{
                     // escape quotes so the typed text stays a literal
                     String filtro = escaparLiteral(cod);
                     IdCreditos idC = new IdCreditos();
                     LogCreditos logC = new LogCreditos();
                    // The checkbox is read here, on the worker thread. When it is selected, the
                    // condition is an exact match on idcliente. Otherwise it is a case-insensitive
                    // substring match through ilike: typing ana gives where cliente ilike '%ana%',
                    // and an empty field gives '%%', which matches every row whose cliente is not
                    // null.
                    if(rdbPorCliente.isSelected()){
                     idC.setCondicion("where idcliente = '"+filtro+"'");
                    }else{
                     idC.setCondicion("where cliente ilike '%"+ filtro+"%'");
                    }
                     // Kept in the worker's own field so that done(), which runs on the event
                     // thread, can publish it.
                     resultado = logC.lista_cab_ctas_x_cobrar(idC);
                return resultado;
            }
            @Override
            protected void done(){
                // Only the search started last fills tblCreditos and the grid; the results of
                // earlier searches that finish later are dropped.
                if (this != workCreditos) {
                    return;
                }
                tblCreditos = resultado;
                // Cleared and refilled in the same order as tblCreditos, which keeps grid and raw
                // row indexes aligned for the listeners.
                clsUtilidades.limpiarDatos(tblGridCreditos,modelCreditos);
                for(int i=0;i<tblCreditos.getRowCount();i++){
                    // Each grid column comes from the raw column written here; for example,
                    // DOCUMENTO comes from 8 and CLIENTE from 19. Only CREDITO, PAGOS, SALDO and
                    // TOT/FAC pass through FormatMoney. The listeners read raw columns 0 and 4,
                    // and neither is displayed.
                    modelCreditos.addRow(new Object[]{tblCreditos.getValueAt(i, 8), tblCreditos.getValueAt(i, 9),
                                tblCreditos.getValueAt(i, 19), tblCreditos.getValueAt(i, 15),
                                tblCreditos.getValueAt(i, 10).toString(), format.FormatMoney(tblCreditos.getValueAt(i, 11).toString()),
                                format.FormatMoney(tblCreditos.getValueAt(i, 12).toString()), format.FormatMoney(tblCreditos.getValueAt(i, 13).toString()),
                                format.FormatMoney(tblCreditos.getValueAt(i, 18).toString()), tblCreditos.getValueAt(i, 20).toString()});
                }
                     }
        };
        // Recorded before execute, so the check in done() finds this worker as the current one.
        workCreditos = work;
        work.execute();
    }

    /**
     * Defines the eleven instalment columns and their widths, then sets the renderer and the
     * hidden columns.
     */
    private void cabeceraCuotas(){
        modelCuotas = new ModelClass();
        modelCuotas.addColumn("Nr\u00b0");
        modelCuotas.addColumn("FECHA");
        modelCuotas.addColumn("CAPITAL");
        modelCuotas.addColumn("INTERES");
        modelCuotas.addColumn("CUOTA");
        modelCuotas.addColumn("NCR");
        modelCuotas.addColumn("DSCTO");
        modelCuotas.addColumn("MORA");
        modelCuotas.addColumn("AMORTIZAC.");
        modelCuotas.addColumn("SALDO");
        modelCuotas.addColumn("ETADO");
        tblGridCuotas.setModel(modelCuotas);
        tblGridCuotas.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridCuotas.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblGridCuotas.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(4).setPreferredWidth(60);
        tblGridCuotas.getColumnModel().getColumn(5).setPreferredWidth(50);
        tblGridCuotas.getColumnModel().getColumn(6).setPreferredWidth(50);
        tblGridCuotas.getColumnModel().getColumn(7).setPreferredWidth(60);
        tblGridCuotas.getColumnModel().getColumn(8).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(9).setPreferredWidth(60);
        tblGridCuotas.getColumnModel().getColumn(10).setPreferredWidth(80);
        // The same renderer is registered for each of these five classes, so every cell goes
        // through RenderCuotasDoctos whatever class the model reports for its column.
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Object.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(BigDecimal.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Double.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Number.class, new RenderCuotasDoctos(10));
        // Columns 2 and 3 (CAPITAL, INTERES) are passed here after their widths are set.
        clsUtilidades.setOcultarColumnasJTable(tblGridCuotas, new int[]{2,3});
    }

    /**
     * Wires the credits grid to load instalments and detail, and the instalment grid to record the
     * pressed row.
     */
    private void Eventos(){
          tblGridCreditos.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt){
               // Mouse selection sets idctaxp, then loads instalments and invoice lines for the
               // same row index of tblCreditos.
               idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
               LLenarCuotas(idctaxp);
               // Only the mouse path loads invoice detail; keyboard navigation reloads instalments
               // but leaves the detail grid as it was.
               ListarDetalle(tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 0).toString());
            }
        });

         tblGridCreditos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt){
                  if(evt.getKeyCode() == KeyEvent.VK_ENTER){
                   // Uses idctaxp as it stood before this key, set by the last mouse press or key
                   // release, not by the current selection.
                   LLenarCuotas(idctaxp);
                   // Focus moves to the instalment grid only when the account has at least one
                   // instalment.
                   if (tblCuotas.getRowCount() > 0){
                    tblGridCuotas.requestFocus();
                   }
                  }
            }
             @Override
             public void keyReleased(KeyEvent evt){
               // Handled on release because JTable moves its selection while the key is pressed,
               // so the row read here is the new one. This requires a selected row.
               if ((evt.getKeyCode() ==  KeyEvent.VK_UP || evt.getKeyCode() ==  KeyEvent.VK_DOWN || evt.getKeyCode() ==  KeyEvent.VK_ENTER) && tblGridCreditos.getSelectedRowCount() > 0){
                   idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                   LLenarCuotas(idctaxp);
               }
             }
        });

          tblGridCuotas.addMouseListener(new MouseAdapter() {
           private  String idcuota;
            @Override
            public void mousePressed(MouseEvent evt){
               // Records raw column 1 of the pressed instalment row in this listener's own field.
               idcuota = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
            }
        });





    }

    /**
     * Runs the instalment query synchronously on the calling thread, unlike the credits search.
     */
    private void LLenarCuotas(String idCuenta){
        idComp = new IdCompras();
        logC = new LogCreditos();
        String stado="";
        // Ordering by nrocuota ascending makes the grid list instalments in sequence.
        idComp.setCondicion(" where idcuenta_xcobrar= '"+escaparLiteral(idCuenta)+"' order by nrocuota asc");
        tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);
        clsUtilidades.limpiarDatos(tblGridCreditos,modelCuotas);
        for(int i=0;i<tblCuotas.getRowCount();i++){
            // DSCTO is the literal "0.0" for every row and does not come from the data. NCR comes
            // from raw column 30, and ETADO is the text of raw column 22. The other amount columns
            // are money-formatted.
            modelCuotas.addRow(new Object[]{tblCuotas.getValueAt(i, 2), tblCuotas.getValueAt(i, 3),
                        format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 30).toString()),
                        "0.0", format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                        tblCuotas.getValueAt(i, 22).toString()});
        }
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridCuotas = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridCreditos = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        rdbPorCliente = new javax.swing.JCheckBox();

        setClosable(true);
        setIconifiable(true);
        setPreferredSize(new java.awt.Dimension(1024, 550));
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.BorderLayout());

        // Placeholder model; cabeceraCuotas replaces it in the constructor, as the other header
        // methods do for the other two grids.
        tblGridCuotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridCuotas);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        // getResource returns null for a missing resource, and ImageIcon then fails with a
        // NullPointerException while the form is being built.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Services.png"))); // NOI18N
        jButton1.setText("Vereficar Serie");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jPanel3.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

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
        jScrollPane3.setViewportView(tblGridDetalle);

        // The detail grid sits at the line end of the same panel, beside the instalments.
        jPanel3.add(jScrollPane3, java.awt.BorderLayout.LINE_END);

        jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The credits panel sits at the top of the content, 250 pixels high, above the instalment
        // and detail panel.
        jPanel4.setPreferredSize(new java.awt.Dimension(880, 250));
        jPanel4.setLayout(new java.awt.BorderLayout());

        tblGridCreditos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridCreditos);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/001_06.png"))); // NOI18N
        jButton2.setText("Procesar Operación");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton2);

        jPanel4.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(650, 30));
        // With no layout manager, each child below needs explicit setBounds or it is not shown.
        jPanel2.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 2, 50, 24);
        jPanel2.add(jTextField1);
        jTextField1.setBounds(70, 2, 60, 24);
        jPanel2.add(TxtCliente);
        TxtCliente.setBounds(130, 2, 290, 24);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("D.N.I :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(420, 2, 60, 24);
        jPanel2.add(jTextField3);
        jTextField3.setBounds(490, 2, 90, 24);

        jRadioButton1.setText("Incautada ");
        jPanel2.add(jRadioButton1);
        jRadioButton1.setBounds(680, 4, 80, 22);

        jRadioButton2.setText("Robada");
        jPanel2.add(jRadioButton2);
        jRadioButton2.setBounds(780, 4, 90, 22);

        rdbPorCliente.setText("porCliente");
        jPanel2.add(rdbPorCliente);
        rdbPorCliente.setBounds(580, 4, 75, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // Sizes the frame from the preferred sizes set above, including the 1024×550 frame size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
       IdF = new IdFacturacion();
       LogF = new LogFacturacion();
       // Raw column 0 of the selected credits row, the same value ListarDetalle filters on. It
       // needs a selected row and a finished search.
       IdF.setIdfacturacion(tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 0).toString());
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * All three document callbacks forward to printIt, so every kind of change is filtered in one
     * place.
     */
    private void setJTexFieldChanged_filtrar(JTextField  txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt(DocumentEvent documentEvent) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events report attribute changes, not text changes, and are ignored. Inserts and
        // removals both search, so typing ana starts three searches, and only the last one fills
        // the grid.
        if(!type.equals(DocumentEvent.EventType.CHANGE)){
            if(type.equals(DocumentEvent.EventType.INSERT)){
                txtChanged();
            }else if(type.equals(DocumentEvent.EventType.REMOVE)){
                txtChanged();
            }
        }
    }

    private void txtChanged() {
        // Typing searches only while the checkbox is clear; while it is selected, edits start
        // nothing.
        if(!rdbPorCliente.isSelected()){
            LLenarCreditos(TxtCliente.getText());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * Checkbox that selects which of the two search conditions LLenarCreditos builds, and whether
     * typing searches at all.
     */
    private javax.swing.JCheckBox rdbPorCliente;
    private javax.swing.JTable tblGridCreditos;
    private javax.swing.JTable tblGridCuotas;
    private javax.swing.JTable tblGridDetalle;
    // End of variables declaration//GEN-END:variables

}
