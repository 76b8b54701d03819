/*
 * Lays a locally set value over one name of a shared multi-parameter query. Once setParam has been
 * called, reads return the local value; before that they go to the shared query. The constructor
 * subscribes to the shared query's changes for this name only when the shared query declares that
 * name. It forwards those changes to this proxy's observers while no local value is set. When the
 * name is not declared, the proxy stays detached and query() returns null until setParam is
 * called.
 */
package tech.fenmeria.atom.query;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import querycallback.ParamCallback;
import queryobserver.AtomQueryObserver;

import java.util.Arrays;
import java.util.HashSet;

public class SettableParamQueryProxy extends SettableParamQuery {

    private final PrivacySafeAtomParamQuery mQuery;
    private final PrivacySafeAtomParamsQuery mQueries;
    /**
     * True from the first setParam until clearProxyParam; it decides whether reads and forwarded
     * notifications use the local value or the shared one.
     */
    private boolean hasProxyValue = false;
    private AtomQueryObserver mQueriesObserver;

    public SettableParamQueryProxy(boolean isPrivacySensitive, String paramName, PrivacySafeAtomParamsQuery queries) {
        super(isPrivacySensitive, paramName);
        String[] paramNames = queries.getParamNames();
        // Example: with names {"a","b"} and paramName "b", the proxy subscribes to "b"; an empty
        // names array, or one without "b", leaves it detached.
        if (paramNames.length > 0 && new HashSet<>(Arrays.asList(paramNames)).contains(paramName)) {
            mQuery = null;
            mQueries = queries;
            // Shared changes are forwarded only while no local value is set.
            mQueriesObserver = value -> {
                if (!hasProxyValue) {
                    notifyAllObservers(value);
                }
            };
            mQueries.registerObserver(getParamName(), mQueriesObserver);
        } else {
            mQuery = null;
            mQueries = null;
            return;
        }
    }

    public void clearProxyParam() {
        // Clearing to null notifies this proxy's observers with null if a local value was set;
        // reads then go back to the shared value.
        super.setParam(null);
        hasProxyValue = false;
    }

    @Override
    public void initAfterPrivacyAuth() {
        super.initAfterPrivacyAuth();
        if (mQuery != null && !mQuery.isInitializedAfterPrivacyAuth()) {
            mQuery.initAfterPrivacyAuth();
        }
        // Each delegate init is skipped when the delegate already reports it as done, so several
        // proxies over one shared query trigger it only once.
        if (mQueries != null && !mQueries.isInitializedAfterPrivacyAuth()) {
            mQueries.initAfterPrivacyAuth();
        }
    }

    @Override
    public void initBeforePrivacyAuth() {
        super.initBeforePrivacyAuth();
        if (mQuery != null && !mQuery.isInitializedBeforePrivacyAuth()) {
            mQuery.initBeforePrivacyAuth();
        }
        if (mQueries != null && !mQueries.isInitializedBeforePrivacyAuth()) {
            mQueries.initBeforePrivacyAuth();
        }
    }

    @Override
    public String query() {
        if (hasProxyValue) return super.query();
        if (mQueries != null) {
            return mQueries.query(getParamName());
        }
        if (mQuery != null) {
            return mQuery.query();
        }
        return null;
    }

    @Override
    public void release() {
        if (mQuery != null) {
            mQuery.release();
        }
        // The params query is shared: only this proxy's observer is taken off it.
        if (mQueries != null) {
            mQueries.unregisterObserver(getParamName(), mQueriesObserver);
        }
    }

    @Override
    public void setParam(@Nullable String value) {
        super.setParam(value);
        hasProxyValue = true;
    }

    @Override
    public void query(boolean waitForParamValue, ParamCallback callback) {
        // Reads through the overridden query(), so the waiting logic applies to whichever value is
        // in effect, local or shared.
        String paramValue = query();
        if (!waitForParamValue) {
            callback.onResult(paramValue);
            return;
        }
        if (!TextUtils.isEmpty(paramValue)) {
            callback.onResult(paramValue);
            return;
        }
        synchronized (getParamLock()) {
            paramValue = query();
            if (!TextUtils.isEmpty(paramValue)) {
                callback.onResult(paramValue);
                return;
            }
            // The one-shot observer sits on this proxy, so it fires for a non-empty local value or
            // for a shared change forwarded while no local value is set.
            AtomQueryObserver bbObserver = new AtomQueryObserver() {
                @Override
                public void onValueChanged(@Nullable String value) {
                    if (!TextUtils.isEmpty(value)) {
                        unregisterObserver(this);
                        callback.onResult(value);
                    }
                }
            };
            registerObserver(bbObserver);
        }
    }
}
