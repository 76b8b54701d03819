/*
 * Gson shape for a live-preview update: the inherited action and a data object with a preview id,
 * a people count, an error code and message, and a cancel flag.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class InkeJavaScriptUpdateLivePreModel extends InkeJavaScriptBaseModel {
    @SerializedName("data")
    public LivepreData data;

    public class LivepreData implements ProguardKeep {
        @SerializedName("preview_id")
        public int preview_id;
        @SerializedName("people")
        public int people;
        @SerializedName("dm_error")
        public int dm_error;
        @SerializedName("error_msg")
        public String error_msg;
        @SerializedName("is_cancel")
        public int is_cancel;

        /**
         * A second data key inside the outer data object, kept as an unparsed string.
         */
        @SerializedName("data")
        public String data;
    }
}
