/*
 * Chooses a screen for one user from a medal response. It returns without action when the data,
 * the list or a matching entry is missing. Otherwise it opens either the profile page or the voice
 * card screen.
 */
package com.quavatro.ingkee.common.widget.webkit

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.UserMedalList
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.voice.ActVoiceCard
import com.cynorex.network.BaseModel

class HonorsResultHandler(private val uid: Int, private val activity: AppCompatActivity) :
    (BaseModel<UserMedalList>) -> Unit {
    override fun invoke(it: BaseModel<UserMedalList>) {
        val data = it.data ?: return
        val list = data.list ?: return
        if (list.isEmpty()) return

        // Only the first entry whose userId equals uid is used, so other users in the list are
        // ignored; hasCard then picks the target.
        val bean = list.firstOrNull { item -> item.userId == uid } ?: return
        if (bean.hasCard) {
            // 到资料页
            ActUserInfo.UserInfoLauncher(
                activity,
                uid,
            ).launch()
        } else {
            ActVoiceCard.Builder(activity).launch()
        }
    }

}
