/*
 * Pairs one label string with a list of value strings; the two-argument constructor passes the
 * label through DSNUtilities.CheckIsNull and replaces a null list with an empty one.
 */
package Structs;

import Utilities.DSNUtilities;

import java.util.ArrayList;
import java.util.List;

public class DSNDatosValores {

    private String strDato;

    public DSNDatosValores() {
        this.lValor = new ArrayList<>();
        this.strDato = "";
    }

    public DSNDatosValores( String dato, List<String> valor ) {
        this.strDato = DSNUtilities.CheckIsNull(dato);
        if( valor == null ) {
            valor = new ArrayList<>();
        }
        this.lValor = valor;
    }

    /**
     * Field initializers run before either constructor body, so both constructors overwrite this
     * list.
     */
    private List<String> lValor = new ArrayList<>();

    public String getDato() {
        return this.strDato;
    }

    public List<String> getValor() {
        return this.lValor;
    }
    
    public void setDato( String strDato ) {
        this.strDato = strDato;        
    }
    
    public void setValor( List<String> lValor ) {
        this.lValor = lValor;
    }
    
}
