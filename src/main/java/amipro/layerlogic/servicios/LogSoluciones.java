package amipro.layerlogic.servicios;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.servicios.IdServicios;
import org.amipro.TableModel.ListTableModel;

/**
 * The solutions of each fault (servicios.soluciones). Writes answer "1" when they went through,
 * else the message to show, and set opRet to 1 on success.
 */
public class LogSoluciones extends Datos {

    /** Columns: 0 solution code, 1 fault code, 2 name, 3 state. */
    public ListTableModel v_listar_soluciones(IdServicios id) {
        return consultar("select idsolucion, idfalla, nombre, estado from servicios.soluciones " + id.getCondicion());
    }

    /** op 1 adds a solution to the fault idfalla, op 2 changes and op 3 deletes the solution idsolucion. */
    public String Grabar(IdServicios id) {
        String msg;
        // Any op other than 1 or 2 falls to the delete branch, so op 3 is only one of the values
        // that deletes.
        if (id.getOp() == 1) {
            msg = ejecutar("insert into servicios.soluciones (idfalla, nombre, estado, idusuario) values (?, ?, ?, ?)",
                    id.getIdfalla(), id.getNombre(), id.getEstado(), id.getIdusuario());
        } else if (id.getOp() == 2) {
            msg = ejecutar("update servicios.soluciones set idfalla = ?, nombre = ?, estado = ?, idusuario = ? where idsolucion = ?",
                    id.getIdfalla(), id.getNombre(), id.getEstado(), id.getIdusuario(), id.getIdsolucion());
        } else {
            msg = ejecutar("delete from servicios.soluciones where idsolucion = ?", id.getIdsolucion());
        }
        // opRet is set on every call: 1 only when the answer is exactly "1", else 0, so an earlier
        // success never carries over.
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }
}
