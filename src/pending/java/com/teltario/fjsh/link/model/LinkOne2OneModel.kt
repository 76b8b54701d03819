package com.teltario.fjsh.link.model

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.service.UserSimple
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger2

/**
 * Holds one call's state, sends through sender and receives through receiver.
 */
class LinkOne2OneModel : LinkSessionInfo, LinkMessageListener {

    // 对方用户信息
    var taUser: UserSimple? = null

    // 本人用户信息
    var myUser: UserSimple? = null

    // 连麦位置号
    private var slot = 0
    private var channel: ReceiveChannel<Unit>? = null

    val sequence = AtomicLong(0L)

    /**
     * "0" or blank means no session; leave and mute are not sent then.
     */
    private var live: String = "0"
    val mutedLiveData = MutableLiveData<Boolean>()

    // 在线时长
    var durationData: MutableLiveData<Int> = MutableLiveData(-1)

    // 发送者
    val sender = PortSender(this)

    // 接收者
    val receiver = PortReceiver(this).apply {
        // The receiver starts observing as soon as the model is built.
        observe()
    }

    val popularity = MutableLiveData<Int>()

    val onlineData = MutableLiveData<Int>()

    // 通话开始
    fun startLink(msg: CallLinkMessage) {
        // 连麦id
        live = msg.getLive()
        slot = msg.getSlot()
        taUser = msg.getTaUser()
        myUser = msg.getMyUser()
        sender.subscribe()
        apiRoomLinkKeepAliveHttp(live, slot)
    }


    // 释放连麦资源
    fun release() {
        // The dispatcher is disposed before the receiver, and the duration ticker is stopped last.
        LinkDispatcher.getInstance().dispose2()
        receiver.dispose()
        channel?.cancel()
    }

    // 刷新状态
    fun sendStatus() {
        sendEnterRoom(sender, live, sequence.get())
    }

    fun enterSuccess(msg: CallConnectMessage) {
        MainScope().launch {
            // Cancels any earlier ticker so a repeated connect does not count twice.
            channel?.cancel()
            // 每秒累加一次通话时长
            channel = ticker(1000L, 0)
            // With zero initial delay the first tick arrives at once; consuming it delays the
            // first increment by one second.
            channel?.receive()
            while (true) {
                // Starting from -1, the value is 0 after one second and 1 after two.
                durationData.value = (durationData.value ?: 0) + 1
                channel?.receive()
            }
        }
    }

    fun setEarpiece(enable: Boolean) {
        val alert = LinkAlertManager.getVoiceEngine()
        // The engine is passed !enable, and is called only when its state differs; a null engine
        // makes this a no-op.
        if (alert == null || alert.isUseEarpiece() != !enable) {
            LinkAlertManager.getVoiceEngine()?.useEarpiece(!enable)
        }
    }

    override fun getLive(): String {
        return live
    }

    override fun getSlot(): Int {
        return slot
    }

    fun getLiveId(): String {
        return live
    }

    fun hangUp() {
        sender.unsubscribe()
        if (live.isNotBlank() && live != "0") {
            sendLeaveRoom(sender, live, sequence.get())
        }
        release()
    }

    /** 打开或者关闭本地麦克风 */
    fun setMicrophoneMuted(muted: Boolean) {
        val alert = LinkAlertManager.getVoiceEngine()
        if (alert == null || alert.isMuteMicrophone() != muted) {
            LinkAlertManager.getVoiceEngine()?.muteMicrophone(muted)
        }

        if (live.isNotBlank() && live != "0") {
            sendMute(sender, live, sequence.get(), muted)
        }
    }

    override fun onMessageArrival(live: String, event: String, type: String, message: JSONObject) {
        // A null from dispatch2 ends handling.
        val fromSelf = LinkDispatcher.getInstance().dispatch2(event, type, message) ?: return
        // 通话隔离:不是自己的消息不处理
        if (fromSelf.check() && live != getLive()) {
            Logger2.d("LinkOne2OneViewModel.onMessageArrival():$live != ${getLive()}, $event, $type, $message")
            return
        }
        LinkDispatcher.getInstance().post2(fromSelf)
    }

    // 挂断发送消息
    fun sendStopLink(slot: Int, content: String) {
        val id = taUser?.getId() ?: 0
        val session =
            if (live.isEmpty() || live == "0") "434343434" else live // 给一个自定义的session
        // With no taUser the id is 0 and nothing is sent.
        if (id > 0) {
            sendLinkStop(sender, session, id, slot, content, sequence.get())
        } else {
            Logger2.d("link/audio sendStopLinkMsg target user is not set")
        }
    }
}
