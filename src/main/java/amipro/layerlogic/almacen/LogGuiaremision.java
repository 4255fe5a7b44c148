package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.ventas.IdDetalle;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/** Remission, transfer and dispatch guides. */
public class LogGuiaremision extends Datos {

    /** The guides, columns as the view almacen.v_listar_guias_remision numbers them. */
    public ListTableModel V_LISTAR_GUIAS_REMISION(IdGuiaremision id) {
        // The condition is appended as given, so it is either empty or a whole clause starting
        // with where.
        return consultar("select * from almacen.v_listar_guias_remision " + id.getCondicion());
    }

    /** Lines of a guide: 0 idproducto, 1 item, 2 descripcion, 3 unidad, 4 cantidad, 5 idguiaremision. */
    public ListTableModel v_listar_detalle_guia_remisio(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_detalle_guia_remision " + id.getCondicion());
    }

    /**
     * Sales documents and what is still to dispatch: 0 idfacturacion, 1 documento, 2 fecha,
     * 3 moneda, 4 total, 5 cliente, 6 nro_documento, 7 estado, 8 idpedido ("" when none),
     * 9 cantidad_pendiente; filtered by nro_serie, nro_comprobante (the number), idtipcomprobante,
     * idtienda, idfact_referencia, anulado (S/N).
     */
    public ListTableModel v_listar_comprobantes_guias_remision(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_comprobantes_guias_remision " + id.getCondicion());
    }

