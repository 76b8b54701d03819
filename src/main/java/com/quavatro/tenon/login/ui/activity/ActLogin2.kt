/*
 * Hosts the login screen, which switches between a carrier one-tap ("quick_login") mode and a
 * phone-number ("phone_login") mode and runs one-tap, WeChat ("weixin") and phone-bind flows.
 * Callers set the companion fields through startLogin before the activity starts, and onCreate
 * reads them to pick the first mode. A one-tap login goes pre-login bean → auth token → YiDun
 * token → CheckSessionApi → LoginManager.login → secret digest check → loadUserInfo. The result
 * arrives through the loginResult LiveData. Every failure, whether from the server, the network or
 * the view model, ends in onLoginSuccess, which maps error codes to pages or toasts.
 */
package com.quavatro.tenon.login.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.atom.AtomManager
import click.ClickGuard
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.ingkee.yidun.YiDunManager
import com.quavatro.tenon.SMLocation
import com.quavatro.tenon.login.EntryPageModel
import com.quavatro.tenon.login.FastLoginParam
import com.teltario.fjsh.R
import com.quavatro.tenon.login.event.LoginPhoneBindEvent
import com.quavatro.tenon.login.manager.JVerificationManager
import com.quavatro.tenon.login.manager.SdkFlags
import com.quavatro.tenon.login.manager.bean.JPreLoginBean
import com.quavatro.tenon.login.presenter.LoginPresenter
import com.quavatro.tenon.login.presenter.LoginViewModel
import com.quavatro.tenon.login.track.LoginEnd
import com.quavatro.tenon.login.ui.dialog.LoginLicenseDialog
import com.quavatro.tenon.login.ui.view.LoginCallback
import com.quavatro.tenon.login.ui.view.PhoneLoginView2
import cn.jiguang.verifysdk.i.d_2
import login.ui.QuickLoginBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.service.ServiceLocator
import api.CheckSessionApi
import service.ShareManager
import app.share.ShareHandler
import tech.fenmeria.config.InkeConfig
import dialog.DialogHelper
import logging.Logger2
import track.LoginTracker
import unregister.UnregisterNavigator
import com.gyf.immersionbar.ImmersionBar
import display.ScreenUtils
import app.toast.ToastHelper
import appurls.UrlConfig

class ActLogin2 : IngKeeBaseActivity(), LoginCallback {
    private val logTag: String = "ActLogin2"
    private lateinit var binding: QuickLoginBinding
    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * Built when the activity is constructed, with the activity passed as both its context and its
     * callback; its lifecycle is driven by the onResume and onDestroy overrides below.
     */
    private val presenter = LoginPresenter(this, this)

    /**
     * Reused by the global-layout listener on every layout pass, so measuring the window does not
     * allocate a new Rect each time.
     */
    private val visibleFrame = Rect()
    /**
     * Visible window height captured once in initView; later heights are compared against it to
     * detect the soft keyboard.
     */
    private var baseHeight = 0

    /**
     * The carrier pre-login result used for one-tap login and for the operator shown in the
     * license dialog. It is seeded from the intent, replaced when a pre-login succeeds and set to
     * null after a failed fast-phone login, so the next attempt runs pre-login again.
     */
    var preLoginBean: JPreLoginBean? = null
        private set

