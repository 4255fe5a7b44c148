/*
 * Exercises the staff maintenance screen: it registers a person with a sex chosen from a combo,
 * finds and edits that person, and rejects a bad e-mail or a missing surname. The sex is not a
 * column of personal: it is a personal_tabla link to tablas_general under table "09", which
 * nombreDeTabla reads back by DNI. Every test uses DNI 45678912, and the @After method removes
 * that person and their links, so the next test can register the same DNI again.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Mantenimiento de Personal, opened from the main window's menu. */
public class frmPersonalTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // One statement deletes both the personal_tabla links, found through the idpersonal of the
        // DNI, and the person row.
        valor("with t as (delete from configuracion.personal_tabla where idpersonal in (select idpersonal from configuracion.personal where dni = '45678912')), d as (delete from configuracion.personal where dni = '45678912' returning 1) select count(*) from d");
    }

    /**
     * Starts a new record and fills every field except the sex, leaving it unsaved so each test
     * can change one field before saving.
     */
    private static frmPersonal nuevo() throws Exception {
        frmPersonal f = Pantallas.abrir("Configuracion", "Mantenimiento de Personal");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "LUCIA");
        escribir(f, "txtPaterno", "TORRES");
        escribir(f, "TxtMaterno", "VEGA");
        escribir(f, "TxtDNI", "45678912");
        escribir(f, "TxtEmail", "lucia@demo.pe");
        escribir(f, "txtIdUbigeo", "150122");
        return f;
    }

    /**
     * Follows the link from the person, found by DNI, through personal_tabla to tablas_general and
     * returns the name stored for the given table code.
     */
    private static String nombreDeTabla(String dni, String tabla) throws Exception {
        return (String) valor("select g.nombre_campo from configuracion.personal_tabla t join configuracion.personal p using (idpersonal)"
                + " join configuracion.tablas_general g using (idtab_general) where p.dni = ? and t.idtabla = ?", dni, tabla);
    }

    @Test
    public void registraYEditaAUnaPersona() throws Exception {
        frmPersonal f = nuevo();
        JComboBox<?> sexo = campo(f, "cmbSexo");
        // The sex is set through the combo's model on the event thread, the same way the edit
        // below changes it.
        enEdt(() -> ((ComboBoxDataModel) sexo.getModel()).setSelectedItem("FEMENINO"));
        JButton grabar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con Exito", responder(grabar::doClick, null));
        assertEquals("TORRES", valor("select nom_paterno from configuracion.personal where dni = '45678912'"));
        assertEquals("FEMENINO", nombreDeTabla("45678912", "09"));

        // The filter matches first name and paternal surname together; the grid shows the full
        // name as name, two spaces, paternal surname, " , " and maternal surname.
        escribir(f, "TxtFiltrar", "lucia torres");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("LUCIA  TORRES , VEGA", grid.getValueAt(0, 1));
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        // btnEditar2 loads the selected row back into the form, including the sex combo.
        pulsar(f, "btnEditar2");
        assertEquals("VEGA", ((JTextField) campo(f, "TxtMaterno")).getText());
        assertEquals("FEMENINO", sexo.getSelectedItem());
        escribir(f, "TxtTelefono", "955000111");
        enEdt(() -> ((ComboBoxDataModel) sexo.getModel()).setSelectedItem("MASCULINO"));
        assertEquals("Proceso Efectuado con Exito", responder(grabar::doClick, null));
        // count(*) comes back as a long, hence 1L; one row for the DNI means the second save
        // updated the person rather than adding another.
        assertEquals(1L, valor("select count(*) from configuracion.personal where dni = '45678912'"));
        assertEquals("955000111", valor("select telefono from configuracion.personal where dni = '45678912'"));
        assertEquals("MASCULINO", nombreDeTabla("45678912", "09"));
    }

    @Test
    public void unEmailInvalidoOSinApellidoNoSeGraba() throws Exception {
        frmPersonal f = nuevo();
        Object antes = valor("select count(*) from configuracion.personal");
        escribir(f, "TxtEmail", "lucia-sin-arroba");
        JButton grabar = campo(f, "btnAceptar");
        // The bad e-mail is reported first.
        assertEquals("E-mail invalido", responder(grabar::doClick, null));
        // The empty action only waits for a second message after the same click, one that starts
        // "Ingrese los apellidos".
        assertTrue(responder(() -> { }, null).startsWith("Ingrese los apellidos"));
        escribir(f, "TxtEmail", "lucia@demo.pe");
        escribir(f, "txtPaterno", "");
        // With a valid e-mail and a blank paternal surname, the first message is about the
        // surnames.
        assertTrue(responder(grabar::doClick, null).startsWith("Ingrese los apellidos"));
        // Neither attempt added a row.
        assertEquals(antes, valor("select count(*) from configuracion.personal"));
    }
}
