/*
 * Shows a paged, pull-to-refresh list of blocked users, where a long press can unblock a user and
 * a tap opens that user's profile. onCreate gets a BlockUserViewModel, wires the refresh and
 * load-more listeners, builds the tips header and starts an automatic refresh. Each refresh or
 * load-more swaps in a new observer on the view model's notify LiveData and then requests data.
 * When a result arrives, the observer replaces or appends the adapter items. It also records the
 * new item count in listCount, which becomes the starting point for the next page.
 */
package com.teltario.fjsh.block

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.ActBaseSetting
import com.teltario.fjsh.R
import com.teltario.fjsh.base.HeaderFooterRecyclerAdapter
import com.teltario.fjsh.http.UserBlackListBean
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.viewmodel.BlockNetType
import com.teltario.fjsh.viewmodel.BlockUserViewModel
import com.galleza.common.ui.dialog.IkAlertDialog
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import androidx.core.content.ContextCompat as ColorCompat
import app.device.AppContext
import app.ui.binding.MedalItemBinding
import app.ui.binding.UserSettingListBinding
import display.ScreenUtils
import viewmodel.ViewModelProviders as ViewModelHelper
import logging.Logger2
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshCallback
import app.toast.ToastHelper

class ActBlockList : ActBaseSetting<UserSettingListBinding>() {

