package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdRuta;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/** Clients and their addresses. */
public class LogCliente extends Datos {

    /**
     * Clients: 0 idcliente, 1 cliente (name), 2 nom_comercial, 3 nro_documento, 4 telefono,
     * 5 celular, 6 rpm, 7 ato_credito (S: may buy on credit), 8 estado.
     */
    public ListTableModel V_LISTAR_CLIENTES(IdCliente id) {
        return consultar("select * from configuracion.v_listar_clientes " + id.getCondicion());
    }

    /** A person's (client's) addresses by the caller's condition (id_persona): 0 address id, 1 address. */
    public ListTableModel V_DIRECCION(amipro.layeridentidad.sistema.IdSistema id) {
        // The condition is appended after the view name and must use the view's column names, such
        // as id_persona.
        return consultar("select * from almacen.v_direccion " + id.getCondicion());
    }

    /**
     * Addresses: 0 id_dircliente, 1 direccion, 2 ruta, 3 zona, 4 distrito, 5 provincia,
     * 6 departamento, 7 id_cliente, 8 estado.
     */
    public ListTableModel V_LISTAR_DIRECCION_CLIENTE(IdCliente id) {
        return consultar("select * from configuracion.v_listar_direccion_cliente " + id.getCondicion());
    }

    /**
     * Clients with their credit: 0 idcliente, 1 codigo, 2 nombre, 3 nro_documento, 4 linea_credito,
     * 5 deuda, 6 pagos, 7 saldo, 8 estado, 9 estado_civil, 10 tipo_persona, 11 telefono,
     * 12 ato_credito, 13 conviviente.
     */
    public ListTableModel v_cliente(IdCliente id) {
        return consultar("select * from configuracion.v_cliente " + id.getCondicion());
    }

    /**
     * Addresses with what is owed on each: 0 idcliente, 1 iddircliente, 2 direccion, 3 idruta,
     * 4 ruta, 5 idzona, 6 zona, 7 iddistrito, 8 distrito, 9 idprovincia, 10 provincia, 11 iddpto,
     * 12 departamento, 13 estado, 14 deuda, 15 pagos, 16 saldo.
     */
    public ListTableModel v_listar_direcciones_clientes_std_cuentas(IdCliente id) {
        return consultar("select * from configuracion.v_listar_direcciones_clientes_std_cuentas " + id.getCondicion());
    }

    /**
     * Clients looked up by document or code: 0 idcliente, 1 nombre, 2 nro_documento,
     * 3 nom_comercial, 4 codigo_referencial, 5 estado_civil, 6 tipo_persona, 7 conviviente, 8 estado.
     */
    public ListTableModel ListarCliente(IdCliente id) {
        // The condition is appended directly to the view; lookups filter on nro_documento or
        // codigo_referencial.
        return consultar("select * from configuracion.v_listar_cliente " + id.getCondicion());
    }

    /** Active clients: 0 idcliente, 1 nombre, 2 nro_documento, 3 telefono (null when none), 4 codigo. */
    public ListTableModel ListadoCliente(IdCliente id) {
        return consultar("select * from configuracion.v_listado_cliente " + id.getCondicion());
    }

    /**
     * A client's addresses: 0-13 as v_listar_direcciones_clientes_std_cuentas, 14 the client's name, 15 RUC,
     * 16 the client's code, 17 estado_civil, 18 tipo_persona, 19 the address's referencias.
     */
    public ListTableModel ListarDirecionCliente(IdCliente id) {
        return consultar("select * from configuracion.v_listar_direcciones_clientes " + id.getCondicion());
    }

    /** A client's sheet, columns as the view configuracion.v_ficha_cliente lists them (03_clientes_proveedores.sql). */
    public ListTableModel Seleccionar(IdCliente id) {
        return consultar("select * from configuracion.v_ficha_cliente " + id.getCondicion());
    }

