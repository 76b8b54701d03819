/*
 * Hosts the message home page: a pager of child tabs plus a "meet" entry whose data arrives
 * through the event bus. onFirstVisible builds the pager, the meet dialog and the LiveData
 * subscriptions. onHomeTabSelect, onVisibleChange and refresh then forward lifecycle signals to
 * child fragments held in TabAdapter's position cache. The meet dialog owns the conversation list;
 * two bus observers either rebuild it or patch it, then update the entry's visibility, counter and
 * blurred avatar. Tab titles are compared as string literals in several methods, so they must
 * match the titles built in initView.
 */
package com.teltario.fjsh.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import sellerix.sendCallHistoryTrack
import app.ui.binding.ProfileTabsBinding
import app.ui.statusbar.fragmentStatusBarHeight
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogQueueManager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.ImComponent
import com.teltario.fjsh.QueueDialogBean
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.callhistory.ActCallHistory
import com.teltario.fjsh.callhistory.track.CallHistoryEntryClickTrack
import com.teltario.fjsh.callhistory.track.CallHistoryEntryShowTrack
import com.teltario.fjsh.manager.SeenMeManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.model.UserMessageService
import com.teltario.fjsh.track.IntimateListEntryClickTrack
import com.teltario.fjsh.track.MeetEntryClick
import com.teltario.fjsh.track.MeetEntryShow
import com.teltario.fjsh.track.SomebodySeenClickTrack
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.view.KeepFriendshipDialog
import com.teltario.fjsh.view.MeetDialog
import com.teltario.fjsh.viewmodel.HomeViewModel
import com.teltario.fjsh.viewmodel.QuickGreetVM
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cynorex.message.entity.ConversationEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.view.CustomTabItemView
import com.quavatro.ingkee.mechanism.track.Trackers
import tracking.EventTracker
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2 as FLog
import event.LabelListEvent
import event.MeetOnlineEvent
import tech.fenmeria.config.InkeConfig
import kotlin.random.Random

/**
 * Only the title at position 1 maps to FragIntimacy and the one at position 2 to FragSeenMe; code
 * that reacts to a specific tab checks its title rather than its index.
 */
class FragHomeMsg : IHomeFrag() {
  /**
   * Activity-scoped, so intentExtraInfo is shared with the host; a value of the form key=title is
   * consumed once in onHomeTabSelect.
   */
  private val homeViewModel: HomeViewModel by activityViewModels()
  private val quickGreetVm: QuickGreetVM by viewModels()
  private lateinit var binding: ProfileTabsBinding
  private var tabAdapter: TabAdapter? = null
  /**
   * Makes checkKeepFriendshipDialog do its work at most once per login; afterLogin clears it.
   */
  private var keepFriendshipShown = false
  /**
   * Created once in setupMeetDialog; its conversationIds and conversations lists are mutated by
   * the bus observers below.
   */
  private var meetDialog: MeetDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ConstraintLayout {
    binding = ProfileTabsBinding.inflate(inflater)
    return binding.root
  }

