/*
 * Starts the verification flow for the "verify" link through ActUserVerify's builder, which
 * receives from and the whole link.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.user.verify.ActUserVerify

class UserVerifyRoute : BaseRoute() {
    override fun routeName(): String = "verify"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // The real-person verification page; it needs an AppCompatActivity to start from.
        if (context is AppCompatActivity) {
            ActUserVerify.Builder(context, inkeUri.intParam("from"), inkeUri).buildWithCheck()
            flag.postValue(true)
        } else {
            // Any context that is not an AppCompatActivity posts false, so the caller knows
            // nothing opened.
            flag.postValue(false)
        }
    }
}
