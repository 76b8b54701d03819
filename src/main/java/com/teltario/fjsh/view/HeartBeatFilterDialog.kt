/*
 * Shows a bottom sheet of recommendation filter groups and hands an edited copy back to the caller
 * only on confirm. showFilter deep-copies every group and its entries into filterOption, so taps
 * change only that copy and cancel simply drops it. inflateContent fills an outer list through
 * OptionAdapter, one row per group. Each row binds its own three-column grid of entries through
 * FilterAdapter. FilterViewHolder forwards taps to the listener that OptionViewHolder installs,
 * which applies the single- or multi-select rules, and FilterItemDecoration spaces that grid.
 */
package com.teltario.fjsh.view

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.model.ApiUserRecFilterOption
import com.teltario.fjsh.model.FilterBean
import com.teltario.fjsh.model.OptionBean
import com.teltario.fjsh.util.dpToPxInt
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import java.util.ArrayList

/**
 * 心动筛选弹窗
 */
class HeartBeatFilterDialog : BottomBaseDialog() {
    private val heartBeatOptionItemAdapter: OptionAdapter by lazy {
        OptionAdapter()
    }

    /**
     * Working copy built by showFilter. While it or its option list is null, inflateContent builds
     * no list and wires no buttons.
     */
    private var filterOption: ApiUserRecFilterOption? = null
    private var isFiltered: Boolean = false
    /**
     * Caller's callback. Only the confirm button invokes it, passing the edited copy.
     */
    private var onConfirm: ((ApiUserRecFilterOption) -> Unit)? = null

    override fun isOutsideTouchEnabled(): Boolean = false

