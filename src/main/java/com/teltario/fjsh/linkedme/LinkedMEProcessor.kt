/*
 * Holds the latest LinkedME link properties as shared state and turns them into a server report
 * and in-app navigation. resolveOpenUrl, through setLinkProperties, stores the parsed properties
 * and publishes their share_id to shareIdLiveData. handlePendingLink then uses the stored
 * properties once: it posts the share id, reports the link, and either jumps to the open URL or,
 * if startup has not begun, keeps it in pendingOpenUrl. A later handlePendingLink call with no
 * stored properties takes that kept URL and jumps. getControlParam and handleCustomAction read
 * control params straight from an intent and leave the stored state alone.
 */
package com.teltario.fjsh.linkedme

import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.device.AppContext
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.ComponentCenter
import com.teltario.fjsh.networkretrofit.ReportLinkMeParams
import com.teltario.fjsh.networkretrofit.ReportService
import com.cynorex.network.RetrofitManager
import com.microquation.linkedme.android.util.LinkProperties
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2 as QLog
import track.ReturnTrackRequest

object LinkedMEProcessor {
    private const val TAG = "LinkedMEProcessor"

    @JvmField
    var linkProperties: LinkProperties? = null
    /**
     * Gets share_id from both setLinkProperties and handlePendingLink, so one link can post the
     * same id twice; postValue delivers it on the main thread.
     */
    val shareIdLiveData = MutableLiveData<String>()
    /**
     * Open URL held back because startup had not begun; getAndSet(null) lets it be jumped to at
     * most once.
     */
    private val pendingOpenUrl = AtomicReference<String?>(null)

    // Stores the link properties and returns the link's open URL ("" when it has none)
    fun resolveOpenUrl(intent: Intent): String? {
        if (!intent.hasExtra("lmLinkProperties")) {
            QLog.error(TAG, "gerUrl no data")
            return null
        }
        // The parcelable is a LinkedME library class, so the extras need its class loader before
        // unparcelling.
        intent.setExtrasClassLoader(LinkProperties::class.java.classLoader)
        val lp = intent.getParcelableExtra<LinkProperties>("lmLinkProperties") ?: return null
        if (lp.controlParams.isNullOrEmpty()) {
            QLog.warn(TAG, "process LinkedME but no control params [channel:%s]", lp.channel)
            return null
        }
        // Stored only when control params exist; the early null returns leave any earlier
        // properties untouched.
        setLinkProperties(lp)

        // Example: an openUrl of "x/undefined/y" comes back as "x/fjsh/y", and a missing key gives
        // "".
        return fixUndefinedUri(lp.controlParams["openUrl"] ?: "")
    }

    /**
     * Reads one key without storing the properties; null when the extra, the parcelable or the
     * control params are missing.
     */
    fun getControlParam(intent: Intent, key: String): String? {
        if (!intent.hasExtra("lmLinkProperties")) {
            QLog.error(TAG, "getAction no data")
            return null
        }
        intent.setExtrasClassLoader(LinkProperties::class.java.classLoader)
        val lp = intent.getParcelableExtra<LinkProperties>("lmLinkProperties") ?: return null
        if (lp.controlParams.isNullOrEmpty()) {
            QLog.warn(TAG, "getAction controlParams is null or empty")
            return null
        }
        return lp.controlParams[key]
    }

    fun handleCustomAction(intent: Intent) {
        // Missing or unknown custom_act values do nothing.
        when (getControlParam(intent, "custom_act")) {
            "test" -> {
                QLog.debug(TAG, "handleAction: =============")
            }

            "rep_track" -> {
                // rep_track without return_from is ignored.
                val returnTrack = getControlParam(intent, "return_from") ?: return
                ReturnTrackRequest(returnTrack).send()
            }
        }
    }

