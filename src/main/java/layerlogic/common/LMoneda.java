package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * Currencies (configuracion.divisa), loaded at start for the currency combos.
 */
public class LMoneda {

    /** Columns: 0 iddivisa, 1 descripcion, 2 abreviatura. Empty until LMoneda() runs. */
    static volatile ListTableModel tblMoneda = new ListTableModel();

    /** Loads the active rows. */
    public static void LMoneda() {
        tblMoneda = CargaCatalogo.leer("select iddivisa, descripcion, abreviatura from configuracion.divisa where estado = ? order by iddivisa", "1");
    }
}
