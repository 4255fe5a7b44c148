/*
 * Holds a period string and a worker count, filled either by the two-argument constructor or by
 * the setters, and prints them as one tab-separated line.
 */
package Structs;

import Utilities.DSNUtilities;

public class DSNStructTranajadores {

    /**
     * A count that is not all digits, such as "12a" or "", becomes 0 through CheckIsNumeric;
     * numtra must not be null, since CheckIsNumeric calls matches on it.
     */
    public DSNStructTranajadores(String periodo, String numtra){
            this.intNumTrab = DSNUtilities.CheckIsNumeric(numtra);
            this.strPeriodo = DSNUtilities.CheckIsNull(periodo);
    
    }
    public DSNStructTranajadores(){
    
    }
    private String strPeriodo = "";
    private int intNumTrab = 0;

    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(this.strPeriodo).append("\t\t");
        sb.append(Integer.toString(this.intNumTrab)).append("\n");
        return sb.toString();
    }
    
    /**
     * @return the strPeriodo
     */
    public String getPeriodo() {
        return strPeriodo;
    }

    /**
     * @return the intNumTrab
     */
    public int getNumeroTrabajadores() {
        return intNumTrab;
    }

    /**
     * @param strPeriodo the strPeriodo to set
     */
    public void setPeriodo(String strPeriodo) {
        this.strPeriodo = strPeriodo;
    }

    /**
     * @param intNumTrab the intNumTrab to set
     */
    public void setNumeroTrabajadores(int intNumTrab) {
        this.intNumTrab = intNumTrab;
    }
}
