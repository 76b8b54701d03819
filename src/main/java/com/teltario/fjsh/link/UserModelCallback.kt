/*
 * A non-null user model launches startVideo on the activity's lifecycle scope. A null model is
 * only logged as an error, and no video starts.
 */
package com.teltario.fjsh.link

import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.repository.entity.UserModelEntity
import kotlinx.coroutines.launch
import logging.Logger2

internal class UserModelCallback(
    private val activity: VideoLinkOne2OneActivity
) : (UserModelEntity?) -> Unit {
    override fun invoke(p1: UserModelEntity?) {
        if (p1 != null) {
            activity.lifecycleScope.launch {
                activity.startVideo(p1)
            }
        } else {
            Logger2.error("startVideo userModel is real null...")
        }
    }
}
