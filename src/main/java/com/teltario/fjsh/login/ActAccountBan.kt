package com.teltario.fjsh.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.service.ServiceLocator
import app.share.ShareHandler
import app.ui.binding.ConstraintPanelBinding
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.openWebLink
import logging.Logger2

/**
 * 账号封禁提示页 (on the layout ActLogoutWarn shares): shows the ban (the server's text when it gave
 * one); the button logs out and returns to the login entry, which follows the link after the next
 * login; the appeal opens the service page as ActLogoutWarn does.
 * type: 2 refused at login, 3 found by the login check, 7 found while matching.
 */
class ActAccountBan : BaseActivity() {

    private lateinit var binding: ConstraintPanelBinding

    open class Builder(
        private val context: Context,
        private val uid: Int,
        private val type: Int,
        private val desc: String?,
        private val uri: Uri?
    ) {
        fun show() {
            val intent = Intent(context, ActAccountBan::class.java).apply {
                putExtra("user_id", uid)
                putExtra("type", type)
                putExtra("desc", desc)
                data = uri
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun start() = show()
    }

    class Launcher(context: Context, uid: Int, type: Int, desc: String?, uri: Uri?) :
        Builder(context, uid, type, desc, uri)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val uid = intent.getIntExtra("user_id", 0)
        val type = intent.getIntExtra("type", 0)
        Logger2.info("ActAccountBan", "uid: $uid, type: $type")

        val desc = intent.getStringExtra("desc")
        binding.fourthText.text =
            if (desc.isNullOrBlank()) "${getString(R.string.account_ban_tip)}(uid:$uid)" else desc
        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_appeal -> openWebLink(this, false, true, 9)
            R.id.tv_title -> backToLogin()
        }
    }

    override fun onBackPressed() = backToLogin()

    private fun backToLogin() {
        LoginManager.logout(31)
        ServiceLocator.get(ShareHandler::class.java).shareFile(this, "FROM_LOGIN", "ACCOUNT_BAN", intent.data)
        finish()
    }
}
