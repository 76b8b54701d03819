package app.atom

import android.app.Application
import android.content.Context
import com.quavatro.ingkee.DeviceUtils
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import component.AppComponent

/**
 * Starts the atom (device and session parameters every request carries): the part that needs no
 * consent at attach, this install's device id (devi) at app create, the device queries once the
 * user has agreed to the privacy terms; the signed-in user's uid and session (the stored one at
 * start) from login to logout.
 */
class AtomComponent : AppComponent() {

    override fun initContext(context: Context) {
        AtomManager2.getInstance().initBeforeAuth(context)
    }

    override fun onAppCreate(application: Application) {
        AtomManager2.getInstance().applyConfig(AtomManager2.AtomConfig().setAppVersion(DeviceUtils.getDeviceId()))
        if (KvUtils.isPrivacyAgreed()) {
            AtomManager2.getInstance().initAfterAuth()
        }
        if (LoginManager.isLoggedIn()) onLogin(LoginManager.getUid())
    }

    override fun onLogin(uid: Int) {
        super.onLogin(uid)
        AtomManager2.getInstance().applyConfig(AtomManager2.AtomConfig().setUidSid(uid.toString(), LoginManager.getSession()))
    }

    override fun onLogout(uid: Int) {
        super.onLogout(uid)
        AtomManager2.getInstance().applyConfig(AtomManager2.AtomConfig().setUidSid(null, null))
    }

    override fun onUserAgreePrivacy() {
        AtomManager2.getInstance().initAfterAuth()
    }
}
