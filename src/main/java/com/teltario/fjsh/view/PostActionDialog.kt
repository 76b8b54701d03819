/*
 * A bottom sheet with a single action label whose text, and the code passed to the listener,
 * depend on isOwnPost. Tapping it passes 2 for the user's own post or 1 otherwise, then dismisses.
 * setupBody reads isOwnPost to choose the label text, so that flag decides both what is shown and
 * what is reported.
 */
package com.teltario.fjsh.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R

class PostActionDialog : BottomSheetDialog() {
    private var isOwnPost: Boolean = false
    private lateinit var action: TextView
    private var onActionListener: ((Int) -> Unit)? = null

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when (v.id) {
            R.id.tv_delete -> {
                // Without a listener the tap is ignored and the sheet stays open.
                val listener = onActionListener ?: return
                if (isOwnPost) {
                    listener.invoke(2)
                } else {
                    listener.invoke(1)
                }
                dismiss()
            }
        }
    }

    override fun setupBody(content: FrameLayout) {
        View.inflate(content.context, R.layout.dialog_post_comment, content)
        action = content.findViewById(R.id.tv_delete)

        // The label text is chosen only here, when the body is built.
        if (isOwnPost) {
            action.text = "删除动态"
        } else {
            action.text = "举报动态"
        }
        action.setOnClickListener(this)
    }

    fun setup(
        act: FragmentActivity,
        isOwnPost: Boolean,
        call: (Int) -> Unit
    ) {
        show(act)

        this.isOwnPost = isOwnPost
        this.onActionListener = call
    }

    companion object {}
}
