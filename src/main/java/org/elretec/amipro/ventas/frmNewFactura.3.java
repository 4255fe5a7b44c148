package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProducto;
import java.awt.event.KeyEvent;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmNewFactura extends JDialog {

    private clsUtilidades Format = new clsUtilidades();
    private int item;
    private int operacion;
    private String idDirCliente;
    /// <summary>
    /// TABLAS
    /// </summary>
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private int op_det = 0;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tblOperCompra;
    private ListTableModel tblValidaProd;

    public static ModelClass ModelSeries;

    /// <summary>
    /// CONTROLES
    /// </summary>
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTurno;
    private JComboBox cmbZona;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtNompersonal;
    private JTextField txtNroComprobante;
    private JTextField txtNrodocRef;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSerieRef;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtvaligv;

    /**
     * Checks run in a fixed order and only the first failure is reported, so the user fixes one
     * field at a time.
     */
    private boolean validarDatos() {
        boolean res;
        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el el cliente", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(TxtRucDni) && Double.valueOf(Format.QuitarFormatNumer(txtTotal.getText())) >= 750) {
            res = false;
            JOptionPane.showMessageDialog(this, "Es obligatorio poner el DNI a partir de \n 750.00  soles", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el Nro de Serie", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbMoneda)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de moneda", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el nro de comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe total no puede esta vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "selecione el vendedor", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtSubTotal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Importe del sub total no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtvaligv)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe del Igv no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbTVenta)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de Venta", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    private boolean ValidarSerie_nroComprobante() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            // Series and number must be numeric and non-zero. A non-numeric value throws
            // NumberFormatException instead of returning false.
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                txtNroComprobante.requestFocus();
            } else {
                res = true;
            }
        } else {
            txtSerie.requestFocus();
            res = false;
        }
        return res;
    }

    /**
     * VERIFICA QUE NINGUNA LINEA DEL DETALLE TENGA CANTIDAD CERO
     */
    private boolean VerificarCantidadDetalle() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            // The quantity in column 7 is parsed without removing formatting, so it must be a
            // plain number here. A zero quantity selects the offending cell and stops the check.
            if (Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()) == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, 7, false, false);
                break;
            }
        }
        return res;
    }

    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        // All three values are quoted with doubled single quotes. A null value turns into the text
        // "null" and finds no match, so the client counts as missing.
        idcliente.setCondicion("where iddircliente ='" + textoLiteral(idDirCliente) + "' and idruta ='" + textoLiteral(idRuta_cli) + "' and idcliente ='" + textoLiteral(idCodgigo_cli) + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    private static String textoLiteral(String valor) {
        // Doubling single quotes keeps a value inside its SQL string literal; a null argument
        // becomes the text "null".
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * The return value is inverted against the name: true means the product does not handle series
     * and false means it does.
     */
    private boolean ValidarProductoManegaSeries(String Codigo) {
        boolean res;
        idProd = new IdProducto();
        logProd = new LogProducto();
        Format.Escribir("Coidgo del producto en si manega series el producto : " + Codigo, "_series");
        //// verfica si el prodcuto manega series
        idProd.setCondicion("where Upper(trim(idproducto))='" + Codigo.trim().toUpperCase().replace("'", "''") + "'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount() > 0) {
            res = false; // manega series
        } else {
            res = true; //no maneaga series
        }
        return res;
    }

    private boolean ValidaSeriesCantidad(double cant, String Prod, int row) {
        boolean res = false;
        double cant_series = 0;
        System.err.println("Ingresando : " + ModelSeries.getRowCount());
        for (int i = 0; i < ModelSeries.getRowCount(); i++) {
            System.err.println("Codigo: " + Prod + "  Cantidad " + cant);
            if (ModelSeries.getValueAt(i, 1).toString().trim().equalsIgnoreCase(Prod.trim())) {
                System.err.println("Condicional ");
                cant_series = cant_series + 1;
            }
        }
        //indicamos la condicion
        if (cant_series > cant) {
            res = false;
            JOptionPane.showMessageDialog(this, "Las Series Ingresadas son mayor a la cantidad Seleccionda", "Aviso", JOptionPane.ERROR_MESSAGE);
            tblGridDetalle.requestFocus();
            tblGridDetalle.changeSelection(row, 0, false, false);
        } else if (cant_series < cant) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se ha ingresado todas las Series del producto\nindicadas en el detalle", "Aviso", JOptionPane.ERROR_MESSAGE);
            tblGridDetalle.requestFocus();
            tblGridDetalle.changeSelection(row, 0, false, false);
        } else if (cant_series == cant) {
            res = true;
        }
        return res;
    }

    private boolean ValidarSeiresProductos() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String codigo = ModelDetalle.getValueAt(i, 1).toString().trim();
            double cantidad = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 7).toString()));

            // Only products that handle series are checked. The first line that fails stops the
            // loop, and its row is left selected.
            if (ValidarProductoManegaSeries(codigo)) {

            } else {
                ///// como si lo maneja tenemos que poner en automaico
                if (ValidaSeriesCantidad(cantidad, codigo, i)) {

                } else {
                    res = false;
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(i, 0, false, false);
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Enter behaves like Down in the first group and like Right in the second. Each source matches
     * at most one branch per group, but Enter can run both groups for the same event.
     */
    private void Teclas(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }

            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }

            if (evt.getSource() == txtNroComprobante) {
                txtSerieRef.requestFocus();
            }

            if (evt.getSource() == txtSerieRef) {
                txtNrodocRef.requestFocus();
            }
            if (evt.getSource() == txtNrodocRef) {
                cmbMoneda.requestFocus();
            }

            if (evt.getSource() == TxtCodCliente) {
                TxtCliente.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == TxtRucDni) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                cmbZona.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                txtDiasCredito.requestFocus();
            }
            if (evt.getSource() == txtDiasCredito) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                txtIdTienda.requestFocus();
            }
            if (evt.getSource() == txtIdTienda) {
                cmbOperacion.requestFocus();
            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbMoneda) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == cmbZona) {
                cmbRuta.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbTurno) {
                cmbCaja.requestFocus();
            }
            if (evt.getSource() == cmbCaja) {
                txtCodPersonal.requestFocus();
            }

            if (evt.getSource() == cmbTVenta) {
                cmbFPago.requestFocus();
            }
            // From cmbFPago, focus goes to chkCredito only when credit is ticked; otherwise it
            // jumps straight to the salesperson code.
            if (chkCredito.isSelected() == true) {
                if (evt.getSource() == cmbFPago) {
                    chkCredito.requestFocus();
                }
            } else {
                if (evt.getSource() == cmbFPago) {
                    txtCodPersonal.requestFocus();
                }
            }

            if (evt.getSource() == cmbOperacion) {
                // The detail can only be entered from cmbOperacion when no line has an empty
                // product code. A new line is added only when the detail is empty; otherwise focus
                // goes to the last line.
                if (IsImpituIdProd() == true) {
                    if (ModelDetalle.getRowCount() == 0) {
                        AgregandoLineas();
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        //buscar el evento para que se quede editando                      
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_UP) {

            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtSerieRef) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNrodocRef) {
                txtSerieRef.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == TxtRucDni) {
                TxtCliente.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                cmbRuta.requestFocus();
            }

            if (evt.getSource() == chkCredito) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == txtDiasCredito) {
                chkCredito.requestFocus();
            }
            if (evt.getSource() == txtIdTienda) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == txtNompersonal) {
                txtCodPersonal.requestFocus();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {

            if (evt.getSource() == cmbMoneda) {
                txtNrodocRef.requestFocus();
            }
            if (evt.getSource() == cmbZona) {
                txtIdUbigeo.requestFocus();
            }

            if (evt.getSource() == cmbRuta) {
                cmbZona.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                txtIdTienda.requestFocus();
            }
            if (evt.getSource() == cmbTurno) {
                txtDiasCredito.requestFocus();
            }
        }

    }

    private boolean IsImpituIdProd() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, 1).toString().equals("")) {
                System.out.println("codigosss . " + ModelDetalle.getValueAt(i, 1));
                res = false;
                break;
            }
        }
        return res;
    }

    private void AgregarDatosLista(int row) {
        frmDetalleBusqueda busqueda = new frmDetalleBusqueda(null, true);
        idPed = new IdPedidos();
        busqueda.pack();
        busqueda.setLocationRelativeTo(this);
        busqueda.setVisible(true);
        boolean res = true;
        if (busqueda.getDatos() != null) {
            // All of the first ten fields must be present for the selection to be copied. Indexes
            // 10, 18 and 19 are read later without that check and must also exist in the returned
            // array.
            for (int i = 0; i < 10; i++) {
                if (busqueda.getDatos()[i] == null) {
                    res = false;
                    break;
                }
            }
            if (res) {
                System.err.println("precio : " + busqueda.getDatos()[2]);
                ModelDetalle.setValueAt(busqueda.getDatos()[0].trim(), row, 1);//codigosap
                ModelDetalle.setValueAt(busqueda.getDatos()[6].trim(), row, 3);//umedida
                ModelDetalle.setValueAt(busqueda.getDatos()[1].trim(), row, 4);//Nombre
                ModelDetalle.setValueAt(busqueda.getDatos()[4].trim(), row, 8);//codigo breve 
                // The price is rounded to two decimals before it is stored, so every later
                // calculation starts from the rounded value.
                ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(busqueda.getDatos()[2]), 2), row, 9);//valprecio               
                ModelDetalle.setValueAt(busqueda.getDatos()[3].trim(), row, 17);//Categoria                
                ModelDetalle.setValueAt(busqueda.getDatos()[5].trim(), row, 18);//Marca
                ModelDetalle.setValueAt(busqueda.getDatos()[7].trim(), row, 23);//codigo tributo
                ModelDetalle.setValueAt(busqueda.getDatos()[4].trim(), row, 19);//codigo
                /// Precio A
                ModelDetalle.setValueAt(Format.FormatMoney(busqueda.getDatos()[9].trim()), row, 14);
                ModelDetalle.setValueAt(busqueda.getDatos()[10].trim(), row, 24);//operbonificacion
                //// descuento Unitario
                ModelDetalle.setValueAt(Format.FormatMoney(busqueda.getDatos()[18].trim()), row, 26);
                ModelDetalle.setValueAt(busqueda.getDatos()[19].trim(), row, 27);//operacion descuento
            }
        }
    }

    private void AgregandoLineas() {
        // The new row must have exactly as many cells as the model has columns. Numeric columns
        // start as "0.0" or "0" so that CalcularPrecios and VerificarCantidadDetalle can parse
        // them. Column 15 receives the running item number and column 25 starts as "A".
        ModelDetalle.addRow(new Object[]{false, "", "1", "", "", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0", "0", "0", "0.0", item, "1", "", "", "", "0", "0", "0", "0.0", "0.0", "A", "", ""});
        // item grows with every added line and is never lowered when a line is removed, so item
        // numbers in the detail can have gaps.
        item++;
        // Column 1 is selected so that the caret lands on the product code of the new row.
        tblGridDetalle.setColumnSelectionInterval(1, 1);//PARA QUE NOS SITE DIRECTAMENTE EN LA COLUMNAS
        int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
    }

    private void QuitarEdicion() {
        if (tblGridDetalle.getRowCount() > 0 && tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
            cellEditor.stopCellEditing();
        }
    }

    private void QuitarItem() {
        // The editor is stopped first so that a value still being typed is committed to the model
        // before the row is removed or marked.
        this.QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this,
                "Está de quitar la linea del detalle.\n¿Desea continuar?",
                "Confirmación requerida",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (res == JOptionPane.NO_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                // With operacion 1 the line is removed from the model. With operacion 2 it stays
                // and column 25 is marked "I"; the totals are still recomputed over every row,
                // including marked ones.
                if (operacion == 1) {
                    //ELIMINAR DE LA TABLA
                    ModelDetalle.getValueAt(selectedRow, 1).toString();
                    ModelDetalle.removeRow(selectedRow);
                } else if (operacion == 2) {
                    //AGREGAR VALOR ELIMINADO
                    tblGridDetalle.setValueAt("I", tblGridDetalle.getSelectedRow(), 25);
                }
            }
        }
        // 5 matches neither pricing branch in CalcularPrecios, so removing a line changes no row
        // prices and only refreshes the totals.
        op_det = 5;
        CalcularPrecios(); // actualizamos los precios restando las catidades
        ModelDetalle.fireTableDataChanged();
    }

    private void CalcularPrecios() {
        tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, 7).toString();
            PrecioString = ModelDetalle.getValueAt(i, 9).toString();
            porcenDscto = ModelDetalle.getValueAt(i, 10).toString();
            // Empty price, quantity, discount and total cells are written back as 0.0 before
            // parsing, so a blank cell never stops the calculation.
            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 7);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 9);
                PrecioString = "0.0";
            }
            if (porcenDscto.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 10);
                porcenDscto = "0.0";
            }

            ValueTotal = ModelDetalle.getValueAt(i, 13).toString();//valor total de cada producto
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 13);
                ValueTotal = "0.0";
            }
            /// Calcular precio
            idPed = new IdPedidos();
            // The selected index of cmbOperacion is used as a row index into tblOperCompra, so the
            // combo items must stay in the same order as the rows of that table; with nothing
            // selected the index is -1 and the lookup fails.
            int idOperacion = Integer.valueOf(tblOperCompra.getValueAt(cmbOperacion.getSelectedIndex(), 0).toString());
            // op_det picks the direction of the calculation: 1 derives the row total from quantity
            // and price, 3 derives the price back from an edited total. Any other value, such as
            // the 5 set after removing a line, leaves every row as it is and only recomputes the
            // form totals.
            if (op_det == 1) {//REALIZAR EL CALCULO BASADO EN LA PREGUNTA
                // Operation 3 forces the tax percentage in column 14 to zero before the row is
                // priced; operation 5 overwrites it with the percentage typed in the form. Other
                // operations keep the percentage already in the row.
                if (idOperacion == 3) {
                    ModelDetalle.setValueAt(0, i, 14);// el porcentaje de igv sea 0
                }
                if (idOperacion == 5) {
                    ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);// el porcentaje de igv del formulario
                }
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));//cantidad
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString())); // precio
                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);

                // The total just written to column 13 is fed back as the base for the subtotal,
                // tax and gross amount, so those three always agree with the displayed total.
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);//Precio Unitario
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);//Igv Unitario
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);//Total

            }
            // Here column 13 (the total) is the input and column 9 (the price) is the result, so
            // the price is set into idPed only after resValPrecio has produced it from the total
            // and the quantity.
            if (op_det == 3) {
                if (idOperacion == 3) {
                    ModelDetalle.setValueAt(0, i, 14);// el porcentaje de igv sea 0                    
                }
                if (idOperacion == 5) {
                    ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);// el porcentaje de igv del formulario
                }
                //// primero recuperamos el porcentaje de igv de la
                //// colimna
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                //// como hemos cambiado solo el valor total ahora necesitamos
                //// que se cambie el precio primero
                //// enviamos el valor total

                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())));
                //// obtenemos el precio de la formula del el valor total
                /// dividido entre la cantidad
                //// cambiamos el valor de precio.
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 9);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);//Precio Unitario
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);//Igv Unitario   
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);//Total
            }

        }
        calcularTotales();
    }
}
