/*
 * Renders the match entry in one of two layouts, chosen in setup: a text layout with a rotating
 * strip of user heads and a free-call label, or an SVGA animation with title text. Both layouts
 * follow MatchManager.matchState and switch between matching and ready text, and the text layout
 * also follows FreeTimesManager's free-call count. show and hide2 switch MatchManager on and off
 * together with visibility. pauseIfActive and resumeIfActive call the base hide and show without
 * touching MatchManager, and rely on isShowing to remember whether the entry was active.
 */
package com.teltario.fjsh

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.PicSwitchItemBinding
import app.ui.binding.SvgaGiftBinding
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.track.MatchEntryClick
import com.teltario.fjsh.track.MatchEntryShow
import com.teltario.fjsh.util.lifecycleScopeOf
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.assetUri
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import kotlinx.coroutines.CoroutineScope
import logging.Logger2 as AppLogger

class MatchEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEntryView(context, attrs, defStyleAttr) {

    private var svgaBinding: SvgaGiftBinding? = null
    private var binding: PicSwitchItemBinding? = null
    /**
     * Written only by show (true) and hide2 (false). pauseIfActive leaves it true, so
     * resumeIfActive knows to bring the view back.
     */
    private var isShowing = false

    private var useTextLayout = false

    fun setup(
        useText: Boolean,
        lifecycleOwner: LifecycleOwner,
        lifecycleScope: CoroutineScope
    ) {
        useTextLayout = useText
        // Cleared before the chosen layout's two text views are added, so alphaList holds only the
        // views from the latest setup.
        alphaList.clear()
        if (useText) {
            val binding = PicSwitchItemBinding.inflate(LayoutInflater.from(context), this)
            loadUserHeads(binding, lifecycleScope)
            observeFreeTimes(binding, lifecycleScope, lifecycleOwner)
            alphaList.add(binding.valueText)
            alphaList.add(binding.nameText)
            this.binding = binding
        } else {
            val svgaBinding = SvgaGiftBinding.inflate(LayoutInflater.from(context), this)
            val svgaView = svgaBinding.svgaView
            val loader = SvgaLoaders.get(svgaView.context)
            val uri = assetUri("svga/match_entry_female.svga")
            loader.enqueue(SvgaRequest.Builder(svgaView.context).data(uri).target(svgaView).build())
            alphaList.add(svgaBinding.subtitleText)
            alphaList.add(svgaBinding.titleText)
            this.svgaBinding = svgaBinding
        }

        // States 1 and 2 both show the matching text; every other value shows the ready text.
        MatchManager.matchState.observe(lifecycleOwner) {
            AppLogger.info("MatchManager", "MatchEntryView matchState $it")
            if (it == 1 || it == 2) {
                showMatchingState()
            } else {
                showMeetingReady()
            }
        }
        showing = true
        Trackers.sendTrackData(MatchEntryShow())
    }

    private fun observeFreeTimes(
        binding: PicSwitchItemBinding,
        lifecycleScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner
    ) {
        FreeTimesManager.freeTimesLiveData.observe(lifecycleOwner) { freeTimes ->
            AppLogger.debug(
                "FreeTimesManager",
                "MatchEntryView, videoTimes:${freeTimes?.first}",
            )
            // A null value is skipped, leaving the label unchanged.
            freeTimes ?: return@observe

            bindFreeText(binding, freeTimes.first)
        }
        // Fetches only when no count has been loaded yet; otherwise the observer above receives
        // the current value from the LiveData on its own.
        if (FreeTimesManager.freeTimesLiveData.value == null) {
            FreeTimesManager.getFreeTimes(lifecycleScope, 0)
        }
    }

    /**
     * True once setup has inflated either layout; the visibility methods return early until then.
     */
    fun hasLayout() = binding != null || svgaBinding != null

    /**
     * Unlike resumeIfActive, this also enables MatchManager and starts it, and it does not call
     * the base show.
     */
    override fun show() {
        if (hasLayout().not()) return
        visibility = VISIBLE
        isShowing = true
        MatchManager.apply {
            enabled = true
            start()
        }
    }

