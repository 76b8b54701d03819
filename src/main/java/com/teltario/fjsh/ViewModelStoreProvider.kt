/*
 * Returns a lambda that fetches the activity's ViewModelStore each time it is called.
 */
package com.teltario.fjsh

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
fun ViewModelStoreProvider(activity: ComponentActivity): () -> ViewModelStore {
    return { activity.viewModelStore }
}
