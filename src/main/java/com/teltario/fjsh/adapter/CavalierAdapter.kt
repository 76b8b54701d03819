/*
 * Shows a list of users with an intimacy value, last update time and online badges, and opens a
 * profile or chat on tap. Each CavalierViewHolder binds one CavalierBean and reports long presses
 * to the listener passed to the adapter, along with the bound position. removeById drops the row
 * whose user id matches.
 */
package com.teltario.fjsh.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.http.CavalierBean
import com.teltario.fjsh.track.IntimateChatEntryClickTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.UserHeadView
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import tracking.EventTracker
import java.util.Date

class CavalierAdapter(
    private val longClickListener: (Int, CavalierBean) -> Unit
) : BaseNewRecyclerAdapter<CavalierBean>() {

    /**
     * All rows share one item layout, so createItemViewHolder ignores viewType.
     */
    init {
        setItemLayout(R.layout.cavalier_list_item)
    }

    class CavalierViewHolder(
        itemView: View,
        private val longClickListener: (Int, CavalierBean) -> Unit
    ) : ItemViewHolder<CavalierBean>(itemView) {
        private val avatarView: UserHeadView = itemView.findViewById(R.id.iv_user_avatar)
        private val nickView: TextView = itemView.findViewById(R.id.tv_user_nick)
        private val intimacyView: TextView = itemView.findViewById(R.id.tv_intimacy)
        private val timeView: TextView = itemView.findViewById(R.id.tv_time)
        private val chatIcon: TextView = itemView.findViewById(R.id.tv_chat_icon)
        private val onlineView: ImageView = itemView.findViewById(R.id.iv_online)
        private val invisibleView: TextView = itemView.findViewById(R.id.tv_invisible)

        override fun bind(position: Int, data: CavalierBean?) {
            super.bind(position, data)
            // Rows with no data or no user are left as the recycled view last showed them.
            data ?: return
            val user = data.user ?: return

            avatarView.bindUser(
                user.id,
                user.portrait,
                user.headframe_url,
                user.headframe_dyurl,
                user.gender
            )
            // Listeners are set again on every bind, so a recycled row always acts on the user it
            // currently shows.
            avatarView.setOnClickListener { v ->
                if (ClickGuard.isFastClick(v)) return@setOnClickListener
                ActUserInfo.UserInfoLauncher(
                    itemView.context, user.id, gender = user.gender, from = 5
                ).launch()
            }
            // A non-blank alias takes the place of the nickname.
            nickView.text = if (user.alias.isNullOrBlank()) user.nickNotEmpty() else user.alias
            intimacyView.text = "亲密度" + data.value
            itemView.setOnClickListener { v ->
                if (ClickGuard.isFastClick(v)) return@setOnClickListener
                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, from = 4).launch()
                EventTracker.track(IntimateChatEntryClickTrack(user.id))
            }
            // The position is captured at bind time. Returning true consumes the press, so no
            // click follows it.
            itemView.setOnLongClickListener {
                longClickListener(position, data)
                return@setOnLongClickListener true
            }

            val updateTime = data.updateTime
            if (updateTime > 0) {
                timeView.visibility = View.VISIBLE
                // Values of up to 10 digits are read as seconds and others as milliseconds. For
                // example, 1700000000 (10 digits) becomes 1700000000000 ms, while a 13-digit value
                // is used as is.
                val ts = if (updateTime.toString().length <= 10) {
                    updateTime * 1000L
                } else {
                    updateTime.toLong()
                }
                timeView.text = DateFormatterHolder.dateFormatter.formatDate(Date(ts))
            } else {
                // A zero or negative time hides the label.
                timeView.visibility = View.GONE
            }

            chatIcon.setOnClickListener { v ->
                if (ClickGuard.isFastClick(v)) return@setOnClickListener
                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, from = 4).launch()
            }

            // When the custom online status flag is set, both badges are hidden whatever the bean
            // says.
            if (!AppConfigManager.isCustomOnlineStatus) {
                onlineView.visibility = if (data.online == 1) View.VISIBLE else View.GONE
                invisibleView.visibility = if (data.stealthStatus == 1) View.VISIBLE else View.GONE
            } else {
                onlineView.visibility = View.GONE
                invisibleView.visibility = View.GONE
            }
        }
    }

    fun removeById(id: Int) {
        // indexOfFirst gives -1 when no row matches, and the range check then skips the removal.
        val index = data.indexOfFirst { it.user.id == id }
        if (index in data.indices) {
            removeItem(index)
        }
    }

    override fun createItemViewHolder(itemView: View, viewType: Int) = CavalierViewHolder(itemView, longClickListener)
}
