package amipro.layerlogic.almacen;

import amipro.layeridentidad.almacen.IdNotaSalida;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/**
 * Warehouse exit notes (almacen.movimiento with salida, 21_notas_almacen.sql): the reads that the
 * note and its list make (their conditions appended as given) and the saving of a note, which takes
 * the products out of the warehouse's stock.
 */
public class LogNotaSalida extends NotaAlmacen {

    public LogNotaSalida() {
        super(-1);
    }

    public ListTableModel V_NOTASALIDA(IdNotaSalida id) {
        return consultar("select * from almacen.v_notasalida " + id.getCondicion());
    }

    /**
     * This reads the same view as the entry notes' lines. Only id's condition selects which
     * movement's rows come back.
     */
    public ListTableModel V_DETNOTAINGRESO(IdNotaSalida id) {
        return consultar("select * from almacen.v_det_movimiento " + id.getCondicion());
    }

    /** The note with its lines, for its printed form; the result set stays open on this object's connection. */
    public ResultSet V_NOTASALIDADET_R(IdNotaSalida id) {
        try {
            // The statement is left open along with its result set. The connection must stay open
            // until the caller has read it.
            return conexion().createStatement().executeQuery("select * from almacen.v_notasalidadet_r " + id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(LogNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            // Any SQL error is logged and gives null, which the caller has to check.
            return null;
        }
    }

    /**
     * Saves the exit note (op 1 new, else over id_movimientoMov, whose lines and stock are first
     * undone) with its lines (the grid rows with a product code) in one transaction: {"Ok", id} or
     * {a title, the message}.
     */
    public Object[] GrabarNotaIngreso(IdNotaSalida id) {
        try {
            conexion().setAutoCommit(false);
            long mov = id.getOp() == 1 ? 0 : id.getId_movimientoMov();
            // Unlike the entry note, no series are deleted or written. An exit note here carries
            // lines and stock only.
            String r = mov == 0 ? "1" : deshacer(mov);
            if (r.equals("1") && mov == 0) {
                ListTableModel t = consultar("insert into almacen.movimiento (salida, idtienda, id_comprobante, serie, numero, idalmacen,"
                        + " fecha) values (true, ?, ?, ?, ?, ?, ?::timestamp) returning id_movimiento", id.getIdTienda(),
                        id.getId_comprobante(), id.getSerie(), id.getNumero(), id.getId_almacen(), id.getFecha());
                r = t.getRowCount() == 1 ? "1" : "No se pudo registrar la nota: revise la serie y el numero (" + id.getSerie() + "-" + id.getNumero() + ")";
                mov = r.equals("1") ? ((Number) t.getValueAt(0, 0)).longValue() : 0;
                r = r.equals("1") ? numerar(id.getIdTienda(), id.getId_comprobante(), id.getSerie(), id.getNumero()) : r;
            }
            if (r.equals("1")) {
                r = ejecutar("update almacen.movimiento set serie = ?, numero = ?, id_comprobante = ?, id_comprobanteref = ?, idalmacen = ?,"
                        + " idtranzaccion = ?, fecha = ?::timestamp, fec_ingalmacen = ?::timestamp, doc_referencia = ?, id_motivo = ?,"
                        + " imp_bruto = ?, imp_dscto = ?, porcent_dscto = ?, valor_venta = ?, imp_igv = ?, imp_neto = ?, glosa = ?,"
                        + " id_proveedor = ?, id_dirproveedor = ?, id_igv = ?, id_tipocambio = ?, id_moneda = ?, id_vendedor = ?,"
                        + " idusuario = ?, esquema = ?, tabla = ?, codigorefk = ?, id_ordenproduccion = ?, id_tipoventa = ?,"
                        + " id_responsable = ? where id_movimiento = ?", id.getSerie(), id.getNumero(), id.getId_comprobante(),
                        id.getId_comprobanteref(), id.getId_almacen(), id.getId_tranzaccion(), id.getFecha(), id.getFec_ingalmacen(),
                        texto(id.getDoc_referencia()), id.getId_motivo(), id.getImp_bruto(), id.getImp_dscto(),
                        id.getPorcent_dcsto(), id.getValor_venta(), id.getImp_igv(), id.getImp_neto(), texto(id.getGlosa()),
                        id.getId_proveedor(), id.getId_dirproveedor(), id.getId_igv(), id.getId_tipocambio(), id.getId_moneda(),
                        id.getId_vendedor(), id.getId_usuario(), texto(id.getSchema()), texto(id.getTabla()),
                        id.getCodigorefk(), id.getId_ordeproduccion(), id.getId_tipoventa(), id.getId_responsable(), mov);
            }
            // There is no series step; the result of the lines goes straight to terminar.
            r = r.equals("1") ? lineas(mov, id.getId_almacen(), id.getModeloC()) : r;
            return terminar(r, mov);
        } catch (SQLException ex) {
            closeConnection();
            return new Object[]{"No se pudo grabar la nota", ex.getMessage()};
        }
    }
}
