/*
 * Runs the photo step of user verification: the current portrait is shown on the left and a live
 * verification photo on the right, each is checked for a face, and problems are shown as marks on
 * the images plus a tip line. Tapping verify uploads any local image files, swaps in their
 * returned URLs and submits the two addresses, then routes onward on success. The images, the
 * stage and the entry flags live in the activity-scoped UserVerifyModel, so other pages of the
 * same activity see the same paths. The uploading flag blocks a second submission until a submit
 * path clears it. A separate path lets a login user with gender 0 switch to the male role instead.
 */
package com.teltario.fjsh.user.verify

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ProfileBinding
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.bean.UserVerifyParam
import com.teltario.fjsh.http.ApiUserDefaultProfileBean
import com.teltario.fjsh.http.ApiUserUpdateInfoParam
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.AuthenticationConfirmPopupClickTracker
import com.teltario.fjsh.track.AuthenticationPhotoPageClickTracker
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.detectFaceInFile
import com.teltario.fjsh.util.detectFaceInHttpImage
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.util.requestInFragmentScope
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.util.toOwnerLifecycleJob
import com.teltario.fjsh.voice.widget.UploadProgressDialog
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.widget.popup.AppConfirmPopup
import com.quavatro.ingkee.yidun.YiDunManager
import app.device.AppContext
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import media.PhotoSelectorUtil
import span.IconSpan
import app.toast.ToastHelper

/**
 * Click handling comes through onViewClick2, which the base class is expected to dispatch for
 * views registered with setOnClickListener(this).
 */
