package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;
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
        ListTableModel t = consultar("select count(*) from seguridad.usuarios"
                + " where camp2 = lower(?) and camp1 = ? and estado = '1'", id.getCamp2(), id.getCamp1());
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
        return consultar("select idpersonal, idusuario, usuario, nombre, idtienda, tienda, idsucursal,"
                + " sucursal, id_empresa, razon_social, ruc, ruta_plantilla, nro_serie_doc, doc_rbo,"
                + " anula_pagos, editar_cuotas, genera_amortizaciones, genera_anticipos, genera_descargos"
                + " from seguridad.v_usuarios where camp2 = lower(?) and camp1 = ? and estado = '1'",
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
        return consultar("select * from seguridad.v_usuarios_roles where idusuario = ? and rol and not menu_item order by item",
                id.getIdusuario());
    }

    /** Puts the user's menu item idmenu on the toolbar (state true) or takes it off. */
    public String ActualizarToolbar(IdUsuarios id) {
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
        if (id.getTipo() == 3) {
            return consultar("select * from seguridad.v_usuarios " + id.getCondicion());
        }
        return consultar("select * from seguridad.usuarios " + id.getCondicion());
    }
}
