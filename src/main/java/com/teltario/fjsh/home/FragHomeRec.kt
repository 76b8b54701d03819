/*
 * Abstract base for a home recommendation fragment: subclasses supply the view binding, pager, tab
 * layout and entry views, and this class wires clicks, visibility rules and observers onto them.
 * onCreateView builds the binding, then onViewCreated runs initView, which builds the tab pages
 * and subscribes to filter, greet, match-config and tab-change data. Clicks arrive through
 * onViewClick2, which hands them to HomeActivity while privacy consent or profile completion is
 * still pending. onAttach requires the host to be a HomeActivity, and the page adapter is told
 * about pause and resume so its pages can react.
 */
package com.teltario.fjsh.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.ImComponent
import com.teltario.fjsh.MatchConfig
import com.teltario.fjsh.MatchEntryView
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.chat.component.MatchEntranceObserver
import com.teltario.fjsh.confessionwall.activity.ActConfessionWall
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.live.recommend.LiveRecView
import com.teltario.live.start.ActLiveStart
import com.teltario.fjsh.live.track.LiveRecClick
import com.teltario.fjsh.manager.MatchVideoManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.openWebLink
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.BatchGreetEntryClickTrack
import com.teltario.fjsh.track.HomeTabClick
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.view.BatchQuickGreetDialog
import com.teltario.fjsh.view.GreetEntryView
import com.teltario.fjsh.view.HeartBeatFilterDialog
import com.teltario.fjsh.view.HomeFloatTipView
import com.teltario.fjsh.viewmodel.HeartBeatFilterVM
import com.teltario.fjsh.viewmodel.QuickGreetVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout
import com.quavatro.ingkee.common.widget.view.CustomTabItemView
import com.quavatro.ingkee.mechanism.track.Trackers
import event.ChangeTabEvent
import logging.Logger2
import app.ui.statusbar.fragmentStatusBarHeight
import app.toast.ToastHelper
import tracking.EventTracker

/**
 * Subclasses only build views; every abstract getter must return a view that lives in the current
 * binding, because initView attaches listeners to them once per view creation.
 */
abstract class FragHomeRec<VB : ViewBinding> : IHomeFrag() {

    companion object {}

    /**
     * Read once when the instance is constructed, so consent given later is not seen by this
     * fragment until a new instance is created.
     */
    private val privacyAgreed = KvUtils.isPrivacyAgreed()

    // 心动筛选
    private val heartBeatFilterVM by viewModels<HeartBeatFilterVM>()

    /**
     * Scoped to this fragment through ViewModelProvider(this); lazy, so it is first built when
     * initView subscribes to it.
     */
    private val quickGreetVM by lazy {
        ViewModelProvider(this)[QuickGreetVM::class.java]
    }
    /**
     * Created on the first non-null greet info and reused for later emissions; cleared in
     * onDestroyView so a recreated view builds a fresh one.
     */
    private var quickGreetDialog: BatchQuickGreetDialog? = null

    private val liveEnabled = AppConfigManager.isLiveEnabled

    // 首页Activity
    lateinit var homeActivity: HomeActivity
    /**
     * Assigned in initTabsAndViewPager, so it stays null until the view exists; callers therefore
     * use safe calls.
     */
    var pagerAdapter: HomePagerAdapter? = null
        private set

