/*
 * Handles the "customer_gift" route without requiring login. Only inside an IMMessageListActivity
 * does it load the "banner" gift config and pass the result to showLoveLetter.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.teltario.fjsh.IMMessageListActivity

class CustomerGiftRoute : BaseRoute() {
    companion object {}

    override fun routeName(): String = "customer_gift"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        if (context is IMMessageListActivity) {
            context.loveLetterVM.getCustomerGiftConfig("banner") {
                context.showLoveLetter(1, it)
            }
        }
        // Any other context does nothing, yet the flag is still posted true.
        flag.postValue(true)
    }

    override fun requiresLogin(): Boolean {
        return false
    }
}