    /**
     * Adds a client with the next code, and in the same transaction the parts that the flags ask
     * for: Op3 its address (on the route ruta), Op1 its guarantor, Op4 its contact (both from
     * contacto), Op5 its credit line. Sets msj and opRet (1 when all went through).
     */
    public String InsertarCliente(IdCliente id, IdContacto contacto, IdRuta ruta) {
        // r holds "1" while every step succeeds; otherwise it holds the first failure's message.
        String r;
        try {
            // Autocommit is turned off so the inserts below are committed or rolled back together
            // at the end.
            conexion().setAutoCommit(false);
            // The next code is the highest numeric idcliente plus one, as text. For example, "3",
            // "9" and "12" give "13", and an empty table gives "1". Every existing idcliente must
            // be all digits for the cast to succeed.
            String cod = consultar("select (coalesce(max(idcliente::integer), 0) + 1)::text from configuracion.cliente").getValueAt(0, 0).toString();
            id.setIdcliente(cod);
            // codigo_referencial takes the new code as well. Missing values get defaults: telefono
            // '', ato_credito 'N', copropietario 'N', estado_civil 'S', tipo_persona 'N'.
            // linea_credito is 0 unless Op5 is 1.
            r = ejecutar("insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, telefono, email, web,"
                    + " idtipcliente, idcategoria, idactividad, idtipodocumento, idtienda, idtipomovil, deuda_confidencial, ato_credito,"
                    + " copropietario, estado_civil, tipo_persona, estado, linea_credito) values (?, ?, ?, ?, coalesce(?, ''), ?, ?, ?, ?, ?,"
                    + " ?, ?, ?, ?, coalesce(?, 'N'), coalesce(?, 'N'), coalesce(?, 'S'), coalesce(?, 'N'), ?, ?)", cod, cod, id.getNombre(),
                    id.getNro_documento(), id.getTelefono(), id.getEmail(), id.getWeb(), id.getIdtipcliente(), id.getIdcategoria(),
                    id.getIdactividad(), id.getIdtipocumento(), id.getIdTienda(), id.getIdtipoMovil(), id.getDeuda_confidencial(),
                    id.getNO_APTO_CREDIO(), id.getCoPropietario(), id.getEstadocivil(), id.getTipopersona(), id.getEstate() ? "1" : "0",
                    id.getOp5() == 1 ? id.getLine_credito() : 0);
            // Each step runs only while r is still "1", so the first failure skips the rest and
            // leads to the rollback.
            if ("1".equals(r) && id.getOp3() == 1) {
                // ActualizaDireccion reads the route from idGenerico and the address from
                // dirCliente, so both are loaded onto id first.
                id.setIdGenerico(ruta.getCodigo());
                id.setDirCliente(contacto.getDireccion());
                // ActualizaDireccion inserts only with op 1. This overwrites the caller's op on
                // id.
                id.setOp(1);
                r = ActualizaDireccion(id, ruta);
            }
            if ("1".equals(r) && id.getOp1() == 1) {
                r = ejecutar("insert into configuracion.garante_cliente (idcliente, nro_documento, datos, direccion, telefono)"
                        + " values (?, ?, ?, coalesce(?, ''), coalesce(?, ''))", cod, contacto.getNroDocumento(), contacto.getDatos(),
                        contacto.getDirAval(), contacto.getTlfGarante());
            }
            if ("1".equals(r) && id.getOp4() == 1) {
                r = ejecutar("insert into configuracion.contacto_cliente (idcliente, nro_documento, nombre, direccion, telefono)"
                        + " values (?, ?, ?, coalesce(?, ''), coalesce(?, ''))", cod, contacto.getNroDoc_Contact(), contacto.getNom_contact(),
                        contacto.getDir_Contact(), contacto.getNroTlf_Contact());
            }
            if ("1".equals(r) && id.getOp5() == 1) {
                // Op 1 makes GuaradRLieneaCredito insert a new line rather than update one. It
                // also writes the amount onto the client's sheet.
                id.setOp(1);
                r = GuaradRLieneaCredito(id);
            }
            // The transaction is committed only when every requested step answered "1".
            if ("1".equals(r)) {
                conexion().commit();
            } else {
                conexion().rollback();
            }
        } catch (SQLException ex) {
            Logger.getLogger(LogCliente.class.getName()).log(Level.SEVERE, null, ex);
            // A database exception becomes the result, so terminar reports its message and opRet
            // ends as 0.
            r = ex.getMessage();
        } finally {
            // The connection is closed after the commit or rollback, whatever happened.
            closeConnection();
        }
        // On success msj is "Cliente registrado"; otherwise it is the error text.
        return terminar(id, r, "Cliente registrado");
    }

