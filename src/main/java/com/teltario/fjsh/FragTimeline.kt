/*
 * Shows the home timeline as a two-page ViewPager under a tab strip. The layout is inflated in
 * onCreateView, but the adapter, tabs, observers and click listeners are wired only in
 * onFirstVisible. The inner adapter remembers the primary page, and the pause, resume, home-tab
 * and refresh hooks forward to that page through it. Clicks reach onViewClick: the right icon
 * clears the unread count and opens the notify screen, and the content frame runs real-name and
 * permission checks before a media pick dialog whose result starts the edit screen.
 */
package com.teltario.fjsh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.PagerAdapter
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.viewmodel.HomeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.TabPagerLayoutBinding
import com.gyf.immersionbar.ImmersionBar.getStatusBarHeight

/**
 * 首页-动态
 */
class FragTimeline : IHomeFrag() {

    private lateinit var binding: TabPagerLayoutBinding
    /**
     * activityViewModels scopes this to the host activity, so the same HomeViewModel instance is
     * shared with the activity's other fragments.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Null until initViews runs, so lifecycle and refresh hooks do nothing before the first
     * visible call.
     */
    private var adapter: TimelineAdapter? = null
    /**
     * Kept so onDestroyView can dismiss it, and cleared there.
     */
    private var mediaPickDialog: TimelineMediaPickDialog? = null

    private fun initNotifyObserver() {
        binding.rightIcon.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.postUnreadChange.observe(viewLifecycleOwner) { changed ->
            if (changed != true) {
                return@observe
            }
            // Any positive count shows the badge, and the follow tab's dot then follows
            // postFollow. The cast holds because createTabView builds every tab as a
            // TimelineTabItem.
            binding.badge.isVisible = viewModel.postUnreadNum > 0
            (binding.tabStrip.getTabAt(1) as TimelineTabItem).setDotVisible(viewModel.postFollow)
        }
    }

    private fun initViews() {
        binding.viewPager.adapter = TimelineAdapter().also { adapter = it }
        // createTabView indexes tabTitles by position, so the page count must not exceed that
        // array's size.
        binding.tabStrip.setCustomTabView { container, position, _ ->
            createTabView(container, position)
        }
        // Pushes the strip down by the status bar height.
        binding.tabStrip.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = getStatusBarHeight(this@FragTimeline)
        }
        binding.tabStrip.setViewPager(binding.viewPager)
        binding.tabStrip.setOnTabClickListener { position, _ ->
            binding.viewPager.currentItem = position
        }
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner. Only pages
        // currently attached to the pager get the removal.
        LiveEventBus.get(DeleteTimelineEvent::class.java).observe(this) { event ->
            binding.viewPager.children.forEach { view ->
                if (view is TimelineTabView) {
                    view.removePost(event.postId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = TabPagerLayoutBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs initViews before initNotifyObserver, so the adapter and tab views exist before the
     * observer can touch tab 1.
     */
    override fun onFirstVisible() {
        initViews()
        initNotifyObserver()
        binding.contentFrame.setOnClickListener(this)
    }

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.right_icon -> {
                viewModel.clearPostNum()
                ActTimelineNotify.NotifyLauncher(view.context).launch()
            }
            R.id.content_frame -> {
                // A true result means the real-name dialog was shown, and the click stops there.
                if (showRealNameAuthDialog(view)) {
                    return
                }
                // Only a granted result continues.
                PermissionHelper.requestPermission(
                    requireContext(),
                    1106
                ) { _, ok ->
                    if (ok) {
                        // The callback may arrive late, so it checks that the activity is alive
                        // and also non-null. The local val gives the lambda a smart-cast, non-null
                        // reference.
                        if (!isActivityAlive(activity)) {
                            return@requestPermission
                        }
                        val activity = activity
                        if (activity == null) {
                            return@requestPermission
                        }
                        mediaPickDialog = TimelineMediaPickDialog().apply {
                            show5(activity) { mediaList, scene ->
                                ActTimelineEdit.start(activity, mediaList, scene)
                            }
                        }
                    }
                }
            }
            // Nothing happens when the fragment has no context.
            R.id.left_icon -> context?.let { openEntryPage(it, showBack = true, source = 11) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from dismissing is swallowed so the rest of the teardown still runs.
        try {
            mediaPickDialog?.dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        }
        GreetManager.detachContext(requireContext())
        mediaPickDialog = null
    }

    override fun onPause() {
        super.onPause()
        val view = adapter?.getCurrentTabView()
        // Only the tab 0 page is paused here. A current tab 1 page is left alone.
        if (view != null && view.tab == 0) {
            view.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        val view = adapter?.getCurrentTabView()
        if (view != null && view.tab == 0) {
            view.onResume()
        }
    }

    override fun onHomeTabSelect() {
        super.onHomeTabSelect()
        ImComponent.onStrangers()
        // Asks the current page to refresh with mode 2.
        adapter?.getCurrentTabView()?.refreshTab(2)
    }

    override fun refresh(force: Boolean) {
        super.refresh(force)
        // The force flag goes only to super. The page always gets mode 3.
        adapter?.getCurrentTabView()?.refreshTab(3)
    }

    // Tab 0 is the hot list, tab 1 the follow list
    private inner class TimelineAdapter : PagerAdapter() {
        /**
         * The page last made primary. It is null until the pager first calls setPrimaryItem.
         */
        private var currentTab: TimelineTabView? = null

        override fun getCount(): Int = 2

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = TimelineTabView(container.context)
            // Position 0 gets tab 0 and every other position gets tab 1. Only the first page
            // refreshes on creation.
            view.setup(this@FragTimeline, if (position == 0) 0 else 1)
            container.addView(view)
            if (position == 0) {
                view.refreshTab(0)
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                container.removeView(`object`)
            }
        }

        /**
         * The pager calls this repeatedly, and the equality check limits the work to real changes.
         * Example: moving from tab 0 to tab 1 pauses the tab 0 page, while moving back resumes tab
         * 0 without pausing tab 1. Either way the new page becomes current and is told it was
         * selected.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` !is TimelineTabView || currentTab == `object`) {
                return
            }
            if (`object`.tab == 0) {
                `object`.onResume()
            } else {
                currentTab?.onPause()
            }
            currentTab = `object`
            `object`.onTabSelected()
        }

        fun getCurrentTabView(): TimelineTabView? {
            return currentTab
        }
    }

    companion object {
        /**
         * Holds two titles, matching getCount.
         */
        private val tabTitles = arrayOf("热门", "关注")

        private fun createTabView(parent: ViewGroup, position: Int): View {
            val context = parent.context
            return TimelineTabItem(context).apply {
                setText(tabTitles[position])
            }
        }
    }
}
