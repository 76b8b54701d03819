/*
 * Navigates from the user info page to the timeline through the activity's nav host. The view's
 * context must be a BaseActivity, or the cast fails.
 */
package com.teltario.fjsh.view

import android.view.View
import androidx.navigation.Navigation
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.userinfo.UserInfoNavDirections

internal class TimelineNavClickListener : View.OnClickListener{
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        val action = UserInfoNavDirections.actionUserInfoToUserTimeline()
        val navController = Navigation.findNavController(view.context as BaseActivity, R.id.nav_host_fragment)
        // Navigate only while the user info page is the current destination
        if (navController.currentDestination?.label == "UserInfoFragment") {
            // The label check means a repeat tap after the timeline is showing does not navigate
            // again.
            navController.navigate(action)
        }
    }
}
