/*
 * A WebView subclass that configures its own settings when built: JavaScript on, file and content
 * access off, zoom controls, font sizes and a user agent suffix, plus a software layer on one API
 * level. Building it also creates the InKeJavaScript helper, which takes the dialog's listener,
 * and registers a second bridge object as a JavaScript interface. While attached to a window, it
 * observes WebRefreshEvent on LiveEventBus and turns each event into a refresh call on that
 * bridge. loadUrl and setOverScrollMode catch exceptions instead of throwing them, and useCache
 * switches storage on or off after construction.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.event.WebRefreshEvent
import java.lang.reflect.InvocationTargetException
import logging.Logger2
import useragent.UserAgentProvider

class InKeWebView : WebView {
    /**
     * Kept as one field because observeForever and removeObserver must get the same instance to
     * pair up.
     */
    private val refreshObserver = Observer<WebRefreshEvent> { event -> forwardRefreshEvent(this, event) }
    internal val javaScript: InKeJavaScript
    private var soulmatchBridge: SoulmatchJavaScript? = null

    private fun forwardRefreshEvent(view: InKeWebView, event: WebRefreshEvent?) {
        if (event != null) view.refreshWebContent(event)
    }

    /**
     * Each flag is set directly and then set again by reflection on the runtime settings class.
     * Each reflective call has its own catch, so a missing method skips only that call. clz is
     * assigned before the first lookup, so the later two calls still run when the first one fails.
     */
    fun applyCompatSettings(settings: WebSettings) {
        try {
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false

            // 以兼容模式处理混合内容。
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            var clz: Class<*>? = null
            try {
                clz = settings.javaClass
                clz.getMethod("setMixedContentMode", Int::class.javaPrimitiveType)
                    .invoke(settings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            if (clz != null) {
                try {
                    clz.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
                        .invoke(settings, java.lang.Boolean.FALSE)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }

            if (clz != null) {
                try {
                    clz.getMethod("setAllowFileAccessFromFileURLs", Boolean::class.javaPrimitiveType)
                        .invoke(settings, java.lang.Boolean.FALSE)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理来自WebRefreshEvent的刷新逻辑
     */
    fun refreshWebContent(event: WebRefreshEvent) {
        // The event's contents are not read; any event triggers the bridge refresh.
        soulmatchBridge?.refreshWeb()
    }

    companion object {
        // 结果只取决于 API 级别。
        private fun isSoftwareLayerDevice(): Boolean {
            val model = Build.MODEL
            if (model != null && model.contains("GT-I95")) {
                val manufacturer = Build.MANUFACTURER
                if (manufacturer != null && manufacturer == "samsung") {
                }
            }
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
        }
        /**
         * Returns a context built from a new, unset Configuration. getWebContext below is the
         * static entry point for Java callers.
         */
        fun createDefaultConfigContext(context: Context): Context {
            val config = Configuration()
            return context.createConfigurationContext(config)
        }

        @JvmStatic
        fun getWebContext(context: Context): Context = createDefaultConfigContext(context)
    }

    /**
     * Logs the URL. Failures from the platform load are logged and not rethrown, so callers get no
     * error back.
     */
    override fun loadUrl(url: String) {
        Logger2.info("InkeWebView", "webView loadUrl:$url")
        try {
            super.loadUrl(url)
        } catch (e: Exception) {
            Logger2.error("InkeWebView", "error:" + e.message)
        }
    }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * The subscription lasts only while the view is attached. onDetachedFromWindow removes it, so
     * a detached view is not refreshed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveEventBus.get(WebRefreshEvent::class.java).observeForever(refreshObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveEventBus.get(WebRefreshEvent::class.java).removeObserver(refreshObserver)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Runs for every constructor, after the superclass constructor.
     */
    init {
        this.isVerticalScrollBarEnabled = false
        this.isHorizontalScrollBarEnabled = false
        setMapTrackballToArrowKeys(false)

        this.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        javaScript = InKeJavaScript(this, context)
        val bridge = SoulmatchJavaScript(this)
        // Page JavaScript reaches this object under the name the bridge itself supplies.
        addJavascriptInterface(bridge, bridge.bridge)
        soulmatchBridge = bridge

        val settings = this.settings
        val pm = context.packageManager
        val supportsMultiTouch = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
        val supportsDistinctMultiTouch =
            pm.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT)
        // On-screen zoom buttons are shown only when the device reports neither multitouch
        // feature. Pinch-capable devices get built-in zoom with no buttons.
        settings.setDisplayZoomControls(!supportsMultiTouch && !supportsDistinctMultiTouch)

        // Appended to the platform default once per view, with a space in between.
        settings.userAgentString = settings.userAgentString + " " + UserAgentProvider.userAgentSuffix()

        //打开设置内置的缩放控制
        settings.builtInZoomControls = true

        //允许加载javascript
        settings.javaScriptEnabled = true

        //默认缓存策略
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        //设置字体大小
        settings.defaultFontSize = 16
        settings.defaultFixedFontSize = 13

        //加载图片
        settings.blockNetworkImage = false

        //页面自适应手机屏幕
        settings.useWideViewPort = true


        //不允许访问文件
        settings.setAllowFileAccess(false)
        //禁止内容访问
        settings.setAllowContentAccess(false)
        settings.setNeedInitialFocus(false)

        //平滑过度
        settings.setEnableSmoothTransition(true)

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        applyCompatSettings(settings)

        // LOLLIPOP_MR1 is API 22. Only there is the view switched to a software layer, and a
        // failure to do so is printed and ignored.
        if (isSoftwareLayerDevice()) {
            try {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Passes the listener on to InKeJavaScript; the dialog passes itself here before each load.
     */
    fun setJsListener(listener: JsBridgeListener?) {
        javaScript.setJsListener(listener)
    }

    /**
     * The View constructor calls this during superclass construction, and a missing or broken
     * WebView provider can throw at that point. Every Throwable is caught. Only those whose stack
     * trace names a missing provider are logged; the rest are dropped silently.
     */
    override fun setOverScrollMode(i: Int) {
        try {
            super.setOverScrollMode(i)
        } catch (ex: Throwable) {
            val msg = Log.getStackTraceString(ex)
            if (msg.contains("android.content.pm.PackageManager\$NameNotFoundException")
                || msg.contains("java.lang.RuntimeException: Cannot load WebView")
                || msg.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")
                || msg.contains("No WebView installed")
            ) {
                Logger2.error("InkeWebView", ex.message)
            }
        }
    }

    /**
     * When true, sets the default cache mode, DOM storage, an app cache of 50 * 1024 * 1024 =
     * 52,428,800 bytes, and database storage, all in the private "databases" directory, plus a
     * geolocation directory. When false, sets LOAD_NO_CACHE and turns off DOM storage, the
     * database and the app cache, leaving the paths as they were.
     */
    fun useCache(isUse: Boolean) {
        val settings = this.settings
        if (isUse) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
            val appCacheDir = context.getDir("databases", Context.MODE_PRIVATE).path
            settings.setAppCacheEnabled(true)
            settings.setAppCacheMaxSize((50 * 1024 * 1024).toLong())
            settings.setAppCachePath(appCacheDir)
            settings.databaseEnabled = true
            settings.databasePath = appCacheDir
            settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).path)
        } else {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = false
            settings.databaseEnabled = false
            settings.setAppCacheEnabled(false)
        }
    }
}
