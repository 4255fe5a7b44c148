package amipro.layerlogic.operaciones;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.amipro.TableModel.ListTableModel;

/**
 * The movements of the cash boxes (caja.movimientos). A movement's amount is its ingresos
 * (sales; a manual movement's signed amount), its cobranzas (collections) or, for all of them,
 * ingresos + cobranzas - gastos; annulled movements (estado N) don't count.
 */
public class LogMovimientosCaja extends Datos {

    /**
     * The active movements of a box between two dates, summed. params: 0 the cursor's name (not
     * used), 1 the layout (1: a row per currency, 0 currency, then 1 canje, 2 cheque, 3 efectivo,
     * 4 tarjeta, 5 deposito; 2: a row per payment form, 0 form, 1 soles, 2 dollars), 2 what counts
     * (1 sales, 2 collections, 3 all), 3 from and 4 to (dd/MM/yyyy), 5 the box's code.
     */
    public ListTableModel CUR_MOVIMIENTOS_CAJA(IdMovimientosCaja id) {
        List p = id.getParams();
        int concepto = Integer.parseInt(p.get(2).toString());
        String monto = concepto == 1 ? "m.ingresos" : concepto == 2 ? "m.cobranzas" : "m.ingresos + m.cobranzas - m.gastos";
        String movs = " from caja.movimientos m where m.estado = 'A' and m.idcaja = ?"
                + " and m.fecha_mov::date between cast(? as date) and cast(? as date)";
        Object[] valores = {Integer.valueOf(p.get(5).toString()), p.get(3).toString(), p.get(4).toString()};
        if (Integer.parseInt(p.get(1).toString()) == 1) {
            return consultar("select d.abreviatura, coalesce(sum(t.monto) filter (where t.idformapago = '05'), 0),"
                    + " coalesce(sum(t.monto) filter (where t.idformapago = '01'), 0), coalesce(sum(t.monto) filter (where t.idformapago = '03'), 0),"
                    + " coalesce(sum(t.monto) filter (where t.idformapago = '04'), 0), coalesce(sum(t.monto) filter (where t.idformapago = '02'), 0)"
                    + " from (select m.iddivisa, m.idformapago, " + monto + " as monto" + movs + ") t"
                    + " join configuracion.divisa d on d.iddivisa = t.iddivisa group by d.iddivisa, d.abreviatura order by d.iddivisa", valores);
        }
        return consultar("select f.descripcion, coalesce(sum(t.monto) filter (where t.iddivisa = 1), 0),"
                + " coalesce(sum(t.monto) filter (where t.iddivisa = 2), 0)"
                + " from (select m.iddivisa, m.idformapago, " + monto + " as monto" + movs + ") t"
                + " join configuracion.formapago f on f.idformapago = t.idformapago group by f.idformapago, f.descripcion order by f.idformapago", valores);
    }

    /**
     * The active movements (view caja.v_listar_movimientos_caja_diaria): 0 item, 1 box, 2 code,
     * 3 date, 4 motive, 5 reference, 6 currency, 7 signed amount, 8 type, 9 sign, 10 closed (S),
     * 11 in an X cut, 12 in the Z close, 13 motive's code, 14 currency's code, 15 type's code.
     */
    public ListTableModel v_listar_movimientos_caja_diaria(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_movimientos_caja_diaria " + id.getCondicion());
    }

    /** The movement types: 0 code, 1 name, 2 sign of a bank operation (1 or -1), 3 code (idtipo, which the forms order by). */
    public ListTableModel V_LISTAR_TIP_MOVIMIENTO(IdMovimientosCaja id) {
        return consultar("select * from (select idtipmovimiento, descripcion, signo, idtipmovimiento as idtipo from caja.tipo_movimiento) t "
                + id.getCondicion());
    }

    /** As V_LISTAR_TIP_MOVIMIENTO. */
    public ListTableModel V_LISTAR_TIPMOVIMIENTO(IdMovimientosCaja id) {
        return V_LISTAR_TIP_MOVIMIENTO(id);
    }

    /**
     * The bank accounts with their balance (view caja.v_listar_bancos): 0 code, 1 name, 2 account
     * number, 3 currency, 4 balance, 5 bank, 6 currency's code.
     */
    public ListTableModel V_LISTRAR_BANCOS(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_bancos " + id.getCondicion());
    }

    /** A bank box's account numbers (configuracion.caja): 0 idcaja, 1 nro_cuenta, 2 idbanco; the condition names idcaja. */
    public ListTableModel V_LISTAR_NROS_CUENTA(IdMovimientosCaja id) {
        return consultar("select * from (select idcaja, nro_cuenta, idbanco from configuracion.caja where caja_banco = 'B') c " + id.getCondicion());
    }

    /** Moves a bank operation's document series (in the user's store) on to its number: number, user, type, series. */
    private static final String SERIE_BANCOS = "update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda ="
            + " (select idtienda from seguridad.usuarios where idusuario = ?) and id_comprobante = ? and serie = ?";

