/*
 * Gson shape for a WeChat certification result: the inherited action and a data object with a
 * numeric code.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJSWXCertificationModel extends InkeJavaScriptBaseModel {
    @SerializedName("data")
    public InkeJSWXCertificationData data;

    public static class InkeJSWXCertificationData implements ProguardKeep {
        /**
         * Reads as 0 when the key is absent.
         */
        @SerializedName("code")
        public int code;
    }
}
