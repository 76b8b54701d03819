package com.teltario.fjsh.view

import com.teltario.fjsh.bean.GiftBean

/**
 * What SendGiftDialog asks of its panel: the action title, whether the count can be picked,
 * whether the count text shows, the count to send and the gift's label.
 */
interface GiftPanelCallback {
    val title: String

    fun isSelected(): Boolean

    fun resolveCount(num: Int): Int

    fun isAvailable(): Boolean

    fun describeGift(bean: GiftBean): CharSequence
}
