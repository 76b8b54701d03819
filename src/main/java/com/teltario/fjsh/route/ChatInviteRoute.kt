/*
 * Opens the chat invite screen for a peer taken from the link; without a positive uid it opens
 * nothing and posts false.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.link.ChatInviteActivity

class ChatInviteRoute : BaseRoute() {
    override fun routeName(): String = "chatInvite"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // uid wins over peer_id, so uid=abc&peer_id=7 gives 7, and a link with neither gives 0.
        val uid = inkeUri.intParam("uid", inkeUri.intParam("peer_id"))
        if (uid <= 0) {
            flag.postValue(false)
            return
        }
        ChatInviteActivity.ChatInviteParams(context, uid, inkeUri.intParam("type"), inkeUri.getBooleanQueryParameter("hide_float_btn", false)).start()
        flag.postValue(true)
    }
}
