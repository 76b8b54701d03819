/*
 * Shows the expiry notice and turns both the confirm button and the back key into the same exit:
 * log out, hand the link to the login entry through the share handler, then finish.
 */
package com.teltario.fjsh.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.service.ServiceLocator
import app.share.ShareHandler
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity

/**
 * 登录过期提示页, opened by the session check and by the 604 hook: confirming logs out and returns
 * to the login entry, which follows the link after the next login.
 */
class ActLoginExpire : BaseActivity() {

    class Builder(private val context: Context, private val uri: Uri?) {
        fun show() {
            val intent = Intent(context, ActLoginExpire::class.java).apply {
                data = uri
                // Started from a non-activity context, the intent needs the new-task flag or
                // startActivity would fail.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_login_expire)
        findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        if (v.id == R.id.tv_confirm) backToLogin()
    }

    override fun onBackPressed() = backToLogin()

    /**
     * Logout runs first, then the link goes on under FROM_LOGIN and SESSION_EXPIRE, and finish
     * removes this page so back cannot land on it again.
     */
    private fun backToLogin() {
        LoginManager.logout(32)
        ServiceLocator.get(ShareHandler::class.java).shareFile(this, "FROM_LOGIN", "SESSION_EXPIRE", intent.data)
        finish()
    }
}
