/*
 * A headless fragment that stores one callback per request code, using the callback's hashCode as
 * the request code when it starts an activity for result. When the result comes back, the matching
 * callback is removed and invoked. The instance is retained, so stored callbacks survive a
 * configuration change.
 */
package com.quavatro.ingkee.photoselector.avoidonresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class AvoidOnResultFragment extends Fragment {
    /**
     * Keyed by request code. Results whose code has no entry are ignored.
     */
    public final SparseArray<AvoidOnResultHelper.OnResultCallback> callbacks = new SparseArray<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AvoidOnResultHelper.OnResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onResult(resultCode, data);
        }
    }

    /**
     * instead of {@link #startActivityForResult(Intent, int)}
     */
    public void launch(Intent intent, AvoidOnResultHelper.OnResultCallback callback) {
        // Two callbacks with equal hashCode share one slot, and the later one replaces the earlier
        // one.
        callbacks.put(callback.hashCode(), callback);
        startActivityForResult(intent, callback.hashCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
