package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.HomeActivity

class SeenMeRoute : BaseRoute() {
    override fun routeName(): String = "seenme"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Who saw me is the third tab of the home message page.
        HomeActivity.Builder(context, HomeActivity.TAB_MESSAGE, msgTab = 2).start()
        flag.postValue(true)
    }
}
