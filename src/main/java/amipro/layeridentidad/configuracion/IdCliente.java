package amipro.layeridentidad.configuracion;

/**
 * A client (configuracion.cliente) as the forms hand it to LogCliente: condicion is the
 * WHERE/ORDER part of a query. An address of the client (configuracion.dircliente) comes as
 * idcliente, idDirCliente, direccion and estado; op 1 inserts and op 2 updates it; opRet is 1
 * after a write that went through.
 */
public class IdCliente {

    private String idcliente;
    private String idDirCliente;
    private String direccion;
    private String estado;
    private String condicion = "";
    private int op;
    private int opRet;

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdDirCliente() {
        return idDirCliente;
    }

    public void setIdDirCliente(String idDirCliente) {
        this.idDirCliente = idDirCliente;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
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

    // a client registered with a quotation (frmCotizaciones): its code, name, document, phone, address and route
    private String codigo_ref;
    private boolean estate;
    private int flag1;
    private String idTienda;
    private String idruta;
    private String nombre;
    private String dirCliente;
    private String nro_documento;
    private String telefono;

    public String getCodigo_ref() {
        return codigo_ref;
    }

    public void setCodigo_ref(String codigo_ref) {
        this.codigo_ref = codigo_ref;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDirCliente() {
        return dirCliente;
    }

    public void setDirCliente(String dirCliente) {
        this.dirCliente = dirCliente;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
