package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * One reason offered when cancelling the account; the user's choice is sent back in the same item.
 */
class UnregisterEvaItem(
    val id: Int,
    @SerializedName("name") private val name: String?,
    @SerializedName("selected") private var select: Boolean = false
) : ProguardKeep {

    fun getName(): String = name ?: ""

    fun isSelect(): Boolean = select

    fun setSelect(select: Boolean) {
        this.select = select
    }
}
