package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogDetalleBusq;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultCellEditor;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal frame for entering opening balances in a detail grid; op_det records which field was
 * edited last so CalcularPrecios knows which way to compute each row.
 */
public class frmIngSaldosIniciales extends javax.swing.JInternalFrame {

    private clsUtilidades Format = new clsUtilidades();
    private String facturado;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * 1 means quantity or price was edited (total is derived from them), 3 means the total was
     * edited (price is derived back from it), 4 is set by the column 8 editor but CalcularPrecios
     * has no branch for it, so rows are left unchanged.
     */
    private int op_det = 0;//Determina leer correctamente que campo se esta operando
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private org.amipro.TableModel.ListTableModel tblPrecios;
    /**
     * When this is "1", double clicks in the Alm and Und cells do not open their lookup dialogs.
     */
    private String imp_fac = "";

    /**
     * Sets up keyboard handling and one text field editor per editable column. Editors are chosen
     * by column header name for Alm, Und, Codigo and Precio, and by column index for 5, 7, 8 and
     * 10, so reordering or renaming model columns changes which editor a column gets.
     */
    private void RendererPrefs() {

        tblGridDetalle.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {

                // Enter and the arrow keys start editing the newly selected cell right away, so
                // the user can type without clicking first.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }

                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {

                    // Leaving column 8 scrolls to the last row and calls editCellAt with column
                    // -1, which starts no edit, so the row is left without an open editor.
                    if (tblGridDetalle.getSelectedColumn() == 8) {

                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);

                    }

                }

            }

