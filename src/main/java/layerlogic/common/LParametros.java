package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * System parameters (sistema.parametros), loaded at start.
 */
public class LParametros {

    /** Columns: 0 idparametro, 1 descripcion, 2 valor. Empty until LParametros() runs. */
    static volatile ListTableModel tblParametros = new ListTableModel();

    /** Loads the active rows. */
    public static void LParametros() {
        // Replaced whole. A failed query leaves an empty table, so earlier rows are lost.
        tblParametros = CargaCatalogo.leer("select idparametro, descripcion, valor from sistema.parametros where estado = ? order by idparametro", "1");
    }
}
