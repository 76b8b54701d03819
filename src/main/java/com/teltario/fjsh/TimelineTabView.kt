/*
 * Hosts one home-feed tab, either the recommended feed (tab 0) or the followed feed (tab 1), as a
 * pull-to-refresh list. setup() must run first: it stores the tab, builds the adapter, gets a
 * TimelineVM keyed by the tab and wires the refresh, load-more and scroll listeners. A refresh or
 * load-more calls the view model, whose callback lands in onRecommendDataLoaded or
 * onFollowDataLoaded to rewrite or extend the adapter's list. The refresh layout's tag holds
 * whether more pages exist and gates load-more, and a main-thread scope runs delayed UI steps
 * until the view is detached.
 */
package com.teltario.fjsh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.bean.TimelinePost
import com.teltario.fjsh.event.GreetEvent
import com.teltario.fjsh.http.ApiPostList
import com.teltario.fjsh.track.PostBasic
import com.teltario.fjsh.track.PostPresentTrack
import com.teltario.fjsh.view.HomeBannerView
import com.teltario.fjsh.viewmodel.BannerViewModel
import com.teltario.fjsh.viewmodel.TimelineVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.binding.EmptyListBinding2
import logging.Logger2

class TimelineTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnLoadMoreListener, OnRefreshListener {

    private val logTag = "TimelineTabView"
    private val binding = EmptyListBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by setup(). 0 selects the recommend path and 1 the follow path; any other value
     * gets an adapter with no load-more callback and a refresh that finishes at once.
     */
    var tab = 0
        private set
    /**
     * Stays null until setup() runs, so onRefresh can tell that no view model exists yet.
     */
    private var timelineVM: TimelineVM? = null
    private var bannerViewModel: BannerViewModel? = null
    private var timelineAdapter: TimelinePostAdapter? = null
    private var parentFragment: FragTimeline? = null
    /**
     * Cancelled in onDetachedFromWindow, so a delayed scroll or button hide that is still waiting
     * is dropped.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Becomes true the first time a tab-0 scroll leaves the idle state. Nothing in this class sets
     * it back to false.
     */
    private var scrollLoading = false

    /**
     * Built only when first read. getAdapter reads it for tab 0, and onPause/onResume check
     * isInitialized so they never create it themselves.
     */
    private val bannerView: Lazy<HomeBannerView> = lazy {
        HomeBannerView(context, ratio = 3.631579f).apply {
            type = "dy"
            setData(mutableListOf())
        }
    }

