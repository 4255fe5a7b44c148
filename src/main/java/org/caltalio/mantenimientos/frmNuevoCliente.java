/*
 * Swing dialog that creates or edits a customer record and saves it through
 * LogCliente.GrabarClientes. Each constructor starts a chain of SwingWorkers. The chain loads the
 * customer-type, economic-activity and marital-status combos one after another, and each done()
 * starts the next load. The last link either pre-fills the executive (op 1) or loads the stored
 * customer and then its address. The workers share the Log*, Id* and ListTableModel fields, so
 * this order matters: Editar can only select combo values once the models exist. Lookup windows
 * for ubigeo, seller and route open on F1 or on a failed lookup, and their results are copied back
 * into the fields.
 */
package org.caltalio.mantenimientos;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdActivEconomica;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdTipoCliente;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogActivEconomica;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogTipoCliente;
import amipro.layerlogic.configuracion.LogZona;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.elretec.amipro.configuracion.frmCliente;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.listados.frmListadoRuta;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmNuevoCliente extends javax.swing.JDialog {

    /**
     * Shared helper that gives today's date for the birth-date picker at start-up and turns the
     * stored birth-date string back into a Date in Editar.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Each group of fields pairs a logic object that runs a query, its parameter object (condition
     * text and op code), the ListTableModel the query returns, and the combo model built from that
     * result. The workers reassign them on every call.
     */
    private LogTipoCliente LogTipCli;
    private IdTipoCliente IdTipCli;
    private ListTableModel tblTipCli;
    private ComboBoxDataModel cboTipCli;
    
    private LogActivEconomica LogAct;
    private IdActivEconomica IdAct;
    private ListTableModel tblAct;
    private ComboBoxDataModel cboActEconomica;
    
    /**
     * LogCli and IdCli are used by the contact, customer, address and marital-status workers and
     * by Grabar. Each of these replaces them with new instances before use instead of relying on
     * what a previous call left there.
     */
    private LogCliente LogCli;
    private IdCliente IdCli;
    /**
     * Marital-status rows from SelecEstadoCivil and the combo model built from them. Editar
     * selects a value in cboEstdCivCli and Grabar reads the selected value back.
     */
    private ListTableModel tblEstdCli;
    private ComboBoxDataModel cboEstdCivCli;
    
    private LogZona ObjZona;
    private IdZona IdZna;
    private ListTableModel tblZona;
    private ComboBoxDataModel cboZonaCli;
    
    /**
     * Result of the personnel lookups. PersonalSistema reads columns 0 and 31 of it, while
     * ListarVendedor reads column 1, since each fills it from a different query.
     */
    private ListTableModel tblPers;
    private IdPersonal IdPers;
    private LogPersonal LogPers;
    
    /**
     * IdCodCli is the customer id handed to the editing constructor and passed to Editar at the
     * end of the loading chain. IdDirCli receives the id of the address row found by
     * EditarDireccionl.
     */
    private String IdDirCli, IdCodCli;
    
    /**
     * Mode flag: the first constructor sets it to 1 for a new customer, and any other value sent
     * by the caller makes the chain load an existing customer. Grabar passes it as both op and
     * op3, and the Contactos tab reloads only when it is 2.
     */
    private int op = 1;
    
    /**
     * Address rows for the customer; only row 0 is read. _idDireccion takes the same column-13
     * value as IdDirCli and is the one Grabar sends as the address id. It therefore stays null for
     * a new customer, whose address is never loaded.
     */
    private ListTableModel tblDir;
    private String _idDireccion;
    
    /**
     * ModelContac is the model shown in the Contactos grid and is created only by CabContactos.
     * tlbContacto keeps the query rows the grid was filled from. jButton6 reads a contact id from
     * it by grid row index, which matches because done() copies the rows in order.
     */
    private ModelClass ModelContac;
    private ListTableModel tlbContacto;
    /**
     * New-customer mode: op is 1, and the loading chain ends by filling the executive with the
     * logged-in user.
     */
    public frmNuevoCliente(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Starts the combo-loading chain. The worker returns at once, so the rest of the
        // constructor runs before any data has arrived.
        cargarTipoCliente();
        op = 1;
        // The picker shows and parses dates as day/month/year. It starts on today's date from
        // clsUtilidades until Editar replaces it with the stored birth date.
        txtFecNac.setFormats("dd/MM/yyyy");
        txtFecNac.setDate(format.getDateOfDay());
        // Must run after initComponents, so that pnlCab already holds every header field that gets
        // the Enter and arrow-key listener.
        desplazamientos();
    }

    /**
     * Edit mode: the first element of dat, turned into text with toString, is the customer id, and
     * op comes from the caller. An empty list throws IndexOutOfBoundsException here. Only this
     * constructor sets up the contact grid columns.
     */
    public frmNuevoCliente(java.awt.Frame parent, boolean modal, int op, ArrayList dat) {
        super(parent, modal);
        initComponents();
        this.op = op;
        IdCodCli = dat.get(0).toString();
        cargarTipoCliente();
        txtFecNac.setFormats("dd/MM/yyyy");
        txtFecNac.setDate(format.getDateOfDay());
        desplazamientos();
        // The grid columns are set up here, but rows are only copied in later from the tab
        // handler, so ModelContac exists before llenarContacto uses it.
        CabContactos();
    }
     /**
     * @settings GRID DE CONTACTOS
     */
    private void CabContactos() {
        // Six columns. llenarContacto copies query columns 0 to 5 straight into them in the same
        // order, so adding or moving a column here must match the indexes used there. The
        // preferred widths are 70, 300, 100, 80, 60 and 60 pixels.
        ModelContac = new ModelClass();
        ModelContac.addColumn("Id");
        ModelContac.addColumn("CONTACTO");
        ModelContac.addColumn("DOCUMENTO");
        ModelContac.addColumn("TELEFONO");
        ModelContac.addColumn("PRINCIPAL");
        ModelContac.addColumn("ESTADO");
        tblGridContacto.setModel(ModelContac);
        tblGridContacto.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGridContacto.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblGridContacto.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridContacto.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridContacto.getColumnModel().getColumn(4).setPreferredWidth(60);
        tblGridContacto.getColumnModel().getColumn(5).setPreferredWidth(60);
    }
    /**
     * Loads the contacts of the customer id in Condicion. The query runs in doInBackground off the
     * event thread, and done() rebuilds the grid on the event thread.
     */
    private void llenarContacto(final String Condicion) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                LogCli = new LogCliente();
                IdCli = new IdCliente();
                // The id is placed inside a quoted SQL literal, so literalSql doubles any single
                // quote first; an id of AB'1 is written as 'AB''1'.
                IdCli.setCondicion("where  idcliente= '" + literalSql(Condicion) + "'");
                tlbContacto = LogCli.v_listarcontactocliente(IdCli);
                return tlbContacto;
            }
            @Override
            protected void done() {
                // The grid is emptied before copying, so pressing the tab again does not append a
                // second set of rows. Each row of tlbContacto then becomes one grid row holding
                // its first six columns.
                clsUtilidades.limpiarDatos(tblGridContacto, ModelContac);
                for (int i = 0; i < tlbContacto.getRowCount(); i++) {
                    ModelContac.addRow(new Object[]{tlbContacto.getValueAt(i, 0), tlbContacto.getValueAt(i, 1),
                                tlbContacto.getValueAt(i, 2), tlbContacto.getValueAt(i, 3),
                                tlbContacto.getValueAt(i, 4), tlbContacto.getValueAt(i, 5)});
                }
            }
        };
        work.execute();
    }
    /**
     * Prepares a value for use inside a single-quoted SQL literal by doubling every quote, so A'B
     * becomes A''B. A null input returns null, which string concatenation in the callers writes as
     * the text null.
     */
    private static String literalSql(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }
     /**
      * Adds the same key handling to every direct child of pnlCab, so Teclas sees key presses from
      * all header fields. Fields on the tabs below are not children of pnlCab and get no such
      * navigation.
      */
     private void desplazamientos() {
        Component[] componentes = pnlCab.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            // One KeyAdapter per component, each forwarding keyPressed to Teclas. Teclas tells the
            // fields apart by comparing evt.getSource() with each field.
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }
      /**
       * Moves focus through the header like a form cursor: Enter or Down goes forward and Up goes
       * back. The tests are separate ifs rather than an else-if chain, so every test whose source
       * matches requests focus. A source with no matching test, such as the birth-date picker on
       * Enter, leaves focus where it is.
       */
      private void Teclas(KeyEvent evt) {
        // The forward path runs from the document number through the names, ubigeo, address,
        // credit and days fields, the phones and mobiles, route, zone and references, then marital
        // status, sex and person type, ending at the birth date.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            if (evt.getSource() == txtNroDoc) {
                txtRazonSocial.requestFocus();
            }
            if (evt.getSource() == txtRazonSocial) {
                txtRazonComercial.requestFocus();
            }
            if (evt.getSource() == txtRazonComercial) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                txtDireccion.requestFocus();
            }
            if (evt.getSource() == txtDireccion) {
                chkCredito.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                txtDias.requestFocus();
            }
            if (evt.getSource() == txtDias) {
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
                txtFax.requestFocus();
            }
            if (evt.getSource() == txtFax) {
                txtTlfOtros.requestFocus();
            }
            if (evt.getSource() == txtTlfOtros) {
                txtRazonComercial.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
                txtFax.requestFocus();
            }
            if (evt.getSource() == txtFax) {
                txtTlfOtros.requestFocus();
            }
            if (evt.getSource() == txtTlfOtros) {
                txtCelular.requestFocus();
            }
            if (evt.getSource() == txtCelular) {
                txtRpm.requestFocus();
            }
            if (evt.getSource() == txtRpm) {
                txtCel_otros.requestFocus();
            }
            if (evt.getSource() == txtCel_otros) {
                txtIdRuta.requestFocus();
            }
             if (evt.getSource() == txtIdRuta) {
                txtIdZona.requestFocus();
            }
            if (evt.getSource() == txtIdZona) {
                txtReferencias.requestFocus();
            }
            if (evt.getSource() == txtReferencias) {
                cmbEstdCivCli.requestFocus();
            }
            if (evt.getSource() == cmbEstdCivCli) {
                cmbSexo.requestFocus();
            }
            if (evt.getSource() == cmbSexo) {
                rdbNatural.requestFocus();
            }
            if (evt.getSource() == rdbNatural) {
                rdbJuridico.requestFocus();
            }
            if (evt.getSource() ==  rdbJuridico) {
                txtFecNac.requestFocus();
            }
        }
        // Up walks the same path backwards, except that from references it jumps to the address
        // field rather than to the zone code.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
             if (evt.getSource() == txtRazonSocial) {
                txtNroDoc.requestFocus();
            }
             if (evt.getSource() == txtRazonComercial) {
                txtRazonSocial.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                txtRazonComercial.requestFocus();
            }
            if (evt.getSource() == txtDireccion) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                txtDireccion.requestFocus();
            }
            if (evt.getSource() == txtDias) {
                chkCredito.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
                txtDias.requestFocus();
            }
            if (evt.getSource() == txtFax) {
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtTlfOtros) {
                txtFax.requestFocus();
            }
            if (evt.getSource() == txtFax) {
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtTlfOtros) {
                txtFax.requestFocus();
            }
            if (evt.getSource() == txtCelular) {
                txtTlfOtros.requestFocus();
            }
            if (evt.getSource() == txtRpm) {
                txtCelular.requestFocus();
            }
            if (evt.getSource() == txtCel_otros) {
                txtRpm.requestFocus();
            }
            if (evt.getSource() == txtIdRuta) {
                txtCel_otros.requestFocus();
            }
             if (evt.getSource() == txtIdZona) {
                txtIdRuta.requestFocus();
            }
            if (evt.getSource() == txtReferencias) {
                txtDireccion.requestFocus();
            }
            if (evt.getSource() == cmbEstdCivCli) {
                txtReferencias.requestFocus();
            }
            if (evt.getSource() == cmbSexo) {
                cmbEstdCivCli.requestFocus();
            }
            if (evt.getSource() == rdbNatural) {
                cmbSexo.requestFocus();
            }
            if (evt.getSource() ==  rdbJuridico) {
                rdbNatural.requestFocus();
            }
            if (evt.getSource() ==  txtFecNac) {
                rdbJuridico.requestFocus();
            }
        }
    }
    /**
     * Loads one customer by id and copies its first row into the form. It runs last in the loading
     * chain so that the type, activity and marital-status combos already hold the values it
     * selects.
     */
    private void Editar(final String idcli) {
        SwingWorker work = new SwingWorker() {

            // Rows of the customer query, kept in the worker so done() can read them after
            // doInBackground has stored them.
            private ListTableModel tblCliente;
            @Override
            protected ListTableModel doInBackground() {
                LogCli = new LogCliente();
                IdCli = new IdCliente();
                // The query uses op 1 with a WHERE on idcliente, and the id passes through
                // literalSql before it is quoted.
                IdCli.setCondicion(" WHERE  idcliente= '" + literalSql(idcli) + "' order by idcliente");
                IdCli.setOp(1);
                tblCliente = LogCli.Seleccionar(IdCli);
                return tblCliente;
            }

            @Override
            protected void done() {
                // When no row matches the id, nothing is filled, and the form keeps the defaults
                // set by the constructor and the designer.
                if(doInBackground().getRowCount()>0){
                // The columns read here without a null test (0, 1, 2, 4, 9, 10, 16, 18, 19, 21 to
                // 28, 32 and 33) must hold a value, since toString on null throws
                // NullPointerException inside done().
                txtId.setText(tblCliente.getValueAt(0, 0).toString());
                txtNroDoc.setText(tblCliente.getValueAt(0, 1).toString().trim());
                txtRazonSocial.setText(tblCliente.getValueAt(0, 2).toString());
                txtWeb.setText(tblCliente.getValueAt(0, 4).toString());
                if (tblCliente.getValueAt(0, 3) != null) {
                txtEmail.setText(tblCliente.getValueAt(0, 3).toString());
                }
                
               // Column 6 holds the customer-type key and column 12 the activity key. Both are
               // passed to the combo models that the earlier links of the chain built.
               if (tblCliente.getValueAt(0, 6) != null) {
                   cboTipCli.setSelectedValue(tblCliente.getValueAt(0, 6).toString());
                }
                if (tblCliente.getValueAt(0, 12) != null) {
                   cboActEconomica.setSelectedValue(tblCliente.getValueAt(0, 12).toString()); 
                }
                txtTelefono.setText(tblCliente.getValueAt(0, 16).toString().trim());
                if (tblCliente.getValueAt(0, 17) != null) {
                    cboEstdCivCli.setSelectedValue(tblCliente.getValueAt(0, 17).toString());
                }
                
                // The value N, in any case, selects the natural-person radio, and every other
                // value, including J, selects juridical. This matches the J or N that Grabar
                // writes.
                if (tblCliente.getValueAt(0, 18).toString().equalsIgnoreCase("N")) {
                    rdbNatural.setSelected(true);
                } else {
                     rdbJuridico.setSelected(true);
                }
                // S/N flags are compared ignoring case: only S checks the box, and any other text,
                // such as N or blank, clears it.
                if (tblCliente.getValueAt(0, 19).toString().equalsIgnoreCase("S")) {
                    chkCopropietario.setSelected(true);
                } else {
                    chkCopropietario.setSelected(false);
                }
                
                if (tblCliente.getValueAt(0, 9).toString().equalsIgnoreCase("S")) {
                    chkConcientizado.setSelected(true);
                } else {
                    chkConcientizado.setSelected(false);
                }

                if (tblCliente.getValueAt(0, 10).toString().equalsIgnoreCase("S")) {
                    chkConfidencial.setSelected(true);
                } else {
                    chkConfidencial.setSelected(false);
                }
                
                if (tblCliente.getValueAt(0, 20) != null) { 
                // The birth date in column 20 is parsed back through clsUtilidades.getDateStr. A
                // null leaves today's date from the constructor.
                txtFecNac.setDate(format.getDateStr(tblCliente.getValueAt(0, 20).toString()));
                }
                
                txtCodPersonal.setText(tblCliente.getValueAt(0, 21).toString());
                txtNompersonal.setText(tblCliente.getValueAt(0, 22).toString());
                txtRpm.setText(tblCliente.getValueAt(0, 23).toString());
                txtCel_otros.setText(tblCliente.getValueAt(0, 24).toString());
                txtCelular.setText(tblCliente.getValueAt(0, 25).toString());
                txtFax.setText(tblCliente.getValueAt(0, 26).toString());
                txtTlfOtros.setText(tblCliente.getValueAt(0, 27).toString());
                
                // Column 28 holds the credit flag that Grabar writes inverted: a checked "No apto
                // al credito" box is saved as N and an unchecked one as S. An N read here
                // therefore checks the box again.
                if (tblCliente.getValueAt(0, 28).toString().equalsIgnoreCase("N")) {
                    chkNoaptoCredito.setSelected(true);
                }else{
                    chkNoaptoCredito.setSelected(false);
                }
                // The audit user, date and time are shown in read-only fields and come only from
                // this row; Grabar does not read these fields.
                if (tblCliente.getValueAt(0, 29) != null) {
                      txtFecAudit.setText(tblCliente.getValueAt(0, 29).toString());
                   }
                  if (tblCliente.getValueAt(0, 30) != null) {
                      txtHoraAudit.setText(tblCliente.getValueAt(0, 30).toString());
                  }
                  if (tblCliente.getValueAt(0, 31) != null) {
                      txtUsuario.setText(tblCliente.getValueAt(0, 31).toString());
                  }
                txtRazonComercial.setText(tblCliente.getValueAt(0, 32).toString());
                txtObservaciones.setText(tblCliente.getValueAt(0, 33).toString());
                // The address comes from a separate query, started only after the customer row was
                // found, using the trimmed id.
                EditarDireccionl(tblCliente.getValueAt(0, 0).toString().trim());
                }
            }
        
        };
        work.execute();
    }
    /**
     * Loads the customer's address from rows whose stddirecc is A and fills the address, ubigeo,
     * route and zone fields from row 0 only. When no row comes back, those fields keep their
     * current text.
     */
    private void EditarDireccionl(final String Condicion){
         SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                LogCli = new LogCliente();
                IdCli = new IdCliente();
                IdCli.setCondicion(" WHERE  idcliente= '" + literalSql(Condicion) + "'  and stddirecc = '"+"A"+"'   order by idcliente");
                IdCli.setOp(1);
                tblDir = LogCli.getDireccionCliente(IdCli);
                return tblDir;
            }

            @Override
            protected void done() {
                if(doInBackground().getRowCount()>0){
                    // Column 13 is the address id. It goes to both IdDirCli and _idDireccion, and
                    // Grabar sends the latter back when saving.
                    IdDirCli = tblDir.getValueAt(0, 13).toString().trim();
                    _idDireccion = tblDir.getValueAt(0, 13).toString().trim();
                // The ubigeo label joins columns 4, 5 and 6 with a comma and two spaces, so the
                // values X, Y and Z give "X,  Y,  Z".
                String ubigeo = tblDir.getValueAt(0, 4).toString().trim() + ",  " +
                        tblDir.getValueAt(0, 5).toString().trim() + ",  " +
                        tblDir.getValueAt(0, 6).toString().trim();
                    txtDireccion.setText(tblDir.getValueAt(0, 3).toString());
                    txtReferencias.setText(tblDir.getValueAt(0, 14).toString().trim());
                    txtIdUbigeo.setText(tblDir.getValueAt(0, 1).toString().trim());
                    txtUbigeo.setText(ubigeo);
                    // The route id (column 2) and zone id (column 0) go to the code fields, and
                    // their names come from columns 8 and 7.
                    txtIdRuta.setText(tblDir.getValueAt(0, 2).toString());
                    txtIdZona.setText(tblDir.getValueAt(0, 0).toString());
                    txtRuta.setText(tblDir.getValueAt(0, 8).toString());
                    txtZona.setText(tblDir.getValueAt(0, 7).toString());
                }
            }
        
        };
        work.execute();
    }
