/*
 * Feeds charge options into a RecyclerView as three kinds of row: coupon rows, plain payment cards
 * and activity payment cards. getItemViewType picks the kind for each item and onCreateViewHolder
 * builds it. submitItems replaces the list and settles which row starts selected. selectedPosition
 * is the one shared selection state; onBindViewHolder reads it, and updateSelection moves it and
 * redraws only the old and new rows. Card clicks change the selection, send a tracking event and
 * call itemClick, in that order, while coupon rows only forward their coupon to itemClick.
 */
package com.teltario.fjsh.user.charge

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.ChargeItemInfo
import com.teltario.fjsh.bean.CouponInfo
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.track.ChargeItemClick
import com.teltario.fjsh.view.GradientBorderDrawable
import com.teltario.fjsh.view.GradientRoundDrawable
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.mechanism.track.Trackers
import java.text.DecimalFormat

class UserChargeAdapter : RecyclerView.Adapter<UserChargeAdapter.BaseChargeViewHolder<ChargeItemInfo>>() {
    /**
     * Sentinel meaning nothing is selected yet; submitItems treats it as a cue to pick an initial
     * selection.
     */
    private val unsetValue = -1

    /**
     * Read by position in every adapter callback; replace it through submitItems so the selection
     * and plain style are settled and the view is notified.
     */
    val items = mutableListOf<ChargeItemInfo>()

    /**
     * Adapter position of the highlighted card, or unsetValue; each bind compares it with the
     * row's own position.
     */
    var selectedPosition = unsetValue
    var itemClick: BaseNewRecyclerAdapter.ItemClickListener<ChargeItemInfo>? = null

    /**
     * Copied into each ChargeViewHolder before bind, where it switches the profit badge to the
     * muted style even on the first row.
     */
    private var plainStyle: Boolean = false

    private fun selectAt(adapter: UserChargeAdapter, position: Int) {
        adapter.updateSelection(position)
    }

    /**
     * Lets onBindViewHolder call bind on any row; the base bind does nothing, and each subclass
     * casts data to the bean type it expects.
     */
    open class BaseChargeViewHolder<T : ChargeItemInfo>(item: View) : RecyclerView.ViewHolder(item) {

        open fun bind(data: T, select: Boolean) {}
    }

    inner class ChargeViewHolder(item: View) : BaseChargeViewHolder<ChargeItemInfo>(item) {
        private val goldText by lazy { itemView.findViewById<TextView>(R.id.tv_diamond) }
        private val valueText by lazy { itemView.findViewById<TextView>(R.id.tv_desc) }
        private val profitText by lazy { itemView.findViewById<TextView>(R.id.tv_profit) }
        var plainStyle: Boolean = false
        /**
         * Drops trailing zeros after the value is divided by 100: 1990 shows as 19.9, 600 as 6 and
         * 1999 as 19.99.
         */
        private val formatter = DecimalFormat("#.##")

        @SuppressLint("SetTextI18n")
        override fun bind(data: ChargeItemInfo, selected: Boolean) {
            // Only view type 0 reaches this holder, and getItemViewType gives that type only to a
            // PaymentBean, so the cast holds.
            val bean = data as PaymentBean
            goldText.text = bean.gold.toString()
            goldText.isSelected = selected
            valueText.text = "¥ ${formatter.format(bean.value / 100.0)}"
            valueText.isSelected = selected
            bean.desc.let {
                if (it.isNullOrBlank()) {
                    profitText.text = ""
                    profitText.visibility = View.GONE
                } else {
                    profitText.text = it
                    profitText.visibility = View.VISIBLE
                    // The badge on adapter position 0 gets the ffe990 background with white text
                    // unless plainStyle is set; any other row, or any row in plain style, gets the
                    // cd92b1 look. Both branches set background and colour because holders are
                    // reused across positions.
                    if (!bindingAdapterPosition.equals(0) || plainStyle) {
                        profitText.setBackgroundResource(R.drawable.bg_cd92b1_cornor6)
                        profitText.setTextColor(itemView.context.getColor(R.color.cd92b1))
                    } else {
                        profitText.setBackgroundResource(R.drawable.bg_ffe990_cornor6)
                        profitText.setTextColor(Color.WHITE)
                    }
                }
            }
        }
    }


    inner class ChargeActViewHolder(item: View) : BaseChargeViewHolder<ChargeItemInfo>(item) {
        private val goldText by lazy { itemView.findViewById<TextView>(R.id.tv_diamond) }
        private val valueText by lazy { itemView.findViewById<TextView>(R.id.tv_desc) }
        private val profitText by lazy { itemView.findViewById<TextView>(R.id.tv_profit) }
        private val bgView by lazy { itemView.findViewById<LinearLayout>(R.id.ll_root) }
        private val actDescText by lazy { itemView.findViewById<TextView>(R.id.tv_act_desc) }

        private fun setBgDrawable(drawable: Drawable?) {
            bgView.background = drawable
        }

        private fun applyRoundBackground(){
            actDescText.background = GradientRoundDrawable(actDescText.width, actDescText.height)
        }
        private val formatter = DecimalFormat("#.##")

        override fun bind(data: ChargeItemInfo, selected: Boolean) {
            val bean = data as PaymentBean
            goldText.text = bean.gold.toString()
            goldText.isSelected = selected
            valueText.text = "¥ ${formatter.format(bean.value / 100.0)}"
            valueText.isSelected = selected
            // Posted so bgView has been measured: a selected card gets a gradient border sized to
            // the view, an unselected one the stroked drawable resource. onBindViewHolder posts
            // the same choice, so the result does not depend on which runs last.
            itemView.post { setBgDrawable(if (selected) {
                GradientBorderDrawable(bgView.width, bgView.height)
            } else {
                bgView.context.resources.getDrawable(R.drawable.bg_fff2f8_corner6_stroke_ff4fa9, null)
            }) }

            bean.desc.let {
                // A blank but non-null desc is still written as text, yet the badge is hidden.
                profitText.text = it ?: ""
                profitText.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            actDescText.text = bean.actDesc
            // The rounded background needs the measured size, so it is set after layout.
            actDescText.post { applyRoundBackground() }
        }
    }

    inner class CouponViewHolder(item: View) : BaseChargeViewHolder<ChargeItemInfo>(item) {
        /**
         * Set by bind; while it is null, clicks are ignored.
         */
        private var coupon: CouponInfo? = null

        init {
            // Attached once per holder and reads coupon at click time, so a reused holder reports
            // whichever coupon was bound last. Rapid repeats are dropped by ClickGuard, position 0
            // is always passed, and selectedPosition is never changed.
            itemView.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                if (coupon != null) {
                    itemClick?.onItemClick(itemView, coupon!!, 0)
                }
            }
        }

        override fun bind(data: ChargeItemInfo, selected: Boolean) {
            coupon = data as CouponInfo
        }
    }


