/*
 * Holds one named string value that callers set directly and read either synchronously or through
 * a callback that can wait until a non-empty value arrives. setParam compares and stores the value
 * under mParamLock, then notifies the registered observers outside that lock. The waiting query
 * registers a one-shot observer under the same lock, so a value set at the same moment is either
 * seen by its re-read or delivered to that observer. The two init flags only record that each init
 * method has been called.
 */
package tech.fenmeria.atom.query;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import querycallback.ParamCallback;
import queryobserver.AtomQueryObserver;

import java.util.concurrent.CopyOnWriteArraySet;

public class SettableParamQuery implements PrivacySafeAtomParamQuery {

    private final Object mParamLock = new Object();
    /**
     * A copy-on-write set, so notifyAllObservers can keep iterating while a one-shot observer
     * removes itself inside its callback.
     */
    private final CopyOnWriteArraySet<AtomQueryObserver> mObservers;
    private final boolean isPrivacySensitive;
    private final String mParamName;

    /**
     * Volatile so that the unlocked reads in query() and in the fast path of the waiting query see
     * the latest value stored by setParam.
     */
    private volatile String mParamValue;
    private boolean isInitializedBeforePrivacyAuth = false;
    private boolean isInitializedAfterPrivacyAuth = false;

    public SettableParamQuery(boolean isPrivacySensitive, String paramName) {
        this.isPrivacySensitive = isPrivacySensitive;
        this.mParamName = paramName;
        this.mObservers = new CopyOnWriteArraySet<>();
    }

    public final Object getParamLock() {
        return mParamLock;
    }

    @Override
    public String getParamName() {
        return mParamName;
    }

    @Override
    public boolean isPrivacySensitive() {
        return isPrivacySensitive;
    }

    @Override
    public void initBeforePrivacyAuth() {
        isInitializedBeforePrivacyAuth = true;
    }

    @Override
    public boolean isInitializedBeforePrivacyAuth() {
        return isInitializedBeforePrivacyAuth;
    }

    @Override
    public void initAfterPrivacyAuth() {
        isInitializedAfterPrivacyAuth = true;
    }

    @Override
    public boolean isInitializedAfterPrivacyAuth() {
        return isInitializedAfterPrivacyAuth;
    }

    public void notifyAllObservers(@Nullable String paramValue) {
        for (AtomQueryObserver observer : mObservers) {
            if (observer == null) {
                continue;
            }
            observer.onValueChanged(paramValue);
        }
    }

    /**
     * Null-aware equality: two nulls match, and null never equals a non-null value.
     */
    public final boolean primitiveFieldEquals(@Nullable Object obj1, @Nullable Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    @Override
    public String query() {
        return mParamValue;
    }

    @Override
    public void registerObserver(AtomQueryObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void release() {
        mObservers.clear();
    }

    public void setParam(@Nullable String value) {
        boolean changed = false;
        synchronized (getParamLock()) {
            if (!primitiveFieldEquals(value, mParamValue)) {
                mParamValue = value;
                changed = true;
            }
        }
        // Observers are notified outside the lock, so their code cannot hold up other setters; an
        // equal value, including null to null, notifies nobody.
        if (changed) {
            notifyAllObservers(value);
        }
    }

    @Override
    public void unregisterObserver(AtomQueryObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void query(boolean waitForParamValue, ParamCallback callback) {
        String paramValue = mParamValue;
        if (!waitForParamValue) {
            callback.onResult(paramValue);
            return;
        }
        // An empty string counts as no value, so a waiting caller keeps waiting for a non-empty
        // one.
        if (!TextUtils.isEmpty(paramValue)) {
            callback.onResult(paramValue);
            return;
        }
        // The re-check under the lock closes the gap with setParam: either a value stored after
        // the first read is found here, or the observer is registered before that store's
        // notification runs.
        synchronized (getParamLock()) {
            paramValue = mParamValue;
            if (!TextUtils.isEmpty(paramValue)) {
                callback.onResult(paramValue);
                return;
            }
            AtomQueryObserver bbObserver = new AtomQueryObserver() {
                @Override
                public void onValueChanged(@Nullable String value) {
                    // Because remove() returns true only once, the callback fires at most once
                    // even if two notifications race.
                    if (!TextUtils.isEmpty(value) && mObservers.remove(this)) {
                        callback.onResult(value);
                    }
                }
            };
            registerObserver(bbObserver);
        }
    }
}
