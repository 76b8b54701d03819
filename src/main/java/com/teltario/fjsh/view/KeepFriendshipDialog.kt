/*
 * A centered dialog that offers one-tap greetings to a group of users. The caller passes a
 * QuickGreetVM to showDialog, and inflateContent reads its quickGreetInfo to draw overlapping
 * avatars and a two-column grid of greeting phrases, closing at once when there are no users.
 * Picking a phrase updates selectedReply, which the view holders use to draw the highlight. The
 * greet button either sends the chosen phrase with a YiDun token through the view model or, when
 * no phrase exists, opens ActQuicklyReply. Showing the dialog also writes the current epoch day
 * and a cleared chat-back flag to KvUtils and reports a show event.
 */
package com.teltario.fjsh.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogKeepFriendshipBinding
import com.teltario.fjsh.ActQuicklyReply
import com.teltario.fjsh.R
import com.teltario.fjsh.ReplyMessageBean
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.track.AutoChatBackClickTrack
import com.teltario.fjsh.track.KeepFriendshipDialogShowTrack
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.viewmodel.QuickGreetVM
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.yidun.YiDunManager
import decoration.GridSpaceItemDecoration as GridSpacingItemDecoration
import display.ScreenUtils
import logging.Logger2 as Logger
import tracking.EventTracker

class KeepFriendshipDialog : BottomBaseDialog() {
    private var binding: DialogKeepFriendshipBinding? = null
    /**
     * Read once per dialog instance and used to move the last-used greeting to the front of the
     * list.
     */
    private val lastMsgId by lazy {
        KvUtils.getLastGreetId()
    }
    /**
     * Stays null when the words list is empty, which sends the greet button to the reply-setup
     * screen.
     */
    private var selectedReply: ReplyMessageBean? = null
    private var targetUid = ""
    private var quickGreetVM: QuickGreetVM? = null
    private var fromIntimacy = false
    private var dismissCallback: Runnable? = null

    /**
     * Records the day of this showing and clears the chat-back flag in KvUtils. The tracked value
     * is 1 when the dialog was opened from intimacy and 0 otherwise.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        Logger.info(formatLogMessage("show keep friend dialog: fromIntimacy=$fromIntimacy"))
        KvUtils.apply {
            setQuickGreet(getEpochDay())
            setChatBack(false)
        }
        EventTracker.track(
            KeepFriendshipDialogShowTrack(
                if (fromIntimacy) 1 else 0
            )
        )
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * The width is the screen width minus 30dp in total. Nothing changes while binding is null.
     */
    override fun applyWindowLayout(dialog: Dialog?) {
        super.applyWindowLayout(dialog)
        binding?.apply {
            root.layoutParams.width = ScreenUtils.getScreenWidth(context) - 30.dpToPxInt()
        }
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    /**
     * The view model, flag and callback must be stored before show, because inflateContent reads
     * quickGreetVM when the content is built.
     */
    fun showDialog(
        act: FragmentActivity, viewModel: QuickGreetVM, fromIntimacy: Boolean, dismisCallback: Runnable? = null
    ) {

        this.quickGreetVM = viewModel
        this.fromIntimacy = fromIntimacy
        this.dismissCallback = dismisCallback
        show(act)

    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val info = quickGreetVM?.quickGreetInfo?.value

        // With no info or no users there is nothing to greet, so the caller's callback runs and
        // the dialog closes.
        if (info == null || info.users.isNullOrEmpty()) {
            Logger.info(formatLogMessage("info is null or empty"))
            dismissCallback?.run()
            dismiss()
        } else {
            targetUid = info.uuid ?: ""
            // Only kept when the words list is shown; the early return below leaves it unset
            binding = DialogKeepFriendshipBinding.inflate(
                LayoutInflater.from(parent.context), parent, true

            ).apply {
                closeButton.setOnClickListener(this@KeepFriendshipDialog)
                greetButton.setOnClickListener(this@KeepFriendshipDialog)
                descText.text = info.desc
                copyText.text = info.copy
                avatarContainer.removeAllViews()
                // Each avatar is 54dp wide and shifted 43dp from the previous one, so neighbours
                // overlap by 11dp; the third sits at 86dp.
                info.users.forEachIndexed { index, user ->
                    val avatar = createAvatarView(act)
                    avatar.setImageUrl(user.portrait)
                    avatarContainer.addView(avatar, FrameLayout.LayoutParams(54.dpToPxInt(), 54.dpToPxInt()).apply {
                        leftMargin = index * 43.dpToPxInt()
                    })
                }

                if (info.wordsList.isNullOrEmpty()) {
                    titleText.text = "打招呼语审核成功后即可一键打招呼"
                    greetButton.text = "设置打招呼语"
                    wordsRecycler.isGone = true
                    wordsPanel.isGone = true
                    // This return leaves inflateContent itself, so the words grid is never set up.
                    return
                } else {
                    (titleText.layoutParams as ConstraintLayout.LayoutParams).topMargin = 15.dpToPxInt()
                    titleText.text = "选择打招呼语"
                    greetButton.text = "一键打招呼"

                    wordsPanel.isVisible = true
                    wordsRecycler.run {
                        isVisible = true
                        // The grid has two columns, so heights step by rows: 2 words give 50dp,
                        // 3–4 give 90dp and 5 or more give 135dp.
                        layoutParams.height =
                            when {
                                info.wordsList.size <= 2 -> {
                                    50.dpToPxInt()
                                }

                                info.wordsList.size <= 4 -> {
                                    90.dpToPxInt()
                                }

                                else -> {
                                    135.dpToPxInt()
                                }
                            }
                        layoutManager = SafeGridLayoutManager(context, 2)
                        addItemDecoration(GridSpacingItemDecoration(2, 7, 8))
                        val adapter = WordsAdapter()
                        wordsRecycler.adapter = adapter
                        // With no stored id, the first word is preselected. Otherwise each word
                        // whose id matches is inserted at index 0 and becomes the selection, so
                        // among duplicates the last match ends up first. When nothing matches, the
                        // first word is used.
                        if (lastMsgId <= 0) {
                            adapter.setData(info.wordsList)
                            selectedReply = info.wordsList[0]
                        } else {
                            val newList = arrayListOf<ReplyMessageBean>()
                            info.wordsList.forEach {
                                if (it.id == lastMsgId) {
                                    newList.add(0, it)
                                    selectedReply = it
                                } else {
                                    newList.add(it)
                                }
                            }
                            if (selectedReply == null) {
                                selectedReply = newList[0]
                            }
                            adapter.setData(newList)
                        }
                        adapter.itemClickListener = (object :
                            BaseNewRecyclerAdapter.ItemClickListener<ReplyMessageBean> {
                            override fun onItemClick(view: View, model: ReplyMessageBean, position: Int) {
                                selectedReply = model
                                // Redraws every row so the old highlight clears and the new one
                                // shows.
                                adapter.notifyDataSetChanged()
                            }

                        })
                    }
                }
            }
        }

    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_close -> {
                dismissCallback?.run()
                dismiss()
            }
            R.id.btn_greet -> {
                // When this check returns true, the click stops here and the dialog stays open.
                if (showRealNameAuthDialog(v)) {
                    return
                }
                val reply = selectedReply
                if (reply == null) {
                    activity?.let {
                        ActQuicklyReply.start(
                            it, 1, 122
                        )
                    }
                    dismissCallback?.run()
                    dismiss()
                } else {
                    // The uid and reply id are copied before dismiss so the asynchronous token
                    // callback sends the values from the moment of the click. On this path
                    // dismissCallback is not run, and a missing token is sent as an empty string.
                    val uid = targetUid
                    val replyId = reply.id
                    YiDunManager.fetchToken {
                        quickGreetVM?.sendQuickGreet(uid, replyId, it.token ?: "")
                    }
                    EventTracker.track(AutoChatBackClickTrack(if (fromIntimacy) 1 else 0))
                    dismiss()
                }

            }


        }
    }

