/*
 * Lets the user pick serial-numbered units of one product from the available stock and add them to
 * a list shared with the screen that opened the dialog. The constructor receives a String array
 * with product, quantity and mode data. It fills the left grid from a series query, which runs
 * again whenever the filter text changes, and fills the right grid with this product's rows from
 * the caller's static ModelSeries model. Saving checks the selected left row and appends a row to
 * that shared model. Removing or reactivating only rewrites the status cell of an existing row,
 * and each change ends by rebuilding the right grid and recounting. Op_fac_ped chooses which
 * caller's model all of these read and write, and an optional spouse panel adds a second client's
 * ids to each appended row.
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.rendersTables.RenderSeriesSeleccionadas;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmCambiarItem;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmPedidos;
import org.amipro.TableModel.ListTableModel;

/**
 * Modality comes from the constructor flag. The caller lists this dialog writes to are static
 * ModelSeries fields of other screens, so the changes stay in those models after the dialog
 * closes.
 */
public class frmSelecSerieDetallado extends javax.swing.JDialog {
   /**
    * Zone of the chosen spouse's address, set by FiltrarCliente or seleccionarFormulario;
    * AgregarDatos does not copy it into the appended rows.
    */
   String idzona_cli;
    /**
     * Route, client id and address id are sent with every appended row. These defaults go out
     * unchanged when no spouse is chosen, and the address id becomes empty after a lookup finds a
     * client with no address.
     */
    String idRuta_cli="0001";
    String idCodgigo_cli="0";
    private String idDirCliente="0";
    /**
     * Product code from Datos[0]; both series queries and all shared-model matches filter on it.
     */
    private String codigoProd;
    private String IdUnimed;
    /**
     * Rows of the last available-series query. Row i here is copied into row i of the left grid,
     * so reading at the grid's selected row index returns the matching record.
     */
    private ListTableModel tblSerie;
    /**
     * Warehouse id from Datos[9]. It goes unquoted into the listing query and is appended as the
     * last cell of rows for modes 3 to 7.
     */
    private String idAlmacen;
    /**
     * Buyer's marital-status code from Datos[7]. "S" locks the spouse panel, and only "C" makes a
     * spouse mandatory in Grabar.
     */
    private String estado_civil;
    /**
     * Item number from Datos[3]; modes 1 and 3 parse it as an integer to match right-grid rows.
     */
    private String Item;
    private String idtipoprecio;
    private int idlistaprecio;
    /**
     * Column name searched by the filter, chosen from the radio buttons in txtChanged_nrocomp.
     */
    private String Prio;
    /**
     * Helper instance used for grid Enter handling and for writing error messages.
     */
    clsUtilidades format=new clsUtilidades();
    /**
     * Selects the caller's shared model: 1 frmPedidos, 2 frmFacturacion, 3 and 6
     * frmTransferencias, 4 frmOtrasSalidas, 5 frmGuiaRemisionVentas, 7 frmCambiarItem. The default
     * 0 matches no branch, so nothing is read or written.
     */
    private int Op_fac_ped=0;
    /**
     * Values of the selected left row, captured by AgregarDatos just before it appends them
     * (NroSerie is also set by Grabar).
     */
    private String idSerie;
    private String NroSerie;
    private String NroMotor;
    /**
     * Model of the left grid, which lists the available series.
     */
    private ModelClass ModelSeriesSel;
    /**
     * Model of the right grid, which lists the series already in the caller's list;
     * VerProductosSeries rebuilds it.
     */
    ModelClass ModelSeries;

