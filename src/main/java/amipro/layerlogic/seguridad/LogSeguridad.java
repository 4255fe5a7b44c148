/*
 * Builds the security screen's lists by appending each IdSeguridad condition to a select on a
 * seguridad view, and saves a user in one transaction. GrabarUsuario finds or numbers the user and
 * writes its columns. It then hands the same IdSeguridad to roles, cajas, almacenes, sucursales
 * and documentos in that order. Each helper loops over one table model of the screen and stops at
 * the first write that does not answer "1". That answer string passes through every step, decides
 * between commit and rollback, and becomes the caller's reply.
 */
package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.seguridad.IdSeguridad;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;
import org.amipro.TableModel.StringEncrypter;

/**
 * The security screen's reads (views of 14_seguridad_gestion.sql, columns in its getValueAt order,
 * its conditions appended as given) and the saving of a user with its rights, cash boxes,
 * warehouses, stores and document series in one transaction. A write answers {"Ok"} or {the message}.
 */
public class LogSeguridad extends Datos {

    /**
     * The condition is concatenated as given, and the order by follows it, so the condition must
     * not carry its own order by.
     */
    public ListTableModel V_PERFILUSER(IdSeguridad id) {
        return consultar("select * from seguridad.v_perfiluser " + id.getCondicion() + " order by id_perfil");
    }

    public ListTableModel v_listar_menu(IdSeguridad id) {
        return consultar("select * from seguridad.v_listar_menu " + id.getCondicion());
    }

    public ListTableModel v_usuario(IdSeguridad id) {
        return consultar("select * from seguridad.v_usuario " + id.getCondicion());
    }

    public ListTableModel v_usuariocaja(IdSeguridad id) {
        return consultar("select * from seguridad.v_usuariocaja " + id.getCondicion());
    }

    public ListTableModel v_usuarioalmacen(IdSeguridad id) {
        return consultar("select * from seguridad.v_usuarioalmacen " + id.getCondicion());
    }

    public ListTableModel v_usuariosucursal(IdSeguridad id) {
        return consultar("select * from seguridad.v_usuariosucursal " + id.getCondicion());
    }

    public ListTableModel v__documento__usuario(IdSeguridad id) {
        return consultar("select * from seguridad.v__documento__usuario " + id.getCondicion());
    }

