/*
 * Same as DefaultFactoryProvider: the returned lambda fetches the activity's default ViewModel
 * factory on each call.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
fun DefaultFactoryProvider2(activity: ComponentActivity): () -> ViewModelProvider.Factory {
    return { activity.defaultViewModelProviderFactory }
}
