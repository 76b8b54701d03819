/*
 * Describes one kind of message row (a type code, the holder class to build and whether the row is
 * centred) and builds that holder by inflating one of four shared row layouts and creating the
 * class by reflection.
 */
package com.teltario.fjsh.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltario.fjsh.R

data class Config(
    val type: Int,
    val holder: Class<out IMMessageViewHolder>,
    val isCenter: Boolean = false
) {
    fun createViewHolder(parent: ViewGroup): IMMessageViewHolder {
        // A positive type picks an incoming layout, and zero or a negative value picks an outgoing
        // one; for example, type 3 with isCenter false gives item_sdk_incoming_common.
        val itemViewId = if (isCenter) {
            if (type > 0) R.layout.item_sdk_incoming_common_center else R.layout.item_sdk_outgoing_common_center
        } else {
            if (type > 0) R.layout.item_sdk_incoming_common else R.layout.item_sdk_outgoing_common
        }

        val itemView = LayoutInflater.from(parent.context).inflate(itemViewId, parent, false)
        // getConstructor finds only a public constructor taking a single View, and throws if the
        // holder class has none.
        val holder = holder.getConstructor(View::class.java)
            .apply { isAccessible = true }
            .newInstance(itemView)

        // Content is built once, when the holder is created, before any bindMessage call.
        holder.buildContent(holder.content.value)
        return holder
    }
}
