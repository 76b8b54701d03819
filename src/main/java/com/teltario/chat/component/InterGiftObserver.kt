/*
 * Listens for the interactive scene gift message and plays the matching animation in a one-to-one
 * video activity. It plays only after the message has arrived and both sides' preceding gift
 * animations have finished. Per-id progress is kept in a map shared by the companion. onMessage
 * parses the first "ms" entry and passes its id to onSocketArrived on the main scope, while
 * onPreGiftPlayEnd is called once per side. Whichever call completes the set runs checkShow, which
 * drops the entry and plays two seconds after the later end time.
 */
package com.teltario.chat.component

import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.view.playSpineGiftEffect
import com.quavatro.ingkee.conn.ConnObserver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class InterGiftObserver : ConnObserver("s.m", "c.scene_gift.interactive") {

    companion object {
        private const val TAG = "InterGiftObserver"
        /**
         * Keyed by interaction id. An end time of 0 means that side has not finished yet. Entries
         * stay until the message and both end times are known, or until clearStates.
         */
        private val giftStates = hashMapOf<Int, GiftTimerState>()

        // 收到消息且双方前置礼物都播放结束后，距较晚的结束时间满 2 秒再播放互动礼物
        private suspend fun checkShow(id: Int, cache: GiftTimerState) {
            // The entry is removed before any delay, so a repeated report for this id starts a
            // fresh entry instead of playing twice.
            if (cache.socketReceived && cache.meGiftEndTime > 0 && cache.taGiftEndTime > 0) {
                giftStates.remove(id)
                val giftEndTime = maxOf(cache.meGiftEndTime, cache.taGiftEndTime)
                // Example: if the later end time is 10,000 ms and now is 10,500 ms, t is 500, so
                // the gift waits 1,500 ms before playing.
                val t = System.currentTimeMillis() - giftEndTime
                Logger2.info(TAG, "checkShow, $id, $t, $giftEndTime, ${Thread.currentThread()}")
                if (t >= 2000L) {
                    playInterGift(id)
                } else if (t >= 0) {
                    delay(2000L - t)
                    playInterGift(id)
                }
            }
        }

        fun clearStates() {
            giftStates.clear()
        }

        /**
         * Ids of zero or below are ignored. A first report creates the entry without checking,
         * because the message cannot have arrived yet.
         */
        suspend fun onPreGiftPlayEnd(id: Int, isMe: Boolean) {
            if (id <= 0) {
                return
            }
            Logger2.info(TAG, "onPreGiftPlayEnd, $id, isMe: $isMe")
            val cache = giftStates[id]
            if (cache == null) {
                giftStates[id] = if (isMe) {
                    GiftTimerState(false, System.currentTimeMillis(), 0)
                } else {
                    GiftTimerState(false, 0, System.currentTimeMillis())
                }
            } else {
                if (isMe) {
                    // A repeated end report for the same side keeps the first time and does not
                    // run checkShow again.
                    if (cache.meGiftEndTime == 0L) {
                        cache.meGiftEndTime = System.currentTimeMillis()
                        checkShow(id, cache)
                    }
                } else {
                    if (cache.taGiftEndTime == 0L) {
                        cache.taGiftEndTime = System.currentTimeMillis()
                        checkShow(id, cache)
                    }
                }
            }
        }

        /**
         * Ids of zero or below are ignored. A new entry only records the message; an existing
         * entry already holds at least one end time, so the check runs.
         */
        suspend fun onSocketArrived(id: Int) {
            if (id <= 0) {
                return
            }
            Logger2.info(TAG, "onSocketArrived")
            val cache = giftStates[id]
            if (cache == null) {
                giftStates[id] = GiftTimerState(true, 0, 0)
            } else {
                cache.socketReceived = true
                checkShow(id, cache)
            }
        }

        /**
         * The gift is only played when the current activity is a live VideoLinkOne2OneActivity. In
         * any other case it is dropped, and nothing retries it.
         */
        fun playInterGift(id: Int) {
            Logger2.info(TAG, "playInterGift, $id")
            val activity = AppStateComponent.getCurrentActivity()
            if (activity is VideoLinkOne2OneActivity) {
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                // Ids 2 to 4 each have their own asset; every other id falls back to gift 1.
                val svgaRes = when (id) {
                    2 -> "svga/video_gift_2.svga"
                    3 -> "svga/video_gift_3.svga"
                    4 -> "svga/video_gift_4.svga"
                    else -> "svga/video_gift_1.svga"
                }
                activity.playSpineGiftEffect(GiftBean.ofAsset(svgaRes))
            }
        }
    }

    /**
     * Only the first element of "ms" is used, and a missing array ends the call. A parse failure
     * leaves item null, which is logged only in the test flavor and then ignored by onNew.
     */
    override fun onMessage(message: JSONObject) {
        val messageJsonArray = message.optJSONArray("ms")
        val messageJsonObject = messageJsonArray?.getJSONObject(0) ?: return
        val data = messageJsonObject.toString()
        Logger2.log(formatLogMessage("get $TAG change ms: $data"))
        var item: SceneInteractionBean? = null
        try {
            item = getGson().fromJson<SceneInteractionBean>(data, SceneInteractionBean::class.java)
        } catch (ex: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.error(ex.toString())
            }
        }
        onNew(item)
    }

    fun onNew(item: SceneInteractionBean?) {
        if (item != null) {
            // onSocketArrived is a suspending call and may delay, so it runs in a main-scope
            // coroutine rather than blocking onMessage.
            MainScope().launch {
                onSocketArrived(item.sceneInteractionId)
            }
        }
    }
}
