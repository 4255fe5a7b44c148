/*
 * Opens Listado de Servicios from the menu after giving the lines of service 1 to the staff member
 * of user 001 and removing any FILTRO DE AIRE component. The tests then drill from a service to
 * its lines and components, add a component, filter by client, add works and inventory from the
 * line's pop-up menu, consult by state and dates, and check that finishing needs a line. presionar
 * drives the grids with mouse-pressed events, and each grid is read only after filas has waited
 * for its background load.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Listado de Servicios, opened from the Servicios menu: the logged-in user's services as a
 * technician, a service's lines, and a line's components added from the screen.
 */
public class frmListadoServiciosTecnicosTest {

    private frmListadoServiciosTecnicos f;

    @Before
    public void abrir() throws Exception {
        // The staff code of user 001 is cast to integer to compare with det_servicio, so the
        // listing for that user shows exactly one service.
        valor("with u as (update servicios.det_servicio set idpersonal = (select idpersonal::integer from seguridad.usuarios"
                + " where idusuario = '001') where idservicio = '1' returning 1) select count(*) from u");
        // Removes the component the first test adds, so on every run the components grid reaches 2
        // rows only through that add.
        valor("with d as (delete from servicios.det_componentes where descripcion = 'FILTRO DE AIRE' returning 1) select count(*) from d");
        f = Pantallas.abrir("Servicios", "Listado de Servicios");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Selection and press run in one event-thread task, and the selection is set before the event
     * so any listener reading the selected row sees this one.
     */
    private static void presionar(JTable t, int fila) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(e);
            }
        });
    }

    @Test
    public void muestraLasLineasYAgregaUnComponente() throws Exception {
        // Service 1 is the only row: its number sits in column 0 and its client in column 2.
        JTable servicios = filas(f, "tblGridListado", 1);
        assertEquals("S001-00000001", servicios.getValueAt(0, 0));
        assertEquals("JUAN PEREZ QUISPE", servicios.getValueAt(0, 2));
        presionar(servicios, 0);
        JTable lineas = filas(f, "tblGridListadoDet", 1);
        assertEquals("WAVE 110", lineas.getValueAt(0, 1));
        // Pressing the line fills the selected-technician field, compared with the name of user
        // 001's staff member found through the same cast join as the setup.
        presionar(lineas, 0);
        assertEquals(valor("select personal from servicios.v_listar_tecnicos_serv t join seguridad.usuarios u"
                + " on u.idpersonal::integer = t.idpersonal where u.idusuario = '001'"), ((JTextField) campo(f, "txtTecnicoSelect")).getText());

        JButton agregar = campo(f, "jButton3");
        // Clicked later because the button opens a modal dialog, which esperar then returns.
        java.awt.EventQueue.invokeLater(agregar::doClick);
        frmAddComponetes v = esperar(frmAddComponetes.class, w -> true);
        escribir(v, "txtDescripcion", "FILTRO DE AIRE");
        // A quantity of zero is refused with the message checked below, before anything is saved.
        escribir(v, "txtCantidad", "0");
        JButton grabar = campo(v, "btnGrabar");
        assertEquals("Ingrese la descripción y una cantidad mayor a cero", responder(grabar::doClick, null));
        escribir(v, "txtCantidad", "2");
        pulsar(v, "btnGrabar");
        assertFalse(v.isVisible());
        // Subtracting 2 in SQL lets the check read any numeric type the column comes back as: a
        // saved 2 gives 0.
        assertEquals(0, ((Number) valor("select cantidad - 2 from servicios.det_componentes where descripcion = 'FILTRO DE AIRE'")).intValue());
        // The new component becomes the second row, so the line held one other component.
        filas(f, "tblGridComponetes", 2);
    }

    /** F1 on the client's code opens the client list; the services shown are then the chosen client's. */
    @Test
    public void filtraLosServiciosPorCliente() throws Exception {
        filas(f, "tblGridListado", 1);
        JTextField codigo = campo(f, "txtIdCodCli");
        java.awt.EventQueue.invokeLater(teclaLuego(codigo, java.awt.event.KeyEvent.VK_F1));
        org.elretec.amipro.ventas.frmListadoClientes lista = esperar(org.elretec.amipro.ventas.frmListadoClientes.class, w -> true);
        // The list holds every client, so its full count is awaited before searching column 2 for
        // the name; a later match overwrites an earlier one.
        JTable clientes = filas(lista, "tblGridCliente", contar("select count(*) from configuracion.cliente"));
        // If no row matches, fila stays -1 and setRowSelectionInterval rejects it, failing the
        // test.
        int fila = -1;
        for (int i = 0; i < clientes.getRowCount(); i++) {
            if ("FERRETERIA EL PERNO SAC".equals(clientes.getValueAt(i, 2))) {
                fila = i;
            }
        }
        presionar(clientes, fila);
        // The chosen client has two addresses; Enter on the second hands the client back to the
        // listing.
        JTable direcciones = filas(lista, "tblGridDireccion", 2);
        enEdt(() -> direcciones.setRowSelectionInterval(1, 1));
        tecla(direcciones, java.awt.event.KeyEvent.VK_ENTER);
        enEdt(() -> { });
        assertEquals("FERRETERIA EL PERNO SAC", ((JTextField) campo(f, "txtDatosCliente")).getText());
        // Service 1 belongs to JUAN PEREZ QUISPE, so with this client chosen the listing empties.
        filas(f, "tblGridListado", 0);
    }

    /** From the line's pop-up menu: a work added to the line, and the inventory it came in with. */
    @Test
    public void agregaTrabajosEInventarioALaLinea() throws Exception {
        // Clears earlier LAVADO works and all inventory entries, so the work grid grows by exactly
        // one and the inventory join below yields a single name.
        valor("with d as (delete from servicios.det_trabajos where trabajo = 'LAVADO' returning 1) select count(*) from d");
        valor("with d as (delete from servicios.det_inventario returning 1) select count(*) from d");
        presionar(filas(f, "tblGridListado", 1), 0);
        JTable lineas = filas(f, "tblGridListadoDet", 1);
        // The line is selected before the menu items are clicked, as it would be when the pop-up
        // menu is opened on it.
        enEdt(() -> lineas.setRowSelectionInterval(0, 0));

        javax.swing.JMenuItem trabajos = campo(f, "menTrabajos");
        java.awt.EventQueue.invokeLater(trabajos::doClick);
        frmListarTrabajos t = esperar(frmListarTrabajos.class, w -> true);
        int antes = ((JTable) campo(t, "tblGrid")).getRowCount();
        JButton agregar = campo(t, "btnAgregar");
        // Adding with empty work text is refused.
        assertEquals("Ingrese el trabajo a realizar", responder(agregar::doClick, null));
        escribir(t, "txtTrabajo", "LAVADO");
        pulsar(t, "btnAgregar");
        assertEquals(antes + 1, ((JTable) campo(t, "tblGrid")).getRowCount());
        // A newly added work is stored with state P.
        assertEquals("P", valor("select estado from servicios.det_trabajos where trabajo = 'LAVADO' and idservicio = '1'"));
        enEdt(t::dispose);

        javax.swing.JMenuItem inventario = campo(f, "mnuInventario");
        java.awt.EventQueue.invokeLater(inventario::doClick);
        frmListarInventario i = esperar(frmListarInventario.class, w -> true);
        JTable items = campo(i, "tblGrid");
        // Ticks column 0 of the second inventory row; since det_inventario was emptied, the saved
        // rows are only those ticked here.
        enEdt(() -> items.setValueAt(true, 1, 0));
        pulsar(i, "btnGrabar");
        assertEquals("LLAVES", valor("select v.nombre from servicios.det_inventario d join servicios.inventario v using (idinvt)"));
    }

    /** Consultar lists by the ticked state, and asks for both dates. */
    @Test
    public void consultaPorEstadoYPideLasFechas() throws Exception {
        filas(f, "tblGridListado", 1);
        javax.swing.JCheckBox terminadas = campo(f, "chkTerminadas");
        javax.swing.JCheckBox proceso = campo(f, "chkProceso");
        // With only terminadas ticked service 1 drops out of the listing; with only proceso ticked
        // it comes back.
        enEdt(() -> terminadas.setSelected(true));
        pulsar(f, "jButton1");
        filas(f, "tblGridListado", 0);
        enEdt(() -> {
            terminadas.setSelected(false);
            proceso.setSelected(true);
        });
        pulsar(f, "jButton1");
        filas(f, "tblGridListado", 1);

        org.jdesktop.swingx.JXDatePicker desde = campo(f, "txtFechaDesde");
        // A null start date makes Consultar refuse with the message checked below.
        enEdt(() -> desde.setDate(null));
        JButton consultar = campo(f, "jButton1");
        assertEquals("Ingrese la fecha de Inicio", responder(consultar::doClick, null));
    }

    @Test
    public void terminarPideUnaLinea() throws Exception {
        filas(f, "tblGridListado", 1);
        JButton terminar = campo(f, "jButton2");
        // With services listed but no line selected, Terminar is refused.
        assertEquals("No ha seleccionado ningun registro para Editar", responder(terminar::doClick, null));
    }
}
