/*
 * Shows a web page in a dialog anchored to the bottom of the screen: an InKeWebView inside a
 * loading-overlay layout with a progress bar, a title and a close image. Callers construct it,
 * call init to build the view, and then call setData, which copies the WebKitParam into fields and
 * loads its URL; if setData runs before init, nothing loads because there is no web view yet. The
 * web view client, the chrome client and the JS bridge all get this dialog as their listener.
 * Their callbacks become messages on InKeWebDialogHandler, which applies title, progress, loading
 * and dismiss changes on the main looper. A download started by the page is handed to a service by
 * intent, and then the dialog closes.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.ui.binding.LoadingOverlayBinding
import com.quavatro.ingkee.DeviceUtils
import com.teltario.fjsh.R
import com.quavatro.ingkee.base.ui.dialog.CommonDialog
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSWXCertificationModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptSetRightBtnModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareRedPocketImageModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptUpdateLivePreModel
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import java.lang.ref.WeakReference
import logging.Logger2

open class InKeWebDialog(act: FragmentActivity) : CommonDialog(act, 2131951994), WebViewListener, JsBridgeListener {
    private val binding = LoadingOverlayBinding.inflate(layoutInflater)

    private val tag: String = "InKeWebDialog"

    /**
     * File name for downloads. setData copies it from WebKitParam and it is sent with the download
     * intent; it stays null until setData runs.
     */
    private var downFileName: String? = null

    /**
     * Copied from the param's isDownCancelAllow and forwarded as "downCancelAllow" in the download
     * bundle.
     */
    private var allowCancelDown = false

    /**
     * Set to true only when setData gets no usable title; after that, titles from onReceivedTitle
     * replace the title text.
     */
    private var isNeedChangeTitle = false

    /**
     * The param's type. updateProgress shows the progress bar only while this is 100 or less.
     */
    private var viewType = 0

    private var webView: InKeWebView? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Receives every message built by the listener callbacks below.
     */
    private val mInKeWebHandle = InKeWebDialogHandler(this)

    /**
     * Holds the dialog weakly, so a queued message does not keep a closed dialog reachable; once
     * the dialog is collected, its messages are dropped. Each handled what code calls one dialog
     * method. A title message whose "title" string is missing or empty is ignored.
     */
    class InKeWebDialogHandler(dialog: InKeWebDialog) : Handler(Looper.getMainLooper()) {
        private val mWeakReference: WeakReference<InKeWebDialog>

        init {
            mWeakReference = WeakReference(dialog)
        }

        override fun handleMessage(msg: Message) {
            val dialog: InKeWebDialog? = mWeakReference.get()
            if (dialog != null) {
                val data = msg.data
                when (msg.what) {
                    UPDATE_TITLE -> {
                        if (data != null) {
                            val title = data.getString("title")
                            if (!title.isNullOrEmpty())
                                dialog.setTitle(title)
                        }
                    }
                    UPDATE_PROGRESS -> {
                        if (data != null) {
                            dialog.updateProgress(data.getInt("newProgress"))
                        }
                    }
                    HIDE_LOADING -> {
                        dialog.hideLoading()
                    }
                    SHOW_LOADING -> {
                        dialog.showLoading()
                    }
                    FINISH -> {
                        dialog.dismiss()
                    }
                }
            }

            super.handleMessage(msg)
        }

        companion object {
            const val UPDATE_TITLE = 1
            const val UPDATE_PROGRESS = 2
            const val HIDE_LOADING = 3
            const val SHOW_LOADING = 4
            const val FINISH = 5
            const val SHOW_CLOSE_BTN = 6
        }
    }

    /**
     * Must run before setData, because it creates the web view that loadUrl needs.
     * requestWindowFeature has to come before setContentView, since Android rejects window
     * features requested after content is set.
     */
    fun init(act: FragmentActivity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        initView(binding, act)
    }

    /**
     * Makes the window full width at the bottom, with a fixed height read from a dimension
     * resource. Touching outside cancels the dialog, and the owner activity is set only when the
     * context is an Activity.
     */
    override fun initDialogAttrs(context: Context) {
        setCanceledOnTouchOutside(true)

        val window: Window? = this.window
        if (window != null) {
            val p = window.attributes
            p.height = context.resources.getDimension(2131165471).toInt()
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            window.setGravity(Gravity.BOTTOM)
            window.attributes = p
        }

        if (context is Activity) {
            setOwnerActivity(context)
        }
    }

    /**
     * A max of 10000 matches updateProgress, which multiplies 0–100 progress by 100. A fresh web
     * view fills frameContainer, is cleared of leftover state, and has its clients and download
     * listener wired to this dialog. The method is open so subclasses can build the view
     * differently.
     */
    open fun initView(binding: LoadingOverlayBinding, act: FragmentActivity) {
        binding.progressBar.max = 10000
        binding.imageRight.setOnClickListener(this)
        val webView = InKeWebView(act)
        webView.layoutParams = ViewGroup.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        binding.frameContainer.addView(webView)
        webView.clearView()
        webView.clearHistory()
        webView.removeAllViews()
        webView.webViewClient = InKeWebViewClient(act, this)
        webView.webChromeClient = InKeWebChromeClient(context, this)
        webView.setDownloadListener(DownloadStartListener())
        this.webView = webView
    }


    /**
     * Does nothing while webView is null. This dialog is registered as the JS bridge listener
     * before loading, so bridge calls from the new page reach it.
     */
    private fun loadUrl(url: String) {
        webView?.let {
            this.webView!!.setJsListener(this)
            this.webView!!.loadUrl(url)
        }
    }

    /**
     * Example: a progress of 45 shows the bar at 4500 out of 10000, and 100 gives 10000, which
     * hides it. When viewType is above 100, this method always hides the bar.
     */
    private fun updateProgress(newProgress: Int) {
        val loadingView: ProgressBar = binding.progressBar
        if (viewType <= 100) {
            if ((newProgress * 100) == loadingView.max) {
                loadingView.visibility = View.GONE
            } else {
                loadingView.visibility = View.VISIBLE
                loadingView.progress = newProgress * 100
            }
        } else {
            loadingView.visibility = View.GONE
        }
    }

    override fun onInitTitlebar() {
    }

    /**
     * Goes back through the page history first. The default dialog back handling runs only when
     * there is no web view or no history. Exceptions are printed and swallowed.
     */
    override fun onBackPressed() {
        Logger2.info(tag, "onBackPressed")
        try {
            if (webView == null) {
                super.onBackPressed()
            } else if (webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class DownloadStartListener : DownloadListener {
        /**
         * Hands the download to a service through an action intent bound to this app's package, then dismisses the
         * dialog. filename is null if setData never supplied one. A failed startService is only
         * printed, and the dismiss still happens.
         */
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("filename", downFileName)
            bundle.putString("mimetype", mimetype)
            bundle.putLong("contentLength", contentLength)
            bundle.putBoolean("downCancelAllow", allowCancelDown)
            val intent = Intent()
            intent.action = "com.duomi.apps.ad.AppDownloadService"
            intent.setPackage(AppContext.getApplication().packageName)
            intent.putExtras(bundle)
            try {
                AppContext.getApplication().startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted instead of called inline, so the dismiss runs from the main looper's queue
            // after this callback returns.
            mHandler.post { this@InKeWebDialog.dismiss() }
        }
    }

    override fun killOnPause() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed and routed through onBackPressed, so page history is
        // respected; other keys keep their default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            Logger2.info(tag, "onKeyDown")
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageRight -> dismiss()
        }
    }

    override fun setRightButton(model: InkeJavaScriptSetRightBtnModel?) {

    }

    override fun setShareInfo(inkeJavaScriptShareModel: InkeJavaScriptShareModel) {

    }

    override fun setShareRedPocketImageInfo(model: InkeJavaScriptShareRedPocketImageModel?) {

    }

    override fun followAnchor() {

    }

    override fun jsClosePage() {

    }

    override fun setTopTitle(titleModel: InkeJSSetTitleModel?) {

    }

    override fun setWXEmpowerModel(wXEmpowerModel: InkeJSWXCertificationModel?) {

    }

    override fun jsLogin(loginModel: InkeJsLoginModel?) {

    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

    }

    /**
     * These callbacks only queue a message; the handler makes the view change on the main looper.
     */
    override fun onStartLoading() {
        mInKeWebHandle.sendEmptyMessage(InKeWebDialogHandler.SHOW_LOADING)
    }

    override fun onHideLoading() {
        mInKeWebHandle.sendEmptyMessage(InKeWebDialogHandler.HIDE_LOADING)
    }

    /**
     * Forwarded only when setData had no usable title, and only for titles that pass the
     * DeviceUtils check.
     */
    override fun onReceivedTitle(title: String?) {
        Logger2.debug(tag, "setTitle:title:$title")
        if (isNeedChangeTitle && !DeviceUtils.isNullOrLiteralNull(title)) {
            val message = Message()
            message.what = InKeWebDialogHandler.UPDATE_TITLE
            val bundle = Bundle()
            bundle.putString("title", title)
            message.data = bundle
            mInKeWebHandle.sendMessage(message)
        }
    }

    override fun onFinish() {
        mInKeWebHandle.sendEmptyMessage(InKeWebDialogHandler.FINISH)
    }

    override fun onShowCloseBtn() {
        mInKeWebHandle.sendEmptyMessage(InKeWebDialogHandler.SHOW_CLOSE_BTN)
    }

    /**
     * Puts the 0–100 value in a bundle under "newProgress", the key the handler reads before
     * calling updateProgress.
     */
    override fun onProgressChanged(newProgress: Int) {
        val message = Message()
        message.what = InKeWebDialogHandler.UPDATE_PROGRESS
        val bundle = Bundle()
        bundle.putInt("newProgress", newProgress)
        message.data = bundle
        mInKeWebHandle.sendMessage(message)
    }

    override fun updateLivePreInfo(model: InkeJavaScriptUpdateLivePreModel?) {

    }

    override fun onLoadShareUrl(url: String?) {

    }

    /**
     * A null param dismisses the dialog at once. Otherwise the download, progress and title fields
     * are set before loadUrl, since the page may report progress or start a download once loading
     * begins. A usable param title is shown now; otherwise isNeedChangeTitle lets the page's own
     * title fill in later.
     */
    fun setData(param: WebKitParam?) {
        Logger2.info(tag, "updateViewData")
        if (null == param) {
            dismiss()
            return
        }
        val title = param.title
        downFileName = param.downFileName
        viewType = param.type
        allowCancelDown = param.isDownCancelAllow
        val url = param.url
        if (!DeviceUtils.isNullOrLiteralNull(title)) {
            setTitle(title)
        } else {
            isNeedChangeTitle = true
        }
        loadUrl(url)
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun setTitle(text: String) {
        binding.titleText.text = text
    }
}
