/*
 * Declares the multi-parameter counterpart of the single-parameter contract. It has the same
 * privacy-authorization lifecycle, reads of the whole map or of one named value, both synchronous
 * and through callbacks, and observers that either watch all parameters together or watch a single
 * name.
 */
package tech.fenmeria.atom.query;

import querycallback.ParamCallback;
import querycallback.ParamsCallback;
import queryobserver.AtomParamsObserver;
import queryobserver.AtomQueryObserver;

import java.util.Map;

public interface PrivacySafeAtomParamsQuery {

    void release();

    boolean isPrivacySensitive();

    void initBeforePrivacyAuth();

    boolean isInitializedBeforePrivacyAuth();

    void initAfterPrivacyAuth();

    boolean isInitializedAfterPrivacyAuth();

    Map<String, String> query();

    String query(String paramName);

    void query(boolean waitForParamValues, ParamsCallback callback);

    void query(boolean waitForParamValue, String paramName, ParamCallback callback);

    String[] getParamNames();

    void registerObserver(AtomParamsObserver observer);

    void unregisterObserver(AtomParamsObserver observer);

    void registerObserver(String paramName, AtomQueryObserver observer);

    void unregisterObserver(String paramName, AtomQueryObserver observer);

}