    /**
     * A deposit or withdrawal: a movement of TOTAL_MOVIMEINTO (signed) in the account idcuenta_destino
     * on fecha_mov (now when it has none), with its document (its series moved on to its number) and
     * the bank's operation number (nro_liquidacion). opRet is 1 when it went through.
     */
    public String OPERACIONES_BANCOS(IdMovimientosCaja id) {
        String r = ejecutar("with s as (" + SERIE_BANCOS + ") insert into caja.movimientos (idcaja, idtipmovimiento, idtipcomprobante, serie,"
                + " nro_documento, glosa, iddivisa, ingresos, nro_liquidacion, idusuario, fecha_mov)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, coalesce(cast(? as timestamp), now()))",
                digitos(id.getNro_documento()), id.getIdusuario(), id.getIdTipComprobante(), vacio(id.getSerie_documento(), ""),
                id.getIdcuenta_destino(), id.getIdTipoMovimeinto(),
                id.getIdTipComprobante(), vacio(id.getSerie_documento(), ""), vacio(id.getNro_documento(), ""), vacio(id.getGlosa(), ""),
                id.getIdDivisa(), monto(id.getTOTAL_MOVIMEINTO()), vacio(id.getNro_liquidacion(), ""), id.getIdusuario(), id.getFecha_mov());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * A transfer of TOTAL_MOVIMEINTO (in the currency idDivisa) from the account idcuenta_origen to
     * idcuenta_destino on fecha_mov (now when it has none): a movement out of the one and into the
     * other, each in its account's currency (divided by the rate idtipocambio into the rate's
     * currency, else multiplied), its document's series moved on, all or nothing. opRet is 1 when
     * it went through.
     */
    public String TRANSFERENCIA_BANCOS(IdMovimientosCaja id) {
        Object[] valores = {id.getIdTipComprobante(), vacio(id.getSerie_documento(), ""), vacio(id.getNro_documento(), ""),
            vacio(id.getGlosa(), ""), id.getIdDivisa(), monto(id.getTOTAL_MOVIMEINTO()), id.getIdusuario(),
            id.getIdcuenta_origen(), id.getIdcuenta_destino(), id.getIdtipocambio(), id.getFecha_mov(), digitos(id.getNro_documento()), id.getIdusuario(),
            id.getIdTipComprobante(), vacio(id.getSerie_documento(), "")};
        ListTableModel t = consultar("with m as (insert into caja.movimientos (idcaja, idtipmovimiento, idtipcomprobante, serie, nro_documento, glosa,"
                + " iddivisa, ingresos, idusuario, fecha_mov) select c.idcaja, '09', v.t, v.s, v.n, v.g, c.iddivisa, case when c.idcaja = v.o then -1 else 1 end"
                + " * case when c.iddivisa = v.d then v.m when c.iddivisa = k.iddivisa then v.m / k.venta else v.m * k.venta end, v.u, coalesce(v.f, now())"
                + " from (values (?, ?, ?, ?, ?::integer, ?::numeric, ?, ?::integer, ?::integer, ?::integer, cast(? as timestamp))) v (t, s, n, g, d, m, u, o, x, r, f)"
                + " join configuracion.caja c on c.idcaja in (v.o, v.x) left join sistema.tipocambio k on k.idtipocambio = v.r"
                + " where (select count(*) from configuracion.caja y where y.idcaja in (v.o, v.x)) = 2 returning idmovcaja),"
                + " s as (" + SERIE_BANCOS + " and exists (select 1 from m)) select idmovcaja from m", valores);
        id.setOpRet(t.getRowCount() == 2 ? 1 : 0);
        return t.getRowCount() == 2 ? "1" : "Las cuentas de origen y destino deben existir";
    }

    /** The motives of the movements (caja.operaciones): 0 code, 1 name, 2 state, 3 I (in) or S (out). */
    public ListTableModel v_listar_motivos_movimiento_caja(IdMovimientosCaja id) {
        return consultar("select idoperacion, descripcion, estado, ing_salida from caja.operaciones " + id.getCondicion());
    }

    /**
     * The in-line operations of a day not yet taken into a box (view caja.v_listar_operaciones_mov_caja):
     * 0 store, 1 date, 2 currency's code, 3 payment form and currency, 4 amount, 5 payment form's code,
     * 6 documents.
     */
    public ListTableModel v_listar_operaciones_mov_caja(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_operaciones_mov_caja " + id.getCondicion());
    }

