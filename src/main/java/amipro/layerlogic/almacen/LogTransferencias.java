package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.ventas.IdDetalle;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/** Transfers of goods between warehouses by transfer guides (almacen.guiaremision, tipo_guia T). */
public class LogTransferencias extends Datos {

    /**
     * Marks the receipt of the transfer guide idGuia with the state given (S: confirmed), once, and
     * moves its stock into the destination warehouse; opRet is 1 when the guide was marked. Returns
     * "1", else the message to show.
     */
    public String ConfirmarTransferencias(IdGuiaremision id) {
        // The condition confirm_traslado = 'N' makes confirming happen once. A second call matches
        // no row and moves no stock. The state given is stored as is. mover moves a receipt's
        // stock in only when that state is 'S'.
        return enTransaccion(id, () -> consultar("update almacen.guiaremision set confirm_traslado = ? where idguiaremision = ?"
                + " and confirm_traslado = 'N' returning 1", id.getEstado(), id.getIdGuia()).getRowCount() == 1
                ? mover(id.getIdGuia(), 1) : "La guia no existe o ya esta confirmada");
    }

    /** The stores a transfer may go to (sistema.tienda): 0 code, 1 name; the condition as the form gives it. */
    public ListTableModel v_listar_sucursal_tienda(IdGuiaremision id) {
        return consultar("select idtienda, descripcion, idsucursal, estado from sistema.tienda " + id.getCondicion() + " order by idtienda");
    }

    /**
     * Saves a transfer guide in one transaction (op 1 new, op 2 the guide idGenerico again): the
     * header, the lines of the grid (1 code, 2 description, 3 unit, 5 quantity, 6 cost, 12 unit
     * code; rows without a code are left out), the stock that leaves the origin warehouse (in base
     * units), the serial numbers of the series grid (1 product, 2 series, 3 state; A or D dropped)
     * moved to the destination, the receipt that waits at the destination when d hands over a
     * transaction of its own for it (see recibir; else the stock enters the destination at once),
     * and the numbers used of the exit and entry series. opRet 1 when it went; returns "1" or the message to show.
     */
    public String Insertar(IdGuiaremision g, IdDetalle d) {
        return enTransaccion(g, () -> grabar(g, d));
    }

