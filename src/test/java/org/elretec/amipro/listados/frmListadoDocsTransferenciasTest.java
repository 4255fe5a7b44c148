/*
 * Opens the guide list dialog, which first shows three documents. Buscar narrows it to two, and a
 * customer filter keeps the same two. Double-clicking the second row closes the dialog with that
 * guide's id, 3, in nrodDoc.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/**
 * The remission and transfer guides, as the transfer screens (frmTransferencias,
 * frmTrasladosAlmacen) open it; a double click hands back the guide's id.
 */
public class frmListadoDocsTransferenciasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaGuiasYTransferenciasYDevuelveLaElegida() throws Exception {
        frmListadoDocsTransferencias v = mostrar(frmListadoDocsTransferencias.class, () -> new frmListadoDocsTransferencias(null, true));
        filas(v, "tblGridDocs", 3);
        pulsar(v, "btnBuscar");
        filas(v, "tblGridDocs", 2);
        filtrar(v, "txtCliente", "perez");
        JTable t = filas(v, "tblGridDocs", 2);
        assertEquals("DIT/G001-00000011", t.getValueAt(1, 0));
        // Column 6 of the chosen DIT guide reads N.
        assertEquals("N", t.getValueAt(1, 6));
        dobleClic(t, 1);
        assertFalse(v.isShowing());
        assertEquals("3", v.nrodDoc);
    }
}
