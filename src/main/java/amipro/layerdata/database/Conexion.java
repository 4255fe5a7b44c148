package amipro.layerdata.database;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Connection settings of the program, read from /amipro.properties on the class path. Each key can
 * be overridden by a system property of the same name or by an environment variable (db.host ->
 * DB_HOST). Reports and DataSet.setDatos read the static fields; the logic classes call
 * getConexion().
 */
public class Conexion {

    public static final String DRIVER = "org.postgresql.Driver";
    public static final String URL;
    public static final String USUARIO;
    public static final String PASWORD;
    private static final Properties p = new Properties();

    static {
        // With no file on the class path, each key falls back to the system property, then the
        // environment, then "".
        try (InputStream in = Conexion.class.getResourceAsStream("/amipro.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException ex) {
            // A read error fails class loading; later uses of Conexion then throw
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(ex);
        }
        // the forms write dd/MM/yyyy into their SQL; the driver would start each session in ISO, MDY
        URL = "jdbc:postgresql://" + valor(p, "db.host") + ":" + valor(p, "db.port") + "/" + valor(p, "db.name")
                + "?options=-c%20DateStyle=ISO,DMY";
        USUARIO = valor(p, "db.user");
        PASWORD = valor(p, "db.password");
    }

    /** A setting of amipro.properties (pg_dump's path, the backup folder, ...), overridable as above. */
    public static String valor(String clave) {
        return valor(p, clave);
    }

    private static String valor(Properties p, String clave) {
        String v = System.getProperty(clave);
        if (v == null) {
            v = System.getenv(clave.toUpperCase().replace('.', '_'));
        }
        // Order: system property, then environment variable, then file, then "". So -Ddb.port wins
        // over DB_PORT, and DB_PORT wins over the file's db.port.
        return v != null ? v : p.getProperty(clave, "");
    }

    /**
     * A new connection whose dates read day first (the forms write dd/MM/yyyy): the driver's own
     * DateStyle at login would otherwise set aside the database's "ISO, DMY".
     */
    public static Connection getConexion() throws SQLException {
        Properties c = new Properties();
        c.setProperty("user", USUARIO);
        c.setProperty("password", PASWORD);
        // Same DateStyle as the URL carries, so DataSet's connections, opened from URL, user and
        // password alone, read dates alike.
        c.setProperty("options", "-c datestyle=ISO,DMY");
        return DriverManager.getConnection(URL, c);
    }
}
