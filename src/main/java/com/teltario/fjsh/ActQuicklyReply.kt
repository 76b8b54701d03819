/*
 * Screen that lists reply messages (text or voice) and lets the user add, delete or pick them as
 * greeting content. QuicklyReplyVM's replyData drives the valid-days banner, the list and the add
 * limit, and a true editReplyResult triggers a refetch. btnManage toggles a manage mode in which
 * selections kept in the adapter's replyMap are joined into comma-separated ids for the delete or
 * settings requests. A result code of 1000 for request code 1 also refetches the list.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.toast.ToastHelper
import databinding.ActQuicklyReplyBinding
import androidx.core.content.ContextCompat as ColorHelper
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.voice.ActVoiceCard
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter

/**
 * 自动回复 界面
 */
class ActQuicklyReply : BaseActivity() {
    private val viewModel by viewModels<QuicklyReplyVM>()
    private val adapter: QuicklyReplyContentAdapter by lazy { QuicklyReplyContentAdapter() }
    private lateinit var binding: ActQuicklyReplyBinding
    /**
     * Add limit checked in showAddOptions; starts at 15 and is replaced by the server's maxLimit
     * once data arrives.
     */
    private var maxCount = 15
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActQuicklyReplyBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        observeViewModel()
    }
    override fun isNeedSoftKeyBoard(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair refetches; any other result leaves the list as
        // is.
        if (resultCode == 1000 && requestCode == 1) {
            viewModel.getReplyList()
        }
    }

    private fun observeViewModel() {

        viewModel.replyData.observe(this) {
            if (it != null) {
                showValidDays(it.validDays)
                // When isQuick is true the list is passed as null, so the empty view shows and any
                // items already in the adapter are cleared.
                applyReplyList(if (viewModel.isQuick == true) null else it.replyList)
                // Non-positive limits fall back to the default: maxLimit 0 gives 15, maxLimit 20
                // gives 20.
                maxCount = if (it.maxLimit <= 0) 15 else it.maxLimit
            }
        }

        viewModel.editReplyResult.observe(this) {
            refreshListOnEdit(it)
        }
    }

    /**
     * 根据【有效天数】设置顶部提示布局提示文案
     */
    private fun showValidDays(validDays: Int) {
        if (validDays > 0) {
            binding.tvValidDays.visibility = View.VISIBLE
            // Only the day count is coloured; SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from
            // spreading into the text appended after it.
            val msg = SpannableStringBuilder("打招呼有效时间为 ")
                .append(
                    validDays.toString(),
                    ForegroundColorSpan(ColorHelper.getColor(this, R.color.uikit_yellow)),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append(" 天\n过期的内容不再展示且无法使用，请重新设置")
            binding.tvValidDays.text =
                msg
        } else {
            binding.tvValidDays.visibility = View.GONE
        }
    }

    private fun initView() {
        binding.btnManage.setOnClickListener(this)
        binding.btnAddText.setOnClickListener(this)
        binding.btnAddVoice.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.btnSettings.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.recyclerView.adapter = adapter
        // A click only re-reads replyMap's size to enable or disable the action buttons.
        adapter.itemClickListener = (object : BaseNewRecyclerAdapter.ItemClickListener<ReplyMessageBean> {
            override fun onItemClick(view: View, model: ReplyMessageBean, position: Int) {
                updateActionButtons()
            }
        })
        viewModel.getReplyList()
    }



    /**
     * 接口调用成功后，刷新返回的回复列表【回复内容列表】
     */
    private fun refreshListOnEdit(edited: Boolean) {
        if (edited)
            viewModel.getReplyList()
    }

    /**
     * 1. 更新回复列表【回复内容列表】布局显示状态
     * 2. 更新按钮状态
     */
    private fun applyReplyList(replyList: List<ReplyMessageBean>?) {
        val isEmpty = replyList.isNullOrEmpty()
        if (isEmpty) {
            binding.emptyView.visibility = View.VISIBLE
            // 清空列表，同时退出管理状态
            if (adapter.itemCount > 0) {
                adapter.reset()
                binding.btnManage.visibility = View.GONE
                binding.btnDelete.isEnabled = false
                toggleEditMode()
            }
        } else {
            binding.emptyView.visibility = View.GONE
            binding.btnManage.visibility = View.VISIBLE
            // Selections are carried over only in manage mode and only when something is selected.
            if (adapter.isQuickReplyEnabled && adapter.replyMap.size() > 0) {
                // 保留新列表中仍存在的已选项
                val previous: SparseArray<ReplyMessageBean> = adapter.replyMap.clone()
                adapter.replyMap.clear()
                for (reply in replyList!!) {
                    val index = previous.indexOfKey(reply.id)
                    if (index >= 0) {
                        adapter.replyMap.put(reply.id, reply)
                    }
                }
                adapter.setData(replyList)
                // Called after the pruning so the buttons reflect what is still selected.
                updateActionButtons()
            } else {
                adapter.setData(replyList)
            }
        }
    }

    /**
     * 更新操作按钮状态
     */
    private fun updateActionButtons() {
        // Both buttons are enabled exactly when at least one item is selected.
        val hasSelected = adapter.replyMap.size() != 0
        if (!hasSelected) {
            binding.btnSettings.isEnabled = false
            binding.btnDelete.isEnabled = false
        } else {
            binding.btnDelete.isEnabled = true
            binding.btnSettings.isEnabled = true
        }
    }

    /**
     * 设置打招呼内容
     */
    private fun saveGreetContent() {
        // SparseArray iterates keys in ascending order, so ids are sent sorted. A comma follows
        // every id except the one at the last index, so ids 2, 5, 9 give "2,5,9". Any item whose
        // status is not 1 aborts the request with a toast.
        val greetIds = StringBuilder()
        var flag = false
        var first = 0
        for (i in 0 until adapter.replyMap.size()) {
            val key = adapter.replyMap.keyAt(i)
            val reply = adapter.replyMap[key]
            if (reply.content.status != 1) {
                flag = true
                continue
            }
            greetIds.append(reply.id)
            if (first < adapter.replyMap.size() - 1) {
                greetIds.append(",")
            }
            first++
        }
        if (flag) {
            ToastHelper.showDelayed(getString(R.string.uikit_verify_failure_in_settings_tips))
            return
        }
        viewModel.setGreetContent(greetIds.toString())
    }

    /**
     * 展示删除弹窗
     */
    private fun confirmDelete() {
        // Builds the id list in the same way, but stops at the first item whose status is not 1
        // and shows the same toast instead of the dialog.
        val idBuilder = StringBuilder()
        var flag = false
        var first = 0
        for (i in 0 until adapter.replyMap.size()) {
            val key = adapter.replyMap.keyAt(i)
            val reply = adapter.replyMap[key]
            if (reply.content.status != 1) {
                flag = true
                break
            }
            idBuilder.append(reply.id)
            if (first < adapter.replyMap.size() - 1) {
                idBuilder.append(",")
            }
            first++
        }
        if (flag) {
            ToastHelper.showDelayed(getString(R.string.uikit_verify_failure_in_settings_tips))
            return
        }
        val dialog = DeleteReplyMsgDialog()
        // The delete request is sent only if the user confirms in the dialog; the id string is
        // captured before the dialog is shown.
        dialog.setup(this) { viewModel.deleteReply(idBuilder.toString()) }
        dialog.show()
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.btnDelete -> {
                confirmDelete()
            }

            R.id.backIcon -> {
                finish()
            }

            R.id.btnManage -> {
                toggleEditMode()
            }

            R.id.btnSettings -> {
                saveGreetContent()
            }

            R.id.btnAddText -> {
                showAddOptions(true)
            }

            R.id.btnAddVoice -> {
                showAddOptions(false)
            }
        }
    }

    /**
     * 点击显示【添加文字】、【添加语音】
     */
    private fun showAddOptions(isText: Boolean) {
        // The limit is compared with the number of items currently in the adapter, not a server
        // count.
        if (adapter.itemCount >= maxCount) {
            ToastHelper.showDelayed(getString(R.string.uikit_max_limited_tips))
            return
        }
        if (isText) {
            ActAddQuickReply.start(this, 1)
        } else {
            val builder: ActVoiceCard.Builder =
                ActVoiceCard.Builder(this, isEdit = false, needGreet = true, bean = null)
            builder.launch()
        }
    }

    /**
     * 更新回复列表【回复内容列表】的管理状态
     */
    private fun toggleEditMode() {
        // Flips the mode. Manage mode shows layoutEdit, hides layoutAdd and relabels the button as
        // cancel; leaving it reverses all three.
        if (adapter.isQuickReplyEnabled) {
            adapter.isQuickReplyEnabled = false
            binding.btnManage.text = getString(R.string.uikit_manage)
            binding.layoutEdit.visibility = View.GONE
            binding.layoutAdd.visibility = View.VISIBLE
        } else {
            adapter.isQuickReplyEnabled = true
            binding.btnManage.text = getString(R.string.uikit_cancel)
            binding.layoutEdit.visibility = View.VISIBLE
            binding.layoutAdd.visibility = View.GONE
        }
    }

    companion object {
        fun start(
            context: Context,
            from: Int = 0,
            requestCode: Int = -1,
        ) {
            val intent = Intent(context, ActQuicklyReply::class.java)
            intent.putExtra("from", from)
            // A result is requested only with a positive request code and an Activity context;
            // otherwise a plain start is used and no onActivityResult follows.
            if (requestCode > 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
