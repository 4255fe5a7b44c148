/*
 * Shows a modal dialog that lists the current store's orders, with a second grid below for the
 * instalment schedule of the highlighted order, and hands the chosen order back through public
 * fields. The radio buttons pick which condition LLenarPedidos builds, and each insertion or
 * removal in the client box reruns Llenar, so the list narrows as the user types. A single click
 * or an up/down key loads the highlighted order's instalments into tblCuotas. A double click then
 * copies that order and its instalment data into Serie, nropedido, SEPARACION and the instalment
 * fields, and hides the dialog. Selected row indexes of tblGridPedidos are used directly on
 * tblPed, so both must hold the same rows in the same order.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.rendersTables.RenderTablaCuotasCaja;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * Callers show the dialog modally and read the public fields once setVisible(true) returns, which
 * happens when Seleccionardata hides it.
 */
public class frmVisorPedidos extends javax.swing.JDialog {

    /**
     * Shared helper used to format the amount columns before they go into either grid, and to set
     * up the order grid's Enter-key handling.
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * Model of the order grid, created by CabeceraPedidos; rows are appended in the same order as
     * tblPed.
     */
    ModelClass Model;

    /**
     * Result of the last order query; the handlers index it with the grid's selected row, so it
     * must always be refilled together with Model.
     */
    ListTableModel tblPed;
    IdPedidos idPed;
    LogPedidos logPed;

    /**
     * Holds the facturado value "0" or "1" set by Llenar; the Separacion option leaves it
     * unchanged because that query does not use it.
     */
    String condi = "";
    /**
     * Serie and nropedido are results read by the caller, set by Seleccionardata from the
     * double-clicked order.
     */
    public String Serie;
    public String nropedido;
    public String nro_cuota;

    /**
     * Amount of the instalment numbered 0; written only when such an instalment exists, otherwise
     * it keeps its earlier value, as nro_cuota does.
     */
    public double monto_cuota_Cero;
    /**
     * Taken from column 12 of instalment row indexC.
     */
    public String idCta_xpagar;

    private IdCreditos idC;
    private ModelClass modelCuotas;
    private LogCreditos logC;
    /**
     * Stays null until LLenarCuotas first runs; Seleccionardata relies on the single click before
     * every double click having filled it.
     */
    private ListTableModel tblCuotas;
  /**
   * True only when the text in column 26 is "true", ignoring case, as Boolean.valueOf reads it.
   */
  public boolean SEPARACION;
    /**
     * Instalment row chosen by getCuotacero: the row numbered 0, or 0 when there is none.
     */
    int indexC;
    /**
     * Creates new form frmVisorPedidos
     */
    public frmVisorPedidos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // initComponents has already selected Sin Aprobar, so this first load uses facturado "0".
        CabeceraPedidos();
        Llenar();
     // Renderers are attached only after CabeceraPedidos, because JTable.setModel rebuilds the
     // column model from the new model and would drop renderers set earlier; column 5 ("M") is
     // right-aligned.
     DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridPedidos.getColumnModel().getColumn(5).setCellRenderer(tcr);
  // Centres Ruc (4), F.Pago (8), Vendedor (9) and T.Venta (10).
  DefaultTableCellRenderer tcCenter = new DefaultTableCellRenderer();
        tcCenter.setHorizontalAlignment(SwingConstants.CENTER);
        tblGridPedidos.getColumnModel().getColumn(4).setCellRenderer(tcCenter);
        tblGridPedidos.getColumnModel().getColumn(8).setCellRenderer(tcCenter);

        tblGridPedidos.getColumnModel().getColumn(9).setCellRenderer(tcCenter);
        tblGridPedidos.getColumnModel().getColumn(10).setCellRenderer(tcCenter);

// From here on, each edit of txtFiltro reruns the order query.
setJTexFieldChanged_filtrar(txtFiltro);
    Format.EnterGrid(tblGridPedidos);