    /**
     * 暂时隐藏
     */
    fun pauseIfActive() {
        if (hasLayout().not()) return
        // Goes through the base hide and leaves isShowing and MatchManager as they are, so a later
        // resumeIfActive can restore the view.
        if (isShowing) {
            hide()
        }
    }

    /**
     * 继续展示
     */
    fun resumeIfActive() {
        if (hasLayout().not()) return
        if (isShowing) {
            // Calls the base show, not the override above, so MatchManager is not started again.
            super.show()
        }
    }

    /**
     * Full stop: isShowing becomes false, so pauseIfActive and resumeIfActive do nothing until
     * show runs again.
     */
    fun hide2() {
        visibility = GONE
        isShowing = false
        MatchManager.apply {
            enabled = false
            stopMatch()
        }
    }

    private fun loadUserHeads(
        binding: PicSwitchItemBinding,
        lifecycleScope: CoroutineScope
    ) {
        // The loading indicator is stopped on every outcome. When data arrives it stops after
        // switchView finishes initialising. It stops directly when data is null or the request
        // fails, and it stops again in the final callback.
        RetrofitManager.request(
            MatchApi::class.java,
            reqAction = { fetchOppositeList() },
            success = {
                val data = it.data
                if (data != null) {
                    binding.switchView.initView(data) {
                        binding.loadingView.stopLoading()
                    }
                } else {
                    binding.loadingView.stopLoading()
                }
            },
            errorHandler = {
                binding.loadingView.stopLoading()
            },
            callback = {
                binding.loadingView.stopLoading()
            },
            scope = lifecycleScope
        )
    }

    private fun bindFreeText(binding: PicSwitchItemBinding, value: Int) {
        // The matching text wins while avatarFilter is visible, so a free-count update during
        // matching keeps the matching label. Example: value 3 with isJiaBai false gives "免费" in
        // the span color followed by "连线"; value 0 gives "立即连线".
        val text = if (binding.avatarFilter.isVisible) {
            "匹配中.."
        } else if (value > 0) {
            val freeText = if (AppConfigManager.isJiaBai()) "立即" else "免费"
            // 0xFFFBEA95 is above Int.MAX_VALUE, so Kotlin types it as Long, and toInt wraps it to
            // the signed ARGB int the span expects.
            SpannableStringBuilder()
                .append(freeText, ForegroundColorSpan(0xFFFBEA95.toInt()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("连线")
        } else {
            "立即连线"
        }
        binding.nameText.text = text
    }


    private fun showMeetingReady() {
        binding?.apply {
            // avatarFilter must be cleared first, because bindFreeText checks it and would
            // otherwise keep the matching text. A missing video count counts as 0.
            avatarFilter.isVisible = false
            val rtValue = FreeTimesManager.getVideoTimes() ?: 0
            bindFreeText(this,rtValue)
        }
        svgaBinding?.apply {
            titleText.text = "遇见美好"
        }
    }

    fun showMatchingState() {
        binding?.apply {
            avatarFilter.isVisible = true
            nameText.text = "匹配中.."
        }
        svgaBinding?.apply {
            titleText.text = "匹配中.."
        }
    }

    fun onClick(v: View) {
        // When this returns true the click stops here, with no match screen and no tracking.
        if (showRealNameAuthDialog(v)) {
            return
        }
        context?.let {
            ActMatch.start(it, 2)
        }
        ActSettingFee.checkHasSetVideoPrice(lifecycleScopeOf()) { hasSet ->
            val setState = when (hasSet) {
                true -> 1
                false -> 0
                else -> -1
            }
            Trackers.sendTrackData(
                MatchEntryClick(if (useTextLayout) 1 else 0, setState)
            )
        }
        // Sent right away, independent of the price-check callback.
        Trackers.sendTrackData(LinkSendClickTrack(1))
    }
}
