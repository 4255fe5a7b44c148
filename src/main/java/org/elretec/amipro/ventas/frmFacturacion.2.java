package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal invoice-entry frame. Every grid edit is dispatched by column number from one
 * TableModelListener, so the column layout of ModelDetalle is a fixed contract across this class.
 */
public class frmFacturacion extends javax.swing.JInternalFrame implements ActionListener {
    
    private clsUtilidades Format = new clsUtilidades();
    
    private int item;
    private int operacion;
    private String facturado = "";      //1 = si se ha facturado
    
    private RXTable tblGridDetalle;

    private ModelClass ModelDetalle;
    
    
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    
    private int op_det=0;
                         
    private ListTableModel tblPrecios;
    private String estado_civil;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    
    private String imp_fac = "";

    ArrayList Datos;

    private ListTableModel tblValidaProd;

    private int flag_series;

    public static ModelClass ModelSeries;
    
    private int flag_ctrl_stocks;

    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnAceptar;
    
    /**
     * Registers one listener on the current model; calling it again adds a second listener, and
     * each UPDATE would then be handled twice.
     */
    private void CalcularTotales_tableChang(){
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel)e.getSource();
                // Only cell updates are validated. INSERT only re-enables Aceptar, and DELETE does
                // nothing.
                if (e.getType() == TableModelEvent.UPDATE ) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();

                    //Column 1= Busqueda de Productos y Validacion del mismo
                    if (column == 1) {
                         // The product code is read from the selected row, but the emptiness check
                         // uses the row from the event; the two differ if the change came from
                         // code on another row.
                         String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                         if(!model.getValueAt(row, 1).toString().equals("") && model.getValueAt(row, 1) != null){
                             if(!codProd.equals("") || codProd != null){
                                 // ValidacionProductos returning false means the code was not
                                 // accepted, so the search dialog is opened to fill the row.
                                 if(!ValidacionProductos(codProd)){
                                     AgregarDatosLista(row);
                                }
                             }
                         }
                     }
                    
                    //Column 2= Seleccion del Almacen
                    if (column == 2) {
                        if(!ValidaAlmacen(row)){
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            if(ValidacionProductos(codProd) && !isNullCodProd()){
                                SeleccionarAlmacen();
                            }
                        }
                        // Column 2 must hold an integer warehouse id; a blank or text value throws
                        // NumberFormatException inside the listener.
                        int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                        getStokAlmacen(row, cod_al);
                    }

