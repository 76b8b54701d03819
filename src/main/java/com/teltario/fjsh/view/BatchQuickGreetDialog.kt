/*
 * A centered dialog shows up to nine users from a QuickGreetInfo in a three-column grid, plus a
 * collapsible list of greeting phrases, and sends one greeting to every selected user.
 * setQuickGreetInfo stores the info and empties both adapters, and inflateContent then builds the
 * grid and the phrase list from that stored info. Tapping a user flips the selected flag on that
 * SimpleUserInfo item and calls refreshUi, which recomputes the coin cost and the send state.
 * Tapping a phrase goes through selectWord. The send click fetches an anti-cheat token and, in its
 * callback, asks the QuickGreetVM passed to showWithViewModel to send the greeting.
 */
package com.teltario.fjsh.view

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.toast.ToastHelper
import app.ui.binding.EmptyListBinding3
import app.ui.binding.IconLabelBinding
import app.ui.binding.ImagePairBinding

import click.ClickGuard
import com.teltario.fjsh.ActQuicklyReply
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.R
import com.teltario.fjsh.ReplyMessageBean
import com.teltario.fjsh.bean.SimpleUserInfo
import com.teltario.fjsh.model.UserMessageService.QuickGreetInfo
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.BatchGreetSendClickTrack
import com.teltario.fjsh.track.BatchGreetSendShowTrack
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.viewmodel.QuickGreetVM
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import com.quavatro.ingkee.yidun.YiDunManager
import com.netease.htprotect.result.AntiCheatResult

import tracking.EventTracker
import logging.Logger2
import androidx.core.content.ContextCompat as ColorCompat

import kotlin.math.min

class BatchQuickGreetDialog : BottomBaseDialog() {

    /**
     * Both adapters are created on first use and live as long as the dialog, so their items
     * survive between showings unless dismissNow or setQuickGreetInfo clears them.
     */
    private val usersAdapter: UsersAdapter by lazy { UsersAdapter() }
    private val wordsAdapter: WordsAdapter by lazy { WordsAdapter() }

    /**
     * Set only by showWithViewModel and never cleared, so the anti-cheat callback can still reach
     * it after the dialog is dismissed.
     */
    private var viewModel: QuickGreetVM? = null
    private var quickGreetInfo: QuickGreetInfo? = null
    private var binding: EmptyListBinding3? = null
    /**
     * Null until selectWord accepts a phrase, and sending is refused while it is null.
     */
    private var selectedWord: ReplyMessageBean? = null

    override fun isOutsideTouchEnabled(): Boolean = false

    override fun isLightStatusBar(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER

    override fun getShowAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        val binding = binding
        when (v.id) {
            R.id.ivClose -> {
                dismissNow()
                dismissCallback().invoke()
            }

            R.id.selectGreetWordsBgView -> {
                if (binding != null) {
                    // Flipping scaleY mirrors the arrow icon on each toggle, so it points the
                    // other way whenever the list opens or closes.
                    binding.iconFourth.scaleY *= -1
                    if (binding.listSecond.isVisible) {
                        binding.listSecond.visibility = View.GONE
                    } else {
                        binding.listSecond.visibility = View.VISIBLE
                        // The phrase list is filled lazily on the first expand, and later expands
                        // keep the items already there.
                        if (wordsAdapter.itemCount > 0) {
                            return
                        }
                        val words = quickGreetInfo?.wordsList ?: return
                        wordsAdapter.setItems(words)
                    }
                }
            }

            // 发送
            R.id.ivBatchQuickGreet -> {
                val token = quickGreetInfo?.uuid
                val uids = usersAdapter.getSelectedUserIds()
                // Nothing happens without a server uuid and at least one selected user, and no
                // toast is shown in that case.
                if (token.isNullOrEmpty() || uids.isEmpty()) {
                    return
                }
                // A local copy is taken because dismissNow below nulls the field, while the
                // asynchronous token callback still needs the chosen phrase.
                val selectedWord = selectedWord
                if (selectedWord == null) {
                    val selection = quickGreetInfo?.wordsList

                    // The toast asks the user to record a phrase when the info has none, and to
                    // pick one otherwise.
                    val empty = (selection ?: emptyList<Any>()).isEmpty()
                    if (empty) {

                        ToastHelper.showDelayed("请先录制打招呼语")
                    } else {

                        ToastHelper.showDelayed("请先选择打招呼语")
                    }
                    return
                }

                Logger2.debug(tag, "BatchQuickGreet click start")
                // fetchToken reports back asynchronously, so the actual send happens in
                // onAntiCheatPassed, possibly after the dialog has closed.
                YiDunManager.fetchToken { result ->
					onAntiCheatPassed(this,token,selectedWord,uids,result)
                }
                EventTracker.track(
                    BatchGreetSendClickTrack(
                        token,
                        5,
                    )
                )
                dismissNow()
            }

            R.id.tvSetGreetWordEntry -> {
                activity?.let { ActQuicklyReply.start(it, 2, 123) }
                dismissNow()
            }
        }
    }