    /**
     * These fields live in the companion object, so they are shared by every instance in the
     * process. Each startLogin call overwrites them, and a later launch that does not go through
     * startLogin sees the last values written.
     */
    companion object {
        var fromForFunc: String = "FROM_LOGIN_DIALOG"
        var fromForTrack: String = ""
        var content:String = ""
        /**
         * The fields are assigned before startActivity, so onCreate of the new instance reads
         * them. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
         */
        fun startLogin(context: Context, fromForFunc: String, fromForTrack: String, data: Uri?,content:String) {
            val intent = Intent(context, ActLogin2::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = data
            this.content = content
            this.fromForFunc = fromForFunc
            this.fromForTrack = fromForTrack
            context.startActivity(intent)
        }

        /** The type of the stored login ("login_type_phone", ...), empty when none. */
        fun loginType(): String = LoginManager.getLoginType()?.loginType ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QuickLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Optional pre-login bean handed in by the caller; it stays null when the extra is absent.
        preLoginBean = intent.getParcelableExtra("pre_bean")

        // When the share service is still null, ShareHandler is requested from ServiceLocator; the
        // returned instance is discarded.
        loginViewModel.let {
            if (ShareManager.service == null) {
                ServiceLocator.get(ShareHandler::class.java)
            }
        }

        // Observers are registered before the first postLoginType below and before
        // verifyFastLogin, so the initial mode and any login result reach them.
        setupObservers()

        initView()

        // In the phone-bind flow the screen is forced to phone login and isChecked is cleared,
        // which hides the way back to one-tap. Otherwise, isChecked records whether one-tap is
        // available, and that flag later decides whether back returns to the one-tap mode.
        var loginType = "phone_login"
        if (fromForFunc == "LOGIN_PHONE_BIND") {
            loginViewModel.isChecked = false
            loginViewModel.postLoginType(loginType)
        } else {
            //快捷登录检测
            val qLoginHasSession = JVerificationManager.isVerifyEnable(this)
            loginType = if (qLoginHasSession) "quick_login" else "phone_login"
            loginViewModel.isChecked = qLoginHasSession
            loginViewModel.postLoginType(loginType)
            if (qLoginHasSession) {
                verifyFastLogin()
            } else {//当前登录手机号会 有发起auto_login
                // One-tap is not available, so only the auto-login tracking event with step 0 is
                // sent.
                LoginPresenter.trackAutoLogin(this, 0, true)
            }
        }
        //保存本地uid
        LoginManager.getUid().takeIf { it > 0 }?.let {
            // Runs only for a positive stored uid; the flag is reset to false once a login result
            // arrives in setupObservers.
            KvUtils.setCompletePage(it, true)
        }

        // Tied to this activity's lifecycle: a bind event with loginStatus false logs the user out
        // with reason 4.
        LiveEventBus.get(LoginPhoneBindEvent::class.java).observe(this) {
            onPhoneBindEvent(it)
        }

        if (AtomManager.instance.getSmid().isNotEmpty())
            // Temporarily held tracking data is flushed only once an smid is present.
            Trackers.flushTemp()

        // For the unregister entry, the navigator opens only when the caller passed non-blank
        // content.
        if ("USER_UNREGISTER" == fromForTrack) {
            if (content.isNotBlank()) {
                UnregisterNavigator.open(this,content)
            }

        }

        onCreateFinished()

    }

    private fun onCreateFinished() {

    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        presenter.onDestroy()
    }

    override fun onBackPressed() {
        // && binds tighter than ||, so this reads (one-tap available and showing phone login) or
        // bind flow. In those cases back is routed through the back icon's click listener,
        // including its ClickGuard check; otherwise the activity closes normally.
        if (loginViewModel.isChecked && loginViewModel.loginType.value == "phone_login" || fromForFunc == "LOGIN_PHONE_BIND")
           binding.backIcon.performClick()
        else
            super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled result, whatever the request code, shows a toast and logs the
        // authorization failure.
        if (resultCode == RESULT_CANCELED) {
            ToastHelper.showDelayed("授权失败")
            Logger2.error(logTag, "授权失败")
        }


    }

    /**
     * Despite the name, this only logs and shows the loading dialog; startFastPhoneLogin calls it
     * to mark the start of a one-tap attempt.
     */
    override fun onError(loginType: String?) {
        Logger2.debug(logTag, "onLoginStart, $loginType")
        showLoading()
    }

    /**
     * Acts as the single failure handler: the fast-login path, the view-model failure state and
     * handleLoginErrorCode all route here. Code 709 returns silently and leaves any loading dialog
     * in place. Codes 2006 and 2030 open a verify page or a failure page and then end with a null
     * toast message.
     */
    override fun onLoginSuccess(resultModel: LoginResultModel?, loginType: String?) {
        val msg = if (resultModel != null) {
            val code = resultModel.dm_error
            Logger2.error(
                logTag,
                "login failed [code:%d][msg:%s][type:%s]",
                resultModel.dm_error,
                resultModel.error_msg,
                loginType
            )
            if (code == 709) return
            if (code == 2006) {
                ShareManager.service!!.openVerifyPage(this, resultModel.uid, resultModel.error_msg, intent.data)
                showLoginFailure(null, loginType)
                return
            }

            if (code == 2030) {
                ShareManager.service!!.openFailurePage(this, resultModel.uid, resultModel.error_msg)
                showLoginFailure(null, loginType)
                return
            }
            resultModel.error_msg
        } else {
            Logger2.error(logTag, "login failed [code:null][msg:null][type:%s]", loginType)
            null
        }

        val code = resultModel?.dm_error
        // An empty message, or code 10001 or 10002, becomes the generic login_fail string. For
        // example, a network exception in loginWithFastTokenAsync arrives as code 10001 with a
        // stack trace, and the user sees login_fail rather than the trace.
        val error = if (msg.isNullOrEmpty() || code == 10001 || code == 10002) getString(R.string.login_fail) else msg

        showLoginFailure(error, loginType)

    }

    override fun onBindSuccess(model: LoginResultModel, loginType: String) {
        // LoginManager.login runs before handleLoginResult in the same coroutine, so the device id
        // and session key read for the secret check reflect the state after login.
        lifecycleScope.launch {
            LoginManager.login(model, LoginTypeModel(loginType, model.phone), 0)
            handleLoginResult(model, loginType)
        }
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    private fun initView() {
        val itl = binding.backIcon.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // The status bar is transparent (see isStatusBarColorTransparent), so the back icon is
        // pushed down by the status bar height to stay below it.
        itl.topMargin += statusBarHeight

        val clickListener = View.OnClickListener {
            // Clicks flagged by ClickGuard.isFastClick are dropped before any branch runs.
            if (ClickGuard.isFastClick(it)) return@OnClickListener
            when (it.id) {
                R.id.iv_help -> {
                    binding.phoneLoginView.checkAndHideKeyboard()
                    ShareManager.openWebPage(
                        this,
                        UrlConfig.getHelpFeedbackUrl(1),
                        getString(R.string.title_inke_kefu),
                        true,
                        3
                    )
                }
                R.id.iv_back -> {
                    binding.phoneLoginView.checkAndHideKeyboard()
                    // From phone login, back returns to one-tap only when one-tap was available.
                    // In the bind flow it logs out with reason 5, calls shareFile with the visitor
                    // arguments and closes. In any other case it does nothing.
                    if ( loginViewModel.loginType.value == "phone_login" && loginViewModel.isChecked) {
                        loginViewModel.postLoginType("quick_login")
                    } else {
                        if (fromForFunc == "LOGIN_PHONE_BIND") {
                            LoginManager.logout(5)
                            ServiceLocator.get(ShareHandler::class.java).shareFile(this, "FROM_LOGIN", "VISITOR", null)
                            finish()
                        }
                    }
                }
                R.id.tv_phone_login -> {
                    LoginTracker.trackEvent("phone", "3")
                    loginViewModel.postLoginType("phone_login")
                }
                R.id.tv_quick_login -> {
                    // thirdUid is passed as 0 for both third-party entry points.
                    loginWithType("login_type_fast_phone", 0)
                }
                R.id.iv_wx -> {
                    loginWithType("login_type_wx", 0)
                }

            }

        }

        binding.helpIcon.setOnClickListener(clickListener)
        binding.backIcon.setOnClickListener(clickListener)
        binding.phoneLoginText.setOnClickListener(clickListener)
        binding.quickLoginText.setOnClickListener(clickListener)
        binding.wxIcon.setOnClickListener(clickListener)

        PhoneLoginView2.setEntryFlag(fromForTrack)
        binding.phoneLoginView.setFromInfo(fromForFunc, "")
        binding.phoneLoginView.initViews()

        binding.wxIcon.apply {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the WeChat
            // entry is hidden.
            visibility = if (SdkFlags.enabled) View.INVISIBLE else View.VISIBLE
        }

        val decorView = window.decorView
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // The baseline is taken once, here during onCreate, and every later layout is measured
        // against it.
        baseHeight = visibleFrame.height()

        // 可见区域高度缩小超过 200 视为软键盘弹出
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            // For example, with a baseline of 2000 px and a visible height of 1200 px, the
            // difference is 800, which is above 200, so the keyboard counts as open. The
            // background is then shifted up by 220 dp, the divider's bottom margin shrinks from 64
            // dp to 10 dp, and the other-login row is set to GONE.
            decorView.getWindowVisibleDisplayFrame(visibleFrame)
            val visibleHeight = visibleFrame.height()
            val heightDifference = baseHeight - visibleHeight

            val isKeyboardOpen = heightDifference> 200

            val textVisibility = when {
                isKeyboardOpen -> View.GONE
                // With the keyboard closed, the bind flow keeps the other-login row INVISIBLE,
                // which matches the loginType observer.
                fromForFunc == "LOGIN_PHONE_BIND" -> View.INVISIBLE
                else -> View.VISIBLE
            }
            val layoutParams = binding.loginBackground.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = if (isKeyboardOpen) -ScreenUtils.dpToPx(this, 220f) else ScreenUtils.dpToPx(this, 0f)

            val layoutParams2 = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.bottomMargin = if (isKeyboardOpen) ScreenUtils.dpToPx(this, 10f) else ScreenUtils.dpToPx(this, 64f)
            binding.otherLoginLayout.visibility = textVisibility

        }

        if (InkeConfig.isTestFlavor) {

            // The server-switch dialog is reachable only in the test flavor, and
            // showChangeHostDialog checks the flavor again itself.
            binding.loginBackground.setOnClickListener {
                showChangeHostDialog()
            }
        }

        // Long-pressing uploads logs in every flavor, and returning true consumes the long press.
        binding.loginBackground.setOnLongClickListener {
            ShareManager.service!!.uploadLog(this)
            ToastHelper.showDelayed("上传日志")
            true
        }


    }

    private fun showChangeHostDialog() {
        if (!InkeConfig.isTestFlavor) {
            return
        }

        // The title shows the current environment, and the message offers the opposite one, since
        // confirming toggles it.
        val curIsTest = InkeConfig.useTestEnv()
        val sbTitle = StringBuilder()
        sbTitle.append("当前是").append(if (curIsTest) "测试" else "正式").append("服务器")
        val sbMsg = StringBuilder()
        sbMsg.append("需要强行切换").append(if (curIsTest) "正式" else "测试").append("服务器吗？")
            .append("\n(注：确定后应用会在2s后重启)")
        val dialog = InkeDialogTwoButton(this)
        dialog.setTitle(sbTitle.toString())
        dialog.setContentAndShow(sbMsg.toString())
        dialog.setOnBtnClickListener(object :InkeDialogTwoButton.OnBtnClickListener {
            override fun onCancel(dialog: InkeDialogTwoButton) {
                DialogHelper.dismiss(dialog)
            }

            override fun onConfirm(dialog: InkeDialogTwoButton) {
                // On confirm, the last uid is cleared, the user is logged out with reason 8 and
                // the test flag is flipped. After a 2000 ms wait, matching the restart notice in
                // the message, the launcher activity is started in a new task, every activity is
                // finished and the process is killed, so the app comes back in a fresh process.
                lifecycleScope.launch {
                    KvUtils.setLastUid(0)
                    LoginManager.logout(8)
                    InkeConfig.setTestEnable(!curIsTest)
                    DialogHelper.dismiss(dialog)
                    delay(2000)
                    this@ActLogin2.apply {
                        startActivity(Intent().apply {
                            setClassName(this@ActLogin2, "com.teltario.fjsh.LauncherActivity")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                        Process.killProcess(Process.myPid())

                    }
                }
            }
        })
        DialogHelper.show(dialog)
    }

    private fun showOnlineCount(entryPage: EntryPageModel) {
        if (entryPage.onlineCount > 0) {
             val str =   "${entryPage.onlineCount}"
        }
    }
    private fun verifyFastLogin() {
        // Loading is shown here and dismissed as soon as the pre-login callback fires, whatever
        // its result.
        showLoading()
        JVerificationManager.observePreLogin(this) { preBean ->
            dismissLoading()
            LoginPresenter.trackPreLogin(this, 0, preBean, -1)

            // A null pre-login result falls back to phone login and clears isChecked, so back no
            // longer offers one-tap.
            if (preBean == null) {
                ToastHelper.showDelayed("一键登录失败，切换到手机号登录")
                loginViewModel.isChecked = false
                loginViewModel.postLoginType("phone_login")
                return@observePreLogin
            }

            preLoginBean = preBean

            // Shows the masked number and picks the tip text from the operator code CM, CT or CU;
            // any other operator clears the tip.
            binding.phoneText.text = preBean.getSecurityNum()
            binding.tipText.text = when (preBean.getOperator()) {
                "CM" -> "中国移动提供认证服务"
                "CT" -> "中国电信提供认证服务"
                "CU" -> "中国联通提供认证服务"
                else -> null
            }
            binding.bottomTips.setupTerms(false)
        }
    }

    /**
     * Shared failure exit: it dismisses loading and shows msg, which is null for the 2006 and 2030
     * page cases. For fast-phone logins it re-enables the one-tap button disabled in
     * startFastPhoneLogin and clears preLoginBean, so the retry fetches a new bean.
     */
    private fun showLoginFailure(msg: String?, loginType: String?) {
        Logger2.debug(logTag, "onLoginEnd, dismissAndCheckPreLogin, $loginType")
        dismissLoading()
        ToastHelper.showDelayed(msg)
        if (loginType == "login_type_fast_phone") {
            //登录失败再次登录 刷新bean
            binding.quickLoginText.isEnabled = true
            preLoginBean = null
        }
    }

    /**
     * Used when pre-login or token retrieval fails before any server call; unlike
     * showLoginFailure, it does not touch the one-tap button or preLoginBean.
     */
    private fun onInnerLoginEnd(loginType: String) {
        Logger2.info(logTag, "onLoginEnd, $loginType")
        dismissLoading()
        ToastHelper.showDelayed("一键登录失败，请尝试其他登录方式")
    }


    private fun loginWithFastTokenAsync(yiDunToken: String, loginToken: String) {
        // The request carries the carrier login token, the YiDun token and encrypted coordinates;
        // each coordinate becomes an empty string when there is no location. The successStrategy
        // lambda returns true for every response.
        RetrofitManager.request(CheckSessionApi::class.java, reqAction = {

            val location = SMLocation.getLocation()
            val encryptLatitude = location?.encryptLatitude ?: ""
            val encryptLongitude = location?.encryptLongitude ?: ""

            fastLogin(FastLoginParam(loginToken, yiDunToken, encryptLatitude, encryptLongitude))
        }, success = {
            if (it.dm_error != 0) {
                // A non-zero dm_error is tracked and then handled by onLoginSuccess through
                // handleFastPhoneResult.
                Logger2.error(logTag, "fastLogin fail: ${it.dm_error}, ${it.error_msg}")
                handleFastPhoneResult(it)
            } else {
                // On success the previous session is logged out with reason 7 before tracking the
                // first-login flag and storing the new login through onBindSuccess.
                LoginManager.logout(7)
                LoginTracker.trackLogin("fast_phone", if (it.first_login) 1 else 0, 0, null, fromForTrack)
                onBindSuccess(it, "login_type_fast_phone")
            }
        }, errorHandler = {
            Logger2.error(logTag, "fastLogin error: $it")
            handleFastPhoneResult(LoginResultModel().apply {
                // Exceptions are turned into a model with code 10001, which onLoginSuccess shows
                // as the generic login_fail text.
                dm_error = 10001
                error_msg = Log.getStackTraceString(it)
            })
        }, scope = lifecycleScope, successStrategy = { true })
    }

    private fun handleFastPhoneResult(it: LoginResultModel) {
        // Tracks with fromForFunc as the last argument, where the success path in
        // loginWithFastTokenAsync passes fromForTrack.
        LoginTracker.trackLogin("fast_phone", 0, it.dm_error, it.error_msg, fromForFunc)

        onLoginSuccess(it, "login_type_fast_phone")
    }

    /**
     * The listener is set on the root, so a null argument removes the tap handler; the keyboard is
     * also hidden right away on each call.
     */
    private fun setHideListener(l: View.OnClickListener?) {
        binding.root.setOnClickListener(l)
        binding.phoneLoginView.checkAndHideKeyboard()

    }

    private fun handleLoginErrorCode(code: Int, msg: String?, loginType: String?) {
        // Wraps a code and message into a LoginResultModel so that view-model failures go through
        // the same code mapping in onLoginSuccess.
        val it = LoginResultModel()
        it.dm_error = code
        it.error_msg = msg
        Logger2.error(logTag, msg)
        onLoginSuccess(it, loginType)
    }

    private fun handleLoginResult(resultModel: LoginResultModel?, loginType: String?) {
        if (resultModel == null) {
            showLoginFailure("登录失败", loginType)
            return
        }
        val userManager = UserManager.getInstance()
        // The expected secret is the MD5 of a fixed-format string built from the device id and the
        // session key. A null, empty or mismatched secret is treated as a failed login.
        val def = "IKLOGIN#SALT_PLACEHOLDER_1#" + userManager.getDeviceId() + "#" + userManager.getSessionKey() + "#SALT_PLACEHOLDER_2"
        if (resultModel.secret != null && resultModel.secret.isNotEmpty() && resultModel.secret == MD5UtilsCompat.encode(def)) {
            if (resultModel.phone.isNullOrEmpty()) {
                // A missing phone number is only logged here; the flow still goes on to load user
                // info.
                Logger2.info(logTag, "login_bind_phone:" + resultModel.isOpenBindPhone)
            }

            // The outcome of loadUserInfo is delivered later through the loginResult observer in
            // setupObservers.
            loginViewModel.loadUserInfo(loginType ?: "")
        } else {
            showLoginFailure("登录失败", loginType)
        }
    }

    private fun setupObservers() {
        loginViewModel.entryPage.observe(this) {
            showOnlineCount(it)
        }

        // On success, the user is stored and handed to the share service. The activity finishes
        // only when that service's share-result LiveData emits, and if the service or the LiveData
        // is null, the screen stays open. Failures carry the view model's code, message and login
        // type back into onLoginSuccess.
        loginViewModel.loginResult.observe(this) { state ->
            when (state) {
                is LoginViewModel.LoginState.LoginSuccess -> {
                    Logger2.debug(logTag, "onGetUserInfoSuc")
                    LoginManager.updateUser(state.userInfo)

                    if (ShareManager.service == null) {
                        ServiceLocator.get(ShareHandler::class.java)
                    }
                    ShareManager.service?.let { service ->
                        service.setUser(state.userInfo)
                        val shareResultLiveData = service.observeShareResult(this, intent.data)
                        shareResultLiveData?.observe(this) {
                            dismissLoading()
                            finish()
                        }
                    }
                    Trackers.sendTrackData(
                        LoginEnd(
                            if (d_2.j(this)) "1" else "0", state.userInfo.gender, state.userInfo.id
                        )
                    )
                }
                is LoginViewModel.LoginState.LoginFailure -> {
                    handleLoginErrorCode(state.code, state.message, state.loginType)
                }
            }

            // Runs after both success and failure, resetting the flag that onCreate set for the
            // stored uid.
            KvUtils.setCompletePage(LoginManager.getUid(), false)
        }

        loginViewModel.loginType.observe(this) {
            // Every mode switch clears the agreement checkbox, so the user must agree again in the
            // new mode.
            updateAgreeStatus(false)
            if (it == "quick_login") {
                binding.groupQuickLogin.visibility = View.VISIBLE
                binding.phoneLoginView.visibility = View.GONE
                // In one-tap mode the root tap handler is removed; phone mode installs the phone
                // view as the root handler so that taps outside the fields hide the keyboard.
                setHideListener(null)
                binding.backIcon.visibility = View.INVISIBLE
                binding.bottomTips.setupTerms(false)
                //一键登录
            } else if (it == "phone_login") {
                binding.groupQuickLogin.visibility = View.GONE
                binding.phoneLoginView.visibility = View.VISIBLE

                setHideListener(binding.phoneLoginView)
                // The back icon shows in phone mode only when back has somewhere to go: to one-tap
                // when it was available, or out of the bind flow.
                binding.backIcon.visibility =
                    if (!loginViewModel.isChecked && fromForFunc != "LOGIN_PHONE_BIND") View.INVISIBLE else View.VISIBLE
                binding.otherLoginLayout.visibility =
                    if (fromForFunc != "LOGIN_PHONE_BIND") View.VISIBLE else View.INVISIBLE
                //手机登录
                binding.bottomTips.setupTerms(true)
            }

        }
    }

    /**
     * Reads the checkbox in the bottom terms view; both login starters check it before running
     * their action.
     */
    fun isAgreeChecked(): Boolean {
        return binding.bottomTips.isAgreeStatus()
    }

    fun updateAgreeStatus(needAgree: Boolean) {
        binding.bottomTips.setAgreeStatus(needAgree)
    }

    private fun startWeixinLogin() {
        // The Runnable runs either immediately, if the terms are already accepted, or from the
        // license dialog's submit button. It marks the terms as agreed, logs out with reason 6 and
        // starts the presenter's WeChat login; any exception there becomes a toast.
        val afterAgree = Runnable {
            updateAgreeStatus(true)
            LoginManager.logout(6)
            LoginTracker.trackEvent("weixin", "2")
            try {
                presenter.startWeixinLogin()
            }catch (e:Exception) {
                ToastHelper.showDelayed("微信登录失败")
            }
        }

        if (isAgreeChecked()) {
            afterAgree.run()
        } else {
            showLicenseDialog(false, "weixin", afterAgree)
        }
    }

    private fun startFastPhoneLogin() {
        val afterAgree = Runnable {
            updateAgreeStatus(true)

            LoginTracker.trackEvent("fast_phone", "2")
            PhoneLoginView2.setEntryFlag(fromForTrack)
            // Shows loading through onError and disables the one-tap button until showLoginFailure
            // re-enables it after a failed attempt.
            onError("login_type_fast_phone")
            binding.quickLoginText.isEnabled = false

            // Without a cached bean, a new pre-login runs, and a null or unsuccessful result ends
            // the attempt. Step 2 is tracked for a new bean and step 3 for a reused one.
            if (preLoginBean == null) {
                JVerificationManager.observePreLogin(this) { preBean ->
                    Logger2.debug(logTag, "onResume observePreLogin, ${preBean?.isSuccess()}")
                    if (preBean == null || !preBean.isSuccess()) {
                        LoginPresenter.trackPreLogin(this, 2, preBean, 0)
                        onInnerLoginEnd("toLoginWithFastPhone()")
                        return@observePreLogin
                    }
                    preLoginBean = preBean
                    verifyPhoneLogin(preLoginBean, 2)
                }
            } else {
                verifyPhoneLogin(preLoginBean, 3)
            }
        }
        if (isAgreeChecked()) {
            afterAgree.run()
        } else {
            showLicenseDialog(true, "fast_phone", afterAgree)
        }
    }

    private fun verifyPhoneLogin(preLoginBean: JPreLoginBean?, i: Int) {
        // A null token ends the attempt through onInnerLoginEnd. Otherwise a YiDun token is
        // fetched with the value 5000, and once it arrives the smid check runs. A positive check
        // code is logged and tracked, with a flag set only for code 1, but the login proceeds
        // either way; a null YiDun token is sent as an empty string.
        JVerificationManager.observeAutoLogin(this) { loginToken ->
            LoginPresenter.trackPreLogin(this, i, preLoginBean, if (loginToken == null) 0 else 1)
            if (loginToken == null) {
                onInnerLoginEnd("innerFastLogin()")
            } else {
                Logger2.info(logTag, "toLoginWithFastPhone():content=$loginToken")
                val liveData = YiDunManager.fetchTokenLiveData(5000)
                liveData.observe(this) { it ->
                    AtomManager.instance.initIfSmidAvailable(this) { code ->
                        if (code > 0) {
                            Logger2.error(logTag, "check smid error, $code")
                            LoginTracker.trackCheck(1, if (code == 1) 1 else 0)
                        }
                        loginWithFastTokenAsync(it ?: "", loginToken)
                    }
                }
            }
        }

    }

    /**
     * Only "login_type_wx" and "login_type_fast_phone" start a flow; any other type is ignored,
     * and thirdUid is not used.
     */
    fun loginWithType(loginType: String, thirdUid: Int) {
        if (loginType=="login_type_wx"){
            startWeixinLogin()
        }else if (loginType == "login_type_fast_phone"){
            startFastPhoneLogin()
        }
    }

    private fun onPhoneBindEvent(event: LoginPhoneBindEvent?) {
        event ?: return
        if (!event.loginStatus) {
            LoginManager.logout(4)
        }
    }

    fun showLicenseDialog(isQuick: Boolean, platform: String, afterAgreeListener: Runnable,onCancelListener:Runnable= Runnable {  }) {
        // The one-tap dialog gets the pre-login operator, or an empty string without a bean, while
        // the other platforms get null. The default cancel action does nothing.
        val dialog =
            if (isQuick) LoginLicenseDialog.create(preLoginBean?.getOperator() ?: "", platform)
            else LoginLicenseDialog.create(null, platform)
        dialog.setOnSubmitListener(afterAgreeListener)
        dialog.setOnCancelListener(onCancelListener).showDialog(this)
    }

}
