/*
 * Exercises a sale's item exchange directly through the logic layer, with no screen. @Before
 * inserts sale T12 with one line of product 000001, 1 × 1300. The test swaps that line for product
 * 000002 at 600 in warehouse 1. @After deletes the sale's rows and puts warehouse 1's stock back
 * to 10 for 000001 and 5 for every other product. The stock assertions rest on those starting
 * values.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.valor;
import static org.junit.Assert.*;

import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.ventas.LogFacturacion;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utils.ModelClass;

/** The rules that changing a sale's item rests on (LogFacturacion.CangearItemMov, as frmCambiarItem calls it). */
public class CambiarItemTest {

    @Before
    public void venta() throws Exception {
        valor("insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente, total)"
                + " values ('T12', 'BVT/B001-99999999', '03', 'B001', '99999999', '1', 'CLIENTES VARIOS', 1300) returning 1");
        valor("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, cantidad, precio, importe)"
                + " values ('T12', 1, '000001', 'REFRIGERADORA 300L', 1, 1300, 1300) returning 1");
    }

    @After
    public void limpiar() throws Exception {
        valor("delete from ventas.det_series_facturacion where idfacturacion = 'T12' returning 1");
        valor("delete from ventas.det_facturacion where idfacturacion = 'T12' returning 1");
        valor("delete from ventas.facturacion where idfacturacion = 'T12' returning 1");
        // Resets the stock whatever the test moved, so the next run starts from 10 and 5 again.
        valor("update configuracion.producto_almacen set stock = case idproducto when '000001' then 10 else 5 end where idalmacen = 1 returning 1");
    }

    private static String cambiar(int cantidad) {
        IdFacturacion f = new IdFacturacion();
        IdDetalle d = new IdDetalle();
        f.setIdfacturacion("T12");
        d.setItem(1);
        d.setIdProducto_old("000001");
        d.setIdUnimed_old("1");
        d.setIdProducto("000002");
        d.setIdUnimed("1");
        d.setPrecio(600.0);
        f.setIdalmacen_old(1);
        f.setIdalmacen_new(1);
        f.setCantidad(cantidad);
        ModelClass series = new ModelClass();
        for (int i = 0; i < 9; i++) {
            series.addColumn("s" + i);
        }
        d.setModelSeries(series);
        // Only the first element of the result is read: the refusal message, or "1" on success, as
        // the test's assertions show.
        return new LogFacturacion().CangearItemMov(f, d)[0];
    }

    private static BigDecimal stock(String producto) throws Exception {
        return (BigDecimal) valor("select stock from configuracion.producto_almacen where idproducto = ? and idalmacen = 1", producto);
    }

    /** The line takes the new product: the old unit goes back to the warehouse, the new ones leave it, the sale's total follows; more than the stock is refused. */
    @Test
    public void cambiaElItemConSuStockYRechazaSinStock() throws Exception {
        // Nine units of 000002 exceed its stock of 5, so the exchange is refused and neither the
        // line nor 000001's stock of 10 changes.
        assertEquals("No hay stock suficiente en el almacen elegido", cambiar(9));
        assertEquals("000001", valor("select idproducto from ventas.det_facturacion where idfacturacion = 'T12'"));
        assertEquals(0, new BigDecimal("10").compareTo(stock("000001")));

        // Two units fit. 000001 gets its one unit back (10 + 1 = 11) and 000002 gives two (5 − 2 =
        // 3). The sale's total becomes 2 × 600 = 1200 in place of the old 1 × 1300.
        assertEquals("1", cambiar(2));
        assertEquals("000002", valor("select idproducto from ventas.det_facturacion where idfacturacion = 'T12'"));
        assertEquals(0, new BigDecimal("11").compareTo(stock("000001")));
        assertEquals(0, new BigDecimal("3").compareTo(stock("000002")));
        assertEquals(0, new BigDecimal("1200").compareTo((BigDecimal) valor("select total from ventas.facturacion where idfacturacion = 'T12'")));
    }
}
