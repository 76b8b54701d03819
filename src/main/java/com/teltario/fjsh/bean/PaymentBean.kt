/*
 * Describes one recharge tier extending ChargeItemInfo. Its JSON keys differ from the property
 * names: num maps to gold, sys_num to sysGold and pay_money to value. It also carries the activity
 * window and its check fields.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

class PaymentBean(
        val id: Int,
        @SerializedName("num") val gold: Int,
        @SerializedName("sys_num") val sysGold: Int,
        @SerializedName("desc") val desc: String?,
        @SerializedName("pay_money") val value: Int,
        @SerializedName("is_default") val isDefault: Boolean = false,
        @SerializedName("act_start_time")
        val actStartTime: Long,
        @SerializedName("act_end_time")
        val actEndTime: Long,
        @SerializedName("act_check")
        val actCheck: Int,
        @SerializedName("act_desc")
        val actDesc: String
) : ChargeItemInfo() {
}
