/*
 * Shows a list of close contacts with sorting, an online-only filter, deletion and a quick-greet
 * or chat-back header. The list layout is attached only on first visibility, and every later
 * method reads the nullable binding and does nothing until it exists. The list model's state
 * drives the adapter, refresh layout and empty view, while the quick-greet model and key-value
 * flags decide whether the content frame, the footer frame or neither is shown. Paging, sort order
 * and the online filter all feed one loadList call.
 */
package com.teltario.fjsh.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.ui.binding.EmptyListBinding4 as EmptyListBinding
import app.ui.binding.FrameOnlyBinding
import tracking.EventTracker
import logging.Logger2
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IHomeFrag
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.CavalierAdapter
import com.teltario.fjsh.http.CavalierBean
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.model.UserCavalierVM
import com.teltario.fjsh.track.ConversationListDelConversationTracker
import com.teltario.fjsh.track.IntimacyOnlineClickTrack
import com.teltario.fjsh.track.IntimacySortChangTrack
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.view.KeepFriendshipDialog
import com.teltario.fjsh.viewmodel.QuickGreetVM
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.quavatro.ingkee.common.storage.KvUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragIntimacy : IHomeFrag(), FragHomeMsg.RefreshCallback {

    /**
     * Stays null until the main-thread block in onFirstVisible runs, so refresh, onResume and
     * onHomeTabSelect are no-ops before then.
     */
    private var binding: EmptyListBinding? = null
    /**
     * Resolved once at construction, and the delete dialog matches the tapped label against these
     * texts, so the two labels must differ.
     */
    private val deleteSingle = AppContext.getString2(R.string.delete_single_conversation)
    private val deleteAll = AppContext.getString2(R.string.delete_all_conversation)
    private val userCavalierVm by viewModels<UserCavalierVM>()
    private val quickGreetVm by viewModels<QuickGreetVM>()

    private val adapter by lazy {
        CavalierAdapter { _, item ->
            showDeleteDialog(item)
        }
    }

    /**
     * Returns only an empty frame; the real list layout is added into it later by onFirstVisible.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FrameLayout {
        val binding = FrameOnlyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onFirstVisible() {
        // The list layout is inflated off the main thread, then attached, wired and loaded on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val binding = EmptyListBinding.inflate(layoutInflater)
            withContext(Dispatchers.Main) {
                // If the fragment view is gone by then, nothing is attached and binding stays
                // null.
                val container = view as? ViewGroup ?: return@withContext
                this@FragIntimacy.binding = binding
                container.addView(binding.root)
                setupViews(binding)
                setupSubscribes(binding)
                initContent(binding)
            }
        }
    }

    private fun setupViews(binding: EmptyListBinding) {
        adapter.loadMoreEnabled = false
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadList(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadList(false) }
        binding.toolbarLayout.isVisible = true
        binding.hintText.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
    }

    private fun initContent(binding: EmptyListBinding) {
        // Goes through the refresh(showEntrance) override below, which scrolls to the top and
        // starts the layout's auto refresh.
        refresh(false)
        updateChatBackHeader(binding)
    }

    private fun setupSubscribes(binding: EmptyListBinding) {
        // The state pairs a page with a flag: true replaces the list and decides the empty view,
        // false appends a further page.
        userCavalierVm.state.observe(viewLifecycleOwner) { (list, refresh) ->
            if (refresh) {
                binding.refreshLayout.finishRefresh()
                if (list.isEmpty()) {
                    binding.emptyView.isVisible = true
                    adapter.reset()
                } else {
                    binding.emptyView.isVisible = false
                    adapter.setData(list)
                }
            } else {
                binding.refreshLayout.finishLoadMore()
                adapter.addData(list)
            }
            // Paging stays on only while the last batch had items, so an empty page ends load-more
            // until the next refresh.
            binding.refreshLayout.setEnableLoadMore(list.isNotEmpty())
        }

        // A failed delete leaves both the list and the tracker untouched.
        userCavalierVm.deleteUserCallback.observe(viewLifecycleOwner) { (uid, success) ->
            if (!success) {
                return@observe
            }

            EventTracker.track(ConversationListDelConversationTracker(2, false, uid))
            adapter.removeById(uid)
            if (adapter.data.isEmpty()) {
                binding.emptyView.isVisible = true
            }
        }

        userCavalierVm.deleteAllUserCallback.observe(viewLifecycleOwner) { success ->
            if (!success) {
                return@observe
            }

            EventTracker.track(ConversationListDelConversationTracker(2, true, null))
            adapter.reset()
            binding.emptyView.isVisible = true
        }

        quickGreetVm.quickGreetInfo.observe(viewLifecycleOwner) { info ->
            if (info?.users.isNullOrEmpty()) {
                Logger2.e(className, "quick info is null or empty")
                binding.contentFrame.isVisible = false
                binding.footerFrame.isVisible = false
                return@observe
            }

            binding.contentFrame.isVisible = true
            binding.footerFrame.isVisible = false
            binding.titleText.setOnClickListener(this)
        }

        quickGreetVm.chatBackSuccess.observe(viewLifecycleOwner) {
            updateChatBackVisibility(true)
        }
    }

    /**
     * The tapped index is mapped back to its label text, so the when branch is chosen by text
     * equality.
     */
    private fun showDeleteDialog(item: CavalierBean) {
        val items = listOf(deleteSingle, deleteAll)
        IkBottomSheetDialog.MessageMenuBuilder(requireContext())
                .setItems(items) { dialog, which ->
                    dialog.dismiss()
                    when (items[which]) {
                        deleteSingle -> userCavalierVm.deleteIntimacyFriend(item.user.id)
                        deleteAll -> userCavalierVm.deleteAllIntimacyFriend()
                    }
                }
                .setNegativeButton(AppContext.getString2(R.string.cancel), null)
                .create()
                .show()
    }

    private fun loadList(refresh: Boolean) {
        val binding = binding ?: return
        // The filter counts only while the toolbar is visible; the model receives 1 for
        // online-only and 0 for all.
        val onlineOnly = binding.divider.isSelected && binding.toolbarLayout.isVisible
        userCavalierVm.loadData(refresh, if (onlineOnly) 1 else 0, "list")
    }

    private fun showSortDialog() {
        val binding = binding ?: return
        // Seeding select with the label shown now means picking that same label again skips the
        // reload and the tracking.
        userCavalierVm.select = binding.hintText.text.toString()
        val color = ContextCompat.getColor(binding.root.context, R.color.color_999)
        val items: ArrayList<IkBottomSheetDialog.MenuItem> = arrayListOf(
                IkBottomSheetDialog.MenuItem("时间排序", color),
                IkBottomSheetDialog.MenuItem("亲密度排序", color)
        )
        IkBottomSheetDialog.ListMenuBuilder(requireContext())
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                val selected = items[which].text
                if (selected != userCavalierVm.select) {
                    userCavalierVm.select = selected
                    binding.hintText.text = selected
                    loadList(true)
                    EventTracker.track(
                        IntimacySortChangTrack(
                            if (userCavalierVm.select == "亲密度排序") {
                                1
                            } else 0
                        )
                    )
                }
            }
            .setNegativeButtonWithColor(getString(R.string.cancel), color, null)
            .create()
            .show()
    }

    /**
     * True shows the footer frame and hides the content frame, which is how a chat-back success is
     * applied.
     */
    fun updateChatBackVisibility(isHide: Boolean) {
        val binding = binding ?: return
        binding.footerFrame.isVisible = isHide
        binding.contentFrame.isVisible = !isHide
    }

    private fun updateChatBackHeader(binding: EmptyListBinding) {
        Logger2.d(className, "showChatBackHeaderOrNot start")
        // When either condition fails, both frames are hidden at the end.
        if (!AppConfigManager.isJiaBai() && UserConfigManager.isAutoChatBack()) {
            when {
                // A pending quick greet takes precedence over chat-back and hides both frames.
                KvUtils.isQuickGreetPending() -> {
                    binding.contentFrame.isVisible = false
                    binding.footerFrame.isVisible = false
                }

                KvUtils.isChatBack() -> {
                    binding.footerFrame.isVisible = true
                    binding.contentFrame.isVisible = false
                }

                else -> {
                    // No flag is set, so the choice is deferred to the quickGreetInfo observer
                    // once the data arrives.
                    quickGreetVm.getQuickGreetInfo()
                }
            }
            return
        }
        binding.contentFrame.isVisible = false
        binding.footerFrame.isVisible = false
    }

    override fun refresh() {
        // Any exception from the smooth scroll is swallowed, so this call never throws.
        try {
            binding?.recyclerView?.smoothScrollToPosition(0)
        } catch (e: Exception) {}
    }

    override fun onViewClick2(v: View) {
        when (v.id) {
            R.id.titleText -> {
                // Stops here when showRealNameAuthDialog returns true.
                if (showRealNameAuthDialog(v)) return

                val activity = activity ?: return
                val data = quickGreetVm.quickGreetInfo.value
                val list = data?.users
                // The dialog opens only when the last loaded quick-greet info holds at least one
                // user.
                if (!list.isNullOrEmpty()) {
                    val dialog = KeepFriendshipDialog()
                    dialog.showDialog(activity, quickGreetVm, true)
                    dialog.show()
                }
            }

            R.id.footerText -> {
                val binding = binding ?: return
                // Toggles the online filter and reloads from the first page.
                binding.divider.isSelected = !binding.divider.isSelected
                loadList(true)
                // Read after the toggle, so turning the filter on sends 0 and turning it off sends
                // 1.
                EventTracker.track(IntimacyOnlineClickTrack(if (!binding.divider.isSelected) { 1 } else 0))
            }
            R.id.hintText -> showSortDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On this request code only the quick-greet info is fetched again, and its observer
            // then updates the header.
            122 -> {
                quickGreetVm.getQuickGreetInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list and rechecks the header, but only once the layout from
        // onFirstVisible exists.
        binding?.let {
            initContent(it)
        }
    }

    override fun onHomeTabSelect() {
        super.onHomeTabSelect()
        binding?.let {
            updateChatBackHeader(it)
        }
    }

    override fun refresh(showEntrance: Boolean) {
        super.refresh(showEntrance)
        val binding = binding ?: return
        // Jumps straight to the top before the auto refresh, so the reloaded first page is shown
        // from its start.
        binding.recyclerView.scrollToPosition(0)
        binding.refreshLayout.autoRefresh()
    }
}
