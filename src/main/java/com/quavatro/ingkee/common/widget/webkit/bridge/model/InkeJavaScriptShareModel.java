/*
 * Gson shape for a share request whose data describes one share item and may nest further items
 * under infos. It does not extend the bridge base model, so no action field is parsed.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

public class InkeJavaScriptShareModel implements ProguardKeep {
    @SerializedName("data")
    public ShareData data;

    /**
     * 分享数据实体
     */
    public static class ShareData implements ProguardKeep {

        /**
         * These are static, so Gson skips them when parsing; they are share type names, not JSON
         * fields.
         */
        public static String SHARE_TYPE_MOMENTS = "moments";
        public static String SHARE_TYPE_WECHAT = "wechat";

        @SerializedName("title")
        public String title;

        /**
         * 副标题
         */
        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("msg")
        public String msg;

        @SerializedName("url")
        public String url;

        @SerializedName("image")
        public String image;

        @SerializedName("type")
        public String type;

        @SerializedName("platform")
        public ArrayList<String> platform;

        /**
         * Each entry is another ShareData with its own infos, so items can nest to any depth.
         */
        @SerializedName("infos")
        public List<ShareData> infos;
    }
}
