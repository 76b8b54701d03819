/*
 * Stand-in for JiGuang JVerification (cn.jiguang.sdk:jverification), which no registry serves:
 * the answer to JVerificationInterface.preLogin.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, String operator, String securityNum, JSONObject operatorReturn);
}
