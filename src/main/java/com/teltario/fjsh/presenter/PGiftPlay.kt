/*
 * Queues gifts and plays them one at a time, either as a spine animation from a cached resource or
 * as an SVGA animation loaded from the gift's media path. Pushed gifts are inserted into a queue
 * kept grouped by play type, and typeCounts tracks how many queued gifts belong to each group.
 * Each play ends in a callback that calls startPlay again. startPlay takes the next gift or, when
 * the queue is empty, clears the playing flag and invokes onPlayFinish. The gift being shown lives
 * in the companion object, and InterGiftObserver is told when each gift with a nonzero interGiftId
 * stops being shown.
 */
package com.teltario.fjsh.presenter

import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.GiftBean
import com.teltario.chat.component.InterGiftObserver
import com.teltario.fjsh.view.SpineControlView
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaResult as RequestResult
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.toUri
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2

/**
 *  礼物播放逻辑实现核心代码
 *
 * **/
internal class PGiftPlay(
    private val spineView: SpineControlView? = null,
    private val svgaView: SVGAImageView? = null,
    private val onPlayStart: ((GiftBean) -> Unit)? = null,
    private val onPlayFinish: (() -> Unit)? = null
) {

    /**
     * Companion fields are shared by every PGiftPlay instance, so one instance's release or next
     * play replaces the current gift that all the others see.
     */
    companion object {
        // 全局回调，svga资源加载成功时回调其videoItem
        var globalCompleteCallback: ((SVGAVideoEntity) -> Unit)? = null

        // 当前播放礼物
        private var currentGift: GiftBean? = null
    }

    private val tag = "PGiftPlay"

    // 是否在播放
    private var playing = false

    // 礼物播放队列
    private val playQueue = mutableListOf<GiftBean>()

    // 记录各类型礼物的排队数量
    private val typeCounts = intArrayOf(0, 0)

    /**
     * 释放礼物播放资源等操作
     * **/
    fun release() {
        Logger2.d(tag, "giftPlay release, interGiftId: ${currentGift?.interGiftId}")
        stopPlay()
        // The notifying and clearing are launched on the main dispatcher, so spineView.release
        // below may run before the queue is emptied.
        MainScope().launch {
            if (currentGift == null) {
                typeCounts[0] = 0
                typeCounts[1] = 0
                playQueue.clear()
                return@launch
            }
            // 当前播放的一次释放
            currentGift?.apply {
                if (this.interGiftId != 0) {
                    InterGiftObserver.onPreGiftPlayEnd(this.interGiftId, this.isLocalPlay)
                }
            }
            currentGift = null
            // 后面未播放的全部释放
            playQueue.forEach {
                if (it.interGiftId != 0) {
                    InterGiftObserver.onPreGiftPlayEnd(it.interGiftId, it.isLocalPlay)
                }
            }
            typeCounts[0] = 0
            typeCounts[1] = 0
            playQueue.clear()
        }
        spineView?.release()

    }

    init {
        // Each finished spine animation advances the queue; the from value only affects the log.
        spineView?.completeLis = {
            startPlay(1)
        }
    }

    private fun startPlay(from: Int) {
        // from: 0 默认入口 1 spine回调入口 2 网络资源加载失败入口 及后续
        Logger2.d(tag, "giftPlay startPlay: ($from)")
        // The flag is set before the coroutine is launched, so a giftPlayPush that arrives
        // meanwhile sees isPlaying true and does not start a second chain.
        playing = true
        MainScope().launch {
            if (playQueue.isEmpty()) {
                stopPlay()
                onPlayFinish?.invoke()
                return@launch
            }
            val gift = pollGift()
            // When a gift with num above 1 is replayed, pollGift returns the same object, so no
            // end notification is sent between its repeats.
            currentGift?.let {
                // 每次打断播放，都为之前已播放的礼物发出confirm
                if (it != gift && it.interGiftId != 0) {
                    InterGiftObserver.onPreGiftPlayEnd(it.interGiftId, it.isLocalPlay)
                }
            }
            currentGift = gift
            Logger2.d(tag, "giftPlay playGift gift: $gift")
            when (resolvePlayType(gift)) {
                GiftPlayType.NORMAL -> playNormalGift(gift)
                GiftPlayType.SVGA_ASSET -> playSvgaGift(gift)
                else -> {}
            }
        }
    }

    private fun stopPlay() {
        Logger2.d(tag, "giftPlay stopPlay")
        playing = false
    }

    private fun resolvePlayType(gift: GiftBean): GiftPlayType {
        return if (gift.id == -200) {
            GiftPlayType.SVGA_ASSET
        } else {
            GiftPlayType.NORMAL
        }
    }

    fun isPlaying() = playing

    /**
     * The ordinal serves as the index into typeCounts and therefore decides queue order: gifts
     * with lower indices are placed ahead.
     */
    private fun getTypeIndex(gift: GiftBean) =
        resolvePlayType(gift).ordinal

    fun giftPlayPush(gift: GiftBean) {
        // A gift enters the queue only after the resource call returns.
        AppStateComponent.lifecycleScope.launch {
            GiftResourceManager.ensureRes(gift.giftResId)
            enqueueGift(gift, getTypeIndex(gift))
            if (!isPlaying()) {
                startPlay(0)
            }
        }
    }

    private suspend fun playNormalGift(gift: GiftBean) {
        // Waits at most 10 seconds for the resource. On a timeout or a null result, mediaPath is
        // null and the gift is skipped through startPlay(2).
        val mediaPath = withTimeoutOrNull(10000L) {
            GiftResourceManager.getRes(gift.giftResId)
        }?.absolutePath
        Logger2.d(tag, "giftPlay playNormalGift start, mediaPath: $mediaPath")
        if (mediaPath.isNullOrBlank()) {
            startPlay(2)
            return
        }
        spineView?.playSpine(mediaPath)
        onPlayStart?.invoke(gift)
    }

    private fun playSvgaGift(gift: GiftBean) {
        Logger2.d(tag, "giftPlay playSVGAGift start")
        val mediaPath = gift.mediaPath
        // A missing path or a missing view skips the gift, so the queue keeps moving.
        if (mediaPath.isNullOrBlank() || svgaView == null) {
            startPlay(2)
            return
        }

        svgaView?.run {
            val loader = SvgaLoaders.get(context)
            val model = mediaPath.toUri()
            val request = SvgaRequest.Builder(context)
                .setData(model)
                .setImageView(this)
                .setListener(object : SvgaRequest.RequestListener {
                    override fun onStart(request: SvgaRequest) {
                        onPlayStart?.invoke(gift)
                    }

                    // Hands the loaded video entity to globalCompleteCallback, if one is set;
                    // playback completion is signalled separately through the view's SVGACallback.
                    override fun onSuccess(request: SvgaRequest, metadata: RequestResult.Metadata) {
                        val mVideoItem = (svgaView.drawable as? SVGADrawable)?.videoItem
                        mVideoItem?.run {
                            globalCompleteCallback?.invoke(this)
                        }
                    }

                    override fun onError(request: SvgaRequest, throwable: Throwable) {
                        Logger2.e(tag, throwable.toString())
                        startPlay(4)
                    }

                    override fun onCancel(request: SvgaRequest) {
                        startPlay(3)
                    }
                })
                .build()
            loader.load(request)
            // The queue advances when the animation finishes or the load fails or is cancelled.
            callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onRepeat() {
                }

                // onError, onCancel and onFinished all call startPlay; the from values 3, 4 and 5
                // only appear in the log.
                override fun onFinished() {
                    startPlay(5)
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

            }
        }
    }

    /**
     * Needs a non-empty queue whose size equals the sum of typeCounts. Because the queue is
     * grouped by type index, the first nonzero count belongs to the head's type. With counts [0,2]
     * and a head whose num is 1, index 1 drops to 1 and the head is removed.
     */
    private fun pollGift(): GiftBean {
        // 优先展示色两个type的礼物
        val gift = playQueue[0]
        if (gift.num == 1) {
            val targetIndex = typeCounts.withIndex()
                .first { it.value > 0 }
                .index

            typeCounts[targetIndex]--
            playQueue.removeAt(0)
        } else {
            // A gift with num above 1 stays at the head and is returned again, so one queue entry
            // plays num times.
            gift.num--
        }
        return gift
    }

    private fun enqueueGift(gift: GiftBean, typeIndex: Int) {
        // The insertion point is the number of queued gifts whose type index is at most this one,
        // so the gift goes after all of them and before any gift of a higher type. Example: with
        // counts [2,1], a type 0 gift gives 2, is placed ahead of the single type 1 gift, and the
        // counts become [3,1]. A type 1 gift gives 3 and is appended.
        val predecessorsCount = if (typeIndex < 0) 0
        else {
            (0..typeIndex).sumOf { typeCounts[it] }
        }
        // 计数超出队列长度时，追加到队尾并计入类型1
        if (predecessorsCount > playQueue.size) {
            playQueue.add(gift)
            typeCounts[1]++
        } else {
            playQueue.add(predecessorsCount, gift)
            typeCounts[typeIndex]++
        }
    }
}
