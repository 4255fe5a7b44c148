package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Verificacion de Cobranzas: the payments of sales that the boxes took in. */
public class frmVereficacionCobranzasTest {

    @Before
    public void pagos() throws Exception {
        borrar();
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente,"
                + " total, idtipventa) values ('T10P', 'FAV F001-77', '01', 'F001', '77', 'C9', 'T10 CLIENTE CREDITO', 300, 2) returning 1),"
                + " m as (insert into caja.movimientos (idcaja, idfacturacion, nrocuota, cliente, glosa, ingresos, cobranzas, idtipcomprobante,"
                + " serie, nro_documento) values (1, 'T10P', 1, 'T10 CLIENTE CREDITO', 'T10', 0, 50, '08', 'R001', '00000501'),"
                + " (1, 'T10P', 0, 'T10 CLIENTE CREDITO', 'T10', 20, 0, '08', 'R001', '00000502') returning 1) select count(*) from f, m");
    }

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from caja.movimientos where glosa = 'T10' returning 1) select count(*) from d");
        valor("with d as (delete from ventas.facturacion where idfacturacion = 'T10P' returning 1) select count(*) from d");
    }

    private static String listar(frmVereficacionCobranzas f) throws Exception {
        JTextField total = campo(f, "txtTotal_S_Venta");
        enEdt(() -> total.setText(""));
        pulsar(f, "btnOperaciones");
        hasta(() -> !total.getText().isEmpty());
        return total.getText();
    }

    @Test
    public void listaLasCuotasOLosPagosInicialesYLosImprime() throws Exception {
        frmVereficacionCobranzas f = Pantallas.abrir("Caja", "Verificacion de Cobranzas");
        escribir(f, "txtFiltrar", "T10 CLIENTE");
        assertEquals("50.00", listar(f));
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("FAV F001-77", grid.getValueAt(0, 4));

        pulsar(f, "chkIniciales");
        assertEquals("20.00", listar(f));

        pulsar(f, "btnEjecutar");
        String texto = informe();
        assertTrue(texto, texto.contains("T10 CLIENTE CREDITO") && texto.contains("20.00"));
    }

    @Test
    public void porCajaPideLaCaja() throws Exception {
        frmVereficacionCobranzas f = Pantallas.abrir("Caja", "Verificacion de Cobranzas");
        pulsar(f, "chkSolo");
        assertEquals("Selecione la caja que desea filtrar", responder(((AbstractButton) campo(f, "btnOperaciones"))::doClick, null));
    }
}
