/*
 * Detects slow main-thread messages. A caller marks the start and end of each message, and a task
 * on a private handler thread fires 300 ms after the start. If the message is still running then,
 * the task samples the main thread's stack and how long the queue head has waited. startMonitor
 * resets the shared stack and wait and arms this task. endMonitor cancels it and, when the message
 * ran over 300 ms and a sample was taken, stores a finished record. Sampled and finished records
 * live in two newest-first deques limited by age, which getBlockInfo merges for the text report
 * built by getMainThreadStack.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock
import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.utils.formatDateTimeMs
import java.lang.reflect.Field
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

/**
 * 卡顿采集
 */
@Keep
object MessageQueueMonitor {

    /***
     * 监控线程
     */
    private val mLogThread = HandlerThread("AnrCanaryThread")

    /***
     * 单次所有耗时超过300ms的主线程的堆栈信息
     */
    private val messageInfoList: LinkedBlockingDeque<MessageInfo> =
        LinkedBlockingDeque<MessageInfo>()

    /***
     * 被卡在消息前面的堆栈信息
     */
    private val waitingMessageInfoList: LinkedBlockingDeque<MessageInfo> =
        LinkedBlockingDeque<MessageInfo>()

    /***
     * 当前消息开始时间
     */
    private var startTime = 0L

    /***
     * 当前消息结束时间
     */
    private var endTime = 0L

    /***
     * 当前消息的信息
     */
    private var startInfo: String = ""

    /***
     * 当前消息结束时的信息
     */
    private var endInfo: String = ""

    /***
     * 主线程的当前堆栈信息
     */
    private val stackTrace: LinkedBlockingDeque<String> = LinkedBlockingDeque()

    /***
     * 主线程中消息的超时时间
     */
    private const val TIME_BLOCK = 300L

    /***
     * 卡顿数据的保存时间，当超过30000ms时，最早的一次卡顿会被清掉
     */
    private const val SAVE_LAST_BLOCK_TIME = 30000L

    /***
     * 消息等待时间
     */
    private val messageWaitTime: AtomicLong = AtomicLong(0)

    /***
     * IO线程的Handler
     */
    private var mIoHandler: Handler? = null

    /**
     * Starts the sampling thread once, on first use of this object; start must come before reading
     * looper, which is null for a thread that is not alive.
     */
    init {
        mLogThread.start()
        mIoHandler = Handler(mLogThread.looper)
    }

    /***
     * 监控300ms的方法,若超过300ms时，则记录堆栈信息
     * 当卡顿将要发生或者已经发生时，此方法也会被执行
     */
    private val lagCatchRunnable = Runnable { runLagCatch() }

    /**
     * Orders records by descending startTime, newest first; for example, startTimes 100, 300, 200
     * sort as 300, 200, 100.
     */
    private class StartTimeComparator : Comparator<MessageInfo> {
        override fun compare(o1: MessageInfo, o2: MessageInfo): Int {
            return compareValues(o2.startTime, o1.startTime)
        }
    }

