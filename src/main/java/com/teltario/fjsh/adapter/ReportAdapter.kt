package com.teltario.fjsh.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.ReportBean
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder

/**
 * onSelect gets the bean's type and desc when a row is tapped; with a null callback, taps only
 * move the highlight.
 */
class ReportAdapter(val onSelect: ((Pair<Int, String>) -> Unit)?) : BaseNewRecyclerAdapter<ReportBean>() {


    /**
     * -1 means no row has been tapped yet, so there is no earlier row to refresh.
     */
    var selectedPosition = -1

    init {
        setItemLayout(R.layout.bar_layout_get_gift_reportreason_item)
    }

    //切换选中项时刷新之前选中的条目
    private fun selectPosition(position: Int) {
        // Re-tapping the current row sends no refresh. Otherwise the old row gets the
        // "fresh_select" payload, which only clears its highlight.
        if (position != selectedPosition && selectedPosition != -1) {
            notifyItemChanged(selectedPosition, "fresh_select")
        }
        selectedPosition = position
    }

    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<ReportBean> {
        return ReportViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder<ReportBean>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        for (payload in payloads) {
            if (payload is String) {
                when (payload) {
                    "fresh_select"//更新选中的状态
                    -> (holder as ReportViewHolder).setSelectedState(false)
                }
            }
        }
    }


    inner class ReportViewHolder(view: View) : ItemViewHolder<ReportBean>(view) {
        val descText = itemView.findViewById<TextView>(R.id.desc_text)
        val background = itemView.findViewById<LinearLayout>(R.id.gift_report_background_layout)

        override fun bind(position: Int, bean: ReportBean?) {
            super.bind(position, bean)
            descText.text = bean?.desc
            // Every bind clears the highlight; only a tap sets it again.
            setSelectedState(false)
            background.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) {
                    return@setOnClickListener
                }
                // The callback runs before the highlight and selectedPosition change. A null bean
                // still moves the highlight.
                if (bean != null) {
                    onSelect?.invoke(Pair(bean.type, bean.desc))
                }
                setSelectedState(true)
                // position is the value captured at bind time, not looked up at tap time.
                selectPosition(position)
            }
        }

        fun setSelectedState(selected: Boolean) {
            background.isSelected = selected
            descText.isSelected = selected

        }
    }

    companion object
}
