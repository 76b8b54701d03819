/*
 * Shows the end-of-live screen for one audience member: a blurred cover background, avatar, gender
 * and age, display name, charm level and a follow button. The view is its own lifecycle owner.
 * Attaching to a window moves it to RESUMED and detaching moves it to DESTROYED, and the
 * repository observers are registered against that owner. bind stores the user id and cover URL,
 * then starts the user and relation observers, the charm request and the cover load. Relation
 * updates set the follow button's selected state, which follow reads to choose between following
 * and unfollowing.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.live.LiveApi
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.UserRelationWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.getImageUri
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.getViewStatusBarHeight
import com.teltario.fjsh.util.lifecycleScopeOf
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.util.setTypefaceFromAssets
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import app.ui.binding.UserInfoBinding2
import app.device.AppContext
import app.toast.ToastHelper

class LiveEndAudienceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), View.OnClickListener, LifecycleOwner {

    private val binding = UserInfoBinding2.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays 0 until bind runs. The follow, charm and relation calls all read this field.
     */
    private var userId: Int = 0
    private var coverUrl: String = ""
    /**
     * Only onAttachedToWindow and onDetachedFromWindow change this state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun bind(userId: Int, coverUrl: String) {
        // Assigned before observeUser runs, because the relation observer there reads this.userId
        // rather than the parameter.
        this.userId = userId
        this.coverUrl = coverUrl
        observeUser(userId)
        requestCharmInfo()
        loadCoverImage()
    }

    /**
     * Loading is shown only when the current activity is a BaseActivity. Success, failure with a
     * message, and the error handler all end in showFollowResult, which dismisses it again.
     */
    private fun follow() {
        (AppStateComponent.instance.getCurrentActivity() as? BaseActivity)?.showLoading()
        // A selected button means the user is already followed, so a click unfollows.
        if (binding.fansText.isSelected) {
            RetrofitManager.request(
                FriendApi::class.java,
                {
                    unfollowUser(UserManager.getInstance().getUid(), userId)
                },
                {
                    showFollowResult(true, null)
                },
                {
                    showFollowResult(false, it.errorMsg)
                },
                errorHandler = {
                    showFollowResult(false, null)
                },
                scope = lifecycleScopeOf()
            )
        } else {
            RetrofitManager.request(
                FriendApi::class.java,
                {
                    followUser(UserManager.getInstance().getUid(), userId)
                },
                {
                    showFollowResult(true, null)
                },
                {
                    showFollowResult(false, it.errorMsg)
                },
                errorHandler = {
                    showFollowResult(false, null)
                },
                scope = lifecycleScopeOf()
            )
        }
    }

    private fun showFollowResult(isSuccess: Boolean, errorMsg: String?) {
        (AppStateComponent.instance.getCurrentActivity() as? BaseActivity)?.dismissLoading()
        // On success, the relation is requested again and the button is not flipped here. The
        // button text and selection come only from bindRelation.
        if (isSuccess) {
            UserModelRepositoryGlue.getCurrent().relations(userId)
        } else {
            // A null or empty server message falls back to the generic follow-failed string.
            ToastHelper.showDelayed(if (errorMsg.isNullOrEmpty()) AppContext.getString2(
                R.string.user_follow_failed) else errorMsg)
        }
    }

    private fun requestCharmInfo() {
        // Only a success callback is given, and null data is skipped, so the level text and frame
        // image keep their previous content.
        RetrofitManager.request(
            LiveApi::class.java,
            { getUserCharm(userId) },
            {
                it.data?.let {userLevel ->
                    binding.distanceText.text = userLevel.level.toString()
                    binding.frame.setImageURI(userLevel.image)
                }
            }
        )
    }

    private fun observeUser(userId: Int) {
        UserModelRepositoryGlue.getInstance(userId)
            .observeUser(this) { bindUserInfo(it) }
        // The relation is read from the current user's repository and keyed by the viewed user's
        // id.
        UserModelRepositoryGlue.getCurrent()
            .observerUserRelations(this.userId, this) { bindRelation(it) }
    }

    private fun loadCoverImage() {
        val imageUri = getImageUri(coverUrl, context)
        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
        // Blurred cover as the background
        builder.setPostprocessor(IterativeBoxBlurPostProcessor(6, 50))
        binding.coverImage.setImageRequest(builder.build())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.badge.setOnClickListener(this)
        binding.fansText.setOnClickListener(this)
        binding.badge.apply {
            // Pushes the badge below the status bar. The cast requires the badge's parent to be a
            // ConstraintLayout.
            layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
                .apply { topMargin = this@LiveEndAudienceView.getViewStatusBarHeight() }
        }
        binding.coverImage.setOnClickListener(this)
        binding.distanceText.setTypefaceFromAssets(context.assets, "DIN_Alternate_Bold.ttf")
        binding.genderView.setTextView(14.0F)
        binding.genderView.setIconSize(13)
        // Read before the state is overwritten. On the first attach the state is not DESTROYED, so
        // bind's observers are not registered twice.
        val detached = lifecycleRegistry.currentState == Lifecycle.State.DESTROYED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // A detach destroyed the lifecycle and removed the observers, so a view attached again observes anew.
        if (detached) observeUser(userId)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Only the badge and follow button have branches. The cover image is registered as a listener
     * but has no case, so its clicks do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.badge.id -> {
                (AppStateComponent.instance.getCurrentActivity())?.finish()
            }
            binding.fansText.id -> {
                follow()
            }
        }
    }

    private fun bindUserInfo(user: UserModelWrapper?) {
        // Only gender 1 counts as male. A null user or missing gender takes the other placeholder.
        val isMale = user?.user?.gender == 1
        val placeholderRes = getPlaceholderRes(isMale)
        // The hierarchy is rebuilt on every user update, so each update replaces the avatar's
        // circular rounding and failure image.
        val hierarchy =
            GenericDraweeHierarchyBuilder(resources).setFailureImage(placeholderRes)
                .setRoundingParams(RoundingParams.asCircle())
                .build()
        binding.avatar.hierarchy = hierarchy
        binding.avatar.setImageUrl(user?.user?.portrait)
        binding.genderView.updateGenderAndAge(user?.user?.gender ?: 0, user?.user?.age ?: 0)
        // Shown only when the viewed user's gender differs from the current user's. If both sides
        // are null, they compare equal and the button is hidden.
        binding.fansText.isVisible =
            user?.user?.gender != UserModelRepositoryGlue.getCurrent().getOrLoadUser()?.gender
        binding.followText.text = user?.user?.aliasOrNick
    }

    private fun bindRelation(relation: UserRelationWrapper?) {
        // "null" here is a string value from the relation data. Any unlisted value, or a null
        // relation, leaves the button as it was.
        when (relation?.relation?.relation) {
            "mutual", "following" -> {
                binding.fansText.isSelected = true
                binding.fansText.text = "取消关注"
            }

            "befollow", "null" -> {
                binding.fansText.isSelected = false
                binding.fansText.text = "关注"
            }
        }
    }
}
