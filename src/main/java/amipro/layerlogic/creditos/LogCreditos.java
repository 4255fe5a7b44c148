package amipro.layerlogic.creditos;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.amipro.TableModel.ListTableModel;

/**
 * Credits (ventas.cuentas_xcobrar) with their instalments (ventas.cuotas) and the payments of the
 * instalments (ventas.pagos_cuota). Reads return the rows with the columns in the order the forms
 * read them (the views of 12_creditos.sql), the forms' conditions appended as given; writes
 * answer "1" when they went through, else the message to show, and set opRet to 1 on success.
 */
public class LogCreditos extends Datos {

    /**
     * Instalments falling due between two dates, for the accounting report: 0 client, 1 DNI/RUC,
     * 2 address, 3 issue date, 4 instalment number, 5 due date, 6 amount. params: 0 the cursor's
     * name (unused), 1-2 from and to (dd/MM/yyyy).
     */
    public ListTableModel cur_listar_creditos_fechas(IdMovimientosCaja id) {
        // params(0) is never read. Only params 1 and 2 are bound.
        List<?> p = id.getParams();
        // between includes both end days. Only sales with estado '1' are listed.
        return consultar("select f.cliente, f.nro_documento, f.direccion, to_char(f.fecha_emision, 'DD/MM/YYYY'), c.nro_cuota,"
                + " to_char(c.vencimiento, 'DD/MM/YYYY'), c.importe"
                + " from ventas.cuotas c join ventas.facturacion f using (idfacturacion)"
                + " where f.estado = '1' and c.vencimiento between to_date(?, 'DD/MM/YYYY') and to_date(?, 'DD/MM/YYYY')"
                + " order by c.vencimiento, f.cliente, c.nro_cuota",
                p.get(1).toString(), p.get(2).toString());
    }

    /** The credits (view ventas.v_lista_cab_ctas_x_cobrar, columns as its comment says). */
    public ListTableModel lista_cab_ctas_x_cobrar(IdCreditos id) {
        return consultar("select * from ventas.v_lista_cab_ctas_x_cobrar " + id.getCondicion());
    }

    /** The instalments of credits (view ventas.v_lista_cutotas_ctas_xpagar). */
    public ListTableModel lista_cutotas_ctas_xpagar(IdCompras id) {
        return consultar("select * from ventas.v_lista_cutotas_ctas_xpagar " + id.getCondicion());
    }

    /** The payments of instalments (view ventas.v_lista_cuotas_movimiento). */
    public ListTableModel lista_cuotas_movimiento(IdCreditos id) {
        return consultar("select * from ventas.v_lista_cuotas_movimiento " + id.getCondicion());
    }

    /** How a payment was paid: 0 idmovimiento, 1 payment form, 2 currency, 3 exchange rate, 4 amount, 5 its equivalent. */
    public ListTableModel v_listar_detalle_pagos_mov(IdCreditos id) {
        // The exchange rate is fixed at 1.000 and the equivalent equals the amount, both including
        // the late fee: monto 90 with mora 10 shows 100 twice.
        return consultar("select * from (select idmovimiento, forma_pago, moneda, 1.000 as tipocambio, monto + mora as monto,"
                + " monto + mora as equivalencia from ventas.v_lista_cuotas_movimiento) x " + id.getCondicion());
    }

    /**
     * The credits' payments with a receipt type and series, of the days desde to hasta (dd/MM/yyyy),
     * in the columns of ventas.v_lista_cuotas_movimiento (see lista_cuotas_movimiento).
     */
    public ListTableModel lista_cuotas_movimiento_serie(String tipo, String serie, String desde, String hasta) {
        // fecha in the view is text read as DD/MM/YYYY, while desde and hasta go through cast(? as
        // date) under the database's own date setting.
        return consultar("select * from ventas.v_lista_cuotas_movimiento where idcuenta_xcobrar is not null and idtipcomprobante = ?"
                + " and serie = ? and to_date(fecha, 'DD/MM/YYYY') between cast(? as date) and cast(? as date) order by nro_documento",
                tipo, serie, desde, hasta);
    }

    /**
     * The trailing space lets a condition be appended directly.
     */
    private static final String RECIBO = "select * from ventas.v_lista_cuotas_movimiento ";

    /** The receipt of a payment, as the form checks it has rows (the movement's row). */
    public ListTableModel lista_rboPagosCreditos(IdCreditos id) {
        return consultar(RECIBO + id.getCondicion());
    }

    /** The same receipt rows for the report. */
    public ResultSet lista_rboPagosCreditos_r(IdCreditos id) {
        // The same query as lista_rboPagosCreditos, read into memory by filas.
        return filas(RECIBO + id.getCondicion());
    }

