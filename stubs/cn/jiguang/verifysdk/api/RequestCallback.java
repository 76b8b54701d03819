/*
 * Stand-in for JiGuang JVerification (cn.jiguang.sdk:jverification), which no registry serves:
 * the answer to JVerificationInterface.init.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