    /**
     * Builds a finished record from the shared start and end fields, the wait sampled by
     * runLagCatch and the given stack, then stores it in messageInfoList.
     */
    private fun addStackTrace(list: List<String>) {
        val messageInfo = MessageInfo(
            startTime,
            endTime,
            messageWaitTime.get(),
            formatDateTimeMs(startTime),
            formatDateTimeMs(endTime),
            startInfo = startInfo,
            endInfo = endInfo,
            list
        )
        ApmLog.instance.debug(
            "InkeAnrTrace",
            "添加耗时超过300毫秒的信息，耗时时间为:${endTime - startTime},对应的堆栈为:$list,方法调用开始时间为:${formatDateTimeMs(
                startTime
            )},方法调用结束时间为:${formatDateTimeMs(endTime)}"
        )
        pushWithTimeCheck(messageInfoList, messageInfo)
    }

    /**
     * Reads the main queue's head message through the hidden mMessages field and returns how long
     * it has been due; it returns 0 when the queue is empty, the head's when is 0 or reflection
     * throws.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun getCurrentMessageWaitingTime(): Long {
        try {
            val mainLooper: Looper = Looper.getMainLooper()
            val mQueue: MessageQueue = mainLooper.queue //获取消息队列
            val declaredField: Field = mQueue.javaClass.getDeclaredField("mMessages")
            declaredField.isAccessible = true
            val mMessage = declaredField.get(mQueue)
            if (mMessage != null) {
                val `when` = (mMessage as Message).`when`
                if (`when` == 0L) {
                    ApmLog.instance.debug("InkeAnrTrace", "whenTime==0L")
                    return 0
                }

                // Both values are on the uptime clock. For example, capture running at 10000 and
                // the head message's when is 9200 gives 800 ms; a later when gives 0.
                return (SystemClock.uptimeMillis() - `when`).coerceAtLeast(0L)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            ApmLog.instance.debug("InkeAnrTrace", "获取消息等待时间错误，为0")
        }

        return 0L
    }

    /***
     * 获取主线程的当前堆栈
     */
    private fun getMainThreadCurrentStack(): List<String> {
        // Copies the main thread's stack at the moment of the call into strings, one per frame,
        // innermost frame first.
        val stackTraceElements: Array<StackTraceElement> =
            Looper.getMainLooper().thread.stackTrace ?: arrayOf()

        return ArrayList<String>(stackTraceElements.size).apply {
            for (ele in stackTraceElements) {
                add(ele.toString())
            }
        }
    }

    /***
     * 监控耗时超过300ms的情况，获取主线程当前堆栈，并且将超过300ms的堆栈信息存储在队列中
     */
    private fun runLagCatch() {
        // Runs on the sampling thread 300 ms after startMonitor; the shared stack is replaced
        // rather than appended, so endMonitor sees only this latest sample.
        stackTrace.clear()
        stackTrace.addAll(getMainThreadCurrentStack())
        ApmLog.instance.debug("InkeAnrTrace", "耗时超过300ms,此时当前堆栈为:$stackTrace")
        //获取消息等待时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Looper.getQueue exists only from API 23, so older devices record a wait of 0.
            messageWaitTime.set(getCurrentMessageWaitingTime())
        } else {
            messageWaitTime.set(0)
        }

        // Records the still-running message with the current wall-clock time as its end and an
        // empty endInfo; endMonitor may later add a finished record with the same startTime.
        val messageInfo = MessageInfo(
            startTime,
            System.currentTimeMillis(),
            messageWaitTime.get(),
            formatDateTimeMs(startTime),
            formatDateTimeMs(System.currentTimeMillis()),
            startInfo,
            "",
            stackTrace.toList()
        )
        pushWithTimeCheck(waitingMessageInfoList, messageInfo)
    }

    /**
     * Adds a record at the front so the deque stays newest-first. First it drops the oldest record
     * at the tail if that record's startTime lies more than l ms from now, so at most one record
     * goes per call. For example, with now at 50000 and a tail startTime of 15000, the gap is
     * 35000, which is more than 30000, so the tail is dropped.
     */
    private fun pushWithTimeCheck(
        deque: LinkedBlockingDeque<MessageInfo>,
        messageInfo: MessageInfo,
        l: Long = SAVE_LAST_BLOCK_TIME
    ) {
        val mMessageInfo = deque.peekLast()
        mMessageInfo?.let {
            //队尾最早的数据超过保存时间时将其移除
            if (abs(System.currentTimeMillis() - it.startTime) > l) {
                deque.pollLast()
            }
        }
        //新数据添加在队列的最前方
        deque.push(messageInfo)
    }


    /**
     * 结束当前消息监控，并判断是否有卡顿
     */
    fun endMonitor(endTime: Long, endInfo: String) {
        //先删除原定300ms检测的任务，如果卡顿已经发生，此任务已经执行，使用其获取的堆栈即可
        mIoHandler?.removeCallbacks(lagCatchRunnable)
        // Stored before the check so that addStackTrace picks them up.
        this.endTime = endTime
        this.endInfo = endInfo
        // For example, start 1000 and end 1450 give 450, which is over 300, so the record is kept;
        // 1000 to 1250 gives 250 and nothing is stored.
        val useTime = endTime - startTime
        if (useTime > TIME_BLOCK) {
            ApmLog.instance.debug("InkeAnrTrace", "耗时时间为:$useTime")
            // The stack is non-empty only if the delayed sample ran after the last startMonitor,
            // which clears it; otherwise the slow message is not recorded.
            if (stackTrace.isNotEmpty()) {
                addStackTrace(
                    stackTrace.toList()
                )
            }
        }
    }


    /**
     * 获取到耗时信息列表
     */
    internal fun getBlockInfo(): List<MessageInfo> {
        // Finished records come first in the merged list, so when both deques hold a record with
        // the same startTime, the finished one is kept and the sampled one dropped; the result is
        // then sorted newest first.
        val messageList = messageInfoList + waitingMessageInfoList
        val set = HashSet<Long>()

        return mutableListOf<MessageInfo>().apply {
            messageList.forEach {
                if (set.add(it.startTime)) {
                    add(it)
                }
            }
        }.sortedWith(StartTimeComparator())

    }

    /***
     * 获取主线程的堆栈信息，包含当前堆栈和每条耗时消息的堆栈信息
     */
    fun getMainThreadStack(): String {
        // Builds a text report: the main thread's stack at call time, then each merged record with
        // its times, queue wait, duration and stack, with a blank line after each block.
        return buildString {
            val stackTrace = Looper.getMainLooper().thread.stackTrace
            append("下面是主线程的当前堆栈:")
            append('\n')

            stackTrace.forEach {
                append(it.toString())
                append('\n')
            }
            append('\n')

            val timeoutMsgList = getBlockInfo()
            timeoutMsgList.forEach {
                // For a sampled record, the duration runs to the capture time, not to the
                // message's real end.
                append(" 开始时间为:${it.startTimeString},结束时间为:${it.endTimeString}, 消息等待时间为:${it.waitTime} 毫秒\n 此次堆栈耗时:${it.endTime - it.startTime} 毫秒")
                append('\n')
                it.stackTraceList.forEach {
                    append(it)
                    append('\n')
                }
                append('\n')
            }
        }
    }


    /**
     * 开始当前消息监控
     */
    fun startMonitor(startTime: Long, startInfo: String) {
        // Resets the shared per-message state and re-arms the 300 ms sample, cancelling any sample
        // still pending from the previous message; if this message ends first, endMonitor removes
        // the sample.
        this.startTime = startTime
        this.startInfo = startInfo
        stackTrace.clear()
        messageWaitTime.set(0)
        mIoHandler?.apply {
            removeCallbacks(lagCatchRunnable)
            postDelayed(lagCatchRunnable, TIME_BLOCK)
        }
    }

}
