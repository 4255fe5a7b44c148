package swingx.event;

import java.util.EventListener;

/**
 * The steps of a BackgroundWorker: doInBackground on the worker's thread, the others on the event
 * thread.
 */
public interface BackgroundListener extends EventListener {

    void started(BackgroundEvent evt);

    /**
     * Runs off the event thread, so it must not touch Swing components directly.
     */
    void doInBackground(BackgroundEvent evt);

    void process(BackgroundEvent evt);

    void done(BackgroundEvent evt);
}
