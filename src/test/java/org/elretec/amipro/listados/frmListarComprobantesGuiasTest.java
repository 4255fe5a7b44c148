package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/**
 * The sales documents with goods still to dispatch, as the dispatch screen (frmDespachos) opens
 * it with F1; a pick hands back the document, its id and its order.
 */
public class frmListarComprobantesGuiasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Enter pressed on a field of the dialog, to be run on the event thread. */
    static Runnable enter(Object dialogo, String campo) throws Exception {
        // The field is looked up once, here. Only the key dispatch runs later on the event thread.
        JTextField t = campo(dialogo, campo);
        return () -> {
            for (java.awt.event.KeyListener k : t.getKeyListeners()) {
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        };
    }

    @Test
    public void soloListaLoPendienteYDevuelveElDocumentoElegido() throws Exception {
        frmListarComprobantesGuias v = mostrar(frmListarComprobantesGuias.class, () -> new frmListarComprobantesGuias(null, true));
        JTable t = filas(v, "tblGridDocs", 1);
        assertEquals("FAV/0001-0000003", t.getValueAt(0, 0));
        assertEquals("370.00", t.getValueAt(0, 3));
        enEdt(() -> t.setRowSelectionInterval(0, 0));
        dobleClic(t, 0);
        assertFalse(v.isShowing());
        assertEquals("FAV/0001-0000003", v.nrodDoc);
        assertEquals("3", v.nroMovimiento);
        // A sales document with no order gives an empty string, not null.
        assertEquals("", v.idCodPedido);
    }

    @Test
    public void buscaPorSerieYNumeroYPideLaSerie() throws Exception {
        frmListarComprobantesGuias v = mostrar(frmListarComprobantesGuias.class, () -> new frmListarComprobantesGuias(null, true));
        filas(v, "tblGridDocs", 1);
        escribir(v, "txtNroDoc", "0000005");
        // A number without a series shows a message instead of searching; the assertion checks
        // that message's text.
        assertEquals("Ingrese el número de serie", responder(enter(v, "txtNroDoc"), null));
        escribir(v, "txtSerie", "0001");
        enEdt(enter(v, "txtNroDoc"));
        // Series 0001 with 0000005 finds nothing, while 0000003 finds the pending document.
        filas(v, "tblGridDocs", 0);
        escribir(v, "txtNroDoc", "0000003");
        enEdt(enter(v, "txtNroDoc"));
        filas(v, "tblGridDocs", 1);
    }
}
