package org.elretec.amipro.Menus;

import amipro.layerdata.tramites.clsProcesos;

import java.util.logging.Level;
import java.util.logging.Logger;

public class backup {

    public backup() {
    }

    public static void main(String[] args) {

             try {
            String path = "D:/backups/db/";
            Runtime r = Runtime.getRuntime();
            
            String user = "postgres";
            String db = "dba_amipro";
            String password = "CHANGE_ME";
            r = Runtime.getRuntime();
            
            // Each argument is a separate list item, so the path with spaces needs no quoting.
            ProcessBuilder pb = new ProcessBuilder("C:\\Program Files\\PostgreSQL\\9.2\\bin\\pg_dump.exe", "-v", "-D", "-f", path, "-U", user, db);
            // pg_dump reads the password from PGPASSWORD, so it does not prompt.
            pb.environment().put("PGPASSWORD", password);
            pb.redirectErrorStream(true);
            // main returns right after start and does not wait for the dump to finish.
            pb.start();
        } catch (Exception e) {
            System.err.println(""+e.getMessage());
            Logger.getLogger(clsProcesos.class.getName()).log(Level.SEVERE, null, e);
        }      
        
    }
}
