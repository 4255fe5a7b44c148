/*
 * Runs a task on the thread that start launches and passes each stage to the registered listeners
 * in order. started goes to the event thread and is waited for. Then every listener's
 * doInBackground runs on the worker thread. done is queued to the event thread even when a
 * doInBackground throws. publish may be called from the worker at any time to queue a process call
 * that carries its arguments.
 */
package swingx;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import swingx.event.BackgroundEvent;
import swingx.event.BackgroundListener;

/**
 * Runs its listeners' doInBackground on its own thread; started, process (one per publish, with the
 * published values as data) and done are told to the listeners on the event thread. It runs once.
 */
public class BackgroundWorker extends org.elretec.amipro.util.BackgroundWorker {

    private final List<BackgroundListener> listeners = new ArrayList<BackgroundListener>();
    /**
     * Marked volatile so a value written on the worker thread is seen by the event thread reading
     * it. Nothing in this class writes it except the setter.
     */
    private volatile int progressPercent;

    public void addBackgroundListener(BackgroundListener listener) {
        listeners.add(listener);
    }

    public void execute() {
        start();
    }

    @Override
    public void run() {
        // The true argument makes this block until every started has returned, so each listener is
        // set up before any doInBackground begins.
        enEventos(new Runnable() {
            public void run() {
                for (BackgroundListener l : listeners) {
                    l.started(new BackgroundEvent(BackgroundWorker.this, null));
                }
            }
        }, true);
        try {
            for (BackgroundListener l : listeners) {
                l.doInBackground(new BackgroundEvent(this, null));
            }
        } finally {
            // Inside finally, so done is sent even if a doInBackground throws. Because it is
            // queued with invokeLater, it runs after any process calls that publish queued
            // earlier.
            enEventos(new Runnable() {
                public void run() {
                    for (BackgroundListener l : listeners) {
                        l.done(new BackgroundEvent(BackgroundWorker.this, null));
                    }
                }
            }, false);
        }
    }

    /** Hands the values to the listeners' process on the event thread. */
    public void publish(final Object... datos) {
        enEventos(new Runnable() {
            public void run() {
                for (BackgroundListener l : listeners) {
                    l.process(new BackgroundEvent(BackgroundWorker.this, datos));
                }
            }
        }, false);
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    /**
     * When esperar is false, the task is queued and this returns at once. When it is true, this
     * blocks until the event thread has run the task. An interrupt is restored on the thread, and
     * an exception thrown by a listener comes back wrapped in a RuntimeException.
     */
    private static void enEventos(Runnable r, boolean esperar) {
        if (!esperar) {
            EventQueue.invokeLater(r);
            return;
        }
        try {
            EventQueue.invokeAndWait(r);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            throw new RuntimeException(ex.getCause());
        }
    }
}
