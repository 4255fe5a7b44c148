/*
 * Holds prices, quantity, amounts and percentages as doubles and derives sale totals from them,
 * returning each result as the String form of a double. Some results feed others by parsing that
 * string; for example, resValIgv parses resSubTotal and ResTotSinPercep parses PreSinPercep.
 * getDescuento recomputes the discount from precio, cantida and porcentdscto on every call, so
 * every result that uses it follows those three inputs. The setters must be called before the
 * result methods, and several methods print trace text to System.err.
 */
package Utilities;

public class Gdinero {

    private double valtotal;
    private double cantida;
    private double precio;
    private double descuento;
    private double porcent_igv;
    private double porcentdscto;
    private double porcent_Percepcion;
    private double imp_dscto;
    private double tipo_cambio;


     //-----------------------------------------------------//
     //         Redondear Cifras
     //-----------------------------------------------------//
     public double redondear(double numero, int decimales ) {
       // Scales, rounds to the nearest long and scales back: redondear(3.14159, 2) turns 314.159
       // into 314 and returns 3.14. Math.round takes halves upward, so -2.5 at zero decimals gives
       // -2.
       return Math.round(numero*Math.pow(10,decimales))/Math.pow(10,decimales);
     }

    //-----------------------------------------------------//
    //         Totales Calculados
    //-----------------------------------------------------//
    public String resValTotal(){

        // Removes tax from the total and then subtracts the discount: valtotal 118, igv 18, precio
        // 10, cantida 5 and porcentdscto 10 give 118/1.18 - 5 = 100 - 5, about 95.
        double res = (getValtotal()/(1+(getPorcent_igv()/100))) - getDescuento();
        
        return String.valueOf(res);
    }

    public String TotalNeto(){
        
        System.err.println("Total :"+getValtotal()+"  descuento -"+getImp_dscto());
        
        // Uses the stored imp_dscto, not the discount computed by getDescuento.
        double res  = (getValtotal() - getImp_dscto());
        
        return String.valueOf(res);
    }

    public String PreSinPercep(){

        double res  = getPrecio();
        
        // With a percentage of 2, a price of 102 gives 102/1.02, about 100; a zero or negative
        // percentage keeps the price.
        if(getPorcent_Percepcion() > 0)
            res  = getPrecio()/(1+(getPorcent_Percepcion()/100));
        else
            res=getPrecio();

        return String.valueOf(res);
    }

    public String ImpValorVenta(){

         double res  = (getValtotal()-getImp_dscto())/(1+(getPorcent_igv()/100));

        return String.valueOf(res);
    }

    public String getValorVenta(){

         double res  = (getValtotal()-getDescuento())/(1+(getPorcent_igv()/100));

        return String.valueOf(res);
    }

    public String getResTotal(){

        System.err.println("getResTotal: ("+getPrecio()+"*"+getCantida()+")-"+getDescuento());

        // The discount is porcentdscto percent of precio*cantida, so this equals precio*cantida*(1
        // - porcentdscto/100); 10*5 at 10% gives 45.
        double res  = (getPrecio()*getCantida())-getDescuento();

        return String.valueOf(res);
    }

    public String ResTotSinPercep(){

        // Only the price has the perception share removed; the discount is still taken from the
        // full precio*cantida.
        double res  = Double.valueOf(PreSinPercep())*getCantida()-getDescuento();

        return String.valueOf(res);
    }

    public String resSubTotal(){

        double res  = getValtotal()/(1+(getPorcent_igv()/100)) ;

        return String.valueOf(res);
    }

    public String getResImporteBruto(){

        double res  = getPrecio()* getCantida() ;

        return String.valueOf(res);
    }

    public String resValIgv(){

        System.err.println("Calculado el igv");

        double res  = Double.parseDouble(resSubTotal()) * (getPorcent_igv()/100);

        return String.valueOf(res);
    }