    /** Runs trabajo in one transaction: committed when it gives "1" (opRet 1), else rolled back; returns what it gave or the error. */
    private String enTransaccion(IdGuiaremision g, java.util.function.Supplier<String> trabajo) {
        g.setOpRet(0);
        String r = transaccion(trabajo);
        g.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    private String grabar(IdGuiaremision g, IdDetalle d) {
        String id = g.getIdGenerico();
        String r;
        // Saving again first undoes the guide's effects, while the header row is kept for the
        // update below. mover must run before the lines are deleted, because it reads them.
        if (g.getOp() == 2) {
            r = mover(id, -1);
            // Series go back to the origin still stored on the header, before the update below
            // changes it.
            r = r.equals("1") ? ejecutar("update almacen.series_productos s set idalmacen = g.idalmacen, idguia_traslado = null"
                    + " from almacen.guiaremision g where g.idguiaremision = ? and s.idguia_traslado = g.idguiaremision", id) : r;
            r = r.equals("1") ? ejecutar("delete from almacen.det_guiaremision where idguiaremision = ?", id) : r;
        } else {
            // The id comes from the highest all-digit idguiaremision plus one, as in
            // ventas.facturacion.
            id = consultar("select (coalesce(max(idguiaremision::bigint), 0) + 1)::text from almacen.guiaremision"
                    + " where idguiaremision ~ '^[0-9]+$'").getValueAt(0, 0).toString();
            // nro_comprobante and tip_comprobante start empty; the update below fills them.
            r = ejecutar("insert into almacen.guiaremision (idguiaremision, nro_comprobante, serie, correlativo, tipo_guia, tip_comprobante, idtienda)"
                    + " values (?, '', ?, ?, 'T', '', ?)", id, g.getSerie(), g.getNrocomprobante(), g.getIdTienda());
        }
        String tipo = "(select abreviatura from configuracion.tipcomprobante where idtipcomprobante = ?)";
        // The type subquery appears twice, so getIdTipComprobante is bound twice. idcliente is
        // bound four times and iddircliente twice. The parameter list must follow the placeholders
        // one for one. A null estado is stored as "1".
        r = r.equals("1") ? ejecutar("update almacen.guiaremision set nro_comprobante = " + tipo + " || '/' || ? || '-' || ?, fecha = ?::timestamp,"
                + " nombre = coalesce((select razon_social from configuracion.cliente where idcliente = ?), ''),"
                + " nro_documento = coalesce((select nro_documento from configuracion.cliente where idcliente = ?), ''),"
                + " direccion = coalesce((select direccion from configuracion.dircliente where idcliente = ? and iddircliente = ?), ''),"
                + " idcliente = ?, iddircliente = ?, idtipcomprobante = ?, tip_comprobante = " + tipo + ", serie = ?, correlativo = ?, idtienda = ?,"
                + " idalmacen = ?::int, idalmacen_destino = ?::int, tienda_destino = ?, idtransportista = ?, idpersonal = ?, idmotivo = ?,"
                + " idusuario = ?, direc_partida = ?, direc_llegada = ?, importe_bruto = ?, subtotal = ?, igv = ?, total = ?, iddivisa = ?,"
                + " serie_ref = ?, nro_doc_ref = ?, estado = ?, idtranzaccion = ? where idguiaremision = ?",
                g.getIdTipComprobante(), g.getSerie(), g.getNrocomprobante(), g.getFecha_emision(), g.getIdcliente(), g.getIdcliente(),
                g.getIdcliente(), g.getIddircliente(), g.getIdcliente(), g.getIddircliente(), g.getIdTipComprobante(), g.getIdTipComprobante(),
                g.getSerie(), g.getNrocomprobante(), g.getIdTienda(), g.getOrigen(), g.getDestino(), d.getIdTienda(), g.getIdtransportista(),
                g.getIdpersonal(), g.getIdmotivo(), g.getIdusuario(), g.getDirec_partida(), g.getDirec_llegada(), g.getImporte_bruto(),
                g.getSubTotal(), g.getIgv(), g.getTotal(), g.getIdDivisa(), g.getSerie_ref(), g.getCorrelativo(),
                g.getEstado() == null ? "1" : g.getEstado(), g.getIdtransaccion(), id) : r;
        TableModel m = d.getDetalle();
        for (int i = 0, item = 1; m != null && i < m.getRowCount() && r.equals("1"); i++) {
            String cod = m.getValueAt(i, 1) == null ? "" : m.getValueAt(i, 1).toString().trim();
            if (!cod.isEmpty()) {
                // An empty unit (column 12) is stored as null, which mover counts at equivalence
                // 1.
                r = ejecutar("insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, unidad, cantidad, precio, idunimed)"
                        + " values (?, ?, ?, ?, ?, ?::numeric, ?::numeric, nullif(?, '')::int)", id, item++, cod, m.getValueAt(i, 2),
                        m.getValueAt(i, 3), numero(m.getValueAt(i, 5)), numero(m.getValueAt(i, 6)), String.valueOf(m.getValueAt(i, 12)).trim());
            }
        }
        // The receipt has to exist before mover runs. Only then does the exit leave the
        // destination to it instead of filling it at once.
        r = r.equals("1") && d.getIdtransaccion() != null && !d.getIdtransaccion().equals(g.getIdtransaccion()) ? recibir(id, d.getIdtransaccion()) : r;
        r = r.equals("1") ? mover(id, 1) : r;
        TableModel s = d.getModelSeries();
        for (int i = 0; s != null && i < s.getRowCount() && r.equals("1"); i++) {
            if (!"A".equals(s.getValueAt(i, 3)) && !"D".equals(s.getValueAt(i, 3))) {
                // idguia_traslado records the guide. Saving again and annulling use it to send the
                // series back.
                r = ejecutar("update almacen.series_productos set idalmacen = ?::int, idguia_traslado = ? where idproducto = ? and nroserie = ?",
                        g.getDestino(), id, s.getValueAt(i, 1), s.getValueAt(i, 2));
            }
        }
        String corr = "update configuracion.series set correlativo = greatest(correlativo, ?::int) where idtienda = ? and id_comprobante = ? and serie = ?";
        // Only new guides advance the counters. The entry series advances in the destination store
        // (d's) when serie_ref and a number are given.
        r = r.equals("1") && g.getOp() != 2 ? ejecutar(corr, numero(g.getNrocomprobante()), g.getIdTienda(), g.getIdTipComprobante(), g.getSerie()) : r;
        return r.equals("1") && g.getOp() != 2 && g.getSerie_ref() != null && g.getCorrelativo() != null && !g.getCorrelativo().trim().isEmpty()
                ? ejecutar(corr, numero(g.getCorrelativo()), d.getIdTienda(), g.getIdTipComprobante(), g.getSerie_ref()) : r;
    }

    /**
     * Writes the receipt of the exit guide id, with the transaction that the screen hands over for
     * it (17): a copy of the guide and its lines in the destination store, numbered on the entry
     * series (serie_ref, nro_doc_ref) and referring to the exit, that waits there for its
     * confirmation (frmConfirmacionTransferencia), which moves the stock in. A transfer saved again
     * takes back what its receipt moved and writes it anew, with its number and confirmation.
     */
    private String recibir(String id, String transaccion) {
        // An earlier receipt is found by idguia_salida; only its first row is used.
        ListTableModel ant = consultar("select idguiaremision, confirm_traslado from almacen.guiaremision where idguia_salida = ?", id);
        String rec = ant.getRowCount() > 0 ? ant.getValueAt(0, 0).toString() : null;
        // Its stock is reversed before it is deleted, because mover reads its lines.
        String r = rec == null ? "1" : mover(rec, -1);
        r = r.equals("1") && rec != null ? ejecutar("with d as (delete from almacen.det_guiaremision where idguiaremision = ?)"
                + " delete from almacen.guiaremision where idguiaremision = ?", rec, rec) : r;
        // The receipt copies the exit row with the listed fields replaced. It keeps the earlier
        // receipt's id and confirmation, or otherwise takes max+1 and 'N'. It uses serie_ref or
        // else serie, and nro_doc_ref unless empty or else correlativo. Exit 0001-25 with
        // serie_ref 0003 and no nro_doc_ref becomes 0003-25.
        ListTableModel copia = r.equals("1") ? consultar("insert into almacen.guiaremision select p.* from almacen.guiaremision g"
                + " cross join lateral (select coalesce(g.serie_ref, g.serie) as serie, coalesce(nullif(g.nro_doc_ref, ''), g.correlativo) as nro) x,"
                + " jsonb_populate_record(g, jsonb_build_object('idguiaremision', coalesce(?::text, (select (max(idguiaremision::bigint) + 1)::text"
                + " from almacen.guiaremision where idguiaremision ~ '^[0-9]+$')), 'idtranzaccion', ?::text, 'confirm_traslado', ?::text,"
                + " 'idguia_salida', g.idguiaremision, 'idtienda', coalesce(g.tienda_destino, g.idtienda), 'serie', x.serie, 'correlativo', x.nro,"
                + " 'nro_comprobante', g.tip_comprobante || '/' || x.serie || '-' || x.nro, 'serie_ref', g.serie, 'nro_doc_ref', g.correlativo,"
                + " 'doc_referencia', g.nro_comprobante)) p where g.idguiaremision = ? returning idguiaremision",
                rec, transaccion, rec == null ? "N" : ant.getValueAt(0, 1), id) : new ListTableModel();
        r = r.equals("1") && copia.getRowCount() != 1 ? "No se pudo registrar el ingreso de la transferencia" : r;
        rec = r.equals("1") ? copia.getValueAt(0, 0).toString() : rec;
        // The lines are copied unchanged except for the guide id.
        r = r.equals("1") ? ejecutar("insert into almacen.det_guiaremision select p.* from almacen.det_guiaremision d,"
                + " jsonb_populate_record(d, jsonb_build_object('idguiaremision', ?::text)) p where d.idguiaremision = ?", rec, id) : r;
        // A receipt still at 'N' moves nothing here. A receipt saved again and already confirmed
        // moves its stock in again.
        return r.equals("1") ? mover(rec, 1) : r;
    }

    /** A number typed in the grid ("1,250.00"), as text the database reads. */
    private static String numero(Object v) {
        String t = v == null ? "0" : v.toString().replace(",", "").trim();
        return t.isEmpty() ? "0" : t;
    }

    /**
     * Moves the guide's lines (base units) out of its origin warehouse into its destination; a guide
     * with a receipt leaves the destination to it, and a receipt (transaction 17) moves them into its
     * destination only once confirmed; signo -1 moves them back.
     */
    private String mover(String id, int signo) {
        // Each line gives two rows. The origin takes -signo: none for a receipt (17), whose exit
        // already took it. The destination takes +signo: for a receipt only once confirmed 'S';
        // for an exit only when no receipt exists. Rows with a null warehouse are dropped, and
        // existing stock is added to. For example, 2 boxes of equivalence 12 at signo 1 give
        // origin −24 and destination +24.
        return ejecutar("insert into configuracion.producto_almacen (idproducto, idalmacen, stock) select d.idproducto, x.idalmacen,"
                + " sum(x.signo * d.cantidad * coalesce(u.equivalencia, 1)) from almacen.det_guiaremision d"
                + " join almacen.guiaremision g on g.idguiaremision = d.idguiaremision"
                + " left join configuracion.unidadmedida u on u.idunimed = d.idunimed"
                + " cross join lateral (values (case when g.idtranzaccion = '17' then null else g.idalmacen end, -?::numeric),"
                + " (case when g.idtranzaccion = '17' then case when g.confirm_traslado = 'S' then g.idalmacen_destino end when not exists (select 1"
                + " from almacen.guiaremision r where r.idguia_salida = g.idguiaremision) then g.idalmacen_destino end, ?::numeric)) x (idalmacen, signo)"
                + " where d.idguiaremision = ? and x.idalmacen is not null group by d.idproducto, x.idalmacen"
                + " on conflict (idproducto, idalmacen) do update set stock = producto_almacen.stock + excluded.stock", signo, signo, id);
    }

    /**
     * Annuls the transfer guide idGuia with its exit or receipt (anulado S, estado 0), once: the
     * stock that they moved goes back to the origin warehouse and the serial numbers with it.
     * opRet 1 when it went.
     */
    public String AnularTransferencias(IdGuiaremision id) {
        return enTransaccion(id, () -> {
            // The row marks the guide itself, the receipt pointing to it, or the exit that it
            // points to. anulado = 'N' makes this happen once.
            ListTableModel par = consultar("update almacen.guiaremision set anulado = ?, estado = '0' where anulado = 'N' and (? in (idguiaremision,"
                    + " idguia_salida) or idguiaremision = (select idguia_salida from almacen.guiaremision where idguiaremision = ?)) returning idguiaremision",
                    id.getAnulado() == null ? "S" : id.getAnulado(), id.getIdGuia(), id.getIdGuia());
            String r = par.getRowCount() > 0 ? "1" : "La guia no existe o ya esta anulada";
            for (int i = 0; i < par.getRowCount() && r.equals("1"); i++) {
                // Annulling leaves confirm_traslado and idguia_salida unchanged, so mover reverses
                // exactly what each guide moved.
                r = mover(par.getValueAt(i, 0).toString(), -1);
                // Only the exit guide is held in the series' idguia_traslado, so the receipt's row
                // matches no series.
                r = r.equals("1") ? ejecutar("update almacen.series_productos s set idalmacen = g.idalmacen, idguia_traslado = null"
                        + " from almacen.guiaremision g where g.idguiaremision = ? and s.idguia_traslado = g.idguiaremision", par.getValueAt(i, 0)) : r;
            }
            return r;
        });
    }
}
