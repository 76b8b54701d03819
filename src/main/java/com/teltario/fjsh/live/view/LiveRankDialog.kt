/*
 * Shows a bottom dialog with a ViewPager of rank pages for a live room, in which the current tab
 * label (curTab) decides which rank is requested, which cached LiveRankInfo fills the header and
 * which countdown is visible. setup must run first: it stores the tab list, room, session and
 * owner id and builds the RankPagerAdapter. inflateContent then wires that adapter, the tab strip
 * and a page listener to the binding. onStarted and every page change call requestRank or
 * requestOnlineUsers. Their success callbacks cache the current rank, redraw the header through
 * updateRankUi and push list data into the matching page view. Two CountDownTimers count down to
 * the next local midnight and the next full hour, and onDismiss cancels and clears both.
 */
package com.teltario.fjsh.live.view

import android.content.DialogInterface
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.LiveRoomBinding2
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.live.ActLiveBase
import com.teltario.fjsh.live.LiveApi
import com.teltario.fjsh.live.LiveRankInfo
import com.teltario.fjsh.live.LiveView
import com.teltario.fjsh.live.NumberFormatter
import com.teltario.fjsh.live.track.LivePopularClick
import com.teltario.fjsh.util.setTypefaceFromAssets
import com.teltario.fjsh.view.BottomBaseDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import java.text.SimpleDateFormat
import logging.Logger2 as AppLogger

/**
 * 直播间排行榜
 */
class LiveRankDialog : BottomBaseDialog() {
    /**
     * Assigned only in inflateContent; onStarted checks isInitialized before it scrolls the pager.
     */
    private lateinit var binding: LiveRoomBinding2
    /**
     * Each timer is created at most once, because the start methods skip creation while the field
     * is non-null; onDismiss cancels and nulls both.
     */
    private var dayCountDownTimer: CountDownTimer? = null
    private var hourCountDownTimer: CountDownTimer? = null
    /**
     * Compared against LoginManager.uid in isOwner. Stays 0 until setup.
     */
    private var userId = 0
    /**
     * These hold the latest curRank from requestRank for types 2, 1 and 3. Each stays null until
     * its request succeeds, and a null makes updateRankUi return early.
     */
    private var popularRank: LiveRankInfo? = null
    private var hourRank: LiveRankInfo? = null
    private var contributionRank: LiveRankInfo? = null

    /**
     * Placeholder adapter with owner 0. setup replaces it and the tab list.
     */
    private var pagerAdapter = RankPagerAdapter(listOf("人气榜", "小时榜"), 0)
    /**
     * These are Int millisecond units. The largest product used, 24 * hourMillis = 86,400,000,
     * still fits in an Int.
     */
    private val secondMillis = 1000
    private val minuteMillis = 1000 * 60
    private val hourMillis = minuteMillis * 60
    /**
     * Empty until setup, so indexOf on it yields -1 and scrollToTab falls back to page 0.
     */
    private var tabs = emptyList<String>()

    private var roomId = ""
    /**
     * Set only by setup. It is sent with every API request and every track event.
     */
    var sessionId = ""
        private set
    /**
     * This literal tab label selects the cached rank, the header layout and which timer writes to
     * ageText. setup and setCurTab set it, and onPageSelected changes it.
     */
    private var curTab = ""

    private fun scrollToTab(index: Int) {
        // Clamps the -1 that indexOf returns for an unknown label, so the pager shows the first
        // page.
        binding.viewPager.currentItem = index.coerceAtLeast(0)
    }

    fun setCurTab(curTab: String) {
        // Only stores the value; the pager scrolls to it on the next onStarted, and only if
        // binding exists.
        this.curTab = curTab
    }

