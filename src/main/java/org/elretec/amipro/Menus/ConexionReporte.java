package org.elretec.amipro.Menus;

import amipro.layerdata.database.Conexion;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The connection the Jasper reports fill from. A screen opens it with AbriConexion(), passes Con
 * to the report (REPORT_CONNECTION or fillReport) and closes it with CerrarConexion(). Con is one
 * static connection shared by every screen.
 */
public class ConexionReporte {

    public static Connection Con;

    /**
     * Opens Con from the program's connection settings. A database that cannot be reached is
     * logged and leaves Con null; only a missing JDBC driver reaches the caller.
     */
    public static void AbriConexion() throws ClassNotFoundException {
        // The driver is loaded outside the try, so a missing driver reaches the caller as
        // ClassNotFoundException instead of being logged.
        Class.forName(Conexion.DRIVER);
        try {
            Con = Conexion.getConexion();
        } catch (SQLException ex) {
            // A null Con lets a screen check for a failed open before it fills a report.
            Con = null;
            Logger.getLogger(ConexionReporte.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /** Closes Con if there is one. */
    public static void CerrarConexion() {
        try {
            if (Con != null) {
                // Con is static, so this closes it for every screen. Con still refers to the
                // closed connection afterwards, so each screen opens it again with AbriConexion.
                Con.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConexionReporte.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
