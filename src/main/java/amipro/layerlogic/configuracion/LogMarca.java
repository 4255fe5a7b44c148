package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdMarca;
import org.amipro.TableModel.ListTableModel;

/**
 * Brands of the products (configuracion.marca).
 */
public class LogMarca extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdMarca id) {
        // condicion is appended as written; empty lists every brand, whatever its state.
        return consultar("select idmarca, nombre, estado from configuracion.marca " + id.getCondicion());
    }
}
