package Components.os;

import java.awt.Component;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills a compiled report (.jasper, setInput) with the given parameters, from the given rows
 * (setResult) or else by its own query on the connection, and shows it in a viewer with the given
 * title. A report that cannot be loaded or filled is logged and shows nothing.
 */
public class Export {

    private Connection connection;
    private ResultSet result;
    private String input;
    private Map parameters;
    private String title = "";
    private JasperPrint print;

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setResult(ResultSet result) {
        this.result = result;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Call this after the setters and before getReporView. The file at input is read again on
     * every call.
     */
    public void loadReport() {
        try {
            JasperReport reporte = (JasperReport) JRLoader.loadObject(new File(input));
            // Rows given with setResult take priority; the connection is used only when there are
            // none.
            print = result != null
                    ? JasperFillManager.fillReport(reporte, parameters, new JRResultSetDataSource(result))
                    : JasperFillManager.fillReport(reporte, parameters, connection);
        } catch (JRException ex) {
            // Cleared so that, after a failed load, getReporView shows nothing instead of an
            // earlier report.
            print = null;
            // The report path is used as the log message.
            Logger.getLogger(Export.class.getName()).log(Level.SEVERE, input, ex);
        }
    }

    /** Shows the filled report over the given component. */
    public void getReporView(Component parent) {
        // If nothing was filled, nothing is shown and no message is given.
        if (print != null) {
            // false keeps the application running when the viewer is closed.
            JasperViewer visor = new JasperViewer(print, false);
            visor.setTitle(title);
            visor.setLocationRelativeTo(parent);
            visor.setVisible(true);
        }
    }
}
