/*
 * Discount activity state from JSON: a Boolean activity switch, an integer lucky-draw flag and an
 * optional coupon that defaults to null.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class DiscountInfo(
        @SerializedName("activity_is_on") val activityIsActive: Boolean = false,
        @SerializedName("lucky_draw_flag") val enableJoinActivity: Int = 0,
        @SerializedName("coupon") var coupon: CouponInfo? = null,
) : ProguardKeep
