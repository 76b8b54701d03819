/*
 * Gson shape for a red-packet share image request: data carries a QR code address, a subtitle and
 * a custom title.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJavaScriptShareRedPocketImageModel implements ProguardKeep {
    @SerializedName("data")
    public ShareRedPocketImageData data;

    /**
     * 红包分享数据实体
     */
    public static class ShareRedPocketImageData implements ProguardKeep {
        @SerializedName("qr_code_url")
        public String qr_code_url;

        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("custom_title")
        public String custom_title;

        /**
         * Has no SerializedName, so Gson matches the key from; it starts as an empty string rather
         * than null when the key is absent.
         */
        public String from = "";
    }
}
