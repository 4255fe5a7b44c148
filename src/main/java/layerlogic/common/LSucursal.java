/*
 * Reads all branches with their district on each call to Sucursal() and returns a fresh list
 * ordered by branch id.
 */
package layerlogic.common;

import java.util.ArrayList;
import java.util.List;
import layeridentidad.common.ESucursal;
import org.amipro.TableModel.ListTableModel;

/** The branches (sistema.sucursal) with their district. */
public class LSucursal {

    public static List<ESucursal> Sucursal() {
        ListTableModel t = CargaCatalogo.leer("select idsucursal, iddistrito from sistema.sucursal order by idsucursal");
        List<ESucursal> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // The id from entero is unboxed into an int, so idsucursal must not be null. A text
            // code such as "001" becomes 1.
            lista.add(new ESucursal(CargaCatalogo.entero(t.getValueAt(i, 0)), CargaCatalogo.texto(t.getValueAt(i, 1))));
        }
        return lista;
    }
}
