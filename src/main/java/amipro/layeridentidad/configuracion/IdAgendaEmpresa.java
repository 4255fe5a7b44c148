/*
 * Carries one phone entry between the phone forms and the data layer, with fields for several
 * owner ids (idcliente, idTransaportista, idProveedor, cod_representante) and two spellings each
 * of the number, the store and the phone type. The class keeps all of them independent, so setting
 * telefono_prov leaves numero untouched and the reverse. All methods only store and return their
 * field.
 */
package amipro.layeridentidad.configuracion;

/**
 * A phone number of a client or supplier (configuracion.agenda_empresa) as the phone forms hand it
 * to LogAgendaEmpresa. op 1 inserts and op 2 updates the row idGendaempresa; opRet is 1 after a
 * write that went through. frmProveedores gives the number as telefono_prov, with cod_tienda and
 * cod_tipo_movil, and op4 1 when there is a number.
 */
public class IdAgendaEmpresa {

    /**
     * Primitive int, 0 until set; with op 2 it names the row updated, so it has to hold that row's
     * id before the write.
     */
    private int idGendaempresa;
    private String numero;
    /**
     * Separate from numero: a value set here is not copied to numero, nor the reverse.
     */
    private String telefono_prov;
    private String estado;
    private String idTienda;
    /**
     * cod_tienda and cod_tipo_movil likewise sit beside idTienda and idtipoMovil, and neither pair
     * is kept in step with the other.
     */
    private String cod_tienda;
    private String tipo_com;
    private String idcliente;
    private String idTransaportista;
    private String idProveedor;
    private String cod_representante;
    private String idtipoMovil;
    private String cod_tipo_movil;
    /**
     * Empty string by default, so the condition is never null unless it is set to null.
     */
    private String condicion = "";
    private int op;
    /**
     * 0 until set, and independent of op and opRet.
     */
    private int op4;
    /**
     * 0 until set, and no method here writes 1 to it.
     */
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

    public String getTelefono_prov() {
        return telefono_prov;
    }

    public void setTelefono_prov(String telefono_prov) {
        this.telefono_prov = telefono_prov;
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

    public String getCod_tienda() {
        return cod_tienda;
    }

    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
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

    public String getCod_tipo_movil() {
        return cod_tipo_movil;
    }

    public void setCod_tipo_movil(String cod_tipo_movil) {
        this.cod_tipo_movil = cod_tipo_movil;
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

    public int getOp4() {
        return op4;
    }

    public void setOp4(int op4) {
        this.op4 = op4;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
