package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.MatchManager

class AudioMatchRoute : BaseRoute() {
    override fun routeName(): String = "audiomatch"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // Match type 1 is the voice match (2, MatchEntryView's, is the video match); the manager runs its own gates (phone bound, price).
        if (context is FragmentActivity) {
            MatchManager.gotoMatchPageIfEnabled(context, 1)
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }
}
