package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import java.math.BigDecimal;
import java.sql.SQLException;
import javax.swing.table.TableModel;

/**
 * The steps that saving a warehouse note (almacen.movimiento and its lines) shares between entry
 * and exit notes, on one connection: lines in, stock moved by signo (+1 entry, -1 exit) times the
 * quantity in the base unit, for products that control stock.
 */
public abstract class NotaAlmacen extends Datos {

    /** The grid's columns (the notes' detail grids share them). */
    static final int ITEM = 0, TIPO = 1, CODIGO = 2, PRODUCTO = 3, CANTIDAD = 6, PRECIO = 7, DSCTO = 8, IMPIGV = 9,
            SUBTOTAL = 10, TOTAL = 11, IMPDSCTO = 13, IMPBRUTO = 14, UNIDAD = 15, LISTA = 16, PORCENTIGV = 17,
            CONTROLA_STOCK = 19, COSTO = 20, VALUNIDAD = 22, VALMIN = 23, IDUNIDADVENTA = 26, VALUNIDADVENTA = 27;

    /**
     * +1 for entry notes, -1 for exit notes. Every stock change in lineas and deshacer is
     * multiplied by it, so a subclass passing any other value scales the stock moved.
     */
    private final int signo;

    protected NotaAlmacen(int signo) {
        this.signo = signo;
    }

    /** Gives back the stock that the stored lines of the movement moved, and drops them. */
    String deshacer(long mov) {
        // Subtracts signo times the stored quantity in base units. Example: an entry (signo 1)
        // line of 2 with val_unidad 12 lowers stock by 24. Voided movements (id_estado 3) are
        // skipped because voiding already gave their stock back.
        String r = ejecutar("update configuracion.producto_almacen s set stock = s.stock - ? * x.cantidad"
                + " from (select d.idproducto, m.idalmacen, sum(d.cantidad * d.val_unidad) as cantidad from almacen.det_movimiento d"
                + " join almacen.movimiento m using (id_movimiento) where d.id_movimiento = ? and d.controla_stock and m.id_estado <> 3"
                + " group by d.idproducto, m.idalmacen) x where s.idproducto = x.idproducto and s.idalmacen = x.idalmacen", signo, mov);
        // The lines are deleted only after the stock update answered "1", because the update reads
        // them. Deleting first would give nothing back. On failure the message is returned and the
        // lines stay.
        return r.equals("1") ? ejecutar("delete from almacen.det_movimiento where id_movimiento = ?", mov) : r;
    }

