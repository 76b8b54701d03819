/*
 * Lets DiffUtil match info items by title when the list changes.
 */
package com.teltario.fjsh.userinfo

import androidx.recyclerview.widget.DiffUtil

internal class UserInfoDiffCallback : DiffUtil.ItemCallback<FragUserInfoEdit.InfoItem>() {
    /**
     * Any non-header item counts as unchanged, while a header item is always rebound.
     */
    override fun areContentsTheSame(oldItem: FragUserInfoEdit.InfoItem, newItem: FragUserInfoEdit.InfoItem) = !newItem.isHeader
    override fun areItemsTheSame(oldItem: FragUserInfoEdit.InfoItem, newItem: FragUserInfoEdit.InfoItem) = oldItem.title == newItem.title
}
