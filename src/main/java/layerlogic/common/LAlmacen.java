package layerlogic.common;

import Security.EAlmacen;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.amipro.TableModel.ListTableModel;

/** Warehouses of every store (configuracion.almacen); the forms filter them by store. */
public class LAlmacen {

    /**
     * Replaced whole by each load and never changed in place, so readers see either the old list
     * or the new one.
     */
    private static volatile List<EAlmacen> almacenes = Collections.emptyList();

    /** Loads the active warehouses. */
    public static void LAlmacen() {
        ListTableModel tbl = CargaCatalogo.leer(
                "select idalmacen, nombre, idtienda from configuracion.almacen"
                + " where estado = ? order by idalmacen", "1");
        List<EAlmacen> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            lista.add(new EAlmacen(CargaCatalogo.entero(tbl.getValueAt(i, 0)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 1)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 2))));
        }
        // Published only after the whole list is built. A failed query publishes an empty list,
        // replacing any earlier one.
        almacenes = Collections.unmodifiableList(lista);
    }

    /** The warehouses loaded by LAlmacen(); empty before it runs. */
    public static List<EAlmacen> Almacen() {
        return almacenes;
    }
}
