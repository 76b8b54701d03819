/*
 * Lists head frames from HeadFrameVM in a three-column grid and tracks which row is currently
 * worn. The refresh started in onViewCreated asks the view model for the list. The list observer
 * either shows the empty view or fills the adapter and sets selectedIndex to the row whose inUse
 * is 1. Choosing a frame calls setHeadFrame, and its callback refreshes the current user and moves
 * the inUse flag between rows.
 */
package com.teltario.fjsh.deco

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.device.AppContext
import app.ui.binding.EmptyRefreshBinding
import com.teltario.fjsh.adapter.HeadFrameAdapter
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.viewmodel.HeadFrameVM
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import logging.Logger2

class FragUserHeadList : BaseDecorationFragment() {
    private val viewModel by lazy { HeadFrameVM() }

    private lateinit var binding: EmptyRefreshBinding

    /**
     * Position of the row whose inUse is 1; it starts at 0 and keeps its old value when a loaded
     * list has no such row.
     */
    private var selectedIndex = 0

    private var adapter: HeadFrameAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EmptyRefreshBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view.context)
        setupSubscribes()
        binding.refreshLayout.autoRefresh()
    }

    private fun initViews(context: Context) {
        initRecyclerView(context)

        binding.refreshLayout.setOnRefreshListener { viewModel.getHeadFrameList() }
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun initRecyclerView(context: Context) {
        // The adapter reports the tapped position, the frame id and a headFrameUse value, and
        // these go to setHeadFrame along with a callback.
        adapter = HeadFrameAdapter { pos, newFrameId, headFrameUse ->
            viewModel.setHeadFrame(newFrameId, headFrameUse, {
                // Reloads the current user's data through the repository for UserManager's uid.
                UserModelRepositoryGlue.getInstance(UserManager.getInstance().uid).refreshUser()

                Logger2.e(className, "oldSelectedIndex = $selectedIndex" + "  newSelectedIndex = $pos")

                //上次选中的原点设置成未选中
                adapter?.data?.get(selectedIndex)?.inUse = 0;
                // The previous row has just had its inUse set to 0 and is redrawn here.
                adapter?.notifyItemChanged(selectedIndex)
                //挂戴新头像，把开关打开
                when (headFrameUse) {
                    // With headFrameUse 1, only the old row is cleared, and selectedIndex stays
                    // the same.
                    1 -> {}
                    // With headFrameUse 0, the tapped row gets inUse 1 and becomes the new
                    // selectedIndex; for example, going from 2 to 5 clears row 2 and marks row 5.
                    0 -> {
                        adapter?.data?.get(pos)?.inUse = 1;
                        adapter?.notifyItemChanged(pos)
                        selectedIndex = pos
                    }
                }
            })
        }
        binding.recyclerView.layoutManager = SafeGridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration())
    }

    private fun setupSubscribes() {
        viewModel.headFrameList.observe(viewLifecycleOwner) {

            Logger2.e(className, "oldSelectedIndex = $selectedIndex")

            // A null or empty list shows the empty view and returns early, which leaves the
            // adapter's previous data in place.
            val isEmpty = it.isNullOrEmpty()
            binding.emptyView.isVisible = isEmpty
            binding.recyclerView.isVisible = !isEmpty
            if (isEmpty) return@observe

            //初始化currentSelectedIndex
            it.forEachIndexed { index, headFrameBean ->
                if (headFrameBean.inUse == 1) selectedIndex = index
            }
            // selectedIndex is set before the data is applied; for example, inUse flags [0, 1, 0]
            // give 1, and when several rows have 1, the last one wins.
            adapter?.setData(it)
        }

        viewModel.stopRefreshLoading.observe(viewLifecycleOwner) {
            val isRefreshing = binding.refreshLayout.state == RefreshState.Refreshing
            Logger2.debug(className, "isRefreshing = $isRefreshing")
            // finishRefresh is only called while a refresh is running.
            if (isRefreshing) binding.refreshLayout.finishRefresh()
        }
    }

    companion object {
        /**
         * Builds a new instance through the manager's fragmentFactory with the app context class
         * loader; it does not look up an existing fragment.
         */
        fun findInstance(fm: FragmentManager): FragUserHeadList {
            return fm
                .fragmentFactory
                .instantiate(
                    AppContext.getContext().classLoader,
                    FragUserHeadList::class.java.name
                ) as FragUserHeadList
        }

    }
}
