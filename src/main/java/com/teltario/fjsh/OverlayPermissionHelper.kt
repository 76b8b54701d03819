/*
 * Checks whether the app may draw over other apps and sends the user to the system settings page
 * that grants it, optionally after a two-button prompt. Only checkOverlayPermission updates the
 * cached overlayGranted, so the value can be stale after the user returns from settings.
 */
package com.teltario.fjsh

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import app.device.AppContext
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import dialog.DialogHelper
import logging.Logger2 as Logger

// 浮窗权限 helper：判断、请求浮窗权限
object OverlayPermissionHelper {

    /** 上一次检查结果 */
    var overlayGranted: Boolean = false
        private set

    /** 快速判断当前是否已经授权覆层权限 */
    fun checkOverlayPermission(): Boolean {
        // Below API 23, overlay drawing needs no runtime grant, so it counts as granted.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(AppContext.getContext())
        } else true
        overlayGranted = granted
        return granted
    }

    /**
     * 请求覆层权限，指定 activity/context、requestCode；打开设置页失败时回调 onDismiss。
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestOverlayPermission(
        context: Context,
        requestCode: Int = 11111,
        onDismiss: (() -> Unit)? = null
    ) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            // An activity gets a result callback with requestCode; any other context needs the
            // new-task flag to start the settings screen.
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // onDismiss runs here only when the launch throws; a successful launch calls no
            // callback.
            onDismiss?.invoke()
            Logger.error("requestFloatWindowPermission error $e")
        }
    }

    /** show popup before request permission */
    fun showPermissionDialog(
        activity: Activity,
        onDismiss: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        val dialog = InkeDialogTwoButton(activity).apply {
            setTitle("开启浮窗")
            setContentAndShow("再也不担心错过消息了")
            setCancelText("暂不设置")
            setConfirmText("前往设置")
            setContentGravity(Gravity.CENTER)
        }

        // Confirm runs the caller's callback, closes the dialog, then opens settings from the
        // activity with the default request code.
        dialog.setOnBtnClickListener(object : InkeDialogTwoButton.OnBtnClickListener {
            override fun onCancel(button: InkeDialogTwoButton?) {
                onCancel?.invoke()
                DialogHelper.dismiss(button)
            }

            override fun onConfirm(button: InkeDialogTwoButton?) {
                onConfirm?.invoke()
                DialogHelper.dismiss(button)
                requestOverlayPermission(activity)
            }

        })
        // Set as the dialog's dismiss listener, so it runs whenever the dialog is dismissed,
        // separately from the button callbacks.
        dialog.setOnDismissListener {
            onDismiss?.invoke()
        }
        DialogHelper.show(dialog)
    }
}
