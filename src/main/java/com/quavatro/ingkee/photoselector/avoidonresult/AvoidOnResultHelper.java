/*
 * Looks up the headless fragment tagged "AvoidOnResult" in the activity's fragment manager, or
 * adds one if it is absent, and forwards start requests to it. Helpers created on the same
 * activity therefore reuse one fragment and one callback map.
 */
package com.quavatro.ingkee.photoselector.avoidonresult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * Starts activities for result through a retained headless fragment and
 * delivers the result to a callback.
 */
public class AvoidOnResultHelper {
    /**
     * Fixed at construction to the fragment found or added for the constructor's activity.
     */
    public final AvoidOnResultFragment fragment;

    public AvoidOnResultHelper(Activity activity) {
        fragment = getOrCreateFragment(activity);
    }

    public final AvoidOnResultFragment findFragment(Activity activity) {
        return (AvoidOnResultFragment) activity.getFragmentManager().findFragmentByTag("AvoidOnResult");
    }

    /**
     * findFragment runs first and any new add is executed at once, so a helper created right after
     * this one finds the same fragment instead of adding a second.
     */
    public final AvoidOnResultFragment getOrCreateFragment(Activity activity) {
        AvoidOnResultFragment activityResultFragment = findFragment(activity);
        if (activityResultFragment == null) {
            activityResultFragment = new AvoidOnResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved.
            fragmentManager.beginTransaction().add(activityResultFragment, "AvoidOnResult")
                    .commitAllowingStateLoss();
            // Run the pending add transaction now so the fragment is attached immediately
            fragmentManager.executePendingTransactions();
        }
        return activityResultFragment;
    }

    public interface OnResultCallback {
        void onResult(int resultCode, Intent data);
    }

    /**
     * The callback fires at most once, from the fragment's onActivityResult, and its entry is
     * removed before it runs.
     */
    public void startForResult(Intent intent, OnResultCallback callback) {
        fragment.launch(intent, callback);
    }
}
