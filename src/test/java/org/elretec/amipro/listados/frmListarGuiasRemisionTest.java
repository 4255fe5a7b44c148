/*
 * Opens the remission guide list as a modal dialog and checks its two starting rows, the first
 * guide showing in column 5 the sales document it refers to. One test narrows the list by client
 * name and then by guide number, and double-clicks to read the chosen guide's id from nrodDoc. The
 * other presses Buscar with no dates set and expects an error message and an emptied grid.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The list of remission guides (GRE): active ones only, by client or number; a pick hands back the guide's id. */
public class frmListarGuiasRemisionTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void buscaPorNumeroYEligeUnaGuia() throws Exception {
        frmListarGuiasRemision v = mostrar(frmListarGuiasRemision.class, () -> new frmListarGuiasRemision(null, true));
        JTable t = filas(v, "tblGridDocs", 2);
        assertEquals("GRE/G001-00000009", t.getValueAt(0, 0));
        assertEquals("FAV/0001-0000003", t.getValueAt(0, 5));
        filtrar(v, "txtFiltroDes", "perez");
        filas(v, "tblGridDocs", 1);
        // The number filter applies on top of the client filter. The one row left is guide
        // 00000010, whose id is 2.
        filtrar(v, "txtNroDoc", "00000010");
        dobleClic(filas(v, "tblGridDocs", 1), 0);
        assertFalse(v.isShowing());
        assertEquals("2", v.nrodDoc);
    }

    @Test
    public void consultarSinFechasAvisaYVaciaLaLista() throws Exception {
        frmListarGuiasRemision v = mostrar(frmListarGuiasRemision.class, () -> new frmListarGuiasRemision(null, true));
        filas(v, "tblGridDocs", 2);
        JButton b = campo(v, "btnBuscar");
        assertTrue(responder(b::doClick, null).startsWith("No se pudo listar las guias"));
        filas(v, "tblGridDocs", 0);
    }
}