    /** A client registered from a sales screen: its sheet and its address (contacto's) on the route ruta. */
    public String RegistroBasicoClientes(IdCliente id, IdContacto contacto, IdRuta ruta) {
        // Setting Op3 makes the address always get written. The guarantor, contact and credit line
        // still follow their own flags.
        id.setOp3(1);
        return InsertarCliente(id, contacto, ruta);
    }

    /**
     * This sets opRet and msj together and returns msj, so callers get either ok or the failure's
     * message.
     */
    private String terminar(IdCliente id, String r, String ok) {
        id.setOpRet("1".equals(r) ? 1 : 0);
        id.setMsj("1".equals(r) ? ok : r);
        return id.getMsj();
    }

    /** Changes the client idcliente's sheet; sets msj and opRet. */
    public String ActualizarCliente(IdCliente id) {
        // The update does not touch idcategoria, idtienda, idtipomovil or linea_credito; they keep
        // their stored values.
        String r = ejecutar("update configuracion.cliente set codigo_referencial = ?, razon_social = ?, nro_documento = ?,"
                + " telefono = coalesce(?, ''), email = ?, web = ?, idtipcliente = ?, idactividad = ?, idtipodocumento = ?,"
                + " deuda_confidencial = ?, ato_credito = ?, copropietario = ?, estado_civil = ?, tipo_persona = ?, estado = ?"
                + " where idcliente = ?", id.getCodigo_ref(), id.getNombre(), id.getNro_documento(), id.getTelefono(), id.getEmail(),
                id.getWeb(), id.getIdtipcliente(), id.getIdactividad(), id.getIdtipocumento(), id.getDeuda_confidencial(),
                id.getNO_APTO_CREDIO(), id.getCoPropietario(), id.getEstadocivil(), id.getTipopersona(), id.getEstate() ? "1" : "0",
                id.getIdcliente());
        // On success msj is "Cliente actualizado"; otherwise it is the error text.
        return terminar(id, r, "Cliente actualizado");
    }

