package amipro.layerlogic.servicios;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.servicios.IdServicios;
import org.amipro.TableModel.ListTableModel;

/**
 * Services: faults (servicios.fallas), the service inventory (servicios.inventario), the
 * technicians (servicios.v_listar_tecnicos_serv). Writes
 * answer "1" when they went through, else the message to show, and set opRet to 1 on success.
 */
public class LogServicios extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel v_listarfallas(IdServicios id) {
        return consultar("select idfalla, nombre, estado from servicios.fallas " + id.getCondicion());
    }

    /** op 1 adds a fault, op 2 changes and op 3 deletes the fault idGenerico. */
    public String Grabar(IdServicios id) {
        return grabar(id, "insert into servicios.fallas (nombre, estado, idusuario) values (?, ?, ?)",
                "update servicios.fallas set nombre = ?, estado = ?, idusuario = ? where idfalla = ?",
                "delete from servicios.fallas where idfalla = ?");
    }

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel v_listarInvServicios(IdServicios id) {
        return consultar("select idinvt, nombre, estado from servicios.inventario " + id.getCondicion());
    }

    /** op 1 adds an inventory item, op 2 changes and op 3 deletes the item idGenerico. */
    public String GRABAR_INV_SERVICIOS(IdServicios id) {
        return grabar(id, "insert into servicios.inventario (nombre, estado, idusuario) values (?, ?, ?)",
                "update servicios.inventario set nombre = ?, estado = ?, idusuario = ? where idinvt = ?",
                "delete from servicios.inventario where idinvt = ?");
    }

    /** Columns: 0 id, 1 name, 2 O busy or L free, 3 area; conditions name idpersonal and personal. */
    public ListTableModel V_LISTAR_TECNICOS_SERV(IdServicios id) {
        return consultar("select idpersonal, personal, estado, area from servicios.v_listar_tecnicos_serv " + id.getCondicion());
    }

    private String grabar(IdServicios id, String insertar, String cambiar, String borrar) {
        String msg;
        if (id.getOp() == 1) {
            msg = ejecutar(insertar, id.getNombre(), id.getEstado(), id.getIdusuario());
        } else if (id.getOp() == 2) {
            msg = ejecutar(cambiar, id.getNombre(), id.getEstado(), id.getIdusuario(), id.getIdGenerico());
        } else {
            msg = ejecutar(borrar, id.getIdGenerico());
        }
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }
}
