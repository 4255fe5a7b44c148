package amipro.layerlogic.servicios;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.servicios.IdGarantias;
import amipro.layeridentidad.ventas.IdDetalle;
import java.awt.Component;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Warranty claims (servicios.garantias) and their management steps (servicios.det_garantias), as
 * frmGestionGarantias lists and saves them.
 */
public class LogGarantias extends Datos {

    /** The claims, columns as servicios.v_listar_garantias gives them (see 28_servicios.sql). */
    public ListTableModel v_listar_garantias(IdGarantias id) {
        return consultar("select * from servicios.v_listar_garantias " + id.getCondicion());
    }

    /** The same rows for a report. */
    public ResultSet v_listar_garantias_r(IdGarantias id) {
        try {
            // The statement stays open so the caller can read the rows. On failure the error is
            // logged and null comes back instead of an exception.
            return conexion().createStatement().executeQuery("select * from servicios.v_listar_garantias " + id.getCondicion());
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE, null, ex);
            return null;
        }
    }

    /** A claim's steps: 0 idgarantia, 1 step, 2 store, 3 date, 4 management, 5 user code, 6 user. */
    public ListTableModel v_listar_det_garantias(IdGarantias id) {
        return consultar("select * from servicios.v_listar_det_garantias " + id.getCondicion());
    }

    /**
     * Adds the step iddetalle (date fec_proceso, text gestion) to the claim idgarantia of the store
     * and gives the claim its state and last management date; opRet 1 when done, else obj[0] is
     * the message to show.
     */
    public Object[] GrabarGestion(IdGarantias id, Component padre) {
        String msg;
        try {
            Connection c = conexion();
            c.setAutoCommit(false);
            // c is committed only if both writes answer "1"; otherwise it is rolled back.
            msg = ejecutar("insert into servicios.det_garantias (idgarantia, idtienda, iddetalle, fec_proceso, gestion, idusuario)"
                    + " values (?, ?, ?, cast(? as timestamp), ?, ?)", id.getIdgarantia(), id.getIdTienda(), id.getIddetalle(),
                    id.getFec_proceso(), id.getGestion(), id.getIdusuario());
            if (msg.equals("1")) {
                // The claim's last management date is the step's date, not the time of saving.
                msg = ejecutar("update servicios.garantias set estado = ?, fec_ultima_gestion = cast(? as timestamp)"
                        + " where idgarantia = ? and idtienda = ?", id.getEstado(), id.getFec_proceso(), id.getIdgarantia(), id.getIdTienda());
            }
            terminar(c, msg.equals("1"));
        } catch (SQLException ex) {
            msg = ex.getMessage();
        } finally {
            closeConnection();
        }
        id.setOpRet(msg.equals("1") ? 1 : 0);
        return new Object[]{msg};
    }

    /**
     * Saves a claim: op 1 a new one (numbered next in its store) with the steps of the grid
     * (0 date, 1 management, 4 step), op 2 the changes to idgarantia and the grid's new steps;
     * the product, series, client and supplier come in det. obj[0] is "0" when saved (obj[1] the
     * claim's number), else the message to show.
     */
    public Object[] GrabarComponente(IdDetalle det, IdGarantias id, Component padre) {
        String msg;
        Integer idgarantia = id.getIdgarantia();
        Object[] datos = {id.getFecha_garantia(), id.getMotivo(), id.getFec_fac_compra(), id.getMeses_garantia(), det.getIdProducto(),
            det.getIdUnimed(), det.getIdSerie(), det.getIdruta(), det.getIdcliente(), det.getIddircliente(), det.getIdproveedor(),
            det.getIddistrito(), det.getIddirproveedor(), id.getFactura_compra(), id.getFec_ultima_gestion(), id.getFec_finalizacion(),
            id.getEstado(), det.getAnulado(), id.getNro_serie(), id.getNro_Reclamo(), id.getNro_guia(), id.getNro_motor(),
            det.getIdusuario(), det.getIdTienda()};
        try {
            Connection c = conexion();
            c.setAutoCommit(false);
            if (id.getOp() == 1) {
                // The select over x always yields one row. x carries the store as t, the left join
                // brings in that store's claims, and group by t folds them into one row. A store
                // with no claims gets a null max and so the number 1; one whose last claim is 41
                // gets 42. t also fills the idtienda column.
                try (PreparedStatement ps = c.prepareStatement("insert into servicios.garantias (fecha_garantia, motivo, fec_fac_compra,"
                        + " meses_garantia, idproducto, idunimed, idserie, idruta, idcliente, iddircliente, idproveedor, iddistrito,"
                        + " iddirproveedor, factura_compra, fec_ultima_gestion, fec_finalizacion, estado, anulado, nro_serie, nro_reclamo,"
                        + " nro_guia, nro_motor, idusuario, idtienda, idgarantia) select cast(? as timestamp), ?, cast(? as timestamp),"
                        + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, cast(? as timestamp), cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, t,"
                        + " coalesce(max(g.idgarantia), 0) + 1 from (select cast(? as varchar) as t) x"
                        + " left join servicios.garantias g on g.idtienda = x.t group by t returning idgarantia")) {
                    // datos holds exactly the 24 values in placeholder order. Its last value,
                    // det's store, is the one bound to x.t.
                    for (int i = 0; i < datos.length; i++) {
                        ps.setObject(i + 1, datos[i]);
                    }
                    try (ResultSet rs = ps.executeQuery()) {
                        rs.next();
                        // From here on, idgarantia is the new number; the steps use it and obj[1]
                        // returns it.
                        idgarantia = rs.getInt(1);
                    }
                }
                msg = "1";
            } else {
                // The set list takes the first 23 values. The store, last in datos, binds to where
                // idtienda, and idgarantia is appended for the last placeholder.
                Object[] valores = java.util.Arrays.copyOf(datos, datos.length + 1);
                valores[datos.length] = idgarantia;
                msg = ejecutar("update servicios.garantias set fecha_garantia = cast(? as timestamp), motivo = ?,"
                        + " fec_fac_compra = cast(? as timestamp), meses_garantia = ?, idproducto = ?, idunimed = ?, idserie = ?,"
                        + " idruta = ?, idcliente = ?, iddircliente = ?, idproveedor = ?, iddistrito = ?, iddirproveedor = ?,"
                        + " factura_compra = ?, fec_ultima_gestion = cast(? as timestamp), fec_finalizacion = cast(? as timestamp),"
                        + " estado = ?, anulado = ?, nro_serie = ?, nro_reclamo = ?, nro_guia = ?, nro_motor = ?, idusuario = ?"
                        + " where idtienda = ? and idgarantia = ?", valores);
            }
            TableModel pasos = det.getModelDetalle();
            for (int i = 0; msg.equals("1") && pasos != null && i < pasos.getRowCount(); i++) {
                // With on conflict do nothing, a row that clashes with a saved step is skipped
                // instead of failing the save, so the grid can be sent again with its old steps.
                msg = ejecutar("insert into servicios.det_garantias (idgarantia, idtienda, iddetalle, fec_proceso, gestion, idusuario)"
                        + " values (?, ?, ?, ?, ?, ?) on conflict do nothing", idgarantia, det.getIdTienda(),
                        Integer.valueOf(pasos.getValueAt(i, 4).toString()), fecha(pasos.getValueAt(i, 0)),
                        pasos.getValueAt(i, 1).toString(), det.getIdusuario());
            }
            terminar(c, msg.equals("1"));
        } catch (SQLException | ParseException ex) {
            // A date that fails to parse also rolls back everything written so far.
            msg = ex.getMessage();
            try {
                conexion().rollback();
            } catch (SQLException e) {
                msg = e.getMessage();
            }
        } finally {
            closeConnection();
        }
        id.setOpRet(msg.equals("1") ? 1 : 0);
        // Unlike GrabarGestion, success is reported here as "0", not "1".
        return new Object[]{msg.equals("1") ? "0" : msg, idgarantia};
    }

    /** A step's date: as the date picker gives it, or as the listing shows it (dd/MM/yyyy). */
    private static Timestamp fecha(Object valor) throws ParseException {
        // A Date from the picker is taken as it is. Text is parsed as dd/MM/yyyy at midnight local
        // time. SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next
        // month instead of failing.
        Date d = valor instanceof Date ? (Date) valor : new SimpleDateFormat("dd/MM/yyyy").parse(valor.toString());
        return new Timestamp(d.getTime());
    }

    /**
     * Commits when bien, else rolls back; either way the transaction opened by
     * setAutoCommit(false) ends.
     */
    private static void terminar(Connection c, boolean bien) throws SQLException {
        if (bien) {
            c.commit();
        } else {
            c.rollback();
        }
    }
}
