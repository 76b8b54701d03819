/*
 * Opens DialogActivity with the link's type, which is 1 when the link has no type or it is not a
 * number, then posts true.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.DialogActivity

class DialogRoute : BaseRoute() {
    override fun routeName(): String = "DialogActivity"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // fjsh://app?pname=DialogActivity&type=1: type 1 is the real-name prompt.
        DialogActivity.DialogLauncher(context, inkeUri.intParam("type", 1)).launch()
        flag.postValue(true)
    }
}
