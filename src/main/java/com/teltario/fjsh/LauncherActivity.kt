/*
 * Gates app startup: it decides whether to route a push or deep link straight away, hand a link
 * URI to another activity, or run the cold-start checks. On cold start it waits for connectivity
 * and domain readiness. If privacy was already agreed it initializes; otherwise it fetches a
 * visitor config that chooses between visitor mode and the privacy dialog. After initialization it
 * polls until components are ready, then routes any push link. jiaBai and privacyDialogOptimize
 * are written only by requestConfig and read later when the user declines privacy.
 */
package com.teltario.fjsh

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.atom.AtomManager
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.ComponentCenter
import com.teltario.fjsh.linkedme.LinkedMESchemaActivity
import com.teltario.fjsh.push.NotifyPushChannel
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.route.MessageListRoute
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.view.PrivacyDialog
import com.galleza.common.dynamicdomain.DomainUpdateListener
import com.galleza.common.dynamicdomain.DynamicDomain
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.NetworkChecker
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.common.storage.KvUtils
import dialog.DialogHelper
import java.io.IOException
import java.net.Proxy
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.location.LocationClient
import logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import tech.fenmeria.BaseInkeApplication
import tech.fenmeria.config.InkeConfig
import app.toast.ToastHelper
import tracking.AppTracker
import appurls.UrlConfig

class LauncherActivity : BaseActivity() {

    private val tag = "LauncherActivity"
    private var loadJob: Job? = null

