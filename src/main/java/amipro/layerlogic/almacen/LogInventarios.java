package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.ventas.IdFacturacion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.table.DefaultTableModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Stock, inventories and their reports. A method that returns a ResultSet keeps its connection
 * open for the report that reads it, until closeConnection().
 */
public class LogInventarios extends Datos {

    /**
     * The products by what left the stores in sales (most first), with what was bought of them:
     * idproducto, descripcion_larga, precio_compra, cantida_compra, precio_venta, cantidad_salida,
     * stock_final. params: 0 the cursor's name, 1 the start of a WHERE clause on those columns (the
     * query closes it).
     */
    public ResultSet productos_alta_rotacion(IdFacturacion id) throws SQLException {
        return conexion().createStatement().executeQuery("select * from (select p.idproducto,"
                + " coalesce(nullif(p.descripcion_larga, ''), p.descripcion) as descripcion_larga,"
                + " (select coalesce(max(l.costo), 0) from configuracion.lista_precios_producto l where l.idproducto = p.idproducto) as precio_compra,"
                + " (select coalesce(sum(d.cantidad), 0) from compras.det_compras d join compras.compras c on c.anio = d.anio"
                + " and c.idmeses = d.idmeses and c.idcompra = d.idcompra where d.idproducto = p.idproducto and c.estado <> 3) as cantida_compra,"
                + " (select coalesce(max(l.pvp), 0) from configuracion.lista_precios_producto l where l.idproducto = p.idproducto) as precio_venta,"
                + " (select coalesce(sum(d.cantidad), 0) from ventas.det_facturacion d join ventas.facturacion f on f.idfacturacion = d.idfacturacion"
                + " where d.idproducto = p.idproducto and f.estado = '1' and f.idtipcomprobante <> '06') as cantidad_salida,"
                + " (select coalesce(sum(a.stock), 0) from configuracion.producto_almacen a where a.idproducto = p.idproducto) as stock_final"
                + " from configuracion.producto p) t " + id.getParams().get(1) + " true order by cantidad_salida desc, idproducto");
    }

    /**
     * The stock valued at cost (almacen.v_rpt_listar_valorizado): 0 idalmacen, 1 almacen, 2 idgrupo,
     * 3 grupo, 4 idsubgrupo, 5 subgrupo, 6 idproducto, 7 descripcion, 8 unidad, 9 stock, 10 costo,
     * 11 valor; condicion as the form builds it.
     */
    public ListTableModel RPT_LISTAR_VALORIZADO(IdGuiaremision id) {
        return consultar("select * from almacen.v_rpt_listar_valorizado " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet RPT_LISTAR_VALORIZADO_R(IdGuiaremision id) {
        return abrir("select * from almacen.v_rpt_listar_valorizado " + id.getCondicion());
    }

    /** The opening inventory valued (almacen.v_rpt_listar_inv_inicial), by sub group. */
    public ListTableModel RPT_LISTAR_INV_INICIAL(IdGuiaremision id) {
        return consultar("select * from almacen.v_rpt_listar_inv_inicial " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet RPT_LISTAR_INV_INICIAL_R(IdGuiaremision id) {
        return abrir("select * from almacen.v_rpt_listar_inv_inicial " + id.getCondicion());
    }

    /** A query's open rows for a report, with its values; null (logged) when it fails. */
    private ResultSet abrir(String sql, Object... valores) {
        try {
            java.sql.PreparedStatement ps = conexion().prepareStatement(sql);
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            return ps.executeQuery();
        } catch (SQLException ex) {
            Logger.getLogger(LogInventarios.class.getName()).log(Level.SEVERE, sql, ex);
            return null;
        }
    }

    /**
     * The kardex valued at the average cost (almacen.isp_kardex_valorado_costo_promedio). params: 0
     * from, 1 to (timestamps), 2 the document type and 3 the state of the guides that count as
     * exits, 4 the condition on producto and d, written for a SQL string literal (quotes doubled).
     */
    public ListTableModel ISP_kardex_valorado_COSTO_PROMEDIO(IdInventario id) {
        return consultar("select * from almacen.isp_kardex_valorado_costo_promedio(?::timestamp, ?::timestamp, ?, ?, '"
                + id.getParams().get(4) + "')", id.getParams().get(0), id.getParams().get(1), id.getParams().get(2),
                id.getParams().get(3));
    }

    /** The same rows for the report. */
    public ResultSet ISP_kardex_valorado_COSTO_PROMEDIO_R(IdInventario id) {
        return abrir("select * from almacen.isp_kardex_valorado_costo_promedio(?::timestamp, ?::timestamp, ?, ?, '"
                + id.getParams().get(4) + "')", id.getParams().get(0), id.getParams().get(1), id.getParams().get(2),
                id.getParams().get(3));
    }

    /**
     * The kardex at the average cost of the products of one warehouse, exits by the valid remission
     * guides (09). params: 1 from, 2 to (timestamps), 4 the warehouse, 5 the condition on producto
     * (quotes doubled; a trailing "and" is dropped); 0, 3 and 6 are not read.
     */
    public ListTableModel kardex_valorizado_promedio(IdFacturacion id) {
        return consultar(KARDEX_ALMACEN + condicionKardex(id) + "' || ?::integer)", kardexValores(id));
    }

    /** The same rows for the report. */
    public ResultSet kardex_valorizado_promedio_r(IdFacturacion id) {
        return abrir(KARDEX_ALMACEN + condicionKardex(id) + "' || ?::integer)", kardexValores(id));
    }

    private static final String KARDEX_ALMACEN = "select * from almacen.isp_kardex_valorado_costo_promedio(?::timestamp, ?::timestamp, '09', '1', '";

    private static String condicionKardex(IdFacturacion id) {
        return id.getParams().get(5).toString().replaceFirst("(?i)\\s+and\\s*$", "") + " and d.idalmacen = ";
    }

    private static Object[] kardexValores(IdFacturacion id) {
        return new Object[]{id.getParams().get(1), id.getParams().get(2), Integer.valueOf(id.getParams().get(4).toString().trim())};
    }

    /**
     * Sets each product's stock in each warehouse to the last balance of its kardex rows
     * (column 0 product, 17 balance, 23 warehouse): "1", else the message to show.
     */
    public String USP_ACTUALIZAR_SALDOS_ALMACEN(IdFacturacion id) {
        DefaultTableModel kdx = id.getModeloKdx();
        Map<String, Object[]> saldos = new LinkedHashMap<>();
        for (int i = 0; i < kdx.getRowCount(); i++) {
            Object producto = kdx.getValueAt(i, 0);
            Object almacen = kdx.getValueAt(i, 23);
            saldos.put(producto + "/" + almacen, new Object[]{kdx.getValueAt(i, 17), producto, almacen});
        }
        for (Object[] s : saldos.values()) {
            String msg = ejecutar("update configuracion.producto_almacen set stock = ? where idproducto = ? and idalmacen = ?", s);
            if (!"1".equals(msg)) {
                return msg;
            }
        }
        return "1";
    }
}
