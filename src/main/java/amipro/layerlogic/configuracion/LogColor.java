package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdColor;
import org.amipro.TableModel.ListTableModel;

/**
 * Colours of the products (configuracion.color).
 */
public class LogColor extends Datos {

    /** Columns: 0 code, 1 short code, 2 name. */
    public ListTableModel Seleccionar(IdColor id) {
        // getCondicion() is appended right after the table name, so it must be empty or a clause
        // that may follow it there.
        return consultar("select idcolor, codigo, nombre from configuracion.color " + id.getCondicion());
    }
}
