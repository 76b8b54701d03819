/*
 * Hands the "videomatch" link to MatchManager with match type 2 and posts true; a context that is
 * not a FragmentActivity posts false and leaves MatchManager untouched.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.MatchManager

class VideoMatchRoute : BaseRoute() {
    override fun routeName(): String = "videomatch"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Match type 2 is the video match, as MatchEntryView starts it.
        if (context is FragmentActivity) {
            MatchManager.gotoMatchPageIfEnabled(context, 2)
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }
}
