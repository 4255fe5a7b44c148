/*
 * Shows one service detail, with its vehicle data, dates, requirement and report, above a table of
 * the works done for it. The user can mark each work finished or pending, edit its observation,
 * and save the finishing date and report. The three-argument constructor builds the grid model and
 * then starts background workers. ListarTrabajos fills the grid, WorkEditar fills the detail
 * fields and LLenarEstado fills the state combo. The shared `data` list holds year, month, service
 * id and detail id in positions 0 to 3, and every query uses it. The grid's row index is used to
 * read both ModelTS and tblTrab, so the two must keep the same row order. Saving with Grabar, and
 * closing with Salir or Escape, first run validar.
 */
package org.elretec.amipro.servicios;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderTerminaTrabajo;
import org.elretec.amipro.rendersTables.RenderTrabajosServicios;
import org.elretec.amipro.utilidades.BoundsPopupMenuListener;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Extends JDialog and overrides createRootPane, which JDialog calls while it is being built,
 * before initComponents and before any field initializer of this class has run.
 */
public class frmTerminar extends javax.swing.JDialog {

    /**
     * Visible grid model with eight columns: 0 Sel, 1 Trabajo, 2 Est, 3 Observación, 4 Term, 5
     * Canc, 6 Idtrab, 7 IdDettrab. It is created only in CabTrabajos, and the table-change
     * listener is attached to this instance.
     */
    private ModelClass ModelTS;
    /**
     * Outer service objects, replaced by Grabar, GrabarAutmatico and WorkEditar.doInBackground.
     * GrabarProceso reuses whatever instance was assigned last.
     */
    private LogServicios LogS;
    private IdServicios IdS;
    /**
     * Rows gathered by WorkSelect.process. It is created on its first batch and then keeps
     * growing.
     */
    private ModelClass modelo;
    String anio;
    String mes;
    String idserv;
    String iddet;
    /**
     * Key of the service detail: index 0 year, 1 month, 2 service id, 3 detail id. It is read by
     * ListarTrabajos, GrabarProceso and both workers.
     */
    ArrayList data = new ArrayList();
    clsUtilidades format = new clsUtilidades();
    private RXTable tblGridTS;
    /**
     * Raw rows for the state combo, written by the LLenarEstado worker and read in its done
     * method.
     */
    private ListTableModel tblEstado;
    private ComboBoxDataModel cboEstado;
    /**
     * Rows from the most recent listing that won the race. Column 8 supplies the work-detail id
     * that is sent when a row is saved.
     */
    private ListTableModel tblTrab;
    /**
     * The listing worker started last. A worker whose done method finds it is no longer this one
     * drops its result.
     */
    private SwingWorker workTrabajos;
    /**
     * Search box above the grid. Every insert or removal in it re-runs ListarTrabajos.
     */
    JTextField txtFiltro;

    /**
     * Creates the dialog without loading any data.
     *
     * @param parent
     * @param modal
     */
    public frmTerminar(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The table is created after initComponents and placed into the scroll pane by hand.
        // CabTrabajos needs it to exist because it sets the model on it.
        tblGridTS = new RXTable();
        jScrollPaneDet.setViewportView(tblGridTS);
        // This constructor loads nothing, so the grid stays empty and no worker starts. main uses
        // this form.
        CabTrabajos();
    }

