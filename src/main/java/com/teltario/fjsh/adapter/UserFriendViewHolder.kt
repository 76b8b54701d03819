/*
 * Binds a friend entry to its avatar, nickname, ID and profile tap, and fills the medal from a
 * cached user model observed against the holder's own lifecycle. The holder is its own
 * LifecycleOwner, backed by a LifecycleTransformer built on itemView. Each bind resets that
 * lifecycle and attaches the new observation under the key "user".
 */
package com.teltario.fjsh.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.user.mapper.UserModelMapper
import click.ClickGuard
import com.teltario.fjsh.MedalView
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.entity.UserFriendEntity
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.UserHeadView
import lifecycle.LifecycleTransformer

open class UserFriendViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    private val headView = itemView.findViewById<UserHeadView>(R.id.v_UserHeadView)
    private val medalView = itemView.findViewById<MedalView>(R.id.v_UserMedalView)
    private val nickView = itemView.findViewById<TextView>(R.id.v_UserNickView)
    private val idView = itemView.findViewById<TextView>(R.id.v_UserId)

    private val lifecycleRegistry: LifecycleTransformer = LifecycleTransformer(itemView)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry.lifecycle

    open fun bind(bean: UserFriendEntity) {
        // destroy runs before any new observation is made, so observers from the previous bind are
        // not carried into this one.
        lifecycleRegistry.destroy()
        headView.bindUser(
            bean.targetId,
            bean.portrait,
            bean.headframe_url,
            bean.headframe_dyurl,
            bean.gender
        )
        nickView.text = bean.nick
        idView.text = "ID: ${bean.targetId}"

        itemView.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            ActUserInfo.UserInfoLauncher(itemView.context, bean.targetId, gender = bean.gender).launch()
        }

        // The holder is the lifecycle owner here, so each medal update is tied to this holder's
        // lifecycle.
        val user = UserModelRepositoryGlue.getUserModel(bean.targetId).observeModelCached(this) {
            updateMedal(it)
        }

        lifecycleRegistry.attach("user", user)
    }

    private fun updateMedal(userModel: UserModelWrapper?) {
        // A null model leaves the medal view as it was.
        if (userModel == null) return
        medalView.setUser(UserModelMapper.toUserModel(userModel.user))
    }
}
