/*
 * Drives the Transferencias entre Almacenes screen, and Confirmacion de Transferencias after it,
 * against the database. Before each test a new warehouse is created and its id kept in destino.
 * llenar fills a DIT guide from warehouse 1 to that warehouse, and confirmar answers the screen's
 * internal Yes/No question. The tests then check the saved guide, the stock of 000002 in both
 * warehouses and, with series turned on by conSeries, where each series ends up. cargar reads
 * guide DIT/0001-0000001 back through the F1 listing, so it relies on the counter of comprobante
 * 31 being reset to 0 after every test.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utils.ModelClass;

public class frmTransferenciasTest {

    /**
     * Id of the warehouse created for the test. Every cleanup statement and destination stock
     * check keys on it.
     */
    private Object destino;

    @Before
    public void almacenDestino() throws Exception {
        destino = valor("insert into configuracion.almacen (nombre, idtienda) values ('ALMACEN NORTE', '001') returning idalmacen");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Deletes the lines and guides going to destino in one statement, picking the lines
        // through their guides' idalmacen_destino.
        valor("with d as (delete from almacen.det_guiaremision where idguiaremision in (select idguiaremision from almacen.guiaremision"
                + " where idalmacen_destino = ?)) delete from almacen.guiaremision where idalmacen_destino = ? returning 1", destino, destino);
        valor("update configuracion.producto_almacen set stock = 5 where idproducto = '000002' and idalmacen = 1 returning 1");
        valor("delete from configuracion.producto_almacen where idalmacen = ? returning 1", destino);
        valor("update configuracion.series set correlativo = 0 where id_comprobante = '31' returning 1");
        // Series moved by a test go back to warehouse 1 with no transfer guide. This update and
        // the deletes above run before the warehouse row itself is deleted, since they name it.
        valor("update almacen.series_productos set idalmacen = 1, idguia_traslado = null where idalmacen = ? returning 1", destino);
        valor("delete from configuracion.almacen where idalmacen = ? returning 1", destino);
        // Undoes what conSeries turns on: series for 000001 and flag 3.
        valor("update configuracion.producto set inc_serie = '0' where idproducto = '000001' returning 1");
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning 1");
        valor("delete from sistema.flag_config where idflagconfig = 3 returning 1");
    }

    /** Nuevo, a DIT guide to the other warehouse for a client, one line of the given quantity; returns the screen. */
    private frmTransferencias llenar(String cantidad) throws Exception {
        return llenar("000002", "COCINA 4 HORNILLAS", "500.00", cantidad);
    }

    private frmTransferencias llenar(String codigo, String producto, String costo, String cantidad) throws Exception {
        frmTransferencias f = abrir("Almacen", "Transferencias entre Almacenes");
        // opening and Nuevo each reload the combos in a chain that ends with the carriers: wait for both chains
        JComboBox<?> tipo = campo(f, "cmbTipComp"), transp = campo(f, "cmbTransportista");
        // First waits at most 10 s for the carriers combo to get a ComboBoxDataModel, which ends
        // the chain started by opening the screen.
        for (int i = 0; i < 200 && !(transp.getModel() instanceof ComboBoxDataModel); i++) {
            Thread.sleep(50);
        }
        Object cargados = transp.getModel();
        pulsar(f, "jButton2");
        // Nuevo replaces that model, so this wait is on the model object changing, not on its
        // type, which already matches.
        for (int i = 0; i < 200 && transp.getModel() == cargados; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> tipo.setSelectedItem("DIT"));
        // Enter in the series field fills the next number. If it is not 0000001, the assertion
        // message shows the chosen type and series.
        tecla(campo(f, "txtSerie"), KeyEvent.VK_ENTER);
        JTextField nro = campo(f, "txtNroComprobante"), serie = campo(f, "txtSerie");
        assertEquals(tipo.getSelectedItem() + "/" + serie.getText(), "0000001", nro.getText());
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        ModelClass det = campo(f, "ModelDetalle");
        // Index 5 of the row is the quantity and index 6 the unit cost. The typed totals keep
        // 847.46 plus 152.54 of tax making 1,000.00.
        enEdt(() -> det.addRow(new Object[]{"", codigo, producto, "UND", "5.00", cantidad, costo, "152.54", "0.0",
            "1,000.00", "18", 1, "1", "01", "1", "1", "A", "0.0", "847.46"}));
        escribir(f, "txtSubTotal", "847.46");
        escribir(f, "txtvaligv", "152.54");
        escribir(f, "txtTotal", "1,000.00");
        return f;
    }

    /** Answers the screen's own (internal) confirmation with Yes. */
    private static void confirmar(JInternalFrame f) throws Exception {
        for (int i = 0; i < 200; i++) {
            // A one-element array, because a lambda cannot assign a local variable of the test
            // thread.
            JOptionPane[] p = new JOptionPane[1];
            // The question is looked up in the desktop pane rather than among windows because it
            // is internal. Both the search and the answer run on the event thread.
            enEdt(() -> p[0] = buscar(f.getDesktopPane(), JOptionPane.class));
            if (p[0] != null) {
                // Setting the pane's value to YES_OPTION is what answers an internal option pane.
                enEdt(() -> p[0].setValue(JOptionPane.YES_OPTION));
                return;
            }
            Thread.sleep(50);
        }
        fail("no confirmation");
    }

    private static BigDecimal stock(Object almacen) throws Exception {
        // coalesce gives 0 when the warehouse has no producto_almacen row for 000002.
        return (BigDecimal) valor("select coalesce(sum(stock), 0) from configuracion.producto_almacen where idproducto = '000002' and idalmacen = ?", almacen);
    }

    /** A transfer guide saved from the screen takes the units out of the main warehouse; they wait for their receipt at the other. */
    @Test
    public void grabaLaTransferenciaYMueveElStock() throws Exception {
        frmTransferencias f = llenar("2");
        JButton aceptar = campo(f, "btnAceptar");
        // Posted with invokeLater so the test thread can answer the confirmation that the click
        // raises.
        SwingUtilities.invokeLater(aceptar::doClick);
        confirmar(f);
        // The empty action presses nothing further. The expected message is the one the save
        // shows.
        String msg = responder(() -> { }, null);
        assertEquals("Proceso Efectuado con exito", msg);
        assertEquals("DIT/0001-0000001", valor("select nro_comprobante from almacen.guiaremision where idalmacen_destino = ? and idtranzaccion = '27'", destino));
        // At the origin, 5 less the 2 transferred leaves 3. The destination stays at 0 until the
        // receipt is confirmed.
        assertEquals(0, new BigDecimal("3").compareTo(stock(1)));
        assertEquals(0, BigDecimal.ZERO.compareTo(stock(destino)));
    }

    /** The transfer saved waits in Confirmacion de Transferencias; confirming its receipt puts the units in the other warehouse. */
    @Test
    public void laTransferenciaEsperaSuConfirmacion() throws Exception {
        frmTransferencias f = llenar("2");
        JButton aceptar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(aceptar::doClick);
        confirmar(f);
        assertEquals("Proceso Efectuado con exito", responder(() -> { }, null));
        // The saved DIT number identifies the pending receipt, found in column 5 of the
        // confirmation grid.
        Object salida = valor("select nro_comprobante from almacen.guiaremision where idalmacen_destino = ? and idtranzaccion = '27'", destino);
        frmConfirmacionTransferencia c = abrir("Almacen", "Confirmacion de Transferencias");
        javax.swing.JTable guias = campo(c, "tblGridDocs");
        int fila = -1;
        for (int r = 0; r < guias.getRowCount(); r++) {
            // The last matching row wins. A single click selects it before jButton1 confirms.
            fila = salida.equals(guias.getValueAt(r, 5)) ? r : fila;
        }
        assertTrue("no receipt listed", fila >= 0);
        clic(guias, fila, 1);
        JButton confirma = campo(c, "jButton1");
        SwingUtilities.invokeLater(confirma::doClick);
        pulsarEn(esperar(org.elretec.amipro.utilidades.JOptionMessage.class, w -> true), "Aceptar");
        assertTrue(responder(() -> { }, null).startsWith("Proceso efectuado"));
        // The receipt is the guide with transaction 17 to destino, beside the exit guide with
        // transaction 27.
        assertEquals("S", valor("select confirm_traslado from almacen.guiaremision where idalmacen_destino = ? and idtranzaccion = '17'", destino));
        assertEquals(0, new BigDecimal("3").compareTo(stock(1)));
        // After confirmation the 2 units appear at the destination, while the origin keeps 3.
        assertEquals(0, new BigDecimal("2").compareTo(stock(destino)));
    }

    /** A line with quantity 0 is refused and nothing is saved. */
    @Test
    public void rechazaUnaLineaSinCantidad() throws Exception {
        frmTransferencias f = llenar("0");
        JButton aceptar = campo(f, "btnAceptar");
        String msg = responder(aceptar::doClick, null);
        assertTrue(msg, msg.startsWith("Una de las cantidades del detalle"));
        assertNull(valor("select idguiaremision from almacen.guiaremision where idalmacen_destino = ?", destino));
        assertEquals(0, new BigDecimal("5").compareTo(stock(1)));
    }

    /** With series asked for (flag 3), the quantity opens the series in stock; the one picked goes with the transfer. */
    @Test
    public void laSerieElegidaViajaConLaTransferencia() throws Exception {
        frmTransferencias f = conSeries();
        // Setting the quantity in conSeries opens this series dialog. Its list holds the 3 series
        // of 000001 in stock.
        frmSelecSerieDetallado s = esperar(frmSelecSerieDetallado.class, w -> true);
        javax.swing.JTable series = campo(s, "tblGridListSeries");
        assertEquals(3, series.getRowCount());
        // Row 1 is the second series, RT300-0002, which Enter adds to the chosen ones.
        enEdt(() -> series.setRowSelectionInterval(1, 1));
        tecla(series, KeyEvent.VK_ENTER);
        enEdt(s::dispose);
        // The chosen series are read from the screen's static ModelSeries, where column 2 holds
        // the series number.
        ModelClass elegidas = frmTransferencias.ModelSeries;
        assertEquals("RT300-0002", elegidas.getValueAt(0, 2));
        JButton aceptar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(aceptar::doClick);
        confirmar(f);
        assertEquals("Proceso Efectuado con exito", responder(() -> { }, null));
        assertEquals(destino, valor("select idalmacen from almacen.series_productos where nroserie = 'RT300-0002'"));
        // The unpicked RT300-0001 stays in warehouse 1.
        assertEquals(1, valor("select idalmacen from almacen.series_productos where nroserie = 'RT300-0001'"));
    }

    /** A series picked and then taken off again (Quitar in the series dialog) stays in the origin warehouse. */
    @Test
    public void laSerieQuitadaNoViaja() throws Exception {
        frmTransferencias f = conSeries();
        frmSelecSerieDetallado s = esperar(frmSelecSerieDetallado.class, w -> true);
        javax.swing.JTable series = campo(s, "tblGridListSeries"), elegidas = campo(s, "tblGridSeries");
        enEdt(() -> series.setRowSelectionInterval(1, 1));
        tecla(series, KeyEvent.VK_ENTER);
        // Selects the only chosen series, row 0, so Quitar takes it off again.
        clic(elegidas, 0, 1);
        pulsar(s, "btnQuitar");
        enEdt(s::dispose);
        JButton aceptar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(aceptar::doClick);
        confirmar(f);
        assertEquals("Proceso Efectuado con exito", responder(() -> { }, null));
        // With no series chosen the transfer is still saved, and RT300-0002 stays in warehouse 1.
        assertEquals(1, valor("select idalmacen from almacen.series_productos where nroserie = 'RT300-0002'"));
    }

    /** Product 000001 with series asked for (flag 3): a line of it whose quantity 1 opens the series in stock. */
    private frmTransferencias conSeries() throws Exception {
        valor("update configuracion.producto set inc_serie = '1' where idproducto = '000001' returning 1");
        valor("insert into sistema.flag_config (idflagconfig, descripcion) values (3, 'SERIES') returning 1");
        // The line starts with quantity 0, so setting it to 1 below is the change that opens the
        // series dialog.
        frmTransferencias f = llenar("000001", "REFRIGERADORA 300L", "1000.00", "0");
        javax.swing.JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> {
            // The code is typed through the grid's cell editor and committed with stopCellEditing,
            // so the edit goes through the table the way a user's would.
            grid.changeSelection(0, 1, false, false);
            grid.editCellAt(0, 1);
            ((JTextField) grid.getEditorComponent()).setText("000001");
            grid.getCellEditor().stopCellEditing();
        });
        ModelClass det = campo(f, "ModelDetalle");
        // Posted rather than waited on, because the change opens the series dialog that the caller
        // then waits for with esperar.
        SwingUtilities.invokeLater(() -> det.setValueAt("1", 0, 5));
        return f;
    }

    /** F1 on the number and a double click on guide DIT/0001-0000001 read it back into the screen. */
    private static void cargar(frmTransferencias f) throws Exception {
        JTextField nro = campo(f, "txtNroComprobante");
        // F1 is delivered straight to each key listener of the number field, on the event thread,
        // which opens the listing of transfer documents.
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.KeyListener k : nro.getKeyListeners()) {
                k.keyPressed(new KeyEvent(nro, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        org.elretec.amipro.listados.frmListadoDocsTransferencias v = esperar(org.elretec.amipro.listados.frmListadoDocsTransferencias.class, w -> true);
        javax.swing.JTable docs = campo(v, "tblGridDocs");
        int fila = -1;
        // Polls up to 100 times, sleeping 50 ms after each pass, for the row whose column 0 is the
        // guide number.
        for (int i = 0; i < 100 && fila < 0; i++, Thread.sleep(50)) {
            for (int r = 0; r < docs.getRowCount(); r++) {
                fila = "DIT/0001-0000001".equals(docs.getValueAt(r, 0)) ? r : fila;
            }
        }
        clic(docs, fila, 2);
        // Waits at most 5 s for the listing to close after the double click, once the guide has
        // been taken into the screen.
        for (int i = 0; i < 100 && v.isShowing(); i++) {
            Thread.sleep(50);
        }
    }

    /** A guide saved with the second motive shows that motive when it is read back. */
    @Test
    public void laGuiaLeidaMuestraSuMotivo() throws Exception {
        frmTransferencias f = llenar("2");
        JComboBox<?> motivo = campo(f, "cmbMotivo");
        enEdt(() -> motivo.setSelectedItem("TRASLADO ENTRE ALMACENES"));
        JButton aceptar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(aceptar::doClick);
        confirmar(f);
        assertEquals("Proceso Efectuado con exito", responder(() -> { }, null));
        // The motive is reset to the first item so that only reading the guide back can set it
        // again. The loop waits for the index to leave 0.
        enEdt(() -> motivo.setSelectedIndex(0));
        cargar(f);
        for (int i = 0; i < 100 && motivo.getSelectedIndex() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("TRASLADO ENTRE ALMACENES", motivo.getSelectedItem());
    }

    /** A transfer read back with F1 on its number and annulled: its units go back to the origin warehouse. */
    @Test
    public void anularLaTransferenciaDevuelveElStock() throws Exception {
        frmTransferencias f = llenar("2");
        JButton aceptar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(aceptar::doClick);
        confirmar(f);
        assertEquals("Proceso Efectuado con exito", responder(() -> { }, null));
        cargar(f);
        JButton anular = campo(f, "btnAnular");
        SwingUtilities.invokeLater(anular::doClick);
        pulsarEn(esperar(org.elretec.amipro.utilidades.JOptionMessage.class, w -> true), "Aceptar");
        assertTrue(responder(() -> { }, null).startsWith("Registro anulado"));
        assertEquals("S", valor("select anulado from almacen.guiaremision where idalmacen_destino = ?", destino));
        // The origin gets its 2 units back, going from 3 to 5, and the destination has none.
        assertEquals(0, new BigDecimal("5").compareTo(stock(1)));
        assertEquals(0, BigDecimal.ZERO.compareTo(stock(destino)));
    }
}