  /**
   * Hides the entry and registers nothing when the switch is off. If no FragmentActivity is
   * current, meetDialog stays null, and the observers registered afterwards do nothing because
   * both bodies run only on a non-null dialog.
   */
  private fun setupMeetDialog() {
    if (!AppConfigManager.isFunctionSwitch9) {
      binding.contentLayout.visibility = View.GONE
      return
    }
    if (meetDialog == null) {
      (AppStateComponent.getCurrentActivity() as? FragmentActivity)?.let {
        meetDialog = MeetDialog().also { dialog ->
          dialog.showDialog(it)
        }
      }
      // Rebuilds the full list: on IO it loads conversations for the event's uids and keeps those
      // whose cached online state is 1. It then parses each last message's raw JSON into
      // lastMsgBean, leaving null when parsing fails.
      LiveEventBus.get("meet_data_key", LabelListEvent::class.java).observe(viewLifecycleOwner) { event ->
        this.meetDialog?.run {
          this@FragHomeMsg.lifecycleScope.launch {
            val activeUsers = withContext(Dispatchers.IO) {
              // keep only the conversations whose peer is online
              val conversations = ImCenter.getConversationsByUids(event.uids())
                .filter {
                  UserOnlineManager.getCachedEntity(it.tid)?.online == 1 }
              conversations.forEach {
                // A missing target yields an empty string, which goes through the same
                // parse-or-null path.
                val json = it.lastMessage.target?.rawString ?: ""
                it.lastMsgBean = try {
                  getGson().fromJson(json, MessageBean::class.java)
                } catch (e: Exception) {
                  if (InkeConfig.isTestFlavor) FLog.error(e.toString())
                  null
                }
              }
              conversations
            }
            // The show event is tracked only on a transition from not visible to a non-empty list,
            // so repeated updates while visible are not re-tracked.
            withContext(Dispatchers.Main) {
              if (binding.contentLayout.visibility != View.VISIBLE && activeUsers.isNotEmpty()) {
                Trackers.sendTrackData(MeetEntryShow())
              }
              binding.contentLayout.visibility = if (activeUsers.isEmpty()) View.GONE else View.VISIBLE
              // The counter is capped in display only: 9 entries show "9", while 10 or more show
              // "10+".
              binding.labelTwo.text = if (activeUsers.size < 10) {
                activeUsers.size.toString()
              } else {
                "10+"
              }
              setConversations(activeUsers)
              loadMeetEntryHead(activeUsers)
            }
          }
        }
      }
      // Incremental update for one conversation: it is added only when online, not already listed
      // by tid, and its label is 1 or 2; going offline removes it by tid.
      LiveEventBus.get("meet_online_key", MeetOnlineEvent::class.java).observe(viewLifecycleOwner) { event->
        this.meetDialog?.run {
          val ids = conversationIds
          val conversations = this.conversations
          if (event.isOnline() && !ids.contains(event.conversation().tid) && event.conversation().label in 1..2) {
            ids.add(event.conversation().tid)
            conversations.add(event.conversation())
          }
          if (!event.isOnline() && ids.contains(event.conversation().tid)) {
            ids.remove(event.conversation().tid)
            // The first removal relies on entity equality; the find by tid then removes the first
            // remaining entry with that tid, in case a different instance is stored.
            conversations.remove(event.conversation())
            conversations.find { it.tid == event.conversation().tid }?.let {
              conversations.remove(it)
            }
          }
          if (binding.contentLayout.visibility != View.VISIBLE && conversations.isNotEmpty()) {
            Trackers.sendTrackData(MeetEntryShow())
          }
          binding.contentLayout.visibility = if (conversations.isEmpty()) View.GONE else View.VISIBLE
          binding.labelTwo.text = if (conversations.size < 10) {
            conversations.size.toString()
          } else {
            "10+"
          }
          // The dialog and avatar loader receive copies, so later mutation of the dialog's list
          // does not alter what they were handed.
          setConversations(conversations.toList())
          loadMeetEntryHead(conversations.toList())
        }
      }
    }
  }

  /**
   * Double-tapping a tab refreshes the cached child at that position; the child must implement
   * RefreshCallback, and a missing or non-IHomeFrag child is skipped.
   */
  private fun createTabView(tabs: List<String>, parent: ViewGroup, position: Int, adapter: PagerAdapter): View {
    return CustomTabItemView(parent.context, doubleTapCallBack = { _: String ->
      (tabAdapter?.getCachedFragment(position) as? IHomeFrag)?.let {
        (it as RefreshCallback).refresh()
      }
    }).apply {
      text = tabs[position]
    }
  }

