/*
 * Holds one record of code, type and address as three strings, and at construction also copies the
 * code into the raw list dataDic and a row into the ModelClass direcciones. The setters change
 * only the string fields, so the list and the row keep the values they got at construction.
 */
package Structs;

import Utilities.DSNUtilities;

import utils.ModelClass;

import java.util.ArrayList;

import org.amipro.TableModel.ListTableModel;

public class DSNStructLocal {

    public ModelClass direcciones = new ModelClass();
    public ArrayList dataDic = new ArrayList();
    ListTableModel  tbl;
    /**
     * Null arguments become empty strings through CheckIsNull, so this constructor never stores
     * null in the three fields.
     */
    public DSNStructLocal(String codigo,String tipo,String direccion){
        
                this.strCodigo = DSNUtilities.CheckIsNull(codigo); 
                this.strTipo = DSNUtilities.CheckIsNull(tipo); 
                this.strDireccion = DSNUtilities.CheckIsNull(direccion); 
                
                dataDic.add(strCodigo);
                direcciones.addRow(new Object[]{strCodigo, strTipo, strDireccion});
    }
    
    public DSNStructLocal(){
                
                // All field initializers run before a constructor body, so strCodigo is still the
                // empty string here and both dataDic and the row receive that empty code.
                dataDic.add(strCodigo);
                setCodigo(strCodigo);
                
                direcciones.addColumn("Codigo");
                direcciones.addColumn("Tipo");
                direcciones.addColumn("Direccion");
                direcciones.addRow(new Object[]{strCodigo, 3, 8});
                
               
    }
    /**
     * The table model holding the row that the constructor added.
     */
    public ModelClass getDirecciones() {
		return direcciones;
	}
    /**
     * Joins code, type and address with two tabs between each and ends with a newline.
     */
    public String toString(){
            StringBuilder sb = new StringBuilder();
            sb.append(strCodigo).append("\t\t");
            sb.append(strTipo).append("\t\t");
            sb.append(strDireccion).append("\n");
            return sb.toString();
    }
    
     private String strCodigo = "";
     private String strTipo = "";
     private String strDireccion = "";
             
    public String getCodigo(){
        return this.strCodigo;
    }
    public String getTipoEstablecimiento(){
        return this.strTipo;
    }
    public String getDireccion(){
        return this.strDireccion;
    }
    
    public void setCodigo(String codigo){
        this.strCodigo = codigo;
    }
    public void setTipo(String tipo){
        this.strTipo = tipo ;
    }
    public void setDireccion(String direccion ){
        this.strDireccion = direccion;
    }
    
    
}
