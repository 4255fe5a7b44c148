/*
 * Lets a user put together a kit of products as rows in an editable grid, validating and pricing
 * each row against the product, warehouse, stock and configuration queries of the logic layer. The
 * constructor builds the form, installs the grid model, resolves the user's default warehouse,
 * attaches per-column cell editors and finally registers one table-model listener that reacts to
 * edits. Edits flow from a cell editor into the model, whose UPDATE event is routed by column: the
 * code opens a product search, the warehouse opens a chooser and refreshes stock, and quantity,
 * price or total run the checks and CalcularPrecios. The field op_det is the shared switch between
 * the editors' focus and document listeners and the calculation. It decides whether a total is
 * derived from quantity and price, or a price from the total. Rows are added through a search
 * dialog from the Agregar button and removed with the Delete key.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Internal frame with one grid row per product. Visible and hidden grid columns are addressed by
 * the index constants declared below.
 */
public class frmKitproductos extends javax.swing.JInternalFrame {

    /**
     * Model behind tblGridDetalle, created in cabeceraDetalle. RendererPrefs and the table-model
     * listener both depend on it existing, so cabeceraDetalle must run first in the constructor.
     */
    private ModelClass ModelDetalle;
    /**
     * Created in the constructor after initComponents, because it is placed in jScrollPaneDet,
     * which initComponents builds.
     */
    private final RXTable tblGridDetalle;//Tabla detalle del formulario 
    /**
     * These indexes must follow the addColumn order in cabeceraDetalle. Columns 0 and 9 to 17 are
     * hidden there, so only 1 through 8 are shown to the user.
     */
    public static final int COLUMNA_INDEX = 0;
    public static final int COLUMNA_CODIGO = 1;
    public static final int COLUMNA_ALM = 2;
    public static final int COLUMNA_DESC = 3;
    public static final int COLUM_UND = 4;
    public static final int COLUMNA_STOCK = 5;
    public static final int COLUMNA_CANTIDAD = 6;
    public static final int COLUMNA_PRECIO = 7;
    public static final int COLUMNA_TOTAL = 8;
    public static final int COLUM_IDUNIMED = 9;
    public static final int COLUM_IDTIPOPRECIO = 10;
    public static final int COLUM_IDLISTAPRECIOS = 11;
    public static final int COLUM_IMPORTE_BRUTO = 12;
    public static final int COLUM_CANTIDAD_EDITA = 13;
    public static final int COLUM_CONTROLA_STOCK = 14;
    public static final int COLUMNA_COSTO_ALMACEN = 15;
    public static final int COLUMNA_VAL_UNIDAD = 16;
    public static final int COLUMNA_VAL_MIN = 17;
    /**
     * idProd and logProd are scratch objects that each product or stock lookup overwrites, so
     * their contents only hold for the query just made.
     */
    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * Set from the user's first warehouse at startup and overwritten whenever SeleccionarAlmacen
     * picks one. AgragarDetalleCompra copies it into every new row's Alm cell.
     */
    private String idAlmpred; //Almacen Predeterminado
    /**
     * Helper used for Enter-as-Tab in the grid and for stripping and applying number formatting
     * (QuitarFormatNumer, FormatMoney) before parsing cell values.
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * tblAl holds the user's warehouse list from getAlmPredeterminado. tblAlm keeps the last
     * ValidaAlmacen result.
     */
    private ListTableModel tblAl;
    private ListTableModel tblAlm;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    /**
     * Only GetConfigCtrlStocks assigns it, setting it to 1 when the stock-control configuration
     * row exists; no shown method sets it back.
     */
    private int flag_ctrl_stocks;
    /**
     * Value 5 is set after a row is removed. Since it matches neither 1 nor 3, quantity, price and
     * total edits do nothing until a focus or typing event in an editor sets it again.
     */
    private int op_det = 0; //1: cantidad o precio unitario, 3: precio total

    /**
     * QuitarItem removes a row only while this is 1; the constructor and the Nuevo button both set
     * it to 1.
     */
    private int operacion;

    /**
     * Used as a calculator for line totals, prices and rounding; CalcularPrecios replaces it with
     * a fresh instance per row so setter values never carry over between rows.
     */
    private IdPedidos idPed;

