package app.atom

import android.app.Application
import android.content.Context
import com.quavatro.ingkee.common.storage.KvUtils
import component.AppComponent

/**
 * Starts the atom (device and session parameters every request carries): the part that needs no
 * consent at attach, the device queries once the user has agreed to the privacy terms.
 */
class AtomComponent : AppComponent() {

    override fun initContext(context: Context) {
        AtomManager2.getInstance().initBeforeAuth(context)
    }

    override fun onAppCreate(application: Application) {
        if (KvUtils.isPrivacyAgreed()) {
            AtomManager2.getInstance().initAfterAuth()
        }
    }

    override fun onUserAgreePrivacy() {
        AtomManager2.getInstance().initAfterAuth()
    }
}
