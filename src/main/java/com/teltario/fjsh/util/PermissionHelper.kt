/*
 * Runs runtime permission requests for one BaseActivity, keyed by integer request codes that map
 * to permission groups. startRequest stores the code and callback, reports success at once if the
 * group is already granted, and otherwise asks the system and schedules a floating explanation
 * view 500 ms later. onRequestSuccess and onRequestDenied each clear the requesting flag and
 * cancel that pending view. A denial arriving within 500 ms shows a dialog offering to skip or
 * open app settings; a later one just reports false. The return from settings comes through
 * notifyAllGranted with code 1000, and the companion's tables and dialogShowing flag are shared by
 * every instance.
 */
package com.teltario.fjsh.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.ArrayMap
import android.util.SparseArray
import android.view.Gravity
import app.device.AppContext
import com.teltario.fjsh.ExplainView
import com.teltario.fjsh.FloatingManager
import com.teltario.fjsh.base.BaseActivity
import com.galleza.common.ui.dialog.IkAlertDialog
import com.quavatro.ingkee.common.storage.KvUtils
import logging.Logger2
import permission.PermissionChecker

class PermissionHelper(private val activity: BaseActivity) {

    companion object {
        //默认权限
        private val defaultPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        /**
         * Companion-level, so it is shared by all helper instances; it is set when a denial dialog
         * is shown and cleared only by that dialog's dismiss listener.
         */
        private var dialogShowing = false
        // 权限组（请求码 -> 权限）
        private val permissionGroups = SparseArray<Array<String>>().apply {
            put(1102, arrayOf(Manifest.permission.RECORD_AUDIO))
            // 1103 is the only group with two permissions; buildTipMessage special-cases it.
            put(1103, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
            put(1105, arrayOf(Manifest.permission.CAMERA))
            put(1106, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            // REQUEST_INSTALL_PACKAGES has no label; buildTipMessage returns a fixed message for it alone.
            put(1107, arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))
            put(1108, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }

        // 权限标签映射
        private val permissionLabels: ArrayMap<String, String> = ArrayMap<String, String>().apply {
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "「存储权限」")
            put(Manifest.permission.CAMERA, "「相机权限」")
            put(Manifest.permission.RECORD_AUDIO, "「麦克风权限」")
            put(Manifest.permission.READ_PHONE_STATE, "「信息」")
            put(Manifest.permission.ACCESS_FINE_LOCATION, "「位置信息权限」")
        }

        /**
         * Has no 1103 entry, so 1103 falls to the default text; buildTipMessage remaps 1103 to
         * 1102 or 1105 before calling this.
         */
        fun getGroupDescription(code: Int): String = when (code) {
            1102 -> "用于拍摄、直播、视频或语音通话等录音或通讯场景"
            1105 -> "用于拍照、录制视频、视频通话、直播及实名认证中的校验场景"
            1106 -> "用于读取设备上下载及缓存相关文件"
            1107 -> "用于安装用户下载的应用"
            1108 -> "为向您推荐附近您可能感兴趣的用户"
            else -> "放心使用"
        }

        /**
         * Detail and title texts feed the floating explanation view shown while the system request
         * is pending.
         */
        private fun getDetailText(code: Int): String = when (code) {
            1102 -> "用于拍摄、直播、视频或语音通话等录音或通讯场景"
            1103 -> "相机权限用于拍照、录制视频、视频通话、直播及实名认证中的校验场景。麦克风权限用于拍摄、直播、视频或语音通话等录音或通讯场景"
            1105 -> "用于拍照、录制视频、视频通话、直播及实名认证中的校验场景"
            1106 -> "用于在添加、上传、发布、下载等场景读取和写入相册和文件内容"
            1107 -> "用于安装用户下载的应用"
            1108 -> "为向您推荐附近您可能感兴趣的用户"
            else -> "放心使用"
        }

        private fun getTitleText(code: Int): String = when (code) {
            1102 -> "访问麦克风权限使用说明"
            1103 -> "访问相机权限、录音权限使用说明"
            1105 -> "访问相机权限使用说明"
            1106 -> "访问存储权限使用说明"
            1107 -> "安装应用权限使用说明"
            1108 -> "访问地理位置使用说明"
            else -> "放心使用"
        }

        /**
         * The message is the code's description, a fixed connector, the labels of the denied
         * permissions joined with 、, and a closing phrase. Example: perms=[CAMERA],
         * requestCode=1103 gives descriptionCode 1105 and the camera label; perms=[CAMERA,
         * RECORD_AUDIO] with 1103 gives the 1102 description and only the microphone label.
         */
        fun buildTipMessage(perms: List<String>, requestCode: Int): String {
            // The install permission has no label, so the general path would produce an empty
            // label list.
            if (perms.size == 1 && perms[0] == Manifest.permission.REQUEST_INSTALL_PACKAGES) {
                return "安装应用需要打开「安装应用」权限，是否打开？"
            }

            // 音视频权限组按被拒绝的权限选择说明文案
            val descriptionCode = if (requestCode == 1103) {
                // Two or more denied, or only the microphone, selects 1102; only the camera
                // selects 1105; anything else, such as an empty list, keeps 1103 and gets the
                // default description.
                if (perms.size > 1 || perms.size == 1 && perms[0] == Manifest.permission.RECORD_AUDIO) {
                    1102
                } else if (perms.size == 1 && perms[0] == Manifest.permission.CAMERA) {
                    1105
                } else {
                    requestCode
                }
            } else {
                requestCode
            }

            val builder = StringBuilder()
            builder.append(getGroupDescription(descriptionCode)).append("，需要获取此设备")

            // Permissions without a label are dropped, so an unlabelled permission leaves the
            // label part empty.
            val labels = perms.mapNotNull { permissionLabels[it]?.takeIf { str -> str.isNotEmpty() } }.toMutableList()
            // For 1103 with several denied permissions, the labels shrink to the microphone label
            // alone, matching the 1102 description chosen above.
            if (perms.size > 1 && requestCode == 1103) {
                labels.clear()
                permissionLabels[Manifest.permission.RECORD_AUDIO]?.let { labels.add(it) }
            }

            return builder.append(labels.joinToString("、")).append("，请允许").toString()
        }

        fun showClipboardExplain(activity: Activity) {
            // The view is built only when this returns true, and setDefaultFlag(false) is called
            // first; it uses the application context but attaches to the given activity's window
            // token with acrossAct set.
            if (KvUtils.getRootFlagTrue()) {
                KvUtils.setDefaultFlag(false)
                ExplainView(AppContext.getAppContext()).apply {
                    setExplainTitle("剪切板权限使用说明")
                    setExplainDetail("用于识别用户来源，参与平台活动，我们需要访问你的剪切板，写入或读取其中的文字(包括口令、分享码、链接等)，以实现跳转、分享、参与活动")
                    acrossAct = true
                    FloatingManager.addFloatView(this, activity.window.decorView.windowToken)
                }
            }
        }

        /**
         * Opens this app's system details page. A non-activity context needs
         * FLAG_ACTIVITY_NEW_TASK. An activity starts it for result with 1000, the code
         * notifyAllGranted treats as the return from settings. Any exception is only logged.
         */
        fun openAppSettings(activity: Context) {
            try {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } else {
                    activity.startActivityForResult(intent, 1000)
                }
            } catch (e: Exception) {
                Logger2.log("PermissionHelper","toSetAppPermissionView Exception${e.message}")
            }
        }

        /**
         * Returns null for codes not in the table; startRequest treats null as unsupported.
         */
        fun getPermissionsForCode(code: Int): Array<String>? =
            permissionGroups.get(code)

        fun getAllPermissions(): Array<String> = Companion.defaultPermissions

        fun hasStoragePermission(): Boolean =
            PermissionChecker.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun isDialogShowing(): Boolean = dialogShowing

        /** Closes the permission explanation dialog the activity may be showing. */
        fun dismissPrompt(activity: Activity) {
            (activity as? BaseActivity)?.permissionHelper?.dismissPromptDialog()
        }

        /**
         * Without a BaseActivity the flow cannot run, so the callback gets granted=true at once
         * without any permission check.
         */
        fun requestPermission(context: Context, code: Int, callback: ((Int, Boolean) -> Unit)? = null) {
            if (context is BaseActivity) {
                context.requestPermission(code, callback)
            } else {
                Logger2.log("PermissionHelper","current activity is not support!")
                callback?.invoke(code, true)
            }
        }
    }

