package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.listados.frmListado;
import org.junit.After;
import org.junit.Test;

/** Ingreso de Clientes (with the guarantors' screen that the clients' sheet feeds), opened from the main window's menu. */
public class frmClienteTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("with g as (delete from configuracion.garante_cliente where nro_documento = '40111222' returning 1),"
                + " d as (delete from configuracion.dircliente where idcliente in (select idcliente from configuracion.cliente"
                + " where nro_documento = '10456789012') returning 1),"
                + " c as (delete from configuracion.cliente where nro_documento = '10456789012' returning 1) select count(*) from c");
    }

    private static <T> T esperarHasta(java.util.concurrent.Callable<T> v, T esperado) throws Exception {
        T r = v.call();
        for (int i = 0; i < 200 && !esperado.equals(r); i++) {
            Thread.sleep(50);
            r = v.call();
        }
        return r;
    }

    /** A new sheet with the document, name and a district picked with F1 (its zone and route follow). */
    private static frmCliente nuevo(String nombre) throws Exception {
        frmCliente f = Pantallas.abrir("Configuracion", "Ingreso de Clientes");
        JTable grid = campo(f, "tblGrid");
        esperarHasta(() -> grid.getRowCount() > 0, true);
        pulsar(f, "btnNuevo");
        JComboBox<?> tipDoc = campo(f, "cmbTipDoc");
        esperarHasta(() -> tipDoc.getItemCount() > 0, true);
        Thread.sleep(300);
        escribir(f, "txtNroDocumento", "10456789012");
        escribir(f, "txtNombre", nombre);
        teclaQueAbre(campo(f, "txtIdUbigeo"), KeyEvent.VK_F1);
        frmListado v = esperar(frmListado.class, w -> true);
        JTable t = campo(v, "tblGrid");
        escribir(v, "txtFiltrar", "mira");
        esperarHasta(() -> t.getRowCount(), 1);
        enEdt(() -> t.setRowSelectionInterval(0, 0));
        tecla(t, KeyEvent.VK_ENTER);
        JComboBox<?> zona = campo(f, "cmbZona");
        esperarHasta(() -> zona.getItemCount() > 0, true);
        enEdt(() -> zona.setSelectedIndex(0));
        JComboBox<?> ruta = campo(f, "cmbRuta");
        esperarHasta(() -> ruta.getItemCount() > 0, true);
        escribir(f, "txtDireccion", "CALLE LOS PINOS 321");
        return f;
    }

    @Test
    public void registraElClienteConSuDireccionYGaranteYLuegoLoEdita() throws Exception {
        frmCliente f = nuevo("COMERCIAL LOS PINOS");
        escribir(f, "txtNroDocGarante", "40111222");
        escribir(f, "txtNomGarante", "ROSA DIAZ");
        pulsar(f, "btnAceptar");
        Object id = valor("select idcliente from configuracion.cliente where nro_documento = '10456789012' and razon_social = 'COMERCIAL LOS PINOS'");
        assertNotNull(id);
        assertEquals("RUTA MIRAFLORES", valor("select r.nombre from configuracion.dircliente d join configuracion.ruta r on r.idruta = d.idruta"
                + " where d.idcliente = ? and d.direccion = 'CALLE LOS PINOS 321'", id));
        assertEquals("ROSA DIAZ", valor("select datos from configuracion.garante_cliente where idcliente = ?", id));

        JTable grid = campo(f, "tblGrid");
        int fila = esperarHasta(() -> {
            for (int i = 0; i < grid.getRowCount(); i++) {
                if (id.equals(String.valueOf(grid.getValueAt(i, 0)))) {
                    return i;
                }
            }
            return -1;
        }, -2);
        assertTrue(fila >= 0);
        clic(grid, fila, 2);
        assertEquals("CALLE LOS PINOS 321", ((javax.swing.JTextField) campo(f, "txtDireccion")).getText());
        escribir(f, "txtNombre", "COMERCIAL LOS PINOS EIRL");
        escribir(f, "txtDireccion", "CALLE LOS PINOS 325");
        pulsar(f, "btnAceptar");
        assertEquals("COMERCIAL LOS PINOS EIRL", valor("select razon_social from configuracion.cliente where idcliente = ?", id));
        assertEquals(1L, valor("select count(*) from configuracion.dircliente where idcliente = ?", id));
        assertEquals("CALLE LOS PINOS 325", valor("select direccion from configuracion.dircliente where idcliente = ?", id));
        assertEquals(1L, valor("select count(*) from configuracion.garante_cliente where idcliente = ?", id));
    }

    @Test
    public void sinNombreNoSeGraba() throws Exception {
        frmCliente f = nuevo("");
        pulsar(f, "btnAceptar");
        assertNull(valor("select 1 from configuracion.cliente where nro_documento = '10456789012'"));
    }
}
