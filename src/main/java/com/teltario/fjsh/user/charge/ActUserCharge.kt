/*
 * Opens a charging screen that hosts one FragUserCharge. ChargeLauncher starts it with a "from"
 * string, which the activity reads back from its intent and passes on to the fragment's arguments
 * under the same key.
 */
package com.teltario.fjsh.user.charge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.shouldBindPhoneFromContext
import com.teltario.fjsh.util.getActivityStatusBarHeight
import logging.Logger2 as Logger

class ActUserCharge : BaseActivity() {

    companion object {
        private const val ARG_FROM = "arg_from"
    }

    class ChargeLauncher(val context: Context) {

        fun launch(from: String) {
            // When the phone-binding check says binding is still needed, the launch only logs and
            // returns, so no screen opens.
            if (shouldBindPhoneFromContext(context)) {
                Logger.log("${ChargeLauncher::class.java.simpleName}:用户没有绑定手机号，所以不进行跳转充值页面")
                return
            }

            val intent = Intent(context, ActUserCharge::class.java).apply {
                putExtra(ARG_FROM, from)
            }

            context.startActivity(intent)
        }
    }

    fun getFrom(): String {
        // Returns an empty string when the extra is absent, so the fragment always gets a non-null
        // value.
        return intent?.getStringExtra(ARG_FROM) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_charge)
        // Replaces the placeholder view's layout params with a height equal to the status bar
        // height and a width of 0.
        findViewById<View>(R.id.v_status_bar).layoutParams = LinearLayout.LayoutParams(0, getActivityStatusBarHeight())
        // Posted to the decor view, so the fragment is added in a later main-thread message rather
        // than inside onCreate.
        window.decorView.post { addChargeFragment() }
    }

    fun addChargeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, FragUserCharge().apply {
                arguments = Bundle().apply {
                    putString(ARG_FROM, getFrom())
                }
            }, FragUserCharge::class.java.simpleName)
            .commit()
    }
}
