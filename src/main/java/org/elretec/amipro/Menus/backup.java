/*
 * Dumps the configured PostgreSQL database to a plain SQL file named after the database in the
 * backup folder, running the pg_dump set in settings with verbose output and column-named INSERT
 * rows; failures are printed and logged.
 */
package org.elretec.amipro.Menus;

import amipro.layerdata.database.Conexion;
import amipro.layerdata.tramites.clsProcesos;

import java.util.logging.Level;
import java.util.logging.Logger;

public class backup {

    public backup() {
    }

    public static void main(String[] args) {

             try {
            String path = Conexion.valor("backup.carpeta") + "/" + Conexion.valor("db.name") + ".sql";
            Runtime r = Runtime.getRuntime();
            
            String user = Conexion.USUARIO;
            String db = Conexion.valor("db.name");
            String password = Conexion.PASWORD;
            r = Runtime.getRuntime();
            
            ProcessBuilder pb = new ProcessBuilder(Conexion.valor("backup.pg_dump"), "-v", "--column-inserts", "-f", path, "-h", Conexion.valor("db.host"), "-p", Conexion.valor("db.port"), "-U", user, db);
            // pg_dump reads the password from PGPASSWORD, so it stays off the command line.
            pb.environment().put("PGPASSWORD", password);
            // Verbose messages go to stderr; merging them lets the one stream read below drain all
            // output.
            pb.redirectErrorStream(true);
            // main reads pg_dump's messages to their end, so it waits for the dump to finish.
            pb.start().getInputStream().transferTo(System.out);
        } catch (Exception e) {
            System.err.println(""+e.getMessage());
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, e);
        }      
        
    }
}
