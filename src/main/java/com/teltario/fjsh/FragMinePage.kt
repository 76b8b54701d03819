/*
 * Builds the signed-in user's own page inside a home tab: it shows the profile header, social and
 * like counters, and a grid of entry views with optional dots and a floating charge tip.
 * onCreateView returns only an empty ScrollView, and onLazyLoad later inflates the real content
 * off the main thread, attaches it, stores it in binding and runs initView and doOnResume.
 * initView registers observers on app config, user config, the user repository glue and the shared
 * HomeViewModel, so header, counters and dots refresh whenever those emit. binding stays null
 * until that lazy load, so onResume, refreshSignInDot, the charge tip and the task click do
 * nothing before it.
 */
package com.teltario.fjsh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import appurls.UrlConfig
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.LocationComponent
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.chat.component.SignInManager
import com.teltario.fjsh.deco.ActUserDecoration
import com.teltario.fjsh.event.RefreshPayListEvent
import com.teltario.fjsh.http.PaymentApi
import com.teltario.fjsh.http.UserInfoApi
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModel
import com.teltario.fjsh.repository.user.glue.observeSocial
import com.teltario.fjsh.repository.user.strategy.UserModelStrategy
import com.teltario.fjsh.track.ChatBackgroundEnterTrack
import com.teltario.fjsh.track.MineItemClick
import com.teltario.fjsh.track.MineItemShow
import com.teltario.fjsh.user.charge.ActUserCharge
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.isContextActivityAlive
import com.teltario.fjsh.util.requestInFragmentScope
import com.teltario.fjsh.viewmodel.HomeViewModel
import com.teltario.fjsh.viewmodel.TaskVM
import com.blankj.utilcode.util.NetworkUtils
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.view.ViewTipsIndicator
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.SMLocation
import app.ui.binding.ActionSettingBinding
import databinding.MinePageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.user.mapper.UserModelMapper
import app.ui.statusbar.fragmentStatusBarHeight
import app.toast.ToastHelper
import app.user.genderIconText
import app.user.ageText
import app.user.constellation
import app.user.location

class FragMinePage : IHomeFrag() {

    /**
     * Scoped to the host activity, so didDailyTask and its LiveData are shared with other
     * fragments of that activity rather than owned by this page.
     */
    private val homeViewModelLazy: Lazy<HomeViewModel> = activityViewModels<HomeViewModel>()

    /**
     * Created on the first showChargeTip call and reused afterwards, so repeated show and hide
     * calls act on one indicator.
     */
    private var chargeIndicator: ViewTipsIndicator? = null
    /**
     * Assigned only in onLazyLoad, once the content view has been attached; null before that, so
     * callers use safe calls.
     */
    private var binding: ActionSettingBinding? = null

    private val glue: Lazy<UserModelRepositoryGlue> = lazy { UserModelRepositoryGlue.getInstance() }

    companion object {
        /**
         * Shared across all instances through the companion object; null until checkFirstCharge
         * runs, then true or false. postValue lets it be set from any thread.
         */
        val firstChargeLiveData = MutableLiveData<Boolean?>(null)
    }