    fun showFilter(
        act: FragmentActivity,
        data: ApiUserRecFilterOption,
        isFiltered: Boolean,
        callback: (ApiUserRecFilterOption) -> Unit
    ) {
        show(act)
        this.isFiltered = isFiltered
        onConfirm = callback

        // 复制一份选项数据，避免直接修改传入的数据
        val optionBeans = ArrayList<OptionBean>()
        // The copy goes down to each FilterBean because the click handlers flip isSelected on
        // these objects in place. A null filterBeanList becomes an empty list in the copy.
        data.optionList.forEachIndexed { i, option ->
            val filterBeans = ArrayList<FilterBean>()
            option.filterBeanList?.forEachIndexed { index, optionFilter ->
                filterBeans.add(
                    index,
                    FilterBean(
                        optionFilter.id,
                        optionFilter.desc,
                        optionFilter.isSelected
                    )
                )
            }
            optionBeans.add(
                i,
                OptionBean(
                    option.type,
                    option.canMultiSelect,
                    option.desc,
                    filterBeans
                )
            )
        }

        // isValid is carried over unchanged; only the option list is rebuilt.
        filterOption = ApiUserRecFilterOption(data.isValid, optionBeans)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val view = View.inflate(context, R.layout.dialog_heartbeat_filter, parent)

        filterOption?.also {
            it.optionList?.also { options ->
                heartBeatOptionItemAdapter.setData(options)
                view.findViewById<RecyclerView>(R.id.rv_option).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = heartBeatOptionItemAdapter
                }

                // The dialog itself is the listener, so both taps arrive in onViewClick.
                view.findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
                view.findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
            }
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            // Confirm passes the edited copy, never the caller's original, and then dismisses.
            // Cancel dismisses without a callback, so every selection change is discarded.
            R.id.btn_confirm -> {
                filterOption?.also {
                    onConfirm?.invoke(it)
                }
                dismiss()
            }
        }
    }

    private class OptionAdapter : BaseNewRecyclerAdapter<OptionBean>() {
        init {
            this.setItemLayout(R.layout.item_heartbeat_filter)
        }

        override fun createItemViewHolder(
            itemView: View,
            viewType: Int
        ): ItemViewHolder<OptionBean> {
            return OptionViewHolder(itemView)
        }
    }

    private class OptionViewHolder(itemView: View) : ItemViewHolder<OptionBean>(itemView) {
        override fun bind(position: Int, bean: OptionBean?) {
            super.bind(position, bean)
            bean ?: return

            val tvOptionTitle = itemView.findViewById<TextView>(R.id.tv_desc)
            val rv = itemView.findViewById<RecyclerView>(R.id.rv_option)

            val context = itemView.context

            if (bean.canMultiSelect) {
                tvOptionTitle.text = SpannableStringBuilder().apply {
                    append(
                        bean.desc,
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(
                        "（可多选）",
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.black50)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                tvOptionTitle.text = bean.desc
            }

            // A fresh grid adapter is created on every bind, so the row always shows the group
            // currently bound to it.
            rv.layoutManager = SafeGridLayoutManager(context, 3)
            val filterAdapter = FilterAdapter()
            bean.filterBeanList?.let {
                filterAdapter.setData(it)
            }
            rv.adapter = filterAdapter
            // Decorations stay on a recycled row's RecyclerView, so without this check each rebind
            // would stack another set of offsets.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(FilterItemDecoration())
            }

            // The listener mutates the bound group's FilterBeans directly and then redraws the
            // whole grid. Example: in a multi-select group [不限, A, B] with only B selected,
            // tapping B turns it off and leaves nothing selected, so 不限 is switched back on.
            filterAdapter.itemClickListener = (object :
                BaseNewRecyclerAdapter.ItemClickListener<FilterBean> {
                override fun onItemClick(view: View, model: FilterBean, position: Int) {
                    val filterBeanList = bean.filterBeanList ?: return
                    if (bean.canMultiSelect) {
                        // Tapping a first entry labelled 不限 makes it the only selection and clears
                        // every other entry in the group.
                        if (position == 0 && filterBeanList[0].desc == "不限") {
                            filterBeanList.forEach {
                                it.isSelected = false
                            }
                            filterBeanList[0].isSelected = true
                        } else {
                            // Any other tap toggles that entry and turns off a leading 不限, because
                            // a specific choice and 不限 are kept mutually exclusive.
                            model.isSelected = !model.isSelected

                            if (filterBeanList[0].desc == "不限") {
                                filterBeanList[0].isSelected = false
                            }

                            // isUnMatch becomes true if at least one entry is still selected. If
                            // none is, 不限 is restored, so such a group never ends up empty; a
                            // group without a leading 不限 can end with nothing selected.
                            var isUnMatch = false
                            filterBeanList.forEach { filterBean ->
                                if (filterBean.isSelected) {
                                    isUnMatch = true
                                }
                            }

                            if (!isUnMatch) {
                                if (filterBeanList[0].desc == "不限") {
                                    filterBeanList[0].isSelected = true
                                }
                            }
                        }
                    } else {
                        // In single-select mode the tapped entry becomes the only selection.
                        // Tapping an entry that is already selected keeps it selected.
                        filterBeanList.forEach {
                            it.isSelected = false
                        }
                        model.isSelected = true
                    }
                    filterAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    private class FilterAdapter : BaseNewRecyclerAdapter<FilterBean>() {
        init {
            this.setItemLayout(R.layout.item_heartbeat_filter_filter)
        }

        override fun createItemViewHolder(
            itemView: View,
            viewType: Int
        ): ItemViewHolder<FilterBean> {
            return FilterViewHolder(itemView)
        }
    }

    private class FilterViewHolder(itemView: View) : ItemViewHolder<FilterBean>(itemView) {

        override fun bind(position: Int, bean: FilterBean?) {
            super.bind(position, bean)
            bean ?: return

            val tvDesc =
                itemView.findViewById<TextView>(R.id.tv_desc)

            tvDesc.text = bean.desc

            val context = itemView.context
            // Both branches set the text colour and the background, because a recycled view may
            // arrive in either state.
            if (bean.isSelected) {
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvDesc.background = ContextCompat.getDrawable(context, R.drawable.shape_col_main)
            } else {
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.black80))
                tvDesc.background = ContextCompat.getDrawable(context, R.drawable.shape_col_f5)
            }

            tvDesc.setOnClickListener {
                // 忽略快速重复点击
                if (ClickGuard.isFastClick(it)) {
                    return@setOnClickListener
                }
                // Passes the holder's own position. OptionViewHolder's listener uses position 0 to
                // detect the 不限 entry.
                itemClickListener?.onItemClick(it, bean, this.position)
            }
        }
    }

    /**
     * Assumes three columns, matching SafeGridLayoutManager(context, 3), with each item spanning
     * one column.
     */
    private class FilterItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            // A view with no adapter position gives -1 here, so no branch matches and only the
            // bottom offset applies.
            val spanPos = pos % 3
            outRect.bottom = dpToPxInt(14)
            when (spanPos) {
                // Each item gets 12dp of horizontal inset in total, which keeps the cells equal in
                // width. Every gap between columns is 18dp: 12 right plus 6 left between columns 0
                // and 1, and 6 right plus 12 left between columns 1 and 2.
                0 -> outRect.right = dpToPxInt(6) shl 1
                1 -> {
                    outRect.right = dpToPxInt(6)
                    outRect.left = dpToPxInt(6)
                }
                2 -> outRect.left = dpToPxInt(6) shl 1
            }
        }
    }
}
