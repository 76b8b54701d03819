/*
 * Base holder that remembers the bound item and its data index, and passes clicks on the whole
 * item view to the listener together with them. Nothing is reported until a non-null item is
 * bound. Subclasses extend bind and recycle.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * 当前 item 的数据
     */
    var item: T? = null
        private set
    /**
     * 当前 item 索引
     */
    var itemPosition: Int = 0
        private set

    /**
     * item 点击监听
     */
    var itemClickListener : BaseNewRecyclerAdapter.ItemClickListener<T>? = null

    init {
        itemView.setOnClickListener { v->
            item?.let { itemClickListener?.onItemClick(v, it, itemPosition) }
        }
    }

    /**
     * 绑定数据
     */
    open fun bind(position: Int, data: T?) {
        item = data
        itemPosition = position
    }

    open fun recycle() {}

}
