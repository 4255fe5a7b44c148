package amipro.layerlogic.creditos;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.creditos.IdCreditos;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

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
}
