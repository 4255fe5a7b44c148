/*
 * Carries one staff member's data between a screen and the code that writes or queries it. It has
 * no behaviour of its own: each getter returns the stored value and each setter stores its
 * argument unchanged, with no check or conversion. The same instance is handed on, so anything set
 * on it, the status fields included, is visible to whoever holds it next. Apart from condicion,
 * every field starts at Java's default until a setter runs: null for text and 0 for numbers.
 */
package amipro.layeridentidad.configuracion;

/**
 * A staff member (configuracion.personal) as frmPersonal hands it to LogPersonal, with the code of
 * each general table row assigned to them (sexo, estado civil, cargo, ...). op 1 inserts and op 2
 * updates the member cod_personal; op1 is 1 when the required fields are filled; opRet is 1 after
 * a write that went through; condicion is the WHERE/ORDER part of a query. Dates travel as text
 * (Timestamp.toString()).
 */
public class IdPersonal {

    /**
     * Key of the member; null on a fresh instance, like every other reference field here except
     * condicion.
     */
    private String cod_personal;
    private String cod_barra;
    private String nombre;
    private String nom_paterno;
    private String nom_materno;
    private String email;
    /**
     * Salary and productivity percentage are doubles that start at 0.0, so a reader cannot tell an
     * unset value from an explicit zero.
     */
    private double sueldo;
    private double porcent_prod;
    private String cod_ubigeo;
    private String direccion;
    private String carnet_essalud;
    /**
     * These four date fields hold whatever string the caller sets; nothing here parses or checks
     * them, so the writer and the reader of the text must agree on the format.
     */
    private String fecha_ingreso;
    private String fech_reingreso;
    private String fecha_salida;
    private String fec_nac;
    private String lug_nac;
    private String telefono;
    private String dni;
    private String ruc;
    /**
     * idTienda and cod_tienda are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String idTienda;
    private String cod_tienda;
    /**
     * Both counts are ints that start at 0 and accept any int, negatives included, since the
     * setters do no range check.
     */
    private int nro_hijos;
    private int carga_fam;
    private String cuenta_banc;
    /**
     * Entry and exit times are kept as plain text, like the dates, with no parsing here.
     */
    private String hora_entrada;
    private String hora_salida;
    /**
     * cod_afp and cod_afp_autogenerado are independent fields; filling one does not fill the
     * other.
     */
    private String cod_afp;
    private String cod_afp_autogenerado;
    private String clav_asisten;
    /**
     * Held as a String only; nothing in this class loads or checks what it refers to.
     */
    private String foto;
    private String cod_usuario;
    private String situacion_laboral;
    /**
     * Free text with no allowed values enforced here; whatever the caller sets is stored as is.
     */
    private String estado;
    /**
     * This field and the seven below hold codes only, as strings, not the names that go with them.
     */
    private String cod_sexo;
    private String cod_estadcivil;
    private String cod_cargo;
    private String cod_gradintruccion;
    private String cod_profesion;
    private String cod_lugtrab;
    private String cod_area;
    private String cod_turno;
    /**
     * Starts as the empty string rather than null. Concatenating it into query text then adds
     * nothing when no condition is set, instead of adding the word null.
     */
    private String condicion = "";
    /**
     * Starts at 0, which is neither of the codes the class comment gives for op.
     */
    private int op;
    private int op1;
    /**
     * Starts at 0 and nothing here resets it, so an instance reused for a second write still shows
     * the 1 left by the first until someone sets it back.
     */
    private int opRet;

    public String getCod_personal() {
        return cod_personal;
    }

    public void setCod_personal(String cod_personal) {
        this.cod_personal = cod_personal;
    }

    public String getCod_barra() {
        return cod_barra;
    }

