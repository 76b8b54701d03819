/*
 * Hosts the real-person verification flow: the activity reads a starting status and an entry
 * source from its intent, turns them into a stage on the shared view model, and an observer swaps
 * one fragment per stage into the container. The nested Builder decides whether to open this
 * screen at all, checking the cached or refreshed user model and then the server's authentication
 * status. It starts the activity only when the user is not yet verified, the verify alert is
 * enabled and no one-to-one video link is running. Its callback reports -1 for already verified, 1
 * when the activity was started and 0 otherwise. The link Uri given to the Builder travels as the
 * intent data and is passed on when a login-entry user backs out.
 */
package com.teltario.fjsh.user.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.share.ShareHandler
import app.toast.ToastHelper
import app.service.ServiceLocator
import track.TrackInputVerify
import track.TrackPreVerify
import track.TrackVerifyFail
import track.TrackVerifyOngoing
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.strategy.UserModelStrategy
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * 真人认证页面
 * 认证页面的容器页面,用于存放真人认证的 Fragment
 */
class ActUserVerify : BaseActivity() {
    /**
     * Built through ViewModelFactory and read only through the viewModel getter, so the model is
     * created on first access, after the activity is attached.
     */
    private val viewModelLazy = viewModels<UserVerifyModel>(factoryProducer = { ViewModelFactory() })