    /**
     * Besides closing, it drops the info, the chosen phrase and the phrase items, so the next
     * showing starts empty; the user items are kept until setQuickGreetInfo runs.
     */
    override fun dismissNow() {
        super.dismissNow()
        quickGreetInfo = null
        selectedWord = null
        wordsAdapter.clearItems()
    }

    /**
     * The view model is assigned after show, which works because it is read only at send time.
     */
    fun showWithViewModel(act: FragmentActivity, vm: QuickGreetVM) {
        show(act)
        viewModel = vm
    }

    /**
     * It resets the selection state so that a new info never inherits the previous phrase or
     * users; the grid is refilled from this info when inflateContent runs.
     */
    fun setQuickGreetInfo(info: QuickGreetInfo) {
        setShown(false)
        EventTracker.track(BatchGreetSendShowTrack())

        quickGreetInfo = info
        selectedWord = null
        wordsAdapter.clearItems()
        usersAdapter.clearItems()
    }

    /**
     * This runs after every user toggle, and passes false so that the cost line keeps the
     * visibility chosen at inflation.
     */
    private fun refreshUi() {
        updateFreeMsgText(false)
        val binding = binding ?: return
        updateSendButton(binding)
    }

    private fun selectWord(word: ReplyMessageBean) {
        val binding = binding ?: return
        // A type of 1 counts as a voice phrase; when AppConfigManager.isFirstForceVoice is set,
        // any other type is rejected and the previous choice stays.
        val isVoice = word.type == 1
        if (!isVoice && AppConfigManager.isFirstForceVoice) {
            ToastHelper.showDelayed("打招呼只能发送语音打招呼语")
            return
        }
        selectedWord = word

        binding.textFirst.isSelected = true
        binding.dividerView.isSelected = true

        binding.textFirst.text = word.content.title
        // Choosing a phrase collapses the list and turns the arrow to its up icon.
        binding.listSecond.visibility = View.GONE

        binding.iconThird.visibility = if (isVoice) View.VISIBLE else View.GONE

        // 选中态
        binding.iconFourth.setImageResource(R.mipmap.arr_up_black)

        updateSendButton(binding)
        EventTracker.track(
            BatchGreetSendClickTrack(
                quickGreetInfo?.uuid ?: "",
                4,
            )
        )
    }

