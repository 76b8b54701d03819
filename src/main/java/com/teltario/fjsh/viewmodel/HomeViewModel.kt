package com.teltario.fjsh.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.util.requestWithViewModel

/**
 * Shared by the home screen's tabs (activityViewModels): the moments tab's unread notice count and
 * new-follow-post dot, the extra the home intent carried for the message tab ("tab=<title>"), and
 * whether the daily task was done.
 */
class HomeViewModel : BaseViewModel() {

    /** Posts true each time postUnreadNum or postFollow changed. */
    val postUnreadChange = MutableLiveData<Boolean>()
    var postUnreadNum = 0
        private set
    var postFollow = false
        private set

    var intentExtraInfo: String = ""

    private val _didDailyTaskLiveData = MutableLiveData<Boolean?>(null)
    val didDailyTaskLiveData: LiveData<Boolean?> get() = _didDailyTaskLiveData
    var didDailyTask: Boolean
        get() = _didDailyTaskLiveData.value ?: false
        set(value) {
            _didDailyTaskLiveData.value = value
        }

    init {
        refreshPostUnread()
    }

    fun refreshPostUnread() {
        requestWithViewModel(PostApi::class.java, {
            getUnreadNoticeCount()
        }, {
            postUnreadNum = it.data?.count ?: 0
            postUnreadChange.postValue(true)
        })
        requestWithViewModel(PostApi::class.java, {
            getNewFollowPost()
        }, {
            postFollow = it.data?.hasUnread() ?: false
            postUnreadChange.postValue(true)
        })
    }

    /** The following list was refreshed: its new-post dot goes away. */
    fun clearPostFollow() {
        postFollow = false
        postUnreadChange.postValue(true)
    }

    fun clearPostNum() {
        postUnreadNum = 0
        postUnreadChange.postValue(true)
    }
}
