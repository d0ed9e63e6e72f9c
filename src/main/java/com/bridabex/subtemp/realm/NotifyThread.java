/*
 * Runs background work on a thread that owns its own default Realm. The final run opens the Realm
 * and stores it in an application-wide map under this thread's id. It then calls the subclass's
 * doRun, and in a finally block closes and unregisters the Realm and notifies completion
 * listeners. Because that happens in finally, cleanup and notification take place even when doRun
 * throws.
 */
package com.bridabex.subtemp.realm;

import android.util.Log;

import com.bridabex.subtemp.SubWayApplication;

import io.realm.Realm;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class NotifyThread extends Thread {
    /**
     * A copy-on-write set ignores duplicate listeners and lets other threads add or remove them
     * while notification iterates a snapshot.
     */
    private final Set<ThreadCompleteListener> listeners
            = new CopyOnWriteArraySet<com.bridabex.subtemp.realm.NotifyThread.ThreadCompleteListener>();

    public abstract void doRun();

    public final void addListener(final ThreadCompleteListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(final ThreadCompleteListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (ThreadCompleteListener listener : listeners) {
            listener.notifyOfThreadComplete(getId(), getName(), this);
        }
    }

    public NotifyThread(String name) {
        setName(name + " thread ");
    }

    /**
     * Final, so subclasses supply work only through doRun and cannot skip the Realm setup and
     * cleanup.
     */
    @Override
    public final void run() {
        Realm realm = null;
        try {
            Log.i("Opening Realm for ", getName()+ getId());
            realm = Realm.getDefaultInstance();
            // The map entry is removed below only if this Realm was opened and is still open at
            // the end.
            SubWayApplication.threadedRealms.put(getId(), realm);
            Log.i("Executing doRun for ", getName()+ getId());
            doRun();
        } finally {
            Log.i(getName() + getId(), "has finished and is dying...");
            // Clean up this thread's Realm once the background work is finished
            if (realm != null && !realm.isClosed()) {
                Log.i("Closing Realm for...", getName() + getId());
                realm.close();
                SubWayApplication.threadedRealms.remove(getId());
            }
            // Listeners run on this worker thread after its Realm is closed, even if opening the
            // Realm failed.
            notifyListeners();
        }
    }

    // Receives the id, name and instance of the completed thread
    public interface ThreadCompleteListener {
        void notifyOfThreadComplete(final long threadId, String threadName, final Thread thread);
    }
}
