/*
 * Shows an icon above a text label, inflated through IconLabelRowBinding straight into this
 * FrameLayout, and styles both from XML attributes. Every constructor inflates the binding first.
 * The two constructors that take an AttributeSet then call applyAttributes, which sets the icon,
 * text, colour, size and margin on the binding's views and swallows touches. setTitle can replace
 * the label text afterwards from a string resource.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.binding.IconLabelRowBinding
import com.teltario.fjsh.R

/**
 * BaseEmpty View
 */
class BaseEmptyView : FrameLayout {
    /**
     * Assigned in every constructor before anything reads it, so applyAttributes and setTitle can
     * always reach its views.
     */
    val binding: IconLabelRowBinding

    /**
     * Skips applyAttributes, so the layout's own defaults stay and no touch listener is set.
     */
    constructor(context: Context) : super(context) {
        binding =
            IconLabelRowBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding =
            IconLabelRowBinding.inflate(LayoutInflater.from(context), this)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            IconLabelRowBinding.inflate(LayoutInflater.from(context), this)
        applyAttributes(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun applyAttributes(attrs: AttributeSet?) {
        // Values are fetched by position in the BaseEmptyView styleable, and unset ones fall back
        // to the given defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseEmptyView)
        val title = typedArray.getString(3)
        val titleSize = typedArray.getDimension(6, 17f)
        val titleColor =
            typedArray.getColor(4, ContextCompat.getColor(context, R.color.grey_5c))
        val icon = typedArray.getDrawable(1)
        val titleMarginTop = typedArray.getDimensionPixelSize(5, 0)
        if (icon != null) {
            binding.icon.setImageDrawable(icon)
            val iconWidth = typedArray.getDimensionPixelSize(2, 0)
            val iconHeight = typedArray.getDimensionPixelSize(0, 0)
            // Size is overridden only when both width and height are positive, so giving just one
            // keeps the layout's size.
            if (iconWidth > 0 && iconHeight > 0) {
                val layoutParams = binding.icon.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = iconWidth
                    layoutParams.height = iconHeight
                }
            }
        }
        // Every value is already copied into locals, so recycling here does not affect the
        // settings below.
        typedArray.recycle()

        // A null or empty title keeps the text the inflated layout already has.
        if (!TextUtils.isEmpty(title)) {
            binding.label.text = title
        }
        binding.label.setTextColor(titleColor)
        // getDimension already returns pixels, so the PX unit avoids scaling twice, and the 17f
        // default means 17 px.
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        // Only a positive margin is applied, and 0 leaves the layout's margin as it is.
        if (titleMarginTop > 0) {
            val label = binding.label
            (label.layoutParams as LinearLayout.LayoutParams).topMargin =
                titleMarginTop
        }
        // 消费掉事件，让控件不能点击
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Can be called after construction and overrides any title set from XML.
     */
    fun setTitle(@StringRes resId: Int) {
        binding.label.setText(resId)
    }
}
