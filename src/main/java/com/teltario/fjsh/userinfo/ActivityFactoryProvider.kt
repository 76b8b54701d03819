/*
 * Supplies the host activity's default ViewModel factory, so ViewModels built with it come from
 * the activity rather than the fragment.
 */
package com.teltario.fjsh.userinfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so this may only be invoked
        // while it has an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
