/*
 * Turns a bridge message into a bridge object by reading its action field and matching it against
 * fixed action names. Each match returns a new bridge given the whole JSON and the callback;
 * unknown actions, missing action fields and unparsable JSON all yield null, which InKeJavaScript
 * filters out.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class InkeJavaScriptBridgeFactory {
    /**
     * 获取json中的action字段
     */
    public static String parseAction(String json) {

        // Stays empty when parsing fails; optString also yields an empty string when the key is
        // absent, so both cases fall through to null in resolveBridge.
        String action = "";
        try {
            JSONObject obj = new JSONObject(json);
            action = obj.optString("action");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return action;
    }

    /**
     * Instance entry point used by InKeJavaScript; it only delegates to resolveBridge, which is
     * final, so a subclass can wrap creation here but cannot change the matching.
     */
    public InkeJavaScriptBridge create(String json, JsBridgeListener callback) {

        return resolveBridge(json, callback);
    }

    public final InkeJavaScriptBridge resolveBridge(String json, JsBridgeListener callback) {
        String action = parseAction(json);

        // The first six names are matched with equals and the rest with equalsIgnoreCase:
        // {"action":"SETTITLE"} reaches InkeJSSetTitleBridge, while "SHAREURL" matches nothing and
        // returns null.
        if ("setTitleRightButton".equals(action)) {
            return new InkeJsSetRightBtnBridge(json, callback);
        } else if ("shareUrl".equals(action)) {
            return new InkeJsShareBridge(json, callback);
        } else if ("updatePreData".equals(action)) {
            return new InkeJsUpdateLivePreBridge(json, callback);
        } else if ("JSClosePage".equals(action)) {
            return new InkeJsClosePageBridge(json, callback);
        } else if ("jsPay".equals(action)) {
            return new InkeJsPayBridge(json, callback);
        } else if ("followAnchor".equals(action)) {
            return new InkeJsFollowAnchor(json, callback);
        } else if ("shareRedPocketImage".equalsIgnoreCase(action)) {
            return new InkeJsShareRedPocketImageBridge(json, callback);
        } else if ("webNeedLogin".equalsIgnoreCase(action)) {
            return new InkeJSLoginBridge(json, callback);
        } else if ("bindPhone".equalsIgnoreCase(action)) {
            return new InkeJSBindPhoneBridge(json, callback);
        } else if ("isAlipayInstalled".equalsIgnoreCase(action)) {
            return new InkeJSAlipayBridge(json, callback);
        } else if ("performIdcertificationInfo".equalsIgnoreCase(action)) {
            return new InkeJSAuthCertificationBridge(json, callback);
        } else if ("zmcertification".equalsIgnoreCase(action)) {
            return new InkeJSZMCertificationBridge(json, callback);
        } else if ("setTitle".equalsIgnoreCase(action)) {
            return new InkeJSSetTitleBridge(json, callback);
        } else if ("openlink".equalsIgnoreCase(action)) {
            return new InkeJsOpenlinkBridge(json, callback);
        } else if ("wxcertification".equalsIgnoreCase(action)) {
            return new InkeJsWXCertificationBridge(json, callback);
        }

        return null;
    }
}
