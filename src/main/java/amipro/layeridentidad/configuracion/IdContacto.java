package amipro.layeridentidad.configuracion;

/**
 * A contact person as the client and supplier forms hand it to LogContacto and LogProveedor. op 1
 * inserts and op 2 updates the contact idContacto (or the guarantor idAval); frmProveedores fills
 * nombre, direccion, nro_documento, telefono and id_representante, with op2 1 when all four are
 * given and op7 1 when the document is; a client's guarantor comes as datos, dirAval, nroDocumento
 * and tlfGarante; opRet is 1 after a write that went through; condicion is the WHERE/ORDER part of
 * a query.
 */
public class IdContacto {

    private String idContacto;
    private String nom_contact;
    private String dir_Contact;
    private String nroDoc_Contact;
    private String nroTlf_Contact;
    private String contac_principal;
    private String nombre;
    private String direccion;
    private String nro_documento;
    private String telefono;
    private String id_representante;
    private String idAval;
    private String datos;
    private String dirAval;
    private String nroDocumento;
    private String tlfGarante;
    private String idcliente;
    private String estado;
    private String condicion = "";
    private int op;
    private int op2;
    private int op7;
    private int flag1;
    private int opRet;

    public String getIdContacto() {
        return idContacto;
    }

    public void setIdContacto(String idContacto) {
        this.idContacto = idContacto;
    }

    public String getNom_contact() {
        return nom_contact;
    }

    public void setNom_contact(String nom_contact) {
        this.nom_contact = nom_contact;
    }

    public String getDir_Contact() {
        return dir_Contact;
    }

    public void setDir_Contact(String dir_Contact) {
        this.dir_Contact = dir_Contact;
    }

    public String getNroDoc_Contact() {
        return nroDoc_Contact;
    }

    public void setNroDoc_Contact(String nroDoc_Contact) {
        this.nroDoc_Contact = nroDoc_Contact;
    }

    public String getNroTlf_Contact() {
        return nroTlf_Contact;
    }

    public void setNroTlf_Contact(String nroTlf_Contact) {
        this.nroTlf_Contact = nroTlf_Contact;
    }

    public String getContac_principal() {
        return contac_principal;
    }

    public void setContac_principal(String contac_principal) {
        this.contac_principal = contac_principal;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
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

    public String getId_representante() {
        return id_representante;
    }

    public void setId_representante(String id_representante) {
        this.id_representante = id_representante;
    }

    public String getIdAval() {
        return idAval;
    }

    public void setIdAval(String idAval) {
        this.idAval = idAval;
    }

    public String getDatos() {
        return datos;
    }

    public void setDatos(String datos) {
        this.datos = datos;
    }

    public String getDirAval() {
        return dirAval;
    }

    public void setDirAval(String dirAval) {
        this.dirAval = dirAval;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getTlfGarante() {
        return tlfGarante;
    }

    public void setTlfGarante(String tlfGarante) {
        this.tlfGarante = tlfGarante;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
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

    public int getOp2() {
        return op2;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public int getOp7() {
        return op7;
    }

    public void setOp7(int op7) {
        this.op7 = op7;
    }

    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
