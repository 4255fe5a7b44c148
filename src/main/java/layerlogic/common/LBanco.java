package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * Banks (configuracion.banco), loaded at start for the bank combos.
 */
public class LBanco {

    /** Columns: 0 idbanco, 1 nombre (id 0 = no bank). Empty until LBanco() runs. */
    static volatile ListTableModel tblBanco = new ListTableModel();

    /** Loads the active rows. */
    public static void LBanco() {
        tblBanco = CargaCatalogo.leer("select idbanco, nombre from configuracion.banco where estado = ? order by idbanco", "1");
    }
}
