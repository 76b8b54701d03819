/*
 * Opens the edit page from the user info page through the nav host found from the parent's
 * context, which must be a BaseActivity. Unlike the click listeners, it has no fast-click check.
 */
package com.teltario.fjsh.view

import android.view.ViewGroup
import androidx.navigation.Navigation
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.userinfo.UserInfoNavDirections

internal class UserInfoEditAction(private val parent: ViewGroup) : () -> Unit{
    override fun invoke() {
        val action = UserInfoNavDirections.actionUserInfoToUserInfoEdit()
        val navController = Navigation.findNavController(parent.context as
            BaseActivity,
            R.id.nav_host_fragment)
        // Navigate only while the user info page is the current destination
        if (navController.currentDestination?.label == "UserInfoFragment") {
            navController.navigate(action)
        }
    }
}
