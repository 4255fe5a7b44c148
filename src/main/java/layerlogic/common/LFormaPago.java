package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Payment methods (configuracion.formapago), loaded at start for the payment-method combos.
 */
public class LFormaPago {

    /** Columns: 0 idformapago, 1 descripcion. Empty until LFormaPago() runs. */
    static volatile ListTableModel tblFormaPago = new ListTableModel();

    /** Loads the active rows. */
    public static void LFormaPago() {
        // A failed query stores an empty table, so the combo loses any payment methods loaded
        // earlier.
        tblFormaPago = CargaCatalogo.leer("select idformapago, descripcion from configuracion.formapago where estado = ? order by idformapago", "1");
    }

    /** The payment methods as a combo model: shows column 1, keeps column 0. */
    public static ComboBoxModel CboFormaPago() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Read the field once so a reload midway cannot mix two tables in one combo.
        ListTableModel tbl = tblFormaPago;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
