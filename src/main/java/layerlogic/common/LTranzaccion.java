package layerlogic.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import layeridentidad.common.ETranzaccion;
import org.amipro.TableModel.ListTableModel;

/** Transaction types (configuracion.tranzaccion); the forms filter them by module. */
public class LTranzaccion {

    /**
     * Replaced whole by each load, never changed in place, so readers see either the old list or
     * the new one.
     */
    private static volatile List<ETranzaccion> tranzacciones = Collections.emptyList();

    /** Loads the active transaction types. */
    public static void LTranzaccion() {
        ListTableModel tbl = CargaCatalogo.leer(
                "select idtranzaccion, descripcion_larga, modulo from configuracion.tranzaccion"
                + " where estado = ? order by idtranzaccion", "1");
        List<ETranzaccion> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            lista.add(new ETranzaccion(CargaCatalogo.texto(tbl.getValueAt(i, 0)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 1)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 2))));
        }
        // Published only after the whole list is built. A failed query publishes an empty list,
        // replacing earlier data.
        tranzacciones = Collections.unmodifiableList(lista);
    }

    /** The types loaded by LTranzaccion(); empty before it runs. */
    public static List<ETranzaccion> Tranzaccion() {
        return tranzacciones;
    }
}
