/*
 * Base RecyclerView adapter that lays out an optional header slot, then the data list, then an
 * optional footer slot, in that order. The header and the footer are each a vertical LinearLayout
 * holding any number of added views, so each takes at most one adapter position, and positions are
 * shifted by headerCount to index data. View types come from MultiTypeItem items or from one
 * default layout. They are resolved to layout resources through typeArray before subclasses build
 * holders in createItemViewHolder. On a GridLayoutManager, the header and footer span the full
 * row.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger2

abstract class BaseNewRecyclerAdapter<T> : RecyclerView.Adapter<ItemViewHolder<T>>() {
    companion object {
        const val ITEM_ID_HEADER = -1000L
        const val ITEM_ID_FOOTER = -1001L
        /***
         * ITEM_TYPE_HEADERVIEW : HeaderView.ViewHolder
         */
        const val ITEM_TYPE_HEADERVIEW = -102
        /***
         * ITEM_TYPE_FOOTERVIEW : FooterView.ViewHolder
         */
        const val ITEM_TYPE_FOOTERVIEW = -103
        /***
         * PlaceHolder
         */
        const val ITEM_TYPE_PLACEHOLDERVIEW = -100
        const val ITEM_TYPE_USE_LAYOUT = -101
    }

    private var header : LinearLayout? = null
    private var footer : LinearLayout? = null

    var itemClickListener : ItemClickListener<T>? = null
    var loadMoreEnabled = false
    private var loadMoreView : LoadMoreView? = null

    /**
     * Either 0 or 1, since all header views share one container; each conversion from position to
     * data index subtracts this.
     */
    private val headerCount:Int get() = if (header == null) 0 else 1
    private val footerCount:Int get() = if (footer == null) 0 else 1

    /**
     * Maps view type to layout resource id; a missing key reads as 0, which onCreateViewHolder
     * treats as having no layout.
     */
    private val typeArray: SparseIntArray by lazy { SparseIntArray() }

    var data:List<T> = emptyList()
        private set

    /**
     * With a header, 3 items and a footer, the count is 1 + 3 + 1 = 5 positions.
     */
    override fun getItemCount() =  headerCount + data.size + footerCount

    val loadMoreListener: OnLoadMoreListener?
        get() = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && loadMoreEnabled) {
                    loadMoreListener
                }
            }
        })
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) return
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = getItemViewType(position)
                // The header and footer fill the whole row; other positions ask the open
                // getSpanSize with their view type, not their position.
                return if (itemViewType == ITEM_TYPE_FOOTERVIEW || itemViewType == ITEM_TYPE_HEADERVIEW) layoutManager.spanCount else this@BaseNewRecyclerAdapter.getSpanSize(itemViewType)
            }
        }
    }

    // 该方法适用于当一个界面有多种 ViewType 的情况
    open fun getSpanSize(viewType: Int): Int = 1

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        // Header, footer and placeholder positions fall outside 0 until data.size and are left
        // unbound.
        val realPos = position - headerCount
        if (realPos in 0 until data.size) {
            holder.bind(realPos, data[realPos])
        }
    }

    abstract fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        // header
        if (viewType == ITEM_TYPE_HEADERVIEW && header != null) {
            // The shared container is detached from the parent before it is wrapped, since a view
            // can have only one parent.
            parent.removeView(header)
            return ItemViewHolder(header!!)
        }
        if (viewType == ITEM_TYPE_FOOTERVIEW && footer != null) {
            parent.removeView(footer)
            return ItemViewHolder(footer!!)
        }
        val layoutId = typeArray[viewType]
        // With no layout registered for this type, an empty Space is used and the error is logged
        // instead of failing.
        val view = if (layoutId > 0) {
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        } else {
            Logger2.error("onCreateViewHolder layout is not exist! view type=${viewType}")
            Space(parent.context)
        }
        // Placeholder positions with a registered layout get a plain holder; every other type,
        // including placeholders without a layout, goes to the subclass.
        val viewHolder = if (viewType == ITEM_TYPE_PLACEHOLDERVIEW && layoutId > 0) {
            ItemViewHolder<T>(view)
        }  else {
            createItemViewHolder(view, viewType)
        }
        // The listener is copied when the holder is created, so a listener set later reaches only
        // holders created afterwards.
        viewHolder.itemClickListener = itemClickListener
        return viewHolder
    }

    override fun onViewRecycled(holder: ItemViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    override fun getItemViewType(position: Int): Int {
        val realPos = position - headerCount
        if (realPos < 0) {
            // header
            return ITEM_TYPE_HEADERVIEW
        }
        if (footerCount > 0 && position == itemCount - 1) {
            // footer
            return ITEM_TYPE_FOOTERVIEW
        }
        if (realPos >= data.size) {
            Logger2.debug("getItemViewType ${position} is index out of data size ${data.size}")
            return ITEM_TYPE_PLACEHOLDERVIEW
        }
        val item = data[realPos]
        // Items that do not implement MultiTypeItem all share the single layout set through
        // setItemLayout.
        val itemType = if (item is MultiTypeItem) {
           item.itemType
        } else {
            ITEM_TYPE_USE_LAYOUT
        }
        return itemType
    }

    override fun getItemId(position: Int): Long {
        val realPos = position - headerCount
        // The header and footer get fixed ids; data items use MultiTypeItem.itemId when available,
        // and otherwise their position.
        if (realPos < 0) {
            return ITEM_ID_HEADER
        }
        if (footerCount > 0 && position == itemCount - 1) {
            return ITEM_ID_FOOTER
        }
        if (realPos >= data.size) {
            return position.toLong()
        }
        val item = data[realPos]
        return if (item is MultiTypeItem) item.itemId else position.toLong()
    }

    /***
     * 设置footerView
     */
    fun addFooterView(view: View) {
        // An index of -1 makes LinearLayout append the view at the end of the footer.
        addFooterView(view, -1)
    }

    fun addFooterView(view: View, index: Int) {
        val parent = view.parent
        // A view already attached elsewhere is detached first, since addView rejects a view that
        // still has a parent.
        if (parent != null) {
            (parent as ViewGroup).removeView(view)
        }
        if (footer == null) {
            footer = LinearLayout(view.context)
            footer!!.orientation = LinearLayout.VERTICAL
            footer!!.layoutParams =
                AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        }

        val childCount = footer!!.childCount
        footer!!.addView(view, index)
        // Only the first footer view adds a new adapter position; later views grow the existing
        // footer container.
        if (childCount == 0) {
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * 设置headerView
     */
    fun addHeaderView(view: View) {
        val parent = view.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(view)
        }
        if (header == null) {
            header = LinearLayout(view.context)
            header!!.orientation = LinearLayout.VERTICAL
            header!!.layoutParams =
                AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        }
        val childCount = header!!.childCount
        header!!.addView(view)
        if (childCount == 0) {
            notifyItemInserted(0)
        }
    }

    fun setItemLayout(layoutId: Int) {
        putItemLayout(ITEM_TYPE_USE_LAYOUT, layoutId)
    }

    fun putItemLayout(viewType: Int, layoutId: Int) {
        typeArray.put(viewType, layoutId)
    }

    open fun reset() {
        loadMoreEnabled = false
        setData(emptyList())
    }

    /**
     * Stores the given list reference and resets the load-more view to its default state before a
     * full refresh.
     */
    fun setData(data: List<T>) {
        this.data = data
        loadMoreView?.loadMoreStatus = LoadMoreView.STATUS_DEFAULT
        notifyDataSetChanged()
    }

    fun addData(moreData: List<T>, before: Boolean = false) {
        if (before) {
            data = moreData + data
            // Prepended items start right after the header, at position headerCount.
            notifyItemRangeInserted(headerCount, moreData.size)
        } else {
            // The start is computed before appending: with a header and 3 items, 2 new items are
            // inserted at positions 4 and 5.
            val start = data.size + headerCount
            data = data + moreData
            loadMoreView?.apply {
                // A pending loading state is cleared once more data arrives; the fail and end
                // states are left as they are.
                if (loadMoreStatus == LoadMoreView.STATUS_LOADING)
                    loadMoreStatus = LoadMoreView.STATUS_DEFAULT
            }
            notifyItemRangeInserted(start, moreData.size)
        }
    }

    fun removeItem(position: Int) {
        (data as? MutableList)?.removeAt(position)
        notifyDataSetChanged()
    }

    interface ItemClickListener<T> {
        fun onItemClick(view: View, model: T, position: Int)
    }

}
