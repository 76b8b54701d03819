/*
 * Parses the JSON into a UserInfo. On success, it stores the user and sends a login-end event
 * whose SIM flag is "1" or "0". Then, on the main thread, it hands the user to the share service
 * and goes to the main screen once the share result emits, or at once if no result is available. A
 * null parse reports login result -1.
 */
package com.quavatro.tenon.login.ui.view

import com.blankj.utilcode.util.GsonUtils
import androidx.lifecycle.Observer
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.track.LoginEnd
import service.ShareManager as ServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

internal suspend fun PhoneLoginView2.handleUserInfo(
    json: String,
    haveSimCard: Boolean
) {
    val userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
    if (userInfo != null) {
        Logger2.info(TAG, "onGetUserInfoSuc")
        LoginManager.updateUser(userInfo)
        Trackers.sendTrackData(
            LoginEnd(
                if (haveSimCard) "1" else "0",
                userInfo.gender,
                userInfo.id
            )
        )
        // Service calls and LiveData observation run on the main dispatcher. A null baseActivity
        // returns from the block with no navigation.
        withContext(Dispatchers.Main) {
            ServiceHolder.service?.setUser(userInfo)

            (baseActivity ?: return@withContext)
                .let { activity ->
                    ServiceHolder.service?.observeShareResult(
                        activity,
                        activity.intent.data
                    )
                        ?.let { liveData ->
                            liveData.observe(activity, Observer {
                                // Every emission of the share-result LiveData calls goToMain.
                                goToMain()
                            })
                        } ?: goToMain() // 无结果时直接进入主页
                }
        }
    } else {
        withContext(Dispatchers.Main) {
            Logger2.e(TAG, "apiUserInfo fail: convert json fail").let {
                onLoginResult(-1, null)
            }
        }
    }
}
