/*
 * Builds a bottom sheet from a caller-supplied list of label and callback pairs, with one
 * full-width row per pair followed by a thin divider. showActions opens the sheet, appends the
 * pairs and calls refreshView, and setupBody turns the accumulated actions into rows. Tapping a
 * row runs its callback first and dismisses the sheet afterwards.
 */
package com.teltario.fjsh.view

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import app.ui.binding.LinearFrameBinding

class MsgActionWithCancelDialog : BottomSheetDialog() {

    override fun setupBody(content: FrameLayout) {
        binding = LinearFrameBinding.inflate(LayoutInflater.from(context), content, true)

        actions.forEach { pair ->
            TextView(context).apply {
                text = pair.first
                gravity = Gravity.CENTER
                textSize = 16f
                setTextColor(content.context.resources.getColor(R.color.black, null))
                // The view is added before its layoutParams are read, because the parent supplies
                // the params that the cast to LinearLayout.LayoutParams requires.
                binding.root.addView(this)
                val params = layoutParams as LinearLayout.LayoutParams
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                params.height = dpToPxInt(63)
                layoutParams = params
                setOnClickListener {
                    pair.second.invoke()
                    dismiss()
                }
            }

            // Add a divider line after each TextView
            View(context).apply {
                // A divider follows every row, including the last one.
                setBackgroundColor(Color.parseColor("#1A000000"))
                binding.root.addView(this)
                val dividerParams = layoutParams as LinearLayout.LayoutParams
                dividerParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                dividerParams.height = dpToPxInt(1)
                layoutParams = dividerParams
            }
        }

        // When getTitleView returns null, the title colour is left unchanged.
        getTitleView()?.setTextColor(Color.parseColor("#EF4A3F"))
    }

    // Binding for the inflated view layout
    private lateinit var binding: LinearFrameBinding

    // List of actions where each action is a title-callback pair
    private val actions = mutableListOf<Pair<String, () -> Unit>>()

    fun showActions(act: FragmentActivity, list: List<Pair<String, () -> Unit>>) {
        super.show(act)
        // The list is never cleared, so calling showActions twice on one instance shows both sets
        // of actions.
        actions.addAll(list)
        refreshView()
    }
}
