package mk;

import app.atom.AtomManager2;

/**
 * An AtomManager2 callback that runs its task when the uid changes.
 */
public class Task implements AtomManager2.Callback2 {
    public final Runnable runnable;

    public Task(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSmid(String smid) {
    }

    @Override
    public void onUidChanged(String uid) {
        runnable.run();
    }
}