    override fun getItemCount(): Int = items.size

    /**
     * Type 1 for any CouponInfo, 0 for a PaymentBean whose actCheck is 0, and 2 for everything
     * else, such as a PaymentBean with actCheck 1. onCreateViewHolder maps these numbers to
     * layouts, so the two must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        return if (data is CouponInfo) return 1
        else if(data is PaymentBean && data.actCheck == 0) return 0
        else return 2
    }

    override fun onBindViewHolder(
        holder: BaseChargeViewHolder<ChargeItemInfo>, position: Int
    ) {
        val data = items[position]
        val selected = selectedPosition == position
        // plainStyle must be copied before holder.bind runs at the end of this method, since bind
        // reads it.
        if (holder is ChargeViewHolder) {
            holder.plainStyle = plainStyle
            holder.itemView.isSelected = selected
            // Captures position and data from this bind. Inside, the selection moves first, then
            // the tracking event goes out with the item id, then itemClick is called.
            holder.itemView.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                selectAt(this@UserChargeAdapter, position)
                if (data is CouponInfo) {
                    Trackers.sendTrackData(ChargeItemClick(data.goodsId.toString()))
                } else if (data is PaymentBean) {
                    Trackers.sendTrackData(ChargeItemClick(data.id.toString()))
                }
                itemClick?.onItemClick(holder.itemView, data, position)
            }
        }

        // Coupon rows get no listener here; their click handling lives in CouponViewHolder.
        if(holder is ChargeActViewHolder){

            val bgView = holder.itemView.findViewById<LinearLayout>(R.id.ll_root)
            // The border drawable needs the measured size, so it is set after layout.
            bgView.post {
                val drawable = if (selected) {
                    GradientBorderDrawable(bgView.width, bgView.height)
                } else {
                    bgView.context.resources.getDrawable(
                        R.drawable.bg_fff2f8_corner6_stroke_ff4fa9,
                        null
                    )
                }
                bgView.background = drawable
            }

            holder.itemView.isSelected = selected
            holder.itemView.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                selectAt(this@UserChargeAdapter, position)
                if (data is CouponInfo) {
                    Trackers.sendTrackData(ChargeItemClick(data.goodsId.toString()))
                } else if (data is PaymentBean) {
                    Trackers.sendTrackData(ChargeItemClick(data.id.toString()))
                }
                itemClick?.onItemClick(holder.itemView, data, position)
            }
        }

        // Runs last for every holder type, after the selected state and click listener are in
        // place.
        holder.bind(data, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseChargeViewHolder<ChargeItemInfo> {
        // Any type other than 1 or 2, including 0, falls back to the plain card layout.
        return when (type) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_charge_coupon_info, parent, false)
                CouponViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_charge_card_act, parent, false)
                ChargeActViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_charge_card, parent, false)
                ChargeViewHolder(view)
            }
        }
    }

    /**
     * Returns early for a repeat selection, so nothing is redrawn; otherwise both positions are
     * notified so the old row loses its highlight.
     */
    fun updateSelection(position: Int) {
        val previousPosition = selectedPosition
        if (previousPosition == position) {
            return
        }
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }

    /**
     * Takes the first PaymentBean flagged isDefault; with none, selectedPosition keeps whatever
     * was set before the call.
     */
    fun findDefaultSelection(list: List<ChargeItemInfo>){
        for (index in list.indices) {
            val item = list[index]
            if (item is PaymentBean && item.isDefault) {
                selectedPosition = index
                break
            }
        }
    }

    /**
     * Keeps the current selection when it still lies inside the new list. Otherwise it starts at
     * index 1 when the list begins with a non-PaymentBean such as a coupon, else index 0, and a
     * default-flagged PaymentBean overrides that. Example: [coupon, pay, pay(default)] with
     * nothing selected gives 1, then 2.
     */
    fun submitItems(list: List<ChargeItemInfo>, plainStyle: Boolean) {
        items.clear()
        if (list.isEmpty()) {
            // An empty list clears the rows but leaves selectedPosition and plainStyle as they
            // were.
            notifyDataSetChanged()
            return
        }
        when {
            selectedPosition == unsetValue -> {
                selectedPosition = if(list[0] !is PaymentBean) 1 else 0
                findDefaultSelection(list)
            }
            selectedPosition >= list.size || selectedPosition < 0 -> {
                selectedPosition = if(list[0] !is PaymentBean) 1 else 0
                findDefaultSelection(list)
            }
        }
        items.addAll(list)
        this.plainStyle = plainStyle
        // Full refresh, since the whole list was replaced.
        notifyDataSetChanged()
    }
}
