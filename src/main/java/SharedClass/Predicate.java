package SharedClass;

/** The test that UtilsClass.Filter keeps an object by. */
public interface Predicate<T> {

    /**
     * True keeps the object. Filter calls this once per object.
     */
    boolean CompareObject(T o);
}
