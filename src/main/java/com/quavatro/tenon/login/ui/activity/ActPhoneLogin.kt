/*
 * Shows the phone login screen, which slides in from the bottom and slides out again on finish.
 * onCreate stores the FROM_PHONE_LOGIN extra in fromPhoneLogin, then passes it with
 * SET_PHONE_NUMBER to PhoneLoginView before setupView. onBackPressed reads that field: in the
 * LOGIN_PHONE_BIND flow it posts a LoginPhoneBindEvent. If the activity is also the task root, it
 * then calls LoginManager.logout(9) and hands the intent data to the located ShareHandler.
 */
package com.quavatro.tenon.login.ui.activity

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.R
import com.quavatro.tenon.login.event.LoginPhoneBindEvent
import com.quavatro.tenon.login.ui.view.PhoneLoginView
import app.service.ServiceLocator
import app.share.ShareHandler

class ActPhoneLogin : IngKeeBaseActivity() {

    @JvmField
    var fromPhoneLogin = ""

    override fun finish() {
        super.finish()
        // Called after super.finish() so that Android applies this bottom-out transition to the
        // closing activity.
        initWindowExitAnim()
    }

    fun initWindowEnterAnim() {
        overridePendingTransition(R.anim.push_bottom_in, R.anim.empyt_anim)
    }

    fun initWindowExitAnim() {
        overridePendingTransition(R.anim.empyt_anim, R.anim.push_bottom_out)
    }

    override fun onBackPressed() {
        if ("LOGIN_PHONE_BIND" == fromPhoneLogin) {
            LiveEventBus.get(LoginPhoneBindEvent::class.java).post(LoginPhoneBindEvent(true))
            if (isTaskRoot) {
                LoginManager.logout(9)
                ServiceLocator.get<ShareHandler>(ShareHandler::class.java)
                        .shareFile(this, "FROM_LOGIN", "SESSION_EXPIRE", intent.data)
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindowEnterAnim()
        setContentView(R.layout.act_phone_login)
        // An absent extra becomes empty, so the bind check in onBackPressed then fails.
        fromPhoneLogin = intent.getStringExtra("FROM_PHONE_LOGIN") ?: ""
        val layoutPhoneView = findViewById<PhoneLoginView>(R.id.layout_phone_view)
        layoutPhoneView?.apply {
            val setPhoneNumber = intent.getStringExtra("SET_PHONE_NUMBER")
            setParams(fromPhoneLogin, setPhoneNumber)
            setupView()
        }
    }
}
