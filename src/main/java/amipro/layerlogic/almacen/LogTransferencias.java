package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;

/** Transfers of goods between warehouses by transfer guides (almacen.guiaremision, tipo_guia T). */
public class LogTransferencias extends Datos {

    /**
     * Marks the receipt of the transfer guide idGuia with the state given (S: confirmed); opRet is 1
     * when the guide was marked. Returns "1", else the message to show.
     */
    public String ConfirmarTransferencias(IdGuiaremision id) {
        String msg = ejecutar("update almacen.guiaremision set confirm_traslado = ? where idguiaremision = ?",
                id.getEstado(), id.getIdGuia());
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }
}
