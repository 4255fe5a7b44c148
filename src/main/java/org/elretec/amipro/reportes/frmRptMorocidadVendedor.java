/*
 * Queries credit rows from LogCreditos under a user-built WHERE condition and either fills a
 * compiled JasperReports report shown in a viewer, or copies the rows into a table model that is
 * written to a spreadsheet file and then opened. One radio group picks the filter (all, date
 * range, month, selected clients, district) and a second group picks the state clause, and both
 * feed the same condition text in getDatos and VistaCtaCorriente. A client grid, refilled by a
 * background search as the user types, supplies the checked ids that InviarcodPorv joins into
 * codigos. Both the print and export handlers must call InviarcodPorv before building the
 * condition, and printing also opens and closes ConexionReporte around the report fill.
 */
package org.elretec.amipro.reportes;

import DEMO.frmDemoExportar;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.Component;
import java.awt.Dialog;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.galvebex.compras.frmRegistrocompras;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

@SuppressWarnings("serial")
public class frmRptMorocidadVendedor extends javax.swing.JInternalFrame {

    /**
     * Request and logic objects used only by llenarMeses to load the month list.
     */
    private IdCompras idComp;
    private LogCompras logComp;
    /**
     * Raw month rows and the combo model built from them; the filter condition reads the model's
     * getSelectedValue, while the report label reads its getSelectedItem.
     */
    private ListTableModel tblMeses;
    private ComboBoxDataModel cboMeses;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Result set that feeds the Jasper data source; each print replaces it.
     */
    private ResultSet rsDat;
    /**
     * Last report filled by VistaCtaCorriente; the viewer shows it.
     */
    private JasperPrint jasperPrint;
    private String orden;
    /**
     * Recreated on every export or print; IdCred carries the WHERE text that the LogCreditos
     * listing methods receive.
     */
    private LogCreditos LogCred;
    private IdCreditos IdCred;
    /**
     * Checked client ids as a string with a leading comma, such as ",'5','7'"; InviarcodPorv
     * rebuilds it and it is consumed with substring(1).
     */
    private String codigos;
    /**
     * Backs tblGrid with columns Selec (a Boolean check), Id and Datos; InviarcodPorv reads
     * columns 0 and 1.
     */
    private ModelClass Model;
    /**
     * Supplies today's date for the two date pickers.
     */
    clsUtilidades Format;
    /**
     * Spreadsheet model that getDatos rebuilds on each export; jButton4ActionPerformed hands it to
     * toExportXls.
     */
    private ModelClass ModelExpor;
    /**
     * Most recently started client search; a search's done() fills the grid only while it is still
     * this worker, so results from older searches are dropped.
     */
    private SwingWorker workerClientes;

    /**
     * Order matters: components must exist before llenarMeses sets cmbMes and Cabecera sets
     * tblGrid's model, and Cabecera must create Model before the first search's done() adds rows
     * to it.
     */
    public frmRptMorocidadVendedor() {
        Format = new clsUtilidades();
        initComponents();
        llenarMeses();
        Cabecera();
        // The empty filter matches every name, so the grid opens with the first 10 clients by id.
        ListarClientes("");
        CabExportExcel();
        // Both pickers start on today, so a date range search with no change covers only today's
        // due dates.
        fec_desde.setDate(Format.getDateOfDay());
        fec_desde.setFormats(new String[]{"dd/MM/yyyy"});
        fec_hasta.setDate(Format.getDateOfDay());
        fec_hasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Attached last, so later typing in the search box re-runs ListarClientes.
        setJTexFieldChanged_filtrar(txtFiltrar);

    }

    /**
     * Header set for the summary export (Resumido); it adds 14 columns, with DISTRITO appearing
     * twice.
     */
    private void CabExportExcel() {
        ModelExpor = new ModelClass();
        ModelExpor.addColumn("CLIENTE");
        ModelExpor.addColumn("DIRECCION");
        ModelExpor.addColumn("DISTRITO");
        ModelExpor.addColumn("TELEFONO");
        ModelExpor.addColumn("MODELO");
        ModelExpor.addColumn("COLOR");
        ModelExpor.addColumn("NRO.CHASIS");
        ModelExpor.addColumn("F.GIRO");
        ModelExpor.addColumn("F.VENCM");
        ModelExpor.addColumn("IMPORTE");
        ModelExpor.addColumn("CUOTA");
        ModelExpor.addColumn("VENDEDOR");
        ModelExpor.addColumn("DISTRITO");
        ModelExpor.addColumn("IMP.MOVIMIENTO");
        // Adds an empty first row to the model ahead of the data rows that getDatos appends.
        ModelExpor.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", "", ""});
    }

