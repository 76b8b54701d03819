/*
 * Shows a real-name verification prompt in its own activity, started through DialogLauncher with
 * an integer type extra. onCreate sets the layout and posts a runnable on the main looper 300 ms
 * later. For type 1 only, the runnable picks a tip by the user's gender and shows an alert.
 * Choosing to verify sends a tracking event and opens the certification web page, and any
 * dismissal of the alert finishes the activity.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.GoToAuthTrack
import com.galleza.common.ui.dialog.IkAlertDialog
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager

import appurls.UrlConfig

import logging.Logger2

class DialogActivity : BaseActivity() {

    private var intentType = 0
    var alertDialog: IkAlertDialog? = null

    private val runnable = Runnable {
        // A missing or non-Int extra gives 0, which matches no branch, so no alert is shown and
        // the activity stays open.
        intentType = (intent?.extras?.get("dialog_activity_intent_type") as? Int)
            ?: 0

        when (intentType) {
            1 -> {
                val user = UserModelRepositoryGlue.getInstance().getUser2()

                // A null user counts as not male, so the female tip is shown and 0 is passed as
                // the first URL argument.
                val isMale = user?.isMale == true
                val tip = if (isMale)
                    AppConfigManager.realNameAuthMaleTip
                else
                    AppConfigManager.realNameAuthFemaleTip

                showAlert(tip) {
                    Logger2.info("DialogActivity 跳转实名认证")
                    //实名认证
                    Trackers.sendTrackData(
                        GoToAuthTrack(
                            UserManager.getInstance().uid,
                            2
                        )
                    )

                    val idCertificationUrl =
                        UrlConfig.getIdCertificationUrl(
                            if (isMale) {
                                1
                            } else {
                                0
                            } , 0, 8)

                    val webKitParam = WebKitParam(idCertificationUrl, true)
                    webKitParam.type = WebKitParam.TYPE_REAL_NAME
                    InKeWebActivity.Companion.openLink(this@DialogActivity, webKitParam)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        Handler(Looper.getMainLooper()).postDelayed(runnable, 300)
    }

    private fun showAlert(string: String, action: (() -> Unit)?) {
        alertDialog =
            IkAlertDialog.AlertBuilder(this)
                .setMessage("实名认证")
                .setTitle(string)
                .setCancelable(true)
                .setPositiveButton("取消") { dialog, which -> dialog.dismiss() }
                .setNegativeButton("去认证") { dialog, which ->
                    dialog.dismiss()
                    action?.invoke()
                }
                .setOnDismissListener { finish() }
                .show()

    }

    /**
     * Builds the explicit intent with the same extra key the runnable reads; 1 is the only type
     * that leads to a dialog.
     */
    class DialogLauncher(private val context: Context, private val type: Int) {

        fun launch() {
            val intent = Intent(context, DialogActivity::class.java)
                .putExtra("dialog_activity_intent_type", type)
            context.startActivity(intent)
        }
    }
}
