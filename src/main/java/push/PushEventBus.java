/*
 * Process-wide bus that hands each posted push JSON to every Observer registered on its public
 * observable.
 */
package push;

import java.util.Observable;

import org.json.JSONObject;

public class PushEventBus {
    public static final PushEventBus instance = new PushEventBus();

    public final PushObservable observable = new PushObservable();

    public static PushEventBus getInstance() {
        return instance;
    }

    public final void post(JSONObject message) {
        // notifyObservers only delivers when the changed flag is set, and clears it afterwards.
        observable.setChanged();
        observable.notifyObservers(message);
    }

    // Makes setChanged callable from the bus.
    public static class PushObservable extends Observable {
        @Override
        public synchronized void setChanged() {
            super.setChanged();
        }
    }
}