    lateinit var binding: VB
    /**
     * Called from onCreateView; binding is lateinit, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    abstract fun createViewBinding(): VB
    abstract fun getViewPager(): ViewPager
    abstract fun getTabLayout(): SmartTabLayout

    abstract fun getMatchEntry(): MatchEntryView
    abstract fun getGreetEntry(): GreetEntryView
    abstract fun getHeartBeatFilterEntry(): View
    abstract fun getWebEntry(): View
    abstract fun getConfessionEntry(): View
    abstract fun getLiveEntry(): View
    abstract fun getFloatTip(): HomeFloatTipView

    private fun initView() {
        getMatchEntry().setOnClickListener(this)
        getGreetEntry().setOnClickListener(this)
        getHeartBeatFilterEntry().setOnClickListener(this)
        getLiveEntry().setOnClickListener(this)

        getWebEntry().setOnClickListener(this)
        getWebEntry().visibility = if (AppConfigManager.isJiaBai()) View.GONE else View.VISIBLE

        getConfessionEntry().setOnClickListener(this)
        // Visibility follows the function switch checked with id 6.
        getConfessionEntry().visibility = if (!AppConfigManager.isFunctionEnabled(6)) View.GONE else View.VISIBLE

        // The cast assumes the confession entry sits in a ConstraintLayout; any other parent
        // throws ClassCastException here. The ratio fixes its height relative to its width.
        val llp = getConfessionEntry().layoutParams as ConstraintLayout.LayoutParams
        llp.dimensionRatio = "369:53"
        getConfessionEntry().layoutParams = llp

        initTabsAndViewPager()

        // When the foreground state reports 1 and the visible page is the city page, that page
        // re-checks location state.
        AppStateComponent.getForegroundState().observe(this@FragHomeRec.viewLifecycleOwner) {
            if (it == 1) {
                (pagerAdapter?.currentPage as? HomeCityView)?.onLocationStateChanged()
            }
        }
        // Requests the filter data before observing it; null emissions are ignored, so the entry
        // keeps its previous visibility until a valid bean arrives.
        heartBeatFilterVM.getHeartBeatBean()
        heartBeatFilterVM.userRecFilterBean.observe(this@FragHomeRec.viewLifecycleOwner) {
            it?.let {
                val visible =
                    it.isValid && !AppConfigManager.isJiaBai()
                getHeartBeatFilterEntry().isVisible = visible
            }
        }

        // Applied once immediately and again on every user config emission.
        updateBatchGreetEntry()
        UserConfigManager.configLiveData.observe(viewLifecycleOwner) {
            updateBatchGreetEntry()
        }
        // dismissLoading runs on every emission, including null, so the spinner started by a
        // greet-entry click always ends. The dialog is created at most once and only while an
        // activity is attached; later emissions just refresh its data.
        quickGreetVM.getQuickGreetInfo().observe(viewLifecycleOwner) {
            dismissLoading()
            if (it != null) {
                if (quickGreetDialog == null) {
                    activity?.let { hostActivity ->
                        quickGreetDialog = BatchQuickGreetDialog().apply {
                            showWithViewModel(hostActivity, quickGreetVM)
                        }
                    }
                }
                quickGreetDialog?.setQuickGreetInfo(it)
            }
        }

        // from 0 marks a change coming from the match config itself; only from 1 may force a
        // global match exit when the entry hides.
        MatchVideoManager.matchConfigLiveData.observe(viewLifecycleOwner) {
            it?.let { matchConfig ->
                onMatchConfigChanged(matchConfig, 0 /* from: match config*/)
            }
        }
        MatchEntranceObserver.getMatchLiveData().observe(viewLifecycleOwner) {
            it?.let {
                // Copies the entrance visibility onto the current config object in place; if no
                // config has loaded yet, the emission is dropped.
                MatchVideoManager.matchConfigLiveData.value?.apply {
                    isVisible = it.isVisible
                    onMatchConfigChanged(this, 1)
                }
            }
        }
        // After handling, the event is reset to null so a newly created view does not replay the
        // retry; the matching state is shown only if the entry has already been set up.
        MatchManager.retryEvent.observe(viewLifecycleOwner) {
            it?.let {
                if (getMatchEntry().hasLayout()) {
                    getMatchEntry().showMatchingState()
                }
                MatchManager.retryEvent.postValue(null)
            }
        }

        // Observed with the fragment rather than the view lifecycle; the "rec" tab maps to page 0.
        LiveEventBus.get("change_tab", ChangeTabEvent::class.java).observe(this) {
            if (it.tab == "rec") {
                changeTab(0)
            }
        }
    }

    override fun onViewClick2(v: View) {
        // While consent is missing or profile completion is required, clicks go to HomeActivity
        // instead of the entries' own actions.
        if (!privacyAgreed || ActCompleteInfo.isCompleteRequired()) {
            val activity = activity
            if (activity != null && activity is HomeActivity) {
                activity.onViewClick(v)
            }
        } else {
            when (v) {
                getMatchEntry() -> {
                    getMatchEntry().onClick(v)
                }

                getGreetEntry() -> {
                    // Stops here when the real-name dialog was shown instead.
                    if (showRealNameAuthDialog(v)) {
                        return
                    }
                    if (activity == null) {
                        return
                    }
                    // Paired with the dismissLoading in the greet-info observer, which also opens
                    // or updates the dialog.
                    showLoading()
                    quickGreetVM.getQuickGreetInfo(true)
                    EventTracker.track(BatchGreetEntryClickTrack())
                }

                getHeartBeatFilterEntry() -> {
                    showHeartBeatFilter()
                }

                getWebEntry() -> {
                    context?.let {
                        openWebLink(it)
                    }
                }

                getConfessionEntry() -> {
                    context?.let {
                        ActConfessionWall.start(it)
                    }
                }

                getLiveEntry() -> {
                    Trackers.sendTrackData(LiveRecClick(0, "", "", "", 0))
                    checkLivePermission()
                }
            }
        }
    }

    private fun checkLivePermission() {
        val activity = activity
        if (activity is BaseActivity) {
            // On grant, an ongoing one-to-one call blocks starting a live broadcast; on denial the
            // user is told camera and microphone are needed.
            activity.requestPermission(1103) { _: Int, allow: Boolean ->
                if (allow) {
                    if (VideoLinkOne2OneActivity.isInCall() || LinkOne2OneActivity.isInCall()) {
                        ToastHelper.showDelayed("请挂断通话后重试")
                        return@requestPermission
                    }
                    ActLiveStart.start(activity, null)
                } else {
                    ToastHelper.showDelayed("打开相机权限和麦克风权限才能开播哦")
                }
            }
        }
    }

    private fun showHeartBeatFilter() {
        // Does nothing until an activity is attached and the filter bean has loaded.
        val showContext = activity ?: return
        val filterBean =
            heartBeatFilterVM.userRecFilterBean.value ?: return
        HeartBeatFilterDialog().apply {
            // The callback posts the chosen bean, which also re-runs the entry-visibility
            // observer, and then asks the view model to refresh.
            showFilter(showContext, filterBean, isFiltered = false, callback = {
                heartBeatFilterVM.userRecFilterBean
                    .postValue(it)
                heartBeatFilterVM.refresh
                    .postValue(true)
            })
        }
    }

    private fun initTabsAndViewPager() {
        // The first tab is always present; the other two only when not isJiaBai, and the city tab
        // also needs isCityTabEnabled. With both enabled there are 3 tabs and offscreenPageLimit
        // becomes 2, keeping every page alive; a single tab gives 0, which ViewPager raises to its
        // minimum of 1.
        val tabs = mutableListOf<String>()
        tabs.add("热门")
        if (!AppConfigManager.isJiaBai()) {
            tabs.add("新人")
            if (AppConfigManager.isCityTabEnabled) {
                tabs.add("同城")
            }
        }
        val viewPager = getViewPager()
        val recListPage = HomePagerAdapter(tabs, viewPager, this@FragHomeRec)
        pagerAdapter = recListPage
        viewPager.adapter = recListPage
        viewPager.offscreenPageLimit = tabs.size - 1
        val tabLayout = getTabLayout()

        // Pushes the tab bar's container below the status bar; the cast assumes ConstraintLayout
        // params.
        val parent = tabLayout.parent as? View
        parent?.let {
            val parentLp = (parent.layoutParams as ConstraintLayout.LayoutParams)
            parentLp.topMargin = fragmentStatusBarHeight()
            parent.layoutParams = parentLp
        }

        // Double-tapping any tab scrolls the currently shown page to the top.
        tabLayout.setCustomTabView { parent, position, _ ->
            val tab = CustomTabItemView(parent.context, doubleTapCallBack = {
                pagerAdapter?.currentPage?.scrollToTop(7)
            })
            tab.text = tabs[position]
            return@setCustomTabView tab
        }
        tabLayout.setViewPager(getViewPager())
        tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The filter entry shows only on the first page; the live entry only on a LiveRecView
            // page when live entry is enabled, and stays unchanged if no page exists at that
            // position.
            override fun onPageSelected(position: Int) {
                Logger2.debug(className, "onPageSelected pos=$position")
                getHeartBeatFilterEntry().visibility =
                    if (position == 0 && !AppConfigManager.isJiaBai()) View.VISIBLE else View.GONE
                val currentTab = pagerAdapter?.getPageAt(position)
                currentTab?.let {
                    getLiveEntry().isVisible =
                        currentTab is LiveRecView && UserConfigManager.isLiveEntry()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tabLayout.setOnTabClickListener { _: Int, item: View? ->
            if (item is CustomTabItemView) {
                // The tracked index comes from the tab's label, not its position; labels outside
                // this list skip tracking.
                val index = when (item.text) {
                    "热门" -> 0
                    "新人" -> 1
                    "同城" -> 2
                    "直播" -> 3
                    else -> return@setOnTabClickListener
                }
                Trackers.sendTrackData(HomeTabClick(index))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not used, so inflation is entirely the subclass's choice.
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            123 -> quickGreetVM.getQuickGreetInfo(
                true
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a HomeActivity; homeActivity is used by the
        // float tip and its close state.
        homeActivity = context as HomeActivity
    }

    override fun onPause() {
        super.onPause()
        // Lets the pages react to the fragment leaving the foreground.
        pagerAdapter?.onPlaybackStateChanged(1)
    }

    private fun onMatchConfigChanged(matchConfig: MatchConfig, from: Int) {
        Logger2.info(
            className,
            "get MatchObserver change, ${matchConfig.isOpen()}, ${matchConfig.isVisible}, from: $from"
        )
        val place = getMatchEntry()
        // Shown only when open, visible and within its time window. setup runs once per layout,
        // using the loaded user's gender; an unknown user counts as not male.
        if (matchConfig.isOpenAndVisible() && matchConfig.timeAvailable()) {
            if (!place.hasLayout()) {
                val isMale =
                    UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale == true
                place.setup(isMale, this@FragHomeRec.viewLifecycleOwner, lifecycleScope)
            }
            place.show()
        } else {
            place.hide2()
            // Only a change from the entrance source forces the global match exit.
            if (from == 1) {
                MatchManager.globalExitMatch(
                    0,
                    true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The tip appears only when the user has not closed it and overlay permission is still
        // missing; either condition hides it.
        if (!AppConfigManager.isJiaBai() && privacyAgreed) {
            // 未打开悬浮窗权限且未手动关闭时才展示提示
            if (homeActivity.isFloatTipClosed()
                || OverlayPermissionHelper.checkOverlayPermission()
            ) {
                showFloatWindowTip(false)
            } else {
                showFloatWindowTip(true)
            }

            // Sent on each resume under the same conditions as the tip.
            pagerAdapter?.onPlayerError(1)
        }
    }

    private fun updateBatchGreetEntry() {
        // Skips only when both conditions hold, unlike the click gate, which needs just one.
        if (!privacyAgreed && ActCompleteInfo.isCompleteRequired()) return

        getGreetEntry().run {
            val visible = UserConfigManager.isBatchGreet()
            Logger2.verbose(
                className,
                "home enable batch quick greet: $visible"
            )
            if (visible) show() else hide3()
        }
    }

    /**
     * Listeners are re-attached on every call, so each onResume rebinds them to the current
     * homeActivity.
     */
    private fun showFloatWindowTip(isVisible: Boolean) {
        getFloatTip().run {
            setViewBg(false)
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setTipHomeFloatOpenClick {
                OverlayPermissionHelper.requestOverlayPermission(
                    homeActivity
                )
            }
            setTipHomeFloatCloseClick {
                visibility = View.GONE
                // The closed flag is stored on homeActivity, so later onResume calls keep the tip
                // hidden.
                homeActivity.setFloatTipClosed(true)
            }
        }
    }

    override fun changeTab(index: Int) {
        super.changeTab(index)
        pagerAdapter?.selectTab(index)
    }

    override val scrollListener: RecyclerView.OnScrollListener
        get() = recScrollListener

    /**
     * While a list scrolls, the match and greet entries are paused; once the scroll settles at
     * idle they resume.
     */
    private val recScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                getMatchEntry().resumeIfActive()
                getGreetEntry().resumeEntry()
            } else {
                getMatchEntry().pauseIfActive()
                getGreetEntry().suspendEntry()
            }
        }
    }

    override fun onHomeTabSelect() {
        super.onHomeTabSelect()
        ImComponent.onStrangers2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed and dropped with the view so the observer creates a new dialog for the next
        // view.
        quickGreetDialog?.dismiss()
        quickGreetDialog = null
    }
}
