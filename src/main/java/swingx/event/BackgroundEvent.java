package swingx.event;

import java.util.EventObject;

import swingx.BackgroundWorker;

/**
 * What a BackgroundWorker tells its listeners: the worker, and for process the published values.
 */
public class BackgroundEvent extends EventObject {

    private final Object data;

    public BackgroundEvent(BackgroundWorker worker, Object data) {
        super(worker);
        this.data = data;
    }

    public BackgroundWorker getWorker() {
        // The cast always holds because the constructor only takes a BackgroundWorker.
        return (BackgroundWorker) getSource();
    }

    /**
     * The value is null for started, doInBackground and done; for process it is the array given to
     * publish.
     */
    public Object getData() {
        return data;
    }
}
