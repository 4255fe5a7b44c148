package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.sistema.IdSistema;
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
        // Param 1 is followed by " true", so it is "where" or a condition ending in "and": "where
        // stock_final > 0 and" gives "where stock_final > 0 and true". Param 0 is not read here.
        // Sales leave out states other than '1' and type '06', and purchases leave out state 3.
        // precio_compra and precio_venta take the highest over the product's price lists.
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
            // The statement is not closed, because closing it would close the rows the report
            // still reads.
            java.sql.PreparedStatement ps = conexion().prepareStatement(sql);
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters count from 1.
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
        // Param 4 sits inside a quoted literal, so the function gets it as text. Params 0 to 3 are
        // bound.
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
        // The literal is closed after "d.idalmacen = " and the warehouse is joined on in SQL. A
        // condition "p.idgrupo = ''G1'' and" with warehouse 3 passes the text p.idgrupo = 'G1' and
        // d.idalmacen = 3.
        return consultar(KARDEX_ALMACEN + condicionKardex(id) + "' || ?::integer)", kardexValores(id));
    }

    /** The same rows for the report. */
    public ResultSet kardex_valorizado_promedio_r(IdFacturacion id) {
        return abrir(KARDEX_ALMACEN + condicionKardex(id) + "' || ?::integer)", kardexValores(id));
    }

    private static final String KARDEX_ALMACEN = "select * from almacen.isp_kardex_valorado_costo_promedio(?::timestamp, ?::timestamp, '09', '1', '";

    private static String condicionKardex(IdFacturacion id) {
        // A trailing "and" is dropped, ignoring case, so the appended one is not doubled: "p.x = 1
        // and " becomes "p.x = 1".
        return id.getParams().get(5).toString().replaceFirst("(?i)\\s+and\\s*$", "") + " and d.idalmacen = ";
    }

    private static Object[] kardexValores(IdFacturacion id) {
        // The order follows the placeholders: from, to, warehouse. The warehouse must parse as an
        // integer after trimming.
        return new Object[]{id.getParams().get(1), id.getParams().get(2), Integer.valueOf(id.getParams().get(4).toString().trim())};
    }

    /**
     * Sets each product's stock in each warehouse to the last balance of its kardex rows
     * (column 0 product, 17 balance, 23 warehouse): "1", else the message to show.
     */
    public String USP_ACTUALIZAR_SALDOS_ALMACEN(IdFacturacion id) {
        DefaultTableModel kdx = id.getModeloKdx();
        // Rows are keyed by product and warehouse, and a later row overwrites an earlier one, so
        // the rows must run in date order for each pair. Balances 5 then 8 for the same pair set
        // stock 8. Insertion order keeps the updates in first-seen order.
        Map<String, Object[]> saldos = new LinkedHashMap<>();
        for (int i = 0; i < kdx.getRowCount(); i++) {
            Object producto = kdx.getValueAt(i, 0);
            Object almacen = kdx.getValueAt(i, 23);
            // The array order matches the placeholders: stock, product, warehouse.
            saldos.put(producto + "/" + almacen, new Object[]{kdx.getValueAt(i, 17), producto, almacen});
        }
        for (Object[] s : saldos.values()) {
            // Only rows already in producto_almacen change. The first failure stops the loop and
            // its message is returned.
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
        // A blank unit becomes null, and then no price list matches, so the cost falls back to 0.
        // The unit is compared as text against idunimed, and with several lists the lowest cost is
        // taken.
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
                // Rows not yet stored have a blank line or the text "null" from String.valueOf,
                // and are skipped.
                String linea = String.valueOf(g.getValueAt(i, INV_ID)).trim();
                if (!linea.isEmpty() && !"null".equals(linea)) {
                    r = ejecutar("update almacen.stock_inicial set cantidad = ?, costo = ? where idstockinic = cast(? as integer)",
                            numero(g.getValueAt(i, INV_CANTIDAD)), numero(g.getValueAt(i, INV_COSTO)), linea);
                }
            }
            DefaultTableModel s = id.getSeries();
            for (int i = 0; "1".equals(r) && s != null && i < s.getRowCount(); i++) {
                if (!"I".equals(s.getValueAt(i, 40))) {
                    // With yaEsta true, a number already stored counts as done. Column 39
                    // overrides the inventory's warehouse and must parse as an integer.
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
        // With yaEsta false, a number already stored is refused with its message.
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
                    // The key is "warehouse|product" and is split back apart below, so neither
                    // part may contain "|".
                    double[] totales = suma.computeIfAbsent(String.valueOf(g.getValueAt(i, INV_ALM)).trim() + "|" + producto, k -> new double[2]);
                    double cantidad = numero(g.getValueAt(i, INV_CANTIDAD));
                    totales[0] += cantidad;
                    // The cost is weighted by quantity: 10 at 2.00 and 30 at 3.00 give 40 at 2.50.
                    totales[1] += cantidad * numero(g.getValueAt(i, INV_COSTO));
                }
            }
            String r = "1";
            for (Map.Entry<String, double[]> e : suma.entrySet()) {
                String[] clave = e.getKey().split("\\|");
                double[] totales = e.getValue();
                // on conflict needs a unique key on (idalmacen, idproducto). A rerun replaces
                // quantity, cost and date rather than adding to them.
                r = ejecutar("insert into almacen.inventario_inicial (idalmacen, idproducto, fecha, cantidad, costo) values (cast(? as integer), ?,"
                        + " current_date, ?, ?) on conflict (idalmacen, idproducto) do update set fecha = excluded.fecha, cantidad = excluded.cantidad,"
                        + " costo = excluded.costo", clave[0], clave[1], totales[0], totales[0] == 0 ? 0 : totales[1] / totales[0]);
                if (!"1".equals(r)) {
                    break;
                }
            }
            return r;
        });
    }

    /** Inserts a serial number with its sheet; one already there is refused, or left as it is when yaEsta (the dialog saved it first). */
    private String grabarSerie(boolean yaEsta, String producto, String serie, Integer almacen, String unidad, Object marca, Object[] ficha) {
        // Matching is within the product, ignoring case and spaces stored around the number. The
        // number given is compared as passed, so callers trim it.
        ListTableModel hay = consultar("select count(*) from almacen.series_productos where idproducto = ? and upper(trim(nroserie)) = upper(?)", producto, serie);
        if (hay.getRowCount() > 0 && ((Number) hay.getValueAt(0, 0)).intValue() > 0) {
            return yaEsta ? "1" : "La serie " + serie + " ya ha sido ingresada al sistema";
        }
        // Five fixed values come first, then the 28 sheet values in the order of the column list.
        // The callers' arrays must keep that order and length.
        Object[] v = new Object[ficha.length + 5];
        v[0] = producto;
        v[1] = serie;
        v[2] = almacen;
        // A blank or "null" unit stores "1".
        v[3] = unidad == null || unidad.trim().isEmpty() || "null".equals(unidad) ? "1" : unidad.trim();
        // A blank brand goes in as '', and nullif stores null.
        v[4] = marca == null ? "" : marca.toString().trim();
        for (int i = 0; i < ficha.length; i++) {
            // Null sheet values are stored as "".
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
        // Cleared first, so opRet reads 0 if the transaction ends without a result.
        id.setOpRet(0);
        String r = transaccion(escrituras);
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** A number as the grids show it ("1,234.50"); 0 when blank. */
    private static double numero(Object valor) {
        // "1,234.50" gives 1234.5, and null or blank gives 0. Any other text throws
        // NumberFormatException.
        String s = valor == null ? "" : valor.toString().replace(",", "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The inventory counts: 0 documento, 1 almacen, 2 fecha, 3 tipo, 4 estado, 5 serie, 6 numero, 7 idtipcomprobante, 8 idalmacen, 9 idtip_inv. */
    public ListTableModel V_LISTAR_CAB_INVENTARIO(IdInventario id) {
        return consultar("select * from almacen.v_listar_cab_inventario " + id.getCondicion());
    }

    /** A count's lines: 0 idproducto, 1 producto, 2 unidad, 3 cantidad, 4 costo, 5 total, 6 serie, 7 numero, 8 fecha,
     * 9 idtipcomprobante, 10 idalmacen, 11 idunimed, 12 item, 13 consolidado. */
    public ListTableModel v_listar_prodc_inventario_inic(IdInventario id) {
        return consultar("select * from almacen.v_listar_prodc_inventario " + id.getCondicion());
    }

    /** Each warehouse's products with their stock (the count sheet). */
    public ListTableModel v_listar_productos_almacen(IdInventario id) {
        return consultar("select * from almacen.v_listar_productos_almacen " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_productos_almacen_r(IdInventario id) {
        return abrir("select * from almacen.v_listar_productos_almacen " + id.getCondicion());
    }

    /**
     * Registers a count's header (op 1) and moves its series' number on: {"0"} with opRet 1, {"I-2"}
     * when the warehouse already has that series and number, else {the message}.
     */
    public Object[] GrabarInventario(IdInventario id, IdSistema op) {
        id.setOpRet(0);
        // The same series and number are refused per warehouse and type before anything is
        // written.
        if (consultar("select 1 from almacen.cab_inventario where serie = ? and numero = ? and idtipcomprobante = ? and idalmacen = ?",
                id.getSerie(), id.getNumero(), id.getIdtipcomprobante(), id.getIdalmacen()).getRowCount() > 0) {
            return new Object[]{"I-2"};
        }
        // This is one statement, so the header and the counter go in together. The counter only
        // moves forward and only for an all-digit number: "000120" over 119 sets 120. Series rows
        // match on type and series, not on the warehouse.
        String msg = ejecutar("with c as (insert into almacen.cab_inventario (serie, numero, idtipcomprobante, idalmacen, fecha, anio,"
                + " imp_total, consolidado, estado, referencia, idtranzaccion, idtip_inv, idusuario)"
                + " values (?, ?, ?, ?, ?::timestamp::date, ?, ?, ?, ?, ?, ?, ?, ?) returning serie, numero, idtipcomprobante)"
                + " update configuracion.series s set correlativo = c.numero::integer from c where s.id_comprobante = c.idtipcomprobante"
                + " and s.serie = c.serie and c.numero ~ '^[0-9]+$' and s.correlativo < c.numero::integer",
                id.getSerie(), id.getNumero(), id.getIdtipcomprobante(), id.getIdalmacen(), id.getFecha(), id.getAnio(),
                id.getImp_total(), id.getConsolidado(), id.getEstado(), id.getReferencia(), id.getIdtranzaccion(), id.getIdtip_inv(),
                id.getIdusuario());
        id.setOpRet("1".equals(msg) ? 1 : 0);
        // Success returns "0", not "1".
        return new Object[]{"1".equals(msg) ? "0" : msg};
    }

    /** Drops a line (item) of a count that is not closed: opRet 1, else the message. */
    public String[] DeleteFromDetInventary(IdInventario id) {
        id.setOpRet(0);
        // The delete also requires consolidado 'N', so a line closed after this check stays.
        if ("S".equals(id.getConsolidado())) {
            return new String[]{"El inventario ya fue cerrado"};
        }
        String msg = ejecutar("delete from almacen.det_inventario where serie = ? and numero = ? and idtipcomprobante = ? and idalmacen = ?"
                + " and item = ? and consolidado = 'N'", id.getSerie(), id.getNumero(), id.getIdtipcomprobante(), id.getIdalmacen(), id.getItem());
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return new String[]{msg};
    }

    /**
     * Closes an open count: each counted product's stock in the warehouse becomes what was counted, the
     * count's total is kept and it is marked consolidated, all at once. {"0"}, else the message.
     */
    public Object[] toCloseInvenrity(IdInventario id, IdSistema sis) {
        Object[] clave = {id.getSerie(), id.getNumero(), id.getIdtipcomprobante(), id.getIdalmacen()};
        // This is one statement. The header closes only when open (N and A), and the lines and
        // stock move only if it did (exists from c). Stock is quantity times the unit's
        // equivalence, or 1 without a unit: 2 at 12 plus 5 give 29, which replaces the warehouse's
        // stock. The total sums each line rounded to 2 decimals.
        ListTableModel r = consultar("with k as (select ?::varchar as serie, ?::varchar as numero, ?::varchar as idtipcomprobante, ?::integer as idalmacen),"
                + " c as (update almacen.cab_inventario c set consolidado = 'S', imp_total = (select coalesce(sum(round(d.cantidad * d.costo, 2)), 0)"
                + " from almacen.det_inventario d join k using (serie, numero, idtipcomprobante, idalmacen))"
                + " from k where (c.serie, c.numero, c.idtipcomprobante, c.idalmacen) = (k.serie, k.numero, k.idtipcomprobante, k.idalmacen)"
                + " and c.consolidado = 'N' and c.estado = 'A' returning c.serie),"
                + " d as (update almacen.det_inventario d set consolidado = 'S' from k where exists (select 1 from c)"
                + " and (d.serie, d.numero, d.idtipcomprobante, d.idalmacen) = (k.serie, k.numero, k.idtipcomprobante, k.idalmacen) returning 1),"
                + " s as (insert into configuracion.producto_almacen (idproducto, idalmacen, stock)"
                + " select d.idproducto, d.idalmacen, sum(d.cantidad * coalesce(u.equivalencia, 1)) from almacen.det_inventario d"
                + " join k using (serie, numero, idtipcomprobante, idalmacen) left join configuracion.unidadmedida u on u.idunimed = d.idunimed"
                + " where exists (select 1 from c) group by d.idproducto, d.idalmacen"
                + " on conflict (idproducto, idalmacen) do update set stock = excluded.stock returning 1)"
                + " select (select count(*) from c), (select count(*) from s)", clave);
        if (r.getRowCount() == 0) {
            return new Object[]{"No se pudo cerrar el inventario"};
        }
        // Anything but one closed header (already closed, voided or missing) reads as not open.
        return new Object[]{"1".equals(r.getValueAt(0, 0).toString()) ? "0" : "El inventario no esta abierto"};
    }

    /**
     * Adds lines to an open count (the key in id), all or none: grid columns 0 product, 1 quantity,
     * 2 unit cost, in the product's base unit. "Se grabaron n registros", else "Error en la fila n: ..."
     * or "El inventario no esta abierto".
     */
    public String GrabarDetInventario(IdInventario id, javax.swing.table.TableModel lineas) {
        // Open means consolidado N and estado A.
        if (consultar("select 1 from almacen.cab_inventario where serie = ? and numero = ? and idtipcomprobante = ? and idalmacen = ?"
                + " and consolidado = 'N' and estado = 'A'", id.getSerie(), id.getNumero(), id.getIdtipcomprobante(), id.getIdalmacen())
                .getRowCount() == 0) {
            return "El inventario no esta abierto";
        }
        // Each insert numbers its item after the highest so far. Quantity and cost are bound as
        // text and cast to numeric, so the grid's text must be a plain number without separators.
        // The header key is read back from cab_inventario.
        return grabarFilas(lineas, "insert into almacen.det_inventario (serie, numero, idtipcomprobante, idalmacen, item, idproducto, cantidad, costo)"
                + " select c.serie, c.numero, c.idtipcomprobante, c.idalmacen, coalesce((select max(d.item) from almacen.det_inventario d"
                + " where (d.serie, d.numero, d.idtipcomprobante, d.idalmacen) = (c.serie, c.numero, c.idtipcomprobante, c.idalmacen)), 0) + 1,"
                + " ?, ?::numeric, ?::numeric from almacen.cab_inventario c where c.serie = ? and c.numero = ? and c.idtipcomprobante = ?"
                + " and c.idalmacen = ?",
                i -> new Object[]{String.valueOf(lineas.getValueAt(i, 0)).trim(), String.valueOf(lineas.getValueAt(i, 1)).trim(),
                    String.valueOf(lineas.getValueAt(i, 2)).trim(), id.getSerie(), id.getNumero(), id.getIdtipcomprobante(), id.getIdalmacen()});
    }

    /** Drops a serial number that is still in stock (estado A; idGenerico its series number): opRet 1 when one went. */
    public String EliminarSeries(IdFacturacion id) {
        // This deletes only when exactly one in-stock row has that number, whatever the product.
        // With two or none, nothing is deleted.
        ListTableModel r = consultar("with d as (delete from almacen.series_productos where nroserie = ? and estado = 'A'"
                + " and (select count(*) from almacen.series_productos where nroserie = ? and estado = 'A') = 1 returning 1)"
                + " select count(*) from d", id.getIdGenerico(), id.getIdGenerico());
        boolean hecho = r.getRowCount() > 0 && "1".equals(r.getValueAt(0, 0).toString());
        id.setOpRet(hecho ? 1 : 0);
        return hecho ? "1" : "La serie no esta en stock";
    }

    /** Corrects the engine, chassis and colour of the serial number (its series number): "1", else the message. */
    public String ActualizarSerie(String nroserie, String motor, String chasis, String color) {
        // Every row with that number changes, in any product or state.
        return ejecutar("update almacen.series_productos set nro_motor = ?, nro_chasis = ?, color = ? where nroserie = ?",
                motor, chasis, color, nroserie);
    }
}
