package com.teltario.fjsh.view

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R

/**
 * The rules of the profile video, shown before the first upload. The result callback gets true
 * when the user agrees and false when he declines.
 */
class VideoRuleDialog : BottomBaseDialog() {
    private var onResult: ((Boolean) -> Unit)? = null

    fun setup(act: FragmentActivity) {
        initBase(act)
    }

    fun setOnResult(callback: (Boolean) -> Unit) {
        onResult = callback
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val view = View.inflate(context, R.layout.dialog_video_rule, parent)
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
    }

    /** Back or a tap outside declines. */
    override fun onCancelled() {
        onResult?.invoke(false)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.btn_confirm) onResult?.invoke(true)
    }
}