    /**
     * Saves a movement: op 1 adds it (and moves its document series on to its number), op 2 changes
     * the one with its code unless the day was closed. opRet is 1 when it went through.
     */
    public String GrabarMovimientoCaja(IdMovimientosCaja id) {
        Object[] valores = {id.getIdcaja(), vacio(id.getItem(), "01"), id.getFecha_mov(), vacio(id.getIdTipoMovimeinto(), "01"),
            vacio(id.getIdoperacion(), null), vacio(id.getIdTipComprobante(), null), vacio(id.getSerieComprobante(), ""),
            vacio(id.getNro_documento(), ""), vacio(id.getGlosa(), ""), id.getIdDivisa(), monto(id.getIngresos()), monto(id.getCobranzas()),
            monto(id.getGastos()), vacio(id.getEstado(), "A"), vacio(id.getNro_liquidacion(), ""), vacio(id.getIdTienda(), "001"),
            id.getIdusuario()};
        String r;
        if (id.getOp() == 1) {
            r = ejecutar("with m as (insert into caja.movimientos (idcaja, item, fecha_mov, idtipmovimiento, idoperacion, idtipcomprobante, serie,"
                    + " nro_documento, glosa, iddivisa, ingresos, cobranzas, gastos, estado, nro_liquidacion, idtienda, idusuario)"
                    + " values (?, ?, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning idtienda, idtipcomprobante, serie, nro_documento)"
                    + " update configuracion.series s set correlativo = greatest(s.correlativo, m.nro_documento::integer) from m where s.idtienda = m.idtienda"
                    + " and s.id_comprobante = m.idtipcomprobante and s.serie = m.serie and m.nro_documento ~ '^[0-9]+$'", valores);
        } else {
            Object[] todos = java.util.Arrays.copyOf(valores, valores.length + 1);
            todos[valores.length] = id.getIdmovimiento();
            ListTableModel t = consultar("update caja.movimientos set idcaja = ?, item = ?, fecha_mov = cast(? as timestamp), idtipmovimiento = ?,"
                    + " idoperacion = ?, idtipcomprobante = ?, serie = ?, nro_documento = ?, glosa = ?, iddivisa = ?, ingresos = ?, cobranzas = ?,"
                    + " gastos = ?, estado = ?, nro_liquidacion = ?, idtienda = ?, idusuario = ? where idmovcaja::text = ? and liquida = 'N'"
                    + " returning idmovcaja", todos);
            r = t.getRowCount() > 0 ? "1" : "El movimiento no existe o su caja ya fue liquidada";
        }
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * An advance on a quotation (frmVisorPagosSeparaciones): a cash income in the box with its
     * receipt (series moved on to its number), added to the quotation's adelanto, which is then
     * separated. opRet is 1 and idMovretorno the movement when it went through.
     */
    public String GrabarAdelantos(IdMovimientosCaja id, amipro.layeridentidad.configuracion.IdFormaPago fp, amipro.layeridentidad.configuracion.IdCaja caja,
            amipro.layeridentidad.configuracion.IdTurno turno, amipro.layeridentidad.configuracion.IdTipoVenta tv, amipro.layeridentidad.configuracion.IdTipoComprobante tc) {
        ListTableModel t = consultar("with m as (insert into caja.movimientos (idcaja, fecha_mov, idtipmovimiento, idtipcomprobante, serie, nro_documento,"
                + " glosa, iddivisa, idformapago, ingresos, estado, idtienda, idusuario) values (?, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                + " returning idmovcaja), c as (update ventas.cotizacion set adelanto = adelanto + ?, separacion = true where idcotizacion = ?),"
                + " s as (update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ? and id_comprobante = ? and serie = ?)"
                + " select idmovcaja from m", caja.getIdcaja(), id.getFecha_mov(), vacio(id.getIdTipoMovimeinto(), "01"), tc.getIdTipComprobante(),
                vacio(id.getSerie_documento(), ""), vacio(id.getNro_documento(), ""), vacio(id.getGlosa(), ""), id.getIdDivisa(), fp.getCodigo(),
                id.getTOTAL_MOVIMEINTO(), vacio(id.getEstado(), "A"), vacio(id.getIdTienda(), "001"), id.getIdusuario(),
                id.getTOTAL_MOVIMEINTO(), id.getIdCotizacion(), id.getNro_documento() != null && id.getNro_documento().matches("\\d+") ? Integer.parseInt(id.getNro_documento()) : 0,
                vacio(id.getIdTienda(), "001"), tc.getIdTipComprobante(), vacio(id.getSerie_documento(), ""));
        id.setOpRet(t.getRowCount() > 0 ? 1 : 0);
        id.setIdMovretorno(t.getRowCount() > 0 ? t.getValueAt(0, 0).toString() : null);
        return t.getRowCount() > 0 ? "1" : "No se pudo registrar el adelanto";
    }

