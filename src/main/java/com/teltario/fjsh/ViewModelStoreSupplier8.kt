/*
 * Returns the activity's ViewModelStore, read on each invoke rather than captured at construction
 * time.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity

class ViewModelStoreSupplier8(private val activity: ComponentActivity) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
