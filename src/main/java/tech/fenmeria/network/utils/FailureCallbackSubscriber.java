/*
 * Rx Subscriber base that ignores completion, logs an error's stack trace under IKNetwork, then
 * calls the subclass's onFailed.
 */
package tech.fenmeria.network.utils;

import android.util.Log;

import rx.Subscriber;

public abstract class FailureCallbackSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("IKNetwork", Log.getStackTraceString(e));
        onFailed();
    }

    public abstract void onFailed();
}
