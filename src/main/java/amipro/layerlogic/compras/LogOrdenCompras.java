package amipro.layerlogic.compras;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdOrdenCompras;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Purchase orders (compras.orden_compra and det_orden_compra). Writes answer "1" when they went
 * through, else the message, and set opRet to 1 or 0.
 */
public class LogOrdenCompras extends Datos {

    /** The next order number: the highest one plus one, eight digits wide. */
    public String GenerarCorrelativoOrdenCompras(IdOrdenCompras id) {
        // Only all-digit ids count, and they are compared as numbers, so "10" beats "9". With no
        // orders the answer is "00000001"; with 00000041 it is "00000042".
        return consultar("select lpad((coalesce(max(idordencompra::bigint), 0) + 1)::text, 8, '0') from compras.orden_compra"
                + " where idordencompra ~ '^[0-9]+$'").getValueAt(0, 0).toString();
    }

    /** Adds the order with its lines (the screen's grid: columns as frmOrdenCompras names them), all or nothing. */
    public String RegistrarOrdenCompra(IdOrdenCompras id) {
        return grabar(id, true);
    }

    /** Changes the order idordencompra and puts its lines as the grid holds them, all or nothing. */
    public String UpdateOrdenCompra(IdOrdenCompras id) {
        return grabar(id, false);
    }

    private String grabar(IdOrdenCompras id, boolean nueva) {
        // Reset first so opRet is 1 only after a commit.
        id.setOpRet(0);
        String r;
        try {
            Connection cn = conexion();
            // Autocommit is off so the header, the old lines' removal and the new lines commit or
            // roll back together.
            cn.setAutoCommit(false);
            // One array serves both statements, so its order must match both placeholder lists.
            // idordencompra is last, being the insert's last column and the update's key.
            Object[] cabecera = {id.getIdTienda(), id.getIdproveedor(), id.getIddirproveedor(), id.getIddistrito(), id.getAtencion(),
                id.getIdformapago(), id.getIdtiempoentrega(), id.getIddivisa(), String.valueOf(id.getIdvendedor()), id.getGlosa(),
                id.getFecha_entrega(), id.getFec_llegada(), id.getMonto(), id.getValor_compra(), id.getValor_descuento(),
                id.getVal_igv(), id.getValor_subtotal(), id.getValor_neto(), id.getEstado(), id.getCod_usuario(), id.getIdordencompra()};
            // The seller is padded to three digits: 7 is stored as "007".
            r = nueva
                    ? ejecutar("insert into compras.orden_compra (idtienda, idproveedor, iddirproveedor, iddistrito, atencion, idformapago,"
                            + " idtiempoentrega, iddivisa, idpersonal, glosa, fecha_entrega, fec_llegada, monto, valor_compra, valor_descuento,"
                            + " valor_igv, valor_subtotal, valor_neto, estado, cod_usuario, idordencompra) values (?, ?, ?, ?, ?, ?, ?, ?,"
                            + " lpad(?, 3, '0'), ?, ?::timestamp, ?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?, ?)", cabecera)
                    : ejecutar("update compras.orden_compra set idtienda = ?, idproveedor = ?, iddirproveedor = ?, iddistrito = ?,"
                            + " atencion = ?, idformapago = ?, idtiempoentrega = ?, iddivisa = ?, idpersonal = lpad(?, 3, '0'), glosa = ?,"
                            + " fecha_entrega = ?::timestamp, fec_llegada = ?::timestamp, monto = ?, valor_compra = ?, valor_descuento = ?,"
                            + " valor_igv = ?, valor_subtotal = ?, valor_neto = ?, estado = ?, cod_usuario = ? where idordencompra = ?", cabecera);
            // On update all old lines are deleted and the grid's rows written again, so lines
            // removed from the grid disappear.
            if ("1".equals(r) && !nueva) {
                r = ejecutar("delete from compras.det_orden_compra where idordencompra = ?", id.getIdordencompra());
            }
            TableModel det = id.getDet_OrdenCompra();
            // Stops at the first failed line; the rollback below then undoes the header too.
            for (int i = 0; "1".equals(r) && i < det.getRowCount(); i++) {
                // Grid columns: item 12, product 0, warehouse 1, unit 13, price list 14, price
                // type 15, quantity 6, price 7, total 8, % IGV 9, IGV 10, subtotal 11, state 16.
                r = ejecutar("insert into compras.det_orden_compra (idordencompra, item, idproducto, idalmacen, idunimed, idlistaprecios,"
                        + " idtipos_precio, cantidad, precio, total, porcent_igv, igv, subtotal, estado) values (?, ?::int, ?, ?::int, ?::int,"
                        + " ?::int, ?, ?::numeric, ?::numeric, ?::numeric, ?::numeric, ?::numeric, ?::numeric, ?)",
                        id.getIdordencompra(), texto(det, i, 12), texto(det, i, 0), texto(det, i, 1), texto(det, i, 13),
                        texto(det, i, 14), texto(det, i, 15), texto(det, i, 6), texto(det, i, 7), texto(det, i, 8), texto(det, i, 9),
                        texto(det, i, 10), texto(det, i, 11), texto(det, i, 16));
            }
            if ("1".equals(r)) {
                cn.commit();
                id.setOpRet(1);
            } else {
                cn.rollback();
            }
        } catch (SQLException ex) {
            // The driver's message becomes the answer and opRet stays 0.
            r = ex.getMessage();
        } finally {
            // Closes the connection on success, failure and exception alike.
            closeConnection();
        }
        return r;
    }

