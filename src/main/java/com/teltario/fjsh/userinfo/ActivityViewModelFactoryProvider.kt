/*
 * Supplies the hosting activity's default ViewModel factory when invoked, so fragment code can
 * build activity-scoped view models lazily.
 */
package com.teltario.fjsh.userinfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
