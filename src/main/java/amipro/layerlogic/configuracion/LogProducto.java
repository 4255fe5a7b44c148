package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdSeriesProductos;
import amipro.layeridentidad.configuracion.IdColor;
import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layeridentidad.configuracion.IdListaPrecios;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import amipro.layeridentidad.configuracion.IdTalla;
import amipro.layeridentidad.configuracion.IdUnidadMedida;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Products (configuracion.producto, view v_productos), their prices by price list, unit and
 * price type (lista_precios_producto, view v_lista_precios_productos), the price lists and the
 * price types. Writes return "1" and set opRet to 1 when they went through, else they return the
 * database's message.
 */
public class LogProducto extends Datos {

    /** The products of v_productos, read by column name; the rows stay readable once the connection is closed. */
    public ResultSet ListarProductos(IdProducto id) {
        // condicion is appended as written. The rows are copied into a CachedRowSet because the
        // statement, the result set and, in finally, the connection are all closed before the
        // caller reads.
        try (PreparedStatement ps = conexion().prepareStatement("select * from configuracion.v_productos " + id.getCondicion());
                ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            // Failures come out unchecked, so callers never get null.
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /** Columns: 0 code, 1 name of the price lists. */
    public ListTableModel ListarListaPrecios(IdProducto id) {
        // condicion is appended as written.
        return consultar("select idlistaprecios, nombre from configuracion.listaprecios " + id.getCondicion());
    }

    /** Columns: 0 code, 1 name of the price types. */
    public ListTableModel ListarTipoPrecios(IdProducto id) {
        return consultar("select idtipos_precio, descripcion from configuracion.tipos_precio " + id.getCondicion());
    }

    /** A product's prices, by the column numbers of v_lista_precios_productos. */
    public ListTableModel ListarPreciosProductos(IdProducto id) {
        return consultar("select * from configuracion.v_lista_precios_productos " + id.getCondicion());
    }

    /**
     * A product's prices by column name (compras.frmListadoPreciosCompras): the columns of v_lista_precios_productos,
     * and embalaje, costo_almacen, costo_promedio, which no table keeps (null); the rows stay readable once the connection is closed.
     */
    public ResultSet ObtenerPreciosProductos(IdProducto id) {
        // The three null numeric columns exist so callers reading them by name find them.
        // condicion filters the outer alias v, so it can name any of them.
        try (PreparedStatement ps = conexion().prepareStatement("select * from (select v.*, null::numeric as embalaje, null::numeric as costo_almacen,"
                + " null::numeric as costo_promedio from configuracion.v_lista_precios_productos v) v " + id.getCondicion());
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

    /** A product's stock by warehouse and unit, by the column numbers of v_producto_stock. */
    /**
     * The warehouse notes' product picker: active products with their default price row, filtered by
     * code or name (a parameter). Columns: 0 code, 1 name, 2 controls stock (true/false), 3 IGV %,
     * 4 price list, 5 unit, 6 unit's name, 7 unit value, 8 minimum, 9 unit cost, 10-12 prices 1-3,
     * 13 bar code, 14 brand, 15 subgroup, 16 stock, 17 state, 18 managed by lots, 19 by serial numbers.
     */
    public ListTableModel ListarProductosNotas(String filtro) {
        // Every column is cast to text. The filter is bound, wrapped in % and matched
        // case-insensitively against "code name", so "arroz" finds "000123 ARROZ"; a % or _ typed
        // by the user acts as a wildcard. Only active products with a default price row appear,
        // once for each such row. Stock sums every warehouse, 0 when none; column 18 is always
        // 'false'.
        return consultar("select p.idproducto, p.descripcion, (p.controla_stock = '1')::text, p.porcent_igv::text, lp.idlistaprecios::text,"
                + " lp.idunimed::text, u.nombre, lp.val_unidad::text, lp.val_minimo::text, lp.costo_unitario::text, lp.precio1::text,"
                + " lp.precio2::text, lp.precio3::text, coalesce(p.codbar, ''), coalesce(p.idmarca, ''), p.idsubgrupo::text,"
                + " (select coalesce(sum(s.stock), 0) from configuracion.producto_almacen s where s.idproducto = p.idproducto)::text,"
                + " p.estado, 'false', (p.inc_serie = '1')::text from configuracion.producto p join configuracion.lista_precios_producto lp"
                + " on lp.idproducto = p.idproducto and lp.predeterminado join configuracion.unidadmedida u on u.idunimed = lp.idunimed"
                + " where p.estado = '1' and (p.idproducto || ' ' || p.descripcion) ilike ? order by p.descripcion", "%" + filtro + "%");
    }

    /** Products by the caller's condition (id_producto): 0 code, 1 name, 2 controls stock, 3 stock, 8 IGV %. */
    public ListTableModel v_producto_stock(amipro.layeridentidad.sistema.IdSistema id) {
        // condicion is appended as written; this one takes IdSistema, not IdProducto.
        return consultar("select * from almacen.v_producto_stock_nota " + id.getCondicion());
    }

    /** The units that a product is priced in: 0 unit, 1 name, 2 value (units of the base unit). */
    public ListTableModel ListarUnidadesVenta(String idproducto) {
        // distinct because a unit recurs across lists and price types; a unit with different
        // values in different rows appears once per value. Ordered by value, so the smallest unit
        // comes first.
        return consultar("select distinct lp.idunimed, u.nombre, lp.val_unidad from configuracion.lista_precios_producto lp"
                + " join configuracion.unidadmedida u on u.idunimed = lp.idunimed where lp.idproducto = ? order by lp.val_unidad", idproducto);
    }

    public ListTableModel SeleccionarStock(IdProducto id) {
        // condicion is appended as written to v_producto_stock.
        return consultar("select * from configuracion.v_producto_stock " + id.getCondicion());
    }

    /** A product's stock in a warehouse: 0 warehouse, 1 product, 2 available (base unit). */
    public ListTableModel listarStock(IdProducto id) {
        return consultar("select idalmacen, idproducto, stock from configuracion.producto_almacen " + id.getCondicion());
    }

    /** The next numeric product code, six digits. */
    public String GenCodProducto(IdSubGrupo subGrupo, IdColor color, IdTalla talla) {
        return siguiente("idproducto", 6);
    }

    /** The next short (equivalent) code, five digits. */
    public String GencodEquivalente() {
        return siguiente("codigo_equivalente", 5);
    }

    private String siguiente(String columna, int digitos) {
        // Only all-digit codes count. The largest plus one is left-padded with zeros: with 000041
        // the top, six digits give "000042"; an empty table gives "000001", since the aggregate
        // always returns one row. lpad cuts a longer number down to the width.
        ListTableModel t = consultar("select lpad((coalesce(max(" + columna + "::bigint), 0) + 1)::text, ?, '0')"
                + " from configuracion.producto where " + columna + " ~ '^[0-9]+$'", digitos);
        return t.getRowCount() > 0 ? t.getValueAt(0, 0).toString() : "";
    }

    /**
     * Adds the product, registers it in the warehouses of its modelAlm (column 0) and adds the
     * rows of the price grid of IdLista (columns 1 weight, 3 freight, 4 other costs, 5 unit cost,
     * 6-10 percentages, 11-15 prices, 16 value of the unit, 17 minimum, 18 default, 19 state,
     * 20 list, 21 unit, 22 price type, 23 cost), in one transaction.
     */
    public String Insertar(IdProducto p, IdSubGrupo subGrupo, IdGrupo grupo, IdColor color, IdTalla talla, IdMarca marca,
            IdListaPrecios lista, IdUnidadMedida unidad, IdMoneda moneda) {
        String r;
        try {
            Connection cn = conexion();
            // Autocommit is off on this connection so the product, warehouse and price rows are
            // kept or undone together by terminar.
            cn.setAutoCommit(false);
            // Blank codbar and reintegro_tributario are stored as null; the short code comes from
            // minicodigo and the subgroup is cast to int.
            r = ejecutar("insert into configuracion.producto (idproducto, descripcion, descripcion_larga, codbar, codigo_equivalente,"
                    + " idsubgrupo, idmarca, idcolor, idtalla, idcombo, generico, inc_serie, inc_barra, prod_serv, estado, impuesto,"
                    + " porcent_igv, partida_arancelaria, ubica_almacen, pide_objetivos, obs_compra, obs_venta, controla_stock,"
                    + " dev_envaces, reintegro_tributario, perecible, vende_pack, sujeto_persepcion, idusuario)"
                    + " values (?, ?, ?, nullif(?, ''), ?, ?::int, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                    + " nullif(?, ''), ?, ?, ?, ?)",
                    p.getIdProducto().trim(), p.getDescripcion(), p.getDescripcion_larga(), p.getCodbar(), p.getMinicodigo(),
                    subGrupo.getCod_subgrupo(), marca.getCodigo(), color.getIdGenerico(), talla.getIdGenerico(), p.getIdCombo(),
                    p.getGenerico(), p.getInc_serie(), p.getInc_barra(), p.getProd_serv(), p.getEstado(), p.getImpuesto(),
                    p.getPorcent_igv(), p.getPartida_arancelaria(), p.getUbica_almacen(), p.getPide_objetivos(), p.getObs_compra(),
                    p.getObs_venta(), p.getControla_stock(), p.getDev_envaces(), p.getReintegro_tributario(), p.getPerecible(),
                    p.getVende_pack(), p.getSujeto_persepcion(), p.getIdusuario());
            // The r check ends each loop at the first failure; a null modelAlm adds no warehouses.
            for (int i = 0; r.equals("1") && p.getModelAlm() != null && i < p.getModelAlm().getRowCount(); i++) {
                r = ejecutar("insert into configuracion.producto_almacen (idproducto, idalmacen) values (?, ?::int)",
                        p.getIdProducto().trim(), p.getModelAlm().getValueAt(i, 0).toString());
            }
            ModelClass m = lista.getLista();
            // Column 19 must hold a Boolean: anything else, including the string "true", stores
            // "0". Column 18 must read as a boolean, such as "true" or "false".
            for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
                r = ejecutar("insert into configuracion.lista_precios_producto (idlistaprecios, idproducto, idunimed, idtipos_precio,"
                        + " costo, flete, otros_costos, peso, costo_unitario, porcent_util1, porcent_util2, porcent_util3, porcent_util4,"
                        + " porcent_util5, precio1, precio2, precio3, precio4, precio5, val_unidad, val_minimo, predeterminado, estado,"
                        + " idusuario) values (?::int, ?, ?::int, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?::boolean, ?, ?)",
                        m.getValueAt(i, 20).toString(), p.getIdProducto().trim(), m.getValueAt(i, 21).toString(),
                        m.getValueAt(i, 22).toString(), num(m, i, 23), num(m, i, 3), num(m, i, 4), num(m, i, 1), num(m, i, 5),
                        num(m, i, 6), num(m, i, 7), num(m, i, 8), num(m, i, 9), num(m, i, 10), num(m, i, 11), num(m, i, 12),
                        num(m, i, 13), num(m, i, 14), num(m, i, 15), num(m, i, 16), num(m, i, 17), m.getValueAt(i, 18).toString(),
                        Boolean.TRUE.equals(m.getValueAt(i, 19)) ? "1" : "0", lista.getIdusuario());
            }
            // Any answer other than "1" is logged and everything is rolled back.
            terminar(cn, r);
        } catch (SQLException ex) {
            // The driver's message becomes the answer, so opRet ends 0.
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        p.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** A number of the price grid as the user typed it ("1,250.00"); blank is 0. */
    private static double num(ModelClass m, int fila, int columna) {
        // Commas are treated only as thousands separators: "1,250.00" gives 1250.0 and "12,5"
        // gives 125.0. Null or blank is 0; any other text throws NumberFormatException.
        Object v = m.getValueAt(fila, columna);
        String s = v == null ? "" : v.toString().replace(",", "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /**
     * Commits only on the exact "1"; anything else is logged as a warning, then rolled back.
     */
    private void terminar(Connection cn, String r) throws SQLException {
        if (r.equals("1")) {
            cn.commit();
        } else {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, r);
            cn.rollback();
        }
    }

    /**
     * Changes the product whose code is idProducto; its short code stays the one it was given
     * (the form's minicodigo field shows the next free one, not the product's).
     */
    public String ActualizaProducto(IdProducto p, IdSubGrupo subGrupo, IdGrupo grupo, IdColor color, IdTalla talla, IdMarca marca) {
        // codigo_equivalente is not touched, nor the warehouse or price rows; blank codbar is
        // stored as null. The code is trimmed to match the key.
        String r = ejecutar("update configuracion.producto set descripcion = ?, descripcion_larga = ?, codbar = nullif(?, ''),"
                + " idsubgrupo = ?::int, idmarca = ?, idcolor = ?, idtalla = ?, idcombo = ?,"
                + " generico = ?, inc_serie = ?, inc_barra = ?, prod_serv = ?, estado = ?, impuesto = ?, porcent_igv = ?,"
                + " partida_arancelaria = ?, ubica_almacen = ?, pide_objetivos = ?, obs_compra = ?, obs_venta = ?, controla_stock = ?,"
                + " dev_envaces = ?, reintegro_tributario = ?, perecible = ?, sujeto_persepcion = ?, idusuario = ?"
                + " where idproducto = ?",
                p.getDescripcion(), p.getDescripcion_larga(), p.getCodbar(), subGrupo.getCod_subgrupo(),
                marca.getCodigo(), color.getIdGenerico(), talla.getIdGenerico(), p.getIdCombo(), p.getGenerico(), p.getInc_serie(),
                p.getInc_barra(), p.getProd_serv(), p.getEstado(), p.getImpuesto(), p.getPorcent_igv(), p.getPartida_arancelaria(),
                p.getUbica_almacen(), p.getPide_objetivos(), p.getObs_compra(), p.getObs_venta(), p.getControla_stock(),
                p.getDev_envaces(), p.getReintegro_tributario(), p.getPerecible(), p.getSujeto_persepcion(), p.getIdusuario(),
                p.getIdProducto().trim());
        p.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /**
     * op 1 adds a price of the product for the list, unit (unidad's codigo) and price type of
     * lista, op 2 changes it.
     */
    public String InserListaPrecios(IdProducto p, IdListaPrecios l, IdUnidadMedida unidad, IdMoneda moneda) {
        // One array serves both statements: the first 22 values are the data columns, the last
        // four the key (list, product, unit, price type), which are the insert's last columns and
        // the update's where clause, so the order must stay.
        Object[] v = {l.getCosto(), l.getFlete(), l.getOtros_costos(), l.getPeso(), l.getCosto_unitario(), l.getPvp(),
            l.getPorcent_utilidad(), l.getVal_unidad(), l.getVal_minimo(), l.getPrecio1(), l.getPrecio2(), l.getPrecio3(),
            l.getPrecio4(), l.getPrecio5(), l.getPorcent_util1(), l.getPorcent_util2(), l.getPorcent_util3(), l.getPorcent_util4(),
            l.getPorcent_util5(), l.getDefaul(), l.getEstado(), l.getIdusuario(),
            l.getIdlistaprecios(), p.getIdProducto().trim(), unidad.getCodigo(), l.getIdtipos_precio()};
        // Any op other than 1 updates; the unit is cast to int in both.
        String r = l.getOp() == 1
                ? ejecutar("insert into configuracion.lista_precios_producto (costo, flete, otros_costos, peso, costo_unitario, pvp,"
                        + " porcent_utilidad, val_unidad, val_minimo, precio1, precio2, precio3, precio4, precio5, porcent_util1,"
                        + " porcent_util2, porcent_util3, porcent_util4, porcent_util5, predeterminado, estado, idusuario,"
                        + " idlistaprecios, idproducto, idunimed, idtipos_precio)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?::int, ?)", v)
                : ejecutar("update configuracion.lista_precios_producto set costo = ?, flete = ?, otros_costos = ?, peso = ?,"
                        + " costo_unitario = ?, pvp = ?, porcent_utilidad = ?, val_unidad = ?, val_minimo = ?, precio1 = ?, precio2 = ?,"
                        + " precio3 = ?, precio4 = ?, precio5 = ?, porcent_util1 = ?, porcent_util2 = ?, porcent_util3 = ?,"
                        + " porcent_util4 = ?, porcent_util5 = ?, predeterminado = ?, estado = ?, idusuario = ?"
                        + " where idlistaprecios = ? and idproducto = ? and idunimed = ?::int and idtipos_precio = ?", v);
        l.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** The technical sheet of a product, by the column numbers of caracteristicas_producto. */
    public ListTableModel v_listar_caracteristicas(IdProducto id) {
        return consultar("select * from configuracion.caracteristicas_producto " + id.getCondicion());
    }

    /** op 1 adds the product's technical sheet, op 2 changes the one whose id is idCaracteristica. */
    public String GrabarSereiesfacturas(IdSeriesProductos s) {
        // The last value is idCaracteristica for op 2, the update's where, else idproducto, the
        // insert's last column.
        Object[] v = {s.getIdmarca(), s.getColor(), s.getCat_clase(), s.getAnio_fabricacion(), s.getModelo(), s.getPotencia_motor(),
            s.getCombustible(), s.getCarroceria(), s.getFormula_rodante(), s.getNro_ruedas(), s.getNro_ejes(), s.getLongitud(),
            s.getAncho(), s.getAltura(), s.getPeso_bruto(), s.getPeso_neto(), s.getCarga_util(), s.getNro_asientos(),
            s.getNro_pasajeros(), s.getNro_cilindros(), s.getCilindrada(), s.getVersions(), s.getNroserie(), s.getNro_chasis(),
            s.getNro_motor(), s.getTraccion(), s.getCodigo_cayman(), s.getDist_entre_ejes(), s.getNro_puertas(),
            s.getAnio_modelo(), s.getNro_unidad(), s.getOp() == 2 ? s.getIdCaracteristica() : s.getIdproducto()};
        // Must keep the order of the first 31 values; getVersions fills version.
        String columnas = "idmarca, color, cat_clase, anio_fabricacion, modelo, potencia_motor, combustible, carroceria,"
                + " formula_rodante, nro_ruedas, nro_ejes, longitud, ancho, altura, peso_bruto, peso_neto, carga_util, nro_asientos,"
                + " nro_pasajeros, nro_cilindros, cilindrada, version, nroserie, nro_chasis, nro_motor, traccion, codigo_cayman,"
                + " dist_entre_ejes, nro_puertas, anio_modelo, nro_unidad";
        // Any op other than 2 inserts. The update sets the 31 columns as one row, so marcas(31)
        // plus the where placeholder take all 32 values.
        String r = s.getOp() == 2
                ? ejecutar("update configuracion.caracteristicas_producto set (" + columnas + ") = (" + marcas(31)
                        + ") where idcaracteristica = ?::int", v)
                : ejecutar("insert into configuracion.caracteristicas_producto (" + columnas + ", idproducto) values ("
                        + marcas(32) + ")", v);
        s.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /**
     * marcas(3) gives "?, ?, ?".
     */
    private static String marcas(int n) {
        return String.join(", ", java.util.Collections.nCopies(n, "?"));
    }

    /** The serial numbers that went out with a sale (filter idfacturacion): 0 code, 1 series, 2 product, 3 engine, 4 chassis, 5 unit, 6 state. */
    public ListTableModel v_listar_series_productos(IdProducto id) {
        return consultar("select * from ventas.v_listar_series_productos " + id.getCondicion());
    }

    /** The serial numbers in the system (the series dialogs count them to refuse a repeated one): the rows of ListarSeriesproductos. */
    public ListTableModel ListSeriesProductos(IdProducto id) {
        return ListarSeriesproductos(id);
    }

    /** The products' serial numbers (almacen.v_listar_series_productos; filters idproducto, id_unimed_compra, idalmacen, estado, idpedido ...): 4 series, 19 engine, 38 idserie, 40 warehouse (the view gives all 45). */
    public ListTableModel ListarSeriesproductos(IdProducto id) {
        return consultar("select * from almacen.v_listar_series_productos " + id.getCondicion());
    }

    /** An order's serial numbers (ventas.v_listar_series_pedido, filter idpedido): 0 idserie, 1 engine, 2 product, 3 state, 8 unit, 9 series. */
    public ListTableModel ListarSeries(IdProducto id) {
        return consultar("select * from ventas.v_listar_series_pedido " + id.getCondicion());
    }

    /** The products that a warehouse keeps, for the kardex: 0 idalmacen, 1 familia, 2 idproducto, 3 descripcion. */
    public ListTableModel v_listar_producto_kardex(IdProducto id) {
        // The order by follows condicion, so condicion must not end with its own order by or
        // limit.
        return consultar("select * from almacen.v_listar_producto_kardex " + id.getCondicion() + " order by idproducto");
    }

    /** The products of each warehouse with their stock and initial inventory (almacen.v_listar_saldos_iniciales): 0 idalmacen,
     * 1 almacen, 2 idproducto, 3 descripcion, 4 idunimed, 5 unidad, 6 stock, 7 costo, 8 valor. */
    public ListTableModel ListarSaldosIniciales(IdProducto id) {
        // Same here: condicion may hold a where but no order by.
        return consultar("select * from almacen.v_listar_saldos_iniciales " + id.getCondicion() + " order by idalmacen, idproducto");
    }

    /**
     * Sets the initial inventory of the product in the warehouse (quantity stock at unit cost costo),
     * where its kardex starts: {"Ok"}, else {"Error", the message}.
     */
    public Object[] ActualizarInventario(IdProducto p) {
        // One row per warehouse and product: a second call replaces quantity and cost instead of
        // adding.
        String msg = ejecutar("insert into almacen.inventario_inicial (idalmacen, idproducto, cantidad, costo) values (?, ?, ?, ?)"
                + " on conflict (idalmacen, idproducto) do update set cantidad = excluded.cantidad, costo = excluded.costo",
                p.getIdalmacen(), p.getIdProducto(), p.getStock(), p.getCosto());
        return "1".equals(msg) ? new Object[]{"Ok"} : new Object[]{"Error", msg};
    }

    /** The price list of the products for the report (configuracion.v_rpt_lista_precios). */
    public ResultSet Lista_de_precios_rpt_r(IdProducto id) {
        try {
            // The result set and its statement are left open for the report to read; on failure
            // the error is logged and callers get null.
            return conexion().createStatement().executeQuery("select * from configuracion.v_rpt_lista_precios " + id.getCondicion());
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(LogProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            return null;
        }
    }

    /** The same rows as a table. */
    public ListTableModel Lista_de_precios_rpt(IdProducto id) {
        return consultar("select * from configuracion.v_rpt_lista_precios " + id.getCondicion());
    }

    /** Products as a table, for checks on the conditions the forms build (idproducto, inc_serie): 0 idproducto, 1 name. */
    public ListTableModel ListProductos(IdProducto id) {
        // Column 2 is inc_serie, which the forms check.
        return consultar("select idproducto, descripcion, inc_serie from configuracion.producto " + id.getCondicion());
    }

    /**
     * The migrated products (grid: 0 sub-group, 1 code, 2 description, 3 brand): each is added or,
     * when its code exists, renamed; a brand that is not in the catalog is left blank.
     */
    public String GrabarProducImportar(IdProducto p) {
        ModelClass m = p.getModelDetalle();
        // A new code inserts the whole row; an existing one only gets the new description, keeping
        // its subgroup and brand. An unknown brand makes the subquery give null, and a blank
        // subgroup fails the int cast.
        return grabarFilas(m, "insert into configuracion.producto (idsubgrupo, idproducto, descripcion, idmarca, idusuario)"
                + " values (?::int, ?, ?, (select idmarca from configuracion.marca where idmarca = ?), ?)"
                + " on conflict (idproducto) do update set descripcion = excluded.descripcion",
                i -> new Object[]{texto(m, i, 0), texto(m, i, 1), texto(m, i, 2), texto(m, i, 3), p.getIdusuario()});
    }

    /** The migrated stocks (grid: 0 product, 1 warehouse, 4 stock): each product's stock in that warehouse. */
    public String GrabarProduc_stocksImportar(IdProducto p) {
        ModelClass m = p.getModelDetalle();
        // An existing stock is replaced, not added to.
        return grabarFilas(m, "insert into configuracion.producto_almacen (idproducto, idalmacen, stock) values (?, ?::int, ?)"
                + " on conflict (idproducto, idalmacen) do update set stock = excluded.stock",
                i -> new Object[]{texto(m, i, 0), texto(m, i, 1), num(m, i, 4)});
    }

    /** Price 1 of the migrated units (see precios). */
    public String GrabarListaPrecios(IdProducto p) {
        return precios(p, 1);
    }

    /** Price 2 of the migrated units (see precios). */
    public String GrabarListaPrecios_2(IdProducto p) {
        return precios(p, 2);
    }

    /** Price 3 of the migrated units (see precios). */
    public String GrabarListaPrecios_3(IdProducto p) {
        return precios(p, 3);
    }

    /**
     * The migrated units and prices (grid: 0 product, 1 unit's abbreviation, 2 unit cost, 3 weight,
     * 4-6 prices 1-3, 7 units per unit, 8-10 % profit 1-3): price n and its profit go to the
     * product's cash price (type 01) in that unit on the first price list, with its cost, weight
     * and units.
     */
    private String precios(IdProducto p, int n) {
        ModelClass m = p.getModelDetalle();
        // n is spliced into column names; callers pass 1 to 3, and n 2 takes its price from column
        // 5 and its profit from column 9. The row goes to the lowest idlistaprecios and the lowest
        // idunimed with that abbreviation; an unknown abbreviation gives a null unit. The upsert
        // leaves the other prices alone, so the three calls fill one row.
        return grabarFilas(m, "insert into configuracion.lista_precios_producto (idlistaprecios, idproducto, idunimed, idtipos_precio,"
                + " costo_unitario, peso, val_unidad, precio" + n + ", porcent_util" + n + ", idusuario)"
                + " values ((select min(idlistaprecios) from configuracion.listaprecios), ?,"
                + " (select min(idunimed) from configuracion.unidadmedida where abreviatura = ?), '01', ?, ?, ?, ?, ?, ?)"
                + " on conflict (idlistaprecios, idproducto, idunimed, idtipos_precio) do update set costo_unitario = excluded.costo_unitario,"
                + " peso = excluded.peso, val_unidad = excluded.val_unidad, precio" + n + " = excluded.precio" + n
                + ", porcent_util" + n + " = excluded.porcent_util" + n,
                i -> new Object[]{texto(m, i, 0), texto(m, i, 1), num(m, i, 2), num(m, i, 3), num(m, i, 7), num(m, i, 3 + n),
                    num(m, i, 7 + n), p.getIdusuario()});
    }

    /**
     * Null is "", other values are trimmed text.
     */
    private static String texto(ModelClass m, int fila, int columna) {
        Object v = m.getValueAt(fila, columna);
        return v == null ? "" : v.toString().trim();
    }
}
