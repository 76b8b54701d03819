/*
 * Shows the love letter dialog for the "loveletter" link: in place when the link is handled inside
 * a chat screen, otherwise by opening the chat with the link's user.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.IMMessageListActivity

class LoveLetterRoute : BaseRoute() {
    override fun routeName(): String = "loveletter"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // The love letter is written from the chat with its receiver.
        if (context is IMMessageListActivity) {
            // The dialog waits for the loveletter gift config, but flag is posted true at once.
            context.loveLetterVM.getCustomerGiftConfig("loveletter") {
                context.showLoveLetter(inkeUri.intParam("from", 1), it)
            }
            flag.postValue(true)
            return
        }
        // uid wins over peer_id; a non-positive result posts false.
        val uid = inkeUri.intParam("uid", inkeUri.intParam("peer_id"))
        if (uid > 0) {
            IMMessageListActivity.IMMessageLaunchParams(context, uid, action = "showLoveLetterDialog").launch()
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }
}
