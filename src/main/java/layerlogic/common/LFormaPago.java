package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * Payment methods (configuracion.formapago), loaded at start for the payment-method combos.
 */
public class LFormaPago {

    /** Columns: 0 idformapago, 1 descripcion. Empty until LFormaPago() runs. */
    static volatile ListTableModel tblFormaPago = new ListTableModel();

    /** Loads the active rows. */
    public static void LFormaPago() {
        tblFormaPago = CargaCatalogo.leer("select idformapago, descripcion from configuracion.formapago where estado = ? order by idformapago", "1");
    }
}
