/*
 * Base activity that sets the status bar style on creation, offers a lazily built loading dialog,
 * and forwards resume, pause and destroy events to the login prompt and activity event helpers.
 */
package com.quavatro.ingkee.common.widget.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.teltario.fjsh.R
import dialog.DialogHelper
import app.login.LoginPromptManager
import app.runtime.ActivityEventHelper
import tech.fenmeria.BaseInkeApplication

open class IngKeeBaseActivity : AppCompatActivity() {

    /**
     * 界面操作中的等待栏 action
     */
    @JvmField
    val loadingDialog: Lazy<IkLoadingDialog> = lazy {
        IkLoadingDialog(this).apply {
            initView()
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0f)
        }
    }

    open fun isStatusBarColorTransparent(): Boolean = false

    fun showLoading() {
        DialogHelper.safeShow(loadingDialog.value)
    }
    fun dismissLoading() {
        DialogHelper.safeDismiss(loadingDialog.value)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Removing saved fragment state before super.onCreate keeps the FragmentManager from
        // restoring old fragments.
        savedInstanceState?.remove(
            "android:support:fragments"
        )
        super.onCreate(savedInstanceState)
        // When this returns true, the status bar setup below is skipped.
        if (BaseInkeApplication.shouldHandleActivity(this, savedInstanceState, false)) return
        try {
            // Failures in status bar setup are caught and printed so creation still completes.
            ImmersionBar.with(this).apply {
                if (isStatusBarColorTransparent()) transparentStatusBar() else  statusBarColor(R.color.inke_white)
            }.statusBarDarkFont(true).keyboardEnable(true).init()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onDestroy() {
        // Checking isInitialized avoids building the dialog just to dismiss it.
        if (loadingDialog.isInitialized()) {
            dismissLoading()
        }
        super.onDestroy()
        ActivityEventHelper.unregister(this)
        ActivityEventHelper.clear(this)
        ActivityEventHelper.release(this)

    }
    public override fun onPause() {
        super.onPause()
        LoginPromptManager.onActivityDestroyed(this)
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A zero color is fully transparent, so the window draws no background of its own.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    public override fun onResume() {
        super.onResume()
        LoginPromptManager.onActivityResumed(this)
    }
}
