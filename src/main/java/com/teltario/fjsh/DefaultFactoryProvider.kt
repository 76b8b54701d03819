/*
 * Returns a lambda that reads the activity's default ViewModel factory each time it is invoked.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
fun DefaultFactoryProvider(activity: ComponentActivity): () -> ViewModelProvider.Factory {
    return { activity.defaultViewModelProviderFactory }
}
