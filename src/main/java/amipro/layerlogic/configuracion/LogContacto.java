package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdProveedor;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/**
 * Contact people of suppliers (configuracion.contacto_proveedor) and of clients
 * (configuracion.contacto_cliente), and the clients' guarantors (configuracion.garante_cliente).
 * Writes return "1" and set opRet to 1 when they went through, else the message to show.
 */
public class LogContacto extends Datos {

    /**
     * A supplier's contacts. Columns: 0 supplier, 1 contact id, 2 name, 3 document, 4 address,
     * 5 phone, 6 representative (1/0), 7 state.
     */
    public ListTableModel SeleccionarContacto(IdContacto id) {
        return consultar("select idproveedor, idrepresentante, nombre, nro_documento, direccion, telefono, representante, estado"
                + " from configuracion.contacto_proveedor " + id.getCondicion());
    }

    /** op 1 adds a contact to the supplier, op 2 changes the contact idContacto. */
    public String GuardarContactoProveedor(IdContacto id, IdProveedor prov) {
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.contacto_proveedor (idproveedor, nombre, nro_documento, direccion, telefono,"
                        + " representante, estado) values (?, ?, ?, ?, ?, ?, ?)", prov.getCodigo_proveedor(), id.getNom_contact(),
                        id.getNroDoc_Contact(), id.getDir_Contact(), id.getNroTlf_Contact(), id.getContac_principal(), id.getEstado())
                : ejecutar("update configuracion.contacto_proveedor set idproveedor = ?, nombre = ?, nro_documento = ?, direccion = ?,"
                        + " telefono = ?, representante = ?, estado = ? where idrepresentante = ?", prov.getCodigo_proveedor(),
                        id.getNom_contact(), id.getNroDoc_Contact(), id.getDir_Contact(), id.getNroTlf_Contact(),
                        id.getContac_principal(), id.getEstado(), id.getIdContacto().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** op 1 adds a contact to the client idcliente, op 2 changes the contact idContacto. */
    public String GuardarContacto(IdContacto id) {
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.contacto_cliente (idcliente, nro_documento, nombre, direccion, telefono, estado)"
                        + " values (?, ?, ?, ?, ?, ?)", id.getIdcliente(), id.getNroDoc_Contact(), id.getNom_contact(),
                        id.getDir_Contact(), id.getNroTlf_Contact(), id.getEstado())
                : ejecutar("update configuracion.contacto_cliente set nro_documento = ?, nombre = ?, direccion = ?, telefono = ?,"
                        + " estado = ? where idcontacto::text = ?", id.getNroDoc_Contact(), id.getNom_contact(), id.getDir_Contact(),
                        id.getNroTlf_Contact(), id.getEstado(), id.getIdContacto());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** op 1 adds a guarantor to the client idcliente, op 2 changes the guarantor idAval. */
    public String GuardarAval(IdContacto id) {
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.garante_cliente (idcliente, nro_documento, datos, direccion, telefono, estado)"
                        + " values (?, ?, ?, ?, ?, ?)", id.getIdcliente(), id.getNroDocumento(), id.getDatos(), id.getDirAval(),
                        id.getTlfGarante(), id.getEstado())
                : ejecutar("update configuracion.garante_cliente set nro_documento = ?, datos = ?, direccion = ?, telefono = ?,"
                        + " estado = ? where idaval::text = ?", id.getNroDocumento(), id.getDatos(), id.getDirAval(), id.getTlfGarante(),
                        id.getEstado(), id.getIdAval());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** A client's contact (GuardarContacto), the contact active when no state is given; sets msj. */
    public String InsertarContacto(IdContacto id) {
        if (id.getEstado() == null) {
            id.setEstado("1");
        }
        String r = GuardarContacto(id);
        id.setMsj(r);
        return r;
    }

    /** A client's guarantor (GuardarAval), active when no state is given; sets msj. */
    public String InsertaGarante(IdContacto id) {
        if (id.getEstado() == null) {
            id.setEstado("1");
        }
        String r = GuardarAval(id);
        id.setMsj(r);
        return r;
    }

    /** A client's contacts, their id as idrepresentante, open for the caller to read. */
    public ResultSet ListarData(IdContacto id) throws SQLException {
        return conexion().createStatement().executeQuery("select idcontacto as idrepresentante, * from configuracion.contacto_cliente "
                + id.getCondicion());
    }
}
