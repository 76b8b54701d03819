/*
 * Feeds the home ViewPager one page per tab title, creating a city view, a live-recommend view or
 * a recommended-users view depending on the title text. Each created page is kept in a slot array
 * by position, which getPageAt and currentPage read, and currentPage follows the pager's current
 * item. Playback callbacks reach only the current page, and only when it is a HomeRecUsersView.
 * setPrimaryItem calls onPageShown once each time a different page becomes primary.
 */
package com.teltario.fjsh.home

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.live.recommend.LiveRecView
import com.teltario.fjsh.player.PlaybackCallback

class HomePagerAdapter(
    private val tabList: List<String>,
    private val vp: ViewPager,
    private val iHomeFrag: IHomeFrag
) : PagerAdapter(), PlaybackCallback {

    /**
     * Slots sized to the tab count, filled by instantiateItem; destroyItem removes the view but
     * leaves its slot set.
     */
    private val pages = arrayOfNulls<HomePage>(tabList.size)
    private var selectedPage: HomePage? = null

    override fun getPageTitle(position: Int): CharSequence {
        return tabList[position]
    }

    fun getPageAt(position: Int): HomePage? {
        // Out-of-range positions, such as -1 or count, give null rather than throwing.
        return if (position in 0..<count) pages[position] else null
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) container.removeView(`object`)
    }

    override fun onPlaybackStateChanged(state: Int) {
        currentPage?.let { page ->
            if (page is HomeRecUsersView) {
                page.onPlaybackStateChanged(state)
            }
        }
    }

    override fun onPlayerError(state: Int) {
        currentPage?.let { page ->
            if (page is HomeRecUsersView) {
                page.onPlayerError(state)
            }
        }
    }

    override fun getCount(): Int {
        return tabList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Tabs are chosen by exact title text; any title other than the two listed gets a
        // recommended-users page.
        when (tabList[position]) {
            "同城" -> {
                HomeCityView(container.context).also {
                    pages[position] = it
                    it.setParent(iHomeFrag)
                    container.addView(it)
                }
            }

            "直播" -> {
                LiveRecView(container.context).also {
                    it.setUp(iHomeFrag, tabList[position])
                    it.scrollToTop(0)
                    pages[position] = it
                    container.addView(it)
                }
            }

            else -> {
                HomeRecUsersView(container.context).also {
                    it.setup(iHomeFrag, tabList[position])
                    pages[position] = it
                    container.addView(it)
                }
            }
        }
        // Only the first tab is reset to the top on creation; the live page was already reset in
        // its own branch.
        pages[position]?.run {
            if (position == 0) {
                this.scrollToTop(0)
            }
        }
        // Every branch above stores the new page in this slot, so the non-null assertion holds.
        return pages[position]!!
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // Pages are themselves the views added to the container, so identity with the item decides
        // the match.
        return view == item
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        if (item is HomePage) {
            // The pager calls this repeatedly for the same item, so the check keeps onPageShown to
            // once per change of page.
            if (selectedPage != item) {
                selectedPage = item
                selectedPage?.onPageShown()
            }
        }
    }

    fun selectTab(position: Int) {
        if (position in 0..<count) {
            vp.currentItem = position
        }
    }

    /**
     * Reads the slot at the pager's current item, so it is null until that page has been
     * instantiated.
     */
    val currentPage: HomePage?
        get() = getPageAt(vp.currentItem)
}
