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
        assertEquals(valor("select count(*) from compras.compras where anio = '2024' and idmeses = '03'"), (long) cab.size());
        Object[] compra = cab.stream().filter(c -> c[5].equals("0004512")).findFirst().get();
        assertEquals("CO", compra[0]);
        assertEquals("0001", compra[4]);
        assertEquals(1180.0, ((Number) compra[24]).doubleValue(), 0.001);
        assertEquals(valor("select count(*) from compras.det_compras where anio = '2024' and idmeses = '03'"),
                (long) leer(carpeta, "DMov.dbf").size());
        long direcciones = (Long) valor("select count(*) from configuracion.dircliente");
        assertEquals(direcciones, leer(carpeta, "cliente.dbf").size());
    }

    @Test
    public void unaVentaAnuladaVaMarcada() throws Exception {
        valor("update ventas.facturacion set estado = '0' where idfacturacion = '3' returning 1");
        try {
            String anio = valor("select to_char(fecha_emision, 'YYYY') from ventas.facturacion where idfacturacion = '3'").toString();
            int mes = ((Number) valor("select extract(month from fecha_emision) from ventas.facturacion where idfacturacion = '3'")).intValue();
            File carpeta = exportar(anio, mes);
            Object[] venta = leer(carpeta, "CabMov.dbf").stream()
                    .filter(c -> c[4].toString().trim().equals("0001") && c[5].toString().trim().equals("0000003"))
                    .findFirst().get();
            assertEquals("S", venta[18]);
            assertEquals(2, leer(carpeta, "DMov.dbf").stream().filter(d -> d[4].equals("0001") && d[5].equals("0000003")).count());
        } finally {
            valor("update ventas.facturacion set estado = '1' where idfacturacion = '3' returning 1");
        }
    }
}
