package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Banks (configuracion.banco), loaded at start for the bank combos.
 */
public class LBanco {

    /** Columns: 0 idbanco, 1 nombre (id 0 = no bank). Empty until LBanco() runs. */
    static volatile ListTableModel tblBanco = new ListTableModel();

    /** Loads the active rows. */
    public static void LBanco() {
        // A failed query stores an empty table, so the combo loses any banks loaded earlier.
        tblBanco = CargaCatalogo.leer("select idbanco, nombre from configuracion.banco where estado = ? order by idbanco", "1");
    }

    /** The banks as a combo model: shows column 1, keeps column 0. */
    public static ComboBoxModel CboBanco() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Read the field once so a reload midway cannot mix two tables in one combo.
        ListTableModel tbl = tblBanco;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
