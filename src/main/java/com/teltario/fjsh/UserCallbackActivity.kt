/*
 * Shows a non-cancelable confirmation dialog 300 ms after creation. The negative button sends the
 * id from CallbackLauncher to MessageViewModel.userCallBack, and the toast, dismissal and back
 * navigation wait for its result. The positive button only dismisses the dialog and finishes.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.model.MessageViewModel
import com.galleza.common.ui.dialog.IkAlertDialog
import app.toast.ToastHelper

class UserCallbackActivity : BaseActivity() {

    private val messageViewModel: MessageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_callback)

        Handler(Looper.getMainLooper()).postDelayed({
            showDialog()
        }, 300)
    }

    private var alertDialog: IkAlertDialog? = null

    private fun confirmActivation(dialog: DialogInterface, i: Int) {
        // A missing extra, or one that is not an Int, falls back to id 0.
        val argsId = intent?.extras?.get("callback_id") as? Int ?: 0
        // Each value the returned LiveData emits repeats the toast, dismiss and back step, and the
        // observer is tied to this activity's lifecycle.
        messageViewModel.userCallBack(argsId).observe(this) { message ->
            ToastHelper.showDelayed(message)
            dialog.dismiss()
            onBackPressed()
        }
    }

    private fun dismissAndFinish(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        finish()
    }

    private fun showDialog() {
        alertDialog = IkAlertDialog.AlertBuilder(this)
            .setMessage("提示")
            .setTitle("是否确认激活您的账号")
            .setCancelable(false)
            .setPositiveButton("关闭", ::dismissAndFinish)
            .setNegativeButton("确定", ::confirmActivation)
            .show()
    }

    /**
     * Writes the id under the same callback_id key that confirmActivation reads, so the two must
     * change together.
     */
    class CallbackLauncher(private val context: Context, private val callbackId: Int) {

        fun launch() {
            val intent = Intent(context, UserCallbackActivity::class.java).apply {
                putExtra("callback_id", callbackId)
            }
            context.startActivity(intent)
        }
    }
}
