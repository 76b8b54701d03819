/*
 * A centered dialog that shows one user's portrait and offers three actions. One follows that
 * user, finishes the current activity and dismisses the dialog; one finishes and dismisses without
 * following; one only dismisses. setup must run before the dialog inflates its content, because
 * the portrait observer and the follow request both read userId and headStyle. The outcome of the
 * follow request is handled in handleFollowResult: success refreshes relations on the current
 * user's repository glue, and failure shows a toast.
 */
package com.teltario.fjsh.live.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.BottomBaseDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import app.ui.binding.UserHeadItemBinding
import app.device.AppContext
import app.toast.ToastHelper

class LiveRetainDialog : BottomBaseDialog() {

    /**
     * Stays 0 until setup is called.
     */
    private var userId = 0
    private var headStyle = 0
    private lateinit var binding: UserHeadItemBinding

    /**
     * Call this before showing the dialog; it passes the activity to initBase and stores the
     * values that inflateContent reads.
     */
    fun setup(act: FragmentActivity, userId: Int, headStyle: Int) {
        initBase(act)
        this.userId = userId
        this.headStyle = headStyle
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getShowAnimation(): Animation? {
        return null
    }

    override fun getHideAnimation(): Animation? {
        return null
    }

    override fun isDismissible(): Boolean {
        return true
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = UserHeadItemBinding.inflate(LayoutInflater.from(context), parent, true)

        val glue = UserModelRepositoryGlue.getInstance(userId)
        // The observer is tied to the view lifecycle, so portrait updates stop when the dialog's
        // view is destroyed. A null wrapper, user or portrait binds an empty string.
        glue.observeUser(viewLifecycleOwner) { userInfoWrapper: UserModelWrapper? ->
            binding.headView.bindHead(userInfoWrapper?.user?.portrait ?: "", null, null, headStyle)
        }

        binding.levelText.setOnClickListener {
            // Only the callbacks react to the follow result, so finishing and dismissing go ahead
            // without waiting for it.
            followUser()
            // Finishes whatever activity AppStateComponent reports as current, if any.
            val currentActivity = AppStateComponent.currentActivity
            if (currentActivity != null) {
                currentActivity.finish()
            }
            this.dismiss()
        }
        binding.nameText.setOnClickListener {
            val currentActivity = AppStateComponent.currentActivity
            if (currentActivity != null) {
                currentActivity.finish()
            }
            this.dismiss()
        }
        binding.badgeImage.setOnClickListener {
            this.dismiss()
        }
    }

    // 关注
    private fun followUser() {
        // The success callback, the failure callback that receives a model, and the errorHandler
        // all pass their outcome to handleFollowResult.
        RetrofitManager.request(FriendApi::class.java,
            {
                // The logged-in user's uid follows this dialog's userId.
                followUser(UserManager.getInstance().getUid(), userId)
            },
            {
                handleFollowResult(true, null)
            }, { model ->
                handleFollowResult(false, model.errorMsg)
            },
            errorHandler = {
                handleFollowResult(false, null)
            })

    }

    private fun handleFollowResult(success: Boolean, errorMsg: String?) {
        if (success) {
            // 关系变化
            UserModelRepositoryGlue.getCurrent().relations(userId)
        } else {
            // A null or empty errorMsg falls back to the generic errorInfo string. For example,
            // the errorHandler path passes null, so the toast shows the generic text.
            val msg = errorMsg?.takeIf { it.isNotEmpty() } ?: AppContext.getString2(R.string.errorInfo)
            ToastHelper.showDelayed(msg)
        }
    }


}
