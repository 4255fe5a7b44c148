package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdPedidos;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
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

    /** The next order number, one more than the highest, 7 digits ("0000004"). */
    public String GenerarCorrelativoPedidos() {
        return consultar("select lpad((coalesce(max(nro_comprobante::bigint), 0) + 1)::text, 7, '0') from ventas.pedido")
                .getValueAt(0, 0).toString();
    }

    /**
     * An order's lines (ventas.v_listar_detalle_pedidos): 0 idproducto, 1 idalmacen, 2 descripcion,
     * 3 unidad, 4 cantidad, 5 precio, 6 dscto, 7 subtotal, 8 igv, 9 importe, 10 porc_igv, 11 item,
     * 12 idunimed, 13 tipo_precio, 14 idlista, 15 idpedido, 16 estado, 17 importe_bruto,
     * 18 controla_stock, 19 costo, 20 val_unidad, 21 val_min.
     */
    public ListTableModel listarDetallePedidos(IdPedidos id) {
        return consultar("select * from ventas.v_listar_detalle_pedidos " + id.getCondicion());
    }

    /** Order headers (ventas.pedido), read by column name; the rows stay readable once the connection is closed. */
    public ResultSet listaPedidosEdit(IdPedidos id) {
        try (PreparedStatement ps = conexion().prepareStatement("select * from ventas.pedido " + id.getCondicion());
                ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /**
     * The orders that hold a product in a unit (valid, not annulled, not billed): 0 order (serie-nro),
     * 1 date dd/MM/yyyy, 2 client, 3 quantity of the product.
     */
    public ListTableModel listarStockComprometido(String idproducto, String idunimed) {
        return consultar("select p.serie || '-' || p.nro_comprobante, to_char(p.fecha_emision, 'DD/MM/YYYY'), k.razon_social,"
                + " sum(d.cantidad) from ventas.pedido p join ventas.det_pedido d on d.idpedido = p.idpedido"
                + " join configuracion.cliente k on k.idcliente = p.idcliente where d.idproducto = ? and d.idunimed = ?"
                + " and d.estado = 'A' and p.estado = '1' and p.anulado = '0' and p.facturado = '0'"
                + " group by p.idpedido, p.serie, p.nro_comprobante, p.fecha_emision, k.razon_social order by p.fecha_emision, p.idpedido",
                idproducto, idunimed);
    }
}
