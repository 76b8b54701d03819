package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.widget.TextView
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.ComponentCenter
import com.teltario.fjsh.linkedme.LinkedMEProcessor
import com.teltario.fjsh.view.BottomSheetPrivacyDialog
import com.teltario.fjsh.view.PrivacyDialog
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.model.UserMessageService
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.home.FragHomeFemaleRec
import com.teltario.fjsh.home.FragHomeMaleRec
import com.teltario.chat.component.SignInManager
import com.teltario.fjsh.live.FragHomeLive
import com.teltario.fjsh.manager.HomeDialogManager
import com.teltario.fjsh.model.FreeTimesManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.teltario.fjsh.manager.MatchVideoManager
import com.teltario.fjsh.message.FragHomeMsg
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.ActBannerDialog
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.UserReturnDialog
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.viewmodel.BannerViewModel
import com.teltario.fjsh.viewmodel.UserReturnVm
import com.quavatro.ingkee.common.storage.KvUtils
import kotlinx.coroutines.CompletableDeferred

/**
 * The home screen: five tabs (recommend, timeline, live, messages, mine) over one fragment
 * container. A link handed over by the launcher or HomepageRoute is routed once home is up.
 */
class HomeActivity : BaseActivity() {

    companion object {
        const val TAB_DISCOVER = "discover"
        const val TAB_TIMELINE = "timeline"
        const val TAB_LIVE = "live"
        const val TAB_MESSAGE = "msg"
        const val TAB_MINE = "mine"

        private const val KEY_TAB = "tab_type"
        private const val KEY_VISITOR = "is_visitor"
        private const val KEY_MSG_TAB = "msg_tab"

        /** The banner list Home's popup shows (the type HomeBannerView reports by default). */
        const val BANNER_TYPE = 6

        val newFansLiveData = MutableLiveData(0)

        private var pushModel: PushModel? = null

        /**
         * The push that opened the app last, kept while its chat may still open.
         */
        fun getPushModel(): PushModel? = pushModel

        fun setPushModel(model: PushModel?) {
            pushModel = model
        }

        /** Has the message tab, once made, reload its conversations. */
        fun refreshConversations(activity: HomeActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAB_MESSAGE) as? IHomeFrag)?.refresh(true)
        }

        /**
         * Asks for the overlay permission through the explaining popup unless it is already
         * granted; onDone runs once that is settled (at once when granted).
         */
        fun showOverlayGuide(activity: HomeActivity, granted: Boolean, onDone: () -> Unit) {
            if (granted) onDone() else OverlayPermissionHelper.showPermissionDialog(activity, onDismiss = onDone)
        }

        /** Closes the home screen's permission prompt, if one is up. */
        fun hidePermissionDialog(activity: HomeActivity) = PermissionHelper.dismissPrompt(activity)

        /** The bottom dialog attached to the home screen last, if any. */
        fun findBottomDialog(activity: HomeActivity): BottomBaseDialog? =
            activity.supportFragmentManager.fragments.filterIsInstance<BottomBaseDialog>().lastOrNull()

        /** After a login the shown tab is selected again, so it is rebuilt for the new user. */
        fun refreshAfterLogin(activity: HomeActivity) {
            activity.currentTab?.let { activity.selectTab(it) }
        }
    }

    class Builder(
        private val context: Context,
        private val tabType: String = TAB_DISCOVER,
        private val isVisitor: Boolean = false,
        private val msgTab: Int = -1,
        private val link: Uri? = null
    ) {
        fun start() {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(KEY_TAB, tabType)
            intent.putExtra(KEY_VISITOR, isVisitor)
            intent.putExtra(KEY_MSG_TAB, msgTab)
            intent.data = link
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        fun launch() = start()

        fun start(context: Context, from: Int) = Builder(context, tabType, isVisitor, msgTab, link).start()
    }

    private val tabIds = linkedMapOf(
        TAB_DISCOVER to R.id.home_tab_discover,
        TAB_TIMELINE to R.id.home_tab_timeline,
        TAB_LIVE to R.id.home_tab_live,
        TAB_MESSAGE to R.id.home_tab_msg,
        TAB_MINE to R.id.home_tab_mine
    )

    /**
     * The tab fragments made so far, by tab index.
     */
    val fragments = SparseArray<Fragment>()

    var isVisitor = false
        private set

    private var currentTab: String? = null
    private val userReturnVm by viewModels<UserReturnVm>()
    private val bannerVm by viewModels<BannerViewModel>()
    private var floatTipClosed = false

    fun isFloatTipClosed(): Boolean = floatTipClosed

    /**
     * The dialog that welcomes a returning user; a new one each time, none once the screen is
     * finishing.
     */
    val returnDialog: UserReturnDialog?
        get() = if (isFinishing) null else UserReturnDialog()

    /** The free chats changed (one was claimed): the message tab reloads. */
    fun refreshFreeChat() = refreshConversations(this)

    fun setFloatTipClosed(closed: Boolean) {
        floatTipClosed = closed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_home)
        for ((tab, id) in tabIds) {
            findViewById<TextView>(id).setOnClickListener {
                // A visitor (privacy refused) browses the recommend tab; the others ask to leave browse mode first.
                if (tab != TAB_DISCOVER && !KvUtils.isPrivacyAgreed()) showExitVisitDialog() else selectTab(tab)
            }
        }
        // The match entry on the recommend tab shows once the match config has loaded.
        MatchVideoManager.getMatchConfig()
        handleIntent(intent)
        // A tab asked for elsewhere (a web page's bridge) is shown here, once.
        RouterComponent.tabSwitchEvent().observe(this) { event ->
            event?.getString("TAB")?.let { RouterComponent.tabSwitchEvent().value = null; selectTab(it) }
        }
        checkHomeDialogs()
        // Home is up: the start is done, and a LinkedME link that waited for it opens now.
        ComponentCenter.runStartUp()
        if (UserManager.getInstance().isLogin) LinkedMEProcessor.handlePendingLink()
        // A visitor sent here without the privacy dialog (the visitor config's optimized start) is asked on Home.
        if (isVisitor && !KvUtils.isPrivacyAgreed()) {
            val dialog = BottomSheetPrivacyDialog()
            dialog.setup(this, "type_default", { dialog.dismiss(); leaveVisitMode() }, { dialog.dismiss() })
            // Shown once the window is attached (the dialog needs its token).
            window.decorView.post { dialog.show() }
        }
    }

    /** The exit-visit dialog: agreeing leaves browse mode, refusing keeps browsing. */
    private fun showExitVisitDialog() {
        val dialog = PrivacyDialog()
        dialog.show(this, "type_exit_visit", { dialog.dismiss(); leaveVisitMode() }, { dialog.dismiss() })
        dialog.show()
    }

    /** Privacy agreed: the app starts again from the launcher, now with the full start (login first). */
    private fun leaveVisitMode() {
        KvUtils.setPrivacyAgreed(true)
        startActivity(Intent(this, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /**
     * The home popups in HomeDialogManager's order: each check posts its dialog or lets its slot go, and the
     * posted ones are shown one after another. The banner popup shows the first of Home's banners not shown today;
     * the security popup asks the server whether the user's security task is finished.
     */
    private fun checkHomeDialogs() {
        if (isVisitor || !UserManager.getInstance().isLogin) return
        HomeDialogManager.initOrder()
        checkBanner()
        RetrofitManager.request(UserMessageService::class.java, { checkMissionFinish(UserMessageService.SecurityConfigParam()) }, callback = {
            val registerTime = (UserModelRepositoryGlue.getCurrent().getUser2()?.registerTime ?: 0L) * 1000
            lifecycleScope.launch { securityDialogCheck(registerTime, System.currentTimeMillis(), "security", it.data?.finish) }
        }, errorHandler = { HomeDialogManager.removeDialog("security") }, scope = lifecycleScope)
        FreeTimesManager.getFreeTimes(lifecycleScope, 3, FreeChatTripleHandler("free_chat", LoginManager.getUid(), this))
        userReturnVm.userReturnLiveData.observe(this, Observer(ReturnResponseHandler("user_return", this)))
        userReturnVm.getUserReturnState()
        SignInManager.showSignInDialog(lifecycleScope, this, "from_home", null, null)
    }

    /**
     * The banner popup: the first of Home's banners (BANNER_TYPE) not shown to this user today, in the "banner"
     * slot; with none, the slot is let go.
     */
    private fun checkBanner() {
        val uid = LoginManager.getUid()
        bannerVm.getBannerData().observe(this) { (type, list) ->
            val banner = list?.firstOrNull { KvUtils.isHomeBannerPending(uid, it.id) }
            if (banner == null) {
                HomeDialogManager.removeDialog("banner")
                return@observe
            }
            HomeDialogManager.postDialog("banner") {
                DialogQueueManager.enqueue(QueueDialogBean(HomeDialogManager.getPriority("banner")) { act, _ ->
                    CompletableDeferred(ActBannerDialog().apply { initDialog(act, type, banner, uid); show() })
                })
            }
        }
        bannerVm.loadBannerData(BANNER_TYPE)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        isVisitor = intent.getBooleanExtra(KEY_VISITOR, isVisitor)
        selectTab(intent.getStringExtra(KEY_TAB) ?: TAB_DISCOVER)
        val link = intent.data
        if (link != null) {
            intent.data = null
            RouterComponent.router(this, link)
        }
    }

    /**
     * Shows the tab of that type ("rec" is the recommend tab too, "message" the message tab); an unknown type shows
     * recommend.
     */
    fun selectTab(tabType: String) {
        val tab = when (tabType) {
            "rec" -> TAB_DISCOVER
            "message" -> TAB_MESSAGE
            in tabIds.keys -> tabType
            else -> TAB_DISCOVER
        }
        val index = tabIds.keys.indexOf(tab)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(currentTab)?.let { transaction.hide(it) }
        var fragment = fm.findFragmentByTag(tab)
        if (fragment == null) {
            fragment = createFragment(tab)
            transaction.add(R.id.fl_container, fragment, tab)
        } else {
            transaction.show(fragment)
        }
        fragments.put(index, fragment)
        transaction.commitAllowingStateLoss()
        currentTab = tab
        for ((t, id) in tabIds) {
            findViewById<TextView>(id).isSelected = t == tab
        }
    }

    private fun createFragment(tab: String): Fragment = when (tab) {
        TAB_TIMELINE -> FragTimeline()
        TAB_LIVE -> FragHomeLive()
        TAB_MESSAGE -> FragHomeMsg()
        TAB_MINE -> FragMinePage()
        else -> if (UserModelRepositoryGlue.getCurrent().getUser2()?.isMale == true) FragHomeMaleRec() else FragHomeFemaleRec()
    }
}
