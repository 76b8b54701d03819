/*
 * Supplies the hosting activity's view-model store, so view models are shared at activity scope;
 * throws if the fragment is unattached.
 */
package com.teltario.fjsh.user.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreOfActivity(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
