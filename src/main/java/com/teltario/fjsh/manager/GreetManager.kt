/*
 * Runs the "greet" (tease) request that sends a greeting or gift message to another user, from the
 * tap to showing its result. startGreet debounces taps, records tracking, may prompt the user to
 * set a greeting phrase, shows a shared loading dialog and stores an optional per-uid callback.
 * Requests from source "26" first pass through checkGreet, which may ask the user to confirm a
 * paid greeting; others go straight to realGreet. realGreet fetches a YiDun token and sends the
 * request, and onTeaseResult closes the dialog, reacts to the error code, calls the stored
 * callback and posts a GreetEvent.
 */
package com.teltario.fjsh.manager

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.ActQuicklyReply
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.ReplyApi
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.dialog.ActMaleLimitDialog
import com.teltario.fjsh.doNotHaveEnoughMoney
import com.teltario.fjsh.event.GreetEvent
import com.teltario.fjsh.http.ApiTeaseGiftMessageSendBean
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.http.SendTeaseGiftMessageParam
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.OnlineNoticeConfClick
import com.teltario.fjsh.track.OnlineNoticeConfShow
import com.teltario.fjsh.track.TeaseClickTrack
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.ingkee.yidun.YiDunManager
import dialog.dismissSafely
import dialog.showSafely
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import app.toast.ToastHelper
import java.lang.ref.WeakReference

object GreetManager {
    /**
     * Holds the screen that last started a greet, weakly so the activity is not kept alive;
     * comparing it with the next caller decides whether the dialog and callbacks are rebuilt.
     */
    private var contextRef: WeakReference<Context>? = null
    private var loadingDialog: IkLoadingDialog? = null
    /**
     * One callback per target uid, called from onTeaseResult with the result code; a later
     * registration for the same uid replaces the earlier one, and the map is emptied when the
     * context changes or is detached.
     */
    private val callbacks = HashMap<Int, (code: Int) -> Unit>()

    /**
     * Epoch millis of the last accepted call; starting at 0 lets the first call through.
     */
    private var lastGreetTime: Long = 0

    fun startGreet(
        context: Context,
        uid: Int,
        giftId: Int = 0,
        scope: CoroutineScope? = null,
        from: String = "9",
        callback: ((code: Int) -> Unit)? = null
    ) {
        // 防止重复点击
        if (System.currentTimeMillis() - lastGreetTime <= 500) {
            // A call 300 ms after the last accepted one is rejected here; rejected calls do not
            // move lastGreetTime, so the window counts from the last accepted call.
            ToastHelper.showDelayed("搭讪操作过快")
            return
        }
        TeaseClickTrack().sendData(uid.toString(), from)
        checkFirstTease()
        // The timestamp is stored only after the debounce check passes.
        lastGreetTime = System.currentTimeMillis()
        // A new caller context drops callbacks registered by the previous screen and gets its own
        // undimmed loading dialog.
        if (contextRef?.get() != context) {
            callbacks.clear()
            contextRef = WeakReference(context)
            loadingDialog = IkLoadingDialog(context).also {
                it.initView()
                it.window?.setDimAmount(0f)
            }
        }
        loadingDialog?.showSafely()
        // Passing no callback removes any older one for this uid so a previous caller is not
        // notified of this result.
        if (callback != null) {
            callbacks.put(uid, callback)
        } else {
            callbacks.remove(uid)
        }
        Logger2.d("GreetManager", "start, uid:$uid, from:$from")
        // 根据来源映射请求中的 fromPage
        val fromPage = when (from) {
            "14", "15" -> 10
            "25" -> 21
            "24" -> 22
            "26" -> 17
            "9" -> 9
            else -> 11
        }
        // fromPage was mapped above, e.g. "14" gives 10, "25" gives 21 and any unlisted value
        // gives 11. Source "26" is pre-checked only when a scope is supplied; with a null scope no
        // request is made.
        if (from == "26") {
            scope?.let {
                checkGreet(uid, giftId, it, from, fromPage)
            }
        } else {
            realGreet(uid, giftId, from, fromPage)
        }
    }

