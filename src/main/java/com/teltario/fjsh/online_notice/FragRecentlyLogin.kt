/*
 * Shows one tab of recently online users as a refreshable, pageable list, with the tab name taken
 * from the fragment arguments. Pull-to-refresh, load-more, stopping a scroll near the top, helper
 * updates and an empty list on resume all call viewModel.getList. The view model's list LiveData
 * feeds onOnlineUsersLoaded, which flattens each time chunk through buildItems into typed rows and
 * hands them to the adapter, while headTime, lastTime and loadMore live on the view model. Row
 * clicks branch on itemType to a single greet or chat, a batch greet or an expand toggle, and the
 * batch result returns through batchGreetResult to markAllGreeted. Visible rows are reported to
 * Trackers after a scroll stops and 300 ms after the first page is shown.
 */
package com.teltario.fjsh.online_notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.online_notice.UserOnlineNoticeHelper.OnlineChunkUserModel
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.binding.RefreshListBinding2
import logging.Logger2 as Logger
import com.blankj.utilcode.util.CollectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragRecentlyLogin : BaseFragment() {

    /**
     * Assigned in onCreateView; every method below reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: RefreshListBinding2
    private val viewModel by lazy { ViewModelProvider(this)[RecentlyLoginUserVM::class.java] }
    /**
     * Created once per fragment on first use, so a recreated view gets the same adapter and rows
     * back in initList.
     */
    private val adapter by lazy { RecentlyLoginAdapter(getTabName()) }

    companion object {
        /**
         * Stores the tab name under "tab_name", the key getTabName reads; a fragment made any
         * other way gets an empty tab name.
         */
        fun newInstance(tabName: String): FragRecentlyLogin {
            val instance = FragRecentlyLogin()
            instance.arguments = Bundle().apply {
                putString("tab_name", tabName)
            }
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding2.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
        setupSubscribes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GreetManager.detachContext(requireContext())
        dismissLoading()
        // 清除 UserOnlineNoticeHelper 的 LiveData observer
        UserOnlineNoticeHelper.updateLiveData.removeObservers(viewLifecycleOwner)
    }
    override fun onStop() {
        super.onStop()
        Logger.debug(className, "onStop ${getTabName()}")
    }
    override fun onResume() {
        super.onResume()
        Logger.debug(className, "onResume ${getTabName()}")
        // 如果恢复后没有数据就重新刷新一次
        if (adapter.itemCount <= 0) {
            binding.refreshLayout.autoRefresh()
        }
        UserOnlineNoticeHelper.resetTab(getTabName())
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(className, "onPause ${getTabName()}")
    }

    private fun getTabName(): String {
        // An empty name matches neither tab name compared below, so such a tab uses the simple row
        // layout and chat page 7.
        return arguments?.getString("tab_name", "") ?: ""
    }

    private fun initList() {
        binding.recyclerView.adapter = adapter
        // Refresh passes only the tab, while load-more also passes true as the first argument.
        binding.refreshLayout.setOnRefreshListener { viewModel.getList(tab = getTabName()) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.getList(true, getTabName()) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // When the list stops with any row from 0 to 5 at the top it fetches
                        // again; stopping with row 3 on top triggers getList, row 6 does not.
                        if (layoutManager.findFirstVisibleItemPosition() <= 5) {
                            viewModel.getList(tab = getTabName())
                        }
                        reportItemShow()
                    }
                }
            }
        })
        adapter.itemClickListener = (object :
            BaseNewRecyclerAdapter.ItemClickListener<RecentlyLoginItemData> {
            override fun onItemClick(view: View, data: RecentlyLoginItemData, position: Int) {
                when (data.itemType) {
                    // 用户项
                    1 -> onClickUserTease(view, data)
                    // 分组标题：批量打招呼
                    2 -> {
                        // A header's list is emptied once its whole group has greeted, so the tap
                        // disables the button instead of starting a batch greet.
                        if (data.list.isNullOrEmpty()) {
                            view.isEnabled = false
                        } else {
                            // The loading shown here is dismissed in markAllGreeted when
                            // batchGreetResult emits.
                            showLoading()
                            viewModel.batchGreet(data)
                        }
                    }
                    // 展开/收起
                    3 -> toggleExpand(data)
                    else -> {}
                }
            }
        })
    }

    private fun markAllGreeted(data: RecentlyLoginItemData?) {
        // Loading is dismissed before the null and empty checks, so the spinner goes away whatever
        // the result holds.
        dismissLoading()
        if (data?.list.isNullOrEmpty()) return
        // The header list is the chunk's own list, whose users are the objects held by the user
        // rows, so those rows show the greeted state after the redraw.
        data?.list?.forEach {
            it.hasGreet = 1
        }
        data?.list = emptyList()
        adapter.notifyDataSetChanged()
    }

    private fun toggleExpand(data: RecentlyLoginItemData) {
        // The first two users always stay visible and the rest follow the flag; with five users,
        // indices 0 and 1 are shown and 2 to 4 only when expanded.
        data.isExpandMore = !data.isExpandMore
        data.list?.forEachIndexed { index, infoModel ->
            infoModel.show = if (index < 2) true else data.isExpandMore
        }
        adapter.notifyDataSetChanged()
    }

    private fun onClickUserTease(view: View, data: RecentlyLoginItemData) {
        val user = data.user ?: return
        // Greeted users open the chat: page 16 plus an extra track on the "亲密用户" tab, page 7 on
        // every other tab.
        if (user.hasGreet == 1) {
            var chatPage = 7
            if (getTabName() == "亲密用户") {
                chatPage = 16
                Trackers.sendTrackData(OnlineIntimacyChatClickTrack(user.id.toString()))
            }
            IMMessageListActivity.IMMessageLaunchParams(view.context, user.id, from = chatPage).launch()
        } else {
            // Only a loaded user whose isMale is exactly false is blocked; a null user or null
            // isMale goes on to greet.
            if (
                AppConfigManager.isNeedRealNameAuth() &&
                UserModelRepositoryGlue.getInstance().getOrLoadUser()
                    ?.isMale == false
            ) {
                val userId = UserManager.getInstance().getUserId()
                Trackers.sendTrackData(
                    RealNameAuthShowDialogTrack(
                        userId,
                        22
                    )
                )
                DialogActivity.DialogLauncher(view.context, 1).launch()
                return
            }
            // The callback marks the user, turns a TextView button into "聊天", checks whether the
            // group is now fully greeted and tells the helper.
            GreetManager.startGreet(view.context, user.id, scope = lifecycleScope, from = "26") { code ->
                // 返回 0 或 1025 时按已打招呼处理
                if (code == 0 || code == 1025) {
                    user.hasGreet = 1
                    if (view is TextView) {
                        view.text = "聊天"
                    }
                    markGroupGreeted(data.timeMills)
                    UserOnlineNoticeHelper.changeGreetStatus(user.id)
                }
            }
        }
    }

    private fun markGroupGreeted(groupTime: Long) {
        // Applies only in batch-greet mode and to groups with a positive timestamp, matched to the
        // first type-2 header with that timeMills.
        if (!UserConfigManager.isOnlineBatchGreet()) return
        if (groupTime <= 0) return
        val groupItem = adapter.data.firstOrNull {
            it.itemType == 2 &&
                it.timeMills == groupTime
        } ?: return
        // A null list counts as all greeted; in a group of three with two greeted, greeting the
        // third makes every hasGreet nonzero and clears the header.
        val canUpdateAll = groupItem.list?.all { item -> item.hasGreet != 0 } ?: true
        if (!canUpdateAll) return
        groupItem.list = emptyList()
        adapter.notifyDataSetChanged()
    }

    private fun setupSubscribes() {
        // Updates are handled only while resumed, and a refetch happens only when row 0 is the
        // first visible one, so the list is not reloaded while the user is scrolled down.
        UserOnlineNoticeHelper.updateLiveData.observe(viewLifecycleOwner, {
            Logger.debug(className, "updateOnlineNotice ${getTabName()}, state=${viewLifecycleOwner.lifecycle.currentState}")
            // 只在界面处于 RESUMED 时处理
            if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@observe
            }
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                viewModel.getList(tab = getTabName())
            }
            UserOnlineNoticeHelper.resetTab(getTabName())
        })
        viewModel.list.observe(viewLifecycleOwner, ::onOnlineUsersLoaded)
        viewModel.batchGreetResult.observe(viewLifecycleOwner, ::markAllGreeted)
    }

    private fun onOnlineUsersLoaded(data: List<OnlineChunkUserModel>?) {
        // Both indicators are stopped before the empty check so a load with no data still ends the
        // refresh or load-more animation.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        Logger.debug(className, "test/online activity onGetOnlineUsers size=${data?.size}")
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        if (data == null) return
        val items = buildItems(data)
        // Load-more appends and records the last chunk's timeMills as lastTime; other loads record
        // the first chunk's timeMills as headTime.
        if (viewModel.loadMore) {
            adapter.addData(items)
            viewModel.lastTime = data[data.size - 1].timeMills
        } else {
            // The first load replaces the rows, schedules a report and swaps pull-to-refresh for
            // load-more; later loads pass true to addData.
            if (viewModel.headTime == 0L) {
                adapter.setData(items)
                scheduleReport()
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                adapter.addData(items, true)
            }
            viewModel.headTime = data[0].timeMills
        }
    }

    private fun buildItems(data: List<OnlineChunkUserModel>): MutableList<RecentlyLoginItemData> {
        val items: MutableList<RecentlyLoginItemData> = mutableListOf()
        // Grouped rows are used only on the "上线用户" tab with batch greet enabled; every other case
        // uses the simple layout.
        val useSimpleItem = !("上线用户" == getTabName() && UserConfigManager.isOnlineBatchGreet())
        for (value in data) {
            items.add(
                RecentlyLoginItemData(
                    itemType = 0,
                    time = value.time
                )
            )
            if (!useSimpleItem) {
                // A chunk of four users with one not yet greeted gives seven rows: the time, a
                // header holding the list, four users with two shown, then the type-3 toggle.
                var leftCount = false
                val groupItem = RecentlyLoginItemData(itemType = 2, list = value.list, timeMills = value.timeMills)
                items.add(groupItem)
                items.addAll(
                    value.list.mapIndexed { index, info ->
                        info.show = index < 2
                        if (info.hasGreet == 0) leftCount = true
                        RecentlyLoginItemData(user = info, timeMills = value.timeMills)
                    }
                )
                // With no ungreeted user left, the header gets an empty list, which disables batch
                // greet on tap.
                if (!leftCount) {
                    groupItem.list = emptyList()
                }
                if (value.list.size > 2) {
                    items.add(RecentlyLoginItemData(itemType = 3, list = value.list))
                } else {
                    items.add(RecentlyLoginItemData(itemType = 4, isCardTop = false))
                }
            } else {
                // The simple layout frames the chunk's users between a top card row and a bottom
                // card row, both of type 4.
                items.add(RecentlyLoginItemData(itemType = 4, isCardTop = true))
                items.addAll(value.list.map {
                    RecentlyLoginItemData(user = it)
                })
                items.add(RecentlyLoginItemData(itemType = 4, isCardTop = false))
            }
        }
        return items
    }

    private fun reportItemShow() {
        // Reporting is skipped while refreshing, when the list is empty, or when the layout
        // manager reports no visible position (-1).
        if (binding.refreshLayout.state == RefreshState.Refreshing) {
            return
        }
        if (adapter.itemCount <= 0) {
            return
        }

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val top = layoutManager.findFirstVisibleItemPosition()
        val bottom = layoutManager.findLastVisibleItemPosition()

        Logger.debug(className, "test/online reportItemShow():$top, $bottom")

        if (top < 0 || bottom < 0) {
            return
        }
        val data = adapter.data
        if (data.isEmpty()) {
            return
        }
        // Runs on IO in an app-wide scope, so it can finish after this view is gone; exceptions
        // from building or sending the track are ignored.
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val track = OnlineNoticeListShowTrack()
                data.forEachIndexed { index, info ->
                    if (index in top..bottom) {
                        // Every visible row except time rows is reported; rows without a user,
                        // such as headers and card rows, add the string "null".
                        if (info.itemType != 0) {
                            track.infos.add(
                                OnlineNoticeListTrackItem(
                                    info.user?.let {
                                        it.id
                                    }.toString()
                                )
                            )
                        }
                    }
                }
                Trackers.sendTrackData(track)
            } catch (_: Exception) {}
            // 上报完成后切回主线程
            withContext(Dispatchers.Main) {}
        }
    }

    private fun scheduleReport() {
        // The 300 ms delay gives the new rows time to lay out before visible positions are read.
        binding.recyclerView.postDelayed({ reportItemShow() }, 300)
    }

    // 滚动到顶部
    fun scrollToTop() {
        // Does nothing on an empty list, and any exception thrown by the scroll is ignored.
        if (adapter.itemCount <= 0) {
            return
        }
        try {
            binding.recyclerView.scrollToPosition(0)
        } catch (_: Exception) {
        }
    }



}
