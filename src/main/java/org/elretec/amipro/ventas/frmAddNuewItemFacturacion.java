/*
 * A modal dialog for editing one line of a billing detail. The constructor takes the billing id,
 * item number and mode from a list, and in mode "A" also takes the product code, unit, price type
 * and price list. It then starts a background lookup of that product's list prices, and only when
 * that finishes does it load the stored detail line into the fields. Typing in quantity or price
 * recalculates the total through an IdPedidos object. Picking a list number copies the matching
 * loaded price into the price field. Enter and arrow keys move focus between fields, and op_txt
 * records which field has focus so that recalculation knows which empty field it may fill with
 * "0.0".
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmAddNuewItemFacturacion extends javax.swing.JDialog {
    
    
    /**
     * Set from the constructor's data list; idTipPrecio and idListaPrecio are only assigned in
     * mode "A", otherwise they stay null while still being concatenated into both queries.
     */
    private String id_facturacion,Op_std,idListaPrecio,idTipPrecio;
    /**
     * Matched against the iditem column when the stored detail line is fetched.
     */
    private Integer Item;
    private IdPedidos idPed;
    private LogPedidos logPed;
    /**
     * Written by the detail worker's background thread and read in its done() on the event thread.
     */
    private ListTableModel tblDfac;
    /**
     * Shared helper used for FormatMoney on display and QuitarFormatNumer before parsing prices.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Creates new form frmAddNuewItemFacturacion
     */
    public frmAddNuewItemFacturacion(java.awt.Frame parent, boolean modal) {
        // Runs only initComponents, so no navigation keys, no recalculation listeners and no
        // loading are set up; main() uses this form.
        super(parent, modal);
        initComponents();
    }
    /**
     * Expected positions: 0 billing id, 1 item number (must parse as an integer or the constructor
     * throws), 2 mode, and 3 to 6 code, unit, price type and price list when the mode is "A".
     */
    public frmAddNuewItemFacturacion(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
    
        id_facturacion = data.get(0).toString();
        Item = Integer.valueOf(data.get(1).toString());
        Op_std = data.get(2).toString();
        // The test ignores case, so "a" also fills the fields; any other mode leaves code and unit
        // empty and yet the price lookup below still runs.
        if(Op_std.equalsIgnoreCase("A")){
        txtCodigo.setText(data.get(3).toString().trim());
        txtidUnimed.setText(data.get(4).toString());
        idTipPrecio= data.get(5).toString();
        idListaPrecio= data.get(6).toString(); 
        } 
        // getComponents returns only the direct children of tblCabecera, which include every text
        // field and the combo, so each one forwards key presses to Teclas; txtCodigo also keeps
        // its own listener from initComponents.
        Component[] componentes = tblCabecera.getComponents();
         for (Component componente : componentes)
            componente.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
            Teclas(evt);
            }
            }); 
               // The recalculation listeners are attached before the detail worker fills quantity
               // and price, so those fills trigger CalcularPrecios.
               setJTexFieldChanged_filtrar(txtCantidad);
               setJTexFieldChanged_filtrar(txtPrecio);
               // Started last, after the code and unit fields hold the constructor values that the
               // background query reads.
               getPrecios(); 
    }
    /**
     * Doubles each single quote so the text cannot end the SQL string literal early, e.g. O'Neil
     * becomes O''Neil; null is returned unchanged.
     */
    private static String sqlText(String s) {
        return s == null ? null : s.replace("'", "''");
    }
  private IdDetalleBusq IdDet;
  private LogDetalleBusq LogDet;
  private ListTableModel tblPrecios ;
  /**
   * Holds columns 14 to 18 of the first price row, in list order 1 to 5; it is an empty list when
   * no row matches and null until the worker's done() runs.
   */
  private ArrayList precios;
    /**
     * Fetches the price row for the current product, unit, price type and list, then chains into
     * the detail lookup so the two queries run one after the other.
     */
    private void getPrecios() {
        final SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdDet = new IdDetalleBusq();
                LogDet = new LogDetalleBusq();
                // idlistaprecios is compared without quotes, so idListaPrecio must be numeric text
                // for the query to parse.
                IdDet.setCondicion(" where  idproducto='" + sqlText(txtCodigo.getText()) + "' and  idunimed='" + sqlText(txtidUnimed.getText()) + "'  and "
                        + "idtipos_precio='" + idTipPrecio + "'  and idlistaprecios=" + idListaPrecio + "");
                tblPrecios = LogDet.SeleccionarPrecios(IdDet);
                return tblPrecios;
            }

            @Override
            protected void done() {
                // Setting op_txt to 3 means neither input has focus, so the field fills that
                // follow will not make CalcularPrecios write "0.0" into the other field.
                op_txt =3;
                precios = new ArrayList<>();
                if (tblPrecios != null && tblPrecios.getRowCount() > 0) {
                precios.add(tblPrecios.getValueAt(0, 14));
                precios.add(tblPrecios.getValueAt(0, 15));
                precios.add(tblPrecios.getValueAt(0, 16));
                precios.add(tblPrecios.getValueAt(0, 17));
                precios.add(tblPrecios.getValueAt(0, 18)); 
                }
                // Called from done(), which runs on the event thread after the price query
                // finishes, so the detail line loads only once precios is set.
                getDetServicios(id_facturacion);  
            }
        };
        work.execute();
    }
