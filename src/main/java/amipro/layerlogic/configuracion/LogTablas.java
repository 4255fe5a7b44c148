package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdSistema;
import org.amipro.TableModel.ListTableModel;

/** The coded rows of the general tables (configuracion.tablas_general) that the contacts' combos offer. */
public class LogTablas extends Datos {

    /** Columns: 0 code, 1 name, 2 table, 3 state; the condition picks the table (idtabla). */
    public ListTableModel v_listar_tablas(IdSistema id) {
        // An empty condition returns the rows of every table, of any state.
        return consultar("select idtab_general, nombre_campo, idtabla, estado from configuracion.tablas_general " + id.getCondicion());
    }
}
