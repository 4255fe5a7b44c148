/*
 * Holds a carrier's driver data on top of the generic IdSistema record, as plain getters and
 * setters that LogTransportista reads when it saves a carrier.
 */
package amipro.layeridentidad.configuracion;

import amipro.layeridentidad.sistema.IdSistema;

/**
 * A carrier (table configuracion.transportista), handed to LogTransportista as the generic record
 * IdSistema (code, name, state, op, opRet) with the driver's document, licence and contact.
 */
public class IdTransportista extends IdSistema {

    /**
     * Written to the column nro_documento as given; no setter here checks or trims any value, so
     * null or blank strings reach the database unchanged.
     */
    private String nro_documento;
    private String email;
    /**
     * Maps to the column nro_licencia in both the insert and the update of GrabarTransaportista.
     */
    private String nroLicencia;
    private String categoria;
    private String direccion;
    private String telefono;

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNroLicencia() {
        return nroLicencia;
    }

    public void setNroLicencia(String nroLicencia) {
        this.nroLicencia = nroLicencia;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