    /**
     * Order matters: initComponents creates the scroll pane, cabeceraDetalle installs the model
     * and columns, RendererPrefs finds columns by header name, and CalcularTotales_tableChang
     * attaches its listener to whatever model is installed at that moment.
     */
    public frmKitproductos() {
        initComponents();
        tblGridDetalle = new RXTable() {
            // Description (index 3) and Stock (index 5) are read-only for the user; every other
            // column, hidden ones included, reports itself editable.
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column != 3 && column != COLUMNA_DESC && column != COLUMNA_STOCK) {
                    return true;
                } else {
                    return false;
                }
            }
        };

        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true); //permite q cuando s edite una celda ,seleccione todo el contenido 
        tblGridDetalle.setSelectAllForKeyEvent(true);
        // The grid only becomes visible once it is the viewport of the scroll pane laid out by
        // initComponents.
        jScrollPaneDet.setViewportView(tblGridDetalle);
        cabeceraDetalle(); //Cabeceras de la tabla detalle
        getAlmPredeterminado(); //Obtiene el Almacen predeterminado
        Format.EnterGrid(tblGridDetalle);//Permite que el enter funcione como TAB en la tabla
        operacion = 1; //Inicializamos en MODO NUEVO/EDITAR  
        RendererPrefs();
        CalcularTotales_tableChang();//campo CANTIDAD sabe q si el valor es mayor o igual tmb si s mayor a cero pueda realizar el calculo   
    }

    /**
     * Returns true when the query finds at least one product whose trimmed, upper-cased id equals
     * the input, or whose barcode equals the raw input. A SQLException is logged and yields false.
     * A null argument throws at trim before any query runs.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            // Single quotes are doubled before the text is spliced into SQL. For example, " ab'1 "
            // becomes 'AB''1' for the id comparison, while the barcode comparison receives the
            // untrimmed " ab''1 ".
            idProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + Condicion.trim().toUpperCase().replace("'", "''") + "' or"
                    + " (codbar='" + Condicion.replace("'", "''") + "' and codbar!=null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            // After next() succeeds, getRow is at least 1, so res ends true as soon as any row is
            // returned; with no rows the loop body never runs and res stays false.
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmKitproductos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }

    /**
     * Metodo que Retorna si se controla stocks o no
     *
     * @return Retorna TRUE si se controlan Stoks
     */
    private boolean GetConfigCtrlStocks() {
        // Runs a fresh configuration query on every call; the result is true whenever at least one
        // row matches the fixed flag id with estado and operacion both true.
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where estado=true and idflagconfig=12 and operacion=true ");
        ListTableModel tbl = logConfig.ListarConfdiguracionSistema(idConfig);
        if (tbl.getRowCount() > 0) {
            res = true;
            flag_ctrl_stocks = 1;
        }
        return res;
    }

    /**
     * Metodo que nos dice si ALmacen es Valido o no
     *
     * @param row fila seleccionada de la Grilla detalle
     * @return Verdadero s existe
     */
    private boolean ValidaAlmacen(int row) {
        // Returns false silently when the Alm cell is not an integer. It shows a message and
        // returns false when the cell is blank, and is true only if the warehouse listing has a
        // row for this warehouse, product code and unit.
        boolean res = false;
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAml = new LogAlmacen();
        if (clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString())) {
            int codAlm;
            try {
                // The text is trimmed before parsing, so "  7 " is accepted as warehouse 7 while
                // "7a" returns false.
                codAlm = Integer.parseInt(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString().trim());
            } catch (NumberFormatException ex) {
                return false;
            }
            // The product code is trimmed and upper-cased but the unit id is compared as stored;
            // both have quotes doubled. The warehouse id needs no quoting because it was parsed as
            // an int.
            idAlm.setCondicion(" WHERE  estado= '1'   and idalmacen=" + codAlm + " "
                    + "and upper(trim(idproducto)) ='" + ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim().toUpperCase().replace("'", "''") + "' and idunimed='" + ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString().replace("'", "''") + "' order by idalmacen");
            tblAlm = logAml.ListadoAlmacenTienda(idAlm);
            if (tblAlm.getRowCount() > 0) {
                res = true;
            }
        } else {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }
        return res;
    }

    /**
     * Validamos que el COdigo (IDPRODUCTO) no sea nulo
     *
     * @return la variable BOolean true si es nulo sino false
     */
    private boolean isNullCodProd() {
        // Reads the selected row rather than an event row. Only a null cell counts; an empty
        // string is reported as not null.
        boolean res = false;
        Object cod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
        if (cod == null) {
            res = true;
        }
        return res;
    }

    /**
     * Traemos el stock de UN ALMACEN en especificio
     *
     * @param row fila seleccionada
     * @param idalm id almacen
     * @return el valor de stock
     */
    private double stock(int row, int idalm) {
        // Returns the available stock from column 2 of the first stock row for this warehouse and
        // product, in the same units listarStock returns. When no row is found it returns 0, so
        // any positive quantity then exceeds stock in the quantity check.
        double val_stokc = 0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        // String.valueOf turns a null code cell into the text "null" instead of throwing, so the
        // query simply finds nothing.
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and idproducto='" + String.valueOf(ModelDetalle.getValueAt(row, COLUMNA_CODIGO)).replace("'", "''") + "'");
        ListTableModel tbl = logProd.listarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            val_stokc = Stock_dis;
            System.out.println("Stok Disponible---- :" + val_stokc);
        }
        return val_stokc;
    }

    /**
     * Only INSERT and REMOVE events, the ones typing produces, copy op into op_det; CHANGE events
     * carry attribute changes and are ignored. Typing in a cell editor therefore selects the
     * calculation mode even if its focus listener did not fire.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) //cuando inserta en cambios y se mueve a otra izquierda o abajo
        {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            }
        }
    }

    //Metodo para Quitar un item del detalle de Venta
    private void QuitarItem() {
        // Stopping the editor first commits any typed value through setValueAt, which runs the
        // model listener, before the selected row index is used for removal.
        QuitarEdicion();
        // Any answer other than Yes, including closing the dialog, leaves the grid unchanged, and
        // op_det is not touched in that case.
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {//Si hay datos
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                if (operacion == 1) {//Nuevo
                    String idProd = ModelDetalle.getValueAt(selectedRow, COLUMNA_CODIGO).toString();
                    ModelDetalle.removeRow(selectedRow);
                } else {//Actualizar
                    if (operacion == 2) {
                    }
                }
            }
        }
        // fireTableDataChanged raises an UPDATE event whose column is TableModelEvent.ALL_COLUMNS
        // (-1), which matches none of the listener's column branches, so no validation or pricing
        // runs.
        op_det = 5;
        ModelDetalle.fireTableDataChanged();
    }

    /**
     * Installs the grid's key handling and a cell editor per column. Alm, Und, Codigo and Precio
     * are matched by header text, and indexes 5, 6 and 8 by position, so renaming headers in
     * cabeceraDetalle silently removes those editors.
     */
    private void RendererPrefs() {

        /*Permite realizar accciones (Quitar un Item del detalle )*/
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // After Enter or an arrow key moves the selection, an editor is opened on the
                // newly selected cell so the user can type straight away.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {
                    // Leaving the Total column scrolls to the last row. Column -1 is outside the
                    // table, so JTable's editCellAt stops the current edit and opens no new
                    // editor.
                    if (tblGridDetalle.getSelectedColumn() == COLUMNA_TOTAL) {
                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                    }
                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // keyPressed is used so Delete acts once per press; QuitarItem still asks for
                // confirmation.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {//si presiona la Tecla DELETE
                    QuitarItem();
                }
            }
        });

        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);
            /*Columna Almacen*/
            if (colName.equals("Alm")) {
                // Single click starts editing. A double click inside the editor opens the
                // warehouse list for this product and unit, and the chosen id only reaches the
                // model when editing stops, which then triggers the COLUMNA_ALM branch of the
                // listener.
                final JTextField txt = new JTextField();
                DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);
                txt.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            Data[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
                            Data[1] = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString();
                            frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            // A null first element means the dialog closed without a choice, so
                            // the typed text is left as it was.
                            if (v.getDatos()[0] != null) {
                                String idAlm = v.getDatos()[0].toString();
                                txt.setText(idAlm);
                            }
                        }
                    }
                });
                txt.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(edit);
            }
            /*Columna Unidad de Medida*/
            if (colName.equals("Und")) {
                // Unlike the Alm editor, the unit chooser writes its extra values straight into
                // five hidden columns at once, while the unit text itself is committed only when
                // editing stops.
                final JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_DESC).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos() != null) {// si diferente de Nulo
                                if (v.getDatos()[0] != null) {
                                    txtUnd.setText(v.getDatos()[0].toString());
                                    // Returned data maps as: 1 unit id, 2 price list id, 3 price
                                    // type id, 4 units-per value, 5 minimum. These hidden columns
                                    // feed the minimum and stock checks in the quantity branch.
                                    tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), COLUM_IDUNIMED);
                                    tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), COLUM_IDLISTAPRECIOS);
                                    tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), COLUM_IDTIPOPRECIO);
                                    tblGridDetalle.setValueAt(v.getDatos()[4], tblGridDetalle.getSelectedRow(), COLUMNA_VAL_UNIDAD);
                                    tblGridDetalle.setValueAt(v.getDatos()[5], tblGridDetalle.getSelectedRow(), COLUMNA_VAL_MIN);
                                }
                            }
                        }
                    }
                });
                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
            /*Columna Codigo*/
            if (colName.equalsIgnoreCase("Codigo")) {
                // Typing a code sets op_det to 1, so a quantity entered afterwards is priced as
                // quantity times price.
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                txtCod.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                txtCod.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            /*Columna Precio*/
            if (colName.equalsIgnoreCase("Precio")) {
                JTextField txtInc = new JTextField();
                // The custom document must be installed before the listener below is added,
                // because getDocument then returns it; a listener added first would sit on the
                // replaced document and never fire.
                txtInc.setDocument(new Real(14, 2));
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        // Focusing the price editor selects mode 1, so the model listener
                        // recomputes totals from quantity and price.
                        op_det = 1;
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                txtInc.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellInc);
            }
            /*Columna Cantidad*/
            if (idx == 6) {
                JTextField txtValVenta = new JTextField();
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);// se selecciona una cantida
                txtValVenta.addFocusListener(new FocusAdapter() {
                    // si le doy una vez click en a otro campo va acalcular denuevo
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            /*Columna Total*/
            if (idx == 8) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {
                    // si le doy una vez click en a otro campo va acalcular denuevo
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }

            /*Columna Stock*/
            if (idx == 5) {
                JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
        }
    }

    /**
     * Opens the product search and fills the given row only when the first ten returned entries
     * are all present; otherwise the row keeps its content. Writing the code cell re-runs the
     * model listener on that column, and a code the query now finds does not reopen the dialog.
     */
    private void AgregarDatosLista(int row) {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        idPed = new IdPedidos();
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        if (v.getDatos() != null) {
            // Any null among entries 0 to 9 is treated as a cancelled or incomplete selection.
            for (int i = 0; i < 10; i++) {
                if (v.getDatos()[i] == null) {
                    res = false;
                    break;
                }
            }
            if (res) {
                System.err.println("precio : " + v.getDatos()[2]);
                ModelDetalle.setValueAt(v.getDatos()[0].trim(), row, COLUMNA_CODIGO);
                ModelDetalle.setValueAt(v.getDatos()[6].trim(), row, COLUMNA_DESC);//Descripcion
                ModelDetalle.setValueAt(v.getDatos()[1].trim(), row, COLUM_UND);//unidad
                // The price text is parsed as a double and passed to redondear with 2 before being
                // stored.
                ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2), row, COLUMNA_PRECIO);//pRECIO
                ModelDetalle.setValueAt(v.getDatos()[3].trim(), row, COLUM_IDUNIMED);//Id Unimed
                ModelDetalle.setValueAt(v.getDatos()[5].trim(), row, COLUM_IDTIPOPRECIO);//Id Tipo Precios
                ModelDetalle.setValueAt(v.getDatos()[7].trim(), row, COLUM_CONTROLA_STOCK);//Controla Stoks
                ModelDetalle.setValueAt(v.getDatos()[4].trim(), row, COLUM_IDLISTAPRECIOS);//Id listaPrecios
                ModelDetalle.setValueAt(v.getDatos()[10].trim(), row, COLUMNA_COSTO_ALMACEN);//Costo Almacen
                // val_unidad is stored formatted by FormatMoney, which is why the quantity and
                // stock code strip formatting with QuitarFormatNumer before parsing it.
                ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[18].trim()), row, COLUMNA_VAL_UNIDAD);//Value Unidad
                ModelDetalle.setValueAt(v.getDatos()[19].trim(), row, COLUMNA_VAL_MIN);//Value Minimo
            }
        }
    }

    /**
     * Registers the single listener that drives validation and pricing. Only UPDATE events are
     * handled, so rows added with addRow are not validated until one of their cells is edited.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    // For a single cell edit the first row is the edited row and the column is its
                    // index. Model-wide changes report column -1 and fall through every branch
                    // below.
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    // A code the product query cannot find opens the search dialog to fill the
                    // row. For example, typing "xyz" with no matching product leads to
                    // AgregarDatosLista.
                    if (column == COLUMNA_CODIGO) {
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        if (!model.getValueAt(row, COLUMNA_CODIGO).toString().equals("") && model.getValueAt(row, COLUMNA_CODIGO) != null) {
                            System.out.println("-----produd------");
                            if ((!codProd.equals("") || codProd != null) && !ValidacionProductos(codProd)) {
                                AgregarDatosLista(row);
                            }
                        }
                    }
                    // An Alm value that fails ValidaAlmacen opens the chooser when the product
                    // exists. The chooser writes COLUMNA_ALM again, re-entering this branch with
                    // the new id before the stock refresh below.
                    if (column == COLUMNA_ALM) {
                        if (!ValidaAlmacen(row)) {
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            if (ValidacionProductos(codProd) && !isNullCodProd()) {
                                SeleccionarAlmacen();
                            }
                        }
                        // A non-integer warehouse ends handling quietly, leaving the Stock cell as
                        // it was.
                        int cod_al;
                        try {
                            cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        getStokAlmacen(row, cod_al);
                    }
                    // Quantity is checked against the minimum first and against stock second;
                    // pricing and the stock refresh run when both checks pass, or when only the
                    // stock check fails and stocks are not controlled.
                    if (column == COLUMNA_CANTIDAD) {//COLUMNA_CANTIDAD=6;
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, COLUMNA_CANTIDAD).toString();
                        // A blank quantity is replaced with 0.0. That write re-enters this branch,
                        // where 0.0 fails the positive check, so nothing further happens.
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            val_cantid_string = "0.0";
                            model.setValueAt(0.0, row, COLUMNA_CANTIDAD);

                        }
                        // The warehouse cell is parsed here without a guard, unlike the Alm branch
                        // above.
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        // Checks run only for a positive quantity in mode 1. While the total is
                        // being edited (3) or after a removal (5), a quantity change is stored
                        // without pricing or stock refresh.
                        if (val_cant > 0 && op_det == 1) {
                            // Minimum and units-per values are stored formatted, so formatting is
                            // stripped first. With val_min 6 and val_unidad 12, the minimum
                            // quantity is 6 / 12 = 0.5.
                            double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_VAL_MIN).toString()));
                            double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_VAL_UNIDAD).toString()));
                            System.err.println("Val minimo :" + val_minimo / val_unidad_m + "  :cantidad pedida :" + val_cant / val_unidad_m + "***  :" + val_cant / val_minimo);
                            if (val_cant >= val_minimo / val_unidad_m) {
                                // Stock is kept in base units and is divided by val_unidad here.
                                // With 30 units in stock and val_unidad 12, any quantity up to 2.5
                                // passes.
                                if (val_cant <= stock(row, cod_al) / val_unidad_m) {
                                    CalcularPrecios();
                                    getStokAlmacen(row, cod_al);
                                } else if (GetConfigCtrlStocks()) {
                                    JOptionPane.showMessageDialog(null, "Stock Insuficiente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
                                    model.setValueAt("0.00", row, COLUMNA_CANTIDAD);
                                } else {
                                    CalcularPrecios();
                                    getStokAlmacen(row, cod_al);
                                }
                            } else {
                                // Both figures in the message are in base units. With quantity
                                // 0.25, val_unidad 12 and val_min 6, the user sees 3.0 against
                                // 6.0, and the quantity is left as entered.
                                JOptionPane.showMessageDialog(rootPane, "Cantidad es menor que la unidad minima\nCantidad : " + (val_cant * val_unidad_m) + "\n" + "Unidad Minima :" + val_minimo, "Error", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                    // Price edits recompute only in mode 1 and only once the row has a positive
                    // quantity. The quantity is parsed without removing formatting, so it must be
                    // a plain number.
                    if (column == COLUMNA_PRECIO) {//COLUMNA_PRECIO=7
                        if (op_det == 1) {
                            String val_precio_string = null;
                            val_precio_string = model.getValueAt(row, COLUMNA_PRECIO).toString();
                            if (clsUtilidades.isBlank(val_precio_string)) {
                                val_precio_string = "0.0";
                                model.setValueAt(0.0, row, COLUMNA_PRECIO);
                            }
                            double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                            System.out.println("cantidad :" + val_cant);
                            if (val_cant > 0) {
                                System.out.println("cantidaddddd  " + val_cant);
                                CalcularPrecios();
                            }
                        }
                    }
                    // Mode 3 means the user typed a total, so CalcularPrecios recomputes the unit
                    // price from it for rows with a positive quantity.
                    if (column == COLUMNA_TOTAL) {//COLUMNA_TOTAL=8
                        if (op_det == 3) {
                            String val_total_string = null;
                            val_total_string = model.getValueAt(row, COLUMNA_TOTAL).toString();
                            if (clsUtilidades.isBlank(val_total_string)) {
                                val_total_string = "0.0";
                                model.setValueAt(0.0, row, COLUMNA_TOTAL);
                            }
                            double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                            System.out.println("cantidad :" + val_cant);
                            if (val_cant > 0) {
                                System.out.println("TOTAL");
                                CalcularPrecios();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Recalculates every row, not just the edited one, in the direction chosen by op_det. Its own
     * writes re-fire the listener, but mode 1 writes Total and mode 3 writes Precio, and those
     * branches require the other mode, so the recalculation does not loop.
     */
    private void CalcularPrecios() {
        int selectedRow = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString();
            PrecioString = ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString();
            // Only truly empty strings are replaced with 0.0, and each replacement also fires the
            // model listener for that cell.
            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_CANTIDAD);//Se Colocara 0.0 en la Columna Cantidad
                cantidadString = "0.0";                                        //toma el String cantidadString = 0.0 y hace calculos
            }
            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_PRECIO);
                PrecioString = "0.0";
            }
            ValueTotal = ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString();
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_TOTAL);
                ValueTotal = "0.0";
            }

            idPed = new IdPedidos();
            if (op_det == 1) {
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString()));
                // Total is written first and then fed back through setValtotal, so
                // getResImporteBruto is read with this row's total already on the object.
                ModelDetalle.setValueAt(idPed.getResTotal(), i, COLUMNA_TOTAL);
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, COLUM_IMPORTE_BRUTO);
            }

            if (op_det == 3) {
                idPed.setCantida(Double.parseDouble((ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString())));
                // The total may be formatted, so formatting is stripped first; the quantity is
                // parsed as stored.
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString())));
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, COLUMNA_PRECIO);
                // The derived price is set on idPed before the gross amount is read, mirroring the
                // total-first order of mode 1.
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, COLUM_IMPORTE_BRUTO);
            }
        }

    }

    /**
     * Builds the 18-column model, installs it on the grid, sizes the columns and hides the ten
     * helper columns. The column order here is what every COLUMNA_ and COLUM_ constant relies on.
     */
    private void cabeceraDetalle() {
        String[] props = new String[]{"nombre", "clave"};
        boolean[] edits = new boolean[]{false, false, false, false, false, true, false, true, true, true, true, false};
        ModelDetalle = new ModelClass();
        // RendererPrefs attaches editors by these header texts, so "Codigo", "Alm", "Und" and
        // "Precio" must keep their exact spelling.
        ModelDetalle.addColumn("Index");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("IdUnimed");//idunimed
        ModelDetalle.addColumn("IdTipoPrecios");//idTipoPrecios
        ModelDetalle.addColumn("IdLIstaPrecios");//idlistaprecios
        ModelDetalle.addColumn("importeBruto");
        ModelDetalle.addColumn("cantidad_edita");
        ModelDetalle.addColumn("controla_stock");
        ModelDetalle.addColumn("costo_almacen");
        ModelDetalle.addColumn("val_unidad");
        ModelDetalle.addColumn("val_min");

        // Setting the model creates the table's columns, so preferred widths can only be applied
        // after this call.
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_INDEX).setPreferredWidth(110);//index
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_CODIGO).setPreferredWidth(110);//codigo
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);//ALM
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_DESC).setPreferredWidth(300);//DESCRIPCION PRODUCTO
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(70);//UND
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_STOCK).setPreferredWidth(70);//STOKS
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_CANTIDAD).setPreferredWidth(70);//CANTIDAD
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_PRECIO).setPreferredWidth(70);//PRECIO
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_TOTAL).setPreferredWidth(50);//TOTAL
        tblGridDetalle.getColumnModel().getColumn(COLUM_IDUNIMED).setPreferredWidth(70);//IDUNIMED
        tblGridDetalle.getColumnModel().getColumn(COLUM_IDTIPOPRECIO).setPreferredWidth(70);//IDTIPOPRECIO
        tblGridDetalle.getColumnModel().getColumn(COLUM_IDLISTAPRECIOS).setPreferredWidth(70);//IDLISTAPRECIOS
        tblGridDetalle.getColumnModel().getColumn(COLUM_IMPORTE_BRUTO).setPreferredWidth(70);//importe_bruto
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD_EDITA).setPreferredWidth(70);//cantidad_edita
        tblGridDetalle.getColumnModel().getColumn(COLUM_CONTROLA_STOCK).setPreferredWidth(70);//control_stock
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_COSTO_ALMACEN).setPreferredWidth(70);//Costo Almacen
        // This only records Codigo as the editing column; no editor is opened.
        tblGridDetalle.setEditingColumn(COLUMNA_CODIGO);
        // After hiding, indexes 1 through 8 remain visible: code, warehouse, description, unit,
        // stock, quantity, price and total.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{9, 0, 10, 11, 13, 14, 15, 12, 16, 17});// se ocultan 10 columnas de la tabla
    }

    /**
     * Detiene la edición de una CELDA en la jtable Detalle
     */
    private void QuitarEdicion() {
        // Only acts when there are rows and an editor is open. stopCellEditing commits the typed
        // text through setValueAt, which runs the model listener before the caller continues.
        if (tblGridDetalle.getRowCount() > 0 && tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.
                    getCellEditor(tblGridDetalle.getEditingRow(),
                            tblGridDetalle.getEditingColumn());
            cellEditor.stopCellEditing();
        }
    }

    /**
     * Besides filling the selected row's Alm cell, a choice also becomes the default warehouse for
     * rows added afterwards. Cancelling the dialog changes nothing.
     */
    private void SeleccionarAlmacen() {
        String[] Data = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
        Data[1] = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString();
        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        if (v.getDatos()[0] != null) {
            String idAlm = v.getDatos()[0].toString();
            idAlmpred = v.getDatos()[0].toString();
            // This write fires the COLUMNA_ALM branch of the listener, which re-validates the
            // warehouse and refreshes the row's stock.
            ModelDetalle.setValueAt(idAlm, row, COLUMNA_ALM);
        }
    }

    /**
     * Package-visible flag read by the Agregar handler. When true, that handler puts the default
     * warehouse on the selected row, refreshes its stock and clears the flag.
     */
    boolean estaBus = false;

    /**
     * Takes the first warehouse listed for the logged-in user's id. If none is listed, it falls
     * back to the fixed id "10" and shows a warning while the frame is still being constructed.
     */
    private void getAlmPredeterminado() {
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);
        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0, 0).toString();
        } else {
            idAlmpred = "10";
            JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Shows the stock that would remain after this row: stored stock minus quantity times
     * units-per. With 30 in stock, quantity 2 and val_unidad 12, the cell becomes FormatMoney of
     * 6.0. With no stock row the cell keeps its previous value.
     */
    private void getStokAlmacen(int row, int idalm) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and  idproducto='" + String.valueOf(ModelDetalle.getValueAt(row, COLUMNA_CODIGO)).replace("'", "''") + "' ");
        ListTableModel tbl = logProd.listarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double val_unida_m = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_VAL_UNIDAD).toString()));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            // Quantity is in sale units while stored stock is in base units, hence the
            // multiplication by val_unidad before subtracting.
            double Stock = Stock_dis - (cantida_ing *val_unida_m);
            ModelDetalle.setValueAt(Format.FormatMoney(String.valueOf(Stock)), row, COLUMNA_STOCK);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField11;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;

    /**
     * Se Agrega uno nuevo al detalle de Venta
     */
    private void AgragarDetalleCompra() {
        // Appends a row only when the search dialog returns data. Stock, quantity and total start
        // as "0" and the warehouse is the current default. addRow raises an INSERT event, which
        // the listener ignores, so the stock is not looked up until the warehouse cell is edited.
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.getDatos() != null && v.getDatos().length > 0) {
            ModelDetalle.addRow(new Object[]{"", v.getDatos()[0].trim(), idAlmpred, v.getDatos()[6].trim(), v.getDatos()[1].trim(), "0",
                "0", v.getDatos()[2].trim(), "0", v.getDatos()[3], v.getDatos()[5], v.getDatos()[4], "0", "0", "0", "0", v.getDatos()[18].toString(), v.getDatos()[19].toString()});
            // Focus is moved to the grid so the following keystrokes go to the table rather than
            // the toolbar.
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        }
    }

    /**
     * Builds a top toolbar, a tab holding the detail grid under its own Agregar and Quitar
     * toolbar, and a header panel laid out with absolute bounds. Icons are loaded from the
     * classpath, and a missing resource makes ImageIcon throw during construction.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel6 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jScrollPaneDet = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jTextField11 = new javax.swing.JTextField();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Kit de Productos");
        setPreferredSize(new java.awt.Dimension(879, 532));

        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Nuevo's listener only resets operacion; the grid rows and header fields are left as they
        // are.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        jButton1.setText("Aceptar");
        jButton1.setBorder(null);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        jButton4.setText("Vista Previa");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton4);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setLabel("Agregar   ");
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Agregar routes to jButton5ActionPerformed, which adds a row and opens the code editor on
        // the selection.
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton5);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton6.setText("Quitar ");
        jButton6.setBorder(null);
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton6);

        jLabel25.setText("           ");
        jToolBar2.add(jLabel25);

        jLabel26.setText("       ");
        jToolBar2.add(jLabel26);

        jPanel6.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        jPanel6.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Detalle del Kit de Productos", jPanel6);

        jPanel2.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setPreferredSize(new java.awt.Dimension(290, 90));
        // With a null layout, every child below must be positioned by its own setBounds call.
        jPanel4.setLayout(null);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel3.setText("Descripción :");
        jLabel3.setRequestFocusEnabled(false);
        jPanel4.add(jLabel3);
        jLabel3.setBounds(10, 33, 80, 22);

        jTextField3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jTextField3.setRequestFocusEnabled(false);
        jPanel4.add(jTextField3);
        jTextField3.setBounds(90, 33, 390, 22);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel15.setText("Codigo :");
        jPanel4.add(jLabel15);
        jLabel15.setBounds(10, 10, 70, 22);

        jTextField11.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jTextField11);
        jTextField11.setBounds(90, 10, 150, 22);

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel4.add(jComboBox1);
        jComboBox1.setBounds(90, 57, 210, 22);

        jLabel2.setText("Almacen :");
        jPanel4.add(jLabel2);
        jLabel2.setBounds(10, 57, 70, 22);

        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred size of 879 by 532 set earlier.
        pack();
    }

    /**
     * Stops any open edit first so a pending value is committed before the search dialog appears.
     * After adding, the grid scrolls to the last row and, if a row is selected, opens the Codigo
     * editor on it.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        QuitarEdicion(); //Quitamos edicion
        AgragarDetalleCompra(); //Se agrega una linea al detalle
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
            if (estaBus) {
                int row = tblGridDetalle.getSelectedRow();
                ModelDetalle.setValueAt(idAlmpred, row, 2);
                // Integer.valueOf parses the default warehouse id, so the fallback "10" or a
                // chooser value is used as an int for the stock query.
                getStokAlmacen(row, Integer.valueOf(idAlmpred));
                estaBus = false;
            }
        }
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

        // Returns the form to mode 1, the only mode in which QuitarItem removes rows.
        operacion = 1;
    }
}
