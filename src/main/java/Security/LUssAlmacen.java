/*
 * Runs one query per call and maps each active row into an EUssAlmacen, ordered by user and then
 * warehouse.
 */
package Security;

import amipro.layerdata.database.Datos;
import java.util.ArrayList;
import java.util.List;
import org.amipro.TableModel.ListTableModel;

/** The active warehouses of each user (configuracion.almacen_usuario), read afresh on each call. */
public class LUssAlmacen extends Datos {

    public static List<EUssAlmacen> UssAlmacen() {
        ListTableModel t = new LUssAlmacen().consultar("select idusuario, idalmacen, predeterminado from configuracion.almacen_usuario"
                + " where estado = 'A' order by idusuario, idalmacen");
        List<EUssAlmacen> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // The id is trimmed, which drops the padding of a fixed-width column. The warehouse is
            // read through Number, so any numeric column type works, and a null default flag
            // counts as false.
            lista.add(new EUssAlmacen(t.getValueAt(i, 0).toString().trim(), ((Number) t.getValueAt(i, 1)).intValue(),
                    Boolean.TRUE.equals(t.getValueAt(i, 2))));
        }
        return lista;
    }
}
