package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.online_notice.ActOnlineNotice

class OnlineNoticeRoute : BaseRoute() {
    override fun routeName(): String = "onlinenotice"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // The online notices (recently online and intimate users) have their page.
        ActOnlineNotice.start(context)
        flag.postValue(true)
    }
}
