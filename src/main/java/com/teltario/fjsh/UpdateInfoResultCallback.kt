/*
 * Turns a successful profile-completion response's data into a user and spreads it. Missing, empty
 * or unparsable data sends a tracking event and reports an error to the activity; otherwise the
 * login manager is updated off the main thread, then the main thread hands the user to the share
 * service and runs the quick-bind check.
 */
package com.teltario.fjsh

import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.track.TrackCompleteFinishClick
import com.quavatro.ingkee.entity.UserDataBean
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import service.ShareManager as MediaControlHolder
import app.service.ServiceLocator
import app.share.ShareHandler

/**
 * 提交完善信息 — 接口成功回调
 */
class UpdateInfoResultCallback(
    private val activity: ActCompleteInfo,
) : (UserDataBean) -> Unit {

    override fun invoke(response: UserDataBean) {
        val rawString = response.data
        if (rawString == null || rawString.isEmpty()) {
            Trackers.sendTrackData(TrackCompleteFinishClick("1"))
            activity.runOnUpdateError("apiUserUpdateInfo, rawString is empty")
            return
        }

        // 后台解析用户信息，结果回到主线程处理
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // runCatching turns a parse exception into null, so malformed JSON takes the same
            // error path as a null result.
            val userInfo = runCatching { GsonUtils.fromJson(rawString, UserInfo::class.java) }.getOrNull()
            if (userInfo == null) {
                withContext(Dispatchers.Main) {
                    Trackers.sendTrackData(TrackCompleteFinishClick("1"))
                    activity.runOnUpdateError("apiUserUpdateInfo, convert json fail")
                }
                return@launch
            }

            Logger2.debug(activity.logTag, "apiUserUpdateInfo, onGetUserInfoSuc, gender: ${userInfo.gender}")
            LoginManager.updateUser(userInfo)

            withContext(Dispatchers.Main) {
                // When no service is held yet, ensure is called for ShareHandler before the holder
                // is read again; the safe call skips setUser if it is still null.
                if (MediaControlHolder.service == null) {
                    ServiceLocator.ensure(ShareHandler::class.java)
                }
                val mediaControl = MediaControlHolder.service
                mediaControl?.setUser(userInfo)
                Trackers.sendTrackData(TrackCompleteFinishClick("1", 1))
                activity.runCheckQuickBind()
            }
        }
    }
}
