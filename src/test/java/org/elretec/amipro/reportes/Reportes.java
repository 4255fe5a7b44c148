package org.elretec.amipro.reportes;

import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.Pantallas;

import static org.junit.Assert.assertFalse;

/** What the report screens' tests read: the texts of a filled report, the rows of a pick list. */
public final class Reportes {

    private Reportes() {
    }

    /** Every text of the report's pages, in order, as the viewer shows them. */
    public static List<String> textos(Object form) throws Exception {
        // Call only once the report is filled; with no jasperPrint yet there are no pages to read.
        // Only JRPrintText elements are kept, page after page, so texts of a later page follow
        // those of an earlier one.
        JasperPrint print = Pantallas.campo(form, "jasperPrint");
        List<String> t = new ArrayList<>();
        for (Object p : print.getPages()) {
            for (Object e : ((JRPrintPage) p).getElements()) {
                if (e instanceof JRPrintText) {
                    t.add(((JRPrintText) e).getFullText());
                }
            }
        }
        return t;
    }

    /** Whether the screen has not filled its report yet. */
    static boolean sinReporte(Object form) throws Exception {
        return Pantallas.campo(form, "jasperPrint") == null;
    }

    /** Presses the report button without waiting on it, then waits up to 10 s for the filled report. */
    static void generar(Object form, String boton) throws Exception {
        AbstractButton b = Pantallas.campo(form, boton);
        // invokeLater keeps a modal dialog or a long fill from blocking the test thread.
        SwingUtilities.invokeLater(b::doClick);
        // 200 polls of 50 ms make the 10 s. A report already filled by an earlier press ends the
        // wait at once, so this fits only a form's first report.
        for (int i = 0; i < 200 && sinReporte(form); i++) {
            Thread.sleep(50);
        }
        assertFalse("no report", sinReporte(form));
    }

    /** Ticks the row of the pick list whose column 1 holds the code. */
    static void marcar(JTable grid, String codigo) throws Exception {
        Pantallas.enEdt(() -> {
            for (int i = 0; i < grid.getRowCount(); i++) {
                // String.valueOf lets a code held as a number or as text match. Every matching row
                // is ticked and none is ever unticked; with no match nothing changes.
                if (codigo.equals(String.valueOf(grid.getValueAt(i, 1)))) {
                    grid.setValueAt(true, i, 0);
                }
            }
        });
    }
}
