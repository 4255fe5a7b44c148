package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdGarantia;
import org.amipro.TableModel.ListTableModel;

/**
 * Warranties (configuracion.garantia): a time and a description. Writes return "1" and set opRet
 * to 1 when they went through, else they return the message to show.
 */
public class LogGarantia extends Datos {

    /** Columns: 0 code, 1 time, 2 state, 3 description. */
    public ListTableModel Seleccionar(IdGarantia id) {
        return consultar("select idgarantia, tiempo, estado, descripcion from configuracion.garantia " + id.getCondicion());
    }

    /** op 1 adds the warranty, op 2 changes the one with the given code. */
    public String Insertar(IdGarantia id) {
        // Any op other than 1 updates, matching idgarantia against the code as given, untrimmed.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.garantia (tiempo, descripcion, estado, cod_usuario) values (?, ?, ?, ?)",
                        id.getTiempo(), id.getDescripcion(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.garantia set tiempo = ?, descripcion = ?, estado = ?, cod_usuario = ? where idgarantia = ?",
                        id.getTiempo(), id.getDescripcion(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // opRet is 1 only for the exact answer "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the warranty whose code the form puts in condicion. */
    public String Eliminar(IdGarantia id) {
        // Here condicion holds the bare code. It is trimmed and compared as text.
        String r = ejecutar("delete from configuracion.garantia where idgarantia::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** The warranties a sale offers, for a combo: 0 code, 1 description, 2 time, 3 state. */
    public ListTableModel SeleccionarGarantia(IdGarantia id) {
        // Columns 1 and 2 come in the opposite order from Seleccionar, with the description at 1
        // for the combo. The order by is added only with no condition.
        return consultar("select idgarantia, descripcion, tiempo, estado from configuracion.garantia " + id.getCondicion()
                + (id.getCondicion().isEmpty() ? " order by idgarantia" : ""));
    }
}
