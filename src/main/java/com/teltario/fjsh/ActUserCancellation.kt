/*
 * Runs the account-cancellation screen and, when launched in recover mode, the screen for
 * reverting a pending cancellation. Launcher packs three extras that onCreate reads back with
 * defaults. onCreate then asks UserCancellationVM for the dialog texts and observes two results:
 * the texts, stored in content, and the unregister check, which branches on its error code. Clicks
 * go through onViewClick. Ticking the agreement icon enables the next button, which opens a
 * confirmation dialog built from content. Confirming either runs the check or opens
 * ActUserCancellation2. In recover mode a switched view offers revert, and back navigation logs
 * out instead of closing.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.atom.AtomManager
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.ApiUserUnregisterContentBean
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.IntoWriteOffCalmPeriodTrack
import com.teltario.fjsh.track.RecoverySuccTrack
import com.teltario.fjsh.track.WriteOffClickTrack
import com.teltario.fjsh.track.WriteOffReconfirmClickTrack
import com.teltario.fjsh.viewmodel.UserCancellationVM
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import app.ui.binding.UserSettingBinding
import dialog.DialogHelper
import app.service.ServiceLocator
import logging.Logger2
import app.share.ShareHandler
import androidx.core.content.ContextCompat as ExtraUtils

class ActUserCancellation : BaseActivity() {
    private val logTag = "ActUserCancel"
    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and its LiveData
     * survives configuration changes.
     */
    private val viewModel by viewModels<UserCancellationVM>()
    private lateinit var binding: UserSettingBinding
    /**
     * Stays null until unRegisterContent first emits; a dialog opened before then receives null
     * for every text.
     */
    private var content: ApiUserUnregisterContentBean? = null
    private var isRecover = false
    private var uid = 0
    private var msg = ""

    /**
     * The extra keys used here must match the ones onCreate reads. Defaults give a normal,
     * non-recover launch with uid 0 and an empty message.
     */
    class Launcher(
        private val context: Context,
        private val isRecover: Boolean = false,
        private val uid: Int = 0,
        private val msg: String = ""
    ) {
        fun start() {
            val starter = Intent(context, ActUserCancellation::class.java)
            starter.putExtra("is_recover", isRecover)
            starter.putExtra("uid", uid)
            starter.putExtra("msg", msg)
            context.startActivity(starter)
        }
    }

    override fun isStatusBarColorTransparent() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing or differently typed extra falls back through the safe cast, so an intent
        // without extras yields false, 0 and an empty string.
        isRecover = intent?.extras?.get("is_recover") as? Boolean ?: false
        uid = intent?.extras?.get("uid") as? Int ?: 0
        msg = intent?.extras?.get("msg") as? String ?: ""
        binding.settingBar.setLeftClick(::onBackClick) // Finish activity on back

        viewModel.getUserCancellationDialogContent()
        viewModel.apply {
            unRegisterContent.observe(this@ActUserCancellation) {
                content = it
            }
            // Only error codes 0, 2029 and 2028 are handled; any other code, or a null value,
            // leaves the screen unchanged.
            unRegisterCheck.observe(this@ActUserCancellation) {
                if (it == null) return@observe
                when (it.errorCode) {
                    0 -> {
                        // success
                        val phoneNumber = it.data?.phone ?: return@observe
                        ServiceLocator.get(ShareHandler::class.java)
                            .shareVideo(this@ActUserCancellation, "FROM_UNREGISTER", phoneNumber, null)
                    }
                    2029 -> {
                        // This local msg shadows the field of the same name and holds the server's
                        // error text; the branch is skipped when that text is null.
                        val msg = it.errorMsg ?: return@observe
                        Trackers.sendTrackData(IntoWriteOffCalmPeriodTrack())
                        LoginManager.logout(30)
                        ServiceLocator.get(ShareHandler::class.java)
                            .shareLink(this@ActUserCancellation, "FROM_LOGIN", "FROM_UNREGISTER", msg)
                    }
                    2028 -> {
                        val msg = it.errorMsg ?: return@observe
                        showCancelFailure(msg)
                    }
                }
            }
        }
        binding.iconImage.setOnClickListener(this)
        binding.actionLayout.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        // Runs after the normal-mode setup above. Because it calls setLeftClick again,
        // onLogoutClick replaces onBackClick as the handler for the bar's left button.
        if (isRecover) {
            binding.viewSwitcher.showNext()
            binding.subtitleText.text = msg
            binding.valueText.setOnClickListener(this)
            binding.settingBar.setLeftClick(::onLogoutClick)
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            // Toggles the icon's selected state and mirrors it onto titleText's enabled flag. One
            // tap enables the button, and a second tap disables it again.
            R.id.iv_agreement -> {
                binding.iconImage.isSelected = !binding.iconImage.isSelected
                //checkbox 是否可进行下一步
                binding.titleText.isEnabled = binding.iconImage.isSelected
            }
            R.id.ll_agreement, R.id.cancellation -> {
                Trackers.sendTrackData(WriteOffClickTrack())
                showCancelDialog()
            }
            R.id.recover -> {
                AtomManager.reportUser(uid)
                // observeOnce handles a single result. On failure nothing happens and the screen
                // stays open.
                viewModel.revertUnregister().observeOnce { isSuccess ->
                    if(isSuccess){
                        Trackers.sendTrackData(RecoverySuccTrack())
                        finish()
                    }
                }
            }
        }
    }

    private fun showCancelDialog() {
        val dialog = InkeDialogTwoButton(this)
        dialog.apply {
            setTitle(content?.title)
            setTitleStyle(Typeface.BOLD)
            setTitleColor(ExtraUtils.getColor(this@ActUserCancellation, R.color.v5_color_12))
            setContentAndShow(content?.content)
            dialog.findViewById<TextView>(R.id.txt_content).apply {
                gravity = Gravity.LEFT
                movementMethod = LinkMovementMethod.getInstance()
            }
            setCancelText(content?.buttonLeft)
            setConfirmText(content?.buttonRight)
            btnClickListener = object : InkeDialogTwoButton.OnBtnClickListener {
                override fun onCancel(dialog: InkeDialogTwoButton) {
                    DialogHelper.dismiss(dialog)
                }

                // Dismisses the dialog first, then takes the user's uid from the repository rather
                // than the uid extra.
                override fun onConfirm(dialog: InkeDialogTwoButton) {
                    Trackers.sendTrackData(WriteOffReconfirmClickTrack())
                    DialogHelper.dismiss(dialog)
                    val uid = UserModelRepositoryGlue.instance.getUser2()?.uid
                    Logger2.log(logTag, "注销账号弹窗确认，uid=$uid")
                    // When isJiaBai() is true, the result arrives through the unRegisterCheck
                    // observer in onCreate. Otherwise the flow continues in ActUserCancellation2.
                    if (AppConfigManager.isJiaBai()) {
                        // A null user skips the check silently.
                        uid?.let { viewModel.getApiUserUnregisterCheck(it) }
                    } else {
                        startActivity(Intent(this@ActUserCancellation, ActUserCancellation2::class.java))
                    }
                }
            }
            DialogHelper.show(dialog)
        }
    }

    /**
     * The parameter shadows the content field; this dialog shows only the server's failure text.
     */
    private fun showCancelFailure(content: String?) {
        val dialog = InkeDialogOneButton(this)
        dialog.apply {
            setTitle("注销申请失败")
            setTitleStyle(Typeface.BOLD)
            setTitleColor(Color.parseColor("#333333"))
            setContent(content)
            setContentGravity(Gravity.START)
            setConfirmText("确定")
            setConfirmTextColor(Color.parseColor("#666666"))
            show()
        }
    }

    /**
     * In recover mode super is not called, so back does not close the activity. It logs out with
     * code 32 and calls shareFile, the same path as onLogoutClick except for the code.
     */
    override fun onBackPressed() {
        if(isRecover){
            LoginManager.logout(32)
            ServiceLocator.get(ShareHandler::class.java)
                .shareFile(this@ActUserCancellation, "FROM_LOGIN", "CLICK_LOGOUT", null)
        }else {
            super.onBackPressed()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Becomes the left-button handler only in recover mode; it logs out with code 31 and calls
     * shareFile.
     */
    private fun onLogoutClick(v: View) {
        LoginManager.logout(31)
        ServiceLocator.get(ShareHandler::class.java)
            .shareFile(this@ActUserCancellation, "FROM_LOGIN", "CLICK_LOGOUT", null)
    }

    companion object
}
