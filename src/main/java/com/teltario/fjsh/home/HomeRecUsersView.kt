/*
 * Shows a refreshable, paged list of recommended users inside a FrameLayout, loading pages through
 * a HomeRecVM keyed by tab and, on the "热门" tab, using filter selections from a HeartBeatFilterVM.
 * The layout binding is inflated on a background coroutine and attached on the main thread, so a
 * scroll request that arrives earlier is held in pendingIndex and replayed. Refresh and load-more
 * listeners ask the view model for data, and its observed state flows into handleRecState, which
 * fills the adapter, pads short refreshes from earlier items and builds the recycler pool on the
 * first fill. When scrolling settles, visible items are reported to the event tracker and one
 * fully visible item with a video URL is played, and playback callbacks are forwarded to that item
 * while it is still reachable.
 */
package com.teltario.fjsh.home

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerRefreshBinding
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.model.ApiUserRecFilterOption
import com.teltario.fjsh.model.UserRecommendBean
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.track.DiscoverItemData
import com.teltario.fjsh.track.DiscoverItemShowTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.ErrorView
import com.teltario.fjsh.viewmodel.HeartBeatFilterVM
import com.teltario.fjsh.viewmodel.HomeRecVM
import com.quavatro.ingkee.common.storage.KvUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import tracking.EventTracker

class HomeRecUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HomePage, PlaybackCallback {

    /**
     * Null until the inflate coroutine in init finishes, so every method that needs it returns
     * early or defers.
     */
    private var binding: RecyclerRefreshBinding? = null
    /**
     * Set only by setup, so loadMore and refreshData do nothing before setup has run.
     */
    private var recVM: HomeRecVM? = null
    private var heartBeatVM: HeartBeatFilterVM? = null
    private var filterOption: ApiUserRecFilterOption? = null
    /**
     * Holds the index given to scrollToTop before the binding existed; it is replayed once after
     * inflation.
     */
    private var pendingIndex: Int? = null
    private var fragment: IHomeFrag? = null
    /**
     * Time of the last accepted onScrollIdle call, used for its 500 ms throttle.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Weak, so a holder that is dropped by the list is not kept alive, and playback callbacks are
     * then ignored.
     */
    private var trackedRec: WeakReference<HomeRecAdapter.HomeRecUserVH>? = null

    /**
     * Read once at construction; it controls the adapter flag and whether load-more pages drop ids
     * that are already shown.
     */
    private val dedupEnabled: Boolean = KvUtils.isPrivacyAgreed()
    /**
     * Source is 1 on the "热门" tab and 2 on any other tab, or when setup has not yet created recVM.
     */
    private val adapter = HomeRecAdapter(dedupEnabled, context) { tUser ->
        ActUserInfo.UserInfoLauncher(
            context,
            tUser.id,
            gender = tUser.gender,
            source = if (recVM?.tab == "热门") 1 else 2
        ).launch()
    }
    /**
     * A var because onAttachedToWindow replaces it after onDetachedFromWindow has cancelled it.
     */
    private var scope = CoroutineScope(Dispatchers.Main)

    init {
        scope.launch(Dispatchers.IO) {
            val b = RecyclerRefreshBinding.inflate(LayoutInflater.from(context))
            withContext(Dispatchers.Main) {
                binding = b
                addView(b.root)
                setupList(b)
                // Cleared before the call, so the deferred index is replayed only once.
                pendingIndex?.let {
                    pendingIndex = null
                    scrollToTop(it)
                }
            }
        }
    }

