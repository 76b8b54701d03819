/*
 * Shows a user's profile page, for another user or for the current user, filling the album pager,
 * nickname, distance, voice signature, follow button, guard panel and free-chat tips from the
 * activity-scoped UserInfoViewModel. onViewCreated wires views and observers first. The first
 * userInfo emission then runs initUnregister and initIntimacy. When intimacy arrives it starts the
 * guard-info request and the free-times fetch, whose LiveData feed the observers set up by
 * initGuard and initFreeTips. Each resume re-requests aggregation data and block status, and each
 * stop sends a dwell-time track measured from resumeTimeMillis.
 */
package com.teltario.fjsh.userinfo

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.device.AppContext
import com.teltario.fjsh.ActReMark
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.Role
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.model.GuardVM
import com.teltario.fjsh.model.UnregisterViewModel
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.repository.entity.FollowStatus
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.user.UserRelationWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeRelation
import com.teltario.fjsh.shouldBindPhone2
import com.teltario.fjsh.track.FreeChatClick
import com.teltario.fjsh.track.FreeChatShow
import com.teltario.fjsh.track.ModifyRemarkClickTrack
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.track.UserInfoDur
import com.teltario.fjsh.track.UserInfoShow
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.util.getImageUri
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.onClickCheck
import com.teltario.fjsh.util.requestInFragmentScope
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.teltario.fjsh.view.GuardDialog
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.UserInfoBinding
import logging.Logger2
import display.ScreenUtils
import com.gyf.immersionbar.ImmersionBar as StatusBarHeightUtils
import app.toast.ToastHelper
import kotlin.math.abs
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceError as checkFemalePrice3
import com.teltario.fjsh.util.checkFemalePriceDialogError as checkFemalePrice4
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import click.ClickGuard
import kotlinx.coroutines.launch

/**
 * Also acts as the PlaybackCallback for the album's video player; the three overrides at the end
 * forward each event to albumPager unchanged.
 */
class FragUserInfo : BaseFragment(), PlaybackCallback {

    /**
     * Assigned in onCreateView and read by every view method, so nothing may touch it before
     * onCreateView runs.
     */
    private lateinit var binding: UserInfoBinding
    /**
     * Set only by the fetchIntimacy callback. initGuard compares its value and initFreeTips reads
     * its points; while it is null, both treat it as 0.
     */
    private var intimacy: UserIntimacyEntity? = null
    private var guardInfo: ApiGuardInfoBean? = null
    private var userModel: UserModelEntity? = null
    private var photos: List<UserPhotoEntity>? = null
    /**
     * Makes initIntimacy run at most once per view: initUserInfo resets it to false, and the first
     * userInfo emission sets it to true, so later emissions skip the intimacy, guard and free-time
     * requests.
     */
    private var intimacyLoading = false
    /**
     * True only while a callback is registered with UserIntimacyManager under tag, so
     * onDestroyView unregisters only what initIntimacy actually registered.
     */
    private var intimacyRequested = false
    /**
     * Both flags are recomputed on every free-times emission and also feed the FreeChatShow track.
     */
    private var freeChatAvailable = false
    private var freeCallAvailable = false
    /**
     * Not reset in onDestroyView, so FreeChatShow is sent at most once per fragment instance even
     * if the view is recreated.
     */
    private var freeTipTracked = false
    private var sameGender = false
    /**
     * Created only by initWatchOther, and only when the host is a BaseActivity; otherwise onResume
     * and the iv_more click do nothing with it.
     */
    private var blockReport: PBlockReport? = null

    /**
     * Includes the instance hash, so each fragment registers and unregisters its intimacy callback
     * under its own key.
     */
    private val tag = "UserInfo${hashCode()}"

    /**
     * Scoped to the activity, so the tid, from and userInfo values are shared with any other
     * fragment of the same activity.
     */
    private val userInfoViewModel: UserInfoViewModel by activityViewModels()
    private val guardViewModel: GuardVM by viewModels()


    /**
     * Read once, on first access, from the repository; later changes to the current user are not
     * seen through this property.
     */
    private val selfModel: UserModelEntity? by lazy {
        UserModelRepositoryGlue.instance.getCurrentUser()
    }

    private var resumeTimeMillis: Long = 0

    /**
     * Needs a context, so it must not be read before the fragment is attached; its first use is in
     * initViews.
     */
    private val statusBarHeight: Int by lazy {
        StatusBarHeightUtils.getStatusBarHeight(requireContext())
    }

