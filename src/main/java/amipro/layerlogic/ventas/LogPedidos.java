package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdPedidos;
import org.amipro.TableModel.ListTableModel;

/** Orders and the lines of sales documents. */
public class LogPedidos extends Datos {

    /**
     * Lines of sales documents: 0 idproducto, 1 idalmacen, 2 descripcion, 3 unidad, 4 cantidad,
     * 5 precio, 6 dscto, 7 subtotal, 8 igv, 9 importe, 10 porc_igv, 11 item, 12 idfacturacion.
     */
    public ListTableModel listarDetalleFacturacion(IdPedidos id) {
        return consultar("select * from ventas.v_listar_detalle_facturacion " + id.getCondicion());
    }

    /**
     * The users' order series (seguridad.v_serie_pedidos): 0 user, 1 store's code, 2 login, 3 series,
     * 4 state A or I; the condition names idtienda, idusuario and estado.
     */
    public ListTableModel listarSeriePedidos(IdPedidos id) {
        return consultar("select * from seguridad.v_serie_pedidos " + id.getCondicion());
    }

    /**
     * Orders: 0 idpedido, 1 fecha, 2 numero, 3 estado, 4 cliente, 5 nro_documento, 6 moneda, 7 total,
     * 8 subtotal, 9 igv, 10 facturado, 11 anulado, 12 idtienda, 13 idusuario, 14 iddivisa, 15 idcliente.
     */
    public ListTableModel listarPedidos(IdPedidos id) {
        return consultar("select * from ventas.v_listar_pedidos " + id.getCondicion());
    }

    /**
     * The orders that the cash desk bills, columns as the view ventas.v_listar_pedidos_caja (0 serie,
     * 2 idpedido, 3 cliente, 10 total, 25 monto_adelanto, 26 separacion, ...); the forms filter by
     * idtienda, facturado, cliente, estado, cantidad_pendiente and monto_pendiente.
     */
    public ListTableModel listarPedidosCaja(IdPedidos id) {
        return consultar("select * from ventas.v_listar_pedidos_caja " + id.getCondicion());
    }
}
