package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmFacturacion extends javax.swing.JInternalFrame implements
		java.awt.event.ActionListener {

	/* Variebles Globales */
	private clsUtilidades Format = new clsUtilidades();
	private ComboBoxDataModel cboRuta;
	private ComboBoxDataModel cboZona;
	private int item;
	private String idDirCliente;
	private String idAlmpred;
	private RXTable tblGridDetalle;
	private ModelClass ModelDetalle;
	private IdPedidos idPed;
	private String idzona_cli;
	private String idRuta_cli;
	private String idCodgigo_cli = "0";
	private String estado_civil;
	private String tipo_persona;
	private IdCliente idcliente;
	private LogCliente logcliente;
	private Vector DatCorel;
	private LogConfigSeries logConf;
	private IdConfigSeries idConf;
	private ListTableModel tblPlantilla;
	private int std_serie_comp;
	private String Plantilla;
	private String impresora;
	private IdFacturacion IdFac;
	private LogFacturacion Logfac;
	private ListTableModel tblNexBack;
	private String nroMovimiento;
	private LogPedidos logPed;
	int var_op;
	private ListTableModel tflFiltradoCliente;
	private ListTableModel tblFact;
	private String imp_fac = "";
	ArrayList Datos;
	private ComboBoxModel cboSeries;
	private ComboBoxModel cboComprobante;
	private ComboBoxModel cboTipVenta;
	private ComboBoxModel cboOperCompra;
	private SharedClass.ComboBoxModel cboFPago;
	private ComboBoxModel cboMoneda;

	/* Variebles Componentes */

	boolean estaBus = false;
	private JTextField TxtCliente;
	private JTextField TxtCodCliente;
	private JTextField TxtDireccliente;
	private JTextField TxtRucDni;
	private JButton btnAnular;
	private JButton btnBack;
	private JButton btnNext;
	private JComboBox cmbFPago;
	private JXDatePicker txtFecha;
	private JTextField txtIdUbigeo;
	private JTextField txtLineaCredito;
	private JTextField txtNroComprobante;
	private JTextField txtSubTotal;
	private JTextField txtTotal;
	private JTextField txtvaligv;

	private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {

		Config();
		QuitarEdicion();
		QuitarItemT();
		AgragarDetalleCompra();
		tblGridDetalle.requestFocus();
		GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount()-1);
		if ((tblGridDetalle.getSelectedRowCount() > 0)) {
			tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
			if (estaBus == true) {
				int row = tblGridDetalle.getSelectedRow();
				ModelDetalle.setValueAt(idAlmpred, row, 2);
				getStokAlmacen(row, Integer.valueOf(idAlmpred));
				estaBus = false;
			}
		}
	}

	private void txtIdUbigeoKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == evt.VK_F1) {
			seleccionarFormularioUbigeo();
		} else if (txtIdUbigeo.getText().length() > 0
				&& evt.getKeyCode() == evt.VK_ENTER) {
			CargarUbigeo(txtIdUbigeo.getText());
		}
	}

	private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {
		cargarRuta();
	}

	private void CargaIncial() {
		SwingWorker worker = new SwingWorker() {
			@Override
			protected Object doInBackground() throws Exception {
				Habilitar(true);
				Init();
				Habilitar(true);
				setEnabledDat(true);
				Datos = new ArrayList();
				return null;
			}

			@Override
			protected void done() {
			}

		};
		worker.execute();
	}

	private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
		CargaIncial();

	}

	private void seleccionarFormulario() {
		idzona_cli = "";
		idRuta_cli = "";
		idCodgigo_cli = "";
		idDirCliente = "";
		frmListadoClientes v = new frmListadoClientes(null, true);
		v.pack();
		v.setLocationRelativeTo(this);
		v.setVisible(true);
		if ((frmListadoClientes.getDataInf()[0] != null)
				&& (frmListadoClientes.getDataInf()[1] != null)
				&& (frmListadoClientes.getDataInf()[2] != null)
				&& (frmListadoClientes.getDataInf()[3] != null)
				&& (frmListadoClientes.getDataInf()[4] != null)) {
			TxtDireccliente
					.setText(frmListadoClientes.getDataInf()[1].toString());
			TxtCodCliente.setText(frmListadoClientes.getDataInf()[4]
					.toString().trim());
			TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
			TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
			idzona_cli = frmListadoClientes.getDataInf()[7].toString();
			idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
			idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
			idDirCliente = frmListadoClientes.getDataInf()[8].toString();
			CargarUbigeo(frmListadoClientes.getDataInf()[9].toString());
			cboZona.setSelectedValue(idzona_cli);
			cboRuta.setSelectedValue(idRuta_cli);
			if (frmListadoClientes.getDataInf()[10].toString().equalsIgnoreCase(
					"C")) {
				estado_civil = "C";
			} else if (frmListadoClientes.getDataInf()[13].toString()
					.equalsIgnoreCase("S")) {
				estado_civil = "C";
			} else {
				estado_civil = "S";
			}
			System.err.println("Estado Civil :" + estado_civil);
			System.err.println("Estado Civil : " + estado_civil);
			tipo_persona = frmListadoClientes.getDataInf()[11].toString();
			System.out.println("id del ubigeo :"+frmListadoClientes.getDataInf()[9].toString());
	

		}

	}

	private void TxtCodClienteMouseClicked(MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			seleccionarFormulario();
		}
	}

	private void FiltrarCliente(String Condicion) {
		idcliente = new IdCliente();
		logcliente = new LogCliente();
		idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
		idcliente.setOp(1);
		tflFiltradoCliente = logcliente.ListarCliente(idcliente);
		if (tflFiltradoCliente.getRowCount() > 0) {
			TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 2)
					.toString().trim());
			TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
			TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
			if (tflFiltradoCliente.getValueAt(0, 5).toString().equalsIgnoreCase(
					"C")) {
				estado_civil = "C";
			} else if (tflFiltradoCliente.getValueAt(0, 7).toString()
					.equalsIgnoreCase("S")) {
				estado_civil = "C";
			} else {
				estado_civil = "S";
			}
			estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
			tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
			idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
			getLineaCreditoCliente(idCodgigo_cli);
			idcliente.setCondicion(" WHERE idcliente=  '"
					+ tflFiltradoCliente.getValueAt(0, 0)
					+ "' order by iddircliente");
			ListTableModel tflFiltraDirec = logcliente
					.ListarDirecionCliente(idcliente);
			if (tflFiltraDirec.getRowCount() == 0) {
				Object[] opciones = { "Salir" };
				javax.swing.JOptionPane.showMessageDialog(this,
						"El Cliente ingresado\n no tiene "
								+ "Ninguna dirección",
						"INFORMACIÓN DEL SISTEMA",
						javax.swing.JOptionPane.INFORMATION_MESSAGE,
						new javax.swing.ImageIcon(getClass().getResource(
								"/resources/alerta.png")));
				TxtCodCliente.setText("");
				TxtCliente.setText("");
				TxtDireccliente.setText("");
				TxtRucDni.setText("");
				idDirCliente = "";
				idCodgigo_cli = "";
				idRuta_cli = "";
				TxtCodCliente.requestFocus();
			} else if (tflFiltraDirec.getRowCount() == 1) {
				TxtDireccliente
						.setText(tflFiltraDirec.getValueAt(0, 2).toString());
				idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
				idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
				idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
				CargarUbigeo(tflFiltraDirec.getValueAt(0, 7).toString());
				cboZona.setSelectedValue(idzona_cli);
				cboRuta.setSelectedValue(idRuta_cli);
				System.out.println("linea de credito");
				idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli
						+ "'"+" and estado='A' order by idcliente");
				ListTableModel tflFilLienCliente = logcliente
						.ListarLineaCreditoCliente(idcliente);
				if (tflFilLienCliente.getRowCount() > 0) {
					txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1)
							.toString());
				}
			} else if (tflFiltraDirec.getRowCount() > 1) {
				idzona_cli = "";
				idRuta_cli = "";
				idCodgigo_cli = "";
				idDirCliente = "";
				seleccionarFormulario();
			}
		} else if (tflFiltradoCliente.getRowCount() == 0) {
			idzona_cli = "";
			idRuta_cli = "";
			idCodgigo_cli = "";
			idDirCliente = "";
			seleccionarFormulario();
		}
	}

	private void getLineaCreditoCliente(String Filtro) {
		idcliente = new IdCliente();
		logcliente = new LogCliente();
		idcliente
				.setCondicion(" WHERE idcliente='" + Filtro + "'"+"and estado='A' order by idcliente");
		ListTableModel tflFilLienCliente = logcliente
				.ListarLineaCreditoCliente(idcliente);
		if (tflFilLienCliente.getRowCount() > 0) {
			txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1)
					.toString());
		}
	}

	private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {
		Datos = new ArrayList();
		// Cliente Normalito
		if (evt.getKeyCode() == evt.VK_F1) {
			seleccionarFormulario();
		} else if (TxtCodCliente.getText().length() > 0
				&& evt.getKeyCode() == evt.VK_ENTER) {
			// quotes are doubled so the typed document cannot break out of the SQL literal
			FiltrarCliente(" trim(nro_documento)='"
					+ TxtCodCliente.getText().trim().replace("'", "''") + "'");
		}
		Teclas(evt);
	}

	private void btnQuitarActionPerformed(
			java.awt.event.ActionEvent evt) {
		QuitarEdicion();
		int res = JOptionPane.showConfirmDialog(this,
				"Está de quitar la linea del detalle.\n¿Desea continuar?",
				"Confirmación requerida", JOptionPane.YES_NO_OPTION);
		if (res == 1) {
			return;
		}

		if (tblGridDetalle.getRowCount() > 0) {
			int selectedRow = tblGridDetalle.getSelectedRow();
			if (selectedRow > -1) {
				String nom = ModelDetalle.getValueAt(selectedRow, 1).toString();
				ModelDetalle.removeRow(selectedRow);
			}
		}
		ModelDetalle.fireTableDataChanged();
	}

	private void cmbTVentaActionPerformed(java.awt.event.ActionEvent evt) {
		HabilitarEstadoCredito();
	}

	private void getConfiguracionPlantilla() {
		logConf = new LogConfigSeries();
		idConf = new IdConfigSeries();
		idConf.setCondicion("where idtranzaccion='20' "
				+ "and idtipcomprobante ='" + cboComprobante.getSelectedValue()
				+ "' and estado ='1'");
		tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
		if (tblPlantilla.getRowCount() > 0) {
			std_serie_comp = 0;
			Plantilla = tblPlantilla.getValueAt(0, 2).toString();
			impresora = tblPlantilla.getValueAt(0, 1).toString();
			Gencod();
			System.out.println("Impresora : " + impresora + "\n Plantilla : "
					+ Plantilla + " Serie : \n"
					+ tblPlantilla.getValueAt(0, 4).toString());
		} else {
			Plantilla = null;
			impresora = null;
		}
	}

	private void Gencod() {
		logConf = new LogConfigSeries();
		idConf = new IdConfigSeries();
		idConf.setIdtransaccion("20");
		idConf.setIdTipComprobante(cboComprobante.getSelectedValue().toString());
		idConf.setSerieComprobante(cboSeries.getSelectedItem().toString());
		idConf.setIdTienda(frmIngreso.idTienda);
		String Correlativo = logConf.getCorrelativos(idConf);
		txtNroComprobante.setText(Correlativo);
	}

	private void jLabel9MouseClicked(MouseEvent evt) {
		DatCorel = new Vector();
		DatCorel.add(cboComprobante.getSelectedValue());
		DatCorel.add("20");
		DatCorel.add(cboSeries.getSelectedItem().toString());
		DatCorel.add(txtNroComprobante.getText());
		frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
		v.pack();
		v.setLocationRelativeTo(this);
		v.setVisible(true);
		getConfiguracionPlantilla();
	}

	private void CabeceraFacturacion(String Filtro) {
		IdFac = new IdFacturacion();
		Logfac = new LogFacturacion();
		IdFac.setCondicion(" where idfacturacion='"+ Filtro+"'");
		
		tblFact = Logfac.v_listar_movimientos_caja(IdFac);
		if (tblFact.getRowCount() > 0) {
			cboSeries.setSelectedItem(tblFact.getValueAt(0, 2).toString());
			txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
			Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4)
					.toString());
			txtFecha.setDate(m2);
			cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
			cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));
			cboComprobante.setSelectedValue(tblFact.getValueAt(0, 1).toString());
			txtSubTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 6)
					.toString()));
			txtvaligv.setText(Format.FormatMoney(tblFact.getValueAt(0, 5)
					.toString()));
			txtTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 7)
					.toString()));
			TxtCodCliente.setText(tblFact.getValueAt(0, 30).toString());
			idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
			idzona_cli = tblFact.getValueAt(0, 34).toString();
			idRuta_cli = tblFact.getValueAt(0, 27).toString();
			idDirCliente = tblFact.getValueAt(0, 29).toString();

			TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
			TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
			TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());
			cboTipVenta.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 17).toString()));
			getDetallepedidos(tblFact.getValueAt(0, 0).toString());
			if (tblFact.getValueAt(0, 38) != null) {
				SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
				fecha = new Date(formato.format((Object) tblFact.getValueAt(0,
						38)));
			}
			if (tblFact.getValueAt(0, 15) != null) {
				if (tblFact.getValueAt(0, 15).equals("1")
						|| tblFact.getValueAt(0, 15).equals("S")) {
					setEnabledDat(false);
					imp_fac = "1";
					btnBack.setEnabled(true);
					btnNext.setEnabled(true);
					cmbFPago.setEnabled(true);
				} else {
					imp_fac = "-1";
					setEnabledDat(true);
				}
			} else {
				imp_fac = "-1";
				setEnabledDat(true);
			}
			if (tblFact.getValueAt(0, 13) != null) {
				if (tblFact.getValueAt(0, 13).equals("1")
						|| tblFact.getValueAt(0, 13).equals("S")) {
					btnAnular.setEnabled(false);
				} else {
					btnAnular.setEnabled(true);
				}
			}
			System.err.println("Tipo Operacion : "+tblFact.getValueAt(0, 39).toString());
			cboOperCompra.setSelectedValue(Integer.valueOf(tblFact.getValueAt(0, 39).toString()));			
			var_op = 2;
			Data_detalleBuffer();
			GetDataCabecera_Buffer();
			/* Para el movimiento actual */
			nroMovimiento = tblFact.getValueAt(0, 0).toString(); 
		}  
	}
	private void getDetallepedidos(String Filtro){   

		idPed = new IdPedidos();
		logPed = new LogPedidos();         
		idPed.setCondicion(" where idfacturacion='"+Filtro+"' ");
		ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
		clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
		if(tbl.getRowCount() >0){
			for (int i = 0; i < tbl.getRowCount(); i++) {
				ModelDetalle.addRow(new Object[]{
							"",
							tbl.getValueAt(i, 0),
							tbl.getValueAt(i, 1),
							tbl.getValueAt(i, 2),
							tbl.getValueAt(i, 3),
							"0.0",
							"0.0",
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 9).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()),2)),
							tbl.getValueAt(i, 11),
							tbl.getValueAt(i,1),
							tbl.getValueAt(i, 12),
							tbl.getValueAt(i, 13),
							tbl.getValueAt(i, 14),
							"0","0",                           
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()),2)),
							String.valueOf(tbl.getValueAt(i,18).toString()),
							String.valueOf(tbl.getValueAt(i,21).toString()),
							"A",
							String.valueOf(tbl.getValueAt(i,22).toString()),
							String.valueOf(tbl.getValueAt(i,23).toString()),
							});
					item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
					item++;
			}
		
		}
		}
	//////////////////////////////////////////// NEXT BACK DE LA DATA ///////////////////////////////////////////
	int index = 0;
	private java.util.Date fecha;
	public java.util.ArrayList CabCreditos;

	private void NextBackData() {
		
		IdFac = new IdFacturacion();
		Logfac = new LogFacturacion();
		IdFac.setCondicion("");
		tblNexBack = Logfac.v_listar_movimientos_caja(IdFac);

	}

}
