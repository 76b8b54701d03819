/*
 * Hosts an InKeWebView page in a full-screen activity and relays messages between the page and
 * native features such as sharing, login, WeChat binding and phone binding. openLink and
 * openLinkNoLimit put a WebKitParam into the intent. onCreate reads it back, then builds the title
 * bar, sets up the web view (a pre-loaded one for type 3 when the shared cache holds one) and
 * loads the URL. Callbacks from the web clients are posted to InKeWebHandler, which updates the
 * title, progress bar and close button on the main looper. Results of native actions reach the
 * page by loading "javascript:sendInkeJsInfo(...)" URLs into the web view.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import app.device.AppContext
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.model.GuardVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSWXCertificationModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptSetRightBtnModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareRedPocketImageModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptUpdateLivePreModel
import com.quavatro.ingkee.common.widget.webkit.event.JSAlipayEvent
import com.quavatro.ingkee.common.widget.webkit.event.WebShareEvent
import com.quavatro.ingkee.common.widget.webkit.model.JSResultModel
import com.quavatro.ingkee.common.widget.webkit.model.JSResultWXCertificationModel
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.thirdpart.ShareEvent
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WXAccount
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.LoginWatcher
import com.quavatro.ingkee.webkit.share.UrlShareDialog
import com.quavatro.tenon.login.event.LoginEvent
import com.quavatro.tenon.login.event.PhoneBindResultEvent
import app.ui.binding.ProgressCardBinding as ActivityWebBinding
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Stack
import json.GsonUtils
import app.service.ServiceLocator
import logging.Logger2
import qq.QQShareError
import qq.QQShareHelper
import qq.QQShareListener
import app.share.ShareHandler
import share.ShareEntity
import app.log.heartbeat.ShareUtil
import tips.TipHelper
import app.toast.ToastHelper
import appurls.UrlConfig

class InKeWebActivity : BaseActivity(), WebActivityCallback, JsBridgeListener {

    companion object {
        /**
         * Cap on pre-loaded web views. With 1, the process holds at most one pre-loaded help page
         * at a time.
         */
        private const val CACHED_WEB_VIEW_MAX_NUM = 1

        /**
         * Shared by every instance in the process: preLoadHelpWebView fills it and
         * getWebViewIfHelp takes from it.
         */
        private val mCachedWebViewStack = Stack<InKeWebView>()

        /**
         * Overwritten at the start of each onCreate, so it holds the epoch-millisecond time of the
         * most recent launch.
         */
        var launchTime: Long = 0

        /**
         * Size is checked here and again inside the idle handler, because several calls can queue
         * handlers before any of them runs; the second check keeps the stack at the cap. The
         * caller's thread must have a Looper, and returning false removes the handler after it
         * runs once.
         */
        fun preLoadHelpWebView() {
            if (mCachedWebViewStack.size < CACHED_WEB_VIEW_MAX_NUM) {
                Looper.myQueue().addIdleHandler {
                    if (mCachedWebViewStack.size < CACHED_WEB_VIEW_MAX_NUM) {
                        // Wrapping the application context in a MutableContextWrapper lets
                        // getWebViewIfHelp rebind the view to an activity's context later.
                        val webView = InKeWebView(MutableContextWrapper(AppContext.getContext()))
                        webView.loadUrl(UrlConfig.getHelpFeedbackUrl())
                        mCachedWebViewStack.push(webView)
                    }
                    false
                }
            }
        }

        /**
         * Only type 3 takes from the cache. Popping means one cached view is handed to only one
         * activity. Callers get null otherwise and must create their own view.
         */
        fun getWebViewIfHelp(context: Context, type: Int): InKeWebView? {
            if (type == 3 && !mCachedWebViewStack.isEmpty()) {
                val webView = mCachedWebViewStack.pop()
                (webView.context as MutableContextWrapper).baseContext = InKeWebView.getWebContext(context)
                Log.w("InKeWebActivity", "getWebView, hashCode: ${webView.hashCode()}")
                return webView
            }
            return null
        }

        @JvmStatic
        fun openLink(context: Context, webKitParam: WebKitParam) {
            if (LoginManager.isVisitor()) {
                val url = webKitParam.url
                val newUrl = "$url${if (url.contains("?")) "&" else "?"}isLogin=0"
                realOpenLink(context, WebKitParam(newUrl))
            } else {
                realOpenLink(context, webKitParam)
            }
        }

        @JvmStatic
        fun openLinkNoLimit(context: Context, webKitParam: WebKitParam) {
            realOpenLink(context, webKitParam)
        }

        @JvmStatic
        private fun realOpenLink(context: Context, param: WebKitParam) {
            val intent = Intent(context, InKeWebActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("WEBKIT_PARAMS", param)
            intent.putExtras(bundle)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private val tag = "InKeWebActivity"
    private lateinit var binding: ActivityWebBinding

    /**
     * Null until initWebView runs; every use goes through a safe call.
     */
    private var webView: InKeWebView? = null
    private lateinit var webKitParam: WebKitParam

    /**
     * True when the launch param had no title; only then do page titles from onReceivedTitle
     * replace the title text.
     */
    private var isNeedChangeTitle = false

    private var killOnPause = false // 在onPause杀死activity
    private var created = false // onCreate执行完..
    private var isJsSetInfo = false // 是否由H5设置顶部和右侧按钮
    private var mBackHomepage = false // 返回时需要返回首页

    private var mInKeWebChromeClient: InKeWebChromeClient? = null

    private var mShareDialog: UrlShareDialog? = null

    private var mEntity: ShareEntity? = null // 分享信息

    private var shareUrl: String? = null

    /**
     * Set on every onPause and read in the next onResume, so returning to this screen asks the
     * page to refresh. It starts false, so the first resume sends nothing.
     */
    private var needToFresh = false

    /**
     * Cleared for transparent-navigation URLs; after that, no method shows or hides the progress
     * bar.
     */
    private var showProgressBar = true

    /**
     * Set by setShareRedPocketImageInfo. The ShareEvent observer reports a red-pocket share only
     * while this is non-null and isRedPocketShare is true.
     */
    private var shareRedPocketImageData: InkeJavaScriptShareRedPocketImageModel.ShareRedPocketImageData? = null

    private var isRedPocketShare: Boolean = false

    /**
     * At most one pending watcher exists: jsLogin removes the old one before adding a new one, and
     * onDestroy removes whatever is left.
     */
    private var loginWatcher: LoginWatcher? = null

    /**
     * Funnels web-client callbacks onto the main looper while holding this activity only weakly.
     */
    private val mInKeWebHandle = InKeWebHandler(this)

    private val wxAccount = WXAccount(this)

    var mWebViewClient: InKeWebViewClient? = null

    val guardVM: GuardVM by viewModels()

    private val qqShareListener = object : QQShareListener {
        // Epoch time of the last completion that showed a toast; -1 until the first one.
        private var lastShareTime: Long = -1

        override fun onCancel() {
            callbackH5ShareResult(false)
            ToastHelper.showDelayed(AppContext.getContext().getString(R.string.share_cancel))
        }

        override fun onError(e: QQShareError) {
            callbackH5ShareResult(false)
            ToastHelper.showDelayed(AppContext.getContext().getString(R.string.share_text_fail))
        }

        // 300ms内重复的完成回调不再提示
        override fun onComplete(response: Any) {
            // The page is told about every completion, even when the toast is skipped.
            // lastShareTime moves only when a toast shows, so completions at t and t+200 give one
            // toast, and one at t+350 gives another.
            callbackH5ShareResult(true)
            val now = System.currentTimeMillis()
            if (-1L != lastShareTime && now - lastShareTime < 300) {
                return
            } else {
                lastShareTime = System.currentTimeMillis()
                ToastHelper.showDelayed(AppContext.getContext().getString(R.string.share_text_success))
            }
        }
    }

    /**
     * 通知H5各平台的分享结果
     */
    private fun callbackH5ShareResult(result: Boolean) {
        // Nothing is sent when no dialog has been opened, because the platform comes from the
        // dialog's shareType: 1 qq, 2 qzone, 3 wechat, 4 moments, 5 weibo. Result 1 means success
        // and 0 failure; any other type sends nothing.
        mShareDialog?.let {
            val jsScript = if (result) {
                when (it.shareType) {
                    1 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":1,\"platform\":\"qq\"}}')"
                    2 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":1,\"platform\":\"qzone\"}}')"
                    3 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":1,\"platform\":\"wechat\"}}')"
                    4 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":1,\"platform\":\"moments\"}}')"
                    5 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":1,\"platform\":\"weibo\"}}')"
                    else -> null
                }
            } else {
                when (it.shareType) {
                    1 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":0,\"platform\":\"qq\"}}')"
                    2 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":0,\"platform\":\"qzone\"}}')"
                    3 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":0,\"platform\":\"wechat\"}}')"
                    4 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":0,\"platform\":\"moments\"}}')"
                    5 -> "javascript:sendInkeJsInfo('{\"action\":\"shareUrl\",\"data\":{\"result\":0,\"platform\":\"weibo\"}}')"
                    else -> null
                }
            }

            // Loading a javascript: URL runs the script in the current page instead of navigating
            // away.
            jsScript?.let { javascript ->
                webView?.loadUrl(javascript)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before setContentView adds content, so it comes first
        // here.
        launchTime = System.currentTimeMillis()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing or wrongly typed extra finishes at once. created then stays false, so getType
        // returns 0 and never reads the uninitialised webKitParam.
        val webKitParam = intent?.getSerializableExtra("WEBKIT_PARAMS") as? WebKitParam
        if (webKitParam == null) {
            finish()
            return
        }
        // initView comes before setData because setData changes the same views. The bus observers
        // are registered after setData, when webView already exists.
        initView()
        setData(webKitParam)
        registerEventBusListener()
        created = true
    }

    private fun initView() {
        // Max 10000 matches updateProgress, which multiplies the 0–100 page progress by 100.
        binding.progressBar.max = 10000
        binding.titleView.text = ""
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.closeButton.setOnClickListener(this)
        binding.rightButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
    }

    /**
     * Returns whether the view came from the cache. The view is inserted just below the last child
     * of the root so that child stays on top, and the top margin of one title-bar height keeps the
     * page below the title bar.
     */
    private fun initWebView(param: WebKitParam): Boolean {
        val cachedWebView = getWebViewIfHelp(this, param.type)
        val fromCache = cachedWebView != null
        val webView = cachedWebView ?: InKeWebView(InKeWebView.getWebContext(this))
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            topMargin = resources.getDimension(R.dimen.web_title_height).toInt()
        }
        webView.layoutParams = layoutParams
        binding.root.addView(webView, binding.root.childCount - 1)
        this@InKeWebActivity.webView = webView
        // Clears what a cached view showed before, such as the pre-loaded help page.
        webView.clearView() // 删除之前webview加载的内容
        webView.clearHistory()
        webView.removeAllViews()
        webView.setJsListener(this)
        mWebViewClient = InKeWebViewClient(this, this)
        webView.webViewClient = mWebViewClient
        // A cached view already has the help page in its history, so the client is told to clear
        // history as well.
        if (fromCache) {
            mWebViewClient?.setNeedClearHistory(true)
        }
        mInKeWebChromeClient = InKeWebChromeClient(this, this)
        webView.webChromeClient = mInKeWebChromeClient
        // When long clicks are not allowed, a listener that returns true consumes every long
        // press, so the WebView's default long-press handling never runs.
        if (!param.canLongClick) {
            webView.isLongClickable = true
            webView.setOnLongClickListener { true }
        }
        webView.useCache(param.useCache)
        return fromCache
    }

    /**
     * Null URLs are ignored. jsLogin also calls this to reload the page with rewritten login
     * parameters.
     */
    fun loadUrl(url: String?) {
        url ?: return
        webView?.loadUrl(url)
    }

    private fun registerEventBusListener() {
        // Observers are tied to this activity's lifecycle. The share button appears only for an
        // entity with a non-empty title. A router-origin event opens the share dialog at once,
        // using the stored entity.
        LiveEventBus.get(WebShareEvent::class.java).observe(this) { event ->
            if (event != null) {
                val entity = event.entity
                if (entity != null && !entity.title.isNullOrEmpty()) {
                    mEntity = entity
                    binding.shareButton.visibility = View.VISIBLE
                }
                // 来自外部路由唤端分享
                if (event.isFromRouter) {
                    shareAndMaiDian()
                }
            }
        }

        // The Gson JSON is passed to sendInkeJsInfo as an object literal, while the other calls
        // here pass a quoted JSON string.
        LiveEventBus.get(PhoneBindResultEvent::class.java).observe(this) { event ->
            val model = JSResultModel()
            model.action = "bindPhoneResult"
            val data = JSResultModel.JSResultData()
            model.data = data
            data.code = event.status
            data.message = event.msg
            val gson = GsonUtils.toJson(model)
            val javascript = "javascript:sendInkeJsInfo($gson)"
            webView?.loadUrl(javascript)
        }

        LiveEventBus.get(JSAlipayEvent::class.java).observe(this) { event ->
            val javascript = "javascript:sendInkeJsInfo('{\"action\":\"isAlipayInstalled\",\"data\":{\"code\":${event.code}}}')"
            webView?.loadUrl(javascript)
        }

        // Only the "get_weixin_code" kind is handled. It answers the sendLoginRequest in
        // setWXEmpowerModel by sending the auth token from the bundle as bindWeChatResult's code.
        LiveEventBus.get(LoginEvent::class.java).observe(this) { loginEvent ->
            if (loginEvent != null && loginEvent.loginKind == "get_weixin_code") {
                loginEvent.bundle?.let {
                    val auth = it.getString("_wxapi_sendauth_resp_token")
                    val model = JSResultWXCertificationModel()
                    model.action = "bindWeChatResult"
                    val data = JSResultWXCertificationModel.JSResultData()
                    model.data = data
                    data.code = auth
                    val gson = GsonUtils.toJson(model)
                    val javascript = "javascript:sendInkeJsInfo($gson)"
                    webView?.loadUrl(javascript)
                }
            }
        }

        // Code 1 is success; 2 is a failure reported with the share_cancel text; 3, 4, -5, -3 and
        // -1 are failures reported with event.msg; other codes are ignored. Red-pocket shares are
        // also reported through setEndShare, after the page callback on success and before it on
        // failure.
        LiveEventBus.get(ShareEvent::class.java).observe(this) { event ->
            when (event.code) {
                1 -> {
                    callbackH5ShareResult(true)
                    if (isRedPocketShare && shareRedPocketImageData != null) {
                        setEndShare(getUrl(), "0", "")// 转发成功
                    }
                }
                2 -> {
                    if (isRedPocketShare && shareRedPocketImageData != null) {
                        setEndShare(getUrl(), "-1", AppContext.getContext().getString(R.string.share_cancel))// 转发失败
                    }
                    callbackH5ShareResult(false)
                }
                3 -> {
                    if (isRedPocketShare && shareRedPocketImageData != null) {
                        setEndShare(getUrl(), "-1", "" + event.msg)// 转发失败
                    }
                    callbackH5ShareResult(false)
                }
                4 -> {
                    if (isRedPocketShare && shareRedPocketImageData != null) {
                        setEndShare(getUrl(), "-1", "" + event.msg)// 转发失败
                    }
                    callbackH5ShareResult(false)
                }
                -5, -3, -1 -> {
                    if (isRedPocketShare && shareRedPocketImageData != null) {
                        setEndShare(getUrl(), "-1", "" + event.msg)// 转发失败
                    }
                    callbackH5ShareResult(false)
                }
            }
        }
    }

    /**
     * Gives the red-pocket QR code URL, or "" when there is no data or the URL is empty.
     */
    private fun getUrl(): String {
        shareRedPocketImageData?.let {
            if (!it.qr_code_url.isNullOrEmpty()) {
                return it.qr_code_url
            }
        }
        return ""
    }

    /**
     * Stores the param first, because getType, updateProgress and back handling read it. Then it
     * applies transparent mode, builds the web view, sets the title and share button, and loads
     * the URL last, after the clients are installed.
     */
    private fun setData(webKitParam: WebKitParam) {
        this.webKitParam = webKitParam
        val url = webKitParam.url
        // 透明导航栏
        if (!url.isNullOrEmpty() && url.contains("is_navi_opacity=true")) {
            binding.container.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                binding.panel.setBackgroundColor(Color.TRANSPARENT)
                binding.panel.visibility = View.VISIBLE
                // Removing the panel and adding it again moves it to the end of the container, so
                // it is drawn over the other children.
                it.removeView(binding.panel)
                it.addView(binding.panel)
            }
            binding.progressBar.visibility = View.GONE
            showProgressBar = false
        }

        initWebView(webKitParam)
        val title = webKitParam.title
        if (!title.isNullOrEmpty()) {
            updateTitle(title)
        } else {
            isNeedChangeTitle = true
        }
        // The share button is shown only when the share image, title and description are all
        // non-empty.
        val share_img = webKitParam.share_img
        if (!share_img.isNullOrEmpty()) {
            val share_title = webKitParam.share_title
            if (!share_title.isNullOrEmpty()) {
                val share_desc = webKitParam.share_desc
                if (!share_desc.isNullOrEmpty()) {
                    binding.shareButton.visibility = View.VISIBLE
                }
            }
        }
        loadUrl(url)
    }

    /**
     * Percent-encodes the URL for the report; for example "a b" becomes "a+b". If encoding fails
     * or gives an empty result, the raw URL is sent instead. The platform is always reported as
     * "weixin" with 0.
     */
    private fun setEndShare(url: String?, result: String?, reason: String?) {
        var url2: String? = null
        try {
            url2 = URLEncoder.encode(url, "utf-8")//进行编码
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        var httpurl = if (url2.isNullOrEmpty()) url else url2
        ShareUtil.reportShare(httpurl, 0, "weixin", result, reason, "")
    }

    /**
     * Clears isRedPocketShare so the next ShareEvent is not reported as a red-pocket share, then
     * stamps the launch "from" onto the stored entity. The overload that takes an entity leaves
     * that flag alone.
     */
    private fun shareAndMaiDian() {
        if (mEntity == null) return
        isRedPocketShare = false
        mEntity?.run {
            from = webKitParam.from
        }
        gotoWebShareDialog(this@InKeWebActivity, mEntity)
    }

    /**
     * The close button is shown only while the web view has back history.
     */
    private fun showCloseBtn() {
        val canGoBack = webView?.canGoBack() == true
        if (canGoBack) {
            if (!binding.closeButton.isShown) {
                binding.closeButton.visibility = View.VISIBLE
            }
        } else {
            if (binding.closeButton.isShown) {
                binding.closeButton.visibility = View.GONE
            }
        }
    }

    /**
     * 界面加载中
     */
    override fun showLoading() {
        // Does nothing in transparent-navigation mode.
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏加载进度条
     */
    override fun dismissLoading() {
        if (showProgressBar) {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun checkVideo(): Boolean {
        return false
    }

    /**
     * 初始化Titlebar
     */
    override fun onInitTitlebar() {
        binding.rightButton.visibility = View.GONE
        binding.shareButton.visibility = View.GONE
    }

    /**
     * 是否需要软键盘
     *
     */
    override fun isNeedSoftKeyBoard(): Boolean {
        return false
    }

    override fun followAnchor() {}

    override fun initWindowEnterAnim() {
        overridePendingTransition(R.anim.res_slide_right_in, R.anim.res_slide_null_anim)
    }

    /**
     * Pages whose URL contains security/index.html handle closing themselves through
     * winBackPage(). For other pages, the complete-info check can log the user out instead of
     * closing.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.close_button -> {

                val isGuest = webView?.url?.contains("security/index.html") == true
                if (isGuest) {
                    webView?.evaluateJavascript("javascript:winBackPage()", null)
                } else {
                    if (checkIfFromCompleteInfo()) return
                    finish()
                }
            }
            R.id.right_button -> {
                // Clicks are forwarded to the page only after the page has configured the title
                // buttons through setRightButton.
                if (isJsSetInfo) {
                    webView?.loadUrl("javascript:sendInkeJsInfo('{\"action\":\"onTitleRightButtonClick\"}')")
                }
            }
            R.id.share_button -> {
                // After the page has configured the buttons, the share icon forwards the same
                // right-button click to the page; otherwise it opens the native share dialog.
                if (isJsSetInfo) {
                    webView?.loadUrl("javascript:sendInkeJsInfo('{\"action\":\"onTitleRightButtonClick\"}')")
                } else {
                    shareAndMaiDian()
                }
            }
            R.id.back_button -> onBackPressed()
        }
    }

    /**
     * The flag makes the next onPause finish this activity.
     */
    override fun killOnPause() {
        killOnPause = true
    }

    override fun onStartLoading() {
        // Each web-client notification below becomes a handler message, so the UI changes run on
        // the main looper.
        mInKeWebHandle.sendEmptyMessage(InKeWebHandler.SHOW_LOADING)
    }

    override fun onReceivedTitle(title: String?) {
        // Page titles apply only when the launch param had no title.
        if (isNeedChangeTitle && !title.isNullOrEmpty()) {
            val message = mInKeWebHandle.obtainMessage(InKeWebHandler.UPDATE_TITLE)
            val bundle = Bundle()
            bundle.putString("title", title)
            message.data = bundle
            mInKeWebHandle.sendMessage(message)
        }
    }

    override fun onProgressChanged(i: Int) {
        val message = Message()
        message.what = InKeWebHandler.UPDATE_PROGRESS
        val bundle = Bundle()
        bundle.putInt("newProgress", i)
        message.data = bundle
        mInKeWebHandle.sendMessage(message)
    }

    override fun onHideLoading() {
        mInKeWebHandle.sendEmptyMessage(InKeWebHandler.HIDE_LOADING)
    }

    override fun onFinish() {
        Logger2.e(tag, "onFinish")
        mInKeWebHandle.sendEmptyMessage(InKeWebHandler.FINISH)
    }

    /**
     * Empty or null URLs leave the stored value as it was.
     */
    override fun onLoadShareUrl(mUrl: String?) {
        if (mUrl.isNullOrEmpty()) return
        shareUrl = mUrl
    }

    override fun onNeedBackHomePage(isBackHomePage: Boolean) {
        mBackHomepage = isBackHomePage
    }

    override fun onShowCloseBtn() {
        mInKeWebHandle.sendEmptyMessage(InKeWebHandler.SHOW_CLOSE_BTN)
    }

    /**
     * Every exit reports RESULT_OK. The exit animation is set after super.finish so it replaces
     * the default transition.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(R.anim.res_slide_null_anim, R.anim.res_slide_right_out)
    }

    override fun onDestroy() {
        Logger2.e(tag, "onDestroy")
        // clearWebView removes pending handler messages as well, so no queued message runs against
        // the destroyed view.
        loginWatcher?.let { LoginManager.removeWatcher(it) }
        loginWatcher = null
        clearWebView()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed and handled by onBackPressed, which decides between page
        // navigation and exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        Logger2.e(tag, "onKeyDown")
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code -1 reloads the page. The two QQ codes are handed to QQShareHelper with
        // qqShareListener. Every result is also passed on to the chrome client.
        when (requestCode) {
            -1 -> webView?.reload()
            // QQ分享回调
            10103 -> if (resultCode == Activity.RESULT_OK) {
                QQShareHelper.handleResultData(data, qqShareListener)
            }
            10104 -> QQShareHelper.handleActivityResult(requestCode, resultCode, data, qqShareListener)
        }
        mInKeWebChromeClient?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        Logger2.e(tag, "onBackPressed")
        val url = webView?.url
        // The order is: the guest security page handles back itself; then the complete-info check;
        // then history navigation; and at the root, an optional jump to the home page before the
        // default back.
        val isGuest = url?.contains("security/index.html") == true
        if (isGuest) {
            webView?.evaluateJavascript("javascript:winBackPage()", null)
        } else {
            try {
                if (checkIfFromCompleteInfo()) return

                val webView = this.webView
                // Type 2 pages never step back through history; back always leaves them.
                if (webView?.canGoBack() == true && 2 != webKitParam.type) {
                    webView.goBack()
                } else {
                    if (mBackHomepage) {
                        RouterComponent.routeToHomepage(this)
                    }
                    super.onBackPressed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns 0 until onCreate has finished, so callers never read the lateinit param too early.
     */
    fun getType(): Int {
        if (created) {
            return webKitParam.type
        }

        return 0
    }

    private fun updateProgress(progress: Int) {
        if (showProgressBar) {
            val progressBar = binding.progressBar
            // For example, progress 45 shows the bar at 4500, and progress 100 gives 10000, which
            // equals max, so the bar hides. Types above 100 always hide the bar.
            if (webKitParam.type <= 100) {
                if (progress * 100 == progressBar.max) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = progress * 100
                }
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needToFresh) {
            refreshWithJS()
        }
        needToFresh = false
    }

    /**
     * 给网页发送刷新消息
     */
    fun refreshWithJS() {
        // Tells the page it is visible again and may refresh.
        webView?.run {
            loadUrl("javascript:sendInkeJsInfo('{\"action\":\"pageWillAppearNeedRefresh\"}')")
        }

    }

    override fun onPause() {
        super.onPause()
        needToFresh = true
        if (killOnPause) {
            finish()
        }
    }

    /**
     * Shows the native login, then waits for a non-visitor login to rewrite the page URL with
     * plain text replacement. For example, "p?uid=5&sid=s1&isLogin=0" becomes
     * "p?uid=42&sid=s2&isLogin=1". The old values are captured now, before login changes them.
     */
    override fun jsLogin(mModel: InkeJsLoginModel) {
        ServiceLocator.getService(ShareHandler::class.java).showLogin(this, "FROM_LOGIN_DIALOG", "WEB", null)
        val oldUid = "uid=" + LoginManager.getUid()
        val oldSid = "sid=" + LoginManager.getSession()
        val oldLogin = "isLogin=0"
        loginWatcher?.let { LoginManager.removeWatcher(it) }
        loginWatcher = object : LoginWatcher() {
            override fun afterLogin(uid: Int) {
                if (LoginManager.isVisitor()) {
                    return
                }
                var url = mModel.data.url
                try {
                    // The page sends its URL encoded, so it is decoded before the replacements. If
                    // decoding fails, the raw value is used.
                    url = URLDecoder.decode(url, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                val newUid = "uid=$uid"
                val newSid = "sid=${LoginManager.getSession()}"
                val newLogin = "isLogin=1"
                val newUrl = url.replace(oldUid, newUid)
                    .replace(oldSid, newSid)
                    .replace(oldLogin, newLogin)
                // Asks the client to clear history on this reload, then the watcher removes itself
                // so it fires only once.
                mWebViewClient?.setNeedClearHistory(true)
                loadUrl(newUrl)
                LoginManager.removeWatcher(this)
            }
        }
        loginWatcher?.let { LoginManager.addWatcher(it) }

    }

    override fun jsClosePage() {
        finish()
    }

    override fun updateLivePreInfo(model: InkeJavaScriptUpdateLivePreModel?) {
    }

    /**
     * Type 1 shows the share icon and type 0 shows text on the right button; other values leave
     * the buttons unchanged. In every case, isJsSetInfo makes both buttons forward clicks to the
     * page.
     */
    override fun setRightButton(model: InkeJavaScriptSetRightBtnModel?) {
        isJsSetInfo = true
        // 1:分享图标 0:文字
        if (model!!.data.buttonImageType == 1) {
            binding.rightButton.visibility = View.GONE
            binding.shareButton.visibility = View.VISIBLE
        } else if (model.data.buttonImageType == 0) {
            binding.shareButton.visibility = View.GONE
            binding.rightButton.visibility = View.VISIBLE
            binding.rightButton.text = model.data.buttonText
        }
    }

    /**
     * Reuses the current entity if there is one and overwrites its fields, so values from an
     * earlier WebShareEvent are replaced. The share dialog then opens at once.
     */
    override fun setShareInfo(inkeJavaScriptShare: InkeJavaScriptShareModel) {
        if (mEntity == null) {
            mEntity = ShareEntity()
        }
        inkeJavaScriptShare.data.run {
            mEntity?.title = title
            mEntity?.image = image
            mEntity?.url = url
            mEntity?.msg = msg
            mEntity?.platform = platform
            mEntity?.subtitle = subtitle
            mEntity?.infos = infos
        }
        shareAndMaiDian(mEntity)
    }

    override fun setShareRedPocketImageInfo(model: InkeJavaScriptShareRedPocketImageModel?) {
        // A null model or null data is ignored. The launch "from" is stamped onto the data before
        // it is stored.
        if (model?.data != null) {
            model.data.from = webKitParam.from
            shareRedPocketImageData = model.data
            isRedPocketShare = true
        }
    }

    override fun setTopTitle(model: InkeJSSetTitleModel?) {
        // Unlike updateTitle, this writes the text directly, and null data clears the title.
        if (model?.data == null) {
            binding.titleView.text = ""
        } else {
            binding.titleView.text = model.data.title
        }
    }

    /**
     * The result of the WeChat request comes back through the LoginEvent observer.
     */
    override fun setWXEmpowerModel(model: InkeJSWXCertificationModel?) {
        if (!wxAccount.isWeChatInstalled()) {
            TipHelper.show(this, AppContext.getContext().getString(R.string.third_login_not_install_wx))
            return
        }
        wxAccount.sendLoginRequest()
    }

    /**
     * A new dialog is built on every call and stored even when the entity is null and nothing is
     * shown. callbackH5ShareResult later reads its shareType. Exceptions from show() are caught
     * and printed.
     */
    private fun gotoWebShareDialog(activity: Activity?, entity: ShareEntity?) {
        activity ?: return

        val mShareDialog = UrlShareDialog(activity)
        entity?.run {
            mShareDialog.setShareItem2(entity)
            try {
                mShareDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        this.mShareDialog = mShareDialog
    }

    /**
     * Runs on the main looper. Messages that arrive after the activity has been garbage-collected
     * are dropped.
     */
    class InKeWebHandler(activity: InKeWebActivity) : Handler(Looper.getMainLooper()) {
        companion object {
            const val UPDATE_TITLE = 1
            const val UPDATE_PROGRESS = 2
            const val HIDE_LOADING = 3
            const val SHOW_LOADING = 4
            const val FINISH = 5
            const val SHOW_CLOSE_BTN = 6
        }

        private val mWeakReference: WeakReference<InKeWebActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            if (activity != null) {
                val data = msg.data
                when (msg.what) {
                    UPDATE_TITLE -> {
                        val title = data?.getString("title")
                        if (!title.isNullOrEmpty()) {
                            activity.updateTitle(title)
                        }
                    }
                    UPDATE_PROGRESS -> {
                        val newProgress = data?.getInt("newProgress")
                        if (newProgress != null) {
                            activity.updateProgress(newProgress)
                        }
                    }
                    SHOW_LOADING -> activity.showLoading()
                    HIDE_LOADING -> activity.dismissLoading()
                    FINISH -> activity.finish()
                    SHOW_CLOSE_BTN -> activity.showCloseBtn()
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Writes only a non-empty title that differs from the current text.
     */
    private fun updateTitle(title: String?) {
        if (this.binding.titleView.text.toString() != title) {
            if (title?.isNotEmpty() == true) {
                binding.titleView.text = title
            }
        }
    }

    /**
     * For launches from "from_check_certification", the user is logged out and shown the login
     * screen. Returning true tells callers to skip their close or back action.
     */
    private fun checkIfFromCompleteInfo(): Boolean {
        // 如果是从实名认证失败页面跳转过来，则走如下逻辑:注销 + 弹出登录界面
        if ("from_check_certification" == webKitParam.from) {
            LoginManager.logout(34)
            ServiceLocator.getService(ShareHandler::class.java).showLogin(this, "FROM_LOGIN", "SESSION_EXPIRE", null)
            return true
        }

        return false
    }

    /**
     * Unlike the no-argument version, this overload leaves isRedPocketShare as it is.
     */
    private fun shareAndMaiDian(entity: ShareEntity?) {
        if (entity == null) return
        entity.from = webKitParam.from
        gotoWebShareDialog(this@InKeWebActivity, entity)
    }

    private fun clearWebView() {
        // Pending messages are removed first, so none reaches the view after destroy. The view is
        // detached from its parent and its JS listener is dropped, then it is paused and destroyed
        // last.
        mInKeWebHandle.removeCallbacksAndMessages(null)
        webView?.run {
            var parent = this.parent as ViewGroup
            parent.removeView(this)
            this.setJsListener(null)
            this.clearAnimation()
            this.clearChildFocus(this)
            this.clearDisappearingChildren()
            this.clearFocus()
            this.clearHistory()
            this.clearMatches()
            this.clearSslPreferences()
            this.clearView()
            this.onPause()
            this.destroy()
        }

    }
}
