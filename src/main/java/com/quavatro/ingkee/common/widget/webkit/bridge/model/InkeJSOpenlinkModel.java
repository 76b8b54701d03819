/*
 * Gson shape for an open-link request: the inherited action plus a data object with an address and
 * a browser flag.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJSOpenlinkModel extends InkeJavaScriptBaseModel {
    @SerializedName("data")
    public InkeJSOpenlinkData data;

    public static class InkeJSOpenlinkData implements ProguardKeep {
        @SerializedName("url")
        public String url;
        /**
         * Left false when the JSON omits the key.
         */
        @SerializedName("is_browser_open")
        public boolean is_browser_open = false;
    }
}
