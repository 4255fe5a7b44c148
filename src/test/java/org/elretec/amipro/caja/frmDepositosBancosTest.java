/*
 * Drives the bank operations screen and the bank transfers screen through their Swing fields
 * against the live database, checking the message box text and the rows written to
 * caja.movimientos. Before each test the last number of every series is saved as text, and
 * afterwards the screens are closed, the movements are deleted and the numbers are put back, so
 * one run does not shift the numbering of the next. Only movements whose glosa starts with T10 are
 * deleted, so every glosa typed here keeps that prefix. A screen must go through preparar before
 * anything else is typed, because its combos and series load after it opens.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Operaciones Bancarias (deposits and withdrawals) and Transferencias de Bancos. */
public class frmDepositosBancosTest {

    /** The last numbers of the series, which the operations move on. */
    private Object series;

    @Before
    public void guardar() throws Exception {
        // Packs every series into one comma list of key:number, where the key is the store,
        // document type and series joined together; a series with key K at number 41 adds the
        // entry K:41.
        series = valor("select string_agg(idtienda || id_comprobante || serie || ':' || correlativo, ',') from configuracion.series");
    }

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        // Wrapping the delete in a CTE that ends in a select count lets valor run it as a query
        // that returns one value.
        valor("with d as (delete from caja.movimientos where glosa like 'T10%' returning 1) select count(*) from d");
        // Splits the saved list on commas and each entry on the colon, then sets each series whose
        // joined key equals the part before the colon back to the number after it.
        valor("with u as (update configuracion.series s set correlativo = split_part(x, ':', 2)::int from unnest(string_to_array(?, ',')) x"
                + " where s.idtienda || s.id_comprobante || s.serie = split_part(x, ':', 1) returning 1) select count(*) from u", series);
    }

    private static String cuenta(String nombre) throws Exception {
        // The id comes back as text because it is typed into a text field; an account missing from
        // the database makes toString throw, so the test fails at once.
        return valor("select idcaja::text from configuracion.caja where descripcion = ?", nombre).toString();
    }

    private static Object saldo(String cuenta) throws Exception {
        // The id is held as text, so it is cast back to integer to match the view's column.
        return valor("select saldo from caja.v_listar_bancos where idcaja = ?::integer", cuenta);
    }

    /** Waits for the chained combos and types the account (Enter looks it up). */
    private static void preparar(Object f, String campoCuenta, String cuenta, String combo) throws Exception {
        JComboBox c = campo(f, combo);
        // The combo holds a ComboBoxDataModel only once its data has loaded, and the series field
        // fills in the same way, so the account is typed only after both are ready.
        hasta(() -> c.getModel() instanceof ComboBoxDataModel);
        JTextField serie = campo(f, "txtSerie");
        hasta(() -> !serie.getText().isEmpty());
        escribir(f, campoCuenta, cuenta);
        // Enter in the account field looks the account up; the callers then wait for the balance
        // to show before they go on.
        tecla(campo(f, campoCuenta), KeyEvent.VK_ENTER);
    }

    @Test
    public void depositaYNoRetiraMasQueElSaldo() throws Exception {
        String soles = cuenta("BCP CTA CTE SOLES");
        frmDepositosBancos f = Pantallas.abrir("Caja", "Operaciones Bancarias");
        preparar(f, "txtIdBanco_destino", soles, "cmbOperacion");
        JTextField saldo = campo(f, "txtSaldo");
        hasta(() -> !saldo.getText().isEmpty());
        escribir(f, "txtImporte", "500");
        escribir(f, "txtNroOperacion", "OP-1");
        escribir(f, "txtGlosa", "T10 DEPOSITO");
        JXDatePicker fecha = campo(f, "txtfecCobranza");
        // The date picker is a Swing component, so it is set on the event thread.
        enEdt(() -> fecha.setDate(new GregorianCalendar(2026, 0, 15).getTime()));
        AbstractButton grabar = campo(f, "btnGrabar");
        assertEquals("Deposito Efectuado con exito", responder(grabar::doClick, null));
        // BigDecimal.equals also compares scale, so the stored amount must be written with two
        // decimals here.
        assertEquals(new BigDecimal("500.00"), valor("select ingresos from caja.movimientos where glosa = 'T10 DEPOSITO' and idcaja = ?::integer", soles));
        assertEquals("2026-01-15", valor("select fecha_mov::date::text from caja.movimientos where glosa = 'T10 DEPOSITO'"));

        JComboBox operacion = campo(f, "cmbOperacion");
        // The second operation, with 800, must be refused and leave no row, so the account's
        // balance must be under 800.
        enEdt(() -> operacion.setSelectedIndex(1));
        escribir(f, "txtImporte", "800");
        escribir(f, "txtGlosa", "T10 RETIRO");
        assertTrue(responder(grabar::doClick, null).startsWith("La operacion no puede efectuarce"));
        // count(*) comes back as a Long, hence 0L.
        assertEquals(0L, valor("select count(*) from caja.movimientos where glosa = 'T10 RETIRO'"));
    }

    @Test
    public void dobleClicTrasBuscarLaCuentaAbreLaDeLaFila() throws Exception {
        frmDepositosBancos f = Pantallas.abrir("Caja", "Operaciones Bancarias");
        preparar(f, "txtIdBanco_destino", cuenta("BCP CTA CTE SOLES"), "cmbOperacion");
        JTextField saldo = campo(f, "txtSaldo");
        hasta(() -> !saldo.getText().isEmpty());
        JTable bancos = campo(f, "tblBancos");
        enEdt(() -> bancos.setRowSelectionInterval(1, 1));
        // A click event with a click count of 2 at a point inside the grid stands in for a double
        // click on the selected row.
        abre(() -> bancos.dispatchEvent(new MouseEvent(bancos, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        frmListarOperacionesBancos v = esperar(frmListarOperacionesBancos.class, w -> true);
        // The title is built from the first column of the row that was clicked.
        assertEquals("OPERACIONES DE LA CUENTA " + bancos.getValueAt(1, 0), v.getTitle());
    }

    @Test
    public void transfiereEntreCuentasDistintas() throws Exception {
        String soles = cuenta("BCP CTA CTE SOLES");
        String dolares = cuenta("BCP CTA CTE DOLARES");
        BigDecimal antes = (BigDecimal) saldo(dolares);
        frmOperacionesBacos f = Pantallas.abrir("Caja", "Transferencias de Bancos");
        // The transfer screen has no operation combo, so its currency combo is the one awaited.
        preparar(f, "txtIdBanco_origen", soles, "cmbMoneda");
        // The same account as origin and destination is refused before anything is written.
        escribir(f, "txtIdBanco_destino", soles);
        escribir(f, "txtImporte", "37.50");
        escribir(f, "txtGlosa", "T10 TRANSFERENCIA");
        AbstractButton grabar = campo(f, "btnGrabar");
        assertTrue(responder(grabar::doClick, null).startsWith("Operacion Incorrecta"));

        escribir(f, "txtIdBanco_destino", dolares);
        JXDatePicker fecha = campo(f, "txtfecCobranza");
        enEdt(() -> fecha.setDate(new GregorianCalendar(2026, 0, 15).getTime()));
        assertEquals("Transferencia Efectuada", responder(grabar::doClick, null));
        assertEquals("2026-01-15", valor("select string_agg(distinct fecha_mov::date::text, ',') from caja.movimientos where glosa = 'T10 TRANSFERENCIA'"));
        // soles into a dollar account at the seeded 3.75
        assertEquals(antes.add(new BigDecimal("10.00")), saldo(dolares));
        // The origin account is charged the full 37.50 as negative ingresos, while the dollar
        // account gains 37.50 / 3.75 = 10.00.
        assertEquals(new BigDecimal("-37.50"), valor("select ingresos from caja.movimientos where glosa = 'T10 TRANSFERENCIA' and idcaja = ?::integer", soles));
    }

    /** Two deposits and two transfers in a row each take the next number of their series (Enter in the series asks for it). */
    @Test
    public void numeraLasOperacionesSeguidas() throws Exception {
        String soles = cuenta("BCP CTA CTE SOLES");
        frmDepositosBancos d = Pantallas.abrir("Caja", "Operaciones Bancarias");
        preparar(d, "txtIdBanco_destino", soles, "cmbOperacion");
        frmOperacionesBacos t = Pantallas.abrir("Caja", "Transferencias de Bancos");
        preparar(t, "txtIdBanco_origen", soles, "cmbMoneda");
        escribir(t, "txtIdBanco_destino", cuenta("BCP CTA CTE DOLARES"));
        // The list saves on the deposit screen twice and then on the transfer screen twice,
        // pressing Enter in the series field before each save.
        for (Object f : new Object[]{d, d, t, t}) {
            tecla(campo(f, "txtSerie"), KeyEvent.VK_ENTER);
            escribir(f, "txtImporte", "10");
            escribir(f, "txtGlosa", "T10 NUMERO " + f.getClass().getSimpleName());
            AbstractButton grabar = campo(f, "btnGrabar");
            assertTrue(responder(grabar::doClick, null).contains("Efectuad"));
        }
        for (String pantalla : new String[]{"frmDepositosBancos", "frmOperacionesBacos"}) {
            // For each screen, two distinct numbers whose max minus min is 1 show that the two
            // saves took consecutive numbers; the screen's name is the assertion message.
            assertEquals(pantalla, "1 2", valor("select max(nro_documento::int) - min(nro_documento::int) || ' ' || count(distinct nro_documento)"
                    + " from caja.movimientos where glosa = ?", "T10 NUMERO " + pantalla));
        }
    }
}
