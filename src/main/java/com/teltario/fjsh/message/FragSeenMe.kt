/*
 * Shows a pull-to-refresh, paged list of users from SeenUserBean data, capped at the view model's
 * limitNum. onCreateView returns only an empty container. onFirstVisible inflates the list layout
 * off the main thread, attaches it, wires the list and the observer, and then triggers a refresh.
 * Each emission from the view model is trimmed by filterData and pushed into the adapter, and half
 * a second later the online status of the rows on screen is queried. Online callbacks are
 * registered with UserOnlineManager under one tag, which onDestroyView unregisters.
 */
package com.teltario.fjsh.message

import androidx.core.content.ContextCompat as ActivityStarter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.AppContext
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.SeenMeUserAdapter
import com.teltario.fjsh.http.SeenUserBean
import com.teltario.fjsh.manager.SeenMeManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.model.SeenMeVN
import com.teltario.fjsh.util.dpToPxInt
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.FrameContainerBinding
import app.ui.binding.RefreshListBinding3
import logging.Logger2

class FragSeenMe : IHomeFrag(), FragHomeMsg.RefreshCallback {

    private val viewModel: SeenMeVN by viewModels()
    private val adapter = SeenMeUserAdapter()
    /**
     * Stays null until onFirstVisible attaches the list, so both refresh overloads do nothing
     * before then.
     */
    private var binding: RefreshListBinding3? = null
    /**
     * Serves as the log tag and as the key for online callbacks, so one unregisterCallback call
     * removes everything this fragment registered.
     */
    private val logTag: String
        get() = "SeenMeActivity"
    /**
     * Footer that holds the message chosen in filterData. It is lazy because requireContext needs
     * the fragment to be attached.
     */
    private val footView: TextView by lazy {
        TextView(requireContext()).apply {
            textSize = 12f
            setTextColor(ActivityStarter.getColor(AppContext.context, R.color.black_secondary))
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 8.dpToPxInt()
                bottomMargin = 8.dpToPxInt()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // The real list is added to this container later, in onFirstVisible.
        val binding = FrameContainerBinding.inflate(inflater)
        return binding.root
    }


    /**
     * Collects the user ids of the bound rows between the first and last visible positions,
     * registers each row's callback, and requests all their statuses in a single call, passing
     * isCacheEnabled through.
     */
    private fun loadOnlineStatus(binding: RefreshListBinding3, isCacheEnabled: Boolean) {
        val isRefreshing = binding.mRefreshLayout.state == RefreshState.Refreshing
        Logger2.log(logTag, "smartRefresh.isRefreshing: $isRefreshing")
        //当下拉刷新时，不需要传 false，不需要传true
        if (isRefreshing) return
        if (adapter.itemCount > 0) {
            var firstVisibleItem = (binding.mRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItem = (binding.mRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            Logger2.log(logTag, "getUserOnlineStatus():${firstVisibleItem}, ${lastVisibleItem}")
            // The layout manager reports -1 when no row is laid out, which would make the loop
            // range meaningless.
            if (firstVisibleItem < 0 || lastVisibleItem < 0)
                return
            val userIdList = mutableListOf<Int>()
            for (position in firstVisibleItem..lastVisibleItem) {
                val viewHolder =
                    binding.mRecyclerView.findViewHolderForAdapterPosition(position)
                // Positions without a bound user-row holder, such as the footer, are skipped.
                if (viewHolder is SeenMeUserAdapter.SeenMeUserUserViewHolder) {
                    userIdList.add(viewHolder.userId)
                    UserOnlineManager.registerCallback(
                        logTag,
                        viewHolder.userId,
                        viewHolder.onlineCallback
                    )
                }
            }
            if (userIdList.isNotEmpty())
                UserOnlineManager.getAllOtherOnlineList(userIdList, isCacheEnabled)
        }
    }

    private fun setupRecyclerView(binding: RefreshListBinding3) {
        adapter.loadMoreEnabled = false
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each time scrolling stops, status is reloaded with the cache allowed. This is
                // skipped once a pull has been released, because that refresh's result reloads
                // status itself.
                if (binding.mRefreshLayout.state != RefreshState.RefreshReleased && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadOnlineStatus(binding, true)
                }
            }
        })
        binding.mRefreshLayout.apply {
            setOnRefreshListener {
                Logger2.log(logTag, "onRefresh")
                viewModel.loadData(true)
            }
            setOnLoadMoreListener {
                viewModel.loadData(false)
            }
        }
        adapter.addFooterView(footView)
    }