    /**
     * Runs on each accepted greet but stops early when the config flag is set, the current user is
     * loaded and is not isCompanyGirl, the first-tease flag is already stored, or a last-show
     * marker is pending. Otherwise it clears that marker and fetches the saved replies: an empty
     * list prompts the user to set a greeting phrase, a non-empty one stores the flag so later
     * greets skip the fetch.
     */
    private fun checkFirstTease() {
        if (AppConfigManager.isFirstForceVoice) return
        val user = UserModelRepositoryGlue.getCurrent().getOrLoadUser()
        if (user != null && !user.isCompanyGirl) return
        if (KvUtils.isFirstTease(UserManager.get().uid)) return
        if (KvUtils.isLastShowFtPending()) return
        KvUtils.clearLastShowFt()
        RetrofitManager.request(ReplyApi::class.java, {
            val uid = UserManager.get().uid
            fetchReplies(uid, "edit")
        }, {
            val replyList = it.data?.replyList
            if (replyList.isNullOrEmpty()) {
                val activity = AppStateComponent.getCurrentActivity()
                // The dialog is shown only on a live FragmentActivity, since the callback can
                // arrive after the screen has gone.
                if (activity is FragmentActivity && !activity.isFinishing && !activity.isDestroyed) {
                    IkAlertDialog.AlertBuilder(AppStateComponent.getCurrentActivity()).setMessage("打招呼语设置")
                        .setTitle2("设置一条好的打招呼语，打招呼回复人数翻倍哦")
                        .setCancelable(true).setPositiveButton("暂不设置", null)
                        .setNegativeButton("前往设置") { dialog, which ->
                            ActQuicklyReply.start(activity)
                        }
                        .create().showSafely()
                }
            } else {
                KvUtils.setFirstTease(UserManager.get().uid, true)
            }
        })
    }

    /**
     * Asks the guard API with "online_notify" whether the greet may go ahead; success continues to
     * realGreet. A 30003 failure with a positive price asks for confirmation, and any other
     * failure or request error ends in onTeaseResult with null.
     */
    private fun checkGreet(
        uid: Int,
        giftId: Int,
        scope: CoroutineScope,
        from: String,
        fromPage: Int
    ) {
        RetrofitManager.request(GuardApi::class.java, {
            checkGreet(uid, "online_notify")
        }, { result ->
            realGreet(uid, giftId, from, fromPage)
        }, { res ->
            // 30003: 对方设置了文字收费，需确认后再搭讪
            if (res.errorCode == 30003) {
                val price = res.data?.needPayPrice ?: 0
                if (price > 0) {
                    AppStateComponent.getCurrentActivity()?.let { context ->
                        val dialog = InkeDialogTwoButton(context)
                        dialog.setContentAndShow(
                            "对方设置了文字收费${price}金币/条，本次搭讪需消耗${price}金币，确定搭讪吗？"
                        )
                        dialog.setOnBtnClickListener(object :
                            InkeDialogTwoButton.OnBtnClickListener {
                            override fun onCancel(dialog: InkeDialogTwoButton) {
                                // Nothing is sent after a cancel, so the loading dialog opened by
                                // startGreet is closed here.
                                loadingDialog?.dismissSafely()
                                dialog.dismissSafely()
                                Trackers.sendTrackData(OnlineNoticeConfClick(uid, 0))
                            }

                            override fun onConfirm(dialog: InkeDialogTwoButton) {
                                dialog.dismissSafely()
                                // The loading dialog stays up and is closed by onTeaseResult when
                                // the send finishes.
                                realGreet(uid, giftId, from, fromPage)
                                Trackers.sendTrackData(OnlineNoticeConfClick(uid, 1))
                            }
                        })
                        dialog.show()
                        Trackers.sendTrackData(OnlineNoticeConfShow(uid))
                    }
                }
            } else {
                // A null result only closes the loading dialog; no callback or event follows.
                onTeaseResult(null, uid, from, fromPage)
            }
        }, errorHandler = {
            onTeaseResult(null, uid, from, fromPage)
        }, scope = scope)
    }

