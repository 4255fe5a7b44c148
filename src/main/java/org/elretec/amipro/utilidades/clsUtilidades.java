package org.elretec.amipro.utilidades;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SortingFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Helpers of the forms: money text, dates, checks, and the handling of panels and grids.
 *
 * Amounts are shown with two decimals, a dot for decimals and commas for thousands ("1,234.50"),
 * whatever the machine's locale; QuitarFormatNumer turns that text back into what
 * Double.parseDouble reads ("1234.50").
 */
public class clsUtilidades {

    private static final Pattern EMAIL =
            Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public clsUtilidades() {
    }

    // ------------------------------------------------------------------ amounts and numbers

    /**
     * Money text of a number given as text: "1234.5" gives "1,234.50", rounding half up. Text that
     * is already formatted is accepted. Null or blank gives "0.00"; text that is not a number
     * throws NumberFormatException.
     */
    public String FormatMoney(String valor) {
        String numero = QuitarFormatNumer(valor);
        // A text of only commas or spaces also gives "0.00".
        if (isBlank(numero)) {
            numero = "0";
        }
        // US symbols fix the dot and comma whatever the machine's locale is.
        DecimalFormat formato = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        formato.setRoundingMode(RoundingMode.HALF_UP);
        // BigDecimal from the text is exact, so "2.675" rounds to 2.68. Going through a double
        // would give the binary value and round to 2.67.
        return formato.format(new BigDecimal(numero));
    }

    /**
     * Removes the thousands commas of a money text: "1,234.50" gives "1234.50". Null gives "".
     */
    public String QuitarFormatNumer(String valor) {
        if (valor == null) {
            return "";
        }
        // Spaces around the number are trimmed too: " 1,234.50 " gives "1234.50".
        return valor.replace(",", "").trim();
    }

    /**
     * Rounds to the given number of decimals, half up: redondear(2.675, 2) gives 2.68.
     */
    public double redondear(double valor, int decimales) {
        return getDecimal(decimales, valor);
    }