    /**
     * Kept in a field so that the same listener instance can be removed in onDestroyView.
     */
    private val offsetListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(appBarLayout, verticalOffset)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = UserInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while binding still points at the view being destroyed.
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        // The signature view observes the fragment lifecycle, which outlives the view, so without
        // this removal an old view would keep getting lifecycle events after the view is
        // recreated.
        lifecycle.removeObserver(binding.voiceSignatureView)
        if (intimacyRequested) {
            intimacyRequested = false
            // Uses the same tag and tid that fetchIntimacy registered with in initIntimacy.
            UserIntimacyManager.unregisterCallback(tag, userInfoViewModel.tid)
        }
        // Cleared so a recreated view does not start from the previous model; the userInfo
        // observer sets it again.
        userModel = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing on the own-profile page, where blockReport stays null.
        blockReport?.loadBlockStatus()
        // Re-requested on each resume, so distance and voice signature reload whenever the page
        // comes back to the front.
        initUserAggregation()
        binding.albumPager.onPlayerError(3)
        // Start of the dwell interval that onStop reports.
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        binding.albumPager.onPlaybackStateChanged(3)
        dismissLoading()
        // Duration is stop time minus the last resume, for example a resume at 10,000 ms and a
        // stop at 25,000 ms give 15,000 ms.
        Trackers.sendTrackData(
            (UserInfoDur(
                userInfoViewModel.tid,
                userInfoViewModel.from,
                System.currentTimeMillis() - resumeTimeMillis
            ))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both checks guard against running setup when the fragment has no usable view.
        if (isDetached) {
            return
        }
        if (this.view == null) {
            return
        }
        initViews()
        initUserInfo()
        // The uid is set before the view is added as a lifecycle observer.
        binding.voiceSignatureView.setUserUid(userInfoViewModel.tid)
        binding.userInfoView.videoOwner = this
        lifecycle.addObserver(binding.voiceSignatureView)
        // Chooses between the watch-other setup and the own-profile title layout; both run after
        // initViews and initUserInfo.
        if (userInfoViewModel.isWatchOther) {
            initWatchOther()
        } else {
            initSelfLayout()
        }
        Trackers.sendTrackData(
            (UserInfoShow(
                userInfoViewModel.tid,
                userInfoViewModel.from
            ))
        )
    }

    /**
     * 获取用户聚合信息：距离、签名
     */
    private fun initUserAggregation() {
        // The response may arrive after the view is destroyed, hence the view check at the top of
        // the success block.
        requestInFragmentScope(UserApi::class.java, {
            apiUserAggregation(userInfoViewModel.tid)
        }, { model ->
            if (this.view == null) return@requestInFragmentScope
            val data = model.data ?: return@requestInFragmentScope
            // Distance is written only on another user's page, where initWatchOther keeps
            // textFirst invisible until a distance arrives.
            if (userInfoViewModel.isWatchOther) {
                // A null distance or 0 hides the text but keeps its space; any other value is
                // shown as its Float string plus km, for example 1.5 shows "1.5km".
                data.distance?.toFloat()?.run {
                    if (this != 0f) {
                        binding.textFirst.text = "${this}km"
                        binding.textFirst.isVisible = true
                    } else {
                        binding.textFirst.isInvisible = true
                    }
                } ?: run {
                    binding.textFirst.isInvisible = true
                }
            }
            // Like data, a signature and a non-blank signature URL are all needed; if any is
            // missing, the voice view is not bound and keeps its previous state.
            val like = data.like ?: return@requestInFragmentScope
            val signature = data.signature ?: return@requestInFragmentScope
            if (signature.url?.isNotBlank() != true) return@requestInFragmentScope
            binding.voiceSignatureView.bindData(
                like,
                signature,
                signature.status == 2
            )
            // A ban hides the voice view even after it has been bound.
            if (userInfoViewModel.isBanned()) {
                binding.voiceSignatureView.isVisible = false
            }
        }, fail = ResultCallback {
            // On failure a banned user's voice view is hidden; otherwise the view is only asked to
            // refresh its current state.
            if (userInfoViewModel.isBanned()) {
                binding.voiceSignatureView.isVisible = false
            } else {
                binding.voiceSignatureView.refreshState()
            }
        })
    }

