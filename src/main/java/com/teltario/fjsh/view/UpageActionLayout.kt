/*
 * Row of up to three entry views (headerFrame, bodyLayout, footerFrame) inside a ConstraintLayout,
 * sharing a single click listener. Each visibility setter counts the visible entries, sets the
 * content layout's side padding, and then posts a step that updates every entry's percent width.
 * The update runs after layout because it needs the container's measured width. The tip dot on the
 * body entry is shown or hidden on its own and does not change the layout.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.teltario.fjsh.util.dpToPxInt
import app.ui.binding.ConstraintFrameBinding

class UpageActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ConstraintFrameBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Same view that setChargeVisible shows or hides.
     */
    val chargeEntryView: FrameLayout get() = binding.headerFrame

    /**
     * All three entries get the same listener, so the listener has to tell them apart by the view
     * it receives.
     */
    fun initOnClickListener(listener: OnClickListener) {
        binding.headerFrame.setOnClickListener(listener)
        binding.bodyLayout.setOnClickListener(listener)
        binding.footerFrame.setOnClickListener(listener)
    }

    fun setChargeVisible(visible: Boolean) {
        binding.headerFrame.isVisible = visible
        refreshEntryLayout()
    }

    fun setExchangeVisible(visible: Boolean) {
        binding.footerFrame.isVisible = visible
        refreshEntryLayout()
    }

    fun setTaskVisible(visible: Boolean) {
        binding.bodyLayout.isVisible = visible
        refreshEntryLayout()
    }

    fun setTaskDotVisible(visible: Boolean) {
        // Only the dot changes, so no layout refresh is needed.
        binding.tipView.isVisible = visible
    }

    private fun refreshEntryLayout() {
        val entryViews = listOf(
            binding.headerFrame,
            binding.bodyLayout,
            binding.footerFrame
        )
        val visibleCount = entryViews.count { it.isVisible }
        // Two visible entries get 48dp of padding on each side, while zero, one or three visible
        // entries get none.
        val horizontalPadding = when (visibleCount) {
            1 -> 0
            2 -> 48.dpToPxInt()
            else -> 0
        }
        binding.contentLayout.updatePadding(
            left = horizontalPadding,
            right = horizontalPadding
        )
        // Posted so the weights are computed after a layout pass, once the container has a width.
        binding.contentLayout.post {
            updateEntryWeights(
                binding.contentLayout,
                horizontalPadding,
                entryViews
            )
        }
    }

    companion object {
        // Each entry takes 32% of the full width, relative to the padded content width
        private fun updateEntryWeights(
            container: ConstraintLayout,
            horizontalPadding: Int,
            entryViews: List<ViewGroup>
        ) {
            // For example, with width 1080px and padding 144px, the weight is 345.6 / 792 ≈ 0.436,
            // which is still 32% of the full width; with no padding it is exactly 0.32.
            val expectedWeight =
                (container.width * 0.32f) / (container.width - horizontalPadding * 2)
            entryViews.forEach { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentWidth = expectedWeight
                // Assigning layoutParams again requests a new layout, which applies the changed
                // percent.
                view.layoutParams = layoutParams
            }
        }
    }
}
