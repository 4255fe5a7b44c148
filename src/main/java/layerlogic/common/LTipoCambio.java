package layerlogic.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import layeridentidad.common.ETipoCambio;
import org.amipro.TableModel.ListTableModel;

/**
 * Exchange rates (sistema.tipocambio). Main loads the active ones and then narrows them to the
 * newest active default rate, which the forms read as row 0 / the first element.
 */
public class LTipoCambio {

    /**
     * The loaded rows, columns 0 fecha, 1 iddivisa, 2 compra, 3 venta, 4 estado, 5 predeterminado,
     * 6 idtipocambio. Empty until a load runs.
     */
    public static volatile ListTableModel getTCambio = new ListTableModel();

    private static volatile List<ETipoCambio> tiposCambio = Collections.emptyList();

    /** Loads the active rates ('A'), newest first. */
    public static void LTipoCambio() {
        // Newest fecha first, with idtipocambio desc breaking ties within a date, so row 0 is the
        // latest rate.
        cargar("where estado = ? order by fecha desc, idtipocambio desc", "A");
    }

    /** Loads the rates that the condition selects; it is appended to the query as given. */
    public static void TipoCambio(String condicion) {
        // Null becomes an empty condition, which loads every row with no set order.
        cargar(condicion == null ? "" : condicion);
    }

    /** The rates of the last load; empty before one runs. */
    public static List<ETipoCambio> TipoCambio() {
        return tiposCambio;
    }

    private static void cargar(String condicion, Object... valores) {
        ListTableModel tbl = CargaCatalogo.leer(
                "select fecha, iddivisa, compra, venta, estado, predeterminado, idtipocambio"
                + " from sistema.tipocambio " + condicion, valores);
        List<ETipoCambio> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // Only idtipocambio and venta reach the list. A null venta becomes 0.
            lista.add(new ETipoCambio(CargaCatalogo.entero(tbl.getValueAt(i, 6)),
                    CargaCatalogo.decimal(tbl.getValueAt(i, 3))));
        }
        // The list is published before the table, so a reader may briefly see the two out of step.
        // Both always come from one query.
        tiposCambio = Collections.unmodifiableList(lista);
        getTCambio = tbl;
    }
}
