package jk;

/**
 * Watches the app move between foreground and background.
 */
public interface BehaviorMonitor {
    void setCallback(Callback callback);

    interface Callback {
        void onStateChanged(boolean background);
    }
}
