/*
 * Shows a bottom dialog where the user rates a finished call by picking options from a "good" list
 * or a "bad" list and optionally typing up to 50 characters, then posts the result. showEvaluation
 * stores the call details and option data and then shows the dialog, and inflateContent later
 * reads those fields to fill the header and both lists. Taps on either list go through
 * selectOption, which leaves selections in only one list, and each tap or text change re-checks
 * whether submit is enabled. Tracking calls report exposure on start, the submission on success,
 * and a close-type string that each exit path sets.
 */
package com.teltario.fjsh.evaluation.view

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.EvaluationDialogBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.evaluation.http.EvaluationOption
import com.teltario.fjsh.evaluation.http.EvaluationSummitParam
import com.teltario.fjsh.evaluation.track.EvaluationCloseTrack
import com.teltario.fjsh.evaluation.track.EvaluationExposureTrack
import com.teltario.fjsh.evaluation.track.EvaluationSummitTrack
import com.teltario.fjsh.util.setImageUrlRounded
import com.teltario.fjsh.util.toJson2
import com.teltario.fjsh.view.BottomBaseDialog
import com.gyf.immersionbar.OnKeyboardListener
import com.cynorex.network.RetrofitManager
import logging.Logger2
import api.ApiService
import holder.BaseViewHolder as ViewHolderBase
import recycler.BaseRecyclerAdapter as ListAdapterBase
import com.teltario.fjsh.util.formatDuration

class EvaluationDialog : BottomBaseDialog(), OnKeyboardListener {

    private val TAG = "EvaluationDialog"

    //------------------ UI 相关 -------------------
    private var binding: EvaluationDialogBinding? = null
    /**
     * Container height read by measureContainerHeight after layout; stays 0 until that posted call
     * runs.
     */
    private var containerHeight = 0

    //满意选项
    private val satisfyAdapter by lazy {
        EvaluationAdapter(requireContext()).apply {
            setOnItemClick { _, _, position ->
                selectOption(true, position)
                //更新submit按钮状态
                refreshSubmitState()
            }
        }
    }

    //不满意选项
    private val unsatisfyAdapter by lazy {
        EvaluationAdapter(requireContext()).apply {
            setOnItemClick { _, _, position ->
                selectOption(false, position)
                //更新submit按钮状态
                refreshSubmitState()
            }
        }
    }

    //------------------ 参数 -------------------
    private var satisfied: Boolean? = null//是否满意
    private var linkType: Int = 0
    private var tid: Int = 0
    private var nickName: String = ""
    private var portrait: String = ""
    private var gender: Int = 0
    private var linkTime: Int = 0
    private var liveId: String = ""
    private var trackLinkType: String = ""

    //----------------------------------------
    private var evaluationOption: EvaluationOption? = null

    override fun isOutsideTouchEnabled(): Boolean = false

    override fun isLightStatusBar(): Boolean = true

