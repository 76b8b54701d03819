/*
 * Shows a paged gift wall for a chat, where the user picks a gift, sets a count and sends it, asks
 * the peer for it, or opens top-up and entrance actions. setGiftData loads tabs from
 * GiftResourceManager. buildGiftList flattens them into pages of 8, and tabPages maps each page
 * back to its tab so that paging, tab clicks and setGiftTabSelected stay in sync. Gift sending,
 * combo and touch handling go through the pGiftWall presenter. show and dismiss slide the view
 * with a 200 ms animation and report both the start and the end to the registered listeners. The
 * show track waits until onAskLimitLoaded has run.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import click.ClickGuard
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.GiftWallAdapter
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.ViewPagerTabBean
import com.teltario.fjsh.event.ChargeRefreshEvent
import com.teltario.fjsh.financial.WalletUtils
import com.teltario.fjsh.link.model.InteractConfig
import com.teltario.fjsh.link.track.VideoGiftTabShowTrack
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.observeOnce
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.strategy.RequireGiftHelper
import com.teltario.fjsh.track.GiftRequireTrack
import com.teltario.fjsh.track.GiftWallItemSelectedTrack
import com.teltario.fjsh.track.GiftWallShowTrack
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt
import com.blankj.utilcode.util.ActivityUtils
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ViewPagerTabsBinding2 as ViewPagerTabsBinding
import gift.ComboGiftView
import gift.IGiftWallView
import java.text.DecimalFormat
import java.text.Format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import logging.Logger2
import app.toast.ToastHelper

class IMGiftWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IGiftWallView, ComboGiftView, View.OnClickListener {

    /**
     * Inflated with this view as parent, so the tab, pager and button views are children of the
     * wall.
     */
    val binding = ViewPagerTabsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Copied into gifts sent from the send button. A value of 13 switches the subtitle, icon and
     * tip rules through isSpecialBuzz.
     */
    var buzId: Int = 1
    var liveId: String? = null

    /**
     * Id of the gift that setGiftData preselects, and sends when isNeedSend is true. If no loaded
     * gift has this id, page 0, item 0 is used.
     */
    var firstSelectedId: Int = 0

    /**
     * Invoked with the clicked view when animationView is clicked, which is only possible after
     * showEntranceSvga set a non-blank URL.
     */
    var clickGiftWallLoveLetterSVGA: ((View) -> Unit)? = null

    private val isSpecialBuzz: Boolean
        get() = buzId == 13

    /**
     * ViewPager page last reported by onPageSelected. refreshGiftButtonState shows the free-gift
     * hint only on page 0.
     */
    private var currentPage = 0

    /**
     * Set when setGiftData receives a free gift. It is put first in the first tab, and while
     * selected on page 0 it shows the hint.
     */
    private var freeGift: GiftBean? = null

    /**
     * Tab index of the page being shown. It indexes firstGifts and is compared in onPageSelected
     * to detect tab changes.
     */
    private var selectedTab = 0

    /**
     * Compared with a gift's askForLimit; the ask button shows only when this value is at least
     * that limit.
     */
    private var userAskLimit = 0

    /**
     * Becomes true in onAskLimitLoaded, after which the show track can be sent as soon as the
     * animation ends.
     */
    private var dataReady = false

    // the show track is sent once the ask limit has been loaded
    private var pendingShowTrack = false

    /**
     * tabIndex last passed to setGiftData, mapped by from for tracking.
     */
    private var source: Int = 0

    private var gold = 0

    /**
     * Held so that dismiss can close an open count popup. Cleared by the popup's own dismiss
     * listener.
     */
    private var numPopup: GiftSelectPopup? = null

    private val from: Int
        get() = when (source) {
            1 -> 0
            2 -> 1
            3 -> 2
            else -> -1
        }

    /**
     * Page, position and gift found for firstSelectedId, reset to 0, 0 and null on every load.
     */
    private var selectedPage = 0
    private var selectedIndex = 0
    private var selectedGift: GiftBean? = null
    /**
     * Interaction configs. A gift whose id matches config.gift gets config.id as interGiftId
     * before sending, and the last matching config wins.
     */
    val curConfig = ArrayList<InteractConfig>()

    /**
     * Every ViewPager page has exactly one entry, in page order. For example, tabs with 11 and 3
     * gifts give (0,0), (0,1), (1,2).
     */
    private var tabPages: MutableList<Pair<Int, Int>> = mutableListOf() // <tabIndex, index>
    private var tabNames: MutableList<String> = mutableListOf()
    /**
     * Rebuilt from tabNames by updateTabs, with only the given tab marked selected.
     */
    private var tabBeans: MutableList<ViewPagerTabBean> = mutableListOf()

    /**
     * First gift of each non-empty tab, with the same indexes as tabNames. Used to preselect a
     * gift when the tab changes.
     */
    private var firstGifts = ArrayList<GiftBean>()

    /**
     * Presenter for sending, combo, touch and visibility. Every call is null-safe, so the wall
     * does nothing on these paths without one.
     */
    var pGiftWall: PGiftWall? = null

    // The peer of the chat that hosts the wall (the presenter holds only the balance).
    private val targetUserId: Int?
        get() = (context as? IMMessageListActivity)?.targetId

    /**
     * Posted 3 s after the hint is shown. Hiding the hint does not remove it; only
     * onDetachedFromWindow does.
     */
    private val hideRunnable = Runnable {
        setGiftButtonsVisible(false)
    }

    /**
     * Each listener gets false when the animation starts and true when it ends.
     */
    private var mOnWallShowListener: ((isLoading: Boolean) -> Unit) = { _ -> run {} }
    private var mOnWallDismissListener: ((isLoading: Boolean) -> Unit) = { _ -> run {} }

    /**
     * Passed to observeOnce after an ask request. By default it logs the result and closes the
     * wall.
     */
    private var requireGiftCallback: (Boolean) -> Unit = {
        Logger2.debug("default require gift callback , success: $it")
        dismiss()
    }

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow; it reloads the balance
     * after a top-up event.
     */
    private val chargeObserver = Observer<ChargeRefreshEvent> {
        updateWallet()
    }

    /**
     * Main-thread scope handed to the adapter. SupervisorJob keeps one failing child from
     * cancelling the others. It is cancelled when the view is detached.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs on each selection: refreshes the ask button, publishes the gift for tracking, shows the
     * expected value formatted with "#.##" (2.50 shows as "2.5", 3.0 as "3") and resets the count
     * to x1.
     */
    val adapter: GiftWallAdapter = GiftWallAdapter(scope) { gift ->
        updateRequireButton()
        _lastGiftBean.value = gift
        val format: Format = DecimalFormat("#.##")
        binding.subtitleText.text = if (isSpecialBuzz) {
            // In the special mode the subtitle icon is removed and the contribute value is shown
            // instead of the intimacy value.
            binding.subtitleText.setCompoundDrawables(null, null, null, null)
            context.getString(R.string.tv_expect_contribute_value, format.format(gift.contributeValue))
        } else {
            context.getString(R.string.tv_expect_intimate_value, format.format(gift.intimacyValue))
        }
        binding.giftWallNum.text = "x1"
        refreshGiftButtonState()
    }

    /**
     * Observed forever from creation. Each new selection sends a track when the presenter page and
     * the chat peer are both known.
     */
    private val _lastGiftBean: MutableLiveData<GiftBean> = MutableLiveData<GiftBean>().apply {
        observeForever {
            val page = pGiftWall?.getPageIndex()
            val userId = targetUserId
            if (it != null && page != null && userId != null) {
                Trackers.sendTrackData(GiftWallItemSelectedTrack(page, it.id, userId))
            }
        }
    }

    override fun getLastGiftBean(): LiveData<GiftBean> {
        return _lastGiftBean
    }

    init {
        binding.viewPager.apply {
            adapter = this@IMGiftWallView.adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                // Page indexes in tabPages are unique, so at most one entry matches position. The
                // tab switch runs only when that entry's tab differs from selectedTab.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    refreshGiftButtonState()
                    for (tabPosition in tabPages) {
                        val tab = tabPosition.first
                        val index = tabPosition.second
                        if (position == index) {
                            // the page belongs to another tab: switch the selected tab
                            if (selectedTab != tab) {
                                selectedTab = tab
                                // Preselects the first gift of the new tab, redraws that page,
                                // then updates the tab strip and saves the tab through
                                // KvUtils.setRootInt.
                                this@IMGiftWallView.adapter.setSelectedGift(firstGifts[selectedTab])
                                this@IMGiftWallView.adapter.refreshPage(index)
                                trackVideoGiftTab(tab)
                                updateTabs(tab)
                                setGiftWallViewPagerTabData()
                                KvUtils.setRootInt(tab)
                            }
                        }
                    }
                }
            })
        }
        // The root and the listed children share onClick. A click on the root falls into the else
        // branch and dismisses the wall.
        setOnClickListener(this)
        binding.labelText.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.timeText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
    }

    /**
     * Created and added as a child on first use only. It is a 65 dp square anchored bottom-end
     * with 15 dp and 120 dp margins, and its touches go to the presenter (false when there is
     * none).
     */
    private val giftWallCombo by lazy {
        GiftComboViewImpl(context).also {
            val lp = ConstraintLayout.LayoutParams(65.dpToPxInt(), 65.dpToPxInt())
            lp.marginEnd = 15.dpToPxInt()
            lp.bottomMargin = 120.dpToPxInt()
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.layoutParams = lp
            it.visibility = GONE
            it.initProgressFormatter()
            it.setOnTouchListener { v, event ->
                pGiftWall?.onTouch(v, event) ?: false
            }
            addView(it)
        }
    }

    /**
     * Loads the gift list asynchronously and rebuilds tabs, pages and the selection when it
     * arrives. An empty tab list leaves the current state unchanged.
     */
    fun setGiftData(isNeedSend: Boolean = false, freeGiftBean: GiftBean? = null, tabIndex: Int = 1) {
        source = tabIndex
        GiftResourceManager.requestGiftWallList(tabIndex) {
            val originGifts = GiftResourceManager.loadGiftTabs()
            if (originGifts.isEmpty()) return@requestGiftWallList
            val gifts = buildGiftList(freeGiftBean, originGifts)
            updateTabs(0)
            setGiftWallViewPagerTabData()

            // Each tab is padded to a multiple of 8, so chunking into 8 never puts two tabs on one
            // page.
            val result = gifts.chunked(8)
            adapter.setGiftList(result)
            selectedPage = 0
            selectedIndex = 0
            selectedGift = null
            // locate the page and position of the first selected gift
            run exit@{
                result.forEachIndexed { pageIndex, gs ->
                    gs.forEachIndexed { index, gift ->
                        if (gift.id == firstSelectedId) {
                            selectedPage = pageIndex
                            selectedIndex = index
                            selectedGift = gift
                            return@exit
                        }
                    }
                }
            }
            if (selectedPage < 0 && selectedIndex < 0) {
                binding.tabLayout.setViewPager(binding.viewPager)
            } else {
                // The page and item index are set before the list is passed in again, so the
                // adapter draws the preselected gift.
                adapter.setPageIndex(selectedPage)
                adapter.setItemIndex(selectedIndex)
                adapter.setGiftList(result)
                binding.viewPager.setCurrentItem(selectedPage, false)
                binding.tabLayout.selectTab(binding.viewPager, selectedPage)
            }
            // Sends the preselected gift once with a count of 1 and buzId 1. Nothing is sent if no
            // gift matched firstSelectedId.
            if (isNeedSend) {
                selectedGift?.let {
                    it.buzId = 1
                    it.num = 1
                    it.liveId = liveId
                    for (config in curConfig) {
                        if (config.gift?.id == it.id) {
                            it.interGiftId = config.id
                        }
                    }
                    pGiftWall?.sendGift(it)
                }
            }
        }
    }

    fun refreshGiftButtonState() {
        // The hint and arrow show only while the free gift is selected on page 0; in every other
        // case they are hidden.
        if (freeGift != null && currentPage == 0 && adapter.getSelectedGift()?.id == freeGift?.id) {
            setGiftButtonsVisible(true)
        } else {
            setGiftButtonsVisible(false)
        }
    }

    private fun sendGiftWallShowTrack() {
        // The second value is 1 when the ask button is visible, else 0.
        Trackers.sendTrackData(GiftWallShowTrack(from, if (binding.titleText.visibility == VISIBLE) 1 else 0))
    }

    fun trackVideoGiftTab(i: Int) {
        // indexOfLast gives -1 when no tab has that name. No tab index is -1, so nothing is
        // tracked then.
        val to = tabNames.indexOfLast {
            "视频礼物" == it
        }
        if (to == i) {
            Trackers.sendTrackData(VideoGiftTabShowTrack(targetUserId ?: 0, System.currentTimeMillis()))
        }
    }

    private fun setGiftWallViewPagerTabData() {
        // Clicking tab t jumps to the first page mapped to t and saves t. Every tab bean comes
        // from tabNames, so a mapping exists.
        binding.pagerTabView.bindItems(tabBeans) { t ->
            val page = tabPages.first { it.first == t }.second
            binding.viewPager.currentItem = page
            KvUtils.setRootInt(t)
        }
    }

    /**
     * Clears and refills tabPages, tabNames and firstGifts from the loaded groups. Empty groups
     * add no tab, so later tab indexes move down.
     */
    private fun buildGiftList(freeGiftBean: GiftBean?, giftList: List<Pair<String, Map<Int, GiftBean>>>): List<GiftBean> {
        val generatedList: MutableList<GiftBean> = mutableListOf()
        if (tabPages.isNotEmpty()) {
            tabPages.clear()
        }
        if (tabNames.isNotEmpty()) {
            tabNames.clear()
        }
        if (firstGifts.isNotEmpty()) {
            firstGifts.clear()
        }
        giftList.forEachIndexed { index, pair ->
            Logger2.info("IMGiftWallView", "giftList.size() ${giftList.size} index = $index")
            val name = pair.first
            val list: MutableList<GiftBean> = pair.second.values.toMutableList()
            // The free gift goes at the front of the first group only. When there is no free gift,
            // the hint is hidden for each group.
            freeGiftBean?.let { bean ->
                if (index == 0) {
                    freeGift = bean
                    setGiftButtonsVisible(true)
                    list.add(0, bean)
                }
            } ?: run {
                setGiftButtonsVisible(false)
            }
            list.takeIf { it.isNotEmpty() }?.let {
                firstGifts.add(it[0])
                generatedList.addAll(it)
                // pad the tab with placeholders up to a full page of 8
                val num = if (it.size % 8 != 0) {
                    for (i in 0 until 8 - (it.size % 8)) {
                        generatedList.add(
                            GiftBean(
                                id = -100
                            )
                        )
                    }
                    it.size / 8 + 1
                } else {
                    it.size / 8
                }
                Logger2.info("IMGiftWallView", "num = $num")

                tabNames.add(name)
                // tabNames.size - 1 is the index the tab just received, which keeps tabPages,
                // tabNames and firstGifts aligned.
                tabPages.addAll(buildPageMapping(tabNames.size - 1, num))
            }
        }
        return generatedList.toList()
    }

    private fun buildPageMapping(index: Int, num: Int): List<Pair<Int, Int>> {
        val res = mutableListOf<Pair<Int, Int>>()
        // Pages continue from the number already mapped. After a 2-page tab, a 1-page second tab
        // gets (1,2).
        val offset = tabPages.size
        repeat(num) {
            res.add(Pair(index, offset + it))
        }
        return res
    }

    private fun updateTabs(tabIndex: Int) {
        if (tabBeans.isNotEmpty()) {
            tabBeans.clear()
        }
        tabNames.forEachIndexed { index, item ->
            tabBeans.add(ViewPagerTabBean(item, index == tabIndex))
        }
    }

    override fun isShowing() = visibility == VISIBLE

    /**
     * Ignored while visible or animating. The view becomes visible first, then slides up from 295
     * dp below over 200 ms.
     */
    override fun show() {
        if (isShowing()) {
            return
        }
        if (isAnimating) {
            return
        }
        this.visibility = VISIBLE
        val translateAnimation = TranslateAnimation(0f, 0f, 295f.dpToPx(), 0f)
        translateAnimation.duration = 200
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                mOnWallShowListener.invoke(true)
                // If the ask limit has not loaded yet, the show track is deferred until
                // onAskLimitLoaded.
                pendingShowTrack = if (dataReady) {
                    sendGiftWallShowTrack()
                    false
                } else {
                    true
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        this.startAnimation(translateAnimation)
        updateWallet()
        mOnWallShowListener.invoke(false)
        updateTipVisibility()
    }

    override fun updateWallet() {
        WalletUtils.getWalletDetails {
            // The callback can arrive after detach, so the balance is written only while attached.
            if (isAttachedToWindow) {
                gold = it.gold
                binding.countText.text = it.gold.toString()
            }
        }
    }

    /**
     * Ignored when hidden or animating. It closes the combo and the count popup before sliding 295
     * dp down.
     */
    override fun dismiss() {
        if (!isShowing()) {
            return
        }
        if (isAnimating) {
            return
        }
        mOnWallDismissListener.invoke(false)
        pGiftWall?.cancelCombo()
        numPopup?.dismiss()
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, 295f.dpToPx())
        translateAnimation.duration = 200
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // INVISIBLE rather than GONE, so isShowing turns false while the layout space is
                // kept.
                this@IMGiftWallView.visibility = INVISIBLE
                mOnWallDismissListener.invoke(true)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        this.startAnimation(translateAnimation)
    }

    override fun updateComboProgress(giftPic: String?, giftNum: Int?, sendProcess: Int?) {
        giftWallCombo.updateGift(giftPic, giftNum, sendProcess)
    }

    override fun setComboVisible(visible: Boolean) {
        giftWallCombo.show(visible)
    }

    override fun setListeners(onShow: (Boolean) -> Unit, onDismiss: (Boolean) -> Unit) {
        mOnWallShowListener = onShow
        mOnWallDismissListener = onDismiss
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveEventBus.get(ChargeRefreshEvent::class.java).observeForever(chargeObserver)
    }

    override fun onClick(v: View) {
        // Returns early when ClickGuard reports a fast click on the same view.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        when (v.id) {
            R.id.closeImage -> {
                // Clears the stored stamp, shows the toast and hides the tip, so
                // updateTipVisibility can hide it on later shows.
                KvUtils.clearRootStamp()
                ToastHelper.showDelayed("已关闭提示，本日不再提醒")
                binding.closeImage.visibility = GONE
                binding.footerText.visibility = GONE
            }
            R.id.timeText -> {
                (context as? FragmentActivity)?.let {
                    val chargeDialog = UserChargeDialog()
                    chargeDialog.initBase(it)
                    chargeDialog.from = "2"
                    chargeDialog.dismissSafely()
                }
            }
            R.id.animationView -> {
                clickGiftWallLoveLetterSVGA?.invoke(v)
            }
            R.id.titleText -> {
                val targetUserId = targetUserId
                if (targetUserId != null) {
                    val gift = adapter.getSelectedGift() ?: return
                    // Needs a selected gift and a chat peer; the request result is delivered once
                    // to requireGiftCallback.
                    observeOnce(RequireGiftHelper.require(targetUserId, gift.id), this.requireGiftCallback)
                    Trackers.sendTrackData(GiftRequireTrack(from, gift.id.toString(), targetUserId.toString()))
                }
            }
            R.id.labelText -> {
                // Sends a copy of the selected gift, not the adapter's own object. The count is
                // read from the label text, for example "x5" gives 5.
                adapter.getSelectedGift()?.safeCopy()?.also {
                    var num = 1
                    try {
                        // Text shorter than two characters, or text that does not parse, throws
                        // here and leaves num at 1.
                        num = binding.giftWallNum.text.subSequence(1, binding.giftWallNum.text.length).toString()
                            .toInt()
                    } catch (e: IndexOutOfBoundsException) {
                    } catch (e: NumberFormatException) {
                    }
                    it.num = num
                    it.buzId = buzId
                    it.liveId = liveId
                    for (config in curConfig) {
                        if (config.gift?.id == it.id) {
                            it.interGiftId = config.id
                        }
                    }
                    pGiftWall?.sendGift(it)
                }
            }
            R.id.contentLayout -> {
                val gift = adapter.getSelectedGift()
                // A gift that differs from the last published one resets the count label to x1
                // before it is parsed.
                if (gift != _lastGiftBean.value) {
                    binding.giftWallNum.text = "x1"
                }
                var num = 1
                try {
                    num = binding.giftWallNum.text.subSequence(1, binding.giftWallNum.text.length).toString()
                        .toInt()
                } catch (e: IndexOutOfBoundsException) {
                } catch (e: NumberFormatException) {
                }
                val giftPrice: Int = gift?.gold ?: 10
                // Fallback when gift?.maxNum yields null: max gold divided by the price, using 10
                // for a missing or non-positive price. For example, 1000 / 50 = 20.
                val maxNum: Int = gift?.maxNum ?: (GiftResourceManager.getMaxGold() / if (giftPrice > 0) (giftPrice) else 10)
                // The arrow icon turns to 270 while the popup is open and back to 90 when the
                // popup is dismissed.
                binding.iconImage.rotation = 270f
                val context = this.context
                val popup = GiftSelectPopup(context).apply {
                    setOnDismissListener {
                        this@IMGiftWallView.binding.iconImage.rotation = 90f
                        this@IMGiftWallView.numPopup = null
                    }
                }
                popup.measureContent(num, maxNum)
                popup.setSelectCallback {
                    binding.giftWallNum.text = "x$it"
                    // Expected intimacy is intimacyValue times the chosen count. For example, 1.5
                    // × 3 gives 4.5.
                    val expectIntimacy = gift?.let { g -> g.intimacyValue * 10f * it / 10f }
                    val format = DecimalFormat("#.##")
                    binding.subtitleText.text = context.getString(
                        R.string.tv_expect_intimate_value,
                        format.format(
                            expectIntimacy
                        )
                    )
                    popup.dismiss()
                }
                val activity = ActivityUtils.getActivityByContext(this@IMGiftWallView.context)
                // The popup is shown only while the host activity is alive, but it is kept in
                // numPopup either way.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    popup.showAbove(binding.giftWallNum)
                }
                numPopup = popup
            }
            else -> dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveEventBus.get(ChargeRefreshEvent::class.java).removeObserver(chargeObserver)
        removeCallbacks(hideRunnable)
        // Stops any coroutines the adapter started in the shared scope.
        scope.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Reports to the presenter whether this view is now VISIBLE.
        pGiftWall?.onVisibilityChanged(visibility == VISIBLE)
    }

    private fun updateRequireButton() {
        // Requires a selected gift, the gift's canRequire flag, permission from UserConfigManager,
        // and an ask limit that reaches the gift's askForLimit.
        val canRequire = adapter.getSelectedGift().let {
            it != null &&
                it.canRequire &&
                UserConfigManager.isCanRequire() &&
                userAskLimit >= it.askForLimit
        }
        binding.titleText.visibility = if (canRequire) VISIBLE else GONE
    }

    fun setGiftTabSelected(rootTab: Int) {
        // rootTab must be an index into tabNames; any other value changes nothing. The pager moves
        // to that tab's first page.
        tabNames.forEachIndexed { index, _ ->
            if (rootTab == index) {
                adapter.setSelectedGift(firstGifts[index])
                tabPages.first { it.first == index }.let {
                    adapter.refreshPage(it.second)
                    binding.viewPager.currentItem = it.second
                    updateTabs(index)
                    setGiftWallViewPagerTabData()
                }
            }
        }
    }

    /**
     * Marks the data as ready and sends a show track that was deferred because the animation ended
     * first.
     */
    override fun onAskLimitLoaded(askLimit: Int) {
        dataReady = true
        userAskLimit = askLimit
        updateRequireButton()
        if (pendingShowTrack) {
            pendingShowTrack = false
            sendGiftWallShowTrack()
        }
    }

    fun setGiftButtonsVisible(visible: Boolean) {
        if (visible) {
            binding.hintText.visibility = VISIBLE
            binding.arrowImage.visibility = VISIBLE
            // Every call with true posts a new hide after 3 s.
            postDelayed(hideRunnable, 3000L)
        } else {
            binding.hintText.visibility = GONE
            binding.arrowImage.visibility = GONE
        }
    }

    fun showEntranceSvga(svgaUrl: String) {
        binding.animationView.apply {
            // A blank URL hides the animation and removes its click handling; otherwise the
            // animation is loaded into the view and clicks are routed to onClick.
            if (svgaUrl.isBlank()) {
                visibility = INVISIBLE
                setOnClickListener(null)
            } else {
                visibility = VISIBLE
                SvgaLoaders.loader(context).load(
                    SvgaRequest.Builder(context)
                        .setData(svgaUrl)
                        .setImageView(this)
                        .build()
                )
                setOnClickListener(this@IMGiftWallView)
            }
        }
    }

    fun updateTipVisibility() {
        // The tip shows only in the special mode and when KvUtils.isNotShownToday returns true.
        if (KvUtils.isNotShownToday() && isSpecialBuzz) {
            binding.closeImage.visibility = VISIBLE
            binding.footerText.visibility = VISIBLE
        } else {
            binding.closeImage.visibility = GONE
            binding.footerText.visibility = GONE
        }
    }

    fun notifyGiftAdapter() {
        adapter.cancelTimers()
    }

    /**
     * True only while an animation is attached and has not ended; show and dismiss use it to
     * ignore calls made mid-slide.
     */
    val isAnimating get() = this.animation?.hasEnded() == false
}
