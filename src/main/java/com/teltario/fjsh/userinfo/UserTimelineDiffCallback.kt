/*
 * Tells DiffUtil how to match timeline posts: rows with the same postId are the same item, and any
 * difference found by equals marks that row for rebinding.
 */
package com.teltario.fjsh.userinfo

import androidx.recyclerview.widget.DiffUtil
import com.teltario.fjsh.repository.entity.UserTimelineEntity

class UserTimelineDiffCallback : DiffUtil.ItemCallback<UserTimelineEntity>() {

    /**
     * 判断是否为同一 item，使用数据ID比较
     */
    override fun areItemsTheSame(
        oldItem: UserTimelineEntity,
        newItem: UserTimelineEntity
    ): Boolean {
        // Entries with equal postId count as one row even if other fields changed; those changes
        // are caught by areContentsTheSame.
        return oldItem.postId == newItem.postId
    }

    /**
     * 判断内容是否相同
     */
    override fun areContentsTheSame(
        oldItem: UserTimelineEntity,
        newItem: UserTimelineEntity
    ): Boolean {
        // 使用 equals 比较
        return oldItem == newItem
    }

}
