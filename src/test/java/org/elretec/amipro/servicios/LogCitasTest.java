/*
 * Exercises LogCitas.Grabar directly, with appointment entities built in code. The first test
 * saves a new appointment with two requests and checks its number, the series counter and the view
 * data. It then saves a change under the same id that drops one request and adds another. The
 * second test saves an appointment with no client and expects an error and no new row. The fields
 * id and correlativo carry what @After needs to delete the saved appointment and restore the
 * counter of store 001, comprobante 33, series 0001.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import amipro.layeridentidad.servicios.IdCitas;
import amipro.layerlogic.servicios.LogCitas;
import org.junit.After;
import org.junit.Test;
import utils.ModelClass;

/**
 * What the appointments screen (frmRegistroCitas) saves through LogCitas: a new appointment with
 * its requests, numbered next in the store, which takes its document number from the series; a
 * change that takes out one request and adds another; one without a client is refused whole.
 */
public class LogCitasTest {

    /**
     * JUnit makes a new instance for each test, so this stays null in the test that saves nothing,
     * and limpiar then skips all cleanup.
     */
    private String id;
    /**
     * The series counter read before saving; limpiar writes it back.
     */
    private Object correlativo;

    @After
    public void limpiar() throws Exception {
        if (id != null) {
            // Both deletes run in one statement, and id is a String, so each query casts it to
            // integer.
            valor("with d as (delete from servicios.det_citas where idtienda = '001' and idcita = cast(? as integer) returning 1),"
                    + " c as (delete from servicios.citas where idtienda = '001' and idcita = cast(? as integer) returning 1)"
                    + " select 1", id, id);
            valor("update configuracion.series set correlativo = ? where idtienda = '001' and id_comprobante = '33' and serie = '0001'"
                    + " returning 1", correlativo);
        }
    }

    /**
     * The strings come in threes: name, request id, state. Each triple becomes a row whose Id is
     * the triple's start index (0, 3, ...) and whose Std and Opera both get the state. For
     * example, ("REVISAR FRENOS", "12", "D") gives {0, REVISAR FRENOS, 12, D, D}. A length that is
     * not a multiple of three makes the loop read past the array. Every other field is fixed,
     * including store 001, client 3, and comprobante and transaction 33.
     */
    private static IdCitas cita(int op, String... requerimientos) {
        ModelClass req = new ModelClass();
        for (String c : new String[]{"Id", "Requerimiento", "IdReq", "Std", "Opera"}) {
            req.addColumn(c);
        }
        for (int i = 0; i < requerimientos.length; i += 3) {
            req.addRow(new Object[]{i, requerimientos[i], requerimientos[i + 1], requerimientos[i + 2], requerimientos[i + 2]});
        }
        IdCitas c = new IdCitas();
        c.setOp(op);
        c.setPlaca("AB-1234");
        c.setModelo("WAVE 110");
        c.setFecha_emision("2026-12-10 00:00:00");
        c.setIdtipo_servicio("001");
        c.setTipo_servicio_anterior("002");
        c.setIngresa_cliente("S");
        c.setRecoge_empresa("N");
        c.setEntrega_en_taller("S");
        c.setEntrega_en_casa("N");
        c.setEstado("A");
        c.setIdcliente("3");
        c.setIddircliente("2");
        c.setIdTipComprobante("33");
        c.setSerieComprobante("0001");
        c.setIdtransaccion("33");
        c.setIdusuario("001");
        c.setIdtienda("001");
        c.setLibro_servicio("");
        c.setKm_serv_anterior("1500");
        c.setRecomendacion_serv_anterior("");
        c.setFrecuencia_problemas("");
        c.setLugar_problemas("");
        c.setOtros_problesmas("");
        c.setDetalle_problema("NO ARRANCA EN FRIO");
        c.setHora_cepcion("09:00");
        c.setHora_entrega("17:00");
        c.setObservaciones("");
        c.setModelDetalle(req);
        return c;
    }

    @Test
    public void grabaYCambiaUnaCita() throws Exception {
        correlativo = valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '33' and serie = '0001'");
        // The expected number is the store's highest idcita plus one, or 1 when the store has
        // none.
        int siguiente = contar("select coalesce(max(idcita), 0) + 1 from servicios.citas where idtienda = '001'");
        IdCitas c = cita(1, "CAMBIO DE ACEITE", "", "N", "REVISAR FRENOS", "", "N");
        c.setCorrelativo("0000007");
        // A success answer is "1". After the call the entity carries its idcita and an opRet of 1,
        // and the series counter must read 7, the number passed as correlativo.
        assertEquals("1", new LogCitas().Grabar(c));
        id = c.getIdcita();
        assertEquals(String.valueOf(siguiente), id);
        assertEquals(1, c.getOpRet());
        assertEquals(7, contar("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '33' and serie = '0001'"));
        assertEquals("MANTENIMIENTO PREVENTIVO", valor("select servicio from servicios.v_listar_citas where idcita = ?", id));
        assertEquals(2, contar("select count(*) from servicios.v_listar_requerimiento_citas where idcita = ?", id));

        Object frenos = valor("select idrequerimiento from servicios.v_listar_requerimiento_citas where idcita = ? and requerimiento = 'REVISAR FRENOS'", id);
        // The change sends REVISAR FRENOS with its stored id and state D, sends CAMBIAR BUJIA with
        // no id and state N, and leaves CAMBIO DE ACEITE out. The expected list afterwards is
        // CAMBIAR BUJIA and CAMBIO DE ACEITE, so the unsent request survives and only the one
        // marked D goes.
        IdCitas cambio = cita(2, "REVISAR FRENOS", frenos.toString(), "D", "CAMBIAR BUJIA", "", "N");
        cambio.setIdcita(id);
        cambio.setCorrelativo("0000007");
        cambio.setPlaca("AB-9999");
        assertEquals("1", new LogCitas().Grabar(cambio));
        assertEquals("AB-9999", valor("select placa from servicios.v_listar_citas where idcita = ?", id));
        assertEquals("CAMBIAR BUJIA,CAMBIO DE ACEITE", valor("select string_agg(requerimiento, ',' order by requerimiento)"
                + " from servicios.v_listar_requerimiento_citas where idcita = ?", id));
    }

    @Test
    public void sinClienteNoGraba() throws Exception {
        int antes = contar("select count(*) from servicios.citas");
        IdCitas c = cita(1, "CAMBIO DE ACEITE", "", "N");
        // Only the client is cleared. The message must mention idcliente, opRet must be 0 and the
        // appointment count must be unchanged, so no part of the appointment is kept.
        c.setIdcliente(null);
        String msg = new LogCitas().Grabar(c);
        assertTrue(msg, msg.contains("idcliente"));
        assertEquals(0, c.getOpRet());
        assertEquals(antes, contar("select count(*) from servicios.citas"));
    }
}
