package tech.fenmeria.network.utils;

import android.util.Log;

import subscriber.k;

public abstract class FailureCallbackSubscriber<T> extends k<T> {
    @Override
    public void onCompleted() {

    }

    /**
     * Logs the error, then calls onFailed. Values and completion are ignored.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("IKNetwork", Log.getStackTraceString(e));
        onFailed();
    }

    public abstract void onFailed();
}
