/*
 * Each call hands back the activity's default ViewModelProvider.Factory, read at invoke time
 * rather than at construction.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider3(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override
    fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
