package amipro.layerdata.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/**
 * Base of the Log* classes: runs their SQL on one connection that is opened on first use and
 * closed by closeConnection(). New values always go in as parameters; the conditions that the
 * forms build are appended to the SQL as given.
 */
public class Datos {

    private Connection cn;

    protected Connection conexion() throws SQLException {
        if (cn == null || cn.isClosed()) {
            cn = Conexion.getConexion();
        }
        return cn;
    }

    private PreparedStatement preparar(String sql, Object... valores) throws SQLException {
        PreparedStatement ps = conexion().prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }

    /** The rows of a query; an empty table when it fails, as the forms only count and read rows. */
    protected ListTableModel consultar(String sql, Object... valores) {
        try (PreparedStatement ps = preparar(sql, valores); ResultSet rs = ps.executeQuery()) {
            return ListTableModel.createModelFromResultSet(rs);
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, sql, ex);
            return new ListTableModel();
        }
    }

    /** Runs a write: "1" when it went through, else the database's message for the form to show. */
    protected String ejecutar(String sql, Object... valores) {
        try (PreparedStatement ps = preparar(sql, valores)) {
            ps.executeUpdate();
            return "1";
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, sql, ex);
            return ex.getMessage();
        }
    }

    public void closeConnection() {
        try {
            if (cn != null) {
                cn.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        }
    }
}
