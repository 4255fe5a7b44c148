/*
 * Tests the dialog that lists sale guides still to be billed and hands the ticked ones back
 * through public fields. @Before inserts two unbilled guides of store 001 and one of store 002,
 * and only the first two are listed. Ticking guides and pressing Aceptar hides the dialog and
 * fills codigos, NroGuias, IdCodGuia, dat and op_agrupa; with nothing ticked, these stay empty,
 * null or 0.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The guides that invoicing (frmFacturacion, frmNewFactura) bills: opened as they open it, the
 * ticked guides come back as the ids, quoted ids, first guide and grouping that they read.
 */
public class frmGuiaspendientesFactTest {

    /** Two guides of the store not yet billed, and one of another store. */
    @Before
    public void guias() throws Exception {
        valor("insert into almacen.guiaremision (idguiaremision, nro_comprobante, fecha, nombre, nro_documento,"
                + " tipo_guia, idtipcomprobante, serie, correlativo, tip_comprobante, idtienda, total) values"
                + " ('901', 'GRE/G001-00000901', current_date - 1, 'JUAN PEREZ QUISPE', '41234567', 'V', '09', 'G001', '00000901', 'GRE', '001', 59),"
                + " ('902', 'GRE/G001-00000902', current_date, 'FERRETERIA EL PERNO SAC', '20456789012', 'V', '09', 'G001', '00000902', 'GRE', '001', 118),"
                + " ('903', 'GRE/G001-00000903', current_date, 'FERRETERIA EL PERNO SAC', '20456789012', 'V', '09', 'G001', '00000903', 'GRE', '002', 10)"
                + " returning idguiaremision");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("delete from almacen.guiaremision where idguiaremision in ('901', '902', '903') returning idguiaremision");
    }

    /**
     * Logs in, then builds and shows the modal dialog later on the EDT, because setVisible blocks
     * until the dialog closes; v[0] is assigned before setVisible, so it is set once esperar sees
     * the window.
     */
    private static frmGuiaspendientesFact abrir() throws Exception {
        ingresar("admin", "admin");
        frmGuiaspendientesFact[] v = new frmGuiaspendientesFact[1];
        SwingUtilities.invokeLater(() -> {
            v[0] = new frmGuiaspendientesFact(null, true);
            v[0].pack();
            v[0].setVisible(true);
        });
        esperar(frmGuiaspendientesFact.class, w -> true);
        return v[0];
    }

    @Test
    public void lasGuiasMarcadasVuelvenParaFacturarlas() throws Exception {
        frmGuiaspendientesFact v = abrir();
        JTable t = campo(v, "tblGridGuias");
        assertEquals("the store's sale guides not yet billed", 2, t.getRowCount());
        // Guide 901 is dated a day earlier than 902.
        assertEquals("GRE/G001-00000901", t.getValueAt(0, 1));
        assertEquals("FERRETERIA EL PERNO SAC", t.getValueAt(1, 3));
        JCheckBox agrupar = campo(v, "chkAgrupar");
        enEdt(() -> {
            t.setValueAt(true, 0, 0);
            t.setValueAt(true, 1, 0);
            agrupar.setSelected(true);
        });
        pulsar(v, "btnAceptar");
        assertFalse(v.isVisible());
        // Each id is prefixed with a comma and quoted in NroGuias; IdCodGuia is the first ticked
        // guide, and op_agrupa is 1 because the grouping box was checked.
        assertEquals(",901,902", v.codigos);
        assertEquals(",'901','902'", v.NroGuias);
        assertEquals("901", v.IdCodGuia);
        assertEquals(Arrays.asList("901", "902"), v.dat);
        assertEquals(1, v.op_agrupa);
    }

    @Test
    public void sinGuiaMarcadaNoSeFacturaNinguna() throws Exception {
        frmGuiaspendientesFact v = abrir();
        JTable t = campo(v, "tblGridGuias");
        // Ticking and then unticking leaves nothing selected, so codigos stays empty, IdCodGuia
        // null and op_agrupa 0.
        enEdt(() -> t.setValueAt(true, 1, 0));
        enEdt(() -> t.setValueAt(false, 1, 0));
        pulsar(v, "btnAceptar");
        assertEquals("", v.codigos);
        assertNull(v.IdCodGuia);
        assertEquals(0, v.op_agrupa);
    }
}
