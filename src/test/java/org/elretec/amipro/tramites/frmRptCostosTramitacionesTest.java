/*
 * Tests the tramite cost report. Both tests rebuild tramites.seguimiento directly, then load the
 * grid or export it with jButton1 and read the resulting spreadsheet with jxl. exportar points the
 * export at a temporary .xls file through the exportar.archivo system property and clears the
 * property in finally, so a failed assertion cannot leave it set for later tests. The first test
 * shows that rows marked eliminado are left out. The second shows that the export includes a row
 * inserted after the screen finished loading.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.io.File;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Tramites > Costos de Tramitaciones: what the tramites sent for each sold vehicle cost, and its export. */
public class frmRptCostosTramitacionesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Exportar into a temporary file, answering its message. */
    private static File exportar(frmRptCostosTramitaciones f) throws Exception {
        // createTempFile creates the file, the export writes into its path, and each test deletes
        // it afterwards.
        File xls = File.createTempFile("costos", ".xls");
        System.setProperty("exportar.archivo", xls.getPath());
        try {
            JButton exportar = campo(f, "jButton1");
            assertEquals("DATOS EXPORTADOS CON EXITO!", responder(exportar::doClick, null));
        } finally {
            System.clearProperty("exportar.archivo");
        }
        return xls;
    }

    @Test
    public void muestraElCostoDeCadaTramiteEnviadoYLoExporta() throws Exception {
        valor("with d as (delete from tramites.seguimiento returning 1) select count(*) from d");
        // Two sends are inserted, for series '1' and '2', and the second is then marked eliminado;
        // the grid must show only the first, as one row.
        valor("with i as (insert into tramites.seguimiento (idserie, idtramite, fec_envio) values ('1', 1, now()),"
                + " ('2', 2, now()) returning 1) select count(*) from i");
        valor("with u as (update tramites.seguimiento set eliminado = true where idserie = '2' returning 1) select count(*) from u");
        frmRptCostosTramitaciones f = Pantallas.abrir("Tramites", "Costos de Tramitaciones");
        // Rows are waited for right after this press, so jButton3 is what starts the load.
        pulsar(f, "jButton3");
        JTable grid = campo(f, "tblGrid");
        esperarFilas(grid);
        assertEquals(1, grid.getRowCount());
        assertEquals("JUAN PEREZ QUISPE", grid.getValueAt(0, 0));
        assertEquals("WAVE 110", grid.getValueAt(0, 2));
        // Columns 0, 2 and 8 hold the client, the model and the tramite name.
        assertEquals("INSCRIPCION VEHICULAR", grid.getValueAt(0, 8));

        File xls = exportar(f);
        // jxl's getCell takes column then row, so (0,0) is the top-left header cell, CLIENTE.
        assertEquals("CLIENTE", jxl.Workbook.getWorkbook(xls).getSheet(0).getCell(0, 0).getContents());
        xls.delete();
    }

    @Test
    public void exportaLoQueHayAlPulsar() throws Exception {
        valor("with d as (delete from tramites.seguimiento returning 1) select count(*) from d");
        frmRptCostosTramitaciones f = Pantallas.abrir("Tramites", "Costos de Tramitaciones");
        Thread.sleep(1000); // the loads started on opening are over
        // The send is inserted only after the opening loads, so finding it in the file shows that
        // the export queried the table when pressed.
        valor("with i as (insert into tramites.seguimiento (idserie, idtramite, fec_envio) values ('1', 1, now()) returning 1) select count(*) from i");
        File xls = exportar(f);
        // Column 0, row 2 in jxl's order is where the test expects the client name of the inserted
        // send.
        assertEquals("JUAN PEREZ QUISPE", jxl.Workbook.getWorkbook(xls).getSheet(0).getCell(0, 2).getContents());
        xls.delete();
    }
}
