/*
 * Shows a bottom dialog listing conversations that the user can reorder by update time or by
 * cached intimacy. setConversations stores the entries in two hash sets and hands the list to a
 * ConversationAdapter, while sortBy copies the set, sorts the copy and feeds it back through
 * setConversations. The selected sort index lives in a MutableStateFlow whose collector, started
 * in inflateContent, restyles the two sort tabs and the header label. Cached user info, intimacy
 * and labels are pushed only into ChatListViewHolder rows that are currently bound.
 */
package com.teltario.fjsh.view

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserLabelManager
import com.teltario.fjsh.message.adapter.ChatListViewHolder
import com.teltario.fjsh.message.adapter.ConversationAdapter
import com.teltario.fjsh.track.MeetDialogShow
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.mechanism.track.Trackers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.CardListBinding

class MeetDialog : BottomBaseDialog() {
    /**
     * Current sort index, where 0 means time and 1 means intimacy; as a StateFlow it does not
     * re-emit an unchanged value, and its initial 0 is delivered when collection starts, so the
     * tabs begin in the time state.
     */
    private val sortType = MutableStateFlow(0)
    private val adapter = ConversationAdapter(adapterType = 2)
    /**
     * A hash set keeps no order of its own; the order shown comes only from the list passed to the
     * adapter, and entries equal under ConversationEntity's equality collapse to one.
     */
    val conversations = HashSet<ConversationEntity>()
    /**
     * Target ids of the current entries, rebuilt together with conversations on every
     * setConversations call.
     */
    val conversationIds = HashSet<Int>()

    /**
     * Stays 0 until inflateContent reads the colour resource, so tab styling must not run before
     * that.
     */
    private var selectedTextColor = 0 //标签选中时文字颜色
    private val unselectedTextColor = 0x99000000.toInt()
    private var selectedBgColor = 0 //标签选中时背景颜色
    private val unselectedBgColor = 0xFFFFFFFF.toInt()
    private lateinit var binding: CardListBinding

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = CardListBinding.inflate(layoutInflater, parent, true)

