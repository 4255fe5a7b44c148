/*
 * Gathers in one mutable object a client's identity, contact, work, income, credit and address
 * fields, along with the control values op, op1, op3, op4, op5, flag1, opRet and condicion. The
 * address fields and controls are declared first, and each later field is declared just before its
 * own getter and setter. Nothing is validated or converted. Amounts such as edad, ing_mensual and
 * otro_ing are kept as Strings, while line_credito, idtipventa, the op fields, flag1 and estate
 * are primitives. getIdRuta and setIdRuta are the only methods that do more than read or write
 * their own field: they forward to the idruta pair.
 */
package amipro.layeridentidad.configuracion;

/**
 * A client (configuracion.cliente) as the forms hand it to LogCliente: condicion is the
 * WHERE/ORDER part of a query. An address of the client (configuracion.dircliente) comes as
 * idcliente, idDirCliente, direccion and estado; op 1 inserts and op 2 updates it; opRet is 1
 * after a write that went through.
 */
public class IdCliente {

    /**
     * idcliente and idDirCliente are Strings, so an unset id is null rather than 0.
     */
    private String idcliente;
    private String idDirCliente;
    private String direccion;
    private String estado;
    /**
     * Starts as "" rather than null, so a fresh object returns an empty string here.
     */
    private String condicion = "";
    private int op;
    /**
     * Starts at 0 until set after a write.
     */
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

    /**
     * Stored as text, so leading zeros in a document number are kept exactly as entered.
     */
    private String nro_documento;

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    private String nombre;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    private String idtipcliente;

    public String getIdtipcliente() {
        return idtipcliente;
    }

    public void setIdtipcliente(String idtipcliente) {
        this.idtipcliente = idtipcliente;
    }

    private String idcategoria;

    public String getIdcategoria() {
        return idcategoria;
    }

    public void setIdcategoria(String idcategoria) {
        this.idcategoria = idcategoria;
    }

    /**
     * idruta is the one field behind two accessor pairs, getIdruta/setIdruta here and
     * getIdRuta/setIdRuta at the end of the class. For example, setIdRuta("7") followed by
     * getIdruta() returns "7".
     */
    private String idruta;

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    private String web;

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String telefono;

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    private String msj;

    public String getMsj() {
        return msj;
    }

    public void setMsj(String msj) {
        this.msj = msj;
    }

    private String idGenerico;

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    private String dirCliente;

    public String getDirCliente() {
        return dirCliente;
    }

    public void setDirCliente(String dirCliente) {
        this.dirCliente = dirCliente;
    }

    private String referencias;

    public String getReferencias() {
        return referencias;
    }

    public void setReferencias(String referencias) {
        this.referencias = referencias;
    }

    /**
     * Getters such as getOCUPACION, getTRABAJO_ACTUAL, getSISTUACION_VIVIENDA, getNO_APTO_CREDIO
     * and getTIPO_DIRCCION follow the java.beans rule for names whose first two letters are
     * capitals: such a name is not lower-cased, so the property reads as OCUPACION, not oCUPACION.
     */
    private String oCUPACION;

    public String getOCUPACION() {
        return oCUPACION;
    }

    public void setOCUPACION(String oCUPACION) {
        this.oCUPACION = oCUPACION;
    }

    private String profecion;

    public String getProfecion() {
        return profecion;
    }

    public void setProfecion(String profecion) {
        this.profecion = profecion;
    }

    /**
     * A String, so any text is accepted. Code that needs the age as a number must parse it, and
     * Integer.parseInt throws NumberFormatException for text such as "" or "30 years".
     */
    private String edad;

    public String getEdad() {
        return edad;
    }

    public void setEdad(String edad) {
        this.edad = edad;
    }

    private String tRABAJO_ACTUAL;

    public String getTRABAJO_ACTUAL() {
        return tRABAJO_ACTUAL;
    }

    public void setTRABAJO_ACTUAL(String tRABAJO_ACTUAL) {
        this.tRABAJO_ACTUAL = tRABAJO_ACTUAL;
    }

