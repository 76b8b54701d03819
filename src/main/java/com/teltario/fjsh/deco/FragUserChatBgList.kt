/*
 * Shows a two-column grid of chat backgrounds for the user id passed in the "pageForUserId"
 * argument, backed by ChatBgListVM. onViewCreated reads that argument, sets up the adapter, the
 * pull-to-refresh listener and the observers, and then starts a refresh. Results or failures from
 * the view model end the refresh. Tapping an item opens ActUserChatBgPreview, and that screen's
 * result updates the using status of the tapped item.
 */
package com.teltario.fjsh.deco

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EmptyRefreshBinding as FragChatBgListBinding
import com.teltario.fjsh.adapter.ChatBgListAdapter
import com.teltario.fjsh.adapter.SpacingItemDecoration
import com.teltario.fjsh.track.ChatBackgroundSettingTrack
import com.teltario.fjsh.viewmodel.ChatBgListVM
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.scwang.smart.refresh.layout.constant.RefreshState

class FragUserChatBgList : BaseDecorationFragment() {
    private lateinit var binding: FragChatBgListBinding
    /**
     * Created on first access without synchronization and shared by the refresh listener, the
     * observers and the adapter callbacks.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { ChatBgListVM() }

    private var adapter: ChatBgListAdapter? = null
    private var pageForUserId: Int = 0
    /**
     * Position of the last tapped item; it stays -1 until a tap, so onActivityResult updates
     * nothing before then.
     */
    private var selectedIndex = -1

    private fun setupRefresh() {
        initRecyclerView()
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshChatBgList(pageForUserId) }
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun setupSubscribes() {
        // A new mChatBgList replaces the adapter's data and ends an active refresh;
        // mRefreshFailedState only ends the refresh.
        viewModel.mChatBgList.observe(viewLifecycleOwner) {
            (adapter)?.setData(it)
            if (binding.refreshLayout.state == RefreshState.Refreshing) binding.refreshLayout.finishRefresh()
        }
        viewModel.mRefreshFailedState.observe(viewLifecycleOwner) {
            if (binding.refreshLayout.state == RefreshState.Refreshing) binding.refreshLayout.finishRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A missing "previewBgUse" extra counts as not in use.
            val isUsing = data.getBooleanExtra("previewBgUse", false)
            selectedIndex.takeIf { it != -1 }?.apply {
                adapter?.updateUsingStatus(this, isUsing)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragChatBgListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when there are no arguments or the key is absent.
        pageForUserId = arguments?.getInt("pageForUserId", 0)
            ?: 0
        setupRefresh()
        setupSubscribes()
        // Called last so that the listener and observers already exist; the listener's
        // refreshChatBgList call and the observers then handle the refresh this starts.
        binding.refreshLayout.autoRefresh()
    }

    // Scrolls the list back to the top when it has items
    override fun refresh() {
        // A null adapter counts as -1 items, so the list does not scroll.
        if ((adapter?.itemCount
                ?: -1) > 0
        ) {
            try {
                binding.recyclerView.scrollToPosition(0)
            } catch (ex: Exception) {
            }
        }
    }

    private fun initRecyclerView() {
        adapter = ChatBgListAdapter(this, binding.recyclerView).apply {
            // The preview callback passes its argument and the page's user id to
            // loadMoreChatBgList.
            onPreviewClick = {
                viewModel.loadMoreChatBgList(it, pageForUserId)
            }
            // Sends a ChatBackgroundSettingTrack whose first value is 2 when bean.type is 1 and 1
            // otherwise, stores the position for onActivityResult, and then opens the preview for
            // the bean.
            onItemClick = { pos, bean ->
                Trackers.sendTrackData(
                    ChatBackgroundSettingTrack(
                        if (bean.type == 1) 2 else 1,
                        1,
                        bean.resId.toString()
                    )
                )
                selectedIndex = pos
                ActUserChatBgPreview.start(this@FragUserChatBgList, bean)
            }
            loadMoreEnabled = false
        }

        // Two items per row.
        val lm = SafeGridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    companion object
}
