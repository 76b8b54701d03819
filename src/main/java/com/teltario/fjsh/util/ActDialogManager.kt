/*
 * Turns route URIs into web pages: openRoute reads the url, from and webType query parameters and
 * either starts InKeWebActivity or shows an ActWebDialog. Dialogs it shows are kept in dialogs and
 * become the current detailDialog. ActDialogStateListener clears both when its dialog reports
 * index 1, and dismissAll closes whatever is still listed.
 */
package com.teltario.fjsh.util

import android.content.Context
import android.net.Uri
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.view.ActDetailWebDialog
import com.teltario.fjsh.view.ActWebDialog
import com.teltario.fjsh.view.IndexCallback
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import logging.Logger2

object ActDialogManager {
    /**
     * Holds only the ActWebDialog instances shown by openRoute; entries leave through
     * ActDialogStateListener.
     */
    val dialogs = ArrayList<ActWebDialog>()
    private var detailDialog: ActDetailWebDialog? = null

    /**
     * 关闭现有dialog
     */
    fun dismissAll() {
        try {
            // Iterates a copy, so removals from dialogs made while a dialog is dismissed do not
            // disturb the loop.
            dialogs.toList().forEach { it.dismiss() }
        } catch (e: Exception) {
            Logger2.error(e.message)
        }
    }

    /**
     * 活动详情Dialog
     */
    fun setDetailDialog(b: ActDetailWebDialog?) {
        detailDialog = b
    }

    /**
     * 通过路由打开新dialog
     */
    fun openRoute(context: Context, inkeUri: Uri) {
        val url = Uri.decode(inkeUri.getQueryParameter("url"))
        Logger2.info("ActDialogManager", "route url: $url, originInkeUri: $inkeUri")
        if (url.isNullOrBlank()) return
        val from = inkeUri.getQueryParameter("from") ?: ""
        // from is passed on only when the url lacks its own from= and the value is not blank.
        val otherParam = if (!url.contains("from=") && from.isNotBlank()) hashMapOf("from" to from) else null
        // 默认打开方式（webActivity/webDialog）由路由控制
        val webType = inkeUri.getQueryParameter("webType") ?: ""
        // A numeric webType travels inside ActivityWebKitParam; anything else builds a plain
        // WebKitParam.
        val webKitParam =
            if (webType.toIntOrNull() != null) ActWebDialog.ActivityWebKitParam(url, true, otherParam, webType.toInt())
            else WebKitParam(url, true, otherParam)
        Logger2.info("ActDialogManager", "final url: ${webKitParam.url}")
        try {
            // Blank or 0 opens the activity. A non-numeric webType such as "abc" throws in toInt
            // here, and the catch below drops the route.
            if (webType.isNullOrBlank() || webType.toInt() == 0) {
                InKeWebActivity.openLinkNoLimit(context, webKitParam)
            } else {
                with(ActWebDialog()) {
                    initBase(context as BaseActivity, ActDialogStateListener(this))
                    showDialog(webKitParam)
                    detailDialog = this
                    dialogs.add(this) // 仅限webdialog类型的弹窗加入管理
                }
            }
        } catch (_: Exception) {
        }
    }

    class ActDialogStateListener(private val dialog: ActWebDialog) : IndexCallback {
        override fun onIndexChanged(index: Int) {
            // 1：弹窗关闭
            if (index == 1) {
                Logger2.info(dialog.tag, "IDialogStateListener.STATE_DISMISS")
                setDetailDialog(null)
                dialogs.remove(dialog)
            }
        }
    }
}
