package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoCaja;
import org.amipro.TableModel.ListTableModel;

/**
 * Cash box types (configuracion.tipocaja). Writes return "1" and set opRet to 1 when they went through, else they
 * return the message to show.
 */
public class LogTipoCaja extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTipoCaja id) {
        return consultar("select idtipcaja, descripcion, estado from configuracion.tipocaja " + id.getCondicion());
    }

    /** op 1 adds the row, op 2 changes the one with the given code. */
    public String Insertar(IdTipoCaja id) {
        // Any op other than 1 updates. idtipcaja is compared as text against the form's code.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.tipocaja (descripcion, estado, cod_usuario) values (?, ?, ?)",
                        id.getNombre(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.tipocaja set descripcion = ?, estado = ?, cod_usuario = ? where idtipcaja::text = ?",
                        id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // opRet is 1 only for an exact "1"; any message leaves it 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the row whose code the form puts in condicion. */
    public String Eliminar(IdTipoCaja id) {
        // condicion holds the bare code here, trimmed of spaces.
        String r = ejecutar("delete from configuracion.tipocaja where idtipcaja::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
