/*
 * Stand-in for JiGuang JVerification (cn.jiguang.sdk:jverification), which no registry serves:
 * the answer to JVerificationInterface.loginAuth.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
