/*
 * Checks the purchases register screen against seeded purchase rows. marzo2024 opens it from the
 * Compras menu and sets the month combo and the year; each test then lists with jButton5 and waits
 * through filas until the grid holds an exact number of rows. The tests cover the number filter, a
 * row with a lettered series that is inserted and then removed in finally, the date-range option,
 * and both exports. The exports are a PLE text file and an Excel workbook, each read back from a
 * path configured through Conexion.valor. campoSinError wraps campo and turns any exception into
 * an unchecked IllegalStateException for use inside lambdas.
 */
package org.galvebex.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import amipro.layerdata.database.Conexion;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Test;

/** Compras > Registro de Compras: the register of the seeded purchases of March 2024. */
public class frmRegistrocomprasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private frmRegistrocompras marzo2024() throws Exception {
        frmRegistrocompras f = abrir("Compras", "Registro de Compras");
        JComboBox<?> mes = campo(f, "cmbMes");
        // Index 2 is the combo's third entry, counting from 0.
        enEdt(() -> mes.setSelectedIndex(2));
        escribir(f, "txtAnio", "2024");
        return f;
    }

    private static JTable filas(frmRegistrocompras f, int n) throws Exception {
        JTable grid = campo(f, "tblGrid");
        // Polls up to 200 × 50 ms, about ten seconds, because the grid may fill after the click
        // returns; the assertion then fails showing the count actually reached.
        for (int i = 0; i < 200 && grid.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, grid.getRowCount());
        return grid;
    }

    @Test
    public void listaElMesYFiltraPorNumero() throws Exception {
        frmRegistrocompras f = marzo2024();
        pulsar(f, "jButton5");
        JTable grid = filas(f, 2);
        assertEquals("FAV", grid.getValueAt(0, 0));
        assertEquals("00004512", grid.getValueAt(0, 2));
        assertEquals("DISTRIBUIDORA ANDINA S.A.C.", grid.getValueAt(0, 5));
        // The amount cell may hold any Number subtype, so it is compared as a double.
        assertEquals(1180.0, ((Number) grid.getValueAt(0, 9)).doubleValue(), 0.001);

        // Typing part of a number narrows the same grid to the one match without another click.
        escribir(f, "txtFiltrar", "4530");
        filas(f, 1);
        assertEquals("00004530", grid.getValueAt(0, 2));
    }

    @Test
    public void listaElMesConUnaSerieConLetras() throws Exception {
        // The insert sits in a with clause and selects count(*), so the statement yields a single
        // row; the finally below deletes it by idcompra even when an assertion fails.
        valor("with i as (insert into compras.compras (anio, idmeses, idcompra, idtienda, idproveedor, idtipcomprobante, serie,"
                + " nrocomprobante, fecha_emision, fechareg, total) values ('2024', '03', '0003', '001', '000001', '01', 'F001',"
                + " '00000077', '2024-03-20', '2024-03-20', 50) returning 1) select count(*) from i");
        try {
            frmRegistrocompras f = marzo2024();
            pulsar(f, "jButton5");
            // With the extra purchase the list grows to three rows, and the third shows its series
            // in column 1.
            assertEquals("F001", filas(f, 3).getValueAt(2, 1));
        } finally {
            valor("with d as (delete from compras.compras where idcompra = '0003' returning 1) select count(*) from d");
        }
    }

    @Test
    public void entreFechasCuentaLaFechaDeRegistro() throws Exception {
        frmRegistrocompras f = marzo2024();
        enEdt(() -> ((JRadioButton) campoSinError(f, "rdbEntrefechas")).setSelected(true));
        com.toedter.calendar.JDateChooser desde = campo(f, "txtFechaDesde");
        com.toedter.calendar.JDateChooser hasta = campo(f, "txtFechaHasta");
        enEdt(() -> {
            // The deprecated Date(int, int, int) counts years from 1900 and months from 0, so both
            // ends fall in the month picked through index 2.
            desde.setDate(new Date(124, 2, 6));
            hasta.setDate(new Date(124, 2, 17));
        });
        pulsar(f, "jButton5");
        // Only one purchase falls in this range.
        assertEquals("00004512", filas(f, 1).getValueAt(0, 2));
    }

    @Test
    public void exportaElLibroPleYElExcel() throws Exception {
        frmRegistrocompras f = marzo2024();
        File ple = new File(Conexion.valor("ple.carpeta"), "LE2012345678920240300080100001111.txt");
        // The old file is deleted first, so the read below can only see this export's output.
        ple.delete();
        String msg = responder(() -> ((javax.swing.JButton) campoSinError(f, "jButton4")).doClick(), null);
        // The message is expected to report two exported records.
        assertTrue(msg, msg.contains("(2) registros"));
        List<String> lineas = Files.readAllLines(ple.toPath());
        // Only the leading fields are compared, and the whole line is shown if the check fails.
        assertTrue(lineas.get(0), lineas.get(0).startsWith("20240300|2024030001|M0001|05/03/2024|04/04/2024|01|0001|00004512|6|20100200301|"));

        File xls = new File(Conexion.valor("exportar.archivo"));
        // Deleted first for the same reason as the PLE file.
        xls.delete();
        pulsar(f, "jButton2");
        try (HSSFWorkbook wb = new HSSFWorkbook(Files.newInputStream(xls.toPath()))) {
            // POI counts rows and cells from 0, so this is the eleventh row's seventh cell.
            assertEquals("00004530", wb.getSheetAt(0).getRow(10).getCell(6).getStringCellValue());
            assertEquals(500.0, wb.getSheetAt(0).getRow(10).getCell(10).getNumericCellValue(), 0.001);
        }
    }

    private static Object campoSinError(Object f, String nombre) {
        try {
            return campo(f, nombre);
        } catch (Exception e) {
            // The wrapped exception keeps the original error as its cause.
            throw new IllegalStateException(e);
        }
    }
}