    /**
     * Header set for the detailed arrears export; unlike the summary it has IMP-CUOTA, MORA and
     * SALDO and drops IMPORTE and the trailing columns.
     */
    private void CabExportExcelMorocidad() {
        ModelExpor = new ModelClass();
        ModelExpor.addColumn("CLIENTE");
        ModelExpor.addColumn("DIRECCION");
        ModelExpor.addColumn("DISTRITO");
        ModelExpor.addColumn("TELEFONO");
        ModelExpor.addColumn("MODELO");
        ModelExpor.addColumn("COLOR");
        ModelExpor.addColumn("NRO.CHASIS");
        ModelExpor.addColumn("F.GIRO");
        ModelExpor.addColumn("F.VENCM");
        ModelExpor.addColumn("IMP-CUOTA");
        ModelExpor.addColumn("MORA");
        ModelExpor.addColumn("SALDO");
        ModelExpor.addColumn("CUOTA");
        ModelExpor.addColumn("VENDEDOR");
        // Adds an empty first row ahead of the data rows, as in CabExportExcel.
        ModelExpor.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
    }

    /**
     * Builds the state clause and the filter clause, runs V_LISTAR_MORICIDAD_VENDEDOR, then
     * rebuilds ModelExpor in the summary or detailed layout from the returned rows. Callers must
     * run InviarcodPorv first, because the client filter reads codigos.
     */
    private void getDatos() {
        // Only the year is used: the month filter always means that month of the current calendar
        // year.
        Calendar c1 = new GregorianCalendar();
        String annio = Integer.toString(c1.get(c1.YEAR));
        String estado = "";

        // The state buttons share buttonGroup2 and chkDeuda starts selected, so normally exactly
        // one branch matches; the first match in this order wins.
        if (T.isSelected()) {
            estado = "estados='R'";
        } else if (P.isSelected()) {
            estado = "estados='P'";
        } else if (C.isSelected()) {
            estado = "estados='C'";
        } else if (M.isSelected()) {
            estado = "estados='M'";
        } else if (V.isSelected()) {
            estado = "estados='V'";

        } else if (chkDeuda.isSelected()) {
            // The combined option matches three states at once, for example "estados
            // in('P','M','V')".
            estado = "estados in('P','M','V')";

        } else if (rdbRefinanciados.isSelected()) {
            estado = "estados in('R','M','V')";
        }

        // The pickers' dates become dd/MM/yyyy text that is placed directly inside the SQL
        // literals below.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(fec_desde.getDate());
        String fec_hasta_p = format.format(fec_hasta.getDate());

        LogCred = new LogCreditos();
        IdCred = new IdCreditos();
        if (rdbTodo.isSelected()) {
            IdCred.setCondicion("where " + estado + "");
        } else if (rdbFechas.isSelected()) {
            IdCred.setCondicion(" where fecha_vencimiento::date>='" + fec_desde_p + "' and fecha_vencimiento::date<='" + fec_hasta_p + "'  and " + estado + "");
        } else if (rdbMeses.isSelected()) {
            // Compares year and month parts of fecha_vencimiento with the current year and the
            // month value taken from cboMeses.
            IdCred.setCondicion(" where date_part('year',fecha_vencimiento)='" + annio + "' and date_part('month',fecha_vencimiento)='" + cboMeses.getSelectedValue() + "' and " + estado + "");
        } else if (rdbVendedor.isSelected()) {
            if (ValidarFechas()) {
                // Drops the leading comma from codigos: ",'5','7'" becomes "'5','7'", giving
                // "idcliente in ('5','7')". The condition is set only when both pickers hold a
                // date.
                IdCred.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + estado + "");
            }

        } else if (rdbUbigeo.isSelected()) {
            // Single quotes in the typed district id are doubled so they stay inside the SQL
            // literal; for example O'X becomes O''X.
            IdCred.setCondicion(" where  iddistrito='" + txtIdUbigeo.getText().replace("'", "''") + "'  and " + estado + "");

        }