    public void setCod_barra(String cod_barra) {
        this.cod_barra = cod_barra;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNom_paterno() {
        return nom_paterno;
    }

    public void setNom_paterno(String nom_paterno) {
        this.nom_paterno = nom_paterno;
    }

    public String getNom_materno() {
        return nom_materno;
    }

    public void setNom_materno(String nom_materno) {
        this.nom_materno = nom_materno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the primitive value, so it never returns null; an unset salary reads as 0.0.
     */
    public double getSueldo() {
        return sueldo;
    }

    public void setSueldo(double sueldo) {
        this.sueldo = sueldo;
    }

    public double getPorcent_prod() {
        return porcent_prod;
    }

    public void setPorcent_prod(double porcent_prod) {
        this.porcent_prod = porcent_prod;
    }

    public String getCod_ubigeo() {
        return cod_ubigeo;
    }

    public void setCod_ubigeo(String cod_ubigeo) {
        this.cod_ubigeo = cod_ubigeo;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCarnet_essalud() {
        return carnet_essalud;
    }

    public void setCarnet_essalud(String carnet_essalud) {
        this.carnet_essalud = carnet_essalud;
    }

    public String getFecha_ingreso() {
        return fecha_ingreso;
    }

    public void setFecha_ingreso(String fecha_ingreso) {
        this.fecha_ingreso = fecha_ingreso;
    }

    public String getFech_reingreso() {
        return fech_reingreso;
    }

    public void setFech_reingreso(String fech_reingreso) {
        this.fech_reingreso = fech_reingreso;
    }

    public String getFecha_salida() {
        return fecha_salida;
    }

    public void setFecha_salida(String fecha_salida) {
        this.fecha_salida = fecha_salida;
    }

    public String getFec_nac() {
        return fec_nac;
    }

    public void setFec_nac(String fec_nac) {
        this.fec_nac = fec_nac;
    }

    public String getLug_nac() {
        return lug_nac;
    }

    public void setLug_nac(String lug_nac) {
        this.lug_nac = lug_nac;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDni() {
        return dni;
    }

    /**
     * Kept as a String, so leading zeros survive that an int or long would drop, e.g. "01234567"
     * stays eight characters.
     */
    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getRuc() {
        return ruc;
    }

    /**
     * Stored as text for the same reason as dni; no length or digit check is made.
     */
    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public int getNro_hijos() {
        return nro_hijos;
    }

    /**
     * Stores any int as given; a value of -1 is kept without complaint.
     */
    public void setNro_hijos(int nro_hijos) {
        this.nro_hijos = nro_hijos;
    }

    public int getCarga_fam() {
        return carga_fam;
    }

    public void setCarga_fam(int carga_fam) {
        this.carga_fam = carga_fam;
    }

    public String getCuenta_banc() {
        return cuenta_banc;
    }

    public void setCuenta_banc(String cuenta_banc) {
        this.cuenta_banc = cuenta_banc;
    }

    public String getHora_entrada() {
        return hora_entrada;
    }

    public void setHora_entrada(String hora_entrada) {
        this.hora_entrada = hora_entrada;
    }

    public String getHora_salida() {
        return hora_salida;
    }

    public void setHora_salida(String hora_salida) {
        this.hora_salida = hora_salida;
    }

    public String getCod_afp() {
        return cod_afp;
    }

    public void setCod_afp(String cod_afp) {
        this.cod_afp = cod_afp;
    }

    public String getCod_afp_autogenerado() {
        return cod_afp_autogenerado;
    }

    public void setCod_afp_autogenerado(String cod_afp_autogenerado) {
        this.cod_afp_autogenerado = cod_afp_autogenerado;
    }

    public String getClav_asisten() {
        return clav_asisten;
    }

    public void setClav_asisten(String clav_asisten) {
        this.clav_asisten = clav_asisten;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getSituacion_laboral() {
        return situacion_laboral;
    }

    public void setSituacion_laboral(String situacion_laboral) {
        this.situacion_laboral = situacion_laboral;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCod_sexo() {
        return cod_sexo;
    }

    public void setCod_sexo(String cod_sexo) {
        this.cod_sexo = cod_sexo;
    }

    public String getCod_estadcivil() {
        return cod_estadcivil;
    }

    public void setCod_estadcivil(String cod_estadcivil) {
        this.cod_estadcivil = cod_estadcivil;
    }

    public String getCod_cargo() {
        return cod_cargo;
    }

    public void setCod_cargo(String cod_cargo) {
        this.cod_cargo = cod_cargo;
    }

    public String getCod_gradintruccion() {
        return cod_gradintruccion;
    }

    public void setCod_gradintruccion(String cod_gradintruccion) {
        this.cod_gradintruccion = cod_gradintruccion;
    }

    public String getCod_profesion() {
        return cod_profesion;
    }

    public void setCod_profesion(String cod_profesion) {
        this.cod_profesion = cod_profesion;
    }

    public String getCod_lugtrab() {
        return cod_lugtrab;
    }

    public void setCod_lugtrab(String cod_lugtrab) {
        this.cod_lugtrab = cod_lugtrab;
    }

    public String getCod_area() {
        return cod_area;
    }

    public void setCod_area(String cod_area) {
        this.cod_area = cod_area;
    }

    public String getCod_turno() {
        return cod_turno;
    }

    public void setCod_turno(String cod_turno) {
        this.cod_turno = cod_turno;
    }

    public String getCondicion() {
        return condicion;
    }

    /**
     * Replaces the whole condition; passing null here swaps the empty default for null.
     */
    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    /**
     * Stores the code as given; a value other than those in the class comment is kept without
     * error.
     */
    public void setOp(int op) {
        this.op = op;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getOpRet() {
        return opRet;
    }

    /**
     * Set by whichever side does the write; this class never clears it.
     */
    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getCod_tienda() {
        return cod_tienda;
    }

    /**
     * Belongs with idTienda higher up but is a distinct field with its own value.
     */
    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
    }
}
