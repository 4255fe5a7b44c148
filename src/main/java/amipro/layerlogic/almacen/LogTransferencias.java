package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.ventas.IdDetalle;
import java.sql.Connection;
import java.sql.SQLException;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/** Transfers of goods between warehouses by transfer guides (almacen.guiaremision, tipo_guia T). */
public class LogTransferencias extends Datos {

    /**
     * Marks the receipt of the transfer guide idGuia with the state given (S: confirmed); opRet is 1
     * when the guide was marked. Returns "1", else the message to show.
     */
    public String ConfirmarTransferencias(IdGuiaremision id) {
        String msg = ejecutar("update almacen.guiaremision set confirm_traslado = ? where idguiaremision = ?",
                id.getEstado(), id.getIdGuia());
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }

    /** The stores a transfer may go to (sistema.tienda): 0 code, 1 name; the condition as the form gives it. */
    public ListTableModel v_listar_sucursal_tienda(IdGuiaremision id) {
        return consultar("select idtienda, descripcion, idsucursal, estado from sistema.tienda " + id.getCondicion() + " order by idtienda");
    }

    /**
     * Saves a transfer guide in one transaction (op 1 new, op 2 the guide idGenerico again): the
     * header, the lines of the grid (1 code, 2 description, 3 unit, 5 quantity, 6 cost, 12 unit
     * code; rows without a code are left out), the stock that leaves the origin warehouse for the
     * destination (in base units), the serial numbers of the series grid (1 product, 2 series, 3
     * state; A or D dropped) moved to the destination, and the numbers used of the exit and entry
     * series. opRet 1 when it went; returns "1" or the message to show.
     */
    public String Insertar(IdGuiaremision g, IdDetalle d) {
        g.setOpRet(0);
        String r;
        try {
            Connection c = conexion();
            c.setAutoCommit(false);
            r = grabar(g, d);
            if (r.equals("1")) {
                c.commit();
                g.setOpRet(1);
            } else {
                c.rollback();
            }
        } catch (SQLException ex) {
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        return r;
    }

    private String grabar(IdGuiaremision g, IdDetalle d) {
        String id = g.getIdGenerico();
        String r;
        if (g.getOp() == 2) {
            r = mover(id, -1);
            r = r.equals("1") ? ejecutar("update almacen.series_productos s set idalmacen = g.idalmacen, idguia_traslado = null"
                    + " from almacen.guiaremision g where g.idguiaremision = ? and s.idguia_traslado = g.idguiaremision", id) : r;
            r = r.equals("1") ? ejecutar("delete from almacen.det_guiaremision where idguiaremision = ?", id) : r;
        } else {
            id = consultar("select (coalesce(max(idguiaremision::bigint), 0) + 1)::text from almacen.guiaremision"
                    + " where idguiaremision ~ '^[0-9]+$'").getValueAt(0, 0).toString();
            r = ejecutar("insert into almacen.guiaremision (idguiaremision, nro_comprobante, serie, correlativo, tipo_guia, tip_comprobante, idtienda)"
                    + " values (?, '', ?, ?, 'T', '', ?)", id, g.getSerie(), g.getNrocomprobante(), g.getIdTienda());
        }
        String tipo = "(select abreviatura from configuracion.tipcomprobante where idtipcomprobante = ?)";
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
                r = ejecutar("insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, unidad, cantidad, precio, idunimed)"
                        + " values (?, ?, ?, ?, ?, ?::numeric, ?::numeric, nullif(?, '')::int)", id, item++, cod, m.getValueAt(i, 2),
                        m.getValueAt(i, 3), numero(m.getValueAt(i, 5)), numero(m.getValueAt(i, 6)), String.valueOf(m.getValueAt(i, 12)).trim());
            }
        }
        r = r.equals("1") ? mover(id, 1) : r;
        TableModel s = d.getModelSeries();
        for (int i = 0; s != null && i < s.getRowCount() && r.equals("1"); i++) {
            if (!"A".equals(s.getValueAt(i, 3)) && !"D".equals(s.getValueAt(i, 3))) {
                r = ejecutar("update almacen.series_productos set idalmacen = ?::int, idguia_traslado = ? where idproducto = ? and nroserie = ?",
                        g.getDestino(), id, s.getValueAt(i, 1), s.getValueAt(i, 2));
            }
        }
        String corr = "update configuracion.series set correlativo = greatest(correlativo, ?::int) where idtienda = ? and id_comprobante = ? and serie = ?";
        r = r.equals("1") && g.getOp() != 2 ? ejecutar(corr, numero(g.getNrocomprobante()), g.getIdTienda(), g.getIdTipComprobante(), g.getSerie()) : r;
        return r.equals("1") && g.getOp() != 2 && g.getSerie_ref() != null && g.getCorrelativo() != null && !g.getCorrelativo().trim().isEmpty()
                ? ejecutar(corr, numero(g.getCorrelativo()), d.getIdTienda(), g.getIdTipComprobante(), g.getSerie_ref()) : r;
    }

    /** A number typed in the grid ("1,250.00"), as text the database reads. */
    private static String numero(Object v) {
        String t = v == null ? "0" : v.toString().replace(",", "").trim();
        return t.isEmpty() ? "0" : t;
    }

    /** Moves the guide's lines (base units) out of its origin warehouse into its destination; signo -1 moves them back. */
    private String mover(String id, int signo) {
        return ejecutar("insert into configuracion.producto_almacen (idproducto, idalmacen, stock) select d.idproducto, x.idalmacen,"
                + " sum(x.signo * d.cantidad * coalesce(u.equivalencia, 1)) from almacen.det_guiaremision d"
                + " join almacen.guiaremision g on g.idguiaremision = d.idguiaremision"
                + " left join configuracion.unidadmedida u on u.idunimed = d.idunimed"
                + " cross join lateral (values (g.idalmacen, -?::numeric), (g.idalmacen_destino, ?::numeric)) x (idalmacen, signo)"
                + " where d.idguiaremision = ? group by d.idproducto, x.idalmacen"
                + " on conflict (idproducto, idalmacen) do update set stock = producto_almacen.stock + excluded.stock", signo, signo, id);
    }

    /**
     * Annuls the transfer guide idGuia (anulado S, estado 0), once: its stock goes back from the
     * destination to the origin warehouse and its serial numbers with it. opRet 1 when it went.
     */
    public String AnularTransferencias(IdGuiaremision id) {
        id.setOpRet(0);
        String r;
        try {
            Connection c = conexion();
            c.setAutoCommit(false);
            r = consultar("update almacen.guiaremision set anulado = ?, estado = '0' where idguiaremision = ? and anulado = 'N' returning 1",
                    id.getAnulado() == null ? "S" : id.getAnulado(), id.getIdGuia()).getRowCount() == 1 ? mover(id.getIdGuia(), -1)
                    : "La guia no existe o ya esta anulada";
            r = r.equals("1") ? ejecutar("update almacen.series_productos s set idalmacen = g.idalmacen, idguia_traslado = null"
                    + " from almacen.guiaremision g where g.idguiaremision = ? and s.idguia_traslado = g.idguiaremision", id.getIdGuia()) : r;
            if (r.equals("1")) {
                c.commit();
                id.setOpRet(1);
            } else {
                c.rollback();
            }
        } catch (SQLException ex) {
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        return r;
    }
}
