/*
 * Swing internal frame that records the hand-over of a vehicle's plate and property card for a
 * client's sale document, and lets a recorded hand-over be removed again. A client is found by
 * typing a code and pressing Enter (FiltrarCliente) or through the F1 picker
 * (seleccionarFormulario), which sets idCodgigo_cli. ListarClientes then loads that client's
 * documents on a background worker into tblGridCliente. Clicking a row or pressing Enter on it
 * runs Editar, which stores idserie and estd_tramite and loads the history and prerequisite grids.
 * Grabar depends on that state, on the loaded history and on a debt check before GrabarProcesos
 * saves and reloads the documents.
 */
package org.elretec.amipro.tramites;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderTablaTramites;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmEntregarTarjetaplaca extends javax.swing.JInternalFrame {

    /**
     * Model of the documents grid, with 11 columns; column 8 is hidden and receives only the "--"
     * placeholder from ListarClientes.
     */
    private ModelClass Model;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Full result of the latest document listing, including columns the grid does not show. Editar
     * reads the serial (8), state (13) and remark (15) here by the grid's row index, which matches
     * because ListarClientes adds one grid row per result row in the same order.
     */
    private ListTableModel tblCliente;
    /**
     * Worker most recently started by ListarClientes; done() of any earlier worker compares itself
     * with this field and drops its result.
     */
    private SwingWorker workerClientes;
    private clsUtilidades format = new clsUtilidades();
    /**
     * Serial of the document last loaded by Editar; GrabarProcesos saves against it and Eliminar
     * reloads history with it.
     */
    private String idserie;
    private String obs;
    /**
     * Procedure state of the document last loaded by Editar; null until a row has been loaded, and
     * "N" blocks the hand-over in btnGrabarActionPerformed.
     */
    private String estd_tramite;

    /*PROCESOS*/
    private ListTableModel TblProc;
    private ComboBoxDataModel cboProc;
    private ModelClass ModelHis;
    /**
     * History rows for the selected serial; columns 0-3 are shown, 4-6 are the key Eliminar
     * deletes by and 7 is the collector name HeditarHistory copies.
     */
    private ListTableModel tblProcHis;
    /**
     * Client ids filled by FiltrarCliente or seleccionarFormulario and set to "" when no single
     * client and address is resolved; idCodgigo_cli is the id used to list documents and to check
     * debts.
     */
    private String idzona_cli, idRuta_cli, idCodgigo_cli, idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;
    private ModelClass Model_proc;
    private ListTableModel tblPreReq;
    private LogCreditos LogC;
    private IdCreditos IdC;

    /**
     * initComponents must run first because every following step configures widgets it creates;
     * cabecera, CabeceraHistorial and Cabecera_proc then replace the designer's placeholder table
     * models.
     */
    public frmEntregarTarjetaplaca() {
        initComponents();
        cabecera();
        format.EnterGrid(tblGridCliente);
        cargarProcesos();
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        CabeceraHistorial();
        tblGridCliente.setShowHorizontalLines(false);
        tblGridCliente.setShowVerticalLines(false);
        Cabecera_proc();
    }

    /**
     * Builds the documents grid with fixed column widths instead of auto-resize, so the horizontal
     * scroll bar is used. Column 8 gets no width because it is hidden, and RenderTablaTramites
     * draws every Object cell.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Comprobante");
        Model.addColumn("Fecha");
        Model.addColumn("Cliente");
        Model.addColumn("RUC/DNI");
        Model.addColumn("Sucursal");
        Model.addColumn("Tienda");
        Model.addColumn("Nro.Serie");
        Model.addColumn("Placa");
        Model.addColumn("Fec/Entrega");
        Model.addColumn("Estado");
        Model.addColumn("Vendedor");
        tblGridCliente.setModel(Model);
        tblGridCliente.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridCliente.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(6).setPreferredWidth(130);
        tblGridCliente.getColumnModel().getColumn(7).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(9).setPreferredWidth(130);
        tblGridCliente.getColumnModel().getColumn(10).setPreferredWidth(220);
        clsUtilidades.setOcultarColumnasJTable(tblGridCliente, new int[]{8});
        tblGridCliente.setDefaultRenderer(Object.class, new RenderTablaTramites());
    }

    /**
     * Prerequisites grid; its six columns match, in order, the six result columns
     * ListarPreRequisitos copies. Columns 0, 1 and 5 are hidden, leaving prerequisite, date and
     * state visible.
     */
    private void Cabecera_proc() {
        Model_proc = new ModelClass();
        Model_proc.addColumn("Proceso");
        Model_proc.addColumn("Tramite");
        Model_proc.addColumn("Pre-Requisito");
        Model_proc.addColumn("Fecha");
        Model_proc.addColumn("Estado");
        Model_proc.addColumn("Observacion");
        jTable1.setModel(Model_proc);

        jTable1.getColumnModel().getColumn(0).setPreferredWidth(250);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);
        jTable1.getColumnModel().getColumn(2).setPreferredWidth(250);
        jTable1.getColumnModel().getColumn(3).setPreferredWidth(80);
        jTable1.getColumnModel().getColumn(4).setPreferredWidth(40);
        jTable1.getColumnModel().getColumn(5).setPreferredWidth(200);
        clsUtilidades.setOcultarColumnasJTable(jTable1, new int[]{0, 1, 5});
    }

    /**
     * Replaces the shared LogProc/IdProc fields, filters by the escaped serial and leaves out rows
     * flagged eliminado. It then clears the grid and copies result columns 0-5 row by row.
     */
    private void ListarPreRequisitos(String idSerie) {
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setCondicion(" where idserie='" + escaparComillas(idSerie) + "' and eliminado=false");
        tblPreReq = LogProc.ListarRequisitosTramites(IdProc);
        clsUtilidades.limpiarDatos(jTable1, Model_proc);
        for (int i = 0; i < tblPreReq.getRowCount(); i++) {
            Model_proc.addRow(new Object[]{
                tblPreReq.getValueAt(i, 0),
                tblPreReq.getValueAt(i, 1),
                tblPreReq.getValueAt(i, 2),
                tblPreReq.getValueAt(i, 3),
                tblPreReq.getValueAt(i, 4),
                tblPreReq.getValueAt(i, 5)
            });
        }
    }

    /**
     * Runs the query off the event thread and fills the grid in done() on the event thread. The
     * filter is matched against idcliente as an escaped SQL literal. Example: two calls start
     * workers A then B; if A ends last, A sees that workerClientes is B and returns, so the grid
     * shows only B's rows.
     */
    private void ListarClientes(final String Filtro) {
        SwingWorker work = new SwingWorker() {
            // Written by doInBackground and read by done(), which Swing runs only after
            // doInBackground has returned.
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                // Local objects shadow the fields of the same names, so the background thread
                // never writes the LogProc/IdProc fields used on the event thread.
                LogProcesos LogProc = new LogProcesos();
                IdProcesos IdProc = new IdProcesos();
                IdProc.setCondicion(" where idcliente=  '" + escaparComillas(Filtro) + "'");
                resultado = LogProc.v_listar_impreciones_tramites(IdProc);
                return resultado;
            }

            @Override
            protected void done() {
                if (this != workerClientes) {
                    return;
                }
                // tblCliente is swapped only for the current worker, keeping it aligned with the
                // rows added just below.
                tblCliente = resultado;
                clsUtilidades.limpiarDatos(tblGridCliente, Model);
                for (int i = 0; i < tblCliente.getRowCount(); i++) {
                    // Result columns 0-7 map to grid columns 0-7, the hidden column 8 gets "--",
                    // result column 13 becomes Estado and 16 Vendedor.
                    Model.addRow(new Object[]{
                        tblCliente.getValueAt(i, 0),
                        tblCliente.getValueAt(i, 1),
                        tblCliente.getValueAt(i, 2),
                        tblCliente.getValueAt(i, 3),
                        tblCliente.getValueAt(i, 4),
                        tblCliente.getValueAt(i, 5),
                        tblCliente.getValueAt(i, 6),
                        tblCliente.getValueAt(i, 7),
                        "--",
                        tblCliente.getValueAt(i, 13),
                        tblCliente.getValueAt(i, 16)});
                }
            }
        };
        // Assigned before execute so that this worker's done() recognises itself as the latest.
        workerClientes = work;
        work.execute();
    }

    /**
     * Delivery history grid with four visible columns; the key columns stay only in tblProcHis.
     */
    private void CabeceraHistorial() {
        ModelHis = new ModelClass();
        ModelHis.addColumn("F/Entrega");
        ModelHis.addColumn("Proceso");
        ModelHis.addColumn("Tienda");
        ModelHis.addColumn("Usuario");
        tblGridHistory.setModel(ModelHis);
    }

    /**
     * Copies the collector name from hidden history column 7 of the clicked row into the collector
     * field.
     */
    private void HeditarHistory(int Index) {
        txtEncargado.setText((tblProcHis.getValueAt(Index, 7).toString()));
    }

    /**
     * Lists past hand-overs for the escaped serial without an eliminado filter, showing columns
     * 0-3 and keeping tblProcHis for Eliminar and HeditarHistory.
     */
    private void ListarHistory(String idSerie) {
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setCondicion(" where idserie='" + escaparComillas(idSerie) + "' ");
        tblProcHis = LogProc.V_LISTAR_PROCESOS_ENTREGADOS(IdProc);
        clsUtilidades.limpiarDatos(tblGridHistory, ModelHis);
        for (int i = 0; i < tblProcHis.getRowCount(); i++) {
            ModelHis.addRow(new Object[]{
                tblProcHis.getValueAt(i, 0),
                tblProcHis.getValueAt(i, 1),
                tblProcHis.getValueAt(i, 2),
                tblProcHis.getValueAt(i, 3)});
        }
    }

    /**
     * Clears the text fields in pnlFother and the remark, then reads serial, state and remark from
     * tblCliente, not from the grid. A null remark leaves the box empty. History is loaded here,
     * and GrabarProcesos picks the serial state from its row count.
     */
    private void Editar(int Index) {
        clsUtilidades.limpiartxt(pnlFother);
        txtObs.setText("");
        idserie = (tblCliente.getValueAt(Index, 8).toString());
        estd_tramite = (tblCliente.getValueAt(Index, 13).toString());
        if (tblCliente.getValueAt(Index, 15) != null) {
            txtObs.setText((tblCliente.getValueAt(Index, 15).toString()));
        }
        ListarHistory(idserie);
        ListarPreRequisitos(idserie);
    }

    /**
     * Fills the process combo from the logic layer with op 1 and no condition. On any caught
     * exception the error is only logged, under the frmRegistroTramites logger name, and
     * cboProceso keeps the designer's "Item" entries.
     */
    private void cargarProcesos() {
        try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion("");
            IdProc.setOp(1);
            TblProc = LogProc.ListarProcesos(IdProc);
            cboProc = new ComboBoxDataModel();
            cboProc.CargarDatosProcedure(1, 0, TblProc);
            cboProceso.setModel(cboProc);
        } catch (SQLException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the hand-over record from idserie, the collector name (sent as observaciones), the
     * selected process id, the picker date and the signed-in store and user from frmIngreso. The
     * date is sent as Timestamp.toString text, formatted yyyy-mm-dd hh:mm:ss.f.
     */
    private void GrabarProcesos() {
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setIdSerie(idserie);
        IdProc.setObservaciones(txtEncargado.getText());
        IdProc.setIdProc(cboProc.getSelectedValue().toString());
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        IdProc.setFec_entrega(new Timestamp(fec_ing.GetDate().getTime()).toString());
        IdProc.setIdTienda(frmIngreso.idTienda);
        IdProc.setIdusuario(frmIngreso.IdUsuario);

        /*ESTADOS DE SERIE */
        if (ModelHis.getRowCount() == 0) {
            IdProc.setEstado_serie("8");
        } else if (ModelHis.getRowCount() == 1) {
            /*PROCESO 1*/
            IdProc.setEstado_serie("9");
        } else {
            /*PROCESO 2 */
            IdProc.setEstado_serie("9");
        }
        // The outcome is read back from IdProc after the call, where 1 means success; any other
        // value shows the returned message as both text and title.
        String msg = LogProc.RealizarEntrePlacagaTrajeta(IdProc);
        if (IdProc.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso Efectudo con exito", "Informacion",
                    JOptionPane.INFORMATION_MESSAGE);
            // Reloads the client's documents, which show the new delivery.
            ListarClientes(idCodgigo_cli);
        } else {
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * Wraps the caller's condition in WHERE, orders by idcliente and uses only the first match:
     * column 0 is the id, 1 the name and 4 the code shown. The address count then decides the
     * outcome. With 0 addresses it warns, clears the fields and refocuses the code box. With 1 it
     * keeps that address. With more, or with no client, it clears the ids and opens the picker.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion
                + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            // The client id from the result is escaped again before being placed in the address
            // query.
            idcliente.setCondicion(" WHERE idcliente=  '"
                    + escaparComillas(tflFiltradoCliente.getValueAt(0, 0).toString())
                    + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this,
                        "El Cliente ingresado\n no tiene Ninguna dirección",
                        "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                idDirCliente = "";
                idCodgigo_cli = "";
                idRuta_cli = "";
                TxtCodCliente.requestFocus();

            } else if (tflFiltraDirec.getRowCount() == 1) {
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
                idzona_cli = "";
                idRuta_cli = "";
                idCodgigo_cli = "";
                idDirCliente = "";
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            idzona_cli = "";
            idRuta_cli = "";
            idCodgigo_cli = "";
            idDirCliente = "";
            seleccionarFormulario();
        }
    }

    /**
     * Clears the client ids, shows the picker and reads its result from the static
     * frmListadoClientes.getDataInf() right after setVisible returns. Ids are taken only when
     * entries 0-4 are all non-null; entries 6-8 are read without that check. Example: closing the
     * picker without a choice leaves idCodgigo_cli as "".
     */
    private void seleccionarFormulario() {
        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null
                && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null
                && frmListadoClientes.getDataInf()[3] != null
                && frmListadoClientes.getDataInf()[4] != null) {
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString().trim());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
        }
    }

    /**
     * Deletes by the selected history row's hidden serial, process and store columns (4-6), then
     * reloads history with idserie, the serial loaded by Editar.
     */
    private void Eliminar() {
        int row = tblGridHistory.getSelectedRow();
        String idser = tblProcHis.getValueAt(row, 4).toString();
        String idproc = tblProcHis.getValueAt(row, 5).toString();
        String idtienda = tblProcHis.getValueAt(row, 6).toString();
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setIdProc(idproc);
        IdProc.setIdTienda(idtienda);
        IdProc.setIdSerie(idser);
        String msg = LogProc.EliminarTra_plac(IdProc);
        if (IdProc.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Registro Eliminado Satisfactoriomente", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            ListarHistory(idserie);
        } else {
            JOptionPane.showMessageDialog(this, "Error :\n " + msg, "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Doubles single quotes so a value stays one SQL string literal, for example a'b becomes a''b;
     * null is returned as null.
     */
    private static String escaparComillas(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Looks up the client's outstanding credit amount; only an amount above 0 shows the warning
     * with the formatted amount and returns true. Zero or negative amounts return false silently.
     * btnGrabarActionPerformed uses the result as a gate, while the key handlers call it only for
     * the warning.
     */
    private boolean MostrarMensaje(String idcliente) {
        boolean res = false;
        LogC = new LogCreditos();
        IdC = new IdCreditos();
        IdC.setIdcliente(idcliente);
        IdC.setCondicion("");

        double importe = LogC.getMontoCredito(IdC);
        if (importe > 0) {
            res = true;
            JOptionPane.showMessageDialog(this, "EL CLIENTE TIENE DEUDAS PENDIENTES\nNO PUEDE REALIZA ESTE PROCESO "
                    + format.FormatMoney(String.valueOf(importe)), "ALERTA DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
        return res;
    }

    /**
     * Designer-built layout: the client search and documents grid sit at the top, and the process
     * panel and toolbar fill the rest. pnlFother uses absolute bounds (null layout), so moving a
     * control means changing its setBounds values.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        PnlProceos = new javax.swing.JPanel();
        pnlFother = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObs = new javax.swing.JTextArea();
        jLabel5 = new javax.swing.JLabel();
        cboProceso = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        txtEncargado = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridHistory = new javax.swing.JTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        // The search box is a JTextFieldHint wrapping a new JTextField, held through the
        // JTextField-typed field.
        TxtCliente = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese nombre o razon social del cliente");
        TxtCodCliente = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        ScrolltblCliente = new javax.swing.JScrollPane();
        tblGridCliente = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Proceso de Entrga de Tarjeta y Placa ");
        setPreferredSize(new java.awt.Dimension(1024, 520));

        PnlProceos.setLayout(new java.awt.BorderLayout());

        pnlFother.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFother.setLayout(null);

        jLabel4.setText("Observacion :");
        pnlFother.add(jLabel4);
        jLabel4.setBounds(360, 160, 110, 40);

        // Read-only; only Editar fills it, from the document's remark column.
        txtObs.setEditable(false);
        txtObs.setColumns(20);
        txtObs.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtObs.setRows(5);
        jScrollPane1.setViewportView(txtObs);

        pnlFother.add(jScrollPane1);
        jScrollPane1.setBounds(470, 152, 510, 50);

        jLabel5.setText("Proceso :");
        pnlFother.add(jLabel5);
        jLabel5.setBounds(10, 155, 70, 22);

        // Placeholder items, replaced by cargarProcesos when loading succeeds.
        cboProceso.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlFother.add(cboProceso);
        cboProceso.setBounds(90, 155, 250, 22);

        jLabel6.setText("Fecha : ");
        pnlFother.add(jLabel6);
        jLabel6.setBounds(10, 180, 60, 22);
        pnlFother.add(txtFecha);
        txtFecha.setBounds(90, 180, 110, 22);

        jLabel1.setText("Encargado de Recoger :");
        pnlFother.add(jLabel1);
        jLabel1.setBounds(10, 210, 140, 20);

        pnlFother.add(txtEncargado);
        txtEncargado.setBounds(160, 210, 560, 24);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        // Placeholder model; CabeceraHistorial replaces it in the constructor.
        tblGridHistory.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridHistory.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridHistoryMousePressed(evt);
            }
        });
        tblGridHistory.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridHistoryKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridHistory);

        jPanel1.add(jScrollPane2);

        // Placeholder model; Cabecera_proc replaces it.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(jTable1);

        jPanel1.add(jScrollPane3);

        pnlFother.add(jPanel1);
        jPanel1.setBounds(0, 0, 990, 150);

        PnlProceos.add(pnlFother, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png")));
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel2.setText("    ");
        jToolBar1.add(jLabel2);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Anular_serv.png")));
        jButton1.setText("Eliminar ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel3.setText("    ");
        jToolBar1.add(jLabel3);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir-m.png")));
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        PnlProceos.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(PnlProceos, java.awt.BorderLayout.CENTER);

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(917, 180));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(917, 26));
        jPanel3.setLayout(new java.awt.BorderLayout());

        TxtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCliente, java.awt.BorderLayout.CENTER);

        TxtCodCliente.setPreferredSize(new java.awt.Dimension(80, 20));
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCodCliente, java.awt.BorderLayout.LINE_START);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        jPanel4.setPreferredSize(new java.awt.Dimension(917, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        ScrolltblCliente.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Placeholder model; cabecera replaces it.
        tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridClienteMouseClicked(evt);
            }
        });
        tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridClienteKeyPressed(evt);
            }
        });
        ScrolltblCliente.setViewportView(tblGridCliente);

        jPanel4.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * estd_tramite and idserie come from the row last loaded by Editar (click or Enter), so this
     * guard only checks that some row was loaded and that a row is selected. State "N" is refused.
     * Otherwise a client with debt is stopped by MostrarMensaje, which has already warned. Only a
     * confirmed dialog (OP_ACEPTA == 1) saves.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        if (estd_tramite == null || tblGridCliente.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(this, "Seleccione el comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (!estd_tramite.equals("N")) {
            if (!MostrarMensaje(idCodgigo_cli)) {
                JOptionMessage msj = new JOptionMessage(null, "Esta Seguro de Realizar este Proceso al cliente <br/>  "
                        + tblCliente.getValueAt(tblGridCliente.getSelectedRow(), 2) + " ", "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                if (msj.OP_ACEPTA == 1) {
                    GrabarProcesos();
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "El Cliente tiene Obsrvaciones\nNo Puede entregar \n (PLACA O TARJETA DE PROPIEDAD)",
                    "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Hides the frame, then releases it with dispose.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Enter or Down moves focus into the documents grid and selects its first cell, so the
     * keyboard can go on choosing a row.
     */
    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ScrolltblCliente.requestFocus();
            tblGridCliente.requestFocus();
            tblGridCliente.changeSelection(0, 0, false, false);
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGridCliente.requestFocus();
            tblGridCliente.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_TxtClienteKeyPressed

    /**
     * A double click delivers a click count of 1 and then 2, so Editar runs once per double click
     * as well.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridClienteMouseClicked
        if (evt.getClickCount() == 1) {
            Editar(tblGridCliente.getSelectedRow());
        }
    }//GEN-LAST:event_tblGridClienteMouseClicked

    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Editar(tblGridCliente.getSelectedRow());
        }
    }//GEN-LAST:event_tblGridClienteKeyPressed

    /**
     * F1 opens the picker, warns about debt and lists documents. Enter with text escapes quotes
     * itself, because FiltrarCliente does not escape its condition. It matches the text against
     * document number or reference code, lists documents for the resolved id and then warns. The
     * listing finishes asynchronously, so the debt dialog can appear before the grid fills.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
            MostrarMensaje(idCodgigo_cli);
            ListarClientes(idCodgigo_cli);
        } else {
            if (TxtCodCliente.getText().length() > 0 && (evt.getKeyCode() == KeyEvent.VK_ENTER)) {
                // escape quotes so the typed code cannot alter the SQL condition
                String codigo = TxtCodCliente.getText().replace("'", "''");
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
                ListarClientes(idCodgigo_cli);
                MostrarMensaje(idCodgigo_cli);
            }
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Delete needs a selected history row, and a selected row of the main grid, from which the
        // confirmation dialog names the client.
        if (tblGridHistory.getSelectedRowCount() > 0 && tblGridCliente.getSelectedRow() >= 0) {
            JOptionMessage msj = new JOptionMessage(null, "Esta Seguro de Realizar este Proceso al cliente <br/>  " + tblCliente.getValueAt(tblGridCliente.getSelectedRow(), 2) + " ", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                Eliminar();
            }
        } else {
            JOptionPane.showMessageDialog(this, "Seleccione el registro que desea eliminar", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * No action is bound to keys in the history grid.
     */
    private void tblGridHistoryKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridHistoryKeyPressed
    }//GEN-LAST:event_tblGridHistoryKeyPressed

    /**
     * Each press in the history grid shows that row's collector name.
     */
    private void tblGridHistoryMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridHistoryMousePressed
        HeditarHistory(tblGridHistory.getSelectedRow());
    }//GEN-LAST:event_tblGridHistoryMousePressed

    /**
     * Adds a document listener whose insert and remove events rerun the document listing with the
     * search box text.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        // ---------TEXTBOX QUE FILTRAN AL MOMENTO DE ESCRIBIR
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute CHANGE events are ignored; only inserted or removed text refreshes the listing.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }

    /**
     * Sends the search box text as the filter of ListarClientes, where it is matched against
     * idcliente.
     */
    private void txtChanged() {
        ListarClientes(TxtCliente.getText());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JPanel PnlProceos;
    private javax.swing.JScrollPane ScrolltblCliente;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Raw-typed combo whose model cargarProcesos sets to cboProc; GrabarProcesos reads the
     * selected id from cboProc.
     */
    private javax.swing.JComboBox cboProceso;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Prerequisites grid, filled by ListarPreRequisitos with the Cabecera_proc columns.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlFother;
    private javax.swing.JTable tblGridCliente;
    private javax.swing.JTable tblGridHistory;
    private javax.swing.JTextField txtEncargado;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextArea txtObs;
    // End of variables declaration//GEN-END:variables
}
