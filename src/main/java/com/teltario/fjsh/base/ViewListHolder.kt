/*
 * Wraps a ViewGroup as a RecyclerView holder; refreshViews empties it and re-adds the same fixed
 * views in list order.
 */
package com.teltario.fjsh.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 持有一组固定的 View，刷新时按顺序重新放入容器。
 */
class ViewListHolder(val view: ViewGroup, private val viewList: List<View>) : RecyclerView.ViewHolder(view) {

    fun refreshViews() {
        view.removeAllViews()
        viewList.forEach {
            view.addView(it)
        }
    }
}
