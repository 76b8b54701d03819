package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import logupload.LogUploadManager2

class UploadLogRoute : BaseRoute() {
    override fun routeName(): String = "uploadlog"

    override fun requiresLogin(): Boolean = false

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Asks the log server for pending upload tasks and runs them.
        LogUploadManager2.getInstance().queryFetchTask()
        flag.postValue(true)
    }
}
