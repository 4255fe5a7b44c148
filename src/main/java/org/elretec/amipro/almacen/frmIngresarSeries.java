/*
 * Swing dialog for entering, editing and deactivating series records (VIN, serial and engine
 * numbers, color, years, dimensions and weights) for one product line, written straight into the
 * series table model owned by one of five parent forms. The constructor reads the product and
 * document data from a string array, builds the grid, loads brands in the background and lists the
 * parent rows for this product and unit. The Grabar button routes through flag: 0 appends a new
 * 42-column row after blank, list, database and quantity checks, and 1 writes the fields back into
 * the parent row that Editar loaded. Every change ends by rebuilding the grid, which also
 * recomputes the static Index used as the next row Id and refreshes the Ingresado count. Rows are
 * never removed from the parent; Quitar and Activar switch column 40 between "I" and "A".
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.compras.frmComprobanteCompras;
import org.elretec.amipro.listados.frmListaSeriesExistencias;
import org.elretec.amipro.rendersTables.RenderSeries;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmIngSaldosIniciales;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.brarezo.almacen.frmNotaIngreso;

import utils.ModelClass;

/**
 * Everything runs on the event thread except the brand query in llenarMarca. Methods pass values
 * through the fields below rather than as parameters, so the order in which handlers set
 * op_ing_serie, flag, indice_actualiza and Index matters.
 */
public class frmIngresarSeries extends javax.swing.JDialog {

    IdConfiguracion IdConf;
    LogConfiguracion LogConf;
    ListTableModel tblConfig;
    /**
     * Overwritten by both getSeries variants and by ValidarSeries, so it only ever holds the
     * result of whichever query ran last.
     */
    ListTableModel tblSeries;
    DefaultTableModel modelSeries;
    ManejadorTecla manejador = new ManejadorTecla();
    IdMarca idMarca;
    LogMarca logMarca;
    IdProducto idProd;
    LogProducto logProd;
    ListTableModel tblMarca;
    /**
     * Built in llenarMarca's done() on the event thread and null until then. Editar, both
     * getSeries methods, AgregarDatos and ActualizarSeries all call it, so they depend on the
     * brand load having finished.
     */
    ComboBoxDataModel cboMarca;
    /**
     * Copied from Datos in the constructor and stored unchanged in every row this dialog appends:
     * idCompra in column 1, idmes in column 2, anio in column 3, fecha_com in column 8 and idalm
     * in column 39.
     */
    String idCompra, anio, idmes, fecha_com, idalm;
    /**
     * 0 means the next Grabar press appends a new row, and 1 means it overwrites row
     * indice_actualiza. Editar sets 1 only after the product code and unit match. AgregarDatos,
     * operacionesSeries and Limpiar set it back to 0.
     */
    int flag = 0;
    /**
     * Item is stored in column 10 of each new row. idunimed goes in column 11 and, together with
     * the product code, decides which parent rows this dialog lists, counts and lets Editar load.
     */
    String idserie, Item, idunimed;
    /**
     * Parent-model row index of the record being edited. Editar takes it from the grid's Id column
     * (index 7), and ActualizarSeries later writes to that row.
     */
    int indice_actualiza;
    String serieDoc, tipDoc, NroDoc;
    /**
     * Set once in the constructor from Datos[16]. Every method that reads or writes parent rows
     * branches on it.
     */
    int op_ing_serie = 0;
    private LogInventarios LogInv;
    private IdGuiaremision IdG;
    String idInvInicial;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Set by both getSeries methods from column 8 of the first result row.
     */
    private String idSerie;
    /**
     * Eight-column grid model built by CabeceraSeries. VerProductosSeries clears and refills it
     * from the parent model on every call, so lasting changes must go to the parent model, not
     * here.
     */
    ModelClass ModelSeries;

    public frmIngresarSeries(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

    }
    /**
     * Product code from Datos[0]. It is passed as the only element of the list handed to
     * frmListaSeriesExistencias when F1 is pressed in the model field.
     */
    String cod_producto;

    /**
     * Datos entries read here are: 0 product code, 1 product name, 2 required count, 3 year, 4
     * month, 5 purchase id, 6 date, 7 item, 8 unit, 9 to 11 document series, number and type, 15
     * warehouse, and 16 the parent selector. Entries 12 to 14 are not read. An array shorter than
     * 17 throws ArrayIndexOutOfBoundsException.
     */
    public frmIngresarSeries(java.awt.Frame parent, boolean modal, DefaultTableModel tbl, String[] Datos) {
        super(parent, modal);
        initComponents();
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/Info.png")).getImage());
        // Must run before VerProductosSeries, which clears and fills ModelSeries, and before any
        // handler reads selected grid rows.
        CabeceraSeries();
        System.err.println("Codigo del producto : " + Datos[0]);
        cod_producto = Datos[0];
        txtCodigo.setText(Datos[0]);
        txtNomProd.setText(Datos[1]);
        // txtRequerido holds the quantity that Grabar and ActivarItem compare against. It must
        // parse as a double, or those comparisons throw NumberFormatException.
        txtRequerido.setText(Datos[2]);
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
        // Datos[16] picks which parent form's series model this dialog reads and writes. 1 is
        // frmComprobanteCompras, 2 is frmIngInventarioIniciales, 3 is frmIngSaldosIniciales, 4 is
        // frmOtrosIngresos and 5 is frmNotaIngreso. Any other value makes every branch a no-op. A
        // non-numeric value throws NumberFormatException here.
        op_ing_serie = Integer.valueOf(Datos[16]);
        txtNroSerie.requestFocusInWindow();
        // Only the local parameter is reassigned, so the caller's model is not changed. The dialog
        // reads and writes parent rows through getModeloSeries() instead.
        tbl = new DefaultTableModel();
        // Starts the brand query on a worker thread and returns at once. The combo keeps its
        // placeholder items until done() installs cboMarca.
        llenarMarca();
        // Needs op_ing_serie, txtCodigo and idunimed already set. It lists the parent rows for
        // this product and unit, sets the static Index to the next Id and fills txtIngresados.
        VerProductosSeries();
        // Every child of tblCabecera, including labels and the brand combo, gets the same
        // listener. Teclas and ValidaTxt then act only on the sources they name, so other
        // components ignore these keys.
        Component componentes[] = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }

