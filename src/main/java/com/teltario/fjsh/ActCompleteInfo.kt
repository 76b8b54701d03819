/*
 * Completes the profile after first login. CompleteInfoLauncherImpl marks completion as required
 * and opens the page, passing the link as intent data. onCreate fills the empty fields from the
 * server's default profile. A picked avatar is uploaded and its URL sent at once through the
 * Avatar* callbacks. submit checks the form and sends the full update through the UpdateInfo*
 * callbacks. runCheckQuickBind clears the required flag and routes onward. The companion flags are
 * static and read process-wide.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.share.ShareHandler
import app.service.ServiceLocator
import app.toast.ToastHelper
import app.ui.binding.EditFormBinding
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.ApiUserUpdateInfoParam
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.networkretrofit.UploadType
import logging.Logger2
import media.PhotoSelectorUtil
import service.ShareManager

/**
 * 完善资料页, opened on first login (CompleteInfoCheckModule): nickname (input_second), gender
 * (state_button male, state_label female), birthday (input_field, yyyy-MM-dd) and avatar
 * (photo_view, uploaded on pick). The server's default profile fills the form; submitting sends
 * update_info (UpdateInfo* callbacks), then runCheckQuickBind goes on to the link or home.
 */
class ActCompleteInfo : BaseActivity() {

    val logTag = "ActCompleteInfo"

    lateinit var binding: EditFormBinding

    /**
     * Set when an upload starts and cleared by runOnAvatarUploadFailed. While it is true, taps on
     * the avatar are ignored.
     */
    var avatarUploading = false

    /**
     * Stays null until the default profile or setPortrait provides a URL. submit sends it as it
     * stands, null included.
     */
    private var portrait: String? = null
    /**
     * -1 means no gender chosen yet, and submit refuses any negative value.
     */
    private var gender = -1
    private var link: Uri? = null

    class CompleteInfoLauncherImpl(private val context: Context, private val link: Uri?) {
        fun start() {
            // The flag is set before the page opens, so isCompleteRequired is already true while
            // the page is pending. Only runCheckQuickBind clears it.
            completeRequired = true
            val intent = Intent(context, ActCompleteInfo::class.java).apply {
                data = link
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Static flags shared by the whole process. routing changes only through setRouting.
         */
        private var completeRequired = false
        private var routing = false

        @JvmStatic
        var isExitVisitMode = false

        @JvmStatic
        fun isCompleteRequired() = completeRequired

        @JvmStatic
        fun isRouting() = routing

        @JvmStatic
        fun setRouting(routing: Boolean) {
            this.routing = routing
        }

        /** Whether the signed-in account has a phone bound. */
        @JvmStatic
        fun isBind() = !LoginManager.getLoginResult()?.phone.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Kept so runCheckQuickBind can pass it on to the bind page or the router.
        link = intent.data

        binding.photoView.setOnClickListener(this)
        binding.stateButton.setOnClickListener(this)
        binding.stateLabel.setOnClickListener(this)
        binding.labelText.setOnClickListener(this)

        // The default profile fills only fields that are still empty, so text typed before the
        // response arrives is kept. Birthday takes profile.birth if it is non-empty, else
        // defaultBirth, else "". The portrait is taken only if none has been chosen yet.
        RetrofitManager.request(UserApi::class.java, { getDefaultProfile() }, {
            val profile = it.data ?: return@request
            if (binding.inputSecond.text.isNullOrEmpty()) binding.inputSecond.setText(profile.nick ?: "")
            if (binding.inputField.text.isNullOrEmpty())
                binding.inputField.setText(profile.birth?.takeIf { b -> b.isNotEmpty() } ?: profile.defaultBirth ?: "")
            if (portrait == null && !profile.portrait.isNullOrEmpty()) setPortrait(profile.portrait)
        }, errorHandler = {
            Logger2.error(logTag, "default_profile error: $it")
        })
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.photo_view -> pickAvatar()
            R.id.state_button -> selectGender(1)
            R.id.state_label -> selectGender(0)
            R.id.label_text -> submit()
        }
    }

    private fun selectGender(gender: Int) {
        this.gender = gender
        // Exactly one of the two gender views shows as selected.
        binding.stateButton.isSelected = gender == 1
        binding.stateLabel.isSelected = gender == 0
    }

