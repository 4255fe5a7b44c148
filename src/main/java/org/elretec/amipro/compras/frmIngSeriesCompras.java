/*
 * A modal Swing dialog records the serial numbers of one product line into the series table of one
 * of five parent forms. The mode number from the caller picks that table: 1 frmComprobanteCompras,
 * 2 frmIngInventarioIniciales, 3 frmIngSaldosIniciales, 4 frmOtrosIngresos, 5 frmNotaIngreso. Each
 * table is reached through the form's static getModeloSeries(), so edits here change it directly.
 * Pressing Enter or Grabar runs operacionesSeries, which either appends a validated serial or,
 * once Editar has set flag to 1, overwrites a chosen row. Every path ends in VerProductosSeries,
 * which rebuilds the local grid from that shared table.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.almacen.frmIngInventarioIniciales;
import org.elretec.amipro.almacen.frmOtrosIngresos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmIngSaldosIniciales;
import org.amipro.TableModel.ListTableModel;
import org.brarezo.almacen.frmNotaIngreso;

import utils.MessageBox;
import utils.ModelClass;

/**
 * The dialog's state lives in the fields below. The constructor copies the caller's data into
 * them, and the add, edit and remove handlers read them while working on the selected parent
 * table.
 */
public class frmIngSeriesCompras extends javax.swing.JDialog {

    ListTableModel tblConfig;
    /**
     * Holds the result of the last ValidarSeries lookup; only its row count is read.
     */
    ListTableModel tblSeries;
    /**
     * Assigned only through setModelSeries, never by the constructors; ActualizarSeries reads its
     * row count in modes 1 and 2.
     */
    private DefaultTableModel modelSeries;
    IdProducto idProd;
    LogProducto logProd;
    /**
     * Copied from Datos in the constructor and written into every new row: idCompra at column 1,
     * idmes at 2, anio at 3, fecha_com at 8 and idalm at 39.
     */
    String idCompra;
    String anio, idmes, fecha_com, idalm;
    /**
     * 0 means the next entry appends a new serial; 1, set by Editar, means the next entry
     * overwrites row indice_actualiza. Both paths in operacionesSeries return it to 0.
     */
    int flag = 0;
    /**
     * Item is matched against column 10 of the shared table to keep separate lines of the same
     * product apart. idunimed goes to column 11 and to GrabarDatos.
     */
    String Item, idunimed;
    /**
     * Selects the parent form, from 1 to 5. Any other value matches no branch, so nothing is
     * listed, added or removed.
     */
    int op_ing_serie = 0;
    private LogInventarios LogInv;
    private IdGuiaremision IdG;
    /**
     * Assigned only in mode 2, from Datos[17]; GrabarDatos sends it as the guide id.
     */
    String idInvInicial;
    /**
     * Backs the visible grid; created by Cabecera and refilled by VerProductosSeries.
     */
    ModelClass ModelSeries;
    /**
     * A row index into the parent's shared series table, not into the local grid; Editar sets it
     * and ActualizarSeries uses it.
     */
    int indice_actualiza;

