/*
 * Modal Swing dialog that takes one purchase line as a string array, shows the product's stored
 * costs and five markup/price pairs, and lets the user enter new costs and markups that are saved
 * into the shared model frmComprobanteCompras.getModelNewPre(). The data constructor loads stored
 * values, builds the table layouts, lists every price row of the product and derives new costs
 * through an IdCompras instance. Document listeners turn each markup into a price based on the
 * warehouse cost, and Enter or arrow keys move focus through the fields. Aceptar appends or
 * overwrites one keyed row and hides the dialog; cancelling nulls datos and disposes.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * CaluloPrecios, the txtChanged_Util methods and the Aceptar path all read their inputs back from
 * the Swing text fields. While the dialog is open, what the fields show is therefore what gets
 * computed and saved, and the numeric fields below are only caches of the last parse.
 */
public class frmListadoPreciosCompras extends javax.swing.JDialog {

    /**
     * Header-only model with five display columns, created in CabeceraPreciosAct; no method here
     * adds rows to it.
     */
    ModelClass modelPrecAct;
    /**
     * Working model whose first columns are addressed through the COLUMNA_ constants. It must
     * exist before CaluloPrecios runs, because that method reads its row count and writes into
     * every row.
     */
    ModelClass modelNewPre;
    IdProducto idProd;
    LogProducto logProd;
    /**
     * Table model behind tblDetalle, created by cargarDetalle and filled by LlenarLisaPrecios; it
     * is null until cargarDetalle has run.
     */
    ModelClass Model;
    /**
     * Result of ListarPreciosProductos, read by LlenarLisaPrecios through fixed numeric column
     * positions such as 7, 10, 14, 26 and 32 to 41.
     */
    ListTableModel tblListaPrecios;
    ListTableModel tblListaPreciosAct;
    ListTableModel tblListaPreciosNew;
    /**
     * Replaced by a new IdCompras at the start of every OpercionesCostos and CaluloPrecios call,
     * so no setter value carries over from one calculation to the next.
     */
    IdCompras idComp;
    /**
     * One shared instance is added as an extra key listener to txtCantidad, txtCostoTotal and
     * txtPorcenIgv in initComponents, alongside each field's own anonymous KeyAdapter.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Written only by printIt, which copies its op argument here on insert or remove events.
     */
    int op_pre = 0;
    /**
     * Result array of 20 slots. On an accepted new row, slots 0 to 6 receive the cost texts;
     * Cancelar and window closing replace the reference with null.
     */
    private String[] datos = new String[20];
    /**
     * Column positions in modelNewPre used by CaluloPrecios. Positions 0 to 12 line up with the
     * first thirteen headers added in CabeceraPreciosAct, from "L.Precios" through "PVP".
     */
    public static final int COLUMNA_IDLISTA = 0;
    public static final int COLUMNA_TIPO_PRECIO = 1;
    public static final int COLUMNA_UNIDAD = 2;
    public static final int COLUMNA_COSTO = 3;
    public static final int COLUMNA_COSTO_UNITARIO = 4;
    public static final int COLUMNA_PESO = 5;
    public static final int COLUMNA_COSTO_KILO = 6;
    public static final int COLUMNA_FLETE = 7;
    public static final int COLUMNA_OTROS_COSTOS = 8;
    public static final int COLUMNA_COSTO_ALMACEN = 9;
    public static final int COLUMNA_COSTO_PROMEDIO = 10;
    public static final int COLUMNA_UTILIDAD = 11;
    public static final int COLUMNA_PVP = 12;
    public static final int COLUMNA_IDUNIMED = 13;
    public static final int COLUMNA_IDTIPO_PRECIO = 14;
    public static final int COLUMNA_IDPRODUCTO = 15;
    /**
     * Instance helper used for its FormatMoney method whenever a price, markup or profit is turned
     * into display text.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Together with idunimed, idlista and idtipPre, this forms the key of a row in the shared
     * voucher model, compared against its columns 0 to 3. All four are set only by the data
     * constructor, after the database loads.
     */
    String codProd;
    String idunimed;
    String idlista;
    String idtipPre;
    /**
     * Keeps the caller's input array as given; it is set through the private setter in the data
     * constructor and exposed by getDatalist.
     */
    private String[] Datalist;
    /**
     * Parsed numbers from the cost fields. CaluloPrecios re-parses quantity, total and IGV only
     * when their fields are not blank, so clearing one of those fields leaves the previous number
     * in place.
     */
    double valCantidad;
    double valIgv;
    double valTotal;
    double valPreCosto;
    double valCostoIgv;
    double valPesoKilo;
    double valCostoxKilo;
    double valCostoFlete;
    double valOtroCostos;
    double valCostoAlm;
    double valCostoProme;

    /** Creates new form frmListadoPreciosCompras */
    public frmListadoPreciosCompras(java.awt.Frame parent, boolean modal) {
        // Bare constructor, used by main. It builds the components and the two header-only models,
        // but loads no product, registers no markup listeners and leaves every field at its
        // initComponents default.
        super(parent, modal);
        initComponents();
        CabeceraPreciosAct();
    }

