package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdRuta;
import org.amipro.TableModel.ListTableModel;

/**
 * Sales routes (configuracion.ruta), each in a zone. Writes return "1" and set opRet to 1 when
 * they went through, else they return the message to show.
 */
public class LogRuta extends Datos {

    /** Columns: 0 code, 1 name, 2 zone's code, 3 state. */
    public ListTableModel Seleccionar(IdRuta id) {
        return consultar("select idruta, nombre, idzona, estado from configuracion.ruta " + id.getCondicion());
    }

    /** op 1 adds the route, op 2 changes the one with the given code. */
    public String Insertar(IdRuta id) {
        // Any op other than 1 updates. idruta is compared as text against the form's code.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.ruta (nombre, idzona, estado, cod_usuario) values (?, ?, ?, ?)",
                        id.getNombre(), id.getCod_zona(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.ruta set nombre = ?, idzona = ?, estado = ?, cod_usuario = ? where idruta::text = ?",
                        id.getNombre(), id.getCod_zona(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // opRet is 1 only for an exact "1"; any message leaves it 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the route whose code the form puts in condicion. */
    public String Eliminar(IdRuta id) {
        // condicion holds the bare code here, trimmed of spaces.
        String r = ejecutar("delete from configuracion.ruta where idruta::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Routes with their zone and district. Columns: 0 code, 1 zone, 2 district, 3 route, 4 zone's code. */
    public ListTableModel ListarRutasDistrito(IdRuta id) {
        // The inner join leaves out routes whose zone is missing. The district is the zone's. The
        // subquery lets the condition name these aliases.
        return consultar("select * from (select r.idruta, z.nombre as zona, z.iddistrito, r.nombre as ruta, r.idzona from configuracion.ruta r"
                + " join configuracion.zona z on z.idzona = r.idzona) r " + id.getCondicion());
    }
}