    public String resValPercepcion(){

        System.err.println("Calculado la percepcion");

        // Extracts the perception included in getResTotal: a result total of 102 at 2% gives
        // 102/1.02*0.02, about 2.
        double res  = (  (Double.parseDouble(getResTotal())  / (1+(getPorcent_Percepcion()/100))  ) * (getPorcent_Percepcion()/100) );

        return String.valueOf(res);
    }

    public String getValIgv(){

        double res  = Double.parseDouble(getValorVenta()) * (getPorcent_igv()/100);

        System.err.println("");

        return String.valueOf(res);
    }

    public String ImpValIgv(){

        double res  = Double.parseDouble(ImpValorVenta()) * (getPorcent_igv()/100);

        System.err.println("");

        return String.valueOf(res);
    }

    public String resValPrecio(){
     double res =0 ;
       // A zero or negative quantity gives 0 instead of dividing.
       if(getCantida()>0)
           res  = getValtotal()/getCantida() ;

        return String.valueOf(res);
    }

    public String resValcantidad(){
     double res =0;
        // A zero or negative price gives 0 instead of dividing.
        if(getPrecio()>0)
            res  = getValtotal()/getPrecio() ;

        return String.valueOf(res);
    }

    public double getImpDolares(){
        // This is double division, so a tipo_cambio of 0 gives Infinity, or NaN when the total is
        // also 0, rather than an exception.
        return (Double.valueOf(getResTotal())/getTipo_cambio());
    }

    public double getImpSoles(){
        return (getTipo_cambio()*Double.valueOf(getResTotal()));
    }

    /**
     * @return monto total
     */
    public double getValtotal() {
        return valtotal;
    }

    /**
     * @param valtotal monto total
     */
    public void setValtotal(double valtotal) {
        this.valtotal = valtotal;
    }

    /**
     * @return the cantida
     */
    public double getCantida() {
        return cantida;
    }

    /**
     * @param cantida the cantida to set
     */
    public void setCantida(double cantida) {
        this.cantida = cantida;
    }

    /**
     * @return the precio
     */
    public double getPrecio() {
        return precio;
    }

    /**
     * @param precio the precio to set
     */
    public void setPrecio(double precio) {
        this.precio = precio;
    }

    /**
     * @return the descuento
     */
    public double getDescuento() {

         System.err.println("Dscto : "+getResImporteBruto()+"*"+"("+getPorcentdscto()+"/"+100+")");

         // Overwrites the descuento field on each call, so a value passed to setDescuento lasts
         // only until the next getDescuento call.
         descuento = Double.valueOf(getResImporteBruto()) * (getPorcentdscto() / 100) ;

        return descuento;
    }

    /**
     * @param descuento the descuento to set
     */
    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    /**
     * @return the porcent_igv
     */
    public double getPorcent_igv() {
        return porcent_igv;
    }

    /**
     * @param porcent_igv the porcent_igv to set
     */
    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    /**
     * @return the porcentdscto
     */
    public double getPorcentdscto() {
        return porcentdscto;
    }

    /**
     * @param porcentdscto the porcentdscto to set
     */
    public void setPorcentdscto(double porcentdscto) {
        this.porcentdscto = porcentdscto;
    }

    /**
     * @return the imp_dscto
     */
    public double getImp_dscto() {
        return imp_dscto;
    }

    /**
     * @param imp_dscto the imp_dscto to set
     */
    public void setImp_dscto(double imp_dscto) {
        this.imp_dscto = imp_dscto;
    }


    /**
     * @return procentaje de Percepcion
     */
    public double getPorcent_Percepcion() {
        return porcent_Percepcion;
    }

    /**
     * @param porcent_Percepcion the porcent_Percepcion to set
     */
    public void setPorcent_Percepcion(double porcent_Percepcion) {
        this.porcent_Percepcion = porcent_Percepcion;
    }
    
    /**
     * @return the tipo_cambio
     */
    public double getTipo_cambio() {
        return tipo_cambio;
    }

    /**
     * @param tipo_cambio the tipo_cambio to set
     */
    public void setTipo_cambio(double tipo_cambio) {
        this.tipo_cambio = tipo_cambio;
    }

}
