/*
 * Tests the screen that sets the system date, opened from the Sistema menu. Each test opens it
 * through abrir with 2030-01-15 already picked, presses btnSistema and answers its dialogs one at
 * a time with responder. The stored states are then read back with valor, where 'A' is expected
 * for the new date and 'C' for the date it closes. The @After hook deletes the 2030-01-15 row and
 * puts row 1 back to 'A' with no closing date, so every test starts from the same data.
 */
package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.sql.Date;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Definir fecha del Sistema: opening a new date closes the active one, after the user agrees. */
public class frmAperturaCierrreSistemaTest {

    @After
    public void cerrar() throws Exception {
        // A data-modifying CTE lets the delete run as a query that returns one count row, the form
        // valor reads. The date matches the one abrir picks.
        valor("with d as (delete from sistema.fechasistema where fecha = '2030-01-15' returning 1) select count(*) from d");
        // Row 1 is the date that the confirming tests close, so it is reset to active with a null
        // fecha_cierre.
        valor("with u as (update sistema.fechasistema set estado = 'A', fecha_cierre = null where idfechasistema = 1 returning 1) select count(*) from u");
        cerrarVentanas();
    }

    private static frmAperturaCierrreSistema abrir() throws Exception {
        frmAperturaCierrreSistema f = Pantallas.abrir("Sistema", "Definir fecha del Sistema");
        JXDatePicker fecha = campo(f, "txtFecha");
        // The picker is set on the event thread before the screen is returned, so every test
        // presses btnSistema with the same date.
        enEdt(() -> fecha.setDate(Date.valueOf("2030-01-15")));
        return f;
    }

    @Test
    public void abreUnaFechaYCierraLaActiva() throws Exception {
        JButton boton = campo(abrir(), "btnSistema");
        // The first dialog asks for agreement and mentions dates not yet closed; YES lets the
        // opening go ahead.
        assertTrue(responder(boton::doClick, JOptionPane.YES_OPTION).contains("no ha sido cerradas"));
        assertEquals("Fechas del sistema cerradas", responder(() -> { }, null));
        // A third message follows the closing notice; it is dismissed without checking its text,
        // since the next dialog would otherwise block.
        responder(() -> { }, null);
        assertEquals("A", valor("select estado from sistema.fechasistema where fecha = '2030-01-15'"));
        assertEquals("C", valor("select estado from sistema.fechasistema where idfechasistema = 1"));
    }

    @Test
    public void unaFechaYaCerradaNoSeVuelveACerrar() throws Exception {
        JButton boton = campo(abrir(), "btnSistema");
        Object cierre = null;
        // The whole opening runs twice with the same date. cierre keeps the closing date stored
        // after the first round, so the final assertion shows that the second round left row 1's
        // fecha_cierre unchanged.
        for (int i = 0; i < 2; i++) {
            responder(boton::doClick, JOptionPane.YES_OPTION);
            responder(() -> { }, null);
            responder(() -> { }, null);
            cierre = cierre != null ? cierre : valor("select fecha_cierre from sistema.fechasistema where idfechasistema = 1");
        }
        assertEquals(cierre, valor("select fecha_cierre from sistema.fechasistema where idfechasistema = 1"));
    }

    @Test
    public void sinConfirmarNoCambiaNada() throws Exception {
        JButton boton = campo(abrir(), "btnSistema");
        // Answering NO must leave the table as it was: no row for the new date, and row 1 still
        // 'A'.
        responder(boton::doClick, JOptionPane.NO_OPTION);
        assertEquals(0L, valor("select count(*) from sistema.fechasistema where fecha = '2030-01-15'"));
        assertEquals("A", valor("select estado from sistema.fechasistema where idfechasistema = 1"));
    }
}
