/*
 * Custom title bar that inflates a layout with a left image button, a title and a right text
 * button, then fills all three from XML attributes when it is built. Callers can later change the
 * icon, title and right text, attach click listeners, or edit the right TextView directly through
 * setRightView.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.teltario.fjsh.R

class TimelineTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val leftButton: ImageView
    val titleView: TextView
    val rightButton: TextView

    init {
        // layout resource of the title bar
        LayoutInflater.from(context).inflate(R.layout.v_bar_msg_list, this)
        leftButton = findViewById(R.id.bar_left_btn)
        titleView = findViewById(R.id.bar_title)
        rightButton = findViewById(R.id.bar_right_btn)

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.TimelineTitleBar, defStyleAttr, 0)
        val title = array.getString(R.styleable.TimelineTitleBar_tlt_title) ?: ""
        setTitle(title)
        // styleable index 0: left icon, with the default icon resource as fallback
        val leftRes = array.getResourceId(0, R.mipmap.arr_left_title)
        // If the attribute is absent, getResourceId returns the fallback, so the left button shows
        // an icon even when the layout XML sets none.
        setLeftRes(leftRes)
        // styleable index 1: right text
        val rightText = array.getString(1)
        // A missing attribute becomes an empty string, and setRightText makes the button visible
        // anyway, so the right button is shown even when it has no text.
        setRightText(rightText ?: "")
        // Recycle only after every attribute has been read, because a TypedArray must not be used
        // once it is recycled.
        array.recycle()
        // background color resource
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setLeftClick(clickEvent: OnClickListener) {
        this.leftButton.setOnClickListener(clickEvent)
    }

    /**
     * 设置左按钮的资源
     */
    fun setLeftRes(@DrawableRes res: Int) {
        this.leftButton.setImageResource(res)
    }

    fun setRightClick(clickEvent: OnClickListener) {
        this.rightButton.setOnClickListener(clickEvent)
    }

    /**
     * 设置显示右按钮（和显示右View）
     */
    fun setRightText(title: CharSequence?) {
        // Visibility is forced to VISIBLE on every call, even for null or empty text, and nothing
        // in this class hides the button again.
        this.rightButton.visibility = VISIBLE
        this.rightButton.text = title
    }

    /**
     * 提供修改右View的接口
     */
    fun setRightView(block: TextView.() -> Unit) {
        // The block runs with the right button as its receiver, for example setRightView {
        // textSize = 14f } changes that button's text size.
        block(this.rightButton)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        this.titleView.text = title
    }
}
