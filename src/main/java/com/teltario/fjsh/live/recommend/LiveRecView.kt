/*
 * Hosts a two-column live recommendation grid with pull-to-refresh and load-more, and renders the
 * states of LiveRecVm. setUp must be called with a fragment before the refresh gestures do
 * anything, because the view model stays null until then. Each state emission is combined with the
 * banner state and handled as error, full load, appended page or empty. In the full-load and
 * appended-page states the banner is put at index 4 when there are more than 4 items, and at the
 * end otherwise. The span lookup and item decoration both read adapter.selectedPosition, so one
 * cell can span the full width and the cell margins still line up around it. Show-tracking is sent
 * when scrolling stops and once after the first load.
 */
package com.teltario.fjsh.live.recommend

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.home.HomePage
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.live.ActLiveAudience
import com.teltario.fjsh.live.LiveAdapter
import com.teltario.fjsh.live.LiveRecommendResult
import com.teltario.fjsh.live.track.LiveRecShow
import com.teltario.fjsh.live.track.LiveRecTrackInfo
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.lifecycleScopeOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ErrorRefreshListBinding
import event.ChangeTabEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.toast.ToastHelper

class LiveRecView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyle
), HomePage, OnRefreshLoadMoreListener {
    /**
     * Set once in init and reached only through safe calls afterwards.
     */
    private var binding: ErrorRefreshListBinding? = null

    private val adapter = LiveRecItemAdapter()

    // 标志位，防止重复埋点
    private var firstLoad = true

    init {
        // Attaching to this FrameLayout makes the inflated list its child, and initView must run
        // after this because it does nothing while binding is null.
        binding = ErrorRefreshListBinding.inflate(LayoutInflater.from(context), this, true)

        initView()
    }
    /**
     * autoRefresh fires onRefresh through the listener set in initView, so showing the page
     * reloads the view model. onAttachedToWindow also calls this.
     */
    override fun onPageShown() {
        binding?.refreshLayout?.autoRefresh()
    }

    /**
     * Before setUp the view model is null, so nothing loads and the state collector never finishes
     * the load-more footer.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel?.refreshLiveRec(true)
    }

    /**
     * The index argument is ignored, and the page refreshes instead of scrolling.
     */
    override fun scrollToTop(i: Int) {
        binding?.refreshLayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel?.reload()
    }

    private fun retryRefresh(b: ErrorRefreshListBinding, view: View) {
        b.refreshLayout.autoRefresh()
    }

    fun initView() {
        binding?.let { b ->

            adapter.itemClickListener = onItemClick@{
                if (VideoLinkOne2OneActivity.isCalling() || LinkOne2OneActivity.isCalling()) {
                    ToastHelper.showDelayed("请挂断通话后重试")
                }else{
                    when (it) {
                        is LiveRecommendResult -> {
                            // Entries lacking a roomId or sessionId are skipped, so a clicked item
                            // missing either never opens. The first entry with a matching roomId
                            // opens the room, and the return ends the whole click handler.
                            this@LiveRecView.adapter.items.forEach { item ->
                                if (item is LiveRecommendResult) {
                                    val liveRec = item
                                    if (liveRec.roomId.isNullOrEmpty() || liveRec.sessionId.isNullOrEmpty()) {
                                        return@forEach
                                    }
                                    if (liveRec.roomId == it.roomId) {
                                        // The audience screen gets a list holding only this room,
                                        // with indices 0 and 0.
                                        ActLiveAudience.start(context, arrayListOf(LiveAdapter.LiveItem(liveRec.roomId, liveRec.sessionId, liveRec.uid)), 0, 0)
                                        return@onItemClick
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }

            }
            b.contentList.adapter = adapter
            // Two spans per row. Ordinary cells take one span and the selected cell takes both.
            val layoutManager = SafeGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // -1 means no cell spans the full width. For example, with selectedPosition 4,
                    // positions 0 to 3 fill two rows, 4 fills a row alone, and 5 starts the next
                    // row in the left column.
                    if (adapter.selectedPosition == -1) {
                        return 1
                    }
                    return when (position) {
                        adapter.selectedPosition -> 2
                        else -> 1
                    }
                }
            }
            b.contentList.layoutManager = layoutManager
            b.contentList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every cell, including the full-width one, gets a 5dp bottom gap.
                    outRect.bottom = 5.dpToPxInt()
                    val position = parent.getChildAdapterPosition(view)
                    when {
                        // The full-width cell gets an 8dp inset on both sides.
                        position == adapter.selectedPosition -> {
                            outRect.left = 8.dpToPxInt()
                            outRect.right = 8.dpToPxInt()
                        }
                        // Before the full-width cell, even positions sit in the left column and
                        // get the 8dp outer edge on the left and a 3dp inner gap.
                        position < adapter.selectedPosition && adapter.selectedPosition != -1 -> {
                            when (position % 2) {
                                0 -> {
                                    outRect.left = 8.dpToPxInt()
                                    outRect.right = 3.dpToPxInt()
                                }
                                else -> {
                                    outRect.left = 3.dpToPxInt()
                                    outRect.right = 8.dpToPxInt()
                                }
                            }
                        }
                        // After the full-width cell the column parity flips. With selectedPosition
                        // 4, position 5 is in the left column and gets left 8dp and right 3dp,
                        // while position 6 gets the reverse.
                        position > adapter.selectedPosition && adapter.selectedPosition != -1 -> {
                            when (position % 2) {
                                1 -> {
                                    outRect.left = 8.dpToPxInt()
                                    outRect.right = 3.dpToPxInt()
                                }
                                else -> {
                                    outRect.left = 3.dpToPxInt()
                                    outRect.right = 8.dpToPxInt()
                                }
                            }
                        }
                        else -> {
                            // With no full-width cell, even positions are in the left column, as
                            // in the first half of the grid.
                            when (position % 2) {
                                0 -> {
                                    outRect.left = 8.dpToPxInt()
                                    outRect.right = 3.dpToPxInt()
                                }
                                else -> {
                                    outRect.left = 3.dpToPxInt()
                                    outRect.right = 8.dpToPxInt()
                                }
                            }
                        }
                    }
                }
            })
            // This view handles both the refresh and the load-more callbacks.
            b.refreshLayout.setOnRefreshLoadMoreListener(this)
            b.errorView.setRetryText("刷新") { view ->
                retryRefresh(b, view)
            }

            b.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Tracking only when scrolling comes to rest reports the settled visible
                    // range, not every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        sendShowTrack()
                    }
                }
            })
        }

    }

    /**
     * Collects the uid and sessionId of each visible recommendation, and sets a flag when any
     * other visible item, such as the banner entry, is on screen.
     */
    fun sendShowTrack() {
        val b = binding ?: return
        // The cast relies on initView having installed a SafeGridLayoutManager.
        val layout = b.contentList.layoutManager as SafeGridLayoutManager
        var firstVisibleItemPosition = layout.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layout.findLastVisibleItemPosition()
        val list = mutableListOf<LiveRecTrackInfo>()
        var noRecommendItem = false
        // This walks first to last visible inclusive. runCatching drops positions outside
        // adapter.items, such as -1 when nothing is laid out.
        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
            runCatching {
                val item = adapter.items[firstVisibleItemPosition]

                when(item) {
                    is LiveRecommendResult -> {
                        // toString turns a null uid or sessionId into the text "null".
                        list.add(LiveRecTrackInfo(item.uid.toString(), item.sessionId.toString()))
                    }
                    else -> {
                        noRecommendItem = true
                    }
                }
            }
            if (firstVisibleItemPosition == lastVisibleItemPosition) {
                break
            }
            firstVisibleItemPosition++
        }
        // The first field is 1 when a non-recommendation item was visible and 0 otherwise. The
        // second field is always 0 here.
        Trackers.sendTrackData(LiveRecShow(if (noRecommendItem) 1 else 0, 0, list))
    }


    /**
     * Stays null until setUp, so refresh and load-more are no-ops before then.
     */
    private var viewModel: LiveRecVm? = null

    fun setUp(fragment: Fragment, tab: String) {
        // Keying by tab gives each tab its own view model in the fragment's store.
        viewModel = ViewModelProvider(fragment).get(tab, LiveRecVm::class.java)
        viewModel?.let { viewModel ->
            this@LiveRecView.lifecycleScopeOf().launch {
                launch {
                    // combine re-runs when either flow emits, so a banner update alone re-renders
                    // the latest list state.
                    combine( viewModel.state,viewModel.banners) { state, bannerState ->
                        when (state) {
                            is LiveRecState.Error -> {
                                binding?.errorView?.let {eb ->
                                    eb.setVisibility(View.VISIBLE)
                                    eb.setErrorTitle(context.getString(R.string.home_net_error1))
                                    eb.setErrorMessage(
                                        context.getString(
                                            R.string.home_net_error2
                                        )
                                    )
                                    // The retry button on the error view starts a fresh
                                    // pull-to-refresh.
                                    eb.setRetryClick(OnClickListener {
                                        binding?.refreshLayout?.autoRefresh()
                                    })
                                }

                            }
                            is LiveRecState.Loaded -> {
                                binding?.errorView?.setVisibility(View.GONE)
                                val list = state.list.toMutableList()
                                if (bannerState.banners.isNotEmpty()) {
                                    // Index 4 places the banner after the first two full rows.
                                    // With 3 items it is appended at index 3, and with 10 items it
                                    // goes to index 4, shifting the old fifth item to index 5.
                                    if (list.size <= 4) {
                                        list.add(bannerState)
                                    }else{
                                        list.add(4, bannerState)
                                    }
                                }
                                adapter.setItems(list)
                                // The 500ms delay lets the grid lay out before visible positions
                                // are read. Because of firstLoad, only the first full load is
                                // tracked here, and later tracking comes from scroll idle.
                                binding?.contentList?.postOnAnimationDelayed({
                                    if (firstLoad) {
                                        sendShowTrack()
                                        firstLoad = false
                                    }
                                }, 500L)
                            }
                            is LiveRecState.LoadMore -> {
                                val position = adapter.items.size
                                // An empty page is dropped when the adapter is empty, or when it
                                // holds one item while a full-width cell is set. The return only
                                // leaves this combine pass.
                                if (position == 0 && adapter.selectedPosition == -1 || position == 1 && adapter.selectedPosition != -1) {
                                    if (state.list.isEmpty()) {
                                        return@combine
                                    }

                                }
                                binding?.errorView?.setVisibility(View.GONE)
                                // The banner is removed before merging. Every remaining entry is
                                // then cast to LiveRecommendResult, so the adapter may hold only
                                // recommendations and banners.
                                val list = adapter.items.filter { it !is BannersState }.toMutableList()
                                val uid = hashSetOf<Int>()
                                list.forEach { ite ->
                                    uid.add((ite as LiveRecommendResult).uid)
                                }

                                // indexOf < 0 keeps only uids not already shown. Duplicates within
                                // the new page itself are kept.
                                val newList = state.list.filter {
                                    uid.indexOf((it as LiveRecommendResult).uid) < 0
                                }
                                list.addAll(newList)
                                // position is the item count before merging, including any banner.
                                // Under 5, the banner may sit before index 4, so the whole list is
                                // rebuilt with it re-placed. For example, 3 items plus a banner at
                                // index 3, loading 6 more, gives 9 recommendations with the banner
                                // at index 4.
                                if (position < 5) {
                                    if (bannerState.banners.isNotEmpty()) {
                                        if (list.size <= 4) {
                                            list.add(bannerState)
                                        }else{
                                            list.add(4, bannerState)
                                        }
                                        adapter.setItems(list)
                                    } else {
                                        adapter.appendItems(newList)
                                    }
                                } else {
                                    adapter.appendItems(newList)
                                }
                            }

                            is LiveRecState.Empty -> {
                                // The adapter is cleared. The banner entry is shown alone as the
                                // full-width cell at position 0 only when there are banners.
                                adapter.clearItems()
                                val list = mutableListOf<LiveRecItem>()
                                list.add(bannerState)
                                if (bannerState.banners.isNotEmpty()) {
                                    adapter.selectedPosition = 0
                                    adapter.appendItems(list)
                                }

                                binding?.errorView?.let {eb ->
                                    eb.setVisibility(View.VISIBLE)
                                    eb.setResId(R.drawable.app_common_live_friend_empty)
                                    eb.setErrorTitle("暂无直播用户")
                                    eb.setErrorMessage(
                                        "暂未发现直播用户，去热门列表找找缘分~"
                                    )
                                    eb.setRetryText(
                                        "前往热门列表"
                                    ) {
                                        // The button posts a ChangeTabEvent("rec") on the
                                        // "change_tab" event bus key.
                                        LiveEventBus.get("change_tab", ChangeTabEvent::class.java)
                                            .post(
                                                ChangeTabEvent("rec")
                                            )
                                    }


                                }
                            }
                            else -> {}
                        }
                    }.collect()

                }

                launch {
                    // Every state emission stops both indicators, whichever gesture started the
                    // load.
                    viewModel.state.collect {
                        binding?.refreshLayout?.finishRefresh()
                        binding?.refreshLayout?.finishLoadMore()
                    }
                }
            }
        }
    }

    /**
     * Each attach to a window triggers a refresh through onPageShown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onPageShown()
    }
}
