package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.ventas.LogFacturacion;
import java.sql.Connection;
import java.sql.SQLException;
import javax.swing.table.TableModel;

/**
 * Other exits of goods (frmOtrasSalidas): a document of the store (ventas.facturacion, with the
 * transaction chosen) whose lines leave their warehouses.
 */
public class LogOtrasSalidas extends Datos {

    /**
     * Saves an exit in one transaction: the header (document type, series (four digits, as the form
     * looks its number up) and number, client, totals,
     * transaction), the lines of the grid (1 code, 3 description, 4 unit, 6 quantity, 7 price,
     * 9 total, 10 % IGV, 13 unit code, and the warehouse of column 2 (Alm: column 12 is
     * filled only for lines read back); rows without a code or marked D in column 18
     * are left out), their stock taken from each line's warehouse (base units), the serial numbers
     * of the series grid (1 product, 2 series, 5 unit, 8 chassis; A or D in 3 dropped) recorded on it
     * (and so gone out of stock), and
     * the number used of the series. opRet 1 and idMovretorno the new document when it went;
     * returns "1" or the message to show.
     */
    public String grabarFacturacionBasica(IdFacturacion f, IdDetalle d, IdCliente c, IdFormaPago fp, IdTipoVenta tv,
            IdTipoComprobante tc, IdMoneda m, IdPedidos p, IdTurno t) {
        // opRet is reset first, so any path other than a commit leaves it at 0.
        f.setOpRet(0);
        String r;
        try {
            Connection cn = conexion();
            cn.setAutoCommit(false);
            r = grabar(f, d, c, fp, tv, tc);
            // Only a "1" from grabar is committed; any message rolls everything back. An SQL error
            // returns its message, and the connection is closed in every case.
            if (r.equals("1")) {
                cn.commit();
                f.setOpRet(1);
            } else {
                cn.rollback();
            }
        } catch (SQLException ex) {
            r = ex.getMessage();
        } finally {
            closeConnection();
        }
        return r;
    }

    private String grabar(IdFacturacion f, IdDetalle d, IdCliente c, IdFormaPago fp, IdTipoVenta tv, IdTipoComprobante tc) {
        // The next id is the highest all-digit idfacturacion plus one. Ids with other characters
        // are skipped so the bigint cast cannot fail. "7", "12" and "A3" give "13". An empty table
        // gives "1".
        String id = consultar("select (coalesce(max(idfacturacion::bigint), 0) + 1)::text from ventas.facturacion"
                + " where idfacturacion ~ '^[0-9]+$'").getValueAt(0, 0).toString();
        String tipo = tc.getIdTipComprobante();
        // The series is left-padded with zeros to four characters: "1" gives "0001", null gives
        // "0000". A longer series is kept whole, not cut.
        String serie = String.format("%4s", f.getSerie_documento() == null ? "" : f.getSerie_documento().trim()).replace(' ', '0');
        // nro_comprobante is the type's abbreviation, "/", series, "-", number, e.g. X/0001-25.
        // estado is always '1' and impreso 'S'. A null iddircliente is stored as '1'.
        String r = ejecutar("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,"
                + " idcliente, iddircliente, cliente, nro_documento, direccion, iddivisa, idformapago, subtotal, igv, total, estado, impreso,"
                + " idtienda, idusuario, idtipventa, idpersonal, idtransaccion, idtipo_operacion) values (?, ?::timestamp,"
                + " (select abreviatura from configuracion.tipcomprobante where idtipcomprobante = ?) || '/' || ? || '-' || ?, ?, ?, ?,"
                + " coalesce(?, '1'), ?, coalesce(?, ''), coalesce(?, ''), coalesce(?, ''), ?, ?, ?, ?, ?, '1', 'S', ?, ?, ?, ?, ?, ?)",
                id, f.getFecha_mov(), tipo, serie, f.getNro_documento(), tipo, serie, f.getNro_documento(),
                f.getIdcliente(), f.getIddircliente(), c.getNombre(), c.getNro_documento(), c.getDirCliente(), f.getIdDivisa(),
                fp.getCodigo(), f.getMonto_subtotal(), f.getMonto_igv(), f.getMonto_total(), f.getIdTienda(), f.getIdusuario(),
                tv.getIdtipventa(), f.getIdpersonal(), f.getIdtransaccion(), f.getIdTipoOperacion());
        TableModel g = f.getDetalle();
        // item counts only the rows that are saved, so the items stay 1, 2, 3… whatever rows are
        // skipped.
        for (int i = 0, item = 1; g != null && i < g.getRowCount() && r.equals("1"); i++) {
            String cod = g.getValueAt(i, 1) == null ? "" : g.getValueAt(i, 1).toString().trim();
            // Only a String "D" in column 18 drops the row.
            if (!cod.isEmpty() && !"D".equals(g.getValueAt(i, 18))) {
                // Column 2 is cast to int, so a saved line with no warehouse fails the cast and
                // the whole exit is rolled back.
                r = ejecutar("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, unidad, cantidad, precio,"
                        + " porc_igv, importe) values (?, ?, ?, ?, ?::int, ?, ?::numeric, ?::numeric, ?::numeric, ?::numeric)", id, item++, cod,
                        g.getValueAt(i, 3), texto(g.getValueAt(i, 2)), g.getValueAt(i, 4), numero(g.getValueAt(i, 6)), numero(g.getValueAt(i, 7)),
                        numero(g.getValueAt(i, 10)), numero(g.getValueAt(i, 9)));
                // This relies on SUMAR_STOCK containing the exact text "values (?, ?, ?)". The
                // select put in its place passes minus quantity times the equivalence of unit
                // column 13, or 1 when none matches. For example, 3 of a unit with equivalencia 12
                // takes 36.
                r = r.equals("1") ? ejecutar(LogFacturacion.SUMAR_STOCK.replace("values (?, ?, ?)", "select ?, ?::int, -?::numeric * coalesce("
                        + "(select equivalencia from configuracion.unidadmedida where idunimed::text = ?), 1)"), cod, texto(g.getValueAt(i, 2)),
                        numero(g.getValueAt(i, 6)), texto(g.getValueAt(i, 13))) : r;
            }
        }
        TableModel s = d.getModelSeries();
        for (int i = 0; s != null && i < s.getRowCount() && r.equals("1"); i++) {
            if (!"A".equals(s.getValueAt(i, 3)) && !"D".equals(s.getValueAt(i, 3))) {
                // The arguments are the document id, then product (1), series (2), chassis (8) and
                // unit (5), in that order.
                r = ejecutar(LogFacturacion.SERIE_VENDIDA, id, s.getValueAt(i, 1), s.getValueAt(i, 2), s.getValueAt(i, 8), s.getValueAt(i, 5));
            }
        }
        // greatest keeps the series counter from going backwards. At 40, number 25 leaves 40 and
        // number 41 gives 41.
        r = r.equals("1") ? ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?::int) where idtienda = ?"
                + " and id_comprobante = ? and serie = ?", numero(f.getNro_documento()), f.getIdTienda(), tipo, serie) : r;
        // This is set even when r is a message. Only opRet 1 shows that the document exists.
        f.setIdMovretorno(id);
        return r;
    }

    private static String texto(Object v) {
        return v == null ? "" : v.toString().trim();
    }

    /** A number typed in the grid ("1,250.00"), as text the database reads. */
    private static String numero(Object v) {
        // Null or blank gives "0".
        String t = texto(v).replace(",", "");
        return t.isEmpty() ? "0" : t;
    }
}
