/*
 * Opens the chat with the link's peer, and appendFlag tags a link with its source before routing.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.IMMessageListActivity

/**
 * fjsh://app?pname=message&peer_id=<uid>: the chat with that user. flag marks where the link came
 * from (12: a push).
 */
class MessageListRoute : BaseRoute() {
    companion object {
        /**
         * A link already holding "flag=" is returned unchanged; otherwise "...?pname=message" with
         * 12 becomes "...?pname=message&flag=12", and a link without "?" gets "?flag=12".
         */
        fun appendFlag(link: String, flag: Int): String = when {
            link.contains("flag=") -> link
            link.contains("?") -> "$link&flag=$flag"
            else -> "$link?flag=$flag"
        }
    }

    override fun routeName(): String = "message"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // peer_id wins over uid, and a non-positive id posts false; a link without flag opens the
        // chat with source 11.
        val peerId = inkeUri.intParam("peer_id", inkeUri.intParam("uid"))
        if (peerId <= 0) {
            flag.postValue(false)
            return
        }
        IMMessageListActivity.IMMessageLaunchParams(context, peerId, from = inkeUri.intParam("flag", 11)).launch()
        flag.postValue(true)
    }
}