    /**
     * Close reason sent by sendCloseTrack: stays "3" unless onCancelled sets "2", the close icon
     * sets "0", or a successful submit sets "1"; the last assignment before sendCloseTrack is the
     * one reported.
     */
    private var closeType = "3"
    override fun onCancelled() {
        closeType = "2"
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.tv_submit -> {
                // If no option was ever tapped, satisfied is null, so a text-only submission
                // counts as satisfied and sends the good list's selection, which is then empty.
                val sat = satisfied ?: true
                val currentAdapter = if (sat) satisfyAdapter else unsatisfyAdapter
                val selected = currentAdapter.getSelectedItems()
                var otherEvaluation = binding?.etEvaluation?.text?.toString()
                submitEvaluations(selected, sat, otherEvaluation)
            }

            // Both controls dismiss, but only the icon sets closeType to "0"; the text button
            // keeps the earlier value, "3" unless something else changed it.
            R.id.tv_cancel2, R.id.iv_cancel -> {
                if(v.id == R.id.iv_cancel) {
                    closeType = "0"
                }
                dismiss()
            }
        }
    }

    //更新submit按钮状态
    private fun refreshSubmitState() {
        // Returns early until inflateContent has assigned binding.
        val b = binding ?: return
        val hasText = !b.etEvaluation.text.isNullOrBlank()
        // Enabled when the text has any non-blank character or either list has a selected item;
        // the casts rely on setupRecyclerViews having attached both EvaluationAdapter instances.
        b.tvSubmit.isEnabled = hasText ||
                (b.rvSatisfy.adapter as EvaluationAdapter).hasSelection() ||
                (b.rvUnsatisfy.adapter as EvaluationAdapter).hasSelection()
    }

    override fun getBarConfig(): EvaluationDialog = this

    /**
     * Selection lives in each item's own selected flag, so getSelectedItems and hasSelection scan
     * data instead of keeping a separate set.
     */
    inner class EvaluationAdapter(context: Context) :
        ListAdapterBase<EvaluationOption.Item>(context) {

        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolderBase<EvaluationOption.Item> {
            val view = inflater
                .inflate(R.layout.layout_evaluation_option_item, parent, false)

            return ItemViewHolder(view)
        }

        override fun setData(list: List<EvaluationOption.Item?>?) {
            // Redraws every row once the base adapter has taken the new list.
            super.setData(list)
            notifyDataSetChanged()
        }

        fun getSelectedItems(): List<EvaluationOption.Item> {
            return data.filter { it.selected }
        }

        fun hasSelection(): Boolean {
            return data.any { it.selected }
        }

        // 切换指定位置选中状态
        fun toggleItem(position: Int) {
            // Flips the flag on the item itself, so the state survives rebinding; only this row is
            // redrawn.
            val item = getItem(position)
            item.selected = !item.selected
            notifyItemChanged(position)
        }

        // 全部取消选中
        fun clearSelection() {
            // Skips the loop and the redraw when the list is null or empty.
            if (!data.isNullOrEmpty()) {
                data.forEach { it.selected = false }
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: ViewHolderBase<EvaluationOption.Item>, i: Int) {
            holder.bindData(getItem(i), i)
        }

        inner class ItemViewHolder(itemView: View) :
            ViewHolderBase<EvaluationOption.Item>(itemView) {
            /**
             * isSelected passes the item's flag to the text view's selected state.
             */
            override fun bindData(item: EvaluationOption.Item?, i: Int) {
                val tvText =
                    findView(R.id.tv_text) as? TextView ?: return
                if (item != null) {
                    tvText.text = item.text
                    tvText.isSelected = item.selected
                }
            }
        }
    }

    override fun onKeyboardChange(visible: Boolean, height: Int) {
        // Hides the container while the soft keyboard is visible and shows it again when it
        // closes; the height argument is not used.
        binding?.container?.isVisible = !visible
    }

    override fun dismiss() {
        // Stops any animation still running on the container before the base dismiss.
        binding?.container?.clearAnimation()
        super.dismiss()
    }

    private fun setupEditText(b: EvaluationDialogBinding) {
        val etEvaluation = b.etEvaluation//输入区域
        // Initial counter is the current text length against the 50-character limit, e.g. 0 and 50
        // for an empty field.
        b.tvCount.setText(getString(R.string.evaluation_input_count, etEvaluation.text.toString().length, 50))
        etEvaluation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                Log.d(TAG, "initView: $text,size :${text.length}")
                // Over 50: keeps the first 50 characters and writes them back; setText fires this
                // watcher again with 50 characters, which takes the else branch to update the
                // counter and submit state. E.g. pasting 60 characters leaves 50 and shows 50 of
                // 50.
                if (text.length > 50) {
                    val newText = editable?.subSequence(0, 50)
                    b.etEvaluation.setText(newText)
                    // Puts the cursor at the end of the trimmed text, or at 0 if editable was
                    // null.
                    b.etEvaluation.setSelection(newText?.length ?: 0)
                } else {
                    b.tvCount.setText(
                        getString(
                            R.string.evaluation_input_count,
                            text.length,
                            50
                        )
                    )
                    refreshSubmitState()
                }
            }

        })
    }

    private fun bindHeader(b: EvaluationDialogBinding) {
        val sdvAvatar = b.avatar
        sdvAvatar.setImageUrlRounded(portrait, gender, true)
        b.tvNickname.text = nickName
        b.tvDuration.text =
            "通话时长: ${linkTime.formatDuration()}"
    }

    private fun setupRecyclerViews(b: EvaluationDialogBinding) {
        b.rvSatisfy.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(0F, 10F))
            adapter = satisfyAdapter
        }
        b.rvUnsatisfy.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(0F, 10F))
            adapter = unsatisfyAdapter
        }
        // Posted so the height is read after the container has been laid out; read directly here,
        // the view would not have its measured height yet.
        b.container.post{
            measureContainerHeight(b)
        }
    }

    private fun measureContainerHeight(b: EvaluationDialogBinding) {
        containerHeight = b.container.height
    }

    /**
     * Records which list was tapped and clears the other, so after any tap only one list holds
     * selections. Example: tap good item 2 → satisfied is true, item 2 turns on, the bad list is
     * cleared; tapping it again turns it off, but satisfied stays true.
     */
    private fun selectOption(satisfy: Boolean, position: Int) {
        this@EvaluationDialog.satisfied = satisfy
        if (satisfy) {
            satisfyAdapter.toggleItem(position)
            unsatisfyAdapter.clearSelection()
        } else {
            unsatisfyAdapter.toggleItem(position)
            satisfyAdapter.clearSelection()
        }
    }

    /**
     * @param linkType 通话类型
     * @param tid 用户id
     * @param nickName 昵称
     * @param portrait 头像
     * @param gender 性别
     * @param linkTime 通话时长
     */
    fun showEvaluation(
        linkType: Int, tid: Int, nickName: String,
        portrait: String, gender: Int, linkTime: Int, liveId: String, trackLinkType: String, data: EvaluationOption
    ) {
        Logger2.info(
            TAG, "show() called with: linkType = " + linkType
                    + ", tid = " + tid
                    + ", nickName = " + nickName
                    + ", portrait = " + portrait
                    + ", gender = " + gender
                    + ", linkTime = " + linkTime + ", liveId = " + liveId
        )
        // These fields feed inflateContent, the submit request and the tracking calls, so they are
        // set before showDialog brings up the content.
        this.linkType = linkType
        this.tid = tid
        this.nickName = nickName
        this.portrait = portrait
        this.gender = gender
        this.linkTime = linkTime
        this.liveId = liveId
        this.trackLinkType = trackLinkType
        this.evaluationOption = data
        showDialog()
    }

    /**
     * @param selectList 选中的列表
     * @param isSatisfy 是否满意
     * @param otherEvaluation 其他评论
     */
    private fun submitEvaluations(
        selectList: List<EvaluationOption.Item>,
        isSatisfy: Boolean,
        otherEvaluation: String?
    ) {
        // Sends tid, linkType, liveId, the chosen items and the free text; fail and error branches
        // only log, so the dialog stays open and submit can be pressed again.
        RetrofitManager.request(ApiService::class.java,
            { submitEvaluation(EvaluationSummitParam(this@EvaluationDialog.tid, this@EvaluationDialog.linkType, this@EvaluationDialog.liveId, selectList, otherEvaluation)) },
            { res ->
                Logger2.info(TAG, "summit success: $res")
                // Reports the selected item texts as JSON, then marks closeType "1" before
                // dismissing.
                EvaluationSummitTrack().sendData(
                    tid.toString(),
                    trackLinkType,
                    isSatisfy,
                    selectList.map { it.text }.toJson2()
                )

                closeType = "1"
                dismiss()
            },
            fail = { err ->
                Logger2.e(TAG, "summitEvaluations fail: ${err.errorCode}, ${err.errorMsg}")
            },
            errorHandler = { e ->
                Logger2.e(TAG, "summitEvaluations error: $e")
            },
            scope = lifecycleScope
        )
    }

    override fun inflateContent(
        act: FragmentActivity, parent: FrameLayout
    ) {
        val b = EvaluationDialogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, true
        )

        //点击事件
        b.tvCancel2.setOnClickListener(this)
        b.ivCancel.setOnClickListener(this)
        b.tvSubmit.setOnClickListener(this)

        bindHeader(b)
        setupRecyclerViews(b)
        setupEditText(b)
        // Assigned only after setup, so refreshSubmitState does nothing until this point.
        binding = b

        // If showEvaluation did not run first, evaluationOption is null and both lists stay empty.
        evaluationOption?.let {
            satisfyAdapter.setData(it.good)
            unsatisfyAdapter.setData(it.bad)
        }
    }

    /**
     * Sends tid, trackLinkType and whatever closeType the last exit path set, so it gives the
     * intended value only after that path has run.
     */
    fun sendCloseTrack() {
        EvaluationCloseTrack().sendData(
            tid.toString(),
            trackLinkType,
            closeType
        )
    }

    /**
     * Makes the window fill the screen at the gravity from getGravity; an exception from assigning
     * the attributes is swallowed, and ADJUST_PAN moves the window to keep the focused field
     * visible instead of resizing the layout.
     */
    override fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.let { win ->
            val attr = win.attributes
            attr.gravity = getGravity()
            attr.height = WindowManager.LayoutParams.MATCH_PARENT
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            try {
                win.attributes = attr
            } catch (e: Exception) {
                // ignore
            }
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Sends the exposure event with tid and trackLinkType each time the base class calls
     * onStarted.
     */
    override fun onStarted() {
        EvaluationExposureTrack().sendData(
            tid.toString(),
            trackLinkType
        )
    }

    companion object
}
