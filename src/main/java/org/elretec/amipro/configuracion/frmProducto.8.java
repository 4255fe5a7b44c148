package org.elretec.amipro.configuracion;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.utilidades.clsUtilidades;

/*
 * Listeners on the price, profit and percentage text fields, and the routines that
 * recalculate the related values when one of them changes.
 */
public class frmProducto extends JInternalFrame {
    /**
     * Selects which field drives the recalculation. 2 means profit fields drive it
     * (getPorcentUtil), 3 means price fields drive it (getPorcent_util). For any other value the
     * listeners shown here do nothing.
     */
    private int op_util;
    
    /**
     * Used to strip number formatting from field text before Double.valueOf parses it.
     */
    clsUtilidades format = new clsUtilidades();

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
    
    private JTextField txtPorcen1;
    private JTextField txtPorcen2;
    private JTextField txtPorcen3;
    private JTextField txtPorcen4;
    private JTextField txtPorcen5;

    private JTextField txtCosto;

    /**
     * Registers a listener on txt's document so that each insert or remove triggers the
     * recalculation for row 4 from its profit value.
     */
    private void setJTexFieldChanged_porcentUtil4(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil4(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil4(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil4(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_porcentUtil4(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        // CHANGE events report attribute changes only, not text edits, so they are ignored. Only
        // INSERT and REMOVE trigger a recalculation.
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_porcentUtil4();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_porcentUtil4();  
            }  
        }   
    }

    /**
     * Recalculates row 4 only when op_util is 2. In any other mode an edit here changes nothing
     * else.
     */
    private void txtChanged_porcentUtil4() {   
        if(op_util==2){
           getPorcentUtil(4);
        }
    }
    

    /**
     * Same as the row 4 registration, but for row 5.
     */
    private void setJTexFieldChanged_porcentUtil5(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil5(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil5(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_porcentUtil5(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_porcentUtil5(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_porcentUtil5();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_porcentUtil5();  
            }  
        }   
    }

    /**
     * Recalculates row 5 only when op_util is 2.
     */
    private void txtChanged_porcentUtil5() {   
        if(op_util==2){
           getPorcentUtil(5);
        }
    }
    
    
    /**
     * Registers a listener on txt's document so that price 1 edits recompute row 1's profit and
     * percentage.
     */
    private void setJTexFieldChanged_precio1(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio1(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio1(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio1(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio1(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio1();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio1();  
            }  
        }   
    }

    /**
     * Only acts when op_util is 3, so that editing a price does not recalculate in the other
     * modes.
     */
    private void txtChanged_precio1() {   
        if(op_util==3){    
           getPorcent_util(1);
        }
    }

    /**
     * Same as the price 1 registration, but for row 2.
     */
    private void setJTexFieldChanged_precio2(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio2(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio2(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio2(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio2(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio2();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio2();  
            }  
        }   
    }

    private void txtChanged_precio2() {   
        if(op_util==3){
           getPorcent_util(2);
        }
    }

    /**
     * Same as the price 1 registration, but for row 3.
     */
    private void setJTexFieldChanged_precio3(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio3(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio3(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio3(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio3(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio3();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio3();  
            }  
        }   
    }

    private void txtChanged_precio3() {   
        if(op_util==3){
           getPorcent_util(3);
        }
    }
    
    /**
     * Same as the price 1 registration, but for row 4.
     */
    private void setJTexFieldChanged_precio4(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio4(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio4(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio4(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio4(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio4();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio4();  
            }  
        }   
    }

    private void txtChanged_precio4() {   
        if(op_util==3){
           getPorcent_util(4);
        }
    }
    

    /**
     * Same as the price 1 registration, but for row 5.
     */
    private void setJTexFieldChanged_precio5(JTextField txt) {  
        DocumentListener documentListener = new DocumentListener() {  
    
            public void changedUpdate(DocumentEvent documentEvent) {  
                printIt_precio5(documentEvent);  
            }  
    
            public void insertUpdate(DocumentEvent documentEvent) {  
                printIt_precio5(documentEvent);  
            }  
    
            public void removeUpdate(DocumentEvent documentEvent) {  
                printIt_precio5(documentEvent);  
            }  
        };  
        txt.getDocument().addDocumentListener(documentListener);  
    }  
     
    private void printIt_precio5(DocumentEvent documentEvent) {  
        DocumentEvent.EventType type = documentEvent.getType();  
        if (!type.equals(DocumentEvent.EventType.CHANGE))  
        {  
            if (type.equals(DocumentEvent.EventType.INSERT))   
            {  
                txtChanged_precio5();  
            }  
            else if (type.equals(DocumentEvent.EventType.REMOVE)) 
            {  
                txtChanged_precio5();  
            }  
        }   
    }

    private void txtChanged_precio5() {   
        if(op_util==3){
           getPorcent_util(5);
        }
    }
    

/**
 * Used when op_util is 3, where the price drives the other fields. It reads price number txt (1 to
 * 5) and writes back that row's profit and percentage. Example: price 150 and cost 100 give profit
 * 50.0 and percentage 50.0.
 */
private void getPorcent_util(int txt){
         String val_Precio = null;
         switch(txt){
            case 1:val_Precio = format.QuitarFormatNumer(txtPrecio1.getText());break;
            case 2:val_Precio = format.QuitarFormatNumer(txtPrecio2.getText());break;
            case 3:val_Precio = format.QuitarFormatNumer(txtPrecio3.getText());break;
            case 4:val_Precio = format.QuitarFormatNumer(txtPrecio4.getText());break;
            case 5:val_Precio = format.QuitarFormatNumer(txtPrecio5.getText());break;
         }
         
          // Blank price text is treated as zero, so the block below is skipped and the row's
          // profit and percentage keep their old values.
          if( !clsUtilidades.isNotBlank(val_Precio) )
              val_Precio=("0.0");
         
         String val_costo_al=null;

         // The cost text goes to Double.valueOf without QuitarFormatNumer, so it has to be plain
         // numeric text here. Anything else throws NumberFormatException.
         val_costo_al =  txtCosto.getText();

         if( !clsUtilidades.isNotBlank(val_costo_al))
              val_costo_al=("0.0");
      
         double porcent_util=0,val_Util=0,val_Porcent=0;

         // Only a positive price updates the row. A zero or negative price leaves the profit and
         // percentage fields untouched.
         if( Double.valueOf(val_Precio)>0 )
          {

                // Profit is the price minus the cost. With a cost of 0 the profit equals the
                // price, and the percentage stays at 0.0.
                val_Util=( Double.valueOf(val_Precio)- Double.valueOf(val_costo_al) );  
                // without a cost the percentage stays at zero
                if( Double.valueOf(val_costo_al)>0 )
                    val_Porcent=( (100*val_Util) / Double.valueOf(val_costo_al));
                // The results are written with String.valueOf, so they appear unformatted, for
                // example "50.0".
                switch(txt){
                   case 1:
                          txtPorcen1.setText(String.valueOf(val_Porcent));
                          txtUtil1.setText(String.valueOf(val_Util));
                   break;

                   case 2:
                          txtPorcen2.setText(String.valueOf(val_Porcent));
                          txtUtil2.setText(String.valueOf(val_Util));
                   break;

                   case 3:
                          txtPorcen3.setText(String.valueOf(val_Porcent));
                          txtUtil3.setText(String.valueOf(val_Util));
                   break;
                   
                   case 4:
                          txtPorcen4.setText(String.valueOf(val_Porcent));
                          txtUtil4.setText(String.valueOf(val_Util));
                   break;

                   case 5:
                          txtPorcen5.setText(String.valueOf(val_Porcent));
                          txtUtil5.setText(String.valueOf(val_Util));
                   break;
                }
         }
}   
 
 
    /**
     * Works the other way from getPorcent_util. It reads percentage number txt, takes the cost,
     * and derives the price and profit. Example: 25 percent on a cost of 80 gives a price of 80 ×
     * 1.25 = 100.0 and a profit of 20.0.
     */
    private void txtChanged_Util(int txt){
         String val_Util = null;
         switch(txt){
            // The percentage text is parsed as is, without QuitarFormatNumer, so formatted input
            // fails in Double.valueOf below.
            case 1:val_Util = txtPorcen1.getText();break;
            case 2:val_Util = txtPorcen2.getText();break;
            case 3:val_Util = txtPorcen3.getText();break;
            case 4:val_Util = txtPorcen4.getText();break;
            case 5:val_Util = txtPorcen5.getText();break;
         }
         
          if( !clsUtilidades.isNotBlank(val_Util) )
              val_Util=("0.0");
         
         String val_costo_al=null;

         val_costo_al =  txtCosto.getText();

         if( !clsUtilidades.isNotBlank(val_costo_al))
              val_costo_al=("0.0");

         double utillidad = 0;
         // The percentage is stored as a fraction, so 25 becomes 0.25 before it is applied to the
         // cost.
         double porcent_util = Double.valueOf(val_Util) / 100; 
         double Costo_almcen = Double.valueOf(val_costo_al);    
         double Pre = Costo_almcen * ( 1 + porcent_util );

       // The price field is only overwritten when the result is positive. A zero cost, or a
       // percentage of -100 or lower, leaves the old price in place.
       if( Pre>0 )
        {
            switch(txt){
                   case 1:txtPrecio1.setText(String.valueOf(Pre));
                   break;

                   case 2:txtPrecio2.setText(String.valueOf(Pre));
                   break;

                   case 3:txtPrecio3.setText(String.valueOf(Pre));
                   break;
                   
                   case 4:txtPrecio4.setText(String.valueOf(Pre));
                   break;

                   case 5:txtPrecio5.setText(String.valueOf(Pre));
                   break;
             }
        }
        
          // Profit is written even when the price was not. For example, cost 80 and -100 percent
          // leave the price alone but set the profit to -80.0.
          utillidad=(Pre-Double.valueOf(val_costo_al));
          
            switch(txt){
                   case 1:txtUtil1.setText(String.valueOf(utillidad));
                   break;

                   case 2:txtUtil2.setText(String.valueOf(utillidad));
                   break;
                   
                   case 3:txtUtil3.setText(String.valueOf(utillidad));
                   break;
                   
                   case 4:txtUtil4.setText(String.valueOf(utillidad));
                   break;
                   
                   case 5:txtUtil5.setText(String.valueOf(utillidad));
                   break;
            }
 
    }
    
    
    /**
     * Used when op_util is 2, where the profit drives the other fields. It reads profit number txt
     * (1 to 5), then sets the price to cost plus profit and the percentage to profit over cost.
     * Example: profit 30 on a cost of 120 gives a price of 150.0 and a percentage of 25.0.
     */
    private void getPorcentUtil(int txt){
    
         String  val_Util = null;
         
         switch(txt){
           case 1:
                  val_Util  = format.QuitarFormatNumer(txtUtil1.getText());
           break;
           
           case 2:
                  val_Util  = format.QuitarFormatNumer(txtUtil2.getText());
           break;
           
           case 3:
                  val_Util  = format.QuitarFormatNumer(txtUtil3.getText());
           break;
       
           case 4:
                  val_Util  = format.QuitarFormatNumer(txtUtil4.getText());
           break;
           
           case 5:
                  val_Util  = format.QuitarFormatNumer(txtUtil5.getText());
           break;
        }
           
          if( !clsUtilidades.isNotBlank(val_Util) )
                val_Util=("0.0");
         
         String val_costo_al=null;

         // Unlike the other two routines, this one passes the cost through QuitarFormatNumer
         // before parsing.
         val_costo_al = format.QuitarFormatNumer(txtCosto.getText());

         if( !clsUtilidades.isNotBlank(val_costo_al))
                val_costo_al=("0.0");    
        
         double val_porcent=0;
         double Costo_almacen=Double.valueOf(val_costo_al);

         // A cost of zero or less would make the division meaningless, so the percentage is forced
         // to 0 in that case.
         if( Costo_almacen>0 )
             val_porcent=( (100 * Double.valueOf(val_Util) ) / Costo_almacen );
          else
             val_porcent=0;

        // Prints the computed percentage to standard error on every recalculation.
        System.err.println("valor de Porcentaje :"+val_porcent);
   
         // The price is cost plus the absolute profit, not a percentage markup.
         double  Pre = ( Costo_almacen + Double.valueOf(val_Util) );

    // As in txtChanged_Util, a price that is not positive is not written, but the percentage below
    // is always written.
    if( Pre>0 )
        {
            switch(txt){
                   case 1:txtPrecio1.setText(String.valueOf(Pre));
                   break;

                   case 2:txtPrecio2.setText(String.valueOf(Pre));
                   break;
                   
                   case 3:txtPrecio3.setText(String.valueOf(Pre));
                   break;
                   
                   case 4:txtPrecio4.setText(String.valueOf(Pre));
                   break;
                   
                   case 5:txtPrecio5.setText(String.valueOf(Pre));
                   break;
             }
        }
    
            switch(txt){
                   case 1:txtPorcen1.setText(String.valueOf(val_porcent));
                   break;

                   case 2:txtPorcen2.setText(String.valueOf(val_porcent));
                   break;
                   
                   case 3:txtPorcen3.setText(String.valueOf(val_porcent));
                   break;
                   
                   case 4:txtPorcen4.setText(String.valueOf(val_porcent));
                   break;
                   
                   case 5:txtPorcen5.setText(String.valueOf(val_porcent));
                   break;
             }

    
    }

 
}