    /**
     * Creates new form frmSelecSerieDetallado
     */
    public frmSelecSerieDetallado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /**
     * Expects at least ten entries in Datos: 0 product code, 1 name, 2 required quantity, 3 item,
     * 4 unit, 5 price type, 6 price list, 7 marital status, 8 mode, 9 warehouse. Indices 6 and 8
     * must parse as integers.
     */
    public frmSelecSerieDetallado(java.awt.Frame parent, boolean modal,String[]Datos) {
        super(parent, modal);
        initComponents();
        
        // Must run before the first query, because GetSeriesDatosseries fills ModelSeriesSel.
        Cabecera();
        try {
            format.EnterGrid(tblGridListSeries);
  
            codigoProd =Datos[0];
            IdUnimed=Datos[4];
            // Set before the query below, which puts it into the WHERE clause.
            idAlmacen=Datos[9];
            
            txtCodigo.setText(Datos[0]);
            txtNomProd.setText(Datos[1]);
            txtRequerido.setText(Datos[2]);
        
            estado_civil=Datos[7];
            Item=Datos[3];
            
            idtipoprecio=Datos[5];
            // Integer.valueOf throws on non-numeric text; the catch below handles that.
            idlistaprecio=Integer.valueOf(Datos[6]);
           
            // An empty condition loads every available series of this product, unit and warehouse.
            GetSeriesDatosseries("","");
          
            // From here on, every edit of the filter text runs the query again.
            setJTexFieldChanged(txtFiltrar);
            format.EnterGrid(tblGridListSeries);
            setIconImage(new ImageIcon(getClass().getResource("/resources/Help.png")).getImage());
            // Creates ModelSeries, which VerProductosSeries needs. The mode is read on the next
            // line, so both are ready before the right grid is built.
            CabeceraSelect();
            Op_fac_ped=Integer.valueOf(Datos[8]);
           
            VerProductosSeries();
            
           
            clsUtilidades.Habilitartxt(pnlAdicionales ,false);
            System.out.println("estado civil"+estado_civil);
             // equalsIgnoreCase, so "s" also locks the spouse panel. Any other value unlocks it
             // and moves focus to the spouse code field.
             if(estado_civil.equalsIgnoreCase("S")){
                  clsUtilidades.Habilitartxt(pnlConyuge,false);
                  txtFiltrar.requestFocus();
            }else{
                  clsUtilidades.Habilitartxt(pnlConyuge,true);
                 TxtCodCliente.requestFocus();
            }
           
            idAlmacen=Datos[9];
            format.EnterGrid( tblGridListSeries);
        } catch (Exception ex) {
               format.Escribir(ex.getMessage(),"_Series_detallados");
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Three columns, filled by VerProductosSeries from cells 2, 8 and 3 of the shared model. The
     * renderer gets index 2, which is the Estado column in this model.
     */
    private void CabeceraSelect() {
         ModelSeries=new ModelClass();
        ModelSeries.addColumn("Serie");
        ModelSeries.addColumn("Motor");
        ModelSeries.addColumn("Estado");
        tblGridSeries.setModel( ModelSeries);
        tblGridSeries.setDefaultRenderer(Object.class,new RenderSeriesSeleccionadas(2));
    }
    
    /**
     * Seven columns copied from the query rows. Index 2 given to the renderer is Chasis in this
     * model. Columns 0, 5 and 6 are passed to setOcultarColumnasJTable.
     */
    private void Cabecera() {
        ModelSeriesSel = new ModelClass();
        ModelSeriesSel.addColumn("Codigo");
        ModelSeriesSel.addColumn("Serie");
        ModelSeriesSel.addColumn("Chasis");
        ModelSeriesSel.addColumn("Motor");
        ModelSeriesSel.addColumn("Color");
        ModelSeriesSel.addColumn("Cayman");
        ModelSeriesSel.addColumn("Almacen");
         tblGridListSeries.setModel(ModelSeriesSel);
         // Widens the visible Serie, Chasis, Motor and Color columns to 110 pixels each.
         tblGridListSeries.getColumnModel().getColumn(1).setPreferredWidth(110);
         tblGridListSeries.getColumnModel().getColumn(2).setPreferredWidth(110);
         tblGridListSeries.getColumnModel().getColumn(3).setPreferredWidth(110);
         tblGridListSeries.getColumnModel().getColumn(4).setPreferredWidth(110);
         tblGridListSeries.setDefaultRenderer(Object.class,new RenderSeriesSeleccionadas(2));
         clsUtilidades.setOcultarColumnasJTable(tblGridListSeries, new int[]{0,5,6});
      
    }
    

    /**
     * Prioridad is a column name and Condicion is the search text. Only series whose idpedido is
     * '--' and ESTADO is 'A' in this warehouse are listed. Single quotes in text values are
     * doubled before they enter the SQL; Prioridad and idAlmacen are inserted as given.
     */
    private void GetSeriesDatosseries(String Prioridad,String Condicion) {
        IdProducto idProd = new IdProducto();
        LogProducto logProd = new LogProducto();
              
        // Example: with Prioridad nroserie and Condicion ab, the clause ends with AND nroserie
        // ILIKE '%ab%', a case-insensitive substring match in PostgreSQL.
        if(Condicion.length()>0){
            idProd.setCondicion(" where idproducto ='"+codigoProd.replace("'", "''")+"' "
                           +" AND id_unimed_compra='"+IdUnimed.replace("'", "''")+"'  AND idpedido='--' and idalmacen="+idAlmacen+" and   ESTADO='A' AND "+Prioridad+" ILIKE '%"+Condicion.replace("'", "''")+"%'");
        }else{
             idProd.setCondicion(" where idproducto ='"+codigoProd.replace("'", "''")+"' "
                           +" AND id_unimed_compra='"+IdUnimed.replace("'", "''")+"'  AND idpedido='--' and idalmacen="+idAlmacen+" AND ESTADO='A'"  );  
        }
         // Replaces the field, so later index-based reads use this result.
         tblSerie=logProd.ListarSeriesproductos(idProd);
        // The grid is cleared before refilling so its rows stay aligned one to one with tblSerie.
        clsUtilidades.limpiarDatos(tblGridListSeries,ModelSeriesSel);
        for (int i = 0; i < tblSerie.getRowCount(); i++) {                       
                         // Copies query columns 4, 11, 19, 7, 15 and 40 into Serie, Chasis, Motor,
                         // Color, Cayman and Almacen, with the product code first.
                         ModelSeriesSel.addRow(new Object[]{
                        codigoProd,                            
                        tblSerie.getValueAt(i,4),
                        tblSerie.getValueAt(i,11),
                        tblSerie.getValueAt(i,19),
                        tblSerie.getValueAt(i,7),
                        tblSerie.getValueAt(i, 15),
                        tblSerie.getValueAt(i, 40),
                     }); 
        }
    }
    /**
     * Checks the database for a series with this product and unit whose idpedido is '--'. Unlike
     * the listing query, it ignores warehouse and ESTADO, and it compares trimmed, upper-cased
     * serial numbers. Example: " ab1 " matches a stored "AB1".
     */
    private boolean validarSerieExistencia(String serie){
      boolean res=false;
         IdProducto idProd = new IdProducto();
        LogProducto logProd = new LogProducto();
              
        idProd.setCondicion(" where idproducto ='"+getCodigoProd().replace("'", "''")+"' "
                           +" AND id_unimed_compra='"+IdUnimed.replace("'", "''")+"'  AND idpedido='--' and upper(trim(nroserie)) = '"+serie.trim().toUpperCase().replace("'", "''")+"' "   );
         // This local variable shadows the field, so the rows behind the left grid stay untouched.
         ListTableModel tblSerie=logProd.ListarSeriesproductos(idProd);
        
          if(tblSerie.getRowCount()>0){
              res=true;
          }
       return(res);
    }

    /**
     * Returns true when the serial of the selected left row already appears in cell 2 of the
     * current mode's shared model, whatever that row's status. A removed ("A") series therefore
     * still counts as present. Modes 1 and 4 to 7 compare trimmed and case-insensitively; modes 2
     * and 3 use exact equals against the raw cell.
     */
    private boolean ValidarExistenciasSeries() {
        boolean res = false;
        int row=tblGridListSeries.getSelectedRow();
        // Query column 4 is the serial, the same value shown in the grid's Serie column.
        String nro_Serie = tblSerie.getValueAt(row, 4).toString().trim();
        //Pedido
        if (Op_fac_ped == 1) {
            // The loop does not stop at the first match; res only ever goes from false to true.
            for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equalsIgnoreCase(frmPedidos.ModelSeries.getValueAt(i, 2).toString().trim())) {
                    res = true;
                }
            }
        }
        //Facturacion
        if (Op_fac_ped == 2) {
            for (int i = 0; i < frmFacturacion.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equals(frmFacturacion.ModelSeries.getValueAt(i, 2))) {
                    res = true;
                }

            }
        }
        //Transferencia
        if (Op_fac_ped == 3) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equals(frmTransferencias.ModelSeries.getValueAt(i, 2))) {
                    res = true;
                }

            }
        }
        if (Op_fac_ped == 4) {
            for (int i = 0; i < frmOtrasSalidas.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equalsIgnoreCase(frmOtrasSalidas.ModelSeries.getValueAt(i, 2).toString().trim())) {
                    res = true;
                }

            }
        }
        if (Op_fac_ped == 5) {
            for (int i = 0; i < frmGuiaRemisionVentas.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equalsIgnoreCase(frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 2).toString().trim())) {
                    res = true;
                }
            }

        }
        
        if (Op_fac_ped == 6) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equalsIgnoreCase(frmTransferencias.ModelSeries.getValueAt(i, 2).toString().trim())) {
                    res = true;
                }
            }
        }
        if (Op_fac_ped == 7) {
            for (int i = 0; i < frmCambiarItem.ModelSeries.getRowCount(); i++) {
                if (nro_Serie.equalsIgnoreCase(frmCambiarItem.ModelSeries.getValueAt(i, 2).toString().trim())) {
                    res = true;
                }
            }
        }

        return res;
    }

    /**
     * Condicion is inserted after WHERE as given. Only the first matching client is used: its
     * columns 4, 1 and 2 fill the code, name and document fields, and column 0 becomes the client
     * id.
     */
    private void FiltrarCliente(String Condicion) {
        IdCliente idcliente = new IdCliente();
        LogCliente logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {

            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
           
           // A second query lists that client's addresses, and its row count decides the branch
           // below.
           idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            // No address: warn, clear the spouse fields and idDirCliente, and return focus for
            // another try.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección",
                        "INFORMACIÓN DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");

                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
               seleccionarFormulario();
             }

        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
         }

    }
    /**
     * Opens frmListadoClientes and, after setVisible returns, reads its static getDataInf() array.
     * Only indices 0 to 4 are checked for null; if any is null, nothing changes. Index 1 is the
     * address text, 2 code, 3 name, 4 document, 7 zone, 6 route, 0 client id and 8 address id.
     */
    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
          
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            System.out.println("id del ubigeo :"+idCodgigo_cli);
           
        }
    }
    
    /**
     * Rebuilds the right grid from the current mode's shared model, showing cells 2, 8 and 3
     * (serial, motor, status) of rows for this product. Rows marked "A" are shown too, so they can
     * be reactivated.
     */
    private void VerProductosSeries() {
        clsUtilidades.limpiarDatos(tblGridSeries, ModelSeries);
        int cant = 0;
        //PEDIDOS
        if (Op_fac_ped == 1) {
            for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
                // Modes 1 and 3 also need cell 4 to equal Item as integers. Example: Item "02" and
                // a cell of "2" both parse to 2, so the row matches.
                if (txtCodigo.getText().equals(frmPedidos.ModelSeries.getValueAt(i, 1))
                        && Integer.valueOf(Item).equals(Integer.valueOf(frmPedidos.ModelSeries.getValueAt(i, 4).toString()))) {
                    ModelSeries.addRow(new Object[]{
                        frmPedidos.ModelSeries.getValueAt(i, 2),
                        frmPedidos.ModelSeries.getValueAt(i, 8),
                        frmPedidos.ModelSeries.getValueAt(i, 3),});
                    cant++;
                }
            }

        }
        // FACTURACION
        if (Op_fac_ped == 2) {
            for (int i = 0; i < frmFacturacion.ModelSeries.getRowCount(); i++) {
                System.err.println("producto : " + txtCodigo.getText());
                System.err.println("producto : " + frmFacturacion.ModelSeries.getValueAt(i, 1));
               
               // Here the product code is trimmed before comparing; the other modes compare it
               // untrimmed.
               if (txtCodigo.getText().trim().equals(frmFacturacion.ModelSeries.getValueAt(i, 1))
                     ) {
                    System.err.println("ingresando facturacion :");
                     // Modes 2 and 4 to 7 match on the unit in cell 5 instead of the item.
                     if (IdUnimed.equals( frmFacturacion.ModelSeries.getValueAt(i, 5))){
                         ModelSeries.addRow(new Object[]{
                            frmFacturacion.ModelSeries.getValueAt(i, 2),
                            frmFacturacion.ModelSeries.getValueAt(i, 8),
                            frmFacturacion.ModelSeries.getValueAt(i, 3),});
                        cant++;
                     }
                    
                }
            }
        }
        //Transferencia
        if (Op_fac_ped == 3) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmTransferencias.ModelSeries.getValueAt(i, 1))
                        && Integer.valueOf(Item).equals(Integer.valueOf(frmTransferencias.ModelSeries.getValueAt(i, 4).toString()))) {
                    ModelSeries.addRow(new Object[]{
                        frmTransferencias.ModelSeries.getValueAt(i, 2),
                        frmTransferencias.ModelSeries.getValueAt(i, 8),
                        frmTransferencias.ModelSeries.getValueAt(i, 3),});
                    cant++;
                }
            }

        }

        //otras SALIDAS
        if (Op_fac_ped == 4) {
            for (int i = 0; i < frmOtrasSalidas.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmOtrasSalidas.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmOtrasSalidas.ModelSeries.getValueAt(i, 5))) {
                    ModelSeries.addRow(new Object[]{
                        frmOtrasSalidas.ModelSeries.getValueAt(i, 2),
                        frmOtrasSalidas.ModelSeries.getValueAt(i, 8),
                        frmOtrasSalidas.ModelSeries.getValueAt(i, 3),});
                    cant++;
                }
            }

        }
        // GUIA REMISIÓN
        if (Op_fac_ped == 5) {
            for (int i = 0; i < frmGuiaRemisionVentas.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 1))) {
                    System.err.println("Demos guias 1");
                    if (IdUnimed.equals(frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 5))) {
                        ModelSeries.addRow(new Object[]{
                            frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 2),
                            frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 8),
                            frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 3),});
                        cant++;
                    }
                }
            }

        }
        
        // Uses the same shared model as mode 3 but matches by unit rather than item.
        if (Op_fac_ped == 6) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmTransferencias.ModelSeries.getValueAt(i, 1))) {
                    System.err.println("Demos guias 1");
                    if (IdUnimed.equals(frmTransferencias.ModelSeries.getValueAt(i, 5))) {
                        ModelSeries.addRow(new Object[]{
                            frmTransferencias.ModelSeries.getValueAt(i, 2),
                            frmTransferencias.ModelSeries.getValueAt(i, 8),
                            frmTransferencias.ModelSeries.getValueAt(i, 3),});
                        cant++;
                    }
                }
            }
        }
        //cambiar item
        if (Op_fac_ped == 7) {
            for (int i = 0; i < frmCambiarItem.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmCambiarItem.ModelSeries.getValueAt(i, 1))) {
                    System.err.println("Demos guias 1");
                    if (IdUnimed.equals(frmCambiarItem.ModelSeries.getValueAt(i, 5))) {
                        ModelSeries.addRow(new Object[]{
                            frmCambiarItem.ModelSeries.getValueAt(i, 2),
                            frmCambiarItem.ModelSeries.getValueAt(i, 8),
                            frmCambiarItem.ModelSeries.getValueAt(i, 3),});
                        cant++;
                    }
                }
            }
        }
        // Recounts after every rebuild so txtIngresados matches the shared model.
        contarIngresados();

    }
    
    /**
     * Counts rows of the current mode's shared model with this product code and unit whose status
     * in cell 3 is not "A". The count is a double, so the field shows text such as "2.0", which
     * Grabar and ActivarItem parse back as Double.
     */
    private void contarIngresados() {
        double cant = 0;
        //Pedidos
        if (Op_fac_ped == 1) {
            for (int i = 0; i < frmPedidos.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmPedidos.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmPedidos.ModelSeries.getValueAt(i, 5))
                        && !frmPedidos.ModelSeries.getValueAt(i, 3).equals("A")) {
                    cant++;
                }
            }
        }
        //Facturacion
        if (Op_fac_ped == 2) {
            for (int i = 0; i < frmFacturacion.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmFacturacion.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmFacturacion.ModelSeries.getValueAt(i, 5))
                        && !frmFacturacion.ModelSeries.getValueAt(i, 3).equals("A")) {
                    cant++;
                }
            }
        }

        if (Op_fac_ped == 4) {
            for (int i = 0; i < frmOtrasSalidas.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmOtrasSalidas.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmOtrasSalidas.ModelSeries.getValueAt(i, 5))
                        && !frmOtrasSalidas.ModelSeries.getValueAt(i, 3).equals("A")) {
                    cant++;
                }
            }
        }

        //Guia de remision
        if (Op_fac_ped == 5) {
            for (int i = 0; i < frmGuiaRemisionVentas.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 5))
                        && !frmGuiaRemisionVentas.ModelSeries.getValueAt(i, 3).equals("A")) {
                    cant++;
                }
            }
        }

        if (Op_fac_ped == 6) {
            for (int i = 0; i < frmTransferencias.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmTransferencias.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmTransferencias.ModelSeries.getValueAt(i, 5))
                        && !frmTransferencias.ModelSeries.getValueAt(i, 3).equals("A")) {
                    cant++;
                }
            }
        }
        //cambiar item
        if (Op_fac_ped == 7) {
            for (int i = 0; i < frmCambiarItem.ModelSeries.getRowCount(); i++) {
                if (txtCodigo.getText().equals(frmCambiarItem.ModelSeries.getValueAt(i, 1))
                        && IdUnimed.equals(frmCambiarItem.ModelSeries.getValueAt(i, 5))
                        && !frmCambiarItem.ModelSeries.getValueAt(i, 3).equals("A")) {
                    cant++;
                }
            }
        }
        txtIngresados.setText(cant+"");

    }
    
     /**
      * True only for an exact, case-sensitive "C". Any other value, including lowercase "c", skips
      * the spouse requirement.
      */
     private boolean validaestadoCivil() {
        boolean res = false;
        if (estado_civil.equals("C")) {
            res = true;
        }
        return res;
    }
     
      /**
       * True when the spouse code field passes isNotBlank. Only the field text is checked, not
       * whether a lookup found a client.
       */
      private boolean ValidadatosCliente() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
            res=false;
        } else {
            res=true;
        }
        return res;
    }
      
      /**
       * Appends the selected left row to the current mode's shared model with this layout: 0
       * series id, 1 product code, 2 serial, 3 status letter, 4 item, 5 unit, 6 price list, 7
       * price type, 8 motor, 9 client id, 10 address id, 11 route. Modes 3 to 7 add the warehouse
       * at index 12. Other methods read cells 1 to 5 and 8 by these positions.
       */
      private void AgregarDatos() {
        int row=tblGridListSeries.getSelectedRow();
        // Query column 38 is the series id stored in cell 0; serial and motor are trimmed before
        // storing.
        idSerie=tblSerie.getValueAt(row,38).toString();
        NroSerie=tblSerie.getValueAt(row, 4).toString().trim();
        NroMotor=tblSerie.getValueAt(row, 19).toString().trim();
        // Mode 1 writes status P, mode 2 F, mode 3 T, and modes 4 to 7 S. contarIngresados counts
        // any letter other than A.
        if(Op_fac_ped==1){
            frmPedidos.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"P",
               Item,IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli
            }); 
        }
            if(Op_fac_ped==2){
            frmFacturacion.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"F",Item,
               IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli
            }); 
        }
         if(Op_fac_ped==3){
            frmTransferencias.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"T",Item,
               IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli,idAlmacen
            }); 
        }
          
         if(Op_fac_ped==4){
            frmOtrasSalidas.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"S",Item,
               IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli,idAlmacen
            }); 
        }
          if(Op_fac_ped==5){
            frmGuiaRemisionVentas.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"S",Item,
               IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli,idAlmacen
            }); 
        }
          if(Op_fac_ped==6){
            frmTransferencias.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"S",Item,
               IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli,idAlmacen
            }); 
        }
           if(Op_fac_ped==7){
            frmCambiarItem.ModelSeries.addRow(new Object[]{idSerie,
            txtCodigo.getText(),NroSerie,"S",Item,
               IdUnimed,idlistaprecio,idtipoprecio,NroMotor,  idCodgigo_cli,
                   idDirCliente,idRuta_cli,idAlmacen
            }); 
        }
    }
    
    /**
     * Checks in order: the series is not yet in the caller's list, it exists in the database,
     * fewer than the required number have been entered, and a spouse code is filled when the buyer
     * code is C. Only then does AgregarDatos run. Example: required 3 with txtIngresados 2.0
     * allows one more; at 3.0 the full-quota warning shows.
     */
    private void Grabar() {
        int row=tblGridListSeries.getSelectedRow();
            // Read untrimmed here; validarSerieExistencia trims it itself.
            NroSerie=tblSerie.getValueAt(row, 4).toString();    
            if(!ValidarExistenciasSeries()){
            if(validarSerieExistencia(NroSerie)){
            // Both counters are parsed as doubles because txtIngresados holds text like "2.0".
            if(Double.valueOf( txtIngresados.getText())< Double.valueOf( txtRequerido.getText())){
                
                   if(validaestadoCivil()){
                        if(ValidadatosCliente()){
                            AgregarDatos();
                        }else{
                            JOptionPane.showMessageDialog(this, "Es necesario ingresar el Conyuge,\n estado civil del comprado es CASADO", "Advertencia", JOptionPane.ERROR_MESSAGE);
                            TxtCodCliente.requestFocus();
                        }
                   }else{
                        AgregarDatos();
                   }
            }else{
                JOptionPane.showMessageDialog(this, "Las series requeridas se han ingresados en su totalidad", "Alerta", JOptionPane.ERROR_MESSAGE);
            }
               // The refresh runs whether or not a row was added in this branch.
               VerProductosSeries();
            } else{
                JOptionPane.showMessageDialog(this, "No hay ningun registro  con la serie Ingresada","INFORMACIÓN DEL SISTEMA",JOptionPane.WARNING_MESSAGE);
            }
        }else{
                JOptionPane.showMessageDialog(this, "El elemento seleccionado ya esta en la lista", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        
    }
    
    /**
     * Enables Activar for a right-grid row with status A and Eliminar otherwise, so each menu item
     * appears only where it changes something. Mode 5 has no branch, so tip_opera stays empty and
     * Eliminar is enabled.
     */
    private void EditaPressed(){
       if(tblGridSeries.getSelectedRowCount()>0){
      String tip_opera="";
        if(Op_fac_ped==1){
            tip_opera=ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();
        }
        if(Op_fac_ped==2){
            tip_opera=ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();
        }
        if(Op_fac_ped==3){
            tip_opera=ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();
        }
          if(Op_fac_ped==4){
            tip_opera=ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();
        }
        if(Op_fac_ped==6){
            tip_opera=ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();
           
        }
        if(Op_fac_ped==7){
            tip_opera=ModelSeries.getValueAt(tblGridSeries.getSelectedRow(), 2).toString();
           
        }
        
        if(tip_opera.equalsIgnoreCase("A")){
            mnuQuitar.setEnabled(false);
            mnuActivar.setEnabled(true);
        }else{
             mnuQuitar.setEnabled(true);
            mnuActivar.setEnabled(false);
        }
       }else{
       JOptionPane.showMessageDialog(this, "No selecionado ningun registro de la Lista\nde series seleccionadas ", "Alerta", JOptionPane.ERROR_MESSAGE);
   }  
  }
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        mnuActivar = new javax.swing.JMenuItem();
        mnuQuitar = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        pnlConyuge = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        txtRequerido = new javax.swing.JTextField();
        txtIngresados = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jCheckBox1 = new javax.swing.JCheckBox();
        pnlDetalle = new javax.swing.JPanel();
        pnlprincipal = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtNomProd = new javax.swing.JTextField();
        rbdMotor = new javax.swing.JRadioButton();
        rbdSerie = new javax.swing.JRadioButton();
        rbdColor = new javax.swing.JRadioButton();
        pnlAdicionales = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridListSeries = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridSeries = new javax.swing.JTable();

        mnuActivar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        mnuActivar.setText("Activar");
        mnuActivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuActivarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuActivar);

        mnuQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        mnuQuitar.setText("Eliminar");
        mnuQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuQuitarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuQuitar);

        // The window close button disposes the dialog, while Escape only hides it (see
        // createRootPane).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Vista Detallada de Series ");
        setMinimumSize(new java.awt.Dimension(1024, 400));

        jPanel1.setPreferredSize(new java.awt.Dimension(700, 55));
        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlConyuge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.setPreferredSize(new java.awt.Dimension(0, 25));
        // Null layout: the children below are placed with setBounds in absolute pixels.
        pnlConyuge.setLayout(null);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel8.setText("Conyuge :");
        pnlConyuge.add(jLabel8);
        jLabel8.setBounds(5, 5, 85, 22);

        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlConyuge.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 5, 90, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(TxtCliente);
        TxtCliente.setBounds(200, 5, 260, 22);

        jLabel20.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel20.setText("Direccion :");
        pnlConyuge.add(jLabel20);
        jLabel20.setBounds(5, 28, 60, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtDirecclienteKeyPressed(evt);
            }
        });
        pnlConyuge.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 28, 350, 22);

        jLabel34.setText("Requerido");
        jLabel34.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(jLabel34);
        jLabel34.setBounds(460, 28, 80, 22);

        txtRequerido.setEditable(false);
        txtRequerido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtRequerido.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Both counters start at "0" so they parse as numbers even if loading fails.
        txtRequerido.setText("0");
        txtRequerido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(txtRequerido);
        txtRequerido.setBounds(540, 28, 80, 22);

        txtIngresados.setEditable(false);
        txtIngresados.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtIngresados.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtIngresados.setText("0");
        txtIngresados.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(txtIngresados);
        txtIngresados.setBounds(720, 28, 80, 22);

        jLabel36.setText("Ingresado");
        jLabel36.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(jLabel36);
        jLabel36.setBounds(640, 28, 80, 22);

        jLabel38.setText("DNI/RUC : ");
        pnlConyuge.add(jLabel38);
        jLabel38.setBounds(460, 5, 80, 22);

        TxtRucDni.setEditable(false);
        TxtRucDni.setText("12345678901");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlConyuge.add(TxtRucDni);
        TxtRucDni.setBounds(540, 5, 80, 22);

        jCheckBox1.setText("Estado Civil ");
        pnlConyuge.add(jCheckBox1);
        jCheckBox1.setBounds(640, 5, 110, 23);

        jPanel1.add(pnlConyuge, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        pnlDetalle.setPreferredSize(new java.awt.Dimension(670, 230));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        pnlprincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.setPreferredSize(new java.awt.Dimension(879, 55));
        pnlprincipal.setLayout(null);

        jLabel2.setText("Nro serie :");
        pnlprincipal.add(jLabel2);
        jLabel2.setBounds(5, 28, 90, 22);

        txtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        pnlprincipal.add(txtFiltrar);
        txtFiltrar.setBounds(110, 28, 130, 22);

        jLabel21.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel21.setText("Codigo :");
        pnlprincipal.add(jLabel21);
        jLabel21.setBounds(5, 5, 85, 22);

        txtCodigo.setEditable(false);
        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.add(txtCodigo);
        txtCodigo.setBounds(110, 5, 90, 22);

        txtNomProd.setEditable(false);
        txtNomProd.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlprincipal.add(txtNomProd);
        txtNomProd.setBounds(200, 5, 670, 22);

        buttonGroup1.add(rbdMotor);
        rbdMotor.setText("Motor ");
        pnlprincipal.add(rbdMotor);
        rbdMotor.setBounds(260, 30, 70, 22);

        buttonGroup1.add(rbdSerie);
        // "Serie o Chasis" is preselected, so the first filter edit searches nroserie.
        rbdSerie.setSelected(true);
        rbdSerie.setText("Serie o Chasis");
        pnlprincipal.add(rbdSerie);
        rbdSerie.setBounds(340, 30, 100, 22);

        buttonGroup1.add(rbdColor);
        rbdColor.setText("Color");
        pnlprincipal.add(rbdColor);
        rbdColor.setBounds(450, 30, 130, 22);

        pnlDetalle.add(pnlprincipal, java.awt.BorderLayout.PAGE_START);

        pnlAdicionales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlAdicionales.setPreferredSize(new java.awt.Dimension(150, 50));
        pnlAdicionales.setLayout(new javax.swing.BoxLayout(pnlAdicionales, javax.swing.BoxLayout.LINE_AXIS));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(500, 213));
        jPanel3.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model, replaced by Cabecera in the data constructor.
        tblGridListSeries.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGridListSeries.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridListSeriesMousePressed(evt);
            }
        });
        tblGridListSeries.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridListSeriesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridListSeries);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlAdicionales.add(jPanel3);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel4.setLayout(new java.awt.GridBagLayout());

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/add.png"))); // NOI18N
        btnAgregar.setText("Grabar");
        // Both buttons start disabled. A mouse press on either grid enables the button that fits
        // that grid.
        btnAgregar.setEnabled(false);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAgregar.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.ipady = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(146, 3, 0, 7);
        jPanel4.add(btnAgregar, gridBagConstraints);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar");
        btnQuitar.setBorderPainted(false);
        btnQuitar.setEnabled(false);
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnQuitar.setPreferredSize(new java.awt.Dimension(61, 50));
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 29;
        gridBagConstraints.ipady = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 3, 120, 7);
        jPanel4.add(btnQuitar, gridBagConstraints);

        pnlAdicionales.add(jPanel4);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.setPreferredSize(new java.awt.Dimension(400, 415));
        jPanel5.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by CabeceraSelect in the data constructor.
        tblGridSeries.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Right-click menu with Activar and Eliminar; EditaPressed sets which one is enabled.
        tblGridSeries.setComponentPopupMenu(jPopupMenu1);
        tblGridSeries.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridSeriesMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridSeries);

        jPanel5.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlAdicionales.add(jPanel5);

        pnlDetalle.add(pnlAdicionales, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enter (key code 10) on the address field has no action.
     */
    private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDirecclienteKeyPressed
        if (evt.getKeyCode() == 10){
       
        }
    }//GEN-LAST:event_TxtDirecclienteKeyPressed

    /**
     * F1 (key code 112) opens the client chooser. Enter with a non-empty code looks the client up
     * by document number or reference code, with quotes doubled.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        if (evt.getKeyCode() == 112) {
            seleccionarFormulario();
        } else if(TxtCodCliente.getText().length()>0 && evt.getKeyCode() == 10){
            FiltrarCliente(" nro_documento='" +TxtCodCliente.getText().replace("'", "''") + "' or codigo_referencial ='"+TxtCodCliente.getText().replace("'", "''")+"'");
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * Same path as Enter on the left grid and F5 anywhere in the dialog.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        Grabar();
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Enter (10) or Down arrow (40) selects the first row of the left grid and moves focus there,
     * so a following Enter saves it.
     */
    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyPressed
        if(evt.getKeyCode()==10||evt.getKeyCode()==40){
        if(tblGridListSeries.getRowCount()>0){
            tblGridListSeries.changeSelection(0, 0, false, false);
            tblGridListSeries.requestFocus();
        }
        }
    }//GEN-LAST:event_txtFiltrarKeyPressed

    /**
     * Enter on the left grid saves the row selected at that moment.
     */
    private void tblGridListSeriesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridListSeriesKeyPressed
        if(evt.getKeyCode()==10){
            Grabar();
        }
    }//GEN-LAST:event_tblGridListSeriesKeyPressed

    /**
     * Marks the selected right-grid series as removed, then refreshes the counter.
     */
    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
       QuitarItem();
        contarIngresados();
       
    }//GEN-LAST:event_btnQuitarActionPerformed
    /**
     * Restores a removed series by rewriting its status to the mode's letter, but only while the
     * count is below the required quantity. Letters: 1 P, 2 F, 3 T, 4 F, 6 S, 7 S; mode 5 has no
     * branch.
     */
    private void ActivarItem() {
        if(tblGridSeries.getSelectedRowCount()>0){
            if (Double.parseDouble(txtIngresados.getText()) < Double.parseDouble(txtRequerido.getText())) {                                                   
                int row = tblGridSeries.getSelectedRow();
                if (Op_fac_ped == 1) {
                    marcarSerie(frmPedidos.ModelSeries, row, "P");
                }
                if (Op_fac_ped == 2) {
                    marcarSerie(frmFacturacion.ModelSeries, row, "F");
                }
                 if (Op_fac_ped == 3) {
                    marcarSerie(frmTransferencias.ModelSeries, row, "T");
                }
                if (Op_fac_ped == 4) {
                    marcarSerie(frmOtrasSalidas.ModelSeries, row, "F");
                }
                if (Op_fac_ped == 6) {
                    marcarSerie(frmTransferencias.ModelSeries, row, "S");
                }
                if (Op_fac_ped == 7) {
                    marcarSerie(frmCambiarItem.ModelSeries, row, "S");
                }
            } else {
                     JOptionPane.showMessageDialog(this, "Las series requeridas se an ingresados en su totalidad", "Alerta", JOptionPane.ERROR_MESSAGE);
            }
            // The refresh happens even when the quota blocked the change.
            VerProductosSeries();
        }else{
            JOptionPane.showMessageDialog(this, "No selecionado ningun registro de la Lista\nde series seleccionadas ", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Removal never deletes a row. It sets the status cell to A, which contarIngresados ignores
     * but ValidarExistenciasSeries still sees, so the same series cannot be added a second time.
     */
    private void QuitarItem() {
        if(tblGridSeries.getSelectedRowCount()>0){
            int row = tblGridSeries.getSelectedRow();
            if (Op_fac_ped == 1) {                
                System.err.println("----"+row);
                marcarSerie(frmPedidos.ModelSeries, row, "A");
            }
            if (Op_fac_ped == 2) {
                marcarSerie(frmFacturacion.ModelSeries, row, "A");
            }
            if (Op_fac_ped == 3) {
                marcarSerie(frmTransferencias.ModelSeries, row, "A");
            }
            if (Op_fac_ped == 4) {
                marcarSerie(frmOtrasSalidas.ModelSeries, row, "A");
            }
            if (Op_fac_ped == 6) {
                marcarSerie(frmTransferencias.ModelSeries, row, "A");
            }
            if (Op_fac_ped == 7) {
                marcarSerie(frmCambiarItem.ModelSeries, row, "A");
            }
        }else{
            JOptionPane.showMessageDialog(this, "No selecionado ningun registro de la Lista\nde series seleccionadas ", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
        VerProductosSeries();
    }
    
    /**
     * row indexes the right grid, not modelo, because the right grid shows only a filtered subset.
     * The serial in its column 0 is matched against cell 2 of modelo, together with the trimmed
     * product code in cell 1. Example: right-grid row 0 shows serial X while X sits at modelo row
     * 5, so cell 3 of row 5 is rewritten.
     */
    private void marcarSerie(javax.swing.table.TableModel modelo, int row, String estado) {
        Object serie = ModelSeries.getValueAt(row, 0);
        for (int i = 0; i < modelo.getRowCount(); i++) {
            if (serie != null && serie.equals(modelo.getValueAt(i, 2))
                    && txtCodigo.getText().trim().equals(String.valueOf(modelo.getValueAt(i, 1)).trim())) {
                modelo.setValueAt(estado, i, 3);
                // Only the first matching row changes.
                return;
            }
        }
    }
    
    /**
     * Reactivates the selected series, then refreshes the counter.
     */
    private void mnuActivarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuActivarActionPerformed
        ActivarItem();
       contarIngresados();
    }//GEN-LAST:event_mnuActivarActionPerformed

    /**
     * Same as the Quitar button.
     */
    private void mnuQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuQuitarActionPerformed
        QuitarItem();
         contarIngresados();
    }//GEN-LAST:event_mnuQuitarActionPerformed

    /**
     * Selecting in the right grid allows removal but not saving, then sets the popup items for
     * that row.
     */
    private void tblGridSeriesMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridSeriesMousePressed
        btnAgregar.setEnabled(false);
        btnQuitar.setEnabled(true);
       EditaPressed();
       
    }//GEN-LAST:event_tblGridSeriesMousePressed

    /**
     * Selecting in the left grid allows saving but not removal.
     */
    private void tblGridListSeriesMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridListSeriesMousePressed
          btnAgregar.setEnabled(true);
        btnQuitar.setEnabled(false);
        
    }//GEN-LAST:event_tblGridListSeriesMousePressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus when it is installed; any failure is logged and the default look
            // and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmSelecSerieDetallado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmSelecSerieDetallado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmSelecSerieDetallado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmSelecSerieDetallado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the form-only constructor, so the dialog opens without data; closing it
                // ends the JVM.
                frmSelecSerieDetallado dialog = new frmSelecSerieDetallado(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
   /**
    * Registers a document listener so every insertion or deletion in the field runs the series
    * query again. A paste counts as one insertion.
    */
   private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes, not text, so they are ignored; INSERT and REMOVE
     * both run the filter again.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_nrocomp();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_nrocomp();
            }
        }
    }
    
    /**
     * Maps the selected radio button to the column searched. Empty text after a deletion reloads
     * the full list, because GetSeriesDatosseries drops the filter for an empty condition.
     */
    private void txtChanged_nrocomp() {
        if(rbdMotor.isSelected()){
            Prio="nro_motor";
        }else if(rbdSerie.isSelected()){
            Prio="nroserie";
        }else if(rbdColor.isSelected()){
            Prio="color";
        }
        GetSeriesDatosseries(Prio,txtFiltrar.getText());
                      
    }

    /**
     * Used by validarSerieExistencia. setCodigoProd changes the product both queries filter on but
     * does not reload the grids.
     */
    public String getCodigoProd() {
        return codigoProd;
    }

    public void setCodigoProd(String codigoProd) {
        this.codigoProd = codigoProd;
    }
    
    /**
     * JDialog builds its root pane during construction, so these keys exist before any data is
     * loaded. Escape hides the dialog without disposing it, and F5 saves the selected left row.
     * WHEN_IN_FOCUSED_WINDOW makes both keys work whichever component has focus.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };    
        
         ActionListener Grabar = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Grabar();
            }
        };  
        
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 
                           0);
        rootPane.registerKeyboardAction(actionListener, 
                           stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
         KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 
                           0);
        rootPane.registerKeyboardAction(Grabar, 
                           key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JMenuItem mnuActivar;
    private javax.swing.JMenuItem mnuQuitar;
    private javax.swing.JPanel pnlAdicionales;
    private javax.swing.JPanel pnlConyuge;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlprincipal;
    private javax.swing.JRadioButton rbdColor;
    private javax.swing.JRadioButton rbdMotor;
    private javax.swing.JRadioButton rbdSerie;
    /**
     * Left grid: available series, one row per tblSerie row, in the same order.
     */
    private javax.swing.JTable tblGridListSeries;
    /**
     * Right grid: this product's series from the caller's shared model, with their status.
     */
    private javax.swing.JTable tblGridSeries;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtIngresados;
    private javax.swing.JTextField txtNomProd;
    private javax.swing.JTextField txtRequerido;
    // End of variables declaration//GEN-END:variables
}
