package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTransportista;
import org.amipro.TableModel.ListTableModel;

/**
 * Carriers (configuracion.transportista): the driver's name, document, licence and category.
 * GrabarTransaportista sets opRet to 1 when the write went through.
 */
public class LogTransportista extends Datos {

    /** Columns: 0 code (as text, as the guides keep it), 1 name, 2 document, 3 state, 4 email, 5 licence, 6 category, 7 address, 8 phone. */
    public ListTableModel ListarTransportista(IdTransportista id) {
        return consultar("select idtransportista::text as codigo, nombre, nro_documento, estado, email, nro_licencia, categoria, direccion, telefono "
                + "from configuracion.transportista " + id.getCondicion() + " order by idtransportista");
    }

    /** op 1 adds the carrier, op 2 changes the one with the given code; answers "1" or the message. */
    public String GrabarTransaportista(IdTransportista id) {
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.transportista (nombre, nro_documento, email, nro_licencia, categoria, direccion, estado, telefono) "
                        + "values (?, ?, ?, ?, ?, ?, ?, ?)",
                        id.getNombre(), id.getNro_documento(), id.getEmail(), id.getNroLicencia(), id.getCategoria(),
                        id.getDireccion(), id.getEstado(), id.getTelefono())
                : ejecutar("update configuracion.transportista set nombre = ?, nro_documento = ?, email = ?, nro_licencia = ?, "
                        + "categoria = ?, direccion = ?, estado = ?, telefono = ? where idtransportista::text = ?",
                        id.getNombre(), id.getNro_documento(), id.getEmail(), id.getNroLicencia(), id.getCategoria(),
                        id.getDireccion(), id.getEstado(), id.getTelefono(), id.getIdGenerico());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
