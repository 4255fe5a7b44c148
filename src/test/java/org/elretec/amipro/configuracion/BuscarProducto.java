package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JTable;
import org.elretec.amipro.ventas.frmDetalleBusqueda;

/** The product search dialog as the screens open it (product, kit, sundry income screens). */
public final class BuscarProducto {

    private BuscarProducto() {
    }

    /** A key pressed on a component, as the user does (run it on the event thread). */
    public static Runnable pulsacion(Component c, int codigo) {
        return () -> {
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        };
    }

    /** Waits for the open search, filters it by description and takes its only row with Enter. */
    public static void elegir(String descripcion) throws Exception {
        frmDetalleBusqueda d = esperar(frmDetalleBusqueda.class, w -> true);
        JTable grid = campo(d, "tblGridProductos");
        // Waits first for the whole product list; a filter typed earlier would be replaced when
        // the opening load finishes.
        filas(grid, ((Number) valor("select count(*) from configuracion.producto")).intValue());
        escribir(d, "txtFiltroDes", descripcion);
        filas(grid, 1);
        // Also waits, up to 5 s, until the field tlbConf has been set.
        for (int i = 0; i < 100 && campo(d, "tlbConf") == null; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        enEdt(pulsacion(grid, KeyEvent.VK_ENTER));
        // Lets the event thread finish what Enter started before the caller goes on.
        enEdt(() -> { });
    }

    /** Waits until the search that the dialog runs in the background shows that many rows. */
    private static void filas(JTable grid, int cuantas) throws Exception {
        // Starting at -1, the loop sleeps at least once even when 0 rows are wanted. Its count is
        // read on the event thread, and after 5 s it returns without failing.
        int[] n = {-1};
        for (int i = 0; i < 100 && n[0] != cuantas; i++) {
            Thread.sleep(50);
            enEdt(() -> n[0] = grid.getRowCount());
        }
    }
}
