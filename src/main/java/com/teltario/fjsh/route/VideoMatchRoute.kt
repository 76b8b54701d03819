package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.MatchManager

class VideoMatchRoute : BaseRoute() {
    override fun routeName(): String = "videomatch"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Match type 1 is the video match.
        if (context is FragmentActivity) {
            MatchManager.gotoMatchPageIfEnabled(context, 1)
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }
}
