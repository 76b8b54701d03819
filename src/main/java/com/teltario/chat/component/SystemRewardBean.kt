/*
 * Gson model for a red packet reward. Every field, including value, is a string that defaults to
 * empty.
 */
package com.teltario.chat.component

import com.google.gson.annotations.SerializedName

data class SystemRewardBean(
    @SerializedName("redpack_id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("currency_type")
    val currencyType: String = ""
)
