package com.teltario.fjsh.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.ViewPagerTabBean
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder

class ViewPagerTabAdapter : BaseNewRecyclerAdapter<ViewPagerTabBean>() {

    init {
        setItemLayout(R.layout.bar_view_pager_tab)
    }

    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<ViewPagerTabBean> {
        return ViewPagerTabViewHolder(view)
    }


    class ViewPagerTabViewHolder(view: View) : ItemViewHolder<ViewPagerTabBean>(view) {
        private val title = view.findViewById<TextView>(R.id.tv_title)
        private val tabDot = view.findViewById<TextView>(R.id.tab_dot)

        override fun bind(position: Int, bean: ViewPagerTabBean?) {
            super.bind(position, bean)
            // A null bean leaves every view as it was last bound.
            bean?.let { bean ->
                title.text = bean.tabName
                // Both branches set color, typeface and dot visibility, so a recycled holder never
                // keeps the previous tab's styling.
                if (bean.isSelected) {
                    title.setTextColor(Color.parseColor("#333333"))
                    title.typeface = Typeface.DEFAULT_BOLD
                    tabDot.visibility = View.VISIBLE
                } else {
                    title.setTextColor(Color.parseColor("#999999"))
                    title.typeface = Typeface.DEFAULT
                    // INVISIBLE keeps the dot's space reserved, so the title does not shift when
                    // selection changes.
                    tabDot.visibility = View.INVISIBLE
                }
            }
        }
    }
}
