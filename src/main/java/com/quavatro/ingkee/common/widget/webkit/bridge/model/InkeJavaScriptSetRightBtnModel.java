/*
 * Gson shape for setting the page's right-hand button: the inherited action and a data object with
 * an image type number and the button text.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJavaScriptSetRightBtnModel extends InkeJavaScriptBaseModel {

    @SerializedName("data")
    public RightBtnData data;

    public class RightBtnData implements ProguardKeep {
        @SerializedName("buttonImageType")
        public int buttonImageType;
        @SerializedName("buttonText")
        public String buttonText;
    }
}
