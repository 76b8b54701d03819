/*
 * Connects one room to the Zego engine for four kinds of messages (broadcast, stream extra info,
 * SEI and custom commands), in both directions. Incoming facade events are filtered by room,
 * parsed from JSON into MessengerBaseModel and fanned out to registered observers whose tp filter
 * matches. Outgoing sends go through messageQueueTask, which spaces each kind by its own minimum
 * interval using a per-kind timestamp. Delayed sends are posted to the main looper, and the engine
 * call then runs on ioExecutor. The info parser registry lives in the companion, so all instances
 * share it; observers and timestamps belong to each instance.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.utils.ioExecutor
import com.galleza.common.xolmedia.utils.mapToJson
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEventObserver
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicLong

/**
 * Incoming broadcast, custom and stream-extra events are dispatched only when their room id equals
 * roomId; SEI events are not filtered by room.
 */
class ZegoMessenger(
    val userId: String,
    val roomId: String
) : ZegoFacadeEventObserver {

    companion object {
        private const val TAG = "ZegoMessenger"
        /**
         * Minimum gaps in milliseconds between two sends of the same kind, applied by
         * messageQueueTask.
         */
        private const val MIN_BROADCAST_MESSAGE_SEND_DURATION = 1000L
        private const val MIN_STREAM_EXTRA_MESSAGE_SEND_DURATION = 60L
        private const val MIN_CUSTOM_MESSAGE_SEND_DURATION = 500L
        private const val MIN_SEI_MESSAGE_SEND_DURATION = 40L

        enum class MessageType {
            Broadcast,
            StreamExtra,
            SEI,
            Custom
        }

        interface MessageObserver {
            /**
             * An empty list means the observer receives every tp; otherwise only the listed tp
             * values reach its callbacks.
             */
            val observeTpTypes: List<String>

            /**
             * The callbacks have empty default bodies, so an implementer overrides only the kinds
             * it cares about. In each callback, parsed is the output of the registered parser,
             * info is the decoded map, and raw is that map re-serialized to JSON.
             */
            fun onNewPlayerReceiveSEI(
                tp: String,
                streamId: String,
                parsed: Any?,
                info: Map<String, Any?>?,
                raw: String?
            ) {
            }

            fun onNewStreamExtraMessage(
                tp: String,
                streamId: String,
                userId: String,
                parsed: Any?,
                info: Map<String, Any?>?,
                raw: String?
            ) {
            }

            fun onNewBroadcastMessage(
                tp: String,
                userId: String,
                parsed: Any?,
                info: Map<String, Any?>?,
                raw: String?
            ) {
            }

            fun onNewCustomMessage(
                tp: String,
                userId: String,
                parsed: Any?,
                info: Map<String, Any?>?,
                raw: String?
            ) {
            }
        }

        /**
         * Keyed by tp and shared across all messenger instances. Registering the same tp again
         * replaces the earlier parser.
         */
        private val infoParsers = ConcurrentHashMap<String, ((String) -> Any?)>()

        fun registerInfoParser(modelClass: MessengerModelClass) {
            registerInfoParser(modelClass.tp, modelClass.parser)
        }

        fun registerInfoParsers(modelClasses: List<MessengerModelClass>) {
            // associate keeps the last entry when two model classes share a tp.
            registerInfoParsers(modelClasses.associate { it.tp to it.parser })
        }

        fun registerInfoParser(tp: String, parser: ((String) -> Any?)) {
            infoParsers[tp] = parser
        }

        fun registerInfoParsers(parsers: Map<String, ((String) -> Any?)>) {
            infoParsers.putAll(parsers)
        }
    }

    /**
     * Delayed sends run on the main thread once their delay expires; the actual engine call is
     * still handed off to ioExecutor.
     */
    private val messageQueueHandler = object : Handler(Looper.getMainLooper()) {}

    /**
     * Each timestamp starts at construction time, so a first send made within the minimum interval
     * after construction is delayed. For example, a broadcast sent 200 ms after construction waits
     * 800 ms.
     */
    private val lastSendBroadcastMsgTime = AtomicLong(SystemClock.uptimeMillis())
    private val lastSendCustomMsgTime = AtomicLong(SystemClock.uptimeMillis())
    private val lastSendStreamExtraMsgTime = AtomicLong(SystemClock.uptimeMillis())
    private val lastSendSEIMsgTime = AtomicLong(SystemClock.uptimeMillis())

    /**
     * Iteration here tolerates concurrent add and remove. Adding the same observer twice delivers
     * each message to it twice.
     */
    private val observes = LinkedBlockingDeque<MessageObserver>()

    private fun dispatchMsgMessage(
        msgString: String,
        type: MessageType,
        streamId: String?,
        senderUserId: String?
    ) {
        // A parse failure is logged and leaves parsedModel null, which drops the message below
        // instead of throwing to the event source.
        var parsedModel: MessengerBaseModel? = null
        try {
            parsedModel = defaultMoshi.adapter(MessengerBaseModel::class.java).fromJson(msgString)
        } catch (e: Throwable) {
            try {
                XolLogPrinterManager.instance.error("XoL_SerializationUtils", "$msgString fromJson() fail: ${e.message}", e)
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
        }
        XolLogPrinterManager.instance.debug(TAG, "ReceiveMsg: msg -> $msgString, type -> $type, streamId -> $streamId, userId -> $senderUserId")
        if (parsedModel == null) {
            XolLogPrinterManager.instance.warn(TAG, "Wrong messenger message: $msgString")
            return
        }
        // info is re-encoded to JSON so that a parser registered for tp can build its own model.
        // parsedInfo stays null when info is absent or no parser is registered for this tp.
        val rawInfo = parsedModel.info?.let { mapToJson(it) }
        val parsedInfo = rawInfo?.let { infoParsers[parsedModel.tp]?.invoke(it) }
        observes.forEach {
            if (it.observeTpTypes.isNotEmpty() && !it.observeTpTypes.contains(parsedModel.tp)) {
                return@forEach
            }
            // A null streamId or sender is passed to observers as an empty string, so callback
            // parameters are never null.
            when (type) {
                MessageType.Custom ->
                    it.onNewCustomMessage(parsedModel.tp, senderUserId ?: "", parsedInfo, parsedModel.info, rawInfo)
                MessageType.SEI ->
                    it.onNewPlayerReceiveSEI(parsedModel.tp, streamId ?: "", parsedInfo, parsedModel.info, rawInfo)
                MessageType.StreamExtra ->
                    it.onNewStreamExtraMessage(parsedModel.tp, streamId ?: "", senderUserId
                        ?: "", parsedInfo, parsedModel.info, rawInfo)
                MessageType.Broadcast ->
                    it.onNewBroadcastMessage(parsedModel.tp, senderUserId ?: "", parsedInfo, parsedModel.info, rawInfo)
            }
        }
    }

    // Runs sendTask now or delays it so that sends stay at least minSendDuration apart.
    private fun messageQueueTask(lastSendTime: AtomicLong, minSendDuration: Long, sendTask: () -> Unit) {
        // Worked example with minSendDuration 1000 and lastSend 5000. At now 5300, delta is 300,
        // so lastSend becomes 6000 and the task is posted after 700 ms. At now 5400, delta is
        // -600, so the else branch sets lastSend to 7000 and posts after 1600 ms. Queued sends
        // therefore stay 1000 ms apart.
        val now = SystemClock.uptimeMillis()
        val lastSend = lastSendTime.get()
        val nextSendTimeDelta = now - lastSend
        // A delta of zero or below means a send is already scheduled at or after now. Such a call
        // is chained after that scheduled time, not after now.
        if (nextSendTimeDelta > 0) {
            if (nextSendTimeDelta >= minSendDuration) {
                lastSendTime.set(now)
                sendTask()
            } else {
                lastSendTime.set(now + (minSendDuration - nextSendTimeDelta))
                messageQueueHandler.postDelayed({
                    sendTask()
                }, (minSendDuration - nextSendTimeDelta))
            }
        } else {
            lastSendTime.set(lastSend + (minSendDuration))
            messageQueueHandler.postDelayed({
                sendTask()
            }, ((lastSend + (minSendDuration)) - now))
        }
    }

    private fun onReceiveBroadcastMessage(streamRoomId: String?, messageInfo: ArrayList<ZegoBroadcastMessageInfo>?) {
        if (streamRoomId == this.roomId) {
            // A null message list is a no-op. Each message is dispatched separately, with its
            // sender's user id.
            val parsedList = messageInfo?.map { it.message to it.fromUser }
            parsedList?.forEach {
                dispatchMsgMessage(it.first, MessageType.Broadcast, null, it.second.userID)
            }
        }
    }

    private fun onReceiveCustomMessage(streamRoomId: String?, senderUserId: String?, strData: String?) {
        // Messages with no sender or no payload are dropped.
        if (streamRoomId == this.roomId && senderUserId != null && strData != null) {
            dispatchMsgMessage(strData, MessageType.Custom, null, senderUserId)
        }
    }

    private fun onReceiveSEIMessage(streamId: String?, data: ByteArray?) {
        // The bytes are decoded as UTF-8. This matches sendSEIMessage, which encodes with
        // toByteArray().
        val strData = data?.let { String(it) }
        if (streamId != null && strData != null) {
            dispatchMsgMessage(strData, MessageType.SEI, streamId, null)
        }
    }

    private fun onReceiveStreamExtra(streamRoomId: String?, streamList: ArrayList<ZegoStream>?) {
        if (streamRoomId == this.roomId) {
            // Each stream in the update is dispatched separately, with its own extraInfo, stream
            // id and owner's user id.
            streamList?.forEach { zegoStream ->
                val extraInfo = zegoStream.extraInfo
                val streamId = zegoStream.streamID
                dispatchMsgMessage(extraInfo, MessageType.StreamExtra, streamId, zegoStream.user.userID)
            }
        }
    }

    fun addMessageObserver(o: MessageObserver) {
        // Observers are notified in the order they were added.
        observes.addLast(o)
    }

    /**
     * Only the four message events are handled. Every other facade event is ignored.
     */
    override fun onZegoEvent(e: ZegoFacadeEvent) {
        when (e) {
            is ZegoFacadeEvent.BroadcastMessage -> {
                // Observed message events.
                onReceiveBroadcastMessage(e.roomId, e.messageList)
            }
            is ZegoFacadeEvent.StreamExtraData -> {
                // Observed message events.
                onReceiveStreamExtra(e.roomId, e.streamList)
            }
            is ZegoFacadeEvent.SEIMessage -> {
                // Observed message events.
                onReceiveSEIMessage(e.streamID, e.data)
            }
            is ZegoFacadeEvent.CustomMessage -> {
                // Observed message events.
                onReceiveCustomMessage(e.roomId, e.fromUser?.userID, e.message)
            }
            else -> return // Ignoring other events.
        }
    }

    fun removeMessageObserver(o: MessageObserver) {
        // Removes only the first occurrence of o; a duplicate registration stays until it is
        // removed again.
        observes.remove(o)
    }

    fun sendBroadcastMessage(message: String, callback: ((errorCode: Int) -> Unit)? = null) {
        // With no engine, the callback receives -1 at once, synchronously and without rate
        // limiting. Otherwise errorCode comes from the engine's completion callback.
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            messageQueueTask(lastSendBroadcastMsgTime, MIN_BROADCAST_MESSAGE_SEND_DURATION) {
                ioExecutor.execute {
                    // The message goes to this instance's roomId, not to any room named in the
                    // message itself.
                    engine.sendBroadcastMessage(this.roomId, message) { errorCode, messageId ->
                        callback?.let { it(errorCode) }
                        XolLogPrinterManager.instance.debug(TAG, "Send broadcast message errorCode: $errorCode, messageId: $messageId, $message")
                    }
                }
            }
        } else {
            callback?.let { it(-1) }
            XolLogPrinterManager.instance.warn(TAG, "Send broadcast message fail, engine is null.")
        }
    }

    fun sendCustomMessage(message: String, users: Array<String>, callback: ((errorCode: Int) -> Unit)? = null) {
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            messageQueueTask(lastSendCustomMsgTime, MIN_CUSTOM_MESSAGE_SEND_DURATION) {
                ioExecutor.execute {
                    // Each id in users is wrapped as a ZegoUser, and the command is addressed only
                    // to those users in roomId.
                    engine.sendCustomCommand(this.roomId, message,
                            ArrayList(users.map { ZegoUser(it) })) {
                        callback?.invoke(it)
                        XolLogPrinterManager.instance.debug(TAG, "Send custom message errorCode: $it, $message")
                    }
                }
            }
        } else {
            callback?.let { it(-1) }
            XolLogPrinterManager.instance.warn(TAG, "Send custom message fail, engine is null, $message")
        }
    }

    fun sendSEIMessage(message: String) {
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            // SEI has no completion callback, so the caller cannot learn whether a send succeeded.
            // The 40 ms gap is the shortest of the four kinds.
            messageQueueTask(lastSendSEIMsgTime, MIN_SEI_MESSAGE_SEND_DURATION) {
                ioExecutor.execute {
                    engine.sendSEI(message.toByteArray())
                }
            }
        } else {
            XolLogPrinterManager.instance.warn(TAG, "Send sei message fail, engine is null.")
        }
    }

    fun sendStreamExtraData(message: String, callback: ((errorCode: Int) -> Unit)? = null) {
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            messageQueueTask(lastSendStreamExtraMsgTime, MIN_STREAM_EXTRA_MESSAGE_SEND_DURATION) {
                ioExecutor.execute {
                    // The extra info is set on the engine's current stream, so the call takes no
                    // stream or room id. Other members receive it through the StreamExtraData
                    // event handled above.
                    engine.setStreamExtraInfo(message) {
                        callback?.invoke(it)
                        XolLogPrinterManager.instance.debug(TAG, "Send stream message errorCode: $it, $message")
                    }
                }
            }
        } else {
            callback?.let { it(-1) }
            XolLogPrinterManager.instance.warn(TAG, "Send stream message fail, engine is null.")
        }
    }
}