    /**
     * Main-looper handler used only for the delayed explanation view; both result paths clear all
     * its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastRequestTime = 0L
    private var promptDialog: IkAlertDialog? = null
    /**
     * Used both as the delay before the explanation view and as the window in which a denial
     * counts as immediate. Example: a denial 300 ms after the request shows the prompt dialog,
     * while one after 800 ms reports false directly.
     */
    private val delayMillis = 500L
    private var requesting = false
    /**
     * -1 means no active request; result methods return early while it holds.
     */
    private var currentCode = -1
    private var callback: ((Int, Boolean) -> Unit)? = null

    /**
     * Only the active code or 1000 is accepted. For 1000 the permissions of currentCode are
     * rechecked, yet the callback receives 1000, not currentCode. An unknown or -1 currentCode
     * yields null permissions and so false.
     */
    fun notifyAllGranted(code: Int) {
        Logger2.log(getLogTag(this),"code=$code, current=$currentCode")
        // 1000 为从设置页返回的请求码
        if (currentCode != code && code != 1000) {
            return
        }
        val permissions = getPermissionsForCode(
            if (code == 1000)
                currentCode else code
        )
        callback?.invoke(code, permissions != null && PermissionChecker.hasPermissions(*permissions))
        Logger2.log(getLogTag(this),"not open all perms! code=${currentCode}")
    }

