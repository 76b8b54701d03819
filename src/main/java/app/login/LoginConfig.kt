package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import app.share.ShareHandler
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.quavatro.tenon.login.ui.activity.ActPhoneLogin
import service.ShareManager

/**
 * The login module's entry, registered by LoginComponent under ShareHandler: it opens the login
 * screens (ActLogin2, ActPhoneLogin) and hands the app's part to [callback]. Creating it makes it
 * the service that the login screens reach through ShareManager.
 */
class LoginConfig(val callback: LoginCallback, val phonePageListener: PhonePageListener) : ShareHandler {

    init {
        ShareManager.service = this
    }

    /** Logout warning with this title and content. */
    override fun shareToPlatform(context: Context, shareUrl: String, shareIcon: String) =
        callback.showLogoutWarn(context, shareUrl, shareIcon)

    /** Web page opened from the login screens. */
    override fun shareImage(context: Context, imgUrl: String, platform: String, isNeedNoTransReq: Boolean, watermark: Int) =
        callback.openWebPage(context, imgUrl, platform, isNeedNoTransReq, watermark)

    /** Warning to the live rooms that are open. */
    override fun onShareFailed(errorMsg: String) = callback.broadcastLiveWarn(errorMsg)

    /** The login entry: fromForFunc, fromForTrack and the link to follow after login. */
    override fun shareFile(context: Context, platform: String, imgUrl: String, contentUri: Uri?) =
        ActLogin2.startLogin(context, platform, imgUrl, contentUri, "")

    /** The phone page: from, preset phone number and the link to follow. */
    override fun shareVideo(context: Context, platform: String, vidUrl: String, contentUri: Uri?) {
        val intent = Intent(context, ActPhoneLogin::class.java)
        intent.putExtra("FROM_PHONE_LOGIN", platform)
        intent.putExtra("SET_PHONE_NUMBER", vidUrl)
        intent.data = contentUri
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The login entry with a message to show there (e.g. the cancellation notice). */
    override fun shareLink(context: Context, clipboard: String, platform: String, shareLinkUrl: String) =
        ActLogin2.startLogin(context, clipboard, platform, null, shareLinkUrl)

    fun openVerifyPage(context: Context, uid: Int, msg: String?, uri: Uri?) =
        callback.showAccountBan(context, uid, msg ?: "", uri)

    fun openFailurePage(context: Context, uid: Int, msg: String?) =
        callback.showAccountCancel(context, uid, msg ?: "")

    fun uploadLog(context: Context) = callback.uploadLogs(context)

    fun setUser(userInfo: UserInfo) = callback.onUserInfoChanged(userInfo)

    fun observeShareResult(act: Activity, link: Uri?): LiveData<Boolean>? = callback.onLoginFinish(act, link)
}
