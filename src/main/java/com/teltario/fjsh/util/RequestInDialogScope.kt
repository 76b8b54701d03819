package com.teltario.fjsh.util

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Job
import tech.fenmeria.network.model.BaseModel

/**
 * Runs [call] on [api] in the dialog's lifecycle scope, so it stops with the dialog. An answer
 * with dm_error 0 goes to [onSuccess], any other answer to [onBlock], and a failed call to
 * [onError].
 */
fun <T, R : BaseModel> DialogFragment.requestInDialogScope(
    api: Class<T>,
    call: suspend (T) -> R,
    onSuccess: (R) -> Unit,
    onBlock: (R) -> Unit,
    onError: (Exception) -> Unit,
): Job = RetrofitManager.request(
    api,
    { call(this) },
    onSuccess,
    onBlock,
    errorHandler = onError,
    scope = lifecycleScope,
    successStrategy = { it.isSuccess },
)
