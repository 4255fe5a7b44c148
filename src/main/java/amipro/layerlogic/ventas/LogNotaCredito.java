/*
 * Saves a credit note: the public entry point runs the private saver through transaccion and turns
 * its text result into the opRet flag on the IdFacturacion. The saver checks that the type, series
 * and number are free, then locks and picks the next numeric id. It writes the header, then the
 * grid lines, then the instalment credits, and finally moves the series counter forward. Each
 * database step returns "1" on success, and the first step that returns anything else stops the
 * work and hands that text back.
 */
package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Credit notes (Notas de Credito): a sales document of type NCR that names the sale it corrects,
 * written in one transaction with its lines; a return (dev_nc S) puts the goods back in their
 * warehouse, and the instalments that the note takes (modelMov: instalment, amount) keep the
 * amount in ncr and in ventas.nc_cuotas. opRet is 1 and idMovretorno the new document's code when it went through; else
 * the message to show is returned.
 */
public class LogNotaCredito extends Datos {

    // the columns of frmNotaCredito's line grid that make a line
    private static final int CODIGO = 1, ALM = 2, DESC = 3, UND = 4, CANTIDAD = 7, PRECIO = 9, DSCTO = 10, TOTAL = 13,
            PORCENT_IGV = 14, ITEM = 15;