    private fun pickAvatar() {
        if (avatarUploading) return
        // Only the first returned photo is used, and a missing or blank path starts no upload.
        PhotoSelectorUtil.selectSinglePhoto(this, true, 1f, 4) { photos: List<PhotoInfo>? ->
            val path = photos?.firstOrNull()?.path
            if (!path.isNullOrBlank()) uploadAvatar(path)
        }
    }

    fun uploadAvatar(path: String) {
        // The flag is set before the upload begins, so repeated taps during it start nothing.
        avatarUploading = true
        showLoading()
        UploadType.IMAGE.uploadAsync(path, { result ->
            dismissLoading()
            // An upload without a URL goes to the failure path, which clears the flag and shows
            // network_bad.
            if (result.url.isNullOrEmpty()) {
                Logger2.error(logTag, "upload avatar fail: ${result.exception}")
                runOnAvatarUploadFailed(null)
                return@uploadAsync
            }
            // The new portrait is saved to the server right away, separately from submit.
            RetrofitManager.request(
                UserApi::class.java, { updateInfoRequest(this, ApiUserUpdateInfoParam(portrait = result.httpUrl)) },
                AvatarUploadSuccessCallback(this, result), AvatarUploadFailCallback(this),
                errorHandler = AvatarUploadErrorCallback(this), successStrategy = AvatarUploadOkCheck
            )
        })
    }

    fun setPortrait(url: String) {
        portrait = url
        binding.photoView.setImageURI(url)
    }

    fun runOnAvatarUploadFailed(msg: String?) {
        // Clearing the flag lets the user pick an avatar again. An empty message falls back to
        // network_bad.
        avatarUploading = false
        ToastHelper.showDelayed(if (msg.isNullOrEmpty()) getString(R.string.network_bad) else msg)
    }

    private fun submit() {
        val nick = binding.inputSecond.text?.toString()?.trim() ?: ""
        val birth = binding.inputField.text?.toString()?.trim() ?: ""
        // The checks run in order and stop at the first failure, which gets its own toast. The
        // birthday pattern checks only the shape: "1990-1-5" fails, but "2020-13-45" passes.
        when {
            nick.isEmpty() -> ToastHelper.showDelayed(getString(R.string.complete_nick_empty))
            gender < 0 -> ToastHelper.showDelayed(getString(R.string.complete_gender_empty))
            !birth.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) -> ToastHelper.showDelayed(getString(R.string.complete_birth_empty))
            else -> {
                showLoading()
                // Disabled until runOnUpdateError enables it again.
                binding.labelText.isEnabled = false
                RetrofitManager.request(
                    UserApi::class.java,
                    { updateInfoRequest(this, ApiUserUpdateInfoParam(nick = nick, portrait = portrait, birth = birth, gender = gender)) },
                    UpdateInfoResultCallback(this), UpdateInfoFailCallback(this),
                    errorHandler = UpdateInfoErrorCallback(this), successStrategy = UpdateInfoOkCheck
                )
            }
        }
    }

    /**
     * The message is only logged; the user always sees network_bad.
     */
    fun runOnUpdateError(msg: String) {
        Logger2.error(logTag, msg)
        dismissLoading()
        binding.labelText.isEnabled = true
        ToastHelper.showDelayed(getString(R.string.network_bad))
    }

    /**
     * The profile is saved. An account without a phone goes on to bind one; otherwise the app
     * follows the link (or goes home) as after any login.
     */
    fun runCheckQuickBind() {
        dismissLoading()
        // Cleared first, so isCompleteRequired is false whichever way the page routes from here.
        completeRequired = false
        val result = LoginManager.getLoginResult()
        // The bind page opens only for an account with no phone and isOpenBindPhone set. It is
        // opened as LoginPresenter.openPhoneLogin does in bind mode, with the link passed along.
        if (result != null && result.phone.isNullOrEmpty() && result.isOpenBindPhone) {
            ServiceLocator.get(ShareHandler::class.java).shareVideo(this, "LOGIN_PHONE_BIND", "", link)
            finish()
            return
        }
        // A null result (no share service, or nothing to route) finishes the page at once.
        // Otherwise the page finishes when the returned result emits.
        val routed = ShareManager.service?.observeShareResult(this, link)
        if (routed == null) {
            finish()
        } else {
            routed.observe(this) { finish() }
        }
    }
}
