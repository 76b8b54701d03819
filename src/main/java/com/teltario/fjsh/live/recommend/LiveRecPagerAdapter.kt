/*
 * Supplies one LiveRecView page per tab title to a ViewPager and caches each created page by its
 * position. Pages are built lazily in instantiateItem, and only the first tab is scrolled to the
 * top when it is created. setPrimaryItem calls onPageShown only when the primary page actually
 * changes. getCurrentView reads the cache at the pager's current index.
 */
package com.teltario.fjsh.live.recommend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.home.HomePage

class LiveRecPagerAdapter(
    private val tabList: List<String>,
    private val vp: ViewPager,
    private val fragment: IHomeFrag
) : PagerAdapter() {

    /**
     * Slots are filled by instantiateItem, and destroyItem leaves them in place, so an entry stays
     * null only until its page is first created.
     */
    private val views: Array<HomePage?> = arrayOfNulls(tabList.size)
    private var currentView: HomePage? = null

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        if (any is View) container.removeView(any)
    }

    override fun getCount(): Int = tabList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context: Context = container.context
        val view = LiveRecView(context)
        view.setUp(fragment, tabList[position])
        container.addView(view)

        // 第一个 tab 创建时调用一次 scrollToTop
        if (position == 0) {
            view.scrollToTop(0)
        }

        views[position] = view
        return view
    }

    override fun isViewFromObject(v: View, any: Any): Boolean = v == any

    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        val view = any as? HomePage ?: return
        // setPrimaryItem is called repeatedly for the same page, so this check makes onPageShown
        // fire once per switch.
        if (currentView != view) {
            currentView = view
            view.onPageShown()
        }
    }

    fun getCurrentView(): HomePage? = getViewAt(vp.currentItem)

    /**
     * Out-of-range positions such as -1, or tabList.size, return null instead of throwing.
     */
    fun getViewAt(position: Int): HomePage? =
        if (position !in tabList.indices) null else views[position]
}
