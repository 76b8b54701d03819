/*
 * Declares the contract for one named parameter: lifecycle hooks before and after privacy
 * authorization, a synchronous read and a callback read, and registration of observers for value
 * changes.
 */
package tech.fenmeria.atom.query;

import querycallback.ParamCallback;
import queryobserver.AtomQueryObserver;

public interface PrivacySafeAtomParamQuery {

    void release();

    String getParamName();

    boolean isPrivacySensitive();

    void initBeforePrivacyAuth();

    boolean isInitializedBeforePrivacyAuth();

    void initAfterPrivacyAuth();

    boolean isInitializedAfterPrivacyAuth();

    String query();

    void query(boolean waitForParamValue, ParamCallback callback);

    void registerObserver(AtomQueryObserver observer);

    void unregisterObserver(AtomQueryObserver observer);
}
