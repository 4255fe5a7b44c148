/*
 * Exports accounting data from the database into dBase (DBF) files in a folder the user picks,
 * through an internal window with month, year and destination fields. On creation the form builds
 * its widgets and then loads the month list from LogCompras into cmbMes through cboMeses. The
 * "Transferir" button runs three exports in a fixed order (clients, document headers, document
 * details), each writing its own file. Every export follows the same path: it declares a DBFField
 * structure, fetches rows into a ListTableModel, copies chosen columns into Object[] records, and
 * writes them through DBFWriter to txtPath plus a fixed file name. The exports share cboMeses,
 * txtAnio and txtPath.
 */
package org.elretec.amipro.sistema;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

import org.elretec.amipro.compras.frmComprobanteCompras;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * As a JInternalFrame it is shown inside a desktop pane rather than as a top-level window;
 * closable and iconifiable are switched on in initComponents.
 */
public class frmExportarAmicont extends javax.swing.JInternalFrame {

    /**
     * Query parameters and logic object used only by llenarMeses to read the month list; both are
     * replaced each time that method runs.
     */
    private IdCompras idComp;
    private LogCompras logComp;
    /**
     * Rows returned by SeleccionarMeses; they become the combo model only through cboMeses.
     */
    private ListTableModel tblMeses;
    /**
     * Month model given to cmbMes. It is assigned only in llenarMeses, and every export that
     * filters by month reads getSelectedValue from it, so those exports depend on llenarMeses
     * having succeeded.
     */
    private ComboBoxDataModel cboMeses;

    /**
     * Client logic and parameter objects, created fresh on each ExportarCliente call.
     */
    private LogCliente logCli;
    private IdCliente idCli;
    /**
     * Client rows of the last ExportarCliente run; columns 0, 2, 3, 14 and 15 are the ones copied
     * into cliente.dbf.
     */
    private ListTableModel tblCli;

    /**
     * Shared by all the facturación-based exports; each call creates new instances, so no state
     * carries over from one export to the next.
     */
    private LogFacturacion logFac;
    private IdFacturacion idFac;
    /**
     * Rows of the latest facturación query. It holds detail rows or header rows, depending on
     * which export ran last.
     */
    private ListTableModel tblCabFac;

    /**
     * Creates new form frmExportarAmicont
     */
    public frmExportarAmicont() {
        // initComponents must run first because it creates cmbMes, which llenarMeses then gives a
        // real model; in the reverse order setModel would hit a null field.
        initComponents();
        llenarMeses();
    }

    /**
     * Fills the month combo from the database. When it fails, cmbMes keeps the placeholder items
     * set in initComponents and cboMeses stays null.
     */
    private void llenarMeses() {
        try {
            idComp = new IdCompras();
            logComp = new LogCompras();
            // An empty condition passes no extra filter to the month query.
            idComp.setCondicion("");
            idComp.setOp(1);
            // The month query runs with the parameters just set; its result table is the only
            // input to the combo model.
            tblMeses = logComp.SeleccionarMeses(idComp);
            cboMeses = new ComboBoxDataModel();
            // The numeric arguments select which columns of tblMeses the combo model uses; their
            // meaning lives in ComboBoxDataModel.
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            // The connection is released as soon as the rows are in memory, because the combo
            // model works from tblMeses and needs no further database access.
            logComp.closeConnection();
            cmbMes.setModel(cboMeses);
        } catch (SQLException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            // A NullPointerException is printed to standard output and also logged at SEVERE, so
            // it shows up in two places.
            System.out.println(ex.getMessage());
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
      }
    }

