/*
 * Supplies the hosting activity's default view-model factory on each call, and throws if the
 * fragment is not attached.
 */
package com.teltario.fjsh.user.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryOfActivity(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
