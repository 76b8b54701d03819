/*
 * On each call, returns the activity's ViewModelStore, which is read when invoked, not when built.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider6(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override
    fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
