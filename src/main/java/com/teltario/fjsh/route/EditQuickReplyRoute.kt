/*
 * Starts ActAddQuickReply for the editquickreply pname without reading any link parameter, then
 * posts true.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.ActAddQuickReply

class EditQuickReplyRoute : BaseRoute() {
    override fun routeName(): String = "editquickreply"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        ActAddQuickReply.start(context)
        flag.postValue(true)
    }
}
