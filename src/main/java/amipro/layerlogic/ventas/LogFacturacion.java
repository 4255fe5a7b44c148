package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.amipro.TableModel.ListTableModel;

/** Sales documents and their instalments. */
public class LogFacturacion extends Datos {

    /**
     * Sales documents: 0 idfacturacion, 1 documento, 2 fecha_emision, 3 moneda, 4 total,
     * 5 idcliente, 6 cliente, 7 nro_documento, 8 estado, 9 tipocambio; filtered by nro_serie,
     * nro_comprobante (the number alone), idtipcomprobante or cliente.
     */
    public ListTableModel V_LISTAR_CAB_FACTURACION_GEN_1(IdFacturacion id) {
        // condicion is appended verbatim, as in every view listing below: empty, or a full where
        // or order clause.
        return consultar("select * from ventas.v_listar_cab_facturacion_gen_1 " + id.getCondicion());
    }

    /**
     * Instalments of a sale: 0 idcuota, 1 idfacturacion, 2 nro_cuota, 3 vencimiento, 4 importe,
     * 5 ncr, 6 dscto, 7 mora, 8 amortizacion, 9 saldo, 10 dias vencidos, 11 ultimo pago, 12 estado.
     */
    public ListTableModel v_listar_cuotas_hists(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_cuotas_hists " + id.getCondicion());
    }

    /**
     * Sales documents of a client: 0 idfacturacion, 1 fecha_emision, 2 fecha_registro, 3 comprobante,
     * 4 moneda, 5 total, 6 tipocambio, 7 forma de pago, 8 idcliente, 9 nro_documento,
     * 10 idtipcomprobante, 11 estado, 12 impreso, 13 idtienda, 14 nombre, 15 iddircliente,
     * 16 forma de pago, 17 usuario, 18 idempresa.
     */
    public ListTableModel v_listar_cabecera_facturacion_ventas(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_cabecera_facturacion_ventas " + id.getCondicion());
    }

    /**
     * A client's sales history: 0 cliente, 1 documento, 2 forma de pago, 3 fecha, 4 vencimiento,
     * 5 moneda, 6 importe, 7 ncr, 8 dscto, 9 mora, 10 pagos, 11 saldo, 12 tipocambio, 13 dias
     * vencidos, 14 ultimo pago, 15 vendedor, 16 usuario, 17 idfacturacion; filtered by idcliente,
     * fecha_emision or comprobante.
     */
    public ListTableModel v_listar_ctas_historico_ventas(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_ctas_historico_ventas " + id.getCondicion());
    }

    /**
     * Sales documents to verify (view ventas.v_listar_verificacion_ventas): 1 type, 2 series,
     * 3 number, 4 registered, 5 salesperson, 6 client, 7 payment form, 8 currency, 9 net, 10 igv,
     * 11 total, 12 header less lines, 13 gross profit, 14 user, 15 type of sale, 16 state,
     * 17 type of sale's code, 20 amortised; filtered by anulado, idtipventa, fecha_emision,
     * nro_serie and idtipcomprobante.
     */
    public ListTableModel v_listar_verificacion_ventas(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_verificacion_ventas " + id.getCondicion());
    }

    /**
     * Deletes a sale for good: marks it eliminated (eliminado 'S', with the user and the time) and
     * annulled (estado '0', so no listing or debt counts it) and drops its instalments. opRet 1 when
     * it went; else the message to show.
     */
    public String EliminarVenta(IdFacturacion id) {
        // opRet starts at 0, so every early return reports failure.
        id.setOpRet(0);
        // One statement. The instalments are deleted only for the sale the update really touched.
        // The eliminado = 'N' guard makes a second call change nothing and count 0.
        ListTableModel t = consultar("with f as (update ventas.facturacion set eliminado = 'S', estado = '0', idusuario_elimina = ?, fecha_elimina = now() "
                + "where idfacturacion = ? and eliminado = 'N' returning idfacturacion), "
                + "c as (delete from ventas.cuotas where idfacturacion in (select idfacturacion from f)) select count(*) from f",
                id.getIdusuario(), id.getIdfacturacion());
        // Without its count row, the statement is taken as not having run.
        if (t.getRowCount() == 0) {
            return "No se pudo eliminar el comprobante";
        }
        // A count of 0 means the id is unknown or was deleted before.
        if (((Number) t.getValueAt(0, 0)).intValue() == 0) {
            return "El comprobante no existe o ya fue eliminado";
        }
        id.setOpRet(1);
        return "1";
    }

    /** Adds a quantity (base units, negative to take) to a product's stock in a warehouse. */
    public static final String SUMAR_STOCK = "insert into configuracion.producto_almacen (idproducto, idalmacen, stock) values (?, ?, ?)"
            + " on conflict (idproducto, idalmacen) do update set stock = producto_almacen.stock + excluded.stock";

    /** A serial number that goes out with a document (id, product, series, chassis, unit); the stock's series follows it (23_series.sql). */
    public static final String SERIE_VENDIDA = "insert into ventas.det_series_facturacion (idfacturacion, idproducto, nroserie, nro_chasis, idunimed)"
            + " values (?, ?, ?, coalesce(?, ''), coalesce(nullif(?, ''), '1')) on conflict do nothing";