/**
 * First link of the loading chain. It reads the customer types with an empty condition and op 1,
 * builds cboTipCli in done(), and then starts the activity load.
 */
private void cargarTipoCliente() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                LogTipCli = new LogTipoCliente();
                IdTipCli = new IdTipoCliente();
                IdTipCli.setCondicion("");
                IdTipCli.setOp(1);
                tblTipCli = LogTipCli.Seleccionar(IdTipCli);
                return tblTipCli;
            }

            @Override
            protected void done() {
                try {
                    cboTipCli = new ComboBoxDataModel();
                    // If building the model throws one of the caught exceptions, the following
                    // call is skipped. Activity and marital status then keep their designer items,
                    // and neither Editar nor PersonalSistema runs.
                    cboTipCli.CargarDatosProcedure(1, 0, tblTipCli);
                    cmbTipCli.setModel(cboTipCli);
                    cargarActivadEconomica();
                } catch (SQLException ex) {
                    Logger.getLogger(frmNuevoCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNuevoCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNuevoCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNuevoCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
/**
 * Second link: loads the economic activities the same way, sets the combo model, and then starts
 * the marital-status load.
 */
private void cargarActivadEconomica() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                LogAct = new LogActivEconomica();
                IdAct = new IdActivEconomica();
                IdAct.setCondicion("");
                IdAct.setOp(1);
                tblAct = LogAct.Seleccionar(IdAct);
                return tblAct;
            }

            @Override
            protected void done() {
                try {
                    cboActEconomica = new ComboBoxDataModel();
                    cboActEconomica.CargarDatosProcedure(1, 0, tblAct);
                    cmbActivEconomica.setModel(cboActEconomica);
                    // The connection is closed only after CargarDatosProcedure has used tblAct,
                    // and the chain continues only if both steps succeed.
                    LogAct.closeConnection();
                    cargarEstadoCivilCli();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
    /**
     * Last loading link, where the two constructors' paths split after the marital-status combo is
     * set.
     */
    private void cargarEstadoCivilCli() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                LogCli = new LogCliente();
                IdCli = new IdCliente();
                IdCli.setCondicion("");
                IdCli.setOp(1);
                tblEstdCli = LogCli.SelecEstadoCivil(IdCli);
                return tblEstdCli;
            }

            @Override
            protected void done() {
                try {
                    cboEstdCivCli = new ComboBoxDataModel();
                    cboEstdCivCli.CargarDatosProcedure(1, 0, tblEstdCli);
                    cmbEstdCivCli.setModel(cboEstdCivCli);
                    // New customer (op 1): the executive is pre-filled from the logged-in user's
                    // id in frmIngreso. Any other op loads the stored customer, whose combo values
                    // can now be selected.
                    if (op == 1) {
                        PersonalSistema(frmIngreso.idpersonal);
                    } else {
                        Editar(IdCodCli);
                    }

                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }
     /**
      * Sets IdSistema's operation code to 4 and opens the ubigeo list window. It then copies the
      * chosen code and name from frmListado's static getters into the two ubigeo fields. The copy
      * runs right after setVisible returns, so it depends on the list window blocking as a modal
      * dialog does.
      */
     private void seleccionarUbigeo() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtIdUbigeo.setText(frmListado.getCodigo());
        txtUbigeo.setText(frmListado.getNombre());
    }
     /**
      * Checks a typed ubigeo code. When the field is not empty, it queries the district with that
      * code and opens the list window only if no row comes back. A code that is found leaves
      * txtUbigeo unchanged. The query runs on the calling thread, which is the event thread when
      * reached from a key press.
      */
     private void CargarUbigeo() {
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        if (txtIdUbigeo.getText().length() > 0) {
            idProv.setCondicion(" WHERE iddistrito= " + " '" + literalSql(txtIdUbigeo.getText()) + "' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            if (tableListado.getRowCount() == 0) {
                seleccionarUbigeo();
            }
        }
    }
    /**
     * Opens the seller list and copies its public idcopersonal and nom_personal fields into the
     * executive code and name once the window returns.
     */
    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }
     /**
      * Fills the executive code and name from columns 0 and 31 of the personnel row for idpersona.
      * When no row is found, both fields stay as they were.
      */
     private void PersonalSistema(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdPers = new IdPersonal();
                LogPers = new LogPersonal();
                IdPers.setCondicion(" where idpersonal='" + literalSql(idpersona) + "' order by idpersonal");
                IdPers.setOp(1);
                tblPers = LogPers.Listarpersonal(IdPers);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtCodPersonal.setText(tblPers.getValueAt(0, 0).toString());
                    txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
    /**
     * Checks a typed seller code against the sales-staff query. A match fills only the name, from
     * column 1; no match opens the seller list so the user can choose one.
     */
    private void ListarVendedor(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdPers = new IdPersonal();
                LogPers = new LogPersonal();
                IdPers.setCondicion(" where idpersonal='" + literalSql(idpersona) + "' order by idpersonal");
                IdPers.setOp(1);
                tblPers = LogPers.v_listar_personal_ventas(IdPers);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtNompersonal.setText(tblPers.getValueAt(0, 1).toString());
                } else {
                    SeccionarVendedor();
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
     /**
      * Opens the route list filtered by the current ubigeo code, then copies entries from its
      * select list: index 0 is the route id, 1 the zone name, 3 the route name and 4 the zone id.
      * Index 2 is not read, and select must hold at least five entries when the window returns.
      */
     private void ListarRuta() {
         ArrayList data = new ArrayList();
         data.add(txtIdUbigeo.getText());
        frmListadoRuta v = new frmListadoRuta(null, true,data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdRuta.setText(v.select.get(0).toString());
        txtZona.setText(v.select.get(1).toString());
        txtRuta.setText(v.select.get(3).toString());
        txtIdZona.setText(v.select.get(4).toString());
    }
     private IdCliente toDirCli() {
        IdCli = new IdCliente();
        IdCli.getOp3();
        IdCli.getIdDirCliente();
        IdCli.getIdRuta();
        IdCli.getIdcliente();
        IdCli.getDireccion();
        IdCli.getEstado();
        IdCli.getReferencias();
        IdCli.getOCUPACION();
        IdCli.getProfecion();
        IdCli.getEdad();
        IdCli.getTRABAJO_ACTUAL();
        IdCli.getDIRECCION_TRABAJO();
        IdCli.getCargo();
        IdCli.getAntiguedad();
        IdCli.getSISTUACION_VIVIENDA();
        IdCli.getIng_mensual();
        IdCli.getOtro_ing();
        IdCli.getCentroPoblado();
        IdCli.getTIPO_DIRCCION();
        return IdCli;
    }
      /**
       * Builds one IdCliente from the form and saves it with GrabarClientes; the customer data and
       * its address travel in the same object, with op and op3 both set to the dialog mode. It
       * needs the three combo models from the loading chain, because their getSelectedValue
       * results are read without a null test.
       */
      private void Grabar() {
        IdCli = new IdCliente();
        LogCli = new LogCliente();
        
        IdCli.setOp(op);
        IdCli.setIdcliente(txtId.getText());
        IdCli.setNro_documento(txtNroDoc.getText());
        IdCli.setNombre(txtRazonSocial.getText());
        IdCli.setEmail(txtEmail.getText());
        IdCli.setWeb(txtWeb.getText());
        IdCli.setIdtipcliente(cboTipCli.getSelectedValue().toString());
        IdCli.setIdcategoria(null);
        // Check boxes map to the text flags S or N, the same letters Editar reads back.
        if (chkConcientizado.isSelected()) {
            IdCli.setConcientizado("S");
        } else {
            IdCli.setConcientizado("N");
        }
        // The picked date is sent as Timestamp text, so a date of 14/05/1990 00:00 becomes
        // "1990-05-14 00:00:00.0".
        DateTime fec_nac = new DateTime(txtFecNac.getDate());
        IdCli.setFecha(new Timestamp(fec_nac.GetDate().getTime()).toString());
        IdCli.setAgenteperceptor("N");
        if (chkConfidencial.isSelected()) {
            IdCli.setDeuda_confidencial("S");
        } else {
            IdCli.setDeuda_confidencial("N");
        }
        IdCli.setIdactividad(cboActEconomica.getSelectedValue().toString());
        // The document type is cleared here and then set again below from the person type.
        IdCli.setIdtipocumento("");
        if (chkEstado.isSelected()) {
            IdCli.setEstate(true);
        } else {
            IdCli.setEstate(false);
        }
        IdCli.setTelefono(txtTelefono.getText());
        IdCli.setCodigo_ref("");
        IdCli.setEstadocivil(cboEstdCivCli.getSelectedValue().toString());
         // Juridical sends person type J with document type 01. Natural, the radio selected by
         // default, sends N with document type 02.
         if (rdbJuridico.isSelected()) {
            IdCli.setIdtipocumento("01");
            IdCli.setTipopersona("J");
        } else {
            IdCli.setTipopersona("N"); 
            IdCli.setIdtipocumento("02");
        }
        // The sex combo holds only M and F, which are sent as they are.
        IdCli.setSexo(cmbSexo.getSelectedItem().toString());
        // This flag is stored inverted relative to the label: checked sends N and unchecked sends
        // S, which is how Editar reads column 28.
        if (chkNoaptoCredito.isSelected()) {
            IdCli.setNO_APTO_CREDIO("N");
        } else {
            IdCli.setNO_APTO_CREDIO("S");
        }
        if (chkCopropietario.isSelected()) {
            IdCli.setCoPropietario("S");
        } else {
            IdCli.setCoPropietario("N");
        }
        
        
         // Address part. For a new customer _idDireccion is still null, because only
         // EditarDireccionl sets it. The state is fixed at A, the same value the address query
         // filters on.
         IdCli.setOp3(op);
         IdCli.setIdDirCliente(_idDireccion);
         IdCli.setIdRuta(txtIdRuta.getText());
         IdCli.setDireccion(txtDireccion.getText());
         IdCli.setEstado("A");
         IdCli.setReferencias(txtReferencias.getText());
         IdCli.setNro_partida_empresa("");
         
         IdCli.setNom_comercial(txtRazonComercial.getText());
         IdCli.setIdpersonal(txtCodPersonal.getText());
         IdCli.setRpm(txtRpm.getText());
         IdCli.setCel_otros(txtCel_otros.getText());
         IdCli.setCelular(txtCelular.getText());
         IdCli.setFax(txtFax.getText());
         IdCli.setOtros_tlf(txtTlfOtros.getText());
         // The user id comes from the static field of the login form, not from the read-only user
         // field on screen.
         IdCli.setIdusuario(frmIngreso.IdUsuario);
         IdCli.setObservaciones(txtObservaciones.getText());
         Object[] obj = null;
         // The returned array becomes the message; JOptionPane shows each element of an Object[]
         // message on its own line. The form is left as it is afterwards.
         obj = LogCli.GrabarClientes(IdCli);
         JOptionPane.showMessageDialog(this, obj);
    }
    
      // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlCab = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtId = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtRazonSocial = new javax.swing.JTextField();
        txtRazonComercial = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtFax = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"", "Fax");
        txtTelefono = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"", "Telefono");
        jLabel5 = new javax.swing.JLabel();
        txtRpm = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"", "RPM");
        jLabel6 = new javax.swing.JLabel();
        txtNroDoc = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        txtDias = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        chkCredito = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        txtUbigeo = new javax.swing.JTextField();
        txtIdUbigeo = new javax.swing.JTextField();
        txtCelular = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"", "Celular");
        txtCel_otros = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"", "Otros");
        txtTlfOtros = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"", "Otros");
        jLabel11 = new javax.swing.JLabel();
        txtDireccion = new javax.swing.JTextField();
        rdbNatural = new javax.swing.JRadioButton();
        rdbJuridico = new javax.swing.JRadioButton();
        cmbEstdCivCli = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        txtReferencias = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        cmbSexo = new javax.swing.JComboBox<>();
        txtFecNac = new org.jdesktop.swingx.JXDatePicker();
        jLabel15 = new javax.swing.JLabel();
        txtIdZona = new javax.swing.JTextField();
        txtZona = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtIdRuta = new javax.swing.JTextField();
        txtRuta = new javax.swing.JTextField();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        pnlDet = new javax.swing.JPanel();
        pnlTab = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        cmbTipCli = new javax.swing.JComboBox<>();
        cmbActivEconomica = new javax.swing.JComboBox();
        jLabel17 = new javax.swing.JLabel();
        chkConfidencial = new javax.swing.JCheckBox();
        chkCopropietario = new javax.swing.JCheckBox();
        chkNoaptoCredito = new javax.swing.JCheckBox();
        jLabel18 = new javax.swing.JLabel();
        txtEmail = new javax.swing.JTextField();
        txtWeb = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservaciones = new javax.swing.JEditorPane();
        chkConcientizado = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridContacto = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jXTaskPaneContainer1 = new org.jdesktop.swingx.JXTaskPaneContainer();
        jXTaskPane1 = new org.jdesktop.swingx.JXTaskPane();
        jPanel11 = new javax.swing.JPanel();
        txtComision = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jTextField13 = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        pnlBotones = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        txtFecAudit = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtHoraAudit = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();

        // Closing the window disposes only this dialog. The main method adds its own listener to
        // exit the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MANTENIMIENTO DE CLIENTES");
        setPreferredSize(new java.awt.Dimension(830, 520));

        pnlCab.setPreferredSize(new java.awt.Dimension(695, 180));
        // With a null layout, every header component is placed by its setBounds call. The children
        // added to pnlCab here are exactly the components desplazamientos later wires for key
        // navigation.
        pnlCab.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("CODIGO :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(1, 11, 118, 22);

        // The code field is not editable. Only Editar fills it, and Grabar sends its text as the
        // customer id, so a new customer is sent with an empty id.
        txtId.setEditable(false);
        pnlCab.add(txtId);
        txtId.setBounds(126, 10, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("RAZON SOCIAL :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(0, 33, 118, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("RAZON COMERCIAL :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(0, 57, 118, 22);

        // Text typed in the business-name, trade-name, address and references fields is turned to
        // upper case on each key release by the handlers further down.
        txtRazonSocial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRazonSocialKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtRazonSocialKeyTyped(evt);
            }
        });
        pnlCab.add(txtRazonSocial);
        txtRazonSocial.setBounds(126, 33, 300, 22);

        txtRazonComercial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRazonComercialKeyReleased(evt);
            }
        });
        pnlCab.add(txtRazonComercial);
        txtRazonComercial.setBounds(126, 57, 300, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("TELEFONOS :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(427, 33, 87, 22);

        txtFax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFaxActionPerformed(evt);
            }
        });
        pnlCab.add(txtFax);
        txtFax.setBounds(610, 33, 100, 22);
        pnlCab.add(txtTelefono);
        txtTelefono.setBounds(519, 33, 90, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("CELULARES :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(427, 57, 87, 22);
        pnlCab.add(txtRpm);
        txtRpm.setBounds(610, 57, 100, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("RUC/DNI  :");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(210, 10, 70, 22);
        pnlCab.add(txtNroDoc);
        txtNroDoc.setBounds(311, 10, 115, 22);

        // Active by default, so a new customer is saved with state true unless the user clears the
        // box.
        chkEstado.setSelected(true);
        chkEstado.setText("ACTIVO");
        chkEstado.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        chkEstado.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkEstado.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        pnlCab.add(chkEstado);
        chkEstado.setBounds(620, 10, 80, 22);
        pnlCab.add(txtDias);
        txtDias.setBounds(520, 10, 50, 22);

        jLabel7.setText("dias");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(570, 10, 40, 22);

        chkCredito.setText("CREDITO");
        chkCredito.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        chkCredito.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkCredito.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        pnlCab.add(chkCredito);
        chkCredito.setBounds(440, 10, 80, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("UBIGEO :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 80, 118, 22);

        pnlCab.add(txtUbigeo);
        txtUbigeo.setBounds(190, 80, 235, 22);

        // F1 and Enter on the ubigeo code are handled in txtIdUbigeoKeyPressed. The navigation
        // listener added later by desplazamientos also receives these keys.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(126, 80, 60, 22);
        pnlCab.add(txtCelular);
        txtCelular.setBounds(520, 57, 90, 22);
        pnlCab.add(txtCel_otros);
        txtCel_otros.setBounds(710, 57, 100, 22);

        txtTlfOtros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtTlfOtrosActionPerformed(evt);
            }
        });
        pnlCab.add(txtTlfOtros);
        txtTlfOtros.setBounds(710, 33, 100, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("DIRECCION :");
        pnlCab.add(jLabel11);
        jLabel11.setBounds(0, 103, 118, 22);

        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDireccionKeyReleased(evt);
            }
        });
        pnlCab.add(txtDireccion);
        txtDireccion.setBounds(126, 103, 300, 22);

        buttonGroup1.add(rdbNatural);
        // Natural person is the default in buttonGroup1, which keeps the two person-type radios
        // mutually exclusive.
        rdbNatural.setSelected(true);
        rdbNatural.setText("NATURAL");
        pnlCab.add(rdbNatural);
        rdbNatural.setBounds(380, 152, 80, 22);

        buttonGroup1.add(rdbJuridico);
        rdbJuridico.setText("JURIDICO");
        pnlCab.add(rdbJuridico);
        rdbJuridico.setBounds(480, 152, 80, 22);

        // Placeholder items; cargarEstadoCivilCli replaces this model with the loaded
        // marital-status list.
        cmbEstdCivCli.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbEstdCivCli);
        cmbEstdCivCli.setBounds(126, 152, 100, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("ESTD.CIVIL :");
        pnlCab.add(jLabel14);
        jLabel14.setBounds(40, 152, 80, 22);

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("REFERENCIAS :");
        pnlCab.add(jLabel20);
        jLabel20.setBounds(0, 127, 118, 22);

        txtReferencias.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtReferenciasKeyReleased(evt);
            }
        });
        pnlCab.add(txtReferencias);
        txtReferencias.setBounds(126, 127, 680, 22);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("FEC/NAC :");
        pnlCab.add(jLabel21);
        jLabel21.setBounds(620, 152, 80, 22);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("SEXO :");
        pnlCab.add(jLabel26);
        jLabel26.setBounds(230, 152, 60, 22);

        // Fixed M and F choices, which Grabar sends directly as the selected text.
        cmbSexo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "M", "F" }));
        pnlCab.add(cmbSexo);
        cmbSexo.setBounds(300, 152, 60, 22);
        pnlCab.add(txtFecNac);
        txtFecNac.setBounds(710, 152, 100, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("ZONA :");
        pnlCab.add(jLabel15);
        jLabel15.setBounds(427, 103, 87, 22);

        txtIdZona.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdZonaKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdZona);
        txtIdZona.setBounds(520, 103, 60, 22);
        pnlCab.add(txtZona);
        txtZona.setBounds(580, 103, 180, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUTA/SECTOR :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(427, 80, 87, 22);

        // F1 on the route code opens the route list. The zone code's key handler is empty.
        txtIdRuta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdRutaKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdRuta);
        txtIdRuta.setBounds(520, 80, 60, 22);
        pnlCab.add(txtRuta);
        txtRuta.setBounds(580, 80, 180, 22);

        // The two tick buttons next to route and zone open the new-route and new-zone dialogs.
        // Nothing from those dialogs is copied back into this form.
        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton7);
        jButton7.setBounds(760, 80, 50, 22);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton8);
        jButton8.setBounds(760, 103, 50, 22);

        getContentPane().add(pnlCab, java.awt.BorderLayout.PAGE_START);

        pnlDet.setLayout(new java.awt.BorderLayout());

        pnlTab.setLayout(new java.awt.BorderLayout());

        // Tab selection is handled on mouse press by jTabbedPane1MousePressed, which switches on
        // the tab index. The order of the addTab calls below therefore matters: 0 is general data
        // and 1 is contacts, followed by visits, prices, discounts, credit lines and products.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTabbedPane1MousePressed(evt);
            }
        });

        jPanel1.setLayout(null);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("EJECUTIVO :");
        jPanel1.add(jLabel13);
        jLabel13.setBounds(0, 5, 116, 22);

        // Executive code: F1 opens the seller list, and Enter checks the typed code.
        txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        jPanel1.add(txtCodPersonal);
        txtCodPersonal.setBounds(120, 5, 60, 22);
        jPanel1.add(txtNompersonal);
        txtNompersonal.setBounds(180, 5, 290, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("TIPO DE CLIENTE :");
        jPanel1.add(jLabel16);
        jLabel16.setBounds(0, 30, 116, 22);

        cmbTipCli.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCliItemStateChanged(evt);
            }
        });
        cmbTipCli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCliActionPerformed(evt);
            }
        });
        jPanel1.add(cmbTipCli);
        cmbTipCli.setBounds(120, 30, 220, 22);

        cmbActivEconomica.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbActivEconomicaItemStateChanged(evt);
            }
        });
        cmbActivEconomica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbActivEconomicaActionPerformed(evt);
            }
        });
        jPanel1.add(cmbActivEconomica);
        cmbActivEconomica.setBounds(120, 54, 220, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("OBSERVACIONES :");
        jPanel1.add(jLabel17);
        jLabel17.setBounds(0, 130, 116, 22);

        chkConfidencial.setText("Deuda Confidencial");
        jPanel1.add(chkConfidencial);
        chkConfidencial.setBounds(500, 5, 140, 22);

        chkCopropietario.setText("Copropietario");
        jPanel1.add(chkCopropietario);
        chkCopropietario.setBounds(500, 30, 130, 22);

        chkNoaptoCredito.setText("No apto al credito");
        jPanel1.add(chkNoaptoCredito);
        chkNoaptoCredito.setBounds(500, 54, 130, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("E-MAIL :");
        jPanel1.add(jLabel18);
        jLabel18.setBounds(10, 79, 100, 22);
        jPanel1.add(txtEmail);
        txtEmail.setBounds(120, 79, 300, 22);
        jPanel1.add(txtWeb);
        txtWeb.setBounds(120, 103, 300, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("PAPGUINA WEB :");
        jPanel1.add(jLabel19);
        jLabel19.setBounds(10, 103, 100, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("ACTIVIDAD :");
        jPanel1.add(jLabel25);
        jLabel25.setBounds(0, 54, 116, 22);

        jScrollPane2.setViewportView(txtObservaciones);

        jPanel1.add(jScrollPane2);
        jScrollPane2.setBounds(123, 130, 660, 80);

        chkConcientizado.setText("Concientizado");
        jPanel1.add(chkConcientizado);
        chkConcientizado.setBounds(500, 79, 130, 23);

        jTabbedPane1.addTab("Datos Generales", jPanel1);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(null);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/delete1.png"))); // NOI18N
        jButton4.setText("Eliminar");
        jButton4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButton4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel7.add(jButton4);
        jButton4.setBounds(190, 3, 90, 30);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/New3.png"))); // NOI18N
        jButton5.setText("Agregar");
        jButton5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButton5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Agregar and Modificar open the contact dialog in mode 1 or 2 with the current customer's
        // id and name.
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton5);
        jButton5.setBounds(10, 3, 90, 30);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/Edit.png"))); // NOI18N
        jButton6.setText("Modificar");
        jButton6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButton6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton6);
        jButton6.setBounds(100, 3, 90, 30);

        jPanel3.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setPreferredSize(new java.awt.Dimension(817, 180));
        jPanel8.setLayout(new java.awt.BorderLayout());

        // Placeholder model. In edit mode CabContactos replaces it with the six-column contact
        // model.
        tblGridContacto.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGridContacto);

        jPanel8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Contactos", jPanel3);

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 817, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 218, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Visitas", jPanel4);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 817, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 218, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Precios", jPanel2);

        org.jdesktop.swingx.VerticalLayout verticalLayout3 = new org.jdesktop.swingx.VerticalLayout();
        verticalLayout3.setGap(14);
        jXTaskPaneContainer1.setLayout(verticalLayout3);
        jXTaskPaneContainer1.add(jXTaskPane1);

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(222, 222, 222)
                .addComponent(jXTaskPaneContainer1, javax.swing.GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
                .addContainerGap(321, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jXTaskPaneContainer1, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(50, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Descuentos", jPanel5);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("LIMITE DE CREDITO :");

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("%COMISION :");

        javax.swing.GroupLayout jPanel11Layout = new javax.swing.GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(jTextField13, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addGap(50, 50, 50)
                        .addComponent(jLabel27, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(txtComision, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(567, Short.MAX_VALUE))
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField13, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtComision, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel27, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(161, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Lineas de Credito", jPanel11);

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 817, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 218, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Productos", jPanel6);

        pnlTab.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pnlDet.add(pnlTab, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(800, 60));
        pnlBotones.setLayout(new javax.swing.BoxLayout(pnlBotones, javax.swing.BoxLayout.LINE_AXIS));

        jPanel9.setPreferredSize(new java.awt.Dimension(190, 100));
        jPanel9.setLayout(null);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit1.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel9.add(jButton3);
        jButton3.setBounds(180, 5, 90, 50);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/ok1.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnGrabar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnGrabar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Grabar saves the form, Nuevo opens a separate empty new-customer dialog, and Salir
        // closes this one.
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel9.add(btnGrabar);
        btnGrabar.setBounds(90, 5, 90, 50);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/New1.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel9.add(jButton1);
        jButton1.setBounds(0, 5, 90, 50);

        pnlBotones.add(jPanel9);

        // Audit panel with read-only user, date and time fields, filled by Editar from the stored
        // customer.
        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del usuario"));
        jPanel10.setPreferredSize(new java.awt.Dimension(370, 63));
        jPanel10.setLayout(null);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Usuario :");
        jPanel10.add(jLabel22);
        jLabel22.setBounds(10, 20, 50, 22);

        txtUsuario.setEditable(false);
        jPanel10.add(txtUsuario);
        txtUsuario.setBounds(70, 20, 110, 22);

        txtFecAudit.setEditable(false);
        jPanel10.add(txtFecAudit);
        txtFecAudit.setBounds(240, 20, 100, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Fecha :");
        jPanel10.add(jLabel23);
        jLabel23.setBounds(180, 20, 50, 22);

        txtHoraAudit.setEditable(false);
        jPanel10.add(txtHoraAudit);
        txtHoraAudit.setBounds(400, 20, 60, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Hora :");
        jPanel10.add(jLabel24);
        jLabel24.setBounds(340, 20, 50, 22);

        pnlBotones.add(jPanel10);

        pnlDet.add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlDet, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    private void txtFaxActionPerformed(java.awt.event.ActionEvent evt) {                                       
    }                                      

    private void txtTlfOtrosActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           

    private void cmbTipCliItemStateChanged(java.awt.event.ItemEvent evt) {                                           
    }                                          

    private void cmbTipCliActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         

    private void cmbActivEconomicaItemStateChanged(java.awt.event.ItemEvent evt) {                                                   
    }                                                  

    private void cmbActivEconomicaActionPerformed(java.awt.event.ActionEvent evt) {                                                  
    }                                                 

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Opens a second, independent new-customer dialog over this one instead of clearing the
        // current form.
        frmNuevoCliente v = new frmNuevoCliente(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }                                        

    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {                                       
        // F1 always opens the list. Enter on a non-empty field validates the code through
        // CargarUbigeo, and Enter on an empty field does nothing here.
        if( evt.getKeyCode() == KeyEvent.VK_F1)
            seleccionarUbigeo();
        else
            if(txtIdUbigeo.getText().length()>0)
                if (evt.getKeyCode()== KeyEvent.VK_ENTER)
                    CargarUbigeo();
    }                                      

    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {                                          
        // The two tests are separate, but one key press is never both F1 and Enter, so at most one
        // branch runs.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // A blank code goes straight to the list window; a non-blank one is looked up first.
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
                ListarVendedor(txtCodPersonal.getText());
            } else {
                SeccionarVendedor();
            }
        }
    }                                         

    private void txtIdRutaKeyPressed(java.awt.event.KeyEvent evt) {                                     
        if(evt.getKeyCode() == KeyEvent.VK_F1)
            ListarRuta();
    }                                    

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
            Grabar();
    }                                         

    private void txtIdZonaKeyPressed(java.awt.event.KeyEvent evt) {                                     
    }                                    

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       // Hides the dialog and then releases its window resources.
       this.setVisible(false);
       this.dispose();
    }                                        

    private void txtRazonSocialKeyTyped(java.awt.event.KeyEvent evt) {                                        
        char c = evt.getKeyChar();
    }                                       

    private void txtRazonSocialKeyReleased(java.awt.event.KeyEvent evt) {                                           
        // The whole text is re-set in upper case on each key release, so typed or pasted lower
        // case is converted; for example, "abc" becomes "ABC".
        txtRazonSocial.setText(txtRazonSocial.getText().toUpperCase());
    }                                          

    private void txtRazonComercialKeyReleased(java.awt.event.KeyEvent evt) {                                              
        txtRazonComercial.setText(txtRazonComercial.getText().toUpperCase());
    }                                             

    private void txtDireccionKeyReleased(java.awt.event.KeyEvent evt) {                                         
        txtDireccion.setText(txtDireccion.getText().toUpperCase());
    }                                        

    private void txtReferenciasKeyReleased(java.awt.event.KeyEvent evt) {                                           
        txtReferencias.setText(txtReferencias.getText().toUpperCase());
    }                                          

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // The contact dialog receives the customer id, the name and mode 1 (add), in that order.
        ArrayList data = new ArrayList();
        data.add(txtId.getText());
        data.add(txtRazonSocial.getText());
        data.add(1);
        frmNewContactoCli v = new frmNewContactoCli(null, true,data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }                                        

    /**
     * Choosing tab 0 enables Grabar. Tab 1 reloads
     * contacts only when op is 2.
     */
    private void jTabbedPane1MousePressed(java.awt.event.MouseEvent evt) {                                          
        int index =  jTabbedPane1.getSelectedIndex();
        switch(index){
            case 0:
                btnGrabar.setEnabled(true);
            break;
            case 1:
                     if(op==2){
                    // txtId is filled by Editar, so this loads the contacts of the customer being
                    // edited each time the tab is pressed.
                    llenarContacto(txtId.getText());
                     }
            break;
        }
        
    }                                         

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Needs a selected row and loaded contacts, since getSelectedRow returns -1 when nothing
        // is selected. The grid row index is used directly as the tlbContacto row, which works
        // because llenarContacto copies rows in order.
        int index = tblGridContacto.getSelectedRow();
        String idcontacto = tlbContacto.getValueAt(index, 0).toString();
        ArrayList data = new ArrayList();
        data.add(txtId.getText());
        data.add(txtRazonSocial.getText());
        data.add(2);
        // Mode 2 (modify), followed by the contact id taken from column 0 of that row.
        data.add(idcontacto);
        frmNewContactoCli v = new frmNewContactoCli(null, true,data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }                                        

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {                                         
                // Opens the new-route dialog; its result is not read back.
                frmNewRuta v = new frmNewRuta(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }                                        

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        frmNewZona v = new frmNewZona(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }

    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed. Any failure is logged and the default look and
            // feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNuevoCliente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNuevoCliente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNuevoCliente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNuevoCliente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A standalone start opens the dialog in new-customer mode with a fresh frame as
                // parent, and closing the window ends the program.
                frmNuevoCliente dialog = new frmNuevoCliente(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnGrabar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkConcientizado;
    private javax.swing.JCheckBox chkConfidencial;
    private javax.swing.JCheckBox chkCopropietario;
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkNoaptoCredito;
    private javax.swing.JComboBox cmbActivEconomica;
    private javax.swing.JComboBox<String> cmbEstdCivCli;
    private javax.swing.JComboBox<String> cmbSexo;
    private javax.swing.JComboBox<String> cmbTipCli;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField13;
    private org.jdesktop.swingx.JXTaskPane jXTaskPane1;
    private org.jdesktop.swingx.JXTaskPaneContainer jXTaskPaneContainer1;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlDet;
    private javax.swing.JPanel pnlTab;
    private javax.swing.JRadioButton rdbJuridico;
    private javax.swing.JRadioButton rdbNatural;
    /**
     * Grid whose designer model CabContactos replaces in edit mode. Its row order matches
     * tlbContacto for the Modificar button.
     */
    private javax.swing.JTable tblGridContacto;
    private javax.swing.JTextField txtCel_otros;
    private javax.swing.JTextField txtCelular;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtComision;
    private javax.swing.JTextField txtDias;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JTextField txtFax;
    private javax.swing.JTextField txtFecAudit;
    private org.jdesktop.swingx.JXDatePicker txtFecNac;
    private javax.swing.JTextField txtHoraAudit;
    private javax.swing.JTextField txtId;
    private javax.swing.JTextField txtIdRuta;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtIdZona;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroDoc;
    private javax.swing.JEditorPane txtObservaciones;
    private javax.swing.JTextField txtRazonComercial;
    private javax.swing.JTextField txtRazonSocial;
    private javax.swing.JTextField txtReferencias;
    private javax.swing.JTextField txtRpm;
    private javax.swing.JTextField txtRuta;
    private javax.swing.JTextField txtTelefono;
    private javax.swing.JTextField txtTlfOtros;
    private javax.swing.JTextField txtUbigeo;
    private javax.swing.JTextField txtUsuario;
    private javax.swing.JTextField txtWeb;
    private javax.swing.JTextField txtZona;
    // End of variables declaration                   

   
    
}
