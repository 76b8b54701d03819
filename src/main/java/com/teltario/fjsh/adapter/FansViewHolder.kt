/*
 * Binds one row of the fans list and sets its button to follow or unfollow depending on the row's
 * relation. A click first passes a fast-click guard, then sends a follow or unfollow request for
 * the current user and the row's target. On success, every entry in the adapter's current list
 * with the same targetId gets the new relation and the list is redrawn. After one second, social
 * data and the friend list are reloaded. On failure, a toast is shown.
 */
package com.teltario.fjsh.adapter

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.repository.entity.UserFriendEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import app.device.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.toast.ToastHelper

/**
 * 粉丝列表的 ViewHolder：在基类基础上实现粉丝的 “回关 / 取关” 按钮逻辑。
 */
class FansViewHolder(
    itemView: View,
    private val mAdapter: FriendListAdapter
) : UserFriendViewHolder(itemView) {

    private val followBtn: TextView = itemView.findViewById(R.id.followBtn)


    override fun bind(bean: UserFriendEntity) {
        super.bind(bean) // 先绑定基本信息

        // 根据 relation 状态更新按钮
        if (bean.relation == "befollow") {   // 对方关注了你，你未关注对方
            followBtn.setText(R.string.follow)
            followBtn.isSelected = false
            // The listener is set again on every bind because rows are reused for different
            // entries.
            followBtn.setOnClickListener(FollowClickListener(bean, this))
        } else {
            followBtn.setText(R.string.followed)
            followBtn.isSelected = true
            followBtn.setOnClickListener(UnfollowClickListener(bean, this))
        }
    }

    /**
     * 显示错误提示，消息为空时使用默认文案
     */
    private fun showToast(msg: String?) {
        // A null, empty or whitespace-only message falls back to the network error text.
        val text = if (msg.isNullOrBlank()) {
            AppContext.getString2(R.string.network_error)
        } else msg
        ToastHelper.showDelayed(text)
    }

    /**
     * 更新当前列表中同一目标用户的 relation 并刷新列表，
     * 延迟 1 秒后刷新用户社交数据与好友列表。
     */
    private fun updateRelation(bean: UserFriendEntity, relation: String) {
        // Entries are changed in place and no new list is submitted, so notifyDataSetChanged is
        // needed to redraw the rows.
        val list = mAdapter.differ.currentList
        list.forEach {
            if (it.targetId == bean.targetId) {
                it.relation = relation
            }
        }
        mAdapter.notifyDataSetChanged()
        lifecycleScope.launch(Dispatchers.Main) {
            val userModel = UserModelRepositoryGlue.getInstance()
            // Waits 1000 ms, then runs refreshSocial before loadAllFriends.
            delay(1 * 1000)
            userModel.refreshSocial()
            userModel.loadAllFriends()
        }
    }

    /**
     * 关注点击事件监听器
     * 作用：
     * 1. 调用接口关注对方；
     * 2. 请求成功后在内存中更新 relation 字段并刷新列表；
     * 3. 请求失败时提示错误。
     */
    private class FollowClickListener(
        private val bean: UserFriendEntity,
        private val holder: FansViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps the guard rejects send no request.
            if (ClickGuard.isFastClick(v)) return

            // 网络请求：关注对方
            RetrofitManager.request(
                FriendApi::class.java,
                { followUser(UserManager.getInstance().getUid(), bean.targetId) },
                success = { holder.updateRelation(bean, "mutual") },
                fail = { holder.showToast(it.errorMsg) },
                errorHandler = { holder.showToast(null)})
        }
    }

    /**
     * 取消关注点击事件监听器
     * 作用：
     * 1. 调用接口取关对方；
     * 2. 请求成功后在内存中更新 relation 字段并刷新列表；
     * 3. 请求失败时提示错误。
     */
    private class UnfollowClickListener(
        private val bean: UserFriendEntity,
        private val holder: FansViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickGuard.isFastClick(v)) return

            // 网络请求：取消关注
            RetrofitManager.request(
                FriendApi::class.java,
                { unfollowUser(UserManager.getInstance().getUid(), bean.targetId) },
                success = { holder.updateRelation(bean, "befollow") },
                fail = { holder.showToast(it.errorMsg) },
                errorHandler = { holder.showToast(null)})
        }
    }
}