    /**
     * Runs once per lazy load, after the binding is attached. Every observer here is bound to a
     * lifecycle, so it fires on registration if a value is already present and then on each
     * change.
     */
    private fun initView(binding: ActionSettingBinding, uid: Int) {
        AppConfigManager.loadResult.observe(viewLifecycleOwner) {
            refreshSignInDot()

            // The task entry and its dot are both gated on this flag, and the dot also needs the
            // daily task to be undone. For example, with the flag true and didDailyTask false, the
            // entry and the dot both show.
            val isMissionValid = AppConfigManager.isShowMissionEnabled

            binding.actionLayout.run {
                setTaskDotVisible(isMissionValid && !homeViewModelValue().didDailyTask)
                setTaskVisible(isMissionValid)
            }

            // 是否支持分享赚钱
            binding.settingLayout.setInviteVisible(AppConfigManager.isFunctionEnabled(3))

            binding.settingLayout.setGuardVisible(!AppConfigManager.isJiaBai)
            binding.settingLayout.setSignInVisible(AppConfigManager.isFunctionEnabled(2))

            // femaleCallback picks the entry state: 2 shows the entry with a dot that depends on
            // the per-uid stale stamp, 1 shows it with no dot, and any other value hides it.
            // Clicking the entry clears that stamp.
            binding.settingLayout.setRedPkgVisible(AppConfigManager.femaleCallback.let {
                when (it) {
                    2 -> {
                        if (KvUtils.isUidStale(uid)) {
                            setCallbackDotVisible(binding, View.VISIBLE)
                        } else {
                            setCallbackDotVisible(binding, View.GONE)
                        }
                        true
                    }
                    1 -> {
                        setCallbackDotVisible(binding, View.GONE)
                        true
                    }
                    else -> false
                }
            })
        }

        UserConfigManager.configLiveData.observe(viewLifecycleOwner) {
            binding.settingLayout.setGreetingVisible(UserConfigManager.isQuicklyReplyEntry())
        }

        // Keyed by the uid captured at lazy load. The model observer uses the fragment as owner,
        // while the social observer below uses the activity.
        val userSourceGlue = UserModelRepositoryGlue.getInstance(uid)

        userSourceGlue.observeModel(this) { userWrapper ->
            val userModel = userWrapper?.user
            // A null model triggers a one-off refresh by uid; its result is bound through
            // lifecycleScope.launch, so the view update runs on the main dispatcher.
            if (userModel != null) {
                bindUserEntity(binding, userModel)
            } else {
                Logger2.error(className, "userModel is null, ${LoginManager.getUid()}")
                UserModelStrategy.refresh(LoginManager.getUid()) { newUserModel ->
                    if (newUserModel != null) {
                        lifecycleScope.launch { bindUserEntity(binding, newUserModel) }
                    } else {
                        Logger2.error(className, "userModel is real null...")
                    }
                }
            }
        }

        userSourceGlue.observeSocial(requireActivity()) { userSocialWrapper ->
            userSocialWrapper?.let {
                binding.infoBinding.run {
                    mutualCountView.setNormalText(formatCount(it.social.numMutual))
                    followingCountView.setNormalText(formatCount(it.social.numFollowing))
                    followerCountView.setNormalText(formatCount(it.social.numFollower))
                }
            }
        }

        homeViewModelValue().didDailyTaskLiveData.observe(viewLifecycleOwner) { didDailyTask ->
            didDailyTask?.let {
                binding.actionLayout.setTaskDotVisible(!it)
            }
        }

        // The first-charge tip is only considered while the per-uid pending flag is set. Tapping
        // the charge entry or the tip clears it, so later loads go straight to hiding the tip.
        if (!AppConfigManager.isJiaBai && KvUtils.isMinefcPending(uid)) {
            // 充值引导
            LiveEventBus.get(RefreshPayListEvent::class.java).observe(viewLifecycleOwner) {
                checkFirstCharge(it.payments)
            }
            checkCharge()
        } else applyChargeTipVisibility(View.GONE)

        binding.infoBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pushes the header below the status bar. For example, at a density of 3 with an 80 px
            // status bar, the margin is 60 + 80 = 140 px.
            topMargin = 20.dpToPxInt() + fragmentStatusBarHeight()
        }

