package layerlogic.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import layeridentidad.common.ESeries;
import org.amipro.TableModel.ListTableModel;

/**
 * Series of each comprobante per store (configuracion.series), active or not: the forms filter
 * them by comprobante, store and state.
 */
public class LSeries {

    /**
     * Null until the first call loads it, then never reloaded. Later changes to
     * configuracion.series are not seen here.
     */
    private static volatile List<ESeries> series;

    /** The series, read from the database on the first call (Main's) and kept for later calls. */
    public static List<ESeries> Series() {
        // Read the field once so the null check and the return see the same list.
        List<ESeries> actual = series;
        if (actual == null) {
            ListTableModel tbl = CargaCatalogo.leer(
                    "select id_empresa, id_sucursal, idtienda, id_comprobante, serie, plantilla, id_estado"
                    + " from configuracion.series order by idtienda, id_comprobante, serie");
            List<ESeries> lista = new ArrayList<>();
            for (int i = 0; i < tbl.getRowCount(); i++) {
                lista.add(new ESeries(CargaCatalogo.texto(tbl.getValueAt(i, 0)),
                        CargaCatalogo.texto(tbl.getValueAt(i, 1)),
                        CargaCatalogo.texto(tbl.getValueAt(i, 2)),
                        CargaCatalogo.texto(tbl.getValueAt(i, 3)),
                        CargaCatalogo.texto(tbl.getValueAt(i, 4)),
                        CargaCatalogo.texto(tbl.getValueAt(i, 5)),
                        CargaCatalogo.texto(tbl.getValueAt(i, 6))));
            }
            actual = Collections.unmodifiableList(lista);
            // A failed query stores an empty list, which is then kept: no later call retries.
            series = actual;
        }
        return actual;
    }
}