    /**
     * Adds the user (the screen names a user by its login, id_usuario: when it names none, a new
     * user with the next three-digit code; else that user, whose login may change) or updates it, then its rights to every menu row of roles (granted: the rows
     * of modelRoles), its cash boxes, warehouses, stores (rows with op "1" are new) and document
     * series (new rows added, stored ones written or, with state "3", dropped).
     */
    public Object[] GrabarUsuario(IdSeguridad id) {
        // r holds the answer of ejecutar: "1" means the write succeeded, and any other text is the
        // message that ends the save and is returned.
        String r;
        try {
            Connection c = conexion();
            // Autocommit is turned off before the first write so that the commit or rollback at
            // the end covers the user and all its related rows together.
            c.setAutoCommit(false);
            // A null or empty password becomes "", which the update below reads as keeping the
            // stored camp1; any other password is encrypted before it is stored.
            String clave = id.getClave() == null || id.getClave().isEmpty() ? "" : new StringEncrypter("").encrypt(id.getClave());
            // The login passed in id_usuario is matched in lower case against camp2; no row means
            // the user is new.
            ListTableModel usuario = consultar("select idusuario from seguridad.usuarios where camp2 = lower(?)", id.getId_usuario());
            if (usuario.getRowCount() == 0) {
                // The next code is the largest all-digit idusuario plus one, padded to three
                // digits: with 041 as the largest it gives 042, and with none it gives 001.
                id.setId_usuario(consultar("select lpad((coalesce(max(idusuario::int), 0) + 1)::text, 3, '0') from seguridad.usuarios"
                        + " where idusuario ~ '^[0-9]+$'").getValueAt(0, 0).toString());
                r = ejecutar("insert into seguridad.usuarios (idusuario, camp1, camp2, idtienda) values (?, ?, lower(?), ?)",
                        id.getId_usuario(), clave, id.getUsuario(), tienda(id.getId_sucursal()));
            } else {
                // The found code replaces the login in id, so every later write is keyed on the
                // code.
                id.setId_usuario(usuario.getValueAt(0, 0).toString());
                r = ejecutar("update seguridad.usuarios set camp2 = lower(?), camp1 = case when ? = '' then camp1 else ? end"
                        + " where idusuario = ?", id.getUsuario(), clave, clave, id.getId_usuario());
            }
            // The remaining columns are written by a second update that serves new and existing
            // users alike.
            if (r.equals("1")) {
                // coalesce keeps idpersonal when no collaborator is given, and keeps cargo when no
                // all-digit tipousuario matches the profile number. Rights stored as S/N go
                // through sn; the others are bound as booleans.
                r = ejecutar("update seguridad.usuarios set idpersonal = coalesce(?, idpersonal), online = ?, estado = ?,"
                        + " cargo = coalesce((select descripcion from seguridad.tipousuario where idtipousuario ~ '^[0-9]+$'"
                        + " and idtipousuario::int = ?), cargo), lista_precio = ?, clave_credito = ?, aprobar_cred = ?,"
                        + " controla_stock = ?, anula_doc_ventas = ?, anula_doc_compras = ?, anula_guias_venta = ?, anula_cuotas = ?,"
                        + " anula_pagos = ?, genera_descargos = ?, genera_anticipos = ?, idseriepedido = ?, modifica_precio = ?,"
                        + " aprobar_lineacredito = ?, otorga_descuentos = ?, editar_pedidos = ?, editar_ventas = ?, solicitar_clave = ?,"
                        + " todas_ventas = ? where idusuario = ?",
                        id.getId_Colaborador(), id.isOnline() ? "S" : "N", String.valueOf(id.getIdEstado()), id.getId_perfil(),
                        texto(id.getLista_precio()), texto(id.getClave_credito()), sn(id.isAutoriza_credito()), id.isControla_stock(),
                        sn(id.isAnular_docsventa()), id.isAnular_docscompra(), id.isAnular_guiasventa(), sn(id.isAnular_cuotaporcobrar()),
                        sn(id.isAnular_movcoutas()), sn(id.isGenerar_descargocuotas()), sn(id.isGenerar_anticipos()),
                        texto(id.getSerie_pedido()), id.isModifica_precio(), id.isAprobar_lineacredito(), id.isOtorga_descuentos(),
                        id.isEditar_pedidos(), id.isEditar_ventas(), id.isSolicitar_clave(), id.isTodas_ventas(), id.getId_usuario());
            }
            // Each step runs only while r is "1"; the message of the first failing step passes
            // through the rest unchanged and leads to the rollback.
            r = r.equals("1") ? roles(id) : r;
            r = r.equals("1") ? cajas(id) : r;
            r = r.equals("1") ? almacenes(id) : r;
            r = r.equals("1") ? sucursales(id) : r;
            r = r.equals("1") ? documentos(id) : r;
            if (r.equals("1")) {
                c.commit();
            } else {
                c.rollback();
            }
        } catch (SQLException ex) {
            // A connection error is answered with its message instead of "Ok".
            r = ex.getMessage();
        } finally {
            // The connection is closed on every path, after the commit or rollback.
            closeConnection();
        }
        return new Object[]{r.equals("1") ? "Ok" : r};
    }

    private String roles(IdSeguridad id) {
        // permitidos holds the menu codes (column 2) of the modelRoles rows whose column 0 is
        // Boolean true.
        Set<Integer> permitidos = new HashSet<>();
        TableModel m = id.getModelRoles();
        for (int i = 0; m != null && i < m.getRowCount(); i++) {
            if (Boolean.TRUE.equals(m.getValueAt(i, 0))) {
                permitidos.add(Integer.valueOf(m.getValueAt(i, 2).toString()));
            }
        }
        String r = "1";
        ListTableModel t = id.getRoles();
        // Every menu row of getRoles (code in column 0) is upserted and granted only when its code
        // is in permitidos: with rows 10 and 12 and only 12 ticked, 10 gets rol false and 12 gets
        // true. A null model writes nothing and answers "1".
        for (int i = 0; r.equals("1") && t != null && i < t.getRowCount(); i++) {
            int codmenu = ((Number) t.getValueAt(i, 0)).intValue();
            r = ejecutar("insert into seguridad.roles (idusuario, codmenu, rol) values (?, ?, ?)"
                    + " on conflict (idusuario, codmenu) do update set rol = excluded.rol", id.getId_usuario(), codmenu,
                    permitidos.contains(codmenu));
        }
        return r;
    }

