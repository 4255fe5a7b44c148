package layeridentidad.common;

import java.util.Date;

/** A working date of a store as LFechaSistema.FFecha() lists it. */
public class EFechaSistema {

    private final Date fecha;
    private final String estado;
    private final String idtienda;

    /**
     * The Date is kept by reference, not copied, so changing the caller's Date also changes this
     * one.
     */
    public EFechaSistema(Date fecha, String estado, String idtienda) {
        this.fecha = fecha;
        this.estado = estado;
        this.idtienda = idtienda;
    }

    public Date getFecha() {
        return fecha;
    }

    /** "A" while the date is open, "C" once closed. */
    public String getEstado() {
        return estado;
    }

    public String getIdtienda() {
        return idtienda;
    }
}