    //================ Inicia la exportacion de Cliente ===================
    private void ExportarCliente() {

        // Declared outside the try so the finally block can close whatever stream was opened, even
        // when writing fails halfway.
        FileOutputStream fos = null;

        try {

            // Five character fields, in the column order the file will have. The lengths are fixed
            // widths in characters, so a longer value no longer fits its column; for example, a
            // client name over 60 characters does not fit Nombre.
            DBFField[] fields = new DBFField[5]; // Contruccion de la Esxtructura del Archivo DBF
            fields[0] = new DBFField();
            fields[0].setFieldName("Codigo");
            fields[0].setDataType(DBFField.FIELD_TYPE_C);
            fields[0].setFieldLength(11);

            fields[1] = new DBFField();
            fields[1].setFieldName("Nombre");
            fields[1].setDataType(DBFField.FIELD_TYPE_C);
            fields[1].setFieldLength(60);

            fields[2] = new DBFField();
            fields[2].setFieldName("Direcc");
            fields[2].setDataType(DBFField.FIELD_TYPE_C);
            fields[2].setFieldLength(60);

            fields[3] = new DBFField();
            fields[3].setFieldName("Ruc");
            fields[3].setDataType(DBFField.FIELD_TYPE_C);
            fields[3].setFieldLength(11);

            fields[4] = new DBFField();
            fields[4].setFieldName("Zonaco");
            fields[4].setDataType(DBFField.FIELD_TYPE_C);
            fields[4].setFieldLength(4);

            DBFWriter writer = new DBFWriter(); // Creacion del Objeto para crear Archivo dbf
            // The structure has to be set before any addRecord call, because each record is laid
            // out against these fields.
            writer.setFields(fields);

            logCli = new LogCliente();
            idCli = new IdCliente();
            // An empty condition asks ListarDirecionCliente for every client, with no filter.
            idCli.setCondicion("");
            tblCli = logCli.ListarDirecionCliente(idCli);

            // The table columns are not copied in order. Column 0 goes to Codigo, 14 to Nombre, 2
            // to Direcc, 15 to Ruc and 3 to Zonaco, so a change in the column layout of
            // ListarDirecionCliente has to be reflected here. With zero rows the file still gets
            // written, holding only the field structure.
            for (int i = 0; i < tblCli.getRowCount(); i++) {
                Object[] rowData = new Object[5];
                rowData[0] = tblCli.getValueAt(i, 0);
                rowData[1] = tblCli.getValueAt(i, 14);
                rowData[2] = tblCli.getValueAt(i, 2);
                rowData[3] = tblCli.getValueAt(i, 15);
                rowData[4] = tblCli.getValueAt(i, 3);
                writer.addRecord(rowData);
            }

            // The name is joined to the folder text with no separator added.
            // jButton3ActionPerformed appends one, and an empty txtPath gives the relative name
            // cliente.dbf in the working directory.
            File fil = new File(txtPath.getText() + "cliente.dbf");
            fos = new FileOutputStream(fil);

            // All records are kept in the writer until this call, which then writes the header and
            // every record in one pass.
            writer.write(fos);
            try {
                // Closed right after writing and again in finally; a second close on a
                // FileOutputStream has no effect, so the finally block only matters when an
                // exception skipped this line.
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DBFException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    //================ Termina la exportacion de Cliente ===================

    //================ Inicia la exportacion de Cobranzas ===================
    private void Cobranzas() {

        FileOutputStream fos = null;

        try {

            DBFField[] fields = new DBFField[18]; // Contruccion de la Esxtructura del Archivo DBF
            fields[0] = new DBFField();
            fields[0].setFieldName("Seriecor");
            fields[0].setDataType(DBFField.FIELD_TYPE_C);
            fields[0].setFieldLength(2);

            fields[1] = new DBFField();
            fields[1].setFieldName("Correl");
            fields[1].setDataType(DBFField.FIELD_TYPE_C);
            fields[1].setFieldLength(4);

            fields[2] = new DBFField();
            fields[2].setFieldName("Fecha");
            fields[2].setDataType(DBFField.FIELD_TYPE_D);
            fields[2].setFieldLength(7);

            fields[3] = new DBFField();
            fields[3].setFieldName("Moneda");
            fields[3].setDataType(DBFField.FIELD_TYPE_C);
            fields[3].setFieldLength(3);

            fields[4] = new DBFField();
            fields[4].setFieldName("Codcli");
            fields[4].setDataType(DBFField.FIELD_TYPE_C);
            fields[4].setFieldLength(4);

            fields[5] = new DBFField();
            fields[5].setFieldName("Numdoc");
            fields[5].setDataType(DBFField.FIELD_TYPE_C);
            fields[5].setFieldLength(7);

            fields[6] = new DBFField();
            fields[6].setFieldName("Fecdoc");
            fields[6].setDataType(DBFField.FIELD_TYPE_D);
            fields[6].setFieldLength(3);

            fields[7] = new DBFField();
            fields[7].setFieldName("FechaVto");
            fields[7].setDataType(DBFField.FIELD_TYPE_D);
            fields[7].setFieldLength(4);

            fields[8] = new DBFField();
            fields[8].setFieldName("Importe");
            fields[8].setDataType(DBFField.FIELD_TYPE_N);
            fields[8].setFieldLength(12);
            fields[8].setDecimalCount(4);

            fields[9] = new DBFField();
            fields[9].setFieldName("Amortiza");
            fields[9].setDataType(DBFField.FIELD_TYPE_N);
            fields[9].setFieldLength(12);
            fields[9].setDecimalCount(4);
            
            fields[10] = new DBFField();
            fields[10].setFieldName("MontoP");
            fields[10].setDataType(DBFField.FIELD_TYPE_N);
            fields[10].setFieldLength(12);
            fields[10].setDecimalCount(4);

            fields[11] = new DBFField();
            fields[11].setFieldName("Saldo");
            fields[11].setDataType(DBFField.FIELD_TYPE_N);
            fields[11].setFieldLength(12);
            fields[11].setDecimalCount(4);

            fields[12] = new DBFField();
            fields[12].setFieldName("Refpago");
            fields[12].setDataType(DBFField.FIELD_TYPE_C);
            fields[12].setFieldLength(20);

            DBFWriter writer = new DBFWriter(); // Creacion del Objeto para crear Archivo dbf
            writer.setFields(fields);

            logFac = new LogFacturacion();
            idFac = new IdFacturacion();
            // Each single quote in the year text is doubled before being placed inside the SQL
            // literal; for example, 20'1 becomes 20''1. The month value from cboMeses is inserted
            // unchanged.
            idFac.setCondicion(" where date_part('year',Fecha)='" + txtAnio.getText().replace("'", "''") + "' and date_part('month',Fecha)='" + cboMeses.getSelectedValue() + "' ");
            tblCabFac = logFac.V_LISTAR_DET_MOV_EXPORTA(idFac);

            for (int i = 0; i < tblCabFac.getRowCount(); i++) {
                Object[] rowData = new Object[18];
                rowData[0] = tblCabFac.getValueAt(i, 1);
                rowData[1] = tblCabFac.getValueAt(i, 2);
                rowData[2] = tblCabFac.getValueAt(i, 3);
                rowData[3] = tblCabFac.getValueAt(i, 4);
                rowData[4] = tblCabFac.getValueAt(i, 5);
                rowData[5] = tblCabFac.getValueAt(i, 6);
                rowData[6] = tblCabFac.getValueAt(i, 7);
                rowData[7] = tblCabFac.getValueAt(i, 8);
                rowData[8] = tblCabFac.getValueAt(i, 9);
                rowData[9] = tblCabFac.getValueAt(i, 10);
                rowData[10] = tblCabFac.getValueAt(i, 11);
                rowData[11] = tblCabFac.getValueAt(i, 12);
                rowData[12] = Double.parseDouble(tblCabFac.getValueAt(i, 13).toString());
                rowData[13] = Double.parseDouble(tblCabFac.getValueAt(i, 14).toString());
                rowData[14] = Double.parseDouble(tblCabFac.getValueAt(i, 15).toString());
                rowData[15] = Double.parseDouble(tblCabFac.getValueAt(i, 16).toString());
                rowData[16] = Double.parseDouble(tblCabFac.getValueAt(i, 17).toString());
                rowData[17] = tblCabFac.getValueAt(i, 18);
                writer.addRecord(rowData);
            }

            // Written to the same folder as the other exports, under the name cobranza.dbf.
            File fil = new File(txtPath.getText() + "cobranza.dbf");
            fos = new FileOutputStream(fil);

            writer.write(fos);
            try {
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DBFException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //================ Termina la exportacion de Cobranzas ===================

    //================ Inicia la exportacion de Maestro Articulos ===================
    private void MaestroArticulos() {

        FileOutputStream fos = null;

        try {

            DBFField[] fields = new DBFField[18]; // Contruccion de la Esxtructura del Archivo DBF
            fields[0] = new DBFField();
            fields[0].setFieldName("Grupo");
            fields[0].setDataType(DBFField.FIELD_TYPE_C);
            fields[0].setFieldLength(2);

            fields[1] = new DBFField();
            fields[1].setFieldName("S01_line");
            fields[1].setDataType(DBFField.FIELD_TYPE_C);
            fields[1].setFieldLength(4);

            fields[2] = new DBFField();
            fields[2].setFieldName("S01_codi");
            fields[2].setDataType(DBFField.FIELD_TYPE_C);
            fields[2].setFieldLength(7);

            fields[3] = new DBFField();
            fields[3].setFieldName("S01_nomc");
            fields[3].setDataType(DBFField.FIELD_TYPE_C);
            fields[3].setFieldLength(3);

            fields[4] = new DBFField();
            fields[4].setFieldName("Cuenta");
            fields[4].setDataType(DBFField.FIELD_TYPE_C);
            fields[4].setFieldLength(4);

            fields[5] = new DBFField();
            fields[5].setFieldName("S01_nomg");
            fields[5].setDataType(DBFField.FIELD_TYPE_C);
            fields[5].setFieldLength(7);

            fields[6] = new DBFField();
            fields[6].setFieldName("S01_udes");
            fields[6].setDataType(DBFField.FIELD_TYPE_C);
            fields[6].setFieldLength(3);

            fields[7] = new DBFField();
            fields[7].setFieldName("Costou");
            fields[7].setDataType(DBFField.FIELD_TYPE_C);
            fields[7].setFieldLength(4);

            fields[8] = new DBFField();
            fields[8].setFieldName("Asaldo");
            fields[8].setDataType(DBFField.FIELD_TYPE_N);
            fields[8].setFieldLength(12);
            fields[8].setDecimalCount(4);

            DBFWriter writer = new DBFWriter(); // Creacion del Objeto para crear Archivo dbf
            writer.setFields(fields);

            logFac = new LogFacturacion();
            idFac = new IdFacturacion();
            idFac.setCondicion(" where date_part('year',Fecha)='" + txtAnio.getText().replace("'", "''") + "' and date_part('month',Fecha)='" + cboMeses.getSelectedValue() + "' ");
            // Reads the same detail source, with the same year and month filter, as
            // DetalleCompraVenta.
            tblCabFac = logFac.V_LISTAR_DET_MOV_EXPORTA(idFac);

            for (int i = 0; i < tblCabFac.getRowCount(); i++) {
                Object[] rowData = new Object[18];
                rowData[0] = tblCabFac.getValueAt(i, 1);
                rowData[1] = tblCabFac.getValueAt(i, 2);
                rowData[2] = tblCabFac.getValueAt(i, 3);
                rowData[3] = tblCabFac.getValueAt(i, 4);
                rowData[4] = tblCabFac.getValueAt(i, 5);
                rowData[5] = tblCabFac.getValueAt(i, 6);
                rowData[6] = tblCabFac.getValueAt(i, 7);
                rowData[7] = tblCabFac.getValueAt(i, 8);
                rowData[8] = tblCabFac.getValueAt(i, 9);
                rowData[9] = tblCabFac.getValueAt(i, 10);
                rowData[10] = tblCabFac.getValueAt(i, 11);
                rowData[11] = tblCabFac.getValueAt(i, 12);
                rowData[12] = Double.parseDouble(tblCabFac.getValueAt(i, 13).toString());
                rowData[13] = Double.parseDouble(tblCabFac.getValueAt(i, 14).toString());
                rowData[14] = Double.parseDouble(tblCabFac.getValueAt(i, 15).toString());
                rowData[15] = Double.parseDouble(tblCabFac.getValueAt(i, 16).toString());
                rowData[16] = Double.parseDouble(tblCabFac.getValueAt(i, 17).toString());
                rowData[17] = tblCabFac.getValueAt(i, 18);
                writer.addRecord(rowData);
            }

            File fil = new File(txtPath.getText() + "DMov.dbf");
            fos = new FileOutputStream(fil);

            writer.write(fos);
            try {
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DBFException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //================ Termina la exportacion de Maestro Articulos ===================

    //================ Inicia la exportacion de Detalle de Compras y Ventas ===================
    private void DetalleCompraVenta() {

        FileOutputStream fos = null;

        try {

            // Eighteen fields, all assigned below. Character widths are fixed, numeric fields are
            // 12 wide, and the decimal count sets how many digits follow the point.
            DBFField[] fields = new DBFField[18]; // Contruccion de la Esxtructura del Archivo DBF
            fields[0] = new DBFField();
            fields[0].setFieldName("Transa");
            fields[0].setDataType(DBFField.FIELD_TYPE_C);
            fields[0].setFieldLength(2);

            fields[1] = new DBFField();
            fields[1].setFieldName("Seriecor");
            fields[1].setDataType(DBFField.FIELD_TYPE_C);
            fields[1].setFieldLength(4);

            fields[2] = new DBFField();
            fields[2].setFieldName("Correl");
            fields[2].setDataType(DBFField.FIELD_TYPE_C);
            fields[2].setFieldLength(7);

            fields[3] = new DBFField();
            fields[3].setFieldName("Tipdoc");
            fields[3].setDataType(DBFField.FIELD_TYPE_C);
            fields[3].setFieldLength(3);

            fields[4] = new DBFField();
            fields[4].setFieldName("Seriedoc");
            fields[4].setDataType(DBFField.FIELD_TYPE_C);
            fields[4].setFieldLength(4);

            fields[5] = new DBFField();
            fields[5].setFieldName("NumeroDoc");
            fields[5].setDataType(DBFField.FIELD_TYPE_C);
            fields[5].setFieldLength(7);

            fields[6] = new DBFField();
            fields[6].setFieldName("Procli");
            fields[6].setDataType(DBFField.FIELD_TYPE_C);
            fields[6].setFieldLength(3);

            fields[7] = new DBFField();
            fields[7].setFieldName("Moneda");
            fields[7].setDataType(DBFField.FIELD_TYPE_C);
            fields[7].setFieldLength(4);

            fields[8] = new DBFField();
            fields[8].setFieldName("Tcambio");
            fields[8].setDataType(DBFField.FIELD_TYPE_N);
            fields[8].setFieldLength(12);
            fields[8].setDecimalCount(4);

            fields[9] = new DBFField();
            fields[9].setFieldName("Glosa");
            fields[9].setDataType(DBFField.FIELD_TYPE_C);
            fields[9].setFieldLength(100);

            fields[10] = new DBFField();
            fields[10].setFieldName("Fecha");
            // Date fields have a fixed size in the DBF format, so no length is set here.
            fields[10].setDataType(DBFField.FIELD_TYPE_D);

            fields[11] = new DBFField();
            fields[11].setFieldName("Udespa");
            fields[11].setDataType(DBFField.FIELD_TYPE_C);
            fields[11].setFieldLength(3);

            fields[12] = new DBFField();
            fields[12].setFieldName("Cantidad");
            fields[12].setDataType(DBFField.FIELD_TYPE_N);
            fields[12].setFieldLength(12);
            // With two decimals in 12 characters, a quantity of 3.5 is stored as 3.50,
            // right-aligned in the column.
            fields[12].setDecimalCount(2);

            fields[13] = new DBFField();
            fields[13].setFieldName("Precio");
            fields[13].setDataType(DBFField.FIELD_TYPE_N);
            fields[13].setFieldLength(12);
            fields[13].setDecimalCount(2);

            fields[14] = new DBFField();
            fields[14].setFieldName("Pordscto");
            fields[14].setDataType(DBFField.FIELD_TYPE_N);
            fields[14].setFieldLength(12);
            fields[14].setDecimalCount(2);

            fields[15] = new DBFField();
            fields[15].setFieldName("MontoItem");
            fields[15].setDataType(DBFField.FIELD_TYPE_N);
            fields[15].setFieldLength(12);
            fields[15].setDecimalCount(2);

            fields[16] = new DBFField();
            fields[16].setFieldName("Montoped");
            fields[16].setDataType(DBFField.FIELD_TYPE_N);
            fields[16].setFieldLength(12);
            fields[16].setDecimalCount(2);

            fields[17] = new DBFField();
            fields[17].setFieldName("Cuenta");
            fields[17].setDataType(DBFField.FIELD_TYPE_C);
            fields[17].setFieldLength(12);

            DBFWriter writer = new DBFWriter(); // Creacion del Objeto para crear Archivo dbf
            writer.setFields(fields);

            logFac = new LogFacturacion();
            idFac = new IdFacturacion();
            // Detail rows are filtered on their Fecha column by year and month. The year text has
            // its single quotes doubled, as in the other exports, while the month value comes
            // straight from the selected combo item.
            idFac.setCondicion(" where date_part('year',Fecha)='" + txtAnio.getText().replace("'", "''") + "' and date_part('month',Fecha)='" + cboMeses.getSelectedValue() + "' ");
            // The detail view is read through LogFacturacion; each returned row becomes one DMov
            // record.
            tblCabFac = logFac.V_LISTAR_DET_MOV_EXPORTA(idFac);

            // Table column 0 is skipped; columns 1 to 18 land in fields 0 to 17 in order. Columns
            // 13 to 17 end up in Cantidad, Precio, Pordscto, MontoItem and Montoped, and column 18
            // ends up in Cuenta.
            for (int i = 0; i < tblCabFac.getRowCount(); i++) {
                Object[] rowData = new Object[18];
                rowData[0] = tblCabFac.getValueAt(i, 1);
                rowData[1] = tblCabFac.getValueAt(i, 2);
                rowData[2] = tblCabFac.getValueAt(i, 3);
                rowData[3] = tblCabFac.getValueAt(i, 4);
                rowData[4] = tblCabFac.getValueAt(i, 5);
                rowData[5] = tblCabFac.getValueAt(i, 6);
                rowData[6] = tblCabFac.getValueAt(i, 7);
                rowData[7] = tblCabFac.getValueAt(i, 8);
                rowData[8] = tblCabFac.getValueAt(i, 9);
                rowData[9] = tblCabFac.getValueAt(i, 10);
                rowData[10] = tblCabFac.getValueAt(i, 11);
                rowData[11] = tblCabFac.getValueAt(i, 12);
                // Each numeric cell goes through toString and parseDouble so the N field gets a
                // Double; a cell of "12.5" becomes 12.5. A null cell or non-numeric text throws an
                // unchecked exception that the catches below do not handle, which ends this export
                // and leaves the button handler.
                rowData[12] = Double.parseDouble(tblCabFac.getValueAt(i, 13).toString());
                rowData[13] = Double.parseDouble(tblCabFac.getValueAt(i, 14).toString());
                rowData[14] = Double.parseDouble(tblCabFac.getValueAt(i, 15).toString());
                rowData[15] = Double.parseDouble(tblCabFac.getValueAt(i, 16).toString());
                rowData[16] = Double.parseDouble(tblCabFac.getValueAt(i, 17).toString());
                rowData[17] = tblCabFac.getValueAt(i, 18);
                writer.addRecord(rowData);
            }

            // Detail records go to DMov.dbf next to the other exported files; an existing file
            // with that name is replaced.
            File fil = new File(txtPath.getText() + "DMov.dbf");
            fos = new FileOutputStream(fil);

            writer.write(fos);
            try {
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DBFException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //================ Termina la exportacion de Detalle de Compras y Ventas ===================

    //================ Inicia la exportacion de Compras y Ventas ===================
    private void ExportarComprasVentas() {

        FileOutputStream fos = null;

        try {

            // Twenty-five header fields. Four are dates, one is logical (Credito) and five are
            // numeric; the rest are fixed-width character fields.
            DBFField[] fields = new DBFField[25]; // Contruccion de la Esxtructura del Archivo DBF
            fields[0] = new DBFField();
            fields[0].setFieldName("Transa");
            fields[0].setDataType(DBFField.FIELD_TYPE_C);
            fields[0].setFieldLength(2);

            fields[1] = new DBFField();
            fields[1].setFieldName("Seriecor");
            fields[1].setDataType(DBFField.FIELD_TYPE_C);
            fields[1].setFieldLength(4);

            fields[2] = new DBFField();
            fields[2].setFieldName("Correl");
            fields[2].setDataType(DBFField.FIELD_TYPE_C);
            fields[2].setFieldLength(7);

            fields[3] = new DBFField();
            fields[3].setFieldName("Tipdoc");
            fields[3].setDataType(DBFField.FIELD_TYPE_C);
            fields[3].setFieldLength(3);

            fields[4] = new DBFField();
            fields[4].setFieldName("Seriedoc");
            fields[4].setDataType(DBFField.FIELD_TYPE_C);
            fields[4].setFieldLength(4);

            fields[5] = new DBFField();
            fields[5].setFieldName("NumeroDoc");
            fields[5].setDataType(DBFField.FIELD_TYPE_C);
            fields[5].setFieldLength(7);

            fields[6] = new DBFField();
            fields[6].setFieldName("TipoRef");
            fields[6].setDataType(DBFField.FIELD_TYPE_C);
            fields[6].setFieldLength(3);

            fields[7] = new DBFField();
            fields[7].setFieldName("SerieRef");
            fields[7].setDataType(DBFField.FIELD_TYPE_C);
            fields[7].setFieldLength(4);

            fields[8] = new DBFField();
            fields[8].setFieldName("NumeroRef");
            fields[8].setDataType(DBFField.FIELD_TYPE_C);
            fields[8].setFieldLength(7);

            fields[9] = new DBFField();
            fields[9].setFieldName("Fechadoc");
            // The four date fields, Fechadoc to FechaReg, have no length set, because the DBF date
            // type has a fixed size.
            fields[9].setDataType(DBFField.FIELD_TYPE_D);

            fields[10] = new DBFField();
            fields[10].setFieldName("FechaVto");
            fields[10].setDataType(DBFField.FIELD_TYPE_D);

            fields[11] = new DBFField();
            fields[11].setFieldName("FechaEmi");
            fields[11].setDataType(DBFField.FIELD_TYPE_D);

            fields[12] = new DBFField();
            fields[12].setFieldName("FechaReg");
            fields[12].setDataType(DBFField.FIELD_TYPE_D);

            fields[13] = new DBFField();
            fields[13].setFieldName("Procli");
            fields[13].setDataType(DBFField.FIELD_TYPE_C);
            fields[13].setFieldLength(11);

            fields[14] = new DBFField();
            fields[14].setFieldName("Nombre");
            fields[14].setDataType(DBFField.FIELD_TYPE_C);
            fields[14].setFieldLength(60);

            fields[15] = new DBFField();
            fields[15].setFieldName("Direcc");
            fields[15].setDataType(DBFField.FIELD_TYPE_C);
            fields[15].setFieldLength(60);

            fields[16] = new DBFField();
            fields[16].setFieldName("Ruc");
            fields[16].setDataType(DBFField.FIELD_TYPE_C);
            fields[16].setFieldLength(11);

            fields[17] = new DBFField();
            fields[17].setFieldName("Moneda");
            fields[17].setDataType(DBFField.FIELD_TYPE_C);
            // Moneda takes a single character here, while the detail export gives its Moneda field
            // four.
            fields[17].setFieldLength(1);

            fields[18] = new DBFField();
            fields[18].setFieldName("Anulado");
            fields[18].setDataType(DBFField.FIELD_TYPE_C);
            fields[18].setFieldLength(1);

            fields[19] = new DBFField();
            fields[19].setFieldName("Credito");
            // A logical field holds a true or false flag; it is filled from table column 20
            // without conversion.
            fields[19].setDataType(DBFField.FIELD_TYPE_L);
            fields[19].setFieldLength(1);

            fields[20] = new DBFField();
            fields[20].setFieldName("Tcambio");
            fields[20].setDataType(DBFField.FIELD_TYPE_N);
            fields[20].setFieldLength(12);
            // Tcambio keeps four decimals, for example 3.2456, while the amount fields that follow
            // keep two.
            fields[20].setDecimalCount(4);

            fields[21] = new DBFField();
            fields[21].setFieldName("Brutonac");
            fields[21].setDataType(DBFField.FIELD_TYPE_N);
            fields[21].setFieldLength(12);
            fields[21].setDecimalCount(2);

            fields[22] = new DBFField();
            fields[22].setFieldName("ValorVtan");
            fields[22].setDataType(DBFField.FIELD_TYPE_N);
            fields[22].setFieldLength(12);
            fields[22].setDecimalCount(2);

            fields[23] = new DBFField();
            fields[23].setFieldName("ValorIgvn");
            fields[23].setDataType(DBFField.FIELD_TYPE_N);
            fields[23].setFieldLength(12);
            fields[23].setDecimalCount(2);

            fields[24] = new DBFField();
            fields[24].setFieldName("TotalNac");
            fields[24].setDataType(DBFField.FIELD_TYPE_N);
            fields[24].setFieldLength(12);
            fields[24].setDecimalCount(2);

            DBFWriter writer = new DBFWriter(); // Creacion del Objeto para crear Archivo dbf
            writer.setFields(fields);

            logFac = new LogFacturacion();
            idFac = new IdFacturacion();
            // Headers are filtered on FechaEmi rather than Fecha, with the same year quote
            // doubling and the month value from cboMeses.
            idFac.setCondicion(" where date_part('year',FechaEmi)='" + txtAnio.getText().replace("'", "''") + "' and date_part('month',FechaEmi)='" + cboMeses.getSelectedValue() + "' ");
            // Header rows come from a separate query method; their column layout differs from the
            // detail view used by DetalleCompraVenta.
            tblCabFac = logFac.v_listar_cab_mov_exportar(idFac);

            // As in the detail export, table column 0 is skipped and columns 1 to 25 fill fields 0
            // to 24. Columns 1 to 21 are copied as they are; only the last four are converted.
            for (int i = 0; i < tblCabFac.getRowCount(); i++) {
                Object[] rowData = new Object[25];
                // Writes the raw column 22 value to standard error for each row, before it is
                // converted.
                System.err.println(" importe bruto : " + tblCabFac.getValueAt(i, 22));
                rowData[0] = tblCabFac.getValueAt(i, 1);
                rowData[1] = tblCabFac.getValueAt(i, 2);
                rowData[2] = tblCabFac.getValueAt(i, 3);
                rowData[3] = tblCabFac.getValueAt(i, 4);
                rowData[4] = tblCabFac.getValueAt(i, 5);
                rowData[5] = tblCabFac.getValueAt(i, 6);
                rowData[6] = tblCabFac.getValueAt(i, 7);
                rowData[7] = tblCabFac.getValueAt(i, 8);
                rowData[8] = tblCabFac.getValueAt(i, 9);
                rowData[9] = tblCabFac.getValueAt(i, 10);
                rowData[10] = tblCabFac.getValueAt(i, 11);
                rowData[11] = tblCabFac.getValueAt(i, 12);
                rowData[12] = tblCabFac.getValueAt(i, 13);
                rowData[13] = tblCabFac.getValueAt(i, 14);
                rowData[14] = tblCabFac.getValueAt(i, 15);
                rowData[15] = tblCabFac.getValueAt(i, 16);
                rowData[16] = tblCabFac.getValueAt(i, 17);
                rowData[17] = tblCabFac.getValueAt(i, 18);
                rowData[18] = tblCabFac.getValueAt(i, 19);
                rowData[19] = tblCabFac.getValueAt(i, 20);
                rowData[20] = tblCabFac.getValueAt(i, 21);
                // Brutonac, ValorVtan, ValorIgvn and TotalNac receive Doubles parsed from the text
                // of columns 22 to 25; for example "118.00" becomes 118.0. A null or non-numeric
                // cell throws outside the caught exception types.
                rowData[21] = Double.parseDouble(tblCabFac.getValueAt(i, 22).toString());
                rowData[22] = Double.parseDouble(tblCabFac.getValueAt(i, 23).toString());
                rowData[23] = Double.parseDouble(tblCabFac.getValueAt(i, 24).toString());
                rowData[24] = Double.parseDouble(tblCabFac.getValueAt(i, 25).toString());
                writer.addRecord(rowData);
            }

            // Header records are written as CabMov.dbf in the chosen folder.
            File fil = new File(txtPath.getText() + "CabMov.dbf"); //====  Creacion del archivo CabMov.dbf  ===================== 
            fos = new FileOutputStream(fil);

            writer.write(fos);
            try {
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DBFException ex) {
            Logger.getLogger(frmExportarAmicont.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //================ Termina la exportacion de Compras y Ventas ===================

    //=========================================================================================================================================   
    //================================================ COMPONENTES DEL FORMULARIO =============================================================
    //=========================================================================================================================================
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        txtAnio = new javax.swing.JTextField();
        txtPath = new javax.swing.JTextField();
        jButton3 = new javax.swing.JButton();
        cmbMes = new javax.swing.JComboBox<>();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("TRANSFERENCIA DE ARCHIVOS A CONTABILIDAD AMICONT");
        // The preferred size sets the window size that pack uses at the end of this method.
        setPreferredSize(new java.awt.Dimension(560, 243));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout, every child needs an explicit setBounds call or it is not visible.
        jPanel1.setLayout(null);

        jLabel2.setText("Codigo de Empresa :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 10, 110, 22);

        jLabel3.setText("Sucursal :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(10, 35, 102, 22);

        jLabel4.setText("Mes Contable  :");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 60, 102, 22);

        jLabel5.setText("Año Cotable :");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(10, 85, 102, 22);

        jLabel6.setText("Carpeta de Destino :");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(10, 110, 102, 22);

        jTextField1.setText("55");
        jPanel1.add(jTextField1);
        jTextField1.setBounds(130, 10, 50, 22);

        jTextField2.setText("0");
        jPanel1.add(jTextField2);
        jTextField2.setBounds(130, 35, 50, 22);

        // Prefilled year text; the exports read txtAnio at the moment the button is pressed, so
        // whatever the user types there overrides this.
        txtAnio.setText("2012");
        jPanel1.add(txtAnio);
        txtAnio.setBounds(130, 85, 60, 22);
        // The destination starts empty until a folder is chosen or typed, so an immediate transfer
        // writes into the working directory.
        jPanel1.add(txtPath);
        txtPath.setBounds(130, 110, 260, 22);

        jButton3.setText("::::");
        // The "::::" button opens the folder chooser that fills txtPath.
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3);
        jButton3.setBounds(390, 110, 49, 22);

        // Placeholder items only; llenarMeses replaces this model right after initComponents
        // returns, unless loading fails.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel1.add(cmbMes);
        cmbMes.setBounds(130, 60, 100, 22);

        // The form panel goes in the centre and the toolbar at the top of the frame's BorderLayout
        // content pane.
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        // The icons are loaded from the classpath under /resources.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Cloud.png"))); // NOI18N
        jButton1.setText("Transferir");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // The transfer button starts the three exports through jButton1ActionPerformed.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel1.setText("    ");
        jToolBar1.add(jLabel1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton2);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // Sizes the frame to its preferred size.
        pack();
    }

    /**
     * Runs the client, header and detail exports in sequence on the event thread, so the window
     * does not respond until all three finish. Each export handles its own file and DBF errors, so
     * one failure there does not stop the next one, but an unchecked exception ends the whole
     * sequence.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        ExportarCliente();
        ExportarComprasVentas();
        DetalleCompraVenta();
    }

    /**
     * Lets the user pick only a directory and stores its path, with a trailing separator, in
     * txtPath for the exports to use.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fch = new JFileChooser();
        // DIRECTORIES_ONLY hides ordinary files from selection, so the chosen entry is always a
        // folder.
        int CONSTANTE = JFileChooser.DIRECTORIES_ONLY;
        fch.setFileSelectionMode(CONSTANTE);

        fch.setDialogTitle("SELECCIONAR EL DIRECTORIO");
        // The dialog's return value is not checked. Cancelling is detected through the null
        // selected file below.
        fch.showOpenDialog(null);
        File fileName = fch.getSelectedFile();
        // no directory chosen (dialog cancelled)
        if (fileName == null) {
            return;
        }
        String put = fileName.getPath();
        // The separator is appended so the export methods can build file names by plain
        // concatenation: choosing /exp gives "/exp/" and then "/exp/cliente.dbf". A path
        // typed by hand without the trailing separator puts the file beside the folder, as in
        // "/expcliente.dbf".
        txtPath.setText(put + File.separator);

        System.out.println("переменная путь сод ержит " + put);
    }

    /**
     * Month selector. Its model is swapped for cboMeses at startup, and the exports read the
     * selection through cboMeses rather than through this combo.
     */
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JToolBar jToolBar1;
    /**
     * Year text joined into every date filter after its single quotes are doubled.
     */
    private javax.swing.JTextField txtAnio;
    /**
     * Destination prefix that each export joins directly to its file name, so it needs a trailing
     * separator to name a file inside the folder.
     */
    private javax.swing.JTextField txtPath;

}