    /**
     * op 1 adds the address dirCliente of the client, op 2 changes the address idDirCliente, on the
     * route idGenerico, with the client's personal and work data (blank when not given); estado is its state (A active).
     */
    public String ActualizaDireccion(IdCliente id, IdRuta ruta) {
        // The order of v matches the parameters of both statements. The last slot is the client's
        // id on insert and the address's id for the where on update. A null estado becomes 'A'.
        Object[] v = {id.getDirCliente(), id.getIdGenerico(), id.getEstado() == null ? "A" : id.getEstado(), id.getReferencias(),
            id.getOCUPACION(), id.getProfecion(), id.getEdad(), id.getTRABAJO_ACTUAL(), id.getDIRECCION_TRABAJO(), id.getCargo(),
            id.getAntiguedad(), id.getSISTUACION_VIVIENDA(), id.getOp() == 1 ? id.getIdcliente() : id.getIdDirCliente()};
        // Slots 3 to 11, referencias through situacion_vivienda, get '' for null. Direccion,
        // route, state and the last id are left as they are.
        for (int i = 3; i < 12; i++) {
            v[i] = v[i] == null ? "" : v[i];
        }
        // The insert computes the new iddircliente as the highest numeric one plus one, as text.
        // For example, a highest of "41" gives "42". idGenerico must be numeric text for the
        // ::integer cast. estado is stored in stddirecc.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.dircliente (direccion, idruta, stddirecc, referencias, ocupacion, profesion, edad,"
                        + " trabajo_actual, direccion_trabajo, cargo, antiguedad, situacion_vivienda, idcliente, iddircliente)"
                        + " select ?, ?::integer, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, (coalesce(max(iddircliente::integer), 0) + 1)::text"
                        + " from configuracion.dircliente", v)
                : ejecutar("update configuracion.dircliente set direccion = ?, idruta = ?::integer, stddirecc = ?, referencias = ?,"
                        + " ocupacion = ?, profesion = ?, edad = ?, trabajo_actual = ?, direccion_trabajo = ?, cargo = ?, antiguedad = ?,"
                        + " situacion_vivienda = ? where iddircliente = ?", v);
        // opRet is 1 only on the exact answer "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * op 1 opens a credit line of line_credito for the client, op 2 changes the line idlineaCredito;
     * the client's sheet takes the amount.
     */
    public String GuaradRLieneaCredito(IdCliente id) {
        // Any op other than 1 updates the line whose id matches as text.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.linea_credito_cliente (linea_credito, idcliente, idtipventa) values (?, ?, ?)",
                        id.getLine_credito(), id.getIdcliente(), id.getIdtipventa())
                : ejecutar("update configuracion.linea_credito_cliente set linea_credito = ?, idtipventa = ? where idlinea_credito::text = ?",
                        id.getLine_credito(), id.getIdtipventa(), id.getIdlineaCredito());
        // The client's sheet is updated only after the line was written. Both steps share a
        // transaction only when the caller has one open.
        if ("1".equals(r)) {
            // Both the line and the client's sheet are set to getLine_credito, so the two amounts
            // stay equal.
            r = ejecutar("update configuracion.cliente set linea_credito = ? where idcliente = ?", id.getLine_credito(), id.getIdcliente());
        }
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** A client's addresses, columns as the view configuracion.v_direccion_cliente lists them. */
    public ListTableModel getDireccionCliente(IdCliente id) {
        return consultar("select * from configuracion.v_direccion_cliente " + id.getCondicion());
    }

    /** The clients' list of the report rptClientes (view configuracion.v_listar_clientes_report). */
    public ListTableModel v_listar_clientes_report(IdCliente id) {
        return consultar("select * from configuracion.v_listar_clientes_report " + id.getCondicion());
    }

