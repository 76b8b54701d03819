/*
 * Shows a pull-to-refresh, paged list of friends, with an empty view and an error view. Refresh
 * and load-more gestures go to FriendListViewModel, which is built with the friend_list_type
 * argument. The fragment renders each UserFriendWrapper that the model's result LiveData emits.
 * Each emission closes the running spinner, picks whether to show the error view, the empty view
 * or the list, turns load-more on or off, and submits a copy of the friends to the adapter. The
 * observer is registered before autoRefresh starts the first load, so that load's result is
 * observed.
 */
package com.teltario.fjsh.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.device.AppContext
import app.ui.binding.ListPageBinding
import click.ClickGuard
import com.teltario.fjsh.adapter.FriendListAdapter
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.model.FriendListViewModel
import com.teltario.fjsh.repository.user.UserFriendWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FragFriendList : BaseFragment() {

    /**
     * Read again on each access; it is 0 when there are no arguments or the key is absent.
     */
    private val friendListType: Int get() = arguments?.getInt("friend_list_type") ?: 0

    /**
     * A custom factory is needed because FriendListViewModel takes the list type as a constructor
     * argument; viewModels keeps the created instance, so the type is read only when the model is
     * first built.
     */
    private val viewModel: FriendListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FriendListViewModel(friendListType) as T
            }
        }
    }
    private lateinit var binding: ListPageBinding

    private val adapter by lazy { FriendListAdapter() }

    private val glue: UserModelRepositoryGlue by lazy { UserModelRepositoryGlue.getInstance() }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListPageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorView.setOnClickListener {
            // Taps that ClickGuard counts as too fast are dropped, so a burst of taps does not
            // start several reloads.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            refresh(binding.refreshLayout)
        }
        initRecyclerView()
        applyEmptyTexts()

        binding.refreshLayout.setOnRefreshListener {
            refresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore(it)
        }
        // Puts the layout into its refreshing state, which fires the refresh listener above and so
        // makes the first viewModel.refresh call.
        binding.refreshLayout.autoRefresh()
    }

    private fun hideEmptyView(): Unit {
        binding.emptyView.visibility = View.INVISIBLE
    }

    private fun showEmptyView(): Unit {
        binding.emptyView.visibility = View.VISIBLE

    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = this.adapter
        viewModel.result.observe(viewLifecycleOwner, Observer { p: UserFriendWrapper? ->
            if (p == null) {
                finishRefreshState();
                return@Observer
            }
            val friendList = p.friends;
            var empty = friendList.isEmpty()
            val isLoadError = p.isError();
            // Load-more stays on only while fewer friends are held than total: with total 50 and
            // 20 loaded it is enabled, and with 50 of 50 it is disabled.
            binding.refreshLayout.setEnableLoadMore(p.total != friendList.size)
            // The error view appears only when nothing is loaded; if an error arrives with friends
            // present, the else branch shows the list.
            if (isLoadError && empty) {
                binding.errorView.visibility = View.VISIBLE
            } else if (empty) {
                binding.errorView.visibility = View.INVISIBLE
                showEmptyView();
            } else {
                hideEmptyView();
                binding.errorView.visibility = View.INVISIBLE
            }
            // The adapter gets its own list, separate from the wrapper's friends list.
            val nowList = ArrayList(friendList)
            finishRefreshState();
            glue.refreshSocial();
            adapter.submitList(nowList)
        })
    }

    private fun applyEmptyTexts() {
        // A missing argument or 0 means there is no string resource, so the title or subtitle is
        // set to an empty string.
        val emptyTip: Int = arguments?.getInt("empty_tips") ?: 0;
        val emptySubTip: Int = arguments?.getInt("empty_sub_tips") ?: 0;
        binding.emptyView.setTitle(if (emptyTip != 0) AppContext.getString2(emptyTip) else "")
        binding.emptyView.setSubTitle(if (emptySubTip != 0) AppContext.getString2(emptySubTip) else "")
    }

    private fun loadMore(layout: RefreshLayout): Unit {
        viewModel.loadMore.invoke();
    }

    private fun refresh(layout: RefreshLayout): Unit {
        viewModel.refresh.invoke();
    }


    /**
     * Ends whichever gesture is running: finishRefresh(0) closes a refresh with no delay and
     * finishLoadMore closes a load-more; in any other state nothing happens.
     */
    fun finishRefreshState() {
        if (binding.refreshLayout.state === RefreshState.Refreshing) {
            binding.refreshLayout.finishRefresh(0)
        }
        if (binding.refreshLayout.state === RefreshState.Loading) {
            binding.refreshLayout.finishLoadMore()
        }
    }

}
