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
import keyboard.KeyboardHelper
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
    private val lazyFont = lazy {

        binding.pinInput.addTextChangedListener(this)

        val font = FontLoader.getInstance().getTypeface(
            assets, "DIN_Alternate_Bold.ttf"
        )

        binding.digitFirst.typeface = font
        binding.digitSecond.typeface = font
        binding.digitThird.typeface = font
        binding.digitFourth.typeface = font
        binding.pinInput.typeface = font

        font
    }

    /**
     * 设置第1个容器 Visibility
     */
    private fun setGroupOneVisible(visibility: Int) {
        binding.modeIcon.visibility = visibility
        binding.modeTitle.visibility = visibility
        binding.ruleFirst.visibility = visibility
        binding.ruleSecond.visibility = visibility
        binding.dotFirst.visibility = visibility
        binding.dotSecond.visibility = visibility
    }

    /**
     * 设置第2个容器 Visibility
     */
    private fun setGroupTwoVisible(visibility: Int) {
        binding.pinTitle.visibility = visibility
        binding.pinTip.visibility = visibility
        binding.pinBoxes.visibility = visibility
        binding.pinInput.visibility = visibility
    }

    private fun initMode(model: Int) {

        mode = model

        binding.titleBar.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = getActivityStatusBarHeight(this@ActTeenager)
            }
            setBackgroundColor(Color.TRANSPARENT)
            setLeftClick(this@ActTeenager)
        }

        binding.actionButton.setOnClickListener(this)

        if (model == 0) {
            showTeenagerDisabled()
        } else {
            showTeenagerEnabled()
        }
    }

    companion object {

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

    private fun setTeenagerMode(enabled: Boolean) {
        KvUtils.setUidFlagReversed(enabled, userId)
        InkeConfig.isTeenager = enabled
    }

    /**
     * 开启模式
     */
    private fun showTeenagerEnabled() {

        mode = 1

        binding.titleBar.setLeftVisible(View.GONE)
        setGroupOneVisible(View.VISIBLE)
        setGroupTwoVisible(View.GONE)

        binding.forgetButton.visibility = View.GONE

        binding.actionButton.apply {
            setBackgroundResource(2131230859)
            setTextColor(-0xe5e5e6)
            text = "关闭青少年模式"
        }

        binding.modeBackground.setBackgroundResource(2131230958)

        binding.modeIcon.setImageResource(2131624240)

        binding.modeTitle.text = "青少年模式已开启"

        ActivityStarter.getDrawable(this, 2131231294).apply {
            binding.dotFirst.background = this
            binding.dotSecond.background = this
        }
    }

    /**
     * 关闭模式
     */
    private fun showTeenagerDisabled() {

        mode = 0

        binding.titleBar.setLeftVisible(View.VISIBLE)
        setGroupOneVisible(View.VISIBLE)
        setGroupTwoVisible(View.GONE)

        binding.forgetButton.visibility = View.GONE

        binding.actionButton.apply {
            setBackgroundResource(2131231086)
            setTextColor(this@ActTeenager.getColor(2131099993))
            text = "开启青少年模式"
        }

        binding.modeBackground.setBackgroundResource(2131230957)

        binding.modeIcon.setImageResource(2131624239)

        binding.modeTitle.text = "青少年模式未开启"
    }

    private fun resetPinEntry() {

        mode = 3

        binding.pinTitle.text = ""
        binding.actionButton.text = ""
        binding.pinInput.setText("")
    }

    /**
     * 验证页
     */
    private fun showPinVerify() {

        mode = 4

        binding.titleBar.setLeftVisible(View.VISIBLE)

        binding.forgetButton.apply {
            visibility = View.VISIBLE
            setOnClickListener(this@ActTeenager)
        }

        binding.pinTitle.text = ""

        binding.actionButton.text = "关闭青少年模式"

        resetToIdleView()
    }

    private fun showPinInput() {

        mode = 2

        binding.forgetButton.visibility = View.GONE

        binding.pinTitle.text = ""
        binding.actionButton.text = ""

        resetToIdleView()
    }

    private fun resetToIdleView() {

        lazyFont.value

        /// 0,1 的view
        setGroupOneVisible(View.GONE)
        /// 2,3,4 的view
        setGroupTwoVisible(View.VISIBLE)

        binding.actionButton.apply {
            setBackgroundResource(2131231260)
            setTextColor(ActivityStarter.getColor(this@ActTeenager, 2131099952))
        }

        binding.pinTip.text =
            resources.getString(2131886743, UserManager.getInstance().getUid())

        binding.modeBackground.setBackgroundResource(2131230957)

        binding.pinInput.setText("")

        KeyboardHelper.showSoftInput(binding.pinInput)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onBackPressed() {

        when (mode) {
            0, 1 -> {
                super.onBackPressed()
            }
            2 -> {
                showTeenagerDisabled()
                KeyboardHelper.hideSoftInput(binding.pinInput)
                binding.actionButton.isEnabled = true
            }
            3 -> {
                showPinInput()
            }
            4 -> {
                showTeenagerEnabled()
                KeyboardHelper.hideSoftInput(binding.pinInput)
                binding.actionButton.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val mode = intent?.getIntExtra("VIEW", 0) ?: 0

        initMode(mode)
    }

    private val userId = UserManager.getInstance().getUid()

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            binding.digitFirst.text = ""
            binding.digitSecond.text = ""
            binding.digitThird.text = ""
            binding.digitFourth.text = ""

            if (mode == 2 || mode == 3 || mode == 4) {
                binding.actionButton.isEnabled = false
            }

        } else {

            binding.digitFourth.text = if (s.length > 3) {
                binding.actionButton.isEnabled = true
                "${s[3]}"
            } else {
                binding.actionButton.isEnabled = false
                ""
            }
            binding.digitThird.text = if (s.length > 2) {
                "${s[2]}"
            } else {
                ""
            }
            binding.digitSecond.text = if (s.length > 1) {
                "${s[1]}"
            } else {
                ""
            }
            binding.digitFirst.text = "${s[0]}"
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            // back button
            2131361940 -> {
                onBackPressed()
            }
            // action button
            2131363561 -> {
                when (mode) {
                    0 -> {
                        showPinInput()
                    }
                    1 -> {
                        showPinVerify()
                    }
                    2 -> {
                        val text = binding.pinInput.text.toString()
                        if (text.length != 4) {
                            return
                        }

                        pendingPin = text
                        resetPinEntry()
                    }
                    3 -> {
                        val text = binding.pinInput.text.toString()
                        if (text.length != 4 || pendingPin != text) {
                            binding.pinInput.setText("")
                            ToastHelper.showDelayed("")
                        } else {
                            /// 正确
                            KvUtils.setPwd(text, userId)
                            setTeenagerMode(true)
                            KeyboardHelper.hideSoftInput(binding.pinInput)
                            ActivityUtils.finishOtherActivities(ActTeenager::class.java)
                            showTeenagerEnabled()
                        }
                    }
                    4 -> {
                        if (binding.pinInput.text.toString() == KvUtils.getRecordOrNull(userId)) {

                            setTeenagerMode(false)

                            showLoading()

                            RouterComponent.refreshTeenagerMode(this).observe(this) {
                                dismissLoading()
                            }

                        } else {
                            binding.pinInput.setText("")
                            ToastHelper.showDelayed("")
                        }
                    }
                }
            }
            R.id.int_teenager_forget -> {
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

    private var pendingPin = ""
}
