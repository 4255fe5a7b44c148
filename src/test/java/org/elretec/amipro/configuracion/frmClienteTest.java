/*
 * Drives the client sheet and its two dialog copies through the GUI the way a user would, then
 * checks each save by querying the database. Most tests build a client through llenar, which waits
 * for each asynchronous load (grid, document types, ubigeo list, zone and route combos) before
 * typing, and then press the sheet's buttons by field name. Every client a test creates or copies
 * uses document 10456789012, and the only guarantor used has document 40111222, which is what lets
 * the @After method remove them. Windows that open other windows are shown or triggered through
 * invokeLater, so the test thread stays free to fill them.
 */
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

/**
 * Ingreso de Clientes, opened from the main window's menu, and its two dialog copies frmClientedialog and
 * frmRegistraClienteModal, opened as their main does after a login.
 */
public class frmClienteTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // All four deletes run as one PostgreSQL statement of data-modifying CTEs, so the
        // subselects in d and l still see the client row that c removes in the same statement. The
        // trailing count only gives valor a result to return. The guarantor goes by its own
        // document, which also covers the one the aval test adds to seeded client '2'.
        valor("with g as (delete from configuracion.garante_cliente where nro_documento = '40111222' returning 1),"
                + " d as (delete from configuracion.dircliente where idcliente in (select idcliente from configuracion.cliente"
                + " where nro_documento = '10456789012') returning 1),"
                + " l as (delete from configuracion.linea_credito_cliente where idcliente in (select idcliente from configuracion.cliente"
                + " where nro_documento = '10456789012') returning 1),"
                + " c as (delete from configuracion.cliente where nro_documento = '10456789012' returning 1) select count(*) from c");
    }

    /**
     * Polls v every 50 ms, up to 200 more times (about 10 s), until it returns a value equal to
     * esperado. It returns the last value read either way, so the caller's assertion shows what it
     * got, and esperado must not be null. Example: esperarHasta(() -> t.getRowCount(), 1) keeps
     * reading until the count boxes to Integer 1.
     */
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
        llenar(f, nombre);
        return f;
    }

    /** The row of the client id in the sheet's grid, once it is listed (-1 if it never is). */
    private static int filaDe(JTable grid, Object id) throws Exception {
        int fila = -1;
        // Sleeps before each scan, so even a row that is already listed costs 50 ms. It gives up
        // after 200 scans (about 10 s) and returns -1.
        for (int k = 0; k < 200 && fila < 0; k++) {
            Thread.sleep(50);
            for (int i = 0; i < grid.getRowCount(); i++) {
                // The id must equal the String form of the column-0 cell. A match is kept once
                // found, and if several rows match, the last one wins.
                fila = id.equals(String.valueOf(grid.getValueAt(i, 0))) ? i : fila;
            }
        }
        return fila;
    }

    /** Selects the client id in the sheet's grid once it is listed, then presses Editar and Grabar. */
    private static void editarYGrabar(Object f, Object id) throws Exception {
        JTable grid = campo(f, "tblGrid");
        int elegida = filaDe(grid, id);
        // The row is selected on the event thread before Editar, so the edit acts on the chosen
        // client.
        enEdt(() -> grid.setRowSelectionInterval(elegida, elegida));
        pulsar(f, "btnEditar");
        pulsar(f, "btnAceptar");
    }

    /**
     * Fills a new client on any of the three windows in a fixed order. It waits for the grid's
     * first load before pressing Nuevo, then for the document-type combo, then picks the ubigeo
     * through the F1 list. The zone combo is awaited only after that pick, and the route combo
     * only after a zone is chosen.
     */
    private static void llenar(Object f, String nombre) throws Exception {
        JTable grid = campo(f, "tblGrid");
        esperarHasta(() -> grid.getRowCount() > 0, true);
        pulsar(f, "btnNuevo");
        JComboBox<?> tipDoc = campo(f, "cmbTipDoc");
        esperarHasta(() -> tipDoc.getItemCount() > 0, true);
        Thread.sleep(300);
        escribir(f, "txtNroDocumento", "10456789012");
        escribir(f, "txtNombre", nombre);
        teclaQueAbre(campo(f, "txtIdUbigeo"), KeyEvent.VK_F1);
        // The F1 list is the first frmListado that shows. The filter "mira" must narrow it to
        // exactly one row, which Enter then picks.
        frmListado v = esperar(frmListado.class, w -> true);
        JTable t = campo(v, "tblGrid");
        escribir(v, "txtFiltrar", "mira");
        esperarHasta(() -> t.getRowCount(), 1);
        enEdt(() -> t.setRowSelectionInterval(0, 0));
        tecla(t, KeyEvent.VK_ENTER);
        JComboBox<?> zona = campo(f, "cmbZona");
        esperarHasta(() -> zona.getItemCount() > 0, true);
        // Index 0 of the zone combo is chosen. The route combo is then awaited but left at
        // whatever it selects itself.
        enEdt(() -> zona.setSelectedIndex(0));
        JComboBox<?> ruta = campo(f, "cmbRuta");
        esperarHasta(() -> ruta.getItemCount() > 0, true);
        escribir(f, "txtDireccion", "CALLE LOS PINOS 321");
    }

    @Test
    public void losDialogosRegistranElCliente() throws Exception {
        // The dialogs are opened directly rather than through the menu, so a session is started
        // first with ingresar.
        ingresar("admin", "admin");
        for (Class<? extends javax.swing.JDialog> tipo : java.util.Arrays.asList(frmClientedialog.class, frmRegistraClienteModal.class)) {
            // Each type is built through its (Frame, boolean) constructor with no owner and modal
            // set. setVisible goes through invokeLater because a modal dialog's setVisible(true)
            // blocks its caller until the dialog closes.
            javax.swing.JDialog d = crear(() -> tipo.getConstructor(java.awt.Frame.class, boolean.class).newInstance(null, true));
            javax.swing.SwingUtilities.invokeLater(() -> d.setVisible(true));
            // The name carries the dialog's class name, so each pass saves a distinct client and
            // the query below finds only its own, even though both share document 10456789012.
            llenar(d, "PINOS " + tipo.getSimpleName());
            pulsar(d, "btnAceptar");
            assertNotNull(valor("select 1 from configuracion.dircliente d join configuracion.cliente c on c.idcliente = d.idcliente"
                    + " where c.razon_social = ? and d.direccion = 'CALLE LOS PINOS 321'", "PINOS " + tipo.getSimpleName()));
            enEdt(d::dispose);
        }
    }

    @Test
    public void registraElClienteConSuDireccionYGaranteYLuegoLoEdita() throws Exception {
        frmCliente f = nuevo("COMERCIAL LOS PINOS");
        // The guarantor fields sit on the main sheet, so one Aceptar saves the client, its address
        // and its guarantor together.
        escribir(f, "txtNroDocGarante", "40111222");
        escribir(f, "txtNomGarante", "ROSA DIAZ");
        pulsar(f, "btnAceptar");
        Object id = valor("select idcliente from configuracion.cliente where nro_documento = '10456789012' and razon_social = 'COMERCIAL LOS PINOS'");
        assertNotNull(id);
        // RUTA MIRAFLORES is the route that the zone picked in llenar leads to for the "mira"
        // ubigeo.
        assertEquals("RUTA MIRAFLORES", valor("select r.nombre from configuracion.dircliente d join configuracion.ruta r on r.idruta = d.idruta"
                + " where d.idcliente = ? and d.direccion = 'CALLE LOS PINOS 321'", id));
        assertEquals("ROSA DIAZ", valor("select datos from configuracion.garante_cliente where idcliente = ?", id));

        JTable grid = campo(f, "tblGrid");
        int fila = filaDe(grid, id);
        assertTrue(fila >= 0);
        // Clicking the client's row loads it into the sheet, as the address field shows. Aceptar
        // is then pressed without Editar.
        clic(grid, fila, 2);
        assertEquals("CALLE LOS PINOS 321", ((javax.swing.JTextField) campo(f, "txtDireccion")).getText());
        escribir(f, "txtNombre", "COMERCIAL LOS PINOS EIRL");
        escribir(f, "txtDireccion", "CALLE LOS PINOS 325");
        pulsar(f, "btnAceptar");
        assertEquals("COMERCIAL LOS PINOS EIRL", valor("select razon_social from configuracion.cliente where idcliente = ?", id));
        // The counts of 1 show that saving the edit updated the address and guarantor rows instead
        // of adding new ones.
        assertEquals(1L, valor("select count(*) from configuracion.dircliente where idcliente = ?", id));
        assertEquals("CALLE LOS PINOS 325", valor("select direccion from configuracion.dircliente where idcliente = ?", id));
        assertEquals(1L, valor("select count(*) from configuracion.garante_cliente where idcliente = ?", id));
    }

    @Test
    public void altEEditaElClienteElegidoSinDuplicarlo() throws Exception {
        frmCliente f = nuevo("COMERCIAL LOS PINOS");
        pulsar(f, "btnAceptar");
        Object id = valor("select idcliente from configuracion.cliente where nro_documento = '10456789012'");
        JTable grid = campo(f, "tblGrid");
        int elegida = filaDe(grid, id);
        enEdt(() -> {
            grid.setRowSelectionInterval(elegida, elegida);
            // Looks up the action bound to Alt+E on key release in the sheet's ancestor input map
            // and runs it with a null event. This happens in the same event-thread task that
            // selects the row, so the shortcut acts on that row.
            Object accion = f.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .get(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.event.InputEvent.ALT_MASK, true));
            f.getActionMap().get(accion).actionPerformed(null);
        });
        escribir(f, "txtNombre", "COMERCIAL LOS PINOS EIRL");
        pulsar(f, "btnAceptar");
        // A count of 1 for the document shows that the save updated the chosen client instead of
        // inserting a second one.
        assertEquals(1L, valor("select count(*) from configuracion.cliente where nro_documento = '10456789012'"));
        assertEquals("COMERCIAL LOS PINOS EIRL", valor("select razon_social from configuracion.cliente where idcliente = ?", id));
    }

    @Test
    public void editarYGrabarSinCambiosGuardaElCodigoYLaLineaDeCreditoDeUnClienteComoLosSembrados() throws Exception {
        // a copy of the seeded FERRETERIA EL PERNO SAC: its code, its credit line and an address
        Object id = valor("insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, linea_credito)"
                + " select (select max(idcliente::integer) + 1 from configuracion.cliente)::text, codigo_referencial, 'COMERCIAL LOS PINOS',"
                + " '10456789012', linea_credito from configuracion.cliente where idcliente = '2' returning idcliente");
        // One statement copies client '2''s active ('A') credit lines to the copy and adds its
        // address, and both ? placeholders take the copy's id. The address gets the next number
        // after the current maximum: if the highest iddircliente were '40', it would get '41'.
        valor("with l as (insert into configuracion.linea_credito_cliente (linea_credito, idcliente) select linea_credito, ?"
                + " from configuracion.linea_credito_cliente where idcliente = '2' and estado = 'A' returning 1)"
                + " insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta)"
                + " select (max(iddircliente::integer) + 1)::text, ?, 'CALLE LOS PINOS 321', 1 from configuracion.dircliente returning 1", id, id);
        // The sheet opens only after the inserts, so its grid lists the copy.
        frmCliente f = Pantallas.abrir("Configuracion", "Ingreso de Clientes");
        editarYGrabar(f, id);
        // "0002" and 5000.00 are the values the copy took from client '2'. Editing and saving
        // without changes must leave them as they were.
        assertEquals("0002", valor("select codigo_referencial from configuracion.cliente where idcliente = ?", id));
        assertEquals(new java.math.BigDecimal("5000.00"), valor("select linea_credito from configuracion.cliente where idcliente = ?", id));
    }

    @Test
    public void editarYGrabarUnClienteCasadoLoDejaCasado() throws Exception {
        // a married copy of the seeded JUAN PEREZ QUISPE, a natural person, with an address
        Object id = valor("insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, estado_civil, tipo_persona)"
                + " select (select max(idcliente::integer) + 1 from configuracion.cliente)::text, codigo_referencial, 'ROSA PINOS DIAZ',"
                + " '10456789012', 'C', 'N' from configuracion.cliente where idcliente = '3' returning idcliente");
        // The address uses the next iddircliente after the current maximum and route 1.
        valor("insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta)"
                + " select (max(iddircliente::integer) + 1)::text, ?, 'CALLE LOS PINOS 321', 1 from configuracion.dircliente returning 1", id);
        // A session is needed because frmClientedialog is opened directly, not through the menu.
        ingresar("admin", "admin");
        for (Class<?> tipo : java.util.Arrays.asList(frmCliente.class, frmClientedialog.class)) {
            Object f;
            if (tipo == frmCliente.class) {
                f = Pantallas.abrir("Configuracion", "Ingreso de Clientes");
            } else {
                javax.swing.JDialog d = crear(() -> new frmClientedialog(null, true));
                javax.swing.SwingUtilities.invokeLater(() -> d.setVisible(true));
                f = d;
            }
            editarYGrabar(f, id);
            // The assertion message names the window whose save lost the married state.
            assertEquals(tipo.getSimpleName(), "C", valor("select estado_civil from configuracion.cliente where idcliente = ?", id));
            cerrarVentanas();
        }
    }

    @Test
    public void f1SinFilaElegidaEnLaGrillaDejaLaHojaEnAltaYGrabaElClienteNuevo() throws Exception {
        ingresar("admin", "admin");
        for (Class<?> tipo : java.util.Arrays.asList(frmCliente.class, frmClientedialog.class)) {
            Object f = tipo == frmCliente.class ? Pantallas.abrir("Configuracion", "Ingreso de Clientes") : crear(() -> new frmClientedialog(null, true));
            if (f instanceof javax.swing.JDialog) {
                javax.swing.SwingUtilities.invokeLater(() -> ((javax.swing.JDialog) f).setVisible(true));
            }
            // An empty name is enough here, because the name is typed again after the F1 pick.
            llenar(f, "");
            // Editar and Alt+E with no grid row selected leave the sheet as it is
            pulsar(f, "btnEditar");
            // Accion_editar is the public method returning the Alt+E action. It is called by
            // reflection because f is known only as Object.
            javax.swing.Action altE = (javax.swing.Action) tipo.getMethod("Accion_editar").invoke(f);
            enEdt(() -> altE.actionPerformed(null));
            // F1 on the document field opens the client list, and "perno" must narrow it to a
            // single client. Picking that client's first address is expected to hide the list.
            teclaQueAbre(campo(f, "txtNroDocumento"), KeyEvent.VK_F1);
            org.elretec.amipro.ventas.frmListadoClientes lista = esperar(org.elretec.amipro.ventas.frmListadoClientes.class, w -> true);
            escribir(lista, "txtFiltrar", "perno");
            JTable clientes = campo(lista, "tblGridCliente");
            esperarHasta(() -> clientes.getRowCount(), 1);
            clic(clientes, 0, 2);
            JTable direcciones = campo(lista, "tblGridDireccion");
            esperarHasta(() -> direcciones.getRowCount() > 0, true);
            clic(direcciones, 0, 2);
            esperarHasta(lista::isVisible, false);
            // After the list hides and a fixed pause, the document and name are typed again over
            // whatever the pick left. That makes the saved row this test's new client, which is
            // then found by its name.
            Thread.sleep(500);
            escribir(f, "txtNroDocumento", "10456789012");
            escribir(f, "txtNombre", "PINOS F1 " + tipo.getSimpleName());
            pulsar(f, "btnAceptar");
            assertNotNull(tipo.getSimpleName(), valor("select 1 from configuracion.cliente where razon_social = ?", "PINOS F1 " + tipo.getSimpleName()));
            cerrarVentanas();
        }
    }

    @Test
    public void elBotonAvalAbreElDialogoQueGrabaYMuestraElGaranteDelClienteElegido() throws Exception {
        frmCliente f = Pantallas.abrir("Configuracion", "Ingreso de Clientes");
        JTable grid = campo(f, "tblGrid");
        // Waits for at least three listed clients, then selects the second row. That is seeded
        // client '2', under which the guarantor is saved.
        esperarHasta(() -> grid.getRowCount() >= 3, true);
        Thread.sleep(500);
        enEdt(() -> grid.setRowSelectionInterval(1, 1));
        // The button is clicked through invokeLater so the test thread is free to wait for the
        // frmContactoGarante it opens.
        javax.swing.SwingUtilities.invokeLater(((javax.swing.JButton) campo(f, "jButton2"))::doClick);
        frmContactoGarante d = esperar(frmContactoGarante.class, w -> true);
        pulsar(d, "btnNuevo");
        escribir(d, "txtNroDocumento", "40111222");
        escribir(d, "txtNomContacto", "ROSA DIAZ");
        escribir(d, "txtTelefono", "999111222");
        escribir(d, "txtIngMensual", "1500");
        escribir(d, "txtOcupacion", "CONTADORA");
        pulsar(d, "btnAceptar");
        assertEquals("CONTADORA", valor("select ocupacion from configuracion.garante_cliente where nro_documento = '40111222' and idcliente = '2'"));

        enEdt(d::dispose);
        javax.swing.SwingUtilities.invokeLater(((javax.swing.JButton) campo(f, "jButton2"))::doClick);
        // The second wait skips the disposed dialog and accepts only a new instance, whose grid
        // lists the saved guarantor.
        frmContactoGarante otra = esperar(frmContactoGarante.class, w -> w != d);
        JTable avales = campo(otra, "tblGrid");
        int fila = -1;
        // Finds the guarantor by its document in column 0, the last match winning. Clicking that
        // row loads its fields, with the income shown to two decimals as 1500.00.
        for (int i = 0; i < avales.getRowCount(); i++) {
            fila = "40111222".equals(avales.getValueAt(i, 0)) ? i : fila;
        }
        clic(avales, fila, 1);
        assertEquals("CONTADORA", ((javax.swing.JTextField) campo(otra, "txtOcupacion")).getText());
        assertEquals("1500.00", ((javax.swing.JTextField) campo(otra, "txtIngMensual")).getText());
    }

    @Test
    public void imprimeElListadoDeClientes() throws Exception {
        frmCliente f = Pantallas.abrir("Configuracion", "Ingreso de Clientes");
        pulsar(f, "jButton3");
        net.sf.jasperreports.view.JasperViewer v = esperar(net.sf.jasperreports.view.JasperViewer.class, w -> true);
        // campo first reaches the viewer component inside the JasperViewer and then the
        // JasperPrint it shows.
        net.sf.jasperreports.engine.JasperPrint p = campo(campo(v, "viewer"), "jasperPrint");
        StringBuilder texto = new StringBuilder();
        // Joins the text of every text element on the first page, one element per line, in element
        // order.
        for (net.sf.jasperreports.engine.JRPrintElement e : p.getPages().get(0).getElements()) {
            if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('\n');
            }
        }
        // The four values of the seeded client must come as consecutive text elements, in this
        // order. The whole page text serves as the failure message.
        assertTrue(texto.toString(), texto.toString().contains("FERRETERIA EL PERNO SAC\n20456789012\n014251234\nJr. Lampa 120, Lima"));
    }

    @Test
    public void laLineaDeCreditoSeAbreConLaClaveDeUnUsuarioYSeGrabaConElCliente() throws Exception {
        frmCliente f = nuevo("COMERCIAL LOS PINOS");
        javax.swing.JLabel etiqueta = campo(f, "jLabel14");
        javax.swing.SwingUtilities.invokeLater(() -> {
            // The event has a click count of 2 and is handed to each listener directly rather than
            // dispatched. It runs inside invokeLater so the credit-line window it opens does not
            // hold up the test thread.
            java.awt.event.MouseEvent e = new java.awt.event.MouseEvent(etiqueta, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
            for (java.awt.event.MouseListener m : etiqueta.getMouseListeners()) {
                m.mouseClicked(e);
            }
        });
        frmLineaCredito d = esperar(frmLineaCredito.class, w -> true);
        escribir(d, "textBox1", "admin");
        escribir(d, "textBox2", "otra");
        java.awt.Component clave = campo(d, "textBox2");
        // Enter on a wrong password is expected to bring up the text "Usuario o clave
        // incorrectos", and the credit-line field must stay read-only.
        assertEquals("Usuario o clave incorrectos", responder(() -> teclaQueAbre(clave, KeyEvent.VK_ENTER), null));
        assertFalse(((javax.swing.JTextField) campo(d, "txtLineaCredito")).isEditable());
        escribir(d, "textBox2", "admin");
        tecla(clave, KeyEvent.VK_ENTER);
        escribir(d, "txtLineaCredito", "2500");
        JComboBox<?> venta = campo(d, "cmbTVenta");
        // The sale type is chosen by its value 2 through the combo's model, not by index.
        enEdt(() -> ((org.amipro.TableModel.ComboBoxDataModel) venta.getModel()).setSelectedValue(2));
        pulsar(d, "jButton1");
        javax.swing.JTextField linea = campo(f, "txtLinea_credito");
        // The sheet's field is polled until it reads "2500.0", the text Java gives the double
        // 2500.0.
        assertEquals("2500.0", esperarHasta(linea::getText, "2500.0"));
        pulsar(f, "btnAceptar");
        // The join requires both the client's own credit line and a linea_credito_cliente row for
        // 2500 with sale type 2.
        assertEquals(new java.math.BigDecimal("2500.00"), valor("select c.linea_credito from configuracion.cliente c join configuracion.linea_credito_cliente l"
                + " on l.idcliente = c.idcliente and l.linea_credito = 2500 and l.idtipventa = 2 where c.nro_documento = '10456789012'"));
    }

    @Test
    public void sinNombreNoSeGraba() throws Exception {
        frmCliente f = nuevo("");
        pulsar(f, "btnAceptar");
        // Without a name, nothing may be saved under the document.
        assertNull(valor("select 1 from configuracion.cliente where nro_documento = '10456789012'"));
    }
}