    private fun realGreet(
        uid: Int,
        giftId: Int,
        from: String,
        fromPage: Int
    ) {
        // The token arrives asynchronously and the request is sent from inside its callback. The
        // request carries the mapped fromPage, not the raw from string, with 0 as the second
        // argument.
        YiDunManager.fetchToken { result ->
            val token = result.token ?: ""
            val requestBean = SendTeaseGiftMessageParam(
                uid,
                0,
                giftId = giftId,
                from = fromPage,
                yiDunToken = token,
            )
            RetrofitManager.request(GuardApi::class.java, {
                sendTeaseGiftMessage(requestBean)
            }, callback = ResultCallback {
                onTeaseResult(it, uid, from, fromPage)
            })
        }
    }

    /**
     * Closes the loading dialog first, so every path through here ends with it dismissed. Nothing
     * else happens when the result is null or the stored context is gone or is not a
     * FragmentActivity. Otherwise the error code picks a reaction, each branch passes the code to
     * the uid's callback, and a GreetEvent with the raw from string is posted.
     */
    private fun onTeaseResult(result: ApiTeaseGiftMessageSendBean?, uid: Int, from: String, fromPage: Int) {
        loadingDialog?.dismissSafely()
        val data = result ?: return
        val context = contextRef?.get()
        if (context !is FragmentActivity) {
            return
        }
        Logger2.i("GreetManager", "onTease, ${data.errorCode}, ${data.errorMsg}")
        when (data.errorCode) {
            0 -> {
                callbacks.get(uid)?.invoke(0)
                ToastHelper.showDelayed("发送搭讪成功")
            }

            // Codes 1024 and 5005 both go to the balance handler, which gets the raw from string
            // rather than fromPage.
            1024, 5005 -> {
                doNotHaveEnoughMoney(context, from, uid)
                callbacks.get(uid)?.invoke(data.errorCode)
            }

            5003 -> {
                callbacks.get(uid)?.invoke(data.errorCode)
                // A blank server message falls back to the built-in verification hint.
                val hint = if (data.errorMsg.isBlank()) {
                    "主动搭讪需先进行真人认证，认证后奖励翻倍!"
                } else {
                    data.errorMsg
                }
                ActMaleLimitDialog.Launcher(context, hint).start()
            }

            1025 -> {
                callbacks.get(uid)?.invoke(data.errorCode)
                // Codes 1025 and 1035 open the chat screen with this uid directly; 1034 lets the
                // user choose between that and the greeting settings.
                IMMessageListActivity.IMMessageLaunchParams(context, uid, from = fromPage)
                    .launch()
            }

            1034 -> {
                IkAlertDialog.AlertBuilder(context, R.style.ik_alert_dialog_tight_transparent).setCancelable(true)
                    .setMessage("设置语音打招呼语").setTitleAndIcon("设置语音打招呼语进行快速搭讪，异性回复率加倍哦", Gravity.CENTER)
                    .setPositiveButtonAndDismiss(
                        "聊天窗搭讪", true,
                    ) { dialog, which ->
                        IMMessageListActivity.IMMessageLaunchParams(context, uid, from = fromPage).launch()
                    }
                    .setNegativeButtonAndDismiss(
                        "去设置", true
                    ) { dialog, which ->
                        ActQuicklyReply.start(context)
                    }.create().showSafely()
                callbacks.get(uid)?.invoke(data.errorCode)
            }

            1035 -> {
                IMMessageListActivity.IMMessageLaunchParams(context, uid, from = fromPage)
                    .launch()
                callbacks.get(uid)?.invoke(data.errorCode)
            }

            else -> {
                // A blank server message falls back to a generic error text.
                ToastHelper.showDelayed(data.errorMsg.ifBlank { "服务异常，请再试试吧" })
                callbacks.get(uid)?.invoke(data.errorCode)
            }
        }
        // Posted for every result that reaches the dispatch, success included, so listeners do not
        // depend on registered callbacks.
        LiveEventBus.get(GreetEvent::class.java).post(GreetEvent(data.errorCode, uid, from))
    }

    /**
     * 关闭加载框；若为当前页面，清空回调
     */
    fun detachContext(context: Context) {
        // Always closes and drops the loading dialog, but clears callbacks only when the given
        // context is the one that started the greet; contextRef itself is left unchanged.
        Logger2.d("GreetManager", "removeCallBack")
        loadingDialog?.dismissSafely()
        loadingDialog = null
        if (contextRef?.get() == context) {
            callbacks.clear()
        }
    }
}
