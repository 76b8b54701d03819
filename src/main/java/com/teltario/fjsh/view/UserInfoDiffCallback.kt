package com.teltario.fjsh.view

import androidx.recyclerview.widget.DiffUtil
import com.teltario.fjsh.bean.UserPhotoUtils
import com.teltario.fjsh.repository.entity.BaseModelEntity

/**
 * Adding an InfoData subclass needs a branch here, because the when below has no else.
 */
class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfoView.InfoData>(){
    override fun areItemsTheSame(oldItem: UserInfoView.InfoData, newItem: UserInfoView.InfoData): Boolean {
        // Items match when their notifyDataChanged() results are equal, so that value serves as
        // the row identity.
        return oldItem.notifyDataChanged() == newItem.notifyDataChanged()
    }

    override fun areContentsTheSame(oldItem: UserInfoView.InfoData,
        newItem: UserInfoView.InfoData): Boolean {
        // Rows of different subclasses never match, and this check ensures each cast below
        // succeeds.
        if (oldItem.javaClass != newItem.javaClass) return false
        // Lists are compared with BaseModelEntity.isSame and albums by photo keys. SpaceData and
        // CompleteData always count as unchanged.
        return when(oldItem){
            is UserInfoView.InfoData.LevelData -> oldItem.level == (newItem as UserInfoView.InfoData.LevelData).level
            is UserInfoView.InfoData.AuthInfoData -> oldItem.isAuthentication == (newItem as UserInfoView.InfoData.AuthInfoData).isAuthentication
            is UserInfoView.InfoData.TimelineData -> BaseModelEntity.isSame(oldItem.timelines, (newItem as UserInfoView.InfoData.TimelineData).timelines)
            is UserInfoView.InfoData.AlbumData -> UserPhotoUtils.isSamePhotoKeys(oldItem.photos, (newItem as UserInfoView.InfoData.AlbumData).photos)
            is UserInfoView.InfoData.TextData -> oldItem.text == (newItem as UserInfoView.InfoData.TextData).text
            is UserInfoView.InfoData.IdData -> oldItem.uid == (newItem as UserInfoView.InfoData.IdData).uid  && oldItem.location == newItem.location
            is UserInfoView.InfoData.FlowData -> BaseModelEntity.isSame(oldItem.tags, (newItem as UserInfoView.InfoData.FlowData).tags)
            is UserInfoView.InfoData.CavalierData -> BaseModelEntity.isSame(oldItem.cavaliers, (newItem as UserInfoView.InfoData.CavalierData).cavaliers)
            is UserInfoView.InfoData.GiftData -> BaseModelEntity.isSame(oldItem.gifts, (newItem as UserInfoView.InfoData.GiftData).gifts)
            is UserInfoView.InfoData.VideoData -> oldItem.videoUrl == (newItem as UserInfoView.InfoData.VideoData).videoUrl
            is UserInfoView.InfoData.SpaceData -> return true
            is UserInfoView.InfoData.CompleteData -> return true
        }
    }
}
