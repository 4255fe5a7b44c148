package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import org.amipro.TableModel.ListTableModel;

/**
 * Clients and their addresses, with what they owe on the instalments (ventas.cuotas) of their
 * sales that are not annulled, and their contacts, guarantors and credit lines. The forms'
 * conditions apply to the named columns below; the client screens compare idcliente as a number.
 */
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

    /** Debt, payments and balance of each client address on its sales' instalments. */
    private static final String CUENTAS =
            "select f.idcliente, f.iddircliente, sum(c.importe - c.ncr - c.dscto + c.mora) as deuda,"
            + " sum(c.amortizacion) as pagos, sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion) as saldo"
            + " from ventas.facturacion f join ventas.cuotas c on c.idfacturacion = f.idfacturacion"
            + " where f.estado <> '0' group by f.idcliente, f.iddircliente";

    /**
     * Columns: 0 idcliente, 1 codigo, 2 nombre, 3 nro_documento, 4 linea_credito (its open credit
     * lines), 5 deuda, 6 pagos, 7 saldo, 8 estado, 9 estado_civil, 10 tipo_persona, 11 nom_comercial,
     * 12 auto_credito, 13 copropietario. Marital status, kind of person and co-owner are not kept
     * for a client yet: they come empty.
     */
    public ListTableModel v_cliente(IdCliente id) {
        return consultar("select * from (select c.idcliente, c.idcliente as codigo, c.razon_social as nombre, c.nro_documento,"
                + " coalesce((select sum(l.linea_credito) from configuracion.linea_credito_cliente l where l.idcliente = c.idcliente"
                + " and l.estado = 'A'), 0) as linea_credito, coalesce(sum(k.deuda), 0) as deuda, coalesce(sum(k.pagos), 0) as pagos,"
                + " coalesce(sum(k.saldo), 0) as saldo, c.estado, '' as estado_civil, '' as tipo_persona, c.nom_comercial,"
                + " c.ato_credito as auto_credito, '' as copropietario"
                + " from configuracion.cliente c left join (" + CUENTAS + ") k on k.idcliente = c.idcliente"
                + " group by c.idcliente) v_cliente " + id.getCondicion());
    }

    /**
     * Columns: 0 idcliente, 1 iddircliente, 2 direccion, 3 idruta, 4 ruta, 5 idzona, 6 zona,
     * 7 iddistrito, 8 distrito, 9 idprovincia, 10 provincia, 11 iddpto, 12 departamento,
     * 13 estado, 14-16 deuda, pagos and saldo of the sales made to that address.
     */
    public ListTableModel v_listar_direcciones_clientes_std_cuentas(IdCliente id) {
        return consultar("select * from (select d.idcliente, d.iddircliente, d.direccion, d.idruta, d.idruta as ruta, d.idzona,"
                + " z.nombre as zona, u.iddistrito, u.distrito, u.idprovincia, u.provincia, p.iddpto, u.departamento, d.estado,"
                + " coalesce(k.deuda, 0) as deuda, coalesce(k.pagos, 0) as pagos, coalesce(k.saldo, 0) as saldo"
                + " from configuracion.dircliente d join configuracion.zona z on z.idzona = d.idzona"
                + " join configuracion.v_ubigeo u on u.iddistrito = z.iddistrito"
                + " join configuracion.provincia p on p.idprovincia = u.idprovincia"
                + " left join (" + CUENTAS + ") k on k.idcliente = d.idcliente and k.iddircliente = d.iddircliente) v "
                + id.getCondicion());
    }

    /** Columns: 0 idcliente, 1 name, 2 document, 3 trade name, 4 the client's code (codigo_referencial), 5 state. */
    public ListTableModel ListarCliente(IdCliente id) {
        return consultar("select * from (select idcliente::integer as idcliente, razon_social as cliente, nro_documento, nom_comercial,"
                + " idcliente as codigo_referencial, estado from configuracion.cliente) c " + id.getCondicion());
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
}
