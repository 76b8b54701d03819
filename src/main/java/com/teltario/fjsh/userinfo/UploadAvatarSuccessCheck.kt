/*
 * Counts an avatar update as successful only when its error code is zero.
 */
package com.teltario.fjsh.userinfo

import com.quavatro.ingkee.entity.UserDataBean

internal object UploadAvatarSuccessCheck : (UserDataBean) -> Boolean {
    override fun invoke(it: UserDataBean) = it.errorCode == 0
}
