package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdColor;
import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layeridentidad.configuracion.IdListaPrecios;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import amipro.layeridentidad.configuracion.IdTalla;
import amipro.layeridentidad.configuracion.IdUnidadMedida;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogColor;
import amipro.layerlogic.configuracion.LogGrupo;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogSubGrupo;
import amipro.layerlogic.configuracion.LogTalla;
import amipro.layerlogic.configuracion.LogUnidadMedida;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.io.File;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.setValNumeros;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Keeps cost, five profit percentages, five prices and five profit amounts in step. op_util picks
 * the direction: 1 computes price and profit from cost and percentage, 2 hands price edits to
 * getPorcentUtil.
 */
public class frmProducto extends JInternalFrame{
    /**
     * Only 1 and 2 have meaning here; any other value leaves every price, profit and percentage
     * field unchanged on edits.
     */
    private int op_util;
    clsUtilidades format = new clsUtilidades();
    
    /**
     * Each call adds another listener, so attaching twice to the same field runs the recomputation
     * twice per edit.
     */
    private void setJTexFieldChanged_Util1(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_Util1(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_Util1(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_Util1(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes, not text changes, so only inserts and removals
     * trigger a recomputation.
     */
    private void printIt_Util1(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util();
        }
    }
    
    /**
     * Runs on every keystroke, so it sees partly typed values. Text that still fails
     * Double.valueOf after QuitarFormatNumer throws NumberFormatException out of the listener, and
     * the price and profit fields keep their old text.
     */
    private void txtChanged_Util() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen1.getText().toString());
     // A cleared percentage counts as 0, so the price falls back to the bare cost.
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     // A cleared cost counts as 0, which gives a price of 0; that price is not written but a
     // profit of 0 is.
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     // The percentage is a markup on cost, not a margin on price. For example, cost 50 and 20 give
     // 0.2, price 50 * 1.2 = 60 and profit 10.
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     // A zero or negative price is never written, so the field keeps its previous value. A
     // percentage of -150 on cost 50 gives -25 and leaves the price field as it was.
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio1.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     // Unlike the price, the profit is written even when zero or negative. The -150 case above
     // shows -75 while the price field still holds an older figure.
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil1.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
    private void setJTexFieldChanged_Util2(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_Util2(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_Util2(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_Util2(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util2(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util2();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util2();
        }
    }
    
    /**
     * Same rule as row 1, reading txtPorcen2 and writing txtPrecio2 and txtUtil2, with the same
     * shared cost field.
     */
    private void txtChanged_Util2() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen2.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio2.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil2.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
    private void setJTexFieldChanged_Util3(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
           printIt_Util3(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
           printIt_Util3(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
           printIt_Util3(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util3(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util3();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util3();
        }
    }
    
    /**
     * Same rule as row 1, for the third percentage, price and profit fields.
     */
    private void txtChanged_Util3() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen3.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio3.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil3.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
        
    private void setJTexFieldChanged_Util4(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
           printIt_Util4(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
           printIt_Util4(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
           printIt_Util4(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util4(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util4();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util4();
        }
    }
    
    /**
     * Same rule as row 1, for the fourth percentage, price and profit fields.
     */
    private void txtChanged_Util4() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen4.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio4.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil4.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
     private void setJTexFieldChanged_Util5(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
           printIt_Util5(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
           printIt_Util5(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
           printIt_Util5(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Util5(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_Util5();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_Util5();
        }
    }
    
    /**
     * Same rule as row 1, for the fifth percentage, price and profit fields.
     */
    private void txtChanged_Util5() {
      String val_Util1 = null;
      val_Util1 = format.QuitarFormatNumer(txtPorcen5.getText().toString());
     if(clsUtilidades.isBlank(val_Util1) )
    {
        val_Util1 = "0.0";
    }
     String val_costo_al = null;
     val_costo_al = format.QuitarFormatNumer(txtCostoUnitario.getText().toString());
     if(clsUtilidades.isBlank(val_costo_al))
        {
            val_costo_al = "0.0";
        }
     double porcent_util = (Double.valueOf(val_Util1))/100;
     double Costo_almcen = Double.valueOf(val_costo_al);
     double Pre1 = Costo_almcen*(1+(porcent_util));
     
     if(Pre1 > 0 && op_util == 1)
     {
        txtPrecio5.setText(format.FormatMoney(String.valueOf(Pre1)));
     }
       
     double utillidad = Pre1 - Double.valueOf(val_costo_al);
      if(op_util == 1)
       txtUtil5.setText(format.FormatMoney(String.valueOf(utillidad))); 
    }
    
    private void setJTexFieldChanged_porcentUtil1(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_porcentUtil1(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_porcentUtil1();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_porcentUtil1();
        }
    }
    
    /**
     * In mode 2 an edit recomputes row 1 through getPorcentUtil. In mode 1 it is ignored, so
     * prices written by the cost-driven path do not feed back into this path.
     */
    private void txtChanged_porcentUtil1() {
     if(op_util == 2)
        getPorcentUtil(1);
    }
    
     private void setJTexFieldChanged_porcentUtil2(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil1(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil2(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil2(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_porcentUtil2(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_porcentUtil2();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_porcentUtil2();
        }
    }
    
    /**
     * Mode 2 counterpart for row 2, ignored in mode 1.
     */
    private void txtChanged_porcentUtil2() {
     if(op_util == 2)
        getPorcentUtil(2);
    }
    
    private void setJTexFieldChanged_porcentUtil3(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil3(documentEvent);
        }
        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil3(documentEvent);
        }
        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            printIt_porcentUtil3(documentEvent);
        }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_porcentUtil3(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
          // Do nothing!!
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
          txtChanged_porcentUtil3();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
          txtChanged_porcentUtil3();
        }
    }
    
    /**
     * Mode 2 counterpart for row 3. Rows 4 and 5 have no listener in this direction.
     */
    private void txtChanged_porcentUtil3() {
     if(op_util == 2)
        getPorcentUtil(3);
    }

	private JLabel jLabel8;

	private JTextField txtCostoUnitario;

	private JTextField txtPorcen1;

	private JTextField txtPorcen2;

	private JTextField txtPorcen3;

	private JTextField txtPorcen4;

	private JTextField txtPorcen5;

	private JTextField txtPrecio1;

	private JTextField txtPrecio2;

	private JTextField txtPrecio3;

	private JTextField txtPrecio4;

	private JTextField txtPrecio5;

	private JTextField txtUtil1;

	private JTextField txtUtil2;

	private JTextField txtUtil3;

	private JTextField txtUtil4;

	private JTextField txtUtil5;
  /**
   * Holds file names only, not paths; each image is rebuilt from folder plus a backslash plus the
   * name.
   */
  Vector imagenes = new Vector();
  /**
   * Position in imagenes of the image shown in jLabel8, and 0 after each reload.
   */
  int index = 0;
  String folder = "";
   ModelClass modelo;
   IdSubGrupo idSubGrup;
   IdGrupo idgrup;
   LogGrupo logGrupo;
   LogSubGrupo logSubGrup;
   ListTableModel tableSubGrup;
   ListTableModel tblConfig;
   ListTableModel tblAlmacen;
   ListTableModel tblTipPrecio;
   ListTableModel tblListPrecio;
   ListTableModel tblGrupo;
   ListTableModel tblSubGrupo;
   ListTableModel tblUniMed;
   ListTableModel tblTalla;
   ListTableModel tblColor;
   ListTableModel tblMarca;
   ComboBoxDataModel cboGrup;
   ComboBoxDataModel cboSubGrup;
   ComboBoxDataModel cboUniMed;
   ComboBoxDataModel cboTalla;
   ComboBoxDataModel cboColor;
   ComboBoxDataModel cboMarca;
   ComboBoxDataModel cboAlmacen;
   ComboBoxDataModel cboTipPrecio;
   ComboBoxDataModel cboListPrecio;
   ListTableModel tblListaPrecios;
   IdUnidadMedida idUniMed;
   LogUnidadMedida logUniMed;
   /**
    * Reloads the list from scratch, so images from an earlier load never linger. index goes back
    * to the first entry.
    */
   void cargarAlbum() {
       imagenes.clear();
       index = 0;
       String album = "C:\\herramienta\\hddr\\photos";
       File albumCarpeta = new File(album);
       folder  = albumCarpeta.getPath();
       System.out.println(albumCarpeta.getName());
       // Directory order comes from the file system, so which image shows first is not fixed.
       File[] fotos = albumCarpeta.listFiles();
       // listFiles returns null when the folder does not exist
       if (fotos == null) {
           return;
       }
       for (int i = 0; i < fotos.length; i++) {
           // Subfolders are skipped; every plain file is listed, whatever its type.
           if (fotos[i].isFile()) {
               //esta es la carga de la imagen
              imagenes.add( fotos[i].getName());
              System.out.println(fotos[i].getName());
           }
       }
       // With an empty folder the label keeps whatever icon it already had.
       if (!imagenes.isEmpty()) {
           jLabel8.setIcon(new javax.swing.ImageIcon(folder+"\\"+(String)imagenes.elementAt(0)));
       }
   }

  /**
   * Moves one image forward and stops at the last one; there is no wrap-around, and with an empty
   * list nothing happens.
   */
  private void Adelante() {
       if (index + 1 < imagenes.size()) {
           index += 1;
           ImageIcon imagen = new ImageIcon(folder +"\\"+String.valueOf(imagenes.elementAt(index)));
           jLabel8.setIcon(imagen);
       }
    }
  setValNumeros solNumero = new setValNumeros();
  IdTalla idTalla;
  LogTalla logTalla;
  IdColor idColor;
  LogColor logColor;
  IdMarca idMarca;
  LogMarca logMarca;
   //Id's Object's Producto
   String codGrupo,codSubGrupo,codTalla,codColor,codigo,desc,desGrupo,desSubGrupo,desTalla,desColor,descripcion,descMarca,desModelo;
   IdProducto Idprod;
   LogProducto logProd;
   IdConfiguracion IdConf;
   LogConfiguracion LogConf;
   IdAlmacen IdAlm;
   LogAlmacen LogAlm;
   /**
    * Created here rather than left null like the other models, so it can be used before any data
    * is loaded.
    */
   ModelClass tblPrecios = new ModelClass();
   IdListaPrecios IdLista;
   IdUnidadMedida IdMed;
   IdMoneda idMod;
   int flagB=0;
   int flagP=0;
}
