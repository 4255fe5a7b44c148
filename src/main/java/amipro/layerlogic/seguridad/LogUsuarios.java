package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;
import java.sql.SQLException;
import java.util.Objects;
import amipro.layeridentidad.seguridad.IdUsuarios;
import org.amipro.TableModel.ListTableModel;

/**
 * Users, their session data and their menu rights (tables and views of schema seguridad).
 */
public class LogUsuarios extends Datos {

    /**
     * Checks a login: camp2 the user name (any case), camp1 the encrypted password. The answer
     * starts with "Bien" when an active user matches; otherwise it is the message to show.
     */
    public String Validar(IdUsuarios id) {
        // The password is compared as given, so callers pass it already encrypted. Both '1' and
        // 'A' count as active.
        ListTableModel t = consultar("select count(*) from seguridad.usuarios"
                + " where camp2 = lower(?) and camp1 = ? and estado in ('1', 'A')", id.getCamp2(), id.getCamp1());
        // An empty result is told apart from a count of zero, which gives the wrong-credentials
        // message instead.
        if (t.getRowCount() == 0) {
            return "No se pudo validar el usuario";
        }
        if (((Number) t.getValueAt(0, 0)).intValue() > 0) {
            return "Bienvenido " + id.getCamp2();
        }
        return "Usuario o clave incorrectos";
    }

    /**
     * The session of the user that Validar let in: 0 personal, 1 user id, 2 login, 3 name, 4-5 store
     * id and name, 6-7 branch, 8 company id, 9 company name, 10 RUC, 11 report folder, 12 series,
     * 13 receipt "TYPE,SERIES", 14-18 the rights S/N to void payments, edit instalments, and make
     * amortizations, advances and discharges.
     */
    public ListTableModel Sesion(IdUsuarios id) {
        // Uses the same filter as Validar, so only a user who passes Validar gets a session row.
        return consultar("select idpersonal, idusuario, usuario, nombre, idtienda, tienda, idsucursal,"
                + " sucursal, id_empresa, razon_social, ruc, ruta_plantilla, nro_serie_doc, doc_rbo,"
                + " anula_pagos, editar_cuotas, genera_amortizaciones, genera_anticipos, genera_descargos"
                + " from seguridad.v_usuarios where camp2 = lower(?) and camp1 = ? and estado in ('1', 'A')",
                id.getCamp2(), id.getCamp1());
    }

    /**
     * The menu rows of users with their rights: 0 menu code, 1 user, 2 is a menu, 3 order, 4 form
     * class, 5 parent menu, 6 place in the parent, 7 on the toolbar, 8 text, 9 maximised, 10 icon,
     * 11 right.
     */
    public ListTableModel v_listar_Usuarios_roles(IdUsuarios id) {
        return consultar("select * from seguridad.v_usuarios_roles " + id.getCondicion());
    }

    /** The form items that the user idusuario has a right to, same columns as v_listar_Usuarios_roles. */
    public ListTableModel Opciones(IdUsuarios id) {
        // Rows that are menus (menu_item) or not granted (rol false) are left out. Rows come in
        // item order.
        return consultar("select * from seguridad.v_usuarios_roles where idusuario = ? and rol and not menu_item order by item",
                id.getIdusuario());
    }

    /** Puts the user's menu item idmenu on the toolbar (state true) or takes it off. */
    public String ActualizarToolbar(IdUsuarios id) {
        // A new row starts with no right (rol false). An existing row keeps its right; only
        // toolbar changes.
        return ejecutar("insert into seguridad.roles (idusuario, codmenu, rol, toolbar) values (?, ?, false, ?)"
                + " on conflict (idusuario, codmenu) do update set toolbar = excluded.toolbar",
                id.getIdusuario(), id.getIdmenu(), id.isState());
    }

    /**
     * Users under the form's condition (names camp2, camp1, estado): tipo 3 gives the session
     * columns of Sesion (0 personal, 1 user id, 2 login, 3 name, ...), otherwise the rows of
     * seguridad.usuarios.
     */
    public ListTableModel getUsuarios(IdUsuarios id) {
        // Only tipo 3 reads the session view. Any other tipo reads the table, with different
        // columns.
        if (id.getTipo() == 3) {
            return consultar("select * from seguridad.v_usuarios " + id.getCondicion());
        }
        return consultar("select * from seguridad.usuarios " + id.getCondicion());
    }
    /** Columns: 0 login, 1 responsible (the staff's names), 2 the staff's document, 3 state; the condition names usuario. */
    public ListTableModel v_listar_usuarios_res(IdUsuarios id) {
        return consultar("select * from seguridad.v_usuarios_res " + id.getCondicion());
    }

