package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.ventas.IdFacturacion;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.table.DefaultTableModel;
import org.amipro.TableModel.ListTableModel;

/** Stock, inventories and the kardex. */
public class LogInventarios extends Datos {

    /**
     * The kardex valued at the average cost (almacen.isp_kardex_valorado_costo_promedio). params: 0
     * from, 1 to (timestamps), 2 the document type and 3 the state of the guides that count as
     * exits, 4 the condition on producto and d, written for a SQL string literal (quotes doubled).
     */
    public ListTableModel ISP_kardex_valorado_COSTO_PROMEDIO(IdInventario id) {
        return consultar("select * from almacen.isp_kardex_valorado_costo_promedio(?::timestamp, ?::timestamp, ?, ?, '"
                + id.getParams().get(4) + "')", id.getParams().get(0), id.getParams().get(1), id.getParams().get(2),
                id.getParams().get(3));
    }

    /**
     * Sets each product's stock in each warehouse to the last balance of its kardex rows
     * (column 0 product, 17 balance, 23 warehouse): "1", else the message to show.
     */
    public String USP_ACTUALIZAR_SALDOS_ALMACEN(IdFacturacion id) {
        DefaultTableModel kdx = id.getModeloKdx();
        Map<String, Object[]> saldos = new LinkedHashMap<>();
        for (int i = 0; i < kdx.getRowCount(); i++) {
            Object producto = kdx.getValueAt(i, 0);
            Object almacen = kdx.getValueAt(i, 23);
            saldos.put(producto + "/" + almacen, new Object[]{kdx.getValueAt(i, 17), producto, almacen});
        }
        for (Object[] s : saldos.values()) {
            String msg = ejecutar("update configuracion.producto_almacen set stock = ? where idproducto = ? and idalmacen = ?", s);
            if (!"1".equals(msg)) {
                return msg;
            }
        }
        return "1";
    }
}
