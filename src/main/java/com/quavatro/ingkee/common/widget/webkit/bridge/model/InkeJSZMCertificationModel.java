/*
 * Gson shape for a certification request: the inherited action and a data object that carries a
 * single link string.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJSZMCertificationModel extends InkeJavaScriptBaseModel {
    @SerializedName("data")
    public InkeJSZMCertificationData data;

    public class InkeJSZMCertificationData implements ProguardKeep {
        @SerializedName("link")
        public String link;
    }
}
