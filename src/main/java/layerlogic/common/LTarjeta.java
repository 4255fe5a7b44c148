package layerlogic.common;

import org.amipro.TableModel.ListTableModel;

/**
 * Payment cards (configuracion.tarjeta), loaded at start for the card combos.
 */
public class LTarjeta {

    /** Columns: 0 idtarjeta, 1 descripcion (id 00000 = no card). Empty until LTarjeta() runs. */
    static volatile ListTableModel tblTarjeta = new ListTableModel();

    /** Loads the active rows. */
    public static void LTarjeta() {
        tblTarjeta = CargaCatalogo.leer("select idtarjeta, descripcion from configuracion.tarjeta where estado = ? order by idtarjeta", "1");
    }
}
