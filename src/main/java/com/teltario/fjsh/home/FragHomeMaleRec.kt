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

/**
 * Supplies every view FragHomeRec asks for from HomeTabBinding2.
 */
class FragHomeMaleRec : FragHomeRec<HomeTabBinding2>() {
    override val viewPager: InkeViewPager
        get() = binding.vp
    override val createLiveView: View
        get() = binding.tvCreateLive
    override val floatTipView: HomeFloatTipView
        get() = binding.hft

    override val greetEntryView: GreetEntryView
        get() = binding.vGreet

    override val matchEntryView: MatchEntryView
        get() = binding.vMatch
    /**
     * Each read inflates the stub chosen by AppConfigManager.isJiaBai(), and a stub inflates only
     * once, so read this a single time and keep the result.
     */
    override val tabLayout: SmartTabLayout
        get() = if (AppConfigManager.isJiaBai()) binding.stubSecond.inflate() as SmartTabLayout
        else binding.stubFirst.inflate() as SmartTabLayout

    /**
     * Base handling runs first. If the adapter or its current page is null, nothing scrolls.
     */
    override fun onHomeTabSelect() {
        super.onHomeTabSelect()
        (homePagerAdapter())?.currentPage?.scrollToTop(5)
    }

    /**
     * Scrolls only after the base refresh has run. The argument differs from the tab-select path.
     */
    override fun refresh(forced: Boolean) {
        super.refresh(forced)
        (homePagerAdapter())?.currentPage?.scrollToTop(6)
    }

    override val confessionWallView: ConfessionWallView
        get() = binding.confessionWallView

    override val customerEntryView: ImageView
        get() = binding.tvCustomerEntry

    override val hbFilterView: ImageView
        get() = binding.ivHbFilter

    override fun createBinding(): HomeTabBinding2 {
        return HomeTabBinding2.inflate(layoutInflater)
    }
}
