package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdFacturacion;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stock, inventories and their reports. A method that returns a ResultSet keeps its connection
 * open for the report that reads it, until closeConnection().
 */
public class LogInventarios extends Datos {

    /**
     * The products by what left the stores in sales (most first): idproducto, descripcion_larga,
     * precio_compra, cantida_compra, precio_venta, cantidad_salida, stock_final. params: 0 the
     * cursor's name, 1 the start of a WHERE clause on those columns (the query closes it).
     */
    public ResultSet productos_alta_rotacion(IdFacturacion id) throws SQLException {
        return conexion().createStatement().executeQuery("select * from (select p.idproducto,"
                + " coalesce(nullif(p.descripcion_larga, ''), p.descripcion) as descripcion_larga,"
                + " (select coalesce(max(l.costo), 0) from configuracion.lista_precios_producto l where l.idproducto = p.idproducto) as precio_compra,"
                + " 0::numeric as cantida_compra,"
                + " (select coalesce(max(l.pvp), 0) from configuracion.lista_precios_producto l where l.idproducto = p.idproducto) as precio_venta,"
                + " (select coalesce(sum(d.cantidad), 0) from ventas.det_facturacion d join ventas.facturacion f on f.idfacturacion = d.idfacturacion"
                + " where d.idproducto = p.idproducto and f.estado = '1' and f.idtipcomprobante <> '06') as cantidad_salida,"
                + " (select coalesce(sum(a.stock), 0) from configuracion.producto_almacen a where a.idproducto = p.idproducto) as stock_final"
                + " from configuracion.producto p) t " + id.getParams().get(1) + " true order by cantidad_salida desc, idproducto");
    }
}
