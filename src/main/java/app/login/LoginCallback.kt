package app.login

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.quavatro.ingkee.entity.UserInfo

/**
 * What the login module asks of the app (LoginComponent implements it): the screens it opens,
 * the routing after login and the reports it sends.
 */
interface LoginCallback {

    fun showLogoutWarn(context: Context, title: String, content: String)

    fun broadcastLiveWarn(content: String)

    fun openWebPage(context: Context, url: String, title: String, isClear: Boolean, type: Int)

    fun showAccountBan(context: Context, uid: Int, desc: String, uri: Uri?)

    fun reportError(e: Exception)

    fun showAccountCancel(context: Context, uid: Int, msg: String)

    fun uploadLogs(context: Context)

    fun trackCalmPeriod()

    fun dismissPermissionPrompt(activity: Activity)

    fun onLoginFinish(act: Activity, link: Uri?): LiveData<Boolean>?

    fun onUserInfoChanged(userInfo: UserInfo)

    fun onLoginComplete(context: Context)
}
