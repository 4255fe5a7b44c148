package org.elretec.amipro.Menus;

import amipro.layerdata.database.Conexion;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Plain query connection of the main window: Resultado runs a query and leaves a scrollable
 * result (the menu reads it twice, with beforeFirst) in the public field resultado.
 */
public class Coneccion {

    public ResultSet resultado;
    private Connection cn;
    private Statement st;

    public void Resultado(String sql) throws SQLException {
        // The connection is opened on the first query and reused until cerrarConexion.
        if (cn == null) {
            cn = Conexion.getConexion();
        }
        // Scroll-insensitive so the menu can call beforeFirst and read the rows again. Each call
        // makes a new Statement and replaces resultado.
        st = cn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        resultado = st.executeQuery(sql);
    }

    public void cerrarConexion() throws SQLException {
        if (cn != null) {
            cn.close();
            // Setting cn to null makes the next Resultado open a new connection.
            cn = null;
        }
    }
}