    /**
     * Being an inner class, the holder can reach the activity's view model and loading indicator
     * directly.
     */
    inner class BlockListViewHolder(private val binding: MedalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: UserBlackListBean) {
            binding.textView.text = bean.nick
            binding.blockListAvatar.setImageUrl(bean.portrait)
            // The negative button does the unblocking and the positive button only closes the
            // dialog. Returning true consumes the long press, so the click listener below does not
            // also fire.
            itemView.setOnLongClickListener {
                IkAlertDialog
                    .AlertBuilder(this@ActBlockList)
                    .setMessage(resources.getString(R.string.cancel_block_message))
                    .setTitle(resources.getString(R.string.cancel_block))
                    .setNegativeButton(resources.getString(R.string.modify_alert_destruction)) { dialog, _ ->
                        this@ActBlockList.showLoading()
                        // delBlockUser returns LiveData, and the loading indicator closes only
                        // when it emits a non-null value. Each confirmation adds another observer,
                        // tied to the activity's lifecycle.
                        val live = this@ActBlockList
                            .mBlockViewModel
                            .delBlockUser(bean.id)
                        live.observe(this@ActBlockList) {
                            if (it != null) this@ActBlockList.dismissLoading()
                        }
                        dialog.dismiss()
                    }
                    .setPositiveButton(resources.getString(R.string.private_close_notification_ok), null)
                    .show()
                true
            }
            itemView.setOnClickListener {
                // Rapid repeated taps on the same row are dropped, so the profile screen is not
                // opened twice.
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                ActUserInfo.UserInfoLauncher(this@ActBlockList, tid = bean.id)
                    .launch()
            }
        }
    }

    /**
     * Holds only the data rows; header views are handled by the base adapter through addHeader and
     * removeHeader.
     */
    inner class BlockListAdapter : HeaderFooterRecyclerAdapter<BlockListViewHolder>() {

        private val items = ArrayList<UserBlackListBean>()
        override fun getDataCount(): Int {
            return items.size
        }

        override fun getDataItemViewType(position: Int): Int {
            return 1
        }

        override fun onBindItem(holder: BlockListViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BlockListViewHolder {
            val binding = MedalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BlockListViewHolder(binding)
        }


        /**
         * Only the new range is announced. For example, 20 held items plus 10 new ones gives
         * notifyItemRangeInserted(20, 10).
         */
        fun addItems(addList: List<UserBlackListBean>) {
            val start = items.size
            items.addAll(addList)
            notifyItemRangeInserted(start, items.size - start)
        }

        fun replaceAll(blockList: List<UserBlackListBean>) {
            items.clear()
            items.addAll(blockList)
            notifyDataSetChanged()
        }
    }

    private val adapter = BlockListAdapter()
    private lateinit var mTipsHeader: View//提示header
    /**
     * Always equals the adapter's data count after an update, and is passed to loadList when more
     * items are loaded.
     */
    private var listCount: Int = 0
    /**
     * Once set, it keeps the tips header from being added again for the life of this activity.
     */
    private var tipsShown: Boolean = false

    private lateinit var mBlockViewModel: BlockUserViewModel

    override fun createBinding(): UserSettingListBinding {
        return UserSettingListBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Starts the screen with no extras.
     */
    class BlockListLauncher(private val context: Context) {

        fun start() {
            val intent = Intent(context, ActBlockList::class.java)
            context.startActivity(intent)
        }
    }

    private fun createTipsHeader() {
        mTipsHeader = TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth(baseContext),
                dpToPxInt(40)
            )
            this.text = this.resources.getString(R.string.black_list_tips)
            this.setTextColor(ColorCompat.getColor(this@ActBlockList, R.color.color_808080))
            this.gravity = Gravity.CENTER
            this.setBackgroundColor(ColorCompat.getColor(this@ActBlockList, R.color.color_F2F2F2))
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            this.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    private fun appendItems(list: List<UserBlackListBean>) {
        adapter.addItems(addList = list)
        listCount = adapter.getDataCount()
    }

    /**
     * INVISIBLE hides the empty view but keeps its space in the layout.
     */
    private fun updateEmptyState(list: List<UserBlackListBean>) {
        if (list.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.INVISIBLE
        }
    }

    /**
     * Called only from the refresh observer, so the tips header can first appear only after a
     * non-empty refresh.
     */
    private fun replaceItems(list: List<UserBlackListBean>) {
        updateEmptyState(list)
        adapter.replaceAll(list)
        listCount = adapter.getDataCount()
        if (list.isNotEmpty()) showTipsHeader()
    }

    /**
     * The header is removed 5000 ms later by a callback posted on the RecyclerView. tipsShown
     * becomes true even when the header was already present.
     */
    private fun showTipsHeader() {
        if (tipsShown) return
        if (!adapter.isHeader(mTipsHeader)) {
            adapter.addHeader(mTipsHeader)
            adapter.notifyItemInserted(0)
            binding.recyclerView.postDelayed({
                hideTipsHeader()
            }, 5000)
        }
        tipsShown = true
    }

    /**
     * The isHeader check makes the delayed callback harmless if the header is already gone.
     */
    private fun hideTipsHeader() {
        if (adapter.isHeader(mTipsHeader)) {
            adapter.removeHeader(mTipsHeader)
            adapter.notifyItemRemoved(0)
        }
    }

    /**
     * Removing old observers stops an earlier refresh or load-more handler from reacting. Clearing
     * the value to null means the value LiveData replays to the new observer is ignored by the
     * null check.
     */
    private fun onLoadMore(callback: RefreshCallback) {
        mBlockViewModel.notify.removeObservers(this)
        mBlockViewModel.notify.value = null
        mBlockViewModel
            .notify
            .observe(this) {
                if (it == null) return@observe
                // notify carries a BlockNetType ordinal, and only FAIL is treated as an error.
                if (it == BlockNetType.FAIL.ordinal) {
                    Logger2.error("")
                    ToastHelper.showDelayed("")
                    binding.refreshLayout.finishLoadMore(false)
                    return@observe
                }
                appendItems(mBlockViewModel.takeBlockList())
                // hasMore decides whether pulling up can trigger another load-more.
                binding.refreshLayout.setEnableLoadMore(mBlockViewModel.hasMore)
                // finishLoadMore is called only while the layout is still in the Loading state.
                if (binding.refreshLayout.state == RefreshState.Loading) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        // Requests more items starting from the count already held, for example loadList(20) after
        // 20 rows.
        mBlockViewModel.loadList(listCount)
    }

    private fun onRefresh(callback: RefreshCallback) {
        mBlockViewModel.notify.removeObservers(this)
        mBlockViewModel.notify.value = null
        mBlockViewModel
            .notify
            .observe(this) {
                if (it == null) return@observe
                if (it == BlockNetType.FAIL.ordinal) {
                    Logger2.error("")
                    ToastHelper.showDelayed("")
                    binding.refreshLayout.finishRefresh(false)
                    return@observe
                }
                // A refresh discards all current rows and shows only the returned list.
                replaceItems(mBlockViewModel.takeBlockList())
                binding.refreshLayout.setEnableLoadMore(mBlockViewModel.hasMore)
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    // A delay of 0 ms ends the refresh animation right away.
                    binding.refreshLayout.finishRefresh(0)
                }
            }
        mBlockViewModel.loadList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from a provider built on the application object, not on this
        // activity.
        mBlockViewModel = ViewModelHelper.of(AppContext.getApplication())
            .get(BlockUserViewModel::class.java)
        binding.refreshLayout.setOnRefreshListener { callback -> onRefresh(callback) }
        binding.refreshLayout.setOnLoadMoreListener { callback -> onLoadMore(callback) }
        binding.recyclerView.layoutManager = SafeLinearLayoutManager(baseContext)
        binding.recyclerView.adapter = adapter
        // The header must exist before autoRefresh, because the refresh path calls showTipsHeader,
        // which reads the lateinit mTipsHeader.
        createTipsHeader()
        binding.refreshLayout.autoRefresh()
    }
}
