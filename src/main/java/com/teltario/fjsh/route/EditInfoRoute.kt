/*
 * Starts FragUserInfoEdit for the editinfo pname without reading any link parameter, then posts
 * true.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.userinfo.FragUserInfoEdit

class EditInfoRoute : BaseRoute() {
    override fun routeName(): String = "editinfo"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        FragUserInfoEdit.start(context)
        flag.postValue(true)
    }
}
