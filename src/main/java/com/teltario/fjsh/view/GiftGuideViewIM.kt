/*
 * Shows an in-chat gift suggestion. The companion object decides which server-provided tip config
 * applies from how many messages the user has sent to one peer. The view then plays an intro
 * animation, the gift price and a timed text bubble. loadConfig fills the shared config list and
 * time window, and until it succeeds checkOnNewMsg returns null. checkOnNewMsg keeps a per-user
 * comma-separated record of message counts per peer, while setAndGetShowTime and recordGiftSend
 * keep a second record of which config was shown to each peer and when. onNewMessage is the view's
 * entry point, later hide and text steps run through a main-looper handler, and animators are
 * cancelled on detach.
 */
package com.teltario.fjsh.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemHeaderBinding
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.http.ImGiftTipConfig
import com.teltario.fjsh.link.track.VideoGiftGuideShow
import com.teltario.fjsh.link.view.GiftTipsView
import com.teltario.fjsh.track.IMGiftGuideShow
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaResult as RequestResult
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.assetUri
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.quavatro.ingkee.mechanism.track.Trackers
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger

/**
 * Starts GONE and becomes visible only through showGift. tvTip and svga are supplied from outside,
 * and every use of them is null-checked.
 */
class GiftGuideViewIM @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "GiftGuideViewIM"
        private const val SHOW_DURATION = 400L
        private const val HIDE_DURATION = 600L
        private const val LETTERS_DURATION = 300L

        // 配置列表
        private var configList: List<ImGiftTipConfig>? = null
        /**
         * Window in seconds, set by loadConfig from an hours value. stillInLimitTime compares
         * elapsed seconds against it.
         */
        private var limitSeconds = 0

        // Handler消息类型
        private const val HIDE = 0
        private const val LETTERS = 1
        private const val LETTERS_HIDE = 2

        // Record索引
        private const val INDEX_CONFIG_ID = 1
        /**
         * Positions within a dash-split entry: count entries are tid-count-time and show entries
         * are tid-configId-time, so the time sits at position 2 in both.
         */
        private const val INDEX_TIME = 2

        /**
         * With a list sorted by count, returns the config with the largest count not above count.
         * Counts below 1 are never picked, because candidate starts at 0. Example: counts 1, 3, 5
         * and count 4 select 1, then 3, then skip 5, returning the config with count 3. Count 0
         * returns null.
         */
        fun selectConfigByCount(configList: List<ImGiftTipConfig>, count: Int): ImGiftTipConfig? {
            var selected: ImGiftTipConfig? = null
            var candidate = 0 // 新条件：上一轮 count + 1

            for (config in configList) {
                val configCount = config.count
                // 当前 count 必须满足 [候选值, count]
                if (candidate + 1 <= configCount && configCount <= count) {
                    selected = config
                    // Raising candidate makes a later config with the same count fail the lower
                    // bound, so among equal counts the first one is kept.
                    candidate = config.count // 下一轮条件更新
                }
            }

            return selected
        }

        /**
         * True when the entry has no usable time (getSafeInt gives -1) or a stored time of 0 or
         * below. Otherwise true only if 0 to limitSeconds seconds have passed since that time. A
         * stored time in the future gives a negative spend and returns false.
         */
        private fun stillInLimitTime(record: List<String>?): Boolean {
            val limitTime = record.getSafeInt(INDEX_TIME)
            val spend = System.currentTimeMillis() / 1000 - limitTime
            return limitTime <= 0 || (0 <= spend && spend <= limitSeconds)
        }

        /**
         * Returns -1 for a null list, an index past the end, or text that is not an integer.
         * Callers treat -1 as absent.
         */
        fun List<String>?.getSafeInt(index: Int): Int {
            return this?.takeIf { it.size > index }
                ?.get(index)
                ?.toIntOrNull() ?: -1
        }

        fun hasConfig(): Boolean {
            return !configList.isNullOrEmpty()
        }

        /** Callers' name for [hasConfig]. */
        fun isGuideEnabled(): Boolean = hasConfig()

        /** Callers' name for [checkOnNewMsg]. */
        fun buildTipConfig(uid: Int, tid: Int, newMsgList: List<MessageBean>?): ImGiftTipConfig? =
            checkOnNewMsg(uid, tid, newMsgList)

        /** Callers' name for [setAndGetShowTime]. */
        fun getTriggerTime(uid: Int, tid: Int, configId: Int): Int = setAndGetShowTime(uid, tid, configId)

        /**
         * Reads this user's count record, updates the peer's entry from newMsgList and returns the
         * config matching the resulting count. With an empty or null list, it only looks up the
         * stored count, and nothing is written. It returns null whenever the stored time is
         * outside the window.
         */
        fun checkOnNewMsg(
            uid: Int,
            tid: Int,
            newMsgList: List<MessageBean>?,
        ): ImGiftTipConfig? {
            val start = System.currentTimeMillis()
            val list = configList
            if (list.isNullOrEmpty()) return null

            // Holds tid as text; it is the prefix of every entry written below.
            val uidTxt = tid.toString()
            val record = KvUtils.getRawRecord(uid)
            AppLogger.d(TAG, "checkOnNewMsg, record: $record")

            val recordArr = record?.split(",")
            // index is the entry's position in recordArr or -1, and recordItem is null when no
            // entry contains the tid text.
            val (index, recordItem) = recordArr.getIndexAndValueByUid(tid)

            // 记录格式: tid-消息数-时间
            val record2 = recordItem?.split("-")
            // Equals -1 when the peer has no entry or no count part, which the loop below treats
            // as a conversation not yet started.
            var msgCount = record2.getSafeInt(1)

            // Computed once from the stored time, so every message in this batch gets the same
            // answer. An entry without a time, such as tid-0, counts as inside the window.
            val isResultInLimitTime = stillInLimitTime(record2)

            var result: ImGiftTipConfig? = null

            // 无新消息则按消息数查找配置
            if (newMsgList.isNullOrEmpty()) {
                result = if (isResultInLimitTime) selectConfigByCount(list, msgCount) else null
            } else {
                // 有新消息,按消息数查找配置, 同时记录
                var newItem: String? = recordItem

                // Messages are handled in list order. With no entry, a message from the peer to
                // the user creates tid-0, and since msgCount stays -1, the user's replies later in
                // the same batch are not counted. Otherwise each message from the user to the peer
                // counts. Inside the window the count rises; outside it the entry restarts at
                // count 1 with that message's time, and result stays null.
                newMsgList.map { msg ->
                    if (msgCount == -1) {
                        if (msg.senderUserId == tid && msg.receiverUserId == uid) {
                            AppLogger.w(TAG, "checkOnNewMsg, get begin msg: $msg")
                            newItem = "$uidTxt-0"
                        }
                    } else if (msg.senderUserId == uid && msg.receiverUserId == tid) {
                        AppLogger.w(TAG, "checkOnNewMsg, msg increase: $msg")
                        if (isResultInLimitTime) {
                            // An entry with all three parts keeps its original start time, while a
                            // tid-0 entry takes this message's createTime. Example: tid-0 plus one
                            // user message at time T gives tid-1-T and selects the config for
                            // count 1.
                            val time = ((record2?.takeIf { it.size == 3 }?.get(INDEX_TIME)) ?: msg.createTime.toString())
                            msgCount++
                            result = selectConfigByCount(list, msgCount)
                            newItem = "$uidTxt-$msgCount-$time"
                        } else {
                            newItem = "$uidTxt-1-${msg.createTime}"
                        }
                    }
                }
                AppLogger.d(TAG, "checkOnNewMsg, newItem: $newItem")

                // Only a changed entry is written. The new entry goes first and the peer's old
                // entry is removed, so the most recently changed peer leads the record. With no
                // old entry the whole old record follows, and with an empty record the entry
                // stands alone.
                newItem?.takeIf { it != recordItem }?.let {
                    val newRecord = if (!recordArr.isNullOrEmpty() && recordArr.size > 0 && recordArr[0].isNotEmpty()) {
                        val newRecord = if (index in 0..<recordArr.size) {
                            recordArr.toMutableList().apply { removeAt(index) }.joinToString(",")
                        } else {
                            record
                        }
                        "$it,$newRecord"
                    } else {
                        it
                    }
                    AppLogger.i(TAG, "checkOnNewMsg, newRecord: $newRecord")
                    KvUtils.setRawRecord(uid, newRecord)
                }

                AppLogger.i(TAG, "checkOnNewMsg, result: $result, costTime: ${System.currentTimeMillis() - start}")
            }

            return result
        }

        // 未找到时 index 为 -1
        private fun List<String>?.getIndexAndValueByUid(uid: Int): Pair<Int, String?> {
            // firstOrNull stops at the first match, so index, bumped once per visited element,
            // ends at the match's position. Example: elements 5-1-9 and 42-3-7 with uid 42 give
            // (1, 42-3-7). An empty list or an empty first element gives (-1, null).
            var index = -1
            val item = this?.takeIf { it.isNotEmpty() && it[0].isNotEmpty() }
                ?.firstOrNull {
                    index++
                    it.contains(uid.toString())
                }

            return (if (item != null) index else -1) to item
        }

        /**
         * Returns 0 after storing a new show entry with the current time in seconds. It returns
         * the stored first-show time when this tid already has this config, and -1 when the tid
         * already has a config with a higher id. That stored time is Int.MAX_VALUE after
         * recordGiftSend.
         */
        fun setAndGetShowTime(uid: Int, tid: Int, configId: Int): Int {
            val record = KvUtils.getStoredRecord(uid)
            AppLogger.d(TAG, "setAndGetShowTime, record: $record")
            val recordArr = record?.split(",")
            val curTimeSec = System.currentTimeMillis() / 1000
            val success = 0
            val failed = -1

            val uidTxt = tid.toString()
            if (recordArr.isNullOrEmpty() || recordArr[0].isEmpty()) {
                KvUtils.setStoredRecord(uid, "$uidTxt-$configId-$curTimeSec")
                return success
            }
            var index = -1
            // Only the first entry containing the tid text is examined, because every path through
            // the body after the match ends the loop. With no match the loop runs to the end and
            // leaves index at the last position, which the check below rejects.
            for (item in recordArr) {
                index++
                if (!item.contains(uidTxt)) continue
                val arr = item.split("-")
                if (arr.size == 3) {
                    val usedConfigId = arr[INDEX_CONFIG_ID].toIntOrNull() ?: 0
                    if (usedConfigId == configId) {
                        val firstSettingTimeSecond = arr[INDEX_TIME].toIntOrNull() ?: 0
                        AppLogger.d(TAG, "setAndGetShowTime, pass set and return time: $firstSettingTimeSecond")
                        return firstSettingTimeSecond
                    } else if (usedConfigId > configId) {
                        return failed
                    }
                }
                break
            }
            // Drops the matched entry before the new one is prepended. If nothing matched, the
            // whole old record is kept.
            val oldRecord = if (index >= 0 && recordArr[index].contains(uidTxt)) {
                recordArr.toMutableList().apply { removeAt(index) }.joinToString(",")
            } else {
                record
            }
            val newRecord = "$uidTxt-$configId-$curTimeSec,$oldRecord"
            AppLogger.d(TAG, "setAndGetShowTime, newRecord: $newRecord")
            KvUtils.setStoredRecord(uid, newRecord)

            return success
        }

        /**
         * Marks the peer's show entry as answered, but only when its first entry containing the
         * tid has three parts and the same config id. Otherwise nothing is written.
         */
        fun recordGiftSend(uid: Int, tid: Int, configId: Int) {
            val record = KvUtils.getStoredRecord(uid)
            AppLogger.d(TAG, "recordGiftSend, record: $record")

            val recordArr = record?.split(",")
            val uidTxt = tid.toString()
            if (recordArr.isNullOrEmpty() || recordArr[0].isEmpty()) return
            for ((i, line) in recordArr.withIndex()) {
                if (!line.contains(uidTxt)) continue
                val parts = line.split("-")
                if (parts.size != 3) break
                val usedConfigId = parts[1].toIntOrNull() ?: 0
                if (usedConfigId != configId) break
                // case: tid-configId-time
                // => tid-configId-2147483647
                val restRecord = recordArr.toMutableList().apply { removeAt(i) }
                // Int.MAX_VALUE as the time makes a later setAndGetShowTime for the same tid and
                // config return that value instead of a real show time. The entry also moves to
                // the front.
                val newRecord = "$uidTxt-$usedConfigId-${Int.MAX_VALUE},${restRecord.joinToString(",")}"
                AppLogger.d(TAG, "recordGiftSend, newRecord: $newRecord")
                KvUtils.setStoredRecord(uid, newRecord)
                break
            }
        }

        /**
         * Success replaces both shared values; configs are sorted by count because
         * selectConfigByCount relies on ascending order. A missing hours value gives a
         * limitSeconds of 0, so only entries with no time, or a time from the same second, pass
         * stillInLimitTime. Failure and error only log, keeping any earlier list.
         */
        fun loadConfig() {
            RetrofitManager.request(
                GuardApi::class.java,
                { getImGiftTipConfig() },
                success = { response ->
                    val data = response.data

                    configList = data?.configs?.sortedBy { it.count }
                    limitSeconds = (response.data?.limitHorus ?: 0) * 3600
                    AppLogger.d(TAG, "apiImGiftTipConfig suc, limitSeconds: $limitSeconds")
                },
                fail = {
                    AppLogger.w(TAG, "apiImGiftTipConfig fail, ${it.errorCode} ${it.errorMsg}")
                },
                errorHandler = { AppLogger.w(TAG, "apiImGiftTipConfig error, $it") },
            )
        }
    }

    /**
     * Text bubble set by the host and shown, faded and pulsed here. startPulse casts its layout
     * params to MarginLayoutParams, so any other type would throw there.
     */
    var tvTip: GiftTipsView? = null
    /**
     * Intro animation view. showSvga plays the guide asset in it before showGift runs.
     */
    var svga: SVGAImageView? = null

    private val binding = ItemHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True while the fade-out runs, so a second hide call does not start another one.
     */
    private var hiding = false

    /**
     * Last config passed to onNewMessage. It is set even when its time has already run out, so the
     * same config id is not taken again. recordSend and onGiftSent read its id.
     */
    private var currentConfig: ImGiftTipConfig? = null

    /**
     * Posts to the main looper and holds the view weakly, so queued delayed messages do not keep
     * the view alive.
     */
    private val handler: WeakHandler = WeakHandler(this)

    /**
     * Set when a guide sequence starts, and cleared by hide or a failed intro load. While true, a
     * new config skips the intro and goes straight to showGift.
     */
    private var showing = false

    private var giftBitmap: Bitmap? = null

    // 动画
    private val density = Resources.getSystem().displayMetrics.density
    private val pulseDuration = 1500L
    private var pulseAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    private var lettersAnimator: ValueAnimator? = null

    init {
        visibility = GONE
    }

    /**
     * Pending handler messages are not removed here; WeakHandler drops them while the view is
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator?.cancel()
        lettersAnimator?.cancel()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
    }

    /**
     * Dispatches the three delayed steps: HIDE fades the whole view, LETTERS shows the text of the
     * config carried in obj, and LETTERS_HIDE hides only the bubble.
     */
    class WeakHandler(v: GiftGuideViewIM) : Handler(Looper.getMainLooper()) {
        private val viewRef = WeakReference(v)

        override fun handleMessage(msg: Message) {
            val view = viewRef.get() ?: return
            if (!view.isAttachedToWindow) return
            when (msg.what) {
                HIDE -> view.hide()
                LETTERS -> (msg.obj as? ImGiftTipConfig)?.let { view.showLetters(it) }
                LETTERS_HIDE -> view.hideTipView()
            }
        }
    }

    /**
     * Runs when the delayed LETTERS message arrives, 2 s into the config's timeline, so the full
     * lettersStay is left. A separate hide is needed only when the text ends before the icon, that
     * is, when 2 + lettersStay is less than iconStay. Otherwise the view's fade-out removes it.
     */
    private fun showLetters(config: ImGiftTipConfig) {
        showLetterText(config.letters.orEmpty())

        if (config.lettersStay < config.iconStay - 2) {
            handler.sendMessageDelayed(
                handler.obtainMessage(LETTERS_HIDE),
                config.lettersStay * 1000L
            )
        }
    }

    /**
     * Does nothing unless showing. If the view is visible and not already fading, it fades the
     * view and bubble from 1 to 0 over 600 ms and only then goes GONE and stops the pulse.
     */
    fun hide() {
        AppLogger.i(TAG, "hide, $showing")
        if (!showing) return
        showing = false
        if (visibility == VISIBLE && !hiding) {
            hiding = true
            fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = HIDE_DURATION
                addUpdateListener {
                    alpha = it.animatedValue as Float
                    tvTip?.alpha = alpha
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hideTipView()
                        visibility = GONE
                        pulseAnimator?.cancel()
                        hiding = false
                    }

                    // Cancel leaves visibility and alpha where they were.
                    override fun onAnimationCancel(animation: Animator) {
                        hiding = false
                    }
                })
                start()
            }
        }
    }

    private fun hideTipView() {
        tvTip?.visibility = GONE
    }

    /**
     * Schedules HIDE after the remaining iconStay seconds. The text bubble belongs to seconds 2 to
     * 2 + lettersStay of the config's timeline, with curTime being the seconds already passed.
     * Example: lettersStay 5, iconStay 10, curTime 4 shows the text now and hides it 3 s later.
     * curTime 1 delays LETTERS by 1 s, and curTime 8 hides the bubble. The text step is skipped
     * when letters are empty, lettersStay is 0 or less, or iconStay is 2 or less.
     */
    private fun scheduleTipMessages(config: ImGiftTipConfig, iconStay: Long, curTime: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(HIDE),  iconStay * 1000L)
        val letters = config.letters
        if (letters.isNullOrEmpty() || config.lettersStay <= 0 || config.iconStay <= 2) return
        when {
            // 比配置延后
            curTime < 2 -> {
                handler.sendMessageDelayed(
                    Message.obtain(handler, LETTERS).apply { obj = config },
                    (2 - curTime) * 1000L
                )
            }
            // 同步配置
            curTime in 2..< (config.lettersStay + 2) -> {
                showLetterText(letters)
                if (config.lettersStay < config.iconStay - 2) {
                    // Counts down only the part of lettersStay left after curTime - 2 seconds have
                    // passed.
                    handler.sendMessageDelayed(
                        handler.obtainMessage(LETTERS_HIDE),
                        (config.lettersStay - (curTime - 2)) * 1000L
                    )
                }
            }
            else -> {
                hideTipView()
            }
        }
    }

    /**
     * Sends a show event for the gift and fills the price. The title shows gold, or virtualGold
     * with gold struck through in the subtitle. Nothing is changed when the config has no gift.
     */
    private fun bindGiftInfo(config: ImGiftTipConfig, isMale: Boolean) {
        val gift = config.gift
        if (gift != null) {
            Trackers.sendTrackData(VideoGiftGuideShow(gift.id.toString()))
            // Strikes through only when the two prices differ, and either a free gift has
            // virtualGold 0 for a male user, or a paid gift has a non-zero virtualGold. Example: a
            // paid gift with gold 100 and virtualGold 80 shows 80 over a struck 100.
            val needStriked = gift.virtualGold != gift.gold && (if (gift.isFreeGift) {
                    gift.virtualGold == 0 && isMale
                } else {
                    gift.virtualGold != 0
                }
            )
            if (needStriked) {
                binding.title.text = gift.virtualGold.toString()
                binding.subtitle.text = gift.gold.toString()
                binding.subtitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.subtitle.visibility = VISIBLE
            } else {
                binding.title.text = gift.gold.toString()
                binding.subtitle.visibility = GONE
            }
        }
    }

    /**
     * Schedules the timeline, then binds the price. Fade-in and pulse run only when the view was
     * not visible yet; a config arriving while visible just updates the content and timers.
     */
    private fun showGift(
        config: ImGiftTipConfig,
        iconStay: Long,
        curTime: Long,
        isMale: Boolean,
    ) {
        scheduleTipMessages(config, iconStay, curTime)

        bindGiftInfo(config, isMale)

        // 显示动画
        if (visibility != VISIBLE) {
            // alpha 0 is set first so the 400 ms fade-in starts from transparent.
            visibility = VISIBLE
            alpha = 0f
            fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = SHOW_DURATION
                addUpdateListener {
                    alpha = it.animatedValue as Float
                }
                start()
            }
            startPulse()
        }
    }

    /**
     * Reuses an existing animator by cancelling and restarting it from the start. Otherwise it
     * creates an endless 1500 ms back-and-forth between 0 and 1 that drives the bubble margin and
     * the avatar scale.
     */
    private fun startPulse() {
        if (pulseAnimator != null) {
            pulseAnimator!!.cancel()
            pulseAnimator!!.start()
            return
        }

        pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = this@GiftGuideViewIM.pulseDuration
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                if (tvTip != null && tvTip!!.visibility == VISIBLE) {
                    // 10dp -> 3dp
                    var params = tvTip!!.layoutParams as ViewGroup.MarginLayoutParams
                    // Example: value 0.5 gives a 6.5 dp margin and an avatar scale of 0.95. The
                    // margin is only touched while the bubble is visible.
                    params.bottomMargin = ((10f - 7f * value) * density).toInt()
                    tvTip!!.layoutParams = params
                }
                val scale = 1f - value * 0.1f // 1.0 -> 0.9
                binding.avatar.scaleX = scale
                binding.avatar.scaleY = scale
            }
            start()
        }
    }

    /**
     * Also re-enables the avatar so that it takes clicks.
     */
    fun setOnCLick(listener: View.OnClickListener?) {
        binding.avatar.isEnabled = true
        binding.avatar.setOnClickListener(listener)
    }


    /**
     * Does nothing before any config was taken.
     */
    fun recordSend(uid: Int, tid: Int) {
        currentConfig?.let { config -> recordGiftSend(uid, tid, config.id) }
    }

    /**
     * Hides and records only when the sent gift is the one the current config suggests.
     */
    fun onGiftSent(uid: Int, tid: Int, giftId: Int) {
        val config = currentConfig ?: return
        if (config.gift?.id == giftId) {
            hide()
            recordGiftSend(uid, tid, config.id)
        }
    }

    /**
     * Sets the text and fades the bubble in from 0 over 300 ms.
     */
    private fun showLetterText(letters: String) {
        tvTip?.run {
            setText(letters)
            alpha = 0f
            visibility = VISIBLE
        }
        lettersAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = LETTERS_DURATION
            addUpdateListener { tvTip?.alpha = it.animatedValue as Float }
            start()
        }
    }

    /**
     * On the first show, plays the bundled guide animation and calls showGift when it finishes. On
     * later calls while still showing, the intro is skipped.
     */
    private fun showSvga(
        scope: CoroutineScope,
        config: ImGiftTipConfig,
        iconStay: Long,
        curTime: Long,
        isMale: Boolean,
    ) {
        AppLogger.i(TAG, "show, $showing")
        // Already showing: showGift reschedules the timers, and the avatar switches straight to
        // the new gift's image.
        if (showing) {
            showGift(config, iconStay, curTime, isMale)
            val resource = config.gift?.image
            binding.avatar.setImageURI(resource)
            return
        }
        // Set before loading. The gift is read from currentConfig, which onNewMessage has already
        // set to config. With no gift or no svga view nothing more happens here, and showing stays
        // true.
        showing = true
        currentConfig?.gift?.let { gift ->
            svga?.let { svgaView ->
                svgaView.visibility = VISIBLE

                SvgaLoaders.get(svgaView.context).load(
                    SvgaRequest.Builder(svgaView.context)
                        .setData(assetUri("svga/im_gift_guide.svga")).setImageView(svgaView)
                        .setListener(object : SvgaRequest.RequestListener {
                            override fun onSuccess(
                                request: SvgaRequest,
                                metadata: RequestResult.Metadata
                            ) {
                                // Downloads the gift image in scope, places it into the playing
                                // animation's dynamic item under the key gif, and shows the same
                                // request in the avatar. A null bitmap leaves both unchanged.
                                val drawable = (svgaView.drawable as? SVGADrawable) ?: return
                                val dynamicItem = drawable.dynamicItem ?: return
                                scope.launch {
                                    val request = ImageRequest.fromUri(gift.image)
                                    val bitmap = async {
                                        ImageDownloader.loadBitmap(
                                            gift.image, true, request
                                        )
                                    }.await()
                                    if (bitmap == null) return@launch
                                    giftBitmap = bitmap
                                    try {
                                        dynamicItem.setDynamicImage(bitmap, "gif")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    val dc = Fresco.newDraweeControllerBuilder()
                                        .setImageRequest(request)
                                        .build()
                                    binding.avatar.controller = dc
                                }
                            }

                            override fun onStart(request: SvgaRequest) {}
                            // Cancel and error clear showing, so the next config tries the intro
                            // again.
                            override fun onCancel(request: SvgaRequest) {
                                showing = false
                            }

                            override fun onError(
                                request: SvgaRequest,
                                throwable: Throwable
                            ) {
                                showing = false
                                AppLogger.i(TAG, "onError: $throwable")
                            }
                        }).build()
                )
                // showGift runs only when the animation finishes, so the hide and text delays
                // count from the end of the intro.
                svgaView.setCallback(object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        scope.launch {
                            svga?.visibility = GONE
                            showGift(config, iconStay, curTime, isMale)
                        }
                    }

                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                })

            }
        }
    }

    /**
     * curTime is the number of seconds of this config's timeline already passed, and the remaining
     * icon time is iconStay minus curTime. Example: iconStay 10 and curTime 3 leave 7 s. With 0 or
     * less left, the config is only remembered, and nothing is shown or tracked.
     */
    fun onNewMessage(
        scope: CoroutineScope,
        curTime: Long,
        source: Int,
        config: ImGiftTipConfig,
        isMale: Boolean,
    ) {
        // Repeating the current config id or a negative curTime does nothing.
        if (currentConfig?.id == config.id || curTime < 0) return
        currentConfig = config
        val iconStay: Long = config.iconStay - curTime
        AppLogger.d(TAG, "checkOnNewMsg, setData, curTime: $curTime, iconStay: $iconStay")

        if (iconStay > 0) {
            // Removes every pending HIDE, LETTERS and LETTERS_HIDE of the previous config before
            // the new timeline is scheduled.
            handler.removeCallbacksAndMessages(null)
            hideTipView()
            showSvga(scope, config, iconStay, curTime, isMale)
            Trackers.sendTrackData(IMGiftGuideShow(source, config.gift?.id ?: 0))
        }
    }
}
