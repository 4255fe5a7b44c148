package org.elretec.amipro.Menus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.elretec.amipro.seguridad.backPosgresql;

public class bakPostgresql {

    public bakPostgresql() {
    }

    /**
     * Blocks until pg_dump closes its output, so the program ends only after the dump.
     */
    public static void main(String[] args) {

        try {
            String ruta_backups = "D:\\backups";
            // Gives names like consorcio-dd-MM-yyyy-HHmm.backup, so runs in different minutes do
            // not overwrite each other.
            String path = ruta_backups + "\\consorcio" + new SimpleDateFormat("-dd-MM-yyyy-HHmm").format(new Date(System.currentTimeMillis())) + ".backup";

            Runtime r = Runtime.getRuntime();

            String user = "postgres";
            String db = "dba_amipro";
            String password = "CHANGE_ME";
            r = Runtime.getRuntime();

            // The executable is found through the ProgramFiles variable; host, port, user and
            // database come from the PG variables set below.
            ProcessBuilder pb = new ProcessBuilder(System.getenv("ProgramFiles") + "\\PostgreSQL\\9.2\\bin\\pg_dump", "--verbose", "--format", "Tar", "-f", path);

            pb.environment().put("PGPASSWORD", password);
            pb.environment().put("PGHOST", "192.168.1.246");
            pb.environment().put("PGPORT", "5432");
            pb.environment().put("PGUSER", "postgres");
            pb.environment().put("PGDATABASE", "consorcio");
            // Merges stderr into stdout so the verbose progress arrives on the one stream read
            // below.
            pb.redirectErrorStream(true);
            Process p2 = pb.start();

            // consume the output so the process does not block on a full buffer
            int info = p2.getInputStream().read();

            // read returns -1 only once pg_dump has closed its output.
            while (info != -1) {
                info = p2.getInputStream().read();
            }

            escribirProcess(p2);

        } catch (IOException ex) {
            Logger.getLogger(bakPostgresql.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Prints each line of the process output to stderr and returns at end of stream.
     */
    static void escribirProcess(Process process) {
        // this code use to print the standard output of the external program. 
        BufferedInputStream bufferIs = new BufferedInputStream(process.getInputStream());
        InputStreamReader isReader = new InputStreamReader(bufferIs);
        BufferedReader reader = new BufferedReader(isReader);
        String line = "";

        // after a read error, logs it and keeps reading
        while (true) {
            try {
                while ((line = reader.readLine()) != null) {
                    System.err.println(line + "\n" + line);
                }
                return;
            } catch (IOException ex) {
                Logger.getLogger(backPosgresql.class.getName()).log(Level.SEVERE, null, ex);

            }
        }
    }

}
