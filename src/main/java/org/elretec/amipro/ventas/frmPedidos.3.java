package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import org.elretec.amipro.almacen.frmGeSeriesVentas;
import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmPedidos extends JInternalFrame{

    clsUtilidades Format = new clsUtilidades();
    private RXTable tblGridDetalle;
    private Date fecha;    
    String facturado = "-1";
    int flag_series = 0;
    
    
     //Modelos de Datos...
     private ModelClass ModelDetalle;
     private ModelClass ModelVales;
     /**
      * Shared by all frames; 1 enables the quantity and price checks, and 3 enables the total
      * edit.
      */
     public static int op_det = 0;
    
    //Series
    IdProducto idProd;
    LogProducto logProd;
    IdPedidos idPed;
    ListTableModel tblValidaProd;
    String estado_civil;
    int operacion;
    
    ListTableModel tblPrecios;
    /**
     * Static, so every order frame shares the same series model.
     */
    public static ModelClass ModelSeries;
    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    
    /**
     * Returns false when the product is flagged inc_serie='1', meaning it handles series, and true
     * when it does not. Callers therefore ask for series only on a false result. Single quotes in
     * the code are doubled before going into the where clause.
     */
    private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res = false;
        idProd = new IdProducto() ;
        logProd = new LogProducto();
        
        idProd.setCondicion("where idproducto='"+Codigo.replace("'", "''")+"'  and inc_serie='1' order by idproducto");
        tblValidaProd=logProd.ListProductos(idProd);
        
        if(tblValidaProd.getRowCount()>0)//maneja series
            res=false;
        else//no maneja series
            res=true;
        
    return res;
    }
    
    
    
    
    private void AgregarData(String idprod,String unimed,String std){
        // Matches the product code in column 3 ignoring case and the unit in column 4 exactly,
        // then writes the status into column 5 of every matching row.
        for (int i=0;i<ModelSeries.getRowCount();i++){
            if(ModelSeries.getValueAt(i, 3).toString().equalsIgnoreCase(idprod)&&ModelSeries.getValueAt(i, 4).toString().equals(unimed)){
            ModelSeries.setValueAt(std, i, 5);
            }
        }
    }
    private void IngresarSeries(String idprod,String unimed){
        ArrayList data = new ArrayList();
        int row = tblGridDetalle.getSelectedRow();
        String[] Datos = new String[10];
        String Cod_prod = this.ModelDetalle.getValueAt(row, 1).toString();
        Datos[0] = this.ModelDetalle.getValueAt(row, 1).toString();
        Datos[1] = this.ModelDetalle.getValueAt(row, 3).toString();//nombreProducto
        Datos[2] = ModelDetalle.getValueAt(row, 7).toString();//Cantidad
        Datos[3] = this.ModelDetalle.getValueAt(row, 15).toString();//TipoID //idTipoProd
        Datos[4] = this.ModelDetalle.getValueAt(row, 17).toString();
        Datos[5] = this.ModelDetalle.getValueAt(row, 18).toString();
        Datos[6] = this.ModelDetalle.getValueAt(row, 19).toString();
        Datos[7] = estado_civil;
        Datos[8] = "1";
        Datos[9] = ModelDetalle.getValueAt(row, 2).toString();
        frmSeriesProductos v = new frmSeriesProductos(null, true,Datos);
        // Without the series configuration, the generic series dialog opens; with it, a customer
        // code is required first.
        if (!GetConfigSeries()) {
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        }else{
            if (clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
            // Rows of this product and unit are marked "A" before the dialog is shown and set to
            // "I" once setVisible returns.
            AgregarData(idprod.trim(), unimed, "A");
            data.add(idprod);
            data.add(ModelDetalle.getValueAt(row, 3).toString());//nombreProducto
            data.add(unimed);
            data.add(ModelDetalle.getValueAt(row, 7).toString());//Cantidad
            frmGeSeriesVentas f = new frmGeSeriesVentas(null, true, data);
            f.pack();
            f.setLocationRelativeTo(null);
            f.setVisible(true);
            AgregarData(idprod.trim(), unimed, "I");
        } else {
            JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto", "Advertencia", JOptionPane.ERROR_MESSAGE);
            this.TxtCodCliente.requestFocus();
        }
        }
    
    }
    private void IngresarSeries(){
    try {        
        String Mensaje  = ""; 
        int row = tblGridDetalle.getSelectedRow();
        String[] Datos = new String[20];
        String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
        Datos[0] = ModelDetalle.getValueAt(row, 1).toString();
        Datos[1] = ModelDetalle.getValueAt(row, 3).toString();//nombreProducto
        Datos[3] = this.ModelDetalle.getValueAt(row, 15).toString();//TipoID
        Datos[4] = this.ModelDetalle.getValueAt(row, 17).toString();
        Datos[5] = this.ModelDetalle.getValueAt(row, 18).toString();
        Datos[6] = this.ModelDetalle.getValueAt(row, 19).toString();
        Datos[7] = estado_civil;
        Datos[8] = "1";
        Datos[9] = ModelDetalle.getValueAt(row, 2).toString();
        if (ValidarProductoManegaSeries(Cod_prod)==false) {
        double cant=0, cantidad=0;
            String dato=ModelDetalle.getValueAt(row, 1).toString().trim(),unimed=ModelDetalle.getValueAt(row, 17).toString().trim();
            // Series are counted by the trimmed product code in column 1 and the unit in column 5,
            // with the unit compared ignoring case.
            for (int i=0;i<ModelSeries.getRowCount();i++){
                if (ModelSeries.getValueAt(i, 1).equals(dato)&& ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                    cant = cant + 1;
                }
            }
            // The quantity is summed over every detail row, not only the selected one, and that
            // sum is what is passed on as Datos[2].
            for (int i=0;i<this.ModelDetalle.getRowCount();i++){
                cantidad = cantidad + Double.valueOf(this.ModelDetalle.getValueAt(i, 7).toString());
            }
            Datos[2] = String.valueOf(cantidad);
            System.err.println("Cantidad :"+cantidad);
            // A series dialog opens only while the series already registered for this product and
            // unit, plus the one about to be added, do not exceed the summed quantity. With 3
            // series and a total of 3, 4 <= 3 fails and the "all series entered" message is shown
            // instead.
            if ((cant + 1)<=cantidad) {
               if (!GetConfigSeries()) {
                    frmSeriesProductos v = new frmSeriesProductos(null, true, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
               }else{
                    if (clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
                     frmSelecSerieDetallado f=new frmSelecSerieDetallado(null, true, Datos);
                     f.pack();
                     f.setLocationRelativeTo(this);
                     f.setVisible(true);
                    } else {
                    JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto", "Advertencia", JOptionPane.ERROR_MESSAGE);
                    this.TxtCodCliente.requestFocus();
                    }
               }
            } else {
                JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }
        }
    } catch (Exception ex) {
            // Any failure is only logged, and the grid and series stay as they were.
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    private void GenerarValesConsumo(double coutas,int row){
        // The interval must be numeric before it is parsed below.
        if (clsUtilidades.isNumber(txtintervaloDias.getText())) {
            Date fechaNue = fecha;
            OperacionesFecha op = new OperacionesFecha();
            fechaNue = op.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
            String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[] dataTemp = hoy.split("/");
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one. Only year, month and day are
            // set, so the current time of day is kept.
            c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]) - 1, Integer.parseInt(dataTemp[0]));
            // Adding to DAY_OF_WEEK moves the date forward by that many days, across week and
            // month ends. For example, 28/01 with an interval of 5 gives 02/02.
            c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtintervaloDias.getText()));
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String cadenaFecha = formato.format(c.getTime());
            System.out.println("Fecha : " + cadenaFecha);
            CabeceraVales();
            DateTime fec_ing = new DateTime(c.getTime());
            // coutas is a double, so 3 gives three vouchers and 2.5 gives two. Every voucher gets
            // the same issue date, the price from column 9 of the row and the same expiry.
            for (int i = 1; i <= coutas; i++) {
                ModelVales.addRow(new Object[]{new Timestamp(fecha.getTime()),
                    ModelDetalle.getValueAt(row, 9),
                    "Genracion de vales",
                    new Timestamp(fec_ing.GetDate().getTime()),//fecha vencimiento
                    "A"//estado
                });
            }
        } else {
            JOptionPane.showMessageDialog(null, "Ingrese el Intervalo de de dias\n que tendra de validis los vales\n que se estan generando", "Información", JOptionPane.WARNING_MESSAGE);
            txtintervaloDias.requestFocus();
        }
    }
    
    private void AgregarDatosLista(int row ) {
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            idPed = new IdPedidos();
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            boolean res = true;
            if (v.getDatos() != null) {
                // The row is filled only when the dialog returns data and entries 0 to 9 are all
                // non-null; otherwise it is left unchanged.
                for (int i = 0; i < 10; i++) {
                    if (v.getDatos()[i] == null) {
                        res = false;
                        break;
                    }
                }
                if (res) {
                    this.ModelDetalle.setValueAt(v.getDatos()[0].trim(), row, 1);
                    this.ModelDetalle.setValueAt(v.getDatos()[6].trim(), row, 3);
                    this.ModelDetalle.setValueAt(v.getDatos()[1].trim(), row, 4);
                    // Entry 4 goes into the price list column 8 and also into column 23.
                    this.ModelDetalle.setValueAt(v.getDatos()[4].trim(), row, 8);
                    this.ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(v.getDatos()[2]),2), row, 9);
                    this.ModelDetalle.setValueAt(v.getDatos()[3].trim(), row, 17);
                    this.ModelDetalle.setValueAt(v.getDatos()[5].trim(), row, 18);
                    this.ModelDetalle.setValueAt(v.getDatos()[4].trim(), row, 23);
                    this.ModelDetalle.setValueAt(v.getDatos()[7].trim(), row, 19);
                    this.ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[9].trim()), row, 14);
                    this.ModelDetalle.setValueAt(v.getDatos()[10].trim(), row, 24);
                    
                     //agregando factor de unidad y cantidad minima:
                    this.ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[18].trim()), row, 27);
                    this.ModelDetalle.setValueAt(v.getDatos()[19].trim(), row, 28);
                }

            }

    }
    private void CalcularTotales_tableChang(){
        
    // Each call registers another listener, so calling this more than once makes every edit be
    // handled several times.
    tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel)e.getSource();
            if (e.getType() == TableModelEvent.UPDATE  ) {
            int row = e.getFirstRow();
            int column = e.getColumn();
            if (column == 1) {
                // The product code is read from the selected row, while the rest of this branch
                // uses the event row.
                String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                if (!model.getValueAt(row, 1).toString().equals("") && model.getValueAt(row, 1)!=null ) {
                    System.out.println("-----produd------");
                    if ((!codProd.equals("") || codProd!=null)&&!ValidacionProductos(codProd)){
                        // The row is filled from the search dialog only when ValidacionProductos
                        // returns false for the typed code.
                        AgregarDatosLista(row);
                    }
                }
            }
            if (column==2) {
                if (!ValidaAlmacen(row)) {
                    String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();

                    if (ValidacionProductos(codProd)) {
                        SeleccionarAlmacen();
                    }
                }

                // Column 2 must hold an integer warehouse code; anything else makes
                // Integer.valueOf throw out of the listener.
                int cod_al = Integer.valueOf(model.getValueAt(row,2).toString());
                getStokAlmacen(row, cod_al);
                
            }
            if (column == 7) {
                // Quantity and price edits are ignored once facturado is "1".
                if (!facturado.equals("1")) {
                    
                    String val_cantid_string = null;
                    val_cantid_string = model.getValueAt(row, 7).toString();
                    if (clsUtilidades.isBlank(val_cantid_string)) {
                        // A blank quantity is written back as 0.0 so the parse below does not
                        // fail.
                        model.setValueAt(0.0, row, 7);
                        val_cantid_string = "0.0";
                    }
                    int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                    double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                    System.out.println("cantidad :"+val_cant);
                        if (val_cant > 0.0) {
                            if (op_det == 1) {
                                System.out.println("cantidad");
                                double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 28).toString()));
                                double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 27).toString()));
                                
                                // The minimum is divided by the unit factor before comparing. With
                                // a minimum of 12 and a factor of 6, the quantity must be at least
                                // 2.
                                if (val_cant>=(val_minimo/val_unidad_m)) {
                                    // Stock is scaled by the unit factor, so with 4 in stock and a
                                    // factor of 6, up to 24 is accepted. When stock falls short
                                    // and stock control is off, the quantity stays as typed and
                                    // totals are not recalculated.
                                    if (val_cant <= stock(row, cod_al) * val_unidad_m) {
                                        // Prices are recalculated before totals, and both run
                                        // before the series step and the stock refresh.
                                        CalcularPrecios();
                                        calcularTotales();
                                        String kitnro = model.getValueAt(row, 17).toString();
                                        String id = model.getValueAt(row, 1).toString();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    } else {
                                        if (GetConfigCtrlStocks()) {
                                            JOptionPane.showMessageDialog(null, "Stock Insuficiente", "Información del sistema", JOptionPane.ERROR_MESSAGE);
                                            model.setValueAt("0.00", row, 7);
                                            
                                        }
                                    }
                                }else{
                                JOptionPane.showMessageDialog(rootPane, "Cantidad es menor que la unidad minima\n"+"Cantidad : "+(val_cant*val_unidad_m)+"\n"+"Unidad Minima :"+val_minimo, "Error", JOptionPane.ERROR_MESSAGE);
                            }
                            }
                            getStokAlmacen(row, cod_al);
                        }
                }
            }
            if (column == 9) {
                if (!facturado.equals("1")) {
                    String val_precio_string = null;
                    val_precio_string = model.getValueAt(row, 9).toString();
                    if (clsUtilidades.isBlank(val_precio_string)) {
                        model.setValueAt(0.0, row, 9);
                        val_precio_string = "0.0";
                    }
                    int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                    double val_precio = Double.parseDouble(model.getValueAt(row, 9).toString());
                    System.out.println("cantidad :"+val_precio);
                    if (val_precio > 0.0) {
                        if (op_det == 1) {
                            System.out.println("cantidad");
                            double val_precio_costo = Double.valueOf(model.getValueAt(row, 24).toString());
                            // The price may not go below the cost in column 24. A lower price is
                            // reset to "0.00" only when the cost-price check is configured on;
                            // otherwise it is kept without recalculation.
                            if (val_precio >= val_precio_costo) {
                                double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                                // Prices and totals are recalculated only when the row already has
                                // a quantity.
                                if (val_cant > 0.0) {
                                    CalcularPrecios();
                                    calcularTotales();
                                    getStokAlmacen(row, cod_al);
                                }
                            } else {
                                System.out.println("Vereficando informacion de configuracion ");
                                if (GetConfigPrecioCosto()) {
                                    JOptionPane.showMessageDialog(null, "Precio ingresado no permitido", "Información del sistema", JOptionPane.ERROR_MESSAGE);
                                    model.setValueAt("0.00", row, 9);
                                
                                } 
                            }
                        }
                        getStokAlmacen(row, cod_al);
                    }

                }

            }
            // Editing column 15 appends a new line and moves editing to the product code of the
            // last row.
            if (column == 15) {
                QuitarEdicion();
                AgregandoLineas();
                tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
                tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
            }

            if (column == 13) {//total
                // Editing the total drives the price recalculation only in mode op_det 3.
                if (op_det == 3) {
                    String val_total_string = null;
                    val_total_string = model.getValueAt(row, 13).toString();
                    if (clsUtilidades.isBlank(val_total_string)) {
                        model.setValueAt(0.0, row, 13);
                        val_total_string = "0.0";
                    }
                    double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                    System.out.println("cantidad :"+val_cant);
                    if (val_cant > 0.0) {
                        System.out.println("TOTAL");
                        CalcularPrecios();
                    }
                }
            }
            if (column == 10) {
                if (!facturado.equals("1")) {
                    calcularTotales();
                }
                
                // With operacion 1, a new line is added only when every row has a product code and
                // this row has a quantity above zero.
                if (operacion == 1) {
                    IsImpituIdProd();
                    if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, 1).toString()) && IsImpituIdProd()) {
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        if (val_cant > 0.0) {
                            AgregandoLineas();
                        }
                    }
                }
            }
            if(column==11){
            tblGridDetalle.setColumnSelectionInterval(1,1);
            }
            if (column == 8) {
                // Column 8 holds the price list number, 1 to 5.
                int lista = Integer.valueOf(model.getValueAt(row, 8).toString());
                getPrecios(lista);
            }

        }
        if (e.getType() == TableModelEvent.INSERT) {
                // Any row insert enables the accept button.
                btnAceptar.setEnabled(true);
        } else if (e.getType() == TableModelEvent.DELETE) {            
            if (model.getRowCount()<=0) {
            }
            }
        }
    });
    }
    private void getPrecios(int lista) {
        IdB = new IdDetalleBusq();
        LogB = new LogDetalleBusq();
        idPed = new IdPedidos();
        // Works on the selected row, not on the row that raised the event.
        int row = tblGridDetalle.getSelectedRow();
        String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
        double PRECIO;

        String unidad = ModelDetalle.getValueAt(row, 17).toString();
        
        IdB.setCondicion("WHERE idproducto='" + Cod_prod.replace("'", "''") + "' and idunimed='" + unidad.replace("'", "''") + "' and estado='1'");
        IdB.setOp(1);
        tblPrecios = LogB.SeleccionarPrecios(IdB);
        if (tblPrecios.getRowCount()>0) {
        
        // Lists 1 to 5 read price columns 14 to 18 of the first matching row, rounded to 2
        // decimals. Any other number shows an inactive-list alert. When no active price exists for
        // the product and unit, the row is left unchanged.
        switch (lista) {
            case 1:{
                PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 14).toString());
                ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 2:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 15).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 3:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 16).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 4:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 17).toString());
                    
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 5:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 18).toString());
                    
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            default:{
                JOptionPane.showMessageDialog(this, "La lista no esta Activa", "Alerta", JOptionPane.ERROR_MESSAGE);
                
                break;
            }
        }
        }
    }
    private boolean IsImpituIdProd() {
        boolean res = true;

                    // Returns false as soon as any row has an empty product code; an empty table
                    // yields true.
                    for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                        if (ModelDetalle.getValueAt(i, 1).toString().equals("")) {
                            System.out.println("codigosss . " + ModelDetalle.getValueAt(i, 1));
                            res = false;
                            break;
                        }
                    }

        return res;
    }
     private void ChangeSelccionton(){   
        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
   }
     private boolean GetConfigSeries(){
        boolean res=false;    
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        // Series handling is configuration 3, counted only when it is active and enabled for
        // operations.
        idConfi.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
        ListTableModel tbl = logConfi.Sele_flag_config(idConfi);
        if (tbl.getRowCount() > 0) {
            res = true;
            // flag_series is only ever set to 1 here; a later lookup that finds no row does not
            // clear it.
            flag_series=1;
        }
    System.out.println("Flag de configuracion de series :"+flag_series);
    return res;
    }
     /**
      * Selects the row after the given one, or keeps the last row selected when it is already
      * last. With 5 rows, 2 selects 3 and 4 stays on 4.
      */
     public void highlightLastRow(int row) {
        int lastrow = ModelDetalle.getRowCount();
        if (row == lastrow - 1) {
            tblGridDetalle.setRowSelectionInterval(lastrow - 1, lastrow - 1);
        } else {
            tblGridDetalle.setRowSelectionInterval(row + 1, row + 1);
        }
        tblGridDetalle.setColumnSelectionInterval(0, 0);
    }
    
     private JTextField TxtCodCliente;
     private JButton btnAceptar;
     private JTextField txtintervaloDias;
}
