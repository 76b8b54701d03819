/*
 * Extends the base response model with the account's phone binding state, which Gson reads from
 * the "bind" and "phone" keys.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiBindPhoneStatusBean<T> constructor(errorCode: Int, errorMsg: String?, data: T?) : BaseModel<T>(errorCode,errorMsg,data), ProguardKeep {
    @SerializedName("bind")
    var hasBind: Boolean = false
        /**
         * Only this class can change the flag.
         */
        private set
    @SerializedName("phone")
    val phone: String? = ""
}
