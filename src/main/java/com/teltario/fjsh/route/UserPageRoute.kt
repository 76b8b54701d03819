/*
 * Opens the profile of the link's user for the "userpage" link, taking uid before peer_id and
 * passing from as the source; a non-positive id posts false and opens nothing.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.userinfo.ActUserInfo

class UserPageRoute : BaseRoute() {
    override fun routeName(): String = "userpage"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        val uid = inkeUri.intParam("uid", inkeUri.intParam("peer_id"))
        if (uid <= 0) {
            flag.postValue(false)
            return
        }
        ActUserInfo.UserInfoLauncher(context, uid, from = inkeUri.intParam("from")).launch()
        flag.postValue(true)
    }
}
