package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.TableCellEditor;
import layeridentidad.common.EFechaSistema;
import layerlogic.common.LFechaSistema;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmFacturacion extends JInternalFrame implements ActionListener {

    private clsUtilidades Format = new clsUtilidades();
    private LogZona objZona;
    private IdZona IdZna;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;
    private int item;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    private ListTableModel tblConfig;
    public ListTableModel tlbConf;
    private String fechaSistema;

    Gutil format = new Gutil();
    private ComboBoxModel cboCaja;
    private JComboBox cmbZona;


    private void cargarZona(String Filtro) {
        try {
            objZona = new LogZona();
            IdZna = new IdZona();
            IdZna.setCondicion(" WHERE iddistrito=  '" + String.valueOf(Filtro).replace("'", "''") + "' order by idzona");
            IdZna.setOp(1);
            Zona = objZona.Seleccionar(IdZna);
            cboZona = new ComboBoxDataModel();
            cboZona.CargarDatosProcedure(1, 0, Zona);
            cmbZona.setModel(cboZona);
            objZona.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void CargarUbigeo(String Filtro) {
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        if (Filtro.length() > 0) {
            idProv.setCondicion(" WHERE iddistrito=  '" + Filtro.replace("'", "''") + "' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            System.out.println("111" + tableListado.getRowCount());
            if (tableListado.getRowCount() == 0) {
                seleccionarFormularioUbigeo();
            } else {
                System.out.println("111");
                txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                cargarZona(tableListado.getValueAt(0, 0).toString());
                cargarRuta();
            }
        }
    }

    private void ObtenerfechaSistema() {
        List<EFechaSistema> search = UtilsClass.Filter(LFechaSistema.FFecha(),
                new Predicate<EFechaSistema>() {
                    public boolean CompareObject(EFechaSistema o) {
                        boolean returnValue = false;
                        returnValue = o.getIdtienda().trim().equalsIgnoreCase(format.getIdTienda().trim()) && o.getEstado().equalsIgnoreCase("A");
                        return returnValue;
                    }
                });
        int opRow=0;
        for (EFechaSistema eDocumento : search) {
            System.err.println("Fecha");
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
           formateador.format(eDocumento.getFecha());
           SimpleDateFormat formatFecha=new SimpleDateFormat("dd/MM/yyyy");
           fechaSistema=formatFecha.format(eDocumento.getFecha());
            opRow++;
        }
   
        if(opRow>0){
            JOptionPane.showMessageDialog(this,"El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ",
            "Advertencia", JOptionPane.WARNING_MESSAGE);
            this.setEnabled(false);
        }
        

    }

    private void Config() {
        SwingWorker work = new SwingWorker() {

            @Override
            public ListTableModel doInBackground() throws Exception {
                logConfig = new LogConfiguracion();
                idConfig = new IdConfiguracion();
                idConfig.setCondicion("");
                tlbConf = logConfig.SelectConfig_sistema(idConfig);
                return tlbConf;
            }
        };
        work.execute();
    }
    
    private int getCanfigDefaultCaja(){
        int i=0;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion("where idflagconfig=1 and operacion= true and estado=true");
        tblConfig = logConfig.SelectConfig_sistema(idConfig);
        if (tblConfig.getRowCount() > 0) {
           i=1;
        }
        return i; 
    }

    private void getControCaja(String turno) {
        idCaj = new IdCaja();
        logCaj = new LogCaja();
        idCaj.setCondicion("where idcaja =" + cboCaja.getSelectedValue().toString() + " and idturno='" + String.valueOf(turno).replace("'", "''") + "' and " +
                  "fecha ='" + fechaSistema + "' and estado='A'");
        ListTableModel tblCtrlCaj = logCaj.ListarControlCaja(idCaj);
        if (tblCtrlCaj.getRowCount() > 0) {
            System.out.println(" fecha control caja : "+tblCtrlCaj.getValueAt(0, 0));
        }
    }

    

    private void seleccionarFormularioUbigeo() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
        cargarZona(frmListado.getCodigo());
        cargarRuta();
    }

    private void QuitarEdicion() {
        if (tblGridDetalle.getRowCount() > 0) {
            if (tblGridDetalle.isEditing()) {
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }
        }
    }
    boolean estaBus = false;
    int valueLista=1;
    private void ListaPreciosPred() {
                Config();
                if (tlbConf != null) {
                    System.err.println("inder  1:");
                    for (int i = 0; i < tlbConf.getRowCount(); i++) {
                        System.err.println("inder 2:");
                        if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                            System.err.println("inder 3:");
                            if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                                valueLista=Math.round(Float.valueOf(tlbConf.getValueAt(i,7).toString()));
                            } else {
                                valueLista=0;
                            }
                        }
                    }
                }

    }
    
    
    private void AgragarDetalleCompra() {
        ListaPreciosPred() ;
        try {
            
            idPed = new IdPedidos();
            String PRECIO = "0.0";
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
                ListaPreciosPred();              
                if (v.getDatos().length > 0) {
                    System.err.println("Precio del Producto : " + v.getDatos()[13] + "Lista de Precios  : " + v.getDatos()[4]);
                    if (valueLista == 1) {
                        PRECIO = v.getDatos()[13];
                    }
                    if (valueLista == 2) {
                        PRECIO = v.getDatos()[14];
                    }
                    if (valueLista == 3) {
                        PRECIO = v.getDatos()[15];
                    }
                    if (valueLista == 4) {
                        PRECIO = v.getDatos()[16];
                    }
                    if (valueLista == 5) {
                        PRECIO = v.getDatos()[17];
                    }
                    System.err.println("AlmacenUsuario : " + AlmacenUsuario());
                    System.err.println("Lista de Precios :"+v.getDatos()[4]);
                    ModelDetalle.addRow(new Object[]{"", v.getDatos()[0].trim(),AlmacenUsuario(),
                        v.getDatos()[6].trim(), v.getDatos()[1].trim(), "0.0","0.0","0.0", String.valueOf(valueLista), PRECIO,
                         "0.0", "0", "0", "0", "18.0", item, "1", v.getDatos()[3], v.getDatos()[5], v.getDatos()[4], "0", "0", "0", v.getDatos()[7].toString(),
                        v.getDatos()[10].toString(), "A",v.getDatos()[18].toString(),v.getDatos()[19].toString()
                    });
                    System.out.println("1 stock");
                    estaBus = true;
                   
                }
            }
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void getStokAlmacen(int row,int idalm) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and  idproducto='" + String.valueOf(ModelDetalle.getValueAt(row, 1)).replace("'", "''") + "' ");
        ListTableModel tbl = logProd.listarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row,7).toString()));
            double val_unida_m = Double.parseDouble(Format.QuitarFormatNumer(((ModelDetalle.getValueAt(row, 26).toString().isEmpty() ? "0" : ModelDetalle.getValueAt(row, 26).toString()))));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            double Stock = Stock_dis - (cantida_ing * val_unida_m);
            ModelDetalle.setValueAt(this.Format.FormatMoney(String.valueOf(Stock)), row, 6);
        }
    }

    private void QuitarItemT() {
        if (tblGridDetalle.getRowCount() > 0) {

            ArrayList dat = new ArrayList();

            for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                if (!clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(i, 1).toString())) {
                    System.err.println("ser 1");
                    if (!IsImpituIdProd()) {
                        System.err.println("ser 2");
                        double val_cant = Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString());
                        if (val_cant <= 0) {
                            System.err.println("ser 3");
                            dat.add(i);
                        }
                    }
                }
            }
            for (int i = dat.size() - 1; i >= 0; i--) {
                System.err.println("ser 4");
                ((ModelClass) tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
            }
        }
    }

	private JScrollPane jScrollPaneDet;
	private JTextField txtDescUbigeo;
	private JTextField txtIdUbigeo;

}
