/*
 * Shows a bottom-sheet profile card for the user whose id is passed to setup. setup must run
 * before inflation, because inflateContent reads that id once to pick the repository streams.
 * Inflation wires the click listeners and observes profile, level and relation updates for as long
 * as the view lives. It also requests follower and following counts, which come back through
 * socialLiveData. The follow button's selected state, set by the relation observer, decides
 * whether a tap sends a follow or an unfollow request, and handleFollowResult applies the outcome.
 */
package com.teltario.fjsh.live.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.toast.ToastHelper
import app.ui.binding.UserCardBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.live.NumberFormatter
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.strategy.SocialResponse
import com.teltario.fjsh.repository.user.strategy.UserApiService
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.getDisplayName as formatDisplayName
import com.teltario.fjsh.util.requestInDialogScope
import com.teltario.fjsh.view.BottomBaseDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager

class LiveUserInfoDialog : BottomBaseDialog() {

    private lateinit var binding: UserCardBinding
    private var userId = 0
    /**
     * Local copy of the follower count, filled from the social response and then moved by one
     * after each successful follow change, so the label updates without a refetch.
     */
    private var followerCount = 0
    private val socialLiveData = MutableLiveData<SocialResponse>()

    /**
     * Call this before the dialog is shown; later changes to userId do not rebind the observers
     * created in inflateContent.
     */
    fun setup(activity: FragmentActivity, userId: Int) {
        initBase(activity)
        this.userId = userId
    }

    override fun inflateContent(activity: FragmentActivity, parent: FrameLayout) {
        // binding is lateinit, so onViewClick and handleFollowResult must only run after this
        // assignment; true attaches the card straight into parent.
        binding = UserCardBinding.inflate(LayoutInflater.from(context), parent, true)
        binding.titleText.setOnClickListener(this)
        binding.divider.setOnClickListener(this)
        binding.headView.setOnClickListener(this)
        binding.separatorA.setOnClickListener(this)
        binding.separatorB.setOnClickListener(this)

        val hub = UserModelRepositoryGlue.getInstance(userId)
        hub.observeUser(viewLifecycleOwner) {
            val info = it?.user ?: return@observeUser
            binding.headView.bindAvatar(info.uid, info.portrait, null, null, info.gender)
            binding.extraTextA.text = formatDisplayName(info.uid, info.nick, info.alias)
            binding.cityText.text = info.description
            binding.cityText.visibility = if (info.description.isNotBlank()
            ) View.VISIBLE else View.GONE
            binding.nameText.text = info.age.toString()
            // A gender value of 0 picks the male icon; any other value, including unknown ones,
            // picks the female icon.
            binding.genderImage.setImageResource(
                if (info.gender == 0) R.drawable.male_icon
                else R.drawable.female_icon
            )
        }
        hub.observerUserLevel(viewLifecycleOwner) {
            val level = it?.level ?: return@observerUserLevel
            binding.ageText.text = level.charmLevel.toString()
            binding.extraTextC.text = level.richLevel.toString()
        }
        UserModelRepositoryGlue.getCurrent().observerUserRelations(userId, viewLifecycleOwner) {
            val relation = it?.relation ?: return@observerUserRelations
            // Only these five strings change the view, and any other value leaves the button as it
            // was. isSelected stores whether the viewer already follows this user, which
            // toggleFollow reads later.
            when (relation.relation) {
                "mutual", "following" -> {
                    binding.titleText.background = context?.getDrawable(R.drawable.followed_icon)
                    binding.titleText.isSelected = true
                    binding.titleText.text = ""
                }

                "null", "befollow" -> {
                    binding.titleText.background = context?.getDrawable(R.drawable.no_follow_icon)
                    binding.titleText.isSelected = false
                    binding.titleText.text = ""
                }

                "self" -> binding.group.visibility = View.VISIBLE
            }
        }
        socialLiveData.observe(viewLifecycleOwner) {
            // Stored so handleFollowResult can adjust from the latest server value.
            followerCount = it.numFollower
            binding.likeText.text =
                NumberFormatter.formatCount(it.numFollowing)
            binding.followText.text =
                NumberFormatter.formatCount(it.numFollower)
        }
        requestSocial()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // The title text works as the follow button, and the other listed views all open the
            // full profile.
            binding.titleText.id -> toggleFollow()
            binding.headView.id, binding.divider.id,
            binding.separatorA.id, binding.separatorB.id
                -> openUserInfo()
        }
    }

    /**
     * Does nothing when the current activity is not a BaseActivity, so loading may never appear or
     * clear in that case.
     */
    private fun hideLoading() {
        (AppStateComponent.currentActivity as? BaseActivity)?.dismissLoading()
    }

    private fun showLoading() {
        (AppStateComponent.currentActivity as? BaseActivity)?.showLoading()
    }

    private fun requestSocial() {
        // onError does nothing, so on failure the count labels keep whatever they showed and
        // followerCount stays 0.
        requestInDialogScope(
            api = UserApiService::class.java,
            call = { it.fetchRelationCount(userId) },
            onSuccess = { socialLiveData.postValue(it) },
            onBlock = { ToastHelper.showDelayed("") },
            onError = { },
        )
    }

    private fun openUserInfo() {
        // When the dialog is detached, context is null and no screen is launched.
        context?.let { ctx ->
            ActUserInfo.UserInfoLauncher(
                context = ctx,
                tid = userId,
                from = 1,
            ).launch()
        }
    }

    private fun toggleFollow() {
        showLoading()
        // A selected button means the user is already followed, so this branch unfollows and
        // passes follow = false to every callback; the else branch mirrors it with true.
        if (binding.titleText.isSelected) {
            RetrofitManager.request(
                FriendApi::class.java,
                reqAction = { unfollowUser(UserManager.getInstance().currentUid(), userId) },
                success = { handleFollowResult(true, null, false) },
                fail = { handleFollowResult(false, it.errorMsg, false) },
                errorHandler = { handleFollowResult(false, null, false) },
                scope = lifecycleScope
            )
        } else {
            RetrofitManager.request(
                FriendApi::class.java,
                reqAction = { followUser(UserManager.getInstance().currentUid(), userId) },
                success = { handleFollowResult(true, null, true) },
                fail = { handleFollowResult(false, it.errorMsg, true) },
                errorHandler = { handleFollowResult(false, null, true) },
                scope = lifecycleScope
            )
        }
    }

    private fun handleFollowResult(success: Boolean, msg: String?, follow: Boolean) {
        hideLoading()
        if (success) {
            // For example, with 120 followers a successful unfollow shows 119 and a successful
            // follow shows 121.
            followerCount = if (follow) followerCount + 1 else followerCount - 1
            binding.followText.text = NumberFormatter.formatCount(
                followerCount
            )
            // Reloads the relation so its observer resets the button's background and selected
            // state.
            UserModelRepositoryGlue.getCurrent().relations(userId)
        } else {
            // Uses a fallback string when the server sends no message or the request failed before
            // any response.
            val tips = if (msg.isNullOrEmpty()) {
                AppContext.getString2(R.string.Storagetext)
            } else msg
            ToastHelper.showDelayed(tips)
        }
    }
}
