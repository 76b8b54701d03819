/*
 * A horizontal tab strip: the view inflates a layout holding a RecyclerView, gives it a horizontal
 * LinearLayoutManager and a ViewPagerTabAdapter. Callers hand each new tab list to bindItems,
 * which attaches the spacing decoration once, swaps in the data and a click listener, and redraws
 * every row; a tab click passes only its position back to the caller.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.ViewPagerTabAdapter
import com.teltario.fjsh.bean.ViewPagerTabBean
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter

class ViewPagerTabView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Kept as one instance so that bindItems can add it once and later calls do not stack more
     * offsets on each item.
     */
    private val spacingDecoration = ViewPagerTabItemDecoration()
    private val viewPagerTabAdapter by lazy {
        ViewPagerTabAdapter()
    }
    private val recyclerView: RecyclerView

    init {
        val view = inflate(context, R.layout.view_view_pager_tab, this)
        recyclerView = view.findViewById(R.id.rv)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = viewPagerTabAdapter
    }

    class ViewPagerTabItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item gets a 44-pixel gap on its left, the first item included; outRect values
            // are raw pixels, not dp.
            outRect.left =  44
        }

    }

    fun bindItems(list: List<ViewPagerTabBean>, itemClickCallBack: (Int) -> Unit) {
        // Without this check each call would add another decoration, so the gaps would grow to 88,
        // 132 and so on; the check counts any decoration, not only this one.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(spacingDecoration)
        viewPagerTabAdapter.setData(list)
        // A new listener replaces the old one on each bind, so only the latest callback gets
        // clicks.
        viewPagerTabAdapter.itemClickListener = ViewPagerTabItemClickListener(itemClickCallBack)
        viewPagerTabAdapter.notifyDataSetChanged()
    }

    class ViewPagerTabItemClickListener(private val callback: (Int) -> Unit) :
        BaseNewRecyclerAdapter.ItemClickListener<ViewPagerTabBean> {
        override fun onItemClick(view: View, model: ViewPagerTabBean, position: Int) {
            // Only the position reaches the caller; the clicked view and bean are dropped.
            callback(position)
        }
    }
}
