package org.elretec.amipro.ventas;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.servicios.IdServicios;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogTurno;
import amipro.layerlogic.servicios.LogServicios;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTienda;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmListarTiendas;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmNewFactura extends javax.swing.JDialog {
    private clsUtilidades Format=new clsUtilidades ();
    private ComboBoxDataModel cboTipVenta;
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private int item;
    private String idDirCliente;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private String idRuta_cli;
    /**
     * The client code starts as "0" until a service is loaded and sets it from column 9.
     */
    private String idCodgigo_cli="0";
    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno;
    private ComboBoxDataModel cboTurno;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    private Integer codIgv;
    ComboBoxDataModel cboOperCompra;
    private String codfil_servicios;
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JComboBox cmbTurno;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDiasCredito;
    private javax.swing.JTextArea txtGlosa;
    private javax.swing.JTextField txtIdTienda;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtNomTienda;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtvaligv;
    private void llenarTurno(){
        SwingWorker work=new SwingWorker(){
            @Override
            protected ListTableModel doInBackground() {
                idT=new IdTurno();
                logT = new LogTurno();
                idT.setCondicion("");
                // Op 1 together with an empty condition selects every shift.
                idT.setOp(1);
                tblTurno=logT.Seleccionar(idT);
                    return tblTurno;
            }
            @Override
            protected void done(){
                try {
                    cboTurno=new ComboBoxDataModel();
                    // The combo is filled on the event thread in done(), after the background
                    // query has produced tblTurno. The connection is closed only after the data
                    // has been loaded into the model.
                    cboTurno.CargarDatosProcedure(1, 0, tblTurno);
                    logT.closeConnection();
                    cmbTurno.setModel(cboTurno);           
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
    work.execute();
}       
     private void ListarIgv(){
        SwingWorker wor=new SwingWorker() {
        @Override
        protected ListTableModel doInBackground() {
            logIgv=new LogIgv();
            idIgv=new IdIgv();
            // This condition is appended to the query text, so only the row with the highest idigv
            // is returned.
            idIgv.setCondicion(" order by idigv desc limit 1");
            tblIgv=logIgv.listarIgv(idIgv);
            return tblIgv;
        }

        @Override
        protected void done() {
          // The IGV rate is shown only when the selected purchase operation has value 5; any other
          // value uses code 1 and a rate of "0".
          if(doInBackground().getRowCount()>0){
            if(Integer.valueOf(cboOperCompra.getSelectedValue().toString())==5){
                // The rate is run through FormatMoney and then QuitarFormatNumer, which leaves a
                // plain number string in the field.
                txtPorcentigv.setText(Format.QuitarFormatNumer(Format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
                codIgv=Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
            }else{
                codIgv=1;
                txtPorcentigv.setText("0");
            }
        }
          
        }
        
    };
    wor.execute();
    }  
     private void SeccionarVendedor(){
        // The dialog is modal, so setVisible blocks until it closes and the selected code and name
        // can be read right after.
        frmListadoVendedores v=new frmListadoVendedores(null,true);
        v.pack(); v.setLocationRelativeTo(this); v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
            
    }
    
    private void ListarVendedor(String idpersona){
        SwingWorker worker= new SwingWorker() {
            private ListTableModel tblPers;
        @Override
        protected ListTableModel doInBackground() throws Exception {
            idpersonal= new IdPersonal();
            logpersonal=new LogPersonal();
            // The id is placed inside quotes with each single quote doubled, so a quote in the id
            // stays part of the SQL string literal. String.valueOf turns null into the text
            // "null".
            idpersonal.setCondicion(" where idpersonal='"+String.valueOf(idpersona).replace("'", "''")+"' order by idpersonal");
            idpersonal.setOp(1);
            tblPers= logpersonal.v_listar_personal_ventas(idpersonal);
            return tblPers;
        }

            @Override
        protected void done() {
               // If no active salesperson matches the code, the picker dialog opens so the user
               // can choose one instead.
               if(tblPers.getRowCount()>0){
                   txtNompersonal.setText(tblPers.getValueAt(0, 1).toString());
               }else{
                  SeccionarVendedor();
               }
               try {
                   this.finalize();
               } catch (Throwable ex) {
                   Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
               }
        }
        
        };
    worker.execute();
    }
    private void SeccionarTienda(){
        frmListarTiendas v=new frmListarTiendas(null,true);
        v.pack(); v.setLocationRelativeTo(this); v.setVisible(true);
        txtIdTienda.setText(v.data.get(0).toString());
        txtNomTienda.setText(v.data.get(1).toString());
        
    }
    private void ListarTienda(String idtienda){
        SwingWorker worker=new SwingWorker() {
        private LogTienda LogTien;
        private IdTienda idTien;
        private ListTableModel tblTienda;
        @Override
        protected ListTableModel doInBackground() {
            idTien=new IdTienda();
            LogTien=new LogTienda();
            idTien.setCondicion(" WHERE idtienda= '"+String.valueOf(idtienda).replace("'", "''")+"' order by idTienda");
            idTien.setOp(1);
            tblTienda=LogTien.ListTiendas(idTien);
            return tblTienda;
        }

        @Override
        protected void done() {
             // If no store matches, the store picker opens. Its result is read from data positions
             // 0 and 1, which are id and name.
             if(doInBackground().getRowCount()>0){
                txtNomTienda.setText(tblTienda.getValueAt(0, 1).toString());
            }else{
            SeccionarTienda();
                }
            try {
                this.finalize();
            } catch (Throwable ex) {
                Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            }
                    }
        
        
        
        };
    worker.execute();
        
    }
    private void setJTexFieldChanged_diasCreditos(javax.swing.JTextField txt){
        DocumentListener documentListener = new DocumentListener() {

        public void changedUpdate(DocumentEvent documentEvent) {
            printItAmortiza(documentEvent);
        }

        public void insertUpdate(DocumentEvent documentEvent) {
            printItAmortiza(documentEvent);
        }

        public void removeUpdate(DocumentEvent documentEvent) {
            printItAmortiza(documentEvent);
        }
    };
    // Any edit to the given field triggers the due-date recalculation.
    txt.getDocument().addDocumentListener(documentListener);
        
    
    }private void printItAmortiza(DocumentEvent documentEvent) {
    DocumentEvent.EventType type = documentEvent.getType();
    // CHANGE events only report attribute changes, not text changes, so only insert and remove
    // recompute the date.
    if (type.equals(DocumentEvent.EventType.CHANGE)) {

    } else if (type.equals(DocumentEvent.EventType.INSERT)) {
        txtChanged_fechaCreditos();
    } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
        txtChanged_fechaCreditos();
    }
}
    
    private void txtChanged_fechaCreditos() {
       // Nothing is computed unless the field holds a number, so typing or clearing the days field
       // never throws here.
       if(clsUtilidades.isNumber(txtDiasCredito.getText())){
            String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[] dataTemp=hoy.split("/");
            Calendar c = Calendar.getInstance();
            // The calendar is set to today's day, month and year; Calendar months are 0-based,
            // hence the minus one. The time of day is kept from getInstance.
            c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1])-1, Integer.parseInt(dataTemp[0]));
            //Sumas dias a la fecha
            c.add(Calendar.DAY_OF_WEEK,Integer.parseInt(txtDiasCredito.getText()));
        
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String cadenaFecha= formato.format(c.getTime());
            System.out.println("Fecha : "+cadenaFecha);
        }
    
    }
    
     private void getServicios(String filtro){
        SwingWorker work=new SwingWorker() {
            private IdServicios IdS;
            private LogServicios LogS;
            private ListTableModel tblServicios;
            private String id_servicio;
            private String id_tienda;
        @Override
        protected Object doInBackground() throws Exception {
            IdS=new IdServicios();
            LogS=new LogServicios();
            IdS.setCondicion(" where nro_servisio= '"+String.valueOf(filtro).replace("'", "''")+"'");
            tblServicios=LogS.v_listar_servicios_nort(IdS);
            return tblServicios;
        }

        @Override
        protected void done() {
         // Row 0 is read directly, so the service filter is expected to match at least one row.
         // Column 3 fills both the client code and the RUC/DNI field.
         TxtCodCliente.setText(tblServicios.getValueAt(0, 3).toString());
         TxtRucDni.setText(tblServicios.getValueAt(0, 3).toString());
         TxtCliente.setText(tblServicios.getValueAt(0, 2).toString());
         txtCodPersonal.setText(tblServicios.getValueAt(0, 20).toString());
         txtNompersonal.setText(tblServicios.getValueAt(0, 19).toString());
         txtIdTienda.setText(tblServicios.getValueAt(0, 16).toString());
         txtNomTienda.setText(tblServicios.getValueAt(0, 13).toString());
         // The sale type and purchase operation are selected by the integer value of columns 25
         // and 27; these cells must hold parseable integers.
         cboTipVenta.setSelectedValue(Integer.valueOf(tblServicios.getValueAt(0, 25).toString()));
         cboOperCompra.setSelectedValue(Integer.valueOf(tblServicios.getValueAt(0, 27).toString()));
         id_servicio=tblServicios.getValueAt(0, 38).toString();
         id_tienda=tblServicios.getValueAt(0, 39).toString();
         idDirCliente=tblServicios.getValueAt(0, 40).toString();
         txtImporteBruto.setText(Format.FormatMoney(tblServicios.getValueAt(0, 41).toString()));
         txtTotdscto.setText(Format.FormatMoney(tblServicios.getValueAt(0, 42).toString()));
         txtSubTotal.setText(Format.FormatMoney(tblServicios.getValueAt(0, 43).toString()));
         txtvaligv.setText(Format.FormatMoney(tblServicios.getValueAt(0, 44).toString()));
         txtTotal.setText(Format.FormatMoney(tblServicios.getValueAt(0, 45).toString()));
         txtGlosa.setText(tblServicios.getValueAt(0, 46).toString());
         idCodgigo_cli=tblServicios.getValueAt(0, 9).toString();
         idRuta_cli=tblServicios.getValueAt(0, 47).toString();
         TxtDireccliente.setText(tblServicios.getValueAt(0, 48).toString());
         // The detail query runs only after the header fields are filled, because it is started
         // from this callback; it is keyed by codfil_servicios, not by the filter used for the
         // header.
         getDetServicios(codfil_servicios);
        }
        
        };
    work.execute();    
            
    }
    private void getDetServicios(String filtro){
        SwingWorker work=new SwingWorker() {
            private IdServicios IdS;
            private LogServicios LogS;
            private ListTableModel tblServicios;
            private ListTableModel tblDetServ;
        @Override
        protected Object doInBackground() throws Exception {
            IdS=new IdServicios();
            LogS=new LogServicios();
            // Only detail lines with a null idfacturacion are listed, so lines already tied to a
            // billing document stay out of this grid.
            IdS.setCondicion(" where idservicio= '"+String.valueOf(filtro).replace("'", "''")+"' and idfacturacion is null ");
            tblDetServ=LogS.v_listar_det_Servicios(IdS);
            return tblServicios;
        }

        @Override
        protected void done() {
            // The grid is emptied before refilling, so a second load replaces the lines instead of
            // appending to them.
            clsUtilidades.limpiarDatos(tblGridDetalle,ModelDetalle);
          for(int i=0; i<tblDetServ.getRowCount();i++){
         
           // The column order here must match ModelDetalle's columns. The first column is false,
           // and the fixed "0.00" and "A" values fill slots that this query does not supply.
           ModelDetalle.addRow(new Object[]{false,tblDetServ.getValueAt(i, 1).toString().trim(),
               tblDetServ.getValueAt(i, 2),tblDetServ.getValueAt(i, 3),tblDetServ.getValueAt(i, 4),
               "","0.00",tblDetServ.getValueAt(i, 5),tblDetServ.getValueAt(i, 6).toString(),
               Format.FormatMoney(tblDetServ.getValueAt(i, 7).toString()),
               "0.00",Format.FormatMoney(tblDetServ.getValueAt(i, 8).toString()),
               Format.FormatMoney(tblDetServ.getValueAt(i, 15).toString()),
               Format.FormatMoney(tblDetServ.getValueAt(i, 9).toString()), tblDetServ.getValueAt(i, 11),
               Integer.valueOf(tblDetServ.getValueAt(i, 10).toString().trim()),tblDetServ.getValueAt(i, 2),
               tblDetServ.getValueAt(i, 20),tblDetServ.getValueAt(i, 21),tblDetServ.getValueAt(i, 22),
               "0.00",Format.FormatMoney(tblDetServ.getValueAt(i, 16).toString()),
               "0.00",tblDetServ.getValueAt(i,12),tblDetServ.getValueAt(i,13),"A",
               tblDetServ.getValueAt(i, 18),tblDetServ.getValueAt(i, 19)});
               // After the loop, item holds column 10 of the last detail row, not a row count;
               // with no rows it keeps its previous value.
               item=Integer.valueOf(tblDetServ.getValueAt(i,10).toString().trim()); 
          }
       
        
        
        }
        
        };
    work.execute();
        
        
       }
}
