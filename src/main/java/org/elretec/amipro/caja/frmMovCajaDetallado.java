/*
 * Totals the cash movements of one box over a date range in one of two grid layouts: one row per
 * currency with a column per payment form, or one row per payment form with a soles and a dollars
 * column. On opening, both date pickers are set to today and a background worker loads the newest
 * active default exchange rate into the rate label. Each key release in the box field starts a
 * background lookup of the box name. A search, or the rate load once a numeric box id is present,
 * goes through interpolacion, which rebuilds the grid's columns and then fills rows from
 * LogMovimientosCaja.CUR_MOVIMIENTOS_CAJA. Soles and dollar totals are summed from the returned
 * rows, and the dollar part times the rate gives a net total in soles.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.elretec.amipro.rendersTables.RenderMovCajaDetallado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmMovCajaDetallado extends javax.swing.JInternalFrame {
    
    
    
    /**
     * Grid model built by whichever header method ran last; the listing methods add rows to it, so
     * a header method must run first to give it the matching number of columns.
     */
    private ModelClass ModelF;
    /**
     * Recreated on every listing call; IdM carries the positional parameter list built in the
     * listing methods.
     */
    private LogMovimientosCaja LogM;
    private IdMovimientosCaja IdM;
    /**
     * Result of the last movements query; column 0 is the row label and the next columns hold
     * amounts as strings that are parsed with Double.valueOf.
     */
    private ListTableModel tblMov;        
    
    /**
     * Supplies today's date and FormatMoney, which turns numeric strings into the text shown in
     * the grid and the total labels.
     */
    clsUtilidades format = new clsUtilidades();
    
    /**
     * Box lookup state, written by the getCaja worker; column 1 of tblCaja supplies the name shown
     * beside the id.
     */
    private IdCaja IdC;
    private LogCaja LogC;
    private ListTableModel tblCaja;    
    
    /**
     * Exchange-rate lookup state, written by the ListarTipoCambio worker; the condition it sets
     * asks for a single row.
     */
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    
    /**
     * Text of column 6 of the loaded rate row; it is set only when a rate row comes back.
     */
    private String codTipC;
    /** Creates new form frmMovCajaDetallado */
    public frmMovCajaDetallado() {
        initComponents();        
        // Both pickers show and parse dates as day/month/year, the same pattern the listing
        // methods use to turn the dates into query parameters.
        this.txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        this.txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        this.txtFechaDesde.setDate(format.getDateOfDay());
        this.txtFechaHasta.setDate(format.getDateOfDay());
        
        // Started after the pickers are set, because its done step may start a listing that reads
        // both dates.
        ListarTipoCambio();
    }
    
    private void ListarTipoCambio() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                logTipc = new LogTipoCambio();
                idTipc = new IdTipoCambio();
                // Asks for rows with state 'A' and the default flag '1', newest date first, so the
                // limit keeps the most recent rate.
                idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
                tblCambio = logTipc.listarTipoCambio(idTipc);

                return tblCambio;
            }

            protected void done() {
                // done runs on the event thread; with no row the rate label stays empty, and the
                // listing methods then clear the net total instead of computing it.
                if (((ListTableModel) doInBackground()).getRowCount() > 0) {
                    // This exact text is later parsed with Double.valueOf by both listing methods,
                    // so it has to be a plain decimal such as 3.75.
                    txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
                    codTipC = tblCambio.getValueAt(0, 6).toString();
                    // The first listing runs only after the rate is set, because both listing
                    // methods parse txtTipoCambio for the net total, and only
                    // for a box already typed (both read txtIdCaja as a number).
                    if (txtIdCaja.getText().matches("\\d+")) interpolacion();
                }
            }
        };

        work.execute();
    }
    /**
     * Per-currency layout: a fresh model with five payment-form columns plus TOTAL, attached to
     * the grid.
     */
    private void cabecera_X_Forma_pago(){
           
            ModelF = new ModelClass();
                    ModelF.addColumn("MONEDA");
                    ModelF.addColumn("CANJE");
                    ModelF.addColumn("CHEQUE");
                    ModelF.addColumn("EFECTIVO");
                    ModelF.addColumn("TARJETA");
                    ModelF.addColumn("DEPOSITO");
                    ModelF.addColumn("TOTAL");
                    tblGrid.setModel(ModelF);
                    // Set after setModel, because with the table's default auto-create setting a
                    // new model rebuilds the column model and would drop a renderer attached
                    // earlier.
                    tblGrid.getColumnModel().getColumn(6).setCellRenderer(new RenderMovCajaDetallado());            
           
    }
    /**
     * Pairs each header method with its own listing so ModelF has the columns the rows need. The
     * checkbox is read when this runs, and both listings parse the box id, so callers check that
     * txtIdCaja holds only digits first.
     */
    private void interpolacion(){
        if(chkInterpolar.isSelected()){
            cabecera_X_Forma_pago();
            Listar_X_Forma_pago();
        }else{
            cabecera_X_MONEDA();
            Listar_X_moneda();
        }
    }
    /**
     * Per-payment-form layout with one column per currency.
     */
    private void cabecera_X_MONEDA(){
           
            ModelF = new ModelClass();
                    ModelF.addColumn("F/PAGO");
                    ModelF.addColumn("SOLES");
                    ModelF.addColumn("DOLARES");            
                    tblGrid.setModel(ModelF);          
           
    }
    
    private void Listar_X_Forma_pago(){
        LogM = new LogMovimientosCaja();
        IdM = new IdMovimientosCaja();
        
         SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");        
         String fecha_desde = formateador.format(txtFechaDesde.getDate());
         String fecha_Hasta = formateador.format(txtFechaHasta.getDate()); 
        
         
        // Positional parameters: a literal tag, layout code 1, the movement kind, both dates as
        // dd/MM/yyyy text and the box id as an Integer; Listar_X_moneda builds the same list with
        // layout code 2.
        ArrayList data = new ArrayList();        
        data.add("otrocursor");
        data.add(1);        
                
        if (this.chkVentas.isSelected()) {
             
            data.add(1);
        } else if (this.chkCobranzas.isSelected()) {            
            data.add(2);
        } else {            
            data.add(3);
        }        
        
        data.add(fecha_desde);
        data.add(fecha_Hasta);
        // Integer.valueOf throws NumberFormatException on text that is not digits, which is why
        // both callers test the field against \d+ before reaching this.
        data.add(Integer.valueOf(txtIdCaja.getText()));       
        
        
        IdM.setParams(data);
        tblMov = LogM.CUR_MOVIMIENTOS_CAJA(IdM);
        
        // Called after the query returns and before any row is added to ModelF.
        clsUtilidades.limpiarDatos(tblGrid,ModelF);
        
        double total = 0.0;
        double tot_s = 0.00;
        double tot_d = 0.00;
        // total is per row, not a running sum: it adds the five payment-form columns, e.g. 10 + 0
        // + 50.5 + 20 + 0 = 80.5 for that currency's TOTAL cell.
        for(int i=0;i<tblMov.getRowCount();i++){
            total = Double.valueOf(tblMov.getValueAt(i, 1).toString())+
                    Double.valueOf(tblMov.getValueAt(i, 2).toString())+
                    Double.valueOf(tblMov.getValueAt(i, 3).toString())+
                    Double.valueOf(tblMov.getValueAt(i, 4).toString())+
                    Double.valueOf(tblMov.getValueAt(i, 5).toString());
            ModelF.addRow(new Object[]{                
                tblMov.getValueAt(i, 0),
                format.FormatMoney(tblMov.getValueAt(i, 1).toString()),
                format.FormatMoney(tblMov.getValueAt(i, 2).toString()),
                format.FormatMoney(tblMov.getValueAt(i, 3).toString()),
                format.FormatMoney(tblMov.getValueAt(i, 4).toString()),
                format.FormatMoney(tblMov.getValueAt(i, 5).toString()),
                format.FormatMoney(String.valueOf(total))                    
            });
            
            // Only a row whose currency label is exactly "$" counts as dollars; every other label
            // goes to the soles total.
            if(  tblMov.getValueAt(i, 0).toString().equals("$") ){
                tot_d += total;
            }else{
                tot_s += total;
            }
        }
        //total general convertido a soles
        if (!txtTipoCambio.getText().isEmpty()) {
            double total_neto = tot_s + (tot_d*Double.valueOf(txtTipoCambio.getText())) ;
            lblTotalNeto.setText(format.FormatMoney(String.valueOf(total_neto)));
        } else {
            lblTotalNeto.setText("");
        }
        
        // jLabel5 and jLabel6 sit beside the TOTAL S/ and TOTAL $ captions in the footer.
        jLabel5.setText(format.FormatMoney(String.valueOf(tot_s)));
        jLabel6.setText(format.FormatMoney(String.valueOf(tot_d)));
        
    }
    
    /**
     * Same query with layout code 2. Each returned row is a payment form with its soles and dollar
     * amounts, and the totals are column sums instead of per-row sums.
     */
    private void Listar_X_moneda(){
        LogM = new LogMovimientosCaja();
        IdM = new IdMovimientosCaja();
        
        ArrayList data = new ArrayList();
         
         SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
         String fecha_desde = formateador.format(txtFechaDesde.getDate());
         String fecha_Hasta = formateador.format(txtFechaHasta.getDate());
         
        data.add("otrocursor");
        data.add(2);
        data.add(this.chkVentas.isSelected() ? 1 : (this.chkCobranzas.isSelected() ? 2 : 3));
               
        
        data.add(fecha_desde);
        data.add(fecha_Hasta);
        
        data.add(Integer.valueOf(txtIdCaja.getText()));
        
        IdM.setParams(data);
        tblMov = LogM.CUR_MOVIMIENTOS_CAJA(IdM);
        
        clsUtilidades.limpiarDatos(tblGrid,ModelF);
        
        double tot_s = 0.00;
        double tot_d = 0.00;
        for(int i=0;i<tblMov.getRowCount();i++){
            ModelF.addRow(new Object[]{                
                tblMov.getValueAt(i, 0), //forma de pago
                format.FormatMoney(tblMov.getValueAt(i, 1).toString()), //soles
                format.FormatMoney(tblMov.getValueAt(i, 2).toString()) //dolares
            });
            // Example: rows EFECTIVO 100/10 and TARJETA 50/0 give tot_s 150 and tot_d 10; with a
            // rate of 3.5 the net total is 150 + 35 = 185.
            tot_s += Double.valueOf(tblMov.getValueAt(i, 1).toString());
            tot_d += Double.valueOf(tblMov.getValueAt(i, 2).toString());
        }
        
        //total general convertido a soles
        if (!txtTipoCambio.getText().isEmpty()) {
            double total_neto = tot_s + (tot_d*Double.valueOf(txtTipoCambio.getText())) ; 
            lblTotalNeto.setText(format.FormatMoney(String.valueOf(total_neto)));
        } else {
            lblTotalNeto.setText("");
        }
        jLabel5.setText(format.FormatMoney(String.valueOf(tot_s)));
        jLabel6.setText(format.FormatMoney(String.valueOf(tot_d)));
        
        
    }
    
    
    /**
     * Looks up the name of the typed box in the background, limited to rows whose caja_banco is
     * 'C'.
     */
    private void getCaja(final String idcaja) {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {

                IdC = new IdCaja();
                LogC = new LogCaja();
                // solo se aceptan ids numericos en la condicion
                String id = (idcaja != null && idcaja.matches("\\d+")) ? idcaja : "-1";
                IdC.setCondicion("where idcaja=" + id + " and caja_banco='C'");
                tblCaja = LogC.v_listar_cajas(IdC);

                return tblCaja;
            }

            protected void done() {
                // Fast typing can leave several lookups running, and each done step writes the
                // name or warns on its own. When no row comes back, txtNomCaja keeps the name it
                // showed before.
                if (((ListTableModel) doInBackground()).getRowCount() > 0) {
                    txtNomCaja.setText(((ListTableModel) doInBackground()).getValueAt(0,1).toString());                 

                } else {

                    JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe", "Alerta", JOptionPane.WARNING_MESSAGE);

                }
            }
        };

        work.execute();
    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtIdCaja = new javax.swing.JTextField();
        chkInterpolar = new javax.swing.JCheckBox();
        txtNomCaja = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jButton1 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        // A JLabel, not a text field, so only the rate worker sets the rate that the net total
        // uses.
        txtTipoCambio = new javax.swing.JLabel();
        chkVentas = new javax.swing.JCheckBox();
        chkCobranzas = new javax.swing.JCheckBox();
        chkTodo = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        lblTotalNeto = new  javax.swing.JLabel();
        jLabel5 = new  javax.swing.JLabel();
        jLabel6 = new  javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setTitle("MOVIMIENTOS DE CAJA");
        setPreferredSize(new java.awt.Dimension(700, 330));

        jPanel1.setPreferredSize(new java.awt.Dimension(250, 110));
        jPanel1.setLayout(null);

        jLabel1.setText("CAJA :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(20, 10, 33, 26);

        txtIdCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtIdCajaKeyPressed(evt);
            }
        });
        jPanel1.add(txtIdCaja);
        txtIdCaja.setBounds(64, 10, 50, 26);

        chkInterpolar.setText("INTERPOLAR");
        chkInterpolar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkInterpolarActionPerformed(evt);
            }
        });
        jPanel1.add(chkInterpolar);
        chkInterpolar.setBounds(60, 40, 113, 26);

        txtNomCaja.setEditable(false);
        jPanel1.add(txtNomCaja);
        txtNomCaja.setBounds(129, 10, 167, 26);

        jLabel2.setText("Desde :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(330, 14, 37, 26);
        jPanel1.add(txtFechaDesde);
        txtFechaDesde.setBounds(370, 10, 110, 26);
        jPanel1.add(txtFechaHasta);
        txtFechaHasta.setBounds(490, 10, 100, 26);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search_fill.png"))); // NOI18N
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(190, 40, 110, 30);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("T/CAMBIO :");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(410, 45, 70, 30);

        txtTipoCambio.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtTipoCambio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtTipoCambio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtTipoCambio);
        txtTipoCambio.setBounds(490, 45, 100, 30);

        // The three kind boxes share one ButtonGroup and so exclude each other; chkTodo starts
        // selected, so a first search uses kind 3.
        buttonGroup1.add(chkVentas);
        chkVentas.setText("VENTAS");
        jPanel1.add(chkVentas);
        chkVentas.setBounds(60, 80, 130, 23);

        buttonGroup1.add(chkCobranzas);
        chkCobranzas.setText("COBRANZAS");
        jPanel1.add(chkCobranzas);
        chkCobranzas.setBounds(220, 80, 140, 23);

        buttonGroup1.add(chkTodo);
        chkTodo.setSelected(true);
        chkTodo.setText("TODO");
        jPanel1.add(chkTodo);
        chkTodo.setBounds(360, 80, 120, 23);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced the first time a header method runs.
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(10, 40));
        jPanel3.setLayout(null);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("TOTAL S/.:");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(470, 5, 70, 30);

        lblTotalNeto.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblTotalNeto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Placeholder text, shown until the first listing sets or clears it.
        lblTotalNeto.setText("jLabel4");
        lblTotalNeto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(lblTotalNeto);
        lblTotalNeto.setBounds(550, 5, 130, 30);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);        
        jLabel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel5);
        jLabel5.setBounds(140, 5, 90, 30);        

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);        
        jLabel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel6);
        jLabel6.setBounds(320, 5, 110, 30);    
        
        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("TOTAL S/ :");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(60, 5, 70, 30);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("TOTAL $ :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(240, 5, 70, 30);        

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Left empty: the layout checkbox is read only when interpolacion runs, so a change shows on
     * the next search or rate load.
     */
    private void chkInterpolarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkInterpolarActionPerformed
    }//GEN-LAST:event_chkInterpolarActionPerformed

    /**
     * The digit check must stay ahead of interpolacion, because both listing methods parse the id
     * with Integer.valueOf; the query then runs on the event thread.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (!txtIdCaja.getText().matches("\\d+")) {
            JOptionPane.showMessageDialog(rootPane, "Ingrese un Nro de Caja valido", "Alerta", JOptionPane.WARNING_MESSAGE);
            return;
        }
        interpolacion();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void txtIdCajaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaKeyPressed
        // This runs on key release, after the typed character is inserted, so the lookup uses the
        // current text. Every key, navigation keys included, starts a new background
        // lookup.
        getCaja(txtIdCaja.getText());
    }//GEN-LAST:event_txtIdCajaKeyPressed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkCobranzas;
    private javax.swing.JCheckBox chkInterpolar;
    private javax.swing.JCheckBox chkTodo;
    private javax.swing.JCheckBox chkVentas;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblTotalNeto;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JTextField txtIdCaja;
    private javax.swing.JTextField txtNomCaja;
    private javax.swing.JLabel txtTipoCambio;
    // End of variables declaration//GEN-END:variables
}