    /**
     * After this, results are ignored until the next startRequest.
     */
    fun reset() {
        callback = null
        currentCode = -1
        promptDialog?.dismiss()
    }

    fun onRequestDenied(code: Int, permissions: List<String>?) {
        requesting = false
        Logger2.log(getLogTag(this),"request denied=$code, cur=$currentCode")
        // Cancels the explanation view if the answer arrived within the delay.
        handler.removeCallbacksAndMessages(null)
        FloatingManager.retainCrossActivityViews()
        if (currentCode == -1) {
            return
        }
        val interval = System.currentTimeMillis() - lastRequestTime
        // A null or empty list, or a slow denial, skips the dialog and reports false.
        if (permissions.isNullOrEmpty() || interval > delayMillis) {
            Logger2.log(getLogTag(this),"not show prompt dialog!, interval: $interval")
            callback?.invoke(code, false)
            return
        }
        // The message uses currentCode, not the code argument, so the 1103 special cases apply to
        // the active group.
        val title = buildTipMessage(permissions, currentCode)
        // The positive button reports false through onSkipClick. The negative button opens
        // settings and leaves the callback pending until notifyAllGranted.
        val dialog = IkAlertDialog.AlertBuilder(activity)
            .setTitle("权限申请")
            .setMessageAndGravity(title, Gravity.CENTER)
            .setCancelable(false)
            .setPositiveButton("暂不设置") { dialogInterface, which ->
                onSkipClick(code, dialogInterface, which)
            }
            .setNegativeButton("前往设置") { dialogInterface, which ->
                onOpenSettingsClick(dialogInterface, which)
            }
            .show()
        promptDialog = dialog
        dialogShowing = true
        // Resets the shared dialogShowing flag however the dialog closes.
        dialog?.setOnDismissListener { onPromptDismiss(it) }
    }

    fun onRequestSuccess(code: Int, permissions: List<String>?) {
        requesting = false
        Logger2.log(getLogTag(this),"request success=$code, cur=$currentCode")
        handler.removeCallbacksAndMessages(null)
        FloatingManager.retainCrossActivityViews()
        if (currentCode == -1) {
            return
        }
        val perms = getPermissionsForCode(code)
        // True is reported only when the reported count equals the group size, or the code has no
        // group; a partial grant produces no callback here. startRequest passes the full group, so
        // its shortcut always matches.
        if (perms == null || perms.size == (permissions?.size ?: 0)) {
            callback?.invoke(code, true)
        }
    }

    fun startRequest(code: Int, callback: ((Int, Boolean) -> Unit)?) {
        Logger2.log(getLogTag(this),"start code=$code")
        // While a denial dialog is up, the new request is dropped and its callback is never stored
        // or invoked.
        if (promptDialog?.isShowing == true) {
            Logger2.log(getLogTag(this),"dialog is showing")
            return
        }
        // Callback and code are stored before the lookup, so an unsupported code still replaces
        // them and then returns without invoking anything.
        this.callback = callback
        currentCode = code
        val perms = getPermissionsForCode(code) ?: run {
            Logger2.log(getLogTag(this),"code $code is not support!")
            return
        }
        if (PermissionChecker.hasPermissions(*perms)) {
            onRequestSuccess(code, perms.toList())
            return
        }
        // Posted before the request so the explanation appears only if no result cancels it within
        // 500 ms; lastRequestTime is the start of the denial window.
        handler.postDelayed({ showExplainView(code) }, delayMillis)
        lastRequestTime = System.currentTimeMillis()
        PermissionChecker.requestPermissions(activity, code, *perms)
        requesting = true
    }

    /**
     * Gives Java callers the name isRequesting.
     */
    @JvmName("isRequesting")
    fun isRequesting(): Boolean = requesting

    private fun onSkipClick(code: Int, dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        callback?.invoke(code, false)
    }

    private fun onOpenSettingsClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        // Uses the helper's activity, so the 1000 result returns to the same screen.
        openAppSettings(activity)
    }

    fun dismissPromptDialog() {
        // Dismissing still runs the listener that clears dialogShowing; nulling the reference lets
        // startRequest proceed.
        promptDialog?.dismiss()
        promptDialog = null
    }

    private fun onPromptDismiss(dialog: DialogInterface?) {
        dialogShowing = false
    }

    private fun showExplainView(code: Int) {
        // Created with the activity itself and attached to its window token.
        val explainView = ExplainView(activity).apply {
            setExplainTitle(getTitleText(code))
            setExplainDetail(getDetailText(code))
        }
        FloatingManager.addFloatView(explainView, activity.window.decorView.windowToken)
    }
}
