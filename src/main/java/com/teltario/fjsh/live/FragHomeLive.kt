/*
 * Home-page live tab: it puts a tab strip over a view pager that holds one recommended-live page.
 * It passes home-level events (tab reselect, refresh, resume) to the current page as scrollToTop
 * calls with different arguments. A click on the create-live control sends a track event, asks for
 * permission, and opens the live start screen only when no one-to-one call is active. The
 * companion flag needRefresh is shared by every instance; other code raises it through
 * updateNeedRefresh and the next onResume consumes it once.
 */
package com.teltario.fjsh.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.live.recommend.LiveRecPagerAdapter
import com.teltario.fjsh.live.recommend.LiveRecView
import com.teltario.live.start.ActLiveStart
import com.teltario.fjsh.live.track.LiveRecClick
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.openWebLink
import com.quavatro.ingkee.common.widget.view.CustomTabItemView
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ViewPagerTabsBinding
import app.ui.statusbar.fragmentStatusBarHeight
import app.toast.ToastHelper

// 首页-直播
class FragHomeLive : IHomeFrag() {

    companion object {
        private var needRefresh = false

        fun updateNeedRefresh(value: Boolean) {
            needRefresh = value
        }

        private fun onTabClick(position: Int, parent: View) {

        }

        private fun createTabView(
            outer: FragHomeLive,
            tabs: List<String>,
            parent: ViewGroup,
            position: Int,
            adapter: PagerAdapter
        ): View {
            // Tapping the tab item scrolls the adapter's current page back to top; it goes through
            // the outer fragment because the companion holds no instance of its own.
            val view = CustomTabItemView(parent.context) {
                outer.pagerAdapter?.getCurrentView()?.scrollToTop(0)
            }
            view.text = tabs[position]
            return view
        }
    }

    private lateinit var binding: ViewPagerTabsBinding
    /**
     * Set in initTabAndVp, so it stays null until the first visible and every caller uses safe
     * calls.
     */
    private var pagerAdapter: LiveRecPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = ViewPagerTabsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewClick2(view: View) {
        when (view.id) {
            R.id.tv_create_live -> {
                Trackers.sendTrackData(LiveRecClick(0, "", "", "", 0))

                checkLivePermission()
            }

            R.id.tv_customer_entry -> {
                context?.let { openWebLink(it) }
            }
        }
    }

    override fun onFirstVisible() {
        // 状态栏
        val lp = binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the tab strip down by the status bar height so it is not drawn underneath it.
        lp.topMargin = fragmentStatusBarHeight()
        binding.tabLayout.layoutParams = lp

        val showLiveEntry = UserConfigManager.isLiveEntry()
        // The title shows only when the user config enables the live entry.
        binding.titleText.isVisible = showLiveEntry

        binding.iconImage.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        initTabAndVp()

        // Cleared after setup, so a flag raised before the first show does not cause an extra
        // scroll on the next onResume.
        needRefresh = false
    }

    override fun onResume() {
        super.onResume()

        if (needRefresh) {
            // Reset before acting, so one request yields exactly one scroll.
            needRefresh = false
            pagerAdapter?.getCurrentView()?.scrollToTop(3)
        }
    }

    override fun onHomeTabSelect() {
        super.onHomeTabSelect()

        pagerAdapter?.getCurrentView()?.scrollToTop(3)
    }

    override fun refresh(force: Boolean) {
        super.refresh(force)

        pagerAdapter?.getCurrentView()?.scrollToTop(2)
    }

    private fun checkLivePermission() {
        // Requesting permission needs a BaseActivity; in any other host the click does nothing.
        val activity = this.activity as? BaseActivity ?: return

        activity.requestPermission(1103) { _, isGranted ->
            if (isGranted) {
                // Going live while either kind of one-to-one call is active is refused with a
                // toast asking the user to hang up first.
                if (!VideoLinkOne2OneActivity.isVideoCallActive() && !LinkOne2OneActivity.isCallActive()) {
                    ActLiveStart.start(activity, null)
                } else {
                    ToastHelper.showDelayed("请挂断通话后重试")
                }
            } else {
                // Denied: the toast says camera and microphone permissions are needed to go live.
                ToastHelper.showDelayed("打开相机权限和麦克风权限才能开播哦")
            }
        }
    }

    private fun initTabAndVp() {
        val tabs = listOf("热门")

        // The single tab gives the pager one page; the adapter is kept in pagerAdapter so the
        // resume, reselect and refresh handlers can reach its current view.
        val voiceRecAdapter = LiveRecPagerAdapter(tabs, binding.viewPager, this)
        pagerAdapter = voiceRecAdapter
        binding.viewPager.adapter = voiceRecAdapter

        binding.tabLayout.let {
            it.setCustomTabView { parent, position, adapter ->
                createTabView(this, tabs, parent, position, adapter)
            }

            it.setViewPager(binding.viewPager)

            it.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Each newly selected page is scrolled back to top.
                override fun onPageSelected(position: Int) {
                    (pagerAdapter?.getCurrentView() as LiveRecView).scrollToTop(0)
                }
            })

            it.setOnTabClickListener(::onTabClick)
        }
    }
}
