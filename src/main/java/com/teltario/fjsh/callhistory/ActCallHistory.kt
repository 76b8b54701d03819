/*
 * Shows the user's call history as a list that supports pull-to-refresh and load-more, and lets
 * the user call a contact back, open a private chat or delete records. onCreate inflates the
 * binding, then initView wires the adapter callbacks and refresh gestures. After that,
 * initListener collects the view model's flows into the list and the refresh layout. Each gesture
 * sends a CallHistoryState request to CallHistoryVm, and the matching flow emission finishes the
 * spinner and updates the adapter. onResume always asks for a refresh, so the list reloads on
 * first open and whenever the screen comes back.
 */
package com.teltario.fjsh.callhistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.toast.ToastHelper
import app.ui.binding.SwipeListBinding
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.SharedInstance
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.callhistory.adapter.CallHistoryItemAdapter
import com.teltario.fjsh.callhistory.track.CallHistoryCallClickTrack
import com.teltario.fjsh.callhistory.track.CallHistoryShowTrack
import com.teltario.fjsh.callhistory.vm.CallHistoryState
import com.teltario.fjsh.callhistory.vm.CallHistoryVm
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.shouldBindPhone2
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.view.MsgActionWithCancelDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.mechanism.track.Trackers
import kotlinx.coroutines.launch
import logging.Logger2
import com.gyf.immersionbar.ImmersionBar as StatusBarHeightUtils