        // rdbResumido starts selected; otherwise the detailed layout is used. Each branch resets
        // ModelExpor to the matching header before adding rows.
        if (rdbResumido.isSelected()) {
            CabExportExcel();
            ListTableModel tlbreg = LogCred.V_LISTAR_MORICIDAD_VENDEDOR(IdCred);
            for (int i = 0; i < tlbreg.getRowCount(); i++) {
                // Fills cells by position, in this order: client 2, address 4, district 21, phone
                // 3, model 5, colour 6, chassis 20, dates 7 and 9, amount 15, installment 8,
                // seller 19, then 14 and 21.
                ModelExpor.addRow(new Object[]{tlbreg.getValueAt(i, 2), tlbreg.getValueAt(i, 4), tlbreg.getValueAt(i, 21), tlbreg.getValueAt(i, 3), tlbreg.getValueAt(i, 5),
                    tlbreg.getValueAt(i, 6), tlbreg.getValueAt(i, 20), tlbreg.getValueAt(i, 7), tlbreg.getValueAt(i, 9).toString(), tlbreg.getValueAt(i, 15), tlbreg.getValueAt(i, 8), tlbreg.getValueAt(i, 19), tlbreg.getValueAt(i, 14), tlbreg.getValueAt(i, 21)});
            }

        } else {
            CabExportExcelMorocidad();
            ListTableModel tlbreg = LogCred.V_LISTAR_MORICIDAD_VENDEDOR(IdCred);
            for (int i = 0; i < tlbreg.getRowCount(); i++) {

                // Same source columns as the summary, except that 10, 13 and 15 fill IMP-CUOTA,
                // MORA and SALDO before the installment, seller and trailing values.
                ModelExpor.addRow(new Object[]{tlbreg.getValueAt(i, 2), tlbreg.getValueAt(i, 4), tlbreg.getValueAt(i, 21), tlbreg.getValueAt(i, 3), tlbreg.getValueAt(i, 5),
                    tlbreg.getValueAt(i, 6), tlbreg.getValueAt(i, 20), tlbreg.getValueAt(i, 7), tlbreg.getValueAt(i, 9).toString(), tlbreg.getValueAt(i, 10), tlbreg.getValueAt(i, 13), tlbreg.getValueAt(i, 15), tlbreg.getValueAt(i, 8), tlbreg.getValueAt(i, 19), tlbreg.getValueAt(i, 14), tlbreg.getValueAt(i, 21)});

            }

        }

    }

    /**
     * Replaces the designer's placeholder table model with the three-column selection model.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        // Auto-resize is off, so the widths below hold and the table scrolls sideways if needed.
        tblGrid.setAutoResizeMode(tblGrid.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        // The name column takes the frame width left after the first two columns (80 + 30); a
        // 905-pixel frame, for example, gives 795.
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(getWidth() - 110);

    }

    /**
     * Runs the client lookup off the event thread and fills the grid in done(), which Swing runs
     * on the event thread; each keystroke starts a new worker.
     */
    private void ListarClientes(final String Filtro) {
        SwingWorker work = new SwingWorker() {

            private IdCliente idcliente;
            private LogCliente logcliente;
            private ListTableModel tblclien;

            @Override
            protected ListTableModel doInBackground() {
                idcliente = new IdCliente();
                logcliente = new LogCliente();
                // Case-insensitive substring match on NOMBRE that excludes id '0' and returns at
                // most 10 rows ordered by id; quotes in the filter are doubled first.
                idcliente.setCondicion(" WHERE NOMBRE ilike '%" + Filtro.replace("'", "''") + "%'  and idcliente<>'0' order by idcliente limit 10");
                tblclien = logcliente.v_listado_estado_cuenta_cliente(idcliente);
                return tblclien;
            }

            @Override
            protected void done() {
                // Drops results from a search that a newer keystroke has replaced, so slower
                // earlier queries cannot overwrite the grid.
                if (this != workerClientes) {
                    return;
                }
                // Clears the grid before adding rows; the new rows start unchecked, so any earlier
                // selection is lost.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < tblclien.getRowCount(); i++) {
                    // Takes column 0 as the id and column 2 as the display name from the listing.
                    Model.addRow(new Object[]{false, tblclien.getValueAt(i, 0), tblclien.getValueAt(i, 2)});
                }
            }
        };
        workerClientes = work;
        work.execute();
    }