    public String grabarNotaCredito(IdFacturacion fac, IdDetalle det, IdCliente cli, IdFormaPago fpago, IdCaja caja, IdTurno turno,
            IdTipoVenta tipVenta, IdTipoComprobante tipComp, IdMoneda moneda, IdPedidos ped, IdCreditos cred, IdMovimientosCaja mov) {
        // The flag is cleared first, so it stays 0 if the save fails or throws before the result
        // is known.
        fac.setOpRet(0);
        String r = transaccion(() -> grabar(fac, det, cli, fpago, tipVenta, tipComp));
        // Only the exact text "1" counts as success; any other text is the message returned to the
        // caller.
        fac.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    private String grabar(IdFacturacion fac, IdDetalle det, IdCliente cli, IdFormaPago fpago, IdTipoVenta tipVenta,
            IdTipoComprobante tipComp) {
        String tipo = tipComp.getIdTipComprobante();
        // Counts documents that already use this type, series and number, so a repeated number is
        // rejected before anything is written.
        ListTableModel usado = consultar("select count(*) from ventas.facturacion where idtipcomprobante = ? and serie = ? and numero = ?",
                tipo, fac.getSerie_documento(), fac.getNro_documento());
        // An empty result is treated as a read failure rather than as "not used".
        if (usado.getRowCount() == 0) {
            return "No se pudo leer la numeracion del comprobante";
        }
        if (((Number) usado.getValueAt(0, 0)).intValue() > 0) {
            return "El comprobante " + fac.getSerie_documento() + "-" + fac.getNro_documento() + " ya existe";
        }
        // pg_advisory_xact_lock holds until the surrounding database transaction ends, so
        // concurrent saves take the next id one after another.
        consultar("select pg_advisory_xact_lock('ventas.facturacion'::regclass::oid::bigint)");
        // Only ids made purely of digits count: with '41', '42' and 'X1' the new id is '43'; an
        // empty table gives '1'.
        String id = consultar("select (coalesce(max(idfacturacion::bigint) filter (where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text"
                + " from ventas.facturacion").getValueAt(0, 0).toString();
        // Inserting through a select on tipcomprobante builds nro_comprobante as
        // abbreviation/series-number. nullif stores an empty address id as NULL. The exchange rate
        // falls back to 1 when no tipocambio row matches. Any impreso value other than "S" is
        // stored as "N".
        String r = ejecutar("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,"
                + " idcliente, iddircliente, cliente, nro_documento, direccion, iddivisa, tipocambio, idformapago, subtotal, igv, total,"
                + " impreso, idfact_referencia, idtienda, idusuario, idtipventa, idpersonal, idtransaccion, idtipo_operacion, glosa,"
                + " dscto_nc, dev_nc) select ?, ?::timestamp::date, t.abreviatura || '/' || ? || '-' || ?, t.idtipcomprobante, ?, ?, ?,"
                + " nullif(?, ''), ?, ?, ?, ?, coalesce((select venta from sistema.tipocambio where idtipocambio = ?), 1), ?, ?, ?, ?,"
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? from configuracion.tipcomprobante t where t.idtipcomprobante = ?",
                id, fac.getFecha_mov(), fac.getSerie_documento(), fac.getNro_documento(), fac.getSerie_documento(), fac.getNro_documento(),
                fac.getIdcliente(), fac.getIddircliente(), cli.getNombre(), cli.getNro_documento(), cli.getDirCliente(), fac.getIdDivisa(),
                fac.getIdtipocambio(), fpago.getCodigo(), fac.getMonto_subtotal(), fac.getMonto_igv(), fac.getMonto_total(),
                "S".equals(fac.getImpreso()) ? "S" : "N", fac.getIdfact_referencia(), fac.getIdTienda(), fac.getIdusuario(),
                tipVenta.getIdtipventa(), fac.getIdpersonal(), fac.getIdtransaccion(), fac.getIdTipoOperacion(), fac.getGlosa(),
                fac.getDscto_nc(), fac.getDev_nc(), tipo);
        if (!"1".equals(r)) {
            return r;
        }
        ModelClass lineas = det.getDetalle();
        for (int i = 0; i < lineas.getRowCount(); i++) {
            double total = numero(lineas.getValueAt(i, TOTAL));
            double cantidad = numero(lineas.getValueAt(i, CANTIDAD));
            // Rows with a non-positive total or quantity, or a blank product code, are skipped, so
            // empty grid rows never reach the detail table.
            if (total <= 0 || cantidad <= 0 || String.valueOf(lineas.getValueAt(i, CODIGO)).trim().isEmpty()) {
                continue;
            }
            int almacen = (int) numero(lineas.getValueAt(i, ALM));
            r = ejecutar("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, unidad, cantidad, precio,"
                    + " porc_igv, dscto, importe) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    id, (int) numero(lineas.getValueAt(i, ITEM)), String.valueOf(lineas.getValueAt(i, CODIGO)).trim(),
                    String.valueOf(lineas.getValueAt(i, DESC)), almacen, String.valueOf(lineas.getValueAt(i, UND)), cantidad,
                    numero(lineas.getValueAt(i, PRECIO)), numero(lineas.getValueAt(i, PORCENT_IGV)), numero(lineas.getValueAt(i, DSCTO)), total);
            // Stock is only given back when the line insert succeeded and the note is a return
            // (dev_nc "S").
            if ("1".equals(r) && "S".equals(fac.getDev_nc())) {
                r = ejecutar("update configuracion.producto_almacen set stock = stock + ? where idproducto = ? and idalmacen = ?",
                        cantidad, String.valueOf(lineas.getValueAt(i, CODIGO)).trim(), almacen);
            }
            if (!"1".equals(r)) {
                return r;
            }
        }
        ModelClass cuotas = fac.getModelMov();
        for (int i = 0; cuotas != null && i < cuotas.getRowCount(); i++) {
            double importe = numero(cuotas.getValueAt(i, 1));
            int cuota = Integer.valueOf(cuotas.getValueAt(i, 0).toString());
            // In the CASE, ncr is the value before the update, so the new amount is subtracted
            // explicitly. For example, importe 100, old ncr 20, new 30, dscto 0, mora 0 and
            // amortizacion 50 give 100-20-30-0+0-50 = 0, so the instalment becomes 'C'.
            r = ejecutar("update ventas.cuotas set ncr = ncr + ?, estado = case when importe - ncr - ? - dscto + mora - amortizacion <= 0"
                    + " then 'C' else estado end where idcuota = ?", importe, importe, cuota);
            if ("1".equals(r)) {
                r = ejecutar("insert into ventas.nc_cuotas (idfacturacion_nc, idcuota, importe) values (?, ?, ?)", id, cuota, importe);
            }
            if (!"1".equals(r)) {
                return r;
            }
        }
        // greatest never moves the counter back. With correlativo 15, number "0012" leaves it at
        // 15 and "0016" sets it to 16.
        r = ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ? and id_comprobante = ? and serie = ?",
                (int) numero(fac.getNro_documento()), fac.getIdTienda(), tipo, fac.getSerie_documento());
        // The id is set whatever the counter update returned; opRet then tells the caller whether
        // it counts.
        fac.setIdMovretorno(id);
        return r;
    }

    /** A number as the grid shows it ("1,234.50"); 0 when blank. */
    private static double numero(Object valor) {
        // Commas are dropped as thousands separators, so "1,234.50" gives 1234.5; text that is
        // still not a number makes Double.parseDouble throw NumberFormatException.
        String s = valor == null ? "" : valor.toString().replace(",", "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
