package com.teltario.fjsh.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshListBinding
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.R
import com.teltario.fjsh.action.getSelectedConversationId
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.manager.SeenMeManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserLabelManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.message.adapter.ChatListViewHolder
import com.teltario.fjsh.message.adapter.ConversationAdapter
import com.teltario.fjsh.online_notice.UserOnlineNoticeHelper
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.strategy.ConversationCleanStrategy
import com.teltario.fjsh.track.FoldClick
import com.teltario.fjsh.track.MessageListPageShowTrack
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.gson
import com.teltario.fjsh.view.FooterFold
import com.teltario.fjsh.view.HeaderFuncMsg
import com.teltario.fjsh.view.HomeBannerView
import com.teltario.fjsh.viewmodel.BannerViewModel
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.conn.messageHandler.isPermissionActive
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import tracking.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class FragMsg : IHomeFrag(), FragHomeMsg.RefreshCallback {

    private lateinit var binding: RefreshListBinding

    private val bannerViewModel: BannerViewModel by viewModels()

    private val headerView by lazy { HeaderFuncMsg(requireContext()) }
    private val bannerView  by lazy { HomeBannerView(requireContext() , ratio = 4.635135f , paddingHorizontal = dpToPxInt(16) , marginBottom = dpToPxInt(8)) .apply { type = "news" ; setData(mutableListOf()) } }
    private val footerView = lazy {
        FooterFold(requireContext()).apply {
            setOnClickListener {
                Trackers.sendTrackData(FoldClick())
                setFolded(!isFolded)
            }
        }
    }

    private val conversationAdapter = ConversationAdapter(
        { SeenMeManager.clearSeenNum() ; if (!isDetached) { headerView.setOfficialMsgNum(0)
            UserOnlineNoticeHelper.resetTab()} },
        { SeenMeManager.clearSeenNum() ; if (!isDetached) { headerView.setOfficialMsgNum(0)
            UserOnlineNoticeHelper.resetTab() } },
    )

    private fun refreshAfterLogin() {
        headerView.refreshBadges()
        val config = UserConfigManager
        // conversationRequested makes this reload happen at most once per fragment, the first time
        // the config reports the unreplied entry.
        if(config.isUnReplyMessageEntry() && !conversationRequested) {
            conversationRequested = true
            loadConversations()
        }

        if (config.isOnlineNoticeEnabled())
            UserOnlineNoticeHelper.startNotice()
        else
            UserOnlineNoticeHelper.stopNotice()
    }

    private var conversationRequested = false

    private fun loadConversations() {
        val noReplyFirst = UserConfigManager.isUnReplyMessageEntry()
        // The tab depends on the unreplied-first setting, so loading must happen after the config
        // is known.
        val tab = if (noReplyFirst) 2 else 1

        val enable = AppConfigManager.isFunctionSwitch11
        val showCount = AppConfigManager.msgFoldCount
        // This takes a snapshot of the fold state, so the background pass uses one value even if
        // the footer is tapped meanwhile.
        val foldInner = isFolded
        Logger2.info(className, "getConversation start:${tab}," +
                "${noReplyFirst},$enable,$showCount,$foldInner")

        // Observers on the previous LiveData are removed first. Otherwise an old list could still
        // be delivered and overwrite the new one.
        conversationData?.removeObservers(viewLifecycleOwner)
        conversationData = ImCenter.loadConversationList(1, tab){
            binding.refreshLayout.finishRefresh(0)
        }

        conversationData?.observe(viewLifecycleOwner){ listData ->
            if(listData == null) return@observe
            Logger2.info(className , "getConversation size: ${listData.size}")
           ConversationCleanStrategy.scheduleCleanIfOver(listData.size)
            lifecycleScope.launch {
                val viewData = async(Dispatchers.Default) {
                    val cache = ImCenter.conversationCache
                    var showFoldTip = false
                    val normalList = ArrayList<ConversationEntity>()
                    // The list always starts with a blank placeholder entry, and pinned
                    // conversations are inserted after it. A list with no real conversations
                    // therefore has size 1 before any trailing entry, which the empty-view check allows for.
                    val stickList = ArrayList<ConversationEntity>().apply { add(ConversationEntity()) }
                    var noReplyCount = 0

                    for (conversation in listData) {
                        // Conversations with tid 100011 are hidden unless isMarriage is set.
                        if (!AppConfigManager.isMarriage && conversation.tid == 100011) {
                            continue
                        }

                        // 缓存中的会话不早于当前会话时，沿用缓存的未读数
                        cache[conversation.conversationKey]?.also { conv ->
                            if (conv.unread != conversation.unread && conv.updateTime >= conversation.updateTime) {
                                conversation.unread = conv.unread
                            }
                        }

                        // The currently selected conversation is always shown as read.
                        getSelectedConversationId()?.let {
                            if (conversation.conversationKey == it) {
                                conversation.unread = 0
                            }
                        }

                        // The official conversation is not listed. Its unread count goes to the
                        // header on the main thread, because this loop runs on
                        // Dispatchers.Default.
                        if (conversation.isOfficial && conversation.tid == 100000) {
                            withContext(Dispatchers.Main){ headerView.setOfficialMsgNum(conversation.unread) }
                            continue
                        }

                        // Only replied, non-contact, unpinned conversations count toward folding.
                        // The first showCount of them are kept and the rest are dropped with the
                        // tip raised. For example, with showCount 3 and five such conversations,
                        // three are shown and two are hidden.
                        if (enable
                            && foldInner
                            && conversation.hasReply
                            && conversation.contact != 1
                            && conversation.stick != 1
                        ) {
                            if (noReplyCount >= showCount) {
                                showFoldTip = true
                                continue
                            } else {
                                noReplyCount++
                            }
                        }

                        val data = conversation.lastMessage.target?.rawString ?: ""
                        // An unparsable payload leaves lastMsgBean null instead of aborting the
                        // whole pass.
                        val model = try {
                            gson.fromJson(data, MessageBean::class.java)
                        } catch (e: Exception) {
                            if(InkeConfig.isTestFlavor) Logger2.error(e.toString())
                            null
                        }
                        conversation.lastMsgBean = model


                        if (conversation.stick == 1) {
                            stickList.add(conversation)
                        } else {
                            normalList.add(conversation)
                        }
                    }

                    normalList.addAll(0, stickList)
                    if (!enable) return@async normalList

                    // A trailing blank entry is added only when the fold switch is on.
                    normalList.add(ConversationEntity())
                    if (foldInner) {
                        // The footer is touched only if it was already created. hasFoldedMessages
                        // is updated only here.
                        if (footerView.isInitialized()) {
                            withContext(Dispatchers.Main) {
                                hasFoldedMessages = showFoldTip
                                footerView.value.setVisibility(if (showFoldTip) View.VISIBLE else View.GONE)
                            }
                         }
                    }

                    normalList
              }.await()

                binding.includedBar.root.visibility = if (viewData.size <= (if (enable) 2 else 1)) View.VISIBLE else View.INVISIBLE
                conversationAdapter.setEditMode(hasFoldedMessages)
                conversationAdapter.submitConversations(viewData)
                // A full rebind follows the submitted list after 300 ms.
                binding.listView.postOnAnimationDelayed({
                    conversationAdapter.notifyDataSetChanged()
                }, 300)
            }
        }
    }


    companion object { val TAG: String get() = "FragMsg" }

    private var hasFoldedMessages: Boolean = false
    private var conversationData: LiveData<List<ConversationEntity>>? = null

    private var isFolded = true

    private fun setFolded(folded : Boolean) {
        // This does nothing before the footer exists or when the state is unchanged, which avoids
        // a redundant reload.
        if (!footerView.isInitialized()) return
        if (isFolded == folded) return

        val fold = footerView.value
        if (folded) {
            fold.getTv().text = "其他未回复消息被折叠，点击查看"
            fold.getIv().scaleY = 1f
        } else {
            fold.getTv().text = "收起未回复信息"
            fold.getIv().scaleY = -1f
            // Unfolding reveals rows whose user data was never fetched, so a forced load runs once
            // layout has settled.
            binding.refreshLayout.postDelayed({
                loadVisibleUsers(true)
            }  , 500)
        }
        isFolded = folded
        // The list is rebuilt so that the fold rule applies with the new state.
        loadConversations()
    }

    /**
     * 加载可见区域的会话数据
     */
    private fun loadVisibleUsers(force: Boolean) {
        if (!LoginManager.isLoggedIn()) return
        // Visible-user loading is skipped while a refresh is in progress.
        if (binding.refreshLayout.state == RefreshState.Refreshing) return

        val itemCount: Int = conversationAdapter.getItemCount()
        if (itemCount <= 0) return

        val layoutManager: LinearLayoutManager = binding.listView.layoutManager as LinearLayoutManager
        var mFirstVisible = layoutManager.findFirstVisibleItemPosition()
        val mLastVisible = layoutManager.findLastVisibleItemPosition()
        Logger2.debug(className, "getUserSocialData():$mFirstVisible, $mLastVisible")

        // The find*VisibleItemPosition calls return -1 when the list has no laid-out children.
        if (mFirstVisible < 0 || mLastVisible < 0) return

        val tids = ArrayList<Int>()
        for (i in mFirstVisible..mLastVisible) {

            // The adapter position is offset by one for the custom header view. Rows that are not
            // ChatListViewHolder are skipped.
            val vh = binding.listView.findViewHolderForAdapterPosition(i + 1) //+1因为列表头是一个自定义view
            if (vh is ChatListViewHolder) {
                tids.add(vh.targetUid)
                val tag = FragMsg.Companion.TAG
                UserDetailInfoManager
                    .registerCallback(tag, vh.targetUid, vh.getUserInfoCallback())
                UserIntimacyManager
                    .registerCallback(tag, vh.targetUid, vh.intimacyCallback)
                UserOnlineManager
                    .registerCallback(tag, vh.targetUid, vh.onlineCallback)
                UserLabelManager.registerCallback(tag, vh.targetUid, vh.userLabelCallback)
            }
        }

        if (!tids.isEmpty()) {
            UserOnlineManager.getAllOtherOnlineList(tids, !force)
            UserIntimacyManager.fetchIntimacyForUids(tids)
            UserDetailInfoManager.requestUserInfos(tids)
            UserLabelManager.loadLabelList()
        }
    }



    private val loginStateObserver = Observer<Boolean> { loggedIn ->
        if (loggedIn) {
            refreshAfterLogin()
        }
    }


    /**
     * 是否是第一次加载
     */
    private var firstLoad: Boolean = true

    private fun refreshData(fromRefresh: Boolean = true) {

        val current = conversationAdapter.getItemCount()
        conversationAdapter.resetUnreadScan()
        Logger2.debug(className, "refreshData current: ${current}, fromRefresh=$fromRefresh")


        if(fromRefresh && current>0){
            binding.listView.scrollToPosition(0)
        }

        // The first call only clears the flag, so the initial resume does not sync. Later calls
        // sync and end the refresh indicator when done.
        if(firstLoad){
            firstLoad = false
        }else{
            ImCenter.syncConversations(3) { binding.refreshLayout.finishRefresh(0) }
        }

        bannerViewModel.loadBannerData(7)

        // Users are loaded after layout has settled. Pull-to-refresh passes false and resume
        // passes true.
        binding.refreshLayout.postDelayed({
            loadVisibleUsers(!fromRefresh)
        } ,500 )
    }


    private fun initRecyclerView() {
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        binding.listView.layoutManager =  LinearLayoutManager(context)
        binding.listView.adapter = conversationAdapter
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loading is skipped while the refresh header is released and about to
                    // refresh.
                    if (binding.refreshLayout.state != RefreshState.RefreshReleased) {
                        loadVisibleUsers(true)
                    }
                }
            }
        })

        binding.listView.itemAnimator = null
        binding.listView.recycledViewPool.setMaxRecycledViews(-1, 1)

        // The banner is added before the function header, and the call order sets their order on
        // screen.
        conversationAdapter.addHeaderView(bannerView)
        conversationAdapter.addHeaderView(headerView)

        // The empty view is kept below the headers by matching its top margin to the header
        // bottom. The margin is applied on the next frame rather than inside the layout callback.
        conversationAdapter.headerView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val container  = binding.includedBar.root
            val layoutParams = container.layoutParams as FrameLayout.LayoutParams
            if (layoutParams.topMargin != bottom) {
                container.postOnAnimation {
                    layoutParams.topMargin = bottom
                    container.layoutParams = layoutParams
                }
            }
        }
        if (AppConfigManager.isFunctionSwitch11) {
            conversationAdapter.addFooterView(footerView.value)
        }

    }

    override fun refresh() {
        // Exceptions are swallowed, including the one raised when binding is not yet initialized.
        try {
            binding.listView.smoothScrollToPosition(0)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout? {
        binding = RefreshListBinding.inflate(inflater)
        return binding.root
    }

    override fun onFirstVisible() {
        registerObservers()
        initRecyclerView()
        loadConversations()
    }

    private fun registerObservers() {
        UserOnlineNoticeHelper.tabLiveData.observe(viewLifecycleOwner){
            headerView.setOnlineMsgNum(UserOnlineNoticeHelper.getTotalCount())
        }

        bannerViewModel.getBannerData().observe(viewLifecycleOwner) {
            bannerView.mBannerType = it.first
            bannerView.setData(it.second?.toMutableList())
        }

        UserConfigManager.configLiveData.observe(viewLifecycleOwner, loginStateObserver)
    }

    fun scrollToNextUnread() {
        if (binding.listView.isComputingLayout) return
        if (binding.listView.isAnimating) return

        val layoutManager = binding.listView.layoutManager as LinearLayoutManager
        val nextPosition = conversationAdapter.findNextUnreadPosition()

        // When there is no unread conversation, this only ends the pull state.
        if (nextPosition == -1) {
            binding.refreshLayout.finishRefresh()
            return
        }

        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // The first visible item may be only partly on screen, so it and the last item count as
        // off-screen. For example, with first=4 and last=9, only positions 5 to 8 scroll in place;
        // any other position uses smoothScrollToPosition.
        val isCrossScreen = nextPosition !in (first + 1) until last // 因为第一个可见item有可能只显示出来上半部分

        try {
            if (isCrossScreen) {
                binding.listView.smoothScrollToPosition(nextPosition)
            } else {
                // A child index is the adapter position minus the first visible position.
                // Scrolling by the child's top brings that row to the top edge.
                val position = nextPosition - first
                if (position >= 0 && position < binding.listView.childCount) {
                    val child = binding.listView.getChildAt(position)
                    val offsetY = child.top
                    binding.listView.smoothScrollBy(0, offsetY)
                }
            }

            // Once the last item is visible, the unread scan is reset so the next call starts
            // over.
            if (last == conversationAdapter.differ.currentList.size - 1) {
                conversationAdapter.resetUnreadScan()
            }
        } catch (_: Exception) { }
    }

    /**
     * Passing true clears FLAG_SECURE and allows screenshots. Passing false sets it. notSeted is
     * true when the flag is absent.
     */
    private fun setFlagSecure(enable: Boolean) {
        activity?.window?.let { window ->
            val notSeted =
                window.attributes?.flags?.and(WindowManager.LayoutParams.FLAG_SECURE) == 0

            if (enable && !notSeted) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else if (!enable && notSeted) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onViewClick2(v: View) {
        when (v.id) {
            R.id.noti_hints -> {
                binding.contentLayout.visibility = View.GONE
                binding.contentLayout.setOnClickListener(null)
                NotifyPushHelper.openNotifySettings(getActivity(), 0)
            }

            R.id.noti_hints_hide -> {
                binding.contentLayout.visibility = View.GONE
                binding.contentLayout.setOnClickListener(null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserConfigManager.configLiveData.removeObserver(loginStateObserver)
        val tag = TAG
        UserDetailInfoManager.unregisterCallback(tag)
        UserOnlineManager.unregisterCallback(tag)
        UserIntimacyManager.unregisterCallback(tag)
    }


    override fun onPause() {
        super.onPause()
        // Leaving the page folds the list again, which reloads it if it was unfolded.
        setFolded(true)
    }

    override fun onResume() {
        super.onResume()

        // The view may not exist yet, and the steps below all use binding.
        if (view == null) return

        updatePushBanner()
        refreshData(fromRefresh =  false)
        bannerView.startLoop()
        //消息列表显示之后1s再上报，并带上消息响应的状态：有折叠消息、无折叠消息
        bannerView.postDelayed({
            MessageListPageShowTrack(
                if (hasFoldedMessages) 1 else 0
            )
                .let { EventTracker.track(it) }
        }, 1000)
    }

    override fun onStop() {
        super.onStop()
        bannerView.stopLoop()
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        bannerView.apply {
            if (visible) startLoop() else stopLoop()
        }

        // Screenshots are allowed when the config permits them, the fragment is hidden, or the
        // permission is active. In every other case the window is secured.
        setFlagSecure(
            UserConfigManager.isScreenShortEnabled() ||
                    !visible ||
                    isPermissionActive()
        )
    }


    private fun updatePushBanner() {
        val enabled = NotifyPushHelper.isNotifyEnabled()
        if (!enabled) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.contentLayout.setOnClickListener(this)
            binding.emptyImage.setOnClickListener(this)
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.contentLayout.setOnClickListener(null)
        }
    }

    /**
     * When scroll is true, the list jumps to the next unread conversation. Otherwise only the
     * refresh indicator is ended.
     */
    override fun refresh(scroll: Boolean) {
        super.refresh(scroll)
        if(scroll){
            scrollToNextUnread()
        }else{
            binding.refreshLayout.finishRefresh()
        }

    }

}
