/*
 * A settings row with a left icon, a title, and a right side that shows either text or an icon. It
 * is set up from XML attributes and can be changed at runtime. Both setTitle overloads switch the
 * right side to text mode, showing the text and hiding the icon, so the right icon stays gone on
 * every path shown here.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.teltario.fjsh.R
import app.ui.binding.StatusItemBinding
import androidx.core.content.ContextCompat as ColorHelper

class UserSettingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: StatusItemBinding

    init {
        binding = StatusItemBinding.inflate(LayoutInflater.from(context), this)
        // Reads the title, left icon and right text from the UserSettingBar styleable. A missing
        // title becomes empty text, and a missing icon falls back to ic_space_one.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UserSettingBar, defStyleAttr, 0)
        typedArray.getString(R.styleable.UserSettingBar_title_text).let { title ->
            setTitle(title ?: "")
        }
        binding.leftIcon.setImageResource(
            typedArray.getResourceId(
                R.styleable.UserSettingBar_left_icon, R.mipmap.ic_space_one
            )
        )
        setRightText(typedArray.getString(R.styleable.UserSettingBar_right_text))
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
        setBackgroundColor(ColorHelper.getColor(context, R.color.white))
    }

    fun setLeftClick(listener: OnClickListener) {
        binding.leftIcon.setOnClickListener(listener)
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    fun setLeftVisible(visibility: Int) {
        binding.leftIcon.visibility = visibility
    }

    fun setRightClick(listener: OnClickListener) {
        binding.rightText.setOnClickListener(listener)
    }

    /**
     * Always makes the right text visible, even when the text is null.
     */
    fun setRightText(text: CharSequence?) {
        binding.rightText.apply {
            isVisible = true
            setText(text)
        }
    }

    fun setTitle(text: String?) {
        binding.leftText.setText(text)
        setRightType()
    }

    fun setTitle(block: TextView.() -> Unit) {
        block.invoke(binding.leftText)
        setRightType()
    }

    /**
     * true shows the right text and hides the right icon, and false does the reverse.
     */
    private fun setRightType(rightText: Boolean = true) {
        binding.rightText.isVisible = rightText
        binding.rightIcon.isGone = rightText
    }
}