    /**
     * Bills an order at the cash desk (frmVisorVentasMultiple), all or nothing: the sale (ventas.facturacion,
     * document type tc, or 09 when op7 asks for a guide) for the order's client, its lines (the grid:
     * 0 product, 2 description, 3 unit, 6 quantity, 8 price, 9 % discount, 12 total, 13 % IGV, 15 warehouse,
     * 16 unit code) with their stock taken out, and the money: on a credit sale (op6) the initial
     * instalment idcuota amortised by TOTAL_MOVIMEINTO as a collection with the receipt of cr and the
     * order's credit handed to the sale; else one income per payment row of modelMov (5 amount, 9 currency,
     * 10 payment form), or the total. The order (its id as the viewer pads it, 7 digits) takes ped's
     * facturado ("S", billed, is the table's '1') and the series its number.
     * opRet is 1 and idMovretorno the new sale's id when it went through; else the message.
     */
    public String GrabarMovPedidos(IdMovimientosCaja id, amipro.layeridentidad.configuracion.IdFormaPago fp, amipro.layeridentidad.configuracion.IdCaja caja,
            amipro.layeridentidad.configuracion.IdTurno turno, amipro.layeridentidad.configuracion.IdTipoVenta tv, amipro.layeridentidad.configuracion.IdTipoComprobante tc,
            amipro.layeridentidad.configuracion.IdMoneda mon, amipro.layeridentidad.ventas.IdPedidos ped, amipro.layeridentidad.creditos.IdCreditos cr) {
        id.setOpRet(0);
        String tipo = id.getOp7() == 1 ? "09" : tc.getIdTipComprobante();
        // the viewer pads the order's id to 7 digits
        String pedido = ped.getIdpedido() == null ? null : ped.getIdpedido().replaceFirst("^0+(?=.)", "");
        String r;
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                if (!"0".equals(uno("select count(*) from ventas.facturacion where idtipcomprobante = ? and serie = ? and numero = ?",
                        tipo, id.getSerie_documento(), id.getNro_documento()))) {
                    throw new SQLException("El comprobante " + id.getSerie_documento() + "-" + id.getNro_documento() + " ya existe");
                }
                String fac = uno("select (coalesce(max(idfacturacion::bigint) filter (where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text from ventas.facturacion");
                falla(ejecutar("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero, idcliente,"
                        + " iddircliente, cliente, nro_documento, direccion, iddivisa, tipocambio, idformapago, subtotal, igv, total, impreso, idpedido,"
                        + " idtienda, idusuario, idtipventa, idpersonal, idtransaccion, glosa, idcaja, idturno)"
                        + " select ?, cast(? as timestamp)::date, t.abreviatura || '/' || ? || '-' || ?, t.idtipcomprobante, ?, ?, k.idcliente, nullif(?, ''),"
                        + " k.razon_social, k.nro_documento, coalesce((select direccion from configuracion.dircliente where iddircliente::text = ?), ''), ?,"
                        + " coalesce((select venta from sistema.tipocambio where idtipocambio = ?), 1), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, coalesce(?, '20'), coalesce(?, ''), ?, ?"
                        + " from configuracion.tipcomprobante t, configuracion.cliente k where t.idtipcomprobante = ? and k.idcliente = ?",
                        fac, id.getFecha_mov(), id.getSerie_documento(), id.getNro_documento(), id.getSerie_documento(), id.getNro_documento(),
                        id.getIddircliente(), id.getIddircliente(), id.getIdDivisa(), id.getIdtipocambio(), fp.getCodigo(), id.getMonto_subtotal(),
                        id.getMonto_igv(), id.getMonto_total(), "S".equals(id.getImpreso()) ? "S" : "N", pedido, vacio(id.getIdTienda(), "001"),
                        id.getIdusuario(), tv.getIdtipventa(), id.getIdpersonal(), id.getIdtransaccion(), id.getGlosa(), caja.getIdcaja(), turno.getIdTurno(), tipo, id.getIdcliente()));
                if (!"1".equals(uno("select count(*) from ventas.facturacion where idfacturacion = ?", fac))) {
                    throw new SQLException("No existe el cliente " + id.getIdcliente() + " o el tipo de comprobante " + tipo);
                }
                utils.ModelClass det = id.getModelDetalle();
                int item = 0;
                for (int i = 0; det != null && i < det.getRowCount(); i++) {
                    String prod = celda(det, i, 0);
                    if (prod.isEmpty()) {
                        continue;
                    }
                    falla(ejecutar("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, unidad, cantidad, precio,"
                            + " dscto, porc_igv, importe) values (?, ?, ?, ?, ?::integer, ?, ?::numeric, ?::numeric, ?::numeric, ?::numeric, ?::numeric)",
                            fac, ++item, prod, celda(det, i, 2), cifra(det, i, 15, "1"), celda(det, i, 3), cifra(det, i, 6, "0"), cifra(det, i, 8, "0"),
                            cifra(det, i, 9, "0"), cifra(det, i, 13, "18"), cifra(det, i, 12, "0")));
                    falla(ejecutar("update configuracion.producto_almacen set stock = stock - ?::numeric * coalesce((select equivalencia from"
                            + " configuracion.unidadmedida where idunimed::text = ?), 1) where idproducto = ? and idalmacen = ?::integer",
                            cifra(det, i, 6, "0"), celda(det, i, 16), prod, cifra(det, i, 15, "1")));
                }
                String doc = uno("select nro_comprobante from ventas.facturacion where idfacturacion = ?", fac);
                if (id.getOp6() == 1) {
                    if (id.getIdcuota() != null && id.getTOTAL_MOVIMEINTO() > 0) {
                        falla(ejecutar("update ventas.cuotas set amortizacion = amortizacion + ?, fecha_ult_pago = cast(? as timestamp)::date,"
                                + " estado = case when amortizacion + ? >= importe then 'C' else estado end where idcuota::text = ?",
                                id.getTOTAL_MOVIMEINTO(), id.getFecha_mov(), id.getTOTAL_MOVIMEINTO(), id.getIdcuota()));
                        falla(ejecutar("insert into caja.movimientos (idcaja, fecha_mov, idtipmovimiento, idtipcomprobante, serie, nro_documento, glosa,"
                                + " iddivisa, idformapago, cobranzas, idfacturacion, idcliente, idtienda, idusuario) values (?, cast(? as timestamp), ?, ?, ?, ?, ?,"
                                + " ?, ?, ?, ?, ?, ?, ?)", caja.getIdcaja(), id.getFecha_mov(), vacio(id.getIdTipoMovimeinto(), "01"),
                                vacio(cr.getIdTipComprobante(), tipo), vacio(cr.getSerie(), ""), vacio(cr.getNrocomprobante(), ""),
                                vacio(cr.getGlosa(), "AMORTIZACION " + doc), id.getIdDivisa(), fp.getCodigo(), id.getTOTAL_MOVIMEINTO(), fac,
                                id.getIdcliente(), vacio(id.getIdTienda(), "001"), id.getIdusuario()));
                        falla(ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?::integer) where idtienda = ?"
                                + " and id_comprobante = ? and serie = ?", digitos(cr.getNrocomprobante()), vacio(id.getIdTienda(), "001"),
                                cr.getIdTipComprobante(), cr.getSerie()));
                    }
                    falla(ejecutar("update ventas.cuentas_xcobrar set idfacturacion = ?, documento = ? where idcuenta_xcobrar::text = ?", fac, doc, id.getIdCxP()));
                    falla(ejecutar("update ventas.cuotas set idfacturacion = ? where idcuenta_xcobrar::text = ?", fac, id.getIdCxP()));
                } else {
                    utils.ModelClass pagos = id.getModelMov();
                    int n = pagos == null ? 0 : pagos.getRowCount();
                    for (int i = 0; i < Math.max(n, 1); i++) {
                        falla(ejecutar("insert into caja.movimientos (idcaja, fecha_mov, idtipmovimiento, idtipcomprobante, serie, nro_documento, glosa,"
                                + " iddivisa, idformapago, ingresos, idfacturacion, idcliente, idtienda, idusuario) values (?, cast(? as timestamp), ?, ?, ?, ?, ?,"
                                + " ?::integer, ?, ?::numeric, ?, ?, ?, ?)", caja.getIdcaja(), id.getFecha_mov(), vacio(id.getIdTipoMovimeinto(), "01"), tipo,
                                id.getSerie_documento(), id.getNro_documento(), "VENTA " + doc, n > 0 ? cifra(pagos, i, 9, "1") : String.valueOf(id.getIdDivisa()),
                                n > 0 ? celda(pagos, i, 10) : fp.getCodigo(), n > 0 ? cifra(pagos, i, 5, "0") : String.valueOf(id.getMonto_total()), fac,
                                id.getIdcliente(), vacio(id.getIdTienda(), "001"), id.getIdusuario()));
                    }
                }
                if (pedido != null) {
                    falla(ejecutar("update ventas.pedido set facturado = case ? when 'S' then '1' else coalesce(?, facturado) end where idpedido = ?",
                            ped.getFacturado(), ped.getFacturado(), pedido));
                }
                falla(ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?::integer) where idtienda = ? and id_comprobante = ?"
                        + " and serie = ?", digitos(id.getNro_documento()), vacio(id.getIdTienda(), "001"), tipo, id.getSerie_documento()));
                cn.commit();
                id.setIdMovretorno(fac);
                id.setOpRet(1);
                r = "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                r = ex.getMessage();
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

    private String uno(String sql, Object... valores) throws SQLException {
        ListTableModel t = consultar(sql, valores);
        if (t.getRowCount() == 0) {
            throw new SQLException("No se pudo leer: " + sql);
        }
        return String.valueOf(t.getValueAt(0, 0));
    }

    private static void falla(String r) throws SQLException {
        if (!"1".equals(r)) {
            throw new SQLException(r);
        }
    }

    private static String celda(javax.swing.table.TableModel m, int fila, int col) {
        Object v = col < m.getColumnCount() ? m.getValueAt(fila, col) : null;
        return v == null ? "" : v.toString().trim();
    }

    /** A grid's number as the database reads it (no thousands commas), siVacio when the cell is empty. */
    private static String cifra(javax.swing.table.TableModel m, int fila, int col, String siVacio) {
        String v = celda(m, fila, col).replace(",", "");
        return v.isEmpty() ? siVacio : v;
    }

    private static int digitos(String nro) {
        return nro != null && nro.trim().matches("\\d+") ? Integer.parseInt(nro.trim()) : 0;
    }

    /** Annuls a movement of a box (estado N) unless the day was closed; opRet is 1 when it went through. */
    public String EliminarLiquidarCaja(IdMovimientosCaja id) {
        ListTableModel t = consultar("update caja.movimientos set estado = 'N' where idmovcaja::text = ? and idcaja = ? and liquida = 'N'"
                + " and estado = 'A' returning idmovcaja", id.getIdmovimiento(), id.getIdcaja());
        id.setOpRet(t.getRowCount() > 0 ? 1 : 0);
        return t.getRowCount() > 0 ? "1" : "El movimiento no existe o su caja ya fue liquidada";
    }

    /**
     * Settles the active movements of a day (fecha_mov, dd/MM/yyyy) not yet closed: op 1 an X cut
     * (they can no longer be changed), op 2 the Z close (the day is closed). opRet is 1 when some
     * movement was settled.
     */
    public String LiquidarCaja(IdMovimientosCaja id) {
        String corte = id.getOp() == 2 ? "Z" : "X";
        ListTableModel t = consultar("update caja.movimientos set liquidacion_x = 'S', liquidacion_z = case when ? = 'Z' then 'S' else liquidacion_z end,"
                + " liquida = case when ? = 'Z' then 'S' else 'N' end, nro_liquidacion = ? || '-' || to_char(fecha_mov, 'YYYYMMDD')"
                + " where estado = 'A' and liquida = 'N' and fecha_mov::date = cast(? as date) returning idmovcaja", corte, corte, corte, id.getFecha_mov());
        id.setOpRet(t.getRowCount() > 0 ? 1 : 0);
        return t.getRowCount() > 0 ? "1" : "No hay movimientos por liquidar en la fecha " + id.getFecha_mov();
    }

    /**
     * Takes the in-line operations of a day into a box: a movement per currency and payment form of
     * v_listar_operaciones_mov_caja (glosa "X->" or "Z->" as op is 1 or 2), with the documents in
     * caja.det_movimientos. fecha_mov is the day (dd/MM/yyyy); opRet is 1 when it went through.
     */
    public String GrabarOperacionesLinea(IdMovimientosCaja id) {
        String glosa = (id.getOp() == 2 ? "Z->" : "X->") + "OPERACIONES EN LINEA";
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try (PreparedStatement ps = cn.prepareStatement("with g as (select * from caja.v_listar_operaciones_mov_caja"
                    + " where idtienda = ? and fecha_mov = cast(? as date)), m as (insert into caja.movimientos (idcaja, fecha_mov,"
                    + " idtipmovimiento, idoperacion, glosa, iddivisa, idformapago, ingresos, idtienda, idusuario)"
                    + " select ?, g.fecha_mov, '01', '001', ? || ' ' || g.forma_pago, g.iddivisa, g.idformapago, g.monto, g.idtienda, ? from g"
                    + " returning idmovcaja, iddivisa, idformapago, idtienda, fecha_mov)"
                    + " insert into caja.det_movimientos (idmovcaja, idfacturacion, importe) select m.idmovcaja, f.idfacturacion, f.total"
                    + " from m join ventas.facturacion f on f.idtienda = m.idtienda and f.fecha_emision = m.fecha_mov::date"
                    + " and f.iddivisa = m.iddivisa and f.idformapago = m.idformapago and f.estado <> '0' and f.idtipventa in (1, 3)"
                    + " and not exists (select 1 from caja.det_movimientos x join caja.movimientos y on y.idmovcaja = x.idmovcaja"
                    + " where x.idfacturacion = f.idfacturacion and y.estado = 'A')")) {
                ps.setString(1, id.getIdTienda());
                ps.setString(2, id.getFecha_mov());
                ps.setInt(3, id.getIdcaja());
                ps.setString(4, glosa);
                ps.setString(5, id.getIdusuario());
                int n = ps.executeUpdate();
                cn.commit();
                id.setOpRet(n > 0 ? 1 : 0);
                return n > 0 ? "1" : "No hay operaciones en linea por ingresar";
            } catch (SQLException ex) {
                cn.rollback();
                throw ex;
            }
        } catch (SQLException ex) {
            id.setOpRet(0);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /** The documents that an in-line operations movement took in: 0 document, 1 date, 2 client, 3 currency, 4 amount. */
    public ListTableModel v_listar_det_operaciones_linea(IdMovimientosCaja id) {
        return consultar("select f.nro_comprobante, to_char(f.fecha_emision, 'DD/MM/YYYY'), f.cliente, d.abreviatura, x.importe"
                + " from caja.det_movimientos x join caja.movimientos m on m.idmovcaja = x.idmovcaja"
                + " join ventas.facturacion f on f.idfacturacion = x.idfacturacion join configuracion.divisa d on d.iddivisa = f.iddivisa"
                + " where m.idcaja = ? and m.idmovcaja::text = ? order by f.nro_comprobante", id.getIdcaja(), id.getIdmovimiento());
    }

    /** The sundry incomes and outgoings (view caja.v_listar_mov_ing_diversos), columns 0..29 as listed there. */
    public ListTableModel v_listar_mov_ing_diversos(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_mov_ing_diversos " + id.getCondicion() + " order by fecha_mov desc, idmovimiento desc");
    }

    /** How a movement was paid (view caja.v_listar_det_mov_operaciones_caj), columns 0..12 as listed there. */
    public ListTableModel v_listar_det_mov_operaciones_caj(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_det_mov_operaciones_caj " + id.getCondicion());
    }

    /**
     * A sales document to print, a row per line (view ventas.v_cabecera_facturacion), by the names
     * of rptComprobanteVenta's fields: comprobante, fecha_emision, cliente, nro_documento,
     * direccion, moneda, total, descripcion, cantidad, precio, importe; condition on idfacturacion.
     */
    public ListTableModel v_cabecera_facturacion(IdMovimientosCaja id) {
        return consultar("select * from ventas.v_cabecera_facturacion " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_cabecera_facturacion_r(IdMovimientosCaja id) {
        try {
            return filas("select * from ventas.v_cabecera_facturacion " + id.getCondicion());
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * A sundry income or outgoing (caja.frmIngresosDiversos) in one transaction: its cash sale
     * (ventas.facturacion with the client's name, document and address, and its one line det),
     * its movement in the box (ventas.pagos_cuota with no credit, naming the sale: the receipt reads
     * it there) and how it was paid (fac's modelMov: 3 operation, 5 amount, 6 received, 8 change,
     * 9 currency, 10 form, 11 bank, 12 card; the bank and card count where 1 and 2 name them). op 1
     * adds them and moves the document's series on, op 2 rewrites the sale idfacturacion and the
     * active movement mov.idmovimiento. fac's opRet is 1 and idMovretorno the movement when it went
     * through; the answer holds "1" or the message to show.
     */
    public Object[] GuardaMovimeintoCaja(IdFacturacion fac, IdDetalle det, IdMovimientosCaja mov) {
        fac.setOpRet(0);
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                String r = guardaIngresoDiverso(fac, det, mov);
                if ("1".equals(r)) {
                    cn.commit();
                    fac.setOpRet(1);
                } else {
                    cn.rollback();
                }
                return new Object[]{r};
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                throw ex;
            }
        } catch (SQLException | RuntimeException ex) {
            java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.WARNING, null, ex);
            return new Object[]{ex.getMessage()};
        } finally {
            closeConnection();
        }
    }

    private String guardaIngresoDiverso(IdFacturacion fac, IdDetalle det, IdMovimientosCaja mov) throws SQLException {
        String idfac = fac.getIdfacturacion();
        String idmov = mov.getIdmovimiento();
        if (fac.getOp() == 1) {
            escribir("lock table ventas.facturacion in share row exclusive mode");
            idfac = consultar("select (coalesce(max(idfacturacion::bigint) filter (where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text"
                    + " from ventas.facturacion").getValueAt(0, 0).toString();
            idmov = consultar("select nextval(pg_get_serial_sequence('ventas.pagos_cuota', 'idmovimiento'))::text").getValueAt(0, 0).toString();
        } else if (consultar("select 1 from ventas.pagos_cuota where idmovimiento::text = ? and idfacturacion = ? and anulado = '0'",
                idmov, idfac).getRowCount() == 0) {
            return "El movimiento no existe o esta anulado";
        }
        if (escribir("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero, idcliente,"
                + " iddircliente, cliente, nro_documento, direccion, iddivisa, tipocambio, idformapago, subtotal, igv, total, impreso, idtienda,"
                + " idusuario, idtipventa, idpersonal, idtransaccion, idtipo_operacion, glosa)"
                + " select ?, cast(? as timestamp)::date, t.abreviatura || '/' || ? || '-' || ?, t.idtipcomprobante, ?, ?, c.idcliente, nullif(?, ''),"
                + " c.razon_social, c.nro_documento, coalesce((select direccion from configuracion.dircliente where iddircliente = ?), ''), ?,"
                + " coalesce((select venta from sistema.tipocambio where idtipocambio = ?), 1), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, coalesce(?, 1), ?"
                + " from configuracion.cliente c join configuracion.tipcomprobante t on t.idtipcomprobante = ? where c.idcliente = ?"
                + " on conflict (idfacturacion) do update set (fecha_emision, nro_comprobante, idtipcomprobante, serie, numero, idcliente,"
                + " iddircliente, cliente, nro_documento, direccion, iddivisa, tipocambio, idformapago, subtotal, igv, total, idpersonal, glosa)"
                + " = (excluded.fecha_emision, excluded.nro_comprobante, excluded.idtipcomprobante, excluded.serie, excluded.numero,"
                + " excluded.idcliente, excluded.iddircliente, excluded.cliente, excluded.nro_documento, excluded.direccion, excluded.iddivisa,"
                + " excluded.tipocambio, excluded.idformapago, excluded.subtotal, excluded.igv, excluded.total, excluded.idpersonal, excluded.glosa)",
                idfac, fac.getFecha_mov(), fac.getSerie_documento(), fac.getNro_documento(), fac.getSerie_documento(), fac.getNro_documento(),
                fac.getIddircliente(), fac.getIddircliente(), fac.getIdDivisa(), fac.getIdtipocambio(), fac.getIdFormaPago(), fac.getMonto_subtotal(),
                fac.getMonto_igv(), fac.getMonto_total(), "S".equals(fac.getImpreso()) ? "S" : "N", fac.getIdTienda(), fac.getIdusuario(),
                fac.getIdtipventa(), fac.getIdpersonal(), vacio(fac.getIdtransaccion(), "20"), fac.getIdTipoOperacion(), vacio(fac.getGlosa(), ""),
                fac.getIdTipComprobante(), fac.getIdcliente()) == 0) {
            return "Seleccione el cliente";
        }
        escribir("delete from ventas.det_facturacion where idfacturacion = ?", idfac);
        double cantidad = det.getCantida() > 0 ? det.getCantida() : 1;
        if (escribir("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, unidad, cantidad, precio, porc_igv,"
                + " dscto, importe, idunimed, idtipos_precio, idlistaprecios) select ?, ?, p.idproducto, p.descripcion, ?,"
                + " coalesce((select abreviatura from configuracion.unidadmedida where idunimed = cast(nullif(?, '') as integer)), 'UND'), ?, ?, ?, ?, ?,"
                + " cast(nullif(?, '') as integer), ?, ? from configuracion.producto p where p.idproducto = ?",
                idfac, det.getItem() == null ? 1 : det.getItem(), det.getIdalmacen() > 0 ? det.getIdalmacen() : 1, det.getIdUnimed(), cantidad,
                fac.getMonto_total() / cantidad, fac.getPorcent_igv(), det.getPorcent_desc(), fac.getMonto_total(), det.getIdUnimed(),
                det.getIdtipos_precio(), det.getIdlistaprecios(), det.getIdProducto() == null ? null : det.getIdProducto().trim()) == 0) {
            return "Seleccione el producto o concepto";
        }
        escribir("insert into ventas.pagos_cuota (idmovimiento, nrocuota, fecha_mov, idtipcomprobante, serie, nro_documento, iddivisa, idformapago,"
                + " idcaja, idturno, monto, monto_recibido, monto_vuelto, glosa, idpersonal, idtransaccion, idtienda, idusuario, idfacturacion,"
                + " tip_mov_ing) values (cast(? as integer), 0, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                + " on conflict (idmovimiento) do update set (fecha_mov, idtipcomprobante, serie, nro_documento, iddivisa, idformapago, idcaja,"
                + " idturno, monto, monto_recibido, monto_vuelto, glosa, idpersonal, tip_mov_ing) = (excluded.fecha_mov, excluded.idtipcomprobante,"
                + " excluded.serie, excluded.nro_documento, excluded.iddivisa, excluded.idformapago, excluded.idcaja, excluded.idturno,"
                + " excluded.monto, excluded.monto_recibido, excluded.monto_vuelto, excluded.glosa, excluded.idpersonal, excluded.tip_mov_ing)",
                idmov, fac.getFecha_mov(), fac.getIdTipComprobante(), fac.getSerie_documento(), fac.getNro_documento(), fac.getIdDivisa(),
                fac.getIdFormaPago(), fac.getIdcaja(), fac.getIdTurno(), fac.getMonto_total(), mov.getMonto_recibido(), mov.getMonto_vuelto(),
                vacio(fac.getGlosa(), ""), fac.getIdpersonal(), vacio(fac.getIdtransaccion(), "20"), fac.getIdTienda(), fac.getIdusuario(), idfac,
                vacio(mov.getTip_mov_ing(), "I"));
        escribir("delete from caja.det_pagos_movimiento where idmovimiento = cast(? as integer)", idmov);
        utils.ModelClass pagos = fac.getModelMov();
        for (int i = 0; pagos != null && i < pagos.getRowCount(); i++) {
            escribir("insert into caja.det_pagos_movimiento (idmovimiento, item, idformapago, idbanco, idtarjeta, nro_operacion, iddivisa, importe,"
                    + " recibido, vuelto) values (cast(? as integer), ?, ?, cast(? as integer), ?, ?, cast(? as integer), cast(? as numeric),"
                    + " cast(? as numeric), cast(? as numeric))", idmov, i + 1, texto(pagos, i, 10),
                    texto(pagos, i, 1).isEmpty() ? null : texto(pagos, i, 11), texto(pagos, i, 2).isEmpty() ? null : texto(pagos, i, 12),
                    texto(pagos, i, 3), texto(pagos, i, 9), numero(pagos, i, 5), numero(pagos, i, 6), numero(pagos, i, 8));
        }
        if (fac.getOp() == 1 && fac.getNro_documento() != null && fac.getNro_documento().matches("\\d+")) {
            escribir("update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ? and id_comprobante = ? and serie = ?",
                    Integer.parseInt(fac.getNro_documento()), fac.getIdTienda(), fac.getIdTipComprobante(), fac.getSerie_documento());
        }
        fac.setIdMovretorno(idmov);
        return "1";
    }

    /** Runs a write on the open connection (in its transaction): the rows it touched. */
    private int escribir(String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = conexion().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            return ps.executeUpdate();
        }
    }

    private static String texto(utils.ModelClass m, int fila, int col) {
        return m.getValueAt(fila, col) == null ? "" : m.getValueAt(fila, col).toString().trim();
    }

    private static String numero(utils.ModelClass m, int fila, int col) {
        String v = texto(m, fila, col).replace(",", "");
        return v.isEmpty() ? "0" : v;
    }

    /**
     * The cash count of the boxes' days for the reports (view caja.v_listar_arqueo_caja), its rows
     * read by the names of the reports' fields: 0 item, 1 documento, 2 cliente, 3 forma_pago,
     * 4 banco, 5 nro_operacion, 6 importe, 7 importe_recibido, 8 importe_vuelto, 9 tipo_venta,
     * 10 idcaja, 11 fecha_mov, 12 operacion, 13 idformapago, 14 importe_mov, 15 tipdoc, 16 divisa,
     * 17 caja; the forms' conditions name fecha_mov, idcaja and cliente.
     */
    public ResultSet V_LISTAR_ARQUEO_CAJA(IdMovimientosCaja id) throws SQLException {
        return filas("select * from caja.v_listar_arqueo_caja " + id.getCondicion());
    }

    /** As V_LISTAR_ARQUEO_CAJA. */
    public ResultSet V_LISTAR_ARQUEO_CAJA_LIQ_R(IdMovimientosCaja id) throws SQLException {
        return V_LISTAR_ARQUEO_CAJA(id);
    }

    /** The rows of V_LISTAR_ARQUEO_CAJA as a table. */
    public ListTableModel V_LISTAR_ARQUEO_CAJA_LIQ(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_arqueo_caja " + id.getCondicion());
    }

    /**
     * The sales documents that a box took in (view caja.v_listar_caja_arqueo), read by the names of
     * the report's fields: 0 idcaja, 1 fecha_emision, 2 tipdoc, 3 nro_serie, 4 nro_comprobante,
     * 5 cliente, 6 moneda, 7 forma_pago, 8 total, 9 importe.
     */
    public ResultSet V_LISTAR_CAJA_ARQUEO_R(IdMovimientosCaja id) {
        try {
            return filas("select * from caja.v_listar_caja_arqueo " + id.getCondicion());
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The same rows as a table. */
    public ListTableModel V_LISTAR_CAJA_ARQUEO(IdMovimientosCaja id) {
        return consultar("select * from caja.v_listar_caja_arqueo " + id.getCondicion());
    }

    /** The rows of a query, readable once the connection is closed. */
    private ResultSet filas(String sql) throws SQLException {
        try (PreparedStatement ps = conexion().prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } finally {
            closeConnection();
        }
    }

    private static Object vacio(String valor, String siVacio) {
        return valor == null || valor.trim().isEmpty() ? siVacio : valor;
    }

    private static Double monto(Double valor) {
        return valor == null ? 0.0 : valor;
    }
}
