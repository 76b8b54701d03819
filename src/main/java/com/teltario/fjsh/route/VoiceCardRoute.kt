/*
 * Opens the voice card creation screen for the "createvoicecard" link, building ActVoiceCard with
 * both flags false; any context that is not an Activity posts false.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import android.app.Activity
import com.teltario.fjsh.voice.ActVoiceCard

class VoiceCardRoute : BaseRoute() {
    override fun routeName(): String = "createvoicecard"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        if (context is Activity) {
            ActVoiceCard.Builder(context, false, false).launch()
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }
}