    companion object {

        /**
         * One-shot bridge from domain callbacks to a continuation. The first callback unregisters
         * it and resumes with true for onCheck or false for onStop. The isActive guard skips
         * resuming a continuation that was cancelled or already resumed.
         */
        private class DomainReadyCallback(private val continuation: CancellableContinuation<Boolean>) : DomainUpdateListener {

            override fun onCheck() {
                DynamicDomain.removeListener(this)
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }

            override fun onStop() {
                DynamicDomain.removeListener(this)
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * Suspends until domain readiness is known. If already ready it resumes with true at once, yet
     * refresh and start still run. Otherwise the first listener callback decides the result.
     * Nothing here times out, so it waits until a callback fires or the scope is cancelled.
     */
    private suspend fun checkNetwork(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dynamicDomain = DynamicDomain
            if (dynamicDomain.isReady()) {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            } else {
                // The listener is registered before refresh and start run, so a
                // callback fired during those calls still reaches it.
                dynamicDomain.addListener(DomainReadyCallback(continuation))
            }
            dynamicDomain.refresh()
            dynamicDomain.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every creation, before any branch is taken.
        BaseInkeApplication.sAuthorized = false
        // The flag is set when an existing task is brought forward, so the splash and privacy
        // checks are skipped and only routing runs.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Logger2.info(tag, "后台启动")
            routePush()
        } else {
            val uri = intent.data
            // A null data URI makes this comparison false, so the launch falls to the cold-start
            // branch.
            if ("linkedme" == uri?.host) {
                Logger2.info(tag, "LinkME响应H5点击启动")
                // The same data URI is forwarded, and this activity finishes so it does not stay
                // on the back stack.
                val intent = Intent(this, LinkedMESchemaActivity::class.java)
                intent.data = this.intent.data
                startActivity(intent)
                finish()
            } else {
                Logger2.info(tag, "正常冷启动")
                val contentView = View(this)
                contentView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                contentView.setBackgroundResource(R.drawable.bg_splash)
                setContentView(contentView)
                // Location stays off until privacy is agreed; initialize turns it back on.
                LocationClient.getInstance().setLocationEnable(false)
                checkPrivacy()
            }
        }
    }

    /**
     * Dispatches app-ready, then polls isInitFinished every 50 ms. Starting from Int.MAX_VALUE,
     * the count would last roughly 2^31 × 50 ms, about 3.4 years, so in practice the loop ends
     * through readiness or lifecycle cancellation.
     */
    private fun alreadyLoadContentView() {
        Logger2.info(tag, "alreadyLoadContentView")
        ComponentCenter.dispatchAppReady(application)
        loadJob = lifecycleScope.launch {
            var checkTimes = Int.MAX_VALUE
            // Poll every 50 ms until the components have finished initializing
            while (checkTimes-- > 0) {
                if (ComponentCenter.isInitFinished) {
                    routePush()
                    loadJob?.cancelAndJoin()
                    break
                }
                delay(50)
            }
        }
    }

    /**
     * initUserAgent runs first on the main thread, because a WebView has to be created there. The
     * connectivity check runs on IO while checkNetwork suspends, and both results must be true.
     * For example, a connected device whose domain reports onStop still gets the config error.
     */
    private fun checkPrivacy() {
        lifecycleScope.launch {
            initUserAgent()
            val checkNet = async(Dispatchers.IO) {
                NetworkChecker.isConnected()
            }
            val domainReady = checkNetwork()
            if (checkNet.await() && domainReady) {
                if (KvUtils.isPrivacyAgreed()) {
                    initialize()
                } else {
                    requestConfig()
                }
            } else {
                showConfigError()
            }
        }
    }

    /**
     * alreadyLoadContentView is posted to the decor view, so it runs after the current main-thread
     * message, while tracking and location run immediately.
     */
    private fun initialize() {
        ComponentCenter.dispatchUserAgreePrivacy()
        window.decorView.post {
            alreadyLoadContentView()
        }
        AppTracker.report()
        LocationClient.getInstance().setLocationEnable(true)
    }

    /**
     * The request runs asynchronously, and OkHttp calls back on a background thread. Each callback
     * therefore launches into lifecycleScope, whose main dispatcher is where dialogs and activity
     * starts happen.
     */
    private fun requestConfig() {
        val baseUrl = UrlConfig.getApiBaseUrl()
        val atomManager = AtomManager
        val url = baseUrl + "/api/app/visitor_config?cc=${atomManager.getCc()}&cv=${atomManager.getCv()}&devi=${atomManager.getDevId()}"
        val request: Request = Request.Builder()
            .url(url)
            .build()
        client.value.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                lifecycleScope.launch {
                    dismissLoading()
                    Logger2.debug(tag, "requestConfig:$e")
                    showExitDialog()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the callback thread because reading it blocks. A read
                // failure becomes null and still goes through parsing below.
                val json = try {
                    response.body?.string()
                } catch (e: IOException) {
                    Logger2.debug(tag, "requestConfig:$e")
                    null
                }
                lifecycleScope.launch {
                    dismissLoading()
                    val type = object : TypeToken<BaseModel<InitConfig>>() {}.type
                    // Malformed JSON, or a body that could not be read (null), yields null; a parse
                    // error is logged only in the test flavor.
                    val result: BaseModel<InitConfig>? = try {
                        getGson().fromJson(json, type)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) {
                            Logger2.fatal(e.toString())
                        }
                        null
                    }
                    // Only errorCode exactly 0 counts as success. A null result or any other code
                    // shows the config error. The stored values are later read by navigateToHome.
                    if (result?.errorCode == 0) {
                        jiaBai = result.data?.isJiaBai
                        // Missing data leaves jiaBai null and the flag at 0, which leads to the
                        // privacy dialog.
                        privacyDialogOptimize = result.data?.privacyDialogOptimize ?: 0
                        Logger2.debug(tag, "requestConfig:$json")
                        if (InkeConfig.isTestFlavor) {
                            ToastHelper.showDelayed("privacyDialogOptimize:$privacyDialogOptimize")
                        }
                        // The visitor shortcut needs both values. A response with jiabai false and
                        // privacy_dialog_optimize 1 opens home as a visitor with no dialog, while
                        // jiabai false with 2 shows the dialog.
                        if (jiaBai == false && privacyDialogOptimize == 1) {
                            ComponentCenter.dispatchUserDisAgreePrivacy()
                            HomeActivity.Builder(this@LauncherActivity, isVisitor = true).start()
                        } else {
                            showLaunchPrivacyDialog()
                        }
                    } else {
                        showConfigError()
                    }
                }
            }
        })
    }

    /**
     * Built on first use in requestConfig and shared by later calls from this activity. It ignores
     * any system proxy.
     */
    private val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    override fun initWindowEnterAnim() {
        overridePendingTransition(R.anim.transition_left, R.anim.transition_left)
    }

    override fun initWindowExitAnim() {
        overridePendingTransition(0, 0)
    }

    override fun immersionBar(immersionBar: ImmersionBar) {
        immersionBar.transparentBar()
        immersionBar.fitsSystemWindows(false)
    }

    /**
     * Looks for a link in this order: the pushModel extra (mode "0"); then, for the
     * inke.luban.push scheme, the data extra, with the first path segment choosing the channel
     * (mode "1"); then the raw URI, which is routed directly. A link from the second step gets
     * flag 12 appended. With neither extra nor URI, routeByLink receives an empty string.
     */
    private fun routePush() {
        var schema = getPushLink("pushModel", "0")
        if (schema.isBlank()) {
            val data: Uri? = intent.data
            if (data != null) {
                if (data.scheme == "inke.luban.push") {
                  // An unrecognised segment yields an empty link, which falls back to routing the
                  // raw URI.
                  schema = when (data.pathSegments?.get(0)) {
                        "honor" -> getPushLink("data", "1", NotifyPushChannel.HoPush)
                        "vivo" -> getPushLink("data", "1", NotifyPushChannel.VPush)
                        else -> ""
                    }
                }
                if (schema.isBlank()) {
                    RouterComponent.router(this, data)
                    Logger2.trace(tag, "get link by data uri: $data")
                    return
                }
                schema = MessageListRoute.appendFlag(schema, 12)
                Logger2.trace(tag, "get link by extra data: $schema, $data")
            }
        } else {
            Logger2.trace(tag, "get link by extra pushModel: $schema")
        }
        RouterComponent.routeByLink(this, schema)
    }

    /**
     * Returns the parsed model's link, or an empty string if the extra is absent or unparseable.
     * Any exception is logged and also gives an empty string. handleModel runs for every parsed
     * model before its link is read, even when that link is blank.
     */
    private fun getPushLink(keyName: String, notifyMode: String, channel: NotifyPushChannel? = null): String {
        var schema = ""
        try {
            val bundle = intent.extras
            if (bundle != null) {
                val modelJson = bundle.getString(keyName)
                val model: PushModel? = if (modelJson != null) {
                    try {
                        getGson().fromJson(modelJson, PushModel::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) {
                            Logger2.fatal(e.toString())
                        }
                        null
                    }
                } else {
                    null
                }
                if (model != null) {
                    NotifyPushHelper.handleModel(model, notifyMode, channel)
                    schema = model.link
                }
            }
        } catch (e: Exception) {
            Logger2.error(tag, e.toString())
        }
        return schema
    }

    private var exitDialog: InkeDialogTwoButton? = null

    /**
     * Neither cancelable nor dismissable with back. Cancel finishes the activity, and confirm
     * reopens the privacy dialog, so a declining user moves between the two dialogs until they
     * agree or exit.
     */
    private fun showExitDialog() {
        val exitDialog = this.exitDialog
        if (exitDialog != null && exitDialog.isShowing) {
            DialogHelper.dismiss(exitDialog)
        }
        val inkeDialogTwoButton = InkeDialogTwoButton(this)
        inkeDialogTwoButton.setCancelable(false)
        inkeDialogTwoButton.setCanceledOnTouchOutside(false)
        inkeDialogTwoButton.setBackBlocked(true)
        inkeDialogTwoButton.setTitle("温馨提示")
        inkeDialogTwoButton.setContentAndShow("我们非常重视隐私和个人信息保护，严格遵守隐私政策保护处理您的信息，如不同意该政策，很遗憾我们将无法提供服务")
        inkeDialogTwoButton.setCancelText("退出应用")
        inkeDialogTwoButton.setConfirmText("再次查看")
        inkeDialogTwoButton.setContentGravity(Gravity.LEFT)
        inkeDialogTwoButton.setOnBtnClickListener(object : InkeDialogTwoButton.OnBtnClickListener {
            override fun onCancel(dialog: InkeDialogTwoButton?) {
                DialogHelper.dismiss(dialog)
                finish()
            }

            override fun onConfirm(dialog: InkeDialogTwoButton?) {
                showLaunchPrivacyDialog()
                DialogHelper.dismiss(dialog)
            }
        })
        DialogHelper.show(inkeDialogTwoButton)
    }

    /**
     * Offers only an exit: confirming dismisses the dialog and finishes the launcher.
     */
    fun showConfigError() {
        val dialog = InkeDialogOneButton(this)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setBackBlocked(true)
        dialog.setContent("获取配置信息失败，请退出重试")
        dialog.setConfirmText("确认")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnConfirmListener {
            DialogHelper.dismiss(it)
            finish()
        }
        DialogHelper.show(dialog)
    }

    /**
     * When privacy is already agreed, the callback gets true synchronously and no dialog is shown.
     * Confirm dismisses the dialog before reporting true. Cancel reports false and leaves the
     * dialog as is.
     */
    private fun showLaunchPrivacy(callback: (Boolean)-> Unit) {
        if (!KvUtils.isPrivacyAgreed()) {
            val privacyDialog = PrivacyDialog()
            privacyDialog.show(
                act = this,
                type = "type_default",
                onConfirmClick = {
                    privacyDialog.dismiss()
                    callback(true)
                },
                onCancelClick = {
                    callback(false)
                })
            window.decorView.rootView.post {
                privacyDialog.show()
            }
        } else {
            callback(true)
        }
    }

    /**
     * The WebView's default user agent is cached once. A null agent is stored as an empty string,
     * which counts as missing, so it is read again on the next launch.
     */
    private fun initUserAgent() {
        val uaKey = KvUtils.getUserAgentKey()
        if (uaKey.isNullOrEmpty()) {
            val webUA = WebView(this).settings.userAgentString ?: ""
            Logger2.info(tag, "initUserAgent webUA=$webUA")
            KvUtils.setUserAgentKey(webUA)
        }
    }

    /**
     * Null until a successful config response; navigateToHome treats null like true.
     */
    private var jiaBai: Boolean? = null
    private var privacyDialogOptimize: Int = 0

    /**
     * Gson target for the config data. Both defaults equal the JVM zero values, so a missing field
     * gives false or 0 whether or not Gson runs the constructor.
     */
    class InitConfig(
        @SerializedName("jiabai")
        val isJiaBai: Boolean = false,
        @SerializedName("privacy_dialog_optimize")
        val privacyDialogOptimize: Int = 0
    ): ProguardKeep

    /**
     * Persists the user's choice. Agreeing runs the full initialize path. Declining dispatches the
     * disagreement and then picks between home and the exit dialog.
     */
    private fun showLaunchPrivacyDialog() {
        showLaunchPrivacy {
            if (it) {
                KvUtils.setPrivacyAgreed(true)
                initialize()
            } else {
                KvUtils.setPrivacyAgreed(false)
                ComponentCenter.dispatchUserDisAgreePrivacy()
                navigateToHome()
            }
        }
    }
    
    /**
     * Home opens as a non-visitor only when jiaBai is explicitly false. True, or null when no
     * config has set it, shows the exit dialog instead.
     */
    private fun navigateToHome() {
        if (jiaBai == true || jiaBai == null) {
            showExitDialog()
        } else {
            HomeActivity.Builder(this).start()
        }
    }
}