    /** Keeps the number used as the last one of the store's series. */
    String numerar(String tienda, String comprobante, String serie, String numero) {
        // greatest never moves the series backwards. A number that is not all digits passes 0 and
        // leaves it as it is. Digits beyond int range make parseInt throw NumberFormatException.
        return ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ? and id_comprobante = ?"
                + " and serie = ?", numero != null && numero.trim().matches("\\d+") ? Integer.parseInt(numero.trim()) : 0, tienda,
                comprobante, serie);
    }

    /** Writes the grid's rows that name a product as the movement's lines and moves their stock. */
    String lineas(long mov, Integer almacen, TableModel m) {
        // Starts at "1", so a null or empty grid writes nothing and still answers "1".
        String r = "1";
        // Stops at the first write that fails; terminar then rolls the whole note back.
        for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
            String codigo = texto(m.getValueAt(i, CODIGO)).trim();
            // Blank-code rows are skipped but still use up their index, so item numbers (i + 1)
            // can have gaps.
            if (codigo.isEmpty()) {
                continue;
            }
            // Only the text "true", in any case, marks a line as controlling stock.
            boolean controla = Boolean.parseBoolean(texto(m.getValueAt(i, CONTROLA_STOCK)).trim());
            BigDecimal cantidad = numero(m.getValueAt(i, CANTIDAD));
            BigDecimal valor = numero(m.getValueAt(i, VALUNIDAD));
            // A unit value of 0 or one that cannot be read counts as 1, so the quantity is taken
            // as already being in the base unit.
            valor = valor.signum() == 0 ? BigDecimal.ONE : valor;
            // Grids with 27 columns or fewer have no sale-unit value column and store 1 for it.
            r = ejecutar("insert into almacen.det_movimiento (id_movimiento, item, tipo, idproducto, descripcion, idunimed, idlistaprecios,"
                    + " cantidad, precio, dscto, imp_igv, subtotal, total, imp_dscto, imp_bruto, porcent_igv, controla_stock, costo, val_unidad,"
                    + " val_minimo, id_unidadventa, val_unidadventa) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    mov, i + 1, texto(m.getValueAt(i, TIPO)), codigo, texto(m.getValueAt(i, PRODUCTO)), entero(m.getValueAt(i, UNIDAD)),
                    entero(m.getValueAt(i, LISTA)), cantidad, numero(m.getValueAt(i, PRECIO)), numero(m.getValueAt(i, DSCTO)),
                    numero(m.getValueAt(i, IMPIGV)), numero(m.getValueAt(i, SUBTOTAL)), numero(m.getValueAt(i, TOTAL)),
                    numero(m.getValueAt(i, IMPDSCTO)), numero(m.getValueAt(i, IMPBRUTO)), numero(m.getValueAt(i, PORCENTIGV)), controla,
                    numero(m.getValueAt(i, COSTO)), valor, numero(m.getValueAt(i, VALMIN)), entero(m.getValueAt(i, IDUNIDADVENTA)),
                    m.getColumnCount() > VALUNIDADVENTA ? numero(m.getValueAt(i, VALUNIDADVENTA)) : BigDecimal.ONE);
            if (r.equals("1") && controla) {
                // The first movement of a product in the warehouse creates its stock row; later
                // ones add to it. Example: an exit (signo -1) of 3 with val_unidad 6 adds -18.
                r = ejecutar("insert into configuracion.producto_almacen (idproducto, idalmacen, stock) values (?, ?, ?)"
                        + " on conflict (idproducto, idalmacen) do update set stock = configuracion.producto_almacen.stock + excluded.stock",
                        codigo, almacen, cantidad.multiply(valor).multiply(BigDecimal.valueOf(signo)));
            }
        }
        return r;
    }

    /** Commits (r "1") or rolls back and closes: {"Ok", movement} or {a title, the message}. */
    Object[] terminar(String r, long mov) throws SQLException {
        // Commit or rollback happens before the close, and the connection is closed either way.
        if (r.equals("1")) {
            conexion().commit();
        } else {
            conexion().rollback();
        }
        closeConnection();
        return r.equals("1") ? new Object[]{"Ok", mov} : new Object[]{"No se pudo grabar la nota", r};
    }

    /** Voids the movement, entry or exit (id_estado 3, with the reason), and gives its stock back: "1" or the message. */
    public String AnularNota(long mov, String motivo) {
        try {
            conexion().setAutoCommit(false);
            // Uses each movement's own ingreso flag instead of signo, so either subclass can void
            // entries and exits alike. The m.id_estado <> 3 filter gives nothing back a second
            // time.
            String r = ejecutar("update configuracion.producto_almacen s set stock = s.stock - x.cantidad"
                    + " from (select d.idproducto, m.idalmacen, sum(d.cantidad * d.val_unidad * case when m.ingreso then 1 else -1 end)"
                    + " as cantidad from almacen.det_movimiento d join almacen.movimiento m using (id_movimiento) where d.id_movimiento = ?"
                    + " and d.controla_stock and m.id_estado <> 3 group by d.idproducto, m.idalmacen) x"
                    + " where s.idproducto = x.idproducto and s.idalmacen = x.idalmacen", mov);
            r = r.equals("1") ? ejecutar("update almacen.movimiento set id_estado = 3, motivo_anulacion = ? where id_movimiento = ?"
                    + " and id_estado <> 3", motivo, mov) : r;
            // terminar answers "Ok" exactly when r is "1".
            return terminar(r, mov)[0].equals("Ok") ? "1" : r;
        } catch (SQLException ex) {
            // On an exception the connection is closed and the driver's message is the answer.
            closeConnection();
            return ex.getMessage();
        }
    }

    static String texto(Object v) {
        return v == null ? "" : v.toString();
    }

    /** A grid amount as the screens show it ("1,234.50", "" for none). */
    static BigDecimal numero(Object v) {
        // Commas are dropped as thousands separators: "1,234.50" gives 1234.50. Blank text, "1e3"
        // or "+5" give 0.
        String t = texto(v).replace(",", "").trim();
        return t.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(t) : BigDecimal.ZERO;
    }

    static Integer entero(Object v) {
        String t = texto(v).trim();
        // Only unsigned digits count. Blank, "-1" or "1.0" give null, and a value beyond int range
        // throws NumberFormatException.
        return t.matches("\\d+") ? Integer.valueOf(t) : null;
    }
}
