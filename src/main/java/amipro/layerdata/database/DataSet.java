/*
 * Opens and holds one JDBC connection built from the four strings that setDatos stores: Conectarse
 * opens it, getConecion hands it out and CerrarConexion closes it.
 */
package amipro.layerdata.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connection of its own, opened from the settings handed in by setDatos (reports pass the
 * Conexion constants).
 */
public class DataSet {

    private String usuario;
    private String password;
    private String url;
    private String driver;
    private Connection conecion;

    public void setDatos(String usuario, String password, String url, String driver) {
        this.usuario = usuario;
        this.password = password;
        this.url = url;
        this.driver = driver;
    }

    /**
     * setDatos must run first, because Class.forName throws a NullPointerException on a null
     * driver and the catch does not take it. On a logged driver or login failure, the method
     * returns whatever the field held before, which is null on a first try.
     */
    public Connection Conectarse() {
        try {
            Class.forName(driver);
            conecion = DriverManager.getConnection(url, usuario, password);
        } catch (ClassNotFoundException | SQLException ex) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
        return conecion;
    }

    public Connection getConecion() {
        return conecion;
    }

    /**
     * The field keeps the closed connection, so getConecion still returns it after this.
     */
    public void CerrarConexion() {
        try {
            if (conecion != null) {
                conecion.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
