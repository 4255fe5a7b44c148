package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Creditos > Gestion de Cuentas por Cobrar: a client's credits, their instalments and payments. */
public class frmGestionCtasxCobrarTest {

    /** The shared catalogs that Main loads before the login. */
    @BeforeClass
    public static void catalogos() {
        layerlogic.common.LComprobante.getComprobante();
        layerlogic.common.LBanco.LBanco();
        layerlogic.common.LFormaPago.LFormaPago();
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LTarjeta.LTarjeta();
        layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    static JTable filas(Object form, String grilla, int n) throws Exception {
        JTable t = campo(form, grilla);
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Selects the row and presses the mouse on it, as a click does. */
    static Runnable clic(JTable t, int fila, int veces) {
        return () -> {
            t.changeSelection(fila, 0, false, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, veces, false));
                m.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, veces, false));
            }
        };
    }

    @Test
    public void listaElCreditoDelClienteYSusCuotas() throws Exception {
        frmGestionCtasxCobrar f = Pantallas.abrir("Creditos", "Gestion de Cuentas por Cobrar");
        JRadioButton dinamico = campo(f, "rdbDinamico");
        enEdt(dinamico::doClick);
        escribir(f, "TxtCliente", "perno");
        JTable creditos = filas(f, "tblGridCreditos", 1);
        assertEquals("FAV/F001-00000003", creditos.getValueAt(0, 0));
        assertEquals("160.00", creditos.getValueAt(0, 7));
        enEdt(clic(creditos, 0, 1));
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        assertEquals("60.00", cuotas.getValueAt(1, 9));
        assertEquals("V", cuotas.getValueAt(1, 10));

    }
}
