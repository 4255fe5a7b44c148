package Structs;

import Utilities.DSNUtilities;

/**
 * One legal representative row. The tipo-documento field is not set by either constructor and
 * stays "" until setTipoDocumento is called.
 */
public class DSNStructRepresentantes {

    /**
     * The parameter order is number, name, cargo, fecha. Every value passes through CheckIsNull,
     * so nulls are stored as "".
     */
    public DSNStructRepresentantes(String strNum,String nombre,String cargo,String fecha){
        this.strNumDoc = DSNUtilities.CheckIsNull(strNum);
        this.strNombre = DSNUtilities.CheckIsNull(nombre);
        this.strFecha = DSNUtilities.CheckIsNull(fecha);
        this.strCargo = DSNUtilities.CheckIsNull(cargo);
        
    }
    
    public DSNStructRepresentantes(){
        
    }
    
    private String strTipoDoc = "";
    
    private String strNumDoc = "";
    
    private String strNombre = "";
    
    private String strCargo = "";
    
    private String strFecha = "";

    
    /**
     * The output is tab separated, with a single tab after the document number and double tabs
     * elsewhere, and ends with a newline. Callers that split on tabs depend on this layout.
     */
    public String toString(){
            StringBuilder sb = new StringBuilder();
            sb.append(strTipoDoc).append("\t\t");
            sb.append(strNumDoc).append("\t");
            sb.append(strNombre).append("\t\t");
            sb.append(strCargo).append("\t\t");
            sb.append(strFecha).append("\n");
            return sb.toString();
    }
    
    /**
     * @return the strNumDoc
     */
    public String getNumeroDocumento() {
        return strNumDoc;
    }

    /**
     * @return the strNombre
     */
    public String getNombres() {
        return strNombre;
    }

    /**
     * @return the strCargo
     */
    public String getCargo() {
        return strCargo;
    }

    /**
     * @return the strFecha
     */
    public String getFecha() {
        return strFecha;
    }

    /**
     * @param strNumDoc the strNumDoc to set
     */
    public void setDocumento(String strNumDoc) {
        this.strNumDoc = strNumDoc;
    }

    /**
     * @param strNombre the strNombre to set
     */
    public void setNombres(String strNombre) {
        this.strNombre = strNombre;
    }

    /**
     * @param strCargo the strCargo to set
     */
    public void setCargo(String strCargo) {
        this.strCargo = strCargo;
    }

    /**
     * @param strFecha the strFecha to set
     */
    public void setFecha(String strFecha) {
        this.strFecha = strFecha;
    }

    /**
     * @return the strTipoDoc
     */
    public String getTipoDocumento() {
        return strTipoDoc;
    }

    /**
     * @param strTipoDoc the strTipoDoc to set
     */
    public void setTipoDocumento(String strTipoDoc) {
        this.strTipoDoc = strTipoDoc;
    }
}
