package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.InputMap;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmPedidos extends JInternalFrame
{

    clsUtilidades Format = new clsUtilidades();
    
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    public static int op_det = 0;
    IdProducto idProd;
    LogProducto logProd;
    ListTableModel tblAlm;
    IdPedidos idPed;
    ListTableModel tblPrecios;
    IdDetalleBusq IdDetBus;
    LogDetalleBusq clsDetBus;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    private int flag_totales = 0;
    private int flag_ctrl_stocks = 0;
    private int flag_ctrl_precios = 0;

    /**
     * Recomputes every detail row, not just the selected one, then refreshes the footer totals.
     * Values of op_det other than 1, 3 and 5 only fill blank cells with zero.
     */
    private void CalcularPrecios()
    {
        // Obtener el row seleccionado
        int rowSelc = tblGridDetalle.getSelectedRow();

        for (int i = 0; i < ModelDetalle.getRowCount(); i++)
        {

            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, 7).toString();
            PrecioString = ModelDetalle.getValueAt(i, 9).toString();
            porcenDscto = ModelDetalle.getValueAt(i, 10).toString();
            ValueTotal = ModelDetalle.getValueAt(i, 13).toString();


            // Blank cells are written back as 0.0 in the model as well as locally, because the
            // branches below re-read the model and would fail to parse empty text.
            if (cantidadString.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 7);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 9);
                PrecioString = "0.0";
            }

            if (porcenDscto.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 10);
                porcenDscto = "0.0";
            }
            if (ValueTotal.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 13);
                ValueTotal = "0.0";
            }
            // A fresh IdPedidos per row keeps values from the previous row from carrying over.
            idPed = new IdPedidos();
            if (op_det == 1)
            {
                // Only here does column 14 go through QuitarFormatNumer; modes 3 and 5 parse it
                // directly, so it must then hold a plain number.
                idPed.setPorcent_igv(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 14).toString())));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString()));

                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);

                // The total is stored on idPed before the subtotal and IGV are read back from it.
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);
            }

            // Mode 3 works backwards: the entered total in column 13 is the input and the unit
            // price in column 9 is derived from it.
            if (op_det == 3)
            {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())));

                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 9);
                // The price is stored on idPed before the subtotal and IGV are read.
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);
            }

            if (op_det == 5)
            {

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString()));

                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);

                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);

            }
        }
        calcularTotales();
    }

    /**
     * Sets flag_ctrl_stocks to 1 only when an active row exists for flag 12. Nothing here resets
     * it to 0.
     */
    private boolean GetConfigCtrlStocks()
    {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=12 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0)
        {
            res = true;
            this.flag_ctrl_stocks = 1;
        }
        System.out.println("Operaciones con Configuracion de totales :" + this.flag_totales);
        return res;
    }

    /**
     * Same pattern for flag 3, setting flag_ctrl_precios.
     */
    private boolean GetConfigPrecioCosto()
    {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=3 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0)
        {
            res = true;
            this.flag_ctrl_precios = 1;
        }
        System.out.println("Operaciones Control de constpos de almacen :" + this.flag_ctrl_precios);
        return res;
    }

    /**
     * Same pattern for flag 11, setting flag_totales, which picks the formula in calcularTotales.
     */
    private boolean GetConfigTotales()
    {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=11 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0)
        {
            res = true;
            this.flag_totales = 1;
        }
        System.out.println("Operaciones con Configuracion de totales :" + this.flag_totales);
        return res;
    }
    double VAL_IGV = 0;
    double VALOR_VENTA = 0;
    double VALOR_TOTAL;
    double VALOR_DSCTO = 0;
    double MONTO_DSCTO = 0;
    ListTableModel tblAl;
    String idAlmpred;

    private void calcularTotales()
    {

        double valor_subtotal = 0;
        double val_igv = 0;
        double val_total = 0;
        double val_bruto = 0;
        double val_dcsto = 0;
        // MONTO_DSCTO is a field, so it is reset here so each call does not add onto the previous
        // sum.
        MONTO_DSCTO = 0;

        for (int i = 0; i < ModelDetalle.getRowCount(); i++)
        {
            // Rows with no product in column 1, or marked "D" in column 25, are left out of every
            // total.
            if ((ModelDetalle.getValueAt(i, 1) != null) && !ModelDetalle.getValueAt(i, 25).equals("D"))
            {
                valor_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                val_igv += Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                val_total += Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString()));
                val_bruto += Double.parseDouble(ModelDetalle.getValueAt(i, 21).toString());
                val_dcsto += Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString());
                // Each row's discount is its total times its percent, e.g. total 200 at 10 gives
                // 20.
                MONTO_DSCTO += Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())) * (Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString()) / 100);
            }
        }
        idPed = new IdPedidos();


        // The IGV field must hold a parseable number. Double.valueOf throws NumberFormatException
        // on empty text.
        double porcent_igv = Double.valueOf(txtPorcentigv.getText());
        //a=(b-c)/(1.0+igv1)

        if (this.flag_totales == 1)
        {
            // In this mode the row totals are pre-tax and IGV is added on top, e.g. total 100,
            // discount 0, IGV 18 gives sale 100, IGV 18, total 118.
            this.VALOR_VENTA = val_total - MONTO_DSCTO;
            this.VALOR_TOTAL = this.VALOR_VENTA * (1 + (porcent_igv / 100));
            this.VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
            txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_VENTA, 2))));
            txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VAL_IGV, 2))));
            txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_TOTAL, 2))));
            txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
            txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(MONTO_DSCTO, 2))));

        }
        else
        {
            // In this mode the gross amounts already include tax, so it is divided out after the
            // discount, e.g. gross 118, discount 0, IGV 18 gives sale 100, IGV 18, total 118.
            this.VALOR_VENTA = (val_bruto - MONTO_DSCTO) / (1 + (porcent_igv / 100));
            this.VALOR_TOTAL = this.VALOR_VENTA * (1 + (porcent_igv / 100));
            this.VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
            txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_VENTA, 2))));
            txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VAL_IGV, 2))));
            txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_TOTAL, 2))));
            txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
            txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(MONTO_DSCTO, 2))));
        }


    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal. A null value becomes
     * the text "null".
     */
    private static String literal(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    private void BuscarData(String Condicion, String Filtro)
    {
        try
        {

            Condicion = "";
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            if ((Condicion != null) || !Condicion.equals(""))
            {
                idProd.setCondicion(" WHERE  codbar='" + literal(Condicion) + "' and codbar!=Null  order by idproducto");
                rsProd = logProd.ListarProductos(idProd);
                while (rsProd.next())
                {

                    if (rsProd.getRow() > 0)
                    {
                        int row = tblGridDetalle.getSelectedRow();
                        // Each matching product overwrites the same selected grid row, so the last
                        // one returned is what remains.
                        ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 3);
                        ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                        this.CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                    }

                }
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    private void CargarPrecio(String Filtro2, String Condicion2, int row)
    {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        // Filtro2 goes in unquoted as a column name; only the value passes through literal.
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + literal(Condicion2) + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);

        // Exactly one price row is copied as is. With several, only rows whose column 7 reads
        // "true" are copied, and the last such row wins. If none does, the grid row is unchanged.
        if (tblPrecios.getRowCount() == 1)
        {
            // Price columns 4, 5, 6, 3 and 1 map to grid columns 17, 19, 18, 9 and 4.
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 17);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 19);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 18);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 9);

            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 4);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);
        }
        else if (tblPrecios.getRowCount() > 1)
        {
            for (int i = 0; i < tblPrecios.getRowCount(); i++)
            {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString()))
                {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 17); //ID_UNIDAD
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 19);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 18);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 9); //PRECIO DETALLE
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 4);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1); //ID_PRODUCTO
                }
            }
        }
        
    }

    private boolean ValidacionProductos(String Condi)
    {
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        System.out.println("codifffofoofof :" + Condi);
        // A product is valid when the text matches either its id or a non-null barcode.
        idProd.setCondicion(" WHERE idproducto = '" + literal(Condi) + " ' or (codbar='" + literal(Condi) + "' and codbar!= Null)  order by idproducto");
        ListTableModel rsProd = logProd.ListProductos(idProd);

        if (rsProd.getRowCount() > 0)
        {
            res = true;
        }


        return res;

    }

    private void DesplazamintoHorizontalgrilla()
    {
        //DESPLAZAMIENTO CON EL ENTER DE UNA CELDA A OTRA 
        InputMap tableInputMap = this.tblGridDetalle.getInputMap(tblGridDetalle.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Enter reuses Tab's action, so it moves to the next cell instead of the next row.
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridDetalle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridDetalle.addFocusListener(new FocusListener()
        {

            @Override
            public void focusGained(FocusEvent e)
            {
                JTable table = (JTable) e.getSource();
                // On focus the selection steps one column to the right of the current cell.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0)
                {
                }
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                JTable table = (JTable) e.getSource();
                if (table.getSelectedRow() == -1)
                {
                    // here table loses its focus and/or selection
                }
            }
        });
        //FIN DE DESPLAZAMINTO CON EL ENTER 
    }

    private boolean ValidaAlmacen(int row)
    {
        boolean res = false;
        IdAlmacen idAlm;
        idAlm = new IdAlmacen();
        LogAlmacen logAml;
        logAml = new LogAlmacen();

        // A blank store cell shows a message and counts as invalid without querying.
        if ((clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, 2).toString())))
        {

            // Column 2 must hold an integer store id, or parseInt throws. A match needs an active
            // store in the current tienda with this product and unit in column 17.
            idAlm.setCondicion(" WHERE  estado= '1' and  idtienda = '" + literal(frmIngreso.idTienda) + "'   and " + "idalmacen="+ Integer.parseInt(ModelDetalle.getValueAt(row, 2).toString().trim())+" and idproducto='"+literal(ModelDetalle.getValueAt(row, 1).toString()) +"' and idunimed='"+literal(ModelDetalle.getValueAt(row, 17).toString()) +"' order by idalmacen");
            tblAlm = logAml.ListadoAlmacenTienda(idAlm);
            if (tblAlm.getRowCount() > 0)
            {
                res = true;
            }
        }
        else
        {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }

        return res;
    }

    private void SeleccionarAlmacen()
    {
        String[] Data;
        Data = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, 1).toString();
        Data[1] = ModelDetalle.getValueAt(row, 17).toString();

        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        // A null first element means nothing was chosen and the grid row is left as it was.
        // idAlmpred keeps the last chosen store.
        if (v.getDatos()[0] != null)
        {
            String idAlm = v.getDatos()[0].toString();
            idAlmpred = v.getDatos()[0].toString();
            ModelDetalle.setValueAt(idAlm, row, 2);

        }
    }

    /**
     * Returns column 2 of the first stock row for this store and product, or 0.0 when there is
     * none.
     */
    private double stock(int row,int idalm)
    {
        double val_stokc=0.0;

            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE idalmacen="+idalm+" and idproducto='"+literal(ModelDetalle.getValueAt(row,1))+"'");
            ListTableModel tbl = logProd.listarStock(idProd);
            if (tbl.getRowCount() > 0)
            {
                double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
                double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
                val_stokc=Stock_dis ;
                
                 System.out.println("Stok Disponible---- :"+val_stokc);

            }
            
          return  val_stokc;   
    }      
    private void getStokAlmacen(int row,int idalm)
    {
            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE idalmacen="+idalm+" and  idproducto='"+literal(ModelDetalle.getValueAt(row,1))+"' ");
            ListTableModel tbl = logProd.listarStock(idProd);
            if (tbl.getRowCount() > 0)
            {
                double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
                double val_unida_m = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 27).toString()));
                double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
                double Stock;
                // Remaining stock is available minus quantity times the unit factor in column 27,
                // e.g. 50 − 2 × 12 = 26, written to column 6.
                Stock = (Stock_dis - (cantida_ing *val_unida_m)) ;
                ModelDetalle.setValueAt(Format.FormatMoney(String.valueOf(Stock)), row, 6);

            }
        }   
    
    
    private JTextField txtImporteBruto;
    private JTextField txtPorcentigv;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;
}