    /**
     * The guides with their lines, for a printed guide: the view's columns and item, idproducto,
     * descripcion, unidad, cantidad. The connection stays open for the report until
     * closeConnection(); null when the query fails.
     */
    public ResultSet V_LISTAR_GUIAS_REMISION_R(IdGuiaremision id) {
        try {
            // The view and its lines are wrapped as g so one caller condition can filter on guide
            // and line columns alike. The statement is left open because closing it would close
            // the rows the report reads.
            return conexion().createStatement().executeQuery("select * from (select g.*, d.item, d.idproducto,"
                    + " d.descripcion, d.unidad, d.cantidad from almacen.v_listar_guias_remision g"
                    + " join almacen.det_guiaremision d on d.idguiaremision = g.idguiaremision) g " + id.getCondicion()
                    + " order by item");
        } catch (SQLException ex) {
            Logger.getLogger(LogGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    // the columns of frmDespachos' line grid that make a line of the guide, and of its series grid
    private static final int SELECT = 0, CODIGO = 1, ALM = 2, DESC = 3, UND = 4, CANTIDAD = 10, SERIE = 2, PRODUCTO = 3;

    /**
     * Writes a dispatch guide (almacen.frmDespachos) in one transaction: op 1 a new guide numbered from its
     * series (refused when the number is taken; the addressee's name, document and address from the sale
     * it dispatches, else from the client), op 2 changes the guide idGenerico; its lines are the ticked rows
     * of the line grid with a quantity, and the ticked serial numbers of the sale are marked dispatched (D).
     * opRet 1 when it went through; else the message to show.
     */
    public String GrabardesPachos(IdGuiaremision g, IdDetalle det) {
        // Cleared first, so opRet reads 0 if the transaction ends without a result.
        g.setOpRet(0);
        String r = transaccion(() -> grabarDespacho(g, det));
        g.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    private String grabarDespacho(IdGuiaremision g, IdDetalle det) {
        // Any op other than 1 takes the update branch, with idGenerico naming the guide to change.
        String id = g.getIdGenerico(), r;
        if (g.getOp() == 1) {
            ListTableModel usado = consultar("select count(*) from almacen.guiaremision where idtipcomprobante = ? and serie = ? and correlativo = ?",
                    g.getIdTipComprobante(), g.getSerie(), g.getNrocomprobante());
            // An empty count result is refused as if the number were taken.
            if (usado.getRowCount() == 0 || ((Number) usado.getValueAt(0, 0)).intValue() > 0) {
                return "El comprobante " + g.getSerie() + "-" + g.getNrocomprobante() + " ya existe";
            }
            // The next id is the largest all-digit id plus one, compared as numbers. Ids 7, 12 and
            // A3 give 13, and no guides give 1.
            id = consultar("select (coalesce(max(idguiaremision::bigint) filter (where idguiaremision ~ '^[0-9]+$'), 0) + 1)::text"
                    + " from almacen.guiaremision").getValueAt(0, 0).toString();
            // This is an insert-select so the addressee comes from the sale, then the client and
            // the client's address, else ''. nro_comprobante joins abbreviation, series and
            // number, so GR, 001 and 45 give GR/001-45. Nothing is inserted when the document type
            // is not found.
            r = ejecutar("insert into almacen.guiaremision (idguiaremision, nro_comprobante, fecha, nombre, nro_documento, direccion, idtranzaccion,"
                    + " tipo_guia, anulado, estado, idtipcomprobante, serie, correlativo, idcliente, iddircliente, tip_comprobante, idfacturacion,"
                    + " idtienda, fec_inicio_traslado, idtransportista, idpersonal, idmotivo, idusuario, idmovimiento, direc_partida, subtotal,"
                    + " igv, total, doc_referencia, serie_ref, nro_doc_ref, idtipcomprobante_ref)"
                    + " select ?, t.abreviatura || '/' || ? || '-' || ?, cast(? as timestamp), coalesce(f.cliente, c.razon_social, ''),"
                    + " coalesce(f.nro_documento, c.nro_documento, ''), coalesce(f.direccion, d.direccion, ''), ?, 'V', ?, ?, t.idtipcomprobante,"
                    + " ?, ?, ?, ?, t.abreviatura, ?, ?, cast(? as timestamp)::date, ?, ?, ?, ?, ?, ?, ?, ?, ?, coalesce(f.nro_comprobante, ''),"
                    + " f.serie, f.numero, f.idtipcomprobante from configuracion.tipcomprobante t"
                    + " left join ventas.facturacion f on f.idfacturacion = ? left join configuracion.cliente c on c.idcliente = ?"
                    + " left join configuracion.dircliente d on d.iddircliente = ? where t.idtipcomprobante = ?",
                    id, g.getSerie(), g.getNrocomprobante(), g.getFecha_emision(), g.getIdtransaccion(), g.getAnulado(), g.getEstado(),
                    g.getSerie(), g.getNrocomprobante(), g.getIdcliente(), g.getIddircliente(), g.getIdfacturacion(), g.getIdTienda(),
                    g.getFec_inicio_traslado(), g.getIdtransportista(), g.getIdpersonal(), g.getIdmotivo(), g.getIdusuario(), g.getIdmovimiento(),
                    g.getDirec_partida(), g.getSubTotal(), g.getIgv(), g.getTotal(), g.getIdfacturacion(), g.getIdcliente(), g.getIddircliente(),
                    g.getIdTipComprobante());
            if ("1".equals(r)) {
                // greatest keeps the series counter from going back when an older number is
                // entered. The number must parse as an int after trimming, so " 00045 " gives 45.
                r = ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ? and id_comprobante = ? and serie = ?",
                        Integer.parseInt(g.getNrocomprobante().trim()), g.getIdTienda(), g.getIdTipComprobante(), g.getSerie());
            }
        } else {
            // Only the date, staff, motive, totals and user change here; the addressee and
            // numbering stay.
            r = ejecutar("update almacen.guiaremision set fecha = cast(? as timestamp), idpersonal = ?, idmotivo = ?, subtotal = ?, igv = ?, total = ?,"
                    + " idusuario = ? where idguiaremision = ?", g.getFecha_emision(), g.getIdpersonal(), g.getIdmotivo(), g.getSubTotal(),
                    g.getIgv(), g.getTotal(), g.getIdusuario(), id);
            if ("1".equals(r)) {
                // The lines are dropped and rewritten from the grid, so the grid replaces them
                // whole.
                r = ejecutar("delete from almacen.det_guiaremision where idguiaremision = ?", id);
            }
        }
        ModelClass lineas = det.getDetalle();
        // The loop stops at the first write that fails. item counts written lines only, so skipped
        // rows leave no gaps in 1, 2, 3.
        for (int i = 0, item = 1; "1".equals(r) && i < lineas.getRowCount(); i++) {
            // This is read before the tick test, so every row's quantity must parse, ticked or
            // not. "1,234.5" gives 1234.5.
            double cantidad = Double.parseDouble(String.valueOf(lineas.getValueAt(i, CANTIDAD)).replace(",", ""));
            // A Boolean true, or the text "true" in any case, counts as ticked.
            if (Boolean.parseBoolean(String.valueOf(lineas.getValueAt(i, SELECT))) && cantidad > 0) {
                r = ejecutar("insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, unidad, cantidad) values (?, ?, ?, ?, ?, ?)",
                        id, item++, String.valueOf(lineas.getValueAt(i, CODIGO)).trim(), String.valueOf(lineas.getValueAt(i, DESC)),
                        String.valueOf(lineas.getValueAt(i, UND)), cantidad);
                if ("1".equals(r) && g.getOp() == 1) {
                    // coalesce keeps the warehouse of the first written line. The warehouse column
                    // must parse as an integer.
                    r = ejecutar("update almacen.guiaremision set idalmacen = coalesce(idalmacen, ?) where idguiaremision = ?",
                            Integer.valueOf(String.valueOf(lineas.getValueAt(i, ALM)).trim()), id);
                }
            }
        }
        ModelClass series = det.getModelSeries();
        // A missing series grid writes no serial numbers.
        for (int i = 0; "1".equals(r) && series != null && i < series.getRowCount(); i++) {
            // Only a Boolean true counts here, not the text "true".
            if (Boolean.TRUE.equals(series.getValueAt(i, SELECT))) {
                r = ejecutar("update ventas.det_series_facturacion set estado = 'D' where idfacturacion = ? and idproducto = ? and nroserie = ?",
                        g.getIdfacturacion(), String.valueOf(series.getValueAt(i, PRODUCTO)).trim(), String.valueOf(series.getValueAt(i, SERIE)).trim());
            }
        }
        return r;
    }

    /** Voids the guide idGuia (anulado as given, S; estado 0): what it dispatched is pending again. opRet 1 when done. */
    public String AnularGuias(IdGuiaremision g) {
        // Only the header changes; its lines and the serial-number states are left as they are.
        String r = ejecutar("update almacen.guiaremision set anulado = ?, estado = '0' where idguiaremision = ?", g.getAnulado(), g.getIdGuia());
        g.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
