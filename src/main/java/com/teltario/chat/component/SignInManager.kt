/*
 * Fetches today's sign-in status and shows the sign-in dialog. showSignInDialog blocks overlapping
 * requests with a loading flag and sends SignApi a source derived from the caller. A reply with
 * exactly seven setting entries goes to handleSignStatus. Every other outcome clears the loading
 * state and, for the home caller, removes the "sign" slot from HomeDialogManager. handleSignStatus
 * publishes the signed flag, then either queues the dialog through onSignDataSuc or shows it
 * directly, replacing any dialog still showing.
 */
package com.teltario.chat.component

import androidx.lifecycle.MutableLiveData
import logging.Logger2 as AppLogger
import com.teltario.fjsh.DialogQueueManager
import com.teltario.fjsh.QueueDialogBean
import com.teltario.fjsh.SignInDialog
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.ApiCommonSignStatusBean
import com.teltario.fjsh.http.SignApi
import com.teltario.fjsh.manager.HomeDialogManager
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * 签到
 */
object SignInManager {

    /**
     * Set when a request starts; cleared in the success, failure and error callbacks alike.
     */
    private var loading = false
    val signStatusLive = MutableLiveData<Boolean>()
    /**
     * Holds only the latest dialog, weakly, so the manager does not keep it alive. Only this
     * object can reassign it.
     */
    var dialogRef: WeakReference<SignInDialog?> = WeakReference(null)
        private set

    fun showSignInDialog(scope: CoroutineScope, act: BaseActivity, from: String, closeCallback: (() -> Unit)?, signSucCallback: (() -> Unit)?) {
        // During a request, a second call returns at once; the home caller still drops its "sign"
        // slot.
        if (loading) {
            if (from == "from_home") {
                HomeDialogManager.removeDialog("sign")
            }
            return
        }
        loading = true
        act.showLoading()
        RetrofitManager.request(SignApi::class.java, {
            // Maps the caller to the status request's source; an unrecognised caller sends an
            // empty string.
            val source = when (from) {
                "from_home" -> "guide"
                "from_h5" -> "task_center"
                "from_msg" -> "push"
                else -> ""
            }
            AppLogger.log("SignInManager", "apiCommonSignStatus, $source")
            getSignStatus(source)
        }, {
            loading = false
            act.dismissLoading()
            val data = it.data
            val setting = data?.setting
            if (data != null) {
                // Only exactly seven setting entries proceed; a missing list gives a null size and
                // falls into the error branch.
                if (setting?.size == 7) {
                    handleSignStatus(data, act, from, closeCallback, signSucCallback)
                } else {
                    if (from == "from_home") {
                        HomeDialogManager.removeDialog("sign")
                    }
                    AppLogger.log("SignInManager", "size error: ${setting?.size}")
                }
            } else {
                if (from == "from_home") {
                    HomeDialogManager.removeDialog("sign")
                }
                AppLogger.log("SignInManager", "data is null")
            }
        }, {
            AppLogger.log("SignInManager", "apiCommonSignStatus fail: ${it.errorCode}, ${it.errorMsg}")
            if (from == "from_home") {
                HomeDialogManager.removeDialog("sign")
            }
            loading = false
            act.dismissLoading()
        }, errorHandler = {
            AppLogger.log("SignInManager", "apiCommonSignStatus error: $it")
            if (from == "from_home") {
                HomeDialogManager.removeDialog("sign")
            }
            loading = false
            act.dismissLoading()
        }, scope = scope)
    }

    private fun handleSignStatus(bean: ApiCommonSignStatusBean, act: BaseActivity, from: String, closeCallback: (() -> Unit)?, signSucCallback: (() -> Unit)?) {
        // postValue lets observers of signStatusLive see whether today is signed, whichever caller
        // asked.
        signStatusLive.postValue(bean.todaySign())
        if (from == "from_home") {
            // On the home path, an already signed day just frees the slot; otherwise the slot is
            // posted with a callback that enqueues the dialog.
            if (bean.todaySign()) {
                HomeDialogManager.removeDialog("sign")
            } else {
                HomeDialogManager.postDialog("sign") {
                    onSignDataSuc(bean, from, closeCallback, signSucCallback)
                }
            }
        } else {
            // Any dialog from an earlier call that is still showing is dismissed first, so two
            // sign-in dialogs never stack.
            dialogRef.get()?.let {
                if (it.isDialogShowing()) {
                    it.dismiss()
                }
            }
            val dialog = SignInDialog()
            dialog.setData(act, bean, from, closeCallback, signSucCallback)
            dialog.showDialog()
            dialogRef = WeakReference(dialog)
        }
    }

    private fun onSignDataSuc(data: ApiCommonSignStatusBean, from: String, closeCallback: (() -> Unit)?, signSucCallback: (() -> Unit)?) {
        // The queue entry uses the "sign" slot's home priority to order it against other queued
        // dialogs.
        val priority: Int = HomeDialogManager.getPriority("sign")
        DialogQueueManager.enqueue(QueueDialogBean(priority) { activity, _ ->
            val dialog = SignInDialog()
            dialog.setData(activity, data, from, closeCallback, signSucCallback)
            dialog.showDialog()
            dialogRef = WeakReference(dialog)
            // Once the dialog is shown, the stored stamp for the current user's uid is cleared.
            KvUtils.clearUidStamp(LoginManager.getUid())
            // Returns an already completed deferred holding the shown dialog to the queue.
            CompletableDeferred(dialog)
        })
    }
}
