/*
 * Success flag with an optional failure message read from fail_msg.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class BaseFailMsgBean(val success: Int, @SerializedName("fail_msg") val failMsg: String?) : ProguardKeep