    private fun createAvatarView(context: Context): SafetySimpleDraweeView {
        val view = SafetySimpleDraweeView(context)
        val builder = GenericDraweeHierarchyBuilder(view.resources)
        // Round avatar with a 1dp light-grey border. A fade duration of 0 makes images appear
        // without a cross-fade.
        RoundingParams.asCircle().apply {
            setBorderColor(ContextCompat.getColor(context, R.color.color_EBEBEB))
            setBorderWidth(1.0f.dpToPx())
            builder.setRoundingParams(this)
        }

        builder.setPlaceholderImage(R.mipmap.ic_default_gift)
        builder.setFadeDuration(0)
        view.hierarchy = builder.build()
        view.setAdjustType(1)
        return view

    }

    inner class WordsAdapter : BaseNewRecyclerAdapter<ReplyMessageBean>() {
        init {
            setItemLayout(R.layout.item_words)
        }

        override fun createItemViewHolder(
            view: View, viewType: Int
        ): ItemViewHolder<ReplyMessageBean> {
            return WordViewHolder(view)
        }
    }

    inner class WordViewHolder(view: View) : ItemViewHolder<ReplyMessageBean>(view) {
        override fun bind(position: Int, item: ReplyMessageBean?) {
            super.bind(position, item)
            if (item == null) return

            // With nothing selected, position 0 is highlighted; otherwise the row is highlighted
            // when its item equals selectedReply. The state is set on the row, text and icon so
            // each selector follows it.
            val isSelect =
                (selectedReply == null && position == 0) || (selectedReply != null && selectedReply == item)
            itemView.isSelected = isSelect
            itemView.findViewById<TextView>(R.id.txt).apply {
                this.isSelected = isSelect
                text = item.content.title
            }
            itemView.findViewById<ImageView>(R.id.icon).apply {
                this.isSelected = isSelect
                // The icon shows only for words of type 1.
                isVisible = item.type == 1
            }
        }
    }

    companion object

}
