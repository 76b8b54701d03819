/*
 * Describes one gift as a Gson-mapped data object, where each constructor property binds to a JSON
 * key through @SerializedName and Kotlin defaults apply when a bean is built in code. safeCopy
 * duplicates a bean and also carries over the body-only typeForExtraShow, which the generated copy
 * would drop.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBean(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("gold")
    val gold: Int = 0,
    @SerializedName("virtual_gold")
    val virtualGold: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("gift_icon_id")
    val giftBadgeId: List<Int> = listOf(0),
    @SerializedName("max_num")
    val maxNum: Int? = null,
    @SerializedName("is_interactive")
    val isInteract: Boolean = false,
    @SerializedName("can_ask_for")
    val canRequire: Boolean = false,
    @SerializedName("ask_for_intimacy_limit")
    val askForLimit: Int = 0,
    @SerializedName("intimacy_value")
    val intimacyValue: Float = 0f,
    @SerializedName("contribute_value")
    val contributeValue: Float = 0f,
    @SerializedName("num")
    var num: Int = 0,
    @SerializedName("seq")
    var seq: Int = 0,
    @SerializedName("combo_code")
    var comboCode: Long = 0L,
    @SerializedName("res_id")
    var giftResId: Int = 0,
    @SerializedName("mediaPath")
    var mediaPath: String? = null,
    @SerializedName("buz_id")
    var buzId: Int = 0,
    @SerializedName("live_id")
    var liveId: String? = null,
    @SerializedName("is_tease_gift")
    var isTeaseGift: Boolean = false,
    @SerializedName("expire_time")
    var expireTime: Long = 0,
    @SerializedName("is_free_gift")
    var isFreeGift: Boolean = false,
    @SerializedName("close_return_gift_tip")
    var closeReturnGiftTip: Boolean = false,
    @SerializedName("scene_interaction_id")
    var interGiftId: Int = 0,
    @SerializedName("is_local_play")
    var isLocalPlay: Boolean = false,

) : ProguardKeep {
    companion object AssetFactory {
        /**
         * Only id, mediaPath and num are set (-200, the given asset, 1), and every other property
         * keeps its declared default.
         */
        fun ofAsset(asset: String) = GiftBean(id = -200, mediaPath = asset, num = 1)
    }

    // Declared in the body, so it is left out of equals, hashCode, toString and copy, and being
    // transient it is skipped by Gson.
    @Transient
    var typeForExtraShow: Int? = null

    fun safeCopy(): GiftBean {
        // Properties missing from this list, such as virtualGold or expireTime, still keep this
        // instance's values because copy defaults each parameter to them, and the elvis puts
        // listOf(0) in place if giftBadgeId is null.
        return copy(
            id = id,
            image = image,
            name = name,
            gold = gold,
            maxNum = maxNum,
            isInteract = isInteract,
            type = type,
            giftBadgeId = giftBadgeId ?: listOf(0),
            isTeaseGift = isTeaseGift,
            liveId = liveId,
            intimacyValue = intimacyValue,
            contributeValue = contributeValue,
            num = num,
            seq = seq,
            comboCode = comboCode,
            giftResId = giftResId,
            mediaPath = mediaPath,
            buzId = buzId
        ).apply {
            // Needed because copy only moves constructor properties, so without this the copy's
            // typeForExtraShow would go back to null.
            this.typeForExtraShow = this@GiftBean.typeForExtraShow
        }
    }
}