    /**
     * valor rounded to decimales decimals, half up: getDecimal(4, 1.23456) gives 1.2346.
     */
    public static double getDecimal(int decimales, double valor) {
        // NaN and infinities are returned unchanged, since BigDecimal.valueOf throws on them.
        if (Double.isNaN(valor) || Double.isInfinite(valor)) {
            return valor;
        }
        // valueOf goes through Double.toString, so 2.675 is taken as written and rounds to 2.68.
        // Half up rounds away from zero, so -2.675 gives -2.68. A negative decimales rounds to
        // tens: getDecimal(-2, 1250) gives 1300.
        return BigDecimal.valueOf(valor).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * True when Integer.parseInt takes the text ("15"); a decimal, blank text or null give false.
     */
    public static boolean isNumber(String valor) {
        if (valor == null) {
            return false;
        }
        try {
            // "+15" and "-15" are accepted. Text beyond the int range, such as "3000000000", and
            // text with spaces, such as " 15", are rejected.
            Integer.parseInt(valor);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    // ------------------------------------------------------------------ texts

    /** True for null, empty or only spaces. */
    public static boolean isBlank(String valor) {
        return valor == null || valor.trim().isEmpty();
    }

    /** True when the text holds something besides spaces. */
    public static boolean isNotBlank(String valor) {
        return !isBlank(valor);
    }

    /** True when the field's text holds something besides spaces. */
    public static boolean isNotBlank(JTextComponent txt) {
        return txt != null && isNotBlank(txt.getText());
    }

    /** True when the text is neither null nor empty; unlike isNotBlank, " " counts. */
    public static boolean isNotEmpty(String valor) {
        return valor != null && valor.length() > 0;
    }

    /** True when the field holds a well-formed e-mail address (name@domain.pe); blank is false. */
    public static boolean ValidaEmail(JTextComponent txt) {
        // The text is trimmed first, so spaces around the address are accepted.
        return txt != null && txt.getText() != null && EMAIL.matcher(txt.getText().trim()).matches();
    }

    /** True when the combo has an item selected. */
    public static boolean ValidarCombo(JComboBox<?> combo) {
        // An editable combo holding typed text has index -1 and gives false; a null item also
        // gives false.
        return combo != null && combo.getSelectedIndex() >= 0 && combo.getSelectedItem() != null;
    }

    // ------------------------------------------------------------------ dates

    /** Today's date at 00:00. */
    public Date getDateOfDay() {
        Calendar hoy = Calendar.getInstance();
        // HOUR_OF_DAY, not HOUR, so the afternoon is cleared too; the machine's time zone is used.
        hoy.set(Calendar.HOUR_OF_DAY, 0);
        hoy.set(Calendar.MINUTE, 0);
        hoy.set(Calendar.SECOND, 0);
        hoy.set(Calendar.MILLISECOND, 0);
        return hoy.getTime();
    }

    /** Today plus dias days (minus when negative), at 00:00. */
    public Date sumarDias(int dias) {
        Calendar fecha = Calendar.getInstance();
        fecha.setTime(getDateOfDay());
        // Calendar carries over months and years: -1 on the first day of a month gives the last
        // day of the month before.
        fecha.add(Calendar.DAY_OF_MONTH, dias);
        return fecha.getTime();
    }

    /**
     * Reads a date written as the database gives it, "2013-01-01"; anything after it, such as a
     * time, is ignored. Returns null when the text is not a date.
     */
    public Date getDateStr(String fecha) {
        return leerFecha(fecha, "yyyy-MM-dd");
    }

    /**
     * Reads a date and time written as the database gives it, "2013-01-01 14:30:00", keeping the
     * time. Text with the date alone is read as getDateStr does. Returns null when the text is not
     * a date.
     */
    public Date getDateStrformat(String fecha) {
        // The full pattern goes first, because the date-only pattern would also accept this text
        // and drop the time.
        Date res = leerFecha(fecha, "yyyy-MM-dd HH:mm:ss");
        return res != null ? res : getDateStr(fecha);
    }

    private static Date leerFecha(String fecha, String patron) {
        if (isBlank(fecha)) {
            return null;
        }
        // A new formatter is made on each call because SimpleDateFormat keeps state between
        // parses. Strict parsing makes "2013-02-30" null instead of rolling it over. parse stops
        // where the pattern ends, which is why trailing text is ignored.
        SimpleDateFormat formato = new SimpleDateFormat(patron);
        formato.setLenient(false);
        try {
            return formato.parse(fecha.trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    /** True when the picker holds a date and its text is not blank. */
    public boolean Validafecha(JXDatePicker fecha) {
        // Both must hold, so a blank editor counts as no date even when getDate still gives one.
        return fecha.getDate() != null && isNotBlank(fecha.getEditor().getText());
    }

    /**
     * Keys of a date picker, whose text field does not reach the form's own key listeners: Enter
     * or Down moves the focus to siguiente, Up moves it to anterior.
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

    // ------------------------------------------------------------------ panels

    /**
     * Enables or disables everything in the panel and its inner panels (fields, combos, buttons,
     * grids) except the labels and the scroll bars, so a disabled grid can still be scrolled.
     */
    public static void Habilitar(Container panel, boolean estado) {
        for (Component c : panel.getComponents()) {
            // Labels and scroll bars are never switched; every other component is.
            if (!(c instanceof JLabel) && !(c instanceof JScrollBar)) {
                c.setEnabled(estado);
            }
            // Only plain containers are entered: combos, pickers, spinners and grids are switched
            // as a whole. A scroll pane is entered, so its grid is switched while its bars are
            // not.
            if (c instanceof Container && !esCampo(c) && !(c instanceof JTable)) {
                Habilitar((Container) c, estado);
            }
        }
    }

    /**
     * Enables or disables the entry fields of the panel and its inner panels: text fields, combos,
     * date pickers, spinners, check boxes and radio buttons. Buttons, grids and labels are left
     * as they are.
     */
    public static void Habilitartxt(Container panel, boolean estado) {
        for (Component c : panel.getComponents()) {
            if (esCampo(c)) {
                c.setEnabled(estado);
            } else if (c instanceof Container && !(c instanceof JTable)) {
                Habilitartxt((Container) c, estado);
            }
        }
    }

    /**
     * Makes the panel's text fields editable (true) or read-only (false). They stay enabled, so
     * their text still reads clearly.
     */
    public static void setReadOnly(Container panel, boolean editable) {
        for (Component c : panel.getComponents()) {
            // An editable combo's text field sits inside the combo, which is not entered, so it
            // keeps its state.
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).setEditable(editable);
            } else if (c instanceof Container && !esCampo(c) && !(c instanceof JTable)) {
                setReadOnly((Container) c, editable);
            }
        }
    }

    /** Empties every text field of the panel and its inner panels, read-only ones included. */
    public static void limpiartxt(Container panel) {
        for (Component c : panel.getComponents()) {
            // Formatted fields go first, since they are text components too. setValue(null) clears
            // the value, so leaving the field does not bring the old text back.
            if (c instanceof JFormattedTextField) {
                ((JFormattedTextField) c).setValue(null);
            } else if (c instanceof JTextComponent) {
                ((JTextComponent) c).setText("");
            } else if (c instanceof Container && !esCampo(c) && !(c instanceof JTable)) {
                limpiartxt((Container) c);
            }
        }
    }

    /** Puts "0.00" in every text field of the prices panel. */
    public static void limpiartxtPrc(Container panel) {
        for (Component c : panel.getComponents()) {
            // Every text field of the panel gets "0.00", whatever it holds.
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).setText("0.00");
            } else if (c instanceof Container && !esCampo(c) && !(c instanceof JTable)) {
                limpiartxtPrc((Container) c);
            }
        }
    }

    /** Entry fields; those built of inner parts (date picker, combo) are handled as a whole. */
    private static boolean esCampo(Component c) {
        // JToggleButton covers check boxes and radio buttons.
        return c instanceof JTextComponent || c instanceof JComboBox || c instanceof JXDatePicker
                || c instanceof JSpinner || c instanceof JToggleButton;
    }

    /**
     * Focus order for a panel whose fields are placed by coordinates: row by row, top to bottom
     * and left to right (porColumnas false), or column by column (true). Labels and components
     * outside the panel get no focus.
     */
    public FocusTraversalPolicy Desplazamientos(final JPanel panel, final boolean porColumnas) {
        // Positions are converted into the panel's coordinates, so fields in inner panels are
        // ordered together with the rest.
        Comparator<Component> orden = new Comparator<Component>() {
            private int profundidad(Component c) {
                int n = 0;
                // The depth is the number of ancestors, so at one place an outer container comes
                // before what it holds.
                for (Component p = c.getParent(); p != null; p = p.getParent()) {
                    n++;
                }
                return n;
            }

            @Override
            public int compare(Component a, Component b) {
                Point pa = SwingUtilities.convertPoint(a.getParent(), a.getLocation(), panel);
                Point pb = SwingUtilities.convertPoint(b.getParent(), b.getLocation(), panel);
                if (pa.equals(pb)) {
                    // the policy finds a component by binary search: components at one place
                    // (the panel and its parents, a field and its editor) still need an order
                    return Integer.compare(profundidad(a), profundidad(b));
                }
                if (porColumnas) {
                    // Fields at (10, 40) and (200, 10): by rows (200, 10) comes first; by columns
                    // (10, 40) does. A field 1 pixel lower counts as a new row.
                    return pa.x != pb.x ? Integer.compare(pa.x, pb.x) : Integer.compare(pa.y, pb.y);
                }
                return pa.y != pb.y ? Integer.compare(pa.y, pb.y) : Integer.compare(pa.x, pb.x);
            }
        };
        return new SortingFocusTraversalPolicy(orden) {
            @Override
            protected boolean accept(Component c) {
                return super.accept(c) && !(c instanceof JLabel) && SwingUtilities.isDescendingFrom(c, panel);
            }
        };
    }

    /**
     * Widens the combo's drop-down list to its longest item, so the texts are not cut when the
     * combo is narrow.
     */
    public void PopupsCombos(final JComboBox<?> combo) {
        combo.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                final Object popup = combo.getAccessibleContext().getAccessibleChild(0);
                // An empty combo has no text to fit, and popups that are not BasicComboPopup are
                // left alone.
                if (combo.getItemCount() > 0 && popup instanceof BasicComboPopup) {
                    // The look and feel sizes the list after this event, so the width is changed
                    // once the list is on screen.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            ensancharLista(combo, (BasicComboPopup) popup);
                        }
                    });
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    private static void ensancharLista(JComboBox<?> combo, BasicComboPopup popup) {
        // The popup may have closed before this deferred call runs.
        if (!popup.isShowing()) {
            return;
        }
        // The popup's first child is checked rather than assumed to be its scroll pane.
        Component hijo = popup.getComponent(0);
        if (!(hijo instanceof JScrollPane)) {
            return;
        }
        JScrollPane scroll = (JScrollPane) hijo;
        // 5 pixels of margin. A 200-pixel list of 12 items, showing 8 rows, with a 17-pixel bar
        // gives 222.
        int ancho = popup.getList().getPreferredSize().width + 5;
        // The bar only shows, and only needs room, when there are more items than visible rows.
        if (combo.getItemCount() > combo.getMaximumRowCount()) {
            ancho += scroll.getVerticalScrollBar().getPreferredSize().width;
        }
        Dimension tam = scroll.getPreferredSize();
        // The list is never made narrower than it already is.
        if (ancho <= tam.width) {
            return;
        }
        tam.width = ancho;
        scroll.setPreferredSize(tam);
        scroll.setMaximumSize(tam);
        // Moving a visible popup makes Swing show it again at its new preferred size.
        Point lugar = popup.getLocationOnScreen();
        popup.setLocation(lugar.x, lugar.y + 1);
        popup.setLocation(lugar.x, lugar.y);
    }

    // ------------------------------------------------------------------ grids

    /**
     * Removes every row of the grid's model. A cell edit in progress is cancelled first, so the
     * editor does not write into a row that is gone.
     */
    public static void limpiarDatos(JTable tabla, DefaultTableModel modelo) {
        if (tabla != null && tabla.isEditing()) {
            // Cancelling discards the value being typed instead of saving it.
            tabla.getCellEditor().cancelCellEditing();
        }
        // setRowCount(0) removes all rows with a single event.
        if (modelo != null && modelo.getRowCount() > 0) {
            modelo.setRowCount(0);
        }
    }

    /**
     * Hides the given columns (view indexes) by giving them width 0. They stay in the model, so
     * their data can still be read.
     */
    public static void setOcultarColumnasJTable(JTable tabla, int[] columnas) {
        for (int columna : columnas) {
            // These are view indexes, so after the user moves columns a different model column is
            // hidden.
            TableColumn col = tabla.getColumnModel().getColumn(columna);
            col.setMinWidth(0);
            col.setMaxWidth(0);
            col.setPreferredWidth(0);
            col.setWidth(0);
            // With every width at 0 and no resizing, the user cannot drag the column open.
            col.setResizable(false);
        }
    }

    /** In the grid, Enter moves to the next cell as Tab does, instead of to the row below. */
    public void EnterGrid(JTable tabla) {
        InputMap mapa = tabla.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Enter reuses whatever action Tab has in this look and feel, or the standard action name
        // when Tab has none. At the end of a row it goes on as Tab does.
        Object accionTab = mapa.get(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        mapa.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), accionTab != null ? accionTab : "selectNextColumnCell");
    }

    // ------------------------------------------------------------------ log

    /**
     * Appends mensaje, with date and time, to the file "log" + sufijo + ".txt" in the program's
     * working directory: Escribir(msg, "_series") writes to log_series.txt.
     */
    public void Escribir(String mensaje, String sufijo) {
        // user.dir is the directory the program was started from, not necessarily where its files
        // are.
        File archivo = new File(System.getProperty("user.dir"), "log" + sufijo + ".txt");
        // The file is opened for appending, created on the first call, and closed after each line.
        // A write error is only logged; the caller is not told.
        try (PrintWriter pw = new PrintWriter(new FileWriter(archivo, true))) {
            // The timestamp is day/month/year and 24-hour time. FileWriter writes in the
            // platform's default charset.
            pw.println(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " " + mensaje);
        } catch (IOException ex) {
            Logger.getLogger(clsUtilidades.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
