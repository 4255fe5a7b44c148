package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdPersonal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.amipro.TableModel.ListTableModel;

/**
 * Staff (configuracion.personal) and the general table rows assigned to each member
 * (configuracion.personal_tabla). Writes return "1" and set opRet to 1 when they went through,
 * else the message to show.
 */
public class LogPersonal extends Datos {

    /** The columns of configuracion.v_personal, as frmPersonal reads them (0 code ... 30 working, 31 datos). */
    public ListTableModel Seleccionar(IdPersonal id) {
        // condicion is appended as written to v_personal.
        return consultar("select * from configuracion.v_personal " + id.getCondicion());
    }

    /** The same columns; the form filters on datos (names and surnames). */
    public ListTableModel Listarpersonal(IdPersonal id) {
        // Same query and columns; only the form's condition differs.
        return Seleccionar(id);
    }

    /** The staff of a store, for the combos. Columns: 0 code, 1 store, 2 names and surnames. */
    public ListTableModel SeleccionarPersonalTienda(IdPersonal id) {
        return consultar("select idpersonal, idtienda, datos from configuracion.v_personal " + id.getCondicion());
    }

    /** The working staff as salespeople: 0 code, 1 names and surnames (personal). */
    public ListTableModel V_LISTAR_VENDEDORES(IdPersonal id) {
        // Only staff with situacion_laboral 'A'; condicion filters the outer alias v and can name
        // idpersonal and personal.
        return consultar("select * from (select idpersonal, datos as personal from configuracion.v_personal"
                + " where situacion_laboral = 'A' order by datos) v " + id.getCondicion());
    }

    /** Rows of a general table. Columns: 0 code, 1 table, 2 name. */
    public ListTableModel SeleccionarTablas(IdPersonal id) {
        return consultar("select idtab_general, idtabla, nombre_campo from configuracion.tablas_general " + id.getCondicion());
    }

    /** A member's assigned rows. Columns: 0 member, 1 table, 2 name, 3 row code. */
    public ListTableModel SeleccionarPersonalAsignado(IdPersonal id) {
        // The join drops assignments with no row in tablas_general; condicion filters alias a.
        return consultar("select * from (select p.idpersonal, p.idtabla, g.nombre_campo, p.idtab_general from configuracion.personal_tabla p"
                + " join configuracion.tablas_general g on g.idtab_general = p.idtab_general) a " + id.getCondicion());
    }

    /** Adds the member with a new code, and their assigned rows. */
    public String InsertarPersonal(IdPersonal id) {
        // With no code argument the values fill the 31 placeholders in the order grabar lists
        // them, and returning idpersonal hands the new code to the personal_tabla insert.
        return grabar(id, "with p as (insert into configuracion.personal (nombre, direccion, fecha_ingreso, fecha_salida, dni, fec_nac,"
                + " sueldo, porcent_prod, email, cod_barra, foto, idtienda, estado, carnet_essalud, nom_paterno, nom_materno, telefono,"
                + " lug_nac, fech_reingreso, nro_hijos, carga_fam, clav_asisten, hora_salida, hora_entrada, cuenta_banc, cod_afp,"
                + " cod_afp_autogenerado, ruc, cod_ubigeo, situacion_laboral, cod_usuario) values (?, ?, ?::timestamp, ?::timestamp,"
                + " ?, ?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning idpersonal)",
                null);
    }

    /** Changes the member cod_personal and their assigned rows. */
    public String UpdatePersonal(IdPersonal id) {
        // cod_personal fills the where placeholder; if it matches no member, p is empty and no
        // assignment is written.
        return grabar(id, "with p as (update configuracion.personal set nombre = ?, direccion = ?, fecha_ingreso = ?::timestamp,"
                + " fecha_salida = ?::timestamp, dni = ?, fec_nac = ?::timestamp, sueldo = ?, porcent_prod = ?, email = ?, cod_barra = ?,"
                + " foto = ?, idtienda = ?, estado = ?, carnet_essalud = ?, nom_paterno = ?, nom_materno = ?, telefono = ?, lug_nac = ?,"
                + " fech_reingreso = ?::timestamp, nro_hijos = ?, carga_fam = ?, clav_asisten = ?, hora_salida = ?, hora_entrada = ?,"
                + " cuenta_banc = ?, cod_afp = ?, cod_afp_autogenerado = ?, ruc = ?, cod_ubigeo = ?, situacion_laboral = ?,"
                + " cod_usuario = ? where idpersonal = ? returning idpersonal)", id.getCod_personal());
    }

    /** One statement writes the member (p) and upserts their row of each general table. */
    private String grabar(IdPersonal id, String persona, String codigo) {
        // Any op1 other than 1 writes nothing and returns the required-fields message with opRet
        // 0.
        if (id.getOp1() != 1) {
            id.setOpRet(0);
            return "Ingrese los apellidos, el nombre, el DNI, un e-mail valido y el ubigeo";
        }
        // The order must match the 31 columns of both statements exactly.
        List<Object> valores = new ArrayList<>(Arrays.asList(id.getNombre(), id.getDireccion(), id.getFecha_ingreso(),
                id.getFecha_salida(), id.getDni(), id.getFec_nac(), id.getSueldo(), id.getPorcent_prod(), id.getEmail(),
                id.getCod_barra(), id.getFoto(), id.getIdTienda(), id.getEstado(), id.getCarnet_essalud(), id.getNom_paterno(),
                id.getNom_materno(), id.getTelefono(), id.getLug_nac(), id.getFech_reingreso(), id.getNro_hijos(),
                id.getCarga_fam(), id.getClav_asisten(), id.getHora_salida(), id.getHora_entrada(), id.getCuenta_banc(),
                id.getCod_afp(), id.getCod_afp_autogenerado(), id.getRuc(), id.getCod_ubigeo(), id.getSituacion_laboral(),
                id.getCod_usuario()));
        // Only the update has a where placeholder, right after the 31 values and before the eight
        // table codes.
        if (codigo != null) {
            valores.add(codigo);
        }
        // Paired in order with the value rows: sexo 09, estado civil 03, cargo 02, grado 04,
        // profesion 05, lugar 06, area 01, turno 08.
        valores.addAll(Arrays.asList(id.getCod_sexo(), id.getCod_estadcivil(), id.getCod_cargo(), id.getCod_gradintruccion(),
                id.getCod_profesion(), id.getCod_lugtrab(), id.getCod_area(), id.getCod_turno()));
        // One statement, so the member and the assignments are written together. The upsert keeps
        // one row per member and table and needs a unique key on (idpersonal, idtabla).
        String r = ejecutar(persona + " insert into configuracion.personal_tabla (idpersonal, idtabla, idtab_general)"
                + " select p.idpersonal, v.idtabla, v.idtab_general from p, (values ('09', ?), ('03', ?), ('02', ?), ('04', ?),"
                + " ('05', ?), ('06', ?), ('01', ?), ('08', ?)) v (idtabla, idtab_general)"
                + " on conflict (idpersonal, idtabla) do update set idtab_general = excluded.idtab_general", valores.toArray());
        // Only the exact answer "1" gives opRet 1.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** The staff who sell: 0 idpersonal, 1 nombres, then the staff sheet, 31 nombres again. */
    public ListTableModel v_listar_personal_ventas(IdPersonal id) {
        // condicion is appended as written.
        return consultar("select * from configuracion.v_listar_personal_ventas " + id.getCondicion());
    }
}
