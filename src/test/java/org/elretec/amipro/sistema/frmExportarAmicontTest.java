/*
 * Runs the Amicont transfer screen for one month and year into a new temporary folder, then reads
 * back the DBF files it writes with javadbf. CabMov holds document headers, DMov holds their lines
 * and cliente holds the clients. The tests compare those files with counts and values taken from
 * the database. Tests that change or add sales undo the change in a finally block, so a failed
 * assertion cannot leave the change behind.
 */
package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import com.linuxense.javadbf.DBFReader;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Transferencia a Contabilidad Amicont: the month's documents and lines, and the clients, as DBF files. */
public class frmExportarAmicontTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Reads records until nextRecord returns null and keeps them in file order. The try block
     * closes the stream even when reading fails.
     */
    private static List<Object[]> leer(File carpeta, String archivo) throws Exception {
        List<Object[]> filas = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(new File(carpeta, archivo))) {
            DBFReader r = new DBFReader(in);
            for (Object[] f = r.nextRecord(); f != null; f = r.nextRecord()) {
                filas.add(f);
            }
        }
        return filas;
    }

    /**
     * Each call uses a new temp folder, so files from an earlier export can never be read. Months
     * are given from 1, while the combo index starts at 0: March (3) selects index 2. The path is
     * entered with a trailing separator.
     */
    private static File exportar(String anio, int mes) throws Exception {
        File carpeta = Files.createTempDirectory("amicont").toFile();
        frmExportarAmicont f = Pantallas.abrir("Sistema", "Transferencia a Contabilidad Amicont");
        JComboBox<?> meses = campo(f, "cmbMes");
        enEdt(() -> meses.setSelectedIndex(mes - 1));
        escribir(f, "txtAnio", anio);
        escribir(f, "txtPath", carpeta.getPath() + File.separator);
        pulsar(f, "jButton1");
        return carpeta;
    }

    @Test
    public void transfiereLasComprasDelMesConSusLineas() throws Exception {
        File carpeta = exportar("2024", 3);
        List<Object[]> cab = leer(carpeta, "CabMov.dbf");
        // There is one header per purchase of March 2024. count(*) comes back as a long, hence the
        // cast on the list size.
        assertEquals(valor("select count(*) from compras.compras where anio = '2024' and idmeses = '03'"), (long) cab.size());
        // Header fields used here: 0 is the document type, 4 the series, 5 the number and 24 the
        // amount, for example 1180.00 for purchase 0004512.
        Object[] compra = cab.stream().filter(c -> c[5].equals("0004512")).findFirst().get();
        assertEquals("CO", compra[0]);
        assertEquals("0001", compra[4]);
        assertEquals(1180.0, ((Number) compra[24]).doubleValue(), 0.001);
        assertEquals(valor("select count(*) from compras.det_compras where anio = '2024' and idmeses = '03'"),
                (long) leer(carpeta, "DMov.dbf").size());
        assertEquals("UND", leer(carpeta, "DMov.dbf").get(0)[11].toString().trim()); // the line's unit
        // cliente.dbf holds one record per row of the client address table, not one per client.
        long direcciones = (Long) valor("select count(*) from configuracion.dircliente");
        assertEquals(direcciones, leer(carpeta, "cliente.dbf").size());
    }

    @Test
    public void unaVentaAnuladaVaMarcada() throws Exception {
        // Marks sale 3 as annulled with state '0'; the finally block sets it back to '1'.
        valor("update ventas.facturacion set estado = '0' where idfacturacion = '3' returning 1");
        try {
            // The export's year and month come from the sale's own issue date, so the test does
            // not depend on which month holds it.
            String anio = valor("select to_char(fecha_emision, 'YYYY') from ventas.facturacion where idfacturacion = '3'").toString();
            int mes = ((Number) valor("select extract(month from fecha_emision) from ventas.facturacion where idfacturacion = '3'")).intValue();
            File carpeta = exportar(anio, mes);
            Object[] venta = leer(carpeta, "CabMov.dbf").stream()
                    .filter(c -> c[4].toString().trim().equals("0001") && c[5].toString().trim().equals("0000003"))
                    .findFirst().get();
            // Header field 18 is 'S' for the annulled sale, and both of its lines are still
            // exported.
            assertEquals("S", venta[18]);
            assertEquals(2, leer(carpeta, "DMov.dbf").stream().filter(d -> d[4].equals("0001") && d[5].equals("0000003")).count());
        } finally {
            valor("update ventas.facturacion set estado = '1' where idfacturacion = '3' returning 1");
        }
    }

    @Test
    public void soloLasVentasEnDolaresSeConviertenASoles() throws Exception {
        // Adds two January 2020 sales at exchange rate 3.75. T35S uses currency 1 with a total of
        // 600; T35D uses currency 2 with a total of 100.
        valor("insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero, idcliente,"
                + " cliente, iddivisa, tipocambio, subtotal, igv, total) values ('T35S', '2020-01-10', 'x', '03', '0009', '0000601', '2', 'A', 1,"
                + " 3.75, 508.47, 91.53, 600), ('T35D', '2020-01-11', 'x', '03', '0009', '0000602', '2', 'A', 2, 3.75, 84.75, 15.25, 100) returning 1");
        valor("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, cantidad, precio, importe)"
                + " values ('T35S', 1, 'P0001', 'x', 1, 600, 600), ('T35D', 1, 'P0001', 'x', 1, 100, 100) returning 1");
        try {
            File carpeta = exportar("2020", 1);
            for (String archivo : new String[] {"CabMov.dbf", "DMov.dbf"}) {
                List<Object[]> filas = leer(carpeta, archivo);
                // Each file must hold exactly these two documents. The amount field is 24 in
                // headers and 16 in lines: 600 stays 600, while 100 × 3.75 gives 375.
                assertEquals(2, filas.size());
                for (Object[] f : filas) {
                    double soles = ((Number) f[archivo.equals("CabMov.dbf") ? 24 : 16]).doubleValue();
                    assertEquals(archivo + " " + f[5], f[5].equals("0000601") ? 600 : 375, soles, 0.001);
                }
            }
        } finally {
            // The LIKE pattern T35_ matches both test ids; their lines are removed before the
            // headers.
            valor("delete from ventas.det_facturacion where idfacturacion like 'T35_' returning 1");
            valor("delete from ventas.facturacion where idfacturacion like 'T35_' returning 1");
        }
    }
}
