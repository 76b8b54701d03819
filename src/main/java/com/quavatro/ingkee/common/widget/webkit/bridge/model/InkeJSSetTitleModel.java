/*
 * Gson shape for a set-title request: the inherited action and a data object holding the title
 * text.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJSSetTitleModel extends InkeJavaScriptBaseModel {
    @SerializedName("data")
    public InkeJSSetTitleData data;

    /**
     * A non-static inner class, so each instance belongs to an enclosing model.
     */
    public class InkeJSSetTitleData implements ProguardKeep {
        @SerializedName("title")
        public String title;
    }
}