    /**
     * Entry source from the intent: 1 marks login entry, 5 marks re-verification, and 3, 4 or 5
     * make the ongoing fragment behave as opened from settings.
     */
    private var fromType = 0
    /**
     * Holds the raw intent status, which uses different numbers from the view model's stage; see
     * the mapping at the end of alreadyLoadContentView.
     */
    private var stage = 0
    private var currentFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_verify)
        fromType = intent.getIntExtra("fromType", 0)
        stage = intent.getIntExtra("status", 0)
        viewModel.isFromLogin = fromType == 1
        viewModel.isReVerify = fromType == 5|| stage == 3
        // Posting defers the observer and the first stage value to a later main-thread message,
        // after onCreate has returned.
        window.decorView.post {
            alreadyLoadContentView()
        }
    }

    override fun onBackPressed() {
        // While the current fragment reports isNeedLazyLoad, the back press is consumed and the
        // screen stays open.
        if (currentFragment?.isNeedLazyLoad() == true) {
            return
        }
        // A login-entry user is logged out and sent on before the activity closes.
        if (viewModel.isFromLogin) {
            navigateToLogin()
        }

        super.onBackPressed()
    }

    private val viewModel get() = viewModelLazy.value

    /**
     * Registers the stage observer first and only then posts the initial stage, so the first value
     * always reaches a fragment switch.
     */
    private fun alreadyLoadContentView() {
        // 阶段: 1 认证前, 2 输入信息, 3 认证中, 4 认证失败
        viewModel.stage.observe(this) { stage ->
            if (stage == null) return@observe

            // 从登录进入时,认证中阶段交由 RouterComponent 处理
            if (viewModel.isFromLogin && stage == 3) {
                // For login entry, stage 3 shows no fragment; loading stays visible until the
                // LiveData returned by routeToHomepage emits.
                showLoading()
                RouterComponent.routeToHomepage(this@ActUserVerify).observe(this) {
                    dismissLoading()
                }
                return@observe
            }

            var fragment: BaseFragment? = null
            when (stage) {
                1 -> {
                    Trackers.sendTrackData(TrackPreVerify())
                    fragment = FragPreUserVerify().apply {
                        // Closing the pre-verify page during login entry logs the user out, the
                        // same as pressing back.
                        setOnFinish {
                            if (viewModel.isFromLogin) {
                                navigateToLogin()
                            }
                        }
                    }
                }

                2 -> {
                    Trackers.sendTrackData(TrackInputVerify())
                    fragment = FragUserVerifyInput()
                }

                3 -> {
                    Trackers.sendTrackData(TrackVerifyOngoing())
                    fragment = FragUserVerifyOngoing().apply {
                        // Set before the transaction commits, so the fragment sees the value when
                        // it is created.
                        fromSettings = fromType == 4 || fromType == 5 || fromType == 3
                    }
                }

                4 -> {
                    Trackers.sendTrackData(TrackVerifyFail())
                    // The failure reason comes from the "reason" extra and is empty when absent.
                    fragment = FragUserVerifyFail.newInstance(getReason())
                }
            }

            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .apply {
                        // currentFragment still holds the previous fragment here, so the slide
                        // animation plays only when leaving the input step.
                        if (currentFragment is FragUserVerifyInput) {
                            setCustomAnimations(R.anim.res_slide_right_in, R.anim.res_slide_right_out)
                        }
                    }
                    .replace(
                        R.id.container,
                        it, it::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
                currentFragment = fragment
            }
        }

        // Maps the intent status to the first stage: 0 gives stage 1, 2 gives stage 3 (ongoing), 3
        // gives stage 4, or stage 1 for login entry, and 1 means already verified, so the screen
        // closes.
        when (stage) {
            0 -> {
                viewModel.stage.postValue(1)
            }

            1 -> {
                ToastHelper.showDelayed("你已经通过真人认证啦！")
                finish()
            }

            2 -> {
                viewModel.stage.postValue(3)
            }

            3 -> {
                // status = 3 表示认证失败；从登录进入时直接重新开启认证流程
                if (viewModel.isFromLogin) {
                    viewModel.stage.postValue(1)
                } else {
                    viewModel.stage.postValue(4)
                }
            }
        }
    }


    /**
     * An empty string stands in for a missing extra, so the fail fragment never gets null.
     */
    private fun getReason() = intent.getStringExtra("reason") ?: ""

    /**
     * Ends the session and hands the intent's link data to the ShareHandler service under the
     * login/session-expire keys.
     */
    private fun navigateToLogin() {
        LoginManager.logout(25)
        Logger2.log(formatLogMessage(""))
        val shareHandler = ServiceLocator.getService(ShareHandler::class.java)
        shareHandler.shareFile(this, "FROM_LOGIN", "SESSION_EXPIRE", intent.data)
    }

    /**
     * Builder collects the calling activity, entry source and optional link, then either checks
     * status first (buildWithCheck) or opens the screen directly (startWithReason).
     */
    class Builder(
        private val act: AppCompatActivity,
        private val fromType: Int = 0,
        private val link: Uri? = null
    ) {
        /**
         * With fromLogin the user model is refreshed from the server before the check; otherwise
         * the cached or loaded model is used without refreshing.
         */
        fun buildWithCheck(fromLogin: Boolean = false, callback: ((result: Int, bundle: Bundle) -> Unit)? =null) {
            if (fromLogin) {
                (act as? BaseActivity)?.showLoading() ?: (act as? IngKeeBaseActivity)?.showLoading()
                UserModelStrategy.refresh(UserManager.getInstance().getUid()) {
                    Logger2.info("ActUserVerify, buildCheck")
                    // The refresh callback is moved into the activity's lifecycle scope before
                    // touching UI.
                    act.lifecycleScope.launch {
                        handleAuthResult(true, it, callback)
                    }
                }
            } else {
                handleAuthResult(false, UserModelRepositoryGlue.getInstance().getOrLoadUser(), callback)
            }
        }

        private fun startVerifyActivity(context: Context, status: Int, fromType:Int, reason: String) {
            val intent = Intent(context, ActUserVerify::class.java).apply {
                putExtra("status", status)
                putExtra("fromType", fromType)
                putExtra("reason", reason)

                // A non-activity context has no task to join, so the new task flag is required;
                // clear-top reuses an existing verify screen.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // Carries the Builder's link so navigateToLogin can forward it later.
                data = link
            }

            context.startActivity(intent)
        }

        fun startWithReason(status: Int, failedReason: String = "") {
            startVerifyActivity(act, status, fromType, failedReason)
        }

        private fun handleAuthResult(fromLogin: Boolean, it: UserModelEntity?, callback: ((result: Int, bundle: Bundle) -> Unit)?) {
            if (it == null) {
                if (fromLogin) {
                    (act as? BaseActivity)?.dismissLoading() ?: (act as? IngKeeBaseActivity)?.dismissLoading()
                }
                ToastHelper.showDelayed("网络异常，请稍后再试")
                callback?.invoke(0, Bundle.EMPTY)
            } else {

                // A locally known verified user skips the network call and reports -1.
                if (it.authentication) {
                    if (fromLogin) {
                        (act as? BaseActivity)?.dismissLoading() ?: (act as? IngKeeBaseActivity)?.dismissLoading()
                    }
                    ToastHelper.showDelayed("你已经通过真人认证啦！")
                    callback?.invoke(-1, Bundle.EMPTY)
                    return
                }

                // In the login path the loading dialog is already showing from buildWithCheck.
                if (!fromLogin) {
                    (act as? BaseActivity)?.showLoading() ?: (act as? IngKeeBaseActivity)?.showLoading()
                }



                RetrofitManager.request(
                    UserApi::class.java,
                    reqAction = {
                        getAuthenticationStatus(UserManager.getInstance().getUid())
                    },
                    callback = { result ->
                        (act as? BaseActivity)?.dismissLoading() ?: (act as? IngKeeBaseActivity)?.dismissLoading()
                        if (result.data == null) {
                            ToastHelper.showDelayed("网络异常，请稍后再试")
                            callback?.invoke(0, Bundle.EMPTY)
                            return@request
                        }

                        // 已通过认证
                        if (result.data?.status == 1) {
                            ToastHelper.showDelayed("你已经通过真人认证啦！")
                            callback?.invoke(-1, Bundle.EMPTY)
                            return@request
                        }

                        var ret = 0
                        if (LinkAlertManager.isVerifyEnabled() && !VideoLinkOne2OneActivity.isRunning()) {
                            // 1 tells the caller the verify screen was opened; if the gate fails,
                            // ret stays 0 even though the user is unverified.
                            ret = 1
                            // The server status is passed as the intent status, for example 2
                            // opens the ongoing stage and 3 the failure stage.
                            val status = result.data?.status ?: 0
                            val reason = result.data?.reason ?: ""

                            startVerifyActivity(act, status, fromType, reason)
                        }

                        callback?.invoke(ret, Bundle.EMPTY)
                    },
                    fail = { result ->
                        Logger2.e("ActUserVerify", "apiAuthenticationStatus fail: ${result.errorCode}, ${result.errorMsg}")
                        val errMsg = result.errorMsg
                        ToastHelper.showDelayed(errMsg.takeUnless { it.isNullOrBlank() } ?: "网络异常，请稍后再试")

                        (act as? BaseActivity)?.dismissLoading() ?: (act as? IngKeeBaseActivity)?.dismissLoading()
                        callback?.invoke(0, Bundle.EMPTY)
                    },
                    errorHandler = { e ->
                        Logger2.e("ActUserVerify", "apiAuthenticationStatus error: $e")
                        ToastHelper.showDelayed("网络异常，请稍后再试")

                        (act as? BaseActivity)?.dismissLoading() ?: (act as? IngKeeBaseActivity)?.dismissLoading()
                        callback?.invoke(0, Bundle.EMPTY)
                    },
                    scope = act.lifecycleScope
                )
            }
        }
    }

    /**
     * Returns a new UserVerifyModel whatever class is requested; it is used only for that model in
     * this activity.
     */
    internal class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserVerifyModel() as T
        }
    }
}
