/*
 * Starts a video call for the "videocall" link with the link's user, taking uid before peer_id and
 * passing from; a non-positive id posts false and starts nothing.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.link.VideoLinkManager

class VideoCallRoute : BaseRoute() {
    override fun routeName(): String = "videocall"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        val uid = inkeUri.intParam("uid", inkeUri.intParam("peer_id"))
        if (uid <= 0) {
            flag.postValue(false)
            return
        }
        VideoLinkManager.startVideoLink(uid, from = inkeUri.intParam("from"))
        flag.postValue(true)
    }
}