                    // Column 7= CANTIDAD
                    if (column == 7){
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, 7).toString();
                        // A blank quantity is written back as 0.0 so the parse below never sees an
                        // empty string. That write fires this listener again for column 7.
                        if(clsUtilidades.isBlank(val_cantid_string)){
                            model.setValueAt(0.0, row, 7);
                            val_cantid_string = "0.0";
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        // Only op_det 1 runs the minimum-unit and stock checks; other modes accept
                        // the typed quantity without them.
                        if(val_cant > 0 && op_det==1){
                            double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 27).toString()));
                            double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 26).toString()));
                            // The quantity must reach the minimum divided by the unit factor; for
                            // example, a minimum of 12 with factor 6 needs at least 2. A factor of
                            // 0 makes this division infinite or NaN.
                            if(val_cant >= val_minimo/val_unidad_m){
                                // Stock is compared after scaling by the unit factor; for example,
                                // 10 in stock with factor 6 allows up to 60.
                                if(val_cant <= stock(row, cod_al)*val_unidad_m){
                                    // When imp_fac is "1", prices, series and stock are left
                                    // untouched.
                                    if(!imp_fac.equals("1")){
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                }else{
                                    if(!imp_fac.equals("1")){
                                        // When stock control is on, the over-stock quantity is
                                        // reset to "0.00". When it is off, the line proceeds as if
                                        // stock were sufficient.
                                        if(GetConfigCtrlStocks()){
                                            JOptionPane.showMessageDialog(null, "Stock Insuficiente","Informacion del sistema", JOptionPane.ERROR_MESSAGE);
                                            model.setValueAt("0.00",row,7);
                                        }else{
                                            CalcularPrecios();
                                            IngresarSeries();
                                            getStokAlmacen(row, cod_al);
                                        }
                                    }
                                }
                            }else{
                                JOptionPane.showMessageDialog(rootPane, "Cantidad es menor que la unidad minima\nCantidad : "+(val_cant*val_unidad_m)+"\n"+"Unidad Minima :"+val_minimo,"Error", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }

                    // Column 9= Precio
                    if (column == 9 && op_det==1){
                        String val_precio_string = null;
                        val_precio_string = model.getValueAt(row, 9).toString();
                        if(clsUtilidades.isBlank(val_precio_string)){
                            model.setValueAt(0.0, row, 9);
                            val_precio_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        System.out.println("cantidad :"+val_cant);
                        
                        if(val_cant > 0 ){
                            System.out.println("cantidaddddd  "+val_cant);
                            if(!imp_fac.equals("1")){
                                CalcularPrecios();
                            }
                        }
                    }

                    // Column 15= Agregar Lineas
                    if (column == 15 ){
                        QuitarEdicion();
                        // Moves to the last row and opens column 1 for editing, so the cursor
                        // lands on the new line's product code.
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    }

                    // Column 13= total
                    if (column == 13 && op_det==3){
                        String val_total_string = null;
                        val_total_string = model.getValueAt(row, 13).toString();
                        if(clsUtilidades.isBlank(val_total_string)){
                            model.setValueAt(0.0, row, 13);
                            val_total_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        System.out.println("cantidad :"+val_cant);
                        
                        if(val_cant > 0 ){
                            System.out.println("TOTAL");
                            if(!facturado.equals("1")){
                                CalcularPrecios();
                            }
                        }
                    }
                    
                    // Column 10= costo total
                    if (column == 10){
                        if(!facturado.equals("1")){
                            calcularTotales();
                        }
                        if(operacion==1){
                            // The result of this first call is discarded; the check is repeated in
                            // the condition below.
                            IsImpituIdProd();//Existe Campos para el ingreso de codigos de productos
                                // A new line is appended only when every row already has a product
                                // code and this row has a positive quantity, so blank rows never
                                // stack up.
                                if ( clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, 1).toString()) && IsImpituIdProd() == true){
                                    double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                                    if(val_cant > 0 ){
                                        AgregandoLineas();
                                    }
                                }
                        }
                    }
                    // Column 11= descuento
                    if (column == 11){
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        // With zero quantity in op_det 4, selection returns to the product column.
                        if(val_cant == 0 && op_det==4){
                            tblGridDetalle.setColumnSelectionInterval(1, 1);
                        }
                    }
                    
                    // Column 8= Lista de precios
                    if (column == 8 ){
                        // Column 8 selects price list 1–5; any other number shows an alert.
                        int lista = Integer.valueOf(model.getValueAt(row, 8).toString());
                        getPrecios(lista);
                    }
                }
                if(e.getType()== TableModelEvent.INSERT){
                    btnAceptar.setEnabled(true);
                }else if(e.getType()==TableModelEvent.DELETE){
                    if(model.getRowCount()<=0){
                    }
                }
            }
        });
    }
    
    /**
     * Loads the active price of the selected row's product and unit, and writes list N's price
     * into column 9, rounded to 2 decimals. List 1 reads column 14 and list 5 reads column 18. If
     * no price row is found, nothing changes.
     */
    private void getPrecios(int lista) {
        IdB = new IdDetalleBusq();
        LogB = new LogDetalleBusq();
        idPed = new IdPedidos();
        int row = tblGridDetalle.getSelectedRow();
        String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
        String unidad = ModelDetalle.getValueAt(row, 17).toString();
        // Single quotes are doubled before the values are placed inside the quoted SQL literals.
        IdB.setCondicion("WHERE idproducto='"+Cod_prod.replace("'", "''")+"' and idunimed='"+unidad.replace("'", "''")+"' and estado='1'");
        IdB.setOp(1);
        tblPrecios = LogB.SeleccionarPrecios(IdB);
        
        if(tblPrecios.getRowCount()>0){
            double PRECIO;
            switch (lista) {
                case 1:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 14).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 2:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 15).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 3:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 16).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 4:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 17).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 5:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 18).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                default:
                    JOptionPane.showMessageDialog(this, "La lista no esta Activa","Alerta",JOptionPane.ERROR_MESSAGE);
                    break;
            }
        }
    }
    
    /**
     * True when system flag 12 (stock control) is active. Once found, flag_ctrl_stocks is set to 1
     * and is never reset here.
     */
    private boolean GetConfigCtrlStocks(){
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where estado=true and idflagconfig=12 and operacion=true "); // 12 es el id del flag en la tabla Config sistema
        ListTableModel tbl =  logConfig.ListarConfdiguracionSistema(idConfig);
        if(tbl.getRowCount()>0){
            res = true;
            flag_ctrl_stocks = 1;
        }
        return res;
    }
    
    /**
     * Returns the available stock of the row's product in warehouse idalm, or 0.0 when there is no
     * stock record. Any quantity over zero then counts as exceeding stock.
     */
    private double stock(int row, int idalm){
        double val_stokc = 0.0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and idproducto='"+String.valueOf(ModelDetalle.getValueAt(row, 1)).replace("'", "''")+"'");
        ListTableModel tbl = logProd.listarStock(idProd);
        if(tbl.getRowCount()>0){
            // CantidadDet is parsed, so an unformatted quantity throws here, but its value is not
            // used in the result.
            double CantidadDet = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString())); //Columna 2 es el Stock disponible del producto
            val_stokc = Stock_dis;
            System.out.println("Stok Disponible---- :"+val_stokc);
        }
        return val_stokc;
    }

    /**
     * Replaces the shared static ModelSeries. Any series already collected are dropped, and other
     * frames reading the static field see the new empty model.
     */
    private void CabeceraSeries_Select() {
                ModelSeries = new ModelClass();
                ModelSeries.addColumn( "Idserie" );
                ModelSeries.addColumn( "idProducto" ); 
                ModelSeries.addColumn( "Nro Serie" );
                ModelSeries.addColumn( "Estado" );
                ModelSeries.addColumn( "Item" );
                ModelSeries.addColumn( "IdUnidad" );
                ModelSeries.addColumn( "idlistaPrecio" );
                ModelSeries.addColumn( "Idtipoprecio" );
                ModelSeries.addColumn( "Chasis" );
                ModelSeries.addColumn( "idcliente" );
                ModelSeries.addColumn( "iddircliente" );
                ModelSeries.addColumn( "idruta" );
    }
    
    /**
     * The return value is inverted: false means the product does have inc_serie='1', so callers
     * use !result to ask "handles series".
     */
    private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res=false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        Format.Escribir("Coidgo del producto en si manega series el producto : "+Codigo, "_series");
        idProd.setCondicion("where Upper(trim(idproducto))='"+Codigo.trim().toUpperCase().replace("'", "''")+"'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if(tblValidaProd.getRowCount()>0){
                res = false;
        }else{
                res = true;
        }
        return res;
    }

    /**
     * True when system flag 3 is active; flag_series is set to 1 and is not reset here.
     */
    private boolean GetConfigSeries(){
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true "); //3 es el id del flag en la tabla Config sistema
        ListTableModel tbl = logConfig.Sele_flag_config(idConfig);
        if(tbl.getRowCount()>0){
            res = true;
            flag_series = 1;
        }
        System.out.println("Flag de configuracion de series :"+flag_series);
        return res;
    }

    /**
     * For a product that handles series, opens a series dialog while fewer series are recorded
     * than the required quantity. Any exception is logged, not shown.
     */
    private void IngresarSeries() {
        try {
            String Mensaje = "";
            int row = tblGridDetalle.getSelectedRow();
            // Slots that are not assigned stay null when passed to the dialogs.
            String [] Datos = new String[20];
            String Cod_prod = ModelDetalle.getValueAt(row, 1).toString().trim();
            Datos[0] = ModelDetalle.getValueAt(row, 1).toString(); //idproducto
            Datos[1] = ModelDetalle.getValueAt(row, 3).toString(); // Nombre del producto
            Datos[3] = ModelDetalle.getValueAt(row, 15).toString(); // idlistaprecio
            Datos[4] = ModelDetalle.getValueAt(row, 17).toString(); // idunimed
            Datos[5] = ModelDetalle.getValueAt(row, 18).toString(); // idtipoprecio
            Datos[6] = ModelDetalle.getValueAt(row, 19).toString(); // iddetaprecio
            Datos[7] = estado_civil; //estado civil del cliente Soltero,casado,etc
            // Datos[8] is passed as the constant "2" to both series dialogs.
            Datos[8] = "2";
            Datos[9] = ModelDetalle.getValueAt(row, 2).toString(); //Idalmacen
            
            if(!ValidarProductoManegaSeries(Cod_prod)){
                double cant = 0;
                double cantidad = 0;
                String dato = ModelDetalle.getValueAt(row, 1).toString().trim();
                String unimed = ModelDetalle.getValueAt(row, 17).toString().trim();
                // Counts the series already recorded for this product and unit.
                for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                    if (ModelSeries.getValueAt(i, 1).equals(dato) && ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                        cant = cant + 1;
                    }
                }

                // Sums column 7 over every grid row, not only this product's rows, so other lines
                // raise the allowed series count.
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    cantidad = cantidad + Double.valueOf(ModelDetalle.getValueAt(i, 7).toString());
                }

                Datos[2] = String.valueOf(cantidad);// Cantidad de productos
                // Allows one more series only while count+1 is within the quantity; for example, 2
                // series with a total of 3 opens the dialog, and 3 with 3 does not.
                if ((cant+1) <= cantidad) {
                    if(!GetConfigSeries()){
                        frmSeriesProductos v = new frmSeriesProductos(null, true, Datos);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);
                    }else{
                        // The detailed series selector needs a client code; without one, focus
                        // goes to the client field instead.
                        if(clsUtilidades.isNotBlank(TxtCodCliente.getText())){
                            frmSelecSerieDetallado f = new frmSelecSerieDetallado(null, true, Datos);
                            f.pack();
                            f.setLocationRelativeTo(this);
                            f.setVisible(true);
                        }else{
                            JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto","Advertencia",JOptionPane.ERROR_MESSAGE);
                            TxtCodCliente.requestFocus();
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * True only when no row has an empty product code; an empty grid also returns true.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;
        for(int i=0; i<ModelDetalle.getRowCount(); i++){
           if(ModelDetalle.getValueAt(i, 1).toString().equals("")){
               System.out.println("codigosss . "+ModelDetalle.getValueAt(i, 1));
               res=false;
               break;
           }
        }
        return res;
    }
    
    /**
     * Fills the row from the search dialog. The row is updated only if the first 10 returned
     * values are non-null.
     */
    private void AgregarDatosLista(int row) {
        frmDetalleBusqueda v= new frmDetalleBusqueda(null, true);
        idPed = new IdPedidos();
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
            boolean res =true;
            if(v.getDatos()!=null ){
                // Only indices 0–9 are null-checked, yet indices 10, 18 and 19 are also read and
                // trimmed below.
                for (int i = 0; i < 10; i++) {
                    if(v.getDatos()[i]==null){
                        res=false;
                        break;
                    }
                }
                if(res){
                    System.err.println("precio : "+v.getDatos()[2]);
                    // Every setValueAt fires the listener. The write to column 1 can re-enter the
                    // product validation, and the write to column 8 triggers getPrecios.
                    ModelDetalle.setValueAt(v.getDatos()[0].trim(),row,1); //Aqui se Agregara el codigo Interno del Producto
                    ModelDetalle.setValueAt(v.getDatos()[6].trim(),row,3); //nombre del producto
                    ModelDetalle.setValueAt(v.getDatos()[1].trim(),row,4); //Numero de Parte o codigo fabrica
                    ModelDetalle.setValueAt(v.getDatos()[4].trim(),row,8); //idlista precio
                    ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2),row,9); //Precio 
                    ModelDetalle.setValueAt(v.getDatos()[3].trim(),row,17); // Unidad Medida
                    ModelDetalle.setValueAt(v.getDatos()[5].trim(),row,18); // idtipo precio
                    ModelDetalle.setValueAt(v.getDatos()[7].trim(),row,23); // Idtipo de transaccion
                    ModelDetalle.setValueAt(v.getDatos()[4].trim(),row,19); // idlistaprecio
                    ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[9].trim()),row,14); // descuento
                    ModelDetalle.setValueAt(v.getDatos()[10].trim(),row,24); // Idalmacen
                    ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[18].trim()),row,26);
                    ModelDetalle.setValueAt(v.getDatos()[19].trim(),row,27);
                }
            }
    }

    /**
     * Appends a blank line whose cells are in grid column order. Column 15 holds the running item
     * number, column 2 the default warehouse "1", and column 25 the state "A".
     */
    private void AgregandoLineas() {
        ModelDetalle.addRow(new Object[]{
            "", "", "1", "", "", "0.0","0.0","0.0","0.0","0.0","0.0","0","0","0","0.0",item,"1","","","","0","0","0","0.0","0.0","A","",""
        });
        item++;
        // Selects the new last row in column 1, ready for the next product code.
        tblGridDetalle.setColumnSelectionInterval(1,1);
        
        int rowToSelect = tblGridDetalle.getRowCount()-1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
    }
    
    /**
     * Leaves editing mode before asking, so a half-typed cell is not written into a row that is
     * about to change.
     */
    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle."
                + "\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);

        // Closing the dialog returns CLOSED_OPTION, not NO_OPTION, so it proceeds as a yes.
        if (res == JOptionPane.NO_OPTION) {
            return;
        }
            if (tblGridDetalle.getRowCount() > 0) {
                int selectedRow = tblGridDetalle.getSelectedRow();
                if (selectedRow > -1) {
                    // New documents (operacion 1) delete the row outright. Edited ones (operacion
                    // 2) keep it and mark column 25 as "I", so the stored line can be updated
                    // rather than lost.
                    if (operacion == 1) {
                        ModelDetalle.getValueAt(selectedRow,1).toString();
                        ModelDetalle.removeRow(selectedRow);
                    } else if (operacion == 2) {
                        tblGridDetalle.setValueAt("I", tblGridDetalle.getSelectedRow(), 25); //columna del estado
                    }
                }
            }
       // op_det 5 marks the removal before totals are recalculated.
       op_det = 5;
       CalcularPrecios();
       ModelDetalle.fireTableDataChanged();
    }
}
