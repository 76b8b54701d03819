/*
 * Shows one rank or audience list for a live room inside a FrameLayout, inflating a
 * MatchListBinding layout with a RecyclerView, a header and empty-state texts. When the view is
 * attached, it creates a LiveRankItemAdapter from tab, the session id of rankDialog and ownerId,
 * and sets the header and empty texts for that tab. updateData then passes items to the adapter
 * and shows or hides the empty container. Because adapter is lateinit, updateData only works after
 * attachment.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.MatchListBinding
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.live.ActLiveBase
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.user.LoginManager

class LiveRankDialogView : FrameLayout {
    lateinit var adapter: LiveRankItemAdapter
    var tab: String = ""
    var rankDialog: LiveRankDialog? = null
    var ownerId = 0

    private val binding = MatchListBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateData(data: List<Any>) {
        adapter.setItems(data)
        // The adapter appends one placeholder to every list, so a size above 1 means at least one
        // real row. For example, an empty list gives size 1, and the empty container stays
        // visible.
        binding.clContainer.visibility = if (adapter.items.size > 1) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // tab, rankDialog and ownerId are read here, so they must be set before the view is attached.
        // Each attach builds a fresh adapter.
        adapter = LiveRankItemAdapter(tab, rankDialog?.sessionId ?: "")
        binding.recyclerView.adapter = adapter
        // View type 1 is the single footer row, so the pool keeps at most one spare footer holder.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(1, 1)
        // The dialog is set up with a uid only when the clicked item is a UserInfo. Nothing
        // happens unless the current activity is a FragmentActivity.
        adapter.onItemClick = {
            val activity = AppStateComponent.instance.currentActivity as? FragmentActivity
            if (activity != null) {
                val dialog = LiveUserInfoDialog()
                (it as? UserInfo)?.let { userInfo ->
                    dialog.setup(activity, userInfo.id)
                }
                dialog.showDialog()
            }
        }
        adapter.ownerId = ownerId
        // The header only appears on the "贡献榜" tab and only for viewers other than the room owner.
        // Tapping it closes the rank dialog and opens the gift wall.
        binding.tvHeader.visibility = if (tab == "贡献榜" && ownerId != LoginManager.getUid()) VISIBLE else GONE
        binding.tvHeader.setOnClickListener {
            rankDialog?.dismiss()
            val activity = AppStateComponent.instance.currentActivity as? ActLiveBase<*>
            activity?.showGiftWall()
        }
        // The tip under the empty text is hidden only for the "在线观众" tab.
        if (tab == "在线观众") {
            binding.tvEmpty.text = "暂无在线观众"
            binding.tvEmptyTip.visibility = GONE
        } else {
            binding.tvEmpty.text = "暂无人上榜"
            binding.tvEmptyTip.visibility = VISIBLE
        }
    }
}
