/*
 * Provides a modal dialog that swaps one line of an existing sale for another product, unit, price
 * list and warehouse. The constructor takes the current line's values from a list; the user then
 * picks a product with the search dialog, chooses a warehouse, enters a quantity and, for
 * series-managed products, enters serial numbers into the static ModelSeries table. Editing the
 * price recomputes the total from price and quantity. Grabar first checks every required field,
 * then sends the old and new values together with ModelSeries to LogFacturacion.CangearItemMov and
 * reports the result it returns.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogFacturacion;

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

import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmCambiarItem extends javax.swing.JDialog {

    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * Values of the line being replaced, copied from the constructor's list; SaveCambiarItem sends
     * the COLUM/COLUMNA ones as the "old" values, and IngresarSeries passes COLUMNA_ITEM and
     * estado_civil to the series dialogs.
     */
    String COLUMNA_CODIGO, COLUMNA_ITEM, COLUM_IDUNIMED, COLUM_IDTIPOPRECIO, COLUM_IDLISTAPRECIOS, COLUMNA_FACTURACION,
     estado_civil, idcliente, IDFACTURACION, COLUM_IDALMACEN, COLUMNA_CANTIDAD;
    /**
     * New unit, price type and price list ids, set only by AgregarDatosLista; they must be filled
     * before saving, because SaveCambiarItem converts the last two with Integer.valueOf and a null
     * there throws.
     */
    String idUnimed, IDTIPOPRECIO, IDLISTAPRECIOS;
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    private ListTableModel tblAlmacenDest;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    /**
     * Starts at 0 and is set to 1 by GetConfigSeries when the series flag is found; nothing resets
     * it, so once 1 it stays 1 for this dialog.
     */
    private int flag_series;
    private ListTableModel tblValidaProd;
    /**
     * Because it is static, every instance shares one table; each call to the data constructor
     * replaces it with a new empty one, which drops any serial numbers entered before.
     */
    public static ModelClass ModelSeries;
    clsUtilidades format = new clsUtilidades();

    public frmCambiarItem(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * The list needs at least 11 elements with no null at the indexes read, or get or toString
     * throws before the dialog opens. The two-argument constructor skips all of this, so its
     * context strings stay null and no price listener is attached.
     */
    public frmCambiarItem(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        estado_civil = data.get(8).toString();
        idcliente = data.get(9).toString();
        IDFACTURACION = data.get(7).toString();
        COLUMNA_CODIGO = data.get(0).toString();
        COLUMNA_ITEM = data.get(2).toString();
        COLUM_IDUNIMED = data.get(3).toString();
        COLUM_IDTIPOPRECIO = data.get(4).toString();
        COLUM_IDLISTAPRECIOS = data.get(5).toString();
        COLUM_IDALMACEN = data.get(6).toString();
        COLUMNA_CANTIDAD = data.get(10).toString();
        // Builds the series table first and then attaches the price listener; from here on, any
        // change to the price text recomputes the total.
        CabeceraSeries_Select();
        setJTexFieldChanged_Total(txtPrecio);
    }

    /**
     * Sets up the 12 column headers; IngresarSeries later reads column 1 (product id) and column 5
     * (unit id) to count the serials already entered for a product.
     */
    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Idserie");
        ModelSeries.addColumn("idProducto");
        ModelSeries.addColumn("Nro Serie");
        ModelSeries.addColumn("Estado");
        ModelSeries.addColumn("Item");
        ModelSeries.addColumn("IdUnidad");
        ModelSeries.addColumn("idlistaPrecio");
        ModelSeries.addColumn("Idtipoprecio");
        ModelSeries.addColumn("Chasis");
        ModelSeries.addColumn("idcliente");
        ModelSeries.addColumn("iddircliente");
        ModelSeries.addColumn("idruta");

    }

    boolean result = true;

    /**
     * Checks whether a warehouse id exists by running the warehouse query on a SwingWorker and
     * then blocking on get(), so the event thread waits until the query finishes. It returns true
     * when at least one row comes back and false when none do or when anything fails.
     */
    private boolean llenarAlmacenDestino(final String idalm) {

        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdAlm = new IdAlmacen();
                LogAlm = new LogAlmacen();
                // A blank or non-numeric id makes parseInt throw inside doInBackground; get() then
                // throws, and the catch below returns false, so the caller opens the warehouse
                // list. For example, "A1" gives false.
                IdAlm.setCondicion(" where idalmacen=" + Integer.parseInt(idalm.trim()) + "");
                IdAlm.setOp(1);
                tblAlmacenDest = LogAlm.ListarAlmacen(IdAlm);
                return tblAlmacenDest;
            }
            boolean res = true;

            @Override
            protected void done() {
                try {
                    if (this.doInBackground().getRowCount() != 0) {
                        res = false;
                        result = res;
                    }
                } catch (Exception ex) {
                    Logger.getLogger(frmCambiarItem.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
        // Waits for the worker to finish and returns true when the warehouse exists.
        try {
            return ((ListTableModel) work.get()).getRowCount() != 0;
        } catch (Exception ex) {
            Logger.getLogger(frmCambiarItem.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Returns true when at least one product matches the text, either as the trimmed upper-case
     * product id or as an exact bar code. It returns false when nothing matches or the query
     * throws an SQLException.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            // Doubling each single quote keeps a quote typed into the code from ending the SQL
            // literal; for example O'K becomes O''K.
            String valor = Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + valor.trim().toUpperCase() + "' or (codbar='" + valor + "' and codbar is not null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            // getRow is at least 1 for every row read, so any row at all sets res to true; with no
            // rows the loop never runs and res stays false.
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

    /**
     * Opens the product search dialog and, once it closes, copies the chosen row into the fields.
     * If the result is null, or any of its first 10 entries is null, nothing changes. Indexes
     * used: 0 code, 1 unit text, 2 price, 3 unit id, 4 price list, 5 price type, 6 description.
     */
    private void AgregarDatosLista() {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        if (v.getDatos() != null) {
            for (int i = 0; i < 10; i++) {
                if (v.getDatos()[i] == null) {
                    res = false;
                    break;
                }
            }
            if (res == true) {
                System.err.println("precio : " + v.getDatos()[2]);
                txtCodigo.setText(v.getDatos()[0].trim());
                txtProducto.setText(v.getDatos()[6].trim());
                txtUnidad.setText(v.getDatos()[1].trim());
                // Setting the price fires the document listener, so the total is recomputed at
                // this point using whatever quantity the field holds at that moment.
                txtPrecio.setText(format.FormatMoney(v.getDatos()[2]));
                txtCantidad.setText("0");
                idUnimed = v.getDatos()[3].trim();
                IDTIPOPRECIO = v.getDatos()[5].trim();
                IDLISTAPRECIOS = v.getDatos()[4].trim();
            }
        }
    }

    /**
     * Returns false when the code matches a product flagged inc_serie='1' and true when it matches
     * none. IngresarSeries goes on only when this returns false, which means only for
     * series-managed products.
     */
    private boolean ValidarProductoManegaSeries(String Codigo) {
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion("where Upper(trim(idproducto))='" + Codigo.replace("'", "''").trim().toUpperCase() + "'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount() > 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Returns true and sets flag_series to 1 when an active configuration row with idflagconfig=3
     * and operacion=true exists; otherwise it returns false and leaves flag_series as it is.
     */
    private boolean GetConfigSeries() {
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
        ListTableModel tbl = logConfig.Sele_flag_config(idConfig);
        if (tbl.getRowCount() > 0) {
            res = true;
            flag_series = 1;
        }
        System.out.println("Flag de configuracion de series :" + flag_series);
        return res;
    }

    /**
     * Opens a serial-number dialog only if the product is series-managed and fewer serials are
     * entered than the quantity. Which dialog depends on the series configuration flag; the
     * detailed selection also needs a client. Any exception, such as a quantity that is not a
     * plain number, is logged and no dialog opens.
     */
    private void IngresarSeries() {
        try {
            String Mensaje = "";
            //Datos que iran al formulario de series
            String[] Datos = new String[20];
            //ENVIAMOS CABECERA DE SERIES
            String Cod_prod = txtCodigo.getText();
            //Codigo del producto
            Datos[0] = txtCodigo.getText();
            // Only slots 0 to 9 of the 20-slot array are filled before it is handed to the series
            // dialogs.
            Datos[2] = txtCantidad.getText();
            Datos[1] = txtProducto.getText();
            Datos[3] = COLUMNA_ITEM;
            Datos[4] = idUnimed;
            Datos[5] = IDTIPOPRECIO;
            Datos[6] = IDLISTAPRECIOS;
            Datos[7] = estado_civil;
            Datos[8] = "7";
            Datos[9] = txtIdAlmacen.getText();
            if (!ValidarProductoManegaSeries(Cod_prod)) {
                double cant = 0.0;
                double cantidad = 0.0;
                String dato = txtCodigo.getText();
                String unimed = idUnimed;
                // Counts rows already in ModelSeries whose product id equals the code exactly and
                // whose unit id matches the current unit, ignoring case.
                for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                    if (ModelSeries.getValueAt(i, 1).equals(dato) && ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                        cant += 1;
                    }
                }
                // The quantity is parsed without removing its formatting, so grouping characters
                // make valueOf throw and send control to the catch below.
                cantidad += Double.valueOf(txtCantidad.getText());
                // The dialog opens only while one more serial still fits. For example, with a
                // quantity of 3 and 2 matching rows, 2+1 <= 3 and it opens; with 3 rows, 4 <= 3
                // fails and the "all entered" message shows.
                if (cant + 1 <= cantidad) {
                    // When the configuration flag is absent, the plain series entry form opens;
                    // when it is present, serials are picked from the detailed list, which needs a
                    // non-blank idcliente.
                    if (GetConfigSeries() == false) {
                        frmSeriesProductos v = new frmSeriesProductos(null, true, Datos);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);
                    } else if (clsUtilidades.isNotBlank(idcliente)) {
                        frmSelecSerieDetallado f = new frmSelecSerieDetallado(null, true, Datos);
                        f.pack();
                        f.setLocationRelativeTo(this);
                        f.setVisible(true);
                    } else {
                        JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n" + " para Ingresar la serie del producto", "Advertencia", JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n" + " el Nro de Series");
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the warehouse list, filtered by the current product code and unit id, and fills the id
     * and name fields from the first two result entries. If the first entry is null, both fields
     * stay as they were.
     */
    private void SeleccionarAlmacen() {
        String Data[] = new String[10];
        Data[0] = txtCodigo.getText(); //idProducto
        Data[1] = idUnimed; //idunidadmedida
        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        if (v.getDatos()[0] != null) {
            String idAlm = v.getDatos()[0].toString();
            txtIdAlmacen.setText(idAlm);
            txtAlmacen.setText(v.getDatos()[1].toString());
        }
    }

    /**
     * Checks the required fields in a fixed order, shows a warning for the first blank one and
     * returns false; it returns true only when product, unit, quantity, warehouse, price and total
     * all have text.
     */
    private boolean Validar() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(txtProducto.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "No ha seleccionado el Producto ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtProducto.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "No ha seleccionado el Producto ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtUnidad.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione la Unidad de Medida ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtCantidad.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la cantidad ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtIdAlmacen.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun almacen ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtPrecio.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "No ha ingresado ningun precio ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtTotal.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el total del item del detalle ", "alerta", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Sends the old line values (product, unit, price type, price list, warehouse) taken from the
     * constructor, together with the new ones from the fields and the series table, in a single
     * call to CangearItemMov. Success is read back from IdFac.getOpRet().
     */
    private void SaveCambiarItem() {
        IdFacturacion IdFac = new IdFacturacion();
        IdDetalle IdDet = new IdDetalle();
        LogFacturacion logFac = new LogFacturacion();
        IdFac.setOp(1);
        IdFac.setIdfacturacion(IDFACTURACION);
        //Aqui se guarda los datos en el detalle
        IdDet.setIdProducto_old(COLUMNA_CODIGO);
        IdDet.setIdProducto(txtCodigo.getText());
        IdDet.setIdUnimed_old(COLUM_IDUNIMED);
        IdDet.setIdUnimed(idUnimed);
        IdDet.setIdtipos_precio(IDTIPOPRECIO);
        IdDet.setIdtipos_precio_old(COLUM_IDTIPOPRECIO);
        // Both price lists, the item number and both warehouse ids are parsed as integers here, so
        // a missing or non-numeric value throws before anything is sent.
        IdDet.setIdlistaprecios_old(Integer.valueOf(COLUM_IDLISTAPRECIOS));
        IdDet.setIdlistaprecios(Integer.valueOf(IDLISTAPRECIOS));
        IdDet.setItem(Integer.valueOf(COLUMNA_ITEM));
        // Aqui se guarda los datos en la Cabecera del Movimiento
        IdFac.setIdalmacen_old(Integer.valueOf(COLUM_IDALMACEN));
        IdFac.setIdalmacen_new(Integer.valueOf(txtIdAlmacen.getText()));
        // Formatting is removed before parsing, but the quantity must still be a whole number; for
        // example "2.5" makes Integer.valueOf throw.
        IdFac.setCantidad(Integer.valueOf(format.QuitarFormatNumer(txtCantidad.getText())));
        IdDet.setPrecio(Double.valueOf(format.QuitarFormatNumer(txtPrecio.getText())));
        IdDet.setModelSeries(ModelSeries);
        String[] msg=logFac.CangearItemMov(IdFac, IdDet);
        // An op-return of 1 means success and hides the dialog; any other value shows the first
        // message the logic layer returned.
        if (IdFac.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this,"Proceso efectuado con exito");
            setVisible(false);
        } else {
            JOptionPane.showMessageDialog(this, msg[0]);
        }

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
        jLabel2 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtProducto = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        txtStock = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtPrecio = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtUnidad = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtIdAlmacen = new javax.swing.JTextField();
        txtAlmacen = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CAMBIAR ITEM");
        setPreferredSize(new java.awt.Dimension(500, 250));

        jPanel1.setLayout(null);

        jLabel2.setText("CODIGO :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 10, 80, 22);

        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        jPanel1.add(txtCodigo);
        txtCodigo.setBounds(90, 10, 80, 22);

        jLabel3.setText("PRODUCTO :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(10, 35, 70, 22);

        txtProducto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtProducto);
        txtProducto.setBounds(90, 35, 390, 22);

        jLabel4.setText("ALMACEN :");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 60, 70, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("STOCK :");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(300, 10, 60, 22);

        txtCantidad.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCantidadKeyPressed(evt);
            }
        });
        jPanel1.add(txtCantidad);
        txtCantidad.setBounds(90, 85, 80, 22);

        txtStock.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtStock);
        txtStock.setBounds(370, 10, 110, 22);

        jLabel6.setText("PRECIO :");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(10, 110, 60, 22);

        txtPrecio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtPrecio);
        txtPrecio.setBounds(90, 110, 80, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("TOTAL :");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(180, 110, 70, 22);

        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtTotal);
        txtTotal.setBounds(260, 110, 110, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("UNIDAD :");
        jPanel1.add(jLabel8);
        jLabel8.setBounds(180, 85, 70, 22);

        txtUnidad.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtUnidad);
        txtUnidad.setBounds(260, 85, 110, 22);

        jLabel9.setText("CANTIDAD :");
        jPanel1.add(jLabel9);
        jLabel9.setBounds(10, 85, 70, 22);

        txtIdAlmacen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdAlmacen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdAlmacenKeyPressed(evt);
            }
        });
        jPanel1.add(txtIdAlmacen);
        txtIdAlmacen.setBounds(90, 60, 70, 22);

        txtAlmacen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(txtAlmacen);
        txtAlmacen.setBounds(160, 60, 310, 22);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnNuevo);

        jLabel1.setText("       ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("      ");
        jToolBar1.add(jLabel20);
        jToolBar1.add(jLabel29);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * F1 always opens the product search. Any other key first runs the product query on the
     * current text, and Enter opens the search only when that query finds no match.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        if ((evt.getKeyCode() == KeyEvent.VK_F1)) {
            AgregarDatosLista();
        } else if (ValidacionProductos(txtCodigo.getText()) == false) {
            if ((evt.getKeyCode() == KeyEvent.VK_ENTER)) {
                AgregarDatosLista();
            }
        }

    }//GEN-LAST:event_txtCodigoKeyPressed

    /**
     * F1 and Enter both start serial entry through IngresarSeries; other keys do nothing.
     */
    private void txtCantidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyPressed
        if ((evt.getKeyCode() == KeyEvent.VK_F1)) {
            IngresarSeries();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            IngresarSeries();
        }
    }//GEN-LAST:event_txtCantidadKeyPressed

    /**
     * F1 opens the warehouse list directly. Enter first checks the typed id and opens the list
     * only when the id is not found or cannot be checked.
     */
    private void txtIdAlmacenKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdAlmacenKeyPressed
        if ((evt.getKeyCode() == KeyEvent.VK_F1)) {
            SeleccionarAlmacen();
        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER)) {
            if (llenarAlmacenDestino(txtIdAlmacen.getText()) == false) {
                SeleccionarAlmacen();
            }
        }
    }//GEN-LAST:event_txtIdAlmacenKeyPressed

    /**
     * Saves only after Validar passes, so a blank required field stops the save after its warning.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if (Validar() == true) {
            SaveCambiarItem();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to the Nimbus look and feel when it is installed; if it is not found, the
            // default stays. Each failure type is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmCambiarItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmCambiarItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmCambiarItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmCambiarItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs the dialog on its own through the two-argument constructor, so no line data
                // is loaded; closing the window ends the program.
                frmCambiarItem dialog = new frmCambiarItem(new javax.swing.JFrame(), true);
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
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTextField txtAlmacen;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtIdAlmacen;
    private javax.swing.JTextField txtPrecio;
    private javax.swing.JTextField txtProducto;
    private javax.swing.JTextField txtStock;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtUnidad;
    // End of variables declaration//GEN-END:variables

    private void setJTexFieldChanged_Total(JTextField txt) {
        // Attaches a listener that sends every insert, remove and change event on the given
        // field's document to printIt_vuelto. The constructor attaches it only to the price field,
        // so the total is recomputed when the price changes but not when the quantity changes.
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_vuelto(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_vuelto(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_vuelto(documentEvent);
            }
        };

        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_vuelto(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events report attribute changes, not text edits, so only inserts and removals
        // trigger a recalculation.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_vuelto();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_vuelto();
            }
        }
    }

    /**
     * Computes the total as unformatted price times quantity and shows it formatted as money; for
     * example, a price of 12.50 and a quantity of 3 give 37.5, which is then passed through
     * FormatMoney. A blank price skips the calculation and leaves the total unchanged.
     */
    private void txtChanged_vuelto() {
        try {
            if (clsUtilidades.isNotBlank(txtPrecio.getText())) {
                double IMP_PRECIO = Double.parseDouble(format.QuitarFormatNumer(txtPrecio.getText()));
                // The quantity is parsed as it stands, so a blank or formatted quantity throws
                // here and the catch runs instead.
                double CANTIDAD = Double.parseDouble(txtCantidad.getText());
                double TOTAL = IMP_PRECIO * CANTIDAD;
                txtTotal.setText(format.FormatMoney(String.valueOf(TOTAL)));
            }
        } catch (NumberFormatException e) {
            // On a parse failure the total keeps its previous value, and focus moves to the price
            // field with its text selected so it can be corrected.
            txtPrecio.requestFocus();
            txtPrecio.selectAll();
            System.out.println(e.getMessage());
        }
    }
}
