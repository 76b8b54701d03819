package com.teltario.fjsh.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Calls api on the service in the fragment's lifecycle scope. onNext gets a result that passes the
 * success check; onError gets an exception, or a ResponseException holding a failed result.
 * doFinally runs after either.
 */
fun <T, R> Fragment.doWithTryCatch(
    serviceClazz: Class<T>,
    api: suspend (T) -> R,
    onNext: (R) -> Unit,
    onError: (Exception) -> Unit = {},
    doFinally: () -> Unit = {}
): Job {
    return lifecycleScope.launch {
        try {
            RetrofitManager.requestAsync(serviceClazz, { api(this) }, onNext, onError, scope = this).await()
        } finally {
            doFinally()
        }
    }
}
