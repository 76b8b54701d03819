/*
 * Shows a bottom-sheet confirmation dialog. setupBody inflates the layout and routes the confirm
 * button to onViewClicked, which runs the stored callback and then dismisses.
 */
package com.teltario.fjsh

import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.teltario.fjsh.view.BottomSheetDialog

class DeleteReplyMsgDialog : BottomSheetDialog() {

    var onConfirm: (() -> Unit)? = null

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)

        if (v.id == R.id.btn_confirm) {
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun setupBody(content: FrameLayout) {
        View.inflate(content.context, R.layout.dialog_delete_reply_msg, content)
        content.findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
    }

    /**
     * Until this runs, onConfirm is null and confirming only dismisses.
     */
    fun setup(act: FragmentActivity, call: () -> Unit) {
        initBase(act)
        onConfirm = call
    }
}