    private fun setupSubscribes(binding: RefreshListBinding3) {
        // isRefresh replaces the adapter contents, while otherwise the page is appended.
        viewModel.data.observe(viewLifecycleOwner) { (dataList, isRefresh, isError) ->
            val listTmp = filterData(binding, dataList, isRefresh)
            if (isRefresh) {
                binding.mRefreshLayout.finishRefresh()
                binding.mLayNoDatas.apply {
                    if (dataList.isEmpty()) {
                        if (isError) {
                            setTitle("")
                            setSubTitle("当前网络不可用，请检查后重新刷新")
                        } else {
                            setTitle("啊哦～暂时没人来过你的主页")
                            setSubTitle("快去完善资料吸引更多用户来看你吧")
                        }
                        visibility = View.VISIBLE
                        adapter.reset()
                    } else {
                        visibility = View.GONE
                        adapter.setData(listTmp)
                    }
                }
            } else {
                binding.mRefreshLayout.finishLoadMore()
                adapter.addData(listTmp)
            }
            SeenMeManager.clearSeenNum()
            // An empty page turns off further load-more.
            binding.mRefreshLayout.setEnableLoadMore(dataList.isNotEmpty())
            lifecycleScope.launch {
                // The delay gives the RecyclerView time to lay out the new rows, so visible
                // positions and view holders exist. After a refresh, the cache is bypassed.
                delay(500)
                loadOnlineStatus(binding, !isRefresh)
            }
        }
    }


    private fun filterData(
        binding: RefreshListBinding3,
        dataList: List<SeenUserBean>,
        isRefresh: Boolean
    ): List<SeenUserBean> {
        // Counts the items the list will hold. For example, with limitNum 50, 40 items already
        // shown and a load-more page of 20, dataSize is 60, so the limit message is shown. A
        // refresh returning 10 items with totalNum 10 takes the second branch instead.
        val dataSize = dataList.size + if (isRefresh.not()) adapter.data.size else 0
        when {
            dataSize == 0 -> footView.text = ""
            // Branches are checked in order, so dataSize equal to limitNum with totalNum within
            // the limit gets the end-of-list text rather than the limit text.
            dataSize <= viewModel.limitNum && viewModel.totalNum <= viewModel.limitNum -> {
                footView.text = "已经被你看完啦，快去互动吧"
            }
            dataSize >= viewModel.limitNum -> {
                footView.text = "仅可查看最近${viewModel.limitNum}条"
                binding.mRefreshLayout.setEnableLoadMore(false)
            }
            else -> footView.text = ""
        }
        return if (isRefresh) {
            // A refresh keeps at most the first limitNum items.
            if (dataList.size >= viewModel.limitNum) {
                dataList.subList(0, viewModel.limitNum)
            } else {
                dataList
            }
        } else {
            // Only as many items as still fit under the limit are appended
            val spaceSize = (viewModel.limitNum - adapter.data.size).coerceAtLeast(0)
            if (spaceSize > 0) {
                dataList.subList(0, dataList.size.coerceAtMost(spaceSize))
            } else {
                emptyList()
            }
        }
    }

    override fun refresh() {
        // Any exception from scrolling is ignored.
        try {
            binding?.mRecyclerView?.smoothScrollToPosition(0)
        } catch (e: Exception) {
        }
    }


    override fun onFirstVisible() {
        // Inflation runs on the IO dispatcher, and attaching switches to Main. If the fragment's
        // view is gone by then, the new binding is dropped.
        lifecycleScope.launch(Dispatchers.IO) {
            val binding = RefreshListBinding3.inflate(layoutInflater)
            withContext(Dispatchers.Main) {
                (this@FragSeenMe.view as? ViewGroup)?.let {
                    this@FragSeenMe.binding = binding
                    it.addView(binding.root)
                    setupRecyclerView(binding)
                    setupSubscribes(binding)
                    // Starts the first load through the refresh listener.
                    refresh(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserOnlineManager.unregisterCallback(logTag)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume. Before the list exists, this returns early.
        refresh(false)
    }

    override fun refresh(force: Boolean) {
        super.refresh(force)
        val finalBinding = binding ?: return
        finalBinding.mRecyclerView.scrollToPosition(0)
        // autoRefresh fires the listener set in setupRecyclerView, which calls loadData(true).
        finalBinding.mRefreshLayout.autoRefresh()
    }

}
