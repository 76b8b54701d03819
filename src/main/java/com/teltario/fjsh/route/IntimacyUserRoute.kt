package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.HomeActivity

class IntimacyUserRoute : BaseRoute() {
    override fun routeName(): String = "intimacyuser"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // The intimacy list is the second tab of the home message page.
        HomeActivity.Builder(context, HomeActivity.TAB_MESSAGE, msgTab = 1).start()
        flag.postValue(true)
    }
}
