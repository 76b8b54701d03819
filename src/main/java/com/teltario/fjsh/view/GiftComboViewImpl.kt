/*
 * Combo-gift view that shows a gift picture, an "x<n>" count and a progress bar from one inflated
 * binding. updateGift changes only the parts whose arguments are non-null and makes a gone view
 * visible again, while show toggles between VISIBLE and GONE.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProgressItemBinding
import combo.ComboGiftView

class GiftComboViewImpl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComboGiftView {
    val binding = ProgressItemBinding.inflate(LayoutInflater.from(context), this)

    private fun formatProgress(progress: Int, max: Int): CharSequence = ""

    /**
     * Nothing installs this formatter automatically, so the caller must call this for
     * formatProgress to be used.
     */
    fun initProgressFormatter() {
        binding.progressBar.setProgressFormatter { progress, max -> formatProgress(progress, max) }
    }

    override fun updateGift(giftPic: String?, giftNum: Int?, sendProcess: Int?) {
        // A null argument leaves that part as it was, so callers can update the count or progress
        // alone.
        giftPic?.let {
            binding.coverImage.setImageURI(it)
        }
        giftNum?.let {
            binding.labelText.text = "x$it"
        }
        sendProcess?.let {
            binding.progressBar.progress = it
        }
        if (visibility == GONE) {
            visibility = VISIBLE
        }
    }

    override fun show(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
