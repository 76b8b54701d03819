package com.teltario.fjsh.userinfo

import android.content.Context
import com.teltario.fjsh.base.BaseFragment
import com.quavatro.ingkee.mechanism.user.LoginManager

/**
 * The profile edit page. Its page is hosted by ActUserInfo: start opens the current user's
 * ActUserInfo in EDIT mode.
 */
class FragUserInfoEdit : BaseFragment() {
    companion object {
        fun start(context: Context) {
            ActUserInfo.UserInfoLauncher(context, LoginManager.getUid(), ActUserInfo.EDIT).launch()
        }
    }
}
