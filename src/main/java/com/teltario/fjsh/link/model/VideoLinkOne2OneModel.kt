/*
 * Runs one side of a one-to-one video link. It lazily creates a receiver and a sender, each with
 * this object as its callback. It sends room commands with an increasing sequence number. It
 * checks incoming messages against the current live room, reposts them to LinkDispatcher and plays
 * the match ring. observeMessages starts the receiver and stores the subscription that release
 * cancels.
 */
package com.teltario.fjsh.link.model

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.service.Link
import com.teltario.fjsh.player.VoicePlayer
import com.teltario.fjsh.player.VoicePreloadUtils
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import java.util.concurrent.atomic.AtomicLong
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig
import tech.fenmeria.network.utils.DefaultSubscriber

class VideoLinkOne2OneModel(
    val activity: AppCompatActivity,
    val peerId: Int,
    val status: Int
) : LinkMessageListener, LinkSessionInfo {
    /**
     * "0" means no room: leaveRoom skips sending and sendContentMessage substitutes another id.
     */
    override var live: String = "0"
    override var slot: Int = 0

    private val receiverLazy = lazy { PortReceiver(callback = this@VideoLinkOne2OneModel) }
    private val senderLazy = lazy { PortSender(callback = this@VideoLinkOne2OneModel) }
    /**
     * Each command takes getAndIncrement, so the first sent carries 0 and the next carries 1.
     */
    private val sequence = AtomicLong(0)

    var connected = true
    var playing = true

    var users: List<Link> = emptyList()
    var subscription: Subscription? = null

    fun release() {
        // The isInitialized check avoids creating a receiver only to dispose it.
        if (receiverLazy.isInitialized()) receiverLazy.value.dispose()
        subscription?.unsubscribe()
        LinkDispatcher.getInstance().dispose2()
    }

    fun enterRoom() {
        sendEnterRoom(senderLazy.value, live, sequence.getAndIncrement())
    }

    fun getCurrentLive(): String {
        return live
    }

    fun getCurrentSlot(): Int {
        return slot
    }

    fun getCurrentUser(): UserModelEntity? = UserModelRepositoryGlue.getCurrent().getOrLoadUser()

    fun observeMessages(callback: (LinkMessage) -> Unit) {
        receiverLazy.value.observe()
        // Only the listed message classes reach the callback, on the main thread. Null items are
        // skipped, and stream errors go to DefaultSubscriber.
        subscription = LinkDispatcher.getInstance().observeAll(
            VideoCallCancelMessage::class.java,
            VideoCallRefuseMessage::class.java,
            VideoCallTimeoutMessage::class.java,
            VideoCallLinkMessage::class.java,
            VideoCallConnectMessage::class.java,
            VideoEndMessage::class.java,
            LinkAlertMessage::class.java,
            LinkToastMessage::class.java,
            VideoMaskStartMessage::class.java,
            VideoMaskStopMessage::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { message -> message?.let(callback) }
            .subscribe(DefaultSubscriber("subscribe link message error."))
    }

    /**
     * Parses an incoming link message and posts it to the dispatcher
     * when it belongs to the current live room.
     */
    override fun onMessageArrival(live: String, event: String, type: String, message: JSONObject) {
        // Events that dispatch2 cannot turn into a message are ignored.
        val linkMessage = LinkDispatcher.getInstance().dispatch2(event, type, message) ?: return
        // The room filter applies only when check() is true; other messages pass whatever their
        // live id. For example, a VideoEndMessage for live "12" is dropped while this.live is "0".
        if (linkMessage.check() && live != this.live) {
            Logger2.d("VideoLinkOne2OneModel.onMessageArrival():$live != ${this.live}, $event, $type, $message")
            return
        }
        LinkDispatcher.getInstance().post2(linkMessage)
        // Posting happens first; a toast with code 1 then also opens the charge dialog.
        if (linkMessage is LinkToastMessage && linkMessage.code == 1) VideoLinkManager.showChargeDialog()
    }

    val playerLazy: Lazy<VoicePlayer> = lazy { VoicePlayer() }

    /**
     * Used to play match ring.
     */
    fun playMatchRing() {
        val audio = InkeConfig.getMatchRing()
        VoicePreloadUtils.preload(audio)
        playerLazy.value.setAudioUrl(audio)
        playerLazy.value.play()
    }

    fun sendContentMessage(type: Int, content: String) {
        // Sends nothing unless a peer id greater than zero is set.
        if (peerId > 0) {
            val liveId = if (live.isEmpty() || live == "0") "434343434" else live
            sendLinkStop(senderLazy.value, liveId, peerId, type, content, sequence.getAndIncrement())
        } else {
            Logger2.d("target user is not set")
        }
    }

    fun stopPlayer() {
        playerLazy.value.release()
    }

    fun resetSender() {
        // sendLeaveRoom and sendLinkStop unsubscribe the sender, and this subscribes it again.
        senderLazy.value.subscribe()
    }

    fun flushSender() {
        senderLazy.value.unsubscribe()
    }

    fun leaveRoom() {
        // Skips sending when no room is set, meaning the live id is "0" or blank.
        if (live != "0" && live.isNotBlank())
        sendLeaveRoom(senderLazy.value, live, sequence.getAndIncrement())
    }
}
