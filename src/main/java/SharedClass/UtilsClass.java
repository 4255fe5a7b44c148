package SharedClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Helpers over the catalogs that are loaded at start. */
public class UtilsClass {

    /** The objects of the list that pass the predicate, in the list's order. */
    public static <T> List<T> Filter(Collection<T> lista, Predicate<T> predicado) {
        // This is always a new list, empty when nothing passes. The given collection is not
        // changed.
        List<T> resultado = new ArrayList<>();
        for (T o : lista) {
            if (predicado.CompareObject(o)) {
                resultado.add(o);
            }
        }
        return resultado;
    }
}
