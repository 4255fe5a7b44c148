/*
 * Swing internal frame that creates, edits and lists personnel records. It has a data-entry tab
 * split into header, family and financial panels, and a listing tab whose grid is queried again on
 * every change to the search field. Saving copies every widget into an IdPersonal and hands it to
 * LogPersonal for insert or update, chosen by the flag that limpiar (new record) or EditarPersonal
 * (loaded record) sets. Each combo is filled by its own general-table query, and loading a record
 * reselects each combo from the assigned code for that person. The combo models and op_ini are
 * created only inside limpiar, so limpiar (Nuevo or Alt+N) has to run before a record can be
 * edited from the list.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdDistrito;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogDistrito;
import amipro.layerlogic.configuracion.LogPersonal;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ControlaEventos;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Form state lives in the widget fields plus a few plain fields: flag (0 at start, 1 after
 * limpiar, 2 after a record loads), op_ini, cod_personal, the last listing result tblPers and the
 * eight combo models shared by the loaders, EditarAsignacion methods and OperacionPersonal.
 */
public class frmPersonal extends javax.swing.JInternalFrame {

    /**
     * Order matters here: initComponents must create and add every widget before the later steps
     * look them up or attach listeners, and componentes(false) disables the inputs and the Grabar
     * button so F5 and Alt+G do nothing until Nuevo or a record load enables them.
     */
    public frmPersonal() {
        initComponents();
        componentes(false);
        // Builds jfcExaminarEntrada and attaches the ControlaEventos listener to the Add button;
        // it must follow initComponents because btnExaminar is created there.
        CargarImagen();
        mapeoTeclas();
        
        //Ingreso de datos Tipo numericox
        TxtDNI.setDocument(new EnteroLargo(8));
        // Together with the DNI field just above, each numeric field gets an EnteroLargo document
        // built with a length; 8, 11 and 20 are also the caps TxtDNIKeyTyped, TxtRucKeyTyped and
        // TxtCuentaBancKeyTyped check, so a change to one limit needs its pair changed too.
        TxtRuc.setDocument(new EnteroLargo(11));
        // A text field's text lives in its document, so swapping in a new document does not carry
        // over the "0" that initComponents typed into the old one; OperacionPersonal sends 0 for a
        // blank count.
        TxtNhijos.setDocument(new EnteroLargo(5));
        TxtCargFam.setDocument(new EnteroLargo(5));
        TxtCuentaBanc.setDocument(new EnteroLargo(20));
        txtCod.setDocument(new EnteroLargo(8));

        //Teclas
        Component[] componentes = pnlCabecera.getComponents();for (int i = 0; i<componentes.length; i++) {
            // Every direct child of the three data panels forwards key presses to Teclas for arrow
            // and Enter navigation. This has to run after initComponents because getComponents
            // returns only children already added; widgets nested one level deeper, such as
            // jDesktopPane1 inside jPanel5, get no listener.
            componentes[i].addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {Teclas(evt);}});}
        //Teclas
        Component[] componentesDatfam = pnlDatofamiliares.getComponents();for (int i = 0; i<componentesDatfam.length; i++) {
            componentesDatfam[i].addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {Teclas(evt);}});}
        //Teclas
        Component[] componentesDatfina = pnlDatosFinancieros.getComponents();for (int i = 0; i<componentesDatfina.length; i++) {
            componentesDatfina[i].addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {Teclas(evt);}});}
        // Cabecera creates Model and installs it on tblGrid; it must come before LIstarPersonal,
        // which clears and appends rows to Model.
        Cabecera();
        // An empty filter builds the pattern '%%', so the first load lists every row whose datos
        // column is not null.
        LIstarPersonal("");
        // From here on, each insertion or removal in the search field reruns LIstarPersonal with
        // the whole field text.
        setJTexFieldChanged_Generico(TxtFiltrar);
        clsUtilidades format = new clsUtilidades();
        // All four pickers start at the date from clsUtilidades.getDateOfDay; limpiar later sets
        // the ingreso, nacimiento and cese pickers again.
        TxtFec_Ingreso.setDate(format.getDateOfDay());
        TxtFec_Reingreso.setDate(format.getDateOfDay());
        TxtFec_Nac.setDate(format.getDateOfDay());
        TxtFec_Cese.setDate(format.getDateOfDay());
        // The pickers show and parse dates as month/day/year, the same pattern limpiar uses when
        // it builds today's date.
        TxtFec_Ingreso.setFormats(new String[]{"MM/dd/yyyy"});
        TxtFec_Reingreso.setFormats(new String[]{"MM/dd/yyyy"});
        TxtFec_Nac.setFormats(new String[]{"MM/dd/yyyy"});
        TxtFec_Cese.setFormats(new String[]{"MM/dd/yyyy"});

    }
    
    /**
     * Moves focus between data-entry widgets by key: Enter and Down step forward, Up steps back,
     * and Enter or Right and Left step across the combo boxes. Each branch compares
     * evt.getSource() with one widget and asks the next one for focus; widgets missing from a list
     * are not moved by this method on that key. No widget is a source in both the Enter/Down block
     * and the Enter/Right block, so one Enter press triggers at most one move from those two
     * blocks.
     */
    private void Teclas(KeyEvent evt){
        //ENTER Y ABAJO DATOS GENERALES
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {

            // Header chain: code, barcode, both surnames, name, sex, ubigeo, address, carnet,
            // birthplace, entry date, phone, DNI, RUC, email, then birth date.
            if (evt.getSource()== txtCod) {TxtCodBarras.requestFocus();}
            if (evt.getSource()== TxtCodBarras) {txtPaterno.requestFocus();}
            if (evt.getSource()== txtPaterno) {TxtMaterno.requestFocus();}
            if (evt.getSource()== TxtMaterno) {TxtNombre.requestFocus();}
            if (evt.getSource()== TxtNombre) {cmbSexo.requestFocus();}
            if (evt.getSource()== cmbSexo) {txtIdUbigeo.requestFocus();}
            if (evt.getSource()== txtIdUbigeo) {txtDireccion.requestFocus();}
            if (evt.getSource()== txtDireccion) {TxtCarnetEssalud.requestFocus();}
            if (evt.getSource()== TxtCarnetEssalud) {TxtLugNac.requestFocus();}
            if (evt.getSource()== TxtLugNac) {TxtFec_Ingreso.requestFocus();}
            if (evt.getSource()== TxtFec_Ingreso) {TxtTelefono.requestFocus();}
            if (evt.getSource()== TxtTelefono) {TxtDNI.requestFocus();}
            if (evt.getSource()== TxtDNI) {TxtRuc.requestFocus();}
            if (evt.getSource()== TxtRuc) {TxtEmail.requestFocus();}
            if (evt.getSource()== TxtEmail) {TxtFec_Nac.requestFocus();}

            // In the family panel only the two count fields are chained by Enter and Down; its
            // combos move with Right and Left in the last two blocks.
            if (evt.getSource()== TxtNhijos) {TxtCargFam.requestFocus();}
            if (evt.getSource()== TxtCargFam) {cmbCargo.requestFocus();}

            // The financial chain ends by wrapping from TxtEntradaURL back to the barcode field in
            // the header.
            if (evt.getSource()== TxtClavAsist) {TxtCuentaBanc.requestFocus();}
            if (evt.getSource()== TxtCuentaBanc) {chkSituacionLaboral.requestFocus();}
            if (evt.getSource()== chkSituacionLaboral) {cmbturnotrab.requestFocus();}
            if (evt.getSource()== TxtHorEntrad) {TxtHorSalid.requestFocus();}
            if (evt.getSource()== TxtHorSalid) {TxtCodAFP.requestFocus();}
            if (evt.getSource()== TxtCodAFP) {TxtAutoAFP.requestFocus();}
            if (evt.getSource()== TxtAutoAFP) {TxtEntradaURL.requestFocus();}
            if (evt.getSource()== TxtEntradaURL) {TxtCodBarras.requestFocus();}
        }

        //ARRIBA Y ATRAS
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            // Reverses the forward chain and also leads from the first field of a run back to the
            // combo before it: TxtClavAsist to cmbCentroCosto, TxtHorEntrad to cmbturnotrab and
            // TxtNhijos to cmbEstadCivil.
            if (evt.getSource()== TxtCodBarras) {txtCod.requestFocus();}
            if (evt.getSource()== txtPaterno) {TxtCodBarras.requestFocus();}
            if (evt.getSource()== TxtMaterno) {txtPaterno.requestFocus();}
            if (evt.getSource()== TxtNombre) {TxtMaterno.requestFocus();}
            if (evt.getSource()== txtIdUbigeo) {cmbSexo.requestFocus();}
            if (evt.getSource()== txtDireccion) {txtIdUbigeo.requestFocus();}
            if (evt.getSource()== TxtCarnetEssalud) {txtDireccion.requestFocus();}
            if (evt.getSource()== TxtLugNac) {TxtCarnetEssalud.requestFocus();}
            if (evt.getSource()== TxtFec_Ingreso) {TxtLugNac.requestFocus();}
            if (evt.getSource()== TxtTelefono) {TxtFec_Ingreso.requestFocus();}
            if (evt.getSource()== TxtDNI) {TxtTelefono.requestFocus();}
            if (evt.getSource()== TxtRuc) {TxtDNI.requestFocus();}
            if (evt.getSource()== TxtEmail) {TxtRuc.requestFocus();}
            if (evt.getSource()== TxtFec_Nac) {TxtEmail.requestFocus();}
            if (evt.getSource()== TxtCargFam) {TxtNhijos.requestFocus();}
            if (evt.getSource()== TxtCuentaBanc) {TxtClavAsist.requestFocus();}
            if (evt.getSource()== chkSituacionLaboral) {TxtCuentaBanc.requestFocus();}
            if (evt.getSource()== TxtHorSalid) {TxtHorEntrad.requestFocus();}
            if (evt.getSource()== TxtCodAFP) {TxtHorSalid.requestFocus();}
            if (evt.getSource()== TxtAutoAFP) {TxtCodAFP.requestFocus();}
            if (evt.getSource()== TxtEntradaURL) {TxtAutoAFP.requestFocus();}
            if (evt.getSource()==TxtCodBarras) {TxtEntradaURL.requestFocus();}
            if (evt.getSource()== TxtClavAsist) {cmbCentroCosto.requestFocus();}
            if (evt.getSource()== TxtHorEntrad) {cmbturnotrab.requestFocus();}

            if (evt.getSource()== TxtNhijos) {cmbEstadCivil.requestFocus();}

     }
