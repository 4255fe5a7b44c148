package org.elretec.amipro.Menus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import amipro.layerdata.database.Conexion;
import org.elretec.amipro.seguridad.backPosgresql;

public class bakPostgresql {

    public bakPostgresql() {
    }

    /**
     * Blocks until pg_dump closes its output, so the program ends only after the dump.
     */
    public static void main(String[] args) {

        try {
            String ruta_backups = Conexion.valor("backup.carpeta");
            // Gives names like consorcio-dd-MM-yyyy-HHmm.backup, so runs in different minutes do
            // not overwrite each other.
            String path = ruta_backups + "/consorcio" + new SimpleDateFormat("-dd-MM-yyyy-HHmm").format(new Date(System.currentTimeMillis())) + ".backup";

            Runtime r = Runtime.getRuntime();

            String user = Conexion.USUARIO;
            String db = Conexion.valor("db.name");
            String password = Conexion.PASWORD;
            r = Runtime.getRuntime();

            // The executable is the setting backup.pg_dump; host, port, user and database come from
            // the PG variables set below.
            ProcessBuilder pb = new ProcessBuilder(Conexion.valor("backup.pg_dump"), "--verbose", "--format", "Tar", "-f", path);

            pb.environment().put("PGPASSWORD", password);
            pb.environment().put("PGHOST", Conexion.valor("db.host"));
            pb.environment().put("PGPORT", Conexion.valor("db.port"));
            pb.environment().put("PGUSER", user);
            pb.environment().put("PGDATABASE", db);
            // Merges stderr into stdout so the verbose progress arrives on the one stream read
            // below.
            pb.redirectErrorStream(true);
            Process p2 = pb.start();

            // print and consume the output so the process does not block on a full buffer
            escribirProcess(p2);
            int info = p2.getInputStream().read();

            // read returns -1 only once pg_dump has closed its output.
            while (info != -1) {
                info = p2.getInputStream().read();
            }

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