    private String dIRECCION_TRABAJO;

    public String getDIRECCION_TRABAJO() {
        return dIRECCION_TRABAJO;
    }

    public void setDIRECCION_TRABAJO(String dIRECCION_TRABAJO) {
        this.dIRECCION_TRABAJO = dIRECCION_TRABAJO;
    }

    private String cargo;

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    private String antiguedad;

    public String getAntiguedad() {
        return antiguedad;
    }

    public void setAntiguedad(String antiguedad) {
        this.antiguedad = antiguedad;
    }

    private String sISTUACION_VIVIENDA;

    public String getSISTUACION_VIVIENDA() {
        return sISTUACION_VIVIENDA;
    }

    public void setSISTUACION_VIVIENDA(String sISTUACION_VIVIENDA) {
        this.sISTUACION_VIVIENDA = sISTUACION_VIVIENDA;
    }

    /**
     * The String id of a credit line, kept apart from the double line_credito below. Setting one
     * leaves the other unchanged.
     */
    private String idlineaCredito;

    public String getIdlineaCredito() {
        return idlineaCredito;
    }

    public void setIdlineaCredito(String idlineaCredito) {
        this.idlineaCredito = idlineaCredito;
    }

    private String date_act;

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    private String idTienda;

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    private String idtipoMovil;

    public String getIdtipoMovil() {
        return idtipoMovil;
    }

    public void setIdtipoMovil(String idtipoMovil) {
        this.idtipoMovil = idtipoMovil;
    }

    private String deuda_confidencial;

    public String getDeuda_confidencial() {
        return deuda_confidencial;
    }

    public void setDeuda_confidencial(String deuda_confidencial) {
        this.deuda_confidencial = deuda_confidencial;
    }

    private String idactividad;

    public String getIdactividad() {
        return idactividad;
    }

    public void setIdactividad(String idactividad) {
        this.idactividad = idactividad;
    }

    private String idtipocumento;

    public String getIdtipocumento() {
        return idtipocumento;
    }

    public void setIdtipocumento(String idtipocumento) {
        this.idtipocumento = idtipocumento;
    }

    private String nO_APTO_CREDIO;

    public String getNO_APTO_CREDIO() {
        return nO_APTO_CREDIO;
    }

    public void setNO_APTO_CREDIO(String nO_APTO_CREDIO) {
        this.nO_APTO_CREDIO = nO_APTO_CREDIO;
    }

    private String coPropietario;

    public String getCoPropietario() {
        return coPropietario;
    }

    public void setCoPropietario(String coPropietario) {
        this.coPropietario = coPropietario;
    }

    private String codigo_ref;

    public String getCodigo_ref() {
        return codigo_ref;
    }

    public void setCodigo_ref(String codigo_ref) {
        this.codigo_ref = codigo_ref;
    }

    private String estadocivil;

    public String getEstadocivil() {
        return estadocivil;
    }

    public void setEstadocivil(String estadocivil) {
        this.estadocivil = estadocivil;
    }

    private String tipopersona;

    public String getTipopersona() {
        return tipopersona;
    }

    public void setTipopersona(String tipopersona) {
        this.tipopersona = tipopersona;
    }

    /**
     * A primitive boolean that reads false until setEstate(true). It is separate from the String
     * estado at the top, and neither setter touches the other.
     */
    private boolean estate;

    public boolean getEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    /**
     * A double that defaults to 0.0. Like any binary floating point amount it holds 0.1 only
     * approximately, so adding 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double line_credito;

    public double getLine_credito() {
        return line_credito;
    }

    public void setLine_credito(double line_credito) {
        this.line_credito = line_credito;
    }

    /**
     * An int, so it reads 0 when the caller does not set it.
     */
    private int idtipventa;

    public int getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(int idtipventa) {
        this.idtipventa = idtipventa;
    }

    /**
     * op1, op3, op4 and op5 are independent ints that each start at 0. Nothing in this class links
     * them to op or to each other.
     */
    private int op1;

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    private int op3;

