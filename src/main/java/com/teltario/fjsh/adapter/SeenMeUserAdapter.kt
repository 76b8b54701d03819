/*
 * Lists users who viewed the current user, one row each, built by SeenMeUserUserViewHolder. bind
 * fills in the avatar, name, certification, time, age and gender, and sets two click targets: the
 * avatar opens the user's profile, and the rest of the row opens a chat and records a tracking
 * event. During bind, online state comes from UserOnlineManager's cache, and onlineCallback lets
 * later updates reach the row only when their uid matches the bound one. Both paths go through
 * updateOnlineStatus, which reads the slogan field, so bind sets slogan before applying the
 * status.
 */
package com.teltario.fjsh.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.http.SeenUserBean
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.track.ChatSomebodyClickTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.view.UserHeadView
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import logging.Logger2
import tracking.EventTracker
import java.util.Date

/**
 * 看过我页面
 */
class SeenMeUserAdapter :BaseNewRecyclerAdapter<SeenUserBean>() {
    init {
        setItemLayout(R.layout.item_seen_me_list)
    }

    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<SeenUserBean> {
        return SeenMeUserUserViewHolder(view)
    }

    class SeenMeUserUserViewHolder(itemView: View) : ItemViewHolder<SeenUserBean>(itemView) {
        private val avatarView = itemView.findViewById<UserHeadView>(R.id.avatar)
        private val nickView = itemView.findViewById<TextView>(R.id.nick)
        private val sloganView = itemView.findViewById<TextView>(R.id.slogan)
        private val authenticationIcon = itemView.findViewById<ImageView>(R.id.authentication_icon)
        private val genderLayout = itemView.findViewById<LinearLayout>(R.id.gender_layout)
        private val genderIcon = itemView.findViewById<ImageView>(R.id.gender_icon)
        private val timeView = itemView.findViewById<TextView>(R.id.time)
        private val onlineView = itemView.findViewById<ImageView>(R.id.online)
        private val ageView = itemView.findViewById<TextView>(R.id.age)

        private var slogan: String = ""
        /**
         * This is the uid of the item currently bound, or 0 when the item or its uid is null.
         * Because holders are recycled, onlineCallback compares against it to drop updates meant
         * for an earlier row.
         */
        var userId = 0
            private set
        // 在线状态回调
        val onlineCallback: (uid: Int, online: Boolean, hidden: Boolean) -> Unit = { uid, online, hidden ->
            Logger2.d("SeenMeUserUserViewHolder online/call back uid=$uid-$userId, $online, $hidden")
            if (uid == userId && userId != 0) {
                // A userId of 0 means no user is bound, so such updates are ignored even when a
                // callback reports uid 0.
                updateOnlineStatus(online, hidden)
            }
        }
        override fun bind(pos: Int, item: SeenUserBean?) {
            super.bind(pos, item)
            //头像加载（带头像框支持）
            userId = item?.uid?:0
            val avatar = item?.portrait?:""
            val frameUrl = item?.headframe_url?:""
            val animUrl = item?.headframe_dyurl?:""
            val gender = item?.gender?:1
            avatarView.bindUser(
                uid = userId,
                portrait = avatar,
                frameUrl = frameUrl,
                frameDyUrl = animUrl,
                gender = gender)

            // Both listeners capture this bind's item, so binding again replaces them with
            // listeners for the new user.
            avatarView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {
                    if (ClickGuard.isFastClick(v)){
                        return
                    }
                    ActUserInfo.UserInfoLauncher(itemView.context, item?.uid?:0, from = 6, gender = item?.gender?:-1).launch()
                }

            })

            // The alias wins when it is non-blank, otherwise the nickname is used, shortened with
            // ellipsize(8). If both are null, the text is set to null and the view shows nothing.
            nickView.text = (item?.alias.takeIf { !it.isNullOrBlank() } ?: item?.nick)?.let { it.ellipsize(8) }
            authenticationIcon.visibility = if ((item?.certification ?: 0) == 1) View.VISIBLE else View.GONE
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ClickGuard.isFastClick(v)){
                        return
                    }
                    IMMessageListActivity.IMMessageLaunchParams(itemView.context,uid = item?.uid?:0, from = 5).launch()
                    EventTracker.track(ChatSomebodyClickTrack(item?.uid?:0))
                }
            })
            // The slogan is stored rather than shown directly, because updateOnlineStatus may put
            // the hidden-state label in its place. A null slogan becomes empty.
            slogan = item?.slogan?.let { it.ellipsize(12) } ?: ""
            val curTime = item?.time?:0L
            // A missing or non-positive time hides the time view instead of formatting it.
            if (curTime<= 0 ){
                timeView.visibility = View.GONE
            }else{
                timeView.visibility = View.VISIBLE
                // Values of up to 10 digits are read as seconds and scaled to milliseconds, so
                // 1700000000 becomes 1700000000000. Longer values are already milliseconds.
                val c = if ("$curTime".length <= 10) {
                    curTime * 1000
                } else {
                    curTime
                }
                timeView.text = utilInstance.formatDate(Date(c))
            }
            // 绑定年龄和性别
            item?.let { bindAgeAndGender(it) }
            // Without a cached entry, the row shows offline with the plain slogan until
            // onlineCallback reports otherwise. In the cache, online and invisibleState use 1 for
            // true.
            val cacheEntity = UserOnlineManager.getCachedEntity(userId)
            cacheEntity?.let {
                // 使用缓存数据更新UI
                updateOnlineStatus(it.online == 1, it.invisibleState == 1)
            } ?: updateOnlineStatus(false, false)
        }

        // 年龄和性别绑定方法
        private fun bindAgeAndGender(data: SeenUserBean) {
            ageView.text = data.age.toString()

            // 设置性别图标和背景
            if (data.gender == 1) {
                // A gender of 1 gives the male icon with the selected background state, and every
                // other value gives the female icon.
                genderLayout.isSelected = true
                genderIcon.setImageResource(R.drawable.icon_age_male)
            } else {
                genderLayout.isSelected = false
                genderIcon.setImageResource(R.drawable.icon_age_female)
            }
        }

        /**
         * When AppConfigManager.isCustomOnlineStatus is true, the online dot stays hidden and the
         * slogan is always shown, whatever the reported status.
         */
        private fun updateOnlineStatus(online: Boolean, hidden: Boolean) {
            // 检查是否显示在线状态
            val shouldShowStatus = !AppConfigManager.isCustomOnlineStatus

            // 更新在线图标
            onlineView.visibility = if (online && shouldShowStatus) View.VISIBLE else View.GONE

            // 更新文字（优先显示隐身状态）
            sloganView.text = when {
                // The hidden label shares the slogan's text view and takes precedence over it, so
                // the slogan returns once a later update reports hidden as false.
                hidden && shouldShowStatus -> "[已对TA隐身]"
                else -> slogan
            }
        }
    }
}
