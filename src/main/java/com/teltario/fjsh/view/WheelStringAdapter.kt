package com.teltario.fjsh.view

import android.content.Context
import wheel.WheelAdapter

/**
 * A wheel of plain strings; setItems replaces them (null clears the wheel).
 */
class WheelStringAdapter(context: Context) : WheelAdapter(context, 0, 0) {
    private var items: List<String> = emptyList()

    fun setItems(items: List<String>?) {
        this.items = items ?: emptyList()
    }

    override fun getItemsCount(): Int = items.size

    override fun getItemText(index: Int): CharSequence? = items.getOrNull(index)
}
