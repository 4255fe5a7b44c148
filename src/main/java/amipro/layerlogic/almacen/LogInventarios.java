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

    /** A query's open rows for a report; null (logged) when it fails. */
    private ResultSet abrir(String sql) {
        try {
            return conexion().createStatement().executeQuery(sql);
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

    // the columns of frmIngInventarioIniciales' grid that the initial inventory reads: 3 product, 4 warehouse,
    // 8 quantity, 9 cost, 14 the stored line (almacen.stock_inicial)
    private static final int INV_CODIGO = 3, INV_ALM = 4, INV_CANTIDAD = 8, INV_COSTO = 9, INV_ID = 14;

    /** The initial inventory's lines (almacen.v_listar_inv_inicial; filter idusuario): 0 line, 1 user, 2 sub-group, 3 product, 4 warehouse, 5 name, 6 unit, 7 quantity, 8 cost, 9 value, 12 unit code. */
    public ListTableModel v_listar_inv_inicial(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_inv_inicial " + id.getCondicion());
    }

    /** Adds a line of the initial inventory (user, warehouse, date, product, unit, quantity) at the product's cost in its price list. opRet 1 when done. */
    public String GrabarInv_iniciales(IdGuiaremision id) {
        String r = ejecutar("insert into almacen.stock_inicial (idusuario, idalmacen, idproducto, idunimed, fec_proceso, cantidad, costo)"
                + " select ?, ?, ?, cast(nullif(?, '') as integer), cast(? as timestamp)::date, ?, coalesce((select min(costo) from"
                + " configuracion.lista_precios_producto where idproducto = ? and idunimed::text = ?), 0)",
                id.getIdusuario(), id.getIdalmacen(), id.getIdproducto(), id.getIdunimed(), id.getFec_proceso(), id.getCantida(),
                id.getIdproducto(), id.getIdunimed());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * Saves the initial inventory's grid in one transaction: each stored line takes the grid's quantity and cost,
     * and the series grid's serial numbers not taken off (state I) go into almacen.series_productos in the line's warehouse
     * with their technical sheet, unless the series dialog saved them already. opRet 1 when done.
     */
    public String ActualizarInv_iniciales(IdGuiaremision id) {
        return enTransaccion(id, () -> {
            javax.swing.table.TableModel g = id.getModelDetalle();
            String r = "1";
            for (int i = 0; "1".equals(r) && i < g.getRowCount(); i++) {
                String linea = String.valueOf(g.getValueAt(i, INV_ID)).trim();
                if (!linea.isEmpty() && !"null".equals(linea)) {
                    r = ejecutar("update almacen.stock_inicial set cantidad = ?, costo = ? where idstockinic = cast(? as integer)",
                            numero(g.getValueAt(i, INV_CANTIDAD)), numero(g.getValueAt(i, INV_COSTO)), linea);
                }
            }
            DefaultTableModel s = id.getSeries();
            for (int i = 0; "1".equals(r) && s != null && i < s.getRowCount(); i++) {
                if (!"I".equals(s.getValueAt(i, 40))) {
                    r = grabarSerie(true, String.valueOf(s.getValueAt(i, 0)).trim(), String.valueOf(s.getValueAt(i, 4)).trim(),
                            s.getValueAt(i, 39) == null ? id.getIdalmacen() : Integer.valueOf(s.getValueAt(i, 39).toString().trim()),
                            String.valueOf(s.getValueAt(i, 11)), s.getValueAt(i, 6), new Object[]{s.getValueAt(i, 5), s.getValueAt(i, 7),
                                s.getValueAt(i, 12), s.getValueAt(i, 20), s.getValueAt(i, 13), s.getValueAt(i, 14), s.getValueAt(i, 15),
                                s.getValueAt(i, 16), s.getValueAt(i, 17), s.getValueAt(i, 18), s.getValueAt(i, 19), s.getValueAt(i, 21),
                                s.getValueAt(i, 22), s.getValueAt(i, 23), s.getValueAt(i, 24), s.getValueAt(i, 25), s.getValueAt(i, 26),
                                s.getValueAt(i, 27), s.getValueAt(i, 28), s.getValueAt(i, 29), s.getValueAt(i, 30), s.getValueAt(i, 31),
                                s.getValueAt(i, 32), s.getValueAt(i, 33), s.getValueAt(i, 34), s.getValueAt(i, 35), s.getValueAt(i, 37),
                                s.getValueAt(i, 38)});
                }
            }
            return r;
        });
    }

    /** One serial number entered with its technical sheet (op3 1) into almacen.series_productos; refused when it is already there. opRet 1 when done. */
    public String GrabarSeries_inv_inicial(IdGuiaremision id) {
        return enTransaccion(id, () -> grabarSerie(false, id.getIdproducto(), id.getNroserie(), id.getIdalmacen(), id.getIdunimed(), id.getIdmarca(),
                new Object[]{id.getModelo(), id.getColor(), id.getNro_chasis(), id.getNro_motor(), id.getVersions(), id.getTraccion(),
                    id.getPeso_bruto(), id.getCodigo_cayman(), id.getPotencia_motor(), id.getNro_ejes(), id.getPeso_neto(), id.getCombustible(),
                    id.getDist_entre_ejes(), id.getNro_puertas(), id.getAnio_fabricacion(), id.getCarroceria(), id.getLongitud(),
                    id.getNro_asientos(), id.getAnio_modelo(), id.getFormula_rodante(), id.getAncho(), id.getNro_pasajeros(), id.getNro_unidad(),
                    id.getNro_ruedas(), id.getAltura(), id.getNro_cilindros(), id.getCilindrada(), id.getCarga_util()}));
    }

    /**
     * Consolidates the initial inventory's grid into almacen.inventario_inicial: each warehouse and product takes the sum
     * of its lines' quantities at their average cost (replacing what was there). opRet 1 when done.
     */
    public String ConsolidarIvn_inicial(IdGuiaremision id) {
        return enTransaccion(id, () -> {
            javax.swing.table.TableModel g = id.getModelDetalle();
            Map<String, double[]> suma = new LinkedHashMap<>();
            for (int i = 0; i < g.getRowCount(); i++) {
                String producto = String.valueOf(g.getValueAt(i, INV_CODIGO)).trim();
                if (!producto.isEmpty()) {
                    double[] t = suma.computeIfAbsent(String.valueOf(g.getValueAt(i, INV_ALM)).trim() + "|" + producto, k -> new double[2]);
                    double cantidad = numero(g.getValueAt(i, INV_CANTIDAD));
                    t[0] += cantidad;
                    t[1] += cantidad * numero(g.getValueAt(i, INV_COSTO));
                }
            }
            String r = "1";
            for (Map.Entry<String, double[]> e : suma.entrySet()) {
                String[] k = e.getKey().split("\\|");
                double[] t = e.getValue();
                r = ejecutar("insert into almacen.inventario_inicial (idalmacen, idproducto, fecha, cantidad, costo) values (cast(? as integer), ?,"
                        + " current_date, ?, ?) on conflict (idalmacen, idproducto) do update set fecha = excluded.fecha, cantidad = excluded.cantidad,"
                        + " costo = excluded.costo", k[0], k[1], t[0], t[0] == 0 ? 0 : t[1] / t[0]);
                if (!"1".equals(r)) {
                    break;
                }
            }
            return r;
        });
    }

    /** Inserts a serial number with its sheet; one already there is refused, or left as it is when yaEsta (the dialog saved it first). */
    private String grabarSerie(boolean yaEsta, String producto, String serie, Integer almacen, String unidad, Object marca, Object[] ficha) {
        ListTableModel hay = consultar("select count(*) from almacen.series_productos where idproducto = ? and upper(trim(nroserie)) = upper(?)", producto, serie);
        if (hay.getRowCount() > 0 && ((Number) hay.getValueAt(0, 0)).intValue() > 0) {
            return yaEsta ? "1" : "La serie " + serie + " ya ha sido ingresada al sistema";
        }
        Object[] v = new Object[ficha.length + 5];
        v[0] = producto;
        v[1] = serie;
        v[2] = almacen;
        v[3] = unidad == null || unidad.trim().isEmpty() || "null".equals(unidad) ? "1" : unidad.trim();
        v[4] = marca == null ? "" : marca.toString().trim();
        for (int i = 0; i < ficha.length; i++) {
            v[i + 5] = ficha[i] == null ? "" : ficha[i].toString();
        }
        return ejecutar("insert into almacen.series_productos (idproducto, nroserie, idalmacen, id_unimed_compra, idmarca, modelo, color, nro_chasis,"
                + " nro_motor, version, traccion, peso_bruto, codigo_cayman, potencia_motor, nro_ejes, peso_neto, combustible, dist_entre_ejes,"
                + " nro_puertas, anio_fabricacion, carroceria, longitud, nro_asientos, anio_modelo, formula_rodante, ancho, nro_pasajeros,"
                + " nro_unidad, nro_ruedas, altura, nro_cilindros, cilindrada, carga_util) values (?, ?, ?, ?, nullif(?, ''), ?, ?, ?, ?, ?, ?, ?,"
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", v);
    }

    /** Runs the writes on one connection in one transaction; opRet 1 and "1" when all went through, else the message. */
    private String enTransaccion(IdGuiaremision id, java.util.function.Supplier<String> escrituras) {
        id.setOpRet(0);
        try {
            java.sql.Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                String r = escrituras.get();
                if ("1".equals(r)) {
                    cn.commit();
                    id.setOpRet(1);
                } else {
                    cn.rollback();
                }
                return r;
            } catch (RuntimeException ex) {
                cn.rollback();
                throw ex;
            }
        } catch (SQLException ex) {
            Logger.getLogger(LogInventarios.class.getName()).log(Level.SEVERE, null, ex);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /** A number as the grids show it ("1,234.50"); 0 when blank. */
    private static double numero(Object valor) {
        String s = valor == null ? "" : valor.toString().replace(",", "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
