package com.teltario.fjsh.view

import android.view.View
import android.os.Bundle
import androidx.navigation.Navigation
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.userinfo.UserInfoNavDirections
import userinfo.UserInfoViewModelProvider

/**
 * Opens the album from the user info page and ignores rapid repeat clicks.
 */
internal class AlbumNavClickListener : View.OnClickListener{
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        val action = UserInfoNavDirections.actionUserInfoToUserAlbum()
        // The view's context must be a BaseActivity, or the cast throws.
        val navController = Navigation.findNavController(view.context as BaseActivity, R.id.nav_host_fragment)
        // Navigate only while the user info page is the current destination
        if (navController.currentDestination?.label == "UserInfoFragment") {
            // The album (ActUserPhoto) shows the profile's photos; only one's own can be deleted there.
            val model = (view.context as UserInfoViewModelProvider).provideViewModel()
            navController.navigate(action.actionId, Bundle().apply {
                putParcelableArrayList("extra_content", ArrayList(model.album.value.orEmpty()))
                putBoolean("extra_isWatchOther", model.isWatchOther)
            })
        }
    }
}