    public int getOp3() {
        return op3;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    private int op4;

    public int getOp4() {
        return op4;
    }

    public void setOp4(int op4) {
        this.op4 = op4;
    }

    private int op5;

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    /** The grid of clients that the migration screen read from a sheet. */
    private utils.ModelClass modelDetalle;

    /**
     * Returns the very ModelClass reference that was stored, so changes made through it are seen
     * by every holder of this object.
     */
    public utils.ModelClass getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(utils.ModelClass modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    // frmCotizaciones marks a client registered with a quotation (0) or edited (1)
    private int flag1;

    /**
     * flag1 starts at 0, so a new object reads as registered with a quotation until setFlag1(1) is
     * called.
     */
    public int getFlag1() {
        return flag1;
    }

    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }

    private String centroPoblado;

    public String getCentroPoblado() {
        return centroPoblado;
    }

    public void setCentroPoblado(String centroPoblado) {
        this.centroPoblado = centroPoblado;
    }

    /**
     * ing_mensual and otro_ing hold income as text, so summing them needs parsing first. For
     * example, Double.parseDouble("1500.50") + Double.parseDouble("200") gives 1700.5.
     */
    private String ing_mensual;

    public String getIng_mensual() {
        return ing_mensual;
    }

    public void setIng_mensual(String ing_mensual) {
        this.ing_mensual = ing_mensual;
    }

    private String otro_ing;

    public String getOtro_ing() {
        return otro_ing;
    }

    public void setOtro_ing(String otro_ing) {
        this.otro_ing = otro_ing;
    }

    private String tIPO_DIRCCION;

    public String getTIPO_DIRCCION() {
        return tIPO_DIRCCION;
    }

    public void setTIPO_DIRCCION(String tIPO_DIRCCION) {
        this.tIPO_DIRCCION = tIPO_DIRCCION;
    }

    private String agenteperceptor;

    public String getAgenteperceptor() {
        return agenteperceptor;
    }

    public void setAgenteperceptor(String agenteperceptor) {
        this.agenteperceptor = agenteperceptor;
    }

    private String cel_otros;

    public String getCel_otros() {
        return cel_otros;
    }

    public void setCel_otros(String cel_otros) {
        this.cel_otros = cel_otros;
    }

    /**
     * celular, cel_otros, otros_tlf, rpm, fax and telefono are six separate Strings, and no rule
     * here ties them together or requires any of them.
     */
    private String celular;

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    private String concientizado;

    public String getConcientizado() {
        return concientizado;
    }

    public void setConcientizado(String concientizado) {
        this.concientizado = concientizado;
    }

    private String fax;

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * A String, so its date format is whatever the caller supplies.
     */
    private String fecha;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    private String idpersonal;

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    /**
     * idusuario and idpersonal are Strings like the other ids, so an unset value is null.
     */
    private String idusuario;

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    private String nom_comercial;

    public String getNom_comercial() {
        return nom_comercial;
    }

    public void setNom_comercial(String nom_comercial) {
        this.nom_comercial = nom_comercial;
    }

    private String nro_partida_empresa;

    public String getNro_partida_empresa() {
        return nro_partida_empresa;
    }

    public void setNro_partida_empresa(String nro_partida_empresa) {
        this.nro_partida_empresa = nro_partida_empresa;
    }

    private String observaciones;

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    private String otros_tlf;

    public String getOtros_tlf() {
        return otros_tlf;
    }

    public void setOtros_tlf(String otros_tlf) {
        this.otros_tlf = otros_tlf;
    }

    private String rpm;

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    private String sexo;

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    /**
     * Forwards to getIdruta, so both getter names read the same value. Any change to how idruta is
     * stored must keep this pair in step.
     */
    public String getIdRuta() {
        return getIdruta();
    }

    /**
     * Forwards to setIdruta, so a value set here overwrites one set through setIdruta, and the
     * reverse holds too.
     */
    public void setIdRuta(String idRuta) {
        setIdruta(idRuta);
    }
}
