package amipro.layeridentidad.sistema;

/**
 * Shared settings of the forms, and the generic record (code, name, state) that several forms hand
 * to their Log class. ope is static: a form sets it before it opens a shared lookup (frmListado:
 * 1 provinces, 2 districts, 3 zones, 4 the whole ubigeo), which reads it on opening. condicion is
 * the WHERE/ORDER part of a query, or the code to delete; op 1 inserts and op 2 updates; opRet is 1
 * once the Log class's write went through; palabra is a key that a form was given (frmLoginUsers).
 */
public class IdSistema {

    /**
     * One value is shared by every form and instance, and it outlives the form that set it. A
     * lookup opened without setting it first reads whatever the last form left.
     */
    private static int ope;
    private String idGenerico;
    private String nombre;
    private String cod_usuario;
    private String estado;
    /**
     * Starts as "". For a delete it holds the code itself, not filter text.
     */
    private String condicion = "";
    private String palabra;
    private int op;
    /**
     * This class never resets it, so an object reused for a second write keeps the 1 of an earlier
     * one unless the caller clears it.
     */
    private int opRet;
    // a price list (frmListaPrecios): dates as text, the list that a new one copies (idtransaccion, op1 1)
    private String fec_inicio;
    private String fec_caduca;
    private String idusuario;
    private String observaciones;
    private String idtransaccion;
    /**
     * This int starts at 0, and only 1 asks a new list to copy idtransaccion, so leaving it unset
     * asks for no copy.
     */
    private int op1;
    // the amount that LogSistema.numeros_letras writes in words
    private double importeTotal;

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public void setPalabra(String palabra) {
        this.palabra = palabra;
    }

    public static int getOpe() {
        return ope;
    }

    public static void setOpe(int aOpe) {
        ope = aOpe;
    }

    public String getFec_inicio() {
        return fec_inicio;
    }

    public void setFec_inicio(String fec_inicio) {
        this.fec_inicio = fec_inicio;
    }

    public String getFec_caduca() {
        return fec_caduca;
    }

    public void setFec_caduca(String fec_caduca) {
        this.fec_caduca = fec_caduca;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public double getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(double importeTotal) {
        this.importeTotal = importeTotal;
    }
}