/**
 * Loads the stored detail row for this billing id, product, unit, price type, list and item, and
 * shows it in the fields.
 */
private void getDetServicios(final String filtro) {
        final SwingWorker work = new SwingWorker() {
            private ListTableModel tblDetServ;

            @Override
            protected Object doInBackground() throws Exception {
                idPed = new IdPedidos();
                logPed = new LogPedidos();
                // filtro is the billing id passed in; it is quoted like the product code but not
                // run through sqlText.
                idPed.setCondicion(" where idfacturacion= '" + filtro + "' and idproducto='" + sqlText(txtCodigo.getText()) + "' and  idunimed='" + sqlText(txtidUnimed.getText()) + "'  and "
                        + "idtipos_precio='" + idTipPrecio + "'  and idlistaprecios=" + idListaPrecio + "  and iditem=" + Item + "");
                tblDfac = logPed.listarDetalleFacturacion(idPed);
                return tblDfac;
            }

            @Override
            protected void done() {
                // Assumes listarDetalleFacturacion returned a table, since tblDfac is not checked
                // for null. The fields are read from columns 2, 4, 5 and 9.
                if (tblDfac.getRowCount() > 0) {
                txtProducto.setText(tblDfac.getValueAt(0, 2).toString());
                txtUnimed.setText(tblDfac.getValueAt(0, 4).toString());
                txtCantidad.setText(tblDfac.getValueAt(0, 4).toString());
                // Each setText fires a remove and then an insert event, so the price fill runs
                // CalcularPrecios with both fields filled and writes a computed total. The next
                // line then replaces that total with the stored column 9 value.
                txtPrecio.setText(format.FormatMoney(tblDfac.getValueAt(0, 5).toString()));
                txtTotal.setText(format.FormatMoney(tblDfac.getValueAt(0, 9).toString()));
                }
            }
        };
        work.execute();
    }

    /**
     * Moves focus along the form. Enter or Down goes code to unit to quantity to combo, and price
     * to total with the total selected. Enter or Right leaves the combo for the price. Up reverses
     * each step, and Left leaves the combo for the quantity.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtCodigo) {
                txtidUnimed.requestFocus();
            }  
            if (evt.getSource() == txtidUnimed) {
                 txtCantidad.requestFocus();
            }

            if (evt.getSource() == txtCantidad) {
                cboLista.requestFocus();  
            }
            if (evt.getSource() == txtPrecio) {
                txtTotal.requestFocus();
                txtTotal.selectAll();
            }
        }

        // This is a separate check from the first block; Enter matches both, but only the combo is
        // handled here and the combo is not tested in the first block, so a field never moves
        // twice.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {

        if (evt.getSource() == cboLista) {
     
               txtPrecio.requestFocus();
                txtPrecio.selectAll();
                
          }
        }  
       
       if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtidUnimed) {
                txtCodigo.requestFocus();
            } 
            if (evt.getSource() == txtCantidad) {
                txtidUnimed.requestFocus();
            }

            if (evt.getSource() == txtPrecio) {

                cboLista.requestFocus();  
            }

            if (evt.getSource() == txtTotal) {
                txtPrecio.requestFocus();
                txtPrecio.selectAll();
            }
        }
        
       if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
           if (evt.getSource() == cboLista) {              
               txtCantidad.requestFocus();
           }
       }
        
    }  
    
    /**
     * Checks the fields in form order and warns only about the first empty one, returning false;
     * it returns true only when all five are filled.
     */
    private boolean Validar(){
        boolean res=true;
        if(!clsUtilidades.isNotBlank(txtCodigo)){
            res=false;
             JOptionPane.showMessageDialog(this, "No ha seleccionado ningun producto", "Aviso", JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtidUnimed)){
            res=false; 
             JOptionPane.showMessageDialog(this, "seleccione correctamente la unidad de medida", "Aviso", JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtCantidad)){
            res=false; 
             JOptionPane.showMessageDialog(this, "ingrese la cantidad", "Aviso", JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtPrecio)){
            res=false; 
             JOptionPane.showMessageDialog(this, "Ingrese el precio", "Aviso", JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtTotal)){
            res=false; 
             JOptionPane.showMessageDialog(this, "El importe total no puede esta vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    return res;    
    }
    
    /**
     * Returns true if the product query yields at least one row, since getRow is positive for each
     * row reached by next(); a query with no rows or an SQLException gives false.
     */
    private boolean ValidacionProductos(String Condicion){
          boolean res = false;
        try {
            ResultSet rsProd = null;
            IdProd = new IdProducto();
            LogProd = new LogProducto();
            // The code is trimmed and upper-cased before matching, so " ab12 " finds product AB12,
            // while the barcode branch compares the text exactly as typed.
            IdProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + Condicion.trim().toUpperCase() + "' or (codbar='" + Condicion + "' and codbar is not null)  order by idproducto");
            rsProd = LogProd.ListarProductos(IdProd);
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                 }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
    return res;    
    }
   
    
      private IdPedidos IdPed;
    /**
     * Recomputes the total from quantity and price. op_txt is 1 when quantity has focus, 2 when
     * price has focus, and 3 after a programmatic fill. An empty quantity is set to "0.0" only
     * while price is being edited, and an empty price is set to "0.0" only while quantity is being
     * edited. Each write therefore targets the other field's document, never the one whose
     * listener is running, which Swing would refuse to mutate during notification.
     */
    private void CalcularPrecios() {
        IdPed = new IdPedidos();
        IdPed.setPorcent_igv(0.0);
        cantidadString = txtCantidad.getText();
        PrecioString = txtPrecio.getText();
        if (cantidadString.length() == 0) {
            if (op_txt == 2) {
                txtCantidad.setText("0.0");
            }
            cantidadString = "0.0";
        }
        if (PrecioString.length() == 0) {
            if (op_txt == 1) {
                txtPrecio.setText("0.0");
            }
            PrecioString = "0.0";
        }

        // Quantity is parsed as typed, and a non-numeric quantity leaves the old total in place.
        // Price is stripped of money formatting first, so a displayed "1,250.00" style value can
        // still be parsed.
        if (clsUtilidades.isNotBlank(txtCantidad) && clsUtilidades.isNotBlank(txtPrecio)) {
            try {
                IdPed.setCantida(Double.parseDouble(txtCantidad.getText()));
            } catch (NumberFormatException ex) {
                return;
            }
            IdPed.setPrecio(Double.parseDouble(format.QuitarFormatNumer(txtPrecio.getText())));
            txtTotal.setText(format.FormatMoney(IdPed.getResTotal()));
            // The total is parsed back from its own result text after removing formatting. The
            // subtotal, tax and gross values are then read from IdPedidos with the tax rate set to
            // 0.0 above.
            IdPed.setValtotal(Double.parseDouble(format.QuitarFormatNumer(IdPed.getResTotal())));
            SUB_TOTAL = IdPed.resSubTotal();
            VAL_IGV = IdPed.resValIgv();
            IMP_BRUTO = IdPed.getResImporteBruto();
        }
    }
private String SUB_TOTAL,VAL_IGV,IMP_BRUTO;
/**
 * 1 means quantity has focus, 2 means price has focus, 3 means values were set by code; see
 * CalcularPrecios.
 */
private int op_txt;
 private String cantidadString,PrecioString;
    private LogConfiguracion LogConf;
    private IdConfiguracion IdConf;
    private ListTableModel tlbConf;
    /**
     * Starts a background load of the system configuration rows into tlbConf. No done() is
     * defined, so tlbConf changes only when the worker's thread finishes.
     */
    private void Config() {
        SwingWorker work = new SwingWorker() {
            @Override
            public ListTableModel doInBackground() throws Exception {
                LogConf = new LogConfiguracion();
                IdConf = new IdConfiguracion();
                IdConf.setCondicion("");
                tlbConf = LogConf.SelectConfig_sistema(IdConf);
                return tlbConf;
            }
        };
        work.execute();
    }
    
private int valueLista ;
    /**
     * Reads whatever tlbConf holds at call time; the worker started by Config() assigns it later.
     * For the row whose column 0 is 18, valueLista becomes column 7 rounded when column 2 reads
     * "true" (any case), e.g. "2.6" gives 3. Otherwise valueLista is 0.
     */
    private void ListaPreciosPred() {
        Config();
        if (tlbConf != null) {
             System.err.println("inder  1:");
            for (int i = 0; i < tlbConf.getRowCount(); i++) {
                System.err.println("inder 2:");
                if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                    System.err.println("inder 3:");
                    if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                        valueLista = Math.round(Float.valueOf(tlbConf.getValueAt(i, 7).toString()));
                    }else{
                        valueLista = 0;
                    }
                }
            }  
        }  
    }
