/*
 * Shows a refreshable, paged list of confession-wall entries in one of two modes, chosen by
 * mineMode: the general wall or the mine list. Pull-to-refresh asks the activity-scoped
 * ConfessionWallVm for page argument 0, and load-more asks for 1. Two coroutines started in
 * onViewCreated collect the view model's list-state flow for the current mode and its uiEvent
 * flow. Each response replaces or extends the adapter's items and then updates the empty-state
 * group, the load-more switch and the footer limit. Completion events end the layout's refresh or
 * load-more animation.
 */
package com.teltario.fjsh.confessionwall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.ui.binding.RefreshListBinding4

import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.confessionwall.adapter.ConfessionItemAdapter
import com.teltario.fjsh.confessionwall.http.ConfessionWallListResponse
import com.teltario.fjsh.confessionwall.http.ConfessionWallMineListResponse
import com.teltario.fjsh.confessionwall.track.ConfessionWallPageShow
import com.teltario.fjsh.confessionwall.track.ConfessionWallSendGiftClick
import com.teltario.fjsh.confessionwall.viewmodel.ConfessionWallVm
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.mechanism.track.Trackers

import logging.Logger2

import event.ChangeTabEvent

import kotlinx.coroutines.launch

class ConfessionFragment : BaseFragment() {

