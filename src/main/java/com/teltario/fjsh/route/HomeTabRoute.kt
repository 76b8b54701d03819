/*
 * Handles the login-only "hometab" route by bringing the home screen to the tab named in the URI's
 * tabtype query parameter.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.formatLogMessage

import kotlinx.coroutines.launch

import logging.Logger2

class HomeTabRoute : BaseRoute() {
    companion object {}

    override fun routeName(): String = "hometab"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        Logger2.d(formatLogMessage("uri = $inkeUri"))
        // If tabtype is missing, the route falls back to "discover", so a URI without that
        // parameter opens the discover tab.
        val tabType = inkeUri.getQueryParameter("tabtype") ?: "discover"
        Logger2.d(formatLogMessage("HomeTabRoute cardId= $tabType"))
        // An existing HomeActivity switches tabs in a coroutine on its lifecycleScope. Any other
        // context starts a new HomeActivity through its Builder with the tab type.
        if (context is HomeActivity) {
            context.lifecycleScope.launch { context.selectTab(tabType) }
        } else {
            HomeActivity.Builder(context, tabType).start()
        }
        flag.postValue(true)
    }

    override fun requiresLogin(): Boolean {
        return true
    }
}
