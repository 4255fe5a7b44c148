/*
 * Collects serial numbers and vehicle details for one product line, and adds each entry as a row
 * to a series table held by one of four calling screens, chosen by op_ing_serie. The constructor
 * that takes Datos copies the product and document context from a string array. It then builds the
 * grid header, loads the brand combo and lists the rows already entered for this product and item.
 * Grabar sends control by mode and flag to an add method: it counts existing rows, checks the
 * required fields, looks for an active serial in the database, checks the caller's table for a
 * duplicate, and then adds a row. Mode 2 also saves that row through LogInventarios. Editar loads
 * a row back into the fields and sets flag to 1, so the next Grabar overwrites that row at
 * indice_actualiza instead of adding one.
 */
package org.elretec.amipro.compras;

import Lib.Utils.DocumenText.Cadena;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.almacen.frmIngInventarioIniciales;
import org.elretec.amipro.almacen.frmOtrosIngresos;
import org.elretec.amipro.listados.frmListaSeriesExistencias;
import org.elretec.amipro.listados.frmListadoSeries;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmIngSaldosIniciales;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmIngSeries extends javax.swing.JDialog {

    /**
     * Query condition object and logic object used only by Configuracion to read the flag
     * configuration row.
     */
    IdConfiguracion IdConf;
    LogConfiguracion LogConf;
    /**
     * Result of the configuration query; any row in it means the additional vehicle panel is
     * hidden.
     */
    ListTableModel tblConfig;
    /**
     * Shared result holder that ValidarSeries, LlenarSeries, ValidaSeries and getSeries each
     * overwrite with their own query result, so its content only means something right after the
     * call that filled it.
     */
    ListTableModel tblSeries;
    DefaultTableModel modelSeries;
    /**
     * One listener instance added to most text fields and to cmbMarca in initComponents.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    IdMarca idMarca;
    LogMarca logMarca;
    /**
     * Condition object and logic object for product-series queries, recreated by each lookup
     * method before use.
     */
    IdProducto idProd;
    LogProducto logProd;
    /**
     * Brand rows loaded by llenarMarca; cboMarca is the combo model built from them, and its
     * selected value is what goes into column 6 of each added row.
     */
    ListTableModel tblMarca;
    ComboBoxDataModel cboMarca;
    //datos del producto de la compra
    String idCompra;
    /**
     * Taken from Datos[3]; goes into column 3 of added rows and is the first part of the grid's
     * Compra column.
     */
    String anio;
    String idmes;
    String fecha_com;
    String idalm;
    /**
     * Edit state shared by Editar, btnAgregarActionPerformed and operacionesSeries: 0 means the
     * next Grabar adds a row, 1 means it overwrites the row at indice_actualiza; every successful
     * add or update puts it back to 0.
     */
    int flag = 0;
    /**
     * Set only by LlenarSeries from the first result column; txtNroSerieFocusLost reads it, so it
     * stays null until an F1 pick on the serial field has filled it.
     */
    String idserie;
    /**
     * Line number of the product inside the calling document; add methods compare it as a String
     * to column 10, while VerProductosSeries compares both sides as integers, so it must be
     * integer text.
     */
    String Item;
    String idunimed;
    /**
     * Row index in the caller's table chosen by Editar; ActualizarSeries writes to this row, so it
     * is valid only while flag is 1 and the caller's rows have not been reordered.
     */
    int indice_actualiza;
    /**
     * serieDoc, tipDoc and NroDoc come from Datos[9], Datos[11] and Datos[10] and are joined as
     * tipDoc + serieDoc + NroDoc for the grid's Num.Doc column.
     */
    String serieDoc;
    String tipDoc;
    String NroDoc;
    int op_ing_serie = 0;//  1 =de compras, 2 =de inventarios iniciales, 3 =de saldos iniciales, 4 =de otros ingresos

    /**
     * Created fresh on every GrabarDatos call; IdG carries all form values and, after the save,
     * the result code read through getOpRet.
     */
    private LogInventarios LogInv;
    private IdGuiaremision IdG;
    /**
     * Filled from Datos[17] only when op_ing_serie is 2; GrabarDatos sends it as the guide id.
     */
    String idInvInicial;
    /**
     * LogProc and IdProc are used only by getSeries, for the F1 lookup on the model field.
     */
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Set by getSeries from column 8 of the procedures view; a separate field from idserie, which
     * LlenarSeries and the serial focus check use.
     */
    private String idSerie;

    /**
     * Creates new form frmIngSeries
     */
    public frmIngSeries(java.awt.Frame parent, boolean modal) {
        // Bare constructor used by main: no product context is loaded, so op_ing_serie stays 0 and
        // Grabar matches none of its branches, and ModelSeries is never built.
        super(parent, modal);
        initComponents();
        Configuracion();
        flag = 0;
    }

    /**
     * Datos layout read here: 0 code, 1 product name, 2 required quantity, 3 to 11 document
     * context, 15 warehouse, 16 mode, and 17 in mode 2 only; indices 12 to 14 are not read, so the
     * array needs at least 17 entries, or 18 in mode 2.
     */
    public frmIngSeries(java.awt.Frame parent, boolean modal, DefaultTableModel tbl, String[] Datos) {
        super(parent, modal);
        initComponents();
        Configuracion();
        // Loads the dialog icon from the classpath; getResource returns null for a missing file,
        // and ImageIcon then fails here.
        setIconImage(new ImageIcon(getClass().getResource("/resources/Info.png")).getImage());
        txtCodigo.setText(Datos[0]);
        txtNomProd.setText(Datos[1]);
        // The required quantity is shown in a read-only field, and each add method parses it back
        // from that field.
        txtCantidadSeries.setText(Datos[2]);
        flag = 0;
        anio = Datos[3];
        idmes = Datos[4];
        idCompra = Datos[5];
        fecha_com = Datos[6];
        Item = Datos[7];
        idunimed = Datos[8];
        serieDoc = Datos[9];
        NroDoc = Datos[10];
        tipDoc = Datos[11];
        idalm = Datos[15];
        // The mode must be set before Cabecera and VerProductosSeries, which both branch on it;
        // text that is not an integer throws NumberFormatException and stops construction.
        op_ing_serie = Integer.valueOf(Datos[16]);
        txtNroSerie.requestFocusInWindow();
        tbl = new DefaultTableModel();
        // Cabecera must run before VerProductosSeries because it creates ModelSeries, which
        // VerProductosSeries clears and fills; llenarMarca has to fill cboMarca before any add
        // reads its selected value.
        Cabecera();
        llenarMarca();
        VerProductosSeries();
        // Each of these calls replaces the field's document with a Cadena built with the given
        // number; txtNroChasis is replaced here too, and the serial listener added below writes
        // into this new document.
        txtNroChasis.setDocument(new Cadena(25));
        txtversion.setDocument(new Cadena(16));
        txtTraccion.setDocument(new Cadena(20));
        txtPesoPruto.setDocument(new Cadena(30));
        txtCodigoCayman.setDocument(new Cadena(25));
        txtpotenciaMotor.setDocument(new Cadena(30));
        txtNroEjes.setDocument(new Cadena(30));
        txtPesoNeto.setDocument(new Cadena(30));
        txtNroMotor.setDocument(new Cadena(25));
        txtCombustible.setDocument(new Cadena(50));
        txtDisentreejes.setDocument(new Cadena(30));
        txtNroPuertas.setDocument(new Cadena(30));
        txtAnioFabricacion.setDocument(new Cadena(4));
        txtCarroceria.setDocument(new Cadena(100));
        txtLongitud.setDocument(new Cadena(20));
        txtNroasientos.setDocument(new Cadena(30));
        txtAnioModelo.setDocument(new Cadena(20));
        txtFormulaRodante.setDocument(new Cadena(30));
        txtAncho.setDocument(new Cadena(30));
        txtNroPasajeros.setDocument(new Cadena(30));
        txtNroUnidad.setDocument(new Cadena(12));
        txtnroRuedas.setDocument(new Cadena(10));
        txtAltura.setDocument(new Cadena(12));
        txtNroCilindros.setDocument(new Cadena(30));
        // Adds the listener to txtNroSerie's current document; any later setDocument on
        // txtNroSerie would drop it, and the serial would stop being copied into the chassis
        // field.
        setJTexFieldChanged(txtNroSerie);

        // Only mode 2 reaches GrabarDatos, so only that mode needs the initial-inventory id.
        if (op_ing_serie == 2) {
            idInvInicial = Datos[17];
        }

    }

    /**
     * Saves the current form as one series of an initial inventory. It is called only from
     * AgrgardatosInventarioIni, after the row has been added to the caller's table, so that row is
     * present whatever the save returns.
     */
    private void GrabarDatos() {
        LogInv = new LogInventarios();
        IdG = new IdGuiaremision();
        IdG.setOp3(1);
        IdG.setIdGuia(idInvInicial);// id del inventario inicial
        IdG.setNroserie(txtNroSerie.getText());//Nro serie
        IdG.setModelo(txtModelo.getText());
        // Reached only after ValidarDatosVacios has passed clsUtilidades.ValidarCombo for
        // cmbMarca, so a brand value is expected to be selected.
        IdG.setIdmarca(cboMarca.getSelectedValue().toString());
        IdG.setColor(txtColor.getText());
        IdG.setIdproducto(txtCodigo.getText());//codigo del producto
        IdG.setIdunimed(idunimed);
        IdG.setNro_chasis(txtNroChasis.getText());//nro de chasis
        IdG.setVersions(txtversion.getText());
        IdG.setTraccion(txtTraccion.getText());
        IdG.setPeso_bruto(txtPesoPruto.getText());
        IdG.setCodigo_cayman(txtCodigoCayman.getText());
        IdG.setPotencia_motor(txtpotenciaMotor.getText());
        IdG.setNro_ejes(txtNroEjes.getText());
        IdG.setPeso_neto(txtPesoNeto.getText());
        IdG.setNro_motor(txtNroMotor.getText());
        IdG.setCombustible(txtCombustible.getText());
        IdG.setDist_entre_ejes(txtDisentreejes.getText());
        IdG.setNro_puertas(txtNroPuertas.getText());
        IdG.setAnio_fabricacion(txtAnioFabricacion.getText());
        IdG.setCarroceria(txtCarroceria.getText());
        IdG.setLongitud(txtLongitud.getText());
        IdG.setNro_asientos(txtNroasientos.getText());
        IdG.setAnio_modelo(txtAnioModelo.getText());
        IdG.setFormula_rodante(txtFormulaRodante.getText());
        IdG.setAncho(txtAncho.getText());
        IdG.setNro_pasajeros(txtNroPasajeros.getText());
        IdG.setNro_unidad(txtNroUnidad.getText());
        IdG.setNro_ruedas(txtnroRuedas.getText());
        IdG.setAltura(txtAltura.getText());
        IdG.setNro_cilindros(txtNroCilindros.getText());
        IdG.setCilindrada(txtCilindrada.getText());
        IdG.setCarga_util(txtCargaUtil.getText());
        // idalm comes from Datos[15]; text that is not an integer throws NumberFormatException
        // here, before anything is saved.
        IdG.setIdalmacen(Integer.valueOf(idalm));

        // The returned text is shown only on failure; success is decided by the result code that
        // the call leaves in IdG.
        String Msg = LogInv.GrabarSeries_inv_inicial(IdG);

        // An OpRet of 1 is the only success case; any other value shows Msg as both message and
        // title.
        if (IdG.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "La Serie a sido Ingresada Satisfactoriamente");
        } else {
            MessageBox.Show(Msg, Msg);
        }

    }

    /**
     * Fills cmbMarca with all brands: an empty condition and op 1 go to LogMarca.Seleccionar, and
     * the rows become a ComboBoxDataModel.
     */
    private void llenarMarca() {
        try {
            idMarca = new IdMarca();
            logMarca = new LogMarca();
            idMarca.setCondicion("");
            idMarca.setOp(1);
            // If this throws, cboMarca stays null and cmbMarca keeps the four placeholder items
            // from initComponents; every exception type is only logged.
            tblMarca = logMarca.Seleccionar(idMarca);
            cboMarca = new ComboBoxDataModel();
            cboMarca.CargarDatosProcedure(1, 0, tblMarca);
            // The combo model is filled before the connection is closed, and only then is it
            // attached to cmbMarca.
            logMarca.closeConnection();
            cmbMarca.setModel(cboMarca);
        } catch (SQLException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);

        }

    }

    /**
     * Returns false and shows a warning when the database already holds an active series, estado
     * 'A', with the typed serial; with no matching row it returns true.
     */
    private boolean ValidarSeries() {
        boolean res = true;
        idProd = new IdProducto();
        logProd = new LogProducto();
        // escaparSql doubles single quotes, so a serial typed as O'B goes into the condition as
        // O''B.
        idProd.setCondicion(" where  nroserie ='" + escaparSql(txtNroSerie.getText()) + "' and estado='A'");
        tblSeries = logProd.ListSeriesProductos(idProd);
        if (tblSeries.getRowCount() > 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA HA \nSIDO INGRESADO AL SISTEMA",
                    "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
            // Focus goes back to the serial field so the user can correct it; nothing is cleared.
            txtNroSerie.requestFocus();
        }

        return res;

    }

    /**
     * Checks the current caller table, picked by op_ing_serie, for a row whose column 4 equals the
     * typed serial. Any match makes it return false, whatever the product code or item of that
     * row. It returns true for a mode outside 1 to 4.
     */
    private boolean ValidarExistenciaSereies() {
        boolean std = true;
        if (op_ing_serie == 1) {
            // The loop does not stop at the first match, so it always reads every row; the result
            // only depends on whether a match exists.
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                }
            }

        }
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                }
            }

        }

        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                }
            }
        }
        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                }
            }
        }

        return std;
    }

    /**
     * Checks the required fields in the order serial, model, brand, colour, chassis, and stops at
     * the first one that fails; the vehicle fields in pnlAdicionales are not required. It returns
     * true only when all five pass.
     */
    private boolean ValidarDatosVacios() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtNroSerie)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtModelo)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbMarca)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtColor)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroChasis)) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Integer.parseInt accepts an optional sign and decimal digits within int range; "12" gives
     * true, while "1.5", "" and null give false, since parseInt throws NumberFormatException for
     * null as well.
     */
    public static boolean isNumeric(String cadena) {
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Mode 2 add path. It counts the rows already entered for this product and item, checks that
     * one more still fits the required quantity, validates, and adds a row to
     * frmIngInventarioIniciales' table. It then saves the series to the database through
     * GrabarDatos.
     */
    private void AgrgardatosInventarioIni() {
        // Only a blank quantity field is refused here; text that is not a number reaches
        // Double.parseDouble at the limit check and throws NumberFormatException.
        if (clsUtilidades.isNotBlank(txtCantidadSeries.getText().toString())) {
            //ingresados
            double cant = 0;
            String dato = txtCodigo.getText();
            // Counts rows of the caller's table whose column 0 equals the product code and whose
            // column 10 is a String equal to Item; rows of other items of the same product are not
            // counted.
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 0).equals(dato)
                        && Item.equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 10))) {
                    cant += 1;
                }
            }
            // The count is a double, so two rows show as "2.0" here; the VerProductosSeries call
            // at the end replaces it with the integer text "2".
            txtIngresados.setText(cant + "");

            // With a required quantity of 3 and 2 rows entered, 3 <= 3 lets the add go ahead; with
            // 3 rows already entered, 4 <= 3 fails, the completion message shows and the dialog
            // hides.
            if ((cant + 1) <= (Double.parseDouble(txtCantidadSeries.getText().toString()))) {
                // ValidarDatosVacios runs first, so the database lookup in ValidarSeries only runs
                // once the required fields are filled; either check shows its own message or none
                // and leaves the form as it is.
                if (ValidarDatosVacios() && ValidarSeries()) {
                    if (ValidarExistenciaSereies()) {
                        // Row layout shared with Editar and ActualizarSeries: 0 code, 1 idCompra,
                        // 2 idmes, 3 anio, 4 serial, 5 model, 6 brand, 7 colour, 8 fecha_com, 9
                        // null, 10 Item, 11 idunimed, 12 to 35 chassis and vehicle fields, 36
                        // empty, 37 cilindrada, 38 carga util, 39 idalm.
                        frmIngInventarioIniciales.getModeloSeries().addRow(new Object[]{txtCodigo.getText(),
                                    idCompra, idmes, anio, txtNroSerie.getText(), txtModelo.getText(),
                                    cboMarca.getSelectedValue(), txtColor.getText(), fecha_com, null, Item,
                                    idunimed, txtNroChasis.getText(), txtversion.getText(), txtTraccion.getText(),
                                    txtPesoPruto.getText(), txtCodigoCayman.getText(), txtpotenciaMotor.getText(),
                                    txtNroEjes.getText(), txtPesoNeto.getText(), txtNroMotor.getText(),
                                    txtCombustible.getText(), txtDisentreejes.getText(), txtNroPuertas.getText(), txtAnioFabricacion.getText(),
                                    txtCarroceria.getText(), txtLongitud.getText(), txtNroasientos.getText(), txtAnioModelo.getText(),
                                    txtFormulaRodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(), txtNroUnidad.getText(),
                                    txtnroRuedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                                    txtCargaUtil.getText(), idalm});
                        // Only this mode also saves to the database at the moment of the add; the
                        // other modes only fill the caller's table.
                        GrabarDatos();
                        System.out.println("------");
                        // Clearing the serial also clears the chassis field, through the document
                        // listener that copies serial text into txtNroChasis.
                        txtNroSerie.setText("");
                        flag = 0;
                        txtNroSerie.requestFocus();
                    } else {
                        JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                // A modal dialog that is hidden returns control to the code that opened it; hiding
                // does not dispose it.
                this.setVisible(false);
            }

        } else {
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }

        // Runs on every path, including refused ones, so the grid and the Ingresado count always
        // match the caller's table.
        VerProductosSeries();
    }

    /**
     * Mode 3 add path. It follows the same steps as the mode 2 path, but adds to
     * frmIngSaldosIniciales' table and makes no database call.
     */
    private void AgrgardatosSaldosIni() {

        if (clsUtilidades.isNotBlank(txtCantidadSeries.getText().toString())) {
            //ingresados
            double cant = 0;
            String dato = txtCodigo.getText();
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 0).equals(dato)
                        && Item.equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 10))) {
                    cant += 1;
                }
            }
            txtIngresados.setText(cant + "");

            // Same limit rule as the other add paths: the row is added only while count + 1 does
            // not exceed the required quantity.
            if ((cant + 1) <= (Double.parseDouble(txtCantidadSeries.getText().toString()))) {
                if (ValidarDatosVacios() && ValidarSeries()) {
                    if (ValidarExistenciaSereies()) {
                        // Row layout is the same 40 columns as in the mode 2 path, with idalm last
                        // at column 39.
                        frmIngSaldosIniciales.getModeloSeries().addRow(new Object[]{txtCodigo.getText(),
                                    idCompra, idmes, anio, txtNroSerie.getText(), txtModelo.getText(),
                                    cboMarca.getSelectedValue(), txtColor.getText(), fecha_com, null, Item,
                                    idunimed, txtNroChasis.getText(), txtversion.getText(), txtTraccion.getText(),
                                    txtPesoPruto.getText(), txtCodigoCayman.getText(), txtpotenciaMotor.getText(),
                                    txtNroEjes.getText(), txtPesoNeto.getText(), txtNroMotor.getText(),
                                    txtCombustible.getText(), txtDisentreejes.getText(), txtNroPuertas.getText(), txtAnioFabricacion.getText(),
                                    txtCarroceria.getText(), txtLongitud.getText(), txtNroasientos.getText(), txtAnioModelo.getText(),
                                    txtFormulaRodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(), txtNroUnidad.getText(),
                                    txtnroRuedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                                    txtCargaUtil.getText(), idalm});
                        System.out.println("------");
                        txtNroSerie.setText("");
                        flag = 0;
                        txtNroSerie.requestFocus();
                    } else {
                        JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                this.setVisible(false);
            }

        } else {
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }

        VerProductosSeries();
    }

    /**
     * Mode 4 add path. It follows the same steps, adds to frmOtrosIngresos' table, and makes no
     * database call.
     */
    private void AgrgardatosOtrosIngresos() {

        if (clsUtilidades.isNotBlank(txtCantidadSeries.getText().toString())) {
            //ingresados
            double cant = 0;
            String dato = txtCodigo.getText();
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 0).equals(dato)
                        && Item.equals(frmOtrosIngresos.getModeloSeries().getValueAt(i, 10))) {
                    cant += 1;
                }
            }
            txtIngresados.setText(cant + "");

            if ((cant + 1) <= (Double.parseDouble(txtCantidadSeries.getText().toString()))) {
                if (ValidarDatosVacios() && ValidarSeries()) {
                    if (ValidarExistenciaSereies()) {
                        // The row has one more value than in the other modes: "A" at column 40,
                        // after idalm.
                        frmOtrosIngresos.getModeloSeries().addRow(new Object[]{txtCodigo.getText(),
                                    idCompra, idmes, anio, txtNroSerie.getText(), txtModelo.getText(),
                                    cboMarca.getSelectedValue(), txtColor.getText(), fecha_com, null, Item,
                                    idunimed, txtNroChasis.getText(), txtversion.getText(), txtTraccion.getText(),
                                    txtPesoPruto.getText(), txtCodigoCayman.getText(), txtpotenciaMotor.getText(),
                                    txtNroEjes.getText(), txtPesoNeto.getText(), txtNroMotor.getText(),
                                    txtCombustible.getText(), txtDisentreejes.getText(), txtNroPuertas.getText(), txtAnioFabricacion.getText(),
                                    txtCarroceria.getText(), txtLongitud.getText(), txtNroasientos.getText(), txtAnioModelo.getText(),
                                    txtFormulaRodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(), txtNroUnidad.getText(),
                                    txtnroRuedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                                    txtCargaUtil.getText(), idalm, "A"});
                        System.out.println("------");
                        txtNroSerie.setText("");
                        flag = 0;
                        txtNroSerie.requestFocus();
                    } else {
                        JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                this.setVisible(false);
            }

        } else {
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }

        VerProductosSeries();
    }

    /**
     * Mode 1 add path. It follows the same steps and adds to frmComprobanteCompras' table, with no
     * database call; operacionesSeries calls it only when flag is 0.
     */
    private void AgrgarDatosSeries() {

        if (clsUtilidades.isNotBlank(txtCantidadSeries.getText().toString())) {
            //ingresados
            double cant = 0;
            String dato = txtCodigo.getText();
            // Counts only rows whose product code and item both match, so the limit applies to
            // each item of the purchase separately.
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 0).equals(dato)
                        && Item.equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 10))) {
                    cant += 1;
                }
            }
            txtIngresados.setText(cant + "");

            if ((cant + 1) <= (Double.parseDouble(txtCantidadSeries.getText().toString()))) {
                if (ValidarDatosVacios() && ValidarSeries()) {
                    if (ValidarExistenciaSereies()) {
                        frmComprobanteCompras.getModeloSeries().addRow(new Object[]{txtCodigo.getText(),
                                    idCompra, idmes, anio, txtNroSerie.getText(), txtModelo.getText(),
                                    cboMarca.getSelectedValue(), txtColor.getText(), fecha_com, null, Item,
                                    idunimed, txtNroChasis.getText(), txtversion.getText(), txtTraccion.getText(),
                                    txtPesoPruto.getText(), txtCodigoCayman.getText(), txtpotenciaMotor.getText(),
                                    txtNroEjes.getText(), txtPesoNeto.getText(), txtNroMotor.getText(),
                                    txtCombustible.getText(), txtDisentreejes.getText(), txtNroPuertas.getText(), txtAnioFabricacion.getText(),
                                    txtCarroceria.getText(), txtLongitud.getText(), txtNroasientos.getText(), txtAnioModelo.getText(),
                                    txtFormulaRodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(), txtNroUnidad.getText(),
                                    txtnroRuedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                                    txtCargaUtil.getText(), idalm});
                        System.out.println("------");
                        txtNroSerie.setText("");
                        flag = 0;
                        txtNroSerie.requestFocus();
                    } else {
                        JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                this.setVisible(false);
            }

        } else {
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
        VerProductosSeries();

    }

    /**
     * Overwrites the row at indice_actualiza, which Editar sets, in the table of mode 1, 3 or 4.
     * Columns 36 and 39, and the model, brand and colour columns, are left unchanged.
     */
    private void ActualizarSeries() {
        // Any mode other than 3 or 4 uses the purchase table; this method is reached only through
        // operacionesSeries, which btnAgregarActionPerformed calls for mode 1 and, with flag 1,
        // for modes above 2.
        DefaultTableModel m = op_ing_serie == 3 ? frmIngSaldosIniciales.getModeloSeries() : op_ing_serie == 4 ? frmOtrosIngresos.getModeloSeries() : frmComprobanteCompras.getModeloSeries();

        // The new serial is written as typed; neither ValidarSeries nor ValidarExistenciaSereies
        // runs on the update path.
        m.setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
        m.setValueAt(txtNroChasis.getText(), indice_actualiza, 12);
        m.setValueAt(txtversion.getText(), indice_actualiza, 13);
        m.setValueAt(txtTraccion.getText(), indice_actualiza, 14);
        m.setValueAt(txtPesoPruto.getText(), indice_actualiza, 15);
        m.setValueAt(txtCodigoCayman.getText(), indice_actualiza, 16);
        m.setValueAt(txtpotenciaMotor.getText(), indice_actualiza, 17);
        m.setValueAt(txtNroEjes.getText(), indice_actualiza, 18);
        m.setValueAt(txtPesoNeto.getText(), indice_actualiza, 19);
        m.setValueAt(txtNroMotor.getText(), indice_actualiza, 20);
        m.setValueAt(txtCombustible.getText(), indice_actualiza, 21);
        m.setValueAt(txtDisentreejes.getText(), indice_actualiza, 22);
        m.setValueAt(txtNroPuertas.getText(), indice_actualiza, 23);
        m.setValueAt(txtAnioFabricacion.getText(), indice_actualiza, 24);
        m.setValueAt(txtCarroceria.getText(), indice_actualiza, 25);
        m.setValueAt(txtLongitud.getText(), indice_actualiza, 26);
        m.setValueAt(txtNroasientos.getText(), indice_actualiza, 27);
        m.setValueAt(txtAnioModelo.getText(), indice_actualiza, 28);
        m.setValueAt(txtFormulaRodante.getText(), indice_actualiza, 29);
        m.setValueAt(txtAncho.getText(), indice_actualiza, 30);
        m.setValueAt(txtNroPasajeros.getText(), indice_actualiza, 31);
        m.setValueAt(txtNroUnidad.getText(), indice_actualiza, 32);
        m.setValueAt(txtnroRuedas.getText(), indice_actualiza, 33);
        m.setValueAt(txtAltura.getText(), indice_actualiza, 34);
        m.setValueAt(txtNroCilindros.getText(), indice_actualiza, 35);
        m.setValueAt(txtCilindrada.getText(), indice_actualiza, 37);
        m.setValueAt(txtCargaUtil.getText(), indice_actualiza, 38);

    }

    /**
     * Shows or hides the additional vehicle panel. When it is hidden, the dialog is forced down to
     * 900 by 200 and the detail panel to a preferred height of 32, so only the main row of fields
     * and the grid fit.
     */
    private void ValidaConFig(boolean res) {
        pnlAdicionales.setVisible(res);
        if (res == false) {
            Dimension d = new Dimension();
            d.height = 200;
            d.width = 900;
            // Runs after initComponents has already packed the dialog, so this minimum and size
            // replace the 898 by 510 minimum set there.
            this.setMinimumSize(d);
            this.setSize(900, 200);
            //---------------------------------------
            pnlDetalle.setSize(800, 50);
            Dimension dpnDetl = new Dimension();
            dpnDetl.setSize(900, 32);
            pnlDetalle.setPreferredSize(dpnDetl);
            System.out.println("no manega series");
        }
    }

    /**
     * True when the additional panel is shown; txtColorKeyPressed only submits on Enter while this
     * is false, because colour is then the last visible field.
     */
    boolean resConfig = false;
    /**
     * Grid model created by Cabecera and refilled by VerProductosSeries; it holds display rows
     * only, built from the caller's table.
     */
    ModelClass ModelSeries;

    /**
     * Reads the flag configuration with a fixed condition. Any matching row hides the additional
     * panel; none shows it. Both constructors call it after initComponents because it touches
     * pnlAdicionales.
     */
    private void Configuracion() {
        LogConf = new LogConfiguracion();
        IdConf = new IdConfiguracion();
        IdConf.setCondicion("where estado=true and idflagconfig=3 and operacion=false");
        tblConfig = LogConf.Sele_flag_config(IdConf);
        if (tblConfig.getRowCount() > 0) {
            resConfig = false;
            ValidaConFig(false);
        } else {
            resConfig = true;
            ValidaConFig(true);
        }

    }

    /**
     * Builds the six display columns of the grid. Compra and Num.Doc are hidden in mode 2, which
     * is why op_ing_serie has to be set before this runs.
     */
    private void Cabecera() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Compra");
        ModelSeries.addColumn("Num.Doc");
        ModelSeries.addColumn("Serie");
        ModelSeries.addColumn("Chasis");
        ModelSeries.addColumn("Estado");
        ModelSeries.addColumn("Doc.Venta");
        tblGridSeries.setModel(ModelSeries);

        if (op_ing_serie == 2) {
            clsUtilidades.setOcultarColumnasJTable(tblGridSeries, new int[]{0, 1});
        }
    }

    /**
     * Rebuilds the grid from the caller's table for the current mode. It keeps rows whose product
     * code matches and whose item equals Item, compared as integers, and writes the row count into
     * Ingresado. A mode outside 1 to 4 leaves the grid empty and the count 0.
     */
    private void VerProductosSeries() {
        clsUtilidades.limpiarDatos(tblGridSeries, ModelSeries);
        //ingresados
        int cant = 0;
        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                // Item and column 10 are both parsed as integers here, so "01" matches "1",
                // although the String equals used by the add methods' count would not match them.
                if (txtCodigo.getText().equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 0))
                        && Integer.parseInt(Item) == Integer.parseInt(frmComprobanteCompras.getModeloSeries().getValueAt(i, 10).toString())) {
                    // Compra joins anio, idmes and idCompra with no separator, so "1", "2" and "3"
                    // give "123"; Estado is always "A" and Doc.Venta is always empty for these
                    // rows.
                    ModelSeries.addRow(new Object[]{anio + idmes + idCompra, tipDoc + serieDoc + NroDoc, frmComprobanteCompras.getModeloSeries().getValueAt(i, 4), frmComprobanteCompras.getModeloSeries().getValueAt(i, 12), "A", ""});
                    cant++;
                }
            }
        }
        //inventarios iniciales
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 0))
                        && Integer.parseInt(Item) == Integer.parseInt(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{anio + idmes + idCompra, tipDoc + serieDoc + NroDoc, frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4), frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 12), "A", ""});
                    cant++;
                }
            }
        }
        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 0))
                        && Integer.parseInt(Item) == Integer.parseInt(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{anio + idmes + idCompra, tipDoc + serieDoc + NroDoc, frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4), frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 12), "A", ""});
                    cant++;
                }
            }
        }

        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmOtrosIngresos.getModeloSeries().getValueAt(i, 0))
                        && Integer.parseInt(Item) == Integer.parseInt(frmOtrosIngresos.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{anio + idmes + idCompra, tipDoc + serieDoc + NroDoc, frmOtrosIngresos.getModeloSeries().getValueAt(i, 4), frmOtrosIngresos.getModeloSeries().getValueAt(i, 12), "A", ""});
                    cant++;
                }
            }
        }
        txtIngresados.setText(cant + "");

    }

    /**
     * Mode 1, and modes 3 and 4 after Editar. flag 0 adds a new mode 1 row; flag 1 updates the row
     * chosen by Editar, then clears the serial and returns to add mode.
     */
    private void operacionesSeries() {
        if (flag == 0) {
            AgrgarDatosSeries();
        } else if (flag == 1) {
            ActualizarSeries();
            txtNroSerie.setText("");
            flag = 0;
            VerProductosSeries();
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: product header at the top, serial row and vehicle panel in the middle,
        // and a toolbar with the series grid at the bottom.
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtNomProd = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        txtGarantia = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        txtFechaVence = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtCantidadSeries = new javax.swing.JTextField();
        txtIngresados = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        pnlprincipal = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtNroSerie = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtModelo = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtColor = new javax.swing.JTextField();
        txtNroChasis = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        pnlAdicionales = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        txtCodigoCayman = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtNroMotor = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtAnioFabricacion = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtAnioModelo = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtNroUnidad = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        txtpotenciaMotor = new javax.swing.JTextField();
        txtversion = new javax.swing.JTextField();
        txtCombustible = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        txtCarroceria = new javax.swing.JTextField();
        txtFormulaRodante = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtnroRuedas = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        txtAltura = new javax.swing.JTextField();
        txtAncho = new javax.swing.JTextField();
        txtLongitud = new javax.swing.JTextField();
        txtDisentreejes = new javax.swing.JTextField();
        txtNroEjes = new javax.swing.JTextField();
        txtTraccion = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        txtNroPuertas = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        txtNroasientos = new javax.swing.JTextField();
        txtNroPasajeros = new javax.swing.JTextField();
        txtNroCilindros = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        txtPesoNeto = new javax.swing.JTextField();
        txtPesoPruto = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtCilindrada = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        txtCargaUtil = new javax.swing.JTextField();
        cmbMarca = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        pnlListados = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel38 = new javax.swing.JLabel();
        btnEditar = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridSeries = new javax.swing.JTable();

        // Closing the window disposes the dialog, while Escape, through createRootPane, only hides
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESO DE SERIES DE PRODUCTOS");
        setMinimumSize(new java.awt.Dimension(898, 510));

        jPanel1.setPreferredSize(new java.awt.Dimension(700, 70));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new java.awt.Dimension(0, 30));
        // Null layout, so every child is placed by its setBounds call; resizing the dialog does
        // not move these fields.
        jPanel3.setLayout(null);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel8.setText("Codigo :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(5, 5, 85, 22);

        // Code and name are read-only; they come only from Datos[0] and Datos[1].
        txtCodigo.setEditable(false);
        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtCodigo);
        txtCodigo.setBounds(110, 5, 90, 22);

        txtNomProd.setEditable(false);
        txtNomProd.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtNomProd);
        txtNomProd.setBounds(200, 5, 600, 22);

        jLabel20.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel20.setText("Tiempo de Garantia :");
        jPanel3.add(jLabel20);
        jLabel20.setBounds(5, 30, 110, 22);

        txtGarantia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtGarantia.setOpaque(false);
        txtGarantia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtGarantiaKeyPressed(evt);
            }
        });
        jPanel3.add(txtGarantia);
        txtGarantia.setBounds(120, 30, 70, 22);

        jLabel21.setText("En Meses");
        jPanel3.add(jLabel21);
        jLabel21.setBounds(200, 30, 60, 22);

        jLabel35.setText("Vence el:");
        jPanel3.add(jLabel35);
        jLabel35.setBounds(270, 30, 60, 22);

        txtFechaVence.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtFechaVence.setOpaque(false);
        jPanel3.add(txtFechaVence);
        txtFechaVence.setBounds(340, 30, 100, 22);

        jLabel34.setText("Requerido");
        jLabel34.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel34);
        jLabel34.setBounds(460, 30, 80, 22);

        // Read-only, so the required quantity cannot be changed here; the add methods parse it
        // from this field.
        txtCantidadSeries.setEditable(false);
        txtCantidadSeries.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCantidadSeries.setOpaque(false);
        jPanel3.add(txtCantidadSeries);
        txtCantidadSeries.setBounds(540, 30, 80, 22);

        txtIngresados.setEditable(false);
        txtIngresados.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIngresados.setOpaque(false);
        jPanel3.add(txtIngresados);
        txtIngresados.setBounds(720, 30, 80, 22);

        jLabel36.setText("Ingresado");
        jLabel36.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel36);
        jLabel36.setBounds(640, 30, 80, 22);

        jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(670, 230));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        pnlprincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.setPreferredSize(new java.awt.Dimension(879, 32));
        pnlprincipal.setLayout(null);

        jLabel2.setText("Nro serie :");
        pnlprincipal.add(jLabel2);
        jLabel2.setBounds(5, 5, 90, 22);

        txtNroSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroSerie.setOpaque(false);
        // Losing focus on the serial field runs the serial existence check while adding.
        txtNroSerie.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNroSerieFocusLost(evt);
            }
        });
        txtNroSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroSerieKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtNroSerie);
        txtNroSerie.setBounds(110, 5, 130, 22);
        txtNroSerie.addKeyListener(manejador);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Modelo :");
        pnlprincipal.add(jLabel3);
        jLabel3.setBounds(480, 5, 80, 22);

        txtModelo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtModelo.setOpaque(false);
        txtModelo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtModeloKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtModelo);
        txtModelo.setBounds(570, 5, 130, 22);
        txtModelo.addKeyListener(manejador);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Color :");
        pnlprincipal.add(jLabel11);
        jLabel11.setBounds(700, 5, 70, 22);

        txtColor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Sends focus from colour to the brand combo, which sits in pnlAdicionales and is hidden
        // when ValidaConFig(false) runs.
        txtColor.setNextFocusableComponent(cmbMarca);
        txtColor.setOpaque(false);
        txtColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtColorKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtColor);
        txtColor.setBounds(780, 5, 90, 22);
        txtColor.addKeyListener(manejador);

        txtNroChasis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroChasis.setOpaque(false);
        txtNroChasis.addKeyListener(manejador);
        pnlprincipal.add(txtNroChasis);
        txtNroChasis.setBounds(350, 5, 130, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Nro Chasis :");
        pnlprincipal.add(jLabel5);
        jLabel5.setBounds(250, 5, 90, 22);

        pnlDetalle.add(pnlprincipal, java.awt.BorderLayout.PAGE_START);

        pnlAdicionales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.setPreferredSize(new java.awt.Dimension(150, 50));
        pnlAdicionales.setLayout(null);

        jLabel6.setText("Codigo Cayman :");
        pnlAdicionales.add(jLabel6);
        jLabel6.setBounds(5, 33, 100, 22);

        txtCodigoCayman.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCodigoCayman);
        txtCodigoCayman.setBounds(110, 33, 130, 22);
        txtCodigoCayman.addKeyListener(manejador);

        jLabel7.setText("Número Motor :");
        pnlAdicionales.add(jLabel7);
        jLabel7.setBounds(5, 56, 100, 22);

        txtNroMotor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroMotor);
        txtNroMotor.setBounds(110, 56, 130, 22);
        txtNroMotor.addKeyListener(manejador);

        jLabel9.setText("Año Fabricacion :");
        pnlAdicionales.add(jLabel9);
        jLabel9.setBounds(5, 80, 100, 22);

        txtAnioFabricacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAnioFabricacion);
        txtAnioFabricacion.setBounds(110, 80, 130, 22);
        txtAnioFabricacion.addKeyListener(manejador);

        jLabel10.setText("Año Modelo :");
        pnlAdicionales.add(jLabel10);
        jLabel10.setBounds(5, 103, 100, 22);

        txtAnioModelo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAnioModelo);
        txtAnioModelo.setBounds(110, 103, 130, 22);
        txtAnioModelo.addKeyListener(manejador);

        jLabel12.setText("Nro.Unidad :");
        pnlAdicionales.add(jLabel12);
        jLabel12.setBounds(5, 126, 100, 22);

        txtNroUnidad.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroUnidad);
        txtNroUnidad.setBounds(110, 126, 130, 22);
        txtNroUnidad.addKeyListener(manejador);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Version :");
        pnlAdicionales.add(jLabel13);
        jLabel13.setBounds(278, 10, 70, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Potencia Motor :");
        pnlAdicionales.add(jLabel15);
        jLabel15.setBounds(240, 33, 108, 22);

        txtpotenciaMotor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtpotenciaMotor);
        txtpotenciaMotor.setBounds(360, 33, 130, 22);
        txtpotenciaMotor.addKeyListener(manejador);

        txtversion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtversion);
        txtversion.setBounds(360, 10, 130, 22);
        txtversion.addKeyListener(manejador);

        txtCombustible.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCombustible);
        txtCombustible.setBounds(360, 56, 130, 22);
        txtCombustible.addKeyListener(manejador);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Combustible :");
        pnlAdicionales.add(jLabel16);
        jLabel16.setBounds(240, 56, 108, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Carroceria :");
        pnlAdicionales.add(jLabel17);
        jLabel17.setBounds(240, 80, 108, 22);

        txtCarroceria.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtCarroceria);
        txtCarroceria.setBounds(360, 80, 130, 22);
        txtCarroceria.addKeyListener(manejador);

        txtFormulaRodante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtFormulaRodante);
        txtFormulaRodante.setBounds(360, 103, 130, 22);
        txtFormulaRodante.addKeyListener(manejador);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Formúla Rodante :");
        pnlAdicionales.add(jLabel18);
        jLabel18.setBounds(240, 103, 108, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Nro Ruedas :");
        pnlAdicionales.add(jLabel19);
        jLabel19.setBounds(240, 126, 108, 22);

        txtnroRuedas.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtnroRuedas);
        txtnroRuedas.setBounds(360, 126, 130, 22);
        txtnroRuedas.addKeyListener(manejador);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Tracción :");
        pnlAdicionales.add(jLabel22);
        jLabel22.setBounds(495, 10, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Nro.Ejes :");
        pnlAdicionales.add(jLabel23);
        jLabel23.setBounds(495, 33, 90, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Dist.entre.Ejes :");
        pnlAdicionales.add(jLabel24);
        jLabel24.setBounds(495, 56, 90, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Longitud :");
        pnlAdicionales.add(jLabel25);
        jLabel25.setBounds(495, 80, 90, 22);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Ancho :");
        pnlAdicionales.add(jLabel26);
        jLabel26.setBounds(495, 103, 90, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Altura :");
        pnlAdicionales.add(jLabel27);
        jLabel27.setBounds(495, 126, 90, 22);

        txtAltura.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAltura);
        txtAltura.setBounds(590, 126, 90, 22);
        txtAltura.addKeyListener(manejador);

        txtAncho.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtAncho);
        txtAncho.setBounds(590, 103, 90, 22);
        txtAncho.addKeyListener(manejador);

        txtLongitud.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtLongitud);
        txtLongitud.setBounds(590, 80, 90, 22);
        txtLongitud.addKeyListener(manejador);

        txtDisentreejes.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtDisentreejes);
        txtDisentreejes.setBounds(590, 56, 90, 22);
        txtDisentreejes.addKeyListener(manejador);

        txtNroEjes.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroEjes);
        txtNroEjes.setBounds(590, 33, 90, 22);
        txtNroEjes.addKeyListener(manejador);

        txtTraccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtTraccion);
        txtTraccion.setBounds(590, 10, 90, 22);
        txtTraccion.addKeyListener(manejador);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("Peso Bruto :");
        pnlAdicionales.add(jLabel28);
        jLabel28.setBounds(685, 10, 90, 22);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel29.setText("Peso  Neto :");
        pnlAdicionales.add(jLabel29);
        jLabel29.setBounds(685, 33, 90, 22);

        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel30.setText("Nro Puertas :");
        pnlAdicionales.add(jLabel30);
        jLabel30.setBounds(685, 56, 90, 22);

        txtNroPuertas.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroPuertas);
        txtNroPuertas.setBounds(780, 56, 90, 22);
        txtNroPuertas.addKeyListener(manejador);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("Nro.Asientos :");
        pnlAdicionales.add(jLabel31);
        jLabel31.setBounds(685, 80, 90, 22);

        txtNroasientos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroasientos);
        txtNroasientos.setBounds(780, 80, 90, 22);
        txtNroasientos.addKeyListener(manejador);

        txtNroPasajeros.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtNroPasajeros);
        txtNroPasajeros.setBounds(780, 103, 90, 22);
        txtNroPasajeros.addKeyListener(manejador);

        txtNroCilindros.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter on cylinders moves on to cilindrada, then to carga util; Enter there submits.
        txtNroCilindros.setNextFocusableComponent(txtCilindrada);
        txtNroCilindros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroCilindrosKeyPressed(evt);
            }
        });
        pnlAdicionales.add(txtNroCilindros);
        txtNroCilindros.setBounds(780, 126, 90, 22);

        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel32.setText("Nro. Cilindros :");
        pnlAdicionales.add(jLabel32);
        jLabel32.setBounds(685, 126, 90, 22);

        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Nro.Pasajeros :");
        pnlAdicionales.add(jLabel33);
        jLabel33.setBounds(685, 103, 90, 22);

        txtPesoNeto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtPesoNeto);
        txtPesoNeto.setBounds(780, 33, 90, 22);
        txtPesoNeto.addKeyListener(manejador);

        txtPesoPruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.add(txtPesoPruto);
        txtPesoPruto.setBounds(780, 10, 90, 22);
        txtPesoPruto.addKeyListener(manejador);

        jLabel14.setText("Cilindrada :");
        pnlAdicionales.add(jLabel14);
        jLabel14.setBounds(5, 149, 100, 22);

        txtCilindrada.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCilindrada.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCilindradaKeyPressed(evt);
            }
        });
        pnlAdicionales.add(txtCilindrada);
        txtCilindrada.setBounds(110, 149, 130, 22);
        txtNroUnidad.addKeyListener(manejador);

        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel37.setText("Carga Util :");
        pnlAdicionales.add(jLabel37);
        jLabel37.setBounds(240, 149, 108, 22);

        txtCargaUtil.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCargaUtil.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCargaUtilKeyPressed(evt);
            }
        });
        pnlAdicionales.add(txtCargaUtil);
        txtCargaUtil.setBounds(360, 149, 130, 22);
        txtnroRuedas.addKeyListener(manejador);

        // Placeholder items; llenarMarca replaces this model with brand data in the constructor
        // that takes Datos.
        cmbMarca.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlAdicionales.add(cmbMarca);
        cmbMarca.setBounds(110, 10, 130, 22);
        cmbMarca.addKeyListener(manejador);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Marca :");
        pnlAdicionales.add(jLabel4);
        jLabel4.setBounds(5, 10, 80, 22);

        pnlDetalle.add(pnlAdicionales, java.awt.BorderLayout.CENTER);

        jPanel2.add(pnlDetalle, java.awt.BorderLayout.PAGE_START);

        pnlListados.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlListados.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 36));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAgregar.setText("Grabar");
        // A non-focusable button does not take focus when clicked, so clicking Grabar does not by
        // itself fire the serial field's focus-lost check.
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel38.setText("    ");
        jToolBar2.add(jLabel38);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorderPainted(false);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel1.setText("      ");
        jToolBar2.add(jLabel1);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton1.setText("Quitar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton1);

        pnlListados.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model; Cabecera replaces it with ModelSeries.
        tblGridSeries.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridSeries);

        pnlListados.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.add(pnlListados, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes; ValidaConFig may then override the size when
        // the additional panel is hidden.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sends Grabar by mode and flag. Mode 1 always goes through operacionesSeries, which adds or
     * updates. Mode 2 only adds. Modes 3 and 4 add with flag 0 and update with flag 1. The checks
     * are separate ifs, but an add never sets flag to 1, so a single click never runs both an add
     * and an update. evt is not read, which is why key handlers pass null.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed

        if (op_ing_serie == 1) {
            operacionesSeries();
        }
        if (op_ing_serie == 2) {
            AgrgardatosInventarioIni();
        }
        // Mode 3 with flag 0 adds; with flag 1, this check fails and the one at the end updates
        // instead.
        if (op_ing_serie == 3 && flag == 0) {
            AgrgardatosSaldosIni();
        }
        if (op_ing_serie == 4 && flag == 0) {
            AgrgardatosOtrosIngresos();
        }
        // Editar sets flag to 1 only in modes 1, 3 and 4, so in mode 2 flag stays 0 and this check
        // is not reached through an edit.
        if (op_ing_serie > 2 && flag == 1) {
            operacionesSeries();
        }

    }//GEN-LAST:event_btnAgregarActionPerformed

    private void txtColorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtColorKeyPressed
        // Enter on colour submits only when the additional panel is hidden; otherwise Enter on
        // carga util, the last field of that panel, submits.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && resConfig == false) {
            btnAgregarActionPerformed(null);
        }
    }//GEN-LAST:event_txtColorKeyPressed

    private void txtNroSerieFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNroSerieFocusLost
        // Runs only while adding. With idserie still null, the concatenated condition becomes
        // idserie='null'; a missing row then makes ValidaSeries return true and ValidarSeries
        // runs.
        if (flag == 0) {
            System.err.println("Nro de Serie : " + idserie);
            if (ValidaSeries(idserie)) {
                // The boolean result is ignored here; the call only shows the warning and returns
                // focus to the serial field.
                ValidarSeries();
            }

        }

    }//GEN-LAST:event_txtNroSerieFocusLost

    /**
     * Loads the caller's row whose serial matches the selected grid row into the fields and
     * switches to edit mode. A grid row must be selected, since getSelectedRow returns -1 when
     * none is. Mode 2 has no branch, so it does nothing there.
     */
    private void Editar() {
        // Column 2 of the grid holds the serial, copied from column 4 of the caller's table by
        // VerProductosSeries.
        String val_Serie = ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();

        if (op_ing_serie == 1) {
            // The loop does not break, so if several rows hold the same serial, the last one sets
            // indice_actualiza.
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).toString();
                    // The serial is set before the chassis because setting it fires the listener
                    // that copies it into the chassis field; the chassis line that follows then
                    // restores the stored value from column 12.
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    // Each cell is turned into a String with toString, so a null in any read
                    // column throws; rows added by this dialog hold text in all of these columns.
                    txtNroChasis.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 12).toString());
                    txtversion.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 13).toString());
                    txtTraccion.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 14).toString());
                    txtPesoPruto.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 15).toString());
                    txtCodigoCayman.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 16).toString());
                    txtpotenciaMotor.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 17).toString());
                    txtNroEjes.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 18).toString());
                    txtPesoNeto.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 19).toString());
                    txtNroMotor.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 20).toString());
                    txtCombustible.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 21).toString());
                    txtDisentreejes.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 22).toString());
                    txtNroPuertas.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 23).toString());
                    txtAnioFabricacion.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 24).toString());
                    txtCarroceria.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 25).toString());
                    txtLongitud.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 26).toString());
                    txtNroasientos.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 27).toString());
                    txtAnioModelo.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 28).toString());
                    txtFormulaRodante.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 29).toString());
                    txtAncho.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 30).toString());
                    txtNroPasajeros.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 31).toString());
                    txtNroUnidad.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 32).toString());
                    txtnroRuedas.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 33).toString());
                    txtAltura.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 34).toString());
                    txtNroCilindros.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 35).toString());
                    // Column 36, the empty slot, is skipped; cilindrada and carga util come from
                    // 37 and 38, the same indices the add paths write and ActualizarSeries
                    // overwrites.
                    txtCilindrada.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 37).toString());
                    txtCargaUtil.setText(frmComprobanteCompras.getModeloSeries().getValueAt(i, 38).toString());
                }
            }
        }

        // Same loading as mode 1, from the initial-balances table.
        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4).toString();
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    txtNroChasis.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 12).toString());
                    txtversion.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 13).toString());
                    txtTraccion.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 14).toString());
                    txtPesoPruto.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 15).toString());
                    txtCodigoCayman.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 16).toString());
                    txtpotenciaMotor.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 17).toString());
                    txtNroEjes.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 18).toString());
                    txtPesoNeto.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 19).toString());
                    txtNroMotor.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 20).toString());
                    txtCombustible.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 21).toString());
                    txtDisentreejes.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 22).toString());
                    txtNroPuertas.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 23).toString());
                    txtAnioFabricacion.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 24).toString());
                    txtCarroceria.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 25).toString());
                    txtLongitud.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 26).toString());
                    txtNroasientos.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 27).toString());
                    txtAnioModelo.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 28).toString());
                    txtFormulaRodante.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 29).toString());
                    txtAncho.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 30).toString());
                    txtNroPasajeros.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 31).toString());
                    txtNroUnidad.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 32).toString());
                    txtnroRuedas.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 33).toString());
                    txtAltura.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 34).toString());
                    txtNroCilindros.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 35).toString());
                    txtCilindrada.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 37).toString());
                    txtCargaUtil.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 38).toString());
                }
            }
        }
        // Same loading as mode 1, from the other-receipts table; its extra column 40 is not read.
        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).toString();
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    txtNroChasis.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 12).toString());
                    txtversion.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 13).toString());
                    txtTraccion.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 14).toString());
                    txtPesoPruto.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 15).toString());
                    txtCodigoCayman.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 16).toString());
                    txtpotenciaMotor.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 17).toString());
                    txtNroEjes.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 18).toString());
                    txtPesoNeto.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 19).toString());
                    txtNroMotor.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 20).toString());
                    txtCombustible.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 21).toString());
                    txtDisentreejes.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 22).toString());
                    txtNroPuertas.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 23).toString());
                    txtAnioFabricacion.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 24).toString());
                    txtCarroceria.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 25).toString());
                    txtLongitud.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 26).toString());
                    txtNroasientos.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 27).toString());
                    txtAnioModelo.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 28).toString());
                    txtFormulaRodante.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 29).toString());
                    txtAncho.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 30).toString());
                    txtNroPasajeros.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 31).toString());
                    txtNroUnidad.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 32).toString());
                    txtnroRuedas.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 33).toString());
                    txtAltura.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 34).toString());
                    txtNroCilindros.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 35).toString());
                    txtCilindrada.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 37).toString());
                    txtCargaUtil.setText(frmOtrosIngresos.getModeloSeries().getValueAt(i, 38).toString());
                }
            }
        }

    }

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Fills the expiry field with today's date plus the number of warranty months, or clears it
     * when clsUtilidades.isNumber rejects the warranty text.
     */
    private void ObtenetVenceGarantia() {
        //valida que ingres numeros
        if (clsUtilidades.isNumber(txtGarantia.getText())) {

            // Today is formatted as dd/MM/yyyy and split on "/", so index 0 is the day, 1 the
            // month and 2 the year.
            String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[] dataTemp = hoy.split("/");
            // getInstance already holds the current moment, and the set call only resets year,
            // month and day; the time of day is dropped by the output format.
            Calendar c = Calendar.getInstance();
//Establecemos la fecha en un día, mes y año determinados
            //                       (año,mes,día)
            c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]) - 1, Integer.parseInt(dataTemp[0]));
