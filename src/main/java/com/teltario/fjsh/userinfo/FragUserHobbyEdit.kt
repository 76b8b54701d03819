/*
 * Shows a three-column grid of tags the user can select, then saves the selection, but only when
 * the "targetId" argument equals the current user's uid. The view model supplies the tags
 * (dataList), the previously chosen tags (selectedList) and a finishPage signal that closes the
 * screen. The fragment keeps the selection in selectedTags, which the view holders change on click
 * and read on bind. The right bar button hands that list to viewModel.save.
 */
package com.teltario.fjsh.userinfo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.viewmodel.UserHobbyEditVM
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder as BaseRecyclerViewHolder
import com.quavatro.ingkee.mechanism.user.UserManager
import app.ui.binding.SettingsListBinding
import androidx.core.content.ContextCompat as ActivityStarter
import click.ClickGuard
import logging.Logger2
import app.toast.ToastHelper

class FragUserHobbyEdit : BaseFragment() {
    private lateinit var binding: SettingsListBinding
    private val viewModel: UserHobbyEditVM by viewModels()
    private val adapter by lazy { HobbyTagAdapter() }
    /**
     * The selection shared by the observers, the view holders and save. Clicks cap it at 5
     * entries, but the selectedList observer appends without checking that cap.
     */
    private val selectedTags = mutableListOf<String>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become 0. Type 0 picks the default title and hint strings, and any
        // other value picks the other pair.
        viewModel.type = arguments?.getInt("type", 0) ?: 0
        viewModel.targetId = arguments?.getInt("targetId", 0) ?: 0
        // Only the current user's own entries can be edited
        if (viewModel.targetId == 0 || viewModel.targetId != UserManager.getInstance().uid) {
            Logger2.log(this.className, "targetId is 0 or not self")
            findNavController().navigateUp()
            return
        }
        binding.settingBar.setTitle(getString(if (viewModel.type == 0) R.string.hobby_edit_title_default else R.string.hobby_edit_title_other))
        binding.settingBar.setRightClick {
            // Passes the live list itself. The screen closes only when finishPage emits.
            viewModel.save(selectedTags, this)
        }
        binding.settingBar.setLeftClick {
            dismissLoading()
            findNavController().navigateUp()
        }
        binding.list.layoutManager = SafeGridLayoutManager(context, 3)
        binding.list.adapter = adapter
        val textView = TextView(context)
        textView.text = getString(if (viewModel.type == 0) R.string.hobby_edit_hint_default else R.string.hobby_edit_hint_other)
        textView.setTextColor(ActivityStarter.getColor(this.requireContext(), R.color.setting_757575))
        textView.textSize = 14f
        // 52dp is converted to pixels for the header's fixed height.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(52))
        lp.gravity = Gravity.CENTER_HORIZONTAL
        textView.gravity = Gravity.CENTER
        textView.layoutParams = lp
        adapter.addHeaderView(textView)

        viewModel.selectedList.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // Appends rather than replaces, so the list grows with each non-empty emission.
                selectedTags.addAll(it)
            }
        }

        viewModel.dataList.observe(viewLifecycleOwner) {
            submitTags(it)
        }

        viewModel.finishPage.observe(viewLifecycleOwner) {
            dismissLoading()
            findNavController().navigateUp()
        }

        // Empties the shared selection before requesting content, so only data delivered for this
        // request and later taps fill it.
        selectedTags.clear()
        viewModel.getContent()
    }

    private fun submitTags(tags: List<String>?) {
        // A null or empty emission leaves the adapter's current tags in place.
        if (tags.isNullOrEmpty()) {
            return
        }
        adapter.setData(tags)
    }

    inner class HobbyTagAdapter : BaseNewRecyclerAdapter<String>() {
        init {
            setItemLayout(R.layout.item_photo_tag)
        }

        override fun createItemViewHolder(
            view: View,
            viewType: Int,
        ): HobbyTagViewHolder {
            return HobbyTagViewHolder(view)
        }
    }

    inner class HobbyTagViewHolder(itemView: View) : BaseRecyclerViewHolder<String>(itemView) {
        val tagName: TextView = itemView.findViewById(R.id.p_photo_tag)

        init {
            tagName.setOnClickListener { v ->
                if (ClickGuard.isFastClick(v)) {
                    return@setOnClickListener
                }
                val tag = item
                if (tag != null) {
                    val isSelected = selectedTags.contains(tag)
                    if (isSelected) {
                        selectedTags.remove(tag)
                    } else {
                        // Removal is checked first, so deselecting always works. For example, with
                        // 5 tags chosen, tapping a sixth only shows the toast, and both the list
                        // and the view stay unchanged.
                        if (selectedTags.size == 5) {
                            ToastHelper.showDelayed("最多只能选则5项")
                            return@setOnClickListener
                        }
                        selectedTags.add(tag)
                    }
                    // Updates this view directly instead of rebinding. The new state matches the
                    // list change just made.
                    tagName.isSelected = !isSelected
                }
            }
        }

        override fun bind(position: Int, obj: String?) {
            super.bind(position, obj)
            tagName.text = obj
            // Selection is recomputed from selectedTags on every bind, so recycled views never
            // keep another item's highlight.
            tagName.isSelected = !obj.isNullOrEmpty() && selectedTags.contains(obj)
        }
    }
}
