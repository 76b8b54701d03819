package com.teltario.fjsh.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.facebook.drawee.view.SimpleDraweeView

/**
 * currentPageIndex is passed back through selectCallback so the caller knows which page's list a
 * style index belongs to.
 */
class LoveLetterStyleAdapter(
    val currentPageIndex: Int, val list: List<LoveLetterStyleBean>,
    val selectCallback: (pageIndex: Int, styleIndex: Int, viewHolder: LoveLetterStyleViewHolder) -> Unit
) : RecyclerView.Adapter<LoveLetterStyleAdapter.LoveLetterStyleViewHolder>() {

    var selectedIndex = -1

    init {
        // If several styles are flagged isSelected, the last one wins. If none is flagged, -1
        // stays.
        list.forEachIndexed { index, loveLetterStyleBean ->
            if (loveLetterStyleBean.isSelected) {
                selectedIndex = index
            }
        }
    }

    override fun onBindViewHolder(holder: LoveLetterStyleViewHolder, position: Int) {
        holder.bindStyle(list[position])
        holder.itemView.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            selectItem(holder, position)
        }
        //没有已选中的样式时，第一页默认选中第一个样式
        if (selectedIndex != -1 && position == selectedIndex && list[position].isSelected) {
            selectItem(holder, position)
        } else if (selectedIndex == -1 && currentPageIndex == 0 && position == 0) {
            selectItem(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoveLetterStyleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bar_layout_love_letter_style_item, parent, false)
        return LoveLetterStyleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    class LoveLetterStyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var backgroundView: SimpleDraweeView? = null
        private var style: LoveLetterStyleBean? = null

        /**
         * Views are looked up on every bind. backgroundView stays null until the first bind, so
         * setSelectedState does nothing before then.
         */
        fun bindStyle(data: LoveLetterStyleBean) {
            style = data
            backgroundView = itemView.findViewById(R.id.letter_background)
            // The pair holds a remote URL and a local drawable; the drawable is used only when the
            // URL is empty.
            setBackground(if (data.isSelected) Pair(data.selectedBgUrl, R.drawable.ext_bg_love_letter_empty_color) else Pair(data.normalBgUrl, R.drawable.ext_bg_transparent))
            // 设置style图标
            if (data.styleImageUrl.isNotBlank()) {
                itemView.findViewById<SimpleDraweeView>(R.id.style_image).setImageURI(data.styleImageUrl)
            }
            itemView.findViewById<TextView>(R.id.style_name).let { textView ->
                textView.text = data.styleName
                try {
                    // A malformed color string makes parseColor throw IllegalArgumentException;
                    // the name then falls back to #333333.
                    textView.setTextColor(Color.parseColor(style?.styleNameColor))
                } catch (e: IllegalArgumentException) {
                    textView.setTextColor(Color.parseColor("#333333"))
                }
            }
            setPriceText(data.userSex, data.discountPrice, data.normalPrice)
            setCornerIcon(data.cornerIconUrl)
        }

        fun setBackground(pair: Pair<String, Int>) {
            // Only an empty string falls back; a blank but non-empty URL is still passed to
            // setImageURI.
            if (pair.first.isEmpty()) {
                backgroundView?.setActualImageResource(pair.second)
            } else {
                backgroundView?.setImageURI(pair.first)
            }
        }

        fun setCornerIcon(url: String) {
            if (url.isNotBlank()) {
                try {
                    itemView.findViewById<ViewStub>(R.id.discount_adapt_layout).run {
                        // An inflated ViewStub is detached from its parent, so this check stops a
                        // second inflate, which ViewStub rejects with IllegalStateException.
                        if (parent != null) {
                            inflate()
                        }
                    }
                    itemView.findViewById<SimpleDraweeView>(R.id.discount_image).setImageURI(url)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }


        private fun setPriceText(userSex: Int, discountPrice: Int, normalPrice: Int) {
            // Other cases inflate the discount layout and show a struck-through original price
            // next to the discount price.
            if ((userSex == 1) || (normalPrice == discountPrice)) {//userSex为1或原价与折扣价相等时只显示原价
                try {
                    itemView.findViewById<ViewStub>(R.id.style_price_layout).run {
                        if (parent != null) {
                            inflate()
                        }
                    }
                    itemView.findViewById<TextView>(R.id.style_price).let { textView ->
                        textView.text = normalPrice.toString()
                        try {
                            textView.setTextColor(Color.parseColor(style?.stylePriceColor))
                        } catch (e: IllegalArgumentException) {
                            textView.setTextColor(Color.parseColor("#999999"))
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    itemView.findViewById<ViewStub>(R.id.discount_price_layout).run {
                        if (parent != null) {
                            inflate()
                        }
                    }
                    itemView.findViewById<TextView>(R.id.style_origin_price).let { textView ->
                        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//删除线
                        textView.text = normalPrice.toString()
                        try {
                            textView.setTextColor(Color.parseColor(style?.stylePriceColor))
                        } catch (e: IllegalArgumentException) {
                            textView.setTextColor(Color.parseColor("#999999"))
                        }
                    }
                    itemView.findViewById<TextView>(R.id.style_discount_price).let { textView ->
                        textView.text = discountPrice.toString()
                        try {
                            textView.setTextColor(Color.parseColor(style?.stylePriceColor))
                        } catch (e: IllegalArgumentException) {
                            textView.setTextColor(Color.parseColor("#999999"))
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The outcome depends on normalBgUrl even when selected. Selected with a URL gives
         * selectedBgUrl, selected without one gives the local color, unselected with one gives
         * normalBgUrl, and neither gives transparent.
         */
        fun setSelectedState(selected: Boolean) {
            val hasNormalBgUrl = !(style?.normalBgUrl.isNullOrBlank())
            if (selected || hasNormalBgUrl) {
                if (selected && hasNormalBgUrl) {
                    backgroundView?.setImageURI(style?.selectedBgUrl)
                } else if (selected && !hasNormalBgUrl) {//没有背景地址时使用本地背景
                    backgroundView?.setActualImageResource(R.drawable.ext_bg_love_letter_empty_color)
                } else if (!selected && hasNormalBgUrl) {
                    backgroundView?.setImageURI(style?.normalBgUrl)
                }
            } else {
                backgroundView?.setActualImageResource(R.drawable.ext_bg_transparent)
            }
        }
    }

    /**
     * This only marks this item; no other item's isSelected or highlight is cleared here. The
     * callback runs before the highlight is applied.
     */
    private fun selectItem(holder: LoveLetterStyleViewHolder, position: Int) {
        selectedIndex = position
        list[position].isSelected = true
        selectCallback(currentPageIndex, position, holder)
        holder.setSelectedState(true)
    }
}
