/*
 * A vertical picker of preset gift counts, each row showing a number and its text label. refresh
 * stores the selected count and rebuilds the rows, keeping only counts up to a limit, in list
 * order. bindItem highlights the row whose count equals selectedNum and wires its click to
 * selectCallback. A click does not change selectedNum itself, so the highlight moves only when the
 * caller calls refresh again.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.R
import androidx.core.content.ContextCompat as ActivityStarter

class GiftSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Ordered from largest to smallest, and refresh keeps that order, so rows list the biggest
     * counts first.
     */
    val gifts = mutableListOf(
        GiftNumBean(3344, "生生世世"),
        GiftNumBean(1314, "一生一世"),
        GiftNumBean(520, "我爱你"),
        GiftNumBean(188, "要抱抱"),
        GiftNumBean(99, "长长久久"),
        GiftNumBean(30, "想你"),
        GiftNumBean(10, "十全十美"),
        GiftNumBean(1, "一心一意")
    )
    /**
     * 0 matches none of the preset counts, so no row is highlighted until refresh is given a
     * listed count.
     */
    var selectedNum = 0
    private var selectCallback: ((num: Int) -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.live_gift_num_select_bk)
    }

    fun setSelectCallback(callback: (num: Int) -> Unit) {
        selectCallback = callback
    }

    /**
     * The row is inflated without attaching so its XML layout params apply when addView adds it.
     * It is bound after being added.
     */
    fun addItem(item: GiftNumBean) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.live_gift_num_select_item, this, false)
        this.addView(itemView)
        bindItem(itemView, item)
    }

    /**
     * Example: refresh(99, 200) shows 188, 99, 30, 10 and 1 with 99 highlighted, while a maxNum
     * below 1 leaves the picker empty.
     */
    fun refresh(select: Int, maxNum: Int) {
        selectedNum = select
        this.removeAllViews()
        for (item in gifts) {
            if (item.num <= maxNum) {
                addItem(item)
            }
        }
    }

    data class GiftNumBean(val num: Int, val description: String)

    fun bindItem(itemView: View, item: GiftNumBean) {
        val tvNum: TextView = itemView.findViewById(R.id.live_gift_num_select_item_num)
        val tvDescription: TextView =
            itemView.findViewById(R.id.live_gift_num_select_item_description)
        tvNum.text = item.num.toString()
        tvDescription.text = item.description

        val isSelected = selectedNum == item.num
        /**
         * Selected state is set on the row and both texts so state-based backgrounds follow, and
         * colours are also set directly below.
         */
        itemView.isSelected = isSelected
        tvNum.isSelected = isSelected
        tvDescription.isSelected = isSelected

        val context = itemView.context
        if (isSelected) {
            tvNum.setTextColor(ActivityStarter.getColor(context, R.color.waring_color))
            tvDescription.setTextColor(ActivityStarter.getColor(context, R.color.waring_color))
        } else {
            tvNum.setTextColor(ActivityStarter.getColor(context, R.color.main_text_color))
            tvDescription.setTextColor(ActivityStarter.getColor(context, R.color.main_text_color))
        }

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Rapid repeat taps are dropped before the callback runs.
                if (ClickGuard.isFastClick(v)) return
                selectCallback?.invoke(item.num)
            }
        })
    }
}
