/*
 * Flags a gift as package or lucky and lists related gifts; relateGifts is nullable and defaults
 * to null.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ImPackageGift(
    @SerializedName("is_package")
    var isPackage: Boolean = false,
    @SerializedName("is_lucky")
    val isLucky: Boolean = false,
    @SerializedName("relate_gifts")
    val relateGifts: List<ImRelateGift>? = null
) : ProguardKeep
