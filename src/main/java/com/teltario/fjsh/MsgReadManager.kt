/*
 * Reports incoming chat messages as read, in throttled batches. markVisibleAsRead picks list rows
 * that are more than half on screen and still need a read report. It appends them to
 * pendingMessages and wakes a main-looper handler. The handler sends at most one batch of up to
 * ten ids per second and reschedules itself while the queue is non-empty. changeUnRead posts each
 * batch, then on success marks it read, saves it on the IO dispatcher and refreshes the activity's
 * unread items.
 */
package com.teltario.fjsh

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.needsReadReport
import com.teltario.fjsh.bean.toMessageEntity
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.http.MsgReadParams
import com.teltario.fjsh.view_holder.IMIncomingMessageViewHolder
import com.cynorex.message.entity.MessageEntity
import com.cynorex.network.RetrofitManager
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger

class MsgReadManager(
    private val uid: Int,
    private val tid: Int,
    private val act: IMMessageListActivity
) {

    companion object {
        private const val TAG = "MsgReadManager"
        /**
         * This lives in the companion, so the one-second throttle is shared by every instance, not
         * kept per conversation.
         */
        private var lastSendTime: Long = 0
    }

    private val batchSize = 10 // 每批处理的消息数量

    // 待处理的消息列表
    private val pendingMessages = LinkedList<MessageBean>()
    // 定时器
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Once the activity is finishing, the handler neither sends nor reschedules, so
            // anything still queued is dropped.
            if (act.isFinishing || act.isDestroyed) return

            when (msg.what) {
                0 -> {
                    // 取出一批待处理的消息
                    val currentTime = System.currentTimeMillis()
                    // Example: with 25 messages queued, ticks one second apart send 10, then 10,
                    // then 5; a tick within 1000 ms of the last send only reschedules.
                    if (currentTime - lastSendTime > 1000 && pendingMessages.isNotEmpty()) {
                        lastSendTime = currentTime
                        val changeUnreadMsg = mutableListOf<MessageBean>()
                        do {
                            val message = pendingMessages.remove()
                            changeUnreadMsg.add(message)
                        } while (pendingMessages.isNotEmpty() && changeUnreadMsg.size < batchSize)
                        changeUnRead(changeUnreadMsg)
                    }

                    // 若待处理消息列表不为空，则继续定时
                    if (pendingMessages.isNotEmpty()) {
                        // Each markVisibleAsRead call posts its own message, so several timers may
                        // run at once; the lastSendTime check limits them to one batch per second.
                        sendMessageDelayed(obtainMessage(0), 1000)
                    }
                }
            }
        }
    }

    /**
     * The whole batch goes in one request built from tid, uid, the constant 1 and the ids;
     * failures and errors are only logged, and the removed messages are not queued again.
     */
    private fun changeUnRead(changeUnreadMsg: List<MessageBean>) {
        val msgList = changeUnreadMsg.map { it.msgId }
        RetrofitManager.request(
            MessageApi::class.java,
            reqAction = { batchReadMessages(
                MsgReadParams(
                    tid,
                    uid,
                    1,
                    msgList
                )
            ) },
            success = {
                MainScope().launch(Dispatchers.IO) {
                    val messageEntities = mutableListOf<MessageEntity>()

                    for (message in changeUnreadMsg) {
                        // Only unread (0) becomes 2; any other hasRead value is saved unchanged.
                        if (message.hasRead == 0) {
                            message.hasRead = 2
                        }
                        val messageEntity = toMessageEntity(message)
                        messageEntities.add(messageEntity)
                    }

                    // 批量保存
                    ImCenter.saveMessages(messageEntities)
                }

                act.updateUnreadItem(act.targetId, msgList, false)

                val msgCid = StringBuilder()
                msgList.forEach {
                    // Builds a comma-separated id list, with a trailing comma, used only for the
                    // success log.
                    msgCid.append(it).append(",")
                }

                AppLogger.info(TAG, "apiChangeUnread suc: $msgCid")
            },
            fail = {
                AppLogger.warn(TAG, "apiChangeUnread fail: ${it.errorCode}, ${it.errorMsg}")
            },
            errorHandler = { it ->
                AppLogger.error(TAG, "apiChangeUnread error: $it")
            }
        )
    }

    /*
     * 将RecyclerView可见范围内需要上报已读的消息加入待处理列表
     * @param rv 消息列表
     * @param position 未使用
     */
    fun markVisibleAsRead(rv: RecyclerView, position: Int) {
        // Any other layout manager makes this cast throw ClassCastException.
        val layoutManager = rv.layoutManager as LinearLayoutManager

        // 获取可见区域的首尾 itemPosition
        var startPosition = layoutManager.findFirstVisibleItemPosition()
        var endPosition = layoutManager.findLastVisibleItemPosition()

        // Both are RecyclerView.NO_POSITION (-1) when nothing is laid out.
        if (startPosition < 0 || endPosition < 0) return

        val updateMsgList = mutableListOf<MessageBean>()

        if (startPosition <= endPosition) {
            for (index in startPosition..endPosition) {
                layoutManager.findViewByPosition(index)?.let {
                    val globalVisibleRect = Rect()
                    // A row counts only when more than half its measured height is on screen; a
                    // 200 px row needs over 100 px visible.
                    if ((it.getGlobalVisibleRect(globalVisibleRect) &&
                                globalVisibleRect.height() > it.measuredHeight / 2)
                    ) {
                        val vh = rv.findViewHolderForAdapterPosition(index)
                        if (vh is IMIncomingMessageViewHolder) {
                            vh.msg?.let { updateMsg ->
                                if (updateMsg.hasRead == 0 || updateMsg.sendReadTimes > 0) {
                                    if (needsReadReport(updateMsg.type)) {

                                        // Example: a read message with sendReadTimes 2 is reported
                                        // on the next two qualifying scans (2→1, then 1→0) and
                                        // then no longer.
                                        if (updateMsg.sendReadTimes > 0) {
                                            updateMsg.sendReadTimes -= 1
                                        }

                                        // -1 can only reach here with hasRead 0, and is replaced
                                        // by two further reports.
                                        if (updateMsg.sendReadTimes == -1) {
                                            updateMsg.sendReadTimes = 2
                                        }

                                        updateMsgList.add(updateMsg)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (updateMsgList.isEmpty()) return

        // The queue does not skip duplicates, so a message seen on several scans before its batch
        // is sent is queued once per scan.
        pendingMessages.addAll(updateMsgList)
        handler.sendMessage(handler.obtainMessage(0))
    }
}
