/*
 * Tests LogTransferencias against the database through one transfer: Insertar saves a guide from
 * warehouse 1 to a warehouse created for the test, ConfirmarTransferencias records its receipt,
 * and AnularTransferencias reverses it. The stock helper sums product 000002 in a warehouse, so
 * each step is checked as origin and destination totals. @Before creates the destination; @After
 * moves the series back and removes the guides, the stock rows and the counter before deleting
 * that warehouse.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.valor;
import static org.junit.Assert.*;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layerlogic.almacen.LogTransferencias;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utils.ModelClass;

/** The rules that a transfer between warehouses rests on (LogTransferencias, as frmTransferencias calls it). */
public class TransferenciasTest {

    private Object destino;

    @Before
    public void almacenDestino() throws Exception {
        destino = valor("insert into configuracion.almacen (nombre, idtienda) values ('ALMACEN PRUEBA', '001') returning idalmacen");
    }

    @After
    public void limpiar() throws Exception {
        // Series and guides that point at the destination are dealt with before the warehouse
        // itself is deleted last; the CTE removes the guide lines and their headers in one
        // statement.
        valor("update almacen.series_productos set idalmacen = 1, idguia_traslado = null where idalmacen = ? returning 1", destino);
        valor("with d as (delete from almacen.det_guiaremision where idguiaremision in (select idguiaremision from almacen.guiaremision"
                + " where idalmacen_destino = ?)) delete from almacen.guiaremision where idalmacen_destino = ? returning 1", destino, destino);
        // Restores the origin stock of 5 that the 5 - 2 = 3 check relies on.
        valor("update configuracion.producto_almacen set stock = 5 where idproducto = '000002' and idalmacen = 1 returning 1");
        valor("delete from configuracion.producto_almacen where idalmacen = ? returning 1", destino);
        valor("update configuracion.series set correlativo = 0 where id_comprobante = '31' returning 1");
        valor("delete from configuracion.almacen where idalmacen = ? returning 1", destino);
    }

    private static Object stock(Object almacen) throws Exception {
        // coalesce turns a missing product_almacen row, as in the destination before receipt, into
        // 0.
        return valor("select coalesce(sum(stock), 0) from configuracion.producto_almacen where idproducto = '000002' and idalmacen = ?", almacen);
    }

    /**
     * A saved transfer takes the units out of the origin (and the series on it into the destination);
     * confirming its receipt puts the units in the destination; annulling it moves them back, once.
     */
    @Test
    public void transferenciaMueveElStockYAnularlaLoDevuelve() throws Exception {
        ModelClass det = new ModelClass();
        for (int i = 0; i < 13; i++) {
            det.addColumn("c" + i);
        }
        // The quantity "2" is at index 5; with origin stock 5 the save should leave 3.
        det.addRow(new Object[]{"", "000002", "COCINA 4 HORNILLAS", "UND", "5.00", "2", "500.00", "0", "0", "1,000.00", "18", 1, "1"});
        ModelClass series = new ModelClass();
        for (int i = 0; i < 9; i++) {
            series.addColumn("s" + i);
        }
        // The series row is for product 000001, so moving it does not touch the 000002 totals
        // checked here.
        series.addRow(new Object[]{"", "000001", "RT300-0002", "T", 1, "1", "", "", "M-0002"});
        IdGuiaremision g = new IdGuiaremision();
        IdDetalle d = new IdDetalle();
        g.setOp(1);
        g.setFecha_emision("2026-12-12 00:00:00.0");
        g.setSerie("0001");
        g.setNrocomprobante("00000001");
        g.setIdTipComprobante("31");
        g.setIdcliente("1");
        g.setIdTienda("001");
        g.setOrigen("1");
        g.setDestino(destino.toString());
        g.setIdtransaccion("27");
        g.setTotal(1000);
        d.setIdTienda("001");
        d.setIdtransaccion("17");
        d.setDetalle(det);
        d.setModelSeries(series);
        assertEquals("1", new LogTransferencias().Insertar(g, d));
        assertEquals(1, g.getOpRet());
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) stock(1)));
        // Saving alone leaves the destination at 0; units arrive there only on confirmation.
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) stock(destino)));
        assertEquals(destino, valor("select idalmacen from almacen.series_productos where nroserie = 'RT300-0002'"));
        Object guia = valor("select idguiaremision from almacen.guiaremision where idalmacen_destino = ? and idtranzaccion = '27'", destino);
        assertEquals("DIT/0001-00000001", valor("select nro_comprobante from almacen.guiaremision where idguiaremision = ?", guia));
        IdGuiaremision recibo = new IdGuiaremision();
        // The receipt is a separate guide row, linked by idguia_salida to the outgoing guide, and
        // confirmation acts on that row.
        recibo.setIdGuia(valor("select idguiaremision from almacen.guiaremision where idguia_salida = ?", guia).toString());
        recibo.setEstado("S");
        assertEquals("1", new LogTransferencias().ConfirmarTransferencias(recibo));
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) stock(destino)));
        // A second confirmation is refused with this message and must not add the units again.
        assertEquals("La guia no existe o ya esta confirmada", new LogTransferencias().ConfirmarTransferencias(recibo));
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) stock(destino)));

        IdGuiaremision a = new IdGuiaremision();
        a.setIdGuia(guia.toString());
        a.setAnulado("S");
        // Annulling the outgoing guide after receipt returns the origin to 5, empties the
        // destination and moves the series back to warehouse 1.
        assertEquals("1", new LogTransferencias().AnularTransferencias(a));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) stock(1)));
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) stock(destino)));
        assertEquals(1, valor("select idalmacen from almacen.series_productos where nroserie = 'RT300-0002'"));
        // A repeated annulment returns the message, leaves opRet at 0 and the stock unchanged.
        assertEquals("La guia no existe o ya esta anulada", new LogTransferencias().AnularTransferencias(a));
        assertEquals(0, a.getOpRet());
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) stock(1)));
    }
}
