package org.elretec.amipro.compras;

/**
 * The purchase voucher screen, missing from the sources. It holds the name that the purchase
 * order screen (frmOrdenCompras) logs under, and what the credit dialogs share through it: the
 * credit's settings (Data_creditos, [25] the days between instalments) and the instalment grid
 * (0 Cuota, 1 Fecha, 2 Capital, 3 Intereses, 4 Monto Cuota, 5 Pagos, 6 Saldo, 7 Dias, 8 fecDat, which the
 * purchase credit dialog (frmCanjeCreditosCompras) fills with the state "1"/"0", 9 its mark "-").
 */
public class frmComprobanteCompras extends javax.swing.JInternalFrame {

    /**
     * One array is shared by every dialog for the life of the program. Readers index it directly,
     * so its length of 26 must stay.
     */
    public static String[] Data_creditos = new String[26];

    static {
        // The fill comes first so it cannot overwrite the default of 30 days put in slot 25 after
        // it.
        java.util.Arrays.fill(Data_creditos, "");
        Data_creditos[25] = "30";
    }

    private static utils.ModelClass modelcreditos;

    /**
     * The model is created on the first call and the same one returned afterwards, so rows one
     * dialog adds are seen by the next.
     */
    public static utils.ModelClass getModelcreditos() {
        if (modelcreditos == null) {
            modelcreditos = new utils.ModelClass();
            // There are ten columns, indexes 0-9 as in the class comment. Callers address them by
            // index, so the order must not change.
            for (String c : new String[]{"Cuota", "Fecha", "Capital", "Intereses", "Monto Couta", "Pagos", "Saldo", "Dias", "fecDat", "-"}) {
                modelcreditos.addColumn(c);
            }
        }
        return modelcreditos;
    }

    /** What the price dialog (frmListadoPreciosCompras) set for the voucher's lines: 0 product, 1 list, 2 price type, 3 unit, 6-13 costs, 14-15 profit and price, 16-25 profits and prices 1-5. */
    private static utils.ModelClass modelNewPre;
    /** Set to 0 by the price dialog. */
    public static int op_det;

    public static utils.ModelClass getModelNewPre() {
        if (modelNewPre == null) {
            modelNewPre = new utils.ModelClass();
            // The two "-" columns at 4 and 5 keep the costs starting at index 6, as the field
            // comment's indexes expect.
            for (String c : new String[]{"idproducto", "idlista", "idtipo_precio", "idunimed", "-", "-", "Costo", "C.Unitario", "Peso", "C.X.Kilo",
                "Flete", "Otr.Costos", "C.Almacen", "C.Promedio", "%Utilidad", "PVP", "util1", "util2", "util3", "util4", "util5", "precio1",
                "precio2", "precio3", "precio4", "precio5"}) {
                modelNewPre.addColumn(c);
            }
        }
        return modelNewPre;
    }

    /** The voucher's serial numbers, which the series dialogs (screen number 1) read and fill; columns as frmIngInventarioIniciales' series grid. */
    private static javax.swing.table.DefaultTableModel modeloSeries;

    public static javax.swing.table.DefaultTableModel getModeloSeries() {
        if (modeloSeries == null) {
            modeloSeries = new javax.swing.table.DefaultTableModel();
            // Only the column names are copied, not the rows. The two grids share a layout but not
            // their data.
            javax.swing.table.DefaultTableModel columnas = org.elretec.amipro.almacen.frmOtrosIngresos.getModeloSeries();
            for (int i = 0; i < columnas.getColumnCount(); i++) {
                modeloSeries.addColumn(columnas.getColumnName(i));
            }
        }
        return modeloSeries;
    }
}
