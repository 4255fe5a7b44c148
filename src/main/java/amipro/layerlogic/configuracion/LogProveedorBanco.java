package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdProveedorBanco;
import org.amipro.TableModel.ListTableModel;

/** The bank accounts of the suppliers (configuracion.numeros_cta). */
public class LogProveedorBanco extends Datos {

    /** Columns: 0 id, 1 bank, 2 account number, 3 currency, 4 state; the first account first. */
    public ListTableModel Seleccionar(IdProveedorBanco id) {
        // The condition goes before the order by, so it may hold only a where clause. The lowest
        // id first is the row LogProveedor changes as the first account.
        return consultar("select idnumeros_cta, idbanco, nro_cuenta, iddivisa, estado from configuracion.numeros_cta "
                + id.getCondicion() + " order by idnumeros_cta");
    }
}
