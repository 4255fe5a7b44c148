package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Payment cards (configuracion.tarjeta), loaded at start for the card combos.
 */
public class LTarjeta {

    /** Columns: 0 idtarjeta, 1 descripcion (id 00000 = no card). Empty until LTarjeta() runs. */
    static volatile ListTableModel tblTarjeta = new ListTableModel();

    /** Loads the active rows. */
    public static void LTarjeta() {
        // A failed query stores an empty table, so the combo loses any cards loaded earlier.
        tblTarjeta = CargaCatalogo.leer("select idtarjeta, descripcion from configuracion.tarjeta where estado = ? order by idtarjeta", "1");
    }

    /** The cards as a combo model: shows column 1, keeps column 0. */
    public static ComboBoxModel CboTarjeta() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Read the field once so a reload midway cannot mix two tables in one combo.
        ListTableModel tbl = tblTarjeta;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