    /**
     * Never calls initComponents, so no components or table models exist after it runs; main uses
     * this constructor.
     */
    public frmIngSeriesCompras(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Datos layout as read: 0 code, 1 name, 2 required quantity, 3 anio, 4 idmes, 5 idCompra, 6
     * fecha_com, 7 Item, 8 idunimed, 15 idalm, 16 mode, and 17 idInvInicial in mode 2 only. The
     * array needs at least 17 entries, or 18 in mode 2. Datos[16] must be integer text, or
     * Integer.valueOf throws NumberFormatException.
     */
    public frmIngSeriesCompras(java.awt.Frame parent, boolean modal, DefaultTableModel tbl, String[] Datos) {
        super(parent, modal);
        initComponents();
        txtCodigo.setText(Datos[0]);
        txtNomProd.setText(Datos[1]);
        txtCantidadSeries.setText(Datos[2]);
        op_ing_serie = Integer.valueOf(Datos[16]);
        flag = 0;
        anio = Datos[3];
        idmes = Datos[4];
        idCompra = Datos[5];
        fecha_com = Datos[6];
        Item = Datos[7];
        idunimed = Datos[8];
        idalm = Datos[15];

        if (op_ing_serie == 2) {
            idInvInicial = Datos[17];
        }

        txtNroSerie.requestFocusInWindow();
        // Reassigning the parameter changes only the local reference; the caller's model is not
        // touched.
        tbl = new DefaultTableModel();
        // Must run before VerProductosSeries, which clears and fills ModelSeries, the model
        // Cabecera creates.
        Cabecera();
        VerProductosSeries();
    }

    /**
     * Rebuilds the grid from scratch. It clears the grid, scans the selected parent table, and
     * copies column 4 (the serial) of each row whose column 0 equals txtCodigo and whose column 10
     * equals Item as integers. For example, Item "3" and a cell holding "03" both parse to 3 and
     * match. Integer.parseInt throws if either value is not integer text.
     */
    private void VerProductosSeries() {
        clsUtilidades.limpiarDatos(tblGridSeries, ModelSeries);
        int cant = 0;

        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 0)) && Integer.parseInt(Item) == Integer.parseInt(frmComprobanteCompras.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{frmComprobanteCompras.getModeloSeries().getValueAt(i, 4)});
                    cant++;
                }
            }
        }
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 0)) && Integer.parseInt(Item) == Integer.parseInt(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4)});
                    cant++;
                }
            }
        }
        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 0)) && Integer.parseInt(Item) == Integer.parseInt(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4)});
                    cant++;
                }
            }
        }
        
        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmOtrosIngresos.getModeloSeries().getValueAt(i, 0)) && Integer.parseInt(Item) == Integer.parseInt(frmOtrosIngresos.getModeloSeries().getValueAt(i, 10).toString())) {
                    // Modes 4 and 5 also copy column 40, the "A" their add methods put at the end
                    // of each row, into the Estado column. Modes 1 to 3 fill only Serie.
                    ModelSeries.addRow(new Object[]{frmOtrosIngresos.getModeloSeries().getValueAt(i, 4),frmOtrosIngresos.getModeloSeries().getValueAt(i, 40)});
                    cant++;
                }
            }
        }
        
        if (op_ing_serie == 5) {
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmNotaIngreso.getModeloSeries().getValueAt(i, 0)) && Integer.parseInt(Item) == Integer.parseInt(frmNotaIngreso.getModeloSeries().getValueAt(i, 10).toString())) {
                    ModelSeries.addRow(new Object[]{frmNotaIngreso.getModeloSeries().getValueAt(i, 4),frmNotaIngreso.getModeloSeries().getValueAt(i, 40)});
                    cant++;
                }
            }
        }

        // Shows in the Ingresado box how many rows this scan matched.
        txtIngresados.setText(cant + "");
    }

    /**
     * Replaces the designer's placeholder model with a two-column Serie/Estado model. The canEdit
     * rules from initComponents belonged to the placeholder and no longer apply afterward.
     */
    private void Cabecera() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Serie");
        ModelSeries.addColumn("Estado");
        tblGridSeries.setModel(ModelSeries);
    }

    /**
     * Returns false when any row of the selected parent table already holds the typed serial in
     * column 4, whatever its product or item. Returns true otherwise, including for an empty table
     * or a mode with no branch. The comparison is exact String equality, so "ab1" and "AB1" count
     * as different serials.
     */
    private boolean ValidarExistenciaSereies() {
        boolean std = true;
        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                    break;
                } else {
                    std = true;
                }
            }
        }
        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                    break;
                } else {
                    std = true;
                }
            }
        }
        if (op_ing_serie == 3) {
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                    break;
                } else {
                    std = true;
                }
            }
        }
        
        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                    break;
                } else {
                    std = true;
                }
            }
        }
        
        if (op_ing_serie == 5) {
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                if (frmNotaIngreso.getModeloSeries().getValueAt(i, 4).equals(txtNroSerie.getText())) {
                    std = false;
                    break;
                } else {
                    std = true;
                }
            }
        }
        return std;
    }

    /**
     * True only when clsUtilidades.isNotBlank accepts the serial field; the add methods stop
     * silently when it is false.
     */
    private boolean ValidarDatosVacios() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtNroSerie)) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }
    
    /**
     * Accepts only text Integer.parseInt can parse. "12" passes, while "12.0", "" and anything
     * above 2147483647 fail through the caught NumberFormatException.
     */
    public static boolean isNumeric(String cadena) {
    try {
    Integer.parseInt(cadena);
    return true;
    } catch (NumberFormatException nfe){
    return false;
    }
}

    /**
     * Looks up the typed serial through LogProducto with a where-clause limited to estado 'A'. Any
     * returned row rejects the serial, shows a warning and returns focus to the field. Fresh
     * IdProducto and LogProducto objects are built on each call.
     */
    private boolean ValidarSeries() {
        boolean res = true;
        idProd = new IdProducto();
        logProd = new LogProducto();
        // Doubling single quotes keeps the serial inside the literal; AB'1 becomes 'AB''1'.
        idProd.setCondicion(" where  nroserie ='" + txtNroSerie.getText().replace("'", "''") + "' and estado='A'");
        tblSeries = logProd.ListSeriesProductos(idProd);
        if (tblSeries.getRowCount() > 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA HA \nSIDO INGRESADO AL SISTEMA", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
            txtNroSerie.requestFocus();
        }
        return res;
    }

    /**
     * Mode 2 add. It counts rows for this product code and Item, then accepts a serial only if one
     * more still fits the required quantity. With 3 required and 2 present, 2+1<=3 passes; with 3
     * present, 4>3 fails, a completion message appears and the dialog hides. The checks then run
     * in order: blank field, store lookup, duplicate in the shared table. Only when all pass is
     * the 40-value row appended and saved.
     */
    private void AgrgardatosInventarioIni() {
        // txtCantidadSeries is read-only and filled from Datos[2]. If it is not an integer, only
        // the message and the final refresh run.
        if(isNumeric(txtCantidadSeries.getText().toString())){
        int cant = 0;
            String dato = txtCodigo.getText();
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                // Unlike VerProductosSeries, column 10 is compared with String.equals here, so a
                // row counts only when its cell holds a String equal to Item.
                if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 0).equals(dato) && Item.equals(frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 10))) {
                    cant++;
                }
            }
            txtIngresados.setText(cant + "");
            if (cant + 1 <= Integer.parseInt(txtCantidadSeries.getText().toString())) {
                if (ValidarDatosVacios()) {
                    if (ValidarSeries()) {
                        if (ValidarExistenciaSereies()) {
                            // Serial goes to column 4, Item to 10, idunimed to 11 and idalm to 39,
                            // the positions VerProductosSeries and the count loop read.
                            frmIngInventarioIniciales.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio, txtNroSerie.getText(), null, null, null, fecha_com, null, Item, idunimed, "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", idalm});
                            // GrabarDatos reads txtNroSerie, so it must run before the field is
                            // cleared two lines below.
                            GrabarDatos();
                            System.out.println("------");
                            txtNroSerie.setText("");
                            flag = 0;
                            txtNroSerie.requestFocus();
                        } else {
                            JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                        }
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                // Hides the dialog without disposing it.
                setVisible(false);
            }
        }else{
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
        // Runs on every path, rejections included, so the grid and the Ingresado count always
        // reflect the shared table.
        VerProductosSeries();
    }
    
    /**
     * Mode 4 add. It follows the same steps and count rule as mode 2, but the row has 41 values
     * with "A" at column 40, and nothing is saved through GrabarDatos.
     */
    private void AgrgardatosOtrosIng() {
        if(isNumeric(txtCantidadSeries.getText().toString())){
        int cant = 0;            
        String dato = txtCodigo.getText();
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 0).equals(dato) && Item.equals(frmOtrosIngresos.getModeloSeries().getValueAt(i, 10))) {
                    cant++;
                }
            }
            txtIngresados.setText(cant + "");
            if (cant + 1 <= Integer.parseInt(txtCantidadSeries.getText().toString())) {
                if (ValidarDatosVacios()) {
                    if (ValidarSeries()) {
                        if (ValidarExistenciaSereies()) {
                            frmOtrosIngresos.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio, txtNroSerie.getText(), null, null, null, fecha_com, null, Item, idunimed, "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", idalm, "A"});
                            System.out.println("------");
                            txtNroSerie.setText("");
                            flag = 0;
                            txtNroSerie.requestFocus();
                        } else {
                            JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                        }
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                setVisible(false);
            }
        }else{
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
        VerProductosSeries();
    }
    
    /**
     * Mode 5 add, identical to mode 4 but writing to frmNotaIngreso's table; no immediate save.
     */
    private void AgrgardatosNotaIngreso() {
        if(isNumeric(txtCantidadSeries.getText().toString())){
        int cant = 0;            
        String dato = txtCodigo.getText();
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                if (frmNotaIngreso.getModeloSeries().getValueAt(i, 0).equals(dato) && Item.equals(frmNotaIngreso.getModeloSeries().getValueAt(i, 10))) {
                    cant++;
                }
            }
            txtIngresados.setText(cant + "");
            if (cant + 1 <= Integer.parseInt(txtCantidadSeries.getText().toString())) {
                if (ValidarDatosVacios()) {
                    if (ValidarSeries()) {
                        if (ValidarExistenciaSereies()) {
                            frmNotaIngreso.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio, txtNroSerie.getText(), null, null, null, fecha_com, null, Item, idunimed, "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", idalm, "A"});
                            System.out.println("------");
                            txtNroSerie.setText("");
                            flag = 0;
                            txtNroSerie.requestFocus();
                        } else {
                            JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                        }
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                setVisible(false);
            }
        }else{
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
        VerProductosSeries();
    }

    /**
     * Mode 3 add. It follows the same steps as mode 2 against frmIngSaldosIniciales's table and
     * also calls GrabarDatos for each accepted serial.
     */
    private void AgrgardatosSaldosIni() {
        if(isNumeric(txtCantidadSeries.getText().toString())){
        int cant = 0;
            String dato = txtCodigo.getText();
            for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 0).equals(dato) && Item.equals(frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 10))) {
                    cant++;
                }
            }
            txtIngresados.setText(cant + "");
            if (cant + 1 <= Integer.parseInt(txtCantidadSeries.getText().toString())) {
                if (ValidarDatosVacios()) {
                    if (ValidarSeries()) {
                        if (ValidarExistenciaSereies()) {
                            frmIngSaldosIniciales.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio, txtNroSerie.getText(), null, null, null, fecha_com, null, Item, idunimed, "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", idalm});
                            GrabarDatos();
                            System.out.println("------");
                            txtNroSerie.setText("");
                            flag = 0;
                            txtNroSerie.requestFocus();
                        } else {
                            JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                        }
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
                setVisible(false);
            }
        }else{
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
        VerProductosSeries();
    }

    /**
     * Builds an IdGuiaremision from the guide id, serial, product code, unit and warehouse, with
     * op3 set to 1 and every descriptive attribute an empty string. It passes this to
     * LogInventarios.GrabarSeries_inv_inicial. Integer.valueOf(idalm) throws NumberFormatException
     * on non-integer text before the call is made.
     */
    private void GrabarDatos() {
        LogInv = new LogInventarios();
        IdG = new IdGuiaremision();
        IdG.setOp3(1); //Grabar
        IdG.setIdGuia(idInvInicial);
        IdG.setNroserie(txtNroSerie.getText());
        IdG.setModelo("");
        IdG.setIdmarca("");
        IdG.setColor("");
        IdG.setIdproducto(txtCodigo.getText());
        IdG.setIdunimed(idunimed);
        IdG.setNro_chasis("");
        IdG.setVersions("");
        IdG.setTraccion("");
        IdG.setPeso_bruto("");
        IdG.setCodigo_cayman("");
        IdG.setPotencia_motor("");
        IdG.setNro_ejes("");
        IdG.setPeso_neto("");
        IdG.setNro_motor("");
        IdG.setCombustible("");
        IdG.setDist_entre_ejes("");
        IdG.setNro_puertas("");
        IdG.setAnio_fabricacion("");
        IdG.setCarroceria("");
        IdG.setLongitud("");
        IdG.setNro_asientos("");
        IdG.setAnio_modelo("");
        IdG.setFormula_rodante("");
        IdG.setAncho("");
        IdG.setNro_pasajeros("");
        IdG.setNro_unidad("");
        IdG.setNro_ruedas("");
        IdG.setAltura("");
        IdG.setNro_cilindros("");
        IdG.setCilindrada("");
        IdG.setCarga_util("");
        IdG.setIdalmacen(Integer.valueOf(idalm));
        String Msg = LogInv.GrabarSeries_inv_inicial(IdG);

        // getOpRet is read after the save call; 1 shows the success dialog, and any other value
        // shows the message the call returned.
        if (IdG.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "La Serie a sido Ingresada Satisfactoriamente");
        } else {
            MessageBox.Show(Msg, Msg);
        }

    }

    /**
     * Mode 1 add. It applies the same count rule and validation order as the other modes and
     * appends the 40-value row to frmComprobanteCompras's table. Nothing is saved from this dialog
     * in this mode.
     */
    private void AgrgarDatosSeries() {
        if(isNumeric(txtCantidadSeries.getText().toString())){
        int cant = 0;
        String dato = txtCodigo.getText();
        for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
            if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 0).equals(dato) && Item.equals(frmComprobanteCompras.getModeloSeries().getValueAt(i, 10))) {
                cant++;
            }
        }
        txtIngresados.setText(cant + "");
        if (cant + 1 <= Integer.parseInt(txtCantidadSeries.getText().toString())) {
            if (ValidarDatosVacios()) {
                if (ValidarSeries()) {
                    if (ValidarExistenciaSereies()) {
                        frmComprobanteCompras.getModeloSeries().addRow(new Object[]{txtCodigo.getText(), idCompra, idmes, anio, txtNroSerie.getText(), null, null, null, fecha_com,
                            null, Item, idunimed, "", "", "", "", "", "",
                            "", "", "", "", "", "",
                            "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", idalm});
                        System.out.println("------");
                        txtNroSerie.setText("");
                        flag = 0;
                        txtNroSerie.requestFocus();
                    } else {
                        JOptionPane.showMessageDialog(this, "EL NRO DE SERIE YA \n SE ENCUENTRA EN LA LISTA");
                    }
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "Se han ingresado el \n su totalidad todas las series");
            setVisible(false);
        }
    }else{
            JOptionPane.showMessageDialog(this, "Valor de Cantidad de Nro de series\n. no es un número  entero");
        }
    VerProductosSeries();
}

    /**
     * Overwrites column 4 of row indice_actualiza in the parent table with the typed serial.
     * Branches exist for modes 1, 2, 4 and 5, and modes 1 and 2 also need modelSeries to hold
     * rows. None of the blank, store or duplicate checks run on this path, so the serial is
     * written as typed.
     */
    private void ActualizarSeries() {
        if (op_ing_serie == 1 && modelSeries.getRowCount() > 0) {
            frmComprobanteCompras.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
        }
        if (op_ing_serie == 2 && modelSeries.getRowCount() > 0) {
            frmIngInventarioIniciales.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
        }
        if (op_ing_serie == 4) {
            frmOtrosIngresos.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
        }
        if (op_ing_serie == 5) {
            frmNotaIngreso.getModeloSeries().setValueAt(txtNroSerie.getText(), indice_actualiza, 4);
        }
    }

    /**
     * Builds the layout: a top toolbar with Nuevo and Aceptar, a header with the product code,
     * name and warranty fields, the serial entry row, a second toolbar with Grabar, Editar and
     * Quitar, the Requerido/Ingresado counters with a checkbox, and the grid. Listeners are
     * attached to the warranty field, the serial field, Grabar, Editar, Quitar and the grid.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        jButton2 = new JButton();
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jPanel3 = new JPanel();
        jLabel8 = new JLabel();
        txtCodigo = new JTextField();
        txtNomProd = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        txtGarantia = new JTextField();
        txtFechaVence = new JTextField();
        jPanel2 = new JPanel();
        pnlDetalle = new JPanel();
        pnlprincipal = new JPanel();
        jLabel2 = new JLabel();
        txtNroSerie = new JTextField();
        pnlListados = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        btnEditar = new JButton();
        jLabel14 = new JLabel();
        jButton6 = new JButton();
        jPanel4 = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jCheckBox1 = new JCheckBox();
        txtCantidadSeries = new JTextField();
        txtIngresados = new JTextField();
        jScrollPane1 = new JScrollPane();
        tblGridSeries = new JTable();

        // Closing the window disposes the dialog rather than just hiding it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("INGRESO DE SERIES DE PRODUCTOS");
        setMinimumSize(new Dimension(500, 339));

        jPanel1.setPreferredSize(new Dimension(300, 100));

        jPanel1.setLayout(new BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 36));

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setBorderPainted(false);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        jButton1.setText("Aceptar");
        jButton1.setBorderPainted(false);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new Dimension(0, 50));
        // A null layout places each child at the absolute pixel bounds set right after it is
        // added.
        jPanel3.setLayout(null);

        jLabel8.setFont(new Font("Calibri", 1, 12));
        jLabel8.setText("Codigo :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(5, 5, 100, 22);

        // Code and name are read-only and filled only by the constructor from Datos[0] and
        // Datos[1].
        txtCodigo.setEditable(false);
        txtCodigo.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(txtCodigo);
        txtCodigo.setBounds(120, 5, 100, 22);

        txtNomProd.setEditable(false);
        txtNomProd.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(txtNomProd);
        txtNomProd.setBounds(220, 5, 230, 22);

        jLabel5.setFont(new Font("Calibri", 1, 12));
        jLabel5.setText("Tiempo de Garantia :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(5, 30, 110, 22);

        jLabel6.setText("En Meses");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(200, 30, 60, 22);

        jLabel7.setText("Vence el:");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(270, 30, 60, 22);

        txtGarantia.setBorder(BorderFactory.createEtchedBorder());
        txtGarantia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtGarantiaKeyPressed(evt);
            }
        });
        jPanel3.add(txtGarantia);
        txtGarantia.setBounds(120, 30, 70, 22);

        txtFechaVence.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(txtFechaVence);
        txtFechaVence.setBounds(340, 30, 100, 22);

        jPanel1.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new Dimension(300, 200));

        jPanel2.setLayout(new BorderLayout());

        pnlDetalle.setPreferredSize(new Dimension(670, 200));
        pnlDetalle.setLayout(new BorderLayout());

        pnlprincipal.setBorder(BorderFactory.createEtchedBorder());
        pnlprincipal.setPreferredSize(new Dimension(300, 32));
        // Also a null layout; the label and serial field use fixed bounds.
        pnlprincipal.setLayout(null);

        jLabel2.setText("Nrode serie :");
        pnlprincipal.add(jLabel2);
        jLabel2.setBounds(5, 5, 90, 22);

        txtNroSerie.setBorder(BorderFactory.createEtchedBorder());
        txtNroSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroSerieKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtNroSerie);
        txtNroSerie.setBounds(120, 5, 170, 22);

        pnlDetalle.add(pnlprincipal, BorderLayout.PAGE_START);

        pnlListados.setBorder(BorderFactory.createEtchedBorder());
        pnlListados.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(100, 36));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/coins_add.png")));
        btnAgregar.setText("Grabar");
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
            
        });
        jToolBar2.add(btnAgregar);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png")));
        btnEditar.setText("Editar");
        btnEditar.setBorderPainted(false);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel14.setText("   |   ");
        jToolBar2.add(jLabel14);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/folder_remove.png")));
        jButton6.setText("Quitar");
        jButton6.setBorderPainted(false);
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton6);

        pnlListados.add(jToolBar2, BorderLayout.PAGE_START);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setPreferredSize(new Dimension(110, 167));
        jPanel4.setLayout(null);

        jLabel3.setText("Requerido");
        jLabel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel3);
        jLabel3.setBounds(20, 10, 80, 22);

        jLabel4.setText("Ingresado");
        jLabel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel4);
        jLabel4.setBounds(20, 60, 80, 22);

        jCheckBox1.setText("<html>Generar </br>Series</br> Correlativas</html>");
        jPanel4.add(jCheckBox1);
        jCheckBox1.setBounds(10, 110, 90, 50);

        // Both counters are read-only: Requerido comes from Datos[2], and Ingresado is rewritten
        // by each count or refresh.
        txtCantidadSeries.setEditable(false);
        txtCantidadSeries.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(txtCantidadSeries);
        txtCantidadSeries.setBounds(20, 30, 80, 22);

        txtIngresados.setEditable(false);
        txtIngresados.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(txtIngresados);
        txtIngresados.setBounds(20, 80, 80, 22);

        pnlListados.add(jPanel4, BorderLayout.LINE_END);

        jScrollPane1.setBorder(null);

        // A designer placeholder with four rows and columns; Cabecera replaces it during
        // construction.
        tblGridSeries.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                true, false, false, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblGridSeries.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridSeriesMouseClicked(evt);
            }
        });
        tblGridSeries.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridSeriesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridSeries);

        pnlListados.add(jScrollPane1, BorderLayout.CENTER);

        pnlDetalle.add(pnlListados, BorderLayout.CENTER);

        jPanel2.add(pnlDetalle, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }
    
    /**
     * Shared by the Grabar button and Enter in the serial field. With flag 0 it routes to the
     * current mode's add method. With flag 1 it applies the pending edit, clears the field,
     * returns to add mode and refreshes the grid. Any other flag value does nothing.
     */
    private void operacionesSeries(){
        if (flag == 0) {
                        if (op_ing_serie == 1) {
                            AgrgarDatosSeries();
                        }
                        if (op_ing_serie == 2) {
                            AgrgardatosInventarioIni();
                        }
                        if (op_ing_serie == 3) {
                            AgrgardatosSaldosIni();
                        }
                        
                        if (op_ing_serie == 4) {
                            AgrgardatosOtrosIng();
                        }                        
                        
                        if (op_ing_serie == 5) {
                            AgrgardatosNotaIngreso();
                        } 
                        
                    } else if (flag == 1) {
                        ActualizarSeries();
                        txtNroSerie.setText("");
                        flag = 0;
                        VerProductosSeries();
                    }
    }
    
    private void btnAgregarActionPerformed(ActionEvent evt) {
                operacionesSeries();        
    }

    private void txtNroSerieKeyPressed(KeyEvent evt) {
        // Key code 10 is KeyEvent.VK_ENTER, so only Enter submits.
        if (evt.getKeyCode() == 10) {
            operacionesSeries();            
        }
    }

    /**
     * Computes the warranty expiry. When clsUtilidades.isNumber accepts txtGarantia, today's date
     * is set on a Calendar, that many months are added, and the result goes into txtFechaVence as
     * dd/MM/yyyy; otherwise the field is cleared. Calendar.add clamps the day, so day 31 plus one
     * month into a 30-day month gives day 30.
     */
    private void ObtenetVenceGarantia() {
        if (clsUtilidades.isNumber(txtGarantia.getText())) {
            String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[] dataTemp = hoy.split("/");
            // Calendar months are zero-based, hence the -1 on the parsed month below. Time of day
            // stays as getInstance set it, and only the formatted date is used.
            Calendar c = Calendar.getInstance(); //Obtenemos una instancia del calendario
            //establecemos la fecha deseada.
            c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]) - 1, Integer.parseInt(dataTemp[0]));
            //Agregamos a la fecha los meses de garantia
            c.add(Calendar.MONTH, Integer.parseInt(txtGarantia.getText()));
            //creamos un objeto SimpleDataFormat y especificamos el formato que tenemos.
            //de la fecha almacenada en el Calendario
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            //De aqui en adelante obtenemos la fecha como cadena. como almacenar la fecha
            //en un String.
            String cadenaFecha = formato.format(c.getTime());
            System.out.println("Fecha : " + cadenaFecha);
            txtFechaVence.setText(cadenaFecha);
        } else {
            txtFechaVence.setText("");
        }
    }
    
    /**
     * Needs a selected grid row, since getValueAt fails for the -1 that getSelectedRow returns
     * without one. It finds parent rows whose column 4 equals the selected serial, loads that
     * serial into the field, sets flag to 1 and records the row. The loop does not break, so the
     * last matching row wins. Branches exist for modes 1, 2, 4 and 5.
     */
    private void Editar() {
        String val_Serie = ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 0).toString();
        if (op_ing_serie == 1) {
            for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).toString();
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    System.out.println("Indice : " + i);
                }
            }
        }

        if (op_ing_serie == 2) {
            for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4).toString();
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    System.out.println("Indice : " + i);
                }
            }
        }

        if (op_ing_serie == 4) {
            for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).toString();
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    System.out.println("Indice : " + i);
                }
            }
        }   
        
        if (op_ing_serie == 5) {
            for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                if (frmNotaIngreso.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                    String Serie_ret = frmNotaIngreso.getModeloSeries().getValueAt(i, 4).toString();
                    txtNroSerie.setText(Serie_ret);
                    flag = 1;
                    indice_actualiza = i;
                    System.out.println("Indice : " + i);
                }
            }
        }   
    }

    private void txtGarantiaKeyPressed(KeyEvent evt) {
        // Enter recomputes the expiry from the months typed.
        if (evt.getKeyCode() == 10) {
            ObtenetVenceGarantia();
        }
    }

    /**
     * Handler has an empty body; grid key presses change nothing.
     */
    private void tblGridSeriesKeyPressed(KeyEvent evt) {
    }

    private void tblGridSeriesMouseClicked(MouseEvent evt) {
        // Only a double click starts editing; single clicks just select.
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }

    private void btnEditarActionPerformed(ActionEvent evt) {
        Editar();
    }

    /**
     * Quitar. After a Yes answer, it removes from the parent table each row whose column 4 equals
     * the selected grid serial, whatever its product, then refreshes. Any other answer, or closing
     * the prompt, returns with nothing changed. Like Editar, it needs a selected grid row.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        int res = JOptionPane.showConfirmDialog(this, "Está a punto de de eliminar la \nel nro de serie seleccionado.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        } else {
            String val_Serie = ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 0).toString();
            if (op_ing_serie == 1) {
                for (int i = 0; i < frmComprobanteCompras.getModeloSeries().getRowCount(); i++) {
                    if (frmComprobanteCompras.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                        frmComprobanteCompras.getModeloSeries().removeRow(i);
                    }
                }
            }

            if (op_ing_serie == 2) {
                for (int i = 0; i < frmIngInventarioIniciales.getModeloSeries().getRowCount(); i++) {
                    if (frmIngInventarioIniciales.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                        frmIngInventarioIniciales.getModeloSeries().removeRow(i);
                    }
                }
            }
            
            if (op_ing_serie == 3) {
                for (int i = 0; i < frmIngSaldosIniciales.getModeloSeries().getRowCount(); i++) {
                    if (frmIngSaldosIniciales.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                        frmIngSaldosIniciales.getModeloSeries().removeRow(i);
                    }
                }
            }
            
            if (op_ing_serie == 4) {
                for (int i = 0; i < frmOtrosIngresos.getModeloSeries().getRowCount(); i++) {
                    if (frmOtrosIngresos.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                        frmOtrosIngresos.getModeloSeries().removeRow(i);
                    }
                }
            }
            
            if (op_ing_serie == 5) {
                for (int i = 0; i < frmNotaIngreso.getModeloSeries().getRowCount(); i++) {
                    if (frmNotaIngreso.getModeloSeries().getValueAt(i, 4).equals(val_Serie)) {
                        frmNotaIngreso.getModeloSeries().removeRow(i);
                    }
                }
            }            
            VerProductosSeries();
        }
    }

    /**
     * Runs the dialog alone with the Nimbus look and feel when installed. Any failure to set it is
     * logged at SEVERE and the default look stays.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSeriesCompras.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSeriesCompras.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSeriesCompras.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmIngSeriesCompras.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, so the dialog opens without the components
                // initComponents builds. Closing it ends the JVM through System.exit.
                frmIngSeriesCompras dialog = new frmIngSeriesCompras(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * Components below are all created and placed in initComponents.
     */
    private JButton btnAgregar;
    private JButton btnEditar;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton6;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlDetalle;
    private JPanel pnlListados;
    private JPanel pnlprincipal;
    private JTable tblGridSeries;
    private JTextField txtCantidadSeries;
    private JTextField txtCodigo;
    private JTextField txtFechaVence;
    private JTextField txtGarantia;
    private JTextField txtIngresados;
    private JTextField txtNomProd;
    private JTextField txtNroSerie;

    /**
     * @return the modelSeries
     */
    public DefaultTableModel getModelSeries() {
        // Returns null until setModelSeries has been called.
        return modelSeries;
    }

    /**
     * @param modelSeries the modelSeries to set
     */
    public void setModelSeries(DefaultTableModel modelSeries) {
        this.modelSeries = modelSeries;
    }
}
