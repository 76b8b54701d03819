/*
 * Drives a RecyclerView of chat backgrounds split into a system section and a user section, each
 * with item, load-more, tip and empty rows chosen by view type. Item rows draw a ChatBgBean and
 * route the use button to fragment.viewModel.setChatBg, with action 0 to set a background and 1 to
 * remove it. On success the callback finds the bean's current row and calls updateUsingStatus.
 * That method changes inUse on the beans held in data, then repaints visible holders directly or
 * falls back to notifyItemChanged. The host receives taps through onItemClick and onPreviewClick.
 */
package com.teltario.fjsh.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastHelper
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.ChatBgListBean as ChatBgListItem
import com.teltario.fjsh.deco.FragUserChatBgList
import com.teltario.fjsh.http.ApiSetChatBgParams
import com.teltario.fjsh.http.ChatBgBean
import com.teltario.fjsh.track.ChatBackgroundSettingTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.setImageUrl
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers

/**
 * recyclerView is used only to find on-screen holders; when it is null, every state change goes
 * through notifyItemChanged instead.
 */
class ChatBgListAdapter(
    val fragment: FragUserChatBgList,
    private val recyclerView: RecyclerView?
) : BaseNewRecyclerAdapter<ChatBgListItem>() {

    /**
     * The two item values, 1 and 2, are also sent as the type field of ApiSetChatBgParams, and
     * updateUsingStatus compares each list entry's itemType against them, so changing them alters
     * both the request and the matching.
     */
    companion object {
        // ViewType定义
        const val TYPE_SYSTEM_ITEM = 1
        const val TYPE_USER_ITEM = 2
        const val TYPE_SYSTEM_LOADMORE = 3
        const val TYPE_USER_LOADMORE = 4
        const val TYPE_SYSTEM_TIP = 5
        const val TYPE_USER_TIP = 6
        const val TYPE_SYSTEM_EMPTY = 7
        const val TYPE_USER_EMPTY = 8
    }

    /**
     * Each system and user pair shares one layout; the holder chosen in createItemViewHolder and
     * the type it keeps decide how they differ.
     */
    init {
        // 注册ViewType对应的布局
        putItemLayout(TYPE_SYSTEM_ITEM, R.layout.item_chat_bg_list)
        putItemLayout(TYPE_USER_ITEM, R.layout.item_chat_bg_list)
        putItemLayout(TYPE_SYSTEM_LOADMORE, R.layout.item_chat_bg_loadmore)
        putItemLayout(TYPE_USER_LOADMORE, R.layout.item_chat_bg_loadmore)
        putItemLayout(TYPE_SYSTEM_TIP, R.layout.item_chat_bg_tip)
        putItemLayout(TYPE_USER_TIP, R.layout.item_chat_bg_tip)
        putItemLayout(TYPE_SYSTEM_EMPTY, R.layout.item_chat_bg_empty)
        putItemLayout(TYPE_USER_EMPTY, R.layout.item_chat_bg_empty)
    }

    // 点击预览回调
    var onItemClick: ((position: Int, item: ChatBgBean) -> Unit)? = null
    /**
     * Despite the parameter name, this receives 1 for the system load-more row and 2 for the user
     * one, as mapped in createItemViewHolder.
     */
    var onPreviewClick: ((viewType: Int) -> Unit)? = null

    /**
     * Any view type not listed falls back to a TipHolder carrying that type, which then sets no
     * text of its own.
     */
    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<ChatBgListItem> {
        return when (viewType) {
            TYPE_SYSTEM_EMPTY, TYPE_USER_EMPTY -> EmptyHolder(viewType, view)
            TYPE_SYSTEM_ITEM, TYPE_USER_ITEM -> ChatBgListItemHolder(viewType, view)
            // For example, TYPE_USER_LOADMORE (4) becomes LoadMoreHolder(2), the value later
            // passed to onPreviewClick.
            TYPE_SYSTEM_LOADMORE, TYPE_USER_LOADMORE -> LoadMoreHolder(
                if (viewType == TYPE_SYSTEM_LOADMORE) 1 else 2,
                view
            )
            TYPE_SYSTEM_TIP, TYPE_USER_TIP -> TipHolder(viewType, view)
            else -> TipHolder(viewType, view)
        }
    }


    /**
     * Only the two item types take a single span; load-more, tip, empty and any unknown type take
     * 2.
     */
    override fun getSpanSize(viewType: Int): Int {
        return when (viewType) {
            TYPE_SYSTEM_ITEM, TYPE_USER_ITEM -> 1
            else -> 2
        }
    }

    /**
     * 列表项ViewHolder
     */
    inner class ChatBgListItemHolder(
        private val itemType: Int,
        itemView: View
    ) : ItemViewHolder<ChatBgListItem>(itemView) {

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private val bgImage: SafetySimpleDraweeView = itemView.findViewById(R.id.bg_image)
        private val selectedMask: View = itemView.findViewById(R.id.selected_mask)
        private val avatarIv: SafetySimpleDraweeView = itemView.findViewById(R.id.avatar_iv)
        private val newTag: TextView = itemView.findViewById(R.id.new_tag)
        private val checkedIcon: SafetySimpleDraweeView = itemView.findViewById(R.id.checked_icon)
        private val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        private val expireTv: TextView = itemView.findViewById(R.id.expire_tv)
        private val previewTv: TextView = itemView.findViewById(R.id.preview_tv)
        private val useTv: TextView = itemView.findViewById(R.id.use_tv)

        override fun bind(position: Int, item: ChatBgListItem?) {
            super.bind(position, item)

            if (item == null) return

            // A null item or a list entry without a bean returns here, before any view is touched.
            val data = item.bean ?: return

            // 根据inUse设置使用状态
            updateUseState(data.inUse == 1,data)

            // 显示/隐藏头像
            if (itemType == TYPE_SYSTEM_ITEM) {
                // An empty portrait falls back to a local drawable: peerGender 0 picks
                // default_female and any other value picks default_male.
                if (data.portrait.isEmpty()) {
                    avatarIv.setActualImageResource(
                        if (data.peerGender == 0) R.drawable.default_female else R.drawable.default_male
                    )
                } else {
                    avatarIv.setImageUrl(data.portrait)
                }
                // 设置头像点击跳转用户详情
                bindAvatar(data)
            } else {
                // User rows hide the avatar; system rows make it visible again inside bindAvatar.
                avatarIv.visibility = View.GONE
            }

            // 显示New标签
            newTag.visibility = if (data.isNew == 1) View.VISIBLE else View.GONE

            // 设置名称
            nameTv.text = data.resName

            // 设置过期时间
            expireTv.text = data.expireText

            // 加载背景图
            bgImage.setImageURI(data.resUrl)

            // 预览按钮点击
            previewTv.setOnClickListener {
                // Each bind replaces the previous listener, so the click always refers to the bean
                // bound last.
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                // The position is looked up when the click happens, not when the row is bound; if
                // the bean is no longer in data, the callback gets -1.
                onItemClick?.invoke(positionOf(data), data)
            }
        }

        /**
         * 绑定头像点击事件 - 跳转用户详情
         */
        private fun bindAvatar(data: ChatBgBean) {
            // Visibility is set here because the avatar is shown only for system rows.
            avatarIv.visibility = View.VISIBLE
            avatarIv.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                // When the fragment has no activity, the tap does nothing.
                fragment.activity?.let { activity ->
                    ActUserInfo.UserInfoLauncher(activity, data.peerUid, gender = data.peerGender).launch()
                }
            }
        }

        /**
         * 更新使用状态
         * @param isUsing 是否正在使用
         * @param data 数据bean
         */
        fun updateUseState(isUsing: Boolean, data: ChatBgBean) {
            // Called from bind and from updateUsingStatus, so a visible row can be repainted
            // without a rebind. Each branch sets every mask, colour, text and listener,
            // overwriting whatever the other state left behind.
            if (isUsing) {
                checkedIcon.visibility = View.VISIBLE
                selectedMask.visibility = View.VISIBLE
                selectedMask.setBackgroundResource(R.drawable.bg_chat_bg_using)
                useTv.setBackgroundResource(R.drawable.bg_chat_bg_using)
                useTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                useTv.text = itemView.context.getString(R.string.chat_bg_using)

                // Tapping a row that is in use sends the same resId with action = 1. On success the
                // row is marked not in use.
                useTv.setOnClickListener {
                    // The request carries this row's itemType as type, so the server gets 1 for
                    // system rows and 2 for user rows.
                    if (ClickGuard.isFastClick(it)) return@setOnClickListener
                    // 移除背景
                    fragment.viewModel.setChatBg(
                        ApiSetChatBgParams(
                            peer_uid = data.peerUid,
                            type = itemType,
                            res_id = data.resId,
                            action = 1
                        )
                    ) {
                        // This block runs only in the success callback; when the request fails,
                        // the row keeps its in-use look.
                        ToastHelper.showDelayed("已恢复默认背景")
                        // The tracking pos is 2 for system rows and 1 for user rows; type 3
                        // records a removal.
                        Trackers.sendTrackData(
                            ChatBackgroundSettingTrack(
                                pos = if (itemType == TYPE_SYSTEM_ITEM) 2 else 1,
                               type =  3,
                                bg_id =  data.resId.toString()
                            )
                        )
                        // The row is looked up again because the list may have changed while the
                        // request was in flight; -1 means the bean is gone and nothing is updated.
                        val currentPosition = positionOf(data)
                        if (currentPosition >= 0) updateUsingStatus(currentPosition, false)
                    }
                }
            } else {
                checkedIcon.visibility = View.GONE
                selectedMask.visibility = View.GONE
                // The mask is hidden, yet its background is still reset so a later switch to in
                // use starts from a known drawable.
                selectedMask.setBackgroundResource(R.drawable.bg_chat_bg_unselected_mask)
                useTv.setBackgroundResource(R.drawable.bg_chat_bg_use)
                useTv.setTextColor(Color.parseColor("#FFFFFF"))
                useTv.text = itemView.context.getString(R.string.update_time_btn_use)

                // Tapping a row that is not in use sends action = 0. On success, other in-use rows
                // of the same kind are cleared first and this row is marked in use.
                useTv.setOnClickListener {
                    if (ClickGuard.isFastClick(it)) return@setOnClickListener
                    // 设置背景
                    fragment.viewModel.setChatBg(
                        ApiSetChatBgParams(
                            peer_uid = data.peerUid,
                            type = itemType,
                            res_id = data.resId,
                            action = 0
                        )
                    ) {
                        // Success path for setting a background; type 2 in the tracking event
                        // below records a set.
                        ToastHelper.showDelayed("背景设置成功")
                        Trackers.sendTrackData(
                            ChatBackgroundSettingTrack(
                                pos = if (itemType == TYPE_SYSTEM_ITEM) 2 else 1,
                                type = 2,
                                bg_id = data.resId.toString()
                            )
                        )
                        // As in the removal path, the index is recomputed here and skipped when it
                        // is -1.
                        val currentPosition = positionOf(data)
                        if (currentPosition >= 0) updateUsingStatus(currentPosition, true)
                    }
                }
            }
        }
    }

    // The row that holds this bean now: the bean is the one bound, but rows move without a rebind.
    private fun positionOf(bean: ChatBgBean) = data.indexOfFirst { it.bean === bean }

    /**
     * 更新使用状态
     * 规则：设置为使用中时，先将同类型中正在使用的项改为待使用（SystemItem只处理同一peerUid的项）
     * @param position 当前点击的位置
     * @param isSetUsing true=设置为使用中，false=设置为待使用
     */
    fun updateUsingStatus(position: Int, isSetUsing: Boolean) {
        // Indexes data with the given position, which must point at the row to change. A row
        // without a bean changes nothing.
        val currentItem = data[position].bean ?: return

        // Clearing other rows happens only when a row is set in use. For example, with user rows
        // at 3 and 5 and row 5 in use, setting 3 first turns 5 to inUse 0, then marks 3 as 1.
        // Removing touches only the given row.
        if (isSetUsing) {
            // 设置当前项为使用中，同时需要将同类型的使用中项改为待使用
            when (data[position].itemType) {
                // The loop also visits the current row; if it was already in use, it is cleared
                // here and set back to 1 further down.
                TYPE_USER_ITEM -> {
                    // 找到UserItem中使用中的项，改为inUse=0
                    data.forEachIndexed { index, listItem ->
                        if (listItem.itemType == TYPE_USER_ITEM) {
                            listItem.bean?.let { bean ->
                                if (bean.inUse == 1) {
                                    bean.inUse = 0
                                    // 更新对应位置的UI
                                    val holder = recyclerView?.findViewHolderForAdapterPosition(index) as? ChatBgListItemHolder
                                    // A visible holder is repainted in place; a row that is off
                                    // screen or not laid out yet is rebound, and bind reads the
                                    // new inUse from its bean.
                                    if (holder != null) {
                                        holder.updateUseState(false, bean)
                                    } else {
                                        notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }
                // System rows are cleared only when they share the current bean's peerUid. With
                // system rows for peers 10 and 20 both in use, setting another peer-10 row clears
                // the first and leaves the peer-20 row as it is.
                TYPE_SYSTEM_ITEM -> {
                    // 找到同一peerUid的SystemItem中使用中的项，改为inUse=0
                    data.forEachIndexed { index, listItem ->
                        if (listItem.itemType == TYPE_SYSTEM_ITEM) {
                            listItem.bean?.let { bean ->
                                if (bean.inUse == 1) {
                                    // Rows for other peers keep their in-use state.
                                    if (bean.peerUid == currentItem.peerUid) {
                                        bean.inUse = 0
                                        // 更新对应位置的UI
                                        val holder = recyclerView?.findViewHolderForAdapterPosition(index) as? ChatBgListItemHolder
                                        if (holder != null) {
                                            holder.updateUseState(false, bean)
                                        } else {
                                            notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 设置当前项的状态
        currentItem.inUse = if (isSetUsing) 1 else 0

        // The row itself goes through the same check: repaint the holder if it is on screen,
        // otherwise notify.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? ChatBgListItemHolder
        if (holder != null) {
            holder.updateUseState(isSetUsing, currentItem)
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * 加载更多ViewHolder
     */
    inner class LoadMoreHolder(
        private val loadMoreType: Int,
        itemView: View
    ) : ItemViewHolder<ChatBgListItem>(itemView) {

        /**
         * Load-more rows bind no data; they only forward taps.
         */
        override fun bind(position: Int, item: ChatBgListItem?) {
            super.bind(position, item)

            // The whole row is clickable, and rapid repeat taps are dropped by ClickGuard.
            itemView.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                onPreviewClick?.invoke(loadMoreType)
            }
        }
    }

    /**
     * 空状态ViewHolder
     */
    inner class EmptyHolder(private val type: Int, itemView: View) : ItemViewHolder<ChatBgListItem>(itemView) {
        private val titleTv: TextView = itemView.findViewById(R.id.title_tv)
        private val subtitleTv: TextView = itemView.findViewById(R.id.subtitle_tv)

        override fun bind(position: Int, item: ChatBgListItem?) {
            super.bind(position, item)
            // Only the user empty row sets its own strings; the system empty row keeps the text in
            // its layout.
            if (type == TYPE_USER_EMPTY) {
                val context = itemView.context
                titleTv.text = context.getString(R.string.my_chat_bg_empty_title)
                subtitleTv.text = context.getString(R.string.my_chat_bg_empty_sub)
            }
        }
    }

    /**
     * 提示信息ViewHolder
     */
    inner class TipHolder(private val type: Int, itemView: View) : ItemViewHolder<ChatBgListItem>(itemView) {
        private val tipTv: TextView = itemView.findViewById(R.id.tip_tv)

        override fun bind(position: Int, item: ChatBgListItem?) {
            super.bind(position, item)
            // Only the user tip row sets its text; the system tip and any unknown type show the
            // layout's text.
            if (type == TYPE_USER_TIP) {
                tipTv.text = itemView.context.getString(R.string.chat_bg_tip)
            }
        }
    }
}
