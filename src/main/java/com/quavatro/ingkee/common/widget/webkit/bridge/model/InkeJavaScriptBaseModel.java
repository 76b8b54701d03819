/*
 * Root of the web-bridge request models, holding the action string that their JSON shares.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJavaScriptBaseModel implements ProguardKeep {
    @SerializedName("action")
    public String action;
}
