package com.teltario.fjsh.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.teltario.fjsh.repository.user.UserFriendWrapper
import com.teltario.fjsh.repository.user.glue.ObservableAdapter
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.quavatro.ingkee.mechanism.user.LoginManager

/**
 * One friend list of the signed-in user (0: mutual, 1: following, 2: followers): the stored
 * friends of that type with their total, a refresh from the first page and the next page.
 */
class FriendListViewModel(private val type: Int) : ViewModel() {
    private val uid = LoginManager.getUid()
    private val social = UserModelRepositoryGlue.getInstance(uid).repository.socialRepository

    val result: LiveData<UserFriendWrapper> = ObservableAdapter.adapt(social.friends(uid, type, 0), null)

    val refresh: () -> Unit = { social.friends(uid, type, true) }

    val loadMore: () -> Unit = { social.friends(uid, type, false) }
}
