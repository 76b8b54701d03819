/*
 * Shows a centred dialog for entering a short name. The field accepts at most 4 characters, and
 * the confirm label textB turns black and clickable only while the field holds text. Confirming
 * passes the text, with control characters stripped, to onConfirmListener and then dismisses;
 * textA only dismisses. Both labels ignore rapid repeat taps through ClickGuard.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.util.stripControlChars
import com.quavatro.ingkee.common.widget.dialog.CustomCenterTopDialog
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.InputBarBinding
import dialog.DialogHelper

class NameCardDialog(
    context: Context,
    themeResId: Int = R.style.DialogTheme,
    private var onConfirmListener: ((String) -> Unit)? = null
) : CustomCenterTopDialog(context, themeResId) {

    /**
     * Inflated at construction rather than in onCreate, so setCardName can fill the field before
     * the dialog is shown.
     */
    private val binding: InputBarBinding = InputBarBinding.inflate(LayoutInflater.from(context))

    init {
        // Precondition: context must be an Activity; any other Context makes this cast throw
        // during construction.
        setOwnerActivity(context as Activity)
    }

    fun setCardName(name: String?) {
        // A null name falls back to a fixed default text instead of leaving the field empty.
        binding.input.setText(name ?: "打招呼语")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 限制内容长度
        binding.input.filters = arrayOf(InputFilter.LengthFilter(4))

        // 监听输入
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Any non-empty text, even a single space, enables textB; the blank check at
                    // confirm time handles that case.
                    if (it.isNotEmpty()) {
                        binding.textB.setTextColor(ActivityStarter.getColor(context, R.color.black))
                        binding.textB.isClickable = true
                    } else {
                        binding.textB.setTextColor(ActivityStarter.getColor(context, R.color.color_flag))
                        binding.textB.isClickable = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 确定按钮
        binding.textB.setOnClickListener { view: View ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            // Control characters are removed before the blank check, so input of only spaces or
            // control characters leaves the dialog open and never calls the listener.
            val content = binding.input.text.toString().stripControlChars()
            if (content.isNotBlank()) {
                onConfirmListener?.invoke(content)
                DialogHelper.dismissSafely(this@NameCardDialog)
            }
        }

        // 取消按钮
        binding.textA.setOnClickListener { view: View ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            DialogHelper.dismissSafely(this@NameCardDialog)
        }
    }
}
