/*
 * Calls LogGarantias directly. GrabarComponente saves a new claim with one step for product
 * 000001, series RT300-A1001, and returns a status and the new claim number. GrabarGestion then
 * adds a step with detail number 2 that moves the claim to state 3. A second GrabarGestion with
 * the same detail number and state 4 must fail with a duplicate key message and leave state 3. The
 * @After hook deletes the detail and header rows of the claim number held in id.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import amipro.layeridentidad.servicios.IdGarantias;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layerlogic.servicios.LogGarantias;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import utils.ModelClass;

/**
 * What the warranty claims screen (frmGestionGarantias) saves through LogGarantias: a new claim
 * with its steps, numbered next in its store, then a step that moves it on; a step under a
 * number already taken is refused and changes nothing.
 */
public class LogGarantiasTest {

    /**
     * Set from the second element of GrabarComponente's result; until then the cleanup deletes are
     * run with null.
     */
    private Integer id;

    @After
    public void limpiar() throws Exception {
        valor("with d as (delete from servicios.det_garantias where idtienda = '001' and idgarantia = ? returning 1),"
                + " g as (delete from servicios.garantias where idtienda = '001' and idgarantia = ? returning 1) select 1", id, id);
    }

    @Test
    public void grabaElReclamoYSuGestion() throws Exception {
        ModelClass pasos = new ModelClass();
        for (String c : new String[]{"Fecha", "Gestion", "Usuario", "idgarantia", "id_detalle", "idtienda", "idusuario"}) {
            pasos.addColumn(c);
        }
        // The step's idgarantia is left null and its id_detalle 0 here; the claim number only
        // comes back from GrabarComponente.
        pasos.addRow(new Object[]{new Date(), "Pendiente enviar al Proveedor", "admin", null, 0, "001", "001"});
        IdGarantias g = new IdGarantias();
        g.setOp(1);
        g.setIdgarantia(0);
        g.setFecha_garantia("2026-12-01 00:00:00");
        g.setMotivo("NO ENFRIA");
        g.setEstado("1");
        g.setNro_serie("RT300-A1001");
        g.setNro_Reclamo("R-77");
        g.setMeses_garantia("");
        g.setFactura_compra("F001-0000123");
        g.setNro_guia("");
        g.setNro_motor("");
        IdDetalle d = new IdDetalle();
        d.setIdProducto("000001");
        d.setIdUnimed("1");
        d.setIdSerie("RT300-A1001");
        d.setIdproveedor("000001");
        d.setIddirproveedor(1);
        d.setAnulado("N");
        d.setIdTienda("001");
        d.setIdusuario("001");
        d.setModelDetalle(pasos);
        // The expected claim number is the highest in store 001 plus one, or 1 when the store has
        // none.
        int siguiente = contar("select coalesce(max(idgarantia), 0) + 1 from servicios.garantias where idtienda = '001'");

        Object[] r = new LogGarantias().GrabarComponente(d, g, null);
        // Element 0 is "0" on success, and element 1 is the new claim number as an Integer.
        assertEquals("0", r[0]);
        id = (Integer) r[1];
        assertEquals(siguiente, id.intValue());
        assertEquals("R-77", valor("select nro_reclamo from servicios.garantias where idtienda = '001' and idgarantia = ?", id));
        // The view queries pass the number as text, while queries on the table pass the Integer.
        assertEquals("Pendiente enviar al Proveedor", valor("select gestion from servicios.v_listar_det_garantias where idgarantia = ?", id.toString()));

        IdGarantias paso = new IdGarantias();
        paso.setIdgarantia(id);
        paso.setIdTienda("001");
        paso.setIddetalle(2);
        paso.setFec_proceso("2026-12-05 00:00:00");
        paso.setGestion("En el Proveedor");
        paso.setEstado("3");
        paso.setIdusuario("001");
        new LogGarantias().GrabarGestion(paso, null);
        assertEquals(1, paso.getOpRet());
        assertEquals("3", valor("select estado from servicios.v_listar_garantias where idgarantia = ?", id.toString()));

        // Only the state changes, so the claim and detail number 2 repeat. opRet falls to 0, the
        // message names the duplicate key, and the header still reads 3, so the failed step
        // changed nothing.
        paso.setEstado("4");
        Object[] repetido = new LogGarantias().GrabarGestion(paso, null);
        assertEquals(0, paso.getOpRet());
        assertTrue(repetido[0].toString().contains("duplicate key"));
        assertEquals("3", valor("select estado from servicios.garantias where idtienda = '001' and idgarantia = ?", id));
    }
}
