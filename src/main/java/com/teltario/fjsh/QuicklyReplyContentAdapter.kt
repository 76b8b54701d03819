/*
 * Binds ReplyMessageBean items to the quick-reply layout and gives each ReplyViewHolder the shared
 * replyMap and the enabled flag.
 */
package com.teltario.fjsh

import android.util.SparseArray
import android.view.View
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder

/**
 * desc: 快捷回复逻辑适配类
 */
class QuicklyReplyContentAdapter : BaseNewRecyclerAdapter<ReplyMessageBean>() {

    val replyMap = SparseArray<ReplyMessageBean>()

    var isQuickReplyEnabled: Boolean = false
        set(value) {
            // Any change of the flag clears the stored entries and rebinds every row.
            field = value
            replyMap.clear()
            notifyDataSetChanged()
        }

    override fun reset() {
        super.reset()
        replyMap.clear()
    }

    init {
        setItemLayout(R.layout.item_quickly_reply_content)
    }

    override fun createItemViewHolder(
        view: View,
        viewType: Int
    ): ItemViewHolder<ReplyMessageBean> {
        // Passes a property reference, so holders read the flag's current value rather than its
        // value when they were created.
        return ReplyViewHolder(view, replyMap, ::isQuickReplyEnabled)
    }
}
