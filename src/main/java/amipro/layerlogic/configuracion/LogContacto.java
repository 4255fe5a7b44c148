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
        // Any op other than 1 updates. The update keeps the contact's id but may move it to
        // another supplier, and the id is trimmed before matching idrepresentante.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.contacto_proveedor (idproveedor, nombre, nro_documento, direccion, telefono,"
                        + " representante, estado) values (?, ?, ?, ?, ?, ?, ?)", prov.getCodigo_proveedor(), id.getNom_contact(),
                        id.getNroDoc_Contact(), id.getDir_Contact(), id.getNroTlf_Contact(), id.getContac_principal(), id.getEstado())
                : ejecutar("update configuracion.contacto_proveedor set idproveedor = ?, nombre = ?, nro_documento = ?, direccion = ?,"
                        + " telefono = ?, representante = ?, estado = ? where idrepresentante = ?", prov.getCodigo_proveedor(),
                        id.getNom_contact(), id.getNroDoc_Contact(), id.getDir_Contact(), id.getNroTlf_Contact(),
                        id.getContac_principal(), id.getEstado(), id.getIdContacto().trim());
        // opRet is 1 only for the exact answer "1". Any message gives 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** op 1 adds a contact to the client idcliente, op 2 changes the contact idContacto. */
    public String GuardarContacto(IdContacto id) {
        // The insert leaves idcontacto to the table. The update compares idcontacto as text
        // against the id as given, untrimmed, and never changes idcliente.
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

    /** The guarantor's sheet: columns of configuracion.garante_cliente beyond the first ones. */
    private static final String[] HOJA_AVAL = {"localidad", "centro_trabajo", "rpm", "rpc", "celular", "ing_mensual", "ocupacion",
        "dir_trabajo", "trabajo_actual", "iddistrito", "antiguedad", "cargo", "edad", "dni_conyugue", "nom_conyugue",
        "trabajo_conyugue", "cargo_conyugue", "ing_mensual_conyugue", "telefono_conyugue", "antiguedad_conyugue", "estado_civil",
        "situacion_vivienda"};

    /**
     * op 1 adds a guarantor to the client idcliente, op 2 changes the guarantor idAval; the rest of
     * the guarantor's sheet is written where given (a screen that gives none leaves it as it was).
     */
    public String GuardarAval(IdContacto id) {
        // This array pairs with HOJA_AVAL index for index, 22 entries each. Keep both in the same
        // order and length, or values land in the wrong columns or the loop runs past the end.
        Object[] hoja = {id.getLocalidad(), id.getCentro_trabajo(), id.getRpm(), id.getRpc(), id.getCelular(), id.getIng_mensual(),
            id.getOcupacion(), id.getDir_trabajo(), id.getTrabj_actual(), id.getIddistrito(), id.getAntiguedad_aval(), id.getCargo_aval(),
            id.getEdad_aval(), id.getDni_conyugue(), id.getNom_conyuge(), id.getTrabajo_conyugue(), id.getCargo_conyugue(),
            id.getIng_mensual_conyugue(), id.getTelefono_conyugue(), id.getAntiguedad_conyugue(), id.getEstadocivil(),
            id.getSISTUACION_VIVIENDA()};
        // Only the insert names the client. An update never moves a guarantor to another client.
        String[] base = id.getOp() == 1 ? new String[]{"idcliente", "nro_documento", "datos", "direccion", "telefono", "estado"}
                : new String[]{"nro_documento", "datos", "direccion", "telefono", "estado"};
        // The list must be resizable, since given sheet values and the update key are added later.
        // A bare Arrays.asList is fixed-size.
        java.util.List<Object> v = new java.util.ArrayList<>(java.util.Arrays.asList(id.getOp() == 1
                ? new Object[]{id.getIdcliente(), id.getNroDocumento(), id.getDatos(), id.getDirAval(), id.getTlfGarante(), id.getEstado()}
                : new Object[]{id.getNroDocumento(), id.getDatos(), id.getDirAval(), id.getTlfGarante(), id.getEstado()}));
        StringBuilder cols = new StringBuilder(String.join(", ", base));
        // For op 2 this yields "nro_documento = ?, datos = ?, direccion = ?, telefono = ?, estado
        // = ?".
        StringBuilder sets = new StringBuilder(String.join(" = ?, ", base) + " = ?");
        for (int i = 0; i < HOJA_AVAL.length; i++) {
            // Null means not given, so the column is left out and keeps its stored value. An empty
            // string is still written. Column and value are added together so placeholders and
            // values stay aligned.
            if (hoja[i] != null) {
                cols.append(", ").append(HOJA_AVAL[i]);
                sets.append(", ").append(HOJA_AVAL[i]).append(" = ?");
                v.add(hoja[i]);
            }
        }
        String r;
        if (id.getOp() == 1) {
            // One placeholder per value. For example, 6 base values plus 2 given ones make 7 "?, "
            // and a final "?". v holds at least 6 values, so the repeat count is never negative.
            r = ejecutar("insert into configuracion.garante_cliente (" + cols + ") values (" + "?, ".repeat(v.size() - 1) + "?)", v.toArray());
        } else {
            // The key goes last, matching the placeholder in the where clause after all the set
            // ones.
            v.add(id.getIdAval());
            r = ejecutar("update configuracion.garante_cliente set " + sets + " where idaval::text = ?", v.toArray());
        }
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** A client's contact (GuardarContacto), the contact active when no state is given; sets msj. */
    public String InsertarContacto(IdContacto id) {
        // Only a null state is defaulted, and an empty one is kept. The default is written into
        // id, so the caller sees it afterwards.
        if (id.getEstado() == null) {
            id.setEstado("1");
        }
        String r = GuardarContacto(id);
        // msj receives "1" on success as well as the message on failure.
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
        // The result set and its statement stay open for the caller to close. The id appears
        // twice, as idrepresentante first and as idcontacto inside *.
        return conexion().createStatement().executeQuery("select idcontacto as idrepresentante, * from configuracion.contacto_cliente "
                + id.getCondicion());
    }

    /**
     * The contacts' sheet: op 1 adds a contact to the client idcliente, op 2 changes the contact
     * idContacto. Returns {"ok"} when it went through, else {"error", the message}.
     */
    public Object[] GrabarContactoCliente(IdContacto id) {
        // Values follow the column order of both statements. The last one is idcliente for the
        // insert and the idcontacto key for the update.
        Object[] v = {id.getNroDocumento(), id.getDatos(), id.getDireccion(), id.getTelefono(), id.getEstado(), id.getApe_paterno(),
            id.getIddistrito(), id.getCelular(), id.getRpm(), id.getRpc(), id.getFax(), id.getOtros_tlf(), id.getPrincipal(),
            id.getEstado_s(), id.getEstadocivil(), id.getSexo(), id.getReferencias(), id.getEmail(), id.getHobbie(), id.getFecha(),
            id.getIdCargo(), id.getIdTipo_Trato(), id.getOp() == 1 ? id.getIdcliente() : id.getIdContacto()};
        // The date is parsed as a timestamp and then cut to its date, so a value with a time part
        // is accepted.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.contacto_cliente (nro_documento, nombre, direccion, telefono, estado, empresa, iddistrito,"
                        + " celular, rpm, rpc, fax, otros_tlf, principal, estado_s, estado_civil, sexo, referencias, email, hobbie, fecha_nac,"
                        + " idcargo, idtipo_trato, idcliente) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                        + " ?::timestamp::date, ?, ?, ?)", v)
                : ejecutar("update configuracion.contacto_cliente set nro_documento = ?, nombre = ?, direccion = ?, telefono = ?, estado = ?,"
                        + " empresa = ?, iddistrito = ?, celular = ?, rpm = ?, rpc = ?, fax = ?, otros_tlf = ?, principal = ?, estado_s = ?,"
                        + " estado_civil = ?, sexo = ?, referencias = ?, email = ?, hobbie = ?, fecha_nac = ?::timestamp::date, idcargo = ?,"
                        + " idtipo_trato = ? where idcontacto::text = ?", v);
        // Only the answer "1" counts as success. Any other answer is passed on as the error text.
        return "1".equals(r) ? new Object[]{"ok"} : new Object[]{"error", r};
    }
}
