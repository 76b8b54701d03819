/*
 * Rx Subscriber that ignores items and completion and only logs errors. onError wraps the error in
 * InkeSubscriberException with the description as message, so the logged stack trace names the
 * failing subscription and keeps the original error as cause.
 */
package tech.fenmeria.network.utils;

import android.util.Log;

import rx.Subscriber;

public class DefaultSubscriber<T> extends Subscriber<T> {
    public String description;
    public DefaultSubscriber(String description) {
        this.description = description;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("IKNetwork", Log.getStackTraceString(new InkeSubscriberException(this.description, e)));
    }

    @Override
    public void onNext(T t) {
    }

    public static class InkeSubscriberException extends RuntimeException {
        public InkeSubscriberException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
