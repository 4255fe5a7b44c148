package Lib.Utils.Date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date taken from a picker (or built by the caller) and handed out in the two forms the screens
 * use: GetDate() gives the java.util.Date itself, for new Timestamp(GetDate().getTime()), and
 * getDate() gives it as dd/MM/yyyy text, for query conditions, captions and file names. A null
 * date is kept as it is, so either getter then fails the way the caller's use of it would.
 */
public class DateTime {

    private static final String FORMATO = "dd/MM/yyyy";

    private final Date fecha;

    public DateTime(Date fecha) {
        this.fecha = fecha;
    }

    /** The date as it was given. */
    public Date GetDate() {
        return fecha;
    }

    /** The date as dd/MM/yyyy, for example "15/03/2024". */
    public String getDate() {
        // A new formatter is made on each call, since a SimpleDateFormat is not safe to share
        // between threads.
        return new SimpleDateFormat(FORMATO).format(fecha);
    }
}
