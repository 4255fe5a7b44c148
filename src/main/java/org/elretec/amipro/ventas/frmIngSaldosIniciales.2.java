package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.sql.Timestamp;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import org.elretec.amipro.almacen.frmIngresarSeries;
import org.elretec.amipro.compras.frmIngSeriesCompras;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmIngSaldosIniciales extends JInternalFrame {


    private int item, operacion;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdProducto idProd;

    private LogProducto logProd;
   
    private int op_det = 0;
    
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    ArrayList Datos = new ArrayList<>();
    private ListTableModel tblValidaProd;

    private int flag_series;

    public static ModelClass ModelSeries;// Cabecera y contenido de la caja de dialogo Series Ingresadas
    private DefaultTableModel tbSerieDinamica;

    private JButton btnAceptar;
    private JComboBox cmbTipComp;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;

    // Reacts to edits in the detail grid according to the edited column
    private void CalcularTotales_tableChang() {
        // A single listener handles every cell edit, dispatching on the edited column; insertions
        // only enable the accept button.
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {

                    int row = e.getFirstRow();
                    int column = e.getColumn();



                    // The product code is read from the selected row, while the emptiness check
                    // uses the row the event reports.
                    if (column == 1) {
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                        if (!model.getValueAt(row, 1).toString().equals("") && model.getValueAt(row, 1) != null) {
                            System.out.println("-----produd------");
                            if ((!(codProd.equals("")) || codProd != null)) {
                                
                                // A line is added to the list only when ValidacionProductos
                                // returns false for the code.
                                if (!ValidacionProductos(codProd))
                                   AgregarDatosLista(row);
                                
                               
                            }
                        }
                    }


                    if (column == 5) {
                        
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, 5).toString();

                        // A blank quantity is written back as 0.0, because the parse below reads
                        // the cell from the model again and would fail on empty text.
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, 5);
                            val_cantid_string = "0.0";
                            
                        }

                        double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                        System.out.println("cantidad :" + val_cant);
                        // Series entry opens only for a positive quantity while op_det is 1, after
                        // prices are recalculated.
                        if (val_cant > 0 && op_det == 1) {
                            System.out.println("...demo probando");
                            CalcularPrecios();
                            IngresarSeries();
                        }
                        

                    }

                    if (column == 6) {
                        if (op_det == 1) {
                            String val_precio_string = null;
                            val_precio_string = model.getValueAt(row, 6).toString();

                            // A blank price is stored as 0.0, the same way as the quantity.
                            if (clsUtilidades.isBlank(val_precio_string)) {
                                model.setValueAt(0.0, row, 6);
                                val_precio_string = "0.0";
                            }

                            double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                            System.out.println("cantidad :" + val_cant);
                            // Prices are recalculated only when the row's quantity is above zero.
                            if (val_cant > 0) {

                                System.out.println("cantidaddddd  " + val_cant);
                                CalcularPrecios();
                            }
                          

                        }
                    }

                    if (column == 12) {
                        // After the item column changes, editing stops and the caret moves to the
                        // product column of the last row.
                        QuitarEdicion();
                       
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    }

                    if (column == 10) {
                        if (op_det == 3) {
                            String val_total_string = null;
                            val_total_string = model.getValueAt(row, 10).toString();

                            // A blank total is stored as 0.0; nothing else is done with it here.
                            if (clsUtilidades.isBlank(val_total_string)) {
                                model.setValueAt(0.0, row, 10);
                                val_total_string = "0.0";
                            }

                            double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                            System.out.println("cantidad :" + val_cant);
                            if (val_cant > 0) {

                                System.out.println("TOTAL");


                            }
                         

                        }
                    }

                    if (column == 11) {
                        // Totals are recalculated before checking whether a new empty line is
                        // needed.
                        calcularTotales();

                        if (operacion == 1) {
                            IsImpituIdProd();

                            // A new line is appended only when every row already has a product
                            // code and this row's quantity is positive, so the grid never holds
                            // two blank lines from this path.
                            if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, 1).toString()) && IsImpituIdProd()) {
                                
                                double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                                
                                if (val_cant > 0) {
                                   AgregandoLineas();
                                }
                            }
                        }
                    }

                
                    if (column == 8) {

                        double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());

                        // With op_det 4 and a quantity of 0, selection returns to the product
                        // column.
                        if (val_cant == 0 && op_det == 4) {
                            tblGridDetalle.setColumnSelectionInterval(1, 1);

                        }

                    }


                }


                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                }

            }
        });
    }

    /**
     * Gathers the selected detail row and the voucher header into the argument array for the
     * series dialog.
     */
    private void IngresarSeries() {
        int row = tblGridDetalle.getSelectedRow();
        
       // Only slots 0 to 16 are filled; the rest stay null.
       String Datos[] = new String[30];
       String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
       Datos[0] = ModelDetalle.getValueAt(row, 1).toString();// Codigo de producto que se va Ingresar Series id_producto
       Datos[1] = ModelDetalle.getValueAt(row, 2).toString();// Descripcion del producto
       Datos[2] = ModelDetalle.getValueAt(row, 5).toString();// Nro de Cantidad que se va Ingresar para Ingresar los nros Series cantidad
       Datos[3] = "2013";// Centro de Costo 
       Datos[4] = "01";//Area de Costo Comprobante de Venta
       Datos[5] = "01";// Subarea de Costo
       DateTime fec_ing_Sis = new DateTime(txtFecha.getDate());
       Datos[6] = (new Timestamp(fec_ing_Sis.GetDate().getTime())).toString();
       Datos[7] = ModelDetalle.getValueAt(row, 12).toString();// Item del Detalle que se va Ingresar el Nro de Series
       Datos[8] = ModelDetalle.getValueAt(row, 14).toString();// Compra Linea del Almacen id_linea 
       Datos[9] = txtSerie.getText();// Serie del Comprobante de Compra
       Datos[10] = txtNroComprobante.getText();// Nro de Comprobante de Compra
       Datos[11] = cmbTipComp.getSelectedItem().toString();//Tipo de Comprobante de Compra
       Datos[12] = "2013";// Centro de Costo del Comprobante de Compra
       Datos[13] = "01";//Area de Costo del Comprobante de Compra
       Datos[14] = "01";// Sub Area de Costo del Comprobante de Compra
       
       Datos[15] = ModelDetalle.getValueAt(row, 13).toString();// Unidad de Medida
       Datos[16] = "3";// Tipo de operacion
       
       // ValidarProductoManegaSeries returns false when the product is flagged for series, so the
       // dialog logic runs only in that case.
       if (!ValidarProductoManegaSeries(Cod_prod))  {
           double cant = 0;
            String dato= ModelDetalle.getValueAt(row,1).toString();
            String it=ModelDetalle.getValueAt(row,12).toString();
           
          
            // Counts series rows already entered for this product code (column 1) and detail item
            // (column 10).
            for (int i = 0; i <getModeloSeries().getRowCount(); i++) {
                if (getModeloSeries().getValueAt(i, 1).equals(dato) && getModeloSeries().getValueAt(i, 10).equals(it)) {
                    cant = cant + 1;
                    tbSerieDinamica.addRow(new Object[]{getModeloSeries().getValueAt(row, 4)});

                 
                }

            }
            // The dialog opens only while series are still missing; for example, with quantity 3
            // and 2 series entered, 2 + 1 <= 3 opens it, while 3 entered shows the "complete"
            // message.
            if ((cant + 1) <= Double.parseDouble(ModelDetalle.getValueAt(row,5).toString())) {
                 frmIngSeriesCompras v = new frmIngSeriesCompras(null, true,getModeloSeries(), Datos);
             // The configuration flag decides which of the two series dialogs is shown; both
             // receive the same model and data.
             if (!GetConfigSeries()) {
               
              v.pack();
              v.setLocationRelativeTo(null);
             v.setVisible(true);
            }else{
                frmIngresarSeries f=new frmIngresarSeries(null, true,getModeloSeries(), Datos);
                f.pack();
              f.setLocationRelativeTo(null);
             f.setVisible(true);
            
            }
              
            
            }else{
             JOptionPane.showMessageDialog(null, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }
            
        
        }else{
       System.out.println("Producto no manega series");
       }
     
    }
    
    /**
     * Replaces the shared static series model with an empty one; the numbers in the comments are
     * the column indexes used elsewhere.
     */
    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();

        ModelSeries.addColumn("Idserie");// Serie 0
        ModelSeries.addColumn("idProducto"); // Id-producto 1
        ModelSeries.addColumn("Nro Serie");// Nro de Serie 2
        ModelSeries.addColumn("Estado");// Estado 3
        ModelSeries.addColumn("Item");// Item de Detalle 4
        ModelSeries.addColumn("IdUnidad");// Unidad 5
        ModelSeries.addColumn("idlistaPrecio"); // List de precio 6
        ModelSeries.addColumn("Idtipoprecio");//Tipo de Precio 7
        ModelSeries.addColumn("Chasis"); //8
        ModelSeries.addColumn("idcliente"); // 9
        ModelSeries.addColumn("iddircliente");// 10
        ModelSeries.addColumn("idruta");// Ruta 11

    }

     /**
      * Returns true when no product matches the code with inc_serie = '1', and false when the
      * product handles series.
      */
     private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res=false;
        idProd=new IdProducto();
        logProd=new LogProducto();
        // Quotes are doubled so the code cannot break out of the SQL literal
        String codigoSeguro = Codigo == null ? null : Codigo.replace("'", "''");
        idProd.setCondicion("where idproducto='"+codigoSeguro+"'  and inc_serie='1' order by idproducto" );
        tblValidaProd=logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount()>0) {
            res=false;
        }else{
            res=true;
        }
        return  res;
     
    }
     /**
      * Returns true when an active configuration row with idflagconfig 3 exists.
      */
     private boolean GetConfigSeries(){
         boolean res=false;
         idConfig=new IdConfiguracion();
         logConfig=new LogConfiguracion();
         idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
         ListTableModel tbl=logConfig.Sele_flag_config(idConfig);
         if (tbl.getRowCount()>0) {
             res=true;
             // flag_series is only ever set to 1 here and is never reset to 0.
             flag_series=1;
         }
         System.out.println("Flag de configuracion de series :"+flag_series);
         return res;
     }

     /**
      * Returns false at the first row with an empty product code; an empty grid gives true.
      */
     private boolean IsImpituIdProd(){
         boolean res=true;
         for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
             if (ModelDetalle.getValueAt(i, 1).toString().equals("")) {
                 System.out.println("codigosss . "+ModelDetalle.getValueAt(i, 1));
                  res=false;
                 break;
             }
         }
         return res;
     }
     private void AgregandoLineas(){
        
        // A blank detail line of 24 values: the item number goes in column 12 and "A" in column
        // 22, the column QuitarItem sets to "I".
        ModelDetalle.addRow(new Object[]{"", "","","", "0.0", "0.0", "0.0", "0.0", "0", "0", "0", "0.0",
                    item, "1", "", "","", "0", "0", "0", "0.0", "0.0","A",""});
        // The counter advances after use, so each new line gets the next item number.
        item++;
        // Selection moves to the product column of the new last row so the user can type the code.
        tblGridDetalle.setColumnSelectionInterval(1, 1);
        int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
     }
    
     
    private void QuitarItem() {

            // Editing is stopped first so a pending cell value is committed before the row
            // changes.
            QuitarEdicion();
            int res = JOptionPane.showConfirmDialog(this,
                    "Está de quitar la linea del detalle.\n¿Desea continuar?",
                    "Confirmación requerida",
                    JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Only an explicit No stops here; closing the dialog carries on with the removal.
            if (res == JOptionPane.NO_OPTION) {
                return;
            }


            if (tblGridDetalle.getRowCount() > 0) {
                int selectedRow = tblGridDetalle.getSelectedRow();
                if (selectedRow > -1) {
                    // When operacion is 1, the row is removed outright; when it is 2, the row
                    // stays and column 22 is marked "I".
                    if (operacion == 1) {
                        ModelDetalle.getValueAt(selectedRow, 1).toString();
                        ModelDetalle.removeRow(selectedRow);

                    } else if (operacion == 2) {
                       
                        tblGridDetalle.setValueAt("I", tblGridDetalle.getSelectedRow(), 22);
                    }

                }
            }
            // op_det is set to 5 before prices are recalculated, so the cell listener's op_det
            // checks no longer match the earlier modes.
            op_det = 5;
            CalcularPrecios();
            // Refreshes the whole grid after the removal or the mark.
            ModelDetalle.fireTableDataChanged();
   
    }

}