    // The instalment grid gets its columns only now; nothing before this line writes to it.
    cabeceraCuotas();

     txtFiltro.setBackground(Color.white);
        txtFiltro.setForeground(Color.black);

    }
    /**
     * Replaces the designer model with thirteen columns. Their order fixes the indexes used by the
     * renderers and by LLenarPedidos. Only the first ten get preferred widths; the last three keep
     * JTable's default.
     */
    private void CabeceraPedidos(){
    Model = new ModelClass();
    Model.addColumn("Serie");
    Model.addColumn("Nro.Pedido");
    Model.addColumn("Fec.Emision");
    Model.addColumn("Cliente");
    Model.addColumn("Ruc");
    Model.addColumn("M");
    Model.addColumn("Importe");
    Model.addColumn("Adelanto");
    Model.addColumn("F.Pago");
    Model.addColumn("Vendedor");
      Model.addColumn("T.Venta");
    Model.addColumn("Comp.");
    Model.addColumn("Gen.Guia.R");

    tblGridPedidos.setModel(Model);

    tblGridPedidos.getColumnModel().getColumn(0).setPreferredWidth(30);
    tblGridPedidos.getColumnModel().getColumn(1).setPreferredWidth(80);
    tblGridPedidos.getColumnModel().getColumn(2).setPreferredWidth(80);
    tblGridPedidos.getColumnModel().getColumn(3).setPreferredWidth(200);
    tblGridPedidos.getColumnModel().getColumn(4).setPreferredWidth(100);
    tblGridPedidos.getColumnModel().getColumn(5).setPreferredWidth(30);
    tblGridPedidos.getColumnModel().getColumn(6).setPreferredWidth(100);
    tblGridPedidos.getColumnModel().getColumn(7).setPreferredWidth(120);
    tblGridPedidos.getColumnModel().getColumn(8).setPreferredWidth(200);
    tblGridPedidos.getColumnModel().getColumn(9).setPreferredWidth(100);


    }
    /**
     * Builds the WHERE clause from the logged-in store plus the client text. When Fac is false it
     * also filters on facturado = filtro and on pending quantity above zero or null. When Fac is
     * true it ignores filtro and keeps rows with pending amount above zero. Example: filtro "1"
     * and client "ana" give facturado ='1' and cliente ILIKE E'%ana%'.
     */
    private void LLenarPedidos(String filtro, String client, boolean Fac){
    idPed = new IdPedidos();
    logPed = new LogPedidos();
    // escape backslashes and quotes so the typed client filter cannot break out of the SQL literal
    client = client.replace("\\", "\\\\").replace("'", "''");
    // In a PostgreSQL E'' literal a backslash starts an escape, which is why it is doubled above;
    // a client typed as O'Brien is sent as O''Brien.
    if (Fac==false) {
     idPed.setCondicion(" where idtienda ='" + frmIngreso.idTienda + "'  and "+
      				"facturado ='" + filtro +"'"
      				+ "and cliente ILIKE E'%" +client+ "%' and (cantidad_pendiente>0 or cantidad_pendiente is null) and estado='1'");

    }else{
    idPed.setCondicion(" where idtienda ='" + frmIngreso.idTienda + "'  and "+
                  			"cliente ILIKE E'%" +client+ "%' and (monto_pendiente>0 ) and estado='1'");

    }


    // Fetches the matching orders through the logic layer.
    tblPed = logPed.listarPedidosCaja(idPed);

    // Empties the grid first, so each call replaces the rows rather than adding to them.
    clsUtilidades.limpiarDatos(tblGridPedidos, Model);
    for (int i = 0; i < tblPed.getRowCount(); i++) {
        // Copies selected result columns in grid order: for example, Fec.Emision comes from column
        // 11, Importe from 10 and Adelanto from 25. Columns 10 and 25 must not be null, since
        // toString is called on them.
        Model.addRow(new Object[]{tblPed.getValueAt(i,0),
        							tblPed.getValueAt(i,2),
        								tblPed.getValueAt(i,11),
        								tblPed.getValueAt(i,3),
        								tblPed.getValueAt(i,4),
        								tblPed.getValueAt(i,7),
        								Format.FormatMoney(tblPed.getValueAt(i,10).toString()),
        								Format.FormatMoney(tblPed.getValueAt(i,25).toString()),
        								tblPed.getValueAt(i,12),
        								tblPed.getValueAt(i,14),
                                        tblPed.getValueAt(i,13),
        								tblPed.getValueAt(i,22),
           								tblPed.getValueAt(i,23)

        							   });

    }


    }
    /**
     * Turns the selected option into query arguments: Sin Aprobar gives "0" and Aprobados gives
     * "1" for facturado, while Separacion switches to the pending-amount query.
     */
    private void Llenar(){
        boolean res=false;
       if(rdbSinAprobar.isSelected()){
        condi="0";
       }else if(rdbAprobados.isSelected()){
        condi="1";
       }else if(rdbPorfacturar.isSelected()){
       // condi is not changed here; LLenarPedidos ignores it when the flag is true.
       res =true;
       }else{
       res=false;
       }
       LLenarPedidos(condi,txtFiltro.getText(),res);
    }
    /**
     * Sets the eight instalment columns and gives every Object-typed cell the
     * RenderTablaCuotasCaja renderer.
     */
    private void cabeceraCuotas(){
    modelCuotas = new ModelClass();
    modelCuotas.addColumn("Cuota");
    modelCuotas.addColumn("Fecha");
    modelCuotas.addColumn("capital");
    modelCuotas.addColumn("Interes");
    modelCuotas.addColumn("Monto.Cuota");
    modelCuotas.addColumn("Amotizac.");
    modelCuotas.addColumn("Saldo.");
    modelCuotas.addColumn("Observaci\u00f3n");


    tblGridCuotas.setModel(modelCuotas);
    // Must run after setModel so that it applies to the new columns.
    tblGridCuotas.setDefaultRenderer(Object.class, new RenderTablaCuotasCaja(0));
    }
    /**
     * Receives the order number (tblPed column 2), matches it against idpedido, and lists the
     * instalments by nrocuota in ascending order. The grid takes the number from column 2, the
     * date from 3, the amounts from 4 to 7, the balance from 20 and the note from 22. The five
     * formatted columns must not be null.
     */
    private void LLenarCuotas(String idCuenta) {

        idC = new IdCreditos();
        logC = new LogCreditos();

        idC.setCondicion(" where idpedido= '"+idCuenta+"' order by nrocuota asc");
        tblCuotas = logC.listar_cutotas_ctas_xcobrar(idC);


        clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            modelCuotas.addRow(new Object[]{tblCuotas.getValueAt(i, 2),
                tblCuotas.getValueAt(i, 3),
                Format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                Format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                Format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                Format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),
                Format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                tblCuotas.getValueAt(i, 22),
                
            });
        }

    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        rdbAprobados = new javax.swing.JRadioButton();
        rdbSinAprobar = new javax.swing.JRadioButton();
        rdbPorfacturar = new javax.swing.JRadioButton();
        jButton2 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtFiltro = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        ScrollGrid = new javax.swing.JScrollPane();
        tblGridPedidos = new javax.swing.JTable();
        pnlCreditos = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridCuotas = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE PEDIDOS");
        // Minimum and preferred size are equal, so pack() starts the dialog at 1024 by 350.
        setMinimumSize(new java.awt.Dimension(1024, 350));
        setPreferredSize(new java.awt.Dimension(1024, 350));

        jToolBar1.setRollover(true);

        jButton1.setText("Preventa :");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton1);

        jTextField1.setMinimumSize(new java.awt.Dimension(30, 20));
        jTextField1.setPreferredSize(new java.awt.Dimension(50, 20));
        jToolBar1.add(jTextField1);

        jLabel1.setText("-");
        jToolBar1.add(jLabel1);

        jTextField2.setMinimumSize(new java.awt.Dimension(80, 20));
        jTextField2.setPreferredSize(new java.awt.Dimension(80, 20));
        jTextField2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField2KeyPressed(evt);
            }
        });
        jToolBar1.add(jTextField2);

        jLabel2.setText("  |  ");
        jToolBar1.add(jLabel2);

        buttonGroup1.add(rdbAprobados);
        rdbAprobados.setText("Aprobados     ");
        rdbAprobados.setFocusable(false);
        rdbAprobados.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rdbAprobados.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rdbAprobados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAprobadosActionPerformed(evt);
            }
        });
        jToolBar1.add(rdbAprobados);

        buttonGroup1.add(rdbSinAprobar);
        // Makes Sin Aprobar the starting filter.
        rdbSinAprobar.setSelected(true);
        rdbSinAprobar.setText("Sin Aprobar    ");
        rdbSinAprobar.setFocusable(false);
        rdbSinAprobar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rdbSinAprobar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rdbSinAprobar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSinAprobarActionPerformed(evt);
            }
        });
        jToolBar1.add(rdbSinAprobar);

        buttonGroup1.add(rdbPorfacturar);
        rdbPorfacturar.setText("Separacion");
        rdbPorfacturar.setFocusable(false);
        rdbPorfacturar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rdbPorfacturar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rdbPorfacturar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPorfacturarActionPerformed(evt);
            }
        });
        jToolBar1.add(rdbPorfacturar);

        // getResource returns null when the icon is not on the classpath, and ImageIcon then
        // throws, so the image must ship with the program.
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton2.setText("ActualizarLista");
        jButton2.setActionCommand("Refrescar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        jLabel4.setText("   |   ");
        jToolBar1.add(jLabel4);

        jLabel3.setText("Cliente :");
        jToolBar1.add(jLabel3);

        txtFiltro.setPreferredSize(new java.awt.Dimension(300, 20));
        jToolBar1.add(txtFiltro);

        jLabel5.setPreferredSize(new java.awt.Dimension(200, 14));
        jToolBar1.add(jLabel5);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        ScrollGrid.setPreferredSize(new java.awt.Dimension(452, 300));

        // Placeholder model, replaced by CabeceraPedidos in the constructor.
        tblGridPedidos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridPedidos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridPedidosMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridPedidosMousePressed(evt);
            }
        });
        tblGridPedidos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridPedidosKeyReleased(evt);
            }
        });
        ScrollGrid.setViewportView(tblGridPedidos);

        getContentPane().add(ScrollGrid, java.awt.BorderLayout.CENTER);

        pnlCreditos.setPreferredSize(new java.awt.Dimension(100, 200));
        pnlCreditos.setLayout(new java.awt.BorderLayout());

        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 250));

        // Placeholder model, replaced by cabeceraCuotas.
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

        pnlCreditos.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        // Instalments go at the bottom, and the order grid fills the centre.
        getContentPane().add(pnlCreditos, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void rdbSinAprobarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbSinAprobarActionPerformed
      Llenar();
    }//GEN-LAST:event_rdbSinAprobarActionPerformed

    private void rdbAprobadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbAprobadosActionPerformed
      Llenar();
    }//GEN-LAST:event_rdbAprobadosActionPerformed

    /**
     * Reads the order at the given grid row from tblPed, then the instalment data from whatever
     * tblCuotas holds at that moment.
     */
    private void Seleccionardata(int index) {
        Serie = tblPed.getValueAt(index, 0).toString();
        nropedido = tblPed.getValueAt(index, 2).toString();
        SEPARACION = Boolean.valueOf(tblPed.getValueAt(index, 26).toString());
 // Instalment fields are filled only when at least one instalment was loaded.
 if(tblCuotas.getRowCount()>0){
  if (getCuotacero()==true) {
        // Example: if row 0 is instalment 0 with 150.00 in column 6, nro_cuota takes column 1 of
        // that row and monto_cuota_Cero becomes 150.0.
        nro_cuota = tblCuotas.getValueAt(indexC, 1).toString();
         monto_cuota_Cero=Double.valueOf(tblCuotas.getValueAt(indexC,6).toString());
        }
 // Set even with no zero instalment; indexC is then 0, so the first row is used.
 idCta_xpagar =tblCuotas.getValueAt(indexC, 12).toString();
 }

        // Hiding a modal dialog returns control to the code that showed it.
        this.setVisible(false);
    }

    /**
     * Scans every instalment row for number 0. indexC is reset first, and when several rows match
     * it ends on the last one. Column 2 must parse as an integer or Integer.valueOf throws
     * NumberFormatException.
     */
    private boolean getCuotacero() {
        boolean res = false;
        indexC = 0;

        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            if (Integer.valueOf(tblCuotas.getValueAt(i, 2).toString()) == 0) {
                res = true;
                indexC = i;
                System.out.println("valor de Index : " + indexC);
            }
        }
        return res;
    }
    /**
     * A double click also sends a first event with a count of 1, which has already loaded this
     * row's instalments before Seleccionardata reads them.
     */
    private void tblGridPedidosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridPedidosMouseClicked
        if (evt.getClickCount() == 2) {
            Seleccionardata(tblGridPedidos.getSelectedRow());
        }
         // A single click shows the instalments of the order just selected.
         if (evt.getClickCount() == 1) {
             clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
            LLenarCuotas(tblPed.getValueAt(tblGridPedidos.getSelectedRow(), 2).toString());
        }
    }//GEN-LAST:event_tblGridPedidosMouseClicked

    private void jTextField2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField2KeyPressed


        // Enter in the second Preventa field moves focus into the order grid and selects its first
        // row.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
             if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER
            || (evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)) {

            ScrollGrid.requestFocus();
            tblGridPedidos.requestFocus();
            tblGridPedidos.changeSelection(0, 0, false, false);
        }

        }

    }//GEN-LAST:event_jTextField2KeyPressed

    /**
     * Runs on key release, after the selection has moved, so the instalments match the newly
     * highlighted row.
     */
    private void tblGridPedidosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridPedidosKeyReleased
     if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP
    || (evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)) {
     
         clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
         LLenarCuotas(tblPed.getValueAt(tblGridPedidos.getSelectedRow(), 2).toString());
     }

    }//GEN-LAST:event_tblGridPedidosKeyReleased

    /**
     * Unlike the other two options, this one also empties the instalment grid before reloading the
     * list.
     */
    private void rdbPorfacturarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPorfacturarActionPerformed
         clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
        Llenar();
    }//GEN-LAST:event_rdbPorfacturarActionPerformed

    private void tblGridPedidosMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridPedidosMousePressed

    }//GEN-LAST:event_tblGridPedidosMousePressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone launch on the event thread; closing the dialog ends the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmVisorPedidos dialog = new frmVisorPedidos(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
      /**
       * Sends all three kinds of document event from the given field to printIt.
       */
      private void setJTexFieldChanged_filtrar(final JTextField txt) {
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

    /**
     * Only insertions and removals reload the list; attribute CHANGE events are ignored. Each
     * typed or deleted character therefore runs one query.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }

        }

    }

    /**
     * Reloads with the current option and the current client text.
     */
    private void txtChanged() {

        Llenar();


    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane ScrollGrid;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlCreditos;
    private javax.swing.JRadioButton rdbAprobados;
    private javax.swing.JRadioButton rdbPorfacturar;
    private javax.swing.JRadioButton rdbSinAprobar;
    private javax.swing.JTable tblGridCuotas;
    private javax.swing.JTable tblGridPedidos;
    private javax.swing.JTextField txtFiltro;
    // End of variables declaration//GEN-END:variables
}
