package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * Work shifts (configuracion.turno), loaded at start for the shift combos.
 */
public class LTurno {

    /** Columns: 0 idturno, 1 descripcion. Empty until LTurno() runs. */
    static volatile ListTableModel tblTurno = new ListTableModel();

    /** Loads the active rows. */
    public static void LTurno() {
        tblTurno = CargaCatalogo.leer("select idturno, descripcion from configuracion.turno where estado = ? order by idturno", "1");
    }
}
