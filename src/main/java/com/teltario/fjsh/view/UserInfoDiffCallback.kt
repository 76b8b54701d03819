/*
 * Tells DiffUtil how user info rows change. A row's identity comes from its type alone, and its
 * contents count as unchanged when the payload for that type matches. List payloads are compared
 * with BaseModelEntity.isSame or UserPhotoUtils.isSamePhotoKeys, and single fields with equals.
 */
package com.teltario.fjsh.view

import androidx.recyclerview.widget.DiffUtil
import com.teltario.fjsh.bean.UserPhotoUtils
import com.teltario.fjsh.repository.entity.BaseModelEntity

class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfoView.InfoData>(){
    override fun areItemsTheSame(oldItem: UserInfoView.InfoData, newItem: UserInfoView.InfoData): Boolean {
        // Two rows of the same type count as the same item, so identity depends on each type
        // appearing only once per list.
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: UserInfoView.InfoData,
        newItem: UserInfoView.InfoData): Boolean {
        // This class check makes every cast of newItem below valid. For example, a TextInfoData
        // compared with a SpaceData returns false here instead of throwing.
        if (oldItem.javaClass != newItem.javaClass) return false
        // Spacer and completion rows hold nothing to compare, so they are always equal once their
        // classes match. IdInfoData needs both uid and location to be equal.
        return when(oldItem){
            is UserInfoView.InfoData.UserLevelData -> oldItem.userLevelEntity == (newItem as UserInfoView.InfoData.UserLevelData).userLevelEntity
            is UserInfoView.InfoData.AuthInfoData -> oldItem.authentication == (newItem as UserInfoView.InfoData.AuthInfoData).authentication
            is UserInfoView.InfoData.TimelineInfoData -> BaseModelEntity.isSame(oldItem.list, (newItem as UserInfoView.InfoData.TimelineInfoData).list)
            is UserInfoView.InfoData.AlbumInfoData -> UserPhotoUtils.isSamePhotoKeys(oldItem.list, (newItem as UserInfoView.InfoData.AlbumInfoData).list)
            is UserInfoView.InfoData.TextInfoData -> oldItem.text == (newItem as UserInfoView.InfoData.TextInfoData).text
            is UserInfoView.InfoData.IdInfoData -> oldItem.uid == (newItem as UserInfoView.InfoData.IdInfoData).uid  && oldItem.location == newItem.location
            is UserInfoView.InfoData.FlowInfoData -> BaseModelEntity.isSame(oldItem.list, (newItem as UserInfoView.InfoData.FlowInfoData).list)
            is UserInfoView.InfoData.CavalierInfoData -> BaseModelEntity.isSame(oldItem.list, (newItem as UserInfoView.InfoData.CavalierInfoData).list)
            is UserInfoView.InfoData.GiftInfoData -> BaseModelEntity.isSame(oldItem.list, (newItem as UserInfoView.InfoData.GiftInfoData).list)
            is UserInfoView.InfoData.VideoInfoData -> oldItem.video == (newItem as UserInfoView.InfoData.VideoInfoData).video
            is UserInfoView.InfoData.SpaceData -> return true
            is UserInfoView.InfoData.CompleteData -> return true
        }
    }
}
