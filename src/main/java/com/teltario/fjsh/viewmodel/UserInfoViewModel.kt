/*
 * Backs a user profile screen: it is its own lifecycle owner and subscribes to the repository glue
 * for user tid, copying the user model, timeline, album, level and, if enabled, cavalier data into
 * LiveData with postValue. Two gift endpoints feed one shared list, which is locked while edited
 * and published as a copy. The video cover is requested only on one's own profile. The registry is
 * set to STARTED during init and to DESTROYED in onCleared, so observers bound to this owner run
 * from construction until clearing.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.GetVideoParams
import com.teltario.fjsh.http.GiftApi
import com.teltario.fjsh.http.VideoCoverApi
import com.teltario.fjsh.http.VideoInfo
import com.teltario.fjsh.repository.entity.UserCavalierEntity
import com.teltario.fjsh.repository.entity.UserLevelEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeAlbum
import com.teltario.fjsh.repository.user.glue.observeCavalier
import com.teltario.fjsh.repository.user.glue.observeLevel
import com.teltario.fjsh.repository.user.glue.observeModel
import com.teltario.fjsh.repository.user.glue.observeTimeline
import com.teltario.fjsh.repository.user.glue.observeTimelineEntity
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager

class UserInfoViewModel(val tid: Int, val gender: Int, val actionId: Int, val from: Int) :
    BaseViewModel(), LifecycleOwner {

    /**
     * True when tid is not the logged-in uid; it picks the me instance and whether a video is
     * requested.
     */
    val isWatchOther = tid != UserManager.getInstance().getUid()

    /** Tracking fields of this profile visit: where it was opened from. */
    val profileTrack: Map<String?, Any>
        get() = mapOf("from" to from)

    val glue = UserModelRepositoryGlue.getInstance(tid)

    /**
     * Glue of the logged-in user when viewing someone else, otherwise the same instance as glue.
     */
    val me = if (isWatchOther) {
        UserModelRepositoryGlue.getInstance(UserManager.getInstance().getUid())
    } else glue

    val userInfo = MutableLiveData<UserModelEntity>()

    val timeline = MutableLiveData<List<UserTimelineEntity>>()

    val album = MutableLiveData<List<UserPhotoEntity>>()

    val level = MutableLiveData<UserLevelEntity>()

    val cavalier = MutableLiveData<List<UserCavalierEntity>>()

    val gifts = MutableLiveData<List<GiftBean>>()

    /**
     * Starts as null, so isBanned reports false until the model observer posts a value.
     */
    val isBan = MutableLiveData<Boolean>(null)

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    val video = MutableLiveData<VideoInfo>()

    /**
     * Merged gift list: regular gifts first, tease gifts at the end; every edit holds its lock.
     */
    private val temp = ArrayList<GiftBean>()

    /**
     * Declared before init because initializers run in textual order and init already sets the
     * state and passes this as owner.
     */
    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)


        /**
         * 用户相关信息
         */
        glue.observeModel(this) {
            // A null wrapper or user falls back to getOrLoadUser; if that is also null nothing is
            // posted.
            val user = it?.user ?: glue.getOrLoadUser()

            if (user != null) {
                isBan.postValue(user.isBan)
                userInfo.postValue(user)
            }
        }

        glue.observeTimeline(this) { wrapper ->

            if (wrapper == null) {
                return@observeTimeline
            }

            // Newest first by createTime.
            timeline.postValue(wrapper.timelines.sortedByDescending { it.createTime })
        }

        glue.observeAlbum(this) { wrapper ->

            if (wrapper == null) {
                return@observeAlbum
            }

            album.postValue(wrapper.album)
        }

        glue.observeLevel(this) { wrapper ->

            if (wrapper == null) {
                return@observeLevel
            }

            level.postValue(wrapper.level)
        }

        // When this flag is off, cavalier never receives a value.
        if (AppConfigManager.isPrivacyFunctionEnabled(0)) {
            glue.observeCavalier(this) { wrapper ->

                if (wrapper == null) {
                    return@observeCavalier
                }

                // Highest point first.
                cavalier.postValue(wrapper.cavaliers.sortedByDescending { it.point })
            }
        }

        // Viewing someone else posts null at once, so observers can show an empty video state.
        if (!isWatchOther) {

            reqVideo()
        } else {
            video.postValue(null)
        }
    }


    override fun onCleared() {
        super.onCleared()
        temp.clear()
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
    }

    /**
     * 请求礼物信息
     */
    fun reqGiftInfo() {
        RetrofitManager.request(GiftApi::class.java, { getGiftUserStatistic(tid) }, { resp ->
            val gift = resp.data?.gift ?: emptyList()

            synchronized(temp) {
                // Replaces the regular gifts but keeps the tease ones: temp [T1] with response [A,
                // B] gives [A, B, T1]. An empty response still clears them, yet posts nothing.
                temp.removeAll { !it.isTeaseGift }
                if (gift.isNotEmpty()) {
                    temp.addAll(0, gift)
                    gifts.postValue(temp.toList())
                }
            }
        }, scope = viewModelScope)
    }

    /**
     * 获取调戏礼物
     */
    fun reqMessageGiftInfo() {
        RetrofitManager.request(GiftApi::class.java, { getMessageGiftsStatistics(tid) }, { resp ->
            val gift = resp.data?.gift ?: emptyList()
            synchronized(temp) {
                // Mirror of reqGiftInfo: each returned gift is flagged as tease and appended, so
                // temp [A] with response [T1] gives [A, T1].
                temp.removeAll { it.isTeaseGift }
                if (gift.isNotEmpty()) {

                    gift.forEach {
                        it.isTeaseGift = true
                    }

                    temp.addAll(gift)
                    gifts.postValue(temp.toList())
                }
            }
        }, scope = viewModelScope)
    }

    fun reqVideo() {
        RetrofitManager.request(VideoCoverApi::class.java, { getVideoCover(GetVideoParams(tid)) }, {
            video.postValue(it.data?.coverInfo)
        }, {
            // The failure callback posts null, the same as having no cover.
            video.postValue(null)
        })
    }

    fun timeline(owner: LifecycleOwner, postId: String, observer: Observer<UserTimelineEntity>): LiveData<UserTimelineEntity> =
        glue.observeTimelineEntity(owner, postId, observer)

    /**
     * Null and false both give false.
     */
    fun isBanned() = isBan.value == true
}