//DERECHA Y ENTER
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            // Combo boxes are chained sideways: cmbCargo, cmbGradIntrucc, cmbProfesion,
            // cmbLugarTrab, then the cese picker, plus single hops from cmbEstadCivil,
            // cmbCentroCosto and cmbturnotrab into the text field that follows each.
            if (evt.getSource()== cmbEstadCivil) {TxtNhijos.requestFocus();}
            if (evt.getSource()== cmbCargo) {cmbGradIntrucc.requestFocus();}
            if (evt.getSource()== cmbGradIntrucc) {cmbProfesion.requestFocus();}
            if (evt.getSource()== cmbProfesion) {cmbLugarTrab.requestFocus();}
            if (evt.getSource()== cmbLugarTrab) {TxtFec_Cese.requestFocus();}
            if (evt.getSource()== cmbCentroCosto) {TxtClavAsist.requestFocus();}
            if (evt.getSource()== cmbturnotrab) {TxtHorEntrad.requestFocus();}
        }
        // Left retraces the sideways chain and leads from the first combo of each group back to
        // the widget before it, for example cmbSexo back to TxtNombre.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource()== cmbEstadCivil) {TxtFec_Nac.requestFocus();}
            if (evt.getSource()== cmbCargo) {TxtCargFam.requestFocus();}
            if (evt.getSource()== cmbturnotrab) {chkSituacionLaboral.requestFocus();}
            if (evt.getSource()== cmbSexo) {TxtNombre.requestFocus();}
            if (evt.getSource()== cmbGradIntrucc) {cmbCargo.requestFocus();}
            if (evt.getSource()== cmbProfesion) {cmbGradIntrucc.requestFocus();}
            if (evt.getSource()== cmbLugarTrab) {cmbProfesion.requestFocus();}
            if (evt.getSource()== TxtFec_Cese) {cmbLugarTrab.requestFocus();}
        }
    }
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the bindings fire whenever focus is on any
        // widget inside this frame, not only on the frame itself.
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //Mapeo la tecla para usar eventos
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5,   "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        //Mapeo la tecla para usar eventos
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK,true);
        // The true argument binds the Alt keystrokes to key release, while F5 and Escape fire on
        // key press.
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        //Mapeo la tecla para usar eventos
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        //Mapeo la tecla para usar eventos
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK,true);
        // Alt+S reuses the name Accion_Salir, so Escape and Alt+S share one ActionMap entry;
        // putting a fresh action under that name replaces the one stored for Escape with an
        // equivalent instance.
        map.put(Alt_s, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        //Evento para el boton de nuevo
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo",Accion_Nuevo());

        //Evento para el boton de Grabar
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK,true);
        // Alt+G runs the same OperacionPersonal path as F5 and the Grabar button, so all three
        // honour its check on the button's enabled state.
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

    }
    /**
     * Alt+N runs the same reset as the Nuevo button.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                limpiar();
            }
        };
    }
    public AbstractAction Accion_F5() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                OperacionPersonal();
            }
        };
    }
    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
              OperacionPersonal();
            }
        };
    }
    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
              txtCod.requestFocus();
            }
        };
    }
    /**
     * Builds the exit confirmation shared by Escape and Alt+S.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[]opciones = {"Si","No"};
                JOptionPane m = new JOptionPane();
                // With a custom options array, showOptionDialog returns the index of the chosen
                // option, so "Si" yields 0, equal to YES_OPTION; "No" yields 1 and closing the
                // dialog yields CLOSED_OPTION (-1), and both leave the frame open.
                int eleccion = m.showOptionDialog(null,"Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,"Si");
                if(eleccion == JOptionPane.YES_OPTION){
                   close(); }
            }
        };
    }
    /**
     * Creates and lays out every widget and wires the generated listeners to the handler methods
     * further down. The three data panels use a null layout with absolute bounds, so moving or
     * resizing a widget means editing its setBounds call.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jDialog1 = new javax.swing.JDialog();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        pnlCabecera = new javax.swing.JPanel();
        lblDescripcion = new javax.swing.JLabel();
        txtPaterno = new javax.swing.JTextField();
        lblMarca = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        lblModelo = new javax.swing.JLabel();
        TxtMaterno = new javax.swing.JTextField();
        txtCod = new javax.swing.JTextField();
        lblDescripcion1 = new javax.swing.JLabel();
        TxtCodBarras = new javax.swing.JTextField();
        lblMarca1 = new javax.swing.JLabel();
        chkEstado = new javax.swing.JCheckBox();
        cmbSexo = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        lblModelo1 = new javax.swing.JLabel();
        TxtTelefono = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        TxtDNI = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        TxtRuc = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        TxtCarnetEssalud = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        TxtLugNac = new javax.swing.JTextField();
        lblFecnac = new javax.swing.JLabel();
        TxtFec_Nac = new org.jdesktop.swingx.JXDatePicker();
        lblFecnac1 = new javax.swing.JLabel();
        TxtFec_Ingreso = new org.jdesktop.swingx.JXDatePicker();
        lblFecnac2 = new javax.swing.JLabel();
        TxtFec_Reingreso = new org.jdesktop.swingx.JXDatePicker();
        TxtEmail = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jCheckBox2 = new javax.swing.JCheckBox();
        jCheckBox3 = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        pnlDatofamiliares = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbEstadCivil = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        TxtNhijos = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtCargFam = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        cmbCargo = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        cmbGradIntrucc = new javax.swing.JComboBox<>();
        cmbProfesion = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        cmbLugarTrab = new javax.swing.JComboBox<>();
        pnlDatosFinancieros = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        cmbCentroCosto = new javax.swing.JComboBox<>();
        jLabel19 = new javax.swing.JLabel();
        cmbturnotrab = new javax.swing.JComboBox<>();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        TxtFec_Cese = new org.jdesktop.swingx.JXDatePicker();
        TxtHorSalid = new javax.swing.JTextField();
        chkSituacionLaboral = new javax.swing.JCheckBox();
        jPanel5 = new javax.swing.JPanel();
        jDesktopPane1 = new javax.swing.JDesktopPane();
        jLabel18 = new javax.swing.JLabel();
        TxtEntradaURL = new javax.swing.JTextField();
        lblMarca2 = new javax.swing.JLabel();
        TxtClavAsist = new javax.swing.JTextField();
        TxtCuentaBanc = new javax.swing.JTextField();
        TxtHorEntrad = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        TxtCodAFP = new javax.swing.JTextField();
        TxtAutoAFP = new javax.swing.JTextField();
        btnExaminar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        pnlListados2 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jToolBar4 = new javax.swing.JToolBar();
        btnEditar2 = new javax.swing.JButton();
        jLabel31 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Mantenimiento de Personal");
        // pack at the end of this method sizes the frame from this preferred size.
        setPreferredSize(new java.awt.Dimension(850, 511));

        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Fixed height of 200 pixels in the PAGE_START slot of jPanel1; the lowest header widgets
        // end at y 185 (163 + 22), so they fit inside it.
        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 200));
        pnlCabecera.setLayout(null);

        lblDescripcion.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblDescripcion.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblDescripcion.setText("Apellido paterno");
        lblDescripcion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblDescripcion.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblDescripcion.setRequestFocusEnabled(false);
        pnlCabecera.add(lblDescripcion);
        lblDescripcion.setBounds(5, 50, 130, 20);

        txtPaterno.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtPaterno.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtPaternoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtPaterno);
        txtPaterno.setBounds(5, 70, 130, 22);

        lblMarca.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblMarca.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblMarca.setText("Apellido materno");
        lblMarca.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblMarca.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pnlCabecera.add(lblMarca);
        lblMarca.setBounds(136, 50, 130, 20);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(268, 70, 160, 22);

        lblModelo.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblModelo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblModelo.setText("Nombres");
        lblModelo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblModelo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pnlCabecera.add(lblModelo);
        lblModelo.setBounds(268, 50, 160, 20);

        TxtMaterno.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtMaterno.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtMaternoKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtMaterno);
        TxtMaterno.setBounds(135, 70, 130, 22);

        txtCod.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodActionPerformed(evt);
            }
        });
        txtCod.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtCod);
        txtCod.setBounds(5, 25, 130, 22);

        lblDescripcion1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblDescripcion1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblDescripcion1.setText("Codigo");
        lblDescripcion1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblDescripcion1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblDescripcion1.setRequestFocusEnabled(false);
        pnlCabecera.add(lblDescripcion1);
        lblDescripcion1.setBounds(5, 5, 130, 20);

        TxtCodBarras.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodBarras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodBarrasKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtCodBarrasKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtCodBarras);
        TxtCodBarras.setBounds(135, 25, 110, 22);

        lblMarca1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblMarca1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblMarca1.setText("Codigo Barras");
        lblMarca1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblMarca1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pnlCabecera.add(lblMarca1);
        lblMarca1.setBounds(135, 5, 110, 20);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(260, 10, 70, 23);

        pnlCabecera.add(cmbSexo);
        cmbSexo.setBounds(430, 70, 100, 22);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Sexo ");
        jLabel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(431, 50, 100, 20);

        lblModelo1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblModelo1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblModelo1.setText("Telefono");
        lblModelo1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblModelo1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pnlCabecera.add(lblModelo1);
        lblModelo1.setBounds(532, 50, 190, 20);

        TxtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtTelefono.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtTelefonoKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtTelefono);
        TxtTelefono.setBounds(532, 70, 190, 22);

        jLabel5.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel5.setText("Ubigeo :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(10, 94, 100, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(110, 94, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(170, 94, 260, 22);

        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtDireccionKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtDireccion);
        txtDireccion.setBounds(110, 117, 320, 22);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel6.setText("Direccion :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(10, 117, 80, 22);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("DNI :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(430, 94, 90, 22);

        TxtDNI.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDNI.setNextFocusableComponent(TxtRuc);
        TxtDNI.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDNIKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDNI);
        TxtDNI.setBounds(532, 94, 190, 22);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("RUC :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(430, 117, 90, 22);

        TxtRuc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtRuc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRucKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtRuc);
        TxtRuc.setBounds(532, 117, 190, 22);

        jLabel9.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel9.setText("Carnet de Esalud :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(10, 140, 100, 22);

        TxtCarnetEssalud.setText("12345678901234567");
        TxtCarnetEssalud.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCarnetEssalud.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCarnetEssaludKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtCarnetEssalud);
        TxtCarnetEssalud.setBounds(110, 140, 120, 22);

        jLabel10.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("L.Nacimiento :");
        pnlCabecera.add(jLabel10);
        jLabel10.setBounds(230, 140, 80, 22);

        TxtLugNac.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtLugNac.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtLugNacKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtLugNac);
        TxtLugNac.setBounds(310, 140, 120, 22);

        lblFecnac.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblFecnac.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFecnac.setText("Fec.Nacimiento :");
        pnlCabecera.add(lblFecnac);
        lblFecnac.setBounds(430, 163, 90, 22);

        TxtFec_Nac.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtFec_NacActionPerformed(evt);
            }
        });
        pnlCabecera.add(TxtFec_Nac);
        TxtFec_Nac.setBounds(532, 163, 110, 22);

        lblFecnac1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblFecnac1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblFecnac1.setText("Fec.Ingreso :");
        pnlCabecera.add(lblFecnac1);
        lblFecnac1.setBounds(10, 163, 90, 22);

        TxtFec_Ingreso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtFec_IngresoActionPerformed(evt);
            }
        });
        pnlCabecera.add(TxtFec_Ingreso);
        TxtFec_Ingreso.setBounds(110, 163, 100, 22);

        lblFecnac2.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblFecnac2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFecnac2.setText("Fec.Reingreso :");
        pnlCabecera.add(lblFecnac2);
        lblFecnac2.setBounds(220, 163, 80, 22);

        TxtFec_Reingreso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtFec_ReingresoActionPerformed(evt);
            }
        });
        pnlCabecera.add(TxtFec_Reingreso);
        TxtFec_Reingreso.setBounds(310, 163, 120, 22);

        TxtEmail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtEmailKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtEmail);
        TxtEmail.setBounds(532, 140, 190, 22);

        jLabel26.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Email :");
        pnlCabecera.add(jLabel26);
        jLabel26.setBounds(430, 140, 90, 22);

        jCheckBox1.setText("Vendedor");
        pnlCabecera.add(jCheckBox1);
        jCheckBox1.setBounds(360, 10, 90, 23);

        jCheckBox2.setText("Cobrador");
        pnlCabecera.add(jCheckBox2);
        jCheckBox2.setBounds(470, 10, 90, 23);

        jCheckBox3.setText("Soporte");
        pnlCabecera.add(jCheckBox3);
        jCheckBox3.setBounds(561, 10, 100, 23);

        jPanel1.add(pnlCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        pnlDatofamiliares.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatofamiliares.setPreferredSize(new java.awt.Dimension(180, 0));
        pnlDatofamiliares.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel2.setText("Estado Civil :");
        pnlDatofamiliares.add(jLabel2);
        jLabel2.setBounds(5, 5, 70, 22);

        pnlDatofamiliares.add(cmbEstadCivil);
        cmbEstadCivil.setBounds(110, 5, 140, 22);

        jLabel11.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel11.setText("Nro.Hijos :");
        pnlDatofamiliares.add(jLabel11);
        jLabel11.setBounds(5, 30, 70, 22);

        TxtNhijos.setText("0");
        TxtNhijos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatofamiliares.add(TxtNhijos);
        TxtNhijos.setBounds(110, 30, 100, 22);

        jLabel12.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText("Carga Familiar :");
        pnlDatofamiliares.add(jLabel12);
        jLabel12.setBounds(5, 53, 90, 22);

        TxtCargFam.setText("0");
        TxtCargFam.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatofamiliares.add(TxtCargFam);
        TxtCargFam.setBounds(110, 53, 100, 22);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel3.setText("Cargo :");
        pnlDatofamiliares.add(jLabel3);
        jLabel3.setBounds(5, 76, 70, 22);

        pnlDatofamiliares.add(cmbCargo);
        cmbCargo.setBounds(110, 76, 140, 22);

        jLabel4.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel4.setText("Grado Instrucción :");
        pnlDatofamiliares.add(jLabel4);
        jLabel4.setBounds(5, 100, 100, 22);

        pnlDatofamiliares.add(cmbGradIntrucc);
        cmbGradIntrucc.setBounds(110, 100, 140, 22);

        pnlDatofamiliares.add(cmbProfesion);
        cmbProfesion.setBounds(110, 124, 140, 22);

        jLabel13.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setText("Profesión :");
        pnlDatofamiliares.add(jLabel13);
        jLabel13.setBounds(5, 124, 70, 22);

        jLabel14.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel14.setText("Lugar de Trabajo :");
        pnlDatofamiliares.add(jLabel14);
        jLabel14.setBounds(5, 148, 100, 22);

        pnlDatofamiliares.add(cmbLugarTrab);
        cmbLugarTrab.setBounds(110, 148, 140, 22);

        jPanel4.add(pnlDatofamiliares);

        pnlDatosFinancieros.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatosFinancieros.setPreferredSize(new java.awt.Dimension(400, 0));
        pnlDatosFinancieros.setLayout(null);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel15.setText("Fecha cese :");
        pnlDatosFinancieros.add(jLabel15);
        jLabel15.setBounds(5, 5, 70, 22);

        jLabel16.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel16.setText("Centro de Costo :");
        pnlDatosFinancieros.add(jLabel16);
        jLabel16.setBounds(5, 29, 100, 22);

        jLabel17.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setText("Cuenta Bancaria :");
        pnlDatosFinancieros.add(jLabel17);
        jLabel17.setBounds(5, 53, 90, 22);

        pnlDatosFinancieros.add(cmbCentroCosto);
        cmbCentroCosto.setBounds(120, 29, 140, 22);

        jLabel19.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel19.setText("Turno de Trabajo :");
        pnlDatosFinancieros.add(jLabel19);
        jLabel19.setBounds(5, 100, 100, 22);

        pnlDatosFinancieros.add(cmbturnotrab);
        cmbturnotrab.setBounds(120, 100, 140, 22);

        jLabel20.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel20.setText("Hora Salida");
        pnlDatosFinancieros.add(jLabel20);
        jLabel20.setBounds(5, 147, 70, 22);

        jLabel21.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel21.setText("Codigo AFP ");
        jLabel21.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatosFinancieros.add(jLabel21);
        jLabel21.setBounds(190, 124, 70, 22);

        TxtFec_Cese.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtFec_CeseActionPerformed(evt);
            }
        });
        pnlDatosFinancieros.add(TxtFec_Cese);
        TxtFec_Cese.setBounds(120, 5, 110, 22);

        TxtHorSalid.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatosFinancieros.add(TxtHorSalid);
        TxtHorSalid.setBounds(120, 147, 70, 22);

        chkSituacionLaboral.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        chkSituacionLaboral.setText("Situacion Laboral ");
        pnlDatosFinancieros.add(chkSituacionLaboral);
        chkSituacionLaboral.setBounds(120, 76, 140, 25);

        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jPanel5MouseClicked(evt);
            }
        });

        // jDesktopPane1 is the surface that ControlaEventos.cargarImagen draws the photo on;
        // EditarPersonal and limpiar both pass it in.
        jDesktopPane1.setPreferredSize(new java.awt.Dimension(162, 105));
        jPanel5.add(jDesktopPane1);

        pnlDatosFinancieros.add(jPanel5);
        jPanel5.setBounds(270, 50, 170, 120);

        jLabel18.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setText("Autogenerado AFP :");
        pnlDatosFinancieros.add(jLabel18);
        jLabel18.setBounds(5, 172, 110, 22);

        // Read-only path of the person's photo: EditarPersonal fills it and OperacionPersonal
        // sends it as the photo value.
        TxtEntradaURL.setEditable(false);
        TxtEntradaURL.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtEntradaURL.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtEntradaURLKeyTyped(evt);
            }
        });
        pnlDatosFinancieros.add(TxtEntradaURL);
        TxtEntradaURL.setBounds(270, 172, 120, 22);

        // manejador is set by its field initializer, and field initializers run before the
        // constructor body calls initComponents, so it already holds an object here.
        TxtDNI.addKeyListener(manejador);

        lblMarca2.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblMarca2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblMarca2.setText("Clave Asistencia ");
        lblMarca2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblMarca2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pnlDatosFinancieros.add(lblMarca2);
        lblMarca2.setBounds(270, 5, 170, 20);

        TxtClavAsist.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtClavAsist.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtClavAsistKeyTyped(evt);
            }
        });
        pnlDatosFinancieros.add(TxtClavAsist);
        TxtClavAsist.setBounds(270, 25, 170, 22);

        TxtCuentaBanc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCuentaBanc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtCuentaBancKeyTyped(evt);
            }
        });
        pnlDatosFinancieros.add(TxtCuentaBanc);
        TxtCuentaBanc.setBounds(120, 53, 120, 22);

        TxtHorEntrad.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDatosFinancieros.add(TxtHorEntrad);
        TxtHorEntrad.setBounds(120, 124, 70, 22);

        jLabel25.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel25.setText("Hora Entrada");
        pnlDatosFinancieros.add(jLabel25);
        jLabel25.setBounds(5, 124, 70, 22);

        TxtCodAFP.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodAFP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtCodAFPKeyTyped(evt);
            }
        });
        pnlDatosFinancieros.add(TxtCodAFP);
        TxtCodAFP.setBounds(190, 147, 70, 22);

        TxtAutoAFP.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtAutoAFP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtAutoAFPKeyTyped(evt);
            }
        });
        pnlDatosFinancieros.add(TxtAutoAFP);
        TxtAutoAFP.setBounds(120, 172, 140, 22);

        // Add ends up with two listeners: the empty generated handler below and the
        // ControlaEventos listener attached in CargarImagen.
        btnExaminar.setText("Add");
        btnExaminar.setActionCommand("+");
        btnExaminar.setBorder(new javax.swing.border.MatteBorder(null));
        btnExaminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExaminarActionPerformed(evt);
            }
        });
        pnlDatosFinancieros.add(btnExaminar);
        btnExaminar.setBounds(391, 172, 50, 20);

        jPanel4.add(pnlDatosFinancieros);

        jPanel1.add(jPanel4, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Datos Generales de Personal", jPanel1);

        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlListados2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlListados2.setLayout(new java.awt.BorderLayout());

        jPanel12.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.setLayout(new java.awt.BorderLayout());

        jToolBar4.setBorder(null);
        jToolBar4.setRollover(true);
        jToolBar4.setPreferredSize(new java.awt.Dimension(100, 26));

        btnEditar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar2.setText("Editar   ");
        btnEditar2.setFocusable(false);
        btnEditar2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditar2ActionPerformed(evt);
            }
        });
        jToolBar4.add(btnEditar2);

        jLabel31.setText("Busqueda :  ");
        jToolBar4.add(jLabel31);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setPreferredSize(new java.awt.Dimension(4, 22));
        TxtFiltrar.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                TxtFiltrarInputMethodTextChanged(evt);
            }
        });
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar4.add(TxtFiltrar);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton6.setText("Buscar ");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar4.add(jButton6);

        jPanel12.add(jToolBar4, java.awt.BorderLayout.PAGE_START);

        // Both scroll bars always show; with AUTO_RESIZE_OFF set in Cabecera, the 730-pixel total
        // of column widths scrolls sideways in a narrower view.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 0));

        // Cabecera replaces this model with Model during construction.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel12.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlListados2.add(jPanel12, java.awt.BorderLayout.CENTER);

        jPanel2.add(pnlListados2, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Listado de Personal", jPanel2);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        btnNuevo.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel22.setText("   |   ");
        jToolBar1.add(jLabel22);

        btnAceptar.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pack();
    }
    /**
     * Hides the frame with setVisible(false) instead of disposing of it, so the instance and the
     * static flag keep their values.
     */
    private void close(){
        this.setVisible(false);
    }
    private void estado(){chkEstado.setSelected(true);}
    /**
     * Reloads all eight combo models from the database, one query and one connection each; limpiar
     * is its only caller, so the cbo fields stay null until Nuevo has run.
     */
    private void CargarTablas(){
        CargarSexo();
        CargarEstadoCivil();
        CargarTurnoTrabajo();
        CargarCentroCosto();
        CargarLugarTrabajo();
        CargarProfesion();
        CargarGradoInstruccion();
        CargarCargo();
    }
    /**
     * Fills cmbSexo with the general-table rows selected by its idtabla code, ordered by
     * idtab_general. The same code appears in EditarAsignacionSexo, which reselects the value for
     * a loaded record, so the two must change together.
     */
    private void CargarSexo(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='09' order by idtab_general");
                idpers.setOp(1);
                tableSexo = logpers.SeleccionarTablas(idpers);
                cboSexo = new ComboBoxDataModel();
                // Same CargarDatosProcedure arguments as every other loader here; the model is
                // kept in cboSexo, which OperacionPersonal reads and EditarAsignacionSexo writes.
                cboSexo.CargarDatosProcedure(2, 0, tableSexo);
                // The query result is already held in tableSexo when the connection is closed, and
                // only then is the model installed on the combo.
                logpers.closeConnection();
                cmbSexo.setModel(cboSexo);

            } catch (SQLException ex) {
                // On each caught failure the error is logged and cmbSexo keeps whatever model it
                // had before this call.
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern as CargarSexo for cmbEstadCivil; its idtabla code must match the one in
     * EditarAsignacionEstadoCivil.
     */
    private void CargarEstadoCivil(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='03'  order by idtab_general");
                idpers.setOp(1);
                tableEstadCivil = logpers.SeleccionarTablas(idpers);
                cboEstadCivil = new ComboBoxDataModel();
                cboEstadCivil.CargarDatosProcedure(2, 0, tableEstadCivil);
                logpers.closeConnection();
                cmbEstadCivil.setModel(cboEstadCivil);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern for cmbCargo; its idtabla code must match the one in EditarAsignacionCargo.
     */
    private void CargarCargo(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='02'  order by idtab_general");
                idpers.setOp(1);
                tablecargo = logpers.SeleccionarTablas(idpers);
                cbocargo = new ComboBoxDataModel();
                cbocargo.CargarDatosProcedure(2, 0, tablecargo);
                logpers.closeConnection();
                cmbCargo.setModel(cbocargo);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern for cmbGradIntrucc; its idtabla code must match the one in
     * EditarAsignacionGrIntrucc.
     */
    private void CargarGradoInstruccion(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='04'  order by idtab_general");
                idpers.setOp(1);
                tablegradoinstrucc = logpers.SeleccionarTablas(idpers);
                cbogradointrucc = new ComboBoxDataModel();
                cbogradointrucc.CargarDatosProcedure(2, 0, tablegradoinstrucc);
                logpers.closeConnection();
                cmbGradIntrucc.setModel(cbogradointrucc);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern for cmbProfesion; its idtabla code must match the one in
     * EditarAsignacionProfesion.
     */
    private void CargarProfesion(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='05'  order by idtab_general");
                idpers.setOp(1);
                tableprofesion = logpers.SeleccionarTablas(idpers);
                cboprofesion = new ComboBoxDataModel();
                cboprofesion.CargarDatosProcedure(2, 0, tableprofesion);
                logpers.closeConnection();
                cmbProfesion.setModel(cboprofesion);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern for cmbLugarTrab; its idtabla code must match the one in
     * EditarAsignacionLugTrabaj.
     */
    private void CargarLugarTrabajo(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='06'  order by idtab_general");
                idpers.setOp(1);
                tablelugtrab = logpers.SeleccionarTablas(idpers);
                cbolugtrab = new ComboBoxDataModel();
                cbolugtrab.CargarDatosProcedure(2, 0, tablelugtrab);
                logpers.closeConnection();
                cmbLugarTrab.setModel(cbolugtrab);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern for cmbCentroCosto; its idtabla code must match the one in
     * EditarAsignacionCentroCosto.
     */
    private void CargarCentroCosto(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='01'  order by idtab_general");
                idpers.setOp(1);
                tablecentrocost = logpers.SeleccionarTablas(idpers);
                cbocentrocost = new ComboBoxDataModel();
                cbocentrocost.CargarDatosProcedure(2, 0, tablecentrocost);
                logpers.closeConnection();
                cmbCentroCosto.setModel(cbocentrocost);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Same pattern for cmbturnotrab; its idtabla code must match the one in
     * EditarAsignacionTurnTrab.
     */
    private void CargarTurnoTrabajo(){
        try {
                idpers = new IdPersonal();
                logpers = new LogPersonal();
                idpers.setCondicion("where idtabla='08'  order by idtab_general");
                idpers.setOp(1);
                tableturntrab = logpers.SeleccionarTablas(idpers);
                cboturnotrab = new ComboBoxDataModel();
                cboturnotrab.CargarDatosProcedure(2, 0, tableturntrab);
                logpers.closeConnection();
                cmbturnotrab.setModel(cboturnotrab);

            } catch (SQLException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    /**
     * Saves the form: copies every widget into a new IdPersonal, stores the ValidarPersonal
     * result, then calls InsertarPersonal when flag is 1 or UpdatePersonal otherwise. Success is
     * read from getOpRet after the call: 1 shows a confirmation and resets with limpiar, anything
     * else shows the returned message and keeps the entries for correction. The Grabar button, F5
     * and Alt+G all call it.
     */
    private void OperacionPersonal(){
        // This check is what keeps the keyboard shortcuts from saving while componentes(false) has
        // the form locked.
        if (!btnAceptar.isEnabled()) {return;}
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        // Only the edit mode sends the code typed in txtCod; otherwise "0" is sent. Example: after
        // the record with code 15 is loaded, flag is 2 and "15" goes to the update.
        if (flag == 2) {
            idpers.setCod_personal(txtCod.getText());
        } else {
            idpers.setCod_personal("0");
        }
            idpers.setCod_barra(TxtCodBarras.getText());
            idpers.setNombre(TxtNombre.getText());
            idpers.setNom_paterno(txtPaterno.getText());
            idpers.setNom_materno(TxtMaterno.getText());
            idpers.setEmail(TxtEmail.getText());
            // Sueldo and porcent_prod are sent as 0.0 and 1.0 because the form has no fields for
            // them.
            idpers.setSueldo(0.0);
            idpers.setPorcent_prod(1.0);
            idpers.setCod_ubigeo(txtIdUbigeo.getText());
            idpers.setDireccion(txtDireccion.getText());
            idpers.setCarnet_essalud(TxtCarnetEssalud.getText());
            // Each picker date goes through DateTime and is sent as a Timestamp string of the form
            // yyyy-mm-dd hh:mm:ss.f, the form EditarPersonal parses back with Timestamp.valueOf.
            DateTime f1 = new DateTime(TxtFec_Ingreso.getDate());
            idpers.setFecha_ingreso(new Timestamp(f1.GetDate().getTime()).toString());
            idpers.setLug_nac(TxtLugNac.getText());
                        
            // The re-entry date is optional: a cleared picker returns null and the setter is
            // skipped, so IdPersonal keeps its own initial value for it.
            if (TxtFec_Reingreso.getDate() != null) {
                DateTime f2 = new DateTime(TxtFec_Reingreso.getDate());
                idpers.setFech_reingreso(new Timestamp(f2.GetDate().getTime()).toString());
            }
            
            // These combo reads need the cbo models, which exist only after CargarTablas has run
            // inside limpiar.
            idpers.setCod_sexo(cboSexo.getSelectedValue().toString());
            idpers.setTelefono(TxtTelefono.getText());
            idpers.setDni(TxtDNI.getText());
            idpers.setRuc(TxtRuc.getText());
            DateTime f3 = new DateTime(TxtFec_Nac.getDate());
            idpers.setFec_nac(new Timestamp(f3.GetDate().getTime()).toString());
            // Tienda and, further down, the user id are read from static fields of frmIngreso, so
            // every form reading them sees the same values.
            idpers.setIdTienda(frmIngreso.idTienda);
            idpers.setCod_estadcivil(cboEstadCivil.getSelectedValue().toString());
            
         // A blank count is sent as 0; otherwise the text is parsed, so "3" is sent as 3.
         if(clsUtilidades.isNotBlank(TxtNhijos.getText())){idpers.setNro_hijos(Integer.parseInt(TxtNhijos.getText()));} else {idpers.setNro_hijos(0);}
            if(clsUtilidades.isNotBlank(TxtCargFam.getText())){idpers.setCarga_fam(Integer.parseInt(TxtCargFam.getText()));} else {idpers.setCarga_fam(0);}
            idpers.setCod_cargo(cbocargo.getSelectedValue().toString());
            idpers.setCod_gradintruccion(cbogradointrucc.getSelectedValue().toString());
            idpers.setCod_profesion(cboprofesion.getSelectedValue().toString());
            idpers.setCod_lugtrab(cbolugtrab.getSelectedValue().toString());
            DateTime f4 = new DateTime(TxtFec_Cese.getDate());
            idpers.setFecha_salida(new Timestamp(f4.GetDate().getTime()).toString());
            idpers.setCod_area(cbocentrocost.getSelectedValue().toString());
            idpers.setCuenta_banc(TxtCuentaBanc.getText());
            // Situacion laboral starts as "I" and becomes "A" further down when
            // chkSituacionLaboral is ticked.
            String  situac_laboral="I";
            idpers.setCod_turno(cboturnotrab.getSelectedValue().toString());
            idpers.setHora_entrada(TxtHorEntrad.getText());
            idpers.setHora_salida(TxtHorSalid.getText());
            idpers.setCod_afp(TxtCodAFP.getText());
            idpers.setCod_afp_autogenerado(TxtAutoAFP.getText());
            idpers.setClav_asisten(TxtClavAsist.getText());
            idpers.setFoto(TxtEntradaURL.getText());
            
            //Variable Perfil
            idpers.setCod_usuario(frmIngreso.IdUsuario);
            if(chkSituacionLaboral.isSelected()){situac_laboral="A"; } 
            idpers.setSituacion_laboral(situac_laboral);
            // Estado is "1" when chkEstado is ticked and "0" otherwise; EditarPersonal ticks the
            // box again only for a stored "1", ignoring case.
            String std = "0";
            if (chkEstado.isSelected()) {std = "1";}
            idpers.setEstado(std);
            // The validation result travels in Op1 as 1 when every check passed or 0; the save
            // call below runs in both cases, so what a 0 does is decided in LogPersonal.
            idpers.setOp1(ValidarPersonal());
            
        // Any flag other than 1 falls into the update branch, including the initial 0 before Nuevo
        // or an edit has run. The saving buttons stay disabled until limpiar or EditarPersonal
        // enables them, and F5 and Alt+G return early at the top of this method while Grabar is
        // disabled.
        if (flag == 1) {
            idpers.setOp(1);
            String msg = logpers.InsertarPersonal(idpers);
            // A successful save runs limpiar, which sets flag back to 1, so the next Grabar after
            // an update starts a new record.
            if (idpers.getOpRet() == 1) {
                JOptionPane.showMessageDialog(this, "Proceso Efectuado con Exito", "Información del Sistema", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(this, msg);
            }
        } else {
            idpers.setOp(2);
            String msg = logpers.UpdatePersonal(idpers);
            if (idpers.getOpRet() == 1) {
                JOptionPane.showMessageDialog(this, "Proceso Efectuado con Exito", "Información del Sistema", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(this, msg);
            }
        }
    }

    /**
     * Code of the record being edited; EditarPersonal sets it and every EditarAsignacion method
     * filters its query on it.
     */
    String cod_personal = null;
    /**
     * Grid model created by Cabecera and refilled by LIstarPersonal.
     */
    ModelClass Model;
    // Variables de instancia - no modificar//                     
    private javax.swing.JTextField TxtAutoAFP;
    private javax.swing.JTextField TxtCargFam;
    private javax.swing.JTextField TxtCarnetEssalud;
    private javax.swing.JTextField TxtClavAsist;
    private javax.swing.JTextField TxtCodAFP;
    private javax.swing.JTextField TxtCodBarras;
    private javax.swing.JTextField TxtCuentaBanc;
    private javax.swing.JTextField TxtDNI;
    private javax.swing.JTextField TxtEmail;
    /**
     * TxtEntradaURL, btnExaminar, jDesktopPane1, jfcExaminarEntrada and lbl_foto are public,
     * unlike the other widgets, so code outside this class can reach them; each ControlaEventos
     * here is constructed with this form.
     */
    public javax.swing.JTextField TxtEntradaURL;
    private org.jdesktop.swingx.JXDatePicker TxtFec_Cese;
    private org.jdesktop.swingx.JXDatePicker TxtFec_Ingreso;
    private org.jdesktop.swingx.JXDatePicker TxtFec_Nac;
    private org.jdesktop.swingx.JXDatePicker TxtFec_Reingreso;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtHorEntrad;
    private javax.swing.JTextField TxtHorSalid;
    private javax.swing.JTextField TxtLugNac;
    private javax.swing.JTextField TxtMaterno;
    private javax.swing.JTextField TxtNhijos;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JTextField TxtRuc;
    private javax.swing.JTextField TxtTelefono;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnEditar2;
    public javax.swing.JButton btnExaminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkSituacionLaboral;
    private javax.swing.JComboBox cmbCargo;
    private javax.swing.JComboBox cmbCentroCosto;
    private javax.swing.JComboBox cmbEstadCivil;
    private javax.swing.JComboBox cmbGradIntrucc;
    private javax.swing.JComboBox cmbLugarTrab;
    private javax.swing.JComboBox cmbProfesion;
    private javax.swing.JComboBox cmbSexo;
    private javax.swing.JComboBox cmbturnotrab;
    private javax.swing.JButton jButton6;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox3;
    public javax.swing.JDesktopPane jDesktopPane1;
    private javax.swing.JDialog jDialog1;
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
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar4;
    private javax.swing.JLabel lblDescripcion;
    private javax.swing.JLabel lblDescripcion1;
    private javax.swing.JLabel lblFecnac;
    private javax.swing.JLabel lblFecnac1;
    private javax.swing.JLabel lblFecnac2;
    private javax.swing.JLabel lblMarca;
    private javax.swing.JLabel lblMarca1;
    private javax.swing.JLabel lblMarca2;
    private javax.swing.JLabel lblModelo;
    private javax.swing.JLabel lblModelo1;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlDatofamiliares;
    private javax.swing.JPanel pnlDatosFinancieros;
    private javax.swing.JPanel pnlListados2;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCod;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtPaterno;
    // Fin de declaración de variables
    public JFileChooser jfcExaminarEntrada;
    public JLabel lbl_foto;                 
    /**
     * Reselects cmbSexo for the loaded record: asks SeleccionarPersonalAsignado for rows with this
     * idtabla code and cod_personal and takes column 3 of the first row as the value. With no row
     * the combo keeps its current selection.
     */
    private void EditarAsignacionSexo(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        // Single quotes are doubled before the value goes inside the quoted SQL literal, so a code
        // a'b is sent as 'a''b'.
        idpers.setCondicion("where idtabla='09' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cboSexo.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cbocentrocost, with the idtabla code CargarCentroCosto
     * uses.
     */
    private void EditarAsignacionCentroCosto(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='01' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cbocentrocost.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cbocargo, with the idtabla code CargarCargo uses.
     */
    private void EditarAsignacionCargo(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='02' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cbocargo.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cboEstadCivil, with the idtabla code CargarEstadoCivil
     * uses.
     */
    private void EditarAsignacionEstadoCivil(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='03' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cboEstadCivil.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cbogradointrucc, with the idtabla code
     * CargarGradoInstruccion uses.
     */
    private void EditarAsignacionGrIntrucc(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='04' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cbogradointrucc.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cbolugtrab, with the idtabla code CargarLugarTrabajo uses.
     */
    private void EditarAsignacionLugTrabaj(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='06' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cbolugtrab.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cboprofesion, with the idtabla code CargarProfesion uses.
     */
    private void EditarAsignacionProfesion(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='05' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cboprofesion.setSelectedValue(cod);
        }
    }
    /**
     * Same as EditarAsignacionSexo for cboturnotrab, with the idtabla code CargarTurnoTrabajo
     * uses.
     */
    private void EditarAsignacionTurnTrab(){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        idpers.setCondicion("where idtabla='08' and idpersonal='" + cod_personal.replace("'", "''") + "'  order by idpersonal");
        idpers.setOp(1);
        ListTableModel tableListadoPerAsig = logpers.SeleccionarPersonalAsignado(idpers);
        if (tableListadoPerAsig.getRowCount() > 0) {
            String cod;
            cod = tableListadoPerAsig.getValueAt(0, 3).toString();
            System.out.println(cod);
            cboturnotrab.setSelectedValue(cod);
        }
    }
    /**
     * Fills the ubigeo code and description from columns 0 and 1 of the district row with this
     * cod_dist; with no match both fields are cleared.
     */
    private void EditarUbigeo(String Codigo){
      iddist = new IdDistrito();
      clsdist = new LogDistrito();
      iddist.setCondicion(" WHERE cod_dist = '" + Codigo.replace("'", "''") + "'");
      iddist.setOp(1);
      ListTableModel tbgrup = clsdist.SeleccionarDptoProvDist(iddist);
      if (tbgrup.getRowCount() > 0) {
         txtIdUbigeo.setText(tbgrup.getValueAt(0, 0).toString());
         txtDescUbigeo.setText(tbgrup.getValueAt(0, 1).toString());
      } else {
         txtIdUbigeo.setText("");
         txtDescUbigeo.setText("");
      }
    }
    /**
     * Creates the five-column grid model and fixes the column widths; AUTO_RESIZE_OFF keeps them
     * at 30 + 350 + 80 + 200 + 70 = 730 pixels instead of stretching them to the viewport.
     */
    private void Cabecera(){
        Model = new ModelClass();
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.addColumn("Movil");
        Model.addColumn("E-mail");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(350);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(70);
    }
    /**
     * Rebuilds the grid from a fresh query: tblPers keeps the raw result and the grid gets five
     * derived columns per row in the same order, which btnEditar2ActionPerformed relies on to map
     * a selected grid row back to tblPers.
     */
    private void LIstarPersonal(String Filtro){
        idpers = new IdPersonal();
        logpers = new LogPersonal();
        // ILIKE matches without regard to case and the % on both sides let the filter appear
        // anywhere in datos, so typing "an" matches both "CAN" and "plan".
        idpers.setCondicion(" where datos ILIKE '%" + Filtro.replace("'", "''") + "%' order by idpersonal");
        idpers.setOp(1);
        tblPers = logpers.Listarpersonal(idpers);
        // Existing grid rows are removed before the new rows are appended.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for (int i = 0; i < tblPers.getRowCount(); i++) {
            // Datos joins columns 1, 15 and 16 (the values EditarPersonal puts in TxtNombre,
            // txtPaterno and TxtMaterno) as name, two spaces, first surname, " , ", second
            // surname, so N, P and M give "N  P , M"; Movil, E-mail and Estado come from columns
            // 17, 9 and 13.
            Model.addRow(new Object[]{tblPers.getValueAt(i, 0), tblPers.getValueAt(i, 1)+"  "+tblPers.getValueAt(i, 15)+" , "+tblPers.getValueAt(i, 16), tblPers.getValueAt(i, 17), tblPers.getValueAt(i, 9), tblPers.getValueAt(i, 13)});
        }
    }
    /**
     * Loads one record into the form, by idpersonal when condi is non-empty (list path) or by the
     * barcode field when it is empty (barcode Enter path). Text fields get their column or an
     * empty string when it is null; dates, photo, ubigeo, status and the eight combos are handled
     * separately. On success the form is enabled and flag becomes 2 so the next save updates.
     */
    private void EditarPersonal(String condi){
     try {
     idpers  = new IdPersonal();
     logpers = new LogPersonal();
     //Dates Persons
        if(flag_cod == 0){cod_personal = txtCod.getText().trim();}
        if (condi.length() > 0) {
            idpers.setCondicion(" WHERE  idpersonal='" + condi.replace("'", "''") + "'");
        } else {
            idpers.setCondicion(" WHERE cod_barra = '" + TxtCodBarras.getText().replace("'", "''") + "'");
        }
        idpers.setOp(1);
        ListTableModel tblPersonal = logpers.Seleccionar(idpers);
        if (tblPersonal.getRowCount() > 0) {
                cod_personal = tblPersonal.getValueAt(0, 0).toString();//Cod_Personal
            txtCod.setText(cod_personal);
                                if (tblPersonal.getValueAt(0, 1) != null){TxtNombre.setText(tblPersonal.getValueAt(0, 1).toString());}else {TxtNombre.setText("");}//Nombre
              if (tblPersonal.getValueAt(0, 2) != null){txtDireccion.setText(tblPersonal.getValueAt(0, 2).toString());}else {txtDireccion.setText("");}//Direccion
                                if (tblPersonal.getValueAt(0, 3) != null){
                // Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...]; a null column
                // leaves the picker at its current date rather than clearing it, and the cese and
                // reingreso dates below behave the same way.
                Timestamp m1 = Timestamp.valueOf(tblPersonal.getValueAt(0, 3).toString());
                TxtFec_Ingreso.setDate(m1);
                } 
                
                if (tblPersonal.getValueAt(0, 4) != null){
                Timestamp m2 = Timestamp.valueOf(tblPersonal.getValueAt(0, 4).toString());
                TxtFec_Cese.setDate(m2);
                } 
                if (tblPersonal.getValueAt(0, 5) != null){TxtDNI.setText(tblPersonal.getValueAt(0, 5).toString().trim());}else {TxtDNI.setText("");}//DNI
                                if (tblPersonal.getValueAt(0, 6) != null){
                SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");

        try
        {
            // DateFormat.parse reads only as much text as the pattern needs, so a stored value
            // with a trailing time still gives the date part at midnight.
            Date fecha_nac = formatoDelTexto.parse(tblPersonal.getValueAt(0, 6).toString() );
            TxtFec_Nac.setDate(fecha_nac);
        }
        catch (ParseException ex){ex.printStackTrace();} catch ( NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
            }
                }
                if (tblPersonal.getValueAt(0, 9) != null){TxtEmail.setText(tblPersonal.getValueAt(0, 9).toString());}else {TxtEmail.setText("");}//Email
                // A stored photo path is shown in TxtEntradaURL and drawn from that file; with
                // none, the path field is cleared and default.png from the classpath is drawn
                // instead.
                if (tblPersonal.getValueAt(0, 11) != null){

                    TxtEntradaURL.setText(tblPersonal.getValueAt(0, 11).toString());
                    ControlaEventos controlaEventos = new ControlaEventos(this);
                    //Obtenemos el directorio de la imagen
                    File fileImagen = new File(TxtEntradaURL.getText());
                    // Mandamos la imagen al método cargarImagen de la clase ControlaEventos
                    controlaEventos.cargarImagen(jDesktopPane1, fileImagen);

                }else {
                       TxtEntradaURL.setText("");
                       ControlaEventos controlaEventos = new ControlaEventos(this);
            //Obtenemos el directorio de la imagen
            File fileImagen = new File(getClass().getResource("/fotos/default.png").getFile());
            // Mandamos la imagen al método cargarImagen de la clase ControlaEventos
            controlaEventos.cargarImagen(jDesktopPane1, fileImagen);
                }
                // Estado is read here but applied to chkEstado only at the end, after the combos
                // are reselected.
                String estado = tblPersonal.getValueAt(0, 13).toString();
                if (tblPersonal.getValueAt(0, 15) != null){txtPaterno.setText(tblPersonal.getValueAt(0, 15).toString());}else {txtPaterno.setText("");}//Apellido
                if (tblPersonal.getValueAt(0, 16) != null){TxtMaterno.setText(tblPersonal.getValueAt(0, 16).toString());}else {TxtMaterno.setText("");}//Apellido
                if (tblPersonal.getValueAt(0, 14) != null){TxtCarnetEssalud.setText(tblPersonal.getValueAt(0, 14).toString());}else {TxtCarnetEssalud.setText("");}//Carnet
                if (tblPersonal.getValueAt(0, 17) != null){TxtTelefono.setText(tblPersonal.getValueAt(0, 17).toString().trim());}else {TxtTelefono.setText("");}//Telefono
                if (tblPersonal.getValueAt(0, 18) != null){TxtLugNac.setText(tblPersonal.getValueAt(0, 18).toString());}else {TxtLugNac.setText("");}//Lugar Nacimiento

                if (tblPersonal.getValueAt(0, 19) != null){
                        Timestamp m4 = Timestamp.valueOf(tblPersonal.getValueAt(0, 19).toString());
                        TxtFec_Reingreso.setDate(m4);

                }
                if (tblPersonal.getValueAt(0, 20) != null){TxtNhijos.setText(tblPersonal.getValueAt(0, 20).toString().trim());}else {TxtNhijos.setText("0");}//N° Hijos
                if (tblPersonal.getValueAt(0, 21) != null){TxtCargFam.setText(tblPersonal.getValueAt(0, 21).toString().trim());}else {TxtCargFam.setText("0");}//N° Carga
                //------------------------------Datos Financieros-------------------------------------------------------------------
                if (tblPersonal.getValueAt(0, 22) != null){TxtClavAsist.setText(tblPersonal.getValueAt(0, 22).toString());}else {TxtClavAsist.setText("");}//Clave Asis
                if (tblPersonal.getValueAt(0, 23) != null){TxtHorSalid.setText(tblPersonal.getValueAt(0, 23).toString().trim());}else {TxtHorSalid.setText("");}//Hora Salid
                if (tblPersonal.getValueAt(0, 24) != null){TxtHorEntrad.setText(tblPersonal.getValueAt(0, 24).toString().trim());}else {TxtHorEntrad.setText("");}//Entrada
                if (tblPersonal.getValueAt(0, 25) != null){TxtCuentaBanc.setText(tblPersonal.getValueAt(0, 25).toString().trim());}else {TxtCuentaBanc.setText("");}//Cuenta Bancaria
                if (tblPersonal.getValueAt(0, 26) != null){TxtCodAFP.setText(tblPersonal.getValueAt(0, 26).toString());}else {TxtCodAFP.setText("");}//Cod AFP
                if (tblPersonal.getValueAt(0, 27) != null){TxtAutoAFP.setText(tblPersonal.getValueAt(0, 27).toString());}else {TxtAutoAFP.setText("");}//Autogenerado
                if (tblPersonal.getValueAt(0, 28) != null){TxtRuc.setText(tblPersonal.getValueAt(0, 28).toString().trim());}else {TxtRuc.setText("");}//RUC
                // The checkbox depends only on whether column 30 is null, not on what it holds.
                if (tblPersonal.getValueAt(0, 30) != null){chkSituacionLaboral.setSelected(true);}else {chkSituacionLaboral.setSelected(false);}//Situacion Laboral
                 // A non-null code goes through EditarUbigeo, which also clears both fields when
                 // the code has no district row.
                 if (tblPersonal.getValueAt(0, 29) != null){
                   String    cod_ubigeo = tblPersonal.getValueAt(0, 29).toString();
                   EditarUbigeo(cod_ubigeo);
                }else {txtIdUbigeo.setText("");txtDescUbigeo.setText("");}//Ubigeo
                
            // These run after cod_personal has been set from the result, because each query
            // filters on it, and they need the cbo models created by CargarTablas.
            EditarAsignacionCargo();
            EditarAsignacionCentroCosto();
            EditarAsignacionEstadoCivil();
            EditarAsignacionGrIntrucc();
            EditarAsignacionLugTrabaj();
            EditarAsignacionProfesion();
            EditarAsignacionSexo();
            EditarAsignacionTurnTrab();

                if (estado.equalsIgnoreCase("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }
            // flag 2 routes the next OperacionPersonal call to UpdatePersonal with the code now
            // shown in txtCod.
            componentes(true);flag = 2;
            } else {
                // With no matching row the fields and flag stay as they were; only the provisional
                // cod_personal may have changed.
                JOptionPane.showMessageDialog(null, "Codigo de Persona No existe", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
          } catch ( NullPointerException ex) {
            // A NullPointerException anywhere in the load, for example when the combo models have
            // not been created yet, is logged and skips the remaining steps, including setting
            // flag to 2.
            Logger.getLogger(frmPersonal.class.getName()).log(Level.SEVERE, null, ex);
          }
        }
    /**
     * Enables or disables the inputs of the three data panels together with Grabar and Add;
     * Grabar's enabled state is what OperacionPersonal checks before saving.
     */
    private void componentes(boolean res){
        clsUtilidades.Habilitartxt(pnlCabecera, res);
        clsUtilidades.Habilitartxt(pnlDatosFinancieros, res);
        clsUtilidades.Habilitartxt(pnlDatofamiliares, res);

        btnAceptar.setEnabled(res);
        btnExaminar.setEnabled(res);
    }
    /**
     * Prepares the form for a new record: flag 1 selects insert and op_ini 1 allows editing from
     * the list; it also clears the header fields, reloads every combo from the database, ticks
     * chkEstado, enables the form and draws the Interrogante image.
     */
    private void limpiar(){
        flag = 1;
        op_ini=1;
        clsUtilidades.limpiartxt(pnlCabecera);
        chkEstado.setSelected(true);
        CargarTablas();
        estado();
        componentes(true);
        ControlaEventos controlaEventos = new ControlaEventos(this);
            //Obtenemos el directorio de la imagen
            File fileImagen = new File(getClass().getResource("/fotos/Interrogante.png").getFile());
            // Mandamos la imagen al método cargarImagen de la clase ControlaEventos
            controlaEventos.cargarImagen(jDesktopPane1, fileImagen);
        // Today is formatted as MM/dd/yyyy and parsed back with the Date(String) constructor,
        // which drops the time of day, so at any hour the three pickers get today at 00:00 local
        // time.
        Date date = new Date();
        //formato: mes/día/año, el que espera new Date(String)
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        String cadenafecha = format.format(date);
        GregorianCalendar cDia = new GregorianCalendar();
        TxtFec_Ingreso.setDate(new Date(cadenafecha));
        TxtFec_Nac.setDate(new Date(cadenafecha));
        TxtFec_Cese.setDate(new Date(cadenafecha));

    }
    /**
     * Opens the shared listing dialog in the mode IdSistema.setOpe(4) selects and copies the
     * chosen code and name into the ubigeo fields.
     */
    private void seleccionarUbigeo() {
      IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // These reads run after setVisible returns, so they depend on the listing being modal and
        // blocking until it closes; the values come from static getters on frmListado.
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());

    }
    /**
     * Checks a typed ubigeo code against the district table and opens the picker when there is no
     * match; an existing code leaves both fields as they are, so txtDescUbigeo is not refreshed
     * here.
     */
    private void CargarUbigeo(){
    iddist = new IdDistrito();
      clsdist = new LogDistrito();
      if (txtIdUbigeo.getText().length() > 0) {
         iddist.setCondicion(" WHERE cod_dist = '" + txtIdUbigeo.getText().trim().replace("'", "''") + "' order by cod_dist");
         iddist.setOp(1);
         ListTableModel tableListado = clsdist.SeleccionarDptoProvDist(iddist);
         if (tableListado.getRowCount() == 0) {
            seleccionarUbigeo();
         }
      }
    }
    /**
     * Returns 1 only when both surnames, the name, DNI and ubigeo are non-blank and the email
     * passes ValidaEmail, otherwise 0. Checks stop at the first failure and only the email check
     * shows a message; a blank TxtMaterno, for example, gives 0 with no dialog and the email is
     * never checked.
     */
    private int ValidarPersonal() {
        int r = 0;
        if (!clsUtilidades.isNotBlank(txtPaterno)) {r = 0;
        } else if (!clsUtilidades.isNotBlank(TxtMaterno)) {r = 0;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {r = 0;
        } else if (!clsUtilidades.isNotBlank(TxtDNI)) {r = 0;
        } else if (!clsUtilidades.ValidaEmail(TxtEmail)) {r = 0;
            JOptionPane.showMessageDialog(null, "E-mail invalido", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtIdUbigeo)) {r = 0;
        } else {r = 1;}
        return r;
    }
    /**
     * Builds the image chooser, opening in the working directory with a filter for picture
     * extensions, and attaches ControlaEventos to the Add button.
     */
    private void CargarImagen(){
        // Ventana de selección de archivo
        jfcExaminarEntrada = new JFileChooser(".");

        // Filtro de Extensión acptada por el FileChooser
        FileFilter filter = new ExtensionFileFilter("JPG ,JPEG , PNG , BMP", new String[]{"JPG", "JPEG", "png", "bmp"});
        jfcExaminarEntrada.setFileFilter(filter);
        //Agregamos eventos a los botón examinar
        ControlaEventos controlaEventos = new ControlaEventos(this);
        // This ControlaEventos is a separate instance from the ones EditarPersonal and limpiar
        // create to draw images.
        btnExaminar.addActionListener(controlaEventos);

    }
    //Filtro para el FileChooser "Ventana de Abrir Archivo""
    class ExtensionFileFilter extends FileFilter {

       /**
        * Description shown in the chooser and the accepted extensions, lower case and without
        * dots.
        */
       String description;
       String[] extensions;

       /**
        * Single-extension shortcut to the array constructor.
        */
       public ExtensionFileFilter(String description, String extension) {
          this(description, new String[]{extension});
       }

       /**
        * A null description falls back to the first extension; the array is cloned before toLower
        * so the caller's array keeps its original case.
        */
       public ExtensionFileFilter(String description, String[] extensions) {
          if (description == null) {
             this.description = extensions[0];
          } else {
             this.description = description;
          }
          this.extensions = extensions.clone();
          toLower(this.extensions);
       }

       private void toLower(String[] array) {
          int n = array.length;
          for (int i = 0; i < n; i++) {
             array[i] = array[i].toLowerCase();
          }
       }

       @Override
       public String getDescription() {
          return description;
       }

       /**
        * Directories are always accepted so the user can navigate into them.
        */
       @Override
       public boolean accept(File file) {
          if (file.isDirectory()) {
             return true;
          } else {
             String path = file.getAbsolutePath().toLowerCase();
             int n = extensions.length;
             for (int i = 0; i < n; i++) {
                String extension = extensions[i];
                // Path and extensions are both lower case, so case is ignored, and the character
                // before the extension must be a dot: with "jpg", a path ending "a.JPG" passes but
                // one ending "ajpg" does not.
                if ((path.endsWith(extension) && (path.charAt(path.length()
                        - extension.length() - 1)) == '.')) {
                   return true;
                }
             }
          }
          return false;
       }
    }
    private void txtCodActionPerformed(java.awt.event.ActionEvent evt) {                                       
    }                                      

    private void TxtCarnetEssaludKeyPressed(java.awt.event.KeyEvent evt) {                                            
    }                                           

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        OperacionPersonal();
    }                                          

    /**
     * Enter in the code field sets flag_cod to 0, which makes EditarPersonal take its provisional
     * cod_personal from txtCod.
     */
    private void txtCodKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {flag_cod=0;}
    }

    /**
     * Enter with a non-blank barcode loads the record by barcode, because the empty argument makes
     * EditarPersonal search on cod_barra.
     */
    private void TxtCodBarrasKeyPressed(java.awt.event.KeyEvent evt) {                                        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && clsUtilidades.isNotBlank(TxtCodBarras.getText())){EditarPersonal("");}
    }                                       

    private void jPanel5MouseClicked(java.awt.event.MouseEvent evt) {                                     
    }                                    

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        limpiar();
    }                                        

    /**
     * F1 opens the ubigeo picker; Enter with text checks the code and opens the picker only when
     * the code is unknown.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if (evt.getKeyCode() == KeyEvent.VK_F1) {seleccionarUbigeo();} else if (txtIdUbigeo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {CargarUbigeo();}
    }                                      

    /**
     * Typing stops once the text reaches its cap, here 20 characters, because the key is consumed;
     * the KeyTyped handlers below use the same check with their own caps.
     */
    private void txtPaternoKeyTyped(java.awt.event.KeyEvent evt) {                                    
        if (txtPaterno.getText().length() == 20){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                   

    private void TxtMaternoKeyTyped(java.awt.event.KeyEvent evt) {                                    
        if (TxtMaterno.getText().length() == 20){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                   

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {                                   
        if (TxtNombre.getText().length() == 50){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                  

    private void txtDireccionKeyTyped(java.awt.event.KeyEvent evt) {                                      
        if (txtDireccion.getText().length() == 50){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                     

    private void TxtLugNacKeyTyped(java.awt.event.KeyEvent evt) {                                   
        if (TxtLugNac.getText().length() == 30){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                  

    private void TxtTelefonoKeyTyped(java.awt.event.KeyEvent evt) {                                     
        if (TxtTelefono.getText().length() == 12){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                    

    /**
     * The cap of 8 matches the EnteroLargo(8) document set in the constructor.
     */
    private void TxtDNIKeyTyped(java.awt.event.KeyEvent evt) {                                
        if (TxtDNI.getText().length() == 8){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                               

    /**
     * The cap of 11 matches the EnteroLargo(11) document set in the constructor.
     */
    private void TxtRucKeyTyped(java.awt.event.KeyEvent evt) {                                
        if (TxtRuc.getText().length() == 11){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                               

    private void TxtEmailKeyTyped(java.awt.event.KeyEvent evt) {                                  
        if (TxtEmail.getText().length() == 30){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                 

    private void TxtCodBarrasKeyTyped(java.awt.event.KeyEvent evt) {                                      
         if (TxtCodBarras.getText().length() == 12){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                     

    /**
     * The cap of 20 matches the EnteroLargo(20) document set in the constructor.
     */
    private void TxtCuentaBancKeyTyped(java.awt.event.KeyEvent evt) {                                       
        if (TxtCuentaBanc.getText().length() == 20){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                      

    private void TxtCodAFPKeyTyped(java.awt.event.KeyEvent evt) {                                   
        if (TxtCodAFP.getText().length() == 20){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                  

    private void TxtEntradaURLKeyTyped(java.awt.event.KeyEvent evt) {                                       
        if (TxtEntradaURL.getText().length() == 16){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();
            
        }
    }                                      

    private void TxtClavAsistKeyTyped(java.awt.event.KeyEvent evt) {                                      
                if (TxtClavAsist.getText().length() == 12){
            // AGOTA EL EVENTO - SE OLVIDA DE LO SUCEDIDO
            evt.consume();            
        }
    }                                     

    private void TxtAutoAFPKeyTyped(java.awt.event.KeyEvent evt) {                                    
    }                                   

    /**
     * The Add button's work happens in the ControlaEventos listener attached by CargarImagen, not
     * here.
     */
    private void btnExaminarActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           

    /**
     * Picker actions continue the header chain: Ingreso moves to Reingreso, and Reingreso (below)
     * moves to TxtTelefono.
     */
    private void TxtFec_IngresoActionPerformed(java.awt.event.ActionEvent evt) {                                               
        TxtFec_Reingreso.requestFocus();
    }                                              

    private void TxtFec_ReingresoActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        TxtTelefono.requestFocus();
    }                                                

    /**
     * The birth date leads into the family panel at cmbEstadCivil, and the cese date below leads
     * to cmbCentroCosto in the financial panel.
     */
    private void TxtFec_NacActionPerformed(java.awt.event.ActionEvent evt) {                                           
       cmbEstadCivil.requestFocus();
    }                                          

    private void TxtFec_CeseActionPerformed(java.awt.event.ActionEvent evt) {                                            
        cmbCentroCosto.requestFocus();
    }                                           

    /**
     * Edits the person selected in the grid: the id is column 0 of tblPers at the selected row
     * index, which matches the grid because LIstarPersonal appends rows in the same order and no
     * sorter is set. Nothing loads while op_ini is still 0, that is, before limpiar has run.
     */
    private void btnEditar2ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        if (tblPers.getRowCount() > 0 && tblGrid.getSelectedRowCount() > 0) {
            String idper = tblPers.getValueAt(tblGrid.getSelectedRow(),0).toString();
          if (op_ini==1) {EditarPersonal(idper); componentes(true);}
        }
    }                                          

    private void TxtFiltrarInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {                                                  
    }                                                 

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {                                      
    }                                     
    //DECLARE VARIABLES OBJECTS
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Each querying method creates new request and logic objects, so these fields hold only the
     * most recent ones.
     */
    IdPersonal idpers;
    LogPersonal logpers;
    IdDistrito iddist;
    LogDistrito clsdist;
    ControlaEventos ctrlev;
    // VARIABLES DE TABLAS
    ListTableModel tableSexo;
    /**
     * Query results behind each combo model, kept from the last CargarTablas run.
     */
    ListTableModel tableEstadCivil;
    ListTableModel tablecargo;
    ListTableModel tablegradoinstrucc;
    ListTableModel tableprofesion;
    ListTableModel tablelugtrab;
    ListTableModel tablecentrocost;
    ListTableModel tableturntrab;
    //VARIABLES DE COMOBOX
    ComboBoxDataModel cboSexo;
    /**
     * Combo models that CargarTablas creates, EditarAsignacion methods select in and
     * OperacionPersonal reads; they are null until CargarTablas runs.
     */
    ComboBoxDataModel cboEstadCivil;
    ComboBoxDataModel cbocargo;
    ComboBoxDataModel cbogradointrucc;
    ComboBoxDataModel cboprofesion;
    ComboBoxDataModel cbolugtrab;
    ComboBoxDataModel cbocentrocost;
    ComboBoxDataModel cboturnotrab;

    /**
     * Save mode: 0 before any reset or load, 1 after limpiar (insert), 2 after EditarPersonal
     * finds a record (update). Because it is static, every open instance of this form shares it.
     */
    static int flag = 0;
    /**
     * At 0, EditarPersonal takes its provisional code from txtCod; txtCodKeyPressed sets it to 0
     * on Enter, and being static it is shared across instances.
     */
    static int flag_cod = 0;
    /**
     * Last listing result; btnEditar2ActionPerformed reads person ids from it by grid row.
     */
    private ListTableModel tblPers;
    /**
     * 0 until limpiar sets it to 1; btnEditar2ActionPerformed loads nothing while it is 0.
     */
    int op_ini;

    /**
     * Attaches a document listener to the given field so each text insertion or removal reruns the
     * listing filter.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {printIt_Generico(documentEvent);}
            @Override
            public void insertUpdate(DocumentEvent documentEvent) {printIt_Generico(documentEvent);}
            @Override
            public void removeUpdate(DocumentEvent documentEvent) {printIt_Generico(documentEvent);}
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    /**
     * CHANGE events report attribute changes and are ignored; insertions and removals both
     * refilter, so replacing a selection, which fires a removal and then an insertion, runs two
     * queries.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {txtChanged_Filtrar(); }
            else if (type.equals(DocumentEvent.EventType.REMOVE)) {txtChanged_Filtrar(); }
        }
    }
    /**
     * The whole current text is the filter, so each keystroke queries the database again.
     */
    private void txtChanged_Filtrar() {
        LIstarPersonal(TxtFiltrar.getText().toString());
    }


}