private String PRECIO;
       /**
        * Maps the combo's list number to the loaded prices: 1 takes index 0 and 5 takes index 4.
        * It returns early while precios is still null or empty. Setting op_txt to 3 stops the
        * recalculation from zero-filling quantity, and the price fill itself triggers that
        * recalculation of the total.
        */
       private void getListaPrecios() {
        ListaPreciosPred();
        if (precios == null || precios.isEmpty()) {
            return;
        }
        // The combo model holds only "1" to "5", so every selection matches a case below.
        int lista = Integer.valueOf(cboLista.getSelectedItem().toString());
        op_txt = 3;
        switch (lista) {
            case 1:
                PRECIO = precios.get(0).toString();
                break;
            case 2:
                PRECIO = precios.get(1).toString();
                break;
            case 3:
                PRECIO = precios.get(2).toString();
                break;
            case 4:
                PRECIO = precios.get(3).toString();
                break;
            case 5:
                PRECIO =precios.get(4).toString();
                break;
        }
        txtPrecio.setText(format.FormatMoney(PRECIO));
    }
    /**
     * Builds the dialog with absolute positioning. The button bar sits at the bottom and the form
     * panel tblCabecera fills the centre.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        tblCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtProducto = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtidUnimed = new javax.swing.JTextField();
        txtUnimed = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtPrecio = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        cboLista = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(590, 250));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(311, 35));
        jPanel1.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/grabar.png"))); // NOI18N
        jButton1.setText("GRABAR");
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(0, 3, 110, 30);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit4.png"))); // NOI18N
        jButton9.setText("SALIR");
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton9);
        jButton9.setBounds(110, 3, 110, 30);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("PRODUCTO :");
        tblCabecera.add(jLabel1);
        jLabel1.setBounds(10, 29, 80, 22);

        // Fires before the key's character reaches the document, so the product check sees the
        // text as it was before this key.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCodigo);
        txtCodigo.setBounds(100, 29, 100, 22);

        txtProducto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtProducto.setEnabled(false);
        tblCabecera.add(txtProducto);
        txtProducto.setBounds(200, 29, 360, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("UNIDAD :");
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(10, 53, 80, 22);
        tblCabecera.add(txtidUnimed);
        txtidUnimed.setBounds(100, 53, 60, 22);

        txtUnimed.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtUnimed.setEnabled(false);
        tblCabecera.add(txtUnimed);
        txtUnimed.setBounds(160, 53, 180, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("CANTIDAD :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(10, 77, 80, 22);

        // Focus listeners on quantity and price set op_txt, which CalcularPrecios uses to decide
        // which empty field to zero-fill.
        txtCantidad.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCantidadFocusGained(evt);
            }
        });
        tblCabecera.add(txtCantidad);
        txtCantidad.setBounds(100, 77, 100, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("LISTA :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(10, 101, 80, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("PRECIO :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(10, 125, 80, 22);

        txtPrecio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtPrecioFocusGained(evt);
            }
        });
        // keyTyped filters characters as they are typed; keyReleased has no effect.
        txtPrecio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtPrecioKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtPrecioKeyTyped(evt);
            }
        });
        tblCabecera.add(txtPrecio);
        txtPrecio.setBounds(100, 125, 100, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("TOTAL :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(10, 150, 80, 22);
        tblCabecera.add(txtTotal);
        txtTotal.setBounds(100, 150, 100, 22);

        // The five entries match the five cases in getListaPrecios and the five price columns kept
        // in precios.
        cboLista.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {"1", "2", "3", "4", "5" }));
        cboLista.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboListaItemStateChanged(evt);
            }
        });
        // JComboBox fires an action event on every selection change, so each change reloads the
        // price.
        cboLista.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cboListaActionPerformed(evt);
            }
        });
        tblCabecera.add(cboLista);
        cboLista.setBounds(100, 101, 100, 22);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(51, 0, 255));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("EDICIO DE LINEAS DEL DETALLE  DE LA FACTURACION");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(10, 5, 550, 22);

        getContentPane().add(tblCabecera, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    /**
     * Shows Validar's warning for the first empty field; a true result leads to no further action
     * here.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
         if(Validar()){
           
         }
    }                                        

    /**
     * Only hides the dialog; the DISPOSE_ON_CLOSE setting applies to the window's close button.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {                                         
           this.setVisible(false);
    }                                        

    /**
     * Each key press, including Enter and arrows, runs a product query on the event thread; the F1
     * test and the result check have empty bodies.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {                                     
         if (evt.getKeyCode() == KeyEvent.VK_F1) {
            }
            if (!ValidacionProductos(txtCodigo.getText())) {
            }
    }                                    

    private void txtCantidadFocusGained(java.awt.event.FocusEvent evt) {                                        
         op_txt = 1;
    }                                       

    private void txtPrecioFocusGained(java.awt.event.FocusEvent evt) {                                      
        op_txt = 2;
    }                                     

    private void txtPrecioKeyReleased(java.awt.event.KeyEvent evt) {                                      
    }                                     

    /**
     * Lets through digits, backspace and one dot; typing "." into "12.5" is consumed because the
     * text already has a dot.
     */
    private void txtPrecioKeyTyped(java.awt.event.KeyEvent evt) {                                   
        char c = evt.getKeyChar();    
        if ((c < '0' || c > '9') && (c != '\b') && (c != '.')) {
            evt.consume();
        }
        if(((c=='.') && (txtPrecio.getText().contains(".")))){
            evt.consume();
        }
    }                                  

    private void cboListaItemStateChanged(java.awt.event.ItemEvent evt) {                                          
    }                                         

    private void cboListaActionPerformed(java.awt.event.ActionEvent evt) {                                         
      getListaPrecios();
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus when it is installed, otherwise keeps the default look and feel, and
            // logs any failure to switch.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the constructor without data, so nothing is loaded and the navigation and
                // recalculation listeners are absent; closing the window ends the JVM.
                frmAddNuewItemFacturacion dialog = new frmAddNuewItemFacturacion(new javax.swing.JFrame(), true);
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
     * Attaches a listener that sends every document event of the given field to printIt.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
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
     * Only insert and remove events lead to a recalculation; attribute-change events are ignored,
     * and text edits in a plain JTextField do not produce them.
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
     * The single entry point from both watched fields into CalcularPrecios.
     */
    private void txtChanged() {
        CalcularPrecios();
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel tblCabecera;
    /**
     * A raw JComboBox, so getSelectedItem returns Object and is converted through toString before
     * parsing.
     */
    private javax.swing.JComboBox cboLista;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtPrecio;
    private javax.swing.JTextField txtProducto;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtUnimed;
    private javax.swing.JTextField txtidUnimed;
    // End of variables declaration                   

    private IdProducto IdProd;
    /**
     * LogProd is created together with IdProd on every ValidacionProductos call.
     */
    private LogProducto LogProd;
}
