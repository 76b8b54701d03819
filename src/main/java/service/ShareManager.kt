package service

import android.content.Context
import app.login.LoginConfig

/** Holds the login module's entry once LoginConfig is created (through ServiceLocator's ShareHandler). */
object ShareManager {

    @JvmField
    var service: LoginConfig? = null

    fun openWebPage(context: Context, url: String, title: String, isClear: Boolean, type: Int) {
        service?.callback?.openWebPage(context, url, title, isClear, type)
    }
}