    /**
     * 初始化用户信息：头像、昵称
     */
    private fun initUserInfo() {
        if (isDetached) {
            return
        }
        if (view == null) {
            return
        }
        // isSystemUser pages show a fixed icon, stretched to the screen height, in place of the
        // album.
        if (isSystemUser()) {
            binding.albumPager.isGone = true
            binding.imageFirst.isVisible = true
            binding.imageFirst.setImageResource(
                if (userInfoViewModel.tid == 100000) R.drawable.icon_official else R.drawable.icon_pingtai_xiaoxi_xiaoxi
            )
            binding.imageFirst.layoutParams = binding.imageFirst.layoutParams.apply {
                height = ScreenUtils.getScreenHeight(context)
            }
        } else {
            // The album observer passes mode 0. The userInfo observer later passes 1 with the same
            // photos, so whichever arrives second redraws with both photos and model.
            binding.albumPager.setViewModel(userInfoViewModel)
            userInfoViewModel.album.observe(viewLifecycleOwner) {
                photos = it
                binding.albumPager.setAlbumData(photos, userModel, 0)
            }
        }
        // Reset before observing so that the first userInfo emission for this view reaches
        // initIntimacy.
        intimacyLoading = false
        userInfoViewModel.userInfo.observe(viewLifecycleOwner) {
            if (isDetached) {
                return@observe
            }
            if (it != null) {
                val self = selfModel
                // Leaves the page when the viewed user has the same gender as the current user.
                // This does not apply to the user's own uid, system users, holders of
                // SecondaryRole, or when from is 1.
                if (self != null && it.gender == self.gender && it.uid != UserManager.getInstance().uid &&
                    !isSystemUser() && !AppConfigManager.hasRole(Role.SecondaryRole) && userInfoViewModel.from != 1
                ) {
                    ToastHelper.showDelayed("不可跳转同性个人主页")
                    activity?.finish()
                    return@observe
                }
                userModel = it
                // Called on every non-null emission, so each emission requests the unregister
                // status again.
                initUnregister()
                // The nickname or alias is shortened with ellipsize at a limit of 8.
                binding.textSixth.text = it.aliasOrNick.ellipsize(8)
                val currentUser = UserModelRepositoryGlue.instance.getCurrentUser()
                // Recomputed here from the repository user; initWatchOther ran earlier with the
                // previous value, so a same-gender match hides constraintFirst now.
                val same = currentUser != null && currentUser.gender == it.gender
                this@FragUserInfo.sameGender = same
                if (same) {
                    binding.constraintFirst.isGone = true
                }
                if (!isSystemUser()) {
                    // Redraws the album now that userModel is known, using any photos that have
                    // already arrived.
                    binding.albumPager.setAlbumData(photos, userModel, 1)
                }
                // Only the first emission gets past the intimacyLoading check.
                initIntimacy()
            } else {
                Logger2.warn(
                    "userModel is null".formatLogMessage()
                )
            }
        }

        // A ban hides every action and info view and replaces the album with a fixed image.
        userInfoViewModel.isBan.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.textThird.isGone = true
                binding.frameFirst.isGone = true
                binding.frameSecond.isGone = true
                binding.frameFourth.isGone = true
                binding.constraintFirst.isGone = true
                binding.frameThird.isGone = true
                binding.imageFifth.isGone = true
                binding.albumPager.isGone = true
                binding.imageFirst.isVisible = true
                binding.voiceSignatureView.isGone = true
                binding.emptyStub.isGone = true
                binding.textSecond.isGone = true
                binding.imageFirst.setImageResource(R.drawable.icon_yejiefeng)
                // The empty listener replaces any earlier click handler on imageFirst.
                binding.imageFirst.setOnClickListener { }//设置空回调
                binding.textSixth.setOnClickListener(null)
            }
        }
    }

    /**
     * Decides which intimacy-dependent features to load. The guard panel needs a non-JiaBai
     * config, a non-system target, guard enabled, a target other than self, and a different
     * gender. Free tips need a non-JiaBai config, a non-system target and a male current user.
     */
    private fun initIntimacy() {
        if (intimacyLoading) {
            return
        }
        intimacyLoading = true
        val targetGender = selfModel?.gender
        val userTid = selfModel?.uid
        val isJiaBai = AppConfigManager.isJiaBai()
        val isSystem = isSystemUser()
        // The double negation is just isGuardEnabled.
        val requestGuard = !isJiaBai && !isSystem && !AppConfigManager.isGuardEnabled.not() &&
                (userInfoViewModel.tid != userTid) &&
                (userInfoViewModel.userInfo.value?.gender != targetGender)
        val requestFreeTip = !isJiaBai && !isSystem && selfModel?.isMale == true
        if (requestGuard) {
            // Both observers are registered before the fetch below, so the emissions it triggers
            // are received.
            initGuard()
        }
        if (requestFreeTip) {
            initFreeTips()
        }
        Logger2.info("FragUserInfo", "initIntimacy: requestGuard = $requestGuard, requestFreeTip = $requestFreeTip")
        intimacyRequested = requestGuard || requestFreeTip
        if (intimacyRequested) {
            // Guard info and free times are requested only after intimacy is stored, because the
            // observers for both read intimacy.
            UserIntimacyManager.fetchIntimacy(userInfoViewModel.tid, tag, false) {
                intimacy = it
                if (requestGuard) {
                    guardViewModel.apiGuardInfo(userInfoViewModel.tid)
                }
                if (requestFreeTip) {
                    // Starts the free-times request in the fragment's lifecycleScope; its result
                    // arrives through freeTimesLiveData.
                    FreeTimesManager.getFreeTimes(lifecycleScope, 0)
                }
            }
        }
    }

    private fun initFreeTips() {
        // A null value hides both tips. Otherwise second drives the chat tip and first drives the
        // call tip.
        FreeTimesManager.freeTimesLiveData.observe(viewLifecycleOwner) { times ->
            if (times == null) {
                binding.freeTipFirst.hideTip()
                binding.freeTipSecond.hideTip()
                return@observe
            }
            val maleTarget = selfModel?.isMale == true
            // Example: times (5, 3) with intimacy points 0 shows the chat tip with 3 and hides the
            // call tip, because the call tip also needs points above 0.
            freeChatAvailable = times.second > 0 && maleTarget
            if (freeChatAvailable) {
                binding.freeTipFirst.run {
                    setTip("免费${times.second}条")
                    setImg(R.drawable.icon_audio_link_mianfei_tips)
                    showTip()
                }
            } else {
                binding.freeTipFirst.hideTip()
            }
            val intimacyValue = intimacy?.points ?: 0
            freeCallAvailable = intimacyValue > 0 && times.first > 0 && maleTarget
            // The call tip is also hidden while a call is in progress.
            val isLinking = VideoLinkOne2OneActivity.isCallInProgress()
            if (!isLinking && freeCallAvailable) {
                binding.freeTipSecond.run {
                    setTip("免费${times.first}分钟")
                    setImg(R.drawable.bg_audio_link_mianfei)
                    showTip()
                }
            } else {
                binding.freeTipSecond.hideTip()
            }
            // The track sends 0 for an available feature and 1 for an unavailable one.
            if (!freeTipTracked) {
                freeTipTracked = true
                Trackers.sendTrackData(
                    (FreeChatShow(
                        userInfoViewModel.tid,
                        0,
                        if (freeChatAvailable) 0 else 1,
                        if (freeCallAvailable) 0 else 1
                    ))
                )
            }
        }
        // Both tips use the fragment as their listener; their ids are handled by the free_chat_tip
        // and free_video_tip cases in onViewClick.
        binding.freeTipFirst.setOnClickListener(this)
        binding.freeTipSecond.setOnClickListener(this)
    }

    private val unregisterViewModel: UnregisterViewModel by viewModels()
    /**
     * Lazy so the ViewStub is inflated only once, on the first unregistered result; a stub cannot
     * be inflated a second time.
     */
    private val unregisterView by lazy {
        val stub: ViewStub = binding.emptyStub
        stub.inflate() as RelativeLayout
    }

    private fun initUnregister() {
        userModel?.run {
            // Requests the status for the viewed user's uid.
            unregisterViewModel.getUserUnregister(uid)
            unregisterViewModel.isUnregister.observe(viewLifecycleOwner) {
                if (it) {
                    val textView = unregisterView.findViewById<TextView>(R.id.textPlan)
                    unregisterView.isVisible = true
                    // Setting a listener makes the overlay clickable, so it consumes taps instead
                    // of passing them to the views beneath it.
                    unregisterView.setOnClickListener {}
                    // textPlan is routed to onViewClick, which finishes the activity.
                    textView.setOnClickListener(this@FragUserInfo)
                }
            }
        }
    }


    private fun initViews() {
        if (isDetached) {
            return
        }
        if (view == null) {
            return
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        binding.imageSecond.setOnClickListener(this)
        binding.textSixth.setOnClickListener(this)
        binding.imageFifth.setOnClickListener(this)
        binding.imageFourth.setOnClickListener(this)
        // Puts the guideline at the status bar height so the content starts below the status bar.
        binding.guideline.setGuidelineBegin(statusBarHeight)
        updateEditMask()
        // imageFifth is hidden when the page shows the current user's own uid.
        binding.imageFifth.isGone = userInfoViewModel.tid == UserManager.getInstance().uid
    }

    private fun updateEditMask() {
        // Read before it is set below, so the first visit still sees the old value.
        val editTipDismissed = KvUtils.isRemarksTip()
        // The remark tip is shown only while the flag is unset and only on another user's page; it
        // fades in over 1000 ms.
        val showTip = !editTipDismissed && userInfoViewModel.isWatchOther
        binding.textSecond.isVisible = showTip
        if (showTip) {
            binding.textSecond.alpha = 0f
            binding.textSecond.animate().alpha(1f).setDuration(1000).start()
        }
        if (userInfoViewModel.tid != UserManager.getInstance().uid) {
            // Only another user's page marks the tip as seen; opening one's own page leaves it
            // pending.
            KvUtils.setRemarksTip(true)
        }
        // Adds 50 dp while the tip has not been seen. For example, a 72 px status bar, dp_130
        // resolving to 390 px and the 150 px extra give 612 px; without the tip it is 462 px.
        val dp50 = if (!editTipDismissed) 50.dpToPxInt() else 0
        val collapseHeight = statusBarHeight + resources.getDimensionPixelOffset(R.dimen.dp_130) + dp50
        binding.collapsingToolbarLayout.minimumHeight = collapseHeight
        binding.viewFirst.layoutParams.height = collapseHeight
    }

    private fun initWatchOther() {
        if (isDetached) {
            return
        }
        // Uses the sameGender value left from the last userInfo emission, which is false before
        // any emission.
        binding.constraintFirst.isVisible = !sameGender
        // Stays invisible, holding its space, until initUserAggregation gets a non-zero distance.
        binding.textFirst.isInvisible = true
        binding.textThird.isVisible = true
        binding.textSixth.maxEms = 10
        // Each relation update for tid redraws the follow button.
        userInfoViewModel.me.observeRelation(userInfoViewModel.tid, viewLifecycleOwner) {
            updateFollowButton(it)
        }
        binding.textThird.setOnClickListener(this)
        binding.frameThird.setOnClickListener(this)
        binding.imageFourth.setOnClickListener(this)
        binding.imageFourth.setImageResource(R.drawable.icon_integration)
        (activity as? BaseActivity)?.let {
            blockReport = PBlockReport(userInfoViewModel.tid, it)
        }
        if (isSystemUser()) {
            binding.frameFirst.isVisible = false
            binding.frameSecond.isVisible = false
            binding.frameThird.isVisible = false
        } else {
            // Audio and video entry clicks go through onClickCheck with the target uid before the
            // call gate runs.
            binding.frameFirst.onClickCheck(userInfoViewModel.tid) {
                goAudio()
            }
            binding.frameSecond.onClickCheck(userInfoViewModel.tid) {
                goVideo()
            }
        }
    }

    /**
     * On the own-profile page the title is centred between the back and more buttons.
     */
    private fun initSelfLayout() {
        if (isDetached) {
            return
        }
        binding.textSixth.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0.5f
                leftToRight = R.id.iv_back
                rightToLeft = R.id.iv_more
            }
        }
    }


    /**
     * Runs on each guard-info emission. The panel shows only if guard is enabled and intimacy
     * value is at least guardIntimacy. A null bean compares against Integer.MAX_VALUE, so it never
     * shows; for example intimacy 120 with guardIntimacy 100 shows it.
     */
    private fun initGuard() {
        guardViewModel.guardInfoBean.observe(viewLifecycleOwner) {
            guardInfo = it
            binding.draweeView.hierarchy.setPlaceholderImage(getPlaceholderRes(selfModel?.isMale == true))
            val isShowChooseGuard = AppConfigManager.isGuardEnabled &&
                    (intimacy?.value ?: 0) >= (it?.guardIntimacy ?: Integer.MAX_VALUE)
            if (it != null && isShowChooseGuard) {
                // Status 1 fills the row with the current user's nickname, portrait and status
                // text; any other status hides the row.
                if (it.guardTaStatus == 1) {
                    binding.linearLayout.isVisible = true
                    binding.textFourth.text = selfModel?.nickNotEmpty() ?: ""
                    val style = buildStyledText(it.guardTaStatusTime)
                    // Falls back to the raw text when it does not have exactly two markers.
                    binding.textFifth.text = style ?: it.guardTaStatusTime
                    val url = selfModel?.portrait
                    binding.draweeView.setImageURI(getImageUri(url, binding.draweeView.context))
                    binding.imageThird.setImageResource(R.drawable.icon_setjiahuto_nv)
                } else {
                    binding.linearLayout.isVisible = false
                    binding.imageThird.setImageResource(R.drawable.icon_setjiahuto_nan)
                }
                binding.frameFourth.setOnClickListener(this)
                // Even when it qualifies, the guard entry stays hidden for a banned user.
                binding.frameFourth.isVisible = !userInfoViewModel.isBanned()
            } else {
                binding.frameFourth.isVisible = false
            }
        }
    }

    /**
     * Splits on the literal marker and needs exactly three parts: "a[**]b[**]c" becomes a and c in
     * the normal colour with " b " highlighted. A text with one marker gives two parts and returns
     * null.
     */
    private fun buildStyledText(text: String): SpannableStringBuilder? {
        if (text.contains("[**]")) {
            val parts = text.split("[**]")
            if (parts.size == 3) {
                val highlightColor = ActivityStarter.getColor(AppContext.getContext(), R.color.color_FF6218)
                val normalColor = ActivityStarter.getColor(AppContext.getContext(), R.color.color_5F5F5F)
                return SpannableStringBuilder().apply {
                    append(parts[0], ForegroundColorSpan(normalColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(" ${parts[1]} ", ForegroundColorSpan(highlightColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(parts[2], ForegroundColorSpan(normalColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return null
    }

    /**
     * Dispatches clicks by view id; unknown ids are ignored.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            // On another user's page this opens the block menu; on one's own page it navigates to
            // the edit screen.
            R.id.iv_more -> {
                if (userInfoViewModel.isWatchOther) {
                    blockReport?.showBlockMenu()
                } else {
                    findNavController().navigate(UserInfoNavDirections.actionUserInfoToUserInfoEdit())
                }
            }
            R.id.iv_remark -> modifyRemark()
            R.id.fl_chat_entry -> {
                IMMessageListActivity.IMMessageLaunchParams(v.context, userInfoViewModel.tid, from = 6).launch()
            }
            R.id.fl_guard -> {
                activity?.let { currentActivity ->
                    GuardDialog().apply {
                        show21(currentActivity, selfModel?.isMale ?: false, userInfoViewModel.tid, Path.USER_INFO.ordinal)
                    }
                }
            }
            R.id.tv_title -> modifyRemark()
            R.id.iv_back -> {
                Logger2.debug("finish()".formatLogMessage())
                activity?.finish()
            }
            R.id.tv_follow -> {
                showLoading()
                // isSelected mirrors the following state set by updateFollowButton, so a selected
                // button sends unfollow and an unselected one sends follow.
                if (binding.textThird.isSelected) {
                    RetrofitManager.request(
                        FriendApi::class.java,
                        {
                            unfollowUser(UserManager.getInstance().uid, userInfoViewModel.tid)
                        },
                        {
                            // On success, onFollowResult reloads the relation, and the relation
                            // observer then redraws the button. Both failure paths show a toast,
                            // and a missing message falls back to the generic network error
                            // string.
                            onFollowResult(true, null)
                        },
                        { e ->
                            onFollowResult(false, e.errorMsg)
                        },
                        errorHandler = {
                            onFollowResult(false, null)
                        },
                        scope = lifecycleScope,
                    )
                } else {
                    RetrofitManager.request(
                        FriendApi::class.java,
                        {
                            followUser(UserManager.getInstance().uid, userInfoViewModel.tid)
                        },
                        {
                            onFollowResult(true, null)
                        },
                        { e ->
                            onFollowResult(false, e.errorMsg)
                        },
                        errorHandler = {
                            onFollowResult(false, null)
                        },
                        scope = lifecycleScope,
                    )
                }
            }
            // The click track sends 1 for the video tip and 0 for the chat tip.
            R.id.free_video_tip -> {
                goVideo()
                Trackers.sendTrackData(FreeChatClick(userInfoViewModel.tid, 0, 1))
            }
            R.id.free_chat_tip -> {
                val target = userInfoViewModel.tid
                IMMessageListActivity.IMMessageLaunchParams(v.context, target, "sendMsg", 6).launch()
                Trackers.sendTrackData(FreeChatClick(userInfoViewModel.tid, 0, 0))
            }
            R.id.textPlan -> {
                activity?.finish()
            }
            else ->{}
        }
    }

    /**
     * Works only on another user's page. It re-runs updateEditMask first, which hides the tip and
     * removes the extra 50 dp now that the flag is set.
     */
    private fun modifyRemark() {
        if (isDetached || !userInfoViewModel.isWatchOther) {
            return
        }
        updateEditMask()
        // Does nothing until userInfo has a value.
        val user = userInfoViewModel.userInfo.value ?: return
        Trackers.sendTrackData(ModifyRemarkClickTrack(user.uid, 0))
        // Launches the remark screen only if the activity is alive and the fragment is still
        // added.
        if (isActivityAlive(activity) && isAdded && !isDetached) {
            ActReMark.start(
                requireActivity(), user.uid, user.nickNotEmpty(), user.alias
            )
        }
    }

    /**
     * Returns without feedback when alerts are not allowed, a link is active, or phone binding is
     * required. After permission 1102 is granted, loading stays shown until the link request calls
     * back.
     */
    private fun goAudio() {
        if (LinkAlertManager.canShowAlert()) {
            if (VideoLinkOne2OneActivity.isLinking()) {
                return
            }
            if (shouldBindPhone2(activity)) {
                return
            }
            val context = binding.root.context
            PermissionHelper.requestPermission(context, 1102) { _, isAllPermissionsGranted ->
                if (isAllPermissionsGranted) {
                    showLoading()
                    LinkAlertManager.requestLink(
                        userInfoViewModel.tid,
                        false,
                        source = "13",
                        callback = { dismissLoading() },
                    )
                } else {
                    ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                }
            }
        }
    }

    /**
     * Same gate as goAudio but with permission 1103, and it starts a video link with this page's
     * from value.
     */
    private fun goVideo() {
        if (LinkAlertManager.canShowAlert()) {
            if (VideoLinkOne2OneActivity.isLinking()) {
                return
            }
            if (shouldBindPhone2(activity)) {
                return
            }
            val context = binding.root.context
            PermissionHelper.requestPermission(context, 1103) { _, isAllPermissionsGranted ->
                if (isAllPermissionsGranted) {
                    showLoading()
                    VideoLinkManager.startVideoLink(
                        userInfoViewModel.tid,
                        source = 12,
                        from = userInfoViewModel.from,
                        callBack = { dismissLoading() }
                    )
                } else {
                    ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                }
            }
        }
    }

    /**
     * The two fixed uids that this page treats as system accounts.
     */
    private fun isSystemUser(): Boolean {
        return userInfoViewModel.tid == 100000 || userInfoViewModel.tid == 100011
    }

    /**
     * The loading parameter actually means success. On success the relation is reloaded; otherwise
     * the message is shown, or the generic error string when the message is null or empty.
     */
    private fun onFollowResult(loading: Boolean, msg: String?) {
        dismissLoading()
        if (loading) {
            userInfoViewModel.me.relations(userInfoViewModel.tid)
        } else {
            ToastHelper.showDelayed(
                if (msg.isNullOrEmpty()) {
                    AppContext.getString2(R.string.interact_network_link_error)
                } else msg
            )
        }
    }

    /**
     * A null wrapper leaves the button unchanged.
     */
    private fun updateFollowButton(followStu: UserRelationWrapper?) {
        followStu ?: return
        if (isDetached) {
            return
        }
        // Both the selected state and the label come from isFollowing on the relation status.
        val status = FollowStatus(followStu.relation.relation)
        binding.textThird.isSelected = status.isFollowing()
        binding.textThird.text = if (status.isFollowing()) "已关注" else "关注"
    }

    /**
     * Restyles the header as the app bar collapses. The fraction is abs(offset) over
     * totalScrollRange, so an offset of -300 on a range of 400 gives 0.75 and keeps the expanded
     * style. Above 0.8 it switches to the collapsed style.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (isDetached) {
            return
        }
        if (view == null) {
            return
        }
        val scrollRange: Int = appBarLayout.totalScrollRange
        val offset: Float = abs(verticalOffset).toFloat() / scrollRange.toFloat()
        val context = appBarLayout.context
        if (offset > 0.8) {
            val titleColor = ActivityStarter.getColor(context, R.color.color_FFFFFF)
            binding.textSixth.setTextColor(titleColor)
            if (userInfoViewModel.isWatchOther) {
                binding.textFirst.setTextColor(titleColor)
                binding.textFirst.isSelected = true
            }
            binding.imageFourth.isSelected = true
            binding.imageSecond.setImageResource(R.drawable.icon_back_nor)
            binding.emptyView.isGone = false
            binding.imageFifth.setImageResource(R.drawable.icon_liveroom_close_sss)
            activity?.let {
                // Dark status bar icons are used for the collapsed header and light icons for the
                // expanded one.
                ImmersionBar.with(it, false).apply {
                    statusBarDarkFont(true)
                }.init()
            }
            binding.viewSecond.alpha = 1f
        } else {
            val titleColor = ActivityStarter.getColor(context, R.color.color_AAA9AA)
            binding.textSixth.setTextColor(titleColor)
            if (userInfoViewModel.isWatchOther) {
                binding.textFirst.setTextColor(titleColor)
                binding.textFirst.isSelected = false
            }
            binding.imageSecond.setImageResource(R.drawable.icon_back_tm)
            binding.imageFourth.isSelected = false
            binding.emptyView.isInvisible = true
            binding.imageFifth.setImageResource(R.drawable.icon_quit)
            activity?.let {
                ImmersionBar.with(it, false).apply {
                    statusBarDarkFont(false)
                }.init()
            }
            // Below the threshold the backdrop fades in with the scroll fraction; above it, alpha
            // jumps to 1.
            binding.viewSecond.alpha = offset
        }
    }

    /**
     * Forwards the player callback to the album pager.
     */
    override fun onPlayerReady() {
        binding.albumPager.onPlayerReady()
    }

    override fun onPlaybackStateChanged(code: Int) {
        binding.albumPager.onPlaybackStateChanged(code)
    }

    override fun onPlayerError(code: Int) {
        binding.albumPager.onPlayerError(code)
    }

    // Before opening the peer, non-male users may get the real-name dialog or a pay-gold warning first
    private inner class WatchOtherClickListener(private val peerUid: Int) : View.OnClickListener {
        /**
         * Fast repeated clicks are dropped by ClickGuard before anything else runs.
         */
        override fun onClick(view: View) {
            if (ClickGuard.isFastClick(view)) return
            // Runs in the app scope; toViewLifecycleJob ties the job to the clicked view.
            AppStateComponent.getAppScope().launch {
                val currentActivity = AppStateComponent.getCurrentActivity() as? AppCompatActivity
                if (currentActivity == null) {
                    Trackers.sendTrackData(LinkSendClickTrack(1))
                    // Without a current AppCompatActivity, no dialog can be shown, so it goes
                    // straight to the video call.
                    goVideoOf(this@FragUserInfo)
                    return@launch
                }
                val me = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                // Only non-male or unknown users go through the checks; male users fall through to
                // the direct video call at the end.
                if (me == null || !me.isMale) {
                    if (AppConfigManager.isNeedRealNameAuth()) {
                        // Maps the clicked id to the value sent in the real-name dialog track; an
                        // id not listed skips the dialog and starts the video call.
                        val value = when (view.id) {
                            R.id.userinfo_video_btn -> 10
                            R.id.userinfo_private_conv_btn -> 24
                            R.id.userinfo_private_voice_btn -> 9
                            R.id.userinfo_private_video_btn -> 11
                            R.id.userinfo_ta_download_icon -> 21
                            R.id.userinfo_watch_other_btn -> 23
                            else -> null
                        }
                        if (value != null) {
                            Trackers.sendTrackData(
                                RealNameAuthShowDialogTrack(
                                    UserManager.getInstance().getUid(),
                                    value
                                )
                            )
                            DialogActivity.DialogLauncher(
                                currentActivity,
                                1
                            ).launch()
                            return@launch
                        }
                        Trackers.sendTrackData(LinkSendClickTrack(1))
                        goVideoOf(this@FragUserInfo)
                        return@launch
                    }
                    // Maps the clicked id to the scene sent to the pay-gold check; unlisted ids
                    // give an empty scene and skip the check.
                    val type = when (view.id) {
                        R.id.userinfo_private_conv_btn, R.id.userinfo_msg_btn, R.id.userinfo_ta_download_icon, R.id.userinfo_watch_other_btn -> "msg"
                        R.id.userinfo_voice_call_btn, R.id.userinfo_video_btn -> "voice"
                        R.id.userinfo_video_call_btn, R.id.userinfo_private_voice_btn, R.id.userinfo_private_video_btn -> "video"
                        else -> ""
                    }
                    // The check is skipped for uid 0, the two system uids and the configured kf
                    // uid.
                    if (type != "" && peerUid != 0 && peerUid != 100000 && peerUid != 100011 && peerUid != AppConfigManager.kfUidForBigPublisher) {
                        RetrofitManager.request(
                            MessageApi::class.java,
                            reqAction = {
                                checkNeedPayGoldDialog(ApiCheckNeedPayGoldParam(peer_uid = peerUid, scene = type))
                            },
                            success = { res: BaseModel<ApiCheckNeedPayGoldBean> ->
                                val data = res.data
                                if (data != null) {
                                    Logger2.log("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid")
                                    // When isShow is set, the call waits for the warning dialog's
                                    // confirmation. If needMark is also set, the mark must be
                                    // stored successfully before the call starts. In every other
                                    // case the call starts at once.
                                    if (data.isShow) {
                                        SendMessageWarnDialog(
                                            currentActivity,
                                            type,
                                            data.dialogInfo.confirmButton,
                                            data.dialogInfo.cancelButton,
                                            data.dialogInfo.content
                                        ) { confirmed: Boolean ->
                                            if (confirmed) {
                                                if (data.needMark) {
                                                    RetrofitManager.request(
                                                        MessageApi::class.java,
                                                        reqAction = {
                                                            setPayGoldMark(
                                                                ApiSetPayGoldMarkParam(
                                                                    peer_uid = peerUid,
                                                                    scene = type
                                                                )
                                                            )
                                                        },
                                                        success = {
                                                            Trackers.sendTrackData(LinkSendClickTrack(1))
                                                            goVideoOf(this@FragUserInfo)
                                                        },
                                                        fail = checkFemalePrice4
                                                    )
                                                } else {
                                                    Trackers.sendTrackData(LinkSendClickTrack(1))
                                                    goVideoOf(this@FragUserInfo)
                                                }
                                            }
                                        }.showInWindow()
                                    } else {
                                        Trackers.sendTrackData(LinkSendClickTrack(1))
                                        goVideoOf(this@FragUserInfo)
                                    }
                                } else {
                                    Trackers.sendTrackData(LinkSendClickTrack(1))
                                    goVideoOf(this@FragUserInfo)
                                }
                            },
                            fail = checkFemalePrice3,
                            scope = currentActivity.lifecycleScope
                        )
                        return@launch
                    }
                }
                // The path for male users and for any case not stopped above.
                Trackers.sendTrackData(LinkSendClickTrack(1))
                goVideoOf(this@FragUserInfo)
            }.toViewLifecycleJob(view)
        }
    }

    /**
     * Give outside code a reference to the private call methods of a given fragment.
     */
    companion object {
        fun goAudioOf(fragment: FragUserInfo) = fragment.goAudio()

        fun goVideoOf(fragment: FragUserInfo) = fragment.goVideo()
    }

}


// Returns the current user entity from the repository, or null if there is none
private object MeEntityProvider : () -> UserModelEntity? {
    override fun invoke(): UserModelEntity? {
        return UserModelRepositoryGlue.getInstance().getOrLoadUser()
    }
}

// Resolves the ViewModelStore of the owner supplied by ownerProducer
private class OwnerStoreProducer2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        return (ownerProducer() as androidx.lifecycle.ViewModelStoreOwner).getViewModelStore()
    }
}

// Resolves the ViewModelStore of the owner supplied by ownerProducer
private class OwnerStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as androidx.lifecycle.ViewModelStoreOwner).getViewModelStore()
    }
}

// Supplies the fragment itself as the view model owner
private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

// Supplies the fragment itself as the view model owner
private class FragmentProducer2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

// Supplies the hosting activity's default view model factory
private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return fragment.requireActivity().getDefaultViewModelProviderFactory()
    }
}

// Supplies the hosting activity's ViewModelStore
private class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Uses the activity's store, so view models obtained through it are shared across the
        // activity.
        return fragment.requireActivity().getViewModelStore()
    }
}
