/*
 * Shows the step before identity verification: a badge hint, a back button, a capture button and,
 * in some cases, an option to switch to a male account. It shares a UserVerifyModel with the host
 * activity, which must create that model before this fragment reads it. A successful photo puts
 * the image path and stage 2 into that model, and whatever observes the model takes it from there.
 * The switch path goes through a confirm popup, loads a default profile, gets a YiDun token and
 * sends updateInfo with gender 1. On success it saves the gender locally, refreshes the user and
 * routes onward.
 */
package com.teltario.fjsh.user.verify

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.toast.ToastHelper
import app.ui.binding.TimelineHeaderBinding
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.http.ApiUserDefaultProfileBean
import com.teltario.fjsh.http.ApiUserUpdateInfoParam
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.AuthenticationConfirmPopupClickTracker
import com.teltario.fjsh.track.AuthenticationPageClickTracker
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.requestInFragmentScope
import com.blankj.utilcode.util.SpanUtils
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.widget.popup.AppConfirmPopup
import com.quavatro.ingkee.yidun.YiDunManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.PhotoSelectorUtil
import logging.Logger2

class FragPreUserVerify : BaseFragment() {

    private lateinit var binding: TimelineHeaderBinding

    // The model must already exist in the host activity; creating a new one is an error.
    private val verifyModelLazy = activityViewModels<UserVerifyModel>() {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                error("parentViewModel does not init")
            }
        }
    }
    private val mParentViewModel: UserVerifyModel by verifyModelLazy

    /**
     * Set by the host through setOnFinish and run only on the back button, just before the
     * activity finishes; if it is null, nothing extra happens.
     */
    private var onFinish : (() -> Unit)? = null

    fun setOnFinish(f: () -> Unit) {
        this.onFinish = f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TimelineHeaderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAuthBadgeText()
        bindClickListeners()
        updateToggleMaleVisibility()
    }

    /**
     * All four conditions must hold, so a re-verify hides the option even when gender is 0.
     * INVISIBLE keeps the layout's space, where GONE would not.
     */
    private fun updateToggleMaleVisibility() {
        val shouldShow = mParentViewModel.isFromLogin &&
                UserModelRepositoryGlue.getCurrent().getOrLoadUser()?.gender == 0 &&
                !mParentViewModel.isReVerify &&
                AppConfigManager.isGenderModifyEnabled
        binding.layoutToggleMale.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The fragment itself is the listener for all three views, so clicks arrive in onViewClick2
     * and are told apart by view id.
     */
    private fun bindClickListeners() {
        binding.titleBar.setLeftClick(this)
        binding.text1.setOnClickListener(this)
        binding.layoutToggleMale.setOnClickListener(this)
    }

    /**
     * Builds the hint from a text run, an inline icon, then a second text run; create() applies
     * the result to text2.
     */
    private fun initAuthBadgeText() {
        SpanUtils.with(binding.text2).append("获得官方认证标识 ")
            .appendImage(R.mipmap.ic_edit_info_auth_tips)
            .append(" ，让交友更真实")
            .create()
    }

    private fun requestToggleToMale() {
        Logger2.info(className, "requestToggleToMale():正在请求切换至男性身份")
        // With no loaded user the method returns before showing loading, so nothing is sent.
        val entity = UserModelRepositoryGlue.getCurrent().getOrLoadUser() ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            // A failed request gives null, so nick and portrait fall back to the current user's
            // values; birth always comes from the current user.
            val defaultProfile = RetrofitManager.requestAsync(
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
            // The update is sent only inside the token callback, so it waits until a token exists.
            YiDunManager.fetchToken {
                val param = ApiUserUpdateInfoParam(
                    nick = defaultProfile?.nick ?: entity.nickNotEmpty(),
                    portrait = defaultProfile?.portrait ?: entity.portrait,
                    birth = entity.birth,
                    gender = 1,
                    yidunToken = it.token
                )
                // The loading shown before the profile request is dismissed in reqBack.
                requestInFragmentScope(UserApi::class.java,
                    reqAction = {
                        updateInfo(param)
                    },
                    success = {
                        Logger2.info(className, "requestToggleToMale():切换成男性身份成功")
                        saveGender(1)
                        UserModelRepositoryGlue.getCurrent().refreshUser()
                        routeNext()
                    },
                    fail = {
                        ToastHelper.showDelayed(it.errorMsg)
                    },
                    reqBack = ResultCallback {
                        dismissLoading()
                    },
                    errorHandler = {
                        ToastHelper.showDelayed(resources.getString(R.string.net_tips))
                    }
                )
            }
        }
    }

    private fun routeNext() {
        activity?.let {
            // The activity's launch URI wins; without one, the homepage route is built. For
            // example, an intent with no data goes to the homepage path.
            val uri: Uri = it.intent.data ?: Uri.parse(RouterComponent.getRouterPath2("homepage"))
            RouterComponent.router(it, uri, true)
                .observe(viewLifecycleOwner) { success ->
                    if (success == true) {
                        // The activity finishes only when the router reports true; false or null
                        // leaves it open.
                        activity?.finish()
                    }
                }
        }
    }

    private fun showToggleMaleConfirmPopup() {
        AppConfirmPopup.ConfirmPopupBuilder(requireContext())
            .setTitle("确认男性角色")
            .setContent("您的性别一经选择，无法更改。请确认是否放弃女性真人认证，选择男性角色？")
            .setSubmitText("确认")
            .setCancelText("取消")
            .setSubmitListener {
                // Submit and cancel each send the tracker with a different first argument. Only
                // submit starts the server request.
                AuthenticationConfirmPopupClickTracker(0, 0).send()
                requestToggleToMale()
            }
            .setCancelListener {
                AuthenticationConfirmPopupClickTracker(1, 0).send()
            }
            .build().show()
    }

    override fun onViewClick2(v: View) {
        when (v.id) {
            R.id.bar_left_btn -> {
                AuthenticationPageClickTracker(1).send()
                onFinish?.invoke()
                activity?.finish()
            }

            R.id.start -> {
                AuthenticationPageClickTracker(0).send()
                // On grant, a new temp path is created on each tap and the photo is written there.
                PermissionHelper.requestPermission(requireContext(), 1105) { permission, grant ->
                    if (grant) {
                        val path: String = FileCacheManager.createTempImagePath()
                        PhotoSelectorUtil.takePhoto(activity, path, false, 1.0f, true) { lst ->
                            if (lst.isNullOrEmpty()) {
                                return@takePhoto
                            }
                            if (FileCacheUtil.isCacheFileValid(path)) {
                                Logger2.info(className, "onTakePhoto():$path")
                                // The path is posted before the stage, so observers reacting to
                                // stage 2 can find the path already queued. postValue delivers
                                // both on the main thread.
                                mParentViewModel.verify.postValue(path)
                                mParentViewModel.stage.postValue(2)
                            }
                        }
                    } else {
                        // Without the permission, only a toast is shown and no temp path is
                        // created.
                        ToastHelper.showToastView(
                            context,
                            "无法获取相机权限，请到设置-应用页打开"
                        )
                    }
                }
            }

            R.id.layoutToggleMale -> {
                AuthenticationPageClickTracker(2).send()
                showToggleMaleConfirmPopup()
            }
        }
    }

    private fun saveGender(gender: Int) {
        // The new entity carries only the gender and is stored with the argument 12. Afterwards
        // the current user is set to null.
        val entity = UserModelEntity()
        entity.gender = gender
        UserModelRepositoryGlue.getCurrent().repository.add(entity, 12)
        UserModelRepositoryGlue.getCurrent().setUser(null)
    }
}