//METODO PARA LLENAR LOS MESES QUE SE ENCUENTRA EN LA BASE DE DATOS
    private void llenarMeses() {

        // Loads the available months from the database into cmbMes; on any caught failure the
        // error is logged and cmbMes keeps its designer items unless setModel had already run.
        try {
            idComp = new IdCompras();
            logComp = new LogCompras();

            idComp.setCondicion("");
            // Sets operation code 1 on the request, with an empty condition.
            idComp.setOp(1);

            tblMeses = logComp.SeleccionarMeses(idComp);
            cboMeses = new ComboBoxDataModel();
            // Builds the combo model from tblMeses using columns 1 and 0.
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            // Closes the connection before the model is attached; the combo keeps only the loaded
            // rows.
            logComp.closeConnection();
            cmbMes.setModel(cboMeses);

        } catch (SQLException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns true only when both date pickers hold a date; otherwise it shows a message for the
     * first empty one.
     */
    private boolean ValidarFechas() {
        boolean res = false;
        if (fec_desde.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la fecha incial");
        } else if (fec_hasta.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la fecha Limite");
        } else {
            res = true;
        }

        return res;
    }

    //METODO PARA ARMAR LA LISTA DE CODIGOS DE CLIENTES SELECCIONADOS
    private void InviarcodPorv() {
        // Reset each call so unchecked rows from an earlier run do not remain.
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            // Column 0 holds a Boolean; reading it through toString and valueOf means only the
            // text "true" counts as checked.
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                // Each checked id is quoted, with quotes doubled, and prefixed by a comma: checked
                // ids 5 and 7 give ",'5','7'".
                codigos = codigos + ",'" + Model.getValueAt(i, 1).toString().replace("'", "''") + "'";
            }
        }
    }

    /**
     * Fills the compiled report at ruta_plantilla plus Reportes/rptMorocidadVendor.jasper with
     * rows from V_LISTAR_MORICIDAD_VENDEDOR_R under the same condition rules as getDatos, then
     * shows it. The caller must have opened ConexionReporte because the report receives its
     * connection.
     */
    private void VistaCtaCorriente(boolean tr, String idMov) {

        try {
            String orden = frmIngreso.ruta_plantilla + "Reportes/rptMorocidadVendor.jasper";
            String master = orden;
            Calendar c1 = new GregorianCalendar();
            String estado = "";

            // Same state clause as getDatos; keep both chains in step when adding a state.
            if (T.isSelected()) {
                estado = "estados='R'";
            } else if (P.isSelected()) {
                estado = "estados='P'";
            } else if (C.isSelected()) {
                estado = "estados='C'";
            } else if (M.isSelected()) {
                estado = "estados='M'";
            } else if (V.isSelected()) {
                estado = "estados='V'";

            } else if (chkDeuda.isSelected()) {
                estado = "estados in('P','M','V')";

            } else if (rdbRefinanciados.isSelected()) {
                estado = "estados in('R','M','V')";
            }

            String annio = Integer.toString(c1.get(c1.YEAR));
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String fec_desde_p = format.format(fec_desde.getDate());
            String fec_hasta_p = format.format(fec_hasta.getDate());
            // Header text for the report: a fixed label, the date range, or the month's display
            // item; the client and district filters leave it blank.
            String Condicion_Filtro = "";
            if (rdbTodo.isSelected()) {
                Condicion_Filtro = "Reporte General";
            } else if (rdbFechas.isSelected()) {
                Condicion_Filtro = "Desde :" + fec_desde_p + "  Hasta :" + fec_hasta_p + "";
            } else if (rdbMeses.isSelected()) {
                Condicion_Filtro = "Mes :" + cboMeses.getSelectedItem() + "";
            }

            Map parametro = new HashMap<>();
            Locale locale = new Locale("en", "US");

            parametro.put("", "");
            // Company, tax id and user come from static fields on frmIngreso that are set at
            // login.
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);

            parametro.put("filtro", Condicion_Filtro);
            parametro.put("desde", fec_desde_p);
            parametro.put("hasta", fec_hasta_p);
            parametro.put("usuario", frmIngreso.Usuario);
            // Subreports and queries inside the template use this shared connection, so it must be
            // open while fillReport runs.
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            parametro.put(JRParameter.REPORT_DATA_SOURCE, locale);
            pnlCondicion.getComponents();
            String condi = "";
            // Collects the first letter of each checked check box label in the state panel; for
            // example, "Pendientes" alone gives ",'P'". The result is only printed.
            for (Component component : pnlCondicion.getComponents()) {
                if (component instanceof JCheckBox) {
                    if (((JCheckBox) component).isSelected()) {
                        condi = condi + ",'" + ((JCheckBox) component).getLabel().substring(0, 1) + "'";

                    }

                }
            }
            System.err.println("" + condi);

            LogCred = new LogCreditos();
            IdCred = new IdCreditos();
            if (rdbTodo.isSelected()) {
                IdCred.setCondicion("where " + estado + "");
            } else if (rdbFechas.isSelected()) {
                IdCred.setCondicion(" where fecha_vencimiento::date>='" + fec_desde_p + "' and fecha_vencimiento::date<='" + fec_hasta_p + "'  and " + estado + "");
            } else if (rdbMeses.isSelected()) {
                IdCred.setCondicion(" where date_part('year',fecha_vencimiento)='" + annio + "' and date_part('month',fecha_vencimiento)='" + cboMeses.getSelectedValue() + "' and " + estado + "");
            } else if (rdbVendedor.isSelected()) {
                // Stops with a warning when no client is checked; returning here still lets the
                // caller close the report connection.
                if (codigos.isEmpty()) {
                    JOptionPane.showMessageDialog(this, "Seleccione al menos un cliente", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                if (ValidarFechas()) {
                    IdCred.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + estado + "");
                }

            } else if (rdbUbigeo.isSelected()) {
                IdCred.setCondicion(" where  iddistrito='" + txtIdUbigeo.getText().replace("'", "''") + "'  and " + estado + "");

            }

            // Result set with the report's field layout; the listing below only checks whether any
            // rows exist.
            rsDat = LogCred.V_LISTAR_MORICIDAD_VENDEDOR_R(IdCred);

            if (master != null) {
                //carga el reporte maestro 
                JasperReport masterReport = null;
                // On a load error, masterReport stays null and the error is printed.
                try {
                    masterReport
                            = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                //Asocia el resultado de la sentencia al datasource 
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogCred.V_LISTAR_MORICIDAD_VENDEDOR(IdCred);
                // An empty listing shows a warning instead of opening an empty viewer.
                if (tlbreg.getRowCount() > 0) {

                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    // Passing false means closing the viewer does not exit the application; tr
                    // decides whether it is shown.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    // Excluded from modal blocking, so the viewer stays usable while modal dialogs
                    // of the application are open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {

                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);

            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Opens the file path stored under the "exportar.archivo" setting through the Windows rundll32
     * protocol handler, which launches the program registered for its extension.
     */
    public void llama_excel() {
        try {
            // abre el archivo exportado con el programa asociado
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Operation code 4 is set before opening the list, which frmListado reads to decide what to
     * show.
     */
    private void seleccionarFormulario() {
        IdSistema.setOpe(4);
        // Modal dialog, so setVisible blocks until the user closes it; the chosen code and name
        // are then read from frmListado's static getters.
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Designer-generated layout; the custom search field, the default selections and
        // buttonGroup2's members below define how the filters behave.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        // Hint-decorated search field; its document drives the client search.
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Engrese el criterio de busqueda");
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        fec_desde = new org.jdesktop.swingx.JXDatePicker();
        fec_hasta = new org.jdesktop.swingx.JXDatePicker();
        rdbMeses = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<>();
        rdbVendedor = new javax.swing.JRadioButton();
        rdbUbigeo = new javax.swing.JRadioButton();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        pnlCondicion = new javax.swing.JPanel();
        V = new javax.swing.JRadioButton();
        M = new javax.swing.JRadioButton();
        T = new javax.swing.JCheckBox();
        P = new javax.swing.JCheckBox();
        C = new javax.swing.JCheckBox();
        chkDeuda = new javax.swing.JCheckBox();
        rdbRefinanciados = new javax.swing.JRadioButton();
        jPanel6 = new javax.swing.JPanel();
        rdbMorocidad = new javax.swing.JRadioButton();
        rdbResumido = new javax.swing.JRadioButton();
        jToolBar3 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE MOROCIDAD POR VENDEDOR");
        setPreferredSize(new java.awt.Dimension(905, 455));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(464, 250));
        jPanel1.setLayout(new java.awt.BorderLayout());

        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(727, 32));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel4.setPreferredSize(new java.awt.Dimension(500, 32));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel4);

        jPanel5.setPreferredSize(new java.awt.Dimension(50, 36));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ok.png"))); // NOI18N
        jButton1.setText("Seleccionar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToolBar1.add(jButton1);

        jPanel5.add(jToolBar1, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        jPanel1.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 125));
        jPanel2.setLayout(null);

        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setText("Entre Fechas ");
        jPanel2.add(rdbFechas);
        rdbFechas.setBounds(10, 35, 91, 22);

        jLabel1.setText("Del ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(130, 35, 30, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(260, 35, 40, 22);
        jPanel2.add(fec_desde);
        fec_desde.setBounds(160, 35, 100, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(290, 35, 100, 22);

        buttonGroup1.add(rdbMeses);
        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        buttonGroup1.add(rdbVendedor);
        rdbVendedor.setText("Por Cliente");
        rdbVendedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVendedorActionPerformed(evt);
            }
        });
        jPanel2.add(rdbVendedor);
        rdbVendedor.setBounds(10, 90, 100, 23);

        buttonGroup1.add(rdbUbigeo);
        rdbUbigeo.setText("Por Ubigeo ");
        jPanel2.add(rdbUbigeo);
        rdbUbigeo.setBounds(10, 120, 90, 23);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }

            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        // F1 in the district id field opens the list picker.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 120, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(160, 120, 240, 22);

        pnlCondicion.setBorder(javax.swing.BorderFactory.createTitledBorder("Estado de Letra"));
        pnlCondicion.setLayout(null);

        // All seven state buttons, both check boxes and radio buttons, join buttonGroup2, so
        // checking one clears the others.
        buttonGroup2.add(V);
        V.setText("Vencido");
        pnlCondicion.add(V);
        V.setBounds(140, 50, 80, 22);

        buttonGroup2.add(M);
        M.setText("Mora");
        pnlCondicion.add(M);
        M.setBounds(140, 20, 80, 23);

        buttonGroup2.add(T);
        T.setText("Refinanciado");
        pnlCondicion.add(T);
        T.setBounds(10, 20, 100, 23);

        buttonGroup2.add(P);
        P.setText("Pendientes");
        pnlCondicion.add(P);
        P.setBounds(10, 50, 110, 23);

        buttonGroup2.add(C);
        C.setText("Cancelados");
        pnlCondicion.add(C);
        C.setBounds(10, 80, 110, 23);

        buttonGroup2.add(chkDeuda);
        // Default state: the three-state combined clause.
        chkDeuda.setSelected(true);
        chkDeuda.setText("Mora.Pendites y vencidos");
        pnlCondicion.add(chkDeuda);
        chkDeuda.setBounds(10, 110, 220, 23);

        buttonGroup2.add(rdbRefinanciados);
        rdbRefinanciados.setText("Vencidos,Mora,Refinanciados");
        pnlCondicion.add(rdbRefinanciados);
        rdbRefinanciados.setBounds(140, 80, 150, 23);

        jPanel2.add(pnlCondicion);
        pnlCondicion.setBounds(420, 2, 290, 140);

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("OPCION EXPORTAR EXCEL"));

        buttonGroup3.add(rdbMorocidad);
        rdbMorocidad.setText("Detallado Morocidad");

        buttonGroup3.add(rdbResumido);
        // Summary export is the default layout.
        rdbResumido.setSelected(true);
        rdbResumido.setText("Resumido");

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rdbMorocidad, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbResumido, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rdbMorocidad)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rdbResumido)
                .addContainerGap(37, Short.MAX_VALUE))
        );

        jPanel2.add(jPanel6);
        jPanel6.setBounds(710, 10, 170, 120);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(85, 32));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton2.setText("Imprimir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Print handler; the exit button further down has no listener attached here.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton2);

        jLabel7.setText("     ");
        jToolBar3.add(jLabel7);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exce_export.png"))); // NOI18N
        jButton4.setText("Exportar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton4);

        jLabel3.setText("    ");
        jToolBar3.add(jLabel3);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar3.add(jButton3);

        getContentPane().add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        pack();
    }//GEN-END:initComponents

    /**
     * Rebuilds codigos from the grid, prints between opening and closing the report connection,
     * then unchecks every grid row.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        InviarcodPorv();
        try {
            // Opens the shared report connection that VistaCtaCorriente passes to the report fill.
            ConexionReporte.AbriConexion();
            VistaCtaCorriente(true, "");
            // Runs even when VistaCtaCorriente returns early for missing clients, since that
            // return only leaves the inner method.
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptCtaCteClientes.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Clears all selections after printing, so the next client report starts with nothing
        // checked.
        for (int i = 0; i < Model.getRowCount(); i++) {
            Model.setValueAt(false, i, 0);

        }

    }//GEN-LAST:event_jButton2ActionPerformed

    private void rdbVendedorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbVendedorActionPerformed
    }//GEN-LAST:event_rdbVendedorActionPerformed

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_txtIdUbigeoInputMethodTextChanged
    }//GEN-LAST:event_txtIdUbigeoInputMethodTextChanged

    /**
     * Only F1 reacts; other keys just type into the field.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        if (evt.getKeyCode() == evt.VK_F1) {
            seleccionarFormulario();
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    /**
     * Rebuilds codigos, blocks the client filter when nothing is checked, fills ModelExpor through
     * getDatos, writes it to the configured file and opens that file.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        InviarcodPorv();
        if (rdbVendedor.isSelected() && codigos.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Seleccione al menos un cliente", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        getDatos();
        try {

            // The same "exportar.archivo" setting that llama_excel opens, so export and open point
            // at one path.
            File f = new File(amipro.layerdata.database.Conexion.valor("exportar.archivo"));
            List<ModelClass> tb = new ArrayList<ModelClass>();
            tb.add(ModelExpor);
            toExportXls excelExporter = new toExportXls(tb, f);
            // A success message appears only when export returns true; the file is opened either
            // way.
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");

            }

            llama_excel();

        } catch (Exception ex) {
            // Any failure in writing or opening is logged and no message is shown.
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Routes every text change in the search field to printIt, which restarts the client search.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // Attribute-only CHANGE events are ignored; both insertions and deletions restart the
        // search.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {

                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                txtChanged();

            }
        }
    }

    /**
     * Searches with the full current text, so typing "ana" runs three searches and only the last
     * one's results reach the grid.
     */
    private void txtChanged() {
        ListarClientes(txtFiltrar.getText());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox C;
    private javax.swing.JRadioButton M;
    private javax.swing.JCheckBox P;
    private javax.swing.JCheckBox T;
    private javax.swing.JRadioButton V;
    /**
     * Groups for the filter options, the state options and the export layout respectively.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    /**
     * Member of buttonGroup2 like the other state buttons, and selected on open.
     */
    private javax.swing.JCheckBox chkDeuda;
    private javax.swing.JComboBox cmbMes;
    private org.jdesktop.swingx.JXDatePicker fec_desde;
    private org.jdesktop.swingx.JXDatePicker fec_hasta;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JPanel pnlCondicion;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbMeses;
    private javax.swing.JRadioButton rdbMorocidad;
    private javax.swing.JRadioButton rdbRefinanciados;
    private javax.swing.JRadioButton rdbResumido;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbUbigeo;
    private javax.swing.JRadioButton rdbVendedor;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtIdUbigeo;
    // End of variables declaration//GEN-END:variables
}
