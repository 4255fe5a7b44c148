/*
 * Modal Swing dialog where the user picks serial-numbered units of one product line and appends
 * them to the series table of the screen that opened it. The constructor takes a ten-element
 * string array and uses it to fix the product, item, unit, price data, marital-status flag, caller
 * kind and warehouse, then builds the grid, fills the brand combo and lists the series already
 * recorded for this product and item. A serie typed with Enter, or picked with F1, is looked up in
 * stock and its vehicle details fill the form. Grabar, run from the Grabar button or F5, checks
 * for duplicates, stock, the required count and, for the C flag, a filled spouse client before
 * AgregarDatos writes the row. Op_fac_ped chooses which static ModelSeries (frmPedidos,
 * frmFacturacion or frmTransferencias) is read and written, so that table is state shared across
 * forms.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.elretec.amipro.almacen.frmTransferencias;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmIngSeriesDetallado extends javax.swing.JDialog {

    /**
     * One key listener instance, added to the spouse code field and to most detail fields in
     * initComponents, so every field reacts the same way to keys handled in ManejadorTecla.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    
    /**
     * Client route and client id. The initial route and id values are copied into every row
     * AgregarDatos writes unless FiltrarCliente or seleccionarFormulario replaces them. idzona_cli
     * starts null and is only ever assigned, never written into a row.
     */
    String idzona_cli, idRuta_cli = "0001", idCodgigo_cli = "791";
    /**
     * Address id copied into each appended row. It keeps this initial value until a client lookup
     * sets it, and FiltrarCliente sets it to an empty string when the found client has no address.
     */
    private String idDirCliente = "0793"; 
    ListTableModel tblSeries;
    ModelClass modelSeries;
    ModelClass modelSeries_select;
    private String codigoProd;
    /**
     * Item, IdUnimed and idtipoprecio come from the constructor array and are copied as-is into
     * each appended row. Item must hold an integer string because VerProductosSeries parses it.
     * idSerie holds the key of the last serie loaded, or null.
     */
    String Item, IdUnimed, idtipoprecio, idSerie;
    /**
     * Price list number, parsed from Datos[6] and written into column 6 of every appended row.
     */
    int idlistaprecio ; 
    /**
     * Brand lookup objects. llenarMarca creates them, and cboMarca becomes the cmbMarca model that
     * GetSeriesDatosseries selects into.
     */
    IdMarca idMarca;
    LogMarca logMarca;
    ListTableModel tblMarca;
    ComboBoxDataModel cboMarca;

    String estado_civil;
    /**
     * Op_fac_ped selects the caller: 1 frmPedidos, 2 frmFacturacion, 3 frmTransferencias. Any
     * other value makes the lookups, the listing and the append do nothing. idAlmacen is the
     * warehouse sent to the F1 search and written only into transfer rows.
     */
    int Op_fac_ped , idAlmacen;
    /**
     * Grid model with Serie, Chasis and Estado columns. Cabecera creates it, and
     * VerProductosSeries refills it from the caller's shared table.
     */
    ModelClass ModelSeries ;
 

    /**
     * Constructor that only builds the components. Fields stay at their defaults and the designer
     * placeholder models stay in place; main uses it for a standalone launch.
     */
    public frmIngSeriesDetallado(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
 
    /**
     * Datos must hold at least ten entries: 0 product code, 1 name, 2 required count, 3 item, 4
     * unit, 5 price type, 6 price list, 7 marital-status flag, 8 caller kind, 9 warehouse. Indices
     * 6, 8 and 9 must parse as integers or Integer.valueOf throws NumberFormatException.
     */
    public frmIngSeriesDetallado(java.awt.Frame parent, boolean modal, String[] Datos) {
        super(parent, modal);
        initComponents();
        // The product code is kept both in codigoProd, which the stock queries use, and in
        // txtCodigo, which VerProductosSeries compares against the caller's rows.
        setCodigoProd(Datos[0]);
        txtCodigo.setText(Datos[0]);
        txtNomProd.setText(Datos[1]);
        txtRequerido.setText(Datos[2]);
        estado_civil=Datos[7];
        IdUnimed = Datos[4];
        Item =Datos[3] ;
        idtipoprecio = Datos[5];
        // A price list such as "3" becomes the int 3. A non-numeric value aborts construction
        // here, before the grid is built.
        idlistaprecio = Integer.valueOf(Datos[6]);
        // Order matters: Cabecera must create ModelSeries, and Op_fac_ped must be set, before
        // VerProductosSeries runs. Otherwise the listing would hit a null model, or match no
        // caller and show 0 entered.
        llenarMarca();
        Cabecera();
        Op_fac_ped = Integer.valueOf(Datos[8]);
        VerProductosSeries();
        // The vehicle detail fields start disabled. They only display data loaded from stock.
        clsUtilidades.Habilitartxt(pnlAdicionales, false);
        System.out.println("estado civil"+estado_civil);
        
        // Flag "S" (any case) disables the spouse panel and starts at the serie field. Any other
        // value enables the panel and focuses the client code. Grabar only demands a client for
        // the exact value "C", so other flags enable the panel without making it required.
        if(estado_civil.equalsIgnoreCase("S")){
            clsUtilidades.Habilitartxt(pnlConyuge, false);
            txtNroSerie.requestFocus();
        }else{
            clsUtilidades.Habilitartxt(pnlConyuge, true);
           TxtCodCliente.requestFocus();
        }
        // Read after the listing because only the F1 search and transfer rows use the warehouse.
        idAlmacen = Integer.valueOf(Datos[9]);

        setIconImage(new ImageIcon(getClass().getResource("/resources/box.png")).getImage());
    }
    
    /**
     * Replaces the designer's four-column placeholder model with the three-column model used by
     * VerProductosSeries. The columns are filled from caller columns 2 (serie), 8 (chasis) and 3
     * (state letter).
     */
    private void Cabecera(){
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Serie");
        ModelSeries.addColumn("Chasis");
        ModelSeries.addColumn("Estado");
        tblGridSeries.setModel(ModelSeries);
    }
 
    /**
     * Loads every brand with an empty condition and operation 1, wraps the result in a
     * ComboBoxDataModel and installs it in cmbMarca. The connection is closed once the data has
     * been copied into the combo model. Each listed exception is logged and then ignored, so a
     * failed load leaves the designer's placeholder items in the combo.
     */
    private void llenarMarca() {
        try {
            idMarca = new IdMarca();
            logMarca = new LogMarca();
            // An empty condition adds no filter to the brand query.
            idMarca.setCondicion("");
            idMarca.setOp(1);
            tblMarca = logMarca.Seleccionar(idMarca);

            cboMarca = new ComboBoxDataModel();
            // Arguments 1 and 0 are passed through unchanged to the combo model loader along with
            // the brand rows.
            cboMarca.CargarDatosProcedure(1, 0, tblMarca);
            logMarca.closeConnection();

            // The combo is only swapped in after the data and connection work succeed, so any
            // exception before this point leaves the old model in place.
            cmbMarca.setModel(cboMarca);

        } catch (SQLException ex) {
            // Each catch logs at SEVERE and returns normally; construction continues without
            // brands.
            Logger.getLogger(frmIngSeriesDetallado.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSeriesDetallado.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSeriesDetallado.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSeriesDetallado.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmIngSeriesDetallado.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /**
     * Returns true when at least one stock row matches this product, this purchase unit, idpedido
     * '--' and the serie compared trimmed and upper-cased on both sides. For example, " ab12 " is
     * looked up as "AB12". Grabar uses it as the stock check before appending.
     */
    private boolean validarSerieExistencia(String serie) {
        boolean res = false;
        IdProducto idProd = new IdProducto();
        LogProducto logProd = new LogProducto();
        // single quotes are doubled so the entered serie cannot break out of the SQL literal
        idProd.setCondicion(" where idproducto ='" + getCodigoProd() + "'  AND id_unimed_compra='" + IdUnimed + "'  AND idpedido='--' and upper(nroserie) = '"+serie.trim().toUpperCase().replace("'", "''")+"' ");
        // Only the row count matters here; the returned rows are not read.
        ListTableModel tblSerie = logProd.ListarSeriesproductos(idProd);
        if (tblSerie.getRowCount() > 0) {
            res = true;
        }
        return res;
    }
    
    /**
     * Loads the first stock row whose trimmed nroserie equals serie exactly and copies its columns
     * into the form. Column 4 goes to the serie field, 5 to model, 6 to brand, 7 to color, 11 to
     * 36 to the detail fields, and 38 to idSerie. The input itself is not trimmed or upper-cased
     * here, unlike validarSerieExistencia. A null serie becomes the text "null" through
     * String.valueOf.
     */
    private void GetSeriesDatosseries(String serie){
        IdProducto idProd = new IdProducto();
        LogProducto logProd = new LogProducto();
        // single quotes are doubled so the entered serie cannot break out of the SQL literal
        idProd.setCondicion(" where idproducto ='" + getCodigoProd() + "'  AND id_unimed_compra='" + IdUnimed + "'  AND idpedido='--' and trim(nroserie) = '"+String.valueOf(serie).replace("'", "''")+"' ");
        // Runs the same stock query as validarSerieExistencia, but with exact-case matching on the
        // trimmed column.
        ListTableModel tblSerie = logProd.ListarSeriesproductos(idProd);
        if (tblSerie.getRowCount() > 0) {
            // Writing column 4 back normalises the serie field to the stored value, which is the
            // text that later checks and the appended row read.
            txtNroSerie.setText(tblSerie.getValueAt(0, 4).toString());
            txtModelo.setText(tblSerie.getValueAt(0, 5).toString());
            // Only the brand column is checked for null before use. Every other column is
            // converted with toString directly.
            if(tblSerie.getValueAt(0, 6) !=null){
            cboMarca.setSelectedValue(tblSerie.getValueAt(0, 6));
            }
            txtColor.setText(tblSerie.getValueAt(0, 7).toString());
            
            // Columns 8 to 10 of the stock row are skipped. The detail fields are filled in the
            // order of the stored columns rather than screen order.
            txtNroChasis.setText(tblSerie.getValueAt(0, 11).toString());
            txtversion.setText(tblSerie.getValueAt(0, 12).toString());
            txtTraccion.setText(tblSerie.getValueAt(0, 13).toString());
            txtPesoPruto.setText(tblSerie.getValueAt(0, 14).toString());
            txtCodigoCayman.setText(tblSerie.getValueAt(0, 15).toString());
            txtpotenciaMotor.setText(tblSerie.getValueAt(0, 16).toString());
            txtNroEjes.setText(tblSerie.getValueAt(0, 17).toString());
            txtPesoNeto.setText(tblSerie.getValueAt(0, 18).toString());
            txtNroMotor.setText(tblSerie.getValueAt(0, 19).toString());
            txtCombustible.setText(tblSerie.getValueAt(0, 20).toString());
            txtDisentreejes.setText(tblSerie.getValueAt(0, 21).toString());
            txtNroPuertas.setText(tblSerie.getValueAt(0, 22).toString());
            txtAnioFabricacion.setText(tblSerie.getValueAt(0, 23).toString());
            txtCarroceria.setText(tblSerie.getValueAt(0, 24).toString());
            txtLongitud.setText(tblSerie.getValueAt(0, 25).toString());
            txtNroasientos.setText(tblSerie.getValueAt(0, 26).toString());
            txtAnioModelo.setText(tblSerie.getValueAt(0, 27).toString());
            txtFormulaRodante.setText(tblSerie.getValueAt(0, 28).toString());
            txtAncho.setText(tblSerie.getValueAt(0, 29).toString());
            txtNroPasajeros.setText(tblSerie.getValueAt(0, 30).toString());
            txtNroUnidad.setText(tblSerie.getValueAt(0, 31).toString());
            txtnroRuedas.setText(tblSerie.getValueAt(0, 32).toString());
            txtAltura.setText(tblSerie.getValueAt(0, 33).toString());
            txtNroCilindros.setText(tblSerie.getValueAt(0, 34).toString()); 
            // idSerie comes from column 38. AgregarDatos treats a non-null idSerie after this call
            // as proof that the lookup found a row.
            idSerie =  tblSerie.getValueAt(0, 38).toString();
            System.out.println(idSerie);
            txtCilindrada.setText(tblSerie.getValueAt(0, 35).toString()); 
            txtCargaUtil.setText(tblSerie.getValueAt(0, 36).toString()); 
        } else {
            JOptionPane.showMessageDialog(this, "No hay ningun registro  con la serie Ingresada", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
            // With no match, only the detail panel is cleared. The serie, model, color and brand
            // in the top panel keep their previous values, and idSerie keeps whatever it held
            // before the call.
            clsUtilidades.limpiartxt(pnlAdicionales);
        }
    }
    
    /**
     * Returns true when the current serie text already appears in column 2 of the caller's shared
     * table chosen by Op_fac_ped. Rows for any product or item count. The comparison is exact on
     * the untrimmed text, so " AB12" does not match "AB12". An Op_fac_ped outside 1 to 3 always
     * yields false.
     */
    private boolean ValidarExistenciasSeries() {
        boolean res = false;
        tblGridSeries.getSelectedRow();
        // Each loop scans the whole table even after a match; res only ever goes from false to
        // true.
        if (Op_fac_ped == 1) {
            for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
                if (txtNroSerie.getText().equals(frmPedidos.ModelSeries.getValueAt(i, 2))) {
                    res = true;
                }
            }
        }
        // Same scan against the invoicing screen's table.
        if (Op_fac_ped == 2) {
            for (int i = 0; i < frmFacturacion.ModelSeries.getRowCount(); i++) {
                if (txtNroSerie.getText().equals(frmFacturacion.ModelSeries.getValueAt(i, 2))) {
                    res = true;
                }
            }
        }
        // Same scan against the transfers screen's table.
        if (Op_fac_ped == 3) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (txtNroSerie.getText().equals(frmTransferencias.ModelSeries.getValueAt(i, 2))) {
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * Designer-generated layout. The header panel holds the spouse client and the required/entered
     * counters, the detail panel holds the serie, model, brand and color plus the vehicle details,
     * and the bottom panel holds the toolbar and the series grid. Several placeholder texts and
     * models set here are replaced later by the constructor, llenarMarca, Cabecera or
     * GetSeriesDatosseries.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        pnlConyuge = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtRequerido = new javax.swing.JTextField();
        txtIngresados = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jCheckBox1 = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        pnlprincipal = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtNroSerie = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtModelo = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtColor = new javax.swing.JTextField();
        cmbMarca = new javax.swing.JComboBox<>();
        jLabel21 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtNomProd = new javax.swing.JTextField();
        pnlAdicionales = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtNroChasis = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtCodigoCayman = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtNroMotor = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtAnioFabricacion = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtAnioModelo = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtNroUnidad = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        txtpotenciaMotor = new javax.swing.JTextField();
        txtversion = new javax.swing.JTextField();
        txtCombustible = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        txtCarroceria = new javax.swing.JTextField();
        txtFormulaRodante = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtnroRuedas = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        txtAltura = new javax.swing.JTextField();
        txtAncho = new javax.swing.JTextField();
        txtLongitud = new javax.swing.JTextField();
        txtDisentreejes = new javax.swing.JTextField();
        txtNroEjes = new javax.swing.JTextField();
        txtTraccion = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        txtNroPuertas = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        txtNroasientos = new javax.swing.JTextField();
        txtNroPasajeros = new javax.swing.JTextField();
        txtNroCilindros = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        txtPesoNeto = new javax.swing.JTextField();
        txtPesoPruto = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtCilindrada = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        txtCargaUtil = new javax.swing.JTextField();
        pnlListados = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnEditar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridSeries = new javax.swing.JTable();

        // Closing from the title bar disposes the dialog, whereas Escape only hides it (see
        // createRootPane).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Vista Detallada de Series ");
        setMinimumSize(new java.awt.Dimension(898, 532));
        // This listener only receives keys while the dialog window itself owns focus, not while
        // one of its fields does.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel1.setPreferredSize(new java.awt.Dimension(700, 55));
        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlConyuge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.setPreferredSize(new java.awt.Dimension(0, 25));
        // Null layouts: each component is placed with absolute setBounds coordinates, so any new
        // field needs explicit bounds.
        pnlConyuge.setLayout(null);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel8.setText("Conyuge :");
        pnlConyuge.add(jLabel8);
        jLabel8.setBounds(5, 5, 85, 22);

        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Tab from the client code goes straight to the serie field.
        TxtCodCliente.setNextFocusableComponent(txtNroSerie);
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlConyuge.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 5, 90, 22);
        // The shared key handler is added after the component's own listener, so both run on each
        // key.
        TxtCodCliente.addKeyListener(manejador);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(TxtCliente);
        TxtCliente.setBounds(200, 5, 260, 22);

        jLabel20.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel20.setText("Direccion :");
        pnlConyuge.add(jLabel20);
        jLabel20.setBounds(5, 28, 60, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtDirecclienteKeyPressed(evt);
            }
        });
        pnlConyuge.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 28, 350, 22);

        jLabel34.setText("Requerido");
        jLabel34.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(jLabel34);
        jLabel34.setBounds(460, 28, 80, 22);

        txtRequerido.setEditable(false);
        txtRequerido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtRequerido.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Both counters start at "0". Grabar parses them as integers, so they must always hold
        // digits; the constructor overwrites the required count and VerProductosSeries the entered
        // count.
        txtRequerido.setText("0");
        txtRequerido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(txtRequerido);
        txtRequerido.setBounds(540, 28, 80, 22);

        txtIngresados.setEditable(false);
        txtIngresados.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtIngresados.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtIngresados.setText("0");
        txtIngresados.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(txtIngresados);
        txtIngresados.setBounds(720, 28, 80, 22);

        jLabel36.setText("Ingresado");
        jLabel36.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(jLabel36);
        jLabel36.setBounds(640, 28, 80, 22);

        jLabel38.setText("DNI/RUC : ");
        pnlConyuge.add(jLabel38);
        jLabel38.setBounds(460, 5, 80, 22);

        TxtRucDni.setEditable(false);
        // Placeholder document number, shown until FiltrarCliente or seleccionarFormulario fills
        // it.
        TxtRucDni.setText("12345678901");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(TxtRucDni);
        TxtRucDni.setBounds(540, 5, 80, 22);

        // The checkbox has no listener and its state is never read in this class.
        jCheckBox1.setText("Estado Civil ");
        pnlConyuge.add(jCheckBox1);
        jCheckBox1.setBounds(640, 5, 110, 23);

        jPanel1.add(pnlConyuge, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(670, 230));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        pnlprincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.setPreferredSize(new java.awt.Dimension(879, 55));
        pnlprincipal.setLayout(null);

        jLabel2.setText("Nro serie :");
        pnlprincipal.add(jLabel2);
        jLabel2.setBounds(5, 28, 90, 22);

        txtNroSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroSerieKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtNroSerie);
        txtNroSerie.setBounds(110, 28, 130, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Modelo :");
        pnlprincipal.add(jLabel3);
        jLabel3.setBounds(260, 28, 90, 22);

        // Placeholder model text, replaced whenever GetSeriesDatosseries finds a row.
        txtModelo.setText("123456789012345");
        txtModelo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtModelo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtModeloKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtModelo);
        txtModelo.setBounds(360, 28, 130, 22);
        txtModelo.addKeyListener(manejador);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Marca :");
        pnlprincipal.add(jLabel4);
        jLabel4.setBounds(500, 28, 60, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Color :");
        pnlprincipal.add(jLabel11);
        jLabel11.setBounds(700, 28, 50, 22);

        txtColor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtColor.setOpaque(false);
        txtColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtColorKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtColor);
        txtColor.setBounds(780, 28, 90, 22);
        txtColor.addKeyListener(manejador);

        // Placeholder items, replaced by the brand model in llenarMarca when that load succeeds.
        cmbMarca.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlprincipal.add(cmbMarca);
        cmbMarca.setBounds(570, 28, 130, 22);
        cmbMarca.addKeyListener(manejador);

        jLabel21.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel21.setText("Codigo :");
        pnlprincipal.add(jLabel21);
        jLabel21.setBounds(5, 5, 85, 22);

        txtCodigo.setEditable(false);
        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.add(txtCodigo);
        txtCodigo.setBounds(110, 5, 90, 22);

        txtNomProd.setEditable(false);
        txtNomProd.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.add(txtNomProd);
        txtNomProd.setBounds(200, 5, 670, 22);

        pnlDetalle.add(pnlprincipal, java.awt.BorderLayout.PAGE_START);

        pnlAdicionales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.setPreferredSize(new java.awt.Dimension(150, 50));
        // Every text field inside this panel is enabled or disabled together by
        // clsUtilidades.Habilitartxt and cleared together by limpiartxt.
        pnlAdicionales.setLayout(null);

        jLabel5.setText("Nro Chasis");
        pnlAdicionales.add(jLabel5);
        jLabel5.setBounds(5, 10, 100, 22);

        txtNroChasis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroChasis.addKeyListener(manejador);
        pnlAdicionales.add(txtNroChasis);
        txtNroChasis.setBounds(110, 10, 130, 22);

        jLabel6.setText("Codigo Cayman :");
        pnlAdicionales.add(jLabel6);
        jLabel6.setBounds(5, 33, 100, 22);

        txtCodigoCayman.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCodigoCayman);
        txtCodigoCayman.setBounds(110, 33, 130, 22);
        txtCodigoCayman.addKeyListener(manejador);

        jLabel7.setText("Número Motor :");
        pnlAdicionales.add(jLabel7);
        jLabel7.setBounds(5, 56, 100, 22);

        txtNroMotor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroMotor);
        txtNroMotor.setBounds(110, 56, 130, 22);
        txtNroMotor.addKeyListener(manejador);

        jLabel9.setText("Año Fabricacion :");
        pnlAdicionales.add(jLabel9);
        jLabel9.setBounds(5, 80, 100, 22);

        txtAnioFabricacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAnioFabricacion);
        txtAnioFabricacion.setBounds(110, 80, 130, 22);
        txtAnioFabricacion.addKeyListener(manejador);

        jLabel10.setText("Año Modelo :");
        pnlAdicionales.add(jLabel10);
        jLabel10.setBounds(5, 103, 100, 22);

        txtAnioModelo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAnioModelo);
        txtAnioModelo.setBounds(110, 103, 130, 22);
        txtAnioModelo.addKeyListener(manejador);

        jLabel12.setText("Nro.Unidad :");
        pnlAdicionales.add(jLabel12);
        jLabel12.setBounds(5, 126, 100, 22);

        txtNroUnidad.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroUnidad);
        txtNroUnidad.setBounds(110, 126, 130, 22);
        txtNroUnidad.addKeyListener(manejador);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Version :");
        pnlAdicionales.add(jLabel13);
        jLabel13.setBounds(240, 10, 108, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Potencia Motor :");
        pnlAdicionales.add(jLabel15);
        jLabel15.setBounds(240, 33, 108, 22);

        txtpotenciaMotor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtpotenciaMotor);
        txtpotenciaMotor.setBounds(360, 33, 130, 22);
        txtpotenciaMotor.addKeyListener(manejador);

        txtversion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtversion);
        txtversion.setBounds(360, 10, 130, 22);
        txtversion.addKeyListener(manejador);

        txtCombustible.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCombustible);
        txtCombustible.setBounds(360, 56, 130, 22);
        txtCombustible.addKeyListener(manejador);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Combustible :");
        pnlAdicionales.add(jLabel16);
        jLabel16.setBounds(240, 56, 108, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Carroceria :");
        pnlAdicionales.add(jLabel17);
        jLabel17.setBounds(240, 80, 108, 22);

        txtCarroceria.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCarroceria);
        txtCarroceria.setBounds(360, 80, 130, 22);
        txtCarroceria.addKeyListener(manejador);

        txtFormulaRodante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtFormulaRodante);
        txtFormulaRodante.setBounds(360, 103, 130, 22);
        txtFormulaRodante.addKeyListener(manejador);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Formúla Rodante :");
        pnlAdicionales.add(jLabel18);
        jLabel18.setBounds(240, 103, 108, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Nro Ruedas :");
        pnlAdicionales.add(jLabel19);
        jLabel19.setBounds(240, 126, 108, 22);

        txtnroRuedas.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtnroRuedas);
        txtnroRuedas.setBounds(360, 126, 130, 22);
        txtnroRuedas.addKeyListener(manejador);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Tracción :");
        pnlAdicionales.add(jLabel22);
        jLabel22.setBounds(495, 10, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Nro.Ejes :");
        pnlAdicionales.add(jLabel23);
        jLabel23.setBounds(495, 33, 90, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Dist.entre.Ejes :");
        pnlAdicionales.add(jLabel24);
        jLabel24.setBounds(495, 56, 90, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Longitud :");
        pnlAdicionales.add(jLabel25);
        jLabel25.setBounds(495, 80, 90, 22);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Ancho :");
        pnlAdicionales.add(jLabel26);
        jLabel26.setBounds(495, 103, 90, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Altura :");
        pnlAdicionales.add(jLabel27);
        jLabel27.setBounds(495, 126, 90, 22);

        txtAltura.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAltura);
        txtAltura.setBounds(590, 126, 90, 22);
        txtAltura.addKeyListener(manejador);

        txtAncho.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAncho);
        txtAncho.setBounds(590, 103, 90, 22);
        txtAncho.addKeyListener(manejador);

        txtLongitud.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtLongitud);
        txtLongitud.setBounds(590, 80, 90, 22);
        txtLongitud.addKeyListener(manejador);

        txtDisentreejes.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtDisentreejes);
        txtDisentreejes.setBounds(590, 56, 90, 22);
        txtDisentreejes.addKeyListener(manejador);

        txtNroEjes.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroEjes);
        txtNroEjes.setBounds(590, 33, 90, 22);
        txtNroEjes.addKeyListener(manejador);

        txtTraccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtTraccion);
        txtTraccion.setBounds(590, 10, 90, 22);
        txtTraccion.addKeyListener(manejador);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("Peso Bruto :");
        pnlAdicionales.add(jLabel28);
        jLabel28.setBounds(685, 10, 90, 22);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel29.setText("Peso  Neto :");
        pnlAdicionales.add(jLabel29);
        jLabel29.setBounds(685, 33, 90, 22);

        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel30.setText("Nro Puertas :");
        pnlAdicionales.add(jLabel30);
        jLabel30.setBounds(685, 56, 90, 22);

        txtNroPuertas.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroPuertas);
        txtNroPuertas.setBounds(780, 56, 90, 22);
        txtNroPuertas.addKeyListener(manejador);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("Nro.Asientos :");
        pnlAdicionales.add(jLabel31);
        jLabel31.setBounds(685, 80, 90, 22);

        txtNroasientos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroasientos);
        txtNroasientos.setBounds(780, 80, 90, 22);
        txtNroasientos.addKeyListener(manejador);

        txtNroPasajeros.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroPasajeros);
        txtNroPasajeros.setBounds(780, 103, 90, 22);
        txtNroPasajeros.addKeyListener(manejador);

        txtNroCilindros.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroCilindros);
        txtNroCilindros.setBounds(780, 126, 90, 22);
        txtNroCilindros.addKeyListener(manejador);

        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel32.setText("Nro. Cilindros :");
        pnlAdicionales.add(jLabel32);
        jLabel32.setBounds(685, 126, 90, 22);

        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Nro.Pasajeros :");
        pnlAdicionales.add(jLabel33);
        jLabel33.setBounds(685, 103, 90, 22);

        txtPesoNeto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtPesoNeto);
        txtPesoNeto.setBounds(780, 33, 90, 22);
        txtPesoNeto.addKeyListener(manejador);

        txtPesoPruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtPesoPruto);
        txtPesoPruto.setBounds(780, 10, 90, 22);
        txtPesoPruto.addKeyListener(manejador);

        jLabel14.setText("Cilindrada :");
        pnlAdicionales.add(jLabel14);
        jLabel14.setBounds(5, 149, 100, 22);

        txtCilindrada.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCilindrada);
        txtCilindrada.setBounds(110, 149, 130, 22);
        txtCilindrada.addKeyListener(manejador);

        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel37.setText("Carga Util :");
        pnlAdicionales.add(jLabel37);
        jLabel37.setBounds(240, 149, 108, 22);

        txtCargaUtil.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCargaUtil);
        txtCargaUtil.setBounds(360, 149, 130, 22);

        pnlDetalle.add(pnlAdicionales, java.awt.BorderLayout.CENTER);

        jPanel2.add(pnlDetalle, java.awt.BorderLayout.PAGE_START);

        pnlListados.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlListados.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/coins_add.png"))); // NOI18N
        btnAgregar.setText("Grabar");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // The selected icon only appears if the button is shown as selected.
        btnAgregar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorderPainted(false);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // No listener is attached, so the Editar button does nothing when clicked.
        jToolBar2.add(btnEditar);

        pnlListados.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 200));

        // Four-column placeholder model, replaced by Cabecera in the data constructor.
        tblGridSeries.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridSeries);

        pnlListados.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.add(pnlListados, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enter is detected here but no action follows.
     */
    private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDirecclienteKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
        }
    }//GEN-LAST:event_TxtDirecclienteKeyPressed

    private void txtModeloKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtModeloKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
        }
    }//GEN-LAST:event_txtModeloKeyPressed

    private void txtColorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtColorKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
        }
    }//GEN-LAST:event_txtColorKeyPressed

  /**
   * Looks up clients with the given SQL condition, sorted by idcliente. With at least one match it
   * takes the first row: column 4 to the code field, 1 to the name, 2 to the document number and 0
   * to idCodgigo_cli. It then loads that client's addresses. Zero addresses clears the fields, one
   * address is applied directly, and several open the client picker. No matching client also opens
   * the picker.
   */
  private void FiltrarCliente(String Condicion) {
        IdCliente idcliente = new IdCliente();
        LogCliente logcliente = new LogCliente();
        // Condicion is inserted as-is after WHERE; callers must pass a complete boolean
        // expression.
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
            if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            // The address query reuses the same IdCliente object with a new condition keyed on the
            // client id from column 0.
            idcliente.setCondicion(" WHERE idcliente=  " + tflFiltradoCliente.getValueAt(0, 0) + " order by iddircliente");

            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            // Clearing on zero addresses makes ValidadatosCliente fail later, because the code
            // field is emptied. idCodgigo_cli still holds the id found above.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                // Address row columns: 2 text, 1 address id, 3 route, 5 zone.
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
                // With several addresses the user picks one in the listing dialog;
                // seleccionarFormulario overwrites the client fields found above if a full
                // selection comes back.
                seleccionarFormulario();
            }

        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
        }
    }
    
    
    /**
     * Opens the client listing modally. setVisible blocks until it closes, and the choice is then
     * read from the static getDataInf array. The choice is applied only when entries 0 to 4 are
     * all non-null; otherwise the current client fields stay as they were.
     */
    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Entries 6, 7 and 8 are read without a null check once 0 to 4 pass.
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null
                && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            // Array mapping: 1 address, 2 code, 3 name, 4 document, 7 zone, 6 route, 0 client id,
            // 8 address id.
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            System.out.println("id del ubigeo :" + idCodgigo_cli);
        }
    }  

    /**
     * Rebuilds the grid from the caller's shared table. A row is taken when its column 1 equals
     * the product code text and its column 4, parsed as an integer, equals Item parsed the same
     * way. For example, Item "01" matches a row with "1". Matching rows are counted into the
     * entered counter, which Grabar compares with the required count.
     */
    private void VerProductosSeries(){
      // The grid is emptied first so repeated calls from Grabar do not duplicate rows.
      clsUtilidades.limpiarDatos(tblGridSeries, ModelSeries);
      int cant = 0;
        if (Op_fac_ped == 1) {
            for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
                // Integer.parseInt throws NumberFormatException if Item or a row's column 4 is not
                // numeric, which stops the listing partway.
                if (txtCodigo.getText().equals(frmPedidos.ModelSeries.getValueAt(i, 1)) && Integer.parseInt(Item) == Integer.parseInt(frmPedidos.ModelSeries.getValueAt(i, 4).toString())) {
                    ModelSeries.addRow(new Object[]{frmPedidos.ModelSeries.getValueAt(i, 2),frmPedidos.ModelSeries.getValueAt(i, 8),   frmPedidos.ModelSeries.getValueAt(i, 3)});
                    cant ++;

                }
            }
        }
        if (Op_fac_ped == 2) {
            for (int i = 0; i < frmFacturacion.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmFacturacion.ModelSeries.getValueAt(i, 1)) && Integer.parseInt(Item) == Integer.parseInt(frmFacturacion.ModelSeries.getValueAt(i, 4).toString())) {
                    ModelSeries.addRow(new Object[]{frmFacturacion.ModelSeries.getValueAt(i, 2),frmFacturacion.ModelSeries.getValueAt(i, 8),   frmFacturacion.ModelSeries.getValueAt(i, 3)});
                    cant ++;
                }
            }
        }
        if (Op_fac_ped == 3) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmTransferencias.ModelSeries.getValueAt(i, 1)) && Integer.parseInt(Item) == Integer.parseInt(frmTransferencias.ModelSeries.getValueAt(i, 4).toString())) {
                    ModelSeries.addRow(new Object[]{frmTransferencias.ModelSeries.getValueAt(i, 2), frmTransferencias.ModelSeries.getValueAt(i, 8),   frmTransferencias.ModelSeries.getValueAt(i, 3)});
                cant ++;
                }
            }
        }
        // The counter reflects only rows for this product and item. Grabar compares it with the
        // required count when it decides whether another serie may be added.
        txtIngresados.setText(cant+"");
    }
    
    /**
     * F1 always opens the client picker. Enter searches only when the field is non-empty, matching
     * the text against either the document number or the reference code. Other keys do nothing
     * here.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();

        } else if (TxtCodCliente.getText().length() > 0) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // single quotes are doubled so the entered code cannot break out of the SQL literal
                String codigo = TxtCodCliente.getText().replace("'", "''");
                // Both columns are compared with the same escaped text inside one OR condition.
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
            }
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * Enter loads the typed serie into the form without trimming. F1 opens the serie search dialog
     * for this product, unit and warehouse and loads the serie it returns.
     */
    private void txtNroSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroSerieKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
            GetSeriesDatosseries(txtNroSerie.getText());
        }
        if(evt.getKeyCode() == evt.VK_F1){
        // Only entries 0 to 3 of the 20-slot array are filled: product code, unit, product name,
        // warehouse.
        String Dat[] = new String[20];
        Dat[0] = codigoProd;
        Dat[1] = IdUnimed;
        Dat[2] = txtNomProd.getText();
        Dat[3] = String.valueOf(idAlmacen);
        frmBuscarSeries v = new frmBuscarSeries(null, true, Dat);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);        

            // Runs after the modal search closes. If the search returns no serie, the lookup finds
            // nothing and shows the not-found message.
            GetSeriesDatosseries(v.getNroSerie());
        }

    }//GEN-LAST:event_txtNroSerieKeyPressed

    /**
     * True only for the exact, case-sensitive flag "C". Grabar then requires a spouse client
     * before appending.
     */
    private boolean validaestadoCivil(){
    boolean res = false;
    if(estado_civil.equals("C")){
    res = true;
    }
    return res;
    }
    
    /**
     * Returns true when the client code field is non-blank according to clsUtilidades.isNotBlank.
     * A name or address alone does not count.
     */
    private boolean ValidadatosCliente() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
            res = false;
        } else {
            res = true;
        }
        return res;

    }
    
      /**
       * Appends the current serie to the caller's shared table. It first reloads the serie from
       * stock using the trimmed text so idSerie and the chasis field match the stored row. Row
       * layout: 0 idSerie, 1 product code, 2 serie, 3 state, 4 item, 5 unit, 6 price list, 7 price
       * type, 8 chasis, 9 client id, 10 address id, 11 route.
       */
      private void AgregarDatos() {
        // idSerie is reset first because a failed lookup leaves it untouched. Without the reset, a
        // stale key from an earlier serie could be written with the new text.
        idSerie = null;
        GetSeriesDatosseries(txtNroSerie.getText().trim());
        if (idSerie == null) {
            return;
        }
        if (Op_fac_ped == 1) {
            // Orders and invoices get state "I". VerProductosSeries shows column 3 as Estado.
            frmPedidos.ModelSeries.addRow(new Object[]{idSerie, txtCodigo.getText(), txtNroSerie.getText(), "I",  Item, IdUnimed, idlistaprecio, idtipoprecio,txtNroChasis.getText(), idCodgigo_cli,  idDirCliente,idRuta_cli });
        }
        if (Op_fac_ped == 2) {
            frmFacturacion.ModelSeries.addRow(new Object[]{idSerie, txtCodigo.getText(), txtNroSerie.getText(), "I",   Item, IdUnimed, idlistaprecio, idtipoprecio,txtNroChasis.getText(), idCodgigo_cli,idDirCliente,idRuta_cli });
        }
        if (Op_fac_ped == 3) {
            // Transfer rows use state "T" and carry a thirteenth element with the warehouse.
            frmTransferencias.ModelSeries.addRow(new Object[]{idSerie, txtCodigo.getText(), txtNroSerie.getText(), "T",  Item, IdUnimed, idlistaprecio, idtipoprecio,txtNroChasis.getText(),idCodgigo_cli,  idDirCliente,idRuta_cli, idAlmacen   });
        }
    
    } 
        /**
         * Validation chain run by the Grabar button and F5. The serie must not already be in the
         * caller's table (exact text), must exist in stock (trimmed, case-insensitive), and the
         * entered count must be below the required count. For flag "C" the client code must also
         * be filled. Only then does AgregarDatos append, after which the grid and counter are
         * rebuilt. For example, with 3 required and 2 entered the row is added and the counter
         * shows 3, so the next attempt gets the all-entered message.
         */
        private void Grabar(){
      if (!ValidarExistenciasSeries()) {
                if (validarSerieExistencia(txtNroSerie.getText())) {
                    // Both counters are parsed as integers each time; they hold "0" or numeric
                    // text set by the constructor and VerProductosSeries.
                    if(Integer.parseInt(txtIngresados.getText()) < Integer.parseInt(txtRequerido.getText())){
                       if(validaestadoCivil()){
                           if (ValidadatosCliente()) {
                               AgregarDatos();
                           }else{
                            JOptionPane.showMessageDialog(this, "Es necesario ingresar el Conyuge,\n estado civil del comprado es CASADO","Advertencia", 0);
                             TxtCodCliente.requestFocus();
                           }
                       }else{
                           AgregarDatos();
                       }
                    }else{
                    JOptionPane.showMessageDialog(this, "Las series requeridas se an ingresados en su totalidad");
                }
                // The refresh runs whenever the stock check passes, including when the count is
                // reached or the client is missing, so the counter always reflects the shared
                // table.
                VerProductosSeries();
                } else {
                    JOptionPane.showMessageDialog(this, "No hay ningun registro  con la serie Ingresada",  "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    
                }
        } else {
            // Reached when the exact serie text is already present in the caller's table, whatever
            // product it belongs to.
            JOptionPane.showMessageDialog(this, "El elemento seleccionado ya esta en la lista");
        }
    }
    
    
    /**
     * Same action as F5 through the root-pane binding.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        Grabar();
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void formKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        // F5 reaches this only while the window itself holds focus; in other cases the root-pane
        // binding runs Grabar.
        if(evt.getKeyCode() == evt.VK_F5){
        JOptionPane.showMessageDialog(this, "ok");
        System.out.println("oks");
        }
    }//GEN-LAST:event_formKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the dialog on the event dispatch thread with the one-argument constructor, so no
        // product data or grid model from Cabecera is loaded.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmIngSeriesDetallado dialog = new frmIngSeriesDetallado(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the standalone dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    /**
     * Client code entry. Its non-blank text is what ValidadatosCliente checks for a married buyer.
     */
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JComboBox cmbMarca;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlAdicionales;
    private javax.swing.JPanel pnlConyuge;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlListados;
    private javax.swing.JPanel pnlprincipal;
    private javax.swing.JTable tblGridSeries;
    private javax.swing.JTextField txtAltura;
    private javax.swing.JTextField txtAncho;
    private javax.swing.JTextField txtAnioFabricacion;
    private javax.swing.JTextField txtAnioModelo;
    private javax.swing.JTextField txtCargaUtil;
    private javax.swing.JTextField txtCarroceria;
    private javax.swing.JTextField txtCilindrada;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtCodigoCayman;
    private javax.swing.JTextField txtColor;
    private javax.swing.JTextField txtCombustible;
    private javax.swing.JTextField txtDisentreejes;
    private javax.swing.JTextField txtFormulaRodante;
    /**
     * Entered counter, written only by VerProductosSeries and read by Grabar.
     */
    private javax.swing.JTextField txtIngresados;
    private javax.swing.JTextField txtLongitud;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtNomProd;
    private javax.swing.JTextField txtNroChasis;
    private javax.swing.JTextField txtNroCilindros;
    private javax.swing.JTextField txtNroEjes;
    private javax.swing.JTextField txtNroMotor;
    private javax.swing.JTextField txtNroPasajeros;
    private javax.swing.JTextField txtNroPuertas;
    private javax.swing.JTextField txtNroSerie;
    private javax.swing.JTextField txtNroUnidad;
    private javax.swing.JTextField txtNroasientos;
    private javax.swing.JTextField txtPesoNeto;
    private javax.swing.JTextField txtPesoPruto;
    /**
     * Required counter, set from Datos[2] and compared with the entered counter in Grabar.
     */
    private javax.swing.JTextField txtRequerido;
    private javax.swing.JTextField txtTraccion;
    private javax.swing.JTextField txtnroRuedas;
    private javax.swing.JTextField txtpotenciaMotor;
    private javax.swing.JTextField txtversion;
    // End of variables declaration//GEN-END:variables

    public String getCodigoProd() {
        // The product code the stock queries filter on; the data constructor sets it from
        // Datos[0].
        return codigoProd;
    }

    /**
     * Changing it after construction affects the stock queries but not txtCodigo, which the
     * listing compares against.
     */
    public void setCodigoProd(String codigoProd) {
        this.codigoProd = codigoProd;
    }

    /**
     * JDialog calls this while it is being built, so the bindings exist before initComponents
     * runs. Escape and F5 are registered with WHEN_IN_FOCUSED_WINDOW, so they fire whichever
     * component inside the dialog has focus.
     */
    @Override
    protected JRootPane createRootPane() {

        ActionListener actionListener = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {

                // Escape only hides the dialog. For a modal dialog this returns control to the
                // code that opened it, without disposing the window.
                setVisible(false);
            }
        };
         // F5 runs the same validation and append chain as the Grabar button.
         ActionListener Grabar = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
              Grabar();
            }
        };

        JRootPane rootPane = new JRootPane();
        // Modifier 0 means the plain key with no Shift, Ctrl or Alt.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
}
