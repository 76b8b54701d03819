/*
 * Shows conversation entities in a RecyclerView, diffing each submitted list with AsyncListDiffer
 * and recounting the pinned conversations at the head of the list whenever the current list
 * changes. Optional header and footer containers are created lazily and served as view types -1
 * and -2. Every other row is a ChatListViewHolder, and its menu callback opens showItemMenu. Menu
 * actions call the conversation action functions, then update the list, run the delete or read-all
 * callbacks and post the remaining tids through publishMeetData. Pinning or unpinning sets
 * selectedConversationId, which the diff callback uses up to force one rebind of that row.
 */
package com.teltario.fjsh.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.UserCardBinding4
import app.device.AppContext

import com.teltario.fjsh.R
import com.teltario.fjsh.action.deleteAllConversations
import com.teltario.fjsh.action.deleteConversation
import com.teltario.fjsh.action.markAllConversationsRead
import com.teltario.fjsh.action.updateConversationStick
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.cynorex.message.entity.ConversationEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import event.LabelListEvent
import tracker.eventTrack

/**
 * onDeleteAll and onReadAll run after the user confirms the matching dialog. adapterType is passed
 * to each ChatListViewHolder, and the value 2 turns the item menu off.
 */
class ConversationAdapter(
    private val onDeleteAll: (() -> Unit)? = null,
    private val onReadAll: (() -> Unit)? = null,
    private val adapterType: Int = 0
) : RecyclerView.Adapter<ConversationViewHolder>() {
    /**
     * Vertical container that holds every header view. It is null until addHeaderView receives a
     * non-null view, and while it is null, position 0 gets an ordinary conversation type.
     */
    var headerView: LinearLayout? = null
        private set
    /**
     * Holds at most one view, because addFooterView clears it before adding a new one.
     */
    private var footerView: FrameLayout? = null
    /**
     * Count of pinned conversations at the head of the list, recomputed by the list listener after
     * each applied diff.
     */
    var pinnedCount = 0
        private set
    /**
     * Index of the last unread row returned by findNextUnreadPosition; the next scan starts one
     * past it.
     */
    private var unreadScanIndex = 0
    private var selectedConversationId: String? = null
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ConversationEntity>() {
        override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity): Boolean {
            // 刚置顶/取消置顶的会话强制刷新一次
            if (newItem.conversationKey == selectedConversationId) {
                // Clearing the key here limits the forced refresh to one comparison; later diffs
                // compare normally.
                selectedConversationId = null
                return false
            } else {
                // Besides entity equality, the raw string of the last message target must match,
                // so a change there alone still rebinds the row.
                return oldItem == newItem && oldItem.lastMessage.target?.rawString == newItem.lastMessage.target?.rawString
            }
        }

        override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity): Boolean {
            // Rows are matched by conversationKey, so a conversation that moves keeps its
            // identity.
            return oldItem.conversationKey == newItem.conversationKey
        }
    }).apply {
        addListListener { _, currentList ->
            // 统计列表开头的置顶会话数
            var pinnedCount = 0
            for (conv in currentList) {
                // Entries with updateTime 0 are skipped rather than ending the count. For sticks
                // [1, (updateTime 0), 1, 0, 1] the count is 2, because it stops at the first
                // non-pinned entry.
                if (conv.updateTime == 0) continue
                if (conv.stick == 1) pinnedCount++ else break
            }
            // The local variable shadows the property, so the qualified this is needed to store
            // the result.
            this@ConversationAdapter.pinnedCount = pinnedCount
        }
    }

    /**
     * Gender of the current user, read once at construction (0 when there is no user) and passed
     * to every item holder.
     */
    private val gender = UserModelRepositoryGlue.getInstance().getUser2()?.gender ?: 0
    /**
     * The labels are resolved once, so the menu can match the tapped entry against these same
     * strings.
     */
    private val pinLabel = AppContext.getString2(R.string.l_mycn_q)
    private val unpinLabel = AppContext.getString2(R.string.l_mycn_jd9)
    private val deleteLabel = AppContext.getString2(R.string.l_mycn_j6w)
    private val deleteAllLabel = AppContext.getString2(R.string.l_mycn_o82)
    private val readAllLabel = AppContext.getString2(R.string.l_mycn_s08)

    /**
     * After a reset, the next findNextUnreadPosition scan starts at index 1.
     */
    fun resetUnreadScan() {
        unreadScanIndex = 0
    }

    /**
     * Returns the index where the view was placed, or -1 for a null view.
     */
    fun addHeaderView(header: View?, index: Int = -1): Int {
        if (header == null) return -1
        // The container is made on first use and reused afterwards, so all headers share a single
        // adapter position.
        val container2 = headerView ?: LinearLayout(header.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams =
                LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 1
                }
            headerView = it
        }

        var insertIndex = index
        // An out-of-range index appends the view: with 2 children, an index of -1 or 7 becomes 2.
        if (insertIndex < 0 || insertIndex > container2.childCount) {
            insertIndex = container2.childCount
        }
        container2.addView(header, insertIndex)

        val fs = container2.childCount
        // The first header makes position 0 appear, so it is reported as an insertion; later
        // headers only change the contents at position 0.
        when (fs) {
            1 -> notifyItemInserted(0)
            else -> notifyItemChanged(0)
        }
        return insertIndex
    }

    fun addFooterView(header: View?) {
        if (header == null) return
        val container = footerView
        val container2 = container ?: FrameLayout(header.context).also {
            it.layoutParams =
                LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 1
                }
            footerView = it
        }

        // If a footer is already shown, the row exists and is reported as changed; otherwise it is
        // reported as inserted. Both notifications use position itemCount.
        if (container2.childCount > 0) {
            container2.removeAllViews()
            container2.addView(header)
            notifyItemChanged(itemCount)
        } else {
            container2.addView(header)
            notifyItemInserted(itemCount)
        }
    }


    companion object {
        /**
         * The flag lives in the companion object, so it is shared by every ConversationAdapter,
         * and setEditMode on one adapter affects all of them.
         */
        private var editMode = false
    }

    fun setEditMode(editMode: Boolean) {
        ConversationAdapter.editMode = editMode
    }

    /**
     * Returns -1 for position 0 when a header exists and -2 for the last position when a footer
     * exists. Otherwise it returns the entity's conversationType, with -1 mapped to 1.
     */
    override fun getItemViewType(position: Int): Int {
        val maxPos = itemCount - 1
        if (position == 0 && headerView != null) {
            return -1
        }
        if (position == maxPos && footerView != null) {
            return -2
        }

        // 默认返回实体里的 conversationType
        return differ.currentList[position].conversationType.takeIf { it != -1 } ?: 1
    }

    /**
     * The unread cursor is reset before each submit, so scanning starts over on the new list.
     */
    fun submitConversations(dataList: List<ConversationEntity>) {
        resetUnreadScan()
        differ.submitList(dataList)
    }

    /**
     * Scans forward from one past the cursor for a conversation with unread > 0. For unread rows
     * at 0, 2 and 5, successive calls return 2, 5, then -1 (resetting the cursor), then 2 again.
     */
    fun findNextUnreadPosition(): Int {
        val list = differ.currentList
        var i = unreadScanIndex + 1
        while (i < list.size) {
            if (list[i].unread > 0) {
                unreadScanIndex = i
                return i
            }
            i++
        }
        unreadScanIndex = 0
        return -1
    }

    private fun showItemMenu(
        parent: ViewGroup,
        item: ConversationEntity,
        position: Int
    ) {
        // adapterType 2 shows no menu. Official conversations get no pin entry, so the later
        // entries shift up by one.
        if (adapterType == 2) return
        val menu = mutableListOf<CharSequence>()
        if (item.isOfficial.not()) {
            menu += if (item.stick == 1) unpinLabel else pinLabel
        }
        menu += deleteLabel
        menu += deleteAllLabel
        menu += readAllLabel

        IkBottomSheetDialog.MessageMenuBuilder(parent.context)
            .setItems(menu) { dialog, index ->
                dialog.dismiss()
                // The tapped entry is matched against the cached labels by equality.
                when (val label = menu[index]) {
                    pinLabel -> {
                        updateConversationStick(item, 1)
                        // The key is set after the stick update, so the next diff forces a rebind
                        // of this row even if its compared fields are equal.
                        selectedConversationId = item.conversationKey
                    }
                    unpinLabel -> {
                        updateConversationStick(item, 0)
                        selectedConversationId = item.conversationKey
                    }
                    deleteLabel -> {
                        deleteConversation(item.tid) {
                            com.teltario.fjsh.track.ConversationListDelConversationTracker(
                                1,
                                false,
                                item.tid
                            ).eventTrack()
                            // Looks the item up by its key in the current list, which may have
                            // been reordered since the menu opened.
                            val current = differ.currentList.toMutableList()
                            val index = current.indexOfFirst { it.conversationKey == item.conversationKey }
                            if (index in current.indices) {
                                current.removeAt(index)
                                // Submitting resets the unread cursor. publishMeetData then
                                // removes the item explicitly, so the posted ids exclude it
                                // whether or not the differ has applied the new list yet.
                                submitConversations(current)
                                publishMeetData(listOf(item))
                            }
                        }
                    }

                    deleteAllLabel -> {

                        // The positive button has no listener; the deletion runs from the negative
                        // button.
                        IkAlertDialog.AlertBuilder(parent.context)
                            .setCancelable(false)
                            .setMessage(label).setTitleRes(R.string.idd)
                            .setPositiveButton(parent.resources.getString(R.string.l_mycn_fnu), null)
                            .setNegativeButton(
                                parent.resources.getString(R.string.l_mycn_b7v)
                            ) { dialog, which ->
                                deleteAllConversations {
                                    com.teltario.fjsh.track.ConversationListDelConversationTracker(
                                        1,
                                        true,
                                        null
                                    ).eventTrack()
                                }
                                // onDeleteAll and the publish run outside the callback passed to
                                // deleteAllConversations. Publishing the whole current list
                                // removes every entry, so the posted id list is empty.
                                onDeleteAll?.invoke()
                                publishMeetData(differ.currentList)
                            }
                            .show()
                    }

                    readAllLabel -> {//消除未读数
                        IkAlertDialog.AlertBuilder(parent.context)
                            .setCancelable(false)
                            .setMessage(label).setTitleRes(R.string.idc)
                            .setPositiveButton(parent.resources.getString(R.string.l_mycn_fnu), null)
                            .setNegativeButton(
                                parent.resources.getString(R.string.l_mycn_b7v)
                            ) { dialog, which ->
                                markAllConversationsRead()
                                // Marking all as read publishes nothing; it only calls onReadAll.
                                onReadAll?.invoke()
                            }
                            .show()
                    }
                }
            }
            .setNegativeButton(parent.resources.getString(R.string.l_mycn_fnu), null)
            .create()
            .show()
    }


    /**
     * Only ChatListViewHolder rows are bound, and header and footer holders keep their views
     * unchanged. The index comes from bindingAdapterPosition instead of the position argument.
     */
    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        when (holder) {
            is ChatListViewHolder -> {
                val index = holder.bindingAdapterPosition
                val conversationEntity = differ.currentList[index]
                holder.bind(conversationEntity, index)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     *
     * 去掉给定的会话后, 把剩余会话的 tid 发给外层统一更新
     */
    private fun publishMeetData(event: List<ConversationEntity>) {
        // Entities are removed by equality, so every entry equal to a given one is dropped before
        // the remaining tids are posted under meet_data_key.
        val currentList = differ.currentList
        val c = currentList.toMutableList()
        c.removeAll(event)
        LiveEventBus.get("meet_data_key", LabelListEvent::class.java)
            .post(LabelListEvent(c.map { it.tid }))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {

        // Header and footer types reuse the single container views. The non-null assertions rely
        // on getItemViewType returning -1 or -2 only while those containers exist.
        return when (viewType) {
            -1 -> HeaderViewHolder(headerView!!)
            -2 -> FooterViewHolder(footerView!!)
            else -> {
                val binding = UserCardBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatListViewHolder(
                    this,
                    binding,
                    adapterType,
                    gender
                ) { hol, position ->
                    if (hol != null && position >= 0 && position < itemCount) {
                        showItemMenu(
                            parent,
                            differ.currentList[position],
                            position
                        )
                    }
                }

            }
        }
    }


}
