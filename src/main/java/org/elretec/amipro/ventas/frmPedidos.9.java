package org.elretec.amipro.ventas;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.sistema.LogSucursal;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmPedidos extends JInternalFrame {

    clsUtilidades Format = new clsUtilidades();
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    String facturado = "-1";
    IdProducto idProd;
    LogProducto logProd;
    ComboBoxDataModel cboFPago;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboTipVenta;
    ComboBoxDataModel cboOperCompra;
    private String idDirCliente;
    IdPedidos idPed;
    LogPedidos logPed;
    IdCliente idcliente;
    LogCliente logcliente;
    String idzona_cli;
    String idRuta_cli;
    String idCodgigo_cli = "0";
    String estado_civil;
    String tipo_persona;
    int operacion;
    public static ModelClass ModelSeries;
    private ModelClass ModelBuffer;
    private String anulado;
    private ListTableModel tblSeries;
    private String IdCod_pedido;

    static int item = 1;

    int op_registro_cliente = 0;
    private String Data_buffer;
    private String Data_compara;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JCheckBox chkDespacho;
    private JComboBox cmbRuta;
    private JLabel lblOperacion;
    private JPanel tblCabecera;
    private JTextField txtAdelanto;
    private JTextField txtCodPersonal;
    private JTextField txtDescUbigeo;
    private JTextField txtIdUbigeo;
    private JTextField txtImporteBruto;
    private JTextField txtLineaCredito;
    private JTextField txtNroCotizacion;
    private JTextField txtNropedio;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;

    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion("where iddircliente ='" + this.idDirCliente + "' and idruta ='" + this.idRuta_cli + "' and idcliente ='" + this.idCodgigo_cli + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }

        return res;
    }

    private void OperacionesPedidos() {

        if (operacion == 1) {
            RegistrarPedido();
        }

        if (operacion == 2) {
            int res = JOptionPane.showConfirmDialog(this, "¿Desea registrar un nuevo \npedido a partir del existente .\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
            if (res == 1) {
                return;
            }
            RegistrarPedido();
        }
    }

    private void RegistrarPedido() {
        QuitarEdicion();
        if (ValidarSerie_nroComprobante()) {

            if (ModelDetalle.getRowCount() > 0) {
                if (VerificarCantidadDetalle()) {
                    if (validarDatos()) {

                        if (!VerificarCanRowsDetalle()) {
                            JOptionPane.showMessageDialog(this, "No existe ningun registro activo en el detalle '0'\nverifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            return;
                        }


                        int res = JOptionPane.showConfirmDialog(this, "Está a punto de confirmar el pedido.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                        if (res == 1) {
                            return;
                        }

                        if (!ValidarExistenciaCliente()) {
                            Operaciones(1, operacion);
                        } else {
                            Operaciones(2, operacion);
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
            txtSerie.requestFocus();
        }

    }

    private void Gencodpeidos() {
        logPed = new LogPedidos();
        txtNropedio.setText(logPed.GenerarCorrelativoPedidos());
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        RegistrarPedido();
    }

    private void getDetallepedidos(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idpedido='" + Filtro + "'");
        ListTableModel tbl = logPed.listarDetallePedidos(idPed);


        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{"",
                    tbl.getValueAt(i, 0).toString().trim(),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 2),
                    tbl.getValueAt(i, 3),
                    "0.0",
                    "0.0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                    String.valueOf(Format.FormatMoney((tbl.getValueAt(i, 9).toString()))),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)),
                    tbl.getValueAt(i, 11),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 12),
                    tbl.getValueAt(i, 13), tbl.getValueAt(i, 14), "0", "0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 18).toString()),
                    String.valueOf(tbl.getValueAt(i, 19).toString()),
                    "A",
                    "U",
                    String.valueOf(tbl.getValueAt(i, 20).toString()),
                    String.valueOf(tbl.getValueAt(i, 21).toString())
                });

                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }

            for (int k = 0; k < ModelDetalle.getRowCount(); k++) {
                System.out.println("nro de Lineas :" + k + "  Nro de Comlumnas  : " + ModelDetalle.getValueAt(k, 0));

                ModelBuffer.addRow(new Object[]{
                    ModelDetalle.getValueAt(k, 0),
                    ModelDetalle.getValueAt(k, 1),
                    ModelDetalle.getValueAt(k, 2),
                    ModelDetalle.getValueAt(k, 3),
                    ModelDetalle.getValueAt(k, 4),
                    ModelDetalle.getValueAt(k, 5),
                    ModelDetalle.getValueAt(k, 6),
                    ModelDetalle.getValueAt(k, 7),
                    ModelDetalle.getValueAt(k, 8),
                    ModelDetalle.getValueAt(k, 9),
                    ModelDetalle.getValueAt(k, 10),
                    ModelDetalle.getValueAt(k, 11),
                    ModelDetalle.getValueAt(k, 12),
                    ModelDetalle.getValueAt(k, 13),
                    ModelDetalle.getValueAt(k, 14),
                    ModelDetalle.getValueAt(k, 15),
                    ModelDetalle.getValueAt(k, 16),
                    ModelDetalle.getValueAt(k, 17),
                    ModelDetalle.getValueAt(k, 18),
                    ModelDetalle.getValueAt(k, 19),
                    ModelDetalle.getValueAt(k, 20),
                    ModelDetalle.getValueAt(k, 21),
                    ModelDetalle.getValueAt(k, 22),
                    ModelDetalle.getValueAt(k, 23),
                    ModelDetalle.getValueAt(k, 24)});
            }
        }
    }

    private void getDatosSeries(String idped) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where idpedido ='" + idped + "'");
        tblSeries = logProd.ListarSeries(idProd);

        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            ModelSeries.addRow(new Object[]{tblSeries.getValueAt(i, 0),
                tblSeries.getValueAt(i, 2),
                tblSeries.getValueAt(i, 9),
                tblSeries.getValueAt(i, 3),
                "",
                tblSeries.getValueAt(i, 8),
                "NULL",
                "NULL",
                tblSeries.getValueAt(i, 1), null, null, null});

        }
    }

    private void getCabeceraPedidos(String Filtro) {
        idzona_cli = null;
        idRuta_cli = null;
        try {
            CabModelBuffer();
            idPed = new IdPedidos();
            logPed = new LogPedidos();
            idPed.setCondicion(" where idpedido='" + Filtro + "'");
            ResultSet tblres = logPed.listaPedidosEdit(idPed);
            while (tblres.next()) {
                if (tblres.getRow() > 0) {
                    txtSerie.setText(tblres.getString("serie").toString().trim());
                    txtNropedio.setText(tblres.getString("nro_comprobante").toString().trim());

                    txtImporteBruto.setText(Format.FormatMoney(tblres.getObject("importe_bruto").toString()));
                    txtTotdscto.setText(Format.FormatMoney(tblres.getObject("tot_dscto").toString().toString()));
                    txtSubTotal.setText(Format.FormatMoney(tblres.getObject("subtotal").toString()));
                    txtvaligv.setText(Format.FormatMoney(tblres.getObject("igv").toString().toString()));
                    txtTotal.setText(Format.FormatMoney(tblres.getObject("total").toString().toString()));
                    txtCodPersonal.setText(tblres.getString("idpersonal"));
                    cboOperCompra.setSelectedValue(tblres.getInt("idtipo_operacion"));
                    facturado = tblres.getString("facturado").toString().toString();
                    anulado = tblres.getString("anulado").toString().toString();
                    getDatosCliente(tblres.getObject("idcliente").toString().toString());
                    getDirCliente(tblres.getObject("idcliente").toString().toString(), tblres.getObject("iddircliente").toString().toString());
                    getDetallepedidos(tblres.getObject("idpedido").toString().toString());
                    getDatosSeries(tblres.getObject("idpedido").toString().toString());
                    cboFPago.setSelectedValue(tblres.getObject("idformapago").toString());
                    cboTipVenta.setSelectedValue(tblres.getInt("idtipventa"));
                    operacion = 2;
                    IdCod_pedido = tblres.getString("idpedido").toString();
                    cboTipComp.setSelectedValue(tblres.getString("idtipcomprobante"));
                    GetDataCabecera_Buffer();
                    if (facturado.equals("1")) {
                        Habilitar(false);
                    }

                    if (anulado.equals("1")) {
                        Habilitar(false);
                        JOptionPane.showMessageDialog(this, "El pedido que se esta Editando ha sido Anulado", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);

                        lblOperacion.setText("VENTA ANULADA");
                    }

                    if (tblres.getString("estado_credito").equals("1")) {
                        chkCredito.setSelected(true);
                    } else {
                        chkCredito.setSelected(false);
                    }

                    if (tblres.getBoolean("pendiente_despacho")) {
                        chkDespacho.setSelected(true);
                        txtAdelanto.setText(Format.FormatMoney(tblres.getString("monto_adelanto").toString()));
                    } else {
                        chkDespacho.setSelected(false);
                        txtAdelanto.setText("0.00");
                    }
                    VisiBleDespacho();
                    for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                        System.err.println("idserie : " + ModelSeries.getValueAt(i, 0));
                    }

                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private void GetDataCabecera_Buffer() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof javax.swing.JTextField) {
                Data_buffer = Data_buffer + ((javax.swing.JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof javax.swing.JComboBox) {
                Data_buffer = Data_buffer + ((javax.swing.JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    private void GetDataCabecera_Compara() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof javax.swing.JTextField) {
                Data_compara = Data_compara + ((javax.swing.JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof javax.swing.JComboBox) {
                Data_compara = Data_compara + ((javax.swing.JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    private void getDatosCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente ='" + Condicion + "' order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
        }
    }

    private void getDirCliente(String Condicion, String idDireccion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        getLineaCreditoCliente(idCodgigo_cli);
        idcliente.setCondicion(" WHERE idcliente=  '" + Condicion + "' and  iddircliente = '" + idDireccion + "'  order by iddircliente");
        ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
        if (tflFiltraDirec.getRowCount() > 0) {
            TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
            idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
            idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
            idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            CargarUbigeo(tflFiltraDirec.getValueAt(0, 7).toString());
            //OBTENIENDO EL LINEA DE CREDITO DEL CLIENTE
            System.out.println("linea de credito");
            idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli + "' and estado='A' order by idcliente");
            ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
            if (tflFilLienCliente.getRowCount() > 0) {
                txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
            }
        }
    }

    //cargar todos los datos
    private void FiltrardatosPedidos() {
        frmVisorPedidosVentas v = new frmVisorPedidosVentas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.idCodPedido != null) {
            getCabeceraPedidos(v.idCodPedido.toString());
        }
        txtNroCotizacion.requestFocus();

    }

    private void txtNropedioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            FiltrardatosPedidos();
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

    private void CargarSucursal(final String Filtro) {
        SwingWorker worker = new SwingWorker() {
            ListTableModel tableListado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdSucursal idProv;
                LogSucursal clsProv;
                idProv = new IdSucursal();
                clsProv = new LogSucursal();
                if (Filtro.length() > 0) {
                    idProv.setCondicion(" WHERE idsucursal=  '" + Filtro + "' order by idsucursal");
                    idProv.setOp(1);
                    tableListado = clsProv.Seleccionar(idProv);
                }
                return tableListado;
            }

            @Override
            protected void done() {
                if (tableListado != null && tableListado.getRowCount() > 0) {
                    CargarUbigeo(tableListado.getValueAt(0, 5).toString());
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker.execute();
    }

    private void CargarUbigeo(final String Filtro) {
        SwingWorker worker = new SwingWorker() {
            ListTableModel tableListado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdProvincia idProv;
                LogProvincia clsProv;
                idProv = new IdProvincia();
                clsProv = new LogProvincia();
                if (Filtro.length() > 0) {
                    idProv.setCondicion(" WHERE iddistrito=  '" + Filtro + "' order by iddistrito");
                    idProv.setOp(1);
                    tableListado = clsProv.SeleccionarUbigeo(idProv);
                }
                return tableListado;
            }

            @Override
            protected void done() {
                // no lookup was made for an empty code
                if (tableListado == null) {
                    return;
                }
                if (tableListado.getRowCount() == 0) {
                    seleccionarFormularioUbigeo();
                } else {
                    txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                    txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                    cargarZona(tableListado.getValueAt(0, 0).toString());
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker.execute();
    }

    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormularioUbigeo();
        } else if (txtIdUbigeo.getText().length() > 0) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                CargarUbigeo(txtIdUbigeo.getText());
            }
        }
    }

    private boolean validarDatosCliente() {
        boolean res = true;

        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtRucDni)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtDireccliente)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbRuta)) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    private boolean verificarCliente() {
        boolean res = true;
        if (!ValidarExistenciaCliente()) {
            if (op_registro_cliente == 0) {
                if (validarDatosCliente()) {
                    OperacionesCliente();
                }
                res = true;
            } else {
                res = false;
            }
        } else {
            res = true;
        }
        return res;
    }

    private void cmbZonaActionPerformed(ActionEvent evt) {
        cargarRuta();
    }

    JasperReport subReport = null;
    JasperPrint jasperPrint;
}
