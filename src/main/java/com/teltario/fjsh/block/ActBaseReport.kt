/*
 * A report screen that subclasses specialise only by supplying the list's layout manager. The user
 * picks a reason from the ReportAdapter list, which ReportViewModel fills for the page type, and
 * writes a description of at least two characters. The chosen reasonId and the text length gate
 * the submit button through canSubmit, which both the adapter callback and the text watcher
 * re-run. Submitting opens a consent dialog, and either answer sends the report with a different
 * type. The result arrives on reportRs, where code 0 closes the screen and any other code shows
 * the returned message.
 */
package com.teltario.fjsh.block

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.ReportAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.track.ReportAgreeAuthClickTrack
import com.teltario.fjsh.track.ReportAgreeAuthShowTrack
import com.teltario.fjsh.viewmodel.ReportViewModel
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ReportActivityBinding
import app.toast.ToastHelper

abstract class ActBaseReport : BaseActivity() {
    lateinit var binding: ReportActivityBinding
    private val viewModel: ReportViewModel by viewModels()

    private var adapter: ReportAdapter? = null
    /**
     * -1 means no reason is chosen yet, and canSubmit rejects it until the adapter callback stores
     * a real id.
     */
    private var reasonId = -1
    private var reasonName = ""
    /**
     * The elvis applies to the whole cast, so a missing or non-Int extra becomes 0 and the value
     * is never null. As a result, submitReportWithType always sends.
     */
    private val tidLazy: Int? by lazy { intent?.extras?.get("tid") as? Int ?: 0 }
    private val pageTypeLazy: Int? by lazy { intent?.extras?.get("page_type") as? Int ?: 0 }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding =
            ReportActivityBinding.inflate(
                LayoutInflater.from(this),
            )
        setContentView(binding.root)
        binding.titleBar.setLeftClick { finish() }
        binding.recyclerView.layoutManager = createLayoutManager()
        // The callback receives the (id, name) pair of the tapped reason and re-checks the button
        // at once.
        adapter = ReportAdapter {
            reasonId = it.first
            reasonName = it.second
            binding.btnSubmit.isEnabled = canSubmit()
        }
        binding.recyclerView.adapter = adapter
        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) { // 实现未使用的方法
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // 实现未使用的方法
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text = "${s?.length}/50"
                // The counter switches to the normal colour at the same two-character minimum that
                // canSubmit enforces.
                if ((s?.length ?: 0) >= 2) {
                    binding.tvCount.setTextColor(ContextCompat.getColor(this@ActBaseReport, R.color.textNormal))
                } else {
                    binding.tvCount.setTextColor(ContextCompat.getColor(this@ActBaseReport, R.color.textTips))
                }
                binding.btnSubmit.isEnabled = canSubmit()
            }

        })
        // Assigning the array replaces any filters already on the field rather than adding to
        // them.
        binding.etReason.filters = arrayOf(ReasonInputFilter())
        // The same page type is sent again with the report in submitReportWithType.
        viewModel.getReportReason(pageTypeLazy)
        binding.btnSubmit.setOnClickListener(this)
        viewModel.reportType.observe(this) {
            adapter?.setData(it)
        }
        viewModel.reportRs.observe(this) {
            if (it.first == 0) {
                ToastHelper.showDelayed("举报成功")
                finish()
            } else {
                ToastHelper.showDelayed(it.second)
            }
        }
    }

    override fun onViewClick(v: View) {
        if (v.id == R.id.btnSubmit) {
            // 提交
            if (!canSubmit(true)) return
            // Reaching this line means canSubmit(true) passed; if it failed, it has already
            // toasted the first missing requirement. Both buttons submit: confirm tracks 1 and
            // sends type 1, and cancel tracks 0 and sends type 2.
            val twoButton = InkeDialogTwoButton(this)
            twoButton.setTitle("提示")
            twoButton.setContentAndShow("针对您的举报，平台可能需要获取您的聊天记录或使用您的账户信息以便更好的核实并解决您的诉求，请问您是否同意？")
            twoButton.setCancelText("暂不同意")
            twoButton.setConfirmText("同意")
            twoButton.setOnBtnClickListener(object : InkeDialogTwoButton.OnBtnClickListener {
                override fun onConfirm(dialog: InkeDialogTwoButton?) {
                    Trackers.sendTrackData(ReportAgreeAuthClickTrack(1))
                    dialog?.dismiss()
                    submitReportWithType(1)
                }

                override fun onCancel(dialog: InkeDialogTwoButton?) {
                    Trackers.sendTrackData(ReportAgreeAuthClickTrack(0))
                    dialog?.dismiss()
                    submitReportWithType(2)
                }

            })
            twoButton.show()
            // The show event is tracked on every submit click that passes validation.
            val track = ReportAgreeAuthShowTrack()
            Trackers.sendTrackData(track)
        }
    }

    private fun submitReportWithType(type: Int) {
        tidLazy?.let { tid ->
            viewModel.reportOtherReason(tid, reasonId, binding.etReason.text.toString(), pageTypeLazy, type)
        }
    }

    /**
     * With show true, a missing reason is reported before short text. For example, reasonId 3 with
     * text "a" toasts the length message and returns false.
     */
    fun canSubmit(show: Boolean = false): Boolean {
        val len = binding.etReason.text.length
        if (show) {
            if (reasonId == -1) {
                ToastHelper.showDelayed("请选择${binding.tvReasonTitle.text}")
            }else{
                if (len < 2) {
                    ToastHelper.showDelayed("请输入不少于2个字的举报说明")
                }
            }
        }
        return len >= 2 && reasonId != -1
    }

    /**
     * Strips newline, carriage return and tab from inserted text and drops any space that follows
     * another space.
     */
    class ReasonInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            if (source == null) return null
            val fChar = dest?.firstOrNull()
            var previousIsSpace = false
            // The space state is seeded from the first character of the existing text, not the
            // character before dstart. For example, with dest " ab" and source "  x", both spaces
            // are dropped and only "x" is inserted.
            if (fChar == ' ') {
                previousIsSpace = true
            }
            val result = StringBuilder()
            for (i in 0 until source.length) {
                val c = source[i]
                // 跳过换行和制表符
                if (previousIsSpace && c == ' ') continue
                // Skipped control characters leave previousIsSpace unchanged, so "a \t b" becomes
                // "a b".
                if (c == '\n' || c == '\r' || c == '\t') continue
                previousIsSpace = c == ' '
                result.append(c)
            }
            return result.toString()
        }
    }

    companion object
}
