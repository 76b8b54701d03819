/*
 * Shows an evaluation dialog once a link ends, after fetching its options from the server.
 * onLinkEnd launches a coroutine on AppStateComponent's lifecycle scope, awaits getEvaData, pads
 * the wait to at least 200 ms, then builds the dialog on the current FragmentActivity. The dialog
 * is held in one shared weak reference, so a new dialog dismisses the old one, and the callback
 * clears the reference when it reports index 1.
 */
package com.teltario.fjsh.evaluation

import androidx.fragment.app.FragmentActivity
import api.ApiService as FileRequestBody
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.evaluation.http.EvaluationOption
import com.teltario.fjsh.evaluation.view.EvaluationDialog
import com.teltario.fjsh.view.IndexCallback
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2 as LogUtils

object EvaluationManager {

    /**
     * Holds at most one dialog. Being weak, it never keeps a dismissed dialog alive.
     */
    private var dialogRef = WeakReference<EvaluationDialog?>(null)

    /**
     * Resolves to the response data on success. On failure it logs errorCode and errorMsg when the
     * exception carries a BaseModel, otherwise the exception itself, and resolves to null so
     * onLinkEnd stops.
     */
    private suspend fun getEvaData(linkType: Int, tid: Int): Deferred<EvaluationOption?> =
        RetrofitManager.requestAsync(
            FileRequestBody::class.java,
            {
                getEvaluationOptions(linkType, tid)
            },
            { it: BaseModel<EvaluationOption> ->
                LogUtils.k("EvaluationManager", "getEvaluationOptions success: ${it.data}")
                it.data
            },
            { e: Exception ->
                val it = (e as? RetrofitManager.ResponseException)?.result as? BaseModel<*>
                if (it != null) {
                    LogUtils.e("EvaluationManager", "getEvaluationOptions fail: ${it.errorCode}, ${it.errorMsg}")
                } else {
                    LogUtils.e("EvaluationManager", "getEvaluationOptions error: $e")
                }
                null
            }
        )

    class LinkInfo(
        val linkType: Int,
        val tid: Int,
        val nickName: String,
        val portrait: String,
        val gender: Int,
        val linkTime: Int,
        val liveId: String,
        val trackLinkType: String
    )

    fun onLinkEnd(info: LinkInfo) {
        LogUtils.k("EvaluationManager", "onLinkEnd() called with: linkType:${info.linkType}, tid:${info.tid}, nickName:${info.nickName}, gender:${info.gender}, linkTime:${info.linkTime}, liveId:${info.liveId}")
        // A tid of 0 skips the request and the dialog.
        if (info.tid == 0) return
        if (AppConfigManager.isJiaBai()) return
        AppStateComponent.lifecycleScope.launch {
            val start = System.currentTimeMillis()
            val evaData =
                getEvaData(info.linkType, info.tid).await() ?: return@launch

            // Show the dialog no sooner than 200 ms after the link ended
            val timeGap = System.currentTimeMillis() - start
            // The gap is measured from before the request. If the request took 50 ms, this waits
            // 150 ms more; at 200 ms or longer, there is no delay.
            if (timeGap < 200L) {
                delay(200L - timeGap)
            }
            // If the top activity is not a FragmentActivity, the fetched data is dropped and no
            // dialog appears.
            val fragmentActivity = AppStateComponent.currentActivity as? FragmentActivity
            LogUtils.c(
                "EvaluationManager",
                "handleMatchEnd topActivity to fragmentActivity: $fragmentActivity, $timeGap",
            )
            if (fragmentActivity != null) {
                dialogRef.get()?.dismiss()
                val dialog =
                    EvaluationDialog()
                dialogRef = WeakReference(dialog)
                dialog.initBase(fragmentActivity, object : IndexCallback {
                    override fun onIndexChanged(index: Int) {
                        if (index == 1) {
                            dialogRef.get()?.sendCloseTrack()
                            dialogRef.clear()
                        }
                    }
                })
                // A linkTime of 0 is passed as 1.
                dialog.showEvaluation(info.linkType, info.tid, info.nickName, info.portrait, info.gender, if (info.linkTime != 0) info.linkTime else 1, info.liveId, info.trackLinkType, evaData)
            }
        }
    }
}
