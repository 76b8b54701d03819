/*
 * Opens the task center web page for the "goTaskCenter" link, choosing the address by the current
 * user's gender and the link's from.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import appurls.UrlConfig

class TaskCenterRoute : BaseRoute() {
    override fun routeName(): String = "goTaskCenter"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Without a current user, or with a null isMale, the address is built for isMale false.
        val isMale = UserModelRepositoryGlue.getCurrent().getUser2()?.isMale ?: false
        val param = WebKitParam(UrlConfig.getTaskCenterUrl(isMale, inkeUri.intParam("from")), false)
        // The page type is set on the param after construction, before openLink reads it.
        param.type = WebKitParam.TYPE_TASK_CENTER
        InKeWebActivity.openLink(context, param)
        flag.postValue(true)
    }
}
