package amipro.layerlogic.creditos;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Credits: sales on credit with their instalments (ventas.cuotas) and what was paid on them. Reads
 * return the rows with the columns in the order the forms read them; writes answer "1" when they
 * went through, else the message to show.
 */
public class LogCreditos extends Datos {

    /**
     * Instalments falling due between two dates, for the accounting report: 0 client, 1 DNI/RUC,
     * 2 address, 3 issue date, 4 instalment number, 5 due date, 6 amount. params: 0 the cursor's
     * name (unused), 1-2 from and to (dd/MM/yyyy).
     */
    public ListTableModel cur_listar_creditos_fechas(IdMovimientosCaja id) {
        List<?> p = id.getParams();
        return consultar("select f.cliente, f.nro_documento, f.direccion, to_char(f.fecha_emision, 'DD/MM/YYYY'), c.nro_cuota,"
                + " to_char(c.vencimiento, 'DD/MM/YYYY'), c.importe"
                + " from ventas.cuotas c join ventas.facturacion f using (idfacturacion)"
                + " where f.estado = '1' and c.vencimiento between to_date(?, 'DD/MM/YYYY') and to_date(?, 'DD/MM/YYYY')"
                + " order by c.vencimiento, f.cliente, c.nro_cuota",
                p.get(1).toString(), p.get(2).toString());
    }

    /** A client's open receivables (ventas.v_cab_ctas_xcobrar, columns as the view lists them). */
    public ListTableModel lista_cab_ctas_x_cobrar(IdCreditos id) {
        return consultar("select * from ventas.v_cab_ctas_xcobrar " + id.getCondicion());
    }

    /** The instalments of a receivable (ventas.v_cuotas_ctas_xcobrar, columns as the view lists them). */
    public ListTableModel lista_cutotas_ctas_xpagar(IdCompras id) {
        return consultar("select * from ventas.v_cuotas_ctas_xcobrar " + id.getCondicion());
    }

    /** The payments on a receivable's instalments: 1 instalment, 2 document, 3 date, 4 currency, 5 amount. */
    public ListTableModel v_listar_pagos_creditos(IdCreditos id) {
        return consultar("select * from ventas.v_listar_pagos_creditos " + id.getCondicion());
    }

    /** The costs charged to a receivable: 0 id, 1 description, 2 amount. */
    public ListTableModel v_listar_gastos_creditos(IdCreditos id) {
        return consultar("select idgasto, descripcion, monto, idcuenta_xcobrar from ventas.gastos_creditos " + id.getCondicion());
    }

    /** The credit products with their rate: 0 idprocredito, 7 rate. */
    public ListTableModel ListarTasaCreditos(IdCreditos id) {
        return consultar("select * from ventas.v_listar_tasa_creditos " + id.getCondicion());
    }

    /** The days of the month that instalments may fall due on: 0 id, 1 day. */
    public ListTableModel ListarDiasPago(IdCreditos id) {
        return consultar("select iddia, dia from ventas.dias_pago " + id.getCondicion() + " order by dia");
    }

    private static final String CTA_CORRIENTE = "select x.idcuenta_xcobrar, x.idcliente, x.cliente, x.nro_documento,"
            + " x.nro_comprobante, x.emision, x.abreviatura, c.nrocuota, c.vencimiento, c.capital, c.interes, c.importe,"
            + " c.amortizacion, c.saldo, c.mora, c.estado"
            + " from ventas.v_cab_ctas_xcobrar x join ventas.v_cuotas_ctas_xcobrar c using (idcuenta_xcobrar) ";

    /** A client's or a receivable's instalments with the sale they come from, for the printed statement. */
    public ResultSet lista_rboCtas_cta_corriente_clientes(IdCreditos id) {
        try (PreparedStatement ps = conexion().prepareStatement(CTA_CORRIENTE + id.getCondicion() + " order by idcuenta_xcobrar, nrocuota");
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

    /** The same rows as lista_rboCtas_cta_corriente_clientes, to count them. */
    public ListTableModel lista_rboCtas_cta_corriente_clientes_1(IdCreditos id) {
        return consultar(CTA_CORRIENTE + id.getCondicion());
    }

    /**
     * Refinances: a new receivable on the sale idfacturacion with the instalments of ModelCreditos
     * (0 number, 1 due date, 2 capital, 3 interest, 4 instalment), and the instalments of
     * ModelDetalle (0 idcuota, 2 new state) given that state, in one transaction. opRet is 1 when
     * it went through.
     */
    public String GrabarCuentsxCobrar(IdCreditos c) {
        String r;
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            int idcuenta;
            try (PreparedStatement ps = cn.prepareStatement("insert into ventas.ctas_xcobrar (idfacturacion, fecha_emision,"
                    + " fecha_caducidad, capital, tasa_interes, monto_cuota, importe_mensual, recargo, amortizacion, idprocredito,"
                    + " meses_pago_interes, intervalo_cuotas, periodo_pagos, iddivisa, estado, idusuario)"
                    + " values (?, ?::timestamp, ?::date, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning idcuenta_xcobrar")) {
                Object[] v = {c.getIdfacturacion(), c.getFecha_emision(), c.getFecha_caducidad(), c.getCapital(), c.getTasa_interes(),
                    c.getMonto_cuota(), c.getImporte_mensual(), c.getRecargo(), c.getAmortizacion(), c.getIdprocredito(),
                    c.getMeses_pago_interes(), c.getIntervalo_cuotas(), c.getPeriodo_pagos(), c.getIdDivisa(), c.getEstado(),
                    c.getIdusuario()};
                for (int i = 0; i < v.length; i++) {
                    ps.setObject(i + 1, v[i]);
                }
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    idcuenta = rs.getInt(1);
                }
            }
            r = "1";
            ModelClass m = c.getModelCreditos();
            for (int i = 0; r.equals("1") && i < m.getRowCount(); i++) {
                r = ejecutar("insert into ventas.cuotas (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, capital, interes,"
                        + " importe) values (?, ?, ?, ?::date, ?, ?, ?)",
                        c.getIdfacturacion(), idcuenta, Integer.valueOf(m.getValueAt(i, 0).toString().trim()),
                        ((Timestamp) m.getValueAt(i, 1)).toString(), num(m, i, 2), num(m, i, 3), num(m, i, 4));
            }
            ModelClass d = c.getModelDetalle();
            for (int i = 0; r.equals("1") && d != null && i < d.getRowCount(); i++) {
                r = ejecutar("update ventas.cuotas set estado = ? where idcuota = ?::int",
                        d.getValueAt(i, 2).toString(), d.getValueAt(i, 0).toString());
            }
            if (r.equals("1")) {
                cn.commit();
                c.setOpRet(1);
            } else {
                cn.rollback();
            }
        } catch (SQLException | RuntimeException ex) {
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        return r;
    }

    /** Moves the due date of the instalment idcuota to fecha_caducidad (dd/MM/yyyy). */
    public String ReprogramarCuota(IdCreditos c) {
        String r = ejecutar("update ventas.cuotas set vencimiento = to_date(?, 'DD/MM/YYYY') where idcuota = ?::int",
                c.getFecha_caducidad(), c.getIdcuota());
        c.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    private static double num(ModelClass m, int fila, int columna) {
        Object v = m.getValueAt(fila, columna);
        String s = v == null ? "" : v.toString().replace(",", "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