            public void keyPressed(KeyEvent evt) {
                // Delete works on key press rather than key release, so it fires once before the
                // key repeats or focus changes.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }

        });

        // Each column is checked against every condition independently, so a column matching both
        // a name and an index gets the editor of the later block.
        for (int i = 0; i < tblGridDetalle.getColumnCount(); i++) {

            String colName = tblGridDetalle.getColumnName(i);
            System.out.println(colName);

            if (colName.equals("Alm")) {

                final JTextField txt = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt);

                // Editing begins on a single click, which lets the double click listener on the
                // text field receive the second click.
                edit.setClickCountToStart(1);

                txt.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && imp_fac.equals("1") == false) {
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            // The almacen dialog gets the row's column 1 and column 14 values;
                            // toString fails if either cell is null.
                            Data[0] = ModelDetalle.getValueAt(row, 1).toString();
                            Data[1] = ModelDetalle.getValueAt(row, 14).toString();
                            frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            // Position 0 of the dialog result is null when no almacen was chosen,
                            // and the cell is then left unchanged.
                            if (v.getDatos()[0] != null) {
                                String idAlm = v.getDatos()[0].toString();
                                txt.setText(idAlm);//Coloca el almacen elegido en la celda
                            }
                        }
                    }
                });

                txt.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {

                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(edit);

            }

            if (colName.equals("Und")) {

                final JTextField txtUnd = new JTextField();

                txtUnd.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && imp_fac.equals("1") == false) {
                            // The unidad dialog gets the row's column 0 and column 2 values.
                            String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 0).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 2).toString();

                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            // Here the whole result array is null checked, not its first element,
                            // unlike the almacen dialog.
                            if (v.getDatos() != null) {
                                txtUnd.setText(v.getDatos()[0].toString());
                                // The chosen unit's description, factor and code go to columns 14,
                                // 16 and 15 in that order; CargarPrecio fills the same columns
                                // from price rows 4, 5 and 6.
                                tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), 14);
                                tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), 16);
                                tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), 15);
                            }

                        }
                    }
                });

                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellUnd);
            }

            if (colName.equalsIgnoreCase("Codigo")) {
                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);//Se Activa

                txtCod.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {

                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                // Any text change in the code editor marks the row for the quantity and price
                // calculation (op 1).
                txtCod.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 1);//Valor de Venta
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }
                });

                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);

            }

            if (colName.equalsIgnoreCase("Precio")) {

                final JTextField txtInc = new JTextField();//Creando el obketo
                final DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);//Creando el editor de la celda

                txtInc.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;//Valor de Venta
                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                txtInc.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 1);//Valor de Venta
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }
                });

                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellInc);

            }

            // Column 5 holds the quantity; editing it selects the forward calculation, total =
            // f(quantity, price, IGV %).
            if (i == 5) {//Cantidad
                final JTextField txtValVenta = new JTextField();//Creando el obketo
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);//Creando el editor de la celda

                cellValVenta.setClickCountToStart(1);//Se Activa
                txtValVenta.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;//Valor de Venta por cantidad
                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 1);//Valor de Venta
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);

            }

            if (i == 8) {//valor de Igv
                final JTextField txtValIgv = new JTextField();//Creando el obketo
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);//Creando el editor de la celda

                // Gaining or losing focus in the IGV cell moves the selection to column 1 of the
                // last row; this needs at least one row, or setRowSelectionInterval gets -1.
                txtValIgv.addFocusListener(new FocusListener() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 4;//Valor de Igv
                        tblGridDetalle.setColumnSelectionInterval(1, 1);
                        int rowToSelect = tblGridDetalle.getRowCount() - 1;
                        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);

                    }

                    @Override
                    public void focusLost(FocusEvent e) {

                        tblGridDetalle.setColumnSelectionInterval(1, 1);
                        int rowToSelect = tblGridDetalle.getRowCount() - 1;
                        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
                        JOptionPane.showMessageDialog(null, "fuera");
                    }

                });
                // Typing in the IGV cell sets op_det to 4, which no CalcularPrecios branch
                // handles.
                txtValIgv.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 4);//Valor de Igv
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 4);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 4);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);

            }

            // Editing column 10 selects the reverse calculation, where price is derived from the
            // total.
            if (i == 10) {//Valor de Total
                final JTextField txtValTotal = new JTextField();//Creando el obketo
                final DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);//Creando el editor de la celda

                cellValTotal.setClickCountToStart(1);//Se Activa
                txtValTotal.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;//Valor de total
                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 3);//valor de Total
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 3);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 3);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValTotal);

            }

            if (i == 7) {

                final JTextField txtCod = new JTextField();//Creando el obketo
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);//Creando el editor de la celda

                cellCod.setClickCountToStart(1);//Se Activa

                txtCod.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {

                        // facturado is never assigned here, so focusing this editor throws a
                        // NullPointerException unless it is set elsewhere first.
                        if (facturado.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }

        }//for

    }

    /**
     * Only insertions and removals update op_det; attribute changes (CHANGE) are ignored because
     * they do not alter the value.
     */
    private void printIt(DocumentEvent documentEvent, int op) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {

            op_det = op;
            System.out.println("Se Iso clik en Valor de venta DE iNSERT");

        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

            op_det = op;
            System.out.println("Se Iso clik en Valor de venta DE iNSERT");
        }

    }

    /**
     * Looks up products where column Filtro equals Condicion, writes description and id into the
     * selected row, then loads its price. Filtro is inserted into the query as is; only single
     * quotes in the value are doubled (O'Brien becomes O''Brien).
     */
    private void BuscarData(String Condicion, String Filtro) {
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();

            // Se escapan las comillas simples del valor buscado
            idProd.setCondicion(" WHERE " + Filtro + " = '" + String.valueOf(Condicion).replace("'", "''") + "' order by idproducto");

            rsProd = logProd.ListarProductos(idProd);

            // Every matching product overwrites the same selected row, so with several matches the
            // last one in idproducto order remains.
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    int row = tblGridDetalle.getSelectedRow();

                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 2);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    

    /**
     * Loads price rows for a product. With exactly one row it is used as is; with several, each
     * row whose column 7 parses as true is applied, so if more than one is marked the last one
     * wins, and if none is, nothing changes.
     */
    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();

        // Se escapan las comillas simples del valor buscado
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + String.valueOf(Condicion2).replace("'", "''") + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        if (tblPrecios.getRowCount() == 1) {

            // These writes use the row argument, but the last write here and every write in the
            // multi-row loop use the current selection; the two are the same only when the
            // selection has not moved.
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 14);// unidad de medida
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 16);//cod de la unidad de medida
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 15);//Factor de conversion para unida de medida
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 6);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 3);//Codigo de precio  
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);

        } else if (tblPrecios.getRowCount() > 1) {

            for (int i = 0; i < tblPrecios.getRowCount(); i++) {

                // Boolean.parseBoolean is true only for "true" ignoring case; any other text,
                // including "1", counts as false.
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 14);// unidad de medida
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 16);//cod de la unidad de medida
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 15);//Factor de conversion para unida de medida
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 6);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 3);//Codigo de precio  
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1);

                }
            }
        }

    }

    /**
     * Recalculates every row, not only the selected one, using the single op_det value, so all
     * rows follow the last edited field type. Empty quantity, price, discount or total cells are
     * first set to 0.0 so they can be parsed.
     */
    private void CalcularPrecios() {

        int Row = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {// Se calculan los datos de todas las filas

            String cantidadString = null, PrecioString = null, porcenDscto = null, ValueIgv = null, ValueTotal = null;

            cantidadString = ModelDetalle.getValueAt(i, 5).toString();
            PrecioString = ModelDetalle.getValueAt(i, 6).toString();
            porcenDscto = ModelDetalle.getValueAt(i, 7).toString();

            if (cantidadString.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 5);
                cantidadString = "0.0";
            }

            if (PrecioString.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 6);
                PrecioString = "0.0";
            }

            if (porcenDscto.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 7);
                porcenDscto = "0.0";
            }

            ValueTotal = ModelDetalle.getValueAt(i, 10).toString();//Buscamos el valo total
            if (ValueTotal.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 10);
                ValueTotal = "0.0";
            }

            idPed = new IdPedidos();//Instanciamos el objeto modelo

            // Forward calculation: the total comes from IGV %, quantity and price; then subtotal
            // (column 9), IGV (column 8) and gross amount (column 18) are derived from that total.
            if (op_det == 1) {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString()));//Se obtiene el porcentaje de Igv que le correspone a el producto
                // Quantity is read back from the model after any blank was replaced by 0.0, so a
                // blank cell parses instead of throwing.
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 5).toString()));//Se coloca la cantidad a operar

                // Price may hold formatted text, which QuitarFormatNumer reduces to a plain number
                // before parsing; quantity and IGV % are parsed directly and throw
                // NumberFormatException if they are formatted.
                idPed.setPrecio(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 6).toString())));//Precio sin formato
                ModelDetalle.setValueAt(String.valueOf(idPed.getResTotal()), i, 10);//Resultado total

                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));//Se Actualiza el Valor de total en el Objeto idPedido
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 9);//Valor de venta
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 8);//Valor de Igv
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 18);
            }

            // Reverse calculation: the price is derived from the total, quantity and IGV %, then
            // set back on the object before subtotal and IGV are computed, so those use the
            // derived price.
            if (op_det == 3) {

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString()));//Porcentaje de Igv
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 5).toString()));//Se coloca la cantidad a operar
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 10).toString())));//Valor total sin formato

                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 6);//Se coloca el nuevo Valor de precio en el gridDetalle
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));//Se actualiza el precio en el objeto

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 9);//Se obtiene el subtotal(valor de venta)
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 8);//Resultado de Igv
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 18);

            }

        }//for

        // Grand totals are recalculated only after every row has been updated.
        calcularTotales();

    }

}
