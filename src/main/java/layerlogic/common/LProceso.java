package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * Processes that users' documents and series belong to (configuracion.proceso), loaded at start for the process combos.
 */
public class LProceso {

    /** Columns: 0 idproceso, 1 descripcion. Empty until LProceso() runs. */
    static volatile ListTableModel tblProceso = new ListTableModel();

    /** Loads the active rows. */
    public static void LProceso() {
        tblProceso = CargaCatalogo.leer("select idproceso, descripcion from configuracion.proceso where estado = ? order by idproceso", "1");
    }
}
