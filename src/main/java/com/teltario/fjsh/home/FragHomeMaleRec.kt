/*
 * Fills the FragHomeRec base with views from a HomeTabBinding2 layout, using the same binding
 * field names as the HomeTabBinding variant. Selecting the home tab and refreshing both run the
 * base logic first, then ask the current pager page to scroll to top, here with argument 5 or 6.
 */
package com.teltario.fjsh.home

import android.view.View
import android.widget.ImageView
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.MatchEntryView
import com.teltario.fjsh.confessionwall.view.ConfessionWallView
import com.teltario.fjsh.view.GreetEntryView
import com.teltario.fjsh.view.HomeFloatTipView
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout
import app.ui.binding.HomeTabBinding2

class FragHomeMaleRec : FragHomeRec<HomeTabBinding2>() {
    override fun getViewPager(): InkeViewPager = binding.vp
    override fun getLiveEntry(): View = binding.tvCreateLive
    override fun getFloatTip(): HomeFloatTipView = binding.hft

    override fun getGreetEntry(): GreetEntryView = binding.vGreet

    override fun getMatchEntry(): MatchEntryView = binding.vMatch
    /**
     * Only the stub chosen by AppConfigManager.isJiaBai() is inflated: stubSecond when it is true,
     * stubFirst otherwise. The inflated view is cast to SmartTabLayout, which throws if it has
     * another type.
     */
    override fun getTabLayout(): SmartTabLayout = if (AppConfigManager.isJiaBai()) binding.stubSecond.inflate() as SmartTabLayout
        else binding.stubFirst.inflate() as SmartTabLayout

    override fun onHomeTabSelect() {
        // A null pagerAdapter or currentPage skips the scroll.
        super.onHomeTabSelect()
        (pagerAdapter)?.currentPage?.scrollToTop(5)
    }

    override fun refresh(forced: Boolean) {
        // forced is passed through to the base unchanged.
        super.refresh(forced)
        (pagerAdapter)?.currentPage?.scrollToTop(6)
    }

    override fun getConfessionEntry(): ConfessionWallView = binding.confessionWallView

    override fun getWebEntry(): ImageView = binding.tvCustomerEntry

    override fun getHeartBeatFilterEntry(): ImageView = binding.ivHbFilter

    /**
     * Inflates the binding from this fragment's layoutInflater.
     */
    override fun createViewBinding(): HomeTabBinding2 {
        return HomeTabBinding2.inflate(layoutInflater)
    }
}
