/*
 * Opens the user-info edit screen from a click through the activity's navigation host, but only
 * while the current destination is labelled UserInfoFragment.
 */
package com.teltario.fjsh.view

import android.view.View
import androidx.navigation.findNavController
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.userinfo.UserInfoNavDirections

class UserInfoEditClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val directions = UserInfoNavDirections.actionUserInfoToUserInfoEdit()
        (v.context as BaseActivity).findNavController(R.id.nav_host_fragment).let { navController ->
            if (navController.currentDestination?.label == "UserInfoFragment") {
                // The label check stops repeated or late clicks from navigating again once another
                // destination is already showing.
                navController.navigate(directions)
            }
        }
    }
}