    /** The credits with what they owe, by collector (view ventas.v_listar_ventas_cuotas_creditos), to know whether there are any. */
    public ListTableModel v_listar_ventas_cuotas_creditos(IdCreditos id) {
        return consultar("select * from ventas.v_listar_ventas_cuotas_creditos " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_ventas_cuotas_creditos_r(IdCreditos id) {
        return filas("select * from ventas.v_listar_ventas_cuotas_creditos " + id.getCondicion());
    }

    /** The portfolio position, an instalment a row (view ventas.v_posicion_de_cartera), for the report. */
    public ResultSet V__POSICION__DE__CARTERA(amipro.layeridentidad.sistema.IdSistema id) {
        return filas("select * from ventas.v_posicion_de_cartera " + id.getCondicion());
    }

    /** The same rows as a table, for the Excel export. */
    public ListTableModel V__POSICION__DE__CARTERA_T(amipro.layeridentidad.sistema.IdSistema id) {
        return consultar("select * from ventas.v_posicion_de_cartera " + id.getCondicion());
    }

    /** The rows of a query for a report, read into memory so the connection closes at once. */
    private ResultSet filas(String sql) {
        // The statement and its result close with the try, and the connection closes in finally.
        // The CachedRowSet keeps its rows after both close. An SQL error is thrown as an unchecked
        // exception, not returned as a message.
        try (PreparedStatement ps = conexion().prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /** Marks the instalment idcuota deleted (estado E): its balance no longer counts. */
    public String AnularCuotas(IdCreditos id) {
        // The instalment is marked, not deleted, so its row and its payments stay.
        String r = ejecutar("update ventas.cuotas set estado = 'E' where idcuota = cast(? as integer)", id.getIdcuota());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * Changes the instalment idcuota as the edit dialog shows it: capital, interest, late fee, due
     * date (yyyy-mm-dd ...) and bill number; the dialog's instalment amount holds the late fee, which
     * the instalment keeps apart.
     */
    public String GrabarCuotas(IdCreditos id) {
        // The dialog's amount includes the late fee, so importe is stored without it: an amount of
        // 110 with a fee of 10 keeps importe 100 and mora 10. This is why getMora is bound twice.
        String r = ejecutar("update ventas.cuotas set capital = ?, interes = ?, importe = cast(? as numeric) - cast(? as numeric), mora = ?,"
                + " vencimiento = cast(? as timestamp)::date, nro_letra = ? where idcuota = cast(? as integer)",
                id.getCapital(), id.getInteres(), id.getMonto_cuota(), id.getMora(), id.getMora(), id.getFecha_caducidad(),
                id.getNro_letra(), id.getIdcuota());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * Pays the instalment idcuota: writes the payment (box, shift, document serie and number, amount
     * and late fee), adds the amount to the instalment's amortizacion with the late fee charged,
     * closes it (estado C) once nothing is left and takes the document's number from its series.
     * idMovretorno is the payment written.
     */
    public String GrabarPagoMultiplesCuotas(IdMovimientosCaja id, IdFormaPago fp) {
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                // A null late fee counts as 0. The payment is split into fee and principal: paying
                // 150 with a fee of 20 records monto 130 and mora 20.
                double mora = id.getImporte_mora() == null ? 0 : id.getImporte_mora();
                double monto = id.getMonto_amortiza() - mora;
                // The insert selects from the instalment, so an unknown idcuota inserts nothing
                // and returning yields no row. The twenty values bind in column order, and idcuota
                // comes last for the where clause.
                ResultSet rs = preparar(cn, "insert into ventas.pagos_cuota (idcuenta_xcobrar, idcuota, nrocuota, fecha_mov,"
                        + " idtipcomprobante, serie, nro_documento, iddivisa, idformapago, idcaja, idturno, monto, mora, monto_recibido,"
                        + " monto_vuelto, glosa, rbo_ref, idpersonal, idtransaccion, idtienda, idusuario)"
                        + " select idcuenta_xcobrar, idcuota, ?, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
                        + " from ventas.cuotas where idcuota = cast(? as integer) returning idmovimiento",
                        id.getNrocuota(), id.getFecha_mov(), id.getIdTipComprobante(), id.getSerie_documento(), id.getNro_documento(),
                        id.getIdDivisa(), fp.getCodigo(), id.getIdcaja(), id.getIdTurno(), monto, mora, id.getMonto_recibido(),
                        id.getMonto_vuelto(), id.getGlosa(), id.getRbo_ref(), id.getIdpersonal(), id.getIdtransaccion(),
                        id.getIdTienda(), id.getIdusuario(), id.getIdcuota()).executeQuery();
                // Nothing has been written when there is no row, so rolling back only ends the
                // transaction.
                if (!rs.next()) {
                    cn.rollback();
                    return "No existe la cuota " + id.getIdcuota();
                }
                String idmov = rs.getString(1);
                // The set expressions see the row as it was before the update, so the closing test
                // adds the new amounts explicitly. With importe 100, a payment of 120 and a fee of
                // 20: 100 + 0 + 20 - 0 - 100 - 20 = 0, so the instalment closes.
                preparar(cn, "update ventas.cuotas set amortizacion = amortizacion + ? + ?, mora = mora + ?,"
                        + " porcent_mora = coalesce(?, porcent_mora), fecha_ult_pago = cast(? as timestamp)::date,"
                        + " estado = case when importe - ncr - dscto + mora + ? - amortizacion - ? - ? <= 0 then 'C' else estado end"
                        + " where idcuota = cast(? as integer)",
                        monto, mora, mora, id.getPorcent_mora(), id.getFecha_mov(), mora, monto, mora, id.getIdcuota()).executeUpdate();
                // The correlativo only moves forward, to the number used. An empty number becomes
                // null, so the comparison fails and no series changes.
                preparar(cn, "update configuracion.series set correlativo = cast(nullif(?, '') as integer) where idtienda = ? and id_comprobante = ?"
                        + " and serie = ? and correlativo < cast(nullif(?, '') as integer)", id.getNro_documento(), id.getIdTienda(),
                        id.getIdTipComprobante(), id.getSerie_documento(), id.getNro_documento()).executeUpdate();
                // idMovretorno and opRet are set only after the commit, so a failed commit leaves
                // them untouched until the catch sets opRet to 0.
                cn.commit();
                id.setIdMovretorno(idmov);
                id.setOpRet(1);
                return "1";
            } catch (SQLException | RuntimeException ex) {
                // The transaction is rolled back here and the exception rethrown, so the outer
                // catch logs it and answers its message. The finally block closes the connection
                // either way.
                cn.rollback();
                throw ex;
            }
        } catch (SQLException | RuntimeException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            id.setOpRet(0);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /**
     * Annuls the payment idmovimiento (anulado 1, with the reason in glosa): its amount and late fee
     * leave the instalment's amortizacion, which is pending again.
     */
    public String AnulaAmortizacionCuota(IdMovimientosCaja id) {
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                // Only a payment with anulado '0' matches, so annulling it a second time finds no
                // row.
                ResultSet rs = preparar(cn, "update ventas.pagos_cuota set anulado = '1', glosa = coalesce(?, glosa)"
                        + " where idmovimiento = cast(? as integer) and anulado = '0' returning idcuota, monto + mora",
                        id.getGlosa(), id.getIdmovimiento()).executeQuery();
                if (!rs.next()) {
                    cn.rollback();
                    id.setOpRet(0);
                    return "El pago ya esta anulado";
                }
                // The whole payment, amount plus fee, leaves amortizacion. A closed instalment is
                // reopened as P, and any other state is kept.
                preparar(cn, "update ventas.cuotas set amortizacion = amortizacion - ?, estado = case when estado = 'C' then 'P' else estado end"
                        + " where idcuota = ?", rs.getBigDecimal(2), rs.getInt(1)).executeUpdate();
                cn.commit();
                id.setOpRet(1);
                return "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                throw ex;
            }
        } catch (SQLException | RuntimeException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            id.setOpRet(0);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /**
     * Annuls the payment movement idmovimiento (anulado 1): a sundry income's sale is annulled with it
     * (estado 0), an instalment's payment leaves its amortizacion. opRet is 1 when it went through.
     */
    public String AnularMovimientoPago(IdMovimientosCaja id) {
        // The three updates run in one statement, so they apply or fail together. A payment
        // without idfacturacion annuls no sale, because null never matches in.
        ListTableModel t = consultar("with p as (update ventas.pagos_cuota set anulado = '1' where idmovimiento::text = ? and anulado = '0'"
                + " returning idfacturacion, idcuota, monto + mora as pago), q as (update ventas.cuotas c set amortizacion = c.amortizacion - p.pago,"
                + " estado = case when c.estado = 'C' then 'P' else c.estado end from p where c.idcuota = p.idcuota),"
                + " f as (update ventas.facturacion set estado = '0' where idfacturacion in (select idfacturacion from p)) select count(*) from p",
                id.getIdmovimiento());
        // The result counts the payments annulled; zero means the movement was missing or already
        // annulled.
        boolean hecho = t.getRowCount() > 0 && ((Number) t.getValueAt(0, 0)).intValue() > 0;
        id.setOpRet(hecho ? 1 : 0);
        return hecho ? "1" : "El movimiento no existe o ya esta anulado";
    }

    /**
     * Values bind in order from parameter 1, so they must follow the placeholders of sql.
     */
    private static PreparedStatement preparar(Connection cn, String sql, Object... valores) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }

    /** The payments on a receivable's instalments: 1 instalment, 2 document, 3 date, 4 currency, 5 amount. */
    public ListTableModel v_listar_pagos_creditos(IdCreditos id) {
        return consultar("select * from ventas.v_listar_pagos_creditos " + id.getCondicion());
    }

    /** The costs charged to a receivable: 0 id, 1 description, 2 amount. */
    public ListTableModel v_listar_gastos_creditos(IdCreditos id) {
        return consultar("select idgasto, descripcion, monto, idcuenta_xcobrar from ventas.gastos_creditos " + id.getCondicion());
    }

    /** The credit products with their factor: 0 idprocredito, 7 factor. */
    public ListTableModel ListarTasaCreditos(IdCreditos id) {
        return consultar("select * from ventas.v_listar_tasa_creditos " + id.getCondicion());
    }

    /** The days of the month that instalments may fall due on: 0 id, 1 day. */
    public ListTableModel ListarDiasPago(IdCreditos id) {
        return consultar("select iddia, dia from ventas.dias_pago " + id.getCondicion() + " order by dia");
    }

    /**
     * Refinances, in one transaction: the instalments of ModelDetalle (0 idcuota, 2 new state) get
     * that state, and a new credit for the same client, address, sale and document as the credit
     * of the first of them takes the instalments of ModelCreditos (0 number, 1 due date, 2 capital,
     * 3 interest, 4 instalment). opRet is 1 when it went through.
     */
    public String GrabarCuentsxCobrar(IdCreditos c) {
        String r;
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            utils.ModelClass d = c.getModelDetalle();
            int idcuenta;
            // The new credit copies the sale, client, address and document from the credit that
            // owns the first detail instalment. Date, currency, amount, state, user, product and
            // rate come from c.
            try (PreparedStatement ps = cn.prepareStatement("insert into ventas.cuentas_xcobrar (idfacturacion, documento, tipo,"
                    + " idcliente, iddircliente, idruta, fecha_emision, iddivisa, idformapago, importe, total_facturacion, idtienda,"
                    + " estado, idusuario, idprocredito, tasa_interes)"
                    + " select x.idfacturacion, x.documento, x.tipo, x.idcliente, x.iddircliente, x.idruta, cast(? as timestamp),"
                    + " ?, x.idformapago, ?, x.total_facturacion, x.idtienda, ?, ?, ?, ?"
                    + " from ventas.cuentas_xcobrar x join ventas.cuotas q on q.idcuenta_xcobrar = x.idcuenta_xcobrar"
                    + " where q.idcuota = cast(? as integer) returning idcuenta_xcobrar")) {
                // The order follows the placeholders, with the detail's instalment id last. An
                // empty ModelDetalle throws here, and the exception's message is returned.
                Object[] v = {c.getFecha_emision(), c.getIdDivisa(), c.getCapital(), c.getEstado(), c.getIdusuario(),
                    c.getIdprocredito(), c.getTasa_interes(), d.getValueAt(0, 0).toString()};
                for (int i = 0; i < v.length; i++) {
                    ps.setObject(i + 1, v[i]);
                }
                try (ResultSet rs = ps.executeQuery()) {
                    // When the instalment belongs to no credit, next() is false and getInt throws,
                    // so the message is returned and nothing is committed.
                    rs.next();
                    idcuenta = rs.getInt(1);
                }
            }
            r = "1";
            utils.ModelClass m = c.getModelCreditos();
            // Both loops stop at the first answer other than "1".
            for (int i = 0; r.equals("1") && i < m.getRowCount(); i++) {
                // Column 0 must be integer text, and the amounts go through num.
                r = ejecutar("insert into ventas.cuotas (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, capital, interes,"
                        + " importe) select idfacturacion, idcuenta_xcobrar, ?, cast(? as date), ?, ?, ?"
                        + " from ventas.cuentas_xcobrar where idcuenta_xcobrar = ?",
                        Integer.valueOf(m.getValueAt(i, 0).toString().trim()), m.getValueAt(i, 1).toString(),
                        num(m, i, 2), num(m, i, 3), num(m, i, 4), idcuenta);
            }
            // The old instalments change state only after the new ones are written.
            for (int i = 0; r.equals("1") && i < d.getRowCount(); i++) {
                r = ejecutar("update ventas.cuotas set estado = ? where idcuota = cast(? as integer)",
                        d.getValueAt(i, 2).toString(), d.getValueAt(i, 0).toString());
            }
            // opRet is set only on commit; on rollback it keeps whatever value it had before.
            if (r.equals("1")) {
                cn.commit();
                c.setOpRet(1);
            } else {
                cn.rollback();
            }
        } catch (SQLException | RuntimeException ex) {
            // String.valueOf turns a null message into "null" rather than returning null.
            r = String.valueOf(ex.getMessage());
        } finally {
            closeConnection();
        }
        return r;
    }

    /** Moves the due date of the instalment idcuota to fecha_caducidad (dd/MM/yyyy). */
    public String ReprogramarCuota(IdCreditos c) {
        String r = ejecutar("update ventas.cuotas set vencimiento = to_date(?, 'DD/MM/YYYY') where idcuota = cast(? as integer)",
                c.getFecha_caducidad(), c.getIdcuota());
        c.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /**
     * Thousands commas are dropped: "1,234.50" gives 1234.5. Null or blank gives 0, and other text
     * throws NumberFormatException.
     */
    private static double num(utils.ModelClass m, int fila, int columna) {
        Object v = m.getValueAt(fila, columna);
        String s = v == null ? "" : v.toString().replace(",", "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /**
     * The clients' current account (ventas.v_cta_corriente_clientes, one row per instalment) for
     * the report, which reads it while the connection stays open; condicion as the form builds it.
     */
    public ResultSet lista_rboCtas_cta_corriente_clientes(IdCreditos id) {
        return abrir("select * from ventas.v_cta_corriente_clientes " + id.getCondicion());
    }

    /** A query's open rows for a report; null (logged) when it fails. */
    private ResultSet abrir(String sql) {
        try {
            // Unlike filas, the rows stay tied to the open statement and connection, and neither
            // is closed here. A failure is logged with its SQL and returns null.
            return conexion().createStatement().executeQuery(sql);
        } catch (SQLException ex) {
            Logger.getLogger(LogCreditos.class.getName()).log(Level.SEVERE, sql, ex);
            return null;
        }
    }

    /** The same rows as a table, to know whether there are any. */
    public ListTableModel lista_rboCtas_cta_corriente_clientes_1(IdCreditos id) {
        return consultar("select * from ventas.v_cta_corriente_clientes " + id.getCondicion());
    }

    /** Accounts receivable (ventas.v_ctas_x_cobrar, one row per instalment) for the report. */
    public ResultSet v_ctas_x_cobrar_r(IdCreditos id) {
        return abrir("select * from ventas.v_ctas_x_cobrar " + id.getCondicion());
    }

    /** The same rows as a table. */
    public ListTableModel v_ctas_x_cobrar(IdCreditos id) {
        return consultar("select * from ventas.v_ctas_x_cobrar " + id.getCondicion());
    }

    /** Instalments by salesperson (ventas.v_listar_moricidad_vendedor) for the report. */
    public ResultSet V_LISTAR_MORICIDAD_VENDEDOR_R(IdCreditos id) {
        return abrir("select * from ventas.v_listar_moricidad_vendedor " + id.getCondicion());
    }

    /** The same rows as a table, columns as the view lists them. */
    public ListTableModel V_LISTAR_MORICIDAD_VENDEDOR(IdCreditos id) {
        return consultar("select * from ventas.v_listar_moricidad_vendedor " + id.getCondicion());
    }

    /** Each credit's instalments, with the client's number as idcliente (ventas.v_listar_rpt_ctas_x_cobrar). */
    public ListTableModel v_listar_rpt_ctas_x_cobrar(IdCreditos id) {
        return consultar("select * from ventas.v_listar_rpt_ctas_x_cobrar " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_rpt_ctas_x_cobrar_r(IdCreditos id) {
        return abrir("select * from ventas.v_listar_rpt_ctas_x_cobrar " + id.getCondicion());
    }

    /** The payments of instalments that are not annulled (ventas.v_listar_cobranzas_general). */
    public ListTableModel v_listar_cobranzas_general(IdCreditos id) {
        return consultar("select * from ventas.v_listar_cobranzas_general " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_cobranzas_general_r(IdCreditos id) {
        return abrir("select * from ventas.v_listar_cobranzas_general " + id.getCondicion());
    }

    /**
     * What the instalments falling due up to a date (params 0, a timestamp) still owe, in one row;
     * condicion names the column.
     */
    public ListTableModel ISP_GET_CTAS_XCOBRARAGRUPADO(IdCreditos id) {
        // The function returns records, so condicion must hold the column definition list for "as
        // t (...)". params(0) is bound as text and cast to timestamp.
        return consultar("select * from ventas.isp_get_ctas_xcobraragrupado(?::timestamp) as t (" + id.getCondicion() + ")",
                String.valueOf(id.getParams().get(0)));
    }

    /**
     * The instalments of a credit or of an order sold on credit: 0 idcuota, 1 and 2 the instalment's
     * number (0: paid on delivery), 3 vencimiento, 4 capital, 5 interes, 6 importe, 7 amortizacion,
     * 8 ncr, 9 dscto, 10 mora, 11 estado, 12 idcuenta_xcobrar, 13 idfacturacion, 14 last payment,
     * 15 porcent_mora, 16 nro_letra, 17 days past due, 18 idpedido, 19 nrocuota, 20 saldo, 21 dias,
     * 22 observacion; the forms filter by idpedido and order by nrocuota.
     */
    public ListTableModel listar_cutotas_ctas_xcobrar(IdCreditos id) {
        // The subquery lets the form's condition filter and order by the computed columns
        // (idpedido, nrocuota, saldo). saldo: importe 100, ncr 10, dscto 5, mora 3 and
        // amortizacion 50 give 38. vencidos is never negative, and dias goes negative once the
        // instalment is due.
        return consultar("select * from (select idcuota, nro_cuota, nro_cuota as nro, to_char(vencimiento, 'DD/MM/YYYY') as fecha,"
                + " capital, interes, importe, amortizacion, ncr, dscto, mora, estado, coalesce(idcuenta_xcobrar::text, '') as idcuenta_xcobrar,"
                + " idfacturacion,"
                + " coalesce(to_char(fecha_ult_pago, 'DD/MM/YYYY'), '') as ult_pago, porcent_mora, coalesce(nro_letra, '') as nro_letra,"
                + " greatest(current_date - vencimiento, 0) as vencidos, idpedido, nro_cuota as nrocuota,"
                + " importe - ncr - dscto + mora - amortizacion as saldo, vencimiento - current_date as dias,"
                + " case when nro_cuota = 0 then 'INICIAL' when estado = 'C' then 'CANCELADA' else '' end as observacion"
                + " from ventas.cuotas) c " + id.getCondicion());
    }

    /** The suppliers that bought on credit: 0 code, 1 name, 2 RUC (compras.v_cta_corriente_resumen_proveedores). */
    public ListTableModel lista_proveedores_creditos(IdCreditos id) {
        return consultar("select idproveedor, razon_social, ruc from compras.v_cta_corriente_resumen_proveedores " + id.getCondicion());
    }

    /** The payments made to the suppliers (compras.v_pagos_realizados_proveedores) for the report. */
    public ResultSet lista_pagos_realizados_proveedores(IdCreditos id) {
        return filas("select * from compras.v_pagos_realizados_proveedores " + id.getCondicion() + " order by razon_social, fecha_mov");
    }

    /** Each supplier's debt, paid and balance (compras.v_cta_corriente_resumen_proveedores) for the report. */
    public ResultSet lista_proveedores_ctate_resumen(IdCreditos id) {
        return filas("select * from compras.v_cta_corriente_resumen_proveedores " + id.getCondicion() + " order by razon_social");
    }

    /** The suppliers' current account by instalment (compras.v_cta_corriente_proveedores). */
    public ResultSet lista_ctacte__proveedores(IdCreditos id) {
        return filas("select * from compras.v_cta_corriente_proveedores " + id.getCondicion());
    }

    /** A supplier's accounts payable (compras.v_ctas_x_pagar): 3 account, 4 document, 10 due, 11 currency, 14 amount, 15 paid, 16 balance, 17 payment form. */
    public ListTableModel listarCtasxPagar(IdCompras id) {
        return consultar("select * from compras.v_ctas_x_pagar " + id.getCondicion());
    }

    /** An account's instalments (compras.v_lista_cutotas_ctas_xpagar_compras): 1 id, 2 number, 3 due date, 4 capital, 5 interest, 6 amount, 7 paid, 20 balance. */
    public ListTableModel v_lista_cutotas_ctas_xpagar_compras(IdCompras id) {
        return consultar("select * from compras.v_lista_cutotas_ctas_xpagar_compras " + id.getCondicion());
    }

    /** A supplier's accounts payable as creditos.frmCtasporPagar reads them: 0 account, 1 document, 2 issue date, 3 currency, 4 last due date, 5 amount, 6 paid, 7 balance. */
    public ListTableModel listarCtasxPagarCreditos(IdCompras id) {
        return consultar("select idcuenta_xpagar, documento, fecha_emision, moneda, vencimiento, importe, pagado, saldo from compras.v_ctas_x_pagar "
                + id.getCondicion());
    }

    /**
     * An account's instalments as creditos.frmCtasporPagar reads them: 0 account, 1 instalment id, 2 number, 3 due date,
     * 4 capital, 5 interest, 6 amount, 7 paid, 8-13 supplier and document, 14 letter (number), 20 balance, 21 late fee,
     * 22 state (C paid, P pending).
     */
    public ListTableModel v_lista_cuotas_ctas_xpagar_creditos(IdCompras id) {
        // estado_cuota is C only when estado is '2'; mora is always 0.
        return consultar("select idcuenta_xpagar, idcuota, nrocuota, fecha_vencimiento, capital, interes, monto_cuota, pagado, estado,"
                + " idproveedor, razon_social, ruc, documento, fecha_emision, nrocuota as letra, moneda, iddivisa, idtienda, anio, idmeses,"
                + " saldo, 0::numeric as mora, case when estado = '2' then 'C' else 'P' end as estado_cuota"
                + " from compras.v_lista_cutotas_ctas_xpagar_compras " + id.getCondicion());
    }

    /**
     * A supplier's instalments as creditos.frmEditaCuotaCtasPagar reads them: 1 instalment id, 2 number,
     * 3 due date (timestamp), 4 capital, 5 interest, 6 amount with late fee, 7 paid, 14 letter, 20 balance, 21 late fee.
     */
    public ListTableModel v_lista_cuotasctas_xpagar(IdCompras id) {
        return consultar("select * from compras.v_lista_cuotasctas_xpagar " + id.getCondicion());
    }

    /** Changes the supplier's instalment idcuota as frmEditaCuotaCtasPagar shows it: capital, interest, late fee, due date, letter. */
    public String GrabarCuotasCtasPagar(IdCreditos id) {
        // monto_cuota is capital plus interest: 500 and 50 give 550. This is why getInteres is
        // bound twice.
        String r = ejecutar("update compras.cuotas_xpagar set monto_cuota = cast(? as numeric) + cast(? as numeric), interes = ?, mora = ?,"
                + " fecha_vencimiento = cast(? as timestamp)::date, nro_letra = ? where idcuota = cast(? as integer)",
                id.getCapital(), id.getInteres(), id.getInteres(), id.getMora(), id.getFecha_caducidad(), id.getNro_letra(), id.getIdcuota());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * Pays the supplier's instalment idcuota with monto_amortiza: writes the payment (receipt type,
     * series and number, box, bank), closes the instalment and its account (estado 2) once nothing
     * is left and takes the receipt's number from its series. A collection of a client's
     * instalment (movement type 05, the accounts receivable screen) is paid by GrabarPagoMultiplesCuotas instead.
     */
    public String RegistraPagosCuotas(IdMovimientosCaja id, IdFormaPago fp) {
        // Only movement type 05 goes to the client's instalment path.
        if ("05".equals(id.getIdTipoMovimeinto())) {
            return GrabarPagoMultiplesCuotas(id, fp);
        }
        return RegistraPagosCuotasCompras(id, fp);
    }

    /** The supplier's instalment payment of RegistraPagosCuotas, whatever the movement type (creditos.frmCtasporPagar sends 05). */
    public String RegistraPagosCuotasCompras(IdMovimientosCaja id, IdFormaPago fp) {
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                // The payment is written before estadoCuota, so its importe counts toward the new
                // state.
                preparar(cn, "insert into compras.pagos_xpagar (idcuota, fecha_mov, importe, idformapago, idtipcomprobante, serie_documento,"
                        + " nro_documento, idcaja, idbanco, glosa, idusuario) values (cast(? as integer), cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        id.getIdcuota(), id.getFecha_mov(), id.getMonto_amortiza(), fp.getCodigo(), id.getIdTipComprobante(),
                        id.getSerie_documento(), id.getNro_documento(), id.getIdcaja(), id.getIdbanco(), id.getGlosa(), id.getIdusuario()).executeUpdate();
                estadoCuota(cn, id.getIdcuota());
                // The correlativo only moves forward. This series is not filtered by store, and an
                // empty number fails the cast, which rolls back the whole payment.
                preparar(cn, "update configuracion.series set correlativo = cast(? as integer) where id_comprobante = ? and serie = ?"
                        + " and correlativo < cast(? as integer)", id.getNro_documento(), id.getIdTipComprobante(), id.getSerie_documento(),
                        id.getNro_documento()).executeUpdate();
                cn.commit();
                id.setOpRet(1);
                return "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                throw ex;
            }
        } catch (SQLException | RuntimeException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            id.setOpRet(0);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /**
     * Voids the payments of the supplier's instalment idcuota (anulado 1): it and its account are
     * pending again. For a client's instalment (movement type 05, the accounts receivable screen)
     * the client's payments (ventas.pagos_cuota) are voided and leave the instalment's amortizacion.
     */
    public String AnularPagosCuota(IdMovimientosCaja id) {
        if ("05".equals(id.getIdTipoMovimeinto())) {
            // Every open payment of the instalment is annulled in one statement. Their sum leaves
            // amortizacion once, and a closed instalment is reopened as P.
            String r = ejecutar("with p as (update ventas.pagos_cuota set anulado = '1' where idcuota = cast(? as integer)"
                    + " and anulado = '0' returning idcuota, monto + mora as monto)"
                    + " update ventas.cuotas q set amortizacion = q.amortizacion - t.monto,"
                    + " estado = case when q.estado = 'C' then 'P' else q.estado end"
                    + " from (select idcuota, sum(monto) as monto from p group by idcuota) t where q.idcuota = t.idcuota",
                    id.getIdcuota());
            id.setOpRet(r.equals("1") ? 1 : 0);
            return r;
        }
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                // anulado takes the value the form sends. Only payments still at '0' change.
                preparar(cn, "update compras.pagos_xpagar set anulado = ? where idcuota = cast(? as integer) and anulado = '0'",
                        id.getAnulado(), id.getIdcuota()).executeUpdate();
                // The state is recomputed after the payments are voided, so they no longer count.
                estadoCuota(cn, id.getIdcuota());
                cn.commit();
                id.setOpRet(1);
                return "1";
            } catch (SQLException | RuntimeException ex) {
                cn.rollback();
                throw ex;
            }
        } catch (SQLException | RuntimeException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            id.setOpRet(0);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /** The supplier's instalment and its account: paid (2) when their payments cover them, else pending (1). */
    private void estadoCuota(Connection cn, String idcuota) throws SQLException {
        // The instalment is paid once its unannulled payments reach monto_cuota: 300 plus 250
        // against 550 gives '2'. With no payments the sum counts as 0.
        preparar(cn, "update compras.cuotas_xpagar q set estado = case when coalesce((select sum(importe) from compras.pagos_xpagar p"
                + " where p.idcuota = q.idcuota and p.anulado = '0'), 0) >= q.monto_cuota then '2' else '1' end"
                + " where idcuota = cast(? as integer)", idcuota).executeUpdate();
        // This runs after the instalment's update, so it sees the new state. The account is paid
        // only when none of its instalments is anything but '2'.
        preparar(cn, "update compras.cuentas_xpagar c set estado = case when not exists (select 1 from compras.cuotas_xpagar q"
                + " where q.idcuenta_xpagar = c.idcuenta_xpagar and q.estado <> '2') then '2' else '1' end"
                + " where idcuenta_xpagar = (select idcuenta_xpagar from compras.cuotas_xpagar where idcuota = cast(? as integer))",
                idcuota).executeUpdate();
    }

    /** What the client idcliente still owes on credit (configuracion.v_cliente's saldo). */
    public double getMontoCredito(IdCreditos id) {
        // coalesce makes a client without rows owe 0.
        ListTableModel t = consultar("select coalesce(sum(saldo), 0) from configuracion.v_cliente where idcliente = ?", id.getIdcliente());
        return t.getRowCount() == 0 ? 0 : ((Number) t.getValueAt(0, 0)).doubleValue();
    }

    /**
     * The instalments with what the credit notes took of them (ventas.v_listar_cuotas_nc): the columns
     * of lista_cutotas_ctas_xpagar up to 27, then 28 the credit's sale, 29 the amount the note took,
     * 30 ncr; filter idfacturacion_nc (the note), idfacturacion, estados.
     */
    public ListTableModel v_listar_cuotas_nc(IdCompras id) {
        return consultar("select * from ventas.v_listar_cuotas_nc " + id.getCondicion());
    }

    /** The collection documents a credit's client may be sent: 0 iddocumento, 1 descripcion, 2 costo. */
    public ListTableModel lista_docs_creditos(IdCreditos id) {
        // The ordering is added only when there is no condition, so a condition with its own order
        // by does not clash.
        return consultar("select iddocumento, descripcion, costo from ventas.documentos_creditos " + id.getCondicion()
                + (id.getCondicion().isEmpty() ? " order by iddocumento" : ""));
    }

    /** The client with its address and guarantor for the collection letters (configuracion.v_listar_clientes_aval). */
    public ResultSet lista_clientes_aval(IdCreditos id) {
        return filas("select * from configuracion.v_listar_clientes_aval " + id.getCondicion());
    }

    /** The same rows as a table. */
    public ListTableModel lista_clientes_aval_1(IdCreditos id) {
        return consultar("select * from configuracion.v_listar_clientes_aval " + id.getCondicion());
    }

    /**
     * Charges the credit idcuenta_xcobrar the cost of the collection document idDocumento that was
     * sent (ventas.gastos_creditos: the document's name with the observations, and its cost).
     * opRet 1 when it went; else the message to show.
     */
    public String RegistrarGastosCreditos(IdCreditos id) {
        // The insert selects from the document, so an unknown iddocumento writes nothing and the
        // count is 0. The description is the name plus the observations, trimmed and cut to 100
        // characters; null observations leave only the name.
        ListTableModel t = consultar("with g as (insert into ventas.gastos_creditos (idcuenta_xcobrar, descripcion, monto)"
                + " select cast(? as integer), left(trim(descripcion || ' ' || coalesce(?, '')), 100), costo"
                + " from ventas.documentos_creditos where iddocumento = ? returning idgasto) select count(*) from g",
                id.getIdcuenta_xcobrar(), id.getObservaciones(), id.getIdDocumento());
        // opRet is 1 only when exactly one cost row was written.
        id.setOpRet(t.getRowCount() > 0 && ((Number) t.getValueAt(0, 0)).intValue() == 1 ? 1 : 0);
        return id.getOpRet() == 1 ? "1" : "No se pudo registrar el gasto del documento";
    }
}
