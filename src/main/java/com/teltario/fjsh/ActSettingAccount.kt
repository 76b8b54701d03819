/*
 * Shows the account settings screen. It fetches the real-name certification state and the
 * phone-binding state from the user APIs and writes them into the bound row views. Taps on those
 * rows go to certification, account cancellation, logout or phone binding. The certification label
 * text also serves as the state: onResume, the auth tap and getRealNameAuthState each read or
 * write nameText and use its value to decide whether to send a request, open a link or show a
 * toast. Test builds add a right-hand bar action that opens ActLab.
 */
package com.teltario.fjsh

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.service.ServiceLocator
import app.atom.AtomManager
import app.device.AppContext
import app.share.ShareHandler
import app.toast.ToastHelper
import app.ui.binding.SettingsRowBinding
import click.ClickGuard
import com.teltario.fjsh.http.BindPhoneNumModel
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.UserInfoApi
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class ActSettingAccount : ActBaseSetting<SettingsRowBinding>() {

    /**
     * Counts consecutive version-text taps that each came within 300 ms of the previous one. It is
     * reset to 1 on a slow tap and to 0 after the toast.
     */
    private var tapCount = 0
    /**
     * Wall-clock time of the last version-text tap, compared with the next tap to decide whether
     * the run continues.
     */
    private var lastTapTime = 0L

    override fun createBinding(): SettingsRowBinding = SettingsRowBinding.inflate(LayoutInflater.from(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        initBindPhone()

        // Only test flavor builds get the lab entry on the settings bar; if settingBar is null,
        // nothing is set.
        if (InkeConfig.isTestFlavor) {
            settingBar?.apply {
                setRightText(resources.getString(R.string.feedback_lab))
                setRightClick {
                    startActivity(Intent().setClass(context, ActLab::class.java))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.secondText.setOnClickListener(this)
        binding.nameText.setOnClickListener(this)
        // The version shown is the fixed string passed into the format resource, not a value read
        // from the package.
        binding.thirdText.text = String.format(getString(R.string.setting_current_app_version), "1.0.01")
        binding.actionText.setOnClickListener(this)
        bindVersionClick()
    }

    override fun onResume() {
        super.onResume()
        // The state is queried again only while the label is empty or shows "未认证", so returning to
        // this screen refreshes it. hasJump is false, so a failure here makes no toast and opens
        // no link.
        val text = binding.nameText.text
        if (text == "" || text == "未认证") {
            getRealNameAuthState(false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getRealNameAuthState(hasJump: Boolean) {
        // On success, only the string "true" in data.passed counts as certified. Null data or any
        // other value shows "未认证" and, when hasJump is set, opens the web link with 1 and 3.
        // Business failures and exceptions are logged, and they toast only when hasJump is set.
        RetrofitManager.request(UserApi::class.java, { getCertStatus() }, { response ->
            val passed = response.data?.passed
            if (passed == "true") {
                binding.nameText.text = "已认证"
            } else {
                binding.nameText.text = "未认证"

                if (hasJump)
                    openWebLink(1, 3)
            }
        }, { response ->
            Logger2.error(className,"apiGetUserIsCert fail: jump:$hasJump, ${response.errorCode}, ${response.errorMsg}")

            if (hasJump)
                ToastHelper.showDelayed(response.errorMsg)
        }, errorHandler = { e ->
            Logger2.error(className,"apiGetUserIsCert error: jump:$hasJump, $e")

            if (hasJump)
                ToastHelper.showDelayed(getString(R.string.feedback_net_error))
        })
    }

    private fun initBindPhone() {
        // A business failure is shown as unbound through showBindPhone(null), which also makes the
        // row tappable. An exception instead hides the avatar and clears the text without
        // attaching a click listener. Passing lifecycleScope ties the request to this activity's
        // lifecycle.
        RetrofitManager.request(UserInfoApi::class.java, { isPhoneBound(UserManager.getInstance().uid) }, { bindPhoneNum -> showBindPhone(bindPhoneNum) }, { bindPhoneNum ->
            Logger2.error(className,"apiBindPhoneNum fail: ${bindPhoneNum.dm_error}, ${bindPhoneNum.error_msg}")
            showBindPhone(null)
        }, errorHandler = { e ->
            Logger2.error(className,"apiBindPhoneNum error: $e")
            binding.avatarImage.visibility = View.GONE
            binding.firstText.text = ""
        }, scope = lifecycleScope)
    }

    private fun showBindPhone(bindPhoneNum: BindPhoneNumModel?) {
        // A null model and a null bind flag both count as not bound.
        val isBind = bindPhoneNum?.bind ?: false

        if (isBind) {
            binding.avatarImage.visibility = View.GONE
            binding.firstText.text = bindPhoneNum?.phone ?: ""
        } else {
            binding.avatarImage.visibility = View.VISIBLE
            binding.firstText.text = "未绑定"
            // The listener is attached only in the unbound case. ClickGuard drops rapid repeat
            // clicks before the share handler is called with the phone-bind key.
            binding.infoRow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ClickGuard.isFastClick(v))
                        return
                    ServiceLocator.getService(ShareHandler::class.java).shareVideo(
                        this@ActSettingAccount,
                        "LOGIN_PHONE_BIND",
                        "", null
                    )
                }
            })
        }
    }

    // Rapid repeated taps on the version text show a debug toast.
    private fun bindVersionClick() {
        // Trace: the first tap sets tapCount to 1. Each later tap within 300 ms compares the old
        // count with 10 before incrementing, so the toast appears on the 11th quick tap, and the
        // count then restarts from 0.
        binding.thirdText.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            if (now - lastTapTime > 300) {
                tapCount = 1
            } else {
                if (tapCount++ >= 10) {
                    ToastHelper.showDelayed(AtomManager.instance.cc,)
                    tapCount = 0
                }
            }
            lastTapTime = System.currentTimeMillis()
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.ll_destroy -> {
                // Cancellation and logout both require isAlertEnabled and no active one-to-one
                // video call; otherwise the tap does nothing.
                if (LinkAlertManager.instance.isAlertEnabled() && !VideoLinkOne2OneActivity.isInCall()) {
                    ActUserCancellation.Launcher(this@ActSettingAccount).start()
                }
            }
            R.id.tv_logout -> {
                if (LinkAlertManager.instance.isAlertEnabled() && !VideoLinkOne2OneActivity.isInCall()) {
                    logout()
                }
            }
            R.id.tv_auth -> {
                // An empty label means the state is not known yet, so it is fetched with hasJump
                // true, which opens the link or shows a toast on failure. "未认证" opens the link
                // directly, and "已认证" only shows a toast.
                val text = binding.nameText.text
                if (text == "") {
                    getRealNameAuthState(true)
                } else if (text == "未认证") {
                    openWebLink(1, 3)
                } else if (text == "已认证") {
                    ToastHelper.showDelayed("你已认证成功～")
                }
            }
        }
    }

    private fun logout() {
        // LoginManager.logout(27) runs before the share handler is called with the login and
        // logout-click keys.
        LoginManager.logout(27)

        val shareHandler = ServiceLocator.getService(ShareHandler::class.java)
        shareHandler.shareFile(this@ActSettingAccount, "FROM_LOGIN", "CLICK_LOGOUT", null)
    }

    /**
     * Starts this screen with an intent that carries no extras.
     */
    class Launcher(private val context: Context) {
        fun launch() {
            val intent = Intent(context, ActSettingAccount::class.java)
            context.startActivity(intent)
        }
    }

    companion object
}
