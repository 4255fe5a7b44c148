/*
 * Drives Caja > Ingresos Diversos. A new receipt of type 08, series 0001 in box 1 is paid in full
 * and saved, a short payment is refused, a receipt inserted straight into the database is
 * annulled, and a saved receipt is reopened, its gloss changed and saved again. The screen loads
 * data in the background, so the tests poll with hasta until combos, labels and grids are filled,
 * and key presses go to the fields' listeners through tecla. Every row a test creates has a gloss
 * starting with T10 or the id T10D, which the after-step uses to delete them.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.configuracion.BuscarProducto;
import org.junit.After;
import org.junit.Test;

/** Ingresos Diversos: a sundry income saved as a cash sale with its payment movement and receipt, and annulled. */
public class frmIngresosDiversosTest {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        // The payments are selected first in m so their movement and sale ids are known; details,
        // payments and sale lines are deleted in this statement, and the sales in the next one,
        // once the rows that refer to them are gone.
        valor("with m as (select idmovimiento, idfacturacion from ventas.pagos_cuota where glosa like 'T10%'),"
                + " a as (delete from caja.det_pagos_movimiento where idmovimiento in (select idmovimiento from m)),"
                + " b as (delete from ventas.pagos_cuota where idmovimiento in (select idmovimiento from m)),"
                + " c as (delete from ventas.det_facturacion where idfacturacion in (select idfacturacion from m) or idfacturacion = 'T10D')"
                + " select count(*) from m");
        valor("with d as (delete from ventas.facturacion where glosa like 'T10%' returning 1) select count(*) from d");
    }

    /** Opens the screen and waits for its combos. */
    private static frmIngresosDiversos abrir() throws Exception {
        frmIngresosDiversos f = Pantallas.abrir("Caja", "Ingresos Diversos");
        JComboBox tarjetas = campo(f, "cmbTarjeta");
        JComboBox tipos = campo(f, "cmbTipComp");
        JLabel cambio = campo(f, "txtTipoCambio");
        // The screen counts as loaded once both combos have ComboBoxDataModel models and the
        // exchange-rate label has text; hasta stops after 5 s without failing, so a slow load
        // shows up in a later assertion.
        hasta(() -> tarjetas.getModel() instanceof ComboBoxDataModel && tipos.getModel() instanceof ComboBoxDataModel
                && !cambio.getText().isEmpty());
        return f;
    }

    /** Opens the screen, waits for its combos and starts a new document in box 1, RBO 0001. */
    private static frmIngresosDiversos nuevo() throws Exception {
        frmIngresosDiversos f = abrir();
        pulsar(f, "jButton1");
        escribir(f, "txtIdCaja", "1");
        // Enter on the box id loads the box; the wait ends when txtCajaMov has text and the
        // IdCodTurno field can be read, with campoSinError turning a failed lookup into null so it
        // can be polled.
        tecla(campo(f, "txtIdCaja"), KeyEvent.VK_ENTER);
        JTextField caja = campo(f, "txtCajaMov");
        hasta(() -> !caja.getText().isEmpty() && campoSinError(f, "IdCodTurno") != null);
        ComboBoxDataModel tipos = campo(f, "cboTipComp");
        // Type 08 is chosen through the combo's model, and Enter on the series then fills in the
        // next receipt number.
        enEdt(() -> tipos.setSelectedValue("08"));
        escribir(f, "txtSerie", "0001");
        tecla(campo(f, "txtSerie"), KeyEvent.VK_ENTER);
        return f;
    }

    private static Object campoSinError(Object f, String nombre) {
        try {
            return campo(f, nombre);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Correlativo of series 0001, type 08, store 001; saving one receipt must raise it by exactly
     * one.
     */
    private static int serie() throws Exception {
        return ((Number) valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '08' and serie = '0001'")).intValue();
    }

    @Test
    public void grabaElIngresoConSuReciboYPago() throws Exception {
        int antes = serie();
        frmIngresosDiversos f = nuevo();
        // For a correlativo of 41, nro is "0000042", the number expected after RBO/0001- on the
        // printed receipt.
        String nro = String.format("%07d", antes + 1);
        // the field drops its leading zeros while it has the focus, and pads them back when it loses it
        assertEquals(antes + 1, Integer.parseInt(((JTextField) campo(f, "txtNroComprobante")).getText()));
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        // F1 on the product field opens the product search modally, so it is started through abre,
        // and the choice is made from the test thread; the empty task afterwards runs before the
        // amount due is read.
        abre(BuscarProducto.pulsacion(campo(f, "txtCodProducto"), KeyEvent.VK_F1));
        BuscarProducto.elegir("COCINA");
        enEdt(() -> { });
        assertEquals("600.00", ((JTextField) campo(f, "txtImporteCobrar")).getText());
        escribir(f, "txtGlosa", "T10 INGRESO VARIOS");
        escribir(f, "txtImporteRecibido", "600");
        // Enter on the received amount adds the payment row when the amount covers what is due.
        tecla(campo(f, "txtImporteRecibido"), KeyEvent.VK_ENTER);
        assertEquals(1, ((JTable) campo(f, "tblGrid")).getRowCount());

        assertEquals("Proceso efectuado con exito", responder(((AbstractButton) campo(f, "btnGrabar"))::doClick, null));
        // informe waits for the report viewer and returns every text element, one per line.
        String recibo = informe();
        assertTrue(recibo, recibo.contains("JUAN PEREZ QUISPE") && recibo.contains("COCINA 4 HORNILLAS") && recibo.contains("RBO/0001-" + nro));
        // The movement id ties the checks together: its sale is a type-1 sale with total 600.00
        // and product 000002, and its payment detail has form 03.
        Object mov = valor("select idmovimiento from ventas.pagos_cuota where glosa = 'T10 INGRESO VARIOS' and tip_mov_ing = 'I' and monto = 600");
        assertNotNull(mov);
        assertEquals(new BigDecimal("600.00"), valor("select f.total from ventas.facturacion f join ventas.pagos_cuota p on p.idfacturacion = f.idfacturacion"
                + " join ventas.det_facturacion d on d.idfacturacion = f.idfacturacion and d.idproducto = '000002' where p.idmovimiento = ? and f.idtipventa = 1", mov));
        assertEquals("03", valor("select idformapago from caja.det_pagos_movimiento where idmovimiento = ?", mov));
        assertEquals(antes + 1, serie());
    }

    @Test
    public void unPagoMenorAlImporteNoSeAgrega() throws Exception {
        frmIngresosDiversos f = nuevo();
        escribir(f, "txtImporteCobrar", "600.00");
        escribir(f, "txtImporteRecibido", "500");
        JTextField recibido = campo(f, "txtImporteRecibido");
        // The Enter press built by pulsacion is handed to responder so the message it raises is
        // captured; 500 against 600.00 is refused, and no row is added.
        String m = responder(BuscarProducto.pulsacion(recibido, KeyEvent.VK_ENTER), null);
        assertTrue(m, m.startsWith("el valor del vuelto no pude ser mayor a cero"));
        assertEquals(0, ((JTable) campo(f, "tblGrid")).getRowCount());
    }

    @Test
    public void anulaElIngresoYSuVenta() throws Exception {
        // Seeds a receipt directly: sale T10D of 50 with one line and an income payment, each
        // inserted from f so they exist only if the sale was inserted; the gloss T10 ANULAR lets
        // the cleanup find them.
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente, total, glosa)"
                + " values ('T10D', 'RBO/0001-00000099', '08', '0001', '00000099', '3', 'JUAN PEREZ QUISPE', 50, 'T10 ANULAR') returning 1),"
                + " d as (insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, cantidad, precio, importe)"
                + " select 'T10D', 1, '000002', 'COCINA 4 HORNILLAS', 1, 50, 50 from f)"
                + " insert into ventas.pagos_cuota (idfacturacion, tip_mov_ing, serie, nro_documento, idcaja, monto, glosa)"
                + " select 'T10D', 'I', '0001', '00000099', 1, 50, 'T10 ANULAR' from f returning idmovimiento");
        frmIngresosDiversos f = abrir();
        JTable lista = campo(f, "tblGridList");
        hasta(() -> lista.getRowCount() > 0);
        assertEquals("RBO/0001-00000099", lista.getValueAt(0, 0));
        enEdt(() -> lista.setRowSelectionInterval(0, 0));
        AbstractButton anular = campo(f, "jButton5");
        // Annulling asks for confirmation first, answered yes; the success message comes in a
        // separate dialog, found by its JOptionPane and closed by the test.
        responder(anular::doClick, JOptionPane.YES_OPTION);
        JOptionPane hecho = buscar(esperar(javax.swing.JDialog.class, w -> buscar(w, JOptionPane.class) != null), JOptionPane.class);
        assertEquals("Se anulado el pago de la cuota seleccionada", hecho.getMessage());
        enEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(hecho).dispose());
        // Annulling marks the payment anulado '1' and sets the sale's estado to '0'.
        assertEquals("1", valor("select anulado from ventas.pagos_cuota where glosa = 'T10 ANULAR'"));
        assertEquals("0", valor("select estado from ventas.facturacion where idfacturacion = 'T10D'"));
    }

    @Test
    public void editaElIngresoYSusPagos() throws Exception {
        frmIngresosDiversos f = nuevo();
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        abre(BuscarProducto.pulsacion(campo(f, "txtCodProducto"), KeyEvent.VK_F1));
        BuscarProducto.elegir("COCINA");
        enEdt(() -> { });
        escribir(f, "txtGlosa", "T10 PRIMERO");
        escribir(f, "txtImporteRecibido", "600");
        tecla(campo(f, "txtImporteRecibido"), KeyEvent.VK_ENTER);
        responder(((AbstractButton) campo(f, "btnGrabar"))::doClick, null);
        // The first receipt is saved and the screen closed, then reopened so the receipt appears
        // in tblGridList.
        cerrarVentanas();
        frmIngresosDiversos g = abrir();
        JTable lista = campo(g, "tblGridList");
        hasta(() -> lista.getRowCount() > 0);
        enEdt(() -> lista.setRowSelectionInterval(0, 0));
        // jButton2 loads the selected receipt for editing; its single payment must be back in
        // tblGrid before the gloss is changed.
        pulsar(g, "jButton2");
        JTable pagos = campo(g, "tblGrid");
        hasta(() -> pagos.getRowCount() == 1);
        escribir(g, "txtGlosa", "T10 CAMBIADO");
        assertEquals("Proceso efectuado con exito", responder(((AbstractButton) campo(g, "btnGrabar"))::doClick, null));
        // After the edit is saved there is still one T10 payment with one movement detail, and the
        // new gloss has reached the sale.
        assertEquals(1L, valor("select count(*) from ventas.pagos_cuota where glosa like 'T10%'"));
        assertEquals("T10 CAMBIADO", valor("select f.glosa from ventas.facturacion f join ventas.pagos_cuota p on p.idfacturacion = f.idfacturacion where p.glosa = 'T10 CAMBIADO'"));
        assertEquals(1L, valor("select count(*) from caja.det_pagos_movimiento d join ventas.pagos_cuota p using (idmovimiento) where p.glosa = 'T10 CAMBIADO'"));
    }
}