    private static String texto(TableModel det, int fila, int columna) {
        // A null cell becomes the text "null", which the server's ::int or ::numeric casts reject,
        // failing the save.
        return String.valueOf(det.getValueAt(fila, columna)).trim();
    }

    /** The orders (view compras.v_ordenes_compra): 0 number, 1 date, 2 IGV, 3 subtotal, 4 total, 5 currency, 6 arrival, 7 state, 12 remark. */
    public ListTableModel listarOrdenComprasTem(IdOrdenCompras id) {
        return consultar("select * from compras.v_ordenes_compra " + id.getCondicion());
    }

    /**
     * The orders with what has come in of them (view compras.v_listar_ordenescompra): 0 number,
     * 1 date, 2 supplier, 3 RUC, 4 address, 5 payment, 6 currency, 7 total.
     */
    public ListTableModel v_listar_ordenescompra(IdOrdenCompras id) {
        return consultar("select * from compras.v_listar_ordenescompra " + id.getCondicion());
    }

    /** The same orders by line, for the back-order report (view compras.v_listar_ordenescompra_r). */
    public ResultSet v_listar_ordenescompra_r(IdOrdenCompras id) {
        try {
            // The result set is read on the shared connection, so the caller must read it before
            // that connection is closed. It is null on error, after logging.
            return conexion().createStatement().executeQuery("select * from compras.v_listar_ordenescompra_r " + id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * An order's lines in the entry note's grid columns (compras.v_searchdetordencompra, filter id_cotizaorden): 1 item,
     * 2 type, 3 product, 4 description, 5 unit, 6 still to come, 7 price, 8-14 amounts, 15 unit code, 16 price list,
     * 17 % IGV, 18 quantity, 19 controls stock, 20 cost, 21 state, 22 unit value, 23 minimum, 25 line, 26 lots, 27 series.
     */
    public ListTableModel V_SEARCHDETORDENCOMPRA(IdOrdenCompras id) {
        return consultar("select * from compras.v_searchdetordencompra " + id.getCondicion());
    }

    /** An order's lines with what came in and what is still to come: 0 product, 2 description, 3 unit, 4 ordered, 14 received, 15 to come. */
    public ListTableModel v_listar_ordenes_compra_det(IdOrdenCompras id) {
        // Reads the same view as listarDetalleOrdenCompras.
        return listarDetalleOrdenCompras(id);
    }

    /** The purchase lines that came in against an order: 0 product, 1 warehouse, 2 description, 3 unit, 4 document, 5 date, 6 quantity, 7 price. */
    public ListTableModel v_listar_documentos_x_orden_compra(IdOrdenCompras id) {
        return consultar("select * from compras.v_listar_documentos_x_orden_compra " + id.getCondicion());
    }

    /** The suppliers with active orders: 0 name, 1 RUC, 2 trade name, 3 code. */
    public ListTableModel v_listar_proveedoresbacKOders(IdOrdenCompras id) {
        return consultar("select * from compras.v_listar_proveedoresbackoders " + id.getCondicion());
    }

    /** One order's header by column name, as the order screen reloads it for editing. */
    public ResultSet listarOrdenComprasResult(IdOrdenCompras id) {
        try {
            return conexion().createStatement().executeQuery("select * from compras.orden_compra " + id.getCondicion());
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /** An order's lines (view compras.v_listar_detalle_orden_compra; columns in the view). */
    public ListTableModel listarDetalleOrdenCompras(IdOrdenCompras id) {
        return consultar("select * from compras.v_listar_detalle_orden_compra " + id.getCondicion());
    }
}