    private fun jump(openUrl: String) {
        // Links to the home page are not followed
        if (RouterComponent.getPnameFromUrl(openUrl) == "homepage") {
            return
        }
        // handlePendingLink passes the raw control param, so the fix is applied here; the homepage
        // check above sees the unfixed URL.
        val uriStr = fixUndefinedUri(openUrl)
        QLog.info(TAG, "jump: uriStr: $uriStr")
        // Routing is dispatched to the main thread, so jump can be called from any thread.
        MainScope().launch {
            AppStateComponent.instance.currentActivity?.let {
                // 正常路由
                RouterComponent.routeByLink(it, uriStr, true)
            } ?: kotlin.run {
                // fallback 到启动 Application
                RouterComponent.launchLink(AppContext.getApplication(), uriStr, true)
            }
        }
    }

    /**
     * Replaces every occurrence, e.g. "a/undefined/undefined" becomes "a/fjsh/fjsh"; other strings
     * come back unchanged.
     */
    fun fixUndefinedUri(openUrl: String) = if (openUrl.contains("undefined")) openUrl.replace("undefined", "fjsh") else openUrl

    /**
     * Synchronized on the object, so reading, using and clearing the stored properties happen as
     * one step for each caller.
     */
    @Synchronized
    fun handlePendingLink() {
        QLog.info(TAG, "report linkProperties ${linkProperties?.controlParams}")
        linkProperties?.let { lp ->
            if (lp.controlParams.isNullOrEmpty()) {
                QLog.warn(TAG, "process LinkedME but no control params [channel:%s]", lp.channel)
            } else {
                val openUrl = lp.controlParams["openUrl"]
                // Missing share_id, type and feature are reported as empty strings.
                val shareId = lp.controlParams["share_id"] ?: ""
                val type = lp.controlParams["type"] ?: ""
                val feature = lp.controlParams["feature"] ?: ""
                shareIdLiveData.postValue(shareId)
                reportLink(shareId, type, feature, lp)
                openUrl?.let {
                    // Before startup the URL is kept, and a later call that finds no stored
                    // properties jumps to it.
                    val isStartUp = ComponentCenter.isStartUpStarted
                    QLog.info(TAG, "jump: startUp: $isStartUp")
                    if (isStartUp) {
                        jump(it)
                    } else {
                        pendingOpenUrl.set(it)
                    }
                }
            }

            // Cleared even when control params were empty, so a repeated call does not report the
            // same properties again.
            setLinkProperties(null)
        } ?: run {
            // With no stored properties, only a kept URL, if any, is followed.
            pendingOpenUrl.getAndSet(null)?.let { openUrl: String ->
                jump(openUrl)
            }
        }
    }

    fun reportLink(shareId: String, type: String, feature: String, properties: LinkProperties) {
        val channel = properties.channel
        val lmLink = properties.lmLink
        val h5Url = properties.h5Url
        val lmNewUser = properties.isLMNewUser
        QLog.info(
            TAG,
            "LinkedME Channel = %s，link(深度链接) = %s，是否为新安装 = %s，h5_url = %s",
            channel,
            lmLink,
            lmNewUser,
            h5Url
        )
        // The callbacks only log, so a failed report has no effect on navigation; lmNewUser is
        // sent as 1 or 0.
        RetrofitManager.request(
            ReportService::class.java,
            reqAction = {
                reportShareH5(
                    ReportLinkMeParams(
                        shareId,
                        lmLink,
                        h5Url,
                        channel,
                        feature,
                        if (lmNewUser) 1 else 0,
                        type
                    )
                )
            },
            success = {
                QLog.info(TAG, "report success")
            },
            fail = {
                QLog.error(TAG, "report failed, ${it.errorCode}, ${it.errorMsg}")
            },
            errorHandler = {
                QLog.error(TAG, "report error [msg:%s]", Log.getStackTraceString(it))
            }
        )
    }

    fun setLinkProperties(properties: LinkProperties?) {
        QLog.info(TAG, "set linkProperties ${properties?.controlParams}")
        val shareId = properties?.controlParams?.get("share_id")
        // A null share_id leaves shareIdLiveData unchanged, but the properties are still stored,
        // or cleared when null.
        if (properties != null && shareId != null) {
            shareIdLiveData.postValue(shareId)
        }
        this.linkProperties = properties
    }

}
