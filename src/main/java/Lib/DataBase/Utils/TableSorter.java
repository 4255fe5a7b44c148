package Lib.DataBase.Utils;

/**
 * The same utils.TableSorter, under the name that some forms import.
 */
public class TableSorter extends utils.TableSorter {

    /**
     * Only the no-argument constructor is offered under this name.
     */
    public TableSorter() {
        super();
    }
}