    private String cajas(IdSeguridad id) {
        String r = "1";
        TableModel m = id.getModelCaja();
        for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
            // Column 0 is the box id and column 2 its default flag, which is true only for the
            // text "true" in any case; an existing pair is updated and set back to state A.
            r = ejecutar("insert into seguridad.usuario_caja (idusuario, idcaja, predeterminado, estado, cod_usuario)"
                    + " values (?, ?, ?, 'A', ?) on conflict (idusuario, idcaja) do update set predeterminado = excluded.predeterminado,"
                    + " estado = 'A'", id.getId_usuario(), Integer.valueOf(m.getValueAt(i, 0).toString().trim()),
                    Boolean.parseBoolean(String.valueOf(m.getValueAt(i, 2))), id.getId_usuario());
        }
        return r;
    }

    private String almacenes(IdSeguridad id) {
        String r = "1";
        TableModel m = id.getModelAlmacen();
        for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
            // Works like cajas for warehouses, keyed on (idusuario, idalmacen).
            r = ejecutar("insert into configuracion.almacen_usuario (idusuario, idalmacen, predeterminado, estado, cod_usuario)"
                    + " values (?, ?, ?, 'A', ?) on conflict (idusuario, idalmacen) do update set predeterminado = excluded.predeterminado,"
                    + " estado = 'A'", id.getId_usuario(), Integer.valueOf(m.getValueAt(i, 0).toString().trim()),
                    Boolean.parseBoolean(String.valueOf(m.getValueAt(i, 2))), id.getId_usuario());
        }
        return r;
    }

    private String sucursales(IdSeguridad id) {
        String r = "1";
        TableModel m = id.getUssSucursal();
        for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
            // Only rows whose column 3 reads "1" are written; stores already linked are skipped by
            // on conflict do nothing, so repeating a save adds no duplicates.
            if ("1".equals(String.valueOf(m.getValueAt(i, 3)))) {
                r = ejecutar("insert into seguridad.usuario_sucursal (idusuario, idtienda) values (?, ?) on conflict do nothing",
                        id.getId_usuario(), tienda(m.getValueAt(i, 0).toString()));
            }
        }
        return r;
    }

    private String documentos(IdSeguridad id) {
        String r = "1";
        TableModel m = id.getModelDocs();
        for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
            // Columns read are 2 series, 3 default, 4 process, 5 document type, 6
            // id_configuracion, 7 op, 8 state and 10 store; a row with op "1" is inserted whatever
            // its state.
            String op = String.valueOf(m.getValueAt(i, 7));
            boolean pred = Boolean.parseBoolean(String.valueOf(m.getValueAt(i, 3)));
            if (op.equals("1")) {
                r = ejecutar("insert into seguridad.series_usuario (idusuario, idtienda, idproceso, idtipcomprobante, serie, predeterminado)"
                        + " values (?, ?, ?, ?, ?, ?)", id.getId_usuario(), tienda(String.valueOf(m.getValueAt(i, 10))),
                        Integer.valueOf(m.getValueAt(i, 4).toString()), m.getValueAt(i, 5).toString(), texto(m.getValueAt(i, 2)), pred);
            } else if ("3".equals(String.valueOf(m.getValueAt(i, 8)))) {
                // A stored row is found by its id_configuracion in column 6.
                r = ejecutar("delete from seguridad.series_usuario where id_configuracion = ?", Integer.valueOf(m.getValueAt(i, 6).toString()));
            } else {
                r = ejecutar("update seguridad.series_usuario set serie = ?, predeterminado = ? where id_configuracion = ?",
                        texto(m.getValueAt(i, 2)), pred, Integer.valueOf(m.getValueAt(i, 6).toString()));
            }
        }
        return r;
    }

    /** Takes the store id_usscusucursal away from its user. */
    public Object[] QuitarSucursal(IdSeguridad id) {
        String r = ejecutar("delete from seguridad.usuario_sucursal where id_usscusucursal = ?", id.getId_usscusucursal());
        return new Object[]{r.equals("1") ? "Ok" : r};
    }

    /** Takes the warehouse id_almacen away from the user whose login is id_usuario. */
    public Object[] DeleteUsserAlmacen(IdSeguridad id) {
        // A subselect turns the login in id_usuario into the user code, comparing camp2 with the
        // value as given, without lower().
        String r = ejecutar("delete from configuracion.almacen_usuario where idusuario = (select idusuario from seguridad.usuarios"
                + " where camp2 = ?) and idalmacen = ?", id.getId_usuario(),
                id.getId_almacen());
        return new Object[]{r.equals("1") ? "Ok" : r};
    }

    /** A store's code as sistema.tienda keeps it (three digits), from the number that the store list shows. */
    private static String tienda(String id) {
        // The id is trimmed, and one or two digits are zero-padded: "5" gives "005" and "12" gives
        // "012". "123", a non-numeric code and null (as "") pass through as they are.
        String t = id == null ? "" : id.trim();
        return t.matches("\\d{1,2}") ? String.format("%03d", Integer.parseInt(t)) : t;
    }

    private static String texto(Object v) {
        return v == null ? "" : v.toString();
    }

    /**
     * Used for the columns that store rights as "S" or "N".
     */
    private static String sn(boolean v) {
        return v ? "S" : "N";
    }
}
