/*
 * Runs the two backup programs' mains against a fresh temporary folder passed through the
 * backup.carpeta system property. The test then checks the files left there. The dump written by
 * backup is named after the DB_NAME environment variable, or dba_amipro when unset. It is polled
 * every 100 ms for up to 30 s until it holds pg_dump's closing line, and it must contain the
 * inserts into seguridad.usuarios. bakPostgresql must leave exactly one consorcio-*.backup file
 * larger than 10000 bytes.
 */
package org.elretec.amipro.Menus;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backup programs dump the program's database with this machine's pg_dump into the backup folder. */
public class backupTest {

    private File carpeta;

    @Before
    public void carpeta() throws Exception {
        carpeta = Files.createTempDirectory("respaldo").toFile();
        // The property must be set before main runs; it is cleared after each test so it does not
        // reach later tests.
        System.setProperty("backup.carpeta", carpeta.getPath());
    }

    @After
    public void limpiar() {
        System.clearProperty("backup.carpeta");
        // Files are removed first because File.delete does not remove a folder that still has
        // entries.
        for (File f : carpeta.listFiles()) {
            f.delete();
        }
        carpeta.delete();
    }

    @Test
    public void backupDejaUnVolcadoSql() throws Exception {
        backup.main(new String[0]);
        File volcado = new File(carpeta, System.getenv().getOrDefault("DB_NAME", "dba_amipro") + ".sql");
        for (int i = 0; i < 300 && !(volcado.exists() && Files.readString(volcado.toPath()).contains("PostgreSQL database dump complete")); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(volcado.toPath()).contains("INSERT INTO seguridad.usuarios"));
    }

    @Test
    public void bakPostgresqlDejaUnTar() throws Exception {
        bakPostgresql.main(new String[0]);
        File[] hechos = carpeta.listFiles((d, n) -> n.startsWith("consorcio-") && n.endsWith(".backup"));
        assertEquals(1, hechos.length);
        assertTrue(hechos[0].length() > 10000);
    }
}
