/*
 * Adapts a ComponentActivity into a no-argument function that returns that activity's default
 * ViewModel factory each time it is called.
 */
package com.teltario.fjsh.link

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
