/*
 * Refreshes the edit fragment's user info whatever the result, including null.
 */
package com.teltario.fjsh.userinfo

import com.quavatro.ingkee.entity.UserDataBean

private class UploadAvatarRefresh(private val edit: FragUserInfoEdit) : (UserDataBean?) -> Unit {
    override fun invoke(bean: UserDataBean?) = edit.refreshUserInfo()
}