    /**
     * Creates the dialog and loads the works of the given service detail.
     *
     * @param parent
     * @param modal
     * @param dat anio, mes, idservicio and iddetalle of the service detail
     */
    public frmTerminar(java.awt.Frame parent, boolean modal, ArrayList dat) {
        super(parent, modal);
        initComponents();
        tblGridTS = new RXTable();
        // With auto-resize off, the preferred column widths set in CabTrabajos are kept instead of
        // being stretched to fill the viewport.
        tblGridTS.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridTS.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridTS);
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Refresh.png")).getImage());
        // The four date pickers show and parse day/month/year. Only txtFecTerminado is enabled for
        // input.
        txtFecEntrada.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecPrevEntrega.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecTerminado.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecSalida.setFormats(new String[]{"dd/MM/yyyy"});
        tblGridTS.setShowHorizontalLines(false);
        tblGridTS.setShowVerticalLines(false);
        tblGridTS.setShowGrid(false);
        tblGridTS.setBorder(null);
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        listener.setScrollBarRequired(true);
        listener.setPopupWider(true);
        listener.setMaximumWidth(400);
        cmbEstado.addPopupMenuListener(listener);
        tblGridTS.setRowHeight(22);
        // CabTrabajos must run before ListarTrabajos, because the listing's done method clears and
        // refills ModelTS.
        CabTrabajos();
        data = dat;
        // An empty filter turns the pattern into '%%', which matches any non-null work text, so
        // every work of the detail is listed.
        ListarTrabajos(data, "");
        // The detail worker and the state worker run alongside the listing. Nothing here fixes
        // which one finishes first.
        LlenarEdicion(dat);
        LLenarEstado();
        // The filter field must exist before renderizaciones, which builds the observation editor
        // around it.
        txtFiltro = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese el Dato  que desea buscar");
        // At this point the default renderer is the RenderTrabajosServicios set in CabTrabajos, so
        // RenderTerminaTrabajo wraps it for the state column 2.
        TableCellRenderer defaultRenderer = tblGridTS.getDefaultRenderer(Object.class);
        TableCellRenderer r = new RenderTerminaTrabajo(defaultRenderer);
        tblGridTS.getColumnModel().getColumn(2).setCellRenderer(r);
        // jPanel1 sits at the top of the grid's panel, so the filter field appears above the works
        // table.
        jPanel1.add(txtFiltro);
        txtFiltro.setBounds(0, 1, 370, 24);
        renderizaciones();
        // From here on, each edit of the filter text starts a new listing query.
        setJTexFieldChanged_Generico(txtFiltro);
        // Attaches to the model set in CabTrabajos. If ModelTS were replaced later, observation
        // edits would stop saving.
        CalcularTotales_tableChang();
    }

    /**
     * Only an UPDATE on column 3 (Observación) saves, through GrabarAutmatico. DELETE and INSERT
     * events take no action. Writing the state into column 2 from Grabar or GrabarAutmatico raises
     * an UPDATE on column 2, so it does not come back into the save.
     */
    private void CalcularTotales_tableChang() {
        tblGridTS.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();

                switch (e.getType()) {
                    case TableModelEvent.DELETE:
                        int row = e.getFirstRow();
                        break;
                    case TableModelEvent.INSERT:
                        break;
                    case TableModelEvent.UPDATE:
                        row = e.getFirstRow();
                        int column = e.getColumn();
                        // al editar la observacion se graba automaticamente
                        if (column == 3) {
                            GrabarAutmatico();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Walks all columns and sets up three of them: an editor for column 3, and icon renderers for
     * columns 4 and 5. It then routes every mouse click on the table to Grabar.
     */
    private void renderizaciones() {

        for (int i = 0; i < tblGridTS.getColumnCount(); i++) {
            if (i == 3) {
                JTextField txtObs = new JTextFieldHint(txtFiltro, "Information_icon", "Ingrese la Observacion para el trabajo");
                txtObs.setSize(tblGridTS.getColumnModel().getColumn(i).getWidth(), 22);
                DefaultCellEditor cellCod = new DefaultCellEditor(txtObs);
                // A single click starts editing the observation. Committing the edit raises the
                // column 3 update that triggers the automatic save.
                cellCod.setClickCountToStart(1);
                tblGridTS.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }
            if (i == 4) {
                // Column 4 shows only an icon, since its cell value is "". A single click on it
                // marks the work finished in Grabar.
                DefaultTableCellRenderer terminar = new DefaultTableCellRenderer();
                terminar.setToolTipText("TERMINAR TAREA");
                terminar.setIcon(new ImageIcon(getClass().getResource("/resources/Proceed17.png")));
                tblGridTS.getColumnModel().getColumn(4).setCellRenderer(terminar);
            }
            if (i == 5) {
                // Column 5 shows the cancel icon. A single click on it puts the work back to
                // pending in Grabar.
                DefaultTableCellRenderer terminar = new DefaultTableCellRenderer();
                terminar.setToolTipText("CANCELAR PROCESO");
                terminar.setIcon(new ImageIcon(getClass().getResource("/resources/cancel_proces_sobre.png")));
                tblGridTS.getColumnModel().getColumn(5).setCellRenderer(terminar);
            }
        }
        tblGridTS.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridTSMouseClicked(evt);
            }
        });
    }

    /**
     * Receives clicks on any column. Grabar acts only on single clicks in columns 4 and 5.
     */
    private void tblGridTSMouseClicked(MouseEvent evt) {
        Grabar(evt);
    }

    private void vereficaestado() {
        // matches() tests the whole selected text ignoring case, so "credito" matches but "CREDITO
        // 30" does not.
        Pattern email = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
        String CadenaObtenida = cmbEstado.getSelectedItem().toString();
        Matcher fit = email.matcher(CadenaObtenida);
        if (fit.matches()) {
        }
    }

    /**
     * Returns false at the first row whose state cell equals "P", and true otherwise, including
     * when the grid is empty. Each state cell must be non-null, since equals is called on it.
     */
    private boolean validaEstdTrabajos() {

        for (int i = 0; i < ModelTS.getRowCount(); i++) {
            if (ModelTS.getValueAt(i, 2).equals("P")) {
                return false;
            }
        }
        return true;
    }

    /**
     * A finish date is required only when no work is pending. With every row "T" and no valid
     * date, a message shows and the result is false. With every row "T" and a valid date, the
     * result is true. With any row "P", the result is true whatever the date.
     */
    boolean validar() {
        boolean res = false;
        if (validaEstdTrabajos()) {
            if (!format.Validafecha(txtFecTerminado)) {
                res = false;
                JOptionPane.showMessageDialog(this, "Debera Ingresar  la fecha de Culminacion \nde los trabajos realizados", "Aviso", JOptionPane.OK_OPTION);
            } else {
                res = true;
            }
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Rebuilds ModelTS and binds it to the grid. The trailing numbers in the column comments count
     * from 1, while the code below indexes from 0.
     */
    private void CabTrabajos() {
        ModelTS = new ModelClass();
        ModelTS.addColumn("Sel");//1
        ModelTS.addColumn("Trabajo");//2
        ModelTS.addColumn("Est");//3
        ModelTS.addColumn("Observación");//4
        ModelTS.addColumn("Term");//5
        ModelTS.addColumn("Canc");//6
        ModelTS.addColumn("Idtrab");//7
        ModelTS.addColumn("IdDettrab");//8
        // Columns 0 (Sel) and 3 (Observación) are passed to setEditable. Every other column is
        // only written by code.
        ModelTS.setEditable(0);
        ModelTS.setEditable(3);
        tblGridTS.setModel(ModelTS);
        tblGridTS.setDefaultRenderer(Object.class, new RenderTrabajosServicios(2));
        tblGridTS.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridTS.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGridTS.getColumnModel().getColumn(2).setPreferredWidth(90);
        // The observation column takes the width that remains. After pack sizes the dialog to its
        // preferred 1003 width, this gives 1003 - 400 = 603.
        tblGridTS.getColumnModel().getColumn(3).setPreferredWidth(this.getWidth() - 400);
        tblGridTS.getColumnModel().getColumn(4).setPreferredWidth(50);
        tblGridTS.getColumnModel().getColumn(5).setPreferredWidth(50);
        // Columns 6 and 7 hold the two ids. They are passed here so that they stay in the model
        // while the user works with the visible columns.
        clsUtilidades.setOcultarColumnasJTable(tblGridTS, new int[]{6, 7});
    }

    /**
     * Runs WorkSelect in the background for the given key. The state listener attached to it takes
     * no action on any state.
     */
    private void LlenarTrabajosSelect(ArrayList data) {
        WorkSelect tarea = new WorkSelect(data);
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getNewValue() == SwingWorker.StateValue.PENDING) {
                }
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                }
            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }

    /**
     * Runs WorkEditar, whose process method fills the detail fields on the event thread as rows
     * arrive.
     */
    private void LlenarEdicion(ArrayList data) {
        WorkEditar tarea = new WorkEditar(data);
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                }
            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }

    /**
     * Saves the selected row's observation together with its current state. A row must be
     * selected, because getSelectedRow returns -1 when none is. The view row index is used on both
     * ModelTS and tblTrab, so it only picks the right work while both keep the listing's order.
     */
    private void GrabarAutmatico() {
        int row = tblGridTS.getSelectedRow();
        String iddet_trabajo = tblTrab.getValueAt(row, 8).toString();
        String Observacion = ModelTS.getValueAt(row, 3).toString();
        IdS = new IdServicios();
        LogS = new LogServicios();
        IdS.setIdservicio(iddet_trabajo);
        IdS.setObservaciones(Observacion);
        String estado = ModelTS.getValueAt(row, 2).toString();
        IdS.setEstado(estado);
        LogS.Terminar_tarea_servicio(IdS);
        // Writes back the same state. The resulting column 2 update is ignored by the table-change
        // listener.
        ModelTS.setValueAt(estado, row, 2);
    }

    /**
     * All three values are read before the column check, so any click needs a selected row. Only
     * single clicks act. A finish request sends state "T" with the current observation, and a
     * cancel request sends "P" with an empty observation. Each asks for confirmation first. When
     * getOpRet() returns 1, the grid's state cell is updated; otherwise the returned message is
     * shown.
     */
    private void Grabar(MouseEvent evt) {
        int row = tblGridTS.getSelectedRow();
        String iddet_trabajo = tblTrab.getValueAt(row, 8).toString();
        String Observacion = ModelTS.getValueAt(row, 3).toString();
        int columnIndex = tblGridTS.getSelectedColumn();
        if (evt.getClickCount() == 1) {
            IdS = new IdServicios();
            LogS = new LogServicios();
            if (columnIndex == 4) {
                IdS.setIdservicio(iddet_trabajo);
                IdS.setObservaciones(Observacion);
                IdS.setEstado("T");
                // Answering No or closing the confirmation sends nothing and leaves the row
                // unchanged.
                int res = JOptionPane.showConfirmDialog(this, "Está seguro que desea terminar la Tarea.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                if (res != JOptionPane.YES_OPTION) {
                    return;
                }
                String Msg = LogS.Terminar_tarea_servicio(IdS);
                if (IdS.getOpRet() == 1) {
                    // Example: a single click on row 1, column 4, a Yes answer and a return of 1
                    // put "T" in cell (1, 2).
                    ModelTS.setValueAt("T", row, 2);
                } else {
                    MessageBox.Show(Msg, Msg);
                }
            }
            if (columnIndex == 5) {
                IdS.setIdservicio(iddet_trabajo);
                IdS.setObservaciones("");
                IdS.setEstado("P");
                int res = JOptionPane.showConfirmDialog(this, "Está seguro que desea Cancelar las Actilizaciones.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                if (res != JOptionPane.YES_OPTION) {
                    return;
                }
                String Msg = LogS.Terminar_tarea_servicio(IdS);
                if (IdS.getOpRet() == 1) {
                    ModelTS.setValueAt("P", row, 2);
                } else {
                    MessageBox.Show(Msg, Msg);
                }
            }
        }

    }

    /**
     * Sends the detail's key, dates and report through ACTUALIZAR_DET_SERV_ENTREGA. IdS and LogS
     * must already be set, which WorkEditar.doInBackground does while the dialog loads. The later
     * setEstado("P") overrides the "T" set here, so the request carries "P".
     */
    private void GrabarProceso() {
        IdS.setObservaciones("");
        IdS.setEstado("T");
        // The key is copied again from data into the outer fields before it is applied to IdS.
        anio = data.get(0).toString();
        mes = data.get(1).toString();
        idserv = data.get(2).toString();
        iddet = data.get(3).toString();
        IdS.setAnio(anio);
        IdS.setIdmes(mes);
        IdS.setIdservicio(idserv);
        IdS.setIdGenerico(iddet);
        IdS.setEstado("P");
        // A date accepted by Validafecha is sent as the text of java.sql.Timestamp, in the form
        // yyyy-mm-dd hh:mm:ss.fffffffff. Otherwise an empty string is sent.
        if (format.Validafecha(txtFecTerminado)) {
            DateTime fec_term = new DateTime(txtFecTerminado.getDate());
            IdS.setFec_terminado(new java.sql.Timestamp(fec_term.GetDate().getTime()).toString());
        } else {
            IdS.setFec_terminado("");
        }
        if (format.Validafecha(txtFecSalida)) {
            DateTime fec_entrega = new DateTime(txtFecSalida.getDate());

            IdS.setFecha_entrega(new java.sql.Timestamp(fec_entrega.GetDate().getTime()).toString());
        } else {
            IdS.setFecha_entrega("");
        }
        // The guarantee flag and the delivered-by value are sent empty, and the report is taken
        // from txtInforme as typed.
        IdS.setServ_garantia("");
        IdS.setEntregado_por("");
        IdS.setInforme(txtInforme.getText());
        String msg = LogS.ACTUALIZAR_DET_SERV_ENTREGA(IdS);
        // On a return of 1, the detail panel is passed to Habilitar with false. Any other result
        // shows the message returned by the call.
        if (IdS.getOpRet() == 1) {
            clsUtilidades.Habilitar(pnlDetalleItem, false);
        } else {
            MessageBox.Show(msg, msg);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTexFieldIcon1 = new org.elretec.JTextFildIcon.JTexFieldIcon();
        jTexFieldIcon2 = new org.elretec.JTextFildIcon.JTexFieldIcon();
        jPanel12 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlDetalleItem = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtNroSerie = new javax.swing.JTextField();
        txtNroMotor = new javax.swing.JTextField();
        txtAnioFabrica = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        txtColor = new javax.swing.JTextField();
        txtModelo = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        txtPlaca = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        txtKilometraje = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtInforme = new javax.swing.JTextPane();
        jLabel28 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        txtFecTerminado = new org.jdesktop.swingx.JXDatePicker();
        jLabel15 = new javax.swing.JLabel();
        txtFecSalida = new org.jdesktop.swingx.JXDatePicker();
        jLabel11 = new javax.swing.JLabel();
        txtFecPrevEntrega = new org.jdesktop.swingx.JXDatePicker();
        txtFecEntrada = new org.jdesktop.swingx.JXDatePicker();
        txtHoraPrevEntrega = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        cmbEstado = new javax.swing.JComboBox<>();
        txtServGarantia = new javax.swing.JCheckBox();
        jLabel29 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtRequerimeinto = new javax.swing.JTextPane();
        txtTecnico = new javax.swing.JTextField();
        jLabel39 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        // The window's close button disposes the dialog without running validar, unlike Salir and
        // Escape.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE FINALIZACION DE TAREAS DE SERVICIOS");
        setMaximumSize(new java.awt.Dimension(1003, 461));
        setPreferredSize(new java.awt.Dimension(1003, 500));

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "TRABAJOS ESPECIFICOS A REALIZAR", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11))); // NOI18N
        jPanel12.setLayout(new javax.swing.BoxLayout(jPanel12, javax.swing.BoxLayout.LINE_AXIS));

        jPanel14.setLayout(new java.awt.BorderLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(100, 26));
        jPanel1.setLayout(new java.awt.BorderLayout());
        jPanel14.add(jPanel1, java.awt.BorderLayout.PAGE_START);
        jPanel14.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel12.add(jPanel14);

        getContentPane().add(jPanel12, java.awt.BorderLayout.CENTER);

        pnlDetalleItem.setPreferredSize(new java.awt.Dimension(0, 210));
        // With a null layout, every child of the detail panel needs its own setBounds to appear.
        pnlDetalleItem.setLayout(null);

        jLabel17.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setText("Nro. Vin :");
        pnlDetalleItem.add(jLabel17);
        jLabel17.setBounds(10, 3, 100, 20);

        txtNroSerie.setEditable(false);
        txtNroSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroSerieKeyPressed(evt);
            }
        });
        pnlDetalleItem.add(txtNroSerie);
        txtNroSerie.setBounds(110, 3, 150, 20);

        txtNroMotor.setEditable(false);
        txtNroMotor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtNroMotor);
        txtNroMotor.setBounds(340, 3, 160, 20);

        txtAnioFabrica.setEditable(false);
        txtAnioFabrica.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtAnioFabrica.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAnioFabricaKeyPressed(evt);
            }
        });
        pnlDetalleItem.add(txtAnioFabrica);
        txtAnioFabrica.setBounds(110, 24, 150, 20);

        jLabel18.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Modelo :");
        pnlDetalleItem.add(jLabel18);
        jLabel18.setBounds(500, 3, 90, 20);

        jLabel35.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel35.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel35.setText("Año de Fab.");
        jLabel35.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlDetalleItem.add(jLabel35);
        jLabel35.setBounds(10, 24, 100, 20);

        jLabel23.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Nro.Motor :");
        pnlDetalleItem.add(jLabel23);
        jLabel23.setBounds(260, 3, 70, 20);

        jLabel36.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel36.setText("Color :");
        pnlDetalleItem.add(jLabel36);
        jLabel36.setBounds(740, 3, 80, 20);

        txtColor.setEditable(false);
        txtColor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtColor);
        txtColor.setBounds(830, 3, 140, 20);

        txtModelo.setEditable(false);
        txtModelo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtModelo);
        txtModelo.setBounds(600, 3, 120, 20);

        jLabel37.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel37.setText("Placa :");
        jLabel37.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlDetalleItem.add(jLabel37);
        jLabel37.setBounds(250, 24, 80, 20);

        txtPlaca.setEditable(false);
        txtPlaca.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtPlaca);
        txtPlaca.setBounds(340, 24, 160, 20);

        jLabel38.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel38.setText("Kilometraje :");
        jLabel38.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlDetalleItem.add(jLabel38);
        jLabel38.setBounds(500, 24, 90, 20);

        txtKilometraje.setEditable(false);
        txtKilometraje.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtKilometraje);
        txtKilometraje.setBounds(600, 24, 120, 20);

        txtInforme.setDragEnabled(true);
        jScrollPane2.setViewportView(txtInforme);

        pnlDetalleItem.add(jScrollPane2);
        jScrollPane2.setBounds(590, 110, 370, 80);

        jLabel28.setText("Informe");
        jLabel28.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel28MouseClicked(evt);
            }
        });
        pnlDetalleItem.add(jLabel28);
        jLabel28.setBounds(500, 110, 90, 20);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel14.setText("Fin del Servicio  :");
        jLabel14.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel14.setVerifyInputWhenFocusTarget(false);
        pnlDetalleItem.add(jLabel14);
        jLabel14.setBounds(10, 66, 90, 20);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("Fec.Entrada :");
        jLabel10.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel10.setVerifyInputWhenFocusTarget(false);
        pnlDetalleItem.add(jLabel10);
        jLabel10.setBounds(10, 45, 90, 20);
        pnlDetalleItem.add(txtFecTerminado);
        txtFecTerminado.setBounds(110, 66, 90, 20);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Fec. Entrega :");
        jLabel15.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel15.setVerifyInputWhenFocusTarget(false);
        pnlDetalleItem.add(jLabel15);
        jLabel15.setBounds(200, 66, 130, 20);

        // The delivery, planned-delivery and entry pickers are disabled. They are only filled by
        // WorkEditar.
        txtFecSalida.setEnabled(false);
        pnlDetalleItem.add(txtFecSalida);
        txtFecSalida.setBounds(340, 66, 90, 20);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Fec.Tentativa entrega :");
        jLabel11.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel11.setVerifyInputWhenFocusTarget(false);
        pnlDetalleItem.add(jLabel11);
        jLabel11.setBounds(200, 45, 130, 20);

        txtFecPrevEntrega.setEnabled(false);
        pnlDetalleItem.add(txtFecPrevEntrega);
        txtFecPrevEntrega.setBounds(340, 45, 90, 20);

        txtFecEntrada.setEnabled(false);
        pnlDetalleItem.add(txtFecEntrada);
        txtFecEntrada.setBounds(110, 45, 90, 20);

        txtHoraPrevEntrega.setToolTipText("Hora prevista de entrega");
        txtHoraPrevEntrega.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtHoraPrevEntrega.setEnabled(false);
        pnlDetalleItem.add(txtHoraPrevEntrega);
        txtHoraPrevEntrega.setBounds(430, 45, 70, 20);

        jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel34.setText("Estado :");
        pnlDetalleItem.add(jLabel34);
        jLabel34.setBounds(10, 90, 80, 20);

        // Placeholder items, replaced when the LLenarEstado worker finishes.
        cmbEstado.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDetalleItem.add(cmbEstado);
        cmbEstado.setBounds(110, 90, 220, 20);

        txtServGarantia.setText("Servicio por Garantia");
        pnlDetalleItem.add(txtServGarantia);
        txtServGarantia.setBounds(340, 90, 140, 20);

        jLabel29.setText("Requerimiento :");
        pnlDetalleItem.add(jLabel29);
        jLabel29.setBounds(10, 120, 90, 20);

        txtRequerimeinto.setEditable(false);
        txtRequerimeinto.setDragEnabled(true);
        jScrollPane3.setViewportView(txtRequerimeinto);

        pnlDetalleItem.add(jScrollPane3);
        jScrollPane3.setBounds(110, 120, 370, 80);

        txtTecnico.setEditable(false);
        txtTecnico.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleItem.add(txtTecnico);
        txtTecnico.setBounds(600, 45, 370, 20);

        jLabel39.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel39.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel39.setText("Técnico :");
        jLabel39.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlDetalleItem.add(jLabel39);
        jLabel39.setBounds(500, 45, 90, 20);

        getContentPane().add(pnlDetalleItem, java.awt.BorderLayout.PAGE_START);

        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Save All.png"))); // NOI18N
        jButton1.setText("Grabar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Grabar saves only when validar passes. See GrabarProceso.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel1.setText("      ");
        jToolBar1.add(jLabel1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Salir hides the dialog once validar passes.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtNroSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroSerieKeyPressed

    }//GEN-LAST:event_txtNroSerieKeyPressed

    private void jLabel28MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel28MouseClicked
    }

    /**
     * Example: with no pending work and no finish date, validar shows its warning and nothing is
     * saved.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (validar()) {
            GrabarProceso();
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // The dialog is hidden, not disposed. For a modal dialog this returns control to the code
        // that showed it.
        if (validar()) {
            this.setVisible(false);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void txtAnioFabricaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAnioFabricaKeyPressed
    }//GEN-LAST:event_txtAnioFabricaKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus when it is installed. Otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmTerminar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmTerminar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmTerminar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmTerminar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, so the dialog opens with an empty grid and no
                // background queries. The owner is a new JFrame that is never shown.
                frmTerminar dialog = new frmTerminar(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this test dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Builds a WHERE condition from the four key values and the filter, runs the listing in a
     * background worker, and registers that worker as the current one before it starts. data must
     * hold at least four entries whose toString gives the key values.
     */
    private void ListarTrabajos(ArrayList data, final String filtro) {

        String anio_serv = data.get(0).toString();
        String idmeses_serv = data.get(1).toString();
        String idservicio = data.get(2).toString();
        String iddetalle = data.get(3).toString();
        // escapa las barras invertidas y las comillas simples del texto de busqueda
        final String filtroSql = filtro == null ? null : filtro.replace("\\", "\\\\").replace("'", "''");
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                IdServicios IdS = new IdServicios();
                LogServicios LogS = new LogServicios();
                // The pattern uses an E'' string with ILIKE, which reads backslash escapes; that
                // is why backslashes are doubled. Example: filter "fren" gives trabajo ILIKE
                // E'%fren%', a case-insensitive substring match. A '%' or '_' typed in the filter
                // still acts as a wildcard.
                IdS.setCondicion(" where anio_serv ='" + anio_serv + "' and "
                        + "idmeses_serv='" + idmeses_serv + "' and  "
                        + "idservicio='" + idservicio + "' and "
                        + "iddetalle='" + iddetalle + "' "
                        + "and trabajo ILIKE E'%" + filtroSql + "%' ");
                resultado = LogS.v_listar_trabajos_Servicios(IdS);
                return resultado;
            }

            @Override
            protected void done() {
                // done runs on the event thread, as does the assignment of workTrabajos. When the
                // user types quickly, only the last worker started refills the grid.
                if (this != workTrabajos) {
                    return;
                }
                // tblTrab is replaced together with the refill of ModelTS, so a given grid row
                // maps to the same raw row in both.
                tblTrab = resultado;
                clsUtilidades.limpiarDatos(tblGridTS, ModelTS);
                for (int i = 0; i < tblTrab.getRowCount(); i++) {
                    // Mapping from the raw listing: 1 to Trabajo, 3 to Est, 9 to Observación, 0 to
                    // Idtrab, 8 to IdDettrab. Sel starts false, and the two icon columns get "".
                    ModelTS.addRow(new Object[]{false, tblTrab.getValueAt(i, 1), tblTrab.getValueAt(i, 3), tblTrab.getValueAt(i, 9), "",
                        "", tblTrab.getValueAt(i, 0), tblTrab.getValueAt(i, 8)});
                }
            }
        };
        workTrabajos = work;
        work.execute();
    }

    /**
     * Streams the listing result set through publish. The first item published is the column
     * names, and each row follows as its own item. process rebuilds the grid from every row
     * gathered so far.
     */
    private class WorkSelect extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        String anio_serv;
        String idmeses_serv;
        String idservicio;
        String iddetalle;
        ArrayList datSel = new ArrayList();
        private LogServicios LogS;
        private IdServicios IdS;

        public WorkSelect(ArrayList data) {
            datSel = data;
            anio_serv = data.get(0).toString();
            idmeses_serv = data.get(1).toString();
            idservicio = data.get(2).toString();
            iddetalle = data.get(3).toString();
        }

        @Override
        public Void doInBackground() throws Exception {
            IdS = new IdServicios();
            LogS = new LogServicios();
            IdS.setCondicion(" where anio_serv ='" + anio_serv + "' and "
                    + "idmeses_serv='" + idmeses_serv + "' and  "
                    + "idservicio='" + idservicio + "' and "
                    + "iddetalle='" + iddetalle + "' ");
            resultado = LogS.v_listar_trabajos_Servicios_r(IdS);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            // Prints the result's column count to standard error each time the worker runs.
            System.err.println("Nro de Columnas" + columnas);
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);

            }
            // The column names go first, so process can use chunk 0 of its first batch as the
            // header.
            publish(new Object[][]{etiquetas});
            while (resultado.next()) {
                // A cancelled worker stops reading rows, and its done method then returns early.
                if (isCancelled()) {
                    break;
                }
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                publish(new Object[][]{fila});
            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            // modelo is the outer field, so the header is set once and later batches add to the
            // same model.
            if (modelo == null) {
                modelo = new ModelClass();
                modelo.setColumnIdentifiers(chunks.get(0));
            }
            for (int i = 1; i < chunks.size(); i++) {
                modelo.addRow(chunks.get(i));
            }
            // After each batch, the grid is cleared and rebuilt from all rows collected so far,
            // using the same column mapping as ListarTrabajos.
            clsUtilidades.limpiarDatos(tblGridTS, ModelTS);
            for (int i = 0; i < modelo.getRowCount(); i++) {
                ModelTS.addRow(new Object[]{false, modelo.getValueAt(i, 1), modelo.getValueAt(i, 3), modelo.getValueAt(i, 9), "", "",
                    modelo.getValueAt(i, 0), modelo.getValueAt(i, 8)});
            }
        }

        @Override
        public void done() {
            if (isCancelled()) {
                return;
            }
            if (modelo.getRowCount() == 0) {
            }
            // get() rethrows any failure from doInBackground as an ExecutionException. It is
            // logged under the frmServicios logger name.
            try {
                get(); // obtenemos el resultado del doInBackground        
            } catch (InterruptedException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Loads the service detail and fills the header fields from its first row. It has its own
     * modelo, but IdS and LogS refer to the dialog's fields.
     */
    private class WorkEditar extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        private ModelClass modelo;
        clsUtilidades format = new clsUtilidades();
        String anio_serv;
        String idmeses_serv;
        String idservicio;
        String iddetalle;
        ArrayList datSel = new ArrayList();

        public WorkEditar(ArrayList data) {
            datSel = data;
            anio_serv = data.get(0).toString();
            idmeses_serv = data.get(1).toString();
            idservicio = data.get(2).toString();
            iddetalle = data.get(3).toString();
        }

        @Override
        public Void doInBackground() throws Exception {
            // These assignments set the dialog's IdS and LogS. GrabarProceso later uses those
            // instances.
            IdS = new IdServicios();
            LogS = new LogServicios();
            IdS.setCondicion(" where anio_serv ='" + anio_serv + "' and "
                    + "idmeses_serv='" + idmeses_serv + "' and  "
                    + "idservicio='" + idservicio + "' and "
                    + "iddetalle='" + iddetalle + "' ");
            resultado = LogS.v_listar_detalle_servicio_r(IdS);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            publish(new Object[][]{etiquetas});
            while (resultado.next()) {
                if (isCancelled()) {
                    break;
                }
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                publish(new Object[][]{fila});
            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            // Only the first batch starts with the header. In later batches, every chunk is a data
            // row.
            int inicio = 0;
            if (modelo == null) {
                modelo = new ModelClass();
                modelo.setColumnIdentifiers(chunks.get(0));
                inicio = 1;
            }
            for (int i = inicio; i < chunks.size(); i++) {
                modelo.addRow(chunks.get(i));
            }
            // While no data row has arrived, the fields keep their current contents.
            if (modelo.getRowCount() == 0) {
                return;
            }
            // Only row 0 is used. The indexes must match the column order of
            // v_listar_detalle_servicio_r, and each cell read with toString must be non-null.
            // Because this runs on every batch, the fields are rewritten with the same row 0
            // values.
            txtNroSerie.setText(modelo.getValueAt(0, 0).toString());
            txtNroMotor.setText(modelo.getValueAt(0, 1).toString());
            txtModelo.setText(modelo.getValueAt(0, 2).toString());
            txtColor.setText(modelo.getValueAt(0, 3).toString());
            txtAnioFabrica.setText(modelo.getValueAt(0, 19).toString());
            txtPlaca.setText(modelo.getValueAt(0, 4).toString());
            txtRequerimeinto.setText(modelo.getValueAt(0, 31).toString());
            txtInforme.setText(modelo.getValueAt(0, 32).toString());
            txtKilometraje.setText(modelo.getValueAt(0, 33).toString());
            txtTecnico.setText(modelo.getValueAt(0, 29).toString());


            // Entry (5), finished (6) and delivery (7) dates go through getDateStrformat, while
            // the planned date (9) uses getDateStr. A blank entry date leaves its picker as it
            // was, but the other blank dates clear their pickers to null.
            if (clsUtilidades.isNotBlank(modelo.getValueAt(0, 5).toString())) {
                txtFecEntrada.setDate(format.getDateStrformat(modelo.getValueAt(0, 5).toString()));
            }
            if (clsUtilidades.isNotBlank(modelo.getValueAt(0, 9).toString())) {
                txtFecPrevEntrega.setDate(format.getDateStr(modelo.getValueAt(0, 9).toString()));
            } else {
                txtFecPrevEntrega.setDate(null);
            }
            // Column 10, the planned delivery hour, is copied as text with no check for blank.
            txtHoraPrevEntrega.setText(modelo.getValueAt(0, 10).toString());
            if (clsUtilidades.isNotBlank(modelo.getValueAt(0, 6).toString())) {
                txtFecTerminado.setDate(format.getDateStrformat(modelo.getValueAt(0, 6).toString()));
            } else {
                txtFecTerminado.setDate(null);
            }
            if (clsUtilidades.isNotBlank(modelo.getValueAt(0, 7).toString())) {
                txtFecSalida.setDate(format.getDateStrformat(modelo.getValueAt(0, 7).toString()));
            } else {
                txtFecSalida.setDate(null);
            }
        }

        @Override
        public void done() {
            if (isCancelled()) {
                return;
            }
            if (modelo.getRowCount() == 0) {
            }
            // get() surfaces any failure from doInBackground, which is logged under the
            // frmServicios logger name.
            try {
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Loads every operating state with an empty condition. On the event thread it builds a
     * ComboBoxDataModel from those rows and puts it into cmbEstado in place of the placeholder
     * items.
     */
    private void LLenarEstado() {
        SwingWorker worker_tipventa = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdServicios IdS = new IdServicios();
                LogServicios LogS = new LogServicios();
                IdS.setCondicion("");
                tblEstado = LogS.v_listarestadoOpera(IdS);
                return tblEstado;
            }

            @Override
            protected void done() {
                try {
                    cboEstado = new ComboBoxDataModel();
                    // Any exception from loading the model is logged, and the placeholder items
                    // stay in the combo.
                    cboEstado.CargarDatosProcedure(1, 0, tblEstado);
                    cmbEstado.setModel(cboEstado);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmTerminar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmTerminar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTerminar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTerminar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTerminar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_tipventa.execute();
    }

    /**
     * Sends all three kinds of document event to printIt_Generico.
     */
    private void setJTexFieldChanged_Generico(final JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute changes (CHANGE) take no action. Each insert or removal starts a new listing.
     * Typing "abc" starts three queries, and only the last one refills the grid. Replacing
     * selected text fires REMOVE and then INSERT, so it starts two.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Filtrar();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Filtrar();
        }
    }

    private void txtChanged_Filtrar() {
        // Uses the whole current text of the filter as the search pattern.
        ListarTrabajos(data, txtFiltro.getText());
    }

    /**
     * Binds Escape anywhere in the focused window to the same check-then-hide as Salir. The
     * listener reads the dialog's fields only when the key is pressed, long after construction.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                if (validar()) {
                    frmTerminar.this.setVisible(false);
                }
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    /**
     * Raw JComboBox. LLenarEstado replaces its model with the loaded states.
     */
    private javax.swing.JComboBox cmbEstado;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPaneDet;
    private org.elretec.JTextFildIcon.JTexFieldIcon jTexFieldIcon1;
    private org.elretec.JTextFildIcon.JTexFieldIcon jTexFieldIcon2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlDetalleItem;
    private javax.swing.JTextField txtAnioFabrica;
    private javax.swing.JTextField txtColor;
    private org.jdesktop.swingx.JXDatePicker txtFecEntrada;
    private org.jdesktop.swingx.JXDatePicker txtFecPrevEntrega;
    private org.jdesktop.swingx.JXDatePicker txtFecSalida;
    /**
     * The only date the user can pick. validar requires it once no work is pending, and
     * GrabarProceso sends it as the finish date.
     */
    private org.jdesktop.swingx.JXDatePicker txtFecTerminado;
    private javax.swing.JTextField txtHoraPrevEntrega;
    private javax.swing.JTextPane txtInforme;
    private javax.swing.JTextField txtKilometraje;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtNroMotor;
    private javax.swing.JTextField txtNroSerie;
    private javax.swing.JTextField txtPlaca;
    private javax.swing.JTextPane txtRequerimeinto;
    private javax.swing.JCheckBox txtServGarantia;
    private javax.swing.JTextField txtTecnico;
    // End of variables declaration//GEN-END:variables
}
