/*
 * Extends the web dialog with ActivityWebKitParam, which adds a gravity style. With the center
 * style, the WebView, content background and title are hidden or transparent, and the window fills
 * the screen without dimming. A progress bar appears in that case only if loading lasts past the
 * delay of LoadingHandler. The listener shows the WebView when progress reaches 100, when
 * onHideLoading arrives after that point, or on a load error. Other styles, and a plain
 * WebKitParam, use the parent's layout.
 */
package com.teltario.fjsh.view

import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.quavatro.ingkee.common.widget.webkit.EmptyWebViewListener
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import java.util.HashMap
import logging.Logger2

class ActWebDialog : ActDetailWebDialog() {

    class ActivityWebKitParam(
        url: String,
        isNeedWithAtom: Boolean,
        extra: HashMap<String, String>?,
        val gravityStyle: Int = DIALOG_GRAVITY_BOTTOM_SHEET
    ) :
        WebKitParam(url, isNeedWithAtom, extra) {
        companion object {
            const val DIALOG_GRAVITY_FULLSCREEN = 0
            /**
             * Default style. Among these values, only DIALOG_GRAVITY_CENTER changes behavior in
             * this class.
             */
            const val DIALOG_GRAVITY_BOTTOM_SHEET = 1
            const val DIALOG_GRAVITY_CENTER = 2
        }
    }

    fun isActivityParam(): Boolean {
        // False before showDialog has stored a param, and also for a plain WebKitParam.
        return param is ActivityWebKitParam
    }

    /**
     * Bound to the main looper, so its runnable changes the progress bar on the UI thread.
     */
    private val loadingHandler = LoadingHandler(Looper.getMainLooper())

    override val webChromeClient: EmptyWebViewListener
        get() = webCallback

    private val webCallback = object : EmptyWebViewListener() {

        override fun onProgressChanged(newProgress: Int) {
            // shouldHideLoading keeps tracking progress only until the first 100. For example, 30
            // sets it false, and 100 sets it true and locks it, so a later 50 does not reset it.
            if (!progressDone) {
                shouldHideLoading = newProgress == 100
            }
            if (newProgress == 100) {
                Logger2.d("ActivityWebDialog -> newProgress == 100")
                progressDone = true
                binding?.webView?.visibility = View.VISIBLE
                loadingHandler.hideLoading()
            }
        }

        private var shouldHideLoading = false
        private var progressDone = false

        // This only takes effect once progress has reached 100 at least once. Before that, the
        // loading state is left as it is.
        override fun onHideLoading() {
            Logger2.d("ActivityWebDialog -> onHideLoading,should hide: $shouldHideLoading")
            if (shouldHideLoading) {
                progressDone = true
                binding?.webView?.visibility = View.VISIBLE
                loadingHandler.hideLoading()
            }
        }

        // Left empty, so titles are not copied into titleText as they are in the parent listener.
        override fun onReceivedTitle(title: String?) {

        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            Logger2.d("ActivityWebDialog -> onReceivedError")
            // On an error, the WebView is shown and the content background is set to the
            // shape_white_20 drawable, so the center style does not stay invisible.
            loadingHandler.hideLoading()
            binding?.apply {
                webView.visibility = View.VISIBLE
                contentLayout.setBackgroundResource(R.drawable.shape_white_20)
            }

        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        super.inflateContent(act, parent)
        if (isActivityParam()) {
            // The cast follows the isActivityParam check. This branch relies on showDialog having
            // stored the param before inflation.
            val aParam = param as ActivityWebKitParam
            //居中
            if (aParam.gravityStyle == ActivityWebKitParam.DIALOG_GRAVITY_CENTER) {
                binding?.apply {
                    webView.setBackgroundColor(Color.TRANSPARENT)
                    webView.visibility = View.GONE
                    contentLayout.setBackgroundColor(Color.TRANSPARENT)
                    titleText.visibility = View.GONE
                }
                // Uses the default 500ms delay. If progress reaches 100 at 300ms, hideLoading
                // cancels the post and the bar never appears; at 800ms, the bar shows at 500ms and
                // is hidden then.
                loadingHandler.showLoading()
            }
        }
    }

    override fun applyWindowLayout(dialog: Dialog?) {
        if (isActivityParam()) {
            val aParam = param as ActivityWebKitParam
            if (aParam.gravityStyle == ActivityWebKitParam.DIALOG_GRAVITY_CENTER) {
                dialog?.window?.apply {
                    setLayout(MATCH_PARENT, MATCH_PARENT)
                    // The attributes are changed and then assigned back, so the window applies the
                    // full-screen size, zero dim and center gravity. Any exception from that
                    // assignment is ignored.
                    attributes.apply {
                        dimAmount = 0f
                        gravity = Gravity.CENTER
                        try {
                            attributes = this
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                super.applyWindowLayout(dialog)
            }
        } else {
            super.applyWindowLayout(dialog)
        }
    }

    /**
     * The handler posts itself as the runnable, so removeCallbacks(this) cancels exactly the
     * pending show.
     */
    inner class LoadingHandler(looper: Looper) : Handler(looper), Runnable {

        fun hideLoading() {
            Logger2.debug("jdoe", "hideLoading() called")
            removeCallbacks(this)
            binding?.apply {
                progressBar.visibility = View.GONE
            }
        }

        fun showLoading(delay: Long = 500L) {
            Logger2.debug("jdoe", "showLoading() called with: delay = $delay")
            removeCallbacks(this)
            // Any earlier pending show is removed first, so repeated calls restart the delay
            // instead of stacking posts.
            postDelayed(this, delay);
        }

        override fun run() {
            Logger2.debug("jdoe", "on time to showLoading: ")
            binding?.apply {
                progressBar.visibility = View.VISIBLE
            }
        }

    }
}
