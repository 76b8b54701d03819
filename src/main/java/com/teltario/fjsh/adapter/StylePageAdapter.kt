/*
 * Lays out love-letter styles as ViewPager pages, each page a four-column grid RecyclerView over
 * one inner list of styleDataList. Every page's LoveLetterStyleAdapter reports taps to
 * onSelectItem. That method clears isSelected across all pages, updates the visible holders
 * through pageViews, marks the tapped item and posts the new and previous selection over
 * LiveEventBus. Selection state lives on the shared LoveLetterStyleBean objects, not in the
 * adapters.
 */
package com.teltario.fjsh.adapter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.teltario.fjsh.event.OnSelectLoveLetterStyleItemEvent
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.jeremyliao.liveeventbus.LiveEventBus
import logging.Logger2

class StylePageAdapter(
    var pageCount: Int,
    var styleDataList: List<List<LoveLetterStyleBean>>,
) :
    PagerAdapter() {


    val adapters: MutableList<LoveLetterStyleAdapter> = ArrayList()
    /**
     * onSelectItem looks pages up by position, so each page's view is kept under its position.
     */
    val pageViews: MutableMap<Int, RecyclerView> = HashMap()
    /**
     * One decoration instance is shared by every page's RecyclerView, which works because it holds
     * no per-page state.
     */
    private val itemDecoration = GridSpacingDecoration()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object returned by instantiateItem is the RecyclerView itself, so it can be removed
        // directly, and isViewFromObject compares by equality.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page has four columns, and the edge checks in GridSpacingDecoration assume this.
        val gridLayoutManager = GridLayoutManager(container.context, 4)
        val rv = RecyclerView(container.context).apply {
            layoutManager = gridLayoutManager
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // The page index is passed in so the tap callback can tell onSelectItem which inner list
        // holds the item.
        val styleAdapter =
            LoveLetterStyleAdapter(position, styleDataList[position]) { pagePosition,holderPos,viewHodler ->
                this.onSelectItem(pagePosition,holderPos,viewHodler)
            }
        adapters.add(styleAdapter)
        rv.adapter = styleAdapter
        styleAdapter.notifyDataSetChanged()
        container.addView(rv)
        // This replaces any earlier view stored for the position, so onSelectItem reaches the
        // latest page.
        pageViews[position] = rv
        rv.addItemDecoration(itemDecoration)
        return rv
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private var selectedStyle: LoveLetterStyleBean? = null

    private fun onSelectItem(
        position: Int,
        holderPos: Int,
        viewHolder: LoveLetterStyleAdapter.LoveLetterStyleViewHolder
    ) {
        // Every page is scanned, not only the visible one, because the previous selection may sit
        // on another page. Pages or items that are not laid out yield no holder, so only their
        // data flag is cleared.
        for ((pagePosition, pageData) in styleDataList.withIndex()) {
            for ((holderPosition, itemData) in pageData.withIndex()) {
                if (itemData.isSelected) {
                    itemData.isSelected = false
                    val tempViewHolder = pageViews[pagePosition]
                        ?.findViewHolderForAdapterPosition(holderPosition) as? LoveLetterStyleAdapter.LoveLetterStyleViewHolder
                    tempViewHolder?.setSelectedState(false)
                    // This remembers the last item found selected and posts it as the previous
                    // selection. If nothing was selected, it keeps the value from an earlier call.
                    selectedStyle = itemData
                }
            }
        }
        try {
            // A stale page or holder position throws here and lands in the catch, which selects
            // the first item of the first page instead.
            styleDataList[position][holderPos].isSelected = true
            LiveEventBus.get(OnSelectLoveLetterStyleItemEvent::class.java)
                .post(
                    OnSelectLoveLetterStyleItemEvent(
                        styleDataList[position][holderPos],
                        selectedStyle
                    )
                )
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            Logger2.f("LoveLetter Style onSelectItem IndexOutOfBoundsException${e.printStackTrace()}")
            styleDataList[0][0].isSelected = true
            LiveEventBus.get(OnSelectLoveLetterStyleItemEvent::class.java)
                .post(OnSelectLoveLetterStyleItemEvent(styleDataList[0][0], selectedStyle))
        }
    }

    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Set desired spacing
            outRect.left = 4
            outRect.right = 4
            // Position 0 loses its left spacing and position 3 its right, so the first row sits
            // flush with the page edges. Later rows keep 4 px on both sides.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0
            }
            if (parent.getChildLayoutPosition(view) == 3) {
                outRect.right = 0
            }
        }
    }

}
