/*
 * Drives the item saving and removal of LogServicios for service T1, item 1, store 001. A line
 * with state N adds the row and a second line with state A changes it, so the total becomes 3 × 50
 * = 150.00. Once the row is set to F, a change is refused and removal answers with the
 * already-billed message. Once the row is set back to P, removal succeeds and leaves no row. The
 * @After hook deletes every T1 line.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import amipro.layeridentidad.servicios.IdServicios;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layerlogic.servicios.LogServicios;
import org.junit.After;
import org.junit.Test;

/**
 * The product lines of a service order as frmAddNuewItemServicio and frmListarItemsServicios save
 * and take them out through LogServicios: added (N), changed, taken out; a billed line (F) stays.
 */
public class LogItemsServicioTest {

    @After
    public void limpiar() throws Exception {
        valor("delete from servicios.det_items_servicio where idservicio = 'T1' returning 1");
    }

    /**
     * A line for product 000002 at 50 each. Subtotal, total and gross amount are all cantidad ×
     * 50; for example, 3 gives 150.
     */
    private static IdDetalle linea(String estado, double cantidad) {
        IdDetalle d = new IdDetalle();
        d.setIdProducto("000002");
        d.setIdUnimed("1");
        d.setIdtipos_precio("01");
        d.setIdlistaprecios(1);
        d.setLista(1);
        d.setIdalmacen(1);
        d.setCantidad(cantidad);
        d.setPrecio(50.0);
        d.setSubTotal(cantidad * 50);
        d.setTotal(cantidad * 50);
        d.setImporte_bruto(cantidad * 50);
        d.setIdpersonal("001");
        d.setEstate(true);
        d.setEstado_det(estado);
        return d;
    }

    @Test
    public void agregaCambiaYQuitaUnItem() throws Exception {
        IdServicios s = new IdServicios();
        s.setIdservicio("T1");
        s.setIdTienda("001");
        s.setItem("1");
        s.setRepuesto(true);
        LogServicios log = new LogServicios();
        assertEquals("ok", log.grabarItemServicio(s, linea("N", 2))[0]);
        assertEquals("ok", log.grabarItemServicio(s, linea("A", 3))[0]);
        assertEquals("150.00", valor("select total::text from servicios.det_items_servicio where idservicio = 'T1' and item = 1"));

        // The state is forced straight in the table to reach the billed case without billing.
        valor("update servicios.det_items_servicio set estado = 'F' where idservicio = 'T1' returning 1");
        assertNotEquals("ok", log.grabarItemServicio(s, linea("A", 4))[0]);
        assertEquals("No se pudo quitar el item: ya fue facturado o no existe", log.eliminarItemServicio(s, linea("A", 3))[0]);
        valor("update servicios.det_items_servicio set estado = 'P' where idservicio = 'T1' returning 1");
        assertEquals("ok", log.eliminarItemServicio(s, linea("A", 3))[0]);
        // valor returns null here because no T1 row is left.
        assertNull(valor("select item from servicios.det_items_servicio where idservicio = 'T1'"));
    }
}
