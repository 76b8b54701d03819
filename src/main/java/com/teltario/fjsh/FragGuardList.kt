/*
 * Shows a pull-to-refresh list of guard entries supplied by GuardListViewModel. The tab label is
 * passed through newInstance arguments, read in onCreate and used in initView to set the view
 * model's isGuardMe flag. Refresh and load-more gestures ask the view model for data. Its LiveData
 * then fills the adapter, ends the spinners, toggles the empty view and enables or disables
 * load-more.
 */
package com.teltario.fjsh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.ErrorRefreshListBinding3
import com.teltario.fjsh.base.BaseFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.device.AppContext
import app.toast.ToastHelper

class FragGuardList : BaseFragment() {
    private lateinit var binding: ErrorRefreshListBinding3

    private val viewModel: GuardListViewModel by viewModels()
    private val adapter: GuardListAdapter by lazy { GuardListAdapter() }
    var title = ""

    companion object {
        /**
         * Stores the tab label under "TITLE" so that onCreate can read it back into title, also
         * when the fragment is recreated.
         */
        fun newInstance(tab: String): FragGuardList {
            val args = Bundle().also {
                it.putString("TITLE", tab)
            }
            val fragGuardList = FragGuardList()
            fragGuardList.arguments = args
            return fragGuardList
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorRefreshListBinding3.inflate(inflater)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Only an empty adapter starts autoRefresh, which fires the refresh listener set in
        // initView, so a tab that already has rows keeps them.
        if (adapter.itemCount <= 0) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun FragGuardList.hideEmptyView() {
        binding.errorView.visibility = View.GONE
    }

    private fun FragGuardList.hideLoadingView() {
        binding.contentLayout.visibility = View.GONE
    }

    private fun FragGuardList.initView() {
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadOpusList(isRefresh = true) }
        binding.refreshLayout.setOnLoadMoreListener { loadOpusList() }
        // This runs after onCreate has set title, so a tab labelled exactly "守护我的" gets isGuardMe
        // 1, and any other label, including an empty one, gets 0.
        viewModel.isGuardMe = if (title == "守护我的") 1 else 0
        viewModel.mGuardList.observe(viewLifecycleOwner) {
            // A null list is shown as an empty one.
            adapter.setData(it ?: emptyList())
        }
        viewModel.mReqStateFlag.observe(viewLifecycleOwner) {
            // The spinner is ended first, so error, empty and success results all stop the
            // animation.
            finishRefreshAndLoad()
            when (it) {
                GuardListViewModel.STATE.ERROR -> ToastHelper.showDelayed(AppContext.getString2(R.string.unknown_error))
                GuardListViewModel.STATE.EMPTY -> showEmptyView()
                else -> {
                    hideEmptyView()
                    hideLoadingView()
                }
            }
        }

        viewModel.mHasMoreFlag.observe(viewLifecycleOwner) {
            // A null flag leaves load-more as it is.
            it?.apply { binding.refreshLayout.setEnableLoadMore(this) }
        }
    }

    private fun loadOpusList(isRefresh: Boolean = false) {
        // Loading more relies on the view model's own defaults
        if (isRefresh) {
            viewModel.getGuardList(true)
        } else {
            viewModel.getGuardList()
        }
    }

    fun scrollToTop() {
        if (adapter.itemCount > 0) {
            try {
                binding.recyclerView.scrollToPosition(0)
            } catch (e: Exception) {
            }
        }
    }

    private fun showEmptyView() {
        binding.errorView.visibility = View.VISIBLE
    }

    private fun finishRefreshAndLoad() {
        binding.refreshLayout.apply {
            // Checks the state so that only the gesture in progress, refresh or load-more, is
            // finished.
            if (state == RefreshState.Refreshing) finishRefresh()
            if (state == RefreshState.Loading) finishLoadMore()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("TITLE") ?: ""
    }
}