        // Colours are resolved before the collector is launched, so its first emission styles the
        // tabs with real values rather than 0.
        selectedTextColor = ActivityStarter.getColor(act, R.color.color_000000)
        selectedBgColor = ActivityStarter.getColor(act, R.color.color_ffe540)
        lifecycleScope.launch {
            sortType.collect(SortTabCollector(this@MeetDialog))
        }
        binding.footnoteText.setOnClickListener { sortBy(0) }
        binding.captionText.setOnClickListener { sortBy(1) }
        // Toggles the sort menu; the arrow icon turns to 180 degrees while the menu is visible and
        // back to 0 when it is hidden.
        binding.subtitleText.setOnClickListener {
            binding.cardView.isInvisible = !binding.cardView.isInvisible
            binding.iconImage.rotation =
                if (binding.cardView.isInvisible) 0f else 180f
        }
        binding.iconImage.setOnClickListener { binding.subtitleText.performClick() }
        binding.topDivider.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Collapses the sort menu so the next show starts with it closed.
        resetSortView()
    }

    fun resetSortView() {
        binding.cardView.isInvisible = true
        binding.iconImage.rotation = 0f
    }

    override fun showDialog(act: FragmentActivity) {
        initBase(act, null)
    }

    fun setConversations(list: List<ConversationEntity>) {
        conversations.clear()
        conversations.addAll(list)
        conversationIds.clear()
        conversationIds.addAll(list.map { it.tid })
        adapter.submitConversations(list)
    }

    fun refreshSocialData() {
        runCatching {
            // Only positions with a bound view holder are updated and the rest are skipped; any
            // exception ends the loop and is logged instead of propagating.
            for (index in 0..conversations.size) {
                val holder =
                    binding.recyclerView.findViewHolderForAdapterPosition(index) ?: continue
                if (holder !is ChatListViewHolder) continue
                var info = UserDetailInfoManager.getCachedUserInfo(holder.targetUid)
                if (info != null) {
                    holder.userInfoCallback(info)
                }
                val intimacy = UserIntimacyManager.getCachedIntimacy(holder.targetUid)
                if (intimacy != null) {
                    holder.intimacyCallback(intimacy)
                }
            }
        }.onFailure {
            Logger2.error("MeetDialog", "refreshSocialData: ${it.message}")
        }
    }

    fun sortBy(sort: Int) {
        // Closing the menu first and then setting the flow value restyles the tabs through
        // SortTabCollector.
        resetSortView()
        sortType.value = sort
        // Sorting works on a copy of the unordered set; an index other than 0 or 1 leaves the copy
        // in set iteration order.
        val targets = conversations.toMutableList()
        when (sortType.value) {
            0 -> if (targets.size > 1) {
                targets.sortWith(TimeComparator())
            }

            1 -> {
                if (targets.size > 1) {
                    targets.sortWith(IntimacyComparator())
                }
            }

            else -> {}
        }
        // setConversations rebuilds both sets from the sorted list and passes that list to the
        // adapter, which holds the only ordered copy.
        setConversations(targets)
        adapter.notifyDataSetChanged()
        // Scrolls to the top after a 500 ms delay, giving the adapter time to apply the new list
        // first.
        binding.recyclerView.postDelayed(Runnable {
            binding.recyclerView.scrollToPosition(0)
        }, 500)
    }

    override fun onStarted() {
        super.onStarted()
        Logger2.info("MeetDialog", "onStartReal")
        // Posted so it runs after the next layout pass, when visible positions are known; with no
        // visible rows they are -1 and the range check skips the loop.
        binding.recyclerView.post(Runnable {
            val first =
                (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val last =
                (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            Logger2.debug("MeetDialog", "getUserSocialData():$first, $last")
            if (first >= 0 && last >= 0 && first <= last) for (index in first..last) {
                val holder =
                    binding.recyclerView.findViewHolderForAdapterPosition(index) ?: continue
                if (holder !is ChatListViewHolder) continue
                val cached = UserLabelManager.getCachedLabel(holder.targetUid)
                if (cached != null) {
                    holder.showUserLabel(cached.userLabel, cached.expireTime)
                }
            }
        })
    }

    /**
     * Orders newest first: with a.updateTime 100 and b.updateTime 200, compareValues(200, 100) is
     * positive, so b sorts before a.
     */
    private class TimeComparator : Comparator<ConversationEntity> {
        override fun compare(a: ConversationEntity, b: ConversationEntity): Int {
            return compareValues(b.updateTime, a.updateTime)
        }
    }

    /**
     * Orders by cached intimacy, highest first, and counts an entry with no cached value as 0, so
     * an entry with value 5 sorts ahead of one with nothing cached.
     */
    private class IntimacyComparator : Comparator<ConversationEntity> {
        override fun compare(a: ConversationEntity, b: ConversationEntity): Int {
            val v1 = UserIntimacyManager.getCachedIntimacy(b.tid)?.value ?: 0
            val v2 = UserIntimacyManager.getCachedIntimacy(a.tid)?.value ?: 0
            return compareValues(v1, v2)
        }
    }

    /**
     * Refreshes the bound rows from the caches, then sends a MeetDialogShow track event carrying
     * the target ids of all current entries.
     */
    override fun clearData() {
        super.clearData()
        refreshSocialData()
        val trackerList = conversations.map { it.tid }
        Trackers.sendTrackData(MeetDialogShow(trackerList))
    }

    /**
     * Bridges the sort flow to the UI: each emitted index restyles both tabs through the extension
     * below, with the dialog as receiver.
     */
    private class SortTabCollector(val dialog: MeetDialog) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            with(dialog) {
                updateTabs(value)
            }
        }

        private suspend fun MeetDialog.updateTabs(sortIndex: Int) {
            binding.footnoteText.isSelected = sortIndex == 0
            binding.captionText.isSelected = sortIndex == 1
            // The header shows the time-sort label for 0 and the intimacy-sort label for 1, and it
            // falls back to the time label for any other index.
            binding.subtitleText.text = when (sortIndex) {
                0 -> "时间排序"
                1 -> "亲密度排序"
                else -> "时间排序"
            }

            val timeSelected = sortIndex == 0
            val intimacySelected = sortIndex == 1

            // Only index 0 or 1 selects a tab; any other index leaves both tabs in the unselected
            // colours.
            binding.footnoteText.setTextColor(if (timeSelected) selectedTextColor else unselectedTextColor)
            binding.captionText.setTextColor(if (intimacySelected) selectedTextColor else unselectedTextColor)

            binding.footnoteText.setBackgroundColor(if (timeSelected) selectedBgColor else unselectedBgColor)
            binding.captionText.setBackgroundColor(if (intimacySelected) selectedBgColor else unselectedBgColor)
        }
    }

    companion object
}
