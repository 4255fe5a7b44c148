package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdContactoProveedor;
import org.amipro.TableModel.ListTableModel;

/** The contacts of the suppliers (configuracion.contacto_proveedor) and which is their representative. */
public class LogContactoProveedor extends Datos {

    /** Columns: 0 supplier, 1 contact id, 2 name, 3 document, 4 representative (1/0), 5 state. */
    public ListTableModel SeleccionarContaProv(IdContactoProveedor id) {
        // The order by is appended after the condition, so the condition must not carry an order
        // by of its own.
        return consultar("select idproveedor, idrepresentante, nombre, nro_documento, representante, estado"
                + " from configuracion.contacto_proveedor " + id.getCondicion() + " order by idrepresentante");
    }
}
