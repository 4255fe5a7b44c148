package amipro.layeridentidad.creditos;

/**
 * What the credit and account forms hand to their Log classes; so far the bank account of a client
 * or supplier (configuracion.numeros_cta) that frmInternalNrosCtasProveedores hands to
 * LogNroscuentas: op 1 inserts and op 2 updates the account idnumeros_cta; opRet is 1 after a
 * write that went through.
 */
public class IdCreditos {

    private String idnumeros_cta;
    private String idproveedor;
    private String idcliente;
    private int idbanco;
    private int idDivisa;
    private String numero;
    private String estado;
    private String idusuario;
    private String condicion = "";
    private int op;
    private int opRet;

    public String getIdnumeros_cta() {
        return idnumeros_cta;
    }

    public void setIdnumeros_cta(String idnumeros_cta) {
        this.idnumeros_cta = idnumeros_cta;
    }

    public String getIdproveedor() {
        return idproveedor;
    }

    public void setIdproveedor(String idproveedor) {
        this.idproveedor = idproveedor;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public int getIdbanco() {
        return idbanco;
    }

    public void setIdbanco(int idbanco) {
        this.idbanco = idbanco;
    }

    public int getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(int idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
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

    private String idpersonal;
    private utils.ModelClass modelCreditos;

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public utils.ModelClass getModelCreditos() {
        return modelCreditos;
    }

    public void setModelCreditos(utils.ModelClass modelCreditos) {
        this.modelCreditos = modelCreditos;
    }
}