    /**
     * Both branches are throttled by ClickGuard. A retry starts an animated refresh, which reaches
     * onRefresh through the listener, and the scroll-to-top branch also hides the button itself.
     */
    private fun onTabClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        when (view.id) {
            R.id.errorRetry -> {
                binding.refreshLayout.autoRefresh()
            }

            R.id.iv_back -> {
                binding.list.scrollToPosition(0)
                binding.image.visibility = GONE
            }
        }
    }

    private fun onEmptyRetryClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Reads tab, so setup() must assign tab before calling this. Only tab 0 gets the banner
     * header; its load-more callback always asks for the next recommend page, while tab 1 first
     * checks isLoadMoreEnabled().
     */
    private fun getAdapter(): TimelinePostAdapter {
        val adapter = TimelinePostAdapter(tab, scope)
        when (tab) {
            0 -> {
                // 首页 - 推荐流
                adapter.addHeaderView(bannerView.value)
                adapter.setLoadMoreCallback {
                    Logger2.log(logTag, "recommend loadMore")
                    timelineVM?.loadRecommendData(false) { list -> onRecommendDataLoaded(false, list) }
                }
            }

            1 -> {
                // 首页 - 我关注的
                adapter.setLoadMoreCallback {
                    Logger2.log(logTag, "follow loadMore")
                    if (isLoadMoreEnabled()) {
                        timelineVM?.loadFollowData(false) { list -> onFollowDataLoaded(false, list) }
                    }
                }
            }

            else -> Logger2.e(logTag, "adapter tab error")
        }
        return adapter
    }

    fun setup(fragment: FragTimeline, tab: Int) {
        parentFragment = fragment
        this.tab = tab

        timelineAdapter = getAdapter()

        // The null check makes a repeated setup() reuse the view model and skip registering a
        // second GreetEvent observer, although a new adapter is still built each time.
        if (timelineVM == null) {
            timelineVM = ViewModelProvider(fragment)[tab.toString(), TimelineVM::class.java]
            LiveEventBus.get(GreetEvent::class.java).observe(fragment) { onGreetEvent(it) }
        }

        if (tab == 0 && bannerViewModel == null) {
            bannerViewModel = ViewModelProvider(fragment)[BannerViewModel::class.java].apply {
                // The pair's first value becomes the banner type and its second the banner items;
                // a null second value is passed on as null.
                getBannerData().observe(fragment) {
                    bannerView.value.mBannerType = it.first
                    bannerView.value.setData(it.second?.toMutableList())
                }
            }
        }

        //视图
        val onClickListener = OnClickListener { onTabClick(it) }
        binding.errorView.setRetryClick(onClickListener)
        binding.image.setOnClickListener(onClickListener)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.list.adapter = timelineAdapter
        binding.list.layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is tracked only on tab 0, and only for the first scroll that is not
                // idle, because scrollLoading is never cleared.
                if (!scrollLoading && newState != RecyclerView.SCROLL_STATE_IDLE && tab == 0) {
                    scrollLoading = true
                    trackExposure(binding.refreshLayout, recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 向上快速滑动时显示回到顶部按钮，2 秒后隐藏
                if (dy < -ViewConfiguration.getMinimumFlingVelocity()) {
                    if (!binding.image.isShown) {
                        binding.image.visibility = VISIBLE
                    }
                    scope.launch {
                        delay(2000)
                        binding.image.visibility = GONE
                    }
                }
            }
        })

        binding.errorView.setRetryClick(OnClickListener { onEmptyRetryClick(it) })
    }

    fun onPause() {
        if (tab == 0) {
            if (bannerView.isInitialized()) {
                bannerView.value.stopLoop()
            }
        }
    }

    fun onResume() {
        if (tab == 0) {
            if (bannerView.isInitialized()) {
                bannerView.value.startLoop()
            }
        }
    }

    /**
     * When load-more is turned off, both refresh states are finished so that the footer spinner
     * does not stay stuck.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isLoadMoreEnabled()) {
            timelineAdapter?.getLoadMoreCallback()?.invoke()
        } else {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val viewModel = timelineVM
        // If setup() has not run, the refresh is closed at once because nothing can load data.
        if (viewModel == null) {
            binding.refreshLayout.finishRefresh()
            return
        }

        when (tab) {
            0 -> {
                Logger2.log(logTag, "recommend refresh")
                viewModel.loadRecommendData(true) { list -> onRecommendDataLoaded(true, list) }
            }

            1 -> {
                Logger2.log(logTag, "follow refresh")
                viewModel.loadFollowData(true) { list -> onFollowDataLoaded(true, list) }
            }

            else -> binding.refreshLayout.finishRefresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    /**
     * The tag and the load-more switch are both set from hasMore, so isLoadMoreEnabled() agrees
     * with what the layout allows.
     */
    fun updateRefreshState(layout: SmartRefreshLayout, hasMore: Boolean) {
        layout.setTag(hasMore)
        layout.finishLoadMore()
        layout.setEnableLoadMore(hasMore)
    }

    fun removePost(postId: String) {
        // An empty id is ignored.
        if (postId.isEmpty()) return

        val adapter = timelineAdapter ?: return

        // The function returns right after removing the item, so the iteration does not go on over
        // the changed list. Only the first post with a matching id is removed.
        adapter.dataList().forEachIndexed { index, timelinePost ->
            if (timelinePost.post?.postId == postId) {
                // 找到匹配的postId，删除对应的item
                adapter.dataList().remove(timelinePost)

                when (tab) {
                    0 -> {
                        // On tab 0, a list holding only the item whose postId is "header" counts
                        // as empty.
                        if (adapter.dataList().size == 1 && adapter.dataList()[0].post?.postId == "header") binding.emptyView.visibility = VISIBLE
                        adapter.notifyItemRemoved(index)
                    }
                    1 -> {
                        // On tab 1, a list holding only the "footer" item counts as empty, so that
                        // item is cleared too before the empty view is shown.
                        if (adapter.dataList().size == 1 && adapter.dataList()[0].post?.postId == "footer") {
                            binding.emptyView.visibility = VISIBLE
                            adapter.dataList().clear()
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.notifyItemRemoved(index)
                        }
                    }
                    else -> adapter.notifyItemRemoved(index)
                }
                return
            }
        }
    }

    /**
     * 将新数据与本地旧数据对比，剔除已存在的重复数据
     */
    fun mergeNewPosts(oldList: List<TimelinePost>, newList: List<TimelinePost>): List<TimelinePost> {
        // Posts are matched by postId. New items whose post is null are dropped. If the new page
        // repeats an id, the later item replaces the earlier one but keeps the earlier position:
        // new [A1, B, A2] gives [A2, B], and if the old list already has B the result is [A2].
        if (newList.isEmpty()) return newList

        // 建立一个 Map 以提高匹配速度，并保持新数据的原有顺序
        val newMap = LinkedHashMap<String?, TimelinePost>()
        newList.forEach { newItem ->
            val post = newItem.post
            if (post != null) {
                newMap[post.postId] = newItem
            }
        }

        // 把旧数据里已经存在的，从 Map 中剔除
        oldList.forEach { oldItem ->
            val post = oldItem.post
            if (post != null && newMap[post.postId] != null) {
                newMap.remove(post.postId)
            }
        }

        return newMap.values.toList()
    }

    /**
     * 刷新控件的 tag 记录是否还有更多数据，不为 false 时允许加载更多
     */
    fun isLoadMoreEnabled(): Boolean {
        val tag = binding.refreshLayout.tag
        return tag != false
    }

    /**
     * 我关注的动态数据加载回调
     * @param isRefresh 是否是刷新
     * @param list 动态数据列表
     */
    fun onFollowDataLoaded(isRefresh: Boolean, list: ApiPostList?) {
        val refreshLayout = binding.refreshLayout
        // This is null when the request gave no list, and storing null as the tag leaves load-more
        // allowed.
        val hasMore = list?.hasMore()
        binding.refreshLayout.setTag(hasMore)

        if (isRefresh) {
            // 顶部刷新
            refreshLayout.finishRefresh()
            val finalList = list?.list
            // Load-more is switched on or off only when the response says whether more pages
            // exist.
            if (hasMore != null) refreshLayout.setEnableLoadMore(hasMore)
            binding.emptyView.visibility = GONE
            binding.errorView.visibility = GONE

            val adapter = timelineAdapter
            if (adapter != null) {
                // The error view is shown only when the request gave null and nothing is on
                // screen. A null list with items already shown keeps the items on screen.
                if (list == null) {
                    if (adapter.dataList().isEmpty()) {
                        // 列表为空，且没有数据
                        binding.errorView.visibility = VISIBLE
                        adapter.dataList().clear()
                        adapter.notifyDataSetChanged()
                    }
                    // This return also skips the scroll to the top below.
                    return
                } else {
                    // Cleared only when the refresh got a real response.
                    parentFragment?.viewModel?.clearPostFollow()

                    if (finalList.isNullOrEmpty()) {
                        // 列表中没有数据
                        binding.emptyView.visibility = VISIBLE
                        adapter.dataList().clear()
                        adapter.notifyDataSetChanged()
                        return
                    } else {
                        adapter.dataList().clear()
                        adapter.dataList().addAll(finalList)

                        // The end-of-list footer is appended only when the server says there are
                        // no more pages.
                        if (hasMore == false) {
                            adapter.addFooterItem()
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Runs 150 ms later, after the new data set has been posted; the empty-list branches
            // returned earlier and do not scroll.
            scope.launch {
                delay(150)
                binding.list.scrollToPosition(0)
            }
        } else {
            // 底部加载更多数据
            val canLoadMore = list?.hasMore() == true
            updateRefreshState(refreshLayout, canLoadMore)

            val adapter = timelineAdapter
            if (adapter != null && list != null) {
                val finalList = list.list ?: emptyList()
                val hasMoreValue = list.hasMore()
                
                // Drops posts already on screen, which stops pages that overlap from showing
                // duplicates.
                val uniqueNewList = mergeNewPosts(adapter.dataList(), finalList)
                
                if (uniqueNewList.isNotEmpty()) {
                    // This is the item count before the new posts are added, so it is where the
                    // inserted range starts.
                    val startIndex = adapter.itemCount
                    adapter.dataList().addAll(uniqueNewList)
                    
                    if (!hasMoreValue) {
                        adapter.addFooterItem()
                        adapter.notifyItemRangeInserted(startIndex, uniqueNewList.size)
                    } else {
                        adapter.notifyItemRangeInserted(startIndex, uniqueNewList.size)
                    }
                } else if (!hasMoreValue) {
                    adapter.addFooterItem()
                }
            }
        }
    }

    /**
     * 推荐动态列表刷新回调
     */
    fun onRecommendDataLoaded(isRefresh: Boolean, list: ApiPostList?) {
        val refreshLayout = binding.refreshLayout
        val finalList = list?.list

        // Unlike the follow feed, this path never writes the tag on refresh, and it reloads the
        // banner whether or not posts came back.
        if (isRefresh) {
            // 顶部刷新
            refreshLayout.finishRefresh()
            binding.emptyView.visibility = GONE
            binding.errorView.visibility = GONE

            val adapter = timelineAdapter
            if (adapter != null) {
                if (finalList.isNullOrEmpty()) {
                    binding.emptyView.visibility = VISIBLE
                    // The sub-title reads "No newly published posts yet~".
                    binding.emptyView.setSubTitle("暂无新发布的帖子哦~")
                    adapter.dataList().clear()
                    adapter.addHeaderItem()
                    adapter.notifyDataSetChanged()

                    bannerViewModel?.loadBannerData(6)
                    return
                } else {
                    binding.emptyView.visibility = GONE
                    // Cleared before the list is replaced, since the refresh starts the feed over.
                    adapter.setLastPostId("")
                    adapter.dataList().clear()
                    adapter.dataList().addAll(finalList)
                    adapter.addHeaderItem()
                    adapter.notifyDataSetChanged()

                    bannerViewModel?.loadBannerData(6)
                }
            }

            scope.launch {
                delay(150)
                binding.list.scrollToPosition(0)
                // Tracks exposure after the scroll to the top, so the posts that are visible then
                // are the ones counted.
                trackExposure(binding.refreshLayout, binding.list)
            }
        } else {
            // 底部加载更多
            updateRefreshState(refreshLayout, !finalList.isNullOrEmpty())

            val adapter = timelineAdapter
            if (adapter != null && finalList != null) {
                val uniqueNewList = mergeNewPosts(adapter.dataList(), finalList)
                if (uniqueNewList.isNotEmpty()) {
                    val startIndex = adapter.itemCount
                    adapter.dataList().addAll(uniqueNewList)
                    adapter.notifyItemRangeInserted(startIndex, uniqueNewList.size)
                }
            }
        }
    }

    fun onGreetEvent(event: GreetEvent) {
        timelineAdapter?.let {
            // Every item is rebound with the event as the payload, so the adapter can apply a
            // partial update instead of a full rebind.
            it.notifyItemRangeChanged(0, it.itemCount, event)
        }
    }

    fun onTabSelected() {
        // The source value 1 is used only in the log line.
        refreshTab(1)
    }

    fun trackExposure(layout: SmartRefreshLayout?, view: RecyclerView?) {
        if (layout == null) return
        if (view == null) return
        // Skipped during a refresh, because the list is about to be replaced.
        if (layout.state == RefreshState.Refreshing) return

        // 检查当前可见项 - 先获取可见项的集合
        val childCount = view.childCount
        if (childCount <= 0) return

        val arguments = PostPresentTrack()

        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            if (child != null) {
                val holder = view.getChildViewHolder(child)
                // Header and footer holders are skipped, and every other holder is cast to
                // PostHolder.
                if (holder == null || holder is TimelinePostAdapter.HeaderHolder || holder is TimelinePostAdapter.FooterHolder) continue
                val timelineView = holder as TimelinePostAdapter.PostHolder

                val data = timelineView.getTimelinePost()
                if (data != null) {
                    val post = data.post
                    if (post != null) {
                        // The user id is sent as a string.
                        val item = PostBasic(post.postId, post.uid.toString())
                        arguments.list.add(item)
                    }
                }
            }
        }

        // Sent once per call, even when no post holders were visible and the list is empty.
        arguments.send()
    }

    fun refreshTab(source: Int) {
        // Runs only while the layout is idle, so a refresh or load-more already under way is not
        // restarted. Any exception from the scroll or the refresh is swallowed.
        if (binding.refreshLayout.state == RefreshState.None) {
            Logger2.log(logTag, "tab refresh: $tab, $source")
            try {
                binding.list.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            } catch (e: Exception) {
            }
        }
    }
} // class end