    /**
     * Only an init call decides whether the cost line is shown. Later calls just rewrite its text
     * while it is visible, so a line hidden because the first cost was 0 stays hidden.
     */
    private fun updateFreeMsgText(isInit: Boolean) {
        val binding = binding ?: return

        val freeTimes = quickGreetInfo?.freeMsgTimes ?: 0
        val sendPrice = usersAdapter.calculateGreetCost(freeTimes)
        if (isInit) {
            if (sendPrice > 0) {
                binding.textThird.visibility = View.VISIBLE
            } else {
                binding.textThird.visibility = View.GONE
            }
        }
        if (!binding.textThird.isVisible) return
        val originalText = "标记用户设置搭讪奖励，本次搭讪共需消耗"
        // Only the price part, with spaces on both sides, gets the colour span; the surrounding
        // text keeps the default colour.
        binding.textThird.text = SpannableStringBuilder().append(originalText)
            .append(" $sendPrice ", ForegroundColorSpan(ColorCompat.getColor(binding.root.context, 2131099807)), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            .append("金币")
    }

    private fun updateSendButton(binding: EmptyListBinding3) {
        val selected = usersAdapter.hasSelectedUser()
        val hasWord = selectedWord != null
        // The send view is drawn as selected only when at least one user and a phrase are both
        // chosen.
        val enabled = selected && hasWord
        binding.titleText.isSelected = enabled
    }

    private fun showUsers(binding: EmptyListBinding3, users: List<SimpleUserInfo>) {
        // The grid is capped at nine users: a list of 12 gives items 0 to 8, and a list of 4 gives
        // all 4.
        val s = users.subList(0, min(9, users.size))
        usersAdapter.setItems(s)
        updateFreeMsgText(true)
        if (users.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.listFirst.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.listFirst.visibility = View.VISIBLE
        }
        updateSendButton(binding)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val binding = EmptyListBinding3.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        // The binding is kept so that click handling and the refresh helpers can reach the views;
        // each of them returns early while it is still null.
        this.binding = binding

        binding.emptyView.visibility = View.VISIBLE

        binding.iconFirst.setOnClickListener(this)
        binding.textSecond.setOnClickListener(this)
        binding.dividerView.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        val root = binding.root
        val ctx = root.context


        // 用户列表
        val users = quickGreetInfo?.users


        binding.listFirst.layoutManager = SafeGridLayoutManager(ctx, 3)
        binding.listFirst.adapter = usersAdapter

        //网格
        binding.listFirst.addItemDecoration(ItemSpacingDecoration())
        showUsers(binding, users ?: emptyList())

        val words = quickGreetInfo?.wordsList
        if (words.isNullOrEmpty()) {
            binding.textSecond.isVisible = true
            binding.group.isVisible = false
            binding.listSecond.isVisible = false
        } else {
            binding.textSecond.isVisible = false
            binding.group .isVisible= true
            binding.listSecond.layoutManager = LinearLayoutManager(ctx)
            binding.listSecond.adapter = wordsAdapter
            // A list with more than three phrases gets a 258dp height and shorter lists get 145dp,
            // with the rows scrolling inside that height.
            val h = (if (words.size > 3) 258 else 145).dpToPxInt()
            binding.listSecond.layoutParams.height = h
            updateSendButton(binding)
        }
    }

    /**
     * GridView item 8dp 间距
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Each item gets 8dp on every side, so two neighbouring cells end up 16dp apart.
            val s = 8.dpToPxInt()
            outRect.set(s, s, s, s)
        }
    }

    private inner class UsersAdapter : BaseListAdapter<UserViewHolder, SimpleUserInfo>() {

        /**
         * The gender of the current user is read once, when this adapter is first created, and is
         * false if no user could be loaded.
         */
        val isMale = UserModelRepositoryGlue.getCurrent().getOrLoadUser()?.isMale ?: false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            val itemBinding = ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserViewHolder(itemBinding,isMale)
        }

        fun getSelectedUserIds(): List<Int> {
            val selectedIds = mutableListOf<Int>()
            for (u in items) {
                if (u.selected) {
                    selectedIds.add(u.id)
                }
            }
            return selectedIds
        }

