package amipro.layerlogic.almacen;

import amipro.layeridentidad.almacen.IdNotaIngreso;
import java.sql.SQLException;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Warehouse entry notes (almacen.movimiento with ingreso, 21_notas_almacen.sql): the reads that the
 * note and its list make (their conditions appended as given) and the saving of a note, which puts
 * the products into the warehouse's stock and their serial numbers (modelSerie) into
 * almacen.series_productos.
 */
public class LogNotaIngreso extends NotaAlmacen {

    /**
     * The sign given here and in LogNotaSalida is the only thing that differs between the two
     * notes' bases.
     */
    public LogNotaIngreso() {
        super(1);
    }

    /**
     * id's condition follows the view name as it stands, with a single space between.
     */
    public ListTableModel V_NOTAINGRESO(IdNotaIngreso id) {
        return consultar("select * from almacen.v_notaingreso " + id.getCondicion());
    }

    /**
     * id's condition follows the view name as it stands, with a single space between.
     */
    public ListTableModel V_DETNOTAINGRESO(IdNotaIngreso id) {
        return consultar("select * from almacen.v_det_movimiento " + id.getCondicion());
    }

    /**
     * Saves the entry note (op 1 new, else over id_movimientoMov, whose lines, stock and series are
     * first undone) with its lines (the grid rows with a product code) and series in one
     * transaction: {"Ok", id} or {a title, the message}.
     */
    public Object[] GrabarNotaIngreso(IdNotaIngreso id) {
        try {
            // Autocommit is off so that every step below belongs to one transaction. An SQL error
            // reaches the catch without any commit here.
            conexion().setAutoCommit(false);
            // mov 0 means a new note. Any op other than 1 that carries id_movimientoMov 0 is also
            // saved as new.
            long mov = id.getOp() == 1 ? 0 : id.getId_movimientoMov();
            String r = mov == 0 ? "1" : deshacer(mov);
            // Only the series of this movement still in stock (A) are deleted. Series in any other
            // state keep their rows. The grid then records the series again.
            r = r.equals("1") && mov != 0 ? ejecutar("delete from almacen.series_productos where id_movalmacen = ? and estado = 'A'", mov) : r;
            if (r.equals("1") && mov == 0) {
                // Only the key columns are inserted here. The full update below fills the rest,
                // for new and edited notes alike.
                ListTableModel t = consultar("insert into almacen.movimiento (ingreso, idtienda, id_comprobante, serie, numero, idalmacen,"
                        + " fecha) values (true, ?, ?, ?, ?, ?, ?::timestamp) returning id_movimiento", id.getIdTienda(),
                        id.getId_comprobante(), id.getSerie(), id.getNumero(), id.getId_almacen(), id.getFecha());
                // Anything other than exactly one returned row ends the save. The message names
                // the series and number typed.
                r = t.getRowCount() == 1 ? "1" : "No se pudo registrar la nota: revise la serie y el numero (" + id.getSerie() + "-" + id.getNumero() + ")";
                // mov stays 0 on failure. Every later step is skipped because r is no longer "1".
                mov = r.equals("1") ? ((Number) t.getValueAt(0, 0)).longValue() : 0;
                // Only a new note takes its number from the series. An edited note's serie and
                // numero are written by the update alone.
                r = r.equals("1") ? numerar(id.getIdTienda(), id.getId_comprobante(), id.getSerie(), id.getNumero()) : r;
            }
            if (r.equals("1")) {
                r = ejecutar("update almacen.movimiento set serie = ?, numero = ?, id_comprobante = ?, id_comprobanteref = ?, idalmacen = ?,"
                        + " idtranzaccion = ?, fecha = ?::timestamp, fec_ingalmacen = ?::timestamp, doc_referencia = ?, id_motivo = ?,"
                        + " imp_bruto = ?, imp_dscto = ?, porcent_dscto = ?, valor_venta = ?, imp_igv = ?, imp_neto = ?, glosa = ?,"
                        + " id_proveedor = ?, id_dirproveedor = ?, id_igv = ?, id_tipocambio = ?, id_moneda = ?, id_vendedor = ?,"
                        + " idusuario = ?, esquema = ?, tabla = ?, codigorefk = ?, id_ordenproduccion = ?, id_cotizaorden = ?,"
                        + " id_operacion = ?, serie_guia = ?, serie_comprobante = ?, numero_comprobante = ?, id_comprobanteguia = ?,"
                        + " id_movimientoref = ?, id_sucursal_ref = ? where id_movimiento = ?", id.getSerie(), id.getNumero(),
                        id.getId_comprobante(), id.getId_comprobanteref(), id.getId_almacen(), id.getId_tranzaccion(), id.getFecha(),
                        id.getFec_ingalmacen(), texto(id.getDoc_referencia()), id.getId_motivo(), id.getImp_bruto(), id.getImp_dscto(),
                        id.getPorcent_dcsto(), id.getValor_venta(), id.getImp_igv(), id.getImp_neto(), texto(id.getGlosa()),
                        id.getId_proveedor(), id.getId_dirproveedor(), id.getId_igv(), id.getId_tipocambio(), id.getId_moneda(),
                        id.getId_vendedor(), id.getId_usuario(), texto(id.getSchema()), texto(id.getTabla()), id.getCodigorefk(),
                        id.getId_ordenproduccion(), id.getId_cotizaorden(), id.getId_operacion(), texto(id.getSerie_guia()),
                        texto(id.getSerie_comprobante()), texto(id.getNumero_comprobante()), id.getId_comprobanteguia(),
                        id.getId_movimientoref(), id.getId_sucursal_ref(), mov);
            }
            // Lines go before series, and each step runs only while r is "1". The first message
            // found is what terminar receives.
            r = r.equals("1") ? lineas(mov, id.getId_almacen(), id.getModeloC()) : r;
            r = r.equals("1") ? series(mov, id.getId_almacen(), id.getModelSerie()) : r;
            return terminar(r, mov);
        } catch (SQLException ex) {
            closeConnection();
            return new Object[]{"No se pudo grabar la nota", ex.getMessage()};
        }
    }

    /** The serial numbers entered for the lines (the series grid: 0 product, 4 number, 5 model, 7 colour, 11 unit, 12 chassis, 20 engine), in stock (A) in the warehouse. */
    private String series(long mov, Integer almacen, TableModel m) {
        String r = "1";
        for (int i = 0; r.equals("1") && m != null && i < m.getRowCount(); i++) {
            // A row with a blank number (column 4) records nothing.
            String nro = texto(m.getValueAt(i, 4)).trim();
            if (nro.isEmpty()) {
                continue;
            }
            // item is the grid position, so skipped rows leave gaps. With numbers only in rows 0
            // and 2, the items are 1 and 3. A blank unit (column 11) is stored as "1".
            r = ejecutar("insert into almacen.series_productos (idproducto, nroserie, idalmacen, id_unimed_compra, id_movalmacen, item, modelo,"
                    + " color, nro_chasis, nro_motor) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", texto(m.getValueAt(i, 0)).trim(), nro, almacen,
                    texto(m.getValueAt(i, 11)).isEmpty() ? "1" : texto(m.getValueAt(i, 11)), mov, i + 1, texto(m.getValueAt(i, 5)),
                    texto(m.getValueAt(i, 7)), texto(m.getValueAt(i, 12)), texto(m.getValueAt(i, 20)));
        }
        return r;
    }
}
