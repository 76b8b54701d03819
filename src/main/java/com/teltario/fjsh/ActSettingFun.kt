/*
 * Shows two optional user switches, login notification and batch greeting, and each is displayed
 * only when AppConfigManager enables its function index. The initial selected state of each comes
 * from UserConfigManager. A tap sends the opposite of the current state to the settings API while
 * a loading indicator is shown. Only a successful response changes the view and restarts the
 * matching UserConfigManager entry.
 */
package com.teltario.fjsh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.UserSettingsBinding2
import com.teltario.fjsh.http.ApiSetUserOptionsSwitchParam
import com.teltario.fjsh.http.UserSettingsApi
import com.teltario.fjsh.manager.UserConfigManager
import com.cynorex.network.RetrofitManager

class ActSettingFun : ActBaseSetting<UserSettingsBinding2>() {

    override fun createBinding(): UserSettingsBinding2 = UserSettingsBinding2.inflate(LayoutInflater.from(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When function 0 is off, the row and its separator are hidden and no click listener is
        // attached; the same applies to function 1 below.
        if (AppConfigManager.isFunctionEnabled(0)) {
            binding.accountManagerIcon.setOnClickListener(this)
            binding.accountManagerIcon.isSelected = UserConfigManager.isOnlineNoticeEnabled()
        } else {
            binding.llAccountMangerRoot.visibility = View.GONE
            binding.accountSeparator1.visibility = View.GONE
        }

        if (AppConfigManager.isFunctionEnabled(1)) {
            binding.accountProfile.setOnClickListener(this)
            binding.accountProfile.isSelected = UserConfigManager.isBatchGreet()
        } else {
            binding.llName.visibility = View.GONE
            binding.accountSeparator2.visibility = View.GONE
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.accountManagerIcon -> {
                setSwitch(binding.accountManagerIcon.isSelected, "login_notify_switch")
            }
            R.id.accountProfile -> {
                setSwitch(binding.accountProfile.isSelected, "batch_greet_switch")
            }
        }
    }

    private fun setSwitch(bo: Boolean, key: String) {
        showLoading()
        // The request carries the new value: a selected switch sends 0 to turn it off, and an
        // unselected one sends 1.
        val num = if (bo) 0 else 1

        RetrofitManager.request(UserSettingsApi::class.java, { setUserSwitch(ApiSetUserOptionsSwitchParam(num, key)) }, { response ->
            val isON = num == 1
            val batchGreet = "batch_greet_switch"
            val loginNotify = "login_notify_switch"

            when (key) {
                loginNotify -> {
                    binding.accountManagerIcon.isSelected = isON
                    UserConfigManager.restart(2)
                }
                batchGreet -> {
                    binding.accountProfile.isSelected = isON
                    UserConfigManager.restart(1)
                }
            }

            dismissLoading()
        }, { response ->
            dismissLoading()
        }, errorHandler = { e ->
            dismissLoading()
        })
    }
}
