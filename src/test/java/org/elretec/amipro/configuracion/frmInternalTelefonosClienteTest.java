/*
 * Tests the client phone window through its GUI. A client is chosen either through the F1 client
 * list or by typing a document and Enter, then a phone number is saved or edited and checked in
 * configuracion.agenda_empresa. Both numbers the tests save start with 0445, which the @After
 * delete removes.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.junit.After;
import org.junit.Test;

/** REGISTRO DE NUMEROS DE TELEFONOS (of clients), opened from the main window's menu. */
public class frmInternalTelefonosClienteTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Removes every number starting with 0445, which covers both the saved and the edited
        // number. The count only gives valor a result.
        valor("with d as (delete from configuracion.agenda_empresa where numero like '0445%' returning 1) select count(*) from d");
    }

    private static frmInternalTelefonosCliente abrir() throws Exception {
        frmInternalTelefonosCliente f = Pantallas.abrir("Configuracion", "REGISTRO DE NUMEROS DE TELEFONOS");
        pulsar(f, "btnNuevo");
        return f;
    }

    /**
     * Polls up to 400 times at 50 ms (about 20 s) until the table has any row. It returns quietly
     * if none ever appears, so a later step fails instead.
     */
    private static void esperarFilas(JTable t) throws Exception {
        for (int i = 0; i < 400 && t.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void eligeAlClienteDeLaListaYRegistraSuTelefono() throws Exception {
        frmInternalTelefonosCliente f = abrir();
        teclaQueAbre(campo(f, "txtCodCliente"), KeyEvent.VK_F1);
        frmListadoClientes lista = esperar(frmListadoClientes.class, w -> true);
        JTable clientes = campo(lista, "tblGridCliente");
        esperarFilas(clientes);
        int fila = -1;
        // The list may still be filling, so the scan for the seeded client by its name in column 2
        // is repeated up to 100 times.
        for (int intento = 0; intento < 100 && fila < 0; intento++) {
            Thread.sleep(50);
            for (int i = 0; i < clientes.getRowCount(); i++) {
                if ("FERRETERIA EL PERNO SAC".equals(clientes.getValueAt(i, 2))) {
                    fila = i;
                }
            }
        }
        clic(clientes, fila, 2);
        JTable direcciones = campo(lista, "tblGridDireccion");
        esperarFilas(direcciones);
        // Picking that client's first address is expected to hide the list, which is awaited for
        // about 5 s.
        clic(direcciones, 0, 2);
        for (int i = 0; i < 100 && lista.isVisible(); i++) {
            Thread.sleep(50);
        }
        // An empty task on the event thread queues behind the events the pick queued, before the
        // name label is read.
        enEdt(() -> { });
        assertEquals("FERRETERIA EL PERNO SAC", ((javax.swing.JLabel) campo(f, "txtNombre")).getText());

        JComboBox<?> tipo = campo(f, "cmbBanco");
        // The phone type with value 02 is chosen through the combo's model.
        enEdt(() -> ((ComboBoxDataModel) tipo.getModel()).setSelectedValue("02"));
        escribir(f, "txtNrotelefono", "044501234");
        pulsar(f, "btnAceptar");
        assertEquals("2", valor("select idcliente from configuracion.agenda_empresa where numero = '044501234'"));

        JTable grid = campo(f, "tblGrid");
        // Exactly one phone is listed for the client after the save.
        assertEquals(1, grid.getRowCount());
        clic(grid, 0, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtNrotelefono", "044509999");
        pulsar(f, "btnAceptar");
        // The old number being gone and the new one belonging to client '2' show that the edit
        // updated the row.
        assertNull(valor("select 1 from configuracion.agenda_empresa where numero = '044501234'"));
        assertEquals("2", valor("select idcliente from configuracion.agenda_empresa where numero = '044509999'"));
    }

    @Test
    public void porSuDocumentoYSinNumeroNoSeGraba() throws Exception {
        frmInternalTelefonosCliente f = abrir();
        escribir(f, "txtCodCliente", "41234567");
        tecla(campo(f, "txtCodCliente"), KeyEvent.VK_ENTER);
        // Enter on document 41234567 replaces it with the client's reference code 0003.
        assertEquals("0003", ((JTextField) campo(f, "txtCodCliente")).getText());
        Object antes = valor("select count(*) from configuracion.agenda_empresa");
        escribir(f, "txtNrotelefono", "");
        pulsar(f, "btnAceptar");
        // An empty number must leave the table's row count unchanged.
        assertEquals(antes, valor("select count(*) from configuracion.agenda_empresa"));
    }
}
