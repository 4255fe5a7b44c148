/*
 * Checks Liquidaciones de Cajas on two movements it inserts, both with glosa 'T10 LIQ': one in box
 * 1 with cobranzas 35, and one in the box found by its description with cobranzas 20. The test
 * filters by text, then by box, and then prints. The @After method deletes every movement whose
 * glosa starts with T10.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Liquidaciones de Cajas: the movements of the day, of all boxes or one, and their report. */
public class frmLiquidacionesCajasTest {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from caja.movimientos where glosa like 'T10%' returning 1) select count(*) from d");
    }

    @Test
    public void listaLosMovimientosPorCajaYLosImprime() throws Exception {
        valor("with i as (insert into caja.movimientos (idcaja, idoperacion, glosa, cliente, cobranzas) values"
                + " (1, '002', 'T10 LIQ', 'T10 CLIENTE UNO', 35), ((select idcaja from configuracion.caja where descripcion = 'BCP CTA CTE SOLES'),"
                + " '003', 'T10 LIQ', 'T10 CLIENTE DOS', 20) returning 1) select count(*) from i");
        frmLiquidacionesCajas f = Pantallas.abrir("Caja", "Liquidaciones de Cajas");
        escribir(f, "txtFiltro", "T10");
        JTable grid = campo(f, "tblGrid");
        pulsar(f, "btnBuscar");
        // The search fills the grid later, so hasta waits for the expected count before the
        // assertion reads it.
        hasta(() -> grid.getRowCount() == 2);
        assertEquals(2, grid.getRowCount());

        // Choosing rbdCaja with box 1 narrows the same text filter to the first movement. The
        // report must then show its 35.00 and not the 20.00 of the other box.
        pulsar(f, "rbdCaja");
        escribir(f, "txtIdCaja", "1");
        pulsar(f, "btnBuscar");
        hasta(() -> grid.getRowCount() == 1);
        assertEquals("T10 CLIENTE UNO", grid.getValueAt(0, 1));
        assertEquals("35.00", grid.getValueAt(0, 4));

        pulsar(f, "btnEjecutar");
        String texto = informe();
        assertTrue(texto, texto.contains("COBRANZA DE CUOTAS") && texto.contains("35.00") && !texto.contains("20.00"));
    }
}