class FragUserVerifyInput : BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: ProfileBinding
    /**
     * Last code passed to showError; updateErrorView reads it so that a 4003 message is not
     * replaced when one mark is cleared.
     */
    private var errorCode = 0
    /**
     * Set in uploadImagesAsync before any upload starts; postUploadResult clears it on every one
     * of its outcomes.
     */
    private var uploading = false
    /**
     * Loaded on first access only, so a later reload of the repository user is not reflected here.
     */
    private val user: UserModelEntity? by lazy {
        UserModelRepositoryGlue.getCurrent().getOrLoadUser()
    }
    /**
     * Scoped to the host activity, so the fragments of the verify flow share one instance;
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val mParentViewModel: UserVerifyModel by activityViewModels {
        ViewModelProvider.NewInstanceFactory()
    }

    /** The page's names for its state, used by the upload and face-check helpers of this package. */
    internal val verifyModel: UserVerifyModel get() = mParentViewModel

    /**
     * Lets the package helpers read and set the same guard flag that uploadImagesAsync checks.
     */
    internal var isUploading: Boolean
        get() = uploading
        set(value) {
            uploading = value
        }

    /**
     * These wrappers only forward to private members, giving the package helpers the same
     * behaviour as the page itself.
     */
    internal fun checkHasErrorOf(): Boolean = hasError()

    internal fun showErrorOf(errorCode: Int, errorMsg: String) = showError(errorCode, errorMsg)

    internal fun submitUrls(urls: List<String>) = postUploadResult(urls)

    internal fun saveGenderOf(gender: Int) = saveGender(gender)

    internal fun invokeRouteNext() = routeNext()

    /**
     * Besides answering true, this posts stage 1 to the shared model each time the base class
     * asks.
     */
    override fun isNeedLazyLoad(): Boolean {
        mParentViewModel.stage.postValue(1)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ProfileBinding.inflate(inflater)
        return mBinding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleBar.setLeftClick(this)

        // Seeding the value before observing makes the observer show the user's current portrait
        // as soon as the view lifecycle is started.
        mParentViewModel.portrait.value = user?.portrait
        mParentViewModel.portrait.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.startsWith("/")) {
                val file = File(it)
                // A local portrait is shown only if the file still exists, while the verify photo
                // below is shown without that check.
                if (file.exists()) {
                    mBinding.sdvLeft.setImageURI("file://$it")
                }
            } else {
                mBinding.sdvLeft.setImageUrl(it)
            }
        }
        mParentViewModel.verify.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.startsWith("/")) {
                mBinding.sdvRight.setImageURI("file://$it")
            } else {
                mBinding.sdvRight.setImageUrl(it)
            }
        }
        mBinding.sdvLeft.setOnClickListener(this)
        mBinding.label1.setOnClickListener(this)
        mBinding.sdvRight.setOnClickListener(this)
        mBinding.label2.setOnClickListener(this)
        mBinding.label6.setOnClickListener(this)
        mBinding.llToggleMale.setOnClickListener(this)
        // Both images use the same placeholder, chosen by gender: 1 gives the male image, any
        // other value the female one.
        mBinding.sdvLeft.hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setPlaceholderImage(if (user?.gender == 1) R.drawable.img_profile_male else R.drawable.img_profile_female)
            .setRoundingParams(RoundingParams.fromCornersRadius(5f.dpToPx()))
            .setFadeDuration(0)
            .build()
        mBinding.sdvRight.hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setPlaceholderImage(if (user?.gender == 1) R.drawable.img_profile_male else R.drawable.img_profile_female)
            .setRoundingParams(RoundingParams.fromCornersRadius(5f.dpToPx()))
            .setFadeDuration(0)
            .build()
        // The remote portrait is checked on the IO dispatcher; a missing face marks the portrait
        // with code 4001.
        user?.portrait?.let { portrait ->
            lifecycleScope.launch(Dispatchers.IO) {
                val hasFace = portrait.detectFaceInHttpImage()
                if (!hasFace) {
                    // View updates from the detection coroutine go through withContext(Dispatchers.Main).
                    withContext(Dispatchers.Main) {
                        showError(
                            4001,
                            "请确认当前头像与认证照片是您本人，否则将无法通过认证"
                        )
                    }
                }
            }
        }
        // When the page comes back with a photo already taken, its face check runs again right
        // away on the main thread; a blank path is skipped.
        val localFile = mParentViewModel.verify.value
        if (localFile != null) {
            if (localFile.isNotBlank()) {
                val hasFace = detectFaceInFile(localFile, 1)
                if (!hasFace) {
                    showError(
                        4002,
                        "真人认证照片未检测到人脸，请使用原相机并关闭美颜重新拍摄"
                    )
                }
            }
        } else {
            // With no verify photo yet, this fires label2's click handler so the photo step starts
            // without a tap.
            mBinding.label2.performClick()
        }
        // The role switch shows only for a login entry with gender 0 that is not a re-verification
        // and has gender change enabled in config; INVISIBLE keeps its space in the layout.
        if (mParentViewModel.isFromLogin && user?.gender == 0) {
            if (!mParentViewModel.isReVerify && AppConfigManager.isGenderModifyEnabled) {
                mBinding.llToggleMale.visibility = View.VISIBLE
            } else {
                mBinding.llToggleMale.visibility = View.INVISIBLE
            }
        } else {
            mBinding.llToggleMale.visibility = View.INVISIBLE
        }
    }

    override fun onViewClick2(v: View) {
        when (v.id) {
            // The back button only moves the shared stage back to 1, leaving this page's state as
            // it is.
            R.id.bar_left_btn -> {
                AuthenticationPhotoPageClickTracker(1).send()
                mParentViewModel.stage.postValue(1)
            }
            R.id.tv_click_left, R.id.sdv_left -> {
                showPhotoSourceDialog()
            }
            R.id.sdv_right, R.id.tv_click_right -> {
                takePhoto(1)
            }
            R.id.tv_verify -> {
                AuthenticationPhotoPageClickTracker(0).send()
                // While either mark is showing, the current tip text is toasted and nothing is
                // uploaded.
                if (hasError()) {
                    ToastHelper.showDelayed(mBinding.label3.text.toString())
                } else {
                    uploadImagesAsync()
                }
            }
            R.id.ll_toggle_male -> {
                AuthenticationPhotoPageClickTracker(2).send()
                showToggleMaleConfirmPopup()
            }
        }
    }

    /**
     * Clears the mark for code, 4001 for the portrait or 4002 for the verify photo, then redraws
     * the tip from what remains. For example, with both marked and the portrait fixed, only
     * secondText stays visible, so the tip becomes the verify-photo message. With no marks left,
     * everything resets through code 0.
     */
    private fun updateErrorView(code: Int) {
        when (code) {
            4001 -> {
                mBinding.firstText.visibility = View.GONE
                mBinding.firstText.text = ""
            }
            4002 -> {
                mBinding.secondText.visibility = View.GONE
                mBinding.secondText.text = ""
            }
        }
        if (!hasError()) {
            showError(
                0,
                "请确认当前头像与认证照片是您本人，否则将无法通过认证"
            )
        } else if (errorCode != 4003) {
            if (mBinding.firstText.visibility == View.VISIBLE) {
                showError(
                    4001,
                    "当前头像未检测到人脸，请更换头像"
                )
            } else if (mBinding.secondText.visibility == View.VISIBLE) {
                showError(
                    4002,
                    "真人认证照片未检测到人脸，请使用原相机并关闭美颜重新拍摄"
                )
            }
        }
    }

    private fun hasError(): Boolean {
        // Errors are read back from view visibility, so the marks themselves are the error state;
        // `or` evaluates both sides.
        return (mBinding.firstText.visibility == View.VISIBLE) or (mBinding.secondText.visibility == View.VISIBLE)
    }

    /**
     * 4001 marks the portrait, 4002 the verify photo, 4003 both (not the same person); 0 clears the marks.
     */
    private fun showError(errorCode: Int, errorMsg: String) {
        val label = if (errorCode == 4003) "非同一人" else "不合格"
        // Codes other than 0 and the three listed, such as a server code from postUploadResult,
        // set no mark but still replace the tip and errorCode.
        if (errorCode == 0) {
            mBinding.firstText.visibility = View.GONE
            mBinding.secondText.visibility = View.GONE
            mBinding.firstText.text = ""
            mBinding.secondText.text = ""
        } else {
            when (errorCode) {
                4001 -> {
                    mBinding.firstText.visibility = View.VISIBLE
                    mBinding.firstText.text = label
                }
                4002 -> {
                    mBinding.secondText.visibility = View.VISIBLE
                    mBinding.secondText.text = label
                }
                4003 -> {
                    mBinding.firstText.visibility = View.VISIBLE
                    mBinding.secondText.visibility = View.VISIBLE
                    mBinding.firstText.text = label
                    mBinding.secondText.text = label
                }
            }
        }
        if (errorCode == 0) {
            mBinding.label3.text = errorMsg
        } else {
            val ssb = SpannableStringBuilder()
            val iconSpan = IconSpan(AppContext.context, R.drawable.ic_tip)
            // The icon span covers only the prefix text; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
            // growing over text appended after it.
            ssb.append("提示:", iconSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append("  $errorMsg")
            mBinding.label3.text = ssb
        }
        this.errorCode = errorCode
    }

    /**
     * Only the submit button acts; cancel closes the popup without any request.
     */
    private fun showToggleMaleConfirmPopup() {
        AppConfirmPopup.ConfirmPopupBuilder(requireContext())
            .setTitle("确认男性角色")
            .setContent("您的性别一经选择，无法更改。请确认是否放弃女性真人认证，选择男性角色？")
            .setSubmitText("确认")
            .setCancelText("取消")
            .setSubmitListener {
                AuthenticationConfirmPopupClickTracker(0, 1).send()
                requestToggleToMale()
            }
            .setCancelListener {
            }
            .build().show()
    }

    /**
     * Fetches the default profile, then a YiDun token, then sends an update with gender 1. Nick
     * and portrait come from the default profile when it loaded, otherwise from the current user.
     * On success the gender is saved locally; loading is hidden in both reqBack and errorHandler.
     */
    private fun requestToggleToMale() {
        Logger2.info(className, "requestToggleToMale():正在请求切换至男性身份")
        // With no current user this returns before showLoading, so no loading state is left open.
        val userInfo = UserModelRepositoryGlue.getCurrent().getOrLoadUser() ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            // A failed fetch yields null instead of throwing, so the update still goes ahead with
            // the user's own nick and portrait.
            val userDefaultInfo: ApiUserDefaultProfileBean? = RetrofitManager.requestAsync(
                UserApi::class.java,
                reqAction = {
                    getDefaultProfile()
                },
                successBack = {
                    it.data
                },
                failBack = {
                    null
                }
            ).await()
            // The update request is built only inside the token callback, because the request
            // needs it.token.
            YiDunManager.fetchToken {
                val req = ApiUserUpdateInfoParam(
                    userDefaultInfo?.nick ?: userInfo.nickNotEmpty(),
                    userDefaultInfo?.portrait ?: userInfo.portrait,
                    userInfo.birth,
                    1,
                    yidunToken = it.token
                )
                requestWithLifecycle(
                    UserApi::class.java,
                    reqAction = {
                        updateInfo(req)
                    },
                    success = {
                        saveGender(1)
                    },
                    fail = {
                        ToastHelper.showDelayed(it.errorMsg)
                    },
                    reqBack = ResultCallback {
                        hideLoading()
                    },
                    errorHandler = {
                        hideLoading()
                    }
                )
            }
        }
    }

    /**
     * Stores an entity carrying only the gender under repository key 13, then calls setUser(null),
     * in that order.
     */
    private fun saveGender(gender: Int) {
        val entity = UserModelEntity()
        entity.gender = gender
        UserModelRepositoryGlue.getCurrent().repository.add(entity, 13)
        UserModelRepositoryGlue.getCurrent().setUser(null)
    }

    /**
     * takeType 1 replaces the verify photo and any other value replaces the portrait. The new
     * image is written to a fresh temp path and accepted only when the result is non-empty and the
     * cached file is valid.
     */
    private fun takePhoto(takeType: Int) {
        PermissionHelper.requestPermission(requireContext(), 1105) { permission, granted ->
            if (granted) {
                val path = FileCacheManager.createTempImagePath()
                PhotoSelectorUtil.takePhoto(activity, path, false, 1f, true) { result ->
                    if (result != null && result.isNotEmpty() && FileCacheUtil.isCacheFileValid(path)) {
                        Logger2.info(className, "onTakePhoto():" + path + " " + takeType)
                        if (takeType == 1) {
                            // The previous value is deleted before the new path is posted, so each
                            // replacement leaves one file for that slot.
                            mParentViewModel.verify.value?.also {
                                FileCacheUtil.deleteFile(it)
                            }
                            mParentViewModel.verify.postValue(path)
                            // Detection runs on path itself, because postValue updates the model
                            // asynchronously and the value may not have changed yet.
                            val hasFace = detectFaceInFile(path, 1)
                            if (!hasFace) {
                                showError(
                                    4002,
                                    "真人认证照片未检测到人脸，请使用原相机并关闭美颜重新拍摄"
                                )
                            } else {
                                updateErrorView(4002)
                            }
                        } else {
                            mParentViewModel.portrait.value?.also {
                                FileCacheUtil.deleteFile(it)
                            }
                            mParentViewModel.portrait.postValue(path)
                            val hasFace = detectFaceInFile(path, 1)
                            if (!hasFace) {
                                showError(
                                    4001,
                                    "头像照片未检测到人脸，请重新选择"
                                )
                            } else {
                                updateErrorView(4001)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gallery picks only replace the portrait; unlike takePhoto, the previous value is not
     * deleted.
     */
    private fun selectPhoto() {
        PermissionHelper.requestPermission(requireContext(), 1106) { permission, granted ->
            if (granted) {
                PhotoSelectorUtil.selectSinglePhoto(activity, true, 1f, 4) { result ->
                    if (result == null || result.isEmpty()) {
                        return@selectSinglePhoto
                    }
                    // A null first item or a null path ends the pick with no change.
                    val path = result[0]?.path ?: return@selectSinglePhoto
                    Logger2.info(className, "onSelectPhoto():" + path)
                    mParentViewModel.portrait.postValue(path)
                    val hasFace = detectFaceInFile(path, 0)
                    if (!hasFace) {
                        showError(
                            4001,
                            "当前头像未检测到人脸，请更换头像"
                        )
                    } else {
                        updateErrorView(4001)
                    }
                }
            }
        }
    }

    /**
     * Item 0 opens the gallery and item 1 the camera for the portrait. The activity is checked
     * again when an item is tapped, because it may have started finishing while the sheet was
     * open.
     */
    private fun showPhotoSourceDialog() {
        val act = activity ?: return
        if (act.isFinishing || act.isDestroyed) return
        IkBottomSheetDialog.MessageMenuBuilder(requireContext())
            .setItems(listOf("相册", "拍照")) { dialog, which ->
                if (act.isFinishing || act.isDestroyed) return@setItems
                when (which) {
                    0 -> selectPhoto()
                    1 -> takePhoto(2)
                }
                dialog.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.action_cancel), null)
            .create().show()
    }

    private fun routeNext() {
        val act = this.activity ?: return
        // The target is the activity's intent data if present, otherwise the homepage route.
        val uri = act.intent.data ?: Uri.parse(RouterComponent.getRouterPath2("homepage"))
        RouterComponent.router(act, uri, true).observe(viewLifecycleOwner, Observer {
            // A null result is ignored, and the activity finishes only on true.
            it ?: return@Observer
            if (it == true) {
                this.activity?.finish()
            }
        })
    }

    private fun uploadImagesAsync() {
        val portrait = mParentViewModel.portrait.value
        if (portrait.isNullOrBlank()) {
            ToastHelper.showDelayed("请更换用户头像")
            return
        }
        val live = mParentViewModel.verify.value
        if (live.isNullOrBlank()) {
            ToastHelper.showDelayed("请更换认证照片")
            return
        }
        if (uploading) {
            ToastHelper.showDelayed("正在上传认证照片，请稍后")
            return
        }
        // Set before the first suspension point, so a second tap during the upload is turned away
        // by the check above.
        uploading = true
        val array = listOf(portrait, live)
        val files = array.filter { !it.startsWith("http") && FileCacheUtil.isCacheFileValid(it) }
        if (files.isNotEmpty()) {
            val activity = getActivity() as? BaseActivity ?: return
            val uploadDialog = UploadProgressDialog(activity)
            uploadDialog.setState("正在上传认证照片")
            uploadDialog.show()
            // Success pushes progress to 100 and failure only toasts; closing the dialog and
            // submitting happen after uploadImages returns.
            val progressLis = object : AliyunUploadListener {
                // The uploader calls back on its IO thread; the dialog is updated on the main thread.
                override fun onSuccess(paths: MutableList<out AliUploadFile>) {
                    activity.runOnUiThread { uploadDialog.setProgress(100) }
                }

                override fun onFailure(paths: MutableList<out AliUploadFile>) {
                    ToastHelper.showDelayed("上传失败")
                }

                override fun onProgress(progress: Int) {
                    activity.runOnUiThread { uploadDialog.setProgress(progress) }
                }
            }
            // Upload the local files in the app scope, bound to this fragment's lifecycle
            AppStateComponent.appScope.launch(Dispatchers.IO) {
                val remotePaths = AliyunUploader.uploadImages(files, progressLis)
                withContext(Dispatchers.Main) {
                    uploadDialog.dismiss()
                    // The uploaded urls take the places of their local files; remote entries stay.
                    postUploadResult(array.map { path -> files.indexOf(path).let { if (it >= 0) remotePaths[it] else path } })
                }
            }.toOwnerLifecycleJob(this)
        } else {
            postUploadResult(array)
        }
    }

    /**
     * Expects exactly [portrait, verify]. Any entry that is neither an http address nor a valid
     * cache file stops the submit, for example a local portrait whose file was deleted. A failure
     * passes the server's code and message to showError, so 4001, 4002 or 4003 set the matching
     * marks.
     */
    private fun postUploadResult(urls: List<String>) {
        Logger2.info(className, "urls=$urls")
        if (urls.size != 2) {
            ToastHelper.showDelayed("数据异常，请重新认证")
            uploading = false
            return
        }
        // Blank when every entry passes, so isNotBlank below means some entry failed the check.
        val url =
            urls.firstOrNull { !it.startsWith("http") && !FileCacheUtil.isCacheFileValid(it) } ?: ""
        Logger2.info(className, "illegal=$url")
        if (url.isNotBlank()) {
            ToastHelper.showDelayed("数据异常，请重新认证")
            uploading = false
            return
        }
        // Order matters: index 0 is sent as the portrait and index 1 as the verification photo.
        val req = UserVerifyParam(urls[0], urls[1])
        requestInFragmentScope(
            UserApi::class.java,
            reqAction = {
                submitAuthentication(req)
            },
            success = {
                routeNext()
                uploading = false
            },
            fail = {
                showError(
                    it.errorCode,
                    if (!it.errorMsg.isNullOrBlank()) it.errorMsg!! else "请确认当前头像与认证照片是您本人，否则将无法通过认证"
                )
                uploading = false
            },
            errorHandler = {
                ToastHelper.showDelayed("上传失败")
                uploading = false
            }
        )
    }
}
