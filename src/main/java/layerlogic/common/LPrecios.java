/*
 * Reads every active price row with its unit name on each call to Precios() and converts each cell
 * to the type EPrecios holds. No cache is kept, so each call costs one query.
 */
package layerlogic.common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import layeridentidad.common.EPrecios;
import org.amipro.TableModel.ListTableModel;

/** The active prices of the products by unit and price list, read afresh on each call; the forms filter them. */
public class LPrecios {

    public static List<EPrecios> Precios() {
        ListTableModel t = CargaCatalogo.leer("select lp.idproducto, lp.idlistaprecios, lp.idunimed, u.nombre, lp.val_unidad,"
                + " lp.val_minimo, lp.costo_unitario, lp.precio1, lp.precio2, lp.precio3, lp.predeterminado"
                + " from configuracion.lista_precios_producto lp join configuracion.unidadmedida u on u.idunimed = lp.idunimed"
                + " where lp.estado = '1' order by lp.idproducto, lp.idlistaprecios, lp.idunimed");
        List<EPrecios> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // The list and unit ids pass through entero and are unboxed into int parameters, so
            // those columns must not be null. The amount columns are cast directly, so the driver
            // must return them as BigDecimal.
            lista.add(new EPrecios(CargaCatalogo.texto(t.getValueAt(i, 0)), CargaCatalogo.entero(t.getValueAt(i, 1)),
                    CargaCatalogo.entero(t.getValueAt(i, 2)), CargaCatalogo.texto(t.getValueAt(i, 3)), (BigDecimal) t.getValueAt(i, 4),
                    (BigDecimal) t.getValueAt(i, 5), (BigDecimal) t.getValueAt(i, 6), (BigDecimal) t.getValueAt(i, 7),
                    (BigDecimal) t.getValueAt(i, 8), (BigDecimal) t.getValueAt(i, 9), Boolean.TRUE.equals(t.getValueAt(i, 10))));
        }
        // Rows come ordered by product, list, then unit, so all prices of one product sit
        // together.
        return lista;
    }
}
