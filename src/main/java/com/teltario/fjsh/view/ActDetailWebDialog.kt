/*
 * Hosts a WebView in a bottom dialog that loads the url of a WebKitParam. showDialog stores the
 * param before the base show, and markShown loads the url only once per showing. applyWindowLayout
 * sizes the content to the screen height minus a fixed margin. dismissQuietly blanks and destroys
 * the WebView. The back or close path first steps back through web history, and page script calls
 * go to JsBridgeCallback, where only jsClosePage acts.
 */
package com.teltario.fjsh.view

import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.util.dpToPxInt
import com.quavatro.ingkee.common.widget.webkit.EmptyWebViewListener
import com.quavatro.ingkee.common.widget.webkit.InKeWebChromeClient
import com.quavatro.ingkee.common.widget.webkit.InKeWebViewClient
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSWXCertificationModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptSetRightBtnModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareRedPocketImageModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptUpdateLivePreModel
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import app.ui.binding.WebViewBinding
import display.ScreenUtils

open class ActDetailWebDialog : BottomBaseDialog() {

    override fun isOutsideTouchEnabled(): Boolean = false
    override fun isLightStatusBar(): Boolean = true

    /**
     * Null until inflateContent runs, so every other use goes through safe calls.
     */
    protected var binding: WebViewBinding? = null

    /**
     * Open so that subclasses can supply another listener. inflateContent hands this one to both
     * the view client and the chrome client, and this default copies each page title into
     * titleText.
     */
    open val webChromeClient:EmptyWebViewListener =  object :EmptyWebViewListener(){
        override fun onReceivedTitle(title: String?) {
            binding?.titleText?.text = title
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = WebViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding!!.webView.apply {
            // The qualified name is needed because, inside apply, the WebView's own
            // webChromeClient property would shadow the dialog's listener.
            webViewClient = InKeWebViewClient(act, this@ActDetailWebDialog.webChromeClient)
            webChromeClient = InKeWebChromeClient(act, this@ActDetailWebDialog.webChromeClient)
            isLongClickable = true
            // Returning true consumes every long press on the page, so no other long-press
            // handling runs.
            setOnLongClickListener {
                return@setOnLongClickListener true
            }
            setJsListener(mOperateCallback)
        }
        binding!!.iconImage.setOnClickListener {
            dismissIfCancelable()
        }
    }

    override fun dismissIfCancelable() {
        // For example, after navigating from page A to page B, the first call returns to A and the
        // second call reaches the base dismissal.
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
        } else {
            super.dismissIfCancelable()
        }
    }

    /**
     * Set by showDialog and read by markShown and subclasses.
     */
    protected var param: WebKitParam? = null

    fun showDialog(param: WebKitParam) {
        // Stored before the base show, so it is in place when markShown reads it.
        this.param = param
        super.showDialog()
    }

    override fun markShown() {
        // Loads the url only once per showing. dismissQuietly clears the shown flag, so the next show loads
        // it again.
        if (isShown()) return
        param?.apply {
            binding?.webView?.loadUrl(url)
        }
        super.markShown()
    }

    override fun applyWindowLayout(dialog: Dialog?) {
        super.applyWindowLayout(dialog)
        binding?.contentLayout?.apply {
            // The height is the screen height minus 163dp. For example, on a 2340px screen at
            // density 3, 163dp is 489px, leaving 1851px.
            layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                ScreenUtils.getScreenHeight(this@ActDetailWebDialog.context)
                        - dpToPxInt(163)
            )
        }

    }

    override fun dismissQuietly() {
        super.dismissQuietly()
        setShown(false)
        binding?.webView?.apply {
            //销毁Webview
            loadUrl("about:blank")
            clearAnimation()
            clearChildFocus(this)
            clearDisappearingChildren()
            clearFocus()
            clearFormData()
            clearHistory()
            clearMatches()
            // clearSslPreferences is only called on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clearSslPreferences()
            }
            clearView()
            onPause()
            // Destroy comes last, after pause, so that all the clearing calls run on a live
            // WebView.
            destroy()
        }
    }

    /**
     * Created lazily on first use in inflateContent, and it holds a reference back to this dialog.
     */
    private val mOperateCallback by lazy { JsBridgeCallback(this) }

    /**
     * Every bridge callback except jsClosePage has an empty body, so page script requests for
     * sharing, titles, login and the rest have no effect.
     */
    class JsBridgeCallback(private val dialog: ActDetailWebDialog) : JsBridgeListener {
        override fun updateLivePreInfo(model: InkeJavaScriptUpdateLivePreModel?) {

        }

        override fun setRightButton(model: InkeJavaScriptSetRightBtnModel?) {

        }

        override fun jsClosePage() {
            // Any exception from dismiss is caught and ignored, so a close request from the page
            // never raises into the bridge.
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }

        override fun setShareInfo(inkeJavaScriptShare: InkeJavaScriptShareModel) {

        }

        override fun followAnchor() {

        }

        override fun setShareRedPocketImageInfo(model: InkeJavaScriptShareRedPocketImageModel?) {

        }

        override fun setTopTitle(titleModel: InkeJSSetTitleModel?) {

        }

        override fun setWXEmpowerModel(wXEmpowerModel: InkeJSWXCertificationModel?) {

        }

        override fun jsLogin(loginModel: InkeJsLoginModel?) {

        }

    }
}
