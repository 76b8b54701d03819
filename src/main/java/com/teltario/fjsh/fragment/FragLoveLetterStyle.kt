/*
 * Shows love-letter styles as swipeable pages of up to four items, with a tab strip that only
 * appears when there is more than one page. Each LoveLetterStyleUpdateEvent flows through
 * groupStyles, which copies the gift config onto each style and chunks the list, and then through
 * refreshPages. refreshPages swaps the shared pages list in place, updates the adapter and rebinds
 * the tabs.
 */
package com.teltario.fjsh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.StylePageAdapter
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.event.LoveLetterStyleUpdateEvent
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout
import kotlin.LazyThreadSafetyMode

class FragLoveLetterStyle : BaseFragment() {

    companion object{
        fun newInstance(): FragLoveLetterStyle {
            return FragLoveLetterStyle()
        }
    }

    private var viewPager: InkeViewPager? = null
    private var tabLayout: SmartTabLayout? = null
    /**
     * The adapter holds this same list object as its data, so it is refilled in place rather than
     * replaced.
     */
    val pages = arrayListOf<ArrayList<LoveLetterStyleBean>>()
    /**
     * Created without locking on first access in onCreateView, so every access must stay on one
     * thread.
     */
    val pagerAdapter: StylePageAdapter by lazy(LazyThreadSafetyMode.NONE) { StylePageAdapter( pages.size, pages) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 加载布局
        val root = inflater.inflate(R.layout.layout_frag_style, container, false)

        // 初始化ViewPager
        viewPager = root.findViewById<InkeViewPager>(R.id.inker_viewpager)?.apply {
            // Reading pagerAdapter here creates it; if pages is still empty, it starts with zero
            // pages until the first event arrives.
            adapter = pagerAdapter
        }

        // 绑定SmartTabLayout
        tabLayout = root.findViewById<SmartTabLayout>(R.id.tabs)
        updateTabs()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveEventBus.get(LoveLetterStyleUpdateEvent::class.java).observe(viewLifecycleOwner, Observer {
                event -> refreshPages(groupStyles(event.data, event.config))
        })
    }

    fun updateTabs() {
        tabLayout?.apply {
            // Rebinding makes the tab strip rebuild from the pager's current adapter, so it must
            // run after the adapter's count has changed.
            setViewPager(viewPager)
        }
        // 设置Tab是否显示与pages的长度相关
        if (pages.size <= 1) {
            // INVISIBLE rather than GONE keeps the strip's space in the layout, so the pager does
            // not jump when tabs appear.
            tabLayout?.visibility = View.INVISIBLE
        } else {
            tabLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 将样式列表分组，每组最多4个样式
     * @param styles 样式列表
     * @return 分组后的样式列表
     */
    fun groupStyles(styles: List<LoveLetterStyleBean>, config: CustomerGiftConfig): ArrayList<ArrayList<LoveLetterStyleBean>> {
        val result = arrayListOf<ArrayList<LoveLetterStyleBean>>()
        val currentGroup = arrayListOf<LoveLetterStyleBean>()
        // The config fields are written onto the incoming beans themselves, so the event's objects
        // are changed too.
        styles.forEachIndexed { _, style ->
            style.userSex = config.userSex
            style.normalBgUrl = config.normalBgUrl
            style.selectedBgUrl = config.selectedBgUrl
            style.styleNameColor = config.styleNameColor
            style.stylePriceColor = config.stylePriceColor
            currentGroup.add(style)
            // For example, 10 styles give groups of 4, 4 and 2; exactly 4 styles give one group,
            // and the buffer is left empty.
            if (currentGroup.size == 4) {
                // A copy is needed because currentGroup is cleared and reused for the next group.
                result.add(ArrayList(currentGroup))
                currentGroup.clear()
            }
        }

        // Add remaining styles if any
        if (currentGroup.isNotEmpty()) {
            result.add(ArrayList(currentGroup))
        }

        return result
    }
    fun refreshPages(newPages: ArrayList<ArrayList<LoveLetterStyleBean>>) {
        pages.clear()
        pages.addAll(newPages)
        // Count and data are set before updateTabs, so the tab rebinding sees the new number of
        // pages.
        pagerAdapter.pageCount = pages.size
        pagerAdapter.styleDataList = pages
        updateTabs()
        pagerAdapter.notifyDataSetChanged()
    }
}
