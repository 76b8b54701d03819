package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.HomeActivity

class OnlineNoticeRoute : BaseRoute() {
    override fun routeName(): String = "onlinenotice"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Recently online users sit on the message page of home.
        HomeActivity.Builder(context, HomeActivity.TAB_MESSAGE).start()
        flag.postValue(true)
    }
}
