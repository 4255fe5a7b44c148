package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoCliente;
import org.amipro.TableModel.ListTableModel;

/** Client types (configuracion.tipocliente); the activities screen only holds a field of this type. */
public class LogTipoCliente extends Datos {

    /** Client types (configuracion.tipocliente). Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTipoCliente id) {
        // The form's condition is appended as given, so an empty one lists every type.
        return consultar("select idtipcliente, nombre, estado from configuracion.tipocliente " + id.getCondicion());
    }

    /** op 1 adds the type with the next code, op 2 changes the type idGenerico; sets opRet. */
    public String Insertar(IdTipoCliente id) {
        // Op 1 codes the new type as the highest code plus one, padded to four digits: codes 0001
        // and 0007 give 0008, and an empty table gives 0001. Any other op runs the update on
        // idGenerico.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.tipocliente (idtipcliente, nombre, estado) select lpad((coalesce(max(idtipcliente::integer),"
                        + " 0) + 1)::text, 4, '0'), ?, ? from configuracion.tipocliente", id.getNombre(), id.getEstado())
                : ejecutar("update configuracion.tipocliente set nombre = ?, estado = ? where idtipcliente = ?", id.getNombre(),
                        id.getEstado(), id.getIdGenerico());
        // opRet is 1 only for the answer "1"; any message leaves it 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
