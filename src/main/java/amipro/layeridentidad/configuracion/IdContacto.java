package amipro.layeridentidad.configuracion;

/**
 * A contact person as the client and supplier forms hand it to LogContacto. op 1 inserts and op 2
 * updates the contact idContacto; opRet is 1 after a write that went through; condicion is the
 * WHERE/ORDER part of a query.
 */
public class IdContacto {

    private String idContacto;
    private String nom_contact;
    private String dir_Contact;
    private String nroDoc_Contact;
    private String nroTlf_Contact;
    private String contac_principal;
    private String estado;
    private String condicion = "";
    private int op;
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
}
