/*
 * Lets values set locally override those of a worker multi-parameter query with the same names.
 * Reads prefer local entries: the map read returns the local map when it has any entry and
 * otherwise the worker's map. A single read returns a locally present name before asking the
 * worker. The constructor subscribes to the worker's global changes and passes them on to this
 * proxy's global and per-name observers. Init calls are forwarded to the worker only when it is
 * not already initialized, and release is always forwarded.
 */
package tech.fenmeria.atom.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import querycallback.ParamCallback;
import querycallback.ParamsCallback;
import queryobserver.AtomParamsObserver;
import queryobserver.AtomQueryObserver;

import java.util.HashMap;
import java.util.Map;

public class SettableParamsQueryProxy extends SettableParamsQuery {

  private final PrivacySafeAtomParamsQuery mWorker;

  public SettableParamsQueryProxy(PrivacySafeAtomParamsQuery worker) {
    super(worker.isPrivacySensitive(), worker.getParamNames());
    mWorker = worker;
    mWorker.registerObserver(
        (values, changedValues) -> {
          // Local values overlay the worker's values in allValues because putAll runs last; for
          // example, worker {a=1,b=2} and local {b=9} give {a=1,b=9}.
          Map<String, String> oldValues = queryProxy();
          HashMap<String, String> modifiedValuesOnly = new HashMap<>(changedValues);
          HashMap<String, String> allValues = new HashMap<>(values);
          allValues.putAll(oldValues);
          for (String oldKey : oldValues.keySet()) {
            String v = oldValues.get(oldKey);
            String v2 = modifiedValuesOnly.get(oldKey);
            // drop a changed key whose new value equals the proxy's own value
            if ((v == null && v2 == null) || (v != null && v.equals(v2))) {
              modifiedValuesOnly.remove(oldKey);
            }
          }
          // Only an empty change set from the worker stops notification; a change set emptied by
          // the filtering above is still passed on.
          if (changedValues.isEmpty()) {
            return;
          }
          notifyAllObservers(allValues, modifiedValuesOnly);
        });
  }

  private Map<String, String> queryProxy() {
    return super.query();
  }

  public void clearProxyParam() {
    // Emptying the local map makes both the map read and single reads fall back to the worker; no
    // observer is notified.
    mParams.clear();
  }

  @Override
  public void initAfterPrivacyAuth() {
    super.initAfterPrivacyAuth();
    if (!mWorker.isInitializedAfterPrivacyAuth()) {
      mWorker.initAfterPrivacyAuth();
    }
  }

  @Override
  public void initBeforePrivacyAuth() {
    super.initBeforePrivacyAuth();
    if (!mWorker.isInitializedBeforePrivacyAuth()) {
      mWorker.initBeforePrivacyAuth();
    }
  }

  @Override
  public Map<String, String> query() {
    Map<String, String> values = super.query();
    if (!values.isEmpty()) {
      return values;
    }
    values = mWorker.query();
    // A null map from the worker becomes an empty map, so callers can always test isEmpty.
    if (values == null) {
      values = new HashMap<>(1);
    }
    return values;
  }

  @Override
  public void release() {
    super.release();
    mWorker.release();
  }

  @Override
  public String query(String paramName) {
    // Presence decides, not a non-null value: a name stored locally with null returns null without
    // asking the worker.
    if (super.hasValue(paramName)) {
      return super.query(paramName);
    }
    return mWorker.query(paramName);
  }

  @Override
  public void query(boolean waitForParamValues, ParamsCallback callback) {
    // Uses the overridden query(), so the wait ends as soon as either the local map or the
    // worker's map has an entry.
    Map<String, String> mapCopy = query();

    if (!waitForParamValues) {
      callback.onResult(mapCopy);
      return;
    }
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
      AtomParamsObserver bbObserver =
          new AtomParamsObserver() {
            @Override
            public void onValuesChanged(
                @NonNull Map<String, String> values, @NonNull Map<String, String> changedPartial) {
              // Registered on this proxy, so it is reached both by local setParam changes and by
              // worker changes forwarded through the constructor's observer.
              if (!values.isEmpty()) {
                unregisterObserver(this);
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
      paramValue = query(paramName);
      hasValue = hasValue(paramName);
    }

    if (!waitForParamValue) {
      callback.onResult(paramValue);
      return;
    }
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
      AtomQueryObserver bbObserver =
          new AtomQueryObserver() {
            @Override
            public void onValueChanged(@Nullable String value) {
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
