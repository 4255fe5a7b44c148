package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import org.amipro.TableModel.ListTableModel;

/**
 * The product search of the sales and stock screens: products with their stock, and a product's
 * prices, read by column number.
 */
public class LogDetalleBusq extends Datos {

    /**
     * Columns: 0 codigo, 1 short description, 2 bar code, 3 asks for serial numbers, 4 product or
     * service, 5 sub-group, 6 state, 7 bar code included, 8 controls stock, 9 tax, 10 subject to
     * perception, 11 stock of all warehouses, 12 long description, 13 sold in packs.
     */
    public ListTableModel ListarProductos(IdDetalleBusq id) {
        // Wrapped in an outer select so condicion can filter and order by the aliases (codigo,
        // stock). stock sums every warehouse and is 0 when the product has no stock row.
        return consultar("select * from (select p.idproducto as codigo, p.descripcion, p.codbar, p.inc_serie, p.prod_serv,"
                + " p.idsubgrupo, p.estado, p.inc_barra, p.controla_stock, p.impuesto, p.sujeto_persepcion,"
                + " coalesce((select sum(s.stock) from configuracion.producto_almacen s where s.idproducto = p.idproducto), 0) as stock,"
                + " p.descripcion_larga, p.vende_pack from configuracion.producto p) p " + id.getCondicion());
    }

    /**
     * A product's prices (filter idproducto, estado). Columns: 0 product, 1 unit, 2 price type,
     * 3 price 1, 4 unit code, 5 list, 6 price type code, 7 default, 8 weight, 9 value of the unit,
     * 10 minimum, 11 list's name, 12 cost, 13 unit cost, 14-18 prices 1-5.
     */
    public ListTableModel SeleccionarPrecios(IdDetalleBusq id) {
        // Wrapped for the same reason. precio1 is read twice, as precio (column 3) and as precio1
        // (column 14), so both positions stay filled. estado comes last (column 19), only for
        // condicion to filter on.
        return consultar("select * from (select idproducto, unidad, tipo_precio, precio1 as precio, idunimed, idlistaprecios,"
                + " idtipos_precio, predeterminado, peso, val_unidad, val_minimo, lista, costo, costo_unitario, precio1, precio2,"
                + " precio3, precio4, precio5, estado from configuracion.v_lista_precios_productos) p " + id.getCondicion());
    }
}
