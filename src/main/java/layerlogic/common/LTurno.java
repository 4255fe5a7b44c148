package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Work shifts (configuracion.turno), loaded at start for the shift combos.
 */
public class LTurno {

    /** Columns: 0 idturno, 1 descripcion. Empty until LTurno() runs. */
    static volatile ListTableModel tblTurno = new ListTableModel();

    /** Loads the active rows. */
    public static void LTurno() {
        // A failed query stores an empty table, so the combo loses any shifts loaded earlier.
        tblTurno = CargaCatalogo.leer("select idturno, descripcion from configuracion.turno where estado = ? order by idturno", "1");
    }

    /** The shifts as a combo model: shows column 1, keeps column 0. */
    public static ComboBoxModel CboTurno() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Read the field once so a reload midway cannot mix two tables in one combo.
        ListTableModel tbl = tblTurno;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
