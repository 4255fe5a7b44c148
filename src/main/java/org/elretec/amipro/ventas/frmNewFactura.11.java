package org.elretec.amipro.ventas;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layeridentidad.sistema.IdTipoCambio;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogSucursal;
import amipro.layerlogic.sistema.LogTipoCambio;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmNewFactura extends JDialog  {

    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;

    private ListTableModel tblAl;
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    private String fechaTipocambio;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    private String codCaja,  idTurno,  idUserCaja, fechaSistema;


    ComboBoxDataModel cboOperCompra;
 
     private JComboBox cmbCaja ;
     private JComboBox cmbOperacion;
     private JComboBox cmbRuta;
     private JComboBox cmbTVenta;
     private JComboBox cmbZona;
     private JTextField txtDescUbigeo;
     private JTextField txtIdUbigeo;
     private JLabel txtTipoCambio;



     private void LLenarworker_tipventa(){
        SwingWorker worker_tipventa = new SwingWorker (){
            @Override
            protected ListTableModel doInBackground() throws Exception   {
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                idtipvent.setCondicion("  where estado= '1'");
                tabletipvent = logtipvent.Seleccionar(idtipvent);
                return tabletipvent;
            }

            @Override
            protected void done() {
                try {
                        cboTipVenta = new ComboBoxDataModel();
                        cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
                        logtipvent.closeConnection();
                        cmbTVenta.setModel(cboTipVenta);
                        try {
                            finalize();
                        } catch (Throwable ex) {
                            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                        }

                     llenarworker_operacion();


                    } catch (SQLException ex) {
                         Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ClassNotFoundException ex) {
                       Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InstantiationException ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IllegalAccessException ex) {
                         Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
            }

        };

        worker_tipventa.execute();
      }


     private void llenarworker_operacion() {
        SwingWorker worker_operacion = new SwingWorker  ()   {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idComp = new IdCompras();
                logComp = new LogCompras();
                idComp.setCondicion(" where idtipo_operacion in(3,5,2)");
                idComp.setOp(1);

                tblOperCompra = logComp.SeleccionartOpCompra(idComp);
                return tblOperCompra;
            }

            @Override
            protected void done() {
                  try {
                    cboOperCompra = new ComboBoxDataModel();
                    cboOperCompra.CargarDatosProcedure(1, 0, tblOperCompra);
                    logComp.closeConnection();
                    cmbOperacion.setModel(cboOperCompra);
                    cboOperCompra.setSelectedValue(3);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    llenarCaja();
                    
                } catch (SQLException ex) {
                     Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                   Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                     Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_operacion.execute();
    }

    private void llenarCaja() {
        SwingWorker Worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                cmbCaja.setEnabled(false);
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                System.err.println("LLenar caja");
                if (getCanfigDefaultCaja() == 1) {
                    cmbCaja.setEnabled(false);
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A'  and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                }else{
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A' and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                    cmbCaja.setEnabled(true);
                }
                tblCaja = logCaj.SeleccionarCajaUsuario(idCaj);
                return tblCaja;
            }

            @Override
            protected void done() {
                try {
                    cboCaja = new ComboBoxDataModel();
                    cboCaja.CargarDatosProcedure(1, 0, tblCaja);
                    logCaj.closeConnection();
                    cmbCaja.setModel(cboCaja);
                    if (tblCaja.getRowCount() > 0) {
                        codCaja = tblCaja.getValueAt(0, 0).toString();
                        idTurno = tblCaja.getValueAt(0, 10).toString();
                        idUserCaja = tblCaja.getValueAt(0, 9).toString();
                    } else if (tblCaja.getRowCount() == 0) {
                        Habilitar(false);
                        JOptionPane.showMessageDialog(null, "La Caja  aun no ha sido Aperturada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }

                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Config();
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        Worker.execute();
    }

    private LogRuta objRuta;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta;

    private void CargarSucursal(final String Filtro)
    {
        SwingWorker work = new SwingWorker()
         {
             private ListTableModel tableListado;
             @Override
             protected Object doInBackground()
             {
                 IdSucursal  idProv = new IdSucursal();
                 LogSucursal  clsProv = new LogSucursal();
                 idProv.setCondicion(" WHERE idsucursal=  '" + Filtro + "' order by idsucursal" );
                 idProv.setOp(1);
                 tableListado = clsProv.Seleccionar(idProv);
                 return tableListado;
             }
             @Override
             protected void done()
             {
                 if(tableListado.getRowCount()>0)
                 {
                    CargarUbigeo(tableListado.getValueAt(0, 5).toString());
                 }
             }
         };
         work.execute();
    }

    private void CargarUbigeo(final String Filtro)
    {
        SwingWorker work = new SwingWorker()
         {
             private ListTableModel tableListado;
             @Override
             protected Object doInBackground()
             {
                 IdProvincia  idProv = new IdProvincia();
                 LogProvincia  clsProv = new LogProvincia ();
                 idProv.setCondicion(" WHERE iddistrito=  '" + Filtro + "' order by iddistrito" );
                 idProv.setOp(1);
                 tableListado = clsProv.SeleccionarUbigeo(idProv);
                 return tableListado;
             }
             @Override
             protected void done()
             {
                 if(tableListado.getRowCount()==0)
                 {
                     seleccionarFormularioUbigeo();
                 }else{
                     System.out.println("111");
                     txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                     txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                      cargarZona(tableListado.getValueAt(0, 0).toString());
                 }
             }
         };
         work.execute();
    }

    private IdZona IdZna;
    private LogZona objZona;
    private void cargarZona(final String Filtro)
    {
        SwingWorker work = new SwingWorker()
         {
             @Override
             protected Object doInBackground() throws Exception
             {
                 objZona = new LogZona();
                 IdZna = new IdZona();
                 IdZna.setCondicion(" WHERE iddistrito=  '" + Filtro + "' order by idzona" );
                 IdZna.setOp(1);

                 Zona = objZona.Seleccionar(IdZna);
                 return Zona;
             }
             @Override
             protected void done()
             {
                 try
                 {
                        cboZona = new ComboBoxDataModel();
                        cboZona.CargarDatosProcedure(1, 0, Zona);
                        cmbZona.setModel(cboZona);
                        objZona.closeConnection();
                        cargarRuta(cboZona.getSelectedValue().toString());
                 } catch (SQLException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (ClassNotFoundException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (InstantiationException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (IllegalAccessException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 }
             }
         };
         work.execute();
    }

    private IdRuta IdRut;
    private void cargarRuta(final String Condicion)
    {
        SwingWorker work = new SwingWorker()
         {
             @Override
             protected Object doInBackground() throws Exception
             {
                 objRuta = new LogRuta();
                 IdRut = new IdRuta();
                 IdRut.setCondicion(" WHERE idzona = '" + Condicion + "' order by idruta" );
                 IdRut.setOp(1);

                 Ruta = objRuta.Seleccionar(IdRut);
                 return Ruta;
             }
             @Override
             protected void done()
             {
                 try
                 {
                        cboRuta = new ComboBoxDataModel();
                        cboRuta.CargarDatosProcedure(1, 0, Ruta);
                        cmbRuta.setModel(cboRuta);
                        objRuta.closeConnection();

                  } catch (SQLException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (ClassNotFoundException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (InstantiationException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (IllegalAccessException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 }
             }
         };
         work.execute();
    }

    private void seleccionarFormularioUbigeo()
    {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
        cargarZona(frmListado.getCodigo());
     }

    private void getAlmPredeterminado() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdAlmacen idAlm = new IdAlmacen();
                LogAlmacen logAlm = new LogAlmacen();
                idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
                tblAl = logAlm.Listaralmacenusuario(idAlm);

                return tblAl;
            }

            @Override
            protected void done() {
                if (tblAl.getRowCount() > 0) {
                    idAlmpred = tblAl.getValueAt(0, 0).toString();
                } else {
                    idAlmpred = "10";
                    JOptionPane.showMessageDialog(null, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    Habilitar(false);
                    
                }
                ListarCajaPredeterminada();
            }
        };
        work.execute();
    }

    private void ListarCajaPredeterminada() {
        SwingWorker Work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                cmbCaja.setEnabled(false);
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                if (getCanfigDefaultCaja() == 1) {

                    cmbCaja.setEnabled(false);
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A'  and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                } else {
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A' and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                    cmbCaja.setEnabled(true);
                }

                tblCaja = logCaj.SeleccionarCajaUsuario(idCaj);
                return tblCaja;
            }

            @Override
            protected void done() {
                try {
                    cboCaja = new ComboBoxDataModel();
                    cboCaja.CargarDatosProcedure(1, 0, tblCaja);
                    logCaj.closeConnection();
                    cmbCaja.setModel(cboCaja);

                    if (tblCaja.getRowCount() > 0) {
                        codCaja = tblCaja.getValueAt(0, 0).toString();
                        idTurno = tblCaja.getValueAt(0, 10).toString();
                        idUserCaja = tblCaja.getValueAt(0, 9).toString();
                    } else {
                        Habilitar(false);
                        JOptionPane.showMessageDialog(null, "La Caja  aun no ha sido Aperturada", "Advertencia", JOptionPane.WARNING_MESSAGE);

                    }
                    CargarSucursal(frmIngreso.IdAgencia);
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        Work.execute();
    }
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;
    private String codTipC;

    private void ListarTipoCambio()
    {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                logTipc = new LogTipoCambio();
                idTipc = new IdTipoCambio();
                idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
                tblCambio = logTipc.listarTipoCambio(idTipc);
                return tblCambio;
            }

            @Override
            protected void done() {
                if (tblCambio.getRowCount() > 0) {
                    txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
                    fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
                    codTipC = tblCambio.getValueAt(0, 6).toString();
                }


            }
        };
        work.execute();

    }

     private void ObtenerfechaSistema()
     {
        logConfig = new LogConfiguracion();
        idConfig = new IdConfiguracion();
        idConfig.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");
        ListTableModel tblFecha = logConfig.ListarFechasistema(idConfig);
         if (tblFecha.getRowCount() > 0) {
                SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
                formateador.format((Date) tblFecha.getValueAt(0, 1));
                SimpleDateFormat  formatFecha = new SimpleDateFormat("dd/MM/yyyy");
                fechaSistema=formatFecha.format((Date) tblFecha.getValueAt(0, 1));
           } else if (tblFecha.getRowCount() == 0) {
                 JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,"
                                                            + "\n aperture primero  el sistema "
                                                            + "\npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                 setEnabled(false);
             }
   }
}
