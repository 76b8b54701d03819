package com.teltario.fjsh.base

import android.app.Application
import android.content.Context
import appurls.UrlConfig
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import component.AppComponent
import logupload.LogUploadManager2
import logupload.UploadConfig
import okhttp3.OkHttpClient

/**
 * Sets up the log uploader (LogUploadManager2) once the user has agreed to the privacy terms:
 * it then asks the server for a pending log-fetch task and uploads the Xlog directory when one
 * is there (the "uploadlog" route and the diagnosis push ask again later).
 */
class LogUploadComponent : AppComponent() {

    private var application: Application? = null

    override fun onAppStart(application: Application) {
        this.application = application
        if (KvUtils.isPrivacyAgreed()) {
            initUploader(application)
        }
    }

    override fun onUserAgreePrivacy() {
        application?.let { initUploader(it) }
    }

    private fun initUploader(context: Context) {
        LogUploadManager2.getInstance().init(AppUploadConfig(context.applicationContext))
    }

    private class AppUploadConfig(private val context: Context) : UploadConfig {
        private val client by lazy { OkHttpClient() }

        override fun getContext(): Context = context

        override fun getOkHttpClient(): OkHttpClient = client

        override fun getAppName(): String = "fjsh"

        override fun getUid(): String = UserManager.getInstance().getUid().toString()

        override fun getBaseDomain(): String = UrlConfig.getUploadUrl()
    }
}
