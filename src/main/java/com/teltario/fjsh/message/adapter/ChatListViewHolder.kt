/*
 * Binds one conversation row and keeps it current. bind() stores the peer's uid in targetUid,
 * fills the row from the conversation entity and from the user, intimacy, online and label caches,
 * and sets the click that opens the chat. Updates that arrive later go through the callback
 * fields, which draw only when their uid still equals targetUid. A long click reports the current
 * adapter position to onLongClick.
 */
package com.teltario.fjsh.message.adapter

import android.view.View
import app.ui.binding.UserCardBinding4
import click.ClickGuard
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.entity.UserInfo
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.action.setCurrentConversationKey
import com.teltario.fjsh.bean.parseMessage
import com.teltario.fjsh.http.UserLabelBean
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserLabelManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import java.util.Date

/**
 * One conversation row: the peer's head, name, time of the last message, the message itself,
 * intimacy, online dot, label badge and unread count. The user data come from the managers'
 * caches at bind time and from their callbacks later; each callback checks the uid, since a
 * recycled row may show another peer by then.
 */
class ChatListViewHolder(
    private val adapter: ConversationAdapter,
    val binding: UserCardBinding4,
    private val adapterType: Int,
    private val gender: Int,
    private val onLongClick: (ChatListViewHolder?, Int) -> Unit
) : ConversationViewHolder(binding.root) {

    var targetUid = 0
        private set

    /**
     * The getter is renamed on the JVM so it does not clash with getUserInfoCallback() below,
     * which returns the same lambda.
     */
    @get:JvmName("userInfoCallbackValue")
    val userInfoCallback: (UserInfo) -> Unit = { info ->
        if (info.id == targetUid) showUserInfo(info)
    }

    fun getUserInfoCallback(): (UserInfo) -> Unit = userInfoCallback

    val intimacyCallback: (UserIntimacyEntity) -> Unit = { entity ->
        if (entity.targetId == targetUid) showIntimacy(entity)
    }

    val onlineCallback: (Int, Boolean, Boolean) -> Unit = { uid, online, hidden ->
        if (uid == targetUid) showOnline(online, hidden)
    }

    val userLabelCallback: (UserLabelBean) -> Unit = { label ->
        if (label.uid == targetUid) showUserLabel(label.userLabel, label.expireTime)
    }

    init {
        binding.root.setOnLongClickListener {
            onLongClick(this, bindingAdapterPosition)
            true
        }
    }

    fun bind(conversation: ConversationEntity, index: Int) {
        targetUid = conversation.tid
        // Uid 100000 is handled as official even when the entity's flag is not set; such a row
        // gets the system head, and showUserInfo leaves its avatar alone.
        val isOfficial = conversation.isOfficial || conversation.tid == 100000
        if (isOfficial) {
            binding.avatar.showSystemHead()
        }
        // Without cached info an ordinary peer shows its uid as the name until its info arrives;
        // an official row keeps whatever name text the row had.
        UserDetailInfoManager.getCachedUserInfo(targetUid)?.let { showUserInfo(it) }
            ?: run { if (!isOfficial) binding.nameText.text = targetUid.toString() }

        val message = conversation.lastMessage.target?.rawString?.let { parseMessage(it) }
        binding.fansText.text = message?.descriptor ?: ""
        // updateTime is in seconds and is widened to Long before scaling, so 1700000000 becomes
        // 1700000000000 ms without Int overflow; with no updateTime the message's createTime is
        // used, and with neither the time is blanked.
        val time = if (conversation.updateTime > 0) conversation.updateTime.toLong() * 1000 else message?.createTime ?: 0L
        binding.levelText.text = if (time > 0) utilInstance.formatDate(Date(time)) else ""

        val unread = conversation.unread
        binding.roundTip.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.roundTip.text = if (unread > 99) "99+" else unread.toString()
        // The pinned mark.
        binding.badgeThree.visibility = if (conversation.stick == 1) View.VISIBLE else View.GONE

        // Reset first, since a recycled row may still show the previous peer's intimacy and
        // showIntimacy runs only when the cache has an entry.
        binding.followText.visibility = View.GONE
        UserIntimacyManager.getCachedIntimacy(targetUid)?.let { showIntimacy(it) }
        val online = UserOnlineManager.getCachedEntity(targetUid)
        showOnline(online?.online == 1, online?.invisibleState == 1)
        val label = UserLabelManager.getCachedLabel(targetUid)
        showUserLabel(label?.userLabel ?: 0, label?.expireTime ?: 0L)

        binding.root.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            // The opened conversation counts as read in the list until its next refresh.
            setCurrentConversationKey(conversation.conversationKey)
            IMMessageListActivity.IMMessageLaunchParams(v.context, conversation.tid).launch()
        }
    }

    private fun showUserInfo(info: UserInfo) {
        if (targetUid != 100000) {
            binding.avatar.bindUser(info.id, info.portrait, info.headframe_url, info.headframe_dyurl, info.gender)
        }
        binding.nameText.text = if (info.alias.isNullOrBlank()) info.nick else info.alias
    }

    private fun showIntimacy(entity: UserIntimacyEntity) {
        if (entity.value > 0) {
            binding.followText.visibility = View.VISIBLE
            binding.followText.text = if (entity.intimacy.isNotBlank()) entity.intimacy else "亲密度${entity.value}"
        } else {
            binding.followText.visibility = View.GONE
        }
    }

    private fun showOnline(online: Boolean, hidden: Boolean) {
        binding.badgeOne.visibility = if (online && !hidden) View.VISIBLE else View.GONE
    }

    /** A label shows until it expires (expireTime in seconds; 0 never expires). */
    fun showUserLabel(label: Int, expireTime: Long) {
        // A label of 0 or less never shows. Otherwise, for example, an expireTime of 100 seconds
        // becomes 100000 ms, which is long past the current clock, so that label stays hidden.
        val valid = label > 0 && (expireTime <= 0 || expireTime * 1000 > System.currentTimeMillis())
        binding.badgeTwo.visibility = if (valid) View.VISIBLE else View.GONE
    }
}
