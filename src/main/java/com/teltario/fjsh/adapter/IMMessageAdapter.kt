package com.teltario.fjsh.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.GuardDialog
import com.teltario.fjsh.viewmodel.TaskVM
import com.teltario.fjsh.view_holder.IMMessageViewHolder
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The chat screen's message list adapter: an optional header (the peer's profile card) followed by
 * the messages, each row made by the holder that IMMessageViewHolder.Config maps to its type
 * (positive type for sent messages, negated for received ones). Reaching the top asks the chat to
 * load older messages until setAllLoaded(true).
 */
class IMMessageAdapter(
    val pageTag: String,
    val activity: IMMessageListActivity,
    private val loadMore: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the row actions need from the chat screen. */
    interface ChatHost {
        fun getPeerUid(): Int
        fun onLimitCheckPassed(type: Int, fromType: Int, linkSource: Int)
    }

    val chatHost: ChatHost = object : ChatHost {
        override fun getPeerUid(): Int = activity.targetId

        override fun onLimitCheckPassed(type: Int, fromType: Int, linkSource: Int) {
            activity.goVideoOrAudio(type, fromType, linkSource)
        }
    }

    private var headerView: View? = null

    // List changes are moved past the header row, when there is one.
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        private fun offset() = if (headerView != null) 1 else 0

        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset(), count)

        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset(), count)

        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset(), toPosition + offset())

        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset(), count, payload)
    }, AsyncDifferConfig.Builder(MessageDiffCallback()).build())

    private var allLoaded = false

    // One page is asked for at a time: set when the top row asks, cleared when the next list arrives.
    private var loadingMore = false

    private val actions = SparseArray<(MessageBean) -> Unit>().apply {
        val none: (MessageBean) -> Unit = {}
        for (key in intArrayOf(1, 2, 4, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 32 * 32 * 32, 32 * 32 * 32 * 8)) {
            put(key, none)
        }
        // Avatars open the sender's profile.
        put(1) { ActUserInfo.UserInfoLauncher(activity, it.senderUserId).launch() }
        put(1024) { ActUserInfo.UserInfoLauncher(activity, it.senderUserId).launch() }
        put(16) { msg -> activity.lifecycleScope.launch { showMsgActionAfterDelay(msg, this@IMMessageAdapter) } }
        // Call links go through the price / real-name check first: "call" for voice, "videocall" for video.
        put(32) { checkFemaleLimit(activity, "voice", activity.targetId, this@IMMessageAdapter) }
        put(64) { activity.inviteVerify() }
        put(128) { activity.lifecycleScope.launch { CheckFemaleLimitCoroutine(activity, "video", activity.targetId, this@IMMessageAdapter).invoke(this) } }
        put(256) { activity.goRecharge() }
        put(512) { activity.currentUser?.let { TaskVM.jumpTaskCenter(activity.lifecycleScope, activity, it.uid, 4) } }
        put(4096) { GuardDialog().show21(activity, activity.currentUser?.isMale ?: false, activity.targetId, Path.IM.ordinal) }
    }

    fun getMessageList(): List<MessageBean> = differ.currentList

    fun addHeaderView(view: View) {
        if (headerView === view) return
        headerView = view
        notifyDataSetChanged()
    }

    fun setAllLoaded(loaded: Boolean) {
        allLoaded = loaded
    }

    /** Shows the list; done runs once the rows are in place. */
    fun submitList(list: List<MessageBean>, done: () -> Unit) {
        differ.submitList(ArrayList(list)) {
            loadingMore = false
            done()
        }
    }

    fun refresh(list: List<MessageBean>) {
        submitList(list) {}
    }

    /** Marks the messages with these ids (in the chat with tid) as read or unread and redraws their rows. */
    fun updateUnreadItem(tid: Int, ids: List<Long>, isRead: Boolean) {
        val offset = if (headerView != null) 1 else 0
        differ.currentList.forEachIndexed { index, msg ->
            if (msg.msgId in ids) {
                msg.hasRead = if (isRead) 1 else 0
                notifyItemChanged(index + offset)
            }
        }
    }

    /** The screen left the foreground: the playing voice row stops and is forgotten. */
    fun pause() {
        getPlayingView()?.let { MediaPlayerManager.pauseView(it) }
        playingView = null
    }

    override fun getItemCount(): Int = differ.currentList.size + if (headerView != null) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (headerView != null && position == 0) return HEADER_TYPE
        val msg = getMessage(position)
        val key = if (msg.isSender()) msg.type else -msg.type
        if (IMMessageViewHolder.Config.get(key) != null) return key
        return if (msg.isSender()) MessageType.TEXT.value else -MessageType.TEXT.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_TYPE) {
            val view = headerView!!
            (view.parent as? ViewGroup)?.removeView(view)
            return object : RecyclerView.ViewHolder(view) {}
        }
        return IMMessageViewHolder.Config.get(viewType).createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is IMMessageViewHolder) return
        holder.bindMessage(getMessage(position), actions, null)
        // The oldest row coming into view loads the previous page.
        if (!allLoaded && !loadingMore && position == (if (headerView != null) 1 else 0)) {
            loadingMore = true
            // Posted: loading re-submits the list, which may not happen while the list is laying out.
            holder.itemView.post { loadMore() }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is IMMessageViewHolder) {
            holder.msg?.let { holder.unbindMessage(it) }
            holder.unbindContent(holder.msg)
        }
    }

    private fun getMessage(position: Int): MessageBean =
        differ.currentList[position - if (headerView != null) 1 else 0]

    companion object {
        private const val HEADER_TYPE = Int.MIN_VALUE

        private var playingView: WeakReference<View>? = null

        fun setPlayingView(view: WeakReference<View>) {
            playingView = view
        }

        fun getPlayingView(): View? = playingView?.get()
    }
}
