package layerlogic.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import layeridentidad.common.EIgv;
import org.amipro.TableModel.ListTableModel;

/** The active IGV rate (sistema.igv), newest first; the forms read row 0 / the first element. */
public class LIgv {

    /**
     * The loaded rows, columns 0 idigv, 1 valor_igv (percent), 2 fecha_apertura, 3 fecha_cierre,
     * 4 estado, 5 idtienda. Empty until Igv() runs.
     */
    public static volatile ListTableModel getIgv = new ListTableModel();

    /**
     * Holds the same rows as getIgv, reduced to idigv and the rate.
     */
    private static volatile List<EIgv> impuestos = Collections.emptyList();

    /** Loads the active rates ('A'). */
    public static void Igv() {
        ListTableModel tbl = CargaCatalogo.leer(
                "select idigv, valor_igv, fecha_apertura, fecha_cierre, estado, idtienda"
                + " from sistema.igv where estado = ? order by idigv desc", "A");
        List<EIgv> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            lista.add(new EIgv(CargaCatalogo.entero(tbl.getValueAt(i, 0)),
                    CargaCatalogo.decimal(tbl.getValueAt(i, 1))));
        }
        // The list is published before the table, so a reader may briefly see the new list beside
        // the old getIgv. Both always come from one query.
        impuestos = Collections.unmodifiableList(lista);
        getIgv = tbl;
    }

    /** The rates loaded by Igv(); empty before it runs. */
    public static List<EIgv> Impuestos() {
        return impuestos;
    }
}