                @Override
                public void keyTyped(KeyEvent evt) {
                    ValidaTxt(evt);
                }

            });
        }
        // From here on, any insert or removal in the VIN field overwrites the serial field with
        // the VIN text (see txtChanged).
        setJTexFieldChanged(txtNroVin);
        // The dialog opens with all header fields and all three buttons disabled. Nuevo enables
        // the fields and Grabar; a grid click enables Editar and Quitar.
        Habilitar(false, false);
    }

    /**
     * Runs on keyTyped for every header component. Once a field's text already has the limit
     * length, consuming the event stops the typed character from being inserted. The limits are 25
     * characters for VIN, serial and engine number, 16 for color, and 4 for each year field. Keys
     * typed in other fields pass through unchanged.
     */
    private void ValidaTxt(KeyEvent evt) {

        if (evt.getSource() == txtNroVin) {
            // A field holding 24 characters still accepts one more, reaching 25. The next typed
            // key is then consumed.
            if (txtNroVin.getText().length() == 25) {
                evt.consume();
            }
        }
        if (evt.getSource() == txtNroSerie) {
            if (txtNroSerie.getText().length() == 25) {
                evt.consume();
            }
        }
        if (evt.getSource() == txtNroMotor) {
            if (txtNroMotor.getText().length() == 25) {
                evt.consume();
            }
        }
        if (evt.getSource() == txtColor) {
            if (txtColor.getText().length() == 16) {
                evt.consume();
            }
        }
        if (evt.getSource() == txtAnioModelo) {
            if (txtAnioModelo.getText().length() == 4) {
                evt.consume();
            }
        }
        if (evt.getSource() == txtAniofabricacion) {
            if (txtAniofabricacion.getText().length() == 4) {
                evt.consume();
            }
        }

    }

    /**
     * est controls both the enabled state of tblCabecera's inputs (through
     * clsUtilidades.Habilitartxt) and the Grabar button, so saving is only possible while the
     * fields are editable. btn controls Editar and Quitar.
     */
    private void Habilitar(boolean est, boolean btn) {
        clsUtilidades.Habilitartxt(tblCabecera, est);
        btnEditar.setEnabled(btn);
        btnEliminar.setEnabled(btn);
        btnGrabar.setEnabled(est);
    }

    /**
     * Loads the parent row behind the selected grid row into the header fields. The grid's column
     * 7 holds the row's Id, which doubles as its index in the parent model, so indice_actualiza is
     * that index rather than the grid position. Fields are filled only when column 0 matches
     * txtCodigo and column 11 matches idunimed, and only then does flag become 1. With no
     * selection getSelectedRow() returns -1 and getValueAt fails, so this must run after a grid
     * row is chosen.
     */
    private void Editar() {
        if (op_ing_serie == 1) {
            // Integer.valueOf needs the Id cell to hold a plain integer. AgregarDatos stores the
            // static Index there, so for example Id 3 points at parent row 3.
            indice_actualiza = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
            System.err.println("Data : " + indice_actualiza);
            if (txtCodigo.getText().trim().equals(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 0).toString().trim())) {
                System.err.println("Ingreso 1");
                // Both sides are trimmed but the comparison is case-sensitive, unlike
                // VerProductosSeries for parents 2 to 5, which ignores case.
                if (idunimed.trim().equals(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 11).toString().trim())) {
                    System.err.println("Ingreso 2");
                    txtNroSerie.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 4).toString());
                    // flag is set before the remaining fields are filled, so the next Grabar press
                    // updates this row instead of appending a new one.
                    flag = 1;
                    // Needs cboMarca, which exists only after the brand worker's done() has run.
                    cboMarca.setSelectedValue(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 6).toString());
                    txtModelo.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 5).toString());
                    txtColor.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 7).toString());
                    // txtNroVin is set after txtNroSerie, and its document listener then copies
                    // the VIN into txtNroSerie. As a result, the serial field ends up holding
                    // column 12's text rather than column 4's.
                    txtNroVin.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 12).toString());
                    txtVersion.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 13).toString());
                    txtPesobruto.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 15).toString());
                    txtPotenciaMotor.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 17).toString());
                    txtNroEjes.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 18).toString());

                    txtPesoNeto.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 19).toString());
                    txtNroMotor.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 20).toString());
                    txtCombustible.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 21).toString());
                    txtAniofabricacion.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 24).toString());
                    txtCarroceria.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 25).toString());
                    txtLongitud.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 26).toString());
                    txtNroAsientos.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 27).toString());
                    txtAnioModelo.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 28).toString());
                    txtForrodante.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 29).toString());
                    txtAncho.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 30).toString());
                    txtNroPasajeros.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 31).toString());
                    txtNroruedas.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 33).toString());
                    txtAltura.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 34).toString());
                    txtNroCilindros.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 35).toString());
                    txtCilindrada.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 37).toString());
                    txtCargautil.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 38).toString());
                    // Column 16 (category class) is read last. Columns 22, 23, 32 and 36, which
                    // AgregarDatos stores as blanks, have no field and are skipped.
                    txtCatClase.setText(frmComprobanteCompras.getModeloSeries().getValueAt(indice_actualiza, 16).toString());
                }
            }
        }
        // This branch and the three below repeat the parent-1 mapping column for column against
        // their own parent model, so any column change must be made in all five.
        if (op_ing_serie == 2) {
            indice_actualiza = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
            System.err.println("Data : " + indice_actualiza);
            if (txtCodigo.getText().trim().equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 0).toString().trim())) {
                System.err.println("Ingreso 1");
                if (idunimed.trim().equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 11).toString().trim())) {
                    System.err.println("Ingreso 2");
                    txtNroSerie.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 4).toString());
                    flag = 1;
                    cboMarca.setSelectedValue(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 6).toString());
                    txtModelo.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 5).toString());
                    txtColor.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 7).toString());
                    txtNroVin.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 12).toString());
                    txtVersion.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 13).toString());
                    txtPesobruto.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 15).toString());
                    txtPotenciaMotor.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 17).toString());
                    txtNroEjes.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 18).toString());

                    txtPesoNeto.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 19).toString());
                    txtNroMotor.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 20).toString());
                    txtCombustible.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 21).toString());
                    txtAniofabricacion.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 24).toString());
                    txtCarroceria.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 25).toString());
                    txtLongitud.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 26).toString());
                    txtNroAsientos.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 27).toString());
                    txtAnioModelo.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 28).toString());
                    txtForrodante.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 29).toString());
                    txtAncho.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 30).toString());
                    txtNroPasajeros.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 31).toString());
                    txtNroruedas.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 33).toString());
                    txtAltura.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 34).toString());
                    txtNroCilindros.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 35).toString());
                    txtCilindrada.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 37).toString());
                    txtCargautil.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 38).toString());
                    txtCatClase.setText(frmIngInventarioIniciales.getModeloSeries().getValueAt(indice_actualiza, 16).toString());

                }
            }
        }
        if (op_ing_serie == 3) {
            indice_actualiza = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
            System.err.println("Data : " + indice_actualiza);
            if (txtCodigo.getText().trim().equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 0).toString().trim())) {
                System.err.println("Ingreso 1");
                if (idunimed.trim().equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 11).toString().trim())) {
                    System.err.println("Ingreso 2");
                    txtNroSerie.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 4).toString());
                    flag = 1;
                    cboMarca.setSelectedValue(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 6).toString());
                    txtModelo.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 5).toString());
                    txtColor.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 7).toString());
                    txtNroVin.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 12).toString());
                    txtVersion.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 13).toString());
                    txtPesobruto.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 15).toString());
                    txtPotenciaMotor.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 17).toString());
                    txtNroEjes.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 18).toString());

                    txtPesoNeto.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 19).toString());
                    txtNroMotor.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 20).toString());
                    txtCombustible.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 21).toString());
                    txtAniofabricacion.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 24).toString());
                    txtCarroceria.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 25).toString());
                    txtLongitud.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 26).toString());
                    txtNroAsientos.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 27).toString());
                    txtAnioModelo.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 28).toString());
                    txtForrodante.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 29).toString());
                    txtAncho.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 30).toString());
                    txtNroPasajeros.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 31).toString());
                    txtNroruedas.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 33).toString());
                    txtAltura.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 34).toString());
                    txtNroCilindros.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 35).toString());
                    txtCilindrada.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 37).toString());
                    txtCargautil.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 38).toString());
                    txtCatClase.setText(frmIngSaldosIniciales.getModeloSeries().getValueAt(indice_actualiza, 16).toString());

                }
            }
        }
        if (op_ing_serie == 4) {
            indice_actualiza = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
            System.err.println("Data : " + indice_actualiza);
            if (txtCodigo.getText().trim().equals(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 0).toString().trim())) {
                System.err.println("Ingreso 1");
                if (idunimed.trim().equals(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 11).toString().trim())) {
                    System.err.println("Ingreso 2");
                    txtNroSerie.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 4).toString());
                    flag = 1;
                    cboMarca.setSelectedValue(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 6).toString());
                    txtModelo.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 5).toString());
                    txtColor.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 7).toString());
                    txtNroVin.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 12).toString());
                    txtVersion.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 13).toString());
                    txtPesobruto.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 15).toString());
                    txtPotenciaMotor.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 17).toString());
                    txtNroEjes.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 18).toString());

                    txtPesoNeto.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 19).toString());
                    txtNroMotor.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 20).toString());
                    txtCombustible.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 21).toString());
                    txtAniofabricacion.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 24).toString());
                    txtCarroceria.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 25).toString());
                    txtLongitud.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 26).toString());
                    txtNroAsientos.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 27).toString());
                    txtAnioModelo.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 28).toString());
                    txtForrodante.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 29).toString());
                    txtAncho.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 30).toString());
                    txtNroPasajeros.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 31).toString());
                    txtNroruedas.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 33).toString());
                    txtAltura.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 34).toString());
                    txtNroCilindros.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 35).toString());
                    txtCilindrada.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 37).toString());
                    txtCargautil.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 38).toString());
                    txtCatClase.setText(frmOtrosIngresos.getModeloSeries().getValueAt(indice_actualiza, 16).toString());

                }
            }
        }
        if (op_ing_serie == 5) {
            indice_actualiza = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
            System.err.println("Data : " + indice_actualiza);
            if (txtCodigo.getText().trim().equals(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 0).toString().trim())) {
                System.err.println("Ingreso 1");
                if (idunimed.trim().equals(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 11).toString().trim())) {
                    System.err.println("Ingreso 2");
                    txtNroSerie.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 4).toString());
                    flag = 1;
                    cboMarca.setSelectedValue(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 6).toString());
                    txtModelo.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 5).toString());
                    txtColor.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 7).toString());
                    txtNroVin.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 12).toString());
                    txtVersion.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 13).toString());
                    txtPesobruto.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 15).toString());
                    txtPotenciaMotor.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 17).toString());
                    txtNroEjes.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 18).toString());

                    txtPesoNeto.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 19).toString());
                    txtNroMotor.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 20).toString());
                    txtCombustible.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 21).toString());
                    txtAniofabricacion.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 24).toString());
                    txtCarroceria.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 25).toString());
                    txtLongitud.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 26).toString());
                    txtNroAsientos.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 27).toString());
                    txtAnioModelo.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 28).toString());
                    txtForrodante.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 29).toString());
                    txtAncho.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 30).toString());
                    txtNroPasajeros.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 31).toString());
                    txtNroruedas.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 33).toString());
                    txtAltura.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 34).toString());
                    txtNroCilindros.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 35).toString());
                    txtCilindrada.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 37).toString());
                    txtCargautil.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 38).toString());
                    txtCatClase.setText(frmNotaIngreso.getModeloSeries().getValueAt(indice_actualiza, 16).toString());

                }
            }
        }
        // Focus goes to the VIN field whether or not a row matched, so editing starts at the top
        // of the field chain.
        txtNroVin.requestFocus();
    }

    /**
     * Moves focus along a fixed chain: Enter or Down goes forward, Up goes back, and each target's
     * text is selected so typing replaces it. The forward order is VIN, serial, engine, color,
     * build year, model year, category, brand, model, version, power, fuel, body, wheel formula,
     * wheels, axles, length, width, height, gross weight, net weight, payload, seats, passengers,
     * cylinders and displacement. Enter on displacement and Up on VIN do nothing.
     */
    private void Teclas(KeyEvent evt) {
        // txtNroVin also has txtNroVinKeyPressed, so Enter there both runs the database serial
        // check and moves focus to txtNroSerie.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtNroVin) {
                txtNroSerie.requestFocus();
                txtNroSerie.selectAll();
            }
            if (evt.getSource() == txtNroSerie) {
                txtNroMotor.requestFocus();
                txtNroMotor.selectAll();
            }
            if (evt.getSource() == txtNroMotor) {
                txtColor.requestFocus();
                txtColor.selectAll();
            }
            if (evt.getSource() == txtColor) {
                txtAniofabricacion.requestFocus();
                txtAniofabricacion.selectAll();
            }
            if (evt.getSource() == txtAniofabricacion) {
                txtAnioModelo.requestFocus();
                txtAnioModelo.selectAll();
            }
            if (evt.getSource() == txtAnioModelo) {
                txtCatClase.requestFocus();
                txtCatClase.selectAll();
            }
            if (evt.getSource() == txtCatClase) {
                // A combo has no selectAll, so only the focus moves. Enter on the combo then
                // continues to txtModelo.
                cmbMarca.requestFocus();
            }
            if (evt.getSource() == cmbMarca) {
                txtModelo.requestFocus();
                txtModelo.selectAll();
            }
            if (evt.getSource() == txtModelo) {
                txtVersion.requestFocus();
                txtVersion.selectAll();
            }
            if (evt.getSource() == txtVersion) {
                txtPotenciaMotor.requestFocus();
                txtPotenciaMotor.selectAll();
            }
            if (evt.getSource() == txtPotenciaMotor) {
                txtCombustible.requestFocus();
                txtCombustible.selectAll();
            }
            if (evt.getSource() == txtCombustible) {
                txtCarroceria.requestFocus();
                txtCarroceria.selectAll();
            }
            if (evt.getSource() == txtCarroceria) {
                txtForrodante.requestFocus();
                txtForrodante.selectAll();
            }
            if (evt.getSource() == txtForrodante) {
                txtNroruedas.requestFocus();
                txtNroruedas.selectAll();
            }
            if (evt.getSource() == txtNroruedas) {
                txtNroEjes.requestFocus();
                txtNroEjes.selectAll();
            }
            if (evt.getSource() == txtNroEjes) {
                txtLongitud.requestFocus();
                txtLongitud.selectAll();
            }
            if (evt.getSource() == txtLongitud) {
                txtAncho.requestFocus();
                txtAncho.selectAll();
            }
            if (evt.getSource() == txtAncho) {
                txtAltura.requestFocus();
                txtAltura.selectAll();
            }
            if (evt.getSource() == txtAltura) {
                txtPesobruto.requestFocus();
                txtPesobruto.selectAll();
            }
            if (evt.getSource() == txtPesobruto) {
                txtPesoNeto.requestFocus();
                txtPesoNeto.selectAll();
            }
            if (evt.getSource() == txtPesoNeto) {
                txtCargautil.requestFocus();
                txtCargautil.selectAll();
            }
            if (evt.getSource() == txtCargautil) {
                txtNroAsientos.requestFocus();
                txtNroAsientos.selectAll();
            }
            if (evt.getSource() == txtNroAsientos) {
                txtNroPasajeros.requestFocus();
                txtNroPasajeros.selectAll();
            }
            if (evt.getSource() == txtNroPasajeros) {
                txtNroCilindros.requestFocus();
                txtNroCilindros.selectAll();
            }
            if (evt.getSource() == txtNroCilindros) {
                txtCilindrada.requestFocus();
                txtCilindrada.selectAll();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtNroSerie) {
                txtNroVin.requestFocus();
                txtNroVin.selectAll();
            }
            if (evt.getSource() == txtNroMotor) {
                txtNroSerie.requestFocus();
                txtNroSerie.selectAll();
            }
            if (evt.getSource() == txtColor) {
                txtNroMotor.requestFocus();
                txtNroMotor.selectAll();
            }
            if (evt.getSource() == txtAniofabricacion) {
                txtColor.requestFocus();
                txtColor.selectAll();
            }
            if (evt.getSource() == txtAnioModelo) {
                txtAniofabricacion.requestFocus();
                txtAniofabricacion.selectAll();
            }
            if (evt.getSource() == txtCatClase) {
                txtAnioModelo.requestFocus();
                txtAnioModelo.selectAll();
            }
            if (evt.getSource() == cmbMarca) {
                txtCatClase.requestFocus();
                txtCatClase.selectAll();
            }
            if (evt.getSource() == txtModelo) {
                txtNroSerie.selectAll();
                cmbMarca.requestFocus();
            }
            if (evt.getSource() == txtVersion) {
                txtModelo.requestFocus();
                txtModelo.selectAll();
            }
            if (evt.getSource() == txtPotenciaMotor) {
                txtVersion.requestFocus();
                txtVersion.selectAll();
            }
            if (evt.getSource() == txtCombustible) {
                txtPotenciaMotor.requestFocus();
                txtPotenciaMotor.selectAll();
            }
            if (evt.getSource() == txtCarroceria) {
                txtCombustible.requestFocus();
                txtCombustible.selectAll();
            }
            if (evt.getSource() == txtForrodante) {
                txtCarroceria.requestFocus();
                txtCarroceria.selectAll();
            }
            if (evt.getSource() == txtNroruedas) {
                txtForrodante.requestFocus();
                txtForrodante.selectAll();
            }
            if (evt.getSource() == txtNroEjes) {
                txtNroruedas.requestFocus();
                txtNroruedas.selectAll();
            }
            if (evt.getSource() == txtLongitud) {
                txtNroEjes.requestFocus();
                txtNroEjes.selectAll();
            }
            if (evt.getSource() == txtAncho) {
                txtLongitud.requestFocus();
                txtLongitud.selectAll();
            }
            if (evt.getSource() == txtAltura) {
                txtAncho.requestFocus();
                txtAncho.selectAll();
            }
            if (evt.getSource() == txtPesobruto) {
                txtAltura.requestFocus();
                txtAltura.selectAll();
            }
            if (evt.getSource() == txtPesoNeto) {
                txtPesobruto.requestFocus();
                txtPesobruto.selectAll();
            }
            if (evt.getSource() == txtCargautil) {
                txtPesoNeto.requestFocus();
                txtPesoNeto.selectAll();
            }
            if (evt.getSource() == txtNroAsientos) {
                txtCargautil.requestFocus();
                txtCargautil.selectAll();
            }
            if (evt.getSource() == txtNroPasajeros) {
                txtNroAsientos.requestFocus();
                txtNroAsientos.selectAll();
            }
            if (evt.getSource() == txtNroCilindros) {
                txtNroPasajeros.requestFocus();
                txtNroPasajeros.selectAll();
            }
            if (evt.getSource() == txtCilindrada) {
                txtNroCilindros.requestFocus();
                txtNroCilindros.selectAll();
            }
        }
    }

    /**
     * Looks up one series record and loads it into every header field. form 1 filters by invoice,
     * product and unit; form 2 treats idfac as the series id; any other value sets no condition
     * before the query. Quotes in each value are doubled so they stay inside the SQL string
     * literal, e.g. O'Neil becomes O''Neil. Only the first result row is used, and an empty result
     * leaves the fields unchanged.
     */
    private void getSeries(String idfac, String idproducto, String idUni, int form) {

        // New logic and condition objects for each lookup, so no condition from an earlier query
        // carries over.
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        if (form == 1) {
            IdProc.setCondicion(" where idfacturacion='" + idfac.replace("'", "''") + "' and idproducto='" + idproducto.replace("'", "''") + "' and idunimed='" + idUni.replace("'", "''") + "'");
        } else if (form == 2) {
            IdProc.setCondicion(" where idserie='" + idfac.replace("'", "''") + "'");
        }
        tblSeries = LogProc.V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProc);

        if (tblSeries.getRowCount() > 0) {
            // Result columns read here: 8 series id, 5 VIN, 7 serial, 4 engine, 6 color, 11 and 12
            // the two years, 42 brand, 9 model, 14 to 18 version through wheel formula, 20 and 21
            // wheels and axles, 23 and 24 length and width, 39 height, 26 to 32 gross weight
            // through displacement, and 43 category.
            idSerie = tblSeries.getValueAt(0, 8).toString();
            System.err.println("nro de Serie : " + idSerie);
            // The VIN must be set first. Its listener copies it into txtNroSerie, and the next
            // line then overwrites the serial with column 7. Swapping these two lines would leave
            // the serial equal to the VIN.
            txtNroVin.setText(tblSeries.getValueAt(0, 5).toString());
            txtNroSerie.setText(tblSeries.getValueAt(0, 7).toString());
            txtNroMotor.setText(tblSeries.getValueAt(0, 4).toString());
            txtColor.setText(tblSeries.getValueAt(0, 6).toString());
            txtAniofabricacion.setText(tblSeries.getValueAt(0, 11).toString());
            txtAnioModelo.setText(tblSeries.getValueAt(0, 12).toString());
            // Cleared here and refilled from column 43 at the end of the block.
            txtCatClase.setText("");
            // Only the brand cell is checked for null. A null in any other cell read here throws
            // on toString().
            if (tblSeries.getValueAt(0, 42) != null) {
                cboMarca.setSelectedValue(tblSeries.getValueAt(0, 42).toString());
            }
            txtModelo.setText(tblSeries.getValueAt(0, 9).toString());

            txtVersion.setText(tblSeries.getValueAt(0, 14).toString());
            txtPotenciaMotor.setText(tblSeries.getValueAt(0, 15).toString());
            txtCombustible.setText(tblSeries.getValueAt(0, 16).toString());
            txtCarroceria.setText(tblSeries.getValueAt(0, 17).toString());
            txtForrodante.setText(tblSeries.getValueAt(0, 18).toString());
            txtNroruedas.setText(tblSeries.getValueAt(0, 20).toString());
            txtNroEjes.setText(tblSeries.getValueAt(0, 21).toString());
            txtLongitud.setText(tblSeries.getValueAt(0, 23).toString());
            txtAncho.setText(tblSeries.getValueAt(0, 24).toString());
            txtAltura.setText(tblSeries.getValueAt(0, 39).toString());
            txtPesobruto.setText(tblSeries.getValueAt(0, 26).toString());
            txtPesoNeto.setText(tblSeries.getValueAt(0, 27).toString());
            txtCargautil.setText(tblSeries.getValueAt(0, 28).toString());
            txtNroAsientos.setText(tblSeries.getValueAt(0, 29).toString());
            txtNroPasajeros.setText(tblSeries.getValueAt(0, 30).toString());
            txtNroCilindros.setText(tblSeries.getValueAt(0, 31).toString());
            txtCilindrada.setText(tblSeries.getValueAt(0, 32).toString());
            txtCatClase.setText(tblSeries.getValueAt(0, 43).toString());
        }
    }

    /**
     * Returns true only when serial, model, brand, color and VIN are all filled, checked in that
     * order. The first failure ends the chain and shows no message, so a Grabar press then only
     * refreshes the grid. The other header fields may be left blank.
     */
    private boolean ValidarDatosVacios() {
        boolean res = false;

        if (clsUtilidades.isNotBlank(txtNroSerie) == false) {
            res = false;
        } else if (clsUtilidades.isNotBlank(txtModelo) == false) {
            res = false;
        } else if (clsUtilidades.ValidarCombo(cmbMarca) == false) {
            res = false;
        } else if (clsUtilidades.isNotBlank(txtColor) == false) {
            res = false;
        } else if (clsUtilidades.isNotBlank(txtNroVin) == false) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Returns true when the database has no series whose trimmed, upper-cased nroserie equals the
     * trimmed, upper-cased serial field; for example, typing " ab-12 " matches a stored "AB-12 ".
     * It searches the whole series table through ListSeriesProductos, not just this product, and
     * replaces tblSeries with the result.
     */
    private boolean ValidarSeries() {
        boolean res = true;

        idProd = new IdProducto();
        logProd = new LogProducto();

        // Quotes are doubled so the typed serial stays inside the SQL string literal.
        idProd.setCondicion(" where  trim(UPPER(nroserie)) ='" + txtNroSerie.getText().trim().toUpperCase().replace("'", "''") + "'");
        tblSeries = logProd.ListSeriesProductos(idProd);
        if (tblSeries.getRowCount() > 0) {
            res = false;
        }
        return res;
    }

    /**
     * Returns true when any row of the chosen parent model already holds this serial in column 4,
     * whatever its product, unit or state, so a row marked "I" still blocks reusing its serial.
     * The match is exact: case and surrounding spaces count, unlike ValidarSeries. The loop keeps
     * scanning after a match without changing the result.
     */
    private boolean ValidarExistenciaSereies() {
        boolean std = false;

        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = true;
                }
            }
        }
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = true;
                }
            }
        }

        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = true;
                }
            }
        }
        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = true;
                }
            }
        }
        if (op_ing_serie == 5) {
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                if (frmNotaIngreso.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = true;
                }
            }
        }

        return std;
    }

    /**
     * Next row Id, shared by every instance because it is static. VerProductosSeries sets it just
     * before each add to the last parent row's Id plus one, or to 0 for an empty model. An
     * appended row's Id therefore equals its row index as long as the parent's Ids run 0, 1, 2 in
     * row order; for example, Ids 0 to 2 give Index 3, and the new row lands at index 3.
     */
    static int Index = 0;

    /**
     * Appends a new series after four checks in order: required fields filled, serial not already
     * in the parent list, serial not in the database, and fewer entered than required. For the
     * last check, Ingresado 2.0 with Requerido 3 lets the row in, while 3.0 with 3 shows the
     * totals message. Whatever the outcome, the grid is rebuilt at the end, which recounts
     * Ingresado and moves Index past any new row.
     */
    private void Grabar() {
        System.err.println("Nivel 01");
        if (ValidarDatosVacios()) {
            System.err.println("Nivel 02");
            if (ValidarExistenciaSereies() == false) {
                System.err.println("Nivel 03");
                if (ValidarSeries()) {
                    System.err.println("Nivel 04");
                    // txtIngresados holds text such as "2.0", written by contarIngresados, which
                    // Double.valueOf parses. A blank or non-numeric Requerido throws
                    // NumberFormatException here.
                    if (Double.valueOf(txtIngresados.getText()) < Double.valueOf(txtRequerido.getText())) {
                        System.err.println("Nivel 05");
                        AgregarDatos();
                    } else {
                        JOptionPane.showMessageDialog(this, "Las series requeridas se han ingresados en su totalidad", "Alerta", JOptionPane.ERROR_MESSAGE);

                    }

                } else {
                    JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA HA \n"
                            + "SIDO INGRESADO AL SISTEMA", "INFORMACIÓN DEL SISTEMA",
                            JOptionPane.INFORMATION_MESSAGE,
                            new ImageIcon(getClass().getResource("/resources/alerta.png")));

                    txtNroSerie.requestFocus();
                }
            } else {
                JOptionPane.showMessageDialog(this, "El elemento seleccionado ya esta en la lista", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        }
        // Runs even when a check failed, so the grid always reflects the parent model after the
        // press.
        VerProductosSeries();

    }

    /**
     * Appends one 42-value row to the parent model chosen by op_ing_serie. Layout: 0 product, 1
     * purchase id, 2 month, 3 year, 4 serial, 5 model, 6 brand, 7 color, 8 date, 9 blank, 10 item,
     * 11 unit, 12 VIN, 13 version, 15 gross weight, 16 category, 17 power, 18 axles, 19 net
     * weight, 20 engine, 21 fuel, 24 build year, 25 body, 26 length, 27 seats, 28 model year, 29
     * wheel formula, 30 width, 31 passengers, 33 wheels, 34 height, 35 cylinders, 37 displacement,
     * 38 payload, 39 warehouse, 40 state "A", 41 Id. Columns 14, 22, 23, 32 and 36 hold empty
     * strings.
     */
    private void AgregarDatos() {
        if (op_ing_serie == 1) {
            System.err.println("  ****** :  " + fecha_com);
            // Column 9 is an empty string for parents 1 and 3 but null for parents 2, 4 and 5, so
            // code reading that column must handle both.
            frmComprobanteCompras.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio,
                txtNroSerie.getText(), txtModelo.getText(), cboMarca.getSelectedValue(), txtColor.getText(),
                fecha_com, "", Item, idunimed, txtNroVin.getText(), txtVersion.getText(), "",
                txtPesobruto.getText(), txtCatClase.getText(), txtPotenciaMotor.getText(), txtNroEjes.getText(),
                txtPesoNeto.getText(), txtNroMotor.getText(), txtCombustible.getText(), "", "",
                txtAniofabricacion.getText(), txtCarroceria.getText(), txtLongitud.getText(), txtNroAsientos.getText(),
                txtAnioModelo.getText(), txtForrodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(),
                "", txtNroruedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                txtCargautil.getText(), idalm, "A", Index});
            // Resetting flag keeps the next Grabar press in add mode. Index is not advanced here;
            // the VerProductosSeries call at the end of Grabar recomputes it from the new last
            // row.
            flag = 0;
            System.err.println("Terminando Inserccion :");
            txtNroSerie.requestFocus();
        }
        if (op_ing_serie == 2) {
            frmIngInventarioIniciales.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio,
                txtNroSerie.getText(), txtModelo.getText(), cboMarca.getSelectedValue(), txtColor.getText(),
                fecha_com, null, Item, idunimed, txtNroVin.getText(), txtVersion.getText(), "",
                txtPesobruto.getText(), txtCatClase.getText(), txtPotenciaMotor.getText(), txtNroEjes.getText(),
                txtPesoNeto.getText(), txtNroMotor.getText(), txtCombustible.getText(), "", "",
                txtAniofabricacion.getText(), txtCarroceria.getText(), txtLongitud.getText(), txtNroAsientos.getText(),
                txtAnioModelo.getText(), txtForrodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(),
                "", txtNroruedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                txtCargautil.getText(), idalm, "A", Index});
            flag = 0;
            txtNroSerie.requestFocus();
        }

        if (op_ing_serie == 3) {
            frmIngSaldosIniciales.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio,
                txtNroSerie.getText(), txtModelo.getText(), cboMarca.getSelectedValue(), txtColor.getText(),
                fecha_com, "", Item, idunimed, txtNroVin.getText(), txtVersion.getText(), "",
                txtPesobruto.getText(), txtCatClase.getText(), txtPotenciaMotor.getText(), txtNroEjes.getText(),
                txtPesoNeto.getText(), txtNroMotor.getText(), txtCombustible.getText(), "", "",
                txtAniofabricacion.getText(), txtCarroceria.getText(), txtLongitud.getText(), txtNroAsientos.getText(),
                txtAnioModelo.getText(), txtForrodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(),
                "", txtNroruedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                txtCargautil.getText(), idalm,"A",Index});
            flag = 0;
            System.err.println("Terminando Inserccion :");
            txtNroSerie.requestFocus();
        }
        if (op_ing_serie == 4) {
            frmOtrosIngresos.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio,
                txtNroSerie.getText(), txtModelo.getText(), cboMarca.getSelectedValue(), txtColor.getText(),
                fecha_com, null, Item, idunimed, txtNroVin.getText(), txtVersion.getText(), "",
                txtPesobruto.getText(), txtCatClase.getText(), txtPotenciaMotor.getText(), txtNroEjes.getText(),
                txtPesoNeto.getText(), txtNroMotor.getText(), txtCombustible.getText(), "", "",
                txtAniofabricacion.getText(), txtCarroceria.getText(), txtLongitud.getText(), txtNroAsientos.getText(),
                txtAnioModelo.getText(), txtForrodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(),
                "", txtNroruedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                txtCargautil.getText(), idalm,"A",Index});
            flag = 0;
            txtNroSerie.requestFocus();
        }

        if (op_ing_serie == 5) {
            frmNotaIngreso.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio,
                txtNroSerie.getText(), txtModelo.getText(), cboMarca.getSelectedValue(), txtColor.getText(),
                fecha_com, null, Item, idunimed, txtNroVin.getText(), txtVersion.getText(), "",
                txtPesobruto.getText(), txtCatClase.getText(), txtPotenciaMotor.getText(), txtNroEjes.getText(),
                txtPesoNeto.getText(), txtNroMotor.getText(), txtCombustible.getText(), "", "",
                txtAniofabricacion.getText(), txtCarroceria.getText(), txtLongitud.getText(), txtNroAsientos.getText(),
                txtAnioModelo.getText(), txtForrodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(),
                "", txtNroruedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                txtCargautil.getText(), idalm, "A",Index});
            flag = 0;
            txtNroSerie.requestFocus();
        }

    }

    /**
     * Adds a row to frmOtrosIngresos's model and does its own counting instead of using
     * contarIngresados. A row counts when column 0 equals the product code and column 10 equals
     * Item, regardless of unit or state.
     */
    private void AgregarDatosOtrosIngresos() {
        // Only checks that Requerido is not blank. A non-blank, non-numeric value throws
        // NumberFormatException at the parse below.
        if (clsUtilidades.isNotBlank(txtRequerido.getText().toString())) {
            double cant = 0;
            String dato = txtCodigo.getText();
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 0).equals(dato) && Item.equals(frmOtrosIngresos.getModeloSeries().getValueAt(i, 10))) {
                    cant++;

                }
            }

            // The count is written before the limit test, as a double string such as "1.0".
            txtIngresados.setText(cant + "");

            // One more row must still fit. With Requerido 2, a count of 1 allows the add (1 + 1 <=
            // 2); a count of 2 shows the totals message and hides the dialog.
            if (cant + 1 <= Double.parseDouble(txtRequerido.getText().toString())) {

                // Both the blank-field check and the database check must pass. If either fails,
                // nothing is added and no message appears.
                if (ValidarDatosVacios() && ValidarSeries()) {

                    if (ValidarExistenciaSereies()) {
                        frmOtrosIngresos.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio,
                            txtNroSerie.getText(), txtModelo.getText(), cboMarca.getSelectedValue(), txtColor.getText(),
                            fecha_com, null, Item, idunimed, txtNroVin.getText(), txtVersion.getText(), "",
                            txtPesobruto.getText(), txtCatClase.getText(), txtPotenciaMotor.getText(), txtNroEjes.getText(),
                            txtPesoNeto.getText(), txtNroMotor.getText(), txtCombustible.getText(), "", "",
                            txtAniofabricacion.getText(), txtCarroceria.getText(), txtLongitud.getText(), txtNroAsientos.getText(),
                            txtAnioModelo.getText(), txtForrodante.getText(), txtAncho.getText(), txtNroPasajeros.getText(),
                            "", txtNroruedas.getText(), txtAltura.getText(), txtNroCilindros.getText(), "", txtCilindrada.getText(),
                            txtCargautil.getText(), idalm,"A",Index});
                        System.out.println("------");
                        flag = 0;
                        txtNroSerie.requestFocus();
                    } else {
                        JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");

                    }

                }

            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                // Hiding rather than disposing returns control to the code that showed this modal
                // dialog.
                setVisible(false);

            }
        } else {
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
        // Rebuilds the grid, which also resets Index from the parent model before the adjustment
        // below.
        VerProductosSeries();
        
        if(Index>0) Index++;
        else Index=0;

    }

    /**
     * Writes the header fields into parent row indice_actualiza, which the last Editar call set,
     * using the same column positions as AgregarDatos. Product code, purchase data, unit,
     * warehouse, state and Id are left as they were, so the row keeps its place and its Id.
     * operacionesSeries resets flag and clears the fields afterwards.
     */
    private void ActualizarSeries() {
        if (op_ing_serie == 1) {
            //Nro de Serie
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtModelo.getText(), indice_actualiza, 5);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroVin.getText(), indice_actualiza, 12);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtVersion.getText(), indice_actualiza, 13);
            // toString() is called on the selected brand, so a brand must be selected when saving
            // an edit.
            frmComprobanteCompras.getModeloSeries().setValueAt(cboMarca.getSelectedValue().toString(), indice_actualiza, 6);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtPesobruto.getText(), indice_actualiza, 15);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtCatClase.getText(), indice_actualiza, 16);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtPotenciaMotor.getText(), indice_actualiza, 17);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroEjes.getText(), indice_actualiza, 18);

            frmComprobanteCompras.getModeloSeries().setValueAt(txtPesoNeto.getText(), indice_actualiza, 19);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroMotor.getText(), indice_actualiza, 20);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtCombustible.getText(), indice_actualiza, 21);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtAniofabricacion.getText(), indice_actualiza, 24);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtCarroceria.getText(), indice_actualiza, 25);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtLongitud.getText(), indice_actualiza, 26);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroAsientos.getText(), indice_actualiza, 27);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtAnioModelo.getText(), indice_actualiza, 28);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtForrodante.getText(), indice_actualiza, 29);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtAncho.getText(), indice_actualiza, 30);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroPasajeros.getText(), indice_actualiza, 31);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroruedas.getText(), indice_actualiza, 33);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtAltura.getText(), indice_actualiza, 34);

            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroCilindros.getText(), indice_actualiza, 35);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtCilindrada.getText(), indice_actualiza, 37);
            frmComprobanteCompras.getModeloSeries().setValueAt(txtCargautil.getText(), indice_actualiza, 38);

        }
        // The branches for parents 2 to 5 write the same columns as the one above, so a layout
        // change must be repeated in each.
        if (op_ing_serie == 2) {
            //Nro de Serie
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtModelo.getText(), indice_actualiza, 5);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroVin.getText(), indice_actualiza, 12);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtVersion.getText(), indice_actualiza, 13);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(cboMarca.getSelectedValue().toString(), indice_actualiza, 6);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtPesobruto.getText(), indice_actualiza, 15);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtCatClase.getText(), indice_actualiza, 16);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtPotenciaMotor.getText(), indice_actualiza, 17);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroEjes.getText(), indice_actualiza, 18);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtPesoNeto.getText(), indice_actualiza, 19);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroMotor.getText(), indice_actualiza, 20);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtCombustible.getText(), indice_actualiza, 21);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtAniofabricacion.getText(), indice_actualiza, 24);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtCarroceria.getText(), indice_actualiza, 25);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtLongitud.getText(), indice_actualiza, 26);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroAsientos.getText(), indice_actualiza, 27);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtAnioModelo.getText(), indice_actualiza, 28);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtForrodante.getText(), indice_actualiza, 29);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtAncho.getText(), indice_actualiza, 30);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroPasajeros.getText(), indice_actualiza, 31);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroruedas.getText(), indice_actualiza, 33);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtAltura.getText(), indice_actualiza, 34);

            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroCilindros.getText(), indice_actualiza, 35);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtCilindrada.getText(), indice_actualiza, 37);
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtCargautil.getText(), indice_actualiza, 38);

        }
        if (op_ing_serie == 3) {
            //Nro de Serie
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtModelo.getText(), indice_actualiza, 5);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroVin.getText(), indice_actualiza, 12);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtVersion.getText(), indice_actualiza, 13);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(cboMarca.getSelectedValue().toString(), indice_actualiza, 6);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtPesobruto.getText(), indice_actualiza, 15);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtCatClase.getText(), indice_actualiza, 16);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtPotenciaMotor.getText(), indice_actualiza, 17);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroEjes.getText(), indice_actualiza, 18);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtPesoNeto.getText(), indice_actualiza, 19);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroMotor.getText(), indice_actualiza, 20);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtCombustible.getText(), indice_actualiza, 21);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtAniofabricacion.getText(), indice_actualiza, 24);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtCarroceria.getText(), indice_actualiza, 25);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtLongitud.getText(), indice_actualiza, 26);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroAsientos.getText(), indice_actualiza, 27);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtAnioModelo.getText(), indice_actualiza, 28);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtForrodante.getText(), indice_actualiza, 29);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtAncho.getText(), indice_actualiza, 30);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroPasajeros.getText(), indice_actualiza, 31);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroruedas.getText(), indice_actualiza, 33);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtAltura.getText(), indice_actualiza, 34);

            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtNroCilindros.getText(), indice_actualiza, 35);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtCilindrada.getText(), indice_actualiza, 37);
            frmIngSaldosIniciales.getModeloSeries().setValueAt(txtCargautil.getText(), indice_actualiza, 38);

        }
        if (op_ing_serie == 4) {
            //Nro de Serie
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtModelo.getText(), indice_actualiza, 5);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroVin.getText(), indice_actualiza, 12);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtVersion.getText(), indice_actualiza, 13);
            frmOtrosIngresos.getModeloSeries().setValueAt(cboMarca.getSelectedValue().toString(), indice_actualiza, 6);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtPesobruto.getText(), indice_actualiza, 15);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtCatClase.getText(), indice_actualiza, 16);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtPotenciaMotor.getText(), indice_actualiza, 17);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroEjes.getText(), indice_actualiza, 18);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtPesoNeto.getText(), indice_actualiza, 19);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroMotor.getText(), indice_actualiza, 20);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtCombustible.getText(), indice_actualiza, 21);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtAniofabricacion.getText(), indice_actualiza, 24);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtCarroceria.getText(), indice_actualiza, 25);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtLongitud.getText(), indice_actualiza, 26);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroAsientos.getText(), indice_actualiza, 27);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtAnioModelo.getText(), indice_actualiza, 28);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtForrodante.getText(), indice_actualiza, 29);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtAncho.getText(), indice_actualiza, 30);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroPasajeros.getText(), indice_actualiza, 31);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroruedas.getText(), indice_actualiza, 33);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtAltura.getText(), indice_actualiza, 34);

            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroCilindros.getText(), indice_actualiza, 35);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtCilindrada.getText(), indice_actualiza, 37);
            frmOtrosIngresos.getModeloSeries().setValueAt(txtCargautil.getText(), indice_actualiza, 38);

        }

        if (op_ing_serie == 5) {
            //Nro de Serie
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
            frmNotaIngreso.getModeloSeries().setValueAt(txtModelo.getText(), indice_actualiza, 5);
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroVin.getText(), indice_actualiza, 12);
            frmNotaIngreso.getModeloSeries().setValueAt(txtVersion.getText(), indice_actualiza, 13);
            frmNotaIngreso.getModeloSeries().setValueAt(cboMarca.getSelectedValue().toString(), indice_actualiza, 6);
            frmNotaIngreso.getModeloSeries().setValueAt(txtPesobruto.getText(), indice_actualiza, 15);
            frmNotaIngreso.getModeloSeries().setValueAt(txtCatClase.getText(), indice_actualiza, 16);
            frmNotaIngreso.getModeloSeries().setValueAt(txtPotenciaMotor.getText(), indice_actualiza, 17);
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroEjes.getText(), indice_actualiza, 18);
            frmNotaIngreso.getModeloSeries().setValueAt(txtPesoNeto.getText(), indice_actualiza, 19);
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroMotor.getText(), indice_actualiza, 20);
            frmNotaIngreso.getModeloSeries().setValueAt(txtCombustible.getText(), indice_actualiza, 21);
            frmNotaIngreso.getModeloSeries().setValueAt(txtAniofabricacion.getText(), indice_actualiza, 24);
            frmNotaIngreso.getModeloSeries().setValueAt(txtCarroceria.getText(), indice_actualiza, 25);
            frmNotaIngreso.getModeloSeries().setValueAt(txtLongitud.getText(), indice_actualiza, 26);
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroAsientos.getText(), indice_actualiza, 27);
            frmNotaIngreso.getModeloSeries().setValueAt(txtAnioModelo.getText(), indice_actualiza, 28);
            frmNotaIngreso.getModeloSeries().setValueAt(txtForrodante.getText(), indice_actualiza, 29);
            frmNotaIngreso.getModeloSeries().setValueAt(txtAncho.getText(), indice_actualiza, 30);
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroPasajeros.getText(), indice_actualiza, 31);
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroruedas.getText(), indice_actualiza, 33);
            frmNotaIngreso.getModeloSeries().setValueAt(txtAltura.getText(), indice_actualiza, 34);

            frmNotaIngreso.getModeloSeries().setValueAt(txtNroCilindros.getText(), indice_actualiza, 35);
            frmNotaIngreso.getModeloSeries().setValueAt(txtCilindrada.getText(), indice_actualiza, 37);
            frmNotaIngreso.getModeloSeries().setValueAt(txtCargautil.getText(), indice_actualiza, 38);

        }

        // Refreshes the grid so the edited serial, engine, model and color show up.
        VerProductosSeries();

    }

    /**
     * Loads all brands off the event thread. doInBackground runs the query with an empty condition
     * and op 1 and returns tblMarca. Swing then calls done() on the event thread, which wraps the
     * result in a ComboBoxDataModel, closes the brand connection and installs the model on
     * cmbMarca. done() reads the tblMarca field rather than calling get(). The exceptions it
     * catches are only logged, and a failure before setModel leaves cmbMarca with its placeholder
     * items.
     */
    private void llenarMarca() {
        SwingWorker worker;
        worker = new SwingWorker<ListTableModel, Throwable>() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idMarca = new IdMarca();
                logMarca = new LogMarca();

                idMarca.setCondicion("");
                idMarca.setOp(1);
                tblMarca = logMarca.Seleccionar(idMarca);
                return tblMarca;
            }

            @Override
            protected void done() {
                try {
                    cboMarca = new ComboBoxDataModel();
                    cboMarca.CargarDatosProcedure(1, 0, tblMarca);
                    logMarca.closeConnection();
                    cmbMarca.setModel(cboMarca);
                } catch (SQLException ex) {
                    Logger.getLogger(frmIngresarSeries.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmIngresarSeries.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmIngresarSeries.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmIngresarSeries.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }

        };
        worker.execute();
    }

    /**
     * Builds the grid's eight-column model: serial (under the Nro.Chasis header, filled from
     * parent column 4), engine, model and color are shown; series id and warehouse are hidden;
     * then come state and the parent row Id. Editar, QuitarItem and ActivarItem read column 7 to
     * find the parent row, so its position must not change.
     */
    private void CabeceraSeries() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Nro.Chasis");
        ModelSeries.addColumn("Nro.Motor");
        ModelSeries.addColumn("Modelo");
        ModelSeries.addColumn("Color");
        ModelSeries.addColumn("Idserie");
        ModelSeries.addColumn("idalmacen");
        ModelSeries.addColumn("Estado");
        ModelSeries.addColumn("Id");// para editar ya que asu correspondiente tabla del model

        tblGridSeries.setModel(ModelSeries);

        // RenderSeries is given 6, which is the index of the Estado column in this model.
        tblGridSeries.setDefaultRenderer(Object.class, new RenderSeries(6));
        tblGridSeries.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridSeries.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridSeries.getColumnModel().getColumn(2).setPreferredWidth(70);
        tblGridSeries.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridSeries.getColumnModel().getColumn(6).setPreferredWidth(30);

        // Columns 4 and 5 stay in the model and are still filled by VerProductosSeries.
        // ModelSeries.getValueAt uses model indexes, so hiding these columns does not shift the Id
        // column.
        clsUtilidades.setOcultarColumnasJTable(tblGridSeries, new int[]{4, 5});

    }

    /**
     * Counts parent rows for this product code and unit whose state (column 40) is not "I", and
     * shows the count in txtIngresados as a double string: two active rows plus one marked "I"
     * give "2.0". Only parents 1, 2, 3 and 5 are scanned, so for any other op_ing_serie the count
     * stays 0. Matching here is exact and untrimmed, unlike the trimmed matching
     * VerProductosSeries uses for the grid.
     */
    private void contarIngresados() {
        double cant = 0;
        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 0))
                        && idunimed.equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 11)) && !frmComprobanteCompras.getModeloSeries().getValueAt(i, 40).equals("I")) {
                    cant++;
                }
            }
        }
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 0))
                        && idunimed.equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 11)) && !frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 40).equals("I")) {
                    cant++;
                }
            }
        }
        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 0))
                        && idunimed.equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 11)) && !frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 40).equals("I")) {
                    cant++;
                }
            }
        }
        if (op_ing_serie == 5) {
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmNotaIngreso.getModeloSeries().getValueAt(i, 0))
                        && idunimed.equals(frmNotaIngreso.getModeloSeries().getValueAt(i, 11)) && !frmNotaIngreso.getModeloSeries().getValueAt(i, 40).equals("I")) {
                    cant++;
                }
            }

        }
        txtIngresados.setText(cant + "");
    }

    /**
     * Rebuilds the grid from the parent model, then refreshes the Ingresado count. It first walks
     * all parent rows so Index ends at the last row's Id, then adds one, or sets 0 for an empty
     * model; rows with Ids 0, 1, 2 give Index 3. It then copies rows whose product code and unit
     * match into ModelSeries, including rows marked "I", which stay visible with their state.
     */
    private void VerProductosSeries() {
        clsUtilidades.limpiarDatos(tblGridSeries, ModelSeries);
        int cant = 0;

        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                // Each pass overwrites Index, so only the last row's Id matters. A null or
                // non-integer Id cell throws here.
                Index=Integer.valueOf(frmComprobanteCompras.getModeloSeries().getValueAt(i,41).toString());
            }
            if(frmComprobanteCompras.getModeloSeries().getRowCount()>0) Index++;
            else Index=0;
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                // For parent 1, the unit is compared with equals against the raw cell, untrimmed
                // and case-sensitive. The other parents trim and ignore case.
                if (txtCodigo.getText().trim().equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 0).toString().trim()) && idunimed.equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 11))) {
                    // Parent 1 copies its own warehouse cell (column 39) into the hidden column,
                    // while parents 2 to 5 use this dialog's idalm.
                    ModelSeries.addRow(new Object[]{frmComprobanteCompras.getModeloSeries().getValueAt(i, 4),//serie 
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 20), //motor
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 5),//modelo 
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 7),//color
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 36), //Idserie 
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 39), //Idalmacen 
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 40), //Estado 
                        frmComprobanteCompras.getModeloSeries().getValueAt(i, 41)}); //Id
                    cant++;
                }
            }
        }
        // Parents 2 to 5 repeat the same steps. The System.err lines only trace which rows pass
        // each filter.
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                Index=Integer.valueOf(frmIngInventarioIniciales.getModeloSeries().getValueAt(i,41).toString());
            }
            if(frmIngInventarioIniciales.getModeloSeries().getRowCount()>0) Index++;
            else Index=0;
            System.err.println("Nro de Series : " + frmIngInventarioIniciales.getModeloSeries().getRowCount());
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {

                System.err.println("Nro de Series : 1");
                if (txtCodigo.getText().trim().equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 0).toString().trim())) {
                    System.err.println("Nro de Series : 2" + frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 11));
                    if (idunimed.trim().equalsIgnoreCase(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 11).toString().trim())) {
                        System.err.println("Nro de Series : 3");
                        ModelSeries.addRow(new Object[]{frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4),//serie
                            frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 20),//motor
                            frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 5),//modelo
                            frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 7),//color
                            frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 36),//Idserie
                            idalm, //Idalmacen
                            frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 40),//estado
                            frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 41)//id
                        });
                        cant++;
                    }
                }
            }
        }
        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                Index=Integer.valueOf(frmIngSaldosIniciales.getModeloSeries().getValueAt(i,41).toString());
            }
            if(frmIngSaldosIniciales.getModeloSeries().getRowCount()>0) Index++;
            else Index=0;
            System.err.println("Nro de Series : " + frmIngSaldosIniciales.getModeloSeries().getRowCount());
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {

                System.err.println("Nro de Series : 1");
                if (txtCodigo.getText().trim().equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 0).toString().trim())) {
                    System.err.println("Nro de Series : 2" + frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 11));
                    if (idunimed.trim().equalsIgnoreCase(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 11).toString().trim())) {
                        System.err.println("Nro de Series : 3");
                        ModelSeries.addRow(new Object[]{frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4),//serie
                            frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 20),//motor
                            frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 5),//modelo
                            frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 7),//color
                            frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 36),//Idserie
                            idalm, //Idalmacen
                            frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 40),//estado
                            frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 41)//id
                        });
                        cant++;
                    }
                }
            }
        }

        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                Index=Integer.valueOf(frmOtrosIngresos.getModeloSeries().getValueAt(i,41).toString());
            }
            if(frmOtrosIngresos.getModeloSeries().getRowCount()>0) Index++;
            else Index=0;
            System.err.println("Nro de Series : " + frmOtrosIngresos.getModeloSeries().getRowCount());
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {

                System.err.println("Nro de Series : 1");
                if (txtCodigo.getText().trim().equals(frmOtrosIngresos.getModeloSeries().getValueAt(i, 0).toString().trim())) {
                    System.err.println("Nro de Series : 2" + frmOtrosIngresos.getModeloSeries().getValueAt(i, 11));
                    if (idunimed.trim().equalsIgnoreCase(frmOtrosIngresos.getModeloSeries().getValueAt(i, 11).toString().trim())) {
                        System.err.println("Nro de Series : 3");
                        ModelSeries.addRow(new Object[]{frmOtrosIngresos.getModeloSeries().getValueAt(i, 4),//serie
                            frmOtrosIngresos.getModeloSeries().getValueAt(i, 20),//motor
                            frmOtrosIngresos.getModeloSeries().getValueAt(i, 5),//modelo
                            frmOtrosIngresos.getModeloSeries().getValueAt(i, 7),//color
                            frmOtrosIngresos.getModeloSeries().getValueAt(i, 36),//Idserie
                            idalm, //Idalmacen
                            frmOtrosIngresos.getModeloSeries().getValueAt(i, 40),//estado
                            frmOtrosIngresos.getModeloSeries().getValueAt(i, 41)//id
                        });
                        cant++;
                    }
                }
            }
        }

        if (op_ing_serie == 5) {
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                Index=Integer.valueOf(frmNotaIngreso.getModeloSeries().getValueAt(i,41).toString());
            }
            if(frmNotaIngreso.getModeloSeries().getRowCount()>0) Index++;
            else Index=0;
            System.err.println("Nro de Series : " + frmNotaIngreso.getModeloSeries().getRowCount());
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {

                System.err.println("Nro de Series : 1");
                if (txtCodigo.getText().trim().equals(frmNotaIngreso.getModeloSeries().getValueAt(i, 0).toString().trim())) {
                    System.err.println("Nro de Series : 2" + frmNotaIngreso.getModeloSeries().getValueAt(i, 11));
                    if (idunimed.trim().equalsIgnoreCase(frmNotaIngreso.getModeloSeries().getValueAt(i, 11).toString().trim())) {
                        System.err.println("Nro de Series : 3");
                        ModelSeries.addRow(new Object[]{frmNotaIngreso.getModeloSeries().getValueAt(i, 4),//serie
                            frmNotaIngreso.getModeloSeries().getValueAt(i, 20),//motor
                            frmNotaIngreso.getModeloSeries().getValueAt(i, 5),//modelo
                            frmNotaIngreso.getModeloSeries().getValueAt(i, 7),//color
                            frmNotaIngreso.getModeloSeries().getValueAt(i, 36),//Idserie
                            idalm, //Idalmacen
                            frmNotaIngreso.getModeloSeries().getValueAt(i, 40),//estado
                            frmNotaIngreso.getModeloSeries().getValueAt(i, 41)//id
                        });
                        cant++;
                    }
                }
            }
        }

        // Every add, edit, Quitar and Activar ends here, so counting last keeps txtIngresados in
        // step with the parent model.
        contarIngresados();
    }

    /**
     * Handler for the Grabar button. With flag 0 it adds a new row through Grabar, and the fields
     * stay filled so a similar series can be typed next. With flag 1 it saves the loaded row, then
     * clears the form and returns to add mode.
     */
    private void operacionesSeries() {
        if (flag == 0) {
            Grabar();
        } else if (flag == 1) {
            ActualizarSeries();
            flag = 0;
            Limpiar();
        }

    }

    /**
     * Clears every text input of tblCabecera through clsUtilidades.limpiartxt and returns to add
     * mode. It enables the fields and Grabar and disables Editar and Quitar. Clearing the VIN also
     * clears the serial through the document listener.
     */
    private void Limpiar() {
        clsUtilidades.limpiartxt(tblCabecera);
        flag = 0;
        Habilitar(true, false);
        txtNroVin.requestFocus();
    }

    /**
     * Marks the row "I" instead of removing it, so the row is kept but no longer counted as
     * ingresado. The selected grid row's Id column gives the parent row index.
     */
    private void QuitarItem() {
        if (tblGridSeries.getSelectedRowCount() > 0) {
            // The grid's Id column gives the parent row, so the correct parent row is marked even
            // though the grid shows only this product's rows.
            int row = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
            if (op_ing_serie == 1) {
                frmComprobanteCompras.getModeloSeries().setValueAt("I", row, 40);
            }
            if (op_ing_serie == 2) {
                frmIngInventarioIniciales.getModeloSeries().setValueAt("I", row, 40);
            }
            if (op_ing_serie == 3) {
                frmIngSaldosIniciales.getModeloSeries().setValueAt("I", row, 40);
            }
            if (op_ing_serie == 4) {
                frmOtrosIngresos.getModeloSeries().setValueAt("I", row, 40);
            }
            if (op_ing_serie == 5) {
                frmNotaIngreso.getModeloSeries().setValueAt("I", row, 40);
            }

        } else {
            JOptionPane.showMessageDialog(this, "No selecionado ningun registro de la Lista\n"
                    + "de series seleccionadas ", "Alerta", JOptionPane.WARNING_MESSAGE);
        }

        // The refresh recounts Ingresado, so the row marked "I" stops counting but stays in the
        // grid.
        VerProductosSeries();

    }

    /**
     * Sets a row back to "A". This is allowed while Ingresado is at most Requerido: with Requerido
     * 3, Ingresado 2.0 passes and 4.0 shows the totals message. The parent row comes from the
     * grid's Id column, as in QuitarItem.
     */
    private void ActivarItem() {
        if (tblGridSeries.getSelectedRowCount() > 0) {
            if (Double.parseDouble(txtIngresados.getText()) <= Double.parseDouble(txtRequerido.getText())) {
                int row = Integer.valueOf(ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 7).toString());
                if (op_ing_serie == 1) {
                    frmComprobanteCompras.getModeloSeries().setValueAt("A", row, 40);
                }
                if (op_ing_serie == 2) {
                    frmIngInventarioIniciales.getModeloSeries().setValueAt("A", row, 40);
                }
                if (op_ing_serie == 3) {
                    frmIngSaldosIniciales.getModeloSeries().setValueAt("A", row, 40);
                }
                if (op_ing_serie == 4) {
                    frmOtrosIngresos.getModeloSeries().setValueAt("A", row, 40);
                }
                if (op_ing_serie == 5) {
                    frmNotaIngreso.getModeloSeries().setValueAt("A", row, 40);

                }

            } else {
                JOptionPane.showMessageDialog(this, "Las series requeridas se an ingresados en su totalidad", "Alerta", JOptionPane.ERROR_MESSAGE);

            }

            // The refresh runs only when a row was selected. Without a selection, only the warning
            // appears.
            VerProductosSeries();
        } else {

            JOptionPane.showMessageDialog(this, "No selecionado ningun registro de la Lista\n"
                    + "de series seleccionadas ", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Enables the popup items that fit the clicked row: a row in state "I" can only be
     * reactivated, and any other row can only be removed. The state is read from the parent row at
     * the same position as the selected grid row.
     */
    private void EditaPressed() {

        if (tblGridSeries.getSelectedRowCount() > 0) {
            // Stays empty when op_ing_serie matches no parent, which leaves Quitar enabled and
            // Activar disabled.
            String tip_opera = "";
            if (op_ing_serie == 5) {
                tip_opera = frmNotaIngreso.getModeloSeries().getValueAt(tblGridSeries.getSelectedRow(), 40).toString();
            }
            if (op_ing_serie == 4) {
                tip_opera = frmOtrosIngresos.getModeloSeries().getValueAt(tblGridSeries.getSelectedRow(), 40).toString();
            }
            if (op_ing_serie == 2) {
                tip_opera = frmIngInventarioIniciales.getModeloSeries().getValueAt(tblGridSeries.getSelectedRow(), 40).toString();
            }
            if (op_ing_serie == 3) {
                tip_opera = frmIngSaldosIniciales.getModeloSeries().getValueAt(tblGridSeries.getSelectedRow(), 40).toString();
            }
            if (op_ing_serie == 1) {
                tip_opera = frmComprobanteCompras.getModeloSeries().getValueAt(tblGridSeries.getSelectedRow(), 40).toString();
            }

            if (tip_opera.equalsIgnoreCase("I")) {

                mnuQuitar.setEnabled(false);
                mnuActivar.setEnabled(true);

            } else {
                mnuQuitar.setEnabled(true);
                mnuActivar.setEnabled(false);
            }

        } else {
            JOptionPane.showMessageDialog(this, "No selecionado ningun registro de la Lista\n"
                    + "de series seleccionadas ", "Alerta", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Copies the descriptive attributes of an existing series, picked with F1 in the model field,
     * into the header. VIN, serial and engine number are left alone, so the new entry keeps its
     * own identifiers while reusing color, years, brand, model and dimensions. Quotes in the id
     * are doubled for the SQL literal. Only the first result row is read, and an empty result
     * changes nothing.
     */
    private void getSeries(String idserie) {

        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setCondicion(" where idserie='" + idserie.replace("'", "''") + "'");
        tblSeries = LogProc.V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProc);
        if (tblSeries.getRowCount() > 0) {
            idSerie = tblSeries.getValueAt(0, 8).toString();
            System.err.println("nro de Serie : " + idSerie);
            txtColor.setText(tblSeries.getValueAt(0, 6).toString());
            txtAniofabricacion.setText(tblSeries.getValueAt(0, 11).toString());
            txtAnioModelo.setText(tblSeries.getValueAt(0, 12).toString());
            // A null brand cell is skipped. A null in any other cell read here throws on
            // toString().
            if (tblSeries.getValueAt(0, 42) != null) {
                cboMarca.setSelectedValue(tblSeries.getValueAt(0, 42).toString());
            }
            txtModelo.setText(tblSeries.getValueAt(0, 9).toString());
            txtVersion.setText(tblSeries.getValueAt(0, 14).toString());
            txtPotenciaMotor.setText(tblSeries.getValueAt(0, 15).toString());
            txtCombustible.setText(tblSeries.getValueAt(0, 16).toString());
            txtCarroceria.setText(tblSeries.getValueAt(0, 17).toString());
            txtForrodante.setText(tblSeries.getValueAt(0, 18).toString());
            txtNroruedas.setText(tblSeries.getValueAt(0, 20).toString());
            txtNroEjes.setText(tblSeries.getValueAt(0, 21).toString());
            txtLongitud.setText(tblSeries.getValueAt(0, 23).toString());
            txtAncho.setText(tblSeries.getValueAt(0, 24).toString());
            txtAltura.setText(tblSeries.getValueAt(0, 39).toString());
            txtPesobruto.setText(tblSeries.getValueAt(0, 26).toString());
            txtPesoNeto.setText(tblSeries.getValueAt(0, 27).toString());
            txtCargautil.setText(tblSeries.getValueAt(0, 28).toString());
            txtNroAsientos.setText(tblSeries.getValueAt(0, 29).toString());
            txtNroPasajeros.setText(tblSeries.getValueAt(0, 30).toString());
            txtNroCilindros.setText(tblSeries.getValueAt(0, 31).toString());
            txtCilindrada.setText(tblSeries.getValueAt(0, 32).toString());
            txtCatClase.setText(tblSeries.getValueAt(0, 43).toString());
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

        jPopupMenu1 = new javax.swing.JPopupMenu();
        mnuActivar = new javax.swing.JMenuItem();
        mnuQuitar = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        txtNroVin = new javax.swing.JTextField();
        txtNroSerie = new javax.swing.JTextField();
        txtNroMotor = new javax.swing.JTextField();
        txtColor = new javax.swing.JTextField();
        txtAniofabricacion = new javax.swing.JTextField();
        txtAnioModelo = new javax.swing.JTextField();
        txtCatClase = new javax.swing.JTextField();
        txtModelo = new javax.swing.JTextField();
        txtVersion = new javax.swing.JTextField();
        txtPotenciaMotor = new javax.swing.JTextField();
        txtCombustible = new javax.swing.JTextField();
        txtCarroceria = new javax.swing.JTextField();
        txtForrodante = new javax.swing.JTextField();
        txtNroruedas = new javax.swing.JTextField();
        txtNroEjes = new javax.swing.JTextField();
        txtLongitud = new javax.swing.JTextField();
        txtAncho = new javax.swing.JTextField();
        txtAltura = new javax.swing.JTextField();
        txtPesobruto = new javax.swing.JTextField();
        txtPesoNeto = new javax.swing.JTextField();
        txtCargautil = new javax.swing.JTextField();
        txtNroAsientos = new javax.swing.JTextField();
        txtNroPasajeros = new javax.swing.JTextField();
        txtNroCilindros = new javax.swing.JTextField();
        txtCilindrada = new javax.swing.JTextField();
        cmbMarca = new javax.swing.JComboBox<>();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridSeries = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel30 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jLabel28 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtNomProd = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        txtGarantia = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        txtFechaVence = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtRequerido = new javax.swing.JTextField();
        txtIngresados = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();

        mnuActivar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        mnuActivar.setText("Activar");
        mnuActivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuActivarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuActivar);

        mnuQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        mnuQuitar.setText("Eliminar");
        mnuQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuQuitarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuQuitar);

        // Closing with the window button disposes the dialog, while Salir and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE INGRESO Y EDICION DE SEIRES");
        setMinimumSize(new java.awt.Dimension(1024, 400));
        setPreferredSize(new java.awt.Dimension(731, 500));

        jPanel1.setPreferredSize(new java.awt.Dimension(550, 350));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        jPanel3.setPreferredSize(new java.awt.Dimension(800, 100));
        jPanel3.setLayout(new java.awt.BorderLayout());

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Absolute layout: every header component is placed with setBounds below, so a new field
        // needs explicit bounds.
        tblCabecera.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Nro. VIN :");
        tblCabecera.add(jLabel1);
        jLabel1.setBounds(5, 10, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Nr°. Serie :");
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(5, 34, 90, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Nro. Motor");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 58, 90, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Color :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 82, 90, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Año Fabricación");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(5, 106, 90, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Año Modelo");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 130, 90, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel7.setText("Cat.Clase :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(5, 154, 90, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel8.setText("Marca");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(5, 178, 90, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel9.setText("Modelo");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 202, 90, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("Version");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(5, 226, 90, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel11.setText("Pot. Motor :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(5, 250, 90, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText("Combustible :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(5, 274, 90, 22);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel13.setText("Carroceria :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(5, 298, 90, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Formula Rodante :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(270, 10, 110, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Nro.Ruedas :");
        tblCabecera.add(jLabel15);
        jLabel15.setBounds(270, 34, 110, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Nro.Ejes:");
        tblCabecera.add(jLabel16);
        jLabel16.setBounds(270, 58, 110, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Longitud :");
        tblCabecera.add(jLabel17);
        jLabel17.setBounds(270, 82, 110, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Ancho :");
        tblCabecera.add(jLabel18);
        jLabel18.setBounds(270, 106, 110, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Altura :");
        tblCabecera.add(jLabel19);
        jLabel19.setBounds(270, 130, 110, 22);

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Peso Bruto:");
        tblCabecera.add(jLabel20);
        jLabel20.setBounds(270, 154, 110, 22);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("Peso Neto :");
        tblCabecera.add(jLabel21);
        jLabel21.setBounds(270, 178, 110, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Carga Util :");
        tblCabecera.add(jLabel22);
        jLabel22.setBounds(270, 202, 110, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Nro.Asientos :");
        tblCabecera.add(jLabel23);
        jLabel23.setBounds(270, 226, 110, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Nro.Pasajeros:");
        tblCabecera.add(jLabel24);
        jLabel24.setBounds(270, 250, 110, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Nro.cilindros :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(270, 274, 110, 22);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Cilindarada :");
        tblCabecera.add(jLabel26);
        jLabel26.setBounds(270, 298, 110, 22);

        // txtNroVin gets this key listener in addition to the one the constructor adds, so Enter
        // triggers both.
        txtNroVin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroVinKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNroVin);
        txtNroVin.setBounds(100, 10, 170, 22);
        tblCabecera.add(txtNroSerie);
        txtNroSerie.setBounds(100, 34, 170, 22);
        tblCabecera.add(txtNroMotor);
        txtNroMotor.setBounds(100, 58, 170, 22);
        tblCabecera.add(txtColor);
        txtColor.setBounds(100, 82, 170, 22);
        tblCabecera.add(txtAniofabricacion);
        txtAniofabricacion.setBounds(100, 106, 170, 22);
        tblCabecera.add(txtAnioModelo);
        txtAnioModelo.setBounds(100, 130, 170, 22);
        tblCabecera.add(txtCatClase);
        txtCatClase.setBounds(100, 154, 170, 22);

        // F1 in the model field opens the existing-series picker handled by txtModeloKeyPressed.
        txtModelo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtModeloKeyPressed(evt);
            }
        });
        tblCabecera.add(txtModelo);
        txtModelo.setBounds(100, 202, 170, 22);
        tblCabecera.add(txtVersion);
        txtVersion.setBounds(100, 226, 170, 22);
        tblCabecera.add(txtPotenciaMotor);
        txtPotenciaMotor.setBounds(100, 250, 170, 22);
        tblCabecera.add(txtCombustible);
        txtCombustible.setBounds(100, 274, 170, 22);
        tblCabecera.add(txtCarroceria);
        txtCarroceria.setBounds(100, 298, 170, 22);
        tblCabecera.add(txtForrodante);
        txtForrodante.setBounds(390, 10, 100, 22);
        tblCabecera.add(txtNroruedas);
        txtNroruedas.setBounds(390, 34, 100, 22);
        tblCabecera.add(txtNroEjes);
        txtNroEjes.setBounds(390, 58, 100, 22);
        tblCabecera.add(txtLongitud);
        txtLongitud.setBounds(390, 82, 100, 22);
        tblCabecera.add(txtAncho);
        txtAncho.setBounds(390, 106, 100, 22);
        tblCabecera.add(txtAltura);
        txtAltura.setBounds(390, 130, 100, 22);
        tblCabecera.add(txtPesobruto);
        txtPesobruto.setBounds(390, 154, 100, 22);
        tblCabecera.add(txtPesoNeto);
        txtPesoNeto.setBounds(390, 178, 100, 22);
        tblCabecera.add(txtCargautil);
        txtCargautil.setBounds(390, 202, 100, 22);
        tblCabecera.add(txtNroAsientos);
        txtNroAsientos.setBounds(390, 226, 100, 22);
        tblCabecera.add(txtNroPasajeros);
        txtNroPasajeros.setBounds(390, 250, 100, 22);
        tblCabecera.add(txtNroCilindros);
        txtNroCilindros.setBounds(390, 274, 100, 22);
        tblCabecera.add(txtCilindrada);
        txtCilindrada.setBounds(390, 298, 100, 22);

        // Placeholder items, replaced by cboMarca when the brand load finishes. The two-argument
        // constructor keeps them.
        cmbMarca.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMarca);
        cmbMarca.setBounds(100, 180, 170, 20);

        jPanel3.add(tblCabecera, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton2.setText("Nuevo ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(4);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel32.setText("    ");
        jToolBar1.add(jLabel32);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(4);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel27.setText("    ");
        jToolBar1.add(jLabel27);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton1.setText("Salir");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(4);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel3.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jPanel1.add(jPanel3);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setPreferredSize(new java.awt.Dimension(780, 337));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // Placeholder model. The full constructor replaces it through CabeceraSeries.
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
        // Right-click menu holding Activar and Quitar. tblGridSeriesMousePressed decides which of
        // the two is enabled.
        tblGridSeries.setComponentPopupMenu(jPopupMenu1);
        tblGridSeries.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridSeriesMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridSeries);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/solicita25.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(4);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel30.setText("    ");
        jToolBar2.add(jLabel30);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Quitar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(4);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEliminar);

        jPanel4.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jPanel4);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setPreferredSize(new java.awt.Dimension(0, 60));
        jPanel6.setLayout(null);

        jLabel28.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setText("Codigo :");
        jPanel6.add(jLabel28);
        jLabel28.setBounds(5, 5, 85, 22);

        // Code, name, required and entered counts are read-only. The first three come from Datos,
        // and Ingresado comes from contarIngresados.
        txtCodigo.setEditable(false);
        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtCodigo);
        txtCodigo.setBounds(110, 5, 90, 22);

        txtNomProd.setEditable(false);
        txtNomProd.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtNomProd);
        txtNomProd.setBounds(200, 5, 600, 22);

        jLabel29.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setText("Tiempo de Garantia :");
        jPanel6.add(jLabel29);
        jLabel29.setBounds(5, 30, 110, 22);

        txtGarantia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtGarantia.setOpaque(false);
        txtGarantia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtGarantiaKeyPressed(evt);
            }
        });
        jPanel6.add(txtGarantia);
        txtGarantia.setBounds(120, 30, 70, 22);

        jLabel31.setText("En Meses");
        jPanel6.add(jLabel31);
        jLabel31.setBounds(200, 30, 60, 22);

        jLabel35.setText("Vence el:");
        jPanel6.add(jLabel35);
        jLabel35.setBounds(270, 30, 60, 22);

        txtFechaVence.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtFechaVence.setOpaque(false);
        jPanel6.add(txtFechaVence);
        txtFechaVence.setBounds(340, 30, 100, 22);

        jLabel34.setText("Requerido");
        jLabel34.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(jLabel34);
        jLabel34.setBounds(460, 30, 80, 22);

        txtRequerido.setEditable(false);
        txtRequerido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtRequerido.setOpaque(false);
        jPanel6.add(txtRequerido);
        txtRequerido.setBounds(540, 30, 80, 22);

        txtIngresados.setEditable(false);
        txtIngresados.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIngresados.setOpaque(false);
        jPanel6.add(txtIngresados);
        txtIngresados.setBounds(720, 30, 80, 22);

        jLabel36.setText("Ingresado");
        jLabel36.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(jLabel36);
        jLabel36.setBounds(640, 30, 80, 22);

        getContentPane().add(jPanel6, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtGarantiaKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Hides rather than disposes, so the code that showed this modal dialog resumes and the dialog
     * object keeps its state.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {
        operacionesSeries();
    }

    /**
     * Loads the selected row, then enables the fields and all three buttons so the loaded row can
     * be edited and saved.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {
        Editar();
        Habilitar(true, true);
    }

    /**
     * Limpiar already calls Habilitar(true, false), so the second call leaves the same state.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        Limpiar();
        Habilitar(true, false);
    }

    /**
     * A press on the grid disables the fields, enables Editar and Quitar, loads the selected row
     * through Editar and sets which popup item is active.
     */
    private void tblGridSeriesMousePressed(java.awt.event.MouseEvent evt) {
        Habilitar(false, true);
        Editar();
        EditaPressed();
    }

    private void mnuActivarActionPerformed(java.awt.event.ActionEvent evt) {
        ActivarItem();
    }

    private void mnuQuitarActionPerformed(java.awt.event.ActionEvent evt) {
        QuitarItem();
    }

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {
        QuitarItem();
    }

    /**
     * F1 opens frmListaSeriesExistencias modally with this product's code. setVisible blocks until
     * the picker closes. If the first entry of its data list is not null, that entry is then taken
     * as a series id and loaded by getSeries(String).
     */
    private void txtModeloKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ArrayList data = new ArrayList();
            data.add(cod_producto);
            frmListaSeriesExistencias v = new frmListaSeriesExistencias(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);

            if (v.data.get(0) != null) {
                getSeries(v.data.get(0).toString());
            }
        }
    }

    /**
     * On Enter, warns when the serial already exists in the database. The VIN is mirrored into the
     * serial field, so this checks the VIN text. Focus still moves on through Teclas.
     */
    private void txtNroVinKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!ValidarSeries()) {
                JOptionPane.showMessageDialog(this, "El Nro de Serie ya Existe en el sistema", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmIngresarSeries.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmIngresarSeries.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmIngresarSeries.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmIngresarSeries.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The two-argument constructor only builds the components: it sets no grid model,
                // brand list, parent selector or key handling, so this launch shows the bare
                // layout.
                frmIngresarSeries dialog = new frmIngresarSeries(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the JVM, since the owner frame created here is
                        // never shown.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * JDialog gets its root pane from this method during its own construction, so the Escape
     * binding exists for the whole life of the dialog. With WHEN_IN_FOCUSED_WINDOW, Escape hides
     * the dialog from any focused child, just like Salir.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                frmIngresarSeries.this.setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    /**
     * Al insertar o borrar texto en el campo, copia el Nro. VIN al Nro. de
     * Serie.
     */
    private void setJTexFieldChanged(JTextField txt) {
        //Cambios en txt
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
     * CHANGE events report attribute changes, not text changes, so only INSERT and REMOVE copy the
     * VIN. A setText call on the VIN fires a remove and then an insert, copying twice with the
     * same final result.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
            // CHANGE -> Visualmente, ninguno
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }

    /**
     * Overwrites the serial with the VIN on every VIN edit, so anything typed into the serial
     * field is replaced the next time the VIN changes.
     */
    private void txtChanged() {
        txtNroSerie.setText(txtNroVin.getText());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JComboBox cmbMarca;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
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
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JMenuItem mnuActivar;
    private javax.swing.JMenuItem mnuQuitar;
    private javax.swing.JPanel tblCabecera;
    /**
     * Shows ModelSeries, a filtered copy of the parent rows for this product and unit.
     */
    private javax.swing.JTable tblGridSeries;
    private javax.swing.JTextField txtAltura;
    private javax.swing.JTextField txtAncho;
    private javax.swing.JTextField txtAnioModelo;
    private javax.swing.JTextField txtAniofabricacion;
    private javax.swing.JTextField txtCargautil;
    private javax.swing.JTextField txtCarroceria;
    private javax.swing.JTextField txtCatClase;
    private javax.swing.JTextField txtCilindrada;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtColor;
    private javax.swing.JTextField txtCombustible;
    private javax.swing.JTextField txtFechaVence;
    private javax.swing.JTextField txtForrodante;
    private javax.swing.JTextField txtGarantia;
    /**
     * Holds the text written by contarIngresados, such as "2.0", which Grabar and ActivarItem
     * parse as a double.
     */
    private javax.swing.JTextField txtIngresados;
    private javax.swing.JTextField txtLongitud;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtNomProd;
    private javax.swing.JTextField txtNroAsientos;
    private javax.swing.JTextField txtNroCilindros;
    private javax.swing.JTextField txtNroEjes;
    private javax.swing.JTextField txtNroMotor;
    private javax.swing.JTextField txtNroPasajeros;
    private javax.swing.JTextField txtNroSerie;
    private javax.swing.JTextField txtNroVin;
    private javax.swing.JTextField txtNroruedas;
    private javax.swing.JTextField txtPesoNeto;
    private javax.swing.JTextField txtPesobruto;
    private javax.swing.JTextField txtPotenciaMotor;
    private javax.swing.JTextField txtRequerido;
    private javax.swing.JTextField txtVersion;
    // End of variables declaration//GEN-END:variables
}
