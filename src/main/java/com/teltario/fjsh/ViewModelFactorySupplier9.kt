/*
 * Supplies the activity's default ViewModel factory, read from the activity on each invoke rather
 * than at construction.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity

class ViewModelFactorySupplier9(private val activity: ComponentActivity) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
