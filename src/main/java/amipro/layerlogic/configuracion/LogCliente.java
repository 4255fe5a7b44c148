package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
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

    /** What a client owes on its sales' instalments: debt, paid, balance; by client or by address. */
    private static String cuentas(String clave) {
        return "(select f." + clave + ", sum(c.importe - c.ncr - c.dscto + c.mora) as deuda, sum(c.amortizacion) as pagos"
                + " from ventas.cuotas c join ventas.facturacion f on f.idfacturacion = c.idfacturacion where f.estado = '1'"
                + " group by f." + clave + ")";
    }

    /**
     * Clients with their account, as the client list reads them: 0 idcliente, 1 code (the client's
     * id, codigo_referencial), 2 nombre, 3 nro_documento, 4 credit line (none is kept: 0), 5 debt,
     * 6 paid, 7 balance, 8 estado, 9 marital status (none kept), 10 kind of person (J with a RUC,
     * else N), 11 trade name, 12 ato_credito, 13 no_apto_credito (S when not fit for credit).
     */
    public ListTableModel v_cliente(IdCliente id) {
        return consultar("select * from (select c.idcliente, c.idcliente as codigo_referencial, c.razon_social as nombre,"
                + " c.nro_documento, 0 as linea_credito, coalesce(a.deuda, 0) as deuda, coalesce(a.pagos, 0) as pagos,"
                + " coalesce(a.deuda, 0) - coalesce(a.pagos, 0) as saldo, c.estado, '' as estado_civil,"
                + " case when length(c.nro_documento) = 11 then 'J' else 'N' end as tipopersona, c.nom_comercial, c.ato_credito,"
                + " case when c.ato_credito = 'S' then 'N' else 'S' end as no_apto_credito from configuracion.cliente c left join "
                + cuentas("idcliente") + " a on a.idcliente = c.idcliente) c " + id.getCondicion());
    }

    /**
     * Clients found by the form's condition (names nro_documento, codigo_referencial): 0 idcliente,
     * 1 nombre, 2 nom_comercial, 3 nro_documento, 4 code (the client's id), 5 estado.
     */
    public ListTableModel ListarCliente(IdCliente id) {
        return consultar("select * from (select idcliente, razon_social as nombre, nom_comercial, nro_documento,"
                + " idcliente as codigo_referencial, estado from configuracion.cliente) c " + id.getCondicion());
    }

    /**
     * A client's addresses with what is owed on each: 0 idcliente, 1 iddircliente, 2 direccion,
     * 3 idruta, 4 route, 5 idzona, 6 zone, 7 iddistrito, 8 district, 9 idprovincia, 10 province,
     * 11 department's code, 12 department, 13 estado, 14 debt, 15 paid, 16 balance.
     */
    public ListTableModel v_listar_direcciones_clientes_std_cuentas(IdCliente id) {
        return consultar("select * from (select d.idcliente, d.iddircliente, d.direccion, d.idruta, d.idruta as ruta, d.idzona,"
                + " z.nombre as zona, z.iddistrito, u.distrito, u.idprovincia, u.provincia, p.iddpto, u.departamento, d.estado,"
                + " coalesce(a.deuda, 0) as deuda, coalesce(a.pagos, 0) as pagos, coalesce(a.deuda, 0) - coalesce(a.pagos, 0) as saldo"
                + " from configuracion.dircliente d join configuracion.zona z on z.idzona = d.idzona"
                + " join configuracion.v_ubigeo u on u.iddistrito = z.iddistrito"
                + " join configuracion.provincia p on p.idprovincia = u.idprovincia left join "
                + cuentas("iddircliente") + " a on a.iddircliente = d.iddircliente) d " + id.getCondicion());
    }

    /** The same addresses, for the forms that look up a client's address. */
    public ListTableModel ListarDirecionCliente(IdCliente id) {
        return v_listar_direcciones_clientes_std_cuentas(id);
    }
}
