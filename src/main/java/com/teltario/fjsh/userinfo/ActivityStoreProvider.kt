/*
 * Supplies the host activity's ViewModelStore, so fragments using it share ViewModels scoped to
 * the activity rather than to themselves.
 */
package com.teltario.fjsh.userinfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
