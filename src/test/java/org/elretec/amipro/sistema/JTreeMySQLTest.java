package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import org.junit.After;
import org.junit.Test;

/** The menu tree program lists the top menus of the database. */
public class JTreeMySQLTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaLosMenusPrincipales() throws Exception {
        // main opens the window itself; esperar picks it up once it is shown.
        JTreeMySQL.main(new String[0]);
        JTreeMySQL v = esperar(JTreeMySQL.class, w -> true);
        JTree arbol = campo(v, "jTree1");
        TreeModel m = arbol.getModel();
        StringBuilder hijos = new StringBuilder();
        for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
            hijos.append(m.getChild(m.getRoot(), i)).append('|');
        }
        // Configuracion must be the first top menu; Sistema may be anywhere. The failure message
        // shows the whole list.
        assertTrue(hijos.toString(), hijos.toString().startsWith("Configuracion|"));
        assertTrue(hijos.toString(), hijos.toString().contains("Sistema|"));
    }
}
