/*
 * Carries one contact between the forms and the write code: a supplier's contact person or a
 * client's guarantor. It is a single flat bean that holds several separate sets of fields for the
 * same kind of data. Each member is a private field with a plain getter and setter, except the
 * boolean overload of setEstado, which turns the flag into a "1" or "0" string. The fields come in
 * two runs, a block at the top and then each one just above its own accessors, and the order has
 * no effect. Nothing here checks, trims or derives a value, so the caller decides which fields a
 * given op uses.
 */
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

    /**
     * Both idContacto and idAval are null until set, so an op 2 call needs whichever one the
     * edited record uses set beforehand.
     */
    private String idContacto;
    /**
     * nom_contact, dir_Contact, nroDoc_Contact and nroTlf_Contact are a set of name, address,
     * document and phone fields apart from nombre/direccion and from the guarantor's
     * datos/dirAval; a value set in one set is never seen through the getters of another.
     */
    private String nom_contact;
    private String dir_Contact;
    private String nroDoc_Contact;
    private String nroTlf_Contact;
    /**
     * A String, separate from the boolean principal further down; this class does not keep the two
     * in step.
     */
    private String contac_principal;
    /**
     * Nothing here sets op2 or op7 from these fields, so a caller that changes one of them after
     * setting those flags has to work the flags out again.
     */
    private String nombre;
    private String direccion;
    private String nro_documento;
    private String telefono;
    private String id_representante;
    private String idAval;
    /**
     * These are the guarantor's counterparts; nroDocumento differs from nro_documento only in
     * spelling, yet getNroDocumento and getNro_documento read two different fields.
     */
    private String datos;
    private String dirAval;
    private String nroDocumento;
    private String tlfGarante;
    private String idcliente;
    private String estado;
    /**
     * The only field with an initial value: getCondicion returns "" rather than null when no
     * condition was set, while every other String field here starts null.
     */
    private String condicion = "";
    /**
     * The int fields op, op1, op2, op7, flag1 and opRet all start at 0, which is neither the
     * insert value 1 nor the update value 2.
     */
    private int op;
    private int op2;
    private int op7;
    private int flag1;
    /**
     * Reads 1 only after the write code sets it; if one instance is reused for a second write, the
     * first result carries over unless it is reset to 0 first.
     */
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

    /**
     * msj, op1 and every field declared after them work like the fields above; they are only
     * placed next to their own accessors.
     */
    private String msj;

    public String getMsj() {
        return msj;
    }

    public void setMsj(String msj) {
        this.msj = msj;
    }

    private int op1;

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    /**
     * date_act and fecha are plain Strings, so no date format is checked here, and the getters
     * return exactly the text that was set.
     */
    private String date_act;

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    private String localidad;

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    private String centro_trabajo;

    public String getCentro_trabajo() {
        return centro_trabajo;
    }

    public void setCentro_trabajo(String centro_trabajo) {
        this.centro_trabajo = centro_trabajo;
    }

    private String rpm;

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    private String rpc;

    public String getRpc() {
        return rpc;
    }

    public void setRpc(String rpc) {
        this.rpc = rpc;
    }

    private String celular;

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    /**
     * The only boxed number in the class, so unlike the primitive fields it can be null; unboxing
     * it, as in double d = getIng_mensual(), throws NullPointerException when it was never set.
     */
    private Double ing_mensual;

    public Double getIng_mensual() {
        return ing_mensual;
    }

    public void setIng_mensual(Double ing_mensual) {
        this.ing_mensual = ing_mensual;
    }

    private String ocupacion;

    public String getOcupacion() {
        return ocupacion;
    }

    public void setOcupacion(String ocupacion) {
        this.ocupacion = ocupacion;
    }

    private String dir_trabajo;

    public String getDir_trabajo() {
        return dir_trabajo;
    }

    public void setDir_trabajo(String dir_trabajo) {
        this.dir_trabajo = dir_trabajo;
    }

    private String trabj_actual;

    public String getTrabj_actual() {
        return trabj_actual;
    }

    public void setTrabj_actual(String trabj_actual) {
        this.trabj_actual = trabj_actual;
    }

    private String iddistrito;

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    private String antiguedad_aval;

    public String getAntiguedad_aval() {
        return antiguedad_aval;
    }

    public void setAntiguedad_aval(String antiguedad_aval) {
        this.antiguedad_aval = antiguedad_aval;
    }

    private String cargo_aval;

    public String getCargo_aval() {
        return cargo_aval;
    }

    public void setCargo_aval(String cargo_aval) {
        this.cargo_aval = cargo_aval;
    }

    private String edad_aval;

    public String getEdad_aval() {
        return edad_aval;
    }

    public void setEdad_aval(String edad_aval) {
        this.edad_aval = edad_aval;
    }

    private String dni_conyugue;

    public String getDni_conyugue() {
        return dni_conyugue;
    }

    public void setDni_conyugue(String dni_conyugue) {
        this.dni_conyugue = dni_conyugue;
    }

    /**
     * The spelling differs from dni_conyugue and the other conyugue fields, so the accessors are
     * getNom_conyuge/setNom_conyuge while the rest end in _conyugue.
     */
    private String nom_conyuge;

    public String getNom_conyuge() {
        return nom_conyuge;
    }

    public void setNom_conyuge(String nom_conyuge) {
        this.nom_conyuge = nom_conyuge;
    }

    private String trabajo_conyugue;

    public String getTrabajo_conyugue() {
        return trabajo_conyugue;
    }

    public void setTrabajo_conyugue(String trabajo_conyugue) {
        this.trabajo_conyugue = trabajo_conyugue;
    }

    private String cargo_conyugue;

    public String getCargo_conyugue() {
        return cargo_conyugue;
    }

    public void setCargo_conyugue(String cargo_conyugue) {
        this.cargo_conyugue = cargo_conyugue;
    }

    /**
     * A String, while the contact's own ing_mensual is a Double, so turning the spouse's income
     * into a number is up to the caller.
     */
    private String ing_mensual_conyugue;

    public String getIng_mensual_conyugue() {
        return ing_mensual_conyugue;
    }

    public void setIng_mensual_conyugue(String ing_mensual_conyugue) {
        this.ing_mensual_conyugue = ing_mensual_conyugue;
    }

    private String telefono_conyugue;

    public String getTelefono_conyugue() {
        return telefono_conyugue;
    }

    public void setTelefono_conyugue(String telefono_conyugue) {
        this.telefono_conyugue = telefono_conyugue;
    }

    private String antiguedad_conyugue;

    public String getAntiguedad_conyugue() {
        return antiguedad_conyugue;
    }

    public void setAntiguedad_conyugue(String antiguedad_conyugue) {
        this.antiguedad_conyugue = antiguedad_conyugue;
    }

    private String estadocivil;

    public String getEstadocivil() {
        return estadocivil;
    }

    public void setEstadocivil(String estadocivil) {
        this.estadocivil = estadocivil;
    }

    /**
     * The accessor names follow this capitalisation exactly (getSISTUACION_VIVIENDA); renaming the
     * field and its accessors changes the names every caller uses.
     */
    private String sISTUACION_VIVIENDA;

    public String getSISTUACION_VIVIENDA() {
        return sISTUACION_VIVIENDA;
    }

    public void setSISTUACION_VIVIENDA(String sISTUACION_VIVIENDA) {
        this.sISTUACION_VIVIENDA = sISTUACION_VIVIENDA;
    }

    /**
     * Nothing here joins ape_paterno, ape_materno and nombre into one name; each is set and read
     * on its own.
     */
    private String ape_paterno;

    public String getApe_paterno() {
        return ape_paterno;
    }

    public void setApe_paterno(String ape_paterno) {
        this.ape_paterno = ape_paterno;
    }

    private String ape_materno;

    public String getApe_materno() {
        return ape_materno;
    }

    public void setApe_materno(String ape_materno) {
        this.ape_materno = ape_materno;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String fax;

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    private String fecha;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    private String hobbie;

    public String getHobbie() {
        return hobbie;
    }

    public void setHobbie(String hobbie) {
        this.hobbie = hobbie;
    }

    private String idCargo;

    public String getIdCargo() {
        return idCargo;
    }

    public void setIdCargo(String idCargo) {
        this.idCargo = idCargo;
    }

    private String idTipo_Trato;

    public String getIdTipo_Trato() {
        return idTipo_Trato;
    }

    public void setIdTipo_Trato(String idTipo_Trato) {
        this.idTipo_Trato = idTipo_Trato;
    }

    private String otros_tlf;

    public String getOtros_tlf() {
        return otros_tlf;
    }

    public void setOtros_tlf(String otros_tlf) {
        this.otros_tlf = otros_tlf;
    }

    /**
     * A primitive boolean, so it reads false until set, and it is never derived from
     * contac_principal.
     */
    private boolean principal;

    public boolean getPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    private String referencias;

    public String getReferencias() {
        return referencias;
    }

    public void setReferencias(String referencias) {
        this.referencias = referencias;
    }

    private String sexo;

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    /**
     * A second status String; the boolean setEstado below writes estado, never estado_s.
     */
    private String estado_s;

    public String getEstado_s() {
        return estado_s;
    }

    public void setEstado_s(String estado_s) {
        this.estado_s = estado_s;
    }

    /**
     * Turns a flag into the String status by calling the String setter: true gives "1" and false
     * gives "0", so setEstado(false) leaves getEstado() returning "0". Since boolean is primitive,
     * setEstado(null) cannot reach this overload and always resolves to the String setter.
     */
    public void setEstado(boolean estado) {
        setEstado(estado ? "1" : "0");
    }
}
