package Utilities;

import amipro.layerdata.database.Conexion;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;

/**
 * Helpers of the warehouse, purchase and sales screens: those of clsUtilidades (money text, blank
 * checks, clearing of panels and grids, key handling), plus totals panels, flat buttons, message
 * boxes and the data of the company and store of the session, read from the login form.
 */
public class Gutil extends clsUtilidades {

    /**
     * White at rest; the light blue while the mouse is over an enabled button; grey for the
     * border.
     */
    private static final Color FONDO_BOTON = new Color(255, 255, 255);
    private static final Color FONDO_BOTON_ENCIMA = new Color(229, 241, 251);
    private static final Color BORDE_BOTON = new Color(153, 153, 153);

    public Gutil() {
    }

    //-----------------------------------------------------//
    //         Limpiar formularios
    //-----------------------------------------------------//

    /** Sets every text field of the panel (totals panels) to "0.00". */
    public static void limpiartxtDecimales(Container panel) {
        // Only text fields directly in the panel, or inside JPanels nested in it, are set. Fields
        // in scroll panes, tabs or other containers are skipped.
        ponerTexto(panel, "0.00");
    }

    private static void ponerTexto(Container panel, String texto) {
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextField) {
                ((JTextField) c).setText(texto);
            } else if (c instanceof JPanel) {
                ponerTexto((JPanel) c, texto);
            }
        }
    }

    //-----------------------------------------------------//
    //         Aspecto
    //-----------------------------------------------------//

    /** Gives the buttons of the panel a flat look, lit while the mouse is over them. */
    public void MetroButton(Container panel) {
        // Only buttons placed directly in the panel are styled; nested ones are not.
        for (Component c : panel.getComponents()) {
            if (c instanceof JButton) {
                final JButton boton = (JButton) c;
                boton.setFocusPainted(false);
                // The look and feel's button painting is turned off, and the button made opaque,
                // so its plain background colour shows.
                boton.setContentAreaFilled(false);
                boton.setOpaque(true);
                boton.setBackground(FONDO_BOTON);
                // A one-pixel grey line, with 2 pixels of padding above and below and 6 at each
                // side.
                boton.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(BORDE_BOTON),
                        BorderFactory.createEmptyBorder(2, 6, 2, 6)));
                boton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // Each call adds one more listener, so running this twice on a panel gives each
                // button two listeners with the same effect.
                boton.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseEntered(MouseEvent e) {
                        // A disabled button is not lit. Leaving always restores white, so a button
                        // disabled while lit still turns back.
                        if (boton.isEnabled()) {
                            boton.setBackground(FONDO_BOTON_ENCIMA);
                        }
                    }

                    @Override
                    public void mouseExited(MouseEvent e) {
                        boton.setBackground(FONDO_BOTON);
                    }
                });
            }
        }
    }

    /**
     * A modal message box over padre, not yet shown: the caller shows it with setVisible(true).
     * tipo is a JOptionPane message type, such as JOptionPane.ERROR_MESSAGE.
     */
    public JDialog Message(Component padre, String titulo, String mensaje, int tipo) {
        JOptionPane pane = new JOptionPane(mensaje, tipo);
        // The dialog is modal with a single OK button and is placed over padre.
        return pane.createDialog(padre, titulo);
    }

    //-----------------------------------------------------//
    //         Fecha y datos de la sesión
    //-----------------------------------------------------//

    /** The current date and time (clsUtilidades gives today at 00:00). */
    @Override
    public Date getDateOfDay() {
        // The time is not cut off, so two calls differ; compare by day where only the date
        // matters.
        return new Date();
    }

    /** Name of the company of the session. */
    public String getEmpresa() {
        // Read from the login form on every call, so these follow whatever frmIngreso holds at
        // that moment.
        return frmIngreso.empresa;
    }

    /** RUC of the company of the session. */
    public String getRuc() {
        return frmIngreso.ruc;
    }

    /** Id of the company of the session. */
    public String getIdEmpresa() {
        return frmIngreso.IdCooperativa;
    }

    /** Id of the store of the session. */
    public String getIdTienda() {
        return frmIngreso.idTienda;
    }

    /** Name of the store of the session. */
    public String getTienda() {
        return frmIngreso.NombreTienda;
    }

    /**
     * Address of the company of the session, read from sistema.empresa; "" when it has none or the
     * query fails.
     */
    public String getDireccion() {
        String sql = "select direccion from sistema.empresa where id_empresa = ?";
        // The connection, statement and result set are closed on every path, failure included.
        try (Connection cn = Conexion.getConexion();
                PreparedStatement ps = cn.prepareStatement(sql)) {
            // Sent untyped, so the server reads the id as the column's type (integer or text).
            ps.setObject(1, frmIngreso.IdCooperativa, Types.OTHER);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read. A null address falls through to "".
                if (rs.next() && rs.getString(1) != null) {
                    return rs.getString(1);
                }
            }
        } catch (SQLException ex) {
            // The query text is used as the log message.
            Logger.getLogger(Gutil.class.getName()).log(Level.SEVERE, sql, ex);
        }
        return "";
    }
}
