package amipro.layeridentidad.configuracion;

/**
 * A phone number of a client or supplier (configuracion.agenda_empresa) as the phone forms hand it
 * to LogAgendaEmpresa. op 1 inserts and op 2 updates the row idGendaempresa; opRet is 1 after a
 * write that went through.
 */
public class IdAgendaEmpresa {

    private int idGendaempresa;
    private String numero;
    private String estado;
    private String idTienda;
    private String tipo_com;
    private String idcliente;
    private String idTransaportista;
    private String idProveedor;
    private String cod_representante;
    private String idtipoMovil;
    private String condicion = "";
    private int op;
    private int opRet;

    public int getIdGendaempresa() {
        return idGendaempresa;
    }

    public void setIdGendaempresa(int idGendaempresa) {
        this.idGendaempresa = idGendaempresa;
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

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getTipo_com() {
        return tipo_com;
    }

    public void setTipo_com(String tipo_com) {
        this.tipo_com = tipo_com;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdTransaportista() {
        return idTransaportista;
    }

    public void setIdTransaportista(String idTransaportista) {
        this.idTransaportista = idTransaportista;
    }

    public String getIdProveedor() {
        return idProveedor;
    }

    public void setIdProveedor(String idProveedor) {
        this.idProveedor = idProveedor;
    }

    public String getCod_representante() {
        return cod_representante;
    }

    public void setCod_representante(String cod_representante) {
        this.cod_representante = cod_representante;
    }

    public String getIdtipoMovil() {
        return idtipoMovil;
    }

    public void setIdtipoMovil(String idtipoMovil) {
        this.idtipoMovil = idtipoMovil;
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
}
