package com.teltario.fjsh.route

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.RouterActivity
import com.teltario.fjsh.RouterComponent

/**
 * One pname of the fjsh://app?pname= links. RouterComponent runs the route's check modules, starts
 * its default path (home) first, then calls handle, which posts true once the screen is opened.
 */
abstract class BaseRoute {

    abstract fun routeName(): String

    abstract fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>)

    open fun requiresLogin(): Boolean = true

    fun isLoginRequired(): Boolean = requiresLogin()

    /**
     * The pname of the screen that must stand under this one: home for every route but home.
     */
    open fun getDefaultPath(): String = "homepage"

    /**
     * The check modules the route runs before handle when it requires login.
     */
    open fun getExcludedPages(): Array<String> = arrayOf("Login", "info_complete")

    open fun onUriReceived(uri: Uri) {}

    /**
     * Only the launcher and the pass-through RouterActivity close once the route opened its screen.
     */
    open fun finishActivity(activity: Activity) {
        if ((activity is LauncherActivity || activity is RouterActivity) && !activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * Opens the route's screen directly, with no checks; a null uri is the bare route link.
     */
    open fun start(context: Context, uri: Uri?) {
        handle(context, uri ?: Uri.parse(RouterComponent.getRouterPath2(routeName())), MutableLiveData())
    }

    protected fun Uri.intParam(name: String, default: Int = 0): Int =
        getQueryParameter(name)?.toIntOrNull() ?: default
}
