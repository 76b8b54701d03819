/*
 * A frame holding an icon and four text views. bind fills them in one call, with the count written
 * as plain digits. The third text gets prefix and the fourth gets unit, so the field names do not
 * follow the argument order. getTvNum exposes the count's TextView so callers can change that
 * number later without rebinding.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.FrameIconTextsBinding

class GoldCanDoSomeThing @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = FrameIconTextsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(action: String, icon: Int, num: Int, unit: String, prefix: String) {
        binding.textFirst.text = action
        binding.icon.setImageResource(icon)
        binding.textSecond.text = num.toString()
        binding.textFourth.text = unit
        binding.textThird.text = prefix
    }

    fun getTvNum(): TextView {
        return binding.textSecond
    }
}
