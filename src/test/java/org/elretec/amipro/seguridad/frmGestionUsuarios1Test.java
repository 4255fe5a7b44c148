/*
 * Runs the screen through the helpers of frmGestionUsuariosTest. nuevo opens it and presses Nuevo,
 * llenar fills in a user, presionar presses on the user grid, and borrarUsuarios removes every
 * user whose login starts with "prueba" after each test. One test saves a new user and counts its
 * box and warehouse rows. The other edits a copy of user 001 and checks that its state, cargo and
 * document series survive the save.
 */
package org.elretec.amipro.seguridad;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The older user management screen, without document series: a new user with its box and warehouse. */
public class frmGestionUsuarios1Test {

    @After
    public void cerrar() throws Exception {
        frmGestionUsuariosTest.borrarUsuarios();
    }

    @Test
    public void registraUnUsuarioSinSeriesDeDocumentos() throws Exception {
        frmGestionUsuarios1 f = frmGestionUsuariosTest.nuevo("GESTION DE USUARIOS (sin series de documentos)");
        frmGestionUsuariosTest.llenar(f, "pruebaalmacenero");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso efectu con exito", responder(aceptar::doClick, null));
        // doc_fac = '' shows that this screen stores no invoice series for a new user, although
        // llenar typed one.
        Object id = valor("select idusuario from seguridad.usuarios where camp2 = 'pruebaalmacenero' and doc_fac = ''");
        assertEquals(1L, valor("select count(*) from seguridad.usuario_caja where idusuario = ?", id));
        assertEquals(1L, valor("select count(*) from configuracion.almacen_usuario where idusuario = ?", id));
    }

    @Test
    public void alEditarUnUsuarioSeGuardanSuEstadoSuCargoYSusSeries() throws Exception {
        // The copy takes its personnel and password from user 001. Its login "pruebacajero" lets
        // borrarUsuarios remove it, and it sets estado I, cargo 003 and series values that the
        // save must keep.
        valor("insert into seguridad.usuarios (idusuario, idpersonal, camp1, camp2, cargo, idtienda, estado, nro_serie_doc, doc_fac)"
                + " select '900', idpersonal, camp1, 'pruebacajero', '003', idtienda, 'I', '0001', 'FAV,0001' from seguridad.usuarios"
                + " where idusuario = '001' returning 1");
        frmGestionUsuarios1 f = frmGestionUsuariosTest.nuevo("GESTION DE USUARIOS (sin series de documentos)");
        JTable usuarios = campo(f, "tblGrid");
        for (int i = 0; i < usuarios.getRowCount(); i++) {
            if ("pruebacajero".equals(usuarios.getValueAt(i, 0))) {
                // fila is a final copy of i for the lambda, which cannot capture the changing loop
                // variable. If no row matches, nothing gets selected.
                int fila = i;
                enEdt(() -> usuarios.setRowSelectionInterval(fila, fila));
            }
        }
        // The press loads the selected user into the form, so Aceptar saves an edit of user 900
        // instead of a new user.
        frmGestionUsuariosTest.presionar(usuarios);
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso efectu con exito", responder(aceptar::doClick, null));
        assertEquals("I/003", valor("select estado || '/' || cargo from seguridad.usuarios where idusuario = '900'"));
        assertEquals("0001/FAV,0001", valor("select nro_serie_doc || '/' || doc_fac from seguridad.usuarios where idusuario = '900'"));
    }
}
