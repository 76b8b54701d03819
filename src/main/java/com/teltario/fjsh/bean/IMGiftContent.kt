/*
 * Holds the gift payload of an IM message, which Gson fills from snake_case JSON keys; absent
 * fields default to -1, empty or null. The quantity comes from the sub_res bundle, and the ask-for
 * expiry is stored in seconds. Conversion to a GiftBean first tries the cached gift found by
 * gift_id and overlays message values on it. Only when no cached gift exists does it build a bean
 * from the message fields, choosing gold and intimacy by the current user's gender.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMGiftContent(
    @SerializedName("gift_id")
    var giftId: Int = -1,
    @SerializedName("gift_name")
    var giftName: String = "",
    @SerializedName("sub_res")
    val subRes: ImGiftSubRes = ImGiftSubRes(1),
    @SerializedName("res_id")
    var resId: Int = -1,
    @SerializedName("gold")
    val gold: Int = -1,
    @SerializedName("male_gold")
    val maleGold: Int = -1,
    @SerializedName("virtual_gold")
    val virtualGold: Int = -1,

    @SerializedName("seq")
    var seq: Int = -1,
    @SerializedName("gift_type")
    var type: Int = -1,
    @SerializedName("combo_code")
    var comboCode: String = "",
    @SerializedName("original_gift_id")
    val originalGiftId: Int = -1,
    @SerializedName("original_gift_name")
    val originalGiftName: String = "",
    @SerializedName("luck_gift")
    val luckGift: ImPackageGift? = null,

    @SerializedName("receiveUser")
    val receiveUser: User? = null,
    @SerializedName("sendUser")
    val sendUser: User? = null,
    @SerializedName("package_gift")
    var packageGift: ImPackageGift? = null,
    @SerializedName("wall_free_gift")
    val freeGift: ImWallFreeGift? = null,
    @SerializedName("is_interactive")
    val isInteract: Boolean = false,
    @SerializedName("interactive_text")
    val interactText: String? = null,
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("intimacy_value")
    val intimacyValue: Float = -1f,
    @SerializedName("male_intimacy_value")
    val maleIntimacyValue: Float = -1f,
    @SerializedName("female_intimacy_value")
    val femaleIntimacyValue: Float = -1f,
    @SerializedName("ask_for_status")
    val canRequire: Int = 0,
    @SerializedName("ask_for_expire")
    val expire: Long = 0L,
    @SerializedName("close_return_gift_tip")
    val closeReturnGift: Boolean = false,
    @SerializedName("busi_type")
    val busiType: Int = -1,
    @SerializedName("discount_url")
    val discountUrl: String? = null,
) : ProguardKeep {
    var tid: Int = 0
    var interGiftId: Int = 0

    // The gift count is read from subRes.bundle, which is built with ImGiftSubRes(1) when sub_res
    // is absent.
    val giftNum: Int get() = subRes.bundle

    fun isRequireGiftExpire(): Boolean {
        // expire is in seconds, so it is scaled to milliseconds before being compared with the
        // clock; with the default 0 the gift always counts as expired.
        return System.currentTimeMillis() > expire * 1000
    }

    // Returns null when GiftResourceManager has no bean for giftId; otherwise the count, resource
    // id and return-gift-tip flag are taken from this message.
    fun toCacheGiftBean(): GiftBean? {
        val bean = GiftResourceManager.findGiftBean(giftId)
        return bean?.safeCopy()?.apply {
            this.num = giftNum
            this.giftResId = resId
            this.closeReturnGiftTip = closeReturnGift
        }
    }

    // The fallback bean uses maleGold when it is positive, else gold; intimacy falls back to
    // intimacyValue when there is no current user or gender.
    fun toGiftBean(): GiftBean? {
        return toCacheGiftBean()
            ?: GiftBean(
                id = giftId,
                name = giftName,
                giftResId = resId,
                num = giftNum,
                gold = if (maleGold > 0) maleGold else gold,
                virtualGold = virtualGold,
                isFreeGift = freeGift?.isFreeGift ?: false,
                closeReturnGiftTip = closeReturnGift,
                intimacyValue = UserModelRepositoryGlue.getCurrent().getUser2()?.isMale?.let {
                    if (it) {
                        // A gender-specific value is used only when it is positive, so
                        // maleIntimacyValue 0 with intimacyValue 5 yields 5.
                        if (maleIntimacyValue > 0) maleIntimacyValue else intimacyValue
                    } else { // 女
                        if (femaleIntimacyValue > 0) femaleIntimacyValue else intimacyValue
                    }
                } ?: intimacyValue
            )
    }

}
