package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import org.amipro.TableModel.ListTableModel;

/**
 * Clients and their addresses, with what they owe on the instalments (ventas.cuotas) of their
 * sales that are not voided. The forms' conditions apply to the named columns below.
 */
public class LogCliente extends Datos {

    /** Debt, payments and balance of each client address on its sales' instalments. */
    private static final String CUENTAS =
            "select f.idcliente, f.iddircliente, sum(c.importe - c.ncr - c.dscto + c.mora) as deuda,"
            + " sum(c.amortizacion) as pagos, sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion) as saldo"
            + " from ventas.facturacion f join ventas.cuotas c on c.idfacturacion = f.idfacturacion"
            + " where f.anulado = 'N' group by f.idcliente, f.iddircliente";

    /**
     * Columns: 0 idcliente, 1 codigo, 2 nombre, 3 nro_documento, 4 linea_credito, 5 deuda,
     * 6 pagos, 7 saldo, 8 estado, 9 estado_civil, 10 tipo_persona, 11 nom_comercial,
     * 12 auto_credito, 13 copropietario.
     */
    public ListTableModel v_cliente(IdCliente id) {
        return consultar("select * from (select c.idcliente, c.codigo, c.nombre, c.nro_documento, c.linea_credito,"
                + " coalesce(sum(k.deuda), 0) as deuda, coalesce(sum(k.pagos), 0) as pagos,"
                + " coalesce(sum(k.saldo), 0) as saldo, c.estado, c.estado_civil, c.tipo_persona,"
                + " c.nom_comercial, c.auto_credito, c.copropietario"
                + " from configuracion.cliente c left join (" + CUENTAS + ") k on k.idcliente = c.idcliente"
                + " group by c.idcliente) v_cliente " + id.getCondicion());
    }

    /**
     * Columns: 0 idcliente, 1 iddircliente, 2 direccion, 3 idruta, 4 ruta, 5 idzona, 6 zona,
     * 7 iddistrito, 8 distrito, 9 idprovincia, 10 provincia, 11 iddpto, 12 departamento,
     * 13 estado, 14-16 deuda, pagos and saldo of the sales made to that address.
     */
    public ListTableModel v_listar_direcciones_clientes_std_cuentas(IdCliente id) {
        return consultar("select * from (select d.idcliente, d.iddircliente, d.direccion, coalesce(d.idruta, '') as idruta,"
                + " coalesce(r.nombre, '') as ruta, coalesce(d.idzona, '') as idzona, coalesce(z.nombre, '') as zona,"
                + " d.iddistrito, di.nombre as distrito, p.idprovincia, p.nombre as provincia, de.iddpto,"
                + " de.nombre as departamento, d.estado, coalesce(k.deuda, 0) as deuda,"
                + " coalesce(k.pagos, 0) as pagos, coalesce(k.saldo, 0) as saldo"
                + " from configuracion.dircliente d"
                + " join configuracion.distrito di on di.iddistrito = d.iddistrito"
                + " join configuracion.provincia p on p.idprovincia = di.idprovincia"
                + " join configuracion.departamento de on de.iddpto = p.iddpto"
                + " left join configuracion.ruta r on r.idruta = d.idruta"
                + " left join configuracion.zona z on z.idzona = d.idzona"
                + " left join (" + CUENTAS + ") k on k.idcliente = d.idcliente and k.iddircliente = d.iddircliente"
                + ") v " + id.getCondicion());
    }
}
