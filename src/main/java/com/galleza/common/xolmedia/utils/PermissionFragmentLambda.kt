/*
 * Handles a permission result in two steps. It removes the fragment tagged
 * "permission_fragment_tag" from the manager, if one is present, and then passes the granted flag
 * to the wrapped callback. commit() only schedules the removal, so the callback may run before the
 * fragment is gone.
 */
package com.galleza.common.xolmedia.utils

import androidx.fragment.app.FragmentManager

internal class PermissionFragmentLambda(
    private val manager: FragmentManager,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        val fragment = manager.findFragmentByTag("permission_fragment_tag")
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commit()
        }
        callback(granted)
    }
}
