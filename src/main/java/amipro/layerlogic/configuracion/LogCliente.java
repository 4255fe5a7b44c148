package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdRuta;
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
        return consultar("select * from configuracion.v_listar_cliente " + id.getCondicion());
    }

    /** Active clients: 0 idcliente, 1 nombre, 2 nro_documento, 3 telefono (null when none), 4 codigo. */
    public ListTableModel ListadoCliente(IdCliente id) {
        return consultar("select * from configuracion.v_listado_cliente " + id.getCondicion());
    }

    /** A client's addresses, columns as v_listar_direcciones_clientes_std_cuentas. */
    public ListTableModel ListarDirecionCliente(IdCliente id) {
        return v_listar_direcciones_clientes_std_cuentas(id);
    }

    /** Columns: 0 idcliente, 1 document, 2 name; the rest of a client's sheet is not kept yet. */
    public ListTableModel Seleccionar(IdCliente id) {
        return consultar("select * from (select idcliente::integer as idcliente, nro_documento, razon_social from configuracion.cliente) c "
                + id.getCondicion());
    }

    /** The rows of one of the client views (v_listarcontactocliente, v_listagarantecliente) that the condition picks. */
    public ListTableModel ListaGenerica(IdCliente id, String vista) {
        return consultar("select * from configuracion." + vista + " " + id.getCondicion());
    }

    /**
     * op 1 adds the address to the client with the next code, op 2 changes the address
     * idDirCliente; the address lies on the route given (and so in that route's zone).
     */
    public String RegistrardirClient(IdCliente id, IdRuta ruta) {
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta, estado)"
                        + " select coalesce(max(iddircliente::integer), 0) + 1, ?, ?, ?::integer, ? from configuracion.dircliente",
                        id.getIdcliente(), id.getDireccion(), ruta.getCodigo(), id.getEstado())
                : ejecutar("update configuracion.dircliente set direccion = ?, idruta = ?::integer, estado = ? where iddircliente = ?",
                        id.getDireccion(), ruta.getCodigo(), id.getEstado(), id.getIdDirCliente());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** A client's credit lines (configuracion.linea_credito_cliente): 0 id, 1 line, 2 idcliente (a number), 3 state. */
    public ListTableModel ListarLineaCreditoCliente(IdCliente id) {
        return consultar("select * from (select idlinea_credito, linea_credito, cast(idcliente as integer) as idcliente, estado"
                + " from configuracion.linea_credito_cliente) l " + id.getCondicion());
    }

    /** Clients with their credit: 0 idcliente, 1 nro_documento, 2 nombre, 3 linea_credito, 4 deuda. */
    public ListTableModel v_listado_estado_cuenta_cliente(IdCliente id) {
        return consultar("select * from configuracion.v_listado_estado_cuenta_cliente " + id.getCondicion());
    }
}