    /** The rows of seguridad.usuarios, columns in the order that user management reads them. */
    public ListTableModel ListarUsuarios(IdUsuarios id) {
        return consultar("select * from seguridad.usuarios " + id.getCondicion());
    }

    /**
     * Adds the user with the next three-digit code, its cash boxes and warehouses, and a row of
     * rights (none granted) for every menu of tblRoles, all or nothing.
     */
    public String Insertar(IdUsuarios id) {
        try {
            // The user and all its child rows commit or roll back together in terminar.
            conexion().setAutoCommit(false);
            // Same rule as GrabarUsuario: highest all-digit code + 1, padded to three digits, e.g.
            // "041" gives "042".
            id.setIdusuario(consultar("select lpad((coalesce(max(idusuario::int), 0) + 1)::text, 3, '0') from seguridad.usuarios"
                    + " where idusuario ~ '^[0-9]+$'").getValueAt(0, 0).toString());
            String r = ejecutar("insert into seguridad.usuarios (idpersonal, camp1, camp2, cargo, online, idtienda, idseriepedido,"
                    + " std_user, estado, aprobar_cred, genera_amortizaciones, genera_descargos, genera_anticipos, anula_cuotas,"
                    + " anula_pagos, anula_doc_ventas, editar_cuotas, nro_serie_doc, idtipcomprobante, doc_fac, doc_bvt, doc_rbo,"
                    + " idusuario) values (?, ?, lower(?), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", valores(id));
            // modelCaja columns: 1 = default, 2 = box, 3 = shift. These are plain inserts, so a
            // failure answers a message and terminar undoes the whole user.
            for (int i = 0; r.equals("1") && i < id.getModelCaja().getRowCount(); i++) {
                r = guardarCaja(id, id.getModelCaja().getValueAt(i, 2), id.getModelCaja().getValueAt(i, 3),
                        Boolean.TRUE.equals(id.getModelCaja().getValueAt(i, 1)));
            }
            // modelAlmacen columns: 1 = default, 2 = warehouse.
            for (int i = 0; r.equals("1") && i < id.getModelAlmacen().getRowCount(); i++) {
                r = guardarAlmacen(id, id.getModelAlmacen().getValueAt(i, 2), Boolean.TRUE.equals(id.getModelAlmacen().getValueAt(i, 1)));
            }
            // Column 0 of tblRoles must be a number. Every menu starts with no right.
            for (int i = 0; r.equals("1") && id.getTblRoles() != null && i < id.getTblRoles().getRowCount(); i++) {
                r = ejecutar("insert into seguridad.roles (idusuario, codmenu, rol) values (?, ?, false)", id.getIdusuario(),
                        ((Number) id.getTblRoles().getValueAt(i, 0)).intValue());
            }
            return terminar(id, r);
        } catch (SQLException ex) {
            // The message is returned in place of a code.
            closeConnection();
            return ex.getMessage();
        }
    }