        /**
         * Each selected user with a positive cost first uses up one free send, and only then adds
         * their cost. With freeTimes 2 and selected costs 10, 20 and 30, the counter goes 2 to 1
         * to 0 for the first two users, and the third adds 30, so the result is 30. Unselected
         * users and users with a cost of 0 use up no free sends.
         */
        fun calculateGreetCost(freeTimes: Int): Int {
            var sumPrice = 0
            var count = freeTimes
            for (user in items) {
                if (user.selected && user.greet_cost > 0) {
                    if (count-- <= 0) {
                        sumPrice += user.greet_cost
                    }
                }
            }
            return sumPrice
        }

        fun hasSelectedUser(): Boolean {
            return items.any { it.selected }
        }

    }

    private inner class UserViewHolder(val binding: ImagePairBinding, isMale:Boolean) :
        BaseViewHolder<SimpleUserInfo>(binding.root) {
        /**
         * It is kept from bind so that a click acts on the item the holder currently shows after
         * recycling.
         */
        private var currentUser: SimpleUserInfo? = null
        private var costView: TextView? = null

        init {
            itemView.setOnClickListener { v: View -> onItemClick(this, this@BatchQuickGreetDialog, v) }
            val h=binding.photo.hierarchy
            // The placeholder is chosen with the opposite of the viewer's gender flag.
            h.setPlaceholderImage(getPlaceholderRes(!isMale))
        }

        override fun bind(item: SimpleUserInfo, position: Int) {
            currentUser = item
            val imageView = binding.photo
            imageView.setImageUrl(item.portrait)

            // 勾选
            binding.firstImage.isSelected = item.selected

            // The cost badge is shown only for users whose greet_cost is above 0.
            if (item.greet_cost > 0) {
                binding.secondImage.visibility = View.VISIBLE

            } else {
                binding.secondImage.visibility = View.GONE
                costView?.visibility = View.GONE
            }
        }

        private fun onItemClick(holder: UserViewHolder, dialog: BatchQuickGreetDialog, v: View?) {
            val user = holder.currentUser ?: return
            // The selection is stored on the data item itself, which is why getSelectedUserIds and
            // calculateGreetCost can read it straight from the adapter items.
            user.selected = !user.selected
            holder.binding.firstImage.isSelected = user.selected
            dialog.refreshUi()
        }
    }

    private inner class WordsAdapter : BaseListAdapter<WordViewHolder, ReplyMessageBean>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
            val binding = IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WordViewHolder(binding)
        }


    }

    private inner class WordViewHolder(val binding: IconLabelBinding) :
        BaseViewHolder<ReplyMessageBean>(binding.root) {
        private var currentWord: ReplyMessageBean? = null

        init {
            itemView.setOnClickListener { v: View -> onItemClick(this, this@BatchQuickGreetDialog, v) }
        }

        override fun bind(item: ReplyMessageBean, position: Int) {
            currentWord = item


            binding.label.text = item.content.title

            val isVoice = item.type == 1
            binding.icon.visibility = if (isVoice) View.VISIBLE else View.GONE

            // The first phrase row is 51dp tall and every later row is 45dp.
            val h = if (position == 0) 51 else 45
            itemView.layoutParams.height = h.dpToPxInt()
        }

        private fun onItemClick(holder: WordViewHolder, dialog: BatchQuickGreetDialog, v: View) {
            // Rapid repeated taps on the same view are dropped before a phrase is chosen.
            if (ClickGuard.isFastClick(v)) return

            val word = holder.currentWord ?: return
            dialog.selectWord(word)
        }
    }

    companion object {
        /**
         * Nothing is sent when no view model was set. A null anti-cheat token is passed on as an
         * empty string, and the user ids were captured at click time.
         */
        private fun onAntiCheatPassed(dialog: BatchQuickGreetDialog,token: String,word: ReplyMessageBean,selection:List<Int>, result: AntiCheatResult) {
            val vm = dialog.viewModel
            vm?.sendQuickGreet(
                token,
                word.id,
                result.token ?: "",
                selection,
                true
            )
        }
    }
}