class ActCallHistory : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ActCallHistory::class.java))
        }
    }

    /**
     * Assigned in onCreate before initView and initListener run, because both read it at once.
     */
    private lateinit var binding: SwipeListBinding
    private val adapter = CallHistoryItemAdapter()


    /**
     * The from value only reaches the log. The log calls callType 1 video and everything else
     * audio. When shouldBindPhone2 returns true, no call starts, and the fixed source "4" is
     * passed on otherwise.
     */
    private fun startLink(callType: Int, from: Int, tid: Int) {
        Logger2.info(
            "ActCallHistory", (if (callType == 1) "messageListLinkVideo" else "messageListLinkAudio") +
                    ", from: $from"
        )
        if (!shouldBindPhone2(this@ActCallHistory)) {
            startLinkInner(callType, "4", tid)
        }
    }

    /**
     * 长按显示item弹出框
     */
    private fun showDeleteDialog(historyId: Long) {
        // Each pair holds a dialog label and the action it runs. The single-row action deletes by
        // historyId, not by peer id.
        val actions = listOf(
            "删除该用户的通话记录" to {
                Logger2.info("ActCallHistory", "点击删除通话记录，hisId=$historyId")
                callVm.deleteCallHistory(historyId)
            },
            "删除所有通话记录" to {
                Logger2.info("ActCallHistory", "点击删除所有通话记录")
                callVm.deleteAllCallHistory()
            }
        )
        MsgActionWithCancelDialog().showActions(this@ActCallHistory, actions)
    }

    private fun startLinkInner(
        callType: Int, videoSelleRixFrom: String, tid: Int,
    ) {
        // Returns silently when linking is unavailable or a one-to-one video screen is already
        // active, so two calls are never started from here at once.
        if (LinkAlertManager.isLinkAvailable().not()
            || VideoLinkOne2OneActivity.isActive()
        ) {
            return
        }
        // Values 0, 2 and 4 place an audio call, and 1, 3 and 5 place a video call. Any other
        // value does nothing. For example, callType 3 takes the video branch with request code
        // 1103.
        when (callType) {
            0, 2, 4 -> {
                //语音通话
                Trackers.sendTrackData(
                    LinkSendClickTrack(0)
                )
                requestPermission(
                    code = 1102
                ) { _, result ->
                    if (result) {
                        // The loading indicator appears only after permission is granted, and the
                        // link call's callback hides it.
                        showLoading()
                        LinkAlertManager.startAudioLink(tid, false,
                            callback = {
                                dismissLoading()
                            })
                    } else {
                        ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                    }
                }
            }

            1, 3, 5 -> {
                //视频通话
                Trackers.sendTrackData(
                    LinkSendClickTrack(1)
                )
                requestPermission(
                    code = 1103
                ) { _, result ->
                    if (result) {
                        showLoading()
                        // The string source goes to trackFrom, while the numeric from is fixed at
                        // 0.
                        VideoLinkManager.startVideoLink(
                            tid,
                            trackFrom = videoSelleRixFrom,
                            from = 0,
                            callBack = {
                                dismissLoading()
                            }
                        )
                    } else {
                        ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                    }
                }
            }
        }
    }

    private fun initView() {
        Trackers.sendTrackData(CallHistoryShowTrack())
        (binding.leftIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A 10dp margin plus the status bar height keeps the back icon below the status bar.
            topMargin = 10.dpToPxInt() + StatusBarHeightUtils.getStatusBarHeight(this@ActCallHistory)
            binding.leftIcon.layoutParams = this
        }
        binding.leftIcon.setOnClickListener {
            finish()
        }

        binding.contentList.adapter = adapter
        adapter.onCallItemClick = {
            //跳转到一拍一拨打页
            Logger2.info("ActCallHistory", "点击拨打按钮,callType=${it.callType} tid=${it.peerUser.id}")
            val callLinkType = when (it.callType) {
                0, 2, 4 -> "1"
                1, 3, 5 -> "0"
                else -> "1"
            }
            Trackers.sendTrackData(CallHistoryCallClickTrack(callLinkType, it.peerUser.id.toString()))
            startLink(it.callType, 0, it.peerUser.id)
        }
        adapter.onItemClick = {
            //跳转到私聊页
            Logger2.info("ActCallHistory", "点击item,即将跳转到私聊页，tid=${it.peerUser.id}")
            IMMessageListActivity.IMMessageLaunchParams(
                this,
                it.peerUser.id,
                from = 28
            ).launch()
        }
        adapter.onLongClick = {
            //弹出删除dialog
            Logger2.info("ActCallHistory", "长按item，即将弹出删除弹窗，tid=${it.peerUser.id}")
            showDeleteDialog(it.historyId)
        }
        // The requested state is echoed back by stateEventsFlow, so the matching spinner can be
        // closed.
        binding.refreshLayout.setOnRefreshListener {
            callVm.requestCallHistory(CallHistoryState.RefreshState2)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            callVm.requestCallHistory(CallHistoryState.LoadMoreState)
        }
    }

    private fun initListener() {
        lifecycleScope.launch {
            launch {
                // Without these events the refresh or load-more spinner would keep running.
                callVm.stateEventsFlow.collect {
                    when (it) {
                        CallHistoryState.RefreshState2 -> {
                            binding.refreshLayout.finishRefresh()
                        }

                        CallHistoryState.LoadMoreState -> {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
            launch {
                // Load-more is turned off whenever the view model reports there is nothing more to
                // fetch.
                callVm.canLoadMoreFlow.collect {
                    binding.refreshLayout.setEnableLoadMore(it)
                }
            }

            launch {
                callVm.historyListFlow.collect {
                    it?.let {
                        // Whether to replace or append is decided by callVm.state when the list is
                        // emitted. After a refresh the page replaces the list, and after a
                        // load-more it is added to the end.
                        when (callVm.state) {
                            is CallHistoryState.RefreshState2 -> {
                                adapter.setItems(it)
                            }

                            is CallHistoryState.LoadMoreState -> adapter.appendItems(it)
                        }
                    }
                    // A null emission empties the list, and the empty placeholder then appears.
                    if (it == null) {
                        adapter.clearItems()
                    }
                    // rightIcon and firstText are visible only while the adapter holds no items.
                    binding.rightIcon.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                    binding.firstText.visibility = if (adapter.items.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        // Each "floating" event reloads the list from the first page.
        LiveEventBus.get("floating", SharedInstance::class.java).observe(this) {
            callVm.requestCallHistory(CallHistoryState.RefreshState2)
        }
    }

    /**
     * Created lazily on first access with a no-argument CallHistoryVm, and it survives
     * configuration changes as any viewModels instance does.
     */
    private val callVm by viewModels<CallHistoryVm> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return CallHistoryVm() as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwipeListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // initView must run before initListener, because flow emissions feed the adapter that
        // initView attaches to the list.
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume as well, so this call performs the initial load.
        callVm.requestCallHistory(CallHistoryState.RefreshState2)
    }
}
