package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.HomeActivity

class HomepageRoute : BaseRoute() {
    override fun routeName(): String = "homepage"

    override fun getDefaultPath(): String = ""

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        HomeActivity.Builder(context).start()
        flag.postValue(true)
    }

    /**
     * With no home in the stack the home screen opens first and routes the link itself once up.
     */
    override fun start(context: Context, uri: Uri?) {
        HomeActivity.Builder(context, link = uri?.takeIf { it.getQueryParameter("pname") != routeName() }).start()
    }
}
