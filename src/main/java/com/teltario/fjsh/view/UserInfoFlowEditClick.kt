/*
 * Navigates to the user-info edit screen on click, skipping rapid repeat taps and any tap made
 * while a destination other than UserInfoFragment is current.
 */
package com.teltario.fjsh.view

import android.view.View
import androidx.navigation.Navigation
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.userinfo.UserInfoNavDirections
import click.ClickGuard

/** Opens the user-info edit screen while the user-info page is shown. */
internal class UserInfoFlowEditClick : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRapidClick (v)) return
        val directions = UserInfoNavDirections.actionUserInfoToUserInfoEdit()
        // The view's context must be a BaseActivity, or the cast throws.
        val navHostFragment = Navigation.findNavController(v.context as BaseActivity, R.id.nav_host_fragment)
        if (navHostFragment.currentDestination?.label == "UserInfoFragment") {
            navHostFragment.navigate(directions)
        }
    }
}