    /**
     * Lazy, so the error view is created and added as a child only when an empty refresh first
     * shows it; handleRecState checks isInitialized before hiding it, so hiding never creates it.
     */
    private val errorView = lazy {
        ErrorView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            setResId(R.mipmap.ic_error_empty)
            setErrorTitle("暂时没有符合条件的人")
            setErrorMessage("可以再刷新试试看哦～")
            // Retry starts the refresh layout's auto refresh, which reaches refreshData through
            // the listener set in setupList.
            setRetryText("刷新") { binding?.refreshLayout?.autoRefresh() }
            this@HomeRecUsersView.addView(this)
        }
    }

    /**
     * Joins the ids of the selected beans from all option groups with commas, in order; selected
     * ids 3 and 7 give "3,7". Returns an empty string when filterOption is null or nothing is
     * selected.
     */
    private fun getFilter(): String {
        val builder = StringBuilder()
        filterOption?.optionList?.let { optionList ->
            optionList.forEach {
                it.filterBeanList?.forEach { filterBean ->
                    if (filterBean.isSelected) {
                        if (builder.isBlank()) {
                            builder.append(filterBean.id)
                        } else {
                            builder.append(",").append(filterBean.id)
                        }
                    }
                }
            }
            Logger2.d("筛选条件 filter $builder")
        }
        return builder.toString()
    }

    /**
     * 设置列表：
     * 1. 设置滚动监听
     * 2. 设置刷新逻辑
     */
    private fun setupList(b: RecyclerRefreshBinding) {
        //  setup list rv
        b.rv.layoutManager = LinearLayoutManager(context)
        // setupList runs once after inflation, so the fragment listener is attached only if setup
        // had already run by then.
        fragment?.scrollListener?.let { b.rv.addOnScrollListener(it) }
        b.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle()
                }
            }
        })
        //  setup refresh
        b.refreshLayout.setOnLoadMoreListener { loadMore() }
        b.refreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun loadMore() {
        recVM?.loadData(getFilter(), 1)
    }

    private fun refreshData() {
        recVM?.loadData(getFilter(), 0)
    }

    /**
     * A refresh state replaces the list or shows the error view when it is empty; any other state
     * finishes load-more and appends.
     */
    private fun handleRecState(state: HomeRecVM.State) {
        val bd = binding ?: return
        if (state.isRefresh) {
            val list = state.data
            // An empty refresh disables load-more, shows the error view and clears the adapter.
            if (list.isNullOrEmpty()) {
                bd.refreshLayout.finishRefresh()
                bd.refreshLayout.setEnableLoadMore(false)
                errorView.value.visibility = VISIBLE
                adapter.clearItems()
            } else {
                bd.refreshLayout.setEnableLoadMore(true)
                if (errorView.isInitialized()) errorView.value.visibility = GONE
                val originList = list.toMutableList()
                // If a refresh returns 2 users while the adapter holds 10, the list grows to 6
                // using old users not already in it.
                padToMinimum(originList)
                // On the first non-empty refresh the adapter is not yet attached, so the pool is
                // built on IO first and the data is applied in the callback.
                if (bd.rv.adapter == null) {
                    prepareRvPool(bd, originList.size) {
                        applyListData(bd, state, originList)
                    }
                } else applyListData(bd, state, originList)
            }
        } else {
            bd.refreshLayout.finishLoadMore()
            val data = state.data
            if (data.isNullOrEmpty()) return

            // With ids 1, 2, 3 shown and a page of 3 and 4, only 4 is appended.
            if (dedupEnabled) {
                val exists = adapter.userList.map { it.id }.toHashSet()
                val newItems = data.filter { it.id !in exists }
                adapter.appendItems(newItems)
            } else {
                adapter.appendItems(data)
            }
        }
    }

    /**
     * Skips reporting when either visible position is outside the adapter range, for example
     * NO_POSITION (-1), or when the two are in reverse order.
     */
    private fun reportVisibleItems(lm: LinearLayoutManager) {
        val allItems = adapter.userList
        val visibleList = ArrayList<UserRecommendBean>()
        val maxIndex = allItems.size - 1
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition !in 0..maxIndex) return
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        if (lastVisibleItemPosition !in 0..maxIndex) return
        if (firstVisibleItemPosition > lastVisibleItemPosition) return
        for (it in firstVisibleItemPosition..lastVisibleItemPosition) {
            visibleList.add(allItems[it])
            Log.i(
                "MediaPlayerManager",
                "track, ${allItems[it].id}, ${allItems[it].nick}"
            )
        }
        if (visibleList.isEmpty()) return
        // Runs on AppStateComponent's scope rather than this view's scope, so cancelling scope on
        // detach does not stop it.
        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
            val track = DiscoverItemShowTrack()
            // Positions are reported 1-based: if the first visible index is 4, its item is sent as
            // "5".
            visibleList.forEachIndexed { i, item ->
                val pos = firstVisibleItemPosition + i + 1
                track.infos.add(
                    DiscoverItemData(
                        item.id.toString(),
                        pos.toString()
                    )
                )
            }
            EventTracker.track(track)
        }
    }

    /**
     * The HomeRecVM is keyed by tab, so each tab gets its own instance in the fragment's store;
     * later calls only update fragment, sourceTag and tab.
     */
    fun setup(fragment: IHomeFrag, tab: String) {
        Logger2.d("recommend users setup $tab hash=${hashCode()}")
        this.fragment = fragment
        if (recVM == null) {
            val vm = ViewModelProvider(fragment).get(tab, HomeRecVM::class.java)
            vm.state.observe(fragment) { handleRecState(it) }
            recVM = vm
        }
        // "0" for "热门", "1" for "新人", empty for any other tab.
        adapter.sourceTag = when (tab) {
            "热门" -> "0"
            "新人" -> "1"
            else -> ""
        }
        // Only the "热门" tab observes the filter, so on other tabs filterOption stays null and
        // getFilter returns an empty string.
        if (tab == "热门" && heartBeatVM == null) {
            val vm: HeartBeatFilterVM = ViewModelProvider(fragment).get(HeartBeatFilterVM::class.java)
            vm.userRecFilterBean.observe(fragment) { filterOption = it }
            vm.refresh.observe(fragment) {
                recVM?.loadData(getFilter(), 3)
            }
            heartBeatVM = vm
        }
        recVM?.tab = tab
    }

    private fun padToMinimum(list: MutableList<UserRecommendBean>) {
        // No padding once a refresh already has at least 6 users, or when no earlier list exists.
        if (list.size >= 6) return
        val historyData = adapter.userList
        if (historyData.isEmpty()) return
        var count = list.size
        for (it in historyData) {
            if (list.none { item -> item.id == it.id }) {
                list.add(it)
                count++
                if (count >= 6) return
            }
        }
    }

    /**
     * Finishes the refresh and replaces the items, then runs onScrollIdle after 300 ms, so
     * tracking and autoplay happen without any user scroll.
     */
    private fun applyListData(
        bd: RecyclerRefreshBinding,
        state: HomeRecVM.State,
        list: List<UserRecommendBean>
    ) {
        bd.refreshLayout.finishRefresh()
        adapter.setItems(list)
        if (state.isFirstPage) bd.rv.scrollToPosition(0)
        bd.rv.postDelayed({
            onScrollIdle()
        }, 300)
    }

    /**
     * With size 3, three holders of type 4 are created; with size 10 the pool's limit for type 4
     * is set to 6 and six are created.
     */
    private fun prepareRvPool(
        bd: RecyclerRefreshBinding,
        size: Int,
        callback: Runnable
    ) {
        scope.launch(Dispatchers.IO) {
            //  回收池
            val pool = RecyclerView.RecycledViewPool().apply {
                var count = size
                if (count >= 6) {
                    // at most 6 cached holders of the normal user item type (4)
                    setMaxRecycledViews(4, 6)
                    count = 6
                }
                repeat(count) {
                    putRecycledView(
                        adapter.createViewHolder(
                            bd.rv,
                            4
                        )
                    )
                }
            }
            //  执行回调
            withContext(Dispatchers.Main) {
                // The adapter is attached here together with the pool, before the callback applies
                // the data.
                bd.rv.adapter = adapter
                bd.rv.setRecycledViewPool(pool)
                callback.run()
            }
        }
    }

    /**
     * The index only matters for deferral; once bound, the list scrolls to the top and
     * auto-refreshes, and any exception from this is swallowed.
     */
    override fun scrollToTop(index: Int) {
        val bd = binding
        if (bd == null) {
            pendingIndex = index
            return
        }
        // Does nothing while a refresh or load is already in progress.
        if (bd.refreshLayout.state == RefreshState.None) {
            Logger2.d("recommend users refresh $index, hash=${hashCode()}")
            try {
                bd.rv.scrollToPosition(0)
                bd.refreshLayout.autoRefresh()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Holders are read from each child's tag; among items that are completely visible, those with
     * a video URL are candidates, and one is chosen at random to play and tracked.
     */
    private fun pickPlayableRec(rv: RecyclerView, lm: LinearLayoutManager) {
        //  begin, end
        val firstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) return
        val lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
        if (lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) return
        //  visible
        val playableRecList = ArrayList<HomeRecAdapter.HomeRecUserVH>()
        // children includes partly visible views, hence the check against the completely visible
        // range.
        rv.children.forEachIndexed { index, child ->
            val pos = lm.getPosition(child)
            if (pos in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                val tag = child.tag as? HomeRecAdapter.HomeRecUserVH
                if (tag != null) {
                    Log.i("MediaPlayerManager", "index:$index, ${tag.describe()}")
                    if (!tag.getVideoUrl().isNullOrEmpty()) playableRecList.add(tag)
                }
            }
        }
        if (playableRecList.isNotEmpty()) {
            val target = playableRecList.random()
            target.prepareAndPlayVideo()
            trackedRec = WeakReference(target)
        }
    }

    /**
     * Idle events at 1000 ms and 1300 ms: the second one is dropped. The time is recorded before
     * the binding and state checks, so a call that stops there still counts toward the throttle.
     */
    private fun onScrollIdle() {
        val time = System.currentTimeMillis()
        //  fast scroll intercept
        if (time - lastRefreshTime < 500) return
        lastRefreshTime = time

        val bd = binding
        if (bd == null ||
            bd.refreshLayout.state == RefreshState.Refreshing ||
            bd.refreshLayout.state == RefreshState.RefreshReleased ||
            adapter.itemCount <= 0
        ) return

        val rv = bd.rv
        val lm: LinearLayoutManager = rv.layoutManager as? LinearLayoutManager ?: return

        reportVisibleItems(lm)

        // 不在刷新状态，执行滚动逻辑
        //  直接播放被选中的rec
        pickPlayableRec(rv, lm)
    }

    /**
     * Refreshes when idle, or defers until the layout has been inflated.
     */
    override fun onPageShown() {
        scrollToTop(1)
    }

    /**
     * Both playback callbacks are passed only to the item that was last picked to play.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val tracked = trackedRec?.get() ?: return
        tracked.onPlaybackStateChanged(state)
    }

    override fun onPlayerError(error: Int) {
        val tracked = trackedRec?.get() ?: return
        tracked.onPlayerError(error)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scope cancelled at an earlier detach launches nothing more, so a reattached page gets a
        // new one.
        if (!scope.isActive) scope = CoroutineScope(Dispatchers.Main)
    }

    /**
     * Cancelling stops pending inflation or pool creation started on scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //  cancel scope
        scope.cancel()
        context?.let { adapter.greetAndTrack(it) }
    }
}
