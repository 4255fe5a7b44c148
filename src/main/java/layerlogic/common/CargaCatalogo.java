package layerlogic.common;

import amipro.layerdata.database.Datos;
import java.math.BigDecimal;
import org.amipro.TableModel.ListTableModel;

/**
 * Reads a catalog table for the static L* classes of this package: one query on a connection of
 * its own, closed at once. A failed query leaves an empty table (Datos logs it), so a missing or
 * empty catalog never stops the program.
 */
class CargaCatalogo extends Datos {

    static ListTableModel leer(String sql, Object... valores) {
        CargaCatalogo carga = new CargaCatalogo();
        try {
            return carga.consultar(sql, valores);
        } finally {
            // In finally, so the connection closes even when consultar throws.
            carga.closeConnection();
        }
    }

    /** The cell as trimmed text (char columns come padded), or null. */
    static String texto(Object valor) {
        return valor == null ? null : valor.toString().trim();
    }

    static Integer entero(Object valor) {
        if (valor == null) {
            return null;
        }
        // A decimal Number is truncated, so 2.9 gives 2. Non-numeric text such as A1 throws
        // NumberFormatException.
        return valor instanceof Number ? ((Number) valor).intValue() : Integer.valueOf(valor.toString().trim());
    }

    static double decimal(Object valor) {
        if (valor == null) {
            // Null reads as 0 here, unlike entero, which returns null.
            return 0;
        }
        // Text goes through BigDecimal, so values such as 18.00 parse. Non-numeric text throws
        // NumberFormatException.
        return valor instanceof Number ? ((Number) valor).doubleValue() : new BigDecimal(valor.toString().trim()).doubleValue();
    }
}