  private fun initView() {
    (binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
      // Pushes the tab strip below the status bar.
      topMargin = fragmentStatusBarHeight()
      binding.tabLayout.layoutParams = this
    }
    binding.imageOne.visibility = if (AppConfigManager.isJiaBai) View.GONE else View.VISIBLE
    binding.imageOne.setOnClickListener(this)
    if(AppConfigManager.isMarriage){
      binding.imageTwo.setOnClickListener(this)
      binding.imageTwo.visibility = View.VISIBLE
    }
    // One tab under isJiaBai, otherwise three; an offscreen limit of 2 keeps all three pages
    // attached.
    val tabs = mutableListOf("消息")
    if (!AppConfigManager.isJiaBai) {
      tabs.add("亲密用户")
      tabs.add("谁看过我")
      binding.viewPager.offscreenPageLimit = 2
    }
    tabAdapter = TabAdapter(childFragmentManager, tabs)
    binding.viewPager.adapter = tabAdapter
    binding.tabLayout.setCustomTabView { parent, position, adapter ->
      createTabView(tabs, parent, position, adapter)
    }
    binding.tabLayout.setViewPager(binding.viewPager)
    binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {

      }

      // Tracks by selected title, and hides the meet label on the FragIntimacy tab. It then tells
      // every cached child whether it is now the visible one.
      override fun onPageSelected(position: Int) {
        FLog.debug(className, "onPageSelected pos=$position")
        when (tabAdapter?.getPageTitle(position)) {
          "谁看过我" -> {
            EventTracker.track(SomebodySeenClickTrack())
          }
          "亲密用户" -> {
            EventTracker.track(IntimateListEntryClickTrack())
            setMeetEntryVisible(false)
          }
        }
        notifyChildVisibility(position)
      }
    })
    FLog.debug(className, "init start=" + homeViewModel.intentExtraInfo)
    sendCallHistoryTrack(CallHistoryEntryShowTrack())
    binding.labelOne.setOnClickListener(this)
    binding.contentLayout.setOnClickListener(this)
    // Runs last, after the adapter and click listeners exist, because the bus observers write into
    // binding views.
    setupMeetDialog()
  }

  /**
   * Shows one random online peer: with 3 entries, nextInt(3) picks index 0 to 2. Without a
   * portrait a gender-based default drawable is used, and both cases are blurred by Fresco's box
   * blur with 6 iterations and radius 50.
   */
  private fun loadMeetEntryHead(list: List<ConversationEntity>) {
    if (list.isNotEmpty()) {
      val tid = list[Random.nextInt(list.size)].tid
      UserDetailInfoManager.loadUserInfo(tid) { userInfo ->
        val defaultResId = if (userInfo.isMale()) R.drawable.ic_me_head_m else R.drawable.ic_me_head_fm
        val imageRequest = if (userInfo.portrait.isNullOrEmpty()) {
          ImageRequestBuilder.newBuilderWithResourceId(defaultResId)
            .setPostprocessor(IterativeBoxBlurPostProcessor(6, 50))
            .build()
        } else {
          ImageRequestBuilder.newBuilderWithSource(Uri.parse(userInfo.portrait))
            .setPostprocessor(IterativeBoxBlurPostProcessor(6, 50))
            .build()
        }
        binding.cover.setImageRequest(imageRequest)
      }
    }
  }

  /**
   * Shown after chat-back succeeds: hides the meet label, and if the current page is the
   * FragIntimacy tab, switches the first FragIntimacy child into its chat-back state.
   */
  private fun showIntimacyList() {
    setMeetEntryVisible(false)
    if (tabAdapter?.getPageTitle(binding.viewPager.currentItem) == "亲密用户") {
      childFragmentManager.fragments.filterIsInstance<FragIntimacy>().apply {
        this[0].run {
          updateChatBackVisibility(true)
        }
      }
    }
  }

  /**
   * Walks the cache by key; with children at 0, 1 and 2 and selectedPos 1, child 1 gets isVisible
   * while 0 and 2 get false.
   */
  private fun notifyChildVisibility(selectedPos: Int, isVisible: Boolean = true) {
    tabAdapter?.let {
      it.fragmentCache.let {
        for (i in 0 until it.size()) {
          val key = it.keyAt(i)
          val fragment = it.valueAt(i)
          if (fragment is IHomeFrag) {
            if (selectedPos == key) {
              fragment.onVisibleChange(isVisible)
            } else {
              fragment.onVisibleChange(false)
            }
          }
        }
      }
    }
  }

  /**
   * Null info or an empty user list ends here. Otherwise a KeepFriendshipDialog is queued, wrapped
   * in an already-completed deferred, and its callback reverses showIntimacyList.
   */
  private fun showQuickGreet(info: UserMessageService.QuickGreetInfo?) {
    if (info?.users.isNullOrEmpty()) {
      FLog.debug(className, "quick info is null or empty")
      return
    }
    DialogQueueManager.enqueue(
      QueueDialogBean(1, { act, _ ->
        CompletableDeferred(KeepFriendshipDialog().apply {
          showDialog(act, quickGreetVm, false) {
            hideIntimacyList()
          }
        })
      })
    )
  }

  /**
   * Mirror of showIntimacyList: restores the meet label and takes the FragIntimacy child out of
   * the chat-back state.
   */
  private fun hideIntimacyList() {
    setMeetEntryVisible(true)
    if (tabAdapter?.getPageTitle(binding.viewPager.currentItem) == "亲密用户") {
      childFragmentManager.fragments.filterIsInstance<FragIntimacy>().apply {
        this.get(0).apply {
          this.updateChatBackVisibility(false)
        }
      }
    }
  }

  private fun observeSubscriptions() {
    SeenMeManager.seenNumLiveData.observe(viewLifecycleOwner) { num ->
      if (tabAdapter?.count == 1) {
        return@observe
      }
      // the "seen me" tab is the last one when all three tabs are shown
      val pos = if (tabAdapter?.count == 3) 2 else 1
      (binding.tabLayout.getTabAt(pos) as? CustomTabItemView)?.setCount(num)
    }
    quickGreetVm.quickGreetInfo.observe(viewLifecycleOwner) { info ->
      showQuickGreet(info)
    }
    // Only a true value reacts; false leaves the page unchanged.
    quickGreetVm.chatBackSuccess.observe(viewLifecycleOwner) { success ->
      if (success) {
        showIntimacyList()
      }
    }
  }

  /**
   * The flag is persisted even when the label stays hidden, which happens under isJiaBai or when
   * the FragIntimacy tab is current, whatever visible says.
   */
  private fun setMeetEntryVisible(visible: Boolean) {
    KvUtils.setMarkFlag(visible)
    val title = tabAdapter?.getPageTitle(binding.viewPager.currentItem)
    binding.labelOne.visibility =
      if (AppConfigManager.isJiaBai || title == "亲密用户") View.GONE else if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Skipped under isJiaBai or when auto chat-back is off. The shown flag is set before the rest,
   * so a later call exits early even if nothing was displayed. A pending quick greet triggers a
   * fetch, whose result reaches showQuickGreet through the observer; otherwise the stored root
   * flag can reveal the meet label.
   */
  private fun checkKeepFriendshipDialog() {
    if (AppConfigManager.isJiaBai || !UserConfigManager.isAutoChatBack()) {
      FLog.debug(className, "showKeepFriendshipDialogOrNot is jia bai or not enable ")
      return
    }
    if (keepFriendshipShown) {
      return
    }
    keepFriendshipShown = true
    val isQuickPending = KvUtils.isQuickGreetPending()
    if (isQuickPending) {
      quickGreetVm.getQuickGreetInfo()
    } else {
      if (KvUtils.getRootFlag()) {
        setMeetEntryVisible(true)
      }
    }
    FLog.debug(className, "showKeepFriendshipDialogOrNot: $isQuickPending")
    return
  }

  override fun onFirstVisible(): Unit {
    // Reading the delegate makes sure the activity view model is created before initView logs from
    // it.
    homeViewModel
    initView()
    // Must follow initView, since the observers read tabAdapter and the tab strip built there.
    observeSubscriptions()
  }

  override fun onViewClick2(v: View) {
    when (v.id) {
      R.id.label_one -> {
        // Jumps to the index of the FragIntimacy tab title, if present.
        tabAdapter?.tabTitles?.forEachIndexed { index, title ->
          if (title == "亲密用户") {
            binding.viewPager.currentItem = index
          }
        }
      }
      R.id.content_layout -> {
        Trackers.sendTrackData(MeetEntryClick())
        meetDialog?.clearData()
      }
      R.id.image_two -> {
        context?.let {
          // Opens the message list for a fixed uid and source value.
          IMMessageListActivity.IMMessageLaunchParams(
            context = it,
            uid = 100011,
            from = 26
          ).launch()
        }
      }
      R.id.image_one -> {
        sendCallHistoryTrack(CallHistoryEntryClickTrack())
        ActCallHistory.start(requireContext())
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // For request code 122: away from the FragIntimacy tab it refetches quick-greet info; on that
    // tab it passes the result to the first FragIntimacy child instead.
    if (requestCode == 122) {
      val title = tabAdapter?.getPageTitle(binding.viewPager.currentItem)
      if (title != "亲密用户") {
        quickGreetVm.getQuickGreetInfo()
        return
      }
      childFragmentManager.fragments.filterIsInstance<FragIntimacy>().apply {
        this[0].run {
          onActivityResult(requestCode, resultCode, data)
        }
      }
    }
  }

  override fun afterLogin() {
    super.afterLogin()
    // Lets the next onHomeTabSelect rerun checkKeepFriendshipDialog for the new session.
    keepFriendshipShown = false
  }

  override fun onHomeTabSelect() {
    super.onHomeTabSelect()
    FLog.debug(className, "onPresent =" + homeViewModel.intentExtraInfo)
    // Only the RESUMED child is notified; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT that is the
    // current page.
    childFragmentManager.fragments.forEach {
      if (it is IHomeFrag && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        it.onHomeTabSelect()
      }
    }
    ImComponent.onStrangers2()
    checkKeepFriendshipDialog()
    val extraStr = homeViewModel.intentExtraInfo
    if (extraStr.isEmpty()) {
      return
    }
    // Cleared before parsing, so a malformed value is still consumed only once.
    homeViewModel.intentExtraInfo = ""
    val extra = extraStr.split("=")
    // For example, "tab=" followed by the FragSeenMe title with three tabs gives index 2. An
    // unknown title becomes 0 through getTabPosition, and a null adapter also gives 0; both are
    // ignored, as is an explicit first tab.
    if (extra.size >= 2 && extra[0] == "tab") {
      val index = tabAdapter?.getTabPosition(extra[1]) ?: 0
      if (index < 1) {
        return
      }
      binding.viewPager.currentItem = index
    }
  }

  override fun onVisibleChange(isVisible: Boolean) {
    super.onVisibleChange(isVisible)
    // Only the current page is forwarded; others were already told they are hidden by
    // notifyChildVisibility.
    val fragment = tabAdapter?.getCachedFragment(binding.viewPager.currentItem)
    if (fragment is IHomeFrag) {
      fragment.onVisibleChange(isVisible)
    }
  }

  override fun refresh(isLogout: Boolean) {
    super.refresh(isLogout)
    FLog.debug(className, "onRefresh start=" + homeViewModel.intentExtraInfo)
    // Only the current page is refreshed; the others keep their data.
    tabAdapter?.run {
      getCachedFragment(binding.viewPager.currentItem)?.let {
        if (it is IHomeFrag) {
          it.refresh(isLogout)
        }
      }
    }
  }

  /**
   * Implemented by children that react to a tab double-tap.
   */
  interface RefreshCallback {
    fun refresh()
  }

  /**
   * Only the current page is resumed, which the RESUMED check in onHomeTabSelect depends on.
   */
  class TabAdapter(fm: FragmentManager, val tabTitles: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Position-to-fragment map filled only by getItem; the forwarding methods read it, so a
     * position not yet created gets nothing.
     */
    val fragmentCache = SparseArray<BaseFragment>()

    override fun getCount(): Int {
      return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
      return tabTitles[position]
    }

    override fun getItem(position: Int): Fragment {
      // A cached fragment is returned as is; otherwise position 1 yields FragIntimacy, 2 yields
      // FragSeenMe and any other FragMsg, which is then cached.
      return fragmentCache.get(position) ?: when (position) {
        1 -> FragIntimacy()
        2 -> FragSeenMe()
        else -> FragMsg()
      }.also {
        fragmentCache.put(position, it)
      }
    }

    fun getTabPosition(tab: String): Int {
      // A title not in the list maps to 0 instead of -1.
      return tabTitles.indexOf(tab).coerceAtLeast(0)
    }

    fun getCachedFragment(position: Int): BaseFragment? {
      // Null until getItem has run for that position.
      return fragmentCache.get(position)
    }
  }
}
