/*
 * Builds a list of recently logged-in users from five row kinds: titles, user rows, a batch-greet
 * button, a load-more toggle and spacers. Each kind is tied to a layout in init and to a view
 * holder in createItemViewHolder, and every holder binds the same RecentlyLoginItemData, reading
 * only the fields its row needs. Clicks that need outside work go to itemClickListener with the
 * item and its position. Before forwarding a tease click, the user row runs a coroutine that
 * checks the current activity, the loaded user model's gender, the real-name rule and a pay-gold
 * check on the server, while avatar and row taps open the profile or chat screen directly.
 */
package com.teltario.fjsh.online_notice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.getDisplayName as formatNickName
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.teltario.fjsh.view.UserHeadView
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import click.ClickGuard
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * tab holds the label of the list tab this adapter serves; the user row compares it with "上线用户" to
 * pick the from value passed to the profile screen.
 */
class RecentlyLoginAdapter(val tab: String) :
    BaseNewRecyclerAdapter<RecentlyLoginItemData>() {

    /**
     * View type ids; each needs a matching putItemLayout entry in init, and createItemViewHolder
     * chooses the holder by the same value.
     */
    companion object {
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_USER = 1
        const val ITEM_TYPE_GREET_BTN = 2
        const val ITEM_TYPE_LOAD_MORE = 3
        const val ITEM_TYPE_SPACER = 4
    }

    init {
        putItemLayout(ITEM_TYPE_TITLE, R.layout.item_online_notice_title)
        putItemLayout(ITEM_TYPE_USER, R.layout.item_online_notice_user)
        putItemLayout(ITEM_TYPE_GREET_BTN, R.layout.item_online_notice_greet_btn)
        putItemLayout(ITEM_TYPE_LOAD_MORE, R.layout.item_online_notice_load_more)
        putItemLayout(ITEM_TYPE_SPACER, R.layout.item_online_notice_spacer)
    }

    /**
     * Any view type outside the four named cases, ITEM_TYPE_USER included, gets a user row holder.
     */
    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<RecentlyLoginItemData> {
        return when (viewType) {
            ITEM_TYPE_TITLE -> TitleViewHolder(view)
            ITEM_TYPE_GREET_BTN -> GreetButtonViewHolder(view)
            ITEM_TYPE_LOAD_MORE -> LoadMoreViewHolder(view)
            ITEM_TYPE_SPACER -> SpacerViewHolder(view)
            else -> RecentlyLoginUserViewHolder(view)
        }
    }

    inner class TitleViewHolder(view: View) : ItemViewHolder<RecentlyLoginItemData>(view) {
        private val contentText = itemView.findViewById<TextView>(R.id.tv_content)

        /**
         * A null item, or one without time, sets the text to null, so the title shows empty.
         */
        override fun bind(pos: Int, data: RecentlyLoginItemData?) {
            super.bind(pos, data)
            contentText.text = data?.time
        }
    }

    /**
     * Row with the batch-greet button; a tap on it reaches itemClickListener unless the fast-click
     * guard or the real-name dialog stops it first.
     */
    inner class GreetButtonViewHolder(view: View) : ItemViewHolder<RecentlyLoginItemData>(view), View.OnClickListener {
        private val greetButton: TextView = itemView.findViewById(R.id.check_rlogin_batch_greet)

        init {
            // Swallow clicks on the row itself
            itemView.setOnClickListener { }
            greetButton.setOnClickListener(this)
        }

        override fun bind(pos: Int, data: RecentlyLoginItemData?) {
            super.bind(pos, data)
            val list = data?.list
            // The button is enabled only while the item carries a non-empty list; a null or empty
            // list disables it and swaps the label "一键搭讪" for "已搭讪".
            val hasList = !list.isNullOrEmpty()
            greetButton.isEnabled = hasList
            greetButton.text = if (hasList) "一键搭讪" else "已搭讪"
        }

        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return
            if (v.id == R.id.check_rlogin_batch_greet) {
                // When showRealNameAuthDialog returns true the click ends here, so the listener
                // only hears taps that pass that check.
                if (showRealNameAuthDialog(v)) return
                // With no item bound to the holder, nothing is forwarded.
                val data = item ?: return
                itemClickListener?.onItemClick(v, data, itemPosition)
            }
        }
    }

    inner class RecentlyLoginUserViewHolder(view: View) : ItemViewHolder<RecentlyLoginItemData>(view), View.OnClickListener {
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val headView: UserHeadView = itemView.findViewById(R.id.head_view)
        private val teaseView: TextView = itemView.findViewById(R.id.check_rlogin_tease)

        /**
         * The row and the avatar share onClick, which tells them apart by view id; the tease
         * button gets its own listener in bind.
         */
        init {
            itemView.setOnClickListener(this)
            headView.setOnClickListener(this)
        }

        override fun bind(pos: Int, data: RecentlyLoginItemData?) {
            super.bind(pos, data)
            val item = data ?: return
            val user = item.user ?: return
            // Hidden users keep their adapter slot but collapse to zero height; because holders
            // are recycled, a later bind of a shown user must restore WRAP_CONTENT and VISIBLE,
            // which the next lines do.
            if (!user.show) {
                itemView.visibility = View.GONE
                itemView.layoutParams.height = 0
                return
            }
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.visibility = View.VISIBLE
            nameView.text = formatNickName(user.id, user.nick, user.alias)
            headView.setUserInfo(user.id, user.portrait, user.headframe_url, user.headframe_dyurl, user.gender)
            // hasGreet equal to 1 shows "聊天"; every other value shows "搭讪".
            teaseView.text = if (user.hasGreet == 1) "聊天" else "搭讪"

            val targetUid = user.id
            // The listener is set again on every bind so it captures this item and targetUid; a
            // recycled row drops the previous one.
            teaseView.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener

                // The checks run in a coroutine launched on AppStateComponent's lifecycleScope,
                // and the launched job is handed to toViewLifecycleJob together with the clicked
                // view.
                AppStateComponent.lifecycleScope.launch {
                    val activity = AppStateComponent.currentActivity as? AppCompatActivity
                    // Later branches need an activity for dialogs and request scope, so without a
                    // current AppCompatActivity the click is forwarded at once; when the loaded
                    // user model is male, it is also forwarded with no further checks.
                    if (activity == null) {
                        itemClickListener?.onItemClick(teaseView, item, itemPosition)
                    } else if (UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale == true) {
                        itemClickListener?.onItemClick(teaseView, item, itemPosition)
                    } else if (AppConfigManager.isNeedRealNameAuth()) {
                        // Tracking code of the entry that asks for real-name auth
                        val necessary = when (it.id) {
                            R.id.btn_online_notice_msg -> 24
                            R.id.tv_online_notice_msg_greet -> 10
                            R.id.tv_online_notice_video_greet -> 9
                            R.id.viewGreet -> 11
                            R.id.btn_online_notice_like -> 21
                            R.id.tvSendMsg -> 23
                            else -> null
                        }
                        // A matched code sends the tracking event and opens the dialog launcher in
                        // place of the item click; an id missing from the table, such as
                        // check_rlogin_tease, falls through to the item click.
                        if (necessary != null) {
                            Trackers.sendTrackData(
                                RealNameAuthShowDialogTrack(
                                    UserManager.getInstance().getUid(),
                                    necessary,
                                ),
                            )
                            DialogActivity.DialogLauncher(activity, 1).launch()
                        } else {
                            itemClickListener?.onItemClick(teaseView, item, itemPosition)
                        }
                    } else {
                        // Scene name for the pay-gold check, grouped by the clicked view's id; the
                        // tease button's own id is in the "msg" group, and an unknown id yields an
                        // empty string.
                        val messageType = when (it.id) {
                            R.id.btn_online_notice_video_call,
                            R.id.tv_online_notice_video_greet,
                            R.id.viewGreet,
                            -> "video"

                            R.id.btn_online_notice_voice_call,
                            R.id.tv_online_notice_msg_greet,
                            -> "voice"

                            R.id.btn_online_notice_like,
                            R.id.btn_online_notice_msg,
                            R.id.tvSendMsg,
                            R.id.check_rlogin_tease,
                            -> "msg"

                            else -> ""
                        }
                        // The server check is skipped and the click forwarded directly when no
                        // scene matched or when the target uid is 0, either of the two fixed uids,
                        // or the configured kfUidForBigPublisher.
                        if (messageType != ""
                            && targetUid != 0
                            && targetUid != 100000
                            && targetUid != 100011
                            && targetUid != AppConfigManager.kfUidForBigPublisher
                        ) {
                            // Asks MessageApi whether messaging this peer in this scene needs
                            // gold; the success lambda chooses between the warning dialog and a
                            // direct item click, and the request runs in the activity's
                            // lifecycleScope.
                            RetrofitManager.request(
                                MessageApi::class.java,
                                {
                                    checkNeedPayGoldDialog(
                                        ApiCheckNeedPayGoldParam(
                                            peer_uid = targetUid,
                                            scene = messageType,
                                        ),
                                    )
                                },
                                { resp ->
                                    val needPayResp = resp.data
                                    // A response with no data is handled as if no dialog were
                                    // needed, so the click is forwarded.
                                    if (needPayResp != null) {
                                        Logger2.info("apiCheckNeedPayGold suc: ${needPayResp.isShow}, ${needPayResp.needMark}, $targetUid")
                                        // The warning dialog takes its buttons and content from
                                        // dialogInfo; when the callback's sure flag is false,
                                        // nothing more happens and the click is dropped.
                                        if (needPayResp.isShow) {
                                            SendMessageWarnDialog(
                                                activity, messageType, needPayResp.dialogInfo.confirmButton,
                                                needPayResp.dialogInfo.cancelButton, needPayResp.dialogInfo.content,
                                            ) { sure ->
                                                if (sure) {
                                                    // With needMark set, setPayGoldMark is called first
                                                    // and the item click fires from that request's
                                                    // success lambda rather than right away.
                                                    if (needPayResp.needMark) {
                                                        RetrofitManager.request(
                                                            MessageApi::class.java,
                                                            {
                                                                setPayGoldMark(ApiSetPayGoldMarkParam(peer_uid = targetUid, scene = messageType))
                                                            }, {
                                                                itemClickListener?.onItemClick(teaseView, item, itemPosition)
                                                            }, { })
                                                    } else {
                                                        itemClickListener?.onItemClick(
                                                            teaseView,
                                                            item,
                                                            itemPosition,
                                                        )
                                                    }
                                                }
                                            }.showInWindow()
                                        } else {
                                            // The server asked for no dialog, so the click is
                                            // forwarded unchanged.
                                            itemClickListener?.onItemClick(teaseView, item, itemPosition)
                                        }
                                    } else {
                                        itemClickListener?.onItemClick(teaseView, item, itemPosition)
                                    }
                                },
                                { },
                                scope = activity.lifecycleScope,
                            )
                        } else {
                            itemClickListener?.onItemClick(teaseView, item, itemPosition)
                        }
                    }
                }.toViewLifecycleJob(it)
            }
        }

        /**
         * An avatar tap opens the profile with from 7 on the "上线用户" tab and 8 on any other tab; a
         * tap anywhere else on the row opens the message screen with from 7.
         */
        override fun onClick(view: View) {
            if (ClickGuard.isFastClick(view)) return
            val user = item?.user ?: return
            if (view.id == R.id.head_view) {
                ActUserInfo.UserInfoLauncher(itemView.context, user.id, from = if (tab == "上线用户") 7 else 8).launch()
            } else {
                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, from = 7).launch()
            }
        }
    }

    inner class LoadMoreViewHolder(view: View) : ItemViewHolder<RecentlyLoginItemData>(view) {
        private val expandText = itemView.findViewById<TextView>(R.id.tv_expand_content)
        private val expandArrow = itemView.findViewById<TextView>(R.id.tv_expand_arrow)

        /**
         * Label and arrow selection follow isExpandMore; a null item or a false flag shows the
         * "加载更多" state with the arrow unselected.
         */
        override fun bind(pos: Int, data: RecentlyLoginItemData?) {
            super.bind(pos, data)
            if (data?.isExpandMore == true) {
                expandText.text = "收起内容"
                expandArrow.isSelected = true
            } else {
                expandText.text = "加载更多"
                expandArrow.isSelected = false
            }
        }
    }

    inner class SpacerViewHolder(view: View) : ItemViewHolder<RecentlyLoginItemData>(view) {
        override fun bind(pos: Int, data: RecentlyLoginItemData?) {
            super.bind(pos, data)
            // isCardTop picks the top variant of the white rect shape for this spacer; every other
            // spacer, and a null item, gets the plain white rect.
            itemView.setBackgroundResource(if (data?.isCardTop == true) R.drawable.shape_white_rect_top else R.drawable.shape_white_rect)
        }
    }
}
