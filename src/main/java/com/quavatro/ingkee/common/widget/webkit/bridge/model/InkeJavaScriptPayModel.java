/*
 * Gson shape for a payment request from a web page. It builds on the network BaseModel rather than
 * the bridge base model, and its data holds a charge id and two extension strings.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import tech.fenmeria.network.model.BaseModel;

public class InkeJavaScriptPayModel extends BaseModel {
    @SerializedName("data")
    public PayData data;

    public class PayData implements ProguardKeep {
        /**
         * The JSON key charge_id lands in the field chargeid.
         */
        @SerializedName("charge_id")
        public int chargeid;
        @SerializedName("extend_data")
        public String extend_data;
        @SerializedName("extend_act")
        public String extend_act;
    }
}
