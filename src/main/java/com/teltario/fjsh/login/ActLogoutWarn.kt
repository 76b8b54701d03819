/*
 * Shows a notice that the login session is no longer valid; launch packs the extras and onCreate
 * reads them back. Type 1 shows the given title and content, and any other type shows the
 * other-device message with the uid appended. Clicks either open a web link or log out, and back
 * presses do nothing, so the page stays until the user acts.
 */
package com.teltario.fjsh.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import logging.Logger2
import app.service.ServiceLocator
import app.share.ShareHandler
import app.ui.binding.ConstraintPanelBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.openWebLink
import com.quavatro.ingkee.mechanism.user.LoginManager

/**
 * 登录失效提示页
 *
 */
class ActLogoutWarn : BaseActivity() {

    private lateinit var binding: ConstraintPanelBinding

    /**
     * Read from the type extra in onCreate and used only to pick how the texts are filled.
     */
    private var type: Int = 0

    companion object{

        fun launch(context: Context, type: Int, uid: Int, title: String, content: String) {
            val intent = Intent(context, ActLogoutWarn::class.java).apply {
                putExtra("user_id", uid)
                putExtra("type", type)
                putExtra("title", title)
                putExtra("content", content)
                // Starting an activity from an Application context needs a new task, so the flag
                // is added only in that case.
                if (context is Application) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun isStatusBarColorTransparent() = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConstraintPanelBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)

        if (intent == null) return
        type = intent.getIntExtra("type", 0)
        Logger2.log("LogoutWarnActivity onCreate type=$type")

        if (type == 1) {
            val title = intent.getStringExtra("title")
            // A null or blank title hides the title view instead of showing empty text, and null
            // content falls back to the other-device message.
            if (title.isNullOrBlank()) binding.thirdText.visibility = View.GONE
            else binding.thirdText.text = title

            val content = intent.getStringExtra("content")
            binding.fourthText.text = content ?: getString(R.string.login_error_other_device)
        }else{
            val uid = intent.getIntExtra("user_id", 0)

            // For uid 123 this reads as the other-device message followed by (uid:123).
            binding.fourthText.text =
                    "${getString(R.string.login_error_other_device)}(uid:${uid})"
        }
    }
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_appeal -> {
                openWebLink(this, false, true, 9)
            }
            R.id.tv_title -> logout()
        }
    }

    /**
     * Back is swallowed so the page cannot be dismissed without choosing an action.
     */
    override fun onBackPressed()  = Unit


    /**
     * Logs out first, then hands the session-expired event to the registered ShareHandler with
     * this activity as context.
     */
    fun logout(){
        LoginManager.logout(21)
        ServiceLocator.get<ShareHandler>(ShareHandler::class.java)
            .shareFile(this, "FROM_LOGIN", "SESSION_EXPIRE", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 37780){
            logout()
        }
    }
}
