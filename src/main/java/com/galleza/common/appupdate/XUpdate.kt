/*
 * Holds the updater's process-wide settings as mutable fields that UpdateManager reads on each
 * check. It also turns error codes into UpdateError objects for the failure listener. The setters
 * return this object so calls chain, e.g. XUpdate.get().isGet(false).setIUpdateParser(p), and init
 * stores the application that getContext returns.
 */
package com.galleza.common.appupdate

import android.app.Application
import android.content.Context
import com.galleza.common.appupdate.entity.UpdateError
import com.galleza.common.appupdate.proxy.IUpdateChecker
import com.galleza.common.appupdate.proxy.IUpdateHttpService
import com.galleza.common.appupdate.proxy.IUpdateParser
import com.galleza.common.appupdate.proxy.OnUpdateFailureListener

/**
 * The app updater's global settings (network service, parser, checker, failure listener, wifi
 * only, GET or POST) and the entry for one update check: newBuild(context)...update().
 */
object XUpdate {
    private var application: Application? = null
    var debug = false
        private set
    private var wifiOnly = false
    /**
     * True by default, so checks use asyncGet unless isGet(false) has been called.
     */
    var isGet = true
        private set
    var autoMode = false
        private set
    var httpService: IUpdateHttpService? = null
        private set
    var parser: IUpdateParser? = null
        private set
    var checker: IUpdateChecker? = null
        private set
    private var failureListener: OnUpdateFailureListener? = null

    fun get(): XUpdate = this

    fun debug(debug: Boolean) = apply { this.debug = debug }

    fun isWifiOnly(wifiOnly: Boolean) = apply { this.wifiOnly = wifiOnly }

    fun isGet(isGet: Boolean) = apply { this.isGet = isGet }

    fun isAutoMode(autoMode: Boolean) = apply { this.autoMode = autoMode }

    fun setIUpdateHttpService(service: IUpdateHttpService) = apply { httpService = service }

    fun setIUpdateParser(parser: IUpdateParser) = apply { this.parser = parser }

    fun setOnUpdateFailureListener(listener: OnUpdateFailureListener) = apply { failureListener = listener }

    fun setIUpdateChecker(checker: IUpdateChecker) = apply { this.checker = checker }

    fun init(application: Application) {
        this.application = application
    }

    /** The application given to init; null until then. */
    fun getContext(): Context? = application

    /**
     * Reads the flag stored by isWifiOnly(Boolean); it is false until that is called.
     */
    fun isWifiOnly(): Boolean = wifiOnly

    fun newBuild(context: Context): UpdateManager.Builder = UpdateManager.Builder(context)

    fun onUpdateError(code: Int) {
        onUpdateError(code, null)
    }

    fun onUpdateError(code: Int, detailMsg: String?) {
        // With no failure listener set, the error is dropped.
        failureListener?.onFailure(UpdateError(code, messageOf(code), detailMsg))
    }

    /**
     * Gives a fixed message text for each known code. Codes 2003 and 2004 share one text, and any
     * code not listed, e.g. 1234, gets the else text.
     */
    private fun messageOf(code: Int): String = when (code) {
        2000 -> "查询更新失败"
        2003, 2004 -> "已经是最新版本啦~"
        2006 -> "版本信息解析失败"
        2007 -> "已忽略该版本"
        2008 -> "应用下载的缓存目录为空"
        4000 -> "应用下载失败"
        else -> "版本更新失败"
    }
}
