/*
 * Records appointments (citas) with client, plate, model, service history, problem details,
 * reception, delivery and requirement lines, and lists a client's earlier appointments. The
 * constructor chains three background loads of combo data (service types, previous-service types,
 * document types), builds the three grids and loads the client list, which is queried again on
 * every edit of the filter field. Picking a client row lists that client's appointments, and
 * Editar copies a selected one into the form together with its requirement lines. Grabar gathers
 * every field plus the requirement grid into an IdCitas and saves it through LogCitas. On success
 * it prints the appointment with the Jasper template found for the chosen document type and
 * series. Shared fields such as operacion, the client ids, tblCitas and Plantilla carry state
 * between these steps, so each must be set before save or print reads it.
 */
package org.elretec.amipro.servicios;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoServicio;
import amipro.layeridentidad.servicios.IdCitas;
import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoServicio;
import amipro.layerlogic.servicios.LogCitas;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderDetalleGastos;
import org.elretec.amipro.rendersTables.RenderDetalles;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmRegistroCitas extends JInternalFrame{

    private static final DateFormat df = new SimpleDateFormat("yyyy/mm/dd");
    clsUtilidades format = new clsUtilidades();
    /**
     * Ids of the chosen client, its route and address, plus civil status and person type. They are
     * filled by seleccionarFormulario, FiltrarCliente or Editar and sent by Grabar.
     * ValidarExistenciaCliente checks the address, route and client ids together before a save,
     * and Limpiar resets the ids to empty strings.
     */
    private String idzona_cli, idRuta_cli, idCodgigo_cli, idDirCliente,estado_civil,tipo_persona;
    private LogCliente logcliente;
    private IdCliente idcliente;
    private IdTipoServicio IdTS;
    private LogTipoServicio LogTS;
    private ListTableModel TblServ;
    private ComboBoxDataModel cboTipServ;
    private ComboBoxDataModel cboTipServAnt;
    private ListTableModel TblServAnt;
    private ListTableModel tblCliente;
    /**
     * Latest worker started by ListarClientes. Its done() compares itself with this field, so only
     * the newest query's rows reach the client grid.
     */
    private SwingWorker workerClientes;
    ModelClass Modelo;
    private IdCitas IdC;
    private LogCitas LogC;
    private ModelClass ModelCli;
    private ModelClass ModelCit;
    /**
     * Rows of the last appointment query. Editar and the print button read hidden columns from it
     * by the selected grid row (for example 25 for the store, 27 to 33 for client data), so grid
     * rows and this model must stay in the same order.
     */
    private ListTableModel tblCitas;
    /**
     * 1 for a new appointment, 2 while editing one; Grabar passes it to IdC.setOp. Limpiar resets
     * it to 1, and Editar sets 2 after calling Limpiar.
     */
    int operacion;
    /**
     * Assigned once in the constructor; shows the requirement lines held in Modelo.
     */
    private final RXTable tblGrid;
    /**
     * Template path taken from column 2 of the first matching series-config row. Null means no
     * template, and VistaPreviaDetallado then shows a warning instead of a report.
     */
    private String Plantilla;
    private IdServicios IdS;
    private LogServicios LogS;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private Vector DatCorel;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private  String impresora;

    public frmRegistroCitas() throws ParseException {
        // initComponents runs first because every step below uses the components it creates.
        initComponents();
        // Created after initComponents so jScrollPaneDet exists to host it. Cabecera later sets
        // its model, so tblGrid must be assigned before that call.
        tblGrid = new RXTable();
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGrid.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGrid);
        // Starts a chain: LlenarTipServicio's done() calls LlenarTipServicioAnt, whose done()
        // calls LLenarTipComprobante, so the three combos are filled one after another in the
        // background.
        LlenarTipServicio();
        // The form stays disabled until Nuevo or Editar enables it.
        Habilitar(false,false);
        FortmatosJtextField();
        format.EnterGrid(tblGridCliente);
        // getComponents returns only direct children, so each nested panel (history, problem,
        // reception, delivery) gets its own loop below. Every child found forwards key presses to
        // Teclas for Enter and arrow navigation.
        Component[] componentes = pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component[] componetHist = pnlHistorial.getComponents();
        for (int i = 0; i < componetHist.length; i++) {
            componetHist[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component[] componetPrombl = pnlProblema.getComponents();
        for (int i = 0; i < componetPrombl.length; i++) {
            componetPrombl[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component[] componetRecepcion = pnlRecepcion.getComponents();
        for (int i = 0; i < componetRecepcion.length; i++) {
            componetRecepcion[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component[] componetEntrega = pnlEntrega.getComponents();
        for (int i = 0; i < componetEntrega.length; i++) {
            componetEntrega[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

        // The form opens in insert mode.
        operacion = 1;
        // The listener is attached before the first ListarClientes, so every later edit of
        // txtFiltrar runs the client query again. The first call has an empty filter, so the ilike
        // pattern becomes '%%' and matches any non-null name.
        setJTexFieldChanged(txtFiltrar);
        Cabecera();
        cabeceraCliente();
        cabeceraCitas();
        ListarClientes();
        format.KeyPressFechas(txtFechaEmision, TxtCodCliente, txtNroComprobante);
        format.KeyPressFechas(fecAnterior, txtKmAnterior, txtObservacion);
        format.KeyPressFechas(fec_problema, txtFrecuencia, txtProblema);
        format.KeyPressFechas(fecRecepcion, txtHoraRecepcion, txtProblema);
        format.KeyPressFechas(fecEntrega, txtHoraEntrega, txtHoraRecepcion);
        // Emission date defaults to today from getDateOfDay. The other pickers are not set here,
        // so Validafecha reports them as empty and Grabar sends null for them.
        txtFechaEmision.setDate(format.getDateOfDay());        
        // Each picker shows a two-digit day, a two-digit month and a four-digit year, separated by
        // slashes.
        txtFechaEmision.setFormats(new String[]{"dd/MM/yyyy"});
        fecAnterior.setFormats(new String[]{"dd/MM/yyyy"});
        fec_problema.setFormats(new String[]{"dd/MM/yyyy"});
        fecRecepcion.setFormats(new String[]{"dd/MM/yyyy"});
        fecEntrega.setFormats(new String[]{"dd/MM/yyyy"});
        
    }
     /**
      * Loads in the background the comprobante types whose abreviatura is 'CIT', then in done()
      * builds cboTipComp on the event thread and preselects "CIT". It runs last in the
      * constructor's loading chain and again on a triple click of the Documento label.
      */
     private void LLenarTipComprobante() {
              SwingWorker worker = new SwingWorker() {
            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {

                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" WHERE abreviatura in ('CIT')");
                idTipComp.setOp(1);
                 tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    // The connection is closed once the rows have been copied into the combo
                    // model.
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Selecting "CIT" changes cmbTipComp's selection, which can trigger its item
                    // and action handlers and so getConfiguracionPlantilla, which fills the serie
                    // and the next number.
                    cboTipComp.setSelectedItem("CIT");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Returns false only when a client id is set and no address row matches the address, route and
     * client ids together. With idCodgigo_cli null no query runs and the result stays true. For
     * example, FiltrarCliente on a client with one address sets all three ids, so the lookup finds
     * that row and the save proceeds.
     */
    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        if (idCodgigo_cli != null) {
            idcliente.setCondicion("where iddircliente ='" + idDirCliente
                    + "' and idruta ='" + idRuta_cli + "' and idcliente ='" + idCodgigo_cli + "'");

            ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
            if (tbl.getRowCount() == 0) {
                res = false;
            } else {
                res = true;
            }

        }

        return res;
    }

    /**
     * Judges a picker by its editor text rather than getDate. It scans the picker's children for
     * the one named "dateField" and returns true if that field holds any text. A picker cleared
     * with setDate(null) shows nothing and yields false, which is how Grabar decides to send null
     * for a date.
     */
    public boolean Validafecha(JXDatePicker txtFecha) {
        boolean res = false;
        Component[] txtFec = txtFecha.getComponents();
        for (int i = 0; i < txtFec.length; i++) {

            if (txtFec[i].getName().equals("dateField")) {
                if (((JTextField) txtFec[i]).getText().length() > 0) {
                    System.err.println("Date : " + ((JTextField) txtFec[i]).getText().length());
                    res = true;
                }
            }

        }
        return res;
    }

    /**
     * The grid shows four columns. The ids needed for ListarCitas stay in columns 4 to 6 of
     * tblCliente and are read from there by row index.
     */
    private  void  cabeceraCliente()
      {
          ModelCli = new ModelClass();
          ModelCli.addColumn("Doc");
          ModelCli.addColumn("Cliente");
          ModelCli.addColumn("Direcci\u00f3n");
          ModelCli.addColumn("Telefono");
          tblGridCliente.setModel(ModelCli);
          tblGridCliente.setDefaultRenderer(Object.class, new RenderDetalles());
            tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(80);
            tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(250);
            // The address column takes what is left. After pack the frame is 800 wide, so 800 − 80
            // − 250 − 100 = 370.
            tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(getWidth() - 80 - 250 - 100);
            tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(100);
      }
    /**
     * Runs on every insert or removal in txtFiltrar and once at startup. It queries clients whose
     * name contains the filter text and refills the client grid from the result.
     */
    private  void  ListarClientes()
      {
   SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                lblLoader1.setVisible(true);
                IdCitas IdC = new IdCitas();
                LogCitas LogC = new LogCitas();
                // Single quotes are doubled, so a name like O'Neil stays inside the literal. ilike
                // with % on both sides matches the text anywhere in the name, ignoring case.
                IdC.setCondicion(" where cliente ilike '%"+txtFiltrar.getText().replace("'", "''")+"%' order by idcliente");
                // The rows go into this worker's own field rather than tblCliente, so an older
                // query still running cannot overwrite newer results before done() has checked
                // which worker is current.
                resultado = LogC.v_listar_clentes(IdC);
              return  tblCitas;

            }

            @Override
            protected void done() {
                // Each keystroke starts a new worker. If "a" and then "ab" are typed quickly, the
                // "a" worker may finish last, and this check drops its rows because workerClientes
                // already points to the "ab" worker.
                if (this != workerClientes) {
                    return;
                }
                tblCliente = resultado;
                try {
                    // The grid is emptied before refilling so its rows match tblCliente by index,
                    // which the click and key handlers rely on.
                    clsUtilidades.limpiarDatos(tblGridCliente, ModelCli);
                    for (int i = 0; i < tblCliente.getRowCount(); i++) {
                        ModelCli.addRow(new Object[]{
                            tblCliente.getValueAt(i, 0),tblCliente.getValueAt(i, 1),tblCliente.getValueAt(i, 2),
                            tblCliente.getValueAt(i, 3)
                                });
                    }
                    finalize();
                    lblLoader1.setVisible(false);
                } catch (Throwable ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        // Recorded before execute so this worker's done() can recognise itself as the newest.
        workerClientes = work;
        work.execute();
      }

      /**
       * Appointment grid columns mirror the first six columns of tblCitas: id, plate, model, date,
       * service, observation.
       */
      private  void  cabeceraCitas()
      {
          ModelCit = new ModelClass();
          ModelCit.addColumn("Nro.");
          ModelCit.addColumn("Placa");
          ModelCit.addColumn("Modelo");
          ModelCit.addColumn("Fecha");
          ModelCit.addColumn("Servicio");
          ModelCit.addColumn("Obs");
          tblGridCitas.setModel(ModelCit);
          tblGridCitas.setDefaultRenderer(Object.class, new RenderDetalles());
            tblGridCitas.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblGridCitas.getColumnModel().getColumn(1).setPreferredWidth(100);
            tblGridCitas.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblGridCitas.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblGridCitas.getColumnModel().getColumn(4).setPreferredWidth(150);
            // Obs takes the remaining width: 800 − 4 × 100 − 150 = 250.
            tblGridCitas.getColumnModel().getColumn(5).setPreferredWidth(getWidth() - 400 - 150);
      }

       /**
        * Loads the appointments for one client address, identified by client id, route and address
        * id, into the shared tblCitas and copies its first six columns into the grid. The other
        * columns stay in tblCitas for Editar and printing.
        */
       private  void  ListarCitas(final int idcli,final String idruta,final String iddir)
      {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                lblLoader1.setVisible(true);
                IdC = new IdCitas();
                LogC = new LogCitas();
                IdC.setCondicion(" where idcliente='"+idcli+"' and idruta='"+idruta+"' and iddircliente='"+iddir+"'");
                // tblCitas is replaced as a whole. done() adds grid rows in the same order, so
                // grid row i and tblCitas row i describe the same appointment.
                tblCitas = LogC.v_listar_citas(IdC);
                return  tblCitas;

            }

            @Override
            protected void done() {
                try {
                     clsUtilidades.limpiarDatos(tblGridCitas, ModelCit);
                    for (int i = 0; i < tblCitas.getRowCount(); i++) {
                        ModelCit.addRow(new Object[]{
                            tblCitas.getValueAt(i, 0),tblCitas.getValueAt(i, 1),
                            tblCitas.getValueAt(i, 2),
                            tblCitas.getValueAt(i, 3),
                            tblCitas.getValueAt(i, 4),
                            tblCitas.getValueAt(i, 5)
                                });
                    }
                finalize();
                lblLoader1.setVisible(false);
                } catch (Throwable ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
      }



    /**
     * Requirement grid columns: Id (line number), Requerimiento text, IdReq, and the Std and Opera
     * flags. Loaded lines get "U" in both flags and new lines "N". btnQuitar deletes "N" lines
     * outright but sets Std to "D" on the others, and the whole model reaches Grabar through
     * setModelDetalle.
     */
    private void Cabecera() {
        Modelo = new ModelClass();
        Modelo.addColumn("Id");
        Modelo.addColumn("Requerimiento");
        Modelo.addColumn("IdReq");
        Modelo.addColumn("Std");
        Modelo.addColumn("Opera");
        Modelo.setEditable(1);
        tblGrid.setModel(Modelo);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        // The requirement text fills the scroll pane. Its bounds give it a width of 420, so the
        // column gets 420 − 30 = 390.
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(jScrollPaneDet.getWidth() - 30);
        tblGrid.setDefaultRenderer(Object.class, new RenderDetalleGastos(3));
    }

     /**
      * Loads the requirement lines of one appointment and store into Modelo. Lines are numbered
      * from 0 and both flags are marked "U", so btnQuitar marks them "D" instead of removing them.
      */
     private  void  EditarRequerimientos(final String Idcita,final String idT)
      {  
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                lblLoader1.setVisible(true);
                IdC = new IdCitas();
                LogC = new LogCitas();
                IdC.setCondicion(" where idcita ='"+Idcita+"' and idtienda='"+idT+"'");
                // Kept in the worker's field so done() reads exactly the rows this worker fetched.
                tblReq = LogC.v_listar_requerimiento(IdC);
                return  tblReq;

            }
            private ListTableModel tblReq;

            @Override
            protected void done() {
                try {
                    // The grid is emptied first so lines from a previously edited appointment do
                    // not remain.
                    clsUtilidades.limpiarDatos(tblGrid, Modelo);
                    for (int i = 0; i < tblReq.getRowCount(); i++) {
                        Modelo.addRow(new Object[]{
                            i,tblReq.getValueAt(i, 0),tblReq.getValueAt(i, 1),"U","U"
                                });
                    }
                    finalize();
                    lblLoader1.setVisible(false);
                } catch (Throwable ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
      }
    /**
     * Shared key handler for the form fields. Enter or Down moves focus to the next field in form
     * order and Up to the previous one; keys from sources that match no branch do nothing. The
     * order runs from document type, serie and number through date, client, vehicle and history
     * fields to the problem or requirement tab, then reception and delivery.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_TAB || evt.getKeyCode() == evt.VK_SHIFT) {
            // Tab or Shift pressed on the problem's scroll pane sends focus to the problem date
            // picker.
            if (evt.getSource() == jScrollPanePromema) {
                fec_problema.requestFocus();
            }
        }
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_DOWN) {         
        if (evt.getSource() == cmbTipComp)  txtSerie.requestFocus();
        if (evt.getSource() == txtSerie) txtNroComprobante.requestFocus();
        if (evt.getSource() == txtNroComprobante) txtFechaEmision.requestFocus();
        if (evt.getSource() == txtFechaEmision) TxtCodCliente.requestFocus();
        if (evt.getSource() == TxtCodCliente) TxtCliente.requestFocus();
        if (evt.getSource() == TxtCliente) TxtDireccliente.requestFocus();
        if (evt.getSource() == TxtDireccliente) txtPlaca.requestFocus();
        if (evt.getSource() == txtPlaca) txtModelo.requestFocus();
        if (evt.getSource() == txtModelo) txtLIbServicio.requestFocus();
        if (evt.getSource() == txtLIbServicio) txtTipoSerivicio.requestFocus();
        if (evt.getSource() == txtTipoSerivicio) txtObservacion.requestFocus();
        if (evt.getSource() == txtObservacion)  fecAnterior.requestFocus();
        if (evt.getSource() == fecAnterior) txtKmAnterior.requestFocus();
        if (evt.getSource() == txtKmAnterior) cmbTipServAnterior.requestFocus();
        if (evt.getSource() == cmbTipServAnterior) txtRecomendaciones.requestFocus();
        // The next field depends on the open tab: index 0 is "Condiciones del problema" and leads
        // to the problem text, any other index leads to the requirement field.
        if (evt.getSource() == txtRecomendaciones) {
            if (TabPaned.getSelectedIndex()==0) {
                    txtProblema.requestFocus();
            }
            else
            {
                txtRequerimiento.requestFocus();
            }
        }
        if (evt.getSource() == txtProblema) fec_problema.requestFocus();
        if (evt.getSource() == fec_problema) txtFrecuencia.requestFocus();
        if (evt.getSource() == txtFrecuencia) txtLugar.requestFocus();
        if (evt.getSource() == txtLugar) txtOtros.requestFocus();
        if (evt.getSource() == txtOtros) fecRecepcion.requestFocus();
        if (evt.getSource() == fecRecepcion) txtHoraRecepcion.requestFocus();
        if (evt.getSource() == txtHoraRecepcion) chkIngresaCliente.requestFocus();
        if (evt.getSource() == chkIngresaCliente) chRecogeEmp.requestFocus();
        if (evt.getSource() == chRecogeEmp) fecEntrega.requestFocus();
        if (evt.getSource() == fecEntrega) txtHoraEntrega.requestFocus();
        if (evt.getSource() == txtHoraEntrega) chkEntaller.requestFocus();
        if (evt.getSource() == chkEntaller) chkEntreCasa.requestFocus();
        }
         if (evt.getKeyCode() == evt.VK_UP  ) {
         if (evt.getSource() == txtSerie) cmbTipComp.requestFocus();
         if (evt.getSource() == txtNroComprobante) txtSerie.requestFocus();
         if (evt.getSource() == TxtCodCliente) txtFechaEmision.requestFocus();
         if (evt.getSource() == TxtCliente) TxtCodCliente.requestFocus();
         if (evt.getSource() == TxtDireccliente) TxtCliente.requestFocus();
         if (evt.getSource() == txtPlaca) TxtDireccliente.requestFocus();
         if (evt.getSource() == txtModelo) txtPlaca.requestFocus();
         if (evt.getSource() == txtLIbServicio) txtModelo.requestFocus();
         if (evt.getSource() == txtTipoSerivicio) txtLIbServicio.requestFocus();
         if (evt.getSource() == txtObservacion) txtTipoSerivicio.requestFocus();
         if (evt.getSource() == fecAnterior) txtObservacion.requestFocus();
         if (evt.getSource() == txtKmAnterior) fecAnterior.requestFocus();
         if (evt.getSource() == cmbTipServAnterior) txtKmAnterior.requestFocus();
         if (evt.getSource() == txtRecomendaciones) cmbTipServAnterior.requestFocus();
         if (evt.getSource() == txtProblema) txtRecomendaciones.requestFocus();
         if (evt.getSource() == txtProblema) txtRecomendaciones.requestFocus();
         if (evt.getSource() == fec_problema) txtProblema.requestFocus();
         if (evt.getSource() == txtFrecuencia) fec_problema.requestFocus();
         if (evt.getSource() == txtLugar) txtFrecuencia.requestFocus();
         if (evt.getSource() == txtOtros) txtLugar.requestFocus();
         if (evt.getSource() == fecRecepcion) txtOtros.requestFocus();
         if (evt.getSource() == txtHoraRecepcion) fecRecepcion.requestFocus();
         if (evt.getSource() == chkIngresaCliente) txtHoraRecepcion.requestFocus();
         if (evt.getSource() == chRecogeEmp) chkIngresaCliente.requestFocus();
         if (evt.getSource() == fecEntrega) chRecogeEmp.requestFocus();
         if (evt.getSource() == pnlEntrega) fecEntrega.requestFocus();
         if (evt.getSource() == chkEntaller) pnlEntrega.requestFocus();
         if (evt.getSource() == chkEntreCasa) chkEntaller.requestFocus(); 
        }
    }

    /**
     * Opens the client list dialog, and once setVisible returns, reads its static getDataInf
     * array. Values are copied only when entries 0 to 4 are all non-null: 1 to 4 fill address,
     * code, name and document, 0 is the client id, 6 the route, 7 the zone, 8 the address id, 10
     * and 11 civil status and person type.
     */
    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null
                && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null
                && frmListadoClientes.getDataInf()[3] != null
                && frmListadoClientes.getDataInf()[4] != null) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            estado_civil = frmListadoClientes.getDataInf()[10].toString();
            tipo_persona = frmListadoClientes.getDataInf()[11].toString();
            System.out.println("id del ubigeo :" + frmListadoClientes.getDataInf()[9].toString());
        }
    }

    /**
     * Resolves a client and its address from a SQL condition. If no client matches, the picker
     * opens. Otherwise the first row fills the code from column 4, the name from 1, the document
     * from 2 and the ids, and the client's addresses decide the rest: none clears the fields with
     * a message, one fills the address, several open the picker.
     */
    private void FiltrarCliente(String Condicion) {
        
         idcliente = new IdCliente();
         logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {

            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString().trim());
            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0,0).toString();
            // The same IdCliente is reused with a condition on the client id from column 0,
            // ordered by address id, to list that client's addresses.
            idcliente.setCondicion(" WHERE idcliente=  '"
                    + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna direcci\u00f3n",
                        "INFORMACI\u00d3N DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                // Emptying idDirCliente as well keeps ValidarExistenciaCliente from accepting a
                // client whose address was just cleared.
                idDirCliente = "";
                TxtCodCliente.requestFocus();

            } else if (tflFiltraDirec.getRowCount() == 1) {
                // Address text comes from column 2, address id from 1, route from 3 and zone from
                // 5.
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                System.out.println("linea de credito");
                idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli + "' and estado='A' order by idcliente");
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
        }
    }
    /**
     * Checks run in order: emission date first, then the client. The first failure shows a
     * warning, moves focus to the field at fault and returns false, so btnAceptar skips Grabar.
     */
    private boolean validar() {
        boolean res = false;
        if (!Validafecha(txtFechaEmision)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la fecha de Emisi\u00f3n", "Alerta", JOptionPane.WARNING_MESSAGE);
            txtFechaEmision.requestFocus();
        } else if (!ValidarExistenciaCliente()) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correctamente", "Alerta", JOptionPane.WARNING_MESSAGE);  TxtCodCliente.requestFocus();
            TxtCodCliente.selectAll();
        } else {
            res = true;
        }
        return res;
    }
    
    /**
     * Builds a new IdCitas from every form field and saves it with LogC.Grabar. operacion selects
     * insert (1) or edit (2), and TxtCodigo's text is sent as the appointment id.
     */
    private void Grabar() {
        IdC = new IdCitas();
        LogC = new LogCitas();
        IdC.setOp(operacion);
        IdC.setIdcita(TxtCodigo.getText());
        IdC.setPlaca(txtPlaca.getText());
        IdC.setModelo(txtModelo.getText());
        if (Validafecha(txtFechaEmision)) {
              // Each set date goes through DateTime and then Timestamp.toString, which yields text
              // such as "yyyy-mm-dd hh:mm:ss.f". Optional dates whose picker is empty are sent as
              // null.
              DateTime fec_ing = new DateTime(txtFechaEmision.getDate());
            IdC.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
        }else{  JOptionPane.showMessageDialog(this, "Ingrese la fecha de Emision", "Alerta", JOptionPane.WARNING_MESSAGE);}
        IdC.setLibro_servicio(txtLIbServicio.getText());
        if (Validafecha(fecAnterior)) {
              DateTime  fec_anterior = new DateTime(fecAnterior.getDate());
              IdC.setFec_servicio_anterior(new Timestamp(fec_anterior.GetDate().getTime()).toString());
        }else IdC.setFec_servicio_anterior(null);
        IdC.setKm_serv_anterior(txtKmAnterior.getText().trim());
        IdC.setRecomendacion_serv_anterior(txtRecomendaciones.getText());
        // Both service types come from the combo models' selected values, so those models must
        // already be loaded by the constructor chain.
        IdC.setTipo_servicio_anterior(cboTipServAnt.getSelectedValue().toString());
        IdC.setIdtipo_servicio(cboTipServ.getSelectedValue().toString());
        if (Validafecha(fec_problema)) {
             DateTime  fec_anterior = new DateTime(fec_problema.getDate());
              IdC.setFec_inicio_problema(new Timestamp(fec_anterior.GetDate().getTime()).toString());
        }
        else IdC.setFec_inicio_problema(null);
        IdC.setFrecuencia_problemas(txtFrecuencia.getText());
        IdC.setLugar_problemas(txtLugar.getText());
        IdC.setOtros_problesmas(txtOtros.getText());
        IdC.setDetalle_problema(txtProblema.getText());
        if (Validafecha(fecRecepcion)) {
            DateTime  fec_recepcion = new DateTime(fecRecepcion.getDate());
            IdC.setFec_recepcion(new Timestamp(fec_recepcion.GetDate().getTime()).toString());
        }else IdC.setFec_recepcion(null);
        IdC.setHora_cepcion(txtHoraRecepcion.getText());
        // Each radio button becomes "S" when selected and "N" otherwise; the same rule applies to
        // the three below.
        if(chkIngresaCliente.isSelected()) IdC.setIngresa_cliente("S");
        else  IdC.setIngresa_cliente("N");
        if(chRecogeEmp.isSelected()) IdC.setRecoge_empresa("S");
        else  IdC.setRecoge_empresa("N");
        if (Validafecha(fecEntrega)) {
             DateTime  fec_entrega = new DateTime(fecEntrega.getDate());
            IdC.setFec_entrega(new Timestamp(fec_entrega.GetDate().getTime()).toString());
        }else IdC.setFec_entrega(null);
        IdC.setHora_entrega(txtHoraEntrega.getText());
        if(chkEntaller.isSelected()) IdC.setEntrega_en_taller("S");
        else  IdC.setEntrega_en_taller("N");
        if(chkEntreCasa.isSelected()) IdC.setEntrega_en_casa("S");
        else  IdC.setEntrega_en_casa("N");
        // Store, user and staff come from frmIngreso's static fields.
        IdC.setIdtienda(frmIngreso.idTienda);
        IdC.setEstado("A");
        IdC.setIdrutaCli(idRuta_cli);
        IdC.setIdcliente(idCodgigo_cli);
        IdC.setIddircliente(idDirCliente);
        IdC.setObservaciones(txtObservacion.getText());
        // The requirement grid is passed whole, with its Std and Opera flags, so deleted and new
        // lines travel with the save.
        IdC.setModelDetalle(Modelo);
        IdC.setIdusuario(frmIngreso.IdUsuario);
        IdC.setIdpersonal(frmIngreso.idpersonal);
        IdC.setSerieComprobante(txtSerie.getText());
        IdC.setCorrelativo(txtNroComprobante.getText());
        IdC.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        // Fixed transaction id "33", the same value used for the series config and the correlativo
        // lookup.
        IdC.setIdtransaccion("33");
        String Msg = LogC.Grabar(IdC);
        // OpRet 1 counts as success: the form is locked and the appointment printed with the id
        // and store read back from IdC. Any other value shows the message returned by LogC.Grabar.
        if (IdC.getOpRet()==1) {
            Habilitar(false,false);
            ValidaImprecion(IdC.getIdcita(), IdC.getIdTienda());
        }else JOptionPane.showMessageDialog(this, Msg, "Alerta", JOptionPane.ERROR_MESSAGE);
    }
    /**
     * Removes every requirement line by deleting row 0 repeatedly. The count is taken first
     * because each removal shrinks the table; with 3 rows, removeRow(0) runs three times.
     */
    private void inicializar()
    {
       int filas=tblGrid.getRowCount();
        if (filas>0) {
          for(int i=0;i<filas;i++){
           Modelo.removeRow(0);

          }
    }

}
    /**
     * Resets the form for a new entry: insert mode, empty requirement grid, cleared text in every
     * panel, empty optional dates and client ids, and no radio option chosen.
     */
    private void Limpiar() {
      operacion = 1;
      inicializar();
        clsUtilidades.limpiartxt(pnlCabecera);
        clsUtilidades.limpiartxt(pnlHistorial);
        clsUtilidades.limpiartxt(pnlRequerimientos);
        clsUtilidades.limpiartxt(pnlProblema);
        clsUtilidades.limpiartxt(pnlRecepcion);
        clsUtilidades.limpiartxt(pnlEntrega);
        fecAnterior.setDate(null);
        fec_problema.setDate(null);
        fecRecepcion.setDate(null);
        fecEntrega.setDate(null);
        idCodgigo_cli="";
        idDirCliente="";
        idRuta_cli="";
        // Clearing both groups leaves no reception or delivery option chosen, so Grabar sends "N"
        // for each of the four flags unless the user picks one.
        buttonGroup2.clearSelection();
        buttonGroup1.clearSelection();

    }

    /**
     * res enables every panel and the Grabar button; est enables only Eliminar. The constructor
     * and a successful save pass false,false, Nuevo passes true,false and Editar passes true,true.
     */
    private void Habilitar(boolean res,boolean est) {
        //********************************* Para habilitar toda la cabecera *********************************************************************************
        clsUtilidades.Habilitar(pnlCabecera, res);
        clsUtilidades.Habilitar(pnlHistorial, res);
        clsUtilidades.Habilitar(pnlRecepcion, res);
        clsUtilidades.Habilitar(pnlEntrega, res);
        clsUtilidades.Habilitar(pnlProblema, res);
        clsUtilidades.Habilitar(pnlRequerimientos, res);
        btnAceptar.setEnabled(res);
        btnEliminar.setEnabled(est);

    }
    /**
     * Copies the selected appointment row from tblCitas into the form and loads its requirement
     * lines. Limpiar resets operacion to 1, so 2 is assigned after it.
     */
    private  void  Editar()
    {
        Habilitar(true,true);
        Limpiar();
         operacion=2;
         int row = tblGridCitas.getSelectedRow();
         // Column map used below: 0 id, 1 plate, 2 model, 5 observation, 6 service book,
         // 3/7/12/17/21 dates, 8 km, 9 recommendations, 10/11 service types, 13 to 16 problem
         // fields, 18/22 hours, 19/20/23/24 flags, 25 store, 27 route, 28 client, 29 address id,
         // 30 to 33 document, name, address, code.
         TxtCodigo.setText(tblCitas.getValueAt(row, 0).toString());
         txtPlaca.setText(tblCitas.getValueAt(row, 1).toString());
         txtModelo.setText(tblCitas.getValueAt(row, 2).toString());

         idCodgigo_cli = tblCitas.getValueAt(row, 28).toString();
         idRuta_cli = tblCitas.getValueAt(row, 27).toString();
         idDirCliente = tblCitas.getValueAt(row, 29).toString();
         TxtCodCliente.setText(tblCitas.getValueAt(row, 33).toString());
         TxtCliente.setText(tblCitas.getValueAt(row, 31).toString());
         TxtDireccliente.setText(tblCitas.getValueAt(row, 32).toString());
         TxtRucDni.setText(tblCitas.getValueAt(row, 30).toString());
         txtLIbServicio.setText(tblCitas.getValueAt(row, 6).toString());
         txtObservacion.setText(tblCitas.getValueAt(row, 5).toString());
         // Date columns are null-checked because they may be empty. Timestamp.valueOf needs text
         // in the form "yyyy-[m]m-[d]d hh:mm:ss[.f...]" and throws IllegalArgumentException
         // otherwise.
         if (tblCitas.getValueAt(row, 3)!=null) {
                    Timestamp m1 = Timestamp.valueOf(tblCitas.getValueAt(row, 3).toString());
                    txtFechaEmision.setDate(m1);
             }
         if (tblCitas.getValueAt(row, 7)!=null) {
                    Timestamp m2 = Timestamp.valueOf(tblCitas.getValueAt(row, 7).toString());
                    fecAnterior.setDate(m2);
             }
         if (tblCitas.getValueAt(row, 12)!=null) {
                    Timestamp m3 = Timestamp.valueOf(tblCitas.getValueAt(row, 12).toString());
                    fec_problema.setDate(m3);
             }
         txtKmAnterior.setText(tblCitas.getValueAt(row, 8).toString());
         txtRecomendaciones.setText(tblCitas.getValueAt(row, 9).toString());
         txtProblema.setText(tblCitas.getValueAt(row, 16).toString());
         txtFrecuencia.setText(tblCitas.getValueAt(row, 13).toString());
         txtLugar.setText(tblCitas.getValueAt(row, 14).toString());
         txtOtros.setText(tblCitas.getValueAt(row, 15).toString());
         if (tblCitas.getValueAt(row, 17)!=null) {
                    Timestamp m4 = Timestamp.valueOf(tblCitas.getValueAt(row, 17).toString());
                    fecRecepcion.setDate(m4);
             }
          if (tblCitas.getValueAt(row, 21)!=null) {
                    Timestamp m5 = Timestamp.valueOf(tblCitas.getValueAt(row, 21).toString());
                    fecEntrega.setDate(m5);
             }
         
         txtHoraRecepcion.setText(tblCitas.getValueAt(row, 18).toString());
         txtHoraEntrega.setText(tblCitas.getValueAt(row, 22).toString());
         // "S" in any letter case selects the button; any other value deselects it.
         if (tblCitas.getValueAt(row, 23).toString().equalsIgnoreCase("S")) chkEntaller.setSelected(true);
         else  chkEntaller.setSelected(false);
         if (tblCitas.getValueAt(row, 24).toString().equalsIgnoreCase("S")) chkEntreCasa.setSelected(true);
         else  chkEntreCasa.setSelected(false);
         if (tblCitas.getValueAt(row, 20).toString().equalsIgnoreCase("S")) chRecogeEmp.setSelected(true);
         else chRecogeEmp.setSelected(false);
         if (tblCitas.getValueAt(row, 19).toString().equalsIgnoreCase("S")) chkIngresaCliente.setSelected(true);
         else chkIngresaCliente.setSelected(false);
         if (tblCitas.getValueAt(row, 10)!=null) cboTipServAnt.setSelectedValue(tblCitas.getValueAt(row, 10).toString());
         if (tblCitas.getValueAt(row, 11)!=null) {
             System.err.println(" in servicio :"+tblCitas.getValueAt(row, 11).toString());
             cboTipServ.setSelectedValue(tblCitas.getValueAt(row, 11).toString());
         }
          // Requirements load in the background, keyed by the appointment id and the store from
          // column 25.
          EditarRequerimientos(tblCitas.getValueAt(row, 0).toString(), tblCitas.getValueAt(row, 25).toString());
         // Switches to the Citas tab so the filled form is visible.
         jTabbedPane1.setSelectedIndex(0);
    }

    /**
     * Fills the template in Plantilla with rows for one appointment and store, and opens the
     * result in a viewer shown when tr is true. It warns when there is no template or no matching
     * row.
     */
    private void VistaPreviaDetallado(boolean tr,String idcita,String idtienda) {
        try {
            Locale locale = new Locale("en", "US");
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            // ConexionReporte.Con is read at this point, so the caller must open the connection
            // first, as ValidaImprecion does.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdS = new IdServicios();
            LogS = new LogServicios();
            IdS.setCondicion("  where idcita ='"+idcita+"' and idtienda='"+idtienda+"'");
           rsDat = LogS.v_listaras_citas_plantilla_r(IdS);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    // If loading fails, the error is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // A second query is used only to check that the appointment has rows. With none, a
                // warning is shown instead of an empty report.
                ListTableModel tlbreg = LogS.v_listaras_citas_plantilla(IdS);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The second argument false means closing the viewer does not exit the
                    // application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(getTitle());
                    // APPLICATION_EXCLUDE keeps the viewer usable while modal dialogs are open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada",
                        "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Finds the active config row for transaction "33", the given document type and serie, with
     * quotes doubled. Column 2 gives the template and column 1 the printer; with no row both
     * become null.
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='33' and idtipcomprobante ='" + comprobante.replace("'", "''")
                + "' and serie='" + serie.replace("'", "''") + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();

        } else {Plantilla = null;impresora = null;}
    }

    /**
     * Plantilla is cleared first so a template from an earlier type is not reused. The template is
     * looked up for the current type and serie, and the report connection is opened just around
     * the preview and closed afterwards.
     */
    private void ValidaImprecion(String idcita,String idtienda) {
        try {
            Plantilla = null;
            String tipcomp = cboTipComp.getSelectedValue().toString();
            String serie = txtSerie.getText();
            getConfiguracionPlantilla(tipcomp, serie);
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true,idcita,idtienda);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The number field strips leading zeros on focus gained ("0000042" becomes "42") and pads to 7
     * digits on focus lost ("42" becomes "0000042"). The serie field follows the same pattern
     * padded to 4 digits ("1" becomes "0001").
     */
    private void FortmatosJtextField() {
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {

                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }

            }

            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // Padding applies to any text, so an empty field becomes "0000000".
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
        txtSerie.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {

                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }

            }

            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                // An empty serie becomes "0000", the value txtSerieKeyReleased and
                // txtNroComprobanteKeyReleased react to.
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }

     /**
      * Runs when the document type changes and after the correlativos dialog. The first active
      * config row for transaction "33" and the selected type supplies template, printer and serie
      * (column 4, trimmed), and Gencod then fetches the next number. With no row, serie, template
      * and printer are cleared.
      */
     private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='33' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp=0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            // Gencod runs after the serie is written because it reads txtSerie.
            Gencod();   
            System.out.println("Impresora : "+impresora+"\n Plantilla : "+Plantilla +" Serie : \n"+tblPlantilla.getValueAt(0, 4).toString());

        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }
     /**
      * Asks the series config for the next correlativo of transaction "33", the selected document
      * type, the current serie and the login store, and writes it to the number field.
      */
     private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("33");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        tablePopMenu = new JPopupMenu();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel3 = new JLabel();
        btnAceptar = new JButton();
        jLabel5 = new JLabel();
        btnEliminar = new JButton();
        jLabel6 = new JLabel();
        btnSalir = new JButton();
        lblLoader = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        pnlCabecera = new JPanel();
        jLabel1 = new JLabel();
        TxtCodigo = new JTextField();
        jLabel2 = new JLabel();
        TxtDireccliente = new JTextField();
        TxtCliente = new JTextField();
        jLabel7 = new JLabel();
        TxtCodCliente = new JTextField();
        jLabel4 = new JLabel();
        jLabel8 = new JLabel();
        txtPlaca = new JTextField();
        jLabel9 = new JLabel();
        txtModelo = new JTextField();
        jLabel10 = new JLabel();
        txtLIbServicio = new JTextField();
        pnlHistorial = new JPanel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        cmbTipServAnterior = new JComboBox<>();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        txtRecomendaciones = new JTextField();
        fecAnterior = new JXDatePicker();
        txtKmAnterior = new JTextField();
        jLabel15 = new JLabel();
        txtTipoSerivicio = new JComboBox<>();
        jLabel16 = new JLabel();
        txtObservacion = new JTextField();
        TabPaned = new JTabbedPane();
        pnlProblema = new JPanel();
        jLabel17 = new JLabel();
        jScrollPanePromema = new JScrollPane();
        txtProblema = new JTextArea();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        txtFrecuencia = new JTextField();
        jLabel20 = new JLabel();
        txtLugar = new JTextField();
        jLabel21 = new JLabel();
        txtOtros = new JTextField();
        fec_problema = new JXDatePicker();
        pnlRequerimientos = new JPanel();
        jLabel26 = new JLabel();
        txtRequerimiento = new JTextField();
        btnQuitar = new JButton();
        btnAgregar = new JButton();
        jScrollPaneDet = new JScrollPane();
        pnlEntrega = new JPanel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        fecEntrega = new JXDatePicker();
        txtHoraEntrega = new JTextField();
        chkEntaller = new JRadioButton();
        chkEntreCasa = new JRadioButton();
        pnlRecepcion = new JPanel();
        jLabel24 = new JLabel();
        jLabel25 = new JLabel();
        fecRecepcion = new JXDatePicker();
        txtHoraRecepcion = new JTextField();
        chkIngresaCliente = new JRadioButton();
        chRecogeEmp = new JRadioButton();
        jLabel27 = new JLabel();
        TxtRucDni = new JFormattedTextField();
        txtFechaEmision = new JXDatePicker();
        cmbTipComp = new JComboBox<>();
        jLabel30 = new JLabel();
        txtSerie = new JTextField();
        txtNroComprobante = new JTextField();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridCitas = new JTable();
        jToolBar2 = new JToolBar();
        jButton3 = new JButton();
        jLabel29 = new JLabel();
        jButton1 = new JButton();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridCliente = new JTable();
        jPanel4 = new JPanel();
        jLabel28 = new JLabel();
        txtFiltrar = new JTextField();
        lblLoader1 = new JLabel();

        // The frame can be closed and iconified; pack at the end sizes it to the preferred 800 ×
        // 500.
        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE REGISTRO DE CITAS");
        setPreferredSize(new Dimension(800, 500));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(234, 30));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("   ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/savedata16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel5.setText("    ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel6.setText("   ");
        jToolBar1.add(jLabel6);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        lblLoader.setIcon(new ImageIcon(getClass().getResource("/resources/loader.gif"))); // NOI18N
        jToolBar1.add(lblLoader);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pnlCabecera.setBorder(BorderFactory.createTitledBorder(""));
        pnlCabecera.setPreferredSize(new Dimension(0, 80));
        // pnlCabecera and its nested panels use null layout, so each component's setBounds fixes
        // its place. The nested panels sit at heights 120, 190 and about 330 inside it.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 7, 70, 20);

        TxtCodigo.setEditable(false);
        // Not editable: it starts with the text "<<Autogenerando>>", Editar puts the stored id
        // there, and Grabar sends its text as the id.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel2.setText("Diereccion :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(5, 50, 70, 20);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(80, 50, 450, 20);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCliente);
        TxtCliente.setBounds(180, 30, 580, 20);

        jLabel7.setText("Cliente :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 30, 70, 20);

        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(80, 30, 100, 20);

        jLabel4.setText("Fecha :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(520, 5, 40, 20);

        jLabel8.setText("Placa");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(5, 70, 70, 20);

        txtPlaca.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtPlaca);
        txtPlaca.setBounds(80, 70, 120, 20);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Modelo :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(320, 70, 50, 20);

        txtModelo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtModelo);
        txtModelo.setBounds(370, 70, 120, 20);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Lib.Servicio :");
        pnlCabecera.add(jLabel10);
        jLabel10.setBounds(425, 70, 150, 20);

        txtLIbServicio.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtLIbServicio);
        txtLIbServicio.setBounds(580, 70, 180, 20);

        pnlHistorial.setBorder(BorderFactory.createTitledBorder("REVISION DEL HISTORIAL"));
        pnlHistorial.setLayout(null);

        jLabel11.setText("Tip.Serv.Anterior :");
        pnlHistorial.add(jLabel11);
        jLabel11.setBounds(420, 18, 100, 20);

        jLabel12.setText("Fec.Serv.Anterior :");
        pnlHistorial.add(jLabel12);
        jLabel12.setBounds(5, 18, 100, 20);

        // These initial items are replaced when LlenarTipServicioAnt sets cboTipServAnt as the
        // model.
        cmbTipServAnterior.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlHistorial.add(cmbTipServAnterior);
        cmbTipServAnterior.setBounds(520, 18, 240, 20);

        jLabel13.setText("KM.Serv.Anterior :");
        pnlHistorial.add(jLabel13);
        jLabel13.setBounds(220, 18, 100, 20);

        jLabel14.setText("Recomendaciones :");
        pnlHistorial.add(jLabel14);
        jLabel14.setBounds(5, 41, 100, 20);

        txtRecomendaciones.setBorder(BorderFactory.createEtchedBorder());
        pnlHistorial.add(txtRecomendaciones);
        txtRecomendaciones.setBounds(120, 41, 640, 20);

        fecAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fecAnteriorActionPerformed(evt);
            }
        });
        pnlHistorial.add(fecAnterior);
        fecAnterior.setBounds(120, 18, 90, 22);

        txtKmAnterior.setBorder(BorderFactory.createEtchedBorder());
        pnlHistorial.add(txtKmAnterior);
        txtKmAnterior.setBounds(320, 18, 80, 20);

        pnlCabecera.add(pnlHistorial);
        pnlHistorial.setBounds(0, 120, 770, 70);

        jLabel15.setText("Tip.Servicio :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(5, 91, 70, 20);

        // The initial items are replaced when LlenarTipServicio sets cboTipServ as the model.
        txtTipoSerivicio.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(txtTipoSerivicio);
        txtTipoSerivicio.setBounds(80, 91, 250, 22);

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("Obs :");
        pnlCabecera.add(jLabel16);
        jLabel16.setBounds(320, 91, 50, 14);

        txtObservacion.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtObservacion);
        txtObservacion.setBounds(370, 91, 390, 20);

        pnlProblema.setLayout(null);

        jLabel17.setText("Problema");
        jLabel17.setBorder(BorderFactory.createEtchedBorder());
        pnlProblema.add(jLabel17);
        jLabel17.setBounds(0, 4, 350, 20);

        txtProblema.setColumns(20);
        txtProblema.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        txtProblema.setRows(5);
        txtProblema.setWrapStyleWord(true);
        txtProblema.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        jScrollPanePromema.setViewportView(txtProblema);

        pnlProblema.add(jScrollPanePromema);
        jScrollPanePromema.setBounds(0, 26, 350, 80);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Fecha :");
        pnlProblema.add(jLabel18);
        jLabel18.setBounds(400, 8, 95, 20);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("Frecuencia :");
        pnlProblema.add(jLabel19);
        jLabel19.setBounds(400, 32, 95, 20);

        txtFrecuencia.setBorder(BorderFactory.createEtchedBorder());
        pnlProblema.add(txtFrecuencia);
        txtFrecuencia.setBounds(500, 32, 100, 20);

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Lugar/Sistema");
        pnlProblema.add(jLabel20);
        jLabel20.setBounds(400, 53, 95, 20);

        txtLugar.setBorder(BorderFactory.createEtchedBorder());
        pnlProblema.add(txtLugar);
        txtLugar.setBounds(500, 53, 250, 20);

        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("Otros :");
        pnlProblema.add(jLabel21);
        jLabel21.setBounds(400, 75, 95, 20);

        txtOtros.setBorder(BorderFactory.createEtchedBorder());
        pnlProblema.add(txtOtros);
        txtOtros.setBounds(500, 75, 250, 20);

        fec_problema.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fec_problemaActionPerformed(evt);
            }
        });
        pnlProblema.add(fec_problema);
        fec_problema.setBounds(500, 8, 100, 22);

        // Added first, so this tab has index 0, which Teclas checks to pick the next field after
        // recommendations.
        TabPaned.addTab("Condiciones del problema", pnlProblema);

        pnlRequerimientos.setLayout(null);

        jLabel26.setText("Descripcion");
        jLabel26.setBorder(BorderFactory.createEtchedBorder());
        pnlRequerimientos.add(jLabel26);
        jLabel26.setBounds(10, 12, 280, 18);

        txtRequerimiento.setBorder(BorderFactory.createEtchedBorder());
        txtRequerimiento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtRequerimientoKeyPressed(evt);
            }
        });
        pnlRequerimientos.add(txtRequerimiento);
        txtRequerimiento.setBounds(10, 30, 280, 22);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        pnlRequerimientos.add(btnQuitar);
        btnQuitar.setBounds(290, 40, 50, 25);

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        pnlRequerimientos.add(btnAgregar);
        btnAgregar.setBounds(290, 10, 50, 25);
        // The scroll pane is empty here; the constructor puts tblGrid into it after this method
        // returns.
        pnlRequerimientos.add(jScrollPaneDet);
        jScrollPaneDet.setBounds(340, 0, 420, 110);

        TabPaned.addTab("Requerimientos", pnlRequerimientos);

        pnlCabecera.add(TabPaned);
        TabPaned.setBounds(0, 190, 770, 140);

        pnlEntrega.setBorder(BorderFactory.createTitledBorder("ENTREGA"));
        pnlEntrega.setLayout(null);

        jLabel22.setText("Fecha :");
        pnlEntrega.add(jLabel22);
        jLabel22.setBounds(5, 18, 60, 20);

        jLabel23.setText("Hora :");
        pnlEntrega.add(jLabel23);
        jLabel23.setBounds(160, 18, 40, 20);

        fecEntrega.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fecEntregaActionPerformed(evt);
            }
        });
        pnlEntrega.add(fecEntrega);
        fecEntrega.setBounds(50, 18, 90, 22);

        txtHoraEntrega.setBorder(BorderFactory.createEtchedBorder());
        pnlEntrega.add(txtHoraEntrega);
        txtHoraEntrega.setBounds(199, 18, 90, 20);

        // Each button group makes its two radio buttons mutually exclusive; buttonGroup1 covers
        // reception and buttonGroup2 delivery.
        buttonGroup2.add(chkEntaller);
        chkEntaller.setText("Entregar en Taller");
        pnlEntrega.add(chkEntaller);
        chkEntaller.setBounds(33, 43, 120, 20);

        buttonGroup2.add(chkEntreCasa);
        chkEntreCasa.setText("Entregar en casa");
        pnlEntrega.add(chkEntreCasa);
        chkEntreCasa.setBounds(190, 43, 160, 20);

        pnlCabecera.add(pnlEntrega);
        pnlEntrega.setBounds(360, 330, 400, 70);

        pnlRecepcion.setBorder(BorderFactory.createTitledBorder("RECEPCION"));
        pnlRecepcion.setLayout(null);

        jLabel24.setText("Fecha :");
        pnlRecepcion.add(jLabel24);
        jLabel24.setBounds(5, 18, 60, 20);

        jLabel25.setText("Hora :");
        pnlRecepcion.add(jLabel25);
        jLabel25.setBounds(220, 18, 40, 20);

        fecRecepcion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fecRecepcionActionPerformed(evt);
            }
        });
        pnlRecepcion.add(fecRecepcion);
        fecRecepcion.setBounds(50, 18, 90, 22);

        txtHoraRecepcion.setBorder(BorderFactory.createEtchedBorder());
        pnlRecepcion.add(txtHoraRecepcion);
        txtHoraRecepcion.setBounds(260, 18, 80, 20);

        buttonGroup1.add(chkIngresaCliente);
        chkIngresaCliente.setText("Ingresa el Cliente");
        pnlRecepcion.add(chkIngresaCliente);
        chkIngresaCliente.setBounds(50, 43, 130, 20);

        buttonGroup1.add(chRecogeEmp);
        chRecogeEmp.setText("Recoge la Empresa");
        pnlRecepcion.add(chRecogeEmp);
        chRecogeEmp.setBounds(220, 43, 130, 20);

        pnlCabecera.add(pnlRecepcion);
        pnlRecepcion.setBounds(0, 329, 360, 70);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("RUC :");
        pnlCabecera.add(jLabel27);
        jLabel27.setBounds(530, 50, 40, 20);

        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        TxtRucDni.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(""))));
        pnlCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 50, 180, 20);

        txtFechaEmision.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtFechaEmisionActionPerformed(evt);
            }
        });
        pnlCabecera.add(txtFechaEmision);
        txtFechaEmision.setBounds(560, 5, 90, 22);

        // The initial items are replaced when LLenarTipComprobante sets cboTipComp. Both the item
        // and the action listener below call getConfiguracionPlantilla, so one selection change
        // can query the config twice.
        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        cmbTipComp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        pnlCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(300, 5, 70, 22);

        jLabel30.setText("Documento :");
        jLabel30.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel30MouseClicked(evt);
            }
        });
        pnlCabecera.add(jLabel30);
        jLabel30.setBounds(200, 5, 100, 22);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        pnlCabecera.add(txtSerie);
        txtSerie.setBounds(370, 5, 50, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        pnlCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(420, 5, 80, 22);

        jTabbedPane1.addTab("Citas", pnlCabecera);

        jPanel1.setLayout(new BorderLayout());

        jPanel2.setLayout(new BorderLayout());

        // The initial four-column models of both grids are replaced by cabeceraCitas and
        // cabeceraCliente in the constructor.
        tblGridCitas.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGridCitas);

        jPanel2.add(jScrollPane2, BorderLayout.CENTER);

        jToolBar2.setBorder(BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(57, 28));

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        jButton3.setText("Editar");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton3);

        jLabel29.setText("    ");
        jToolBar2.add(jLabel29);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton1.setText("Imprimir");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jPanel2.add(jToolBar2, BorderLayout.PAGE_START);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        jPanel3.setPreferredSize(new Dimension(10, 200));
        jPanel3.setLayout(new BorderLayout());

        tblGridCliente.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGridCliente.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridClienteMousePressed(evt);
            }
        });
        tblGridCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridClienteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                tblGridClienteKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridCliente);

        jPanel3.add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setPreferredSize(new Dimension(10, 30));
        jPanel4.setLayout(null);

        jLabel28.setText("Cliente :");
        jPanel4.add(jLabel28);
        jLabel28.setBounds(29, 5, 60, 22);
        jPanel4.add(txtFiltrar);
        txtFiltrar.setBounds(90, 5, 370, 22);

        lblLoader1.setIcon(new ImageIcon(getClass().getResource("/resources/loader.gif"))); // NOI18N
        jPanel4.add(lblLoader1);
        lblLoader1.setBounds(460, 5, 300, 20);

        jPanel3.add(jPanel4, BorderLayout.PAGE_START);

        jPanel1.add(jPanel3, BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Listado", jPanel1);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        // pack fixes the frame width at 800, which the column-width sums in cabeceraCliente and
        // cabeceraCitas depend on.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
       setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Saves only when validar accepts the date and client.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
       if (validar()) {
            Grabar();   
        } 
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * F1 opens the client picker. Enter with text searches by document number or reference code,
     * with quotes doubled so the value stays inside its literal.
     */
    private void TxtCodClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        if (evt.getKeyCode() == evt.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == evt.VK_ENTER) {
            String codigo = TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * After confirmation, selected lines are visited from last to first so removing one does not
     * shift the indices still to visit; with rows 1 and 3 selected, row 3 goes first. Lines with
     * Opera "N" are removed, and the others get Std "D" so the save can delete them.
     */
    private void btnQuitarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
            int res = JOptionPane.showConfirmDialog(this, "Est\u00e1 de quitar la linea del detalle.\n"
                + "\u00bfDesea continuar?", "Confirmaci\u00f3n requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGrid.getRowCount() > 0) {
            int[] rows = tblGrid.getSelectedRows();
            for (int i = (rows.length - 1); i >= 0; i--) {
                if (((ModelClass) tblGrid.getModel()).getValueAt(rows[i], 4).equals("N")) {
                    ((ModelClass) tblGrid.getModel()).removeRow(rows[i]);
                } else {
                    ((ModelClass) tblGrid.getModel()).setValueAt("D", rows[i], 3);
                }
            }
        }
        // Refreshes the grid so the "D" marks show.
        Modelo.fireTableDataChanged();
    }//GEN-LAST:event_btnQuitarActionPerformed

    /**
     * Enables the whole form except Eliminar and clears it for a new appointment.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Habilitar(true,false);
        Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * The selected grid row is used directly as an index into tblCliente: column 5 is parsed as
     * the int client id, 4 is the route and 6 the address id.
     */
    private void tblGridClienteMousePressed(MouseEvent evt) {//GEN-FIRST:event_tblGridClienteMousePressed
     int row = tblGridCliente.getSelectedRow();
     int idcli = Integer.valueOf(tblCliente.getValueAt(row, 5).toString());
     String idrut = tblCliente.getValueAt(row, 4).toString();
     String idir = tblCliente.getValueAt(row, 6).toString();
     ListarCitas(idcli, idrut, idir); 
    }//GEN-LAST:event_tblGridClienteMousePressed

    private void tblGridClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tblGridClienteKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
     int row = tblGridCliente.getSelectedRow();
     int idcli = Integer.valueOf(tblCliente.getValueAt(row, 5).toString());
     String idrut = tblCliente.getValueAt(row, 4).toString();
     String idir = tblCliente.getValueAt(row, 6).toString();
     ListarCitas(idcli, idrut, idir);
        } 
    }//GEN-LAST:event_tblGridClienteKeyPressed

    /**
     * Checks in order that a client was chosen, that it has appointments and that a row is
     * selected before Editar runs.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        if (tblCitas!=null) {
            if (tblCitas.getRowCount()>0) {
                if (tblGridCitas.getSelectedRowCount()>0) {
                    Editar();
                } else JOptionPane.showInternalMessageDialog(this, "No ha seleccione ningun registro", "Alerta", JOptionPane.WARNING_MESSAGE);
            } else JOptionPane.showInternalMessageDialog(this, "No existe ningun registro", "Alerta", JOptionPane.WARNING_MESSAGE);
        } else JOptionPane.showInternalMessageDialog(this, "No ha seleccionado ningun cliente", "Alerta", JOptionPane.WARNING_MESSAGE);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void txtFechaEmisionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtFechaEmisionActionPerformed
        
    }//GEN-LAST:event_txtFechaEmisionActionPerformed

    private void btnEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void fecAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fecAnteriorActionPerformed
        
    }//GEN-LAST:event_fecAnteriorActionPerformed

    private void fec_problemaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fec_problemaActionPerformed
        
    }//GEN-LAST:event_fec_problemaActionPerformed

    private void fecRecepcionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fecRecepcionActionPerformed
        
    }//GEN-LAST:event_fecRecepcionActionPerformed

    private void fecEntregaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fecEntregaActionPerformed
        
    }//GEN-LAST:event_fecEntregaActionPerformed

    static int index = 1;
    //GEN-BEGIN:variables
    private JTabbedPane TabPaned;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtCodigo;
    private JTextField TxtDireccliente;
    private JFormattedTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private JButton btnSalir;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JRadioButton chRecogeEmp;
    private JRadioButton chkEntaller;
    private JRadioButton chkEntreCasa;
    private JRadioButton chkIngresaCliente;
    private JComboBox cmbTipComp;
    private JComboBox cmbTipServAnterior;
    private JXDatePicker fecAnterior;
    private JXDatePicker fecEntrega;
    private JXDatePicker fecRecepcion;
    private JXDatePicker fec_problema;
    private JButton jButton1;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPaneDet;
    private JScrollPane jScrollPanePromema;
    private JTabbedPane jTabbedPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel lblLoader;
    private JLabel lblLoader1;
    private JPanel pnlCabecera;
    private JPanel pnlEntrega;
    private JPanel pnlHistorial;
    private JPanel pnlProblema;
    private JPanel pnlRecepcion;
    private JPanel pnlRequerimientos;
    private JPopupMenu tablePopMenu;
    private JTable tblGridCitas;
    private JTable tblGridCliente;
    private JXDatePicker txtFechaEmision;
    private JTextField txtFiltrar;
    private JTextField txtFrecuencia;
    private JTextField txtHoraEntrega;
    private JTextField txtHoraRecepcion;
    private JTextField txtKmAnterior;
    private JTextField txtLIbServicio;
    private JTextField txtLugar;
    private JTextField txtModelo;
    private JTextField txtNroComprobante;
    private JTextField txtObservacion;
    private JTextField txtOtros;
    private JTextField txtPlaca;
    private JTextArea txtProblema;
    private JTextField txtRecomendaciones;
    private JTextField txtRequerimiento;
    private JTextField txtSerie;
    private JComboBox txtTipoSerivicio;
    //GEN-END:variables

    private void AgregarModel() {
        // A new line takes the shared index, the typed text, an empty IdReq and "N" in both flags,
        // so btnQuitar can remove it outright.
        Modelo.addRow(new Object[]{index, txtRequerimiento.getText(), "", "N", "N"});
        index++;
    }
    private void btnAgregarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
       AgregarModel();
    }//GEN-LAST:event_btnAgregarActionPerformed
    /**
     * Method to select row
     *
     * @param e
     *
     */
    private void selectRow(MouseEvent e, JTable jTbl) {
        ListSelectionModel selector = jTbl.getSelectionModel();
        Point newP = SwingUtilities.convertPoint(tablePopMenu, e.getPoint(), jTbl);
        int p = jTbl.rowAtPoint(newP);
        System.out.print("\rRow number: "+p);
        if(p<=0){
            selector.setSelectionInterval(p, p);
        }else{
            selector.setSelectionInterval(p-1, p-1);
        }
    }
    
    /**
     * Method that stabilize the table after delete any row.
     */
    private void getTableToLife(JTable jTbl) {
        if (jTbl.getModel().getRowCount() == 0) {
            int cellCount = jTbl.getModel().getColumnCount();
            Object[] cellCollection = new Object[cellCount];
            for (int cell = 0; cell < cellCount; cell++) {
                cellCollection[cell] = null;
                ((DefaultTableModel) jTbl.getModel()).addRow(cellCollection);
            }
        }
    }
    
    /**
     * Method that delete any selected row within the table
     *
     * @param e
     *
     */
    private void removeSelectedRow(MouseEvent e, JTable jTbl) {
        if (jTbl.getSelectedRow() == -1) {
            selectRow(e, jTbl);
        }
        int[] rows = jTbl.getSelectedRows();
        for (int i = (rows.length - 1); i >= 0; i--) {
            ((DefaultTableModel) jTbl.getModel()).removeRow(rows[i]);
        }
        getTableToLife(jTbl);
    }
    /**
     * Enter with text adds a line and clears the field for the next one. Enter on an empty field
     * shows a message titled with the frame's title and keeps focus.
     */
    private void txtRequerimientoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtRequerimientoKeyPressed
       if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
           if (txtRequerimiento.getText().length()>0) {
               AgregarModel();
               txtRequerimiento.selectAll();
               txtRequerimiento.setText("");
            }else {
                   JOptionPane.showMessageDialog(this, "Ingrese nombre del requerimiento", title, JOptionPane.INFORMATION_MESSAGE);
                   txtRequerimiento.requestFocus();
            }
        }
    }//GEN-LAST:event_txtRequerimientoKeyPressed

    /**
     * Releasing Enter, Up or Down reloads appointments for the row the selection has moved to, so
     * the list follows keyboard browsing.
     */
    private void tblGridClienteKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tblGridClienteKeyReleased
    if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_UP || evt.getKeyCode() == evt.VK_DOWN) {
     int row = tblGridCliente.getSelectedRow();
     int idcli = Integer.valueOf(tblCliente.getValueAt(row, 5).toString());
     String idrut = tblCliente.getValueAt(row, 4).toString();
     String idir = tblCliente.getValueAt(row, 6).toString();
     ListarCitas(idcli, idrut, idir); 
    }
    }//GEN-LAST:event_tblGridClienteKeyReleased

    /**
     * Prints the selected appointment using its id from column 0 and its store from column 25 of
     * tblCitas.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
       if (tblGridCitas.getSelectedRowCount()>0) {
          int reg = tblGridCitas.getSelectedRow();
          String idcita=tblCitas.getValueAt(reg, 0).toString();
          String idtienda=tblCitas.getValueAt(reg, 25).toString();
          ValidaImprecion(idcita, idtienda);
        } else {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registros",
                    "Aviso", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Any change of document type reloads template, printer, serie and next number.
     */
    private void cmbTipCompItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void cmbTipCompActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
       getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    private void cmbTipCompKeyPressed(KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
   // Enter, Up, Left or Down on the document combo also reloads the config, so keyboard changes
   // refresh the serie.
   if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == evt.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_DOWN) {                    
       getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    private void jLabel30MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel30MouseClicked
        if (rootPaneCheckingEnabled) {
            // frmCorrelativos receives, in this order, the selected type, transaction "33", serie
            // and number. Once it closes, the config is reloaded so the serie and number reflect
            // any change.
            DatCorel = new Vector();
          
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("33");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getConfiguracionPlantilla();
        }
        // A triple click reloads the document types from the database.
        if (evt.getClickCount() == 3) {
           LLenarTipComprobante();
        }
    }//GEN-LAST:event_jLabel30MouseClicked

    private void txtSerieKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        // Enter on the serie fetches the next number for the serie as typed.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    private void txtSerieKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyReleased
        // A serie of "0000" keeps focus on the serie field.
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }
    }//GEN-LAST:event_txtSerieKeyReleased

    private void txtNroComprobanteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    private void txtNroComprobanteKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
        // With a serie of "0000", the number is cleared and focus returns to the serie.
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

   /**
    * First link of the loading chain: lists service types in the background, then sets cboTipServ
    * as the model of the service combo. Only after that does it start LlenarTipServicioAnt.
    */
   private void LlenarTipServicio()
      {
       SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                lblLoader.setVisible(true);
                 IdTS = new IdTipoServicio();
                 LogTS = new LogTipoServicio();
                IdTS.setOp(1);
                IdTS.setCondicion("");
                 TblServ = LogTS.listar(IdTS);
               return  TblServ;
            }

            @Override
            protected void done() {
                try {
                           
                     cboTipServ = new ComboBoxDataModel();
                     cboTipServ.CargarDatosProcedure(1, 0, TblServ);
                     txtTipoSerivicio.setModel(cboTipServ);
                     try {
                         finalize();
                     } catch (Throwable ex) {
                         Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                     }
                      // Started only after this model is set, so the loads run one at a time.
                      LlenarTipServicioAnt();
 
                } catch (SQLException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                }
              
            }
        };
        worker.execute();
      }   

    /**
     * Second link: fills the previous-service combo using LogTipoServicio.Seleccionar rather than
     * listar, then starts the document-type load.
     */
    private void LlenarTipServicioAnt() {
        SwingWorker worker_moneda = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdTS = new IdTipoServicio();
                LogTS = new LogTipoServicio();
                IdTS.setOp(1);
                IdTS.setCondicion("");
                TblServAnt = LogTS.Seleccionar(IdTS);
                return TblServAnt;
               
            }

            @Override
            protected void done() {
                try {
                    cboTipServAnt = new ComboBoxDataModel();
                    cboTipServAnt.CargarDatosProcedure(1, 0, TblServAnt);
                    cmbTipServAnterior.setModel(cboTipServAnt);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                  LLenarTipComprobante();
                    // The loader icon shown by LlenarTipServicio is hidden here, once both service
                    // combos are set.
                    lblLoader.setVisible(false);
                } catch (SQLException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmRegistroCitas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_moneda.execute();
    }
  
    /**
     * Attaches one listener whose three callbacks all route to printIt_Generico, so the filter
     * field reacts to each text change.
     */
    private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // Inserts and removals both reload the client list. CHANGE events, which report attribute
        // changes rather than text, are ignored.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_codigo();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_codigo();
            }
        }
    }

    private void txtChanged_codigo() {
     // Every call starts a new worker; ListarClientes' workerClientes check keeps only the newest
     // result.
     ListarClientes();    
    }
  
}