//Al llamar a la función add, sumamos meses a la fecha que tenemos
            c.add(Calendar.MONTH, Integer.parseInt(txtGarantia.getText()));
            //formato fecha
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            // Calendar.add keeps the day within the target month, so the 31st plus one month into
            // a 30-day month gives the 30th.
            String cadenaFecha = formato.format(c.getTime());

            System.out.println("Fecha : " + cadenaFecha);
            txtFechaVence.setText(cadenaFecha);
        } else {
            txtFechaVence.setText("");
        }
    }

    /**
     * Enter on the model field runs this. The first series row with that model fills the brand,
     * colour and vehicle fields. The chassis and the motor number are not read from it, since
     * column 19 is skipped. When nothing matches, the additional panel's text is cleared through
     * clsUtilidades.limpiartxt and the motor number is set to the serial.
     */
    private void GetSeriesDatosseries(String modelo) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where modelo='" + escaparSql(modelo) + "'");
        ListTableModel tblSerie = logProd.ListarSeriesproductos(idProd);
        if (tblSerie.getRowCount() > 0) {
            txtModelo.setText(tblSerie.getValueAt(0, 5).toString());
            // The brand is chosen by value from column 6, so the combo only shows it if
            // llenarMarca loaded that brand.
            cboMarca.setSelectedValue(tblSerie.getValueAt(0, 6));
            txtColor.setText(tblSerie.getValueAt(0, 7).toString());
            txtversion.setText(tblSerie.getValueAt(0, 12).toString());
            txtTraccion.setText(tblSerie.getValueAt(0, 13).toString());
            txtPesoPruto.setText(tblSerie.getValueAt(0, 14).toString());
            txtCodigoCayman.setText(tblSerie.getValueAt(0, 15).toString());
            txtpotenciaMotor.setText(tblSerie.getValueAt(0, 16).toString());
            txtNroEjes.setText(tblSerie.getValueAt(0, 17).toString());
            txtPesoNeto.setText(tblSerie.getValueAt(0, 18).toString());
            txtCombustible.setText(tblSerie.getValueAt(0, 20).toString());
            txtDisentreejes.setText(tblSerie.getValueAt(0, 21).toString());
            txtNroPuertas.setText(tblSerie.getValueAt(0, 22).toString());
            txtAnioFabricacion.setText(tblSerie.getValueAt(0, 23).toString());
            txtCarroceria.setText(tblSerie.getValueAt(0, 24).toString());
            txtLongitud.setText(tblSerie.getValueAt(0, 25).toString());
            txtNroasientos.setText(tblSerie.getValueAt(0, 26).toString());
            txtAnioModelo.setText(tblSerie.getValueAt(0, 27).toString());
            txtFormulaRodante.setText(tblSerie.getValueAt(0, 28).toString());
            txtAncho.setText(tblSerie.getValueAt(0, 29).toString());
            txtNroPasajeros.setText(tblSerie.getValueAt(0, 30).toString());
            txtNroUnidad.setText(tblSerie.getValueAt(0, 31).toString());
            txtnroRuedas.setText(tblSerie.getValueAt(0, 32).toString());
            txtAltura.setText(tblSerie.getValueAt(0, 33).toString());
            txtNroCilindros.setText(tblSerie.getValueAt(0, 34).toString());

        } else {
            clsUtilidades.limpiartxt(pnlAdicionales);
            txtNroMotor.setText(txtNroSerie.getText());
        }
    }

    /**
     * Fills the fields from the series chosen in the F1 serial list: idserie comes from column 0,
     * model from 7, colour from 9, motor from 6, and column 1 goes to both chassis and serial.
     */
    private void LlenarSeries(String idserie) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where idserie='" + escaparSql(idserie) + "'");
        tblSeries = logProd.v_listar_series_productos(idProd);
        if (tblSeries.getRowCount() > 0) {
            this.idserie = tblSeries.getValueAt(0, 0).toString();
            txtModelo.setText(tblSeries.getValueAt(0, 7).toString());
            txtColor.setText(tblSeries.getValueAt(0, 9).toString());
            txtNroMotor.setText(tblSeries.getValueAt(0, 6).toString());
            // The chassis gets column 1 first; setting the serial from the same column right after
            // fires the mirror listener, which writes the same value into the chassis again.
            txtNroChasis.setText(tblSeries.getValueAt(0, 1).toString());
            txtNroSerie.setText(tblSeries.getValueAt(0, 1).toString());
        }
    }

    /**
     * Returns true when no row in the series view has this idserie, and false when one does; only
     * txtNroSerieFocusLost calls it.
     */
    private boolean ValidaSeries(String Serie) {
        boolean res = true;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where idserie='" + escaparSql(Serie) + "'");
        tblSeries = logProd.v_listar_series_productos(idProd);
        if (tblSeries.getRowCount() > 0) {
            res = false;
        }
        return res;
    }

    // duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escaparSql(String valor) {
        // A null value stays null, and string concatenation then writes the text null into the
        // condition.
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * F1 on the model field runs this. The first row of the procedures series view for the chosen
     * idserie fills colour, years, brand, model and the vehicle fields. The brand is set only when
     * column 42 is not null; every other column is read with toString directly.
     */
    private void getSeries(String idserie) {
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();

        IdProc.setCondicion(" where idserie='" + escaparSql(idserie) + "'");
        tblSeries = LogProc.V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProc);
        if (tblSeries.getRowCount() > 0) {
            // Stored in idSerie, not idserie, so the serial focus check still uses the value from
            // LlenarSeries.
            idSerie = tblSeries.getValueAt(0, 8).toString();

            System.err.println("nro de Serie : " + idSerie);
            txtColor.setText(tblSeries.getValueAt(0, 6).toString());
            txtAnioFabricacion.setText(tblSeries.getValueAt(0, 11).toString());
            txtAnioModelo.setText(tblSeries.getValueAt(0, 12).toString());
            if (tblSeries.getValueAt(0, 42) != null) {
                cboMarca.setSelectedValue(tblSeries.getValueAt(0, 42).toString());
            }

            txtModelo.setText(tblSeries.getValueAt(0, 9).toString());
            txtversion.setText(tblSeries.getValueAt(0, 14).toString());
            txtpotenciaMotor.setText(tblSeries.getValueAt(0, 15).toString());
            txtCombustible.setText(tblSeries.getValueAt(0, 16).toString());
            txtCarroceria.setText(tblSeries.getValueAt(0, 17).toString());
            txtFormulaRodante.setText(tblSeries.getValueAt(0, 18).toString());
            txtnroRuedas.setText(tblSeries.getValueAt(0, 20).toString());
            txtNroEjes.setText(tblSeries.getValueAt(0, 21).toString());
            txtLongitud.setText(tblSeries.getValueAt(0, 23).toString());
            txtAncho.setText(tblSeries.getValueAt(0, 24).toString());
            txtAltura.setText(tblSeries.getValueAt(0, 39).toString());
            txtPesoPruto.setText(tblSeries.getValueAt(0, 26).toString());
            txtPesoNeto.setText(tblSeries.getValueAt(0, 27).toString());
            txtCargaUtil.setText(tblSeries.getValueAt(0, 28).toString());
            txtNroasientos.setText(tblSeries.getValueAt(0, 29).toString());
            txtNroPasajeros.setText(tblSeries.getValueAt(0, 30).toString());
            txtNroCilindros.setText(tblSeries.getValueAt(0, 31).toString());
            txtCilindrada.setText(tblSeries.getValueAt(0, 32).toString());

        }
    }

    private void txtGarantiaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtGarantiaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter is the only trigger for the expiry calculation; typing without Enter leaves
            // the expiry field as it was.
            ObtenetVenceGarantia();
        }
    }//GEN-LAST:event_txtGarantiaKeyPressed

    private void txtNroCilindrosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroCilindrosKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCilindrada.requestFocus();
        }
    }//GEN-LAST:event_txtNroCilindrosKeyPressed

    private void txtModeloKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtModeloKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter looks up the typed model and fills the fields from an existing series of that
            // model.
            GetSeriesDatosseries(txtModelo.getText());
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            // The list dialog is modal, so setVisible blocks until it closes; the first element of
            // its data list is then taken as the chosen idserie.
            frmListaSeriesExistencias v = new frmListaSeriesExistencias(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getSeries(v.data.get(0).toString());

        }
    }//GEN-LAST:event_txtModeloKeyPressed

    private void txtCargaUtilKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCargaUtilKeyPressed
        // Enter on the last field of the additional panel submits, the same as clicking Grabar.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnAgregarActionPerformed(null);
        }
    }//GEN-LAST:event_txtCargaUtilKeyPressed

    private void txtCilindradaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCilindradaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCargaUtil.requestFocus();
        }

    }//GEN-LAST:event_txtCilindradaKeyPressed

    /**
     * F1 opens the serial list for this product; code and name go in as a two-element list, and
     * the chosen entry's first element goes to LlenarSeries once the modal list closes.
     */
    private void txtNroSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroSerieKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ArrayList data = new ArrayList<>();
            data.add(txtCodigo.getText());
            data.add(txtNomProd.getText());
            frmListadoSeries v = new frmListadoSeries(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            LlenarSeries(v.data.get(0).toString());
        }
    }//GEN-LAST:event_txtNroSerieKeyPressed

    /**
     * Standalone start: selects Nimbus when it is installed and opens the bare dialog on the event
     * thread; closing that window ends the JVM through System.exit.
     */
    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmIngSeries.class.getName()).log(Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmIngSeries dialog = new frmIngSeries(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Adds a listener that routes every document event of the given field to printIt; the
     * constructor uses it only on txtNroSerie.
     */
    private void setJTexFieldChanged(JTextField txt) {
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

    /**
     * Insert and remove events call txtChanged; CHANGE events, which report attribute changes
     * rather than text changes, do nothing.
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

    private void txtChanged() {
        // Copies the whole serial into the chassis field after each edit, so text typed into the
        // chassis is overwritten the next time the serial changes. It writes to another field's
        // document, which Swing allows while the serial's document is sending its event.
        txtNroChasis.setText(txtNroSerie.getText());

    }

    /**
     * JDialog calls this during its own construction, before this class's fields are set, so the
     * method uses no fields; the listener reaches frmIngSeries.this only when Escape is pressed.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                frmIngSeries.this.setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Escape acts from any focused component in the window and hides the dialog without
        // disposing it, just like the completion path in the add methods.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnEditar;
    /**
     * Raw combo whose model llenarMarca replaces with a ComboBoxDataModel; values are read through
     * cboMarca rather than through this component.
     */
    private javax.swing.JComboBox cmbMarca;
    private javax.swing.JButton jButton1;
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
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlAdicionales;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlListados;
    private javax.swing.JPanel pnlprincipal;
    /**
     * Shows the series of the current product and item; its selected row drives Editar through
     * column 2.
     */
    private javax.swing.JTable tblGridSeries;
    private javax.swing.JTextField txtAltura;
    private javax.swing.JTextField txtAncho;
    private javax.swing.JTextField txtAnioFabricacion;
    private javax.swing.JTextField txtAnioModelo;
    /**
     * Holds the required quantity from Datos[2]; every add method parses it to enforce the limit.
     */
    private javax.swing.JTextField txtCantidadSeries;
    private javax.swing.JTextField txtCargaUtil;
    private javax.swing.JTextField txtCarroceria;
    private javax.swing.JTextField txtCilindrada;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtCodigoCayman;
    private javax.swing.JTextField txtColor;
    private javax.swing.JTextField txtCombustible;
    private javax.swing.JTextField txtDisentreejes;
    private javax.swing.JTextField txtFechaVence;
    private javax.swing.JTextField txtFormulaRodante;
    private javax.swing.JTextField txtGarantia;
    /**
     * Shows how many series are entered; written as a double by the add methods and then as an int
     * by VerProductosSeries.
     */
    private javax.swing.JTextField txtIngresados;
    private javax.swing.JTextField txtLongitud;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtNomProd;
    private javax.swing.JTextField txtNroChasis;
    private javax.swing.JTextField txtNroCilindros;
    private javax.swing.JTextField txtNroEjes;
    private javax.swing.JTextField txtNroMotor;
    private javax.swing.JTextField txtNroPasajeros;
    private javax.swing.JTextField txtNroPuertas;
    /**
     * The serial field; its document listener keeps txtNroChasis in step with it, and
     * ValidarSeries checks its text against the database.
     */
    private javax.swing.JTextField txtNroSerie;
    private javax.swing.JTextField txtNroUnidad;
    private javax.swing.JTextField txtNroasientos;
    private javax.swing.JTextField txtPesoNeto;
    private javax.swing.JTextField txtPesoPruto;
    private javax.swing.JTextField txtTraccion;
    private javax.swing.JTextField txtnroRuedas;
    private javax.swing.JTextField txtpotenciaMotor;
    private javax.swing.JTextField txtversion;
    // End of variables declaration//GEN-END:variables
}