    private lateinit var binding: RefreshListBinding4
    /**
     * Kept in the arguments, so a fragment the manager restores after recreation keeps its mode.
     */
    var mineMode: Boolean
        get() = arguments?.getBoolean("mineMode") ?: false
        set(value) { arguments = (arguments ?: Bundle()).apply { putBoolean("mineMode", value) } }
    private val TAG = "ConfessionFragment"
    /**
     * Holds the rows shown by the recycler view; the size checks in the collector read this
     * adapter's items.
     */
    private val adapter = ConfessionItemAdapter()
    /**
     * Scoped to the activity, so fragments of both modes in that activity share one
     * ConfessionWallVm; the factory runs only when the activity has none yet.
     */
    private val viewModel by activityViewModels<ConfessionWallVm> {
        object :
            ViewModelProvider.Factory {
            override fun <T : ViewModel>
                    create(modelClass: Class<T>): T {
                return ConfessionWallVm() as T
            }
        }
    }
    /**
     * Written by each response in the collector and read by the load-more listener; it starts
     * true, so a load-more before any response still calls the view model.
     */
    private var hasMoreData = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to container here; the fragment manager adds the returned view
        // itself.
        binding = RefreshListBinding4.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first display the page-show event is sent only for the wall; in mine mode it is sent
        // only on pull-to-refresh.
        if (!mineMode) trackPageShow()
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            trackPageShow()
            if (mineMode) {
                // The collector does not use this argument; it relies on the view model's
                // isRefresh or isRefreshMine flag to choose between replacing and appending.
                viewModel.getConfessionMine(0)
            } else {
                viewModel.getConfessionData(0)
            }
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // After a response has cleared hasMoreData, the view model is not called, and the
            // layout goes straight to its no-more-data state.
            if (!hasMoreData) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }

            if (mineMode) {
                viewModel.getConfessionMine(1)
            } else {
                viewModel.getConfessionData(1)
            }
        }

        binding.subtitleText.setOnClickListener {
            ConfessionWallSendGiftClick().apply {
                // Uses the same mode-to-page_type mapping as trackPageShow.
                page_type = if (mineMode) "1" else "0"
            }.also {
                Trackers.sendTrackData(it)
            }
            // Tells change_tab subscribers to switch tabs, then finishes the hosting activity
            // rather than only this fragment.
            LiveEventBus.get("change_tab", ChangeTabEvent::class.java)
                .post(ChangeTabEvent("msg"))
            requireActivity().finish()
        }


        // Each collector runs as its own child coroutine, so waiting on one flow never holds up
        // the other; both are tied to the fragment's lifecycle.
        lifecycleScope.launch {
            launch {
                // The mode is read once, when collection starts, so a later change to mineMode
                // does not change which flow is observed.
                val flow = if (mineMode) {
                    viewModel.confessionWallMineListState
                } else {
                    viewModel.confessionListState
                }
                flow.collect {
                    // Each branch handles one response type; a value of any other type changes
                    // nothing.
                    when (it) {
                        is ConfessionWallListResponse -> {
                            // The view model's flag, not the response, decides whether this page
                            // replaces the list or goes after the current items.
                            if (viewModel.isRefresh) {
                                adapter.setItems(it.confessionList)
                            } else {
                                adapter.appendItems(it.confessionList)
                            }
                            // The empty-state group shows only when no items remain after this
                            // page is applied.
                            binding.group.visibility =
                                if (adapter.items
                                        .isEmpty()
                                ) View.VISIBLE else View.GONE

                            // Load-more is off only while the server reports no more and fewer
                            // than 20 items are held: 12 items turns it off, 25 items does not,
                            // and a later page that reports more turns it on again.
                            binding.refreshLayout.setEnableLoadMore(it.hasMore != 0 || adapter.items.size >= 20)

                            // Loading stops once the list reaches the view model's cap
                            hasMoreData =
                                it.hasMore == 1 && adapter.items.size < viewModel.maxShowCount

                            // Passes whether loading has stopped, plus the item count and the cap.
                            // For example, hasMore 1 with 50 items and a cap of 50 sends true, 50,
                            // 50, while 40 items sends false, 40, 50.
                            binding.refreshFooter.updateLimit(
                                !hasMoreData,
                                adapter.items.size,
                                viewModel.maxShowCount
                            )

                            // Keeps the layout's no-more-data state in step with hasMoreData,
                            // clearing it again after a page that reports more.
                            binding.refreshLayout.setNoMoreData(!hasMoreData)

                            Logger2.log(
                                TAG,
                                "isMine=$mineMode hasMore=${it.hasMore} size=${adapter.items.size}"
                            )
                        }

                        is ConfessionWallMineListResponse -> {
                            // The mine branch uses isRefreshMine and the maxShowCountMine cap; its
                            // other steps match the wall branch above.
                            if (viewModel.isRefreshMine) {
                                adapter.setItems(it.confessionList)
                            } else {
                                adapter.appendItems(it.confessionList)
                            }
                            binding.group.visibility =
                                if (adapter.items
                                        .isEmpty()
                                ) View.VISIBLE else View.GONE

                            binding.refreshLayout.setEnableLoadMore(it.hasMore != 0 || adapter.items.size >= 20)

                            // Loading stops once the list reaches the view model's cap
                            hasMoreData =
                                it.hasMore == 1 && adapter.items.size < viewModel.maxShowCountMine

                            binding.refreshFooter.updateLimit(
                                !hasMoreData,
                                adapter.items.size,
                                viewModel.maxShowCountMine
                            )

                            binding.refreshLayout.setNoMoreData(!hasMoreData)

                            Logger2.log(
                                TAG,
                                "isMine=$mineMode hasMore=${it.hasMore} size=${adapter.items.size}"
                            )
                        }
                    }
                }
            }

            launch {
                // Both modes share one view model, so only this mode's refresh and load-more
                // events end the layout's animations; all other events change nothing.
                viewModel.uiEvent.collect {
                    if (mineMode) {
                        if (it == ConfessionWallVm.UiEvent.RefreshMineEvent) {
                            binding.refreshLayout.finishRefresh()
                        } else if (it == ConfessionWallVm.UiEvent.LoadMoreMineEvent) {
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        if (it == ConfessionWallVm.UiEvent.RefreshEvent) {
                            binding.refreshLayout.finishRefresh()
                        } else if (it == ConfessionWallVm.UiEvent.LoadMoreEvent) {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends a page-show event tagged with the current mode; called on the wall's first display and
     * on every pull-to-refresh.
     */
    private fun trackPageShow() {
        ConfessionWallPageShow().apply {
            page_type = if (mineMode) "1" else "0"
        }.also {
            Trackers.sendTrackData(it)
        }
    }
}
