/*
 * Shows a screen that turns an app-wide teenager mode on or off behind a four-digit PIN. The
 * private `mode` field is the state machine: clicks on the action button move it forward, back
 * presses move it back, and each show/reset method sets both the layout and `mode`.
 * `onTextChanged` copies each typed digit into one of four labels and only enables the action
 * button once four characters are present. Turning the mode on needs the PIN entered twice with
 * matching values. Turning it off needs the stored PIN, and the result is saved both per user and
 * in `InkeConfig`.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.util.getActivityStatusBarHeight
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.SettingsBinding
import font.FontLoader
import keyboard.KeyboardUtil as KeyboardHelper
import app.service.ServiceLocator
import app.share.ShareHandler
import tech.fenmeria.config.InkeConfig
import app.toast.ToastHelper

class ActTeenager : BaseActivity(), TextWatcher {

    private lateinit var binding: SettingsBinding

    // 0 关闭
    // 1 开启
    // 2 开启 + 输入弹窗
    // 3 开启 + 确认弹窗
    // 4 关闭 + 输入弹窗
    private var mode = 0

    private val TAG = "ActTeenager"
    /**
     * Runs only on first access, from `resetToIdleView`. Until then this activity is not
     * registered as the input's text watcher, so typing has no effect on the digit labels in modes
     * 0 and 1.
     */
    private val lazyFont = lazy {

        binding.inputText.addTextChangedListener(this)

        val font = FontLoader.getInstance().getTypeface(
            assets, "DIN_Alternate_Bold.ttf"
        )

        binding.labelEight.typeface = font
        binding.labelNine.typeface = font
        binding.labelTen.typeface = font
        binding.labelEleven.typeface = font
        binding.inputText.typeface = font

        font
    }

    /**
     * 设置第1个容器 Visibility
     */
    private fun setGroupOneVisible(visibility: Int) {
        binding.clearIcon.visibility = visibility
        binding.labelFive.visibility = visibility
        binding.labelOne.visibility = visibility
        binding.labelTwo.visibility = visibility
        binding.dividerTop.visibility = visibility
        binding.dividerBottom.visibility = visibility
    }

    /**
     * 设置第2个容器 Visibility
     */
    private fun setGroupTwoVisible(visibility: Int) {
        binding.labelSix.visibility = visibility
        binding.labelSeven.visibility = visibility
        binding.formLayout.visibility = visibility
        binding.inputText.visibility = visibility
    }

    /**
     * Any non-zero value goes to the enabled view. For example, `startAndFinish` passes 1, and
     * `showTeenagerEnabled` then sets `mode` to 1 whatever was passed in.
     */
    private fun initMode(model: Int) {

        mode = model

        binding.settingBar.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = this@ActTeenager.getActivityStatusBarHeight()
            }
            setBackgroundColor(Color.TRANSPARENT)
            setLeftClick(this@ActTeenager)
        }

        binding.labelThree.setOnClickListener(this)

        if (model == 0) {
            showTeenagerDisabled()
        } else {
            showTeenagerEnabled()
        }
    }

    companion object {

        /**
         * Opens the screen with extra 0, so `initMode` shows the disabled view.
         */
        fun start(
            context: Context,
        ) {
            val intent = Intent(
                context,
                ActTeenager::class.java,
            )
            intent.putExtra("VIEW", 0)
            context.startActivity(intent)
        }

        /**
         * Finishes the calling activity when the context is one. It then opens this screen with
         * extra 1, so the enabled view is shown.
         */
        fun startAndFinish(context: Context) {
            if (context is Activity) {
                context.finish()
            }

            val intent = Intent(
                context,
                ActTeenager::class.java,
            )
            intent.putExtra("VIEW", 1)
            context.startActivity(intent)
        }
    }

    override fun isNeedSoftKeyBoard(): Boolean {
        return true
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    /**
     * Writes the flag for `userId` through `KvUtils` and also sets the global `InkeConfig` flag.
     * Every caller relies on both being updated together.
     */
    private fun setTeenagerMode(enabled: Boolean) {
        KvUtils.setUidFlagReversed(enabled, userId)
        InkeConfig.isTeenager = enabled
    }

    /**
     * 开启模式
     */
    private fun showTeenagerEnabled() {

        mode = 1

        // In the enabled state the top-bar back button is hidden, so the system back press, which
        // finishes in mode 1, is the only way out from here.
        binding.settingBar.setLeftVisible(View.GONE)
        setGroupOneVisible(View.VISIBLE)
        setGroupTwoVisible(View.GONE)

        binding.labelFour.visibility = View.GONE

        binding.labelThree.apply {
            setBackgroundResource(R.drawable.bg_f2f2f2_rmax)
            setTextColor(-0xe5e5e6)
            text = "关闭青少年模式"
        }

        binding.headerView.setBackgroundResource(R.drawable.bg_teenager_open)

        binding.clearIcon.setImageResource(R.mipmap.ic_teenager_open)

        binding.labelFive.text = "青少年模式已开启"

        ActivityStarter.getDrawable(this, R.drawable.shape_discover_online_dot_6).apply {
            binding.dividerTop.background = this
            binding.dividerBottom.background = this
        }
    }

    /**
     * 关闭模式
     */
    private fun showTeenagerDisabled() {

        mode = 0

        binding.settingBar.setLeftVisible(View.VISIBLE)
        setGroupOneVisible(View.VISIBLE)
        setGroupTwoVisible(View.GONE)

        binding.labelFour.visibility = View.GONE

        binding.labelThree.apply {
            setBackgroundResource(R.drawable.gra_main_rmax)
            setTextColor(this@ActTeenager.getColor(R.color.teenager_btn_text))
            text = "开启青少年模式"
        }

        binding.headerView.setBackgroundResource(R.drawable.bg_teenager_close)

        binding.clearIcon.setImageResource(R.mipmap.ic_teenager_close)

        binding.labelFive.text = "青少年模式未开启"
    }

    /**
     * Moves to confirmation, mode 3. `setText("")` fires `onTextChanged` with empty text, and
     * because `mode` is already 3 that clears the digit labels and disables the button.
     */
    private fun resetPinEntry() {

        mode = 3

        binding.labelSix.text = ""
        binding.labelThree.text = ""
        binding.inputText.setText("")
    }

    /**
     * 验证页
     */
    private fun showPinVerify() {

        mode = 4

        binding.settingBar.setLeftVisible(View.VISIBLE)

        binding.labelFour.apply {
            visibility = View.VISIBLE
            setOnClickListener(this@ActTeenager)
        }

        binding.labelSix.text = ""

        binding.labelThree.text = "关闭青少年模式"

        resetToIdleView()
    }

    /**
     * Mode 2: the user types the first PIN entry. `pendingPin` is not cleared here and is
     * overwritten on the next valid entry.
     */
    private fun showPinInput() {

        mode = 2

        binding.labelFour.visibility = View.GONE

        binding.labelSix.text = ""
        binding.labelThree.text = ""

        resetToIdleView()
    }

    private fun resetToIdleView() {

        // Forces the lazy block to run so the text watcher and the digit font are in place before
        // the input is cleared below.
        lazyFont.value

        /// 0,1 的view
        setGroupOneVisible(View.GONE)
        /// 2,3,4 的view
        setGroupTwoVisible(View.VISIBLE)

        binding.labelThree.apply {
            setBackgroundResource(R.drawable.sel_main_btn)
            setTextColor(ActivityStarter.getColor(this@ActTeenager, R.color.color_ffffff_50))
        }

        binding.labelSeven.text =
            resources.getString(R.string.user_profile_Id, UserManager.getInstance().getUid())

        binding.headerView.setBackgroundResource(R.drawable.bg_teenager_close)

        // Clearing the input after `mode` is set to 2 or 4 makes `onTextChanged` disable the
        // action button until four digits are typed.
        binding.inputText.setText("")

        KeyboardHelper.showSoftInput(binding.inputText)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Steps back one state instead of leaving the screen. From 2 it returns to the disabled view
     * and from 4 to the enabled view, and the button is re-enabled because the empty input had
     * disabled it. From 3 it returns to the first PIN entry.
     */
    override fun onBackPressed() {

        when (mode) {
            0, 1 -> {
                super.onBackPressed()
            }
            2 -> {
                showTeenagerDisabled()
                KeyboardHelper.hideSoftInput(binding.inputText)
                binding.labelThree.isEnabled = true
            }
            3 -> {
                showPinInput()
            }
            4 -> {
                showTeenagerEnabled()
                KeyboardHelper.hideSoftInput(binding.inputText)
                binding.labelThree.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The local `mode` shadows the field. A missing intent or extra gives 0, the disabled
        // view.
        val mode = intent?.getIntExtra("VIEW", 0) ?: 0

        initMode(mode)
    }

    /**
     * Read once when the activity is constructed, before `onCreate`. A later change of logged-in
     * user is not picked up.
     */
    private val userId = UserManager.getInstance().getUid()

    /**
     * Fills the four labels from the first four characters. For example, "12" gives "1", "2", "",
     * "" and disables the button, while "1234" fills all four and enables it. In the non-empty
     * branch the button state depends only on length, not on `mode`.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            binding.labelEight.text = ""
            binding.labelNine.text = ""
            binding.labelTen.text = ""
            binding.labelEleven.text = ""

            if (mode == 2 || mode == 3 || mode == 4) {
                binding.labelThree.isEnabled = false
            }

        } else {

            binding.labelEleven.text = if (s.length > 3) {
                binding.labelThree.isEnabled = true
                "${s[3]}"
            } else {
                binding.labelThree.isEnabled = false
                ""
            }
            binding.labelTen.text = if (s.length > 2) {
                "${s[2]}"
            } else {
                ""
            }
            binding.labelNine.text = if (s.length > 1) {
                "${s[1]}"
            } else {
                ""
            }
            binding.labelEight.text = "${s[0]}"
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            // back button
            R.id.bar_left_btn -> {
                onBackPressed()
            }
            // action button
            R.id.tv_btn -> {
                when (mode) {
                    0 -> {
                        showPinInput()
                    }
                    1 -> {
                        showPinVerify()
                    }
                    2 -> {
                        val text = binding.inputText.text.toString()
                        // Anything other than exactly four characters is ignored here, so the
                        // state does not change.
                        if (text.length != 4) {
                            return
                        }

                        pendingPin = text
                        resetPinEntry()
                    }
                    3 -> {
                        val text = binding.inputText.text.toString()
                        // Stays in mode 3 when the second entry does not match `pendingPin`, and
                        // only the input is cleared.
                        if (text.length != 4 || pendingPin != text) {
                            binding.inputText.setText("")
                            ToastHelper.showDelayed("")
                        } else {
                            /// 正确
                            KvUtils.setPwd(text, userId)
                            setTeenagerMode(true)
                            KeyboardHelper.hideSoftInput(binding.inputText)
                            ActivityUtils.finishOtherActivities(ActTeenager::class.java)
                            showTeenagerEnabled()
                        }
                    }
                    4 -> {
                        // Compares the input with the PIN stored for `userId`. If nothing is
                        // stored, `getRecordOrNull` suggests a null is returned, which never
                        // equals the input string, so the entry is treated as wrong.
                        if (binding.inputText.text.toString() == KvUtils.getRecordOrNull(userId)) {

                            setTeenagerMode(false)

                            showLoading()

                            // The loading indicator set up by `showLoading` stays up until the
                            // returned observable first delivers a value to this observer.
                            RouterComponent.routeToHomepage(this).observe(this) {
                                dismissLoading()
                            }

                        } else {
                            binding.inputText.setText("")
                            ToastHelper.showDelayed("")
                        }
                    }
                }
            }
            // The forgot path turns the mode off without checking a PIN. It then logs out and
            // opens the share handler with these fixed keys.
            R.id.tv_forgot -> {
                setTeenagerMode(false)
                LoginManager.logout(29)
                ServiceLocator.get(ShareHandler::class.java).open(
                    this,
                    "FROM_LOGIN",
                    "TEENAGER_FORGOT", null
                )
            }
        }
    }

    /**
     * Holds the first PIN entry from mode 2 so that mode 3 can compare the second entry against
     * it.
     */
    private var pendingPin = ""
}
