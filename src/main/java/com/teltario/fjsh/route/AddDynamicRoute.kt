/*
 * Handles the login-only "adddynamic" route. In a live FragmentActivity it requests permission
 * code 1106, and if that is granted it shows a media picker whose selection opens ActTimelineEdit
 * with the chosen media and type.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.teltario.fjsh.ActTimelineEdit
import com.teltario.fjsh.TimelineMediaPickDialog
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.isContextActivityAlive

class AddDynamicRoute : BaseRoute() {
    companion object {}

    override fun routeName(): String = "adddynamic"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // If the context is not a live FragmentActivity, nothing is shown, but the flag below is
        // still posted.
        if (context.isContextActivityAlive()&&context is FragmentActivity){
             PermissionHelper.requestPermission(context, 1106) { permissionType, granted ->
                if (granted){
                    val dialog = TimelineMediaPickDialog()
                    dialog.attach(context) { mediaList, mediaType ->
                        ActTimelineEdit.start(context, mediaList, mediaType)
                    }
                    dialog.show()
                }
            }
        }
        // True is posted whether or not permission was granted or any media was picked.
        flag.postValue(true)
    }

    override fun requiresLogin(): Boolean {
        return true
    }
}
