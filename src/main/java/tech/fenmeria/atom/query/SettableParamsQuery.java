/*
 * Keeps a fixed set of named string values in a map guarded by mParamsLock and tells two kinds of
 * observers about changes. Global observers get the whole map plus the changed entries, while
 * per-name observers get just the new value for their name. setParam and setParams update the map
 * and take snapshots inside the lock, then notify outside it. Reads return copies or single values
 * under the lock. The callback reads can wait until the map or a name has a value, using a
 * one-shot observer registered under that same lock.
 */
package tech.fenmeria.atom.query;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import querycallback.ParamCallback;
import querycallback.ParamsCallback;
import queryobserver.AtomParamsObserver;
import queryobserver.AtomQueryObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class SettableParamsQuery implements PrivacySafeAtomParamsQuery {

    private final Object mParamsLock = new Object();
    /**
     * The names given at construction; only these keys can ever be stored, and each non-null name
     * gets its own observer set.
     */
    private final String[] mParamNames;
    private final ConcurrentHashMap<String, CopyOnWriteArraySet<AtomQueryObserver>> mKeyObservers;
    private final CopyOnWriteArraySet<AtomParamsObserver> mGlobalObservers;
    private final boolean isPrivacySensitive;

    /**
     * A key is absent until it is first given a non-null value; setParam can later store null
     * under it, and hasValue still reports true then.
     */
    protected final HashMap<String, String> mParams;

    private boolean isInitializedBeforePrivacyAuth = false;
    private boolean isInitializedAfterPrivacyAuth = false;

    public SettableParamsQuery(boolean isPrivacySensitive, Map<String, String> initialParams) {
        // The names are taken from the map's keys; entries whose value is null are skipped by
        // setParams and stay unset.
        this(isPrivacySensitive, initialParams.keySet().toArray(new String[]{}));
        setParams(initialParams);
    }

    public SettableParamsQuery(boolean isPrivacySensitive, String[] paramNames) {
        // An empty name list is rejected, so the map-based constructor also throws for an empty
        // map.
        if (paramNames.length <= 0) {
            throw new IllegalArgumentException("The length of params is <= 0");
        }
        this.isPrivacySensitive = isPrivacySensitive;
        this.mParamNames = paramNames;
        this.mParams = new HashMap<>();
        mGlobalObservers = new CopyOnWriteArraySet<>();
        mKeyObservers = new ConcurrentHashMap<>();
        for (String name : paramNames) {
            // A null name gets no observer set, so registering an observer for it is silently
            // ignored.
            if (name == null)
                continue;
            mKeyObservers.put(name, new CopyOnWriteArraySet<>());
        }
    }

    private boolean equals(@Nullable Object o1, @Nullable Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override
    public String[] getParamNames() {
        // Returns a copy, so callers cannot change which names this query accepts.
        String[] copy = new String[mParamNames.length];
        System.arraycopy(mParamNames, 0, copy, 0, mParamNames.length);
        return copy;
    }

    public final Object getParamsLock() {
        return mParamsLock;
    }

    public boolean hasValue(@Nullable String paramName) {
        synchronized (getParamsLock()) {
            return mParams.containsKey(paramName);
        }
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

    @Override
    public boolean isPrivacySensitive() {
        return isPrivacySensitive;
    }

    /**
     * Both maps are wrapped read-only, so one observer cannot change what later observers see.
     */
    public void notifyAllObservers(@NonNull Map<String, String> params, @NonNull Map<String, String> changedParamsOnly) {
        Map<String, String> paramsReadonlyCopy = Collections.unmodifiableMap(params);
        Map<String, String> changedParamsReadonlyCopy = Collections.unmodifiableMap(changedParamsOnly);

        // global observers get all values and the changed ones
        for (AtomParamsObserver observer : mGlobalObservers) {
            if (observer == null) {
                continue;
            }
            observer.onValuesChanged(paramsReadonlyCopy, changedParamsReadonlyCopy);
        }

        // key observers get only the new value of their changed key
        for (String paramKey : changedParamsReadonlyCopy.keySet()) {
            if (paramKey == null) {
                continue;
            }
            // A changed key with no observer set, for example after release, is skipped.
            CopyOnWriteArraySet<AtomQueryObserver> observers = mKeyObservers.get(paramKey);
            if (observers == null) {
                continue;
            }
            String value = changedParamsReadonlyCopy.get(paramKey);
            for (AtomQueryObserver observer : observers) {
                if (observer == null) {
                    continue;
                }
                observer.onValueChanged(value);
            }
        }
    }

    @Override
    public Map<String, String> query() {
        synchronized (getParamsLock()) {
            return new HashMap<>(mParams);    //must copy, because update use "put" in the "mParams"
        }
    }

    @Override
    public void registerObserver(AtomParamsObserver observer) {
        mGlobalObservers.add(observer);
    }

    @Override
    public void release() {
        // Clearing the per-name map also drops the sets themselves, so registering an observer by
        // name does nothing afterwards.
        mGlobalObservers.clear();
        mKeyObservers.clear();
    }

    public void setParam(@NonNull String paramName, @Nullable String value) {
        boolean changed = false;
        HashMap<String, String> params =null;
        HashMap<String, String> changedParams = null;
        synchronized (getParamsLock()) {
            // Scanning only the declared names limits writes to known keys; an unknown or empty
            // name leaves the map unchanged and notifies nobody.
            for (String name : mParamNames) {
                if (TextUtils.isEmpty(name))
                    continue;
                if (!name.equals(paramName)) {
                    continue;
                }
                // Example: setting "a" to "1" when it already holds "1" is skipped, and setting it
                // to null when it was never set is skipped too.
                if (equals(value, mParams.get(paramName))) {
                    continue;
                }
                mParams.put(paramName, value);
                changed = true;
                // The snapshot is taken inside the lock, so observers see the map as it was right
                // after this write, even if another write comes before the notification.
                params = new HashMap<>(mParams);
                changedParams = new HashMap<>(1); //change one
                changedParams.put(name, value);
                break;
            }
        }
        if (changed) {
            notifyAllObservers(params, changedParams);
        }
    }

    public void setParams(@NonNull Map<String, String> nVs) {
        if (nVs.size() <= 0) {
            return;
        }
        boolean changed = false;
        HashMap<String, String> params =null;
        HashMap<String, String> changedParams = null;
        synchronized (getParamsLock()) {
            for (String name : mParamNames) {
                if (TextUtils.isEmpty(name))
                    continue;
                // Only declared names are read from the input, so extra keys and null values are
                // ignored.
                String value = nVs.get(name);

                if (value == null) {
                    continue;
                }
                if (equals(value, mParams.get(name))) {
                    continue;
                }
                mParams.put(name, value);
                changed = true;
                // Example: with names {a,b,c}, stored {a=1} and input {a=1,b=2,x=9}, only b
                // changes; observers get the full map {a=1,b=2} and the changed map {b=2}.
                if (changedParams == null) {
                    changedParams = new HashMap<>(nVs.size());
                }
                changedParams.put(name, value);
            }
            if (changed) {
                params = new HashMap<>(mParams);
            }
        }
        if (changed) {
            notifyAllObservers(params, changedParams);
        }
    }

    @Override
    public void unregisterObserver(AtomParamsObserver observer) {
        mGlobalObservers.remove(observer);
    }

    @Override
    public void registerObserver(String paramName, AtomQueryObserver observer) {
        CopyOnWriteArraySet<AtomQueryObserver> observers = mKeyObservers.get(paramName);
        if (observers != null) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterObserver(String paramName, AtomQueryObserver observer) {
        CopyOnWriteArraySet<AtomQueryObserver> observers = mKeyObservers.get(paramName);
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public String query(String paramName) {
        synchronized (getParamsLock()) {
            return mParams.get(paramName);
        }
    }

    @Override
    public void query(boolean waitForParamValues, ParamsCallback callback) {
        Map<String, String> mapCopy = query();

        if (!waitForParamValues) {
            callback.onResult(mapCopy);
            return;
        }
        // Any stored entry ends the wait; the entries need not cover every name.
        if (!mapCopy.isEmpty()) {
            callback.onResult(mapCopy);
            return;
        }

        synchronized (getParamsLock()) {
            mapCopy = query();
            if (!mapCopy.isEmpty()) {
                callback.onResult(mapCopy);
                return;
            }
            AtomParamsObserver bbObserver = new AtomParamsObserver() {
                @Override
                public void onValuesChanged(@NonNull Map<String, String> values, @NonNull Map<String, String> changedValuesPartial) {
                    // Because remove() returns true only once, only one notification delivers the
                    // callback.
                    if (!values.isEmpty() && mGlobalObservers.remove(this)) {
                        callback.onResult(values);
                    }
                }
            };
            registerObserver(bbObserver);
        }
    }

    @Override
    public void query(boolean waitForParamValue, String paramName, ParamCallback callback) {
        String paramValue;
        boolean hasValue;
        synchronized (getParamsLock()) {
            // The value and its presence are read in one lock hold so they agree; a key stored
            // with null counts as present.
            paramValue = query(paramName);
            hasValue = hasValue(paramName);
        }

        if (!waitForParamValue) {
            callback.onResult(paramValue);
            return;
        }
        // Unlike the single-parameter query, presence decides here, so an empty string ends the
        // wait.
        if (hasValue) {
            callback.onResult(paramValue);
            return;
        }
        synchronized (getParamsLock()) {
            paramValue = query(paramName);
            if (hasValue(paramName)) {
                callback.onResult(paramValue);
                return;
            }
            AtomQueryObserver bbObserver = new AtomQueryObserver() {
                @Override
                public void onValueChanged(@Nullable String value) {
                    // A null value does not end the wait, and the observer stays registered.
                    if (value != null) {
                        unregisterObserver(paramName, this);
                        callback.onResult(value);
                    }
                }
            };
            registerObserver(paramName, bbObserver);
        }
    }

}