    /** Writes the user's columns (not its boxes, warehouses or rights) to the user idusuario. */
    public String Actualizar(IdUsuarios id) {
        // The parameters come from valores. Its last value, the user code, fills the where clause
        // here and idusuario in Insertar.
        String r = ejecutar("update seguridad.usuarios set idpersonal = ?, camp1 = ?, camp2 = lower(?), cargo = ?, online = ?,"
                + " idtienda = ?, idseriepedido = ?, std_user = ?, estado = ?, aprobar_cred = ?, genera_amortizaciones = ?,"
                + " genera_descargos = ?, genera_anticipos = ?, anula_cuotas = ?, anula_pagos = ?, anula_doc_ventas = ?,"
                + " editar_cuotas = ?, nro_serie_doc = ?, idtipcomprobante = ?, doc_fac = ?, doc_bvt = ?, doc_rbo = ?"
                + " where idusuario = ?", valores(id));
        // opRet is 1 on success and 0 otherwise, for forms that read it instead of the message.
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** The user's columns; the document series that a form does not keep are left empty. */
    private static Object[] valores(IdUsuarios id) {
        // The order must match the placeholders of both Insertar and Actualizar, with the user
        // code last. Null series values are written as "".
        return new Object[]{id.getIdpersonal(), id.getCamp1(), id.getCamp2(), id.getCargo(), id.getOnline(), id.getIdTienda(),
            id.getSerieComprobante(), id.getStd_user(), id.getEstado(), id.getAprobarCred(), id.getGenera_amortizaciones(),
            id.getGenera_descargos(), id.getGenera_anticipos(), id.getAnula_cuotas(), id.getAnula_pagos(),
            id.getAnula_doc_ventas(), id.getEditar_cuotas(), Objects.toString(id.getNro_serie_doc(), ""),
            Objects.toString(id.getIdTipComprobante(), ""), Objects.toString(id.getFactura(), ""),
            Objects.toString(id.getBoleta(), ""), Objects.toString(id.getRecibo(), ""), id.getIdusuario()};
    }

    /** Grants or takes away the user's rights to the menu rows of modelRoles (0 right, 2 menu code). */
    public String ActualizarRoles(IdUsuarios id) {
        String r = "1";
        // Column 2 is the menu code, parsed from its text; column 0 is the right. The loop stops
        // at the first failed row, and the rows before it stay written.
        for (int i = 0; r.equals("1") && i < id.getModelRoles().getRowCount(); i++) {
            r = rol(id.getIdusuario(), Integer.parseInt(id.getModelRoles().getValueAt(i, 2).toString()),
                    Boolean.TRUE.equals(id.getModelRoles().getValueAt(i, 0)));
        }
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** Grants (state true) or takes away the user's right to the top menu idmenu. */
    public String ActualizarMenus(IdUsuarios id) {
        String r = rol(id.getIdusuario(), id.getIdmenu(), id.isState());
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /**
     * The upsert keeps one row per user and menu, and leaves toolbar as it is.
     */
    private String rol(String usuario, int menu, boolean permitido) {
        return ejecutar("insert into seguridad.roles (idusuario, codmenu, rol) values (?, ?, ?)"
                + " on conflict (idusuario, codmenu) do update set rol = excluded.rol", usuario, menu, permitido);
    }

    /** Adds the warehouse idGenerico to the user. */
    public String GuardaUsuarioAlmacen(IdUsuarios id) {
        // Only a predeterminado of "1" makes the warehouse the default.
        String r = guardarAlmacen(id, id.getIdGenerico(), "1".equals(id.getPredeterminado()));
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** Adds the cash box idGenerico to the user, on the shift idTurno. */
    public String GuardaUsuarioCaja(IdUsuarios id) {
        String r = guardarCaja(id, id.getIdGenerico(), id.getIdTurno(), "1".equals(id.getPredeterminado()));
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /**
     * cod_user is used when set, else cod_usuario. A box the user already has makes this plain
     * insert fail.
     */
    private String guardarCaja(IdUsuarios id, Object caja, Object turno, boolean predeterminado) {
        return ejecutar("insert into seguridad.usuario_caja (idusuario, idcaja, idturno, predeterminado, estado, cod_usuario)"
                + " values (?, ?, ?, ?, 'A', ?)", id.getIdusuario(), Integer.parseInt(caja.toString()), turno,
                predeterminado, id.getCod_user() != null ? id.getCod_user() : id.getCod_usuario());
    }

    private String guardarAlmacen(IdUsuarios id, Object almacen, boolean predeterminado) {
        return ejecutar("insert into configuracion.almacen_usuario (idusuario, idalmacen, predeterminado, estado, cod_usuario)"
                + " values (?, ?, ?, 'A', ?)", id.getIdusuario(), Integer.parseInt(almacen.toString()), predeterminado,
                id.getCod_user() != null ? id.getCod_user() : id.getCod_usuario());
    }

    private String terminar(IdUsuarios id, String r) throws SQLException {
        if (r.equals("1")) {
            conexion().commit();
        } else {
            conexion().rollback();
        }
        closeConnection();
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** The users that the condition picks (seguridad.usuarios, columns in its order). */
    public ListTableModel Seleccionar(IdUsuarios id) {
        return consultar("select * from seguridad.usuarios " + id.getCondicion());
    }

    /** Marks the user cod_user active. */
    public String Activar(IdUsuarios id) {
        // State '1' is one that Validar and Sesion accept as active.
        return ejecutar("update seguridad.usuarios set estado = '1' where idusuario = ?", id.getCod_user());
    }
}
