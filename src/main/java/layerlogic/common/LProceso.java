package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Processes that users' documents and series belong to (configuracion.proceso), loaded at start for the process combos.
 */
public class LProceso {

    /** Columns: 0 idproceso, 1 descripcion. Empty until LProceso() runs. */
    static volatile ListTableModel tblProceso = new ListTableModel();

    /** Loads the active rows. */
    public static void LProceso() {
        // A failed query stores an empty table, so the combo loses any processes loaded earlier.
        tblProceso = CargaCatalogo.leer("select idproceso, descripcion from configuracion.proceso where estado = ? order by idproceso", "1");
    }

    /** The processes as a combo model: shows column 1, keeps column 0. */
    public static ComboBoxModel CboProceso() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Read the field once so a reload midway cannot mix two tables in one combo.
        ListTableModel tbl = tblProceso;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
