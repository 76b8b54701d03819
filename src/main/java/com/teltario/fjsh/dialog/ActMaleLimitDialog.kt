/*
 * Full-screen activity drawn as a dialog that shows a message passed in through the Launcher and
 * cannot be closed with Back. Launcher puts the text in the "tips" extra, and onCreate reads it
 * into the message view. Clicks on the button and on the root view go to onViewClick. The
 * btn_confirm id opens user verification and closes this page once that reports a result it
 * accepts; any other tapped view finishes the page directly.
 */
package com.teltario.fjsh.dialog

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.user.verify.ActUserVerify

import app.ui.binding.ButtonLabelBinding

class ActMaleLimitDialog : BaseActivity() {

    private lateinit var binding: ButtonLabelBinding
    /**
     * Read from the intent on each access; it is null when the extra is absent, which leaves the
     * message text empty.
     */
    private val tips: String? get() = intent.getStringExtra("tips")

    class Launcher(val context: Context, val tips: String) {

        fun start() {
            val intent = Intent(context, ActMaleLimitDialog::class.java)
            intent.putExtra("tips", tips)
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK; an
            // activity context starts it in its own task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Passing zero for both resources turns off the open and close transition animations.
     */
    override fun initWindowEnterAnim() {
        overridePendingTransition(0, 0)
    }

    override fun initWindowExitAnim() {
        overridePendingTransition(0, 0)
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back is ignored; the page is left only through its views
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonLabelBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.messageText.text = tips
        binding.actionButton.setOnClickListener(this)
        binding.root.setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        if (v.id == R.id.btn_confirm) {
            _userVerifyTap()
        } else {
            finish()
        }
    }

    private fun _userVerifyTap() {
        // Only RESULT_OK or code 1 from the verification flow closes this page; any other code
        // keeps it open.
        ActUserVerify.Builder(this).buildWithCheck { resultCode: Int, _: Bundle ->
            when (resultCode) {
                RESULT_OK -> {
                    finish()
                }
                1 -> {
                    finish()
                }
            }
        }
    }

    companion object

}
