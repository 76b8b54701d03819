/*
 * Hosts a vertically paged feed of live rooms where only the visible page is joined and played.
 * The launcher passes a trimmed window of rooms and the index to show. The pager callback moves
 * playback between views through switchToView, which unbinds one view and binds the next.
 * loadLiveData pages the feed from the server, anchored on the first or last room and on
 * versionId. New rooms are appended, buffered in pendingList while the pager scrolls, or replace
 * the list, depending on the load flags and the visible page.
 */
package com.teltario.fjsh.live

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout
import com.teltario.fjsh.live.LiveAdapter.LiveItem
import com.teltario.fjsh.view.EmojiconView
import com.teltario.fjsh.view.IMGiftWallView
import com.galleza.common.apm.apmcore.utils.mainHandler
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.binding.MainPageBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.toast.ToastHelper

class ActLiveAudience : ActLiveBase<MainPageBinding>(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Passes only a window of up to seven rooms, three on each side of the clamped index. For
         * example, size 10 and index 8 give items 5..9 and curIndex 3. An out-of-range index falls
         * back to 0. curIndex is found by equality, so the last equal item in the window wins.
         */
        fun start(context: Context, list: ArrayList<LiveItem>, index: Int, from: Int) {
            if (list.isEmpty()) return
            if (!canStartLive()) return
            setLiveActiveFlag(true)
            val safeIndex = if (index < 0 || index >= list.size) 0 else index
            var curIndex = 0
            val tempList = ArrayList<LiveItem>()
            val startIndex = (safeIndex - 3).let { if (it < 0) 0 else it }
            val endIndex = (safeIndex + 3).let { if (it >= list.size) list.size - 1 else it }
            val currentItem = list[safeIndex]
            for (i in startIndex..endIndex) {
                if (list[i] == currentItem) curIndex = tempList.size
                tempList.add(list[i])
            }
            val intent = Intent(context, ActLiveAudience::class.java)
            intent.putExtra("liveList", tempList)
            intent.putExtra("curIndex", curIndex)
            intent.putExtra("from", from)
            // When launched from a live screen, that screen's live session is torn down first and
            // the start is posted to the main handler rather than run inline.
            if (context is ActLiveBase<*>) {
                context.destroyLive()
                mainHandler.post { startAndFinish(context, intent) }
            } else {
                startAndFinish(context, intent)
            }
        }

        /**
         * Only an ActLive caller is finished; other contexts stay on the back stack.
         */
        private fun startAndFinish(context: Context, intent: Intent) {
            context.startActivity(intent)
            if (context is ActLive) {
                context.finish()
            }
        }
    }

    private val adapter = LiveAdapter(LoginManager.getUid())
    private var layoutManager: LinearLayoutManager? = null
    private var currentView: LiveView? = null
    /**
     * Room of the most recently bound view; checkBindView compares against it after a removal.
     */
    private var boundRoomId: String? = null
    /**
     * Server cursor for load-more; a refresh sends an empty one instead.
     */
    private var versionId = ""
    /**
     * Rooms preloaded while the pager was scrolling, appended once it becomes idle.
     */
    private val pendingList = ArrayList<LiveItem>()
    /**
     * Delay in ms before paging or dismissing the loader, so the adapter change is laid out first.
     */
    private val pageDelay = 100L

    override fun getInputEditText(): EditText =
        binding.vInput.searchInput

    override fun getSendButton(): TextView =
        binding.vInput.searchLabel

    override fun getGiftWallView(): IMGiftWallView =
        binding.giftWall

    override fun getEmojiconView(): EmojiconView =
        binding.emojiView

    override fun getBottomBar(): ConstraintLayout =
        binding.vInput.root

    override fun getEmojiButton(): ImageView =
        binding.vInput.searchIcon

    override fun getEmojiContainer(): KPSwitchPanelRelativeLayout =
        binding.softInputLayout

    override fun createBinding(): MainPageBinding {
        return MainPageBinding.inflate(layoutInflater)
    }

    /**
     * The pager is configured before initFromIntent because that reads the pager's inner
     * RecyclerView for layoutManager. An invalid intent finishes the screen before super.init
     * runs. The final call preloads when the first page shown is already the last one.
     */
    override fun init() {
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        binding.pager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            offscreenPageLimit = 1
            adapter = this@ActLiveAudience.adapter
        }
        if (!initFromIntent(intent, false)) {
            finish()
            return
        }
        super.init()
        binding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(this@ActLiveAudience)
            setEnableAutoLoadMore(false)
            setEnableLoadMore(true)
        }
        loadMoreIfLast(false)
    }

    private fun getViewAt(position: Int): LiveView? {
        return layoutManager?.findViewByPosition(position) as? LiveView
    }

    override fun getLiveView() = currentView

    override fun onLoadMore(refreshLayout: RefreshCallback) {
        loadLiveData(true, preLoadMore = false, autoLoadAndSlide = false)
    }

    override fun onRefresh(refreshLayout: RefreshCallback) {
        loadLiveData(false, preLoadMore = false, autoLoadAndSlide = false)
    }

    override fun endLiveSession() {
        super.endLiveSession()
        slideToNext()
    }

    /**
     * Join results for a room other than the current view's are ignored, so a late result after a
     * swipe does not start playback on the wrong page.
     */
    override fun onJoinInfoResult(result: JoinInfoResult) {
        currentView?.apply {
            if (roomId == result.roomId) {
                initZegoAndPreview(result.streamId, texture)
                startPlay()
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Logger2.i("LiveLogAudience", "onPageSelected: $position")
            switchToView(getViewAt(position))
        }

        // Preloading and merging of buffered rooms wait for the idle state so the item list never
        // changes mid-scroll.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                loadMoreIfLast(false)
                mergePendingItems()
            }
        }
    }

    /**
     * A missing or empty list rejects the intent. The "from" extra defaults to 3. A new intent
     * swaps the list in place, while the first one fills the adapter and scrolls without
     * animation.
     */
    private fun initFromIntent(intent: Intent?, isNewIntent: Boolean): Boolean {
        if (intent == null) return false
        val livesList = intent.getParcelableArrayListExtra<LiveItem>("liveList")
            ?.takeIf { it.isNotEmpty() } ?: return false
        adapter.displayMode = intent.getIntExtra("from", 3)
        val curIndex = intent.getIntExtra("curIndex", 0)
        if (isNewIntent) {
            replaceListAt(livesList, curIndex)
        } else {
            adapter.setItems(livesList)
            // ViewPager2 hosts its pages in a RecyclerView at child 0; its layout manager is kept
            // for findViewByPosition lookups.
            layoutManager = (binding.pager.getChildAt(0) as RecyclerView)
                .layoutManager as LinearLayoutManager
            if (curIndex < livesList.size) {
                layoutManager?.scrollToPosition(curIndex)
            }
        }
        return true
    }

    private fun loadLiveData(
        isLoadMore: Boolean,
        preLoadMore: Boolean,
        autoLoadAndSlide: Boolean
    ) {
        Log.w("LiveLogAudience", "loadLiveData, isLoadMore:$isLoadMore, preLoadMore:$preLoadMore, " +
                "autoLoadAndSlide:$autoLoadAndSlide, srlState:${binding.refreshLayout.getState()}")
        // A background preload runs only as a load-more and only while the refresh layout is idle,
        // so it never overlaps a user-driven refresh or load-more.
        if (preLoadMore && (!isLoadMore || binding.refreshLayout.getState() != RefreshState.None)) return
        val items = adapter.items
        if (items.isEmpty()) {
            if (!preLoadMore) finishLoading(isLoadMore)
            return
        }
        // A load-more is anchored on the last room, a refresh on the first.
        val roomId = if (isLoadMore) items.last().roomId else items.first().roomId
        val curVerId = if (isLoadMore) versionId else ""
        Log.w("LiveLogAudience", "liveRec start, versionId:$curVerId, roomId:$roomId")
        if (autoLoadAndSlide) {
            showLoading()
        }
        RetrofitManager.request(
            LiveApi::class.java,
            { slideRecommend(LiveRecInner(roomId, curVerId)) },
            { response ->
                response.data?.let {
                    versionId = it.versionId
                    applyLiveRec(isLoadMore, preLoadMore, autoLoadAndSlide, it.list)
                    Logger2.e("LiveLogAudience", "liveRec suc, list size:${it.list?.size}")
                } ?: run {
                    Logger2.e("LiveLogAudience", "liveRec suc, data is null")
                }
                // Preloads never started the refresh layout's indicator, so only non-preload
                // requests finish it.
                if (!preLoadMore) finishLoading(isLoadMore)
                if (autoLoadAndSlide) {
                    binding.pager.postDelayed({ dismissLoading() }, pageDelay)
                }
            },
            { response ->
                Logger2.e(
                    "LiveLogAudience", "liveRec fail, ${response.errorCode}, ${response.errorMsg}"
                )
                if (!preLoadMore) finishLoading(isLoadMore)
                if (autoLoadAndSlide) dismissLoading()
            },
            errorHandler = {
                Logger2.e("LiveLogAudience", "liveRec error, $it")
                if (!preLoadMore) finishLoading(isLoadMore)
                if (autoLoadAndSlide) dismissLoading()
            }
        )
    }

    private fun applyLiveRec(
        isLoadMore: Boolean,
        preLoadMore: Boolean,
        autoLoadAndSlide: Boolean,
        list: List<LiveRecItem>?
    ) {
        // Entries with no roomId, no sessionId, a non-positive owner, or a sessionId already in
        // the adapter are dropped before conversion. That makes the non-null assertions hold.
        if (!list.isNullOrEmpty()) {
            val oldSessionIds = adapter.items.mapTo(HashSet()) { it.sessionId }
            val newList = list
                .filter { !it.roomId.isNullOrEmpty() }
                .filter { !it.sessionId.isNullOrEmpty() && it.roomOwner > 0 }
                .filter { !oldSessionIds.contains(it.sessionId) }
                .map { LiveItem(it.roomId!!, it.sessionId!!, it.roomOwner) }
            if (newList.isNotEmpty()) {
                onLoadNewList(isLoadMore, preLoadMore, autoLoadAndSlide, ArrayList(newList))
                return
            }
        }
        // The "no more rooms" toast is shown only for a manual load-more. Preloads and automatic
        // slides stay silent when nothing new arrives.
        if (isLoadMore && !preLoadMore && !autoLoadAndSlide) {
            ToastHelper.showDelayed("没有更多直播间了")
        }
    }

    private fun finishLoading(isLoadMore: Boolean) {
        if (isLoadMore) {
            binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun onLoadNewList(
        isLoadMore: Boolean,
        preLoadMore: Boolean,
        autoLoadAndSlide: Boolean,
        result: ArrayList<LiveItem>
    ) {
        // A plain preload appends at once when idle, or buffers into pendingList during a scroll.
        // Any other load-more appends and then advances one page.
        if (isLoadMore) {
            if (preLoadMore && !autoLoadAndSlide) {
                if (binding.pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    adapter.appendItems(result)
                } else {
                    pendingList.addAll(result)
                }
            } else {
                replaceItems(result)
            }
        } else if (adapter.itemCount > 0) {
            val isEndViewShow = (layoutManager?.findViewByPosition(0) as? LiveView)?.isEndViewShown() ?: false
            Logger2.i("LiveLogAudience", "onLoadNewList: isEndViewShow = $isEndViewShow, result.size = ${result.size}")
            if (isEndViewShow) {
                replaceListAt(result, 0)
            } else {
                val first = adapter.items[0]
                adapter.items.clear()
                adapter.items.add(first)
                adapter.items.addAll(result)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Buffered rooms are checked again by sessionId because the adapter may have gained items
     * since they were fetched.
     */
    private fun mergePendingItems() {
        if (pendingList.isEmpty()) return
        val oldSessionIds = HashSet<String?>()
        adapter.items.forEach {
            oldSessionIds.add(it.sessionId)
        }
        val newList = ArrayList<LiveItem>()
        pendingList.forEach { item ->
            if (oldSessionIds.contains(item.sessionId).not()) {
                newList.add(item)
            }
        }
        adapter.appendItems(newList)
        pendingList.clear()
    }

    /**
     * With other rooms left, the current one is removed. The pager may stay on the same position,
     * so onPageSelected need not fire, and checkBindView rebinds. With one room left, a load-more
     * with auto-slide is requested instead.
     */
    private fun slideToNext() {
        if (adapter.itemCount > 1) {
            adapter.removeItem(binding.pager.currentItem)
            checkBindView()
        } else {
            loadMoreIfLast(true)
        }
    }

    /**
     * The current position is captured before appending, then the pager moves one page ahead after
     * pageDelay if such a page exists.
     */
    private fun replaceItems(liveList: ArrayList<LiveItem>) {
        val curItem = binding.pager.currentItem
        adapter.appendItems(liveList)
        binding.pager.postDelayed({
            val nextItem = curItem + 1
            if (nextItem < adapter.itemCount) {
                binding.pager.currentItem = nextItem
            }
        }, pageDelay)
    }

    /**
     * If the item at curIndex is the same live room as the one playing, the existing object is
     * kept so the bound view can keep playing. Otherwise the view is unbound and the new page is
     * bound after layout.
     */
    private fun replaceListAt(liveList: ArrayList<LiveItem>, curIndex: Int) {
        var needRebind = false
        val curLiveItem = liveList.getOrNull(curIndex)
        val currentItem =
            if (adapter.itemCount > 0) adapter.items[binding.pager.currentItem] else null
        if (curLiveItem != null && currentItem != null && curLiveItem.isSame(currentItem)) {
            // 相同直播就替换对象
            liveList.removeAt(curIndex)
            liveList.add(curIndex, currentItem)
        } else {
            // 否则重新绑定 view
            unbindView()
            needRebind = true
        }
        adapter.setItems(liveList)
        // The callback is detached around the jump so onPageSelected does not switch views while
        // the list is being replaced. The rebind below handles that explicitly.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.pager.setCurrentItem(curIndex, false)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        if (needRebind) binding.pager.post { bindView(getViewAt(curIndex)) }
    }

    /**
     * Waits 300 ms for the pager to settle after a removal. It then switches only if the page now
     * at the current position belongs to another room. Nothing happens if no view was ever bound.
     * The coroutine is tied to the activity lifecycle.
     */
    private fun checkBindView() {
        Log.d("LiveLogAudience", "checkBindView, $boundRoomId")
        boundRoomId?.let { roomId ->
            lifecycleScope.launch {
                delay(300)
                getViewAt(binding.pager.currentItem)?.let { liveView ->
                    if (liveView.roomId != roomId) switchToView(liveView)
                }
            }
        }
    }

    private fun switchToView(liveView: LiveView?) {
        // Reselecting the bound view is a no-op, so playback is not restarted.
        if (currentView == liveView) return
        unbindView()
        bindView(liveView)
    }

    /**
     * A null view clears currentView and boundRoomId. A view that already shows its end state is
     * skipped by sliding on rather than joined. The click listener is attached in both cases.
     */
    private fun bindView(liveView: LiveView?) {
        boundRoomId = liveView?.roomId
        Log.d("LiveLogAudience", "bindView, ${liveView?.sessionId}, ${liveView?.roomOwner}")
        currentView = liveView
        liveView?.let {
            if (it.isEndViewShown()) {
                slideToNext()
            } else {
                it.prepareJoin()
                getLiveVM().joinRoom(it.roomId, it.sessionId, it.roomOwner)
                observeLiveData()
            }
            it.setOnClickListener(this)
        }
    }

    /**
     * currentView is not cleared here; the following bindView replaces it.
     */
    private fun unbindView() {
        Log.d("LiveLogAudience", "unbindView")
        currentView?.apply {
            stopPlay()
            getLiveVM().leaveRoom()
            destroySdk(0)
        }
    }

    /**
     * Only the last page triggers a preload. With an empty adapter the last index is -1, so
     * nothing is requested.
     */
    private fun loadMoreIfLast(autoLoadAndSlide: Boolean) {
        if (binding.pager.currentItem == adapter.itemCount - 1) {
            loadLiveData(true, preLoadMore = true, autoLoadAndSlide)
        }
    }

    /**
     * Open dialogs are dismissed only when the new intent was accepted and the list swapped.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && initFromIntent(intent, true)) {
            dismissAllDialogs()
        }
    }
}
