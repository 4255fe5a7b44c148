/*
 * Swing internal frame for entering opening stock: the user picks a warehouse, a user and a date,
 * adds products to an editable grid, and the grid's rows are saved through LogInventarios. Adding
 * a product through the search dialog saves it at once with quantity zero, then reloads the grid
 * from the stored rows for the selected user. The Grabar button sends the whole grid plus the
 * static serial-number model for update. A table-model listener drives the grid: editing the code
 * looks the product up, editing the quantity may open a serial dialog and recomputes totals, and
 * editing the hidden unit column can append a blank line. Row numbering uses the static item
 * counter and serials live in the static modeloSeries, so every open instance of this frame shares
 * both.
 */
package org.elretec.amipro.almacen;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.seguridad.LogUsuarios;
import amipro.layerlogic.sistema.LogConfiguracion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.elretec.amipro.compras.frmIngSeriesCompras;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmIngInventarioIniciales extends JInternalFrame {

    /**
     * Warehouse lookup objects filled by llenarAlmacen. The selected value of cboAlmacen is parsed
     * with Integer.valueOf when saving, so it must be numeric text.
     */
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    private ListTableModel tblAlmacen;
    private ComboBoxDataModel cboAlmacen;

    /**
     * IngresarSeries and the Grabar button read the serial model through this getter. Because the
     * field is static, every instance of the frame sees the same rows.
     */
    public static DefaultTableModel getModeloSeries() {
        return modeloSeries;
    }

    /**
     * Replaces the shared serial model for every instance. The constructor's CabeceraModelSerie
     * also replaces it, so opening another frame swaps the model that earlier frames read through
     * getModeloSeries.
     */
    public static void setModeloSeries(DefaultTableModel aModeloSeries) {
        modeloSeries = aModeloSeries;
    }

    //-> Inicio variables para comboboxModel de usuarios
    private clsUtilidades format = new clsUtilidades();
    /**
     * User lookup objects filled by llenarUsuarios. The selected value of cboUsuario is written
     * into each new row and is also used as the filter when the grid is reloaded.
     */
    private IdUsuarios IdUss;
    private LogUsuarios LogUss;
    private ListTableModel tblUss;
    private ComboBoxDataModel cboUsuario;

    //-> Fin variables para comboboxModel de usuarios
    ///----> determinar cuando las celdas se pueden edidar o no 
    private RXTable tblGridDetalle;
    //-> constantes para las columnas  del grid de detalle
    public final static int COLUMNA_ITEM = 0;
    /**
     * These indexes must follow the order of the addColumn calls in cabeceraDetalle. The listener,
     * the editability rule and every getValueAt in this class address cells by them. Columns 11 to
     * 14 are hidden from view but still exist in the model.
     */
    public final static int COLUMNA_USUARIO = 1;
    public final static int COLUMNA_SUBGRUPO = 2;
    public final static int COLUMNA_CODIGO = 3;
    public final static int COLUMNA_ALM = 4;
    public final static int COLUMNA_LOTE = 5;
    public final static int COLUMNA_DESC = 6;
    public final static int COLUMNA_UNM = 7;
    public final static int COLUMNA_CANTIDAD = 8;
    public final static int COLUMNA_COSTO = 9;
    public final static int COLUMNA_TOTAL = 10;
    public final static int COLUM_IDUNIMED = 11;
    public final static int COLUM_IDTIPOPRECIO = 12;
    public final static int COLUM_IDLISTAPRECIOS = 13;
    public final static int COLUM_IDSTOCK_INI = 14;
    //-> propiedades de la clase ModelDetalle
    private ModelClass ModelDetalle;

    /**
     * Scratch lookup objects. Each method that uses them creates fresh instances first, so no
     * condition or value carries over from one call to the next.
     */
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblValidaProd;

    /**
     * Holds serial-number rows for all grid lines, in the column layout built by
     * CabeceraModelSerie. Being static, it is shared by every instance and survives grid reloads.
     * The Grabar button passes it to ActualizarInv_iniciales.
     */
    private static DefaultTableModel modeloSeries;
    /**
     * Used only by GetConfigSeries to read the configuration flag that selects the serial dialog.
     */
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    /**
     * For each matching serial row, IngresarSeries appends one row holding column 4 of the shared
     * serial model. The shown code only ever appends to it.
     */
    private DefaultTableModel tbSerieDinamica;

    /**
     * Request and logic objects are recreated inside each saving or listing method. tblInv keeps
     * the result of the last listing, which the closing button inspects right after reloading.
     */
    private IdGuiaremision IdG;
    private LogInventarios LogG;
    private LogInventarios LogInv;
    private ListTableModel tblInv;

    /**
     * Order matters here. initComponents creates the scroll pane, date picker and combos used
     * below. cabeceraDetalle must install ModelDetalle before CalcularTotales_tableChang, because
     * the listener attaches to whatever model the grid holds at that moment. llenarUsuarios
     * touches IdAlm and LogAlm, which llenarAlmacen creates.
     */
    public frmIngInventarioIniciales() {
        initComponents();
        //CABECERA DEL GRID PEDIDO                

        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == 6 || column == COLUMNA_DESC || column == COLUMNA_ITEM || column == COLUMNA_TOTAL) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        tblGridDetalle.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        format.EnterGrid(tblGridDetalle);
        txtFecha.setDate(format.getDateOfDay());
        llenarAlmacen();
        llenarUsuarios();
        cabeceraDetalle();
        RendererPrefs();
        CalcularTotales_tableChang();
        // This model is given no columns here; IngresarSeries only appends rows to it later.
        tbSerieDinamica = new DefaultTableModel();
        CabeceraModelSerie();
        txtFecha.setFormats("dd/MM/yyyy");

    }

    //-> Quita todas las filas del detalle
    private void inicializarTablaDatosProductos() {
        // The count is read once, and row 0 is removed that many times, because each removal
        // shifts the remaining rows up. With 3 rows it removes row 0 three times and leaves the
        // grid empty. The shared serial model and the item counter are not touched.
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }
        }
    }

    /**
     * Column order is positional. IngresarSeries reads column 4 as the serial and column 10 as the
     * item, and compares column 0 with the product code. The series dialogs and
     * ActualizarInv_iniciales receive this same model.
     */
    private void CabeceraModelSerie() {

        // Each call builds a new empty model and replaces the static one. IngresarSeries matches
        // rows with equals against String values, so columns 0 and 10 must hold Strings equal to
        // the grid's code text and item text.
        modeloSeries = new DefaultTableModel();
        modeloSeries.addColumn("IdProducto");
        modeloSeries.addColumn("Idcompra");
        modeloSeries.addColumn("idmeses");
        modeloSeries.addColumn("anio");
        modeloSeries.addColumn("Nroserie");
        modeloSeries.addColumn("Modelo");
        modeloSeries.addColumn("idmarca");
        modeloSeries.addColumn("Color");
        modeloSeries.addColumn("fecCompra");
        modeloSeries.addColumn("Marca");
        modeloSeries.addColumn("Item");
        modeloSeries.addColumn("idunimed");
        modeloSeries.addColumn("nro_chasis");
        modeloSeries.addColumn("versions");
        modeloSeries.addColumn("traccion");
        modeloSeries.addColumn("_peso_bruto");
        modeloSeries.addColumn("_codigo_cayman");
        modeloSeries.addColumn("_potencia_motor");
        modeloSeries.addColumn("_nro_ejes");
        modeloSeries.addColumn("_peso_neto");
        modeloSeries.addColumn("_nro_motor");
        modeloSeries.addColumn("_combustible");
        modeloSeries.addColumn("_dist_entre_ejes");
        modeloSeries.addColumn("_nro_puertas");
        modeloSeries.addColumn("_anio_fabricacion");
        modeloSeries.addColumn("_carroceria");
        modeloSeries.addColumn("_longitud");
        modeloSeries.addColumn("_nro_asientos");
        modeloSeries.addColumn("_anio_modelo");
        modeloSeries.addColumn("_formula_rodante");
        modeloSeries.addColumn("_ancho");
        modeloSeries.addColumn("_nro_pasajeros");
        modeloSeries.addColumn("_nro_unidad");
        modeloSeries.addColumn("_nro_ruedas");
        modeloSeries.addColumn("_altura");
        modeloSeries.addColumn("_nro_cilindros");
        modeloSeries.addColumn("idserie");
        modeloSeries.addColumn("cilindrada");
        modeloSeries.addColumn("cargautil");
        modeloSeries.addColumn("idalmacen");
        modeloSeries.addColumn("estado");
        modeloSeries.addColumn("idpk");
    }

    private void cabeceraDetalle() {
        String prpiedades[] = {"nombre", "clave"};
        boolean[] edits = {false, false, false, false, false, true, false, true, true, true, true, false};
        // ModelDetalle is created here and set on the grid. Widths are applied by view index only
        // after setModel, because JTable rebuilds its column model from the new model's headers.
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("Usuario");
        ModelDetalle.addColumn("Sub.Grupo");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Lote");
        ModelDetalle.addColumn("Descripcion");
        ModelDetalle.addColumn("UM");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Costo");
        ModelDetalle.addColumn("Valor");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("IdstockInic");

        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80); //USUARIO
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(80); // Sub.Grupo
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(80); //Codigo
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(30); //Almace
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70); // Lote
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(350); //Descripcion
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70); //UM
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70); //cantidad
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(60); //costo                
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70); //valor   
        // Columns 11 to 14 carry the unit id, price type, price list and stored stock row id,
        // which the save and listing logic needs. setOcultarColumnasJTable hides them from the
        // view, and the column constants still address them in ModelDetalle.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{13, 11, 12, 14});

    }

    /**
     * Sends every grid row as currently loaded to ConsolidarIvn_inicial. A getOpRet of 1 on the
     * request object means success; any other value passes the returned message to MessageBox.
     */
    private void generarInv_inicial() {

        LogInv = new LogInventarios();
        IdG = new IdGuiaremision();

        IdG.setModelDetalle(ModelDetalle);

        String msg = LogInv.ConsolidarIvn_inicial(IdG);

        if (IdG.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "proceso Efectuado con exito");
        } else {
            MessageBox.Show(msg, msg);
        }

    }

      /**
       * Reloads the grid from the stored opening-stock rows. An empty id lists every user.
       * Otherwise single quotes are doubled, so a value like a'b becomes a''b inside the SQL
       * literal.
       */
      private void LIstarInv_inicial(String idus) {

        LogInv = new LogInventarios();
        IdG = new IdGuiaremision();

    if (idus.length() > 0) {
               IdG.setCondicion(" where idusuario='" + idus.replace("'", "''") + "'");
      }else{
            IdG.setCondicion("");
      }

        tblInv = LogInv.v_listar_inv_inicial(IdG);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        // The static item counter restarts at 1, so listed rows are numbered 1, 2, 3 in result
        // order, and rows added later continue from there.
        item = 1;

        for (int i = 0; i < tblInv.getRowCount(); i++) {

            // Result columns map by position. Column 0 is the stored row id, kept in hidden column
            // 14. Columns 1 to 4 fill user, sub-group, code and warehouse, and the lot is shown as
            // "-". Columns 5 and 6 give description and unit. Columns 7 to 9 are formatted into
            // quantity, cost and total, so they must not be null. Column 12 fills the hidden unit
            // id, and price type and list stay empty.
            ModelDetalle.addRow(new Object[]{item,
                tblInv.getValueAt(i, 1),
                tblInv.getValueAt(i, 2),
                tblInv.getValueAt(i, 3),
                tblInv.getValueAt(i, 4), //ALMAC
                "-",
                tblInv.getValueAt(i, 5),
                tblInv.getValueAt(i, 6), // um
                format.FormatMoney(tblInv.getValueAt(i, 7).toString()), // cantidad
                format.FormatMoney(tblInv.getValueAt(i, 8).toString()), // costo
                format.FormatMoney(tblInv.getValueAt(i, 9).toString()),
                tblInv.getValueAt(i, 12),
                "",
                "",
                tblInv.getValueAt(i, 0)
            });
           
            item++;
        }
        
    }

      private void llenarAlmacen() {


        try {

            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            // Only warehouses of the store chosen at login are listed. The store id is turned into
            // text with String.valueOf and quote-doubled before it goes into the condition.
            IdAlm.setCondicion("where idtienda='" + String.valueOf(frmIngreso.idTienda).replace("'", "''") + "'");
            IdAlm.setOp(1);
            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            cboAlmacen = new org.amipro.TableModel.ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            // The connection is closed only after the result has been loaded into the combo model.
            LogAlm.closeConnection();/*Cerrando conexion*/
            cmbAlmacen.setModel(cboAlmacen);
        } catch (SQLException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists every user with an empty condition and loads them into the user combo. It also uses
     * IdAlm and LogAlm, which exist only after llenarAlmacen has run.
     */
    private void llenarUsuarios() {

        try {
            IdUss = new IdUsuarios();
            LogUss = new LogUsuarios();
            IdUss.setCondicion("");
            IdAlm.setOp(1);
            tblUss = LogUss.ListarUsuarios(IdUss);
            cboUsuario = new org.amipro.TableModel.ComboBoxDataModel();
            cboUsuario.CargarDatosProcedure(3, 0, tblUss);
            LogAlm.closeConnection();/*Cerrando conexion*/
            cmbUsuario.setModel(cboUsuario);
        } catch (SQLException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmIngInventarioIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    //->Metodo que cantrola la edicion de las celdas de la tabla Grid Detalle
    private void QuitarEdicion() {
        //-> Evita que el registro en edicon se pierda porque no hay un evento que controle el focus del grid detalle
        if (tblGridDetalle.getRowCount() > 0) {
            // Committing matters because a value still being typed lives in the editor, not in the
            // model. Without this, adding or removing a row could lose that value or write it into
            // a shifted row. stopCellEditing may decline, and the editor then stays open.
            if (tblGridDetalle.isEditing() == true) {
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }
        }
    }

    /**
     * Saves one product line immediately with quantity 0, using the selected warehouse, user and
     * picker date. On success the grid is rebuilt from the stored rows for the same user, so the
     * row the caller just appended is replaced by its stored copy.
     */
    private void GrabarDetalle(String codigo, String unimed) {
        IdG = new IdGuiaremision();
        LogG = new LogInventarios();
        IdG.setModelDetalle(ModelDetalle);
        IdG.setIdalmacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdG.setIdusuario(cboUsuario.getSelectedValue().toString());
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        // The picker date becomes a JDBC Timestamp string of the form yyyy-mm-dd
        // hh:mm:ss.fffffffff. IngresarSeries and the Grabar button use the same conversion.
        IdG.setFec_proceso((new java.sql.Timestamp(fec_ing.GetDate().getTime())).toString());
        IdG.setIdproducto(codigo);
        IdG.setIdunimed(unimed);
        IdG.setCantida(0.0);
        String msg = LogG.GrabarInv_iniciales(IdG);
        if (IdG.getOpRet() == 1) {
            LIstarInv_inicial(cboUsuario.getSelectedValue().toString());
        } else {
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * Static, so all instances of this frame share it. Its value goes into column 0 of each new
     * row and must equal the Item column of the serial model for serial counting to find that
     * line.
     */
    static int item = 1;
    /**
     * Opens the product search dialog modally. When the dialog returns data, a row is appended
     * from its fields and then saved at once through GrabarDetalle, which reloads the grid.
     */
    private void AgragarDetalle() {
        try {
            idPed = new IdPedidos();
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            // The dialog result maps by index: 0 to the code, 1 to UM, 2 to value, 3 to unit id, 4
            // to price list, 5 to price type, 6 to description, 10 to cost and 11 to sub-group.
            if (v.getDatos() != null && v.getDatos().length > 0) {

                ModelDetalle.addRow(new Object[]{item,
                    cboUsuario.getSelectedValue().toString(), // usuario
                    v.getDatos()[11].trim(), //subgrupo
                    v.getDatos()[0].trim(), // cod/prod
                    cboAlmacen.getSelectedValue(), // id almacen
                    "",                            //loote
                    v.getDatos()[6].trim(), // descr
                    v.getDatos()[1].trim(), // um
                    "0.0", // cantidad
                    String.valueOf(idPed.redondear(Double.parseDouble(v.getDatos()[10]), 2)), // costo
                    String.valueOf(idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2)), // valor
                    v.getDatos()[3], // idumedida
                    v.getDatos()[5], // idTipo de precio
                    v.getDatos()[4], //idlista de precios
                    ""
                });

                System.out.println("1 stock");

                // Saving uses the trimmed code and the untrimmed unit id taken from index 3.
                GrabarDetalle(v.getDatos()[0].trim(), v.getDatos()[3]);

            }
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * The editor is committed before the question, so a half-typed value cannot land in a row that
     * has just shifted. Only the selected row is removed from the grid. Its serial rows stay in
     * the shared serial model, and nothing is removed from storage here.
     */
    private void QuitarItem() {
        this.QuitarEdicion();

        int res = javax.swing.JOptionPane.showConfirmDialog(this, "Está seguro de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE);
        if (res != javax.swing.JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                String dato = ModelDetalle.getValueAt(selectedRow, COLUMNA_CODIGO).toString();
                ModelDetalle.removeRow(selectedRow);
            }
        }
        // A whole-table change event carries column ALL_COLUMNS (-1). That matches none of the
        // column branches in the table listener, so this refresh triggers no lookup or
        // recalculation.
        ModelDetalle.fireTableDataChanged();

    }

    /**
     * Returns true only when no row has an empty code, and an empty grid also returns true. The
     * loop stops at the first empty code.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, COLUMNA_CODIGO).toString().equals("")) {
                System.out.println("codigosss . " + ModelDetalle.getValueAt(i, COLUMNA_CODIGO));
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Appends a blank line carrying the selected user and warehouse, quantity "0.0", a formatted
     * zero cost and total, and "1" in the hidden price-list column. It then selects the code cell
     * of the new last row, so typing starts there.
     */
    private void AgregandoLineas() {
        ModelDetalle.addRow(new Object[]{item,
            cboUsuario.getSelectedValue().toString(), "", "",
            cboAlmacen.getSelectedValue().toString(), // id almacen
            "", "", "", "0.0",
            format.FormatMoney("0.0"),
            format.FormatMoney("0.00"),
            "", "", "1",
            ""
        });
        item++;
        tblGridDetalle.setColumnSelectionInterval(COLUMNA_CODIGO, COLUMNA_CODIGO);
        int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
    }

    /**
     * Looks a code up either by product id or by barcode, with the value quote-doubled in both
     * places. Returns true when at least one product row comes back.
     */
    private boolean ValidacionProductos(String Condi) {
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        System.out.println("codifffofoofof :" + Condi);
        idProd.setCondicion(" WHERE idproducto = '" + Condi.replace("'", "''") + "' or (codbar='" + Condi.replace("'", "''") + "' and codbar!= Null)  order by idproducto");
        ListTableModel rsProd = logProd.ListProductos(idProd);
        if (rsProd.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    /**
     * Lets the user pick a product for an existing row whose typed code was not found. Slots 0 to
     * 9 of the result must all be non-null, or nothing is written. The writes to the code and
     * unit-id columns reach the table listener again, and the unit-id write can append a new blank
     * line.
     */
    private void AgregarDatosLista(int row) {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        idPed = new IdPedidos();
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        if (v.getDatos() != null) {
            for (int i = 0; i < 10; i++) {
                if (v.getDatos()[i] == null) {
                    res = false;
                    break;
                }
            }

            if (res == true) {
                ModelDetalle.setValueAt(v.getDatos()[0].trim(), row, COLUMNA_CODIGO);
                ModelDetalle.setValueAt(v.getDatos()[6].trim(), row, COLUMNA_DESC);
                ModelDetalle.setValueAt(v.getDatos()[11].trim(), row, COLUMNA_SUBGRUPO);

                ModelDetalle.setValueAt(v.getDatos()[1].trim(), row, COLUMNA_UNM);
                ModelDetalle.setValueAt(format.FormatMoney(v.getDatos()[2]), row, COLUMNA_COSTO);
                ModelDetalle.setValueAt(v.getDatos()[3].trim(), row, COLUM_IDUNIMED);
                ModelDetalle.setValueAt(v.getDatos()[5].trim(), row, COLUM_IDTIPOPRECIO);
                ModelDetalle.setValueAt(v.getDatos()[7].trim(), row, COLUM_IDLISTAPRECIOS);

            }
        }

    }

    /**
     * Returns false when the code names a product with inc_serie='1'. It returns true otherwise,
     * including when the code is not found. IngresarSeries takes false as the signal to collect
     * serials.
     */
    private boolean ValidarProductoManegaSeries(String Codigo) {
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion("where idproducto='" + Codigo.replace("'", "''") + "'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount() > 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * GetConfigSeries sets this to 1 when the flag row exists; the shown code never sets it back
     * to 0.
     */
    int flag_series = 0;
    /**
     * Returns true when the configuration query in the condition returns any row. That result
     * decides which serial dialog IngresarSeries opens.
     */
    private boolean GetConfigSeries() {
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
        ListTableModel tbl = logConfig.Sele_flag_config(idConfig);
        if (tbl.getRowCount() > 0) {
            res = true;
            flag_series = 1;
        }
        System.out.println("Flag de configuracion de series :" + flag_series);
        return res;
    }

    /**
     * Precondition: a grid row must be selected. With none selected, getSelectedRow is -1 and the
     * first getValueAt fails.
     */
    private void IngresarSeries() {
        int row = tblGridDetalle.getSelectedRow();
        // Datos is the 30-slot argument array for the serial dialog. Slots 0 to 2, 7, 8 and 15
        // come from the row, slot 6 from the picker date, slots 3 to 5, 9 to 14 and 16 are fixed
        // strings, and the rest stay null.
        String[] Datos = new String[30];
        String Cod_prod = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();

        Datos[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
        Datos[1] = ModelDetalle.getValueAt(row, COLUMNA_DESC).toString();
        Datos[2] = ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString();
        Datos[3] = "2013";
        Datos[4] = "01";
        Datos[5] = "01";

        DateTime fec_ing_Sis = new DateTime(txtFecha.getDate());
        Datos[6] = (new java.sql.Timestamp(fec_ing_Sis.GetDate().getTime())).toString();
        Datos[7] = ModelDetalle.getValueAt(row, COLUMNA_ITEM).toString();
        Datos[8] = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString();
        Datos[9] = "0001";
        Datos[10] = "";
        Datos[11] = "";
        Datos[12] = "2013";
        Datos[13] = "01";
        Datos[14] = "01";
        Datos[15] = ModelDetalle.getValueAt(row, COLUMNA_ALM).toString();
        Datos[16] = "2";

        if (ValidarProductoManegaSeries(Cod_prod) == false) {

            double cant = 0;
            String dato = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
            String it = ModelDetalle.getValueAt(row, COLUMNA_ITEM).toString();

            // Counts serials already recorded for this line. A series row counts when its column 0
            // equals the product code and its column 10 equals the item.
            for (int i = 0; i < getModeloSeries().getRowCount(); i++) {

                if (getModeloSeries().getValueAt(i, 0).equals(dato) && getModeloSeries().getValueAt(i, 10).equals(it)) {
                    cant += 1;
                    tbSerieDinamica.addRow(new Object[]{getModeloSeries().getValueAt(i, 4)});
                }
            }
            // The dialog opens only while another serial still fits. With quantity 3 and two
            // matching serial rows, 2 + 1 <= 3, so it opens; with three rows, 4 > 3, so the
            // message shows instead. The quantity cell is parsed without removing formatting, so
            // it must hold plain numeric text.
            if ((cant + 1) <= Double.parseDouble(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString())) {
                
                 // frmIngSeriesCompras is built in both cases but shown only when the
                 // configuration row is absent. Otherwise frmIngresarSeries receives the same
                 // shared model and arguments.
                 frmIngSeriesCompras v = new frmIngSeriesCompras(null, true, getModeloSeries(), Datos);
                if (!GetConfigSeries()) {
                    v.pack();
                    v.setLocationRelativeTo(null);
                    v.setVisible(true);

                } else {
                    frmIngresarSeries f = new frmIngresarSeries(null, true, getModeloSeries(), Datos);
                    f.pack();
                    f.setLocationRelativeTo(null);
                    f.setVisible(true);
                    
                }

            } else {
                JOptionPane.showMessageDialog(null, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }

        } else {
            System.out.println("Producto no manega series");
        }

    }

    /**
     * Recomputes every row, not only the edited one. Blank quantity, cost or total first become
     * 0.0. Then quantity and cost, with formatting removed, go into IdPedidos with a zero tax
     * percentage, and getResTotal is written back formatted into the total column.
     */
    private void CalcularPrecios() {
        idPed = new IdPedidos();
        int row = tblGridDetalle.getSelectedRow();
        //-> inicio de calcular los totales de las celdas cuando se produce un cambio)
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString();
            PrecioString = ModelDetalle.getValueAt(i, COLUMNA_COSTO).toString();
            ValueTotal = ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString();
            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_CANTIDAD);
                cantidadString = "0.0";
            }

            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_COSTO);
                PrecioString = "0.0";
            }
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_TOTAL);
                ValueTotal = "0.0";
            }
            idPed.setPorcent_igv(0.00);
            idPed.setCantida(Double.parseDouble((format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()))));
            idPed.setPrecio(Double.parseDouble((format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_COSTO).toString()))));
            // Writing the total goes back through the model, but the listener has no branch for
            // the total column, so this write does not recurse.
            ModelDetalle.setValueAt(format.FormatMoney(idPed.getResTotal()), i, COLUMNA_TOTAL);
            idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
        }
        //-> fin de calcular los totales de las celdas cuando se produce un cambio)
    }

    /**
     * Registers the listener on the model the grid holds right now. Only UPDATE events on the
     * code, quantity, cost and hidden unit-id columns do work, and INSERT events enable the Grabar
     * button.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {

                TableModel model = (TableModel) e.getSource();
                int row = e.getFirstRow();
                int column = e.getColumn();

                if (e.getType() == TableModelEvent.UPDATE) {
                    // A code edit looks the product up, and when neither id nor barcode matches,
                    // the search dialog fills the row. The dialog's own write to the code column
                    // re-enters this branch with the chosen code.
                    if (column == COLUMNA_CODIGO) {
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        if (model.getValueAt(row, COLUMNA_CODIGO).toString().equals("") || model.getValueAt(row, COLUMNA_CODIGO) == null) {
                        } else {
                            System.out.println("-----produd------");
                            if ((!codProd.equals("") || codProd != null) && ValidacionProductos(codProd) == false) {
                                AgregarDatosLista(row);
                            }
                        }
                    }

                    if (column == COLUMNA_CANTIDAD) {
                        String val_cantid_string = null;
                        double val_cant;
                        val_cantid_string = model.getValueAt(row, COLUMNA_CANTIDAD).toString();
                        // A blank quantity is replaced by "0.0". That write raises another
                        // quantity update, which parses 0.0 and stops at the > 0 test. A
                        // non-numeric quantity throws NumberFormatException out of the listener.
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model.setValueAt("0.0", row, COLUMNA_CANTIDAD);                          
                            val_cantid_string = "0.0";
                        }
                        
                        val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        // Only a positive quantity reaches the serial step, which does nothing for
                        // products without serials, and then totals are recomputed for all rows.
                        // IngresarSeries reads the selected row, not the edited one, so the edit
                        // must happen on the selected line.
                        if (val_cant > 0) {                                                                                                                    
                            IngresarSeries();                          
                            CalcularPrecios();
                        }
                    }

                    if (column == COLUMNA_COSTO) {
                        String val_precio_string = null;
                        double val_precio;                       
                        val_precio_string = model.getValueAt(row, COLUMNA_COSTO).toString();
                        if (clsUtilidades.isBlank(val_precio_string)) {
                            model.setValueAt(0.0, row, COLUMNA_COSTO);                          
                            val_precio_string = "0.0";
                        }

                        val_precio = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_COSTO).toString()));
                                                  
                        // A cost change recomputes totals only when both the cost and the quantity
                        // of the edited row are positive. If either is 0, the stored total stays
                        // as it was.
                        if (val_precio > 0) {
                            double val_cant;
                            val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                            if (val_cant > 0) {                               
                                CalcularPrecios();
                            }
                        }
                    }

                    // The hidden unit-id column is the trigger for growing the grid. A blank line
                    // is appended when the edited row has a code, no row has an empty code, and
                    // the edited row's quantity is positive. The product search writes this
                    // column, so picking a product on a line that already has a quantity adds the
                    // next line.
                    if (column == COLUM_IDUNIMED) {

                        if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString())) {
                       
                            if (IsImpituIdProd()) {

                                double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());

                                if (val_cant > 0) {                                                                                                                                  
                                    System.err.println("Agregando lineas");
                                    AgregandoLineas();
                                }
                            }
                        }
                    }
                }
                // Any row insertion enables Grabar, whether it comes from the search, the
                // blank-line helper or a listing reload.
                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                }

            }
        });
    }
    
    /**
     * Enter and the arrow keys start editing the selected cell when the key is released, and
     * pressing Delete asks to remove the selected row. When Enter, left, right or Tab is released
     * on the hidden unit-id column, the view scrolls to the last row.
     */
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        || e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_UP
                        || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }

                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        || e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_TAB) {
                    if (tblGridDetalle.getSelectedColumn() == COLUM_IDUNIMED) {
                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                    }
                }
            }

            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        cmbUsuario = new javax.swing.JComboBox<>();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jPanel4 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        jToolBar3 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        pnlTotales = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtImporteBruto = new javax.swing.JTextField();

        setClosable(true);
        setForeground(java.awt.Color.white);
        setIconifiable(true);
        setTitle("INGRESO  DE INVETARIO INICIAL");
        setPreferredSize(new java.awt.Dimension(1024, 550));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));

        jButton2.setFont(new java.awt.Font("Tahoma", 1, 12));
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setFont(new java.awt.Font("Tahoma", 1, 12));
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/OActi.png"))); // NOI18N
        btnAnular.setText("Exportar Excel");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnAnular);

        jLabel13.setText("   |   ");
        jToolBar1.add(jLabel13);

        jButton3.setFont(new java.awt.Font("Tahoma", 1, 12));
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        jButton4.setFont(new java.awt.Font("Tahoma", 1, 12));
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        jButton4.setText("Vista Previa");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setLayout(new java.awt.BorderLayout());

        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 55));
        tblCabecera.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Almacen Destino :");
        tblCabecera.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 8, 115, 24));

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel7.setText("Fecha :");
        tblCabecera.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 31, 115, 24));

        cmbAlmacen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbAlmacenActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbAlmacen, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 8, 280, 22));

        jLabel14.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Usuario :");
        tblCabecera.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 8, 120, 22));

        cmbUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbUsuarioActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 8, 300, 22));
        tblCabecera.add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 31, 140, 22));

        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel4.setPreferredSize(new java.awt.Dimension(452, 250));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // No action listener is attached to this button here, so removal is reached through the
        // Delete key on the grid.
        jToolBar2.add(btnQuitar);

        jPanel4.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        jPanel4.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar3.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/deletereg.png"))); // NOI18N
        jButton1.setText("Cierre de Inventario Inicial");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton1);

        jPanel4.add(jToolBar3, java.awt.BorderLayout.PAGE_END);

        jPanel3.add(jPanel4, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 30));
        pnlTotales.setLayout(null);

        jLabel22.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Total Unidades :");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 140, 22);

        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        txtImporteBruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(680, 3, 110, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cmbAlmacenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbAlmacenActionPerformed
       
    }//GEN-LAST:event_cmbAlmacenActionPerformed

    /**
     * Commits any open edit and runs the search-and-save flow. It then scrolls to the last row
     * and, when a row is selected, opens that row's code cell for editing.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        QuitarEdicion();
        AgragarDetalle();
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Sends the whole grid, the selected warehouse and user, the shared serial model and the
     * picker date to ActualizarInv_iniciales. A getOpRet of 1 means success; any other value
     * passes the returned message to MessageBox.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed

        IdG = new IdGuiaremision();
        LogG = new LogInventarios();
        IdG.setModelDetalle(ModelDetalle);
        IdG.setIdalmacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdG.setIdusuario(cboUsuario.getSelectedValue().toString());
        IdG.setSeries(getModeloSeries());

        //los datos de la cabecera
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        IdG.setFec_proceso((new java.sql.Timestamp(fec_ing.GetDate().getTime())).toString());

        String msg = LogG.ActualizarInv_iniciales(IdG);

        if (IdG.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso Generado con Exito");
        } else {
            MessageBox.Show(msg, msg);
        }

    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Reloads the grid with every user's rows, so afterwards the grid no longer matches the user
     * combo. With no stored rows nothing is asked. Otherwise a confirmation dialog is shown, and
     * only OP_ACEPTA equal to 1 runs the consolidation of those rows.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

       LIstarInv_inicial("");
            
        if (tblInv.getRowCount() > 0) {
            JOptionMessage msj = new JOptionMessage(null, "Esta Operacion solo se debe ejecutar durante la implementacion<br/>del software <br/>Confirmación Requerida ?", "Alerta", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                generarInv_inicial();
            }

        }

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Clears the grid only. Stored rows, the shared serial model and the item counter remain, so
     * new rows keep numbering from the current counter.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        inicializarTablaDatosProductos();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Each selection change reloads the grid for the chosen user, replacing whatever the grid
     * held, unsaved edits included.
     */
    private void cmbUsuarioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbUsuarioActionPerformed
        LIstarInv_inicial(cboUsuario.getSelectedValue().toString());
    }//GEN-LAST:event_cmbUsuarioActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnQuitar;
    /**
     * Raw combo types whose models are replaced in llenarAlmacen and llenarUsuarios. The code
     * reads selections through cboAlmacen and cboUsuario rather than through these combos.
     */
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JComboBox cmbUsuario;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtSubTotal;
    // End of variables declaration//GEN-END:variables
}
