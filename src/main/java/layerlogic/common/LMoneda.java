package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Currencies (configuracion.divisa), loaded at start for the currency combos.
 */
public class LMoneda {

    /** Columns: 0 iddivisa, 1 descripcion, 2 abreviatura. Empty until LMoneda() runs. */
    static volatile ListTableModel tblMoneda = new ListTableModel();

    /** Loads the active rows. */
    public static void LMoneda() {
        // A failed query stores an empty table, so the combo loses any currencies loaded earlier.
        tblMoneda = CargaCatalogo.leer("select iddivisa, descripcion, abreviatura from configuracion.divisa where estado = ? order by iddivisa", "1");
    }

    /** The currencies as a combo model: shows column 1, keeps column 0. */
    public static ComboBoxModel CboMoneda() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Read the field once so a reload midway cannot mix two tables in one combo.
        ListTableModel tbl = tblMoneda;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // Only column 1 is shown. The abbreviation in column 2 stays in tblMoneda.
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
