/*
 * Drives LogOtrasSalidas.grabarFacturacionBasica directly with a hand-built header, one detail
 * line and two series rows, then checks the database. It expects three results: the warehouse
 * stock drops by the line quantity, only the series marked "S" changes state, and the saved header
 * id comes back on the IdFacturacion. The @After method removes the saved document by its number
 * and restores the stock and the series counter, so each run starts from the same data.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.valor;
import static org.junit.Assert.*;

import amipro.layeridentidad.configuracion.*;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogOtrasSalidas;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Test;
import utils.ModelClass;

/** The rule that an other exit rests on (LogOtrasSalidas, as frmOtrasSalidas calls it): its lines and series leave the stock. */
public class OtrasSalidasTest {

    @After
    public void limpiar() throws Exception {
        // The document number is 'NS/' plus the serie and number set in the test; the series rows,
        // then the detail rows, are deleted before the header row.
        Object id = valor("select idfacturacion from ventas.facturacion where nro_comprobante = 'NS/0001-00000077'");
        valor("delete from ventas.det_series_facturacion where idfacturacion = ? returning 1", id);
        valor("delete from ventas.det_facturacion where idfacturacion = ? returning 1", id);
        valor("delete from ventas.facturacion where idfacturacion = ? returning 1", id);
        // Puts back the 10 units the test starts from, and resets the counter of comprobante type
        // 21, the type the test passes in tc.
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning 1");
        valor("update configuracion.series set correlativo = 0 where id_comprobante = '21' returning 1");
    }

    @Test
    public void laSalidaSacaSusUnidadesYSeriesDelAlmacen() throws Exception {
        ModelClass det = new ModelClass();
        for (int i = 0; i < 19; i++) {
            det.addColumn("c" + i);
        }
        // The quantity "2" sits at index 6 of the row; with stock 10 it gives the 8 checked after
        // saving.
        det.addRow(new Object[]{"", "000001", "1", "REFRIGERADORA 300L", "UND", "10", "2", "1,300.00", "2,600.00", "2,600.00", "18", 1, "0.0", "1",
            "01", "1", "0", "1", "A"});
        ModelClass series = new ModelClass();
        for (int i = 0; i < 9; i++) {
            series.addColumn("s" + i);
        }
        // Only the row with "S" at index 3 is expected to leave the stock (estado F); the "D" row
        // stays A.
        series.addRow(new Object[]{"", "000001", "RT300-0001", "S", 1, "1", "", "", "M-0001"});
        series.addRow(new Object[]{"", "000001", "RT300-0003", "D", 1, "1", "", "", "M-0003"});
        IdFacturacion f = new IdFacturacion();
        f.setFecha_mov("2026-12-12 00:00:00.0");
        f.setSerie_documento("0001");
        f.setNro_documento("00000077");
        f.setIdcliente("1");
        f.setIdTienda("001");
        f.setIdDivisa(1);
        f.setIdtransaccion("51");
        f.setIdTipoOperacion(Integer.valueOf(5));
        f.setMonto_total(2600);
        f.setDetalle(det);
        IdDetalle d = new IdDetalle();
        d.setModelSeries(series);
        IdCliente c = new IdCliente();
        c.setNombre("CLIENTES VARIOS");
        IdFormaPago fp = new IdFormaPago();
        fp.setCodigo("03");
        IdTipoVenta tv = new IdTipoVenta();
        tv.setIdtipventa(1);
        IdTipoComprobante tc = new IdTipoComprobante();
        tc.setIdTipComprobante("21");
        // On success the logic returns "1", sets opRet to 1 and leaves the new idfacturacion in
        // idMovretorno, which is checked on the last line.
        assertEquals("1", new LogOtrasSalidas().grabarFacturacionBasica(f, d, c, fp, tv, tc, new IdMoneda(), new IdPedidos(), new IdTurno()));
        assertEquals(1, f.getOpRet());
        assertEquals(0, new BigDecimal("8").compareTo((BigDecimal) valor(
                "select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
        assertEquals("F", valor("select estado from almacen.series_productos where nroserie = 'RT300-0001'"));
        assertEquals("A", valor("select estado from almacen.series_productos where nroserie = 'RT300-0003'"));
        assertEquals(f.getIdMovretorno(), valor("select idfacturacion from ventas.facturacion where nro_comprobante = 'NS/0001-00000077'"));
    }
}