    /** The same rows as v_listar_clientes_report, open for the report to read; closeConnection() ends it. */
    public ResultSet v_listar_clientes_report_r(IdCliente id) {
        try {
            // The statement and result set stay open for the report to read. The caller must call
            // closeConnection() when it is done.
            return conexion().createStatement().executeQuery("select * from configuracion.v_listar_clientes_report " + id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(LogCliente.class.getName()).log(Level.SEVERE, null, ex);
            // On failure the error is logged and null is returned, so the caller must check for
            // null before reading.
            return null;
        }
    }

    /** The rows of one of the client views (v_listarcontactocliente, v_listagarantecliente) that the condition picks. */
    public ListTableModel ListaGenerica(IdCliente id, String vista) {
        // vista is placed into the SQL as given after "configuracion.", so it must be the bare
        // name of a view in that schema.
        return consultar("select * from configuracion." + vista + " " + id.getCondicion());
    }

    /**
     * op 1 adds the address to the client with the next code, op 2 changes the address
     * idDirCliente; the address lies on the route given (and so in that route's zone). Its
     * referencias are stored when given (a caller without them leaves them as they are).
     */
    public String RegistrardirClient(IdCliente id, IdRuta ruta) {
        // The insert takes the highest numeric iddircliente plus one as the new id, and stores ''
        // when no referencias are given. The update keeps the stored referencias when none are
        // given.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta, estado, referencias)"
                        + " select coalesce(max(iddircliente::integer), 0) + 1, ?, ?, ?::integer, ?, coalesce(?, '') from configuracion.dircliente",
                        id.getIdcliente(), id.getDireccion(), ruta.getCodigo(), id.getEstado(), id.getReferencias())
                : ejecutar("update configuracion.dircliente set direccion = ?, idruta = ?::integer, estado = ?,"
                        + " referencias = coalesce(?, referencias) where iddircliente = ?",
                        id.getDireccion(), ruta.getCodigo(), id.getEstado(), id.getReferencias(), id.getIdDirCliente());
        // opRet is 1 only on the exact answer "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** A client's credit lines (configuracion.linea_credito_cliente): 0 id, 1 line, 2 idcliente (a number), 3 state. */
    public ListTableModel ListarLineaCreditoCliente(IdCliente id) {
        // idcliente is cast to integer so conditions compare it as a number. The stored values
        // must therefore be all digits.
        return consultar("select * from (select idlinea_credito, linea_credito, cast(idcliente as integer) as idcliente, estado"
                + " from configuracion.linea_credito_cliente) l " + id.getCondicion());
    }

    /** Clients with their credit: 0 idcliente, 1 nro_documento, 2 nombre, 3 linea_credito, 4 deuda. */
    public ListTableModel v_listado_estado_cuenta_cliente(IdCliente id) {
        return consultar("select * from configuracion.v_listado_estado_cuenta_cliente " + id.getCondicion());
    }

    /**
     * The migrated clients (grid: 0 code, 1 document, 2 name, 3 address, 4 phone, 5 category,
     * 6 client type): each is added or, when its code exists, renamed; its address is added on the
     * first route unless the client has it already.
     */
    public String InsertaClinteMigracion(IdCliente id) {
        // grabarFilas runs the statement once per grid row, with the values the lambda builds for
        // row i.
        utils.ModelClass m = id.getModelDetalle();
        // The upsert returns idcliente both when it inserts and when it updates, so the address
        // step always has the client. A code that already exists only gets its document, name and
        // phone replaced. The address goes on the lowest idruta, with the id as highest plus one,
        // and is skipped when the client already has that address text.
        return grabarFilas(m, "with c as (insert into configuracion.cliente (idcliente, nro_documento, razon_social, telefono, idcategoria,"
                + " idtipcliente) values (?, ?, ?, ?, ?, ?) on conflict (idcliente) do update set nro_documento = excluded.nro_documento,"
                + " razon_social = excluded.razon_social, telefono = excluded.telefono returning idcliente)"
                + " insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta)"
                + " select (select coalesce(max(iddircliente::integer), 0) + 1 from configuracion.dircliente), c.idcliente, ?,"
                + " (select min(idruta) from configuracion.ruta) from c where not exists (select 1 from configuracion.dircliente d"
                + " where d.idcliente = c.idcliente and d.direccion = ?)",
                i -> new Object[]{texto(m, i, 0), texto(m, i, 1), texto(m, i, 2), texto(m, i, 4), texto(m, i, 5), texto(m, i, 6),
                    texto(m, i, 3), texto(m, i, 3)});
    }

    /**
     * An empty cell gives ""; anything else gives its text with the surrounding spaces removed.
     */
    private static String texto(utils.ModelClass m, int fila, int columna) {
        Object v = m.getValueAt(fila, columna);
        return v == null ? "" : v.toString().trim();
    }

    /** Civil states. Columns: 0 code (S, C, V, D), 1 name. */
    public ListTableModel SelecEstadoCivil(IdCliente id) {
        // The condition is appended directly to configuracion.estado_civil and must use its column
        // names.
        return consultar("select codigo, nombre from configuracion.estado_civil " + id.getCondicion());
    }

    /** Clients' contacts, columns as the view configuracion.v_ficha_contacto_cliente lists them. */
    public ListTableModel v_listarcontactocliente(IdCliente id) {
        return consultar("select * from configuracion.v_ficha_contacto_cliente " + id.getCondicion());
    }

    /**
     * The second client sheet: op 1 adds the client with the next code, any other op changes the
     * client idcliente; with op3 1 or 2 its address (route idruta, state estado) is added or
     * changed in the same transaction. Returns the message to show.
     */
    public Object[] GrabarClientes(IdCliente id) {
        String r;
        try {
            // Autocommit is turned off so the client row and its address are committed or rolled
            // back together.
            conexion().setAutoCommit(false);
            // The order of v matches campos. The last slot is kept for idcliente and is filled
            // once the id is known.
            Object[] v = {id.getNro_documento(), id.getNombre(), id.getEmail(), id.getWeb(), id.getIdtipcliente(), id.getConcientizado(),
                id.getFecha(), id.getAgenteperceptor(), id.getDeuda_confidencial(), id.getIdactividad(), id.getIdtipocumento(),
                id.getEstate() ? "1" : "0", id.getTelefono(), id.getEstadocivil(), id.getTipopersona(), id.getSexo(), id.getNO_APTO_CREDIO(),
                id.getCoPropietario(), id.getNro_partida_empresa(), id.getNom_comercial(), id.getIdpersonal(), id.getRpm(),
                id.getCel_otros(), id.getCelular(), id.getFax(), id.getOtros_tlf(), id.getIdusuario(), id.getObservaciones(), null};
            // fecha is parsed as a timestamp and cut to a date, so fecha_nacimiento loses any time
            // part.
            String campos = "nro_documento = ?, razon_social = ?, email = ?, web = ?, idtipcliente = ?, concientizado = ?,"
                    + " fecha_nacimiento = ?::timestamp::date, agente_perceptor = ?, deuda_confidencial = ?, idactividad = ?,"
                    + " idtipodocumento = ?, estado = ?, telefono = ?, estado_civil = ?, tipo_persona = ?, sexo = ?, ato_credito = ?,"
                    + " copropietario = ?, nro_partida = ?, nom_comercial = ?, idpersonal = ?, rpm = ?, cel_otros = ?, celular = ?,"
                    + " fax = ?, otros_tlf = ?, cod_usuario = ?, observaciones = ?";
            if (id.getOp() == 1) {
                // The next code is the highest numeric idcliente plus one, as text. Every existing
                // idcliente must be all digits for the cast to succeed.
                id.setIdcliente(consultar("select (coalesce(max(idcliente::integer), 0) + 1)::text from configuracion.cliente").getValueAt(0, 0).toString());
                // Only a placeholder row with a blank name and document is inserted. The update
                // below fills in every field, so one field list serves both new and existing
                // clients.
                r = ejecutar("insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento) values (?, ?, '', '')",
                        id.getIdcliente(), id.getIdcliente());
            } else {
                // Any op other than 1 skips the insert and goes straight to updating the client
                // idcliente.
                r = "1";
            }
            v[v.length - 1] = id.getIdcliente();
            if ("1".equals(r)) {
                r = ejecutar("update configuracion.cliente set " + campos + " where idcliente = ?", v);
            }
            // The address is written only when the client step succeeded.
            if ("1".equals(r) && (id.getOp3() == 1 || id.getOp3() == 2)) {
                // This overwrites op with op3, so ActualizaDireccion inserts for 1 and updates for
                // 2. The route goes through idGenerico and the address through dirCliente.
                id.setOp(id.getOp3());
                id.setIdGenerico(id.getIdRuta());
                id.setDirCliente(id.getDireccion());
                r = ActualizaDireccion(id, null);
            }
            // The transaction is committed only when every step answered "1".
            if ("1".equals(r)) {
                conexion().commit();
            } else {
                conexion().rollback();
            }
        } catch (SQLException ex) {
            Logger.getLogger(LogCliente.class.getName()).log(Level.SEVERE, null, ex);
            // A database exception becomes the message that is returned.
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        // The array always holds a single message: the success text or the failure's text.
        return new Object[]{"1".equals(r) ? "Proceso efectuado con exito" : r};
    }
}
