/*
 * Drives Gestion de Cuentas por Cobrar and the dialogs it opens against the test database, mostly
 * for the client found as "perno". That client's credit FAV/0001-0000003 has idcuenta_xcobrar 1
 * and three instalments. The tests pay, cancel, edit and create credits, then undo their own rows
 * with delete or update statements, so the next test sees the same data. @Before saves the
 * correlativo of receipt series 08/001 and @After writes it back, because printing receipts here
 * advances it.
 */
package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.creditos.Creditos.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Creditos > Gestion de Cuentas por Cobrar: a client's credits, their instalments and payments. */
public class frmGestionCtasxCobrarTest {

    @BeforeClass
    public static void cargar() {
        catalogos();
    }

    /**
     * Holds only the table and where clause, so the same text can serve both the select and the
     * update.
     */
    private static final String RECIBOS = "configuracion.series where id_comprobante = '08' and serie = '001'";
    /**
     * JUnit creates a new instance for each test, so each test saves and restores its own value.
     */
    private Object correlativo;

    @org.junit.Before
    public void recibos() throws Exception {
        correlativo = valor("select correlativo from " + RECIBOS);
    }

    /** The receipts' series goes back to the number it had, for the screens tested after this one. */
    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The replace turns the text into "configuracion.series set correlativo = ? where
        // id_comprobante = '08' and serie = '001'", and the saved value fills the ?.
        valor("with u as (update " + RECIBOS.replace(" where", " set correlativo = ? where") + " returning 1) select count(*) from u", correlativo);
    }

    /** The screen with the credits of the client "perno" found by name. */
    private static frmGestionCtasxCobrar porNombre() throws Exception {
        frmGestionCtasxCobrar f = Pantallas.abrir("Creditos", "Gestion de Cuentas por Cobrar");
        JRadioButton dinamico = campo(f, "rdbDinamico");
        // Switches to the rdbDinamico search before the client's name is typed.
        enEdt(dinamico::doClick);
        escribir(f, "TxtCliente", "perno");
        return f;
    }

    @Test
    public void listaElCreditoDelClienteYSusCuotas() throws Exception {
        frmGestionCtasxCobrar f = porNombre();
        JTable creditos = filas(f, "tblGridCreditos", 1);
        assertEquals("FAV/0001-0000003", creditos.getValueAt(0, 0));
        assertEquals("160.00", creditos.getValueAt(0, 7));
        clic(creditos, 0);
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        assertEquals("60.00", cuotas.getValueAt(1, 9));
        // Instalment 2 (row 1) is overdue ("V") with 60.00 in column 9; it is the one the next
        // test pays, stored with idcuota 2.
        assertEquals("V", cuotas.getValueAt(1, 10));
    }

    @Test
    public void pagaLaCuotaVencidaYAnulaElPago() throws Exception {
        frmGestionCtasxCobrar f = porNombre();
        clic(filas(f, "tblGridCreditos", 1), 0);
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        clic(cuotas, 1);
        frmVisorAmortizCuotas d = abrirDialogo(f, "btnAmortizar", frmVisorAmortizCuotas.class);
        escribir(d, "txtIdCaja", "1");
        // Enter goes to the box, series, collector and currency in that order, as a user would
        // move through the dialog.
        tecla(campo(d, "txtIdCaja"), KeyEvent.VK_ENTER);
        tecla(campo(d, "cmbSerie"), KeyEvent.VK_ENTER);
        escribir(d, "txtCodPersonal", "001");
        tecla(campo(d, "txtCodPersonal"), KeyEvent.VK_ENTER);
        tecla(campo(d, "cmbMoneda"), KeyEvent.VK_ENTER);
        javax.swing.JTextField importe = campo(d, "txtImporteCobrar");
        // 70 is more than the instalment's 60, so the dialog refuses it with a message.
        assertTrue(responder(() -> importe.setText("70"), null).startsWith("EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR"));
        escribir(d, "txtImporteCobrar", "60");
        escribir(d, "txtImporteRecibido", "100");
        tecla(campo(d, "txtImporteRecibido"), KeyEvent.VK_ENTER);
        javax.swing.JButton grabar = campo(d, "btnGrabar");
        // Closing the confirmation without answering must save nothing, which the next line
        // checks.
        responder(grabar::doClick, JOptionPane.CLOSED_OPTION);
        assertEquals(0L, valor("select count(*) from ventas.pagos_cuota where idcuota = 2"));
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).startsWith("Está a punto de confirmar  el pago"));
        // A confirmed payment opens the receipt window; waiting for it ensures the payment has
        // been saved before the queries run.
        esperar(JFrame.class, w -> "COMPROBANTE DE VENTAS".equals(w.getTitle()));
        assertEquals("C", valor("select estado from ventas.cuotas where idcuenta_xcobrar = 1 and nro_cuota = 2"));
        assertEquals(1L, valor("select count(*) from ventas.pagos_cuota where idcuota = 2 and anulado = '0'"));

        // The instalment is selected again so its payments load into tblGridAmortiza.
        clic(cuotas, 1);
        JTable pagos = filas(f, "tblGridAmortiza", 1);
        clic(pagos, 0);
        javax.swing.JButton anular = campo(f, "btnAnular");
        // motivo answers the confirmation and supplies "ERROR DE CAJA" as the reason, which is
        // later read back as the payment's glosa.
        assertTrue(motivo(anular::doClick, "ERROR DE CAJA").startsWith("¿Está seguro que desea anular"));
        assertEquals("Se anulado el pago de la cuota seleccionada", responder(() -> { }, null));
        // The cancelled 60 no longer counts toward the instalment's amortization, which reads
        // 40.00.
        assertEquals(new BigDecimal("40.00"), valor("select amortizacion from ventas.cuotas where idcuenta_xcobrar = 1 and nro_cuota = 2"));
        assertEquals("ERROR DE CAJA", valor("select glosa from ventas.pagos_cuota where idcuota = 2 and anulado = '1'"));
        // Removes both the cancelled payment and its original row, leaving instalment 2 without
        // payments for the other tests.
        valor("with d as (delete from ventas.pagos_cuota where idcuota = 2 returning 1) select count(*) from d");
    }

    @Test
    public void avisaQueElPagoElegidoNoTienePlantilla() throws Exception {
        // Adds two payments to instalment 2: one on receipt series 08/001 and one on type 03
        // series B001.
        valor("with i as (insert into ventas.pagos_cuota (idcuenta_xcobrar, idcuota, nrocuota, idtipcomprobante, serie, nro_documento, monto)"
                + " values (1, 2, 2, '08', '001', '0000901', 10), (1, 2, 2, '03', 'B001', '0000902', 10) returning 1) select count(*) from i");
        // Deactivating every type 03 series leaves the second payment's document type without a
        // usable template.
        valor("with u as (update configuracion.series set id_estado = '0' where id_comprobante = '03' returning 1) select count(*) from u");
        try {
            frmGestionCtasxCobrar f = porNombre();
            clic(filas(f, "tblGridCreditos", 1), 0);
            clic(filas(f, "tblGridCuotas", 3), 1);
            JTable pagos = filas(f, "tblGridAmortiza", 2);
            // Row order is not fixed, so the receipt row is found by its "RBO" prefix.
            int recibo = String.valueOf(pagos.getValueAt(0, 0)).startsWith("RBO") ? 0 : 1;
            clic(pagos, recibo);
            // Waits until choosing the receipt has loaded its template, so the next selection
            // starts from a loaded state.
            for (int i = 0; i < 100 && campo(f, "Plantilla") == null; i++) {
                Thread.sleep(50);
            }
            clic(pagos, 1 - recibo);
            // Gives the other payment's selection time to finish loading before printing.
            Thread.sleep(1000);
            javax.swing.JButton imprimir = campo(f, "btnImprimir");
            assertTrue(responder(imprimir::doClick, null).startsWith("El tipo de Comprobante seleccionado"));
        } finally {
            valor("with u as (update configuracion.series set id_estado = '1' where id_comprobante = '03' returning 1) select count(*) from u");
            valor("with d as (delete from ventas.pagos_cuota where idcuota = 2 returning 1) select count(*) from d");
        }
    }

    @Test
    public void daUnaLetraAlClienteConSuVendedor() throws Exception {
        frmGestionCtasxCobrar f = Pantallas.abrir("Creditos", "Gestion de Cuentas por Cobrar");
        // Client 41234567 is stored as idcliente '3'.
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        frmGenCuotas d = abrirDialogo(f, "jButton6", frmGenCuotas.class);
        escribir(d, "txtIdproducto", "000001");
        escribir(d, "txtTotal", "500");
        escribir(d, "txtintervaloDias", "30");
        escribir(d, "txtDiasGracia", "0");
        escribir(d, "txtReferencia", "PRESTAMO PERSONAL");
        javax.swing.JButton grabar = campo(d, "btnGrabar");
        // Without a collector the bill is refused before anything is saved.
        assertEquals("Seleccione correctamente el Vendedor", responder(grabar::doClick, null));
        escribir(d, "txtCodPersonal", "001");
        assertEquals("Proceso Eefectado con exito", confirmar(d, "btnGrabar"));
        // The new bill is an account with tipo 'L' holding one instalment of the 500 typed.
        assertEquals(new BigDecimal("500.00"), valor("select q.importe from ventas.cuentas_xcobrar c join ventas.cuotas q using (idcuenta_xcobrar)"
                + " where c.idcliente = '3' and c.tipo = 'L' and c.glosa = 'PRESTAMO PERSONAL'"));
        assertEquals("LETRA", filas(f, "tblGridCreditos", 1).getValueAt(0, 0));
        // The instalments are found through their accounts, so they must be deleted while those
        // accounts still exist.
        valor("with d as (delete from ventas.cuotas where idcuenta_xcobrar in (select idcuenta_xcobrar from ventas.cuentas_xcobrar"
                + " where idcliente = '3') returning 1) select count(*) from d");
        valor("with d as (delete from ventas.cuentas_xcobrar where idcliente = '3' returning 1) select count(*) from d");
    }

    @Test
    public void editaElInteresDeUnaCuotaYLaAnula() throws Exception {
        frmGestionCtasxCobrar f = porNombre();
        clic(filas(f, "tblGridCreditos", 1), 0);
        // Selects instalment 3 (row 2), which has 100 and no interest.
        clic(filas(f, "tblGridCuotas", 3), 2);
        frmEditarCuotas d = abrirDialogo(f, "btnEditar", frmEditarCuotas.class);
        javax.swing.JTextField interes = campo(d, "txtInteres");
        assertEquals("0.00", interes.getText());
        enEdt(() -> {
            try {
                // Inserting "1" in front of "0.00" gives "10.00", so the total becomes 100 + 10 =
                // 110.00.
                interes.getDocument().insertString(0, "1", null);
            } catch (javax.swing.text.BadLocationException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("110.00", ((javax.swing.JTextField) campo(d, "txtTotalCuota")).getText());
        javax.swing.JButton aceptar = campo(d, "btnAceptar");
        assertEquals("Se actualizado correctamente", responder(aceptar::doClick, null));
        String cuota = "select %s from ventas.cuotas where idcuenta_xcobrar = 1 and nro_cuota = 3";
        assertEquals(new BigDecimal("110.00"), valor(String.format(cuota, "importe")));
        enEdt(d::dispose);

        // jButton10 cancels the instalment still selected in the grid.
        javax.swing.JButton anular = campo(f, "jButton10");
        assertTrue(responder(anular::doClick, JOptionPane.YES_OPTION).startsWith("¿Está seguro que desea anular la cuota"));
        assertEquals("La Cuota Ha sido Anulada", responder(() -> { }, null));
        assertEquals("E", valor(String.format(cuota, "estado")));
        // Puts instalment 3 back to 100, no interest and state 'P' for the other tests.
        valor("with u as (update ventas.cuotas set importe = 100, interes = 0, estado = 'P' where idcuenta_xcobrar = 1"
                + " and nro_cuota = 3 returning 1) select count(*) from u");
    }

    @Test
    public void registraUnAnticipoDelClienteYLoCompleta() throws Exception {
        frmGestionCtasxCobrar f = porNombre();
        clic(filas(f, "tblGridCreditos", 1), 0);
        frmRegistraAnticipos d = abrirDialogo(f, "btnAgregar", frmRegistraAnticipos.class);
        escribir(d, "txtCodPersonal", "001");
        escribir(d, "txtIdproducto", "000001");
        escribir(d, "txtImporteCobrar", "200");
        escribir(d, "txtImporteRecibido", "200");
        escribir(d, "txtGlosa", "SEPARACION REFRIGERADORA");
        // numerar fills in the receipt numbering before saving.
        numerar(d);
        assertEquals("Proceso Eefectado con exito", confirmar(d, "btnGrabar"));
        esperar(JFrame.class, w -> "COMPROBANTE DE VENTAS".equals(w.getTitle()));
        String anticipo = "select %s from ventas.v_lista_cab_ctas_x_cobrar where documento = 'Anticipo' and idcliente = '2'";
        // The new advance shows its 200 as payments in v_lista_cab_ctas_x_cobrar.
        assertEquals(new BigDecimal("200.00"), valor(String.format(anticipo, "pagos")));

        Thread.sleep(500);
        // Typing the name again reloads the list, which now holds the original credit and the
        // advance.
        escribir(f, "TxtCliente", "perno");
        JTable creditos = filas(f, "tblGridCreditos", 2);
        // Row order is not fixed, so the advance row is found by its "Anticipo" label.
        int fila = "Anticipo".equals(creditos.getValueAt(0, 0)) ? 0 : 1;
        clic(creditos, fila);
        frmGeneraCuotaAnticipo c = abrirDialogo(f, "jButton5", frmGeneraCuotaAnticipo.class);
        javax.swing.JTextField nro = campo(c, "txtNroComprobante");
        // The completion dialog fills its receipt number in the background, without the user
        // choosing the receipt type again.
        for (int i = 0; i < 100 && nro.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse("the receipt's number without choosing its type again", nro.getText().isEmpty());
        escribir(c, "txtImporteCobrar", "150");
        escribir(c, "txtImporteRecibido", "150");
        numerar(c);
        assertEquals("Proceso Efectuado con exito", confirmar(c, "btnGrabar"));
        // 200 from the first payment plus 150 from this one gives 350.00.
        assertEquals(new BigDecimal("350.00"), valor(String.format(anticipo, "pagos")));
        // Two distinct numbers in series 001 show that each payment received its own receipt
        // number.
        assertEquals(2L, valor("select count(distinct p.nro_documento) from ventas.pagos_cuota p join ventas.cuentas_xcobrar c"
                + " using (idcuenta_xcobrar) where c.documento = 'Anticipo' and p.serie = '001' and p.nro_documento <> ''"));
        // Rows with idcuenta_xcobrar above 1 are the ones this test created; payments go first,
        // then instalments, then the accounts they belong to.
        valor("with d as (delete from ventas.pagos_cuota where idcuenta_xcobrar > 1 returning 1) select count(*) from d");
        valor("with d as (delete from ventas.cuotas where idcuenta_xcobrar > 1 returning 1) select count(*) from d");
        valor("with d as (delete from ventas.cuentas_xcobrar where idcuenta_xcobrar > 1 returning 1) select count(*) from d");
    }

    @Test
    public void cambiaElProductoYLaGlosaDeUnAnticipo() throws Exception {
        // Adds an advance (tipo 'A') for client 2 with glosa SEPARACION, so the edit dialog has
        // one to load.
        valor("with i as (insert into ventas.cuentas_xcobrar (documento, tipo, idcliente, iddircliente, idruta, idproducto, idpersonal, glosa)"
                + " values ('Anticipo', 'A', '2', '1', 1, '000001', '001', 'SEPARACION') returning 1) select count(*) from i");
        frmGestionCtasxCobrar f = porNombre();
        JTable creditos = filas(f, "tblGridCreditos", 2);
        int fila = "Anticipo".equals(creditos.getValueAt(0, 0)) ? 0 : 1;
        clic(creditos, fila);
        frmEditAnticipo d = abrirDialogo(f, "mnuEditAnticipo", frmEditAnticipo.class);
        javax.swing.JTextField glosa = campo(d, "txtGlosa");
        // The dialog loads in the background; the loop ends once the stored glosa appears.
        for (int i = 0; i < 100 && !"SEPARACION".equals(glosa.getText()); i++) {
            Thread.sleep(50);
        }
        // The RUC shown is client 2's.
        assertEquals("20456789012", ((javax.swing.JTextField) campo(d, "txtRucCliente")).getText());
        escribir(d, "txtGlosa", "SEPARACION COCINA");
        escribir(d, "txtIdproducto", "000002");
        assertEquals("Proceso efectuado con exito", confirmar(d, "btnGrabar"));
        assertEquals("SEPARACION COCINA", valor("select glosa from ventas.cuentas_xcobrar where tipo = 'A'"));
        assertEquals("000002", valor("select idproducto from ventas.cuentas_xcobrar where tipo = 'A'"));
        valor("with d as (delete from ventas.cuentas_xcobrar where tipo = 'A' returning 1) select count(*) from d");
    }
}