    /**
     * Changes a sale's line (item, old product) for another product, unit, price, quantity and
     * warehouse in one transaction: the old units go back to their warehouse with their serial
     * numbers, the new ones leave the new warehouse (refused when it holds too few) with the series
     * of the grid (columns 1 product, 2 series, 3 state; A or D dropped), and the sale's totals follow.
     * opRet 1 when it went; the first entry is "1" or the message to show.
     */
    public String[] CangearItemMov(IdFacturacion f, amipro.layeridentidad.ventas.IdDetalle d) {
        f.setOpRet(0);
        String r;
        try {
            java.sql.Connection c = conexion();
            // Committed only when every step of cambiarItem answered "1"; any other answer rolls
            // its writes back.
            c.setAutoCommit(false);
            r = cambiarItem(f, d);
            if (r.equals("1")) {
                c.commit();
                f.setOpRet(1);
            } else {
                c.rollback();
            }
        } catch (SQLException ex) {
            // Only SQLException is caught here; a RuntimeException leaves this method after the
            // connection is closed.
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        return new String[]{r};
    }

    private String cambiarItem(IdFacturacion f, amipro.layeridentidad.ventas.IdDetalle d) {
        // The old quantity in base units is cantidad × the old unit's equivalencia, or × 1 for an
        // unknown unit: 2 boxes of 12 give 24. No row means the item or old product is not on this
        // document.
        ListTableModel anterior = consultar("select d.cantidad * coalesce(u.equivalencia, 1) from ventas.det_facturacion d"
                + " left join configuracion.unidadmedida u on u.idunimed::text = ? where d.idfacturacion = ? and d.item = ? and d.idproducto = ?",
                d.getIdUnimed_old(), f.getIdfacturacion(), d.getItem(), d.getIdProducto_old());
        if (anterior.getRowCount() == 0) {
            return "El item no pertenece al comprobante";
        }
        ListTableModel producto = consultar("select p.descripcion, u.abreviatura, u.equivalencia from configuracion.producto p"
                + " join configuracion.unidadmedida u on u.idunimed::text = ? where p.idproducto = ?", d.getIdUnimed(), d.getIdProducto());
        if (producto.getRowCount() == 0) {
            return "No existe el producto con esa unidad de medida";
        }
        // Base units that leave: a new quantity of 3 in a unit of equivalencia 6 takes out 18.
        double sale = f.getCantidad() * ((Number) producto.getValueAt(0, 2)).doubleValue();
        // The old units go back before the stock check, so reusing the same product and warehouse
        // counts them. Returning 24 to a warehouse holding 0 lets 18 go out.
        String r = ejecutar(SUMAR_STOCK, d.getIdProducto_old(), f.getIdalmacen_old(), anterior.getValueAt(0, 0));
        ListTableModel stock = consultar("select stock from configuracion.producto_almacen where idproducto = ? and idalmacen = ? and stock >= ?",
                d.getIdProducto(), f.getIdalmacen_new(), sale);
        // Refused for stock only when the return went through; otherwise r carries the failure's
        // message on.
        if (r.equals("1") && stock.getRowCount() == 0) {
            return "No hay stock suficiente en el almacen elegido";
        }
        // Each later step runs only while r is "1", so the first failure's message is the answer.
        r = r.equals("1") ? ejecutar(SUMAR_STOCK, d.getIdProducto(), f.getIdalmacen_new(), -sale) : r;
        // importe is quantity × price less the line's stored discount %, rounded to 2: 3 × 10.00
        // at 10% gives 27.00.
        r = r.equals("1") ? ejecutar("update ventas.det_facturacion set idproducto = ?, descripcion = ?, unidad = ?, idalmacen = ?, cantidad = ?,"
                + " precio = ?, importe = round(?::numeric * ?::numeric * (1 - dscto / 100), 2) where idfacturacion = ? and item = ?",
                d.getIdProducto(), producto.getValueAt(0, 0), producto.getValueAt(0, 1), f.getIdalmacen_new(), f.getCantidad(), d.getPrecio(),
                f.getCantidad(), d.getPrecio(), f.getIdfacturacion(), d.getItem()) : r;
        // Every series of the old product on this document is dropped; the grid's rows are written
        // back next.
        r = r.equals("1") ? ejecutar("delete from ventas.det_series_facturacion where idfacturacion = ? and idproducto = ?",
                f.getIdfacturacion(), d.getIdProducto_old()) : r;
        // A null grid writes no series, and the loop stops at the first failed write.
        for (int i = 0; d.getModelSeries() != null && i < d.getModelSeries().getRowCount() && r.equals("1"); i++) {
            if (!"A".equals(d.getModelSeries().getValueAt(i, 3)) && !"D".equals(d.getModelSeries().getValueAt(i, 3))) {
                r = ejecutar(SERIE_VENDIDA, f.getIdfacturacion(), d.getModelSeries().getValueAt(i, 1), d.getModelSeries().getValueAt(i, 2),
                        d.getModelSeries().getValueAt(i, 8), d.getModelSeries().getValueAt(i, 5));
            }
        }
        // Totals come from all the document's lines. Each line's net is importe × 100 / (100 +
        // porc_igv), rounded, and igv = total − subtotal, so the three add up: 118.00 at 18% gives
        // 100.00 and 18.00.
        return r.equals("1") ? ejecutar("update ventas.facturacion f set total = t.total, subtotal = t.subtotal, igv = t.total - t.subtotal"
                + " from (select sum(importe) as total, sum(round(importe * 100 / (100 + porc_igv), 2)) as subtotal from ventas.det_facturacion"
                + " where idfacturacion = ?) t where f.idfacturacion = ?", f.getIdfacturacion(), f.getIdfacturacion()) : r;
    }

    /**
     * The payments of credit instalments that the boxes took in (view ventas.v_listar_vericacion_cobransas):
     * 1 receipt type, 2 series, 3 number, 4 when, 5 the credit, 6 client's document, 7 client's code,
     * 8 client, 9 currency, 10 the credit's amount, 11 paid, 12 salesperson, 13 user, 14 box,
     * 15 annulled ('1'), 16 instalment; filtered by nrocuota, anulado, fecha_mov, cliente, documento,
     * idtipventa and idcaja.
     */
    public ListTableModel V_LISTAR_VERICACION_COBRANSAS(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_vericacion_cobransas " + id.getCondicion());
    }

    /** The same rows for the report, read by the names of its fields; readable once the connection is closed. */
    public ResultSet V_LISTAR_VERICACION_COBRANSAS_R(IdFacturacion id) throws SQLException {
        // The CachedRowSet copies the rows into memory, so they stay readable after the statement,
        // the result and the connection are closed.
        try (PreparedStatement ps = conexion().prepareStatement("select * from ventas.v_listar_vericacion_cobransas " + id.getCondicion());
                ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } finally {
            closeConnection();
        }
    }

    /**
     * The cash settlement panel's documents (caja.frmLiquidacionCaja) of the days params 0 to 1
     * (dd/MM/yyyy), a row per document type and series: 0 type, 1 first and 2 last number, 3 how
     * many, 4 annulled, 5 numbers missing between, 6 cash and 7 credit in soles, 8 cash and
     * 9 credit in dollars (of the valid ones), 10 type's code, 11 series. The sales documents not
     * deleted for good, by idtipventa (2 credit).
     */
    public ListTableModel ListarDocumenosVentas(IdFacturacion id) {
        // Only documents not deleted for good. estado '0' counts as annulled, and idtipventa 2 as
        // credit.
        return consultar("select abreviatura, del, al, nro, anul, falta, cont_s, cred_s, cont_d, cred_d, tipo, serie from (" + liquidacion(
                "select idtipcomprobante as tipo, serie, numero as nro, estado = '0' as anulado, iddivisa, idtipventa = 2 as credito, total"
                + " from ventas.facturacion where eliminado = 'N' and fecha_emision between cast(? as date) and cast(? as date)")
                + ") l order by tipo, serie", id.getParams().get(0), id.getParams().get(1));
    }

    /** The same rows for the orders (ventas.pedido) of the days params 0 to 1. */
    public ListTableModel ListarPedidos(IdFacturacion id) {
        // For orders, annulled is anulado = '1'; ventas.pedido has no eliminado filter here.
        return consultar("select abreviatura, del, al, nro, anul, falta, cont_s, cred_s, cont_d, cred_d, tipo, serie from (" + liquidacion(
                "select idtipcomprobante as tipo, serie, nro_comprobante as nro, anulado = '1' as anulado, iddivisa, idtipventa = 2 as credito,"
                + " total from ventas.pedido where fecha_emision between cast(? as date) and cast(? as date)")
                + ") l order by tipo, serie", id.getParams().get(0), id.getParams().get(1));
    }

    /**
     * The receipts of the credits' payments (ventas.pagos_cuota) of the days params 1 to 2, a
     * row per receipt type and series: 0 type and series, 1 first and 2 last number, 3 how many,
     * 4 annulled, 5 numbers missing between, 6 paid in soles, 7 in dollars, 8 type's code, 9 series.
     */
    public ListTableModel ListarCobranzasRealizdas(IdFacturacion id) {
        // The days come from params 1 and 2, not 0 and 1. credito is always false, so only the
        // cash columns are read, and total includes the mora. Only payments of a credit
        // (idcuenta_xcobrar set) are counted.
        return consultar("select abreviatura || ' ' || serie, del, al, nro, anul, falta, cont_s, cont_d, tipo, serie from (" + liquidacion(
                "select idtipcomprobante as tipo, serie, nro_documento as nro, anulado = '1' as anulado, iddivisa, false as credito,"
                + " monto + mora as total from ventas.pagos_cuota where idcuenta_xcobrar is not null"
                + " and fecha_mov::date between cast(? as date) and cast(? as date)")
                + ") l order by tipo, serie", id.getParams().get(1), id.getParams().get(2));
    }

    /** Documents (tipo, serie, nro, anulado, iddivisa, credito, total) summed by type and series. */
    private static String liquidacion(String filas) {
        // falta counts the numbers missing between the lowest and highest numeric nro: 5, 6 and 9
        // give 9 − 5 + 1 − 3 = 2 (7 and 8). Non-numeric numbers stay out of falta. Annulled
        // documents count in nro and anul but in no sum. iddivisa 1 is soles and 2 dollars. Types
        // without a tipcomprobante row drop out through the inner join.
        return "select t.abreviatura, x.tipo, x.serie, min(x.nro) as del, max(x.nro) as al, count(*) as nro,"
                + " count(*) filter (where x.anulado) as anul, coalesce(max(x.n) - min(x.n) + 1 - count(x.n), 0) as falta,"
                + " coalesce(sum(x.total) filter (where not x.anulado and x.iddivisa = 1 and not x.credito), 0) as cont_s,"
                + " coalesce(sum(x.total) filter (where not x.anulado and x.iddivisa = 1 and x.credito), 0) as cred_s,"
                + " coalesce(sum(x.total) filter (where not x.anulado and x.iddivisa = 2 and not x.credito), 0) as cont_d,"
                + " coalesce(sum(x.total) filter (where not x.anulado and x.iddivisa = 2 and x.credito), 0) as cred_d"
                + " from (select y.*, case when y.nro ~ '^[0-9]+$' then y.nro::bigint end as n from (" + filas + ") y) x"
                + " join configuracion.tipcomprobante t on t.idtipcomprobante = x.tipo group by t.abreviatura, x.tipo, x.serie";
    }

    /** Annuls the sale idfacturacion as AnularVenta does, and the remission guides that it billed (estado 0, anulado S). */
    public String AnularVenta_Saldos_iniciales(IdFacturacion id) {
        // Guides and instalments change only when the sale's row existed, all in one statement.
        String r = ejecutar("with f as (update ventas.facturacion set estado = '0' where idfacturacion = ? returning idfacturacion),"
                + " c as (update ventas.cuotas set estado = 'E' where idfacturacion in (select idfacturacion from f))"
                + " update almacen.guiaremision set estado = '0', anulado = 'S' where idfacturacion in (select idfacturacion from f)",
                id.getIdfacturacion());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * An opening balance (ventas.frmIngSaldosIniciales): a sale made before the system, in one
     * transaction: a client not yet registered (f without idcliente) first, with its address on its
     * route; the sales document (ventas.facturacion) with its lines (the grid: 1 product,
     * 2 description, 3 unit, 5 quantity, 6 price, 7 % discount, 10 total, 11 % IGV, 12 item,
     * 13 warehouse, 14 unit code, 15 price type, 16 price list; no stock moves, the goods left
     * before; estado_credito S with the credit, its days and box) and its series (d's series grid: 1 product, 2 series, 5 unit, 8 chassis); when cr's
     * grid has rows (0 number, 1 due date, 2 capital, 3 interest, 4 amount, 5 paid) the credit
     * (ventas.cuentas_xcobrar) with those instalments, and when f's op2 is 1 its initial payment
     * (mov: TOTAL_MOVIMEINTO, received, change; cr: receipt type, series and number) as the payment of
     * instalment 0 in box caja (ventas.pagos_cuota). The series' numbers move on. opRet is 1 and
     * idMovretorno the new sale's id when it went through; else the message.
     */
    public String grabarSaldosIniciales(IdFacturacion f, amipro.layeridentidad.ventas.IdDetalle d, amipro.layeridentidad.configuracion.IdCliente cli,
            amipro.layeridentidad.configuracion.IdFormaPago fp, amipro.layeridentidad.configuracion.IdCaja caja,
            amipro.layeridentidad.configuracion.IdTurno turno, amipro.layeridentidad.configuracion.IdTipoVenta tv,
            amipro.layeridentidad.configuracion.IdTipoComprobante tc, amipro.layeridentidad.configuracion.IdMoneda mon,
            amipro.layeridentidad.ventas.IdPedidos ped, amipro.layeridentidad.creditos.IdCreditos cr, amipro.layeridentidad.operaciones.IdMovimientosCaja mov) {
        f.setOpRet(0);
        try {
            java.sql.Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                String tipo = tc.getIdTipComprobante();
                utils.ModelClass cuotas = cr.getModelCreditos();
                boolean credito = cuotas != null && cuotas.getRowCount() > 0;
                // A client is created only when idcliente is null or blank. Its id is the largest
                // idcliente plus one, so every idcliente must cast to integer. The code pads that
                // number: 57 gives C0057.
                if (f.getIdcliente() == null || f.getIdcliente().trim().isEmpty()) {
                    f.setIdcliente(valorUnico("insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, idtienda)"
                            + " select n, 'C' || lpad(n, 4, '0'), ?, ?, ? from (select (coalesce(max(idcliente::integer), 0) + 1)::text n"
                            + " from configuracion.cliente) x returning idcliente", cli.getNombre(), cli.getNro_documento(), f.getIdTienda()));
                    // The address id is likewise the largest in the whole table plus one, bound to
                    // this client.
                    f.setIddircliente(valorUnico("insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta, cod_usuario)"
                            + " select coalesce(max(iddircliente::integer), 0) + 1, ?, ?, cast(? as integer), ? from configuracion.dircliente"
                            + " returning iddircliente", f.getIdcliente(), cli.getDirCliente(), cli.getIdruta(), f.getIdusuario()));
                }
                // A repeated type, series and number stops the save before the sale is written;
                // the throw also rolls back the client just inserted.
                if (!"0".equals(valorUnico("select count(*) from ventas.facturacion where idtipcomprobante = ? and serie = ? and numero = ?",
                        tipo, f.getSerie_documento(), f.getNro_documento()))) {
                    throw new SQLException("El comprobante " + f.getSerie_documento() + "-" + f.getNro_documento() + " ya existe");
                }
                // The new id is the largest numeric idfacturacion plus one, skipping non-numeric
                // ids: "120" and "A7" give "121", and an empty table gives "1".
                String id = valorUnico("select (coalesce(max(idfacturacion::bigint) filter (where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text"
                        + " from ventas.facturacion");
                // nro_comprobante is abreviatura/serie-numero. A missing exchange rate gives 1, a
                // blank address null, and a blank salesperson null. A null idtransaccion becomes
                // '20', idtipo_operacion 5, glosa '', and dias_credito 0.
                filasEscritas("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,"
                        + " idcliente, iddircliente, cliente, nro_documento, direccion, iddivisa, tipocambio, idformapago, subtotal, igv, total,"
                        + " impreso, idtienda, idusuario, idtipventa, idpersonal, idtransaccion, idtipo_operacion, glosa, estado_credito, dias_credito,"
                        + " idcaja) select ?, cast(? as timestamp)::date, t.abreviatura || '/' || ? || '-' || ?, t.idtipcomprobante, ?, ?, ?, nullif(?, ''),"
                        + " ?, ?, ?, ?, coalesce((select venta from sistema.tipocambio where idtipocambio = ?), 1), ?, ?, ?, ?, ?, ?, ?, ?,"
                        + " nullif(?, ''), coalesce(?, '20'), coalesce(?, 5), coalesce(?, ''), ?, coalesce(?, 0), ?"
                        + " from configuracion.tipcomprobante t where t.idtipcomprobante = ?",
                        id, f.getFecha_mov(), f.getSerie_documento(), f.getNro_documento(), f.getSerie_documento(), f.getNro_documento(),
                        f.getIdcliente(), f.getIddircliente(), cli.getNombre(), cli.getNro_documento(), cli.getDirCliente(), f.getIdDivisa(),
                        f.getIdtipocambio(), fp.getCodigo(), f.getMonto_subtotal(), f.getMonto_igv(), f.getMonto_total(),
                        "S".equals(f.getImpreso()) ? "S" : "N", f.getIdTienda(), f.getIdusuario(), tv.getIdtipventa(), f.getIdpersonal(),
                        f.getIdtransaccion(), f.getIdTipoOperacion(), f.getGlosa(), credito ? "S" : "N", f.getDias_credito(), caja.getIdcaja(), tipo);
                // Opening balances move no stock; the goods left before.
                lineasSaldoInicial(id, d.getDetalle());
                utils.ModelClass series = d.getModelSeries();
                // No on conflict here, so a repeated series fails the whole save.
                for (int i = 0; series != null && i < series.getRowCount(); i++) {
                    filasEscritas("insert into ventas.det_series_facturacion (idfacturacion, idproducto, nroserie, nro_chasis, idunimed)"
                            + " values (?, ?, ?, ?, coalesce(nullif(?, ''), '1'))", id, celda(series, i, 1), celda(series, i, 2),
                            celda(series, i, 8), celda(series, i, 5));
                }
                // There is a credit only when cr's grid has rows; its importe and
                // total_facturacion are both the sale's total.
                if (credito) {
                    String doc = valorUnico("select nro_comprobante from ventas.facturacion where idfacturacion = ?", id);
                    String cuenta = valorUnico("insert into ventas.cuentas_xcobrar (idfacturacion, documento, tipo, idcliente, iddircliente, idruta,"
                            + " fecha_emision, iddivisa, idformapago, importe, total_facturacion, idpersonal, glosa, idtienda, idusuario)"
                            + " values (?, ?, 'V', ?, nullif(?, ''), cast(nullif(?, '') as integer), cast(? as timestamp)::date, ?, ?, ?, ?,"
                            + " nullif(?, ''), coalesce(?, ''), ?, ?) returning idcuenta_xcobrar", id, doc, f.getIdcliente(), f.getIddircliente(),
                            f.getIdrutaCli(), f.getFecha_mov(), f.getIdDivisa(), fp.getCodigo(), f.getMonto_total(), f.getMonto_total(),
                            f.getIdpersonal(), f.getGlosa(), f.getIdTienda(), f.getIdusuario());
                    // An instalment is C once paid reaches its amount, else P: 100 paid of 100
                    // gives C, and 40 paid gives P.
                    for (int i = 0; i < cuotas.getRowCount(); i++) {
                        filasEscritas("insert into ventas.cuotas (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, capital, interes, importe,"
                                + " amortizacion, estado) select ?, cast(? as integer), cast(? as integer), cast(? as timestamp)::date, x.c, x.n, x.i, x.a,"
                                + " case when x.a >= x.i then 'C' else 'P' end from (select cast(? as numeric) c, cast(? as numeric) n,"
                                + " cast(? as numeric) i, cast(? as numeric) a) x", id, cuenta, celda(cuotas, i, 0), celda(cuotas, i, 1),
                                cifra(cuotas, i, 2), cifra(cuotas, i, 3), cifra(cuotas, i, 4), cifra(cuotas, i, 5));
                    }
                    if (f.getOp2() == 1) {
                        pagoCuotaCero(cuenta, f, fp, caja, cr, mov);
                    }
                }
                // Runs last, so the series moves on only for a save that reached this point. The
                // store is f's.
                correlativo(f.getNro_documento(), f.getIdTienda(), tipo, f.getSerie_documento());
                cn.commit();
                // Set only after the commit, so a failed save leaves idMovretorno as it was.
                f.setIdMovretorno(id);
                f.setOpRet(1);
                return "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
                return ex.getMessage();
            } finally {
                // Auto-commit is restored on every path before the connection is closed.
                cn.setAutoCommit(true);
            }
        } catch (SQLException ex) {
            // Reached when the connection or setAutoCommit fails; opRet stays 0.
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /**
     * Changes an opening balance (ventas.frmIngSaldosIniciales' update): the header of the sale
     * idfacturacion (client, date, document, currency, payment form, kind, amounts) and its lines
     * (f's modelDetalle, the grid that grabarSaldosIniciales reads), in one transaction. opRet is
     * 1 when it went through; else the message.
     */
    public String ActualizarFacturas(IdFacturacion f, amipro.layeridentidad.configuracion.IdCliente cli,
            amipro.layeridentidad.configuracion.IdFormaPago fp, amipro.layeridentidad.configuracion.IdTurno turno,
            amipro.layeridentidad.configuracion.IdTipoVenta tv, amipro.layeridentidad.configuracion.IdTipoComprobante tc,
            amipro.layeridentidad.ventas.IdPedidos ped) {
        f.setOpRet(0);
        try {
            java.sql.Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                // Matches only a sale that is not annulled, with a known document type. A blank
                // idcliente or iddircliente keeps the stored one, and a null idtipo_operacion
                // keeps the stored one.
                if (filasEscritas("update ventas.facturacion f set fecha_emision = cast(? as timestamp)::date,"
                        + " nro_comprobante = t.abreviatura || '/' || ? || '-' || ?, idtipcomprobante = t.idtipcomprobante, serie = ?, numero = ?,"
                        + " idcliente = coalesce(nullif(?, ''), f.idcliente), iddircliente = coalesce(nullif(?, ''), f.iddircliente), cliente = ?,"
                        + " nro_documento = ?, direccion = ?, iddivisa = ?, idformapago = ?, subtotal = ?, igv = ?, total = ?, idtipventa = ?,"
                        + " idpersonal = nullif(?, ''), idtipo_operacion = coalesce(?, f.idtipo_operacion)"
                        + " from configuracion.tipcomprobante t where t.idtipcomprobante = ? and f.idfacturacion = ? and f.estado <> '0'",
                        f.getFecha_mov(), f.getSerie_documento(), f.getNro_documento(), f.getSerie_documento(), f.getNro_documento(),
                        f.getIdcliente(), f.getIddircliente(), cli.getNombre(), cli.getNro_documento(), cli.getDirCliente(), f.getIdDivisa(),
                        fp.getCodigo(), f.getMonto_subtotal(), f.getMonto_igv(), f.getMonto_total(), tv.getIdtipventa(), f.getIdpersonal(),
                        f.getIdTipoOperacion(), tc.getIdTipComprobante(), f.getIdfacturacion()) == 0) {
                    cn.rollback();
                    return "La venta no existe o esta anulada";
                }
                // The lines are replaced whole and renumbered from 1. Stock, series and
                // instalments are not touched.
                filasEscritas("delete from ventas.det_facturacion where idfacturacion = ?", f.getIdfacturacion());
                lineasSaldoInicial(f.getIdfacturacion(), f.getModelDetalle());
                cn.commit();
                f.setOpRet(1);
                return "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
                return ex.getMessage();
            } finally {
                cn.setAutoCommit(true);
            }
        } catch (SQLException ex) {
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /**
     * The lines of the remission guides whose ids condicion lists ("1,2"), a row per product and
     * warehouse: 0 idproducto, 1 descripcion, 2 unidad, 3 idalmacen, 4 cantidad, 5 precio (the
     * product's default price), 6 subtotal, 7 IGV, 8 total, 9 idunimed, 10 idtipos_precio,
     * 11 idlistaprecios, 12 % IGV, 13 total, 14 costo, 15 controla_stock (1).
     */
    public ListTableModel AgruparGuiasRems(IdFacturacion id) {
        // Prices are taken as including a fixed 18% IGV: 1 × 118 gives 100.00 net and 18.00 IGV.
        // The product's default list row gives the price, or 0 without one. translate drops quotes
        // and spaces, so "'1', '2'" becomes the ids 1 and 2.
        return consultar("select x.idproducto, x.descripcion, x.unidad, x.idalmacen, x.cantidad, x.precio, round(x.cantidad * x.precio / 1.18, 2),"
                + " round(x.cantidad * x.precio - x.cantidad * x.precio / 1.18, 2), x.cantidad * x.precio, x.idunimed, x.idtipos_precio,"
                + " x.idlistaprecios, 18, x.cantidad * x.precio, x.costo, 1 from (select d.idproducto, d.descripcion, d.unidad, g.idalmacen,"
                + " sum(d.cantidad) as cantidad, coalesce(lp.precio1, 0) as precio, lp.idunimed, lp.idtipos_precio, lp.idlistaprecios,"
                + " coalesce(lp.costo_unitario, 0) as costo from almacen.guiaremision g join almacen.det_guiaremision d on d.idguiaremision = g.idguiaremision"
                + " left join lateral (select * from configuracion.lista_precios_producto l where l.idproducto = d.idproducto"
                + " order by l.predeterminado desc limit 1) lp on true"
                + " where g.idguiaremision = any (string_to_array(translate(?, ''' ', ''), ','))"
                + " group by d.idproducto, d.descripcion, d.unidad, g.idalmacen, lp.precio1, lp.idunimed, lp.idtipos_precio, lp.idlistaprecios,"
                + " lp.costo_unitario) x order by x.idproducto", id.getCondicion());
    }

    /** The opening balance's lines (grid columns as grabarSaldosIniciales lists them), on the open connection. */
    private void lineasSaldoInicial(String id, utils.ModelClass det) throws SQLException {
        // item counts only the lines written, so skipping blank rows leaves no gaps: products A,
        // blank, B become items 1 and 2.
        for (int i = 0, item = 0; det != null && i < det.getRowCount(); i++) {
            if (celda(det, i, 1).isEmpty()) {
                continue;
            }
            filasEscritas("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, unidad, cantidad, precio,"
                    + " dscto, porc_igv, importe, idunimed, idtipos_precio, idlistaprecios) values (?, ?, ?, ?, cast(? as integer), ?,"
                    + " cast(? as numeric), cast(? as numeric), cast(? as numeric), cast(? as numeric), cast(? as numeric),"
                    + " cast(nullif(?, '') as integer), nullif(?, ''), cast(nullif(?, '') as integer))", id, ++item, celda(det, i, 1),
                    celda(det, i, 2), cifra(det, i, 13).equals("0") ? "1" : cifra(det, i, 13), celda(det, i, 3), cifra(det, i, 5),
                    cifra(det, i, 6), cifra(det, i, 7), cifra(det, i, 11), cifra(det, i, 10), celda(det, i, 14), celda(det, i, 15),
                    celda(det, i, 16));
        }
    }

    /**
     * A credit's initial payment (mov: TOTAL_MOVIMEINTO, received, change; cr: receipt type, series,
     * number, glosa) as the payment of instalment 0 of account cuenta in box caja
     * (ventas.pagos_cuota), on the open connection; the receipt's series (the session's store's, which
     * gave its number in frmVisorFacCreditosMultiple) moves on.
     */
    private void pagoCuotaCero(String cuenta, IdFacturacion f, IdFormaPago fp, IdCaja caja, IdCreditos cr, IdMovimientosCaja mov)
            throws SQLException {
        // Always instalment 0. idtransaccion is bound as null, so it is always '31'. A blank
        // salesperson becomes null.
        filasEscritas("insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, fecha_mov, idtipcomprobante, serie, nro_documento,"
                + " iddivisa, idformapago, idcaja, monto, monto_recibido, monto_vuelto, glosa, idpersonal, idtransaccion, idtienda,"
                + " idusuario) values (cast(? as integer), 0, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, coalesce(?, ''),"
                + " nullif(?, ''), coalesce(?, '31'), ?, ?)", cuenta, f.getFecha_mov(), cr.getIdTipComprobante(), cr.getSerieComprobante(),
                cr.getNrocomprobante(), f.getIdDivisa(), fp.getCodigo(), caja.getIdcaja(), mov.getTOTAL_MOVIMEINTO(), mov.getMonto_recibido(),
                mov.getMonto_vuelto(), cr.getGlosa(), f.getIdpersonal(), null, f.getIdTienda(), f.getIdusuario());
        // The receipt's series is the session's store's, not f's.
        correlativo(cr.getNrocomprobante(), org.elretec.amipro.seguridad.frmIngreso.idTienda, cr.getIdTipComprobante(), cr.getSerieComprobante());
    }

    /**
     * Only all-digit numbers move the series, and greatest never moves it back: correlativo 40
     * with 35 stays 40, with 45 becomes 45, and "00045" reads as 45. More digits than an int holds
     * throw NumberFormatException, which the callers roll back.
     */
    private void correlativo(String numero, String tienda, String tipo, String serie) throws SQLException {
        if (numero != null && numero.trim().matches("\\d+")) {
            filasEscritas("update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ? and id_comprobante = ?"
                    + " and serie = ?", Integer.parseInt(numero.trim()), tienda, tipo, serie);
        }
    }

    /** A write on the open connection (in its transaction): the rows it touched. */
    private int filasEscritas(String sql, Object... valores) throws SQLException {
        // Closes the statement after running it; the connection stays open for the rest of the
        // transaction.
        try (PreparedStatement ps = conexion().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** The one value of a query on the open connection (in its transaction). */
    private String valorUnico(String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = conexion().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // No row becomes an SQLException, so the caller rolls back.
                if (!rs.next()) {
                    throw new SQLException("Sin resultado: " + sql);
                }
                return rs.getString(1);
            }
        }
    }

    /**
     * A null cell reads as "", and every value is trimmed.
     */
    private static String celda(utils.ModelClass m, int fila, int col) {
        return m.getValueAt(fila, col) == null ? "" : m.getValueAt(fila, col).toString().trim();
    }

    /**
     * Thousands commas are dropped and a blank becomes "0": "1,234.50" gives "1234.50".
     */
    private static String cifra(utils.ModelClass m, int fila, int col) {
        String v = celda(m, fila, col).replace(",", "");
        return v.isEmpty() ? "0" : v;
    }

    /**
     * Sales by client and month between fec_inicio and fec_caduca (credit notes subtract, voided and
     * deleted documents are left out): 0 cliente, 1..12 January..December; condicion filters the client's name.
     */
    public ListTableModel LISTAR_VENTAS_X_CLIENTES(IdFacturacion id) {
        // Type '06' counts negative. A month with no sales gives null, not 0, since the case has
        // no else.
        StringBuilder sql = new StringBuilder("select cliente");
        for (int m = 1; m <= 12; m++) {
            sql.append(", sum(case when extract(month from fecha_emision) = ").append(m)
                    .append(" then case when idtipcomprobante = '06' then -total else total end end)");
        }
        // Only valid documents (estado '1') not deleted. condicion is bound as a parameter and
        // matched anywhere in the name, ignoring case.
        sql.append(" from ventas.facturacion where estado = '1' and eliminado <> 'S' and fecha_emision between ?::timestamp::date and ?::timestamp::date"
                + " and cliente ilike '%' || ? || '%' group by cliente order by cliente");
        return consultar(sql.toString(), id.getFec_inicio(), id.getFec_caduca(), id.getCondicion());
    }

    /** A sales document with its client (ventas.v_listar_movimientos_caja, columns as its comment numbers them). */
    public ListTableModel v_listar_movimientos_caja(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_movimientos_caja " + id.getCondicion());
    }

    /**
     * Exchanges a sale's document (frmCajeDocumento): the sale takes the new type, series, number and
     * date, and the series of the store moves on to that number. {"ok"} when done, else the message.
     */
    public Object[] toCajenDoc(IdFacturacion id) {
        // One statement. The sale is renumbered only while valid (estado '1') and only if no sale
        // already holds the new type, series and number. The series moves only when that update
        // happened. Its own current number counts as taken, and a non-numeric number fails the
        // whole statement.
        ListTableModel t = consultar("with f as (update ventas.facturacion set idtipcomprobante = ?, serie = ?, numero = ?, "
                + "nro_comprobante = (select abreviatura from configuracion.tipcomprobante where idtipcomprobante = ?) || '/' || ? || '-' || ?, "
                + "fecha_emision = ?::timestamp, idusuario = ? where idfacturacion = ? and estado = '1' "
                + "and not exists (select 1 from ventas.facturacion o where o.idtipcomprobante = ? and o.serie = ? and o.numero = ?) returning idfacturacion), "
                + "s as (update configuracion.series set correlativo = greatest(correlativo, ?::integer) where idtienda = ? and id_comprobante = ? "
                + "and serie = ? and exists (select 1 from f)) select count(*) from f",
                id.getIdTipComprobante(), id.getSerie_documento(), id.getNro_documento(), id.getIdTipComprobante(), id.getSerie_documento(),
                id.getNro_documento(), id.getFecha(), id.getIdusuario(), id.getIdfacturacion(), id.getIdTipComprobante(), id.getSerie_documento(),
                id.getNro_documento(), id.getNro_documento(), id.getIdTienda(), id.getIdTipComprobante(), id.getSerie_documento());
        // Without the count row, the statement is taken as not having run.
        if (t.getRowCount() == 0) {
            return new Object[]{"No se pudo canjear el comprobante"};
        }
        return ((Number) t.getValueAt(0, 0)).intValue() == 1 ? new Object[]{"ok"}
                : new Object[]{"El comprobante " + id.getSerie_documento() + "-" + id.getNro_documento() + " ya existe o la venta no esta vigente"};
    }

    /** A serial unit with its purchase and the sale it went out with (ventas.v_listar_seried_productos_movimeinto). */
    public ListTableModel v_listar_seried_productos_movimeinto(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_seried_productos_movimeinto " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_seried_productos_movimeinto_r(IdFacturacion id) {
        // The ResultSet stays open on the open connection for the report to read; null when the
        // query fails.
        return abrir("select * from ventas.v_listar_seried_productos_movimeinto " + id.getCondicion());
    }

    /** The documents by column name (ventas.v_listar_cabecer_facturacion), to move through them: first, previous, next, last. */
    public ResultSet v_listar_cabecer_Facturacion(IdFacturacion id) {
        return filasMoviles("select * from ventas.v_listar_cabecer_facturacion " + id.getCondicion());
    }

    /** A document with its lines, for its printout (ventas.v_listar_cab_facturacion_motos). */
    public ListTableModel v_listar_cab_facturacion_motos(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_cab_facturacion_motos " + id.getCondicion());
    }

    /** The same rows as v_listar_cab_facturacion_motos, for the report's data source. */
    public ResultSet v_listar_cab_facturacion_motos_r(IdFacturacion id) {
        return filasMoviles("select * from ventas.v_listar_cab_facturacion_motos " + id.getCondicion());
    }

    /** The rows of a query, held apart from the connection (closed at once) and scrollable; empty when it fails. */
    private ResultSet filasMoviles(String sql) {
        // A failing query is logged and answers the empty rowset. Only failing to create the
        // rowset throws IllegalStateException.
        try {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            try (PreparedStatement ps = conexion().prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
                filas.populate(rs);
            } catch (SQLException ex) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, sql, ex);
            } finally {
                closeConnection();
            }
            return filas;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Sales by salesperson (the user who made the sale) and day of a month: 0 vendedor, 1..31 the
     * days, 32 the month's total (credit notes subtract, voided and deleted documents are left out). params:
     * 0 the cursor's name (unused), 1 the month, 2 the year.
     */
    public ListTableModel cur_ventas_diarias(IdFacturacion id) {
        // The salesperson is the staff member's name, else camp2, else the user id. There are
        // always 31 day columns, and days the month lacks stay 0.
        StringBuilder sql = new StringBuilder("select coalesce(p.nombre, u.camp2, f.idusuario, '') as vendedor");
        for (int d = 1; d <= 31; d++) {
            sql.append(", coalesce(sum(case when extract(day from f.fecha_emision) = ").append(d).append(" then ")
                    .append("case when f.idtipcomprobante = '06' then -f.total else f.total end end), 0)");
        }
        sql.append(", sum(case when f.idtipcomprobante = '06' then -f.total else f.total end)"
                + " from ventas.facturacion f left join seguridad.usuarios u on u.idusuario = f.idusuario"
                + " left join configuracion.personal p on p.idpersonal = u.idpersonal"
                + " where f.estado = '1' and f.eliminado <> 'S' and extract(month from f.fecha_emision) = ?::integer"
                + " and extract(year from f.fecha_emision) = ?::integer group by 1 order by 1");
        // Month and year go as text and are cast to integer in SQL; params 0 is not read.
        return consultar(sql.toString(), String.valueOf(id.getParams().get(1)), String.valueOf(id.getParams().get(2)).trim());
    }

    /**
     * The lines of the valid sales documents, product by product (ventas.v_listar_doc_facturacion_motos):
     * 0 idfacturacion, 1 documento, 2 cliente, 3 idcliente, 4 idtipcomprobante, 5 fecha_emision,
     * 6 idproducto, 7 descripcion, 8 item, 9 unidad, 10 cantidad, 11 precio, 12 dscto, 13 porc_igv,
     * 14 estado, 15 importe; 16-26 not read, 27 importe again (the sales document preview sums it).
     */
    public ListTableModel v_listar_doc_facturacion_motos(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_doc_facturacion_motos " + id.getCondicion());
    }

    /**
     * Annuls the sale idfacturacion (estado 0) and leaves its instalments out of what the client
     * owes (estado E), in one statement; opRet is 1 when it went through.
     */
    public String AnularVenta(IdFacturacion id) {
        // Instalments change only when the sale's row existed. No stock or series returns.
        String r = ejecutar("with f as (update ventas.facturacion set estado = '0' where idfacturacion = ? returning idfacturacion)"
                + " update ventas.cuotas set estado = 'E' where idfacturacion in (select idfacturacion from f)", id.getIdfacturacion());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * The orders (ventas.pedido) as sales documents, in the columns of v_listar_cabecera_facturacion_ventas:
     * 0 idpedido, 1 fecha_emision, 2 fecha_registro, 3 comprobante, 4 moneda, 5 total, 6 tipocambio,
     * 7 forma de pago, 8 idcliente, 9 nro_documento, 10 idtipcomprobante, 11 estado, 12 facturado,
     * 13 idtienda, 14 nombre, 15 tipcomp, 16 fpago, 17 usuario, 18 serie, 19 nro_serie; filtered by
     * idcliente, fecha_emision, nro_serie.
     */
    public ListTableModel v_listar_cabecera_pedidos_ventas(IdFacturacion id) {
        // Wrapped so condicion filters and orders by the aliases. The inner joins leave out orders
        // without their client, currency or payment form.
        return consultar("select * from (select p.idpedido, p.fecha_emision, to_char(p.fecha_registro, 'DD/MM/YYYY HH24:MI') as fecha_registro,"
                + " 'PED/' || p.serie || '-' || p.nro_comprobante as comprobante, d.abreviatura as moneda, p.total,"
                + " coalesce((select venta from sistema.tipocambio where idtipocambio = p.idtipocambio), 1) as tipocambio,"
                + " f.descripcion as formapago, p.idcliente, c.nro_documento, p.idtipcomprobante, p.estado, p.facturado, p.idtienda,"
                + " c.razon_social as nombre, p.idtipcomprobante as tipcomp, f.descripcion as fpago, coalesce(p.idusuario, '') as usuario,"
                + " p.serie, p.serie as nro_serie from ventas.pedido p join configuracion.cliente c on c.idcliente = p.idcliente"
                + " join configuracion.divisa d on d.iddivisa = p.iddivisa join configuracion.formapago f on f.idformapago = p.idformapago) v "
                + id.getCondicion());
    }

    /**
     * The products of a credit application (ventas.det_solicitud_credito) as invoicing loads them
     * (condicion on idsolicitud_credito, idtienda): 0 idproducto, 1 descripcion, 2 unidad, 3 cantidad,
     * 4 idunimed, 5 idlistaprecios, 6 idtipos_precio, 7 controla_stock, 8 precio, 9 descripcion larga,
     * 10 % IGV, 11 val_unidad, 12 val_minimo, 13 idalmacen, 14 idserie, 15 nro de serie, 16 nro_motor,
     * 17 idcliente, 18 iddircliente, 19 idruta, 20 precio.
     */
    public ListTableModel v_listar_productos_solicitud_credito(IdFacturacion id) {
        // porc_igv is the active IGV row with the highest idigv. A missing unit reads as UND, and
        // an unknown stock control as '1'.
        return consultar("select * from (select d.idproducto, p.descripcion, coalesce(u.abreviatura, 'UND') as unidad, d.cantidad, d.idunimed,"
                + " d.idlistaprecios, d.idtipos_precio, coalesce(p.controla_stock, '1') as controla_stock, d.precio, p.descripcion_larga,"
                + " (select valor_igv from sistema.igv where estado = 'A' order by idigv desc limit 1) as porc_igv,"
                + " coalesce(l.val_unidad, 1) as val_unidad, coalesce(l.val_minimo, 0) as val_minimo, d.idalmacen, d.idserie,"
                + " coalesce(t.nro_chasis, '') as nroserie, coalesce(t.nro_motor, '') as nro_motor, s.idcliente, s.iddircliente,"
                + " r.idruta, d.precio as precio_venta, d.idsolicitud as idsolicitud_credito, d.idtienda"
                + " from ventas.det_solicitud_credito d join ventas.solicitud_credito s on s.idtienda = d.idtienda and s.idsolicitud = d.idsolicitud"
                + " join configuracion.producto p on p.idproducto = d.idproducto"
                + " left join configuracion.unidadmedida u on u.idunimed = d.idunimed"
                + " left join configuracion.lista_precios_producto l on (l.idlistaprecios, l.idproducto, l.idunimed, l.idtipos_precio)"
                + " = (d.idlistaprecios, d.idproducto, d.idunimed, d.idtipos_precio)"
                + " left join tramites.series t on t.idserie = d.idserie"
                + " left join configuracion.dircliente r on r.iddircliente = s.iddircliente) v " + id.getCondicion());
    }

    /**
     * The lines of the remission guides params[1] ("{id,id}") to bill, each product once when
     * params[2] is 1: 0 idproducto, 1 idalmacen, 2 descripcion, 3 unidad, 4 cantidad, 5 precio,
     * 6 subtotal, 7 IGV, 8 total, 9 idunimed, 10 idtipos_precio, 11 idlistaprecios, 12 % IGV,
     * 13 controla_stock, 14 costo; the price is the product's default cash price of its unit.
     */
    public ListTableModel AgruparGuias_det(IdFacturacion id) {
        java.util.List<?> p = id.getParams();
        // The binds follow the ? order: params 2, the grouping flag, then params 1, the array
        // literal. With flag 1, clave is '' everywhere, so lines merge by product, warehouse,
        // description and unit; otherwise each guide line stays apart. The price is precio1, else
        // pvp, else 0, of the cash type '01', default row first, then the lowest list. IGV is the
        // active rate: 1 × 118 at 18 gives 100.00 and 18.00. A unit whose abbreviation is unknown
        // gives idunimed 1 and any unit's price.
        return consultar("with g as (select case when ?::integer = 1 then '' else d.idguiaremision || '-' || d.item end as clave,"
                + " d.idproducto, coalesce(r.idalmacen, 1) as idalmacen, d.descripcion, d.unidad, d.cantidad"
                + " from almacen.det_guiaremision d join almacen.guiaremision r on r.idguiaremision = d.idguiaremision"
                + " where d.idguiaremision = any (?::varchar[])),"
                + " s as (select idproducto, idalmacen, descripcion, unidad, sum(cantidad) as cantidad from g"
                + " group by clave, idproducto, idalmacen, descripcion, unidad),"
                + " x as (select s.*, coalesce(l.precio1, l.pvp, 0) as precio, coalesce(u.idunimed, 1) as idunimed,"
                + " coalesce(l.idtipos_precio, '01') as idtipos_precio, coalesce(l.idlistaprecios, 1) as idlistaprecios,"
                + " coalesce(l.costo, 0) as costo, coalesce(p.controla_stock, '1') as controla_stock,"
                + " (select valor_igv from sistema.igv where estado = 'A' order by idigv desc limit 1) as igv"
                + " from s left join configuracion.producto p on p.idproducto = s.idproducto"
                + " left join configuracion.unidadmedida u on u.abreviatura = s.unidad"
                + " left join lateral (select * from configuracion.lista_precios_producto l where l.idproducto = s.idproducto"
                + " and l.idunimed = coalesce(u.idunimed, l.idunimed) and l.idtipos_precio = '01' order by l.predeterminado desc,"
                + " l.idlistaprecios limit 1) l on true)"
                + " select idproducto, idalmacen, descripcion, unidad, cantidad, precio, round(cantidad * precio / (1 + igv / 100), 2) as subtotal,"
                + " round(cantidad * precio - cantidad * precio / (1 + igv / 100), 2) as val_igv, round(cantidad * precio, 2) as total,"
                + " idunimed, idtipos_precio, idlistaprecios, igv, controla_stock, costo from x order by idproducto",
                p.get(2), p.get(1));
    }

    /**
     * The series that the remission guides params[1] ("{id,id}") took out (almacen.series_traslado):
     * 0 idserie, 1 nro de serie (chassis), 2 idproducto, 3 modelo, 4 color, 5 idunimed, 6 chassis,
     * 7 motor, 8 year, 9 idguiaremision, 10 item, 11 idcliente, 12 iddircliente, 13 idruta.
     */
    public ListTableModel cur_getSeriesGuias(IdFacturacion id) {
        // idunimed is always '1', and nro_chasis fills both columns 1 and 6. item numbers the rows
        // 1..n in this order.
        return consultar("select s.idserie, s.nro_chasis, s.idproducto, s.modelo, s.color, '1' as idunimed, s.nro_chasis as chasis,"
                + " s.nro_motor, s.anio_fabricacion, t.idguiaremision, row_number() over (order by t.idguiaremision, s.idserie) as item,"
                + " coalesce(g.idcliente, '') as idcliente, coalesce(g.iddircliente, '') as iddircliente, coalesce(r.idruta::text, '') as idruta"
                + " from almacen.series_traslado t join tramites.series s on s.idserie = t.idserie"
                + " join almacen.guiaremision g on g.idguiaremision = t.idguiaremision"
                + " left join configuracion.dircliente r on r.iddircliente = g.iddircliente"
                + " where t.idguiaremision = any (?::varchar[]) order by t.idguiaremision, s.idserie", id.getParams().get(1));
    }

    /**
     * Saves a sale in one transaction (all or nothing): for a client not yet registered
     * (grabarFacturacion) the client and its address on the route first; then the header
     * (ventas.facturacion), its lines (the grid: 1 product, 3 description, 4 unit, 7 quantity,
     * 9 price, 10 % discount, 13 total, 14 % IGV, 16 warehouse, 17 unit code, 23 stock control 0/1)
     * with their stock taken out of the warehouse in the base unit, the series sold (0 idserie,
     * 1 product, 2 series, 5 unit, 8 chassis), the cash movement when op2 asks for one (one per
     * payment row of modelMov: 5 amount, 9 currency, 10 payment form; else the collected total;
     * a collection when the sale is on credit), the credit with its instalments when the credit's
     * grid has rows (0 number, 1 due date, 2 capital, 3 interest, 4 amount, 5 paid) and, when op2
     * asks for it, the initial payment as instalment 0's (see pagoCuotaCero), the remission
     * guides billed (op6, their ids in condicion), the order served and the series' last number.
     * opRet is 1 and idMovretorno the new sale's id when it went through; else the message.
     */
    public String grabarFacturacion(IdFacturacion f, IdDetalle d, IdCliente cli, IdFormaPago fp, IdCaja caja, IdTurno turno,
            IdTipoVenta tv, IdTipoComprobante tc, IdMoneda mon, IdPedidos ped, IdCreditos cr, IdMovimientosCaja mov) {
        // Only this entry point creates the client.
        return grabarVenta(f, d, cli, fp, caja, turno, tv, tc, ped, cr, mov, true);
    }

    /** The same for a registered client (idcliente, iddircliente of f). */
    public String grabarFacturacionBasica(IdFacturacion f, IdDetalle d, IdCliente cli, IdFormaPago fp, IdCaja caja, IdTurno turno,
            IdTipoVenta tv, IdTipoComprobante tc, IdMoneda mon, IdPedidos ped, IdCreditos cr, IdMovimientosCaja mov) {
        return grabarVenta(f, d, cli, fp, caja, turno, tv, tc, ped, cr, mov, false);
    }

    /** The same for a registered client, the sale billing the service order id_CodServicio. */
    public String grabarFacturacionServicios(IdFacturacion f, IdDetalle d, IdCliente cli, IdFormaPago fp, IdCaja caja, IdTurno turno,
            IdTipoVenta tv, IdTipoComprobante tc, IdMoneda mon, IdPedidos ped, IdCreditos cr, IdMovimientosCaja mov) {
        // Same path as grabarFacturacionBasica; the service order reaches the sale only through
        // f's id_CodServicio (idservicio).
        return grabarVenta(f, d, cli, fp, caja, turno, tv, tc, ped, cr, mov, false);
    }

    private String grabarVenta(IdFacturacion f, IdDetalle d, IdCliente cli, IdFormaPago fp, IdCaja caja, IdTurno turno,
            IdTipoVenta tv, IdTipoComprobante tc, IdPedidos ped, IdCreditos cr, IdMovimientosCaja mov, boolean nuevo) {
        f.setOpRet(0);
        String r;
        try {
            java.sql.Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                // With nuevo, a client and an address are always inserted, whatever f's idcliente
                // holds.
                if (nuevo) {
                    f.setIdcliente(uno("insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, idtienda)"
                            + " select n, 'C' || lpad(n, 4, '0'), ?, ?, ? from (select (coalesce(max(idcliente::integer), 0) + 1)::text n"
                            + " from configuracion.cliente) x returning idcliente", cli.getNombre(), cli.getNro_documento(), f.getIdTienda()));
                    f.setIddircliente(uno("insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta, cod_usuario)"
                            + " select coalesce(max(iddircliente::integer), 0) + 1, ?, ?, ?::integer, ? from configuracion.dircliente"
                            + " returning iddircliente", f.getIdcliente(), cli.getDirCliente(), cli.getIdruta(), f.getIdusuario()));
                }
                String tipo = tc.getIdTipComprobante();
                if (!"0".equals(uno("select count(*) from ventas.facturacion where idtipcomprobante = ? and serie = ? and numero = ?",
                        tipo, f.getSerie_documento(), f.getNro_documento()))) {
                    throw new SQLException("El comprobante " + f.getSerie_documento() + "-" + f.getNro_documento() + " ya existe");
                }
                String id = uno("select (coalesce(max(idfacturacion::bigint) filter (where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text"
                        + " from ventas.facturacion");
                utils.ModelClass cuotas = cr.getModelCreditos();
                boolean credito = cuotas != null && cuotas.getRowCount() > 0;
                // falla turns any answer but "1" into an SQLException, so the whole sale rolls
                // back.
                falla(ejecutar("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,"
                        + " idcliente, iddircliente, cliente, nro_documento, direccion, iddivisa, tipocambio, idformapago, subtotal, igv, total,"
                        + " impreso, idpedido, idtienda, idusuario, idtipventa, idpersonal, idtransaccion, idtipo_operacion, glosa,"
                        + " estado_credito, dias_credito, idcaja, idturno, idservicio)"
                        + " select ?, cast(? as timestamp)::date, t.abreviatura || '/' || ? || '-' || ?, t.idtipcomprobante, ?, ?, ?, nullif(?, ''),"
                        + " ?, ?, ?, ?, coalesce((select venta from sistema.tipocambio where idtipocambio = ?), 1), ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                        + " nullif(?, ''), ?, coalesce(?, 5), coalesce(?, ''), ?, coalesce(?, 0), ?, ?, ?"
                        + " from configuracion.tipcomprobante t where t.idtipcomprobante = ?",
                        id, f.getFecha_mov(), f.getSerie_documento(), f.getNro_documento(), f.getSerie_documento(), f.getNro_documento(),
                        f.getIdcliente(), f.getIddircliente(), cli.getNombre(), cli.getNro_documento(), cli.getDirCliente(), f.getIdDivisa(),
                        f.getIdtipocambio(), fp.getCodigo(), f.getMonto_subtotal(), f.getMonto_igv(), f.getMonto_total(),
                        "S".equals(f.getImpreso()) ? "S" : "N", ped.getIdpedido(), f.getIdTienda(), f.getIdusuario(), tv.getIdtipventa(),
                        f.getIdpersonal(), f.getIdtransaccion(), f.getIdTipoOperacion(), f.getGlosa(), credito ? "S" : "N",
                        f.getDias_credito(), caja.getIdcaja(), turno.getIdTurno(), f.getId_CodServicio(), tipo));
                utils.ModelClass det = d.getDetalle();
                int item = 0;
                for (int i = 0; i < det.getRowCount(); i++) {
                    String prod = texto(det, i, 1);
                    if (prod.isEmpty()) {
                        continue;
                    }
                    // item counts only the written lines, so blank rows leave no gaps.
                    falla(ejecutar("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, unidad, cantidad,"
                            + " precio, dscto, porc_igv, importe) values (?, ?, ?, ?, ?::integer, ?, ?::numeric, ?::numeric, ?::numeric,"
                            + " ?::numeric, ?::numeric)", id, ++item, prod, texto(det, i, 3), numero(det, i, 16), texto(det, i, 4),
                            numero(det, i, 7), numero(det, i, 9), numero(det, i, 10), numero(det, i, 14), numero(det, i, 13)));
                    // Stock goes out unless column 23 is exactly "0", so a blank counts as
                    // controlled. It goes out in base units: 2 of a unit of equivalencia 12 take
                    // 24, and an unknown unit counts as 1.
                    if (!"0".equals(texto(det, i, 23))) {
                        falla(ejecutar("update configuracion.producto_almacen set stock = stock - ?::numeric * coalesce((select equivalencia"
                                + " from configuracion.unidadmedida where idunimed::text = ?), 1) where idproducto = ? and idalmacen = ?::integer",
                                numero(det, i, 7), texto(det, i, 17), prod, numero(det, i, 16)));
                    }
                }
                utils.ModelClass series = d.getModelSeries();
                for (int i = 0; series != null && i < series.getRowCount(); i++) {
                    falla(ejecutar("insert into ventas.det_series_facturacion (idfacturacion, idproducto, nroserie, nro_chasis, idunimed)"
                            + " values (?, ?, ?, ?, coalesce(nullif(?, ''), '1'))", id, texto(series, i, 1), texto(series, i, 2),
                            texto(series, i, 8), texto(series, i, 5)));
                    // Marks the stock's series as sold with this sale.
                    falla(ejecutar("update tramites.series set idfacturacion = ? where idserie = ?", id, texto(series, i, 0)));
                }
                // Read back for the cash glosa ("VENTA " + document) and the credit's documento.
                String doc = uno("select nro_comprobante from ventas.facturacion where idfacturacion = ?", id);
                if (f.getOp2() == 1) {
                    utils.ModelClass pagos = f.getModelMov();
                    int n = pagos == null ? 0 : pagos.getRowCount();
                    // At least one movement. With no payment rows, it carries the collected total,
                    // f's currency and fp's form.
                    for (int i = 0; i < Math.max(n, 1); i++) {
                        String monto = n > 0 ? numero(pagos, i, 5) : String.valueOf(mov.getTOTAL_MOVIMEINTO());
                        // On credit the amount is a collection (cobranzas) and ingresos is 0;
                        // otherwise it is an income.
                        falla(ejecutar("insert into caja.movimientos (idcaja, idtipmovimiento, idtipcomprobante, serie, nro_documento, glosa,"
                                + " iddivisa, idformapago, ingresos, cobranzas, idfacturacion, idcliente, cliente, idtienda, idusuario)"
                                + " values (?, '01', ?, ?, ?, ?, ?::integer, ?, ?::numeric, ?::numeric, ?, ?, ?, ?, ?)", caja.getIdcaja(), tipo,
                                f.getSerie_documento(), f.getNro_documento(), "VENTA " + doc,
                                n > 0 ? texto(pagos, i, 9) : String.valueOf(f.getIdDivisa()), n > 0 ? texto(pagos, i, 10) : fp.getCodigo(),
                                credito ? "0" : monto, credito ? monto : "0", id, f.getIdcliente(), cli.getNombre(), f.getIdTienda(),
                                f.getIdusuario()));
                    }
                }
                if (credito) {
                    String cuenta = uno("insert into ventas.cuentas_xcobrar (idfacturacion, documento, tipo, idcliente, iddircliente, idruta,"
                            + " fecha_emision, iddivisa, idformapago, importe, total_facturacion, idpersonal, glosa, idtienda, idusuario)"
                            + " values (?, ?, 'V', ?, nullif(?, ''), cast(nullif(?, '') as integer), cast(? as timestamp)::date, ?, ?, ?, ?, ?, coalesce(?, ''), ?, ?)"
                            + " returning idcuenta_xcobrar", id, doc, f.getIdcliente(), f.getIddircliente(), f.getIdrutaCli(), f.getFecha_mov(),
                            f.getIdDivisa(), fp.getCodigo(), f.getMonto_total(), f.getMonto_total(), f.getIdpersonal(), f.getGlosa(),
                            f.getIdTienda(), f.getIdusuario());
                    for (int i = 0; i < cuotas.getRowCount(); i++) {
                        falla(ejecutar("insert into ventas.cuotas (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, capital, interes,"
                                + " importe, amortizacion, estado) select ?, ?::integer, ?::integer, cast(? as timestamp)::date, ?::numeric,"
                                + " ?::numeric, x.i, x.a, case when x.a >= x.i then 'C' else 'P' end from (select ?::numeric i, ?::numeric a) x",
                                id, cuenta, texto(cuotas, i, 0), texto(cuotas, i, 1), numero(cuotas, i, 2), numero(cuotas, i, 3),
                                numero(cuotas, i, 4), numero(cuotas, i, 5)));
                    }
                    if (f.getOp2() == 1) {
                        pagoCuotaCero(cuenta, f, fp, caja, cr, mov);
                    }
                }
                // condicion lists the guides; quotes and spaces are dropped, so "'1', '2'" becomes
                // the ids 1 and 2.
                if (f.getOp6() == 1) {
                    falla(ejecutar("update almacen.guiaremision set idfacturacion = ? where idguiaremision = any (string_to_array(translate(?, ''' ', ''), ','))",
                            id, f.getCondicion()));
                }
                if (ped.getIdpedido() != null) {
                    falla(ejecutar("update ventas.pedido set facturado = '1' where idpedido = ?", ped.getIdpedido()));
                }
                // The series moves for the session's store, not f's. A non-numeric number fails
                // the cast and rolls back the whole sale.
                falla(ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?::integer) where idtienda = ?"
                        + " and id_comprobante = ? and serie = ?", numero(f.getNro_documento()), org.elretec.amipro.seguridad.frmIngreso.idTienda, tipo,
                        f.getSerie_documento()));
                cn.commit();
                f.setIdMovretorno(id);
                f.setOpRet(1);
                r = "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                r = ex.getMessage();
                Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            } finally {
                cn.setAutoCommit(true);
            }
        } catch (SQLException ex) {
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        return r;
    }

    /**
     * The cash movement of a pre-sale document that the cash desk collects: the total of the
     * document idfacturacion (its type, series and number) enters box caja in the payment form fp.
     * opRet is 1 and idMovretorno the movement's id when it went through; else the message.
     */
    public String GuardaMovimeintoCajaCreditos(IdMovimientosCaja m, IdFormaPago fp, IdCaja caja, IdTurno turno, IdTipoVenta tv,
            IdTipoComprobante tc, IdMoneda mon, IdPedidos ped) {
        // One insert. The client's name is read from the client table, '' when there is no row,
        // and a blank idfacturacion becomes null.
        ListTableModel t = consultar("insert into caja.movimientos (idcaja, idtipmovimiento, idtipcomprobante, serie, nro_documento, glosa,"
                + " iddivisa, idformapago, ingresos, idfacturacion, idcliente, cliente, idtienda, idusuario)"
                + " values (?, '01', ?, ?, ?, ?, ?, ?, ?, nullif(?, ''), ?, coalesce((select razon_social from configuracion.cliente"
                + " where idcliente = ?), ''), ?, ?) returning idmovcaja", caja.getIdcaja(), tc.getIdTipComprobante(), m.getSerie_documento(),
                m.getNro_documento(), m.getGlosa(), m.getIdDivisa(), fp.getCodigo(), m.getTOTAL_MOVIMEINTO(), m.getIdfacturacion(),
                m.getIdcliente(), m.getIdcliente(), m.getIdTienda(), m.getIdusuario());
        m.setOpRet(t.getRowCount() > 0 ? 1 : 0);
        if (t.getRowCount() == 0) {
            return "No se pudo grabar el movimiento de caja";
        }
        m.setIdMovretorno(t.getValueAt(0, 0).toString());
        return "1";
    }

    /** The one value of a query run on the open connection; an SQLException when it gives none. */
    private String uno(String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = conexion().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new SQLException("Sin resultado: " + sql);
                }
                return rs.getString(1);
            }
        }
    }

    /**
     * Any answer but "1", null included, becomes an SQLException carrying that text.
     */
    private static void falla(String r) throws SQLException {
        if (!"1".equals(r)) {
            throw new SQLException(r);
        }
    }

    /**
     * A null or blank number becomes "0"; thousands commas are dropped.
     */
    private static String numero(String s) {
        return s == null || s.trim().isEmpty() ? "0" : s.replace(",", "").trim();
    }

    /** The same rows for the report, which reads them while the connection stays open. */
    public ResultSet v_listar_doc_facturacion_motos_r(IdFacturacion id) {
        return abrir("select * from ventas.v_listar_doc_facturacion_motos " + id.getCondicion());
    }

    /** The sales by salesperson, columns as ventas.v_listar_ventas_totales_vendor lists them. */
    public ListTableModel v_listar_ventas_totales_vendor(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_ventas_totales_vendor " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_ventas_totales_vendor_(IdFacturacion id) {
        return abrir("select * from ventas.v_listar_ventas_totales_vendor " + id.getCondicion());
    }

    /** The salespeople's sales for their Excel sheet (ventas.v_listar_ventas_x_vendor). */
    public ListTableModel v_listar_ventas_x_vendor(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_ventas_x_vendor " + id.getCondicion());
    }

    /**
     * The sales by kind between params 0 and 1 (timestamps); condicion is the list of the four
     * columns that the caller reads.
     */
    public ListTableModel isp_get_tipo_ventas(IdFacturacion id) {
        // The function returns records, so condicion must be the column definition list the query
        // needs.
        return consultar("select * from ventas.isp_get_tipo_ventas(?::timestamp, ?::timestamp) as t (" + id.getCondicion() + ")",
                String.valueOf(id.getParams().get(0)), String.valueOf(id.getParams().get(1)));
    }

    /** A query's open rows for a report; null (logged) when it fails. */
    private ResultSet abrir(String sql) {
        try {
            // The statement, result and connection are left open for the report to read.
            return conexion().createStatement().executeQuery(sql);
        } catch (SQLException ex) {
            Logger.getLogger(LogFacturacion.class.getName()).log(Level.SEVERE, sql, ex);
            return null;
        }
    }

    /**
     * Sales by year and month in one currency (credit notes subtract, voided and deleted documents
     * are left out): anio, then ene..dic. params: 0 the cursor's name (unused), 1 iddivisa,
     * 2 idtipventa, 3 1 to keep only that kind of sale, 2 for all kinds.
     */
    public ListTableModel ListarVentasMensules_anio(IdFacturacion id) {
        return consultar(ventasMensuales(), parametrosMensuales(id));
    }

    /** The same rows for the report. */
    public ResultSet ListarVentasMensules_anio_r(IdFacturacion id) {
        try {
            PreparedStatement ps = conexion().prepareStatement(ventasMensuales());
            Object[] p = parametrosMensuales(id);
            for (int i = 0; i < p.length; i++) {
                ps.setObject(i + 1, p[i]);
            }
            return ps.executeQuery();
        } catch (SQLException ex) {
            Logger.getLogger(LogFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    private static String ventasMensuales() {
        String[] meses = {"ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic"};
        StringBuilder sql = new StringBuilder("select extract(year from fecha_emision)::integer as anio");
        for (int m = 1; m <= 12; m++) {
            sql.append(", sum(case when extract(month from fecha_emision) = ").append(m)
                    .append(" then case when idtipcomprobante = '06' then -total else total end end) as ").append(meses[m - 1]);
        }
        // The binds run iddivisa, the flag, then idtipventa; a flag of 2 ignores idtipventa.
        return sql.append(" from ventas.facturacion where estado = '1' and eliminado <> 'S' and iddivisa = ?::integer"
                + " and (?::integer = 2 or idtipventa = ?::integer) group by 1 order by 1").toString();
    }

    private static Object[] parametrosMensuales(IdFacturacion id) {
        java.util.List<?> p = id.getParams();
        // Order matches the ? order: params 1, 3, 2.
        return new Object[]{String.valueOf(p.get(1)), String.valueOf(p.get(3)), String.valueOf(p.get(2))};
    }

    /**
     * The payments of credit instalments, with whoever took them in (ventas.v_listar_creditos_cobranzas_descargos),
     * by column number: 0 idmovimiento, 1 doc_rbo, 2 fecha_mov, 3 documento, 4 dni_ruc, 5 cod_cliente,
     * 6 cliente, 7 moneda, 8 total, 9 monto_total, 10 idpersonal, 11 usuario, 12 idcaja, 13 anulado,
     * 14 op_estado, 15 personal, 16 idtranzaccion, 17 idusuario.
     */
    public ListTableModel v_listar_creditos_cobranzas_descargos(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_creditos_cobranzas_descargos " + id.getCondicion());
    }

    /** The same rows, read one by one into the report. */
    public ResultSet v_listar_creditos_cobranzas_descargos_r(IdFacturacion id) {
        return abrir("select * from ventas.v_listar_creditos_cobranzas_descargos " + id.getCondicion());
    }

    /**
     * The month's sales and purchases for the accounting system (view ventas.v_listar_cab_mov_exportar):
     * 1 transa, 2-3 the voucher's series and number, 4-9 the document and the one it refers to,
     * 10-13 dates, 14-17 client or supplier, 18 currency, 19 annulled, 20 on credit, 21 exchange rate,
     * 22-25 gross, value, IGV and total in soles; filtered by FechaEmi.
     */
    public ListTableModel v_listar_cab_mov_exportar(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_cab_mov_exportar " + id.getCondicion());
    }

    /**
     * Their lines (view ventas.v_listar_det_mov_exporta): 1-6 as the documents, 7 client or supplier,
     * 8 currency, 9 exchange rate, 10 description, 11 fecha, 12 unit, 13 quantity, 14 price,
     * 15 % discount, 16 amount, 17 amount in soles, 18 account.
     */
    public ListTableModel V_LISTAR_DET_MOV_EXPORTA(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_det_mov_exporta " + id.getCondicion());
    }

    /** Credit applications for a sale (view ventas.v_listar_solicitud_credito_ventas, filtered by idsolicitud_credito, idtienda). */
    public ListTableModel v_listar_solicitud_credito_ventas(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_solicitud_credito_ventas " + id.getCondicion());
    }

    /**
     * The migrated sales headers (grid: 1 document type's abbreviation, 2 series, 3 number, 4 date,
     * 5 client, 6 currency, 7 IGV, 8 net, 9 total, 10 type of sale, 11 payment form, 13 salesperson,
     * 18 annulled S/N), each a new sales document of the store and user given, numbered after the
     * last one, with the client's name, document and first address.
     */
    public String GrabarCabMov(IdFacturacion id) {
        utils.ModelClass m = id.getDetalle();
        // The first two binds, store and user, come before the row's values, following the ?
        // order. Each row's id is the largest numeric idfacturacion plus one when its insert runs.
        // An unknown abbreviation leaves the type null. The client's address is its lowest
        // iddircliente. Annulled 'S' gives estado '0', anything else '1'.
        return grabarFilas(m, "insert into ventas.facturacion (idfacturacion, idtipcomprobante, nro_comprobante, serie, numero, fecha_emision,"
                + " idcliente, cliente, nro_documento, iddircliente, direccion, iddivisa, igv, subtotal, total, idtipventa, idformapago,"
                + " idpersonal, estado, idtienda, idusuario)"
                + " select (select coalesce(max(idfacturacion::bigint), 0) + 1 from ventas.facturacion where idfacturacion ~ '^[0-9]+$'),"
                + " t.idtipcomprobante, t.abreviatura || '/' || v.serie || '-' || v.numero, v.serie, v.numero, v.fecha::date, v.idcliente,"
                + " coalesce(c.razon_social, ''), coalesce(c.nro_documento, ''), d.iddircliente, coalesce(d.direccion, ''),"
                + " v.divisa::int, v.igv::numeric, v.subtotal::numeric, v.total::numeric, v.tipventa::int, v.formapago, nullif(v.personal, ''),"
                + " case v.anulado when 'S' then '0' else '1' end, ?, ?"
                + " from (select ? as abrev, ? as serie, ? as numero, ? as fecha, ? as idcliente, ? as divisa, ? as igv, ? as subtotal,"
                + " ? as total, ? as tipventa, ? as formapago, ? as personal, ? as anulado) v"
                + " left join configuracion.tipcomprobante t on t.abreviatura = v.abrev"
                + " left join configuracion.cliente c on c.idcliente = v.idcliente"
                + " left join lateral (select iddircliente, direccion from configuracion.dircliente where idcliente = v.idcliente"
                + " order by iddircliente limit 1) d on true",
                i -> new Object[]{id.getIdTienda(), id.getIdusuario(), texto(m, i, 1), texto(m, i, 2), texto(m, i, 3), texto(m, i, 4),
                    texto(m, i, 5), texto(m, i, 6), numero(m, i, 7), numero(m, i, 8), numero(m, i, 9), texto(m, i, 10),
                    texto(m, i, 11), texto(m, i, 13), texto(m, i, 18)});
    }

    private static String texto(utils.ModelClass m, int fila, int columna) {
        Object v = m.getValueAt(fila, columna);
        return v == null ? "" : v.toString().trim();
    }

    /**
     * A blank cell becomes "0"; thousands commas are dropped.
     */
    private static String numero(utils.ModelClass m, int fila, int columna) {
        String s = texto(m, fila, columna).replace(",", "");
        return s.isEmpty() ? "0" : s;
    }
}
