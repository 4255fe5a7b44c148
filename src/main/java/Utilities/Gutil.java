package Utilities;

import amipro.layerdata.database.Conexion;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import org.elretec.amipro.seguridad.frmIngreso;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Helpers of the warehouse, purchase and sales screens: money text, blank checks, clearing of
 * panels and grids, key handling of grids and date pickers, and the data of the company and store
 * of the session, read from the login form.
 */
public class Gutil {

    private static final Color FONDO_BOTON = new Color(255, 255, 255);
    private static final Color FONDO_BOTON_ENCIMA = new Color(229, 241, 251);
    private static final Color BORDE_BOTON = new Color(153, 153, 153);

    public Gutil() {
    }

    //-----------------------------------------------------//
    //         Importes
    //-----------------------------------------------------//

    /**
     * The amount as money text: thousands commas, a dot and two decimals rounded half up. For
     * example "1234.5" gives "1,234.50" and "-0.125" gives "-0.13". Text already formatted is
     * accepted ("1,234.5" gives "1,234.50"); blank text gives "0.00". Text that is not a number
     * throws NumberFormatException.
     */
    public String FormatMoney(String valor) {
        String numero = QuitarFormatNumer(valor);
        if (numero.isEmpty()) {
            numero = "0";
        }
        BigDecimal importe = new BigDecimal(numero).setScale(2, RoundingMode.HALF_UP);
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US)).format(importe);
    }

    /**
     * Money text back as a plain number for Double.parseDouble: the thousands commas and spaces are
     * removed. For example "1,234.50" gives "1234.50". Null gives "".
     */
    public String QuitarFormatNumer(String valor) {
        if (valor == null) {
            return "";
        }
        return valor.replace(",", "").replaceAll("\\s", "");
    }

    //-----------------------------------------------------//
    //         Textos
    //-----------------------------------------------------//

    /** True for null, "" and text of spaces only. */
    public static boolean isBlank(String texto) {
        return texto == null || texto.trim().isEmpty();
    }

    /** True when the text has something other than spaces. */
    public static boolean isNotBlank(String texto) {
        return !isBlank(texto);
    }

    /** True when the text is not null and not "" (spaces count as content). */
    public static boolean isNotEmpty(String texto) {
        return texto != null && !texto.isEmpty();
    }

    /** True when the combo has items and one of them is selected. */
    public static boolean ValidarCombo(JComboBox combo) {
        return combo.getItemCount() > 0 && combo.getSelectedIndex() >= 0 && combo.getSelectedItem() != null;
    }

    //-----------------------------------------------------//
    //         Limpiar formularios y grillas
    //-----------------------------------------------------//

    /** Empties every text field of the panel, including those of panels inside it. */
    public static void limpiartxt(Container panel) {
        ponerTexto(panel, "");
    }

    /** Sets every text field of the panel (totals panels) to "0.00". */
    public static void limpiartxtDecimales(Container panel) {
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

    /** Removes every row of the grid's model, dropping an edit in progress first. */
    public static void limpiarDatos(JTable tabla, DefaultTableModel modelo) {
        if (tabla.isEditing()) {
            tabla.getCellEditor().cancelCellEditing();
        }
        modelo.setRowCount(0);
    }

    /**
     * Hides the given columns by giving them zero width. They stay in the table and column model,
     * so their values can still be read and the other columns keep their indexes.
     */
    public static void setOcultarColumnasJTable(JTable tabla, int[] columnas) {
        for (int columna : columnas) {
            TableColumn col = tabla.getColumnModel().getColumn(columna);
            col.setMinWidth(0);
            col.setMaxWidth(0);
            col.setPreferredWidth(0);
            col.setWidth(0);
            col.setResizable(false);
        }
    }

    //-----------------------------------------------------//
    //         Teclado y aspecto
    //-----------------------------------------------------//

    /** Makes Enter in the grid move to the next cell to the right, as Tab does. */
    public void EnterGrid(JTable tabla) {
        InputMap im = tabla.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), im.get(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)));
    }

    /**
     * Moves the focus from the text part of a date picker: Enter or Down goes to siguiente, Up to
     * anterior.
     */
    public void KeyPressFechas(JXDatePicker fecha, final Component siguiente, final Component anterior) {
        fecha.getEditor().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    siguiente.requestFocus();
                } else if (evt.getKeyCode() == KeyEvent.VK_UP) {
                    anterior.requestFocus();
                }
            }
        });
    }

    /** Gives the buttons of the panel a flat look, lit while the mouse is over them. */
    public void MetroButton(Container panel) {
        for (Component c : panel.getComponents()) {
            if (c instanceof JButton) {
                final JButton boton = (JButton) c;
                boton.setFocusPainted(false);
                boton.setContentAreaFilled(false);
                boton.setOpaque(true);
                boton.setBackground(FONDO_BOTON);
                boton.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(BORDE_BOTON),
                        BorderFactory.createEmptyBorder(2, 6, 2, 6)));
                boton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                boton.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseEntered(MouseEvent e) {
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
        return pane.createDialog(padre, titulo);
    }

    //-----------------------------------------------------//
    //         Fecha y datos de la sesión
    //-----------------------------------------------------//

    /** The current date and time. */
    public Date getDateOfDay() {
        return new Date();
    }

    /** Name of the company of the session. */
    public String getEmpresa() {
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
        try (Connection cn = Conexion.getConexion();
                PreparedStatement ps = cn.prepareStatement(sql)) {
            // Sent untyped, so the server reads the id as the column's type (integer or text).
            ps.setObject(1, frmIngreso.IdCooperativa, Types.OTHER);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next() && rs.getString(1) != null) {
                    return rs.getString(1);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Gutil.class.getName()).log(Level.SEVERE, sql, ex);
        }
        return "";
    }
}