        binding.infoBinding.run {
            mutualCountView.setOnClickListener(this@FragMinePage)
            followingCountView.setOnClickListener(this@FragMinePage)
            followerCountView.setOnClickListener(this@FragMinePage)
        }
        binding.settingLayout.initOnClickListener(this)
        binding.actionLayout.initOnClickListener(this)
        binding.infoBinding.root.setOnClickListener(this)
    }

    /**
     * Fills every header field from one entity. It is called for each model emission and for the
     * refresh fallback, and it finishes by deciding whether the exchange entry shows.
     */
    private fun bindUserEntity(binding: ActionSettingBinding, entity: UserModelEntity) {
        binding.infoBinding.avatarView.setUserInfo(entity.uid, entity.portrait, entity.headframe_url, entity.headframe_dyurl, entity.gender)
        binding.infoBinding.nickNameView.text = entity.nickNotEmpty()
        binding.infoBinding.userIdView.text = resources.getString(R.string.user_info_id_is, entity.uid)
        binding.infoBinding.locationView.text = entity.location()
        binding.infoBinding.constellationView.text = entity.constellation()
        binding.infoBinding.genderAgeView.text = genderIconText(entity.gender, entity.ageText())
        binding.infoBinding.userTagView.setUser(UserModelMapper.toUserModel(entity))
        showUserIncomeOrNot(binding, entity.gender)
    }

    /**
     * Values below 9999 are printed as is, values up to 99998 as ten-thousands with a w suffix,
     * and larger values are capped. For example, 12345 becomes 12345 / 10000f = 1.2345, giving
     * "1.2345w", and 150000 becomes "9.9w+".
     */
    private fun formatCount(num: Int): String {
        return if (num < 9999) {
            "$num"
        } else if (num < 99999) {
            val t = num / 10000f
            "${t}w"
        } else {
            "9.9w+"
        }
    }

    /**
     * The tip shows only when at least one payment has a non-empty desc. A null or empty list
     * yields false, which hides the tip and posts false to the shared LiveData.
     */
    private fun checkFirstCharge(paymentList: List<PaymentBean>?) {
        val hasPayFirstCharge = paymentList?.any { !it.desc.isNullOrEmpty() } == true
        Logger2.debug(className, "checkFirstCharge: $hasPayFirstCharge")

        firstChargeLiveData.postValue(hasPayFirstCharge)
        applyChargeTipVisibility(if (hasPayFirstCharge) View.VISIBLE else View.GONE)
    }

    /**
     * Nothing happens while function 2 is disabled or before the binding exists. Otherwise the dot
     * mirrors the stored sign-tip flag, which the sign-in click sets to false.
     */
    private fun refreshSignInDot() {
        if (!AppConfigManager.isFunctionEnabled(2)) return
        binding?.run {
            val showDot = KvUtils.isShowSignTip()
            settingLayout.setSignInDotVisible(showDot)
        }
    }

    /**
     * Only the success path can show the tip. Both other callbacks hide it, so a failed request
     * never leaves a stale tip visible. Requests are tied to lifecycleScope.
     */
    private fun checkCharge() {
        RetrofitManager.request(
            PaymentApi::class.java, { apiPaymentList() },
            { result -> checkFirstCharge(result.data?.payments) },
            { applyChargeTipVisibility(View.GONE) },
            errorHandler = { applyChargeTipVisibility(View.GONE) },
            scope = lifecycleScope
        )
    }

    private fun applyChargeTipVisibility(visible: Int) {
        if (visible == View.VISIBLE) showChargeTip() else hideChargeTip()
    }

    /**
     * Called from onLazyLoad and from every onResume once the binding exists. It reloads the like
     * count, showing 0 when the response has no data, and re-reads the sign-in dot flag.
     */
    private fun doOnResume(binding: ActionSettingBinding, uid: Int) {
        requestInFragmentScope(UserInfoApi::class.java, { getLikeNum(uid) }, {
            binding.infoBinding.likeCountView.setNormalText(formatCount(it.data?.userLikeTotalNum ?: 0))
        })
        //refresh sign tip dot
        refreshSignInDot()
    }

    /**
     * For any gender other than 1, the exchange entry is shown at once. For gender 1, it waits for
     * a server switch and is shown only when that switch is 1. Nothing in this method ever hides
     * the entry.
     */
    private fun showUserIncomeOrNot(binding: ActionSettingBinding, gender: Int) {
        // 如果是甲佩版本不显示兑换入口
        if (AppConfigManager.isJiaBai) return

        if (gender != 1) {
            binding.actionLayout.setExchangeVisible(true)
        } else {
            // 如果是男生 那么判断 gift 开关
            requestInFragmentScope(UserInfoApi::class.java, { getManIncomeSwitch() }, {
                // The response can arrive after the fragment's view is gone, so the binding is not
                // touched in that case.
                if (view == null) return@requestInFragmentScope
                val switchOn = it.data?.switch ?: 0
                if (switchOn == 1) {
                    binding.actionLayout.setExchangeVisible(it.data?.switch == 1)
                }
            })
        }
    }

    private fun setCallbackDotVisible(binding: ActionSettingBinding, visible: Int) {
        binding.settingLayout.setCallbackDotVisible(visible == View.VISIBLE)
    }

    /**
     * Builds the indicator lazily with a 76 x 29 dp icon. A tap on it does the same as the charge
     * entry: it opens charging, clears the pending flag, dismisses the tip and tracks the tap.
     */
    private fun showChargeTip() {
        if (chargeIndicator == null) {
            val context = requireContext()
            chargeIndicator = ViewTipsIndicator(context, ImageView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(76.dpToPxInt(), 29.dpToPxInt())
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.my_icon_tip)
            }).apply {
                setOnClickListener {
                    ActUserCharge.ChargeLauncher(context).launch("0")
                    KvUtils.clearMinefc(LoginManager.getUid())
                    dismiss()
                    Trackers.sendTrackData(MineItemClick(19))
                }
            }
        }
        chargeIndicator?.run {
            // The tip is anchored above the charge entry, inside the header root, and shifted
            // right by 3 dp. If the binding or the anchor is missing, the call is silently
            // skipped.
            binding?.actionLayout?.chargeEntryView?.let { anchorView ->
                show(
                    anchorView,
                    binding!!.infoBinding.root,
                    placement = ViewTipsIndicator.Position.TOP,
                    offsetXDp = 3.dpToPxInt()
                )
            }
        }
    }

    private fun hideChargeTip() {
        chargeIndicator?.run { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ScrollView {
        // Only the outer ScrollView is created here. onLazyLoad adds the real content into it
        // later.
        return MinePageBinding.inflate(inflater).root
    }


    override fun onLazyLoad() {
        // Inflate the content off the main thread, then attach it on the main thread
        lifecycleScope.launch(Dispatchers.Default) {
            // Inflation runs on Dispatchers.Default. Attaching, the binding assignment and the
            // view wiring switch back to Main, and are skipped if the view is gone or is not a
            // ViewGroup by then.
            val mineBinding = ActionSettingBinding.inflate(layoutInflater)
            withContext(Dispatchers.Main) {
                (view as? ViewGroup)?.let { rootLayout ->
                    binding = mineBinding
                    rootLayout.addView(mineBinding.root)
                    val uid = LoginManager.getUid()
                    initView(mineBinding, uid)
                    doOnResume(mineBinding, uid)
                }
            }
        }
    }

    override fun onViewClick(v: View) {
        val activity = v.context
        when (v.id) {
            R.id.info_binding -> {
                // The user may not be loaded yet. In that case the info screen gets -1 as the
                // gender.
                val user = glue.value.getOrLoadUser()
                //跳转个人信息页面
                ActUserInfo.UserInfoLauncher(
                    activity, LoginManager.getUid(), gender = user?.gender ?: -1
                ).launch()
                Trackers.sendTrackData(MineItemClick(0))
            }
            R.id.fanEntryView -> {
                ActFriendList.Launcher(activity, 2).launch()
                Trackers.sendTrackData(MineItemClick(3))
            }
            R.id.signinEntryView -> {
                // The stored flag is cleared before the refresh, so the dot disappears right away.
                // The dialog opens only when the host is a BaseActivity.
                KvUtils.setShowSignTip(false)
                refreshSignInDot()
                (this@FragMinePage.activity as? BaseActivity)?.let { baseActivity ->
                    SignInManager.showSignInDialog(
                        baseActivity.lifecycleScope,
                        baseActivity, "from_default", null, null
                    )
                    Trackers.sendTrackData(MineItemClick(5))
                }
            }
            R.id.decEntryView -> {
                Trackers.sendTrackData(ChatBackgroundEnterTrack(1))
                ActUserDecoration.start(activity)
                Trackers.sendTrackData(MineItemClick(15))
            }
            R.id.greetingEntryView -> {   // 快速回复
                // The quick-reply screen opens only while the clicked view's activity is alive,
                // but the click is tracked either way.
                activity.takeIf { it.isContextActivityAlive() }?.let {
                    ActQuicklyReply.start(it)
                }
                Trackers.sendTrackData(MineItemClick(18))
            }
            R.id.followEntryView -> {
                ActFriendList.Launcher(activity, 1).launch()
                Trackers.sendTrackData(MineItemClick(1))
            }
            R.id.friendEntryView -> {     // 互相关注
                ActFriendList.Launcher(activity, 0).launch()
                Trackers.sendTrackData(MineItemClick(2))

            }
            R.id.settingEntryView -> {
                ActSettingUser.Launcher(activity).launch()
                Trackers.sendTrackData(MineItemClick(11))
            }
            R.id.guardEntryView -> {
                // 我的守护
                ActGuardList.start(activity)
                Trackers.sendTrackData(MineItemClick(8))
            }

            R.id.inviteEntryView -> {

                // The invite page opens only when user config allows it; otherwise a delayed toast
                // is shown. The click is tracked in both cases.
                if (UserConfigManager.isInviteEnabled()) {
                    InKeWebActivity.openLink(activity, WebKitParam(UrlConfig.getInvitationUrl(), true))
                } else {
                    ToastHelper.showDelayed(getString(R.string.str_not_support_invite))
                }
                Trackers.sendTrackData(MineItemClick(9))
            }
            R.id.redPkgEntryView -> {
                // Clearing the uid stamp makes isUidStale false, so the dot stays hidden on later
                // config emissions too.
                KvUtils.clearUidStamp(LoginManager.getUid())
                InKeWebActivity.openLink(activity, WebKitParam(UrlConfig.getRecallUrl(), true))
                binding?.run { setCallbackDotVisible(this, View.GONE) }
                Trackers.sendTrackData(MineItemClick(20))
            }
            R.id.mine_location_view -> {
                if (NetworkUtils.isConnected()) {
                    // With a network connection, the page opens from the location callback. A null
                    // location, or a coordinate reported as "0.0", sends an empty string instead
                    // of the encrypted value. Offline, both values are empty and the page opens at
                    // once.
                    LocationComponent.refreshLocation(500, object : LocationComponent.LocationCallback() {
                        override fun onLocationResult(location: SMLocation?) {
                            Logger2.info(className, "before openLink, refreshLocation() called with: smLocation = $location, ${location?.encryptLongitude}, ${location?.encryptLatitude}")
                            val lng = if (location?.location?.longitude != null && location.location.longitude != "0.0") location.encryptLongitude else ""
                            val lat = if (location?.location?.latitude != null && location.location.latitude != "0.0") location.encryptLatitude else ""
                            val url = UrlConfig.getLocationFinanceUrl(lng, lat)
                            InKeWebActivity.openLink(activity, WebKitParam(url, true))
                        }
                    })
                } else {
                    val url = UrlConfig.getLocationFinanceUrl("", "")
                    InKeWebActivity.openLink(activity, WebKitParam(url, true))
                }

                Trackers.sendTrackData(MineItemClick(7))
            }
            R.id.chargeEntryView -> {
                ActUserCharge.ChargeLauncher(activity).launch("0")
                KvUtils.clearMinefc(LoginManager.getUid())
                hideChargeTip()
                Trackers.sendTrackData(MineItemClick(6))
            }
            R.id.kefuEntryView -> {
                openWebLink(activity, useOnlineChat = false, urlType = 4)
                Trackers.sendTrackData(MineItemClick(10))
            }
            // Does nothing before the binding exists. The completion callback marks the shared
            // daily task done only once and hides the dot, so the config observer will not show it
            // again.
            R.id.taskEntryView -> binding?.run {
                TaskVM.jumpTaskCenter(
                    lifecycleScope,
                    activity,
                    LoginManager.getUid(),
                    from = 0
                ) {
                    if (!homeViewModelValue().didDailyTask) {
                        homeViewModelValue().didDailyTask = true
                        actionLayout.setTaskDotVisible(false)
                    }
                }

                Trackers.sendTrackData(MineItemClick(17))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Before the lazy load there is no binding, so the first refresh comes from onLazyLoad
        // itself.
        binding?.let {
            doOnResume(it, LoginManager.getUid())
        }
    }

    override fun onHomeTabSelect() {
        super.onHomeTabSelect()
        // Re-requests the user on each tab selection, so the model observer can rebind fresh data,
        // and records a page-show event.
        glue.value.refreshUser()
        Trackers.sendTrackData(MineItemShow())
    }

    override fun refresh(args: Boolean) {
        super.refresh(args)
        glue.value.refreshUser()
    }

    /**
     * Resolves the activity-scoped view model on first use.
     */
    private fun homeViewModelValue() = homeViewModelLazy.value

}