    /**
     * Datos layout read here: 0 product code, 1 description, 2 quantity, 3 total cost, 4 IGV
     * percentage, 5 unit id, 6 list id as integer text, 7 price type id, 10 freight, 11 other
     * costs, 12 weight. Indexes 8 and 9 are not read. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a null entry throws NullPointerException.
     */
    public frmListadoPreciosCompras(java.awt.Frame parent, boolean modal, String[] Datos) {
        super(parent, modal);
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/resources/target.png")).getImage());
        setDatalist(Datos);
        InicailizarValores();
        // Runs before the markup listeners exist, so its setText calls on txtUtil1_2 to txtUtil5_2
        // recompute nothing. Integer.parseInt throws NumberFormatException if Datos[6] is not
        // integer text.
        AsignarPrecios(Datos[0].toString(),
                Datos[5].toString(),
                Integer.parseInt(Datos[6].toString()),
                Datos[7].toString());
        // Must precede OpercionesCostos, because the CaluloPrecios call at its end iterates
        // modelNewPre, which would still be null otherwise.
        CabeceraPreciosAct();
        // Must precede LlenarLisaPrecios, which appends rows to Model and passes it to
        // limpiarDatos; Model is only created here.
        cargarDetalle();
        LlenarLisaPrecios(Datos[0].toString(), "idproducto");

        // These key fields are stored after the loads and are read later only by
        // ValidarNuewPreciosLista and the no-argument AsignarPrecios when Aceptar is pressed.
        codProd = Datos[0].toString();
        idunimed = Datos[5].toString();
        idlista = Datos[6].toString();
        idtipPre = Datos[7].toString();
        // Fills the editable cost fields and ends in CaluloPrecios, which writes
        // txtValCostoAlmacen. The price formulas triggered below read that field, so this call has
        // to come first.
        OpercionesCostos(Datos);
        txtCantidad.requestFocusInWindow();
        // From here on, every insert into or removal from txtUtilN_2 recomputes txtprecioN_2 and
        // txtUtilN for N from 1 to 5.
        setJTexFieldChanged_Util1(txtUtil1_2);
        setJTexFieldChanged_Util2(txtUtil2_2);
        setJTexFieldChanged_Util3(txtUtil3_2);
        setJTexFieldChanged_Util4(txtUtil4_2);
        setJTexFieldChanged_Util5(txtUtil5_2);
        // Computes all five prices once from the loaded markups, since those markups were written
        // before any listener was registered. For example, warehouse cost 50.00 and markup 20 give
        // price 60.00 and profit 10.00.
        FiltradoGeneral();
        // Every child of pnlCostos, labels included, gets the Teclas listener. The cost fields
        // also have their own handlers from initComponents, so Enter in a field such as
        // txtValPesoXkilo runs both, and both send focus to the same next field.
        Component[] componentes = pnlCostos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // The same Teclas listener goes on every child of pnlPrecios; txtUtil1 to txtUtil5 and the
        // labels match no Teclas branch, so keys there have no effect.
        Component[] componentesp = pnlPrecios.getComponents();
        for (int i = 0; i < componentesp.length; i++) {
            componentesp[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

    }

    /**
     * Enter or Down moves forward through unit cost, cost with IGV, weight, cost per kilo,
     * freight, other costs, warehouse cost, average cost, markups 1 to 5 and prices 1 to 5; Up
     * moves back. Only one branch can match, because evt.getSource does not change when focus
     * moves. Leaving a cost field also calls FiltradoGeneral, so prices follow the current
     * warehouse cost.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtValCostounit) {
                txtValCostoIgv.requestFocus();
                txtValCostoIgv.selectAll();                FiltradoGeneral();
            }
            if (evt.getSource() == txtValCostoIgv) {
                txtValPesoXkilo.requestFocus();
                txtValPesoXkilo.selectAll();                FiltradoGeneral();
            }
            if (evt.getSource() == txtValPesoXkilo) {
                txtValCosxKilo.requestFocus();
                txtValCosxKilo.selectAll();                FiltradoGeneral();
            }
            if (evt.getSource() == txtValCosxKilo) {
                txtValFlete.requestFocus();
                txtValFlete.selectAll();                FiltradoGeneral();
            }
            if (evt.getSource() == txtValFlete) {
                txtValOtrosCostos.requestFocus();
                txtValOtrosCostos.selectAll();                FiltradoGeneral();
            }
            if (evt.getSource() == txtValOtrosCostos) {
                txtValCostoAlmacen.requestFocus();FiltradoGeneral();
                txtValCostoAlmacen.selectAll();
            }
            if (evt.getSource() == txtValCostoAlmacen) {
                txtValCostoPromedio.requestFocus();
                txtValCostoPromedio.selectAll();             FiltradoGeneral();
            }
            if (evt.getSource() == txtValCostoPromedio) {
                txtUtil1_2.requestFocus();
                txtUtil1_2.selectAll();            FiltradoGeneral();
            }
            // Markup fields do not call FiltradoGeneral here, because their own document listeners
            // already recompute the matching price on every edit.
            if (evt.getSource() == txtUtil1_2) {
                txtUtil2_2.requestFocus();
                txtUtil2_2.selectAll();

            }
            if (evt.getSource() == txtUtil2_2) {
                txtUtil3_2.requestFocus();
                txtUtil3_2.selectAll();

            }
            if (evt.getSource() == txtUtil3_2) {
                txtUtil4_2.requestFocus();
                txtUtil4_2.selectAll();

            }
            if (evt.getSource() == txtUtil4_2) {
                txtUtil5_2.requestFocus();
                txtUtil5_2.selectAll();

            }
            if (evt.getSource() == txtUtil5_2) {
                txtprecio1_2.requestFocus();
                txtprecio1_2.selectAll();

            }
            if (evt.getSource() == txtprecio1_2) {
                txtprecio2_2.requestFocus();
                txtprecio2_2.selectAll();

            }
            if (evt.getSource() == txtprecio2_2) {
                txtprecio3_2.requestFocus();
                txtprecio3_2.selectAll();

            }
            if (evt.getSource() == txtprecio3_2) {
                txtprecio4_2.requestFocus();
                txtprecio4_2.selectAll();

            }
            if (evt.getSource() == txtprecio4_2) {
                txtprecio5_2.requestFocus();
                txtprecio5_2.selectAll();

            }
        }
        // Moving backward recomputes nothing. txtValCostounit has no Up branch and txtprecio5_2
        // has no forward branch, so focus stops at both ends of the chain.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtValCostoIgv) {
                txtValCostounit.requestFocus();
                txtValCostounit.selectAll();
            }
            if (evt.getSource() == txtValPesoXkilo) {
                txtValCostoIgv.requestFocus();
                txtValCostoIgv.selectAll();
            }
            if (evt.getSource() == txtValCosxKilo) {
                txtValPesoXkilo.requestFocus();
                txtValPesoXkilo.selectAll();
            }
            if (evt.getSource() == txtValFlete) {
                txtValCosxKilo.requestFocus();
                txtValCosxKilo.selectAll();
            }
            if (evt.getSource() == txtValOtrosCostos) {
                txtValFlete.requestFocus();
                txtValFlete.selectAll();
            }
            if (evt.getSource() == txtValCostoAlmacen) {
                txtValOtrosCostos.requestFocus();
                txtValOtrosCostos.selectAll();
            }
            if (evt.getSource() == txtValCostoPromedio) {
                txtValCostoAlmacen.requestFocus();
                txtValCostoAlmacen.selectAll();
            }
            if (evt.getSource() == txtUtil1_2) {
                txtValCostoPromedio.requestFocus();
                txtValCostoPromedio.selectAll();
            }
            if (evt.getSource() == txtUtil2_2) {
                txtUtil1_2.requestFocus();
                txtUtil1_2.selectAll();

            }
            if (evt.getSource() == txtUtil3_2) {
                txtUtil2_2.requestFocus();
                txtUtil2_2.selectAll();

            }
            if (evt.getSource() == txtUtil4_2) {
                txtUtil3_2.requestFocus();
                txtUtil3_2.selectAll();

            }
            if (evt.getSource() == txtUtil5_2) {
                txtUtil4_2.requestFocus();
                txtUtil4_2.selectAll();

            }
            if (evt.getSource() == txtprecio1_2) {
                txtUtil5_2.requestFocus();
                txtUtil5_2.selectAll();

            }
            if (evt.getSource() == txtprecio2_2) {
                txtprecio1_2.requestFocus();
                txtprecio1_2.selectAll();

            }
            if (evt.getSource() == txtprecio3_2) {
                txtprecio2_2.requestFocus();
                txtprecio2_2.selectAll();

            }
            if (evt.getSource() == txtprecio4_2) {
                txtprecio3_2.requestFocus();
                txtprecio3_2.selectAll();

            }
            if (evt.getSource() == txtprecio5_2) {
                txtprecio4_2.requestFocus();
                txtprecio4_2.selectAll();

            }
        }
    }

    private void InicailizarValores() {
    }

    /**
     * Re-reads the cost inputs from the text fields, derives unit cost, cost with IGV, freight and
     * warehouse cost through a fresh IdCompras, shows them in the editable fields, and copies them
     * into every modelNewPre row. A blank weight, kilo cost or other-cost field is written back as
     * "0.0" and counts as 0. Non-numeric text throws NumberFormatException out of the key handler
     * that called this.
     */
    private void CaluloPrecios() {
        if (clsUtilidades.isNotBlank(txtValPesoXkilo.getText())) {
            valPesoKilo = Double.parseDouble(txtValPesoXkilo.getText());
        } else {
            txtValPesoXkilo.setText("0.0");
            valPesoKilo = 0.00d;
        }
        if (clsUtilidades.isNotBlank(txtValCosxKilo.getText())) {
            valCostoxKilo = Double.parseDouble(txtValCosxKilo.getText());
        } else {
            txtValCosxKilo.setText("0.0");
            valCostoxKilo = 0.00d;
        }
        if (clsUtilidades.isNotBlank(txtValOtrosCostos.getText())) {
            valOtroCostos = Double.parseDouble(txtValOtrosCostos.getText());
        } else {
            txtValOtrosCostos.setText("0.0");
            valOtroCostos = 0.00d;
        }
        // Unlike the three fields above, blank quantity, total or IGV fields are neither reset nor
        // re-parsed. The val fields keep whatever OpercionesCostos or an earlier call stored.
        if (clsUtilidades.isNotBlank(txtCantidad.getText())) valCantidad = Double.parseDouble(txtCantidad.getText());
        if (clsUtilidades.isNotBlank(txtCostoTotal.getText())) valTotal = Double.parseDouble(txtCostoTotal.getText());
        if (clsUtilidades.isNotBlank(txtPorcenIgv.getText())) valIgv = Double.parseDouble(txtPorcenIgv.getText());
        // Each result getter is read only after the setters above it have run. Moving a setter
        // below a result call changes the state that call sees.
        idComp = new IdCompras();
        // Writes the quantity and total to standard output on every recalculation.
        System.out.println("Cantidad  : " + valCantidad + " Total : " + valTotal);
        idComp.setCantida(valCantidad);
        idComp.setValor_venta(valTotal);
        txtValCostounit.setText(idComp.resPreCostoSinIgv());

        idComp.setPorcent_igv(valIgv);
        txtValCostoIgv.setText(idComp.resPreCostoConIgv());
        idComp.setCostoKilo(valCostoxKilo);
        idComp.setPeso(valPesoKilo);
        txtValFlete.setText(idComp.resCostosFlete());

        idComp.setOtrosCostos(valOtroCostos);
        txtValCostoAlmacen.setText(idComp.resCostoAlmacen());
        // Every row gets the same cost values, since a single IdCompras describes the one purchase
        // line being edited.
        for (int i = 0; i < modelNewPre.getRowCount(); i++) {
            modelNewPre.setValueAt(idComp.resPreCostoSinIgv(), i, COLUMNA_COSTO);
            modelNewPre.setValueAt(idComp.resPreCostoConIgv(), i, COLUMNA_COSTO_UNITARIO);
            modelNewPre.setValueAt(idComp.getPeso(), i, COLUMNA_PESO);
            modelNewPre.setValueAt(idComp.getCostoKilo(), i, COLUMNA_COSTO_KILO);
            modelNewPre.setValueAt(idComp.resCostosFlete(), i, COLUMNA_FLETE);
            modelNewPre.setValueAt(idComp.getOtrosCostos(), i, COLUMNA_OTROS_COSTOS);
            modelNewPre.setValueAt(idComp.resCostoAlmacen(), i, COLUMNA_COSTO_ALMACEN);
        }

        // For each row of the shared voucher model, finds modelNewPre rows whose product, list,
        // price type and unit match its columns 0 to 3 (case-insensitive string compare). It
        // copies that row's column 14, the first markup, and column 15, the first price, into
        // COLUMNA_UTILIDAD and COLUMNA_PVP. A null cell in any compared column throws
        // NullPointerException.
        for (int i = 0; i < frmComprobanteCompras.getModelNewPre().getRowCount(); i++) {
            for (int y = 0; y < modelNewPre.getRowCount(); y++) {
                if (modelNewPre.getValueAt(y, COLUMNA_IDPRODUCTO).toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 0).toString())
                        && modelNewPre.getValueAt(y, COLUMNA_IDLISTA).toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 1).toString())
                        && modelNewPre.getValueAt(y, COLUMNA_IDTIPO_PRECIO).toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 2).toString())
                        && (modelNewPre.getValueAt(y, COLUMNA_IDUNIMED).toString()).equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 3).toString())) {
                    modelNewPre.setValueAt(frmComprobanteCompras.getModelNewPre().getValueAt(i, 14), y, COLUMNA_UTILIDAD);
                    modelNewPre.setValueAt(frmComprobanteCompras.getModelNewPre().getValueAt(i, 15), y, COLUMNA_PVP);
                }
            }
        }
    }

    /**
     * Creates both working models fresh, so calling this again discards any rows they held. The
     * two-argument constructor calls only this after initComponents.
     */
    private void CabeceraPreciosAct() {
        modelPrecAct = new ModelClass();
        modelPrecAct.addColumn("L.Precios");
        modelPrecAct.addColumn("T.Precio");
        modelPrecAct.addColumn("Unidad");
        modelPrecAct.addColumn("%Utilidad");
        modelPrecAct.addColumn("PVP");
        // Twenty-five columns, positions 0 to 24. The inline numbers mark the later positions,
        // where the five markups start at 15 and the five prices at 20.
        modelNewPre = new ModelClass();
        modelNewPre.addColumn("L.Precios");
        modelNewPre.addColumn("T.Precio");
        modelNewPre.addColumn("Unidad");
        modelNewPre.addColumn("Costo");
        modelNewPre.addColumn("C.Unitario");
        modelNewPre.addColumn("Peso");
        modelNewPre.addColumn("C.X.Kilo");
        modelNewPre.addColumn("Flete");
        modelNewPre.addColumn("Otr.Costos");
        modelNewPre.addColumn("C.ALmacen");
        modelNewPre.addColumn("C.Promedio");
        modelNewPre.addColumn("%Utilidad");
        modelNewPre.addColumn("PVP");
        modelNewPre.addColumn("idunimed");          // 13     
        modelNewPre.addColumn("idtipo_precio");     // 14            
        modelNewPre.addColumn("util1");             // 15
        modelNewPre.addColumn("util2");             // 16
        modelNewPre.addColumn("util3");             // 17
        modelNewPre.addColumn("util4");             // 18
        modelNewPre.addColumn("util5");             // 19
        modelNewPre.addColumn("precio1");           // 20
        modelNewPre.addColumn("precio2");           // 21
        modelNewPre.addColumn("precio3");           // 22
        modelNewPre.addColumn("precio4");           // 23
        modelNewPre.addColumn("precio5");
        // Columns 11 and 12 are the %Utilidad and PVP headers, the two that CaluloPrecios fills
        // from the voucher model.
        modelNewPre.setEditable(11);
        modelNewPre.setEditable(12);


    }

    /**
     * Stores op into op_pre on insert or remove events and prints a line. CHANGE events are
     * attribute-only changes on the document and are ignored.
     */
    private void printIt(DocumentEvent documentEvent, int op) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_pre = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_pre = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            }
        }
    }

    /**
     * Fills the editable fields from the input array and shows first figures: for total 100,
     * quantity 4, weight 4 and freight 12, unit cost 25.0, cost with factor 29.5 and cost per kilo
     * 3.0. It then hands over to CaluloPrecios, which recomputes unit cost, cost with IGV and
     * freight from the fields.
     */
    private void OpercionesCostos(String[] Dat) {
        // Three leading spaces are added for display only; codProd keeps the untrimmed Datos[0].
        txtCodigo.setText("   " + Dat[0].toString().trim());
        txtDatos.setText(Dat[1]);
        txtCantidad.setText(Dat[2].trim());
        txtCostoTotal.setText(Dat[3].trim());
        txtPorcenIgv.setText(Dat[4].trim());
        txtValFlete.setText(Dat[10].trim());
        txtValPesoXkilo.setText(Dat[12].trim());
        txtValOtrosCostos.setText(Dat[11]);

        // Resets a static field shared with frmComprobanteCompras to 0 before any parsing that
        // could throw.
        frmComprobanteCompras.op_det = 0;
        valCantidad = Double.parseDouble(Dat[2]);
        valIgv = Double.parseDouble(Dat[4]);
        valTotal = Double.parseDouble(Dat[3]);
        idComp = new IdCompras();
        double precio = Double.parseDouble(Dat[3]);
        double cantidad = Double.parseDouble(Dat[2]);
        double peso = Double.parseDouble(Dat[12]);
        // Double division does not throw. A quantity of 0 gives Infinity, or NaN if the total is
        // also 0, and that text ends up in the field.
        double pre_costo = precio / cantidad;
        double flete = Double.parseDouble(Dat[10]);
        // Multiplies the unit cost by the literal 1.18. The figure stays visible only until
        // CaluloPrecios overwrites txtValCostoIgv a few lines later.
        double costo_igv = (precio / cantidad) * 1.18;
        // The guard avoids dividing freight by a zero or negative weight; in that case the kilo
        // cost field shows "0.0".
        if (peso > 0) {
            double precio_kilo = flete / peso;

            txtValCosxKilo.setText(idComp.redondear(precio_kilo, 3) + "");
        } else {
            txtValCosxKilo.setText("0.0");
        }

        // These three texts are replaced by CaluloPrecios below. The kilo cost set above is kept
        // and becomes valCostoxKilo inside CaluloPrecios.
        txtValCostounit.setText(idComp.redondear(pre_costo, 3) + "");
        txtValCostoIgv.setText(idComp.redondear(costo_igv, 3) + "");
        txtValFlete.setText(idComp.redondear(flete, 3) + "");

        CaluloPrecios();

    }

    /**
     * Loads the product's current stored costs, markups and prices into the read-only left panel.
     * It also copies the five markups into the editable markup fields as their starting values.
     */
    private void AsignarPrecios(String idproducto, String idUnimed, int idlistaprecios, String idTpos_precio) {
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            // Matches unit, product, list and price type, with the list id left unquoted as a
            // number, and only rows whose list and price type status is 'A'.
            idProd.setCondicion(" WHERE  idUnimed='" + idUnimed + "' and "
                    + "idproducto = '" + idproducto + "' and "
                    + "idlistaprecios=" + idlistaprecios + " and "
                    + "idtipos_precio ='" + idTpos_precio + "' and "
                    + "std_lista_precio='A' and "
                    + "std_tip_precio='A'"
                    + " order by idproducto");
            rsProd = logProd.ObtenerPreciosProductos(idProd);

            // Every returned row overwrites the same fields, so with several rows the last one
            // wins. With no rows, every field keeps its initComponents default.
            while (rsProd.next()) {
                txtCostoUnitario.setText(rsProd.getObject("costo").toString());
                txtFlete.setText(rsProd.getObject("flete").toString());
                txtPesoKilo.setText(rsProd.getObject("peso").toString());
                txtOtrosCostos.setText(rsProd.getObject("otros_costos").toString());
                // Only embalaje, costo_almacen and costo_promedio are checked for null and
                // replaced by "0.0". A null in any other column read here throws
                // NullPointerException, which this SQLException handler does not catch.
                if (rsProd.getObject("embalaje") != null) {
                    txtCostoKilo.setText(rsProd.getObject("embalaje").toString());
                } else {
                    txtCostoKilo.setText("0.0");
                }
                if (rsProd.getObject("costo_almacen") != null) {
                    txtCostoAlm.setText(rsProd.getObject("costo_almacen").toString());
                } else {
                    txtCostoAlm.setText("0.0");
                }
                if (rsProd.getObject("costo_promedio") != null) {
                    txtCostoPromedio.setText(rsProd.getObject("costo_promedio").toString());
                } else {
                    txtCostoPromedio.setText("0.0");
                }
                // The _1 fields are read-only copies of the stored markups. The _2 fields start
                // equal to them and are the ones the user edits.
                txtUtil1_1.setText(rsProd.getObject("porcent_util1").toString());
                txtUtil2_1.setText(rsProd.getObject("porcent_util2").toString());
                txtUtil3_1.setText(rsProd.getObject("porcent_util3").toString());
                txtUtil4_1.setText(rsProd.getObject("porcent_util4").toString());
                txtUtil5_1.setText(rsProd.getObject("porcent_util5").toString());
                txtUtil1_2.setText(rsProd.getObject("porcent_util1").toString());
                txtUtil2_2.setText(rsProd.getObject("porcent_util2").toString());
                txtUtil3_2.setText(rsProd.getObject("porcent_util3").toString());
                txtUtil4_2.setText(rsProd.getObject("porcent_util4").toString());
                txtUtil5_2.setText(rsProd.getObject("porcent_util5").toString());
                // Stored prices are shown only on the read-only side. The editable prices are
                // computed afterwards from markups and warehouse cost by FiltradoGeneral and the
                // listeners.
                txtprecio1_1.setText(format.FormatMoney(rsProd.getObject("precio1").toString()));
                txtprecio2_1.setText(format.FormatMoney(rsProd.getObject("precio2").toString()));
                txtprecio3_1.setText(format.FormatMoney(rsProd.getObject("precio3").toString()));
                txtprecio4_1.setText(format.FormatMoney(rsProd.getObject("precio4").toString()));
                txtprecio5_1.setText(format.FormatMoney(rsProd.getObject("precio5").toString()));
            }
        } catch (SQLException ex) {
            // The error is logged and the constructor continues, leaving any fields already filled
            // by earlier rows as they were.
            Logger.getLogger(frmListadoPreciosCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists every price row where column Filtro equals Condicion, with no status filter, into
     * tblDetalle. The constructor passes the product code and "idproducto", so all units, lists
     * and price types of the product appear.
     */
    private void LlenarLisaPrecios(String Condicion, String Filtro) {

        ResultSet rsProd = null;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE " + Filtro + " = '" + Condicion + "' order by idproducto");
        tblListaPrecios = logProd.ListarPreciosProductos(idProd);
        // limpiarDatos receives the table and Model before any rows are appended, so repeated
        // calls start from what it leaves behind.
        clsUtilidades.limpiarDatos(tblDetalle, Model);
        if (tblListaPrecios.getRowCount() > 0) {
            for (int i = 0; i < tblListaPrecios.getRowCount(); i++) {
                String std = "";
                // Status column 7 is compared as text. Exactly "1" shows as "A", and any other
                // value, including "0", shows as "I".
                if (tblListaPrecios.getValueAt(i, 7).toString().equals("1")) {
                    std = "A";
                } else {
                    std = "I";
                }
                // Maps source columns to the sixteen detail columns: 26 to Unidad, fixed 0.00 and
                // "-", 14 to CostoU, 37 to 41 to %1 to %5, 32 to 36 to Precio1 to Precio5, 10 to
                // #Unid, then the status. Percentages also pass through FormatMoney.
                Model.addRow(new Object[]{
                            tblListaPrecios.getValueAt(i, 26),
                            0.00, "-",
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 14).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 37).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 38).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 39).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 40).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 41).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 32).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 33).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 34).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 35).toString()),
                            format.FormatMoney(tblListaPrecios.getValueAt(i, 36).toString()),
                            tblListaPrecios.getValueAt(i, 10),
                            std
                        });
            }
        }
    }

    /**
     * Defines the sixteen columns that LlenarLisaPrecios fills in order. Adding or moving a column
     * here needs the same change in its addRow array.
     */
    private void cargarDetalle() {
        Model = new ModelClass();
        Model.addColumn("Unidad");
        Model.addColumn("Costo Aj");
        Model.addColumn("M");
        Model.addColumn("CostoU");
        Model.addColumn("%1");
        Model.addColumn("%2");
        Model.addColumn("%3");
        Model.addColumn("%4");
        Model.addColumn("%5");
        Model.addColumn("Precio1");
        Model.addColumn("Precio2");
        Model.addColumn("Precio3");
        Model.addColumn("Precio4");
        Model.addColumn("Precio5");
        Model.addColumn("#Unid");
        Model.addColumn("Estd");

        // Replaces the four-column placeholder model installed by initComponents.
        tblDetalle.setModel(Model);
        // Only the first eight columns get preferred widths; the rest share the remaining space
        // under AUTO_RESIZE_ALL_COLUMNS.
        tblDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblDetalle.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblDetalle.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblDetalle.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblDetalle.getColumnModel().getColumn(4).setPreferredWidth(50);
        tblDetalle.getColumnModel().getColumn(5).setPreferredWidth(50);
        tblDetalle.getColumnModel().getColumn(6).setPreferredWidth(50);
        tblDetalle.getColumnModel().getColumn(7).setPreferredWidth(50);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the layout: a header bar with code and description, a bottom toolbar with Aceptar
        // and Cancelar, the detail table with quantity, total and IGV inputs, and two side-by-side
        // groups. The left group holds read-only stored values and the right group holds the
        // editable new costs and prices.
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtDatos = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnAceptar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        txtCostoUnitario = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtPesoKilo = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtCostoKilo = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtFlete = new javax.swing.JTextField();
        txtOtrosCostos = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtCostoAlm = new javax.swing.JTextField();
        txtCostoPromedio = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        txtUtil1_1 = new javax.swing.JTextField();
        txtprecio1_1 = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtUtil2_1 = new javax.swing.JTextField();
        txtprecio2_1 = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        txtUtil3_1 = new javax.swing.JTextField();
        txtprecio3_1 = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        txtUtil4_1 = new javax.swing.JTextField();
        txtprecio4_1 = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        txtUtil5_1 = new javax.swing.JTextField();
        txtprecio5_1 = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        pnlCostos = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        txtValCostounit = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        txtValCostoIgv = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        txtValPesoXkilo = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtValCosxKilo = new javax.swing.JTextField();
        txtValFlete = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtValOtrosCostos = new javax.swing.JTextField();
        txtValCostoAlmacen = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        txtValCostoPromedio = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        pnlPrecios = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();
        txtUtil1_2 = new javax.swing.JTextField();
        txtprecio1_2 = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        txtUtil2_2 = new javax.swing.JTextField();
        txtprecio2_2 = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        txtUtil3_2 = new javax.swing.JTextField();
        txtprecio3_2 = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        txtUtil4_2 = new javax.swing.JTextField();
        txtprecio4_2 = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        txtUtil5_2 = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        txtprecio5_2 = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        txtUtil1 = new javax.swing.JTextField();
        txtUtil2 = new javax.swing.JTextField();
        txtUtil3 = new javax.swing.JTextField();
        txtUtil4 = new javax.swing.JTextField();
        txtUtil5 = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDetalle = new javax.swing.JTable();
        jPanel7 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtCostoTotal = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtPorcenIgv = new javax.swing.JTextField();

        // Closing the window runs formWindowClosing, which nulls datos before disposing, so a
        // closed dialog looks the same to getDatos as a cancelled one.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Precio de Venta Publico");
        setMinimumSize(new java.awt.Dimension(900, 460));
        // Forces the dialog to be modal whatever value the constructors passed to super.
        setModal(true);
        setPreferredSize(new java.awt.Dimension(840, 440));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 30));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(765, 26));

        jLabel1.setText("Codigo :");
        jToolBar2.add(jLabel1);

        txtCodigo.setEditable(false);
        txtCodigo.setFont(new java.awt.Font("Tahoma", 1, 12));
        txtCodigo.setBorder(null);
        txtCodigo.setPreferredSize(new java.awt.Dimension(25, 100));
        jToolBar2.add(txtCodigo);

        txtDatos.setEditable(false);
        txtDatos.setFont(new java.awt.Font("Tahoma", 1, 12));
        txtDatos.setBorder(null);
        txtDatos.setPreferredSize(new java.awt.Dimension(700, 26));
        jToolBar2.add(txtDatos);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(0, 26));

        // Aceptar and Cancelar are not focusable, so clicking them leaves keyboard focus in the
        // field being edited.
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        jButton2.setText("Cancelar");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(846, 220));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setPreferredSize(new java.awt.Dimension(420, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel9.setPreferredSize(new java.awt.Dimension(500, 182));
        jPanel9.setLayout(new javax.swing.BoxLayout(jPanel9, javax.swing.BoxLayout.LINE_AXIS));

        jPanel8.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.setPreferredSize(new java.awt.Dimension(200, 170));
        // Null layout: every child below is placed with explicit setBounds pixel coordinates, so
        // any new component needs its own bounds to appear.
        jPanel8.setLayout(null);

        jLabel6.setText("Costo Unitario :");
        jPanel8.add(jLabel6);
        jLabel6.setBounds(5, 5, 100, 22);

        txtCostoUnitario.setEditable(false);
        txtCostoUnitario.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtCostoUnitario.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtCostoUnitario);
        txtCostoUnitario.setBounds(110, 5, 70, 22);

        jLabel7.setText("Peso en Kilos :");
        jPanel8.add(jLabel7);
        jLabel7.setBounds(5, 28, 100, 22);

        txtPesoKilo.setEditable(false);
        txtPesoKilo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPesoKilo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtPesoKilo);
        txtPesoKilo.setBounds(110, 28, 70, 22);

        jLabel8.setText("Costo x Kilo :");
        jLabel8.setToolTipText("");
        jPanel8.add(jLabel8);
        jLabel8.setBounds(5, 51, 100, 22);

        txtCostoKilo.setEditable(false);
        txtCostoKilo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtCostoKilo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtCostoKilo);
        txtCostoKilo.setBounds(110, 51, 70, 22);

        jLabel9.setText("Flete :");
        jPanel8.add(jLabel9);
        jLabel9.setBounds(5, 74, 100, 22);

        txtFlete.setEditable(false);
        txtFlete.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtFlete.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtFlete);
        txtFlete.setBounds(110, 74, 70, 22);

        txtOtrosCostos.setEditable(false);
        txtOtrosCostos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtOtrosCostos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtOtrosCostos);
        txtOtrosCostos.setBounds(110, 97, 70, 22);

        jLabel10.setText("Otros Costos :");
        jPanel8.add(jLabel10);
        jLabel10.setBounds(5, 97, 100, 22);

        jLabel11.setText("Costo Almacen :");
        jPanel8.add(jLabel11);
        jLabel11.setBounds(5, 120, 100, 22);

        txtCostoAlm.setEditable(false);
        txtCostoAlm.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtCostoAlm.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtCostoAlm);
        txtCostoAlm.setBounds(110, 120, 70, 22);

        txtCostoPromedio.setEditable(false);
        txtCostoPromedio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtCostoPromedio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtCostoPromedio);
        txtCostoPromedio.setBounds(110, 143, 70, 22);

        jLabel12.setText("Costo Promedio :");
        jPanel8.add(jLabel12);
        jLabel12.setBounds(5, 143, 100, 22);

        jPanel9.add(jPanel8);

        // Read-only mirror of the stored markups and prices, filled by the four-argument
        // AsignarPrecios.
        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel12.setPreferredSize(new java.awt.Dimension(200, 10));
        jPanel12.setLayout(null);

        jLabel22.setText("Precio");
        jLabel22.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(jLabel22);
        jLabel22.setBounds(110, 22, 90, 20);

        txtUtil1_1.setEditable(false);
        txtUtil1_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil1_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtUtil1_1);
        txtUtil1_1.setBounds(50, 40, 60, 22);

        txtprecio1_1.setEditable(false);
        txtprecio1_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio1_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtprecio1_1);
        txtprecio1_1.setBounds(110, 40, 90, 22);

        jLabel23.setText("P1");
        jPanel12.add(jLabel23);
        jLabel23.setBounds(20, 40, 30, 22);

        txtUtil2_1.setEditable(false);
        txtUtil2_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil2_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtUtil2_1);
        txtUtil2_1.setBounds(50, 63, 60, 22);

        txtprecio2_1.setEditable(false);
        txtprecio2_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio2_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtprecio2_1);
        txtprecio2_1.setBounds(110, 63, 90, 22);

        jLabel24.setText("P3");
        jPanel12.add(jLabel24);
        jLabel24.setBounds(20, 86, 30, 22);

        txtUtil3_1.setEditable(false);
        txtUtil3_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil3_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtUtil3_1);
        txtUtil3_1.setBounds(50, 86, 60, 22);

        txtprecio3_1.setEditable(false);
        txtprecio3_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio3_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtprecio3_1);
        txtprecio3_1.setBounds(110, 86, 90, 22);

        jLabel25.setText("P4");
        jPanel12.add(jLabel25);
        jLabel25.setBounds(20, 110, 30, 22);

        txtUtil4_1.setEditable(false);
        txtUtil4_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil4_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtUtil4_1);
        txtUtil4_1.setBounds(50, 110, 60, 22);

        txtprecio4_1.setEditable(false);
        txtprecio4_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio4_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtprecio4_1);
        txtprecio4_1.setBounds(110, 110, 90, 22);

        jLabel26.setText("P5");
        jPanel12.add(jLabel26);
        jLabel26.setBounds(20, 133, 30, 22);

        txtUtil5_1.setEditable(false);
        txtUtil5_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil5_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtUtil5_1);
        txtUtil5_1.setBounds(50, 133, 60, 22);

        txtprecio5_1.setEditable(false);
        txtprecio5_1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio5_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(txtprecio5_1);
        txtprecio5_1.setBounds(110, 133, 90, 22);

        jLabel27.setText("%Utilidad");
        jLabel27.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.add(jLabel27);
        jLabel27.setBounds(50, 22, 60, 20);

        jLabel28.setText("P2");
        jPanel12.add(jLabel28);
        jLabel28.setBounds(20, 63, 30, 22);

        jPanel9.add(jPanel12);

        jPanel4.add(jPanel9, java.awt.BorderLayout.CENTER);

        jLabel5.setText("Costos y Precios de venta al publico");
        jPanel4.add(jLabel5, java.awt.BorderLayout.PAGE_START);

        jPanel3.add(jPanel4);

        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.setPreferredSize(new java.awt.Dimension(500, 204));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jLabel13.setText("Nuevos Costos y Precios de Venta al Publico");
        jPanel5.add(jLabel13, java.awt.BorderLayout.PAGE_START);

        jPanel10.setLayout(new javax.swing.BoxLayout(jPanel10, javax.swing.BoxLayout.LINE_AXIS));

        // Editable cost fields. Each child of this panel also receives the Teclas key listener in
        // the data constructor.
        pnlCostos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCostos.setPreferredSize(new java.awt.Dimension(260, 182));
        pnlCostos.setLayout(null);

        jLabel14.setText("Costo Unitario :");
        pnlCostos.add(jLabel14);
        jLabel14.setBounds(5, 5, 100, 22);

        txtValCostounit.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValCostounit.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValCostounit.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValCostounitKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValCostounit);
        txtValCostounit.setBounds(110, 5, 80, 22);

        jLabel15.setText("Costo +IGV :");
        pnlCostos.add(jLabel15);
        jLabel15.setBounds(5, 28, 100, 22);

        txtValCostoIgv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValCostoIgv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // setNextFocusableComponent fixes the Tab target, mirroring the Enter and Down chain that
        // Teclas implements.
        txtValCostoIgv.setNextFocusableComponent(txtValPesoXkilo);
        txtValCostoIgv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValCostoIgvKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValCostoIgv);
        txtValCostoIgv.setBounds(110, 28, 80, 22);

        jLabel16.setText("Peso en Kilos :");
        jLabel16.setToolTipText("");
        pnlCostos.add(jLabel16);
        jLabel16.setBounds(5, 51, 100, 22);

        txtValPesoXkilo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValPesoXkilo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValPesoXkilo.setNextFocusableComponent(txtValCosxKilo);
        txtValPesoXkilo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValPesoXkiloKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValPesoXkilo);
        txtValPesoXkilo.setBounds(110, 51, 80, 22);

        jLabel17.setText("Costo x kilo :");
        pnlCostos.add(jLabel17);
        jLabel17.setBounds(5, 74, 100, 22);

        txtValCosxKilo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValCosxKilo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValCosxKilo.setNextFocusableComponent(txtValFlete);
        txtValCosxKilo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValCosxKiloKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValCosxKilo);
        txtValCosxKilo.setBounds(110, 74, 80, 22);

        txtValFlete.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValFlete.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValFlete.setNextFocusableComponent(txtValOtrosCostos);
        txtValFlete.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValFleteKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValFlete);
        txtValFlete.setBounds(110, 97, 80, 22);

        jLabel18.setText("Costo Flete :");
        pnlCostos.add(jLabel18);
        jLabel18.setBounds(5, 97, 100, 22);

        jLabel19.setText("Otros Costos :");
        pnlCostos.add(jLabel19);
        jLabel19.setBounds(5, 120, 100, 22);

        txtValOtrosCostos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValOtrosCostos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValOtrosCostos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValOtrosCostosKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValOtrosCostos);
        txtValOtrosCostos.setBounds(110, 120, 80, 22);

        txtValCostoAlmacen.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtValCostoAlmacen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValCostoAlmacen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValCostoAlmacenKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValCostoAlmacen);
        txtValCostoAlmacen.setBounds(110, 143, 80, 22);

        jLabel20.setText("Costo Almacen :");
        pnlCostos.add(jLabel20);
        jLabel20.setBounds(5, 143, 100, 22);

        txtValCostoPromedio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Starts at "0"; no method in this class writes it again, so it holds whatever the user
        // types and is saved as is.
        txtValCostoPromedio.setText("0");
        txtValCostoPromedio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtValCostoPromedio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValCostoPromedioKeyPressed(evt);
            }
        });
        pnlCostos.add(txtValCostoPromedio);
        txtValCostoPromedio.setBounds(110, 166, 80, 22);

        jLabel21.setText("Costo Promedio :");
        pnlCostos.add(jLabel21);
        jLabel21.setBounds(5, 166, 100, 22);

        jPanel10.add(pnlCostos);

        // Editable markups and prices, with null layout. The markup fields get document listeners
        // and every child gets Teclas in the data constructor.
        pnlPrecios.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPrecios.setPreferredSize(new java.awt.Dimension(300, 10));
        pnlPrecios.setLayout(null);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel29.setText("Precio");
        jLabel29.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel29);
        jLabel29.setBounds(90, 22, 90, 20);

        txtUtil1_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The "0.0" defaults remain only when the four-argument AsignarPrecios finds no matching
        // database row.
        txtUtil1_2.setText("0.0");
        txtUtil1_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil1_2);
        txtUtil1_2.setBounds(30, 40, 60, 22);

        txtprecio1_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio1_2.setText("0.0");
        txtprecio1_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtprecio1_2);
        txtprecio1_2.setBounds(90, 40, 90, 22);

        jLabel30.setText("P1");
        pnlPrecios.add(jLabel30);
        jLabel30.setBounds(3, 40, 25, 22);

        txtUtil2_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil2_2.setText("0.0");
        txtUtil2_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil2_2);
        txtUtil2_2.setBounds(30, 63, 60, 22);

        txtprecio2_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio2_2.setText("0.0");
        txtprecio2_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtprecio2_2);
        txtprecio2_2.setBounds(90, 63, 90, 22);

        jLabel31.setText("P3");
        pnlPrecios.add(jLabel31);
        jLabel31.setBounds(3, 86, 25, 22);

        txtUtil3_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil3_2.setText("0.0");
        txtUtil3_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil3_2);
        txtUtil3_2.setBounds(30, 86, 60, 22);

        txtprecio3_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio3_2.setText("0.0");
        txtprecio3_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtprecio3_2);
        txtprecio3_2.setBounds(90, 86, 90, 22);

        jLabel32.setText("P4");
        pnlPrecios.add(jLabel32);
        jLabel32.setBounds(3, 110, 25, 22);

        txtUtil4_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil4_2.setText("0.0");
        txtUtil4_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil4_2);
        txtUtil4_2.setBounds(30, 110, 60, 22);

        txtprecio4_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio4_2.setText("0.0");
        txtprecio4_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtprecio4_2);
        txtprecio4_2.setBounds(90, 110, 90, 22);

        jLabel33.setText("P5");
        pnlPrecios.add(jLabel33);
        jLabel33.setBounds(3, 133, 25, 22);

        txtUtil5_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil5_2.setText("0.0");
        txtUtil5_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil5_2);
        txtUtil5_2.setBounds(30, 133, 60, 22);

        jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel34.setText("%Utilidad");
        jLabel34.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel34);
        jLabel34.setBounds(30, 22, 60, 20);

        jLabel35.setText("P2");
        pnlPrecios.add(jLabel35);
        jLabel35.setBounds(3, 63, 25, 22);

        txtprecio5_2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtprecio5_2.setText("0.0");
        txtprecio5_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtprecio5_2);
        txtprecio5_2.setBounds(90, 133, 90, 22);

        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel36.setText("Utilidad");
        jLabel36.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel36);
        jLabel36.setBounds(180, 22, 70, 20);

        // txtUtil1 to txtUtil5 show the profit amount, price minus warehouse cost, written by the
        // matching txtChanged_Util method.
        txtUtil1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil1);
        txtUtil1.setBounds(180, 40, 70, 22);

        txtUtil2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil2);
        txtUtil2.setBounds(180, 63, 70, 22);

        txtUtil3.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil3);
        txtUtil3.setBounds(180, 86, 70, 22);

        txtUtil4.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil4);
        txtUtil4.setBounds(180, 110, 70, 22);

        txtUtil5.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtUtil5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlPrecios.add(txtUtil5);
        txtUtil5.setBounds(180, 133, 70, 22);

        jPanel10.add(pnlPrecios);

        jPanel5.add(jPanel10, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        jPanel6.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setBorder(null);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(19, 110));

        // Placeholder model that cargarDetalle replaces in the data constructor; the bare
        // constructor keeps it.
        tblDetalle.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                true, false, false, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(tblDetalle);

        jPanel6.add(jScrollPane1, java.awt.BorderLayout.PAGE_START);

        jPanel7.setPreferredSize(new java.awt.Dimension(846, 40));
        jPanel7.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel2.setText("Cantidad :");
        jPanel7.add(jLabel2);
        jLabel2.setBounds(20, 5, 90, 22);

        txtCantidad.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtCantidad.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtCantidad.setText("0");
        txtCantidad.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCantidadKeyPressed(evt);
            }
        });
        jPanel7.add(txtCantidad);
        txtCantidad.setBounds(110, 5, 100, 22);

        // Second key listener on the same field; both this shared handler and the anonymous
        // adapter above receive each key press.
        txtCantidad.addKeyListener(manejador);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel3.setText("Costo Total :");
        jPanel7.add(jLabel3);
        jLabel3.setBounds(230, 5, 100, 22);

        txtCostoTotal.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtCostoTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtCostoTotal.setText("0");
        txtCostoTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCostoTotal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCostoTotalKeyPressed(evt);
            }
        });
        jPanel7.add(txtCostoTotal);
        txtCostoTotal.setBounds(330, 5, 80, 22);

        txtCostoTotal.addKeyListener(manejador);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel4.setText("%IGV :");
        jPanel7.add(jLabel4);
        jLabel4.setBounds(430, 5, 70, 22);

        txtPorcenIgv.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtPorcenIgv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPorcenIgv.setText("0");
        txtPorcenIgv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Tab from the IGV field jumps into the editable cost group, skipping the read-only
        // fields.
        txtPorcenIgv.setNextFocusableComponent(txtValCostounit);
        txtPorcenIgv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPorcenIgvKeyPressed(evt);
            }
        });
        jPanel7.add(txtPorcenIgv);
        txtPorcenIgv.setBounds(500, 5, 90, 22);

        txtPorcenIgv.addKeyListener(manejador);

        jPanel6.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // Sizes the window from preferred sizes, within the minimum size set above.
        pack();
    }

    /**
     * Returns true when at least one row of the shared voucher model has the same price type
     * (column 2), product (column 0), list (column 1) and unit (column 3). The loop scans every
     * row even after a match. Integer.valueOf makes the list compare numeric, so "01" matches "1",
     * while non-integer text throws NumberFormatException.
     */
    private boolean ValidarNuewPreciosLista() {
        boolean res = false;
        System.err.println("Vereficando validaciones");
        for (int i = 0; i < frmComprobanteCompras.getModelNewPre().getRowCount(); i++) {
            if (idtipPre.toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 2).toString())
                    && codProd.toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 0).toString())
                    && Integer.valueOf(idlista).equals(Integer.valueOf(frmComprobanteCompras.getModelNewPre().getValueAt(i, 1).toString()))
                    && idunimed.toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 3).toString())) {
                res = true;
                System.out.println("--" + res);
            }
        }
        return res;
    }

    /**
     * Saves the edited values into the shared voucher model, keyed by product, list, price type
     * and unit. With no matching row, it appends a new 26-column row and records the cost texts in
     * datos; otherwise it rewrites columns 4 to 25 of every matching row.
     */
    private void AsignarPrecios() {

        if (!ValidarNuewPreciosLista()) {
            // Row layout: 0 product, 1 list, 2 price type, 3 unit, 4 and 5 empty, 6 to 13 costs
            // from unit cost to average cost, 14 first markup, 15 first price, 16 to 20 markups 1
            // to 5, 21 to 25 prices 1 to 5. CaluloPrecios reads columns 14 and 15 of this layout.
            frmComprobanteCompras.getModelNewPre().addRow(new Object[]{codProd, idlista, idtipPre, idunimed, "", "", txtValCostounit.getText(), txtValCostoIgv.getText(), txtValPesoXkilo.getText(), txtValCosxKilo.getText(), txtValFlete.getText(), txtValOtrosCostos.getText(), txtValCostoAlmacen.getText(), txtValCostoPromedio.getText(), txtUtil1_2.getText(), txtprecio1_2.getText(), txtUtil1_2.getText(), txtUtil2_2.getText(), txtUtil3_2.getText(), txtUtil4_2.getText(), txtUtil5_2.getText(), txtprecio1_2.getText(), txtprecio2_2.getText(), txtprecio3_2.getText(), txtprecio4_2.getText(), txtprecio5_2.getText()});
            // getDatos returns the field's own array reference, so these writes change datos. Only
            // the new-row branch records values here.
            getDatos()[0] = txtValCostounit.getText().toString();
            getDatos()[1] = txtValCostoIgv.getText().toString();
            getDatos()[2] = txtValPesoXkilo.getText().toString();
            getDatos()[3] = txtValCosxKilo.getText().toString();
            getDatos()[4] = txtValFlete.getText().toString();
            getDatos()[5] = txtValOtrosCostos.getText().toString();
            getDatos()[6] = txtValCostoAlmacen.getText().toString();
            // Hides the dialog instead of disposing it, so the caller can still read getDatos
            // after setVisible returns.
            setVisible(false);
        } else {
            // Uses the same four-part match as ValidarNuewPreciosLista, so the rows rewritten here
            // are exactly those that made it return true.
            for (int i = 0; i < frmComprobanteCompras.getModelNewPre().getRowCount(); i++) {
                if (idtipPre.toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 2).toString())
                        && codProd.toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 0).toString())
                        && Integer.valueOf(idlista).equals(Integer.valueOf(frmComprobanteCompras.getModelNewPre().getValueAt(i, 1).toString()))
                        && idunimed.toString().equalsIgnoreCase(frmComprobanteCompras.getModelNewPre().getValueAt(i, 3).toString())) {
                    frmComprobanteCompras.getModelNewPre().setValueAt("", i, 4);
                    frmComprobanteCompras.getModelNewPre().setValueAt("", i, 5);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValCostounit.getText(), i, 6);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValCostoIgv.getText(), i, 7);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValPesoXkilo.getText(), i, 8);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValCosxKilo.getText(), i, 9);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValFlete.getText(), i, 10);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValOtrosCostos.getText(), i, 11);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValCostoAlmacen.getText(), i, 12);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtValCostoPromedio.getText(), i, 13);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtUtil1_2.getText(), i, 14);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtprecio1_2.getText(), i, 15);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtUtil1_2.getText(), i, 16);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtUtil2_2.getText(), i, 17);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtUtil3_2.getText(), i, 18);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtUtil4_2.getText(), i, 19);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtUtil5_2.getText(), i, 20);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtprecio1_2.getText(), i, 21);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtprecio2_2.getText(), i, 22);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtprecio3_2.getText(), i, 23);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtprecio4_2.getText(), i, 24);
                    frmComprobanteCompras.getModelNewPre().setValueAt(txtprecio5_2.getText(), i, 25);
                    // Called once for each matching row; hiding an already hidden dialog has no
                    // further effect.
                    setVisible(false);
                }
            }
        }
    }

    /**
     * Aceptar saves the edited values without a confirmation step, either appending or overwriting
     * the keyed row.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        AsignarPrecios();
    }

    /**
     * Nulls datos before disposing, so getDatos afterwards returns null instead of the 20-slot
     * array.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        datos = null;
        dispose();
    }

    /**
     * On Enter, recomputes costs from the fields first and then moves focus. Teclas on the same
     * field moves to the same target and also refreshes the five prices.
     */
    private void txtValPesoXkiloKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();
            txtValCosxKilo.requestFocus();
            txtValCosxKilo.selectAll();
        }
    }

    private void txtValCosxKiloKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();
            txtValFlete.requestFocus();
            txtValFlete.selectAll();
        }
    }

    private void txtValFleteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();
            txtValOtrosCostos.requestFocus();
            txtValOtrosCostos.selectAll();
        }
    }

    private void txtValOtrosCostosKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();
            txtValCostoAlmacen.requestFocus();
            txtValCostoAlmacen.selectAll();
        }
    }

    /**
     * Enter recalculates costs in place without moving focus, because there is no next-field step
     * here.
     */
    private void txtCantidadKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();
        }

    }

    /**
     * Recalculates when a new total is confirmed, so unit cost and the later costs follow the
     * edited purchase amount.
     */
    private void txtCostoTotalKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();
        }
    }

    /**
     * Recalculates after the IGV percentage changes; CaluloPrecios reads it only when the field is
     * not blank.
     */
    private void txtPorcenIgvKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CaluloPrecios();

        }
    }

    /**
     * Shares the cancel behaviour: datos becomes null and the dialog is disposed, which
     * DISPOSE_ON_CLOSE would also do.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        datos = null;
        dispose();
    }

    /**
     * Enter only moves on without recalculating, unlike the weight, kilo cost, freight and
     * other-cost handlers.
     */
    private void txtValCostounitKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtValCostoIgv.requestFocus();
            txtValCostoIgv.selectAll();
        }
    }

    /**
     * Enter moves to the weight field; no costs are recomputed from here.
     */
    private void txtValCostoIgvKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtValPesoXkilo.requestFocus();
            txtValPesoXkilo.selectAll();
        }
    }

    /**
     * Enter only moves focus; the Teclas listener on this field calls FiltradoGeneral, so prices
     * use the warehouse cost as edited.
     */
    private void txtValCostoAlmacenKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtValCostoPromedio.requestFocus();
            txtValCostoPromedio.selectAll();
        }
    }

    /**
     * Enter does nothing in this handler; the Teclas listener on the same field still moves focus
     * to the first markup.
     */
    private void txtValCostoPromedioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone launch using the bare constructor, so no product is loaded. Closing this
        // window ends the whole JVM through System.exit.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmListadoPreciosCompras dialog = new frmListadoPreciosCompras(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCostos;
    private javax.swing.JPanel pnlPrecios;
    private javax.swing.JTable tblDetalle;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtCostoAlm;
    private javax.swing.JTextField txtCostoKilo;
    private javax.swing.JTextField txtCostoPromedio;
    private javax.swing.JTextField txtCostoTotal;
    private javax.swing.JTextField txtCostoUnitario;
    private javax.swing.JTextField txtDatos;
    private javax.swing.JTextField txtFlete;
    private javax.swing.JTextField txtOtrosCostos;
    private javax.swing.JTextField txtPesoKilo;
    private javax.swing.JTextField txtPorcenIgv;
    private javax.swing.JTextField txtUtil1;
    private javax.swing.JTextField txtUtil1_1;
    private javax.swing.JTextField txtUtil1_2;
    private javax.swing.JTextField txtUtil2;
    private javax.swing.JTextField txtUtil2_1;
    private javax.swing.JTextField txtUtil2_2;
    private javax.swing.JTextField txtUtil3;
    private javax.swing.JTextField txtUtil3_1;
    private javax.swing.JTextField txtUtil3_2;
    private javax.swing.JTextField txtUtil4;
    private javax.swing.JTextField txtUtil4_1;
    private javax.swing.JTextField txtUtil4_2;
    private javax.swing.JTextField txtUtil5;
    private javax.swing.JTextField txtUtil5_1;
    private javax.swing.JTextField txtUtil5_2;
    private javax.swing.JTextField txtValCostoAlmacen;
    private javax.swing.JTextField txtValCostoIgv;
    private javax.swing.JTextField txtValCostoPromedio;
    private javax.swing.JTextField txtValCostounit;
    private javax.swing.JTextField txtValCosxKilo;
    private javax.swing.JTextField txtValFlete;
    private javax.swing.JTextField txtValOtrosCostos;
    private javax.swing.JTextField txtValPesoXkilo;
    private javax.swing.JTextField txtprecio1_1;
    private javax.swing.JTextField txtprecio1_2;
    private javax.swing.JTextField txtprecio2_1;
    private javax.swing.JTextField txtprecio2_2;
    private javax.swing.JTextField txtprecio3_1;
    private javax.swing.JTextField txtprecio3_2;
    private javax.swing.JTextField txtprecio4_1;
    private javax.swing.JTextField txtprecio4_2;
    private javax.swing.JTextField txtprecio5_1;
    private javax.swing.JTextField txtprecio5_2;
    // End of variables declaration

    /**
     * @return the datos
     */
    public String[] getDatos() {
        // Returns the live datos reference: null after cancel or close, otherwise the 20-slot
        // array whose first seven slots are filled only by an accepted new row.
        return datos;
    }

    /**
     * @param datos the datos to set
     */
    public void setDatos(String[] datos) {
        // Replaces the array that Aceptar writes into. Passing an array shorter than 7 makes the
        // new-row branch throw ArrayIndexOutOfBoundsException.
        this.datos = datos;
    }

    /**
     * @return the Datalist
     */
    public String[] getDatalist() {
        // Returns the input array exactly as the data constructor received it, or null when the
        // bare constructor was used.
        return Datalist;
    }

    /**
     * @param Datalist the Datalist to set
     */
    private void setDatalist(String[] Datalist) {
        // Private, so only the data constructor sets it.
        this.Datalist = Datalist;
    }

    /**
     * Attaches a listener to the given field's document that recomputes price 1 on every insert or
     * removal. The constructor passes txtUtil1_2, and txtChanged_Util always reads txtUtil1_2
     * whatever field was passed.
     */
    private void setJTexFieldChanged_Util1(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Util1(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Util1(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Util1(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events only carry attribute changes and are skipped. A setText call on a non-empty
     * field fires a removal and then an insertion, so the price is recomputed twice.
     */
    private void printIt_Util1(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Util();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Util();
            }
        }
    }

    /**
     * Price 1 is warehouse cost times one plus markup over 100, and the profit field gets price
     * minus cost. Blank markup or cost counts as "0.0". Non-numeric text throws
     * NumberFormatException inside the listener, leaving the previous price text in place.
     */
    private void txtChanged_Util() {
        double porcent_util;
        double Costo_almcen;
        String val_Util1 = null;
        val_Util1 = txtUtil1_2.getText().toString();
        if (clsUtilidades.isBlank(val_Util1)) {
            val_Util1 = "0.0";
        }

        String val_costo_al = null;
        val_costo_al = txtValCostoAlmacen.getText().toString();
        if (clsUtilidades.isBlank(val_costo_al)) {
            val_costo_al = "0.0";
        }

        // For example, markup "25" and warehouse cost "80" give 0.25 and 80.0, then price 100.0
        // and profit 20.0.
        porcent_util = Double.valueOf(val_Util1) / 100;
        Costo_almcen = Double.valueOf(val_costo_al);
        double Pre1 = Costo_almcen * (1 + porcent_util);
        // Both branches format the same value, so a zero or negative markup still shows the
        // computed price; for example, markup -10 on cost 50 gives 45.00.
        if (porcent_util > 0) {
            txtprecio1_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        } else {
            txtprecio1_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        }
        // The cost text is parsed again here; after blank handling it equals Costo_almcen, so
        // profit is cost times the markup fraction.
        double utillidad = Pre1 - Double.valueOf(val_costo_al);
        txtUtil1.setText(format.FormatMoney(String.valueOf(utillidad)));
    }

    /**
     * Same wiring as setJTexFieldChanged_Util1 for the second markup. The recomputation always
     * reads txtUtil2_2, whatever field was passed in.
     */
    private void setJTexFieldChanged_Util2(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Util2(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Util2(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Util2(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Filters the event as printIt_Util1 does and then recomputes price 2.
     */
    private void printIt_Util2(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Util2();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Util2();
            }
        }
    }

    /**
     * Same formula as for price 1, reading txtUtil2_2 and writing txtprecio2_2 and txtUtil2. For
     * example, markup 15 on cost 200 gives 230.00 and profit 30.00.
     */
    private void txtChanged_Util2() {
        double porcent_util;
        double Costo_almcen;
        String val_Util1 = null;
        val_Util1 = txtUtil2_2.getText().toString();
        if (clsUtilidades.isBlank(val_Util1)) {
            val_Util1 = "0.0";
        }

        String val_costo_al = null;
        val_costo_al = txtValCostoAlmacen.getText().toString();
        if (clsUtilidades.isBlank(val_costo_al)) {
            val_costo_al = "0.0";
        }

        porcent_util = Double.valueOf(val_Util1) / 100;
        Costo_almcen = Double.valueOf(val_costo_al);
        double Pre1 = Costo_almcen * (1 + porcent_util);
        if (porcent_util > 0) {
            txtprecio2_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        } else {
            txtprecio2_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        }
        double utillidad = Pre1 - Double.valueOf(val_costo_al);
        txtUtil2.setText(format.FormatMoney(String.valueOf(utillidad)));
    }

    /**
     * Same wiring for the third markup, recomputing from txtUtil3_2.
     */
    private void setJTexFieldChanged_Util3(JTextField txt) {

        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Util3(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Util3(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Util3(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Skips CHANGE events, then recomputes price 3 on inserts and removals.
     */
    private void printIt_Util3(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Util3();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Util3();
            }
        }
    }

    /**
     * Same formula for price 3; as with prices 1 and 2, a non-positive markup still shows cost
     * times one plus markup.
     */
    private void txtChanged_Util3() {
        double porcent_util;
        double Costo_almcen;
        String val_Util1 = null;
        val_Util1 = txtUtil3_2.getText().toString();
        if (clsUtilidades.isBlank(val_Util1)) {
            val_Util1 = "0.0";
        }

        String val_costo_al = null;
        val_costo_al = txtValCostoAlmacen.getText().toString();
        if (clsUtilidades.isBlank(val_costo_al)) {
            val_costo_al = "0.0";
        }

        porcent_util = Double.valueOf(val_Util1) / 100;
        Costo_almcen = Double.valueOf(val_costo_al);
        double Pre1 = Costo_almcen * (1 + porcent_util);
        if (porcent_util > 0) {
            txtprecio3_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        } else {
            txtprecio3_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        }
        double utillidad = Pre1 - Double.valueOf(val_costo_al);
        txtUtil3.setText(format.FormatMoney(String.valueOf(utillidad)));
    }

    /**
     * Same wiring for the fourth markup, recomputing from txtUtil4_2.
     */
    private void setJTexFieldChanged_Util4(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Util4(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Util4(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Util4(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Skips CHANGE events, then recomputes price 4 on inserts and removals.
     */
    private void printIt_Util4(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Util4();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Util4();
            }
        }
    }

    /**
     * Price 4 follows the same formula, but a markup of zero or below writes the literal "0.00"
     * instead of the computed value.
     */
    private void txtChanged_Util4() {
        double porcent_util;
        double Costo_almcen;
        String val_Util1 = null;
        val_Util1 = txtUtil4_2.getText().toString();
        if (clsUtilidades.isBlank(val_Util1)) {
            val_Util1 = "0.0";
        }

        String val_costo_al = null;
        val_costo_al = txtValCostoAlmacen.getText().toString();
        if (clsUtilidades.isBlank(val_costo_al)) {
            val_costo_al = "0.0";
        }

        porcent_util = Double.valueOf(val_Util1) / 100;
        Costo_almcen = Double.valueOf(val_costo_al);
        double Pre1 = Costo_almcen * (1 + porcent_util);
        if (porcent_util > 0) {
            txtprecio4_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        } else {
            txtprecio4_2.setText("0.00");
        }
        // Profit is still computed from the formula value, so markup 0 on cost 50 shows price 0.00
        // next to profit 0.00, and markup -10 shows price 0.00 next to profit -5.00.
        double utillidad = Pre1 - Double.valueOf(val_costo_al);
        txtUtil4.setText(format.FormatMoney(String.valueOf(utillidad)));
    }

    /**
     * Same wiring for the fifth markup, recomputing from txtUtil5_2.
     */
    private void setJTexFieldChanged_Util5(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Util5(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Util5(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Util5(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Skips CHANGE events, then recomputes price 5 on inserts and removals.
     */
    private void printIt_Util5(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Util5();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Util5();
            }
        }
    }

    /**
     * Price 5 follows the same formula; a non-positive markup shows FormatMoney of "0" as the
     * price.
     */
    private void txtChanged_Util5() {
        double porcent_util;
        double Costo_almcen;
        String val_Util1 = null;
        val_Util1 = txtUtil5_2.getText().toString();
        if (clsUtilidades.isBlank(val_Util1)) {
            val_Util1 = "0.0";
        }

        String val_costo_al = null;
        val_costo_al = txtValCostoAlmacen.getText().toString();
        if (clsUtilidades.isBlank(val_costo_al)) {
            val_costo_al = "0.0";
        }

        porcent_util = Double.valueOf(val_Util1) / 100;
        Costo_almcen = Double.valueOf(val_costo_al);
        double Pre1 = Costo_almcen * (1 + porcent_util);
        if (porcent_util > 0) {
            txtprecio5_2.setText(format.FormatMoney(String.valueOf(Pre1)));
        } else {
            txtprecio5_2.setText(format.FormatMoney(String.valueOf(0)));
        }
        // As with price 4, profit comes from the formula value even when the price field was set
        // to zero.
        double utillidad = Pre1 - Double.valueOf(val_costo_al);
        txtUtil5.setText(format.FormatMoney(String.valueOf(utillidad)));
    }

    /**
     * Recomputes all five prices and profits from the current markup fields and
     * txtValCostoAlmacen. It is needed whenever the warehouse cost changes, because only the
     * markup fields carry document listeners.
     */
    private void FiltradoGeneral() {
        txtChanged_Util();
        txtChanged_Util2();
        txtChanged_Util3();
        txtChanged_Util4();
        txtChanged_Util5();
    }
}
