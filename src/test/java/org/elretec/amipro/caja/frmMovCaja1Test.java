/*
 * Drives the Movimientos de Caja screen on box 1: abrir opens it and searches the box, agregar
 * opens frmAddMovCaja from it, and motivo loads a reason code in that dialog. The tests add an
 * outflow and annul it, refuse a movement whose reason is not loaded, close the box with the Z
 * settlement, take in the online operations once, and print the count report. Receipt numbers come
 * from series R001, whose correlativo serie reads before and after a save. The @After method
 * closes the windows and removes the movements, details and sales documents the tests create.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Movimientos de Caja: a box's movements of the day, added in frmAddMovCaja, annulled and settled. */
public class frmMovCaja1Test {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        // Detail rows of the 'Z->' movements are deleted in the same statement as the movements.
        // That statement covers both the T10 movements the dialog saves and the 'Z->' ones the
        // online operations create.
        valor("with x as (delete from caja.det_movimientos where idmovcaja in (select idmovcaja from caja.movimientos where glosa like 'Z->%')),"
                + " d as (delete from caja.movimientos where glosa like 'T10%' or glosa like 'Z->%' returning 1) select count(*) from d");
        valor("with d as (delete from ventas.facturacion where idfacturacion like 'T10%' returning 1) select count(*) from d");
    }

    private static frmMovCaja1 abrir() throws Exception {
        frmMovCaja1 f = Pantallas.abrir("Caja", "Movimientos de Caja");
        escribir(f, "txtIdCajaMov", "1");
        pulsar(f, "btnBuscar");
        return f;
    }

    /** Opens frmAddMovCaja from the screen's Agregar and waits for its combos. */
    private static frmAddMovCaja agregar(frmMovCaja1 f) throws Exception {
        abre(((AbstractButton) campo(f, "btnAgregar"))::doClick);
        frmAddMovCaja d = esperar(frmAddMovCaja.class, w -> true);
        JComboBox tipos = campo(d, "cmbTipMov");
        // The dialog is ready once the type combo carries a ComboBoxDataModel, so the tests wait
        // for that before touching the combo.
        hasta(() -> tipos.getModel() instanceof ComboBoxDataModel);
        return d;
    }

    private static void motivo(frmAddMovCaja d, String codigo) throws Exception {
        escribir(d, "txtIdMotivo", codigo);
        // Enter on the code starts the lookup, and a filled txtNomMotivo shows the reason was
        // found.
        tecla(campo(d, "txtIdMotivo"), KeyEvent.VK_ENTER);
        JTextField nombre = campo(d, "txtNomMotivo");
        hasta(() -> !nombre.getText().isEmpty());
    }

    private static Object serie() throws Exception {
        // Reads the current correlativo of series R001 for store 001 and voucher type '08'. The
        // dialog proposes the next number, and a save moves the counter to it.
        return valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '08' and serie = 'R001'");
    }

    @Test
    public void agregaUnaSalidaYLaAnula() throws Exception {
        frmMovCaja1 f = abrir();
        frmAddMovCaja d = agregar(f);
        int antes = ((Number) serie()).intValue();
        escribir(d, "txtSerieComprobante", "R001");
        tecla(campo(d, "txtSerieComprobante"), KeyEvent.VK_ENTER);
        // Enter on the series proposes correlativo + 1, padded to seven digits: a correlativo of
        // 41 shows as 0000042.
        assertEquals(String.format("%07d", antes + 1), ((JTextField) campo(d, "txtNroComprobante")).getText());
        motivo(d, "004");
        escribir(d, "txtReferencia", "T10 PAGO DE LUZ");
        escribir(d, "txtImporte", "25.00");
        pulsar(d, "jButton3");
        // Saving hides the dialog. The empty task on the event thread then lets work queued before
        // it, such as the grid refresh, run before the screen is read.
        hasta(() -> !d.isVisible());
        enEdt(() -> { });

        // Reason 004 stores the 25 as negative ingresos, -25.00, and txtSalidas_s shows the same
        // figure. The series counter has moved by exactly one.
        assertEquals(new BigDecimal("-25.00"), valor("select ingresos from caja.movimientos where glosa = 'T10 PAGO DE LUZ' and estado = 'A'"));
        assertEquals(antes + 1, ((Number) serie()).intValue());
        JTable grid = campo(f, "tblGridMovimientos");
        assertEquals(1, grid.getRowCount());
        assertEquals("-25.00", ((JTextField) campo(f, "txtSalidas_s")).getText());

        // Annulling needs a selected row and a confirmed dialog. The row then leaves the grid,
        // while the database keeps it with estado 'N'.
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        abre(((AbstractButton) campo(f, "btnQuitar"))::doClick);
        confirmar(true);
        hasta(() -> grid.getRowCount() == 0);
        assertEquals("N", valor("select estado from caja.movimientos where glosa = 'T10 PAGO DE LUZ'"));
    }

    @Test
    public void sinMotivoNoSeGraba() throws Exception {
        frmAddMovCaja d = agregar(abrir());
        escribir(d, "txtSerieComprobante", "R001");
        tecla(campo(d, "txtSerieComprobante"), KeyEvent.VK_ENTER);
        escribir(d, "txtReferencia", "T10 SIN MOTIVO");
        escribir(d, "txtImporte", "10.00");
        // With the reason code empty, saving is refused with this message.
        assertEquals("Seleccione Motivo/Concepto del Movimiento", responder(((AbstractButton) campo(d, "jButton3"))::doClick, null));
        // A code typed without Enter leaves the reason unloaded, and changing the movement type
        // does not help. The same message comes back, and no row with this glosa is stored.
        escribir(d, "txtIdMotivo", "004");
        JComboBox tipos = campo(d, "cmbTipMov");
        enEdt(() -> tipos.setSelectedIndex(1));
        assertEquals("Seleccione Motivo/Concepto del Movimiento", responder(((AbstractButton) campo(d, "jButton3"))::doClick, null));
        assertEquals(0L, valor("select count(*) from caja.movimientos where glosa = 'T10 SIN MOTIVO'"));
    }

    @Test
    public void elCierreZBloqueaLaCaja() throws Exception {
        frmMovCaja1 f = abrir();
        frmAddMovCaja d = agregar(f);
        escribir(d, "txtSerieComprobante", "R001");
        tecla(campo(d, "txtSerieComprobante"), KeyEvent.VK_ENTER);
        motivo(d, "003");
        escribir(d, "txtReferencia", "T10 OTRO INGRESO");
        escribir(d, "txtImporte", "40.00");
        pulsar(d, "jButton3");
        hasta(() -> !d.isVisible());
        enEdt(() -> { });
        assertEquals("40.00", ((JTextField) campo(f, "txtIngreresos_s")).getText());

        // Confirming the Z settlement marks the movement with liquida 'S' and disables Agregar and
        // Quitar. After that, no movement can be added or annulled from the screen.
        abre(((AbstractButton) campo(f, "btnLiquida"))::doClick);
        confirmar(true);
        AbstractButton agregar = campo(f, "btnAgregar");
        hasta(() -> !agregar.isEnabled());
        assertFalse(((AbstractButton) campo(f, "btnQuitar")).isEnabled());
        assertEquals("S", valor("select liquida from caja.movimientos where glosa = 'T10 OTRO INGRESO'"));
    }

    @Test
    public void ingresaLasOperacionesEnLineaUnaVez() throws Exception {
        // Inserts a sales document of total 80 with no estado given, for the online operations to
        // pick up.
        valor("with i as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente,"
                + " total, idtipventa) values ('T10L', 'BVT 0101-9', '03', '0101', '9', 'C1', 'CLIENTE LINEA', 80, 1) returning 1) select count(*) from i");
        frmMovCaja1 f = abrir();
        abre(((AbstractButton) campo(f, "btnOperaciones"))::doClick);
        frmOpLiquidacionCaja d = esperar(frmOpLiquidacionCaja.class, w -> true);
        // Ingresar creates a movement in box 1 whose glosa starts with 'Z->', plus a detail row
        // pointing at T10L with importe 80.00. A second press of Operaciones is refused while that
        // movement stands.
        pulsar(d, "btnIngresar");
        hasta(() -> !d.isVisible());
        enEdt(() -> { });
        assertEquals(new BigDecimal("80.00"), valor("select x.importe from caja.movimientos m join caja.det_movimientos x"
                + " on x.idmovcaja = m.idmovcaja where x.idfacturacion = 'T10L' and m.glosa like 'Z->%' and m.idcaja = 1"));
        assertEquals(1, ((JTable) campo(f, "tblGridMovimientos")).getRowCount());
        assertEquals("Ingreso por operaciones en linea ya ha sido realizadas\nAnule la operacion anterior si desea  generar nuevamente",
                responder(((AbstractButton) campo(f, "btnOperaciones"))::doClick, null));
    }

    @Test
    public void elArqueoMuestraLosMovimientosDelDia() throws Exception {
        // A movement with operation '003' and ingresos 12.5 must appear in the printed count under
        // OTROS INGRESOS, formatted as 12.50.
        valor("with i as (insert into caja.movimientos (idcaja, idoperacion, glosa, ingresos) values (1, '003', 'T10 ARQUEO', 12.5)"
                + " returning 1) select count(*) from i");
        frmMovCaja1 f = abrir();
        pulsar(f, "btnEjecutar");
        String texto = informe();
        assertTrue(texto, texto.contains("OTROS INGRESOS") && texto.contains("12.50"));
    }
}