    /**
     * 更新rank界面
     */
    private fun updateRankUi() {
        // "在线观众" reuses contributionRank, so it shows the same header as "贡献榜". Any other label
        // yields null and leaves the header unchanged.
        val rank = when (curTab) {
            "人气榜" -> {
                popularRank
            }

            "小时榜" -> {
                hourRank
            }

            "贡献榜" -> {
                contributionRank
            }

            "在线观众" -> {
                contributionRank
            }

            else -> null
        }
        rank ?: return

        // Examples: 0 gives "未上榜", 7 gives "07", 42 gives "42" and 150 gives "99+".
        binding.titleText.text = when {
            rank.rank == 0 -> "未上榜"
            rank.rank < 10 -> "0${rank.rank}"
            rank.rank > 99 -> "99+"
            else -> {
                "${rank.rank}"
            }
        }

        // The two user tabs draw the rich level and profile from userInfo. Every other tab draws
        // the charm level and profile from roomInfo.
        when (curTab) {
            "在线观众" -> {
                binding.avatar.setImageURI(rank.userInfo?.rich?.image ?: "")
                binding.levelText.text = "${rank.userInfo?.rich?.level}"
                binding.statusText.text = rank.userInfo?.nick ?: ""
                binding.userHead.bindHead(rank.userInfo?.portrait ?: "", null, null, rank.userInfo?.gender ?: 0)
                binding.liveGender.updateGenderAndAge((rank.userInfo?.gender ?: 0), (rank.userInfo?.age ?: 0))
            }

            "贡献榜" -> {
                binding.avatar.setImageURI(rank.userInfo?.rich?.image ?: "")
                binding.levelText.text = "${rank.userInfo?.rich?.level}"
                binding.statusText.text = rank.userInfo?.nick ?: ""
                binding.userHead.bindHead(rank.userInfo?.portrait ?: "", null, null, rank.userInfo?.gender ?: 0)
                binding.liveGender.updateGenderAndAge((rank.userInfo?.gender ?: 0), (rank.userInfo?.age ?: 0))
            }

            else -> {
                binding.avatar.setImageURI(rank.roomInfo?.charm?.image ?: "")
                binding.levelText.text = "${rank.roomInfo?.charm?.level}"
                binding.userHead.bindHead(rank.roomInfo?.portrait ?: "", null, null, rank.roomInfo?.gender ?: 0)
                binding.statusText.text = rank.roomInfo?.nick ?: ""
                binding.liveGender.updateGenderAndAge((rank.roomInfo?.gender ?: 0), (rank.roomInfo?.age ?: 0))
            }
        }

        // nameText opens the gift wall. It shows only on "人气榜" and "小时榜", and only when the
        // logged-in uid differs from userId.
        val loss = when (curTab) {
            "人气榜", "小时榜" -> {
                if (isOwner()) View.GONE else View.VISIBLE
            }

            else -> View.GONE
        }
        binding.nameText.visibility = loss
        // introText takes the slot whenever nameText is hidden, except on "在线观众". For example, the
        // owner on "人气榜" sees the formatted score.
        binding.introText.visibility =
            if (curTab == "在线观众" || binding.nameText.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        binding.introText.text = NumberFormatter.formatFloatCount(rank.score)
    }

    override fun onStarted() {
        super.onStarted()
        // "人气榜" and "小时榜" start both countdowns and load both lists (hour top 20, popular top 50).
        // The user tabs load online users and the contribution top 50, so both pages of a pair get
        // data.
        when (curTab) {
            "人气榜", "小时榜" -> {
                startDayTimer()
                startHourTimer()
                requestRank(1, 20)
                requestRank(2, 50)
            }
        }
        when (curTab) {
            "在线观众", "贡献榜" -> {
                requestOnlineUsers()
                requestRank(3, 50)
            }
        }
        // The scroll is deferred to the next animation frame instead of setting the item directly.
        if (::binding.isInitialized) {
            val index = tabs.indexOf(curTab)
            binding.viewPager.postOnAnimation {
                scrollToTab(index)
            }
        }
    }

    /**
     * Attaches whatever pagerAdapter holds at this point. If setup has not run yet, the
     * placeholder two-tab adapter with owner 0 is used.
     */
    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val root = LayoutInflater.from(context)
        binding = LiveRoomBinding2.inflate(root, parent, true)
        binding.viewPager.adapter = pagerAdapter

        binding.tabLayout.setViewPager(binding.viewPager)
        binding.tabLayout.setOnTabClickListener { position, view -> onTabClick(position, view) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Guards the index into `tabs`. `tabs` and pagerAdapter.tabs come from the same
                // list in setup.
                if (position >= pagerAdapter.tabs.size) return
                curTab = tabs[position]
                binding.titleText.visibility =
                    if (curTab == "在线观众") View.GONE else View.VISIBLE
                binding.groupView.visibility =
                    if (curTab == "人气榜" || curTab == "小时榜") View.VISIBLE else View.GONE
                updateRankUi()
                // The header is first drawn from the cached rank, and then the selected tab's data
                // is requested again to refresh both the cache and the page list.
                when (curTab) {
                    "人气榜" -> requestRank(2, 50)
                    "小时榜" -> requestRank(1, 20)
                    "在线观众" -> requestOnlineUsers()
                    "贡献榜" -> requestRank(3, 50)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.levelText.setTypefaceFromAssets(act.assets, "DIN_Alternate_Bold.ttf")

        // Initial visibilities repeat the rules of onPageSelected and updateRankUi. ViewPager does
        // not call onPageSelected when the item set is already the current one.
        binding.groupView.visibility =
            if (curTab == "人气榜" || curTab == "小时榜") View.VISIBLE else View.GONE
        binding.titleText.visibility =
            if (curTab == "在线观众") View.GONE else View.VISIBLE
        binding.nameText.visibility = if (curTab == "人气榜" || curTab == "小时榜") {
            if (isOwner()) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
        binding.nameText.setOnClickListener {
            onSendGiftClick(it)
        }
        val index = tabs.indexOf(curTab)
        binding.viewPager.postOnAnimation {
            scrollToTab(index)
        }
        binding.badgeImage.setOnClickListener {
            onRuleClick(act, it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The timers are nulled so that the next onStarted builds fresh ones from the current
        // clock.
        dayCountDownTimer?.cancel()
        hourCountDownTimer?.cancel()
        dayCountDownTimer = null
        hourCountDownTimer = null
        (hostActivity() as? LiveView.Callback)?.onRankDialogDismissed()
    }

    fun startDayTimer() {
        // Any format or parse failure is swallowed, and the timer stays unset.
        runCatching {
            if (dayCountDownTimer == null) {
                val now = System.currentTimeMillis()
                val hourTime: List<String> =
                    SimpleDateFormat("HH:mm:ss").format(now).split(":")
                val h = hourTime[0].toInt()
                val m = hourTime[1].toInt()
                val s = hourTime[2].toInt()
                // The two now terms cancel, leaving 24h minus the time elapsed today. At 22:30:15
                // this is 86,400,000 − 81,015,000 = 5,385,000 ms (1:29:45). Milliseconds within
                // the current second are ignored.
                val time = now - h * hourMillis - m * minuteMillis - s * secondMillis + hourMillis * 24 - now
                dayCountDownTimer = DayCountDownTimer(time, this).also { it.start() }
            }
        }
    }

    fun startHourTimer() {
        runCatching {
            if (hourCountDownTimer == null) {
                val now = System.currentTimeMillis()
                val minuteTime: List<String> =
                    SimpleDateFormat("mm:ss").format(now).split(":")
                val m = minuteTime[0].toInt()
                val s = minuteTime[1].toInt()
                // This is the time left in the current hour. At 10:45:20 it is 3,600,000 −
                // 2,700,000 − 20,000 = 880,000 ms (14:40).
                val time = now - m * minuteMillis - s * secondMillis + hourMillis - now
                hourCountDownTimer = HourCountDownTimer(time, this).also { it.start() }
            }
        }
    }

    /**
     * Replaces the placeholder adapter with one built from these tabs and the owner id, and hands
     * it this dialog so its pages can reach back. The tab order must match the page positions that
     * requestRank and requestOnlineUsers write to.
     */
    fun setup(
        act: FragmentActivity,
        tabs: List<String>,
        curTab: String,
        roomId: String,
        sessionId: String,
        userId: Int
    ) {
        initBase(act)
        pagerAdapter = RankPagerAdapter(tabs, userId).also { adapter ->
            adapter.setDialog(this)
        }
        this.tabs = tabs
        this.roomId = roomId
        this.sessionId = sessionId
        this.userId = userId
        this.curTab = curTab
    }

    fun isOwner(): Boolean {
        // Before setup, userId is 0.
        return LoginManager.getUid() == userId
    }

    /**
     * On success, page 1 is refreshed only when data is non-null. A failure is only logged, and
     * the page keeps its old list.
     */
    private fun requestOnlineUsers() {
        RetrofitManager.request(LiveApi::class.java, {
            getOnlineUsers(roomId, sessionId, 0, 50)
        }, success = {
            it.data?.let {
                pagerAdapter.refreshView(1, it.list)
            }
        }, fail = {
            AppLogger.e("LiveRankDialog", "request onlineUsers fail:${it.errorMsg}")
        }, callback = {
        }, errorHandler = {
        })
    }

    private fun requestRank(rankType: Int, topN: Int) {
        RetrofitManager.request(LiveApi::class.java, {
            getTopRank(rankType, roomId, topN, sessionId)
        }, success = {
            val position = if (rankType == 1) 1 else 0
            when (rankType) {
                1 -> {
                    hourRank = it.data?.curRank
                }

                2 -> {
                    popularRank = it.data?.curRank
                }

                3 -> {
                    contributionRank = it.data?.curRank
                }
            }
            updateRankUi()
            Log.e("LiveRankDialog", "requestRank:type=$rankType  size=${it.data?.rankList?.size}")
            pagerAdapter.refreshView(position, it.data?.rankList ?: emptyList())
        }, fail = {
            AppLogger.e("LiveRankDialog", "request rank fail:${it.errorMsg}")
        })
    }

    private fun onTabClick(position: Int, view: View) {
        // Only the first two positions are tracked, as types 1 and 2. Types 3 and 4 come from the
        // rule and gift buttons.
        when (position) {
            0 -> {
                trackClick(1)
            }

            1 -> {
                trackClick(2)
            }
        }
    }

    private fun onSendGiftClick(view: View) {
        // Dismisses first, then opens the gift wall, but only if the current activity is an
        // ActLiveBase.
        dismiss()
        (AppStateComponent.currentActivity as? ActLiveBase<*>)?.showGiftWall()
        trackClick(4)
    }

    private fun onRuleClick(act: FragmentActivity, view: View) {
        val dialog = LiveRuleDialog().apply {
            // The rule dialog receives the current tab label as its rankType.
            rankType = this@LiveRankDialog.curTab
        }
        dialog.initBase(act)
        dialog.showDialog()
        trackClick(3)
    }

    private fun trackClick(type: Int) {
        // Only the type varies. Every event carries sessionId, and the last two arguments are
        // fixed at 0 and "".
        Trackers.sendTrackData(LivePopularClick(sessionId, type, 0, ""))
    }

    /**
     * Creates one LiveRankDialogView per tab, gives it the label, the owner id and the dialog, and
     * keeps it in views so later network results can be pushed in.
     */
    class RankPagerAdapter(val tabs: List<String>, private val ownerId: Int) : PagerAdapter() {
        private var dialog: LiveRankDialog? = null
        /**
         * Keyed by page position, so refreshView's position must match the tab order passed to
         * setup.
         */
        private val views = hashMapOf<Int, LiveRankDialogView>()
        fun setDialog(dialog: LiveRankDialog) {
            this.dialog = dialog
        }

        fun refreshView(position: Int, data: List<Any>) {
            // Data is dropped if the page at that position has not been instantiated yet.
            views[position]?.updateData(data)
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun isViewFromObject(view: View, objet: Any): Boolean {
            // Each page object is its own view, so identity equality is enough.
            return view == objet
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val rankView = LiveRankDialogView(container.context).also {
                it.tab = tabs[position]
                it.ownerId = this.ownerId
                it.rankDialog = dialog
                views[position] = it
            }

            container.addView(rankView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return rankView
        }
    }

    /**
     * Ticks every second and formats the remaining time as HH:mm:ss. It writes only while curTab
     * is "人气榜". For example, 5,385,000 ms gives hour 1, minute 29, second 45 → "01:29:45".
     */
    class DayCountDownTimer(time: Long, private val dialog: LiveRankDialog) : CountDownTimer(time, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val hour = millisUntilFinished / 1000 / 60 / 60
            val minute = (millisUntilFinished - dialog.hourMillis * hour) / dialog.minuteMillis
            val second = (millisUntilFinished - dialog.hourMillis * hour - dialog.minuteMillis * minute) / dialog.secondMillis
            val hourText = if (hour >= 10) "$hour" else "0$hour"
            val minuteText = if (minute >= 10) "$minute" else "0$minute"
            val secondText = if (second >= 10) "$second" else "0$second"

            if (dialog.curTab == "人气榜") {
                dialog.binding.ageText.text =
                    hourText + ":" + minuteText + ":" + secondText
            }
        }

        /**
         * Nothing restarts here, and dayCountDownTimer stays non-null, so a new countdown starts
         * only after onDismiss clears it.
         */
        override fun onFinish() {
        }
    }

    /**
     * Formats the remaining time as mm:ss and writes it only while curTab is "小时榜". For example,
     * 880,000 ms gives minute 14, second 40 → "14:40"; onFinish likewise leaves the field set.
     */
    class HourCountDownTimer(time: Long, private val dialog: LiveRankDialog) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val minute = millisUntilFinished / dialog.minuteMillis
            val second = (millisUntilFinished - dialog.minuteMillis * minute) / dialog.secondMillis
            val minuteText = if (minute >= 10) "$minute" else "0$minute"
            val secondText = if (second >= 10) "$second" else "0$second"

            if (dialog.curTab == "小时榜") {
                dialog.binding.ageText.text =
                    minuteText + ":" + secondText
            }
        }

        override fun onFinish() {
        }
    }

    companion object {
    }
}
