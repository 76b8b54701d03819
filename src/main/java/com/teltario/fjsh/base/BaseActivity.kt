package com.teltario.fjsh.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.login.LoginPromptManager
import click.ClickGuard
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.teltario.fjsh.util.PermissionHelper

/**
 * Base of the app's screens: status bar styling (hooks isStatusBarColorTransparent, primaryColor,
 * isDarkFont, isNeedSoftKeyBoard), window enter/exit animations, a loading dialog, debounced view
 * clicks (onViewClick) and permission requests by group code through PermissionHelper.
 */
open class BaseActivity : AppCompatActivity(), View.OnClickListener {

    private val loadingDialog: Lazy<Dialog> = lazy {
        Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(0f)
        }
    }

    val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    open fun isStatusBarColorTransparent(): Boolean = false

    open fun primaryColor(): Int = Color.WHITE

    open fun isDarkFont(): Boolean = true

    open fun isNeedSoftKeyBoard(): Boolean = false

    open fun initWindowEnterAnim() {}

    open fun initWindowExitAnim() {}

    open fun onViewClick(v: View) {}

    /** False keeps the screen out of screenshots and recordings (FLAG_SECURE). */
    open fun isSupportScreenShort(): Boolean = true

    /** listener gets true when the soft keyboard opens and false when it closes. */
    fun setKeyboardChangeLis(listener: (Boolean) -> Unit) {
        KeyboardUtils.registerSoftInputChangedListener(this) { height -> listener(height > 0) }
    }

    /** Lets a screen adjust the status bar setup before it is applied. */
    open fun immersionBar(immersionBar: ImmersionBar) {}

    override fun onClick(v: View) {
        if (!ClickGuard.isFastClick(v)) {
            onViewClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindowEnterAnim()
        if (!isSupportScreenShort()) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        try {
            ImmersionBar.with(this).apply {
                if (isStatusBarColorTransparent()) transparentStatusBar() else statusBarColorInt(primaryColor())
            }.statusBarDarkFont(isDarkFont()).keyboardEnable(isNeedSoftKeyBoard()).also { immersionBar(it) }.init()
        } catch (e: Exception) {
            // A status bar styling failure leaves the default bar; the screen still opens.
            e.printStackTrace()
        }
    }

    open fun showLoading() {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog.value
        if (!dialog.isShowing) dialog.show()
    }

    open fun dismissLoading() {
        if (loadingDialog.isInitialized() && loadingDialog.value.isShowing) {
            loadingDialog.value.dismiss()
        }
    }

    /** Asks for the permission group [code] (PermissionHelper's codes); [callback] gets (code, granted). */
    fun requestPermission(code: Int, callback: ((Int, Boolean) -> Unit)?) {
        permissionHelper.startRequest(code, callback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) {
            permissionHelper.onRequestSuccess(requestCode, granted)
        } else {
            permissionHelper.onRequestDenied(requestCode, denied)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000: back from the app's settings page opened after a denial.
        if (requestCode == 1000) {
            permissionHelper.notifyAllGranted(requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        LoginPromptManager.onActivityResumed(this)
    }

    override fun onPause() {
        super.onPause()
        LoginPromptManager.onActivityDestroyed(this)
    }

    override fun finish() {
        super.finish()
        initWindowExitAnim()
    }

    override fun onDestroy() {
        dismissLoading()
        permissionHelper.reset()
        super.onDestroy()
    }
}
