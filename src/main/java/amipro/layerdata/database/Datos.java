package amipro.layerdata.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/**
 * Base of the Log* classes. A query or write opens its own connection and closes it when done, as
 * the forms make a new Log* object for each search; a subclass that holds the connection from
 * conexion() (a transaction) keeps it for its calls until closeConnection(). New values always go
 * in as parameters; the conditions that the forms build are appended to the SQL as given.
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
        // Taken before preparar opens one. A connection held by a transaction stays open; one
        // opened here is closed in soltar.
        boolean propia = cn == null;
        try (PreparedStatement ps = preparar(sql, valores); ResultSet rs = ps.executeQuery()) {
            return ListTableModel.createModelFromResultSet(rs);
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, sql, ex);
            return new ListTableModel();
        } finally {
            soltar(propia);
        }
    }

    /** Runs a write: "1" when it went through, else the database's message for the form to show. */
    protected String ejecutar(String sql, Object... valores) {
        boolean propia = cn == null;
        try (PreparedStatement ps = preparar(sql, valores)) {
            ps.executeUpdate();
            // Also "1" when no row matched, as the count from executeUpdate is not looked at.
            return "1";
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, sql, ex);
            return ex.getMessage();
        } finally {
            soltar(propia);
        }
    }

    private void soltar(boolean propia) {
        if (propia) {
            closeConnection();
        }
    }

    public void closeConnection() {
        try {
            if (cn != null) {
                cn.close();
                // Back to null, so the next query counts as opening its own connection.
                cn = null;
            }
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs sql once for each row of a grid, with the values that valores gives for the row, in one
     * transaction (all rows or none); the message for the form: how many rows went, or the row
     * that failed and why.
     */
    protected String grabarFilas(javax.swing.table.TableModel grid, String sql, java.util.function.IntFunction<Object[]> valores) {
        // An array so the lambda can count. The loop steps past a failing row, so the message is
        // 1-based: with three rows and the second failing it says "Error en la fila 2". An empty
        // grid commits and gives "Se grabaron 0 registros".
        int[] i = {0};
        String r = transaccion(() -> {
            String f = "1";
            for (; f.equals("1") && i[0] < grid.getRowCount(); i[0]++) {
                // cn is already set by transaccion, so ejecutar keeps the connection open between
                // rows.
                f = ejecutar(sql, valores.apply(i[0]));
            }
            return f;
        });
        return r.equals("1") ? "Se grabaron " + i[0] + " registros" : "Error en la fila " + i[0] + ": " + r;
    }

    /**
     * Runs the writes on this object's connection in one transaction: committed when they give "1",
     * else rolled back (an exception too); returns what they gave, or the database's message.
     */
    protected String transaccion(java.util.function.Supplier<String> escrituras) {
        try {
            Connection c = conexion();
            // Not set back: the finally closes the connection and a later call opens a new one.
            c.setAutoCommit(false);
            try {
                String r = escrituras.get();
                if ("1".equals(r)) {
                    c.commit();
                } else {
                    c.rollback();
                }
                return r;
            } catch (RuntimeException ex) {
                // A throw from the writes, valores.apply included, undoes them before it goes on
                // up.
                c.rollback();
                throw ex;
            }
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            return ex.getMessage();
        } finally {
            // Always closes, including a connection the subclass took from conexion() beforehand.
            closeConnection();
        }
    }
}
