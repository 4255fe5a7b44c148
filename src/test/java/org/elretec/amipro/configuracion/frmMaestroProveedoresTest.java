/*
 * Opens the suppliers' hub and presses each of its five links, then compares the titles of the
 * frames in pnlDinamico with the expected screen titles.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JDesktopPane;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** The suppliers' hub (frmMaestroProveedores): each link opens its screen inside the hub. */
public class frmMaestroProveedoresTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void cadaEnlaceAbreSuPantalla() throws Exception {
        frmMaestroProveedores f = Pantallas.abrir("Configuracion", "Maestro de Proveedores");
        JDesktopPane panel = campo(f, "pnlDinamico");
        String[][] enlaces = {{"jXHyperlink3", "Proveedores"}, {"jXHyperlink12", "Ingreso de Direcciones Proveedores"},
            {"jXHyperlink13", "INGRESO DE CONTACTOS PROVEEDORES"}, {"jXHyperlink4", "INGRESO DE NUMEROS DE CUENTAS DE PROVEEDORES"},
            {"jXHyperlink5", "REGISTRO DE TELEFONOS"}};
        // TreeSets make the check independent of order. Titles are trimmed, a missing or extra
        // title breaks equality, and two frames with the same title count once.
        java.util.Set<String> esperados = new java.util.TreeSet<>();
        for (String[] e : enlaces) {
            pulsar(f, e[0]);
            esperados.add(e[1]);
        }
        java.util.Set<String> abiertos = new java.util.TreeSet<>();
        for (javax.swing.JInternalFrame i : panel.getAllFrames()) {
            abiertos.add(i.getTitle().trim());
        }
        assertEquals(esperados, abiertos);
    }
}
