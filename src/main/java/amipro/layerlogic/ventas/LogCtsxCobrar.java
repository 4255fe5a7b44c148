package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/**
 * Credits given from the credit screens (ventas.cuentas_xcobrar): a loan or bill with its one
 * instalment, and a client's advances (documento 'Anticipo'), each advance an instalment paid at
 * once by a receipt (ventas.pagos_cuota), numbered as the advance dialogs show it (0, 99 a refund). Writes answer "1" and set opRet to 1 when they went
 * through, else answer the message to show; idMovretorno is the receipt's payment.
 */
public class LogCtsxCobrar extends Datos {

    private interface Paso {
        void hacer(Connection cn) throws SQLException;
    }

    private String transaccion(IdCreditos id, Paso paso) {
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            try {
                paso.hacer(cn);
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

    private static PreparedStatement preparar(Connection cn, String sql, Object... valores) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }

    private static int cuenta(Connection cn, IdCreditos id, String tipo, String documento, Double importe) throws SQLException {
        ResultSet rs = preparar(cn, "insert into ventas.cuentas_xcobrar (documento, tipo, idcliente, iddircliente, idruta,"
                + " fecha_emision, iddivisa, idformapago, importe, idproducto, idpersonal, glosa, idtienda, idusuario)"
                + " values (?, ?, ?, ?, cast(nullif(?, '') as integer), cast(? as timestamp)::date, ?, coalesce(?, '03'), ?, ?, ?,"
                + " coalesce(?, ''), coalesce(?, '001'), ?) returning idcuenta_xcobrar",
                documento, tipo, id.getIdcliente(), id.getIddircliente(), id.getIdrutaCli(), id.getFecha_emision(), id.getIdDivisa(),
                id.getIdformapago(), importe, id.getIdproducto(), id.getIdpersonal(), id.getGlosa(), id.getIdTienda(),
                id.getIdusuario()).executeQuery();
        rs.next();
        return rs.getInt(1);
    }

    /**
     * A loan (nom_proceso P) or bill (L) of total to the client, its one instalment falling due on
     * fecha_caducidad.
     */
    public String GrabarCuota(IdCreditos id) {
        return transaccion(id, cn -> {
            int cta = cuenta(cn, id, "P".equals(id.getNom_proceso()) ? "P" : "L",
                    "P".equals(id.getNom_proceso()) ? "PRESTAMO" : "LETRA", id.getTotal());
            preparar(cn, "insert into ventas.cuotas (idcuenta_xcobrar, nro_cuota, vencimiento, importe, capital, interes)"
                    + " values (?, 1, cast(? as timestamp)::date, ?, ?, ?)",
                    cta, id.getFecha_caducidad(), id.getTotal(), id.getCapital(), id.getInteres()).executeUpdate();
            id.setIdcuenta_xcobrar(String.valueOf(cta));
        });
    }

    /** An advance received: the instalment nro of the advance's credit cta, paid by the receipt. */
    private static void pagoAnticipo(Connection cn, int cta, int nro, IdCreditos id, IdMovimientosCaja mov) throws SQLException {
        double monto = mov.getTOTAL_MOVIMEINTO();
        ResultSet rs = preparar(cn, "insert into ventas.cuotas (idcuenta_xcobrar, nro_cuota, vencimiento, importe, capital,"
                + " amortizacion, fecha_ult_pago, estado) values (?, ?, cast(? as timestamp)::date, ?, ?, ?, cast(? as timestamp)::date, 'C')"
                + " returning idcuota", cta, nro, mov.getFecha_mov(), monto, monto, monto, mov.getFecha_mov()).executeQuery();
        rs.next();
        int idcuota = rs.getInt(1);
        rs = preparar(cn, "insert into ventas.pagos_cuota (idcuenta_xcobrar, idcuota, nrocuota, fecha_mov, idtipcomprobante, serie,"
                + " nro_documento, iddivisa, idformapago, idcaja, idturno, monto, monto_recibido, monto_vuelto, glosa, rbo_ref,"
                + " idpersonal, idtransaccion, idtienda, idusuario) values (?, ?, ?, cast(? as timestamp), ?, ?, ?, ?, coalesce(?, '03'),"
                + " ?, ?, ?, ?, ?, coalesce(?, ''), coalesce(?, ''), ?, ?, coalesce(?, '001'), ?) returning idmovimiento",
                cta, idcuota, nro, mov.getFecha_mov(), id.getIdTipComprobante(), id.getSerieComprobante(), id.getNrocomprobante(),
                id.getIdDivisa(), id.getIdformapago(), mov.getIdcaja(), id.getIdTurno(), monto, mov.getMonto_recibido(),
                mov.getMonto_vuelto(), id.getGlosa(), id.getRbo_ref() != null ? id.getRbo_ref() : mov.getRbo_ref(),
                id.getIdpersonal(), mov.getIdtransaccion(), mov.getIdTienda(), id.getIdusuario()).executeQuery();
        rs.next();
        id.setIdMovretorno(rs.getString(1));
        preparar(cn, "update configuracion.series set correlativo = cast(nullif(?, '') as integer) where idtienda = ? and id_comprobante = ?"
                + " and serie = ? and correlativo < cast(nullif(?, '') as integer)", id.getNrocomprobante(), mov.getIdTienda(),
                id.getIdTipComprobante(), id.getSerieComprobante(), id.getNrocomprobante()).executeUpdate();
        preparar(cn, "update ventas.cuentas_xcobrar set importe = importe + ? where idcuenta_xcobrar = ?", monto, cta).executeUpdate();
    }

    /** A client's advance: its credit ('Anticipo') with the first advance received. */
    public String GrabarAnticipos(IdCreditos id, IdMovimientosCaja mov) {
        return transaccion(id, cn -> {
            int cta = cuenta(cn, id, "A", "Anticipo", 0.0);
            pagoAnticipo(cn, cta, 0, id, mov);
            id.setIdcuenta_xcobrar(String.valueOf(cta));
        });
    }

    /** Another advance (instalment nroCuota) received on the advance's credit idcuenta_xcobrar. */
    public String GrabarCuotasAnticipos(IdCreditos id, IdMovimientosCaja mov) {
        return transaccion(id, cn -> pagoAnticipo(cn, Integer.parseInt(id.getIdcuenta_xcobrar().trim()), id.getNroCuota(), id, mov));
    }

    /** The advance's master (view ventas.v_listar_anticipos_ventas); the condition names idanticipo. */
    public ListTableModel v_listar_anticipos_ventas(IdCreditos id) {
        return consultar("select * from ventas.v_listar_anticipos_ventas " + id.getCondicion());
    }

    /**
     * Gives the advance idAnticipo to the client, address, route, salesperson, product and glosa
     * set: {"ok"} when done, else {the message}.
     */
    public Object[] toCajenDoc(IdCreditos id) {
        String r = ejecutar("update ventas.cuentas_xcobrar set idcliente = ?, iddircliente = ?, idruta = cast(nullif(?, '') as integer),"
                + " idpersonal = ?, idproducto = ?, glosa = ? where idcuenta_xcobrar = cast(? as integer) and tipo = 'A'",
                id.getIdcliente(), id.getIddircliente(), id.getIdrutaCli(), id.getIdpersonal(), id.getIdproducto(), id.getGlosa(), id.getIdAnticipo());
        return new Object[]{"1".equals(r) ? "ok" : r};
    }
}
