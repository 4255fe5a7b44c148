/*
 * Shows a modal dialog for adding or editing one item line of a service record: seller, product,
 * unit, quantity, price list 1–5, price and total. The data constructor receives the service id,
 * store id, item number and a state code. In state "A" it preloads the product keys, fetches that
 * product's five list prices and then the stored line, and fills the fields from them. Choosing a
 * price list copies one of the five prices into the price field, and any edit to quantity or price
 * recomputes the total through IdPedidos. Saving validates the fields and sends an
 * IdServicios/IdDetalle pair to LogServicios.grabarItemServicio. A list change or a save needs
 * precios, idListaPrecio and idTipPrecio, which only the "A" preload or the product search
 * (AddItem) sets.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.servicios.IdServicios;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.servicios.LogServicios;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmPedidos;
import org.amipro.TableModel.ListTableModel;

public class frmAddNuewItemServicio extends javax.swing.JDialog {

    private LogConfiguracion LogConf;
    private IdConfiguracion IdConf;
    private ListTableModel tlbConf;
    private int valueLista;
    /**
     * Five prices for lists 1 to 5, in that order; getListaPrecios reads index list − 1.
     */
    ArrayList precios;
    private String PRECIO;
    /**
     * Kept as text but parsed with Integer.valueOf when building queries and when saving, so it
     * must hold a whole number.
     */
    String idListaPrecio;
    String idTipPrecio;
    private IdServicios IdS;
    clsUtilidades format = new clsUtilidades();
    /**
     * Item number of the line; in state "N" GrabarItem raises it by one just before each save.
     */
    int Item;
    private LogServicios LogS;
    private IdDetalle IdD;
    private String id_servicio;
    private String id_tienda;
    private IdPedidos IdPed;
    private String SUB_TOTAL;
    private String VAL_IGV;
    private String IMP_BRUTO;
    private String cantidadString;
    private String PrecioString;
    /**
     * Records which field last gained focus: 1 is quantity, 2 is price, and 3 is set before prices
     * are written by code. CalcularPrecios reads it to decide whether to put "0.0" into an empty
     * field.
     */
    private int op_txt;
    private IdProducto IdProd;
    private LogProducto LogProd;
    /**
     * State code from the caller; the shown code compares it only with "A" (preload) and "N" (new
     * item), and it is also saved as the detail state.
     */
    private String Op_std;
    private IdDetalleBusq IdDet;
    private LogDetalleBusq LogDet;
    /**
     * Price rows for the preloaded product; getPrecios reads only row 0, columns 14 to 18.
     */
    private ListTableModel tblPrecios;

    /**
     * Creates new form frmAddNuewItemServicio
     */
    public frmAddNuewItemServicio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

    }

    /**
     * Expects data with at least four entries (service id, store id, numeric item number, state)
     * and four more when the state is "A". A non-numeric item number throws NumberFormatException
     * here.
     */
    public frmAddNuewItemServicio(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        id_servicio = data.get(0).toString();
        id_tienda = data.get(1).toString();
        Item = Integer.valueOf(data.get(2).toString());
        Op_std = data.get(3).toString();

        // Only state "A" preloads the product key. In other states txtCodigo, txtidUnimed,
        // idTipPrecio and idListaPrecio are never set here, so getPrecios below runs only in "A".
        if (Op_std.equalsIgnoreCase("A")) {
            txtCodigo.setText(data.get(4).toString().trim());
            txtidUnimed.setText(data.get(5).toString());
            idTipPrecio = data.get(6).toString();
            idListaPrecio = data.get(7).toString();
        }
        // Only the direct children of tblCabecera get the listener, so Teclas handles arrow and
        // Enter keys for every field and for cboLista. txtCodigo and txtIdVendedor keep their own
        // key listeners as well, so Enter on them both runs their lookup and moves the focus.
        Component[] componentes = tblCabecera.getComponents();// para obetener todos  los componentes del jframe y asugnarle evento
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // From here on, every insert or removal in quantity or price recomputes the total. The
        // two-argument constructor skips this and the key listeners.
        setJTexFieldChanged_filtrar(txtCantidad);
        setJTexFieldChanged_filtrar(txtPrecio);
        if (Op_std.equalsIgnoreCase("A")) {
            getPrecios();
        }
    }

    /**
     * Loads the product's prices in the background and, once they arrive, loads the stored line.
     * The two loads are chained in done() so that precios exists before the combo selection in
     * getDetServicios asks for a list price.
     */
    private void getPrecios() {
        SwingWorker work = new SwingWorker() {//creamos 
            @Override
            protected Object doInBackground() throws Exception {//hacemos al trabajo en segundo plano
                IdDet = new IdDetalleBusq();
                LogDet = new LogDetalleBusq();
                // The list id goes into the query unquoted as an integer. If it is not numeric,
                // the exception is raised in the background thread and reaches done() as an
                // ExecutionException.
                IdDet.setCondicion(" where  idproducto='" + literalSql(txtCodigo.getText()) + "' and  idunimed='" + literalSql(txtidUnimed.getText()) + "'  and "
                        + "idtipos_precio='" + literalSql(idTipPrecio) + "'  "
                        + "and idlistaprecios=" + Integer.valueOf(idListaPrecio.trim()) + "");
                tblPrecios = LogDet.SeleccionarPrecios(IdDet);
                return tblPrecios;
            }

            @Override
            protected void done() {//terminando de ejecuttar se mostrara los datos 
                // get() rethrows any failure from doInBackground, so a failed load stops here with
                // an error message and nothing is filled.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(frmAddNuewItemServicio.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(frmAddNuewItemServicio.this, "No se pudo cargar los precios", "Aviso", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (tblPrecios == null || tblPrecios.getRowCount() == 0) {
                    JOptionPane.showMessageDialog(frmAddNuewItemServicio.this, "El producto no tiene precios", "Aviso", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // Marks the coming field writes as coming from code, so empty-field defaults in
                // CalcularPrecios stay off.
                op_txt = 3;
                // Columns 14 to 18 of the first row become the prices for lists 1 to 5.
                precios = new ArrayList();
                precios.add(tblPrecios.getValueAt(0, 14));
                precios.add(tblPrecios.getValueAt(0, 15));
                precios.add(tblPrecios.getValueAt(0, 16));
                precios.add(tblPrecios.getValueAt(0, 17));
                precios.add(tblPrecios.getValueAt(0, 18));
                // The service filter is the service id and the store id joined with no separator;
                // for example "12" and "3" give "123".
                getDetServicios(id_servicio + id_tienda);
            }
        };
        work.execute();//Ejecutamos la clase
    }

    /**
     * Reads the stored detail line that matches service, product, unit, price type, price list and
     * item number, and copies row 0 into the form. It does nothing when no row matches.
     */
    private void getDetServicios(String filtro) {
        SwingWorker work = new SwingWorker() {//creamos 
            private ListTableModel tblDetServ;

            @Override
            protected Object doInBackground() throws Exception {//hacemos al trabajo en segundo plano
                IdS = new IdServicios();
                LogS = new LogServicios();
                // The item number is compared as a quoted string value, not as a number.
                IdS.setCondicion(" where idservicio= '" + literalSql(filtro) + "' and idproducto='" + literalSql(txtCodigo.getText()) + "' and  idunimed='" + literalSql(txtidUnimed.getText()) + "'"
                        + "  and idtipos_precio='" + literalSql(idTipPrecio) + "'  and idlistaprecios=" + Integer.valueOf(idListaPrecio.trim()) + "  and item='" + Item + "'");
                tblDetServ = LogS.v_listar_det_Servicios(IdS);
                return tblDetServ;
            }

            @Override
            protected void done() {//terminando de ejecuttar se mostrara los datos 
                // The order of these writes matters. Each setText on quantity or price, and the
                // combo selection, sets off a recompute or a list-price lookup, so price and total
                // are written last and keep the stored values.
                if (tblDetServ.getRowCount() > 0) {
                    // JComboBox.setSelectedItem fires the action event. That runs getListaPrecios
                    // and puts a list price into txtPrecio, which the next lines overwrite with
                    // the stored price.
                    cboLista.setSelectedItem(tblDetServ.getValueAt(0, 6).toString());
                    txtProducto.setText(tblDetServ.getValueAt(0, 3).toString());
                    txtUnimed.setText(tblDetServ.getValueAt(0, 4).toString());
                    txtCantidad.setText(tblDetServ.getValueAt(0, 5).toString());
                    txtPrecio.setText(format.FormatMoney(tblDetServ.getValueAt(0, 7).toString()));
                    // The total computed by the quantity and price writes above is replaced here
                    // by the stored total.
                    txtTotal.setText(format.FormatMoney(tblDetServ.getValueAt(0, 9).toString()));
                    txtIdVendedor.setText(tblDetServ.getValueAt(0, 27).toString());
                    // Fills the seller name. If the id is unknown, ListarVendedor opens the seller
                    // picker instead.
                    ListarVendedor(txtIdVendedor.getText());
                }
            }
        };
        work.execute();//Ejecutamos la clase
    }

    // comillas duplicadas para que el texto quede como literal SQL
    private static String literalSql(String valor) {
        // Doubling each single quote keeps the value inside one quoted SQL literal; for example
        // d'a becomes d''a. A null argument turns into the text "null".
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Moves focus between fields by key. Enter or Down goes forward (seller → code → unit →
     * quantity → list, and price → total). Enter or Right goes from list to price. Up goes back
     * one field. Left goes from list to quantity.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtIdVendedor) {
                txtCodigo.requestFocus();
            }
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
                // The total is selected so that typing replaces it instead of appending.
                txtTotal.requestFocus();
                txtTotal.selectAll();
            }

        }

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
     * Checks the fields in a fixed order (seller, code, unit, quantity, price, total) and shows
     * only the first failing warning, because each later check sits in the else branch of the one
     * before it.
     */
    private boolean Validar() {
        boolean res = true;
        if (!clsUtilidades.isNotBlank(txtIdVendedor)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el vendor", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            if (!clsUtilidades.isNotBlank(txtCodigo)) {
                res = false;
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun producto", "Aviso", JOptionPane.WARNING_MESSAGE);
            } else {
                if (!clsUtilidades.isNotBlank(txtidUnimed)) {
                    res = false;
                    JOptionPane.showMessageDialog(this, "seleccione correctamente la unidad de medida", "Aviso", JOptionPane.WARNING_MESSAGE);
                } else {
                    if (!clsUtilidades.isNotBlank(txtCantidad)) {
                        res = false;
                        JOptionPane.showMessageDialog(this, "ingrese la cantidad", "Aviso", JOptionPane.WARNING_MESSAGE);
                    } else {
                        if (!clsUtilidades.isNotBlank(txtPrecio)) {
                            res = false;
                            JOptionPane.showMessageDialog(this, "Ingrese el precio", "Aviso", JOptionPane.WARNING_MESSAGE);
                        } else {
                            if (!clsUtilidades.isNotBlank(txtTotal)) {
                                res = false;
                                JOptionPane.showMessageDialog(this, "El importe total no puede esta vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Runs on the event thread and blocks it while grabarItemServicio works. Quantity, price and
     * total must already hold numbers, or the Double.valueOf calls throw.
     */
    private void GrabarItem() {
        IdS = new IdServicios();
        IdD = new IdDetalle();
        LogS = new LogServicios();
        IdS.setIdservicio(id_servicio);
        IdS.setIdTienda(id_tienda);
        // For a new line the saved item number is one past the number the caller passed; for
        // example 3 is saved as 4. Item keeps the new value, so a second save from the same dialog
        // would use 5.
        if (Op_std.equalsIgnoreCase("N")) {
            Item = Integer.valueOf(Item) + 1;
        }
        IdS.setItem(String.valueOf(Item));
        // Quantity is parsed as typed, while price and total first go through QuitarFormatNumer
        // because they are shown in the FormatMoney format.
        IdD.setCantidad(Double.valueOf(txtCantidad.getText()));
        IdD.setPrecio(Double.valueOf(format.QuitarFormatNumer(txtPrecio.getText())));
        // Tax value, tax percent and discount are always saved as zero.
        IdD.setVal_igv(0D);
        IdD.setPorcent_igv(0D);
        IdD.setDescuento(0D);
        // Subtotal, total and gross amount are all taken from the same total field.
        IdD.setSubTotal(Double.valueOf(format.QuitarFormatNumer(txtTotal.getText())));
        IdD.setTotal(Double.valueOf(format.QuitarFormatNumer(txtTotal.getText())));
        IdD.setEstate(true);
        IdD.setIdProducto(txtCodigo.getText());
        IdD.setIdUnimed(txtidUnimed.getText());
        IdD.setIdtipos_precio(idTipPrecio);
        IdD.setIdlistaprecios(Integer.valueOf(idListaPrecio));
        IdD.setIdpersonal(txtIdVendedor.getText());
        IdD.setIdfacturacion(null);
        IdD.setImporte_bruto(Double.valueOf(format.QuitarFormatNumer(txtTotal.getText())));
        IdD.setIdalmacen(1);
        IdS.setRepuesto(true);
        IdS.setAccesorio(true);
        IdS.setLubricante(true);
        IdS.setServicio(false);
        // The dialog's state code is stored with the detail.
        IdD.setEstado_det(Op_std);
        // The list number saved is the combo's current text, one of "1" to "5".
        IdD.setLista(Integer.valueOf(cboLista.getSelectedItem().toString()));
        Object obj[] = LogS.grabarItemServicio(IdS, IdD);
        // Any first element other than "ok" counts as failure, and the whole returned array is
        // shown as the error message.
        if (obj[0].equals("ok")) {
            JOptionPane.showMessageDialog(rootPane, "Proceso efectuado con exito", "Aviso", JOptionPane.INFORMATION_MESSAGE);

        } else {
            JOptionPane.showMessageDialog(rootPane, obj, "Aviso", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Opens the product search. The search window is modal, so setVisible blocks until it closes
     * and only then are its results read.
     */
    private void AddItem() {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        // A null result, taken here as a search closed without choosing, leaves every field and
        // price unchanged.
        if (v.getDatos() != null) {
            txtCodigo.setText(v.getDatos()[0].trim());
            txtProducto.setText(v.getDatos()[6].trim());
            txtidUnimed.setText(v.getDatos()[3].trim());
            txtUnimed.setText(v.getDatos()[1].trim());
            // List id and price type are kept for the later queries and the save. They are taken
            // untrimmed, unlike the code and unit.
            idListaPrecio = v.getDatos()[4];
            idTipPrecio = v.getDatos()[5];
            // Result columns 13 to 17 become the prices for lists 1 to 5.
            precios = new ArrayList();
            precios.add(v.getDatos()[13]);
            precios.add(v.getDatos()[14]);
            precios.add(v.getDatos()[15]);
            precios.add(v.getDatos()[16]);
            precios.add(v.getDatos()[17]);

        }
    }

    /**
     * Returns true when at least one product matches the text, either as a product code (trimmed
     * and compared case-insensitively) or as an exact barcode. It runs its query on the calling
     * thread.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            IdProd = new IdProducto();
            LogProd = new LogProducto();
            // comillas duplicadas para que el texto quede como literal SQL
            String valor = Condicion.replace("'", "''");

            // For example, " ab1 " matches a product whose trimmed code is "AB1". The barcode test
            // uses the value untrimmed.
            IdProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + valor.trim().toUpperCase() + "'"
                    + " or (codbar='" + valor + "' and codbar is not null)  order by idproducto");
            rsProd = LogProd.ListarProductos(IdProd);
            // getRow() is at least 1 after a successful next(), so res becomes true as soon as any
            // row is read and stays false when none are.
            while (rsProd.next()) {

                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }

            }
        } catch (SQLException ex) {
            // A query failure returns false, which makes Enter on the code field open the product
            // search.
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }

        return res;
    }

    /**
     * Recomputes the total from the quantity and price fields and keeps the subtotal, tax value
     * and gross amount that IdPedidos derives, with the tax percent set to zero.
     */
    private void CalcularPrecios() {
        IdPed = new IdPedidos();
        IdPed.setPorcent_igv(0.0);
        //*-------calculando precio con la cantidad------------*/

        cantidadString = txtCantidad.getText();
        PrecioString = txtPrecio.getText();

        // An empty quantity becomes "0.0" only while the price field has focus (op_txt 2), so
        // clearing the quantity field itself is not undone while the user types.
        if (cantidadString.length() == 0) {
            if (op_txt == 2) {
                txtCantidad.setText("0.0");
            }
            cantidadString = "0.0";
        }

        // Likewise, an empty price is refilled only while the quantity field has focus (op_txt 1).
        if (PrecioString.length() == 0) {
            if (op_txt == 1) {
                txtPrecio.setText("0.0");
            }
            PrecioString = "0.0";
        }
        // No total is written unless both fields are non-blank. A quantity that is not a number,
        // such as "1.2.", clears the total and stops.
        if (clsUtilidades.isNotBlank(txtCantidad) && clsUtilidades.isNotBlank(txtPrecio)) {
            try {
                IdPed.setCantida(Double.parseDouble(txtCantidad.getText()));
            } catch (NumberFormatException ex) {
                txtTotal.setText("");
                return;
            }
            IdPed.setPrecio(Double.parseDouble(format.QuitarFormatNumer(txtPrecio.getText())));

            // The shown total is IdPedidos' result formatted with FormatMoney; the same value,
            // unformatted, is then stored back as the line total.
            txtTotal.setText(format.FormatMoney(IdPed.getResTotal()));

            IdPed.setValtotal(Double.parseDouble(format.QuitarFormatNumer(IdPed.getResTotal())));

            SUB_TOTAL = IdPed.resSubTotal();
            VAL_IGV = IdPed.resValIgv();
            IMP_BRUTO = IdPed.getResImporteBruto();

        }

    }

    /**
     * Starts loading the system configuration rows in the background. execute returns at once, and
     * tlbConf is filled only when doInBackground finishes.
     */
    private void Config() {
        SwingWorker work = new SwingWorker() {//creamos la clase SQwingWorker

            @Override
            public ListTableModel doInBackground() throws Exception {//hacemos la carga al segundo plano
                LogConf = new LogConfiguracion();
                IdConf = new IdConfiguracion();
                IdConf.setCondicion("");
                tlbConf = LogConf.SelectConfig_sistema(IdConf);
                return tlbConf;
            }
        };

        work.execute();//ejecutamos la clase.
    }

    /**
     * Reads the configuration row whose first column is 18. If its third column is true,
     * valueLista takes the rounded value of column 7; otherwise it is 0.
     */
    private void ListaPreciosPred() {
        Config();
        // This check runs right after Config only starts its worker, so tlbConf holds rows from a
        // load that has already finished, or is still null and the loop is skipped.
        if (tlbConf != null) {

            System.err.println("inder  1:");
            for (int i = 0; i < tlbConf.getRowCount(); i++) {
                System.err.println("inder 2:");
                if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                    System.err.println("inder 3:");
                    if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                        // Math.round on the float rounds half up; for example 2.6 gives 3 and 2.4
                        // gives 2.
                        valueLista = Math.round(Float.valueOf(tlbConf.getValueAt(i, 7).toString()));
                    } else {
                        valueLista = 0;
                    }
                }
            }
        }
    }

    /**
     * Opens the seller list as a modal dialog and, after it closes, copies its chosen id and name
     * into the seller fields.
     */
    private void SeccionarVendedor() {
        frmListarPersonal v = new frmListarPersonal(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdVendedor.setText(v.idcopersonal);
        txtVendedor.setText(v.nom_personal);

    }

    /**
     * Looks up the seller name by id in the background. In done() it shows column 31 of the first
     * match, or opens the seller picker when there is none.
     */
    private void ListarVendedor(String IdVend) {
        SwingWorker worker = new SwingWorker() {
            private IdPersonal IdPer;
            private LogPersonal LogPer;
            private ListTableModel tblPers;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdPer = new IdPersonal();
                LogPer = new LogPersonal();
                // The id is quote-doubled in the same way as literalSql, so an id with an
                // apostrophe stays one literal.
                IdPer.setCondicion(" where idpersonal='" + String.valueOf(IdVend).replace("'", "''") + "' order by idpersonal");
                IdPer.setOp(1);
                tblPers = LogPer.Listarpersonal(IdPer);
                return tblPers;

            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtVendedor.setText(tblPers.getValueAt(0, 31).toString());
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

    /**
     * Copies the price of the selected list (1 to 5) from precios into the price field; for
     * example list "3" uses precios.get(2). The price field's listener then recomputes the total.
     */
    private void getListaPrecios() {
        ListaPreciosPred();
        int lista = Integer.valueOf(cboLista.getSelectedItem().toString());
        // setText first empties the price field and then inserts the new value. With op_txt at 3,
        // the empty moment does not make CalcularPrecios write "0.0" into either field.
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
                PRECIO = precios.get(4).toString();
                break;
        }

        // FormatMoney output is what GrabarItem and CalcularPrecios later strip with
        // QuitarFormatNumer.
        txtPrecio.setText(format.FormatMoney(PRECIO));
    }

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
        txtIdVendedor = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtVendedor = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AGREGAR ITEMS");
        setPreferredSize(new java.awt.Dimension(600, 250));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(311, 35));
        jPanel1.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/grabar.png"))); // NOI18N
        jButton1.setText("GRABAR");
        jButton1.setHorizontalTextPosition(4);
        jButton1.setVerticalAlignment(1);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(0, 3, 110, 30);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit4.png"))); // NOI18N
        jButton9.setText("SALIR");
        jButton9.setHorizontalTextPosition(4);
        jButton9.setVerticalAlignment(1);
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

        // These five strings are the only values the switch in getListaPrecios and the
        // Integer.valueOf calls on the combo handle.
        cboLista.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1", "2", "3", "4", "5" }));
        cboLista.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboListaItemStateChanged(evt);
            }
        });
        cboLista.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cboListaActionPerformed(evt);
            }
        });
        tblCabecera.add(cboLista);
        cboLista.setBounds(100, 101, 100, 22);

        txtIdVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdVendedorKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdVendedor);
        txtIdVendedor.setBounds(100, 5, 100, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("VENDEDOR :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(10, 5, 80, 22);

        txtVendedor.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedor.setEnabled(false);
        tblCabecera.add(txtVendedor);
        txtVendedor.setBounds(200, 5, 360, 22);

        getContentPane().add(tblCabecera, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    /**
     * Hides the dialog without disposing it, unlike the window close, which disposes it.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        setVisible(false);
    }                                        

    /**
     * F1 opens the product search. Enter also opens it when the current text matches no
     * product.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {                                     
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            AddItem();

        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER && !ValidacionProductos(txtCodigo.getText())) {
            AddItem();
        }
    }                                    

    /**
     * Runs on every action event of the combo, including those fired by setSelectedItem in
     * getDetServicios.
     */
    private void cboListaActionPerformed(java.awt.event.ActionEvent evt) {                                         

        getListaPrecios();
    }                                        

    /**
     * F1 always opens the seller list. Enter looks up the typed id, or opens the list when the
     * field is blank.
     */
    private void txtIdVendedorKeyPressed(java.awt.event.KeyEvent evt) {                                         
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtIdVendedor.getText())) {
                ListarVendedor(txtIdVendedor.getText());
            } else {
                SeccionarVendedor();
            }
        }
    }                                        

    /**
     * Saves only when every required field is filled; the dialog stays open afterwards.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if (Validar() == true) {
            GrabarItem();
        }
    }                                        

    private void cboListaItemStateChanged(java.awt.event.ItemEvent evt) {                                          
    }                                         

    /**
     * Tells CalcularPrecios that the quantity field is the one being edited.
     */
    private void txtCantidadFocusGained(java.awt.event.FocusEvent evt) {                                        
        op_txt = 1;
    }                                       

    /**
     * Tells CalcularPrecios that the price field is the one being edited.
     */
    private void txtPrecioFocusGained(java.awt.event.FocusEvent evt) {                                      
        op_txt = 2;
    }                                     

    /**
     * Blocks any typed character except digits, backspace and '.', so signs, letters and commas
     * never reach the price field from the keyboard.
     */
    private void txtPrecioKeyTyped(java.awt.event.KeyEvent evt) {                                   
        char c = evt.getKeyChar();

        if (!((c >= '0') && (c <= '9')
                || (c == KeyEvent.VK_BACK_SPACE)
                || (c == '.'))) {
            evt.consume();
        }

        // A second '.' is dropped; for example, with "12.5" in the field, typing '.' changes
        // nothing.
        if ((c == '.')) {
            if (txtPrecio.getText().contains(".")) {
                evt.consume();
            }

        }
    }                                  

    private void txtPrecioKeyReleased(java.awt.event.KeyEvent evt) {                                      

    }                                     

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Selects the Nimbus look and feel when it is installed; if it is not, the default
            // stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemServicio.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemServicio.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemServicio.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmAddNuewItemServicio.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The two-argument constructor leaves the state code and the item keys unset and
                // registers no key or document listeners.
                frmAddNuewItemServicio dialog = new frmAddNuewItemServicio(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this standalone dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JComboBox cboLista;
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
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtIdVendedor;
    private javax.swing.JTextField txtPrecio;
    private javax.swing.JTextField txtProducto;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtUnimed;
    private javax.swing.JTextField txtVendedor;
    private javax.swing.JTextField txtidUnimed;
    // End of variables declaration                   

    private void setJTexFieldChanged_filtrar(JTextField txt) {
        // All three callbacks go to printIt, which ignores attribute-only changes.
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
     * Only text inserts and removals lead to a recompute.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        // CHANGE events report attribute changes, not text, so they do not change the total.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {//Inserte
                txtChanged();

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {//remover text
                txtChanged();
            }
        }
    }

    /**
     * The single entry point from both document listeners; every text edit in quantity or price
     * comes through here.
     */
    private void txtChanged() {

        CalcularPrecios();

    }
}
