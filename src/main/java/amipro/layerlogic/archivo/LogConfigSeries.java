package amipro.layerlogic.archivo;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.archivo.IdConfigSeries;
import org.amipro.TableModel.ListTableModel;

/**
 * The numbering of a store's documents (configuracion.series): correlativo is the last number
 * used in a series, so the next document takes correlativo + 1, shown seven digits wide.
 */
public class LogConfigSeries extends Datos {

    /** The next number of the series of the store, "0000001" for a series not yet used; "" when there is no such series. */
    public String getCorrelativos(IdConfigSeries id) {
        // Example: correlativo 41 gives "0000042". lpad cuts results longer than seven characters
        // down to their first seven.
        ListTableModel tbl = consultar("select lpad((correlativo + 1)::text, 7, '0') from configuracion.series"
                + " where idtienda = ? and id_comprobante = ? and serie = ?",
                id.getIdTienda(), id.getIdTipComprobante(), id.getSerieComprobante());
        // No matching series gives "" rather than a number.
        return tbl.getRowCount() > 0 ? tbl.getValueAt(0, 0).toString() : "";
    }

    /** Makes the given number the next one of the series: "1" when done, else the message to show. */
    public String ActualizarCorrelativo(IdConfigSeries id) {
        // Stores the given number minus one, so getCorrelativos then offers that number: 42 stores
        // 41. returning lets an update that matched no series show up as an empty table.
        ListTableModel tbl = consultar("update configuracion.series set correlativo = ? where idtienda = ?"
                + " and id_comprobante = ? and serie = ? returning serie",
                id.getCorrelativo() - 1, id.getIdTienda(), id.getIdTipComprobante(), id.getSerieComprobante());
        return tbl.getRowCount() > 0 ? "1" : "No existe la serie " + id.getSerieComprobante() + " en la tienda";
    }

    /**
     * The series of each document type as the screens read them: 0 store, 1 printer, 2 report
     * template, 3 transaction, 4 series (which every caller reads); the conditions name
     * idtranzaccion, idtipcomprobante, estado, serie and idtienda.
     */
    public ListTableModel ListarSeriesComprobantes(IdConfigSeries id) {
        // The cross join repeats each series once per transaction. The condition on idtranzaccion
        // picks out one copy; without it every series appears once per transaction.
        return consultar("select * from (select s.idtienda, s.impresora, s.plantilla, t.idtranzaccion, s.serie, s.id_comprobante as idtipcomprobante,"
                + " s.id_estado as estado from configuracion.series s cross join configuracion.tranzaccion t order by s.serie) x "
                + id.getCondicion());
    }

    /**
     * The series of each document type with the series second, as the payment dialogs read them: 0 store,
     * 1 series, 2 printer, 3 report template, 4 transaction, 5 document type, 6 state, 7 last number; the
     * conditions name idtranzaccion, idtipcomprobante, estado and idtienda.
     */
    public ListTableModel LISTAR_SERIES_COMROBANTES(IdConfigSeries id) {
        return consultar("select * from (select s.idtienda, s.serie, s.impresora, s.plantilla, t.idtranzaccion, s.id_comprobante as idtipcomprobante,"
                + " s.id_estado as estado, s.correlativo from configuracion.series s cross join configuracion.tranzaccion t order by s.serie) x "
                + id.getCondicion());
    }

    /** The next number of the document type's series (of the store when idTienda is given), "" when there is no such series. */
    public String GetCorrelativoComprobantes(IdConfigSeries id) {
        // A null store matches every store, and the lowest idtienda's series then wins.
        ListTableModel tbl = consultar("select lpad((correlativo + 1)::text, 7, '0') from configuracion.series where idtienda = coalesce(?, idtienda)"
                + " and id_comprobante = ? and serie = ? order by idtienda", id.getIdTienda(), id.getIdTipComprobante(), id.getSerieComprobante());
        return tbl.getRowCount() > 0 ? tbl.getValueAt(0, 0).toString() : "";
    }

    /** The transactions (configuracion.tranzaccion): 0 code, 1 description; the condition as the form gives it. */
    public ListTableModel getTransacciones(IdConfigSeries id) {
        return consultar("select idtranzaccion, descripcion_larga, modulo, estado from configuracion.tranzaccion " + id.getCondicion());
    }

    /** Adds the series num_serie of the document cod_tipcomprob to the store (op 1), at the given correlative; opRet 1 once saved. */
    public String InsertarConfigSeries(IdConfigSeries id) {
        // Company and branch come from the store row. An unknown idtienda makes the select yield
        // nothing, so no series is added.
        String r = ejecutar("insert into configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, correlativo, impresora,"
                + " plantilla, id_estado, cod_usuario) select t.id_empresa, t.idsucursal, t.idtienda, ?, ?, ?, ?, ?, ?, ? from"
                + " (select ti.idtienda, ti.idsucursal, su.id_empresa from sistema.tienda ti join sistema.sucursal su on su.idsucursal = ti.idsucursal"
                + " where ti.idtienda = ?) t", id.getCod_tipcomprob(), id.getNum_serie(), id.getCorrelativo(), id.getImpresora(),
                id.getPlantilla(), id.getEstado(), id.getCod_usuario(), id.getIdTienda());
        // opRet follows the write's answer: 1 for "1", else 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
