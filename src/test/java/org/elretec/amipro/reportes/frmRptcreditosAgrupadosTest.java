package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Creditos Agrupados: what the instalments falling due within some days still owe. */
public class frmRptcreditosAgrupadosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void sumaLoQueSeDebeHastaLaFechaDeLosDias() throws Exception {
        frmRptcreditosAgrupados f = Pantallas.abrir("Reportes", "Creditos Agrupados");
        JTextField dias = campo(f, "txtDiasGracia");
        escribir(f, "txtDiasGracia", "30");
        enEdt(() -> {
            for (KeyListener k : dias.getKeyListeners()) {
                k.keyPressed(new KeyEvent(dias, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        pulsar(f, "btnConsultar");
        JTable grid = campo(f, "jTable1");
        for (int i = 0; i < 100 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50); // the sum comes in the background
        }
        // the overdue instalment (60 owed) and the one due in 20 days (100); the paid one owes nothing
        assertEquals("CREDITO A 30 DIAS", grid.getValueAt(0, 0));
        assertEquals("160.00", grid.getValueAt(0, 1));
    }

    @Test
    public void sinFechaElBotonVuelveAQuedarListo() throws Exception {
        frmRptcreditosAgrupados f = Pantallas.abrir("Reportes", "Creditos Agrupados");
        JButton consultar = campo(f, "btnConsultar");
        pulsar(f, "btnConsultar");
        for (int i = 0; i < 40 && consultar.isEnabled(); i++) {
            Thread.sleep(50); // the query runs in the background, with the button disabled
        }
        for (int i = 0; i < 100 && !consultar.isEnabled(); i++) {
            Thread.sleep(50);
        }
        assertTrue(consultar.isEnabled());
        assertEquals("Consultar", consultar.getText());
        assertEquals(0, ((JTable) campo(f, "jTable1")).getRowCount());
    }
}
